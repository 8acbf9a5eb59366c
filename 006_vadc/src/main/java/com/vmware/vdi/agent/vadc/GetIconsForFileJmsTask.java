/*
 * Sends a GetIconsForFile request for one path and turns the reply into a list of Icon objects.
 * The constructor fills the request, and processTask sends it through the inherited task logic.
 * parseResponse then reads the ICON elements of xmlResp into the icons list, which getIcons
 * exposes.
 */
package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.agent.common.XmlUtils;
import com.vmware.vdi.agent.standalone.utility.Utils;
import com.vmware.vdi.commonobjects.Icon;
import com.vmware.vdi.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Element;

//
// This class represents the request to get the icons of a file
//

class GetIconsForFileJmsTask extends XmlApiJmsTask {

    private static Logger log = Logger.getLogger(GetIconsForFileJmsTask.class);
    private GetIconsForFileRequest request;
    private List<Icon> icons = new ArrayList<>();

    public GetIconsForFileJmsTask(String path) {
        this.request = new GetIconsForFileRequest();
        this.request.setAttr("path", path);
    }

    public boolean processTask(XmlApiJmsHandler jmsHandler) {
        return super.processTask(jmsHandler, request.getXmlString());
    }

    @Override
    protected void parseResponse() {
        // A null or empty reply leaves the icon list empty rather than failing.
        if (!StringUtils.isEmpty(xmlResp)) {
            try {
                /* extract data from xml response */
                Element child = null;

                Element respRoot = XmlUtils.getRootElementFromXmlString(xmlResp);

                List<Element> eIcons = XmlUtils.getChildElements(respRoot, "ICON");
                for (Element e : eIcons) {
                    // The ICONDATA text is kept as the bytes of the string in the platform default
                    // charset; it is not decoded here.
                    byte[] data = XmlUtils.getTextValue(e, "ICONDATA").getBytes();
                    Icon icon = new Icon("icon", data);
                    // Integer.valueOf throws NumberFormatException on non-numeric WIDTH or HEIGHT
                    // text, and only XmlUtilsException is caught below.
                    icon.setWidth(Integer.valueOf(XmlUtils.getTextValue(e, "WIDTH")));
                    icon.setHeight(Integer.valueOf(XmlUtils.getTextValue(e, "HEIGHT")));
                    icons.add(icon);
                }

            } catch (XmlUtils.XmlUtilsException e) {
                // Icons added before the failure stay in the list, so getIcons may return a
                // partial result.
                log.error("Failed to parse xml message for exception: " + Utils.printExceptionStack(e));
            }
        }
    }

    public List<Icon> getIcons() {
        return icons;
    }
}
