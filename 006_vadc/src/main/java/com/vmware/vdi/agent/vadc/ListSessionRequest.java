/*
 * Renders the ListSessions command; wantsids and includeasyncsessions default to "False".
 */
package com.vmware.vdi.agent.vadc;

import org.apache.commons.lang3.StringUtils;

class ListSessionRequest extends XmlApiJmsRequest {

    public String wantsids = "False";
    public String includeasyncsessions = "False";

    ListSessionRequest() {

        this.id = "ListSessions";
        this.command = "ListSessions";
    }

    // uses the "wantSids" tag name when SIDs are requested
    @Override
    public String getXmlString() {
        String message = super.getXmlString();
        // Only when wantsids is exactly "True" is every WANTSIDS occurrence in the rendered XML,
        // opening and closing tag alike, renamed to wantSids.
        if (StringUtils.compare(wantsids, "True") == 0) {
            message = message.replaceAll("WANTSIDS", "wantSids");
        }
        return message;
    }

}
