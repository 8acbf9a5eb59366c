package com.vmware.vdi.sessionclientapi;

/*
 * This class encapsulates the credentials needed to authenticate and
 * get a desktop connection through the broker.
 */

public class Credentials {
    public String userName;
    public String domainName;
    public String password;
    public String userDn;
    public String connectionId;
    public String ticketId;
    public String errorText;
    
    // authentication payload
    public byte[] ap;
    public String principalName;

    /**
     * Every field starts as an empty value rather than null, so readers can call methods on fields
     * that were never set.
     */
    public Credentials() {
        userName = new String();
        domainName = new String();
        password = new String();
        userDn = new String();
        connectionId = new String();
        ticketId = new String();
        errorText = new String();
        // The payload starts as a one-byte array, not an empty one; code that checks its length
        // sees 1 until a real payload is assigned.
        ap = new byte[1];
        principalName = new String();
    }
}
