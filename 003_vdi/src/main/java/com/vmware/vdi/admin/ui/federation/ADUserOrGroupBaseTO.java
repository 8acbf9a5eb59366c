/*
 * Copies a directory user or group from the service into bean properties the console can list. The
 * constructor copies each field of the base one to one, and the setters let the console build or
 * change an entry itself.
 */
package com.vmware.vdi.admin.ui.federation;

import com.vmware.vdi.vlsi.binding.vdi.users.ADUserOrGroup.ADUserOrGroupBase;

/**
 * A directory user or group as the console lists it.
 */
public class ADUserOrGroupBaseTO {
    private String sid;
    /**
     * This is a primitive, so it cannot carry a null from the service; the constructor maps a
     * missing flag to false.
     */
    private boolean group;
    private String domain;
    private String name;
    private String loginName;
    private String displayName;
    private String longDisplayName;
    private String email;
    private String description;

    /**
     * Leaves every string null and group false.
     */
    public ADUserOrGroupBaseTO() {
    }

    public ADUserOrGroupBaseTO(ADUserOrGroupBase base) {
        // A null base gives the same result as the no-argument constructor.
        if (base != null) {
            // The sid is copied as given; nothing here checks or normalises it.
            sid = base.getSid();
            // Boolean.TRUE.equals turns a missing group flag into false, so an entry whose flag
            // the service left unset counts as not a group.
            group = Boolean.TRUE.equals(base.getGroup());
            domain = base.getDomain();
            name = base.getName();
            loginName = base.getLoginName();
            displayName = base.getDisplayName();
            longDisplayName = base.getLongDisplayName();
            email = base.getEmail();
            description = base.getDescription();
        }
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getLongDisplayName() {
        return longDisplayName;
    }

    public void setLongDisplayName(String longDisplayName) {
        this.longDisplayName = longDisplayName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
