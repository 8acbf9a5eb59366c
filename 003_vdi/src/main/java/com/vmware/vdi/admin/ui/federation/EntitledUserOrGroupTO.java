package com.vmware.vdi.admin.ui.federation;

import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;

/**
 * A user or group entitled to a global entitlement: its id and its directory data.
 */
public class EntitledUserOrGroupTO {
    private UserOrGroupId entityId;
    /**
     * Both fields are null until set, and nothing here requires one when the other is present.
     */
    private ADUserOrGroupBaseTO base;

    public UserOrGroupId getEntityId() {
        return entityId;
    }

    public void setEntityId(UserOrGroupId entityId) {
        this.entityId = entityId;
    }

    public ADUserOrGroupBaseTO getBase() {
        return base;
    }

    public void setBase(ADUserOrGroupBaseTO base) {
        this.base = base;
    }
}
