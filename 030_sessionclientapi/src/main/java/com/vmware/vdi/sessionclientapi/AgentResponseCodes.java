/*
 * Turns the code strings found in agent responses into three enums: agent errors, agent warnings
 * and protocol errors. Each parser starts from a fallback constant and replaces it only when
 * Enum.valueOf accepts the text. Null, empty or unknown text therefore never throws; it yields the
 * fallback and, for unknown text, a trace log line.
 */
package com.vmware.vdi.sessionclientapi;

import com.vmware.vdi.logger.Logger;

public class AgentResponseCodes {

    /**
     * Used only for the trace messages about unrecognised codes.
     */
    private static Logger log = Logger.getLogger(AgentResponseCodes.class);

    /**
     * Parsing uses valueOf, so each constant name must match the response text exactly; renaming a
     * constant changes which strings are recognised.
     */
    public static enum AgentErrorCode {
        AGENT_ERR_OK,
        AGENT_ERR_FAILURE,
        AGENT_ERR_INVALID_PARAMETER,
        AGENT_ERR_DISABLED,
        AGENT_ERR_SSO_REQUIRED,
        AGENT_ERR_INVALID_IP,
        AGENT_ERR_MAXSESSIONS,
        AGENT_ERR_CUSTOMIZING,
        AGENT_ERR_NEED_REBOOT,
        AGENT_ERR_PROTOCOL_FAILURE,
        AGENT_ERR_LOGOFF_IN_PROGRESS,
        AGENT_ERR_STARTUP_IN_PROGRESS,
        AGENT_ERR_DOMAIN_FAILURE,
        AGENT_ERR_PROTOCOL_FAMILY_MISMATCH,
        AGENT_ERR_REQUEST_OVERLAP,
        AGENT_ERR_LB_REJECT,
        AGENT_ERR_COLLABORATION_DISALLOWED
    };

    public static enum AgentWarningCode {
      AGENT_WARN_UNKNOWN,
      AGENT_WARN_DOMAIN_SERVER_DOWN,
      AGENT_WARN_DOMAIN_NO_TRUST,
      AGENT_WARN_DOMAIN_UNKNOWN_ERR};

    /* Protocol failures that may be reported as part of an agent response. */
    public static enum ProtocolErrorCode {
      PROTOCOL_ERR_OK,
      PROTOCOL_ERR_FAILURE,
      PROTOCOL_ERR_NOT_SUPPORTED,
      PROTOCOL_ERR_DISABLED,
      PROTOCOL_ERR_NOT_INITIALIZED,
      PROTOCOL_ERR_BUSY,
      PROTOCOL_ERR_NOPORT,
      PROTOCOL_ERR_PORT_NOT_LISTENING,
      PROTOCOL_ERR_PORT_FIREWALL_BLOCKED,
      PROTOCOL_ERR_PROVIDER_FAILURE,
      PROTOCOL_ERR_NO_LICENSE
    };

  /**
   * valueOf is exact and case-sensitive. "AGENT_ERR_MAXSESSIONS" gives that constant, while
   * "agent_err_maxsessions", "" or null give AGENT_ERR_FAILURE.
   */
  public static AgentErrorCode getAgentErrorCode(String str) {
    // The fallback is set before parsing, so it is what is returned both for empty input and when
    // valueOf throws.
    AgentErrorCode code = AgentErrorCode.AGENT_ERR_FAILURE;
    if (str != null && str.length() > 0) {
      try {
        code = AgentErrorCode.valueOf(str);
      } catch (IllegalArgumentException  e){
        if (log.isTraceEnabled()) {
          log.trace("Unrecognized code, using " + code + ": " + str);
        }
      }
    }
    return code;
  }

  public static AgentWarningCode getAgentWarningCode(String str) {
    // Same scheme as getAgentErrorCode; unknown or missing text maps to AGENT_WARN_UNKNOWN.
    AgentWarningCode code = AgentWarningCode.AGENT_WARN_UNKNOWN;
    if (str != null && str.length() > 0) {
      try {
        code = AgentWarningCode.valueOf(str);
      } catch (IllegalArgumentException  e){
        if (log.isTraceEnabled()) {
          log.trace("Unrecognized code, using " + code + ": " + str);
        }
      }
    }
    return code;
  }

  public static ProtocolErrorCode getProtocolErrorCode(String str) {
    // Same scheme again; unknown or missing text counts as PROTOCOL_ERR_FAILURE, not
    // PROTOCOL_ERR_OK.
    ProtocolErrorCode code = ProtocolErrorCode.PROTOCOL_ERR_FAILURE;
    if (str != null && str.length() > 0) {
      try {
        code = ProtocolErrorCode.valueOf(str);
      } catch (IllegalArgumentException  e){
        if (log.isTraceEnabled()) {
          log.trace("Unrecognized code, using " + code + ": " + str);
        }
      }
    }
    return code;
  }

}
