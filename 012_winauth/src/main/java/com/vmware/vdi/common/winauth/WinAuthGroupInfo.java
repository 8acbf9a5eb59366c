package com.vmware.vdi.common.winauth;

import com.vmware.vdi.mfwj.PropertyBag;

/**
 * One entitlement group as the winauth service details it (getEntitlementGroups with
 * listDetails): the group's sub-bag of the response.
 */
public class WinAuthGroupInfo {

    private final PropertyBag details;

    public WinAuthGroupInfo(final PropertyBag details)
    {
        // Keeps a new PropertyBag made from details, rather than the caller's instance.
        this.details = new PropertyBag(details);
    }

    @Override
    public String toString()
    {
        return details.toString();
    }
}
