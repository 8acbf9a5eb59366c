package com.vmware.vdi.desktoptracker;

import com.vmware.vdi.coreadmin.vccache.CachedVirtualMachine;
import com.vmware.vim25.OptionValue;
import com.vmware.vim25.VirtualMachineConfigInfo;

/**
 * NVIDIA GRID vGPU support of a VM or snapshot: a GRID VM has its first PCI pass-through device
 * present, of the "vmiop" kind, with a vGPU profile. The profile is the VM's vGPU type.
 */
public class GRIDUtil {

   static final String PCI_PRESENT = "pciPassthru0.present";
   static final String PCI_VIRTUALDEV = "pciPassthru0.virtualDev";
   static final String PCI_VGPU = "pciPassthru0.vgpu";
   static final String VMIOP = "vmiop";

   /** The vGPU profile of the VM, or null when it is not a GRID VM (or unknown). */
   public static String getSupportedGRIDvGPUTypeForVm(CachedVirtualMachine vm) {
      if (vm == null) {
         return null;
      }
      // The cache holds the same three extra-config keys. Both paths end in vgpuType, so a VM and
      // a snapshot are judged by one rule.
      return vgpuType(vm.getExtraConfig(CachedVirtualMachine.ExtraConfig.PCIPASSTHRU0_PRESENT),
         vm.getExtraConfig(CachedVirtualMachine.ExtraConfig.PCIPASSTHRU0_VIRTUALDEV),
         vm.getExtraConfig(CachedVirtualMachine.ExtraConfig.PCIPASSTHRU0_VGPU));
   }

   /** The vGPU profile of the VM as the snapshot holds it, or null when not a GRID snapshot. */
   public static String getSupportedGRIDvGPUTypeForSnapshot(String snapshotName,
      VirtualMachineConfigInfo config) {
      if (config == null || config.getExtraConfig() == null) {
         return null;
      }
      String present = null, dev = null, vgpu = null;
      // Keys match ignoring case. When a key appears twice, the later entry wins. Values are kept
      // as text because an option value may be any object.
      for (OptionValue ov : config.getExtraConfig()) {
         Object v = ov.getValue();
         if (PCI_PRESENT.equalsIgnoreCase(ov.getKey())) {
            present = v == null ? null : v.toString();
         } else if (PCI_VIRTUALDEV.equalsIgnoreCase(ov.getKey())) {
            dev = v == null ? null : v.toString();
         } else if (PCI_VGPU.equalsIgnoreCase(ov.getKey())) {
            vgpu = v == null ? null : v.toString();
         }
      }
      return vgpuType(present, dev, vgpu);
   }

   private static String vgpuType(String present, String dev, String vgpu) {
      // Both tests ignore case, so "true" and "VMIOP" pass. A missing key fails its test and gives
      // null.
      if (!"TRUE".equalsIgnoreCase(present) || !VMIOP.equalsIgnoreCase(dev)) {
         return null;
      }
      // A blank profile counts as none: "  " gives null, while " p1 " gives "p1".
      return (vgpu == null || vgpu.trim().length() == 0) ? null : vgpu.trim();
   }
}
