package com.vmware.vdi.admin.ui.federation;

import com.vmware.vdi.common.winauth.WinAuthUtils;

/**
 * Helpers of the federation screens.
 */
public final class FederationUtil {

    private FederationUtil() {
    }

    /**
     * Whether the connection server of this name is the one this console runs on: a connection
     * server is named by its computer's NetBIOS name, compared without case.
     */
    public static boolean isLocalConnectionServer(String csName) {
        String local = WinAuthUtils.getNetBIOSComputerName();
        // False when either name is null, so an unknown local name never matches.
        return csName != null && local != null && csName.equalsIgnoreCase(local);
    }
}
