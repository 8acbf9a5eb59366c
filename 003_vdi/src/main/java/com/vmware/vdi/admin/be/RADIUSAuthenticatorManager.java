/*
 * Admin-side front for RADIUS authenticator entries. The read calls hand the context straight to
 * the directory-backed AdamRADIUSAuthenticatorManager. addAuthenticator builds a new
 * RADIUSAuthenticator from primary and secondary server settings, stores it through that same
 * manager and returns it. One eagerly built instance is reached through getInstance.
 */
package com.vmware.vdi.admin.be;

import java.util.List;

import com.vmware.vdi.adamwrapper.adam.AdamRADIUSAuthenticatorManager;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.RADIUSAuthenticator;
import com.vmware.vdi.adamwrapper.objects.RADIUSAuthenticator.EncryptionType;
import com.vmware.vdi.adamwrapper.utilities.Utility;

/**
 * The admin side of the RADIUS authenticators: list, look up and add them in the directory.
 */
public class RADIUSAuthenticatorManager {

   /**
    * Built when the class loads; the private constructor keeps this the only instance.
    */
   private static final RADIUSAuthenticatorManager instance = new RADIUSAuthenticatorManager();

   /**
    * Fetched once, so every call on the single instance goes through the same directory manager.
    */
   private final AdamRADIUSAuthenticatorManager adamManager = AdamRADIUSAuthenticatorManager.getInstance();

   public static RADIUSAuthenticatorManager getInstance() {
      return instance;
   }

   private RADIUSAuthenticatorManager() {
   }

   public List<RADIUSAuthenticator> getRADIUSAuthenticators(VDIContext ctx) {
      return adamManager.getAll(ctx);
   }

   public RADIUSAuthenticator getAuthenticatorById(VDIContext ctx, String id) {
      return adamManager.getById(ctx, id);
   }

   public RADIUSAuthenticator getAuthenticatorByDN(VDIContext ctx, String dn) {
      return adamManager.getByDN(ctx, dn);
   }

   /**
    * Creates an authenticator (primary and secondary server settings) under a new id and returns it;
    * the timeouts are given in seconds and stored in milliseconds.
    */
   public RADIUSAuthenticator addAuthenticator(VDIContext ctx, String description, String label, String subType,
         String server1Name, String server1AuthPort, String server1AcctPort, String server1SharedSecret,
         EncryptionType server1AuthType, int server1Timeout, int server1Tries, String server1RealmPrefix,
         String server1RealmSuffix, String server2Name, String server2AuthPort, String server2AcctPort,
         String server2SharedSecret, EncryptionType server2AuthType, int server2Timeout, int server2Tries,
         String server2RealmPrefix, String server2RealmSuffix) {
      // Only the context is checked; the other arguments, including null ones, pass straight into
      // the new object.
      Utility.validateNotNull(ctx, "ctx == null");
      // The id comes from Utility.allocGUID, not from the caller. Each timeout is multiplied by
      // 1000 in int arithmetic, so 30 becomes 30000, while anything above 2147483 overflows and
      // wraps.
      RADIUSAuthenticator authenticator = new RADIUSAuthenticator(Utility.allocGUID(), description, label, subType,
            server1Name, server1AuthPort, server1AcctPort, server1SharedSecret, server1AuthType, server1Timeout * 1000,
            server1Tries, server1RealmPrefix, server1RealmSuffix, server2Name, server2AuthPort, server2AcctPort,
            server2SharedSecret, server2AuthType, server2Timeout * 1000, server2Tries, server2RealmPrefix,
            server2RealmSuffix, null);
      // The object is written before it is returned, so a failing create leaves the caller with no
      // authenticator.
      adamManager.create(ctx, authenticator);
      return authenticator;
   }
}
