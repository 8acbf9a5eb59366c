/*
 * Declares the Flex UI's operations on application pools, each addressed by an application id
 * together with a farm id or name. It covers reading, adding, updating and deleting pools, and
 * reading, adding and removing user entitlements. Entitlement changes come in a single-pool form
 * and a list form, and adding or updating a pool takes its properties as a Map.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.admin.ui.applications.ApplicationPoolWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface IApplicationPoolsFlexAdapter {
   ApplicationPoolWrapper getApplicationPool(String appId, String farmId);

   List getApplicationPools();

   List getApplicationPools(String farmName);

   void deleteApplicationPools(List applicationIds, List farmIds);

   void addApplicationPool(Map map);

   List addInstalledApplicationPools(String farmId, String folderId, List apps);

   void updateApplicationPool(String applicationPoolId, String farmId, Map map);

   List getEntitledUsers(String appId, String farmName);

   List getEntitledUsers(List applicationIds, List farmNames);

   List getEntitledVcUsers(String applicationId, String farmId);

   void addUsersEntitlements(String applicationId, String farmId, List userIds);

   void addUsersEntitlements(List applicationIds, List farmIds, List userIds);

   void removeEntitlements(String applicationId, String farmId, List selectedVcUsers);

   void removeEntitlements(List selectedIds, List selectedFarmIds, List selectedVcUsers);

   void addUsersEntitlements(HashMap map, List farmIds);

   List getApplicationPoolsInFarm(String farmName, String clusterName);

}
