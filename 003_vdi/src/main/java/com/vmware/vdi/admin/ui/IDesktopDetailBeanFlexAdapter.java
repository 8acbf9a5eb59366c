package com.vmware.vdi.admin.ui;

import com.vmware.vdi.admin.ui.common.DesktopSummaryInfo;
import com.vmware.vdi.admin.ui.farms.FarmTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stateless adapter: each call names the desktop or machine it acts on.
 */
public interface IDesktopDetailBeanFlexAdapter {

    public DesktopSummaryInfo getDesktopSummary(String desktopName);

    public List getDesktopUserList(String desktopName, String vcName);

    public void removeEntitlements(String desktopName, String userId);
    
    public List getUnentitledUsersWithActiveSessions(String input, String desktop);

    public void disconnectAndRemoveUnentitledUsers(String input, String desktop, String userIds);
    
    public boolean checkUserSession(String desktopName, String userId);

    /**
     * The parameter is an RDS farm access farm id, although the method is named resetVM.
     */
    public void resetVM(String rdsFarmAccessFarmId);

    /**
     * Checks if a physical machine has active session
     *
     * @param serverName - Physical machine id
     * @return - false if physical machine has no active session
     *           true  if physical machine has active session
     */
    public boolean hasPmSession(String serverName);
    
    public String getPoolIdForPM(String serverName);
    
    public Map getBasicPoolInfo(String desktopId);
    
    /**
     * Mark unmanaged or manual desktop machine for deletion
     * @param vmIds - a list of VmId
     * @param vcName - associated VC's name
     */
    public void deleteUnmanagedMachine(List vmIds, String vcName);
    
    /**
     * Delete desktop Source
     * @param desktopName - desktop name
     * @param sourceIds   - source Ids
     * @param vcName  - vcName
     */
    public void deleteDesktopSource(String desktopName, List sourceIds, String vcName);
    
    public ArrayList getPms(String desktopName);
    
    public boolean isTS(String iname);
    
    public boolean isPM(String type);
    
    public boolean isVCOrSviPool(String desktopName);

    public void addPmSource(String desktopName, String desktopId);
    
    public ArrayList getVmsForAdd(String desktopName);

    public boolean getVmHasSession(String vmId);
    
    /**
     * Either farm id may be set, for a regular farm or an RDS farm.
     */
    public void changeVmDesktopSource(String selectedVMId, String FarmId, String RDSFarmId);

    public void addVmSource(String desktopName, String vmId);
    
    public boolean renderInventory(String display);

    public boolean isProvisionedSviPersistentPool(String desktopname);
    
    public boolean isProvisionedSviPool(String desktopname);
        
    public IDesktopDetailBean getDesktopDetailBeanForVmDelete(String desktopName, String vmId);

    /**
     * The unnamed flag b is passed on as is, and sessionDeleteChoice chooses how sessions are
     * handled.
     */
    public void deleteVm(String desktopName, String selectedVMName, boolean deleteVm, boolean checkSession, boolean force, boolean b, String sessionDeleteChoice, boolean archiveDataDisks, boolean archiveOSDisk);

    /**
     * The parameter is named assignedUser but is passed where a pool is checked.
     */
    public boolean isSviPool(String assignedUser);

    public DesktopPoolType getPoolType(String desktopId);

    public boolean isRDSPool(String desktopId);

    /**
     * Retrieves information about the RdsFarm
     *
     * @param poolId
     */
	public FarmTO getFarmInfoForRdsPool(String poolId);
}
