/*
 * Holds Server entries and checks, lazily, that they agree on type, managed flag and unmanaged-SSO
 * policy, and on domain when asked. isManaged, getType, isSsoEnabled and getDomain each call
 * validateServers and return values cached from the first server. Once a check passes, checked
 * stays true, so later calls without the domain check return the cached values without reading the
 * list again. Typed add and set overloads, a maximum timeout and lookups by DN or name work over
 * the same contents.
 */
package com.vmware.vdi.sessionclientapi;

import java.util.ArrayList;

/**
 * This is a list of Server objects.
 */
public class ServerList extends ArrayList {

   private static final long serialVersionUID = -3959424861582295585L;

   private String zone = null;

   private boolean checked = false; // has the list been checked for consistency
   private boolean managed = true;
   private String domain = null;
   private String type = null;
   /**
    * Stored and returned only, defaulting to one.
    */
   private int retries = 1;
   private boolean ssoenabled = false;

   /**
    * Skipped when already checked unless checkDomain is set, so getDomain always rescans; an empty
    * list passes with domain null, managed true and SSO false.
    */
   private void validateServers(boolean checkDomain) throws InconsistentServersException {
      if (!checked || checkDomain) {
         int numberInList = 0;
         String lastDomain = null;
         boolean lastManaged = true;
         boolean lastSsoEnabled = false;
         for (Server server : (Iterable<Server>) this) {
            if (numberInList == 0) {
               lastDomain = server.domain;
               lastManaged = server.managed;
               this.type = server.type;
               lastSsoEnabled = server.allowUnmanagedSso;
               // Only the first server's null type throws here; a later null type fails the type
               // comparison below.
               if (this.type == null) {
                  throw new InconsistentServersException("Servers must have a type");
               }
            } else {
               // Domain rules apply only for getDomain: a null first domain rejects any later
               // non-null one, and the comparison is case-sensitive, so "X" then "x" throws.
               if ((checkDomain == true) && (lastDomain == null) && (server.domain != null) ) {
                  throw new InconsistentServersException("All server domains must match");
               }
               if ((checkDomain == true) && (lastDomain != null) && (!lastDomain.equals(server.domain))) {
                  throw new InconsistentServersException("All server domains must match");
               }
               if (lastManaged != server.managed) {
                  throw new InconsistentServersException("Can not mix managed and unmanaged servers");
               }
               if (this.type != null && !this.type.equals(server.type)) {
                  throw new InconsistentServersException("Can not mix different server types: " + this.type + ", " + server.type);
               }
               if (lastSsoEnabled != server.allowUnmanagedSso) {
                  throw new InconsistentServersException("Can not mix different SSO policies");
               }
            }
            numberInList++;
         }
         // Reached only when every server matches, so the cached values describe the whole list.
         this.checked = true;
         this.domain = lastDomain;
         this.managed = lastManaged;
         this.ssoenabled = lastSsoEnabled;
      }
   }

   public boolean isManaged() throws InconsistentServersException {
      validateServers(false);
      return managed;
   }

   public String getDomain() throws InconsistentServersException {
      validateServers(true);
      return domain;
   }

   public boolean isSsoEnabled() throws InconsistentServersException {
      validateServers(false);
      return ssoenabled;
   }

   public String getType() throws InconsistentServersException {
      validateServers(false);
      return type;
   }

   public String getZone() {
      return zone;
   }

   public void setZone(String zone) {
      this.zone = zone;
   }

   /**
    * These overloads take Server or ServerList arguments; calls whose argument has another static
    * type still reach ArrayList's own methods.
    */
   public void add(int index, Server element) {
      super.add(index, element);
   }

   public boolean add(Server object) {
      return super.add(object);
   }

   public boolean addAll(ServerList c) {
      return super.addAll(c);
   }

   public boolean addAll(int index, ServerList c) {
      return super.addAll(index, c);
   }

   public Server getServer(int idx) {
      return (Server) super.get(idx);
   }

   public Object set(int index, Server element) {
      return super.set(index, element);
   }

   public int getRetries() {
      return retries;
   }

   public void setRetries(int retries) {
      this.retries = retries;
   }
   
   /**
    * Returns 0 for an empty list; servers with timeouts 5000 and 8000 give 8000.
    */
   public int getMaxTimeout() {
      int max = 0;
      for (Server server : (Iterable<Server>) this) {
         if (server.timeout > max) {
            max = server.timeout;
         }
      }
      return max;
   }
   
   /**
    * Returns the first server whose DN matches ignoring case, or null; every server scanned before
    * a match needs a non-null serverDn, since equalsIgnoreCase is called on it.
    */
   public Server getServer(String dn) {
      for (Object o : this) {
         Server server = (Server)o;
         if (server.serverDn.equalsIgnoreCase(dn)) {
            return server;
         }
      }
      return null;      
   }
   
   /**
    * Same rule as the DN lookup, applied to serverName.
    */
   public Server getServerByName(String name) {
      for (Object o : this) {
         Server server = (Server)o;
         if (server.serverName.equalsIgnoreCase(name)) {
            return server;
         }
      }
      return null;
   }
}
