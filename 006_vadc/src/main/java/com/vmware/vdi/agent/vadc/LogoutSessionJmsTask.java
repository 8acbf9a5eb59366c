package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.agent.common.XmlUtils;
import com.vmware.vdi.agent.standalone.utility.Utils;
import com.vmware.vdi.logger.Logger;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Element;

//////////////////////////////////////////////////////////////////////////////////////////////
//
// This class represents the logout session request and its response. The
// response may report the session as locked, which is not treated as success.
//
//////////////////////////////////////////////////////////////////////////////////////////////

class LogoutSessionJmsTask extends XmlApiJmsTask {

    private static Logger log = Logger.getLogger(LogoutSessionJmsTask.class);
    private LogoutSessionRequest request;
    private boolean isLocked = false;

    public LogoutSessionJmsTask(String userDn, String sessionId) {
        // Logout waits 30 seconds instead of the default timeout.
        this.timeoutSec = 30L;

        this.request = new LogoutSessionRequest();
        this.request.setAttr("userdn", userDn);
        this.request.setAttr("sessionid", sessionId);
    }
    
    /**
     * @param ndcContext
     *            The NDC_CONTEXT value from the logout request or null.
     */
    public LogoutSessionJmsTask(String userDn, String sessionId, String ndcContext) {
        this(userDn, sessionId);
        this.request.setNdcContext(ndcContext);
    }
    
    public boolean isLocked() {
        return isLocked;
    }
    
    // XmlApiJmsTask indicates success if it can send the request
    // and receive a response.  We don't consider a locked session
    // to be a success.
    @Override
    public boolean isSuccess() {
        return super.isSuccess() && !isLocked();
    }

    public boolean processTask(XmlApiJmsHandler jmsHandler) {
        return super.processTask(jmsHandler, request.getXmlString());
    }

    /**
     * A SESSIONLOCKED element anywhere under the root marks the session as locked. A parse error
     * leaves isLocked false. An empty response also leaves it false.
     */
    @Override
    protected void parseResponse() {
        
        if (!StringUtils.isEmpty(xmlResp)) {
            try {
                Element respRoot = XmlUtils.getRootElementFromXmlString(xmlResp);
                Element child = null;
                //
                // Is this "session locked" response?
                //
                if ((child = XmlUtils.getElement(respRoot, "SESSIONLOCKED")) != null) {
                    isLocked = true;
                }
                
            } catch (XmlUtils.XmlUtilsException e) {
                log.error("Failed to parse xml message for exception: " + Utils.printExceptionStack(e));
            } 
        }
    }
}
