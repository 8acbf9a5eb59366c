/*
 * Presents one PM together with its session list and desktop pool as a single row. The ID, name,
 * address, OS type and state are read from the PM on each call, the pool ID from the pool, and the
 * count from the list. The constructor keeps the references as given, so later changes to the
 * passed list show through getSessions and getSessionCount.
 */
package com.vmware.vdi.adamwrapper.objects;

import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.Comparator;
import java.util.List;

public class WTSSession {
   private List<Session> sessions = null;
   private PM pm = null;
   private DesktopPool pool = null;

   /**
    * pm must be non-null, because the PM getters use it without a check; sessions and pool may be
    * null.
    */
   public WTSSession(final PM pm, final List<Session> sessions, DesktopPool pool) {
      super();
      this.pm = pm;
      this.sessions = sessions;
      this.pool = pool;
   }

   public String getId() {
     return pm.getId();
   }

   public String getDisplayName() {
     return pm.getDisplayName();
   }

   public String getIPAddress() {
      return this.pm.getIpHostNumber();
   }

   public String getPoolID() {
      if ( this.pool == null ) {
         return null;
      }
      return pool.getId();
   }

   /**
    * A null list counts as zero sessions.
    */
   public int getSessionCount() {
      if (sessions == null) {
          return 0;
      }
      return sessions.size();
   }

   public PM.OSVersion getType() {
      return this.pm.getOs();
   }
   
   public PM.PmState getState() {
	   return this.pm.getState();
   }

   @Override
   public String toString() {
      StringBuffer buff = new StringBuffer();
      buff.append("PM:").append(getIPAddress()).append(",");

      buff.append("PoolID:").append(getPoolID()).append(",");
      buff.append("Sessions:").append(getSessionCount()).append(",");
      buff.append("Type:").append(getType()).append(",");

      buff.append("Status:").append(getState());

      return buff.toString();
   }

   /**
    * @return the PM
    */
   public PM getPM() {
      return pm;
   }

   /**
    * @return the sessions
    */
   public List<Session> getSessions() {
      return sessions;
   }

   /**
    * @return the pool
    */
   public DesktopPool getPool() {
      return pool;
   }
   
   public boolean isEnabled() {
      return false;
   }

  private static class NameComparator implements Comparator<WTSSession> {
    @Override
    public int compare(final WTSSession obj1, final WTSSession obj2) {
       // Rows equal in both IP address and pool ID compare as 0, and no further field breaks the
       // tie.
       int result = Utility.compare( obj1.getIPAddress(), obj2.getIPAddress(), true);
       if ( result != 0 ) {
          return result;
       }
       result = Utility.compare( obj1.getPoolID(), obj2.getPoolID(), true);
       if ( result != 0 ) {
          return result;
       }
       return result;
    }
  }
  public static NameComparator NAME_COMPARATOR = new NameComparator();
}
