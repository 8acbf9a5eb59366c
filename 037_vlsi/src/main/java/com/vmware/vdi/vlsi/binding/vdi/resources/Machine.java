package com.vmware.vdi.vlsi.binding.vdi.resources;

import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatastorePathId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PersistentDiskId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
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
@fullyQualifiedVmodlName("vdi.resources.Machine")
@managed
@wsdlName("Machine")
public interface Machine extends ManagedObject {

    @versionClass(version1.class)
    @wsdlName("DeleteSpec")
    @data
    @propertyOrder({
        "allowDeleteFromMultiDesktops",
        "archiveDatastorePath",
        "archivePersistentDisk",
        "deleteFromDisk",
        "forceLogoffSession"
    })
    public static class DeleteSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Boolean allowDeleteFromMultiDesktops;
        public DatastorePathId archiveDatastorePath;
        public Boolean archivePersistentDisk;
        public Boolean deleteFromDisk;
        public Boolean forceLogoffSession;

        public DeleteSpec() {
        }

        public DeleteSpec(Boolean allowDeleteFromMultiDesktops, DatastorePathId archiveDatastorePath, Boolean archivePersistentDisk, Boolean deleteFromDisk, Boolean forceLogoffSession) {
            super();
            this.allowDeleteFromMultiDesktops = allowDeleteFromMultiDesktops;
            this.archiveDatastorePath = archiveDatastorePath;
            this.archivePersistentDisk = archivePersistentDisk;
            this.deleteFromDisk = deleteFromDisk;
            this.forceLogoffSession = forceLogoffSession;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isAllowDeleteFromMultiDesktops() {
            return allowDeleteFromMultiDesktops;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getAllowDeleteFromMultiDesktops() {
            return allowDeleteFromMultiDesktops;
        }

        @versionClass(version1.class)
        @optional
        public void setAllowDeleteFromMultiDesktops(Boolean allowDeleteFromMultiDesktops) {
            this.allowDeleteFromMultiDesktops = allowDeleteFromMultiDesktops;
        }

        @versionClass(version1.class)
        @optional
        public DatastorePathId getArchiveDatastorePath() {
            return archiveDatastorePath;
        }

        @versionClass(version1.class)
        @optional
        public void setArchiveDatastorePath(DatastorePathId archiveDatastorePath) {
            this.archiveDatastorePath = archiveDatastorePath;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isArchivePersistentDisk() {
            return archivePersistentDisk;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getArchivePersistentDisk() {
            return archivePersistentDisk;
        }

        @versionClass(version1.class)
        @optional
        public void setArchivePersistentDisk(Boolean archivePersistentDisk) {
            this.archivePersistentDisk = archivePersistentDisk;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isDeleteFromDisk() {
            return deleteFromDisk;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getDeleteFromDisk() {
            return deleteFromDisk;
        }

        @versionClass(version1.class)
        @optional
        public void setDeleteFromDisk(Boolean deleteFromDisk) {
            this.deleteFromDisk = deleteFromDisk;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isForceLogoffSession() {
            return forceLogoffSession;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getForceLogoffSession() {
            return forceLogoffSession;
        }

        @versionClass(version1.class)
        @optional
        public void setForceLogoffSession(Boolean forceLogoffSession) {
            this.forceLogoffSession = forceLogoffSession;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.resources.DeleteSpec) {\n");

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

            buf.append("   ").append("allowDeleteFromMultiDesktops = ").append(this.allowDeleteFromMultiDesktops);
            buf.append(",\n");

            buf.append("   ").append("archiveDatastorePath = ");
            if (this.archiveDatastorePath == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.archiveDatastorePath, false));
            }
            buf.append(",\n");

            buf.append("   ").append("archivePersistentDisk = ").append(this.archivePersistentDisk);
            buf.append(",\n");

            buf.append("   ").append("deleteFromDisk = ").append(this.deleteFromDisk);
            buf.append(",\n");

            buf.append("   ").append("forceLogoffSession = ").append(this.forceLogoffSession);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("MachineAgentPairingData")
    @data
    @propertyOrder({
        "attemptedTheftByBroker",
        "configuredByBroker",
        "pairingState"
    })
    public static class MachineAgentPairingData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String attemptedTheftByBroker;
        public String configuredByBroker;
        public String pairingState;

        public MachineAgentPairingData() {
        }

        public MachineAgentPairingData(String attemptedTheftByBroker, String configuredByBroker, String pairingState) {
            super();
            this.attemptedTheftByBroker = attemptedTheftByBroker;
            this.configuredByBroker = configuredByBroker;
            this.pairingState = pairingState;
        }

        @versionClass(version1.class)
        @optional
        public String getAttemptedTheftByBroker() {
            return attemptedTheftByBroker;
        }

        @versionClass(version1.class)
        @optional
        public void setAttemptedTheftByBroker(String attemptedTheftByBroker) {
            this.attemptedTheftByBroker = attemptedTheftByBroker;
        }

        @versionClass(version1.class)
        @optional
        public String getConfiguredByBroker() {
            return configuredByBroker;
        }

        @versionClass(version1.class)
        @optional
        public void setConfiguredByBroker(String configuredByBroker) {
            this.configuredByBroker = configuredByBroker;
        }

        @versionClass(version1.class)
        @optional
        public String getPairingState() {
            return pairingState;
        }

        @versionClass(version1.class)
        @optional
        public void setPairingState(String pairingState) {
            this.pairingState = pairingState;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.resources.MachineAgentPairingData) {\n");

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

            buf.append("   ").append("attemptedTheftByBroker = ").append(this.attemptedTheftByBroker);
            buf.append(",\n");

            buf.append("   ").append("configuredByBroker = ").append(this.configuredByBroker);
            buf.append(",\n");

            buf.append("   ").append("pairingState = ").append(this.pairingState);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("MachineAgentUpgradeInfo")
    @data
    @propertyOrder({
        "agentUpgradeErrorMessage",
        "agentUpgradeResult",
        "agentUpgradeState"
    })
    public static class MachineAgentUpgradeInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String agentUpgradeErrorMessage;
        public String agentUpgradeResult;
        public String agentUpgradeState;

        public MachineAgentUpgradeInfo() {
        }

        public MachineAgentUpgradeInfo(String agentUpgradeErrorMessage, String agentUpgradeResult, String agentUpgradeState) {
            super();
            this.agentUpgradeErrorMessage = agentUpgradeErrorMessage;
            this.agentUpgradeResult = agentUpgradeResult;
            this.agentUpgradeState = agentUpgradeState;
        }

        @versionClass(version1.class)
        @optional
        public String getAgentUpgradeErrorMessage() {
            return agentUpgradeErrorMessage;
        }

        @versionClass(version1.class)
        @optional
        public void setAgentUpgradeErrorMessage(String agentUpgradeErrorMessage) {
            this.agentUpgradeErrorMessage = agentUpgradeErrorMessage;
        }

        @versionClass(version1.class)
        @optional
        public String getAgentUpgradeResult() {
            return agentUpgradeResult;
        }

        @versionClass(version1.class)
        @optional
        public void setAgentUpgradeResult(String agentUpgradeResult) {
            this.agentUpgradeResult = agentUpgradeResult;
        }

        @versionClass(version1.class)
        @optional
        public String getAgentUpgradeState() {
            return agentUpgradeState;
        }

        @versionClass(version1.class)
        @optional
        public void setAgentUpgradeState(String agentUpgradeState) {
            this.agentUpgradeState = agentUpgradeState;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.resources.MachineAgentUpgradeInfo) {\n");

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

            buf.append("   ").append("agentUpgradeErrorMessage = ").append(this.agentUpgradeErrorMessage);
            buf.append(",\n");

            buf.append("   ").append("agentUpgradeResult = ").append(this.agentUpgradeResult);
            buf.append(",\n");

            buf.append("   ").append("agentUpgradeState = ").append(this.agentUpgradeState);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("MachineAlias")
    @data
    @propertyOrder({
        "alias",
        "user"
    })
    public static class MachineAlias extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String alias;
        public UserOrGroupId user;

        public MachineAlias() {
        }

        public MachineAlias(String alias, UserOrGroupId user) {
            super();
            this.alias = alias;
            this.user = user;
        }

        @versionClass(version1.class)
        @optional
        public String getAlias() {
            return alias;
        }

        @versionClass(version1.class)
        @optional
        public void setAlias(String alias) {
            this.alias = alias;
        }

        @versionClass(version1.class)
        @optional
        public UserOrGroupId getUser() {
            return user;
        }

        @versionClass(version1.class)
        @optional
        public void setUser(UserOrGroupId user) {
            this.user = user;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.MachineAlias) {\n");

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

            buf.append("   ").append("alias = ").append(this.alias);
            buf.append(",\n");

            buf.append("   ").append("user = ");
            if (this.user == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.user, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("MachineAliasUpdateSpec")
    @data
    @propertyOrder({
        "aliases",
        "id"
    })
    public static class MachineAliasUpdateSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public MachineAlias[] aliases;
        public MachineId id;

        public MachineAliasUpdateSpec() {
        }

        public MachineAliasUpdateSpec(MachineAlias[] aliases, MachineId id) {
            super();
            this.aliases = aliases;
            this.id = id;
        }

        @versionClass(version1.class)
        @list
        @optional
        public MachineAlias[] getAliases() {
            return aliases;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setAliases(MachineAlias[] aliases) {
            this.aliases = aliases;
        }

        @versionClass(version1.class)
        @optional
        public MachineId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(MachineId id) {
            this.id = id;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.MachineAliasUpdateSpec) {\n");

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

            buf.append("   ").append("aliases = ");
            if (this.aliases == null)
                buf.append("null");
            else {
                buf.append("(MachineAlias) [\n");
                for (int i = 0; i < this.aliases.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.aliases[i], true));
                    if (i < this.aliases.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("MachineBase")
    @data
    @propertyOrder({
        "accessGroup",
        "agentBuildNumber",
        "agentUpgradeInfo",
        "agentVersion",
        "aliases",
        "basicState",
        "desktop",
        "desktopName",
        "dnsName",
        "held",
        "name",
        "operatingSystem",
        "operatingSystemArchitecture",
        "refId",
        "remoteExperienceAgentBuildNumber",
        "remoteExperienceAgentVersion",
        "session",
        "type",
        "user",
        "users"
    })
    public static class MachineBase extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public AccessGroupId accessGroup;
        public String agentBuildNumber;
        public MachineAgentUpgradeInfo agentUpgradeInfo;
        public String agentVersion;
        public MachineAlias[] aliases;
        public String basicState;
        public DesktopId desktop;
        public String desktopName;
        public String dnsName;
        public Boolean held;
        public String name;
        public String operatingSystem;
        public String operatingSystemArchitecture;
        public String refId;
        public String remoteExperienceAgentBuildNumber;
        public String remoteExperienceAgentVersion;
        public SessionId session;
        public String type;
        public UserOrGroupId user;
        public UserOrGroupId[] users;

        public MachineBase() {
        }

        public MachineBase(AccessGroupId accessGroup, String agentBuildNumber, MachineAgentUpgradeInfo agentUpgradeInfo, String agentVersion, MachineAlias[] aliases, String basicState, DesktopId desktop, String desktopName, String dnsName, Boolean held, String name, String operatingSystem, String operatingSystemArchitecture, String refId, String remoteExperienceAgentBuildNumber, String remoteExperienceAgentVersion, SessionId session, String type, UserOrGroupId user, UserOrGroupId[] users) {
            super();
            this.accessGroup = accessGroup;
            this.agentBuildNumber = agentBuildNumber;
            this.agentUpgradeInfo = agentUpgradeInfo;
            this.agentVersion = agentVersion;
            this.aliases = aliases;
            this.basicState = basicState;
            this.desktop = desktop;
            this.desktopName = desktopName;
            this.dnsName = dnsName;
            this.held = held;
            this.name = name;
            this.operatingSystem = operatingSystem;
            this.operatingSystemArchitecture = operatingSystemArchitecture;
            this.refId = refId;
            this.remoteExperienceAgentBuildNumber = remoteExperienceAgentBuildNumber;
            this.remoteExperienceAgentVersion = remoteExperienceAgentVersion;
            this.session = session;
            this.type = type;
            this.user = user;
            this.users = users;
        }

        @versionClass(version1.class)
        @optional
        public AccessGroupId getAccessGroup() {
            return accessGroup;
        }

        @versionClass(version1.class)
        @optional
        public void setAccessGroup(AccessGroupId accessGroup) {
            this.accessGroup = accessGroup;
        }

        @versionClass(version1.class)
        @optional
        public String getAgentBuildNumber() {
            return agentBuildNumber;
        }

        @versionClass(version1.class)
        @optional
        public void setAgentBuildNumber(String agentBuildNumber) {
            this.agentBuildNumber = agentBuildNumber;
        }

        @versionClass(version1.class)
        @optional
        public MachineAgentUpgradeInfo getAgentUpgradeInfo() {
            return agentUpgradeInfo;
        }

        @versionClass(version1.class)
        @optional
        public void setAgentUpgradeInfo(MachineAgentUpgradeInfo agentUpgradeInfo) {
            this.agentUpgradeInfo = agentUpgradeInfo;
        }

        @versionClass(version1.class)
        @optional
        public String getAgentVersion() {
            return agentVersion;
        }

        @versionClass(version1.class)
        @optional
        public void setAgentVersion(String agentVersion) {
            this.agentVersion = agentVersion;
        }

        @versionClass(version1.class)
        @list
        @optional
        public MachineAlias[] getAliases() {
            return aliases;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setAliases(MachineAlias[] aliases) {
            this.aliases = aliases;
        }

        @versionClass(version1.class)
        @optional
        public String getBasicState() {
            return basicState;
        }

        @versionClass(version1.class)
        @optional
        public void setBasicState(String basicState) {
            this.basicState = basicState;
        }

        @versionClass(version1.class)
        @optional
        public DesktopId getDesktop() {
            return desktop;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktop(DesktopId desktop) {
            this.desktop = desktop;
        }

        @versionClass(version1.class)
        @optional
        public String getDesktopName() {
            return desktopName;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktopName(String desktopName) {
            this.desktopName = desktopName;
        }

        @versionClass(version1.class)
        @optional
        public String getDnsName() {
            return dnsName;
        }

        @versionClass(version1.class)
        @optional
        public void setDnsName(String dnsName) {
            this.dnsName = dnsName;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isHeld() {
            return held;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getHeld() {
            return held;
        }

        @versionClass(version1.class)
        @optional
        public void setHeld(Boolean held) {
            this.held = held;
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
        public String getOperatingSystem() {
            return operatingSystem;
        }

        @versionClass(version1.class)
        @optional
        public void setOperatingSystem(String operatingSystem) {
            this.operatingSystem = operatingSystem;
        }

        @versionClass(version1.class)
        @optional
        public String getOperatingSystemArchitecture() {
            return operatingSystemArchitecture;
        }

        @versionClass(version1.class)
        @optional
        public void setOperatingSystemArchitecture(String operatingSystemArchitecture) {
            this.operatingSystemArchitecture = operatingSystemArchitecture;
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
        public String getRemoteExperienceAgentBuildNumber() {
            return remoteExperienceAgentBuildNumber;
        }

        @versionClass(version1.class)
        @optional
        public void setRemoteExperienceAgentBuildNumber(String remoteExperienceAgentBuildNumber) {
            this.remoteExperienceAgentBuildNumber = remoteExperienceAgentBuildNumber;
        }

        @versionClass(version1.class)
        @optional
        public String getRemoteExperienceAgentVersion() {
            return remoteExperienceAgentVersion;
        }

        @versionClass(version1.class)
        @optional
        public void setRemoteExperienceAgentVersion(String remoteExperienceAgentVersion) {
            this.remoteExperienceAgentVersion = remoteExperienceAgentVersion;
        }

        @versionClass(version1.class)
        @optional
        public SessionId getSession() {
            return session;
        }

        @versionClass(version1.class)
        @optional
        public void setSession(SessionId session) {
            this.session = session;
        }

        @versionClass(version1.class)
        @optional
        public String getType() {
            return type;
        }

        @versionClass(version1.class)
        @optional
        public void setType(String type) {
            this.type = type;
        }

        @versionClass(version1.class)
        @optional
        public UserOrGroupId getUser() {
            return user;
        }

        @versionClass(version1.class)
        @optional
        public void setUser(UserOrGroupId user) {
            this.user = user;
        }

        @versionClass(version1.class)
        @list
        @optional
        public UserOrGroupId[] getUsers() {
            return users;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setUsers(UserOrGroupId[] users) {
            this.users = users;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(920);

            buf.append("(vdi.resources.MachineBase) {\n");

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

            buf.append("   ").append("accessGroup = ");
            if (this.accessGroup == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.accessGroup, false));
            }
            buf.append(",\n");

            buf.append("   ").append("agentBuildNumber = ").append(this.agentBuildNumber);
            buf.append(",\n");

            buf.append("   ").append("agentUpgradeInfo = ");
            if (this.agentUpgradeInfo == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.agentUpgradeInfo, false));
            }
            buf.append(",\n");

            buf.append("   ").append("agentVersion = ").append(this.agentVersion);
            buf.append(",\n");

            buf.append("   ").append("aliases = ");
            if (this.aliases == null)
                buf.append("null");
            else {
                buf.append("(MachineAlias) [\n");
                for (int i = 0; i < this.aliases.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.aliases[i], true));
                    if (i < this.aliases.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("basicState = ").append(this.basicState);
            buf.append(",\n");

            buf.append("   ").append("desktop = ");
            if (this.desktop == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.desktop, false));
            }
            buf.append(",\n");

            buf.append("   ").append("desktopName = ").append(this.desktopName);
            buf.append(",\n");

            buf.append("   ").append("dnsName = ").append(this.dnsName);
            buf.append(",\n");

            buf.append("   ").append("held = ").append(this.held);
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("operatingSystem = ").append(this.operatingSystem);
            buf.append(",\n");

            buf.append("   ").append("operatingSystemArchitecture = ").append(this.operatingSystemArchitecture);
            buf.append(",\n");

            buf.append("   ").append("refId = ").append(this.refId);
            buf.append(",\n");

            buf.append("   ").append("remoteExperienceAgentBuildNumber = ").append(this.remoteExperienceAgentBuildNumber);
            buf.append(",\n");

            buf.append("   ").append("remoteExperienceAgentVersion = ").append(this.remoteExperienceAgentVersion);
            buf.append(",\n");

            buf.append("   ").append("session = ");
            if (this.session == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.session, false));
            }
            buf.append(",\n");

            buf.append("   ").append("type = ").append(this.type);
            buf.append(",\n");

            buf.append("   ").append("user = ");
            if (this.user == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.user, false));
            }
            buf.append(",\n");

            buf.append("   ").append("users = ");
            if (this.users == null)
                buf.append("null");
            else {
                buf.append("(UserOrGroupId) [\n");
                for (int i = 0; i < this.users.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.users[i], true));
                    if (i < this.users.length - 1)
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
    @wsdlName("MachineData")
    @data
    @propertyOrder({
        "accessGroup",
        "agentVersion",
        "aliases",
        "assignedUser",
        "assignedUserName",
        "assignedUserNames",
        "assignedUsers",
        "basicState",
        "dnsName",
        "name",
        "type"
    })
    public static class MachineData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public AccessGroupId accessGroup;
        public String agentVersion;
        public MachineAlias[] aliases;
        public UserOrGroupId assignedUser;
        public String assignedUserName;
        public String[] assignedUserNames;
        public UserOrGroupId[] assignedUsers;
        public String basicState;
        public String dnsName;
        public String name;
        public String type;

        public MachineData() {
        }

        public MachineData(AccessGroupId accessGroup, String agentVersion, MachineAlias[] aliases, UserOrGroupId assignedUser, String assignedUserName, String[] assignedUserNames, UserOrGroupId[] assignedUsers, String basicState, String dnsName, String name, String type) {
            super();
            this.accessGroup = accessGroup;
            this.agentVersion = agentVersion;
            this.aliases = aliases;
            this.assignedUser = assignedUser;
            this.assignedUserName = assignedUserName;
            this.assignedUserNames = assignedUserNames;
            this.assignedUsers = assignedUsers;
            this.basicState = basicState;
            this.dnsName = dnsName;
            this.name = name;
            this.type = type;
        }

        @versionClass(version1.class)
        @optional
        public AccessGroupId getAccessGroup() {
            return accessGroup;
        }

        @versionClass(version1.class)
        @optional
        public void setAccessGroup(AccessGroupId accessGroup) {
            this.accessGroup = accessGroup;
        }

        @versionClass(version1.class)
        @optional
        public String getAgentVersion() {
            return agentVersion;
        }

        @versionClass(version1.class)
        @optional
        public void setAgentVersion(String agentVersion) {
            this.agentVersion = agentVersion;
        }

        @versionClass(version1.class)
        @list
        @optional
        public MachineAlias[] getAliases() {
            return aliases;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setAliases(MachineAlias[] aliases) {
            this.aliases = aliases;
        }

        @versionClass(version1.class)
        @optional
        public UserOrGroupId getAssignedUser() {
            return assignedUser;
        }

        @versionClass(version1.class)
        @optional
        public void setAssignedUser(UserOrGroupId assignedUser) {
            this.assignedUser = assignedUser;
        }

        @versionClass(version1.class)
        @optional
        public String getAssignedUserName() {
            return assignedUserName;
        }

        @versionClass(version1.class)
        @optional
        public void setAssignedUserName(String assignedUserName) {
            this.assignedUserName = assignedUserName;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getAssignedUserNames() {
            return assignedUserNames;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setAssignedUserNames(String[] assignedUserNames) {
            this.assignedUserNames = assignedUserNames;
        }

        @versionClass(version1.class)
        @list
        @optional
        public UserOrGroupId[] getAssignedUsers() {
            return assignedUsers;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setAssignedUsers(UserOrGroupId[] assignedUsers) {
            this.assignedUsers = assignedUsers;
        }

        @versionClass(version1.class)
        @optional
        public String getBasicState() {
            return basicState;
        }

        @versionClass(version1.class)
        @optional
        public void setBasicState(String basicState) {
            this.basicState = basicState;
        }

        @versionClass(version1.class)
        @optional
        public String getDnsName() {
            return dnsName;
        }

        @versionClass(version1.class)
        @optional
        public void setDnsName(String dnsName) {
            this.dnsName = dnsName;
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
        public String getType() {
            return type;
        }

        @versionClass(version1.class)
        @optional
        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(560);

            buf.append("(vdi.resources.MachineData) {\n");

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

            buf.append("   ").append("accessGroup = ");
            if (this.accessGroup == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.accessGroup, false));
            }
            buf.append(",\n");

            buf.append("   ").append("agentVersion = ").append(this.agentVersion);
            buf.append(",\n");

            buf.append("   ").append("aliases = ");
            if (this.aliases == null)
                buf.append("null");
            else {
                buf.append("(MachineAlias) [\n");
                for (int i = 0; i < this.aliases.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.aliases[i], true));
                    if (i < this.aliases.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("assignedUser = ");
            if (this.assignedUser == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.assignedUser, false));
            }
            buf.append(",\n");

            buf.append("   ").append("assignedUserName = ").append(this.assignedUserName);
            buf.append(",\n");

            buf.append("   ").append("assignedUserNames = ");
            if (this.assignedUserNames == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.assignedUserNames.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.assignedUserNames[i], true));
                    if (i < this.assignedUserNames.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("assignedUsers = ");
            if (this.assignedUsers == null)
                buf.append("null");
            else {
                buf.append("(UserOrGroupId) [\n");
                for (int i = 0; i < this.assignedUsers.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.assignedUsers[i], true));
                    if (i < this.assignedUsers.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("basicState = ").append(this.basicState);
            buf.append(",\n");

            buf.append("   ").append("dnsName = ").append(this.dnsName);
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("type = ").append(this.type);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("MachineDesktopData")
    @data
    @propertyOrder({
        "id",
        "name",
        "source",
        "type",
        "userAssignment"
    })
    public static class MachineDesktopData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public DesktopId id;
        public String name;
        public String source;
        public String type;
        public String userAssignment;

        public MachineDesktopData() {
        }

        public MachineDesktopData(DesktopId id, String name, String source, String type, String userAssignment) {
            super();
            this.id = id;
            this.name = name;
            this.source = source;
            this.type = type;
            this.userAssignment = userAssignment;
        }

        @versionClass(version1.class)
        @optional
        public DesktopId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(DesktopId id) {
            this.id = id;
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
        public String getSource() {
            return source;
        }

        @versionClass(version1.class)
        @optional
        public void setSource(String source) {
            this.source = source;
        }

        @versionClass(version1.class)
        @optional
        public String getType() {
            return type;
        }

        @versionClass(version1.class)
        @optional
        public void setType(String type) {
            this.type = type;
        }

        @versionClass(version1.class)
        @optional
        public String getUserAssignment() {
            return userAssignment;
        }

        @versionClass(version1.class)
        @optional
        public void setUserAssignment(String userAssignment) {
            this.userAssignment = userAssignment;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.resources.MachineDesktopData) {\n");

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

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("source = ").append(this.source);
            buf.append(",\n");

            buf.append("   ").append("type = ").append(this.type);
            buf.append(",\n");

            buf.append("   ").append("userAssignment = ").append(this.userAssignment);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("MachineDetailsView")
    @data
    @propertyOrder({
        "data",
        "desktopData",
        "groupId",
        "id",
        "machineAgentPairingData",
        "managedMachineDetailsData",
        "refId",
        "sessionData"
    })
    public static class MachineDetailsView extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public MachineData data;
        public MachineDesktopData desktopData;
        public UserOrGroupId groupId;
        public MachineId id;
        public MachineAgentPairingData machineAgentPairingData;
        public ManagedMachineDetailsData managedMachineDetailsData;
        public String refId;
        public MachineSessionData sessionData;

        public MachineDetailsView() {
        }

        public MachineDetailsView(MachineData data, MachineDesktopData desktopData, UserOrGroupId groupId, MachineId id, MachineAgentPairingData machineAgentPairingData, ManagedMachineDetailsData managedMachineDetailsData, String refId, MachineSessionData sessionData) {
            super();
            this.data = data;
            this.desktopData = desktopData;
            this.groupId = groupId;
            this.id = id;
            this.machineAgentPairingData = machineAgentPairingData;
            this.managedMachineDetailsData = managedMachineDetailsData;
            this.refId = refId;
            this.sessionData = sessionData;
        }

        @versionClass(version1.class)
        @optional
        public MachineData getData() {
            return data;
        }

        @versionClass(version1.class)
        @optional
        public void setData(MachineData data) {
            this.data = data;
        }

        @versionClass(version1.class)
        @optional
        public MachineDesktopData getDesktopData() {
            return desktopData;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktopData(MachineDesktopData desktopData) {
            this.desktopData = desktopData;
        }

        @versionClass(version1.class)
        @optional
        public UserOrGroupId getGroupId() {
            return groupId;
        }

        @versionClass(version1.class)
        @optional
        public void setGroupId(UserOrGroupId groupId) {
            this.groupId = groupId;
        }

        @versionClass(version1.class)
        @optional
        public MachineId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(MachineId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public MachineAgentPairingData getMachineAgentPairingData() {
            return machineAgentPairingData;
        }

        @versionClass(version1.class)
        @optional
        public void setMachineAgentPairingData(MachineAgentPairingData machineAgentPairingData) {
            this.machineAgentPairingData = machineAgentPairingData;
        }

        @versionClass(version1.class)
        @optional
        public ManagedMachineDetailsData getManagedMachineDetailsData() {
            return managedMachineDetailsData;
        }

        @versionClass(version1.class)
        @optional
        public void setManagedMachineDetailsData(ManagedMachineDetailsData managedMachineDetailsData) {
            this.managedMachineDetailsData = managedMachineDetailsData;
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
        public MachineSessionData getSessionData() {
            return sessionData;
        }

        @versionClass(version1.class)
        @optional
        public void setSessionData(MachineSessionData sessionData) {
            this.sessionData = sessionData;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(440);

            buf.append("(vdi.resources.MachineDetailsView) {\n");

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

            buf.append("   ").append("data = ");
            if (this.data == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.data, false));
            }
            buf.append(",\n");

            buf.append("   ").append("desktopData = ");
            if (this.desktopData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.desktopData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("groupId = ");
            if (this.groupId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.groupId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("machineAgentPairingData = ");
            if (this.machineAgentPairingData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.machineAgentPairingData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("managedMachineDetailsData = ");
            if (this.managedMachineDetailsData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.managedMachineDetailsData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("refId = ").append(this.refId);
            buf.append(",\n");

            buf.append("   ").append("sessionData = ");
            if (this.sessionData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.sessionData, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("MachineInfo")
    @data
    @propertyOrder({
        "base",
        "id",
        "machineAgentPairingData",
        "managedMachineData",
        "messageSecurityData"
    })
    public static class MachineInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public MachineBase base;
        public MachineId id;
        public MachineAgentPairingData machineAgentPairingData;
        public ManagedMachineData managedMachineData;
        public MessageSecurityData messageSecurityData;

        public MachineInfo() {
        }

        public MachineInfo(MachineBase base, MachineId id, MachineAgentPairingData machineAgentPairingData, ManagedMachineData managedMachineData, MessageSecurityData messageSecurityData) {
            super();
            this.base = base;
            this.id = id;
            this.machineAgentPairingData = machineAgentPairingData;
            this.managedMachineData = managedMachineData;
            this.messageSecurityData = messageSecurityData;
        }

        @versionClass(version1.class)
        @optional
        public MachineBase getBase() {
            return base;
        }

        @versionClass(version1.class)
        @optional
        public void setBase(MachineBase base) {
            this.base = base;
        }

        @versionClass(version1.class)
        @optional
        public MachineId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(MachineId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public MachineAgentPairingData getMachineAgentPairingData() {
            return machineAgentPairingData;
        }

        @versionClass(version1.class)
        @optional
        public void setMachineAgentPairingData(MachineAgentPairingData machineAgentPairingData) {
            this.machineAgentPairingData = machineAgentPairingData;
        }

        @versionClass(version1.class)
        @optional
        public ManagedMachineData getManagedMachineData() {
            return managedMachineData;
        }

        @versionClass(version1.class)
        @optional
        public void setManagedMachineData(ManagedMachineData managedMachineData) {
            this.managedMachineData = managedMachineData;
        }

        @versionClass(version1.class)
        @optional
        public MessageSecurityData getMessageSecurityData() {
            return messageSecurityData;
        }

        @versionClass(version1.class)
        @optional
        public void setMessageSecurityData(MessageSecurityData messageSecurityData) {
            this.messageSecurityData = messageSecurityData;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.resources.MachineInfo) {\n");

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

            buf.append("   ").append("base = ");
            if (this.base == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.base, false));
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("machineAgentPairingData = ");
            if (this.machineAgentPairingData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.machineAgentPairingData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("managedMachineData = ");
            if (this.managedMachineData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.managedMachineData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("messageSecurityData = ");
            if (this.messageSecurityData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.messageSecurityData, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("MachineNamesView")
    @data
    @propertyOrder({
        "base",
        "id",
        "managedMachineNamesData",
        "messageSecurityData",
        "namesData"
    })
    public static class MachineNamesView extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public MachineBase base;
        public MachineId id;
        public ManagedMachineNamesData managedMachineNamesData;
        public MessageSecurityData messageSecurityData;
        public NamesData namesData;

        public MachineNamesView() {
        }

        public MachineNamesView(MachineBase base, MachineId id, ManagedMachineNamesData managedMachineNamesData, MessageSecurityData messageSecurityData, NamesData namesData) {
            super();
            this.base = base;
            this.id = id;
            this.managedMachineNamesData = managedMachineNamesData;
            this.messageSecurityData = messageSecurityData;
            this.namesData = namesData;
        }

        @versionClass(version1.class)
        @optional
        public MachineBase getBase() {
            return base;
        }

        @versionClass(version1.class)
        @optional
        public void setBase(MachineBase base) {
            this.base = base;
        }

        @versionClass(version1.class)
        @optional
        public MachineId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(MachineId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public ManagedMachineNamesData getManagedMachineNamesData() {
            return managedMachineNamesData;
        }

        @versionClass(version1.class)
        @optional
        public void setManagedMachineNamesData(ManagedMachineNamesData managedMachineNamesData) {
            this.managedMachineNamesData = managedMachineNamesData;
        }

        @versionClass(version1.class)
        @optional
        public MessageSecurityData getMessageSecurityData() {
            return messageSecurityData;
        }

        @versionClass(version1.class)
        @optional
        public void setMessageSecurityData(MessageSecurityData messageSecurityData) {
            this.messageSecurityData = messageSecurityData;
        }

        @versionClass(version1.class)
        @optional
        public NamesData getNamesData() {
            return namesData;
        }

        @versionClass(version1.class)
        @optional
        public void setNamesData(NamesData namesData) {
            this.namesData = namesData;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.resources.MachineNamesView) {\n");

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

            buf.append("   ").append("base = ");
            if (this.base == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.base, false));
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("managedMachineNamesData = ");
            if (this.managedMachineNamesData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.managedMachineNamesData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("messageSecurityData = ");
            if (this.messageSecurityData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.messageSecurityData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("namesData = ");
            if (this.namesData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.namesData, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("MachineSessionData")
    @data
    @propertyOrder({
        "id",
        "sessionProtocol",
        "user",
        "userName"
    })
    public static class MachineSessionData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public SessionId id;
        public String sessionProtocol;
        public UserOrGroupId user;
        public String userName;

        public MachineSessionData() {
        }

        public MachineSessionData(SessionId id, String sessionProtocol, UserOrGroupId user, String userName) {
            super();
            this.id = id;
            this.sessionProtocol = sessionProtocol;
            this.user = user;
            this.userName = userName;
        }

        @versionClass(version1.class)
        @optional
        public SessionId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(SessionId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public String getSessionProtocol() {
            return sessionProtocol;
        }

        @versionClass(version1.class)
        @optional
        public void setSessionProtocol(String sessionProtocol) {
            this.sessionProtocol = sessionProtocol;
        }

        @versionClass(version1.class)
        @optional
        public UserOrGroupId getUser() {
            return user;
        }

        @versionClass(version1.class)
        @optional
        public void setUser(UserOrGroupId user) {
            this.user = user;
        }

        @versionClass(version1.class)
        @optional
        public String getUserName() {
            return userName;
        }

        @versionClass(version1.class)
        @optional
        public void setUserName(String userName) {
            this.userName = userName;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.resources.MachineSessionData) {\n");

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

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("sessionProtocol = ").append(this.sessionProtocol);
            buf.append(",\n");

            buf.append("   ").append("user = ");
            if (this.user == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.user, false));
            }
            buf.append(",\n");

            buf.append("   ").append("userName = ").append(this.userName);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("MachineStateCounts")
    @data
    @propertyOrder({
        "unManagedMachineCounts",
        "vCenterVmCounts"
    })
    public static class MachineStateCounts extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public StateCount unManagedMachineCounts;
        public StateCount vCenterVmCounts;

        public MachineStateCounts() {
        }

        public MachineStateCounts(StateCount unManagedMachineCounts, StateCount vCenterVmCounts) {
            super();
            this.unManagedMachineCounts = unManagedMachineCounts;
            this.vCenterVmCounts = vCenterVmCounts;
        }

        @versionClass(version1.class)
        @optional
        public StateCount getUnManagedMachineCounts() {
            return unManagedMachineCounts;
        }

        @versionClass(version1.class)
        @optional
        public void setUnManagedMachineCounts(StateCount unManagedMachineCounts) {
            this.unManagedMachineCounts = unManagedMachineCounts;
        }

        @versionClass(version1.class)
        @optional
        public StateCount getVCenterVmCounts() {
            return vCenterVmCounts;
        }

        @versionClass(version1.class)
        @optional
        public void setVCenterVmCounts(StateCount vCenterVmCounts) {
            this.vCenterVmCounts = vCenterVmCounts;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.MachineStateCounts) {\n");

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

            buf.append("   ").append("unManagedMachineCounts = ");
            if (this.unManagedMachineCounts == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.unManagedMachineCounts, false));
            }
            buf.append(",\n");

            buf.append("   ").append("vCenterVmCounts = ");
            if (this.vCenterVmCounts == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.vCenterVmCounts, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("MachineStateView")
    @data
    @propertyOrder({
        "agentId",
        "basicState",
        "desktop",
        "dnsName",
        "id",
        "ipV4",
        "ipV6",
        "machinePowerState"
    })
    public static class MachineStateView extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String agentId;
        public String basicState;
        public DesktopId desktop;
        public String dnsName;
        public MachineId id;
        public String ipV4;
        public String ipV6;
        public String machinePowerState;

        public MachineStateView() {
        }

        public MachineStateView(String agentId, String basicState, DesktopId desktop, String dnsName, MachineId id, String ipV4, String ipV6, String machinePowerState) {
            super();
            this.agentId = agentId;
            this.basicState = basicState;
            this.desktop = desktop;
            this.dnsName = dnsName;
            this.id = id;
            this.ipV4 = ipV4;
            this.ipV6 = ipV6;
            this.machinePowerState = machinePowerState;
        }

        @versionClass(version1.class)
        @optional
        public String getAgentId() {
            return agentId;
        }

        @versionClass(version1.class)
        @optional
        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        @versionClass(version1.class)
        @optional
        public String getBasicState() {
            return basicState;
        }

        @versionClass(version1.class)
        @optional
        public void setBasicState(String basicState) {
            this.basicState = basicState;
        }

        @versionClass(version1.class)
        @optional
        public DesktopId getDesktop() {
            return desktop;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktop(DesktopId desktop) {
            this.desktop = desktop;
        }

        @versionClass(version1.class)
        @optional
        public String getDnsName() {
            return dnsName;
        }

        @versionClass(version1.class)
        @optional
        public void setDnsName(String dnsName) {
            this.dnsName = dnsName;
        }

        @versionClass(version1.class)
        @optional
        public MachineId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(MachineId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public String getIpV4() {
            return ipV4;
        }

        @versionClass(version1.class)
        @optional
        public void setIpV4(String ipV4) {
            this.ipV4 = ipV4;
        }

        @versionClass(version1.class)
        @optional
        public String getIpV6() {
            return ipV6;
        }

        @versionClass(version1.class)
        @optional
        public void setIpV6(String ipV6) {
            this.ipV6 = ipV6;
        }

        @versionClass(version1.class)
        @optional
        public String getMachinePowerState() {
            return machinePowerState;
        }

        @versionClass(version1.class)
        @optional
        public void setMachinePowerState(String machinePowerState) {
            this.machinePowerState = machinePowerState;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(440);

            buf.append("(vdi.resources.MachineStateView) {\n");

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

            buf.append("   ").append("agentId = ").append(this.agentId);
            buf.append(",\n");

            buf.append("   ").append("basicState = ").append(this.basicState);
            buf.append(",\n");

            buf.append("   ").append("desktop = ");
            if (this.desktop == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.desktop, false));
            }
            buf.append(",\n");

            buf.append("   ").append("dnsName = ").append(this.dnsName);
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("ipV4 = ").append(this.ipV4);
            buf.append(",\n");

            buf.append("   ").append("ipV6 = ").append(this.ipV6);
            buf.append(",\n");

            buf.append("   ").append("machinePowerState = ").append(this.machinePowerState);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("MachineSummaryView")
    @data
    @propertyOrder({
        "base",
        "id",
        "messageSecurityData",
        "summaryData"
    })
    public static class MachineSummaryView extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public MachineBase base;
        public MachineId id;
        public MessageSecurityData messageSecurityData;
        public SummaryData summaryData;

        public MachineSummaryView() {
        }

        public MachineSummaryView(MachineBase base, MachineId id, MessageSecurityData messageSecurityData, SummaryData summaryData) {
            super();
            this.base = base;
            this.id = id;
            this.messageSecurityData = messageSecurityData;
            this.summaryData = summaryData;
        }

        @versionClass(version1.class)
        @optional
        public MachineBase getBase() {
            return base;
        }

        @versionClass(version1.class)
        @optional
        public void setBase(MachineBase base) {
            this.base = base;
        }

        @versionClass(version1.class)
        @optional
        public MachineId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(MachineId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public MessageSecurityData getMessageSecurityData() {
            return messageSecurityData;
        }

        @versionClass(version1.class)
        @optional
        public void setMessageSecurityData(MessageSecurityData messageSecurityData) {
            this.messageSecurityData = messageSecurityData;
        }

        @versionClass(version1.class)
        @optional
        public SummaryData getSummaryData() {
            return summaryData;
        }

        @versionClass(version1.class)
        @optional
        public void setSummaryData(SummaryData summaryData) {
            this.summaryData = summaryData;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.resources.MachineSummaryView) {\n");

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

            buf.append("   ").append("base = ");
            if (this.base == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.base, false));
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("messageSecurityData = ");
            if (this.messageSecurityData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.messageSecurityData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("summaryData = ");
            if (this.summaryData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.summaryData, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("ManagedMachineData")
    @data
    @propertyOrder({
        "cloneErrorMessage",
        "cloneErrorTime",
        "createTime",
        "inMaintenanceMode",
        "viewComposerData",
        "virtualCenterData"
    })
    public static class ManagedMachineData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String cloneErrorMessage;
        public Calendar cloneErrorTime;
        public Calendar createTime;
        public boolean inMaintenanceMode;
        public ViewComposerData viewComposerData;
        public VirtualCenterData virtualCenterData;

        public ManagedMachineData() {
        }

        public ManagedMachineData(String cloneErrorMessage, Calendar cloneErrorTime, Calendar createTime, boolean inMaintenanceMode, ViewComposerData viewComposerData, VirtualCenterData virtualCenterData) {
            super();
            this.cloneErrorMessage = cloneErrorMessage;
            this.cloneErrorTime = cloneErrorTime;
            this.createTime = createTime;
            this.inMaintenanceMode = inMaintenanceMode;
            this.viewComposerData = viewComposerData;
            this.virtualCenterData = virtualCenterData;
        }

        @versionClass(version1.class)
        @optional
        public String getCloneErrorMessage() {
            return cloneErrorMessage;
        }

        @versionClass(version1.class)
        @optional
        public void setCloneErrorMessage(String cloneErrorMessage) {
            this.cloneErrorMessage = cloneErrorMessage;
        }

        @versionClass(version1.class)
        @optional
        public Calendar getCloneErrorTime() {
            return cloneErrorTime;
        }

        @versionClass(version1.class)
        @optional
        public void setCloneErrorTime(Calendar cloneErrorTime) {
            this.cloneErrorTime = cloneErrorTime;
        }

        @versionClass(version1.class)
        @optional
        public Calendar getCreateTime() {
            return createTime;
        }

        @versionClass(version1.class)
        @optional
        public void setCreateTime(Calendar createTime) {
            this.createTime = createTime;
        }

        @versionClass(version1.class)
        public boolean isInMaintenanceMode() {
            return inMaintenanceMode;
        }

        @versionClass(version1.class)
        public void setInMaintenanceMode(boolean inMaintenanceMode) {
            this.inMaintenanceMode = inMaintenanceMode;
        }

        @versionClass(version1.class)
        @optional
        public ViewComposerData getViewComposerData() {
            return viewComposerData;
        }

        @versionClass(version1.class)
        @optional
        public void setViewComposerData(ViewComposerData viewComposerData) {
            this.viewComposerData = viewComposerData;
        }

        @versionClass(version1.class)
        @optional
        public VirtualCenterData getVirtualCenterData() {
            return virtualCenterData;
        }

        @versionClass(version1.class)
        @optional
        public void setVirtualCenterData(VirtualCenterData virtualCenterData) {
            this.virtualCenterData = virtualCenterData;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(360);

            buf.append("(vdi.resources.ManagedMachineData) {\n");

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

            buf.append("   ").append("cloneErrorMessage = ").append(this.cloneErrorMessage);
            buf.append(",\n");

            buf.append("   ").append("cloneErrorTime = ");
            if (this.cloneErrorTime == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.cloneErrorTime, false));
            }
            buf.append(",\n");

            buf.append("   ").append("createTime = ");
            if (this.createTime == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.createTime, false));
            }
            buf.append(",\n");

            buf.append("   ").append("inMaintenanceMode = ").append(this.inMaintenanceMode);
            buf.append(",\n");

            buf.append("   ").append("viewComposerData = ");
            if (this.viewComposerData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.viewComposerData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("virtualCenterData = ");
            if (this.virtualCenterData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenterData, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("ManagedMachineDetailsData")
    @data
    @propertyOrder({
        "autoRefreshLogOffSetting",
        "baseImagePath",
        "baseImageSnapshotPath",
        "cloneErrorMessage",
        "cloneErrorTime",
        "createTime",
        "datastorePaths",
        "hostName",
        "inHoldCustomization",
        "lastMaintenanceTime",
        "missingInVCenter",
        "networkLabels",
        "operation",
        "operationState",
        "pendingBaseImagePath",
        "persistentDiskRefIds",
        "persistentDisks",
        "virtualCenter",
        "virtualDisks"
    })
    public static class ManagedMachineDetailsData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String autoRefreshLogOffSetting;
        public String baseImagePath;
        public String baseImageSnapshotPath;
        public String cloneErrorMessage;
        public Calendar cloneErrorTime;
        public Calendar createTime;
        public String[] datastorePaths;
        public String hostName;
        public Boolean inHoldCustomization;
        public Calendar lastMaintenanceTime;
        public Boolean missingInVCenter;
        public NetworkLabelData[] networkLabels;
        public String operation;
        public String operationState;
        public String pendingBaseImagePath;
        public String[] persistentDiskRefIds;
        public PersistentDiskId[] persistentDisks;
        public VirtualCenterId virtualCenter;
        public VirtualDiskData[] virtualDisks;

        public ManagedMachineDetailsData() {
        }

        public ManagedMachineDetailsData(String autoRefreshLogOffSetting, String baseImagePath, String baseImageSnapshotPath, String cloneErrorMessage, Calendar cloneErrorTime, Calendar createTime, String[] datastorePaths, String hostName, Boolean inHoldCustomization, Calendar lastMaintenanceTime, Boolean missingInVCenter, NetworkLabelData[] networkLabels, String operation, String operationState, String pendingBaseImagePath, String[] persistentDiskRefIds, PersistentDiskId[] persistentDisks, VirtualCenterId virtualCenter, VirtualDiskData[] virtualDisks) {
            super();
            this.autoRefreshLogOffSetting = autoRefreshLogOffSetting;
            this.baseImagePath = baseImagePath;
            this.baseImageSnapshotPath = baseImageSnapshotPath;
            this.cloneErrorMessage = cloneErrorMessage;
            this.cloneErrorTime = cloneErrorTime;
            this.createTime = createTime;
            this.datastorePaths = datastorePaths;
            this.hostName = hostName;
            this.inHoldCustomization = inHoldCustomization;
            this.lastMaintenanceTime = lastMaintenanceTime;
            this.missingInVCenter = missingInVCenter;
            this.networkLabels = networkLabels;
            this.operation = operation;
            this.operationState = operationState;
            this.pendingBaseImagePath = pendingBaseImagePath;
            this.persistentDiskRefIds = persistentDiskRefIds;
            this.persistentDisks = persistentDisks;
            this.virtualCenter = virtualCenter;
            this.virtualDisks = virtualDisks;
        }

        @versionClass(version1.class)
        @optional
        public String getAutoRefreshLogOffSetting() {
            return autoRefreshLogOffSetting;
        }

        @versionClass(version1.class)
        @optional
        public void setAutoRefreshLogOffSetting(String autoRefreshLogOffSetting) {
            this.autoRefreshLogOffSetting = autoRefreshLogOffSetting;
        }

        @versionClass(version1.class)
        @optional
        public String getBaseImagePath() {
            return baseImagePath;
        }

        @versionClass(version1.class)
        @optional
        public void setBaseImagePath(String baseImagePath) {
            this.baseImagePath = baseImagePath;
        }

        @versionClass(version1.class)
        @optional
        public String getBaseImageSnapshotPath() {
            return baseImageSnapshotPath;
        }

        @versionClass(version1.class)
        @optional
        public void setBaseImageSnapshotPath(String baseImageSnapshotPath) {
            this.baseImageSnapshotPath = baseImageSnapshotPath;
        }

        @versionClass(version1.class)
        @optional
        public String getCloneErrorMessage() {
            return cloneErrorMessage;
        }

        @versionClass(version1.class)
        @optional
        public void setCloneErrorMessage(String cloneErrorMessage) {
            this.cloneErrorMessage = cloneErrorMessage;
        }

        @versionClass(version1.class)
        @optional
        public Calendar getCloneErrorTime() {
            return cloneErrorTime;
        }

        @versionClass(version1.class)
        @optional
        public void setCloneErrorTime(Calendar cloneErrorTime) {
            this.cloneErrorTime = cloneErrorTime;
        }

        @versionClass(version1.class)
        @optional
        public Calendar getCreateTime() {
            return createTime;
        }

        @versionClass(version1.class)
        @optional
        public void setCreateTime(Calendar createTime) {
            this.createTime = createTime;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getDatastorePaths() {
            return datastorePaths;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setDatastorePaths(String[] datastorePaths) {
            this.datastorePaths = datastorePaths;
        }

        @versionClass(version1.class)
        @optional
        public String getHostName() {
            return hostName;
        }

        @versionClass(version1.class)
        @optional
        public void setHostName(String hostName) {
            this.hostName = hostName;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isInHoldCustomization() {
            return inHoldCustomization;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getInHoldCustomization() {
            return inHoldCustomization;
        }

        @versionClass(version1.class)
        @optional
        public void setInHoldCustomization(Boolean inHoldCustomization) {
            this.inHoldCustomization = inHoldCustomization;
        }

        @versionClass(version1.class)
        @optional
        public Calendar getLastMaintenanceTime() {
            return lastMaintenanceTime;
        }

        @versionClass(version1.class)
        @optional
        public void setLastMaintenanceTime(Calendar lastMaintenanceTime) {
            this.lastMaintenanceTime = lastMaintenanceTime;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isMissingInVCenter() {
            return missingInVCenter;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getMissingInVCenter() {
            return missingInVCenter;
        }

        @versionClass(version1.class)
        @optional
        public void setMissingInVCenter(Boolean missingInVCenter) {
            this.missingInVCenter = missingInVCenter;
        }

        @versionClass(version1.class)
        @list
        @optional
        public NetworkLabelData[] getNetworkLabels() {
            return networkLabels;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setNetworkLabels(NetworkLabelData[] networkLabels) {
            this.networkLabels = networkLabels;
        }

        @versionClass(version1.class)
        @optional
        public String getOperation() {
            return operation;
        }

        @versionClass(version1.class)
        @optional
        public void setOperation(String operation) {
            this.operation = operation;
        }

        @versionClass(version1.class)
        @optional
        public String getOperationState() {
            return operationState;
        }

        @versionClass(version1.class)
        @optional
        public void setOperationState(String operationState) {
            this.operationState = operationState;
        }

        @versionClass(version1.class)
        @optional
        public String getPendingBaseImagePath() {
            return pendingBaseImagePath;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingBaseImagePath(String pendingBaseImagePath) {
            this.pendingBaseImagePath = pendingBaseImagePath;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getPersistentDiskRefIds() {
            return persistentDiskRefIds;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setPersistentDiskRefIds(String[] persistentDiskRefIds) {
            this.persistentDiskRefIds = persistentDiskRefIds;
        }

        @versionClass(version1.class)
        @list
        @optional
        public PersistentDiskId[] getPersistentDisks() {
            return persistentDisks;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setPersistentDisks(PersistentDiskId[] persistentDisks) {
            this.persistentDisks = persistentDisks;
        }

        @versionClass(version1.class)
        @optional
        public VirtualCenterId getVirtualCenter() {
            return virtualCenter;
        }

        @versionClass(version1.class)
        @optional
        public void setVirtualCenter(VirtualCenterId virtualCenter) {
            this.virtualCenter = virtualCenter;
        }

        @versionClass(version1.class)
        @list
        @optional
        public VirtualDiskData[] getVirtualDisks() {
            return virtualDisks;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setVirtualDisks(VirtualDiskData[] virtualDisks) {
            this.virtualDisks = virtualDisks;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(880);

            buf.append("(vdi.resources.ManagedMachineDetailsData) {\n");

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

            buf.append("   ").append("autoRefreshLogOffSetting = ").append(this.autoRefreshLogOffSetting);
            buf.append(",\n");

            buf.append("   ").append("baseImagePath = ").append(this.baseImagePath);
            buf.append(",\n");

            buf.append("   ").append("baseImageSnapshotPath = ").append(this.baseImageSnapshotPath);
            buf.append(",\n");

            buf.append("   ").append("cloneErrorMessage = ").append(this.cloneErrorMessage);
            buf.append(",\n");

            buf.append("   ").append("cloneErrorTime = ");
            if (this.cloneErrorTime == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.cloneErrorTime, false));
            }
            buf.append(",\n");

            buf.append("   ").append("createTime = ");
            if (this.createTime == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.createTime, false));
            }
            buf.append(",\n");

            buf.append("   ").append("datastorePaths = ");
            if (this.datastorePaths == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.datastorePaths.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.datastorePaths[i], true));
                    if (i < this.datastorePaths.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("hostName = ").append(this.hostName);
            buf.append(",\n");

            buf.append("   ").append("inHoldCustomization = ").append(this.inHoldCustomization);
            buf.append(",\n");

            buf.append("   ").append("lastMaintenanceTime = ");
            if (this.lastMaintenanceTime == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.lastMaintenanceTime, false));
            }
            buf.append(",\n");

            buf.append("   ").append("missingInVCenter = ").append(this.missingInVCenter);
            buf.append(",\n");

            buf.append("   ").append("networkLabels = ");
            if (this.networkLabels == null)
                buf.append("null");
            else {
                buf.append("(NetworkLabelData) [\n");
                for (int i = 0; i < this.networkLabels.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.networkLabels[i], true));
                    if (i < this.networkLabels.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("operation = ").append(this.operation);
            buf.append(",\n");

            buf.append("   ").append("operationState = ").append(this.operationState);
            buf.append(",\n");

            buf.append("   ").append("pendingBaseImagePath = ").append(this.pendingBaseImagePath);
            buf.append(",\n");

            buf.append("   ").append("persistentDiskRefIds = ");
            if (this.persistentDiskRefIds == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.persistentDiskRefIds.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.persistentDiskRefIds[i], true));
                    if (i < this.persistentDiskRefIds.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("persistentDisks = ");
            if (this.persistentDisks == null)
                buf.append("null");
            else {
                buf.append("(PersistentDiskId) [\n");
                for (int i = 0; i < this.persistentDisks.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.persistentDisks[i], true));
                    if (i < this.persistentDisks.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("virtualCenter = ");
            if (this.virtualCenter == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenter, false));
            }
            buf.append(",\n");

            buf.append("   ").append("virtualDisks = ");
            if (this.virtualDisks == null)
                buf.append("null");
            else {
                buf.append("(VirtualDiskData) [\n");
                for (int i = 0; i < this.virtualDisks.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.virtualDisks[i], true));
                    if (i < this.virtualDisks.length - 1)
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
    @wsdlName("ManagedMachineNamesData")
    @data
    @propertyOrder({
        "datastorePaths",
        "hostName"
    })
    public static class ManagedMachineNamesData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String[] datastorePaths;
        public String hostName;

        public ManagedMachineNamesData() {
        }

        public ManagedMachineNamesData(String[] datastorePaths, String hostName) {
            super();
            this.datastorePaths = datastorePaths;
            this.hostName = hostName;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getDatastorePaths() {
            return datastorePaths;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setDatastorePaths(String[] datastorePaths) {
            this.datastorePaths = datastorePaths;
        }

        @versionClass(version1.class)
        @optional
        public String getHostName() {
            return hostName;
        }

        @versionClass(version1.class)
        @optional
        public void setHostName(String hostName) {
            this.hostName = hostName;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.ManagedMachineNamesData) {\n");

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

            buf.append("   ").append("datastorePaths = ");
            if (this.datastorePaths == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.datastorePaths.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.datastorePaths[i], true));
                    if (i < this.datastorePaths.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("hostName = ").append(this.hostName);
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
        "messageSecurityMode"
    })
    public static class MessageSecurityData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Boolean messageSecurityEnhancedModeSupported;
        public String messageSecurityMode;

        public MessageSecurityData() {
        }

        public MessageSecurityData(Boolean messageSecurityEnhancedModeSupported, String messageSecurityMode) {
            super();
            this.messageSecurityEnhancedModeSupported = messageSecurityEnhancedModeSupported;
            this.messageSecurityMode = messageSecurityMode;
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
        public String getMessageSecurityMode() {
            return messageSecurityMode;
        }

        @versionClass(version1.class)
        @optional
        public void setMessageSecurityMode(String messageSecurityMode) {
            this.messageSecurityMode = messageSecurityMode;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.MessageSecurityData) {\n");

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

            buf.append("   ").append("messageSecurityMode = ").append(this.messageSecurityMode);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("NamesData")
    @data
    @propertyOrder({
        "desktopName",
        "userName",
        "userNames"
    })
    public static class NamesData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String desktopName;
        public String userName;
        public String[] userNames;

        public NamesData() {
        }

        public NamesData(String desktopName, String userName, String[] userNames) {
            super();
            this.desktopName = desktopName;
            this.userName = userName;
            this.userNames = userNames;
        }

        @versionClass(version1.class)
        @optional
        public String getDesktopName() {
            return desktopName;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktopName(String desktopName) {
            this.desktopName = desktopName;
        }

        @versionClass(version1.class)
        @optional
        public String getUserName() {
            return userName;
        }

        @versionClass(version1.class)
        @optional
        public void setUserName(String userName) {
            this.userName = userName;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getUserNames() {
            return userNames;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setUserNames(String[] userNames) {
            this.userNames = userNames;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.resources.NamesData) {\n");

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

            buf.append("   ").append("desktopName = ").append(this.desktopName);
            buf.append(",\n");

            buf.append("   ").append("userName = ").append(this.userName);
            buf.append(",\n");

            buf.append("   ").append("userNames = ");
            if (this.userNames == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.userNames.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.userNames[i], true));
                    if (i < this.userNames.length - 1)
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
    @wsdlName("NetworkLabelData")
    @data
    @propertyOrder({
        "networkLabelName",
        "nicName"
    })
    public static class NetworkLabelData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String networkLabelName;
        public String nicName;

        public NetworkLabelData() {
        }

        public NetworkLabelData(String networkLabelName, String nicName) {
            super();
            this.networkLabelName = networkLabelName;
            this.nicName = nicName;
        }

        @versionClass(version1.class)
        @optional
        public String getNetworkLabelName() {
            return networkLabelName;
        }

        @versionClass(version1.class)
        @optional
        public void setNetworkLabelName(String networkLabelName) {
            this.networkLabelName = networkLabelName;
        }

        @versionClass(version1.class)
        @optional
        public String getNicName() {
            return nicName;
        }

        @versionClass(version1.class)
        @optional
        public void setNicName(String nicName) {
            this.nicName = nicName;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.NetworkLabelData) {\n");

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

            buf.append("   ").append("networkLabelName = ").append(this.networkLabelName);
            buf.append(",\n");

            buf.append("   ").append("nicName = ").append(this.nicName);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("PreparedMachineCount")
    @data
    @propertyOrder({
        "available",
        "connected",
        "disconnected",
        "provisioned"
    })
    public static class PreparedMachineCount extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Integer available;
        public Integer connected;
        public Integer disconnected;
        public Integer provisioned;

        public PreparedMachineCount() {
        }

        public PreparedMachineCount(Integer available, Integer connected, Integer disconnected, Integer provisioned) {
            super();
            this.available = available;
            this.connected = connected;
            this.disconnected = disconnected;
            this.provisioned = provisioned;
        }

        @versionClass(version1.class)
        @optional
        public Integer getAvailable() {
            return available;
        }

        @versionClass(version1.class)
        @optional
        public void setAvailable(Integer available) {
            this.available = available;
        }

        @versionClass(version1.class)
        @optional
        public Integer getConnected() {
            return connected;
        }

        @versionClass(version1.class)
        @optional
        public void setConnected(Integer connected) {
            this.connected = connected;
        }

        @versionClass(version1.class)
        @optional
        public Integer getDisconnected() {
            return disconnected;
        }

        @versionClass(version1.class)
        @optional
        public void setDisconnected(Integer disconnected) {
            this.disconnected = disconnected;
        }

        @versionClass(version1.class)
        @optional
        public Integer getProvisioned() {
            return provisioned;
        }

        @versionClass(version1.class)
        @optional
        public void setProvisioned(Integer provisioned) {
            this.provisioned = provisioned;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.resources.PreparedMachineCount) {\n");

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

            buf.append("   ").append("available = ").append(this.available);
            buf.append(",\n");

            buf.append("   ").append("connected = ").append(this.connected);
            buf.append(",\n");

            buf.append("   ").append("disconnected = ").append(this.disconnected);
            buf.append(",\n");

            buf.append("   ").append("provisioned = ").append(this.provisioned);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("ProblemMachineCount")
    @data
    @propertyOrder({
        "agentDisabled",
        "agentUnreachable",
        "invalidIp",
        "needReboot",
        "protocolFailure"
    })
    public static class ProblemMachineCount extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Integer agentDisabled;
        public Integer agentUnreachable;
        public Integer invalidIp;
        public Integer needReboot;
        public Integer protocolFailure;

        public ProblemMachineCount() {
        }

        public ProblemMachineCount(Integer agentDisabled, Integer agentUnreachable, Integer invalidIp, Integer needReboot, Integer protocolFailure) {
            super();
            this.agentDisabled = agentDisabled;
            this.agentUnreachable = agentUnreachable;
            this.invalidIp = invalidIp;
            this.needReboot = needReboot;
            this.protocolFailure = protocolFailure;
        }

        @versionClass(version1.class)
        @optional
        public Integer getAgentDisabled() {
            return agentDisabled;
        }

        @versionClass(version1.class)
        @optional
        public void setAgentDisabled(Integer agentDisabled) {
            this.agentDisabled = agentDisabled;
        }

        @versionClass(version1.class)
        @optional
        public Integer getAgentUnreachable() {
            return agentUnreachable;
        }

        @versionClass(version1.class)
        @optional
        public void setAgentUnreachable(Integer agentUnreachable) {
            this.agentUnreachable = agentUnreachable;
        }

        @versionClass(version1.class)
        @optional
        public Integer getInvalidIp() {
            return invalidIp;
        }

        @versionClass(version1.class)
        @optional
        public void setInvalidIp(Integer invalidIp) {
            this.invalidIp = invalidIp;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNeedReboot() {
            return needReboot;
        }

        @versionClass(version1.class)
        @optional
        public void setNeedReboot(Integer needReboot) {
            this.needReboot = needReboot;
        }

        @versionClass(version1.class)
        @optional
        public Integer getProtocolFailure() {
            return protocolFailure;
        }

        @versionClass(version1.class)
        @optional
        public void setProtocolFailure(Integer protocolFailure) {
            this.protocolFailure = protocolFailure;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.resources.ProblemMachineCount) {\n");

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

            buf.append("   ").append("agentDisabled = ").append(this.agentDisabled);
            buf.append(",\n");

            buf.append("   ").append("agentUnreachable = ").append(this.agentUnreachable);
            buf.append(",\n");

            buf.append("   ").append("invalidIp = ").append(this.invalidIp);
            buf.append(",\n");

            buf.append("   ").append("needReboot = ").append(this.needReboot);
            buf.append(",\n");

            buf.append("   ").append("protocolFailure = ").append(this.protocolFailure);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("RegisterResult")
    @data
    @propertyOrder({
        "id",
        "pairingToken"
    })
    public static class RegisterResult extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public MachineId id;
        public String pairingToken;

        public RegisterResult() {
        }

        public RegisterResult(MachineId id, String pairingToken) {
            super();
            this.id = id;
            this.pairingToken = pairingToken;
        }

        @versionClass(version1.class)
        @optional
        public MachineId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(MachineId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public String getPairingToken() {
            return pairingToken;
        }

        @versionClass(version1.class)
        @optional
        public void setPairingToken(String pairingToken) {
            this.pairingToken = pairingToken;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.RegisterResult) {\n");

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

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("pairingToken = ").append(this.pairingToken);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("RegisterSpec")
    @data
    @propertyOrder({
        "desktop",
        "dnsName",
        "operatingSystem",
        "source"
    })
    public static class RegisterSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public DesktopId desktop;
        public String dnsName;
        public String operatingSystem;
        public String source;

        public RegisterSpec() {
        }

        public RegisterSpec(DesktopId desktop, String dnsName, String operatingSystem, String source) {
            super();
            this.desktop = desktop;
            this.dnsName = dnsName;
            this.operatingSystem = operatingSystem;
            this.source = source;
        }

        @versionClass(version1.class)
        @optional
        public DesktopId getDesktop() {
            return desktop;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktop(DesktopId desktop) {
            this.desktop = desktop;
        }

        @versionClass(version1.class)
        @optional
        public String getDnsName() {
            return dnsName;
        }

        @versionClass(version1.class)
        @optional
        public void setDnsName(String dnsName) {
            this.dnsName = dnsName;
        }

        @versionClass(version1.class)
        @optional
        public String getOperatingSystem() {
            return operatingSystem;
        }

        @versionClass(version1.class)
        @optional
        public void setOperatingSystem(String operatingSystem) {
            this.operatingSystem = operatingSystem;
        }

        @versionClass(version1.class)
        @optional
        public String getSource() {
            return source;
        }

        @versionClass(version1.class)
        @optional
        public void setSource(String source) {
            this.source = source;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.resources.RegisterSpec) {\n");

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

            buf.append("   ").append("desktop = ");
            if (this.desktop == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.desktop, false));
            }
            buf.append(",\n");

            buf.append("   ").append("dnsName = ").append(this.dnsName);
            buf.append(",\n");

            buf.append("   ").append("operatingSystem = ").append(this.operatingSystem);
            buf.append(",\n");

            buf.append("   ").append("source = ").append(this.source);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("StateCount")
    @data
    @propertyOrder({
        "preparedCount",
        "problemCount",
        "underConstructionCount"
    })
    public static class StateCount extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public PreparedMachineCount preparedCount;
        public ProblemMachineCount problemCount;
        public UnderConstructionMachineCount underConstructionCount;

        public StateCount() {
        }

        public StateCount(PreparedMachineCount preparedCount, ProblemMachineCount problemCount, UnderConstructionMachineCount underConstructionCount) {
            super();
            this.preparedCount = preparedCount;
            this.problemCount = problemCount;
            this.underConstructionCount = underConstructionCount;
        }

        @versionClass(version1.class)
        @optional
        public PreparedMachineCount getPreparedCount() {
            return preparedCount;
        }

        @versionClass(version1.class)
        @optional
        public void setPreparedCount(PreparedMachineCount preparedCount) {
            this.preparedCount = preparedCount;
        }

        @versionClass(version1.class)
        @optional
        public ProblemMachineCount getProblemCount() {
            return problemCount;
        }

        @versionClass(version1.class)
        @optional
        public void setProblemCount(ProblemMachineCount problemCount) {
            this.problemCount = problemCount;
        }

        @versionClass(version1.class)
        @optional
        public UnderConstructionMachineCount getUnderConstructionCount() {
            return underConstructionCount;
        }

        @versionClass(version1.class)
        @optional
        public void setUnderConstructionCount(UnderConstructionMachineCount underConstructionCount) {
            this.underConstructionCount = underConstructionCount;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.resources.StateCount) {\n");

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

            buf.append("   ").append("preparedCount = ");
            if (this.preparedCount == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.preparedCount, false));
            }
            buf.append(",\n");

            buf.append("   ").append("problemCount = ");
            if (this.problemCount == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.problemCount, false));
            }
            buf.append(",\n");

            buf.append("   ").append("underConstructionCount = ");
            if (this.underConstructionCount == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.underConstructionCount, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("SummaryData")
    @data
    @propertyOrder({
        "virtualCenter"
    })
    public static class SummaryData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public VirtualCenterId virtualCenter;

        public SummaryData() {
        }

        public SummaryData(VirtualCenterId virtualCenter) {
            super();
            this.virtualCenter = virtualCenter;
        }

        @versionClass(version1.class)
        @optional
        public VirtualCenterId getVirtualCenter() {
            return virtualCenter;
        }

        @versionClass(version1.class)
        @optional
        public void setVirtualCenter(VirtualCenterId virtualCenter) {
            this.virtualCenter = virtualCenter;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(160);

            buf.append("(vdi.resources.SummaryData) {\n");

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

            buf.append("   ").append("virtualCenter = ");
            if (this.virtualCenter == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenter, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("UnderConstructionMachineCount")
    @data
    @propertyOrder({
        "customizing",
        "deleting",
        "maintenance",
        "provisioning",
        "startupProgress",
        "validating",
        "waitForAgent"
    })
    public static class UnderConstructionMachineCount extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Integer customizing;
        public Integer deleting;
        public Integer maintenance;
        public Integer provisioning;
        public Integer startupProgress;
        public Integer validating;
        public Integer waitForAgent;

        public UnderConstructionMachineCount() {
        }

        public UnderConstructionMachineCount(Integer customizing, Integer deleting, Integer maintenance, Integer provisioning, Integer startupProgress, Integer validating, Integer waitForAgent) {
            super();
            this.customizing = customizing;
            this.deleting = deleting;
            this.maintenance = maintenance;
            this.provisioning = provisioning;
            this.startupProgress = startupProgress;
            this.validating = validating;
            this.waitForAgent = waitForAgent;
        }

        @versionClass(version1.class)
        @optional
        public Integer getCustomizing() {
            return customizing;
        }

        @versionClass(version1.class)
        @optional
        public void setCustomizing(Integer customizing) {
            this.customizing = customizing;
        }

        @versionClass(version1.class)
        @optional
        public Integer getDeleting() {
            return deleting;
        }

        @versionClass(version1.class)
        @optional
        public void setDeleting(Integer deleting) {
            this.deleting = deleting;
        }

        @versionClass(version1.class)
        @optional
        public Integer getMaintenance() {
            return maintenance;
        }

        @versionClass(version1.class)
        @optional
        public void setMaintenance(Integer maintenance) {
            this.maintenance = maintenance;
        }

        @versionClass(version1.class)
        @optional
        public Integer getProvisioning() {
            return provisioning;
        }

        @versionClass(version1.class)
        @optional
        public void setProvisioning(Integer provisioning) {
            this.provisioning = provisioning;
        }

        @versionClass(version1.class)
        @optional
        public Integer getStartupProgress() {
            return startupProgress;
        }

        @versionClass(version1.class)
        @optional
        public void setStartupProgress(Integer startupProgress) {
            this.startupProgress = startupProgress;
        }

        @versionClass(version1.class)
        @optional
        public Integer getValidating() {
            return validating;
        }

        @versionClass(version1.class)
        @optional
        public void setValidating(Integer validating) {
            this.validating = validating;
        }

        @versionClass(version1.class)
        @optional
        public Integer getWaitForAgent() {
            return waitForAgent;
        }

        @versionClass(version1.class)
        @optional
        public void setWaitForAgent(Integer waitForAgent) {
            this.waitForAgent = waitForAgent;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(400);

            buf.append("(vdi.resources.UnderConstructionMachineCount) {\n");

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

            buf.append("   ").append("customizing = ").append(this.customizing);
            buf.append(",\n");

            buf.append("   ").append("deleting = ").append(this.deleting);
            buf.append(",\n");

            buf.append("   ").append("maintenance = ").append(this.maintenance);
            buf.append(",\n");

            buf.append("   ").append("provisioning = ").append(this.provisioning);
            buf.append(",\n");

            buf.append("   ").append("startupProgress = ").append(this.startupProgress);
            buf.append(",\n");

            buf.append("   ").append("validating = ").append(this.validating);
            buf.append(",\n");

            buf.append("   ").append("waitForAgent = ").append(this.waitForAgent);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("ViewComposerData")
    @data
    @propertyOrder({
        "datastorePaths"
    })
    public static class ViewComposerData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String[] datastorePaths;

        public ViewComposerData() {
        }

        public ViewComposerData(String[] datastorePaths) {
            super();
            this.datastorePaths = datastorePaths;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getDatastorePaths() {
            return datastorePaths;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setDatastorePaths(String[] datastorePaths) {
            this.datastorePaths = datastorePaths;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(160);

            buf.append("(vdi.resources.ViewComposerData) {\n");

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

            buf.append("   ").append("datastorePaths = ");
            if (this.datastorePaths == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.datastorePaths.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.datastorePaths[i], true));
                    if (i < this.datastorePaths.length - 1)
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
    @wsdlName("VirtualCenterData")
    @data
    @propertyOrder({
        "hostname",
        "networkLabels",
        "virtualCenter",
        "virtualDisks"
    })
    public static class VirtualCenterData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String hostname;
        public NetworkLabelData[] networkLabels;
        public VirtualCenterId virtualCenter;
        public VirtualDiskData[] virtualDisks;

        public VirtualCenterData() {
        }

        public VirtualCenterData(String hostname, NetworkLabelData[] networkLabels, VirtualCenterId virtualCenter, VirtualDiskData[] virtualDisks) {
            super();
            this.hostname = hostname;
            this.networkLabels = networkLabels;
            this.virtualCenter = virtualCenter;
            this.virtualDisks = virtualDisks;
        }

        @versionClass(version1.class)
        @optional
        public String getHostname() {
            return hostname;
        }

        @versionClass(version1.class)
        @optional
        public void setHostname(String hostname) {
            this.hostname = hostname;
        }

        @versionClass(version1.class)
        @list
        @optional
        public NetworkLabelData[] getNetworkLabels() {
            return networkLabels;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setNetworkLabels(NetworkLabelData[] networkLabels) {
            this.networkLabels = networkLabels;
        }

        @versionClass(version1.class)
        @optional
        public VirtualCenterId getVirtualCenter() {
            return virtualCenter;
        }

        @versionClass(version1.class)
        @optional
        public void setVirtualCenter(VirtualCenterId virtualCenter) {
            this.virtualCenter = virtualCenter;
        }

        @versionClass(version1.class)
        @list
        @optional
        public VirtualDiskData[] getVirtualDisks() {
            return virtualDisks;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setVirtualDisks(VirtualDiskData[] virtualDisks) {
            this.virtualDisks = virtualDisks;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.resources.VirtualCenterData) {\n");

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

            buf.append("   ").append("hostname = ").append(this.hostname);
            buf.append(",\n");

            buf.append("   ").append("networkLabels = ");
            if (this.networkLabels == null)
                buf.append("null");
            else {
                buf.append("(NetworkLabelData) [\n");
                for (int i = 0; i < this.networkLabels.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.networkLabels[i], true));
                    if (i < this.networkLabels.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("virtualCenter = ");
            if (this.virtualCenter == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenter, false));
            }
            buf.append(",\n");

            buf.append("   ").append("virtualDisks = ");
            if (this.virtualDisks == null)
                buf.append("null");
            else {
                buf.append("(VirtualDiskData) [\n");
                for (int i = 0; i < this.virtualDisks.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.virtualDisks[i], true));
                    if (i < this.virtualDisks.length - 1)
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
    @wsdlName("VirtualDiskData")
    @data
    @propertyOrder({
        "capacityMB",
        "datastorePath",
        "path"
    })
    public static class VirtualDiskData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Long capacityMB;
        public String datastorePath;
        public String path;

        public VirtualDiskData() {
        }

        public VirtualDiskData(Long capacityMB, String datastorePath, String path) {
            super();
            this.capacityMB = capacityMB;
            this.datastorePath = datastorePath;
            this.path = path;
        }

        @versionClass(version1.class)
        @optional
        public Long getCapacityMB() {
            return capacityMB;
        }

        @versionClass(version1.class)
        @optional
        public void setCapacityMB(Long capacityMB) {
            this.capacityMB = capacityMB;
        }

        @versionClass(version1.class)
        @optional
        public String getDatastorePath() {
            return datastorePath;
        }

        @versionClass(version1.class)
        @optional
        public void setDatastorePath(String datastorePath) {
            this.datastorePath = datastorePath;
        }

        @versionClass(version1.class)
        @optional
        public String getPath() {
            return path;
        }

        @versionClass(version1.class)
        @optional
        public void setPath(String path) {
            this.path = path;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.resources.VirtualDiskData) {\n");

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

            buf.append("   ").append("capacityMB = ").append(this.capacityMB);
            buf.append(",\n");

            buf.append("   ").append("datastorePath = ").append(this.datastorePath);
            buf.append(",\n");

            buf.append("   ").append("path = ").append(this.path);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("Machine_Get")
    void get(
            @name("id") @versionClass(version1.class) MachineId id,
            Future<MachineInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default MachineInfo get(MachineId id) {
        BlockingFuture<MachineInfo> f = new BlockingFuture<>();
        get(id, f);
        return f.get();
    }

    @versionClass(version1.class)
    @wsdlName("Machine_Update")
    void update(
            @name("id") @versionClass(version1.class) MachineId id,
            @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(MachineId id, MapEntry[] updates) {
        BlockingFuture<Void> f = new BlockingFuture<>();
        update(id, updates, f);
        f.get();
    }
}
