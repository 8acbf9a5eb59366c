package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds ServerUtil implementations for Farm data objects. Each one maps dotted member names to
 * fields and copies those fields to and from the DAL store.
 */
public interface FarmUtil {

    /**
     * Handles Farm.DisplayProtocolSettings. Member names are matched by exact string equality
     * against the prefixed names built in the constructor.
     */
    public static class DisplayProtocolSettingsUtil implements
            ServerUtil<Farm.DisplayProtocolSettings> {

        private final String prefix;
        private final String cNameDefaultDisplayProtocol;
        private final String cNameAllowDisplayProtocolOverride;
        private final String cNameEnableHTMLAccess;
        private final String cNameEnableCollaboration;
        private final String cNameEnableGRIDvGPUs;
        private final String cNameVGPUGridProfile;

        public static final String DEFAULT_DEFAULT_DISPLAY_PROTOCOL = "PCOIP";
        public static final boolean DEFAULT_ALLOW_DISPLAY_PROTOCOL_OVERRIDE = true;
        public static final boolean DEFAULT_ENABLE_HTML_ACCESS = true;
        public static final boolean DEFAULT_ENABLE_COLLABORATION = false;
        /**
         * Not applied by any method in this class. setters store null as null rather than
         * replacing it with these values.
         */
        public static final boolean DEFAULT_ENABLE_GRI_DV_GP_US = false;

        public DisplayProtocolSettingsUtil() {
            this(null);
        }

        /**
         * A null prefix gives bare member names, such as "enableGRIDvGPUs". Any other prefix gets
         * a dot appended, so "displayProtocolSettings" gives
         * "displayProtocolSettings.enableGRIDvGPUs". An empty prefix gives ".enableGRIDvGPUs",
         * which does not match the bare name.
         */
        public DisplayProtocolSettingsUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            cNameDefaultDisplayProtocol = this.prefix
                    + "defaultDisplayProtocol";
            cNameAllowDisplayProtocolOverride = this.prefix
                    + "allowDisplayProtocolOverride";
            cNameEnableHTMLAccess = this.prefix + "enableHTMLAccess";
            cNameEnableCollaboration = this.prefix + "enableCollaboration";
            cNameEnableGRIDvGPUs = this.prefix + "enableGRIDvGPUs";
            cNameVGPUGridProfile = this.prefix + "vGPUGridProfile";
        }

        public String getPrefix() {
            return prefix;
        }

        /**
         * Null clears the field. Any non-String value is rejected with an invalid-type fault
         * naming the prefixed member. The other setters follow the same rule for their own types.
         */
        public void setDefaultDisplayProtocol(Farm.DisplayProtocolSettings info,
                Object value) {

            if (value == null) {
                info.defaultDisplayProtocol = null;
            } else if (value instanceof String) {
                info.defaultDisplayProtocol = (String) value;
            } else {
                throw FaultUtil.createInvalidType(cNameDefaultDisplayProtocol,
                        String.class,
                        "Invalid argument type for this member.");

            }
        }

        public void setAllowDisplayProtocolOverride(Farm.DisplayProtocolSettings info,
                Object value) {

            if (value == null) {
                info.allowDisplayProtocolOverride = null;
            } else if (value instanceof Boolean) {
                info.allowDisplayProtocolOverride = (Boolean) value;
            } else {
                throw FaultUtil.createInvalidType(
                        cNameAllowDisplayProtocolOverride,
                        Boolean.class,
                        "Invalid argument type for this member.");
            }
        }

        @Deprecated
        public void setEnableHTMLAccess(Farm.DisplayProtocolSettings info, Object value) {
            if (value == null) {
                info.enableHTMLAccess = null;
            } else if (value instanceof Boolean) {
                info.enableHTMLAccess = (Boolean) value;
            } else {
                throw FaultUtil.createInvalidType(
                        cNameEnableHTMLAccess,
                        Boolean.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setEnableCollaboration(Farm.DisplayProtocolSettings info, Object value){
            if (value == null) {
                info.enableCollaboration = null;
            } else if (value instanceof Boolean) {
                info.enableCollaboration = (Boolean) value;
            } else {
                throw FaultUtil.createInvalidType(
                        cNameEnableCollaboration,
                        Boolean.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setEnableGRIDvGPUs(Farm.DisplayProtocolSettings info, Object value){
            if (value == null) {
                info.enableGRIDvGPUs = null;
            } else if (value instanceof Boolean) {
                info.enableGRIDvGPUs = (Boolean) value;
            } else {
                throw FaultUtil.createInvalidType(
                        cNameEnableGRIDvGPUs,
                        Boolean.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setVGPUGridProfile(Farm.DisplayProtocolSettings info, Object value){
            if (value == null) {
                info.vGPUGridProfile = null;
            } else if (value instanceof String) {
                info.vGPUGridProfile = (String) value;
            } else {
                throw FaultUtil.createInvalidType(
                        cNameVGPUGridProfile,
                        String.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * With allUpdatableAttributes true (the update path), unknown names fault and the two GRID
         * members are refused as read-only. With it false (the read path), both GRID members can
         * be set and unknown names are skipped. This lets stored attributes the class does not
         * model pass through a read.
         */
        public void setMember(Farm.DisplayProtocolSettings info, String key,
                Object value, boolean allUpdatableAttributes) {

            if (key == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (key.equals(cNameDefaultDisplayProtocol)) {
                setDefaultDisplayProtocol(info, value);
            } else if (key.equals(cNameAllowDisplayProtocolOverride)) {
                setAllowDisplayProtocolOverride(info, value);
            } else if (key.equals(cNameEnableHTMLAccess)) {
                setEnableHTMLAccess(info, value);
            } else if (key.equals(cNameEnableCollaboration)) {
                setEnableCollaboration(info, value);
            } else if (key.equals(cNameEnableGRIDvGPUs)) {
                // Read-only for callers: this member can be filled from the store but never
                // through update.
                if (allUpdatableAttributes)
                    throw FaultUtil.createInvalidArgument(key, "Cannot update read-only member.");
                setEnableGRIDvGPUs(info, value);
            } else if (key.equals(cNameVGPUGridProfile)) {
                if (allUpdatableAttributes)
                    throw FaultUtil.createInvalidArgument(key, "Cannot update read-only member.");
                setVGPUGridProfile(info, value);
            } else if (allUpdatableAttributes) {
                throw FaultUtil.createInvalidArgument(key, "Invalid member name.");
            } else {
                // ignore unknown members on a read
            }
        }

        /**
         * Every change is applied to info in place before validation runs. Cross-field rules
         * therefore see the final state whatever order the map iterates in. A validation fault
         * leaves the applied changes on info.
         */
        public void update(Farm.DisplayProtocolSettings info, Map<String, Object> changes) {

            for (Map.Entry<String, Object> entry : changes.entrySet()) {
                setMember(info, entry.getKey(), entry.getValue(), true);
            }
            validate(info);
        }

        @Override
        public Class<Farm.DisplayProtocolSettings> getDataObjectClass() {
            return Farm.DisplayProtocolSettings.class;
        }

        @Override
        public Farm.DisplayProtocolSettings create() {
            return new Farm.DisplayProtocolSettings();
        }

        @Override
        public void read(Farm.DisplayProtocolSettings info, DALEntityDefinition entity,
                DALObjectStore.DALPartialObject storeObject) {

            // The raw Set cast only retypes the entries for iteration. Each key is then matched
            // against the prefixed member names.
            for (Map.Entry<String, Object> entry :
                    (Set<Map.Entry<String, Object>>) (Set) entity.entrySet(storeObject)) {
                setMember(info, entry.getKey(), entry.getValue(), false);
            }
        }

        /**
         * Only members that the entity defines are written, so one util serves entities that lack
         * some attributes. Null fields are written as null and are not skipped.
         */
        @Override
        public void write(Farm.DisplayProtocolSettings info, DALEntityDefinition entity,
                DALObjectStore.DALPartialObject storeObject) {

            if (entity.getAttrDefn(cNameDefaultDisplayProtocol) != null) {
                entity.setInPartialObject(storeObject, cNameDefaultDisplayProtocol,
                        info.defaultDisplayProtocol);
            }
            if (entity.getAttrDefn(cNameAllowDisplayProtocolOverride) != null) {
                entity.setInPartialObject(storeObject, cNameAllowDisplayProtocolOverride,
                        info.allowDisplayProtocolOverride);
            }
            if (entity.getAttrDefn(cNameEnableHTMLAccess) != null) {
                entity.setInPartialObject(storeObject, cNameEnableHTMLAccess,
                        info.enableHTMLAccess);
            }
            if (entity.getAttrDefn(cNameEnableCollaboration) != null) {
                entity.setInPartialObject(storeObject, cNameEnableCollaboration,
                        info.enableCollaboration);
            }
            if (entity.getAttrDefn(cNameEnableGRIDvGPUs) != null) {
                entity.setInPartialObject(storeObject, cNameEnableGRIDvGPUs,
                        info.enableGRIDvGPUs);
            }
            if (entity.getAttrDefn(cNameVGPUGridProfile) != null) {
                entity.setInPartialObject(storeObject, cNameVGPUGridProfile,
                        info.vGPUGridProfile);
            }
        }

        /**
         * The cast only checks the type. A null value passes every branch and is returned as null.
         * Unknown or null keys fault, unlike setMember on a read.
         */
        @Override
        public Object checkForQuery(String key, Object value) {
            if (key == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (key.equals(cNameDefaultDisplayProtocol)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(key, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (key.equals(cNameAllowDisplayProtocolOverride)) {
                try {
                    return (Boolean) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(key, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (key.equals(cNameEnableHTMLAccess)) {
                try {
                    return (Boolean) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(key, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (key.equals(cNameEnableCollaboration)) {
                try {
                    return (Boolean) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(key, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (key.equals(cNameEnableGRIDvGPUs)) {
                try {
                    return (Boolean) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(key, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (key.equals(cNameVGPUGridProfile)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(key, String.class,
                            "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(key, "Invalid member name.");
            }
        }

        /**
         * Gives the declared value type per member. It must stay in step with the setters and
         * checkForQuery when a member is added.
         */
        @Override
        public Class<?> getClass(String key) {
            if (key == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (key.equals(cNameDefaultDisplayProtocol)) {
                return String.class;
            } else if (key.equals(cNameAllowDisplayProtocolOverride)) {
                return Boolean.class;
            } else if (key.equals(cNameEnableHTMLAccess)) {
                return Boolean.class;
            } else if (key.equals(cNameEnableCollaboration)) {
                return Boolean.class;
            } else if (key.equals(cNameEnableGRIDvGPUs)) {
                return Boolean.class;
            } else if (key.equals(cNameVGPUGridProfile)) {
                return String.class;
            } else {
                throw FaultUtil.createInvalidArgument(key, "Invalid member name.");
            }
        }

        /**
         * Runs only after update. read does not call it, so stored data is not re-checked here.
         */
        public void validate(Farm.DisplayProtocolSettings info) {

            // Null and the empty string are both accepted as "no protocol". Any other value must
            // be listed in DesktopConstants.DisplayProtocol.
            if (info.defaultDisplayProtocol != null && !"".equals(info.defaultDisplayProtocol) &&
                    !DesktopConstants.DisplayProtocol.contains(info.defaultDisplayProtocol)) {
                throw FaultUtil.createInvalidArgument(
                        cNameDefaultDisplayProtocol,
                        "Invalid value for member");
            }

            // Turning GRID vGPUs on requires a profile. When enableGRIDvGPUs is false or null, a
            // null profile is allowed.
            if (info.vGPUGridProfile == null &&
                    Boolean.TRUE.equals(info.enableGRIDvGPUs)) {
                throw FaultUtil.createInvalidArgument(
                        cNameVGPUGridProfile,
                        "A null value is invalid.");
            }
        }

        /**
         * A null side is treated as having every member null. So diff(null, x) reports each
         * non-null member of x. Every difference is reported as MODIFY, in member declaration
         * order.
         */
        @Override
        public List<ChangeDescription> diff(Farm.DisplayProtocolSettings left,
                Farm.DisplayProtocolSettings right) {

            List<ChangeDescription> result = new ArrayList<ChangeDescription>();

            String valueLeft = (left == null) ? null : left.defaultDisplayProtocol;
            String valueRight = (right == null) ? null : right.defaultDisplayProtocol;
            if (!DiffUtil.equals(valueLeft, valueRight))
                result.add(new ChangeDescription(cNameDefaultDisplayProtocol,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil
                                .objectToString(valueLeft), DiffUtil
                                .objectToString(valueRight)));
            Boolean valueLeftBool = (left == null) ? null : left.allowDisplayProtocolOverride;
            Boolean valueRightBool = (right == null) ? null : right.allowDisplayProtocolOverride;
            if (!DiffUtil.equals(valueLeftBool, valueRightBool))
                result.add(new ChangeDescription(cNameAllowDisplayProtocolOverride,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil
                                .objectToString(valueLeftBool), DiffUtil
                                .objectToString(valueRightBool)));
            valueLeftBool = (left == null) ? null : left.enableHTMLAccess;
            valueRightBool = (right == null) ? null : right.enableHTMLAccess;
            if (!DiffUtil.equals(valueLeftBool, valueRightBool))
                result.add(new ChangeDescription(cNameEnableHTMLAccess,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil
                                .objectToString(valueLeftBool), DiffUtil
                                .objectToString(valueRightBool)));
            valueLeftBool = (left == null) ? null : left.enableCollaboration;
            valueRightBool = (right == null) ? null : right.enableCollaboration;
            if (!DiffUtil.equals(valueLeftBool, valueRightBool))
                result.add(new ChangeDescription(cNameEnableCollaboration,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil
                                .objectToString(valueLeftBool), DiffUtil
                                .objectToString(valueRightBool)));
            valueLeftBool = (left == null) ? null : left.enableGRIDvGPUs;
            valueRightBool = (right == null) ? null : right.enableGRIDvGPUs;
            if (!DiffUtil.equals(valueLeftBool, valueRightBool))
                result.add(new ChangeDescription(cNameEnableGRIDvGPUs,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil
                                .objectToString(valueLeftBool), DiffUtil
                                .objectToString(valueRightBool)));
            valueLeft = (left == null) ? null : left.vGPUGridProfile;
            valueRight = (right == null) ? null : right.vGPUGridProfile;
            if (!DiffUtil.equals(valueLeft, valueRight))
                result.add(new ChangeDescription(cNameVGPUGridProfile,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil
                                .objectToString(valueLeft), DiffUtil
                                .objectToString(valueRight)));

            return result;
        }
    }

    /**
     * Handles Farm.MirageConfigurationOverrides, using the same name-prefix and read/update rules
     * as DisplayProtocolSettingsUtil.
     */
    public static class MirageConfigurationOverridesUtil implements
            ServerUtil<Farm.MirageConfigurationOverrides> {

        private final String prefix;
        private final String cNameOverrideGlobalSetting;
        private final String cNameEnabled;
        private final String cNameUrl;

        public static final boolean DEFAULT_OVERRIDE_GLOBAL_SETTING = false;

        public MirageConfigurationOverridesUtil() {
            this(null);
        }

        /**
         * Same prefix rule as above. For example, prefix "mirage" gives "mirage.url", and a null
         * prefix gives "url".
         */
        public MirageConfigurationOverridesUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            cNameOverrideGlobalSetting = this.prefix + "overrideGlobalSetting";
            cNameEnabled = this.prefix + "enabled";
            cNameUrl = this.prefix + "url";
        }

        public String getPrefix() {
            return prefix;
        }

        /**
         * Unlike the other setters, null is rejected here instead of clearing the field. This
         * applies on reads from the store as well as on updates.
         */
        public void setOverrideGlobalSetting(Farm.MirageConfigurationOverrides info,
                Object value) {

            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameOverrideGlobalSetting,
                        "A null value is invalid.");
            } else if (value instanceof Boolean) {
                info.overrideGlobalSetting = (Boolean) value;
            } else {
                throw FaultUtil.createInvalidType(cNameOverrideGlobalSetting,
                        Boolean.class,
                        "Invalid argument type for this member.");

            }
        }

        public void setEnabled(Farm.MirageConfigurationOverrides info,
                Object value) {

            if (value == null) {
                info.enabled = null;
            } else if (value instanceof Boolean) {
                info.enabled = (Boolean) value;
            } else {
                throw FaultUtil.createInvalidType(cNameEnabled,
                        Boolean.class,
                        "Invalid argument type for this member.");

            }
        }

        public void setUrl(Farm.MirageConfigurationOverrides info,
                Object value) {

            if (value == null) {
                info.url = null;
            } else if (value instanceof String) {
                info.url = (String) value;
            } else {
                throw FaultUtil.createInvalidType(cNameUrl,
                        String.class,
                        "Invalid argument type for this member.");

            }
        }

        /**
         * There are no read-only members here. Unknown names fault only on the update path and are
         * skipped on reads.
         */
        public void setMember(Farm.MirageConfigurationOverrides info, String key,
                Object value, boolean allUpdatableAttributes) {

            if (key == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (key.equals(cNameOverrideGlobalSetting)) {
                setOverrideGlobalSetting(info, value);
            } else if (key.equals(cNameEnabled)) {
                setEnabled(info, value);
            } else if (key.equals(cNameUrl)) {
                setUrl(info, value);
            } else if (allUpdatableAttributes) {
                throw FaultUtil.createInvalidArgument(key, "Invalid member name.");
            } else {
                // ignore unknown members on a read
            }
        }

        public void update(Farm.MirageConfigurationOverrides info,
                Map<String, Object> changes) {

            for (Map.Entry<String, Object> entry : changes.entrySet()) {
                setMember(info, entry.getKey(), entry.getValue(), true);
            }
            validate(info);
        }

        @Override
        public Class<Farm.MirageConfigurationOverrides> getDataObjectClass() {
            return Farm.MirageConfigurationOverrides.class;
        }

        @Override
        public Farm.MirageConfigurationOverrides create() {
            return new Farm.MirageConfigurationOverrides();
        }

        @Override
        public void read(Farm.MirageConfigurationOverrides info, DALEntityDefinition entity,
                DALObjectStore.DALPartialObject storeObject) {

            for (Map.Entry<String, Object> entry :
                    (Set<Map.Entry<String, Object>>) (Set) entity.entrySet(storeObject)) {
                setMember(info, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(Farm.MirageConfigurationOverrides info, DALEntityDefinition entity,
                DALObjectStore.DALPartialObject storeObject) {

            if (entity.getAttrDefn(cNameOverrideGlobalSetting) != null) {
                entity.setInPartialObject(storeObject, cNameOverrideGlobalSetting,
                        info.overrideGlobalSetting);
            }
            if (entity.getAttrDefn(cNameEnabled) != null) {
                entity.setInPartialObject(storeObject, cNameEnabled,
                        info.enabled);
            }
            if (entity.getAttrDefn(cNameUrl) != null) {
                entity.setInPartialObject(storeObject, cNameUrl,
                        info.url);
            }
        }

        /**
         * This member's value is unboxed to a primitive. The other members return the cast value,
         * so a null passes through as null for them.
         */
        @Override
        public Object checkForQuery(String key, Object value) {
            if (key == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (key.equals(cNameOverrideGlobalSetting)) {
                try {
                    return ((Boolean) value).booleanValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(key, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (key.equals(cNameEnabled)) {
                try {
                    return (Boolean) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(key, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (key.equals(cNameUrl)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(key, String.class,
                            "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(key, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String key) {
            if (key == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (key.equals(cNameOverrideGlobalSetting)) {
                return Boolean.class;
            } else if (key.equals(cNameEnabled)) {
                return Boolean.class;
            } else if (key.equals(cNameUrl)) {
                return String.class;        
            } else {
                throw FaultUtil.createInvalidArgument(key, "Invalid member name.");
            }
        }

        /**
         * Chained requirements: overriding the global setting requires enabled to be set, and
         * enabled true requires a url. enabled false with a null url is accepted.
         */
        public void validate(Farm.MirageConfigurationOverrides info) {

            if (info.enabled == null && info.overrideGlobalSetting)
                throw FaultUtil.createInvalidArgument(cNameEnabled,
                        "A null value is invalid.");

            if (info.url == null && Boolean.TRUE.equals(info.enabled))
                throw FaultUtil.createInvalidArgument(cNameUrl,
                        "A null value is invalid.");
        }

        /**
         * A null side counts as all members null. Changes are reported as MODIFY in the order
         * overrideGlobalSetting, enabled, url.
         */
        @Override
        public List<ChangeDescription> diff(Farm.MirageConfigurationOverrides left,
                Farm.MirageConfigurationOverrides right) {

            List<ChangeDescription> result = new ArrayList<ChangeDescription>();

            Boolean valueLeft = (left == null) ? null : left.overrideGlobalSetting;
            Boolean valueRight = (right == null) ? null : right.overrideGlobalSetting;
            if (!DiffUtil.equals(valueLeft, valueRight))
                result.add(new ChangeDescription(cNameOverrideGlobalSetting,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil
                                .objectToString(valueLeft), DiffUtil
                                .objectToString(valueRight)));

            valueLeft = (left == null) ? null : left.enabled;
            valueRight = (right == null) ? null : right.enabled;
            if (!DiffUtil.equals(valueLeft, valueRight))
                result.add(new ChangeDescription(cNameEnabled,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil
                                .objectToString(valueLeft), DiffUtil
                                .objectToString(valueRight)));

            String stringLeft = (left == null) ? null : left.url;
            String stringRight = (right == null) ? null : right.url;
            if (!DiffUtil.equals(stringLeft, stringRight))
                result.add(new ChangeDescription(cNameUrl,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil
                                .objectToString(stringLeft), DiffUtil
                                .objectToString(stringRight)));

            return result;
        }
    }

}
