package com.vmware.vdi.admin.ui;

/**
 * Entitlement and ownership changes for the Flex client.
 */
public interface IVMOperationBeanFlexAdapter {
    /**
     * Set entitlement for user to desktop
     */
    public VMOperationBean setEntitlement(String userId, String desktopId, boolean showDialog);
    
    /**
     * Set entitlement and ownership for user to desktop
     */
    public void addEntitlementAndSetOwnership(String userId, String desktopId, boolean showDialog);
    
    /**
     * Set ownership for user to desktop
     */
    public void setOwnership(String userId, String desktopId);
    
    /**
     * remove user ownership
     */
    public void removeOwnership(String userId);
}
