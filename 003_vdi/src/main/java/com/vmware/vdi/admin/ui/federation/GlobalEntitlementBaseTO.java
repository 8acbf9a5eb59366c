/*
 * Adds is-prefixed boolean accessors to the global entitlement client wrapper so that bean readers
 * can find them. Three of them read the client's own getters, and three getter and setter pairs
 * read and write the object returned by getVlsi directly.
 */
package com.vmware.vdi.admin.ui.federation;

import com.vmware.vdi.vlsi.binding.vdi.federation.GlobalEntitlement.GlobalEntitlementBase;
import com.vmware.vdi.vlsi.client.vdi.federation.GlobalEntitlementClient.GlobalEntitlementBaseClient;

/**
 * The global entitlement base transfer object, extending GlobalEntitlementBaseClient with the
 * flags the console reads and sets as bean properties.
 */
public class GlobalEntitlementBaseTO extends GlobalEntitlementBaseClient {
    public GlobalEntitlementBaseTO() {
        super();
    }

    /**
     * Wraps the given binding base through the client's constructor.
     */
    public GlobalEntitlementBaseTO(GlobalEntitlementBase base) {
        super(base);
    }

    /**
     * Returns whatever the client's getter gives, under the is-prefixed name; the next two methods
     * do the same for their flags.
     */
    public boolean isFromHome() {
        return getFromHome();
    }

    public boolean isRequireHomeSite() {
        return getRequireHomeSite();
    }

    public boolean isMultipleSessionAutoClean() {
        return getMultipleSessionAutoClean();
    }

    /** An unset flag reads as false. */
    public boolean isDedicated() {
        return Boolean.TRUE.equals(getVlsi().getDedicated());
    }

    public void setDedicated(boolean dedicated) {
        // Writes straight into the object that getVlsi returns.
        getVlsi().setDedicated(dedicated);
    }

    public boolean isAllowUsersToChooseProtocol() {
        // This reads a null as false in the same way as isDedicated, and so does the reset flag
        // below.
        return Boolean.TRUE.equals(getVlsi().getAllowUsersToChooseProtocol());
    }

    public void setAllowUsersToChooseProtocol(boolean allow) {
        getVlsi().setAllowUsersToChooseProtocol(allow);
    }

    public boolean isAllowUsersToResetMachines() {
        return Boolean.TRUE.equals(getVlsi().getAllowUsersToResetMachines());
    }

    public void setAllowUsersToResetMachines(boolean allow) {
        getVlsi().setAllowUsersToResetMachines(allow);
    }
}
