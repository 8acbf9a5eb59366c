/*
 * Models a group of ThinApp applications, held as a list of member application DNs. The group's
 * icon is given either as an image or as the DN of the application whose icon to show. Equality
 * and hashing use the display name alone.
 */
package com.vmware.vdi.adamwrapper.objects;

import java.awt.Image;
import java.util.List;

/**
 *  Represents a ThinApp Application Group with the DNs of its member Applications.
 */
public class ThinAppApplicationGroup extends ThinAppApplicationPrincipal {
    private String iconAppDN;
    private Image icon;
    private List<String> appDNs;

    public ThinAppApplicationGroup(String cn, String name, String description, boolean disabled,
            List<String> appDNs, List<String> userSids, List<String> desktopDNs,
            String iconAppDN) {
        // The name argument becomes the principal's displayName, and groups have no streaming
        // server DNs.
        super(cn, name, description, userSids, desktopDNs, null);

        this.appDNs = appDNs;
        this.disabled = disabled;
        this.icon = null;
        this.iconAppDN = iconAppDN;
    }
    
    /**
     * Differs from the first constructor only in the type of its last parameter, so a call that
     * passes a bare null there needs a cast to choose between them.
     */
    public ThinAppApplicationGroup(String cn, String name, String description, boolean disabled,
            List<String> appDNs, List<String> userSids, List<String> serverDNs,
            Image icon) {
        super(cn, name, description, userSids, serverDNs, null);

        this.appDNs = appDNs;
        this.disabled = disabled;
        this.icon = icon;
        this.iconAppDN = null;
    }

    /**
     * True only when this object was built with a non-null Image.
     */
    public boolean hasOwnIcon() {
        return (this.icon != null);
    }
    
    public String getIconAppDN() {
        // With no icon DN set, falls back to the first member DN; for example, members [x, y] give
        // x. With no members and no icon DN, it returns null.
        if (this.iconAppDN == null && 
            this.appDNs != null && 
            this.appDNs.size() > 0) {
            // the group doesn't specify the icon to use
            // so propose the first package icon
            return this.appDNs.get(0);
        }
        return iconAppDN;
    } 
    
    public Image getIcon() {
        return this.icon;
    }

    public boolean isGroup() {
        return true;
    }

    public List<String> getAppDNs() {
        return appDNs;
    }
    
    @Override
    public int hashCode() {
        // Matches equals, which also compares only the display name.
        return this.displayName.hashCode();
    }
    
    public boolean equals(Object object) {
        if (!(object instanceof ThinAppApplicationGroup)) {
            return false;
        }
        
        ThinAppApplicationGroup group = (ThinAppApplicationGroup)object;
        
        return this.displayName.equals(group.displayName);
    }
}
