/*
 * Base for tasks that send one XML request through an XmlApiJmsHandler and inspect the reply.
 * processTask sends with timeoutSec and stores the reply in xmlResp. hasErrorInResponse copies any
 * ERROR-CODE and ERROR text into the error fields, and only an error-free reply reaches the
 * parseResponse hook. isSuccess then decides the result from those three fields.
 */
package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.agent.common.XmlUtils;
import com.vmware.vdi.agent.standalone.utility.Utils;
import com.vmware.vdi.logger.Logger;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Element;

public abstract class XmlApiJmsTask {
    private static Logger log = Logger.getLogger(XmlApiJmsTask.class);
    public String xmlResp;
    /**
     * errorCode and errorText are only ever assigned here, never cleared, so a value from an
     * earlier call on the same task still counts against isSuccess.
     */
    public String errorCode;
    public String errorText;
    protected long timeoutSec = 15;

    protected void parseResponse() {
        // derived classes override this to parse the response
    }

    protected boolean hasErrorInResponse() {

        if (!StringUtils.isEmpty(xmlResp)) {
            try {
                Element child = null;
                Element respRoot = XmlUtils.getRootElementFromXmlString(xmlResp);

                if ((child = XmlUtils.getElement(respRoot, "ERROR-CODE")) != null) {
                    errorCode = XmlUtils.getTextValue(child);
                }

                if ((child = XmlUtils.getElement(respRoot, "ERROR")) != null) {
                    errorText = XmlUtils.getTextValue(child);
                }

            } catch (XmlUtils.XmlUtilsException e) {
                // If the reply cannot be parsed, the error fields stay as they were; when they are
                // empty, the reply still counts as success.
                log.error("Failed to parse xml message for exception: "
                        + Utils.printExceptionStack(e));
            }
        }

        return !isSuccess();
    }

    protected boolean processTask(XmlApiJmsHandler jmsHandler, String xmlReq) {
        if (jmsHandler != null && !StringUtils.isEmpty(xmlReq)) {

            // Blocks for up to timeoutSec seconds; subclasses may change the default of 15 before
            // calling.
            xmlResp = jmsHandler.processAsyncRequest(xmlReq, timeoutSec);
            if (!hasErrorInResponse()) {
                parseResponse();
            }

            log.debug("xmlReq: " + xmlReq);
            log.debug("xmlResp: " + xmlResp);
            return isSuccess();
        } else {
            return false;
        }
    }

    public boolean isSuccess() {
        if (!StringUtils.isEmpty(xmlResp) && StringUtils.isEmpty(errorCode)
                && StringUtils.isEmpty(errorText)) {
            return true;
        } else {
            return false;
        }
    }
}
