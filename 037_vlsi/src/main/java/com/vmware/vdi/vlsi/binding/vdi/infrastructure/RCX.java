/*
 * Declares a remotely managed object that has no operations, only two nested data types.
 * RCXClientSpec describes a client by name, address and certificate thumbprints. RCXServerInfo
 * describes a server by id, host, port, thumbprints, status and version. Both types extend
 * DynamicDataImpl, expose public fields alongside their getters and setters, and build an indented
 * multi-line text form in toString. The annotations give each type and accessor the version1
 * version and a WSDL name.
 */
package com.vmware.vdi.vlsi.binding.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.RCXServerId;
import com.vmware.vdi.vlsi.binding.vdi.utils.Certificate;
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

@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.infrastructure.RCX")
@managed
@wsdlName("RCX")
public interface RCX extends ManagedObject {

    @versionClass(version1.class)
    @wsdlName("RCXClientSpec")
    @data
    @propertyOrder({
        "name",
        "thumbprints",
        "address"
    })
    public static class RCXClientSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String name;
        // The constructor and the setter store the caller's array itself rather than a copy. Later
        // changes to that array therefore show through this object.
        public Certificate.CertificateThumbprint[] thumbprints;
        public String address;

        // Leaves every field null, so the object can be filled in through its setters.
        public RCXClientSpec() {
        }

        // Assigns the arguments directly with no checks; the thumbprint array is kept by
        // reference.
        public RCXClientSpec(String name, Certificate.CertificateThumbprint[] thumbprints, String address) {
            super();
            this.name = name;
            this.thumbprints = thumbprints;
            this.address = address;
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
        @list
        @optional
        public Certificate.CertificateThumbprint[] getThumbprints() {
            return thumbprints;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setThumbprints(Certificate.CertificateThumbprint[] thumbprints) {
            this.thumbprints = thumbprints;
        }

        @versionClass(version1.class)
        @optional
        public String getAddress() {
            return address;
        }

        @versionClass(version1.class)
        @optional
        public void setAddress(String address) {
            this.address = address;
        }

        @Override
        public String toString() {
            // The capacity of 240 is only an initial size; the builder grows as needed.
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.infrastructure.RCXClientSpec) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            // A null dynamic-property array prints "null". Otherwise each element is indented on
            // its own line and followed by a comma, except for the last.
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

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("thumbprints = ");
            // A null array and an empty array print differently. Null prints "null". An empty
            // array skips the loop and prints the "(Certificate.CertificateThumbprint) [" header,
            // a newline, and then "   ]".
            if (this.thumbprints == null)
                buf.append("null");
            else {
                buf.append("(Certificate.CertificateThumbprint) [\n");
                for (int i = 0; i < this.thumbprints.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.thumbprints[i], true));
                    // The comma goes after every element except the last, so three thumbprints
                    // produce two commas.
                    if (i < this.thumbprints.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("address = ").append(this.address);
            // The last field ends with a newline and no comma before the closing brace.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * The fields are printed in the order listed here, which is not alphabetical: id, host,
     * thumbprints, port, status, version.
     */
    @versionClass(version1.class)
    @wsdlName("RCXServerInfo")
    @data
    @propertyOrder({
        "id",
        "host",
        "thumbprints",
        "port",
        "status",
        "version"
    })
    public static class RCXServerInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // The id is printed as one nested value through StringUtil.indent with false, whereas
        // array elements in this file pass true.
        public RCXServerId id;
        public String host;
        public Certificate.CertificateThumbprint[] thumbprints;
        // The port is a primitive int, so it is never null and reads 0 until it is set. It is the
        // only property in this type whose accessors lack @optional.
        public int port;
        // The status and version are kept as plain strings, and no code here checks their
        // contents.
        public String status;
        public String version;

        // Leaves the reference fields null and the port at 0.
        public RCXServerInfo() {
        }

        // Stores the arguments as given; the thumbprint array and the id object are kept by
        // reference.
        public RCXServerInfo(RCXServerId id, String host, Certificate.CertificateThumbprint[] thumbprints, int port, String status, String version) {
            super();
            this.id = id;
            this.host = host;
            this.thumbprints = thumbprints;
            this.port = port;
            this.status = status;
            this.version = version;
        }

        @versionClass(version1.class)
        @optional
        public RCXServerId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(RCXServerId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public String getHost() {
            return host;
        }

        @versionClass(version1.class)
        @optional
        public void setHost(String host) {
            this.host = host;
        }

        @versionClass(version1.class)
        @list
        @optional
        public Certificate.CertificateThumbprint[] getThumbprints() {
            return thumbprints;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setThumbprints(Certificate.CertificateThumbprint[] thumbprints) {
            this.thumbprints = thumbprints;
        }

        @versionClass(version1.class)
        public int getPort() {
            return port;
        }

        @versionClass(version1.class)
        public void setPort(int port) {
            this.port = port;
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
            // The capacity of 360 is a starting size for the six fields plus the dynamic entries;
            // the builder grows if the text is longer.
            StringBuilder buf = new StringBuilder(360);

            buf.append("(vdi.infrastructure.RCXServerInfo) {\n");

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
            // A null id prints "null" instead of being passed to StringUtil.indent.
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("host = ").append(this.host);
            buf.append(",\n");

            buf.append("   ").append("thumbprints = ");
            // This follows the same rules as in RCXClientSpec: null prints "null", and an empty
            // array prints the header with an empty bracket.
            if (this.thumbprints == null)
                buf.append("null");
            else {
                buf.append("(Certificate.CertificateThumbprint) [\n");
                for (int i = 0; i < this.thumbprints.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.thumbprints[i], true));
                    if (i < this.thumbprints.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // The port always prints as a number, so an unset port shows as 0 and never as null.
            buf.append("   ").append("port = ").append(this.port);
            buf.append(",\n");

            buf.append("   ").append("status = ").append(this.status);
            buf.append(",\n");

            buf.append("   ").append("version = ").append(this.version);
            // The version line closes the list with a newline and no comma.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }
}
