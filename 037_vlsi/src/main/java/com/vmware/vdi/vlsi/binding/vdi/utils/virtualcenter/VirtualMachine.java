/*
 * Declares the VirtualMachine managed-object type and the two data classes it carries.
 * VirtualMachineInfo describes one machine by id, name, path, guest operating system, hardware
 * version, vGPU type and reference id. VirtualMachineIncompatibleReasons holds eight Boolean
 * flags, and VirtualMachineInfo nests it in its incompatibleReasons field. Both classes are
 * mutable holders with public fields, a no-argument constructor, an all-fields constructor and
 * annotated accessors, so callers may fill them either way. Their toString methods build indented
 * multi-line text, and VirtualMachineInfo indents the nested reasons block so that it sits inside
 * its own.
 */
package com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter;

import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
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
 * The interface body declares no operations, only the two nested data classes, which take their
 * managed-type scope and version annotation from it.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.utils.virtualcenter.VirtualMachine")
@managed
@wsdlName("VirtualMachine")
public interface VirtualMachine extends ManagedObject {

    /**
     * Each flag is a boxed Boolean, so it has three states: true, false, or null when the value
     * was never set. A caller that unboxes a flag, for example in an if test, gets a
     * NullPointerException on null and must guard for it first.
     */
    @versionClass(version1.class)
    @wsdlName("VirtualMachineIncompatibleReasons")
    @data
    @propertyOrder({
        "inUseByLocalDesktop",
        "inUseByNonLocalDesktop",
        "viewComposerReplica",
        "viewComposerBaseImage",
        "unsupportedOS",
        "incompatableGRIDvGPUs",
        "instantInternal",
        "instantCloneBaseImage"
    })
    public static class VirtualMachineIncompatibleReasons extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Boolean inUseByLocalDesktop;
        public Boolean inUseByNonLocalDesktop;
        public Boolean viewComposerReplica;
        public Boolean viewComposerBaseImage;
        public Boolean unsupportedOS;
        public Boolean incompatableGRIDvGPUs;
        public Boolean instantInternal;
        public Boolean instantCloneBaseImage;

        // Leaves every flag null, so a caller can set only the flags that apply and leave the rest
        // unset.
        public VirtualMachineIncompatibleReasons() {
        }

        // Arguments follow the propertyOrder list, and all eight have the same type, so swapping
        // two of them compiles silently and sets the wrong flags. For example, (true, false, ...)
        // marks inUseByLocalDesktop, not inUseByNonLocalDesktop.
        public VirtualMachineIncompatibleReasons(Boolean inUseByLocalDesktop, Boolean inUseByNonLocalDesktop, Boolean viewComposerReplica, Boolean viewComposerBaseImage, Boolean unsupportedOS, Boolean incompatableGRIDvGPUs, Boolean instantInternal, Boolean instantCloneBaseImage) {
            super();
            this.inUseByLocalDesktop = inUseByLocalDesktop;
            this.inUseByNonLocalDesktop = inUseByNonLocalDesktop;
            this.viewComposerReplica = viewComposerReplica;
            this.viewComposerBaseImage = viewComposerBaseImage;
            this.unsupportedOS = unsupportedOS;
            this.incompatableGRIDvGPUs = incompatableGRIDvGPUs;
            this.instantInternal = instantInternal;
            this.instantCloneBaseImage = instantCloneBaseImage;
        }

        // Every flag has an is-prefixed and a get-prefixed getter reading the same field, so
        // renaming or retyping a field means changing both. Neither getter turns null into false.
        @versionClass(version1.class)
        @optional
        public Boolean isInUseByLocalDesktop() {
            return inUseByLocalDesktop;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getInUseByLocalDesktop() {
            return inUseByLocalDesktop;
        }

        @versionClass(version1.class)
        @optional
        public void setInUseByLocalDesktop(Boolean inUseByLocalDesktop) {
            this.inUseByLocalDesktop = inUseByLocalDesktop;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isInUseByNonLocalDesktop() {
            return inUseByNonLocalDesktop;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getInUseByNonLocalDesktop() {
            return inUseByNonLocalDesktop;
        }

        @versionClass(version1.class)
        @optional
        public void setInUseByNonLocalDesktop(Boolean inUseByNonLocalDesktop) {
            this.inUseByNonLocalDesktop = inUseByNonLocalDesktop;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isViewComposerReplica() {
            return viewComposerReplica;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getViewComposerReplica() {
            return viewComposerReplica;
        }

        @versionClass(version1.class)
        @optional
        public void setViewComposerReplica(Boolean viewComposerReplica) {
            this.viewComposerReplica = viewComposerReplica;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isViewComposerBaseImage() {
            return viewComposerBaseImage;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getViewComposerBaseImage() {
            return viewComposerBaseImage;
        }

        @versionClass(version1.class)
        @optional
        public void setViewComposerBaseImage(Boolean viewComposerBaseImage) {
            this.viewComposerBaseImage = viewComposerBaseImage;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isUnsupportedOS() {
            return unsupportedOS;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getUnsupportedOS() {
            return unsupportedOS;
        }

        @versionClass(version1.class)
        @optional
        public void setUnsupportedOS(Boolean unsupportedOS) {
            this.unsupportedOS = unsupportedOS;
        }

        // The property name is spelled identically in the field, both getters, the setter, the
        // propertyOrder entry and the toString label, and renaming it in one place without the
        // others would break that match.
        @versionClass(version1.class)
        @optional
        public Boolean isIncompatableGRIDvGPUs() {
            return incompatableGRIDvGPUs;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getIncompatableGRIDvGPUs() {
            return incompatableGRIDvGPUs;
        }

        @versionClass(version1.class)
        @optional
        public void setIncompatableGRIDvGPUs(Boolean incompatableGRIDvGPUs) {
            this.incompatableGRIDvGPUs = incompatableGRIDvGPUs;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isInstantInternal() {
            return instantInternal;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getInstantInternal() {
            return instantInternal;
        }

        @versionClass(version1.class)
        @optional
        public void setInstantInternal(Boolean instantInternal) {
            this.instantInternal = instantInternal;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isInstantCloneBaseImage() {
            return instantCloneBaseImage;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getInstantCloneBaseImage() {
            return instantCloneBaseImage;
        }

        @versionClass(version1.class)
        @optional
        public void setInstantCloneBaseImage(Boolean instantCloneBaseImage) {
            this.instantCloneBaseImage = instantCloneBaseImage;
        }

        @Override
        public String toString() {
            // 440 is only a starting capacity; the builder grows if the text runs longer.
            StringBuilder buf = new StringBuilder(440);

            buf.append("(vdi.utils.virtualcenter.VirtualMachineIncompatibleReasons) {\n");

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
                    // The comma goes after every dynamic property but the last: for a two-element
                    // array, index 0 gets a comma and index 1 does not.
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // Flags are appended without a null check, so an unset flag prints as null and stays
            // distinguishable from false in the output.
            buf.append("   ").append("inUseByLocalDesktop = ").append(this.inUseByLocalDesktop);
            buf.append(",\n");

            buf.append("   ").append("inUseByNonLocalDesktop = ").append(this.inUseByNonLocalDesktop);
            buf.append(",\n");

            buf.append("   ").append("viewComposerReplica = ").append(this.viewComposerReplica);
            buf.append(",\n");

            buf.append("   ").append("viewComposerBaseImage = ").append(this.viewComposerBaseImage);
            buf.append(",\n");

            buf.append("   ").append("unsupportedOS = ").append(this.unsupportedOS);
            buf.append(",\n");

            buf.append("   ").append("incompatableGRIDvGPUs = ").append(this.incompatableGRIDvGPUs);
            buf.append(",\n");

            buf.append("   ").append("instantInternal = ").append(this.instantInternal);
            buf.append(",\n");

            // The last field ends with a bare newline instead of a comma, so a flag added after it
            // must switch this line to a comma-newline.
            buf.append("   ").append("instantCloneBaseImage = ").append(this.instantCloneBaseImage);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Every accessor is marked optional and all fields are reference types, so any of them may be
     * null. This includes hardwareVersion, which is an Integer rather than an int.
     */
    @versionClass(version1.class)
    @wsdlName("VirtualMachineInfo")
    @data
    @propertyOrder({
        "id",
        "name",
        "path",
        "operatingSystem",
        "operatingSystemDisplayName",
        "hardwareVersion",
        "vGPUType",
        "incompatibleReasons",
        "refId"
    })
    public static class VirtualMachineInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public MachineId id;
        public String name;
        public String path;
        public String operatingSystem;
        public String operatingSystemDisplayName;
        public Integer hardwareVersion;
        public String vGPUType;
        // A null value here means no reasons object was supplied, and toString then prints null
        // rather than an empty reasons block.
        public VirtualMachineIncompatibleReasons incompatibleReasons;
        public String refId;

        public VirtualMachineInfo() {
        }

        // Nine arguments in propertyOrder order, with four Strings in a row (name, path,
        // operatingSystem, operatingSystemDisplayName), so the compiler cannot catch those being
        // passed in the wrong order.
        public VirtualMachineInfo(MachineId id, String name, String path, String operatingSystem, String operatingSystemDisplayName, Integer hardwareVersion, String vGPUType, VirtualMachineIncompatibleReasons incompatibleReasons, String refId) {
            super();
            this.id = id;
            this.name = name;
            this.path = path;
            this.operatingSystem = operatingSystem;
            this.operatingSystemDisplayName = operatingSystemDisplayName;
            this.hardwareVersion = hardwareVersion;
            this.vGPUType = vGPUType;
            this.incompatibleReasons = incompatibleReasons;
            this.refId = refId;
        }

        @versionClass(version1.class)
        @optional
        public MachineId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(MachineId id) {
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
        public String getPath() {
            return path;
        }

        @versionClass(version1.class)
        @optional
        public void setPath(String path) {
            this.path = path;
        }

        @versionClass(version1.class)
        @optional
        public String getOperatingSystem() {
            return operatingSystem;
        }

        @versionClass(version1.class)
        @optional
        public void setOperatingSystem(String operatingSystem) {
            this.operatingSystem = operatingSystem;
        }

        @versionClass(version1.class)
        @optional
        public String getOperatingSystemDisplayName() {
            return operatingSystemDisplayName;
        }

        @versionClass(version1.class)
        @optional
        public void setOperatingSystemDisplayName(String operatingSystemDisplayName) {
            this.operatingSystemDisplayName = operatingSystemDisplayName;
        }

        @versionClass(version1.class)
        @optional
        public Integer getHardwareVersion() {
            return hardwareVersion;
        }

        @versionClass(version1.class)
        @optional
        public void setHardwareVersion(Integer hardwareVersion) {
            this.hardwareVersion = hardwareVersion;
        }

        // The accessor names capitalize the leading v to give getVGPUType and setVGPUType, while
        // the field, the propertyOrder entry and the toString label keep the lowercase v.
        @versionClass(version1.class)
        @optional
        public String getVGPUType() {
            return vGPUType;
        }

        @versionClass(version1.class)
        @optional
        public void setVGPUType(String vGPUType) {
            this.vGPUType = vGPUType;
        }

        // Returns the nested object itself rather than a copy, so setting a flag on the returned
        // object changes this info as well.
        @versionClass(version1.class)
        @optional
        public VirtualMachineIncompatibleReasons getIncompatibleReasons() {
            return incompatibleReasons;
        }

        @versionClass(version1.class)
        @optional
        public void setIncompatibleReasons(VirtualMachineIncompatibleReasons incompatibleReasons) {
            this.incompatibleReasons = incompatibleReasons;
        }

        @versionClass(version1.class)
        @optional
        public String getRefId() {
            return refId;
        }

        @versionClass(version1.class)
        @optional
        public void setRefId(String refId) {
            this.refId = refId;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(480);

            buf.append("(vdi.utils.virtualcenter.VirtualMachineInfo) {\n");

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

            // id and incompatibleReasons are the two nested objects. Each prints as null when
            // absent; otherwise its own multi-line toString is passed through StringUtil.indent so
            // its inner lines sit under this block.
            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("path = ").append(this.path);
            buf.append(",\n");

            buf.append("   ").append("operatingSystem = ").append(this.operatingSystem);
            buf.append(",\n");

            buf.append("   ").append("operatingSystemDisplayName = ").append(this.operatingSystemDisplayName);
            buf.append(",\n");

            // hardwareVersion is an Integer appended as it is, so an unset value prints as null
            // rather than 0.
            buf.append("   ").append("hardwareVersion = ").append(this.hardwareVersion);
            buf.append(",\n");

            buf.append("   ").append("vGPUType = ").append(this.vGPUType);
            buf.append(",\n");

            buf.append("   ").append("incompatibleReasons = ");
            if (this.incompatibleReasons == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.incompatibleReasons, false));
            }
            buf.append(",\n");

            // refId is the last entry and ends with a bare newline, so any field added after it
            // must change this line to a comma-newline and must also go into propertyOrder and the
            // constructor.
            buf.append("   ").append("refId = ").append(this.refId);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }
}
