package com.vmware.vdi.vlsi.server.vdi.helpdesk;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.RemoteApplicationStatistics;
import com.vmware.vdi.vlsi.constants.vdi.helpdesk.PerformanceConstants.RemoteApplicationStatus;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Groups the server-side helpers for helpdesk performance data objects; each nested class maps one
 * data object to prefixed member names.
 */
public interface PerformanceUtil {
// ------------------------ RemoteApplicationStatistics support ----------------

       public static class RemoteApplicationStatisticsUtil implements ServerUtil<RemoteApplicationStatistics> {
          private final String prefix;
          private final String cNameApplicationId;
          private final String cNameProcessId;
          private final String cNameName;
          private final String cNameStatus;
          private final String cNameDescription;
          
          /**
           * No prefix, so member names are the bare field names.
           */
          public RemoteApplicationStatisticsUtil() {
             this (null);
          }
          
          /**
           * A null prefix yields "" and any other prefix gets a trailing dot, so "stats" gives
           * "stats.status". An empty string gives ".status", not "status".
           */
          public RemoteApplicationStatisticsUtil(String prefix) {
             if (prefix == null) {
                this.prefix = "";
             } else {
                this.prefix = prefix + ".";
             }
             
             // Names are built once here; every lookup below compares against these exact strings,
             // so a member name without the prefix is treated as unknown.
             this.cNameApplicationId = this.prefix + "applicationId";
             this.cNameProcessId = this.prefix + "processId";
             this.cNameName = this.prefix + "name";
             this.cNameStatus = this.prefix + "status";
             this.cNameDescription = this.prefix + "description";
         }

          public String getPrefix() {
             return this.prefix;
          }
          
          /**
           * Rejects null, because applicationId is a required member, and rejects any non-String
           * value with a type fault.
           */
          public void setApplicationId(RemoteApplicationStatistics dObj, Object value) {
             if (value == null) {
                throw FaultUtil.createInvalidArgument(this.cNameApplicationId, "A null value is invalid.");
             } else if (value instanceof String) {
                String val = (String)value;
                dObj.applicationId = val;
             } else {
                throw FaultUtil.createInvalidType(this.cNameApplicationId, 
                                                  String.class, 
                                                  "Invalid argument type for this member.");
             }
          }
          
       
          /**
           * Only a boxed Long is accepted; an Integer such as 5 fails the instanceof check rather
           * than being widened.
           */
          public void setProcessId(RemoteApplicationStatistics dObj, Object value) {
             if (value == null) {
                throw FaultUtil.createInvalidArgument(this.cNameProcessId, "A null value is invalid.");
             } else if (value instanceof Long) {
                // Unboxes into the primitive field; the null case was already rejected above.
                long val = (Long)value;
                dObj.processId = val;
             } else {
                throw FaultUtil.createInvalidType(this.cNameProcessId, 
                                                  Long.class, 
                                                  "Invalid argument type for this member.");
             }
          }
          
       
          /**
           * Same contract as applicationId: required, String only.
           */
          public void setName(RemoteApplicationStatistics dObj, Object value) {
             if (value == null) {
                throw FaultUtil.createInvalidArgument(this.cNameName, "A null value is invalid.");
             } else if (value instanceof String) {
                String val = (String)value;
                dObj.name = val;
             } else {
                throw FaultUtil.createInvalidType(this.cNameName, 
                                                  String.class, 
                                                  "Invalid argument type for this member.");
             }
          }
          
       
          /**
           * Unlike the required members, null is allowed and clears the field. Range checking of
           * the value is left to validate.
           */
          public void setStatus(RemoteApplicationStatistics dObj, Object value) {
             if (value == null) {
                dObj.status = null;
             } else if (value instanceof String) {
                String val = (String) value;
                dObj.status = val;
             } else {
                throw FaultUtil.createInvalidType(this.cNameStatus, 
                                                  String.class, 
                                                  "Invalid argument type for this member.");
             }
          }
          
          /**
           * Optional like status: null clears the field, and non-String values are rejected.
           */
          public void setDescription(RemoteApplicationStatistics dObj, Object value) {
             if (value == null) {
                dObj.description = null;
             } else if (value instanceof String) {
                String val = (String) value;
                dObj.description = val;
             } else {
                throw FaultUtil.createInvalidType(this.cNameDescription, String.class, 
                                                  "Invalid argument type for this member.");
             }
          }
               
          /**
           * With checkReadOnly true, every known member is refused and so is an unknown name, so
           * nothing is ever set on that path. With false, known members are set and unknown names
           * are silently ignored, which lets read skip extra attributes.
           */
          public void setMember(RemoteApplicationStatistics dObj, String name, Object value, boolean checkReadOnly) {
             if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
             } else if (name.equals(this.cNameApplicationId)) {
                if (checkReadOnly){
                   throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                } else {
                   setApplicationId(dObj, value);
                }
             } else if (name.equals(this.cNameProcessId)) {
                if (checkReadOnly){
                   throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                } else {
                   setProcessId(dObj, value);
                }
             } else if (name.equals(this.cNameName)) {
                if (checkReadOnly){
                   throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                } else {
                   setName(dObj, value);
                }
             } else if (name.equals(this.cNameStatus)) {
                if (checkReadOnly){
                   throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                } else {
                   setStatus(dObj, value);
                }
             } else if (name.equals(this.cNameDescription)) {
                if (checkReadOnly){
                   throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                } else {
                   setDescription(dObj, value);
                }
             } else {
                if (checkReadOnly){
                   throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
                }
            }
         }
       
         /**
          * Every key goes through the read-only check, so any non-empty config faults on its first
          * entry. An empty config only runs validate.
          */
         public void update(RemoteApplicationStatistics dObj, Map<String, Object> config) {
            for (Map.Entry<String, Object> entry : config.entrySet()) {
               setMember(dObj, entry.getKey(), entry.getValue(), true);
            }

            // Runs after all entries so status is checked against its final value.
            validate(dObj);
        }
       
        @Override
        public Class<RemoteApplicationStatistics> getDataObjectClass() {
           return RemoteApplicationStatistics.class;
        }
       
        @Override
        public RemoteApplicationStatistics create() {
           return new RemoteApplicationStatistics();
        }
       
        /**
         * entrySet is untyped, hence the raw casts; keys are assumed to be String member names.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public void read(RemoteApplicationStatistics dObj, 
                         DALEntityDefinition entityDefn, 
                         DALPartialObject obj) {
           for (Map.Entry e : (Set<Map.Entry>) (Set) entityDefn.entrySet(obj)) {
              // Passes false so stored values load into all members and stray attributes are
              // skipped instead of faulting.
              setMember(dObj, (String) e.getKey(), e.getValue(), false);
           }
        }
       
        @Override
        public void write(RemoteApplicationStatistics dObj, 
                          DALEntityDefinition entityDefn, 
                          DALPartialObject obj) {
           // Each member is written only if the entity definition declares that attribute, so a
           // definition lacking some names still works.
           if (entityDefn.getAttrDefn(this.cNameApplicationId) != null) {
              // write applicationId into the app stats attribute
              entityDefn.setInPartialObject(obj, this.cNameApplicationId, dObj.applicationId);
           }
                
           // processId is primitive, so an object that never had it set writes 0.
           if (entityDefn.getAttrDefn(this.cNameProcessId) != null) {
              // write processId into the app stats attribute
              entityDefn.setInPartialObject(obj, this.cNameProcessId, dObj.processId);
           }
       
           if (entityDefn.getAttrDefn(this.cNameName) != null) {
              // write name into the app stats attribute
              entityDefn.setInPartialObject(obj, this.cNameName, dObj.name);
           }

           if (entityDefn.getAttrDefn(this.cNameStatus) != null) {
              // write status into the app stats attribute
              entityDefn.setInPartialObject(obj, this.cNameStatus, dObj.status);
           }
                
           if (entityDefn.getAttrDefn(this.cNameDescription) != null) {
              // write description into the app stats attribute
              entityDefn.setInPartialObject(obj, this.cNameDescription, dObj.description);
           }
        }
       
        // Verify that we have a valid member identifier and value
        @Override
        public Object checkForQuery(String member, Object value) {
           if (member == null) {
              throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
           } else if (member.equals(this.cNameApplicationId)) {
              try {
                 // A null value passes this cast and is returned as null.
                 return (String) value;
              } catch (ClassCastException ex) {
                 throw FaultUtil.createInvalidType(member, String.class, 
                                                   "Invalid argument type for this member.");
              }
           } else if (member.equals(this.cNameProcessId)) {
              try {
                 // Returns the unboxed value, so the caller gets a Long boxed again, not the
                 // original object.
                 return ((Long) value).longValue();
              } catch (ClassCastException ex) {
                 throw FaultUtil.createInvalidType(member, Long.class, 
                                                   "Invalid argument type for this member.");
              }
           } else if (member.equals(this.cNameName)) {
              try {
                 return (String) value;
              } catch (ClassCastException ex) {
                 throw FaultUtil.createInvalidType(member, String.class, 
                                                   "Invalid argument type for this member.");
              }
           } else if (member.equals(this.cNameStatus)) {
              try {
                 return (String) value;
              } catch (ClassCastException ex) {
                 throw FaultUtil.createInvalidType(member, String.class, 
                                                   "Invalid argument type for this member.");
              }
           } else if (member.equals(this.cNameDescription)) {
              try {
                 return (String) value;
              } catch (ClassCastException ex) {
                 throw FaultUtil.createInvalidType(member, String.class, 
                                                   "Invalid argument type for this member.");
              }
           } else {
              // Unlike setMember, unknown names always fault here, whatever the caller passes.
              throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
           }
        }
      
       
        @Override
        public Class<?> getClass(String member) {
           if (member == null) {
              throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
           } else if (member.equals(this.cNameApplicationId)) {
              return String.class;
           } else if (member.equals(this.cNameProcessId)) {
              return Long.class;
           } else if (member.equals(this.cNameName)) {
              return String.class;
           } else if (member.equals(this.cNameStatus)) {
              return String.class;
           } else if (member.equals(this.cNameDescription)) {
              return String.class;
           } else {
              throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
           }
        }
       
        /**
         * Null and "" both mean no status and skip the check; any other text must be one of the
         * RemoteApplicationStatus values.
         */
        public void validate(RemoteApplicationStatistics dObj) {
           if ((dObj.status != null) && (!"".equals(dObj.status))) {
              if (!RemoteApplicationStatus.contains(dObj.status)) {
                 throw FaultUtil.createInvalidArgument(this.cNameStatus, "Invalid value for member");
              }
           }
        }
       
       
        /**
         * Compares member by member in a fixed order: applicationId, processId, name, status,
         * description. Each differing member produces one MODIFY entry with old and new values as
         * strings; equal objects give an empty list.
         */
        @Override
        public List<ChangeDescription> diff(RemoteApplicationStatistics old, RemoteApplicationStatistics neww) {
           List<ChangeDescription> cds = new ArrayList<ChangeDescription>();
       
           // A null old or new object is treated as having every member null, so diffing against
           // null reports every set member.
           String v1 = (old == null) ? null : old.applicationId;
           String v2 = (neww == null) ? null : neww.applicationId;
           if (!DiffUtil.equals(v1, v2)) {
              cds.add(new ChangeDescription(this.cNameApplicationId,
                                            ChangeType.MODIFY,
                                            DiffUtil.objectToString(v1),
                                            DiffUtil.objectToString(v2)));
           }
               
           // Boxed so that a missing object compares as null; an object with processId 0 still
           // differs from a null object.
           Long vl1 = (old == null) ? null : old.processId;
           Long vl2 = (neww == null) ? null : neww.processId;
           if (!DiffUtil.equals(vl1, vl2)) {
              cds.add(new ChangeDescription(this.cNameProcessId,
                                            ChangeType.MODIFY,
                                            DiffUtil.objectToString(vl1),
                                            DiffUtil.objectToString(vl2)));
           }

           // v1 and v2 are reused for the remaining String members.
           v1 = (old == null) ? null : old.name;
           v2 = (neww == null) ? null : neww.name;
           if (!DiffUtil.equals(v1, v2)) {
              cds.add(new ChangeDescription(this.cNameName,
                                            ChangeType.MODIFY,
                                            DiffUtil.objectToString(v1),
                                            DiffUtil.objectToString(v2)));
           }
               
           v1 = (old == null) ? null : old.status;
           v2 = (neww == null) ? null : neww.status;
           if (!DiffUtil.equals(v1, v2)) {
              cds.add(new ChangeDescription(this.cNameStatus,
                                            ChangeType.MODIFY,
                                            DiffUtil.objectToString(v1),
                                            DiffUtil.objectToString(v2)));
           }
            v1 = (old == null) ? null : old.description;
           v2 = (neww == null) ? null : neww.description;
           if (!DiffUtil.equals(v1, v2)) {
              cds.add(new ChangeDescription(this.cNameDescription,
                                            ChangeType.MODIFY,
                                            DiffUtil.objectToString(v1),
                                            DiffUtil.objectToString(v2)));
           }
           return cds;
        }

    }


}
