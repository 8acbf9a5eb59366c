/*
 * Moves five certificate SSO connector health data objects to and from flat, dot-separated member
 * paths, and checks and compares them along the way. Each nested class serves one data type and
 * builds its member paths from a prefix. A parent util such as ConnectorHealthDataUtil sends a
 * path like "domainHealth.state" to a child util built with the prefix "domainHealth". Values come
 * in through setMember, called by update (strict, then validate) or by read (lenient, from a
 * partial object). They go out through write, which sets only attributes the entity definition
 * declares. checkForQuery and getClass answer type questions per path, validate checks states
 * against the constants sets, and diff yields MODIFY records between two snapshots.
 */
package com.vmware.vdi.vlsi.server.vdi.health;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.ADDomainId;
import com.vmware.vdi.vlsi.binding.vdi.entity.CertificateSSOConnectorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.CertificateSSOEnrollmentServerId;
import com.vmware.vdi.vlsi.binding.vdi.health.CertificateSSOConnectorHealth.CertificateSSOConnectorHealthInfo;
import com.vmware.vdi.vlsi.binding.vdi.health.CertificateSSOConnectorHealth.CertificateServerHealthData;
import com.vmware.vdi.vlsi.binding.vdi.health.CertificateSSOConnectorHealth.ConnectorHealthData;
import com.vmware.vdi.vlsi.binding.vdi.health.CertificateSSOConnectorHealth.DomainHealthData;
import com.vmware.vdi.vlsi.binding.vdi.health.CertificateSSOConnectorHealth.EnrollmentServerHealthData;
import com.vmware.vdi.vlsi.binding.vdi.health.CertificateSSOConnectorHealth.TemplateHealthData;
import com.vmware.vdi.vlsi.constants.vdi.health.CertificateSSOConnectorHealthConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/** 
 * Server-side data structure utils for the certificate SSO connector health types.
 */
public interface CertificateSSOConnectorHealthUtil {


    /** 
     * Server-side data structure util for TemplateHealthData.
     */
    class TemplateHealthDataUtil implements ServerUtil<TemplateHealthData> {

        /**
         * Either empty or the caller's prefix plus a trailing dot. Every cName field below is this
         * value followed by a bare member name, and a parent util tests incoming paths with
         * startsWith against it.
         */
        private final String prefix;
        /**
         * Full path keys, fixed at construction. setMember, checkForQuery, getClass, write and the
         * fault messages all compare against or report these exact strings, so a caller's path
         * must include the prefix to match.
         */
        private final String cNameName;
        private final String cNameState;
        private final String cNamePrimaryEnrollmentServerStateReasons;
        private final String cNameSecondaryEnrollmentServerStateReasons;

        /**
         * Root-level util: with no prefix the member paths are the bare names, for example "state"
         * rather than "templateHealth.state".
         */
        public TemplateHealthDataUtil() {
            this(null);
        }

        /**
         * Builds all path keys once. The dot is appended here, so callers pass the parent path
         * without it. For example, the prefix "templateHealth" becomes "templateHealth.", and
         * cNameState becomes "templateHealth.state". A null prefix yields bare names.
         */
        public TemplateHealthDataUtil(String prefix) {
          if (prefix == null) {
            this.prefix = "";
          } else {
            this.prefix = prefix + ".";
          }
          this.cNameName = this.prefix + "name";
          this.cNameState = this.prefix + "state";
          this.cNamePrimaryEnrollmentServerStateReasons =
              this.prefix + "primaryEnrollmentServerStateReasons";
          this.cNameSecondaryEnrollmentServerStateReasons =
              this.prefix + "secondaryEnrollmentServerStateReasons";
        }

        /**
         * Get the value prefix for this object.
         * @return prefix path
         */
        public String getPrefix() {
            // Returned with its trailing dot, or empty. Parents rely on the dot for startsWith
            // routing: "templateHealth." does not match the sibling exact name "templateHealth",
            // so the exact-name branch and the nested-path branch in a parent never overlap.
            return prefix;
        }

        /** 
         * Get the value for property "primaryEnrollmentServerStateReasons".
         * @param dataObject
         * @return The property value
         */
        @SuppressWarnings("unchecked")
        public List<String> getPrimaryEnrollmentServerStateReasons(TemplateHealthData dataObject) {
            // Copies the stored array into a new ArrayList, so the caller can change the list
            // without affecting the data object. A null array becomes an empty list, which is also
            // what write passes to the partial object for this member.
            List<String> list;
            if (dataObject.primaryEnrollmentServerStateReasons == null) {
                return new ArrayList<String>();
            }
            list = new ArrayList<String>();
            for (String i : dataObject.primaryEnrollmentServerStateReasons) {
                list.add(i);
            }
            return list;
        }

        /** 
         * Get the value for property "secondaryEnrollmentServerStateReasons".
         * @param dataObject
         * @return The property value
         */
        @SuppressWarnings("unchecked")
        public List<String> getSecondaryEnrollmentServerStateReasons(TemplateHealthData dataObject) {
            // Same copy-out rule as the primary reasons. A null array gives an empty list;
            // otherwise a new list holds the elements in array order.
            List<String> list;
            if (dataObject.secondaryEnrollmentServerStateReasons == null) {
                return new ArrayList<String>();
            }
            list = new ArrayList<String>();
            for (String i : dataObject.secondaryEnrollmentServerStateReasons) {
                list.add(i);
            }
            return list;
        }


        /** 
         * Set the value for member "name".
         * @param dataObject
         * @param name
         */
        public void setName(TemplateHealthData dataObject, Object name) {
            // Required member. Null raises an invalid-argument fault and any non-String raises an
            // invalid-type fault, both naming the full path, so dataObject.name is assigned only
            // when the value passes both checks.
            String n;
            if (name == null) {
                throw FaultUtil.createInvalidArgument(
                           this.cNameName, "A null value is invalid.");
            }
            if (name instanceof String) {
                n = (String) name;
            } else {
               throw FaultUtil.createInvalidType(
                          this.cNameName,
                          String.class,
                          "Invalid argument type for this member.");
            }
            dataObject.name = n;
        }

        /** 
         * Set the value for member "state".
         * @param dataObject
         * @param state
         */
        public void setState(TemplateHealthData dataObject, Object state) {
            // Required like name. The string is not checked here against the allowed states; that
            // check happens only in validate. So read, which never validates, can load any string,
            // while update rejects an unknown state after all entries are applied.
            String n;
            if (state == null) {
                throw FaultUtil.createInvalidArgument(
                           this.cNameState, "A null value is invalid.");
            }
            if (state instanceof String) {
                n = (String) state;
            } else {
               throw FaultUtil.createInvalidType(
                          this.cNameState,
                          String.class,
                          "Invalid argument type for this member.");
            }
            dataObject.state = n;
        }

        /** 
         * Set the value for member "primaryEnrollmentServerStateReasons".
         * @param dataObject
         * @param primaryEnrollmentServerStateReasons
         */
        public void setPrimaryEnrollmentServerStateReasons(TemplateHealthData dataObject, Object primaryEnrollmentServerStateReasons) {
            // Accepts three shapes. Null clears the member. A List goes through the List overload,
            // which also turns an empty list into null. A String[] is stored as the same array
            // reference, not a copy. Any other type raises an invalid-type fault that names
            // String[] as the expected type.
            if (primaryEnrollmentServerStateReasons == null) {
                dataObject.primaryEnrollmentServerStateReasons = null;
            } else if(primaryEnrollmentServerStateReasons instanceof List) {
                // The cast to List<String> cannot check element types because of erasure; only the
                // outer List type was tested by the instanceof above.
                setPrimaryEnrollmentServerStateReasons(dataObject, (List<String>) primaryEnrollmentServerStateReasons);
            } else if(primaryEnrollmentServerStateReasons instanceof String[]) {
                // Array assignment keeps the caller's array, so later writes into that array are
                // visible through the data object.
                dataObject.primaryEnrollmentServerStateReasons = (String[]) primaryEnrollmentServerStateReasons;
            } else {
                throw FaultUtil.createInvalidType(
                        this.cNamePrimaryEnrollmentServerStateReasons,
                        String[].class,
                        "Invalid argument type for this member.");
            }

        }

        /** 
         * Set the value for member "secondaryEnrollmentServerStateReasons".
         * @param dataObject
         * @param secondaryEnrollmentServerStateReasons
         */
        public void setSecondaryEnrollmentServerStateReasons(TemplateHealthData dataObject, Object secondaryEnrollmentServerStateReasons) {
            // Counterpart of the primary reasons setter for the secondary member. Null clears, a
            // List is converted, a String[] is stored by reference, and any other type raises an
            // invalid-type fault.
            if (secondaryEnrollmentServerStateReasons == null) {
                dataObject.secondaryEnrollmentServerStateReasons = null;
            } else if(secondaryEnrollmentServerStateReasons instanceof List) {
                setSecondaryEnrollmentServerStateReasons(dataObject, (List<String>) secondaryEnrollmentServerStateReasons);
            } else if(secondaryEnrollmentServerStateReasons instanceof String[]) {
                dataObject.secondaryEnrollmentServerStateReasons = (String[]) secondaryEnrollmentServerStateReasons;
            } else {
                throw FaultUtil.createInvalidType(
                        this.cNameSecondaryEnrollmentServerStateReasons,
                        String[].class,
                        "Invalid argument type for this member.");
            }

        }

        /** 
         * Set the value for member "primaryEnrollmentServerStateReasons".
         * @param dataObject
         * @param primaryEnrollmentServerStateReasons
         */
        public void setPrimaryEnrollmentServerStateReasons(TemplateHealthData dataObject, List<String> primaryEnrollmentServerStateReasons) {

            // Null and empty both leave the field null. This makes write and read round-trip:
            // write emits [] for a null array, read passes that List back here, and the field is
            // null again rather than a zero-length array.
            if ((primaryEnrollmentServerStateReasons == null) ||
                    primaryEnrollmentServerStateReasons.isEmpty()) {
                dataObject.primaryEnrollmentServerStateReasons = null;
            } else {
                // The array is sized from the list and filled in iteration order. For ["A", "B"]
                // the result has length 2 with index 0 = "A" and index 1 = "B".
                dataObject.primaryEnrollmentServerStateReasons = new String[primaryEnrollmentServerStateReasons.size()];
                int i = 0;
                for (String n : primaryEnrollmentServerStateReasons) {
                    dataObject.primaryEnrollmentServerStateReasons[i++] = n;
                }
            }
        }

        /** 
         * Set the value for member "secondaryEnrollmentServerStateReasons".
         * @param dataObject
         * @param secondaryEnrollmentServerStateReasons
         */
        public void setSecondaryEnrollmentServerStateReasons(TemplateHealthData dataObject, List<String> secondaryEnrollmentServerStateReasons) {

            // Same null-or-empty collapse and ordered copy as the primary variant, applied to the
            // secondary reasons.
            if ((secondaryEnrollmentServerStateReasons == null) ||
                    secondaryEnrollmentServerStateReasons.isEmpty()) {
                dataObject.secondaryEnrollmentServerStateReasons = null;
            } else {
                dataObject.secondaryEnrollmentServerStateReasons = new String[secondaryEnrollmentServerStateReasons.size()];
                int i = 0;
                for (String n : secondaryEnrollmentServerStateReasons) {
                    dataObject.secondaryEnrollmentServerStateReasons[i++] = n;
                }
            }
        }

        /**
         * Sends one path to its setter by exact string match. When strict is false an unknown path
         * is silently ignored, which lets read skip partial-object attributes that belong to other
         * members. When strict is true an unknown path raises an invalid-argument fault. A null
         * path always faults and is reported under the literal name "null".
         */
        public void setMember(TemplateHealthData dataObject, String memberName, Object value, boolean strict) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(cNameName)) {
                this.setName(dataObject, value);
            } else if (memberName.equals(cNameState)) {
                this.setState(dataObject, value);
            } else if (memberName.equals(cNamePrimaryEnrollmentServerStateReasons)) {
                this.setPrimaryEnrollmentServerStateReasons(dataObject, value);
            } else if (memberName.equals(cNameSecondaryEnrollmentServerStateReasons)) {
                this.setSecondaryEnrollmentServerStateReasons(dataObject, value);
            } else if (strict) {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Applies every entry in strict mode and only then validates, so entries can arrive in any
         * order and validate sees the final combined state. If a setter or validate throws,
         * members assigned before the failure stay assigned on dataObject.
         */
        public void update(TemplateHealthData dataObject, Map<String, Object> entries) {
            for (Entry<String, Object> entry : entries.entrySet()) {
                this.setMember(dataObject, entry.getKey(), entry.getValue(), true);
            }
            this.validate(dataObject);
        }

        @Override
        public Class<TemplateHealthData> getDataObjectClass() {
            return TemplateHealthData.class;
        }

        @Override
        public TemplateHealthData create() {
            return new TemplateHealthData();
        }

        @Override
        public void read(TemplateHealthData dataObject, DALEntityDefinition defn, DALPartialObject partialObject) {
            // Applies every attribute the definition reports for the partial object, in lenient
            // mode. The double cast through the raw Set only adapts the element type for the loop.
            // No validate call follows, so stored values load exactly as they are, even states
            // outside the constants sets.
            for (Entry<String, Object> entry : (Set<Entry<String, Object>>) (Set) defn.entrySet(partialObject)) {
                this.setMember(dataObject, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(TemplateHealthData dataObject, DALEntityDefinition defn, DALPartialObject partialObject) {
            // Each member is written only when the definition has an attribute for that exact
            // prefixed path. A definition that lacks a member leaves it out of the partial object
            // rather than failing.
            if (defn.getAttrDefn(this.cNameName) != null) {
                defn.setInPartialObject(partialObject, this.cNameName, dataObject.name);
            }
            if (defn.getAttrDefn(this.cNameState) != null) {
                defn.setInPartialObject(partialObject, this.cNameState, dataObject.state);
            }
            if (defn.getAttrDefn(this.cNamePrimaryEnrollmentServerStateReasons) != null) {
                // The list form comes from the getter, so a null array is written as an empty
                // list, not as null.
                defn.setInPartialObject(partialObject, this.cNamePrimaryEnrollmentServerStateReasons, this.getPrimaryEnrollmentServerStateReasons(dataObject));
            }
            if (defn.getAttrDefn(this.cNameSecondaryEnrollmentServerStateReasons) != null) {
                defn.setInPartialObject(partialObject, this.cNameSecondaryEnrollmentServerStateReasons, this.getSecondaryEnrollmentServerStateReasons(dataObject));
            }
        }

        @Override
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(cNameName)) {
                try {
                    // The only failure this try can catch is a ClassCastException from the cast,
                    // and it becomes an invalid-type fault naming String as the expected type.
                    return  ((String)value);
                } catch(ClassCastException e) {
                   throw FaultUtil.createInvalidType(
                              memberName,
                              String.class,
                              "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameState)) {
                try {
                    return  ((String)value);
                } catch(ClassCastException e) {
                   throw FaultUtil.createInvalidType(
                              memberName,
                              String.class,
                              "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNamePrimaryEnrollmentServerStateReasons)) {
                List<String> list;
                if (value == null) {
                    return new ArrayList<String>();
                }
                try {
                    // The value must itself be a String[]. A List, which the setter would accept,
                    // fails this cast and is reported as an invalid type.
                    String[] i = (String[]) value;
                    list = new ArrayList<String>();
                    for (String ii : i) {
                        list.add(ii);
                    }
                    return list;
                } catch(ClassCastException e) {
                   throw FaultUtil.createInvalidType(
                              memberName,
                              String[].class,
                              "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameSecondaryEnrollmentServerStateReasons)) {
                List<String> list;
                if (value == null) {
                    return new ArrayList<String>();
                }
                try {
                    String[] i = (String[]) value;
                    list = new ArrayList<String>();
                    for (String ii : i) {
                        list.add(ii);
                    }
                    return list;
                } catch(ClassCastException e) {
                   throw FaultUtil.createInvalidType(
                              memberName,
                              String[].class,
                              "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String memberName) {
            if (memberName== null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(cNameName)) {
                return String.class;
            } else if (memberName.equals(cNameState)) {
                return String.class;
            } else if (memberName.equals(cNamePrimaryEnrollmentServerStateReasons)) {
                return String[].class;
            } else if (memberName.equals(cNameSecondaryEnrollmentServerStateReasons)) {
                return String[].class;
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Checks state against TemplateState and every element of both reason arrays against
         * TemplateStateReason, using the contains methods of the constants class. Name is not
         * checked. A null array is skipped, so an object without reasons passes as long as its
         * state is accepted.
         */
        public void validate(TemplateHealthData dataObject) {
            if (!CertificateSSOConnectorHealthConstants.TemplateState.contains(dataObject.state)) {
                throw FaultUtil.createInvalidArgument(
                           this.cNameState,
                           "Invalid value for member");
            }
            if (dataObject.primaryEnrollmentServerStateReasons != null) {
                for (int i = 0; i < dataObject.primaryEnrollmentServerStateReasons.length; i++) {
                    String v = dataObject.primaryEnrollmentServerStateReasons[i];
                    if (!CertificateSSOConnectorHealthConstants.TemplateStateReason.contains(v)) {
                        // The fault path carries the element index. With the prefix
                        // "templateHealth", a rejected third primary reason is reported as
                        // "templateHealth.primaryEnrollmentServerStateReasons[2]". The check stops
                        // at the first rejected element.
                        throw FaultUtil.createInvalidArgument(
                                   this.cNamePrimaryEnrollmentServerStateReasons + "[" + i + "]",
                                  "Invalid value for member");
                    }
                }
            }
            if (dataObject.secondaryEnrollmentServerStateReasons != null) {
                for (int i = 0; i < dataObject.secondaryEnrollmentServerStateReasons.length; i++) {
                    String v = dataObject.secondaryEnrollmentServerStateReasons[i];
                    if (!CertificateSSOConnectorHealthConstants.TemplateStateReason.contains(v)) {
                        throw FaultUtil.createInvalidArgument(
                                   this.cNameSecondaryEnrollmentServerStateReasons + "[" + i + "]",
                                  "Invalid value for member");
                    }
                }
            }
        }

        @Override
        public List<ChangeDescription> diff(TemplateHealthData data1, TemplateHealthData data2) {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
            String v1, v2;
            // Example: data1 is null and data2.name is "T1", so v1 is null and v2 is "T1". If
            // DiffUtil.equals reports them unequal, one MODIFY record for cNameName is added.
            v1 = (data1 == null) ? null : data1.name;
            v2 = (data2 == null) ? null : data2.name;
            if (!DiffUtil.equals(v1, v2)) {
                changes.add(new ChangeDescription(cNameName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
            }
            // The same two String locals are reused for state; the name comparison above is
            // already complete at this point.
            v1 = (data1 == null) ? null : data1.state;
            v2 = (data2 == null) ? null : data2.state;
            if (!DiffUtil.equals(v1, v2)) {
                changes.add(new ChangeDescription(cNameState, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
            }
            return changes;
        }
    }

    /** 
     * Server-side data structure util for CertificateServerHealthData.
     */
    class CertificateServerHealthDataUtil implements ServerUtil<CertificateServerHealthData> {

        /**
         * Path prefix, empty or ending in a dot. ConnectorHealthDataUtil.validate builds instances
         * of this class with an indexed prefix such as "certificateServerHealths[1]". The added
         * dot then yields paths like "certificateServerHealths[1].state" in fault messages.
         */
        private final String prefix;
        private final String cNameName;
        private final String cNameState;
        private final String cNamePrimaryEnrollmentServerStateReasons;
        private final String cNameSecondaryEnrollmentServerStateReasons;

        public CertificateServerHealthDataUtil() {
            this(null);
        }

        /**
         * Computes the four member paths once. These exact strings are what setMember matches
         * against and what every fault from this instance reports.
         */
        public CertificateServerHealthDataUtil(String prefix) {
          if (prefix == null) {
            this.prefix = "";
          } else {
            this.prefix = prefix + ".";
          }
          this.cNameName = this.prefix + "name";
          this.cNameState = this.prefix + "state";
          this.cNamePrimaryEnrollmentServerStateReasons =
              this.prefix + "primaryEnrollmentServerStateReasons";
          this.cNameSecondaryEnrollmentServerStateReasons =
              this.prefix + "secondaryEnrollmentServerStateReasons";
        }

        /**
         * Get the value prefix for this object.
         * @return prefix path
         */
        public String getPrefix() {
            // Ends in a dot unless empty; a parent holding this util uses it for startsWith
            // routing.
            return prefix;
        }

        /** 
         * Get the value for property "primaryEnrollmentServerStateReasons".
         * @param dataObject
         * @return The property value
         */
        @SuppressWarnings("unchecked")
        public List<String> getPrimaryEnrollmentServerStateReasons(CertificateServerHealthData dataObject) {
            // Returns a detached copy of the primary reasons. A null stored array comes back as an
            // empty list, so callers never receive null.
            List<String> list;
            if (dataObject.primaryEnrollmentServerStateReasons == null) {
                return new ArrayList<String>();
            }
            list = new ArrayList<String>();
            for (String i : dataObject.primaryEnrollmentServerStateReasons) {
                list.add(i);
            }
            return list;
        }

        /** 
         * Get the value for property "secondaryEnrollmentServerStateReasons".
         * @param dataObject
         * @return The property value
         */
        @SuppressWarnings("unchecked")
        public List<String> getSecondaryEnrollmentServerStateReasons(CertificateServerHealthData dataObject) {
            // Same detached-copy behaviour for the secondary reasons: a new list in array order,
            // or an empty list for null.
            List<String> list;
            if (dataObject.secondaryEnrollmentServerStateReasons == null) {
                return new ArrayList<String>();
            }
            list = new ArrayList<String>();
            for (String i : dataObject.secondaryEnrollmentServerStateReasons) {
                list.add(i);
            }
            return list;
        }


        /** 
         * Set the value for member "name".
         * @param dataObject
         * @param name
         */
        public void setName(CertificateServerHealthData dataObject, Object name) {
            // Rejects null with an invalid-argument fault and non-String values with an
            // invalid-type fault, both naming the full prefixed path, before any assignment.
            String n;
            if (name == null) {
                throw FaultUtil.createInvalidArgument(
                           this.cNameName, "A null value is invalid.");
            }
            if (name instanceof String) {
                n = (String) name;
            } else {
               throw FaultUtil.createInvalidType(
                          this.cNameName,
                          String.class,
                          "Invalid argument type for this member.");
            }
            dataObject.name = n;
        }

        /** 
         * Set the value for member "state".
         * @param dataObject
         * @param state
         */
        public void setState(CertificateServerHealthData dataObject, Object state) {
            // Stores any non-null string. Whether it belongs to CertificateServerState is enforced
            // only later, in validate.
            String n;
            if (state == null) {
                throw FaultUtil.createInvalidArgument(
                           this.cNameState, "A null value is invalid.");
            }
            if (state instanceof String) {
                n = (String) state;
            } else {
               throw FaultUtil.createInvalidType(
                          this.cNameState,
                          String.class,
                          "Invalid argument type for this member.");
            }
            dataObject.state = n;
        }

        /** 
         * Set the value for member "primaryEnrollmentServerStateReasons".
         * @param dataObject
         * @param primaryEnrollmentServerStateReasons
         */
        public void setPrimaryEnrollmentServerStateReasons(CertificateServerHealthData dataObject, Object primaryEnrollmentServerStateReasons) {
            // Null clears the member. A List is converted through the overload, so an empty list
            // also becomes null. A String[] is kept by reference. Any other type raises an
            // invalid-type fault.
            if (primaryEnrollmentServerStateReasons == null) {
                dataObject.primaryEnrollmentServerStateReasons = null;
            } else if(primaryEnrollmentServerStateReasons instanceof List) {
                setPrimaryEnrollmentServerStateReasons(dataObject, (List<String>) primaryEnrollmentServerStateReasons);
            } else if(primaryEnrollmentServerStateReasons instanceof String[]) {
                dataObject.primaryEnrollmentServerStateReasons = (String[]) primaryEnrollmentServerStateReasons;
            } else {
                throw FaultUtil.createInvalidType(
                        this.cNamePrimaryEnrollmentServerStateReasons,
                        String[].class,
                        "Invalid argument type for this member.");
            }

        }

        /** 
         * Set the value for member "secondaryEnrollmentServerStateReasons".
         * @param dataObject
         * @param secondaryEnrollmentServerStateReasons
         */
        public void setSecondaryEnrollmentServerStateReasons(CertificateServerHealthData dataObject, Object secondaryEnrollmentServerStateReasons) {
            // Secondary counterpart with the same type handling: null clears, List is converted,
            // String[] is stored by reference, anything else faults.
            if (secondaryEnrollmentServerStateReasons == null) {
                dataObject.secondaryEnrollmentServerStateReasons = null;
            } else if(secondaryEnrollmentServerStateReasons instanceof List) {
                setSecondaryEnrollmentServerStateReasons(dataObject, (List<String>) secondaryEnrollmentServerStateReasons);
            } else if(secondaryEnrollmentServerStateReasons instanceof String[]) {
                dataObject.secondaryEnrollmentServerStateReasons = (String[]) secondaryEnrollmentServerStateReasons;
            } else {
                throw FaultUtil.createInvalidType(
                        this.cNameSecondaryEnrollmentServerStateReasons,
                        String[].class,
                        "Invalid argument type for this member.");
            }

        }

        /** 
         * Set the value for member "primaryEnrollmentServerStateReasons".
         * @param dataObject
         * @param primaryEnrollmentServerStateReasons
         */
        public void setPrimaryEnrollmentServerStateReasons(CertificateServerHealthData dataObject, List<String> primaryEnrollmentServerStateReasons) {

            // Converts the list into a new array in iteration order. A null or empty list leaves
            // the member null, never a zero-length array.
            if ((primaryEnrollmentServerStateReasons == null) ||
                    primaryEnrollmentServerStateReasons.isEmpty()) {
                dataObject.primaryEnrollmentServerStateReasons = null;
            } else {
                dataObject.primaryEnrollmentServerStateReasons = new String[primaryEnrollmentServerStateReasons.size()];
                int i = 0;
                for (String n : primaryEnrollmentServerStateReasons) {
                    dataObject.primaryEnrollmentServerStateReasons[i++] = n;
                }
            }
        }

        /** 
         * Set the value for member "secondaryEnrollmentServerStateReasons".
         * @param dataObject
         * @param secondaryEnrollmentServerStateReasons
         */
        public void setSecondaryEnrollmentServerStateReasons(CertificateServerHealthData dataObject, List<String> secondaryEnrollmentServerStateReasons) {

            // Same conversion for the secondary member; for a one-element list ["X"] the stored
            // array has length 1.
            if ((secondaryEnrollmentServerStateReasons == null) ||
                    secondaryEnrollmentServerStateReasons.isEmpty()) {
                dataObject.secondaryEnrollmentServerStateReasons = null;
            } else {
                dataObject.secondaryEnrollmentServerStateReasons = new String[secondaryEnrollmentServerStateReasons.size()];
                int i = 0;
                for (String n : secondaryEnrollmentServerStateReasons) {
                    dataObject.secondaryEnrollmentServerStateReasons[i++] = n;
                }
            }
        }

        /**
         * Exact-name dispatch over the four members. Names that match none of them raise a fault
         * only in strict mode and are otherwise dropped without effect.
         */
        public void setMember(CertificateServerHealthData dataObject, String memberName, Object value, boolean strict) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(cNameName)) {
                this.setName(dataObject, value);
            } else if (memberName.equals(cNameState)) {
                this.setState(dataObject, value);
            } else if (memberName.equals(cNamePrimaryEnrollmentServerStateReasons)) {
                this.setPrimaryEnrollmentServerStateReasons(dataObject, value);
            } else if (memberName.equals(cNameSecondaryEnrollmentServerStateReasons)) {
                this.setSecondaryEnrollmentServerStateReasons(dataObject, value);
            } else if (strict) {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * The wildcard entry type is enough because only getKey and getValue are used. All entries
         * are set before validate runs, so the final state is checked once.
         */
        public void update(CertificateServerHealthData dataObject, Map<String, Object> entries) {
            for (Entry<String, ?> entry : entries.entrySet()) {
                this.setMember(dataObject, entry.getKey(), entry.getValue(), true);
            }
            this.validate(dataObject);
        }

        @Override
        public Class<CertificateServerHealthData> getDataObjectClass() {
            return CertificateServerHealthData.class;
        }

        @Override
        public CertificateServerHealthData create() {
            return new CertificateServerHealthData();
        }

        @Override
        public void read(CertificateServerHealthData dataObject, DALEntityDefinition defn, DALPartialObject partialObject) {
            // Lenient load from the partial object; attributes outside these four paths are
            // ignored, and no validation follows.
            for (Entry<String, Object> entry : (Set<Entry<String, Object>>) (Set) defn.entrySet(partialObject)) {
                this.setMember(dataObject, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(CertificateServerHealthData dataObject, DALEntityDefinition defn, DALPartialObject partialObject) {
            // Writes only attributes declared by the definition. The reason arrays go out as lists
            // through the getters, so null arrays appear as empty lists.
            if (defn.getAttrDefn(this.cNameName) != null) {
                defn.setInPartialObject(partialObject, this.cNameName, dataObject.name);
            }
            if (defn.getAttrDefn(this.cNameState) != null) {
                defn.setInPartialObject(partialObject, this.cNameState, dataObject.state);
            }
            if (defn.getAttrDefn(this.cNamePrimaryEnrollmentServerStateReasons) != null) {
                defn.setInPartialObject(partialObject, this.cNamePrimaryEnrollmentServerStateReasons, this.getPrimaryEnrollmentServerStateReasons(dataObject));
            }
            if (defn.getAttrDefn(this.cNameSecondaryEnrollmentServerStateReasons) != null) {
                defn.setInPartialObject(partialObject, this.cNameSecondaryEnrollmentServerStateReasons, this.getSecondaryEnrollmentServerStateReasons(dataObject));
            }
        }

        @Override
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(cNameName)) {
                try {
                    return ((String)value);
                } catch(ClassCastException e) {
                   throw FaultUtil.createInvalidType(
                              memberName,
                              String.class,
                              "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameState)) {
                try {
                    return  ((String)value);
                } catch(ClassCastException e) {
                   throw FaultUtil.createInvalidType(
                              memberName,
                              String.class,
                              "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNamePrimaryEnrollmentServerStateReasons)) {
                List<String> list;
                if (value == null) {
                    return new ArrayList<String>();
                }
                try {
                    // A ClassCastException here means the value was not a String[]; it is turned
                    // into an invalid-type fault naming String[].
                    String[] i = (String[]) value;
                    list = new ArrayList<String>();
                    for (String ii : i) {
                        list.add(ii);
                    }
                    return list;
                } catch(ClassCastException e) {
                   throw FaultUtil.createInvalidType(
                              memberName,
                              String[].class,
                              "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameSecondaryEnrollmentServerStateReasons)) {
                List<String> list;
                if (value == null) {
                    return new ArrayList<String>();
                }
                try {
                    String[] i = (String[]) value;
                    list = new ArrayList<String>();
                    for (String ii : i) {
                        list.add(ii);
                    }
                    return list;
                } catch(ClassCastException e) {
                   throw FaultUtil.createInvalidType(
                              memberName,
                              String[].class,
                              "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String memberName) {
            if (memberName== null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(cNameName)) {
                return String.class;
            } else if (memberName.equals(cNameState)) {
                return String.class;
            } else if (memberName.equals(cNamePrimaryEnrollmentServerStateReasons)) {
                return String[].class;
            } else if (memberName.equals(cNameSecondaryEnrollmentServerStateReasons)) {
                return String[].class;
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        public void validate(CertificateServerHealthData dataObject) {
            // Uses CertificateServerState and CertificateServerStateReason rather than the
            // template sets. The accepted values can therefore differ from TemplateHealthDataUtil,
            // even though the object has the same shape.
            if (!CertificateSSOConnectorHealthConstants.CertificateServerState.contains(dataObject.state)) {
                throw FaultUtil.createInvalidArgument(
                           this.cNameState,
                           "Invalid value for member");
            }
            if (dataObject.primaryEnrollmentServerStateReasons != null) {
                for (int i = 0; i < dataObject.primaryEnrollmentServerStateReasons.length; i++) {
                    String v = dataObject.primaryEnrollmentServerStateReasons[i];
                    if (!CertificateSSOConnectorHealthConstants.CertificateServerStateReason.contains(v)) {
                        // The index goes into the fault path so the failing element can be
                        // identified. Iteration stops at the first rejected element, so at most
                        // one reason is reported per call.
                        throw FaultUtil.createInvalidArgument(
                                   this.cNamePrimaryEnrollmentServerStateReasons + "[" + i + "]",
                                  "Invalid value for member");
                    }
                }
            }
            if (dataObject.secondaryEnrollmentServerStateReasons != null) {
                for (int i = 0; i < dataObject.secondaryEnrollmentServerStateReasons.length; i++) {
                    String v = dataObject.secondaryEnrollmentServerStateReasons[i];
                    if (!CertificateSSOConnectorHealthConstants.CertificateServerStateReason.contains(v)) {
                        throw FaultUtil.createInvalidArgument(
                                   this.cNameSecondaryEnrollmentServerStateReasons + "[" + i + "]",
                                  "Invalid value for member");
                    }
                }
            }
        }

        @Override
        public List<ChangeDescription> diff(CertificateServerHealthData data1, CertificateServerHealthData data2) {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
            String v1, v2;
            v1 = (data1 == null) ? null : data1.name;
            v2 = (data2 == null) ? null : data2.name;
            if (!DiffUtil.equals(v1, v2)) {
                changes.add(new ChangeDescription(cNameName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
            }
            v1 = (data1 == null) ? null : data1.state;
            v2 = (data2 == null) ? null : data2.state;
            if (!DiffUtil.equals(v1, v2)) {
                changes.add(new ChangeDescription(cNameState, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
            }
            return changes;
        }
    }

    /** 
     * Server-side data structure util for DomainHealthData.
     */
    class DomainHealthDataUtil implements ServerUtil<DomainHealthData> {

        /**
         * Empty or dot-terminated. When used under ConnectorHealthDataUtil with no outer prefix,
         * this is "domainHealth.".
         */
        private final String prefix;
        private final String cNameDomain;
        private final String cNameDnsName;
        private final String cNameState;
        private final String cNamePrimaryEnrollmentServerStateReasons;
        private final String cNameSecondaryEnrollmentServerStateReasons;
        /**
         * Path of the optional refId member. Unlike domain, dnsName and state, its setter accepts
         * null.
         */
        private final String cNameRefId;

        public DomainHealthDataUtil() {
            this(null);
        }

        /**
         * Builds six member paths. With the prefix "domainHealth", the domain-id key becomes
         * "domainHealth.domain" and the reasons keys become
         * "domainHealth.primaryEnrollmentServerStateReasons" and
         * "domainHealth.secondaryEnrollmentServerStateReasons".
         */
        public DomainHealthDataUtil(String prefix) {
          if (prefix == null) {
            this.prefix = "";
          } else {
            this.prefix = prefix + ".";
          }
          this.cNameDomain = this.prefix + "domain";
          this.cNameDnsName = this.prefix + "dnsName";
          this.cNameState = this.prefix + "state";
          this.cNamePrimaryEnrollmentServerStateReasons =
              this.prefix + "primaryEnrollmentServerStateReasons";
          this.cNameSecondaryEnrollmentServerStateReasons =
              this.prefix + "secondaryEnrollmentServerStateReasons";
          this.cNameRefId = this.prefix + "refId";
        }

        /**
         * Get the value prefix for this object.
         * @return prefix path
         */
        public String getPrefix() {
            // Returns the dot-terminated prefix, or the empty string for a root-level util.
            return prefix;
        }

        /** 
         * Get the value for property "primaryEnrollmentServerStateReasons".
         * @param dataObject
         * @return The property value
         */
        @SuppressWarnings("unchecked")
        public List<String> getPrimaryEnrollmentServerStateReasons(DomainHealthData dataObject) {
            // New list copied from the primary reasons array, or an empty list when the array is
            // null. Used by write so the partial object receives a List.
            List<String> list;
            if (dataObject.primaryEnrollmentServerStateReasons == null) {
                return new ArrayList<String>();
            }
            list = new ArrayList<String>();
            for (String i : dataObject.primaryEnrollmentServerStateReasons) {
                list.add(i);
            }
            return list;
        }

        /** 
         * Get the value for property "secondaryEnrollmentServerStateReasons".
         * @param dataObject
         * @return The property value
         */
        @SuppressWarnings("unchecked")
        public List<String> getSecondaryEnrollmentServerStateReasons(DomainHealthData dataObject) {
            // New list copied from the secondary reasons array, or an empty list when it is null.
            List<String> list;
            if (dataObject.secondaryEnrollmentServerStateReasons == null) {
                return new ArrayList<String>();
            }
            list = new ArrayList<String>();
            for (String i : dataObject.secondaryEnrollmentServerStateReasons) {
                list.add(i);
            }
            return list;
        }


        /** 
         * Set the value for member "domain".
         * @param dataObject
         * @param domain
         */
        public void setDomain(DomainHealthData dataObject, Object domain) {
            // Required member whose value must be an ADDomainId instance; null and other types
            // raise faults naming the domain path.
            ADDomainId n;
            if (domain == null) {
                throw FaultUtil.createInvalidArgument(
                           this.cNameDomain, "A null value is invalid.");
            }
            if (domain instanceof ADDomainId) {
                n = (ADDomainId) domain;
            } else {
               throw FaultUtil.createInvalidType(
                          this.cNameDomain,
                          ADDomainId.class,
                          "Invalid argument type for this member.");
            }
            dataObject.domain = n;
        }

        /** 
         * Set the value for member "dnsName".
         * @param dataObject
         * @param dnsName
         */
        public void setDnsName(DomainHealthData dataObject, Object dnsName) {
            // Required String member; null or non-String values raise faults before assignment.
            String n;
            if (dnsName == null) {
                throw FaultUtil.createInvalidArgument(
                           this.cNameDnsName, "A null value is invalid.");
            }
            if (dnsName instanceof String) {
                n = (String) dnsName;
            } else {
               throw FaultUtil.createInvalidType(
                          this.cNameDnsName,
                          String.class,
                          "Invalid argument type for this member.");
            }
            dataObject.dnsName = n;
        }

        /** 
         * Set the value for member "state".
         * @param dataObject
         * @param state
         */
        public void setState(DomainHealthData dataObject, Object state) {
            // Required String; its membership in DomainState is checked only in validate.
            String n;
            if (state == null) {
                throw FaultUtil.createInvalidArgument(
                           this.cNameState, "A null value is invalid.");
            }
            if (state instanceof String) {
                n = (String) state;
            } else {
               throw FaultUtil.createInvalidType(
                          this.cNameState,
                          String.class,
                          "Invalid argument type for this member.");
            }
            dataObject.state = n;
        }

        /** 
         * Set the value for member "primaryEnrollmentServerStateReasons".
         * @param dataObject
         * @param primaryEnrollmentServerStateReasons
         */
        public void setPrimaryEnrollmentServerStateReasons(DomainHealthData dataObject, Object primaryEnrollmentServerStateReasons) {
            // Null clears the member. A List goes through the overload, where an empty list also
            // yields null. A String[] is stored by reference. Other types raise an invalid-type
            // fault naming String[].
            if (primaryEnrollmentServerStateReasons == null) {
                dataObject.primaryEnrollmentServerStateReasons = null;
            } else if(primaryEnrollmentServerStateReasons instanceof List) {
                setPrimaryEnrollmentServerStateReasons(dataObject, (List<String>) primaryEnrollmentServerStateReasons);
            } else if(primaryEnrollmentServerStateReasons instanceof String[]) {
                dataObject.primaryEnrollmentServerStateReasons = (String[]) primaryEnrollmentServerStateReasons;
            } else {
                throw FaultUtil.createInvalidType(
                        this.cNamePrimaryEnrollmentServerStateReasons,
                        String[].class,
                        "Invalid argument type for this member.");
            }

        }

        /** 
         * Set the value for member "secondaryEnrollmentServerStateReasons".
         * @param dataObject
         * @param secondaryEnrollmentServerStateReasons
         */
        public void setSecondaryEnrollmentServerStateReasons(DomainHealthData dataObject, Object secondaryEnrollmentServerStateReasons) {
            // Secondary reasons setter with the same four-way type handling as the primary one.
            if (secondaryEnrollmentServerStateReasons == null) {
                dataObject.secondaryEnrollmentServerStateReasons = null;
            } else if(secondaryEnrollmentServerStateReasons instanceof List) {
                setSecondaryEnrollmentServerStateReasons(dataObject, (List<String>) secondaryEnrollmentServerStateReasons);
            } else if(secondaryEnrollmentServerStateReasons instanceof String[]) {
                dataObject.secondaryEnrollmentServerStateReasons = (String[]) secondaryEnrollmentServerStateReasons;
            } else {
                throw FaultUtil.createInvalidType(
                        this.cNameSecondaryEnrollmentServerStateReasons,
                        String[].class,
                        "Invalid argument type for this member.");
            }

        }

        /** 
         * Set the value for member "refId".
         * @param dataObject
         * @param refId
         */
        public void setRefId(DomainHealthData dataObject, Object refId) {
            // Optional member: null clears the stored refId instead of faulting, while a
            // non-String still raises an invalid-type fault.
            if (refId == null) {
                dataObject.refId = null;
            } else {
                String n;
                if (refId instanceof String) {
                    n = (String) refId;
                } else {
                   throw FaultUtil.createInvalidType(
                              this.cNameRefId,
                              String.class,
                              "Invalid argument type for this member.");
                }
                dataObject.refId = n;
            }
        }

        /** 
         * Set the value for member "primaryEnrollmentServerStateReasons".
         * @param dataObject
         * @param primaryEnrollmentServerStateReasons
         */
        public void setPrimaryEnrollmentServerStateReasons(DomainHealthData dataObject, List<String> primaryEnrollmentServerStateReasons) {

            // A null or empty list stores null; otherwise a new array is filled in list order.
            if ((primaryEnrollmentServerStateReasons == null) ||
                    primaryEnrollmentServerStateReasons.isEmpty()) {
                dataObject.primaryEnrollmentServerStateReasons = null;
            } else {
                dataObject.primaryEnrollmentServerStateReasons = new String[primaryEnrollmentServerStateReasons.size()];
                int i = 0;
                for (String n : primaryEnrollmentServerStateReasons) {
                    dataObject.primaryEnrollmentServerStateReasons[i++] = n;
                }
            }
        }

        /** 
         * Set the value for member "secondaryEnrollmentServerStateReasons".
         * @param dataObject
         * @param secondaryEnrollmentServerStateReasons
         */
        public void setSecondaryEnrollmentServerStateReasons(DomainHealthData dataObject, List<String> secondaryEnrollmentServerStateReasons) {

            // Same null-or-empty collapse and ordered copy for the secondary reasons.
            if ((secondaryEnrollmentServerStateReasons == null) ||
                    secondaryEnrollmentServerStateReasons.isEmpty()) {
                dataObject.secondaryEnrollmentServerStateReasons = null;
            } else {
                dataObject.secondaryEnrollmentServerStateReasons = new String[secondaryEnrollmentServerStateReasons.size()];
                int i = 0;
                for (String n : secondaryEnrollmentServerStateReasons) {
                    dataObject.secondaryEnrollmentServerStateReasons[i++] = n;
                }
            }
        }

        /**
         * Exact-name dispatch over six members. Unmatched names fault only when strict is true,
         * which is how read can pass through unrelated attributes.
         */
        public void setMember(DomainHealthData dataObject, String memberName, Object value, boolean strict) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(cNameDomain)) {
                this.setDomain(dataObject, value);
            } else if (memberName.equals(cNameDnsName)) {
                this.setDnsName(dataObject, value);
            } else if (memberName.equals(cNameState)) {
                this.setState(dataObject, value);
            } else if (memberName.equals(cNamePrimaryEnrollmentServerStateReasons)) {
                this.setPrimaryEnrollmentServerStateReasons(dataObject, value);
            } else if (memberName.equals(cNameSecondaryEnrollmentServerStateReasons)) {
                this.setSecondaryEnrollmentServerStateReasons(dataObject, value);
            } else if (memberName.equals(cNameRefId)) {
                this.setRefId(dataObject, value);
            } else if (strict) {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Strictly applies each entry and then validates the whole object once, so a state and its
         * reasons can be supplied together in one map.
         */
        public void update(DomainHealthData dataObject, Map<String, Object> entries) {
            for (Entry<String, Object> entry : entries.entrySet()) {
                this.setMember(dataObject, entry.getKey(), entry.getValue(), true);
            }
            this.validate(dataObject);
        }

        @Override
        public Class<DomainHealthData> getDataObjectClass() {
            return DomainHealthData.class;
        }

        @Override
        public DomainHealthData create() {
            return new DomainHealthData();
        }

        @Override
        public void read(DomainHealthData dataObject, DALEntityDefinition defn, DALPartialObject partialObject) {
            // Lenient load of every attribute in the partial object, without validation
            // afterwards.
            for (Entry<String, Object> entry : (Set<Entry<String, Object>>) (Set) defn.entrySet(partialObject)) {
                this.setMember(dataObject, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(DomainHealthData dataObject, DALEntityDefinition defn, DALPartialObject partialObject) {
            // Writes each member whose path the definition declares. The domain id goes out as the
            // ADDomainId object itself, and refId is included. The reason arrays are written as
            // lists through the getters.
            if (defn.getAttrDefn(this.cNameDomain) != null) {
                defn.setInPartialObject(partialObject, this.cNameDomain, dataObject.domain);
            }
            if (defn.getAttrDefn(this.cNameDnsName) != null) {
                defn.setInPartialObject(partialObject, this.cNameDnsName, dataObject.dnsName);
            }
            if (defn.getAttrDefn(this.cNameState) != null) {
                defn.setInPartialObject(partialObject, this.cNameState, dataObject.state);
            }
            if (defn.getAttrDefn(this.cNamePrimaryEnrollmentServerStateReasons) != null) {
                defn.setInPartialObject(partialObject, this.cNamePrimaryEnrollmentServerStateReasons, this.getPrimaryEnrollmentServerStateReasons(dataObject));
            }
            if (defn.getAttrDefn(this.cNameSecondaryEnrollmentServerStateReasons) != null) {
                defn.setInPartialObject(partialObject, this.cNameSecondaryEnrollmentServerStateReasons, this.getSecondaryEnrollmentServerStateReasons(dataObject));
            }
            if (defn.getAttrDefn(this.cNameRefId) != null) {
                defn.setInPartialObject(partialObject, this.cNameRefId, dataObject.refId);
            }
        }

        @Override
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(cNameDomain)) {
                try {
                    // Casting null succeeds, so a null domain value is returned as null instead of
                    // raising a fault.
                    return (ADDomainId) value;
                } catch(ClassCastException e) {
                   throw FaultUtil.createInvalidType(
                              memberName,
                              ADDomainId.class,
                              "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameDnsName)) {
                try {
                    return  ((String)value);
                } catch(ClassCastException e) {
                   throw FaultUtil.createInvalidType(
                              memberName,
                              String.class,
                              "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameState)) {
                try {
                    return  ((String)value);
                } catch(ClassCastException e) {
                   throw FaultUtil.createInvalidType(
                              memberName,
                              String.class,
                              "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNamePrimaryEnrollmentServerStateReasons)) {
                List<String> list;
                if (value == null) {
                    return new ArrayList<String>();
                }
                try {
                    // A String[] is copied element by element into a new List, which is the form
                    // this method returns for array members.
                    String[] i = (String[]) value;
                    list = new ArrayList<String>();
                    for (String ii : i) {
                        list.add(ii);
                    }
                    return list;
                } catch(ClassCastException e) {
                   throw FaultUtil.createInvalidType(
                              memberName,
                              String[].class,
                              "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameSecondaryEnrollmentServerStateReasons)) {
                List<String> list;
                if (value == null) {
                    return new ArrayList<String>();
                }
                try {
                    String[] i = (String[]) value;
                    list = new ArrayList<String>();
                    for (String ii : i) {
                        list.add(ii);
                    }
                    return list;
                } catch(ClassCastException e) {
                   throw FaultUtil.createInvalidType(
                              memberName,
                              String[].class,
                              "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameRefId)) {
                // refId queries accept a String or null and return it unchanged.
                try {
                    return  ((String)value);
                } catch(ClassCastException e) {
                   throw FaultUtil.createInvalidType(
                              memberName,
                              String.class,
                              "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String memberName) {
            if (memberName== null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(cNameDomain)) {
                return ADDomainId.class;
            } else if (memberName.equals(cNameDnsName)) {
                return String.class;
            } else if (memberName.equals(cNameState)) {
                return String.class;
            } else if (memberName.equals(cNamePrimaryEnrollmentServerStateReasons)) {
                return String[].class;
            } else if (memberName.equals(cNameSecondaryEnrollmentServerStateReasons)) {
                return String[].class;
            } else if (memberName.equals(cNameRefId)) {
                return String.class;
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Checks state against DomainState and each reason against DomainStateReason. domain,
         * dnsName and refId are not checked here. Null reason arrays are skipped.
         */
        public void validate(DomainHealthData dataObject) {
            if (!CertificateSSOConnectorHealthConstants.DomainState.contains(dataObject.state)) {
                throw FaultUtil.createInvalidArgument(
                           this.cNameState,
                           "Invalid value for member");
            }
            if (dataObject.primaryEnrollmentServerStateReasons != null) {
                for (int i = 0; i < dataObject.primaryEnrollmentServerStateReasons.length; i++) {
                    String v = dataObject.primaryEnrollmentServerStateReasons[i];
                    if (!CertificateSSOConnectorHealthConstants.DomainStateReason.contains(v)) {
                        // The fault path includes the index, for example
                        // "domainHealth.secondaryEnrollmentServerStateReasons[0]" for the first
                        // secondary element under the "domainHealth" prefix.
                        throw FaultUtil.createInvalidArgument(
                                   this.cNamePrimaryEnrollmentServerStateReasons + "[" + i + "]",
                                  "Invalid value for member");
                    }
                }
            }
            if (dataObject.secondaryEnrollmentServerStateReasons != null) {
                for (int i = 0; i < dataObject.secondaryEnrollmentServerStateReasons.length; i++) {
                    String v = dataObject.secondaryEnrollmentServerStateReasons[i];
                    if (!CertificateSSOConnectorHealthConstants.DomainStateReason.contains(v)) {
                        throw FaultUtil.createInvalidArgument(
                                   this.cNameSecondaryEnrollmentServerStateReasons + "[" + i + "]",
                                  "Invalid value for member");
                    }
                }
            }
        }

        @Override
        public List<ChangeDescription> diff(DomainHealthData data1, DomainHealthData data2) {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
            ADDomainId v1, v2;
            // If data2 is null, v2 is null and any non-null stored domain in data1 counts as a
            // change when DiffUtil.equals reports a difference.
            v1 = (data1 == null) ? null : data1.domain;
            v2 = (data2 == null) ? null : data2.domain;
            if (!DiffUtil.equals(v1, v2)) {
                changes.add(new ChangeDescription(cNameDomain, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
            }
            String v3, v4;
            v3 = (data1 == null) ? null : data1.dnsName;
            v4 = (data2 == null) ? null : data2.dnsName;
            if (!DiffUtil.equals(v3, v4)) {
                changes.add(new ChangeDescription(cNameDnsName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v3), DiffUtil.objectToString(v4)));
            }
            String v5, v6;
            v5 = (data1 == null) ? null : data1.state;
            v6 = (data2 == null) ? null : data2.state;
            if (!DiffUtil.equals(v5, v6)) {
                changes.add(new ChangeDescription(cNameState, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v5), DiffUtil.objectToString(v6)));
            }
            String v7, v8;
            v7 = (data1 == null) ? null : data1.refId;
            v8 = (data2 == null) ? null : data2.refId;
            if (!DiffUtil.equals(v7, v8)) {
                changes.add(new ChangeDescription(cNameRefId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v7), DiffUtil.objectToString(v8)));
            }
            return changes;
        }
    }

    /** 
     * Server-side data structure util for EnrollmentServerHealthData.
     */
    class EnrollmentServerHealthDataUtil implements ServerUtil<EnrollmentServerHealthData> {

        /**
         * Empty or dot-terminated. Under ConnectorHealthDataUtil two instances exist, one for the
         * primary and one for the secondary enrollment-server path.
         */
        private final String prefix;
        private final String cNameEnrollmentServer;
        private final String cNameDnsName;
        private final String cNameState;
        private final String cNameStateReasons;

        public EnrollmentServerHealthDataUtil() {
            this(null);
        }

        /**
         * Builds four member paths. With the prefix "primaryEnrollmentServerHealth", the state key
         * becomes "primaryEnrollmentServerHealth.state", so the two instances inside a connector
         * never share keys.
         */
        public EnrollmentServerHealthDataUtil(String prefix) {
          if (prefix == null) {
            this.prefix = "";
          } else {
            this.prefix = prefix + ".";
          }
          this.cNameEnrollmentServer = this.prefix + "enrollmentServer";
          this.cNameDnsName = this.prefix + "dnsName";
          this.cNameState = this.prefix + "state";
          this.cNameStateReasons = this.prefix + "stateReasons";
        }

        /**
         * Get the value prefix for this object.
         * @return prefix path
         */
        public String getPrefix() {
            // Prefix used by ConnectorHealthDataUtil to decide which of its two enrollment-server
            // utils owns a path.
            return prefix;
        }

        /** 
         * Get the value for property "stateReasons".
         * @param dataObject
         * @return The property value
         */
        @SuppressWarnings("unchecked")
        public List<String> getStateReasons(EnrollmentServerHealthData dataObject) {
            // New list copied from stateReasons, or an empty list when the array is null.
            List<String> list;
            if (dataObject.stateReasons == null) {
                return new ArrayList<String>();
            }
            list = new ArrayList<String>();
            for (String i : dataObject.stateReasons) {
                list.add(i);
            }
            return list;
        }


        /** 
         * Set the value for member "enrollmentServer".
         * @param dataObject
         * @param enrollmentServer
         */
        public void setEnrollmentServer(EnrollmentServerHealthData dataObject, Object enrollmentServer) {
            // Required; the value must be a CertificateSSOEnrollmentServerId, otherwise an
            // invalid-argument or invalid-type fault names this path.
            CertificateSSOEnrollmentServerId n;
            if (enrollmentServer == null) {
                throw FaultUtil.createInvalidArgument(
                           this.cNameEnrollmentServer, "A null value is invalid.");
            }
            if (enrollmentServer instanceof CertificateSSOEnrollmentServerId) {
                n = (CertificateSSOEnrollmentServerId) enrollmentServer;
            } else {
               throw FaultUtil.createInvalidType(
                          this.cNameEnrollmentServer,
                          CertificateSSOEnrollmentServerId.class,
                          "Invalid argument type for this member.");
            }
            dataObject.enrollmentServer = n;
        }

        /** 
         * Set the value for member "dnsName".
         * @param dataObject
         * @param dnsName
         */
        public void setDnsName(EnrollmentServerHealthData dataObject, Object dnsName) {
            // Required String member; null and non-String values raise faults naming the dnsName
            // path.
            String n;
            if (dnsName == null) {
                throw FaultUtil.createInvalidArgument(
                           this.cNameDnsName, "A null value is invalid.");
            }
            if (dnsName instanceof String) {
                n = (String) dnsName;
            } else {
               throw FaultUtil.createInvalidType(
                          this.cNameDnsName,
                          String.class,
                          "Invalid argument type for this member.");
            }
            dataObject.dnsName = n;
        }

        /** 
         * Set the value for member "state".
         * @param dataObject
         * @param state
         */
        public void setState(EnrollmentServerHealthData dataObject, Object state) {
            // Required String; EnrollmentServerState membership is checked only in validate.
            String n;
            if (state == null) {
                throw FaultUtil.createInvalidArgument(
                           this.cNameState, "A null value is invalid.");
            }
            if (state instanceof String) {
                n = (String) state;
            } else {
               throw FaultUtil.createInvalidType(
                          this.cNameState,
                          String.class,
                          "Invalid argument type for this member.");
            }
            dataObject.state = n;
        }

        /** 
         * Set the value for member "stateReasons".
         * @param dataObject
         * @param stateReasons
         */
        public void setStateReasons(EnrollmentServerHealthData dataObject, Object stateReasons) {
            // This type has a single reasons member rather than a primary/secondary pair. Null
            // clears it, a List is converted, a String[] is stored by reference, and other types
            // fault.
            if (stateReasons == null) {
                dataObject.stateReasons = null;
            } else if(stateReasons instanceof List) {
                setStateReasons(dataObject, (List<String>) stateReasons);
            } else if(stateReasons instanceof String[]) {
                dataObject.stateReasons = (String[]) stateReasons;
            } else {
                throw FaultUtil.createInvalidType(
                        this.cNameStateReasons,
                        String[].class,
                        "Invalid argument type for this member.");
            }

        }

        /** 
         * Set the value for member "stateReasons".
         * @param dataObject
         * @param stateReasons
         */
        public void setStateReasons(EnrollmentServerHealthData dataObject, List<String> stateReasons) {

            // Null or empty list gives a null array; otherwise the elements are copied in order
            // into a new array of the list's size.
            if ((stateReasons == null) ||
                    stateReasons.isEmpty()) {
                dataObject.stateReasons = null;
            } else {
                dataObject.stateReasons = new String[stateReasons.size()];
                int i = 0;
                for (String n : stateReasons) {
                    dataObject.stateReasons[i++] = n;
                }
            }
        }

        /**
         * Exact-name dispatch over four members. It receives full prefixed paths from
         * ConnectorHealthDataUtil, so for example "secondaryEnrollmentServerHealth.state" must
         * equal the cNameState of the secondary instance.
         */
        public void setMember(EnrollmentServerHealthData dataObject, String memberName, Object value, boolean strict) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(cNameEnrollmentServer)) {
                this.setEnrollmentServer(dataObject, value);
            } else if (memberName.equals(cNameDnsName)) {
                this.setDnsName(dataObject, value);
            } else if (memberName.equals(cNameState)) {
                this.setState(dataObject, value);
            } else if (memberName.equals(cNameStateReasons)) {
                this.setStateReasons(dataObject, value);
            } else if (strict) {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Sets every entry strictly and only then validates once.
         */
        public void update(EnrollmentServerHealthData dataObject, Map<String, Object> entries) {
            for (Entry<String, Object> entry : entries.entrySet()) {
                this.setMember(dataObject, entry.getKey(), entry.getValue(), true);
            }
            this.validate(dataObject);
        }

        @Override
        public Class<EnrollmentServerHealthData> getDataObjectClass() {
            return EnrollmentServerHealthData.class;
        }

        @Override
        public EnrollmentServerHealthData create() {
            return new EnrollmentServerHealthData();
        }

        @Override
        public void read(EnrollmentServerHealthData dataObject, DALEntityDefinition defn, DALPartialObject partialObject) {
            // Lenient load from the partial object; attributes not named by this util's paths are
            // ignored.
            for (Entry<String, Object> entry : (Set<Entry<String, Object>>) (Set) defn.entrySet(partialObject)) {
                this.setMember(dataObject, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(EnrollmentServerHealthData dataObject, DALEntityDefinition defn, DALPartialObject partialObject) {
            // Writes the four members if the definition declares their paths. stateReasons goes
            // out as a list, so a null array becomes an empty list.
            if (defn.getAttrDefn(this.cNameEnrollmentServer) != null) {
                defn.setInPartialObject(partialObject, this.cNameEnrollmentServer, dataObject.enrollmentServer);
            }
            if (defn.getAttrDefn(this.cNameDnsName) != null) {
                defn.setInPartialObject(partialObject, this.cNameDnsName, dataObject.dnsName);
            }
            if (defn.getAttrDefn(this.cNameState) != null) {
                defn.setInPartialObject(partialObject, this.cNameState, dataObject.state);
            }
            if (defn.getAttrDefn(this.cNameStateReasons) != null) {
                defn.setInPartialObject(partialObject, this.cNameStateReasons, this.getStateReasons(dataObject));
            }
        }

        @Override
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(cNameEnrollmentServer)) {
                try {
                    return (CertificateSSOEnrollmentServerId) value;
                } catch(ClassCastException e) {
                   throw FaultUtil.createInvalidType(
                              memberName,
                              CertificateSSOEnrollmentServerId.class,
                              "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameDnsName)) {
                try {
                    return  ((String)value);
                } catch(ClassCastException e) {
                   throw FaultUtil.createInvalidType(
                              memberName,
                              String.class,
                              "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameState)) {
                try {
                    return  ((String)value);
                } catch(ClassCastException e) {
                   throw FaultUtil.createInvalidType(
                              memberName,
                              String.class,
                              "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameStateReasons)) {
                List<String> list;
                if (value == null) {
                    return new ArrayList<String>();
                }
                try {
                    // Only an actual String[] passes this cast; any other array or collection type
                    // becomes an invalid-type fault.
                    String[] i = (String[]) value;
                    list = new ArrayList<String>();
                    for (String ii : i) {
                        list.add(ii);
                    }
                    return list;
                } catch(ClassCastException e) {
                   throw FaultUtil.createInvalidType(
                              memberName,
                              String[].class,
                              "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String memberName) {
            if (memberName== null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(cNameEnrollmentServer)) {
                return CertificateSSOEnrollmentServerId.class;
            } else if (memberName.equals(cNameDnsName)) {
                return String.class;
            } else if (memberName.equals(cNameState)) {
                return String.class;
            } else if (memberName.equals(cNameStateReasons)) {
                return String[].class;
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Checks state against EnrollmentServerState and each reason against
         * EnrollmentServerStateReason. A null reasons array is skipped. enrollmentServer and
         * dnsName are not checked.
         */
        public void validate(EnrollmentServerHealthData dataObject) {
            if (!CertificateSSOConnectorHealthConstants.EnrollmentServerState.contains(dataObject.state)) {
                throw FaultUtil.createInvalidArgument(
                           this.cNameState,
                           "Invalid value for member");
            }
            if (dataObject.stateReasons != null) {
                for (int i = 0; i < dataObject.stateReasons.length; i++) {
                    String v = dataObject.stateReasons[i];
                    if (!CertificateSSOConnectorHealthConstants.EnrollmentServerStateReason.contains(v)) {
                        throw FaultUtil.createInvalidArgument(
                                   this.cNameStateReasons + "[" + i + "]",
                                  "Invalid value for member");
                    }
                }
            }
        }

        @Override
        public List<ChangeDescription> diff(EnrollmentServerHealthData data1, EnrollmentServerHealthData data2) {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
            CertificateSSOEnrollmentServerId v1, v2;
            v1 = (data1 == null) ? null : data1.enrollmentServer;
            v2 = (data2 == null) ? null : data2.enrollmentServer;
            if (!DiffUtil.equals(v1, v2)) {
                changes.add(new ChangeDescription(cNameEnrollmentServer, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
            }
            String v3, v4;
            v3 = (data1 == null) ? null : data1.dnsName;
            v4 = (data2 == null) ? null : data2.dnsName;
            if (!DiffUtil.equals(v3, v4)) {
                changes.add(new ChangeDescription(cNameDnsName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v3), DiffUtil.objectToString(v4)));
            }
            String v5, v6;
            v5 = (data1 == null) ? null : data1.state;
            v6 = (data2 == null) ? null : data2.state;
            if (!DiffUtil.equals(v5, v6)) {
                changes.add(new ChangeDescription(cNameState, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v5), DiffUtil.objectToString(v6)));
            }
            return changes;
        }
    }

    /** 
     * Server-side data structure util for ConnectorHealthData.
     */
    class ConnectorHealthDataUtil implements ServerUtil<ConnectorHealthData> {

        /**
         * Empty or dot-terminated. Under CertificateSSOConnectorHealthInfoUtil this is "data.", so
         * every path handled here starts with "data.".
         */
        private final String prefix;
        private final String cNameOverallState;
        private final String cNamePrimaryEnrollmentServerHealth;
        private final String cNameSecondaryEnrollmentServerHealth;
        private final String cNameDomainHealth;
        private final String cNameTemplateHealth;
        private final String cNameCertificateServerHealths;
        /**
         * Child utils created once in the constructor with this object's member paths as their
         * prefixes. setMember, checkForQuery, getClass, write, validate and diff delegate nested
         * paths or nested objects to them.
         */
        private final EnrollmentServerHealthDataUtil primaryEnrollmentServerHealthUtil;
        private final EnrollmentServerHealthDataUtil secondaryEnrollmentServerHealthUtil;
        private final DomainHealthDataUtil domainHealthUtil;
        private final TemplateHealthDataUtil templateHealthUtil;

        public ConnectorHealthDataUtil() {
            this(null);
        }

        /**
         * Child prefixes are the parent's member paths. With the prefix "data", cNameDomainHealth
         * is "data.domainHealth", the domain util's prefix becomes "data.domainHealth.", and its
         * state path is "data.domainHealth.state". certificateServerHealths has no child util here
         * because it is handled as a whole array.
         */
        public ConnectorHealthDataUtil(String prefix) {
          if (prefix == null) {
            this.prefix = "";
          } else {
            this.prefix = prefix + ".";
          }
          this.cNameOverallState = this.prefix + "overallState";
          this.cNamePrimaryEnrollmentServerHealth = this.prefix + "primaryEnrollmentServerHealth";
          this.primaryEnrollmentServerHealthUtil
                  = new EnrollmentServerHealthDataUtil(this.cNamePrimaryEnrollmentServerHealth);
          this.cNameSecondaryEnrollmentServerHealth = this.prefix + "secondaryEnrollmentServerHealth";
          this.secondaryEnrollmentServerHealthUtil
                  = new EnrollmentServerHealthDataUtil(this.cNameSecondaryEnrollmentServerHealth);
          this.cNameDomainHealth = this.prefix + "domainHealth";
          this.domainHealthUtil = new DomainHealthDataUtil(this.cNameDomainHealth);
          this.cNameTemplateHealth = this.prefix + "templateHealth";
          this.templateHealthUtil = new TemplateHealthDataUtil(this.cNameTemplateHealth);
          this.cNameCertificateServerHealths = this.prefix + "certificateServerHealths";
        }

        /**
         * Get the value prefix for this object.
         * @return prefix path
         */
        public String getPrefix() {
            return prefix;
        }

        /** 
         * Get the value for property "certificateServerHealths".
         * @param dataObject
         * @return The property value
         */
        @SuppressWarnings("unchecked")
        public List<CertificateServerHealthData> getCertificateServerHealths(ConnectorHealthData dataObject) {
            // Copies the array into a new list of the same element objects; the elements
            // themselves are not copied. A null array gives an empty list.
            List<CertificateServerHealthData> list;
            if (dataObject.certificateServerHealths == null) {
                return new ArrayList<CertificateServerHealthData>();
            }
            list = new ArrayList<CertificateServerHealthData>();
            for (CertificateServerHealthData i : dataObject.certificateServerHealths) {
                list.add(i);
            }
            return list;
        }


        /** 
         * Set the value for member "overallState".
         * @param dataObject
         * @param overallState
         */
        public void setOverallState(ConnectorHealthData dataObject, Object overallState) {
            // Required String; its membership in OverallState is checked only in validate.
            String n;
            if (overallState == null) {
                throw FaultUtil.createInvalidArgument(
                           this.cNameOverallState, "A null value is invalid.");
            }
            if (overallState instanceof String) {
                n = (String) overallState;
            } else {
               throw FaultUtil.createInvalidType(
                          this.cNameOverallState,
                          String.class,
                          "Invalid argument type for this member.");
            }
            dataObject.overallState = n;
        }

        /** 
         * Set the value for member "primaryEnrollmentServerHealth".
         * @param dataObject
         * @param primaryEnrollmentServerHealth
         */
        public void setPrimaryEnrollmentServerHealth(ConnectorHealthData dataObject, Object primaryEnrollmentServerHealth) {
            // Required nested object. A whole EnrollmentServerHealthData replaces whatever was
            // there, including any object built up earlier from nested paths.
            EnrollmentServerHealthData n;
            if (primaryEnrollmentServerHealth == null) {
                throw FaultUtil.createInvalidArgument(
                           this.cNamePrimaryEnrollmentServerHealth, "A null value is invalid.");
            }
            if (primaryEnrollmentServerHealth instanceof EnrollmentServerHealthData) {
                n = (EnrollmentServerHealthData) primaryEnrollmentServerHealth;
            } else {
               throw FaultUtil.createInvalidType(
                          this.cNamePrimaryEnrollmentServerHealth,
                          EnrollmentServerHealthData.class,
                          "Invalid argument type for this member.");
            }
            dataObject.primaryEnrollmentServerHealth = n;
        }

        /** 
         * Set the value for member "secondaryEnrollmentServerHealth".
         * @param dataObject
         * @param secondaryEnrollmentServerHealth
         */
        public void setSecondaryEnrollmentServerHealth(ConnectorHealthData dataObject, Object secondaryEnrollmentServerHealth) {
            // Optional nested object: null clears it, unlike the primary, domain and template
            // members, which reject null.
            if (secondaryEnrollmentServerHealth == null) {
                dataObject.secondaryEnrollmentServerHealth = null;
            } else {
                EnrollmentServerHealthData n;
                if (secondaryEnrollmentServerHealth instanceof EnrollmentServerHealthData) {
                    n = (EnrollmentServerHealthData) secondaryEnrollmentServerHealth;
                } else {
                   throw FaultUtil.createInvalidType(
                              this.cNameSecondaryEnrollmentServerHealth,
                              EnrollmentServerHealthData.class,
                              "Invalid argument type for this member.");
                }
                dataObject.secondaryEnrollmentServerHealth = n;
            }
        }

        /** 
         * Set the value for member "domainHealth".
         * @param dataObject
         * @param domainHealth
         */
        public void setDomainHealth(ConnectorHealthData dataObject, Object domainHealth) {
            // Required nested object. The value must be a DomainHealthData; null raises an
            // invalid-argument fault.
            DomainHealthData n;
            if (domainHealth == null) {
                throw FaultUtil.createInvalidArgument(
                           this.cNameDomainHealth, "A null value is invalid.");
            }
            if (domainHealth instanceof DomainHealthData) {
                n = (DomainHealthData) domainHealth;
            } else {
               throw FaultUtil.createInvalidType(
                          this.cNameDomainHealth,
                          DomainHealthData.class,
                          "Invalid argument type for this member.");
            }
            dataObject.domainHealth = n;
        }

        /** 
         * Set the value for member "templateHealth".
         * @param dataObject
         * @param templateHealth
         */
        public void setTemplateHealth(ConnectorHealthData dataObject, Object templateHealth) {
            // Required nested object. The value must be a TemplateHealthData; null raises an
            // invalid-argument fault.
            TemplateHealthData n;
            if (templateHealth == null) {
                throw FaultUtil.createInvalidArgument(
                           this.cNameTemplateHealth, "A null value is invalid.");
            }
            if (templateHealth instanceof TemplateHealthData) {
                n = (TemplateHealthData) templateHealth;
            } else {
               throw FaultUtil.createInvalidType(
                          this.cNameTemplateHealth,
                          TemplateHealthData.class,
                          "Invalid argument type for this member.");
            }
            dataObject.templateHealth = n;
        }

        /** 
         * Set the value for member "certificateServerHealths".
         * @param dataObject
         * @param certificateServerHealths
         */
        public void setCertificateServerHealths(ConnectorHealthData dataObject, Object certificateServerHealths) {
            // Null raises a fault here, unlike the reason arrays in the other utils. An empty List
            // is still accepted and, through the List overload, leaves the member null. An array
            // of the element type is stored by reference.
            if (certificateServerHealths == null) {
                throw FaultUtil.createInvalidArgument(
                        this.cNameCertificateServerHealths, "A null value is invalid.");
            } else if(certificateServerHealths instanceof List) {
                setCertificateServerHealths(dataObject, (List<CertificateServerHealthData>) certificateServerHealths);
            } else if(certificateServerHealths instanceof CertificateServerHealthData[]) {
                dataObject.certificateServerHealths = (CertificateServerHealthData[]) certificateServerHealths;
            } else {
                throw FaultUtil.createInvalidType(
                        this.cNameCertificateServerHealths,
                        CertificateServerHealthData[].class,
                        "Invalid argument type for this member.");
            }

        }

        /** 
         * Set the value for member "certificateServerHealths".
         * @param dataObject
         * @param certificateServerHealths
         */
        public void setCertificateServerHealths(ConnectorHealthData dataObject, List<CertificateServerHealthData> certificateServerHealths) {

            // A null or empty list stores null; otherwise the element references are copied in
            // order into a new array.
            if ((certificateServerHealths == null) ||
                    certificateServerHealths.isEmpty()) {
                dataObject.certificateServerHealths = null;
            } else {
                dataObject.certificateServerHealths = new CertificateServerHealthData[certificateServerHealths.size()];
                int i = 0;
                for (CertificateServerHealthData n : certificateServerHealths) {
                    dataObject.certificateServerHealths[i++] = n;
                }
            }
        }

        /**
         * Tries the exact member name first, then the child prefix, for each nested member in
         * turn. An exact match such as "domainHealth" replaces the whole object. A path such as
         * "domainHealth.state" goes to the child util with the full path, so the child compares it
         * against its own prefixed keys.
         */
        public void setMember(ConnectorHealthData dataObject, String memberName, Object value, boolean strict) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(cNameOverallState)) {
                this.setOverallState(dataObject, value);
            } else if (memberName.equals(cNamePrimaryEnrollmentServerHealth)) {
                this.setPrimaryEnrollmentServerHealth(dataObject, value);
            } else if (memberName.startsWith(primaryEnrollmentServerHealthUtil.getPrefix())) {
                // The nested object is created on demand so nested paths can fill it one field at
                // a time, as read does with flattened attributes. It is created before the child
                // checks the name, so in lenient mode an unrecognised nested path still leaves an
                // empty nested object in place.
                if (dataObject.primaryEnrollmentServerHealth == null) {
                    dataObject.primaryEnrollmentServerHealth = new EnrollmentServerHealthData();
                }
                primaryEnrollmentServerHealthUtil.setMember(dataObject.primaryEnrollmentServerHealth, memberName, value, strict);
            } else if (memberName.equals(cNameSecondaryEnrollmentServerHealth)) {
                this.setSecondaryEnrollmentServerHealth(dataObject, value);
            } else if (memberName.startsWith(secondaryEnrollmentServerHealthUtil.getPrefix())) {
                if (dataObject.secondaryEnrollmentServerHealth == null) {
                    dataObject.secondaryEnrollmentServerHealth = new EnrollmentServerHealthData();
                }
                secondaryEnrollmentServerHealthUtil.setMember(dataObject.secondaryEnrollmentServerHealth, memberName, value, strict);
            } else if (memberName.equals(cNameDomainHealth)) {
                this.setDomainHealth(dataObject, value);
            } else if (memberName.startsWith(domainHealthUtil.getPrefix())) {
                if (dataObject.domainHealth == null) {
                    dataObject.domainHealth = new DomainHealthData();
                }
                domainHealthUtil.setMember(dataObject.domainHealth, memberName, value, strict);
            } else if (memberName.equals(cNameTemplateHealth)) {
                this.setTemplateHealth(dataObject, value);
            } else if (memberName.startsWith(templateHealthUtil.getPrefix())) {
                if (dataObject.templateHealth == null) {
                    dataObject.templateHealth = new TemplateHealthData();
                }
                templateHealthUtil.setMember(dataObject.templateHealth, memberName, value, strict);
            } else if (memberName.equals(cNameCertificateServerHealths)) {
                this.setCertificateServerHealths(dataObject, value);
            } else if (strict) {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Applies all entries strictly, including nested paths, and then runs validate, which also
         * validates nested objects that are present.
         */
        public void update(ConnectorHealthData dataObject, Map<String, Object> entries) {
            for (Entry<String, Object> entry : entries.entrySet()) {
                this.setMember(dataObject, entry.getKey(), entry.getValue(), true);
            }
            this.validate(dataObject);
        }

        @Override
        public Class<ConnectorHealthData> getDataObjectClass() {
            return ConnectorHealthData.class;
        }

        @Override
        public ConnectorHealthData create() {
            return new ConnectorHealthData();
        }

        @Override
        public void read(ConnectorHealthData dataObject, DALEntityDefinition defn, DALPartialObject partialObject) {
            // Lenient load. Attributes with child prefixes build up the nested objects through
            // setMember, and unrelated attributes are ignored.
            for (Entry<String, Object> entry : (Set<Entry<String, Object>>) (Set) defn.entrySet(partialObject)) {
                this.setMember(dataObject, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(ConnectorHealthData dataObject, DALEntityDefinition defn, DALPartialObject partialObject) {
            // Top-level scalars and the array are written when declared. Nested objects are handed
            // to their child utils, which add their own prefixed attributes to the same partial
            // object. A null nested object is skipped entirely, so none of its attributes are
            // written.
            if (defn.getAttrDefn(this.cNameOverallState) != null) {
                defn.setInPartialObject(partialObject, this.cNameOverallState, dataObject.overallState);
            }
            if (dataObject.primaryEnrollmentServerHealth != null) {
                this.primaryEnrollmentServerHealthUtil.write(dataObject.primaryEnrollmentServerHealth, defn, partialObject);
            }
            if (dataObject.secondaryEnrollmentServerHealth != null) {
                this.secondaryEnrollmentServerHealthUtil.write(dataObject.secondaryEnrollmentServerHealth, defn, partialObject);
            }
            if (dataObject.domainHealth != null) {
                this.domainHealthUtil.write(dataObject.domainHealth, defn, partialObject);
            }
            if (dataObject.templateHealth != null) {
                this.templateHealthUtil.write(dataObject.templateHealth, defn, partialObject);
            }
            if (defn.getAttrDefn(this.cNameCertificateServerHealths) != null) {
                // The array is written as a list of the element objects themselves, not flattened
                // into prefixed attributes.
                defn.setInPartialObject(partialObject, this.cNameCertificateServerHealths, this.getCertificateServerHealths(dataObject));
            }
        }

        @Override
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(cNameOverallState)) {
                try {
                    return  ((String)value);
                } catch(ClassCastException e) {
                   throw FaultUtil.createInvalidType(
                              memberName,
                              String.class,
                              "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNamePrimaryEnrollmentServerHealth)) {
                // Querying the complex member itself is refused; a caller must query a leaf such
                // as "primaryEnrollmentServerHealth.state" instead.
                throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
            } else if (memberName.startsWith(primaryEnrollmentServerHealthUtil.getPrefix())) {
                return primaryEnrollmentServerHealthUtil.checkForQuery(memberName, value);
            } else if (memberName.equals(cNameSecondaryEnrollmentServerHealth)) {
                throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
            } else if (memberName.startsWith(secondaryEnrollmentServerHealthUtil.getPrefix())) {
                return secondaryEnrollmentServerHealthUtil.checkForQuery(memberName, value);
            } else if (memberName.equals(cNameDomainHealth)) {
                throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
            } else if (memberName.startsWith(domainHealthUtil.getPrefix())) {
                return domainHealthUtil.checkForQuery(memberName, value);
            } else if (memberName.equals(cNameTemplateHealth)) {
                throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
            } else if (memberName.startsWith(templateHealthUtil.getPrefix())) {
                return templateHealthUtil.checkForQuery(memberName, value);
            } else if (memberName.equals(cNameCertificateServerHealths)) {
                // Converts the array value into a List, the form checkForQuery returns for array
                // members; null yields an empty list.
                List<CertificateServerHealthData> list;
                if (value == null) {
                    return new ArrayList<CertificateServerHealthData>();
                }
                try {
                    CertificateServerHealthData[] i = (CertificateServerHealthData[]) value;
                    list = new ArrayList<CertificateServerHealthData>();
                    for (CertificateServerHealthData ii : i) {
                        list.add(ii);
                    }
                    return list;
                } catch(ClassCastException e) {
                   throw FaultUtil.createInvalidType(
                              memberName,
                              CertificateServerHealthData[].class,
                              "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String memberName) {
            if (memberName== null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(cNameOverallState)) {
                return String.class;
            } else if (memberName.equals(cNamePrimaryEnrollmentServerHealth)) {
                return EnrollmentServerHealthData.class;
            } else if (memberName.startsWith(primaryEnrollmentServerHealthUtil.getPrefix())) {
                return primaryEnrollmentServerHealthUtil.getClass(memberName);
            } else if (memberName.equals(cNameSecondaryEnrollmentServerHealth)) {
                return EnrollmentServerHealthData.class;
            } else if (memberName.startsWith(secondaryEnrollmentServerHealthUtil.getPrefix())) {
                return secondaryEnrollmentServerHealthUtil.getClass(memberName);
            } else if (memberName.equals(cNameDomainHealth)) {
                return DomainHealthData.class;
            } else if (memberName.startsWith(domainHealthUtil.getPrefix())) {
                return domainHealthUtil.getClass(memberName);
            } else if (memberName.equals(cNameTemplateHealth)) {
                return TemplateHealthData.class;
            } else if (memberName.startsWith(templateHealthUtil.getPrefix())) {
                return templateHealthUtil.getClass(memberName);
            } else if (memberName.equals(cNameCertificateServerHealths)) {
                return CertificateServerHealthData[].class;
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Checks overallState against OverallState and then validates each nested object that is
         * present, so a missing optional or required nested object is not reported here.
         */
        public void validate(ConnectorHealthData dataObject) {
            if (!CertificateSSOConnectorHealthConstants.OverallState.contains(dataObject.overallState)) {
                throw FaultUtil.createInvalidArgument(
                           this.cNameOverallState,
                           "Invalid value for member");
            }
            if (dataObject.primaryEnrollmentServerHealth != null) {
                this.primaryEnrollmentServerHealthUtil.validate(dataObject.primaryEnrollmentServerHealth);
            }
            if (dataObject.secondaryEnrollmentServerHealth != null) {
                this.secondaryEnrollmentServerHealthUtil.validate(dataObject.secondaryEnrollmentServerHealth);
            }
            if (dataObject.domainHealth != null) {
                this.domainHealthUtil.validate(dataObject.domainHealth);
            }
            if (dataObject.templateHealth != null) {
                this.templateHealthUtil.validate(dataObject.templateHealth);
            }
            if (dataObject.certificateServerHealths != null) {
                for (int i = 0; i < dataObject.certificateServerHealths.length; i++) {
                    // A new util is built for each element so that faults carry the index. With no
                    // outer prefix, element 2 is checked with the prefix
                    // "certificateServerHealths[2]", so a bad state is reported as
                    // "certificateServerHealths[2].state".
                    CertificateServerHealthDataUtil v
                            = new CertificateServerHealthDataUtil(this.cNameCertificateServerHealths + "[" + i + "]");
                    v.validate(dataObject.certificateServerHealths[i]);
                }
            }
        }

        @Override
        public List<ChangeDescription> diff(ConnectorHealthData data1, ConnectorHealthData data2) {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
            String v1, v2;
            v1 = (data1 == null) ? null : data1.overallState;
            v2 = (data2 == null) ? null : data2.overallState;
            if (!DiffUtil.equals(v1, v2)) {
                changes.add(new ChangeDescription(cNameOverallState, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
            }
            EnrollmentServerHealthData v3, v4;
            v3 = (data1 == null) ? null : data1.primaryEnrollmentServerHealth;
            v4 = (data2 == null) ? null : data2.primaryEnrollmentServerHealth;
            // A null nested object on either side is passed straight to the child diff, which
            // treats that side as having all-null fields.
            changes.addAll(this.primaryEnrollmentServerHealthUtil.diff(v3, v4));
            EnrollmentServerHealthData v5, v6;
            v5 = (data1 == null) ? null : data1.secondaryEnrollmentServerHealth;
            v6 = (data2 == null) ? null : data2.secondaryEnrollmentServerHealth;
            changes.addAll(this.secondaryEnrollmentServerHealthUtil.diff(v5, v6));
            DomainHealthData v7, v8;
            v7 = (data1 == null) ? null : data1.domainHealth;
            v8 = (data2 == null) ? null : data2.domainHealth;
            changes.addAll(this.domainHealthUtil.diff(v7, v8));
            TemplateHealthData v9, v10;
            v9 = (data1 == null) ? null : data1.templateHealth;
            v10 = (data2 == null) ? null : data2.templateHealth;
            changes.addAll(this.templateHealthUtil.diff(v9, v10));
            return changes;
        }
    }

    /** 
     * Server-side data structure util for CertificateSSOConnectorHealthInfo.
     */
    class CertificateSSOConnectorHealthInfoUtil implements ServerUtil<CertificateSSOConnectorHealthInfo> {

        /**
         * Empty or dot-terminated; each member path below starts with it.
         */
        private final String prefix;
        private final String cNameId;
        private final String cNameDisplayName;
        private final String cNameEnabled;
        private final String cNameData;
        private final String cNameRefId;
        /**
         * Child util built with the "data" path as its prefix, so every connector health path is
         * nested under "data.".
         */
        private final ConnectorHealthDataUtil dataUtil;

        public CertificateSSOConnectorHealthInfoUtil() {
            this(null);
        }

        /**
         * With no prefix, cNameData is "data" and the child util's prefix is "data.". A template
         * state therefore travels as "data.templateHealth.state", routed first to dataUtil and
         * then to its template util.
         */
        public CertificateSSOConnectorHealthInfoUtil(String prefix) {
          if (prefix == null) {
            this.prefix = "";
          } else {
            this.prefix = prefix + ".";
          }
          this.cNameId = this.prefix + "id";
          this.cNameDisplayName = this.prefix + "displayName";
          this.cNameEnabled = this.prefix + "enabled";
          this.cNameData = this.prefix + "data";
          this.dataUtil = new ConnectorHealthDataUtil(this.cNameData);
          this.cNameRefId = this.prefix + "refId";
        }

        /**
         * Get the value prefix for this object.
         * @return prefix path
         */
        public String getPrefix() {
            // Dot-terminated prefix, or empty for a root-level util.
            return prefix;
        }


        /** 
         * Set the value for member "id".
         * @param dataObject
         * @param id
         */
        public void setId(CertificateSSOConnectorHealthInfo dataObject, Object id) {
            // Required; the value must be a CertificateSSOConnectorId, otherwise a fault naming
            // the id path is raised.
            CertificateSSOConnectorId n;
            if (id == null) {
                throw FaultUtil.createInvalidArgument(
                           this.cNameId, "A null value is invalid.");
            }
            if (id instanceof CertificateSSOConnectorId) {
                n = (CertificateSSOConnectorId) id;
            } else {
               throw FaultUtil.createInvalidType(
                          this.cNameId,
                          CertificateSSOConnectorId.class,
                          "Invalid argument type for this member.");
            }
            dataObject.id = n;
        }

        /** 
         * Set the value for member "displayName".
         * @param dataObject
         * @param displayName
         */
        public void setDisplayName(CertificateSSOConnectorHealthInfo dataObject, Object displayName) {
            // Optional: null clears displayName, and a non-String raises an invalid-type fault.
            if (displayName == null) {
                dataObject.displayName = null;
            } else {
                String n;
                if (displayName instanceof String) {
                    n = (String) displayName;
                } else {
                   throw FaultUtil.createInvalidType(
                              this.cNameDisplayName,
                              String.class,
                              "Invalid argument type for this member.");
                }
                dataObject.displayName = n;
            }
        }

        /** 
         * Set the value for member "enabled".
         * @param dataObject
         * @param enabled
         */
        public void setEnabled(CertificateSSOConnectorHealthInfo dataObject, Object enabled) {
            // Required Boolean wrapper; null and non-Boolean values raise faults before
            // assignment.
            Boolean n;
            if (enabled == null) {
                throw FaultUtil.createInvalidArgument(
                           this.cNameEnabled, "A null value is invalid.");
            }
            if (enabled instanceof Boolean) {
                n = (Boolean) enabled;
            } else {
               throw FaultUtil.createInvalidType(
                          this.cNameEnabled,
                          Boolean.class,
                          "Invalid argument type for this member.");
            }
            dataObject.enabled = n;
        }

        /** 
         * Set the value for member "data".
         * @param dataObject
         * @param data
         */
        public void setData(CertificateSSOConnectorHealthInfo dataObject, Object data) {
            // Required nested object. A whole ConnectorHealthData replaces any object built
            // earlier from "data." paths.
            ConnectorHealthData n;
            if (data == null) {
                throw FaultUtil.createInvalidArgument(
                           this.cNameData, "A null value is invalid.");
            }
            if (data instanceof ConnectorHealthData) {
                n = (ConnectorHealthData) data;
            } else {
               throw FaultUtil.createInvalidType(
                          this.cNameData,
                          ConnectorHealthData.class,
                          "Invalid argument type for this member.");
            }
            dataObject.data = n;
        }

        /** 
         * Set the value for member "refId".
         * @param dataObject
         * @param refId
         */
        public void setRefId(CertificateSSOConnectorHealthInfo dataObject, Object refId) {
            // Optional String: null clears it, any other non-String value faults.
            if (refId == null) {
                dataObject.refId = null;
            } else {
                String n;
                if (refId instanceof String) {
                    n = (String) refId;
                } else {
                   throw FaultUtil.createInvalidType(
                              this.cNameRefId,
                              String.class,
                              "Invalid argument type for this member.");
                }
                dataObject.refId = n;
            }
        }


        /**
         * Exact names go to their own setters. Paths under "data." go to dataUtil after creating
         * the nested object if needed. The exact name "data" replaces the nested object entirely.
         */
        public void setMember(CertificateSSOConnectorHealthInfo dataObject, String memberName, Object value, boolean strict) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(cNameId)) {
                this.setId(dataObject, value);
            } else if (memberName.equals(cNameDisplayName)) {
                this.setDisplayName(dataObject, value);
            } else if (memberName.equals(cNameEnabled)) {
                this.setEnabled(dataObject, value);
            } else if (memberName.equals(cNameData)) {
                this.setData(dataObject, value);
            } else if (memberName.startsWith(dataUtil.getPrefix())) {
                if (dataObject.data == null) {
                    // Lazy creation lets read and update set fields such as "data.overallState"
                    // before any whole data object exists.
                    dataObject.data = new ConnectorHealthData();
                }
                dataUtil.setMember(dataObject.data, memberName, value, strict);
            } else if (memberName.equals(cNameRefId)) {
                this.setRefId(dataObject, value);
            } else if (strict) {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Applies every entry strictly, including nested "data." paths, and then validates once.
         */
        public void update(CertificateSSOConnectorHealthInfo dataObject, Map<String, Object> entries) {
            for (Entry<String, Object> entry : entries.entrySet()) {
                this.setMember(dataObject, entry.getKey(), entry.getValue(), true);
            }
            this.validate(dataObject);
        }

        @Override
        public Class<CertificateSSOConnectorHealthInfo> getDataObjectClass() {
            return CertificateSSOConnectorHealthInfo.class;
        }

        @Override
        public CertificateSSOConnectorHealthInfo create() {
            return new CertificateSSOConnectorHealthInfo();
        }

        @Override
        public void read(CertificateSSOConnectorHealthInfo dataObject, DALEntityDefinition defn, DALPartialObject partialObject) {
            // Lenient load. Nested attributes build up the data object through dataUtil, and
            // unknown attributes are ignored.
            for (Entry<String, Object> entry : (Set<Entry<String, Object>>) (Set) defn.entrySet(partialObject)) {
                this.setMember(dataObject, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(CertificateSSOConnectorHealthInfo dataObject, DALEntityDefinition defn, DALPartialObject partialObject) {
            // Writes displayName, enabled and refId when the definition declares them, and
            // delegates a non-null data object to dataUtil. id is not among the members written
            // here.
            if (defn.getAttrDefn(this.cNameDisplayName) != null) {
                defn.setInPartialObject(partialObject, this.cNameDisplayName, dataObject.displayName);
            }
            if (defn.getAttrDefn(this.cNameEnabled) != null) {
                defn.setInPartialObject(partialObject, this.cNameEnabled, dataObject.enabled);
            }
            if (dataObject.data != null) {
                this.dataUtil.write(dataObject.data, defn, partialObject);
            }
            if (defn.getAttrDefn(this.cNameRefId) != null) {
                defn.setInPartialObject(partialObject, this.cNameRefId, dataObject.refId);
            }
        }

        @Override
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(cNameId)) {
                try {
                    return (CertificateSSOConnectorId) value;
                } catch(ClassCastException e) {
                   throw FaultUtil.createInvalidType(
                              memberName,
                              CertificateSSOConnectorId.class,
                              "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameDisplayName)) {
                try {
                    return  ((String)value);
                } catch(ClassCastException e) {
                   throw FaultUtil.createInvalidType(
                              memberName,
                              String.class,
                              "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameEnabled)) {
                try {
                    // The Boolean is unboxed to a primitive and autoboxed again as the Object
                    // result.
                    return  ((Boolean)value).booleanValue();
                } catch(ClassCastException e) {
                   throw FaultUtil.createInvalidType(
                              memberName,
                              Boolean.class,
                              "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameData)) {
                // Querying "data" itself is refused; a leaf such as "data.overallState" must be
                // used instead.
                throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
            } else if (memberName.startsWith(dataUtil.getPrefix())) {
                return dataUtil.checkForQuery(memberName, value);
            } else if (memberName.equals(cNameRefId)) {
                try {
                    return  ((String)value);
                } catch(ClassCastException e) {
                   throw FaultUtil.createInvalidType(
                              memberName,
                              String.class,
                              "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String memberName) {
            if (memberName== null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(cNameId)) {
                return CertificateSSOConnectorId.class;
            } else if (memberName.equals(cNameDisplayName)) {
                return String.class;
            } else if (memberName.equals(cNameEnabled)) {
                return Boolean.class;
            } else if (memberName.equals(cNameData)) {
                return ConnectorHealthData.class;
            } else if (memberName.startsWith(dataUtil.getPrefix())) {
                return dataUtil.getClass(memberName);
            } else if (memberName.equals(cNameRefId)) {
                return String.class;
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Only the nested data object is validated, and only when present. id, displayName,
         * enabled and refId have no value checks here.
         */
        public void validate(CertificateSSOConnectorHealthInfo dataObject) {
            if (dataObject.data != null) {
                this.dataUtil.validate(dataObject.data);
            }
        }

        @Override
        public List<ChangeDescription> diff(CertificateSSOConnectorHealthInfo data1, CertificateSSOConnectorHealthInfo data2) {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
            CertificateSSOConnectorId v1, v2;
            v1 = (data1 == null) ? null : data1.id;
            v2 = (data2 == null) ? null : data2.id;
            if (!DiffUtil.equals(v1, v2)) {
                changes.add(new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
            }
            String v3, v4;
            v3 = (data1 == null) ? null : data1.displayName;
            v4 = (data2 == null) ? null : data2.displayName;
            if (!DiffUtil.equals(v3, v4)) {
                changes.add(new ChangeDescription(cNameDisplayName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v3), DiffUtil.objectToString(v4)));
            }
            Boolean  v5, v6;
            v5 = (data1 == null) ? null : data1.enabled;
            v6 = (data2 == null) ? null : data2.enabled;
            if (!DiffUtil.equals(v5, v6)) {
                changes.add(new ChangeDescription(cNameEnabled, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v5), DiffUtil.objectToString(v6)));
            }
            ConnectorHealthData v7, v8;
            v7 = (data1 == null) ? null : data1.data;
            v8 = (data2 == null) ? null : data2.data;
            // A null data object on either side is handed to dataUtil.diff, which compares every
            // field on that side as null.
            changes.addAll(this.dataUtil.diff(v7, v8));
            String v9, v10;
            v9 = (data1 == null) ? null : data1.refId;
            v10 = (data2 == null) ? null : data2.refId;
            if (!DiffUtil.equals(v9, v10)) {
                changes.add(new ChangeDescription(cNameRefId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v9), DiffUtil.objectToString(v10)));
            }
            return changes;
        }
    }


}
