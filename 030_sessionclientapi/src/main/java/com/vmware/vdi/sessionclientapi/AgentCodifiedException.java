/*
 * Carries an agent error code and, optionally, a protocol name and a protocol error code, as a
 * NoServersAvailableException. Every constructor ends in the four-argument one, which stores all
 * three values. The forms that take no message build one with buildMessage, so the codes also show
 * in the exception text.
 */
package com.vmware.vdi.sessionclientapi;

import org.apache.commons.lang.StringUtils;

public class AgentCodifiedException extends NoServersAvailableException {

   private final String agentErrorCode;
   private final String protocolId;
   private final String protocolErrorCode;

   public AgentCodifiedException(String message, String errorCode) {
      this(message, errorCode, null, null);
   }

   public AgentCodifiedException(String message, String errorCode,
         String protocolId, String protocolErrorCode) {
      super(message);
      this.agentErrorCode = errorCode;
      this.protocolId = protocolId;
      this.protocolErrorCode = protocolErrorCode;
   }

   /**
    * Only an error code is known here, so the three-argument form builds the message and the
    * protocol fields stay null.
    */
   public AgentCodifiedException(String errorCode) {
      this(errorCode, null, null);
   }

   /**
    * Blank protocol parts are left out, but the error code is always written, as "null" if it is
    * null. For example, code AGENT_ERR_PROTOCOL_FAILURE, protocol "P" and a blank protocol code
    * give "The agent returned an error response [ERROR-CODE=AGENT_ERR_PROTOCOL_FAILURE,
    * PROTOCOL-NAME=P]".
    */
   private static String buildMessage(String errorCode, String protocolId,
         String protocolErrorCode) {
      StringBuilder sb = new StringBuilder();
      sb.append("The agent returned an error response [ERROR-CODE=");
      sb.append(errorCode);
      if (StringUtils.isNotBlank(protocolId)) {
         sb.append(", PROTOCOL-NAME=");
         sb.append(protocolId);
      }
      if (StringUtils.isNotBlank(protocolErrorCode)) {
         sb.append(", PROTOCOL-ERROR-CODE=");
         sb.append(protocolErrorCode);
      }
      sb.append(']');
      return sb.toString();
   }

   public AgentCodifiedException(String errorCode, String protocolId,
         String protocolErrorCode) {
      this(buildMessage(errorCode, protocolId, protocolErrorCode), errorCode,
            protocolId, protocolErrorCode);
   }

   /**
    * @return an {@link AgentResponseCodes.AgentErrorCode} serialised as string
    */
   public String getAgentErrorCode() {
      return agentErrorCode;
   }

   public String getProtocolId() {
      return protocolId;
   }

   public String getProtocolErrorCode() {
      return protocolErrorCode;
   }

}
