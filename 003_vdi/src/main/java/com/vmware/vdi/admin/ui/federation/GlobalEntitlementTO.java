/*
 * Holds one global entitlement as three parts that the admin UI moves together: its identifier,
 * its base settings and its data. Each part is set and read through plain accessors, with no
 * checks or derived values.
 */
package com.vmware.vdi.admin.ui.federation;

import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;

public class GlobalEntitlementTO {
    private GlobalEntitlementId entityId;
    private GlobalEntitlementBaseTO base;
    private GlobalEntitlementDataTO data;

    public GlobalEntitlementId getEntityId() {
        return entityId;
    }

    public void setEntityId(GlobalEntitlementId entityId) {
        this.entityId = entityId;
    }

    public GlobalEntitlementBaseTO getBase() {
        return base;
    }

    public void setBase(GlobalEntitlementBaseTO base) {
        this.base = base;
    }

    public GlobalEntitlementDataTO getData() {
        return data;
    }

    public void setData(GlobalEntitlementDataTO data) {
        this.data = data;
    }
}
