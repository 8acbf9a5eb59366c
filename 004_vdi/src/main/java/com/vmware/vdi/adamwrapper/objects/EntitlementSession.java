package com.vmware.vdi.adamwrapper.objects;

import java.util.Comparator;
import java.util.List;

/**
 * One entitled user or group of a desktop together with its active sessions, a row of the
 * entitlement session pages.
 */
public class EntitlementSession {

   private final SecurityPrincipal principal;
   /**
    * Only the size of the list is read, so its element type does not matter here.
    */
   private final List<?> sessions;

   /**
    * principal must not be null: the name getters call methods on it directly.
    */
   public EntitlementSession(SecurityPrincipal principal, List<?> sessions) {
      this.principal = principal;
      this.sessions = sessions;
   }

   public String getLoginName() {
      return principal.getLoginName();
   }

   public String getDisplayName() {
      return principal.getDisplayName();
   }

   /**
    * The number of active sessions; 0 when there is no session list.
    */
   public int getSessionCount() {
      return sessions == null ? 0 : sessions.size();
   }

   /**
    * Orders by principal, with the principals' name order.
    */
   public static final Comparator<EntitlementSession> NAME_COMPARATOR = new Comparator<EntitlementSession>() {
      public int compare(EntitlementSession es1, EntitlementSession es2) {
         // Rows are ordered only by their principals; the session counts are not compared.
         return SecurityPrincipal.NAME_COMPARATOR.compare(es1.principal, es2.principal);
      }
   };
}
