package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer.UnauthenticatedAccessConfig;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer.WorkspaceOneData;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Groups the member-level helpers that map configuration data objects to and from stored
 * attributes, queries and change lists.
 */
public interface ConnectionServerUtil {

   /**
    * Converts an UnauthenticatedAccessConfig between its fields and named attributes. Every
    * attribute name carries the prefix chosen at construction, so one class can serve the object
    * at the top level or nested under a parent attribute.
    */
   class UnauthenticatedAccessConfigUtil implements ServerUtil<UnauthenticatedAccessConfig>
   {
      private final String prefix;
      private final String cNameEnabled;
      private final String cNameDefaultUser;
      private final String cNameUserIdleTimeout;
      private final String cNameClientPuzzleDifficulty;
      private final String cNameBlockUnsupportedClients;

      public static final int DEFAULT_USER_IDLE_TIMEOUT = 10;
      public static final int DEFAULT_CLIENT_PUZZLE_DIFFICULTY = 21;
      public static final boolean DEFAULT_BLOCK_UNSUPPORTED_CLIENTS = false;

      /**
       * With no prefix the attribute names are the bare member names, such as "enabled".
       */
      public UnauthenticatedAccessConfigUtil()
      {
         this(null);
      }

      /**
       * A null prefix gives bare names. Any other prefix is joined with a dot, so "ua" gives
       * "ua.enabled" and "ua.userIdleTimeout". An empty string still adds the dot, giving
       * ".enabled".
       */
      public UnauthenticatedAccessConfigUtil(String prefix)
      {
         if (prefix == null)
         {
            this.prefix = "";
         } else
         {
            this.prefix = prefix + '.';
         }

         cNameEnabled = this.prefix + "enabled";
         cNameDefaultUser = this.prefix + "defaultUser";
         cNameUserIdleTimeout = this.prefix + "userIdleTimeout";
         cNameClientPuzzleDifficulty = this.prefix + "clientPuzzleDifficulty";
         cNameBlockUnsupportedClients = this.prefix + "blockUnsupportedClients";
      }

      /**
       * Returns the prefix including its trailing dot, or "" when none was given.
       */
      public String getPrefix()
      {
         return prefix;
      }

      /**
       * Unlike the other setters, null is rejected here, so enabled can never be cleared through
       * setMember.
       */
      public void setEnabled(UnauthenticatedAccessConfig dataObject, Object propertyValue)
      {
         if (propertyValue == null)
         {
            throw FaultUtil.createInvalidArgument(cNameEnabled, "A null value is invalid.");
         } else if (propertyValue instanceof Boolean)
         {
            dataObject.enabled = (Boolean) propertyValue;
         } else
         {
            throw FaultUtil.createInvalidType(cNameEnabled, Boolean.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Null clears the default user. Any type other than UserOrGroupId raises an invalid-type
       * fault naming the prefixed member.
       */
      public void setDefaultUser(UnauthenticatedAccessConfig dataObject, Object propertyValue)
      {
         if (propertyValue == null)
         {
            dataObject.defaultUser = null;
         } else if (propertyValue instanceof UserOrGroupId)
         {
            dataObject.defaultUser = (UserOrGroupId) propertyValue;
         } else
         {
            throw FaultUtil.createInvalidType(cNameDefaultUser, UserOrGroupId.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Only Integer is accepted. A Long or a String holding digits is rejected rather than
       * converted. Null clears the field.
       */
      public void setUserIdleTimeout(UnauthenticatedAccessConfig dataObject, Object propertyValue)
      {
         if (propertyValue == null)
         {
            dataObject.userIdleTimeout = null;
         } else if (propertyValue instanceof Integer)
         {
            dataObject.userIdleTimeout = (Integer) propertyValue;
         } else
         {
            throw FaultUtil.createInvalidType(cNameUserIdleTimeout, Integer.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * The range check is not made here. It runs in validate, so a single setMember call can
       * store an out-of-range value.
       */
      public void setClientPuzzleDifficulty(UnauthenticatedAccessConfig dataObject, Object propertyValue)
      {
         if (propertyValue == null)
         {
            dataObject.clientPuzzleDifficulty = null;
         } else if (propertyValue instanceof Integer)
         {
            dataObject.clientPuzzleDifficulty = (Integer) propertyValue;
         } else
         {
            throw FaultUtil.createInvalidType(cNameClientPuzzleDifficulty, Integer.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Null clears the field. Only Boolean is accepted.
       */
      public void setBlockUnsupportedClients(UnauthenticatedAccessConfig dataObject, Object propertyValue)
      {
         if (propertyValue == null)
         {
            dataObject.blockUnsupportedClients = null;
         } else if (propertyValue instanceof Boolean)
         {
            dataObject.blockUnsupportedClients = (Boolean) propertyValue;
         } else
         {
            throw FaultUtil.createInvalidType(cNameBlockUnsupportedClients, Boolean.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Dispatches on the full prefixed name, so a name without the prefix does not match. With
       * validate false an unknown name is ignored silently. With validate true it raises an
       * invalid-argument fault. A null name always faults.
       */
      public void setMember(UnauthenticatedAccessConfig dataObject, String memberName, Object propertyValue,
            boolean validate)
      {
         if (memberName == null)
         {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameEnabled))
         {
            setEnabled(dataObject, propertyValue);
         } else if (memberName.equals(cNameDefaultUser))
         {
            setDefaultUser(dataObject, propertyValue);
         } else if (memberName.equals(cNameUserIdleTimeout))
         {
            setUserIdleTimeout(dataObject, propertyValue);
         } else if (memberName.equals(cNameClientPuzzleDifficulty))
         {
            setClientPuzzleDifficulty(dataObject, propertyValue);
         } else if (memberName.equals(cNameBlockUnsupportedClients))
         {
            setBlockUnsupportedClients(dataObject, propertyValue);
         } else if (validate)
         {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Applies each entry in the map's iteration order and validates once at the end. If an entry
       * or the final check faults, the changes already applied stay on dataObject. Callers that
       * need all-or-nothing must work on a copy.
       */
      public void update(UnauthenticatedAccessConfig dataObject, Map<String, Object> values)
      {
         for (Map.Entry<String, Object> entry : values.entrySet())
         {
            // Strict mode, so a misspelled member name from a caller raises a fault instead of
            // being dropped.
            setMember(dataObject, entry.getKey(), entry.getValue(), true);
         }
         validate(dataObject);
      }

      @Override
      public Class<UnauthenticatedAccessConfig> getDataObjectClass()
      {
         return UnauthenticatedAccessConfig.class;
      }

      @Override
      public UnauthenticatedAccessConfig create()
      {
         return new UnauthenticatedAccessConfig();
      }

      @Override
      public void read(UnauthenticatedAccessConfig dataObject, DALEntityDefinition ed, DALPartialObject partialObject)
      {
         // Lenient mode, so stored attributes that belong to other members or other prefixes are
         // skipped. Values are type-checked but not range-checked, because validate is not called
         // here.
         for (Map.Entry<String, Object> entry : ed.entrySet(partialObject))
         {
            setMember(dataObject, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(UnauthenticatedAccessConfig dataObject, DALEntityDefinition ed, DALPartialObject partialObject)
      {
         // Each field is written only when the entity definition declares that attribute. A
         // definition that lacks one leaves it out without error. Null field values are passed
         // through as they are.
         if (ed.getAttrDefn(cNameEnabled) != null)
         {
            ed.setInPartialObject(partialObject, cNameEnabled, dataObject.enabled);
         }
         if (ed.getAttrDefn(cNameDefaultUser) != null)
         {
            ed.setInPartialObject(partialObject, cNameDefaultUser, dataObject.defaultUser);
         }
         if (ed.getAttrDefn(cNameUserIdleTimeout) != null)
         {
            ed.setInPartialObject(partialObject, cNameUserIdleTimeout, dataObject.userIdleTimeout);
         }
         if (ed.getAttrDefn(cNameClientPuzzleDifficulty) != null)
         {
            ed.setInPartialObject(partialObject, cNameClientPuzzleDifficulty, dataObject.clientPuzzleDifficulty);
         }
         if (ed.getAttrDefn(cNameBlockUnsupportedClients) != null)
         {
            ed.setInPartialObject(partialObject, cNameBlockUnsupportedClients, dataObject.blockUnsupportedClients);
         }
      }

      /**
       * Checks that a query value has the member's type and returns it. A wrong type turns the
       * ClassCastException into an invalid-type fault. Unknown or null member names always fault,
       * unlike setMember in lenient mode.
       */
      @Override
      public Object checkForQuery(String memberName, Object value)
      {
         if (memberName == null)
         {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameEnabled))
         {
            try
            {
               return ((Boolean) value).booleanValue();
            } catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameDefaultUser))
         {
            try
            {
               return (UserOrGroupId) value;
            } catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(memberName, UserOrGroupId.class,
                     "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameUserIdleTimeout))
         {
            try
            {
               // A null value passes a reference cast, so a null is returned for this member.
               return (Integer) value;
            } catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameClientPuzzleDifficulty))
         {
            try
            {
               return (Integer) value;
            } catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameBlockUnsupportedClients))
         {
            try
            {
               return (Boolean) value;
            } catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         } else
         {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Reports the Java type used for each member. It must stay in step with the setters and
       * checkForQuery when a member is added or retyped.
       */
      @Override
      public Class<?> getClass(String memberName)
      {
         if (memberName == null)
         {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameEnabled))
         {
            return Boolean.class;
         } else if (memberName.equals(cNameDefaultUser))
         {
            return UserOrGroupId.class;
         } else if (memberName.equals(cNameUserIdleTimeout))
         {
            return Integer.class;
         } else if (memberName.equals(cNameClientPuzzleDifficulty))
         {
            return Integer.class;
         } else if (memberName.equals(cNameBlockUnsupportedClients))
         {
            return Boolean.class;
         } else
         {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Called by update after all entries are applied, so it judges the combined result.
       */
      public void validate(UnauthenticatedAccessConfig dataObject)
      {
         // Puzzle difficulty, when set, must lie between 14 and 31 inclusive.
         if (dataObject.clientPuzzleDifficulty != null && !"".equals(dataObject.clientPuzzleDifficulty))
         {
            // Both bounds are inclusive, so 14 and 31 pass while 13 and 32 fault. A null
            // difficulty skips the check.
            if (dataObject.clientPuzzleDifficulty < 14)
            {
               throw FaultUtil.createInvalidArgument(cNameClientPuzzleDifficulty, "Invalid value for member");
            }

            if (dataObject.clientPuzzleDifficulty > 31)
            {
               throw FaultUtil.createInvalidArgument(cNameClientPuzzleDifficulty, "Invalid value for member");
            }
         }
      }

      /**
       * A null base or target counts as an object with every field null. Comparing null with an
       * object having enabled=true therefore yields one change for enabled. Every difference is
       * reported as MODIFY, in the fixed member order below, and values are rendered through
       * DiffUtil.objectToString.
       */
      @Override
      public List<ChangeDescription> diff(UnauthenticatedAccessConfig baseDataObject,
            UnauthenticatedAccessConfig targetDataObject)
      {
         List<ChangeDescription> changes = new ArrayList<>();
         Boolean baseEnabled = (baseDataObject == null) ? null : baseDataObject.enabled;
         Boolean targetEnabled = (targetDataObject == null) ? null : targetDataObject.enabled;
         if (!DiffUtil.equals(baseEnabled, targetEnabled))
         {
            changes.add(new ChangeDescription(cNameEnabled, ChangeDescription.ChangeType.MODIFY, DiffUtil
                  .objectToString(baseEnabled), DiffUtil.objectToString(targetEnabled)));
         }
         UserOrGroupId baseDefaultUser = (baseDataObject == null) ? null : baseDataObject.defaultUser;
         UserOrGroupId targetDefaultUser = (targetDataObject == null) ? null : targetDataObject.defaultUser;
         if (!DiffUtil.equals(baseDefaultUser, targetDefaultUser))
         {
            changes.add(new ChangeDescription(cNameDefaultUser, ChangeDescription.ChangeType.MODIFY, DiffUtil
                  .objectToString(baseDefaultUser), DiffUtil.objectToString(targetDefaultUser)));
         }
         Integer baseUserIdleTimeout = (baseDataObject == null) ? null : baseDataObject.userIdleTimeout;
         Integer targetUserIdleTimeout = (targetDataObject == null) ? null : targetDataObject.userIdleTimeout;
         if (!DiffUtil.equals(baseUserIdleTimeout, targetUserIdleTimeout))
         {
            changes.add(new ChangeDescription(cNameUserIdleTimeout, ChangeDescription.ChangeType.MODIFY, DiffUtil
                  .objectToString(baseUserIdleTimeout), DiffUtil.objectToString(targetUserIdleTimeout)));
         }
         Integer baseClientPuzzleDifficulty = (baseDataObject == null) ? null : baseDataObject.clientPuzzleDifficulty;
         Integer targetClientPuzzleDifficulty = (targetDataObject == null) ? null : targetDataObject.clientPuzzleDifficulty;
         if (!DiffUtil.equals(baseClientPuzzleDifficulty, targetClientPuzzleDifficulty))
         {
            changes.add(new ChangeDescription(cNameClientPuzzleDifficulty, ChangeDescription.ChangeType.MODIFY, DiffUtil
                  .objectToString(baseClientPuzzleDifficulty), DiffUtil.objectToString(targetClientPuzzleDifficulty)));
         }
         Boolean baseBlockUnsupportedClients = (baseDataObject == null) ? null
               : baseDataObject.blockUnsupportedClients;
         Boolean targetBlockUnsupportedClients = (targetDataObject == null) ? null
               : targetDataObject.blockUnsupportedClients;
         if (!DiffUtil.equals(baseBlockUnsupportedClients, targetBlockUnsupportedClients))
         {
            changes.add(new ChangeDescription(cNameBlockUnsupportedClients, ChangeDescription.ChangeType.MODIFY, DiffUtil
                  .objectToString(baseBlockUnsupportedClients), DiffUtil.objectToString(targetBlockUnsupportedClients)));
         }
         return changes;
      }
   }

   /**
    * Converts a WorkspaceOneData between its fields and prefixed attribute names. It follows the
    * same rules as UnauthenticatedAccessConfigUtil.
    */
   class WorkspaceOneDataUtil implements ServerUtil<WorkspaceOneData>
   {
      private final String prefix;
      private final String cNameWorkspaceOneModeEnabled;
      private final String cNameWorkspaceOneHostName;
      private final String cNameWorkspaceOneBlockOldClients;

      public static final boolean DEFAULT_WORKSPACE_ONE_MODE_ENABLED = false;
      public static final boolean DEFAULT_WORKSPACE_ONE_BLOCK_OLD_CLIENTS = false;

      public WorkspaceOneDataUtil()
      {
         this(null);
      }

      /**
       * A null prefix gives bare names. Otherwise a dot is appended, so "w1" gives
       * "w1.workspaceOneHostName".
       */
      public WorkspaceOneDataUtil(String prefix)
      {
         if (prefix == null)
         {
            this.prefix = "";
         } else
         {
            this.prefix = prefix + '.';
         }

         cNameWorkspaceOneModeEnabled = this.prefix + "workspaceOneModeEnabled";
         cNameWorkspaceOneHostName = this.prefix + "workspaceOneHostName";
         cNameWorkspaceOneBlockOldClients = this.prefix + "workspaceOneBlockOldClients";
      }

      public String getPrefix()
      {
         return prefix;
      }

      /**
       * Unlike enabled in UnauthenticatedAccessConfigUtil, a null here is accepted and clears the
       * mode flag.
       */
      public void setWorkspaceOneModeEnabled(WorkspaceOneData dataObject, Object propertyValue)
      {
         if (propertyValue == null)
         {
            dataObject.workspaceOneModeEnabled = null;
         } else if (propertyValue instanceof Boolean)
         {
            dataObject.workspaceOneModeEnabled = (Boolean) propertyValue;
         } else
         {
            throw FaultUtil.createInvalidType(cNameWorkspaceOneModeEnabled, Boolean.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Any String is stored as given. An empty string is not null, so it also passes validate.
       */
      public void setWorkspaceOneHostName(WorkspaceOneData dataObject, Object propertyValue)
      {
         if (propertyValue == null)
         {
            dataObject.workspaceOneHostName = null;
         } else if (propertyValue instanceof String)
         {
            dataObject.workspaceOneHostName = (String) propertyValue;
         } else
         {
            throw FaultUtil.createInvalidType(cNameWorkspaceOneHostName, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setWorkspaceOneBlockOldClients(WorkspaceOneData dataObject, Object propertyValue)
      {
         if (propertyValue == null)
         {
            dataObject.workspaceOneBlockOldClients = null;
         } else if (propertyValue instanceof Boolean)
         {
            dataObject.workspaceOneBlockOldClients = (Boolean) propertyValue;
         } else
         {
            throw FaultUtil.createInvalidType(cNameWorkspaceOneBlockOldClients, Boolean.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Lenient when validate is false, in which case unknown names are ignored. It is strict when
       * true. A null name always faults.
       */
      public void setMember(WorkspaceOneData dataObject, String memberName, Object propertyValue, boolean validate)
      {
         if (memberName == null)
         {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameWorkspaceOneModeEnabled))
         {
            setWorkspaceOneModeEnabled(dataObject, propertyValue);
         } else if (memberName.equals(cNameWorkspaceOneHostName))
         {
            setWorkspaceOneHostName(dataObject, propertyValue);
         } else if (memberName.equals(cNameWorkspaceOneBlockOldClients))
         {
            setWorkspaceOneBlockOldClients(dataObject, propertyValue);
         } else if (validate)
         {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Entries are applied in map order before the single validate call. This lets a caller
       * enable the mode and set the host name in the same map. A fault leaves the earlier entries
       * already applied.
       */
      public void update(WorkspaceOneData dataObject, Map<String, Object> values)
      {
         for (Map.Entry<String, Object> entry : values.entrySet())
         {
            setMember(dataObject, entry.getKey(), entry.getValue(), true);
         }
         validate(dataObject);
      }

      @Override
      public Class<WorkspaceOneData> getDataObjectClass()
      {
         return WorkspaceOneData.class;
      }

      @Override
      public WorkspaceOneData create()
      {
         return new WorkspaceOneData();
      }

      @Override
      public void read(WorkspaceOneData dataObject, DALEntityDefinition ed, DALPartialObject partialObject)
      {
         // Lenient, so unrelated stored attributes are skipped and the host-name rule is not
         // checked on read.
         for (Map.Entry<String, Object> entry : ed.entrySet(partialObject))
         {
            setMember(dataObject, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(WorkspaceOneData dataObject, DALEntityDefinition ed, DALPartialObject partialObject)
      {
         // Only attributes declared by the entity definition are written. Nulls are written as
         // they are.
         if (ed.getAttrDefn(cNameWorkspaceOneModeEnabled) != null)
         {
            ed.setInPartialObject(partialObject, cNameWorkspaceOneModeEnabled, dataObject.workspaceOneModeEnabled);
         }
         if (ed.getAttrDefn(cNameWorkspaceOneHostName) != null)
         {
            ed.setInPartialObject(partialObject, cNameWorkspaceOneHostName, dataObject.workspaceOneHostName);
         }
         if (ed.getAttrDefn(cNameWorkspaceOneBlockOldClients) != null)
         {
            ed.setInPartialObject(partialObject, cNameWorkspaceOneBlockOldClients, dataObject.workspaceOneBlockOldClients);
         }
      }

      /**
       * Returns the value once its type matches the member. A null value passes the cast and is
       * returned. A wrong type becomes an invalid-type fault.
       */
      @Override
      public Object checkForQuery(String memberName, Object value)
      {
         if (memberName == null)
         {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameWorkspaceOneModeEnabled))
         {
            try
            {
               return (Boolean) value;
            } catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameWorkspaceOneHostName))
         {
            try
            {
               return (String) value;
            } catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameWorkspaceOneBlockOldClients))
         {
            try
            {
               return (Boolean) value;
            } catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         } else
         {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Must agree with the setter types: Boolean, String, Boolean.
       */
      @Override
      public Class<?> getClass(String memberName)
      {
         if (memberName == null)
         {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameWorkspaceOneModeEnabled))
         {
            return Boolean.class;
         } else if (memberName.equals(cNameWorkspaceOneHostName))
         {
            return String.class;
         } else if (memberName.equals(cNameWorkspaceOneBlockOldClients))
         {
            return Boolean.class;
         } else
         {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      public void validate(WorkspaceOneData dataObject)
      {
         // A host name is required once the mode is enabled.
         if (dataObject.workspaceOneHostName == null && Boolean.TRUE.equals(dataObject.workspaceOneModeEnabled))
         {
            throw FaultUtil.createInvalidArgument(cNameWorkspaceOneHostName, "A null value is invalid.");
         }
      }

      /**
       * A null object counts as all fields null. Each difference is reported as MODIFY, in the
       * fixed member order.
       */
      @Override
      public List<ChangeDescription> diff(WorkspaceOneData baseDataObject, WorkspaceOneData targetDataObject)
      {
         List<ChangeDescription> changes = new ArrayList<>();
         Boolean baseModeEnabled = (baseDataObject == null) ? null : baseDataObject.workspaceOneModeEnabled;
         Boolean targetModeEnabled = (targetDataObject == null) ? null : targetDataObject.workspaceOneModeEnabled;
         if (!DiffUtil.equals(baseModeEnabled, targetModeEnabled))
         {
            changes.add(new ChangeDescription(cNameWorkspaceOneModeEnabled, ChangeDescription.ChangeType.MODIFY, DiffUtil
                  .objectToString(baseModeEnabled), DiffUtil.objectToString(targetModeEnabled)));
         }
         String baseHostName = (baseDataObject == null) ? null : baseDataObject.workspaceOneHostName;
         String targetHostName = (targetDataObject == null) ? null : targetDataObject.workspaceOneHostName;
         if (!DiffUtil.equals(baseHostName, targetHostName))
         {
            changes.add(new ChangeDescription(cNameWorkspaceOneHostName, ChangeDescription.ChangeType.MODIFY, DiffUtil
                  .objectToString(baseHostName), DiffUtil.objectToString(targetHostName)));
         }
         Boolean baseBlockOldClients = (baseDataObject == null) ? null : baseDataObject.workspaceOneBlockOldClients;
         Boolean targetBlockOldClients = (targetDataObject == null) ? null : targetDataObject.workspaceOneBlockOldClients;
         if (!DiffUtil.equals(baseBlockOldClients, targetBlockOldClients))
         {
            changes.add(new ChangeDescription(cNameWorkspaceOneBlockOldClients, ChangeDescription.ChangeType.MODIFY, DiffUtil
                  .objectToString(baseBlockOldClients), DiffUtil.objectToString(targetBlockOldClients)));
         }
         return changes;
      }
   }
}
