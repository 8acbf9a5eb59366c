package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.GlobalSettings;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.GlobalSettingsConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Member names are built from an optional prefix, so one helper class serves client data stored
 * under any prefixed attribute group.
 */
public interface GlobalSettingsUtil {
    // Helper for the client data settings: member naming, setting, validation, storage and diffing.
    public static class ClientDataUtil implements ServerUtil<GlobalSettings.ClientData> {
        private final String prefix;

        private final String cNameType;
        private final String cNameVersion;
        private final String cNameWarnSpecificVersions;
        private final String cNameBlockSpecificVersions;

        public ClientDataUtil() {
            this(null);
        }

        public ClientDataUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                // The dot separator is added here, so a prefix "client" gives member names such as
                // "client.type" and "client.version".
                this.prefix = prefix + ".";
            }

            this.cNameType = this.prefix + "type";
            this.cNameVersion = this.prefix + "version";
            this.cNameWarnSpecificVersions = this.prefix + "warnSpecificVersions";
            this.cNameBlockSpecificVersions = this.prefix + "blockSpecificVersions";
        }

        public String getPrefix() {
            return prefix;
        }

        public void setType(GlobalSettings.ClientData target, Object source) {
            // Type is the only member that may not be null; the other members accept null to clear
            // their value.
            if (source == null) {
                throw FaultUtil.createInvalidArgument(cNameType, "A null value is invalid.");
            }

            if (source instanceof String) {
                target.type = (String)source;
            } else {
                throw FaultUtil.createInvalidType(cNameType, String.class, "Invalid argument type for this member.");
            }
        }

        public void setVersion(GlobalSettings.ClientData target, Object source) {
            if (source == null) {
                target.version = null;
            } else if (source instanceof String) {
                target.version = (String)source;
            } else {
                throw FaultUtil.createInvalidType(cNameVersion, String.class, "Invalid argument type for this member.");
            }
        }

        public void setWarnSpecificVersions(GlobalSettings.ClientData target, Object source) {
            if (source == null) {
                target.warnSpecificVersions = null;
            } else if (source instanceof String) {
                target.warnSpecificVersions = (String)source;
            } else {
                throw FaultUtil.createInvalidType(cNameWarnSpecificVersions, String.class, "Invalid argument type for this member.");
            }
        }

        public void setBlockSpecificVersions(GlobalSettings.ClientData target, Object source) {
            if (source == null) {
                target.blockSpecificVersions = null;
            } else if (source instanceof String) {
                target.blockSpecificVersions = (String)source;
            } else {
                throw FaultUtil.createInvalidType(cNameBlockSpecificVersions, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * When validateName is false, names that match no member are silently skipped; a null name
         * is always rejected.
         */
        public void setMember(GlobalSettings.ClientData target, String name, Object value, boolean validateName) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (name.equals(cNameType)) {
                setType(target, value);
            } else if (name.equals(cNameVersion)) {
                setVersion(target, value);
            } else if (name.equals(cNameWarnSpecificVersions)) {
                setWarnSpecificVersions(target, value);
            } else if (name.equals(cNameBlockSpecificVersions)) {
                setBlockSpecificVersions(target, value);
            } else if (validateName) {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Members are applied to the target one by one before validation, so a fault midway, or
         * from validate, leaves the target partly updated.
         */
        public void update(GlobalSettings.ClientData target, Map<String, Object> source) {
            for (Map.Entry<String, Object> e : source.entrySet()) {
                setMember(target, e.getKey(), e.getValue(), true);
            }

            // Validation runs once after all members are set, so rules that span members see the
            // final combined state.
            validate(target);
        }

        @Override
        public Class<GlobalSettings.ClientData> getDataObjectClass() {
            return GlobalSettings.ClientData.class;
        }

        @Override
        public GlobalSettings.ClientData create() {
            return new GlobalSettings.ClientData();
        }

        @Override
        public void read(GlobalSettings.ClientData target, DALEntityDefinition source, DALObjectStore.DALPartialObject partialObject) {
            // Unknown attribute names in the store are ignored rather than rejected, and stored
            // values are not validated on read.
            for (Map.Entry<String, Object> e : (Set<Map.Entry<String, Object>>)source.entrySet(partialObject)) {
                setMember(target, e.getKey(), e.getValue(), false);
            }
        }

        @Override
        public void write(GlobalSettings.ClientData source, DALEntityDefinition target, DALObjectStore.DALPartialObject partialObject) {
            // Only attributes defined on the entity are written, so a definition lacking a member
            // leaves that member out of the partial object.
            if (target.getAttrDefn(cNameType) != null) {
                target.setInPartialObject(partialObject, cNameType, source.type);
            }
            if (target.getAttrDefn(cNameVersion) != null) {
                target.setInPartialObject(partialObject, cNameVersion, source.version);
            }
            if (target.getAttrDefn(cNameWarnSpecificVersions) != null) {
                target.setInPartialObject(partialObject, cNameWarnSpecificVersions, source.warnSpecificVersions);
            }
            if (target.getAttrDefn(cNameBlockSpecificVersions) != null) {
                target.setInPartialObject(partialObject, cNameBlockSpecificVersions, source.blockSpecificVersions);
            }
        }

        @Override
        public Object checkForQuery(String name, Object value) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (name.equals(cNameType)) {
                try {
                    // A null value casts without error and is returned as null; a value of another
                    // type raises ClassCastException, which is turned into an invalid type fault
                    // below.
                    return (String)value;
                } catch (ClassCastException cce) {}
                throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            } else if (name.equals(cNameVersion)) {
                try {
                    return (String)value;
                } catch (ClassCastException cce) {}
                throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            } else if (name.equals(cNameWarnSpecificVersions)) {
                try {
                    return (String)value;
                } catch (ClassCastException cce) {}
                throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            } else if (name.equals(cNameBlockSpecificVersions)) {
                try {
                    return (String)value;
                } catch (ClassCastException cce) {}
                throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            } else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String name) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (name.equals(cNameType)) {
                return String.class;
            } else if (name.equals(cNameVersion)) {
                return String.class;
            } else if (name.equals(cNameWarnSpecificVersions)) {
                return String.class;
            } else if (name.equals(cNameBlockSpecificVersions)) {
                return String.class;
            } else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        public void validate(GlobalSettings.ClientData target) {
            // Type must be one of the supported client types; any other value, including an
            // unrecognised string, fails the whole update.
            if (!GlobalSettingsConstants.SupportedClientTypes.contains(target.type)) {
                throw FaultUtil.createInvalidArgument(cNameType, "Invalid value for member");
            }

            // A null or empty string is accepted and skips the pattern check; only non-empty
            // values must be 1 to 128 characters on a single line.
            if ((target.warnSpecificVersions != null) && !"".equals(target.warnSpecificVersions)) {
                // The dot does not match line terminators, so any value containing a newline is
                // rejected, as is one longer than 128 characters.
                if (!Pattern.matches(".{1,128}", target.warnSpecificVersions)) {
                    throw FaultUtil.createInvalidArgument(cNameWarnSpecificVersions, "Invalid value for member");
                }
            }

            if ((target.blockSpecificVersions != null) && !"".equals(target.blockSpecificVersions)) {
                if (!Pattern.matches(".{1,128}", target.blockSpecificVersions)) {
                    throw FaultUtil.createInvalidArgument(cNameBlockSpecificVersions, "Invalid value for member");
                }
            }
        }

        @Override
        public List<ChangeDescription> diff(GlobalSettings.ClientData oldObj, GlobalSettings.ClientData newObj) {
            List<ChangeDescription> ret = new ArrayList<>();

            String oldValue = oldObj == null ? null : oldObj.type;
            String newValue = newObj == null ? null : newObj.type;
            // Each differing member yields one MODIFY entry, even when the old or new side is
            // null.
            if (!DiffUtil.equals(oldValue, newValue)) {
                ret.add(new ChangeDescription(cNameType, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
            }

            oldValue = oldObj == null ? null : oldObj.version;
            newValue = newObj == null ? null : newObj.version;
            if (!DiffUtil.equals(oldValue, newValue)) {
                ret.add(new ChangeDescription(cNameVersion, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
            }

            oldValue = oldObj == null ? null : oldObj.warnSpecificVersions;
            newValue = newObj == null ? null : newObj.warnSpecificVersions;
            if (!DiffUtil.equals(oldValue, newValue)) {
                ret.add(new ChangeDescription(cNameWarnSpecificVersions, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
            }

            oldValue = oldObj == null ? null : oldObj.blockSpecificVersions;
            newValue = newObj == null ? null : newObj.blockSpecificVersions;
            if (!DiffUtil.equals(oldValue, newValue)) {
                ret.add(new ChangeDescription(cNameBlockSpecificVersions, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
            }

            return ret;
        }
    }
}
