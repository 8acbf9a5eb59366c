package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerMaintenanceData;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerMessageSecurityData;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.GlobalSettingsConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/***
 * Utility class for RDSServer related entities
 */
public interface RDSServerUtil {
   /***
    * Class for manipulating internal state and messages for RDS server Message Security mode
    */
   static class RDSServerMessageSecurityDataUtil implements ServerUtil<RDSServerMessageSecurityData> {
       private final String cNameMessageSecurityMode;
       private final String cNameMessageSecurityEnhancedModeSupported;
       private final String prefix;
 
       /**
        * Without a parent, members are addressed by their bare names.
        */
       public RDSServerMessageSecurityDataUtil() {
          this(null);
       }
 
       /**
        * All member names are built from the parent name. For example, parentName "server" gives
        * "server.messageSecurityMode", while a null parent gives the bare "messageSecurityMode".
        * Callers must therefore use the same parent name that was used when the attributes were
        * stored.
        */
       public RDSServerMessageSecurityDataUtil(final String parentName) {
          if (null == parentName) {
             this.prefix = "";
          } else {
             this.prefix = parentName + ".";
          }
 
          cNameMessageSecurityMode = prefix + "messageSecurityMode";
          cNameMessageSecurityEnhancedModeSupported =
                prefix + "messageSecurityEnhancedModeSupported";
       }
 
       public String getPrefix() {
          return prefix;
       }
 
       /**
        * The value must be a non-null String. A null fails as an invalid argument, and any other
        * type fails as an invalid type, before the field is touched.
        */
       public void setMessageSecurityMode(RDSServerMessageSecurityData rdsServerMessageSecurityDataDO,
             final Object messageSecurityModeObj) {
          if (null == messageSecurityModeObj) {
             throw FaultUtil.createInvalidArgument(cNameMessageSecurityMode,
                   "A null value is invalid.");
          }
          if (messageSecurityModeObj instanceof String) {
             rdsServerMessageSecurityDataDO.messageSecurityMode =
                   (String) messageSecurityModeObj;
          } else {
             throw FaultUtil.createInvalidType(
                   cNameMessageSecurityMode, String.class,
                   "Invalid argument type for this member.");
          }
       }
 
       /**
        * The value must be a non-null Boolean. On failure the field is left unchanged.
        */
       public void setMessageSecurityEnhancedModeSupported(
             RDSServerMessageSecurityData rdsServerMessageSecurityDataDO, final Object messageSecurityModeSupportedObj) {
          if (null == messageSecurityModeSupportedObj) {
             throw FaultUtil.createInvalidArgument(cNameMessageSecurityEnhancedModeSupported,
                   "A null value is invalid.");
          }
          if (messageSecurityModeSupportedObj instanceof Boolean) {
             rdsServerMessageSecurityDataDO.messageSecurityEnhancedModeSupported =
                   (Boolean) messageSecurityModeSupportedObj;
          } else {
             throw FaultUtil.createInvalidType(
                   cNameMessageSecurityEnhancedModeSupported, Boolean.class,
                   "Invalid argument type for this member.");
          }
       }
 
       /**
        * Sends a prefixed member name to its typed setter. The readOnly flag decides two things:
        * whether a known member may be written, and whether an unknown name is an error (true) or
        * is quietly ignored (false).
        */
       public void setMember(RDSServerMessageSecurityData rdsServerMessageSecurityDataDO, final String name,
             final Object value, final boolean readOnly) {
          if (null == name) {
             throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
          }
          if (name.equals(cNameMessageSecurityMode)) {
             if (readOnly) {
                throw FaultUtil.createInvalidArgument(name,
                      "Cannot update read-only member.");
             }
             setMessageSecurityMode(rdsServerMessageSecurityDataDO, value);
          } else if (name.equals(cNameMessageSecurityEnhancedModeSupported)) {
             if (readOnly) {
                throw FaultUtil.createInvalidArgument(name,
                      "Cannot update read-only member.");
             }
             setMessageSecurityEnhancedModeSupported(rdsServerMessageSecurityDataDO, value);
          } else if (readOnly) {
             throw FaultUtil.createInvalidArgument(name,
                   "Invalid member name.");
          }
       }
 
       public void update(RDSServerMessageSecurityData rdsServerMessageSecurityDataDO, Map<String, Object> boundValues) {
          for (Map.Entry<String, Object> elem : boundValues.entrySet()) {
             // Every entry is applied with readOnly true. As setMember is written, any name this
             // class knows fails as a read-only member, and any other name fails as an invalid
             // member name, so a non-empty map never gets as far as validate.
             setMember(
                   rdsServerMessageSecurityDataDO,
                   elem.getKey(),
                   elem.getValue(),
                   true);
          }
          // Runs only after every entry has been applied. An empty map goes straight to validation
          // of the object as it already stands.
          validate(rdsServerMessageSecurityDataDO);
       }
 
       @Override
       public Class<RDSServerMessageSecurityData> getDataObjectClass() {
          return RDSServerMessageSecurityData.class;
       }
 
       @Override
       public RDSServerMessageSecurityData create() {
          return new RDSServerMessageSecurityData();
       }
 
       @Override
       public void read(
             RDSServerMessageSecurityData rdsServerMessageSecurityDataDO, DALEntityDefinition entityDefinition,
             DALPartialObject partialObj) {
          // Each stored attribute goes through setMember with readOnly false, so read-only checks
          // are skipped and attributes this class does not know are ignored rather than rejected.
          for (Map.Entry<String, Object> entry : entityDefinition
                .entrySet(partialObj)) {
             setMember(rdsServerMessageSecurityDataDO, entry.getKey(), entry.getValue(), false);
          }
       }
 
       @Override
       public void write(RDSServerMessageSecurityData rdsServerMessageSecurityDataDO, DALEntityDefinition entityDefinition,
             DALPartialObject partialObj) {
          // Only attributes that the entity definition declares are written, so a definition that
          // lacks one of these names simply leaves it out of the partial object.
          if (null != entityDefinition.getAttrDefn(cNameMessageSecurityMode)) {
             entityDefinition.setInPartialObject(partialObj,
                   cNameMessageSecurityMode, rdsServerMessageSecurityDataDO.messageSecurityMode);
          }
          if (null != entityDefinition.getAttrDefn(cNameMessageSecurityEnhancedModeSupported)) {
             entityDefinition.setInPartialObject(partialObj,
                   cNameMessageSecurityEnhancedModeSupported, rdsServerMessageSecurityDataDO.messageSecurityEnhancedModeSupported);
          }
       }
 
       /**
        * Turns a query value into the type stored for the named member. A name this class does not
        * know fails, even when it is null.
        */
       @Override
       public Object checkForQuery(final String name, final Object value) {
          if (null == name) {
             throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
          }
          if (name.equals(cNameMessageSecurityMode)) {
             try {
                // A null value passes this cast and is returned as null.
                return (String) value;
             } catch (ClassCastException e) {
                throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
             }
          } else if (name.equals(cNameMessageSecurityEnhancedModeSupported)) {
             try {
                // The flag is returned as a primitive boolean, which is then boxed again as the
                // Object result.
                return ((Boolean)value).booleanValue();
             } catch (ClassCastException e) {
                throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
             }
          } else {
             throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
          }
       }
 
       @Override
       public Class<?> getClass(final String name) {
          if (null == name) {
             throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
          }
          if (name.equals(cNameMessageSecurityMode)) {
             return String.class;
          } else if (name.equals(cNameMessageSecurityEnhancedModeSupported)) {
             return Boolean.class;
          } else {
             throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
          }
       }
 
 
       /**
        * The mode must be one of the values accepted by
        * GlobalSettingsConstants.MessageSecurityMode. The enhanced-mode flag is not checked here.
        */
       public void validate(RDSServerMessageSecurityData dataObject) {
          if (!GlobalSettingsConstants.MessageSecurityMode.contains(dataObject.messageSecurityMode)) {
             throw FaultUtil.createInvalidArgument(cNameMessageSecurityMode, "Invalid value for member");
          }
       }
 
       @Override
       public List<ChangeDescription> diff(RDSServerMessageSecurityData prev,
             RDSServerMessageSecurityData current) {
          List<ChangeDescription> diff = new ArrayList<>();
          String prevMessageSecurityMode = prev == null ? null : prev.messageSecurityMode;
          String currentMessageSecurityMode = current == null ? null : current.messageSecurityMode;
          if (!DiffUtil.equals(prevMessageSecurityMode, currentMessageSecurityMode)) {
             diff.add(new ChangeDescription(this.cNameMessageSecurityMode,
                   ChangeDescription.ChangeType.MODIFY,
                   DiffUtil.objectToString(prevMessageSecurityMode),
                   DiffUtil.objectToString(currentMessageSecurityMode)));
          }
          // The boxed Boolean keeps a missing object distinct from false, so a change from null to
          // false is still reported.
          Boolean prevMessageSecurityEnhancedModeSupported = prev == null ? null : prev.messageSecurityEnhancedModeSupported;
          Boolean currentMessageSecurityEnhancedModeSupported = current == null ? null : current.messageSecurityEnhancedModeSupported;
          if (!DiffUtil.equals(prevMessageSecurityEnhancedModeSupported, currentMessageSecurityEnhancedModeSupported)) {
             diff.add(new ChangeDescription(this.cNameMessageSecurityEnhancedModeSupported,
                   ChangeDescription.ChangeType.MODIFY, 
                   DiffUtil.objectToString(prevMessageSecurityEnhancedModeSupported),
                   DiffUtil.objectToString(currentMessageSecurityEnhancedModeSupported)));
          }
          return diff;
       }
    }

   /**
    * Class for manipulating internal state and messages for RDS server maintenance data
    */
   static class RDSServerMaintenanceDataUtil implements ServerUtil<RDSServerMaintenanceData> {
      public RDSServerMaintenanceDataUtil() {
         this(null);
      }

      /**
       * Member names are prefixed in the same way as for message security. For example, parentName
       * "server" gives "server.operation".
       */
      public RDSServerMaintenanceDataUtil(final String parentName) {
         if (null == parentName) {
            this.prefix = "";
         } else {
            this.prefix = parentName + ".";
         }

         this.cNameOperation = prefix + "operation";
         this.cNameOperationState = prefix + "operationState";
         this.cNameLogOffSetting = prefix + "logOffSetting";
         this.cNameBaseImagePath = prefix + "baseImagePath";
         this.cNameBaseImageSnapshotPath = prefix + "baseImageSnapshotPath";
         this.cNamePendingBaseImagePath = prefix + "pendingBaseImagePath";
         this.cNamePendingBaseImageSnapshotPath = prefix
               + "pendingBaseImageSnapshotPath";
         this.cNameImageManagementStreamName = prefix
               + "imageManagementStreamName";
         this.cNameImageManagementTagName = prefix + "imageManagementTagName";
         this.cNamePendingImageManagementStreamName = prefix
               + "pendingImageManagementStreamName";
         this.cNamePendingImageManagementTagName = prefix
               + "pendingImageManagementTagName";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Unlike the message-security setters, null is accepted here and clears the field. Only a
       * non-String value is rejected. The remaining setters below follow the same rule.
       */
      public void setOperation(RDSServerMaintenanceData rdsServerMaintenanceDataDO, final Object operation) {
         if (null == operation) {
            rdsServerMaintenanceDataDO.operation = null;
         } else if (operation instanceof String) {
            rdsServerMaintenanceDataDO.operation = (String) operation;
         } else {
            throw FaultUtil.createInvalidType(
                             this.cNameOperation, String.class, "Invalid argument type for this member.");
         }
      }

      public void setOperationState(RDSServerMaintenanceData rdsServerMaintenanceDataDO, final Object operationState) {
         if (null == operationState) {
            rdsServerMaintenanceDataDO.operationState = null;
         } else if (operationState instanceof String) {
            rdsServerMaintenanceDataDO.operationState = (String) operationState;
         } else {
            throw FaultUtil.createInvalidType(
                             this.cNameOperationState, String.class, "Invalid argument type for this member.");
         }
      }

      public void setLogOffSetting(RDSServerMaintenanceData rdsServerMaintenanceDataDO, final Object logOffSetting) {
         if (null == logOffSetting) {
            rdsServerMaintenanceDataDO.logOffSetting = null;
         } else if (logOffSetting instanceof String) {
            rdsServerMaintenanceDataDO.logOffSetting = (String) logOffSetting;
         } else {
            throw FaultUtil.createInvalidType(
                          this.cNameLogOffSetting, String.class, "Invalid argument type for this member.");
         }
      }

      public void setBaseImagePath(RDSServerMaintenanceData rdsServerMaintenanceDataDO, final Object baseImagePath) {
         if (null == baseImagePath) {
            rdsServerMaintenanceDataDO.baseImagePath = null;
         } else if (baseImagePath instanceof String) {
            rdsServerMaintenanceDataDO.baseImagePath = (String) baseImagePath;
         } else {
            throw FaultUtil.createInvalidType(
                          this.cNameBaseImagePath, String.class, "Invalid argument type for this member.");
         }
      }

      public void setBaseImageSnapshotPath(RDSServerMaintenanceData rdsServerMaintenanceDataDO,
                                    final Object baseImageSnapshotPath) {
          if (null == baseImageSnapshotPath) {
             rdsServerMaintenanceDataDO.baseImageSnapshotPath = null;
          } else if (baseImageSnapshotPath instanceof String) {
             rdsServerMaintenanceDataDO.baseImageSnapshotPath = (String) baseImageSnapshotPath;
          } else {
             throw FaultUtil.createInvalidType(
                           this.cNameBaseImageSnapshotPath, String.class, "Invalid argument type for this member.");
          }
      }

      public void setPendingBaseImagePath(RDSServerMaintenanceData rdsServerMaintenanceDataDO,
                                          final Object pendingBaseImagePath) {
          if (null == pendingBaseImagePath) {
              rdsServerMaintenanceDataDO.pendingBaseImagePath = null;
          } else if (pendingBaseImagePath instanceof String) {
              rdsServerMaintenanceDataDO.pendingBaseImagePath = (String) pendingBaseImagePath;
          } else {
             throw FaultUtil.createInvalidType(
                           this.cNamePendingBaseImagePath, String.class, "Invalid argument type for this member.");
          }
      }

      public void setPendingBaseImageSnapshotPath(RDSServerMaintenanceData rdsServerMaintenanceDataDO,
                                          final Object pendingBaseImageSnapshotPath) {
          if (null == pendingBaseImageSnapshotPath) {
              rdsServerMaintenanceDataDO.pendingBaseImageSnapshotPath = null;
          } else if (pendingBaseImageSnapshotPath instanceof String) {
             rdsServerMaintenanceDataDO.pendingBaseImageSnapshotPath = (String) pendingBaseImageSnapshotPath;
          } else {
             throw FaultUtil.createInvalidType(
                           this.cNamePendingBaseImageSnapshotPath, String.class, "Invalid argument type for this member.");
          }
      }

      public void setImageManagementStreamName(RDSServerMaintenanceData rdsServerMaintenanceDataDO,
                                        final Object imageManagementStreamName) {
          if (null == imageManagementStreamName) {
              rdsServerMaintenanceDataDO.imageManagementStreamName = null;
          } else if (imageManagementStreamName instanceof String) {
              rdsServerMaintenanceDataDO.imageManagementStreamName = (String) imageManagementStreamName;
          } else {
             throw FaultUtil.createInvalidType(
                           this.cNameImageManagementStreamName, String.class, "Invalid argument type for this member.");
          }
      }

      public void setImageManagementTagName(RDSServerMaintenanceData rdsServerMaintenanceDataDO,
                                    final Object imageManagementTagName) {
          if (null == imageManagementTagName) {
              rdsServerMaintenanceDataDO.imageManagementTagName = null;
          } else if (imageManagementTagName instanceof String) {
              rdsServerMaintenanceDataDO.imageManagementTagName = (String) imageManagementTagName;
          } else {
             throw FaultUtil.createInvalidType(
                           this.cNameImageManagementTagName, String.class, "Invalid argument type for this member.");
          }
      }

      public void setPendingImageManagementStreamName(RDSServerMaintenanceData rdsServerMaintenanceDataDO,
                                        final Object pendingImageManagementStreamName) {
          if (null == pendingImageManagementStreamName) {
              rdsServerMaintenanceDataDO.pendingImageManagementStreamName = null;
          } else if (pendingImageManagementStreamName instanceof String) {
              rdsServerMaintenanceDataDO.pendingImageManagementStreamName = (String) pendingImageManagementStreamName;
          } else {
             throw FaultUtil.createInvalidType(
                           this.cNamePendingImageManagementStreamName, String.class, "Invalid argument type for this member.");
          }
      }

      public void setPendingImageManagementTagName(RDSServerMaintenanceData rdsServerMaintenanceDataDO,
                                    final Object pendingImageManagementTagName) {
          if (null == pendingImageManagementTagName) {
              rdsServerMaintenanceDataDO.pendingImageManagementTagName = null;
          } else if (pendingImageManagementTagName instanceof String) {
              rdsServerMaintenanceDataDO.pendingImageManagementTagName = (String) pendingImageManagementTagName;
          } else {
             throw FaultUtil.createInvalidType(
                           this.cNamePendingImageManagementTagName, String.class, "Invalid argument type for this member.");
          }
      }

      /**
       * The name is checked against each prefixed member name in turn. The readOnly flag works as
       * it does in the message-security class: on the read-only path known members fail as
       * read-only and unknown names fail as invalid.
       */
      public void setMember(RDSServerMaintenanceData rdsServerMaintenanceDataDO, final String name,
                                    final Object value, final boolean readOnly) {
         if (null == name) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameOperation)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setOperation(rdsServerMaintenanceDataDO, value);
         } else if (name.equals(this.cNameOperationState)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setOperationState(rdsServerMaintenanceDataDO, value);
         } else if (name.equals(this.cNameLogOffSetting)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setLogOffSetting(rdsServerMaintenanceDataDO, value);
         } else if (name.equals(this.cNameBaseImagePath)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setBaseImagePath(rdsServerMaintenanceDataDO, value);
         }  else if (name.equals(this.cNameBaseImageSnapshotPath)) {
             if (readOnly) {
                 throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
             }
             setBaseImageSnapshotPath(rdsServerMaintenanceDataDO, value);
         } else if (name.equals(this.cNamePendingBaseImagePath)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setPendingBaseImagePath(rdsServerMaintenanceDataDO, value);
         } else if (name.equals(this.cNamePendingBaseImageSnapshotPath)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setPendingBaseImageSnapshotPath(rdsServerMaintenanceDataDO, value);
         } else if (name.equals(this.cNameImageManagementStreamName)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setImageManagementStreamName(rdsServerMaintenanceDataDO, value);
         } else if (name.equals(this.cNameImageManagementTagName)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setImageManagementTagName(rdsServerMaintenanceDataDO, value);
         }  else if (name.equals(this.cNamePendingImageManagementStreamName)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setPendingImageManagementStreamName(rdsServerMaintenanceDataDO, value);
         }   else if (name.equals(this.cNamePendingImageManagementTagName)) {
             if (readOnly) {
                throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
             }
             setPendingImageManagementTagName(rdsServerMaintenanceDataDO, value);
         } else if (readOnly) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Every entry is applied with readOnly true, so any non-empty map fails in setMember before
       * validate is reached.
       */
      public void update(RDSServerMaintenanceData rdsServerMaintenanceDataDO, Map<String, Object> boundValues) {
         for (Map.Entry<String, Object> elem : boundValues.entrySet()) {
            setMember(rdsServerMaintenanceDataDO,
                      elem.getKey(),
                      elem.getValue(),
                      true);
         }
         validate(rdsServerMaintenanceDataDO);
      }

      @Override
      public Class<RDSServerMaintenanceData> getDataObjectClass() {
         return RDSServerMaintenanceData.class;
      }

      @Override
      public RDSServerMaintenanceData create() {
         return new RDSServerMaintenanceData();
      }

      @Override
      public void read(
                RDSServerMaintenanceData rdsServerMaintenanceDataDO, DALEntityDefinition entityDefinition,
                DALPartialObject partialObj) {
         // Loads every attribute from the partial object without read-only checks.
         for (Map.Entry<String, Object> entry : entityDefinition
                      .entrySet(partialObj)) {
            this.setMember(rdsServerMaintenanceDataDO, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(RDSServerMaintenanceData rdsServerMaintenanceDataDO, DALEntityDefinition entityDefinition,
                DALPartialObject partialObj) {
         if (null != entityDefinition
                         .getAttrDefn(this.cNameOperation)) {
            entityDefinition.setInPartialObject(partialObj,
                                                                 this.cNameOperation, rdsServerMaintenanceDataDO.operation);
         }
         if (null != entityDefinition
                         .getAttrDefn(this.cNameOperationState)) {
            entityDefinition.setInPartialObject(partialObj,
                                                                 this.cNameOperationState, rdsServerMaintenanceDataDO.operationState);
         }
         if (null != entityDefinition
                         .getAttrDefn(this.cNameLogOffSetting)) {
            entityDefinition.setInPartialObject(partialObj,
                                                                 this.cNameLogOffSetting, rdsServerMaintenanceDataDO.logOffSetting);
         }
         if (null != entityDefinition
                         .getAttrDefn(this.cNameBaseImagePath)) {
            entityDefinition.setInPartialObject(partialObj,
                                  this.cNameBaseImagePath, rdsServerMaintenanceDataDO.baseImagePath);
         }
         if (null != entityDefinition
                         .getAttrDefn(this.cNameBaseImageSnapshotPath)) {
            entityDefinition.setInPartialObject(partialObj,
                                  this.cNameBaseImageSnapshotPath, rdsServerMaintenanceDataDO.baseImageSnapshotPath);
         }
         if (null != entityDefinition
                         .getAttrDefn(this.cNamePendingBaseImagePath)) {
            entityDefinition.setInPartialObject(partialObj,
                                  this.cNamePendingBaseImagePath, rdsServerMaintenanceDataDO.pendingBaseImagePath);
         }
         if (null != entityDefinition
                         .getAttrDefn(this.cNamePendingBaseImageSnapshotPath)) {
            entityDefinition.setInPartialObject(partialObj,
                                  this.cNamePendingBaseImageSnapshotPath, rdsServerMaintenanceDataDO.pendingBaseImageSnapshotPath);
         }
         if (null != entityDefinition
                         .getAttrDefn(this.cNameImageManagementStreamName)) {
            entityDefinition.setInPartialObject(partialObj,
                                  this.cNameImageManagementStreamName, rdsServerMaintenanceDataDO.imageManagementStreamName);
         }
         if (null != entityDefinition
                         .getAttrDefn(this.cNameImageManagementTagName)) {
            entityDefinition.setInPartialObject(partialObj,
                                  this.cNameImageManagementTagName, rdsServerMaintenanceDataDO.imageManagementTagName);
         }
         if (null != entityDefinition
                         .getAttrDefn(this.cNamePendingImageManagementStreamName)) {
            entityDefinition.setInPartialObject(partialObj,
                                  this.cNamePendingImageManagementStreamName, rdsServerMaintenanceDataDO.pendingImageManagementStreamName);
         }
         if (null != entityDefinition
                         .getAttrDefn(this.cNamePendingImageManagementTagName)) {
            entityDefinition.setInPartialObject(partialObj,
                                  this.cNamePendingImageManagementTagName, rdsServerMaintenanceDataDO.pendingImageManagementTagName);
         }
      }

      /**
       * These names are final and fixed at construction, so a single instance always addresses one
       * prefix.
       */
      private final String prefix;
      private final String cNameOperation;
      private final String cNameOperationState;
      private final String cNameLogOffSetting;
      private final String cNameBaseImagePath;
      private final String cNameBaseImageSnapshotPath;
      private final String cNamePendingBaseImagePath;
      private final String cNamePendingBaseImageSnapshotPath;
      private final String cNameImageManagementStreamName;
      private final String cNameImageManagementTagName;
      private final String cNamePendingImageManagementStreamName;
      private final String cNamePendingImageManagementTagName;
   }
}
