/*
 * Turns one desktop pool's stored settings, its desktop entry, datastores and sessions into the
 * display strings and flags of a summary view, exposed as bean-style getter and setter pairs. Most
 * derived getters read the pool or desktop on every call and return an empty string or false when
 * it is null, and their paired setters ignore their argument. Datastore free space and capacity
 * are summed from inventory nodes, converted from bytes to GB and rounded down to hundredths, then
 * used by the low-space check and its warning text. The SVI fields are filled only when
 * populateSviData is called after the pool is set. A few getters read pool or desktop without a
 * null check, so callers must set those first.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.SviService.Admin.AdConfigEntry;
import com.vmware.SviService.DeploymentGroup;
import com.vmware.SviService.SviFault;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.DeletePolicy;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.DeliveryModel;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.DesktopSource;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.Persistence;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.TransparentPageSharingScope;
import com.vmware.vdi.adamwrapper.objects.PM;
import com.vmware.vdi.adamwrapper.objects.SVIDataStoreSpec;
import com.vmware.vdi.adamwrapper.objects.SVIPersistentDiskSpec;
import com.vmware.vdi.adamwrapper.objects.SVIRefreshPolicy;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.MultiMonSetting;
import com.vmware.vdi.admin.be.inventory.AdminFolder;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager;
import com.vmware.vdi.admin.be.vcwrapper.InventoryDatastoreNode;
import com.vmware.vdi.admin.ui.pools.CBRCBlackouts;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.GlobalSettings;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public class DesktopSummaryInfo {
	/**
	 * Character cap for getShortDescription, applied only when the description has fewer than
	 * three line breaks.
	 */
	private static int descriptionMaxLength = 200;
	private Desktop desktop = null;
	private DesktopPool pool = null;
	private VC vc = null;
	/**
	 * Version flags set by the caller; getThreeDRendering tests vCenterMn before this one, so
	 * vCenterMn wins when both are true.
	 */
	private boolean vCenterMnOrLater = false;
	private boolean vCenterMn = false;
	private VM vm = null;
	private PM pm = null;
	/**
	 * Expected to hold InventoryDatastoreNode elements, as every loop over it casts to that type;
	 * null means no datastore data, shown as "--" by the string getters, while an empty list
	 * counts as zero space.
	 */
	private List datastores = null;
	/**
	 * Per-VM size multiplied by the number of VMs the pool can still add, in
	 * getRemainingVmSpaceGB.
	 */
	private double minTemplateSizeInGB = 0;
	private List sessions = null;
	private String hostPath = "";
	private String sviAdminUser = "";
	private String sviDomain = "";

	private boolean entitled = false;
	private int entitlementCount = 0;

	private boolean needsDefaultImagePublished = false;
	private boolean needsImageRepositoryServer = false;
	private boolean needsTransferServer = false;

	/**
	 * Passed whole to Util.getPair by getCountersPair; it is stored and returned without copying.
	 */
	private Map counters = null;

	//SVI information
	private String sviMasterPath;
	private String sviSnapshotPath;
	private String sviDiskSize;
	private boolean sviSeparateDisk;
	private String sviDiskChoiceDisplay;
	private String sviRefreshDisplay;
	private String sviSelectedAdConfigEntry;
	private String postSyncScript;
	private String logoffScript;
	private String organizationalUnit;

	// Space reclaimer
	private double reclaimedSpaceGB = 0;
	private int numSpaceReclaimedVMs = 0;

	/**
	 * Shared by populateSviData's fault handlers and by the global Mirage lookup's error logging.
	 */
	private static Logger logger = Logger.getLogger(DesktopSummaryInfo.class);

	public Desktop getDesktop() {
		return desktop;
	}

	public void setDesktop(Desktop desktop) {
		this.desktop = desktop;
	}

	public boolean isEntitled() {
		return entitled;
	}

	public void setEntitled(boolean entitled) {
		this.entitled = entitled;
	}

	public int getEntitlementCount() {
		return entitlementCount;
	}

	public void setEntitlementCount(int entitlementCount) {
		this.entitlementCount = entitlementCount;
	}

	public boolean isNeedsDefaultImagePublished() {
		return needsDefaultImagePublished;
	}

	public void setNeedsDefaultImagePublished(boolean needsDefaultImagePublished) {
		this.needsDefaultImagePublished = needsDefaultImagePublished;
	}

	public boolean isNeedsImageRepositoryServer() {
		return needsImageRepositoryServer;
	}

	public void setNeedsImageRepositoryServer(boolean needsImageRepositoryServer) {
		this.needsImageRepositoryServer = needsImageRepositoryServer;
	}

	public boolean isNeedsTransferServer() {
		return needsTransferServer;
	}

	public void setNeedsTransferServer(boolean needsTransferServer) {
		this.needsTransferServer = needsTransferServer;
	}

	public DesktopPool getPool() {
		return pool;
	}

	public void setPool(DesktopPool pool) {
		this.pool = pool;
	}

	public VM getVm() {
		return vm;
	}

	public void setVm(VM vm) {
		this.vm = vm;
	}

	public PM getPm() {
		return pm;
	}

	public void setPm(PM pm) {
		this.pm = pm;
	}

	public VC getVc() {
		return vc;
	}

	public void setVc(VC vc) {
		this.vc = vc;
	}

	public List getDatastores() {
		return datastores;
	}

	public double getMinTemplateSizeInGB() {
		return minTemplateSizeInGB;
	}

	public void setMinTemplateSizeInGB(double minTemplateSizeInGB) {
		this.minTemplateSizeInGB = minTemplateSizeInGB;
	}
	
	public void setDatastores(List datastores) {
		this.datastores = datastores;
	}

	public List getSessions() {
		return sessions;
	}

	public void setSessions(List sessions) {
		this.sessions = sessions;
	}

	public String getHostPath() {
		return hostPath;
		
	}
	/**
	 * Returns hostPath passed through Utility.unescapeVCEntityName; the stored escaped path itself
	 * is not changed.
	 */
	public String getHostDisplayPath() {
		return Utility.unescapeVCEntityName(this.getHostPath());
	}
	
	/**
	 * Ignores its argument, because the display path is always derived from hostPath.
	 */
	public void setHostDisplayPath(String value) {
		
	}

	public void setHostPath(String hostPath) {
		this.hostPath = hostPath;
	}

	public String getSviAdminUser() {
		return sviAdminUser;
	}

	public void setSviAdminUser(String sviAdminUser) {
		this.sviAdminUser = sviAdminUser;
	}

	public String getSviDomain() {
		return sviDomain;
	}

	public void setSviDomain(String sviDomain) {
		this.sviDomain = sviDomain;
	}

	public String getSviDomainAndAdmin() {
		// Formats as domain followed by the user in parentheses, e.g. "corp (admin)"; with both
		// fields still at their empty defaults it yields " ()".
		return (sviDomain + " (" + sviAdminUser + ")");
	}
	
	public void setSviDomainAndAdmin(String value) {
		
	}
	
	/**
	 * True exactly when the pool reports a provision error; isWithError applies the same test.
	 */
	public boolean isProvisionFailed() {
		if (pool != null && pool.getProvisionError() != null)
			return true;
		
		return false;
	}
	
	public void setProvisionFailed(boolean value) {
		
	}
	
	public String getEnableAutomaticAssignmentString() {
		if (pool == null)
			return "";
		
		return Util.getLocalizedYesOrNo(pool.isAssignOnFirstLogon());
	}
	
	public void setEnableAutomaticAssignmentString(String value) {
		
	}

	
	/**
	 * Needs a non-null pool. SVI pools are flagged when free space is under 5% of total capacity,
	 * e.g. 4.5 GB free of 100 GB gives 0.045 and true. Other pools are flagged when the space the
	 * unbuilt VMs need exceeds free space, e.g. maximum 10, 6 existing and a 20 GB template need
	 * 80 GB, so 50 GB free returns true.
	 */
	public boolean isDatastoreNotEnough() {
		
		if(pool.isSviPool())
		{
			double freeSpace = getDatastoreFreeSpaceGB();
			double capacity = getDatastoreCapacityGB();
			// A zero capacity, from no datastores or under 0.01 GB after rounding, counts as a
			// shortage; dividing by it would give NaN or infinity, neither of which is below 0.05,
			// and the warning would be lost.
			if(capacity!=0 ) {
				double rate = freeSpace/capacity;
				if ( rate < 0.05 ) {
					return true;
				}else {
					return false;
				}
			}
			else {
				return true;
			}
		}
		else
		{
			double remainingSpace = getRemainingVmSpaceGB();
			double freeSpace = getDatastoreFreeSpaceGB();
			if ( remainingSpace > freeSpace ) {
				return true;
			}
		}
		return false;
	}
	
	public void setDatastoreNotEnough(boolean value) {
		
	}

	/**
	 * Builds the text whether or not isDatastoreNotEnough is true, so callers should check that
	 * flag first. For SVI pools the argument is the percentage in use, e.g. capacity 100 and free
	 * 4.5 give 95.5; a zero capacity selects a message with no arguments. Needs a non-null pool.
	 */
	public String getDatastoreSpaceWarning() {
		if(pool.isSviPool())
		{
			double freeSpace = getDatastoreFreeSpaceGB();
			double capacity = getDatastoreCapacityGB();
			if(capacity!=0 ) {
				String warning = Util.getString(
						"LowSviStorageWarning",
						Double.valueOf((capacity - freeSpace) / capacity * 100));					
				return warning;
			}
			else {
				/*
				 * There are no datastores used by the pool
				 */
				return Util.getString("LowSviStorageWarning2");
			}
		}
		else
		{
			// The non-SVI message gets free space first and needed space second, both in GB after
			// rounding down.
			double remainingSpace = getRemainingVmSpaceGB();
			double freeSpace = getDatastoreFreeSpaceGB();
			String warning = Util.getString(
					"NotEnoughDatastoreSpace",
					Double.valueOf(freeSpace),
					Double.valueOf(remainingSpace));				
			return warning;
		}
	}
	
	public void setDatastoreSpaceWarning(String value) {
		
	}
	
	/**
	 * Computes (maximum count minus current VM DN count) times the template size. If the pool
	 * already holds more VM DNs than its maximum, the count and the result are negative, which
	 * never exceeds free space in isDatastoreNotEnough.
	 */
	private double getRemainingVmSpaceGB() {
		double remaining = 0.0;
		if (pool != null) {
			int remainingCount = pool.getMaximumCount() - pool.getVmDNs().size();
			remaining = remainingCount * minTemplateSizeInGB;
		}
		remaining = roundDownToHundredths(remaining);
		return remaining;
	}
	
	/**
	 * Sums free bytes of all nodes in a long, then converts to GB, e.g. 5,368,709,120 bytes become
	 * 5.0; a null list gives 0.0.
	 */
	private double getDatastoreFreeSpaceGB(){
		double freeSize = 0.0;
		long freeSizeLong = 0;
		if (datastores != null) {
			for (Iterator it = datastores.iterator(); it.hasNext(); ) {
				InventoryDatastoreNode dsnode = (InventoryDatastoreNode)it.next();
				freeSizeLong += dsnode.getFreeSpace();				
			}
		}
		// The double cast makes the division floating point; plain long division would drop the
		// fractional GB before rounding.
		freeSize = freeSizeLong / ((double)1024 * 1024 * 1024);
		freeSize = roundDownToHundredths(freeSize);
		return freeSize;
	}
	
	/**
	 * Same summing and conversion as the free-space total, applied to each node's capacity.
	 */
	private double getDatastoreCapacityGB(){
		double capacity = 0.0;
		long capacityLong = 0;
		if (datastores != null) {
			for (Iterator it = datastores.iterator(); it.hasNext(); ) {
				InventoryDatastoreNode dsnode = (InventoryDatastoreNode)it.next();
				capacityLong += dsnode.getCapacity();				
			}
		}
		capacity = capacityLong / ((double)1024 * 1024 * 1024);
		capacity = roundDownToHundredths(capacity);
		return capacity;
	}
	
	/**
	 * Multiplies by 100, truncates through an int cast and divides back, e.g. 3.14159 gives 314
	 * and then 3.14. Truncation goes toward zero, so -1.239 becomes -1.23, and the int cast
	 * saturates, so inputs of 21,474,836.48 or more come back as 21474836.47.
	 */
	private static double roundDownToHundredths(double value) {
		value = (int)(value * 100) / 100.0d;
		return value;
	}	

	public String getDeliveryModelString() {
		if (pool == null)
			return "";
		return Util.getLocalizedDeliveryModel(pool.getDeliveryModel());
	}
	
	public void setDeliveryModelString(String value) {
		
	}
	
	/**
	 * Returns the raw enum constant name rather than localized text, for comparisons rather than
	 * display; a null delivery model would fail at name().
	 */
	public String getDeliveryModel() {
		if ( pool == null )
			return "";
		DesktopPool.DeliveryModel model = pool.getDeliveryModel();
		return model.name();
	}
	
	public void setDeliveryModel(String value) {
		
	}
	
	
	public String getPersistenceString() {
		if (pool == null)
			return "";
		return Util.getLocalizedPersistence(pool.getPersistence());
	}
	
	public void setPersistenceString(String value) {
		
	}
	
	/**
	 * Needs a non-null desktop. Joins tags with ", ", e.g. ["a", "b"] gives "a, b"; a null or
	 * empty tag list shows the localized "None".
	 */
	public String getTagDisplay() {
		List tags = desktop.getTags();
		if ( tags == null || tags.size() == 0 ) {
			return Util.getString("None");
		} else {
			String tag_display = "";

			for ( Iterator iterator = tags.iterator(); iterator.hasNext(); ) {
				String tag = (String)iterator.next();
				// The separator is added only before the second and later tags, so the result
				// never starts with a comma.
				if ( tag_display.length() > 0 ) {
					tag_display += ", ";
				}
				tag_display += tag;
			}
			return tag_display;
		}

	}	
	
	public void setTagDisplay(String value) {
		
	}
	
	public String getDesktopSourceString() {
		if (pool == null)
			return "";
		return Util.getLocalizedDesktopSource(pool.getDesktopSource());
	}
	
	public void setDesktopSourceString(String value) {
		
	}
	
	public String getUseSviString() {
		if (pool == null)
			return "";
		return Util.getLocalizedYesOrNo(pool.isSviPool());
	}
	
	public void setUseSviString(String value) {
		
	}
	
	public String getUseVsanString() {
		if (pool == null)
			return "";
		return Util.getLocalizedYesOrNo(pool.isUseVSAN());
	}
	
	public void setUseVsanString(String value) {
	}
	
	public String getUseVsphereModeString() {
		if (pool == null)
			return "";
		return Util.getLocalizedYesOrNo(pool.isVSphereMode());
	}
	
	public void setUseVsphereModeString(String value) {
	}

	public String getEnabledString() {
		if (desktop == null)
			return "";
		return Util.getLocalizedEnabledOrDisabled(!desktop.isDisabled());
	}

	public void setEnabledString(String value) {

	}

	public String getEnableProvisioningString() {
		if (pool == null)
			return "";
		return Util.getLocalizedEnabledOrDisabled(pool.isProvisionEnabled());
	}

	public void setEnableProvisioningString(String value) {

	}

	public String getSessionCountString() {
		if (sessions == null)
			return "";
		return String.valueOf(sessions.size());
	}

	public void setSessionCountString(String value) {

	}

	/**
	 * Counts the VM DNs recorded on the pool, the same count getRemainingVmSpaceGB subtracts from
	 * the maximum.
	 */
	public String getDesktopSourceCountString() {
		if (pool == null)
			return "";
		return String.valueOf(pool.getVmDNs().size());
	}

	public void setDesktopSourceCountString(String value) {

	}

	public String getMinVmCountString() {
		if (pool == null)
			return "";
		return String.valueOf(pool.getMinimumCount());
	}

	public void setMinVmCountString(String value) {

	}

	public String getMaxVmCountString() {
		if (pool == null)
			return "";
		return String.valueOf(pool.getMaximumCount());
	}

	public void setMaxVmCountString(String value) {

	}

	public String getVmHeadroomCountString() {
		if (pool == null)
			return "";
		return String.valueOf(pool.getHeadroomCount());
	}

	public void setVmHeadroomCountString(String value) {

	}

	public String getSuspendProvisionOnErrorString() {
		if (pool == null)
			return "";
		return Util.getLocalizedYesOrNo(pool.isProvisionSuspendOnError());
	}

	public void setSuspendProvisionOnErrorString(String value) {

	}

	public String getPowerPolicyString() {
		if (pool == null)
			return "";
		return Util.getLocalizedPowerPolicy(pool.getPowerPolicy(), pool
				.getType());
	}

	public void setPowerPolicyString(String value) {

	}
	
	/**
	 * Only DeleteOnUse counts as yes; RefreshOnUse and Default both report no.
	 */
	public String getDeleteAfterUseString() {
		boolean deleteAfterUse = false;
		if ( pool != null ) {
			DeletePolicy deletePolicy = pool.getDeletePolicy();
			deleteAfterUse = deletePolicy == DeletePolicy.DeleteOnUse;
		}
		if (pool == null)
			return "";
		return Util.getLocalizedYesOrNo(deleteAfterUse);	
	}
	
	public void setDeleteAfterUseString(String value) {

	}
	
	/**
	 * Maps the three known policies to their messages; a null pool or any other policy value gives
	 * an empty string.
	 */
	public String getDeleteOrRefreshAfterUseString() {
		if ( pool != null ) {
			DeletePolicy deletePolicy = pool.getDeletePolicy();
			if (deletePolicy == DeletePolicy.Default)
				return Util.getString("Never");
			else if (deletePolicy == DeletePolicy.DeleteOnUse)
				return Util.getString("DeleteImmediately");
			else if (deletePolicy == DeletePolicy.RefreshOnUse)
				return Util.getString("RefreshImmediately");
		}
		return "";	
	}
	
	public void setDeleteOrRefreshAfterUseString(String value) {

	}
	
	/**
	 * A null pool passes 0 for both arguments instead of returning an empty string like most
	 * getters here.
	 */
	public String getAutoLogoffString() {
		int autoLogOffTime = 0;
		if ( pool != null ) {
			autoLogOffTime = pool.getAutoLogOffTime();
		}
		return Util.getAutoLogoffDisplay(autoLogOffTime, autoLogOffTime);		
	}

	public void setAutoLogoffString(String value) {

	}

	public String getSviRefreshPolicyString() {
		if (pool == null)
			return "";
		return Util.getLocalizedSviRefreshPolicy(pool.getSviRefreshPolicy());
	}
	
	public void setSviRefreshPolicyString(String value) {
		
	}
	
	public String getAllowUserRestartString() {
		if (pool == null)
			return "";
		return Util.getLocalizedYesOrNo(pool.isUserResetAllowed());
	}
	
	public void setAllowUserRestartString(String value) {
		
	}
	
	public String getAllowMultiSessionString() {
		if (pool == null)
			return "";
		return Util.getLocalizedYesOrNo(pool.isMultiSessionAllowed());
	}

	public void setAllowMultiSessionString(String value) {
		
	}

	public String getAllowOverrideProtocolDisplay() {
		if (desktop == null)
			return "";
		return Util.getLocalizedYesOrNo(desktop.isAllowOverrideProtocol());
	}
	
	public void setAllowOverrideProtocolDisplay(String value) {
		
	}

	public String getDefaultProtocolDisplay() {
		if (desktop == null)
			return "";
		return Util.getLocalizedDesktopProtocol(desktop.getDefaultProtocol());
	}
	
	public void setDefaultProtocolDisplay(String value) {
		
	}

	public String getFlashQualityDisplay() {
		if (desktop == null)
			return "";
		return Util.getLocalizedDesktopFlashQuality(desktop.getFlashQualityLevel());
	}

	public void setFlashQualityDisplay(String value) {
		
	}

	public String getThrottlingDisplay() {
		if (desktop == null)
			return "";
		return Util.getLocalizedDesktopFlashThrottling(desktop.getFlashThrottlingLevel());
	}
	
	public void setThrottlingDisplay(String value) {
		
	}

	/**
	 * Shows the first spec whose usage is "UserProfile" as its mount point plus a colon, e.g. "D"
	 * becomes "D:". A pool with specs but none for the user profile, or with no specs, shows
	 * "SameDiskAsOS"; a null pool gives an empty string.
	 */
	public String getSviUserDiskDrive() {
		String retDiskUserDrive = "";
		if (pool != null) {
			List diskSpecs = pool.getPersistentDiskSpecs();	
            if (diskSpecs != null && diskSpecs.size() > 0) { //either user disk drive or disposable disk drive exists.
	    		for (Iterator it = diskSpecs.iterator(); it.hasNext(); ) {
	    			SVIPersistentDiskSpec diskSpec = (SVIPersistentDiskSpec)it.next();
	    			if (  diskSpec != null && diskSpec.getDiskUsage().equals("UserProfile") ) {
	    				retDiskUserDrive = diskSpec.getMountPoint() + ":";
	    				return retDiskUserDrive;
	    			}
	    		}
            }
            //No user disk specified, use same drive as OS
            retDiskUserDrive = Util.getString("SameDiskAsOS");
		}
		return retDiskUserDrive;
	}
	
	public void setSviUserDiskDrive(String value) {
		
	}
	
	
	/**
	 * Same search for a "SystemDisposable" spec, except that a mount point of "*" is shown as the
	 * localized "Auto" rather than "*:".
	 */
	public String getSviDisposableDiskDrive() {
		String retDiskDisposableDrive = "";
		if (pool != null) {
			List diskSpecs = pool.getPersistentDiskSpecs();	
            if (diskSpecs != null && diskSpecs.size() > 0) { //either user disk drive or disposable disk drive exists.
	    		for (Iterator it = diskSpecs.iterator(); it.hasNext(); ) {
	    			SVIPersistentDiskSpec diskSpec = (SVIPersistentDiskSpec)it.next();
	    			if (  diskSpec != null && diskSpec.getDiskUsage().equals("SystemDisposable") ) {
	    				if ("*".equals(diskSpec.getMountPoint())) {
	    					retDiskDisposableDrive = Util.getString("Auto");
	    				} else {
	    					retDiskDisposableDrive = diskSpec.getMountPoint() + ":";
	    				}
	    				return retDiskDisposableDrive;
	    			}
	    		}
            }
            //No disposable disk specified, use same drive as OS
            retDiskDisposableDrive = Util.getString("SameDiskAsOS");
            			
		}
		return retDiskDisposableDrive;
	}
	
	public void setSviDisposableDiskDrive(String value) {
		
	}
	

	
	/**
	 * True as soon as any spec has "UserProfile" usage; null specs are skipped and the
	 * constant-first equals tolerates a null usage.
	 */
	public boolean isSviSeperateUserDisk() {
		if (pool != null && pool.getPersistentDiskSpecs() != null) {
			List diskSpecs = pool.getPersistentDiskSpecs();
            // A missing disk spec list is treated as having no user disk.
            for (Iterator it = diskSpecs.iterator(); it.hasNext(); ) {
            	//if there is a user profile disk spec, isSviSeperateUserDisk is true
                SVIPersistentDiskSpec diskSpec = (SVIPersistentDiskSpec)it.next();
                if ( diskSpec != null && "UserProfile".equals(diskSpec.getDiskUsage()) ) {
                	return true;
                }
            }
		}
		return false;
	}
	
	public void setSviSeperateUserDisk(boolean value) {
		
	}
	
	
	/**
	 * True as soon as any spec has "SystemDisposable" usage; null specs and null usages are
	 * skipped as in the user-disk check.
	 */
	public boolean isSviSeperateDisposableDisk() {
		if (pool != null && pool.getPersistentDiskSpecs() != null) {
			List diskSpecs = pool.getPersistentDiskSpecs();
            for (Iterator it = diskSpecs.iterator(); it.hasNext(); ) {
            	//if there is a disposable disk spec, isSviSeperateDisposableDisk is true
                SVIPersistentDiskSpec diskSpec = (SVIPersistentDiskSpec)it.next();
                if ( diskSpec != null && "SystemDisposable".equals(diskSpec.getDiskUsage()) ) {
                	return true;
                }
            }
		}
		return false;
	}
	
	public void setSviSeperateDisposableDisk(boolean value) {
		
	}
	
	/**
	 * Formats the size of the first "UserProfile" spec through the "SizeInMB" message; with no
	 * such spec the result is empty rather than "SameDiskAsOS".
	 */
	public String getUserDiskSizeString() {
		String diskSize = "";
		if (pool != null) {
			List diskSpecs = pool.getPersistentDiskSpecs();
			if ( diskSpecs != null && diskSpecs.size() > 0) {
				for (Iterator it = diskSpecs.iterator(); it.hasNext(); ) {
					SVIPersistentDiskSpec diskSpec = (SVIPersistentDiskSpec)it.next();
					if ( diskSpec ==null ) continue;
					if ( "UserProfile".equals(diskSpec.getDiskUsage()) ) {
						diskSize = Util.getString("SizeInMB", Integer.valueOf(diskSpec.getDiskSize()));
						break;
					}
				}
			}
		}
		return diskSize;
	}
	
	public void setUserDiskSizeString(String value) {
		
	}
	
	/**
	 * Same as the user-disk size, matched on "SystemDisposable" usage.
	 */
	public String getDisposableDiskSizeString() {
		String diskSize = "";
		if (pool != null) {
			List diskSpecs = pool.getPersistentDiskSpecs();
			if ( diskSpecs != null && diskSpecs.size() > 0) {
				for (Iterator it = diskSpecs.iterator(); it.hasNext(); ) {
					SVIPersistentDiskSpec diskSpec = (SVIPersistentDiskSpec)it.next();
					if ( diskSpec ==null ) continue;
					if ( "SystemDisposable".equals(diskSpec.getDiskUsage()) ) {
						diskSize = Util.getString("SizeInMB", Integer.valueOf(diskSpec.getDiskSize()));
						break;
					}
				}
			}
		}
		return diskSize;
	}
	
	public void setDisposableDiskSizeString(String value) {
		
	}
	
	/**
	 * Any non-null spec name counts as in use; getCustomizationMethod uses the same test to choose
	 * Sysprep.
	 */
	public boolean isCustomizationSpecUsed() {
		if(pool!=null && pool.getCustomizationSpecName()!=null){
			return true;
		}
		return false;
	}
	public void setCustomizationSpecUsed(boolean value) {
		
	}
	
	
	
	/**
	 * Inverts isStartClone, so a pool that starts clones reports false here.
	 */
	public String getNoPowerOnVmString() {
		if (pool == null)
			return "";		
		return Util.localizeBoolean(!pool.isStartClone());
	}
	
	public void setNoPowerOnVmString(String value) {
		
	}
	

	/**
	 * Free space is computed even when datastores is null, but only a non-null list, including an
	 * empty one, is shown in GB.
	 */
	public String getDatastoreFreeSpaceString() {
		double freeSpace = getDatastoreFreeSpaceGB();
		if ( datastores == null ) {
			return "--";
		}else {
			return Util.getString("GB", Double.valueOf(freeSpace));
		}
		
	}
	
	public void setDatastoreFreeSpaceString(String value) {
		
	}
	
	
	public String getDatastoreCapacityString() {
		double capacity = getDatastoreCapacityGB();
		if ( datastores == null ) {
			return "--";
		}else {
			return Util.getString("GB", Double.valueOf(capacity));
		}
		
	}
	
	public void setDatastoreCapacityString(String value) {
		
	}
	
	
	/**
	 * Always returns a new non-null list. SVI pools produce one entry per datastore spec with its
	 * path, overcommit setting and use; other pools list inventory datastore paths only.
	 */
	public List getDatastoreList() {
		List dataStoreList = new ArrayList();
		if ( pool == null )
			return dataStoreList;
		// An SVI pool without specs returns the empty list and does not fall back to the inventory
		// datastores.
		if ( pool.isSviPool() && pool.getSviDataStoreSpecs() == null ) {
			return dataStoreList;
		}

		if ( pool.isSviPool() ) {
			List datastoreSpecs = pool.getSviDataStoreSpecs();
			for (Iterator it = datastoreSpecs.iterator(); it.hasNext(); ) {
				SVIDataStoreSpec spec = (SVIDataStoreSpec)it.next();
				List diskTypes = spec.getDiskTypes();
				String  useFor = "BOTH";
				// Only a single disk type narrows the use: "data" gives USER, "OS" gives OS and
				// "replica" gives MASTER. No type, several types or an unknown one leave BOTH,
				// e.g. ["data", "OS"] gives BOTH.
				if ( diskTypes != null && diskTypes.size() == 1 ) {
					String diskType = (String)diskTypes.get(0);
					if ( "data".equals(diskType) ) {
						useFor = "USER";
					}else if ( "OS".equals(diskType) ) {
						useFor = "OS";				
					}else if ( "replica".equals(diskType)) {
						useFor = "MASTER";	
					}
				}
				String realPath = spec.getPath();
				
				DataStore dataStore = new DataStore();
				dataStore.setRealPath(realPath);
				dataStore.setUseFor(useFor);
				dataStore.setOverCommit(spec.getOverCommit());
				dataStoreList.add(dataStore);
			}
		}else if (datastores != null) {
			for (Iterator it = datastores.iterator(); it.hasNext(); ) {
				InventoryDatastoreNode dsnode = (InventoryDatastoreNode)it.next();
				DataStore dataStore = new DataStore();
				dataStore.setRealPath(dsnode.getPath());
				dataStoreList.add(dataStore);			
			}
		}
		
		return dataStoreList;
	}

	public void setDatastoreList(List value) {
		
	}
	
	/**
	 * Returns null when there is no description. Text with three or more line breaks keeps the
	 * first three lines plus "...", e.g. "a\nb\nc\nd" becomes "a\nb\nc..."; otherwise text longer
	 * than descriptionMaxLength is cut to that length plus "...".
	 */
	public String getShortDescription() {
		if (desktop == null || desktop.getDescription() == null) {
			return null;
		} else {
			String desc = desktop.getDescription();
			int carriageCount = 0;
			int end = 0;
			// cut after the third line break, if any
			while ( carriageCount < 3 && end >= 0 ) {
				// The first search starts at 0 and later ones start one past the previous break; a
				// miss sets end to -1 and stops the loop with fewer than three breaks found.
				end = desc.indexOf('\n', carriageCount == 0 ? 0 : end+1 );
				carriageCount++;
			}
			// A non-negative end means a third break was found; this branch applies no length cap,
			// so long first lines are kept whole, and a trailing third break still adds "...".
			if ( end >= 0 ) {
				desc = desc.substring(0, end) + "...";
			}else {
				if ( desc.length() > descriptionMaxLength ) {
					desc = desc.substring(0, descriptionMaxLength) + "...";
				}
			}
			return desc;
		}
	}
	
	public void setShortDescription(String value) {
		
	}
	
	/**
	 * True whenever getShortDescription changed the text, which always happens by appending "...";
	 * a null desktop or description gives false.
	 */
	public boolean isDescriptionTruncated() {
		String fullDesc = desktop==null ? null : desktop.getDescription();
		String shortDesc = getShortDescription();
		if ( fullDesc == null || fullDesc.compareTo(shortDesc) == 0 ) {
			return false;
		}else {
			return true;
		}
	}
	
	public void setDescriptionTruncated(boolean value) {
		
	}

	public Map getCounters() {
		return counters;
	}

	public void setCounters(Map counters) {
		this.counters = counters;
	}
	
	public boolean isWithError() {
		if (pool != null && pool.getProvisionError() != null)
			return true;
		
		return false;	
	}
	
	public void setWithError(boolean value) {
		
	}
	
	/**
	 * Either of the two individual pool kinds counts.
	 */
	public boolean isIndividualType() {
		if (pool != null && (pool.isIndividualPmPool() || pool.isIndividualVcPool()))
			return true;
		
		return false;
	}
	
	public void setIndividualType(boolean value) {
		
	}

	public boolean isProvisionedType() {
		if (pool == null)
			return false;
		return DeliveryModel.Provisioned.equals(pool.getDeliveryModel());
	}
	
	public void setProvisionedType(boolean value) {
		
	}
	
	/**
	 * True when the minimum and maximum VM counts are equal, e.g. both 5.
	 */
	public boolean isProvUpFront() {
		if (pool != null && pool.getMaximumCount() == pool.getMinimumCount())
			return true;
		
		return false;
	}
	
	public void setProvUpFront(boolean value) {
		
	}		
	
	/**
	 * Unlike the neighbouring type checks, this one has no null guard and needs a non-null pool.
	 */
	public boolean isListType() {
		return DeliveryModel.OnRequest.equals(pool.getDeliveryModel());
	}
	
	public void setListType(boolean value) {
		
	}
	
	public boolean isPersistentType() {
		if (pool == null)
			return false;
		return Persistence.Persistent.equals(pool.getPersistence());
	}
	
	public void setPersistentType(boolean value) {
		
	}

	/**
	 * Also true when pool is null, because isPersistentType returns false then.
	 */
	public boolean isNonPersistentType() {
		if (!isPersistentType())
			return true;
		return false;
	}
	
	public void setNonPersistentType(boolean value) {
		
	}

	public boolean isManualType() {
		if (pool == null)
			return false;
		return DeliveryModel.Manual.equals(pool.getDeliveryModel());
	}
	
	public void setManualType(boolean value) {
		
	}
	
	public boolean isTerminalServicesType() {
		if (pool == null)
			return false;
		return DesktopPool.Type.TerminalService.equals(pool.getType());
	}
	
	public void setTerminalServicesType(boolean value) {
		
	}
	
	/**
	 * Needs a non-null pool; true for terminal service, PM, or VC or SVI pools and false for any
	 * other kind.
	 */
	public boolean getRenderInventory() {
		if ( !pool.isTsPool() &&
				!pool.isPmPool() &&
				!pool.isVcOrSviPool() ) {
			return false;
		}
		return true;
	}
	
	public void setRenderInventory(boolean value) {
		
	}

	public boolean isVcOrSviPool() {
		if ( pool == null ) {
			return false;
		}
		return pool.isVcOrSviPool();
	}
		
	public void setVcOrSviPool(boolean value) {
		
	}
	
	/**
	 * VC and SVI sources both count as managed; this assumes the pool's desktop source is
	 * non-null.
	 */
	public boolean isVcManaged() {
		if  (pool != null && (
				pool.getDesktopSource().equals(DesktopSource.VC) ||
				pool.getDesktopSource().equals(DesktopSource.SVI)))
			return true;
		else
			return false;
	}
	
	public void setVcManaged(boolean value) {
		
	}
	
	/**
	 * Unmanaged and terminal service sources both count; any other source, or a null pool, gives
	 * false.
	 */
	public boolean isUnmanaged() {
		if (pool != null && (pool.getDesktopSource().equals(DesktopSource.Unmanaged) || 
				pool.getDesktopSource().equals(DesktopSource.TerminalService)))
			return true;
		else 
			return false;
	}
	
	public void setUnmanaged(boolean value) {
		
	}
	
	/**
	 * Asks the AdminInventoryManager singleton for the folder holding this pool's id; a null pool
	 * or no folder gives an empty id.
	 */
	public String getFolderId() {
		AdminFolder af;
		String folderId = "";
		try {
			if ( pool != null ) {
				af = AdminInventoryManager.getInstance().getFolderForPool(Util.getVDIContext(), pool.getId());
				if ( af != null ) {
					folderId = af.getId();
				}
			}
		}catch ( ADAMServerException e ) {
			// getFolderForPool is the call that throws, so folderId has not been set; if the
			// handler returns, an empty id is returned.
			FlexFaultHandler.handleADAMException(e);
		}
		return folderId;		
	}
	
	public void setFolderId(String value) {
		
	}

	///////////////SVI related///////////////////
	public void populateSviData(){
		// Needs a non-null pool. Non-SVI pools are skipped, so the SVI fields keep their earlier
		// values, which are null unless set through their setters.
		if(pool.isSviPool()){
			VDIContext vdic = Util.getVDIContext();
			sviMasterPath = pool.getParentVM();
			sviSnapshotPath = pool.getParentVMSnapshot();
			SVIRefreshPolicy policy = pool.getSviRefreshPolicy();
			List diskSpecs = pool.getPersistentDiskSpecs();
			// Only the first disk spec is read, whatever its usage; its raw mount point becomes
			// the disk choice without the colon that getSviUserDiskDrive adds.
			if(diskSpecs!=null && diskSpecs.size() > 0){				
				SVIPersistentDiskSpec spec = (SVIPersistentDiskSpec)(diskSpecs.get(0));
				sviDiskSize = Util.getString("SizeInMB", Integer.valueOf(spec.getDiskSize()));
				sviSeparateDisk = true;
				sviDiskChoiceDisplay = spec.getMountPoint();
			}
			else{
				sviSeparateDisk = false;
				sviDiskChoiceDisplay = Util.getString("SameDiskAsOS");
			}
			// Always and Never map directly. Conditional with days uses "EveryDays" above 1 and
			// "EveryDay" otherwise; days win over usage, and usage alone gives "AtPercent", e.g.
			// days null and usage 50. Any other combination clears the text, and a null policy
			// leaves it unchanged.
			if(policy!=null){
				String type = policy.getType();
				Integer sviDays = policy.getDays();
				Integer sviUsage = policy.getUsage();
				if("Always".equals(type)){
					sviRefreshDisplay = Util.getString("Always");
				}else if("Never".equals(type)){
					sviRefreshDisplay = Util.getString("Never");				
				}else if("Conditional".equals(type) && sviDays!=null){
					if(sviDays.intValue() > 1) {
						sviRefreshDisplay = Util.getString("EveryDays", sviDays);
					} else {
						sviRefreshDisplay = Util.getString("EveryDay", sviDays);				
					}
				} else if("Conditional".equals(type) && sviUsage!=null) {
					sviRefreshDisplay = Util.getString("AtPercent", sviUsage);
				}
				else {
					//unexpected value
					sviRefreshDisplay = "";
				}
			}
			// Both lookups share one try block, so a fault in the AD entry lookup skips the
			// deployment group and leaves the script and OU fields unchanged; each exception type
			// goes to its matching Util handler with this class's logger.
			try{
				AdConfigEntry adConfigEntry = DesktopManager.getInstance().getCurrentADConfigEntry(vdic, pool);
				// Keeps only the entry's logon user, or null when there is no current entry.
				sviSelectedAdConfigEntry = adConfigEntry == null ? null : adConfigEntry.getLogonUser();
	            DeploymentGroup dg = DesktopManager.getInstance().getCurrentDeploymentGroup(vdic, pool);
                postSyncScript = dg.getGuestPolicy().getPostSyncScriptPath();	        
	            // logoffScript is filled from the guest policy's pre-sync script path.
	            logoffScript = dg.getGuestPolicy().getPreSyncScriptPath();
                organizationalUnit = dg.getGuestPolicy().getContainerPath();
			}catch(SviFault e){
				Util.handleSVIFault(e, logger);
			}catch(RemoteException e){
				Util.handleSVIRemoteException(e, logger);
			}catch(ADAMServerException e){
				Util.handleADAMServerException(e, logger);
			}catch(ServiceException e){
				Util.handleSVIServiceException(e, logger);
			}catch(MalformedURLException e){
				Util.handleSVIBadURLException(e, logger);
			}
		}
	}

	public String getSviMasterPath() { return sviMasterPath; }
	public void setSviMasterPath(String sviMasterPath) {this.sviMasterPath = sviMasterPath; }

	public String getSviSnapshotPath() {return sviSnapshotPath; }
	public void setSviSnapshotPath(String sviSnapshotPath) {this.sviSnapshotPath = sviSnapshotPath; }
	
	public String getSviDiskSize() {return sviDiskSize; }
	public void setSviDiskSize(String sviDiskSize) {this.sviDiskSize = sviDiskSize; }
	
	public boolean isSviSeparateDisk() {return sviSeparateDisk; }
	public void setSviSeparateDisk(boolean sviSeparateDisk) {this.sviSeparateDisk = sviSeparateDisk; }

	public String getSviDiskChoiceDisplay() { return sviDiskChoiceDisplay; }
	public void setSviDiskChoiceDisplay(String sviDiskChoiceDisplay) { this.sviDiskChoiceDisplay = sviDiskChoiceDisplay; }

	public String getSviRefreshDisplay() {return sviRefreshDisplay; }
    public void setSviRefreshDisplay(String sviRefreshDisplay) {this.sviRefreshDisplay = sviRefreshDisplay; }

    public String getSviSelectedAdConfigEntry() {return sviSelectedAdConfigEntry; }
	public void setSviSelectedAdConfigEntry(String sviSelectedAdConfigEntry) {this.sviSelectedAdConfigEntry = sviSelectedAdConfigEntry;}

		public String getPostSyncScript() { return postSyncScript; }
		public void setPostSyncScript(String postSyncScript) { this.postSyncScript = postSyncScript; }

		public String getLogoffScript() { return logoffScript; }
		public void setLogoffScript(String logoffScript) { this.logoffScript = logoffScript; }

		public String getOrganizationalUnit() { return organizationalUnit; }
		public void setOrganizationalUnit(String oU) { this.organizationalUnit = oU; }
	///////////////////////////////////////////////////

	public String getCustomizationMethod() {
		// Preparation method for SVI - QuickPrep, Sysprep.
		// Preparation method - Noprep, Sysprep.
		if(pool.isSviPool()){
			// Needs a non-null pool. A customization spec name means Sysprep for every pool;
			// without one, SVI pools report QuickPrep and other pools Noprep.
			if(pool.getCustomizationSpecName() == null){
				return Util.getString("QuickPrep");		
			}else{
				return Util.getString("Sysprep");		
			}
		}
		else {
			if (pool.getCustomizationSpecName() == null) {
				return Util.getString("Noprep");
			} else {
				return Util.getString("Sysprep");
			}
		}
	}
	
	public void setCustomizationMethod(String value) {
		
	}
	
	public String getMonitorNum() {
		if(pool != null){
			return Util.getMaxMonitorNum(pool);
		}
		return "";
	}
	
	public void setMonitorNum(String value) {
		
	}
	
	public String getResolution() {
		if(pool != null){
			return Util.getMaxResolution(pool);
		}
		return "";
	}
	
	public void setResolution(String value) {
		
	}
	
	/**
	 * Reads the "mks.enable3d" string from the multi-monitor settings; Boolean.valueOf accepts
	 * only "true" in any case, so a value such as "yes" counts as false, and a missing or empty
	 * value gives false.
	 */
	public boolean isThreeDEnabled() {
		
		if (pool != null) {
			Map multiMonSettings = pool.getMultiMonSetting();
			if (multiMonSettings != null && !Util.isEmpty((String)multiMonSettings.get("mks.enable3d"))) {
				return Boolean.valueOf((String)multiMonSettings.get("mks.enable3d"));
			}
		}
		
		return false;
	}
	
	public void setThreeDEnabled(boolean value) {
		
	}
	
	/**
	 * Only shown when 3D is enabled. The KB value is divided by 1024 with integer division, e.g.
	 * "131072" gives 128 and "1500" gives 1; a value that is not an integer makes Integer.parseInt
	 * throw NumberFormatException to the caller.
	 */
	public String getVramSize() {
		String ret = "";
		
		if (isThreeDEnabled()) {
			Map multiMonSettings = pool.getMultiMonSetting();
			if (multiMonSettings != null && !Util.isEmpty((String) multiMonSettings.get("svga.vramSize"))) {
				
				// VRAM size is stored in KB, but UI requires it to be shown in MB
				int v = Integer.parseInt((String)multiMonSettings.get("svga.vramSize")) / 1024;
				ret = Util.getString("SizeInMB", Integer.valueOf(v));
			}
		}
		
		return ret;
	}
	
	/**
	 * With vCenterMn set, reports Enabled only if 3D is enabled. With only vCenterMnOrLater set,
	 * an empty config on a PCOIP-only desktop reports GRID or VC-managed rendering, and a
	 * non-empty config reports its renderer. Every other path, including neither flag set or a
	 * null pool, ends as Disabled.
	 */
	public String getThreeDRendering() {
		if (pool != null) {
			Map config = pool.getMultiMonSetting();
			
			if (vCenterMn) {
				if (isThreeDEnabled()) {		
					return Util.getString("Enabled");
				}
			} else if (vCenterMnOrLater) {
				if (config == null || config.isEmpty()) {
					// Needs a non-null default protocol; a desktop that allows protocol override
					// falls through to Disabled.
					if (desktop != null && desktop.getDefaultProtocol().equals(Desktop.Protocols.PCOIP) 
							&& !desktop.isAllowOverrideProtocol() ) {
						if (pool.isGRIDEnabled()) {
							return Util.getString("GridRendering");
						} else {
							return Util.getString("ManageUsingVc");
						}
					}
				} else {
					
					// The renderer key takes precedence over enable3d; a name that matches no
					// Renderer3dType constant makes valueOf throw IllegalArgumentException.
					if (!Util.isEmpty((String)config.get("mks.use3dRenderer"))) {
						MultiMonSetting.Renderer3dType rendType = MultiMonSetting.Renderer3dType.valueOf(
								(String)config.get("mks.use3dRenderer"));
						
						return Util.getThreeDRendererDisplayVal(rendType);
					}
					
					if (!Util.isEmpty((String)config.get("mks.enable3d"))) {
						if (!Boolean.valueOf((String)config.get("mks.enable3d"))) {
							return Util.getString("Disabled");
						}
					}
				}
			}
		}
		
		return Util.getString("Disabled");
	}
	
	public void setThreeDRendering(String value) {
		
	}
	
	public void setVramSize(String value) {
		
	}

	/**
	 * A null pool gives null rather than an empty list.
	 */
	public List getCbrcBlackoutInfo() {
		List result = null;
		if (pool !=null ) {
			result = CBRCBlackouts.fromStringList(pool.getCBRCCacheRefreshBlackout());
		}
		return result;
	}
	
	public void setCbrcBlackoutInfo(List value) {
		
	}

	/**
	 * Maps the four known scopes to localized names; a null pool or any other scope gives an empty
	 * string.
	 */
	public String getTransparentPageSharingScope() {
		if ( pool != null ) {
			TransparentPageSharingScope tpScope = pool.getTransparentPageSharingScope();
			if ( TransparentPageSharingScope.VM == tpScope ) {
				return Util.getString("VirtualMachine");
			}else if ( TransparentPageSharingScope.POOL == tpScope ) {
				return Util.getString("Pool");
			}else if ( TransparentPageSharingScope.POD == tpScope ) {
				return Util.getString("Pod");
			}else if ( TransparentPageSharingScope.GLOBAL == tpScope ) {
				return Util.getString("Global");
			}
		}
		return "";
	}
	
	public void setTransparentPageSharingScope(String value) {
		
	}
	
	public boolean isvCenterMnOrLater() {
		return vCenterMnOrLater;
	}

	public void setvCenterMnOrLater(boolean vCenterMnOrLater) {
		this.vCenterMnOrLater = vCenterMnOrLater;
	}
	
	public String getReuseComputerAccount() {
		if (pool == null) {
			return "";
		}
		
		return Util.getLocalizedYesOrNo(pool.isReuseComputerAccount());
	}

	public void setReuseComputerAccount(String value) {
		
	}
	
	/**
	 * Needs a non-null desktop; the constant-first equals tolerates a null protocol.
	 */
	public boolean isProtocolPcoip() {
		return Desktop.Protocols.PCOIP.equals(desktop.getDefaultProtocol());
	}
	
	public void setProtocolPcoip(boolean value) {
		
	}

	public boolean isvCenterMn() {
		return vCenterMn;
	}

	public void setvCenterMn(boolean vCenterMn) {
		this.vCenterMn = vCenterMn;
	}	
	
	// Space reclaimer
	public void setReclaimedSpaceGB(double value) {
		this.reclaimedSpaceGB = value;
	}

	public double getReclaimedSpaceGB() { 
		return this.reclaimedSpaceGB; 
	}

	public void setNumSpaceReclaimedVMs(int value) {
		this.numSpaceReclaimedVMs = value;
	}

	public int getNumSpaceReclaimedVMs() { 
		return this.numSpaceReclaimedVMs; 
	}

	public List getCountersPair() {
		return Util.getPair(counters);
	}
	
	public void setCountersPair(List value) {	
	}
	
	public boolean isOverrideGlobalMirageSettings() {
		if (pool != null) {
			return pool.isMirageOverrideServerURL();
		}
			
		return false;
	}

	public void setOverrideGlobalMirageSettings(boolean value) {
		
	}
	
	/**
	 * Needs a non-null pool. A pool that overrides the server URL returns its own URL; otherwise
	 * the global settings service is queried on every call, and a missing Mirage configuration
	 * gives an empty string.
	 */
	public String getPoolMirageServerConfig() {
		
		if (pool.isMirageOverrideServerURL()) {
			if (pool != null) {
				return this.pool.getMirageServerURL();
			}

			return "";
		}
		
		try {
				
			GlobalSettings gs = ConnectionUtil.getService(GlobalSettings.class);
				
			GlobalSettings.GlobalSettingsInfo settingsValue = gs.get();
			if (settingsValue.getMirageConfiguration() == null) {
				return "";
			}
				
			return settingsValue.getMirageConfiguration().getUrl();
				
		} catch (Exception ex) {
				
			// Any failure in the global lookup is logged here and the method returns an empty
			// string instead of throwing.
			logger.error(Util.getNonLocalizedString("GetGlobalMirageConfigFailed"), ex);
		}
		
		return "";
	}

	public void setPoolMirageServerConfig(String value) {
		
	}


}
