/*
 * Declares the RDSServer managed-object interface with six operations: delete, getSummaryView,
 * get, update, list and create. Each operation has an asynchronous form that reports through a
 * Future parameter and a default synchronous wrapper. Each wrapper makes a new BlockingFuture,
 * passes it to the asynchronous form, then calls get on it, so a synchronous caller waits on that
 * future. The nested data types are what those operations exchange. RDSServerInfo and
 * RDSServerSummaryView are composites assembled from the smaller records (base, agent data,
 * runtime data, settings and others). Every nested type extends DynamicDataImpl, keeps public
 * fields with matching accessors, and prints a nested multi-line toString in @propertyOrder order.
 */
package com.vmware.vdi.vlsi.binding.vdi.resources;

import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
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

@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.resources.RDSServer")
@managed
@wsdlName("RDSServer")
public interface RDSServer extends ManagedObject {

    /**
     * Pairs a boxed session count with a type string; both are nullable and independent of each
     * other. RDSServerSettings holds one of these beside an RDSServerSessionSettings, which has
     * its own maxSessionsType. The two type strings live in separate objects and nothing here
     * keeps them equal.
     */
    @versionClass(version1.class)
    @wsdlName("AgentMaxSessionsData")
    @data
    @propertyOrder({
        "maxSessionsSeenByAgent",
        "maxSessionsType"
    })
    public static class AgentMaxSessionsData extends DynamicDataImpl {

        // Fixed serial version for Java serialization. Changing it stops previously written
        // instances from being read back. The hiding suppression covers the field shadowing an
        // inherited one of the same name.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Integer, so an unknown count is null and stays distinct from 0. toString prints a null
        // value as the text null, and unboxing it into an int throws NullPointerException.
        public Integer maxSessionsSeenByAgent;
        public String maxSessionsType;

        public AgentMaxSessionsData() {
        }

        // Assigns both fields in @propertyOrder order. The no-argument constructor above leaves
        // both null, which is the state every optional property starts in.
        public AgentMaxSessionsData(Integer maxSessionsSeenByAgent, String maxSessionsType) {
            super();
            this.maxSessionsSeenByAgent = maxSessionsSeenByAgent;
            this.maxSessionsType = maxSessionsType;
        }

        @versionClass(version1.class)
        @optional
        public Integer getMaxSessionsSeenByAgent() {
            return maxSessionsSeenByAgent;
        }

        @versionClass(version1.class)
        @optional
        public void setMaxSessionsSeenByAgent(Integer maxSessionsSeenByAgent) {
            this.maxSessionsSeenByAgent = maxSessionsSeenByAgent;
        }

        @versionClass(version1.class)
        @optional
        public String getMaxSessionsType() {
            return maxSessionsType;
        }

        @versionClass(version1.class)
        @optional
        public void setMaxSessionsType(String maxSessionsType) {
            this.maxSessionsType = maxSessionsType;
        }

        @Override
        public String toString() {
            // 200 is only the builder's starting capacity; longer output makes it grow. The layout
            // is the same as every other toString in this file: a type tag line, then dynamicType
            // and dynamicProperty, then the two fields, each on its own line.
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.AgentMaxSessionsData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // dynamicProperty comes from DynamicDataImpl and is read through its getter on each
            // loop step. A null array prints null, and an empty one prints only the bracket header
            // and the closing ']'.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // The comma rule keeps the list well formed. With three dynamic properties,
                // indices 0 and 1 pass i < 2 and get a comma, while index 2 fails and ends the
                // list with a bare newline.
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

            buf.append("   ").append("maxSessionsSeenByAgent = ").append(this.maxSessionsSeenByAgent);
            buf.append(",\n");

            buf.append("   ").append("maxSessionsType = ").append(this.maxSessionsType);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Three independent strings describing an agent upgrade. No check here ties them together, so
     * a message can be present whatever the result and state strings hold, and any of the three
     * may be null. RDSServerAgentData nests one of these.
     */
    @versionClass(version1.class)
    @wsdlName("AgentUpgradeInfo")
    @data
    @propertyOrder({
        "agentUpgradeErrorMessage",
        "agentUpgradeResult",
        "agentUpgradeState"
    })
    public static class AgentUpgradeInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String agentUpgradeErrorMessage;
        public String agentUpgradeResult;
        public String agentUpgradeState;

        public AgentUpgradeInfo() {
        }

        // Takes the three strings in @propertyOrder order. All three parameters are String, so
        // swapping two of them compiles and silently stores the values under the wrong names.
        public AgentUpgradeInfo(String agentUpgradeErrorMessage, String agentUpgradeResult, String agentUpgradeState) {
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
            // None of the fields is a nested object, so every property is appended directly and a
            // null field prints as null. Only the last one, agentUpgradeState, ends without a
            // trailing comma, followed by the closing brace.
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.resources.AgentUpgradeInfo) {\n");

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

    /**
     * Holds one pairing of two strings. RDSServerInfo and RDSServerSummaryView each keep an array
     * of these. Their toString methods print each element by calling this class's toString and
     * indenting the result.
     */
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

        // Both parameters are Strings in @propertyOrder order, networkLabelName first; passing
        // them the other way round compiles without complaint.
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
            // With networkLabelName "net1" and nicName "nic0", the last two property lines read
            // 'networkLabelName = net1,' and 'nicName = nic0'. They are followed by the closing
            // brace on its own line.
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

    /**
     * Two boxed counters. No check links them, so either may be null and their relative sizes are
     * not enforced. RDSServerStateCount nests this record beside ProblemCount and
     * UnderConstructionCount.
     */
    @versionClass(version1.class)
    @wsdlName("PreparedCount")
    @data
    @propertyOrder({
        "available",
        "provisioned"
    })
    public static class PreparedCount extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Integer available;
        public Integer provisioned;

        public PreparedCount() {
        }

        // Stores both counts as given, available first. Passing primitive ints works through
        // autoboxing, and null stays allowed for either.
        public PreparedCount(Integer available, Integer provisioned) {
            super();
            this.available = available;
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
            // Prints the two counters directly. An unset counter shows as null rather than 0, so
            // the output distinguishes "not reported" from an actual zero.
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.PreparedCount) {\n");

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

            buf.append("   ").append("provisioned = ").append(this.provisioned);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Twelve independent boxed counters, one per property, each nullable. The class does no
     * arithmetic on them, so a caller needing a total must add them itself and decide how to
     * handle null entries. Unboxing a null one throws NullPointerException.
     */
    @versionClass(version1.class)
    @wsdlName("ProblemCount")
    @data
    @propertyOrder({
        "agentDisabled",
        "agentUnreachable",
        "alreadyUsed",
        "blockedAgentVersion",
        "configError",
        "domainFailure",
        "error",
        "invalidIp",
        "needReboot",
        "protocolFailure",
        "provisioningError",
        "unknown"
    })
    public static class ProblemCount extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Integer agentDisabled;
        public Integer agentUnreachable;
        public Integer alreadyUsed;
        public Integer blockedAgentVersion;
        public Integer configError;
        public Integer domainFailure;
        public Integer error;
        public Integer invalidIp;
        public Integer needReboot;
        public Integer protocolFailure;
        public Integer provisioningError;
        public Integer unknown;

        public ProblemCount() {
        }

        // Twelve positional Integer parameters of the same type, in alphabetical order. Swapping
        // two arguments compiles and silently swaps their counts. The individual setters, or the
        // default constructor followed by setters, make each assignment explicit by name.
        public ProblemCount(Integer agentDisabled, Integer agentUnreachable, Integer alreadyUsed, Integer blockedAgentVersion, Integer configError, Integer domainFailure, Integer error, Integer invalidIp, Integer needReboot, Integer protocolFailure, Integer provisioningError, Integer unknown) {
            super();
            this.agentDisabled = agentDisabled;
            this.agentUnreachable = agentUnreachable;
            this.alreadyUsed = alreadyUsed;
            this.blockedAgentVersion = blockedAgentVersion;
            this.configError = configError;
            this.domainFailure = domainFailure;
            this.error = error;
            this.invalidIp = invalidIp;
            this.needReboot = needReboot;
            this.protocolFailure = protocolFailure;
            this.provisioningError = provisioningError;
            this.unknown = unknown;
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
        public Integer getAlreadyUsed() {
            return alreadyUsed;
        }

        @versionClass(version1.class)
        @optional
        public void setAlreadyUsed(Integer alreadyUsed) {
            this.alreadyUsed = alreadyUsed;
        }

        @versionClass(version1.class)
        @optional
        public Integer getBlockedAgentVersion() {
            return blockedAgentVersion;
        }

        @versionClass(version1.class)
        @optional
        public void setBlockedAgentVersion(Integer blockedAgentVersion) {
            this.blockedAgentVersion = blockedAgentVersion;
        }

        @versionClass(version1.class)
        @optional
        public Integer getConfigError() {
            return configError;
        }

        @versionClass(version1.class)
        @optional
        public void setConfigError(Integer configError) {
            this.configError = configError;
        }

        @versionClass(version1.class)
        @optional
        public Integer getDomainFailure() {
            return domainFailure;
        }

        @versionClass(version1.class)
        @optional
        public void setDomainFailure(Integer domainFailure) {
            this.domainFailure = domainFailure;
        }

        @versionClass(version1.class)
        @optional
        public Integer getError() {
            return error;
        }

        @versionClass(version1.class)
        @optional
        public void setError(Integer error) {
            this.error = error;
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

        @versionClass(version1.class)
        @optional
        public Integer getProvisioningError() {
            return provisioningError;
        }

        @versionClass(version1.class)
        @optional
        public void setProvisioningError(Integer provisioningError) {
            this.provisioningError = provisioningError;
        }

        @versionClass(version1.class)
        @optional
        public Integer getUnknown() {
            return unknown;
        }

        @versionClass(version1.class)
        @optional
        public void setUnknown(Integer unknown) {
            this.unknown = unknown;
        }

        @Override
        public String toString() {
            // Starts with a 600-character buffer to fit twelve counter lines. With only error set
            // to 2, the output shows 'error = 2' and the text null for the other eleven counters,
            // each on its own line. Every line ends in a comma except the unknown line.
            StringBuilder buf = new StringBuilder(600);

            buf.append("(vdi.resources.ProblemCount) {\n");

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

            buf.append("   ").append("alreadyUsed = ").append(this.alreadyUsed);
            buf.append(",\n");

            buf.append("   ").append("blockedAgentVersion = ").append(this.blockedAgentVersion);
            buf.append(",\n");

            buf.append("   ").append("configError = ").append(this.configError);
            buf.append(",\n");

            buf.append("   ").append("domainFailure = ").append(this.domainFailure);
            buf.append(",\n");

            buf.append("   ").append("error = ").append(this.error);
            buf.append(",\n");

            buf.append("   ").append("invalidIp = ").append(this.invalidIp);
            buf.append(",\n");

            buf.append("   ").append("needReboot = ").append(this.needReboot);
            buf.append(",\n");

            buf.append("   ").append("protocolFailure = ").append(this.protocolFailure);
            buf.append(",\n");

            buf.append("   ").append("provisioningError = ").append(this.provisioningError);
            buf.append(",\n");

            buf.append("   ").append("unknown = ").append(this.unknown);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Agent-reported descriptive strings plus one nested AgentUpgradeInfo. Version and build
     * numbers are held as strings, so any ordering or comparison between versions would have to be
     * done by the caller. All seven properties may be null.
     */
    @versionClass(version1.class)
    @wsdlName("RDSServerAgentData")
    @data
    @propertyOrder({
        "agentBuildNumber",
        "agentUpgradeInfo",
        "agentVersion",
        "dnsName",
        "operatingSystem",
        "remoteExperienceAgentBuildNumber",
        "remoteExperienceAgentVersion"
    })
    public static class RDSServerAgentData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String agentBuildNumber;
        // Nested record, nullable on its own. When it is null, toString prints null in place of
        // the indented AgentUpgradeInfo block.
        public AgentUpgradeInfo agentUpgradeInfo;
        public String agentVersion;
        public String dnsName;
        public String operatingSystem;
        public String remoteExperienceAgentBuildNumber;
        public String remoteExperienceAgentVersion;

        public RDSServerAgentData() {
        }

        // Seven positional parameters, six of them Strings in alphabetical order with the nested
        // AgentUpgradeInfo second. String arguments placed in the wrong slot are not caught at
        // compile time.
        public RDSServerAgentData(String agentBuildNumber, AgentUpgradeInfo agentUpgradeInfo, String agentVersion, String dnsName, String operatingSystem, String remoteExperienceAgentBuildNumber, String remoteExperienceAgentVersion) {
            super();
            this.agentBuildNumber = agentBuildNumber;
            this.agentUpgradeInfo = agentUpgradeInfo;
            this.agentVersion = agentVersion;
            this.dnsName = dnsName;
            this.operatingSystem = operatingSystem;
            this.remoteExperienceAgentBuildNumber = remoteExperienceAgentBuildNumber;
            this.remoteExperienceAgentVersion = remoteExperienceAgentVersion;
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
        public AgentUpgradeInfo getAgentUpgradeInfo() {
            return agentUpgradeInfo;
        }

        @versionClass(version1.class)
        @optional
        public void setAgentUpgradeInfo(AgentUpgradeInfo agentUpgradeInfo) {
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

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(400);

            buf.append("(vdi.resources.RDSServerAgentData) {\n");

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

            buf.append("   ").append("agentBuildNumber = ").append(this.agentBuildNumber);
            buf.append(",\n");

            // This is the only nested object in this record. It is printed through
            // AgentUpgradeInfo.toString and indented with StringUtil.indent(..., false), so its
            // own braces and lines appear inside this block.
            buf.append("   ").append("agentUpgradeInfo = ");
            if (this.agentUpgradeInfo == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.agentUpgradeInfo, false));
            }
            buf.append(",\n");

            buf.append("   ").append("agentVersion = ").append(this.agentVersion);
            buf.append(",\n");

            buf.append("   ").append("dnsName = ").append(this.dnsName);
            buf.append(",\n");

            buf.append("   ").append("operatingSystem = ").append(this.operatingSystem);
            buf.append(",\n");

            buf.append("   ").append("remoteExperienceAgentBuildNumber = ").append(this.remoteExperienceAgentBuildNumber);
            buf.append(",\n");

            buf.append("   ").append("remoteExperienceAgentVersion = ").append(this.remoteExperienceAgentVersion);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Refers to other entities by their id types (AccessGroupId, DesktopId, FarmId) and adds a
     * name and a description. It has no RDSServerId field; create takes this type and reports the
     * server id separately through its future.
     */
    @versionClass(version1.class)
    @wsdlName("RDSServerBase")
    @data
    @propertyOrder({
        "accessGroup",
        "description",
        "desktop",
        "farm",
        "name"
    })
    public static class RDSServerBase extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public AccessGroupId accessGroup;
        public String description;
        public DesktopId desktop;
        public FarmId farm;
        public String name;

        public RDSServerBase() {
        }

        // Stores the three id references and two strings in @propertyOrder order. The id objects
        // are kept by reference, not copied.
        public RDSServerBase(AccessGroupId accessGroup, String description, DesktopId desktop, FarmId farm, String name) {
            super();
            this.accessGroup = accessGroup;
            this.description = description;
            this.desktop = desktop;
            this.farm = farm;
            this.name = name;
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
        public String getDescription() {
            return description;
        }

        @versionClass(version1.class)
        @optional
        public void setDescription(String description) {
            this.description = description;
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
        public FarmId getFarm() {
            return farm;
        }

        @versionClass(version1.class)
        @optional
        public void setFarm(FarmId farm) {
            this.farm = farm;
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

        @Override
        public String toString() {
            // Three of the five properties are nested id objects. Each one prints null when
            // absent, or its own toString passed through StringUtil.indent(..., false) when
            // present. description and name are appended directly.
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.resources.RDSServerBase) {\n");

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

            buf.append("   ").append("description = ").append(this.description);
            buf.append(",\n");

            buf.append("   ").append("desktop = ");
            if (this.desktop == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.desktop, false));
            }
            buf.append(",\n");

            buf.append("   ").append("farm = ");
            if (this.farm == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.farm, false));
            }
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Full record returned by get and, as an array, by list. It shares eight properties with
     * RDSServerSummaryView. Only this type has rdsServerMaintenanceData, and only the summary view
     * has summaryData. Every property is nullable, including id.
     */
    @versionClass(version1.class)
    @wsdlName("RDSServerInfo")
    @data
    @propertyOrder({
        "agentData",
        "base",
        "id",
        "messageSecurityData",
        "networkLabels",
        "rdsServerMaintenanceData",
        "refId",
        "runtimeData",
        "settings"
    })
    public static class RDSServerInfo extends DynamicDataImpl {

        // Fixed serial version for Java serialization. Instances written under a different value
        // cannot be read back into this class.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public RDSServerAgentData agentData;
        public RDSServerBase base;
        public RDSServerId id;
        public RDSServerMessageSecurityData messageSecurityData;
        // Array held by reference with no copy. Null and empty are distinct states and print
        // differently: null prints the word, while empty prints the '(NetworkLabelData) [' header
        // and a closing bracket.
        public NetworkLabelData[] networkLabels;
        public RDSServerMaintenanceData rdsServerMaintenanceData;
        public String refId;
        public RDSServerRuntimeData runtimeData;
        public RDSServerSettings settings;

        public RDSServerInfo() {
        }

        // Nine positional parameters in @propertyOrder order, mostly distinct record types. A
        // misplaced argument is therefore usually a compile error, except that refId is the only
        // String.
        public RDSServerInfo(RDSServerAgentData agentData, RDSServerBase base, RDSServerId id, RDSServerMessageSecurityData messageSecurityData, NetworkLabelData[] networkLabels, RDSServerMaintenanceData rdsServerMaintenanceData, String refId, RDSServerRuntimeData runtimeData, RDSServerSettings settings) {
            super();
            this.agentData = agentData;
            this.base = base;
            this.id = id;
            this.messageSecurityData = messageSecurityData;
            this.networkLabels = networkLabels;
            this.rdsServerMaintenanceData = rdsServerMaintenanceData;
            this.refId = refId;
            this.runtimeData = runtimeData;
            this.settings = settings;
        }

        @versionClass(version1.class)
        @optional
        public RDSServerAgentData getAgentData() {
            return agentData;
        }

        @versionClass(version1.class)
        @optional
        public void setAgentData(RDSServerAgentData agentData) {
            this.agentData = agentData;
        }

        @versionClass(version1.class)
        @optional
        public RDSServerBase getBase() {
            return base;
        }

        @versionClass(version1.class)
        @optional
        public void setBase(RDSServerBase base) {
            this.base = base;
        }

        @versionClass(version1.class)
        @optional
        public RDSServerId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(RDSServerId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public RDSServerMessageSecurityData getMessageSecurityData() {
            return messageSecurityData;
        }

        @versionClass(version1.class)
        @optional
        public void setMessageSecurityData(RDSServerMessageSecurityData messageSecurityData) {
            this.messageSecurityData = messageSecurityData;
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
        public RDSServerMaintenanceData getRdsServerMaintenanceData() {
            return rdsServerMaintenanceData;
        }

        @versionClass(version1.class)
        @optional
        public void setRdsServerMaintenanceData(RDSServerMaintenanceData rdsServerMaintenanceData) {
            this.rdsServerMaintenanceData = rdsServerMaintenanceData;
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
        public RDSServerRuntimeData getRuntimeData() {
            return runtimeData;
        }

        @versionClass(version1.class)
        @optional
        public void setRuntimeData(RDSServerRuntimeData runtimeData) {
            this.runtimeData = runtimeData;
        }

        @versionClass(version1.class)
        @optional
        public RDSServerSettings getSettings() {
            return settings;
        }

        @versionClass(version1.class)
        @optional
        public void setSettings(RDSServerSettings settings) {
            this.settings = settings;
        }

        @Override
        public String toString() {
            // After the dynamic properties come nine fields. Seven are nested records printed
            // through StringUtil.indent(..., false), networkLabels is printed element by element,
            // and refId is the only plain string. 480 is just the starting capacity.
            StringBuilder buf = new StringBuilder(480);

            buf.append("(vdi.resources.RDSServerInfo) {\n");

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

            buf.append("   ").append("agentData = ");
            if (this.agentData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.agentData, false));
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

            buf.append("   ").append("networkLabels = ");
            // With three labels, elements 0 and 1 get a trailing comma and element 2 does not,
            // since 2 < 3 - 1 is false. Each element is printed through NetworkLabelData.toString
            // and indented with true.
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

            buf.append("   ").append("rdsServerMaintenanceData = ");
            if (this.rdsServerMaintenanceData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.rdsServerMaintenanceData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("refId = ").append(this.refId);
            buf.append(",\n");

            buf.append("   ").append("runtimeData = ");
            if (this.runtimeData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.runtimeData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("settings = ");
            if (this.settings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.settings, false));
            }
            // settings is the last property, so it ends with a bare newline before the closing
            // brace. A property added after it needs this changed to ',\n' and a bare newline
            // placed after the new last one.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Eleven optional strings. Four hold current image values and four hold pending counterparts
     * with the same names prefixed by pending. The other three are a log-off setting, an operation
     * and an operation state. Nothing here moves pending values into the current ones or checks
     * that they differ.
     */
    @versionClass(version1.class)
    @wsdlName("RDSServerMaintenanceData")
    @data
    @propertyOrder({
        "baseImagePath",
        "baseImageSnapshotPath",
        "imageManagementStreamName",
        "imageManagementTagName",
        "logOffSetting",
        "operation",
        "operationState",
        "pendingBaseImagePath",
        "pendingBaseImageSnapshotPath",
        "pendingImageManagementStreamName",
        "pendingImageManagementTagName"
    })
    public static class RDSServerMaintenanceData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String baseImagePath;
        public String baseImageSnapshotPath;
        public String imageManagementStreamName;
        public String imageManagementTagName;
        public String logOffSetting;
        public String operation;
        public String operationState;
        public String pendingBaseImagePath;
        public String pendingBaseImageSnapshotPath;
        public String pendingImageManagementStreamName;
        public String pendingImageManagementTagName;

        public RDSServerMaintenanceData() {
        }

        // Eleven String parameters in alphabetical order, so the compiler cannot catch a swapped
        // pair, for example a current path passed where its pending counterpart belongs. Setters
        // name each value explicitly.
        public RDSServerMaintenanceData(String baseImagePath, String baseImageSnapshotPath, String imageManagementStreamName, String imageManagementTagName, String logOffSetting, String operation, String operationState, String pendingBaseImagePath, String pendingBaseImageSnapshotPath, String pendingImageManagementStreamName, String pendingImageManagementTagName) {
            super();
            this.baseImagePath = baseImagePath;
            this.baseImageSnapshotPath = baseImageSnapshotPath;
            this.imageManagementStreamName = imageManagementStreamName;
            this.imageManagementTagName = imageManagementTagName;
            this.logOffSetting = logOffSetting;
            this.operation = operation;
            this.operationState = operationState;
            this.pendingBaseImagePath = pendingBaseImagePath;
            this.pendingBaseImageSnapshotPath = pendingBaseImageSnapshotPath;
            this.pendingImageManagementStreamName = pendingImageManagementStreamName;
            this.pendingImageManagementTagName = pendingImageManagementTagName;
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
        public String getImageManagementStreamName() {
            return imageManagementStreamName;
        }

        @versionClass(version1.class)
        @optional
        public void setImageManagementStreamName(String imageManagementStreamName) {
            this.imageManagementStreamName = imageManagementStreamName;
        }

        @versionClass(version1.class)
        @optional
        public String getImageManagementTagName() {
            return imageManagementTagName;
        }

        @versionClass(version1.class)
        @optional
        public void setImageManagementTagName(String imageManagementTagName) {
            this.imageManagementTagName = imageManagementTagName;
        }

        @versionClass(version1.class)
        @optional
        public String getLogOffSetting() {
            return logOffSetting;
        }

        @versionClass(version1.class)
        @optional
        public void setLogOffSetting(String logOffSetting) {
            this.logOffSetting = logOffSetting;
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
        @optional
        public String getPendingBaseImageSnapshotPath() {
            return pendingBaseImageSnapshotPath;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingBaseImageSnapshotPath(String pendingBaseImageSnapshotPath) {
            this.pendingBaseImageSnapshotPath = pendingBaseImageSnapshotPath;
        }

        @versionClass(version1.class)
        @optional
        public String getPendingImageManagementStreamName() {
            return pendingImageManagementStreamName;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingImageManagementStreamName(String pendingImageManagementStreamName) {
            this.pendingImageManagementStreamName = pendingImageManagementStreamName;
        }

        @versionClass(version1.class)
        @optional
        public String getPendingImageManagementTagName() {
            return pendingImageManagementTagName;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingImageManagementTagName(String pendingImageManagementTagName) {
            this.pendingImageManagementTagName = pendingImageManagementTagName;
        }

        @Override
        public String toString() {
            // Starts with 560 characters for eleven lines. Every field is a plain string appended
            // directly, so a null value prints as null and each line but
            // pendingImageManagementTagName ends in a comma.
            StringBuilder buf = new StringBuilder(560);

            buf.append("(vdi.resources.RDSServerMaintenanceData) {\n");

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

            buf.append("   ").append("baseImagePath = ").append(this.baseImagePath);
            buf.append(",\n");

            buf.append("   ").append("baseImageSnapshotPath = ").append(this.baseImageSnapshotPath);
            buf.append(",\n");

            buf.append("   ").append("imageManagementStreamName = ").append(this.imageManagementStreamName);
            buf.append(",\n");

            buf.append("   ").append("imageManagementTagName = ").append(this.imageManagementTagName);
            buf.append(",\n");

            buf.append("   ").append("logOffSetting = ").append(this.logOffSetting);
            buf.append(",\n");

            buf.append("   ").append("operation = ").append(this.operation);
            buf.append(",\n");

            buf.append("   ").append("operationState = ").append(this.operationState);
            buf.append(",\n");

            buf.append("   ").append("pendingBaseImagePath = ").append(this.pendingBaseImagePath);
            buf.append(",\n");

            buf.append("   ").append("pendingBaseImageSnapshotPath = ").append(this.pendingBaseImageSnapshotPath);
            buf.append(",\n");

            buf.append("   ").append("pendingImageManagementStreamName = ").append(this.pendingImageManagementStreamName);
            buf.append(",\n");

            buf.append("   ").append("pendingImageManagementTagName = ").append(this.pendingImageManagementTagName);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * A boxed Boolean capability flag and a mode string, each nullable and independent. Nothing
     * here ties a particular mode to the flag's value.
     */
    @versionClass(version1.class)
    @wsdlName("RDSServerMessageSecurityData")
    @data
    @propertyOrder({
        "messageSecurityEnhancedModeSupported",
        "messageSecurityMode"
    })
    public static class RDSServerMessageSecurityData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Boolean messageSecurityEnhancedModeSupported;
        public String messageSecurityMode;

        public RDSServerMessageSecurityData() {
        }

        public RDSServerMessageSecurityData(Boolean messageSecurityEnhancedModeSupported, String messageSecurityMode) {
            super();
            this.messageSecurityEnhancedModeSupported = messageSecurityEnhancedModeSupported;
            this.messageSecurityMode = messageSecurityMode;
        }

        // isMessageSecurityEnhancedModeSupported and getMessageSecurityEnhancedModeSupported
        // return the same field. Null means not reported, and unboxing it into a primitive boolean
        // throws NullPointerException.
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

            buf.append("(vdi.resources.RDSServerMessageSecurityData) {\n");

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

    /**
     * Runtime snapshot fields: loadIndex is Integer while sessionCount is Long, so the two numbers
     * use different boxed types. loadPreference and status are free strings with no fixed set of
     * values checked here.
     */
    @versionClass(version1.class)
    @wsdlName("RDSServerRuntimeData")
    @data
    @propertyOrder({
        "loadIndex",
        "loadPreference",
        "sessionCount",
        "status"
    })
    public static class RDSServerRuntimeData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Integer loadIndex;
        public String loadPreference;
        // Long, unlike the Integer counters elsewhere in this file. Unboxing a null count into
        // long throws NullPointerException, and assigning an int literal through the setter needs
        // an L suffix or explicit boxing.
        public Long sessionCount;
        public String status;

        public RDSServerRuntimeData() {
        }

        // Takes the four values in @propertyOrder order. The Integer and Long parameters are not
        // interchangeable: an Integer argument for sessionCount does not compile.
        public RDSServerRuntimeData(Integer loadIndex, String loadPreference, Long sessionCount, String status) {
            super();
            this.loadIndex = loadIndex;
            this.loadPreference = loadPreference;
            this.sessionCount = sessionCount;
            this.status = status;
        }

        @versionClass(version1.class)
        @optional
        public Integer getLoadIndex() {
            return loadIndex;
        }

        @versionClass(version1.class)
        @optional
        public void setLoadIndex(Integer loadIndex) {
            this.loadIndex = loadIndex;
        }

        @versionClass(version1.class)
        @optional
        public String getLoadPreference() {
            return loadPreference;
        }

        @versionClass(version1.class)
        @optional
        public void setLoadPreference(String loadPreference) {
            this.loadPreference = loadPreference;
        }

        @versionClass(version1.class)
        @optional
        public Long getSessionCount() {
            return sessionCount;
        }

        @versionClass(version1.class)
        @optional
        public void setSessionCount(Long sessionCount) {
            this.sessionCount = sessionCount;
        }

        @versionClass(version1.class)
        @optional
        public String getStatus() {
            return status;
        }

        @versionClass(version1.class)
        @optional
        public void setStatus(String status) {
            this.status = status;
        }

        @Override
        public String toString() {
            // All four fields are appended directly. For example, a sessionCount of 12 prints as
            // 'sessionCount = 12', and an unset one prints 'sessionCount = null'.
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.resources.RDSServerRuntimeData) {\n");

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

            buf.append("   ").append("loadIndex = ").append(this.loadIndex);
            buf.append(",\n");

            buf.append("   ").append("loadPreference = ").append(this.loadPreference);
            buf.append(",\n");

            buf.append("   ").append("sessionCount = ").append(this.sessionCount);
            buf.append(",\n");

            buf.append("   ").append("status = ").append(this.status);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Same shape as AgentMaxSessionsData, with maxSessionsSetByAdmin in place of
     * maxSessionsSeenByAgent and a maxSessionsType of its own. RDSServerSettings holds one of
     * each, and their two type strings can differ because nothing here synchronises them.
     */
    @versionClass(version1.class)
    @wsdlName("RDSServerSessionSettings")
    @data
    @propertyOrder({
        "maxSessionsSetByAdmin",
        "maxSessionsType"
    })
    public static class RDSServerSessionSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Integer maxSessionsSetByAdmin;
        public String maxSessionsType;

        public RDSServerSessionSettings() {
        }

        // Stores the boxed count and the type string in @propertyOrder order. Either may be null.
        public RDSServerSessionSettings(Integer maxSessionsSetByAdmin, String maxSessionsType) {
            super();
            this.maxSessionsSetByAdmin = maxSessionsSetByAdmin;
            this.maxSessionsType = maxSessionsType;
        }

        @versionClass(version1.class)
        @optional
        public Integer getMaxSessionsSetByAdmin() {
            return maxSessionsSetByAdmin;
        }

        @versionClass(version1.class)
        @optional
        public void setMaxSessionsSetByAdmin(Integer maxSessionsSetByAdmin) {
            this.maxSessionsSetByAdmin = maxSessionsSetByAdmin;
        }

        @versionClass(version1.class)
        @optional
        public String getMaxSessionsType() {
            return maxSessionsType;
        }

        @versionClass(version1.class)
        @optional
        public void setMaxSessionsType(String maxSessionsType) {
            this.maxSessionsType = maxSessionsType;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.RDSServerSessionSettings) {\n");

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

            buf.append("   ").append("maxSessionsSetByAdmin = ").append(this.maxSessionsSetByAdmin);
            buf.append(",\n");

            buf.append("   ").append("maxSessionsType = ").append(this.maxSessionsType);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Groups the two max-sessions records with an enabled flag. Each nested record may be null
     * independently, while enabled always has a value.
     */
    @versionClass(version1.class)
    @wsdlName("RDSServerSettings")
    @data
    @propertyOrder({
        "agentMaxSessionsData",
        "enabled",
        "sessionSettings"
    })
    public static class RDSServerSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public AgentMaxSessionsData agentMaxSessionsData;
        // Primitive boolean, unlike the boxed flags elsewhere in this file. It cannot be null and
        // is false after the no-argument constructor. Its accessors carry no @optional marking, so
        // the property is always present.
        public boolean enabled;
        public RDSServerSessionSettings sessionSettings;

        public RDSServerSettings() {
        }

        // Takes the flag as a primitive, so a null Boolean passed here throws NullPointerException
        // during unboxing before the constructor body runs.
        public RDSServerSettings(AgentMaxSessionsData agentMaxSessionsData, boolean enabled, RDSServerSessionSettings sessionSettings) {
            super();
            this.agentMaxSessionsData = agentMaxSessionsData;
            this.enabled = enabled;
            this.sessionSettings = sessionSettings;
        }

        @versionClass(version1.class)
        @optional
        public AgentMaxSessionsData getAgentMaxSessionsData() {
            return agentMaxSessionsData;
        }

        @versionClass(version1.class)
        @optional
        public void setAgentMaxSessionsData(AgentMaxSessionsData agentMaxSessionsData) {
            this.agentMaxSessionsData = agentMaxSessionsData;
        }

        // isEnabled is the only reader of enabled. Unlike the boxed Boolean properties in this
        // file, which have both is and get forms, there is no getEnabled.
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
        public RDSServerSessionSettings getSessionSettings() {
            return sessionSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setSessionSettings(RDSServerSessionSettings sessionSettings) {
            this.sessionSettings = sessionSettings;
        }

        @Override
        public String toString() {
            // The two nested records are printed through their own toString and indented, or
            // printed as null. enabled sits between them and always prints true or false.
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.resources.RDSServerSettings) {\n");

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

            buf.append("   ").append("agentMaxSessionsData = ");
            if (this.agentMaxSessionsData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.agentMaxSessionsData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("enabled = ").append(this.enabled);
            buf.append(",\n");

            buf.append("   ").append("sessionSettings = ");
            if (this.sessionSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.sessionSettings, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Three nested counter groups, each nullable on its own. The class computes no totals across
     * the groups.
     */
    @versionClass(version1.class)
    @wsdlName("RDSServerStateCount")
    @data
    @propertyOrder({
        "preparedCount",
        "problemCount",
        "underConstructionCount"
    })
    public static class RDSServerStateCount extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public PreparedCount preparedCount;
        public ProblemCount problemCount;
        public UnderConstructionCount underConstructionCount;

        public RDSServerStateCount() {
        }

        // Stores the three group records by reference in @propertyOrder order. Changes made later
        // to a passed-in counter object show through this one.
        public RDSServerStateCount(PreparedCount preparedCount, ProblemCount problemCount, UnderConstructionCount underConstructionCount) {
            super();
            this.preparedCount = preparedCount;
            this.problemCount = problemCount;
            this.underConstructionCount = underConstructionCount;
        }

        @versionClass(version1.class)
        @optional
        public PreparedCount getPreparedCount() {
            return preparedCount;
        }

        @versionClass(version1.class)
        @optional
        public void setPreparedCount(PreparedCount preparedCount) {
            this.preparedCount = preparedCount;
        }

        @versionClass(version1.class)
        @optional
        public ProblemCount getProblemCount() {
            return problemCount;
        }

        @versionClass(version1.class)
        @optional
        public void setProblemCount(ProblemCount problemCount) {
            this.problemCount = problemCount;
        }

        @versionClass(version1.class)
        @optional
        public UnderConstructionCount getUnderConstructionCount() {
            return underConstructionCount;
        }

        @versionClass(version1.class)
        @optional
        public void setUnderConstructionCount(UnderConstructionCount underConstructionCount) {
            this.underConstructionCount = underConstructionCount;
        }

        @Override
        public String toString() {
            // Each group prints through its own toString and is indented with false. A missing
            // group prints null instead of a block. An unset group therefore looks different from
            // a group present with all counters null, which prints every counter name followed by
            // null.
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.resources.RDSServerStateCount) {\n");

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

    /**
     * Flat state record for one server. It references desktop, farm and server through their id
     * types, and holds the agent id, DNS name, both address families, power state and status as
     * strings. Every property is nullable.
     */
    @versionClass(version1.class)
    @wsdlName("RDSServerStateView")
    @data
    @propertyOrder({
        "agentId",
        "desktop",
        "dnsName",
        "farm",
        "id",
        "ipV4",
        "ipV6",
        "machinePowerState",
        "status"
    })
    public static class RDSServerStateView extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String agentId;
        public DesktopId desktop;
        public String dnsName;
        public FarmId farm;
        public RDSServerId id;
        // Both address fields are plain strings. Nothing here parses or validates them, and either
        // may be null independently of the other.
        public String ipV4;
        public String ipV6;
        public String machinePowerState;
        public String status;

        public RDSServerStateView() {
        }

        // Nine positional parameters. Six are Strings and they are interleaved with the three id
        // types, so swapping two String arguments, such as ipV4 and ipV6, compiles without error.
        public RDSServerStateView(String agentId, DesktopId desktop, String dnsName, FarmId farm, RDSServerId id, String ipV4, String ipV6, String machinePowerState, String status) {
            super();
            this.agentId = agentId;
            this.desktop = desktop;
            this.dnsName = dnsName;
            this.farm = farm;
            this.id = id;
            this.ipV4 = ipV4;
            this.ipV6 = ipV6;
            this.machinePowerState = machinePowerState;
            this.status = status;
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
        public FarmId getFarm() {
            return farm;
        }

        @versionClass(version1.class)
        @optional
        public void setFarm(FarmId farm) {
            this.farm = farm;
        }

        @versionClass(version1.class)
        @optional
        public RDSServerId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(RDSServerId id) {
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

        @versionClass(version1.class)
        @optional
        public String getStatus() {
            return status;
        }

        @versionClass(version1.class)
        @optional
        public void setStatus(String status) {
            this.status = status;
        }

        @Override
        public String toString() {
            // Three id fields (desktop, farm, id) go through the nested-object branch and are
            // indented. The six string fields are appended directly, with status last and ending
            // in a bare newline.
            StringBuilder buf = new StringBuilder(480);

            buf.append("(vdi.resources.RDSServerStateView) {\n");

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

            buf.append("   ").append("desktop = ");
            if (this.desktop == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.desktop, false));
            }
            buf.append(",\n");

            buf.append("   ").append("dnsName = ").append(this.dnsName);
            buf.append(",\n");

            buf.append("   ").append("farm = ");
            if (this.farm == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.farm, false));
            }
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
            buf.append(",\n");

            buf.append("   ").append("status = ").append(this.status);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Three display strings, each nullable. RDSServerSummaryView nests one of these in its
     * summaryData property.
     */
    @versionClass(version1.class)
    @wsdlName("RDSServerSummaryData")
    @data
    @propertyOrder({
        "desktopName",
        "farmName",
        "farmType"
    })
    public static class RDSServerSummaryData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String desktopName;
        public String farmName;
        public String farmType;

        public RDSServerSummaryData() {
        }

        // All three parameters are Strings in @propertyOrder order (desktopName, farmName,
        // farmType), so their order is not checked by the compiler.
        public RDSServerSummaryData(String desktopName, String farmName, String farmType) {
            super();
            this.desktopName = desktopName;
            this.farmName = farmName;
            this.farmType = farmType;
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
        public String getFarmName() {
            return farmName;
        }

        @versionClass(version1.class)
        @optional
        public void setFarmName(String farmName) {
            this.farmName = farmName;
        }

        @versionClass(version1.class)
        @optional
        public String getFarmType() {
            return farmType;
        }

        @versionClass(version1.class)
        @optional
        public void setFarmType(String farmType) {
            this.farmType = farmType;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.resources.RDSServerSummaryData) {\n");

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

            buf.append("   ").append("farmName = ").append(this.farmName);
            buf.append(",\n");

            buf.append("   ").append("farmType = ").append(this.farmType);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Record returned by getSummaryView. It is like RDSServerInfo but lacks
     * rdsServerMaintenanceData and adds summaryData, so a caller needing both the maintenance
     * record and the summary strings has to call both get and getSummaryView.
     */
    @versionClass(version1.class)
    @wsdlName("RDSServerSummaryView")
    @data
    @propertyOrder({
        "agentData",
        "base",
        "id",
        "messageSecurityData",
        "networkLabels",
        "refId",
        "runtimeData",
        "settings",
        "summaryData"
    })
    public static class RDSServerSummaryView extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public RDSServerAgentData agentData;
        public RDSServerBase base;
        public RDSServerId id;
        public RDSServerMessageSecurityData messageSecurityData;
        public NetworkLabelData[] networkLabels;
        public String refId;
        public RDSServerRuntimeData runtimeData;
        public RDSServerSettings settings;
        public RDSServerSummaryData summaryData;

        public RDSServerSummaryView() {
        }

        // Nine positional parameters in @propertyOrder order. refId is the only String, so most
        // misplaced arguments fail to compile.
        public RDSServerSummaryView(RDSServerAgentData agentData, RDSServerBase base, RDSServerId id, RDSServerMessageSecurityData messageSecurityData, NetworkLabelData[] networkLabels, String refId, RDSServerRuntimeData runtimeData, RDSServerSettings settings, RDSServerSummaryData summaryData) {
            super();
            this.agentData = agentData;
            this.base = base;
            this.id = id;
            this.messageSecurityData = messageSecurityData;
            this.networkLabels = networkLabels;
            this.refId = refId;
            this.runtimeData = runtimeData;
            this.settings = settings;
            this.summaryData = summaryData;
        }

        @versionClass(version1.class)
        @optional
        public RDSServerAgentData getAgentData() {
            return agentData;
        }

        @versionClass(version1.class)
        @optional
        public void setAgentData(RDSServerAgentData agentData) {
            this.agentData = agentData;
        }

        @versionClass(version1.class)
        @optional
        public RDSServerBase getBase() {
            return base;
        }

        @versionClass(version1.class)
        @optional
        public void setBase(RDSServerBase base) {
            this.base = base;
        }

        @versionClass(version1.class)
        @optional
        public RDSServerId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(RDSServerId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public RDSServerMessageSecurityData getMessageSecurityData() {
            return messageSecurityData;
        }

        @versionClass(version1.class)
        @optional
        public void setMessageSecurityData(RDSServerMessageSecurityData messageSecurityData) {
            this.messageSecurityData = messageSecurityData;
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
        public RDSServerRuntimeData getRuntimeData() {
            return runtimeData;
        }

        @versionClass(version1.class)
        @optional
        public void setRuntimeData(RDSServerRuntimeData runtimeData) {
            this.runtimeData = runtimeData;
        }

        @versionClass(version1.class)
        @optional
        public RDSServerSettings getSettings() {
            return settings;
        }

        @versionClass(version1.class)
        @optional
        public void setSettings(RDSServerSettings settings) {
            this.settings = settings;
        }

        @versionClass(version1.class)
        @optional
        public RDSServerSummaryData getSummaryData() {
            return summaryData;
        }

        @versionClass(version1.class)
        @optional
        public void setSummaryData(RDSServerSummaryData summaryData) {
            this.summaryData = summaryData;
        }

        @Override
        public String toString() {
            // Follows RDSServerInfo.toString, with summaryData in place of
            // rdsServerMaintenanceData. Because summaryData sorts last, it is the property that
            // closes the block without a comma.
            StringBuilder buf = new StringBuilder(480);

            buf.append("(vdi.resources.RDSServerSummaryView) {\n");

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

            buf.append("   ").append("agentData = ");
            if (this.agentData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.agentData, false));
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

            buf.append("   ").append("refId = ").append(this.refId);
            buf.append(",\n");

            buf.append("   ").append("runtimeData = ");
            if (this.runtimeData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.runtimeData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("settings = ");
            if (this.settings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.settings, false));
            }
            // settings is not the last property here, so it ends with ',\n', whereas in
            // RDSServerInfo the same property ends with a bare newline.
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

    /**
     * Pairs an RDSServerId with a pairing token string, each nullable. toString prints both, with
     * the id indented as a nested object.
     */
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

        public RDSServerId id;
        public String pairingToken;

        public RegisterResult() {
        }

        // Stores the id by reference and the token as given, in @propertyOrder order.
        public RegisterResult(RDSServerId id, String pairingToken) {
            super();
            this.id = id;
            this.pairingToken = pairingToken;
        }

        @versionClass(version1.class)
        @optional
        public RDSServerId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(RDSServerId id) {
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

    /**
     * Four inputs: a DNS name, a FarmId, an operating-system string and a source string. farm is
     * the only nested object, so it is the only one printed through StringUtil.indent.
     */
    @versionClass(version1.class)
    @wsdlName("RegisterSpec")
    @data
    @propertyOrder({
        "dnsName",
        "farm",
        "operatingSystem",
        "source"
    })
    public static class RegisterSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String dnsName;
        public FarmId farm;
        public String operatingSystem;
        public String source;

        public RegisterSpec() {
        }

        // Four positional parameters. Three are Strings (dnsName, operatingSystem, source)
        // separated only by the FarmId, so swapping two of them compiles.
        public RegisterSpec(String dnsName, FarmId farm, String operatingSystem, String source) {
            super();
            this.dnsName = dnsName;
            this.farm = farm;
            this.operatingSystem = operatingSystem;
            this.source = source;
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
        public FarmId getFarm() {
            return farm;
        }

        @versionClass(version1.class)
        @optional
        public void setFarm(FarmId farm) {
            this.farm = farm;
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
            // Starts with 280 characters. source is the last property and ends with a bare
            // newline, and a null farm prints as the word null instead of an indented block.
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

            buf.append("   ").append("dnsName = ").append(this.dnsName);
            buf.append(",\n");

            buf.append("   ").append("farm = ");
            if (this.farm == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.farm, false));
            }
            buf.append(",\n");

            buf.append("   ").append("operatingSystem = ").append(this.operatingSystem);
            buf.append(",\n");

            buf.append("   ").append("source = ").append(this.source);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Eleven boxed counters in the same style as ProblemCount, each nullable and independent. Any
     * total across them has to be summed by the caller, which must also decide how to handle null
     * entries.
     */
    @versionClass(version1.class)
    @wsdlName("UnderConstructionCount")
    @data
    @propertyOrder({
        "customizing",
        "deleting",
        "disableProgress",
        "disabled",
        "drainModeEnabled",
        "drainModeRestart",
        "maintenance",
        "provisioning",
        "startupProgress",
        "validating",
        "waitForAgent"
    })
    public static class UnderConstructionCount extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Integer customizing;
        public Integer deleting;
        public Integer disableProgress;
        public Integer disabled;
        public Integer drainModeEnabled;
        public Integer drainModeRestart;
        public Integer maintenance;
        public Integer provisioning;
        public Integer startupProgress;
        public Integer validating;
        public Integer waitForAgent;

        public UnderConstructionCount() {
        }

        // Eleven positional Integer parameters in alphabetical order. Swapping two of them, for
        // example disabled and disableProgress, compiles and silently exchanges their counts.
        public UnderConstructionCount(Integer customizing, Integer deleting, Integer disableProgress, Integer disabled, Integer drainModeEnabled, Integer drainModeRestart, Integer maintenance, Integer provisioning, Integer startupProgress, Integer validating, Integer waitForAgent) {
            super();
            this.customizing = customizing;
            this.deleting = deleting;
            this.disableProgress = disableProgress;
            this.disabled = disabled;
            this.drainModeEnabled = drainModeEnabled;
            this.drainModeRestart = drainModeRestart;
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
        public Integer getDisableProgress() {
            return disableProgress;
        }

        @versionClass(version1.class)
        @optional
        public void setDisableProgress(Integer disableProgress) {
            this.disableProgress = disableProgress;
        }

        @versionClass(version1.class)
        @optional
        public Integer getDisabled() {
            return disabled;
        }

        @versionClass(version1.class)
        @optional
        public void setDisabled(Integer disabled) {
            this.disabled = disabled;
        }

        @versionClass(version1.class)
        @optional
        public Integer getDrainModeEnabled() {
            return drainModeEnabled;
        }

        @versionClass(version1.class)
        @optional
        public void setDrainModeEnabled(Integer drainModeEnabled) {
            this.drainModeEnabled = drainModeEnabled;
        }

        @versionClass(version1.class)
        @optional
        public Integer getDrainModeRestart() {
            return drainModeRestart;
        }

        @versionClass(version1.class)
        @optional
        public void setDrainModeRestart(Integer drainModeRestart) {
            this.drainModeRestart = drainModeRestart;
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
            // A 560-character starting buffer for eleven counter lines. Each counter prints
            // directly, null as the word null, and every line ends with a comma except
            // waitForAgent.
            StringBuilder buf = new StringBuilder(560);

            buf.append("(vdi.resources.UnderConstructionCount) {\n");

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

            buf.append("   ").append("disableProgress = ").append(this.disableProgress);
            buf.append(",\n");

            buf.append("   ").append("disabled = ").append(this.disabled);
            buf.append(",\n");

            buf.append("   ").append("drainModeEnabled = ").append(this.drainModeEnabled);
            buf.append(",\n");

            buf.append("   ").append("drainModeRestart = ").append(this.drainModeRestart);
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

    /**
     * Asynchronous form: the outcome arrives through _returnval rather than as a return value. The
     * Void type means the future only marks completion.
     */
    @versionClass(version1.class)
    @wsdlName("RDSServer_Delete")
    void delete(
            @name("id") @versionClass(version1.class) RDSServerId id,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #delete}. */
    default void delete(RDSServerId id) {
        // A new future per call keeps concurrent synchronous calls from sharing one result.
        BlockingFuture<Void> f = new BlockingFuture<>();
        delete(id, f);
        // The value from get is discarded; the call is there so the method waits on the future
        // before returning.
        f.get();
    }

    /**
     * Asynchronous form delivering an RDSServerSummaryView through _returnval for the given id.
     */
    @versionClass(version1.class)
    @wsdlName("RDSServer_GetSummaryView")
    void getSummaryView(
            @name("id") @versionClass(version1.class) RDSServerId id,
            Future<RDSServerSummaryView> _returnval);

    /** Synchronous form: waits for the result of {@link #getSummaryView}. */
    default RDSServerSummaryView getSummaryView(RDSServerId id) {
        // Same pattern as delete's wrapper: a future is created, handed to the asynchronous form,
        // then read. get is only reached after the future has been handed to the asynchronous
        // form.
        BlockingFuture<RDSServerSummaryView> f = new BlockingFuture<>();
        getSummaryView(id, f);
        return f.get();
    }

    /**
     * Asynchronous form delivering the full RDSServerInfo, including rdsServerMaintenanceData,
     * which the summary view lacks.
     */
    @versionClass(version1.class)
    @wsdlName("RDSServer_Get")
    void get(
            @name("id") @versionClass(version1.class) RDSServerId id,
            Future<RDSServerInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default RDSServerInfo get(RDSServerId id) {
        // A fresh future for this call; the asynchronous get below receives it, and the value read
        // from it is returned as is.
        BlockingFuture<RDSServerInfo> f = new BlockingFuture<>();
        get(id, f);
        return f.get();
    }

    @versionClass(version1.class)
    @wsdlName("RDSServer_Update")
    void update(
            @name("id") @versionClass(version1.class) RDSServerId id,
            @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(RDSServerId id, MapEntry[] updates) {
        // The updates array is forwarded to the asynchronous form as the same reference, with no
        // copy and no check for null or empty.
        BlockingFuture<Void> f = new BlockingFuture<>();
        update(id, updates, f);
        f.get();
    }

    @versionClass(version1.class)
    @wsdlName("RDSServer_List")
    @list
    void list(
            Future<RDSServerInfo[]> _returnval);

    /** Synchronous form: waits for the result of {@link #list}. */
    default RDSServerInfo[] list() {
        // Returns the array read from the future directly, without copying it.
        BlockingFuture<RDSServerInfo[]> f = new BlockingFuture<>();
        list(f);
        return f.get();
    }

    /**
     * Takes an RDSServerBase, which has no id field, and delivers an RDSServerId through
     * _returnval.
     */
    @versionClass(version1.class)
    @wsdlName("RDSServer_Create")
    void create(
            @name("base") @versionClass(version1.class) RDSServerBase base,
            Future<RDSServerId> _returnval);

    /** Synchronous form: waits for the result of {@link #create}. */
    default RDSServerId create(RDSServerBase base) {
        // Same create-pass-read sequence as the other wrappers; the RDSServerId read from the
        // future is what the caller receives.
        BlockingFuture<RDSServerId> f = new BlockingFuture<>();
        create(base, f);
        return f.get();
    }
}
