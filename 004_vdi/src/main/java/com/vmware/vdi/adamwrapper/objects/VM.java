/*
 * Holds one desktop VM's record: identity and placement fields, provisioning state and errors,
 * offline checkout data, svi operation data and application install state. Most fields are set
 * once by one of two constructors. The long constructor copies its incoming lists into private
 * final sets and hands its two maps to an inner AppInstallState holder, which the app-state
 * lookups then read together with those sets. Set-valued getters return fresh lists, so callers
 * can't change the sets through them, while the scalar svi fields have plain setters. Error times
 * are kept in whole seconds and are turned back into milliseconds only when they are formatted
 * with a locale for display.
 */
package com.vmware.vdi.adamwrapper.objects;

import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class VM {
    // persistent properties
    private String id = null;
    private String description = null;
    private String unescapedName = null;
    /**
     * Derived once in the constructors by unescaping unescapedName, so it always reflects the name
     * passed at construction and is never recomputed later.
     */
    private String displayName = null;
    private boolean disabled = false;
    private String ipHostNumber = null;
    private String vmPath =null;
    private String moid = null;
    /**
     * Blank values (null, empty or whitespace only) are stored as null by both constructors, and
     * no setter exists, so getSid never returns a blank string.
     */
    private String sid=null;
    /**
     * Neither constructor sets this; only setUser fills it, and VMwithSessionInfo reports it as
     * the current user for a persistent pool when there is no session.
     */
    private String user = null; //used for manual pool
    
    /**
     * Only ERROR and CLONINGERROR change what getStateDetails returns; every other value yields no
     * detail text.
     */
    public enum VmState{
    	UNDEFINED, 
    	PRE_PROVISIONED, 
    	CLONING, 
    	CLONINGERROR, 
    	CUSTOMIZING,
        READY, 
        DELETING, 
        MAINTENANCE,
        ERROR,
        LOGOUT
    }
    /**
     * May be null; getStateDetails compares it against ERROR and CLONINGERROR to choose which
     * stored error to report.
     */
    private VmState state = null; // current desktop state
    private String cloneError = null; // current desktop error
    /**
     * Held in seconds, because getLocalizedCloneErrorWithTime multiplies it by 1000 before
     * formatting.
     */
    private long cloneErrorTime = 0; // the time that error has occurrenced
    
    // user offline info stored in VM
    private String offlineAuthKey = null;
    private String offlineDataKey = null;
    private String offlineObfuscationKey = null;
    private String offlineGUID = null;
    private String offlineUser = null;
    private String offlineState = null;
    private String offlineCheckinType = null;
    private Date checkoutTime = null;
    private String offlineHostname = null;
    private String offlineIPAddress = null;
    private Date offlineLastPing = null;
    private Date offlineLastBackup = null;
    private String offlineAnchorSnapshotMOID = null;
    /**
     * Kept as the caller's list object rather than a copy, and its getter returns that same
     * object.
     */
    private List<String> offlinePrevAnchorSnapshotMOID = null;
    private String offlineAnchorDiskCIDs = null;
    private String offlineEndpointDN = null;
    private boolean offlinePendingRollback = false;

    // SVI information stored in VM
    private String sviDeploymentGroup;
    private String sviCloneId;
    private String sviParentVMPath;
    private String sviSnapshotPath;
    private String sviSnapshotMOID;
    private String sviPendingVM;
    private String sviPendingSnapshotPath;
    private String sviPendingSnapshotMOID;
    private SVIConstants.SviOperation sviPendingOperation;
    private SVIConstants.SviOperationPolicy sviPendingOperationPolicy;
    private SVIConstants.SviOperationPolicy sviPendingAutoRefreshPolicy;
    boolean sviPendingRefitQueuedToRunSoon;
    private SVIConstants.SviOperationStatus sviOperationStatus;
    private SVIOperationFlags sviOperationFlags;
    private String sviPendingDeploymentGroup;
    private String sviOperationId;
    private Date sviOperationStartTime;
    private Date sviOperationSchedule;
    private String sviOperationError;
    /**
     * Seconds since the epoch. setSviOperationError stamps it from the system clock each time the
     * error is set, even when the new error is null, while the long constructor takes it as
     * passed.
     */
    private long sviOperationErrorTime;
    private int sviOperationProgress;
    private Date sviLastRefresh;

    // admin folder DN
    private String adminFolderDN;
    
    // transfer package chain dn
    private String transferPackageChainDN = null;
    
	/**
	 * Final sets, so they are never null. The long constructor fills them from lists, which
	 * collapses duplicate entries, and a null list leaves its set empty; the getters return copies
	 * as lists.
	 */
	private final Set<String> sviUddDNs = new HashSet<String>();
	private final Set<String> memberDNOf = new HashSet<String>();
    private final Set<String> appsEntitled = new HashSet<String>();
    private final Set<String> appsPendingInstall = new HashSet<String>();
    private final Set<String> appsPendingUninstall = new HashSet<String>();
    private final Set<String> appsInstalled=new HashSet<String>();
    private final Set<String> appsInErrorState = new HashSet<String>();
    private final Set<String> appsInUninstallErrorState = new HashSet<String>();
    /**
     * Holds per-app install types and error details. As a non-static inner class it also reads the
     * app sets above to work out each app's state.
     */
    private final AppInstallState appStates = new AppInstallState();
    private String checkpointFlag = null;
    /**
     * Not touched by either constructor; it starts false and changes only through setMissing.
     */
    private boolean missing = false;
    private Date offlineRequestedReplicationTime;
    	
    /**
     * The short constructor leaves this as an empty list. The long constructor and
     * setCBRCCachedDiskTypes replace it with the caller's list, which may be null, and the getter
     * returns whatever list is held.
     */
    private List<String> cbrcCachedDiskTypes = new ArrayList<String>();
    private Date lastSpaceReclamationTime=null; //the last space reclamation time
    private long lastSpaceReclamationAmount=0; //the last space reclamation amount
    /**
     * Stays null unless the long constructor received a map; it is stored and returned without
     * copying.
     */
    private Map<String, String> networkLabels = null;

	/**
	 * Short form for callers that need only identity and state. Every other field keeps its
	 * declared default, so the app sets and install-state maps start empty and cbrcCachedDiskTypes
	 * is an empty list.
	 */
	public VM(String id, String description, String unescapedName,
            boolean disabled, String ipHostNumber, String vmPath, String moid,
            String sid,  VM.VmState state) {
		super();
		this.id = id;
		this.description = description;
		this.unescapedName = unescapedName;
		this.displayName = Utility.unescapeVCEntityName(unescapedName);
		this.disabled = disabled;
		this.ipHostNumber = ipHostNumber;
		this.vmPath = vmPath;
		this.moid = moid;
		this.sid = (StringUtils.isBlank(sid))?null:sid;
		this.state = state;
	}
	
	/**
	 * Full form covering every stored attribute. Scalars and dates are kept as given, and the
	 * eight DN and app lists are copied into the instance's sets. The two maps are merged into
	 * appStates. offlinePrevAnchorSnapshotMOID, cbrcCachedDiskTypes and networkLabels keep the
	 * caller's objects.
	 */
	public VM(String id, String description, String unescapedName,
            boolean disabled, String ipHostNumber, String vmPath, String moid,
            String sid,  VM.VmState state, String cloneError, long cloneErrorTime,
            String offlineAuthKey, String offlineDataKey,
            String offlineObfuscationKey, String offlineGUID,
            String offlineUser, String offlineState,
            String offlineCheckinType, Date checkoutTime,
            String offlineHostname, String offlineIPAddress,
            Date offlineLastPing, Date offlineLastBackup,
            String offlineAnchorSnapshotMOID,
            List<String> offlinePrevAnchorSnapshotMOID,
            String offlineAnchorDiskCIDs, String sviDeploymentGroup,
            String sviCloneId, String sviParentVMPath,
            String sviSnapshotPath, String sviSnapshotMOID,
            String sviPendingVM, String sviPendingSnapshotPath,
            String sviPendingSnapshotMOID, String sviPendingDeploymentGroup,
            SVIConstants.SviOperation sviPendingOperation,
            SVIConstants.SviOperationPolicy sviPendingOperationPolicy,
            SVIConstants.SviOperationPolicy sviPendingAutoRefreshPolicy,
            boolean sviPendingRefitQueuedToRunSoon, String sviOperationId,
            Date sviOperationStartTime, Date sviOperationSchedule,
            SVIConstants.SviOperationStatus sviOperationStatus, String sviOperationError,
            long sviOperationErrorTime, int sviOperationProgress, Date sviLastRefresh,
            SVIOperationFlags sviOperationFlags, String adminFolderDN, String transferPackageChainDN, 
            List<String> sviUddDNs, List<String> memberDNOf, 
            List<String> appsEntitled,
            List<String> appsPendingInstall, List<String> appsPendingUninstall,
            List<String> appsInstalled, List<String> appsInErrorState,
            List<String> appsInUninstallErrorState, Map<String, String> installTypes,
            Map<String, String> opErrorDetails, 
            String checkpointFlag, String offlineEndpointDN,
            boolean offlinePendingRollback,
            Date offlineRequestedReplicationTime,
            List<String> cbrcCachedDiskTypes, Date lastSpaceReclamationTime,
            long lastSpaceReclamationAmount, Map<String, String> networkLabels) {
		super();
		this.id = id;
		this.description = description;
		this.unescapedName = unescapedName;
		this.displayName = Utility.unescapeVCEntityName(unescapedName);
		this.disabled = disabled;
		this.ipHostNumber = ipHostNumber;
		this.vmPath = vmPath;
		this.moid = moid;
		this.sid = (StringUtils.isBlank(sid))?null:sid;
		this.state = state;
		this.cloneError = cloneError;
		this.cloneErrorTime = cloneErrorTime;
		this.offlineAuthKey = offlineAuthKey;
		this.offlineDataKey = offlineDataKey;
		this.offlineObfuscationKey = offlineObfuscationKey;
		this.offlineGUID = offlineGUID;
		this.offlineUser = offlineUser;
		this.offlineState = offlineState;
		this.offlineCheckinType = offlineCheckinType;
		this.checkoutTime = checkoutTime;
		this.offlineHostname = offlineHostname;
		this.offlineIPAddress = offlineIPAddress;
		this.offlineLastPing = offlineLastPing;
		this.offlineLastBackup = offlineLastBackup;
		this.offlineAnchorSnapshotMOID = offlineAnchorSnapshotMOID;
		this.offlinePrevAnchorSnapshotMOID = offlinePrevAnchorSnapshotMOID;
		this.offlineAnchorDiskCIDs = offlineAnchorDiskCIDs;
		this.sviDeploymentGroup = sviDeploymentGroup;
		this.sviCloneId = sviCloneId;
		this.sviParentVMPath = sviParentVMPath;
		this.sviSnapshotPath = sviSnapshotPath;
		this.sviSnapshotMOID = sviSnapshotMOID;
		this.sviPendingVM = sviPendingVM;
		this.sviPendingSnapshotPath = sviPendingSnapshotPath;
		this.sviPendingSnapshotMOID = sviPendingSnapshotMOID;
		this.sviPendingDeploymentGroup = sviPendingDeploymentGroup;
		this.sviPendingOperation = sviPendingOperation;
		this.sviPendingOperationPolicy = sviPendingOperationPolicy;
		this.sviPendingAutoRefreshPolicy = sviPendingAutoRefreshPolicy;
		this.sviPendingRefitQueuedToRunSoon = sviPendingRefitQueuedToRunSoon;
		this.sviOperationId = sviOperationId;
		this.sviOperationStartTime = sviOperationStartTime;
		this.sviOperationSchedule = sviOperationSchedule;
		this.sviOperationStatus = sviOperationStatus;
		this.sviOperationError = sviOperationError;
		this.sviOperationErrorTime = sviOperationErrorTime;
		this.sviOperationProgress = sviOperationProgress;
		this.sviLastRefresh = sviLastRefresh;
		this.sviOperationFlags = sviOperationFlags;
		this.adminFolderDN = adminFolderDN;
		this.transferPackageChainDN = transferPackageChainDN;
		// Each null check lets a caller pass null for an absent attribute. The set then stays
		// empty instead of addAll throwing on a null argument.
		if(null != sviUddDNs) {
			this.sviUddDNs.addAll(sviUddDNs);
		}
		if(null != memberDNOf) {
			this.memberDNOf.addAll(memberDNOf);
		}
		if(null != appsEntitled) {
			this.appsEntitled.addAll(appsEntitled);
		}
		if(null != appsPendingInstall) {
			this.appsPendingInstall.addAll(appsPendingInstall);
		}
		if(null != appsPendingUninstall) {
			this.appsPendingUninstall.addAll(appsPendingUninstall);
		}
		if(null != appsInstalled) {
			this.appsInstalled.addAll(appsInstalled);
		}
		if(null != appsInErrorState) {
			this.appsInErrorState.addAll(appsInErrorState);
		}
		if(null != appsInUninstallErrorState) {
			this.appsInUninstallErrorState.addAll(appsInUninstallErrorState);
		}
	    // Both maps may be null, and both calls skip null. Entries go into the install-state
	    // holder's own maps, with install types and error details kept in separate maps.
	    appStates.addAppInstallTypes(installTypes);
	    appStates.addAppOpErrorDetails(opErrorDetails);
	    this.checkpointFlag = checkpointFlag;
	    this.offlineEndpointDN = offlineEndpointDN;
		this.offlinePendingRollback = offlinePendingRollback;
		this.offlineRequestedReplicationTime = offlineRequestedReplicationTime;
		// Unlike the short constructor, a null argument here replaces the initial empty list with
		// null.
		this.cbrcCachedDiskTypes = cbrcCachedDiskTypes;
		this.lastSpaceReclamationAmount = lastSpaceReclamationAmount;
		this.lastSpaceReclamationTime = lastSpaceReclamationTime;
		this.networkLabels = networkLabels;
	}

	
	
	public String getId() {
        return id;
    }


    public void setId(String id) {
        // intentionally no-op
    }


    public String getDescription() {
        return description;
    }

    public String getUnescapedName() {
        return unescapedName;
    }

    public String getDisplayName() {
        return displayName;
    }
    
    public void setDisplayName(String name) {
        // intentionally no-op
    }


    public String getIpHostNumber() {
        return ipHostNumber;
    }


    public void setIpHostNumber(String ipHostNumber) {
        // intentionally no-op
    }


    public String getVmPath() {
        return vmPath;
    }

    /**
     * Unescaped on every call rather than cached the way displayName is, so it follows the raw
     * vmPath as stored.
     */
    public String getDisplayVmPath() {
        return Utility.unescapeVCEntityName(vmPath);
    }
    
    public boolean isDisabled() {
        return disabled;
    }


    public String getMoid() {
        return moid;
    }


    public String getSid() {
        return sid;
    }



    public String getUser() {
        return user;
    }



    public void setUser(String user) {
        this.user = user;
    }

	/**
	 * Includes only the display name and user; for example, a VM named desk-01 with no user prints
	 * "VM  :desk-01 - User  :null - ".
	 */
	public String toString(){
		StringBuffer b = new StringBuffer();
		b.append("VM  :"+getDisplayName()+" - ");
		b.append("User  :"+getUser()+" - ");
		return b.toString();
	}
	
	/**
	 * Orders by display name and breaks ties with the raw vmPath, passing the same flag to
	 * Utility.compare both times. Two VMs with equal name and path compare as 0. It is reachable
	 * only through NAME_COMPARATOR.
	 */
	private static class NameComparator implements Comparator<VM> {   
	    public int compare(VM vm1, VM vm2) {
	        int cmp = Utility.compare(vm1.getDisplayName(), vm2.getDisplayName(), 
	        		true);
	        if (cmp != 0) {
	            return cmp;
	        }
	        
	        cmp = Utility.compare(vm1.getVmPath(), vm2.getVmPath(), 
	        		true);
	        return cmp;
	    }
	}



    public String getOfflineAuthKey() {
        return offlineAuthKey;
    }



    public String getOfflineDataKey() {
        return offlineDataKey;
    }



    public String getOfflineGUID() {
        return offlineGUID;
    }



    public String getOfflineUser() {
        return offlineUser;
    }



    public String getOfflineState() {
        return offlineState;
    }



    public String getOfflineCheckinType() {
        return offlineCheckinType;
    }



    public Date getCheckoutTime() {
        return checkoutTime;
    }



    public String getOfflineHostname() {
        return offlineHostname;
    }



    public String getOfflineIPAddress() {
        return offlineIPAddress;
    }



    public Date getOfflineLastPing() {
        return offlineLastPing;
    }


    public Date getOfflineRequestedReplicationTime() {
        return offlineRequestedReplicationTime;
    }


    public void setOfflineLastPing(Date offlineLastPing) {
        this.offlineLastPing = offlineLastPing;
    }



    public Date getOfflineLastBackup() {
        return offlineLastBackup;
    }

    /**
     * Shared instance of the name-then-path ordering, exposed here because NameComparator itself
     * is private.
     */
    public static NameComparator NAME_COMPARATOR = new NameComparator();


    public String getCloneError() {
        return cloneError;
    }


    public long getCloneErrorTime() {
        return cloneErrorTime;
    }

    public VmState getState() {
        return state;
    }



    public String getOfflineObfuscationKey() {
        return offlineObfuscationKey;
    }



    public String getOfflineAnchorSnapshotMOID() {
        return offlineAnchorSnapshotMOID;
    }



    public List<String> getOfflinePrevAnchorSnapshotMOID() {
        return offlinePrevAnchorSnapshotMOID;
    }

    public String getOfflineAnchorDiskCIDs(){
    	return offlineAnchorDiskCIDs;
    }

    public String getOfflineEndpointDN() {
        return offlineEndpointDN;
    }


    public String getSviDeploymentGroup() {
        return sviDeploymentGroup;
    }


    public void setSviDeploymentGroup(String sviDeploymentGroup) {
        this.sviDeploymentGroup = sviDeploymentGroup;
    }


    public String getSviCloneId() {
        return sviCloneId;
    }


    public void setSviCloneId(String sviCloneId) {
        this.sviCloneId = sviCloneId;
    }


    public String getSviParentVMPath() {
        return sviParentVMPath;
    }
    
    public String getSviParentVMDisplayPath() {
        return Utility.unescapeVCEntityName(sviParentVMPath);
    }
    
    public void setSviParentVMDisplayPath(String path) {
        // intentionally no-op
    }


    public void setSviParentVMPath(String sviParentVMPath) {
        this.sviParentVMPath = sviParentVMPath;
    }


    public String getSviSnapshotPath() {
        return sviSnapshotPath;
    }
    
    public String getSviSnapshotDisplayPath() {
        return Utility.unescapeVCEntityName(sviSnapshotPath);
    }

    public void setSviSnapshotPath(String sviSnapshotPath) {
        this.sviSnapshotPath = sviSnapshotPath;
    }

    public void setSviSnapshotDisplayPath(String path) {
        // intentionally no-op
    }
    
    public String getSviSnapshotMOID() {
        return sviSnapshotMOID;
    }


    public void setSviSnapshotMOID(String sviSnapshotMOID) {
        this.sviSnapshotMOID = sviSnapshotMOID;
    }


    public String getSviPendingVM() {
        return sviPendingVM;
    }


    public void setSviPendingVM(String sviPendingVM) {
        this.sviPendingVM = sviPendingVM;
    }


    public String getSviPendingSnapshotPath() {
        return sviPendingSnapshotPath;
    }


    public void setSviPendingSnapshotPath(String sviPendingSnapshotPath) {
        this.sviPendingSnapshotPath = sviPendingSnapshotPath;
    }


    public String getSviPendingSnapshotMOID() {
        return sviPendingSnapshotMOID;
    }


    public void setSviPendingSnapshotMOID(String sviPendingSnapshotMOID) {
        this.sviPendingSnapshotMOID = sviPendingSnapshotMOID;
    }


    public SVIConstants.SviOperation getSviPendingOperation() {
        return sviPendingOperation;
    }


    public void setSviPendingOperation(SVIConstants.SviOperation sviPendingOperation) {
        this.sviPendingOperation = sviPendingOperation;
    }


    public SVIConstants.SviOperationPolicy getSviPendingOperationPolicy() {
        return sviPendingOperationPolicy;
    }


    public void setSviPendingOperationPolicy(
            SVIConstants.SviOperationPolicy sviPendingOperationPolicy) {
        this.sviPendingOperationPolicy = sviPendingOperationPolicy;
    }


    public SVIConstants.SviOperationPolicy getSviPendingAutoRefreshPolicy() {
        return sviPendingAutoRefreshPolicy;
    }


    public void setSviPendingAutoRefreshPolicy(
            SVIConstants.SviOperationPolicy sviPendingAutoRefreshPolicy) {
        this.sviPendingAutoRefreshPolicy = sviPendingAutoRefreshPolicy;
    }


    public boolean isSviPendingRefitQueuedToRunSoon() {
        return sviPendingRefitQueuedToRunSoon;
    }


    public void setSviPendingRefitQueuedToRunSoon(
            boolean sviPendingRefitQueuedToRunSoon) {
        this.sviPendingRefitQueuedToRunSoon = sviPendingRefitQueuedToRunSoon;
    }


    public String getSviOperationId() {
        return sviOperationId;
    }


    public void setSviOperationId(String sviOperationId) {
        this.sviOperationId = sviOperationId;
    }


    public Date getSviOperationStartTime() {
        return sviOperationStartTime;
    }


    public void setSviOperationStartTime(Date sviOperationStartTime) {
        this.sviOperationStartTime = sviOperationStartTime;
    }


    public Date getSviOperationSchedule() {
        return sviOperationSchedule;
    }


    public void setSviOperationSchedule(Date sviOperationSchedule) {
        this.sviOperationSchedule = sviOperationSchedule;
    }


    public SVIConstants.SviOperationStatus getSviOperationStatus() {
        return sviOperationStatus;
    }


    public void setSviOperationStatus(SVIConstants.SviOperationStatus sviOperationStatus) {
        this.sviOperationStatus = sviOperationStatus;
    }


    public String getSviOperationError() {
        return sviOperationError;
    }

    public long getSviOperationErrorTime() {
        return sviOperationErrorTime;
    }

    /**
     * Records the time in whole seconds by integer division. For example, a clock reading of 5,750
     * ms stores 5, and getLocalizedSviOperationErrorWithTime later formats 5,000 ms, so the 750 ms
     * is dropped.
     */
    public void setSviOperationError(String sviOperationError) {
        this.sviOperationError = sviOperationError;
        this.sviOperationErrorTime = System.currentTimeMillis() / 1000;
    }

    public int getSviOperationProgress() {
        return sviOperationProgress;
    }


    public void setSviOperationProgress(int sviOperationProgress) {
        this.sviOperationProgress = sviOperationProgress;
    }


    public Date getSviLastRefresh() {
        return sviLastRefresh;
    }


    public void setSviLastRefresh(Date sviLastRefresh) {
        this.sviLastRefresh = sviLastRefresh;
    }


    public String getSviPendingDeploymentGroup() {
        return sviPendingDeploymentGroup;
    }


    public void setSviPendingDeploymentGroup(String sviPendingDeploymentGroup) {
        this.sviPendingDeploymentGroup = sviPendingDeploymentGroup;
    }


    public SVIOperationFlags getSviOperationFlags() {
        return sviOperationFlags;
    }


    public void setSviOperationFlags(SVIOperationFlags sviOperationFlags) {
        this.sviOperationFlags = sviOperationFlags;
    }


    /**
     * Any non-null clone id counts here, an empty string included.
     */
    public boolean isSviClone() {
        if (sviCloneId != null)
            return true;
        return false;
    }


    public boolean isMissing() {
        return missing;
    }


    public void setMissing(boolean deleted) {
        this.missing = deleted;
    }


    public String getAdminFolderDN() {
        return adminFolderDN;
    }
    
    public String getTransferPackageChainDN() {
		return transferPackageChainDN;
	}

	public void setTransferPackageChainDN(String transferPackageChainDN) {
		this.transferPackageChainDN = transferPackageChainDN;
	}

	/**
	 * Returns a new list on each call; its order follows the HashSet's iteration order, not the
	 * order in which DNs were added.
	 */
	public List<String> getSviUddDNs() {
        List<String> l = new ArrayList<String>();
        l.addAll(sviUddDNs);
        return l;
	}

	/**
	 * Adding a DN that is already present changes nothing because the backing store is a set, and
	 * removeSviUddDN likewise ignores DNs that are absent.
	 */
	public void addSviUddDN(String sviUddDN) {
		this.sviUddDNs.add(sviUddDN);
	}

	public void removeSviUddDN(String sviUddDN) {
	     this.sviUddDNs.remove(sviUddDN);
	}

	/** The error of the last image-composer operation on the VM, or null. */
	public String getSviError() {
		return sviOperationError;
	}

	/** When the last image-composer operation on the VM started, or null. */
	public Date getSviLastStartTime() {
		return sviOperationStartTime;
	}

	/** The image-composer operation pending on the VM (REFRESH, RECOMPOSE, ...), or null. */
	public String getSviTaskName() {
		return sviPendingOperation == null ? null : sviPendingOperation.toString();
	}

	/** The pending operation with the image it moves the VM to, when it names one. */
	public String getSviTaskDescription() {
		// Three outcomes. With no pending operation the result is null. With no pending VM
		// recorded it is the bare operation name. Otherwise it is the operation, " to ", the
		// pending VM, and then the pending snapshot path appended directly when that path is
		// non-empty.
		if (sviPendingOperation == null) {
			return null;
		}
		if (StringUtils.isEmpty(sviPendingVM)) {
			return sviPendingOperation.toString();
		}
		return sviPendingOperation + " to " + sviPendingVM
				+ (StringUtils.isEmpty(sviPendingSnapshotPath) ? "" : sviPendingSnapshotPath);
	}

	/**
	 * DN of the VC the VM runs on: that of its (first) pool; null when in no pool. Read from the
	 * directory on each call.
	 */
	public String getVcDN() {
		// getMemberDNOf copies a HashSet, so when the VM belongs to several pools, which DN comes
		// first follows the set's iteration order. The pool lookup runs in a default context that
		// try-with-resources closes on return or on exception, and a DN that resolves to no pool
		// gives null.
		List<String> pools = getMemberDNOf();
		if (pools == null || pools.isEmpty()) {
			return null;
		}
		try (com.vmware.vdi.adamwrapper.ldap.VDIContext ctx = com.vmware.vdi.adamwrapper.ldap.VDIContext.getDefaultContext()) {
			DesktopPool pool = com.vmware.vdi.adamwrapper.adam.AdamPoolManager.getInstance().getByDN(ctx, pools.get(0));
			return pool == null ? null : pool.getVcDN();
		}
	}

	/**
	 * Builds a new list on each call, so changing the result leaves the VM's memberships
	 * untouched.
	 */
	public List<String> getMemberDNOf() {
		List<String> l = new ArrayList<String>();
        l.addAll(memberDNOf);
        return l;
	}

	


	/**
	 * Follows the same copy-on-read pattern as getMemberDNOf, as do the other app-list getters
	 * below. The list order is the set's iteration order, not the order the constructor received.
	 */
	public List<String> getAppsEntitled() {
		List<String> l = new ArrayList<String>();
		l.addAll(appsEntitled);
		return l;
	}

	    public List<String> getAppsPendingInstall() {
	    	List<String> l = new ArrayList<String>();
			l.addAll(appsPendingInstall);
			return l;
	    }
	    
	    public List<String> getAppsPendingUninstall() {
	    	List<String> l = new ArrayList<String>();
	    	l.addAll(appsPendingUninstall);
			return l;
	    }


	    public List<String> getAppsInstalled() {
	    	List<String> l = new ArrayList<String>();
	    	l.addAll(appsInstalled);
			return l;
		}

	    public List<String> getAppsInErrorState() {
	    	List<String> l = new ArrayList<String>();
	    	l.addAll(appsInErrorState);
	    	return l;
	    }

	    public List<String> getAppsInUninstallErrorState() {
	        List<String> l = new ArrayList<String>();
	    	l.addAll(appsInUninstallErrorState);
			return l;
		}

	    /**
	     * Union of all six app sets in a new set, so an app listed under several states appears
	     * once. For example, installed {a} and entitled {a, b} give {a, b}.
	     */
	    public Set<String> getAppsAll(){
	    	Set<String> appsAny = new HashSet<String>();
		    appsAny.addAll(appsInstalled);
		    appsAny.addAll(appsEntitled);
		    appsAny.addAll(appsPendingInstall);
		    appsAny.addAll(appsInErrorState);
		    appsAny.addAll(appsInUninstallErrorState);
		    appsAny.addAll(appsPendingUninstall);
		    return appsAny;
	    }

        public String getCheckpointFlag() {
            return checkpointFlag;
        }

        public void setCheckpointFlag(String value) {
            checkpointFlag = value;
        }

		public boolean getOfflinePendingRollback() {
			return offlinePendingRollback;
		}

		public void setOfflinePendingRollback(boolean offlinePendingRollback) {
			this.offlinePendingRollback = offlinePendingRollback;
		}

		/**
		 * Each constant carries an error flag: isError returns true for NotFound and for the two
		 * error constants, and false for the rest. The isX methods compare the constant's name
		 * ignoring case, so each of them is true for exactly one constant.
		 */
		public enum AppVMState
		{
			NotFound(true),
			Installed(false),
			Entitled(false),
			PendingInstall(false),
			ErrorWhenInstalling(true),
			PendingUninstall(false),
			ErrorWhenUninstalling(true);
			
			private boolean errorState;
			
			AppVMState(boolean errorState) {
				this.errorState = errorState;
			}
			
			public boolean isError() {
				return errorState;
			}

           public boolean isInstallError() {
                return this.toString().equalsIgnoreCase("ErrorWhenInstalling");
            }

            public boolean isUnInstallError() {
                return this.toString().equalsIgnoreCase("ErrorWhenUninstalling");
            }

            public boolean isPendingInstall() {
                return this.toString().equalsIgnoreCase("PendingInstall");
            }

            public boolean isPendingUninstall() {
                return this.toString().equalsIgnoreCase("PendingUninstall");
            }

            public boolean isEntitled() {
                return this.toString().equalsIgnoreCase("Entitled");
            }

            public boolean isInstalled() {
                return this.toString().equalsIgnoreCase("Installed");
            }
		}

		/**
		 * Keeps the per-app install-type and error-detail maps, keyed by the same app identifiers
		 * the sets use. The maps are final and only ever grow, since putAll is their only writer.
		 */
		private class AppInstallState {
			private final Map<String, String> installTypes = new HashMap<String, String>();
			private final Map<String, String> opErrorDetails = new HashMap<String, String>();

		    private AppInstallState()
		    {
		    }

		    private void addAppInstallTypes(Map<String, String> installTypes)
		    {
		    	if(installTypes != null) {
                	this.installTypes.putAll(installTypes);
                }
		    }

		    private void addAppOpErrorDetails(Map<String, String> opErrorDetails)
		    {
		        if(opErrorDetails != null) {
		            this.opErrorDetails.putAll(opErrorDetails);
		        }
		    }

		    private String getAppInstallType2(String appId)
		    {
		        return installTypes.get(appId);
		    }

		    /**
		     * Returns a copy so callers can't alter the holder's map; getAppOpErrorDetails2 does
		     * the same for error details.
		     */
		    private Map<String, String> getAppInstallTypes2()
		    {
		        Map map = new HashMap();
		        map.putAll(installTypes);
		        return map;
		    }

		    public void putAppInstallTypes(Map<String, String> installTypes)
		    {
		        if(installTypes != null)
		        	this.installTypes.putAll(installTypes);
		    }

		    private Map<String, String> getAppOpErrorDetails2()
		    {
		        Map map = new HashMap();
		        map.putAll(opErrorDetails);
		        return map;
		    }

		    /**
		     * Checks the sets in a fixed order and returns the first match, so an app in several
		     * sets reports the earliest one: Entitled, PendingInstall, ErrorWhenInstalling,
		     * PendingUninstall, ErrorWhenUninstalling, Installed. For example, an app in both
		     * appsEntitled and appsInstalled returns Entitled. An app in no set returns NotFound,
		     * whose isError is true.
		     */
		    public AppVMState getAppState2(String appId)
		    {
		        if(appsEntitled.contains(appId))
		            return AppVMState.Entitled;
		        if(appsPendingInstall.contains(appId))
		            return AppVMState.PendingInstall;
		        if(appsInErrorState.contains(appId))
		            return AppVMState.ErrorWhenInstalling;
		        if(appsPendingUninstall.contains(appId))
		            return AppVMState.PendingUninstall;
		        if(appsInUninstallErrorState.contains(appId))
		            return AppVMState.ErrorWhenUninstalling;
		        if(appsInstalled.contains(appId))
		            return AppVMState.Installed;
		        else
		            return AppVMState.NotFound;
		    }
		}

		public AppVMState getAppState(String appId) {
		    return appStates.getAppState2(appId);
		}

	   /**
	    * Each map getter returns a copy made by the holder, while getAppInstallType reads a single
	    * entry and gives null when the app has none.
	    */
	   public Map<String, String> getAppInstallTypes() {
	       return appStates.getAppInstallTypes2();
	   }

	   public String getAppInstallType(String appDn) {
	       return appStates.getAppInstallType2(appDn);
	   }

	   public Map<String, String> getAppOpErrorDetails() {
	       return appStates.getAppOpErrorDetails2();
	   }

	   /**
	    * Reads the holder's map directly instead of copying it, and returns null for an app with
	    * no recorded detail.
	    */
	   public String getAppOpErrorDetails(String appDn) {
	       return appStates.opErrorDetails.get(appDn);
	   }

	    /**
	     * True only while the status is cancelling or scheduled. Any other status, or null, gives
	     * false, because equals is called on the constant with the status as its argument.
	     */
	    public boolean getHasSviOperation() {
	        if(SVIConstants.SviOperationStatus.cancelling.equals(getSviOperationStatus()) ||
	           SVIConstants.SviOperationStatus.scheduled.equals(getSviOperationStatus())) {
	            return true;
	        }
	        return false;
	    }
	    
	    public void setHasSviOperation(boolean hasSviOperation) {
	        // intentionally no-op
	    }

		public List<String> getCBRCCachedDiskTypes() {
			return cbrcCachedDiskTypes;
		}

		public void setCBRCCachedDiskTypes(List<String> cbrcCachedDiskTypes) {
			this.cbrcCachedDiskTypes = cbrcCachedDiskTypes;
		}
		
		/**
		 * Scales the stored seconds back to milliseconds for Utility.formatTimedString, so a
		 * stored 5 is passed as 5000. getLocalizedCloneErrorWithTime below does the same with the
		 * clone error time.
		 */
		public String getLocalizedSviOperationErrorWithTime(Locale locale) {
            long t = this.getSviOperationErrorTime() * 1000; // set to system time in milliseconds
			return Utility.formatTimedString( t, this.getSviOperationError(), locale);
        }
		
		public String getLocalizedCloneErrorWithTime(Locale locale) {
            long t = this.getCloneErrorTime() * 1000; // set to system time in milliseconds
			return Utility.formatTimedString(t, this.getCloneError(), locale);
        }
		
		/**
		 * Chooses the message by state. ERROR prefers the svi operation error and falls back to
		 * the clone error when the formatted svi text is null or empty. CLONINGERROR uses the
		 * clone error, and every other state, null included, gives null.
		 */
		public String getStateDetails(Locale locale) {
			
			if (VmState.ERROR.equals(this.getState())) {
				String errorMsg = this.getLocalizedSviOperationErrorWithTime(locale);
				if (errorMsg == null || errorMsg.length() == 0)
					errorMsg = this.getLocalizedCloneErrorWithTime(locale);
				return errorMsg;
			}

			if (VmState.CLONINGERROR.equals(this.getState()))
				return this.getLocalizedCloneErrorWithTime(locale);

			return null;
		}
        
        public Date getLastSpaceReclamationTime(){
          return this.lastSpaceReclamationTime;
        }
        
        public long getLastSpaceReclamationAmount(){
            return this.lastSpaceReclamationAmount;
        }
        
        /**
         * Whole minutes since the last reclamation, truncated by integer division and floored at 0
         * when the recorded time lies in the future. For example, 150,000 ms elapsed gives 2. With
         * no recorded time the result is also 0, the same as a reclamation less than a minute ago.
         */
        public long getLastSpaceReclamationDuration(){
            long dur = 0;
            if(lastSpaceReclamationTime!=null){
              dur = Math.max(0, System.currentTimeMillis() - lastSpaceReclamationTime.getTime())/(60*1000); //convert it to mins
            }
            return dur;
        }

	public Map<String, String> getNetworkLabels() {
		return networkLabels;
	}

}
