package com.vmware.vdi.admin.ui.datadisk;

import com.vmware.vdi.adamwrapper.objects.DataDisk;
import com.vmware.vdi.adamwrapper.objects.DataDisk.DataDiskType;
import com.vmware.vdi.adamwrapper.objects.SVIConstants;
import com.vmware.vdi.adamwrapper.objects.SVIConstants.SviOperation;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.adamwrapper.objects.VM.VmState;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.ui.common.Util;

import java.util.Date;

/**
 * Wraps a DataDisk for display. Getters for stored fields read the disk; the matching setters are
 * intentionally empty so bean binding can write them without effect. Values that only the UI knows
 * are kept in this wrapper instead.
 */
public class DataDiskWrapper {

    /** The wrapped data disk */
    private DataDisk disk = null;

    /** Checkbox selection property */
    private boolean selected = false;

    /** User that last attached data disk */
    private String userName = null;

    /** Pool that contains dynamic provisioned VM */
    private String lastPoolName = null;

    /** Folder that contains dynamic provisioned VM */
    private String lastPoolFolderId = null;

    /** Minimum free space in GB on data disk */
    private String freeInGb;

    /** Maximum size of data disk in GB */
    private String maxSizeInGb;

    /** Attached VM name */
    private String vmName;

    /** Pool ID of last attach */
    private String lastPoolId;

    /** Attached VM ID */
    private String vmId;

    /** Whether the data disk is a vSphere object */
    private boolean vSphereEnabled;

    /** Whether the pool has reached its maximum size */
    private boolean maxPoolSize;

    /**
     * If the VM is in a offline state, this value will have the display name
     * of the state
     */
    private String vmOfflineState = null;
    
    /** Attached VM folder ID */
    private String folderId;
    
    private boolean needDesktopNameToRecreate;
    
	/** The attach, detach or replace operation being performed on it by SVI */
	private SVIConstants.SviOperation sviOperation;

	/** The VM state of the parent VM for this UDD */
	private VM.VmState vmState;
	
	private boolean archiveDataDisks;
    
    /**
     * Constructor
     *
     * @param disk the data disk to wrap
     */
    public DataDiskWrapper(DataDisk disk) {
        // The disk is not checked for null, and every delegating getter dereferences it.
        this.disk = disk;
    }

    public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
    
    /** Data disk ID */
    public String getId() {
        return disk.getId();
    }
    
    public boolean isNeedDesktopNameToRecreate() {
		return needDesktopNameToRecreate;
	}

	public void setNeedDesktopNameToRecreate(boolean needDesktopNameToRecreate) {
		this.needDesktopNameToRecreate = needDesktopNameToRecreate;
	}

    /**
     * Unlike the other disk-backed setters, this one does write through to the wrapped disk.
     */
    public void setId(String id) {
        disk.setId(id);
    }

    /** Data disk name */
    public String getName() {
        return disk.getName();
    }

    /**
     * No-op: the name comes only from the wrapped disk.
     */
    public void setName(String name) {
    }

    /** Datastore name */
    public String getDataStore() {
        return disk.getDataStore();
    }

    public void setDataStore(String dataStore) {
    }

    /** Data disk description */
    public String getDescription() {
        return disk.getDescription();
    }

    public void setDescription(String description) {
    }

    /** Data disk datastore path */
    public String getDatastorePath() {
        return disk.getDatastorePath();
    }

    public void setDatastorePath(String datastorePath) {
    }

    /** Associated VM DN  */
    public String getVmDN() {
        return disk.getVmDN();
    }

    public void setVmDN(String vmDN) {
    }

    /** Pool of last attach DN */
    public String getLastPoolDN() {
        return disk.getLastPoolDN();
    }

    public void setLastPoolDN(String lastPoolDN) {
    }

    /** Disk type */
    public String getDiskTypeString() {
    	// The type is shown through a localized label, not through the enum name.
        return Util.getLocalizedDataDiskType(disk.getDiskType());
    }

    public void setDiskTypeString(String diskTypeString) {
    }

    /** Disk type */
    public DataDiskType getDiskType() {
        return disk.getDiskType();
    }

    public void setDiskType(DataDiskType diskType) {
    }

    /** Controller type */
    public String getControllerType() {
        return disk.getControllerType();
    }

    public void setControllerType(String controllerType) {
    }

    /** Associated user SID */
    public String getUserSID() {
        return disk.getUserSID();
    }

    public void setUserSID(String userSID) {
    }

    /** Associated user name */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /** 
     * Pool of last attach.
     */
    public String getLastPoolName() {
        return lastPoolName;
    }

    public void setLastPoolName(String lastPoolName) {
        this.lastPoolName = lastPoolName;
    }
    
    /** 
     * Folder of last attach.
     */
    public String getLastPoolFolderId() {
    	return lastPoolFolderId;
    }

    public void setLastPoolFolderId(String lastPoolFolderId) {
        this.lastPoolFolderId = lastPoolFolderId;
    }

    /** Minimum free space in GB on data disk */
    public String getFreeInGb() {
        return freeInGb;
    }

    public void setFreeInGb(String freeInGb) {
        this.freeInGb = freeInGb;
    }

    /** Maximum size of data disk in GB */
    public String getMaxSizeInGb() {
        return maxSizeInGb;
    }

    public void setMaxSizeInGb(String maxSizeInGb) {
        this.maxSizeInGb = maxSizeInGb;
    }

    /**
     * Returns the VM name associated with the data disk
     */
    public String getVmName() {
        return this.vmName;
    }
    
    /**
     * Sets the VM name
     */
    public void setVmName(String vmName) {
        this.vmName = vmName;
    }
    
    /**
     * Returns the folder ID of the VM associated with the data disk
     */
    public String getFolderId() {
        return folderId;
    }
    
    /**
     * Sets the folder ID
     */
    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    /** Path in datastore. */
    public String getPath() {
        return disk.getPath();
    }

    public void setPath(String path) {
    }

    public Date getLastArchiveTime() {
        return disk.getLastArchiveTime();
    }

    public void setLastArchiveTime(Date lastArchiveTime) {
    }

    public String getVcDN() {
        return disk.getVcDN();
    }

    public void setVcDN(String vcDN) {
    }
    
    public String getVcId() {
        // Derives the id from the common-name part of the vCenter DN.
        return Utility.getCnFromDn(disk.getVcDN());
    }

    public void setVcId(String vcId) {
    }

    public String getDataCenterPath() {
        return disk.getDataCenter();
    }

    public void setDataCenterPath(String dataCenterPath) {
    }

    /**
     * Turns the status code into a display string via Util.getString, so each code needs a
     * matching resource.
     */
    public String getStatus() {
        return Util.getString(getStatusCode());
    }

    public void setStatus(String status) {
    	//do nothing
    }

    /** DataDisk status. */
    public String getStatusCode() {
        String status = null;
        if (sviOperation == SviOperation.attachUdd
        		|| sviOperation == SviOperation.detachUdd
        		|| sviOperation == SviOperation.replaceUdd) {
        	// The SVI operation reports its enum name, such as attachUdd, as the code.
        	status = sviOperation.toString();
        } else if (vmState == VmState.DELETING) {
        	status = archiveDataDisks ? "Archiving" : "Deleting";
        } else if (getDiskType() == DataDisk.DataDiskType.DELETING) {
            status = "Deleting";
        } else if (getDiskType() == DataDisk.DataDiskType.UNATTACHED) {
            status = "Unattached";
        } else {
            // Any disk type other than DELETING or UNATTACHED counts as in use.
            status = "InUse";
        }

        return status;
    }

    public void setStatusCode(String statusCode) {
    }

    public String getShortName() {
		return disk.getShortName();
	}

	public void setShortName(String shortName) {
	}

	/**
     * This is for pools.
     * The pool ID which the data disk is associated with.
     */
    public String getLastPoolId() {
        return this.lastPoolId;
    }

    public void setLastPoolId(String lastPoolId) {
        this.lastPoolId = lastPoolId;
    }

    /**
     * This is for desktops.
     * The VM ID which the data disk is associated with.
     */
    public String getVmId() {
        return this.vmId;
    }
    public void setVmId(String vmId) {
        this.vmId = vmId;
    }

    /**
     * Whether the data disk is a vSphere object.
     */
    public boolean isVSphereEnabled() {
        return this.vSphereEnabled;
    }

    public void setVSphereEnabled(boolean vSphereEnabled) {
        this.vSphereEnabled = vSphereEnabled;
    }

    /**
     * Whether the pool has reached its maximum size.
     */
    public boolean isMaxPoolSize() {
        return maxPoolSize;
    }

    public void setMaxPoolSize(boolean maxPoolSize) {
        this.maxPoolSize = maxPoolSize;
    }

    /**
     * Returns the VM offline state. Returns null if the VM is not in
     * offline state.
     */
    public String getVmOfflineState() {
        return vmOfflineState;
    }

    public void setVmOfflineState(String vmOfflineState) {
        this.vmOfflineState = vmOfflineState;
    }

	/**
	 * Only setters exist for these three fields; they are read only by getStatusCode.
	 */
	public void setSviOperation(SviOperation sviOperation) {
		this.sviOperation = sviOperation;
	}

	public void setVmState(VmState vmState) {
		this.vmState = vmState;
	}

	public void setArchiveDataDisks(boolean archiveDataDisks) {
		this.archiveDataDisks = archiveDataDisks;
	}

}
