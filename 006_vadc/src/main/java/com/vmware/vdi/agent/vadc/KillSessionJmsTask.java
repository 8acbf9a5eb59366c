/*
 * Builds a KillSession request for one user DN and session ID and sends it through the inherited
 * task processing.
 */
package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.logger.Logger;

//
// This class represents the request to kill a session
//

class KillSessionJmsTask extends XmlApiJmsTask {

    private static Logger log = Logger.getLogger(KillSessionJmsTask.class);
    private KillSessionRequest request;

    public KillSessionJmsTask(String userDn, String sessionId) {
        // Waits up to 30 seconds for the reply instead of the inherited default timeout.
        this.timeoutSec = 30L;

        this.request = new KillSessionRequest();
        this.request.setAttr("userdn", userDn);
        this.request.setAttr("sessionid", sessionId);
    }

    public boolean processTask(XmlApiJmsHandler jmsHandler) {
        return super.processTask(jmsHandler, request.getXmlString());
    }
}
