/*
 * Defines a managed-object interface and four nested data types built on DynamicDataImpl.
 * CertificateThumbprint and ServerDefinition declare no fields, so they carry only the inherited
 * dynamic type and dynamic properties. ServerSpec holds connection details: server name, port, SSL
 * flag, user name, password and server type. ViewComposerWithVCSpec pairs a VirtualCenterId with a
 * port. Each type's toString builds an indented, multi-line dump that begins with dynamicType and
 * dynamicProperty and then lists the type's own fields in the order given by its propertyOrder
 * annotation.
 */
package com.vmware.vdi.vlsi.binding.vdi.utils;

import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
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
 * The interface declares no methods of its own; it extends ManagedObject and names the
 * vdi.utils.Certificate type that the nested data classes belong to.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.utils.Certificate")
@managed
@wsdlName("Certificate")
public interface Certificate extends ManagedObject {

    /**
     * The propertyOrder list is empty and no fields are declared, so an instance carries only what
     * DynamicDataImpl holds.
     */
    @versionClass(version1.class)
    @wsdlName("CertificateThumbprint")
    @data
    @propertyOrder({})
    public static class CertificateThumbprint extends DynamicDataImpl {

        // This serialVersionUID hides the one inherited from the superclass, which is why the
        // "hiding" warning is suppressed.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;


        public CertificateThumbprint() {
        }

        @Override
        public String toString() {
            // The capacity of 120 is only a sizing hint; the builder grows if the dynamic
            // properties print longer.
            StringBuilder buf = new StringBuilder(120);

            buf.append("(vdi.utils.CertificateThumbprint) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null array prints as the literal null, while an empty array prints an empty
            // bracket pair: "(vmodl.DynamicProperty) [", a newline, then "   ]".
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    // The "" + concatenation turns a null element into the text null before it is
                    // indented, so a null entry cannot reach StringUtil.indent as a null
                    // reference.
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    // A comma follows every element but the last; with two elements, only the
                    // first gets ",".
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            // Only a newline follows here because dynamicProperty is the last entry; types with
            // their own fields append ",\n" at this point instead.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Same shape as CertificateThumbprint: no declared fields and an empty propertyOrder, with an
     * identical toString apart from the type label.
     */
    @versionClass(version1.class)
    @wsdlName("ServerDefinition")
    @data
    @propertyOrder({})
    public static class ServerDefinition extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;


        public ServerDefinition() {
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(120);

            buf.append("(vdi.utils.ServerDefinition) {\n");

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

    /**
     * The six propertyOrder names match the field declaration order and the order in which
     * toString prints them.
     */
    @versionClass(version1.class)
    @wsdlName("ServerSpec")
    @data
    @propertyOrder({
        "serverName",
        "port",
        "useSSL",
        "userName",
        "password",
        "serverType"
    })
    public static class ServerSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // All six fields are public and unchecked, so callers may bypass the setters; reference
        // fields default to null, port to 0 and useSSL to false.
        public String serverName;
        public int port;
        public boolean useSSL;
        public String userName;
        public SecureString password;
        public String serverType;

        public ServerSpec() {
        }

        // Assigns all six values as given with no validation; null references and any int port,
        // including negative ones, are accepted.
        public ServerSpec(String serverName, int port, boolean useSSL, String userName, SecureString password, String serverType) {
            super();
            this.serverName = serverName;
            this.port = port;
            this.useSSL = useSSL;
            this.userName = userName;
            this.password = password;
            this.serverType = serverType;
        }

        // Only the reference-typed properties carry @optional; the port and useSSL accessors do
        // not, and as primitives they always hold a value.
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
        public int getPort() {
            return port;
        }

        @versionClass(version1.class)
        public void setPort(int port) {
            this.port = port;
        }

        @versionClass(version1.class)
        public boolean isUseSSL() {
            return useSSL;
        }

        @versionClass(version1.class)
        public void setUseSSL(boolean useSSL) {
            this.useSSL = useSSL;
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
        @optional
        public SecureString getPassword() {
            return password;
        }

        @versionClass(version1.class)
        @optional
        public void setPassword(SecureString password) {
            this.password = password;
        }

        @versionClass(version1.class)
        @optional
        public String getServerType() {
            return serverType;
        }

        @versionClass(version1.class)
        @optional
        public void setServerType(String serverType) {
            this.serverType = serverType;
        }

        @Override
        public String toString() {
            // A larger initial capacity of 360 allows for six extra field lines on top of the
            // dynamic header.
            StringBuilder buf = new StringBuilder(360);

            buf.append("(vdi.utils.ServerSpec) {\n");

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
            // A comma is needed here because serverName and the other fields follow
            // dynamicProperty.
            buf.append(",\n");

            // StringBuilder.append(String) prints the text null for a null field, so the plain
            // string fields need no explicit null check.
            buf.append("   ").append("serverName = ").append(this.serverName);
            buf.append(",\n");

            buf.append("   ").append("port = ").append(this.port);
            buf.append(",\n");

            buf.append("   ").append("useSSL = ").append(this.useSSL);
            buf.append(",\n");

            buf.append("   ").append("userName = ").append(this.userName);
            buf.append(",\n");

            // The password gets an explicit null branch because its text is passed through
            // StringUtil.indent rather than appended directly.
            buf.append("   ").append("password = ");
            if (this.password == null)
                buf.append("null");
            else {
                // Passing false to indent differs from the dynamic-property elements, which use
                // true; the password's text comes from SecureString's own toString.
                buf.append(StringUtil.indent("" + this.password, false));
            }
            buf.append(",\n");

            // serverType is the last field, so only a newline follows it before the closing brace.
            buf.append("   ").append("serverType = ").append(this.serverType);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * propertyOrder lists vcId first and port second, which is also the order in which toString
     * prints them.
     */
    @versionClass(version1.class)
    @wsdlName("ViewComposerWithVCSpec")
    @data
    @propertyOrder({
        "vcId",
        "port"
    })
    public static class ViewComposerWithVCSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // vcId is an object reference that may be null and is marked optional on its accessors;
        // port is a primitive that defaults to 0.
        public VirtualCenterId vcId;
        public int port;

        public ViewComposerWithVCSpec() {
        }

        // Stores both arguments unchanged; a null vcId or any port value is accepted.
        public ViewComposerWithVCSpec(VirtualCenterId vcId, int port) {
            super();
            this.vcId = vcId;
            this.port = port;
        }

        @versionClass(version1.class)
        @optional
        public VirtualCenterId getVcId() {
            return vcId;
        }

        @versionClass(version1.class)
        @optional
        public void setVcId(VirtualCenterId vcId) {
            this.vcId = vcId;
        }

        @versionClass(version1.class)
        public int getPort() {
            return port;
        }

        @versionClass(version1.class)
        public void setPort(int port) {
            this.port = port;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.utils.ViewComposerWithVCSpec) {\n");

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

            buf.append("   ").append("vcId = ");
            // vcId follows the same pattern as ServerSpec's password: the literal null, or its
            // toString text passed through StringUtil.indent with false.
            if (this.vcId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.vcId, false));
            }
            buf.append(",\n");

            // port is printed last, so a plain newline replaces the ",\n" used between earlier
            // entries.
            buf.append("   ").append("port = ").append(this.port);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }
}
