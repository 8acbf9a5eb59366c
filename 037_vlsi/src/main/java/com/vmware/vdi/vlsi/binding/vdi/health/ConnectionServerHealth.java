/*
 * Declares a managed-object interface that adds no operations of its own and holds six data
 * records describing the health of one connection server. ConnectionServerHealthInfo is the
 * top-level record. It holds a ConnectionData and a ConnectionServerHealthResourcesData, arrays of
 * ConnectionServerServiceStatus, ConnectionServerSessionProtocolData and
 * LdapReplicationStatusData, and CertificateHealthData and ConnectionServerId values from other
 * packages. Every record has public fields, an empty constructor and an all-fields constructor, a
 * getter and a setter per field, and a toString that prints the fields as an indented block and
 * calls toString on nested records. The annotations give each record and property its wire name,
 * order, optionality and version.
 */
package com.vmware.vdi.vlsi.binding.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.health.CertificateHealthData;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * The interface body declares nothing, so the nested classes are its whole content. These
 * annotations bind it to the vmodl name vdi.health.ConnectionServerHealth and tag it with
 * version1, the same version class that every nested record and accessor carries.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.health.ConnectionServerHealth")
@managed
@wsdlName("ConnectionServerHealth")
public interface ConnectionServerHealth extends ManagedObject {

    /**
     * Connection and session counters for one server. The propertyOrder list, the field
     * declarations, the all-fields constructor parameters and the toString lines all follow the
     * same alphabetical order. A new property has to go into the same position in all four so they
     * stay in step.
     */
    @versionClass(version1.class)
    @wsdlName("ConnectionData")
    @data
    @propertyOrder({
        "numBSGSessions",
        "numConnections",
        "numConnectionsHigh",
        "numPSGSessions",
        "numRDPGatewayedSessions",
        "numTunneledSessions",
        "numViewComposerConnections",
        "numViewComposerConnectionsHigh",
        "sessionThreshold",
        "unrecognizedBlastRequestsCount",
        "unrecognizedPcoipRequestsCount",
        "unrecognizedTunnelRequestsCount",
        "unrecognizedXMLApiRequestsCount"
    })
    public static class ConnectionData extends DynamicDataImpl {

        // Every record in this interface pins this value to 1L. If instances go through Java
        // serialization, changing it makes forms written earlier unreadable.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Properties whose accessors carry @optional are boxed Integer, so they can be null when
        // not reported. The required ones are numConnections, numConnectionsHigh,
        // numTunneledSessions and the two numViewComposer counters. They are primitive int and
        // read as 0 when never set.
        public Integer numBSGSessions;
        public int numConnections;
        public int numConnectionsHigh;
        public Integer numPSGSessions;
        public Integer numRDPGatewayedSessions;
        public int numTunneledSessions;
        public int numViewComposerConnections;
        public int numViewComposerConnectionsHigh;
        // Stored on its own. Nothing in this class compares it with numConnections or any other
        // counter, so a count above the threshold is kept exactly as given.
        public Integer sessionThreshold;
        public Integer unrecognizedBlastRequestsCount;
        public Integer unrecognizedPcoipRequestsCount;
        public Integer unrecognizedTunnelRequestsCount;
        public Integer unrecognizedXMLApiRequestsCount;

        // Leaves every Integer field null and every int field at 0. Callers then fill in values
        // through the setters or by writing the public fields directly; neither path runs any
        // checks.
        public ConnectionData() {
        }

        // Arguments follow the propertyOrder sequence, so neighbouring parameters often share a
        // type. The last five are all Integer, and numTunneledSessions through
        // numViewComposerConnectionsHigh are three ints in a row. Swapping two of them still
        // compiles and stores each count under the wrong name. Values are assigned as given.
        public ConnectionData(Integer numBSGSessions, int numConnections, int numConnectionsHigh, Integer numPSGSessions, Integer numRDPGatewayedSessions, int numTunneledSessions, int numViewComposerConnections, int numViewComposerConnectionsHigh, Integer sessionThreshold, Integer unrecognizedBlastRequestsCount, Integer unrecognizedPcoipRequestsCount, Integer unrecognizedTunnelRequestsCount, Integer unrecognizedXMLApiRequestsCount) {
            super();
            this.numBSGSessions = numBSGSessions;
            this.numConnections = numConnections;
            this.numConnectionsHigh = numConnectionsHigh;
            this.numPSGSessions = numPSGSessions;
            this.numRDPGatewayedSessions = numRDPGatewayedSessions;
            this.numTunneledSessions = numTunneledSessions;
            this.numViewComposerConnections = numViewComposerConnections;
            this.numViewComposerConnectionsHigh = numViewComposerConnectionsHigh;
            this.sessionThreshold = sessionThreshold;
            this.unrecognizedBlastRequestsCount = unrecognizedBlastRequestsCount;
            this.unrecognizedPcoipRequestsCount = unrecognizedPcoipRequestsCount;
            this.unrecognizedTunnelRequestsCount = unrecognizedTunnelRequestsCount;
            this.unrecognizedXMLApiRequestsCount = unrecognizedXMLApiRequestsCount;
        }

        // Returns the boxed field exactly as stored. A caller that unboxes the result into an int
        // gets a NullPointerException when the value was never set.
        @versionClass(version1.class)
        @optional
        public Integer getNumBSGSessions() {
            return numBSGSessions;
        }

        @versionClass(version1.class)
        @optional
        public void setNumBSGSessions(Integer numBSGSessions) {
            this.numBSGSessions = numBSGSessions;
        }

        // Required property. The primitive cannot be null, so a value that was never set cannot be
        // told apart from a real zero.
        @versionClass(version1.class)
        public int getNumConnections() {
            return numConnections;
        }

        @versionClass(version1.class)
        public void setNumConnections(int numConnections) {
            this.numConnections = numConnections;
        }

        // Kept separately from numConnections. Neither setter keeps this value at or above
        // numConnections, so a pair such as 5 and 3 is accepted and printed unchanged.
        @versionClass(version1.class)
        public int getNumConnectionsHigh() {
            return numConnectionsHigh;
        }

        @versionClass(version1.class)
        public void setNumConnectionsHigh(int numConnectionsHigh) {
            this.numConnectionsHigh = numConnectionsHigh;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumPSGSessions() {
            return numPSGSessions;
        }

        @versionClass(version1.class)
        @optional
        public void setNumPSGSessions(Integer numPSGSessions) {
            this.numPSGSessions = numPSGSessions;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumRDPGatewayedSessions() {
            return numRDPGatewayedSessions;
        }

        @versionClass(version1.class)
        @optional
        public void setNumRDPGatewayedSessions(Integer numRDPGatewayedSessions) {
            this.numRDPGatewayedSessions = numRDPGatewayedSessions;
        }

        // Required int like numConnections, so it is 0 after the empty constructor until a setter
        // or a direct field write changes it.
        @versionClass(version1.class)
        public int getNumTunneledSessions() {
            return numTunneledSessions;
        }

        @versionClass(version1.class)
        public void setNumTunneledSessions(int numTunneledSessions) {
            this.numTunneledSessions = numTunneledSessions;
        }

        // The two numViewComposer properties form a pair like numConnections and
        // numConnectionsHigh. No rule between them is enforced here.
        @versionClass(version1.class)
        public int getNumViewComposerConnections() {
            return numViewComposerConnections;
        }

        @versionClass(version1.class)
        public void setNumViewComposerConnections(int numViewComposerConnections) {
            this.numViewComposerConnections = numViewComposerConnections;
        }

        @versionClass(version1.class)
        public int getNumViewComposerConnectionsHigh() {
            return numViewComposerConnectionsHigh;
        }

        @versionClass(version1.class)
        public void setNumViewComposerConnectionsHigh(int numViewComposerConnectionsHigh) {
            this.numViewComposerConnectionsHigh = numViewComposerConnectionsHigh;
        }

        // May be null. Compare it only after a null check, because unboxing an unset threshold
        // throws.
        @versionClass(version1.class)
        @optional
        public Integer getSessionThreshold() {
            return sessionThreshold;
        }

        @versionClass(version1.class)
        @optional
        public void setSessionThreshold(Integer sessionThreshold) {
            this.sessionThreshold = sessionThreshold;
        }

        // The four unrecognized*RequestsCount properties are plain stored values. Nothing here
        // increments or resets them, so each reads back only what was last set.
        @versionClass(version1.class)
        @optional
        public Integer getUnrecognizedBlastRequestsCount() {
            return unrecognizedBlastRequestsCount;
        }

        @versionClass(version1.class)
        @optional
        public void setUnrecognizedBlastRequestsCount(Integer unrecognizedBlastRequestsCount) {
            this.unrecognizedBlastRequestsCount = unrecognizedBlastRequestsCount;
        }

        @versionClass(version1.class)
        @optional
        public Integer getUnrecognizedPcoipRequestsCount() {
            return unrecognizedPcoipRequestsCount;
        }

        @versionClass(version1.class)
        @optional
        public void setUnrecognizedPcoipRequestsCount(Integer unrecognizedPcoipRequestsCount) {
            this.unrecognizedPcoipRequestsCount = unrecognizedPcoipRequestsCount;
        }

        @versionClass(version1.class)
        @optional
        public Integer getUnrecognizedTunnelRequestsCount() {
            return unrecognizedTunnelRequestsCount;
        }

        @versionClass(version1.class)
        @optional
        public void setUnrecognizedTunnelRequestsCount(Integer unrecognizedTunnelRequestsCount) {
            this.unrecognizedTunnelRequestsCount = unrecognizedTunnelRequestsCount;
        }

        @versionClass(version1.class)
        @optional
        public Integer getUnrecognizedXMLApiRequestsCount() {
            return unrecognizedXMLApiRequestsCount;
        }

        @versionClass(version1.class)
        @optional
        public void setUnrecognizedXMLApiRequestsCount(Integer unrecognizedXMLApiRequestsCount) {
            this.unrecognizedXMLApiRequestsCount = unrecognizedXMLApiRequestsCount;
        }

        // Builds a multi-line block. It starts with a header naming the type, then prints
        // dynamicType and dynamicProperty from the base class, then one line per property in
        // propertyOrder order, each followed by a comma except the last. The capacity 640 is only
        // a starting size; the StringBuilder grows past it when the text is longer.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(640);

            buf.append("(vdi.health.ConnectionData) {\n");

            // getDynamicType and getDynamicProperty come from the DynamicDataImpl base. Their
            // values print first, ahead of this record's own properties.
            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null dynamic-property array prints as the word null. Otherwise each element goes
            // on its own indented line inside brackets.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // Every element except the last gets a trailing comma: three elements give commas
                // after the first and second only. An empty array prints the opening line followed
                // directly by the closing bracket.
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

            // StringBuilder.append(Object) writes a null boxed value as the text null. So unset
            // optional counters show as null, while required int counters show 0.
            buf.append("   ").append("numBSGSessions = ").append(this.numBSGSessions);
            buf.append(",\n");

            buf.append("   ").append("numConnections = ").append(this.numConnections);
            buf.append(",\n");

            buf.append("   ").append("numConnectionsHigh = ").append(this.numConnectionsHigh);
            buf.append(",\n");

            buf.append("   ").append("numPSGSessions = ").append(this.numPSGSessions);
            buf.append(",\n");

            buf.append("   ").append("numRDPGatewayedSessions = ").append(this.numRDPGatewayedSessions);
            buf.append(",\n");

            buf.append("   ").append("numTunneledSessions = ").append(this.numTunneledSessions);
            buf.append(",\n");

            buf.append("   ").append("numViewComposerConnections = ").append(this.numViewComposerConnections);
            buf.append(",\n");

            buf.append("   ").append("numViewComposerConnectionsHigh = ").append(this.numViewComposerConnectionsHigh);
            buf.append(",\n");

            buf.append("   ").append("sessionThreshold = ").append(this.sessionThreshold);
            buf.append(",\n");

            buf.append("   ").append("unrecognizedBlastRequestsCount = ").append(this.unrecognizedBlastRequestsCount);
            buf.append(",\n");

            buf.append("   ").append("unrecognizedPcoipRequestsCount = ").append(this.unrecognizedPcoipRequestsCount);
            buf.append(",\n");

            buf.append("   ").append("unrecognizedTunnelRequestsCount = ").append(this.unrecognizedTunnelRequestsCount);
            buf.append(",\n");

            // The last property ends with a bare newline instead of a comma. A property added
            // after it must move this newline and give the former last line a comma.
            buf.append("   ").append("unrecognizedXMLApiRequestsCount = ").append(this.unrecognizedXMLApiRequestsCount);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Top-level health record for one server, built from the other records here. Every property
     * except unauthenticatedAccess is optional and reference-typed, so any of them can be null.
     * unauthenticatedAccess is a primitive boolean that defaults to false.
     */
    @versionClass(version1.class)
    @wsdlName("ConnectionServerHealthInfo")
    @data
    @propertyOrder({
        "build",
        "bypassAppBlastGateway",
        "bypassPCoIPGateway",
        "bypassTunnel",
        "certificateHealth",
        "connectionData",
        "defaultCertificate",
        "defaultUnauthenticatedAccessUser",
        "encryptionCertificateHealth",
        "id",
        "lastUpdatedTimestamp",
        "name",
        "refId",
        "replicationStatus",
        "resourcesData",
        "servicesStatus",
        "sessionProtocolData",
        "signingCertificateHealth",
        "status",
        "unauthenticatedAccess",
        "version"
    })
    public static class ConnectionServerHealthInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // build, name, refId, status and version are free-form Strings. This class stores and
        // prints them but never parses or compares them.
        public String build;
        public Boolean bypassAppBlastGateway;
        public Boolean bypassPCoIPGateway;
        public Boolean bypassTunnel;
        // The three CertificateHealthData slots are certificateHealth, encryptionCertificateHealth
        // and signingCertificateHealth. They are held independently, and nothing here ties one to
        // another.
        public CertificateHealthData certificateHealth;
        public ConnectionData connectionData;
        public Boolean defaultCertificate;
        public String defaultUnauthenticatedAccessUser;
        public CertificateHealthData encryptionCertificateHealth;
        public ConnectionServerId id;
        // A Long that this code neither converts nor checks. It is stored and printed as given and
        // is null when unset.
        public Long lastUpdatedTimestamp;
        public String name;
        public String refId;
        // The three array properties are kept by reference. The constructor and setters store the
        // caller's array, and the getters return that same array, so a change made on either side
        // shows up in this record.
        public LdapReplicationStatusData[] replicationStatus;
        public ConnectionServerHealthResourcesData resourcesData;
        public ConnectionServerServiceStatus[] servicesStatus;
        public ConnectionServerSessionProtocolData[] sessionProtocolData;
        public CertificateHealthData signingCertificateHealth;
        public String status;
        // The only required property of this record. It is stored apart from
        // defaultUnauthenticatedAccessUser, so a user name may be set while this flag is false.
        public boolean unauthenticatedAccess;
        public String version;

        public ConnectionServerHealthInfo() {
        }

        // Takes all 21 properties in propertyOrder order. Three Boolean parameters sit in a row
        // and String parameters recur, so a transposed argument compiles without notice. Arrays
        // and nested records are stored as given, without copying.
        public ConnectionServerHealthInfo(String build, Boolean bypassAppBlastGateway, Boolean bypassPCoIPGateway, Boolean bypassTunnel, CertificateHealthData certificateHealth, ConnectionData connectionData, Boolean defaultCertificate, String defaultUnauthenticatedAccessUser, CertificateHealthData encryptionCertificateHealth, ConnectionServerId id, Long lastUpdatedTimestamp, String name, String refId, LdapReplicationStatusData[] replicationStatus, ConnectionServerHealthResourcesData resourcesData, ConnectionServerServiceStatus[] servicesStatus, ConnectionServerSessionProtocolData[] sessionProtocolData, CertificateHealthData signingCertificateHealth, String status, boolean unauthenticatedAccess, String version) {
            super();
            this.build = build;
            this.bypassAppBlastGateway = bypassAppBlastGateway;
            this.bypassPCoIPGateway = bypassPCoIPGateway;
            this.bypassTunnel = bypassTunnel;
            this.certificateHealth = certificateHealth;
            this.connectionData = connectionData;
            this.defaultCertificate = defaultCertificate;
            this.defaultUnauthenticatedAccessUser = defaultUnauthenticatedAccessUser;
            this.encryptionCertificateHealth = encryptionCertificateHealth;
            this.id = id;
            this.lastUpdatedTimestamp = lastUpdatedTimestamp;
            this.name = name;
            this.refId = refId;
            this.replicationStatus = replicationStatus;
            this.resourcesData = resourcesData;
            this.servicesStatus = servicesStatus;
            this.sessionProtocolData = sessionProtocolData;
            this.signingCertificateHealth = signingCertificateHealth;
            this.status = status;
            this.unauthenticatedAccess = unauthenticatedAccess;
            this.version = version;
        }

        @versionClass(version1.class)
        @optional
        public String getBuild() {
            return build;
        }

        @versionClass(version1.class)
        @optional
        public void setBuild(String build) {
            this.build = build;
        }

        // isBypassAppBlastGateway and getBypassAppBlastGateway both return the same boxed field,
        // so either naming style reads the same value. The result is null when unset, and using it
        // directly in an if condition then throws NullPointerException.
        @versionClass(version1.class)
        @optional
        public Boolean isBypassAppBlastGateway() {
            return bypassAppBlastGateway;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getBypassAppBlastGateway() {
            return bypassAppBlastGateway;
        }

        @versionClass(version1.class)
        @optional
        public void setBypassAppBlastGateway(Boolean bypassAppBlastGateway) {
            this.bypassAppBlastGateway = bypassAppBlastGateway;
        }

        // Same paired is/get accessors over one boxed Boolean as the AppBlast flag, with the same
        // null behaviour.
        @versionClass(version1.class)
        @optional
        public Boolean isBypassPCoIPGateway() {
            return bypassPCoIPGateway;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getBypassPCoIPGateway() {
            return bypassPCoIPGateway;
        }

        @versionClass(version1.class)
        @optional
        public void setBypassPCoIPGateway(Boolean bypassPCoIPGateway) {
            this.bypassPCoIPGateway = bypassPCoIPGateway;
        }

        // Third is/get pair. Both accessors read the one bypassTunnel field, so there is no second
        // copy to keep in sync.
        @versionClass(version1.class)
        @optional
        public Boolean isBypassTunnel() {
            return bypassTunnel;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getBypassTunnel() {
            return bypassTunnel;
        }

        @versionClass(version1.class)
        @optional
        public void setBypassTunnel(Boolean bypassTunnel) {
            this.bypassTunnel = bypassTunnel;
        }

        // Returns the nested record itself, not a copy. Changing fields on the result changes this
        // health record.
        @versionClass(version1.class)
        @optional
        public CertificateHealthData getCertificateHealth() {
            return certificateHealth;
        }

        @versionClass(version1.class)
        @optional
        public void setCertificateHealth(CertificateHealthData certificateHealth) {
            this.certificateHealth = certificateHealth;
        }

        // The returned ConnectionData is the live nested object, so setting counters on it updates
        // this record's printout too.
        @versionClass(version1.class)
        @optional
        public ConnectionData getConnectionData() {
            return connectionData;
        }

        @versionClass(version1.class)
        @optional
        public void setConnectionData(ConnectionData connectionData) {
            this.connectionData = connectionData;
        }

        // Another boxed Boolean with both is and get forms. Null means the value was not supplied,
        // which differs from false.
        @versionClass(version1.class)
        @optional
        public Boolean isDefaultCertificate() {
            return defaultCertificate;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getDefaultCertificate() {
            return defaultCertificate;
        }

        @versionClass(version1.class)
        @optional
        public void setDefaultCertificate(Boolean defaultCertificate) {
            this.defaultCertificate = defaultCertificate;
        }

        @versionClass(version1.class)
        @optional
        public String getDefaultUnauthenticatedAccessUser() {
            return defaultUnauthenticatedAccessUser;
        }

        @versionClass(version1.class)
        @optional
        public void setDefaultUnauthenticatedAccessUser(String defaultUnauthenticatedAccessUser) {
            this.defaultUnauthenticatedAccessUser = defaultUnauthenticatedAccessUser;
        }

        @versionClass(version1.class)
        @optional
        public CertificateHealthData getEncryptionCertificateHealth() {
            return encryptionCertificateHealth;
        }

        @versionClass(version1.class)
        @optional
        public void setEncryptionCertificateHealth(CertificateHealthData encryptionCertificateHealth) {
            this.encryptionCertificateHealth = encryptionCertificateHealth;
        }

        // ConnectionServerId comes from the entity package. This record only holds it and prints
        // it through its own toString.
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
        public Long getLastUpdatedTimestamp() {
            return lastUpdatedTimestamp;
        }

        @versionClass(version1.class)
        @optional
        public void setLastUpdatedTimestamp(Long lastUpdatedTimestamp) {
            this.lastUpdatedTimestamp = lastUpdatedTimestamp;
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
        public String getRefId() {
            return refId;
        }

        @versionClass(version1.class)
        @optional
        public void setRefId(String refId) {
            this.refId = refId;
        }

        // The @list accessors pair with array-typed fields. A null array and an empty array are
        // different values here: toString prints null for the first and an empty bracket pair for
        // the second.
        @versionClass(version1.class)
        @list
        @optional
        public LdapReplicationStatusData[] getReplicationStatus() {
            return replicationStatus;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setReplicationStatus(LdapReplicationStatusData[] replicationStatus) {
            this.replicationStatus = replicationStatus;
        }

        @versionClass(version1.class)
        @optional
        public ConnectionServerHealthResourcesData getResourcesData() {
            return resourcesData;
        }

        @versionClass(version1.class)
        @optional
        public void setResourcesData(ConnectionServerHealthResourcesData resourcesData) {
            this.resourcesData = resourcesData;
        }

        // Same by-reference array handling as replicationStatus. Entries are printed in array
        // order.
        @versionClass(version1.class)
        @list
        @optional
        public ConnectionServerServiceStatus[] getServicesStatus() {
            return servicesStatus;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setServicesStatus(ConnectionServerServiceStatus[] servicesStatus) {
            this.servicesStatus = servicesStatus;
        }

        // Nothing here stops two entries from naming the same protocol. Each element is stored and
        // printed as supplied.
        @versionClass(version1.class)
        @list
        @optional
        public ConnectionServerSessionProtocolData[] getSessionProtocolData() {
            return sessionProtocolData;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setSessionProtocolData(ConnectionServerSessionProtocolData[] sessionProtocolData) {
            this.sessionProtocolData = sessionProtocolData;
        }

        @versionClass(version1.class)
        @optional
        public CertificateHealthData getSigningCertificateHealth() {
            return signingCertificateHealth;
        }

        @versionClass(version1.class)
        @optional
        public void setSigningCertificateHealth(CertificateHealthData signingCertificateHealth) {
            this.signingCertificateHealth = signingCertificateHealth;
        }

        // No set of allowed status values is checked; any String, including null, is accepted.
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

        // Only an is-accessor exists for this primitive, unlike the boxed Boolean properties
        // above, which have both is and get forms.
        @versionClass(version1.class)
        public boolean isUnauthenticatedAccess() {
            return unauthenticatedAccess;
        }

        @versionClass(version1.class)
        public void setUnauthenticatedAccess(boolean unauthenticatedAccess) {
            this.unauthenticatedAccess = unauthenticatedAccess;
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

        // Same layout as ConnectionData.toString, with a starting capacity of 960. Nested records
        // print through their own toString and pass through StringUtil.indent with false, while
        // array elements pass with true, so one block prints inside another.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(960);

            buf.append("(vdi.health.ConnectionServerHealthInfo) {\n");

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

            buf.append("   ").append("build = ").append(this.build);
            buf.append(",\n");

            buf.append("   ").append("bypassAppBlastGateway = ").append(this.bypassAppBlastGateway);
            buf.append(",\n");

            buf.append("   ").append("bypassPCoIPGateway = ").append(this.bypassPCoIPGateway);
            buf.append(",\n");

            buf.append("   ").append("bypassTunnel = ").append(this.bypassTunnel);
            buf.append(",\n");

            // The explicit null check prints the word null without going through
            // StringUtil.indent. For a non-null value, concatenating with the empty string calls
            // the nested toString.
            buf.append("   ").append("certificateHealth = ");
            if (this.certificateHealth == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.certificateHealth, false));
            }
            buf.append(",\n");

            // ConnectionData prints its full block here, including its own dynamicType and
            // dynamicProperty lines, so the output repeats those fields at each level of nesting.
            buf.append("   ").append("connectionData = ");
            if (this.connectionData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.connectionData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("defaultCertificate = ").append(this.defaultCertificate);
            buf.append(",\n");

            buf.append("   ").append("defaultUnauthenticatedAccessUser = ").append(this.defaultUnauthenticatedAccessUser);
            buf.append(",\n");

            buf.append("   ").append("encryptionCertificateHealth = ");
            if (this.encryptionCertificateHealth == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.encryptionCertificateHealth, false));
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("lastUpdatedTimestamp = ").append(this.lastUpdatedTimestamp);
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("refId = ").append(this.refId);
            buf.append(",\n");

            // Array headers use the bare element type name in parentheses, while each element
            // prints its own vdi.health-qualified header. A null element prints as null because
            // string concatenation turns it into that text.
            buf.append("   ").append("replicationStatus = ");
            if (this.replicationStatus == null)
                buf.append("null");
            else {
                buf.append("(LdapReplicationStatusData) [\n");
                for (int i = 0; i < this.replicationStatus.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.replicationStatus[i], true));
                    if (i < this.replicationStatus.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("resourcesData = ");
            if (this.resourcesData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.resourcesData, false));
            }
            buf.append(",\n");

            // Same bracket and comma rule as replicationStatus. For two services, only the first
            // line gets a trailing comma.
            buf.append("   ").append("servicesStatus = ");
            if (this.servicesStatus == null)
                buf.append("null");
            else {
                buf.append("(ConnectionServerServiceStatus) [\n");
                for (int i = 0; i < this.servicesStatus.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.servicesStatus[i], true));
                    if (i < this.servicesStatus.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("sessionProtocolData = ");
            if (this.sessionProtocolData == null)
                buf.append("null");
            else {
                buf.append("(ConnectionServerSessionProtocolData) [\n");
                for (int i = 0; i < this.sessionProtocolData.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.sessionProtocolData[i], true));
                    if (i < this.sessionProtocolData.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("signingCertificateHealth = ");
            if (this.signingCertificateHealth == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.signingCertificateHealth, false));
            }
            buf.append(",\n");

            buf.append("   ").append("status = ").append(this.status);
            buf.append(",\n");

            buf.append("   ").append("unauthenticatedAccess = ").append(this.unauthenticatedAccess);
            buf.append(",\n");

            // version is last in propertyOrder, so it ends with a plain newline. A property added
            // after it has to change this line.
            buf.append("   ").append("version = ").append(this.version);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Two percentage readings, both optional Integers. Nothing here limits them to 0 through 100,
     * so a value such as 150 or -1 is stored and printed unchanged.
     */
    @versionClass(version1.class)
    @wsdlName("ConnectionServerHealthResourcesData")
    @data
    @propertyOrder({
        "cpuUsagePercentage",
        "memoryUsagePercentage"
    })
    public static class ConnectionServerHealthResourcesData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Integer cpuUsagePercentage;
        public Integer memoryUsagePercentage;

        public ConnectionServerHealthResourcesData() {
        }

        // Parameter order is cpu, then memory, matching propertyOrder. Both are Integer, so a
        // swapped call compiles and mislabels the readings.
        public ConnectionServerHealthResourcesData(Integer cpuUsagePercentage, Integer memoryUsagePercentage) {
            super();
            this.cpuUsagePercentage = cpuUsagePercentage;
            this.memoryUsagePercentage = memoryUsagePercentage;
        }

        @versionClass(version1.class)
        @optional
        public Integer getCpuUsagePercentage() {
            return cpuUsagePercentage;
        }

        @versionClass(version1.class)
        @optional
        public void setCpuUsagePercentage(Integer cpuUsagePercentage) {
            this.cpuUsagePercentage = cpuUsagePercentage;
        }

        @versionClass(version1.class)
        @optional
        public Integer getMemoryUsagePercentage() {
            return memoryUsagePercentage;
        }

        @versionClass(version1.class)
        @optional
        public void setMemoryUsagePercentage(Integer memoryUsagePercentage) {
            this.memoryUsagePercentage = memoryUsagePercentage;
        }

        // Starting capacity 200, with the same header, dynamic-property and comma rules as the
        // other records. memoryUsagePercentage is printed last, without a trailing comma.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.health.ConnectionServerHealthResourcesData) {\n");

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

            buf.append("   ").append("cpuUsagePercentage = ").append(this.cpuUsagePercentage);
            buf.append(",\n");

            buf.append("   ").append("memoryUsagePercentage = ").append(this.memoryUsagePercentage);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Pairs a service name with its status text. Both are optional Strings, so either may be null;
     * ConnectionServerHealthInfo holds an array of these.
     */
    @versionClass(version1.class)
    @wsdlName("ConnectionServerServiceStatus")
    @data
    @propertyOrder({
        "serviceName",
        "status"
    })
    public static class ConnectionServerServiceStatus extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String serviceName;
        public String status;

        public ConnectionServerServiceStatus() {
        }

        // Both parameters are String, so passing status before serviceName compiles and stores the
        // two values crosswise.
        public ConnectionServerServiceStatus(String serviceName, String status) {
            super();
            this.serviceName = serviceName;
            this.status = status;
        }

        @versionClass(version1.class)
        @optional
        public String getServiceName() {
            return serviceName;
        }

        @versionClass(version1.class)
        @optional
        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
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

        // Prints serviceName and then status, matching propertyOrder. A null field shows as the
        // word null.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.health.ConnectionServerServiceStatus) {\n");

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

            buf.append("   ").append("serviceName = ").append(this.serviceName);
            buf.append(",\n");

            buf.append("   ").append("status = ").append(this.status);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Session count for one protocol. numSessions is a required int that defaults to 0, while
     * sessionProtocol is optional and may be null.
     */
    @versionClass(version1.class)
    @wsdlName("ConnectionServerSessionProtocolData")
    @data
    @propertyOrder({
        "numSessions",
        "sessionProtocol"
    })
    public static class ConnectionServerSessionProtocolData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public int numSessions;
        public String sessionProtocol;

        public ConnectionServerSessionProtocolData() {
        }

        // The int comes first and the String second, so unlike the String-only records here, a
        // swapped call fails to compile.
        public ConnectionServerSessionProtocolData(int numSessions, String sessionProtocol) {
            super();
            this.numSessions = numSessions;
            this.sessionProtocol = sessionProtocol;
        }

        // Required property, so it has no @optional marker and no null state. An element built
        // with the empty constructor reports 0 sessions.
        @versionClass(version1.class)
        public int getNumSessions() {
            return numSessions;
        }

        @versionClass(version1.class)
        public void setNumSessions(int numSessions) {
            this.numSessions = numSessions;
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

        // Starting capacity 200. numSessions is printed as plain digits and sessionProtocol as its
        // text or null, in that order.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.health.ConnectionServerSessionProtocolData) {\n");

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

            buf.append("   ").append("numSessions = ").append(this.numSessions);
            buf.append(",\n");

            buf.append("   ").append("sessionProtocol = ").append(this.sessionProtocol);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * One replication status entry. message, serverName and status are all optional Strings, and
     * nothing here ties the status text to the message.
     */
    @versionClass(version1.class)
    @wsdlName("LdapReplicationStatusData")
    @data
    @propertyOrder({
        "message",
        "serverName",
        "status"
    })
    public static class LdapReplicationStatusData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String message;
        public String serverName;
        public String status;

        public LdapReplicationStatusData() {
        }

        // All three parameters are String, in the order message, serverName, status. A reordered
        // call compiles and mislabels the values.
        public LdapReplicationStatusData(String message, String serverName, String status) {
            super();
            this.message = message;
            this.serverName = serverName;
            this.status = status;
        }

        @versionClass(version1.class)
        @optional
        public String getMessage() {
            return message;
        }

        @versionClass(version1.class)
        @optional
        public void setMessage(String message) {
            this.message = message;
        }

        @versionClass(version1.class)
        @optional
        public String getServerName() {
            return serverName;
        }

        @versionClass(version1.class)
        @optional
        public void setServerName(String serverName) {
            this.serverName = serverName;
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

        // Starting capacity 240, with the same layout as the other records. status is printed last
        // and closes the block without a trailing comma.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.health.LdapReplicationStatusData) {\n");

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

            buf.append("   ").append("message = ").append(this.message);
            buf.append(",\n");

            buf.append("   ").append("serverName = ").append(this.serverName);
            buf.append(",\n");

            buf.append("   ").append("status = ").append(this.status);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }
}
