package com.vmware.vdi.admin.ui.datadisk;

import com.vmware.vdi.admin.ui.DesktopPoolType;

import java.util.HashMap;
import java.util.List;

/**
 * Operations for listing, attaching, detaching, importing, deleting and recreating data disks. The
 * lists are raw, so callers must know their element types.
 */
public interface IDataDiskBean {
    /**
     * List of data disks belonging to VM
     * @param vmId
     */
    public List getDataDisksForVM(String vmId);

    /**
     * List of data disks for Pool
     * @param poolId
     */
    public List getDataDisksForPool(String poolId);

    /**
     * List of data disks for User Sid
     * @param userSid
     */
    public List getDataDisksForUserSid(String userSid);

    /**
     * Get the list of attached data disks.
     * This call not only returns the list of data disks it also sorts them.
     * 
     * @return list of data disks
     */
    public List getAttachedDataDiskList();
    
    /**
     * Get the list of archived data disks.
     * This call not only returns the list of data disks it also sorts them.
     * 
     * @return list of data disks
     */
    public List getArchivedDataDiskList();

    /**
     * Filter data disk list.
     *
     * @param includeAttachedDataDisks whether attached data disks are included
     * @param includeArchivedDataDisks whether archived data disks are included
     */
    public List getDataDiskList(boolean includeAttachedDataDisks, 
                                boolean includeArchivedDataDisks);
    
    /**
     * Performs preview before desktop recreation and returns
     * the result.
     * 
     * @param selectedIds
     */
    public DataDiskBean.RecreatePreview previewRecreate(String selectedIds[]);

    /**
     * Performs verification before desktop recreation.
     * 
     * @param desktopNames
     */
	public String validatePreRecreateDesktops(List desktopNames);
    
    /**
     * Actual recreation of desktops using the requested names.
     * 
     * @param dataDiskIds The data disk IDs
     * @param desktopNames The list of desktops names
     */
    public void recreateDesktops(String[] dataDiskIds, List desktopNames);

    /**
     * Get VMs that can have a new data disk attached.
     *
     * @param vcDn for which the VMS should be filtered
     * @return list of Virtual Machines for data disk attach
     */
    public List getVMsForAttach(String vcDn);

    /**
     * Attach data disk to a VM.
     * During an attach with empty datastorePath a new data disk will be created
     * at the same location as the boot disk and the conventions provisioned desktops.
     *
     * @param dataDiskId must be set if datastorePath is empty.
     * @param vmId VM to attach data disk to.
     * @param datastorePath path of data disk in datastore
     */
    public void attachDataDiskToVM(String vmId, String dataDiskId, boolean persistent, boolean independent, String datastorePath);

    /**
     * Determines if the provided VM has exactly one DataDisk, which is the one to be detached.
     * 
     * @param vmId VM to detach data disk from.
     */
    public boolean isLastDataDiskForVM(String vmId);

    /**
     * Detach data disk from VM.
     * In case of dynamic provisioned VM this will cause a desktop bootstrap during next boot.
     *
     * @param vmId VM to detach data disk from.
     */
    public void detachDataDiskFromVM(String vmId, boolean archive, String datastorePath, boolean force);

    /**
     * Import data disk to ADAM.
     * 
     * @param userSid
     * @param datastorePath
     * @param name
     */
    public void importDataDisk(String vcDn, String dataStore, String dataCenter, String datastorePath, String userSid, String name);

    /**
     * Delete the provided data disks.
     * 
     * @param disks
     * @param archivePath
     */
    public void deleteDataDisks(List disks, boolean archivePath);

    /**
     * Get list of datastores with archive capability.
     *
     * @param vcDn -> The VirtualCenter DN
     * @return list of names
     */
    public List getArchiveDatastoreNames(String vcDn);

    /**
     * Get the list of datastore names
     *
     * @param vcDn -> The VirtualCenter DN
     * @return list of datastores for data disk attach
     */
    public List getDatastoresForVm(String vcDn);
    
    /**
     * Get the list of datastore names
     * @return list of datastores for data disk attach
     */
    public List getDatastoresForPool(String vcDn);
    
    /**
     * @return Get the list of available VCs
     */
    public List getVCList();
    
    /**
     * Get the list of datacenter paths
     * @return list of datacenters for data disk attach
     */
    public List getDatacentersForVCList(String vcDn);
    
    /**
     * Get the list of pools
     * @return list of pools for data disk attach
     */
    public List getPoolsForVCList(String vcDn);
    
    /**
     * Get filter datastores list based on input parameters 
     * @param vcDn
     * @param datacenterDn
     * @param poolType
     */
    public List getFilteredDatastoresForDatacenter( String vcDn, String datacenterDn, DesktopPoolType poolType);
    
    /**
     * Get archive datastore paths
     *
     * @param vcDn -> The VirtualCenter DN
     * @return list of datastores for data disk attach
     */
    public HashMap getArchiveDatastorePaths(String vcDn, String dataCenterPath);

    /**
     * Get the list of datastore paths
     *
     * @param vcDn -> The VirtualCenter DN
     * @return list of datastores for data disk attach
     */
    public HashMap getDatastorePathsForVCDn(String vcDn, String dataCenterPath);
    
    /**
     * Get the list of datastore paths
     *
     * @param poolId -> The pool ID
     * @return list of datastores for data disk attach
     */
    public HashMap getDatastorePathsForPool(String poolId, String dataCenterPath);

    /**
     * Get the list of datastore paths and the corresponding data disks for a vcDn
     * 
     * @param vcDn -> The VirtualCenter DN
     * @return map of existing data disks for VMs
     */
    public HashMap getDatastoreDisksForVms(String vcDn, String dataCenterPath);

    /**
     * Get the list of datastore paths and the corresponding data disks for a vcDn
     * 
     * @param vcDn -> The VirtualCenter DN
     * @return map of existing data disks for VMs
     */
    public HashMap getDatastoreDisksForImport(String vcDn, String dataCenterPath);
    
    /**
     * Update the given data disk with the new information. This will replace any old information.
     * 
     * @param dataDiskId the ID of the data disk to update
     * @param name the new name
     * @param description the new description
     */
    public void updateDataDisk(String dataDiskId, String name, String description);

    /**
     * Get the data disk by id.
     *
     * @param dataDiskId data disk id
     * @return data disk
     */
    public DataDiskWrapper getDataDiskById(String dataDiskId);

}
