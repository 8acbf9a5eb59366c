package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.logger.Logger;

import org.apache.commons.lang3.StringUtils;

//
// This class represents the request to disconnect session of a previously
// logged in user. The reason doesn't have separate task as it is part of
// disconnect session request
//

class DisconnectSessionJmsTask extends XmlApiJmsTask {

    private static Logger log = Logger.getLogger(DisconnectSessionJmsTask.class);
    
    public static String DISCONNECT_ADMIN_MANUAL    = "DISCONNECT_ADMIN_MANUAL";
    public static String DISCONNECT_FOR_RECONNECT   = "DISCONNECT_FOR_RECONNECT";
    private DisconnectSessionRequest request;
    public DisconnectSessionJmsTask(String userDn, String sessionId) {
        this(userDn, sessionId, null, null);
    }


    // Disconnect session with given userDn and sessionId. The connectionId is
    // only sent when not empty; the reason defaults to DISCONNECT_ADMIN_MANUAL.
    public DisconnectSessionJmsTask(String userDn, String sessionId,
        String connectionId, String disconnectReason) {
        // Uses default timeout
        request = new DisconnectSessionRequest();
        // The fields are filled by attribute name. A null or empty userDn or sessionId gets
        // through here and is only rejected when getXmlString runs.
        request.setAttr("userdn", userDn);
        request.setAttr("sessionid", sessionId);
        // An empty connection id is left out, so the field keeps its empty default.
        if (!StringUtils.isEmpty(connectionId)) {
            request.setAttr("connectionid", connectionId);
        }
        // A null or empty reason is sent as DISCONNECT_ADMIN_MANUAL, so the request always carries
        // a reason.
        if (!StringUtils.isEmpty(disconnectReason)) {
            request.setAttr("disconnectreason", disconnectReason);
        } else {
            request.setAttr("disconnectreason", DISCONNECT_ADMIN_MANUAL);
        }
    }

    public boolean processTask(XmlApiJmsHandler jmsHandler) {
        return super.processTask(jmsHandler, request.getXmlString());
    }
}
