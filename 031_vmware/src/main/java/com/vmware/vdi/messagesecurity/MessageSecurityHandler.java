/*
 * Contract for querying the security mode, the broker public key and its string form, and the key
 * store, and for checking a message identity against a peer string.
 */
package com.vmware.vdi.messagesecurity;

import java.security.PublicKey;

public interface MessageSecurityHandler
{
    public enum MSSecMode { ON, OFF, MIXED };
    
    public MSSecMode getMode();
    public PublicKey getBrokerPublicKey();
    public String getBrokerPublicKeyString();
    public MessageSecurityKeyStore getKeyStore();
    public boolean checkIdentity(String msgIdentity, String peerString);
}
