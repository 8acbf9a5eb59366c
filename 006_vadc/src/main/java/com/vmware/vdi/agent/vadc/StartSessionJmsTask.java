/*
 * Assembles a StartSession request from the broker's session entry, the policy and client-info
 * maps and the config. It sends the request with a 120-second timeout and reads the protocol host,
 * port and token from the reply. The first constructor fills the session, credential and client
 * fields, and the second adds application fields on top of them. hasErrorInResponse maps two agent
 * error codes onto the public protocolErrorCode and imcompatibleProtocol fields, which callers
 * read after processTask.
 */
package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.agent.common.SessionType;
import com.vmware.vdi.agent.common.XmlUtils;
import com.vmware.vdi.agent.standalone.utility.Utils;
import com.vmware.vdi.logger.Logger;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Element;

class StartSessionJmsTask extends XmlApiJmsTask {
   private static Logger log = Logger.getLogger(StartSessionJmsTask.class);
   /**
    * Created in the first constructor, so the application constructor depends on its this(...)
    * call running first.
    */
   private StartSessionRequest request;
   private String ipAddress;
   private String port;
   private String token;
   private String appDN;
   private String certSsoId;
   private String certSsoPKCS10Request;
   private String ticket;
   /**
    * Set to PROTOCOL_ERR_FAILURE by hasErrorInResponse only while still empty, so a value already
    * present is kept.
    */
   public String protocolErrorCode;
   public String imcompatibleProtocol;
   
   public StartSessionJmsTask(int sessionIndex, String protocol, SessionType sessionType, Map<String, String> policies, Map<String, String> clientInfos, XmlApiConfig config) {
      // Replaces the timeout inherited from XmlApiJmsTask for this request only.
      timeoutSec = 120L; // override timeout value
      request = new StartSessionRequest();
      request.setAttr("protocol__NAME", protocol);
      request.setAttr("collaborationenabled", String.valueOf(config.isCollaborationEnabled()));
      request.setAttr("sessiontype", sessionType == SessionType.DESKTOP ? "DESKTOP" : "APPLICATION");
      // With no entry for sessionIndex, the connection and user attributes stay empty, and
      // StartSessionRequest.getXmlString then returns null because connectionid is missing.
      XmlApiSession session = XmlApiSessionMgr.GetInstance().getSessionEntry(sessionIndex);
      if (session != null) {
         request.setAttr("locationid", session.getLocationID());
         request.setAttr("connectionid", session.getJSessionID());
         request.setAttr("userdn", session.getUserDN());
         request.setAttr("brokerusersid", session.getUserSID());
         request.setAttr("username", session.getUserName());
         // A locked session sends only the domain, with neither password nor PIN. Otherwise a
         // non-empty encrypted smart-card PIN is sent instead of the password, with the domain
         // under smartcarddomain.
         if (session.isSSOLocked()) {
            log.debug("SSO credentials have been locked, not sending");
            request.setAttr("domainname", session.getUserDomain());
         } else {
            final String pin = session.getUserSmartCardPinEncrypted();
            if (!StringUtils.isEmpty(pin)) {
               request.setAttr("smartcardpin", pin);
               request.setAttr("smartcarddomain", session.getUserDomain());
            } else {
               request.setAttr("password", session.getUserPwdEncrypted());
               request.setAttr("domainname", session.getUserDomain());
            }
         }
         int externalBlastPort = config.getVadcExternalBlastPort(session.getHost());
         // A port of zero or below is not sent, so the request keeps its empty default.
         if (externalBlastPort > 0) {
            request.setAttr("protocol__EXTERNALPORT", String.valueOf(externalBlastPort));
         }
         // Scaled by 1000, so 300 becomes 300000. Zero or negative results leave the request's
         // default of "0".
         long ttl = session.getTimeRemaining() * 1000L;
         if (ttl > 0) {
             request.setAttr("sessionttl", String.valueOf(ttl));
         }
      }
      // Each policy key is prefixed to match a policies__ field name; for example, allowUSB sets
      // policies__allowUSB.
      policies.forEach((k, v) -> {request.setAttr("policies__" + k, v);});
      clientInfos.forEach((k, v) -> {
         // A Java field name cannot hold a dot, so the first Mouse., Keyboard. or Displays.
         // becomes an underscore. For example, Mouse.NumButtons sets clientinfo__Mouse_NumButtons,
         // and StartSessionRequest.getXmlString turns it back into Mouse.NumButtons in the XML.
         if (k.contains("Mouse.")) {
            k = k.replaceFirst("Mouse.", "Mouse_");
         } else if (k.contains("Keyboard.")) {
            k = k.replaceFirst("Keyboard.", "Keyboard_");
         } else if (k.contains("Displays.")) {
            k = k.replaceFirst("Displays.", "Displays_");
         }
         request.setAttr("clientinfo__" + k, v);}
      );
   }

   public StartSessionJmsTask(int sessionIndex, XmlApiApp app, String protocol, SessionType sessionType, List<String>filePaths,
         boolean appMaximized, Map<String, String> policies, Map<String, String> clientInfos, XmlApiConfig config) {
      // Runs the full session setup first, so request exists before the application attributes are
      // added.
      this(sessionIndex, protocol, sessionType, policies, clientInfos, config);
      if (app != null) {
         appDN = app.appDn;
         request.setAttr("application__APPID", app.appDn);
         request.setAttr("application__APPEXECUTABLE", app.appExecutable);
         if (!StringUtils.isEmpty(app.appArgs)) {
            request.setAttr("application__APPARGUMENTS", app.appArgs);
         }
         request.setAttr("application__APPMAXIMIZED", Boolean.toString(appMaximized));
         // The paths end up in the XML only when sessiontype is APPLICATION.
         request.setAppFilePaths(filePaths);
      }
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
   
   public String getApplicationId() {
      return appDN;
   }

   public boolean processTask(XmlApiJmsHandler jmsHandler) {
      return super.processTask(jmsHandler, request.getXmlString());
   }

   @Override
   protected boolean hasErrorInResponse() {
      boolean hasError = super.hasErrorInResponse();
      // The mapping runs only when the base check found an error with a non-empty code.
      if (hasError && !StringUtils.isEmpty(errorCode)) {
         if (StringUtils.compare(errorCode, "AGENT_ERR_PROTOCOL_FAILURE") == 0 && StringUtils.isEmpty(protocolErrorCode)) {
            // use VDM's ErrorCode name instead of the string value
            protocolErrorCode = "PROTOCOL_ERR_FAILURE";
         } else if (StringUtils.compare(errorCode, "AGENT_ERR_PROTOCOL_FAMILY_MISMATCH") == 0) {
            // Stores the raw code itself, so a non-null value signals the protocol family
            // mismatch.
            imcompatibleProtocol = errorCode;
         }
      }
      return hasError;
   }

   @Override
   protected void parseResponse() {
      // A null or empty reply leaves host, port, token and ticket at their previous values.
      if (!StringUtils.isEmpty(xmlResp)) {
         try {
            Element child;
            Element respRoot = XmlUtils.getRootElementFromXmlString(xmlResp);
            child = null;
            // HOST, PORT and TOKEN come from the PROTOCOL child, while TICKET is read from the
            // root element.
            child = XmlUtils.getElement(respRoot, "PROTOCOL");
            //<PROTOCOL NAME="BLAST" INTERFACE="eth0" HOST="..." PORT="..." TOKEN="..."/>
            ipAddress = XmlUtils.getTextValue(child, "HOST");
            port = XmlUtils.getTextValue(child, "PORT");
            token = XmlUtils.getTextValue(child, "TOKEN");
            ticket = XmlUtils.getTextValue(respRoot, "TICKET");
         } catch (XmlUtils.XmlUtilsException e) {
            // After a parse failure, fields assigned before the exception keep their new values
            // and the rest keep their old ones.
            log.error("Failed to parse xml message for exception: " + Utils.printExceptionStack(e));
         }
      }
   }
}
