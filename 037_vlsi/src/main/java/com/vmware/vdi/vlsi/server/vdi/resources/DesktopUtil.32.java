package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface DesktopUtil {

    /**
     * Maps ManualDesktopData to flat, dot-separated attribute names for store read and write,
     * client updates, queries and diffs.
     */
    public static class ManualDesktopDataUtil implements ServerUtil<Desktop.ManualDesktopData> {
        
        public ManualDesktopDataUtil() {
            this(null);
        }

        /**
         * parent is the dotted path of the enclosing member, or null at the root. With parent
         * "spec", the members become "spec.userAssignment", "spec.source" and so on, and the
         * nested utils get prefixes such as "spec.userAssignment.".
         */
        public ManualDesktopDataUtil(String parent) {
            if (parent == null) {
                prefix = "";
            } else {
                prefix = parent + ".";
            }
            cNameUserAssignment = prefix + "userAssignment";
            userAssignmentUtil = new UserAssignmentUtil(cNameUserAssignment);
            cNameSource = prefix + "source";
            cNameVirtualCenter = prefix + "virtualCenter";
            cNameViewStorageAcceleratorSettings = prefix + "viewStorageAcceleratorSettings";
            viewStorageAcceleratorSettingsUtil = new ViewStorageAcceleratorSettingsUtil(cNameViewStorageAcceleratorSettings);
            cNameVirtualCenterManagedCommonSettings = prefix + "virtualCenterManagedCommonSettings";
            virtualCenterManagedCommonSettingsUtil = new VirtualCenterManagedCommonSettingsUtil(cNameVirtualCenterManagedCommonSettings);
        }

        public String getPrefix() {
            return prefix;
        }

        public void setUserAssignment(Desktop.ManualDesktopData data, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameUserAssignment, "A null value is invalid.");
            }
            if (value instanceof Desktop.UserAssignment) {
                data.userAssignment = (Desktop.UserAssignment) value;
            } else {
                throw FaultUtil.createInvalidType(cNameUserAssignment, Desktop.UserAssignment.class, "Invalid argument type for this member.");
            }
        }

        public void setSource(Desktop.ManualDesktopData data, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameSource, "A null value is invalid.");
            }
            if (value instanceof String) {
                data.source = (String) value;
            } else {
                throw FaultUtil.createInvalidType(cNameSource, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Null is accepted here, unlike source. The requirement that this be set only for a
         * "VIRTUAL_CENTER" source is checked in validate.
         */
        public void setVirtualCenter(Desktop.ManualDesktopData data, Object value) {
            if (value == null) {
                data.virtualCenter = null;
            } else if (value instanceof VirtualCenterId) {
                data.virtualCenter = (VirtualCenterId) value;
            } else {
                throw FaultUtil.createInvalidType(cNameVirtualCenter, VirtualCenterId.class, "Invalid argument type for this member.");
            }
        }

        public void setViewStorageAcceleratorSettings(Desktop.ManualDesktopData data, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameViewStorageAcceleratorSettings, "A null value is invalid.");
            }
            if (value instanceof Desktop.ViewStorageAcceleratorSettings) {
                data.viewStorageAcceleratorSettings = (Desktop.ViewStorageAcceleratorSettings) value;
            } else {
                throw FaultUtil.createInvalidType(cNameViewStorageAcceleratorSettings, Desktop.ViewStorageAcceleratorSettings.class, "Invalid argument type for this member.");
            }
        }

        public void setVirtualCenterManagedCommonSettings(Desktop.ManualDesktopData data, Object value) {
            if (value == null) {
                data.virtualCenterManagedCommonSettings = null;
            } else if (value instanceof Desktop.VirtualCenterManagedCommonSettings) {
                data.virtualCenterManagedCommonSettings = (Desktop.VirtualCenterManagedCommonSettings) value;
            } else {
                throw FaultUtil.createInvalidType(cNameVirtualCenterManagedCommonSettings, Desktop.VirtualCenterManagedCommonSettings.class, "Invalid argument type for this member.");
            }
        }

        /**
         * disallowReadOnly is true for client updates and false when loading from the store.
         * Loading may set read-only members; updating may not.
         */
        public void setMember(Desktop.ManualDesktopData data, String name, Object value, boolean disallowReadOnly) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            // Match order matters. Each exact name is tested before its "name." prefix, so
            // "userAssignment" sets the whole object and "userAssignment.x" goes to the nested
            // util. The nested prefix ends with a dot, so a sibling such as "userAssignmentFoo"
            // does not fall into the nested branch.
            if (name.equals(cNameUserAssignment)) {
                // Replacing the whole user assignment is refused on update because it has
                // read-only fields. Its individual members can still be set through the prefix
                // branch, subject to the nested util's own rules.
                if (disallowReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
                }
                setUserAssignment(data, value);
            } else if (name.startsWith(userAssignmentUtil.getPrefix())) {
                if (data.userAssignment == null) {
                    data.userAssignment = new Desktop.UserAssignment();
                }
                userAssignmentUtil.setMember(data.userAssignment, name, value, disallowReadOnly);
            } else if (name.equals(cNameSource)) {
                if (disallowReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setSource(data, value);
            } else if (name.equals(cNameVirtualCenter)) {
                if (disallowReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setVirtualCenter(data, value);
            } else if (name.equals(cNameViewStorageAcceleratorSettings)) {
                setViewStorageAcceleratorSettings(data, value);
            } else if (name.startsWith(viewStorageAcceleratorSettingsUtil.getPrefix())) {
                if (data.viewStorageAcceleratorSettings == null) {
                    data.viewStorageAcceleratorSettings = new Desktop.ViewStorageAcceleratorSettings();
                }
                viewStorageAcceleratorSettingsUtil.setMember(data.viewStorageAcceleratorSettings, name, value, disallowReadOnly);
            } else if (name.equals(cNameVirtualCenterManagedCommonSettings)) {
                setVirtualCenterManagedCommonSettings(data, value);
            } else if (name.startsWith(virtualCenterManagedCommonSettingsUtil.getPrefix())) {
                if (data.virtualCenterManagedCommonSettings == null) {
                    data.virtualCenterManagedCommonSettings = new Desktop.VirtualCenterManagedCommonSettings();
                }
                virtualCenterManagedCommonSettingsUtil.setMember(data.virtualCenterManagedCommonSettings, name, value, disallowReadOnly);
            } else {
                // Update passes true, so an unknown name is an error. Read passes false, so stored
                // attributes this class does not map are skipped without failing.
                if (disallowReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
                }
                // unknown members are ignored when reading
            }
        }

        /**
         * All members are applied before validate runs, so each cross-field rule sees the final
         * combined state. A fault part way through leaves the earlier members already applied to
         * data.
         */
        public void update(Desktop.ManualDesktopData data, Map<String,Object> updates) {
            for (Map.Entry<String, Object> entry : updates.entrySet()) {
                setMember(data, entry.getKey(), entry.getValue(), true);
            }
            validate(data);
        }

        @Override
        public Class<Desktop.ManualDesktopData> getDataObjectClass() {
            return Desktop.ManualDesktopData.class;
        }

        @Override
        public Desktop.ManualDesktopData create() {
            return new Desktop.ManualDesktopData();
        }

        @Override
        public void read(Desktop.ManualDesktopData data, DALEntityDefinition def, DALObjectStore.DALPartialObject source) {
            for (Map.Entry<String, Object> me : (Set<Map.Entry<String, Object>>) (Set) def.entrySet(source)) {
                setMember(data, me.getKey(), me.getValue(), false);
            }
        }

        @Override
        public void write(Desktop.ManualDesktopData data, DALEntityDefinition def, DALObjectStore.DALPartialObject target) {
            if (data.userAssignment != null) {
                userAssignmentUtil.write(data.userAssignment, def, target);
            }
            if (def.getAttrDefn(cNameSource) != null) {
                ((DALEntityDefinition)def).setInPartialObject(target, cNameSource, data.source);
            }
            if (def.getAttrDefn(cNameVirtualCenter) != null) {
                ((DALEntityDefinition)def).setInPartialObject(target, cNameVirtualCenter, data.virtualCenter);
            }
            if (data.viewStorageAcceleratorSettings != null) {
                viewStorageAcceleratorSettingsUtil.write(data.viewStorageAcceleratorSettings, def, target);
            }
            if (data.virtualCenterManagedCommonSettings != null) {
                virtualCenterManagedCommonSettingsUtil.write(data.virtualCenterManagedCommonSettings, def, target);
            }
        }

        @Override
        public Object checkForQuery(String name, Object value) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (name.equals(cNameUserAssignment)) {
                throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
            } else if (name.startsWith(userAssignmentUtil.getPrefix())) {
                return userAssignmentUtil.checkForQuery(name, value);
            } else if (name.equals(cNameSource)) {
                // The cast is the type check. A wrong type raises ClassCastException, which is
                // turned into an invalid-type fault.
                try {
                    return (String) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameVirtualCenter)) {
                try {
                    return (VirtualCenterId) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(name, VirtualCenterId.class, "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameViewStorageAcceleratorSettings)) {
                throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
            } else if (name.startsWith(viewStorageAcceleratorSettingsUtil.getPrefix())) {
                return viewStorageAcceleratorSettingsUtil.checkForQuery(name, value);
            } else if (name.equals(cNameVirtualCenterManagedCommonSettings)) {
                throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
            } else if (name.startsWith(virtualCenterManagedCommonSettingsUtil.getPrefix())) {
                return virtualCenterManagedCommonSettingsUtil.checkForQuery(name, value);
            } else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String name) {
            if (name == null){
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (name.equals(cNameUserAssignment)) {
                return Desktop.UserAssignment.class;
            } else if (name.startsWith(userAssignmentUtil.getPrefix())) {
                return userAssignmentUtil.getClass(name);
            } else if (name.equals(cNameSource)) {
                return String.class;
            } else if (name.equals(cNameVirtualCenter)) {
                return VirtualCenterId.class;
            } else if (name.equals(cNameViewStorageAcceleratorSettings)) {
                return Desktop.ViewStorageAcceleratorSettings.class;
            } else if (name.startsWith(viewStorageAcceleratorSettingsUtil.getPrefix())) {
                return viewStorageAcceleratorSettingsUtil.getClass(name);
            } else if (name.equals(cNameVirtualCenterManagedCommonSettings)) {
                return Desktop.VirtualCenterManagedCommonSettings.class;
            } else if (name.startsWith(virtualCenterManagedCommonSettingsUtil.getPrefix())) {
                return virtualCenterManagedCommonSettingsUtil.getClass(name);
            } else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        public void validate(Desktop.ManualDesktopData data) {
            if (data.userAssignment != null) {
                userAssignmentUtil.validate(data.userAssignment);
            }
	    // Source must be exactly "VIRTUAL_CENTER" or "UNMANAGED"; a null source fails here too,
	    // since equals on the literal returns false for null. This is why update() rejects data
	    // that never set a source.
	    if (!"VIRTUAL_CENTER".equals(data.source) && !"UNMANAGED".equals(data.source)) {
		throw FaultUtil.createInvalidArgument(cNameSource, "Invalid value for member");
	    }
	    // The virtual center may only be null for an unmanaged source. Because the source check
	    // runs first, this line only ever sees one of the two accepted values.
	    if ((data.virtualCenter == null) && "VIRTUAL_CENTER".equals(data.source)) {
		throw FaultUtil.createInvalidArgument(cNameVirtualCenter, "A null value is invalid.");
	    }
            if (data.viewStorageAcceleratorSettings != null) {
                viewStorageAcceleratorSettingsUtil.validate(data.viewStorageAcceleratorSettings);
            }
            if (data.virtualCenterManagedCommonSettings != null) {
                virtualCenterManagedCommonSettingsUtil.validate(data.virtualCenterManagedCommonSettings);
            }
                // Like the virtual center, the common settings are required only when the source
                // is "VIRTUAL_CENTER". Nested settings that are present are validated first, so a
                // bad nested value is reported before a missing one.
                if ((data.virtualCenterManagedCommonSettings == null) && "VIRTUAL_CENTER".equals(data.source)) {
                throw FaultUtil.createInvalidArgument(cNameVirtualCenterManagedCommonSettings, "A null value is invalid.");
            }
        }

        @Override
        public List<ChangeDescription> diff(Desktop.ManualDesktopData obj1, Desktop.ManualDesktopData obj2) {
            List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();
            Desktop.UserAssignment userAssignment1 = (obj1 == null) ? null : obj1.userAssignment;
            Desktop.UserAssignment userAssignment2 = (obj2 == null) ? null : obj2.userAssignment;
            changeList.addAll(userAssignmentUtil.diff(userAssignment1, userAssignment2));
            String source1 = (obj1 == null) ? null : obj1.source;
            String source2 = (obj2 == null) ? null : obj2.source;
            if (!DiffUtil.equals(source1, source2)) {
                changeList.add(new ChangeDescription(cNameSource, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(source1), DiffUtil.objectToString(source2)));
            }
            VirtualCenterId virtualCenter1 = (obj1 == null) ? null : obj1.virtualCenter;
            VirtualCenterId virtualCenter2 = (obj2 == null) ? null : obj2.virtualCenter;
            if (!DiffUtil.equals(virtualCenter1, virtualCenter2)) {
                changeList.add(new ChangeDescription(cNameVirtualCenter, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(virtualCenter1), DiffUtil.objectToString(virtualCenter2)));
            }
            Desktop.ViewStorageAcceleratorSettings viewStorageAcceleratorSettings1 = (obj1 == null) ? null : obj1.viewStorageAcceleratorSettings;
            Desktop.ViewStorageAcceleratorSettings viewStorageAcceleratorSettings2 = (obj2 == null) ? null : obj2.viewStorageAcceleratorSettings;
            changeList.addAll(viewStorageAcceleratorSettingsUtil.diff(viewStorageAcceleratorSettings1, viewStorageAcceleratorSettings2));
            Desktop.VirtualCenterManagedCommonSettings virtualCenterManagedCommonSettings1 = (obj1 == null) ? null : obj1.virtualCenterManagedCommonSettings;
            Desktop.VirtualCenterManagedCommonSettings virtualCenterManagedCommonSettings2 = (obj2 == null) ? null : obj2.virtualCenterManagedCommonSettings;
            changeList.addAll(virtualCenterManagedCommonSettingsUtil.diff(virtualCenterManagedCommonSettings1, virtualCenterManagedCommonSettings2));
            return changeList;
        }

        private final UserAssignmentUtil userAssignmentUtil;
        private final ViewStorageAcceleratorSettingsUtil viewStorageAcceleratorSettingsUtil;
        private final VirtualCenterManagedCommonSettingsUtil virtualCenterManagedCommonSettingsUtil;
        private final String cNameUserAssignment;
        private final String cNameSource;
        private final String cNameVirtualCenter;
        private final String cNameViewStorageAcceleratorSettings;
        private final String cNameVirtualCenterManagedCommonSettings;
        private final String prefix;
    }
    
    /**
     * Maps RDSDesktopSpec members "farm" and "cloudBrokered", under the given prefix, to store
     * attributes, updates, queries and diffs.
     */
    public static class RDSDesktopSpecUtil implements ServerUtil<Desktop.RDSDesktopSpec> {
        
        public RDSDesktopSpecUtil() {
            this(null);
        }

        public RDSDesktopSpecUtil(String parent) {
            if (parent == null) {
                prefix = "";
            } else {
                prefix = parent + ".";
            }
            cNameFarm = prefix + "farm";
            cNameCloudBrokered = prefix + "cloudBrokered";
        }

        public String getPrefix() {
            return prefix;
        }

        public void setFarm(Desktop.RDSDesktopSpec data, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameFarm, "A null value is invalid.");
            }
            if (value instanceof FarmId) {
                data.farm = (FarmId) value;
            } else {
                throw FaultUtil.createInvalidType(cNameFarm, FarmId.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Null is kept as null rather than replaced by DEFAULT_CLOUD_BROKERED. Any defaulting is
         * left to the code that reads the value.
         */
        public void setCloudBrokered(Desktop.RDSDesktopSpec data, Object value) {
            if (value == null) {
                data.cloudBrokered = null;
            } else if (value instanceof Boolean) {
                data.cloudBrokered = (Boolean) value;
            } else {
                throw FaultUtil.createInvalidType(cNameCloudBrokered, Boolean.class, "Invalid argument type for this member.");
            }
        }

        public void setMember(Desktop.RDSDesktopSpec data, String name, Object value, boolean disallowReadOnly) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            // farm can be set only when reading from the store. A client update naming it faults.
            if (name.equals(cNameFarm)) {
                if (disallowReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setFarm(data, value);
            } else if (name.equals(cNameCloudBrokered)) {
                setCloudBrokered(data, value);
            } else {
                if (disallowReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
                }
                // unknown members are ignored when reading
            }
        }

        public void update(Desktop.RDSDesktopSpec data, Map<String,Object> updates) {
            for (Map.Entry<String, Object> entry : updates.entrySet()) {
                setMember(data, entry.getKey(), entry.getValue(), true);
            }
            validate(data);
        }

        @Override
        public Class<Desktop.RDSDesktopSpec> getDataObjectClass() {
            return Desktop.RDSDesktopSpec.class;
        }

        @Override
        public Desktop.RDSDesktopSpec create() {
            return new Desktop.RDSDesktopSpec();
        }

        @Override
        public void read(Desktop.RDSDesktopSpec data, DALEntityDefinition def, DALObjectStore.DALPartialObject source) {
            for (Map.Entry<String, Object> me : (Set<Map.Entry<String, Object>>) (Set) def.entrySet(source)) {
                setMember(data, me.getKey(), me.getValue(), false);
            }
        }

        @Override
        public void write(Desktop.RDSDesktopSpec data, DALEntityDefinition def, DALObjectStore.DALPartialObject target) {
            if (def.getAttrDefn(cNameFarm) != null) {
                ((DALEntityDefinition)def).setInPartialObject(target, cNameFarm, data.farm);
            }
            if (def.getAttrDefn(cNameCloudBrokered) != null) {
                ((DALEntityDefinition)def).setInPartialObject(target, cNameCloudBrokered, data.cloudBrokered);
            }
        }

        @Override
        public Object checkForQuery(String name, Object value) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (name.equals(cNameFarm)) {
                try {
                    return (FarmId) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(name, FarmId.class, "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameCloudBrokered)) {
                try {
                    return (Boolean) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String name) {
            if (name == null){
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (name.equals(cNameFarm)) {
                return FarmId.class;
            } else if (name.equals(cNameCloudBrokered)) {
                return Boolean.class;
            } else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * No cross-field rules exist for this type, so update() accepts any combination its
         * setters allow.
         */
        public void validate(Desktop.RDSDesktopSpec data) {
        }

        @Override
        public List<ChangeDescription> diff(Desktop.RDSDesktopSpec obj1, Desktop.RDSDesktopSpec obj2) {
            List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();
            FarmId farm1 = (obj1 == null) ? null : obj1.farm;
            FarmId farm2 = (obj2 == null) ? null : obj2.farm;
            if (!DiffUtil.equals(farm1, farm2)) {
                changeList.add(new ChangeDescription(cNameFarm, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(farm1), DiffUtil.objectToString(farm2)));
            }
            Boolean cloudBrokered1 = (obj1 == null) ? null : obj1.cloudBrokered;
            Boolean cloudBrokered2 = (obj2 == null) ? null : obj2.cloudBrokered;
            if (!DiffUtil.equals(cloudBrokered1, cloudBrokered2)) {
                changeList.add(new ChangeDescription(cNameCloudBrokered, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(cloudBrokered1), DiffUtil.objectToString(cloudBrokered2)));
            }
            return changeList;
        }

        /**
         * Not applied anywhere in this class. setCloudBrokered and write keep a null value as
         * null.
         */
        public static final boolean DEFAULT_CLOUD_BROKERED = false;

        private final String cNameFarm;
        private final String cNameCloudBrokered;
        private final String prefix;
    }
    
}
