/*
 * Holds the DisconnectSession command's attributes and renders them as XML only when the user DN
 * and the session ID are both set. Otherwise it logs an error and returns null, and
 * DisconnectSessionJmsTask passes that null on unchanged.
 */
package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.logger.Logger;

import org.apache.commons.lang3.StringUtils;

//
// This class represents DisconnectSession message request
//

class DisconnectSessionRequest extends XmlApiJmsRequest {

    private static Logger log = Logger.getLogger(DisconnectSessionRequest.class);
    public String userdn = "";
    public String sessionid = "";
    public String connectionid = "";
    public String disconnectreason = "";

    public DisconnectSessionRequest() {

        this.id = "DisconnectSession";
        this.command = "DisconnectSession";
    }

    @Override
    public String getXmlString() {
        // Only these two fields are required; connectionid and disconnectreason may stay empty and
        // the message still renders.
        if (StringUtils.isEmpty(userdn) || StringUtils.isEmpty(sessionid)) {
            log.error("Missing attribues for disconnect session request");
            return null;
        }
        return super.getXmlString();
    }
}
