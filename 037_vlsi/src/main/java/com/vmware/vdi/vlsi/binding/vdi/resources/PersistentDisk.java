/*
 * Declares a managed persistent-disk object and the plain data records used with its calls. Each
 * nested @data class is a mutable holder extending DynamicDataImpl, with public fields and getters
 * and setters that only read or assign them. Each record's toString prints dynamicType, then
 * dynamicProperty, then its own fields in the order given by its @propertyOrder list.
 * PersistentDiskInfo joins an id with a PersistentDiskGeneralData and a PersistentDiskStorageData,
 * so printing it nests their blocks inside its own. The interface's two operations, get and
 * update, hand their outcome to a Future argument. Each also has a default overload that supplies
 * a BlockingFuture, calls the asynchronous form and then reads the future, so a caller can choose
 * either style.
 */
package com.vmware.vdi.vlsi.binding.vdi.resources;

import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatastorePathId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PersistentDiskId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualDiskId;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.impl.BlockingFuture;
import com.vmware.vim.vmomi.core.util.StringUtil;

import java.util.Calendar;

@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.resources.PersistentDisk")
@managed
@wsdlName("PersistentDisk")
public interface PersistentDisk extends ManagedObject {

    @versionClass(version1.class)
    @wsdlName("AttachSpec")
    @data
    @propertyOrder({
        "machine"
    })
    public static class AttachSpec extends DynamicDataImpl {

        // Suppressing "hiding" silences the warning that this constant hides an inherited field of
        // the same name. Each record declares its own copy, and changing a class's value makes
        // instances serialized under the old value fail to deserialize.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Public as well as exposed through the accessors. The setter only assigns, so writing the
        // field directly has exactly the same effect.
        public MachineId machine;

        // Leaves machine null until it is set through setMachine or the field.
        public AttachSpec() {
        }

        // Stores the given reference as is, null included, with no check. super() runs
        // DynamicDataImpl's no-argument constructor before the assignment.
        public AttachSpec(MachineId machine) {
            super();
            this.machine = machine;
        }

        // @optional on both accessors marks the property as one that may be left unset, which
        // matches a field that starts null.
        @versionClass(version1.class)
        @optional
        public MachineId getMachine() {
            return machine;
        }

        @versionClass(version1.class)
        @optional
        public void setMachine(MachineId machine) {
            this.machine = machine;
        }

        @Override
        public String toString() {
            // 160 is only the starting capacity. StringBuilder grows past it, so longer output
            // still renders fully and just costs a reallocation.
            StringBuilder buf = new StringBuilder(160);

            // The header uses the dotted type path rather than the Java nesting, so it reads
            // "vdi.resources.AttachSpec" even though the Java class is PersistentDisk.AttachSpec.
            buf.append("(vdi.resources.AttachSpec) {\n");

            // getDynamicType is inherited from DynamicDataImpl. If it returns null,
            // StringBuilder.append prints the word null.
            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null array prints as null. An empty array takes the else branch and prints only
            // the opening and closing brackets, so the output shows whether the array is null or
            // empty.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // Each element goes on its own line after six spaces of indent. Here
                // StringUtil.indent is called with true, as for every array element in these
                // records, while single nested values pass false.
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    // Only elements before the last get a comma. With two properties the lines
                    // read "a," and then "b", with no trailing comma before the closing bracket.
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            // This comma is always written because every record here has at least one field of its
            // own after dynamicProperty.
            buf.append(",\n");

            buf.append("   ").append("machine = ");
            // An object-typed field is null-checked first. A null value prints as the literal
            // null, and any other value is turned into a string and passed through
            // StringUtil.indent.
            if (this.machine == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.machine, false));
            }
            // The last field ends with a bare newline instead of ",\n", so no trailing comma
            // precedes the closing brace. With nothing set, the body lines read "dynamicType =
            // ...," then "dynamicProperty = null," then "machine = null", followed by "}".
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Carries one flag for delete calls. Because deleteFromDisk is a Boolean wrapper it has three
     * states, true, false or null, and null is distinct from false.
     */
    @versionClass(version1.class)
    @wsdlName("DeleteSpec")
    @data
    @propertyOrder({
        "deleteFromDisk"
    })
    public static class DeleteSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Unboxing this field into a boolean while it is null throws NullPointerException, so
        // check for null before using it in a condition.
        public Boolean deleteFromDisk;

        public DeleteSpec() {
        }

        // Accepts null, which leaves the flag unset, exactly as the no-argument constructor does.
        public DeleteSpec(Boolean deleteFromDisk) {
            super();
            this.deleteFromDisk = deleteFromDisk;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isDeleteFromDisk() {
            return deleteFromDisk;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getDeleteFromDisk() {
            return deleteFromDisk;
        }

        @versionClass(version1.class)
        @optional
        public void setDeleteFromDisk(Boolean deleteFromDisk) {
            this.deleteFromDisk = deleteFromDisk;
        }

        @Override
        public String toString() {
            // The record has only one short field, so the same 160-character starting size as
            // AttachSpec is used.
            StringBuilder buf = new StringBuilder(160);

            buf.append("(vdi.resources.DeleteSpec) {\n");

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

            // A Boolean needs no null check or indent here. StringBuilder.append prints true,
            // false or null directly, for example "deleteFromDisk = false".
            buf.append("   ").append("deleteFromDisk = ").append(this.deleteFromDisk);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Holds one optional datastore path for a detach call. It prints the same way as AttachSpec,
     * with archiveDatastorePath in place of machine.
     */
    @versionClass(version1.class)
    @wsdlName("DetachSpec")
    @data
    @propertyOrder({
        "archiveDatastorePath"
    })
    public static class DetachSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // A null value means no path was given. Nothing in this class requires the field to be
        // set.
        public DatastorePathId archiveDatastorePath;

        public DetachSpec() {
        }

        // Stores the path reference without copying it, so later changes to that DatastorePathId
        // object show through this record.
        public DetachSpec(DatastorePathId archiveDatastorePath) {
            super();
            this.archiveDatastorePath = archiveDatastorePath;
        }

        @versionClass(version1.class)
        @optional
        public DatastorePathId getArchiveDatastorePath() {
            return archiveDatastorePath;
        }

        @versionClass(version1.class)
        @optional
        public void setArchiveDatastorePath(DatastorePathId archiveDatastorePath) {
            this.archiveDatastorePath = archiveDatastorePath;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(160);

            buf.append("(vdi.resources.DetachSpec) {\n");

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

            // Uses the same null-then-indent pattern as the other object fields, so a path's own
            // toString output is indented under this label.
            buf.append("   ").append("archiveDatastorePath = ");
            if (this.archiveDatastorePath == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.archiveDatastorePath, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Holds ten descriptive properties of one disk. Identifier fields (desktop, user, machine,
     * accessGroup) sit beside text fields (desktopName, machineName), and each is set on its own,
     * so nothing here keeps a name consistent with its id.
     */
    @versionClass(version1.class)
    @wsdlName("PersistentDiskGeneralData")
    @data
    @propertyOrder({
        "name",
        "desktop",
        "desktopName",
        "user",
        "machine",
        "machineName",
        "accessGroup",
        "usage",
        "status",
        "lastAttachedTime"
    })
    public static class PersistentDiskGeneralData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // A plain String with no format check. An empty string and null are both stored as given.
        public String name;
        public DesktopId desktop;
        public String desktopName;
        public UserOrGroupId user;
        public MachineId machine;
        public String machineName;
        public AccessGroupId accessGroup;
        // usage and status are free Strings, so any text is accepted. The class defines no set of
        // allowed values.
        public String usage;
        public String status;
        // Calendar is mutable and kept by reference. A caller that later changes the Calendar it
        // passed in also changes what this record holds and prints.
        public Calendar lastAttachedTime;

        public PersistentDiskGeneralData() {
        }

        // Arguments follow the @propertyOrder list exactly. Several neighbours share a type, such
        // as usage and status, so swapping two of them still compiles and silently stores each
        // value in the wrong field.
        public PersistentDiskGeneralData(String name, DesktopId desktop, String desktopName, UserOrGroupId user, MachineId machine, String machineName, AccessGroupId accessGroup, String usage, String status, Calendar lastAttachedTime) {
            // super() runs first so that the DynamicDataImpl state exists before the ten fields
            // are assigned. None of the arguments is checked or copied.
            super();
            this.name = name;
            this.desktop = desktop;
            this.desktopName = desktopName;
            this.user = user;
            this.machine = machine;
            this.machineName = machineName;
            this.accessGroup = accessGroup;
            this.usage = usage;
            this.status = status;
            this.lastAttachedTime = lastAttachedTime;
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
        public DesktopId getDesktop() {
            return desktop;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktop(DesktopId desktop) {
            this.desktop = desktop;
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
        @optional
        public UserOrGroupId getUser() {
            return user;
        }

        @versionClass(version1.class)
        @optional
        public void setUser(UserOrGroupId user) {
            this.user = user;
        }

        @versionClass(version1.class)
        @optional
        public MachineId getMachine() {
            return machine;
        }

        @versionClass(version1.class)
        @optional
        public void setMachine(MachineId machine) {
            this.machine = machine;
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
        public AccessGroupId getAccessGroup() {
            return accessGroup;
        }

        @versionClass(version1.class)
        @optional
        public void setAccessGroup(AccessGroupId accessGroup) {
            this.accessGroup = accessGroup;
        }

        @versionClass(version1.class)
        @optional
        public String getUsage() {
            return usage;
        }

        @versionClass(version1.class)
        @optional
        public void setUsage(String usage) {
            this.usage = usage;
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
        public Calendar getLastAttachedTime() {
            return lastAttachedTime;
        }

        @versionClass(version1.class)
        @optional
        public void setLastAttachedTime(Calendar lastAttachedTime) {
            this.lastAttachedTime = lastAttachedTime;
        }

        @Override
        public String toString() {
            // 520 is a larger starting size that matches the ten fields printed below. It is still
            // only a sizing hint.
            StringBuilder buf = new StringBuilder(520);

            buf.append("(vdi.resources.PersistentDiskGeneralData) {\n");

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

            // String fields skip the null check. Append prints null for a missing value, so "name
            // = null" and a real name print the same way.
            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            // desktop and desktopName print on separate lines, so output where one is null and the
            // other is set shows any mismatch between them.
            buf.append("   ").append("desktop = ");
            if (this.desktop == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.desktop, false));
            }
            buf.append(",\n");

            buf.append("   ").append("desktopName = ").append(this.desktopName);
            buf.append(",\n");

            buf.append("   ").append("user = ");
            if (this.user == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.user, false));
            }
            buf.append(",\n");

            buf.append("   ").append("machine = ");
            if (this.machine == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.machine, false));
            }
            buf.append(",\n");

            buf.append("   ").append("machineName = ").append(this.machineName);
            buf.append(",\n");

            buf.append("   ").append("accessGroup = ");
            if (this.accessGroup == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.accessGroup, false));
            }
            buf.append(",\n");

            buf.append("   ").append("usage = ").append(this.usage);
            buf.append(",\n");

            buf.append("   ").append("status = ").append(this.status);
            buf.append(",\n");

            // A null time prints as null without calling StringUtil.indent. Otherwise the text
            // comes from Calendar.toString, which lists many internal calendar fields and makes
            // this entry long.
            buf.append("   ").append("lastAttachedTime = ");
            if (this.lastAttachedTime == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.lastAttachedTime, false));
            }
            // lastAttachedTime is the last property, so it ends without a comma.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Pairs a disk id with a compatible flag and an array of reason strings. The flag and the
     * array are set independently, so nothing here forces the reasons to be empty when compatible
     * is true.
     */
    @versionClass(version1.class)
    @wsdlName("PersistentDiskIncompatibleReasons")
    @data
    @propertyOrder({
        "id",
        "compatible",
        "incompatibleReasons"
    })
    public static class PersistentDiskIncompatibleReasons extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public PersistentDiskId id;
        public Boolean compatible;
        // The array is kept by reference. The constructor and setter do not copy it and the getter
        // returns that same array, so an edit made through any holder of it shows everywhere.
        public String[] incompatibleReasons;

        public PersistentDiskIncompatibleReasons() {
        }

        public PersistentDiskIncompatibleReasons(PersistentDiskId id, Boolean compatible, String[] incompatibleReasons) {
            super();
            this.id = id;
            this.compatible = compatible;
            this.incompatibleReasons = incompatibleReasons;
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

        // isCompatible and getCompatible return the same Boolean field, so either accessor name
        // finds it. Both can return null, which differs from false.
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

        // @list on both accessors tags the array as a list-valued property. In Java it stays a
        // plain String array that may be null.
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

        @Override
        public String toString() {
            // 240 characters are reserved to start with, because the reasons array can add several
            // lines.
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.resources.PersistentDiskIncompatibleReasons) {\n");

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

            buf.append("   ").append("compatible = ").append(this.compatible);
            buf.append(",\n");

            buf.append("   ").append("incompatibleReasons = ");
            // A null reasons array prints as null, and an empty one prints only the brackets. For
            // reasons {"x", "y"} the output is "(string) [", then "x," and "y" on indented lines,
            // then "]".
            if (this.incompatibleReasons == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.incompatibleReasons.length; i++) {
                    // Each reason passes through StringUtil.indent with true, in the same way as
                    // the dynamicProperty elements above.
                    buf.append("      ").append(
                            StringUtil.indent("" + this.incompatibleReasons[i], true));
                    if (i < this.incompatibleReasons.length - 1)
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
     * Joins one disk's id with its general and storage records. It is the result type of get, and
     * any of its three parts may be null.
     */
    @versionClass(version1.class)
    @wsdlName("PersistentDiskInfo")
    @data
    @propertyOrder({
        "id",
        "general",
        "storage"
    })
    public static class PersistentDiskInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public PersistentDiskId id;
        // Holds a reference to a separate PersistentDiskGeneralData, not a copy, so two Info
        // objects can share and change the same general record.
        public PersistentDiskGeneralData general;
        public PersistentDiskStorageData storage;

        public PersistentDiskInfo() {
        }

        public PersistentDiskInfo(PersistentDiskId id, PersistentDiskGeneralData general, PersistentDiskStorageData storage) {
            super();
            this.id = id;
            this.general = general;
            this.storage = storage;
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
        public PersistentDiskGeneralData getGeneral() {
            return general;
        }

        @versionClass(version1.class)
        @optional
        public void setGeneral(PersistentDiskGeneralData general) {
            this.general = general;
        }

        @versionClass(version1.class)
        @optional
        public PersistentDiskStorageData getStorage() {
            return storage;
        }

        @versionClass(version1.class)
        @optional
        public void setStorage(PersistentDiskStorageData storage) {
            this.storage = storage;
        }

        @Override
        public String toString() {
            // A starting size of 240 covers only this object's own lines. The nested general and
            // storage blocks usually make the buffer grow.
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.resources.PersistentDiskInfo) {\n");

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

            // general and storage print through their own toString, so each shows its full block,
            // header included, nested here after StringUtil.indent.
            buf.append("   ").append("general = ");
            if (this.general == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.general, false));
            }
            buf.append(",\n");

            buf.append("   ").append("storage = ");
            if (this.storage == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.storage, false));
            }
            // storage is the last field and ends without a comma, the same rule every record
            // follows.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Pairs a disk id with a machine id, both given as identifier types.
     */
    @versionClass(version1.class)
    @wsdlName("PersistentDiskRecreateMachineInfo")
    @data
    @propertyOrder({
        "id",
        "machine"
    })
    public static class PersistentDiskRecreateMachineInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public PersistentDiskId id;
        public MachineId machine;

        public PersistentDiskRecreateMachineInfo() {
        }

        // Stores both references without checks. Either may be null, and toString prints null for
        // it.
        public PersistentDiskRecreateMachineInfo(PersistentDiskId id, MachineId machine) {
            super();
            this.id = id;
            this.machine = machine;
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
        public MachineId getMachine() {
            return machine;
        }

        @versionClass(version1.class)
        @optional
        public void setMachine(MachineId machine) {
            this.machine = machine;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.PersistentDiskRecreateMachineInfo) {\n");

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

            buf.append("   ").append("machine = ");
            if (this.machine == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.machine, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Holds four identifier references used to describe a disk. All start null, and neither the
     * constructor nor the setters check them.
     */
    @versionClass(version1.class)
    @wsdlName("PersistentDiskSpec")
    @data
    @propertyOrder({
        "virtualDisk",
        "accessGroup",
        "desktop",
        "user"
    })
    public static class PersistentDiskSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public VirtualDiskId virtualDisk;
        public AccessGroupId accessGroup;
        public DesktopId desktop;
        public UserOrGroupId user;

        public PersistentDiskSpec() {
        }

        // The parameters follow the @propertyOrder list. Each has a distinct identifier type, so
        // passing them in the wrong order fails to compile rather than being stored wrongly.
        public PersistentDiskSpec(VirtualDiskId virtualDisk, AccessGroupId accessGroup, DesktopId desktop, UserOrGroupId user) {
            super();
            this.virtualDisk = virtualDisk;
            this.accessGroup = accessGroup;
            this.desktop = desktop;
            this.user = user;
        }

        @versionClass(version1.class)
        @optional
        public VirtualDiskId getVirtualDisk() {
            return virtualDisk;
        }

        @versionClass(version1.class)
        @optional
        public void setVirtualDisk(VirtualDiskId virtualDisk) {
            this.virtualDisk = virtualDisk;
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
        @optional
        public DesktopId getDesktop() {
            return desktop;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktop(DesktopId desktop) {
            this.desktop = desktop;
        }

        @versionClass(version1.class)
        @optional
        public UserOrGroupId getUser() {
            return user;
        }

        @versionClass(version1.class)
        @optional
        public void setUser(UserOrGroupId user) {
            this.user = user;
        }

        @Override
        public String toString() {
            // 280 characters are reserved because four object fields each go through
            // StringUtil.indent.
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.resources.PersistentDiskSpec) {\n");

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

            buf.append("   ").append("virtualDisk = ");
            if (this.virtualDisk == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualDisk, false));
            }
            buf.append(",\n");

            buf.append("   ").append("accessGroup = ");
            if (this.accessGroup == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.accessGroup, false));
            }
            buf.append(",\n");

            buf.append("   ").append("desktop = ");
            if (this.desktop == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.desktop, false));
            }
            buf.append(",\n");

            buf.append("   ").append("user = ");
            if (this.user == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.user, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Holds storage details: an identifier reference, a datastore name and a numeric capacity.
     */
    @versionClass(version1.class)
    @wsdlName("PersistentDiskStorageData")
    @data
    @propertyOrder({
        "virtualCenter",
        "datastoreName",
        "capacityMB"
    })
    public static class PersistentDiskStorageData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public VirtualCenterId virtualCenter;
        public String datastoreName;
        // A Long wrapper rather than a long, so the value can be absent. null is distinct from 0,
        // and unboxing a null value throws NullPointerException.
        public Long capacityMB;

        public PersistentDiskStorageData() {
        }

        // Stores capacityMB exactly as given. There is no range check, so zero or negative values
        // are accepted.
        public PersistentDiskStorageData(VirtualCenterId virtualCenter, String datastoreName, Long capacityMB) {
            super();
            this.virtualCenter = virtualCenter;
            this.datastoreName = datastoreName;
            this.capacityMB = capacityMB;
        }

        @versionClass(version1.class)
        @optional
        public VirtualCenterId getVirtualCenter() {
            return virtualCenter;
        }

        @versionClass(version1.class)
        @optional
        public void setVirtualCenter(VirtualCenterId virtualCenter) {
            this.virtualCenter = virtualCenter;
        }

        @versionClass(version1.class)
        @optional
        public String getDatastoreName() {
            return datastoreName;
        }

        @versionClass(version1.class)
        @optional
        public void setDatastoreName(String datastoreName) {
            this.datastoreName = datastoreName;
        }

        @versionClass(version1.class)
        @optional
        public Long getCapacityMB() {
            return capacityMB;
        }

        @versionClass(version1.class)
        @optional
        public void setCapacityMB(Long capacityMB) {
            this.capacityMB = capacityMB;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.resources.PersistentDiskStorageData) {\n");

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

            buf.append("   ").append("virtualCenter = ");
            if (this.virtualCenter == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenter, false));
            }
            buf.append(",\n");

            buf.append("   ").append("datastoreName = ").append(this.datastoreName);
            buf.append(",\n");

            // Printed directly, for example "capacityMB = 2048" for 2048L, or "capacityMB = null"
            // when unset. It is the last field, so no comma follows.
            buf.append("   ").append("capacityMB = ").append(this.capacityMB);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Names a disk and gives the machine as plain text. Unlike PersistentDiskRecreateMachineInfo,
     * which carries a MachineId, this record holds only a String name.
     */
    @versionClass(version1.class)
    @wsdlName("RecreateMachineSpec")
    @data
    @propertyOrder({
        "id",
        "machineName"
    })
    public static class RecreateMachineSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public PersistentDiskId id;
        public String machineName;

        public RecreateMachineSpec() {
        }

        // Stores the id reference and the name as given. An empty or null machineName is accepted.
        public RecreateMachineSpec(PersistentDiskId id, String machineName) {
            super();
            this.id = id;
            this.machineName = machineName;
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
        public String getMachineName() {
            return machineName;
        }

        @versionClass(version1.class)
        @optional
        public void setMachineName(String machineName) {
            this.machineName = machineName;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.RecreateMachineSpec) {\n");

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

            // machineName is the last field and a String, so it is appended without indent and
            // ends with a bare newline.
            buf.append("   ").append("machineName = ").append(this.machineName);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Holds the same machine field as AttachSpec and the same archive path as DetachSpec in one
     * record. Both are optional and may be null.
     */
    @versionClass(version1.class)
    @wsdlName("ReplaceSpec")
    @data
    @propertyOrder({
        "machine",
        "archiveDatastorePath"
    })
    public static class ReplaceSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public MachineId machine;
        public DatastorePathId archiveDatastorePath;

        public ReplaceSpec() {
        }

        // The MachineId comes first, matching the @propertyOrder list and the print order.
        public ReplaceSpec(MachineId machine, DatastorePathId archiveDatastorePath) {
            super();
            this.machine = machine;
            this.archiveDatastorePath = archiveDatastorePath;
        }

        @versionClass(version1.class)
        @optional
        public MachineId getMachine() {
            return machine;
        }

        @versionClass(version1.class)
        @optional
        public void setMachine(MachineId machine) {
            this.machine = machine;
        }

        @versionClass(version1.class)
        @optional
        public DatastorePathId getArchiveDatastorePath() {
            return archiveDatastorePath;
        }

        @versionClass(version1.class)
        @optional
        public void setArchiveDatastorePath(DatastorePathId archiveDatastorePath) {
            this.archiveDatastorePath = archiveDatastorePath;
        }

        @Override
        public String toString() {
            // 200 characters are reserved for two nested object fields, which also covers the
            // smaller records of the same size.
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.ReplaceSpec) {\n");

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

            buf.append("   ").append("machine = ");
            if (this.machine == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.machine, false));
            }
            buf.append(",\n");

            buf.append("   ").append("archiveDatastorePath = ");
            if (this.archiveDatastorePath == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.archiveDatastorePath, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * The result is not returned by this call but handed to _returnval. A caller of this form must
     * read the PersistentDiskInfo from that future.
     */
    @versionClass(version1.class)
    @wsdlName("PersistentDisk_Get")
    void get(
            @name("id") @versionClass(version1.class) PersistentDiskId id,
            Future<PersistentDiskInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default PersistentDiskInfo get(PersistentDiskId id) {
        // A new future is made for every call, so concurrent synchronous calls never share a
        // result.
        BlockingFuture<PersistentDiskInfo> f = new BlockingFuture<>();
        get(id, f);
        // Returns whatever the future yields after the asynchronous form has been given it. That
        // value may be null, since every field of the result type is optional anyway.
        return f.get();
    }

    @versionClass(version1.class)
    @wsdlName("PersistentDisk_Update")
    void update(
            @name("id") @versionClass(version1.class) PersistentDiskId id,
            @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(PersistentDiskId id, MapEntry[] updates) {
        // As in the synchronous get, a fresh future keeps separate calls apart.
        BlockingFuture<Void> f = new BlockingFuture<>();
        update(id, updates, f);
        // f.get() is called only to wait, and its Void value is discarded. Without this call,
        // update would return before the asynchronous form had delivered its outcome.
        f.get();
    }
}
