package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.ProblemCount;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerStateView;
import com.vmware.vdi.vlsi.constants.vdi.resources.MachineConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public interface RDSServerUtil {

   public class RDSServerStateViewUtil
   implements
   ServerUtil<RDSServerStateView> {
      private final String prefix;

      private final String cNameId;
      private final String cNameFarm;
      private final String cNameDesktop;
      private final String cNameStatus;
      private final String cNameMachinePowerState;
      private final String cNameIpV4;
      private final String cNameIpV6;
      private final String cNameDnsName;
      private final String cNameAgentId;


      /**
       * No prefix: member names are the bare field names, such as "id".
       */
      public RDSServerStateViewUtil() {
         this(null);
      }

      /**
       * A non-null prefix is joined to each member name with a dot, so prefix "rds" gives "rds.id"
       * and "rds.status". An empty prefix string gives ".id", which differs from passing null.
       */
      public RDSServerStateViewUtil(String p) {
         if (p == null) {
            prefix = "";
         } else {
            prefix = p + ".";
         }
         cNameId = prefix + "id";
         cNameFarm = prefix + "farm";
         cNameDesktop = prefix + "desktop";
         cNameStatus = prefix + "status";
         cNameMachinePowerState = prefix + "machinePowerState";
         cNameIpV4 = prefix + "ipV4";
         cNameIpV6 = prefix + "ipV6";
         cNameDnsName = prefix + "dnsName";
         cNameAgentId = prefix + "agentId";
      }

      /**
       * Returns the computed prefix, including its trailing dot, or "" when none was given.
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * id is mandatory: null faults here, while every other member of this view accepts null and
       * clears the field.
       */
      public void setId(RDSServerStateView obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               cNameId,
               "A null value is invalid.");
         }
         // Only the runtime class is checked. Any RDSServerId instance is accepted as it is.
         if (value instanceof RDSServerId) {
            // we really cannot check for paramtriaztion.
            obj.id = (RDSServerId)value;
         } else
            throw FaultUtil.createInvalidType(
               cNameId,
               RDSServerId.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Null clears farm. Any non-null value must be a FarmId, or an invalid-type fault names the
       * farm member.
       */
      public void setFarm(RDSServerStateView obj, Object value) {
         if (value == null) {
            obj.farm = null;
         } else {
            if (value instanceof FarmId) {
               // we really cannot check for paramtriaztion.
               obj.farm = (FarmId)value;
            } else
               throw FaultUtil.createInvalidType(
                  cNameFarm,
                  FarmId.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Null clears desktop. Any non-null value must be a DesktopId.
       */
      public void setDesktop(RDSServerStateView obj, Object value) {
         if (value == null) {
            obj.desktop = null;
         } else {
            if (value instanceof DesktopId) {
               // we really cannot check for paramtriaztion.
               obj.desktop = (DesktopId)value;
            } else
               throw FaultUtil.createInvalidType(
                  cNameDesktop,
                  DesktopId.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Stores any String, even one validate would reject. The value is checked only when update
       * calls validate.
       */
      public void setStatus(RDSServerStateView obj, Object value) {
         if (value == null) {
            obj.status = null;
         } else {
            if (value instanceof String) {
               // we really cannot check for paramtriaztion.
               obj.status = (String)value;
            } else
               throw FaultUtil.createInvalidType(
                  cNameStatus,
                  String.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts any String. The value is checked against MachineConstants.PowerState only in
       * validate.
       */
      public void setMachinePowerState(RDSServerStateView obj, Object value) {
         if (value == null) {
            obj.machinePowerState = null;
         } else {
            if (value instanceof String) {
               // we really cannot check for paramtriaztion.
               obj.machinePowerState = (String)value;
            } else
               throw FaultUtil.createInvalidType(
                  cNameMachinePowerState,
                  String.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * No address format is checked. Any String is stored, and null clears the field.
       */
      public void setIpV4(RDSServerStateView obj, Object value) {
         if (value == null) {
            obj.ipV4 = null;
         } else {
            if (value instanceof String) {
               // we really cannot check for paramtriaztion.
               obj.ipV4 = (String)value;
            } else
               throw FaultUtil.createInvalidType(
                  cNameIpV4,
                  String.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * No address format is checked. Any String is stored, and null clears the field.
       */
      public void setIpV6(RDSServerStateView obj, Object value) {
         if (value == null) {
            obj.ipV6 = null;
         } else {
            if (value instanceof String) {
               // we really cannot check for paramtriaztion.
               obj.ipV6 = (String)value;
            } else
               throw FaultUtil.createInvalidType(
                  cNameIpV6,
                  String.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Any String is stored. Null clears the field.
       */
      public void setDnsName(RDSServerStateView obj, Object value) {
         if (value == null) {
            obj.dnsName = null;
         } else {
            if (value instanceof String) {
               // we really cannot check for paramtriaztion.
               obj.dnsName = (String)value;
            } else
               throw FaultUtil.createInvalidType(
                  cNameDnsName,
                  String.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Any String is stored. Null clears the field.
       */
      public void setAgentId(RDSServerStateView obj, Object value) {
         if (value == null) {
            obj.agentId = null;
         } else {
            if (value instanceof String) {
               // we really cannot check for paramtriaztion.
               obj.agentId = (String)value;
            } else
               throw FaultUtil.createInvalidType(
                  cNameAgentId,
                  String.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Routes a member name to its typed setter. Names must match the prefixed form exactly: with
       * prefix "server", only "server.status" reaches setStatus, not "status".
       */
      public void setMember(
         RDSServerStateView obj,
         String name,
         Object value,
         boolean readOnly) {
         // A null name always faults, whatever readOnly is.
         if (name == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         if (name.equals(cNameId)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(
                  name,
                  "Cannot update read-only member.");
            }
            setId(obj, value);
         } else
            if (name.equals(cNameFarm)) {
               if (readOnly) {
                  throw FaultUtil.createInvalidArgument(
                     name,
                     "Cannot update read-only member.");
               }
               setFarm(obj, value);
            } else
               if (name.equals(cNameDesktop)) {
                  if (readOnly) {
                     throw FaultUtil.createInvalidArgument(
                        name,
                        "Cannot update read-only member.");
                  }
                  setDesktop(obj, value);
               } else
                  if (name.equals(cNameStatus)) {
                     if (readOnly) {
                        throw FaultUtil.createInvalidArgument(
                           name,
                           "Cannot update read-only member.");
                     }
                     setStatus(obj, value);
                  } else
                     if (name.equals(cNameMachinePowerState)) {
                        if (readOnly) {
                           throw FaultUtil.createInvalidArgument(
                              name,
                              "Cannot update read-only member.");
                        }
                        setMachinePowerState(obj, value);
                     } else
                        if (name.equals(cNameIpV4)) {
                           if (readOnly) {
                              throw FaultUtil.createInvalidArgument(
                                 name,
                                 "Cannot update read-only member.");
                           }
                           setIpV4(obj, value);
                        } else
                           if (name.equals(cNameIpV6)) {
                              if (readOnly) {
                                 throw FaultUtil.createInvalidArgument(
                                    name,
                                    "Cannot update read-only member.");
                              }
                              setIpV6(obj, value);
                           } else
                              if (name.equals(cNameDnsName)) {
                                 if (readOnly) {
                                    throw FaultUtil.createInvalidArgument(
                                       name,
                                       "Cannot update read-only member.");
                                 }
                                 setDnsName(obj, value);
                              } else
                                 if (name.equals(cNameAgentId)) {
                                    if (readOnly) {
                                       throw FaultUtil.createInvalidArgument(
                                          name,
                                          "Cannot update read-only member.");
                                    }
                                    setAgentId(obj, value);
                                 } else
                                    if (readOnly) {
                                       throw FaultUtil.createInvalidArgument(
                                          name,
                                          "Invalid member name.");
                                    }
      }


      /**
       * Applies each map entry through setMember with readOnly true, then validates the whole
       * object. A fault from any entry stops the loop, leaving obj holding the entries applied
       * before it, and validate is not reached.
       */
      public void update(RDSServerStateView obj, Map<String, Object> members) {
         Iterator<Entry<String, Object>> iterator =
            members.entrySet().iterator();
         Map.Entry<String, Object> itEntry;
         String itName;
         Object itValue;
         while (iterator.hasNext()) {
            itEntry = iterator.next();
            itName = itEntry.getKey();
            itValue = itEntry.getValue();
            setMember(obj, itName, itValue, true);
         }

         // Validation runs once after all members are set, so status and power state are checked
         // on their final values, not on each one as it arrives.
         validate(obj);
      }


      public Class<RDSServerStateView> getDataObjectClass() {
         return RDSServerStateView.class;
      }

      /**
       * Returns a new empty view. Nothing is filled in or validated.
       */
      public RDSServerStateView create() {
         return new RDSServerStateView();
      }

      /**
       * Copies every attribute the entity definition yields for this partial object into obj.
       * readOnly is false here, so read-only members may be filled and names this class does not
       * know are skipped.
       */
      public void read(
         RDSServerStateView obj,
         DALEntityDefinition ed,
         DALPartialObject dpo) {
         Set<Map.Entry<String, Object>> st = ed.entrySet(dpo);
         Iterator<Entry<String, Object>> it = st.iterator();
         Map.Entry<String, Object> itEntry;
         String itName;
         Object itValue;
         while (it.hasNext()) {
            itEntry = it.next();
            itName = itEntry.getKey();
            itValue = itEntry.getValue();
            setMember(obj, itName, itValue, false);
         }
      }

      /**
       * Writes each member only when the entity definition declares an attribute under the same
       * prefixed name. Members the definition lacks are left out of the partial object, and null
       * fields are still passed on for declared attributes.
       */
      public void write(
         RDSServerStateView obj,
         DALEntityDefinition ed,
         DALPartialObject dpo) {
         if (ed.getAttrDefn(cNameId) != null) {
            ed.setInPartialObject(dpo, cNameId, obj.id);
         }
         if (ed.getAttrDefn(cNameFarm) != null) {
            ed.setInPartialObject(dpo, cNameFarm, obj.farm);
         }
         if (ed.getAttrDefn(cNameDesktop) != null) {
            ed.setInPartialObject(dpo, cNameDesktop, obj.desktop);
         }
         if (ed.getAttrDefn(cNameStatus) != null) {
            ed.setInPartialObject(dpo, cNameStatus, obj.status);
         }
         if (ed.getAttrDefn(cNameMachinePowerState) != null) {
            ed.setInPartialObject(
               dpo,
               cNameMachinePowerState,
               obj.machinePowerState);
         }
         if (ed.getAttrDefn(cNameIpV4) != null) {
            ed.setInPartialObject(dpo, cNameIpV4, obj.ipV4);
         }
         if (ed.getAttrDefn(cNameIpV6) != null) {
            ed.setInPartialObject(dpo, cNameIpV6, obj.ipV6);
         }
         if (ed.getAttrDefn(cNameDnsName) != null) {
            ed.setInPartialObject(dpo, cNameDnsName, obj.dnsName);
         }
         if (ed.getAttrDefn(cNameAgentId) != null) {
            ed.setInPartialObject(dpo, cNameAgentId, obj.agentId);
         }
      }

      /**
       * Checks that a query value fits the member's declared type and returns it unchanged. A null
       * value passes every cast and comes back as null. A value of the wrong type raises an
       * invalid-type fault. An unknown name always faults, unlike setMember.
       */
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         if (name.equals(cNameId)) {
            Object res;
            try {
               res = (RDSServerId)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  name,
                  RDSServerId.class,
                     "Invalid argument type for this member.");
            }
            return res;
         } else
            if (name.equals(cNameFarm)) {
               Object res;
               try {
                  res = (FarmId)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(
                     name,
                     FarmId.class,
                        "Invalid argument type for this member.");
               }
               return res;
            } else
               if (name.equals(cNameDesktop)) {
                  Object res;
                  try {
                     res = (DesktopId)value;
                  } catch (ClassCastException e) {
                     throw FaultUtil.createInvalidType(
                        name,
                        DesktopId.class,
                           "Invalid argument type for this member.");
                  }
                  return res;
               } else
                  if (name.equals(cNameStatus)) {
                     Object res;
                     try {
                        res = (String)value;
                     } catch (ClassCastException e) {
                        throw FaultUtil.createInvalidType(
                           name,
                           String.class,
                              "Invalid argument type for this member.");
                     }
                     return res;
                  } else
                     if (name.equals(cNameMachinePowerState)) {
                        Object res;
                        try {
                           res = (String)value;
                        } catch (ClassCastException e) {
                           throw FaultUtil.createInvalidType(
                              name,
                              String.class,
                                 "Invalid argument type for this member.");
                        }
                        return res;
                     } else
                        if (name.equals(cNameIpV4)) {
                           Object res;
                           try {
                              res = (String)value;
                           } catch (ClassCastException e) {
                              throw FaultUtil.createInvalidType(
                                 name,
                                 String.class,
                                    "Invalid argument type for this member.");
                           }
                           return res;
                        } else
                           if (name.equals(cNameIpV6)) {
                              Object res;
                              try {
                                 res = (String)value;
                              } catch (ClassCastException e) {
                                 throw FaultUtil.createInvalidType(
                                    name,
                                    String.class,
                                       "Invalid argument type for this member.");
                              }
                              return res;
                           } else
                              if (name.equals(cNameDnsName)) {
                                 Object res;
                                 try {
                                    res = (String)value;
                                 } catch (ClassCastException e) {
                                    throw FaultUtil.createInvalidType(
                                       name,
                                       String.class,
                                          "Invalid argument type for this member.");
                                 }
                                 return res;
                              } else
                                 if (name.equals(cNameAgentId)) {
                                    Object res;
                                    try {
                                       res = (String)value;
                                    } catch (ClassCastException e) {
                                       throw FaultUtil.createInvalidType(
                                          name,
                                          String.class,
                                             "Invalid argument type for this member.");
                                    }
                                    return res;
                                 } else
                                    throw FaultUtil.createInvalidArgument(
                                       name,
                                       "Invalid member name.");
      }

      /**
       * Gives the Java type of a member by its prefixed name. The types here must stay in step
       * with the setters and checkForQuery.
       */
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         if (name.equals(cNameId)) {
            return RDSServerId.class;
         } else
            if (name.equals(cNameFarm)) {
               return FarmId.class;
            } else
               if (name.equals(cNameDesktop)) {
                  return DesktopId.class;
               } else
                  if (name.equals(cNameStatus)) {
                     return String.class;
                  } else
                     if (name.equals(cNameMachinePowerState)) {
                        return String.class;
                     } else
                        if (name.equals(cNameIpV4)) {
                           return String.class;
                        } else
                           if (name.equals(cNameIpV6)) {
                              return String.class;
                           } else
                              if (name.equals(cNameDnsName)) {
                                 return String.class;
                              } else
                                 if (name.equals(cNameAgentId)) {
                                    return String.class;
                                 } else
                                    throw FaultUtil.createInvalidArgument(
                                       name,
                                       "Invalid member name.");
      }


      /**
       * Checks only the enumerated values: a null or empty status passes, as does an empty or null
       * power state. Any other status string outside the list below fails with an invalid-argument
       * fault naming the status member.
       */
      public void validate(RDSServerStateView obj) {

         // The status list is matched by exact, case-sensitive equality, so "available" is
         // rejected while "AVAILABLE" passes. A new status value must be added here or validate
         // will refuse it.
         if (obj.status != null
            && !("".equals(obj.status))
            && !("AGENT_CONFIG_ERROR".equals(obj.status))
            && !("AGENT_DRAIN_MODE".equals(obj.status))
            && !("AGENT_DRAIN_UNTIL_RESTART".equals(obj.status))
            && !("AGENT_ERR_DISABLED".equals(obj.status))
            && !("AGENT_ERR_DOMAIN_FAILURE".equals(obj.status))
            && !("AGENT_ERR_INVALID_IP".equals(obj.status))
            && !("AGENT_ERR_NEED_REBOOT".equals(obj.status))
            && !("AGENT_ERR_PROTOCOL_FAILURE".equals(obj.status))
            && !("AGENT_ERR_STARTUP_IN_PROGRESS".equals(obj.status))
            && !("AGENT_UNREACHABLE".equals(obj.status))
            && !("AVAILABLE".equals(obj.status))
            && !("DISABLED".equals(obj.status))
            && !("DISABLE_IN_PROGRESS".equals(obj.status))
            && !("UNKNOWN".equals(obj.status))
            && !("VALIDATING".equals(obj.status))
            && !("PROVISIONING".equals(obj.status))
            && !("CUSTOMIZING".equals(obj.status))
            && !("WAIT_FOR_AGENT".equals(obj.status))
            && !("DELETING".equals(obj.status))
            && !("MAINTENANCE".equals(obj.status))
            && !("PROVISIONED".equals(obj.status))
            && !("ALREADY_USED".equals(obj.status))
            && !("IN_PROGRESS".equals(obj.status))
            && !("CONNECTED".equals(obj.status))
            && !("DISCONNECTED".equals(obj.status))
            && !("PROVISIONING_ERROR".equals(obj.status))
            && !("ERROR".equals(obj.status))
            && !("BLOCKED_AGENT_VERSION".equals(obj.status))) {

            throw FaultUtil.createInvalidArgument(
               cNameStatus,
               "Invalid value for member");

         }

         // Power state is checked against MachineConstants.PowerState instead of an inline list,
         // with the same allowance for null and the empty string.
         if (obj.machinePowerState != null
            && !(obj.machinePowerState.equals(""))
            && !(MachineConstants.PowerState.contains(obj.machinePowerState))) {
            throw FaultUtil.createInvalidArgument(
               cNameMachinePowerState,
               "Invalid value for member");
         }

      }

      /**
       * Compares member by member and adds one MODIFY entry for each field whose values differ, in
       * declaration order. A null object counts as having every field null, so diff(null, obj)
       * lists each non-null field of obj. Equal objects give an empty list, never null.
       */
      public List<ChangeDescription> diff(
         RDSServerStateView obj1,
         RDSServerStateView obj2) {
         List<ChangeDescription> retVal =
            new ArrayList<ChangeDescription>();

         RDSServerId val1;
         RDSServerId val2;
         val1 = obj1 == null ? null : obj1.id;
         val2 = obj2 == null ? null : obj2.id;
         // Equality and the string forms of old and new values come from DiffUtil, so null-safe
         // comparison is left to it.
         if (DiffUtil.equals(val1, val2) == false) {
            retVal.add(new ChangeDescription(
               cNameId,
               ChangeType.MODIFY,
               DiffUtil.objectToString(val1),
               DiffUtil.objectToString(val2)));
         }
         FarmId val1a;
         FarmId val2a;
         val1a = obj1 == null ? null : obj1.farm;
         val2a = obj2 == null ? null : obj2.farm;
         if (DiffUtil.equals(val1a, val2a) == false) {
            retVal.add(new ChangeDescription(
               cNameFarm,
               ChangeType.MODIFY,
               DiffUtil.objectToString(val1a),
               DiffUtil.objectToString(val2a)));
         }
         DesktopId val1b;
         DesktopId val2b;
         val1b = obj1 == null ? null : obj1.desktop;
         val2b = obj2 == null ? null : obj2.desktop;
         if (DiffUtil.equals(val1b, val2b) == false) {
            retVal.add(new ChangeDescription(
               cNameDesktop,
               ChangeType.MODIFY,
               DiffUtil.objectToString(val1b),
               DiffUtil.objectToString(val2b)));
         }
         String val1c;
         String val2c;
         val1c = obj1 == null ? null : obj1.status;
         val2c = obj2 == null ? null : obj2.status;
         if (DiffUtil.equals(val1c, val2c) == false) {
            retVal.add(new ChangeDescription(
               cNameStatus,
               ChangeType.MODIFY,
               DiffUtil.objectToString(val1c),
               DiffUtil.objectToString(val2c)));
         }
         String val1d;
         String val2d;
         val1d = obj1 == null ? null : obj1.machinePowerState;
         val2d = obj2 == null ? null : obj2.machinePowerState;
         if (DiffUtil.equals(val1d, val2d) == false) {
            retVal.add(new ChangeDescription(
               cNameMachinePowerState,
               ChangeType.MODIFY,
               DiffUtil.objectToString(val1d),
               DiffUtil.objectToString(val2d)));
         }
         String val1e;
         String val2e;
         val1e = obj1 == null ? null : obj1.ipV4;
         val2e = obj2 == null ? null : obj2.ipV4;
         if (DiffUtil.equals(val1e, val2e) == false) {
            retVal.add(new ChangeDescription(
               cNameIpV4,
               ChangeType.MODIFY,
               DiffUtil.objectToString(val1e),
               DiffUtil.objectToString(val2e)));
         }
         String val1f;
         String val2f;
         val1f = obj1 == null ? null : obj1.ipV6;
         val2f = obj2 == null ? null : obj2.ipV6;
         if (DiffUtil.equals(val1f, val2f) == false) {
            retVal.add(new ChangeDescription(
               cNameIpV6,
               ChangeType.MODIFY,
               DiffUtil.objectToString(val1f),
               DiffUtil.objectToString(val2f)));
         }
         String val1g;
         String val2g;
         val1g = obj1 == null ? null : obj1.dnsName;
         val2g = obj2 == null ? null : obj2.dnsName;
         if (DiffUtil.equals(val1g, val2g) == false) {
            retVal.add(new ChangeDescription(
               cNameDnsName,
               ChangeType.MODIFY,
               DiffUtil.objectToString(val1g),
               DiffUtil.objectToString(val2g)));
         }
         String val1h;
         String val2h;
         val1h = obj1 == null ? null : obj1.agentId;
         val2h = obj2 == null ? null : obj2.agentId;
         if (DiffUtil.equals(val1h, val2h) == false) {
            retVal.add(new ChangeDescription(
               cNameAgentId,
               ChangeType.MODIFY,
               DiffUtil.objectToString(val1h),
               DiffUtil.objectToString(val2h)));
         }

         return retVal;
      }

   }

   /**
    * Member access for ProblemCount, built the same way as the view utility above: every member
    * name carries the optional dotted prefix.
    */
   public class ProblemCountUtil implements ServerUtil<ProblemCount> {
      private final String prefix;

      private final String cNameAgentDisabled;
      private final String cNameAgentUnreachable;
      private final String cNameInvalidIp;
      private final String cNameNeedReboot;
      private final String cNameProtocolFailure;
      private final String cNameDomainFailure;
      private final String cNameConfigError;
      private final String cNameProvisioningError;
      private final String cNameError;
      private final String cNameUnknown;
      private final String cNameAlreadyUsed;
      private final String cNameBlockedAgentVersion;


      public ProblemCountUtil() {
         this(null);
      }

      /**
       * Prefix handling matches RDSServerStateViewUtil: null means bare names, otherwise "p." is
       * put before each name.
       */
      public ProblemCountUtil(String p) {
         if (p == null) {
            prefix = "";
         } else {
            prefix = p + ".";
         }
         cNameAgentDisabled = prefix + "agentDisabled";
         cNameAgentUnreachable = prefix + "agentUnreachable";
         cNameInvalidIp = prefix + "invalidIp";
         cNameNeedReboot = prefix + "needReboot";
         cNameProtocolFailure = prefix + "protocolFailure";
         cNameDomainFailure = prefix + "domainFailure";
         cNameConfigError = prefix + "configError";
         cNameProvisioningError = prefix + "provisioningError";
         cNameError = prefix + "error";
         cNameUnknown = prefix + "unknown";
         cNameAlreadyUsed = prefix + "alreadyUsed";
         cNameBlockedAgentVersion = prefix + "blockedAgentVersion";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Counts are mandatory. Null faults rather than clearing the field, and only an Integer is
       * accepted, so a Long or Short value of the same number gets an invalid-type fault.
       */
      public void setAgentDisabled(ProblemCount obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               cNameAgentDisabled,
               "A null value is invalid.");
         }
         // The Integer is unboxed or stored as it is, depending on the field's declared type. No
         // range check is made, so negative counts are accepted.
         if (value instanceof Integer) {
            // we really cannot check for paramtriaztion.
            obj.agentDisabled = (Integer)value;
         } else
            throw FaultUtil.createInvalidType(
               cNameAgentDisabled,
               Integer.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Same rules as setAgentDisabled: non-null Integer only.
       */
      public void setAgentUnreachable(ProblemCount obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               cNameAgentUnreachable,
               "A null value is invalid.");
         }
         if (value instanceof Integer) {
            // we really cannot check for paramtriaztion.
            obj.agentUnreachable = (Integer)value;
         } else
            throw FaultUtil.createInvalidType(
               cNameAgentUnreachable,
               Integer.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Same rules as setAgentDisabled: non-null Integer only.
       */
      public void setInvalidIp(ProblemCount obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               cNameInvalidIp,
               "A null value is invalid.");
         }
         if (value instanceof Integer) {
            // we really cannot check for paramtriaztion.
            obj.invalidIp = (Integer)value;
         } else
            throw FaultUtil.createInvalidType(
               cNameInvalidIp,
               Integer.class,
                  "Invalid argument type for this member.");
      }


   }




}
