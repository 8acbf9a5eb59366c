package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.FarmSummaryData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.FarmSummaryView;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.MissingApplicationInstallationData;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface FarmUtil {

    public class FarmSummaryDataUtil implements ServerUtil<Farm.FarmSummaryData> {
        @Override
        public List<ChangeDescription> diff(FarmSummaryData obj1, FarmSummaryData obj2) {
            List<ChangeDescription> result = new ArrayList<ChangeDescription>();
            String c1Type = obj1 == null ? null : obj1.type;
            String c2Type = obj2 == null ? null : obj2.type;
            if (!DiffUtil.equals(c1Type, c2Type)) {
                result.add(new ChangeDescription(cNameType, ChangeType.MODIFY, DiffUtil.objectToString(c1Type), DiffUtil.objectToString(c2Type)));
            }
            String c1Source = obj1 == null ? null : obj1.source;
            String c2Source = obj2 == null ? null : obj2.source;
            if (!DiffUtil.equals(c1Source, c2Source)) {
                result.add(new ChangeDescription(cNameSource, ChangeType.MODIFY, DiffUtil.objectToString(c1Source), DiffUtil.objectToString(c2Source)));
            }
            String c1ImageSource = obj1 == null ? null : obj1.imageSource;
            String c2ImageSource = obj2 == null ? null : obj2.imageSource;
            if (!DiffUtil.equals(c1ImageSource, c2ImageSource)) {
                result.add(new ChangeDescription(cNameImageSource, ChangeType.MODIFY, DiffUtil.objectToString(c1ImageSource), DiffUtil.objectToString(c2ImageSource)));
            }
            String c1Name = obj1 == null ? null : obj1.name;
            String c2Name = obj2 == null ? null : obj2.name;
            if (!DiffUtil.equals(c1Name, c2Name)) {
                result.add(new ChangeDescription(cNameName, ChangeType.MODIFY, DiffUtil.objectToString(c1Name), DiffUtil.objectToString(c2Name)));
            }
            String c1DisplayName = obj1 == null ? null : obj1.displayName;
            String c2DisplayName = obj2 == null ? null : obj2.displayName;
            if (!DiffUtil.equals(c1DisplayName, c2DisplayName)) {
                result.add(new ChangeDescription(cNameDisplayName, ChangeType.MODIFY, DiffUtil.objectToString(c1DisplayName), DiffUtil.objectToString(c2DisplayName)));
            }
            String c1Description = obj1 == null ? null : obj1.description;
            String c2Description = obj2 == null ? null : obj2.description;
            if (!DiffUtil.equals(c1Description, c2Description)) {
                result.add(new ChangeDescription(cNameDescription, ChangeType.MODIFY, DiffUtil.objectToString(c1Description), DiffUtil.objectToString(c2Description)));
            }
            AccessGroupId c1AccessGroup = obj1 == null ? null : obj1.accessGroup;
            AccessGroupId c2AccessGroup = obj2 == null ? null : obj2.accessGroup;
            if (!DiffUtil.equals(c1AccessGroup, c2AccessGroup)) {
                result.add(new ChangeDescription(cNameAccessGroup, ChangeType.MODIFY, DiffUtil.objectToString(c1AccessGroup), DiffUtil.objectToString(c2AccessGroup)));
            }
            String c1AccessGroupName = obj1 == null ? null : obj1.accessGroupName;
            String c2AccessGroupName = obj2 == null ? null : obj2.accessGroupName;
            if (!DiffUtil.equals(c1AccessGroupName, c2AccessGroupName)) {
                result.add(new ChangeDescription(cNameAccessGroupName, ChangeType.MODIFY, DiffUtil.objectToString(c1AccessGroupName), DiffUtil.objectToString(c2AccessGroupName)));
            }
            Boolean c1Enabled = obj1 == null ? null : obj1.enabled;
            Boolean c2Enabled = obj2 == null ? null : obj2.enabled;
            if (!DiffUtil.equals(c1Enabled, c2Enabled)) {
                result.add(new ChangeDescription(cNameEnabled, ChangeType.MODIFY, DiffUtil.objectToString(c1Enabled), DiffUtil.objectToString(c2Enabled)));
            }
            Boolean c1ProvisioningEnabled = obj1 == null ? null : obj1.provisioningEnabled;
            Boolean c2ProvisioningEnabled = obj2 == null ? null : obj2.provisioningEnabled;
            if (!DiffUtil.equals(c1ProvisioningEnabled, c2ProvisioningEnabled)) {
                result.add(new ChangeDescription(cNameProvisioningEnabled, ChangeType.MODIFY, DiffUtil.objectToString(c1ProvisioningEnabled), DiffUtil.objectToString(c2ProvisioningEnabled)));
            }
            Boolean c1Deleting = obj1 == null ? null : obj1.deleting;
            Boolean c2Deleting = obj2 == null ? null : obj2.deleting;
            if (!DiffUtil.equals(c1Deleting, c2Deleting)) {
                result.add(new ChangeDescription(cNameDeleting, ChangeType.MODIFY, DiffUtil.objectToString(c1Deleting), DiffUtil.objectToString(c2Deleting)));
            }
            DesktopId c1Desktop = obj1 == null ? null : obj1.desktop;
            DesktopId c2Desktop = obj2 == null ? null : obj2.desktop;
            if (!DiffUtil.equals(c1Desktop, c2Desktop)) {
                result.add(new ChangeDescription(cNameDesktop, ChangeType.MODIFY, DiffUtil.objectToString(c1Desktop), DiffUtil.objectToString(c2Desktop)));
            }
            String c1DesktopName = obj1 == null ? null : obj1.desktopName;
            String c2DesktopName = obj2 == null ? null : obj2.desktopName;
            if (!DiffUtil.equals(c1DesktopName, c2DesktopName)) {
                result.add(new ChangeDescription(cNameDesktopName, ChangeType.MODIFY, DiffUtil.objectToString(c1DesktopName), DiffUtil.objectToString(c2DesktopName)));
            }
            Integer c1RdsServerCount = obj1 == null ? null : obj1.rdsServerCount;
            Integer c2RdsServerCount = obj2 == null ? null : obj2.rdsServerCount;
            if (!DiffUtil.equals(c1RdsServerCount, c2RdsServerCount)) {
                result.add(new ChangeDescription(cNameRdsServerCount, ChangeType.MODIFY, DiffUtil.objectToString(c1RdsServerCount), DiffUtil.objectToString(c2RdsServerCount)));
            }
            Integer c1ApplicationCount = obj1 == null ? null : obj1.applicationCount;
            Integer c2ApplicationCount = obj2 == null ? null : obj2.applicationCount;
            if (!DiffUtil.equals(c1ApplicationCount, c2ApplicationCount)) {
                result.add(new ChangeDescription(cNameApplicationCount, ChangeType.MODIFY, DiffUtil.objectToString(c1ApplicationCount), DiffUtil.objectToString(c2ApplicationCount)));
            }
            String c1MaxSessionsType = obj1 == null ? null : obj1.maxSessionsType;
            String c2MaxSessionsType = obj2 == null ? null : obj2.maxSessionsType;
            if (!DiffUtil.equals(c1MaxSessionsType, c2MaxSessionsType)) {
                result.add(new ChangeDescription(cNameMaxSessionsType, ChangeType.MODIFY, DiffUtil.objectToString(c1MaxSessionsType), DiffUtil.objectToString(c2MaxSessionsType)));
            }
            Long c1MaximumNumberOfSessions = obj1 == null ? null : obj1.maximumNumberOfSessions;
            Long c2MaximumNumberOfSessions = obj2 == null ? null : obj2.maximumNumberOfSessions;
            if (!DiffUtil.equals(c1MaximumNumberOfSessions, c2MaximumNumberOfSessions)) {
                result.add(new ChangeDescription(cNameMaximumNumberOfSessions, ChangeType.MODIFY, DiffUtil.objectToString(c1MaximumNumberOfSessions), DiffUtil.objectToString(c2MaximumNumberOfSessions)));
            }
            String c1AppVolumesManagerGuid = obj1 == null ? null : obj1.appVolumesManagerGuid;
            String c2AppVolumesManagerGuid = obj2 == null ? null : obj2.appVolumesManagerGuid;
            if (!DiffUtil.equals(c1AppVolumesManagerGuid, c2AppVolumesManagerGuid)) {
                result.add(new ChangeDescription(cNameAppVolumesManagerGuid, ChangeType.MODIFY, DiffUtil.objectToString(c1AppVolumesManagerGuid), DiffUtil.objectToString(c2AppVolumesManagerGuid)));
            }
            return result;
        }

        private final String cNameType;
        private final String cNameSource;
        private final String cNameImageSource;
        private final String cNameName;
        private final String cNameDisplayName;
        private final String cNameDescription;
        private final String cNameAccessGroup;
        private final String cNameAccessGroupName;
        private final String cNameEnabled;
        private final String cNameProvisioningEnabled;
        private final String cNameDeleting;
        private final String cNameDesktop;
        private final String cNameDesktopName;
        private final String cNameRdsServerCount;
        private final String cNameApplicationCount;
        private final String cNameMaxSessionsType;
        private final String cNameMaximumNumberOfSessions;
        private final String cNameAppVolumesManagerGuid;
    }

    public class FarmSummaryViewUtil implements ServerUtil<Farm.FarmSummaryView> {
        public String getPrefix() {
            return prefix;
        }

        public void setId(FarmSummaryView obj, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
            }
            if (value instanceof FarmId) {
                obj.id = (FarmId) value;
            } else {
                throw FaultUtil.createInvalidType(cNameId, FarmId.class, "Invalid argument type for this member.");
            }
        }

        public void setData(FarmSummaryView obj, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameData, "A null value is invalid.");
            }
            if (value instanceof FarmSummaryData) {
                obj.data = (FarmSummaryData) value;
            } else {
                throw FaultUtil.createInvalidType(cNameData, FarmSummaryData.class, "Invalid argument type for this member.");
            }
        }

        public void setRefId(FarmSummaryView obj, Object value) {
            if (value == null) {
                obj.refId = null;
            } else if (value instanceof String) {
                obj.refId = (String) value;
            } else {
                throw FaultUtil.createInvalidType(cNameRefId, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Routes one attribute name to its setter. Exact names are checked before the data prefix:
         * the data util's prefix is cNameData plus ".", so "data" itself goes to setData and
         * "data.name" goes to the nested util. On read (isUpdate false), unknown names are ignored
         * so that extra stored attributes do not fail the load; on update they raise a fault.
         */
        public void setMember(FarmSummaryView obj, String memberName, Object value, boolean isUpdate) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(cNameId)) {
                // Every member of the view is read-only, so any update that names a known member
                // throws here before anything is assigned.
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setId(obj, value);
            } else
            if (memberName.equals(cNameData)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setData(obj, value);
            } else
            if (memberName.startsWith(dataUtil.getPrefix())) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                // Nested attributes can arrive before, or without, a "data" entry, so the holder
                // is created on first use; later nested entries fill the same instance.
                if (obj.data == null) {
                    obj.data = new FarmSummaryData();
                }
                dataUtil.setMember(obj.data, memberName, value, isUpdate);
            } else
            if (memberName.equals(cNameRefId)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setRefId(obj, value);
            } else
            if (isUpdate) {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        public FarmSummaryViewUtil() {
            this(null);
        }

        /**
         * Builds every attribute name from the parent path. For example, parent "farm" gives
         * "farm.id", "farm.refId" and "farm.data", and the data util receives "farm.data" as its
         * own parent, so its members become "farm.data.<field>". A null parent means top level,
         * giving plain "id".
         */
        public FarmSummaryViewUtil(String parent) {
            if (parent == null) {
                prefix = "";
            } else {
                prefix = parent + ".";
            }
            cNameId = prefix + "id";
            cNameData = prefix + "data";
            dataUtil = new FarmSummaryDataUtil(cNameData);
            cNameRefId = prefix + "refId";
        }

        /**
         * Applies each entry as an update and then validates the whole object. Since all members
         * are read-only, only an empty map gets through to validate. Entries are applied in the
         * map's iteration order, so earlier entries may already be set when a later one throws.
         */
        public void update(FarmSummaryView obj, Map<String, Object> updates) {
            for (Map.Entry<String,Object> entry : updates.entrySet()) {
                setMember(obj, entry.getKey(), entry.getValue(), true);
            }
            validate(obj);
        }

        @Override
        public Class<FarmSummaryView> getDataObjectClass() {
            return FarmSummaryView.class;
        }

        @Override
        public FarmSummaryView create() {
            return new FarmSummaryView();
        }

        @Override
        public void read(FarmSummaryView obj, DALEntityDefinition definition, DALObjectStore.DALPartialObject partialObj) {
            // The definition returns a raw entry set, which is cast to typed entries so each
            // stored attribute can be passed to setMember as a name and value.
            for (Map.Entry<String,Object> entry : (Set<Map.Entry<String,Object>>) (Set) definition.entrySet(partialObj)) {
                setMember(obj, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(FarmSummaryView obj, DALEntityDefinition definition, DALObjectStore.DALPartialObject partialObj) {
            // id and refId are written only when the definition declares that attribute, so one
            // util can serve definitions holding a subset of the members.
            if (definition.getAttrDefn(cNameId) != null) {
                definition.setInPartialObject(partialObj, cNameId, obj.id);
            }
            // A null data object writes none of its attributes, leaving any nested entries in
            // partialObj as they were.
            if (obj.data != null) {
                dataUtil.write(obj.data, definition, partialObj);
            }
            if (definition.getAttrDefn(cNameRefId) != null) {
                definition.setInPartialObject(partialObj, cNameRefId, obj.refId);
            }
        }

        @Override
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(cNameId)) {
                try {
                    return (FarmId)value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, FarmId.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameData)) {
                // The data member is a whole nested object, so queries must name one of its fields
                // such as "<prefix>data.name".
                throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
            } else if (memberName.startsWith(dataUtil.getPrefix())) {
                return dataUtil.checkForQuery(memberName, value);
            } else if (memberName.equals(cNameRefId)) {
                try {
                    return (String)value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }
            }
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }

        @Override
        public Class<?> getClass(String memberName) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(cNameId)) {
                return FarmId.class;
            } else if (memberName.equals(cNameData)) {
                return FarmSummaryData.class;
            } else if (memberName.startsWith(dataUtil.getPrefix())) {
                return dataUtil.getClass(memberName);
            } else if (memberName.equals(cNameRefId)) {
                return String.class;
            }
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }

        public void validate(FarmSummaryView obj) {
            // A null data object is left unvalidated because it is optional here.
            if (obj.data != null) {
                dataUtil.validate(obj.data);
            }
        }

        @Override
        public List<ChangeDescription> diff(FarmSummaryView obj1, FarmSummaryView obj2) {
            List<ChangeDescription> result = new ArrayList<ChangeDescription>();
            FarmId c1Id = obj1 == null ? null : obj1.id;
            FarmId c2Id = obj2 == null ? null : obj2.id;
            if (!DiffUtil.equals(c1Id, c2Id)) {
                result.add(new ChangeDescription(cNameId, ChangeType.MODIFY, DiffUtil.objectToString(c1Id), DiffUtil.objectToString(c2Id)));
            }
            FarmSummaryData c1Data = obj1 == null ? null : obj1.data;
            FarmSummaryData c2Data = obj2 == null ? null : obj2.data;
            result.addAll(dataUtil.diff(c1Data, c2Data));
            String c1RefId = obj1 == null ? null : obj1.refId;
            String c2RefId = obj2 == null ? null : obj2.refId;
            if (!DiffUtil.equals(c1RefId, c2RefId)) {
                result.add(new ChangeDescription(cNameRefId, ChangeType.MODIFY, DiffUtil.objectToString(c1RefId), DiffUtil.objectToString(c2RefId)));
            }
            return result;
        }

        private final String prefix;
        private final String cNameId;
        private final String cNameData;
        private final FarmSummaryDataUtil dataUtil;
        private final String cNameRefId;
    }

    public class MissingApplicationInstallationDataUtil implements ServerUtil<Farm.MissingApplicationInstallationData> {
        /**
         * Returns a fresh list copy of the stored array, so callers may change it freely. A null
         * array gives an empty list, never null.
         */
        public List<String> getRdsServerNames(MissingApplicationInstallationData obj) {
            List<String> list = new ArrayList<String>();
            if (obj.rdsServerNames == null) {
                return list;
            }
            for (String item : obj.rdsServerNames) {
                list.add(item);
            }
            return list;
        }

        public String getPrefix() {
            return prefix;
        }

        public void setApplicationExePath(MissingApplicationInstallationData obj, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameApplicationExePath, "A null value is invalid.");
            }
            if (value instanceof String) {
                obj.applicationExePath = (String) value;
            } else {
                throw FaultUtil.createInvalidType(cNameApplicationExePath, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Accepts a List or a String[] value. A list is copied into a new array; an array is
         * assigned as it is, so later changes to that array show through the object.
         */
        public void setRdsServerNames(MissingApplicationInstallationData obj, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameRdsServerNames, "A null value is invalid.");
            }
            if (value instanceof List<?>) {
                // This cast is unchecked, so a list holding non-String elements is not rejected
                // here.
                setRdsServerNames(obj, (List<String>) value);
            } else
            if (value instanceof String[]) {
                obj.rdsServerNames = (String[]) value;
            } else {
                throw FaultUtil.createInvalidType(cNameRdsServerNames, String[].class, "Invalid argument type for this member.");
            }
        }

        /**
         * An empty or null list is stored as a null array, not a zero-length one. Reading it back
         * through getRdsServerNames gives an empty list in both cases.
         */
        public void setRdsServerNames(MissingApplicationInstallationData obj, List<String> list) {
            if (list == null || list.isEmpty()) {
                obj.rdsServerNames = null;
                return;
            }
            // The array is sized from list.size(), and the index advances once per element, so
            // every slot is filled in iteration order.
            obj.rdsServerNames = new String[list.size()];
            int index = 0;
            for (String valueItem : list) {
                obj.rdsServerNames[index] = valueItem;
                index++;
            }
        }

        /**
         * Unlike the view util, these members can be updated. Unknown names are skipped on read
         * and rejected on update.
         */
        public void setMember(MissingApplicationInstallationData obj, String memberName, Object value, boolean isUpdate) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            // A null applicationExePath is rejected even on read, so a stored null value fails the
            // load.
            if (memberName.equals(cNameApplicationExePath)) {
                setApplicationExePath(obj, value);
            } else
            if (memberName.equals(cNameRdsServerNames)) {
                setRdsServerNames(obj, value);
            } else
            if (isUpdate) {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        public MissingApplicationInstallationDataUtil() {
            this(null);
        }

        /**
         * A parent of null means top level. Otherwise the member names are nested under parent
         * plus ".", for example "x.rdsServerNames".
         */
        public MissingApplicationInstallationDataUtil(String parent) {
            if (parent == null) {
                prefix = "";
            } else {
                prefix = parent + ".";
            }
            cNameApplicationExePath = prefix + "applicationExePath";
            cNameRdsServerNames = prefix + "rdsServerNames";
        }

        public void update(MissingApplicationInstallationData obj, Map<String, Object> updates) {
            for (Map.Entry<String,Object> entry : updates.entrySet()) {
                setMember(obj, entry.getKey(), entry.getValue(), true);
            }
            validate(obj);
        }

        @Override
        public Class<MissingApplicationInstallationData> getDataObjectClass() {
            return MissingApplicationInstallationData.class;
        }

        @Override
        public MissingApplicationInstallationData create() {
            return new MissingApplicationInstallationData();
        }

        @Override
        public void read(MissingApplicationInstallationData obj, DALEntityDefinition definition, DALObjectStore.DALPartialObject partialObj) {
            for (Map.Entry<String,Object> entry : (Set<Map.Entry<String,Object>>) (Set) definition.entrySet(partialObj)) {
                setMember(obj, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(MissingApplicationInstallationData obj, DALEntityDefinition definition, DALObjectStore.DALPartialObject partialObj) {
            if (definition.getAttrDefn(cNameApplicationExePath) != null) {
                definition.setInPartialObject(partialObj, cNameApplicationExePath, obj.applicationExePath);
            }
            if (definition.getAttrDefn(cNameRdsServerNames) != null) {
                // The array is written as a list, and a null array is written as an empty list.
                definition.setInPartialObject(partialObj, cNameRdsServerNames, getRdsServerNames(obj));
            }
        }

        @Override
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(cNameApplicationExePath)) {
                try {
                    return (String)value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameRdsServerNames)) {
                // A null query value gives an empty list, the same form that write stores for a
                // missing array.
                List<String> list = new ArrayList<String>();
                if (value == null) {
                    return list;
                }
                try {
                    // An array cast from a wrong type throws ClassCastException, which is turned
                    // into an invalid-type fault.
                    String[] array = (String[])value;
                    for (String item : array) {
                        list.add(item);
                    }
                    return list;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, String[].class, "Invalid argument type for this member.");
                }
            }
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }

        @Override
        public Class<?> getClass(String memberName) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(cNameApplicationExePath)) {
                return String.class;
            } else if (memberName.equals(cNameRdsServerNames)) {
                return String[].class;
            }
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }

        /**
         * No checks are defined for this type, so update accepts any values that the setters
         * allowed.
         */
        public void validate(MissingApplicationInstallationData obj) {
        }

        @Override
        public List<ChangeDescription> diff(MissingApplicationInstallationData obj1, MissingApplicationInstallationData obj2) {
            List<ChangeDescription> result = new ArrayList<ChangeDescription>();
            String c1ApplicationExePath = obj1 == null ? null : obj1.applicationExePath;
            String c2ApplicationExePath = obj2 == null ? null : obj2.applicationExePath;
            if (!DiffUtil.equals(c1ApplicationExePath, c2ApplicationExePath)) {
                result.add(new ChangeDescription(cNameApplicationExePath, ChangeType.MODIFY, DiffUtil.objectToString(c1ApplicationExePath), DiffUtil.objectToString(c2ApplicationExePath)));
            }
            return result;
        }

        private final String prefix;
        private final String cNameApplicationExePath;
        private final String cNameRdsServerNames;
    }
}
