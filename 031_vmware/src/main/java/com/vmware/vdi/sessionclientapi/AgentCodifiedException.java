package com.vmware.vdi.sessionclientapi;

/**
 * Indicates failure to launch a desktop session due to an agent-originated error. If the
 * agent provides diagnostic information it is represented in this exception.
 */
public class AgentCodifiedException extends NoServersAvailableException {

    private final String agentErrorCode;

    public AgentCodifiedException(final String message, final String agentErrorCode) {
        super(message);
        this.agentErrorCode = agentErrorCode;
    }

    /**
     * Builds a message carrying the code in brackets, so callers that log only the message still
     * see which agent code caused the failure.
     */
    public AgentCodifiedException(final String agentErrorCode) {
        super("The agent returned an error response [ERROR-CODE=" + agentErrorCode + "]");
        this.agentErrorCode = agentErrorCode;
    }

    public String getAgentErrorCode() {
        return this.agentErrorCode;
    }

}
