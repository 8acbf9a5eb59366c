/*
 * Models the health of security servers as a managed-object interface holding two mutable data
 * classes. SecurityServerHealthInfo is the record callers read. It holds identity
 * (SecurityServerId, name), build and version strings, several status strings,
 * CertificateHealthData, and a nested ConnectionData with two session counters. @optional
 * properties are reference types that may be null, while the unmarked ones (the two int counters
 * and defaultCertificate) are primitives that default to 0 or false. Constructors and setters
 * store values unchecked. Each toString prints the dynamic data, then the properties in
 * @propertyOrder order, and embeds ConnectionData's own rendering.
 */
package com.vmware.vdi.vlsi.binding.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.SecurityServerId;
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
 * The annotations give the interface its vmodl and WSDL names under version1. The interface
 * declares no methods of its own, only the nested data classes.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.health.SecurityServerHealth")
@managed
@wsdlName("SecurityServerHealth")
public interface SecurityServerHealth extends ManagedObject {

    @versionClass(version1.class)
    @wsdlName("ConnectionData")
    @data
    @propertyOrder({
        "numPSGSessions",
        "numTunneledSessions"
    })
    public static class ConnectionData extends DynamicDataImpl {

        // Fixed at 1 so the serialized form stays stable. It hides the field the superclass
        // declares.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // These are plain ints with no @optional mark, so they can never be null and are 0 after
        // the no-argument constructor. The setters accept any int, negatives included.
        public int numPSGSessions;
        public int numTunneledSessions;

        public ConnectionData() {
        }

        // Copies the two counts as given, with no range check.
        public ConnectionData(int numPSGSessions, int numTunneledSessions) {
            super();
            this.numPSGSessions = numPSGSessions;
            this.numTunneledSessions = numTunneledSessions;
        }

        // Unlike the other accessors in this document, the counter accessors carry no @optional,
        // matching their primitive type.
        @versionClass(version1.class)
        public int getNumPSGSessions() {
            return numPSGSessions;
        }

        @versionClass(version1.class)
        public void setNumPSGSessions(int numPSGSessions) {
            this.numPSGSessions = numPSGSessions;
        }

        @versionClass(version1.class)
        public int getNumTunneledSessions() {
            return numTunneledSessions;
        }

        @versionClass(version1.class)
        public void setNumTunneledSessions(int numTunneledSessions) {
            this.numTunneledSessions = numTunneledSessions;
        }

        @Override
        public String toString() {
            // 200 is only a starting capacity for the builder.
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.health.ConnectionData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            // The inherited dynamic properties are rendered as in the other classes: null prints
            // as null, and elements are comma-separated with no trailing comma.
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

            // The int counters are appended as decimal text. Because they are primitives, a
            // never-set counter prints 0, not null.
            buf.append("   ").append("numPSGSessions = ").append(this.numPSGSessions);
            buf.append(",\n");

            // The last property takes a bare newline, so no comma precedes the closing brace.
            buf.append("   ").append("numTunneledSessions = ").append(this.numTunneledSessions);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * The ten properties are listed alphabetically. The constructor parameters and the toString
     * lines follow this same order, so keep all three aligned when changing the fields.
     */
    @versionClass(version1.class)
    @wsdlName("SecurityServerHealthInfo")
    @data
    @propertyOrder({
        "build",
        "certificateHealth",
        "connectionData",
        "defaultCertificate",
        "id",
        "ipSecStatus",
        "name",
        "pcoipControllerStatus",
        "status",
        "version"
    })
    public static class SecurityServerHealthInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String build;
        // Every reference field here is @optional and may be null. toString checks the nested
        // objects for null explicitly and lets append print null Strings.
        public CertificateHealthData certificateHealth;
        public ConnectionData connectionData;
        // defaultCertificate is a primitive boolean and the only field of this class without
        // @optional. It reads false until set and can never be null.
        public boolean defaultCertificate;
        public SecurityServerId id;
        public String ipSecStatus;
        public String name;
        public String pcoipControllerStatus;
        public String status;
        public String version;

        public SecurityServerHealthInfo() {
        }

        // Assigns all ten arguments by reference, without copies or checks. Several String
        // parameters sit side by side, so the argument order matters and the compiler cannot catch
        // a swap.
        public SecurityServerHealthInfo(String build, CertificateHealthData certificateHealth, ConnectionData connectionData, boolean defaultCertificate, SecurityServerId id, String ipSecStatus, String name, String pcoipControllerStatus, String status, String version) {
            super();
            this.build = build;
            this.certificateHealth = certificateHealth;
            this.connectionData = connectionData;
            this.defaultCertificate = defaultCertificate;
            this.id = id;
            this.ipSecStatus = ipSecStatus;
            this.name = name;
            this.pcoipControllerStatus = pcoipControllerStatus;
            this.status = status;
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
        public ConnectionData getConnectionData() {
            return connectionData;
        }

        @versionClass(version1.class)
        @optional
        public void setConnectionData(ConnectionData connectionData) {
            this.connectionData = connectionData;
        }

        // The primitive boolean is read through an is-prefixed accessor only, with no get variant.
        @versionClass(version1.class)
        public boolean isDefaultCertificate() {
            return defaultCertificate;
        }

        @versionClass(version1.class)
        public void setDefaultCertificate(boolean defaultCertificate) {
            this.defaultCertificate = defaultCertificate;
        }

        @versionClass(version1.class)
        @optional
        public SecurityServerId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(SecurityServerId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public String getIpSecStatus() {
            return ipSecStatus;
        }

        @versionClass(version1.class)
        @optional
        public void setIpSecStatus(String ipSecStatus) {
            this.ipSecStatus = ipSecStatus;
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
        public String getPcoipControllerStatus() {
            return pcoipControllerStatus;
        }

        @versionClass(version1.class)
        @optional
        public void setPcoipControllerStatus(String pcoipControllerStatus) {
            this.pcoipControllerStatus = pcoipControllerStatus;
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
            // 520 is only the initial capacity. Larger nested blocks make the builder grow, and
            // the output is unaffected.
            StringBuilder buf = new StringBuilder(520);

            buf.append("(vdi.health.SecurityServerHealthInfo) {\n");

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

            // certificateHealth and connectionData are each printed as null when absent. Otherwise
            // their own toString output is embedded through StringUtil.indent.
            buf.append("   ").append("certificateHealth = ");
            if (this.certificateHealth == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.certificateHealth, false));
            }
            buf.append(",\n");

            buf.append("   ").append("connectionData = ");
            if (this.connectionData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.connectionData, false));
            }
            buf.append(",\n");

            // A primitive boolean appends as true or false and never as null.
            buf.append("   ").append("defaultCertificate = ").append(this.defaultCertificate);
            buf.append(",\n");

            // id is a nested object, so it gets the same null check and indented rendering as the
            // other child objects.
            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            // The status Strings are appended directly, each printing null when unset.
            buf.append("   ").append("ipSecStatus = ").append(this.ipSecStatus);
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("pcoipControllerStatus = ").append(this.pcoipControllerStatus);
            buf.append(",\n");

            buf.append("   ").append("status = ").append(this.status);
            buf.append(",\n");

            // version closes the property list, so a bare newline rather than a comma precedes the
            // brace.
            buf.append("   ").append("version = ").append(this.version);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }
}
