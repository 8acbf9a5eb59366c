/*
 * Agent-codified exception for a display protocol failure: every instance carries the agent's
 * protocol-failure code together with the protocol's own ID and error code. The two-argument
 * constructor builds a default message with both values appended.
 */
package com.vmware.vdi.sessionclientapi;

/**
 * Agent-codified exception for a display protocol that is not available.
 */
public class ProtocolUnavailableException extends AgentCodifiedException
{
   /**
    * Resolved once, when the class is initialized, from the enum constant's toString.
    */
   private static final String PROTOCOL_AGENT_CODE =
      AgentResponseCodes.AgentErrorCode.AGENT_ERR_PROTOCOL_FAILURE.toString();

   private static final String PROTOCOL_UNAVAILABLE_MESSAGE =
      "The display protocol for this desktop is currently not available.";

   public ProtocolUnavailableException(String message, String protocolId, String protocolErrorCode)
   {
      super(message, PROTOCOL_AGENT_CODE, protocolId, protocolErrorCode);
   }
   public ProtocolUnavailableException(String protocolId, String protocolErrorCode)
   {
      // With protocol ID "P" and error code "7" the message ends "[NAME=P, ERROR-CODE=7]"; a null
      // argument appears as the text "null".
      this(PROTOCOL_UNAVAILABLE_MESSAGE + " [NAME=" + protocolId + ", ERROR-CODE=" + protocolErrorCode + "]",
           protocolId, protocolErrorCode);
   }
}
