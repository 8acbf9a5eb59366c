/*
 * Renders the KillSession command only when the user DN and the session ID are both set. If either
 * is null or empty it logs an error and returns null, which KillSessionJmsTask forwards unchanged.
 */
package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.logger.Logger;

import org.apache.commons.lang3.StringUtils;

//
// This class represents KillSession message request
//

class KillSessionRequest extends XmlApiJmsRequest {

    private static Logger log = Logger.getLogger(KillSessionRequest.class);
    public String userdn = "";
    public String sessionid = "";

    KillSessionRequest() {

        this.id = "KillSession";
        this.command = "KillSession";
    }

    @Override
    public String getXmlString() {
        if (StringUtils.isEmpty(userdn) || StringUtils.isEmpty(sessionid)) {
            log.error("Missing attribues for kill session request");
            return null;
        }
        return super.getXmlString();
    }
}
