/*
 * Holds the state shared by ThinApp applications and application groups: a cn that serves as id,
 * name and icon file name, plus a display name, description, disabled flag, and the user SIDs and
 * server DNs the principal is entitled to. Subclasses set the protected fields directly and
 * implement isGroup. The natural order compares ids through Utility.compare.
 */
package com.vmware.vdi.adamwrapper.objects;

import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.List;

/*
 * Abstract class that is used to represent both group and non-group applications.
 */
public abstract class ThinAppApplicationPrincipal implements Comparable<ThinAppApplicationPrincipal> {
    /**
     * Serves as the id, the name and the icon file name at once, so setId changes all three.
     */
    protected String cn;
    protected String displayName;
    protected String description;
    protected boolean disabled;
    protected List<String> userSids;
    protected List<String> serverDNs;
    protected List<String> streamingServerDNs;

    /**
     * Leaves the lists null, so isEntitled throws until setUserSids and setServerDNs are called.
     */
    public ThinAppApplicationPrincipal() {

    }
    
    public ThinAppApplicationPrincipal(String cn, String displayName, String description,
                                       List<String> userSids, List<String> serverDNs, List<String> streamServerDNs) {
        this.cn = cn;
        this.displayName = displayName;
        this.description = description;
        this.userSids = userSids;
        this.serverDNs = serverDNs;
        this.streamingServerDNs = streamServerDNs;
    }

    public abstract boolean isGroup();

    public String getId() {
        return cn;
    }
    
    public String getIconFileName() {
        return this.getId();
    }

    public String getName() {
        return this.getId();
    }

    public String getDescription() {
        return description;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public List<String> getUserSids() {
        return userSids;
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<String> getServerDNs() {
        return serverDNs;
    }

    public List<String> getStreamingServerDNs() {
        return streamingServerDNs;
    }

    public void setId(String cn) {
        this.cn = cn;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setUserSids(List<String> userSids) {
        this.userSids = userSids;
    }

    public void setServerDNs(List<String> serverDNs) {
        this.serverDNs = serverDNs;
    }

    public void setStreamingServerDNs(List<String> streamingServerDNs) {
        this.streamingServerDNs = streamingServerDNs;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isEntitled() {
        // A principal counts as entitled when it has at least one user SID or one server DN;
        // streaming server DNs are not counted. For example, 0 SIDs and 1 server DN give true.
        return !(getUserSids().size() == 0 && getServerDNs().size() == 0);
    }

    /*
     * Orders principals by their id.
     */
    public int compareTo(ThinAppApplicationPrincipal otherApp) {
        // The order depends only on the id, while the subclasses define equals by MSI package or
        // display name, so two principals can compare as 0 without being equal.
        int cmp = Utility.compare(this.getId(), otherApp.getId(), true);

        return cmp;
    }
}
