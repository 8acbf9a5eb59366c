/*
 * Joins a PM with its optional user session and its pool into one row-like view. Pool id,
 * permanent user and persistence are copied out of the pool once in the constructor, so later pool
 * changes are not seen. PM and session are kept by reference and read on each call. The current
 * user prefers the pool's permanent user over the session's user name, and NAME_COMPARATOR orders
 * sessions by IP address, then pool id, then current user.
 */
package com.vmware.vdi.adamwrapper.objects;

import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.Comparator;

/**
 * This class represent the PM Session.
 */
public class PMSession {

    private final Session session;
    private final PM pm;
    private final String poolId;
    private final String permanentUser;
    private final DesktopPool.Persistence persistence;

    public PMSession(PM pm, Session session, DesktopPool pool) {
        super();

        this.pm = pm;
        this.session = session;
        this.poolId = pool != null ? pool.getId() : null;
        // The permanent user is kept only for a persistent pool; for any other pool, or no pool,
        // it is null.
        if ((pool != null) && pool.isPersistentPool()) {
            this.permanentUser = pm.getPermanentUser();
        } else {
            this.permanentUser = null;
        }
        // A missing pool counts as NonPersistent.
        this.persistence = pool != null ? pool.getPersistence() : DesktopPool.Persistence.NonPersistent;
    }

    public String getId() {
        return this.pm.getId();
    }

    public String getDisplayName() {
        return this.pm.getDisplayName();
    }

    public String getIPAddress() {
        return this.pm.getIpHostNumber();
    }

    public String getPoolID() {
        return this.poolId;
    }

    public String getCurrentUser() {
        String user = null;

        if (this.session != null) {
            user = this.session.getUsername();
        }

        // A permanent user overrides the session user, so a persistent desktop shows its owner
        // even when the session has a different user or there is no session.
        if (this.permanentUser != null) {
            user = this.permanentUser;
        }

        return user;
    }

    public PM.OSVersion getType() {
        if (this.pm == null) {
            return null;
        }

        return this.pm.getOs();
    }

    public PM.PmState getState() {
        if (this.pm == null) {
            return null;
        }

        return this.pm.getState();
    }

    /**
     * This method is called to convert this object to a string.
     */
    @Override
    public String toString() {
        // Every field, the last one included, is followed by a comma.
        StringBuffer str = new StringBuffer();

        str.append("PM:").append(getIPAddress()).append(",");
        str.append("PoolID:").append(getPoolID()).append(",");
        str.append("User:").append(getCurrentUser()).append(",");
        str.append("OS:").append(getType()).append(",");
        str.append("Status:").append(getState()).append(",");

        return str.toString();
    }

    public PM getPM() {
        return this.pm;
    }

    public Session getSession() {
        return this.session;
    }

    public DesktopPool.Persistence getPoolPersistence() {
        return this.persistence;
    }

    /**
     * This is an internal function to support comparisons.
     *
     */
    private static class NameComparator implements Comparator<PMSession> {

        @Override
        public int compare(PMSession o1, PMSession o2) {
            // Each later key is compared only when all earlier keys tie.
            int result = Utility.compare(o1.getIPAddress(), o2.getIPAddress(), true);
            if (result != 0) {
                return result;
            }

            result = Utility.compare(o1.getPoolID(), o2.getPoolID(), true);
            if (result != 0) {
                return result;
            }

            result = Utility.compare(o1.getCurrentUser(), o2.getCurrentUser(), true);
            return result;
        }
    }

    /**
     * This is a public constant to support comparisons based on the multiple
     * properties.
     */
    public static NameComparator NAME_COMPARATOR = new NameComparator();
}
