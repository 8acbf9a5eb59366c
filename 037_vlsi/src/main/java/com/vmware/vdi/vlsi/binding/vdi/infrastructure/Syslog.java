/*
 * Declares value types for syslog output settings, attached to a managed-object interface that
 * declares no operations of its own. FileData carries an enabled flag, an optional error-only flag
 * and optional share path, user name, password and domain. UDPData carries an enabled flag and a
 * list of network address strings. SyslogInfo bundles one of each, and either may be null. Every
 * class exposes public fields, a no-argument and a full constructor, and accessors that read or
 * assign a field with no checks or copying. Each toString prints a bracketed multi-line block, and
 * SyslogInfo embeds the blocks of its two parts.
 */
package com.vmware.vdi.vlsi.binding.vdi.infrastructure;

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
 * The interface body holds only the three nested data classes. Its annotations give the versioned,
 * fully qualified and WSDL names under which the type is exposed.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.infrastructure.Syslog")
@managed
@wsdlName("Syslog")
public interface Syslog extends ManagedObject {

    @versionClass(version1.class)
    @wsdlName("FileData")
    @data
    @propertyOrder({
        "enabled",
        "enabledOnError",
        "uncPath",
        "uncUserName",
        "uncPassword",
        "uncDomain"
    })
    public static class FileData extends DynamicDataImpl {

        // Pinning the serialization id at 1L keeps serialized instances readable as long as the
        // field layout stays unchanged.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Because this is a primitive it cannot be null, and it is false after the no-argument
        // constructor. It is the only FileData property whose accessors lack @optional.
        public boolean enabled;
        // This is a boxed Boolean, so null (not set) stays distinct from false. Both
        // isEnabledOnError and getEnabledOnError read this one field.
        public Boolean enabledOnError;
        public String uncPath;
        public String uncUserName;
        // Held as SecureString rather than String. The setter and constructor store the given
        // reference as is.
        public SecureString uncPassword;
        public String uncDomain;

        public FileData() {
        }

        // Each argument is assigned unchanged. Nulls are accepted for every reference parameter,
        // and no argument is validated.
        public FileData(boolean enabled, Boolean enabledOnError, String uncPath, String uncUserName, SecureString uncPassword, String uncDomain) {
            super();
            this.enabled = enabled;
            this.enabledOnError = enabledOnError;
            this.uncPath = uncPath;
            this.uncUserName = uncUserName;
            this.uncPassword = uncPassword;
            this.uncDomain = uncDomain;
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
        public Boolean isEnabledOnError() {
            return enabledOnError;
        }

        // This returns the same field as isEnabledOnError, so a value set through
        // setEnabledOnError is seen by both getters.
        @versionClass(version1.class)
        @optional
        public Boolean getEnabledOnError() {
            return enabledOnError;
        }

        @versionClass(version1.class)
        @optional
        public void setEnabledOnError(Boolean enabledOnError) {
            this.enabledOnError = enabledOnError;
        }

        @versionClass(version1.class)
        @optional
        public String getUncPath() {
            return uncPath;
        }

        @versionClass(version1.class)
        @optional
        public void setUncPath(String uncPath) {
            this.uncPath = uncPath;
        }

        @versionClass(version1.class)
        @optional
        public String getUncUserName() {
            return uncUserName;
        }

        @versionClass(version1.class)
        @optional
        public void setUncUserName(String uncUserName) {
            this.uncUserName = uncUserName;
        }

        @versionClass(version1.class)
        @optional
        public SecureString getUncPassword() {
            return uncPassword;
        }

        @versionClass(version1.class)
        @optional
        public void setUncPassword(SecureString uncPassword) {
            this.uncPassword = uncPassword;
        }

        @versionClass(version1.class)
        @optional
        public String getUncDomain() {
            return uncDomain;
        }

        @versionClass(version1.class)
        @optional
        public void setUncDomain(String uncDomain) {
            this.uncDomain = uncDomain;
        }

        @Override
        public String toString() {
            // The 360 passed to the builder is only an initial capacity; it grows for longer
            // output. The layout is a type header, then dynamicType, then dynamicProperty, then
            // each field in propertyOrder, each line ending with ",\n" except the last.
            StringBuilder buf = new StringBuilder(360);

            buf.append("(vdi.infrastructure.FileData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null dynamic-property array prints the word null. Otherwise the array prints as a
            // bracketed list with one element per line, and an empty array gives just the opening
            // and closing bracket lines.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    // A comma is added only before the last element. For example, with length 3
                    // the test i < 2 is true for i = 0 and 1, so commas follow those two and not
                    // the third.
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("enabled = ").append(this.enabled);
            buf.append(",\n");

            buf.append("   ").append("enabledOnError = ").append(this.enabledOnError);
            buf.append(",\n");

            buf.append("   ").append("uncPath = ").append(this.uncPath);
            buf.append(",\n");

            buf.append("   ").append("uncUserName = ").append(this.uncUserName);
            buf.append(",\n");

            buf.append("   ").append("uncPassword = ");
            // The null case is handled first so that null prints as the literal word. A non-null
            // value is turned into text by string concatenation and passed to StringUtil.indent
            // with false, the same form used for single nested values.
            if (this.uncPassword == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.uncPassword, false));
            }
            buf.append(",\n");

            buf.append("   ").append("uncDomain = ").append(this.uncDomain);
            // The last field ends with a bare newline, so no trailing comma appears before the
            // closing brace.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("SyslogInfo")
    @data
    @propertyOrder({
        "fileData",
        "udpData"
    })
    public static class SyslogInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public FileData fileData;
        public UDPData udpData;

        public SyslogInfo() {
        }

        public SyslogInfo(FileData fileData, UDPData udpData) {
            super();
            this.fileData = fileData;
            this.udpData = udpData;
        }

        @versionClass(version1.class)
        @optional
        public FileData getFileData() {
            return fileData;
        }

        @versionClass(version1.class)
        @optional
        public void setFileData(FileData fileData) {
            this.fileData = fileData;
        }

        @versionClass(version1.class)
        @optional
        public UDPData getUdpData() {
            return udpData;
        }

        @versionClass(version1.class)
        @optional
        public void setUdpData(UDPData udpData) {
            this.udpData = udpData;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.infrastructure.SyslogInfo) {\n");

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

            buf.append("   ").append("fileData = ");
            // The nested FileData is rendered by its own toString and then passed through
            // StringUtil.indent, so its whole block appears inside this one.
            if (this.fileData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.fileData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("udpData = ");
            if (this.udpData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.udpData, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("UDPData")
    @data
    @propertyOrder({
        "enabled",
        "networkAddresses"
    })
    public static class UDPData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public boolean enabled;
        // The array is kept by reference, so later changes to the caller's array show through this
        // object. toString prints null and an empty array differently.
        public String[] networkAddresses;

        public UDPData() {
        }

        public UDPData(boolean enabled, String[] networkAddresses) {
            super();
            this.enabled = enabled;
            this.networkAddresses = networkAddresses;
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
        @list
        @optional
        public String[] getNetworkAddresses() {
            return networkAddresses;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setNetworkAddresses(String[] networkAddresses) {
            this.networkAddresses = networkAddresses;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.infrastructure.UDPData) {\n");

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

            buf.append("   ").append("enabled = ").append(this.enabled);
            buf.append(",\n");

            buf.append("   ").append("networkAddresses = ");
            // Worked example: null prints "networkAddresses = null". An empty array prints
            // "(string) [", a newline and then "   ]". For {"a", "b"}, "a" gets a comma because 0
            // < 1, and "b" does not because 1 < 1 is false.
            if (this.networkAddresses == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.networkAddresses.length; i++) {
                    // Building the text with "" + element turns a null array element into the text
                    // null instead of throwing.
                    buf.append("      ").append(
                            StringUtil.indent("" + this.networkAddresses[i], true));
                    if (i < this.networkAddresses.length - 1)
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
}
