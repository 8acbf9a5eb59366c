package com.vmware.vdi.admin.be.vcwrapper;

import com.vmware.vdi.adamwrapper.objects.VC;

/**
 * A lightweight class that creates connected Connection4 objects. Clients of
 * this class need to cache reusable connection objects
 */
public class ConnectionManager {

   /**
    * The constructor is private, so the only instance is the one held in the static field.
    */
   private ConnectionManager() {

   }

   private static ConnectionManager instance = new ConnectionManager();

   public static ConnectionManager getInstance() {
      return instance;
   }

   /**
    * Gets a connection object from the VC URL given.
    * 
    * @param username
    *           VC username
    * @param password
    *           VC password
    * @param serviceUrl
    *           VC address
    * @return A connected Connection4 object.
    */
   public Connection4 getConnection(String username, String password,
      String serviceUrl) {
      // The URL is split into server name, port and SSL flag, then passed to the field-based
      // overload. The result is never cached here.
      Connection4 c = getConnection(username, password,
         VC.getServerNameFromURL(serviceUrl), VC.getPortFromURL(serviceUrl),
         VC.getUseSSLFromURL(serviceUrl));
      return c;
   }

   /**
    * Gets a connection object from several given fields
    * 
    * @param username
    *           VC username
    * @param password
    *           VC password
    * @param serverName
    *           VC IP
    * @param port
    *           VC port
    * @param useIPOption
    *           Whether to use SSL.
    * @return A connected Connection4 object.
    */

   public Connection4 getConnection(String username, String password,
      String serverName, int port, boolean useIPOption) {

      Connection4 c = new Connection4(serverName, port, useIPOption);
      c.connect(username, password);
      return c;
   }

   /**
    * This does the same as the five-argument getConnection, and each call opens a new connection.
    */
   public Connection4 getConnection4(String username, String password,
      String serverName, int port, boolean useIPOption) {

      Connection4 c = new Connection4(serverName, port, useIPOption);
      c.connect(username, password);
      return c;
   }

   /**
    * This opens an SSL connection without credentials. It returns nothing, so any failure can only
    * surface from the connect call.
    */
   public void validateSSLConnection(String serverName, int port) {
      Connection4 c = new Connection4(serverName, port, true);
      c.connect();
   }
}
