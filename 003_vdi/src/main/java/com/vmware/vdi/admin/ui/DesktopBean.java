/*
 * Holds the form state of the desktop pool wizards (create, edit, add VMs, delete) in one bean,
 * and turns that state into calls on DesktopManager, VCManager and SessionManager. Setters store
 * the UI's string codes: type "0" to "3", desktopSource "0"/"1", desktopPersistence "0"/"1" and
 * provisionType "list"/"number". getDesktopPoolType and the isRendering predicates derive the pool
 * type and the visible wizard panels from those codes. Several getters load lazily and cache into
 * fields (VC list, import entries parsed from the uploaded file in the session, host cluster path,
 * datastore nodes), and resetState clears them after a successful add or delete. Edits raise
 * pending snapshot, resource pool and datastore flags, and the finish predicates read those flags;
 * SVI and non-VC work is handed to helper objects built around this bean.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.ad.DirectoryQueryManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.DirectoryQueryException;
import com.vmware.vdi.adamwrapper.exceptions.VCServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.SessionManager;
import com.vmware.vdi.admin.be.VCManager;
import com.vmware.vdi.admin.be.common.OnRequestVmUserInfo;
import com.vmware.vdi.admin.ui.common.Converter;
import com.vmware.vdi.admin.ui.common.FaultHandler;
import com.vmware.vdi.admin.ui.common.FlexFaultHandler;
import com.vmware.vdi.admin.ui.common.OnRequestVmUserInfoWrapper;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.admin.ui.common.VMWrapper;
import com.vmware.vdi.policylib.PolicyComposite;
import com.vmware.vdi.policylib.PolicyException;
import com.vmware.vdi.policylib.PolicyLinkItemType;
import com.vmware.vdi.policylib.PolicyUtil;
import com.vmware.vdi.policylib.mvdi.MVDIPolicy;
import com.vmware.vdi.policylib.mvdi.MVDIPolicyManager;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

/**
 * Managed bean that holds the data used while creating and editing desktops.
 */
public class DesktopBean {
    private static Logger logger = Logger.getLogger(DesktopBean.class);
    /**
     * Receives the user-facing error messages from addVmToDesktop and deleteDesktop. The
     * no-argument constructor sets it to FlexFaultHandler.instance(), and the other constructor or
     * setFaultHandler replaces it.
     */
    private FaultHandler faultHandler = null;

    /**
     * Session attribute key of the uploaded file data.
     */
    public static String FILE_UPLOAD_DATA = "FILE_UPLOAD_DATA";
    /**
     * The two values of useSpec. hasSpec treats any value other than NO_SPEC as having a spec, so
     * a null useSpec also counts as WITH_SPEC.
     */
    public static final String WITH_SPEC = "1";
    public static final String NO_SPEC = "0";
    // used for desktop general panel
    private boolean allowRestart = false;
    /**
     * Together with selectedTag, decides what getTagDisplay shows: the selected names only when
     * allTag is false and the list is not empty.
     */
    private boolean allTag = true;
    private List selectedTag = new ArrayList();
    /**
     * Whole minutes kept as an int; setAutoLogoffMinute truncates decimal input before storing it
     * here.
     */
    private int autoLogoffMinute = 10;
    private List vcList = null;
    private String id = null;
    private String displayName = null;
    private String description = null;
    /**
     * Delivery model code: "0" individual, "1" provisioned (also used for OnRequest pools), "2"
     * manual, "3" terminal services, or null when not yet chosen. convertToUIType writes these
     * codes.
     */
    private String type = null;
    private String vcId = null;
    /**
     * Comma-separated VM ids from the UI. getSelectedVMNames decodes them, and isVmAssigned splits
     * them on commas. setVcId, clear, go and resetState set it to null.
     */
    private String selectedVMIds = null;

    /**
     * "0" means a VC or SVI source and "1" means unmanaged or terminal services, matching
     * convertToUIType. null means unknown.
     */
    private String desktopSource = "0";
    private String desktopPersistence = null;
    /**
     * List of VMWrapper objects searched by getVmsAfterFilter. It must be non-null whenever a
     * filter flag is set. setVcId and resetState drop it.
     */
    private ArrayList vmCache = null;
    private boolean vmAssigned = false;
    private String selectedId = null;
    private String selectedAddUserId = null;
    private String selectedRemoveUserId = null;
    /**
     * Working copy of the desktop's principals. While it is non-null, getUserList returns it
     * instead of querying the directory. addUserToCache fills it on first use.
     */
    private List cacheUserList = null;
    /**
     * Snapshot of cacheUserList taken the first time addUserToCache builds the cache, before any
     * new users are appended.
     */
    private List originalCacheUserList = null;

    private String defaultProtocol = "RDP";
    private boolean allowOverrideProtocol = false;
    private boolean assignOnLogin = true;

    /**
     * The default "2" is an entry in the value arrays of flashThrottlingConverter and
     * throttlingStateConverter; flashQuality's "1" is in the quality converters the same way.
     */
    private String throttlingSelection = "2";
    private String flashQuality = "1";
    private int maxMonitor = 1;
    private String maxResolution = "1600x1200";
    private String activationChoice = "ENABLED";
    private String vmCreationChoice = "ENABLED";
    private int minVM = 0;
    private int maxVM = 1;
    private int spareVM = 1;
    private int poolSize = 1;
    /**
     * Keeps the text the user typed. poolSize holds its truncated int, so both must be updated
     * together, as setPoolSizeStr and resetState do.
     */
    private String poolSizeStr = "1";
    /**
     * Initial state of the collapsible advanced-options and machine-details panels; resetState
     * restores both panels to it.
     */
    private static String defaultPanelState = "closed";
    private boolean advancedPoolOptionsEnabled = false;
    private String advancedPoolOptionsState = defaultPanelState;

    // used for desktop optimization panel
    private boolean deleteAfterFirstUse = false;
    private boolean allowMulSession = false;
    private String logoffChoice = "Undefined";
    private int autoLogoffChoice = 0;
    // used for desktop vc panel
    private String dnsSuffix;
    private String vmPrefix;
    private String templatePath; // it is different from "folderPath"
    private String folderPath;
    private String poolPath;
    private String hostClusterPath;
    /**
     * Only cleared by resetState. getOriginalHostClusterPath returns null without reading it.
     */
    private String originalHostClusterPath;
    private String dataStorePath;
    private String customizationSpecName;
    private boolean noPowerOnVm = false;
    private boolean stopOnErr = true;
    private String useSpec = WITH_SPEC;
    private List datastoreNodes;
    private boolean sviPool = false;
    private boolean beginInMaintenanceMode = false;
    // used for provisioning param panel
    private String provisionType = "list";
    /**
     * Raw OnRequestVmUserInfo entries parsed from an uploaded file. getListImportEntries fills it
     * lazily from the session, and getListFromEntries replaces it. addVmToDesktop and
     * countErrorEntries read it.
     */
    private List listImportEntries;
    private boolean addWithError = false;
    private String uploadedFilename = "";
    /**
     * "poolWizard" or "vmWizard". Only the "vmWizard" value makes isFromAddVmWizard true, which
     * gates addVmToDesktop and makes isEditing false.
     */
    private String runningFromAddVmWizard = "poolWizard";
    private String machineDetailsOptionsState = defaultPanelState;
    /**
     * setHostClusterPath clears it and resetState resets it. The setter setHostChangePending
     * ignores its argument.
     */
    private boolean hostChangePending = false;

    // used for desktop machine detail panel
    private boolean filterVMName = false;
    private boolean filterVMType = false;
    private boolean filterVMPath = false;
    private String searchString = null;
    private boolean deleteFromDisk;
    private boolean terminateSessions;
    private String desktopIdToDelete;
    private boolean disableDsFlag = false;
    private boolean enableDsFlag = false;
    private boolean disableCreationFlag = false;
    private boolean enableCreationFlag = false;

    /**
     * Directory context taken once from Util when the bean is built. Every manager call in this
     * bean passes it.
     */
    private final VDIContext context = Util.getVDIContext();

    private NonVCHelper nonVCHelper = null;
    private SVIHelper sviHelper = null;

    /**
     * The converters hold paired string arrays. The second arrays of the three state converters
     * hold the codes this bean stores in defaultProtocol, flashQuality and throttlingSelection.
     */
    private final Converter protocolConverter;

    private final Converter flashQualityConverter;

    private final Converter flashThrottlingConverter;

    private final Converter protocolStateConverter;

    private final Converter flashQualityStateConverter;

    private final Converter throttlingStateConverter;

    private String panelJumpId;

    /**
     * Pending-change flags set while editing. If any flag is true, isFinishEnabled returns false;
     * each panel-specific finish check ignores its own flag.
     */
    private boolean snapshotNeedsChange = false;
    private boolean resourcePoolNeedsChange = false;
    private boolean datastoreNeedsChange = false;

    private String parentFolderId = null;

	/**
	 * Set by refreshDeleteDesktop only. Its setter ignores the value.
	 */
	private boolean canArchiveAllUDDs = false;

    /**
     * Runs the no-argument constructor first, so its default fault handler is built and then
     * replaced by the given one.
     */
    public DesktopBean(FaultHandler faultHandler) {
        this();
        this.faultHandler = faultHandler;
    }

    /**
     * The helpers receive this bean before the converters are assigned. Each converter pairs an
     * array of states with an array of UI strings of the same length.
     */
    public DesktopBean() {
        this.faultHandler = FlexFaultHandler.instance();
    	this.sviHelper = new SVIHelper(this);
        this.nonVCHelper = new NonVCHelper(this);
        this.protocolConverter = new Converter(Desktop.Protocols.values(),
                                               new String[] { "RDP", "RGS",
                                                             "PC-over-IP",
                                                             "ICA","CONSOLE","localvm","UNKNOWN" });
        this.flashQualityConverter = new Converter(Desktop.FlashQuality.values(),
                                                   new String[] { "0", "1",
                                                                 "2", "3" });
        this.flashThrottlingConverter = new Converter(Desktop.FlashThrottling.values(),
                                                      new String[] { "0",
                                                                    "1",
                                                                    "2",
                                                                    "3" });
        this.protocolStateConverter = new Converter(new String[] { "MicrosoftRDP",
                                                                  "HpRGS",
                                                                  "TeradiciPcIp" },
                                                    new String[] { "RDP", "RGS",
                                                                  "PC-over-IP" });
        this.flashQualityStateConverter = new Converter(new String[] { "DoNotControl",
                                                                      "Low",
                                                                      "Medium",
                                                                      "High" },
                                                        new String[] { "0",
                                                                      "1",
                                                                      "2",
                                                                      "3" });
        this.throttlingStateConverter = new Converter(new String[] { "Disabled",
                                                                    "Conservative",
                                                                    "Moderate",
                                                                    "Aggressive" },
                                                      new String[] { "0",
                                                                    "1",
                                                                    "2",
                                                                    "3" });
    }
    public void setFaultHandler(FaultHandler faultHandler) {
        this.faultHandler = faultHandler;
    }

    public VDIContext getContext() {
        return context;
    }

    public SVIHelper getSviHelper() {
        return this.sviHelper;
    }

    public NonVCHelper getNonVCHelper() {
        return this.nonVCHelper;
    }

    public boolean isAssignOnLogin() {
        return assignOnLogin;
    }

    public void setAssignOnLogin(boolean assignOnLogin) {
        this.assignOnLogin = assignOnLogin;
    }

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName( String displayName ) {
        // Trims before storing, so "  Pool A " is kept as "Pool A". trim() is called directly, so
        // the argument must not be null.
        this.displayName = displayName.trim();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isAllowRestart() {
        return allowRestart;
    }

    public String getAllowRestartDisplay() {
        return Util.localizeBoolean( allowRestart );
    }

    public void setAllowRestart(boolean allowRestart) {
        this.allowRestart = allowRestart;
    }

    public String getAutoLogoffMinute() {
        return Integer.toString( autoLogoffMinute );
    }

    /**
     * Goes through Double so decimal text is accepted: "12.7" stores 12. Text that is not a number
     * is ignored and the previous minute value stays.
     */
    public void setAutoLogoffMinute( String autoLogoffMinuteStr ) {
        try {
            Double d = Double.valueOf( autoLogoffMinuteStr );
            autoLogoffMinute = d.intValue();
        }
        catch( NumberFormatException ne ) {
            // if it is not a number, do nothing.
        }
    }

    public String getVcId() {
        return vcId;
    }

    /**
     * The cached selection, VM cache and customization spec belong to the old VC, so they are
     * dropped and a fresh SVIHelper is built. This happens only when a non-null id changes to a
     * different one. Setting the first id, from null, keeps them.
     */
    public void setVcId(String vcId) {
        if( (this.vcId != null) && !this.vcId.equals( vcId ) ) {
            //if the vcId was changed this implies that the old 
            //selectedVMIds and VmCache are probably no longer valid.
            selectedVMIds = null;
            vmCache = null;
            //also do the same with the cached customizationSpecName
            customizationSpecName = null;
        	sviHelper = new SVIHelper(this);
        }
        this.vcId = vcId;
    }
    
    public boolean isSviPool()
    {
    	return sviPool;
    }

    /**
     * True only for the manual code "2"; it reads the same as getIsManualDesktop.
     */
    public boolean isManualPool() {
        if( "2".equals( type ) ) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isNumBasedProvision() {
        return( "number".equals( provisionType ) ) ;
    }

    public boolean isBeginInMaintenanceMode() {
        return this.beginInMaintenanceMode;
    }

    public void setBeginInMaintenanceMode( boolean b ) {
        this.beginInMaintenanceMode = b;
    }

    public String getProvisionType() {
        return provisionType;
    }

    public void setProvisionType(String provisionType) {
        this.provisionType = provisionType;
    }

    public boolean isAddWithError() {
        return addWithError;
    }

    public void setAddWithError(boolean b) {
        addWithError = b;
    }

    public String getRunningFromAddVmWizard() {
        return runningFromAddVmWizard;
    }

    public void setRunningFromAddVmWizard(String runningFromAddVmWizard) {
        this.runningFromAddVmWizard = runningFromAddVmWizard;
    }

    public boolean isFromAddVmWizard() {
        return "vmWizard".equals(runningFromAddVmWizard);
    }

    public String getUploadedFilename() {
        return uploadedFilename;
    }

    public void setUploadedFilename(String fileName) {
        uploadedFilename = fileName;
    }

    /**
     * Calls getListImportEntries only for its side effect of parsing the uploaded file into
     * listImportEntries. With no upload, the count shown is 0.
     */
    public String getTotalEntryNumberDisplay() {
        if( listImportEntries == null ) {
            getListImportEntries();
        }

        int entryNum = 0;
        if( listImportEntries != null ) {
            entryNum = listImportEntries.size();
        }

        return Util.getString( "DesktopEntryNum", new Integer( entryNum ) );
    }

    /**
     * Counts entries whose error list is non-empty. For example, 5 entries of which 2 carry errors
     * gives 2. It parses the session upload first if nothing has been parsed yet.
     */
    private int countErrorEntries() {
        if( listImportEntries == null ) {
            getListImportEntries();
        }

        int i = 0;
        if( listImportEntries != null ) {
            for (Iterator it = listImportEntries.iterator(); it.hasNext();) {
                OnRequestVmUserInfo info = (OnRequestVmUserInfo) it.next();
                List errors = info.getErrors();
                if ((errors != null) && (errors.size() > 0)) {
                    i++;
                }
            }
        }

        return i;
    }

    public String getErrorEntryNumberDisplay() {
        int errorNum = countErrorEntries();

        return Util.getString( "ErrorEntryNums", new Integer( errorNum ) );
    }

    /**
     * True when countErrorEntries finds at least one entry with errors.
     */
    public boolean isUploadWithError() {
        boolean withError = false;
        int errorNum = countErrorEntries();
        if( errorNum > 0 ) {
            withError = true;
        }

        return withError;
    }

    public String getIsSviPoolDisplay() {
        return( Util.localizeBoolean( sviPool ) );
    }

    /**
     * Parses the session upload once and caches the raw entries. Each call still returns new
     * wrapper objects. With no upload it returns an empty list and caches nothing, so a later
     * upload is still picked up.
     */
    public ArrayList getListImportEntries() {
        if (listImportEntries == null) {
            byte[] fileDataAsByte = (byte[]) Util.getSessionAttribute(FILE_UPLOAD_DATA);
            if( fileDataAsByte == null ) {
                return( new ArrayList() );
            }

            // The parser receives null and false as its last two arguments here, the same values
            // getListFromEntries passes.
            listImportEntries = DesktopManager.getInstance().parseOnRequestDesktopVmFile( context, new String(fileDataAsByte), null, false);
        }

        ArrayList retArray = new ArrayList();
        Iterator it = listImportEntries.iterator();
        while( it.hasNext() ) {
            OnRequestVmUserInfo info = (OnRequestVmUserInfo)it.next();
            OnRequestVmUserInfoWrapper wrapper = new OnRequestVmUserInfoWrapper( info );
            retArray.add(wrapper);
        }
        return retArray;
    }

    /*
     * Get list of OnRequestVmUserInfoWrapper objects from file contents
     */
    public ArrayList getListFromEntries(String fileAsString) {
        ArrayList retArray = new ArrayList();
        if (fileAsString == null) {
            return retArray;
        }

        listImportEntries = DesktopManager.getInstance().parseOnRequestDesktopVmFile( context, new String(fileAsString), null, false);

        Iterator it = listImportEntries.iterator();
        while( it.hasNext() ) {
            OnRequestVmUserInfo info = (OnRequestVmUserInfo)it.next();
            OnRequestVmUserInfoWrapper wrapper = new OnRequestVmUserInfoWrapper( info );
            retArray.add(wrapper);
        }

        return retArray;
    }

    public void setSviPool(boolean isSvi)
    {
    	this.sviPool = isSvi;
    }

    /**
     * Returns "" when no VC id is set, when the VC is not found (logged as a warning), or when the
     * directory lookup fails (logged with its error code). Otherwise returns the VC's server name.
     */
    public String getVcName() {
        try {
            if ((this.vcId == null) || (this.vcId.trim().length() == 0)) {
                return "";
            }
            VCManager vm = VCManager.getInstance();

            VC vc = vm.getVCById(this.context, this.vcId);
            if (vc == null) {
                DesktopBean.logger.warn(Util.getNonLocalizedString("GettingVcError"));
                return "";
            }
            return vc.getServerName();
        } catch (ADAMServerException ae) {
            DesktopBean.logger.error(Util.getNonLocalizedString("ErrorADAMErrorCode", new Integer(ae.getErrorCode())), ae);
            return "";
        }
    }

    public String getSelectedVMIds() {
        return selectedVMIds;
    }

    public void setSelectedVMIds( String selectedVMIds ) {
        this.selectedVMIds = selectedVMIds;
    }

    public String getDesktopSource() {
        return desktopSource;
    }

    public void setDesktopSource( String desktopSource ) {
        this.desktopSource = desktopSource;
    }

    public String getDesktopPersistence() {
        return desktopPersistence;
    }

    public void setDesktopPersistence( String desktopPersistence ) {
        this.desktopPersistence = desktopPersistence;
    }

    /**
     * Decodes the selected ids with Util.parseDecodeIds, then unescapes each one as a VC entity
     * name. The result keeps the selection order.
     */
    public ArrayList getSelectedVMNames() {
            List values = Util.parseDecodeIds(selectedVMIds);
            ArrayList results = new ArrayList();
            for (int i = 0; i < values.size(); i++) {
                results.add(Utility.unescapeVCEntityName((String) values.get(i)));
            }
            return results;
    }

    /**
     * Caches the VC list on first success. On a directory error it returns an empty list and
     * leaves vcList null, so the next call tries again.
     */
    public List getVcList() {
        if( vcList == null ) {
            try {
                VCManager vm = VCManager.getInstance();
                vcList = vm.getVCs( context );
            } catch (ADAMServerException ae) {
                logger.error(Util.getNonLocalizedString("ErrorADAMErrorCode", new Integer(ae.getErrorCode())), ae);
                return new ArrayList();
            }
        }
        return( vcList );
    }
    
    /**
     * Filters the cached VC list down to entries whose isUseSVI() is true. The result is a new
     * list on each call.
     */
    public List getSviVcList() {
        if( vcList == null ) {
        	this.getVcList();
        }
        ArrayList sviList = new ArrayList();
        Iterator iter = vcList.iterator();
        while (iter.hasNext()) {
            VC tmp = (VC) iter.next();
            if (tmp.isUseSVI()) {
                sviList.add(tmp);
            }
        }
        return( sviList );
    }

    /**
     * Emptiness is computed from getVcList every time. setVcListEmpty below ignores its argument.
     */
    public boolean isVcListEmpty() {
        if( getVcList().size() == 0 ) {
            return true;
        } else {
            return false;
        }
    }

    public void setVcListEmpty(boolean vcListEmpty) {
    }

    /**
     * Case-insensitive substring match of searchString against VM name, OS name and path, one pass
     * per enabled flag. The passes are combined without duplicates: name matches come first, then
     * type, then path. With no flag set the result is empty. For example, "win" with name and type
     * enabled returns VMs named "win-01" and then VMs whose OS name contains "Windows".
     */
    public ArrayList getVmsAfterFilter() {
        boolean matchNameFilter = false;
        boolean matchTypeFilter = false;
        boolean matchPathFilter = false;

        ArrayList vmList = new ArrayList();
        if( filterVMName ) {
            for( int i = 0; i < vmCache.size(); ++i ) {
                matchNameFilter = ((VMWrapper)vmCache.get(i)).getName().toLowerCase()
                        .contains( searchString.toLowerCase() );
                if( matchNameFilter ) {
                    vmList.add( vmCache.get(i) );
                }
            }
        }

        if( filterVMType ) {
            for( int i = 0; i < vmCache.size(); ++i ) {
                matchTypeFilter = ((VMWrapper)vmCache.get(i)).getOsName().toLowerCase()
                                .contains( searchString.toLowerCase() );

                if( matchTypeFilter && !vmList.contains( vmCache.get(i) ) ) {
                    vmList.add( vmCache.get(i) );
                }
            }
        }

        if( filterVMPath ) {
            for( int i = 0; i < vmCache.size(); ++i ) {
                matchPathFilter = ((VMWrapper)vmCache.get(i)).getPath().toLowerCase()
                                .contains( searchString.toLowerCase() );

                if( matchPathFilter && !vmList.contains( vmCache.get(i) ) ) {
                    vmList.add( vmCache.get(i) );
                }
            }
        }

        return vmList;
    }

    public String getSelectedId() {
        return selectedId;
    }

    /**
     * Stores "" as null, so isEditing, getUserList and the offline checks treat an empty selection
     * as no selection.
     */
    public void setSelectedId( String selectedId ) {
        if( "".equals( selectedId ) ) {
            selectedId = null;
        }

        this.selectedId = selectedId;
    }
    
    /**
     * Translates a stored pool into the UI codes this bean uses, overwriting provisionType, type,
     * desktopSource, desktopPersistence and assignOnLogin. sviPool is only ever set to true here,
     * never cleared, so an earlier SVI value survives a non-SVI pool.
     */
    public void convertToUIType(DesktopPool pool)
    {
        DesktopPool.Type type = pool.getType();
        // OnRequest pool types come from an uploaded list, so they map to "list"; the other VC and
        // SVI types map to "number". Any other type leaves provisionType unchanged.
        if (DesktopPool.Type.OnRequestSviNonPersistent == type ||
            DesktopPool.Type.OnRequestSviPersistent == type ||
            DesktopPool.Type.OnRequestVcPersistent == type ||
            DesktopPool.Type.OnRequestVcNonPersistent==type
         )
        {
            this.provisionType = "list";
        }
        else if (DesktopPool.Type.NonPersistent == type ||
                 DesktopPool.Type.Persistent == type ||
                 DesktopPool.Type.SviPersistent == type ||
                 DesktopPool.Type.SviNonPersistent == type)
        {
            this.provisionType = "number";
        }

        switch (pool.getDeliveryModel())
        {
        case Individual:
            this.type = "0";
            break;
        case Provisioned:
            this.type = "1";
            break;
        case Manual:
            this.type = "2";
            break;
        case TerminalService:
            this.type = "3";
            break;
        // OnRequest pools share the provisioned code "1"; the "list" provisionType set above is
        // what tells the two apart in getDesktopPoolType.
        case OnRequest:
            this.type = "1";
            break;
        default:
            this.type = null;
            break;
        }

        switch (pool.getDesktopSource())
        {
        case VC:
            this.desktopSource = "0";
            break;
        // Unmanaged and terminal-service sources share code "1". SVI shares "0" with VC and is
        // told apart by the sviPool flag.
        case Unmanaged:
        case TerminalService:
            this.desktopSource = "1";
            break;
        case SVI:
            this.desktopSource = "0";
            this.sviPool = true;
            break;
        default:
            this.desktopSource = null;
            break;
        }
        
        switch( pool.getPersistence() ) {
        case Persistent:
            this.desktopPersistence = "0";
            break;
        case NonPersistent:
            this.desktopPersistence = "1";
            break;
        default:
            this.desktopPersistence = null;
            break;
        }
        this.assignOnLogin = pool.isAssignOnFirstLogon();
    }
    

    /**
     * Loads the pool of the desktop and runs convertToUIType on it, so the bean's type, source and
     * persistence codes change as a side effect. Returns true if any VM of a non-unmanaged pool
     * has an offline state other than "checked in". A directory error counts as no offline
     * sessions.
     */
    private boolean hasOfflineSessions(String desktopId) {
        DesktopManager manager = DesktopManager.getInstance();
        try {
            // The result is not used; the call only makes a missing desktop raise an error before
            // the pool lookup.
            manager.getDesktopById(this.context, desktopId);
            DesktopPool pool = manager.getDesktopPoolByDesktop(this.context, desktopId);
            convertToUIType(pool);
            if( "1".equals( this.desktopSource ) ) {
                return false; // manual unmanaged desktop.
            } else {
                List vms = manager.getVMsByPool( this.context, pool.getId() );
                for( Iterator iter = vms.iterator(); iter.hasNext(); ) {
                    VM vm = (VM)iter.next();
                    if( vm.getOfflineState() != null ) {
                        if( !"checked in".equals( vm.getOfflineState() ) ) {
                            return true; // offline session exist.
                        }
                    }
                }
                return false;
            }
        } catch (ADAMServerException ae) {
            logger.debug(Util.getNonLocalizedString("ErrorADAMErrorCode", new Integer(ae.getErrorCode())), ae);
            return false;
        }
    }

    /**
     * Checks the desktop being edited; with no selection the answer is false and nothing is
     * loaded.
     */
    public boolean getOfflineSessionFlag() {
            if( selectedId == null ) {
                return false;
            }

        return hasOfflineSessions( selectedId );
    }

    /**
     * Same check for the desktop chosen for deletion. It also overwrites the bean's UI codes
     * through convertToUIType.
     */
    public boolean getDeletionOfflineSessionFlag() {
            if( desktopIdToDelete == null ) {
                return false;
            }

        return hasOfflineSessions( desktopIdToDelete );
    }

    public void setDeletionOfflineSessionFlag(boolean on) {
    }

    /**
     * Editing means a non-blank selected id and not being inside the add-VM wizard, which also
     * uses selectedId.
     */
    public boolean isEditing() {
        if( selectedId == null || selectedId.trim().length() == 0 ) {
            return false;
        }

        if(  isFromAddVmWizard() ) {
            return false;
        }

        return true;
    }

     public String getSelectedAddUserId() {
          return selectedAddUserId;
     }

     public void setSelectedAddUserId( String selectedAddUserId ) {
          this.selectedAddUserId = selectedAddUserId;
     }

     public String getSelectedRemoveUserId() {
          return selectedRemoveUserId;
     }

     public void setSelectedRemoveUserId( String selectedRemoveUserId ) {
          this.selectedRemoveUserId = selectedRemoveUserId;
     }

     /**
      * While the working cache exists, returns it directly. Otherwise it queries the principals of
      * the selected desktop on every call without caching them. With no selection, or on a
      * directory error, it returns an empty list.
      */
     public List getUserList() {
       if( cacheUserList != null ) {
         return cacheUserList;
        }

          try {
               DesktopManager manager = DesktopManager.getInstance();
              if( selectedId == null ) {
                     return new ArrayList();
              }

               return manager.getPrincipalsByDesktop( context, selectedId );
          } catch (ADAMServerException ae) {
               logger.debug(Util.getNonLocalizedString("ErrorADAMErrorCode", new Integer(ae.getErrorCode())), ae);
              return new ArrayList();
          }
     }

     public void setUserList(List userList) {
     }

     /**
      * Joins principal ids with commas and drops the trailing comma only when there was at least
      * one user. For example, ids u1 and u2 give "u1,u2", and no users give "".
      */
     public String getConvertedUserList() {
          List users = getUserList();
          StringBuffer buf = new StringBuffer();
          for (Iterator iter = users.iterator(); iter.hasNext();) {
               SecurityPrincipal sp = (SecurityPrincipal) iter.next();
               buf.append( sp.getId() ).append(",");
          }

          String ret = buf.toString();
          if( users.size() > 0 ) {
               ret = buf.substring(0, buf.length() - 1);
          }
          return ret;
     }

     public String getActivationChoice() {
          return activationChoice;
     }

     public void setActivationChoice( String activationChoice ) {
          this.activationChoice = activationChoice;
     }

     public String getVmCreationChoice() {
          return vmCreationChoice;
     }

     public void setVmCreationChoice( String vmCreationChoice ) {
          this.vmCreationChoice = vmCreationChoice;
     }

     public boolean isAllowOverrideProtocol() {
          return allowOverrideProtocol;
     }

     public void setAllowOverrideProtocol( boolean allowOverride ) {
          this.allowOverrideProtocol = allowOverride;
     }

     /**
      * Hides the multi-monitor setting only for the plain case: VC source "0", default protocol
      * "RDP", and protocol override not allowed. Every other combination shows it.
      */
     public boolean isShowMultiMonSetting() {
        if( !allowOverrideProtocol && "RDP".equals( defaultProtocol ) && "0".equals( desktopSource ) ) {
             return false;
          }

        return true;
     }

     public int getMaxMonitor() {
          return maxMonitor;
     }

     public void setMaxMonitor( int maxMonitor ) {
          this.maxMonitor = maxMonitor;
     }

     public String getMaxResolution() {
          return maxResolution;
     }

     public void setMaxResolution( String maxResolution ) {
          this.maxResolution = maxResolution;
     }

     public String getDefaultProtocol() {
          return defaultProtocol;
     }

     public void setDefaultProtocol( String protocol ) {
          this.defaultProtocol = protocol;
     }

      public String getFlashQuality() {
        return flashQuality;
    }

    public void setFlashQuality(String flashQuality) {
        this.flashQuality = flashQuality;
    }

    public String getThrottlingSelection() {
        return throttlingSelection;
    }

    public void setThrottlingSelection(String throttlingSelection) {
        this.throttlingSelection = throttlingSelection;
    }

    /**
     * Maps the stored protocol code to a state key through protocolStateConverter and localizes
     * that key. The two methods below work the same way for flash quality and throttling.
     */
    public String getDefaultProtocolDisplay() {
        String state = (String) this.protocolStateConverter.getState(this.defaultProtocol);
        return Util.getString(state);
    }

    public String getAllowOverrideProtocolDisplay() {
        return Util.localizeBoolean(this.allowOverrideProtocol);
    }

    public String getFlashQualityDisplay() {
        String state = (String) this.flashQualityStateConverter.getState(this.flashQuality);
        return Util.getString(state);
    }

    public String getThrottlingDisplay() {
        String state = (String) this.throttlingStateConverter.getState(this.throttlingSelection);
        return Util.getString(state);
    }

   public String getDnsSuffix() {
        return dnsSuffix;
    }

    public void setDnsSuffix( String dnsSuffix ) {
        this.dnsSuffix = dnsSuffix;
    }

    public String getLogoffChoice() {
        return logoffChoice;
    }

    public void setLogoffChoice( String logoffChoice ) {
        this.logoffChoice = logoffChoice;
    }

    public int getAutoLogoffChoice() {
        return autoLogoffChoice;
    }

    public void setAutoLogoffChoice( int autoLogoffChoice ) {
        this.autoLogoffChoice = autoLogoffChoice;
    }

    public boolean getDeleteAfterFirstUse() {
        return deleteAfterFirstUse;
    }

    public String getDeleteAfterFirstUseDisplay() {
        return Util.localizeBoolean( deleteAfterFirstUse );
    }

    public void setDeleteAfterFirstUse( boolean deleteAfterFirstUse ) {
        this.deleteAfterFirstUse = deleteAfterFirstUse;
    }

    public boolean isAllowMulSession() {
        return allowMulSession;
    }

    public String getAllowMulSessionDisplay() {
        return Util.localizeBoolean( allowMulSession );
    }

    public void setAllowMulSession( boolean allowMulSession ) {
        this.allowMulSession = allowMulSession;
    }

    /**
     * null persistence answers false here and in getIsPersistentPool, so an unset pool is neither
     * persistent nor non-persistent.
     */
    public boolean getIsNonPersistentPool() {
        if (desktopPersistence != null) {
            return "1".equals( desktopPersistence );
        }
        return false;
    }

    public boolean getIsPersistentPool() {
        if (desktopPersistence != null) {
            return "0".equals( desktopPersistence );
        }
        return false;
    }

    public boolean getIsStandaloneDesktop() {
        return ( "0".equals(type) );
    }

    public void setIsStandaloneDesktop( boolean isNonVCDesktop ) {
    }

    public boolean getIsManualDesktop() {
        return( "2".equals(type) );
    }

    public boolean getIsTerminalServer() {
        return( "3".equals(type) );
    }

    /**
     * VC-managed when the source is "0" or the pool is provisioned ("1"). A provisioned pool
     * therefore counts as VC-managed whatever its source code says.
     */
    public boolean getIsVCManaged() {
        if( "0".equals( desktopSource ) || "1".equals( type ) ) {
            return true;
        } else {
            return false;
        }
    }

    public String getMaxVM() {
        return String.valueOf(maxVM);
    }

    /**
     * Accepts decimal text and truncates it, so "3.9" stores 3. A valid change also clears the SVI
     * helper's datastore requirement, because the VM count affects it. A null argument or invalid
     * text keeps the old value; invalid text is logged at debug level.
     */
    public void setMaxVM(String maxVM) {
        try {
            if( null != maxVM ) {
                float f = Float.parseFloat(maxVM);
                this.maxVM = Float.valueOf(f).intValue();
                this.sviHelper.cleanDatastoreRequirement(); //if this member changes, we need to clear the datastore requirement
            }
        } catch (NumberFormatException nfe) {
            logger.debug("Unable to set max vm because of invalid value " + maxVM);
        }
        
    }

    public String getMinVM() {
        return String.valueOf( minVM );
    }

    /**
     * Same truncating parse as setMaxVM, but without clearing the datastore requirement.
     */
    public void setMinVM( String minVM ) {
        try {
            if( null != minVM ) {
                float f = Float.parseFloat(minVM);
                this.minVM = Float.valueOf( f ).intValue();
            }
        } catch (NumberFormatException nfe) {
            logger.debug("Unable to set min vm because of invalid value " + minVM);
        }
    }

     public String getVmPrefix() {
          return vmPrefix;
     }

     public void setVmPrefix( String vmPrefix ) {
          this.vmPrefix = vmPrefix;
     }

     public String getSpareVM() {
        return String.valueOf( spareVM );
    }

     /**
      * Same truncating parse as setMinVM. A null argument or invalid text leaves spareVM as it
      * was.
      */
     public void setSpareVM( String spareVM ) {
        try {
            if( null != spareVM ) {
                float f = Float.parseFloat(spareVM);
                this.spareVM = Float.valueOf( f ).intValue();
            }
        } catch (NumberFormatException nfe) {
            logger.debug("Unable to set spare vm because of invalid value " + spareVM);
        }
    }

     /**
      * Maps type codes "0" to "3" to localized names. null or any other code shows "".
      */
     public String getTypeDisplay() {
          if( "0".equals( type ) ) {
               return Util.getString( "IndividualDesktop" );
          } else if( "1".equals( type ) ) {
               return Util.getString( "ProvisionedDesktop" );
          } else if( "2".equals( type ) ) {
               return Util.getString( "ManualDesktop" );
          } else if( "3".equals( type ) ) {
               return Util.getString( "TerminalServices" );
          } else {
               return "";
          }
     }

     public boolean isAutoPool() {
          if( "1".equals( type ) ) {
               return true;
          } else {
               return false;
          }
     }

     /**
      * Everything that is not standalone falls into the "Manual" keys, including provisioned and
      * terminal-service pools.
      */
     public String getSourceDisplay() {
          if( getIsStandaloneDesktop() ) {
               if( getIsVCManaged() ) {
                    return Util.getString( "StandaloneVCManaged" );
               }
               else {
                    return Util.getString( "StandaloneNonVCManaged" );
               }
          }
          else {
               if( getIsVCManaged() ) {
                    return Util.getString( "ManualVCManaged" );
               }
               else {
                    return Util.getString( "ManualNonVCManaged" );
               }
          }
     }

     /**
      * Anything that is not persistent, including a null persistence, is shown as
      * NonPersistentPool.
      */
     public String getPersistenceDisplay() {
          if( getIsPersistentPool() ) {
               return Util.getString( "PersistentPool" );
          } else {
               return Util.getString( "NonPersistentPool" );
          }
     }

     public String getActivationDisplay() {
          if( "DISABLED".equals( activationChoice )) {
               return Util.getString( "Disabled" );
          } else if("ENABLED".equals( activationChoice )) {
               return Util.getString( "Enabled" );
          } else {
               return "";
          }
     }

    public String getVmCreationDisplay() {
        if ("DISABLED".equals(vmCreationChoice)) {
            return Util.getString("Disabled");
        } else if ("ENABLED".equals(vmCreationChoice)) {
            return Util.getString("Enabled");
        } else {
            return "";
        }
    }

     /**
      * PowerOff and Suspend get "when not in use" wording only for a manual ("2") pool with a VC
      * source ("0"). Other pools get "when not required". An unknown choice shows "".
      */
     public String getLogoffDisplay() {
          if( "PowerOff".equals( logoffChoice  ) ) {
            if( "2".equals( type ) &&
                   "0".equals( desktopSource ) ) {
               return Util.getString("PowerOffWhenNotInUseInShort");  // for manual VC managed pool
            }
            return Util.getString("PowerOffWhenNotRequiredInShort");
          } else if( "Suspend"  .equals( logoffChoice  ) ) {
            if( "2".equals( type ) &&
                   "0".equals( desktopSource ) ) {
               return Util.getString("SuspendWhenNotInUseInShort");  // for manual VC managed pool
            }
            return Util.getString("SuspendWhenNotRequiredInShort");
          } else if( "AlwaysPoweredOn".equals( logoffChoice ) ) {
            return Util.getString("AlwaysPoweredOnInShort");
          } else if( "Undefined".equals( logoffChoice ) ) {
            return Util.getString("UndefinedInShort");
          } else {
            return "";
          }
     }

     public String getAutoLogoffDisplay() {
       return Util.getAutoLogoffDisplay( autoLogoffChoice, autoLogoffMinute );
     }

     /**
      * The count in the text comes from the non-VC helper's selected machines for terminal servers
      * and non-VC pools, and from the decoded VM ids for VC-managed pools.
      */
     public String getToggleDisplay() {
          if( getIsTerminalServer() ) {
               return Util.getString( "ShowTSDetails", new Integer(nonVCHelper.getSelectedMachines().size()) );
          } else {
               if( getIsVCManaged() ) {
                    return Util.getString( "ShowVCDetails", new Integer(getSelectedVMNames().size()) );
               }
               else {
                    return Util.getString( "ShowNonVCDetails", new Integer(nonVCHelper.getSelectedMachines().size()) );
               }
          }
     }

     public String getFolderPath() {
          return folderPath;
     }

     public void setFolderPath( String folderPath ) {
          this.folderPath = folderPath;
     }

    /**
     * Fetched from VC on first use and cached. A null result is not cached, so the next call
     * fetches again.
     */
    public String getHostClusterPath() {
        if (hostClusterPath != null) {
            return (this.hostClusterPath);
        }
        this.hostClusterPath = this.fetchHostClusterPath();
        return this.hostClusterPath;
    }
    
    public String getOriginalHostClusterPath() {
        return null;
    }

    /**
     * Looks up the cluster path that holds the current resource pool path on the selected VC.
     * Without a pool path, or on a VC or directory error, it returns null; errors are logged.
     */
    private String fetchHostClusterPath() {
        if (this.poolPath == null) {
            return null;
        }
        String hostClusterPathToReturn = null;
        try {
            VCManager vm = VCManager.getInstance();
            String rpPath = this.poolPath;
            hostClusterPathToReturn = vm.getClusterPath(this.context, this.vcId, rpPath);
        } catch (VCServerException vce) {
            DesktopBean.logger.error(Util.getNonLocalizedString("ErrorVCErrorCode", new Integer(vce.getErrorCode())), vce);
            return null;
        } catch (ADAMServerException ae) {
            DesktopBean.logger.error(Util.getNonLocalizedString("ErrorADAMErrorCode", new Integer(ae.getErrorCode())), ae);
            return null;
        }
        return (hostClusterPathToReturn);
    }
    
    public boolean isHostChangePending() {
        return this.hostChangePending;
    }
    
    public void setHostChangePending(boolean value) {
    }
    
    
    
    /**
     * While editing, changing an already-set cluster to a different one marks the resource pool
     * and datastore as needing new choices, because those depend on the cluster. The first
     * assignment from null never raises the flags.
     */
    public void setHostClusterPath(String hcPath) {
        this.hostChangePending = false;
        if ( (this.hostClusterPath != null) && !this.hostClusterPath.equals(hcPath) ){
            if (this.isEditing()){
                this.resourcePoolNeedsChange = true;
                this.datastoreNeedsChange = true;
            }
        }
        this.hostClusterPath= hcPath;
    }

    public void setOriginalHostClusterPath(String originalHostClusterPath) {
    }

    public String getPoolPath() {
        return poolPath;
    }

    /**
     * Choosing a non-empty resource pool while editing satisfies the pending resource pool change
     * raised by setHostClusterPath.
     */
    public void setPoolPath( String poolPath ) {
        this.poolPath = poolPath;
        if (isEditing() && ((poolPath != null) && (poolPath.length()>0))) {
            //if the resourcepool has been set
            this.resourcePoolNeedsChange = false;
        }
    }

     public String getTemplatePath() {
          return templatePath;
     }

     public void setTemplatePath( String templatePath ) {
          this.templatePath = templatePath;
     }

     public String getCustomizationSpecName() {
          return customizationSpecName;
     }

     public void setCustomizationSpecName( String customizationSpecName ) {
          this.customizationSpecName = customizationSpecName;
     }

     public boolean getNoPowerOnVm() {
          return noPowerOnVm;
     }

     public String getNoPowerOnVmDisplay() {
          return( Util.localizeBoolean( noPowerOnVm ) );
     }

     public void setNoPowerOnVm( boolean noPowerOnVm ) {
          this.noPowerOnVm = noPowerOnVm;
     }

     public String getUseSpec() {
          return useSpec;
     }

     public void setUseSpec( String useSpec ) {
          this.useSpec = useSpec;
     }
     
     public boolean hasSpec() {
        if( !NO_SPEC.equals(useSpec) ) {
             return true;
        }else{
            return false;
        }
     }

     public String getDataStorePath() {
          return null;
     }

     /**
      * Linear scan by principal id; principals with a null id never match.
      */
     private static boolean containsPrincipal( List principalList, String uid ) {
          for (int i = 0; i < principalList.size(); i++) {
               String id = ((SecurityPrincipal)principalList.get(i)).getId();
               if( id != null && id.equals( uid ) ) {
                    return true;
               }
          }
          return false;
     }

    /**
     * Passes null to the id parser, so the datastore list is built from no stored selection.
     * getTotalCapacity and getTotalFreeSpace both use it.
     */
    public List getDataStoreInList() {
        return Util.parseDecodeIds(null);
    }

    /**
     * Works only inside the add-VM wizard; otherwise it returns "error" at once. When there are
     * import entries, they are all sent if addWithError is set, otherwise only the entries without
     * errors. With no entries, null is sent as the VM list. On success the whole bean is reset and
     * "LIST_FINISH_ADDVMWIZARD" is returned. Any failure is reported through faultHandler and
     * returns "error" without resetting.
     */
    public String addVmToDesktop() {
        if (isFromAddVmWizard()) {
            try {
                DesktopManager manager = DesktopManager.getInstance();
                List vmList = null;
                // The second condition is always true at this point, because the method already
                // checked isFromAddVmWizard, so the list is built regardless of provisionType.
                if ("list".equals(this.provisionType) || this.isFromAddVmWizard()) {
                    if ((null == this.listImportEntries) || (this.listImportEntries.size() == 0)) {
                        vmList = null;
                    } else {
                        if (this.addWithError) { // add users with errors (no matter if the user info is valid)
                            vmList = this.listImportEntries;
                        } else { // remove users with errors, add the valid users
                            vmList = new ArrayList();
                            for (Iterator it = this.listImportEntries.iterator(); it.hasNext();) {
                                OnRequestVmUserInfo info = (OnRequestVmUserInfo) it.next();
                                List errors = info.getErrors();
                                if ((errors == null) || (errors.size() == 0)) {
                                    vmList.add(info);
                                }
                            }
                        }
                    }
                }

                manager.addOnRequestVms(this.context, this.id, vmList);

                // now clear data
                resetState();
            } catch (ADAMServerException ae) {
                logger.error(Util.getNonLocalizedString("ErrorADAMErrorCode", new Integer(ae.getErrorCode())), ae);
                String errMsg = Util.getADAMServerExceptionMessage(ae);
                logger.error( errMsg );
                faultHandler.userError( errMsg );
                return "error";
            } catch (Throwable t) {
                logger.error(t);
                faultHandler.userError(Util.getString("OperationFail"));
                return "error";
            }
            return "LIST_FINISH_ADDVMWIZARD";
        } else {
            return "error";
        }
    }

    /**
     * The "list" provisioning of a provisioned pool ("1") picks an OnRequest type from persistence
     * and sviPool; anything else falls through to the number-based mapping. For example, type "1",
     * persistence "0" and no SVI gives OnRequestVcPersistent under "list" and Persistent under
     * "number". Individual and manual pools are split by source and persistence. A terminal-server
     * or unset type falls back to Manual.
     */
    public DesktopPool.Type getDesktopPoolType() {
        DesktopPool.Type tempPoolType = DesktopPool.Type.Manual;
        if( "list".equals( this.provisionType ) ) {
            if ("1".equals(type)
                        && "0".equals(desktopPersistence)
                        && !isSviPool() ) {
                        return DesktopPool.Type.OnRequestVcPersistent;
                    } else if ("1".equals(type)
                            && "1".equals(desktopPersistence)
                            && !isSviPool() ) {
                        return DesktopPool.Type.OnRequestVcNonPersistent;
                    }else if ("1".equals(type)
                            && "0".equals(desktopPersistence)
                            && isSviPool() ) {
                        return DesktopPool.Type.OnRequestSviPersistent;
                    }else if ("1".equals(type)
                            && "1".equals(desktopPersistence)
                            && isSviPool() ) {
                        return DesktopPool.Type.OnRequestSviNonPersistent;
                    }
        } 

        if ("1".equals(type)
                    && "0".equals(desktopPersistence)
                    && !isSviPool() ) {
            tempPoolType = DesktopPool.Type.Persistent;
        } else if ("1".equals(type)
                && "1".equals(desktopPersistence)
                && !isSviPool() ) {
            tempPoolType = DesktopPool.Type.NonPersistent;
        }else if ("1".equals(type)
                && "0".equals(desktopPersistence)
                && isSviPool() ) {
            tempPoolType = DesktopPool.Type.SviPersistent;                
        }else if ("1".equals(type)
                && "1".equals(desktopPersistence)
                && isSviPool() ) {
            tempPoolType = DesktopPool.Type.SviNonPersistent;                
        }

        else if ("0".equals(type)) {
            if( "0".equals( desktopSource ) ) {
                tempPoolType = DesktopPool.Type.IndividualVC;
            } else {
                tempPoolType = DesktopPool.Type.IndividualUnmanaged;
            }
        } else if( "2".equals( type ) ) {
            if( "0".equals( desktopSource ) ) {
                if( "0".equals( desktopPersistence ) ) {
                    tempPoolType = DesktopPool.Type.ManualVCPersistent;
                } else {
                    tempPoolType = DesktopPool.Type.Manual;
                }
            } else {
                if( "0".equals( desktopPersistence ) ) {
                    tempPoolType = DesktopPool.Type.ManualUnmanagedPersistent;
                } else {
                    tempPoolType = DesktopPool.Type.ManualUnmanagedNonPersistent;
                }
            }
        }

        return tempPoolType;
    }

    public boolean isRemovingUsersWithActiveSessions() {
            return false;
    }

    /**
     * On first use, copies the desktop's current principals into the working cache and keeps a
     * second snapshot. It then appends each parsed id from selectedAddUserId that is not already
     * present, resolved through the directory. An id that fails to resolve is logged and skipped,
     * and the others are still added.
     */
    public void addUserToCache() {

        if( cacheUserList == null ) {
            List tempList = getUserList();

            cacheUserList = new ArrayList();
            for( int i = 0; i < tempList.size(); ++i ) {
                SecurityPrincipal sp = (SecurityPrincipal)tempList.get( i );
                cacheUserList.add( sp );
            }

            originalCacheUserList = new ArrayList();
            originalCacheUserList.addAll( cacheUserList );
        }

        DirectoryQueryManager dqm = DirectoryQueryManager.Factory.getInstance();

        List addUserIds = Util.parseIds( this.selectedAddUserId );
        for (int i = 0; i < addUserIds.size(); i++) {
            String userId = (String)addUserIds.get(i);
            if( !containsPrincipal( cacheUserList, userId ) ) {
                try {
                    cacheUserList.add( dqm.getPrincipalById( userId, context ) );
                } catch (DirectoryQueryException dqe) {
                    logger.error( dqe );
                }
            }
        }
    }

    /**
     * Puts every wizard field back to its starting value, replaces both helpers, and removes the
     * uploaded file from the session. It runs after a successful add-VM or delete so the next
     * wizard starts empty. maxMonitor is assigned twice, and the later value 2 is the one kept.
     */
    private void resetState() {
      // reset all state
      vcList = null;
      id = null;
      displayName = null;
      description = null;
      parentFolderId = null;
      type = null;
      vcId = null;
      selectedVMIds = null;
      vmCache = null;
      selectedId = null;
      desktopIdToDelete = null;

      selectedAddUserId = null;
      selectedRemoveUserId = null;

      cacheUserList = null;
      originalCacheUserList = null;

      activationChoice = "ENABLED";
      minVM = 0;
      maxVM = 1;
      spareVM = 1;
      poolSize = 1;
      // Keeps the string form in step with the reset poolSize, giving "1".
      poolSizeStr = new StringBuilder().append(poolSize).toString();
      stopOnErr = true;
      deleteAfterFirstUse = false;
      noPowerOnVm = false;
      useSpec = WITH_SPEC;
      vmCreationChoice = "ENABLED";
               logoffChoice = "Undefined";
               dnsSuffix = null;
               vmPrefix = null;
               templatePath = null;
               folderPath = null;
               poolPath = null;
               hostClusterPath = null;
               originalHostClusterPath = null;
               dataStorePath = null;
               customizationSpecName = null;
               hostChangePending = false;

            disableDsFlag = false;
            enableDsFlag = false;
            disableCreationFlag = false;
            enableCreationFlag = false;

               //reset Datastore information
               datastoreNodes = null;

               // used for desktop optimization panel
               advancedPoolOptionsEnabled = false;
               advancedPoolOptionsState = defaultPanelState;
               allowMulSession = false;
               allowRestart = false;
               autoLogoffChoice = 0;
               autoLogoffMinute = 10;
               //reset svi settings for desktop edit
              	this.sviHelper = new SVIHelper(this);
              	sviPool = false;

               desktopSource = null;
               desktopPersistence = null;

               this.nonVCHelper = new NonVCHelper(this);

               // reset filter conditions
               searchString = null;
              filterVMName = false;
              filterVMType = false;
              filterVMPath = false;

              machineDetailsOptionsState = defaultPanelState;
              this.snapshotNeedsChange = false;
              this.resourcePoolNeedsChange = false;
              this.datastoreNeedsChange = false;
              defaultProtocol = "RDP";
              allowOverrideProtocol = false;
              throttlingSelection = "2";
              flashQuality = "1";
              maxMonitor = 1;
              maxResolution = "1600x1200";

             provisionType = "list";
             uploadedFilename = "";
             runningFromAddVmWizard = "poolWizard";
              assignOnLogin = true;
             maxMonitor = 2;
             maxResolution = "1600x1200";

             // Without this, getListImportEntries would parse the old upload again for the next
             // wizard.
             Util.removeSessionAttribute(FILE_UPLOAD_DATA);

              allTag = true;
              selectedTag = new ArrayList();
      }

    public boolean isDeleteFromDisk() {
        return this.deleteFromDisk;
    }

    public void setDeleteFromDisk(boolean b) {
        this.deleteFromDisk = b;
    }

    public boolean isTerminateSessions() {
        return this.terminateSessions;
    }

    public void setTerminateSessions(boolean b) {
        this.terminateSessions = b;
    }

    public String getDesktopIdToDelete() {
        return this.desktopIdToDelete;
    }

    public void setDesktopIdToDelete(String desktopIdToDelete) {
        this.desktopIdToDelete = desktopIdToDelete;
    }

    /**
     * Returns true when the desktop to delete has active sessions. A failed session count also
     * returns true, so an unknown state is treated as in use. With no desktop chosen it returns
     * false.
     */
    public boolean isDesktopToDeleteBeingUsed() {
        if (this.desktopIdToDelete == null) {
            return false;
        }

        try {
            int sessions = SessionManager.getInstance().getActiveSessionsCountForDesktop(this.desktopIdToDelete, this.context);
            if (sessions > 0) {
                return true;
            } else {
                return false; // this desktop pool is free
            }
        } catch (Exception e) {
            logger.error(Util.getNonLocalizedString("ErrorGettingActiveSessions"), e);
            return true; // unknown is treated as in use
        }
    }

   public void setDesktopToDeleteBeingUsed( boolean desktopToDeleteBeingUsed ) {
   }

    /**
     * True when the pool of the desktop to delete has a VC or SVI source. A directory error is
     * handled by Util and answers false.
     */
    public boolean isDeleteVCDesktop() {
        if (this.desktopIdToDelete == null) {
            return false;
        }

        try {
            DesktopManager manager = DesktopManager.getInstance();
            DesktopPool pool = manager.getDesktopPoolByDesktop(this.context, this.desktopIdToDelete);
            DesktopPool.DesktopSource sourceType = pool.getDesktopSource();
            if( DesktopPool.DesktopSource.VC.equals( sourceType )
                    || DesktopPool.DesktopSource.SVI.equals( sourceType ) ) {
                return true;
            } else {
                return false;
            }
        } catch (ADAMServerException ae) {
            Util.handleADAMServerException(ae, logger);
            return false; // don't know whether it is VC desktop, so say no
        }
    }

   public void setDeleteVCDesktop( boolean b ) {
   }
    
    /**
     * Sets canArchiveAllUDDs to true for a persistent SVI pool with VMs, then back to false as
     * soon as one VM has no UDD DNs. Terminal-service pools, pools that do not qualify, and
     * directory errors leave the flag as it was; errors are only logged at debug level.
     */
    public void refreshDeleteDesktop() {
        DesktopManager manager = DesktopManager.getInstance();
        try {
            DesktopPool pool = manager.getDesktopPoolByDesktop(this.context, this.desktopIdToDelete);
            boolean tsPool = pool.isTsPool();
            if (tsPool) {
                return;
            }
            this.sviPool = pool.isSviPool();
            List vmList = manager.getVMsByPool(context, pool.getId());
            if (this.sviPool && pool.isPersistentPool() && vmList != null && vmList.size() > 0) {
                canArchiveAllUDDs = true;
                for (Iterator it = vmList.iterator(); it.hasNext();) {
                    VM vm = (VM) it.next();
                    List sviUddDns = vm.getSviUddDNs();
                    if (sviUddDns == null || sviUddDns.isEmpty()) { //as soon as we find one it's not archivable we stop here
                        canArchiveAllUDDs = false;
                        return;
                    }
                }
            }
        } catch (ADAMServerException ae) {
            logger.debug("Error getting pool from ADAM: ",ae);
        }
    }

    public boolean isCanArchiveAllUDDs() {
        return canArchiveAllUDDs;
    }

    public void setCanArchiveAllUDDs(boolean canArchiveAllUDDs) {
    }

    /**
     * Does nothing when no desktop is chosen. SVI pools always delete from disk, and this choice
     * stays in deleteFromDisk afterwards. A disk delete runs only if Util.testDeleteRequirements
     * passes; if it fails, nothing is deleted and this method reports nothing. Each failure type
     * is turned into its own user message for faultHandler, and the bean is reset only after a
     * successful delete.
     */
    public void deleteDesktop() {
        DesktopManager manager = DesktopManager.getInstance();

        if( desktopIdToDelete == null || desktopIdToDelete.length() <= 0 ) {
            return;
        }

        try {
            DesktopPool pool = manager.getDesktopPoolByDesktop(this.context, this.desktopIdToDelete);
            if (DesktopPool.DesktopSource.SVI.equals(pool.getDesktopSource()))
            {
                deleteFromDisk = true;
            }
            boolean testDelRequireSucceeded = true;
            if (deleteFromDisk)
            {
                testDelRequireSucceeded = Util.testDeleteRequirements(context, pool);
            }
            if (testDelRequireSucceeded)
            {
                manager.deleteDesktop(context, desktopIdToDelete, deleteFromDisk,terminateSessions,false, null);
                logger.info(Util.getNonLocalizedString("DeleteDesktopEvent",desktopIdToDelete));

                // clear session data immediately after pool successfully deleted
                resetState();
            }
        } catch (ADAMServerException ae) {
            String message = Util.getADAMServerExceptionMessage(ae);
            faultHandler.userError(message);
        } catch (VCServerException vce) {
            Object[] params = new Object[1];
            // The VC name is passed as the only message parameter so the VC error text can name
            // the server.
            params[0] = getVcName();
            String message = Util.getVCExceptionMessage(vce, params);
            faultHandler.userError(message);
        } catch (MalformedURLException me) {
            String message = Util.getString("SviUrlError");
            DesktopBean.logger.error(Util.getNonLocalizedString("SviUrlError"));
            faultHandler.userError(message);
        } catch (ServiceException se) {
            String message = Util.getString("SviServiceError");
            DesktopBean.logger.error(Util.getNonLocalizedString("SviServiceError"));
            faultHandler.userError(message);
        } catch (RemoteException re) {
            String message = Util.getSVIRemoteExceptionMessage( re );

            logger.error( message );
            faultHandler.userError( message );
        } catch (Exception e) {
            logger.error(Util.getNonLocalizedString("DeletingDesktopError"), e);
            faultHandler.userError(Util.getString("DeletingDesktopError"));
        }
    }

    public String getPoolSizeStr() {
        return this.poolSizeStr;
    }

    /**
     * Stores the typed text and its truncated int together, so "4.5" keeps "4.5" in poolSizeStr
     * and 4 in poolSize. It also clears the SVI datastore requirement. A null argument or invalid
     * text changes nothing.
     */
    public void setPoolSizeStr( String s ) {
        try {
            if( null != s ) {
                float f = Float.parseFloat(s);
                this.poolSize = Float.valueOf( f ).intValue();
                this.poolSizeStr = s;
                this.sviHelper.cleanDatastoreRequirement(); //if this member changes, we need to clear the datastore requirement
            }
        } catch (NumberFormatException nfe) {
            logger.debug("Unable to set pool size because of invalid value " + s);
        }
    }

      public boolean isStopOnErr() {
          return stopOnErr;
      }

      public String getstopOnErrDisplay() {
          return Util.localizeBoolean( stopOnErr );
      }

      public void setStopOnErr( boolean stopOnErr ) {
          this.stopOnErr = stopOnErr;
      }

      public void setAdvancedPoolOptionsEnabled( boolean advancedPoolOptionsEnabled ) {
          this.advancedPoolOptionsEnabled = advancedPoolOptionsEnabled;
      }

      public boolean isAdvancedPoolOptionsEnabled() {
               return this.advancedPoolOptionsEnabled;
      }

     public String getAdvancedPoolOptionsState() {
        return advancedPoolOptionsState;
    }

     public void setAdvancedPoolOptionsState( String state ) {
        this.advancedPoolOptionsState = state;
    }

      public String getMachineDetailsOptionsState() {
        return machineDetailsOptionsState;
    }

      public void setMachineDetailsOptionsState( String state ) {
        this.machineDetailsOptionsState = state;
    }

    /**
     * Sums the capacity of the cached datastore nodes. Any failure, including unexpected ones,
     * shows "--" instead of a number.
     */
    public String getTotalCapacity() {
        try {
            List dss = getDataStoreInList();
            List ds = getDatastoreNodes2(dss);
            return Util.calculateTotalCapacity(ds);
        } catch (ADAMServerException ae) {
            logger.error(Util.getNonLocalizedString("ErrorADAMErrorCode", new Integer(ae.getErrorCode())), ae);
            return "--";
        } catch (VCServerException vce) {
            logger.error(Util.getNonLocalizedString("ErrorVCErrorCode", new Integer(vce.getErrorCode())), vce);
            return "--";
        } catch (Throwable t) {
            logger.debug("can't get datastore total capacity.", t);
            return "--";
        }
    }

    /**
     * Same pattern as getTotalCapacity, but sums free space. VC errors are logged here with the
     * directory error key.
     */
    public String getTotalFreeSpace() {
        try {
            List dss = getDataStoreInList();
            List ds = getDatastoreNodes2(dss);
            return Util.calculateFreeSpace(ds);
        } catch (ADAMServerException ae) {
            logger.error(Util.getNonLocalizedString("ErrorADAMErrorCode", new Integer(ae.getErrorCode())), ae);
            return "--";
        } catch (VCServerException vce) {
            logger.error(Util.getNonLocalizedString("ErrorADAMErrorCode", new Integer(vce.getErrorCode())), vce);
            return "--";
        } catch (Throwable t) {
            logger.debug("can't get datastore free space.", t);
            return "--";
        }
    }

    /**
     * Caches the first node list fetched from VC; the argument is ignored on later calls. Only
     * resetState clears the cache, so a change of VC or pool type is not seen until then.
     */
    private List getDatastoreNodes2(List dataStoreValues) {
        if (this.datastoreNodes != null) {
            return this.datastoreNodes;
        }
        this.datastoreNodes = getDatastoreNodesFromVC(dataStoreValues, false);
        return this.datastoreNodes;
    }
    
    /**
     * The query depends on the current VC id and on the pool type derived by getDesktopPoolType,
     * so the type codes should be set before the first call.
     */
    private List getDatastoreNodesFromVC(List dataStorePaths, boolean visibleOnly) {
        return VCManager.getInstance().getDatastoreNodes(context, 
                this.vcId, 
                dataStorePaths, 
                this.getDesktopPoolType(),
                false,
                visibleOnly);
    }

   public void setDisconnectedUserIds( String disconnectedUserIds ) {
   }

   public boolean getDisableCreationFlag() {
       return( this.disableCreationFlag );
   }

   public void setDisableCreationFlag(boolean disableCreationFlag) {
       this.disableCreationFlag = disableCreationFlag;
   }

   public boolean getDisableDsFlag() {
       return( this.disableDsFlag );
   }

   public void setDisableDsFlag(boolean disableDsFlag) {
       this.disableDsFlag = disableDsFlag;
   }

   public boolean getEnableCreationFlag() {
       return( this.enableCreationFlag );
   }

   public void setEnableCreationFlag(boolean enableCreationFlag) {
       this.enableCreationFlag = enableCreationFlag;
   }

   public boolean getEnableDsFlag() {
       return( this.enableDsFlag );
   }

   public void setEnableDsFlag(boolean enableDsFlag) {
       this.enableDsFlag = enableDsFlag;
   }

   /**
    * Looks up the selected desktop's pool and reports whether its delivery model is Provisioned.
    * It answers false with no selection or on a directory error, which is logged and passed to
    * Util's handler.
    */
   public boolean getIsPoolSelected() {
       try {
           if (this.selectedId == null) {
               return false; // not selected, won't be a provisioned pool
           }

           DesktopManager manager = DesktopManager.getInstance();
           DesktopPool pool = manager.getDesktopPoolByDesktop(this.context, this.selectedId);

           DesktopPool.DeliveryModel deliveryModel = pool.getDeliveryModel();
           if (deliveryModel == DesktopPool.DeliveryModel.Provisioned)
             return true;
       } catch (ADAMServerException ae) {
        logger.debug(Util.getNonLocalizedString("ErrorADAMErrorCode", new Integer(ae.getErrorCode())), ae);
           Util.handleADAMServerException(ae);
       }

       return false;
   }
   
    public boolean getIsProvisionedPool() {
        return "1".equals(this.type);
    }

    /**
     * SVI pools, and pools without a template path, take the image path from the SVI helper's
     * parent VM; other pools use the template path.
     */
    public String getVMImagePath() {
        if (Util.isEmpty(this.templatePath) || this.isSviPool()) {
            return (this.sviHelper.getSviParentVMPath());
        }
        return (this.templatePath);
    }

    public void setFilterVMName( boolean b ) {
        this.filterVMName = b;
    }

    public boolean isFilterVMName() {
        return this.filterVMName;
    }

    public void setFilterVMType( boolean b ) {
        this.filterVMType = b;
    }

    public boolean isFilterVMType() {
        return this.filterVMType;
    }

    public void setFilterVMPath( boolean b ) {
        this.filterVMPath = b;
    }

    public boolean isFilterVMPath() {
        return this.filterVMPath;
    }

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString( String searchString ) {
        this.searchString = searchString;
    }

     /**
      * Empties the search text and drops the VM selection. go() only drops the selection.
      */
     public void clear() {
          searchString = "";
          selectedVMIds = null;
     }

     public void go() {
          selectedVMIds = null;
     }

     public boolean isAllTag() {
          return this.allTag;
     }

     public void setAllTag( boolean allTag ) {
          this.allTag = allTag;
     }

     public List getSelectedTag() {
          return selectedTag;
     }

     public void setSelectedTag( List selectedTag ) {
          this.selectedTag = selectedTag;
     }

     public String getPanelJumpId()
     {
         return panelJumpId;
     }

     public void setPanelJumpId( String panelJumpId )
     {
         this.panelJumpId = panelJumpId;
     }

     public String jumpToPanel()
     {
         return panelJumpId;
     }

    /**
     * An unset type also counts as standalone, so the standalone panels show before the user picks
     * a delivery model.
     */
    public boolean isStandaloneForWizardNav() {
        if (getIsStandaloneDesktop() || (type == null)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * An unset source counts as VC-managed, but terminal-server pools are always excluded.
     */
    public boolean isVCManagedForWizardNav() {
        if ((getIsVCManaged() || (desktopSource == null)) && !getIsTerminalServer()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isRenderingPersistencePanel() {
         if( getIsProvisionedPool() || getIsManualDesktop() ) {
              return true;
         } else {
              return false;
         }
    }

    public boolean isRenderingSourcePanel() {
        if (getIsManualDesktop() || isStandaloneForWizardNav()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isRenderingVCPanel() {
        if (!isVCManagedForWizardNav()) {
            return false;
        }
        return true;
    }

    public boolean isRenderingParamPanel() {
         if( getIsProvisionedPool() ) {
              return true;
         } else {
              return false;
         }
    }

    public boolean isRenderingStandaloneParamPanel() {
        if( getIsManualDesktop() || isStandaloneForWizardNav()) {
             return true;
        } else {
             return false;
        }
   }

    /**
     * The standalone VM and physical machine panels split one case between them: they appear only
     * while creating, never while editing, and VC management decides which one shows.
     */
    public boolean isRenderingStandaloneVMPanel() {
        if (!isEditing() && isStandaloneForWizardNav() && isVCManagedForWizardNav()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isRenderingStandalonePMPanel() {
        if (!isEditing() && isStandaloneForWizardNav() && !isVCManagedForWizardNav()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isRenderingDesktopVMPanel() {
        if (!isEditing() && getIsManualDesktop() && isVCManagedForWizardNav()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Manual and terminal-server pools that are not VC-managed pick physical machines, and only
     * while creating.
     */
    public boolean isRenderingDesktopPMPanel() {
        if (!isEditing() && (getIsManualDesktop() || getIsTerminalServer())
                && !isVCManagedForWizardNav()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isRenderingTerminalServerParamPanel() {
        if( getIsTerminalServer() ) {
             return true;
        } else {
            return false;
        }
   }

    public boolean isRenderingDesktopProvisionParamPanel() {
         if( getIsProvisionedPool() ) {
              return true;
         } else {
              return false;
         }
    }

    /**
     * The import list panel needs a provisioned pool, "list" provisioning, and an uploaded file in
     * the session. It stops showing once resetState removes the upload.
     */
    public boolean isRenderingDesktopImportListPanel() {
        if (getIsProvisionedPool()) {
            Object file = Util.getSessionAttribute(DesktopBean.FILE_UPLOAD_DATA);
            boolean flag = ("list".equals(this.getProvisionType()))
                    && (null != file);
            if (flag) {
                return true;
            }
        }
        return false;
    }

    /**
     * SVI pools use the parent VM panels instead of a template.
     */
    public boolean isRenderingDesktopTemplatePanel() {
        if (getIsProvisionedPool()
                && isVCManagedForWizardNav()
                && !isSviPool()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isRenderingSVIParentVMPanel() {
        if (isSviPool()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isRenderingSVIParentVMSnapshotPanel() {
        if (isSviPool()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isRenderingDesktopFolderPanel() {
         if( getIsProvisionedPool() && getIsVCManaged() ) {
              return true;
         } else {
              return false;
         }
    }

    public boolean isRenderingDesktopHostCluster() {
        if( getIsProvisionedPool() && getIsVCManaged() ) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isRenderingDatastorePanel() {
        if( getIsProvisionedPool() ) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isRenderingDesktopPoolPanel() {
        if( getIsProvisionedPool() && getIsVCManaged() ) {
            return true;
        } else {
            return false;
        }
    }
    
    public boolean isRenderingDesktopSVIDiskPanel() {
        if( isSviPool() && getIsPersistentPool() ) {
            return true;
        } else {
            return false;
        }
        
    }
    
    public boolean isRenderingDesktopSVIPagingPanel() {
        if( isSviPool() ) {
            return true;
        } else {
            return false;
        }
        
    }

    public boolean isRenderingDesktopCustomizationPanel() {
        if( getIsProvisionedPool() && getIsVCManaged() && !isSviPool() ) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isRenderingSVIDesktopPrepInfoPanel() {
        if( isSviPool() ) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isRenderingAutoReviewPanel() {
        if( getIsProvisionedPool() ) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isRenderingManualReviewPanel() {
        if( getIsManualDesktop() ) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isRenderingTSReviewPanel() {
        if( getIsTerminalServer() ) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isRenderingStandaloneReviewPanel() {
        if( isStandaloneForWizardNav() ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true if a snapshot change is still pending.
     */
    public boolean isSnapshotNeedsChange() {
        return( this.snapshotNeedsChange );
    }

    public boolean isDatastoreNeedsChange() {
        return this.datastoreNeedsChange;
    }

    public boolean isResourcePoolNeedsChange() {
        return this.resourcePoolNeedsChange;
    }

    public void setNeedsSnapshotChange(boolean b ) {
        this.snapshotNeedsChange = b;
    }

    public void setNeedsResourcePoolChange(boolean b) {
        this.resourcePoolNeedsChange =  b;
    }

    public void setNeedsDatastoreChange( boolean b ) {
        this.datastoreNeedsChange = b;
    }

    /**
     * Finish is allowed only when none of the three pending-change flags is raised.
     */
    public boolean isFinishEnabled() {
        if( this.snapshotNeedsChange == false &&
            this.datastoreNeedsChange == false &&
            this.resourcePoolNeedsChange == false ) {
             return true;
        }
        else{ return false; }
    }

    /**
     * On the datastore panel, finish is allowed only when no snapshot or
     * resource pool change is pending; a datastore change does not matter here.
     */
    public boolean isFinishedEnabledOnDatastorePanel() {
        return (!this.snapshotNeedsChange && !this.resourcePoolNeedsChange);
    }
    
    /**
     * On the snapshot panel, finish is allowed only when no datastore or
     * resource pool change is pending.
     */
    public boolean isFinishEnabledOnSnapshotPanel() {
        return(!this.datastoreNeedsChange && !this.resourcePoolNeedsChange);
    }
    
    /**
     * On the resource pool panel, finish is allowed only when no snapshot or
     * datastore change is pending.
     */
    public boolean isFinishEnabledOnResourcePoolPanel() {
        return(!this.snapshotNeedsChange && !this.datastoreNeedsChange);
    }

    public Converter getFlashQualityConverter() {
        return this.flashQualityConverter;
    }

    public Converter getFlashThrottlingConverter() {
        return this.flashThrottlingConverter;
    }

    public Converter getProtocolConverter() {
        return this.protocolConverter;
    }

    public String getParentFolderId() {
        return parentFolderId;
    }

    public void setParentFolderId( String parentFolderId ) {
        this.parentFolderId = parentFolderId;
    }

    /**
     * Reports offline as allowed only when the global security setting enables it and the policy
     * agrees. The policy is the selected desktop's effective policy when one is selected,
     * otherwise the default policy. A policy error is logged at debug level and answers false.
     */
    public boolean isOfflineEnabled() {
        boolean isOfflineEnabled = false;
        if( new SecuritySettingsBean().isOfflineEnabled() ) {
            try {
                MVDIPolicyManager mvdiManager = new MVDIPolicyManager( this.context );

                if( selectedId != null ) {
                    PolicyComposite effectivePolicy = mvdiManager.getEffectivePolicy(
                            PolicyUtil.makeSingleLink( PolicyLinkItemType.DESKTOP, selectedId ), null );

                    MVDIPolicy policyComposite = (MVDIPolicy)effectivePolicy.getPolicy();
                    isOfflineEnabled = policyComposite.getOfflineAllowed();
                } else {
                    MVDIPolicy globalPolicy = mvdiManager.getDefaultPolicy();
                    isOfflineEnabled = globalPolicy.getOfflineAllowed();
                }
            } catch (PolicyException pe) {
                logger.debug( pe.getMessage(), pe );
            }
        }

        return isOfflineEnabled;
    }

    /**
     * Joins the selected tag names with ", ", so ["a","b"] shows "a, b". When all tags are on, or
     * none are selected, it shows the localized "filterAll" text.
     */
    public String getTagDisplay() {
        if (!allTag && selectedTag.size() != 0) {
            String selectedStr = "";
            for (Iterator it = selectedTag.iterator(); it.hasNext();) {
                String name = (String) it.next();
                if (selectedStr.length() > 0) {
                    selectedStr += ", ";
                }
                selectedStr += name;
            }
            return selectedStr;
        } else {
            return Util.getString("filterAll");
        }
    }

    public void setCacheUserList( List newList ) {
        this.cacheUserList = newList;
    }

    public void setOriginalCacheUserList( List newList ) {
        this.originalCacheUserList = newList;
    }

    public FaultHandler getFaultHandler() {
        return this.faultHandler;
    }

    public void setVmAssigned(boolean vmAssigned) {
    }

    /**
     * Looks up each selected VM id and stops at the first VM that has a SID. Only ever sets
     * vmAssigned to true and never clears it, even in resetState, so once true the answer stays
     * true for this bean. A directory error is logged and the last stored value is returned.
     */
    public boolean isVmAssigned() {
        // parse the selected VMs
        String[] arrIds;
        if ((selectedVMIds == null) || (selectedVMIds.trim().length() <= 0)) {
            arrIds = new String[0];
        } else {
            // Ids are split on commas without trimming each piece, so "a, b" looks up "a" and "
            // b".
            arrIds = selectedVMIds.trim().split(",");
        }
        DesktopManager manager = DesktopManager.getInstance();
        try {
            for (String vmId : arrIds) {
                VM vm = manager.getVMById(this.context, vmId);
                if ((vm != null) && (vm.getSid() != null)) {
                    this.vmAssigned = true;
                    break;
                }
            }
        } catch (ADAMServerException ae) {
            logger.error(Util.getNonLocalizedString("ErrorGettingVMInfoFromADAM"), ae);
        }
        return this.vmAssigned;
    }

}
