/*
 * Sends a StartShadowSession request for a user identified by DN, name and domain, optionally with
 * a broker user SID and a session GUID. It reads host, port, token and ticket from the reply.
 * Error handling matches StartSessionJmsTask: two agent error codes are mapped onto public fields
 * that callers can check after processTask.
 */
package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.agent.common.XmlUtils;
import com.vmware.vdi.agent.standalone.utility.Utils;
import com.vmware.vdi.logger.Logger;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Element;

class StartShadowSessionJmsTask extends XmlApiJmsTask {
   private static Logger log = Logger.getLogger(StartShadowSessionJmsTask.class);
   private StartShadowSessionRequest request = new StartShadowSessionRequest();
   private String ipAddress;
   private String port;
   private String token;
   private String ticket;
   public String protocolErrorCode;
   public String imcompatibleProtocol;
   /**
    * userDn and userName are the two values StartShadowSessionRequest.getXmlString requires; if
    * either is empty it returns null.
    */
   public StartShadowSessionJmsTask(String userDn, String userName, String domainName) {
      request.setAttr("userdn", userDn);
      request.setAttr("username", userName);
      request.setAttr("domainname", domainName);
   }

   public StartShadowSessionJmsTask(String userDn, String userName, String domainName, String brokerUserSid, String sessionGuid) {
      // Sets user, name and domain first, then adds the two identifiers.
      this(userDn, userName, domainName);

      request.setAttr("brokerusersid", brokerUserSid);
      request.setAttr("sessionguid", sessionGuid);
   }

   public String getHost() {
      return ipAddress;
   }

   public String getPort() {
      return port;
   }

   public String getToken() {
      return token;
   }

   /**
    * Null until parseResponse reads a TICKET from a reply.
    */
   public String getTicket() {
      return ticket;
   }

   public boolean processTask(XmlApiJmsHandler jmsHandler) {
      return super.processTask(jmsHandler, request.getXmlString());
   }

   @Override
   protected boolean hasErrorInResponse() {
      boolean hasError = super.hasErrorInResponse();
      if (hasError && !StringUtils.isEmpty(errorCode)) {
         // protocolErrorCode is filled only while empty, so an earlier value is not overwritten.
         if (StringUtils.compare(errorCode, "AGENT_ERR_PROTOCOL_FAILURE") == 0 && StringUtils.isEmpty(protocolErrorCode)) {
            // use VDM's ErrorCode name instead of the string value
            protocolErrorCode = "PROTOCOL_ERR_FAILURE";
         } else if (StringUtils.compare(errorCode, "AGENT_ERR_PROTOCOL_FAMILY_MISMATCH") == 0) {
            imcompatibleProtocol = errorCode;
         }
      }
      return hasError;
   }

   @Override
   protected void parseResponse() {
      // An empty reply leaves all four fields untouched.
      if (!StringUtils.isEmpty(xmlResp)) {
         try {
            Element child;
            Element respRoot = XmlUtils.getRootElementFromXmlString(xmlResp);
            // HOST, PORT and TOKEN are read from the PROTOCOL child, and TICKET from the root.
            child = XmlUtils.getElement(respRoot, "PROTOCOL");
            ipAddress = XmlUtils.getTextValue(child, "HOST");
            port = XmlUtils.getTextValue(child, "PORT");
            token = XmlUtils.getTextValue(child, "TOKEN");
            ticket = XmlUtils.getTextValue(respRoot, "TICKET");
         } catch (XmlUtils.XmlUtilsException e) {
            log.error("Failed to parse xml message for exception: " + Utils.printExceptionStack(e));
         }
      }
   }

}
