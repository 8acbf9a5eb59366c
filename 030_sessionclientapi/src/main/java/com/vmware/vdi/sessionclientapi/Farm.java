package com.vmware.vdi.sessionclientapi;

import com.vmware.vdi.sessionclientapi.launchcontext.SessionLaunchContext;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Creates sessions and looks them up, and sends session-level commands to the servers in a farm.
 */
public interface Farm {

  // Indicates if the proxy server is available for the protocol
  public static final String PROTOCOL_READY = "ready"; // supported and ready for
  // use
  public static final String PROTOCOL_UNAVAILABLE = "unavailable"; // supported but
  // currently not
  // available for
  // use
  public static final String PROTOCOL_NEGOTIATE = "negotiate"; // name used by the
  // negotiate token

  // Policy settings applicable to a session
  public class PolicyInfo {
    /**
     * The map is stored as given, so changes made to it later by the caller show through.
     */
    private final Map<String, String> policies;

    public PolicyInfo(Map<String, String> policies) {
      this.policies = policies;
    }

    public Map<String, String> getPolicies() {
      return policies;
    }
  }

  // Capability Flags
  public static final String PROPERTY_AGENT_CAPABILITIES = "AGENT_CAPABILITIES";

  /**
   * Capability names are matched against values listed under PROPERTY_AGENT_CAPABILITIES.
   */
  public static final String CAPABILITY_HIERARCHICAL_TOPICS = "HIERARCHICAL_TOPICS";
  public static final String CAPABILITY_ASYNC_SESSION_REPORTING = "ASYNC_SR";
  public static final String CAPABILITY_SECURE_PAIRING = "SECURE_PAIRING";

  /**
   * @param upns
   *          Set of user upns associated with the user
   */
  RemoteSession getSessionForApplication(User user, Map clientInfo, PolicyInfo policyInfo,
      Map environment, Map<String, List<String>> params, String appHistory,
      boolean startMaximized, boolean remotable, Map<String, Object> sessionOptions,
      Map<String, Object> lbOptions, Set<String> upns, SessionLaunchContext launchContext,
      boolean newConnectionRequired, RdsLicenseInfo licenseInfo)
      throws NoServersAvailableException, Exception;

  /**
   * Generate a session from the given session information and options.
   *
   * @return the generated session
   */
  RemoteSession generateSession(Map sessionInfo, Map sessionOptions);

  /**
   * Disconnects all known sessions on the provided server and distributes the
   * response back via SDMessageManager
   *
   * @param serverDn
   *          the DN of the server that will have all sessions disconnected
   * @param userDn
   *          the name of the user whose session is to be disconnected
   */
  void killSessionsOnServer(String serverDn, String userDn);

  /**
   * Sends a lock acknowledgement for a session to the given server.
   *
   * @param serverDn
   *          the DN of the server the session is on
   */
  void sendLockAcknowledgement(String serverDn, String userDn, String serverSessionId,
      String status);

  /**
   * Get session based on server DN and server session ID.
   *
   * @param serverDn
   *          the DN of the server that the session is associated with
   * @param serverSessionId
   *          the server session ID of the session accessible via the server
   * @return the matching session
   */
  public RemoteSession getSessionById(String serverDn, String serverSessionId)
      throws NoSuchSessionException, Exception;
}
