package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Helper utilities for the desktop data types that handle member access, reading, writing,
// querying, validation and diffing of their fields.
public interface DesktopUtil {
    
    /*************************************************************************/
    /**
     * Util class for datatype Desktop.MissingApplicationInstallationData.
     */

    public static class MissingApplicationInstallationDataUtil implements ServerUtil<Desktop.MissingApplicationInstallationData> {
        private final String prefix;

        /** Attribute/column name for field applicationExePath */
        private final String cNameApplicationExePath;

        /** Attribute/column name for field machineNames */
        private final String cNameMachineNames;

        public MissingApplicationInstallationDataUtil() {
            this(null);
        }

        /**
         * A non-null prefix is joined with a dot, so prefix "a" makes the names
         * "a.applicationExePath" and "a.machineNames". A null prefix leaves the bare field names.
         * Every name lookup in this class compares against these derived names, so callers must
         * use the same prefix.
         */
        public MissingApplicationInstallationDataUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }

            this.cNameApplicationExePath = this.prefix + "applicationExePath";
            this.cNameMachineNames = this.prefix + "machineNames";

        }

        /**
         * Returns the prefix used for automatically generating the column names for this object.
         *
         * @return prefix used for generating attribute names
         */
        public String getPrefix() {
            return prefix;
        }

        /**
         * Get the value of field machineNames
         */
        public List<String> getMachineNames(Desktop.MissingApplicationInstallationData data) {
            // A fresh list is always returned, empty when the field is null, so callers never get
            // null and changes to the list do not reach the array.
            List<String> retVal = new ArrayList< String>();
            if (data.machineNames == null) {
                return retVal;
            }
            for (String elem : data.machineNames) {
                retVal.add(elem);
            }
            return retVal;
        }

        /**
         * Set the field applicationExePath
         * More details:
         * @param data  The data instance on which the field is to be set
         * @param obj   The object to be used to set the field
         * @throws VdiException Invalid argument, if obj is <code>null</code>
         * @throws VdiException Invalid arg type, if types do no match
         */
        public void setApplicationExePath(Desktop.MissingApplicationInstallationData data, Object obj) {
            // applicationExePath cannot be cleared through this setter; null is rejected, unlike
            // the nullable fields of ManualVirtualMachineData.
            if (obj == null) {
                throw FaultUtil.createInvalidArgument(cNameApplicationExePath,
                    "A null value is invalid.");
            }

            if (obj instanceof String) {
                data.applicationExePath = (String)obj;
            } else {
                throw FaultUtil.createInvalidType(
                    cNameApplicationExePath,
                    String.class,
                    "Invalid argument type for this member.");
            }
        }

        /**
         * Set the field machineNames
         * More details:
         * @param data  The data instance on which the field is to be set
         * @param obj   The object to be used to set the field
         * @throws VdiException Invalid argument, if obj is <code>null</code>
         * @throws VdiException Invalid arg type, if types do no match
         */
        public void setMachineNames(Desktop.MissingApplicationInstallationData data, Object obj) {
            // The Object setter rejects null, while the List overload accepts null and clears the
            // field, so the path taken decides whether null is allowed.
            if (obj == null) {
                throw FaultUtil.createInvalidArgument(cNameMachineNames,
                    "A null value is invalid.");
            }

            // A List is copied into a new array by the List overload, which turns an empty list
            // into a null field. A String[] is stored as the same array without copying, so an
            // empty array stays empty and later changes to the caller's array show through.
            if (obj instanceof java.util.List<?>) {
                setMachineNames(data, (List<String>)obj);
            } else if (obj instanceof String[]) {
                data.machineNames = (String[])obj;

            } else {
                throw FaultUtil.createInvalidType(
                    cNameMachineNames,
                    String[].class,
                    "Invalid argument type for this member.");
            }
        }

        /**
         * Set the field machineNames
         * More details:
         * @param data  The data instance on which the field is to be set
         * @param coll  The collection to be used to set the field
         */
        public void setMachineNames(Desktop.MissingApplicationInstallationData data, List<String> coll) {

            int i;
            // Null and empty both leave the field null rather than holding a zero-length array.
            if (coll == null || coll.isEmpty()) {
                data.machineNames = null;
            } else {
                data.machineNames = new String[coll.size()];
                i = 0;
                for (String elem : coll) {
                    data.machineNames[i] = elem;
                    ++i;
                }
            }

        }

        /** Set a member, identified by member name, to a given value. */
        public void setMember(Desktop.MissingApplicationInstallationData data, String name, Object value, boolean throwForUnknownMember) {
            // A null name always faults, even when throwForUnknownMember is false, because the
            // flag only covers names that do not match.
            if (name == null) {
                throw FaultUtil.createInvalidArgument(
                    "null", "Invalid member name.");
            }

            if (name.equals(cNameApplicationExePath)) {
                setApplicationExePath(data, value);
            } else if (name.equals(cNameMachineNames)) {
                setMachineNames(data, value);
            } else if (throwForUnknownMember){
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /** Update data instance using the given map of properties and values. */
        public void update(Desktop.MissingApplicationInstallationData data, Map<String, Object> item) {
            // Entries are applied one by one and validate runs only at the end, so a fault part
            // way through leaves earlier members already set on data.
            for (Map.Entry<String, Object> entry : item.entrySet()) {
                this.setMember(data, entry.getKey(), entry.getValue(), true);
            }
            validate(data);
        }

        /** Retrieve the java class for which this object is implemented. */
        @Override
        public Class<Desktop.MissingApplicationInstallationData> getDataObjectClass() {
            return Desktop.MissingApplicationInstallationData.class;
        }

        /** Create an instance of the java class for which this object is implemented. */
        @Override
        public Desktop.MissingApplicationInstallationData create() {
            return new Desktop.MissingApplicationInstallationData();
        }

        /** Read from a partial persistent object into a user object. */
        @Override
        public void read(Desktop.MissingApplicationInstallationData data, DALEntityDefinition entity, DALObjectStore.DALPartialObject partialObject) {
            // read passes throwForUnknownMember=false, so attributes in the partial object that
            // this type does not know are skipped silently, while update passes true and rejects
            // them. A stored null still reaches the setter and faults for applicationExePath,
            // which rejects null.
            for (Map.Entry entry : (Set<Map.Entry>) (Set) entity.entrySet(partialObject)) {
                this.setMember(data, (String) entry.getKey(), entry.getValue(), false);
            }
        }

        /** Write from a user object into a partial persistent object. */
        @Override
        public void write(Desktop.MissingApplicationInstallationData data, DALEntityDefinition entity, DALObjectStore.DALPartialObject partialObject) {
            // Each field is written only if the entity defines its attribute, so one util can
            // serve entities that store just a subset of the columns.
            if (entity.getAttrDefn(cNameApplicationExePath) != null) {
                entity.setInPartialObject(partialObject, cNameApplicationExePath, data.applicationExePath);
            }
            if (entity.getAttrDefn(cNameMachineNames) != null) {
                // The array is written as a List; a null array is written as an empty list, so an
                // empty column and a missing array store the same value.
                entity.setInPartialObject(partialObject, cNameMachineNames, getMachineNames(data));
            }
        }

        /** Checks whether the provided value is valid to be assigned to the named member. */
        @Override
        public Object checkForQuery(String name, Object value) {

            // check member to get type
            if (name == null) {
                throw FaultUtil.createInvalidArgument(
                    "null", "Invalid member name.");
            }

            // check for class cast exceptions
            if (name.equals(cNameApplicationExePath)) {
                // A null value passes the cast and is returned as null; only a value of another
                // type faults.
                try {
                    return (String)value;
                } catch (ClassCastException inner) {
                    throw FaultUtil.createInvalidType(
                        name,
                        String.class,
                        "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameMachineNames)) {
                // A null value gives an empty list. Only a String[] is accepted here; a List value
                // fails the cast and faults, even though setMachineNames accepts one.
                List<String> retVal = new ArrayList<String>();
                if (value == null) {
                    return retVal;
                }
                try {
                    String[] array = (String[])value;
                    for (String elem : array) {
                        retVal.add(elem);
                    }
                    return retVal;
                } catch (ClassCastException inner) {
                    throw FaultUtil.createInvalidType(
                        name,
                        String[].class,
                        "Invalid argument type for this member.");
                }
            } else {
                // Unlike setMember, checkForQuery has no flag, so every unknown name faults.
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /** Returns the class type for the named member. */
        @Override
        public Class<?> getClass(String name) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument(
                    "null", "Invalid member name.");
            }

            // The array member reports String[].class even though its setter also takes a List.
            if (name.equals(cNameApplicationExePath)) {
                return String.class;
            } else if (name.equals(cNameMachineNames)) {
                return String[].class;
            } else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /** Validates contents of data object. */
        public void validate(Desktop.MissingApplicationInstallationData data) {
        }

        /** Compare two instance of data objects and return the diff. */
        @Override
        public List<ChangeDescription> diff(Desktop.MissingApplicationInstallationData data1, Desktop.MissingApplicationInstallationData data2) {
            // Only applicationExePath is compared; a change to machineNames alone yields an empty
            // diff. A null data1 or data2 is treated as having a null applicationExePath.
            List<ChangeDescription> diffs = new ArrayList<ChangeDescription>();

            String applicationExePath1 = data1 == null ? null : data1.applicationExePath;
            String applicationExePath2 = data2 == null ? null : data2.applicationExePath;
            if (!DiffUtil.equals(applicationExePath1, applicationExePath2)) {
                diffs.add(new ChangeDescription(cNameApplicationExePath, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(applicationExePath1), DiffUtil.objectToString(applicationExePath2)));
            }

            return diffs;
        }

    }

    /*************************************************************************/
    /**
     * Util class for datatype Desktop.ManualVirtualMachineData.
     */

    public static class ManualVirtualMachineDataUtil implements ServerUtil<Desktop.ManualVirtualMachineData> {
        private final String prefix;

        /** Attribute/column name for field vmName */
        private final String cNameVmName;

        /** Attribute/column name for field userName */
        private final String cNameUserName;

        /** Attribute/column name for field sid */
        private final String cNameSid;

        /** Attribute/column name for field manualVirtualMachineErrors */
        private final String cNameManualVirtualMachineErrors;

        public ManualVirtualMachineDataUtil() {
            this(null);
        }

        /**
         * A null prefix yields bare names such as "vmName"; prefix "vm" yields "vm.vmName",
         * "vm.userName" and so on. setMember, checkForQuery and getClass match only these exact
         * strings.
         */
        public ManualVirtualMachineDataUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }

            this.cNameVmName = this.prefix + "vmName";
            this.cNameUserName = this.prefix + "userName";
            this.cNameSid = this.prefix + "sid";
            this.cNameManualVirtualMachineErrors = this.prefix + "manualVirtualMachineErrors";

        }

        /**
         * Returns the prefix used for automatically generating the column names for this object.
         *
         * @return prefix used for generating attribute names
         */
        public String getPrefix() {
            return prefix;
        }

        /**
         * Get the value of field manualVirtualMachineErrors
         */
        public List<String> getManualVirtualMachineErrors(Desktop.ManualVirtualMachineData data) {
            // This returns a new list each time, empty when the field is null, so the result can
            // be changed without touching the data object.
            List<String> retVal = new ArrayList< String>();
            if (data.manualVirtualMachineErrors == null) {
                return retVal;
            }
            for (String elem : data.manualVirtualMachineErrors) {
                retVal.add(elem);
            }
            return retVal;
        }

        /**
         * Set the field vmName
         * More details:
         * @param data  The data instance on which the field is to be set
         * @param obj   The object to be used to set the field
         * @throws VdiException Invalid argument, if obj is <code>null</code>
         * @throws VdiException Invalid arg type, if types do no match
         */
        public void setVmName(Desktop.ManualVirtualMachineData data, Object obj) {
            if (obj == null) {
                throw FaultUtil.createInvalidArgument(cNameVmName,
                    "A null value is invalid.");
            }

            if (obj instanceof String) {
                data.vmName = (String)obj;
            } else {
                throw FaultUtil.createInvalidType(
                    cNameVmName,
                    String.class,
                    "Invalid argument type for this member.");
            }
        }

        /**
         * Set the field userName
         * More details:
         * @param data  The data instance on which the field is to be set
         * @param obj   The object to be used to set the field; <code>null</code> clears the field
         * @throws VdiException Invalid arg type, if types do no match
         */
        public void setUserName(Desktop.ManualVirtualMachineData data, Object obj) {
            // Unlike vmName, userName may be cleared by passing null.
            if (obj == null) {
                data.userName = null;
            } else
            if (obj instanceof String) {
                data.userName = (String)obj;
            } else {
                throw FaultUtil.createInvalidType(
                    cNameUserName,
                    String.class,
                    "Invalid argument type for this member.");
            }
        }

        /**
         * Set the field sid
         * More details:
         * @param data  The data instance on which the field is to be set
         * @param obj   The object to be used to set the field; <code>null</code> clears the field
         * @throws VdiException Invalid arg type, if types do no match
         */
        public void setSid(Desktop.ManualVirtualMachineData data, Object obj) {
            if (obj == null) {
                data.sid = null;
            } else
            if (obj instanceof String) {
                data.sid = (String)obj;
            } else {
                throw FaultUtil.createInvalidType(
                    cNameSid,
                    String.class,
                    "Invalid argument type for this member.");
            }
        }

        /**
         * Set the field manualVirtualMachineErrors
         * More details:
         * @param data  The data instance on which the field is to be set
         * @param obj   The object to be used to set the field; <code>null</code> clears the field
         * @throws VdiException Invalid arg type, if types do no match
         */
        public void setManualVirtualMachineErrors(Desktop.ManualVirtualMachineData data, Object obj) {
            if (obj == null) {
                data.manualVirtualMachineErrors = null;
            } else
            if (obj instanceof java.util.List<?>) {
                setManualVirtualMachineErrors(data, (List<String>)obj);
            } else if (obj instanceof String[]) {
                data.manualVirtualMachineErrors = (String[])obj;

            } else {
                throw FaultUtil.createInvalidType(
                    cNameManualVirtualMachineErrors,
                    String[].class,
                    "Invalid argument type for this member.");
            }
        }

        /**
         * Set the field manualVirtualMachineErrors
         * More details:
         * @param data  The data instance on which the field is to be set
         * @param coll  The collection to be used to set the field
         */
        public void setManualVirtualMachineErrors(Desktop.ManualVirtualMachineData data, List<String> coll) {

            int i;
            // An empty list is stored as null, matching what a null argument does in the Object
            // setter.
            if (coll == null || coll.isEmpty()) {
                data.manualVirtualMachineErrors = null;
            } else {
                data.manualVirtualMachineErrors = new String[coll.size()];
                i = 0;
                for (String elem : coll) {
                    data.manualVirtualMachineErrors[i] = elem;
                    ++i;
                }
            }

        }

        /** Set a member, identified by member name, to a given value. */
        public void setMember(Desktop.ManualVirtualMachineData data, String name, Object value, boolean throwForUnknownMember) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument(
                    "null", "Invalid member name.");
            }

            if (name.equals(cNameVmName)) {
                setVmName(data, value);
            } else if (name.equals(cNameUserName)) {
                setUserName(data, value);
            } else if (name.equals(cNameSid)) {
                setSid(data, value);
            } else if (name.equals(cNameManualVirtualMachineErrors)) {
                setManualVirtualMachineErrors(data, value);
            } else if (throwForUnknownMember){
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /** Update data instance using the given map of properties and values. */
        public void update(Desktop.ManualVirtualMachineData data, Map<String, Object> item) {
            // Members are set before validation; if validate throws, data keeps every value
            // applied from the map.
            for (Map.Entry<String, Object> entry : item.entrySet()) {
                this.setMember(data, entry.getKey(), entry.getValue(), true);
            }
            validate(data);
        }

        /** Retrieve the java class for which this object is implemented. */
        @Override
        public Class<Desktop.ManualVirtualMachineData> getDataObjectClass() {
            return Desktop.ManualVirtualMachineData.class;
        }

        /** Create an instance of the java class for which this object is implemented. */
        @Override
        public Desktop.ManualVirtualMachineData create() {
            return new Desktop.ManualVirtualMachineData();
        }

        /** Read from a partial persistent object into a user object. */
        @Override
        public void read(Desktop.ManualVirtualMachineData data, DALEntityDefinition entity, DALObjectStore.DALPartialObject partialObject) {
            // Unknown attributes are skipped here, unlike in update. A stored null for vmName
            // faults, while null userName, sid or manualVirtualMachineErrors clear the field.
            for (Map.Entry entry : (Set<Map.Entry>) (Set) entity.entrySet(partialObject)) {
                this.setMember(data, (String) entry.getKey(), entry.getValue(), false);
            }
        }

        /** Write from a user object into a partial persistent object. */
        @Override
        public void write(Desktop.ManualVirtualMachineData data, DALEntityDefinition entity, DALObjectStore.DALPartialObject partialObject) {
            if (entity.getAttrDefn(cNameVmName) != null) {
                entity.setInPartialObject(partialObject, cNameVmName, data.vmName);
            }
            if (entity.getAttrDefn(cNameUserName) != null) {
                entity.setInPartialObject(partialObject, cNameUserName, data.userName);
            }
            if (entity.getAttrDefn(cNameSid) != null) {
                entity.setInPartialObject(partialObject, cNameSid, data.sid);
            }
            if (entity.getAttrDefn(cNameManualVirtualMachineErrors) != null) {
                // A null array is written as an empty list, and reading that back through the List
                // setter gives null again, so null and empty round-trip to the same state.
                entity.setInPartialObject(partialObject, cNameManualVirtualMachineErrors, getManualVirtualMachineErrors(data));
            }
        }

        /** Checks whether the provided value is valid to be assigned to the named member. */
        @Override
        public Object checkForQuery(String name, Object value) {

            // check member to get type
            if (name == null) {
                throw FaultUtil.createInvalidArgument(
                    "null", "Invalid member name.");
            }

            // check for class cast exceptions
            if (name.equals(cNameVmName)) {
                // For the three String members, a null value passes through unchanged and a
                // non-String value faults with the member name.
                try {
                    return (String)value;
                } catch (ClassCastException inner) {
                    throw FaultUtil.createInvalidType(
                        name,
                        String.class,
                        "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameUserName)) {
                try {
                    return (String)value;
                } catch (ClassCastException inner) {
                    throw FaultUtil.createInvalidType(
                        name,
                        String.class,
                        "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameSid)) {
                try {
                    return (String)value;
                } catch (ClassCastException inner) {
                    throw FaultUtil.createInvalidType(
                        name,
                        String.class,
                        "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameManualVirtualMachineErrors)) {
                // Only a String[] is accepted and turned into a list; null gives an empty list,
                // and a List value faults.
                List<String> retVal = new ArrayList<String>();
                if (value == null) {
                    return retVal;
                }
                try {
                    String[] array = (String[])value;
                    for (String elem : array) {
                        retVal.add(elem);
                    }
                    return retVal;
                } catch (ClassCastException inner) {
                    throw FaultUtil.createInvalidType(
                        name,
                        String[].class,
                        "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /** Returns the class type for the named member. */
        @Override
        public Class<?> getClass(String name) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument(
                    "null", "Invalid member name.");
            }

            if (name.equals(cNameVmName)) {
                return String.class;
            } else if (name.equals(cNameUserName)) {
                return String.class;
            } else if (name.equals(cNameSid)) {
                return String.class;
            } else if (name.equals(cNameManualVirtualMachineErrors)) {
                return String[].class;
            } else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /** Validates contents of data object. */
        public void validate(Desktop.ManualVirtualMachineData data) {
            // Each error string must be one of the values in
            // DesktopConstants.ManualVirtualMachineErrors. The fault names the index of the first
            // bad entry, e.g. "manualVirtualMachineErrors[2]". A null array passes.
            if ( data.manualVirtualMachineErrors != null ) {
               for ( int i = 0; i < data.manualVirtualMachineErrors.length; i++ ) {
                  if ( ! DesktopConstants.ManualVirtualMachineErrors.contains(data.manualVirtualMachineErrors[i])) {
                      throw FaultUtil.createInvalidArgument(
                            cNameManualVirtualMachineErrors + "[" + i  + "]", "Invalid value for member");
                  }
               }
            }
        }

        /** Compare two instance of data objects and return the diff. */
        @Override
        public List<ChangeDescription> diff(Desktop.ManualVirtualMachineData data1, Desktop.ManualVirtualMachineData data2) {
            List<ChangeDescription> diffs = new ArrayList<ChangeDescription>();

            String vmName1 = data1 == null ? null : data1.vmName;
            String vmName2 = data2 == null ? null : data2.vmName;
            if (!DiffUtil.equals(vmName1, vmName2)) {
                diffs.add(new ChangeDescription(cNameVmName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(vmName1), DiffUtil.objectToString(vmName2)));
            }

            String userName1 = data1 == null ? null : data1.userName;
            String userName2 = data2 == null ? null : data2.userName;
            if (!DiffUtil.equals(userName1, userName2)) {
                diffs.add(new ChangeDescription(cNameUserName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(userName1), DiffUtil.objectToString(userName2)));
            }

            String sid1 = data1 == null ? null : data1.sid;
            String sid2 = data2 == null ? null : data2.sid;
            if (!DiffUtil.equals(sid1, sid2)) {
                diffs.add(new ChangeDescription(cNameSid, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(sid1), DiffUtil.objectToString(sid2)));
            }

            return diffs;
        }

    }

}
