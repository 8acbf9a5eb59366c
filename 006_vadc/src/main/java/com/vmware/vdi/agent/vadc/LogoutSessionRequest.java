/*
 * Renders the LogoutSession command with an optional NDC context appended. The user DN and the
 * session ID must both be non-empty; otherwise the result is null after an error is logged.
 */
package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.logger.Logger;

import org.apache.commons.lang3.StringUtils;

//
// This class represents LogoutSession message request
//

class LogoutSessionRequest extends XmlApiJmsRequest {

    private static Logger log = Logger.getLogger(LogoutSessionRequest.class);
    public String userdn = "";
    public String sessionid = "";
    /**
     * Stays empty unless setNdcContext is called; LogoutSessionJmsTask may pass null here.
     */
    private String ndc_context = "";

    LogoutSessionRequest() {

        this.id = "LogoutSession";
        this.command = "LogoutSession";
    }

    /**
     * @param context
     *            The NDC_CONTEXT value from the logoff session request.
     */
    public void setNdcContext(String context) {
        this.ndc_context = context;
    }

    @Override
    public String getXmlString() {
        if ((StringUtils.isEmpty(userdn)) || (StringUtils.isEmpty(sessionid))) {
            log.error("Missing attribues for logout session request");
            return null;
        }
        // The check above runs first, so appendNdcContext is reached only with a rendered message.
        return appendNdcContext(super.getXmlString(), ndc_context);
    }
}
