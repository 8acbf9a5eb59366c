package com.vmware.vdi.desktopcontroller;

import com.vmware.vim25.ManagedObjectReference;

import org.apache.log4j.Logger;

/**
 * Storage-policy helpers. A vSAN disk takes its capacity once per copy its policy keeps:
 * failures to tolerate + 1.
 */
public class SPBMUtils {

   private static final Logger log = Logger.getLogger(SPBMUtils.class);

   /** Failures to tolerate of vSAN's default storage policy. */
   static final int VSAN_DEFAULT_FTT = 1;

   /**
    * The number of copies vSAN keeps of the VM's disk; 1 when it cannot be read (no driver, the
    * VM unknown).
    */
   public static int getVsanDataProtectionFactor(VirtualCenterDriver vcDriver, String vmMoid, Integer diskKey) {
      // 1 means a single copy, so capacity is counted once.
      if (vcDriver == null || vmMoid == null) {
         return 1;
      }
      try {
         ManagedObjectReference vm = new ManagedObjectReference();
         vm.setType("VirtualMachine");
         vm.set_value(vmMoid);
         String ftt = null;
         // A per-disk key such as "vsan.hostFailuresToTolerate.2000" for disk 2000 takes
         // precedence over the VM-wide key.
         if (diskKey != null) {
            ftt = vcDriver.getExtraConfig(vm, VirtualCenterDriver.VSAN_FTT_KEY + "." + diskKey);
         }
         if (ftt == null) {
            ftt = vcDriver.getExtraConfig(vm, VirtualCenterDriver.VSAN_FTT_KEY);
         }
         // With no key at all, the default gives 1 + 1 = 2 copies, and "2" gives 3. A value that
         // is not a number lands in the catch and gives 1.
         int failures = ftt == null ? VSAN_DEFAULT_FTT : Integer.parseInt(ftt.trim());
         return failures + 1;
      } catch (Exception e) {
         log.debug("No vSAN policy for VM " + vmMoid + ": " + e);
         return 1;
      }
   }
}
