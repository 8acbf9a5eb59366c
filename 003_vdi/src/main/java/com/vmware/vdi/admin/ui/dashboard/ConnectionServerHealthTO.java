/*
 * Carries a connection server's name and state string as a plain bean with a no-argument
 * constructor and getters and setters.
 */
package com.vmware.vdi.admin.ui.dashboard;

/**
 * Information on the health status of a connection server
 */
public class ConnectionServerHealthTO {
    private String name;
    private String state;

    public ConnectionServerHealthTO() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
