package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface FarmUtil {

    /**
     * Validates and diffs automated farm data, delegating each nested settings object to its own
     * util built with a prefix extended by that member's name.
     */
    class AutomatedFarmDataUtil implements ServerUtil<Farm.AutomatedFarmData> {
        private final RDSServerNamingSettingsUtil rdsServerNamingSettingsUtil;
        private final VirtualCenterProvisioningSettingsUtil virtualCenterProvisioningSettingsUtil;
        private final VirtualCenterNamesDataUtil virtualCenterNamesDataUtil;
        private final RDSServerMaxSessionsDataUtil rdsServerMaxSessionsDataUtil;
        private final String cNameProvisioningType;
        private final String cNameVirtualCenter;
        private final VirtualCenterManagedCommonSettingsUtil virtualCenterManagedCommonSettingsUtil;
        private final ProvisioningStatusDataUtil provisioningStatusDataUtil;
        private final CustomizationSettingsUtil customizationSettingsUtil;

        public AutomatedFarmDataUtil() {
            this(null);
        }

        /**
         * Nested utils get the dotted prefix plus their member name, for example prefix
         * "automatedFarmData" gives "automatedFarmData.customizationSettings", so faults and
         * change records from nested members carry the full path.
         */
        public AutomatedFarmDataUtil(String prefix) {
            if (prefix == null) {
                prefix = "";
            } else {
                prefix = prefix + ".";
            }

            cNameProvisioningType = prefix + "provisioningType";
            cNameVirtualCenter = prefix + "virtualCenter";

            rdsServerNamingSettingsUtil = new RDSServerNamingSettingsUtil(prefix + "rdsServerNamingSettings");
            virtualCenterProvisioningSettingsUtil = new VirtualCenterProvisioningSettingsUtil(prefix + "virtualCenterProvisioningSettings");
            virtualCenterManagedCommonSettingsUtil = new VirtualCenterManagedCommonSettingsUtil(prefix + "virtualCenterManagedCommonSettings");
            virtualCenterNamesDataUtil = new VirtualCenterNamesDataUtil(prefix + "virtualCenterNamesData");
            provisioningStatusDataUtil = new ProvisioningStatusDataUtil(prefix + "provisioningStatusData");
            customizationSettingsUtil = new CustomizationSettingsUtil(prefix + "customizationSettings");
            rdsServerMaxSessionsDataUtil = new RDSServerMaxSessionsDataUtil(prefix + "rdsServerMaxSessionsData");
        }

        public void validate(Farm.AutomatedFarmData data) {
            // Only these two provisioning types are accepted; a null provisioningType also fails
            // this check.
            if (!"VIEW_COMPOSER".equals(data.provisioningType) &&
                !"INSTANT_CLONE_ENGINE".equals(data.provisioningType)) {
                throw FaultUtil.createInvalidArgument(cNameProvisioningType, "Invalid value for member");
            }

            // Each nested settings object is optional; when it is null its validation is skipped
            // rather than treated as an error.
            if (data.rdsServerNamingSettings != null) {
                rdsServerNamingSettingsUtil.validate(data.rdsServerNamingSettings);
            }

            if (data.virtualCenterProvisioningSettings != null) {
                virtualCenterProvisioningSettingsUtil.validate(data.virtualCenterProvisioningSettings);
            }

            if (data.virtualCenterManagedCommonSettings != null) {
                virtualCenterManagedCommonSettingsUtil.validate(data.virtualCenterManagedCommonSettings);
            }

            if (data.virtualCenterNamesData != null) {
                virtualCenterNamesDataUtil.validate(data.virtualCenterNamesData);
            }

            if (data.provisioningStatusData != null) {
                provisioningStatusDataUtil.validate(data.provisioningStatusData);
            }

            if (data.customizationSettings != null) {
                customizationSettingsUtil.validate(data.customizationSettings);
            }

            if (data.rdsServerMaxSessionsData != null) {
                rdsServerMaxSessionsDataUtil.validate(data.rdsServerMaxSessionsData);
            }
        }

        @Override
        public List<ChangeDescription> diff(Farm.AutomatedFarmData oldData, Farm.AutomatedFarmData newData) {
            List<ChangeDescription> changes = new ArrayList<>();

            String oldProvisioningType = oldData == null ? null : oldData.provisioningType;
            String newProvisioningType = newData == null ? null : newData.provisioningType;
            // Both scalar members are reported as MODIFY, even when one side is null.
            if (!DiffUtil.equals(oldProvisioningType, newProvisioningType)) {
                changes.add(new ChangeDescription(cNameProvisioningType, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldProvisioningType), DiffUtil.objectToString(newProvisioningType)));
            }
            VirtualCenterId oldVirtualCenter = oldData == null ? null : oldData.virtualCenter;
            VirtualCenterId newVirtualCenter = newData == null ? null : newData.virtualCenter;
            if (!DiffUtil.equals(oldVirtualCenter, newVirtualCenter)) {
                changes.add(new ChangeDescription(cNameVirtualCenter, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldVirtualCenter), DiffUtil.objectToString(newVirtualCenter)));
            }

            // Nested diffs are appended in this fixed order after the scalar members, so the order
            // of the change list follows the order of these blocks.
            Farm.RDSServerNamingSettings oldRdsServerNamingSettings = oldData == null ? null : oldData.rdsServerNamingSettings;
            Farm.RDSServerNamingSettings newRdsServerNamingSettings = newData == null ? null : newData.rdsServerNamingSettings;
            changes.addAll(this.rdsServerNamingSettingsUtil.diff(oldRdsServerNamingSettings, newRdsServerNamingSettings));

            Farm.VirtualCenterProvisioningSettings oldVirtualCenterProvisioningSettings = oldData == null ? null : oldData.virtualCenterProvisioningSettings;
            Farm.VirtualCenterProvisioningSettings newVirtualCenterProvisioningSettings = newData == null ? null : newData.virtualCenterProvisioningSettings;
            changes.addAll(this.virtualCenterProvisioningSettingsUtil.diff(oldVirtualCenterProvisioningSettings, newVirtualCenterProvisioningSettings));

            Farm.VirtualCenterManagedCommonSettings oldVirtualCenterManagedCommonSettings = oldData == null ? null : oldData.virtualCenterManagedCommonSettings;
            Farm.VirtualCenterManagedCommonSettings newVirtualCenterManagedCommonSettings = newData == null ? null : newData.virtualCenterManagedCommonSettings;
            changes.addAll(this.virtualCenterManagedCommonSettingsUtil.diff(oldVirtualCenterManagedCommonSettings, newVirtualCenterManagedCommonSettings));

            Farm.VirtualCenterNamesData oldVirtualCenterNamesData = oldData == null ? null : oldData.virtualCenterNamesData;
            Farm.VirtualCenterNamesData newVirtualCenterNamesData = newData == null ? null : newData.virtualCenterNamesData;
            changes.addAll(this.virtualCenterNamesDataUtil.diff(oldVirtualCenterNamesData, newVirtualCenterNamesData));

            Farm.ProvisioningStatusData oldProvisioningStatusData = oldData == null ? null : oldData.provisioningStatusData;
            Farm.ProvisioningStatusData newProvisioningStatusData = newData == null ? null : newData.provisioningStatusData;
            changes.addAll(this.provisioningStatusDataUtil.diff(oldProvisioningStatusData, newProvisioningStatusData));

            Farm.CustomizationSettings oldCustomizationSettings = oldData == null ? null : oldData.customizationSettings;
            Farm.CustomizationSettings newCustomizationSettings = newData == null ? null : newData.customizationSettings;
            changes.addAll(this.customizationSettingsUtil.diff(oldCustomizationSettings, newCustomizationSettings));

            Farm.RDSServerMaxSessionsData oldRDSServerMaxSessionsData = oldData == null ? null : oldData.rdsServerMaxSessionsData;
            Farm.RDSServerMaxSessionsData newRDSServerMaxSessionsData = newData == null ? null : newData.rdsServerMaxSessionsData;
            changes.addAll(this.rdsServerMaxSessionsDataUtil.diff(oldRDSServerMaxSessionsData, newRDSServerMaxSessionsData));

            return changes;
        }

    }

    class SessionSettingsUtil implements ServerUtil<Farm.SessionSettings> {
        private final String prefix;
        private final String cNameDisconnectedSessionTimeoutPolicy;
        private final String cNameDisconnectedSessionTimeoutMinutes;
        private final String cNameEmptySessionTimeoutPolicy;
        private final String cNameEmptySessionTimeoutMinutes;
        private final String cNameLogoffAfterTimeout;
        private final String cNamePreLaunchSessionTimeoutPolicy;
        private final String cNamePreLaunchSessionTimeoutMinutes;
        private final String cNameSessionTimeoutPolicy;

        /**
         * These defaults are not applied anywhere in this class; create returns an object with no
         * defaults filled in.
         */
        public static final String DEFAULT_DISCONNECTED_SESSION_TIMEOUT_POLICY = "NEVER";

        public static final String DEFAULT_EMPTY_SESSION_TIMEOUT_POLICY = "AFTER";

        public static final int DEFAULT_EMPTY_SESSION_TIMEOUT_MINUTES = 1;

        public static final boolean DEFAULT_LOGOFF_AFTER_TIMEOUT = false;

        public static final String DEFAULT_SESSION_TIMEOUT_POLICY = "DEFAULT";

        public SessionSettingsUtil() {
            this(null);
        }

        /**
         * A null prefix gives bare member names; otherwise a dot is appended, so prefix "farm"
         * yields names such as "farm.sessionTimeoutPolicy".
         */
        public SessionSettingsUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }

            cNameDisconnectedSessionTimeoutPolicy = this.prefix + "disconnectedSessionTimeoutPolicy";
            cNameDisconnectedSessionTimeoutMinutes = this.prefix + "disconnectedSessionTimeoutMinutes";
            cNameEmptySessionTimeoutPolicy = this.prefix + "emptySessionTimeoutPolicy";
            cNameEmptySessionTimeoutMinutes = this.prefix + "emptySessionTimeoutMinutes";
            cNameLogoffAfterTimeout = this.prefix + "logoffAfterTimeout";
            cNamePreLaunchSessionTimeoutPolicy = this.prefix + "preLaunchSessionTimeoutPolicy";
            cNamePreLaunchSessionTimeoutMinutes = this.prefix + "preLaunchSessionTimeoutMinutes";
            cNameSessionTimeoutPolicy = this.prefix + "sessionTimeoutPolicy";

        }

        public String getPrefix() {
            return this.prefix;
        }

        /**
         * The disconnected-session policy may not be cleared: null is rejected, whereas the
         * minutes member beside it accepts null.
         */
        public void setDisconnectedSessionTimeoutPolicy(Farm.SessionSettings settings, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameDisconnectedSessionTimeoutPolicy, "A null value is invalid.");
            } else {
                // The cast is the type check; a value of any other class becomes an invalid-type
                // fault naming this member rather than a raw ClassCastException.
                try {
                    settings.disconnectedSessionTimeoutPolicy = (String) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(cNameDisconnectedSessionTimeoutPolicy, String.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        public void setDisconnectedSessionTimeoutMinutes(Farm.SessionSettings settings, Object value) {
            if (value == null) {
                settings.disconnectedSessionTimeoutMinutes = null;
            } else {
                try {
                    settings.disconnectedSessionTimeoutMinutes = (Integer) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(cNameDisconnectedSessionTimeoutMinutes, Integer.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Like the disconnected policy, the empty-session policy is required and null throws
         * instead of clearing it.
         */
        public void setEmptySessionTimeoutPolicy(Farm.SessionSettings settings, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameEmptySessionTimeoutPolicy, "A null value is invalid.");
            } else {
                try {
                    settings.emptySessionTimeoutPolicy = (String) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(cNameEmptySessionTimeoutPolicy, String.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        public void setEmptySessionTimeoutMinutes(Farm.SessionSettings settings, Object value) {
            if (value == null) {
                settings.emptySessionTimeoutMinutes = null;
            } else {
                try {
                    settings.emptySessionTimeoutMinutes = (Integer) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(cNameEmptySessionTimeoutMinutes, Integer.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        /**
         * logoffAfterTimeout is required, so null throws rather than being stored.
         */
        public void setLogoffAfterTimeout(Farm.SessionSettings settings, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameLogoffAfterTimeout, "A null value is invalid.");
            } else {
                try {
                    settings.logoffAfterTimeout = (Boolean) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(cNameLogoffAfterTimeout, Boolean.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        /**
         * The pre-launch policy and its minutes are optional; null clears them.
         */
        public void setPreLaunchSessionTimeoutPolicy(Farm.SessionSettings settings, Object value) {
            if (value == null) {
                settings.preLaunchSessionTimeoutPolicy = null;
            } else {
                try {
                    settings.preLaunchSessionTimeoutPolicy = (String) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(cNamePreLaunchSessionTimeoutPolicy, String.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        public void setPreLaunchSessionTimeoutMinutes(Farm.SessionSettings settings, Object value) {
            if (value == null) {
                settings.preLaunchSessionTimeoutMinutes = null;
            } else {
                try {
                    settings.preLaunchSessionTimeoutMinutes = (Integer) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(cNamePreLaunchSessionTimeoutMinutes, Integer.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        /**
         * sessionTimeoutPolicy is optional here too; null clears it, even though a default
         * constant exists for it.
         */
        public void setSessionTimeoutPolicy(Farm.SessionSettings settings, Object value) {
            if (value == null) {
                settings.sessionTimeoutPolicy = null;
            } else {
                try {
                    settings.sessionTimeoutPolicy = (String) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(cNameSessionTimeoutPolicy, String.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Matching is by the full prefixed name, for example with prefix "session" only
         * "session.logoffAfterTimeout" reaches setLogoffAfterTimeout; the bare
         * "logoffAfterTimeout" falls through as unknown.
         */
        public void setMember(Farm.SessionSettings settings, String memberName, Object value, boolean failOnUnknown) {
            if (memberName == null) {
                // A null member name is reported under the literal name "null", because there is
                // no real name to attach the fault to.
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(cNameDisconnectedSessionTimeoutPolicy)) {
                setDisconnectedSessionTimeoutPolicy(settings, value);
            } else if (memberName.equals(cNameDisconnectedSessionTimeoutMinutes)) {
                setDisconnectedSessionTimeoutMinutes(settings, value);
            } else if (memberName.equals(cNameEmptySessionTimeoutPolicy)) {
                setEmptySessionTimeoutPolicy(settings, value);
            } else if (memberName.equals(cNameEmptySessionTimeoutMinutes)) {
                setEmptySessionTimeoutMinutes(settings, value);
            } else if (memberName.equals(cNameLogoffAfterTimeout)) {
                setLogoffAfterTimeout(settings, value);
            } else if (memberName.equals(cNamePreLaunchSessionTimeoutPolicy)) {
                setPreLaunchSessionTimeoutPolicy(settings, value);
            } else if (memberName.equals(cNamePreLaunchSessionTimeoutMinutes)) {
                setPreLaunchSessionTimeoutMinutes(settings, value);
            } else if (memberName.equals(cNameSessionTimeoutPolicy)) {
                setSessionTimeoutPolicy(settings, value);
            } else if (failOnUnknown) {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Every member is applied before validate runs, so a fault thrown partway through leaves
         * settings holding the members already set; callers that need all-or-nothing should pass a
         * copy.
         */
        public void update(Farm.SessionSettings settings, Map<String, Object> members) {
            for (Map.Entry<String, Object> member : members.entrySet()) {
                // Unknown member names are rejected here because failOnUnknown is true, and a null
                // name throws as well.
                setMember(settings, member.getKey(), member.getValue(), true);
            }
            validate(settings);
        }

        @Override
        public Class<Farm.SessionSettings> getDataObjectClass() {
            return Farm.SessionSettings.class;
        }

        @Override
        public Farm.SessionSettings create() {
            return new Farm.SessionSettings();
        }

        @Override
        public void read(Farm.SessionSettings settings, DALEntityDefinition entityDefinition,
                DALObjectStore.DALPartialObject partialObject) {
            // The DAL entity definition yields raw entries, so the double cast only retypes the
            // set; each value's real type is still checked by the per-member casts in setMember.
            Set<Map.Entry<String, Object>> defaultMembers =
                    (Set<Map.Entry<String, Object>>) (Set) entityDefinition.entrySet(partialObject);
            for (Map.Entry<String, Object> e : defaultMembers) {
                // failOnUnknown is false here so stored attributes that this class has no member
                // for are skipped instead of failing the whole read, unlike update, which rejects
                // them.
                setMember(settings, e.getKey(), e.getValue(), false);
            }
        }

        @Override
        public void write(Farm.SessionSettings settings, DALEntityDefinition entityDefinition,
                DALObjectStore.DALPartialObject partialObject) {
            // Each member is written only when the entity definition declares an attribute of that
            // name, so an entity without a given column silently keeps it out of the partial
            // object.
            if (entityDefinition.getAttrDefn(cNameDisconnectedSessionTimeoutPolicy) != null) {
                entityDefinition.setInPartialObject(partialObject, cNameDisconnectedSessionTimeoutPolicy, settings.disconnectedSessionTimeoutPolicy);
            }
            if (entityDefinition.getAttrDefn(cNameDisconnectedSessionTimeoutMinutes) != null) {
                entityDefinition.setInPartialObject(partialObject, cNameDisconnectedSessionTimeoutMinutes, settings.disconnectedSessionTimeoutMinutes);
            }
            if (entityDefinition.getAttrDefn(cNameEmptySessionTimeoutPolicy) != null) {
                entityDefinition.setInPartialObject(partialObject, cNameEmptySessionTimeoutPolicy, settings.emptySessionTimeoutPolicy);
            }
            if (entityDefinition.getAttrDefn(cNameEmptySessionTimeoutMinutes) != null) {
                entityDefinition.setInPartialObject(partialObject, cNameEmptySessionTimeoutMinutes, settings.emptySessionTimeoutMinutes);
            }
            if (entityDefinition.getAttrDefn(cNameLogoffAfterTimeout) != null) {
                entityDefinition.setInPartialObject(partialObject, cNameLogoffAfterTimeout, settings.logoffAfterTimeout);
            }
            if (entityDefinition.getAttrDefn(cNamePreLaunchSessionTimeoutPolicy) != null) {
                entityDefinition.setInPartialObject(partialObject, cNamePreLaunchSessionTimeoutPolicy, settings.preLaunchSessionTimeoutPolicy);
            }
            if (entityDefinition.getAttrDefn(cNamePreLaunchSessionTimeoutMinutes) != null) {
                entityDefinition.setInPartialObject(partialObject, cNamePreLaunchSessionTimeoutMinutes, settings.preLaunchSessionTimeoutMinutes);
            }
            if (entityDefinition.getAttrDefn(cNameSessionTimeoutPolicy) != null) {
                entityDefinition.setInPartialObject(partialObject, cNameSessionTimeoutPolicy, settings.sessionTimeoutPolicy);
            }
        }

        @Override
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(cNameDisconnectedSessionTimeoutPolicy)) {
                try {
                    return (String) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameDisconnectedSessionTimeoutMinutes)) {
                try {
                    return (Integer) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameEmptySessionTimeoutPolicy)) {
                try {
                    return (String) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameEmptySessionTimeoutMinutes)) {
                try {
                    return (Integer) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameLogoffAfterTimeout)) {
                try {
                    // Unboxing makes a null value throw NullPointerException here, which the
                    // ClassCastException handler does not catch, unlike the other members where
                    // null is returned.
                    return ((Boolean) value).booleanValue();
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNamePreLaunchSessionTimeoutPolicy)) {
                try {
                    return (String) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNamePreLaunchSessionTimeoutMinutes)) {
                try {
                    return (Integer) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameSessionTimeoutPolicy)) {
                try {
                    return (String) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else {
                // Queries always reject unknown names, with no lenient mode like setMember's.
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String memberName) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(cNameDisconnectedSessionTimeoutPolicy)) {
                return String.class;
            } else if (memberName.equals(cNameDisconnectedSessionTimeoutMinutes)) {
                return Integer.class;
            } else if (memberName.equals(cNameEmptySessionTimeoutPolicy)) {
                return String.class;
            } else if (memberName.equals(cNameEmptySessionTimeoutMinutes)) {
                return Integer.class;
            } else if (memberName.equals(cNameLogoffAfterTimeout)) {
                return Boolean.class;
            } else if (memberName.equals(cNamePreLaunchSessionTimeoutPolicy)) {
                return String.class;
            } else if (memberName.equals(cNamePreLaunchSessionTimeoutMinutes)) {
                return Integer.class;
            } else if (memberName.equals(cNameSessionTimeoutPolicy)) {
                return String.class;
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }
    }
}
