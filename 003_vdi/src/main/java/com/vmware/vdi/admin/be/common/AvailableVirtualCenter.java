package com.vmware.vdi.admin.be.common;

import com.vmware.vdi.adamwrapper.objects.VC;

import java.io.Serializable;

/**
 * A virtual-machine manager offered to the admin when a pool is created.
 */
public class AvailableVirtualCenter implements Serializable {

   private static final long serialVersionUID = 1L;

   private final VC vc;

   /**
    * The object is kept as given and getVc returns it unchanged; a null is kept too.
    */
   public AvailableVirtualCenter(VC vc) {
      this.vc = vc;
   }

   public VC getVc() {
      return vc;
   }
}
