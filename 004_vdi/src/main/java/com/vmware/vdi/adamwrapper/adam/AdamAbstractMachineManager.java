package com.vmware.vdi.adamwrapper.adam;

/**
 * Common base of the managers for machines kept under the Servers container: virtual machines
 * (AdamVMManager) and physical machines (AdamPMManager). Both are searched by object class below
 * VDIContext.getVMBaseDN().
 */
public abstract class AdamAbstractMachineManager<T> extends AdamEntityManager<T> {

   /**
    * Protected, so only subclasses such as the machine managers can be made from it.
    */
   protected AdamAbstractMachineManager() {
      super();
   }
}
