/*
 * Declares pool-management operations: deleting, enabling and entitling pools, linked-clone
 * recompose, rebalance and refresh, browsing VC inventory such as folders, hosts, datastores,
 * resource pools, templates and snapshots, saving pool wizard data, and capability validation.
 * Results come back as raw List or ArrayList, boxed values, ValidationResult or
 * DatastoreRequirementForSVI, so element types are a convention between implementation and caller
 * that the compiler does not check. Many inventory calls take a VC name together with an
 * authenticationURL, and the pool wizard's state travels as an AddPoolWizardDataHolderFormBean.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.admin.ui.common.DatastoreRequirementForSVI;
import com.vmware.vdi.admin.ui.common.ValidationResult;
import com.vmware.vdi.admin.ui.svi.SVIWizardData;

import java.util.ArrayList;
import java.util.List;

public interface IDesktopBeanFlexAdapter {

    public DesktopBean markDesktopForDeletion(String desktopId);

    /**
     * sessionChoice is a free-form String here and in isOfflineSession, so the set of valid
     * choices is fixed by the implementation, not by the type.
     */
    public void deletePool(String desktopName, boolean killSession , boolean deleteFromDisk, boolean cleanUpBeforeDelete, String sessionChoice);

    public boolean isOfflineSession(String sessionChoice);

    public List getUserList(String domainName);

    /**
     * addEntitlements takes a user list for one pool, while addEntitlementForPools below takes a
     * list of pool names; both lists are raw, so their element types are fixed only by the
     * implementation.
     */
    public void addEntitlements(List userList, String desktopName);

    public void addEntitlementForPools(List userList, List desktopNames);

    /**
     * Enables or disables the list of desktops.
     *
     * @param desktopList
     *            the list of desktops
     * @param enable
     *            true if they should be enabled, false otherwise
     * @param allowUserRestart
     *            true if users can restart the enabled pools
     */
    public List enableDisable(List desktopList, boolean enable, boolean allowUserRestart, boolean noPowerOn, boolean force);

    public ArrayList getListFromEntries(String entryId);

    public void addVmToDesktop(String desktopName, String vmName, Boolean nonPersistent);
    
    public List getVcList();

    /**
     * Recompose, rebalance and refresh share one shape: wizard data describing the operation plus
     * the raw list of VMs it applies to.
     */
    public void recomposeLinkedClones(SVIWizardData data, List vmList);

    public void rebalanceLinkedClones(SVIWizardData data, List vmList);

    public void refreshLinkedClones(SVIWizardData data, List vmList);

    /**
     * Master VM lists can be scoped to an existing pool, to a whole VC reached through
     * authenticationURL, or to one path within that VC.
     */
    public List getSVIMasterVMListForPool(String poolId);

    public List getSVIMasterVMListForVC(String vcName, String authenticationURL);

    public List getSVIMasterVMListForVCAndPath(String vcName, String authenticationURL, String path);
    
    public DesktopPool getDesktopPoolById(String desktopName);
    
    /**
     * Snapshots are listed either by VC name and VM path or by pool name and snapshot path; both
     * forms take the sviSrc flag.
     */
    public List getSnapshotList(String vcName, String vmPath, boolean isPool, boolean sviSrc);
    
    public List getSnapshotListForPoolAndVM(String desktopName, String snapshotPath, boolean sviSrc);
    
    public boolean isSnapshotHardwareVersion7(String vcName, String vmPath, String snapshotRef);

    public String checkPoolId(String poolName);

    public ArrayList getPms(boolean pmOnly);
    
    public List getFolderTree(String authenticationURL, String dataCenterName, DesktopPoolType desktopType, boolean forSelectedVMs);

    /**
     * getVms keys its source type on DesktopPoolType, while getVmsForType uses the separate
     * DesktopPool.Type nested in the imported DesktopPool class, so a caller must hold the
     * matching one of the two types.
     */
    public ArrayList getVms(DesktopPoolType sourceType, String DCChoice, Boolean virtualcenter);

    public ArrayList getVmsForType(DesktopPool.Type sourceType, String virtualCenter, boolean inUse);

    /**
     * Four save or update calls take only an AddPoolWizardDataHolderFormBean: saveRDSDektop,
     * saveDesktop, saveAutoPool and updateRDSDesktop; the bean type does not distinguish them, so
     * choosing the right one is up to the caller.
     */
    public void saveRDSDektop(AddPoolWizardDataHolderFormBean data);

    public void saveDesktop(AddPoolWizardDataHolderFormBean data);

    public ArrayList getSelectedPMs(List pmWrapperList, boolean pmOnly);

    public List getHostOrClusterTree(String vcName, String authenticationURL, DesktopPoolType desktopType, boolean dedicatedPool, String uniqueName);

    public List getHostOrClusterTreeForSviPool(String vcName, String authenticationURL, String disk, DesktopPoolType desktopType, boolean implicitVmFolder, boolean hasLocalDisk, String vmFolderPath);

    /**
     * The Boolean parameters are boxed, so a caller may pass null as well as true or false; what
     * null means is left to the implementation.
     */
    public List getDatastoreList(String vcName, String authenticationURL, String containerId, String snapshotPath, DesktopPoolType desktopType, Boolean vmfs, Boolean isLocal, Boolean sharedStorage, Boolean create6);

    public List getResourcePoolTree(String vcName, String authenticationURL, DesktopPoolType poolType);
    
    public List getTemplateList(String vcHostName, DesktopPoolType requestedPoolType, String datacenterPath, boolean sviSrc, Boolean forUnassignedDesktop);
    
    public Double getRequiredSpaceGivenTemplateOrMasterImage(String path, String vcHostName, Boolean sviSrc, Boolean sviPersistentImage);

    public DatastoreRequirementForSVI getSviDatastoreRequirement(String mstrPath, String vcName, String authenticationURL, int concurentR, Boolean persistent, int addDisk);

    /**
     * The snapshot variant adds a snapshot name plus sameAsReplica and sameAsBase flags to the
     * inputs of getSviDatastoreRequirement; concurentR and addDisk are plain ints and cannot be
     * null.
     */
    public DatastoreRequirementForSVI getSviDatastoreRequirementForSnapshot(String mstrPath, String vcName, String authenticationURL, String snapshot, int concurentR, Boolean persistent, int addDisk, Boolean sameAsReplica, Boolean sameAsBase);

    public List getCustomizationList(String vcHostName);

    public boolean checkSysPrep(String template, String vcHostName, String authenticationURL);

    public List getAdConfigEntries(String domain);
    
    public List getAdTreeRoot(String domainName, String nodeDisplayPath);
    
    /**
     * The two import-listing calls take identical arguments and differ only in return type,
     * ArrayList versus List; entryLimit is passed as a String, not a number.
     */
    public ArrayList getListImportEntries(String entryLimit, String exportedFilePath, boolean importEntitlementResult);

    public List getListImportBeEntries(String entryLimit, String exportedFilePath, boolean importEntitlementResult);

    /**
     * setDeletePoolPolicy is the only wizard call here that also takes an existing DesktopPool,
     * pairing the wizard data with the stored pool.
     */
    public void setDeletePoolPolicy(AddPoolWizardDataHolderFormBean data, DesktopPool pool);

    public AddPoolWizardDataHolderFormBean getBeanForEditPool(String desktopid);
    
    public List getUnentitledDesktops();

    public List getUnentitledPolicies();

    public void saveAutoPool(AddPoolWizardDataHolderFormBean data);

    public List getAllConnSvrRstrTagList();

    public boolean isVcConfigured();
    
    public boolean isValidVmPrefix(String vmPrefix, String vcServerName);

    public ArrayList getSelectedVMWrappersWithInUseFlagSet(String vcName, String vcId, DesktopPoolType desktopType, String path, boolean ignoreExisting);

    public boolean isSysprepSupportedForSVI(String parentVmPath);

    public boolean isVMOnPre40Host(String vcName, String parentVmPath);

    public boolean isPersistentPoolWithoutAutoAssign(String desktopName);

    public boolean isVcPathTaken(String vcId, String dedicatedPath, String authenticationURL);

    /**
     * The CBRC, SeSparse and VSAN checks return a ValidationResult rather than a boolean, unlike
     * checkDatastoreVAAICapability, which returns a plain boolean.
     */
    public ValidationResult isClusterOrHostFullCbrcCapable(String vcName, String authenticationURL, DesktopPoolType desktopType);

    public ValidationResult isClusterOrHostSeSparseCapable(String vcName, String authenticationURL, DesktopPoolType desktopType);

    public ValidationResult isLinkedCloneSeSparseCapable(String masterImage, String vcHostName, String authenticationURL, String vmFolderPath, DesktopPoolType desktopType, List dataDiskList);

    public boolean checkDatastoreVAAICapability(String mstrImage, String vmFolderPath, List datastoreList, DesktopPoolType desktopType);

    public boolean usingPrecreatedAccountVMs(String desktopName);
    
    /**
     * areAllVMHostsCBRCCapable is overloaded: one form takes the selected VMs and a VC name, the
     * other an authenticationURL and a datastore id; both also need the pool type.
     */
    public ValidationResult areAllVMHostsCBRCCapable(List selectedVm, String vcName, DesktopPoolType desktopType);

    public ValidationResult areAllVMHostsCBRCCapable(String authenticationURL, String datastoreId, DesktopPoolType desktopType);

    public ValidationResult checkVcVSANCapable(String authenticationURL);

    public void updateRDSDesktop(AddPoolWizardDataHolderFormBean data);
}
