/*
 * Describes a PM through its id, names, address, SID, OS version, state, pool assignment and admin
 * folder DN. The OS version together with serverInDesktopMode decides whether the machine is
 * treated as a terminal-server PM or a workstation PM; an UNKNOWN or null OS is neither. Admin
 * folder DN and desktop mode are fixed at construction, while SID, state and permanent user can
 * change afterwards. NAME_COMPARATOR sorts PMs by display name.
 */
package com.vmware.vdi.adamwrapper.objects;

import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.Comparator;

/**
 * This class represent a PM.
 */

public class PM {

    /**
     * This is an enumeration to represent various OS flavors.
     */
    public enum OSVersion {

        UNKNOWN,
        XP,            // Windows XP
        VISTA,        // Windows Vista
        WINSER2003,   // Windows Server 2003
        WINSER2008,   // Windows Server 2008
        WIN7,          // Windows 7
        WIN8,          // Windows 8
        WINSER2008R2,  // Windows Server 2008 R2
        WINSER2012,    // Windows Server 2012
        WINSER2012R2, // Windows Server 2012 R2
        LINUX_GENERIC  // Linux Generic
    }

    public enum PmState {

        UNDEFINED,
        VALIDATING,
        AGENT_UNREACHABLE,
        RDP_DISABLED,
        TS_DISABLED,
        ASSIGNED,
        AVAILABLE
    }

    /**
     * Null means the PM is in no pool; see isNotAssignedToPool.
     */
    private String assignedPoolId = null;    // assigned Desktop Pool ID
    private String id = null;
    private String description = null;
    private String displayName = null;
    private String ipHostNumber = null;         //PM IP address
    private OSVersion os = null;
    private String sid = null;
    private PmState state = null;
    /**
     * The constructor does not set this; it stays null until setPermanentUser is called.
     */
    private String permanentUser = null;        // user ID
    /**
     * Final: assigned once by the constructor and never reassigned.
     */
    private final String adminFolderDN;
    /**
     * Moves WINSER2008R2 between the two classifications in isTSPm and isWSPm.
     */
    private final boolean serverInDesktopMode;

    public PM(String id, String description, String displayName, String ipHostNumber, OSVersion os, String sid, PmState state,
            String assignedPoolId, String adminFolderDN, boolean serverInDesktopMode) {
        super();
        this.id = id;
        this.description = description;
        this.displayName = displayName;
        this.ipHostNumber = ipHostNumber;
        this.os = os;
        this.sid = sid;
        this.state = state;
        this.assignedPoolId = assignedPoolId;
        this.adminFolderDN = adminFolderDN;
        this.serverInDesktopMode = serverInDesktopMode;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
    }

    public String getIpHostNumber() {
        return ipHostNumber;
    }

    public OSVersion getOs() {
        return os;
    }

    public String getSid() {
        return sid;
    }
    // updates the account SID

    public void setSid(String sid) {
        this.sid = sid;
    }

    public PmState getState() {
        return state;
    }

    public void setState(PmState state) {
        this.state = state;
    }

    /**
     * Server OS versions count here; WINSER2008R2 counts only when not in desktop mode, so it is
     * never both terminal-server and workstation.
     */
    public boolean isTSPm() {
        return (os != null
                && (os == OSVersion.WINSER2003
                || os == OSVersion.WINSER2008
                || ((os == OSVersion.WINSER2008R2
                && !serverInDesktopMode))
                || os == OSVersion.WINSER2012
                || os == OSVersion.WINSER2012R2));
    }

    /**
     * Client OS versions, WINSER2008R2 in desktop mode and LINUX_GENERIC count here; for example,
     * WINSER2008R2 with serverInDesktopMode true gives true here and false from isTSPm.
     */
    public boolean isWSPm() {
        return (os != null
                && (os == OSVersion.XP
                || os == OSVersion.VISTA
                || os == OSVersion.WIN7
                || os == OSVersion.WIN8
                || (os == OSVersion.WINSER2008R2
                && serverInDesktopMode)
                // Linux machines also count as workstation PMs
                ) || os == OSVersion.LINUX_GENERIC);
    }

    /**
     * Only a null pool id counts as unassigned; an empty string is treated as assigned.
     */
    public boolean isNotAssignedToPool() {
        return assignedPoolId == null;
    }

    public String getPermanentUser() {
        return permanentUser;
    }

    public void setPermanentUser(String pu) {
        this.permanentUser = pu;
    }

    public String getAdminFolderDN() {
        return adminFolderDN;
    }

    public boolean isServerInDesktopMode() {
        return serverInDesktopMode;
    }

    /**
     * This method is called to convert this object to a string.
     */
    @Override
    public String toString() {

        StringBuffer str = new StringBuffer();

        // Builds one line that lists the fields in a fixed order, each preceded by its label.
        str.append("PM :" + getId() + " : Description : " + getDescription()
                + " : Display Name : " + getDisplayName() + " : FQDN : " + getIpHostNumber()
                + " : OS : " + getOs() + " : sid : " + getSid() + " : State : " + getState().toString());
        return str.toString();
    }
    /**
     * This is an internal function to support comparisons.
     *
     */
    private static class NameComparator implements Comparator<PM> {

        @Override
        public int compare(PM o1, PM o2) {
            // Orders by display name through Utility.compare, passing true as the third argument,
            // as the PMSession and RADIUSAuthenticator comparators also do.
            return Utility.compare(o1.getDisplayName(), o2.getDisplayName(), true);
        }
    }
    /**
     * This is a public constant to support comparisons based on the UI name
     * string.
     */
    public static NameComparator NAME_COMPARATOR = new NameComparator();
}
