/*
 * Declares a managed-object interface with no operations of its own and two data holders for it:
 * CEIPInfo, with a boolean enabled flag and four optional strings, and CEIPLoginTypeSpec, with one
 * optional type string. Each holder exposes its fields directly and also through getters and
 * setters that only read or assign the field. Each renders itself in toString as a labeled block:
 * first the inherited dynamicType and dynamicProperty entries, then its own fields in the same
 * order as its @propertyOrder list.
 */
package com.vmware.vdi.vlsi.binding.vdi.infrastructure;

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
@fullyQualifiedVmodlName("vdi.infrastructure.CEIP")
@managed
@wsdlName("CEIP")
public interface CEIP extends ManagedObject {

    @versionClass(version1.class)
    @wsdlName("CEIPInfo")
    @data
    @propertyOrder({
        "enabled",
        "companySize",
        "geolocation",
        "vertical",
        "type"
    })
    public static class CEIPInfo extends DynamicDataImpl {

        // Java serialization compares this constant against the value recorded in a stream. The
        // suppression silences the field-hiding warning for this constant.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // A primitive, so it can never be absent and is false after the no-argument constructor.
        // Unlike the string accessors, its getter carries no @optional tag.
        public boolean enabled;
        // The strings start as null with the no-argument constructor. The full constructor stores
        // them unchanged, and no value is checked anywhere here.
        public String companySize;
        public String geolocation;
        public String vertical;
        public String type;

        // Leaves every field at its Java default, false or null, to be filled afterward through
        // the setters or the public fields.
        public CEIPInfo() {
        }

        // Arguments map to fields by position, in the @propertyOrder order. Swapping two string
        // arguments therefore still compiles and silently stores them in the wrong fields.
        public CEIPInfo(boolean enabled, String companySize, String geolocation, String vertical, String type) {
            super();
            this.enabled = enabled;
            this.companySize = companySize;
            this.geolocation = geolocation;
            this.vertical = vertical;
            this.type = type;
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
        public String getCompanySize() {
            return companySize;
        }

        @versionClass(version1.class)
        @optional
        public void setCompanySize(String companySize) {
            this.companySize = companySize;
        }

        @versionClass(version1.class)
        @optional
        public String getGeolocation() {
            return geolocation;
        }

        @versionClass(version1.class)
        @optional
        public void setGeolocation(String geolocation) {
            this.geolocation = geolocation;
        }

        @versionClass(version1.class)
        @optional
        public String getVertical() {
            return vertical;
        }

        @versionClass(version1.class)
        @optional
        public void setVertical(String vertical) {
            this.vertical = vertical;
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
            // 320 is only the starting capacity; the builder grows by itself if the field values
            // are longer.
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.infrastructure.CEIPInfo) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null dynamicProperty array prints as the word null instead of a bracketed list.
            // The getter is called again on each pass of the loop below.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // A comma follows every element but the last: with three properties, commas follow
                // indexes 0 and 1 only. Each element is turned into text with "" + element, so a
                // null element prints as null instead of throwing.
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

            // Plain fields are appended directly; StringBuilder writes a null string as the text
            // null.
            buf.append("   ").append("enabled = ").append(this.enabled);
            buf.append(",\n");

            buf.append("   ").append("companySize = ").append(this.companySize);
            buf.append(",\n");

            buf.append("   ").append("geolocation = ").append(this.geolocation);
            buf.append(",\n");

            buf.append("   ").append("vertical = ").append(this.vertical);
            buf.append(",\n");

            // The last field ends with a bare newline rather than a comma, so the closing brace
            // follows it cleanly.
            buf.append("   ").append("type = ").append(this.type);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("CEIPLoginTypeSpec")
    @data
    @propertyOrder({
        "type"
    })
    public static class CEIPLoginTypeSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String type;

        public CEIPLoginTypeSpec() {
        }

        // Single-field form. For example, new CEIPLoginTypeSpec("x") ends its toString with the
        // line type = x, followed by the closing brace.
        public CEIPLoginTypeSpec(String type) {
            super();
            this.type = type;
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
            // The starting capacity of 160 only sizes the builder for this shorter output; it
            // still grows as needed.
            StringBuilder buf = new StringBuilder(160);

            buf.append("(vdi.infrastructure.CEIPLoginTypeSpec) {\n");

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

            buf.append("   ").append("type = ").append(this.type);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }
}
