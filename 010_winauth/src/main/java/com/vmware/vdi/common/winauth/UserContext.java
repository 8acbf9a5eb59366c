package com.vmware.vdi.common.winauth;

import com.vmware.vdi.commonutils.Releaseable;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import net.calvero.workspace.windowsagent.orchestrator.MessageHandler;
import net.calvero.workspace.windowsagent.orchestrator.PropertyBag;
import net.calvero.workspace.windowsagent.orchestrator.PropertyItem;
import net.calvero.workspace.windowsagent.orchestrator.binaryResp;

import org.apache.log4j.Logger;

/**
 * This class represents a windows authenticated user context.
 * 
 * @See UserContextFactory
 */
public class UserContext implements Releaseable 
{
    private static final Logger log = Logger.getLogger(UserContext.class);
    
    /**
     * Opaque handle to the agent-side user context; null means no context is held, so calls act
     * for the current process identity and toString shows *CURRENT*.
     */
    protected String userCtx = null;

    protected String domain = null;
    protected String username = null;
    protected String upn = null;

    /**
     * Cached "getUserInfo" response, filled on first use by getUserSIDs or getUserSID and never
     * refreshed afterwards.
     */
    protected PropertyBag userInfo = null;
    
    /**
     * Static, so a change through setEnableKerberosRealmAuth affects every later password logon in
     * this JVM.
     */
    private static boolean kerberosRealmAuthEnabled = true;
    
    /** The windows error returned indicating that there was a logon failure */
	public static final int WIN_LOGON_ERR_UNKNOWN_USER_OR_PASSWORD = 1326;
	

    /** Largest delay, in milliseconds, to use for a logon failure */
    public static final long LARGEST_DELAY_FOR_LOGON_FAILURE = 20000;  // 20 seconds
    
    /* Random number generator.  Only needs to be vaguely random; this is just used
       to choose a delay time [0..20) seconds on a logon failure. */
    private final Random random = new Random(System.currentTimeMillis());
    
    /**
     * Creates a context with no handle; every agent call then omits "userCtx".
     */
    public UserContext()
    {
    }
        
    /**
     * Wraps an existing GSSAPI context id; throws if the agent call fails or returns no "userCtx".
     */
    public UserContext(String contextId) throws WinAuthException
    {
        PropertyBag inMsg = new PropertyBag();
        PropertyBag outMsg = new PropertyBag();
        
        inMsg.add("ContextId", contextId);
        
        int result = WinAuthUtils.SendWinAuthMsg("GSSAPI_ConvertToUserContext", inMsg,
            outMsg);
        
        if (result != 0)
        {
            // The codified exception carries the agent's error code and any domain details from
            // outMsg.
            throw WinAuthCodifiedException.fromResponse(outMsg, "Authentication failed");
        }
        
        this.userCtx = outMsg.get("userCtx", null);
        
        if (this.userCtx == null)
        {
            throw new WinAuthException("User context not returned");
        }
    
        this.domain = outMsg.get("Domain", null);
        this.username = outMsg.get("Username", null);
        
        if (log.isDebugEnabled())
        {
            log.debug("Created user context for GSSAPI context id: " + contextId + 
                " as " + this.getUserDisplayName());
        }
    }
    
    /**
     * Logs on with a password and keeps the returned handle. A null or empty domain, or a username
     * containing '@', is treated as a UPN logon and resolved to the real domain and username.
     */
    public UserContext(String domain, String username, String password)
        throws WinAuthException, WinAuthCodifiedException
    {
        this.domain = domain;
        this.username = username;

        PropertyBag inMsg = new PropertyBag();
        PropertyBag outMsg = new PropertyBag();

        inMsg.add("domain", domain);
        inMsg.add("username", username);
        inMsg.add("password", password);
        // The boolean is sent as the string "true" or "false".
        inMsg.add("enableKerberosRealmAuth", "" + kerberosRealmAuthEnabled);

        // The start time is taken before the call so that the agent's own time counts toward the
        // failure delay.
        final long startTime = System.currentTimeMillis();
        final int result = WinAuthUtils.SendWinAuthMsg("getUserCtx", inMsg, outMsg);
        if (result != 0)
        {
            final int error = outMsg.getError();

            final long curTime = System.currentTimeMillis();
            final long timeUsed = curTime - startTime;

            /* If a logon failure, then choose a random time between 0 and
             * LARGEST_DELAY_FOR_LOGON_FAILURE milliseconds (less the time already
             * used) to sleep before returning. */

            if (error == WIN_LOGON_ERR_UNKNOWN_USER_OR_PASSWORD && timeUsed < LARGEST_DELAY_FOR_LOGON_FAILURE)
            {
                // The bound is the time left in the 20 s window, so the total stays under
                // LARGEST_DELAY_FOR_LOGON_FAILURE. For example, after 3000 ms used the sleep falls
                // in [0, 17000) ms. The guard above keeps this bound positive, as nextInt
                // requires.
                final long sleepTimeInMillis = random.nextInt((int) (LARGEST_DELAY_FOR_LOGON_FAILURE - timeUsed));

                try
                {
                    Thread.sleep(sleepTimeInMillis);
                }
                catch (InterruptedException e)
                {
                    // don't care if interrupted, don't extend the delay
                }
            }

            // Every failure throws here, whether or not a delay was applied.
            throw WinAuthCodifiedException.fromResponse(outMsg, "Authentication failed");
        }

        this.userCtx = outMsg.get("userCtx", null);

        if (this.userCtx == null)
        {
            throw new WinAuthException("User context not returned");
        }

        // The username is only dereferenced when the domain is non-empty, so a null username with
        // a null or empty domain does not reach indexOf.
        if ((domain == null) || (domain.length() == 0) || (username.indexOf('@') != -1))
        {
            /* User logged in using a UPN/email address.  We must now determine
             * the domain and username associated with this UPN/mail address.
             */
            String unDomain = outMsg.get("domain", null);
            String unUsername = outMsg.get("username", null);

            if ((unDomain == null) || (unUsername == null))
            {
                // Without a resolved domain and user, the context would have no usable identity,
                // so the logon fails even though the agent returned a handle.
                throw new WinAuthException("Could not obtain account information for UPN " + username);
            }

            log.info("UPN Login: User with the UPN " + username + " is the user " + unDomain + "\\" + unUsername);

            this.domain = unDomain;
            this.username = unUsername;
            this.upn = username;
        }
    }
    
    /**
     * Returns the group SIDs plus the user's own SID. If the reply has no "userSID", the set may
     * contain null. Duplicates collapse because a set is used.
     */
    public Set<String> getUserSIDs() throws WinAuthException
    {
    	Set<String> sids = new HashSet<String>();
    	if (userInfo==null) {
    		PropertyBag inMsg = new PropertyBag();
    		PropertyBag outMsg = new PropertyBag();
    		
    		if (this.userCtx != null) {
    			inMsg.add("userCtx", this.userCtx);
			}
    		
    		int ret = WinAuthUtils.SendWinAuthMsg("getUserInfo", inMsg, outMsg);
            if (ret != 0)
            {
                throw new WinAuthException("Failed to retrieve user information: " + outMsg.formatError(ret));
            }
            
            this.userInfo=outMsg;
    	}
    	
    	PropertyBag groups= userInfo.getBag("groups");

    	if (groups!=null) {
    		// The raw cast is needed because the element list is untyped; entries with a null
    		// value are skipped.
    		for (PropertyItem item : (ArrayList<PropertyItem>) (ArrayList) groups.elements) {
    			if (item.value != null) {
    				sids.add(item.value);
    			}
    		}
    	}
    	
    	sids.add( userInfo.get("userSID", null) );
    	return sids;
    }
    
    public String getUserSID() throws WinAuthException
    {
        if (this.userInfo == null)
        {
            PropertyBag inMsg = new PropertyBag();
            PropertyBag outMsg = new PropertyBag();
            
            if (this.userCtx != null)
            {
                inMsg.add("userCtx", this.userCtx);
            }
            
            int ret = WinAuthUtils.SendWinAuthMsg("getUserInfo", inMsg, outMsg);
            if (ret != 0)
            {
                throw new WinAuthException("Failed to retrieve user information: " + outMsg.formatError(ret));
            }
            
            this.userInfo = outMsg;
        }
        
        // The result comes from the cached userInfo, which is shared with getUserSIDs.
        return this.userInfo.get("userSID", null);
    }
    
    public int getDaysToPasswordExpiry() throws WinAuthException
    {
        PropertyBag inMsg = new PropertyBag();
        PropertyBag outMsg = new PropertyBag();
        
        if (this.userCtx != null)
        {
            inMsg.add("userCtx", this.userCtx);
        }
        
        int ret = WinAuthUtils.SendWinAuthMsg("getDaysToPasswordExpiry", inMsg, outMsg);
        // An error code of -1 is tolerated rather than thrown, and the method then falls through
        // to return the default.
        if ((ret != 0) && (outMsg.getError() != -1))
        {
            throw new WinAuthException("Failed to retrieve account days to expiry: " + outMsg.formatError(ret));
        }

        if (log.isTraceEnabled())
        {
        	log.trace("Getting days to password expiry from: " + outMsg.toString());
        }
        // Returns -1 when the agent supplies no value.
        final int retVal = outMsg.getInt("daysToPasswordExpiry", -1);
        
        return retVal;
    }
    
    public void changePassword(String oldPassword, String newPassword) throws WinAuthException
    {
        PropertyBag inMsg = new PropertyBag();
        PropertyBag outMsg = new PropertyBag();
        
        if (this.userCtx != null)
        {
            inMsg.add("userCtx", this.userCtx);
        }
        
        inMsg.add("oldPassword", oldPassword);
        inMsg.add("newPassword", newPassword);
        
        int ret = WinAuthUtils.SendWinAuthMsg("changePassword", inMsg, outMsg);
        if (ret != 0)
        {
            throw new WinAuthException("Failed to change password: " + outMsg.getErrorText());
        }
    }
    
    /**
     * Changes a password without a logged-on context. The agent's error code is passed in the
     * exception so callers can compare it with the WinAuthChangePasswordException constants.
     */
    public static void changePassword(String userName, String domainName, String oldPassword, String newPassword) throws WinAuthChangePasswordException
    {
        PropertyBag inMsg = new PropertyBag();
        PropertyBag outMsg = new PropertyBag();
        
        inMsg.add("domainName", domainName);
        inMsg.add("userName", userName);
        inMsg.add("oldPassword", oldPassword);
        inMsg.add("newPassword", newPassword);
        
        int ret = WinAuthUtils.SendWinAuthMsg("changePassword", inMsg, outMsg);
        if (ret != 0) {
            final int errorCode = outMsg.getError();
            throw new WinAuthChangePasswordException(errorCode);
        }
    }

    /**
     * Start a SASL authentication negotiation process as a client
     * @param target SPN to authenticate against; may be null
	 * @return SASLAuthContext
	 * @throws WinAuthException If the request could not be made to the agent process
	 * @throws WinAuthCodifiedException If the SASL authentication failed
	 */
    public SASLAuthContext initiateSASLAuthentication(String target) throws WinAuthException, WinAuthCodifiedException
    {
    	PropertyBag inMsg = new PropertyBag();       
		if(target!=null){
			inMsg.add("target", target);
			if (log.isTraceEnabled())
            {
                log.trace("Adding SPN as target for SASL authentication: " + target);
            }
		}
		// Zero flags are sent and the agent picks its defaults.
		inMsg.addInt("attributesWanted", 0); //We don't use this at present
		inMsg.addInt("neededCapabilities", 0); //We don't use this at present
		inMsg.addInt("attributesMinimum",0);  //We don't use this at present
		inMsg.addBool("traceattributes", true);//Flag to trace attributes on SASL initialization
		return this.initiateSASLAuthentication(inMsg);
    }

    /**
     * Start a SASL authentication negotiation process as a client
	 * @param authparams SASL Authentication parameters to use
	 * @return SASLAuthContext
	 * @throws WinAuthException If the request could not be made to the agent process
	 * @throws WinAuthCodifiedException If the SASL authentication failed
	 */
    public SASLAuthContext initiateSASLAuthentication(PropertyBag authparams) throws WinAuthException, WinAuthCodifiedException
    {
    	return this.initiateSASLAuthentication(authparams, false);
    }

    /**
     * Start a SASL authentication negotiation process as a client or server
	 * @param authparams SASL Authentication parameters to use
	 * @param serverMode true to act as the server side of the negotiation
	 * @return SASLAuthContext
	 * @throws WinAuthException If the request could not be made to the agent process
	 * @throws WinAuthCodifiedException If the SASL authentication failed
	 */
    public SASLAuthContext initiateSASLAuthentication(PropertyBag authparams, boolean serverMode) throws WinAuthException, WinAuthCodifiedException
    {
        PropertyBag inMsg = new PropertyBag();
        PropertyBag outMsg = new PropertyBag();
        
        if (this.userCtx != null)
        {
            inMsg.add("userCtx", this.userCtx);
        }
        
        // Add all supplied SASL authparams
        inMsg.addBag("authparams", authparams);
        // And whether we are acting as a server or client (client is default)
        inMsg.addBool("ActAsServer", serverMode);

        binaryResp binaryResponse = new binaryResp();
        // Sent directly instead of through WinAuthUtils so that the binary initial token can be
        // received.
        int ret = MessageHandler.SendMsg("winauth", "initiateSASLAuth", inMsg, outMsg, (ByteBuffer) null, binaryResponse);
        if (ret != 0)
        {
            throw WinAuthCodifiedException.fromResponse(outMsg, "Failed to start authentication negotiation");
        }
        
        String saslCtx = outMsg.get("saslCtx", null);
        if (saslCtx == null)
        {
            throw new WinAuthException("Could not retrieve SASL context");
        }
        
		//If we are acting as a client the initial response should contain a buffer. If we are acting as a server
        // It can be null
		if (!serverMode && (binaryResponse.bin==null||binaryResponse.bin.capacity()==0)){
			throw new WinAuthException("No initial token provided");
		}

        return new SASLAuthContext(saslCtx, binaryResponse, this);
    }

    /**
     * Takes and clears the handle under the lock so that concurrent release calls, including one
     * from finalize, free the agent context at most once. A failure is logged, not thrown.
     */
    public void release()
    {
        String userCtxCopy;
        
        synchronized(this)  
        {
            userCtxCopy = this.userCtx;
            this.userCtx = null;
        }
        
        if (userCtxCopy != null)
        {
            PropertyBag inMsg = new PropertyBag();
            PropertyBag outMsg = new PropertyBag();
            
            inMsg.add("userCtx", userCtxCopy);
            
            final int ret = WinAuthUtils.SendWinAuthMsg("releaseUserCtx", inMsg, outMsg);
            if (ret != 0)
            {
                log.error("Failed to release user context: " +  userCtxCopy + ": " + outMsg.formatError(ret));
            }
        }
    }
    
    protected void finalize() throws Throwable
    {
        try
        {
            // The finalizer frees the agent-side context if the caller never released it.
            this.release();
        }
        finally
        {
            super.finalize();
        }
    }
    
    public String toString()
    {
        if (this.userCtx == null)
        {
            return "(UserContext *CURRENT*)";
        }
        
        StringBuffer buf = new StringBuffer();
        
        buf.append("(UserContext domain=");
        buf.append(this.domain);
        buf.append(", user=");
        buf.append(this.username);
        buf.append(")");
        
        return buf.toString();
    }
    
    public String getUserCtxCopy()
    {
        // Returns the handle itself, or null after release.
        return this.userCtx;
    }
    
    public String getUserName()
    {
        return this.username;
    }
    
    public String getUserDomain()
    {
        return this.domain;
    }
    
    public String getUserDisplayName()
    {
        // Gives "null\null" if neither the domain nor the username is known.
        return this.domain + "\\" + this.username;
    }

    public String getUPN()
    {
    	return this.upn;
    }

    /**
     * Enables or disables Kerberos realm authentication that may occur when the username
     * is in userid@domain format.
     */
    public static void setEnableKerberosRealmAuth(boolean enableKerberosRealmAuth)
    {
        log.info("Allow Kerberos logins = " + enableKerberosRealmAuth);
        kerberosRealmAuthEnabled = enableKerberosRealmAuth;
    }

}
