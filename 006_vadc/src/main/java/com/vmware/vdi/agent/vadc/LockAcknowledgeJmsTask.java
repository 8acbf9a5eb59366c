/*
 * Builds a LockAcknowledged message from a lock ID and a user DN and hands it straight to the
 * handler's onMessage, skipping the inherited send-and-wait processing.
 */
package com.vmware.vdi.agent.vadc;

import org.apache.commons.lang3.StringUtils;

//
// This class represents the lock acknowledge message request
//

class LockAcknowledgeJmsTask extends XmlApiJmsTask {

    private LockAcknowledgeRequest request;

    public LockAcknowledgeJmsTask(String lockId, String userDn) {
        this.request = new LockAcknowledgeRequest();
        this.request.setAttr("lockid", lockId);
        this.request.setAttr("userdn", userDn);
    }

    public boolean processTask(XmlApiJmsHandler jmsHandler) {
        String xmlReq = request.getXmlString();
        // A null result means a required field was missing, so nothing is sent and false is
        // returned.
        if (StringUtils.isEmpty(xmlReq)) {
            return false;
        }
        jmsHandler.onMessage(xmlReq);
        return true;
}
}
