/*
 * Base for handlers of a single client XML API request. The constructor stores the raw request,
 * the JMS handler, the config and the session manager singleton. Subclasses override
 * processClientRequest to fill xmlResp, and getResponse hands it back, null until then.
 */
package com.vmware.vdi.agent.vadc;

import org.apache.commons.lang3.StringUtils;

public abstract class XmlApiRequest {

    protected String xmlReq;
    protected String xmlResp;
    protected XmlApiJmsHandler jmsHandler;
    protected XmlApiConfig config;
    protected XmlApiSessionMgr sessionManager;

    protected static final String ERROR_CODE_UNRECOGNIZED_CONTENT = "UNRECOGNIZED_CONTENT";

    public XmlApiRequest(String xmlReq, XmlApiJmsHandler jmsHandler,
            XmlApiConfig config) {
        this.xmlReq = xmlReq;
        this.jmsHandler = jmsHandler;
        this.config = config;
        this.sessionManager = XmlApiSessionMgr.GetInstance();
    }

    public String getResponse() {
        return xmlResp;
    }

    /**
     * Builds an error fragment with the values inserted verbatim, without escaping. For example,
     * ("X","bad",null) gives
     * "<result>error</result><error-code>X</error-code><error-message>bad</error-message>"; the
     * user-message element appears only for a non-empty userMessage.
     */
    protected String buildXmlApiError(String errorCode, String errorMessage, String userMessage) {
        String resp = "<result>error</result>";
        resp += "<error-code>" + errorCode + "</error-code>";
        resp += "<error-message>" + errorMessage + "</error-message>";
        if (!StringUtils.isEmpty(userMessage)) {
            resp += "<user-message>" + userMessage + "</user-message>";
        }
        return resp;
    }

    /**
     * By default reports failure; subclasses that handle a request override it.
     */
    public boolean processClientRequest() {
        return false;
    }
}
