/*
 * Parses an admin XML request whose root must be <admin>, runs each child element as a command,
 * and builds the reply in the inherited xmlResp string wrapped in <admin>…</admin>. Each handler
 * appends an element named after its request tag without the "do-" prefix. That element holds
 * either <result>ok</result> or an error from buildXmlApiError. Listing uses ListSessionJmsTask,
 * disconnect calls jmsHandler.disconnectUserSession twice, and kill lists the sessions and then
 * runs a KillSessionJmsTask for each session of the user. processClientRequest returns false only
 * for unparsable XML or a wrong root. A failing child still gives true, with an error element in
 * the reply.
 */
package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.agent.common.Session;
import com.vmware.vdi.agent.common.XmlUtils;
import com.vmware.vdi.logger.Logger;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Element;

public class XmlApiAdminRequest extends XmlApiRequest {
   private static Logger log = Logger.getLogger(XmlApiAdminRequest.class);

   /**
    * xmlResp is reset to this prefix before the children are parsed, so output from an earlier
    * call on the same instance is dropped.
    */
   private final static String XML_RESP_PREFIX = "<admin>";
   private final static String XML_RESP_SUFFIX = "</admin>";
   private final static String ERROR_CODE_LIST_SESSION_FAILURE = "LIST_SESSION_FAILURE";
   private final static String ERROR_CODE_DISCONNECT_SESSION_FAILURE = "DISCONNECT_SESSION_FAILURE";
   private final static String ERROR_CODE_KILL_SESSION_FAILURE = "KILL_SESSION_FAILURE";

   public XmlApiAdminRequest(String xmlReq, XmlApiJmsHandler jmsHandler, XmlApiConfig config) {
      super(xmlReq, jmsHandler, config);
   }

   @Override
   public boolean processClientRequest() {
      log.debug("Process admin request: " + xmlReq);
      Element root = null;

      try {
         root = XmlUtils.getRootElementFromXmlString(xmlReq);
      } catch (XmlUtils.XmlUtilsException e) {
         log.error("Invalid admin request, error: " + e.getMessage());
         return false;
      }

      // The root name must be exactly "admin". Any other root rejects the whole request before
      // xmlResp is touched.
      String value = XmlUtils.getElementName(root);
      if (!StringUtils.equals(value, "admin")) {
         log.error("Invalid xml format of root request, root: " + value);
         return false;
      }

      // reset xmlResp
      xmlResp = XML_RESP_PREFIX;

      // parse child nodes
      List<Element> nodes = XmlUtils.getAllChildElements(root);
      for (Element node : nodes) {
         String name = XmlUtils.getElementName(node);
         // Takes the text after the first "-", so "do-kill-session" becomes "kill-session". A name
         // without "-" gives indexOf -1, so the substring starts at 0 and keeps the whole name.
         String respName = name.substring(name.indexOf("-") + 1);

         // The full tag name is matched. An unknown child adds an UNRECOGNIZED_CONTENT error, and
         // the loop still goes on to its siblings, so one reply can mix results and errors.
         switch (name) {
            case "do-list-session":
               processDoListSessionRequest(respName);
               break;
            case "do-disconnect-session":
               processDoDisconnectSessionRequest(respName, node);
               break;
            case "do-kill-session":
               processDoKillSessionRequest(respName, node);
               break;
            default:
               xmlResp += buildXmlApiError("UNRECOGNIZED_CONTENT", "Unrecognized content: " + name, null);
               break;
         }
      }

      // Closes the <admin> element opened at the reset, after every child has appended its part.
      if (!StringUtils.isEmpty(xmlResp)) {
         xmlResp += XML_RESP_SUFFIX;
      }

      log.debug("Resp XML = " + xmlResp);
      // Returns true even when children produced error elements, so the servlet still answers 200
      // with those errors in the body.
      return true;
   }

   /**
    * Handles {@code <do-list-session/>}; the reply is wrapped in {@code <list-session>}
    * and holds the result followed by the TERMINALRESPONSE part of the task response.
    */
   private void processDoListSessionRequest(String respName) {
      log.debug("Process " + respName + " request");

      // The element is opened before the task runs, so both the success output and the error end
      // up inside <list-session>.
      xmlResp += "<" + respName + ">";

      ListSessionJmsTask task = new ListSessionJmsTask();
      if (task.processTask(jmsHandler)) {
         xmlResp += "<result>ok</result>";
         String response = task.xmlResp;
         // Everything in the task's reply before <TERMINALRESPONSE> is dropped. The rest, up to
         // the end of task.xmlResp, is copied verbatim after <result>.
         xmlResp += response.substring(response.indexOf("<TERMINALRESPONSE>"));
      } else {
         log.error("Failed to do list-session task");
         xmlResp += buildXmlApiError(ERROR_CODE_LIST_SESSION_FAILURE, "Failed to do list-session task", null);
      }

      xmlResp += "</" + respName + ">";
   }

   /**
    * Handles {@code <do-disconnect-session>} with a {@code <username>} and an optional
    * {@code <domain>} child; the reply is wrapped in {@code <disconnect-session>}.
    */
   private void processDoDisconnectSessionRequest(String respName, Element request) {
      // Either child may be missing, giving null. A null domain is passed as-is to UserNameToSid.
      String username = XmlUtils.getTextValueOrNull(request, "username");
      String domain = XmlUtils.getTextValueOrNull(request, "domain");

      log.debug("Process " + respName + " request");

      xmlResp += "<" + respName + ">";

      // Each early return writes the closing tag itself, so the <disconnect-session> element stays
      // balanced on every path.
      if (StringUtils.isEmpty(username)) {
         log.error("Failed to disconnect session, username is empty.");
         xmlResp += buildXmlApiError(ERROR_CODE_DISCONNECT_SESSION_FAILURE, "username is empty", null);
         xmlResp += "</" + respName + ">";
         return;
      }

      // get user sid
      String userSid = XmlApiUtils.UserNameToSid(username, domain);
      // An empty SID means the name and domain could not be resolved to a user.
      if (StringUtils.isEmpty(userSid)) {
         log.error("Failed to disconnect session, username is invalid.");
         xmlResp += buildXmlApiError(ERROR_CODE_DISCONNECT_SESSION_FAILURE, "username is invalid", null);
         xmlResp += "</" + respName + ">";
         return;
      }

      // The flag lets the second disconnect call run even when the first one fails. The reply
      // reports ok only if both succeed.
      boolean result = true;

      // Both calls target the DN looked up from the SID, with reason DISCONNECT_ADMIN_MANUAL. They
      // differ only in the fourth argument: true here, false in the next call.
      if (!jmsHandler.disconnectUserSession(XmlApiUtils.GetUserDnBySid(userSid), null, true, true, false, DisconnectSessionJmsTask.DISCONNECT_ADMIN_MANUAL)) {
         result = false;
      }
      if (!jmsHandler.disconnectUserSession(XmlApiUtils.GetUserDnBySid(userSid), null, true, false, false, DisconnectSessionJmsTask.DISCONNECT_ADMIN_MANUAL)) {
         result = false;
      }

      if (result) {
         xmlResp += "<result>ok</result>";
      } else {
         log.error("Failed to disconnect session for user " + XmlApiUtils.GetFullUserName(username, domain));
         xmlResp += buildXmlApiError(ERROR_CODE_DISCONNECT_SESSION_FAILURE, "Failed to disconnect session", null);
         xmlResp += "</" + respName + ">";
         return;
      }

      xmlResp += "</" + respName + ">";
   }

   /**
    * Lists every session and kills each one whose user DN equals xmlUserDn. StringUtils.compare is
    * null-safe, so two nulls also match. A failed kill does not stop the loop. The result is false
    * if listing fails or any kill fails, and true when no session matches.
    */
   private boolean killUserSession(String xmlUserDn) {

      // list session
      ListSessionJmsTask listSessionTask = new ListSessionJmsTask();
      boolean ret = true;

      if (listSessionTask.processTask(jmsHandler)) {

         // find sessionId to kill
         for (Session agentSession : listSessionTask.sessions) {
            String userDN = agentSession.getUserDN();
            String sessionID = agentSession.getSessionID();

            if (StringUtils.compare(userDN, xmlUserDn) == 0) {
               log.debug("kill existing session for user " + userDN + ", agent sessionID " + sessionID);
               KillSessionJmsTask killSessionTask = new KillSessionJmsTask(userDN, String.valueOf(sessionID));
               if (!killSessionTask.processTask(jmsHandler)) {
                  log.error("Failed to kill session " + sessionID + " for user " + userDN);
                  ret = false;
               }
            }
         }
      } else {
         log.error("Failed to list sessions");
         ret = false;
      }
      return ret;
   }

   /**
    * Handles {@code <do-kill-session>} with a {@code <username>} and an optional
    * {@code <domain>} child; the reply is wrapped in {@code <kill-session>}.
    */
   private void processDoKillSessionRequest(String respName, Element request) {
      String username = XmlUtils.getTextValueOrNull(request, "username");
      String domain = XmlUtils.getTextValueOrNull(request, "domain");

      log.debug("Process " + respName + " request");

      xmlResp += "<" + respName + ">";

      if (StringUtils.isEmpty(username)) {
         log.error("Failed to kill session, username is empty.");
         xmlResp += buildXmlApiError(ERROR_CODE_KILL_SESSION_FAILURE, "username is empty", null);
         xmlResp += "</" + respName + ">";
         return;
      }

      // get user sid
      String userSid = XmlApiUtils.UserNameToSid(username, domain);
      if (StringUtils.isEmpty(userSid)) {
         log.error("Failed to kill session, username is invalid.");
         xmlResp += buildXmlApiError(ERROR_CODE_KILL_SESSION_FAILURE, "username is invalid", null);
         xmlResp += "</" + respName + ">";
         return;
      }

      // A user with no sessions still gives ok, because killUserSession returns true when nothing
      // matches.
      if (!killUserSession(XmlApiUtils.GetUserDnBySid(userSid))) {
         log.error("Failed to kill session, username is invalid.");
         xmlResp += buildXmlApiError(ERROR_CODE_KILL_SESSION_FAILURE, "Failed to kill session", null);
         xmlResp += "</" + respName + ">";
         return;
      }

      xmlResp += "<result>ok</result>";
      xmlResp += "</" + respName + ">";
   }
}
