package com.vmware.vdi.admin.be.events;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;

/**
 * The events database as the configuration page shows it.
 */
public class AdminEventDatabase {

   /**
    * @return the number of admin events the events database holds; -1 when none is configured or
    *         it cannot be read
    */
   public static int getAdminEventCount(VDIContext ctx) {
      // Counts only the Admin module's events; the -1 of a missing or unreadable database passes
      // through.
      return new AdminEventDbProvider().getTotalEventCount(ctx, true);
   }
}
