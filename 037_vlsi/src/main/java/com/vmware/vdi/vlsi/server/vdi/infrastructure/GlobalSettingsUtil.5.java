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

public interface GlobalSettingsUtil {

    // Reads, writes, validates and compares the security data settings and delegates
    // the certificate and CRL sub-structures to their own utilities.
    class SecurityDataUtil implements ServerUtil<GlobalSettings.SecurityData> {
        /**
         * Holds either an empty string or a name ending in a dot. Every member name below is built
         * by appending to it.
         */
        private final String prefix;
        private final String cNameReauthSecureTunnelAfterInterruption;
        private final String cNameDisallowEnhancedSecurityMode;
        private final String cNameNoManagedCerts;
        private final String cNameMessageSecurityMode;
        private final String cNameMessageSecurityStatus;
        private final String cNameEnableIPSecForSecurityServerPairing;
        private final String cNameCertAuthData;
        private final CertificateAuthenticationDataUtil certAuthDataUtil;
        private final String cNameCrlPrefetchConfiguration;
        private final CrlPrefetchConfigurationUtil crlPrefetchConfigurationUtil;

        public SecurityDataUtil() {
            this(null);
        }

        /**
         * A null prefix means these members sit at the top level and names are used bare.
         * Otherwise a dot is appended once here. For example, prefix "securityData" gives
         * "securityData.noManagedCerts" and "securityData.certAuthData".
         */
        public SecurityDataUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + '.';
            }
            this.cNameReauthSecureTunnelAfterInterruption = this.prefix + "reauthSecureTunnelAfterInterruption";
            this.cNameDisallowEnhancedSecurityMode = this.prefix + "disallowEnhancedSecurityMode";
            this.cNameNoManagedCerts = this.prefix + "noManagedCerts";
            this.cNameMessageSecurityMode = this.prefix + "messageSecurityMode";
            this.cNameMessageSecurityStatus = this.prefix + "messageSecurityStatus";
            this.cNameEnableIPSecForSecurityServerPairing = this.prefix + "enableIPSecForSecurityServerPairing";
            this.cNameCertAuthData = this.prefix + "certAuthData";
            // The nested utility is given this member's full name as its own prefix, so its names
            // extend ours. For example, with prefix "securityData" its names begin with
            // "securityData.certAuthData".
            this.certAuthDataUtil = new CertificateAuthenticationDataUtil(cNameCertAuthData);
            this.cNameCrlPrefetchConfiguration = this.prefix + "crlPrefetchConfiguration";
            this.crlPrefetchConfigurationUtil = new CrlPrefetchConfigurationUtil(cNameCrlPrefetchConfiguration);
        }

        /**
         * Returns the prefix including its trailing dot, or an empty string when there is none.
         */
        public String getPrefix() {
            return prefix;
        }

        /**
         * Null is checked first, so a null value faults as an invalid argument rather than as a
         * wrong type. The same order is used in every setter below.
         */
        public void setReauthSecureTunnelAfterInterruption(GlobalSettings.SecurityData sd, Object v) {
            if (v == null) {
                throw FaultUtil.createInvalidArgument(cNameReauthSecureTunnelAfterInterruption, "A null value is invalid.");
            }
            if (v instanceof Boolean) {
                sd.reauthSecureTunnelAfterInterruption = ((Boolean)v).booleanValue();
                return;
            }
            throw FaultUtil.createInvalidType(cNameReauthSecureTunnelAfterInterruption, Boolean.class, "Invalid argument type for this member.");
        }
        public void setDisallowEnhancedSecurityMode(GlobalSettings.SecurityData sd, Object v) {
            if (v == null) {
                throw FaultUtil.createInvalidArgument(cNameDisallowEnhancedSecurityMode, "A null value is invalid.");
            }
            if (v instanceof Boolean) {
                sd.disallowEnhancedSecurityMode = ((Boolean)v).booleanValue();
                return;
            }
            throw FaultUtil.createInvalidType(cNameDisallowEnhancedSecurityMode, Boolean.class, "Invalid argument type for this member.");
        }
        public void setNoManagedCerts(GlobalSettings.SecurityData sd, Object v) {
            if (v == null) {
                throw FaultUtil.createInvalidArgument(cNameNoManagedCerts, "A null value is invalid.");
            }
            if (v instanceof Boolean) {
                sd.noManagedCerts = ((Boolean)v).booleanValue();
                return;
            }
            throw FaultUtil.createInvalidType(cNameNoManagedCerts, Boolean.class, "Invalid argument type for this member.");
        }
        public void setMessageSecurityMode(GlobalSettings.SecurityData sd, Object v) {
            if (v == null) {
                throw FaultUtil.createInvalidArgument(cNameMessageSecurityMode, "A null value is invalid.");
            }
            if (v instanceof String) {
                sd.messageSecurityMode = (String)v;
                return;
            }
            throw FaultUtil.createInvalidType(cNameMessageSecurityMode, String.class, "Invalid argument type for this member.");
        }
        public void setMessageSecurityStatus(GlobalSettings.SecurityData sd, Object v) {
            if (v == null) {
                throw FaultUtil.createInvalidArgument(cNameMessageSecurityStatus, "A null value is invalid.");
            }
            if (v instanceof String) {
                sd.messageSecurityStatus = (String)v;
                return;
            }
            throw FaultUtil.createInvalidType(cNameMessageSecurityStatus, String.class, "Invalid argument type for this member.");
        }

        /**
         * Still reachable through setMember and still written and diffed, so removing it changes
         * what gets stored.
         */
        @Deprecated
        public void setEnableIPSecForSecurityServerPairing(GlobalSettings.SecurityData sd, Object v) {
            if (v == null) {
                throw FaultUtil.createInvalidArgument(cNameEnableIPSecForSecurityServerPairing, "A null value is invalid.");
            }
            if (v instanceof Boolean) {
                sd.enableIPSecForSecurityServerPairing = ((Boolean)v).booleanValue();
                return;
            }
            throw FaultUtil.createInvalidType(cNameEnableIPSecForSecurityServerPairing, Boolean.class, "Invalid argument type for this member.");
        }

        /**
         * Stores the given object itself, not a copy, so later changes made through the caller's
         * reference show up here.
         */
        public void setCertAuthData(GlobalSettings.SecurityData sd, Object v) {
            if (v == null) {
                throw FaultUtil.createInvalidArgument(cNameCertAuthData, "A null value is invalid.");
            }
            if (v instanceof GlobalSettings.CertificateAuthenticationData) {
                sd.certAuthData = ((GlobalSettings.CertificateAuthenticationData)v);
                return;
            }
            throw FaultUtil.createInvalidType(cNameCertAuthData, GlobalSettings.CertificateAuthenticationData.class, "Invalid argument type for this member.");
        }

        /**
         * Stores the given object itself, as with the certificate data.
         */
        public void setCrlPrefetchConfiguration(GlobalSettings.SecurityData sd, Object v) {
            if (v == null) {
                throw FaultUtil.createInvalidArgument(cNameCrlPrefetchConfiguration, "A null value is invalid.");
            }
            if (v instanceof GlobalSettings.CrlPrefetchConfiguration) {
                sd.crlPrefetchConfiguration = ((GlobalSettings.CrlPrefetchConfiguration)v);
                return;
            }
            throw FaultUtil.createInvalidType(cNameCrlPrefetchConfiguration, GlobalSettings.CrlPrefetchConfiguration.class, "Invalid argument type for this member.");
        }

        /**
         * Dispatches one member by its full name. Exact names are tested before the prefix tests,
         * so assigning a whole nested object is never sent down to the nested utility. Read-only
         * members fault only when isUpdate is true. The read path still fills them, because stored
         * data must load. A name that matches nothing is silently ignored on read, so stored
         * attributes this class doesn't know are skipped. On update the same name faults.
         */
        public void setMember(GlobalSettings.SecurityData sd, String fullyQualifiedName, Object v, boolean isUpdate) {
            if (fullyQualifiedName == null) {
                // A null name faults with the literal text "null" as the member name.
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (fullyQualifiedName.equals(cNameReauthSecureTunnelAfterInterruption)) {
                setReauthSecureTunnelAfterInterruption(sd, v);
                return;
            }
            if (fullyQualifiedName.equals(cNameDisallowEnhancedSecurityMode)) {
                if (isUpdate) throw FaultUtil.createInvalidArgument(fullyQualifiedName, "Cannot update read-only member.");
                setDisallowEnhancedSecurityMode(sd, v);
                return;
            }
            if (fullyQualifiedName.equals(cNameNoManagedCerts)) {
                if (isUpdate) throw FaultUtil.createInvalidArgument(fullyQualifiedName, "Cannot update read-only member.");
                setNoManagedCerts(sd, v);
                return;
            }
            if (fullyQualifiedName.equals(cNameMessageSecurityMode)) {
                setMessageSecurityMode(sd, v);
                return;
            }
            if (fullyQualifiedName.equals(cNameMessageSecurityStatus)) {
                if (isUpdate) throw FaultUtil.createInvalidArgument(fullyQualifiedName, "Cannot update read-only member.");
                setMessageSecurityStatus(sd, v);
                return;
            }
            if (fullyQualifiedName.equals(cNameEnableIPSecForSecurityServerPairing)) {
                setEnableIPSecForSecurityServerPairing(sd, v);
                return;
            }
            if (fullyQualifiedName.equals(cNameCertAuthData)) {
                // The whole nested object is refused on update because some of its fields are
                // read-only. Individual nested members are still routed below, and the nested
                // utility enforces its own read-only rules.
                if (isUpdate) throw FaultUtil.createInvalidArgument(fullyQualifiedName, "Cannot update member with read-only fields.");
                setCertAuthData(sd, v);
                return;
            }
            // Sub-member of the certificate data. A missing nested object is created first, so a
            // single nested name can be set without supplying the whole structure.
            if (fullyQualifiedName.startsWith(certAuthDataUtil.getPrefix())) {
                if (sd.certAuthData == null) sd.certAuthData = new GlobalSettings.CertificateAuthenticationData();
                certAuthDataUtil.setMember(sd.certAuthData, fullyQualifiedName, v, isUpdate);
                return;
            }
            if (fullyQualifiedName.equals(cNameCrlPrefetchConfiguration)) {
                setCrlPrefetchConfiguration(sd, v);
                return;
            }
            // Sub-member of the CRL prefetch configuration. It is created on demand like the
            // certificate data above.
            if (fullyQualifiedName.startsWith(crlPrefetchConfigurationUtil.getPrefix())) {
                if (sd.crlPrefetchConfiguration == null) sd.crlPrefetchConfiguration = new GlobalSettings.CrlPrefetchConfiguration();
                crlPrefetchConfigurationUtil.setMember(sd.crlPrefetchConfiguration, fullyQualifiedName, v, isUpdate);
                return;
            }
            // On read an unrecognized name falls through here and is ignored without a fault.
            if (isUpdate) {
                throw FaultUtil.createInvalidArgument(fullyQualifiedName, "Invalid member name.");
            }
        }

        /**
         * Applies every entry as an update and validates only after the loop ends. Any fault
         * leaves sd partly changed: earlier entries have been written and later ones haven't. An
         * empty map changes nothing, but validate still runs on the current state.
         */
        public void update(GlobalSettings.SecurityData sd, Map<String, Object> nameToValue) {
            for (Map.Entry<String, Object> entry : nameToValue.entrySet()) {
                setMember(sd, entry.getKey(), entry.getValue(), true);
            }

            // Runs after all members are set, so values that depend on each other are checked in
            // their final combination rather than one at a time.
            validate(sd);
        }

        @Override
        public Class<GlobalSettings.SecurityData> getDataObjectClass() {
            return GlobalSettings.SecurityData.class;
        }

        @Override
        public GlobalSettings.SecurityData create() {
            return new GlobalSettings.SecurityData();
        }

        @Override
        @SuppressWarnings("unchecked")
        public void read(GlobalSettings.SecurityData sd, DALEntityDefinition definition, DALObjectStore.DALPartialObject po) {
            // The definition yields a raw entry set, hence the unchecked double cast. Each stored
            // attribute goes through setMember with isUpdate false, so read-only members load and
            // unknown names are dropped.
            for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) definition.entrySet(po)) {
                setMember(sd, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(GlobalSettings.SecurityData sd, DALEntityDefinition definition, DALObjectStore.DALPartialObject po) {
            // The getAttrDefn check skips members this definition doesn't declare.
            if (definition.getAttrDefn(cNameReauthSecureTunnelAfterInterruption) != null) {
                definition.setInPartialObject(po, cNameReauthSecureTunnelAfterInterruption, sd.reauthSecureTunnelAfterInterruption);
            }
            if (definition.getAttrDefn(cNameDisallowEnhancedSecurityMode) != null) {
                definition.setInPartialObject(po, cNameDisallowEnhancedSecurityMode, sd.disallowEnhancedSecurityMode);
            }
            if (definition.getAttrDefn(cNameNoManagedCerts) != null) {
                definition.setInPartialObject(po, cNameNoManagedCerts, sd.noManagedCerts);
            }
            if (definition.getAttrDefn(cNameMessageSecurityMode) != null) {
                definition.setInPartialObject(po, cNameMessageSecurityMode, sd.messageSecurityMode);
            }
            if (definition.getAttrDefn(cNameMessageSecurityStatus) != null) {
                definition.setInPartialObject(po, cNameMessageSecurityStatus, sd.messageSecurityStatus);
            }
            if (definition.getAttrDefn(cNameEnableIPSecForSecurityServerPairing) != null) {
                definition.setInPartialObject(po, cNameEnableIPSecForSecurityServerPairing, sd.enableIPSecForSecurityServerPairing);
            }
            // When certAuthData is null, nothing is written for the certificate data.
            if (sd.certAuthData != null) certAuthDataUtil.write(sd.certAuthData, definition, po);
            if (sd.crlPrefetchConfiguration != null) crlPrefetchConfigurationUtil.write(sd.crlPrefetchConfiguration, definition, po);
        }

        @Override
        public Object checkForQuery(String qName, Object valueObj) {
            if (qName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (qName.equals(cNameReauthSecureTunnelAfterInterruption)) {
                // A value of the wrong type turns into an invalid-type fault naming the expected
                // class.
                try {
                    return ((Boolean)valueObj).booleanValue();
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(qName, Boolean.class, "Invalid argument type for this member.");
                }
            }
            if (qName.equals(cNameDisallowEnhancedSecurityMode)) {
                try {
                    return ((Boolean)valueObj).booleanValue();
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(qName, Boolean.class, "Invalid argument type for this member.");
                }
            }
            if (qName.equals(cNameNoManagedCerts)) {
                try {
                    return ((Boolean)valueObj).booleanValue();
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(qName, Boolean.class, "Invalid argument type for this member.");
                }
            }
            // A String member accepts a null value here, because casting null succeeds.
            if (qName.equals(cNameMessageSecurityMode)) {
                try {
                    return (String)valueObj;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(qName, String.class, "Invalid argument type for this member.");
                }
            }
            if (qName.equals(cNameMessageSecurityStatus)) {
                try {
                    return (String)valueObj;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(qName, String.class, "Invalid argument type for this member.");
                }
            }
            if (qName.equals(cNameEnableIPSecForSecurityServerPairing)) {
                try {
                    return ((Boolean)valueObj).booleanValue();
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(qName, Boolean.class, "Invalid argument type for this member.");
                }
            }
            // Checked before the prefix test below, so a query on the whole nested object faults
            // instead of being passed to the nested utility.
            if (qName.equals(cNameCertAuthData)) {
                throw FaultUtil.createInvalidArgument(qName, "Cannot query on complex member.");
            }
            if (qName.startsWith(certAuthDataUtil.getPrefix())) {
                return certAuthDataUtil.checkForQuery(qName, valueObj);
            }
            if (qName.equals(cNameCrlPrefetchConfiguration)) {
                throw FaultUtil.createInvalidArgument(qName, "Cannot query on complex member.");
            }
            if (qName.startsWith(crlPrefetchConfigurationUtil.getPrefix())) {
                return crlPrefetchConfigurationUtil.checkForQuery(qName, valueObj);
            }
            // A name outside both prefixes and all members faults. Unlike setMember on read, this
            // path has no silent case.
            throw FaultUtil.createInvalidArgument(qName, "Invalid member name.");
        }

        @Override
        public Class<?> getClass(String qName) {
            if (qName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (qName.equals(cNameReauthSecureTunnelAfterInterruption)) {
                return Boolean.class;
            }
            if (qName.equals(cNameDisallowEnhancedSecurityMode)) {
                return Boolean.class;
            }
            if (qName.equals(cNameNoManagedCerts)) {
                return Boolean.class;
            }
            if (qName.equals(cNameMessageSecurityMode)) {
                return String.class;
            }
            if (qName.equals(cNameMessageSecurityStatus)) {
                return String.class;
            }
            if (qName.equals(cNameEnableIPSecForSecurityServerPairing)) {
                return Boolean.class;
            }
            // The nested class is returned for the whole-object name. Nested names are resolved by
            // the nested utility.
            if (qName.equals(cNameCertAuthData)) {
                return GlobalSettings.CertificateAuthenticationData.class;
            }
            if (qName.startsWith(certAuthDataUtil.getPrefix())) {
                return certAuthDataUtil.getClass(qName);
            }
            if (qName.equals(cNameCrlPrefetchConfiguration)) {
                return GlobalSettings.CrlPrefetchConfiguration.class;
            }
            if (qName.startsWith(crlPrefetchConfigurationUtil.getPrefix())) {
                return crlPrefetchConfigurationUtil.getClass(qName);
            }
            throw FaultUtil.createInvalidArgument(qName, "Invalid member name.");
        }
        /**
         * Mode and status must each be one of the values in the constant sets. Nested structures
         * are validated only when present, so an absent one passes.
         */
        public void validate(GlobalSettings.SecurityData sd) {
            // The constant set decides which strings are legal. Setters accept any String and
            // leave the check to this method.
            if (!GlobalSettingsConstants.MessageSecurityMode.contains(sd.messageSecurityMode)) {
                throw FaultUtil.createInvalidArgument(cNameMessageSecurityMode, "Invalid value for member");
            }
            if (!GlobalSettingsConstants.MessageSecurityStatus.contains(sd.messageSecurityStatus)) {
                throw FaultUtil.createInvalidArgument(cNameMessageSecurityStatus, "Invalid value for member");
            }
            if (sd.certAuthData != null) certAuthDataUtil.validate(sd.certAuthData);
            if (sd.crlPrefetchConfiguration != null) crlPrefetchConfigurationUtil.validate(sd.crlPrefetchConfiguration);
        }

        @Override
        public List<ChangeDescription> diff(GlobalSettings.SecurityData oldObject, GlobalSettings.SecurityData newObject) {
            List<ChangeDescription> diffList = new ArrayList<ChangeDescription>();
            // The primitive boolean is boxed here so that a missing object can be represented as
            // null and compared against a real value.
            Boolean old_reauthSecureTunnelAfterInterruption = oldObject == null ? null : oldObject.reauthSecureTunnelAfterInterruption;
            Boolean new_reauthSecureTunnelAfterInterruption = newObject == null ? null : newObject.reauthSecureTunnelAfterInterruption;
            if (!DiffUtil.equals(old_reauthSecureTunnelAfterInterruption, new_reauthSecureTunnelAfterInterruption)) {
                diffList.add(new ChangeDescription(cNameReauthSecureTunnelAfterInterruption, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(old_reauthSecureTunnelAfterInterruption), DiffUtil.objectToString(new_reauthSecureTunnelAfterInterruption)));
            }
            Boolean old_disallowEnhancedSecurityMode = oldObject == null ? null : oldObject.disallowEnhancedSecurityMode;
            Boolean new_disallowEnhancedSecurityMode = newObject == null ? null : newObject.disallowEnhancedSecurityMode;
            if (!DiffUtil.equals(old_disallowEnhancedSecurityMode, new_disallowEnhancedSecurityMode)) {
                diffList.add(new ChangeDescription(cNameDisallowEnhancedSecurityMode, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(old_disallowEnhancedSecurityMode), DiffUtil.objectToString(new_disallowEnhancedSecurityMode)));
            }
            Boolean old_noManagedCerts = oldObject == null ? null : oldObject.noManagedCerts;
            Boolean new_noManagedCerts = newObject == null ? null : newObject.noManagedCerts;
            if (!DiffUtil.equals(old_noManagedCerts, new_noManagedCerts)) {
                diffList.add(new ChangeDescription(cNameNoManagedCerts, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(old_noManagedCerts), DiffUtil.objectToString(new_noManagedCerts)));
            }
            String old_messageSecurityMode = oldObject == null ? null : oldObject.messageSecurityMode;
            String new_messageSecurityMode = newObject == null ? null : newObject.messageSecurityMode;
            if (!DiffUtil.equals(old_messageSecurityMode, new_messageSecurityMode)) {
                diffList.add(new ChangeDescription(cNameMessageSecurityMode, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(old_messageSecurityMode), DiffUtil.objectToString(new_messageSecurityMode)));
            }
            String old_messageSecurityStatus = oldObject == null ? null : oldObject.messageSecurityStatus;
            String new_messageSecurityStatus = newObject == null ? null : newObject.messageSecurityStatus;
            if (!DiffUtil.equals(old_messageSecurityStatus, new_messageSecurityStatus)) {
                diffList.add(new ChangeDescription(cNameMessageSecurityStatus, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(old_messageSecurityStatus), DiffUtil.objectToString(new_messageSecurityStatus)));
            }
            Boolean old_enableIPSecForSecurityServerPairing = oldObject == null ? null : oldObject.enableIPSecForSecurityServerPairing;
            Boolean new_enableIPSecForSecurityServerPairing = newObject == null ? null : newObject.enableIPSecForSecurityServerPairing;
            if (!DiffUtil.equals(old_enableIPSecForSecurityServerPairing, new_enableIPSecForSecurityServerPairing)) {
                diffList.add(new ChangeDescription(cNameEnableIPSecForSecurityServerPairing, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(old_enableIPSecForSecurityServerPairing), DiffUtil.objectToString(new_enableIPSecForSecurityServerPairing)));
            }
            GlobalSettings.CertificateAuthenticationData old_certAuthData = oldObject == null ? null : oldObject.certAuthData;
            GlobalSettings.CertificateAuthenticationData new_certAuthData = newObject == null ? null : newObject.certAuthData;
            // The nested utilities handle their own diffs and receive null when either side, or
            // its nested object, is absent.
            diffList.addAll(certAuthDataUtil.diff(old_certAuthData, new_certAuthData));
            GlobalSettings.CrlPrefetchConfiguration old_crlPrefetchConfiguration = oldObject == null ? null : oldObject.crlPrefetchConfiguration;
            GlobalSettings.CrlPrefetchConfiguration new_crlPrefetchConfiguration = newObject == null ? null : newObject.crlPrefetchConfiguration;
            diffList.addAll(crlPrefetchConfigurationUtil.diff(old_crlPrefetchConfiguration, new_crlPrefetchConfiguration));
            return diffList;
        }
    }

}
