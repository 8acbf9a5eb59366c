package com.vmware.vdi.agent.core;

import com.vmware.vdi.agent.standalone.InstalledAppManager;
import com.vmware.vdi.commonobjects.Icon;
import com.vmware.vdi.commonobjects.InstalledApplication;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Part of the agent core stand-in: the applications and icons of this machine, from the agent's
 * installed application manager, in the agent's reply elements.
 */
public class InstalledAppSource implements AgentCore.ApplicationSource {

    private static Element icon(Icon icon) {
        Element e = DocumentHelper.createElement("ICON");
        e.addElement("ICONHASH").setText(icon.getId());
        e.addElement("ICONDATA").setText(new String(icon.getImageData(), StandardCharsets.US_ASCII));
        e.addElement("WIDTH").setText(String.valueOf(icon.getWidth()));
        e.addElement("HEIGHT").setText(String.valueOf(icon.getHeight()));
        return e;
    }

    @Override
    public List<Element> iconsForFile(String path) {
        List<Element> list = new ArrayList<Element>();
        for (Icon i : InstalledAppManager.getInstance().getIconsForFile(path)) {
            list.add(icon(i));
        }
        return list;
    }

    @Override
    public List<Element> icons(List<String> hashes) {
        List<Element> list = new ArrayList<Element>();
        for (Icon i : InstalledAppManager.getInstance().getIcons(hashes)) {
            list.add(icon(i));
        }
        return list;
    }

    @Override
    public List<Element> applications() {
        List<Element> list = new ArrayList<Element>();
        InstalledAppManager manager = InstalledAppManager.getInstance();
        for (InstalledApplication app : manager.verifyApplications(new ArrayList<String>())) {
            app = manager.verifyApplication(app.getExecutablePath());
            Element e = DocumentHelper.createElement("APPLICATION");
            e.addElement("APPEXECUTABLE").setText(app.getExecutablePath());
            e.addElement("APPNAME").setText(app.getDisplayName());
            e.addElement("APPPUBLISHER").setText(app.getPublisher() == null ? "" : app.getPublisher());
            e.addElement("APPVERSION").setText(app.getVersion() == null ? "" : app.getVersion());
            e.addElement("APPINSTALLED").setText("true");
            Element icons = e.addElement("ICONS");
            for (String id : app.getIconIds()) {
                icons.addElement("ICONHASH").setText(id);
            }
            Element extensions = e.addElement("REGISTERED-EXTENSIONS");
            for (Map.Entry<String, String> ext : app.getExtensions().entrySet()) {
                Element x = extensions.addElement("EXTENSION");
                x.addElement("VALUE").setText(ext.getKey());
                x.addElement("FRIENDLYNAME").setText(ext.getValue());
            }
            list.add(e);
        }
        return list;
    }
}
