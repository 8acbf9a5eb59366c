/*
 * Backs a desktop detail page. A caller first sets a desktop id, and optionally comma-separated VM
 * and user ids and some option flags. loadDesktop then fetches the desktop and its pool once, plus
 * the VC for VC or SVI sourced pools. Most getters format that cached state for display, while the
 * SVI getters and the datastore getters keep their own caches. The action methods (deleteVm,
 * resetVm, removeEntitlements, disconnectAndRemoveUnentitledUsers, addVmSource,
 * changeVmDesktopsource) pass the current selection to the manager singletons and report failures
 * through the fault handler or by throwing FlexRemoteException. Once loadDesktop has stored a
 * desktop it returns at once on every later call, so one instance serves one desktop.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.SviService.Admin.AdConfigEntry;
import com.vmware.SviService.DeploymentGroup;
import com.vmware.SviService.SviFault;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.SessionReportingException;
import com.vmware.vdi.adamwrapper.exceptions.VCServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.DeletePolicy;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.DeliveryModel;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.DesktopSource;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.Persistence;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.Type;
import com.vmware.vdi.adamwrapper.objects.PM;
import com.vmware.vdi.adamwrapper.objects.SVIDataStoreSpec;
import com.vmware.vdi.adamwrapper.objects.SVIPersistentDiskSpec;
import com.vmware.vdi.adamwrapper.objects.SVIRefreshPolicy;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.adamwrapper.objects.Session;
import com.vmware.vdi.adamwrapper.objects.UserSessionWrapper;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.adamwrapper.objects.VMwithSessionInfo;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.SVIManager;
import com.vmware.vdi.admin.be.SessionManager;
import com.vmware.vdi.admin.be.VCManager;
import com.vmware.vdi.admin.be.common.DesktopTypeBean;
import com.vmware.vdi.admin.be.common.IDesktopTypeBean;
import com.vmware.vdi.admin.be.common.VirtualCenterVmInfo;
import com.vmware.vdi.admin.be.inventory.AdminFolder;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager;
import com.vmware.vdi.admin.be.vcwrapper.InventoryNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryVMNode;
import com.vmware.vdi.admin.ui.common.DataStore;
import com.vmware.vdi.admin.ui.common.DesktopSummaryInfo;
import com.vmware.vdi.admin.ui.common.FaultHandler;
import com.vmware.vdi.admin.ui.common.FlexFaultHandler;
import com.vmware.vdi.admin.ui.common.FlexRemoteException;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.admin.ui.common.VMWithSessionInfoWrapper;
import com.vmware.vdi.admin.ui.common.VMWithSessionInfoWrapperVO;
import com.vmware.vdi.admin.ui.common.VMWrapper;
import com.vmware.vdi.admin.ui.common.VirtualCenterVmInfoWrapper;
import com.vmware.vdi.svisupport.SVIException;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

/**
 * Desktop details bean and utility methods.
 */
public class DesktopDetailBean extends JSPBean implements IDesktopDetailBean {
    
    /**
     * Limit used by getDescription when the text has fewer than three line breaks. For example, a
     * 250-character single-line description becomes its first 200 characters followed by "...".
     */
    private static int maxDescriptionLength = 200;
    /**
     * Tri-state flag. Null means getDescription has not run yet, so isDescTruncated computes it on
     * demand. Otherwise it records whether the last getDescription call shortened the text.
     */
    private Boolean descTruncated = null;
    /**
     * Key for every lookup in loadDesktop. The setter turns blank input into null, so code here
     * only needs null checks, but loadDesktop still checks for blanks as well.
     */
    private String selectedDesktopId;
    /**
     * Comma-separated VM ids. getSelectedVMIds splits them for delete, reset, session and
     * assignment checks. addVmSource instead passes them through Util.parseDecodeIds and compares
     * them with VMWrapper real paths.
     */
    private String selectedVMId;
    /**
     * Id list for changeVmSource. It is decoded by Util.parseDecodeIds and matched against
     * VMWrapper real paths, then cleared after a successful change.
     */
    private String vmIdToAddRemove;
    /**
     * Comma-separated user ids, split without trimming by getSelectedUserIds. removeEntitlements
     * resets it to an empty string after a successful removal, so the same ids are not removed
     * twice.
     */
    private String selectedUserId;
    /**
     * Comma-separated Base64 strings. disconnectAndRemoveUnentitledUsers decodes each one and
     * passes it to SessionManager.killSession.
     */
    private String disconnectUserIds;

    /**
     * Set by loadDesktop. Being non-null is what makes loadDesktop skip every later fetch.
     */
    private Desktop desktop;
    /**
     * Filled by loadDesktop. getVcId also overwrites it whenever it runs, for example from
     * loadVmsForAdd.
     */
    private DesktopPool desktopPool;
    /**
     * Only filled when the pool source is VC or SVI; it stays null for unmanaged and terminal
     * service pools. getVcId may also set it.
     */
    private VC virtualCenter;
    /**
     * Copy of desktopPool.getType() taken in loadDesktop. Many getters return null for Type.Manual
     * before they touch the pool.
     */
    private DesktopPool.Type poolType;
    /**
     * Cache filled on first use by loadDesktop's sibling loadDatastoreNodes. It is shared by the
     * capacity, free-space and space-warning getters, so VC is queried only once per instance.
     */
    private List datastoreNodes;
    /**
     * One-shot flag read by checkSviFirstLoad. The first SVI getter on an SVI pool sets it, so
     * later SVI getters skip loadSviDetails.
     */
    private boolean sviCheckDone = false;
    /**
     * Logon user of the pool's current AD config entry, or null when there is none. Filled by
     * loadSviDetails.
     */
    private String sviAdConfigEntry;
    private String parentVmPath;
    private String snapshotPath;
    /**
     * Localized disk size of the first persistent disk spec. It stays null when the pool has no
     * such spec.
     */
    private String diskSizeDisplay;
    private Boolean separateDiskEnabled;
    /**
     * Mount point of the first persistent disk spec, or the localized "same disk as OS" text when
     * the pool has no persistent disk spec.
     */
    private String diskChoice;
    /**
     * Localized refresh policy text built by loadSviDetails. It stays null when the pool has no
     * refresh policy.
     */
    private String refreshDisplay;
    private String postSyncScriptPath;
    private String logoffScriptPath;
    private String organizationalUnitPath;
    /**
     * Target folder for archived data disks. deleteSingleVm ignores it when archiveInPlace is set.
     */
    private String dataDiskDatastorePath;
    private boolean archiveDataDisks;
    private boolean archiveInPlace;
    /**
     * Only takes effect when archiveDataDisks is also true; deleteSingleVm masks it otherwise.
     */
    private boolean archiveOSDisk;

    /**
     * Cache of VC inventory VMs wrapped for the add-VM list. loadVmsForAdd rebuilds it when it is
     * null or empty. addVmSource and changeVmSource set it to null after a change so that the next
     * read refetches it.
     */
    private ArrayList vmWrappers = null;
    /**
     * Result of the most recent filtered search, produced by loadVmsForAdd when a search was
     * requested.
     */
    private ArrayList filteredVmWrappers = null;
    /**
     * These three enums are copied from the pool by loadDesktop. The isXxx predicates compare
     * against them and do not re-read the pool.
     */
    private DeliveryModel deliveryModel;
    private DesktopSource desktopSource;
    private Persistence persistence;

    /**
     * Cached entitled users as VCUser objects. Null means not loaded yet, or that the last load
     * failed.
     */
    private List desktopUserList;
    /**
     * deleteVm forces this to true whenever an SVI VM or SVI desktop is involved, whatever the
     * caller set.
     */
    private boolean deleteFromDisk = false;
    private boolean killSession = false;
    /**
     * checkVmSession only ever sets this to true, so a true value from an earlier call stays until
     * the setter changes it.
     */
    private boolean vmHasSession = false;
    private boolean vmAssigned = false;
    private boolean sviVmSelected = false;
    private boolean sviPoolPersistent = false;
    private boolean sviUnarchivableUdd = false;
    /**
     * Only the exact value "Kill" makes changeVmSource end active sessions. Any other value,
     * including the default, leaves them open.
     */
    private String sessionChoice = "LeaveOpen";
    /**
     * Result of the last checkUserSession or checkUnentitleWithSession call: true when at least
     * one selected user has an active session on this desktop.
     */
    private boolean unentitleWithSession = false;

    // for add a vm to a onrequest pool
    private boolean showAvailableVms = false;
    /**
     * Substring matched case-insensitively by getVmsAfterFilter. Of the filter flags below, only
     * filterVMName, filterVMType and filterVMPath are read by that method.
     */
    private String searchString;
    private boolean filterVMName;
    private boolean filterVMUserName;
    private boolean filterVMIpAddress;
    private boolean filterPoolId;
    private boolean filterVMSessionStatus;
    private boolean filterVMType;
    private boolean filterVMPath;
    /**
     * Set by search and consumed once by loadVmsForAdd, which then returns the filtered list and
     * clears the flag.
     */
    private boolean searchRequested = false;
    
    //SVI Filters
    private boolean filterSviBaseImage = false;
    private boolean filterSviPendingImage = false;
    private boolean filterSviOperation = false;
    private boolean filterVMStatus = false;
    
    /**
     * Created in both constructors with a reference back to this bean. It serves the PM count and
     * PM session checks for unmanaged pools.
     */
    private NonVCHelper nonVcHelper = null;
    /**
     * Taken at construction. Several methods refill it when it is null: getContext and
     * checkVmSession use Util.getVDIContext, while the VM listing methods use
     * VDIContext.getDefaultContext.
     */
    private VDIContext vdiContext = Util.getVDIContext();
    private static Logger log = Logger.getLogger(DesktopDetailBean.class);
    /**
     * Sort state kept only for the view. No method here sorts with it.
     */
    private String sortColumn = "name";
    private int sortDirection = 1;

    /**
     * Cached by getSummary after the first non-null desktop id.
     */
    private DesktopSummaryInfo desktopSummary = null;
    /**
     * Both constructors point faultHandler and flexFaultHandler at the same object.
     * setFaultHandler replaces only faultHandler, so the VC and SVI error paths in
     * getVmsByPoolViewComposer keep using the original handler.
     */
    private FaultHandler faultHandler = null;
    private FlexFaultHandler flexFaultHandler = null;

    public DesktopDetailBean(FlexFaultHandler faultHandler) {
        // The argument is stored in both fields, so user errors and VC or SVI errors reach the
        // same handler.
        this.faultHandler = faultHandler;
        this.flexFaultHandler=faultHandler;
        nonVcHelper = new NonVCHelper(this);
    }


    /**
     * Without an injected handler, a fresh FlexFaultHandler serves both handler fields.
     */
    public DesktopDetailBean() {
        this.flexFaultHandler = new  FlexFaultHandler();
        nonVcHelper = new NonVCHelper(this);
        this.faultHandler = this.flexFaultHandler;
    }

    /**
     * {@inheritDoc}
     */
    public NonVCHelper getNonVcHelper() {
        return nonVcHelper;
    }

    /**
     * Accepts the value without storing it, so getNonVcHelper keeps returning the helper built in
     * the constructor.
     */
    public void setNonVcHelper(NonVCHelper nonVcHelper) {
    }

    public VDIContext getContext() {
        // Lazily restores the context if it was cleared. Other methods read the field directly and
        // may see null.
        if (vdiContext == null) {
            vdiContext = Util.getVDIContext();
        }
    
        return vdiContext;
    }
    
    public String getSelectedDesktopId() {
        return selectedDesktopId;
    }

    public void setSelectedDesktopId(String desktopId) {
        this.selectedDesktopId = desktopId;
        // Whitespace-only ids are treated as no selection. For example, "  " becomes null, while "
        // d1 " is kept untrimmed.
        if (this.selectedDesktopId != null && this.selectedDesktopId.trim().length() == 0) {
            this.selectedDesktopId = null;
        }
    }
    
    /**
     * Get url encoded folder id.
     * 
     * @return the url encoded folder id
     */
    public String getEncodedFolderIdForSelectedDesktop() {
    	
    	try {
    		// Delegates the lookup to getFolderIdForSelectedDesktop. A null id is returned as null
    		// instead of being encoded, and an encoding failure becomes a FlexRemoteException with
    		// a localized message.
    		String folderId = getFolderIdForSelectedDesktop();
    		if (folderId == null) {
    		    return null;
    		}
    		return URLEncoder.encode(folderId, "UTF-8");
    	} catch (UnsupportedEncodingException e) {
    		log.error("Failed to encode folderid", e);
    		throw new FlexRemoteException(Util.getString("FailToGetInfo")); 
    	}
    }
    
    public String getFolderIdForSelectedDesktop() {
        
        try {
            // Resolves the admin folder holding the selected desktop's pool. ADAMServerException
            // is logged and rethrown as FlexRemoteException, so the UI receives a localized
            // "FailToGetInfo" message.
            AdminInventoryManager adminInventoryManager = AdminInventoryManager.getInstance();
            AdminFolder folder = adminInventoryManager.getFolderForPool(vdiContext, getSelectedDesktopId());
            return folder.getId();
        } catch (ADAMServerException ex) {
            ex.printStackTrace();
            log.error(Util.getNonLocalizedString("ErrorGettingVMInfoFromADAM"),ex);  //$NON-NLS-1$
            throw new FlexRemoteException(Util.getString("FailToGetInfo")); 
        }
    }
    
    public String getEncodedFolderIdForSelectedVM() {
    	
    	try {
    		// Same folder lookup as for a desktop, but keyed by the selected VM id. The id is
    		// URL-encoded as UTF-8 so it can be used as a query parameter.
    		AdminInventoryManager adminInventoryManager = AdminInventoryManager.getInstance();
        	AdminFolder folder = adminInventoryManager.getFolderForVm(vdiContext, getSelectedVMId());
    	
    		return URLEncoder.encode(folder.getId(), "UTF-8");
    	} catch (UnsupportedEncodingException e) {
    		log.error("Failed to encode folderid", e);
    		throw new FlexRemoteException(Util.getString("FailToGetInfo")); 
    	} catch (ADAMServerException ex) {
            log.error(Util.getNonLocalizedString("ErrorGettingVMInfoFromADAM"),ex);  //$NON-NLS-1$
            throw new FlexRemoteException(Util.getString("FailToGetInfo")); 
        }
    }

    public String getSelectedUserId() {
        return selectedUserId;
    }

    public void setSelectedUserId(String userId) {
        this.selectedUserId = userId;
    }

    public String getSelectedVMId()
    {
      return this.selectedVMId;
    }

    public void setSelectedVMId(String vmId)
    {
      this.selectedVMId = vmId;
    }

    public String getVmIdToAddRemove()
    {
      return this.vmIdToAddRemove;
    }

    public void setVmIdToAddRemove(String addId)
    {
      this.vmIdToAddRemove = addId;
    }

    /**
     * {@inheritDoc}
     */
    public String getDisplayName() {
        // Every desktop-level getter begins with loadDesktop. After the first successful load this
        // only checks a field, and a null result means no desktop is selected.
        loadDesktop();

        if (desktop != null) {
            return desktop.getDisplayName();
        } else {
            return null;
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public String getDesktopId() {
        loadDesktop();

        if (desktop != null) {
            return desktop.getId();
        } else {
            return null;
        }
    }   
    /**
     * {@inheritDoc}
     */
    public String getDescription() {
        // Shortens the description for the summary view and records whether it did so in
        // descTruncated for isDescTruncated.
        loadDesktop();

        if (desktop != null) {
            String summary = desktop.getDescription();
            int endIndex;
            if(summary != null)
            {
                // Finds the third '\n' in three chained searches, each starting after the previous
                // hit. For "a\nb\nc\nd" the hits are at 1, 3 and 5, so the result is substring(0,
                // 4) + "..." = "a\nb\n...". When there is no third break, the 200-character limit
                // applies instead.
                endIndex = summary.indexOf('\n',0);
                if(endIndex != -1)
                    endIndex = summary.indexOf('\n', endIndex+1);
                if(endIndex != -1)
                    endIndex = summary.indexOf('\n',endIndex+1);
                if(endIndex != -1)
                {
                    descTruncated = true;
                    summary = summary.substring(0, endIndex - 1) + "..."; //$NON-NLS-1$
                } else
                if(summary.length() > maxDescriptionLength)
                {
                    descTruncated = true;
                    summary = summary.substring(0, maxDescriptionLength) + "..."; //$NON-NLS-1$
                } else
                {
                    descTruncated = false;
                }
            } else
            {
                descTruncated = false;
            }

            return summary;
        } else {
            return null;
        }
    }
    /**
     * {@inheritDoc}
     */
    public String getFullDescription() {
        loadDesktop();

        if(desktop != null)
            return desktop.getDescription();
        else
            return null;
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean isDescTruncated() {
        // When getDescription has not run yet, it is called only for its side effect of setting
        // descTruncated. A desktop that does not load leaves the flag null, which is reported as
        // false.
        if(descTruncated != null)
            return descTruncated.booleanValue();
        getDescription();
        return descTruncated != null && descTruncated.booleanValue();
    }   
    
    /**
     * {@inheritDoc}
     */
    public String getDesktopType() {
        loadDesktop();

        if (desktopPool != null) {
            // Persistent and SviPersistent share one label, as do NonPersistent and
            // SviNonPersistent. Any other type gets an empty string, and a missing pool gets null.
            Type poolType = desktopPool.getType();

            if (Type.Persistent.equals(poolType)) {
                return Util.getString("AutoSticky"); //$NON-NLS-1$
            } else if (Type.SviPersistent.equals(poolType)) {
                return Util.getString("AutoSticky"); //$NON-NLS-1$
            } else if (Type.NonPersistent.equals(poolType)) {
                return Util.getString("AutoNonSticky"); //$NON-NLS-1$
            } else if (Type.SviNonPersistent.equals(poolType)) {
                return Util.getString("AutoNonSticky"); //$NON-NLS-1$
            } else if (Type.Manual.equals(poolType)) {
                return Util.getString("Manual"); //$NON-NLS-1$
            } else {
                return ""; //$NON-NLS-1$
            }
        } else {
            return null;
        }
    }
    /**
     * {@inheritDoc}
     */
    public String getDeliveryModel() {
        loadDesktop();

        if (desktopPool != null) {
            DeliveryModel dm = desktopPool.getDeliveryModel();
            return Util.getLocalizedDeliveryModel(dm);
        } else {
            return null;
        }
    }
    /**
     * {@inheritDoc}
     */
    public String getPersistence() {
        loadDesktop();
        
        if(desktopPool != null)
        {
            Persistence persist = desktopPool.getPersistence();
            if(Persistence.Persistent.equals(persist))
                return Util.getString("PersistentPool"); //$NON-NLS-1$
            else
            if(Persistence.NonPersistent.equals(persist))
                return Util.getString("NonPersistentPool"); //$NON-NLS-1$
            else
                return "";  //$NON-NLS-1$
        } else
        {
            return null;
        }
    }
    
    public void setPersistence(String persistence) {
    }
    
    /**
     * {@inheritDoc}
     */
    public String getDesktopSource() {
        loadDesktop();

        if (desktopPool != null) {
            DesktopSource source = desktopPool.getDesktopSource();
            if (DesktopSource.VC.equals(source)) {
                return Util.getString("VCSource"); //$NON-NLS-1$
            } else if (DesktopSource.SVI.equals(source)) {
                return Util.getString("SVISource"); //$NON-NLS-1$
            } else if (DesktopSource.Unmanaged.equals(source)) {
                return Util.getString("UnmanagedSource"); //$NON-NLS-1$
            } else if (DesktopSource.TerminalService.equals(source)) {
                return Util.getString("TerminalServiceSource"); //$NON-NLS-1$
            } else {
                return "";  //$NON-NLS-1$
            }
        } else {
            return null;
        }
    }    
    /**
     * {@inheritDoc}
     */
    public String getSessionCount() {
        loadDesktop();
        if(desktop == null)
            return null;
        try
        {
            // Counts the active sessions for the desktop. A null list shows as "0", and a
            // session-reporting or ADAMServerException shows as "-" so the page still renders.
            SessionManager sessionManager = SessionManager.getInstance();
            List vmSessions = sessionManager.getActiveSessionsForDesktop(desktop.getId(), vdiContext);
            if(vmSessions == null)
            {
                return "0"; //$NON-NLS-1$
            } else 
            {
                return String.valueOf(vmSessions.size());
            }
        }
        catch (SessionReportingException e) {
            e.printStackTrace();
            return "-"; //$NON-NLS-1$
        } catch (ADAMServerException e) {
            e.printStackTrace();
            return "-"; //$NON-NLS-1$
        }
    }        
    /**
     * {@inheritDoc}
     */
    public String getHost() {
        loadDesktop();

        // Manual pools have no cluster, so the host is blank. Otherwise VCManager resolves the
        // cluster path from the pool's resource pool path on the pool's VC. VC or
        // ADAMServerException failures return null.
        if (poolType == Type.Manual) {
            return null;
        }

        if (virtualCenter != null && desktopPool != null) {
            try {
                VCManager vcManager = VCManager.getInstance();

                return vcManager.getClusterPath(vdiContext, virtualCenter.getId(), desktopPool.getResourcePoolPath());
            } catch (VCServerException e) {
                e.printStackTrace();
                return null;
            } catch (ADAMServerException ex) {
                ex.printStackTrace();
                return null;
            } 
        } else {
            return null;
        }
    }
    public String getHostDisplayPath() {
        // Unescapes the VC entity name for display; the raw escaped form stays available from
        // getHost.
        return Utility.unescapeVCEntityName(getHost());
    }
    /**
     * {@inheritDoc}
     */
    public String getMaxVM() {
        loadDesktop();

        // The count getters, and several others below, return null for Manual pools so the page
        // hides provisioning fields. They return null when no pool is loaded as well.
        if (poolType == Type.Manual) {
            return null;
        }

        if (desktopPool == null) {
            return null;
        } else {
            return String.valueOf(desktopPool.getMaximumCount());
        }
    }
    /**
     * {@inheritDoc}
     */
    public String getMinVM() {
        loadDesktop();

        if (poolType == Type.Manual) {
            return null;
        }

        if (desktopPool == null) {
            return null;
        } else {
            return String.valueOf(desktopPool.getMinimumCount());
        }
    }
    /**
     * {@inheritDoc}
     */
    public String getResourcePool() {
        loadDesktop();

        if (poolType == Type.Manual) {
            return null;
        }

        if (desktopPool == null) {
            return null;
        } else {
            return desktopPool.getResourcePoolPath();
        }
    }
    
    public String getResourcePoolDisplayPath() {
    	return Utility.unescapeVCEntityName(getResourcePool());
    }
    /**
     * {@inheritDoc}
     */
    public String getSpareVM() {
        loadDesktop();

        if (poolType == Type.Manual) {
            return null;
        }

        if (desktopPool == null) {
            return null;
        } else {
            return String.valueOf(desktopPool.getHeadroomCount());
        }
    }
    /**
     * {@inheritDoc}
     */
    public String getVcServerName() {
        loadDesktop();

        if (virtualCenter == null) {
            return null;
        } else {
            return virtualCenter.getServerName();
        }
    }
    /**
     * {@inheritDoc}
     */
    public String getVmFolder() {
        loadDesktop();

        if (poolType == Type.Manual) {
            return null;
        }

        if (desktopPool == null) {
            return null;
        } else {
            return desktopPool.getVmFolderPath();
        }
    }
    
    public String getVmFolderDisplayPath() {
    	return Utility.unescapeVCEntityName(getVmFolder());
    }
    /**
     * {@inheritDoc}
     */
    public boolean isAutoDesktop() {
        loadDesktop();

        if (deliveryModel == DeliveryModel.Provisioned) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Loads the desktop, its pool and the pool's enums once per instance. The guard makes repeat
     * calls cheap, and a blank id leaves everything null. On ADAMServerException the desktop is
     * cleared and a FlexRemoteException is thrown, so any getter can surface a load failure to the
     * caller.
     */
    private void loadDesktop() {
        if (desktop != null) {
            return;
        }
        if (selectedDesktopId == null || selectedDesktopId.trim().length() == 0) {
            desktop = null;
            return;
        }
        try {
            DesktopManager desktopManager = DesktopManager.getInstance();
            this.desktop = desktopManager.getDesktopById(vdiContext, selectedDesktopId);
            // The pool is looked up by desktop id and its enums are read immediately, so this step
            // assumes the desktop has a pool.
            this.desktopPool = desktopManager.getDesktopPoolByDesktop(vdiContext, selectedDesktopId);

            this.poolType = desktopPool.getType();
            this.deliveryModel = desktopPool.getDeliveryModel();
            this.desktopSource = desktopPool.getDesktopSource();
            this.persistence = desktopPool.getPersistence();

            // Runs after desktopSource has been assigned, because isManaged compares it. desktop
            // is already set, so the nested loadDesktop returns at once when a desktop was found.
            if (isManaged()) {
                this.virtualCenter = desktopManager.getVCByPool(vdiContext, desktopPool.getId());
            }
            
            // load vm name
            getVmName();
            
        } catch (ADAMServerException e) {
            log.error(Util.getNonLocalizedString("ErrorGettingDesktopInfo", //$NON-NLS-1$
                    selectedDesktopId), e);
            desktop = null;
            throw new FlexRemoteException(Util.getString("FailToGetInfo")); 
        }
    }
    /**
     * {@inheritDoc}
     */
    public String getVmName() {
        // Uses the first VM of the pool's VM list, in DesktopManager's order. An empty or null
        // list gives null, which fits single-VM desktops.
        if(desktop == null)
            loadDesktop();
        DesktopManager desktopManager = DesktopManager.getInstance();
        List vms = desktopManager.getVMsByPool(vdiContext, desktopPool.getId());
        if(vms == null || vms.size() == 0)
            return null;
        else
            return ((VM)vms.get(0)).getDisplayName();
    }
    /**
     * {@inheritDoc}
     */
    public String getVmIp() {
        // Same first-VM rule as getVmName, returning that VM's IP host number.
        if(desktop == null)
            loadDesktop();
        DesktopManager desktopManager = DesktopManager.getInstance();
        List vms = desktopManager.getVMsByPool(vdiContext, desktopPool.getId());
        if(vms == null || vms.size() == 0)
            return null;
        else
            return ((VM)vms.get(0)).getIpHostNumber();
    }
    /**
     * {@inheritDoc}
     */
    public String getPmIp() {
        // Counterpart for physical machines: the first PM of the pool supplies the IP, and an
        // empty or null list gives null.
        if(desktop == null)
            loadDesktop();
        DesktopManager desktopManager = DesktopManager.getInstance();
        List pms = desktopManager.getPMsByPool(vdiContext, desktopPool.getId());
        if(pms == null || pms.size() == 0)
            return null;
        else
            return ((PM)pms.get(0)).getIpHostNumber();
    }
    /**
     * {@inheritDoc}
     */
    public boolean isIndividualManaged() {
        loadDesktop();

        // Individual delivery combined with a VC or SVI source. The unmanaged and manual variants
        // below follow the same pattern.
        if (deliveryModel == DeliveryModel.Individual && isManaged()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * {@inheritDoc}
     */
    public boolean isIndividualUnmanaged() {
        loadDesktop();

        if (deliveryModel == DeliveryModel.Individual && isUnmanaged()) {
            return true;
        } else {
            return false;
        }
    }
    
    public void setIndividualUnmanaged(boolean value) {
    }
    /**
     * {@inheritDoc}
     */
    public boolean isManualManaged() {
        loadDesktop();

        if (deliveryModel == DeliveryModel.Manual && isManaged()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * {@inheritDoc}
     */
    public boolean isProvisionedNonPersistent() {
        loadDesktop();

        // Persistence is compared with equals, so a null persistence simply yields false.
        if (deliveryModel == DeliveryModel.Provisioned && Persistence.NonPersistent.equals(persistence)) {
            return true;
        }
        return false;
    }
    /**
     * {@inheritDoc}
     */
    public boolean isManualUnmanaged() {
        loadDesktop();

        if (deliveryModel == DeliveryModel.Manual && isUnmanaged()) {
            return true;
        } else {
            return false;
        }
    }
    public void setManualUnmanaged(boolean value) {
    }
    /**
     * {@inheritDoc}
     */
    public boolean isManaged() {
        loadDesktop();

        // VC and SVI are the managed sources. Only for these does loadDesktop fetch a VC, and
        // isUnmanaged covers the Unmanaged source alone.
        if (desktopSource == DesktopSource.VC || desktopSource == DesktopSource.SVI) {
            return true;
        } else {
            return false;
        }
    }
    public boolean isUnmanaged() {
        loadDesktop();

        if (desktopSource == DesktopSource.Unmanaged) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isTerminalService() {
        loadDesktop();

        if (desktopSource == DesktopSource.TerminalService) {
            return true;
        } else {
            return false;
        }
    }

    public void setTerminalService(boolean value) {
    }

    public boolean isDisplayDesktopSourcesReqd() {
        loadDesktop();
        if(deliveryModel == DeliveryModel.Provisioned ||
           deliveryModel == DeliveryModel.Manual)
        {
            return true;
        } else
        {
            return false;
        }
    }
    /**
     * {@inheritDoc}
     */
    public String getPoolTypeForDisplay() {
        loadDesktop();
        // Short code per source: Unmanaged gives "PM", VC gives "VC", SVI gives "SVI",
        // TerminalService gives "TS", and anything else an empty string. These are fixed codes,
        // not localized text.
        if (desktopSource == DesktopSource.Unmanaged) {
            return "PM";  //$NON-NLS-1$
        } else if (desktopSource == DesktopSource.VC) {
            return "VC";  //$NON-NLS-1$
        } else if (desktopSource == DesktopSource.SVI) {
            return "SVI";  //$NON-NLS-1$
        } else if (desktopSource == DesktopSource.TerminalService) {
            return "TS";  //$NON-NLS-1$
        } else {
            return "";  //$NON-NLS-1$
        }
    }    
    public void setPoolTypeForDisplay(String displayType) {
    }
    /**
     * {@inheritDoc}
     */
    public String getProvisionModeDisplay() {
        loadDesktop();
        // On-request pools are shown as list-based provisioning and all others as number-based.
        if(desktopPool.isOnRequestPool())
            return Util.getString("ListBasedProv");  //$NON-NLS-1$
        else
            return Util.getString("NumberBasedProv");  //$NON-NLS-1$
    }    
    /**
     * {@inheritDoc}
     */
    public int getNumberOfDesktopSources() {
        loadDesktop();
        // Provisioned pools and managed manual pools count their VMs through countVms. Unmanaged
        // manual pools count PMs through the helper, and every other combination reports 0.
        if (deliveryModel == DeliveryModel.Provisioned)
        {
            return countVms();
        } else
        if(isManualManaged())
        {
            return countVms();
        } else
        if(isManualUnmanaged())
        {
            return getNonVcHelper().getPmCount(desktopPool);
        } else
        {
            return 0;
        }
    }
    
    private int countVms() {
      
      // Counts the pool's VMs as returned by DesktopManager; a null list counts as 0.
      DesktopManager desktopManager = DesktopManager
          .getInstance();
      
      List vmDnList = desktopManager.getVMsByPool(vdiContext,
          desktopPool.getId());
      if (vmDnList == null) {
          return 0;
      }

      return vmDnList.size();
  }
    /**
     * {@inheritDoc}
     */
    public String getPersitentDisplay() {
        loadDesktop();
        if(desktopPool != null)
        {
            // Relies on the pool's own isPersistentPool instead of the persistence enum.
            return desktopPool.isPersistentPool() ? Util.getString("PersistentPool") : Util.getString("NonPersistentPool"); //$NON-NLS-1$ //$NON-NLS-2$
        } else
        {
            return ""; //$NON-NLS-1$
        }
    }
    /**
     * {@inheritDoc}
     */
    public List getDesktopUserList()
    {
    // Cached after the first successful load. A null desktop id returns null without caching. Each
    // SecurityPrincipal is wrapped in a VCUser tied to this desktop, and on ADAMServerException
    // the cache is reset to null before FlexRemoteException is thrown.
    if(desktopUserList != null)
        return desktopUserList;
    try
      {
          if (selectedDesktopId == null)
          {
            return null;
          }

          desktopUserList = new ArrayList();
          DesktopManager desktopManager = DesktopManager.getInstance();
          List users = desktopManager.getPrincipalsByDesktop(
                  vdiContext, selectedDesktopId);
          for(int i = 0; i < users.size(); i++)
              desktopUserList.add(new VCUser((SecurityPrincipal)users.get(i), selectedDesktopId));
      } catch (ADAMServerException e) {
          desktopUserList = null;
          log.error(Util.getNonLocalizedString("ErrorGettingUserList"), e); //$NON-NLS-1$
          throw new FlexRemoteException(Util.getString("ErrorGettingUserList"));
      }
      return desktopUserList;
    }

    public boolean isDeleteFromDisk()
    {
    return deleteFromDisk;
    }

    public void setDeleteFromDisk(boolean deleteFromDisk)
    {
    this.deleteFromDisk = deleteFromDisk;
    }

    public boolean isKillSession()
    {
    return killSession;
    }

    public void setKillSession(boolean killSession)
    {
    this.killSession = killSession;
    }

    public boolean isVmHasSession()
    {
    return vmHasSession;
    }

    public void setVmHasSession(boolean vmHasASession)
    {
    vmHasSession = vmHasASession;
    }

    public boolean isSviVmSelected()
    {
    return sviVmSelected;
    }

    public void setSviVmSelected(boolean sviVmSelected)
    {
    this.sviVmSelected = sviVmSelected;
    }

    public String getSessionChoice()
    {
    return sessionChoice;
    }

    public void setSessionChoice(String sessionChoice)
    {
    this.sessionChoice = sessionChoice;
    }

    public void checkVmSession()
    {
    // The first loop stops at the first selected VM with an active session. The second pass sets
    // the three SVI flags: sviVmSelected when any VM belongs to an SVI pool, sviPoolPersistent
    // when such a pool is persistent, and sviUnarchivableUdd when a persistent SVI VM has no UDD
    // DNs. ids1 and ids2 both alias ids.
    String ids[] = getSelectedVMIds();
    String ids2[];
    String ids1[] = ids2 = ids;
    int j = ids.length;
    for(int i = 0; i < j; i++)
    {
        String vmId = ids1[i];
        if(checkSingleVmSession(vmId))
        {
        vmHasSession = true;
        break;
        }
    }

    // The SVI flags are reset on every call, unlike vmHasSession, so they describe only the
    // current selection.
    sviVmSelected = false;
    sviPoolPersistent = false;
    sviUnarchivableUdd = false;
    ids1 = ids2;
    j = ids2.length;
    for(int i = 0; i < j; i++)
    {
        String vmId = ids1[i];
        DesktopManager desktopManager = DesktopManager.getInstance();
        try
        {
        DesktopPool pool = desktopManager.getDesktopPoolByVM(vdiContext, vmId);
        if(pool != null && pool.isSviPool())
        {
            sviVmSelected = true;
            // Non-persistent SVI pools have no user data disks to archive, so the UDD check is
            // skipped for them.
            if(!pool.isPersistentPool())
            continue;
            sviPoolPersistent = true;
            if(vdiContext == null)
            vdiContext = Util.getVDIContext();
            VM vm = desktopManager.getVMById(vdiContext, vmId);
            if(vm == null)
            {
            log.debug((new StringBuilder()).append("Unable to verify SVI UDD DNs due to fail to retrieve VM with vmId = ").append(vmId).toString());
            continue;
            }
            List sviUddDns = vm.getSviUddDNs();
            // A persistent SVI VM whose UDD list is null or empty cannot be archived. That decides
            // the flag, so the loop ends at this point.
            if(sviUddDns == null || sviUddDns.isEmpty())
            {
            sviUnarchivableUdd = true;
            break;
            }
        }
        } catch(Exception e)
        {
            log.debug((new StringBuilder()).append("Error checking for SVI pool for vm: ").append(vmId).toString());
        }
    }

    }

    public boolean checkSingleVmSession(String vmId)
    {
    try
    {
        SessionManager sessionManager = SessionManager.getInstance();
        // Null or blank ids report no session. Lookup failures are logged and also report false,
        // so callers cannot tell an error from a VM without a session.
        if(vmId != null && vmId.trim().length() > 0)
        {
        Session vmSession = sessionManager.getActiveSessionForVM(vmId, vdiContext);
        if(vmSession != null)
        {
            return true;
        }
        } else
        {
        return false;
        }
    }
    catch (ADAMServerException e)
    {
        log.error(Util.getNonLocalizedString("ErrorGettingVMSessionInfo"), e); //$NON-NLS-1$
    }
    catch (SessionReportingException e)
    {
        log.error(Util.getNonLocalizedString("ErrorGettingVMSessionInfo"), e); //$NON-NLS-1$
    }
    
    return false;
    }

    public void deleteVm() {
        String ids[] = getSelectedVMIds();

        boolean testOk = true;

        // SVI VMs are always removed from disk. Either checkVmSession found one among the selected
        // ids or the loaded desktop itself is SVI, so checkVmSession should run before this for
        // SVI VMs of other pools to be covered.
        if (sviVmSelected || isSviDesktop()) {
        	deleteFromDisk = true;
        }
        if (deleteFromDisk) {
            // The per-pool pre-check runs only when disks will be deleted. A failed check stops
            // the whole batch before any VM is touched.
            testOk = testDeleteVmRequirements(ids);
        }

        if (!testOk) {
            return;
        }

        for (String id : ids) {
            VM vm = null;
            try { 
              // Each id is re-read first, and ids with no VM record are skipped silently. A read
              // failure is logged at debug level and the loop continues with the next id.
              AdamVMManager adamVMManager = AdamVMManager.getInstance();
              vm = adamVMManager.getById(vdiContext, id);
              if (vm != null) {
                deleteSingleVm(id);
              }
            } catch (ADAMServerException e) {
                log.debug("Error, Skipping deletion"+id, e);
            }
        }
    }

    public boolean testDeleteVmRequirements(String[] ids) {

        // Collects the distinct pools of the given VMs, using DesktopPool's own equality in the
        // HashSet, and runs Util.testDeleteRequirements once per pool. The result is true only
        // when every pool passes.
        boolean testOk = true;

        try {
            // gather all the pools and execute test for impacted pools
            DesktopManager desktopManager = DesktopManager.getInstance();
            Set<DesktopPool> desktopPools = new HashSet<DesktopPool>();
            for (String id : ids) {
                DesktopPool pool = desktopManager.getDesktopPoolByVM(vdiContext, id);
                if (pool != null) {
                    desktopPools.add(pool);
                }
            }

            for (DesktopPool pool : desktopPools) {
                boolean poolTestOk = Util.testDeleteRequirements(vdiContext, pool);
                // poolTestOk is computed before the && so every pool is tested and can report its
                // problems, even after an earlier pool failed.
                testOk = testOk && poolTestOk;
            }
        } catch (ADAMServerException ex) {
            // Each exception type becomes one localized user error and false. The exception also
            // ends the loop, so pools after the failing call are not tested.
            String errorMsg = Util.getADAMServerExceptionMessage(ex);
            log.error(errorMsg);
            faultHandler.userError(errorMsg);
            testOk = false;
        } catch (VCServerException ex) {
            
            if(log.isDebugEnabled())
                log.debug((new StringBuilder()).append("handleVCException - VC Error code:").append(ex.getErrorCode()).toString(), ex);
            
            // The VC server name of the loaded desktop fills the message placeholder, even though
            // the failing VM may belong to another pool.
            String errorMsg = Util.getVCExceptionMessage(ex, new Object[] { getVcServerName() });
            log.error(errorMsg);

            testOk = false;
            faultHandler.userError(errorMsg);
        } catch (MalformedURLException ex) {
            String message = Util.getString("SviUrlError");
            log.error(message);              

            testOk = false;
            faultHandler.userError(message);
        } catch (ServiceException ex) {
            String message = Util.getString("SviServiceError");
            log.error(message);              

            testOk = false;
            faultHandler.userError(message);
        } catch (RemoteException ex) {
            String errorMsg = Util.getSVIRemoteExceptionMessage(ex);
            log.error(errorMsg);
            testOk = false;
            faultHandler.userError(errorMsg);
        } 

        return testOk;
    }

    public void deleteSingleVm(String id) {

        try {
            String vmDataDiskFolder = null;
            // Archiving in place sends a null folder, so only an out-of-place archive uses
            // dataDiskDatastorePath.
            if (!archiveInPlace) {
                vmDataDiskFolder = dataDiskDatastorePath;
            }

            // the OS disk is only archived along with the data disks
            boolean archiveOsDiskFlag = false;
            // The OS disk flag is masked by archiveDataDisks. For example, archiveDataDisks false
            // with archiveOSDisk true sends false for both.
            if (archiveDataDisks) {
                archiveOsDiskFlag = archiveOSDisk;
            }

            VCManager vcManager = VCManager.getInstance();
            vcManager.deleteVM(vdiContext, id, deleteFromDisk,
                    killSession, archiveDataDisks, archiveOsDiskFlag,
                    vmDataDiskFolder);
        } catch (ADAMServerException e) {
            // show message to user
            reportVmError(e, id);
        } catch (SessionReportingException e) {
            reportVmError(e, id);
        } catch (VCServerException e) {
            reportVmError(e, id);
        }
    }

    public void resetVm() {
        String ids[] = getSelectedVMIds();

        // Resets each selected VM independently. A failure on one VM is reported by resetSingleVm
        // and does not stop the rest.
        for (String id1 : ids) {
            String id = id1;
            resetSingleVm(id);
        }
    }

      public void resetSingleVm(String id) {
         try {
           VCManager vcManager = VCManager.getInstance();
           // Any exception is logged and sent to the shared FlexFaultHandler instance as a system
           // error, not to this bean's faultHandler.
           vcManager.resetVM(vdiContext, id);
           log.info(Util.getNonLocalizedString("ResetVMWithID", id));
        } catch (Exception e) {
          log.error(Util.getNonLocalizedString("ErrorResetVM", id), e); 
          FlexFaultHandler.instance().systemError(Util.getString("ErrorResetVM", id) , e );
        }
    }

    private void reportVmError(Exception e, String id) {
        // Logs a localized message that includes the VM id, but shows only a generic failure text
        // to the user.
        log.error(Util.getString("ErrorDeletingVM", id), e); //$NON-NLS-1$
        faultHandler.userError(Util.getString("OperationFail"));
    }

    public List getSelectedUsers() {
        // Intersects the selected ids with the cached entitled users, keyed by VCUser id. For
        // example, ids ["a","x"] with users a and b gives [a]; unknown ids are dropped silently.
        List ids = getSelectedUserIds();
        List selectedUsers = new ArrayList();

        List cachedUsers = getDesktopUserList();
        Map usersMap = new HashMap();
        for (Iterator iterator = cachedUsers.iterator(); iterator.hasNext();) {
            VCUser vcUser = (VCUser) iterator.next();
            usersMap.put(vcUser.getId(), vcUser);
        }
        for (Iterator iterator = ids.iterator(); iterator.hasNext();) {
            String id = (String) iterator.next();
            if (usersMap.get(id) != null) {
                selectedUsers.add(usersMap.get(id));
            }
        }

        return selectedUsers;
    }

    public List getSelectedUserIds() {
        // Splits on commas with no trimming, so "a, b" yields "a" and " b". A blank selection
        // yields an immutable empty list.
        if (selectedUserId == null || selectedUserId.trim().length() == 0) {
            return Collections.emptyList();
        } else {
            List ids = new ArrayList();
            String[] values = selectedUserId.split(",");
            for(int i = 0; i < values.length; i++) {
              ids.add(values[i]);
            }
            return ids;
        }
    }

    public void removeEntitlements() {
        // Requires a desktop id and at least one selected user id; otherwise it does nothing. On
        // ADAMServerException the selection is left intact and a FlexRemoteException with
        // "OperationFail" is thrown.
        DesktopManager desktopManager = DesktopManager.getInstance();
        if (selectedDesktopId == null) {
            return;
        }
        List userIds = getSelectedUserIds();
        if (userIds.size() > 0) {
            try {
                desktopManager.removedDesktopEntitlement(vdiContext,
                        selectedDesktopId, userIds);
                selectedUserId = "";
            } catch (ADAMServerException e) {
                log.error(Util.getNonLocalizedString(
                                "ErrorRemovingEntitlementsFromDesktop", //$NON-NLS-1$
                                selectedDesktopId), e);
                throw new FlexRemoteException(Util.getString("OperationFail")); 
            }
        }
    }

    public void setSortColumn(String sortColumn) {
    this.sortColumn = sortColumn;
    }

    public String getSortColumn()
    {
    return sortColumn;
    }

    public int getSortDirection()
    {
    return sortDirection;
    }

    public void setSortDirection(int sortDirection)
    {
    this.sortDirection = sortDirection;
    }
    
    public List getVms() {
      try {
        // Lists every VM known to VCManager for this context, not only this desktop's VMs. Each
        // one is flattened into a VMWithSessionInfoWrapperVO holding id, IP, state text, current
        // user and display name.
        if (vdiContext == null) {
          vdiContext = VDIContext.getDefaultContext();
        }
        
        VCManager vcManager = VCManager.getInstance();
        List vms = vcManager.getVMs(vdiContext);
        List result = new ArrayList();
        
        for (int i = 0; i < vms.size(); i++) {
          VM vm = (VM)vms.get(i);
          VMWithSessionInfoWrapperVO wrapper = new VMWithSessionInfoWrapperVO();
          wrapper.setId(vm.getId());
          wrapper.setIp(vm.getIpHostNumber());
          wrapper.setState(vm.getState().toString());
          wrapper.setCurrentUser(vm.getUser());
          wrapper.setName(vm.getDisplayName());
          result.add(wrapper);
        }
        
        return result;
      } catch (ADAMServerException ex) {
        ex.printStackTrace();
        log.error(Util.getNonLocalizedString("ErrorGettingVMInfoFromADAM"),ex);  //$NON-NLS-1$
        throw new FlexRemoteException(Util.getString("FailToGetInfo")); 
      }
    }
    
    public List getVmsByPool() {
    	try {
    		if (vdiContext == null) {
	        	vdiContext = VDIContext.getDefaultContext();
	        }
	        
    		List vms = new ArrayList();
    		List result = new ArrayList();
    		
    		// With no desktop selected it returns an empty list, while a desktop without a pool
    		// returns null. Callers must handle both.
    		if (selectedDesktopId == null || selectedDesktopId.trim().length() == 0) {
    			return result;
    		}
    		
    		DesktopManager desktopManager = DesktopManager.getInstance();
    		
    		DesktopPool pool = desktopManager.getDesktopPoolByDesktop(vdiContext, selectedDesktopId);
    		if(pool == null)
                return null;
    		
    		// VC VM info for every VM in the pool is wrapped one-to-one for the view.
    		// ADAMServerException and SessionReportingException both become FlexRemoteException.
    		List vmwithSessions = desktopManager.getVirtualCenterVmInfo(vdiContext, pool.getId());
    		
    		for (int i = 0; i < vmwithSessions.size(); i++) {
    			VirtualCenterVmInfo vm = (VirtualCenterVmInfo)vmwithSessions.get(i);
    			VirtualCenterVmInfoWrapper vcIw = new VirtualCenterVmInfoWrapper(vm);
    	        result.add(vcIw);
    		}
    		
    		return result;
        } catch (ADAMServerException ex) {
        	ex.printStackTrace();
            log.error(Util.getNonLocalizedString("ErrorGettingVMInfoFromADAM"),ex);  //$NON-NLS-1$
            throw new FlexRemoteException(Util.getString("FailToGetInfo")); 
    	} catch (SessionReportingException e) {
    		e.printStackTrace();
	        log.error(Util.getNonLocalizedString("ErrorGettingVMSessionInfo"),e);  //$NON-NLS-1$
	        throw new FlexRemoteException(Util.getString("FailToGetInfo")); 
    	}
    	
    }

    public List getVmsByPoolViewComposer() {
    	VC vc = null;
        try {
            if (vdiContext == null) {
                vdiContext = VDIContext.getDefaultContext();
            }

            List vms = new ArrayList();
            List result = new ArrayList();
    	                        
            // Same empty-versus-null rules as getVmsByPool. In addition, non-SVI pools return
            // null, because SVI datastore info only exists for SVI pools.
            if (selectedDesktopId == null || selectedDesktopId.trim().length() == 0) {
                return result;
            }
    		
    		DesktopManager desktopManager = DesktopManager.getInstance();
    		
    		DesktopPool pool = desktopManager.getDesktopPoolByDesktop(vdiContext, selectedDesktopId);
    		if(pool == null)
                return null;
    		if(!pool.isSviPool())
                return null;
    		vc = desktopManager.getVCByPool(vdiContext, pool.getId());
    		
    		List vmwithSessions = desktopManager.getVMsWithSessionInfoByPool(vdiContext, pool.getId());
    		
    		SVIManager sviManager = SVIManager.getInstance();
    		// Fills SVI datastore details into the session-info objects in place, using the pool's
    		// VC, before they are wrapped.
    		sviManager.populateSviDataStoreInfoForVMs(vdiContext, vc.getId(), vmwithSessions);
    		
    		Desktop desktop = desktopManager.getDesktopByPool(vdiContext, pool.getId());
    		
    		// Every VM row is tagged with the desktop id of the pool's desktop, or with an empty
    		// string when the pool has no desktop.
    		String desktopId = "";
    		if (desktop != null) {
    			desktopId = desktop.getId();
    		}

    		for (int i = 0; i < vmwithSessions.size(); i++) {
                VMwithSessionInfo vmSessionInfo = (VMwithSessionInfo) vmwithSessions.get(i);
                vmSessionInfo.setDesktopID(desktopId);
                VMWithSessionInfoWrapper svmSessionIw = new VMWithSessionInfoWrapper(vmSessionInfo);
                result.add(svmSessionIw);
    		}

    		return result;
        } catch (ADAMServerException ex) {
            
            log.error(Util.getNonLocalizedString("ErrorGettingVMInfoFromADAM"),ex);  //$NON-NLS-1$
            
        } catch (VCServerException ex) {
        	// vc is still null if the VC lookup itself failed, in which case the message names the
        	// VC with the localized "Unknown" text.
        	String vcname = Util.getString("Unknown");
	        if(vc!=null) {
	        	vcname   = vc.getServerName();	
	        }
	        
	        flexFaultHandler.handleVCError(ex, "system",new Object[]{vcname } );//$NON-NLS-1$
		        
        } catch (SVIException ex) {
            flexFaultHandler.handleSVIException(ex, "system");//$NON-NLS-1$
    	} catch (SessionReportingException e) {
    	    log.error(Util.getNonLocalizedString("ErrorGettingVMSessionInfo"),e);  //$NON-NLS-1$
    	}
    	
    	// Every caught error path reports or logs the problem and then falls through to null.
    	return null;
    	
    }

    public String getPoolIdForSelectedVm(String vmId) {
        String poolId=null;
        try { 
            if (vdiContext == null) {
                vdiContext = VDIContext.getDefaultContext();
            }
    		
	         DesktopManager desktopManager = DesktopManager.getInstance();
	         // An ADAMServerException is ignored and null is returned, so callers see null both
	         // for lookup errors and for a VM without a pool.
	         DesktopPool pool = desktopManager.getDesktopPoolByVM(vdiContext, vmId);
	         poolId = pool.getId();
             
        } catch (ADAMServerException e) {
          //do nothing
        } 
        return poolId;
    }

    public String getSearchString() {
        return searchString;
      }

      public void setSearchString(String searchString) {    
        this.searchString=searchString;
      }


      public boolean isFilterVMName() {
          return filterVMName;
      }


      public void setFilterVMName(boolean filterVMName) {
          this.filterVMName = filterVMName;
      }


      public boolean isFilterVMUserName() {
          return filterVMUserName;
      }


      public void setFilterVMUserName(boolean filterVMUserName) {
          this.filterVMUserName = filterVMUserName;
      }


      public boolean isFilterVMIpAddress() {
          return filterVMIpAddress;
      }


      public void setFilterVMIpAddress(boolean filterVMIpAddress) {
          this.filterVMIpAddress = filterVMIpAddress;
      }


      public boolean isFilterPoolID() {
          return filterPoolId;
      }


      public void setFilterPoolID(boolean filterPoolID) {
          this.filterPoolId = filterPoolID;
      }


      public boolean isFilterVMSessionStatus() {
          return filterVMSessionStatus;
      }


      public void setFilterVMSessionStatus(boolean filterVMSessionStatus) {
          this.filterVMSessionStatus = filterVMSessionStatus;
      }

      public void setFilterVMType(boolean filterVMType) {
          this.filterVMType = filterVMType;
      }


      public boolean isFilterVMType() {
          return filterVMType;
      }

      public void setFilterVMPath(boolean filterVMPath) {
          this.filterVMPath = filterVMPath;
      }


      public boolean isFilterVMPath() {
          return filterVMPath;
      }

    public boolean isFilterSviBaseImage() 
    {
        return filterSviBaseImage;
    }

    public void setFilterSviBaseImage(boolean filterSviBaseImage) 
    {
        this.filterSviBaseImage = filterSviBaseImage;
    }

    public boolean isFilterSviPendingImage() 
    {
        return filterSviPendingImage;
    }

    public void setFilterSviPendingImage(boolean filterSviPendingImage) 
    {
        this.filterSviPendingImage = filterSviPendingImage;
    }

    public boolean isFilterSviOperation() 
    {
        return filterSviOperation;
    }

    public void setFilterSviOperation(boolean filterSviOperation) 
    {
        this.filterSviOperation = filterSviOperation;
    }

    public boolean isFilterVMStatus()
    {
        return filterVMStatus;
    }

    public void setFilterVMStatus(boolean filterVMStatus)
    {
        this.filterVMStatus = filterVMStatus;
    }

    public String getDisconnectUserIds() {
        return disconnectUserIds;
    }

    public void setDisconnectUserIds(String disconnectUserIds) {
        this.disconnectUserIds = disconnectUserIds;
    }

    public List getUnentitledUsersWithActiveSessions() {
        List userSessions = new ArrayList();
        
        // Checks sessions only for selected users who are also entitled, via getSelectedUsers.
        // Each active session in this desktop becomes one UserSessionWrapper, so one user with two
        // sessions gives two entries.
        if (selectedDesktopId != null) {
            List users = getSelectedUsers();
            for (Iterator iterator = users.iterator(); iterator.hasNext();) {
                VCUser user = (VCUser) iterator.next();
    
                try {
                    SessionManager sessionManager = SessionManager.getInstance();
                    List sessions = sessionManager.getActiveSessionsForSIDinDesktop(user.getId(), selectedDesktopId, vdiContext);
    
                    if ((sessions != null) && (sessions.size() > 0)) {
                        for (Iterator iterator2 = sessions.iterator(); iterator2.hasNext();) {
                            Session session = (Session) iterator2.next();
                            
                            SecurityPrincipal userForSession = null;
                            try{
                                // The session's own user is preferred. If that lookup throws or
                                // returns null, the entitled user is recorded instead.
                                userForSession = sessionManager.getUserForSessionId(vdiContext, session.getId());
                            } catch (Exception e){
                                //cannot get userForSession from session, falling back to the entitled user
                                userForSession = user.getUser();
                            }
                            if (userForSession == null) {
                                userForSession = user.getUser();
                            }
                            
                            userSessions.add(new UserSessionWrapper(userForSession, session));
                        }
                    }
                } catch (SessionReportingException e) {
                    // A failure for one user is logged and the remaining users are still checked.
                    log.error(Util.getNonLocalizedString("ErrorGettingSessionInformationForUser",user.getId()),e);
                } catch (ADAMServerException e) {
                    log.error(Util.getNonLocalizedString("ErrorGettingSessionInformationForUser",user.getId()),e);
                }
            }
        }

        return userSessions;

    }

    public void disconnectAndRemoveUnentitledUsers() {

        // Each comma-separated entry is Base64-decoded and passed to killSession as a session id.
        // Failures are logged per entry, and entitlements are removed afterwards whatever happened
        // to the sessions.
        if (disconnectUserIds != null && disconnectUserIds.length() > 0) {
            String[] ids = disconnectUserIds.split(",");

            for (int i = 0; i < ids.length; i++) {
                try {
                    String decodedId = Utility.getBase64DecodedString(ids[i]);
                    SessionManager sessionManager = SessionManager.getInstance();
                    sessionManager.killSession(vdiContext, decodedId);
                } catch (Exception e) {
                    log.error(Util
                            .getNonLocalizedString(
                                    "ErrorKillingSessionForUser", ids[i]), e);

                }
            }
        }

        removeEntitlements();
    }

    public void checkUserSession() {
        // Both methods recompute the flag from live session data. checkUnentitleWithSession also
        // returns it.
        List sessions = getUnentitledUsersWithActiveSessions();
        unentitleWithSession = (sessions.size() > 0);
    }

    public boolean checkUnentitleWithSession() {
        List sessions = getUnentitledUsersWithActiveSessions();
        unentitleWithSession = (sessions.size() > 0);
        return unentitleWithSession;
    }

    public boolean isUnentitleWithSession() {
        return unentitleWithSession;
    }

    public void setUnentitleWithSession(boolean unentitleWithSession) {
        this.unentitleWithSession = unentitleWithSession;
    }

    public String getDesktopStateDisplay() {
        loadDesktop();
        boolean disabled = false;

        if (desktop != null) {
            // A desktop that did not load counts as enabled here. getDeskEnabled reports false for
            // the same case.
            disabled = desktop.isDisabled();
        }

        return Util.getLocalizedEnabledOrDisabled(!disabled);
    }

    public String getVmCreateionDisplay() {
        loadDesktop();
        // Manual pools have no provisioning, so the setting is hidden. Other pools show the
        // localized enabled or disabled text.
        if (poolType == Type.Manual) {
            return null;
        } else {
            return Util.getLocalizedEnabledOrDisabled(desktopPool
                    .isProvisionEnabled());
        }
    }

    public boolean getDeskEnabled() {
        loadDesktop();

        if (desktop != null) {
            if (desktop.isDisabled()) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public boolean getAllowMulSession() {
        loadDesktop();
        if (desktopPool != null) {
            return desktopPool.isMultiSessionAllowed();
        } else {
            return false;
        }
    }

    public String getAllowMulSessionDisplay() {
        return Util.getLocalizedYesOrNo(getAllowMulSession());
    }

    private int readAutoLogoffTime() {
        // A missing pool reads as 0 minutes.
        loadDesktop();
        if (desktopPool == null) {
            return 0;
        } else {
            return desktopPool.getAutoLogOffTime();
        }
    }

    public String getAutoLogoffDisplay() {
        int time = readAutoLogoffTime();
        // Both arguments receive the same time value.
        return Util.getAutoLogoffDisplay(time, time);

    }

    public boolean isAllowRestart() {
        loadDesktop();
        if (desktopPool != null) {
            return desktopPool.isUserResetAllowed();
        } else {
            return false;
        }
    }

    public String getAllowRestartDisplay() {
        return Util.getLocalizedYesOrNo(isAllowRestart());
    }

    public boolean getWithProvErr() {
        loadDesktop();

        // Manual pools report true without a provisioning error. For other pools the result is
        // true exactly when the pool has a localized error with time for the thread's locale.
        if (poolType == Type.Manual) {
            return true;
        }

        String time = desktopPool.getLocalizedProvisionErrorWithTime(Util.getThreadLocalLocale());

        if (time != null) {
            return true;
        } else {
            return false;
        }
    }

    public String getVmPrefix()
    {
        loadDesktop();
        if(poolType == Type.Manual)
        {
            return null;
        }
        if(desktopPool == null)
        {
            return null;
        } else
        {
            return desktopPool.getNamePrefix();
        }
    }    
    public String getDeleteAfterUseDisplay() {
        loadDesktop();
        // Only non-persistent pools have a delete-after-use setting. Other pools return null so
        // the field stays hidden.
        if (persistence != Persistence.NonPersistent) {
            return null;
        }
        if (desktopPool == null) {
            return null;
        }
        DeletePolicy dp = desktopPool.getDeletePolicy();
        return Util.getLocalizedYesOrNo(DeletePolicy.DeleteOnUse == dp);
    }

    public String getSpecName()
    {
        loadDesktop();
        if (poolType == Type.Manual) {
            return null;
        }
        if(desktopPool == null)
        {
            return null;
        } else
        {
            return desktopPool.getCustomizationSpecName();
        }
    }
    public String getTemplatePath()
    {
        loadDesktop();
        if (poolType == Type.Manual) {
            return null;
        }
        if(desktopPool == null)
        {
            return null;
        } else
        {
            return desktopPool.getTemplatePath();
        }
    }
    public String getStopOnErrorDisplay()
    {
        loadDesktop();
        if (poolType == Type.Manual) {
            return null;
        }
        if(desktopPool == null)
        {
            return null;
        } else
        {
            return Util.getLocalizedYesOrNo(desktopPool.isProvisionSuspendOnError());
        }
    }
    public boolean getUseSpec()
    {
        // True when a customization spec name exists. Because getSpecName returns null for Manual
        // pools, this is false for them.
        if(getSpecName() != null)
            return true;
        else
            return false;
    }
    public String getNoPowerOnVmDisplay()
    {
        loadDesktop();
        if (poolType == Type.Manual) {
            return null;
        }
        if(desktopPool == null)
        {
            return null;
        } else
        {
            // The pool stores "start clone", and the display asks the inverse question. For
            // example, isStartClone true shows as "no".
            boolean noPowerOn = !desktopPool.isStartClone();
            return Util.localizeBoolean(noPowerOn);
        }
    }

    public boolean getIsNonPersistentPool(){
        // Reads poolType without calling loadDesktop, so it depends on an earlier load. If
        // poolType is still null, every comparison differs and the result is false. Manual and
        // every non-persistent variant count as non-persistent.
        if(poolType != DesktopPool.Type.NonPersistent &&
           poolType != DesktopPool.Type.Manual &&
           poolType != DesktopPool.Type.ManualUnmanagedNonPersistent &&
           poolType != DesktopPool.Type.SviNonPersistent &&
           poolType != DesktopPool.Type.OnRequestVcNonPersistent &&
           poolType != DesktopPool.Type.OnRequestSviNonPersistent)
            {
                return false;
            } else {
                return true;
    
            }
    }

    public List getDataStoreList()
    {
        loadDesktop();
        if (poolType == Type.Manual) {
            return null;
        }
        if(desktopPool == null)
        {
            return null;
        } else
        {
            List list = new ArrayList();
            for(Iterator iterator = desktopPool.getSviDataStoreSpecs().iterator(); iterator.hasNext();)
            {
                SVIDataStoreSpec dss = (SVIDataStoreSpec)iterator.next();
                // Maps each SVI datastore's disk types to a role: a single "OS" gives "OS", a
                // single "data" gives "USER", and anything else, including a null list, gives
                // "BOTH".
                String useFor = "BOTH"; //$NON-NLS-1$
                List diskTypes = dss.getDiskTypes();
                if(diskTypes != null)
                {
                    String sdt = (String)diskTypes.get(0);
                    if(diskTypes.size() == 1 && sdt.equals("OS")) //$NON-NLS-1$
                        useFor = "OS"; //$NON-NLS-1$
                    else
                    if(diskTypes.size() == 1 && sdt.equals("data")) //$NON-NLS-1$
                        useFor = "USER"; //$NON-NLS-1$
                }
                String path = dss.getPath();
                DataStore ds = new DataStore();
                ds.setRealPath(path);
                ds.setUseFor(useFor);
                ds.setOverCommit(dss.getOverCommit());
                list.add(ds);
            }

            return list;
        }
    }

    public String getTotalCapacity() {
        loadDesktop();
        if (poolType == Type.Manual) {
            return null;
        }
        if (desktopPool == null) {
            return null;
        }

        try {
            // Any failure, including a missing VC, is logged at debug level and shown as "--" so
            // the page keeps rendering.
            return Util.calculateTotalCapacity(loadDatastoreNodes());
        } catch (Throwable e) {
            log.debug("can't get datastore total capacity.", e);
            return "--";
        }
    }

    // get free datastore space
    private double getFreeDatastoreSpace() {
        // Returns 0 for Manual pools, for a missing pool and for any failure. Combined with
        // getRequiredSpace, that means no space warning.
        loadDesktop();
        if (poolType == Type.Manual) {
            return 0d;
        }
        if (desktopPool == null) {
            return 0d;
        }

        try {
            return Util.getFreeSpace(loadDatastoreNodes());
        } catch (Throwable e) {
            // do nothing
        }
        return 0d;
    }

    // get datastore space required for the remaining vms
    private double getRequiredSpace() {
        loadDesktop();
        // Manual and every SVI type return 0, because the estimate below is based on full clones
        // of a template.
        if (poolType == Type.Manual || poolType == Type.SviNonPersistent
                || poolType == Type.SviPersistent
                || poolType == Type.OnRequestSviPersistent
                || poolType == Type.OnRequestSviNonPersistent) {
            return 0d;
        }

        if (desktopPool == null || getTemplatePath() == null) {
            return 0d;
        }

        VCManager vcManager = VCManager.getInstance();
        try {

            // Remaining VMs times the minimum per-VM space for the template. For example, a
            // maximum of 10 with 4 existing VMs and 20.0 per VM gives 120.0, rounded by
            // Util.roundDouble.
            int number = desktopPool.getMaximumCount()
                    - desktopPool.getVmDNs().size();

            return Util.roundDouble(number
                    * vcManager.minRequiredSpace(vdiContext, getTemplatePath(),
                            virtualCenter.getId(), desktopPool.isUseVSAN(),
                            desktopPool.isPersistentPool()));
        } catch (ADAMServerException e) {
            log.debug(
                    Util.getNonLocalizedString("ErrorADAMErrorCode", e.getErrorCode()), e); //$NON-NLS-1$
        } catch (VCServerException e) {
            log.debug(
                    Util.getNonLocalizedString("ErrorVCErrorCode", e.getErrorCode()), e); //$NON-NLS-1$
        }

        return 0d;
    }

    public boolean isNotEnoughSpace() {
        double freeSpace = getFreeDatastoreSpace();
        double requiredSpace = getRequiredSpace();
        // Compares freshly computed figures; the datastore nodes are cached, but the required
        // space is recomputed on each call. Equal values count as enough.
        if (freeSpace < requiredSpace) {
            return true;
        } else {
            return false;
        }
    }

    public String getSpaceWarningMsg() {
        double freeSpace = getFreeDatastoreSpace();
        double requiredSpace = getRequiredSpace();
        if (freeSpace < requiredSpace) {
            // The message has the free and required amounts filled in. An empty string means no
            // warning.
            return Util.getString("NotEnoughDatastoreSpace", freeSpace, //$NON-NLS-1$
                    requiredSpace);
        } else {
            return "";
        }
    }

    public String getTotalFreeSpace() {
        loadDesktop();
        if (poolType == Type.Manual) {
            return null;
        }
        if (desktopPool == null) {
            return null;
        }

        try {
            // Same failure handling as getTotalCapacity, and it uses the same cached nodes.
            return Util.calculateFreeSpace(loadDatastoreNodes());
        } catch (Throwable e) {
            log.debug("can't get datastore total free space.", e);
            return "--";
        }
    }

    private List loadDatastoreNodes() {

        // The nodes are fetched once from the pool's VC for the pool's datastore paths and pool
        // type. Exceptions propagate, and the callers catch Throwable.
        if (datastoreNodes != null) {
            return datastoreNodes;
        }

        DesktopManager desktopManager = DesktopManager.getInstance();
        VC vc = desktopManager.getVCByPool(vdiContext,
                desktopPool.getId());
        String vcId = vc.getId();
        VCManager vcManager = VCManager.getInstance();
        datastoreNodes = vcManager.getDatastoreNodes(
                vdiContext, vcId, desktopPool.getDatastorePaths(), poolType, false, false);
        return datastoreNodes;
    }

    public String getProvErrMsg() {
        // Does not call loadDesktop, so it returns null until another getter has loaded the pool.
        if (poolType == Type.Manual) {
            return null;
        }
        if (desktopPool == null) {
            return null;
        } else {

            return desktopPool.getLocalizedProvisionErrorWithTime(Util.getThreadLocalLocale());

        }
    }

    public boolean isSviDesktop() {
        loadDesktop();
        // A missing pool counts as not SVI. deleteVm relies on this to force deleteFromDisk.
        if (desktopPool != null && desktopPool.isSviPool()) {
            return true;
        } else {
            return false;
        }
    }

    public String getSviDesktopDisplay() {
        boolean sviDesktop = isSviDesktop();
        return Util.getLocalizedYesOrNo(sviDesktop);
    }

    public boolean isSviPersistentDesktop() {
        loadDesktop();
        if (desktopPool != null && desktopPool.isSviPool()
                && desktopPool.isPersistentPool()) {
            return true;
        } else {
            return false;
        }
    }

    public void setSviPersistentDesktop(boolean sviPersistentDesktop) {
    }

    private boolean checkSviFirstLoad() {
        // Builds a fresh DesktopTypeBean on each call to read the pool. It returns false only on
        // the first call for an SVI pool, which tells the caller to run loadSviDetails, and true
        // on every other call.
        IDesktopTypeBean bean = new DesktopTypeBean();
        bean.setSelectedDesktopId(selectedDesktopId);
        if (bean.getPool().isSviPool() && !sviCheckDone) {
            sviCheckDone = true;
            return false;
        } else {
            return true;
        }
    }

    private void loadSviDetails(DesktopPool pool) {
        //load basic svi info
        parentVmPath = pool.getParentVM();
        snapshotPath = pool.getParentVMSnapshot();

        // find refresh Display
        SVIRefreshPolicy refreshPolicy = pool.getSviRefreshPolicy();

        // find diskChoice and diskSize
        List diskSpecs = pool.getPersistentDiskSpecs();
        if (diskSpecs != null && diskSpecs.size() > 0) {
            SVIPersistentDiskSpec diskSpec = (SVIPersistentDiskSpec) diskSpecs
                    .get(0);
            diskSizeDisplay = Util.getString("SizeInMB", //$NON-NLS-1$
                    diskSpec.getDiskSize());
            separateDiskEnabled = true;
            diskChoice = diskSpec.getMountPoint();

        } else {
            separateDiskEnabled = false;
            diskChoice = Util.getString("SameDiskAsOS"); //$NON-NLS-1$
        }

        // build the refresh policy display
        if (refreshPolicy != null) {
            String type = refreshPolicy.getType();
            Integer days = refreshPolicy.getDays();
            Integer usage = refreshPolicy.getUsage();

            if ("Always".equals(type)) { //$NON-NLS-1$
                refreshDisplay = Util.getString("Always"); //$NON-NLS-1$
            } else if ("Never".equals(type)) { //$NON-NLS-1$
                refreshDisplay = Util.getString("Never"); //$NON-NLS-1$
            } else if ("Conditional".equals(type) && days != null) { //$NON-NLS-1$
                // Picks the plural key for more than one day and the singular key otherwise.
                if (days.intValue() > 1) {
                    refreshDisplay = Util.getString("EveryDays", days); //$NON-NLS-1$
                } else {
                    refreshDisplay = Util.getString("EveryDay", days); //$NON-NLS-1$
                }
            } else if ("Conditional".equals(type) && usage != null) { //$NON-NLS-1$
                refreshDisplay = Util.getString("AtPercent", usage); //$NON-NLS-1$
            } else {
                refreshDisplay = ""; //$NON-NLS-1$
            }
        }
        try {
            // Reads the current AD config and deployment group from the SVI side. Each failure
            // type goes to its Util handler, and the fields not yet assigned keep their earlier
            // values.
            AdConfigEntry adConfigEntry = DesktopManager.getInstance()
                    .getCurrentADConfigEntry(vdiContext, pool);
            sviAdConfigEntry = adConfigEntry == null ? null : adConfigEntry.getLogonUser();
            DeploymentGroup currentGroup = DesktopManager.getInstance().getCurrentDeploymentGroup(vdiContext, pool);
            postSyncScriptPath = currentGroup.getGuestPolicy()
                    .getPostSyncScriptPath();
            logoffScriptPath = currentGroup.getGuestPolicy()
                    .getPreSyncScriptPath();
            organizationalUnitPath = currentGroup.getGuestPolicy().getContainerPath();
        } catch (SviFault ex) {
            Util.handleSVIFault(ex, log);
        } catch (RemoteException ex) {
            Util.handleSVIRemoteException(ex, log);
        } catch (ADAMServerException ex) {
            Util.handleADAMServerException(ex, log);
        } catch (ServiceException ex) {
            Util.handleSVIServiceException(ex, log);
        } catch (MalformedURLException ex) {
            Util.handleSVIBadURLException(ex, log);
        }

    }

    public String getSviMasterPath() {
        // All SVI getters follow the same pattern: the first call on an SVI pool loads every SVI
        // field at once, and later calls return the cached fields. For non-SVI pools nothing is
        // loaded and the fields stay null.
        if (!checkSviFirstLoad()) {
            loadDesktop();
            loadSviDetails(desktopPool);
        }
        return parentVmPath;
    }
    public String getSviMasterDisplayPath() {
        return Utility.unescapeVCEntityName(getSviMasterPath());
    }
    public String getSviRefreshDisplay() {
        if (!checkSviFirstLoad()) {
            loadDesktop();
            loadSviDetails(desktopPool);
        }
        return refreshDisplay;
    }

    public String getSviSeparateDisk() {
        if (!checkSviFirstLoad()) {
            loadDesktop();
            loadSviDetails(desktopPool);
        }
        return Util.localizeBoolean(separateDiskEnabled);
    }

    public String getSviSnapshotPath() {
        if (!checkSviFirstLoad()) {
            loadDesktop();
            loadSviDetails(desktopPool);
        }
        return snapshotPath;
    }
    public String getSviSnapshotDisplayPath() {
        return Utility.unescapeVCEntityName(getSviSnapshotPath());
    }
    public String getSviDiskChoiceDisplay() {
        if (!checkSviFirstLoad()) {
            loadDesktop();
            loadSviDetails(desktopPool);
        }
        return diskChoice;
    }

    public String getSviDiskSize() {
        if (!checkSviFirstLoad()) {
            loadDesktop();
            loadSviDetails(desktopPool);
        }
        return diskSizeDisplay;
    }

    public String getSviSelectedAdConfigEntry() {
        if (!checkSviFirstLoad()) {
            loadDesktop();
            loadSviDetails(desktopPool);
        }
        return sviAdConfigEntry;
    }

    public String[] getSelectedVMIds() {
        // The list is trimmed as a whole but split without trimming parts, so "a, b" yields "a"
        // and " b". A blank selection yields an empty array.
        if (selectedVMId == null || selectedVMId.trim().length() <= 0) {
            return new String[0];
        } else {
            String trimedStr = selectedVMId.trim();
            return trimedStr.split(",");
        }
    }

    public boolean isDesktopNotSelected() {
    	return Util.isEmpty(selectedDesktopId);
    }
    
    public String getVcId() {
        try 
        { 
            // Unlike loadDesktop, this method re-reads the pool and VC every time and overwrites
            // desktopPool and virtualCenter. A pool without a VC gives null, and
            // ADAMServerException becomes FlexRemoteException.
            DesktopManager desktopManager = DesktopManager.getInstance();
	        if(selectedDesktopId == null)
	        {
	          return null;
	        }
	               
	        desktopPool = desktopManager.getDesktopPoolByDesktop(vdiContext, selectedDesktopId);
	        virtualCenter = desktopManager.getVCByPool(
	        		vdiContext, desktopPool.getId());
	        if(virtualCenter == null)
	        {
	          return null;
	        }
			return virtualCenter.getId();
        } catch (ADAMServerException e) {
            log.error(Util.getNonLocalizedString("ErrorGettingDesktopInfo", //$NON-NLS-1$
            		selectedDesktopId), e);
            throw new FlexRemoteException(Util.getString("FailToGetInfo")); 
        }
    }
    
    public void search() {
        // Clears the VM selection and makes the next loadVmsForAdd return a filtered list once.
        searchRequested = true;
        selectedVMId = null;
        showAvailableVms = true;
    }
    
    public void addVMClear() {
        // Clears the search text and selection but leaves the VM cache intact.
        searchString = "";
        selectedVMId = null;
        showAvailableVms = true;
    }
    
    public ArrayList getVmsAfterFilter() {
        
        // Builds the union of name, OS and path matches, each compared as a case-insensitive
        // substring. Matches are ordered name first, then OS, then path, and later passes skip VMs
        // already added. For example, searching "win" with name and OS filters returns VMs whose
        // name or OS name contains it.
        ArrayList filteredVms = new ArrayList();
        if (filterVMName) {
            for (int i = 0; i < vmWrappers.size(); i++)
              
              if (((VMWrapper) vmWrappers.get(i)).getName()

              .toLowerCase().contains(

              searchString.toLowerCase())) {

                filteredVms.add(vmWrappers.get(i));
              }
        }
        
        if (filterVMType) {
            for (int i = 0; i < vmWrappers.size(); i++)
              if ((((VMWrapper) vmWrappers.get(i)).getOsName()

              .toLowerCase().contains(

              searchString.toLowerCase()))
                &&
                !filteredVms.contains(vmWrappers.get(i))) {
                filteredVms.add(vmWrappers.get(i));
              }     
        }
        if (filterVMPath) {
            for (int i = 0; i < vmWrappers.size(); i++)
              if ((((VMWrapper) vmWrappers.get(i)).getPath()

              .toLowerCase().contains(

              searchString.toLowerCase())) && !filteredVms.contains(vmWrappers.get(i))) {
                
                filteredVms.add(vmWrappers.get(i));
              }     
        }
      
      return filteredVms;
    }

    public ArrayList getVmsForAdd() {
        // The list is produced only after search or addVMClear has switched availability on.
        if (isShowAvailableVms() == false) {
            return null;
        }
        return loadVmsForAdd();
    }
    private ArrayList loadVmsForAdd() {
        
        VC vc = null;
        // Refetches whenever the cache is empty, so a VC that returns no VMs is queried again on
        // each call. Each inventory node becomes a VMWrapper.
        if(vmWrappers == null || vmWrappers.size() == 0) {
            vmWrappers = new ArrayList();
            try
            {
                VCManager vcManager = VCManager.getInstance();
                String vcId = getVcId();
                // A desktop whose pool has no VC yields the empty list.
                if(vcId == null)
                    return vmWrappers;
                vc = vcManager.getVCById(vdiContext, vcId);
                List vms = vcManager.getVMsFromVC(vdiContext, vcId, desktopPool.getType(), null);
                for(int i = 0; i < vms.size(); i++)
                    vmWrappers.add(new VMWrapper((InventoryNode)vms.get(i)));
            }
            catch(VCServerException e) {
                log.error(Util.getNonLocalizedString("ErrorVCErrorCode", e.getErrorCode()), e); //$NON-NLS-1$
                Object vcName[] = new Object[1];
                vcName[0] = vc != null ? vc.getServerName() : null;
                if (log.isDebugEnabled()) {
                  log.debug(
                      (new StringBuilder()).append(
                          "handleVCException - VC Error code:").append(
                          e.getErrorCode()).toString(), e);
                }
                String vcMessage = Util.getVCExceptionMessage(
                        e, vcName);
                log.error(vcMessage);              
                
                // Errors are reported to the user, and the method still returns the wrappers built
                // so far.
                faultHandler.userError(vcMessage);
                
            } catch(ADAMServerException ex) {              
                log.error(Util.getNonLocalizedString("ErrorADAMErrorCode", ex.getErrorCode()), ex); //$NON-NLS-1$
                String message = Util.getADAMServerExceptionMessage(ex);
                log.error(message);              
                faultHandler.userError(message);
            } catch (Exception ex) {
                log.error("Getting VM error", ex);
                faultHandler.userError(Util.getString("GettingVMError"));
            }
        }
        // A pending search is applied once and then cleared, so the next call returns the
        // unfiltered cache.
        if (searchRequested) {
          filteredVmWrappers = getVmsAfterFilter();
          searchRequested = false;
          return filteredVmWrappers;
        }
        else { 
          return vmWrappers;
        }             
    }
    public void addVmSource() {
        try {
            VCManager vcManager = VCManager.getInstance();
            // The selected ids are decoded and matched against each wrapper's real path. If a
            // search is still pending, loadVmsForAdd returns the filtered list, so only VMs in
            // that list can match.
            List ids = Util.parseDecodeIds(selectedVMId);
            
            List vms = new ArrayList();
            List allVmWrappers = loadVmsForAdd();
            for(int i = 0; i < allVmWrappers.size(); i++) {
                VMWrapper vmWrapper = (VMWrapper)allVmWrappers.get(i);
                if(ids.contains(vmWrapper.getRealPath()))
                    vms.add((InventoryVMNode)vmWrapper.getVm());
            }
            vcManager.appendVMs(getContext(), getSelectedDesktopId(), vms);
            // Clearing the cache makes the next list read show the updated inventory.
            vmWrappers=null;
        } catch (ADAMServerException ex) {
            log.error(Util.getNonLocalizedString("ErrorChangeDesktopSource"),ex);  //$NON-NLS-1$
            String errorMsg = Util.getADAMServerExceptionMessage(ex);
            log.error(errorMsg);
            faultHandler.userError(errorMsg); 
        } catch (Exception e) {
            log.error(Util.getNonLocalizedString("ErrorChangeDesktopSource"), e);  //$NON-NLS-1$
            faultHandler.userError(Util.getString("ErrorChangeDesktopSource")); 
        }
    }

    private String changeVmSource() {
        try {
            DesktopManager desktopManager = DesktopManager.getInstance();
            // Only the exact value "Kill" sets the kill flag.
            boolean killActiveSessions = "Kill".equals(sessionChoice);   //$NON-NLS-1$
            InventoryNode node = null;
            List vmids = Util.parseDecodeIds(vmIdToAddRemove);
            
            List vms = loadVmsForAdd();
            // Takes the first wrapper whose real path is among the decoded ids. If none matches,
            // node stays null and is passed as null.
            for(int i = 0; i < vms.size(); i++) {
                VMWrapper vmWrapper = (VMWrapper)vms.get(i);
                if(vmids.contains(vmWrapper.getRealPath())) {
                    node = vmWrapper.getVm();
                    break;
                }
            }

            desktopManager.changeIndividualVcManagedSource(vdiContext, selectedDesktopId, (InventoryVMNode)node, killActiveSessions);
            vmWrappers = null;
            vmIdToAddRemove = null;
            return "finish";  //$NON-NLS-1$
        } catch (ADAMServerException e) {
            log.error(Util.getNonLocalizedString("ErrorADAMErrorCode", e.getErrorCode()), e); //$NON-NLS-1$
            String message = Util.getADAMServerExceptionMessage(e);
            log.error(message);               
            // Errors go to the shared FlexFaultHandler instance as system errors. The returned
            // outcome string is discarded by changeVmDesktopsource.
            FlexFaultHandler.instance().systemError(message );
            return "error";
        }
        catch (Throwable t) {
          log.error(t);
          FlexFaultHandler.instance().systemError(Util.getString("OperationFail") );
          return "error";
        }
    }
    

    public void changeVmDesktopsource() {
        changeVmSource();
    }

    public DesktopSummaryInfo getSummary() {
        // Fetched once per instance and only when a desktop id is set.
        if(desktopSummary == null && selectedDesktopId != null)
            desktopSummary =  DesktopManager.getInstance().getDestkopSummaryInfo(vdiContext, selectedDesktopId);
        return desktopSummary;
    }

    public void setSummary(DesktopSummaryInfo summary) {
    }

    public boolean isShowAvailableVms() {
        return showAvailableVms;
    }

    public void setShowAvailableVms(boolean showAvailableVms) {
        this.showAvailableVms = showAvailableVms;
    }

    public String getPostSyncScript() {
        if (!checkSviFirstLoad()) {
            loadDesktop();
            loadSviDetails(desktopPool);
        }
        return postSyncScriptPath;
    }

    public void setPostSyncScript(String postSyncScript) {
    }

    public String getLogoffScript() {
        if (!checkSviFirstLoad()) {
            loadDesktop();
            loadSviDetails(desktopPool);
        }
        return logoffScriptPath;
    }

    public void setLogoffScript(String logoffScript) {
    }

    public String getOrganizationalUnit() {
        if (!checkSviFirstLoad()) {
            loadDesktop();
            loadSviDetails(desktopPool);
        }
        return organizationalUnitPath;
    }

    public void setOrganizationalUnit(String organizationalUnit) {
    }

    public String getDataDiskDatastorePath() {
        return dataDiskDatastorePath;
    }

    public void setDataDiskDatastorePath(String dataDiskDatastorePath) {
        this.dataDiskDatastorePath = dataDiskDatastorePath;
    }

    public boolean isArchiveDataDisks() {
        return archiveDataDisks;
    }

    public void setArchiveDataDisks(boolean archiveDataDisks) {
        this.archiveDataDisks = archiveDataDisks;
    }

    public boolean isArchiveInPlace() {
        return archiveInPlace;
    }

    public void setArchiveInPlace(boolean archiveInPlace) {
        this.archiveInPlace = archiveInPlace;
    }

    public boolean isArchiveOSDisk() {
        return archiveOSDisk;
    }

    public void setArchiveOSDisk(boolean archiveOSDisk) {
        this.archiveOSDisk = archiveOSDisk;
    }

    public FaultHandler getFaultHandler() {
        return faultHandler;
    }

    public void setFaultHandler(FaultHandler errorHandler) {
        this.faultHandler = errorHandler;
    }

    public boolean isSviPoolPersistent() {
        return sviPoolPersistent;
    }

    public void setSviPoolPersistent(boolean sviPoolPersistent) {
        this.sviPoolPersistent = sviPoolPersistent;
    }

    public boolean isPmHasSession() {
        // Delegates to the helper, which decides for the physical-machine case.
        return getNonVcHelper().isPmHasSession();
    }

    public void setPmHasSession(boolean pmHasSession) {
    }

    public boolean isSviUnarchivableUDD() {
        return sviUnarchivableUdd;
    }

    public void setSviUnarchivableUDD(boolean sviUnarchivableUDD) {
    }
    
    public void setVmAssigned(boolean assigned) {
    }
    
    public boolean isVmAssigned() {
        // Stops at the first selected VM that has a SID set. vmAssigned is only ever set to true
        // here, so once true it stays true, and lookup failures are logged without changing it.
        String ids[] = getSelectedVMIds();
        String ids2[];
        String ids1[] = ids2 = ids;
        int j = ids.length;        
        DesktopManager desktopManager = DesktopManager.getInstance();
        
        try {        
        for(int i = 0; i < j; i++) {
            String vmId = ids1[i];               
           
            VM vm = desktopManager.getVMById(vdiContext, vmId);
            if (vm != null && vm.getSid() != null){
              vmAssigned = true;
              break;
            }
        }
      } catch (ADAMServerException e) {
        log.error(Util.getNonLocalizedString("ErrorGettingVMInfoFromADAM"), e);
      }      
      return vmAssigned;
    }
}
