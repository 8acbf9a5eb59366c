/*
 * Registers the class name of the SASL client factory under the GSS-SPNEGO mechanism key, so SASL
 * client lookups through registered providers can find it.
 */
package com.vmware.vdi.common.winauth.sasl;

import java.security.Provider;

/**
 * 
 * JAVA SASL provider for Windows Integration Authentication.
 */
public final class WinAuthProvider extends Provider {
    private static final long serialVersionUID = 1L;

    public WinAuthProvider() {
        super("VMwareWinAuth", 1.0, "VMware Windows Integrated Authentication provider");
        put("SaslClientFactory." + WinAuthSASLClient.NAME, "com.vmware.vdi.common.winauth.sasl.WinAuthSASLClientFactory");
    }
}
