/*
 * Describes, as VMODL-annotated Java types, the data that reports a desktop's health.
 * DesktopHealthInfo holds one desktop's identity, access group and health strings, plus an array
 * of ApplicationStatusInfo entries that each pair an application id with a status string. Both
 * data classes are mutable holders: their public fields can also be read and written through
 * getters and setters, and their annotations give the wire names and the property order. Each
 * toString renders its object as an indented multi-line block, and DesktopHealthInfo prints every
 * nested ApplicationStatusInfo through that element's own toString. The DesktopHealth managed
 * interface declares no operations here and only encloses these types.
 */
package com.vmware.vdi.vlsi.binding.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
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
 * Managed-object type for desktop health; in this file it declares no methods and serves only as
 * the namespace for the two nested data classes.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.health.DesktopHealth")
@managed
@wsdlName("DesktopHealth")
public interface DesktopHealth extends ManagedObject {

    /**
     * Pairs one application id with a status string; both properties are marked optional, so
     * either field may be null.
     */
    @versionClass(version1.class)
    @wsdlName("ApplicationStatusInfo")
    @data
    @propertyOrder({
        "id",
        "status"
    })
    public static class ApplicationStatusInfo extends DynamicDataImpl {

        // Fixed serialization version; changing it stops previously serialized instances from
        // deserializing into this class.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public ApplicationId id;
        public String status;

        // Leaves both id and status null, to be filled later through the setters or the public
        // fields.
        public ApplicationStatusInfo() {
        }

        // Assigns the arguments directly, so the id object passed in is shared with the caller
        // rather than copied.
        public ApplicationStatusInfo(ApplicationId id, String status) {
            super();
            this.id = id;
            this.status = status;
        }

        @versionClass(version1.class)
        @optional
        public ApplicationId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(ApplicationId id) {
            this.id = id;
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

        @Override
        public String toString() {
            // 200 is only the starting capacity; the StringBuilder grows if the text runs longer.
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.health.ApplicationStatusInfo) {\n");

            // The inherited dynamicType and dynamicProperty values are printed first, ahead of
            // this class's own properties.
            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null dynamic-property array prints as the word null; an empty array prints the
            // header line followed directly by the indented closing bracket.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    // A comma follows every element except the last: with three entries, indices 0
                    // and 1 get a trailing comma and index 2 does not.
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            // Nested objects such as id are printed through their own toString and passed to
            // StringUtil.indent with false, whereas array elements use true.
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            // No null check is needed for a String, because StringBuilder.append writes a null
            // status as the text null.
            buf.append("   ").append("status = ").append(this.status);
            buf.append("\n");

            // The output ends with the closing brace and no trailing newline, so an enclosing
            // toString can append its own separator after it.
            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Health record for one desktop with eight optional properties, declared and ordered
     * alphabetically; any field may be null, including the applicationStatus array.
     */
    @versionClass(version1.class)
    @wsdlName("DesktopHealthInfo")
    @data
    @propertyOrder({
        "accessGroup",
        "applicationStatus",
        "enableAppRemoting",
        "health",
        "id",
        "name",
        "source",
        "type"
    })
    public static class DesktopHealthInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public AccessGroupId accessGroup;
        // Stored by reference, so later changes the caller makes to the same array show through
        // this object and its toString.
        public ApplicationStatusInfo[] applicationStatus;
        // A boxed Boolean, so an unset value (null) stays distinct from false.
        public Boolean enableAppRemoting;
        public String health;
        public DesktopId id;
        public String name;
        public String source;
        public String type;

        public DesktopHealthInfo() {
        }

        // The arguments follow the propertyOrder sequence. name, source and type are adjacent
        // String parameters, so swapping two of them still compiles and silently stores the values
        // in the wrong fields.
        public DesktopHealthInfo(AccessGroupId accessGroup, ApplicationStatusInfo[] applicationStatus, Boolean enableAppRemoting, String health, DesktopId id, String name, String source, String type) {
            super();
            this.accessGroup = accessGroup;
            this.applicationStatus = applicationStatus;
            this.enableAppRemoting = enableAppRemoting;
            this.health = health;
            this.id = id;
            this.name = name;
            this.source = source;
            this.type = type;
        }

        @versionClass(version1.class)
        @optional
        public AccessGroupId getAccessGroup() {
            return accessGroup;
        }

        @versionClass(version1.class)
        @optional
        public void setAccessGroup(AccessGroupId accessGroup) {
            this.accessGroup = accessGroup;
        }

        @versionClass(version1.class)
        @list
        @optional
        public ApplicationStatusInfo[] getApplicationStatus() {
            return applicationStatus;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setApplicationStatus(ApplicationStatusInfo[] applicationStatus) {
            this.applicationStatus = applicationStatus;
        }

        // isEnableAppRemoting and getEnableAppRemoting return the same field; both can return
        // null, and unboxing that result into a boolean throws NullPointerException.
        @versionClass(version1.class)
        @optional
        public Boolean isEnableAppRemoting() {
            return enableAppRemoting;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnableAppRemoting() {
            return enableAppRemoting;
        }

        @versionClass(version1.class)
        @optional
        public void setEnableAppRemoting(Boolean enableAppRemoting) {
            this.enableAppRemoting = enableAppRemoting;
        }

        @versionClass(version1.class)
        @optional
        public String getHealth() {
            return health;
        }

        @versionClass(version1.class)
        @optional
        public void setHealth(String health) {
            this.health = health;
        }

        @versionClass(version1.class)
        @optional
        public DesktopId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(DesktopId id) {
            this.id = id;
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
        public String getSource() {
            return source;
        }

        @versionClass(version1.class)
        @optional
        public void setSource(String source) {
            this.source = source;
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
            // 440 is only an initial capacity and does not limit the length of the output.
            StringBuilder buf = new StringBuilder(440);

            buf.append("(vdi.health.DesktopHealthInfo) {\n");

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

            buf.append("   ").append("accessGroup = ");
            if (this.accessGroup == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.accessGroup, false));
            }
            buf.append(",\n");

            buf.append("   ").append("applicationStatus = ");
            // A null array prints as null; otherwise each ApplicationStatusInfo element is
            // rendered by its own toString, and a null element prints as null because "" + null
            // yields "null".
            if (this.applicationStatus == null)
                buf.append("null");
            else {
                // For two statuses, the output is this header, then two indented element blocks
                // with a comma after the first only, then the closing bracket indented by three
                // spaces.
                buf.append("(ApplicationStatusInfo) [\n");
                for (int i = 0; i < this.applicationStatus.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.applicationStatus[i], true));
                    if (i < this.applicationStatus.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // A Boolean is appended as true, false or null, with no special handling for the unset
            // case.
            buf.append("   ").append("enableAppRemoting = ").append(this.enableAppRemoting);
            buf.append(",\n");

            buf.append("   ").append("health = ").append(this.health);
            buf.append(",\n");

            // The id gets the same null check and indent(false) treatment as accessGroup; only the
            // referenced entity-id objects are handled this way, while Strings are appended
            // directly.
            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("source = ").append(this.source);
            buf.append(",\n");

            // type is the last property, so it is followed by a newline rather than a comma.
            buf.append("   ").append("type = ").append(this.type);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }
}
