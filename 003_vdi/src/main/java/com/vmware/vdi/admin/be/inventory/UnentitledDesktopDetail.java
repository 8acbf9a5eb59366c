/*
 * Mutable holder that groups a security principal with a desktop, pool, VM and PM. Each field is
 * set and read on its own, and nothing links or checks them, so any field stays null until its
 * setter is called.
 */
package com.vmware.vdi.admin.be.inventory;

import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.PM;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.adamwrapper.objects.VM;

public class UnentitledDesktopDetail {
   private SecurityPrincipal principal;
   private Desktop desktop;
   private DesktopPool pool;
   private VM vm;
   private PM pm;
   
   public SecurityPrincipal getPrincipal() {
      return this.principal;
   }
   
   public void setPrincipal(SecurityPrincipal principal) {
      this.principal = principal;
   }
   
   public Desktop getDesktop() {
      return this.desktop;
   }
   
   public void setDesktop(Desktop desktop) {
      this.desktop = desktop;
   }
   
   public DesktopPool getPool() {
      return this.pool;
   }
   
   public void setPool(DesktopPool pool) {
      this.pool = pool;
   }
   
   public VM getVm() {
      return this.vm;
   }
   
   public void setVm(VM vm) {
      this.vm = vm;
   }
   
   public PM getPm() {
      return this.pm;
   }
   
   public void setPm(PM pm) {
      this.pm = pm;
   }
}
