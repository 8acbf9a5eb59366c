package com.vmware.vdi.domainauth;

import com.vmware.vdi.adamwrapper.ad.DirectoryQueryManagerADImpl;
import com.vmware.vdi.adamwrapper.ad.DomainInfo;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.common.admin.AdminException;
import com.vmware.vdi.common.winauth.UserContext;
import com.vmware.vdi.common.winauth.WinAuthCodifiedException;
import com.vmware.vdi.common.winauth.WinAuthException;
import com.vmware.vdi.ldapcontextpool.LdapContextManager;
import com.vmware.vdi.ldapcontextpool.Util;

import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Looks up per-user secondary domain credentials stored under OU=Properties and retries domain
 * operations with a secondary context built from them.
 */
public class DomainAuthManager {
	protected static final Logger LOG = Logger.getLogger(DomainAuthManager.class);

	private static LdapContextManager ldapContextManager = LdapContextManager.getInstance();

	public static final String PREFIX_PROPERTIES = "OU=Properties";

	private static final int MAX_DOMAINAUTH_RETRIES = 3;

	/**
	 * Returns the first credential owned by ownerSid whose pae-DADomain matches either name, or
	 * null when the context cannot be obtained, nothing matches or the search fails.
	 */
	private static DomainAuthCredential findDomainAuthCredential(
		String ownerSid, String netbiosDomainName, String dnsDomainName) {

		// Kept outside the search try so the finally block only closes a context that was actually
		// obtained.
		DirContext con = null;
		try {
			con = ldapContextManager.getLdapContext();
		} catch (Exception ex) {
			String errMsg = "Unable to obtain LDAP context to load domainauth list";
			if (LOG.isDebugEnabled()) {
				LOG.debug(errMsg, ex);
			}
			LOG.error(errMsg);
			return null;
		}

		try {
			/* find DomainAuth credential */
			{
				/* values are passed as filter arguments so that they are escaped */
				String query = "(&" +
						"(" + "objectClass" + "=" + "pae-DomainAuthCredential" + ")" +
						"(" + "pae-DAOwnerSIDString" + "=" + "{0}" + ")" +
						"(|" +
	                    "(" + "pae-DADomain" + "=" + "{1}" + ")" +
	                    "(" + "pae-DADomain" + "=" + "{2}" + ")" +
	                    ")" +
	                    ")";

				SearchControls sc = new SearchControls();
				sc.setReturningAttributes(null /* all */);
				// One level only: credential entries are expected directly below OU=Properties.
				sc.setSearchScope(SearchControls.ONELEVEL_SCOPE);
				NamingEnumeration<SearchResult> enumer = con.search(PREFIX_PROPERTIES /* base */, query /* query */,
					new Object[] { ownerSid, netbiosDomainName, dnsDomainName }, sc);
				if (enumer == null || !enumer.hasMoreElements()) {
					return null;
				}
				// With several matches, whichever entry the server returns first wins.
				Attributes attrs = enumer.next().getAttributes();
				Attribute domainAttr = attrs.get("pae-DADomain");
				Attribute userNameAttr = attrs.get("pae-DAUserName");
				Attribute encryptedPwdAttr = attrs.get("pae-DAPassword");
				return new DomainAuthCredential((String) domainAttr.get(), (String) userNameAttr.get(),
					(String) encryptedPwdAttr.get());
			}
		} catch (Exception e) {
			LOG.error("Unexpected error when searching for secondary credentials: " + e, e);
			return null;
		} finally {
			// Runs on every return path, including the empty-result return.
			Util.closeContext(con, false);
		}
	}

	/*
	 * Returns true if a secondary context was created.
	 * Throws WinAuthCodifiedException, enriched with the domain information, if creating it fails with a codified error.
	 */
	private static boolean tryCreateSecondaryContext(VDIContext context, String netbiosDomainName, String dnsDomainName,
		String forestNetbiosDomainName, String forestDnsDomainName) throws WinAuthException {

		// Null until a lookup succeeds; the catch block uses it to decide whether a domain SID can
		// be resolved.
		DomainAuthCredential domainAuthCredential = null;
		// Tracks which domain's credential is in use (the forest root's after fallback) so log
		// lines name the right one.
		String targetNetbiosDomainName = netbiosDomainName;
		String targetDnsDomainName = dnsDomainName;
		UserContext userContext = context.getUserContext();
		if (userContext != null) { 
			try {
				String userSID = userContext.getUserSID();

				domainAuthCredential = findDomainAuthCredential(userSID, netbiosDomainName, dnsDomainName);
				// Falls back to forest root credentials only when none exist for the domain itself
				// and at least one forest name is present.
				if (domainAuthCredential == null &&
					(StringUtils.isNotBlank(forestNetbiosDomainName) || StringUtils.isNotBlank(forestDnsDomainName))) {
					targetNetbiosDomainName = forestNetbiosDomainName;
					targetDnsDomainName = forestDnsDomainName;
					domainAuthCredential = findDomainAuthCredential(userSID, forestNetbiosDomainName, forestDnsDomainName);
					if (domainAuthCredential != null) {
						LOG.info("Using forest root domain credentials "
							+ forestDnsDomainName + " (" + forestNetbiosDomainName + ")"
							+ " for domain " + netbiosDomainName + " (" + dnsDomainName + ")");
					}
				} else {
					// Also reached when no credential was found and no forest names exist, so this
					// line can be logged before the missing-credential error.
					LOG.info("Using credentials for domain " + netbiosDomainName + " (" + dnsDomainName + ")");
				}

				// Null here means neither lookup matched; the method falls through to return
				// false.
				if (domainAuthCredential != null) {
					context.createSecondaryContext(domainAuthCredential.getUsername(), domainAuthCredential.getDomain(),
						domainAuthCredential.getObfuscatedPassword());
					LOG.info("Created secondary context for domain: " + targetNetbiosDomainName + " (" + targetDnsDomainName + ")");
					return true;
				}

				LOG.error("Unable to retry operation. Secondary credential is missing for domain: "
					+ netbiosDomainName + " (" + dnsDomainName + ")");
			} catch (WinAuthException e) {
				LOG.error("Failed to create secondary context for domain: "
					+ targetNetbiosDomainName + " (" + targetDnsDomainName + ") " + e, e);
				// Only codified errors are rethrown; other WinAuthExceptions are logged and the
				// method returns false, so callers rethrow their original exception.
				if (e instanceof WinAuthCodifiedException) {
					WinAuthCodifiedException winAuthCodifiedException = (WinAuthCodifiedException)e;
					String domainSid = null;
					if (domainAuthCredential != null) {
						DomainInfo domainInfo = DirectoryQueryManagerADImpl.getDomainInfoByNetbiosOrDnsName(domainAuthCredential.getDomain());
						if (domainInfo != null) {
							domainSid = domainInfo.getDomainSID();
						}
					}
					// Rebuilt with the requested domain names plus the SID of the domain the
					// credential belongs to, which may be the forest root's; domainSid stays null
					// when no credential was found or the domain is unknown.
					throw new WinAuthCodifiedException(winAuthCodifiedException.getCode(),
						winAuthCodifiedException.getMessage(),
						netbiosDomainName, dnsDomainName, domainSid,
						forestNetbiosDomainName, forestDnsDomainName);
				}
			}
		}

		// Also returned when the context has no user context.
		return false;
	}

	/*
	 * Retries an arbitrary operation up to MAX_DOMAINAUTH_RETRIES times per domain, but only if it throws a
	 * WinAuthCodifiedException that contains domain information and a secondary context could be created for that domain.
	 * The pattern of usage is something like:
	 * DomainAuthManager.retryWinAuthOperation(context, new DomainAuthOperation<WinAuthException>(context)
	 * {
	 *  public void doOperation(boolean isRetry)
	 *  {
	 *   ... do something with the context
	 *  }
	 * });
	 */	
	public static void retryWinAuthOperation(VDIContext context, DomainAuthOperation<WinAuthException> operation)
		throws WinAuthException {
		boolean isRetry = false;
		String lastNetbiosDomainName = null;
		String lastDnsDomainName = null;
		
		// Counts attempts per domain; switching domains resets the counter below.
		for (int retries = 0; retries < MAX_DOMAINAUTH_RETRIES; ++retries) {
			try {
				operation.doOperation(isRetry);
				// if operation executed successfully
				return;
			} catch (WinAuthCodifiedException e) {
				String netbiosDomainName = e.getNetbiosDomainName();
				String dnsDomainName = e.getDnsDomainName();
				String forestNetbiosDomainName = e.getForestNetbiosDomainName();
				String forestDnsDomainName = e.getForestDnsDomainName();

				/*
				 * Without domain information there is nothing to retry with; rethrow to the caller
				 */
				if (StringUtils.isBlank(netbiosDomainName) && StringUtils.isBlank(dnsDomainName)) {
					// The original exception, not a generic one, reaches the caller.
					throw e;
				}

				// A codified failure while creating the context propagates as the enriched
				// exception from tryCreateSecondaryContext.
				if (tryCreateSecondaryContext(context, netbiosDomainName, dnsDomainName, forestNetbiosDomainName, forestDnsDomainName) == false) {
					throw e;
				}

				/* secondary context created; check whether this domain was already retried */ 
				if (StringUtils.isNotBlank(lastNetbiosDomainName) || StringUtils.isNotBlank(lastDnsDomainName)) {
					// Names are compared case-insensitively; a null and a blank name do not
					// compare equal.
					if (StringUtils.equalsIgnoreCase(netbiosDomainName, lastNetbiosDomainName) &&
					    StringUtils.equalsIgnoreCase(dnsDomainName, lastDnsDomainName)) {
						/* if re-retrying on the same domain again */
						isRetry = true;
					} else {
						/* retrying on a different domain. reset retryCount to zero. */
						retries = -1; /* maximum of MAX_DOMAINAUTH_RETRIES retries per domain */
						// Set to -1 because the loop's ++ brings it back to 0 before the next
						// attempt. Alternating domains never exhausts the limit.
						isRetry = false;
					}
				}

				// Stops before an attempt that would exceed the limit: with a limit of 3 the
				// operation runs at most 3 times per domain.
				if (retries == (MAX_DOMAINAUTH_RETRIES - 1)) {
					throw e;
				}

				// Saved after the comparison so the next failure is checked against this one.
				lastNetbiosDomainName = netbiosDomainName;
				lastDnsDomainName = dnsDomainName;
			}
		}
	}

	/*
	 * Retries an arbitrary operation up to MAX_DOMAINAUTH_RETRIES times per domain, but only if it throws an AdminException
	 * caused by a WinAuthCodifiedException containing domain information and a secondary context could be created for that domain.
	 * The pattern of usage is something like:
	 * DomainAuthManager.retryAdminOperation(context, new DomainAuthOperation<AdminException>(context)
	 * {
	 *  public void doOperation(boolean isRetry)
	 *  {
	 *   ... do something with the context
	 *  }
	 * });
	 */	
	public static void retryAdminOperation(VDIContext context, DomainAuthOperation<AdminException> operation)
		throws AdminException {
		boolean isRetry = false;
		String lastNetbiosDomainName = null;
		String lastDnsDomainName = null;
		
		for (int retries = 0; retries < MAX_DOMAINAUTH_RETRIES; ++retries) {
			try {
				operation.doOperation(isRetry);
				// if operation executed successfully
				return;
			} catch (AdminException e) {
				// Only AdminExceptions caused directly by a WinAuthCodifiedException qualify for a
				// retry.
				if (!(e.getCause() instanceof WinAuthCodifiedException)) {
					/* regurgitate original exception */
					throw e;
				}

				WinAuthCodifiedException cause = (WinAuthCodifiedException)e.getCause();
				String netbiosDomainName = cause.getNetbiosDomainName();
				String dnsDomainName = cause.getDnsDomainName();
				String forestNetbiosDomainName = cause.getForestNetbiosDomainName();
				String forestDnsDomainName = cause.getForestDnsDomainName();

				if (StringUtils.isBlank(netbiosDomainName) && StringUtils.isBlank(dnsDomainName)) {
					/* regurgitate original exception */
					throw e;
				}

				// tryCreateSecondaryContext throws WinAuthException, which must be wrapped to fit
				// this method's throws clause.
				try {
					if (tryCreateSecondaryContext(context, netbiosDomainName, dnsDomainName, forestNetbiosDomainName, forestDnsDomainName) == false) {
						/* regurgitate original exception */
						throw e;
					}
				} catch (WinAuthException winAuthException) {
					/* convert this exception for regurgitation */
					throw new AdminException(winAuthException.getMessage(), winAuthException);
				}

				/* secondary context created; check whether this domain was already retried */ 
				if (StringUtils.isNotBlank(lastNetbiosDomainName) || StringUtils.isNotBlank(lastDnsDomainName)) {
					if (StringUtils.equalsIgnoreCase(netbiosDomainName, lastNetbiosDomainName) &&
					    StringUtils.equalsIgnoreCase(dnsDomainName, lastDnsDomainName)) {
						/* if re-retrying on the same domain again */
						isRetry = true;
					} else {
						/* retrying on a different domain. reset retryCount to zero. */
						retries = -1; /* maximum of MAX_DOMAINAUTH_RETRIES retries per domain */
						isRetry = false;
					}
				}

				if (retries == (MAX_DOMAINAUTH_RETRIES - 1)) {
					/* regurgitate original exception */
					throw e;
				}

				lastNetbiosDomainName = netbiosDomainName;
				lastDnsDomainName = dnsDomainName;
			}
		}
	}
}
