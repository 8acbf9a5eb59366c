package com.vmware.vdi.admin.ui.federation;

import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;

import java.util.List;

/**
 * Interface of the GlobalEntitlement online CRUD operations.
 */
public interface IGlobalEntitlementBean {
    /**
     * Returns the list of global entitlements
     * @return the list of global entitlements
     */
    List list();

    /**
     * The method for creating a global entitlement
     * @param base the base information of the global entitlement
     * @param entitlementMaps
     */
    void add(GlobalEntitlementBaseTO base, List entitlementMaps);

    /**
     * The method for retrieving a global entitlement.
     * @param id
     * @return the global entitlement
     */
    GlobalEntitlementTO get(GlobalEntitlementId id);

    /**
     * The method for editing a global entitlement
     * @param id
     * @param base the base information of the global entitlement
     */
    void edit(GlobalEntitlementId id, GlobalEntitlementBaseTO base);

    /**
     * The method for deleting a global entitlement
     * @param id the id of the global entitlement
     */
    void deleteGlobalEntitlement(GlobalEntitlementId id);

    /**
     * The method for getting the entitled pools of the global entitlement
     * @param geId
     * @return List of the entitled pools
     */
    List getPools(GlobalEntitlementId geId);

    /**
     * The method for listing user or groups associated with global entitlement
     * @param id 
     * @return List of the users or groups
     */
    List listUserOrGroups(GlobalEntitlementId id);

    /**
     * The method for adding user or groups to global-entitlement
     * @param userOrGroups 
     * @param id 
     */
    void addUserOrGroups(List userOrGroups, GlobalEntitlementId id);

    /**
     * The method for deleting entitled pools from global entitlement
     * @param geId
     * @param poolId
     */
    void deletePoolFromGE(GlobalEntitlementId geId, String poolId);

    /**
     * The method for deleting user or groups associated with global entitlement
     * @param userOrGroups 
     * @param id 
     */
    void deleteUserOrGroups(List userOrGroups, GlobalEntitlementId id);

    /**
     * The method for adding entitled pools to an existing global entitlement
     * @param geId
     * @param poolIds
     */
    void addPools(GlobalEntitlementId geId, List poolIds);

    /**
     * Gets Valid pools which can be attached to this global entitlement
     * @param geId 
     * @return the valid pools
     */
    List listValidPools(GlobalEntitlementId geId);

}
