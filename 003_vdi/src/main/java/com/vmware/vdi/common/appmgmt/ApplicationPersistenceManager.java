package com.vmware.vdi.common.appmgmt;

import com.vmware.vdi.adamwrapper.adam.AdamDesktopManager;
import com.vmware.vdi.adamwrapper.adam.AdamThinAppApplicationGroupManager;
import com.vmware.vdi.adamwrapper.adam.AdamThinAppApplicationManager;
import com.vmware.vdi.adamwrapper.adam.AdamThinAppApplicationPrincipalManager;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.ThinAppApplicationPrincipal;

import java.util.Collections;
import java.util.List;

/**
 * Keeps the entitlements of packaged applications and application groups in the directory.
 */
public class ApplicationPersistenceManager {

   /**
    * Holds the one shared instance, which is created when Factory is first loaded.
    */
   public static class Factory {
      private static final ApplicationPersistenceManager instance = new ApplicationPersistenceManager();

      public static ApplicationPersistenceManager getInstance() {
         return instance;
      }
   }

   /**
    * Removes the desktop (through its pool) from the full and streamed installs of every
    * application and application group; a desktop id no desktop has (e.g. a machine's) has none.
    */
   public void removeAllApplicationEntitlementsForDesktop(VDIContext ctx, String desktopId) {
      Desktop desktop = AdamDesktopManager.getInstance().getById(ctx, desktopId);
      // An id with no desktop has no entitlements, so there is nothing to remove.
      if (desktop == null) {
         return;
      }
      // Applications first, then groups, both through the same helper.
      removeFrom(ctx, AdamThinAppApplicationManager.getInstance(), desktop);
      removeFrom(ctx, AdamThinAppApplicationGroupManager.getInstance(), desktop);
   }

   private static <T extends ThinAppApplicationPrincipal> void removeFrom(VDIContext ctx,
      AdamThinAppApplicationPrincipalManager<T> mgr, Desktop desktop) {
      // The value removed is the pool's DN, not the desktop's. Each install loses the whole pool.
      List<String> target = Collections.singletonList(desktop.getPoolDN());
      // One removal call per principal, each with the single pool DN.
      for (T p : mgr.getByDesktopFullInstall(ctx, desktop)) {
         mgr.removeServersForFullInstall(ctx, p.getId(), target);
      }
      for (T p : mgr.getByDesktopStreamInstall(ctx, desktop)) {
         mgr.removeServersForStreamInstall(ctx, p.getId(), target);
      }
   }
}
