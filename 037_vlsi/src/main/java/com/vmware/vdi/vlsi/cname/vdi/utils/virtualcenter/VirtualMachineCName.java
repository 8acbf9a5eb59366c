/*
 * Builds typed, dot-separated property path names for the virtual machine records in the
 * VirtualMachine binding. VirtualMachineInfoCName creates one CName per record field from its
 * parent prefix. It passes the prefix plus "incompatibleReasons" into
 * VirtualMachineIncompatibleReasonsCName, whose flags are then named one level deeper. A null
 * parent leaves every name unprefixed, and each constructor call builds its own fresh set of
 * names.
 */
package com.vmware.vdi.vlsi.cname.vdi.utils.virtualcenter;

import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.VirtualMachine;
import com.vmware.vdi.vlsi.cname.CName;

public class VirtualMachineCName {
    /**
     * Every member is a CName<Boolean>. Each one is named after its field, with the parent path
     * and a dot in front whenever the parent is not null.
     */
    public static class VirtualMachineIncompatibleReasonsCName extends CName<VirtualMachine.VirtualMachineIncompatibleReasons> {
        public final CName<Boolean> inUseByLocalDesktop;
        public final CName<Boolean> inUseByNonLocalDesktop;
        public final CName<Boolean> viewComposerReplica;
        public final CName<Boolean> viewComposerBaseImage;
        public final CName<Boolean> unsupportedOS;
        public final CName<Boolean> incompatableGRIDvGPUs;
        public final CName<Boolean> instantInternal;
        public final CName<Boolean> instantCloneBaseImage;

        public VirtualMachineIncompatibleReasonsCName() {
            this(null);
        }

        @Deprecated
        public VirtualMachineIncompatibleReasonsCName(final String parentName) {
            super(parentName == null ? "" : parentName);
            final String prefix = parentName == null ? "" : parentName + ".";
            inUseByLocalDesktop = new CName<>(prefix + "inUseByLocalDesktop");
            inUseByNonLocalDesktop = new CName<>(prefix + "inUseByNonLocalDesktop");
            viewComposerReplica = new CName<>(prefix + "viewComposerReplica");
            viewComposerBaseImage = new CName<>(prefix + "viewComposerBaseImage");
            unsupportedOS = new CName<>(prefix + "unsupportedOS");
            incompatableGRIDvGPUs = new CName<>(prefix + "incompatableGRIDvGPUs");
            instantInternal = new CName<>(prefix + "instantInternal");
            instantCloneBaseImage = new CName<>(prefix + "instantCloneBaseImage");
        }
    }
    /**
     * Names the fields of VirtualMachine.VirtualMachineInfo. The root constructor yields paths
     * such as "name" and "incompatibleReasons.unsupportedOS".
     */
    public static class VirtualMachineInfoCName extends CName<VirtualMachine.VirtualMachineInfo> {
        public final CName<MachineId> id;
        public final CName<String> name;
        public final CName<String> path;
        public final CName<String> operatingSystem;
        public final CName<String> operatingSystemDisplayName;
        public final CName<Integer> hardwareVersion;
        public final CName<String> vGPUType;
        public final VirtualMachineIncompatibleReasonsCName incompatibleReasons;
        public final CName<String> refId;

        public VirtualMachineInfoCName() {
            this(null);
        }

        @Deprecated
        public VirtualMachineInfoCName(final String parentName) {
            super(parentName == null ? "" : parentName);
            final String prefix = parentName == null ? "" : parentName + ".";
            id = new CName<>(prefix + "id");
            name = new CName<>(prefix + "name");
            path = new CName<>(prefix + "path");
            operatingSystem = new CName<>(prefix + "operatingSystem");
            operatingSystemDisplayName = new CName<>(prefix + "operatingSystemDisplayName");
            hardwareVersion = new CName<>(prefix + "hardwareVersion");
            vGPUType = new CName<>(prefix + "vGPUType");
            // With parent "vm", this builds names such as
            // "vm.incompatibleReasons.instantCloneBaseImage". The child keeps its own name,
            // "vm.incompatibleReasons", so the whole flag record can also be addressed.
            incompatibleReasons = new VirtualMachineIncompatibleReasonsCName(prefix + "incompatibleReasons");
            refId = new CName<>(prefix + "refId");
        }
    }
}
