package com.vmware.vdi.desktoptracker;

/**
 * Operations on the VMs the tracker follows, carried out on their virtualization manager by the
 * desktop controller. VMs are named by their directory DN.
 */
public interface IVMControlProvider {

   /** Resets (hard) or restarts the guest of (soft) the VM. */
   void resetVm(String vmDn, boolean hard) throws Exception;

   /** Readies a VM to serve as a transfer server (DRS kept off it, so it is not moved). */
   void configureTransferServerVM(String vmDn) throws Exception;

   /** Gives a former transfer server VM back its original DRS level. */
   void unconfigureTransferServerVM(String vmDn, String drsLevel) throws Exception;
}
