/*
 * Declares the vdi.health.ViewComposerHealth managed-object type and three nested data records
 * that carry its health report through the VMODL binding layer. ViewComposerHealthInfo is the
 * outer record. It holds a ViewComposerHealthData with version strings and virtual-center ids, an
 * array of ConnectionServerConnectionData entries, a port and a server name. Each record is a
 * mutable bean of nullable fields with paired accessors, and its annotations give the wire name,
 * version class and property order; no code validates or copies what is stored. Each toString
 * walks the fields in property order and nests the text of child records and array elements
 * through StringUtil.indent.
 */
package com.vmware.vdi.vlsi.binding.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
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
 * Declares no operations of its own and serves as the container for the nested data classes below.
 * Its annotations tie it to the vdi.health.ViewComposerHealth name and the version1 version class.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.health.ViewComposerHealth")
@managed
@wsdlName("ViewComposerHealth")
public interface ViewComposerHealth extends ManagedObject {

    /**
     * One connection server's connection record: certificate health, error message, id, timestamp,
     * names, status and thumbprint flag. It has errorMessage, which the class of the same simple
     * name in VirtualCenterHealth lacks. Neither class extends the other, so an array of one
     * cannot hold the other. The propertyOrder list is alphabetical here, and the constructor
     * parameters and toString lines follow the same order. A new property therefore belongs in the
     * same place in all three.
     */
    @versionClass(version1.class)
    @wsdlName("ConnectionServerConnectionData")
    @data
    @propertyOrder({
        "certificateHealth",
        "errorMessage",
        "id",
        "lastUpdatedTimestamp",
        "name",
        "refId",
        "status",
        "thumbprintAccepted"
    })
    public static class ConnectionServerConnectionData extends DynamicDataImpl {

        // If instances are written with Java serialization, this value must stay unchanged for
        // streams written earlier to read back.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Every field is a wrapper or reference type, so null means the property was not set. This
        // matches the @optional mark on every accessor of this class, and toString prints such
        // fields as null.
        public CertificateHealthData certificateHealth;
        public String errorMessage;
        public ConnectionServerId id;
        // Stored as given, with no unit or range check; a null Long stays null, and unboxing it
        // into a long throws NullPointerException.
        public Long lastUpdatedTimestamp;
        public String name;
        public String refId;
        public String status;
        public Boolean thumbprintAccepted;

        // Leaves every field null; callers then fill the record through the setters or the public
        // fields.
        public ConnectionServerConnectionData() {
        }

        // Assigns each argument straight to its field with no checks, in propertyOrder order. The
        // parameters are positional and several neighbours share the String type, so swapping
        // name, refId and status compiles and silently stores wrong values.
        public ConnectionServerConnectionData(CertificateHealthData certificateHealth, String errorMessage, ConnectionServerId id, Long lastUpdatedTimestamp, String name, String refId, String status, Boolean thumbprintAccepted) {
            super();
            this.certificateHealth = certificateHealth;
            this.errorMessage = errorMessage;
            this.id = id;
            this.lastUpdatedTimestamp = lastUpdatedTimestamp;
            this.name = name;
            this.refId = refId;
            this.status = status;
            this.thumbprintAccepted = thumbprintAccepted;
        }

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

        @versionClass(version1.class)
        @optional
        public String getErrorMessage() {
            return errorMessage;
        }

        @versionClass(version1.class)
        @optional
        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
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

        // isThumbprintAccepted and getThumbprintAccepted read the same field, so a setter call
        // changes what both return. Both return Boolean rather than boolean, so an unset flag
        // comes back as null, and using it directly in an if condition then throws
        // NullPointerException.
        @versionClass(version1.class)
        @optional
        public Boolean isThumbprintAccepted() {
            return thumbprintAccepted;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getThumbprintAccepted() {
            return thumbprintAccepted;
        }

        @versionClass(version1.class)
        @optional
        public void setThumbprintAccepted(Boolean thumbprintAccepted) {
            this.thumbprintAccepted = thumbprintAccepted;
        }

        @Override
        public String toString() {
            // 440 is only an initial capacity; StringBuilder grows past it, so longer output costs
            // a reallocation but is never cut off.
            StringBuilder buf = new StringBuilder(440);

            buf.append("(vdi.health.ConnectionServerConnectionData) {\n");

            // The inherited dynamic type is printed first in every record, ahead of the declared
            // properties.
            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null dynamic property array prints as null. Otherwise each element's text goes
            // through StringUtil.indent after six spaces, with a comma after every element but the
            // last. Two elements give the header line, then the indented first element with a
            // comma, then the second without one, then three spaces and the closing bracket. An
            // empty array prints the header followed directly by the closing bracket line.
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

            buf.append("   ").append("certificateHealth = ");
            // A null nested record prints as null without calling StringUtil.indent. Otherwise its
            // own toString text is passed to indent with false, the flag used throughout for
            // single nested records, while array elements use true.
            if (this.certificateHealth == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.certificateHealth, false));
            }
            buf.append(",\n");

            // StringBuilder.append writes a null reference as the text null, so plain String and
            // number fields need no null branch.
            buf.append("   ").append("errorMessage = ").append(this.errorMessage);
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

            buf.append("   ").append("status = ").append(this.status);
            buf.append(",\n");

            buf.append("   ").append("thumbprintAccepted = ").append(this.thumbprintAccepted);
            // The final property ends with a bare newline and no comma. Appending another property
            // after it means changing this line to a comma and newline.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Version strings plus an array of VirtualCenterId values, in alphabetical property order. All
     * version values are kept as Strings exactly as supplied; nothing here parses them or compares
     * them with each other.
     */
    @versionClass(version1.class)
    @wsdlName("ViewComposerHealthData")
    @data
    @propertyOrder({
        "apiVersion",
        "build",
        "minESXVersion",
        "minVCVersion",
        "version",
        "virtualCenters"
    })
    public static class ViewComposerHealthData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String apiVersion;
        public String build;
        public String minESXVersion;
        public String minVCVersion;
        public String version;
        // The array reference is stored as given, so later writes to the caller's array show
        // through this record. Null and an empty array are both possible, and toString prints them
        // differently.
        public VirtualCenterId[] virtualCenters;

        public ViewComposerHealthData() {
        }

        public ViewComposerHealthData(String apiVersion, String build, String minESXVersion, String minVCVersion, String version, VirtualCenterId[] virtualCenters) {
            super();
            this.apiVersion = apiVersion;
            this.build = build;
            this.minESXVersion = minESXVersion;
            this.minVCVersion = minVCVersion;
            this.version = version;
            this.virtualCenters = virtualCenters;
        }

        @versionClass(version1.class)
        @optional
        public String getApiVersion() {
            return apiVersion;
        }

        @versionClass(version1.class)
        @optional
        public void setApiVersion(String apiVersion) {
            this.apiVersion = apiVersion;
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

        @versionClass(version1.class)
        @optional
        public String getMinESXVersion() {
            return minESXVersion;
        }

        @versionClass(version1.class)
        @optional
        public void setMinESXVersion(String minESXVersion) {
            this.minESXVersion = minESXVersion;
        }

        @versionClass(version1.class)
        @optional
        public String getMinVCVersion() {
            return minVCVersion;
        }

        @versionClass(version1.class)
        @optional
        public void setMinVCVersion(String minVCVersion) {
            this.minVCVersion = minVCVersion;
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

        // @list marks every array-typed accessor in these classes, always together with @optional.
        @versionClass(version1.class)
        @list
        @optional
        public VirtualCenterId[] getVirtualCenters() {
            return virtualCenters;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setVirtualCenters(VirtualCenterId[] virtualCenters) {
            this.virtualCenters = virtualCenters;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(360);

            buf.append("(vdi.health.ViewComposerHealthData) {\n");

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

            buf.append("   ").append("apiVersion = ").append(this.apiVersion);
            buf.append(",\n");

            buf.append("   ").append("build = ").append(this.build);
            buf.append(",\n");

            buf.append("   ").append("minESXVersion = ").append(this.minESXVersion);
            buf.append(",\n");

            buf.append("   ").append("minVCVersion = ").append(this.minVCVersion);
            buf.append(",\n");

            buf.append("   ").append("version = ").append(this.version);
            buf.append(",\n");

            // Two ids print as the header line, the first indented id with a comma, the second
            // without, and the closing bracket line. An empty array prints only the header and the
            // closing bracket. A null element prints as null because of the string concatenation.
            buf.append("   ").append("virtualCenters = ");
            if (this.virtualCenters == null)
                buf.append("null");
            else {
                buf.append("(VirtualCenterId) [\n");
                for (int i = 0; i < this.virtualCenters.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.virtualCenters[i], true));
                    if (i < this.virtualCenters.length - 1)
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

    /**
     * Outer record for one health report. It joins the per-connection-server entries, the version
     * data, the port and the server name, and so links the other two nested classes here. Each
     * part can be null or empty independently of the others.
     */
    @versionClass(version1.class)
    @wsdlName("ViewComposerHealthInfo")
    @data
    @propertyOrder({
        "connectionServerData",
        "data",
        "port",
        "serverName"
    })
    public static class ViewComposerHealthInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Resolves to the ConnectionServerConnectionData nested in this interface, the variant
        // with errorMessage, not the one in VirtualCenterHealth.
        public ConnectionServerConnectionData[] connectionServerData;
        public ViewComposerHealthData data;
        // Kept as an Integer with no range check, so null, zero and values outside the TCP port
        // range are all accepted.
        public Integer port;
        public String serverName;

        public ViewComposerHealthInfo() {
        }

        public ViewComposerHealthInfo(ConnectionServerConnectionData[] connectionServerData, ViewComposerHealthData data, Integer port, String serverName) {
            super();
            this.connectionServerData = connectionServerData;
            this.data = data;
            this.port = port;
            this.serverName = serverName;
        }

        @versionClass(version1.class)
        @list
        @optional
        public ConnectionServerConnectionData[] getConnectionServerData() {
            return connectionServerData;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setConnectionServerData(ConnectionServerConnectionData[] connectionServerData) {
            this.connectionServerData = connectionServerData;
        }

        @versionClass(version1.class)
        @optional
        public ViewComposerHealthData getData() {
            return data;
        }

        @versionClass(version1.class)
        @optional
        public void setData(ViewComposerHealthData data) {
            this.data = data;
        }

        @versionClass(version1.class)
        @optional
        public Integer getPort() {
            return port;
        }

        @versionClass(version1.class)
        @optional
        public void setPort(Integer port) {
            this.port = port;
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

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.health.ViewComposerHealthInfo) {\n");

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

            buf.append("   ").append("connectionServerData = ");
            if (this.connectionServerData == null)
                buf.append("null");
            else {
                // Each entry's full multi-line toString is nested inside the brackets, so a report
                // with three connection servers prints three complete blocks separated by commas.
                buf.append("(ConnectionServerConnectionData) [\n");
                for (int i = 0; i < this.connectionServerData.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.connectionServerData[i], true));
                    if (i < this.connectionServerData.length - 1)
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
                // The nested ViewComposerHealthData, including its own virtualCenters list, is
                // printed as one indented block.
                buf.append(StringUtil.indent("" + this.data, false));
            }
            buf.append(",\n");

            buf.append("   ").append("port = ").append(this.port);
            buf.append(",\n");

            buf.append("   ").append("serverName = ").append(this.serverName);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }
}
