/*
 * Holds one authenticated LDAP connection to the directory, plus the Windows user contexts used to
 * reach it, and hands out the distinguished-name roots that other code reads and writes under. A
 * context is built either by logging on or from a ready UserContext. Logging on uses the process
 * identity when no user name is given, otherwise the named domain user. Both paths read connection
 * settings from system properties, look up the local ldap SPN, then open a GSS-SPNEGO connection
 * inside a ReconnectingLdapContext, whose inner connection reconnect can replace. Contexts for the
 * process identity are marked pooled: releasing or closing them puts them in a shared static pool
 * that getDefaultContext drains oldest first, while any other context is torn down by
 * disposeContext.
 */
package com.vmware.vdi.adamwrapper.ldap;

import com.vmware.vdi.adamwrapper.exceptions.ADAMConnectionFailedException;
import com.vmware.vdi.common.winauth.UserContext;
import com.vmware.vdi.common.winauth.UserContextFactory;
import com.vmware.vdi.common.winauth.WinAuthCodifiedException;
import com.vmware.vdi.common.winauth.WinAuthException;
import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.common.winauth.sasl.WinAuthProvider;

import java.security.Security;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.LdapContext;

import net.calvero.pae.security.crypto.EncryptionUtility;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class VDIContext implements AutoCloseable {
   private static Logger logger = Logger.getLogger(VDIContext.class);
   /**
    * Read from system properties in loadSettings; each DN getter below prefixes it with one or
    * more OU components.
    */
   private String baseDN = null;
   private String globalBaseDN = null;
   private String adamUrl = null;
   private String serviceSpn = null;
   /**
    * Null after disposeContext; releaseVDIContext checks this so a torn-down context is not
    * pooled.
    */
   private ReconnectingLdapContext ldapContext = null;
   /**
    * Null stands for the process identity; disposeContext releases it and sets it back to null.
    */
   private UserContext userContext = null;
   /** Contexts logged on with a domain's secondary credentials (DomainAuthManager). */
   private final List<UserContext> secondaryContexts = new ArrayList<UserContext>();
   /**
    * True only for contexts that use the process identity (no user name, or a null UserContext);
    * it decides whether release pools or disposes.
    */
   private boolean pooled = false;
   // admin user permissions info, stored for callers
   private Object myPermissions;
   /**
    * Shared by all threads and guarded by synchronizing on the list itself; contexts are added at
    * the end and taken from index 0.
    */
   private static ArrayList<VDIContext> contextPool = new ArrayList<VDIContext>();

   protected VDIContext(String user, String password, String domain)
         throws ADAMConnectionFailedException {
      try {
         // Settings must be loaded before connect, because createLdapContext reads adamUrl.
         loadSettings();
         connect(user, password, domain);
      } catch (ADAMConnectionFailedException e) {
         // The catch only logs; the same exception reaches the caller.
         logger.debug("Create ADAM connection failed: " + e);
         throw e;
      }
   }

   protected VDIContext(UserContext userCtx) throws ADAMConnectionFailedException {
      try {
         loadSettings();
         useUserContext(userCtx);
         // useUserContext runs first so serviceSpn is set before the connection environment is
         // built.
         ldapContext = new ReconnectingLdapContext(createLdapContext(), this);
      } catch (NamingException e) {
         logger.debug("Create ADAM connection failed: " + e);
         // Naming failures are reported with code 2008, keeping the naming error as the cause.
         throw new ADAMConnectionFailedException(2008,
               "Failed to connect to ADAM, error: " + e.getMessage(), e);
      }
   }

   private synchronized void loadSettings() throws ADAMConnectionFailedException {
      // Defaults apply when a property is unset; values are read at construction, so a pooled
      // context keeps the values current when it was built.
      adamUrl = System.getProperty("ADAM_URL", "ldap://localhost:389");
      baseDN = System.getProperty("ADAM_ROOT_DN", "DC=vdi,DC=vmware,DC=int");
      globalBaseDN = System.getProperty("ADAM_GLOBAL_ROOT_DN", "dc=vdiglobal,dc=vmware,dc=int");
   }

   
   private void logon(String username, String password, String domain) throws ADAMConnectionFailedException {
      try {
         // A null user name selects the process's own context and marks this one poolable;
         // password and domain are then ignored.
         if (username == null) {
            userContext = UserContextFactory.currentContext();
            pooled = true;
         } else {
            userContext = UserContextFactory.userContext(domain, username, password);
            pooled = false;
         }
         
         // This lookup runs only after a successful logon, and its own failure is mapped the same
         // way.
         serviceSpn = WinAuthUtils.getLocalSPN("ldap");

      } catch (WinAuthCodifiedException e) {
         logger.debug("ADAM login failed: " + e);
         // Codified winauth failures are wrapped directly; any other WinAuthException gets code
         // 2008 and its message.
         throw new ADAMConnectionFailedException(e);
      } catch (WinAuthException e) {
         // re-throw
         logger.debug("ADAM login failed: " + e);
         throw new ADAMConnectionFailedException(2008, "Logon failed, error: "
               + e.getMessage(), e);
      }
   }

   private void useUserContext(UserContext userCtx) throws ADAMConnectionFailedException {
      try {
         userContext = userCtx;
         // No logon happens here; a null context means the process identity and makes the result
         // poolable.
         pooled = userCtx == null;
         serviceSpn = WinAuthUtils.getLocalSPN("ldap");
      } catch (WinAuthException e) {
         // re-throw
         logger.debug("ADAM login failed: " + e.getMessage());
         throw new ADAMConnectionFailedException(2008, "Logon failed, error: "
               + e.getMessage(), e);
      }
   }

   
   private LdapContext createLdapContext() throws NamingException {

      Hashtable<String, Object> env = new Hashtable<String, Object>();
      
      // Registers the winauth provider on every call; the JDK does not add a provider whose name
      // is already installed, so repeat calls leave the list unchanged.
      Security.insertProviderAt(new WinAuthProvider(), 0);

      env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
      env.put(Context.PROVIDER_URL, adamUrl);
      env.put(Context.SECURITY_AUTHENTICATION, "GSS-SPNEGO");
      // These custom keys pass the SPN, and a user context from
      // UserContextFactory.currentContext(), to the SASL mechanism.
      env.put("com.vmware.vdi.common.winauth.sasl.spn", serviceSpn);
      env.put("com.vmware.vdi.common.winauth.sasl.user", UserContextFactory.currentContext());
      
      // Values of the listed attributes come back as byte arrays instead of strings.
      env.put("java.naming.ldap.attributes.binary",
            "pae-SecurIDConf pae-DisplayIcon pae-IconData");
      // Referrals are followed automatically rather than raised as exceptions.
      env.put(Context.REFERRAL, "follow");

      return new InitialLdapContext(env, null);
   }

   
   private void connect(String username, String password, String domain) throws ADAMConnectionFailedException {
      // Logon sets userContext, pooled and serviceSpn first; if it throws, no LDAP connection is
      // attempted.
      logon(username, password, domain);

      try {
         ldapContext = new ReconnectingLdapContext(createLdapContext(), this);
      } catch (NamingException e) {
         logger.debug("Create ADAM connection failed: " + e);
         throw new ADAMConnectionFailedException(2008,
               "Failed to connect to ADAM, error: " + e.getMessage(), e);
      }
   }

   public DirContext getDirContext() {
      // Returns the wrapper without the probe that getLdapContext performs; the value is null
      // after disposeContext.
      return ldapContext;
   }

   
   public LdapContext getLdapContext() {
      try {
         // Reads the root entry with no attributes, a cheap round trip over the connection; the
         // same ldapContext is returned whether or not it succeeds.
         ldapContext.getAttributes("", new String[] {});
      }
      catch (NamingException e) {
         // connection test only; failure is logged
         if (logger.isDebugEnabled()) {
            logger.debug("getLdapContext, test connection failed: " + e);
         }
      }
      return ldapContext;
   }
   
   public UserContext getUserContext() {
      return userContext;
   }

   /** The winauth handle of this context's user, or null for the process identity. */
   public String getUserContextToken() {
      return userContext == null ? null : userContext.getUserCtxCopy();
   }

   /** The winauth handles of the secondary contexts, in the order they were created. */
   public List<String> getSecondaryContextTokens() {
      // Tokens are copied into a new list under the lock, so callers can use the list while other
      // threads add contexts.
      List<String> tokens = new ArrayList<String>();
      synchronized (secondaryContexts) {
         for (UserContext ctx : secondaryContexts) {
            tokens.add(ctx.getUserCtxCopy());
         }
      }
      return tokens;
   }

   /**
    * Logs on with a domain's secondary credentials; the password is the stored, obfuscated one.
    * Later operations on this context carry the new context's token as well.
    */
   public void createSecondaryContext(String user, String domain, String obfuscatedPassword)
         throws WinAuthException {
      // The stored password is decrypted and the logon done outside the lock; if either step
      // throws, nothing is added.
      UserContext ctx = UserContextFactory.userContext(domain, user,
            EncryptionUtility.decrypt(obfuscatedPassword));
      synchronized (secondaryContexts) {
         secondaryContexts.add(ctx);
      }
   }

   public String getBaseDN() {
      return baseDN;
   }

   public String getGlobalBaseDN() {
      return globalBaseDN;
   }

   public String getUserBaseDN() {
      // With baseDN "DC=a,DC=b" this returns "OU=People,DC=a,DC=b". The other getters follow the
      // same prefix pattern and neither escape nor validate baseDN.
      return "OU=People," + baseDN;
   }

   public String getVCBaseDN() {
      return "OU=VirtualCenter,OU=Properties," + baseDN;
   }

   public String getVMBaseDN() {
      return "OU=Servers," + baseDN;
   }

   public String getDataDiskBaseDN() {
      return "OU=Data Disks," + baseDN;
   }

   public String getDesktopBaseDN() {
      // Desktop, application and application-group entries share the Applications OU, so all three
      // getters return the same DN.
      return "OU=Applications," + baseDN;
   }

   public String getAppBaseDN() {
      return "OU=Applications," + baseDN;
   }

   public String getAppSourceBaseDN() {
      return "OU=Package Source,OU=Properties," + baseDN;
   }

   public String getAppGroupBaseDN() {
      return "OU=Applications," + baseDN;
   }
   
   public String getPackageBaseDN() {
      return "OU=Packages," + baseDN;
   }
   
   public String getFolderBaseDN() {
      // Folders, roles and groups all resolve to the Groups OU.
      return "OU=Groups," + baseDN;
   }

   public String getRoleBaseDN() {
      return "OU=Groups," + baseDN;
   }

   public String getDesktopPoolBaseDN() {
      return "OU=Server Groups," + baseDN;
   }

   public String getEndpointBaseDN() {
      return "OU=Hosts," + baseDN;
   }

   public String getPrincipalBaseDN() {
      return "CN=ForeignSecurityPrincipals," + baseDN;
   }

   public String getGroupBaseDN() {
      return "OU=Groups," + baseDN;
   }

   public String getDatabaseBaseDN() {
      return "OU=Database,OU=Properties," + baseDN;
   }

   public String getConnectionBrokerBaseDN() {
      return "OU=Server,OU=Properties," + baseDN;
   }

   public String getGlobalConfigurationBaseDN() {
      return "OU=GLOBAL,OU=Properties," + baseDN;
   }

   public String getPolicyBaseDN() {
      return "OU=Policies," + baseDN;
   }

   public String getMVDIPolicyBaseDN() {
      return "OU=mVDI,OU=Policies," + baseDN;
   }

   public String getVDMPolicyBaseDN() {
      return "OU=VDM,OU=Policies," + baseDN;
   }

   public String getVirtualProfilePolicyBaseDN() {
      return "OU=Virtual Profile,OU=Policies," + baseDN;
   }

   public String getCVPPolicyBaseDN() {
      return "OU=Endpoint,OU=Policies," + baseDN;
   }

   public String getThinAppPolicyBaseDN() {
      return "OU=ThinApp,OU=Policies," + baseDN;
   }

   public String getTransferServerBaseDN() {
      return "OU=Transfer Server, OU=Properties," + baseDN;
   }
  
   public String getUserDesktopSettingBaseDN() {
      return "OU=Properties," + baseDN;
   }
   
   public String getEventTemplateBaseDN() {
      return "OU=Event,OU=Global,OU=Properties," + baseDN;
   }
   
   public String getRADIUSAuthenticatorBaseDN() {
      // RADIUS and SAML authenticators share one OU; likewise, user desktop settings and admin UI
      // preferences share the Properties OU.
      return "OU=Authenticator,OU=Properties," + baseDN;
   }
   
   public String getSAMLAuthenticatorBaseDN() {
      return "OU=Authenticator,OU=Properties," + baseDN;
   }
   
   public String getAdminUiPrefBaseDN() {
      return "OU=Properties," + baseDN;
   }
   
   public void disposeContext() {
      try {
         // The null check makes a second disposeContext skip the close; with the nulling and
         // clearing below, repeat calls do nothing more.
         if (ldapContext != null)
            // context hasn't been terminated
            ldapContext.close();
      } catch (NamingException e) {
         // failure is only logged
         logger.debug("Release ADAM connection failed: " + e);
      }

      // Cleared even when close failed, so releaseVDIContext will not pool this object afterwards.
      ldapContext = null;

      if (userContext != null) {
         userContext.release();
         userContext = null;
      }
      // Each secondary context is released under the list lock, then the list is emptied so none
      // is released twice.
      synchronized (secondaryContexts) {
         for (UserContext ctx : secondaryContexts) {
            ctx.release();
         }
         secondaryContexts.clear();
      }
   }

   public void releaseVDIContext() {
      // pool the object
      if (pooled && ldapContext != null) {
         synchronized (contextPool) {
            // The size check and the add share one lock, so concurrent releases cannot push the
            // pool past its limit.
            if (contextPool.size() <= 200) {
               // pool holds at most 201 contexts; beyond that, dispose
               contextPool.add(this);
               return;
            }
         }
      }
      disposeContext();
   }

   @Override
   public void close() {
      // Lets try-with-resources either return the context to the pool or dispose it.
      releaseVDIContext();
   }

   public static void release(VDIContext context) {
      // Accepts null so it can be called unconditionally in finally blocks.
      if (context != null) {
         context.releaseVDIContext();
      }
   }

   /**
    * Pooled contexts are reused oldest first: with pool [A, B] this returns A and leaves [B]. Only
    * an empty pool leads to building a new process-identity context, which may throw.
    */
   public static VDIContext getDefaultContext() throws ADAMConnectionFailedException {
      // try returning an unused copy from the pool
      if (contextPool.size() != 0) {
         synchronized (contextPool) {
            if (contextPool.size() != 0) {
               // size could have changed after acquiring the lock
               return contextPool.remove(0);
            }
         }
      }

      // If we are here, there is no free VDIContext
      // create a new one
      return new VDIContext(null, null, null);
   }

   public static VDIContext getDefaultContextUnpooled() throws ADAMConnectionFailedException {
      VDIContext context = new VDIContext(null, null, null);
      // Clearing pooled after construction makes release dispose this context instead of adding it
      // to the shared pool.
      context.pooled = false;

      return context;
   }

   void reconnect(ReconnectingLdapContext ldapCtx) throws NamingException {
      // The new connection is opened before the old one is closed; if opening throws, the wrapper
      // is left untouched and the exception propagates.
      LdapContext connectedContext = createLdapContext();
      try {
         ldapCtx.close();
      } catch (NamingException e) {
         // failure is only logged
         logger.debug("Closing LDAP context failed: " + e);
      }
      
      // The swap happens even when closing failed.
      ldapCtx.setContext(connectedContext);
   }
   
   public Object getMyPermissions() {
      return myPermissions;
   }

   /**
    * Stores any object for callers; nothing in this class reads it.
    */
   public void setMyPermissions(Object permissions) {
      myPermissions = permissions;
   }

   public static boolean isDesktopPoolDN(String dn) {
      // Case-insensitive substring test that is true wherever the Server Groups OU is directly
      // followed by a DC component. For example, "ou=Pool1,OU=server groups,DC=a" matches.
      // StringUtils returns false for a null DN.
      if (StringUtils.containsIgnoreCase(dn, "OU=Server Groups,DC="))
         return true;
      else
         return false;     
   }
}
