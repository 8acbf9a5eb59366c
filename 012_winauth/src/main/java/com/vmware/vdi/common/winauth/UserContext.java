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

/**
 * Represents a user context in the Windows Authentication engine. This is used to perform operations
 * in the context of the authenticated user using SASL.
 */
public class UserContext implements Releaseable {

	private static final Logger log = Logger.getLogger(UserContext.class);
	protected String userCtx;
	protected String domain;
	protected String username;
	protected String upn;
	protected String resolvedUpn;
	/**
	 * This is filled lazily by getUserSIDs or getUserSID and then reused for the rest of this
	 * object's life.
	 */
	protected PropertyBag userInfo; // Stores user groups and SID
	/**
	 * This is static, so setEnableKerberosRealmAuth affects every later password-based
	 * construction.
	 */
	private static boolean enableKerberosRealmAuth = true;

	public static final int WIN_LOGON_ERR_UNKNOWN_USER_OR_PASSWORD = 1326;
	public static final long LARGEST_DELAY_FOR_LOGON_FAILURE = 20000;
	private final Random random = new Random(System.currentTimeMillis());

	/**
	 * Use to create the current user's context
	 */
	public UserContext() {
		userCtx = null;
		domain = null;
		username = null;
		upn = null;
		resolvedUpn = null;
		userInfo = null;
	}

	/**
	 * Creates a user context from a GSSAPI acceptor context
	 * 
	 * @param contextId
	 *            the ID of the context to convert
	 * @throws WinAuthException
	 */
	public UserContext(String contextId) throws WinAuthException {
		userCtx = null;
		domain = null;
		username = null;
		upn = null;
		resolvedUpn = null;
		userInfo = null;
		PropertyBag request = new PropertyBag();
		PropertyBag resp = new PropertyBag();
		request.add("ContextId", contextId);
		// A failure keeps the codified error from the response; a success without a context id is
		// rejected separately below.
		int err = WinAuthUtils.SendLocalWinAuthMsg("GSSAPI_ConvertToUserContext", request, resp);
		if (err != 0) {
			throw WinAuthCodifiedException.fromResponse(resp, "Authentication failed");
		}
		userCtx = resp.get("userCtx", null);
		if (userCtx == null) {
			throw new WinAuthException("User context not returned");
		}
		domain = resp.get("Domain", null);
		username = resp.get("Username", null);

		if (log.isDebugEnabled()) {
			log.debug("Created user context for GSSAPI context id: " + contextId + " as " + getUserDisplayName());
		}
	}

	/**
	 * Create a new UserContext from the provided domain name, username and password, used to perform
	 * operations on behalf of the user.
	 * 
	 * @param domain
	 *            domain name
	 * @param username
	 *            user name
	 * @param password
	 *            password
	 * @throws WinAuthException
	 * @throws WinAuthCodifiedException
	 */
	public UserContext(String domain, String username, String password) throws WinAuthException,
			WinAuthCodifiedException {
		this.userCtx = null;
		this.domain = domain;
		this.username = username;
		this.upn = null;
		this.resolvedUpn = null;
		this.userInfo = null;
		PropertyBag request = new PropertyBag();
		PropertyBag resp = new PropertyBag();
		request.add("domain", domain);
		request.add("username", username);
		request.add("password", password);
		// The flag goes over the wire as the string "true" or "false".
		request.add("enableKerberosRealmAuth", "" + enableKerberosRealmAuth);
		int err = WinAuthUtils.SendLocalWinAuthMsg("getUserCtx", request, resp);
		if (err != 0) {
			throw WinAuthCodifiedException.fromResponse(resp, "Authentication failed");
		}
		this.userCtx = resp.get("userCtx", null);
		if (this.userCtx == null) {
			throw new WinAuthException("User context not returned");
		}
		// No domain given, or the user name contains '@'
		if ((domain == null) || (domain.length() == 0) || (username.indexOf('@') != -1)) {
			// UPN Based login. userName will be the UPN
			String local_domain = resp.get("domain", null);
			String local_username = resp.get("username", null);

			// The UPN path needs both resolved parts; otherwise the display name and toString
			// would show the UPN form.
			if ((local_domain == null) || (local_username == null)) {
				throw new WinAuthException("Could not obtain account information for UPN " + username);
			}

			if (log.isInfoEnabled()) {
				log.info("UPN Login: User with the UPN " + username + " is the user " + local_domain + "\\"
						+ local_username);
			}

			this.domain = local_domain;
			this.username = local_username;

			// The original username is not in a SAMAccountName format.
			this.upn = username;

		} else {
			this.resolvedUpn = resp.get("UserPrincipalName", null);

			if (log.isTraceEnabled()) {
				log.trace("Non-UPN Login: user {} has the upn {}", new Object[] { username, this.resolvedUpn });
			}
		}
	}

	/**
	 * Retrieve the set of SIDs (user SID and group SIDs) for the user tokens.
	 * 
	 * @return the set of string SIDs
	 */
	public Set<String> getUserSIDs() throws WinAuthException {
		Set<String> sids = new HashSet<String>();
		// The first call fetches the user info and caches it. Later calls, here or in getUserSID,
		// reuse it without asking the engine again.
		if (userInfo == null) {
			PropertyBag request = new PropertyBag();
			PropertyBag resp = new PropertyBag();
			// Without a context id, the request goes out with no "userCtx", as it does for the
			// current user's context.
			if (this.userCtx != null) {
				request.add("userCtx", this.userCtx);
			}
			int err = WinAuthUtils.SendLocalWinAuthMsg("getUserInfo", request, resp);
			if (err != 0) {
				throw new WinAuthException("Failed to retrieve user information: " + resp.formatError(err));
			}
			userInfo = resp;
		}
		// The "groups" bag is optional; when it is absent, only the user SID is added.
		PropertyBag groups = userInfo.getBag("groups");
		if (groups != null) {
			sids.addAll(groups.getAll());
		}

		sids.add(userInfo.get("userSID", null));
		return sids;
	}

	/**
	 * Retrieve the string form SID for the user.
	 * 
	 * @return the string SID
	 */
	public String getUserSID() throws WinAuthException {
		if (userInfo == null) {
			PropertyBag request = new PropertyBag();
			PropertyBag resp = new PropertyBag();

			if (this.userCtx != null) {
				request.add("userCtx", this.userCtx);
			}

			int err = WinAuthUtils.SendLocalWinAuthMsg("getUserInfo", request, resp);
			if (err != 0) {
				throw new WinAuthException("Failed to retrieve user information: " + resp.formatError(err));
			}
			userInfo = resp;
		}
		return userInfo.get("userSID", null);
	}

	/**
	 * Returns the number of days to password expiry for this user context, or -1 if none is returned.
	 */
	public int getDaysToPasswordExpiry() throws WinAuthException {

		PropertyBag request = new PropertyBag(), resp = new PropertyBag();
		if (this.userCtx != null) {
			request.add("userCtx", this.userCtx);
		}
		int err = WinAuthUtils.SendLocalWinAuthMsg("getDaysToPasswordExpiry", request, resp);

		// An error code of -1 is let through, and the method then returns the
		// "daysToPasswordExpiry" value, or -1 if it is absent.
		if ((err != 0) && (resp.getError() != -1)) { // Error == -1 is valid case we return
			throw new WinAuthException("Failed to retrieve account days to" + " expiry: " + resp.formatError(err));
		}
		if (log.isTraceEnabled()) {
			log.trace("Getting days to password expiry from: " + resp.toString());
		}
		return resp.getInt("daysToPasswordExpiry", -1);
	}

	/**
	 * Change the password of the user in the current context
	 * 
	 * @param oldPassword
	 * @param newPassword
	 */
	public void changePassword(String oldPassword, String newPassword) throws WinAuthException {
		PropertyBag request = new PropertyBag();
		PropertyBag resp = new PropertyBag();
		if (this.userCtx != null) {
			request.add("userCtx", this.userCtx);
		}
		request.add("oldPassword", oldPassword);
		request.add("newPassword", newPassword);

		int err = WinAuthUtils.SendLocalWinAuthMsg("changePassword", request, resp);
		if (err != 0) {
			throw new WinAuthException("Failed to change password: " + resp.getErrorText());
		}
	}

	/**
	 * Change the password of the given domain user
	 * 
	 * @param userName
	 * @param domainName
	 * @param oldPassword
	 * @param newPassword
	 */
	static public void changePassword(String userName, String domainName, String oldPassword, String newPassword)
			throws WinAuthChangePasswordException {
		PropertyBag request = new PropertyBag();
		PropertyBag resp = new PropertyBag();
		request.add("domainName", domainName);
		request.add("userName", userName);
		request.add("oldPassword", oldPassword);
		request.add("newPassword", newPassword);

		// Unlike the instance method, this carries the raw error code in the exception instead of
		// text.
		int err = WinAuthUtils.SendLocalWinAuthMsg("changePassword", request, resp);
		if (err != 0) {
			throw new WinAuthChangePasswordException(resp.getError());
		}
	}

	/**
	 * Initiates a SASL authentication context
	 * 
	 * @param target
	 *            the target SPN
	 * @return a SASLAuthContext if successful
	 * @throws WinAuthException
	 * @throws WinAuthCodifiedException
	 */
	public SASLAuthContext initiateSASLAuthentication(String target) throws WinAuthException, WinAuthCodifiedException {
		PropertyBag bag = new PropertyBag();
		if (target != null) {
			bag.add("target", target);
			if (log.isTraceEnabled()) {
				log.trace("Adding SPN as target for SASL authentication: " + target);
			}
		}
		// Zero attribute and capability requirements leave the choice of attributes to the engine.
		bag.addInt("attributesWanted", 0);
		bag.addInt("neededCapabilities", 0);
		bag.addInt("attributesMinimum", 0);
		bag.addBool("traceattributes", true);

		return initiateSASLAuthentication(bag);
	}

	/**
	 * Initiates a SASL authentication context
	 * 
	 * @param bag
	 *            the authentication parameters, as an initial {@link PropertyBag}
	 * @return a {@link SASLAuthContext} if successful
	 * @throws WinAuthException
	 * @throws WinAuthCodifiedException
	 */
	public SASLAuthContext initiateSASLAuthentication(PropertyBag bag) throws WinAuthException, WinAuthCodifiedException {
		return initiateSASLAuthentication(bag, false);
	}

	/**
	 * Initiates a SASL authentication context
	 * 
	 * @param bag
	 *            the authentication parameters, as an initial {@link PropertyBag}
	 * @param ActAsServer
	 *            If this should be the acceptor side for SASL
	 * @return a {@link SASLAuthContext} if successful
	 * @throws WinAuthException
	 * @throws WinAuthCodifiedException
	 */
	public SASLAuthContext initiateSASLAuthentication(PropertyBag bag, boolean ActAsServer) throws WinAuthException,
			WinAuthCodifiedException {
		PropertyBag request = new PropertyBag();
		PropertyBag resp = new PropertyBag();
		if (this.userCtx != null) {
			request.add("userCtx", this.userCtx);
		}
		request.addBag("authparams", bag);
		// With ActAsServer true, this object becomes the acceptor side, which may legitimately
		// start without a token.
		request.addBool("ActAsServer", ActAsServer);
		binaryResp out = new binaryResp();
		int err = MessageHandler.SendMsg("winauth", "initiateSASLAuth", request, resp, (ByteBuffer) null, out);
		if (err != 0) {
			throw WinAuthCodifiedException.fromResponse(resp, "Failed to start authentication negotiation");
		}
		String saslCtx = resp.get("saslCtx", null);
		if (saslCtx == null) {
			throw new WinAuthException("Could not retrieve SASL context");
		}
		// A client must have a first token to send; for a server an empty output is accepted.
		if (!ActAsServer && out.isEmpty()) {
			throw new WinAuthException("No initial token provided");
		}
		// Ownership of out passes to the SASL context, which frees it in its own release().
		SASLAuthContext sasl = new SASLAuthContext(saslCtx, out, this);

		return sasl;
	}

	public void release() {
		/**
		 * Synchronized since the release operation may be called by several threads.
		 */
		final String userCtxCopy;
		// The id is taken and cleared under the lock, so only one thread sends "releaseUserCtx";
		// later calls, including the one from finalize, see null and do nothing.
		synchronized (this) {
			userCtxCopy = userCtx;
			userCtx = null;
		}
		if (userCtxCopy != null) {
			PropertyBag request = new PropertyBag();
			PropertyBag resp = new PropertyBag();
			request.add("userCtx", userCtxCopy);
			int err = WinAuthUtils.SendLocalWinAuthMsg("releaseUserCtx", request, resp);
			if (err != 0) {
				log.error("Failed to release user context: " + userCtxCopy + ": " + resp.formatError(err));
			}
		}
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			// This releases the engine context if the owner never did; an earlier release() makes
			// this a no-op.
			this.release();
		} finally {
			super.finalize();
		}
	}

	@Override
	public String toString() {
		// A released context also has a null id, so it prints as *CURRENT* too.
		if (userCtx == null) {
			return "(UserContext *CURRENT*)";
		}
		StringBuffer buf = new StringBuffer();
		buf.append("(UserContext domain=").append(domain).append(", user=").append(username).append(")");
		return buf.toString();
	}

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
		// Unset fields are concatenated as "null", as in the current-user constructor.
		return domain + "\\" + username;
	}

	public String getUPN() {
		return upn;
	}

	public String getResolvedUPN() {
		return resolvedUpn;
	}

	public static void setEnableKerberosRealmAuth(boolean enable) {
		log.info("Allow Kerberos logins = " + enable);
		UserContext.enableKerberosRealmAuth = enable;
	}

}
