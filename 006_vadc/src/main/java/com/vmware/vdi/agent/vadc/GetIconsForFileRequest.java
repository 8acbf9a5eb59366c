/*
 * Carries the path for a GetIconsForFile command and will not render XML when the path is null or
 * empty: it logs an error and returns null, and the owning task passes that straight to its send
 * step.
 */
package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.logger.Logger;

import org.apache.commons.lang3.StringUtils;

//
// This class represents GetIconsForFile message request
//

class GetIconsForFileRequest extends XmlApiJmsRequest {

    private static Logger log = Logger.getLogger(GetIconsForFileRequest.class);
    public String path = "";

    GetIconsForFileRequest() {

        this.id = "GetIconsForFile";
        this.command = "GetIconsForFile";
    }

    @Override
    public String getXmlString() {
        if (StringUtils.isEmpty(path)) {
            log.error("Missing path for get icons for file request");
            return null;
        }
        return super.getXmlString();
    }
}
