/*
 * Pools connected Connection4 objects for one service URL and one set of credentials, and caps
 * both the total number of connections and the number kept idle. alloc reuses the most recently
 * released idle connection once validateConnection has checked its credentials, its age and a live
 * test. If no idle connection is usable, it creates a new one while under maxPoolSize, or else
 * waits on the idle list's monitor until a connection is freed. release puts a connection at the
 * front of the idle list or disconnects it, then wakes any waiters. Both lists and all three
 * limits are guarded by the idleConnections monitor.
 */
package com.vmware.vdi.admin.be.vcwrapper;

import com.vmware.vdi.adamwrapper.exceptions.VCServerException;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.common.Util;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class ConnectionPool {

   private static Logger logger = Logger.getLogger(ConnectionPool.class);

   /**
    * Idle connections, most recently released first; this list is also the lock and the
    * wait/notify monitor for all pool state.
    */
   private List idleConnections = null;
   /**
    * Connections handed out by alloc and not yet released; alloc creates a new one only while idle
    * plus active is below maxPoolSize.
    */
   private List activeConnections = null;
   private int maxPoolSize;
   private int maxPoolIdle;
   /**
    * Compared in validateConnection against Date.getTime values, which are milliseconds.
    */
   private long refreshPeriod;

   public ConnectionPool(int initialMaxSize, int initialMaxIdle,
      long initRefreshPeriod) {
      maxPoolSize = initialMaxSize;
      maxPoolIdle = initialMaxIdle;
      refreshPeriod = initRefreshPeriod;
      idleConnections = new ArrayList();
      activeConnections = new ArrayList();
   }

   public void setMaxPoolSize(int numConnections) {
      synchronized (idleConnections) {
         maxPoolSize = numConnections;
      }
   }

   public void setMaxPoolIdle(int numConnections) {
      synchronized (idleConnections) {
         maxPoolIdle = numConnections;
      }
   }

   public void setRefreshPeriod(long iseconds) {
      synchronized (idleConnections) {
         refreshPeriod = iseconds;
      }
   }

   /**
    * Disconnects both idle and handed-out connections. A caller that later releases a connection
    * cleared here finds it missing from activeConnections, so release logs it as invalid and
    * disconnects it again.
    */
   public void reset() {
      synchronized (idleConnections) {
         for (Iterator iterator = idleConnections.iterator(); iterator
            .hasNext();) {
            Connection4 conn = (Connection4) iterator.next();
            destroy(conn);
         }
         idleConnections.clear();
         for (Iterator iterator = activeConnections.iterator(); iterator
            .hasNext();) {
            Connection4 conn = (Connection4) iterator.next();
            destroy(conn);
         }
         activeConnections.clear();
      }
   }

   public Connection4 alloc(String serviceUrl, String username, String password) {
      Connection4 result = null;
      String serverName = null;
      int port;
      boolean useIPOption = false;
      // Loops because a rejected idle connection is destroyed and the next idle one, or a new one,
      // must then be tried; the loop also re-checks both lists after each wait.
      while (true) {
         synchronized (idleConnections) {
            if (idleConnections.size() > 0) {
               // Try first idle connection
               result = (Connection4) idleConnections.remove(0);
               // A connection that fails validation is discarded rather than put back, so the
               // total shrinks and leaves room to create a new one.
               if (validateConnection(result, serviceUrl, username, password)) {
                  activeConnections.add(result);
                  break;
               }
               destroy(result);
            } else // not found, see if we can create a new one
            {
               // Example: with maxPoolSize 2, two active and none idle, a third caller waits here
               // until release frees a connection.
               if (idleConnections.size() + activeConnections.size() < maxPoolSize) {
                  serverName = VC.getServerNameFromURL(serviceUrl);
                  useIPOption = VC.getUseSSLFromURL(serviceUrl);
                  port = VC.getPortFromURL(serviceUrl);
                  // The connection is opened while the lock is held, so other alloc and release
                  // calls wait until it returns.
                  result = ConnectionManager.getInstance().getConnection(
                     username, password, serverName, port, useIPOption);
                  Utility.validateArgument(result != null, "connection == null");
                  activeConnections.add(result);
                  break;
               } else {
                  try {
                     // Gives up the lock while waiting; release calls notifyAll after every
                     // return, so the loop then re-examines both lists.
                     idleConnections.wait();
                  } catch (InterruptedException e) {
                     Util.reportException(logger, e, "User interrupted");
                     throw new VCServerException(1100, e.toString(), e);
                  }
               }
            }
         }
      }
      return result;
   }

   public void release(Connection4 conn) {
      if (conn == null)
         return;
      synchronized (idleConnections) {
         if (activeConnections.contains(conn)) {
            activeConnections.remove(conn);
            // Move this to front of list
            if (idleConnections.size() >= maxPoolIdle) {
               // if too many pooled connections, destroy this one
               destroy(conn);
            } else {
               idleConnections.add(0, conn);
            }
         } else {
            logger.debug("Release invalid connection");
            destroy(conn);
         }
         // Notify any waiters that a connection is free
         idleConnections.notifyAll();
      }
   }

   /**
    * Static so callers outside a pool can disconnect a connection; any exception from disconnect
    * is logged and swallowed, so the loops in reset and the release path keep going.
    */
   public static void destroy(Connection4 conn) {
      try {
         conn.disconnect();
      } catch (Exception e) {
         Util.ignoreExeption(logger, e, "Failed to destory connection");
      }
   }

   /**
    * A URL, username or password mismatch returns false without touching the connection;
    * Objects.equals treats two null passwords as equal.
    */
   private boolean validateConnection(Connection4 conn, String serviceURL,
      String userName, String password) {
      boolean result = true;
      if (!(conn.getURL().equals(serviceURL)
         && conn.getUsername().equals(userName)
         && java.util.Objects.equals(conn.getPassword(), password))) {
         result = false;
         logger.info(Util.getNonLocalizedString("InfoVCLoginCredentialChanged"));
      } else {
         // check timeout
         Date now = new Date();
         long seconds = now.getTime();
         long lastUsedTimeInSeconds = conn.getLastUsedTime().getTime();

         // check either too long idle or too far in future
         if (seconds < lastUsedTimeInSeconds
            || seconds > lastUsedTimeInSeconds + refreshPeriod) {
            destroy(conn);
            try {
               // A failed reconnect is only logged; the test below then decides whether the
               // connection is kept.
               conn.connect(userName, password);
            } catch (VCServerException e) {
               Util.ignoreExeption(logger, e, "Failed to reconnect");
            }
         }
         try {
            // Do test to ensure connection is valid
            if (!conn.test()) {
               result = false;
               logger.debug("Found an obsolete connection");
            }
         } catch (VCServerException e) {
            Util.ignoreExeption(logger, e, "Failed to verify connection");
            return false;
         }
         // Only a connection that passed the test has its last-used time moved to now, which
         // restarts the refresh window.
         if (result)
            conn.setLastUsedTime(now);
      }
      return result;
   }
}
