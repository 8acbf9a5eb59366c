/*
 * Answers a collaborator account lookup. It parses the incoming XML, resolves the account name to
 * a SID and checks that the SID is authorized. It then sends a LookupAccountInfoResponse back
 * through the handler's onMessage. It returns true only when a reply was sent; disabled
 * collaboration, empty input, a missing message ID or a parse error all return false with no
 * reply.
 */
package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.agent.common.XmlUtils;
import com.vmware.vdi.agent.standalone.utility.Utils;
import com.vmware.vdi.logger.Logger;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Element;

//
// This class represents looking up account information for collaborative user.
//
class LookupAccountInfoJmsTask extends XmlApiJmsTask {

    private static Logger log = Logger.getLogger(LookupAccountInfoJmsTask.class);
    private LookupAccountInfoResponse resp;
    private String xmlReq;

    public LookupAccountInfoJmsTask(String xmlReq) {
        this.xmlReq = xmlReq;
    }

    public boolean processTask(XmlApiJmsHandler jmsHandler) {
        XmlApiConfig config = jmsHandler.getXmlApiConfig();
        // Checked before parsing, so with collaboration off no reply at all is sent.
        if (!config.isCollaborationEnabled()) {
            log.debug("Collaboration is disabled, so ignoring message.");
            return false;
        }

        if (!StringUtils.isEmpty(xmlReq)) {
            log.trace("Got a request to add collaborative user");
            try {
                Element root = XmlUtils.getRootElementFromXmlString(xmlReq);
                resp = new LookupAccountInfoResponse();
                String messageId = XmlUtils.getTextValue(root, "MessageId");
                // Checked before the SID lookup, so a request with no MessageId gets no reply, not
                // even an invalid-account one.
                if (StringUtils.isEmpty(messageId)) {
                    log.error("Received empty message ID");
                    return false;
                }
                resp.setAttr("messageid", messageId);
                resp.setAttr("sessionid", XmlUtils.getTextValue(root, "SessionId"));

                String name = XmlUtils.getTextValue(root, "Account");
                String domain = XmlUtils.getTextValue(root, "DOMAINNAME");
                // look up user in localhost domain
                String sid = XmlApiUtils.UserNameToSid(name, "LOCALHOST");
                if (StringUtils.isEmpty(sid)) {
                    sid = XmlApiUtils.UserNameToSid(name, domain);
                }
                if (StringUtils.isEmpty(sid)) {
                    log.warn("Got invalid sid for user name " + name);
                    // Both failure cases lead to the short invalid-account reply, and Name, Email
                    // and Sid stay unset.
                    resp.setIsValidAccount(false);
                } else if (!XmlApiUtils.IsUserAuthorized(sid, config)) {
                    log.warn("user " + name + " is not entitled as collaborator");
                    resp.setIsValidAccount(false);
                } else {
                    log.trace("User name" + name + " maps to sid " + sid + ". Adding it"
                        + " to collaborator list now.");
                    resp.setAttr("VALIDACCOUNT_$_Name", name);
                    // Email is built from the request's DOMAINNAME even when the SID was found
                    // under LOCALHOST; for example, jdoe and CORP give jdoe@CORP.
                    resp.setAttr("VALIDACCOUNT_$_Email", name + "@" + domain);
                    resp.setAttr("VALIDACCOUNT_$_Sid", sid);
                }

                // Set in every case as domain\name; the invalid-account reply reuses it inside
                // InvalidAccount.
                resp.setAttr("VALIDACCOUNT_$_Account", domain + "\\" + name);

                jmsHandler.onMessage(resp.getXmlString());
                return true;
            } catch (XmlUtils.XmlUtilsException e) {
                log.error("Failed to parse xml message for exception: " + Utils.printExceptionStack(e));
            }
        }
        return false;
    }
}
