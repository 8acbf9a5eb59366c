/*
 * Wraps a handle string (userCtx) to a user logon context held by the local winauth message
 * service and sends it with each per-user request. A context comes from one of two sources:
 * converting a GSSAPI context id, or logging on with domain, user name and password. Both go
 * through WinAuthUtils and fail if the reply has no userCtx. Group SIDs and the user SID are
 * fetched once and cached in userInfo, while password expiry, password change and SASL start are
 * sent fresh on each call. release returns the handle to the service and nulls it, and later
 * requests then go out without a userCtx parameter.
 */
package com.vmware.vdi.common.winauth;

import com.vmware.vdi.commonutils.Releaseable;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.mfwj.binaryResp;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/*
 * Encapsulates a user context. These are created by initiating authentication via
 * SASL - or by converting a context received via GSSAPI into a user context.
 * 
 * They are then used to acquire particular service principals as well as for collecting user information.
 */
public class UserContext implements Releaseable {
   private final static Logger log = Logger.getLogger(UserContext.class);

   /**
    * Handle issued by the service. It is null for the no-argument constructor or after release;
    * requests then omit it and toString reports *CURRENT*.
    */
   protected String userCtx = null;
   protected String domain = null;
   protected String username = null;
   /**
    * Set only when the password constructor resolved a UPN-style login; otherwise null.
    */
   protected String upn = null;
   /**
    * Cached getUserInfo reply shared by getUserSIDs and getUserSID. It is filled on first use and
    * is not refreshed, even by release.
    */
   protected PropertyBag userInfo = null;
   /**
    * Process-wide flag sent as the text true or false with each password logon;
    * setEnableKerberosRealmAuth affects logons made after the call.
    */
   private static boolean enableKerberosRealmAuth = true;

   public static final int WIN_LOGON_ERR_UNKNOWN_USER_OR_PASSWORD = 1326;

   public static final long LARGEST_DELAY_FOR_LOGON_FAILURE = 20 * 1000; // maximal expected delay for a logon failure response.
   private final Random random = new Random(System.currentTimeMillis());

   public UserContext()
   {
   }

   /**
    * Create a User context from a GSSAPI context id.
    * 
    * @param contextId
    * @throws WinAuthException
    */
   public UserContext(String contextId) throws WinAuthException {
      PropertyBag params = new PropertyBag();
      PropertyBag response = new PropertyBag();

      params.add("ContextId", contextId);

      // A nonzero status turns the reply's error into a codified exception; a zero status still
      // requires userCtx in the reply.
      if (WinAuthUtils.SendLocalWinAuthMsg("GSSAPI_ConvertToUserContext", params, response) != 0)
         throw WinAuthCodifiedException.fromResponse(response, "Authentication failed");

      userCtx = response.get("userCtx", null);

      if (userCtx == null)
         throw new WinAuthException("User context not returned");
      
      // This reply uses capitalised Domain and Username keys, unlike the lowercase keys read by
      // the password constructor; either may be null.
      domain = response.get("Domain", null);
      username = response.get("Username", null);
      if (log.isDebugEnabled())
         log.debug("Created user context for GSSAPI context id: " + contextId + " as " + getUserDisplayName());
   }

   /**
    * Build a UserContext object, converting from a login and password to 
    * an impersonation token etc.
    * 
    * Login can be in the form domain/user or user@domain and 
    * should be the SAM account name of the target user not 
    * an alternate identity.
    */
   public UserContext(String domain, String username, String password) 
   throws WinAuthException, WinAuthCodifiedException {
      PropertyBag params = new PropertyBag();
      PropertyBag response = new PropertyBag();

      // The caller's values are kept unless the service resolves a UPN below.
      this.domain = domain;
      this.username = username;

      params.add("domain", domain);
      params.add("username", username);
      params.add("password", password);
      params.add("enableKerberosRealmAuth", ""+enableKerberosRealmAuth);

      int status = WinAuthUtils.SendLocalWinAuthMsg("getUserCtx", params, response);

      if (status != 0)
         throw WinAuthCodifiedException.fromResponse(response, "Authentication failed");

      userCtx = response.get("userCtx", null);

      if (userCtx == null)
         throw new WinAuthException("User context not returned");

      // An empty or null domain, or an @ in the user name, is treated as a UPN login. For example,
      // domain "" and user "user@REALM" take domain and username from the reply, and upn keeps
      // "user@REALM".
      if (domain == null || domain.length() == 0 || username.indexOf('@') != -1) {
         String newDomain = response.get("domain", null);
         String newusername = response.get("username", null);
         // Without both resolved values the logon fails, even though a userCtx was already
         // returned.
         if (newDomain == null || newusername == null) {
            throw new WinAuthException("Could not obtain account information for UPN " + username);
         }
         log.info("UPN Login: User with the UPN " + username + " is the user " + newDomain + "\\" + newusername);
         this.domain = newDomain;
         this.username = newusername;
         upn = username;
      }
   }

   /**
    * Fetch the SIDs for the groups the user is a member of AND their own SID. 
    * @return
    * @throws WinAuthException
    */
   public Set<String> getUserSIDs() throws WinAuthException {
      // The set is rebuilt from the cached reply on each call; only a call made while userInfo is
      // null contacts the service.
      Set<String> sids = new HashSet<>();
      if (userInfo == null) { // no cached data

         PropertyBag params = new PropertyBag();
         PropertyBag response = new PropertyBag();

         if (userCtx != null)
            params.add("userCtx", userCtx);

         int status = WinAuthUtils.SendLocalWinAuthMsg("getUserInfo", params, response);

         if (status != 0)
            throw new WinAuthException("Failed to retrieve user information: " + response.formatError(status));

         userInfo = response;

      }
      // groups is a nested bag whose values are the group SIDs; when it is absent, only the user's
      // own SID is returned.
      PropertyBag groups = userInfo.getBag("groups");
      if (groups != null) {
         sids.addAll(groups.getAll());
      }
      // The user SID is added last; the set drops it if it already appears among the groups.
      sids.add(userInfo.get("userSID", null));
      return sids;
   }


   /**
    * Uses the same cache as getUserSIDs, so whichever method runs first makes the single
    * getUserInfo request.
    */
   public String getUserSID() throws WinAuthException {
      if (userInfo == null) { // no cached data

         PropertyBag params = new PropertyBag();
         PropertyBag response = new PropertyBag();

         if (userCtx != null)
            params.add("userCtx", userCtx);

         int status = WinAuthUtils.SendLocalWinAuthMsg("getUserInfo", params, response);

         if (status != 0)
            throw new WinAuthException("Failed to retrieve user information: " + response.formatError(status));

         userInfo = response;

      }
      return userInfo.get("userSID", null);
   }


   /**
    * Fetch the typical AD password expiration policy information for this account.
    * 
    * @return
    * @throws WinAuthException
    *            -1 means unknown, 0 means will not expire, otherwise the number of days before it does.
    */
   public int getDaysToPasswordExpiry() throws WinAuthException {

      PropertyBag params = new PropertyBag();
      PropertyBag response = new PropertyBag();

      if (userCtx != null)
         params.add("userCtx", userCtx);

      int status = WinAuthUtils.SendLocalWinAuthMsg("getDaysToPasswordExpiry", params, response);

      // A failing status is accepted when the reply's error is -1; the value is then read as usual
      // and falls back to -1 when the key is absent.
      if ((status != 0) && (response.getError() != -1))
         throw new WinAuthException("Failed to retrieve account days to expiry: " + response.formatError(status));

      if (log.isTraceEnabled())
         log.trace("Getting days to password expiry from: "+response.toString());
      return response.getInt("daysToPasswordExpiry", -1);
   }

   /**
    * Sends the old and new passwords under this context's handle. On failure the exception carries
    * the reply's error text rather than a formatted status.
    */
   public void changePassword(String oldPassword, String newPassword) throws WinAuthException {

      PropertyBag params = new PropertyBag();
      PropertyBag response = new PropertyBag();

      if (userCtx != null)
         params.add("userCtx", userCtx);

      params.add("oldPassword", oldPassword);
      params.add("newPassword", newPassword);

      int status = WinAuthUtils.SendLocalWinAuthMsg("changePassword", params, response);

      if (status != 0)
         throw new WinAuthException("Failed to change password: " + response.getErrorText());
   }
   
   /**
    * Change password of specified user.
    * 
    */
   public static void changePassword(String userName,String domainName, String oldPassword, String newPassword) throws WinAuthChangePasswordException {

      // Needs no context because the account is named by domain and user name; on failure the
      // numeric error goes into WinAuthChangePasswordException.
      PropertyBag params = new PropertyBag();
      PropertyBag response = new PropertyBag();

      params.add("domainName", domainName);
      params.add("userName", userName);
      params.add("oldPassword", oldPassword);
      params.add("newPassword", newPassword);

      int status = WinAuthUtils.SendLocalWinAuthMsg("changePassword", params, response);

      if (status != 0)
         throw new WinAuthChangePasswordException(response.getError());
   }

   /**
    * Builds default parameters before starting as a client: zero attribute and capability masks,
    * and attribute tracing on.
    */
   public SASLAuthContext initiateSASLAuthentication(String spn) throws WinAuthException, WinAuthCodifiedException {
      PropertyBag saslAuthParams = new PropertyBag();
      // With a null spn, the target key is left out entirely.
      if ( spn != null )
      {
         saslAuthParams.add("target", spn);
         if(log.isTraceEnabled()) 
            log.trace("Adding SPN as target for SASL authentication: " + spn);
      }
      saslAuthParams.addInt("attributesWanted", 0);
      saslAuthParams.addInt("neededCapabilities", 0);
      saslAuthParams.addInt("attributesMinimum", 0);
      saslAuthParams.addBool("traceattributes", true);
      return initiateSASLAuthentication(saslAuthParams);
   }


   public SASLAuthContext initiateSASLAuthentication(PropertyBag authParams) 
   throws WinAuthException, WinAuthCodifiedException {
      return initiateSASLAuthentication(authParams, false);
   }

   /**
    * Starts a SASL exchange under this user's handle, or without one after release, and returns a
    * context holding the first token.
    */
   public SASLAuthContext initiateSASLAuthentication(PropertyBag authParams, boolean actAsServer) 
   throws WinAuthException, WinAuthCodifiedException {
      PropertyBag params = new PropertyBag();
      PropertyBag response = new PropertyBag();

      if (userCtx != null) {
         params.add("userCtx", userCtx);
      }

      params.addBag("authparams", authParams);
      params.addBool("ActAsServer", actAsServer);
      binaryResp resp = new binaryResp();
      // Sent through MessageHandler directly so that the initial token can come back as binary
      // data in resp alongside the property reply.
      int status = MessageHandler.SendMsg("winauth", "initiateSASLAuth", params, response, (ByteBuffer)  null, resp);
      if (status != 0)
         throw WinAuthCodifiedException.fromResponse(response, "Failed to start authentication negotiation");

      String saslCtx = response.get("saslCtx", null);

      if (saslCtx == null)
         throw new WinAuthException("Could not retrieve SASL context");

      // Only the client side must produce an initial token
      if (!actAsServer && resp.isEmpty()) 
         throw new WinAuthException("No initial token provided");

      // The new SASL context keeps resp as its first token and holds a reference to this user
      // context.
      return new SASLAuthContext(saslCtx, resp, this);
   }

   public void release() {
      String freshCtx;
      // Copy and null userCtx in a synchronized block, so that we free resources only once in the case of concurrent
      // release calls
      synchronized (this) {
         freshCtx = userCtx;
         userCtx = null;
      }
      // Only the caller that took the non-null handle sends releaseUserCtx; later or concurrent
      // callers see null and do nothing.
      if (freshCtx != null) {
         PropertyBag params = new PropertyBag();
         PropertyBag response = new PropertyBag();

         params.add("userCtx", freshCtx);
         int status = WinAuthUtils.SendLocalWinAuthMsg("releaseUserCtx", params, response);
         // A failed release is only logged; the field is already cleared, so it is not retried.
         if (status != 0) {
            log.error("Failed to release user context: " + freshCtx +
                  ": " + response.formatError(status));
         }
      }
   }

   @Override
   protected void finalize() throws Throwable {
      try {
         release();
      } finally {
         super.finalize();
      }
   }

   @Override
   public String toString() {
      // A null handle prints as *CURRENT* whatever domain and user hold.
      if (userCtx == null)
         return "(UserContext *CURRENT*)";

      StringBuffer out = new StringBuffer();

      out.append("(UserContext " +
      "domain=" + domain +", " +
      "user=" + username + ")");

      return out.toString();
   }

   /**
    * Returns the handle string held in userCtx, or null after release.
    */
   public String getUserCtxCopy() {
      return userCtx;
   }

   public String getUserName() {
      return username;
   }

   public String getUserDomain() {
      return domain;
   }

   public String getUserDisplayName() {
      return domain + "\\" + username;
   }

   public String getUPN() {
      return upn;
   }
   public static void setEnableKerberosRealmAuth(boolean enableKerberosREalmAuth) {
      log.info("Allow Kerberos logins = " + enableKerberosREalmAuth);
      UserContext.enableKerberosRealmAuth = enableKerberosREalmAuth;
   };

}
