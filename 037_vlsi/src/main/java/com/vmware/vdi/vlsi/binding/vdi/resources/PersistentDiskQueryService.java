/*
 * Declares a managed-object interface that, as shown, has no operations of its own and serves only
 * as the home of two data holders. PersistentDiskMachineAttachmentDetails describes one machine
 * with a boxed compatibility flag, a list of reason strings and naming fields. QuerySpec carries a
 * PersistentDiskId together with a page size and sort settings. Both extend DynamicDataImpl and
 * expose each property twice, as a public field and through getter and setter methods. Both also
 * build a multi-line toString whose property order matches their @propertyOrder lists.
 */
package com.vmware.vdi.vlsi.binding.vdi.resources;

import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PersistentDiskId;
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
@fullyQualifiedVmodlName("vdi.resources.PersistentDiskQueryService")
@managed
@wsdlName("PersistentDiskQueryService")
public interface PersistentDiskQueryService extends ManagedObject {

    @versionClass(version1.class)
    @wsdlName("PersistentDiskMachineAttachmentDetails")
    @data
    @propertyOrder({
        "compatible",
        "desktopName",
        "incompatibleReasons",
        "machineBasicState",
        "machineId",
        "machineName",
        "userName"
    })
    public static class PersistentDiskMachineAttachmentDetails extends DynamicDataImpl {

        // Java serialization uses this fixed value to check that a stored instance matches the
        // class. Changing it makes instances written with the old value unreadable. The hiding
        // suppression covers this field hiding an inherited field of the same name.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Boxed Boolean, so there are three states: true, false, and null for not set. Both
        // isCompatible and getCompatible read this one field.
        public Boolean compatible;
        public String desktopName;
        // Null and an empty array are separate states, and toString shows the difference. Null
        // prints the bare word null. An empty array prints a '(string) [' header followed directly
        // by the closing ']'.
        public String[] incompatibleReasons;
        public String machineBasicState;
        public MachineId machineId;
        public String machineName;
        public String userName;

        public PersistentDiskMachineAttachmentDetails() {
        }

        // Stores each argument by reference. The incompatibleReasons array is not copied, so later
        // writes into the caller's array show up through this object. Six of the seven parameters
        // are Strings or String arrays, and a swap between two String arguments still compiles.
        public PersistentDiskMachineAttachmentDetails(Boolean compatible, String desktopName, String[] incompatibleReasons, String machineBasicState, MachineId machineId, String machineName, String userName) {
            super();
            this.compatible = compatible;
            this.desktopName = desktopName;
            this.incompatibleReasons = incompatibleReasons;
            this.machineBasicState = machineBasicState;
            this.machineId = machineId;
            this.machineName = machineName;
            this.userName = userName;
        }

        // isCompatible and getCompatible are interchangeable readers of the same field. Either one
        // returns null when compatible was never set. Unboxing that null into a primitive boolean
        // throws NullPointerException.
        @versionClass(version1.class)
        @optional
        public Boolean isCompatible() {
            return compatible;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getCompatible() {
            return compatible;
        }

        @versionClass(version1.class)
        @optional
        public void setCompatible(Boolean compatible) {
            this.compatible = compatible;
        }

        @versionClass(version1.class)
        @optional
        public String getDesktopName() {
            return desktopName;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktopName(String desktopName) {
            this.desktopName = desktopName;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getIncompatibleReasons() {
            return incompatibleReasons;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setIncompatibleReasons(String[] incompatibleReasons) {
            this.incompatibleReasons = incompatibleReasons;
        }

        @versionClass(version1.class)
        @optional
        public String getMachineBasicState() {
            return machineBasicState;
        }

        @versionClass(version1.class)
        @optional
        public void setMachineBasicState(String machineBasicState) {
            this.machineBasicState = machineBasicState;
        }

        @versionClass(version1.class)
        @optional
        public MachineId getMachineId() {
            return machineId;
        }

        @versionClass(version1.class)
        @optional
        public void setMachineId(MachineId machineId) {
            this.machineId = machineId;
        }

        @versionClass(version1.class)
        @optional
        public String getMachineName() {
            return machineName;
        }

        @versionClass(version1.class)
        @optional
        public void setMachineName(String machineName) {
            this.machineName = machineName;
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

        @Override
        public String toString() {
            // The builder emits a brace-delimited block with one 'name = value' line per property.
            // dynamicType and dynamicProperty come first, then the seven fields in @propertyOrder
            // order, and every line except the last ends with a comma. 400 is only the starting
            // capacity; the builder grows when the text is longer.
            StringBuilder buf = new StringBuilder(400);

            buf.append("(vdi.resources.PersistentDiskMachineAttachmentDetails) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // Each element gets a comma except the last. With two dynamic properties, i = 0
                // passes 0 < 1 and gets a comma, while i = 1 fails 1 < 1 and gets none.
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

            buf.append("   ").append("compatible = ").append(this.compatible);
            buf.append(",\n");

            buf.append("   ").append("desktopName = ").append(this.desktopName);
            buf.append(",\n");

            buf.append("   ").append("incompatibleReasons = ");
            // Same element loop as dynamicProperty, but under a '(string)' header. An empty array
            // skips the loop body entirely, so only the header line and the closing bracket
            // appear.
            if (this.incompatibleReasons == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.incompatibleReasons.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.incompatibleReasons[i], true));
                    if (i < this.incompatibleReasons.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("machineBasicState = ").append(this.machineBasicState);
            buf.append(",\n");

            buf.append("   ").append("machineId = ");
            // Nested data objects are rendered through their own toString and passed to
            // StringUtil.indent with false. Array elements above use true instead. A null
            // machineId is written as null without calling indent.
            if (this.machineId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.machineId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("machineName = ").append(this.machineName);
            buf.append(",\n");

            buf.append("   ").append("userName = ").append(this.userName);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Four nullable request properties: a PersistentDiskId, a boxed Integer page size, a sort key
     * string and a boxed Boolean direction. Unset values stay null; nothing here substitutes a
     * default such as 0, an empty key or false.
     */
    @versionClass(version1.class)
    @wsdlName("QuerySpec")
    @data
    @propertyOrder({
        "id",
        "maxPageSize",
        "sortBy",
        "sortDescending"
    })
    public static class QuerySpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public PersistentDiskId id;
        // Integer rather than int, so an absent size (null) stays distinct from 0. No range check
        // is made on negative or zero values.
        public Integer maxPageSize;
        public String sortBy;
        public Boolean sortDescending;

        public QuerySpec() {
        }

        public QuerySpec(PersistentDiskId id, Integer maxPageSize, String sortBy, Boolean sortDescending) {
            super();
            this.id = id;
            this.maxPageSize = maxPageSize;
            this.sortBy = sortBy;
            this.sortDescending = sortDescending;
        }

        @versionClass(version1.class)
        @optional
        public PersistentDiskId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(PersistentDiskId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public Integer getMaxPageSize() {
            return maxPageSize;
        }

        @versionClass(version1.class)
        @optional
        public void setMaxPageSize(Integer maxPageSize) {
            this.maxPageSize = maxPageSize;
        }

        @versionClass(version1.class)
        @optional
        public String getSortBy() {
            return sortBy;
        }

        @versionClass(version1.class)
        @optional
        public void setSortBy(String sortBy) {
            this.sortBy = sortBy;
        }

        // isSortDescending and getSortDescending return the same boxed field. Null means no
        // direction was given, and unboxing it to boolean throws NullPointerException.
        @versionClass(version1.class)
        @optional
        public Boolean isSortDescending() {
            return sortDescending;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getSortDescending() {
            return sortDescending;
        }

        @versionClass(version1.class)
        @optional
        public void setSortDescending(Boolean sortDescending) {
            this.sortDescending = sortDescending;
        }

        @Override
        public String toString() {
            // Same layout as the class above, with a 280-character starting capacity. id is the
            // only nested object, so it is the only field routed through StringUtil.indent.
            // maxPageSize, sortBy and sortDescending go straight to StringBuilder.append, which
            // prints a null reference as the text null.
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.resources.QuerySpec) {\n");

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
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("maxPageSize = ").append(this.maxPageSize);
            buf.append(",\n");

            buf.append("   ").append("sortBy = ").append(this.sortBy);
            buf.append(",\n");

            buf.append("   ").append("sortDescending = ").append(this.sortDescending);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }
}
