package com.vmware.vdi.vlsi.binding.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GSSAPIAuthenticatorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RADIUSAuthenticatorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SAMLAuthenticatorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.Binary;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.impl.BlockingFuture;
import com.vmware.vim.vmomi.core.util.StringUtil;

import java.util.Calendar;

@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.infrastructure.ConnectionServer")
@managed
@wsdlName("ConnectionServer")
public interface ConnectionServer extends ManagedObject {

    @versionClass(version1.class)
    @wsdlName("AuthenticationData")
    @data
    @propertyOrder({
        "enableSmartCardUserNameHint",
        "gssAPIConfig",
        "logoffWhenRemoveSmartCard",
        "radiusConfig",
        "rsaSecureIdConfig",
        "samlConfig",
        "smartCardSupport",
        "smartCardSupportForAdmin",
        "unauthenticatedAccessConfig"
    })
    public static class AuthenticationData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Boolean enableSmartCardUserNameHint;
        public GSSAPIData gssAPIConfig;
        public boolean logoffWhenRemoveSmartCard;
        public RADIUSData radiusConfig;
        public RSASecureIdData rsaSecureIdConfig;
        public SAMLData samlConfig;
        public String smartCardSupport;
        public String smartCardSupportForAdmin;
        public UnauthenticatedAccessConfig unauthenticatedAccessConfig;

        public AuthenticationData() {
        }

        public AuthenticationData(Boolean enableSmartCardUserNameHint, GSSAPIData gssAPIConfig, boolean logoffWhenRemoveSmartCard, RADIUSData radiusConfig, RSASecureIdData rsaSecureIdConfig, SAMLData samlConfig, String smartCardSupport, String smartCardSupportForAdmin, UnauthenticatedAccessConfig unauthenticatedAccessConfig) {
            super();
            this.enableSmartCardUserNameHint = enableSmartCardUserNameHint;
            this.gssAPIConfig = gssAPIConfig;
            this.logoffWhenRemoveSmartCard = logoffWhenRemoveSmartCard;
            this.radiusConfig = radiusConfig;
            this.rsaSecureIdConfig = rsaSecureIdConfig;
            this.samlConfig = samlConfig;
            this.smartCardSupport = smartCardSupport;
            this.smartCardSupportForAdmin = smartCardSupportForAdmin;
            this.unauthenticatedAccessConfig = unauthenticatedAccessConfig;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isEnableSmartCardUserNameHint() {
            return enableSmartCardUserNameHint;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnableSmartCardUserNameHint() {
            return enableSmartCardUserNameHint;
        }

        @versionClass(version1.class)
        @optional
        public void setEnableSmartCardUserNameHint(Boolean enableSmartCardUserNameHint) {
            this.enableSmartCardUserNameHint = enableSmartCardUserNameHint;
        }

        @versionClass(version1.class)
        @optional
        public GSSAPIData getGssAPIConfig() {
            return gssAPIConfig;
        }

        @versionClass(version1.class)
        @optional
        public void setGssAPIConfig(GSSAPIData gssAPIConfig) {
            this.gssAPIConfig = gssAPIConfig;
        }

        @versionClass(version1.class)
        public boolean isLogoffWhenRemoveSmartCard() {
            return logoffWhenRemoveSmartCard;
        }

        @versionClass(version1.class)
        public void setLogoffWhenRemoveSmartCard(boolean logoffWhenRemoveSmartCard) {
            this.logoffWhenRemoveSmartCard = logoffWhenRemoveSmartCard;
        }

        @versionClass(version1.class)
        @optional
        public RADIUSData getRadiusConfig() {
            return radiusConfig;
        }

        @versionClass(version1.class)
        @optional
        public void setRadiusConfig(RADIUSData radiusConfig) {
            this.radiusConfig = radiusConfig;
        }

        @versionClass(version1.class)
        @optional
        public RSASecureIdData getRsaSecureIdConfig() {
            return rsaSecureIdConfig;
        }

        @versionClass(version1.class)
        @optional
        public void setRsaSecureIdConfig(RSASecureIdData rsaSecureIdConfig) {
            this.rsaSecureIdConfig = rsaSecureIdConfig;
        }

        @versionClass(version1.class)
        @optional
        public SAMLData getSamlConfig() {
            return samlConfig;
        }

        @versionClass(version1.class)
        @optional
        public void setSamlConfig(SAMLData samlConfig) {
            this.samlConfig = samlConfig;
        }

        @versionClass(version1.class)
        @optional
        public String getSmartCardSupport() {
            return smartCardSupport;
        }

        @versionClass(version1.class)
        @optional
        public void setSmartCardSupport(String smartCardSupport) {
            this.smartCardSupport = smartCardSupport;
        }

        @versionClass(version1.class)
        @optional
        public String getSmartCardSupportForAdmin() {
            return smartCardSupportForAdmin;
        }

        @versionClass(version1.class)
        @optional
        public void setSmartCardSupportForAdmin(String smartCardSupportForAdmin) {
            this.smartCardSupportForAdmin = smartCardSupportForAdmin;
        }

        @versionClass(version1.class)
        @optional
        public UnauthenticatedAccessConfig getUnauthenticatedAccessConfig() {
            return unauthenticatedAccessConfig;
        }

        @versionClass(version1.class)
        @optional
        public void setUnauthenticatedAccessConfig(UnauthenticatedAccessConfig unauthenticatedAccessConfig) {
            this.unauthenticatedAccessConfig = unauthenticatedAccessConfig;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(480);

            buf.append("(vdi.infrastructure.AuthenticationData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("enableSmartCardUserNameHint = ").append(this.enableSmartCardUserNameHint);
            buf.append(",\n");

            buf.append("   ").append("gssAPIConfig = ");
            if (this.gssAPIConfig == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.gssAPIConfig, false));
            }
            buf.append(",\n");

            buf.append("   ").append("logoffWhenRemoveSmartCard = ").append(this.logoffWhenRemoveSmartCard);
            buf.append(",\n");

            buf.append("   ").append("radiusConfig = ");
            if (this.radiusConfig == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.radiusConfig, false));
            }
            buf.append(",\n");

            buf.append("   ").append("rsaSecureIdConfig = ");
            if (this.rsaSecureIdConfig == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.rsaSecureIdConfig, false));
            }
            buf.append(",\n");

            buf.append("   ").append("samlConfig = ");
            if (this.samlConfig == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.samlConfig, false));
            }
            buf.append(",\n");

            buf.append("   ").append("smartCardSupport = ").append(this.smartCardSupport);
            buf.append(",\n");

            buf.append("   ").append("smartCardSupportForAdmin = ").append(this.smartCardSupportForAdmin);
            buf.append(",\n");

            buf.append("   ").append("unauthenticatedAccessConfig = ");
            if (this.unauthenticatedAccessConfig == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.unauthenticatedAccessConfig, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("BackupData")
    @data
    @propertyOrder({
        "isBackupInProgress",
        "lastLdapBackupStatus",
        "lastLdapBackupTime",
        "ldapBackupFolder",
        "ldapBackupFrequencyTime",
        "ldapBackupMaxNumber",
        "ldapBackupTimeOffset"
    })
    public static class BackupData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Boolean isBackupInProgress;
        public String lastLdapBackupStatus;
        public Calendar lastLdapBackupTime;
        public String ldapBackupFolder;
        public String ldapBackupFrequencyTime;
        public int ldapBackupMaxNumber;
        public int ldapBackupTimeOffset;

        public BackupData() {
        }

        public BackupData(Boolean isBackupInProgress, String lastLdapBackupStatus, Calendar lastLdapBackupTime, String ldapBackupFolder, String ldapBackupFrequencyTime, int ldapBackupMaxNumber, int ldapBackupTimeOffset) {
            super();
            this.isBackupInProgress = isBackupInProgress;
            this.lastLdapBackupStatus = lastLdapBackupStatus;
            this.lastLdapBackupTime = lastLdapBackupTime;
            this.ldapBackupFolder = ldapBackupFolder;
            this.ldapBackupFrequencyTime = ldapBackupFrequencyTime;
            this.ldapBackupMaxNumber = ldapBackupMaxNumber;
            this.ldapBackupTimeOffset = ldapBackupTimeOffset;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isIsBackupInProgress() {
            return isBackupInProgress;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getIsBackupInProgress() {
            return isBackupInProgress;
        }

        @versionClass(version1.class)
        @optional
        public void setIsBackupInProgress(Boolean isBackupInProgress) {
            this.isBackupInProgress = isBackupInProgress;
        }

        @versionClass(version1.class)
        @optional
        public String getLastLdapBackupStatus() {
            return lastLdapBackupStatus;
        }

        @versionClass(version1.class)
        @optional
        public void setLastLdapBackupStatus(String lastLdapBackupStatus) {
            this.lastLdapBackupStatus = lastLdapBackupStatus;
        }

        @versionClass(version1.class)
        @optional
        public Calendar getLastLdapBackupTime() {
            return lastLdapBackupTime;
        }

        @versionClass(version1.class)
        @optional
        public void setLastLdapBackupTime(Calendar lastLdapBackupTime) {
            this.lastLdapBackupTime = lastLdapBackupTime;
        }

        @versionClass(version1.class)
        @optional
        public String getLdapBackupFolder() {
            return ldapBackupFolder;
        }

        @versionClass(version1.class)
        @optional
        public void setLdapBackupFolder(String ldapBackupFolder) {
            this.ldapBackupFolder = ldapBackupFolder;
        }

        @versionClass(version1.class)
        @optional
        public String getLdapBackupFrequencyTime() {
            return ldapBackupFrequencyTime;
        }

        @versionClass(version1.class)
        @optional
        public void setLdapBackupFrequencyTime(String ldapBackupFrequencyTime) {
            this.ldapBackupFrequencyTime = ldapBackupFrequencyTime;
        }

        @versionClass(version1.class)
        public int getLdapBackupMaxNumber() {
            return ldapBackupMaxNumber;
        }

        @versionClass(version1.class)
        public void setLdapBackupMaxNumber(int ldapBackupMaxNumber) {
            this.ldapBackupMaxNumber = ldapBackupMaxNumber;
        }

        @versionClass(version1.class)
        public int getLdapBackupTimeOffset() {
            return ldapBackupTimeOffset;
        }

        @versionClass(version1.class)
        public void setLdapBackupTimeOffset(int ldapBackupTimeOffset) {
            this.ldapBackupTimeOffset = ldapBackupTimeOffset;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(400);

            buf.append("(vdi.infrastructure.BackupData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("isBackupInProgress = ").append(this.isBackupInProgress);
            buf.append(",\n");

            buf.append("   ").append("lastLdapBackupStatus = ").append(this.lastLdapBackupStatus);
            buf.append(",\n");

            buf.append("   ").append("lastLdapBackupTime = ");
            if (this.lastLdapBackupTime == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.lastLdapBackupTime, false));
            }
            buf.append(",\n");

            buf.append("   ").append("ldapBackupFolder = ").append(this.ldapBackupFolder);
            buf.append(",\n");

            buf.append("   ").append("ldapBackupFrequencyTime = ").append(this.ldapBackupFrequencyTime);
            buf.append(",\n");

            buf.append("   ").append("ldapBackupMaxNumber = ").append(this.ldapBackupMaxNumber);
            buf.append(",\n");

            buf.append("   ").append("ldapBackupTimeOffset = ").append(this.ldapBackupTimeOffset);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("ConnectionServerInfo")
    @data
    @propertyOrder({
        "authentication",
        "backup",
        "general",
        "id",
        "messageSecurity",
        "refId",
        "securityServerPairing"
    })
    public static class ConnectionServerInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public AuthenticationData authentication;
        public BackupData backup;
        public GeneralData general;
        public ConnectionServerId id;
        public MessageSecurityData messageSecurity;
        public String refId;
        public SecurityServerPairingData securityServerPairing;

        public ConnectionServerInfo() {
        }

        public ConnectionServerInfo(AuthenticationData authentication, BackupData backup, GeneralData general, ConnectionServerId id, MessageSecurityData messageSecurity, String refId, SecurityServerPairingData securityServerPairing) {
            super();
            this.authentication = authentication;
            this.backup = backup;
            this.general = general;
            this.id = id;
            this.messageSecurity = messageSecurity;
            this.refId = refId;
            this.securityServerPairing = securityServerPairing;
        }

        @versionClass(version1.class)
        @optional
        public AuthenticationData getAuthentication() {
            return authentication;
        }

        @versionClass(version1.class)
        @optional
        public void setAuthentication(AuthenticationData authentication) {
            this.authentication = authentication;
        }

        @versionClass(version1.class)
        @optional
        public BackupData getBackup() {
            return backup;
        }

        @versionClass(version1.class)
        @optional
        public void setBackup(BackupData backup) {
            this.backup = backup;
        }

        @versionClass(version1.class)
        @optional
        public GeneralData getGeneral() {
            return general;
        }

        @versionClass(version1.class)
        @optional
        public void setGeneral(GeneralData general) {
            this.general = general;
        }

        @versionClass(version1.class)
        @optional
        public ConnectionServerId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(ConnectionServerId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public MessageSecurityData getMessageSecurity() {
            return messageSecurity;
        }

        @versionClass(version1.class)
        @optional
        public void setMessageSecurity(MessageSecurityData messageSecurity) {
            this.messageSecurity = messageSecurity;
        }

        @versionClass(version1.class)
        @optional
        public String getRefId() {
            return refId;
        }

        @versionClass(version1.class)
        @optional
        public void setRefId(String refId) {
            this.refId = refId;
        }

        @versionClass(version1.class)
        @optional
        public SecurityServerPairingData getSecurityServerPairing() {
            return securityServerPairing;
        }

        @versionClass(version1.class)
        @optional
        public void setSecurityServerPairing(SecurityServerPairingData securityServerPairing) {
            this.securityServerPairing = securityServerPairing;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(400);

            buf.append("(vdi.infrastructure.ConnectionServerInfo) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("authentication = ");
            if (this.authentication == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.authentication, false));
            }
            buf.append(",\n");

            buf.append("   ").append("backup = ");
            if (this.backup == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.backup, false));
            }
            buf.append(",\n");

            buf.append("   ").append("general = ");
            if (this.general == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.general, false));
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("messageSecurity = ");
            if (this.messageSecurity == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.messageSecurity, false));
            }
            buf.append(",\n");

            buf.append("   ").append("refId = ").append(this.refId);
            buf.append(",\n");

            buf.append("   ").append("securityServerPairing = ");
            if (this.securityServerPairing == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.securityServerPairing, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("GSSAPIData")
    @data
    @propertyOrder({
        "allowReceivingNTLM",
        "gssAPIAuthenticator",
        "gssAPIEnabled"
    })
    public static class GSSAPIData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Boolean allowReceivingNTLM;
        public GSSAPIAuthenticatorId gssAPIAuthenticator;
        public boolean gssAPIEnabled;

        public GSSAPIData() {
        }

        public GSSAPIData(Boolean allowReceivingNTLM, GSSAPIAuthenticatorId gssAPIAuthenticator, boolean gssAPIEnabled) {
            super();
            this.allowReceivingNTLM = allowReceivingNTLM;
            this.gssAPIAuthenticator = gssAPIAuthenticator;
            this.gssAPIEnabled = gssAPIEnabled;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isAllowReceivingNTLM() {
            return allowReceivingNTLM;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getAllowReceivingNTLM() {
            return allowReceivingNTLM;
        }

        @versionClass(version1.class)
        @optional
        public void setAllowReceivingNTLM(Boolean allowReceivingNTLM) {
            this.allowReceivingNTLM = allowReceivingNTLM;
        }

        @versionClass(version1.class)
        @optional
        public GSSAPIAuthenticatorId getGssAPIAuthenticator() {
            return gssAPIAuthenticator;
        }

        @versionClass(version1.class)
        @optional
        public void setGssAPIAuthenticator(GSSAPIAuthenticatorId gssAPIAuthenticator) {
            this.gssAPIAuthenticator = gssAPIAuthenticator;
        }

        @versionClass(version1.class)
        public boolean isGssAPIEnabled() {
            return gssAPIEnabled;
        }

        @versionClass(version1.class)
        public void setGssAPIEnabled(boolean gssAPIEnabled) {
            this.gssAPIEnabled = gssAPIEnabled;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.infrastructure.GSSAPIData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("allowReceivingNTLM = ").append(this.allowReceivingNTLM);
            buf.append(",\n");

            buf.append("   ").append("gssAPIAuthenticator = ");
            if (this.gssAPIAuthenticator == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.gssAPIAuthenticator, false));
            }
            buf.append(",\n");

            buf.append("   ").append("gssAPIEnabled = ").append(this.gssAPIEnabled);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("GeneralData")
    @data
    @propertyOrder({
        "auxillaryExternalPCoIPIPv4Address",
        "balancedHosts",
        "bypassAppBlastGateway",
        "bypassPCoIPGateway",
        "bypassTunnel",
        "clusterName",
        "directHTMLABSG",
        "discloseServicePrincipalName",
        "enabled",
        "externalAppblastURL",
        "externalPCoIPURL",
        "externalURL",
        "fipsModeEnabled",
        "fqhn",
        "hasBlastGatewaySupport",
        "hasPCoIPGatewaySupport",
        "hostRedirection",
        "ipMode",
        "localConnectionServer",
        "name",
        "serverAddress",
        "tags",
        "version"
    })
    public static class GeneralData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String auxillaryExternalPCoIPIPv4Address;
        public String[] balancedHosts;
        public boolean bypassAppBlastGateway;
        public boolean bypassPCoIPGateway;
        public boolean bypassTunnel;
        public String clusterName;
        public Boolean directHTMLABSG;
        public Boolean discloseServicePrincipalName;
        public boolean enabled;
        public String externalAppblastURL;
        public String externalPCoIPURL;
        public String externalURL;
        public Boolean fipsModeEnabled;
        public String fqhn;
        public Boolean hasBlastGatewaySupport;
        public Boolean hasPCoIPGatewaySupport;
        public Boolean hostRedirection;
        public String ipMode;
        public Boolean localConnectionServer;
        public String name;
        public String serverAddress;
        public String[] tags;
        public String version;

        public GeneralData() {
        }

        public GeneralData(String auxillaryExternalPCoIPIPv4Address, String[] balancedHosts, boolean bypassAppBlastGateway, boolean bypassPCoIPGateway, boolean bypassTunnel, String clusterName, Boolean directHTMLABSG, Boolean discloseServicePrincipalName, boolean enabled, String externalAppblastURL, String externalPCoIPURL, String externalURL, Boolean fipsModeEnabled, String fqhn, Boolean hasBlastGatewaySupport, Boolean hasPCoIPGatewaySupport, Boolean hostRedirection, String ipMode, Boolean localConnectionServer, String name, String serverAddress, String[] tags, String version) {
            super();
            this.auxillaryExternalPCoIPIPv4Address = auxillaryExternalPCoIPIPv4Address;
            this.balancedHosts = balancedHosts;
            this.bypassAppBlastGateway = bypassAppBlastGateway;
            this.bypassPCoIPGateway = bypassPCoIPGateway;
            this.bypassTunnel = bypassTunnel;
            this.clusterName = clusterName;
            this.directHTMLABSG = directHTMLABSG;
            this.discloseServicePrincipalName = discloseServicePrincipalName;
            this.enabled = enabled;
            this.externalAppblastURL = externalAppblastURL;
            this.externalPCoIPURL = externalPCoIPURL;
            this.externalURL = externalURL;
            this.fipsModeEnabled = fipsModeEnabled;
            this.fqhn = fqhn;
            this.hasBlastGatewaySupport = hasBlastGatewaySupport;
            this.hasPCoIPGatewaySupport = hasPCoIPGatewaySupport;
            this.hostRedirection = hostRedirection;
            this.ipMode = ipMode;
            this.localConnectionServer = localConnectionServer;
            this.name = name;
            this.serverAddress = serverAddress;
            this.tags = tags;
            this.version = version;
        }

        @versionClass(version1.class)
        @optional
        public String getAuxillaryExternalPCoIPIPv4Address() {
            return auxillaryExternalPCoIPIPv4Address;
        }

        @versionClass(version1.class)
        @optional
        public void setAuxillaryExternalPCoIPIPv4Address(String auxillaryExternalPCoIPIPv4Address) {
            this.auxillaryExternalPCoIPIPv4Address = auxillaryExternalPCoIPIPv4Address;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getBalancedHosts() {
            return balancedHosts;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setBalancedHosts(String[] balancedHosts) {
            this.balancedHosts = balancedHosts;
        }

        @versionClass(version1.class)
        public boolean isBypassAppBlastGateway() {
            return bypassAppBlastGateway;
        }

        @versionClass(version1.class)
        public void setBypassAppBlastGateway(boolean bypassAppBlastGateway) {
            this.bypassAppBlastGateway = bypassAppBlastGateway;
        }

        @versionClass(version1.class)
        public boolean isBypassPCoIPGateway() {
            return bypassPCoIPGateway;
        }

        @versionClass(version1.class)
        public void setBypassPCoIPGateway(boolean bypassPCoIPGateway) {
            this.bypassPCoIPGateway = bypassPCoIPGateway;
        }

        @versionClass(version1.class)
        public boolean isBypassTunnel() {
            return bypassTunnel;
        }

        @versionClass(version1.class)
        public void setBypassTunnel(boolean bypassTunnel) {
            this.bypassTunnel = bypassTunnel;
        }

        @versionClass(version1.class)
        @optional
        public String getClusterName() {
            return clusterName;
        }

        @versionClass(version1.class)
        @optional
        public void setClusterName(String clusterName) {
            this.clusterName = clusterName;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isDirectHTMLABSG() {
            return directHTMLABSG;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getDirectHTMLABSG() {
            return directHTMLABSG;
        }

        @versionClass(version1.class)
        @optional
        public void setDirectHTMLABSG(Boolean directHTMLABSG) {
            this.directHTMLABSG = directHTMLABSG;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isDiscloseServicePrincipalName() {
            return discloseServicePrincipalName;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getDiscloseServicePrincipalName() {
            return discloseServicePrincipalName;
        }

        @versionClass(version1.class)
        @optional
        public void setDiscloseServicePrincipalName(Boolean discloseServicePrincipalName) {
            this.discloseServicePrincipalName = discloseServicePrincipalName;
        }

        @versionClass(version1.class)
        public boolean isEnabled() {
            return enabled;
        }

        @versionClass(version1.class)
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @versionClass(version1.class)
        @optional
        public String getExternalAppblastURL() {
            return externalAppblastURL;
        }

        @versionClass(version1.class)
        @optional
        public void setExternalAppblastURL(String externalAppblastURL) {
            this.externalAppblastURL = externalAppblastURL;
        }

        @versionClass(version1.class)
        @optional
        public String getExternalPCoIPURL() {
            return externalPCoIPURL;
        }

        @versionClass(version1.class)
        @optional
        public void setExternalPCoIPURL(String externalPCoIPURL) {
            this.externalPCoIPURL = externalPCoIPURL;
        }

        @versionClass(version1.class)
        @optional
        public String getExternalURL() {
            return externalURL;
        }

        @versionClass(version1.class)
        @optional
        public void setExternalURL(String externalURL) {
            this.externalURL = externalURL;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isFipsModeEnabled() {
            return fipsModeEnabled;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getFipsModeEnabled() {
            return fipsModeEnabled;
        }

        @versionClass(version1.class)
        @optional
        public void setFipsModeEnabled(Boolean fipsModeEnabled) {
            this.fipsModeEnabled = fipsModeEnabled;
        }

        @versionClass(version1.class)
        @optional
        public String getFqhn() {
            return fqhn;
        }

        @versionClass(version1.class)
        @optional
        public void setFqhn(String fqhn) {
            this.fqhn = fqhn;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isHasBlastGatewaySupport() {
            return hasBlastGatewaySupport;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getHasBlastGatewaySupport() {
            return hasBlastGatewaySupport;
        }

        @versionClass(version1.class)
        @optional
        public void setHasBlastGatewaySupport(Boolean hasBlastGatewaySupport) {
            this.hasBlastGatewaySupport = hasBlastGatewaySupport;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isHasPCoIPGatewaySupport() {
            return hasPCoIPGatewaySupport;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getHasPCoIPGatewaySupport() {
            return hasPCoIPGatewaySupport;
        }

        @versionClass(version1.class)
        @optional
        public void setHasPCoIPGatewaySupport(Boolean hasPCoIPGatewaySupport) {
            this.hasPCoIPGatewaySupport = hasPCoIPGatewaySupport;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isHostRedirection() {
            return hostRedirection;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getHostRedirection() {
            return hostRedirection;
        }

        @versionClass(version1.class)
        @optional
        public void setHostRedirection(Boolean hostRedirection) {
            this.hostRedirection = hostRedirection;
        }

        @versionClass(version1.class)
        @optional
        public String getIpMode() {
            return ipMode;
        }

        @versionClass(version1.class)
        @optional
        public void setIpMode(String ipMode) {
            this.ipMode = ipMode;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isLocalConnectionServer() {
            return localConnectionServer;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getLocalConnectionServer() {
            return localConnectionServer;
        }

        @versionClass(version1.class)
        @optional
        public void setLocalConnectionServer(Boolean localConnectionServer) {
            this.localConnectionServer = localConnectionServer;
        }

        @versionClass(version1.class)
        @optional
        public String getName() {
            return name;
        }

        @versionClass(version1.class)
        @optional
        public void setName(String name) {
            this.name = name;
        }

        @versionClass(version1.class)
        @optional
        public String getServerAddress() {
            return serverAddress;
        }

        @versionClass(version1.class)
        @optional
        public void setServerAddress(String serverAddress) {
            this.serverAddress = serverAddress;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getTags() {
            return tags;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setTags(String[] tags) {
            this.tags = tags;
        }

        @versionClass(version1.class)
        @optional
        public String getVersion() {
            return version;
        }

        @versionClass(version1.class)
        @optional
        public void setVersion(String version) {
            this.version = version;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(1040);

            buf.append("(vdi.infrastructure.GeneralData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("auxillaryExternalPCoIPIPv4Address = ").append(this.auxillaryExternalPCoIPIPv4Address);
            buf.append(",\n");

            buf.append("   ").append("balancedHosts = ");
            if (this.balancedHosts == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.balancedHosts.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.balancedHosts[i], true));
                    if (i < this.balancedHosts.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("bypassAppBlastGateway = ").append(this.bypassAppBlastGateway);
            buf.append(",\n");

            buf.append("   ").append("bypassPCoIPGateway = ").append(this.bypassPCoIPGateway);
            buf.append(",\n");

            buf.append("   ").append("bypassTunnel = ").append(this.bypassTunnel);
            buf.append(",\n");

            buf.append("   ").append("clusterName = ").append(this.clusterName);
            buf.append(",\n");

            buf.append("   ").append("directHTMLABSG = ").append(this.directHTMLABSG);
            buf.append(",\n");

            buf.append("   ").append("discloseServicePrincipalName = ").append(this.discloseServicePrincipalName);
            buf.append(",\n");

            buf.append("   ").append("enabled = ").append(this.enabled);
            buf.append(",\n");

            buf.append("   ").append("externalAppblastURL = ").append(this.externalAppblastURL);
            buf.append(",\n");

            buf.append("   ").append("externalPCoIPURL = ").append(this.externalPCoIPURL);
            buf.append(",\n");

            buf.append("   ").append("externalURL = ").append(this.externalURL);
            buf.append(",\n");

            buf.append("   ").append("fipsModeEnabled = ").append(this.fipsModeEnabled);
            buf.append(",\n");

            buf.append("   ").append("fqhn = ").append(this.fqhn);
            buf.append(",\n");

            buf.append("   ").append("hasBlastGatewaySupport = ").append(this.hasBlastGatewaySupport);
            buf.append(",\n");

            buf.append("   ").append("hasPCoIPGatewaySupport = ").append(this.hasPCoIPGatewaySupport);
            buf.append(",\n");

            buf.append("   ").append("hostRedirection = ").append(this.hostRedirection);
            buf.append(",\n");

            buf.append("   ").append("ipMode = ").append(this.ipMode);
            buf.append(",\n");

            buf.append("   ").append("localConnectionServer = ").append(this.localConnectionServer);
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("serverAddress = ").append(this.serverAddress);
            buf.append(",\n");

            buf.append("   ").append("tags = ");
            if (this.tags == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.tags.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.tags[i], true));
                    if (i < this.tags.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("version = ").append(this.version);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("MessageSecurityData")
    @data
    @propertyOrder({
        "messageSecurityEnhancedModeSupported",
        "msgSecurityPublicKey",
        "routerSslThumbprints"
    })
    public static class MessageSecurityData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Boolean messageSecurityEnhancedModeSupported;
        public String msgSecurityPublicKey;
        public String[] routerSslThumbprints;

        public MessageSecurityData() {
        }

        public MessageSecurityData(Boolean messageSecurityEnhancedModeSupported, String msgSecurityPublicKey, String[] routerSslThumbprints) {
            super();
            this.messageSecurityEnhancedModeSupported = messageSecurityEnhancedModeSupported;
            this.msgSecurityPublicKey = msgSecurityPublicKey;
            this.routerSslThumbprints = routerSslThumbprints;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isMessageSecurityEnhancedModeSupported() {
            return messageSecurityEnhancedModeSupported;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getMessageSecurityEnhancedModeSupported() {
            return messageSecurityEnhancedModeSupported;
        }

        @versionClass(version1.class)
        @optional
        public void setMessageSecurityEnhancedModeSupported(Boolean messageSecurityEnhancedModeSupported) {
            this.messageSecurityEnhancedModeSupported = messageSecurityEnhancedModeSupported;
        }

        @versionClass(version1.class)
        @optional
        public String getMsgSecurityPublicKey() {
            return msgSecurityPublicKey;
        }

        @versionClass(version1.class)
        @optional
        public void setMsgSecurityPublicKey(String msgSecurityPublicKey) {
            this.msgSecurityPublicKey = msgSecurityPublicKey;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getRouterSslThumbprints() {
            return routerSslThumbprints;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setRouterSslThumbprints(String[] routerSslThumbprints) {
            this.routerSslThumbprints = routerSslThumbprints;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.infrastructure.MessageSecurityData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("messageSecurityEnhancedModeSupported = ").append(this.messageSecurityEnhancedModeSupported);
            buf.append(",\n");

            buf.append("   ").append("msgSecurityPublicKey = ").append(this.msgSecurityPublicKey);
            buf.append(",\n");

            buf.append("   ").append("routerSslThumbprints = ");
            if (this.routerSslThumbprints == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.routerSslThumbprints.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.routerSslThumbprints[i], true));
                    if (i < this.routerSslThumbprints.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("RADIUSData")
    @data
    @propertyOrder({
        "radiusAuthenticator",
        "radiusEnabled",
        "radiusNameMapping",
        "radiusSSO"
    })
    public static class RADIUSData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public RADIUSAuthenticatorId radiusAuthenticator;
        public boolean radiusEnabled;
        public Boolean radiusNameMapping;
        public Boolean radiusSSO;

        public RADIUSData() {
        }

        public RADIUSData(RADIUSAuthenticatorId radiusAuthenticator, boolean radiusEnabled, Boolean radiusNameMapping, Boolean radiusSSO) {
            super();
            this.radiusAuthenticator = radiusAuthenticator;
            this.radiusEnabled = radiusEnabled;
            this.radiusNameMapping = radiusNameMapping;
            this.radiusSSO = radiusSSO;
        }

        @versionClass(version1.class)
        @optional
        public RADIUSAuthenticatorId getRadiusAuthenticator() {
            return radiusAuthenticator;
        }

        @versionClass(version1.class)
        @optional
        public void setRadiusAuthenticator(RADIUSAuthenticatorId radiusAuthenticator) {
            this.radiusAuthenticator = radiusAuthenticator;
        }

        @versionClass(version1.class)
        public boolean isRadiusEnabled() {
            return radiusEnabled;
        }

        @versionClass(version1.class)
        public void setRadiusEnabled(boolean radiusEnabled) {
            this.radiusEnabled = radiusEnabled;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isRadiusNameMapping() {
            return radiusNameMapping;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getRadiusNameMapping() {
            return radiusNameMapping;
        }

        @versionClass(version1.class)
        @optional
        public void setRadiusNameMapping(Boolean radiusNameMapping) {
            this.radiusNameMapping = radiusNameMapping;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isRadiusSSO() {
            return radiusSSO;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getRadiusSSO() {
            return radiusSSO;
        }

        @versionClass(version1.class)
        @optional
        public void setRadiusSSO(Boolean radiusSSO) {
            this.radiusSSO = radiusSSO;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.infrastructure.RADIUSData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("radiusAuthenticator = ");
            if (this.radiusAuthenticator == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.radiusAuthenticator, false));
            }
            buf.append(",\n");

            buf.append("   ").append("radiusEnabled = ").append(this.radiusEnabled);
            buf.append(",\n");

            buf.append("   ").append("radiusNameMapping = ").append(this.radiusNameMapping);
            buf.append(",\n");

            buf.append("   ").append("radiusSSO = ").append(this.radiusSSO);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("RSASecureIdData")
    @data
    @propertyOrder({
        "clearNodeSecret",
        "nameMapping",
        "secureIdEnabled",
        "securityFileData",
        "securityFileUploaded"
    })
    public static class RSASecureIdData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Boolean clearNodeSecret;
        public Boolean nameMapping;
        public boolean secureIdEnabled;
        public Binary securityFileData;
        public Boolean securityFileUploaded;

        public RSASecureIdData() {
        }

        public RSASecureIdData(Boolean clearNodeSecret, Boolean nameMapping, boolean secureIdEnabled, Binary securityFileData, Boolean securityFileUploaded) {
            super();
            this.clearNodeSecret = clearNodeSecret;
            this.nameMapping = nameMapping;
            this.secureIdEnabled = secureIdEnabled;
            this.securityFileData = securityFileData;
            this.securityFileUploaded = securityFileUploaded;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isClearNodeSecret() {
            return clearNodeSecret;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getClearNodeSecret() {
            return clearNodeSecret;
        }

        @versionClass(version1.class)
        @optional
        public void setClearNodeSecret(Boolean clearNodeSecret) {
            this.clearNodeSecret = clearNodeSecret;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isNameMapping() {
            return nameMapping;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getNameMapping() {
            return nameMapping;
        }

        @versionClass(version1.class)
        @optional
        public void setNameMapping(Boolean nameMapping) {
            this.nameMapping = nameMapping;
        }

        @versionClass(version1.class)
        public boolean isSecureIdEnabled() {
            return secureIdEnabled;
        }

        @versionClass(version1.class)
        public void setSecureIdEnabled(boolean secureIdEnabled) {
            this.secureIdEnabled = secureIdEnabled;
        }

        @versionClass(version1.class)
        @optional
        public Binary getSecurityFileData() {
            return securityFileData;
        }

        @versionClass(version1.class)
        @optional
        public void setSecurityFileData(Binary securityFileData) {
            this.securityFileData = securityFileData;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isSecurityFileUploaded() {
            return securityFileUploaded;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getSecurityFileUploaded() {
            return securityFileUploaded;
        }

        @versionClass(version1.class)
        @optional
        public void setSecurityFileUploaded(Boolean securityFileUploaded) {
            this.securityFileUploaded = securityFileUploaded;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.infrastructure.RSASecureIdData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("clearNodeSecret = ").append(this.clearNodeSecret);
            buf.append(",\n");

            buf.append("   ").append("nameMapping = ").append(this.nameMapping);
            buf.append(",\n");

            buf.append("   ").append("secureIdEnabled = ").append(this.secureIdEnabled);
            buf.append(",\n");

            buf.append("   ").append("securityFileData = ");
            if (this.securityFileData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.securityFileData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("securityFileUploaded = ").append(this.securityFileUploaded);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("SAMLData")
    @data
    @propertyOrder({
        "samlSupport",
        "samlAuthenticator",
        "samlAuthenticators",
        "workspaceOneData"
    })
    public static class SAMLData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String samlSupport;
        public SAMLAuthenticatorId samlAuthenticator;
        public SAMLAuthenticatorId[] samlAuthenticators;
        public WorkspaceOneData workspaceOneData;

        public SAMLData() {
        }

        public SAMLData(String samlSupport, SAMLAuthenticatorId samlAuthenticator, SAMLAuthenticatorId[] samlAuthenticators, WorkspaceOneData workspaceOneData) {
            super();
            this.samlSupport = samlSupport;
            this.samlAuthenticator = samlAuthenticator;
            this.samlAuthenticators = samlAuthenticators;
            this.workspaceOneData = workspaceOneData;
        }

        @versionClass(version1.class)
        @optional
        public String getSamlSupport() {
            return samlSupport;
        }

        @versionClass(version1.class)
        @optional
        public void setSamlSupport(String samlSupport) {
            this.samlSupport = samlSupport;
        }

        @versionClass(version1.class)
        @optional
        public SAMLAuthenticatorId getSamlAuthenticator() {
            return samlAuthenticator;
        }

        @versionClass(version1.class)
        @optional
        public void setSamlAuthenticator(SAMLAuthenticatorId samlAuthenticator) {
            this.samlAuthenticator = samlAuthenticator;
        }

        @versionClass(version1.class)
        @list
        @optional
        public SAMLAuthenticatorId[] getSamlAuthenticators() {
            return samlAuthenticators;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setSamlAuthenticators(SAMLAuthenticatorId[] samlAuthenticators) {
            this.samlAuthenticators = samlAuthenticators;
        }

        @versionClass(version1.class)
        @optional
        public WorkspaceOneData getWorkspaceOneData() {
            return workspaceOneData;
        }

        @versionClass(version1.class)
        @optional
        public void setWorkspaceOneData(WorkspaceOneData workspaceOneData) {
            this.workspaceOneData = workspaceOneData;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.infrastructure.SAMLData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("samlSupport = ").append(this.samlSupport);
            buf.append(",\n");

            buf.append("   ").append("samlAuthenticator = ");
            if (this.samlAuthenticator == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.samlAuthenticator, false));
            }
            buf.append(",\n");

            buf.append("   ").append("samlAuthenticators = ");
            if (this.samlAuthenticators == null)
                buf.append("null");
            else {
                buf.append("(SAMLAuthenticatorId) [\n");
                for (int i = 0; i < this.samlAuthenticators.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.samlAuthenticators[i], true));
                    if (i < this.samlAuthenticators.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("workspaceOneData = ");
            if (this.workspaceOneData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.workspaceOneData, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("SecurityServerPairingData")
    @data
    @propertyOrder({})
    public static class SecurityServerPairingData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;


        public SecurityServerPairingData() {
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(120);

            buf.append("(vdi.infrastructure.SecurityServerPairingData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("UnauthenticatedAccessConfig")
    @data
    @propertyOrder({
        "blockUnsupportedClients",
        "clientPuzzleDifficulty",
        "defaultUser",
        "enabled",
        "userIdleTimeout"
    })
    public static class UnauthenticatedAccessConfig extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Boolean blockUnsupportedClients;
        public Integer clientPuzzleDifficulty;
        public UserOrGroupId defaultUser;
        public boolean enabled;
        public Integer userIdleTimeout;

        public UnauthenticatedAccessConfig() {
        }

        public UnauthenticatedAccessConfig(Boolean blockUnsupportedClients, Integer clientPuzzleDifficulty, UserOrGroupId defaultUser, boolean enabled, Integer userIdleTimeout) {
            super();
            this.blockUnsupportedClients = blockUnsupportedClients;
            this.clientPuzzleDifficulty = clientPuzzleDifficulty;
            this.defaultUser = defaultUser;
            this.enabled = enabled;
            this.userIdleTimeout = userIdleTimeout;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isBlockUnsupportedClients() {
            return blockUnsupportedClients;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getBlockUnsupportedClients() {
            return blockUnsupportedClients;
        }

        @versionClass(version1.class)
        @optional
        public void setBlockUnsupportedClients(Boolean blockUnsupportedClients) {
            this.blockUnsupportedClients = blockUnsupportedClients;
        }

        @versionClass(version1.class)
        @optional
        public Integer getClientPuzzleDifficulty() {
            return clientPuzzleDifficulty;
        }

        @versionClass(version1.class)
        @optional
        public void setClientPuzzleDifficulty(Integer clientPuzzleDifficulty) {
            this.clientPuzzleDifficulty = clientPuzzleDifficulty;
        }

        @versionClass(version1.class)
        @optional
        public UserOrGroupId getDefaultUser() {
            return defaultUser;
        }

        @versionClass(version1.class)
        @optional
        public void setDefaultUser(UserOrGroupId defaultUser) {
            this.defaultUser = defaultUser;
        }

        @versionClass(version1.class)
        public boolean isEnabled() {
            return enabled;
        }

        @versionClass(version1.class)
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @versionClass(version1.class)
        @optional
        public Integer getUserIdleTimeout() {
            return userIdleTimeout;
        }

        @versionClass(version1.class)
        @optional
        public void setUserIdleTimeout(Integer userIdleTimeout) {
            this.userIdleTimeout = userIdleTimeout;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.infrastructure.UnauthenticatedAccessConfig) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("blockUnsupportedClients = ").append(this.blockUnsupportedClients);
            buf.append(",\n");

            buf.append("   ").append("clientPuzzleDifficulty = ").append(this.clientPuzzleDifficulty);
            buf.append(",\n");

            buf.append("   ").append("defaultUser = ");
            if (this.defaultUser == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.defaultUser, false));
            }
            buf.append(",\n");

            buf.append("   ").append("enabled = ").append(this.enabled);
            buf.append(",\n");

            buf.append("   ").append("userIdleTimeout = ").append(this.userIdleTimeout);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("WorkspaceOneData")
    @data
    @propertyOrder({
        "workspaceOneBlockOldClients",
        "workspaceOneHostName",
        "workspaceOneModeEnabled"
    })
    public static class WorkspaceOneData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Boolean workspaceOneBlockOldClients;
        public String workspaceOneHostName;
        public Boolean workspaceOneModeEnabled;

        public WorkspaceOneData() {
        }

        public WorkspaceOneData(Boolean workspaceOneBlockOldClients, String workspaceOneHostName, Boolean workspaceOneModeEnabled) {
            super();
            this.workspaceOneBlockOldClients = workspaceOneBlockOldClients;
            this.workspaceOneHostName = workspaceOneHostName;
            this.workspaceOneModeEnabled = workspaceOneModeEnabled;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isWorkspaceOneBlockOldClients() {
            return workspaceOneBlockOldClients;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getWorkspaceOneBlockOldClients() {
            return workspaceOneBlockOldClients;
        }

        @versionClass(version1.class)
        @optional
        public void setWorkspaceOneBlockOldClients(Boolean workspaceOneBlockOldClients) {
            this.workspaceOneBlockOldClients = workspaceOneBlockOldClients;
        }

        @versionClass(version1.class)
        @optional
        public String getWorkspaceOneHostName() {
            return workspaceOneHostName;
        }

        @versionClass(version1.class)
        @optional
        public void setWorkspaceOneHostName(String workspaceOneHostName) {
            this.workspaceOneHostName = workspaceOneHostName;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isWorkspaceOneModeEnabled() {
            return workspaceOneModeEnabled;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getWorkspaceOneModeEnabled() {
            return workspaceOneModeEnabled;
        }

        @versionClass(version1.class)
        @optional
        public void setWorkspaceOneModeEnabled(Boolean workspaceOneModeEnabled) {
            this.workspaceOneModeEnabled = workspaceOneModeEnabled;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.infrastructure.WorkspaceOneData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("workspaceOneBlockOldClients = ").append(this.workspaceOneBlockOldClients);
            buf.append(",\n");

            buf.append("   ").append("workspaceOneHostName = ").append(this.workspaceOneHostName);
            buf.append(",\n");

            buf.append("   ").append("workspaceOneModeEnabled = ").append(this.workspaceOneModeEnabled);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("ConnectionServer_Get")
    void get(
            @name("id") @versionClass(version1.class) ConnectionServerId id,
            Future<ConnectionServerInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default ConnectionServerInfo get(ConnectionServerId id) {
        BlockingFuture<ConnectionServerInfo> f = new BlockingFuture<>();
        get(id, f);
        return f.get();
    }

    @versionClass(version1.class)
    @wsdlName("ConnectionServer_Update")
    void update(
            @name("id") @versionClass(version1.class) ConnectionServerId id,
            @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(ConnectionServerId id, MapEntry[] updates) {
        BlockingFuture<Void> f = new BlockingFuture<>();
        update(id, updates, f);
        f.get();
    }
}
