/*
 * Describes farm health data and the one call that fetches it. get takes a FarmId and delivers a
 * FarmHealthInfo, either into a caller-supplied Future or, in the default overload, as a return
 * value read from a BlockingFuture that the overload creates. FarmHealthInfo is the root record:
 * it holds an array of RDSServerHealthInfo and an array of MissingApplicationInfo, and each
 * RDSServerHealthInfo in turn holds its own MissingApplicationInfo array and an RDSServer
 * session-settings object. All three data classes are mutable holders whose properties are all
 * marked optional. Their toString methods nest in the same way, so the farm's text embeds each
 * server's text, which embeds each missing application's text.
 */
package com.vmware.vdi.vlsi.binding.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.impl.BlockingFuture;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Managed-object type for farm health; its only operation here is get, offered in an asynchronous
 * form and a blocking default form.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.health.FarmHealth")
@managed
@wsdlName("FarmHealth")
public interface FarmHealth extends ManagedObject {

    /**
     * Root record for one farm. Unlike the other two records in this file, its propertyOrder is
     * not alphabetical; it follows the field declarations and constructor parameters (id, name,
     * type, health, source, and so on), and toString prints in the same order, so all four must
     * change together.
     */
    @versionClass(version1.class)
    @wsdlName("FarmHealthInfo")
    @data
    @propertyOrder({
        "id",
        "name",
        "type",
        "health",
        "source",
        "accessGroup",
        "rdsServerHealth",
        "numApplications",
        "refId",
        "missingAVApplications",
        "avmAccessible"
    })
    public static class FarmHealthInfo extends DynamicDataImpl {

        // Fixed serialization version; changing it breaks deserialization of previously serialized
        // instances.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public FarmId id;
        public String name;
        public String type;
        public String health;
        public String source;
        public AccessGroupId accessGroup;
        // Per-server health entries; a null array and an empty array are distinct and print
        // differently in toString.
        public RDSServerHealthInfo[] rdsServerHealth;
        // A boxed Integer, so null stays distinct from a count of 0.
        public Integer numApplications;
        public String refId;
        // An array of MissingApplicationInfo held at farm level, separate from the
        // missingApplications array inside each rdsServerHealth element; nothing in this code
        // links the two.
        public MissingApplicationInfo[] missingAVApplications;
        // A boxed Boolean with three states: true, false, or null when unset.
        public Boolean avmAccessible;

        public FarmHealthInfo() {
        }

        // Takes eleven positional arguments in propertyOrder order; name, type, health and source
        // are four adjacent String parameters, so swapping any two of them compiles and silently
        // misfiles the values.
        public FarmHealthInfo(FarmId id, String name, String type, String health, String source, AccessGroupId accessGroup, RDSServerHealthInfo[] rdsServerHealth, Integer numApplications, String refId, MissingApplicationInfo[] missingAVApplications, Boolean avmAccessible) {
            super();
            this.id = id;
            this.name = name;
            this.type = type;
            this.health = health;
            this.source = source;
            this.accessGroup = accessGroup;
            this.rdsServerHealth = rdsServerHealth;
            this.numApplications = numApplications;
            this.refId = refId;
            this.missingAVApplications = missingAVApplications;
            this.avmAccessible = avmAccessible;
        }

        @versionClass(version1.class)
        @optional
        public FarmId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(FarmId id) {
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
        public String getHealth() {
            return health;
        }

        @versionClass(version1.class)
        @optional
        public void setHealth(String health) {
            this.health = health;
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
        public AccessGroupId getAccessGroup() {
            return accessGroup;
        }

        @versionClass(version1.class)
        @optional
        public void setAccessGroup(AccessGroupId accessGroup) {
            this.accessGroup = accessGroup;
        }

        // Returns the stored array itself, so changes made to it by the caller affect this record.
        @versionClass(version1.class)
        @list
        @optional
        public RDSServerHealthInfo[] getRdsServerHealth() {
            return rdsServerHealth;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setRdsServerHealth(RDSServerHealthInfo[] rdsServerHealth) {
            this.rdsServerHealth = rdsServerHealth;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumApplications() {
            return numApplications;
        }

        @versionClass(version1.class)
        @optional
        public void setNumApplications(Integer numApplications) {
            this.numApplications = numApplications;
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
        @list
        @optional
        public MissingApplicationInfo[] getMissingAVApplications() {
            return missingAVApplications;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setMissingAVApplications(MissingApplicationInfo[] missingAVApplications) {
            this.missingAVApplications = missingAVApplications;
        }

        // isAvmAccessible and getAvmAccessible return the same field; either may return null,
        // which throws NullPointerException if unboxed into a boolean.
        @versionClass(version1.class)
        @optional
        public Boolean isAvmAccessible() {
            return avmAccessible;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getAvmAccessible() {
            return avmAccessible;
        }

        @versionClass(version1.class)
        @optional
        public void setAvmAccessible(Boolean avmAccessible) {
            this.avmAccessible = avmAccessible;
        }

        @Override
        public String toString() {
            // 560 is only the starting capacity; nested server and application blocks can make the
            // text much longer.
            StringBuilder buf = new StringBuilder(560);

            buf.append("(vdi.health.FarmHealthInfo) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null dynamic-property array prints as null; an empty one prints the header and
            // closing bracket with nothing between them.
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

            // Object-typed ids are null-checked and their own toString output is indented with
            // false; String fields such as name are appended directly, with null printed as text.
            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("type = ").append(this.type);
            buf.append(",\n");

            buf.append("   ").append("health = ").append(this.health);
            buf.append(",\n");

            buf.append("   ").append("source = ").append(this.source);
            buf.append(",\n");

            buf.append("   ").append("accessGroup = ");
            if (this.accessGroup == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.accessGroup, false));
            }
            buf.append(",\n");

            // For a single server, this prints the "(RDSServerHealthInfo) [" header, one indented
            // element block with no trailing comma, and then "   ]". Each element block contains
            // that server's own missingApplications list, so the output grows with the total
            // number of missing applications across all servers.
            buf.append("   ").append("rdsServerHealth = ");
            if (this.rdsServerHealth == null)
                buf.append("null");
            else {
                buf.append("(RDSServerHealthInfo) [\n");
                for (int i = 0; i < this.rdsServerHealth.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.rdsServerHealth[i], true));
                    // The comma separates elements only; the last element never gets one.
                    if (i < this.rdsServerHealth.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // The Integer is appended as digits, or as null when unset.
            buf.append("   ").append("numApplications = ").append(this.numApplications);
            buf.append(",\n");

            buf.append("   ").append("refId = ").append(this.refId);
            buf.append(",\n");

            // Uses the same list layout as rdsServerHealth: a null array prints as null, and
            // elements print through their own toString with indent(true).
            buf.append("   ").append("missingAVApplications = ");
            if (this.missingAVApplications == null)
                buf.append("null");
            else {
                buf.append("(MissingApplicationInfo) [\n");
                for (int i = 0; i < this.missingAVApplications.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.missingAVApplications[i], true));
                    if (i < this.missingAVApplications.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // avmAccessible is the last property in propertyOrder, so it ends with a newline
            // rather than a comma.
            buf.append("   ").append("avmAccessible = ").append(this.avmAccessible);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Identifies an application by three optional properties: executable path, id and name. It is
     * used both directly under FarmHealthInfo and inside each RDSServerHealthInfo.
     */
    @versionClass(version1.class)
    @wsdlName("MissingApplicationInfo")
    @data
    @propertyOrder({
        "executablePath",
        "id",
        "name"
    })
    public static class MissingApplicationInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String executablePath;
        public ApplicationId id;
        public String name;

        public MissingApplicationInfo() {
        }

        // Arguments run in alphabetical propertyOrder order; executablePath and name are both
        // Strings but are separated by id, so swapping them still compiles.
        public MissingApplicationInfo(String executablePath, ApplicationId id, String name) {
            super();
            this.executablePath = executablePath;
            this.id = id;
            this.name = name;
        }

        @versionClass(version1.class)
        @optional
        public String getExecutablePath() {
            return executablePath;
        }

        @versionClass(version1.class)
        @optional
        public void setExecutablePath(String executablePath) {
            this.executablePath = executablePath;
        }

        @versionClass(version1.class)
        @optional
        public ApplicationId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(ApplicationId id) {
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

        @Override
        public String toString() {
            // 240 is the initial capacity only.
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.health.MissingApplicationInfo) {\n");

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

            buf.append("   ").append("executablePath = ").append(this.executablePath);
            buf.append(",\n");

            // The nested ApplicationId is printed through its own toString with indent(false), and
            // as null when absent.
            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            // name is the last property, so it is followed by a newline rather than a comma.
            buf.append("   ").append("name = ").append(this.name);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Health record for one RDS server: fourteen optional properties in alphabetical order,
     * covering agent details, availability, load, sessions, the missing applications and a nested
     * RDSServer.RDSServerSessionSettings.
     */
    @versionClass(version1.class)
    @wsdlName("RDSServerHealthInfo")
    @data
    @propertyOrder({
        "agentBuildNumber",
        "agentVersion",
        "available",
        "health",
        "id",
        "loadIndex",
        "loadPreference",
        "missingApplications",
        "name",
        "numSessions",
        "operatingSystem",
        "refId",
        "sessionSettings",
        "status"
    })
    public static class RDSServerHealthInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String agentBuildNumber;
        public String agentVersion;
        // A boxed Boolean; null is distinct from false.
        public Boolean available;
        public String health;
        public RDSServerId id;
        // loadIndex and numSessions are boxed Integers, so an unset value is null rather than 0.
        public Integer loadIndex;
        public String loadPreference;
        // This server's own list of missing applications, rendered inside this record's toString
        // output.
        public MissingApplicationInfo[] missingApplications;
        public String name;
        public Integer numSessions;
        public String operatingSystem;
        public String refId;
        // A type from RDSServer, printed through its own toString; null prints as null.
        public RDSServer.RDSServerSessionSettings sessionSettings;
        public String status;

        public RDSServerHealthInfo() {
        }

        // Takes fourteen positional arguments in propertyOrder order. agentBuildNumber and
        // agentVersion are adjacent Strings, as are operatingSystem and refId, so a swap within
        // either pair compiles without error.
        public RDSServerHealthInfo(String agentBuildNumber, String agentVersion, Boolean available, String health, RDSServerId id, Integer loadIndex, String loadPreference, MissingApplicationInfo[] missingApplications, String name, Integer numSessions, String operatingSystem, String refId, RDSServer.RDSServerSessionSettings sessionSettings, String status) {
            super();
            this.agentBuildNumber = agentBuildNumber;
            this.agentVersion = agentVersion;
            this.available = available;
            this.health = health;
            this.id = id;
            this.loadIndex = loadIndex;
            this.loadPreference = loadPreference;
            this.missingApplications = missingApplications;
            this.name = name;
            this.numSessions = numSessions;
            this.operatingSystem = operatingSystem;
            this.refId = refId;
            this.sessionSettings = sessionSettings;
            this.status = status;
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
        public String getAgentVersion() {
            return agentVersion;
        }

        @versionClass(version1.class)
        @optional
        public void setAgentVersion(String agentVersion) {
            this.agentVersion = agentVersion;
        }

        // isAvailable and getAvailable both return the same field, and either may return null.
        @versionClass(version1.class)
        @optional
        public Boolean isAvailable() {
            return available;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getAvailable() {
            return available;
        }

        @versionClass(version1.class)
        @optional
        public void setAvailable(Boolean available) {
            this.available = available;
        }

        @versionClass(version1.class)
        @optional
        public String getHealth() {
            return health;
        }

        @versionClass(version1.class)
        @optional
        public void setHealth(String health) {
            this.health = health;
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
        @list
        @optional
        public MissingApplicationInfo[] getMissingApplications() {
            return missingApplications;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setMissingApplications(MissingApplicationInfo[] missingApplications) {
            this.missingApplications = missingApplications;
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
        public Integer getNumSessions() {
            return numSessions;
        }

        @versionClass(version1.class)
        @optional
        public void setNumSessions(Integer numSessions) {
            this.numSessions = numSessions;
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
        public RDSServer.RDSServerSessionSettings getSessionSettings() {
            return sessionSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setSessionSettings(RDSServer.RDSServerSessionSettings sessionSettings) {
            this.sessionSettings = sessionSettings;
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
            // 680 is only an initial capacity; a long missingApplications list can exceed it.
            StringBuilder buf = new StringBuilder(680);

            buf.append("(vdi.health.RDSServerHealthInfo) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // Handles a null or empty dynamic-property array the same way as the other records.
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

            buf.append("   ").append("agentVersion = ").append(this.agentVersion);
            buf.append(",\n");

            buf.append("   ").append("available = ").append(this.available);
            buf.append(",\n");

            buf.append("   ").append("health = ").append(this.health);
            buf.append(",\n");

            // The RDSServerId is printed through its own toString with indent(false), or as null
            // when absent.
            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("loadIndex = ").append(this.loadIndex);
            buf.append(",\n");

            buf.append("   ").append("loadPreference = ").append(this.loadPreference);
            buf.append(",\n");

            // A null array prints as null; otherwise each MissingApplicationInfo element prints
            // through its own toString, with a comma after all but the last.
            buf.append("   ").append("missingApplications = ");
            if (this.missingApplications == null)
                buf.append("null");
            else {
                buf.append("(MissingApplicationInfo) [\n");
                for (int i = 0; i < this.missingApplications.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.missingApplications[i], true));
                    if (i < this.missingApplications.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("numSessions = ").append(this.numSessions);
            buf.append(",\n");

            buf.append("   ").append("operatingSystem = ").append(this.operatingSystem);
            buf.append(",\n");

            buf.append("   ").append("refId = ").append(this.refId);
            buf.append(",\n");

            // The nested session-settings object is printed through its own toString with
            // indent(false), or as null when absent.
            buf.append("   ").append("sessionSettings = ");
            if (this.sessionSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.sessionSettings, false));
            }
            buf.append(",\n");

            // status is the last property, so it ends with a newline and then the closing brace.
            buf.append("   ").append("status = ").append(this.status);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Asynchronous form: the FarmHealthInfo for the given id is delivered into _returnval, and on
     * the wire the call is named FarmHealth_Get with its parameter named id.
     */
    @versionClass(version1.class)
    @wsdlName("FarmHealth_Get")
    void get(
            @name("id") @versionClass(version1.class) FarmId id,
            Future<FarmHealthInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default FarmHealthInfo get(FarmId id) {
        // A new future is created for every call, so concurrent blocking calls do not share state.
        BlockingFuture<FarmHealthInfo> f = new BlockingFuture<>();
        get(id, f);
        // Returns whatever the asynchronous get stored in f; this method cannot return before
        // f.get() does.
        return f.get();
    }
}
