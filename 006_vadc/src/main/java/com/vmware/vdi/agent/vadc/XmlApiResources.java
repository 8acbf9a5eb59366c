package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.agent.standalone.InstalledAppManager;
import com.vmware.vdi.commonobjects.Icon;
import com.vmware.vdi.logger.Logger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

// This class handles the GET /broker/resources/icon/<icon name> request
public class XmlApiResources {
    private static final Logger log = Logger.getLogger(XmlApiResources.class);
    public static final String XMLAPI_RESOURCESURL = "/broker/resources";
    private Icon icon = null;

    /**
     * The map is static and shared by all instances, guarded by the class lock, and entries are
     * never removed.
     */
    private static Map<String, String> ResourceNameToIconHashMap = new HashMap<String, String>();

    // Returns:
    // 200 - image data is found by iconHash
    // 403 - if sessionId is invalid, user is not authenticated
    // 404 - if iconHash is not found or user is not entitled
    public int processGetResourceRequest(String resourceName, String sessionidReq) {

        XmlApiSessionMgr sessionMgr = XmlApiSessionMgr.GetInstance();
        int sessionIndex = sessionMgr.sessionGetID(sessionidReq);
        // -1 is the value sessionGetID returns for an unknown session.
        if (sessionIndex == -1) {
            // Invalid session
            return 403;
        }

        XmlApiSession xmlApiSession = sessionMgr.getSessionEntry(sessionIndex);
        if (!xmlApiSession.getIsAuthenticated()) {
            // Unauthenticated user
            return 403;
        }

        log.debug("Getting resourceName " + resourceName);
        String iconHash = ResourceNameToIconHash(resourceName);
        if (StringUtils.isEmpty(iconHash)) {
            log.info("Resource " + resourceName + " not found");
            return 404;
        }

        log.debug("iconHash is: " + iconHash);
        // An unentitled icon gives 404 rather than 403, so the reply does not show whether the
        // resource exists.
        if (!xmlApiSession.isEntitledIconHash(iconHash)) {
            // User sessionId is not entitled to get image data with that iconHash
            log.debug("User with sessionId= " + sessionIndex + " is not entitled to Resource "
                + resourceName);
            return 404;
        }

        InstalledAppManager appMgr = InstalledAppManager.getInstance();
        List<String> iconHashes = new LinkedList<String>();
        iconHashes.add(iconHash);
        List<Icon> iconList = appMgr.getIcons(iconHashes);
        if (iconList == null || iconList.isEmpty()) {
            log.info("Resourcec " + resourceName + " not found");
            return 404;
        }

        // Only the first icon is kept; it is read later through getIconData.
        icon = iconList.get(0);
        return 200;
    }

    public Icon getIconData() {
        return icon;
    }

    // We will keep a HashMap to convert the iconHash to resourceName
    // key is resourceName, iconHash is the value
    public static synchronized String IconHashToResourceName(String iconHash) {
        log.debug("Getting resourceName for iconHash " + iconHash);
        for (Map.Entry<String, String> entry : ResourceNameToIconHashMap.entrySet()) {
            if (StringUtils.compare(entry.getValue(), iconHash) == 0) {
                log.debug("Returning new resourceName for iconHash " + iconHash + " - "
                        + entry.getKey());
                return entry.getKey();
            }
        }

        // Not find the iconHash, create a new entry and add the entry to resourceNameToIconHashMap
        String resourceName = XMLAPI_RESOURCESURL + "/icon/" + iconHash + ".png";
        ResourceNameToIconHashMap.put(resourceName, iconHash);
        log.debug("Returning new resourceName for iconHash " + iconHash + " - " + resourceName);
        return resourceName;
    }

    public static synchronized String ResourceNameToIconHash(String resourceName) {
        return ResourceNameToIconHashMap.get(resourceName);
    }
}
