package com.vmware.vdi.admin.be.events;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;

import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The admin UI's access to the events: those the events server stored in the pod's events
 * database.
 */
public class AdminEventManager {

   /**
    * One shared instance; the provider holds no per-request state.
    */
   private static final AdminEventManager instance = new AdminEventManager();

   /**
    * Every call goes to the events database provider.
    */
   private final AdminEventProvider provider = new AdminEventDbProvider();

   public static AdminEventManager getInstance() {
      return instance;
   }

   private AdminEventManager() {
   }

   /** @see AdminEventDbProvider#getEventList */
   public List getEventList(VDIContext ctx, AdminEventFilter filter) {
      return provider.getEventList(ctx, filter);
   }

   /** @see AdminEventDbProvider#getSeverityCounts */
   public Map getSeverityCounts(VDIContext ctx, AdminEventFilter filter) {
      return provider.getSeverityCounts(ctx, filter);
   }

   /** @return the time zone the event times are given in: this server's */
   public TimeZone getTimeZone() {
      // Changing this JVM's default zone changes how every event time is shown.
      return TimeZone.getDefault();
   }
}
