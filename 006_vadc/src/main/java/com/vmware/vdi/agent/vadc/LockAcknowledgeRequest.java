/*
 * Renders the LockAcknowledged command only when the user DN and the lock ID are both non-empty.
 * Otherwise it logs an error and returns null, which LockAcknowledgeJmsTask treats as failure and
 * does not send.
 */
package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.logger.Logger;

import org.apache.commons.lang3.StringUtils;

//
// This class represents LockAcknowledged message request
//

class LockAcknowledgeRequest extends XmlApiJmsRequest {

    private static Logger log = Logger.getLogger(LockAcknowledgeRequest.class);
    public String userdn = "";
    public String lockid = "";

    LockAcknowledgeRequest() {

        this.id = "LockAcknowledged";
        this.command = "LockAcknowledged";
    }

    @Override
    public String getXmlString() {
        if ((StringUtils.isEmpty(userdn)) || (StringUtils.isEmpty(lockid))) {
            log.error("Missing attribues for lock acknowledge request");
            return null;
        }
        return super.getXmlString();
    }
}
