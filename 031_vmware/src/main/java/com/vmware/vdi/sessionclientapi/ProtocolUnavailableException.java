/*
 * Signals a display-protocol failure and always passes the agent protocol-failure code to its
 * parent. It also keeps the protocol's own id and error code for callers.
 */
package com.vmware.vdi.sessionclientapi;

/**
 * State for the case that the display protocol is unavailable.
 * 
 */
public class ProtocolUnavailableException
	extends AgentCodifiedException
{

	private final String protocolId;
	private final String protocolErrorCode;
	private static final String agentErrorCode = AgentResponseCodes.AgentErrorCode.AGENT_ERR_PROTOCOL_FAILURE.toString();

	public ProtocolUnavailableException(String message, String protocolId, String protocolErrorCode) {
		super(message, agentErrorCode);
		this.protocolErrorCode = protocolErrorCode;
		this.protocolId = protocolId;
	}

	public ProtocolUnavailableException(String protocolId, String protocolErrorCode) {
		// Builds the text from both values. For example, id P with code 7 gives "...not available.
		// [NAME=P, ERROR-CODE=7]". A null value appears as the word "null".
		super("The display protocol for this desktop is currently not available. " +
				"[NAME=" + protocolId + ", ERROR-CODE=" + protocolErrorCode + "]",
				agentErrorCode);
		this.protocolErrorCode = protocolErrorCode;
		this.protocolId = protocolId;
	}

	public String getProtocolId() {
		return protocolId;
	}

	public String getProtocolErrorCode() {
		return protocolErrorCode;
	}

}
