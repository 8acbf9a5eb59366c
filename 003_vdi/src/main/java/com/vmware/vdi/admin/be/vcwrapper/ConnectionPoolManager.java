package com.vmware.vdi.admin.be.vcwrapper;

import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.common.Util;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This is a process-wide registry of one ConnectionPool per server-name key. It creates pools
 * lazily with the current default settings.
 */
public class ConnectionPoolManager {

   private static Logger logger = Logger.getLogger(ConnectionPoolManager.class);
   private static ConnectionPoolManager instance = new ConnectionPoolManager();

   private int maxPoolSize = 10;
   private int maxPoolIdle = 10;
   /**
    * The period is in milliseconds, and 20 * 60 * 1000 = 1,200,000.
    */
   private long refreshPeriod = 20 * 60 * 1000;// 20mins

   private final Map pools = new HashMap();

   public static ConnectionPoolManager getInstance() {
      return instance;
   }

   private ConnectionPoolManager() {

   }

   public int getMaxPoolIdle() {
      return maxPoolIdle;
   }

   /**
    * The new value is pushed to existing pools as well as used for future ones. The field write
    * itself is not synchronized.
    */
   public void setMaxPoolIdle(int maxPoolIdle) {
      this.maxPoolIdle = maxPoolIdle;
      applyPoolSettings();
   }

   public int getMaxPoolSize() {
      return maxPoolSize;
   }

   public void setMaxPoolSize(int maxPoolSize) {
      this.maxPoolSize = maxPoolSize;
      applyPoolSettings();
   }

   public long getRefreshPeriod() {
      return refreshPeriod;
   }

   public void setRefreshPeriod(long refreshPeriod) {
      this.refreshPeriod = refreshPeriod;
      applyPoolSettings();
   }

   /**
    * The key passed in is the same key used by allocConnection, not necessarily a service URL.
    * Pool.reset disconnects every connection in that pool.
    */
   public void destroyPool(String serviceURL) {
      synchronized (pools) {
         if (pools.containsKey(serviceURL)) {
            ConnectionPool pool = (ConnectionPool) pools.remove(serviceURL);
            pool.reset();
         }
      }
   }

   /**
    * Allocates a connection from the pool of the given server. Caller MUST
    * call releaseConnection later, even if it decide not to use it.
    * 
    * @param serverName
    *           key of the pool
    * @param serviceURL
    *           VC service URL
    * @param username
    *           VC username
    * @param password
    *           VC password
    * @return the allocated connection
    */
   public Connection4 allocConnection(String serverName, String serviceURL,
      String username, String password) {
      Connection4 conn = null;
      ConnectionPool pool = null;
      // Only the map lookup and insert are locked. The blocking alloc runs outside the lock, so
      // one full pool does not stall the others.
      synchronized (pools) {
         if (pools.containsKey(serverName)) {
            pool = (ConnectionPool) pools.get(serverName);
         } else {
            pool = new ConnectionPool(maxPoolSize, maxPoolIdle, refreshPeriod);
            pools.put(serverName, pool);
         }
      }
      Utility.validateNotNull(pool, "pool == null");
      conn = pool.alloc(serviceURL, username, password);
      return conn;
   }

   /**
    * Releases a connection from given pool.
    * 
    * @param serverName
    *           key of the pool
    * @param conn
    *           Connection object obtained from allocConnection().
    */
   public void releaseConnection(String serverName, Connection4 conn) {
      // A null connection is ignored, the same as in ConnectionPool.release.
      if (conn == null)
         return;
      ConnectionPool pool = null;
      synchronized (pools) {
         if (pools.containsKey(serverName))
            pool = (ConnectionPool) pools.get(serverName);
      }
      if (pool != null)
         pool.release(conn);
      else {
         // This happens when the pool was destroyed, or the key differs from the one used at
         // allocation.
         logger.warn(Util.getNonLocalizedString("WarnPoolNotFound", serverName));
         // the connection was not allocated from a known pool
         ConnectionPool.destroy(conn);
      }
   }

   /**
    * Pushes the current settings to every existing pool.
    */
   private void applyPoolSettings() {
      // The lock stops a concurrent allocConnection from adding a pool while the settings are
      // being applied.
      synchronized (pools) {
         Collection values = pools.values();
         Iterator iter = values.iterator();
         while (iter.hasNext()) {
            ConnectionPool pool = (ConnectionPool) iter.next();
            pool.setMaxPoolIdle(maxPoolIdle);
            pool.setMaxPoolSize(maxPoolSize);
            pool.setRefreshPeriod(refreshPeriod);
         }
      }
   }
}
