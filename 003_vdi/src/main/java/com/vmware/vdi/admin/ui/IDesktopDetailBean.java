/*
 * Declares a stateful detail bean for one desktop pool. Setters record the selected desktop, user
 * and VM ids, option flags and search filters. Getters expose the pool's settings, mostly as
 * display-ready Strings. No-argument actions such as deleteVm, resetVm, removeEntitlements and
 * checkVmSession carry no target in their signatures, in contrast to the single-id forms
 * deleteSingleVm, resetSingleVm and checkSingleVmSession, which take the VM id directly.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.admin.ui.common.DesktopSummaryInfo;
import com.vmware.vdi.admin.ui.common.FaultHandler;

import java.util.ArrayList;
import java.util.List;

public interface IDesktopDetailBean {

    /**
     * The NonVCHelper and, further down, the FaultHandler are supplied from outside through
     * setters, whereas the VDIContext has only a getter.
     */
    public NonVCHelper getNonVcHelper();

    public void setNonVcHelper(NonVCHelper nonVcHelper);

    public VDIContext getContext();
    
    public String getSelectedDesktopId();

    public void setSelectedDesktopId(String selectedDesktopId);
    
    /**
     * Folder ids come in encoded and plain forms for the selected desktop, but only in encoded
     * form for the selected VM.
     */
    public String getEncodedFolderIdForSelectedDesktop();
    
    public String getFolderIdForSelectedDesktop();

    public String getEncodedFolderIdForSelectedVM();
    
    public String getSelectedUserId();

    public void setSelectedUserId(String selectedUserId);

    public String getSelectedVMId();

    public void setSelectedVMId(String selectedVMId);

    public String getVmIdToAddRemove();

    public void setVmIdToAddRemove(String vmIdToAddRemove);

    public String getDisplayName();

    public String getDesktopId();

    public String getDescription();

    public String getFullDescription();

    public boolean isDescTruncated();

    public String getDesktopType();

    public String getDeliveryModel();

    public String getPersistence();

    public void setPersistence(String persistence);

    public String getDesktopSource();

    /**
     * Counts such as the session count and the max, min and spare VM numbers are returned as
     * Strings, so a caller needing arithmetic must parse them.
     */
    public String getSessionCount();

    public String getHost();

    public String getHostDisplayPath();

    public String getMaxVM();

    public String getMinVM();

    public String getResourcePool();

    public String getResourcePoolDisplayPath();

    public String getSpareVM();

    public String getVcServerName();

    public String getVmFolder();

    public String getVmFolderDisplayPath();

    public boolean isAutoDesktop();

    public String getVmName();

    public String getVmIp();

    public String getPmIp();

    /**
     * The managed, unmanaged, individual and manual flags are separate booleans; in this group
     * only individualUnmanaged, manualUnmanaged and terminalService have setters.
     */
    public boolean isIndividualManaged();

    public boolean isIndividualUnmanaged();

    public void setIndividualUnmanaged(boolean individualUnmanaged);

    public boolean isManualManaged();

    public boolean isProvisionedNonPersistent();

    public boolean isManualUnmanaged();

    public void setManualUnmanaged(boolean manualUnmanaged);

    public boolean isManaged();

    public boolean isUnmanaged();

    public boolean isTerminalService();

    public void setTerminalService(boolean terminalService);

    public boolean isDisplayDesktopSourcesReqd();

    public String getPoolTypeForDisplay();

    public void setPoolTypeForDisplay(String poolTypeForDisplay);

    public String getProvisionModeDisplay();
    
    public int getNumberOfDesktopSources();
    
    public String getPersitentDisplay();
    
    public List getDesktopUserList();

    /**
     * These option properties are writable and stay on the bean between calls, so they are held by
     * the same object the later no-argument actions such as deleteVm run on.
     */
    public boolean isDeleteFromDisk();

    public void setDeleteFromDisk(boolean deleteFromDisk);

    public boolean isKillSession();

    public void setKillSession(boolean killSession);
    
    public boolean isVmHasSession();

    public void setVmHasSession(boolean vmHasSession);

    public boolean isSviVmSelected();

    public void setSviVmSelected(boolean sviVmSelected);

    public String getSessionChoice();

    public void setSessionChoice(String sessionChoice);

    public void checkVmSession();

    public boolean checkSingleVmSession(String vmId);

    public void deleteVm();

    /**
     * testDeleteVmRequirements takes the same String[] form of VM ids that getSelectedVMIds
     * returns, and reports one boolean for the whole array.
     */
    public boolean testDeleteVmRequirements(String[] vmIdList);

    public void deleteSingleVm(String vmId);

    public void resetVm();

    public void resetSingleVm(String vmId);

    public List getSelectedUsers();

    public List getSelectedUserIds();

    public void removeEntitlements();

    /**
     * Sorting is a pair of properties: the column as a String and the direction as an int whose
     * allowed values are set by the implementation.
     */
    public void setSortColumn(String sortColumn);

    public String getSortColumn();

    public int getSortDirection();

    public void setSortDirection(int sortDirection);
    
    public List getVms();

    public List getVmsByPool();

    public List getVmsByPoolViewComposer();

    public String getPoolIdForSelectedVm(String selectedVmId);

    /**
     * The search text and the boolean filter flags that follow are plain properties, alongside the
     * no-argument search() and getVmsAfterFilter further on.
     */
    public String getSearchString();

    public void setSearchString(String searchString);

    public boolean isFilterVMName();

    public void setFilterVMName(boolean filterVMName);

    public boolean isFilterVMUserName();

    public void setFilterVMUserName(boolean filterVMUserName);

    public boolean isFilterVMIpAddress();

    public void setFilterVMIpAddress(boolean filterVMIpAddress);

    public boolean isFilterPoolID();

    public void setFilterPoolID(boolean filterPoolId);

    public boolean isFilterVMSessionStatus();

    public void setFilterVMSessionStatus(boolean filterVMSessionStatus);

    public void setFilterVMType(boolean filterVMSessionStatus);

    public boolean isFilterVMType();

    public void setFilterVMPath(boolean filterVMSessionStatus);

    public boolean isFilterVMPath();
    
    public boolean isFilterSviBaseImage();

    public void setFilterSviBaseImage(boolean filterSviBaseImage);

    public boolean isFilterSviPendingImage();

    public void setFilterSviPendingImage(boolean filterSviPendingImage);

    public boolean isFilterSviOperation();

    public void setFilterSviOperation(boolean filterSviOperation);

    public boolean isFilterVMStatus();

    public void setFilterVMStatus(boolean filterVMStatus);

    /**
     * Users to disconnect are held as one String, not a list, matching the single userIds String
     * taken by disconnectAndRemoveUnentitledUsers in the flex adapter interface.
     */
    public String getDisconnectUserIds();

    public void setDisconnectUserIds(String userIds);

    public List getUnentitledUsersWithActiveSessions();

    public void disconnectAndRemoveUnentitledUsers();

    /**
     * checkUserSession returns nothing, while checkUnentitleWithSession returns a boolean;
     * unentitleWithSession is the settable property beside them.
     */
    public void checkUserSession();

    public boolean checkUnentitleWithSession();

    public boolean isUnentitleWithSession();

    public void setUnentitleWithSession(boolean unentitleWithSession);
    
    public String getDesktopStateDisplay();
    
    public String getVmCreateionDisplay();
    
    /**
     * Several boolean getters use a get prefix instead of is, so bean-property tools see them as
     * deskEnabled, allowMulSession, withProvErr, useSpec and isNonPersistentPool.
     */
    public boolean getDeskEnabled();
    
    public boolean getAllowMulSession();
    
    public String getAllowMulSessionDisplay();
    
    public String getAutoLogoffDisplay();
    
    public boolean isAllowRestart();
    
    public String getAllowRestartDisplay();
    
    public boolean getWithProvErr();
    
    public String getVmPrefix();
    
    public String getDeleteAfterUseDisplay();
    
    public String getSpecName();
    
    public String getTemplatePath();

    public String getStopOnErrorDisplay();
    
    public boolean getUseSpec();

    public String getNoPowerOnVmDisplay();

    public boolean getIsNonPersistentPool();

    public List getDataStoreList();

    public String getTotalCapacity();

    public boolean isNotEnoughSpace();

    public String getSpaceWarningMsg();

    public String getTotalFreeSpace();

    public String getProvErrMsg();

    public boolean isSviDesktop();
    
    public String getSviDesktopDisplay();
    
    public boolean isSviPersistentDesktop();

    public void setSviPersistentDesktop(boolean sviPersistentDesktop);
    
    public String getSviMasterPath();
    
    public String getSviMasterDisplayPath();
    
    public String getSviRefreshDisplay();
    
    public String getSviSeparateDisk();
    
    public String getSviSnapshotPath();
    
    public String getSviSnapshotDisplayPath();
    
    public String getSviDiskChoiceDisplay();
    
    public String getSviDiskSize();
    
    public String getSviSelectedAdConfigEntry();

    public String[] getSelectedVMIds();
    
    public boolean isDesktopNotSelected();

    public String getVcId();

    public void search();

    public void addVMClear();

    public ArrayList getVmsAfterFilter();

    public ArrayList getVmsForAdd();

    public void addVmSource();

    public void changeVmDesktopsource();

    public DesktopSummaryInfo getSummary();

    public void setSummary(DesktopSummaryInfo summary);

    public boolean isShowAvailableVms();

    public void setShowAvailableVms(boolean showAvailableVms);

    public String getPostSyncScript();

    public void setPostSyncScript(String postSyncScript);

    public String getLogoffScript();

    public void setLogoffScript(String logoffScript);

    public String getOrganizationalUnit();

    public void setOrganizationalUnit(String organizationalUnit);

    public String getDataDiskDatastorePath();

    public void setDataDiskDatastorePath(String string);

    public boolean isArchiveDataDisks();

    public void setArchiveDataDisks(boolean archiveDataDisks);

    public boolean isArchiveInPlace();

    public void setArchiveInPlace(boolean archiveInPlace);

    public boolean isArchiveOSDisk();

    public void setArchiveOSDisk(boolean archiveOSDisk);

    public FaultHandler getFaultHandler();

    public void setFaultHandler(FaultHandler faultHandler);

    public boolean isSviPoolPersistent();

    public void setSviPoolPersistent(boolean sviPoolPersistent);

    public boolean isVmAssigned();

    public void setVmAssigned(boolean vmAssigned);
}
