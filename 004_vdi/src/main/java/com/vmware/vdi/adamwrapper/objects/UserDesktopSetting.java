/*
 * Holds one user-desktop setting record: its own DN, the DNs of the user and desktop it links, a
 * thin-client flag, the user's SID and a map of name-value pairs.
 */
package com.vmware.vdi.adamwrapper.objects;

import java.util.Map;

/*
 * This is to represent the ADAM user desktop setting
 */
public class UserDesktopSetting {
    private String dn;
    private String userDN; 
    private String desktopDN;
    private boolean userForThinClient;
    /**
     * The constructor sets neither userSid nor nameValuePairs, so both stay null until their
     * setters run.
     */
    private String userSid;
    private Map<String, String> nameValuePairs;
    
    public UserDesktopSetting(String dn,
                              String userDN,
                              String desktopDN,
                              boolean userForThinClient) {
        this.dn = dn;
        this.userDN = userDN;
        this.desktopDN = desktopDN;
        this.userForThinClient = userForThinClient;
    }
    
    public String getDn() {
        return this.dn;
    }

    public String getUserDN() {
        return this.userDN;
    }

    public String getDesktopDN() {
        return this.desktopDN;
    }

    public boolean isUserForThinClient() {
        return this.userForThinClient;
    }

    public String getUserSid() {
        return this.userSid;
    }

    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }

    public Map<String, String> getNameValuePairs() {
        return this.nameValuePairs;
    }

    public void setNameValuePairs(Map<String, String> nameValuePairs) {
        // Stores the caller's map by reference, without copying it.
        this.nameValuePairs = nameValuePairs;
    }
}
