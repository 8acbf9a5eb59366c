/*
 * Declares a managed object interface with a single remote call, listSelectablePrivileges, which
 * returns void and delivers an array of PrivilegeInfo through its Future. PrivilegeInfo is a
 * mutable bean holding one name string, plus a toString that prints that name after the dynamic
 * fields.
 */
package com.vmware.vdi.vlsi.binding.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.version.version13;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Every member here, including the data class and its accessors, is tagged version13.
 */
@fullyQualifiedVmodlName("vdi.users.Privilege")
@managed
@versionClass(version13.class)
@wsdlName("Privilege")
public interface Privilege extends ManagedObject {
    // Gets a list of all selectable privileges
    @versionClass(version13.class)
    @wsdlName("Privilege_ListSelectablePrivileges")
    @list
    void listSelectablePrivileges(
            @list Future<PrivilegeInfo[]> infoFuture);

    // Privilege Info
    @versionClass(version13.class)
    @wsdlName("PrivilegeInfo")
    @data
    @propertyOrder({"name"})
    class PrivilegeInfo extends DynamicDataImpl {
        // Fixed Java serialization id; changing it makes previously serialized instances fail to
        // deserialize.
        private static final long serialVersionUID = 1L;

        // No-arg constructor leaves name null until it is set.
        public PrivilegeInfo() {
            super();
        }

        public String name;

        // Stores the name exactly as given, with no check for null or empty text.
        public PrivilegeInfo(
                String name) {
            super();
            this.name = name;
        }

        @versionClass(version13.class)
        public String getName() {
            return this.name;
        }


        @versionClass(version13.class)
        public void setName(String v) {
            this.name = v;
        }

        // Prints a header, dynamicType, the dynamicProperty list and then name, each on its own
        // indented line, closed by a brace.
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(120);
            sb.append("(vdi.users.PrivilegeInfo) {\n");
            sb.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
            sb.append("   ").append("dynamicProperty = ");
            // A null array prints null, and an empty array prints only the bracket lines. Elements
            // are separated by commas with none after the last.
            if (null == getDynamicProperty()) {
                sb.append("null");
            } else {
                sb.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < getDynamicProperty().length; i++) {
                    sb.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
                    if (i < getDynamicProperty().length - 1) {
                        sb.append(",");
                    }
                    sb.append("\n");
                }
                sb.append("   ").append("]");
            }
            sb.append(",\n");
            // name is appended directly, so a null name appears as the text null.
            sb.append("   ").append("name = ").append(getName());
            sb.append("\n}");
            return sb.toString();
        }

    }


}
