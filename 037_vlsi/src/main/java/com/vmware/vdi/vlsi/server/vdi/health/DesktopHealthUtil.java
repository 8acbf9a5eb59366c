/*
 * Two ServerUtil implementations that move a desktop health record and its per-application status
 * entries between plain data objects, name/value maps, DAL partial objects, query values and
 * change lists. Each util builds its member names once from an optional prefix, and every entry
 * point matches incoming names against those strings. setMember is the central dispatcher: update
 * and read both feed it, update in read-only-enforcing mode followed by validate, read in lenient
 * mode with no validate. write pushes fields back only where the entity definition declares the
 * attribute. The desktop validator creates one ApplicationStatusInfoUtil per array element with an
 * indexed prefix, so nested faults name the exact element.
 */
package com.vmware.vdi.vlsi.server.vdi.health;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.health.DesktopHealth.ApplicationStatusInfo;
import com.vmware.vdi.vlsi.binding.vdi.health.DesktopHealth.DesktopHealthInfo;
import com.vmware.vdi.vlsi.constants.vdi.resources.ApplicationConstants.ApplicationStatus;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants.DesktopStatus;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants.Source;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants.Type;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Desktop Health Util
 */
public interface DesktopHealthUtil {
    /**
     * Handles DesktopHealthInfo, whose applicationStatus array is converted to and from lists at
     * the DAL and query boundaries and validated element by element through
     * ApplicationStatusInfoUtil.
     */
    static class DesktopHealthInfoUtil implements ServerUtil<DesktopHealthInfo> {

        /**
         * Each cName field is the prefix followed by the member's own name; these strings are what
         * setMember, checkForQuery and getClass compare against, and what every fault reports as
         * the offending member.
         */
        private final String cNameId;
        private final String cNameName;
        private final String cNameType;
        private final String cNameHealth;
        private final String cNameSource;
        private final String cNameAccessGroup;
        private final String cNameEnableAppRemoting;
        private final String cNameApplicationStatus;

        public static final boolean DEFAULT_ENABLE_APP_REMOTING = false;

        /**
         * Either the empty string or namePrefix plus a dot, so a prefix of "desktop" turns the id
         * member into "desktop.id".
         */
        private final String prefix;

        /**
         * Unprefixed names, so callers must pass bare names such as "id" or "health".
         */
        public DesktopHealthInfoUtil() {
            this(null);
        }
        /**
         * With a null prefix the names are bare, and with "x" they become "x.id", "x.name" and so
         * on; the names are fixed at construction and never change afterwards.
         */
        public DesktopHealthInfoUtil(String namePrefix) {
            if (namePrefix == null) {
                this.prefix = "";
            } else {
                this.prefix = namePrefix + ".";
            }
            cNameId = prefix + "id";
            cNameName = prefix + "name";
            cNameType = prefix + "type";
            cNameHealth = prefix + "health";
            cNameSource = prefix + "source";
            cNameAccessGroup = prefix + "accessGroup";
            cNameEnableAppRemoting = prefix + "enableAppRemoting";
            cNameApplicationStatus = prefix + "applicationStatus";
        }
        public String getPrefix() {
            return this.prefix;
        }

        /**
         * Always returns a fresh list, empty when the array is null, so write hands the DAL a list
         * rather than a null or the live array; changing the list does not touch the data object's
         * array.
         */
        public List<ApplicationStatusInfo> getApplicationStatus(DesktopHealthInfo dataObject) {
            List<ApplicationStatusInfo> list = new ArrayList<ApplicationStatusInfo>();
            if (null == dataObject.applicationStatus) {
                return list;
            }
            for (ApplicationStatusInfo m : dataObject.applicationStatus) {
                list.add(m);
            }
            return list;
        }

        /**
         * The setters share one pattern: a null is rejected as an invalid argument, and a failed
         * cast is caught and turned into an invalid-type fault naming the expected class. A value
         * of the right type returns early, so the throw after the catch runs only on a type
         * mismatch.
         */
        public void setId(DesktopHealthInfo dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
            }
            try {
                dataObject.id = (DesktopId) value;
                return;
            } catch (ClassCastException e) {
                // nothing
            }
            throw FaultUtil.createInvalidType(cNameId, DesktopId.class, "Invalid argument type for this member.");
        }
        public void setName(DesktopHealthInfo dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.");
            }
            try {
                dataObject.name = (String) value;
                return;
            } catch (ClassCastException e) {
                // nothing
            }
            throw FaultUtil.createInvalidType(cNameName, String.class, "Invalid argument type for this member.");
        }
        public void setType(DesktopHealthInfo dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameType, "A null value is invalid.");
            }
            try {
                dataObject.type = (String) value;
                return;
            } catch (ClassCastException e) {
                // nothing
            }
            throw FaultUtil.createInvalidType(cNameType, String.class, "Invalid argument type for this member.");
        }
        public void setHealth(DesktopHealthInfo dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameHealth, "A null value is invalid.");
            }
            try {
                dataObject.health = (String) value;
                return;
            } catch (ClassCastException e) {
                // nothing
            }
            throw FaultUtil.createInvalidType(cNameHealth, String.class, "Invalid argument type for this member.");
        }
        /**
         * Unlike id, name, type, health and accessGroup, a null source is accepted here and clears
         * the field; whether a null source is allowed is decided later by validate, based on the
         * desktop type.
         */
        public void setSource(DesktopHealthInfo dataObject, Object value) {
            if (value == null) {
                dataObject.source = null;
            } else {
                try {
                    dataObject.source = (String) value;
                    return;
                } catch (ClassCastException e) {
                    // nothing
                }
                throw FaultUtil.createInvalidType(cNameSource, String.class, "Invalid argument type for this member.");
            }
        }
        public void setAccessGroup(DesktopHealthInfo dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameAccessGroup, "A null value is invalid.");
            }
            try {
                dataObject.accessGroup = (AccessGroupId) value;
                return;
            } catch (ClassCastException e) {
                // nothing
            }
            throw FaultUtil.createInvalidType(cNameAccessGroup, AccessGroupId.class, "Invalid argument type for this member.");
        }
        /**
         * A null clears the flag instead of faulting, so the field may be unset after a read or an
         * update.
         */
        public void setEnableAppRemoting(DesktopHealthInfo dataObject, Object value) {
            if (value == null) {
                dataObject.enableAppRemoting = null;
            } else {
                try {
                    dataObject.enableAppRemoting = (Boolean) value;
                    return;
                } catch (ClassCastException e) {
                    // nothing
                }
                throw FaultUtil.createInvalidType(cNameEnableAppRemoting, Boolean.class, "Invalid argument type for this member.");
            }
        }
        /**
         * Accepts three shapes: null clears the field, any List goes to the list overload, and
         * anything else must be an ApplicationStatusInfo array. The List cast is unchecked, so
         * element types are not verified at this point. An empty array is stored as it is, while
         * an empty List ends up as null.
         */
        public void setApplicationStatus(DesktopHealthInfo dataObject, Object value) {
            if (value == null) {
                dataObject.applicationStatus = null;
            } else if (value instanceof List<?>) {
                @SuppressWarnings("unchecked")
                List<ApplicationStatusInfo> list = (List<ApplicationStatusInfo>) value;
                setApplicationStatus(dataObject, list);
            } else {
                try {
                    dataObject.applicationStatus = (ApplicationStatusInfo[]) value;
                    return;
                } catch (ClassCastException e) {
                    // nothing
                }
                throw FaultUtil.createInvalidType(cNameApplicationStatus, ApplicationStatusInfo[].class, "Invalid argument type for this member.");
            }
        }
        /**
         * A null or empty list leaves the field null; otherwise the entries are copied into a new
         * array in iteration order, so a list of three entries gives an array of length 3 with the
         * same order.
         */
        public void setApplicationStatus(DesktopHealthInfo dataObject, List<ApplicationStatusInfo> list) {
            if (list == null || list.isEmpty()) {
                dataObject.applicationStatus = null;
                return;
            }
            dataObject.applicationStatus = new ApplicationStatusInfo[list.size()];
            int i = 0;
            for (ApplicationStatusInfo member : list) {
                dataObject.applicationStatus[i] = member;
                ++i;
            }
        }

        /**
         * isUpdate is true for client updates and false for loading from the DAL. In update mode
         * every member except enableAppRemoting is read-only, and unknown names fault. In read
         * mode all known members may be set and unknown names are ignored, so read skips DAL
         * attributes that have no member here.
         */
        public void setMember(DesktopHealthInfo dataObject, String memberName, Object value, boolean isUpdate) {
            if (memberName == null) {
                // The literal string "null" stands in as the member name in the fault, because
                // there is no real name to report.
                throw FaultUtil.createInvalidArgument("null" /* specified member name was null */, "Invalid member name.");
            }
            if (memberName.equals(cNameId)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setId(dataObject, value);
                return;
            }
            if (memberName.equals(cNameName)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setName(dataObject, value);
                return;
            }
            if (memberName.equals(cNameType)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setType(dataObject, value);
                return;
            }
            if (memberName.equals(cNameHealth)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setHealth(dataObject, value);
                return;
            }
            if (memberName.equals(cNameSource)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setSource(dataObject, value);
                return;
            }
            if (memberName.equals(cNameAccessGroup)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setAccessGroup(dataObject, value);
                return;
            }
            // The one member with no read-only check, so it is the only member an update can
            // change.
            if (memberName.equals(cNameEnableAppRemoting)) {
                setEnableAppRemoting(dataObject, value);
                return;
            }
            if (memberName.equals(cNameApplicationStatus)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setApplicationStatus(dataObject, value);
                return;
            }
            // Reached only when no name matched; an unknown name is skipped quietly during read.
            if (isUpdate) {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Entries are applied in map iteration order, and the first fault aborts the loop, leaving
         * the entries already applied set on dataObject. Because setMember rejects every other
         * member in update mode, a successful update changes at most enableAppRemoting. validate
         * then checks the whole object, so an object that was already invalid fails here even if
         * the update itself was fine.
         */
        public void update(DesktopHealthInfo dataObject, final Map<String, Object> data) {
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                setMember(dataObject, entry.getKey(), entry.getValue(), true);
            }
            validate(dataObject);
        }

        public Class<DesktopHealthInfo> getDataObjectClass() {
            return DesktopHealthInfo.class;
        }

        public DesktopHealthInfo create() {
            return new DesktopHealthInfo();
        }

        /**
         * The raw-typed entry set from the entity definition is fed to setMember in read mode, so
         * read-only members are loaded and unknown attributes are skipped. A null stored for id,
         * name, type, health or accessGroup still faults, because those setters reject null. No
         * validate call follows.
         */
        public void read(DesktopHealthInfo dataObject, DALEntityDefinition entityDefinition, DALPartialObject dalObject) {
            for (Map.Entry entry : (Set<Map.Entry>) (Set) entityDefinition.entrySet(dalObject)) {
                setMember(dataObject, (String) entry.getKey(), entry.getValue(), false);
            }
        }

        /**
         * Each member is written only when the entity definition declares its attribute, so a
         * definition lacking an attribute leaves that slot untouched. id is never written by this
         * method, and applicationStatus is written as a list copy rather than the array.
         */
        public void write(DesktopHealthInfo dataObject, DALEntityDefinition entityDefinition, DALPartialObject dalObject) {
            if (null != entityDefinition.getAttrDefn(cNameName)) {
                entityDefinition.setInPartialObject(dalObject, cNameName, dataObject.name);
            }
            if (null != entityDefinition.getAttrDefn(cNameType)) {
                entityDefinition.setInPartialObject(dalObject, cNameType, dataObject.type);
            }
            if (null != entityDefinition.getAttrDefn(cNameHealth)) {
                entityDefinition.setInPartialObject(dalObject, cNameHealth, dataObject.health);
            }
            if (null != entityDefinition.getAttrDefn(cNameSource)) {
                entityDefinition.setInPartialObject(dalObject, cNameSource, dataObject.source);
            }
            if (null != entityDefinition.getAttrDefn(cNameAccessGroup)) {
                entityDefinition.setInPartialObject(dalObject, cNameAccessGroup, dataObject.accessGroup);
            }
            if (null != entityDefinition.getAttrDefn(cNameEnableAppRemoting)) {
                entityDefinition.setInPartialObject(dalObject, cNameEnableAppRemoting, dataObject.enableAppRemoting);
            }
            if (null != entityDefinition.getAttrDefn(cNameApplicationStatus)) {
                entityDefinition.setInPartialObject(dalObject, cNameApplicationStatus, getApplicationStatus(dataObject));
            }
        }

        /**
         * Checks a query value against the member's declared type and returns it, or a converted
         * copy of it. A null value passes every plain cast and comes back as null, except for
         * applicationStatus, where it becomes an empty list. An unknown name faults here even
         * though setMember ignores unknown names during read.
         */
        @Override
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null" /* specified member name was null */, "Invalid member name.");
            }
            if (memberName.equals(cNameId)) {
                try {
                    return (DesktopId)value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, DesktopId.class, "Invalid argument type for this member.");
                }
            }
            if (memberName.equals(cNameName)) {
                try {
                    return (String)value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }
            }
            if (memberName.equals(cNameType)) {
                try {
                    return (String)value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }
            }
            if (memberName.equals(cNameHealth)) {
                try {
                    return (String)value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }
            }
            if (memberName.equals(cNameSource)) {
                try {
                    return (String)value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }
            }
            if (memberName.equals(cNameAccessGroup)) {
                try {
                    return (AccessGroupId)value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, AccessGroupId.class, "Invalid argument type for this member.");
                }
            }
            if (memberName.equals(cNameEnableAppRemoting)) {
                try {
                    return (Boolean)value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
                }
            }
            // Only an array is accepted and converted into a new list in element order, so two
            // entries give a list of size 2. A List value fails the array cast and faults, unlike
            // setApplicationStatus, which accepts a List.
            if (memberName.equals(cNameApplicationStatus)) {
                List<ApplicationStatusInfo> list = new ArrayList<ApplicationStatusInfo>();
                if (value == null) {
                    return list;
                }
                try {
                    ApplicationStatusInfo[] m = (ApplicationStatusInfo[])value;
                    for (ApplicationStatusInfo i : m) {
                        list.add(i);
                    }
                    return list;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, ApplicationStatusInfo[].class, "Invalid argument type for this member.");
                }
            }
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }

        /**
         * Returns the declared Java type for each member name, using the same names and the same
         * unknown-name fault as checkForQuery; applicationStatus reports the array class even
         * though write and checkForQuery work with lists.
         */
        @Override
        public Class<?> getClass(String memberName) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null" /* specified member name was null */, "Invalid member name.");
            }
            if (memberName.equals(cNameId)) {
                return DesktopId.class;
            }
            if (memberName.equals(cNameName)) {
                return String.class;
            }
            if (memberName.equals(cNameType)) {
                return String.class;
            }
            if (memberName.equals(cNameHealth)) {
                return String.class;
            }
            if (memberName.equals(cNameSource)) {
                return String.class;
            }
            if (memberName.equals(cNameAccessGroup)) {
                return AccessGroupId.class;
            }
            if (memberName.equals(cNameEnableAppRemoting)) {
                return Boolean.class;
            }
            if (memberName.equals(cNameApplicationStatus)) {
                return ApplicationStatusInfo[].class;
            }
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }

        /**
         * The checks run in a fixed order and stop at the first failure: type against Type, then
         * health against DesktopStatus, then source, then each application status entry. So an
         * object with both a bad type and a bad health reports only type.
         */
        public void validate(DesktopHealthInfo dataObject) {
            if (! Type.contains(dataObject.type)) {
                throw FaultUtil.createInvalidArgument(cNameType, "Invalid value for member");
            }

            if (! DesktopStatus.contains(dataObject.health)) {
                throw FaultUtil.createInvalidArgument(cNameHealth, "Invalid value for member");
            }

            // If the source is not null or empty string, make sure it contains a valid source.
            // If the source is null validate on the desktop type: A null source is invalid for automated desktops.
            if ((dataObject.source != null) && (!"".equals(dataObject.source)) && (!Source.contains(dataObject.source))) {
                // A non-empty source must be one of the Source values; the empty string skips this
                // check entirely.
                throw FaultUtil.createInvalidArgument(cNameSource, "Invalid value for member");
            } else if ((dataObject.source == null) && "AUTOMATED".equals(dataObject.type)) {
                // Only a null source is rejected, and only when type is exactly "AUTOMATED"; an
                // empty-string source passes for every type, and a null source passes for any
                // other type.
                throw FaultUtil.createInvalidArgument(cNameSource, "A null value is invalid.");
            }

            // A null array is treated as having no entries. Each entry gets an indexed prefix, so
            // with an unprefixed outer util, a bad status in the second entry is reported as
            // "applicationStatus[1].status".
            if (dataObject.applicationStatus != null) {
                for (int i=0; i < dataObject.applicationStatus.length; i++) {
                    String name = cNameApplicationStatus + "[" + i + "]";
                    // A new util is built for each element because the prefix, and with it every
                    // fault name, is fixed at construction.
                    DesktopHealthUtil.ApplicationStatusInfoUtil util = new DesktopHealthUtil.ApplicationStatusInfoUtil(name);
                    util.validate(dataObject.applicationStatus[i]);
                }
            }
        }

        /**
         * Compares seven members, id through enableAppRemoting, in declaration order, using
         * DiffUtil.equals, and records each difference as a MODIFY entry holding both values
         * converted by DiffUtil.objectToString. A null source or destination object is read as
         * having every member null, so diffing against null reports each member that
         * DiffUtil.equals finds different from null.
         */
        @Override
        public List<ChangeDescription> diff(DesktopHealthInfo dataObjectSrc, DesktopHealthInfo dataObjectDest) {
            final List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();

            DesktopId srcId = dataObjectSrc == null ? null : dataObjectSrc.id;
            DesktopId destId = dataObjectDest == null ? null : dataObjectDest.id;
            if (!DiffUtil.equals(srcId, destId)) {
                changeList.add(new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(srcId), DiffUtil.objectToString(destId)));
            }

            String srcName = dataObjectSrc == null ? null : dataObjectSrc.name;
            String destName = dataObjectDest == null ? null : dataObjectDest.name;
            if (!DiffUtil.equals(srcName, destName)) {
                changeList.add(new ChangeDescription(cNameName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(srcName), DiffUtil.objectToString(destName)));
            }

            String srcType = dataObjectSrc == null ? null : dataObjectSrc.type;
            String destType = dataObjectDest == null ? null : dataObjectDest.type;
            if (!DiffUtil.equals(srcType, destType)) {
                changeList.add(new ChangeDescription(cNameType, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(srcType), DiffUtil.objectToString(destType)));
            }

            String srcHealth = dataObjectSrc == null ? null : dataObjectSrc.health;
            String destHealth = dataObjectDest == null ? null : dataObjectDest.health;
            if (!DiffUtil.equals(srcHealth, destHealth)) {
                changeList.add(new ChangeDescription(cNameHealth, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(srcHealth), DiffUtil.objectToString(destHealth)));
            }

            String srcSource = dataObjectSrc == null ? null : dataObjectSrc.source;
            String destSource = dataObjectDest == null ? null : dataObjectDest.source;
            if (!DiffUtil.equals(srcSource, destSource)) {
                changeList.add(new ChangeDescription(cNameSource, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(srcSource), DiffUtil.objectToString(destSource)));
            }

            AccessGroupId srcAccessGroup = dataObjectSrc == null ? null : dataObjectSrc.accessGroup;
            AccessGroupId destAccessGroup = dataObjectDest == null ? null : dataObjectDest.accessGroup;
            if (!DiffUtil.equals(srcAccessGroup, destAccessGroup)) {
                changeList.add(new ChangeDescription(cNameAccessGroup, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(srcAccessGroup), DiffUtil.objectToString(destAccessGroup)));
            }

            Boolean srcEnableAppRemoting = dataObjectSrc == null ? null : dataObjectSrc.enableAppRemoting;
            Boolean destEnableAppRemoting = dataObjectDest == null ? null : dataObjectDest.enableAppRemoting;
            if (!DiffUtil.equals(srcEnableAppRemoting, destEnableAppRemoting)) {
                changeList.add(new ChangeDescription(cNameEnableAppRemoting, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(srcEnableAppRemoting), DiffUtil.objectToString(destEnableAppRemoting)));
            }

            return changeList;
        }
    }

    /**
     * Handles one ApplicationStatusInfo entry, with an id and a status string;
     * DesktopHealthInfoUtil.validate builds it with an indexed prefix for each array element.
     */
    static class ApplicationStatusInfoUtil implements ServerUtil<ApplicationStatusInfo> {
        /**
         * Prefixed member names used for matching and as the member reported in faults.
         */
        private final String cNameId;
        private final String cNameStatus;

        private final String prefix;

        public ApplicationStatusInfoUtil() {
            this(null);
        }
        /**
         * A null prefix gives bare "id" and "status"; the desktop validator passes
         * "applicationStatus[0]", which gives "applicationStatus[0].id" and
         * "applicationStatus[0].status".
         */
        public ApplicationStatusInfoUtil(String namePrefix) {
            if (namePrefix == null) {
                this.prefix = "";
            } else {
                this.prefix = namePrefix + ".";
            }
            cNameId = prefix + "id";
            cNameStatus = prefix + "status";
        }
        public String getPrefix() {
            return this.prefix;
        }

        /**
         * Null is rejected, and a value that is not an ApplicationId is converted from the cast
         * failure into an invalid-type fault naming ApplicationId.
         */
        public void setId(ApplicationStatusInfo dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
            }
            try {
                dataObject.id = (ApplicationId) value;
                return;
            } catch (ClassCastException e) {
                // nothing
            }
            throw FaultUtil.createInvalidType(cNameId, ApplicationId.class, "Invalid argument type for this member.");
        }
        /**
         * Same pattern as setId: null and non-String values fault, and the status string is not
         * checked against ApplicationStatus until validate runs.
         */
        public void setStatus(ApplicationStatusInfo dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameStatus, "A null value is invalid.");
            }
            try {
                dataObject.status = (String) value;
                return;
            } catch (ClassCastException e) {
                // nothing
            }
            throw FaultUtil.createInvalidType(cNameStatus, String.class, "Invalid argument type for this member.");
        }

        /**
         * Both members are read-only in update mode, so an update carrying any entry faults;
         * during read both may be set, and unknown names are ignored.
         */
        public void setMember(ApplicationStatusInfo dataObject, String memberName, Object value, boolean isUpdate) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null" /* specified member name was null */, "Invalid member name.");
            }
            if (memberName.equals(cNameId)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setId(dataObject, value);
                return;
            }
            if (memberName.equals(cNameStatus)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setStatus(dataObject, value);
                return;
            }
            if (isUpdate) {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Since setMember rejects every name in update mode, only an empty map gets through to
         * validate, which then checks the status already held.
         */
        public void update(ApplicationStatusInfo dataObject, final Map<String, Object> data) {
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                setMember(dataObject, entry.getKey(), entry.getValue(), true);
            }
            validate(dataObject);
        }

        public Class<ApplicationStatusInfo> getDataObjectClass() {
            return ApplicationStatusInfo.class;
        }

        public ApplicationStatusInfo create() {
            return new ApplicationStatusInfo();
        }

        /**
         * Loads every attribute the entity definition returns for the partial object in lenient
         * mode; a stored null id or status still faults through the setters.
         */
        public void read(ApplicationStatusInfo dataObject, DALEntityDefinition entityDefinition, DALPartialObject dalObject) {
            for (Map.Entry entry : (Set<Map.Entry>) (Set) entityDefinition.entrySet(dalObject)) {
                setMember(dataObject, (String) entry.getKey(), entry.getValue(), false);
            }
        }

        /**
         * Unlike the desktop util, this writes id as well as status, each only when the entity
         * definition declares that attribute.
         */
        public void write(ApplicationStatusInfo dataObject, DALEntityDefinition entityDefinition, DALPartialObject dalObject) {
            if (null != entityDefinition.getAttrDefn(cNameId)) {
                entityDefinition.setInPartialObject(dalObject, cNameId, dataObject.id);
            }
            if (null != entityDefinition.getAttrDefn(cNameStatus)) {
                entityDefinition.setInPartialObject(dalObject, cNameStatus, dataObject.status);
            }
        }

        /**
         * Casts the query value to the member's type, so a null value is returned as null for both
         * members; an unknown name faults.
         */
        @Override
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null" /* specified member name was null */, "Invalid member name.");
            }
            if (memberName.equals(cNameId)) {
                try {
                    return (ApplicationId)value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, ApplicationId.class, "Invalid argument type for this member.");
                }
            }
            if (memberName.equals(cNameStatus)) {
                try {
                    return (String)value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }
            }
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }

        /**
         * Maps the two member names to their declared types and faults on anything else, including
         * null.
         */
        @Override
        public Class<?> getClass(String memberName) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null" /* specified member name was null */, "Invalid member name.");
            }
            if (memberName.equals(cNameId)) {
                return ApplicationId.class;
            }
            if (memberName.equals(cNameStatus)) {
                return String.class;
            }
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }

        /**
         * Only status is checked, against ApplicationStatus; id is not validated. The fault
         * carries the prefixed name, for example "applicationStatus[2].status" when called from
         * the desktop validator.
         */
        public void validate (ApplicationStatusInfo data) {
            if (!ApplicationStatus.contains(data.status)) {
                throw FaultUtil.createInvalidArgument(cNameStatus, "Invalid value for member");
            }
        }

        /**
         * Compares id, then status, treating a null object as having both members null, and
         * records each difference as a MODIFY entry under the prefixed member name.
         */
        @Override
        public List<ChangeDescription> diff(ApplicationStatusInfo dataObjectSrc, ApplicationStatusInfo dataObjectDest) {
            final List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();

            ApplicationId srcId = dataObjectSrc == null ? null : dataObjectSrc.id;
            ApplicationId destId = dataObjectDest == null ? null : dataObjectDest.id;
            if (!DiffUtil.equals(srcId, destId)) {
                changeList.add(new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(srcId), DiffUtil.objectToString(destId)));
            }

            String srcStatus = dataObjectSrc == null ? null : dataObjectSrc.status;
            String destStatus = dataObjectDest == null ? null : dataObjectDest.status;
            if (!DiffUtil.equals(srcStatus, destStatus)) {
                changeList.add(new ChangeDescription(cNameStatus, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(srcStatus), DiffUtil.objectToString(destStatus)));
            }

            return changeList;
        }

    }

}
