package com.vmware.vdi.sessionclientapi;

import org.apache.log4j.Logger;

/**
 * Helper class to represent and process error codes provided by the agent.
 *
 * Agent codes are represented in three tiers:
 *
 * 1. AgentWarningCode
 *  - non-fatal conditions, such as subcomponent or service availability.
 *
 * 2. AgentErrorCode
 *  - partial or total failure to deliver a session.
 *
 * 3. ProtocolErrorCode
 *  - specific issues with a particular session protocol handler.
 *
 * Unrecognized or missing code strings are mapped to a generic default value.
 */
public class AgentResponseCodes {

    private static Logger logger = Logger.getLogger(AgentResponseCodes.class);

    /**
     * Valid protocol result error codes for agent start/stop operations
     */
    public static enum AgentErrorCode {

        /**
         * The constant names are matched against agent strings by valueOf, so renaming one changes
         * which agent codes are recognized.
         */
        AGENT_ERR_OK,                     // agent returned no error
        AGENT_ERR_FAILURE,                // general failure to satisfy request
        AGENT_ERR_INVALID_PARAMETER,      // startSession msg contained invalid parms
        AGENT_ERR_DISABLED,               // local agent is disabled
        AGENT_ERR_SSO_REQUIRED,           // session start attempted no SSO credentials
        AGENT_ERR_INVALID_IP,             // session start requested to invalid IP addr
        AGENT_ERR_MAXSESSIONS,            // maximum allowed simultaneous sessions reached
        AGENT_ERR_CUSTOMIZING,            // OS and/or VMware tools not ready
        AGENT_ERR_NEED_REBOOT,            // vm needs reboot
        AGENT_ERR_PROTOCOL_FAILURE,       // no protocol succeeded to startSession
        AGENT_ERR_LOGOFF_IN_PROGRESS,     // session end request, previous logoff in progress
        AGENT_ERR_STARTUP_IN_PROGRESS,    // session startup already in progress
        AGENT_ERR_DOMAIN_FAILURE,         // unable to contact broker's domain
    }

    /**
     * Maps an agent error string to its enum value; null, empty or unrecognized strings all become
     * AGENT_ERR_FAILURE, so callers never receive null.
     */
    static public AgentErrorCode getAgentErrorCode(final String errorCodeString) {
        AgentErrorCode errorCode = AgentErrorCode.AGENT_ERR_FAILURE;
        if (errorCodeString != null && errorCodeString.length() > 0) {
          try {
              // valueOf is case-sensitive and matches the constant name exactly, so "agent_err_ok"
              // falls back to AGENT_ERR_FAILURE.
              errorCode = AgentErrorCode.valueOf(errorCodeString);
          } catch (final IllegalArgumentException illegalArgument) {
              // catching this exception is part of the documented contract for valueOf
              if (logger.isTraceEnabled()) {
                  logger.trace("Unrecognized code, using " + errorCode + ": " + errorCodeString);
              }
          }
        }
        return errorCode;
    }


    /**
     * Valid values for agent warning codes.
     */
    public static enum AgentWarningCode {
        AGENT_WARN_UNKNOWN,                 // unrecognized warning code
        AGENT_WARN_DOMAIN_SERVER_DOWN,      // authentication server unhealthy
        AGENT_WARN_DOMAIN_NO_TRUST,         // authentication server trust failure
        AGENT_WARN_DOMAIN_UNKNOWN_ERR,      // unrecognized authentication server error
    }

    /**
     * Null, empty or unrecognized warning strings map to AGENT_WARN_UNKNOWN rather than raising an
     * exception.
     */
    static public AgentWarningCode getAgentWarningCode(final String warningCodeString) {
        AgentWarningCode warningCode = AgentWarningCode.AGENT_WARN_UNKNOWN;
        if (warningCodeString != null && warningCodeString.length() > 0) {
          try {
              warningCode = AgentWarningCode.valueOf(warningCodeString);
          } catch (final IllegalArgumentException illegalArgument) {
              // catching this exception is part of the documented contract for valueOf
              if (logger.isTraceEnabled()) {
                  logger.trace("Unrecognized code, using " + warningCode + ": " + warningCodeString);
              }
          }
        }
        return warningCode;
    }

    public static enum ProtocolErrorCode {
        PROTOCOL_ERR_OK,                      // protocol reports ready
        PROTOCOL_ERR_FAILURE,                 // general protocol failure to satisfy request
        PROTOCOL_ERR_NOT_SUPPORTED,           // Protocol not supported on agent host
        PROTOCOL_ERR_DISABLED,                // Protocol disabled on agent host
        PROTOCOL_ERR_NOT_INITIALIZED,         // Protocol misconfigured on agent host
        PROTOCOL_ERR_BUSY,                    // Another session active for protocol
        PROTOCOL_ERR_NOPORT,                  // Unable to acquire port
        PROTOCOL_ERR_PORT_NOT_LISTENING,      // desktop unable to accept connections
        PROTOCOL_ERR_PORT_FIREWALL_BLOCKED,   // desktop's firewall denied protocol
    }

    /**
     * Null, empty or unrecognized protocol strings map to PROTOCOL_ERR_FAILURE; startSession
     * relies on this, because only an exact "PROTOCOL_ERR_BUSY" match triggers a retry.
     */
    static public ProtocolErrorCode getProtocolErrorCode(final String protocolErrCodeString) {
        ProtocolErrorCode pecode = ProtocolErrorCode.PROTOCOL_ERR_FAILURE;
        if (protocolErrCodeString != null && protocolErrCodeString.length() > 0) {
          try {
              pecode = ProtocolErrorCode.valueOf(protocolErrCodeString);
          } catch (final IllegalArgumentException illegalArgument) {
              // catching this exception is part of the documented contract for valueOf
              if (logger.isTraceEnabled()) {
                  logger.trace("Unrecognized code, using " + pecode + ": " + protocolErrCodeString);
              }
          }
        }
        return pecode;
    }
}
