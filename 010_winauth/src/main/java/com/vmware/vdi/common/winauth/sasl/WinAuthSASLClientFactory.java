/*
 * Creates WinAuthSASLClient instances for the SASL framework and advertises GSS-SPNEGO as its only
 * mechanism. Only the props map reaches the client, which reads its user and SPN from it.
 */
package com.vmware.vdi.common.winauth.sasl;

import java.util.Map;

import javax.security.auth.callback.CallbackHandler;
import javax.security.sasl.SaslClient;
import javax.security.sasl.SaslClientFactory;
import javax.security.sasl.SaslException;

/**
 * 
 * The factory for Windows Integrated Authentication SASL clients.
 */
public class WinAuthSASLClientFactory implements SaslClientFactory {
    @Override
    public SaslClient createSaslClient(String[] mechanisms, String authorizationId, String protocol, String serverName,
            Map<String, ?> props, CallbackHandler callBackHandler) throws SaslException {
        // Check mechanism names
        boolean matches = false;
        // Compares names case-insensitively and stops at the first match; if nothing matches, null
        // tells Sasl.createSaslClient that this factory does not support the request.
        for (int i = 0; i < mechanisms.length; i++) {
            if (mechanisms[i].equalsIgnoreCase(WinAuthSASLClient.NAME)) {
                matches = true;
                break;
            }
        }
        return matches ? new WinAuthSASLClient(props) : null;

    }

    @Override
    public String[] getMechanismNames(Map<String, ?> props) {
        return new String[] { WinAuthSASLClient.NAME };
    }
}
