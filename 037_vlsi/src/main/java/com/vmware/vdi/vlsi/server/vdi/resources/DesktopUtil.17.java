package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the server-side helper classes that map each Desktop data object to and from flat,
 * dot-separated member names.
 */
public interface DesktopUtil {

    /**
     * Sets, reads, writes, queries, validates and diffs VirtualCenterProvisioningSettings by
     * member name. Three members are nested objects, and each has its own util bound to a longer
     * prefix.
     */
    public static class VirtualCenterProvisioningSettingsUtil
            implements ServerUtil<Desktop.VirtualCenterProvisioningSettings> {

        private final String prefix;
        private final String cNameEnableProvisioning;
        private final String cNameStopProvisioningOnError;
        private final String cNameMinReadyVMsOnVComposerMaintenance;
        private final String cNameVirtualCenterProvisioningData;
        private final String cNameVirtualCenterStorageSettings;
        private final String cNameVirtualCenterNetworkingSettings;
        private final String cNameAddVirtualTPM;
        public static final boolean DEFAULT_ENABLE_PROVISIONING = true;
        public static final boolean DEFAULT_STOP_PROVISIONING_ON_ERROR = true;
        public static final int DEFAULT_MIN_READY_V_MS_ON_V_COMPOSER_MAINTENANCE = 0;
        private final VirtualCenterProvisioningDataUtil virtualCenterProvisioningDataUtil;
        private final VirtualCenterStorageSettingsUtil virtualCenterStorageSettingsUtil;
        private final VirtualCenterNetworkingSettingsUtil virtualCenterNetworkingSettingsUtil;
        public static final boolean DEFAULT_ADD_VIRTUAL_TPM = false;

        public VirtualCenterProvisioningSettingsUtil() {
            this(null);
        }

        /**
         * A null prefix makes the member names bare, and any other prefix is joined with a dot.
         * For example, p = "a" gives "a.enableProvisioning", and the nested provisioning-data util
         * gets "a.virtualCenterProvisioningData". Every name used later must be built from this
         * same prefix, or lookups by name will miss.
         */
        public VirtualCenterProvisioningSettingsUtil(String p) {
            if (p == null) {
                prefix = "";
            } else {
                prefix = p + ".";
            }
            cNameEnableProvisioning = prefix + "enableProvisioning";
            cNameStopProvisioningOnError = prefix + "stopProvisioningOnError";
            cNameMinReadyVMsOnVComposerMaintenance = prefix + "minReadyVMsOnVComposerMaintenance";
            cNameVirtualCenterProvisioningData = prefix + "virtualCenterProvisioningData";
            // The nested util takes the member's full name as its own prefix. Its getPrefix() is
            // that name plus a dot, so only names below the member are handed to it, and the bare
            // member name is not.
            virtualCenterProvisioningDataUtil = new VirtualCenterProvisioningDataUtil(cNameVirtualCenterProvisioningData);
            cNameVirtualCenterStorageSettings = prefix + "virtualCenterStorageSettings";
            virtualCenterStorageSettingsUtil = new VirtualCenterStorageSettingsUtil(cNameVirtualCenterStorageSettings);
            cNameVirtualCenterNetworkingSettings = prefix + "virtualCenterNetworkingSettings";
            virtualCenterNetworkingSettingsUtil = new VirtualCenterNetworkingSettingsUtil(cNameVirtualCenterNetworkingSettings);
            cNameAddVirtualTPM = prefix + "addVirtualTPM";
        }

        public String getPrefix() {
            return prefix;
        }

        public void setEnableProvisioning(Desktop.VirtualCenterProvisioningSettings t, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameEnableProvisioning, "A null value is invalid.",
                        new Object[0]);
            }
            if (value instanceof Boolean) {
                t.enableProvisioning = (Boolean) value;
                return;
            }
            throw FaultUtil.createInvalidType(cNameEnableProvisioning, Boolean.class,
                    "Invalid argument type for this member.", new Object[0]);
        }

        public void setStopProvisioningOnError(Desktop.VirtualCenterProvisioningSettings t, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameStopProvisioningOnError, "A null value is invalid.",
                        new Object[0]);
            }
            if (value instanceof Boolean) {
                t.stopProvisioningOnError = (Boolean) value;
                return;
            }
            throw FaultUtil.createInvalidType(cNameStopProvisioningOnError, Boolean.class,
                    "Invalid argument type for this member.", new Object[0]);
        }

        @Deprecated
        public void setMinReadyVMsOnVComposerMaintenance(Desktop.VirtualCenterProvisioningSettings t, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameMinReadyVMsOnVComposerMaintenance,
                        "A null value is invalid.", new Object[0]);
            }
            if (value instanceof Integer) {
                t.minReadyVMsOnVComposerMaintenance = (Integer) value;
                return;
            }
            throw FaultUtil.createInvalidType(cNameMinReadyVMsOnVComposerMaintenance, Integer.class,
                    "Invalid argument type for this member.", new Object[0]);
        }

        public void setVirtualCenterProvisioningData(Desktop.VirtualCenterProvisioningSettings t, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameVirtualCenterProvisioningData, "A null value is invalid.",
                        new Object[0]);
            }
            if (value instanceof Desktop.VirtualCenterProvisioningData) {
                t.virtualCenterProvisioningData = (Desktop.VirtualCenterProvisioningData) value;
                return;
            }
            throw FaultUtil.createInvalidType(cNameVirtualCenterProvisioningData,
                    Desktop.VirtualCenterProvisioningData.class, "Invalid argument type for this member.",
                    new Object[0]);
        }

        public void setVirtualCenterStorageSettings(Desktop.VirtualCenterProvisioningSettings t, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameVirtualCenterStorageSettings, "A null value is invalid.",
                        new Object[0]);
            }
            if (value instanceof Desktop.VirtualCenterStorageSettings) {
                t.virtualCenterStorageSettings = (Desktop.VirtualCenterStorageSettings) value;
                return;
            }
            throw FaultUtil.createInvalidType(cNameVirtualCenterStorageSettings,
                    Desktop.VirtualCenterStorageSettings.class, "Invalid argument type for this member.", new Object[0]);
        }

        public void setVirtualCenterNetworkingSettings(Desktop.VirtualCenterProvisioningSettings t, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameVirtualCenterNetworkingSettings, "A null value is invalid.",
                        new Object[0]);
            }
            if (value instanceof Desktop.VirtualCenterNetworkingSettings) {
                t.virtualCenterNetworkingSettings = (Desktop.VirtualCenterNetworkingSettings) value;
                return;
            }
            throw FaultUtil.createInvalidType(cNameVirtualCenterNetworkingSettings,
                    Desktop.VirtualCenterNetworkingSettings.class, "Invalid argument type for this member.",
                    new Object[0]);
        }

        /**
         * Unlike the other members, addVirtualTPM accepts null and stores it as null. A non-null
         * value must be a Boolean.
         */
        public void setAddVirtualTPM(Desktop.VirtualCenterProvisioningSettings t, Object value) {
            if (value == null) {
                t.addVirtualTPM = null;
            } else {
                if (!(value instanceof Boolean)) {
                    throw FaultUtil.createInvalidType(cNameAddVirtualTPM, Boolean.class,
                            "Invalid argument type for this member.", new Object[0]);
                }
                t.addVirtualTPM = (Boolean) value;
            }
        }

        /**
         * Sets one member by its full name. Names under a nested member's prefix are handed to
         * the nested util; when {@code isUpdate} is set, read-only and unknown members are rejected.
         */
        public void setMember(Desktop.VirtualCenterProvisioningSettings t, String name, Object value,
                boolean isUpdate) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
            }
            // The exact-name checks come before the matching startsWith checks. Naming a whole
            // nested object replaces it, while a dotted name below it changes only that
            // sub-member. The nested prefixes end in a dot, so the bare name never reaches the
            // nested util.
            if (name.equals(cNameEnableProvisioning)) {
                setEnableProvisioning(t, value);
            } else if (name.equals(cNameStopProvisioningOnError)) {
                setStopProvisioningOnError(t, value);
            } else if (name.equals(cNameMinReadyVMsOnVComposerMaintenance)) {
                setMinReadyVMsOnVComposerMaintenance(t, value);
            } else if (name.equals(cNameVirtualCenterProvisioningData)) {
                // On update, the whole provisioning-data and storage-settings objects cannot be
                // replaced because they contain read-only fields. Their individual sub-members can
                // still be updated through the nested util, which applies its own rules.
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.",
                            new Object[0]);
                }
                setVirtualCenterProvisioningData(t, value);
            } else if (name.startsWith(virtualCenterProvisioningDataUtil.getPrefix())) {
                // The nested object is created before delegating, so a sub-member can be set on
                // settings that have none yet. The new object starts with its class defaults.
                if (t.virtualCenterProvisioningData == null) {
                    t.virtualCenterProvisioningData = new Desktop.VirtualCenterProvisioningData();
                }
                virtualCenterProvisioningDataUtil.setMember(t.virtualCenterProvisioningData, name, value, isUpdate);
            } else if (name.equals(cNameVirtualCenterStorageSettings)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.",
                            new Object[0]);
                }
                setVirtualCenterStorageSettings(t, value);
            } else if (name.startsWith(virtualCenterStorageSettingsUtil.getPrefix())) {
                if (t.virtualCenterStorageSettings == null) {
                    t.virtualCenterStorageSettings = new Desktop.VirtualCenterStorageSettings();
                }
                virtualCenterStorageSettingsUtil.setMember(t.virtualCenterStorageSettings, name, value, isUpdate);
            } else if (name.equals(cNameVirtualCenterNetworkingSettings)) {
                setVirtualCenterNetworkingSettings(t, value);
            } else if (name.startsWith(virtualCenterNetworkingSettingsUtil.getPrefix())) {
                if (t.virtualCenterNetworkingSettings == null) {
                    t.virtualCenterNetworkingSettings = new Desktop.VirtualCenterNetworkingSettings();
                }
                virtualCenterNetworkingSettingsUtil.setMember(t.virtualCenterNetworkingSettings, name, value,
                        isUpdate);
            } else if (name.equals(cNameAddVirtualTPM)) {
                // addVirtualTPM can only be set outside an update, such as when reading from the
                // store.
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
                }
                setAddVirtualTPM(t, value);
            } else if (isUpdate) {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
            }
        }

        /**
         * Every entry is applied to t before validate runs. If any entry or the validation fails,
         * t is left partly changed and is not rolled back. An empty map changes nothing but still
         * validates.
         */
        public void update(Desktop.VirtualCenterProvisioningSettings t, Map<String, Object> updates) {
            for (Map.Entry<String, Object> entry : updates.entrySet()) {
                setMember(t, entry.getKey(), entry.getValue(), true);
            }
            validate(t);
        }

        @Override
        public Class<Desktop.VirtualCenterProvisioningSettings> getDataObjectClass() {
            return Desktop.VirtualCenterProvisioningSettings.class;
        }

        @Override
        public Desktop.VirtualCenterProvisioningSettings create() {
            return new Desktop.VirtualCenterProvisioningSettings();
        }

        @Override
        public void read(Desktop.VirtualCenterProvisioningSettings t, DALEntityDefinition entityDefn,
                DALObjectStore.DALPartialObject dalObj) {
            // The raw casts are needed because the entity definition's entry set has no usable
            // generic type. Keys are expected to be member-name Strings.
            for (Map.Entry entry : (Set<Map.Entry>) (Set) entityDefn.entrySet(dalObj)) {
                // Reading uses isUpdate = false, so read-only members can be loaded and unknown
                // attributes are skipped.
                setMember(t, (String) entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(Desktop.VirtualCenterProvisioningSettings t, DALEntityDefinition entityDefn,
                DALObjectStore.DALPartialObject dalObj) {
            // A scalar member is written only if the entity definition has an attribute with that
            // name, so entities that lack a member are left alone.
            if (entityDefn.getAttrDefn(cNameEnableProvisioning) != null) {
                entityDefn.setInPartialObject(dalObj, cNameEnableProvisioning, t.enableProvisioning);
            }
            if (entityDefn.getAttrDefn(cNameStopProvisioningOnError) != null) {
                entityDefn.setInPartialObject(dalObj, cNameStopProvisioningOnError, t.stopProvisioningOnError);
            }
            if (entityDefn.getAttrDefn(cNameMinReadyVMsOnVComposerMaintenance) != null) {
                entityDefn.setInPartialObject(dalObj, cNameMinReadyVMsOnVComposerMaintenance,
                        t.minReadyVMsOnVComposerMaintenance);
            }
            // A nested object is written only when it is present, and its util decides which of
            // its attributes the entity holds. A null nested object leaves its attributes in
            // dalObj unchanged.
            if (t.virtualCenterProvisioningData != null) {
                virtualCenterProvisioningDataUtil.write(t.virtualCenterProvisioningData, entityDefn, dalObj);
            }
            if (t.virtualCenterStorageSettings != null) {
                virtualCenterStorageSettingsUtil.write(t.virtualCenterStorageSettings, entityDefn, dalObj);
            }
            if (t.virtualCenterNetworkingSettings != null) {
                virtualCenterNetworkingSettingsUtil.write(t.virtualCenterNetworkingSettings, entityDefn, dalObj);
            }
            if (entityDefn.getAttrDefn(cNameAddVirtualTPM) != null) {
                entityDefn.setInPartialObject(dalObj, cNameAddVirtualTPM, t.addVirtualTPM);
            }
        }

        @Override
        public Object checkForQuery(String name, Object value) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
            }
            // Each queryable scalar is unboxed to its declared type. A value of the wrong type
            // becomes an invalid-type fault instead of a ClassCastException.
            if (name.equals(cNameEnableProvisioning)) {
                try {
                    return ((Boolean) value).booleanValue();
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.",
                            new Object[0]);
                }
            }
            if (name.equals(cNameStopProvisioningOnError)) {
                try {
                    return ((Boolean) value).booleanValue();
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.",
                            new Object[0]);
                }
            }
            if (name.equals(cNameMinReadyVMsOnVComposerMaintenance)) {
                try {
                    return ((Integer) value).intValue();
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.",
                            new Object[0]);
                }
            }
            // A whole nested object cannot be queried. Only its dotted sub-members can, and those
            // are checked by the nested util.
            if (name.equals(cNameVirtualCenterProvisioningData)) {
                throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.", new Object[0]);
            }
            if (name.startsWith(virtualCenterProvisioningDataUtil.getPrefix())) {
                return virtualCenterProvisioningDataUtil.checkForQuery(name, value);
            }
            if (name.equals(cNameVirtualCenterStorageSettings)) {
                throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.", new Object[0]);
            }
            if (name.startsWith(virtualCenterStorageSettingsUtil.getPrefix())) {
                return virtualCenterStorageSettingsUtil.checkForQuery(name, value);
            }
            if (name.equals(cNameVirtualCenterNetworkingSettings)) {
                throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.", new Object[0]);
            }
            if (name.startsWith(virtualCenterNetworkingSettingsUtil.getPrefix())) {
                return virtualCenterNetworkingSettingsUtil.checkForQuery(name, value);
            }
            // The value is cast without unboxing, so a null value passes through as null for this
            // member.
            if (name.equals(cNameAddVirtualTPM)) {
                try {
                    return (Boolean) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.",
                            new Object[0]);
                }
            }
            // A name that matches no member is rejected here, unlike in setMember with isUpdate =
            // false.
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
        }

        @Override
        public Class<?> getClass(String name) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
            }
            if (name.equals(cNameEnableProvisioning)) {
                return Boolean.class;
            }
            if (name.equals(cNameStopProvisioningOnError)) {
                return Boolean.class;
            }
            if (name.equals(cNameMinReadyVMsOnVComposerMaintenance)) {
                return Integer.class;
            }
            if (name.equals(cNameVirtualCenterProvisioningData)) {
                return Desktop.VirtualCenterProvisioningData.class;
            }
            if (name.startsWith(virtualCenterProvisioningDataUtil.getPrefix())) {
                return virtualCenterProvisioningDataUtil.getClass(name);
            }
            if (name.equals(cNameVirtualCenterStorageSettings)) {
                return Desktop.VirtualCenterStorageSettings.class;
            }
            if (name.startsWith(virtualCenterStorageSettingsUtil.getPrefix())) {
                return virtualCenterStorageSettingsUtil.getClass(name);
            }
            if (name.equals(cNameVirtualCenterNetworkingSettings)) {
                return Desktop.VirtualCenterNetworkingSettings.class;
            }
            if (name.startsWith(virtualCenterNetworkingSettingsUtil.getPrefix())) {
                return virtualCenterNetworkingSettingsUtil.getClass(name);
            }
            if (name.equals(cNameAddVirtualTPM)) {
                return Boolean.class;
            }
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
        }

        /**
         * minReadyVMsOnVComposerMaintenance must be zero or more. A value such as -1 is rejected.
         * Nested objects are validated only when present.
         */
        public void validate(Desktop.VirtualCenterProvisioningSettings t) {
            if (t.minReadyVMsOnVComposerMaintenance < 0) {
                throw FaultUtil.createInvalidArgument(cNameMinReadyVMsOnVComposerMaintenance,
                        "Invalid value for member", new Object[0]);
            }
            if (t.virtualCenterProvisioningData != null) {
                virtualCenterProvisioningDataUtil.validate(t.virtualCenterProvisioningData);
            }
            if (t.virtualCenterStorageSettings != null) {
                virtualCenterStorageSettingsUtil.validate(t.virtualCenterStorageSettings);
            }
            if (t.virtualCenterNetworkingSettings != null) {
                virtualCenterNetworkingSettingsUtil.validate(t.virtualCenterNetworkingSettings);
            }
        }

        /**
         * Lists the differences between two settings objects, and either object may be null. A
         * null side turns every scalar into null, so comparing against null reports a MODIFY for
         * each scalar member. The nested parts are passed to their utils, which receive nulls the
         * same way.
         */
        @Override
        public List<ChangeDescription> diff(Desktop.VirtualCenterProvisioningSettings value,
                Desktop.VirtualCenterProvisioningSettings other) {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
            // The primitive fields are boxed so that a missing object can be shown as null rather
            // than as false or 0.
            Boolean valueEnableProvisioning = value == null ? null : Boolean.valueOf(value.enableProvisioning);
            Boolean otherEnableProvisioning = other == null ? null : Boolean.valueOf(other.enableProvisioning);
            if (!DiffUtil.equals(valueEnableProvisioning, otherEnableProvisioning)) {
                changes.add(new ChangeDescription(cNameEnableProvisioning, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueEnableProvisioning),
                        DiffUtil.objectToString(otherEnableProvisioning)));
            }
            Boolean valueStopProvisioningOnError = value == null ? null
                    : Boolean.valueOf(value.stopProvisioningOnError);
            Boolean otherStopProvisioningOnError = other == null ? null
                    : Boolean.valueOf(other.stopProvisioningOnError);
            if (!DiffUtil.equals(valueStopProvisioningOnError, otherStopProvisioningOnError)) {
                changes.add(new ChangeDescription(cNameStopProvisioningOnError, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueStopProvisioningOnError),
                        DiffUtil.objectToString(otherStopProvisioningOnError)));
            }
            Integer valueMinReadyVMs = value == null ? null
                    : Integer.valueOf(value.minReadyVMsOnVComposerMaintenance);
            Integer otherMinReadyVMs = other == null ? null
                    : Integer.valueOf(other.minReadyVMsOnVComposerMaintenance);
            if (!DiffUtil.equals(valueMinReadyVMs, otherMinReadyVMs)) {
                changes.add(new ChangeDescription(cNameMinReadyVMsOnVComposerMaintenance,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(valueMinReadyVMs),
                        DiffUtil.objectToString(otherMinReadyVMs)));
            }
            Desktop.VirtualCenterProvisioningData valueProvisioningData = value == null ? null
                    : value.virtualCenterProvisioningData;
            Desktop.VirtualCenterProvisioningData otherProvisioningData = other == null ? null
                    : other.virtualCenterProvisioningData;
            changes.addAll(virtualCenterProvisioningDataUtil.diff(valueProvisioningData, otherProvisioningData));
            Desktop.VirtualCenterStorageSettings valueStorageSettings = value == null ? null
                    : value.virtualCenterStorageSettings;
            Desktop.VirtualCenterStorageSettings otherStorageSettings = other == null ? null
                    : other.virtualCenterStorageSettings;
            changes.addAll(virtualCenterStorageSettingsUtil.diff(valueStorageSettings, otherStorageSettings));
            Desktop.VirtualCenterNetworkingSettings valueNetworkingSettings = value == null ? null
                    : value.virtualCenterNetworkingSettings;
            Desktop.VirtualCenterNetworkingSettings otherNetworkingSettings = other == null ? null
                    : other.virtualCenterNetworkingSettings;
            changes.addAll(virtualCenterNetworkingSettingsUtil.diff(valueNetworkingSettings, otherNetworkingSettings));
            Boolean valueAddVirtualTPM = value == null ? null : value.addVirtualTPM;
            Boolean otherAddVirtualTPM = other == null ? null : other.addVirtualTPM;
            if (!DiffUtil.equals(valueAddVirtualTPM, otherAddVirtualTPM)) {
                changes.add(new ChangeDescription(cNameAddVirtualTPM, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueAddVirtualTPM), DiffUtil.objectToString(otherAddVirtualTPM)));
            }
            return changes;
        }
    }

    /**
     * Builds the full member names of VirtualCenterNamesData under the given prefix, in the same
     * way as the settings util above.
     */
    public static class VirtualCenterNamesDataUtil implements ServerUtil<Desktop.VirtualCenterNamesData> {

        private final String prefix;
        private final String cNameTemplatePath;
        private final String cNameParentVmPath;
        private final String cNameSnapshotPath;
        private final String cNameImageManagementStreamName;
        private final String cNameImageManagementTagName;
        private final String cNameDatacenterPath;
        private final String cNameVmFolderPath;
        private final String cNameHostOrClusterPath;
        private final String cNameResourcePoolPath;
        private final String cNameDatastorePaths;
        private final String cNameSdrsClusterPath;
        private final String cNamePersistentDiskDatastorePaths;
        private final String cNameReplicaDiskDatastorePath;
        private final String cNameNicNames;
        private final String cNameNetworkLabelNames;
        private final String cNameCustomizationSpecName;

        public VirtualCenterNamesDataUtil() {
            this(null);
        }

        /**
         * A null prefix gives bare names. Otherwise the prefix plus a dot is put in front of each
         * name, so p = "x" gives "x.templatePath".
         */
        public VirtualCenterNamesDataUtil(String p) {
            if (p == null) {
                prefix = "";
            } else {
                prefix = p + ".";
            }
            cNameTemplatePath = prefix + "templatePath";
            cNameParentVmPath = prefix + "parentVmPath";
            cNameSnapshotPath = prefix + "snapshotPath";
            cNameImageManagementStreamName = prefix + "imageManagementStreamName";
            cNameImageManagementTagName = prefix + "imageManagementTagName";
            cNameDatacenterPath = prefix + "datacenterPath";
            cNameVmFolderPath = prefix + "vmFolderPath";
            cNameHostOrClusterPath = prefix + "hostOrClusterPath";
            cNameResourcePoolPath = prefix + "resourcePoolPath";
            cNameDatastorePaths = prefix + "datastorePaths";
            cNameSdrsClusterPath = prefix + "sdrsClusterPath";
            cNamePersistentDiskDatastorePaths = prefix + "persistentDiskDatastorePaths";
            cNameReplicaDiskDatastorePath = prefix + "replicaDiskDatastorePath";
            cNameNicNames = prefix + "nicNames";
            cNameNetworkLabelNames = prefix + "networkLabelNames";
            cNameCustomizationSpecName = prefix + "customizationSpecName";
        }
    }

}
