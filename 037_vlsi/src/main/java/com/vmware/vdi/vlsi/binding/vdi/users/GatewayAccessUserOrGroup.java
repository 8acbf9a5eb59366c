/*
 * Declares a managed-object interface with two nested data classes that carry gateway-access
 * details for a user or group. GatewayAccessUserOrGroupData holds six optional values: an SID, a
 * group flag, a domain, a name, a phone number and an email address. GatewayAccessUserOrGroupInfo
 * pairs a UserOrGroupId with one such data object. Annotations give each class and accessor its
 * VMODL and WSDL name, version class and property order. The classes only store values and render
 * them as text; fields are public and mutable, and nothing is validated.
 */
package com.vmware.vdi.vlsi.binding.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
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
@fullyQualifiedVmodlName("vdi.users.GatewayAccessUserOrGroup")
@managed
@wsdlName("GatewayAccessUserOrGroup")
public interface GatewayAccessUserOrGroup extends ManagedObject {

    /**
     * The propertyOrder list matches the field order, the constructor parameter order and the
     * toString output order, so a new property should be added in the same position in all four
     * places.
     */
    @versionClass(version1.class)
    @wsdlName("GatewayAccessUserOrGroupData")
    @data
    @propertyOrder({
        "sid",
        "group",
        "domain",
        "name",
        "phone",
        "email"
    })
    public static class GatewayAccessUserOrGroupData extends DynamicDataImpl {

        // The warning is suppressed because this constant hides the superclass's field of the same
        // name; changing its value makes previously serialized instances incompatible.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String sid;
        // The wrapper Boolean lets the flag be null, meaning unset, so a caller that unboxes the
        // result of isGroup or getGroup gets a NullPointerException when it was never set.
        public Boolean group;
        public String domain;
        public String name;
        public String phone;
        public String email;

        // Leaves every field null, which all the optional getters allow.
        public GatewayAccessUserOrGroupData() {
        }

        // Stores each argument reference as given, without null checks.
        public GatewayAccessUserOrGroupData(String sid, Boolean group, String domain, String name, String phone, String email) {
            super();
            this.sid = sid;
            this.group = group;
            this.domain = domain;
            this.name = name;
            this.phone = phone;
            this.email = email;
        }

        @versionClass(version1.class)
        @optional
        public String getSid() {
            return sid;
        }

        @versionClass(version1.class)
        @optional
        public void setSid(String sid) {
            this.sid = sid;
        }

        // isGroup and getGroup return the same field, so either accessor name reads the same
        // value.
        @versionClass(version1.class)
        @optional
        public Boolean isGroup() {
            return group;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getGroup() {
            return group;
        }

        @versionClass(version1.class)
        @optional
        public void setGroup(Boolean group) {
            this.group = group;
        }

        @versionClass(version1.class)
        @optional
        public String getDomain() {
            return domain;
        }

        @versionClass(version1.class)
        @optional
        public void setDomain(String domain) {
            this.domain = domain;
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
        public String getPhone() {
            return phone;
        }

        @versionClass(version1.class)
        @optional
        public void setPhone(String phone) {
            this.phone = phone;
        }

        @versionClass(version1.class)
        @optional
        public String getEmail() {
            return email;
        }

        @versionClass(version1.class)
        @optional
        public void setEmail(String email) {
            this.email = email;
        }

        @Override
        public String toString() {
            // A capacity of 360 is only an initial sizing hint, and the builder grows when the
            // text is longer.
            StringBuilder buf = new StringBuilder(360);

            buf.append("(vdi.users.GatewayAccessUserOrGroupData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null dynamicProperty array prints as the word null. An empty array prints the
            // opening "(vmodl.DynamicProperty) [" line followed directly by the indented closing
            // bracket.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // Each array element gets a six-space prefix, and every element except the last
                // gets a trailing comma. With two elements, for example, only the first line ends
                // in a comma.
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

            // Scalar fields are appended directly, so a null String or Boolean prints as null.
            buf.append("   ").append("sid = ").append(this.sid);
            buf.append(",\n");

            buf.append("   ").append("group = ").append(this.group);
            buf.append(",\n");

            buf.append("   ").append("domain = ").append(this.domain);
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("phone = ").append(this.phone);
            buf.append(",\n");

            // Email is the last property, so it ends with a bare newline instead of a comma before
            // the closing brace.
            buf.append("   ").append("email = ").append(this.email);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Wraps an identifier and its gateway-access data as one record, so a nested object can be
     * passed with its identity attached.
     */
    @versionClass(version1.class)
    @wsdlName("GatewayAccessUserOrGroupInfo")
    @data
    @propertyOrder({
        "userOrGroupId",
        "data"
    })
    public static class GatewayAccessUserOrGroupInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public UserOrGroupId userOrGroupId;
        // Holds a reference to the data object, not a copy, so changes made through either holder
        // are visible to both.
        public GatewayAccessUserOrGroupData data;

        public GatewayAccessUserOrGroupInfo() {
        }

        public GatewayAccessUserOrGroupInfo(UserOrGroupId userOrGroupId, GatewayAccessUserOrGroupData data) {
            super();
            this.userOrGroupId = userOrGroupId;
            this.data = data;
        }

        @versionClass(version1.class)
        @optional
        public UserOrGroupId getUserOrGroupId() {
            return userOrGroupId;
        }

        @versionClass(version1.class)
        @optional
        public void setUserOrGroupId(UserOrGroupId userOrGroupId) {
            this.userOrGroupId = userOrGroupId;
        }

        @versionClass(version1.class)
        @optional
        public GatewayAccessUserOrGroupData getData() {
            return data;
        }

        @versionClass(version1.class)
        @optional
        public void setData(GatewayAccessUserOrGroupData data) {
            this.data = data;
        }

        @Override
        public String toString() {
            // A smaller starting capacity of 200 than the data class, because only two direct
            // properties follow the dynamic fields.
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.users.GatewayAccessUserOrGroupInfo) {\n");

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

            buf.append("   ").append("userOrGroupId = ");
            // Nested objects are null-checked explicitly. When non-null, the object's own toString
            // output passes through StringUtil.indent before it is appended after the property
            // name.
            if (this.userOrGroupId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.userOrGroupId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("data = ");
            if (this.data == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.data, false));
            }
            // The data property is last, so no comma follows it.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }
}
