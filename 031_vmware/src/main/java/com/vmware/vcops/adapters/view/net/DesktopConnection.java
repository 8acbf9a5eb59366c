package com.vmware.vcops.adapters.view.net;

import java.io.Serializable;

/**
 * Represents a connection between a desktop and the message server. Contains
 * information that identifies and authenticates the desktop. Used by desktops
 * to make RPC calls to the message server.
 * 
 */
public class DesktopConnection implements Serializable {
   private static final long serialVersionUID = 1L;

   /**
    * Identifier of the message server client that the desktop should use to
    * uniquely identify itself.
    */
   private String id;

   /**
    * Authorization token that the desktop should use to invoke message server
    * RPC methods.
    */
   private String authToken;

   /**
    * Version of the client.
    */
   private int clientVersion;

   /**
    * Create an empty connection.
    * 
    */
   public DesktopConnection() {
      // Getters never return null: both string fields start empty and every setter and constructor
      // rejects null.
      id = "";
      authToken = "";
   }

   /**
    * Create a new desktop connection object that is used to connect to a
    * desktop message server. See {@link DesktopConnection#putId(String)} and
    * {@link DesktopConnection#putAuthToken(String)} for details on the
    * <i>id</i> and <i>authToken</i> parameters. Null values become empty
    * strings.
    * 
    */
   public DesktopConnection(String id, String authToken, int clientVersion) {
      // Null arguments are normalized to "" so callers can compare or serialize the fields without
      // null checks.
      this.id = (id != null) ? id : "";
      this.authToken = (authToken != null) ? authToken : "";
      this.clientVersion = clientVersion;
   }

   /**
    * @return the message server client identifier.
    */
   public String getId() {
      return id;
   }

   /**
    * Sets the message server client identifier. A null value is ignored.
    * 
    * @param id
    *           the message server client identifier.
    */
   public void putId(String id) {
      // A null id leaves the previous value in place rather than clearing it.
      if (id != null) {
         this.id = id;
      }
   }

   /**
    * @return the authorization token used to invoke message server methods.
    */
   public String getAuthToken() {
      return authToken;
   }

   /**
    * Sets the authorization token used to invoke message server methods. A
    * null value is ignored.
    * 
    * @param authToken
    *           the authorization token.
    */
   public void putAuthToken(String authToken) {
      if (authToken != null) {
         this.authToken = authToken;
      }
   }

   /**
    * @return the client version.
    */
   public int getClientVersion() {
      return clientVersion;
   }

   /**
    * Sets the client version.
    * 
    * @param clientVersion
    *           the client version.
    */
   public void putClientVersion(int clientVersion) {
      // Any int is accepted; no range check is made on the version.
      this.clientVersion = clientVersion;
   }
}
