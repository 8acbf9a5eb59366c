/*
 * Declares the farm side of the session API: obtaining a DesktopSession for a user and pool,
 * rebuilding one from a start-parameter map, looking sessions up, and a global legacy-messaging
 * flag. The string constants name protocol states and agent capabilities. PolicyInfo carries the
 * two policy maps that DesktopSessionImp sends in its StartSession request.
 */
package com.vmware.vdi.sessionclientapi;

import com.vmware.vdi.sessionclientapi.launchcontext.SessionLaunchContext;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * Represents a group of desktop VM servers.
 */
public interface Farm {
    final static String PROTOCOL_READY = "ready";
    final static String PROTOCOL_UNAVAILABLE = "unavailable";
    /**
     * When a session's protocol status equals this value, DesktopSessionImp parses the agent's
     * protocol block even on an OK reply.
     */
    final static String PROTOCOL_NEGOTIATE = "negotiate";

    final static String PROPERTY_AGENT_CAPABILITIES = "AGENT_CAPABILITIES";

    final static String CAPABILITY_HIERARCHICAL_TOPICS = "HIERARCHICAL_TOPICS";
    final static String CAPABILITY_ASYNC_SESSION_REPORTING = "ASYNC_SR";
    final static String CAPABILITY_SECURE_PAIRING = "SECURE_PAIRING";

	/**
	 * @param user
	 * @param userSettings
	 * @param policyInfo
	 * @param pool
     *
     * @return  new desktop session
	 */
    @Deprecated
    DesktopSession getSessionForApplication(User user, Map userSettings,
         PolicyInfo policyInfo, Map clientInfo, String pool,
         boolean shared, boolean render3D,
         Set<String> assignedNodes,
         SessionLaunchContext context)
         throws NoServersAvailableException,
         Exception;

    /**
     * Unlike the deprecated overload, this one also takes protocolParms and agentParms maps.
     */
    DesktopSession getSessionForApplication(User user, Map userSettings,
         PolicyInfo policyInfo, Map clientInfo, String pool,
         boolean shared, boolean render3D,
         Map<String, Object> protocolParms,
         Map<String, Object> agentParms,
         Set<String> assignedNodes,
         SessionLaunchContext context)
         throws NoServersAvailableException, Exception;

    /**
     * @param startParameterMap
     * @param additionalListeners
     *
     * @return reusable session
     */
    DesktopSession generateSession(Map startParameterMap, Map<String, String> additionalListeners);


    /**
     * @param userDn
     * @param userName
     */
    @Deprecated
    ArrayList<DesktopSession> listSessionsForUser(String userDn, String userName, Set<String> assignedNodes) throws Exception;

    /**
     * @param sessionId
     * @param serverDn
     */
    DesktopSession getSessionById(String sessionId, String serverDn) throws NoSuchSessionException, Exception;

	boolean isGlobalLegacyMessaging();

	void setGlobalLegacyMessaging(boolean globalLegacyMessaging);
	

	/**
	 * Utility class to store policy information
	 * policyChecks = protocolName->policyName->policyValue: used for policy check
	 * policies = key->value: used by agents
	 */
	static class PolicyInfo {
		/**
		 * Sent whole as POLICIES; its allowMMR and allowUSB entries also go out as ALLOWMMR and
		 * ALLOWUSB.
		 */
		private Map<String, String> policies;
		/**
		 * Keyed by protocol name, then by policy name; sent as POLICYCHECK.
		 */
		private Map<String, Map<String, String>> policyChecks;
		/**
		 * Keeps the given map references, so later changes by the caller show through the getters.
		 */
		public PolicyInfo( Map<String, String> policies, Map<String, Map<String, String>> policyChecks) {
			this.policies = policies;
			this.policyChecks = policyChecks;
			return;
		}
		public Map<String, Map<String, String>> getPolicyChecks() {
			return policyChecks;
		}
		public Map<String, String> getPolicies() {
			return policies;
		}
	}
	
}
