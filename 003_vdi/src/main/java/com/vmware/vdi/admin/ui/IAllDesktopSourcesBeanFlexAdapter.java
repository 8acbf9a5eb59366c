/*
 * Declares the calls the Flex UI makes on RDS hosts and PM sessions: listing hosts; enabling,
 * disabling, updating and deleting them; and querying unused hosts or those in a farm. Bulk host
 * calls take normal and problem host ids as separate lists.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.admin.ui.common.RdsServerWrapper;

import java.util.List;
import java.util.Map;

public interface IAllDesktopSourcesBeanFlexAdapter
{
   List getAllRdsServers();
   List getAssignedRdsServers();
   List getAssignedProblemRdsServers();
   List getAllPMSessions();
   List getAssignedPMSessions(boolean isProblem);
   String    unregisterPmDesktopsources(String id);
   void enableDisableRdsHosts(List rdsServerIds, List problemRdsServerIds, boolean enable);
   void updateRdsHost(String clusterId, String rdsServerId, Map map);
   void deleteRdsHosts(List rdsServerIds, List problemRdsServerIds);
   List queryUnusedHosts();
   List queryHostsInFarm(String farmName, String clusterId);
   RdsServerWrapper getHostInfo(String rdsServerId, String clusterId);


}
