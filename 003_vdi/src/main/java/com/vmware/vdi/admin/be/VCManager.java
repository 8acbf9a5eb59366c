/*
 * Singleton back end for VC server administration. It adds, edits, validates and removes VC
 * records in the directory, keeps the matching entry on a linked SVI server in step, and answers
 * inventory queries over pooled VC connections. Inventory calls typically pair acquireConnection
 * with releaseConnection in a finally block, build a node tree through InventoryManager and prefix
 * its node paths. They then attach incompatible reasons to nodes rather than dropping them.
 * Defaults from VC.properties are filled in once, in the constructor. Certificate work shares the
 * thread-local CertContext, which callers set before connecting and must remove afterwards.
 */
package com.vmware.vdi.admin.be;

import javax.xml.rpc.ServiceException;
import com.vmware.vdi.adamwrapper.adam.AdamVCManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.exceptions.VCConnectionFailedException;
import com.vmware.vdi.adamwrapper.exceptions.VCServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.DeliveryModel;
import com.vmware.vdi.adamwrapper.objects.GlobalConfiguration;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.objects.VC.SviType;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.adamwrapper.objects.VMwithSessionInfo;
import com.vmware.vdi.adamwrapper.paging.Sorter;
import com.vmware.vdi.adamwrapper.paging.VMCursorResultFilter;
import com.vmware.vdi.adamwrapper.paging.VMCursorResultSet;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.common.AdminEventLogger;
import com.vmware.vdi.admin.be.common.AvailableVirtualCenter;
import com.vmware.vdi.admin.be.common.Util;
import com.vmware.vdi.admin.be.roles.AdminPrivilege;
import com.vmware.vdi.admin.be.roles.PermissionManager;
import com.vmware.vdi.admin.be.vcwrapper.Connection4;
import com.vmware.vdi.admin.be.vcwrapper.ConnectionManager;
import com.vmware.vdi.admin.be.vcwrapper.ConnectionPoolManager;
import com.vmware.vdi.admin.be.vcwrapper.InventoryVMNode;
import com.vmware.vdi.commonutils.ProfilingLog;
import com.vmware.vdi.commonutils.TimeUtil;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.ssl.CertContext;
import com.vmware.vdi.svisupport.SVIConnection;
import com.vmware.vdi.vcsupport25.VCUtils;
import com.vmware.vim25.VirtualMachineGuestOsIdentifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import com.vmware.SviService.Admin.SviServiceAdmin;
import com.vmware.SviService.Admin.VcConfigEntry;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.AdminValidationException;
import com.vmware.vdi.admin.be.common.CertValidationInfo;
import com.vmware.vdi.commonutils.NetworkAddressUtil;
import com.vmware.vdi.commonutils.Thumbprint;
import com.vmware.vdi.ssl.InvalidCertificateException;
import com.vmware.vdi.ssl.MismatchedThumbprintException;
import com.vmware.vdi.ssl.NoTrustedThumbprintException;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Map;
import javax.net.ssl.SSLHandshakeException;
import lombok.SneakyThrows;
import org.apache.axis.AxisFault;
import com.vmware.vdi.adamwrapper.adam.AdamHypervisorHostManager;
import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectAlreadyExistsException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectNotFoundException;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.HypervisorHost;
import com.vmware.vdi.adamwrapper.objects.Session;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager_internal;
import com.vmware.vdi.coreadmin.monitor.ViewMonitor;
import com.vmware.vdi.desktoptracker.DesktopTracker;
import com.vmware.vdi.desktoptracker.IVMControlProvider;
import com.vmware.vdi.adamwrapper.exceptions.VCObjectNotFoundException;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.Type;
import com.vmware.vdi.admin.be.vcwrapper.InventoryClusterNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryDatacenterNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryManager;
import com.vmware.vdi.admin.be.vcwrapper.InventoryNode;
import com.vmware.vdi.admin.be.vcwrapper.MoConstants;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VirtualMachineSnapshotInfo;
import java.util.Arrays;
import java.util.HashMap;
import com.vmware.vdi.adamwrapper.objects.ConnectionBroker;
import com.vmware.vdi.admin.be.common.VsanDatastoreCost;
import com.vmware.vdi.admin.be.vccache.VcCachingManager;
import com.vmware.vdi.admin.be.vcwrapper.InventoryHostNode;
import com.vmware.vdi.coreadmin.vccache.CachedDatastore;
import com.vmware.vim25.HostSystemConnectionState;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDeviceBackingInfo;
import com.vmware.vim25.VirtualDeviceFileBackingInfo;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualHardware;
import com.vmware.vdi.admin.be.vcwrapper.InventoryDatastoreNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryNetworkNode;
import com.vmware.vim25.DatastoreHostMount;
import com.vmware.vim25.VirtualEthernetCard;
import com.vmware.vim25.VirtualEthernetCardDistributedVirtualPortBackingInfo;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import com.vmware.vdi.admin.be.vcwrapper.InventoryCustomizationSpec;
import com.vmware.vdi.admin.be.vcwrapper.InventoryFolderNode;
import com.vmware.vdi.admin.be.vcwrapper.TaskMonitor;
import com.vmware.vdi.admin.be.vcwrapper.ViewAgentPairingInfo;
import com.vmware.vdi.coreadmin.vccache.CachedVirtualMachine;
import com.vmware.vdi.vcsupport25.MachineId;
import com.vmware.vim25.CustomizationSpecInfo;
import com.vmware.vim25.CustomizationSpecItem;
import com.vmware.vim25.OptionValue;
import com.vmware.vim25.VirtualMachineConfigSpec;
import com.vmware.vdi.admin.be.common.SVIDatastoreRequirement;
import com.vmware.vdi.admin.be.vcwrapper.InventorySnapshotNode;
import com.vmware.vdi.desktoptracker.GRIDUtil;
import com.vmware.vim25.ResourceAllocationInfo;
import com.vmware.vim25.VirtualMachineConfigInfo;
import com.vmware.vim25.VirtualMachinePowerState;
import com.vmware.vdi.coreadmin.vccache.CachedComputeResource;
import com.vmware.vdi.coreadmin.vccache.CachedHostSystem;
import com.vmware.vim25.FileQuery;
import com.vmware.vim25.FolderFileQuery;
import com.vmware.vim25.HostDatastoreBrowserSearchSpec;
import com.vmware.vim25.VmDiskFileQuery;
import java.net.MalformedURLException;
import com.vmware.vdi.adamwrapper.adam.ADAMCommonConfigManager;
import com.vmware.vdi.adamwrapper.objects.CommonConfiguration;
import com.vmware.vdi.coreadmin.vccache.CachedResourcePool;
import com.vmware.vdi.coreadmin.vccache.NotInCacheException;
import com.vmware.vim25.VirtualController;
import com.vmware.vim25.VirtualIDEController;

public class VCManager {

    // Logger
    final static Logger log             = Logger.getLogger(VCManager.class);
    /**
     * Logger for timing output. Messages are only assembled when its debug level is enabled, so
     * callers test isDebugEnabled first.
     */
    private static final com.vmware.vdi.logger.Logger profilingLog = com.vmware.vdi.commonutils.ProfilingLog.getLogger(VCManager.class);
    /**
     * Passed with a method name to ProfilingLog.operationName, so each timing entry names this
     * class and the measured method.
     */
    private static final String className             = VCManager.class.getSimpleName();

    // Configuration manager
    private static final ConfigurationManager configurationManager = ConfigurationManager.Factory.getInstance();

    // Event logger
    private static AdminEventLogger adminEventLogger = new AdminEventLogger();

    // Singleton instance
    private static VCManager instance = new VCManager();

    // Connection pool manager
    private final ConnectionPoolManager connectionPoolManager = ConnectionPoolManager.getInstance();

    
    // Custom Properties
    private Properties properties = null;    // VC.properties

    // names of folders in VCs under which we might
    // find replica disks that might be safely deleted
    private Set   replicaFolderNames = new HashSet();

    /**
     * isClusterOrHostSeSparseCapable hands these to checkHostsForSeSparse. A host passes above
     * DEF_SESPARSE_MIN_HOST_VERSION, or at exactly that version with a build number of at least
     * DEF_SESPARSE_MIN_HOST_BUILD.
     */
    public static final String DEF_SESPARSE_MIN_HOST_VERSION = "5.1";
    public static final String DEF_VSAN_MIN_HOST_VERSION = "5.5";
    public static final int    DEF_SESPARSE_MIN_HOST_BUILD = 914609;
    public static final String DEF_SESPARSE_MIN_VC_VERSION = "5.1.0";
    public static final String DEF_VSAN_MIN_VC_VERSION     = "5.5";
    /**
     * Datastore summary type names. The VSAN and vvol checks below compare summary types against
     * the same text with equalsIgnoreCase, so 'VSAN' also matches.
     */
    public static final String DEF_VSAN_DATASTORE_TYPE     = "vsan";
    public static final String DEF_VVOL_DATASTORE_TYPE     = "vvol";

    /**
     * Private constructor. <BR>
     * Reads VC.properties and fills in defaults for missing entries.
     */
    private VCManager() {

        // Every default below is written into this object, so it must be loaded before any
        // getOrSetProperty call. The setters only change the in-memory copy, never the file.
        properties = com.vmware.vdi.admin.be.common.Util.loadProperties("VC.properties");

        // Read properties
        String desktopWindowsXP     = VirtualMachineGuestOsIdentifier.winXPProGuest.toString();
        // Guest OS identifiers as enum strings. They are joined with commas into filter values,
        // and checkGuestOsSupported later lowercases both sides and tests containment.
        String desktopWindowsVista  = VirtualMachineGuestOsIdentifier.winVistaGuest.toString();
        String serverWindowsNetBusiness = VirtualMachineGuestOsIdentifier.winNetBusinessGuest.toString();
        String serverWindowsNetWeb = VirtualMachineGuestOsIdentifier.winNetWebGuest.toString();
        String serverWindowsNetEnterprise = VirtualMachineGuestOsIdentifier.winNetEnterpriseGuest.toString();
        String serverWindowsNetStandard = VirtualMachineGuestOsIdentifier.winNetStandardGuest.toString();
        String serverWindowsNetDatacenter = VirtualMachineGuestOsIdentifier.winNetDatacenterGuest.toString();
        String serverWindowsLonghorn    = VirtualMachineGuestOsIdentifier.winLonghornGuest.toString();
        String serverWindowsNetEnterprise64 = VirtualMachineGuestOsIdentifier.winNetEnterprise64Guest.toString();
        String serverWindowsNetStandard64 = VirtualMachineGuestOsIdentifier.winNetStandard64Guest.toString();
        String serverWindowsNetDatacenter64 = VirtualMachineGuestOsIdentifier.winNetDatacenter64Guest.toString();
        String serverWindowsLonghorn64  = VirtualMachineGuestOsIdentifier.winLonghorn64Guest.toString();
        // The only default for desktop.server.GuestOS. getDesktopModeGuestOs appends it to the
        // desktop filters when server-in-desktop mode is enabled globally.
        String desktopWindowsServer2008 = VirtualMachineGuestOsIdentifier.windows7Server64Guest.toString();

        // A default is stored only when the key is missing or empty in the file. A configured list
        // replaces it entirely, and its case does not matter because every reader lowercases it.
        getOrSetProperty("desktop.individual.GuestOS",
                        desktopWindowsXP +
                              "," + desktopWindowsVista);
        getOrSetProperty("desktop.auto.GuestOS",
                        desktopWindowsXP +
                              "," + desktopWindowsVista);
        // Default list of ten server guest ids joined by commas, stored under
        // transferServer.GuestOS.
        getOrSetProperty("transferServer.GuestOS",
                              serverWindowsNetBusiness +
                      "," + serverWindowsNetWeb +
                      "," + serverWindowsNetEnterprise +
                      "," + serverWindowsNetStandard +
                      "," + serverWindowsNetDatacenter +
                      "," + serverWindowsLonghorn +
                      "," + serverWindowsNetEnterprise64 +
                      "," + serverWindowsNetStandard64 +
                      "," + serverWindowsNetDatacenter64 +
                      "," + serverWindowsLonghorn64  );
        getOrSetProperty("desktop.server.GuestOS", desktopWindowsServer2008);

        // SVI
        getOrSetProperty("svi.MinVcVersion", "4.0.0");
        // isSVICompatible checks a VC against svi.MinVcVersion and, only when the versions are
        // equal, against svi.MinVcApiVersion. validateClusterHosts applies svi.MinHostVersion and
        // svi.MinHostApiVersion to each host the same way.
        getOrSetProperty("svi.MinVcApiVersion", "4.0");
        // Kept as text and parsed with Integer.parseInt in checkVmfsHostLimits, so a non-numeric
        // value in the file makes that check throw NumberFormatException.
        getOrSetProperty("svi.MaxClusterHosts", "8");
        getOrSetProperty("svi.MinHostVersion", "4.0.0");
        getOrSetProperty("svi.MinHostApiVersion", "4.0");
        // Guest OS filter for SVI parent images. flagVmsWithoutSnapshot lowercases it and appends
        // the desktop mode guest OS.
        getOrSetProperty("svi.desktop.GuestOS",
                desktopWindowsXP +
                      "," + desktopWindowsVista);

        // Sessions
        getOrSetProperty("sessions.mockup", "0");

        // SVI replica VMDK folder names
        replicaFolderNames = getPropertySet("svi.replica.FolderNames", "VMWareSviReplicaFolder");

        // VAAI
        getOrSetProperty("nas.vaai.MinVcVersion", "5.0.0");
        // Native clone minimums for the host, SVI server and connection server versions, next to
        // the VC minimum above. Each is read by its own native clone check method.
        getOrSetProperty("nas.vaai.MinHostVersion", "5.0.0");
        getOrSetProperty("nas.vaai.MinSVIVersion", "3.0.0");
        getOrSetProperty("nas.vaai.MinCSVersion", "5.1.0");

        // Multi NIC 32-host cluster support
        getOrSetProperty("mnnext.MaxClusterHosts", "32");
    }

    /**
     * Returns the property value, storing the default first if it is missing or empty.
     *
     * @param propertyName
     * @param defaultValue
     * @return the effective property value
     */
    private String getOrSetProperty(String propertyName, String defaultValue) {
        // Called only during construction, directly or through getPropertySet, so properties is
        // already loaded.
        String propertyValue = properties.getProperty(propertyName);

        // An empty value counts as missing. The assignment inside setProperty also updates the
        // local, so the logged and returned value is the default.
        if (propertyValue == null || propertyValue.length() == 0) {
            properties.setProperty(propertyName, propertyValue = defaultValue);
        }

        log.debug(propertyName + " is set to '" + propertyValue + "'");

        return propertyValue;
    }

    /**
     * Reads a comma-separated property, storing the default first if the key is missing, and
     * returns its non-empty items lowercased in a HashSet. Order and duplicates are lost, so
     * 'Foo,BAR,foo' gives {foo, bar}. Items are not trimmed, so ' x' keeps its leading space.
     */
    private Set getPropertySet(String propertyName, String defaultCommaSeparatedValue) {

        String       propertyValue           = getOrSetProperty(propertyName, defaultCommaSeparatedValue);
        String[]     propertyValuesAsArray   =  propertyValue.split(",");
        Set          propertyValuesAsSet     = new HashSet();

        if (propertyValuesAsArray != null) {
            for (String s : propertyValuesAsArray) {
                if (s != null && s.length() > 0) {
                    propertyValuesAsSet.add(s.toLowerCase());
                }
            }
        }

        return propertyValuesAsSet;
    }

    /**
     * Get desktop mode guestOS properties.
     * @return the desktop mode guestOS properties.
     */
    private String getDesktopModeGuestOs(VDIContext vdiContext) {
        // Returns either '' or ',' followed by the lowercased desktop.server.GuestOS value. The
        // leading comma lets callers append the result straight onto another comma list, so 'a,b'
        // plus ',c' gives 'a,b,c'. The global configuration is read on every call.
        StringBuilder buf = new StringBuilder();

        GlobalConfiguration globalConfig = configurationManager.getGlobalConfigurationUnchecked(vdiContext);
        if ( globalConfig.isEnableServerInDesktopMode() ) {
            buf.append(",").append(properties.getProperty("desktop.server.GuestOS").toLowerCase());
        }

        return buf.toString();
    }

    /**
     * Get singleton instance.
     */
    public static VCManager getInstance() {
        return instance;
    }

    /**
     * Gets the list of all virtual centers.
     *
     * @param context
     * @return The list of virtual centers.
     */
    public List getVCs(VDIContext context) {

        // Sorts the returned list in place by VC.NAME_COMPARATOR. validateVCSettings and
        // getAvailableVcs both work from this full list.
        List list = AdamVCManager.getInstance().getAll(context);

        Collections.sort(list, VC.NAME_COMPARATOR);

        return list;
    }

    /**
     * Wraps every VC from getVCs, in name order, in an AvailableVirtualCenter. desktopType must be
     * non-null because getModel is called on it.
     */
    public List getAvailableVcs(VDIContext context, DesktopPool.Type desktopType) {
        List availableVcs = new ArrayList();
        List<VC> vcs = getVCs(context);

        for (VC vc: vcs) {
            AvailableVirtualCenter availableVC = new AvailableVirtualCenter(vc);
            availableVcs.add(availableVC);
        }

        if (desktopType.getModel() != DeliveryModel.Provisioned &&
            desktopType.getModel() != DeliveryModel.OnRequest) {
        }
        return availableVcs;
    }


    /**
     * Gets the list of all virtual machines.
     *
     * @param context
     * @return The list of virtual machines.
     */
    public List getVMs(VDIContext context) {

        // Sorted in place by VM.NAME_COMPARATOR.
        List list = AdamVMManager.getInstance().getAll(context);

        Collections.sort(list, VM.NAME_COMPARATOR);

        return list;
    }

    /**
     * Builds one page in memory. It loads every VM with session info and filters the list, using a
     * VMSessionFilter with null arguments when vmFilter is null. It then sorts with sorter,
     * records the filtered size as the total, and copies up to count non-null items from index
     * start. Example: 25 matches, start 20 and count 10 give total 25 and items 20 to 24. A start
     * past the end gives an empty page.
     */
    public VMCursorResultSet getVMPage(VDIContext context, int start, int count, VMCursorResultFilter vmFilter, Sorter sorter) {
        List list = DesktopManager.getInstance().getAllVMsWithSessionInfo(context);
        VMCursorResultSet vmCursorResultSet = new VMCursorResultSet();
        VMwithSessionInfo vmwithSessionInfo;
        VMCursorResultFilter filter = null;
        if(vmFilter == null) {
        	filter = new DesktopManager.VMSessionFilter(null, null);
        }
        else {
        	filter = vmFilter;
        }
        list = filter.doFilter(list);
        long startTime = 0;
        long stopTime = 0;
        long timeTaken = 0;
        startTime = System.currentTimeMillis();
                        
        // Only the sort is timed, and the time goes to the debug log.
        Collections.sort(list, sorter);
        
        stopTime = System.currentTimeMillis();
        timeTaken = stopTime - startTime;
        log.debug("Total sort time for"+list.size()+"elements :" + timeTaken + " millis");
        vmCursorResultSet.setTotalCount(list.size());
        // count is used up only by non-null items, so null entries do not shorten the page.
        for(int i=start;i<list.size() && count > 0;i++) {
                vmwithSessionInfo = (VMwithSessionInfo)list.get(i);
                if(vmwithSessionInfo != null) {
                        vmCursorResultSet.addItem(vmwithSessionInfo);
                        count--;
                        
                }
        }
        return vmCursorResultSet;
    }    
    /**
     * Gets a VC.
     *
     * @param context
     * @param vcId
     * @return The instance of VC
     */
    public VC getVCById(VDIContext context, String vcId) {
        long           startTime;
        VC returnVc ;

        // Pure lookup. Callers in this class treat a null return as an unknown VC id.
        startTime = TimeUtil.getElapsedTimeMillis();
        returnVc = AdamVCManager.getInstance().getById(context, vcId);

        if (profilingLog.isDebugEnabled()) {
            profilingLog.debug(ProfilingLog.message(ProfilingLog.operationName(className, "getVCById"), "VCId", vcId,  TimeUtil.getElapsedTimeMillis() - startTime));
        }
        return returnVc;
    }

    /**
     * Gets a virtual machine.
     *
     * @param vm_id
     * @return The instance of VM
     */
    public VM getVMById(VDIContext context, String vm_id) {
        return AdamVMManager.getInstance().getById(context, vm_id);
    }

    /**
     * Creates an unsaved VM record from an inventory node. The record gets a fresh GUID, a reason
     * text naming the VM and its DNS name, the node's path, its MOR value as moid, and state
     * CUSTOMIZING. Nothing is stored here; appendVMs saves the record.
     */
    public VM getVmFromNode(final InventoryVMNode node) {
        String path = node.getPath();
        String dnsName = node.getHostName();
        String name = node.getName();
        String moid = node.getMor().get_value();
        // Plain concatenation, so a node named desk01 without a host name gives 'VM=(desk01) DNS
        // Name=(null)'.
        String reason = "VM=(" + name + ") DNS Name=(" + dnsName + ")";

        VM vm = new VM(Utility.allocGUID(),
                reason,
                name,
                false,
                dnsName,
                path,
                moid,
                null,
                VM.VmState.CUSTOMIZING);

        return vm;
    }

    /**
     * Add a virtual center server.
     *
     * @param address
     * @param port
     * @param serverUserName
     * @param serverPassword
     * @param name
     * @param description
     * @param maxComposerConcurrency
     * @param maxProvisionConcurrency
     * @param maxInstantCloneConcurrency
     * @param storageStatsDuration
     * @param limitInstantClone
     * @param excludeRP
     * @return the created VC
     */
    public VC addVC(VDIContext context,
                    String address,
                    int port,
                    boolean use_ssl,
                    String serverUserName,
                    String serverPassword,
                    String name,
                    String description,
                    int maxComposerConcurrency,
                    int maxProvisionConcurrency,
                    int maxInstantCloneConcurrency,
                    int storageStatsDuration,
                    SviType type,
                    String sviServerUrl,
                    int sviPort,
                    boolean sviUseSSL,
                    String sviUserName,
                    String sviPassword,
                    boolean limitInstantClone,
                    int maxProvisionImaging,
                    List selectedHosts,
                    boolean disableInvLic,
                    boolean excludeRP,
                    String certSha1ForAddServer,
                    String certPassword,
                    boolean vaaiForClones,
                    String sviAdminUserName,
                    String sviAdminPassword,
                    boolean diskLibCloneArrayOffload) throws MalformedURLException, RemoteException, ServiceException {

        // Steps run in a fixed order: privilege check, certificate context, unique id read through
        // a live VC connection, duplicate checks, optional license alarm change, SVI registration,
        // and only then the directory create. A VC that fails any earlier step is never stored.
        VC vc;
        // Set right after the directory create. The catch block uses it to choose between the
        // added event and the add-failed event.
        boolean success = false;

        try {
            Util.info(log, context, "InfoVCCreating", address);

            // Checked before any connection is opened, so an unprivileged caller causes no VC or
            // SVI traffic.
            PermissionManager.getInstance().checkForGlobalPrivilege(context, AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);

            /*
             * Store a pre-generated certificate so that svi servers can pick it up...
             */
            CertContext cc = CertContext.getThreadLocal();
            // A fresh container on the thread-local context captures the certificate validated by
            // the connections below. sviSha1 is later generated from this same container.
            CertContext.CertContainer certContainer = new CertContext.CertContainer();
            cc.setCertContainer(certContainer);

            // With excludeRP set, a thumbprint override is placed on the context before
            // connecting. applyThumbprintOverride builds it from certSha1ForAddServer and
            // certPassword.
            if (excludeRP) {
                applyThumbprintOverride(cc, certSha1ForAddServer, certPassword);
            }

            // Opens its own connection and returns the VC's instance.id setting, or null.
            // validateVCSettings uses it to spot one VC registered under two host names.
            String normalizedAddress = getUniqueId(address, port, use_ssl, serverUserName, serverPassword);

            // There is no id to exclude, because the new VC is not stored yet.
            validateVCSettings(context,
                               null,
                               address,
                               serverUserName,
                               normalizedAddress);

            if (disableInvLic) {
                // The boolean result is ignored. That method never throws; it returns false on
                // failure.
                disableVCInvLicenseAlarm(address,
                                         port,
                                         use_ssl,
                                         serverUserName,
                                         serverPassword);
            }

            // clear the certContext that was added for validation
            CertContext.removeThreadLocal();

            // The validation context was removed just above. certContainer is still held here and
            // is read below for sviSha1.
            String catalogId = null;
            String sviSha1 = null;
            if (type != SviType.DISABLED) {
                // After the removal, getThreadLocal gives a new context for the SVI connection,
                // and vaaiForClones decides whether an override is put on it.
                if (vaaiForClones) {
                    // Store a pre-generated certificate so that svi servers can reuse it...
                    CertContext sviAdminCc = CertContext.getThreadLocal();
                    applyThumbprintOverride(sviAdminCc, sviAdminUserName, sviAdminPassword);
                }

                String sviUrl = SVIConnection.getURL(sviServerUrl, sviPort, sviUseSSL);
                SVIConnection sviConnection = new SVIConnection(sviUrl, sviUserName, sviPassword);
                com.vmware.SviService.Admin.SviServiceAdmin sviAdmin = sviConnection.getSviServiceAdmin();

                // Thumbprint of the VC certificate validated earlier. It goes into the SVI entry
                // so the SVI server can validate the VC by it; when it is empty, no validation is
                // requested.
                sviSha1 = certContainer.generateValidatedThumbprint();
                // The id returned by the SVI server is stored on the new VC as its SVI config id.
                catalogId = addSviVcConfig(address, port, use_ssl, serverUserName, serverPassword, sviSha1, sviAdmin);
            }

            // The id is new from Utility.allocGUID. The URL is rebuilt from address, port and SSL
            // flag, and normalizedAddress becomes the unique id.
            vc = new VC(Utility.allocGUID(),
                        name,
                        description,
                        false,
                        VC.getURLFromComponents(address, port, use_ssl),
                        serverUserName,
                        serverPassword,
                        maxComposerConcurrency,
                        maxProvisionConcurrency,
                        maxInstantCloneConcurrency,
                        storageStatsDuration,
                        normalizedAddress, // uniqueId,
                        type,
                        SVIConnection.getURL(sviServerUrl, sviPort, sviUseSSL),
                        sviUserName,
                        sviPassword,
                        catalogId,
                        limitInstantClone,
                        maxProvisionImaging,
                        excludeRP,
                        certSha1ForAddServer,
                        certPassword,
                        vaaiForClones,
                        sviAdminUserName,
                        sviAdminPassword,
                        diskLibCloneArrayOffload);

            AdamVCManager.getInstance().create(context, vc);
            success = true;

            log.debug("VC created: " + vc.getServerName());

            // Runs after the create so the VC's DN can be looked up. A failure here reaches the
            // catch with success already true, so ADMIN_VC_ADDED is sent before the exception is
            // rethrown.
            syncHypervisorHosts(context, vc, selectedHosts);

        } catch (Throwable t) {
            Event event;
            CertContext.removeThreadLocal();
            if (success) {
                event = adminEventLogger.create(EventType.ADMIN_VC_ADDED, context.getUserContext());
            } else {
                event = adminEventLogger.create(EventType.ADMIN_VC_ADD_FAILED, context.getUserContext());
            }
            event.put(EventAttribute.PROP_VC_ADDRESS, VC.getURLFromComponents(address, port, use_ssl));
            adminEventLogger.send(event);
            throw t;
        }

        // Normal path: the context is cleared and the added event is sent with the VC URL.
        CertContext.removeThreadLocal();
        Event event;
        event = adminEventLogger.create(EventType.ADMIN_VC_ADDED, context.getUserContext());
        event.put(EventAttribute.PROP_VC_ADDRESS, VC.getURLFromComponents(address, port, use_ssl));
        adminEventLogger.send(event);

        return vc;
    }

    /**
     * Returns true only when a connection succeeds, the VC version is at least 4.1.0,
     * areAllESXWithVDILicenses and disableVCAlarmLicenseInv both return true, and the event is
     * sent. Any failure, including an unparsable version, returns false instead of throwing. The
     * connection is always disconnected.
     */
    public boolean disableVCInvLicenseAlarm(String vCAddress, int vcPort, boolean use_ssl, String userName, String password) {
        Connection4 connection = null;

        try {
            connection = ConnectionManager.getInstance().getConnection4(userName, password, vCAddress, vcPort, use_ssl);
            String vCVersion = connection.getVersion();

            // The alarm is only disabled on VC 4.1.0 and later.
            try {
                // A negative comparison means an older VC. For example, 4.0.0 compared with 4.1.0
                // returns false before any change is made.
                if (VCUtils.compareVersions(vCVersion, "4.1.0") < 0){
                    return false;
                }
            } catch (Exception e) {
                return false ;
            }

            if (!connection.areAllESXWithVDILicenses()) {
                return false ;
            }
            if (!connection.disableVCAlarmLicenseInv()) {
                return false ;
            }

            Event event;
            event = adminEventLogger.create(EventType.ADMIN_VC_LICINV_ALARM_DISABLED);
            event.put(EventAttribute.PROP_VC_ADDRESS, VC.getURLFromComponents(vCAddress, vcPort, use_ssl));
            adminEventLogger.send(event);

        } catch (VCServerException e) {
            if (log.isDebugEnabled()) {
                log.debug("disableVCInvLicenseAlarm: VCServerException, code: " +
                           Integer.toString(e.getErrorCode()) + " details: " +
                           e.getLocalizedMessage());
            }
            return false;
        } catch (Exception e) {
            if (log.isDebugEnabled()) {
                log.debug("disableVCInvLicenseAlarm: Non VC Exception, details: " +
                          e.getLocalizedMessage());
            }
            return false;
        } finally {
            // Disconnect errors are swallowed so they cannot replace the method's result.
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (VCConnectionFailedException e) {
                    // Ignored
                }
            }
        }
        return true;
    }
    
    /**
     * Registers a VC with an SVI server and returns the id the server assigns. The entry carries
     * the logon user, password and VC endpoint URL. Certificate validation is switched on with
     * sviSha1 only when sviSha1 is non-empty. A null user name fails with a localized
     * IllegalArgumentException before any remote call.
     */
    private static String addSviVcConfig(String address,
                                  int port,
                                  boolean use_ssl,
                                  String serverUserName,
                                  String serverPassword,
                                  String sviSha1,
                                  com.vmware.SviService.Admin.SviServiceAdmin sviAdmin
                                  ) throws RemoteException {
        String catalogId;

        if (serverUserName == null) {
            String msg = Util.getString("ErrorVCUserNameNotSpecified");
            log.error(Util.getNonLocalizedString("ErrorVCUserNameNotSpecified"));
            throw new IllegalArgumentException(msg);
        }
            com.vmware.SviService.Admin.VcConfigEntry ensx = new com.vmware.SviService.Admin.VcConfigEntry();
                ensx.setLogonUser(serverUserName);
                ensx.setLogonPassword(serverPassword);
            if (!StringUtils.isEmpty(sviSha1)) {
                ensx.setCertificateThumbprint(sviSha1);
                ensx.setValidateCertificate(true);
            }
            ensx.setVcServiceEndPoint(VC.getURLFromComponents(address, port, use_ssl));

        catalogId = sviAdmin.addVcConfig(ensx);

        return catalogId;
    }

	
	/**
	 * Update a VC by ID.
	 */
	@SneakyThrows
	public VC updateVC(VDIContext context, String vcId, String url, int port, boolean useSSL, String userName, String password, String description, String displayName,
			int createRampFactor, int deleteRampFactor, int sviCreateRampFactor, int allRefitRampFactor, VC.SviType sviType, String sviUrl, int sviPort,
			boolean useSviSSL, String sviUsername, String sviPassword,
			boolean cbrcEnable, int cbrcRequiredCacheSize, List hosts,
			boolean hostThumbprintOverride, String thumbprint, String thumbprintAlgorithm, boolean svdFlag, 
			String sviThumbprint, String sviThumbprintAlgorithm, boolean sviHostThumbprintOverride) {
		// Edits a VC in place. When no persisted setting changed, it only syncs hosts and returns
		// the stored VC. Otherwise it revalidates, reuses or adds or refreshes the SVI config
		// entry, builds a replacement VC with the same id, syncs hosts, updates the directory, and
		// sends one ADMIN_VC_EDITED event per changed field. @SneakyThrows lets checked exceptions
		// escape undeclared. The finally always clears the thread-local CertContext.
		String uniqueId = null;
		try {
			//Must have global config permission
			PermissionManager.getInstance().checkForGlobalPrivilege(context, AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);
			Util.info(log, context, "InfoVCModifying", url);
			
			CertContext certContext = CertContext.getThreadLocal();
			CertContext.CertContainer certContainer = new CertContext.CertContainer();
			// Installed before any connection so the validation connection below records the VC
			// certificate. generateValidatedThumbprint reads it after the thread-local is removed.
			certContext.setCertContainer(certContainer);
				
			if (hostThumbprintOverride) {
				// The override is applied only when the caller accepts a specific VC thumbprint.
				applyThumbprintOverride(certContext, thumbprint, thumbprintAlgorithm);
			}

			VC vc = AdamVCManager.getInstance().getById(context, vcId);
			
			String vcUrl = VC.getURLFromComponents(url, port, useSSL);
			String sviFullUrl = SVIConnection.getURL(sviUrl, sviPort, useSviSSL);
			// URL, user name, description and display name compare ignoring case, passwords
			// compare exactly, and a null stored display name counts as ''. So changing only the
			// user name from 'Admin' to 'admin' is not a change. The four ramp factor arguments
			// are compared with the stored damp factor values.
			boolean mustUpdate =
				vc == null
					|| !vc.getUrl().equalsIgnoreCase(vcUrl)
					|| !vc.getUserName().equalsIgnoreCase(userName)
					|| !vc.getPassword().equals(password)
					|| !vc.getDescription().equalsIgnoreCase(description)
					|| !(vc.getDisplayName() == null ? "" : vc.getDisplayName()).equalsIgnoreCase(displayName)
					|| vc.getCreateDampFactor() != createRampFactor
					|| vc.getDeleteDampFactor() != deleteRampFactor
					|| vc.getSviCreateDampFactor() != sviCreateRampFactor
					|| vc.getAllRefitDampFactor() != allRefitRampFactor
					|| vc.getSviType()!= sviType;
			
			// Update SVI settings
			if(!mustUpdate && sviType != VC.SviType.DISABLED) {
				// Runs only when the request keeps SVI enabled. Otherwise the SVI URL and
				// credentials are not compared, and a switch of SVI type was already caught by the
				// sviType test.
				mustUpdate = !(vc.getSviURL().equalsIgnoreCase(sviFullUrl) && vc.getSviUsername().equalsIgnoreCase(sviUsername) && vc.getSviPassword().equals(sviPassword));
			}
			if(!mustUpdate) {
				// The cache size matters only while CBRC is requested on, so CBRC off with a
				// different size is not a change.
				mustUpdate = (vc.isCBRCEnable() != cbrcEnable) || ( cbrcEnable && (vc.getCBRCRequiredCacheSize() != cbrcRequiredCacheSize) );
				
				if(!mustUpdate) {
					// svdFlag is the requested SE sparse reclamation setting.
					mustUpdate = (vc.isSeSparseReclamationEnable() != svdFlag);
				}
			}
			
			// Hosts are synced even when nothing else changed, because the host list is not part
			// of the comparison.
			if (!mustUpdate) {
				syncHypervisorHosts(context, vc, hosts);
				return vc;
			}
			
			// Reads the VC's instance id using the new address and credentials. This opens a
			// connection, so bad credentials fail here.
			uniqueId = getUniqueId(url, port, useSSL, userName, password);
			
			// vcId is passed so the VC being edited is not reported as its own duplicate.
			validateVCSettings(context, vcId, url, userName, uniqueId);
			
			// Cleared before the container is read. certContainer keeps the certificate captured
			// by the connections above.
			CertContext.removeThreadLocal();
			String generatedThumbprint = certContainer.generateValidatedThumbprint();
			
			// Stored SVI config id of the current VC, or null when it has none.
			String vcConfigId = vc.getSviVcConfigId();
			String sviUrlNew = null;
			
			if (sviType != VC.SviType.DISABLED) {
				sviUrlNew = SVIConnection.getURL(sviUrl, sviPort, useSviSSL);
				
				// The SVI override lives only for this test, because testSviConnection removes the
				// thread-local in its finally.
				if (sviHostThumbprintOverride) {
					certContext = CertContext.getThreadLocal();
					applyThumbprintOverride(certContext, sviThumbprint, sviThumbprintAlgorithm);
					testSviConnection(sviUrlNew, sviUsername, sviPassword);
				}
			}
			
			
			// A fresh SVI connection is needed when there is no config id yet or the SVI host
			// differs from the stored one. A known id must be listed on that server, or
			// AdminValidationException 3004 is thrown. With no id, the VC is registered there and
			// the new id is kept.
			if (sviType != VC.SviType.DISABLED && (vcConfigId == null || !NetworkAddressUtil.compareHostsByNormalizedString(sviUrl, vc.getSviServerName()))) {
				SVIConnection sviConn =
					new SVIConnection(sviUrlNew, sviUsername, sviPassword);
				SviServiceAdmin sviAdmin = sviConn.getSviServiceAdmin();
				if (vcConfigId != null) {
					VcConfigEntry currentVcConfig = null;
					for (VcConfigEntry vcConfig : sviAdmin.enumerateVcConfigEntries()) {
						if (vcConfig.getId().equals(vcConfigId)) {
							currentVcConfig = vcConfig;
							break;
						}
					}
					
					if (currentVcConfig == null) {
						throw new AdminValidationException(3004);
					}
				} else {
					vcConfigId =
						addSviVcConfig(url, port, useSSL, userName, password, generatedThumbprint, sviAdmin);
				}
			}
			
			
			// Turning SVI off for a VC that used it drops the config id and the SVI thumbprint. It
			// also forces sviHostThumbprintOverride true before the new VC is built.
			if (sviType == VC.SviType.DISABLED && vc.isUseSVI()) {
				// disabling svi
				vcConfigId = null;
				sviHostThumbprintOverride = true;
				sviThumbprint = null;
				sviThumbprintAlgorithm = null;
			}
			
			// Keeps the stored VC's id and disabled flag. Everything else comes from the request,
			// including the new unique id.
			VC newVC =
				new VC(vcId, description, displayName, vc.getDisabled(), VC.getURLFromComponents(url, port, useSSL), userName, password, 
						createRampFactor,
						deleteRampFactor, 
						sviCreateRampFactor, 
						allRefitRampFactor,
						uniqueId, 
						sviType, 
						SVIConnection.getURL(sviUrl, sviPort, useSviSSL), 
						sviUsername, 
						sviPassword, 
						vcConfigId, 
						cbrcEnable, 
						cbrcRequiredCacheSize, 
						hostThumbprintOverride, 
						thumbprint, 
						thumbprintAlgorithm, 
						sviHostThumbprintOverride,
						sviThumbprint,
						sviThumbprintAlgorithm,
						svdFlag);
			
			// Uses the stored config id, so this runs only for a VC that already had an SVI entry.
			// The entry is rewritten when a VC thumbprint override is requested or when the user,
			// password, VC URL or SVI host changed. The captured thumbprint is set only when
			// non-empty.
			if (sviType != VC.SviType.DISABLED && vc.getSviVcConfigId() != null) {
				SVIConnection sviConn =
					new SVIConnection(newVC);
				SviServiceAdmin sviAdmin = sviConn.getSviServiceAdmin();
				VcConfigEntry currentConfigEntry = null;
				for (VcConfigEntry vcConfig : sviAdmin.enumerateVcConfigEntries()) {
					if (vcConfig.getId().equals(vcConfigId)) {
						currentConfigEntry = vcConfig;
						break;
					}
				}
				
				if (currentConfigEntry != null
						&& (hostThumbprintOverride
								|| (!userName.equals(vc.getUserName()) ||
										!password.equals(vc.getPassword())) ||
										 !VC.getURLFromComponents(url, port, useSSL).equalsIgnoreCase(vc.getUrl())
										 || !NetworkAddressUtil.compareHostsByNormalizedString(sviUrl, vc.getSviServerName()))) {
					currentConfigEntry.setLogonUser(userName);
					currentConfigEntry.setLogonPassword(password);
					currentConfigEntry.setVcServiceEndPoint(VC.getURLFromComponents(url, port, useSSL));
					if (!StringUtils.isEmpty(generatedThumbprint)) {
						currentConfigEntry.setCertificateThumbprint(generatedThumbprint);
						currentConfigEntry.setValidateCertificate(true);
					}
					sviAdmin.updateVcConfig(currentConfigEntry);
				}
			}
			
			// Hosts are synced before the directory update of the VC itself.
			syncHypervisorHosts(context, newVC, hosts);
			AdamVCManager.getInstance().update(context, newVC);
			log.debug("VC reconfigured: " + newVC.getServerName());
			// One event per key from diffSettings, carrying the label and value text it produced.
			// Only the labels createRampFactor and deleteRampFactor are passed through
			// Util.getString.
			Map diffSettings = diffSettings(vc, newVC);
			for (Iterator i = diffSettings.keySet().iterator(); i.hasNext(); ) {
				String field = (String) i.next();
				Event event = adminEventLogger.create(EventType.ADMIN_VC_EDITED, context.getUserContext());
				adminEventLogger.addVCInfo(event, newVC);
				adminEventLogger.addChangeInfo(event,
						AdminEventLogger.ChangeType.MODIFY,
						StringUtils.isEmpty(field) ? field
								: field.equals("createRampFactor") || field.equals("deleteRampFactor") ? Util.getString(field, null)
										: field, (String) diffSettings.get(field));
				adminEventLogger.send(event);
			}
			return newVC;
		} finally {
			// Always runs, including after the early no-change return.
			CertContext.removeThreadLocal();
		}
	}


	/**
	 * Builds the override from an algorithm name and a thumbprint. Thumbprint.Algorithm.valueOf
	 * throws NullPointerException for a null name and IllegalArgumentException for an unknown one,
	 * before the context is touched.
	 */
	private static void applyThumbprintOverride(
			CertContext certContext,
			String thumbprint,
			String thumbprintAlgorithm) {
		certContext.setThumbprintOverride(
			new Thumbprint(
				Thumbprint.Algorithm.valueOf(thumbprintAlgorithm), thumbprint));
	}
	
	
	/**
	 * Validate VC server certificate
	 */
	@SneakyThrows
	public CertValidationInfo validateVCCert(String url, int port, String userName, String password) {
		// Connects over SSL and reports the certificate state instead of failing on it; success
		// sets certValid true. A VCServerException whose cause chain runs AxisFault,
		// SSLHandshakeException, then an invalid, mismatched or untrusted certificate exception
		// becomes certValid false with the certificate details. The mismatched and untrusted cases
		// also allow accepting the thumbprint. Any other failure is rethrown.
		CertValidationInfo certValidationInfo = new CertValidationInfo();
		Connection4 connection = null;
		try {
			connection = ConnectionManager.getInstance().getConnection4(userName, password,
					url, port, true);
			certValidationInfo.setCertValid(true);
		} catch (VCServerException e) {
			Throwable cause = e.getCause();
			if (!(cause instanceof AxisFault)) {
				throw e;
			}
			// Steps one level below the AxisFault, where the SSLHandshakeException is expected.
			cause = cause.getCause();
			InvalidCertificateException invalidCert = null;
			if (cause instanceof SSLHandshakeException) {
				cause = cause.getCause();
				if (cause instanceof InvalidCertificateException) {
					invalidCert = (InvalidCertificateException) cause;
				} else if (cause instanceof MismatchedThumbprintException) {
					MismatchedThumbprintException ex = (MismatchedThumbprintException) cause;
					// getCause is typed to return the underlying InvalidCertificateException,
					// whose details fill the result.
					invalidCert = ex.getCause();
					certValidationInfo.setCanAcceptThumbprint(true);
				} else if (cause instanceof NoTrustedThumbprintException) {
					NoTrustedThumbprintException ex = (NoTrustedThumbprintException) cause;
					invalidCert = ex.getCause();
					certValidationInfo.setCanAcceptThumbprint(true);
				}
			}
			// Unrecognised causes, such as a refused connection, are rethrown as the original
			// exception.
			if (invalidCert == null)
				throw e;
			
			certValidationInfo.setCertValid(false);
			certValidationInfo.update(invalidCert);
		} finally {
				try {
					// Disconnects only when a connection was made, and ignores disconnect errors.
					if (connection != null) 
						connection.disconnect();
				} catch (VCConnectionFailedException ex) {
					// Do nothing.
				}
		}
		
		return certValidationInfo;
	}
	
	@SneakyThrows
	public CertValidationInfo validateSVICert(String url, String username, String password) {
		// Same classification as validateVCCert, but for an SVI server, and the RemoteException
		// itself must be the AxisFault. A fresh container is set first, and the thread-local is
		// removed in the finally.
		CertValidationInfo certValidationInfo = new CertValidationInfo();
		try {
			CertContext.getThreadLocal().setCertContainer(new CertContext.CertContainer());
			new SVIConnection(url, username, password).testConnection();
			certValidationInfo.setCertValid(true);
		} catch (RemoteException e) {
			if (!(e instanceof AxisFault)) {
				throw e;
			}
			Throwable cause = e.getCause();
			InvalidCertificateException invalidCert = null;
			if (cause instanceof SSLHandshakeException) {
				 cause = cause.getCause();
				if (cause instanceof InvalidCertificateException) {
					invalidCert = (InvalidCertificateException) cause;
				} else if (cause instanceof MismatchedThumbprintException) {
					MismatchedThumbprintException ex = (MismatchedThumbprintException) cause;
					invalidCert = ex.getCause();
					certValidationInfo.setCanAcceptThumbprint(true);
				} else if (cause instanceof NoTrustedThumbprintException) {
					NoTrustedThumbprintException ex = (NoTrustedThumbprintException) cause;
					invalidCert = ex.getCause();
					certValidationInfo.setCanAcceptThumbprint(true);
				}
			}
			if (invalidCert == null)
				throw e;
			
			certValidationInfo.setCertValid(false);
			certValidationInfo.update(invalidCert);
		} finally {
			CertContext.removeThreadLocal();
		}
		
		return certValidationInfo;
	}

	/**
	 * Validate VC connection
	 */
	@SneakyThrows
	public void validateVCConnection(String url, int port, String userName, String password) {
		// Opens and closes one VC connection over SSL to prove the credentials work. A
		// VCServerException is logged with the URL and rethrown, and the connection is
		// disconnected either way.
		Connection4 connection = null;
		try {
			connection = ConnectionManager.getInstance().getConnection4(userName, password, url, port, true);
		} catch (VCServerException e) {
			String errMsg = String.format("VC connection failed for vc %s", url);
			log.debug(errMsg);
			throw e;
		}
		finally {
			try {
				if (connection != null)
					connection.disconnect();
				
			}catch (VCConnectionFailedException ex) {
				// Do nothing.
			}
		}
	}
	
	/**
	 * Validate VC certificate
	 * 
	 * @param url
	 * @param port
	 */
	@SneakyThrows
	public void validateVCCertificate(String url, int port) {
		// Checks only the SSL handshake with the VC at url and port, without credentials. Callers
		// set any thumbprint override on the thread-local context beforehand.
		try {
			ConnectionManager.getInstance().validateSSLConnection(url, port);
		} catch (VCServerException e) {
			String errMsg = String.format("VC connection failed for vc %s", url);
			log.debug(errMsg);
			throw e;
		}
	}

	/**
	 * Tests if we can connect to the Svi
	 * 
	 * @param url
	 * @param userName
	 * @param password
	 */
	@SneakyThrows
	private static void testSviConnection(
			String url,
			String userName,
			String password) {
		
		// call test connection to check connection status to svi
		try {
			(new SVIConnection(url, userName, password)).testConnection();
		} 
		catch (Exception e) {
			// Any exception, checked ones included, is logged with the URL and rethrown unchanged.
			String errMsg = String.format("SVI connection failed for SVI %s", url);
			log.debug(errMsg);
			throw e;
		} 
		finally {
			// Always removes the thread-local, so an override set by the caller does not outlive
			// this test.
			CertContext.removeThreadLocal();
		}
	}
	
	/**
	 * Update the certificate thumbprint of the specified VC.
	 * Thumbprint must be valid in order for this operation to succeed.
	 * 
	 * @param context
	 * @param vcId
	 * @param thumbprint
	 * @param thumbprintAlgorithm
	 */
	@SneakyThrows
	public void updateVCCertThumbprint(VDIContext context, String vcId, String thumbprint, String thumbprintAlgorithm) {
		// Accepts a new VC certificate thumbprint. Steps: privilege check; VC lookup, with
		// ADAMServerException 2101 when it is missing; SSL check with the override in place;
		// capture of the validated thumbprint; an SVI entry update when SVI is enabled and
		// reachable; and finally the directory update. A failing SSL check stops everything before
		// any change is stored.
		String sviVcConfigId = null;
		try {
			//Must have global config permission
			PermissionManager.getInstance().checkForGlobalPrivilege(context, AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);
			VC vc = AdamVCManager.getInstance().getById(context, vcId);
			if (vc == null) {
				String errMsg = String.format("Not found vc for id=%s", vcId);
				log.debug(errMsg);
				throw new ADAMServerException(2101, errMsg);
			}
			Util.info(log, context, "InfoVCModifying", vc.getServerName());
			
			// validate thumbprint and retrieve certificate info
			CertContext certContext = CertContext.getThreadLocal();
			CertContext.CertContainer certContainer = new CertContext.CertContainer();
			certContext.setCertContainer(certContainer);

			applyThumbprintOverride(certContext, thumbprint, thumbprintAlgorithm);

			validateVCCertificate(vc.getServerName(), vc.getPort());
			CertContext.removeThreadLocal();

			String generatedThumbprint = certContainer.generateValidatedThumbprint();
			
			sviVcConfigId = vc.getSviVcConfigId();

			if (vc.getSviType() != VC.SviType.DISABLED) {
				
				// Probes the SVI server first. If it is down or its certificate is not accepted
				// yet, the SVI step is skipped and the VC thumbprint is still stored.
				boolean sviConnected = false;
				try {
					SVIConnection sviConn = new SVIConnection(vc);
					sviConn.testConnection();

					sviConnected = true;
				} catch (Exception e) {
					if (log.isDebugEnabled()) {
						log.debug("SVI cert not accepted yet or SVI server down. Ignore this and try accepting the VC cert", e);
					}
				}

				if (sviConnected) {
					// Without a stored config id, the VC is registered with the SVI server using
					// the captured thumbprint. Otherwise the existing entry's thumbprint is
					// replaced.
					if (sviVcConfigId == null) {
						String sviUrl = SVIConnection.getURL(vc.getSviServerName(), vc.getSviPort(), vc.getUseSviSSL());
						SVIConnection sviConn =	new SVIConnection(sviUrl, vc.getSviUsername(), vc.getSviPassword());
						SviServiceAdmin sviAdmin = sviConn.getSviServiceAdmin();

						addSviVcConfig(vc.getServerName(), vc.getPort(), vc.getUseSSL(), vc.getUserName(), vc.getPassword(), generatedThumbprint, sviAdmin);						
					} else {
						updateSviThumbprint(vc, generatedThumbprint);
					}
				}
			}
			
			
			// Stores the thumbprint and algorithm exactly as the caller gave them, not the
			// generated thumbprint.
			AdamVCManager.getInstance().updateVCSSLCertThumbprint(context, vcId, thumbprint, thumbprintAlgorithm);

			log.debug("VC reconfigured: " + vc.getServerName());

		} finally {
				CertContext.removeThreadLocal();
		}
	}

	/**
	 * Update the certificate thumbprint of the specified Svi.
	 * Thumbprint must be valid in order for this operation to succeed.
	 * 
	 * @param context
	 * @param vcId
	 * @param thumbprint
	 * @param thumbprintAlgorithm
	 */
	@SneakyThrows
	public void updateSVICertThumbprint(VDIContext context, String vcId, String thumbprint, String thumbprintAlgorithm) {
		// Accepts a new SVI certificate thumbprint. It first tries to connect to the VC only to
		// capture the VC's validated thumbprint, ignoring failures. For an SVI-enabled VC it then
		// tests the SVI connection under the override, which must succeed, and refreshes the VC
		// thumbprint in the SVI entry when one was captured. The SVI thumbprint is stored in the
		// directory at the end.
		try {
			//Must have global config permission
			PermissionManager.getInstance().checkForGlobalPrivilege(context, AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);
			VC vc = AdamVCManager.getInstance().getById(context, vcId);
			if (vc == null) {
				String errMsg = String.format("Not found vc for id=%s", vcId);
				log.debug(errMsg);
				throw new ADAMServerException(2101, errMsg);
			}
			Util.info(log, context, "InfoVCModifying", vc.getServerName());
			
			String vcCertThumbprint = null;
			try {
				/*
				 * Validate the connection to VC first, so that the validated
				 * VC certificate thumbprint can be captured. Failures are ignored.
				 */
				CertContext certContext = CertContext.getThreadLocal();
				CertContext.CertContainer certContainer = new CertContext.CertContainer();
				certContext.setCertContainer(certContainer);

				validateVCConnection(vc.getServerName(), vc.getPort(), vc.getUserName(), vc.getPassword());
				// Stays null when validateVCConnection throws, which later skips the SVI entry
				// refresh.
				vcCertThumbprint = certContainer.generateValidatedThumbprint();
			} catch (Exception e) {
				if (log.isDebugEnabled()) {					
					log.debug("VC cert not accepted yet or vc server down. Ignore this and try accepting the SVI cert", e);
				}
			}
			finally {
				// Cleared before the SVI override is set, so the VC validation context does not
				// carry over.
				CertContext.removeThreadLocal();
			}
			
			if (vc.getSviType() != VC.SviType.DISABLED) {
				CertContext sviCert = CertContext.getThreadLocal();
				// The caller's thumbprint and algorithm become the override for the SVI test
				// connection.
				applyThumbprintOverride(sviCert, thumbprint, thumbprintAlgorithm);
				
				String sviUrl = SVIConnection.getURL(vc.getSviServerName(), vc.getSviPort(), vc.getUseSviSSL());
				testSviConnection(sviUrl, vc.getSviUsername(), vc.getSviPassword());
				
				if (vcCertThumbprint !=  null) {
					log.debug("valid or accepted certificate to VC found");
					updateSviThumbprint(vc, vcCertThumbprint);	
				}
				
				
			}
			
			AdamVCManager.getInstance().updateSVISSLCertThumbprint(context, vcId, thumbprint, thumbprintAlgorithm);

			log.debug("VC reconfigured: " + vc.getServerName());
		} finally {
			CertContext.removeThreadLocal();
		}
	}

	/**
	 * Finds the VC's config entry on its SVI server by id and replaces the VC certificate
	 * thumbprint for that id. A missing entry throws AdminValidationException 3004 only when the
	 * VC uses SVI; otherwise the update call is still made with the stored id.
	 */
	@SneakyThrows
	private static void updateSviThumbprint(VC vc, String generatedThumbprint) {
		//
		// check if we already have a config entry
		//
		SVIConnection sviConn =	new SVIConnection(vc);
		SviServiceAdmin sviAdmin = sviConn.getSviServiceAdmin(); 
		String vcConfigId = vc.getSviVcConfigId();
		
		VcConfigEntry currentConfigEntry = null;
		for (VcConfigEntry vcConfig: sviAdmin.enumerateVcConfigEntries()) {
			if (vcConfig.getId().equals(vcConfigId)) {
				currentConfigEntry = vcConfig;
				break;
			}
		}
		
		if (currentConfigEntry == null && vc.isUseSVI()) {
			throw new AdminValidationException(3004);
		}
		// update svi thumbprint
		sviAdmin.updateCertificateThumbprints(new String[]{vcConfigId}, new String[]{generatedThumbprint});
	}

 
    
    /**
     * Turns provisioning off or on for a VC. The event type starts as the matching failure type
     * and becomes the success type only after the directory update. So the finally reports failure
     * for any exception, including a denied privilege or a missing VC.
     */
    public void updateVCDisabled(
            VDIContext context, 
            String id, 
            boolean disabled)
    {
        VC vc = null;
        EventType eventType = disabled ? EventType.ADMIN_VC_PROVISIONING_DISABLED_FAILED : EventType.ADMIN_VC_PROVISIONING_ENABLED_FAILED;
        
        try
        {
            // security check - the caller must have admin privileges
            PermissionManager.getInstance().checkForGlobalPrivilege(
                context,
                AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);

            vc = AdamVCManager.getInstance().getById(context, id);
            if (vc == null) 
            {
            	String message = String.format("Not found vc for id=%s", id);
            	log.debug(message);
                throw new ADAMServerException(2101, message);
            }
            AdamVCManager.getInstance().updateVCDisabled(context, id, disabled);
            
            if (disabled)
            {
                eventType = EventType.ADMIN_VC_PROVISIONING_DISABLED;
            }
            else
            {
                eventType = EventType.ADMIN_VC_PROVISIONING_ENABLED;
            }
        }
        finally
        {
            Event event = adminEventLogger.create(eventType, context.getUserContext());
            adminEventLogger.addVCInfo(event, vc);
            adminEventLogger.send(event);
        }
    }

    /**
     * Rejects a null server or user name, then compares the request with every other stored VC.
     * The same canonical host with the same user name throws ADAMObjectAlreadyExistsException,
     * while the same host with another user is allowed. A different host whose unique id matches
     * throws VCServerException 1104, so one VC cannot be added twice under two names. vcId skips
     * the VC being edited.
     */
    private void validateVCSettings(VDIContext context, String vcId, String serverName, String userName, String  uniqueId)
    {
        if (serverName == null)
        {
            String errorMessage = Util.getString("ErrorVCServerNameNotSpecified");
            log.error(Util.getNonLocalizedString("ErrorVCServerNameNotSpecified"));
            throw new IllegalArgumentException(errorMessage);
        }
        if (userName == null) 
        {
            String errorMessage = Util.getString("ErrorVCUserNameNotSpecified");
            log.error(Util.getNonLocalizedString("ErrorVCUserNameNotSpecified"));
            throw new IllegalArgumentException(errorMessage);
        }

        List vcList = getVCs(context);
        // Computed once. Each stored VC's server name is canonicalised the same way for the
        // comparison.
        String canonicalHostName = Util.getCanonicalHostName(serverName);
        // scan all existing VC and run validation.
        for (Iterator itr = vcList.iterator(); itr.hasNext(); )
        {
            VC vc = (VC) itr.next();

            // screen out the VC objects being edited.
            if (vcId != null && vc.getId().equalsIgnoreCase(vcId))
            {
                continue;
            }
            
            int compResult = Utility.compare(Util.getCanonicalHostName(vc.getServerName()), 
                    canonicalHostName, true);
            // For the same host only the user name decides, and the unique id check below is
            // skipped.
            if (compResult == 0)
            {
                // same host (name), check for user name.
                if (Utility.compare(userName, vc.getUserName(), true) == 0)
                {
                    log.error(Util.getNonLocalizedString("ErrorVCAlreadyExists", serverName));
                    throw new ADAMObjectAlreadyExistsException(VC.class, serverName);
                }
                else
                    continue;
            }
            
            // Check if server uniqueness has been altered
            // Host names differ but server uniqueness compare true
            if (Utility.compare(vc.getUniqueId(), uniqueId, true) == 0)
                throw new VCServerException(1104);
            
        }
    }

    /**
     * Makes the stored host records of a VC match newHostList, keyed by host path. A listed host
     * that is already stored is updated with the stored id and VC DN when its CBRC cache size is
     * non-zero. An unknown host is created only when it has no VC DN yet and a non-zero size.
     * Stored hosts not updated are deleted. Example: stored A and B, new A (size 4) and C (size
     * 0): A is updated, C is skipped, B is deleted. A null list changes nothing.
     */
    private static void syncHypervisorHosts(VDIContext context, VC vc, List newHostList)
    {
        if (newHostList == null)
            return;

        AdamHypervisorHostManager hostManager = AdamHypervisorHostManager.getInstance();
        List existHostList = AdamHypervisorHostManager.getInstance().getByVcId(context, vc.getId());
        String vcDN = AdamVCManager.getInstance().getDN(context, vc.getId());

        for (Iterator itr = newHostList.iterator(); itr.hasNext() ;)
        {
            HypervisorHost host = (HypervisorHost) itr.next();
            
            boolean matchFound = false;
            int matched = 0;
            for (int index = 0; index < existHostList.size(); index++)
            {
                HypervisorHost existHost = (HypervisorHost) existHostList.get(index);
                if (host.getHostPath().equals(existHost.getHostPath()))
                {
                    matched = index;
                    matchFound = true;
                    break;
                }
            }
            
            if (matchFound)
            {
                // If new host does not have CBRC required cache size, it will be not created.
                // Therefore also ensured removal of matched host from existing ones -> remains in list -> deletion loop below.
                if (0 != host.getCBRCRequiredCacheSize()) 
                {
                    host.setId(((HypervisorHost) existHostList.get(matched)).getId());
                    host.setVcDN(((HypervisorHost) existHostList.get(matched)).getVcDN());
                    hostManager.update(context, host);
                    // Removing the matched record keeps it out of the deletion loop. A match with
                    // size zero stays in the list and is deleted.
                    existHostList.remove(matched);
                }
            }
            else
            {
                
                if (StringUtils.isEmpty(host.getVcDN()) && 0 != host.getCBRCRequiredCacheSize())
                {
                    host.setVcDN(vcDN);
                    hostManager.create(context, host);
                }
            }
        }

        // Whatever is left was not in newHostList with a non-zero size, so an empty newHostList
        // deletes every stored host.
        for (Iterator itr = existHostList.iterator(); itr.hasNext() ;)
        {
            HypervisorHost host = (HypervisorHost)itr.next();
            hostManager.delete(context, host);
        }
    }
    
    /**
     * Deletes a VC record. An unknown id returns true with no change, and a VC still used by a
     * pool fails with ADAMServerException 2112. Removing the SVI entry and the host records is
     * best effort, and failures there are only logged. The finally sends a removed or
     * remove-failed event, and a normal return is always true.
     */
    public boolean removeVC(VDIContext context, String vcId)
    {
        boolean success = false;
        VC vc = null; 
        try
        {
            // security check - the caller must have admin privileges
            PermissionManager.getInstance().checkForGlobalPrivilege(
                context,
                AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);
            
            vc = AdamVCManager.getInstance().getById(context, vcId);
            if (vc == null) 
            	return true;
            
            // Pools are counted before anything is removed, so a VC still in use is left fully
            // intact.
            List pools = AdminInventoryManager_internal.getInstance().getPoolsByVc_internal(context, vcId);
            if (pools.size() > 0) 
            {
            	String message = String.format("VC %s is still used by %d pools", vc.getServerName(), pools.size());
            	log.debug(message);
                throw new ADAMServerException(2112, message);
            }

            Util.info(log, context, "InfoVCDeleting", vc.getServerName());
            
            String sviVcConfigId = vc.getSviVcConfigId();
            if (sviVcConfigId != null)
            {
                try
                {
                    final SVIConnection sviConnection = new SVIConnection(vc);
                    final SviServiceAdmin svi = sviConnection.getSviServiceAdmin();
                    svi.removeVcConfig(sviVcConfigId);
                }
                catch (Exception sviException)
                {
                    // Failure to remove vCenter from SVI shouldn't prevent us from deleting it on server
                    log.debug("Error on removing SVI configuration", sviException);
                }
            }
            
            try 
            {
                deleteHypervisorHostsByVcId(context, vcId);
            }
            catch (Exception ex)
            {
                log.debug("Error on removing HypervisorHosts", ex);
            }
            
            AdamVCManager.getInstance().delete(context, vcId);
            success = true;
            log.debug("VC deleted: " + vc.getServerName());
        }
        finally 
        {
            Event event = adminEventLogger.create((success ? EventType.ADMIN_VC_REMOVED : EventType.ADMIN_VC_REMOVE_FAILED), context.getUserContext());
            adminEventLogger.addVCInfo(event, vc);
            adminEventLogger.send(event);
        }
        return true;
    }
    
    /**
     * Deletes the VC's stored host records one by one. An exception stops the loop, and removeVC
     * only logs it.
     */
    private static void deleteHypervisorHostsByVcId(VDIContext context, String vcId)
    {
        AdamHypervisorHostManager hostManager = AdamHypervisorHostManager.getInstance();
        
        List existHostList = AdamHypervisorHostManager.getInstance().getByVcId(context, vcId);

        for (Iterator itr = existHostList.iterator(); itr.hasNext() ;)
        {
            HypervisorHost host = (HypervisorHost)itr.next();
            hostManager.delete(context, host);
        }
    }

    
    /**
     * Runs the add and edit checks without storing anything: it reads the unique id over a live
     * connection and calls validateVCSettings. Returns true or throws; VC and directory errors are
     * logged before being rethrown.
     */
    public boolean test(
            VDIContext context, 
            String vcId, 
            String serverName, 
            int port, 
            boolean useSSL, 
            String userName, 
            String password)
    {
        try
        {
            String uniqueID = getUniqueId(serverName, port, useSSL, userName, password);
            validateVCSettings(context, vcId, serverName, userName, uniqueID);
            log.debug("VC test passed: " + serverName);
            return true;
        }
        catch (VCServerException e)
        {
            log.debug("VC test failed: " + serverName);
            throw e;
        }
        catch (ADAMServerException e)
        {
            log.debug("VC test failed: " + serverName);
            throw e;
        }
    }

    
    /**
     * Prefers the version tracked by ViewMonitor for the VC. Only when that is blank or 'UNKNOWN'
     * does it load the VC record and open a direct connection. A tracked '5.5' returns at once,
     * while 'UNKNOWN' costs a VC lookup and a connection. Each path logs its own profiling
     * operation.
     */
    public String getVersion(VDIContext ctx, String vcId)
    {
        Utility.validateNotNull(ctx, "ctx == null");
        Utility.validateNotNull(vcId, "vcId == null");

        // first try to find in tracker
        long startTimeMills = TimeUtil.getElapsedTimeMillis();
        String version = ViewMonitor.getViewMonitor().getVCMonitor(vcId).getVersion();
        if (Utility.isBlank(version) || "UNKNOWN".equals(version))
        {
            if (log.isDebugEnabled())
                log.debug("Did not find version in tracker for VC: " + vcId);
            // Could not find in tracker, so create a connection and fetch it
            VC vc = getVCById(ctx, vcId);
            if (vc == null)
                throw new ADAMObjectNotFoundException(VC.class, vcId);

            // The timer is restarted so the profiling entry covers only the direct fetch, not the
            // tracker lookup.
            startTimeMills = TimeUtil.getElapsedTimeMillis();
            version = this.getVersion(
                    ctx,
                    vc.getServerName(),
                    vc.getPort(),
                    vc.getUseSSL(),
                    vc.getUserName(),
                    vc.getPassword());

            if (profilingLog.isDebugEnabled())
            {
                profilingLog.debug(ProfilingLog.message(
                        ProfilingLog.operationName(className, "getVersion@getVersion"),
                        "VCId", vcId,
                        TimeUtil.getElapsedTimeMillis() - startTimeMills));
            }
        }
        else
        {
            if (log.isDebugEnabled())
                log.debug("Fetched version (" + version + ") from tracker for VC: " + vcId);

            if (profilingLog.isDebugEnabled())
            {
                profilingLog.debug(ProfilingLog.message(
                        ProfilingLog.operationName(className, "getVCMonitor@getVersion"),
                        "VCId", vcId,
                        TimeUtil.getElapsedTimeMillis() - startTimeMills));
            }
        }

        return version;
    }

    /**
     * Uses ConnectionManager directly rather than the pool. It reads about.version from the
     * service content and then disconnects.
     */
    public String getVersion(
            VDIContext ctx,
            String server,
            int port,
            boolean useSSL,
            String username,
            String password)
    {
        Connection4 v = ConnectionManager.getInstance().getConnection(username, password, server, port, useSSL);
        String retVal = v.getServiceContent().getAbout().getVersion();
        v.disconnect();
        return retVal;
    }

    /**
     * Returns true when testConnection succeeds; otherwise the exception reaches the caller.
     */
    public boolean testSVI(String serverName, String userName, String password) throws RemoteException, MalformedURLException, ServiceException {
       SVIConnection sviConnection = new SVIConnection(serverName, userName, password);
       sviConnection.testConnection();
       return true;
    }
    
    /**
     * Check if a VC is compatible to register a SVI
     */
    public boolean isSviCompatible(VDIContext ctx, String vcId)
    {
        // Looks up the stored connection settings for the VC, then delegates to the
        // connection-based check.
        Utility.validateNotNull(ctx, "ctx == null");
        Utility.validateNotNull(vcId, "vcId == null");
        
        final VC vc = getVCById(ctx, vcId);
        if (vc == null)
            throw new ADAMObjectNotFoundException(VC.class, vcId);
        
        return isSVICompatible(ctx, vc.getServerName(), vc.getPort(), vc.getUseSSL(), vc.getUserName(), vc.getPassword());
    }

    public boolean isSVICompatible(
            VDIContext ctx,
            String server,
            int port,
            boolean useSSL,
            String username,
            String password)
    {
        // Opens a direct connection only to read the version and API version, and disconnects
        // before comparing.
        Connection4 v = ConnectionManager.getInstance().getConnection(username, password, server, port, useSSL);
        String version = v.getServiceContent().getAbout().getVersion();
        String apiVersion = v.getServiceContent().getAbout().getApiVersion();
        v.disconnect();

        return isSviVersionCompatible(properties.getProperty("svi.MinVcVersion"), 
                                      properties.getProperty("svi.MinVcApiVersion"), 
                                      version, 
                                      apiVersion);
    }
    
    public boolean checkSviCompatibleWithVDM(String serverVersion)
    {
        // Zero or more means serverVersion is at or above svi.MinServerVersion.
        int compatibility = VCUtils.compareVersions(serverVersion, properties.getProperty("svi.MinServerVersion"));
        return (compatibility >= 0); 
    }
    
    public String getMinSviVersion()
    {
        // Returns null unless VC.properties defines svi.MinServerVersion, since the constructor
        // stores no default for it.
        return properties.getProperty("svi.MinServerVersion"); 
    }
    
    /**
     * True when version is not newer than maxVersion and apiVersion is not newer than
     * maxApiVersion; a comparison failure gives false. markTemplateInaccessibleDatastores passes
     * '2.5' as version and the VC API version as maxVersion, so there it is true for an API
     * version of 2.5 or later.
     */
    private static boolean isVersionInRange(String version, String apiVersion, String maxVersion, String maxApiVersion)
    {
        int compatibility;

        try
        {
           compatibility = VCUtils.compareVersions(version, maxVersion);
           if (compatibility > 0)
           {
               return false;
           }
        }
        catch (Exception e)
        {
           log.debug("Failed to compare versions: " + version + " and " + maxVersion);
           return false;
        }

        try
        {
           compatibility = VCUtils.compareVersions(apiVersion, maxApiVersion);
           if (compatibility > 0)
           {
               return false;
           }
        }
        catch (Exception e)
        {
           log.debug("Failed to compare versions: " + apiVersion + " and " + maxApiVersion);
           return false;
        }

        return true;
    }

    /**
     * Compares required minimums with actual versions. A newer minimum version fails at once, an
     * older one passes without looking at API versions, and only equal versions go on to compare
     * the API versions. With minimums 4.0.0 and 4.0, a 4.1.0 host passes, and a 4.0.0 host with
     * API 3.5 fails. Comparison errors give false.
     */
    private static boolean isSviVersionCompatible(String sviMinVersion,
                                                  String sviMinApiVersion,
                                                  String version,
                                                  String apiVersion)
    {
        int compatibility;

        try
        {
           compatibility = VCUtils.compareVersions(sviMinVersion, version);
           if (compatibility > 0)
           {
               return false;
           }
        }
        catch (Exception e)
        {
           log.debug("Failed to compare versions: " + sviMinVersion + " and " + version);
           return false;
        }

        try
        {
            if (compatibility == 0)
            {
                compatibility = VCUtils.compareVersions(sviMinApiVersion, apiVersion);
                if (compatibility > 0)
                {
                    return false;
                }
            }
        }
        catch (Exception e)
        {
           log.debug("Failed to compare versions: " + sviMinApiVersion + " and " + apiVersion);
           return false;
        }
        return true;
    }

    /**
     * Removes a desktop VM. With deleteFromVC or killSession, an active session is killed first,
     * and a failure there is only logged; a missing VM then throws. When the pool and VC resolve,
     * deleteFromVC false clears machine ids in the background, drops application entitlements and
     * deletes the record, while deleteFromVC true marks the VM for deletion. Without a VC, only
     * the record and entitlements go, and deleteFromVC true does nothing.
     */
    public void deleteVM(VDIContext context, String userDesktopId, boolean deleteFromVC, boolean killSession, boolean forcePowerOff, boolean deleteDatastoreFiles, String reason)
    {
        // Security check - caller must have pool management privilege
        PermissionManager.getInstance().checkForVMPrivilege(
            context,
            userDesktopId,
            AdminPrivilege.POOL_MANAGEMENT);

        if (deleteFromVC || killSession)
        {
            SessionManager sessionManager = SessionManager.getInstance();
            Session session = sessionManager.getActiveSessionForVM(userDesktopId, context);
            if (session != null)
            {
                try
                {
                    sessionManager.killSession(
                            context,
                            session.getId());
                    log.debug(Util.getNonLocalizedString(
                            "WarnFailedToKillVMSession",
                            userDesktopId));
                }
                catch (Exception e)
                {
                    log.warn(Util.getNonLocalizedString(
                            "WarnFailedToKillSession",
                            session.getId()));
                }
            }
        }
        
        // Looked up after the session step, so a session may already be killed when the VM turns
        // out to be missing.
        VM vm = getVMById(context, userDesktopId);
        if (vm == null)
        {
            log.info(Util.getNonLocalizedString(
                    "InfoCannotFindVM",
                    userDesktopId));
            throw new ADAMObjectNotFoundException(VM.class, userDesktopId);
        }

        // we need to check VC in ADAM in order to support case of deleting orphane entry
        DesktopManager desktopManager = DesktopManager.getInstance();
        DesktopPool desktopPool = desktopManager.getDesktopPoolByVM(context, userDesktopId);
        if (desktopPool == null)
        {
            log.info(Util.getNonLocalizedString(
                    "InfoCannotFindPoolForVM",
                    userDesktopId));
        }

        VC vc = null;
        if (desktopPool != null)
        {
            vc = desktopManager.getVCByPool(context, desktopPool.getId());
            if (vc == null)
            {
                log.info(Util.getNonLocalizedString(
                        "InfoCannotFindVMForPool",
                        desktopPool.getId()));
            }
        }
        
        if (vc != null)
        {
            List vms = new ArrayList();
            vms.add(vm);

            // Record-only removal. Machine ids are cleared by a background thread, so the record
            // may be gone before the VM's extraConfig is rewritten.
            if (!deleteFromVC)
            {
                // Clear machine ids of the VM
                clearVmMachineIds(context, vc, vms);
                // Clean application entitlements
                ApplicationManager.Factory.getInstance().removeAllApplicationEntitlementsForDesktop(context, vm.getId());
                
                AdamVMManager.getInstance().delete(context, vm.getId());           
                log.info(Util.getNonLocalizedString(
                        "InfoVMRemovedFromADAM",
                        vm.getId()));
            }
            else
            {
                // Passes forcePowerOff, deleteDatastoreFiles and reason on; the record is only
                // marked for deletion.
                deleteVMFromDisk(context, vc, vm, forcePowerOff, deleteDatastoreFiles, reason);
            }
        }
        else if(!deleteFromVC)
        {
            // orphaned records
            ApplicationManager.Factory.getInstance().removeAllApplicationEntitlementsForDesktop(context, vm.getId());            
            AdamVMManager.getInstance().delete(context, vm.getId());
            log.info(Util.getNonLocalizedString(
                    "InfoVMRemovedFromADAM",
                    vm.getId()));
        }
    }
    
    /**
     * Adds VC VMs to a manual, VC-sourced pool. Each inventory node becomes a new VM record
     * carrying the pool's CBRC cached disk types, and the records are saved one by one. Then all
     * new ids are appended to the pool in one call, the desktop's folder is refreshed, and one
     * ADMIN_ADD_VM event is sent per machine.
     */
    public void appendVMs(
        VDIContext context,
        String desktopId,
        List vms)
    {
        Utility.validateNotNull(context, "ctx == null");
        Utility.validateNotNull(desktopId, "desktopId == null");
        Utility.validateNotNull(vms, "vmNodes == null");
        
        Desktop desktop = DesktopManager.getInstance().getDesktopById(context, desktopId);
        if (desktop == null) 
            throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
        
        DesktopPool desktopPool = DesktopManager.getInstance().getDesktopPoolByDesktop(context, desktopId);
        if (desktopPool == null) 
            throw new ADAMObjectNotFoundException(DesktopPool.class, desktopId);
        // Both checks throw before any record is created.
        Utility.validateArgument(desktopPool.getDesktopSource() == DesktopPool.DesktopSource.VC, "Expect VC desktop source for pool: " + desktopPool.getId());
        Utility.validateArgument(desktopPool.getDeliveryModel() == DesktopPool.DeliveryModel.Manual, "Expect manual desktop for pool: " + desktopPool.getId());
        
        List machineIds = new ArrayList();
        List displayNames = new ArrayList();

        for (Iterator itr = vms.iterator(); itr.hasNext();)
        {
            InventoryVMNode vmNode = (InventoryVMNode) itr.next();
            VM vm = VCManager.getInstance().getVmFromNode(
                    vmNode);
            vm.setCBRCCachedDiskTypes(desktopPool.getCBRCCachedDiskTypes());
            AdamVMManager.getInstance().create(context, vm);
            machineIds.add(vm.getId());
            displayNames.add(vm.getDisplayName());
        }
        
        // Membership is added in a single call, after every record has been created.
        AdamPoolManager.getInstance().appendMemberMachines(context, desktopPool.getId(), machineIds);
        
        DesktopManager.getInstance().refreshFolderForDesktop(context, desktopId);

        for (Iterator itr = displayNames.iterator(); itr.hasNext(); )
        {
            Event event = adminEventLogger.create(EventType.ADMIN_ADD_VM, context.getUserContext());
            event.put(EventAttribute.PROP_MACHINE_NAME, (String) itr.next());
            event.put(EventAttribute.PROP_DESKTOP_ID, desktopId);
            event.put(EventAttribute.PROP_POOL_ID, desktopPool.getId());
            adminEventLogger.send(event);
        }
    }

    /**
     * Resets one VM through the desktop tracker's control provider, using the VM record's DN.
     * Without a provider the call only logs and reports failure, and the reboot privilege is
     * checked only when a provider exists. The finally always sends ADMIN_RESET_VM or
     * ADMIN_RESET_VM_FAIL.
     */
    @SneakyThrows
    public void resetVM(VDIContext context, String userDesktopId) 
    {
        boolean success = false;
        Utility.validateNotNull(context, "ctx == null");
        Utility.validateNotNull(userDesktopId, "vmId == null");
        
        try
        {
            // vcDN holds the DN of the VM record, which is what the control provider is given.
            String vcDN = AdamVMManager.getInstance().getDN(context, userDesktopId); 
            IVMControlProvider controlProvider = DesktopTracker.getDefaultControlProvider();
            if (controlProvider == null)
            {
                log.debug("DesktopTracker has not been started properly");
            }
            else 
            {
                PermissionManager.getInstance().checkForVMPrivilege(
                    context,
                    userDesktopId,
                    AdminPrivilege.DESKTOP_REBOOT);
                
                controlProvider.resetVm(vcDN, true);
                success = true;
            }
        }
        finally
        {
           Event event = adminEventLogger.create(success ? EventType.ADMIN_RESET_VM
                                                     : EventType.ADMIN_RESET_VM_FAIL, context.getUserContext());
           adminEventLogger.addMachineId(event, userDesktopId);
           adminEventLogger.send(event);
        }   
    }


    /**
     * reset VMs
     * @param vmIdList    list of VM ids
     * @return            map of VM ids to exceptions
     */
    public Map resetVMs(VDIContext context, List vmIdList) {
        // Calls resetVM for each id and carries on after failures. Only failures are recorded,
        // each failing id mapped to its exception, so an empty map means every reset succeeded.
        Utility.validateNotNull(vmIdList, "vmIdList == null");

        Map results = new HashMap();

        for (String vmId : (List<String>) vmIdList) {
            try {
                resetVM(context, vmId);
            } catch (Exception e) {
                results.put(vmId, e);
            }
        }

        return results;
    }
    
    /**
     * Borrows a pooled connection for a VC using its stored URL and credentials. If the VC record
     * is gone, that id's pool is destroyed before throwing, so stale connections are not handed
     * out again. Callers in this class return the connection with releaseConnection in a finally,
     * sometimes passing null when acquisition failed.
     */
    Connection4 acquireConnection(VDIContext context, String vcId) {
        VC vc = getVCById(context, vcId);    
        if (vc == null) {
            //force to destroy pool
            connectionPoolManager.destroyPool(vcId);
            throw new ADAMObjectNotFoundException(VC.class, vcId);
        }
        
        return connectionPoolManager.allocConnection(vcId, vc.getUrl(), vc.getUserName(), vc.getPassword());
    }
    
    void releaseConnection(String vcId, Connection4 conn) {
        // Returns the connection to the pool kept for vcId.
        connectionPoolManager.releaseConnection(vcId, conn);
    }
   
    /**
     * Get VMs From VC 
     * @param vcId     VC id
     * @return         sorted list of VM nodes
     */
    public List getVMsFromVC(VDIContext context, String vcId, Type poolType, Boolean isGridEnabled) {    
    	// Same as getVMsFromVCWithSelectedDesktop with no selected desktop, so every VM gets the
    	// guest OS check.
    	return getVMsFromVCWithSelectedDesktop(context, vcId, null, poolType, isGridEnabled);
    }
    
    /**
     * Get VMs From VC that has a selected desktop
     * @param vcId        VC id
     * @param isGridEnabled
     * @return            sorted list of VM nodes
     */
    public List getVMsFromVCWithSelectedDesktop(VDIContext context, String vcId, String selectedDesktopId,
                                                Type poolType, Boolean isGridEnabled) {
        
        // Builds the flat, name-sorted VM list for picking machines from the whole VC inventory.
        // The tree is first marked for replica folders, VMs used by other pools, SVI parent images
        // and, optionally, GRID support. Then the individual-desktop guest OS filter applies to
        // all VMs except those of the selected desktop's pool. Marked VMs stay in the list with
        // their reasons.
        Connection4 conn = null;
        
        try {
            conn = acquireConnection(context, vcId);
            InventoryManager inventoryMgr = new InventoryManager(conn);

            // A null root asks for the whole inventory rather than one datacenter.
            InventoryNode inventoryTree = inventoryMgr.getTreeForVM(null, poolType); //retrieve all VM path

            markSviReplicaFolders(inventoryTree);
            
            // Members of the selected desktop's own pool are not flagged as in use.
            markVmsInUse(context, inventoryTree, vcId, selectedDesktopId);
			
			// Flag VMs that are parent images of SVI pools.
			Set SviReplicaSet = new HashSet();
			// Parent VM paths of the SVI pools on this VC, flagged so a master image is not added
			// as a desktop.
			for (DesktopPool desktopPool : (List<DesktopPool>) DesktopManager.getInstance().getPoolsBySameVC(context, vcId)) {
                if (desktopPool.isSviPool()) {
                	SviReplicaSet.add(desktopPool.getParentVM());
                }
			}
			if (SviReplicaSet.size() > 0) {
				flagVmsByPath(inventoryTree, SviReplicaSet, InventoryVMNode.IncompatibleReason.SVI_MASTER_IMAGE);
			}
			
            if (isGridEnabled != null) {
                boolean vGpuPool = isGridEnabled.booleanValue();
                // isHostAssigned true also requires the VM's current host to list the VM's vGPU
                // type.
                markGridVmCompatibility(inventoryTree, vcId, vGpuPool, true);
            }

            List hosts = new ArrayList();
            // Flattens the tree depth-first, keeping only nodes whose MOR type is VirtualMachine.
            collectNodesOfType(hosts, inventoryTree, "VirtualMachine");
            // the following nodes in current selected desktop in hosts list
            Set selectDesktopVMs = new HashSet();
            // Moids of the selected desktop's pool VMs. These skip the guest OS check so existing
            // members stay selectable.
            if (selectedDesktopId != null) {
                DesktopPool desktopPool = DesktopManager.getInstance().getDesktopPoolByDesktop(context, selectedDesktopId);
                List selectVMList = new ArrayList();
                if (desktopPool != null) {
                    selectVMList = DesktopManager.getInstance().getVMsByPool(context, desktopPool.getId());
                }
                if (selectVMList == null || selectVMList.size() == 0) {
                    log.trace("No such VMs found in ADAM");
                }
                if (selectVMList != null) {
                	for (Iterator iterator = selectVMList.iterator(); iterator.hasNext();) {
	                    VM vm = (VM) iterator.next();
	                    selectDesktopVMs.add(vm.getMoid());
	                }
                }
            }
            applyIndividualGuestOs(context, hosts, selectDesktopVMs);
            
            Collections.sort(hosts, InventoryNode.NAME_COMPARATOR);
            
            try {
                // force flush of large object by a secondary call on the root folder
                InventoryManager im = new InventoryManager(conn);
                im.getProperty(conn.getRootFolder(), "name");
            } catch (VCServerException e) {
                //do not rethrow
                log.debug("Exception while performing secondary operation to clear large object: " + e);
            }
            return hosts;
        } finally {
            releaseConnection(vcId, conn);
        }
    }

    /**
     * Returns the MOR value for a VM path, or null when the path resolves to nothing.
     */
    public String getVMMOIDByPath(VDIContext context, String vcId, String vmPath) {
        Connection4 conn = null;
        
        try {
            conn = acquireConnection(context, vcId);
            
            ManagedObjectReference mor = conn.getByPath(vmPath);
            
            if (mor == null)
                return null;
            
            return mor.get_value();
        } finally {
            releaseConnection(vcId, conn);
        }
    }
    
    /**
     * getTemplateFromVC
     * 
     * @param vcId
     * @param selectedTemplatePath
     * @return
     */
    public InventoryNode getTemplateFromVC(VDIContext context, String vcId,
    		String selectedTemplatePath, Type poolType, Boolean isGridEnabled) {
        // Returns the template tree. For a given selectedTemplatePath it covers only the
        // datacenter containing that path, with node paths prefixed by the datacenter path; for
        // null it covers the whole VC. Guest OS, replica folder and optional GRID marks are added
        // before returning.
        Utility.validateNotNull(context, "ctx == null");

        Connection4 conn = null;
        
        try {
			String datacenterPath = "";
			
			if(selectedTemplatePath != null){
				// Resolved before this method acquires its connection, because getDatacenterPath
				// borrows and returns its own.
				datacenterPath = getDatacenterPath(context, vcId, selectedTemplatePath);
			}
			conn = acquireConnection(context, vcId);
			
			InventoryManager inventoryMgr = new InventoryManager(conn);
			ManagedObjectReference datacenterMor = null;
			
			if (selectedTemplatePath != null) {
				datacenterMor = conn.getByPath(datacenterPath);
				
				if (datacenterMor == null) {
					throw new VCObjectNotFoundException(InventoryDatacenterNode.class, datacenterPath);
				}
				
				// Guards against a prefix that resolved to something other than a datacenter.
				Utility.validateArgument(MoConstants.isDatacenterType(datacenterMor.getType()), "Unexpected datacenter type: " + datacenterMor.getType());
			}
			
			InventoryNode root = inventoryMgr.getTreeForTemplate(datacenterMor, poolType);
            
			if (selectedTemplatePath != null) {
			    // Tree paths are relative to the datacenter and need the prefix before any later
			    // path matching.
			    prefixNodePaths(root, datacenterPath);
			}
			
            setGuestOsOnVms(context, root, conn);
            markSviReplicaFolders(root);
            
            if (isGridEnabled != null) {
                boolean vGpuPool = isGridEnabled.booleanValue();
                markGridVmCompatibility(root, vcId, vGpuPool, false);
            }
            return root;
            
        } finally {
            releaseConnection(vcId, conn);
        }
    }
    
    /**
     * Get the VM tree for an SVI pool, with VMs flagged that are in use,
     * have no snapshot or are linked clones.
     * Only SVI pool types are accepted.
     * @param context
     * @param vcId
     * @param snapshotVMPath
     * @param poolType
     * @return
     */
    public InventoryNode getSnapshotVMTree(VDIContext context, String vcId,
            String snapshotVMPath, Type poolType) {
        // Returns the VM tree for picking an SVI parent image. VMs in use by pools, with an
        // unsupported guest OS or no snapshot, in replica folders, or that are linked clones are
        // marked. Other pool types fail validation.
        Utility.validateNotNull(context, "ctx == null");
        
        Utility.validateArgument(poolType == Type.SviPersistent || poolType == Type.SviNonPersistent 
        		|| poolType == Type.OnRequestSviNonPersistent || poolType == Type.OnRequestSviPersistent, 
                "Only SVI pool are allowed: " + poolType.toString());

        Connection4 conn = null;
		String datacenterUuid = null;
        
        try {
			String datacenterPath = "";
			
			if(snapshotVMPath != null) {
				datacenterPath = getDatacenterPath(context, vcId, snapshotVMPath);
			}
			
			conn = acquireConnection(context, vcId);
			
			InventoryManager inventoryMgr = new InventoryManager(conn);
			ManagedObjectReference datacenterMor = null;
			if (snapshotVMPath != null) {
				datacenterMor = conn.getByPath(datacenterPath);
				
				
				if (datacenterMor == null) {
					throw new VCObjectNotFoundException(InventoryDatacenterNode.class, datacenterPath);
				}
				
				Utility.validateArgument(MoConstants.isDatacenterType(datacenterMor.getType()), "Unexpected datacenter type: " + datacenterMor.getType());

			}
			
            InventoryNode root = inventoryMgr.getTreeForVM(datacenterMor, poolType);
			
			if(snapshotVMPath  != null){
				prefixNodePaths(root, datacenterPath);
			}
			// Order matters: flagLinkedCloneVms runs last and only marks VMs that still report
			// isCompatible after the earlier marks.
			markVmsInUse(context, root, vcId, null);
            setGuestOsOnVms(context, root, conn);
            flagVmsWithoutSnapshot(context, root, conn, null); 
            markSviReplicaFolders(root);
            flagLinkedCloneVms(root);
            return root;
            
        } finally {
            releaseConnection(vcId, conn);
        }
    }
    
    /**
     * Mark virtual machines that are already attached to desktop pools as incompatible.
     * @param inventoryRoot Root of the tree
     * @param vcId vCenter to filter results by
     * @param selectedDesktopId Desktop whose pool's VMs are not marked
     */
    private void markVmsInUse(VDIContext context, InventoryNode inventoryRoot, String vcId, String selectedDesktopId) {
    	// Collects the paths of every VM the directory holds for this VC. It removes those of the
    	// selected desktop's pool, using the unfiltered list, so they stay selectable, then flags
    	// matching tree VMs IN_USE. Matching is exact on path text, so node paths must already be
    	// prefixed.
    	Set inUseVmSet = new HashSet();
		for (VM vm : (List<VM>) DesktopManager.getInstance().getVMsBySameVC(context, vcId)) {
			inUseVmSet.add(vm.getVmPath());
		}
		
		if (selectedDesktopId != null) {
			DesktopPool desktopPool = DesktopManager.getInstance().getDesktopPoolByDesktop(context, selectedDesktopId);
			if (desktopPool != null) {
				//use all VMs of the pool (unfiltered)
				for (VM vm : (List<VM>) DesktopManager.getInstance().getVMsByPoolUnfiltered(context, desktopPool.getId())) {
					inUseVmSet.remove(vm.getVmPath());
				}
			}
		}

		if (inUseVmSet.size() > 0) {
			flagVmsByPath(inventoryRoot, inUseVmSet, InventoryVMNode.IncompatibleReason.IN_USE);
		}
	}
    
	/**
	 * Depth-first over children. VM nodes get the reason when their path is in the set, and every
	 * other node is searched further. The starting node itself is never tested.
	 */
	private void flagVmsByPath(InventoryNode currentNode, Set vmSet, InventoryVMNode.IncompatibleReason reason) {
		if (currentNode == null) {
			return;
		}
		
        InventoryNode[] childNodes = currentNode.getChildNodes();
        for (InventoryNode node : childNodes) {
            if (MoConstants.isVmType(node.getMor().getType())) {
            	InventoryVMNode vm = (InventoryVMNode) node;
                if (vmSet.contains(vm.getPath())) {
                    log.debug("VM " + vm.getName() + " is in use");
                    vm.getIncompatibleReasons().add(reason);
                }
            } else {
                flagVmsByPath(node, vmSet, reason);
            }
        }
		
	}

    /**
     * Flag VMs with a supported guest OS that have no snapshot.
     * @param context   VDISession context
     * @param root      node under which we check for snapshots
     * @param conn      connection to VC
     * @param guestOs   guestOs type. If null, it is built from the
     *                  svi.desktop.GuestOS property and the desktop mode guest OS.
     */
    private void flagVmsWithoutSnapshot(
            VDIContext context, 
            InventoryNode root, 
            Connection4 conn,
            String guestOs) {
        // Flags VMs that pass the SVI guest OS filter but have no snapshot. A null snapshot info,
        // a null root list and an empty root list all count as none. VMs failing the filter get
        // UNSUPPORTED_GUEST_OS from checkGuestOsSupported instead. The filter string is built once
        // at the top and passed down.
        if (root == null) {
            return;
        }
		if (guestOs == null) {
			guestOs = properties.getProperty("svi.desktop.GuestOS").toLowerCase() + getDesktopModeGuestOs(context);
		}
        
        InventoryNode[] childNodes = root.getChildNodes();
        
        for (InventoryNode node : childNodes) {
            if (MoConstants.isVmType(node.getMor().getType())) {
                InventoryVMNode vmNode = (InventoryVMNode) node;

                // Only check for a snapshot if the guest OS is supported
                if (checkGuestOsSupported(vmNode, guestOs, true)) {
					VirtualMachineSnapshotInfo snapInfo = vmNode.getSnapshotInfo();
					
					if (snapInfo == null || 
						snapInfo.getRootSnapshotList() == null ||
						snapInfo.getRootSnapshotList().length == 0) {
						log.debug("VM " + vmNode.getName() + " does not have snapshot");
						vmNode.getIncompatibleReasons().add(InventoryVMNode.IncompatibleReason.NO_SNAPSHOTS);
					}
                }
            } else {
                flagVmsWithoutSnapshot(context, node, conn, guestOs);
            }
        }
    }

    /**
     * Flags VMs whose MOR value is in replicas as SVI_REPLICA, searching the whole subtree. root
     * must not be null.
     */
    public void filterOutSviReplicasRecurse(InventoryNode root, HashSet replicas) {
        InventoryNode[] childNodes = root.getChildNodes();
        for (InventoryNode node: childNodes) {
            if (MoConstants.isVmType(node.getMor().getType())) {
                InventoryVMNode vmNode = (InventoryVMNode) node;
                String moid = vmNode.getMor().get_value();
                if (replicas.contains(moid)) {
                    log.debug("VM " + vmNode.getName() + " is a replica");
                    vmNode.getIncompatibleReasons().add(InventoryVMNode.IncompatibleReason.SVI_REPLICA);
                }
            } else {
                filterOutSviReplicasRecurse(node, replicas);
            }
        }
    }

    /**
     * Flag compatible VMs that are linked clones.
     * @param root
     */
    private static void flagLinkedCloneVms(InventoryNode root) {
        // Adds SVI_LINKED_CLONE only to VMs that isCompatible still accepts.
        if (root == null)
            return;

        InventoryNode[] childNodes = root.getChildNodes();
        for (InventoryNode node : childNodes) {
            if (MoConstants.isVmType(node.getMor().getType())) {
                InventoryVMNode vm = (InventoryVMNode) node;
                if (vm.isCompatible()) {
                    if (vm.isLinkedCloneVM()) {
                        vm.getIncompatibleReasons().add(
                                InventoryVMNode.IncompatibleReason.SVI_LINKED_CLONE);
                    }
                }
            } else {
                flagLinkedCloneVms(node);
            }
        }
    }
    
    /**
     * getVmFolderFromVC
     * @param context         VDISession context
     * @param vcId            id of vCenter
     * @param datacenterPath  path inside the VC datacenter
     * @return                VM folder tree rooted at the datacenter
     */
    public InventoryNode getVmFolderFromVC(VDIContext context, String vcId, String datacenterPath, String selectedDesktopId, Type poolType) {
        // Returns the VM folder tree of the datacenter containing datacenterPath, which may be any
        // path below it. Replica folders are marked, and folders that other pools use as their VM
        // folder are marked in use; the pool of selectedDesktopId is excepted.
        Utility.validateNotNull(context, "ctx == null");
        Utility.validateNotNull(datacenterPath, "templatePath == null");

        Connection4 conn = null;
        
        try {
            datacenterPath = getDatacenterPath(context, vcId, datacenterPath);
            conn = acquireConnection(context, vcId);
            
            InventoryManager inventoryMgr = new InventoryManager(conn);
            ManagedObjectReference datacenterMor = conn.getByPath(datacenterPath);
            
            if (datacenterMor == null) {
                throw new VCObjectNotFoundException(InventoryDatacenterNode.class, datacenterPath);
            }
            
            Utility.validateArgument(MoConstants.isDatacenterType(datacenterMor.getType()), "Unexpected datacenter type: " + datacenterMor.getType());
            InventoryNode root = inventoryMgr.getTreeForVMFolder(datacenterMor, poolType);
            
            prefixNodePaths(root, datacenterPath);
            markSviReplicaFolders(root);
            markVmFoldersInUse(context, vcId, root, selectedDesktopId);
            
            return root;
            
        } finally {
            releaseConnection(vcId, conn);
        }
    }
    
    /**
     * getClusterFromVC
     * @param context         VDISession context
     * @param vcId            id of vCenter
     * @param vmFolderPath    path of VC VM folder
     * @param poolType
     * @param vsanCluster
     * @return                Cluster tree rooted at the hostFolder
     */
    public InventoryNode getClusterFromVC(VDIContext context, String vcId, String vmFolderPath, Type poolType, boolean vsanCluster, String vgpuProfile) {
        // Returns the compute resource tree of the datacenter containing vmFolderPath. Hosts of
        // each cluster are checked according to poolType, which defaults to SviPersistent when
        // null. With vsanCluster, every cluster also runs checkVSANCapability; with a vGPU
        // profile, clusters whose hosts lack that type are flagged.
        Utility.validateNotNull(context, "ctx == null");
        Utility.validateNotNull(vmFolderPath, "vmFolderPath == null");

        Connection4 conn = null;
        
        try {
            String datacenterPath = getDatacenterPath(context, vcId, vmFolderPath);
            conn = acquireConnection(context, vcId);
            
            InventoryManager inventoryMgr = new InventoryManager(conn);
            ManagedObjectReference datacenterMor = conn.getByPath(datacenterPath);
            
            if (datacenterMor == null) {
                throw new VCObjectNotFoundException(InventoryDatacenterNode.class, datacenterPath);
            }
            
            Utility.validateArgument(MoConstants.isDatacenterType(datacenterMor.getType()), "Unexpected datacenter type: " + datacenterMor.getType());
            if (poolType == null) {
                // default to SVI
                poolType = Type.SviPersistent;
            }
            
            InventoryNode root = inventoryMgr.getTreeForComputeResource(datacenterMor, poolType);

            prefixNodePaths(root, datacenterPath);
            
            // Check the hosts of each cluster according to the pool type.
            checkClusterHosts(root, conn, poolType);
            markSviReplicaFolders(root);

            if (vsanCluster){
               // Each cluster here triggers a version lookup and another pooled connection while
               // this one is still held.
               flagVsanIncompatibleClusters(context, root, vcId, poolType);
            }
            
            if (vgpuProfile != null) {
                applyGridVgpuSupport(root, vcId, vgpuProfile);
            }
            
            return root;
            
        } finally {
            releaseConnection(vcId, conn);
        }
    }

    /**
     * getClusterFromVC
     * @param context
     * @param vcId
     * @param datacenterPath
     * @param poolType
     * @return
     */
    public InventoryNode getClusterFromVC(VDIContext context, String vcId, String datacenterPath, Type poolType) {
        // No VSAN or vGPU checks.
        return getClusterFromVC(context, vcId, datacenterPath, poolType, false, null);
    }
    

    /**
     * Tests the root and every descendant. Only cluster nodes that fail checkVSANCapability get
     * NOT_VSAN_COMPATIBLE.
     */
    private void flagVsanIncompatibleClusters(VDIContext ctx, InventoryNode root, String vcId, Type poolType) {
        if (root instanceof InventoryClusterNode) {
            InventoryClusterNode clusterNode = (InventoryClusterNode) root;
            VsanValidationStatus vsanStatus = checkVSANCapability(ctx, vcId, clusterNode.getPath(), poolType);
            if (vsanStatus != VsanValidationStatus.VSAN_VALIDATION_OK) {
                clusterNode.getIncompatibleReasons().add(InventoryClusterNode.IncompatibleReason.NOT_VSAN_COMPATIBLE);
            }
        }
        
        for (InventoryNode node : root.getChildNodes()) {
            flagVsanIncompatibleClusters(ctx, node, vcId, poolType);
        }
    }

    /**
     * Visits compute resource nodes without descending into them. For full-clone pool types, a
     * cluster without hosts gets NO_HOST, and one with no connected host out of maintenance gets
     * ALL_HOSTS_DISCONNECTED. SVI types go through validateClusterHosts. Other pool types leave
     * clusters unmarked.
     */
    private void checkClusterHosts(InventoryNode node, Connection4 conn, Type poolType) {
        InventoryNode[] childNodes = node.getChildNodes();

        for (InventoryNode child : childNodes) {
            if (MoConstants.isComputeResourceKind(child.getMor().getType())) {
                InventoryClusterNode clusterNode = (InventoryClusterNode) child;
                
                if (poolType == Type.Persistent || poolType == Type.NonPersistent
                	|| poolType == Type.OnRequestVcPersistent || poolType == Type.OnRequestVcNonPersistent) {
                    
                    ManagedObjectReference[] hostMors = clusterNode.getHosts();
                    
                    if (hostMors == null) {
                        clusterNode.getIncompatibleReasons().add(InventoryClusterNode.IncompatibleReason.NO_HOST);
                        continue;
                    }
                    
                    List hostMorList = Arrays.asList(hostMors);
                    List propertyNames = new ArrayList();
                    propertyNames.add("runtime.inMaintenanceMode");
                    propertyNames.add("runtime.connectionState");
                    
                    InventoryManager im = new InventoryManager(conn);
                    Map propertyMap = im.getObjectProperties(hostMorList, "HostSystem", null, propertyNames);
                    
                    boolean at_least_one_connected = false;
                    
                    // One connected host is enough; once one is found, no further hosts are
                    // tested.
                    for (Object val : propertyMap.values()) {
                        Map hostProperties = (Map) val;

                        if (!at_least_one_connected &&
                            isHostConnected(hostProperties)) {
                            at_least_one_connected = true;
                        }
                    }
                    
                    if (!at_least_one_connected) {
                        log.debug("All hosts are disconnected or in maintenance mode: " + clusterNode.getName());
                        clusterNode.setAllHostsAreDisconnected(true);
                        clusterNode.getIncompatibleReasons().add(InventoryClusterNode.IncompatibleReason.ALL_HOSTS_DISCONNECTED);
                    }
                } else if (poolType == Type.SviPersistent || poolType == Type.SviNonPersistent 
                		|| poolType == Type.OnRequestSviPersistent || poolType == Type.OnRequestSviNonPersistent) {
                    validateClusterHosts(clusterNode, conn);
                }
            } else {
                checkClusterHosts(child, conn, poolType);
            }
        }
    }


   /**
    * Host and VM property paths requested through getObjectProperties. The returned per-object
    * maps are keyed by these same strings, so isHostConnected and the version checks read them
    * back by name.
    */
   private static final String PROPERTY_CONFIG_PRODUCT_VERSION = "config.product.version";
   private static final String PROPERTY_CONFIG_PRODUCT_APIVERSION = "config.product.apiVersion";
   private static final String PROPERTY_RUNTIME_INMAINTENANCEMODE = "runtime.inMaintenanceMode";
   private static final String PROPERTY_RUNTIME_CONNECTIONSTATE = "runtime.connectionState";
   private static final String PROPERTY_CONFIG_HARDWARE = "config.hardware";
   private static final String PROPERTY_CONFIG_HARDWARE_DEVICE = "config.hardware.device";
   private Set trackedIds = new HashSet();

   /**
    * Validate cluster topology and hosts in cluster
    * @param clusterNode
    * @param conn
    */
   private void validateClusterHosts(InventoryClusterNode clusterNode, Connection4 conn)
   {

      // Get hosts MORs
      ManagedObjectReference[] hosts = null;
      // Checks one cluster for SVI use. A cluster without hosts gets NO_HOST. homogeneous40 is
      // false when any host reports a version below 4.0.0 or one that cannot be compared.
      // NOT_SVI_COMPATIBLE is added when any host lacks a version or fails the svi.MinHost
      // minimums, and ALL_HOSTS_DISCONNECTED when no host with both versions is connected. Mixed
      // major versions are only logged.
      if ((hosts = clusterNode.getHosts()) == null)
      {

         clusterNode.getIncompatibleReasons().add(
                                                  InventoryClusterNode.IncompatibleReason.NO_HOST);
         return;
      }
      List hostsMOR = Arrays.asList(hosts);
      // Check ESX version
      List propertyNames = new ArrayList();
      propertyNames.add(PROPERTY_CONFIG_PRODUCT_VERSION);
      propertyNames.add(PROPERTY_CONFIG_PRODUCT_APIVERSION);
      propertyNames.add(PROPERTY_RUNTIME_INMAINTENANCEMODE);
      propertyNames.add(PROPERTY_RUNTIME_CONNECTIONSTATE);
      InventoryManager imgr = new InventoryManager(conn);
      Map hostsProps = imgr.getObjectProperties(hostsMOR, "HostSystem", null, propertyNames);

      boolean is40Homogeneous = true;
      for (Iterator iterator = hostsProps.values().iterator(); iterator.hasNext();)
      {
         Map hostProps = (Map) iterator.next();
         String version = (String) hostProps.get(PROPERTY_CONFIG_PRODUCT_VERSION);
         // Hosts without a version are skipped here, so they do not clear the homogeneous flag.
         if (version != null)
         {
            try
            {
               if (VCUtils.compareVersions(version, "4.0.0") < 0)
               {
                  is40Homogeneous = false;
               }
            }
            catch (Exception e)
            {
               log.debug("Exception checking version of ESX host for cluster:"
                                 + clusterNode.getName());
               is40Homogeneous = false;
            }
         }
      }

      // flag cluster as homogeneous 4.0
      clusterNode.setHomogeneous40(is40Homogeneous);

      // Check host versions for SVI compatibility
      // Cleared as soon as one host is not SVI compatible or has no version
      boolean allHostsIncompatible = true;
      // Flag that all hosts are disconnected
      boolean allHostsDisconnected = true;
      // Hashset of all host API major versions
      final Set allHostsApiVersion = new HashSet();
      // Hashset of all host product major versions
      final Set allHostsProductVersion = new HashSet();
      for (Iterator iterator = hostsProps.values().iterator(); iterator.hasNext();)
      {
         Map hostProps = (Map) iterator.next();

         Object version = hostProps.get(PROPERTY_CONFIG_PRODUCT_VERSION);
         Object apiversion = hostProps.get(PROPERTY_CONFIG_PRODUCT_APIVERSION);

         if (version == null || apiversion == null)
         {
            log.warn(Util.getNonLocalizedString("WarnCannotFindHostClusterVersion", clusterNode.getName()));
            // allHostsIncompatible is cleared by any host without versions or failing the
            // minimums, and its false value is what triggers the NOT_SVI_COMPATIBLE mark.
            allHostsIncompatible = false;
         }
         else
         {
            if (!isSviVersionCompatible(
                                        properties.getProperty("svi.MinHostVersion"),
                                        properties.getProperty("svi.MinHostApiVersion"),
                                        version.toString(),
                                        apiversion.toString()))
            {
               log.debug("Not all hosts are SVI compatible: " + clusterNode.getName());
               allHostsIncompatible = false;
            }
            // Only hosts with both versions can clear the disconnected flag, so a cluster whose
            // hosts all lack versions is also reported disconnected.
            if (allHostsDisconnected && isHostConnected(hostProps))
            {
               allHostsDisconnected = false;
            }

            // Major versions, so '4.1' gives '4'. They are used only for the mixed-version log
            // lines.
            allHostsApiVersion.add(getMajorVersion(apiversion.toString()));
            allHostsProductVersion.add(getMajorVersion(version.toString()));
         }
      }

      if (allHostsDisconnected)
      {
         log.debug("All hosts are disconnected or in maintenance mode: " + clusterNode.getName());
         clusterNode.getIncompatibleReasons().add(
                                                  InventoryClusterNode.IncompatibleReason.ALL_HOSTS_DISCONNECTED);
      }

      if (allHostsIncompatible == false)
      {
         clusterNode.setSviVersionCompatible(false);
         clusterNode.getIncompatibleReasons().add(
                                                  InventoryClusterNode.IncompatibleReason.NOT_SVI_COMPATIBLE);
      }

      if (allHostsApiVersion.size() > 1)
      {
         log.debug("The hosts are not with same major API versions: " + clusterNode.getName());
      }
      if (allHostsProductVersion.size() > 1)
      {
         log.debug("The hosts are not with same major product versions: " + clusterNode.getName());
      }
   }

   /**
    * Returns the text before the first dot, so '5.1.0' gives '5'. With no dot, or a dot at index
    * 0, the whole string is returned, so '.5' stays '.5'.
    */
   private static String getMajorVersion(String version)
   {
      int idx = version.indexOf(".");
      if (idx > 0)
      {
         return version.substring(0, idx);
      }
      else
      {
         return version;
      }
   }

   /**
    * True only when both properties are present, maintenance mode is off and the state is
    * connected; a missing property counts as not connected. The casts expect the value types that
    * getObjectProperties returns for these two paths.
    */
   private static boolean isHostConnected(Map hostProps)
   {
      Object mmode = hostProps.get(PROPERTY_RUNTIME_INMAINTENANCEMODE);
      Object constate = hostProps.get(PROPERTY_RUNTIME_CONNECTIONSTATE);
      if (mmode != null && constate != null)
      {
         boolean isInMaintenanceMode = ((Boolean) mmode).booleanValue();
         HostSystemConnectionState connectionState = (HostSystemConnectionState) constate;
         if (!isInMaintenanceMode && connectionState == HostSystemConnectionState.connected)
         {
            return true;
         }
         else
         {
            return false;
         }
      }
      return false;
   }

   /**
    * Get the resource pool tree of the compute resource at crPath
    * @param ctx
    * @param poolId
    * @param crPath the path of the compute resource in the tree
    * @param poolType
    * @return InventoryNode
    */
   public InventoryNode getResourcePoolFromVC(VDIContext ctx, String poolId, String crPath,
                                              DesktopPool.Type poolType)
   {
      // Returns the resource pool tree of the compute resource at crPath, with paths prefixed by
      // crPath. poolId is passed to acquireConnection and releaseConnection as the VC id.
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(crPath, "clusterPath == null");

      Connection4 conn = null;
      try
      {
         conn = acquireConnection(ctx, poolId);
         InventoryManager imgr = new InventoryManager(conn);
         ManagedObjectReference crMOR;

         if ((crMOR = conn.getByPath(crPath)) == null)
         {
            throw new VCObjectNotFoundException(InventoryVMNode.class, crPath);
         }

         Utility.validateArgument(MoConstants.isComputeResourceKind(crMOR.getType()),
                                  "Unexpected cluster type: " + crMOR.getType());

         InventoryNode toReturn = imgr.getTreeForResourcePool(crMOR, poolType);
         prefixNodePaths(toReturn, crPath);
         markSviReplicaFolders(toReturn);
         return toReturn;
      }
      finally
      {
         releaseConnection(poolId, conn);
      }
   }

   /*
    * Supply the datastore ids, and get a map of <datastore id, number of VMs of the pool on it>
    * @param ctx
    * @param poolId
    * @param datastores - datastore ids
    * @param vCenterId
    * @return Map of <datastore id, nVMs>
    */
   public HashMap getVMsOnDatastores(VDIContext ctx,
                                     String poolId,
                                     List datastores,
                                     String vCenterId)
   {
      // Counts, for each requested datastore id, how many of the pool's VMs have at least one disk
      // file there. Every requested id starts at 0, and other ids are ignored; VMs without a moid
      // are skipped. Example: ids ds1 and ds2, VM1 with two disks on ds1, VM2 on ds1 and ds3,
      // gives ds1 = 2 and ds2 = 0. A pool with no VMs needs no connection.
      long start_time = TimeUtil.getElapsedTimeMillis();
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(datastores, "datastores == null");

      HashMap toReturn = new HashMap();

      DesktopManager dm = DesktopManager.getInstance();

      List vms = null;
      try
      {
         // A directory failure is logged with the pool id and rethrown.
         vms = dm.getVMsByPool(ctx, poolId);
      }
      catch (ADAMServerException e)
      {
         log.debug(" Failed to retrieve the list of VMs for pool with id:" + poolId);
         throw e;
      }

      // Initialize the count of VMs for all specified datastores
      // Note: If a VM is spread across multiple datastores it will be counted for each
      for (Iterator it = datastores.iterator(); it.hasNext();)
      {
         String dsPath = (String) it.next();
         toReturn.put(dsPath, 0);
      }

      if (vms != null && vms.size() != 0)
      {
         List vmMors = new ArrayList();
         Connection4 conn = null;
         try
         {
            conn = acquireConnection(ctx, vCenterId);
            InventoryManager imgr = new InventoryManager(conn);
            for (Iterator it = vms.iterator(); it.hasNext();)
            {
               VM vm = (VM) it.next();
               if (vm.getMoid() == null)
               {
                  continue;
               }
               ManagedObjectReference vmMor = new ManagedObjectReference();
               vmMor.setType("VirtualMachine");
               vmMor.set_value(vm.getMoid());
               vmMors.add(vmMor);
            }

            List deviceProps = new ArrayList();
            deviceProps.add(PROPERTY_CONFIG_HARDWARE_DEVICE);
            Map vmsdevices = imgr.getObjectProperties(vmMors, "VirtualMachine", null,
                                                      deviceProps);

            for (Iterator it = vmsdevices.values().iterator(); it.hasNext();)
            {
               Map vmDevice = (Map) it.next();

               Object device = vmDevice.get(PROPERTY_CONFIG_HARDWARE_DEVICE);
               if (device == null)
               {
                  continue;
               }

               // Build a unique set of all datastore IDs
               final Set<String> dsIds = new HashSet<String>();
               // The set is per VM, so several disks on one datastore add only one to that
               // datastore's count.
               for (VirtualDevice d : (VirtualDevice[]) device)
               {
                  if (d instanceof VirtualDisk)
                  {
                     VirtualDisk disk = (VirtualDisk) d;
                     VirtualDeviceBackingInfo backing = disk.getBacking();
                     if (backing instanceof VirtualDeviceFileBackingInfo)
                     {
                        VirtualDeviceFileBackingInfo fileBacking = (VirtualDeviceFileBackingInfo) backing;
                        dsIds.add(fileBacking.getDatastore().get_value());
                     }
                  }
               }

               for (String dsId : dsIds)
               {
                  Integer val = (Integer) toReturn.get(dsId);
                  if (val != null)
                  {
                     toReturn.put(dsId, val.intValue() + 1);
                  }
               }
            }
         }
         finally
         {
            releaseConnection(vCenterId, conn);
            // Profiling covers only the case where the VC was queried.
            if (profilingLog.isDebugEnabled())
            {
               profilingLog.debug(ProfilingLog.message(
                                                       ProfilingLog.operationName(className,
                                                                                  "getVMsOnDatastores"),
                                                       "VCId",
                                                       vCenterId,
                                                       (TimeUtil.getElapsedTimeMillis() - start_time)));
            }
         }
      }

      return toReturn;
   }

   /**
    * Compute the space (in gigabytes) needed to clone a VM from template: the capacity of its
    * virtual disks, scaled by the VSAN full clone factor, plus its memory size.
    * @param ctx
    * @param templatePath
    * @param vCenterId
    * @param fullClone - true if a full clone is made
    * @param vsanDsPolicy
    * @return the approximate diskspace needed (GB)
    */
   public double minRequiredSpace(VDIContext ctx,
                                  String templatePath,
                                  String vCenterId,
                                  Boolean fullClone,
                                  Boolean vsanDsPolicy)
   {
      // Returns GB: the template's total virtual disk capacity converted from KB and scaled by the
      // VSAN full clone factor, plus memory MB divided by 1024. Example: two 20 GB disks (20971520
      // KB each), 4096 MB memory and a factor of 1 give 40 + 4 = 44. A template that is not found
      // returns 0. fullClone is unboxed, so it must not be null.
      double diskSpace = 0;
      double other = 0;
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(templatePath, "template == null");
      Utility.validateNotNull(vCenterId, "vcId == null");

      // If full clone op, a multiplication factor will be needed for VSAN
      VsanDatastoreCost vsanCost;
      if (fullClone)
      {
         String vcdn = AdamVCManager.getInstance().getDN(ctx, vCenterId);
         vsanCost = VsanDatastoreCost.getVsanCostForFullClone(vcdn, vsanDsPolicy);
      }
      else
      {
         vsanCost = new VsanDatastoreCost(0);
      }

      Connection4 conn = null;
      try
      {
         conn = acquireConnection(ctx, vCenterId);
         ManagedObjectReference templateMor = conn.getByPath(templatePath);
         if (templateMor == null)
         {
            log.debug("Template not found on virtual center: " + templatePath);
            // Returns before the factor is applied; the finally still releases the connection.
            return 0;
         }

         InventoryManager imgr = new InventoryManager(conn);
         Object templateHardware = imgr.getProperty(templateMor, PROPERTY_CONFIG_HARDWARE);

         if (templateMor != null && templateHardware != null)
         {
            VirtualHardware h = (VirtualHardware) templateHardware;
            other = ((double) h.getMemoryMB()) / 1024;

            VirtualDevice[] devices = h.getDevice();
            if (devices.length > 0)
            {
               // Disk Space
               long diskSpaceInKb = 0;
               for (int idx = 0; idx < devices.length; idx++)
               {
                  if (devices[idx] instanceof VirtualDisk)
                  {
                     VirtualDisk disk = (VirtualDisk) devices[idx];
                     if (disk != null)
                     {
                        diskSpaceInKb += disk.getCapacityInKB();
                     }
                  }
               }
               // KB to GB, for example 20971520 / (1024 * 1024) = 20.
               diskSpace = (double) diskSpaceInKb / (1024.0 * 1024.0); // Required in GB
               log
                  .debug("Approximate diskspace required to clone VM from template: " + templatePath
                         + "is: " + (diskSpace + other) + " (GB) ");
            }
         }

      }
      finally
      {
         releaseConnection(vCenterId, conn);
      }

      // Only disk space is scaled; memory is added unchanged.
      diskSpace *= vsanCost.getFullCloneFactor();
      return diskSpace + other;
   }

   /**
    * Check if the vCenter meets the minimum version for native clone
    * @param ctx
    * @param connection
    * @return
    */
   public boolean isVcNativeCloneCompatible(VDIContext ctx, Connection4 connection)
   {
      // True when nas.vaai.MinVcVersion is not newer than the connected VC's version. Any failure,
      // including an unparsable version, becomes AdminValidationException 3002.
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(connection, "connection == null");

      String minVersion = properties.getProperty("nas.vaai.MinVcVersion");
      try
      {
         return (VCUtils.compareVersions(minVersion, connection.getServiceContent().getAbout()
                                                               .getVersion()) <= 0);
      }
      catch (Exception e)
      {
         throw new AdminValidationException(3002, e);
      }
   }

   /**
    * Check if all hosts meet the minimum version for native clone
    * @param ctx
    * @param mgr
    * @param crMor
    * @param poolType
    * @return
    */
   public boolean areHostsNativeCloneCompatible(VDIContext ctx,
                                                InventoryManager mgr,
                                                ManagedObjectReference crMor,
                                                DesktopPool.Type poolType)
   {
      // Checks only the host nodes directly under the tree root for compute resource crMor, and
      // each must not be older than nas.vaai.MinHostVersion. Any failure becomes
      // AdminValidationException 3003.
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(mgr, "manager == null");
      Utility.validateNotNull(crMor, "crMor == null");
      Utility.validateNotNull(poolType, "poolType == null");

      String minVersion = properties.getProperty("nas.vaai.MinHostVersion");

      try
      {
         InventoryNode root = mgr.getTreeForHosts(crMor, poolType);
         InventoryNode[] hostNodes = root.getChildNodes();
         for (InventoryNode node : hostNodes)
         {
            if (node instanceof InventoryHostNode)
            {
               InventoryHostNode host = (InventoryHostNode) node;
               if (VCUtils.compareVersions(minVersion, host.getHostVersion()) > 0)
               {
                  return false;
               }
            }
         }
      }
      catch (Exception e)
      {
         throw new AdminValidationException(3003,
                                            e);
      }
      return true;
   }

   /**
    * Check if the View Composer server meets the minimum version for native clone
    * @param ctx
    * @param vCenterId
    * @return
    */
   public boolean isViewComposerServerNativeCloneCapable(VDIContext ctx, String vCenterId)
   {
      // True when the SVI server linked to the VC is at least nas.vaai.MinSVIVersion. Failing to
      // connect or compare becomes AdminValidationException 3001.
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(vCenterId, "vcId == null");

      try
      {
         String viewComposerServerVersion = properties.getProperty("nas.vaai.MinSVIVersion");
         SVIConnection sviConn = SVIManager.getInstance().getSVIConnectionForVC(ctx, vCenterId);
         if (VCUtils.compareVersions(viewComposerServerVersion, sviConn.getSVIVersion()) <= 0)
         {
            return true;
         }
      }
      catch (Exception e)
      {
         throw new AdminValidationException(3001, e);
      }
      return false;
   }

   /**
    * Check if all connection servers meet the minimum version for native clone
    * @param ctx
    * @return
    */
   public boolean areConnectionServersNativeCloneCapable(VDIContext ctx)
   {
      // Every connection broker must report a version of at least nas.vaai.MinCSVersion. Text from
      // the first '-' is dropped, so '5.1.0-b' compares as '5.1.0'. A broker without a version
      // makes the result false, and errors become AdminValidationException 3000.
      Utility.validateNotNull(ctx, "ctx == null");

      try
      {
         String minVersion = properties.getProperty("nas.vaai.MinCSVersion");
         List cbms = ConfigurationManager.Factory.getInstance().getConnectionBrokers(ctx);
         for (Iterator it = cbms.iterator(); it.hasNext();)
         {
            ConnectionBroker cbm = (ConnectionBroker) it.next();
            String version = cbm.getConnectionServerVersionNumberString();
            if (version == null)
            {
               return false;
            }
            int idx = version.indexOf("-");
            if (idx > 0)
            {
               version = version.substring(0, idx);
            }
            if (VCUtils.compareVersions(minVersion, version) > 0)
            {
               return false;
            }
         }
         return true;
      }
      catch (Exception e)
      {
         throw new AdminValidationException(3000, e);
      }
   }

   /**
    * Determine if native clone is supported
    * @param ctx
    * @param mgr
    * @param conn
    * @param vCenterId
    * @param crMor
    * @param poolType
    * @return
    */
   public boolean isNativeCloneSupported(VDIContext ctx,
                                         InventoryManager mgr,
                                         Connection4 conn,
                                         String vCenterId,
                                         ManagedObjectReference crMor,
                                         DesktopPool.Type poolType)
   {
      // Checks run in order: connection servers, SVI server, VC, then hosts. The first false stops
      // the chain, and any earlier check may throw instead.
      if (areConnectionServersNativeCloneCapable(ctx) &&
          isViewComposerServerNativeCloneCapable(ctx, vCenterId) &&
          isVcNativeCloneCompatible(ctx, conn))
      {
         return areHostsNativeCloneCompatible(ctx, mgr, crMor, poolType);
      }
      return false;
   }

   /**
    * Check if all data stores are native clone compatible or not
    * @param conn
    * @param dsIds
    * @return
    */
   private static boolean allDatastoresNativeCloneCapable(Connection4 conn,
                                                          final List dsIds) throws RemoteException {
      // Asks the VC whether each datastore id supports native clones, stopping at the first false.
      // An empty list returns false.
      Utility.validateNotNull(conn, "conn == null");
      Utility.validateNotNull(dsIds, "nodes == null");

      boolean toReturn = false;

      if (dsIds.size() > 0)
      {
         for (Iterator iterator = dsIds.iterator(); iterator.hasNext();)
         {
            String dsId = (String) iterator.next();

            ManagedObjectReference dsMor = new ManagedObjectReference();
            dsMor.setType("Datastore");
            dsMor.set_value(dsId);

            toReturn = conn.getVimService().isDatastoreNativeCloneCapable(dsMor);

            if (toReturn == false)
            {
               return toReturn;
            }
         }
      }

      return toReturn;
   }

   public boolean checkNativeCloneCapable(VDIContext ctx,
                                          String vCenterId,
                                          String clusterPath,
                                          List selectedDatastores,
                                          DesktopPool.Type poolType) throws RemoteException {
      // Resolves the cluster, then requires native clone support everywhere and no vvol datastore
      // in the selection before asking about each datastore. Otherwise it returns false.
      Connection4 conn = null;
      boolean toReturn = false;
      try
      {
         conn = acquireConnection(ctx, vCenterId);
         InventoryManager imgr = new InventoryManager(conn);
         ManagedObjectReference crMOR;

         if ((crMOR = conn.getByPath(clusterPath)) == null)
         {
            throw new VCObjectNotFoundException(InventoryClusterNode.class, clusterPath);
         }
         // finally if native clone is supported, check whether datastores fulfill native clone
         // requirements
         if (isNativeCloneSupported(
                                    ctx,
                                    imgr,
                                    conn,
                                    vCenterId,
                                    crMOR,
                                    poolType)
             && !containsVvolDatastore(vCenterId, selectedDatastores))
         {
            toReturn = allDatastoresNativeCloneCapable(conn, selectedDatastores);
         }
      }
      finally
      {
         releaseConnection(vCenterId, conn);
      }
      return toReturn;
   }

   /**
    * Looks each id up in the VC cache. Ids the cache does not know are skipped, and any vvol
    * summary type, ignoring case, returns true.
    */
   private static boolean containsVvolDatastore(String vcId, List selectedDatastores)
   {
      VcCachingManager cache = new VcCachingManager(vcId);
      for (Iterator it = selectedDatastores.iterator(); it.hasNext(); )
      {
         String dsId = (String) it.next();
         CachedDatastore ds = cache.getDatastore(dsId);
         if (ds != null && "vvol".equalsIgnoreCase(ds.getSummaryType()))
         {
            return true;
         }
      }

      return false;
   }

   /**
    * Get the datastores of the compute resource at clusterPath, sorted by name
    * @param ctx
    * @param poolId
    * @param clusterPath
    * @param datastoreFilter
    * @param poolType
    * @param checkCapabilities
    * @param checkSvi
    * @return List of datastore nodes
    */
   public List getDatastoreFromVC(VDIContext ctx,
                                  String poolId,
                                  String clusterPath,
                                  String datastoreFilter,
                                  DesktopPool.Type poolType,
                                  boolean checkCapabilities,
                                  boolean checkSvi)
   {
      // Returns the datastores of the compute resource at clusterPath, sorted by name, with paths
      // prefixed. Non-SVI pool types are checked against the template named by datastoreFilter.
      // SVI types get the VMFS host limit check when checkSvi is set, and the mount check when
      // checkCapabilities is set. poolId is used as the VC id, and poolType must not be null.
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(clusterPath, "clusterPath == null");

      Connection4 conn = null;
      long start_time = TimeUtil.getElapsedTimeMillis();
      try
      {
         conn = acquireConnection(ctx, poolId);
         InventoryManager imgr = new InventoryManager(conn);
         ManagedObjectReference crMOR;

         if ((crMOR = conn.getByPath(clusterPath)) == null)
         {
            throw new VCObjectNotFoundException(InventoryClusterNode.class, clusterPath);
         }

         Utility.validateArgument(MoConstants.isComputeResourceKind(crMOR.getType()),
                                  "Unexpected cluster type: " + crMOR.getType());

         InventoryNode root = imgr.getTreeForDatastore(crMOR, poolType);
         prefixNodePaths(root, clusterPath);
         ArrayList toReturn = new ArrayList();
         collectNodesOfType(toReturn, root, "Datastore");

         // Non-SVI pools are filtered directly, SVI pools get the optional checks
         if (!poolType.equals(DesktopPool.Type.SviNonPersistent)
             && !poolType.equals(DesktopPool.Type.SviPersistent)
             && !poolType.equals(DesktopPool.Type.OnRequestSviPersistent)
             && !poolType.equals(DesktopPool.Type.OnRequestSviNonPersistent))
         {
            filterDatastores(toReturn, conn, datastoreFilter);
         }
         else
         {
            if (checkSvi)
            {
               checkSviDatastores(toReturn, conn, root);
            }
            if (checkCapabilities)
            {
               checkDatastoreCapabilities(toReturn, conn, root);
            }
         }

         Collections.sort(toReturn, InventoryNode.NAME_COMPARATOR);
         return toReturn;
      }
      finally
      {
         releaseConnection(poolId, conn);
         if (profilingLog.isDebugEnabled())
         {
            profilingLog.debug(ProfilingLog.message(
                                                    ProfilingLog.operationName(className,
                                                                               "getDatastoreFromVC"),
                                                    "PoolId",
                                                    poolId,
                                                    (TimeUtil.getElapsedTimeMillis() - start_time)));
         }
      }
   }


    /**
     * Reuses getDatastoreFromVC, then marks VSAN mismatches both ways: a non-vsan datastore when
     * VSAN is required, and a vsan one when it is not. With replica tiering required, vvol
     * datastores are also marked. The arguments guest, isPersistent and isInstantClone fill the
     * datastoreFilter, checkCapabilities and checkSvi positions.
     */
    public List getDatastoreFromVCWithVsanFiltering(VDIContext ctx, String vcId, String clusterPath,
            String guest, DesktopPool.Type deskTopPoolType, boolean isPersistent, boolean isInstantClone, boolean isVsanEnabled,
            boolean isViewTieringPolicyRequired) {

        List datastores = getDatastoreFromVC(ctx, vcId, clusterPath, guest, deskTopPoolType, isPersistent, isInstantClone);

        for (Iterator iter = datastores.iterator(); iter.hasNext();) {

            InventoryDatastoreNode node = (InventoryDatastoreNode) iter.next();

            // If required to be vsan compatible but datastore is not vsan type
            if (isVsanEnabled && !"vsan".equalsIgnoreCase(node.getFileType())) {
                node.addReason(InventoryDatastoreNode.IncompatibleReason.NOT_VSAN_COMPATIBLE);
            }

            // If vsan is not enabled but this is a vsan datastore
            if (!isVsanEnabled && "vsan".equalsIgnoreCase(node.getFileType())) {
                node.addReason(InventoryDatastoreNode.IncompatibleReason.VSAN_NOT_ENABLED);
            }
        }

        if (isViewTieringPolicyRequired) {
            for (Iterator iter = datastores.iterator(); iter.hasNext();) {
                InventoryDatastoreNode node = (InventoryDatastoreNode) iter.next();
                if ("vvol".equalsIgnoreCase(node.getFileType())) {
                    node.addReason(InventoryDatastoreNode.IncompatibleReason.VVOL_REPLICA_TIERING);
                }
            }
        }
        return datastores;
    }

    /*
     * Return a mapping of DVS portgroup key to portgroup name
     */
    public Map getDVSPortgroupMappings(VDIContext ctx, String vcId, String clusterPath) {

        // Maps each distributed portgroup key on the clusters of clusterPath's datacenter to its
        // portgroup name. Errors are logged and the map collected so far is returned, so a failure
        // can give a partial map.
        Map retMap = new HashMap();
        try {
            InventoryNode parentNode = getClusterFromVC(ctx, vcId, clusterPath, null);
            addDvsPortgroupMappings(ctx, vcId, parentNode, retMap);
        } catch (Exception e) {
            log.error("Could not create DVS portgroup mappings on VC " + vcId, e);
        }

        return retMap;
    }

    /**
     * Recurses through nodes that are not compute resources. For each compute resource with a
     * path, it loads the networks over another pooled connection and maps key to name for
     * distributed portgroups, skipping null keys and names.
     */
    private void addDvsPortgroupMappings(VDIContext ctx, String vcId, InventoryNode parentNode, Map retMap) {
        if (parentNode == null || parentNode.getChildNodes() == null) {
            return;
        }

        InventoryNode[] childNodes = parentNode.getChildNodes();
        for (int i = 0; i < childNodes.length; i++) {
            InventoryNode inventoryNode = childNodes[i];
            if (!MoConstants.isComputeResourceKind(inventoryNode.getMor().getType())) {
                addDvsPortgroupMappings(ctx, vcId, inventoryNode, retMap);
            } else {
                String clusterPath = inventoryNode.getPath();
                if (clusterPath == null) {
                    continue;
                }

                List networks = getNetworkFromVC(ctx, vcId, clusterPath, null, false);

                if (networks == null) {
                    continue;
                }

                for (Iterator iter = networks.iterator(); iter.hasNext();) {
                    InventoryNode node = (InventoryNode) iter.next();
                    if (MoConstants.isDVSNetworkType(node.getMor().getType())) {
                        InventoryNetworkNode networkNode = (InventoryNetworkNode) node;
                        String key = networkNode.getNetworkKey();
                        String networkName = networkNode.getSummary().getName();
                        if (key == null || networkName == null) {
                            continue;
                        }
                        retMap.put(key, networkName);
                    }
                }
            }
        }
    }

    /* Returns a map of (label, name) of networks for a specified vm */
    public Map getNetworkLabelsFromVM(VDIContext ctx, String vmName, String vcId, Map dvsMapping) {

        // Maps each NIC's device label to its network name, in device order. Distributed port
        // backings look the portgroup key up in dvsMapping, which is built on first need from
        // getDVSPortgroupMappings with vmName as the path; other backings use the device summary.
        // Missing values become 'Unknown Network Adapter' and 'Unknown Network Label', and two
        // NICs with one label keep the later one. A failed NIC lookup returns null.
        List virtualDevices;
        Map retMap = new LinkedHashMap();
        Map mapping = dvsMapping;

        try {
            virtualDevices = getNICsFromVM(ctx, vcId, vmName);
        } catch (Exception e) {
            log.error("Could not find network adapters for VM " + vmName, e);
            return null;
        }

        for (Iterator iter = virtualDevices.iterator(); iter.hasNext();) {
            VirtualEthernetCard virtualEthernetCard = (VirtualEthernetCard) iter.next();

            String label = null;
            String networkname = null;
            try {
                label = virtualEthernetCard.getDeviceInfo().getLabel();
                if (virtualEthernetCard.getBacking() instanceof VirtualEthernetCardDistributedVirtualPortBackingInfo) {
                    VirtualEthernetCardDistributedVirtualPortBackingInfo backing = (VirtualEthernetCardDistributedVirtualPortBackingInfo) virtualEthernetCard.getBacking();
                    // Built once and reused for the remaining NICs of this VM.
                    if (mapping == null) {
                        mapping = getDVSPortgroupMappings(ctx, vcId, vmName);
                    }
                    networkname = (String) mapping.get(backing.getPort().getPortgroupKey());
                } else {

                    // Fall back to the device summary
                    networkname = virtualEthernetCard.getDeviceInfo().getSummary();
                }
            } catch (Exception e) {
                // A failure for one NIC is logged, and the NIC still gets an entry with the
                // fallback texts.
                log.error("Could not find network adapter/label name for VM " + vmName, e);
            }

            if (label == null) {
                label = "Unknown Network Adapter";
            }

            if (networkname == null) {
                networkname = "Unknown Network Label";
            }

            retMap.put(label, networkname);
        }

        return retMap;
    }

    /*
     * Get the full list of network nodes configured on a given cluster
     */
    public List getNetworkFromVC(VDIContext ctx, String vcId, String clusterPath, DesktopPool.Type deskTopPoolType,
            boolean isConfigurationFiltering) {

        // Returns the Network and DistributedVirtualPortgroup nodes of the compute resource at
        // clusterPath, sorted by name. With isConfigurationFiltering, uplink portgroups and
        // networks missing on any connected host are marked.
        Utility.validateNotNull(ctx, "ctx == null");
        Utility.validateNotNull(clusterPath, "clusterPath == null");

        Connection4 conn = null;
        try {
            conn = acquireConnection(ctx, vcId);

            InventoryManager invMan = new InventoryManager(conn);

            ManagedObjectReference clusterMor = conn.getByPath(clusterPath);
            if (clusterMor == null) {
                VCObjectNotFoundException e = new VCObjectNotFoundException(InventoryClusterNode.class,
                        clusterPath);
                throw e;
            }

            Utility.validateArgument(MoConstants.isComputeResourceKind(clusterMor.getType()), "Unexpected cluster type: "
                    + clusterMor.getType());

            // A null pool type defaults to SviPersistent for the tree request.
            deskTopPoolType = deskTopPoolType == null ? DesktopPool.Type.SviPersistent : deskTopPoolType;

            // Get the entire tree for the cluster.
            InventoryNode clusterAndNetworkNode = invMan.getTreeForNetwork(clusterMor, deskTopPoolType);

            // Set the true path on the cluster.
            prefixNodePaths(clusterAndNetworkNode, clusterPath);

            List networkNodeList = new ArrayList();

            collectNodesOfType(networkNodeList, clusterAndNetworkNode, "Network");
            collectNodesOfType(networkNodeList, clusterAndNetworkNode, "DistributedVirtualPortgroup");
            Collections.sort(networkNodeList, InventoryNode.NAME_COMPARATOR);

            if (isConfigurationFiltering) {
                markUnconfiguredNetworks(networkNodeList, conn, clusterAndNetworkNode);
            }
            return networkNodeList;
        } finally {
            if (conn != null) {
                releaseConnection(vcId, conn);
            }
        }
    }

    /**
     * Returns the shortest prefix of the path whose object is a Datacenter.
     */
    public String getDatacenterPath(VDIContext ctx, String vcId, String clusterOrVmPath) {
        Set datacenterTypeSet = new HashSet();
        datacenterTypeSet.add("Datacenter");
        return getTypedSubPath(ctx, vcId, clusterOrVmPath, datacenterTypeSet);
    }

    /**
     * Returns the shortest prefix whose object is a cluster or a plain compute resource.
     */
    public String getClusterPath(VDIContext ctx, String vcId, String vmPath) {
        Set clusterTypeSet = new HashSet();
        clusterTypeSet.add("ClusterComputeResource");
        clusterTypeSet.add("ComputeResource");
        return getTypedSubPath(ctx, vcId, vmPath, clusterTypeSet);
    }

    /*
     * Walks the prefixes of the given path and returns the first one whose
     * object has one of the given types.
     */
    private String getTypedSubPath(VDIContext ctx, String vcId, String vmPath, Set typeSet) {
        // Tries the path's prefixes from the shortest, each ending before a '/', and returns the
        // first whose object type is in typeSet. For '/dc1/host/c1/vm1' it tries '/dc1',
        // '/dc1/host', then '/dc1/host/c1'. The full path itself is never tried. Running out of
        // slashes, or a prefix that resolves to nothing, throws VCObjectNotFoundException.
        Connection4 conn = null;
        long start = TimeUtil.getElapsedTimeMillis();
        try {
            conn = acquireConnection(ctx, vcId);
            int startIndex = 0;
            int nextPosition = 0;
            while (true) {
                // Searching from startIndex + 1 skips the leading slash at index 0 on the first
                // pass.
                nextPosition = vmPath.indexOf("/", startIndex + 1);
                if (nextPosition < 0) {
                    log.debug("The typed path can't be found : " + vmPath);
                    throw new VCObjectNotFoundException(null, vmPath);
                }
                String clusterPath = vmPath.substring(0, nextPosition);
                ManagedObjectReference clusterMor = conn.getByPath(clusterPath);
                if (clusterMor == null) {
                    VCObjectNotFoundException e = new VCObjectNotFoundException(null, clusterPath);
                    throw e;
                }
                if (typeSet.contains(clusterMor.getType())) {
                    return clusterPath;
                }
                startIndex = nextPosition;
            }
        } finally {
            releaseConnection(vcId, conn);
            if (profilingLog.isDebugEnabled()) {
                long elapsed = TimeUtil.getElapsedTimeMillis();
                profilingLog.debug(ProfilingLog.message(ProfilingLog.operationName(className,
                        "getTypedSubPath"), "VCId", vcId, elapsed - start));
            }
        }
    }

    /**
     * Prepends the same prefix to every node path in the subtree, depth-first, so prefix '/dc1'
     * turns '/vm/a' into '/dc1/vm/a'. Running it twice doubles the prefix, so each tree must get
     * it only once.
     */
    private void prefixNodePaths(InventoryNode node, String prefix) {

        if (node == null) {
            return;
        }

        StringBuilder path = new StringBuilder();
        path.append(prefix);
        path.append(node.getPath());
        node.setPath(path.toString());

        InventoryNode[] childNodes = node.getChildNodes();
        for (int i = 0; i < childNodes.length; i++) {
            prefixNodePaths(childNodes[i], prefix);
        }

    }

    /**
     * Applies the desktop.auto guest OS filter, plus the desktop mode guest OS, to every VM in the
     * tree.
     */
    private void setGuestOsOnVms(VDIContext ctx, InventoryNode node, Connection4 connection) {
        applyGuestOsToNodes(ctx, node, connection, null);
    }

    /**
     * The filter string is built on the first call and passed down the recursion unchanged.
     */
    private void applyGuestOsToNodes(VDIContext ctx, InventoryNode node, Connection4 connection, String modifiedGuestOs) {

        if (node == null) {
            return;
        }

        if (modifiedGuestOs == null) {
            modifiedGuestOs = properties.getProperty("desktop.auto.GuestOS").toLowerCase()
                    + getDesktopModeGuestOs(ctx);
        }

        for (InventoryNode childNode : node.getChildNodes()) {
            if (MoConstants.isVmType(childNode.getMor().getType())) {
                checkGuestOsSupported((InventoryVMNode) childNode, modifiedGuestOs, true);
            } else {
                applyGuestOsToNodes(ctx, childNode, connection, modifiedGuestOs);
            }
        }
    }

    /**
     * Applies the desktop.individual filter to a flat list. VMs whose MOR value is in
     * templateMoids are skipped, and a null set skips none.
     */
    private void applyIndividualGuestOs(VDIContext ctx, List nodeList, Set templateMoids) {
        String modifiedGuestOs = properties.getProperty("desktop.individual.GuestOS").toLowerCase()
                + getDesktopModeGuestOs(ctx);
        for (Iterator iter = nodeList.iterator(); iter.hasNext();) {
            InventoryNode node = (InventoryNode) iter.next();
            ManagedObjectReference mor = node.getMor();
            if (MoConstants.isVmType(mor.getType()) && (templateMoids == null || !templateMoids.contains(mor.get_value()))) {
                checkGuestOsSupported((InventoryVMNode) node, modifiedGuestOs, true);
            }
        }
    }

    /**
     * Datastore checks of getDatastoreFromVC. They mark, not remove: a non-linked-clone pool's
     * datastores not used by its template (datastoreFilter is the template path, may be null);
     * for linked clones, the VMFS host limits of the cluster and the datastores not mounted on
     * every connected host of the cluster.
     */
    private void filterDatastores(List datastores, Connection4 conn, String datastoreFilter) {
        markTemplateInaccessibleDatastores(datastores, conn, datastoreFilter);
    }

    private void checkSviDatastores(List datastores, Connection4 conn, InventoryNode clusterNode) {
        checkVmfsHostLimits(datastores, conn, clusterNode);
    }

    private void checkDatastoreCapabilities(List datastores, Connection4 conn, InventoryNode clusterNode) {
        markClusterInaccessibleDatastores(datastores, conn, clusterNode);
    }

    /**
     * Marks datastores missing from the template's own datastore list as NOT_ACCESSIBLE_TO_HOSTS.
     * Nothing is marked when templatePath is null, when isVersionInRange holds for the VC API
     * version, or when the template has no snapshot or datastore property. A template path that
     * resolves to nothing throws.
     */
    private void markTemplateInaccessibleDatastores(List datastores, Connection4 conn, String templatePath) {

        if (templatePath == null) {
            return;
        }

        if (isVersionInRange("2.5", "0", conn.getServiceContent().getAbout().getApiVersion(), "0")) {
            return;
        }

        ManagedObjectReference templateMor = conn.getByPath(templatePath);
        if (templateMor == null) {
            throw new VCObjectNotFoundException(InventoryVMNode.class,
                    templatePath);
        }

        InventoryManager invMan = new InventoryManager(conn);
        String snapshot = "snapshot";
        Object snapshotValue = invMan.getProperty(templateMor, snapshot);
        if (snapshotValue == null) {
            return;
        }
        String dsProperty = "datastore";
        Object result = invMan.getProperty(templateMor, dsProperty);
        if (result == null) {
            return;
        }
        ManagedObjectReference[] dsArray = (ManagedObjectReference[]) result;
        Set availableDatastores = new HashSet();
        for (ManagedObjectReference ds : dsArray) {
            availableDatastores.add(ds.get_value());
        }
        for (Iterator iter = datastores.iterator(); iter.hasNext();) {
            InventoryNode node = (InventoryNode) iter.next();
            if (MoConstants.isDatastoreType(node.getMor().getType())
                    && !availableDatastores.contains(node.getMor().get_value())) {
                log.debug("Datastore " + node.getName() + " is not accessible by template " + templatePath);
                InventoryDatastoreNode datastoreNode = (InventoryDatastoreNode) node;
                datastoreNode.addReason(InventoryDatastoreNode.IncompatibleReason.NOT_ACCESSIBLE_TO_HOSTS);
            }
        }
    }

    /**
     * Check if a VMFS volume is suitable for a cluster according to the limits on
     * maximum num of hosts allowed.
     */
    private void checkVmfsHostLimits(List datastores, Connection4 connection, InventoryNode clusterNode) {

        // For VMFS datastores of a real cluster, compares the host count with svi.MaxClusterHosts
        // (default 8) and mnnext.MaxClusterHosts (default 32). The first test picks the limit by
        // host version; the second, independently, by the datastore's VMFS version. Example: 10
        // hosts, all 5.1 or later, with VMFS below 5.0. 10 does not exceed 32, but 10 exceeds 8,
        // giving NO_VMFS5_TOO_MANY_HOSTS8.
        Utility.validateArgument(MoConstants.isComputeResourceKind(clusterNode.getMor().getType()),
                "Expect cluster or compute resouce nodes: " + clusterNode.getPath());

        // The check is skipped for plain compute resources.
        if (MoConstants.isComputeResourceType(clusterNode.getMor().getType())) {
            return;
        }

        InventoryClusterNode clusterNodeImpl = (InventoryClusterNode) clusterNode;
        // Starts true, and only a host with a non-empty version below 5.1 clears it. Hosts without
        // a version, or no hosts at all, leave it true.
        boolean hasEsx51Hosts = true;
        ManagedObjectReference[] hosts = clusterNodeImpl.getHosts();
        if (hosts != null) {
            List hostList = Arrays.asList(hosts);
            List props = new ArrayList();
            String productVersion = "config.product.version";
            props.add(productVersion);
            InventoryManager invMan = new InventoryManager(connection);
            Map hostMoPropsMap = invMan.getObjectProperties(hostList, "HostSystem", null, props);
            for (Iterator iter = hostMoPropsMap.values().iterator(); iter.hasNext();) {
                Map propsMap = (Map) iter.next();
                String version = (String) propsMap.get(productVersion);
                if (!StringUtils.isEmpty(version) && VCUtils.compareVersions(version, "5.1") < 0) {
                    hasEsx51Hosts = false;
                    break;
                }
            }
        }

        int maxClusterHosts = Integer.parseInt(properties.getProperty("svi.MaxClusterHosts"));
        int maxClusterHost32 = Integer.parseInt(properties.getProperty("mnnext.MaxClusterHosts"));

        int numOfHosts = clusterNodeImpl.getHosts() != null ? clusterNodeImpl.getHosts().length : 0;
        if (log.isDebugEnabled()) {
            log.debug("Filtering VMFS datastores with " + numOfHosts + " hosts in the cluster.");
        }

        String clusterName = clusterNodeImpl.getName();
        for (Iterator iter = datastores.iterator(); iter.hasNext();) {
            InventoryNode node = (InventoryNode) iter.next();
            if (node instanceof InventoryDatastoreNode) {
                InventoryDatastoreNode datastoreNode = (InventoryDatastoreNode) node;
                if (!"VMFS".equalsIgnoreCase(datastoreNode.getFileType())) {
                    continue;
                }
                String dsName = datastoreNode.getName();
                String vmfsVersion = datastoreNode.getVmfsVersion();
                if (hasEsx51Hosts) {
                    if (numOfHosts > maxClusterHost32) {
                        if (log.isDebugEnabled()) {
                            log.debug("Cluster " + clusterName
                                    + " with all hosts running ESX 5.1 and above exceeds max host number: "
                                    + maxClusterHost32 + " for datastore " + dsName);
                        }
                        datastoreNode.addReason(InventoryDatastoreNode.IncompatibleReason.ESX51_TOO_MANY_HOSTS32);
                    }
                } else {
                    if (numOfHosts > maxClusterHosts) {
                        if (log.isDebugEnabled()) {
                            log.debug("Cluster " + clusterName
                                    + " without all hosts running ESX 5.1 and above exceeds max host number: " + maxClusterHosts
                                    + " for datastore " + dsName);
                        }
                        datastoreNode.addReason(InventoryDatastoreNode.IncompatibleReason.NO_ESX51_TOO_MANY_HOSTS8);
                    }
                }
                // VMFS 5.0 or later uses the larger limit and skips the smaller-limit check
                // through continue.
                if (VCUtils.compareVersions(vmfsVersion, "5.0") >= 0) {
                    if (numOfHosts > maxClusterHost32) {
                        if (log.isDebugEnabled()) {
                            log.debug("Cluster " + clusterName + " exceeds max host number: " + maxClusterHost32
                                    + " for datastore " + dsName + " with VMFS 5.0 or above version " + vmfsVersion);
                        }
                        datastoreNode.addReason(InventoryDatastoreNode.IncompatibleReason.VMFS5_TOO_MANY_HOSTS32);
                    }
                    continue;
                }
                if (numOfHosts > maxClusterHosts) {
                    if (log.isDebugEnabled()) {
                        log.debug("Cluster " + clusterName + " exceeds max host number: " + maxClusterHosts + " for datastore "
                                + dsName + " with below 5.0 VMFS version " + vmfsVersion);
                    }
                    datastoreNode.addReason(InventoryDatastoreNode.IncompatibleReason.NO_VMFS5_TOO_MANY_HOSTS8);
                }
            }
        }
    }

    /*
     * Mark datastores that are not mounted on every connected host of a given
     * cluster. The parameter clusterNode can be Cluster or ComputeResource type.
     */
    private void markClusterInaccessibleDatastores(List datastores, Connection4 connection, InventoryNode clusterNode) {

        // Marks datastores not mounted on every connected host of a real cluster; hosts that are
        // offline or in maintenance mode are left out of the test. Plain compute resources are
        // skipped.
        Utility.validateArgument(MoConstants.isComputeResourceKind(clusterNode.getMor().getType()),
                "Expect cluster or compute resouce nodes: " + clusterNode.getPath());

        // The check is skipped for plain compute resources.
        if (MoConstants.isComputeResourceType(clusterNode.getMor().getType())) {
            return;
        }

        Set availableHosts = getClusterHostMoids(connection, clusterNode);
        for (Iterator iter = datastores.iterator(); iter.hasNext();) {
            InventoryNode iNode = (InventoryNode) iter.next();
            if (iNode == null) {
                continue;
            }
            if (iNode instanceof InventoryDatastoreNode) {
                InventoryDatastoreNode node = (InventoryDatastoreNode) iNode;
                if (!allHostsMounted(availableHosts, node)) {
                    log.debug("Datastore " + node.getName() + " is not accessible by cluster: " + clusterNode.getPath());
                    node.addReason(InventoryDatastoreNode.IncompatibleReason.NOT_ACCESSIBLE_TO_HOSTS);
                }
            }
        }
    }

    /**
     * Mark configuration-incompatible networks for a given cluster
     */
    private void markUnconfiguredNetworks(List networks, Connection4 connection,
            InventoryNode clusterNode) {

        // Marks portgroups whose name contains 'DVUplinks' as DVS_UPLINK_PORT, and networks
        // missing on any connected host as NOT_CONFIGURED_ON_ALL_HOSTS. Unlike the datastore mount
        // check, plain compute resources are not skipped here.
        Utility
                .validateArgument(MoConstants.isComputeResourceKind(clusterNode.getMor().getType()),
                        "Expect cluster or compute resouce nodes: " + clusterNode.getPath());

        Set availableHosts = getClusterHostMoids(connection, clusterNode);
        for (Iterator iter = networks.iterator(); iter.hasNext();) {
            InventoryNode iNode = (InventoryNode) iter.next();
            if (iNode instanceof InventoryNetworkNode) {
                InventoryNetworkNode node = (InventoryNetworkNode) iNode;

                // Flag DVS uplink port groups
                String name = node.getName();
                if (name != null && name.contains("DVUplinks")) {
                    node.getIncompatibleReasons().add(InventoryNetworkNode.IncompatibleReason.DVS_UPLINK_PORT);
                }

                if (!isNetworkAccessibleByHosts(availableHosts, node)) {
                    node.getIncompatibleReasons().add(InventoryNetworkNode.IncompatibleReason.NOT_CONFIGURED_ON_ALL_HOSTS);
                }
            }
        }
    }

    /**
     * Retrieves the moids of the hosts of a cluster node, skipping offline hosts.
     */
    private Set getClusterHostMoids(Connection4 connection, InventoryNode clusterNode) {
        // Returns the moids of a cluster's hosts, leaving out hosts whose properties say they are
        // disconnected or in maintenance mode. A host with no property map is kept. The
        // LinkedHashSet keeps the map's iteration order.
        Set moids = new LinkedHashSet();
        ManagedObjectReference[] hosts = ((InventoryClusterNode) clusterNode).getHosts();
        if (hosts != null) {
            List hostList = Arrays.asList(hosts);
            List props = new ArrayList();
            String inMaintenance = "runtime.inMaintenanceMode";
            String connectionState = "runtime.connectionState";
            props.add(inMaintenance);
            props.add(connectionState);

            InventoryManager invMan = new InventoryManager(connection);
            Map hostMoPropsMap = invMan.getObjectProperties(hostList,
                    "HostSystem", null, props);

            Iterator iter = hostMoPropsMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                Map hostPropertiesMap = (Map) entry.getValue();
                if (hostPropertiesMap != null
                        && !isHostConnected(hostPropertiesMap)) {
                    if (log.isDebugEnabled()) {
                        log.debug("Skipping host check for offline host with moid "
                                + ((ManagedObjectReference) entry.getKey()).get_value());
                    }
                } else {
                    moids.add(((ManagedObjectReference) entry.getKey()).get_value());
                }
            }
        }

        return moids;
    }

    /**
     * True when every host id in availableHosts appears among the datastore's mount keys. No mount
     * info gives false; an empty host set with mount info gives true.
     */
    private static boolean allHostsMounted(Set availableHosts, InventoryDatastoreNode node) {
        DatastoreHostMount[] mountArray = node.getHostMounts();
        if (mountArray == null) {
            return false;
        }

        Set hosts = new HashSet();
        for (DatastoreHostMount mount : mountArray) {
            hosts.add(mount.getKey().get_value());
        }

        for (Iterator it = availableHosts.iterator(); it.hasNext();) {
            String hostKey = (String) it.next();
            if (!hosts.contains(hostKey)) {
                return false;
            }
        }

        return true;
    }


    private static final String CLASS_NAME = VCManager.class.getSimpleName();

    /**
     * Check if a network is accessible by all the hosts.
     *
     * @param hosts
     * @param network
     * @return
     */
    private static boolean isNetworkAccessibleByHosts(Set<String> hosts,
	    InventoryNetworkNode network) {
	// True when every host id in hosts appears among the network's hosts; a network without a host
	// list is never accessible. The first missing host is logged.
	ManagedObjectReference[] networkHosts = network.getHosts();
	if (networkHosts == null) {
	    return false;
	}
	Set<String> hostsForNetwork = new LinkedHashSet<String>();
	for (ManagedObjectReference mor : networkHosts) {
	    hostsForNetwork.add(mor.get_value());
	}
	for (String h : hosts) {
	    if (!hostsForNetwork.contains(h)) {
		if (log.isDebugEnabled()) {
		    log.debug("Network " + network.getName()
		    	+ " is not accessible by host: " + h);
		}
		return false;
	    }
	}

	return true;
    }

    /*
     * This method assumes the input list of names are all lower case.
     */
    private void markSviReplicaFolders(InventoryNode vcInventory) {
		// For a datacenter or compute resource node, first replaces each child by that child's own
		// children, and the node takes the child's path (the last child's when there are several).
		// Then each folder child whose parent is a datacenter and whose lowercased name is a
		// replica folder name gets REPLICA_FOLDER, and every VM beneath it gets SVI_REPLICA. Every
		// other child is searched the same way.
		if (vcInventory == null) {
		    return;
		}
	
		if (MoConstants.isDatacenterType(vcInventory.getMor().getType()) ||
			MoConstants.isComputeResourceKind(vcInventory.getMor().getType())) {
		    InventoryNode[] nodes = vcInventory.getChildNodes();
		    for (InventoryNode node : nodes) {
				vcInventory.removeChildNode(node);
				InventoryNode[] grandNodes = node.getChildNodes();
				for (InventoryNode gNode : grandNodes) {
				    vcInventory.addChildNode(gNode);
				}
				vcInventory.setPath(node.getPath());
		    }
		}
	
		InventoryNode[] nodes = vcInventory.getChildNodes();
		for (InventoryNode node : nodes) {
	
		    boolean isReplicaFolder = false;
		    if (node != null &&
				MoConstants.isFolderType(node.getMor().getType())) {
			InventoryNode parentNode = node.getParentNode();
			if (parentNode != null &&
			    MoConstants.isDatacenterType(parentNode.getMor().getType())) {
			    isReplicaFolder =
				replicaFolderNames.contains(node.getName().toLowerCase());
			}
		    }
	
		    if (isReplicaFolder) {
				if (log.isDebugEnabled()) {
				    log.debug("Ignore SVI replica folder: " + node.getPath());
				}
				InventoryFolderNode folder = (InventoryFolderNode) node;
				folder.getIncompatibleReasons().
				    add(InventoryFolderNode.IncompatibleReason.REPLICA_FOLDER);
				addIncompatibleReasonToVms(node,
						InventoryVMNode.IncompatibleReason.SVI_REPLICA);
		    } else {
		    	markSviReplicaFolders(node);
		    }
		}
    }

    /**
     * Adds the reason to every VM node below node, at any depth. A null node or a null child array
     * ends that branch.
     */
    private void addIncompatibleReasonToVms(InventoryNode node,
	    InventoryVMNode.IncompatibleReason reason) {
	if (node == null) {
	    return;
	}

	InventoryNode[] nodes = node.getChildNodes();
	if (nodes == null) {
	    return;
	}

	for (InventoryNode n : nodes) {
	    if (MoConstants.isVmType(n.getMor().getType())) {
		InventoryVMNode vm = (InventoryVMNode) n;
		vm.getIncompatibleReasons().add(reason);
	    } else {
		addIncompatibleReasonToVms(n, reason);
	    }
	}
    }

    /**
     * Marks the VM folders that pools on this VC use as their VM folder path. ignorePool is looked
     * up as a desktop id, and its pool's folder is not marked. If that lookup throws
     * ADAMObjectNotFoundException, the error is logged and every used folder is marked.
     */
    private void markVmFoldersInUse(VDIContext ctx, String vcUuid,
	    InventoryNode vcVms, String ignorePool) {
	DesktopManager dm = DesktopManager.getInstance();
	List<DesktopPool> pools = dm.getDesktopPoolsByVCUnfiltered(ctx, vcUuid);

	Set<String> vmFolders = new HashSet<String>();
	for (DesktopPool p : pools) {
	    vmFolders.add(p.getVmFolderPath());
	}

	try {
	    if (ignorePool != null) {
		DesktopPool ignore = dm.getDesktopPoolByDesktop(ctx, ignorePool);
		if (ignore != null) {
		    // Remove the one the user request to ignore.
		    vmFolders.remove(ignore.getVmFolderPath());
		}
	    }
	} catch (ADAMObjectNotFoundException e) {
	    if (log.isDebugEnabled()) {
		log.debug("Failed to find desktop by pool: " + ignorePool);
	    }
	}
	markFoldersInUse(vcVms, vmFolders);
    }

    /**
     * Matches node paths exactly against the used set. A matching node is cast to a folder, marked
     * IN_USE and not searched further.
     */
    private void markFoldersInUse(InventoryNode vcInventory,
	    Set<String> usedFolders) {
	if (vcInventory == null) {
	    return;
	}
	InventoryNode[] nodes = vcInventory.getChildNodes();
	for (InventoryNode node : nodes) {
	    String path = node.getPath();
	    if (usedFolders.contains(path)) {
		if (log.isTraceEnabled()) {
		    log.trace("Ignore used vm folder: " + path);
		}
		InventoryFolderNode folder = (InventoryFolderNode) node;
		folder.getIncompatibleReasons().
		    add(InventoryFolderNode.IncompatibleReason.IN_USE);
	    } else {
	    	markFoldersInUse(node, usedFolders);
	    }
	}
    }

    /**
     * Get the customization specs from vCenter based on the given vc id.
     *
     * @param ctx
     *            the context to be used.
     * @param vcUuid
     *            the vc id.
     * @return the customization specs.
     */
    public List<InventoryCustomizationSpec> getCustomizationSpec(VDIContext ctx,
		    String vcUuid) {
		// Lists the VC's customization specs as nodes sorted by name. Specs without DHCP are
		// marked NOT_DHCP, and specs for which isWindows is false are marked NOT_WINDOWS. Spec
		// infos whose item comes back null are left out.
		Connection4 connection = null;
		try {
		    connection = acquireConnection(ctx, vcUuid);
		    InventoryManager im = new InventoryManager(connection);
		    CustomizationSpecInfo[] specInfos = im.getCustomizationSpecInfo();
		    List<InventoryCustomizationSpec> result =
			new ArrayList<InventoryCustomizationSpec>();
		    if (specInfos != null) {
			for (CustomizationSpecInfo info : specInfos) {
			    CustomizationSpecItem item = im.getCustomizationSpecItem(info);
			    if (item != null) {
				InventoryCustomizationSpec spec =
				    new InventoryCustomizationSpec(item);
				if (!spec.hasDHCP()) {
				    if (log.isDebugEnabled()) {
						log.debug("Customization spec " + spec.getName() +
							" is not configured as DHCP");
				    }
				    spec.getIncompatibleReasons().
				    	add(InventoryCustomizationSpec.IncompatibleReason.NOT_DHCP);
				}
				if (!spec.isWindows()) {
				    if (log.isDebugEnabled()) {
						log.debug("Customization spec " + spec.getName() +
							" is not for Windows OS");
				    }
				    spec.getIncompatibleReasons().
				    	add(InventoryCustomizationSpec.IncompatibleReason.NOT_WINDOWS);
				}
				result.add(spec);
			    }
			}
		    }
		    Collections.sort(result,
			    new InventoryCustomizationNameComparator(this));
	
		    return result;
		} finally {
		    releaseConnection(vcUuid, connection);
		}
    }

    /**
     * Pre-order walk that adds the node and every descendant whose MOR type equals nodeType
     * exactly; a null nodeType collects every node. Matches are still searched, so nested matches
     * such as snapshots under snapshots are all included.
     */
    private void collectNodesOfType(List<InventoryNode> subNodes,
	    InventoryNode parentNode, String nodeType) {
	if (parentNode == null) {
	    return;
	}
	if (nodeType == null || parentNode.getMor().getType().equals(nodeType)) {
	    subNodes.add(parentNode);
	}

	InventoryNode[] childNodes = parentNode.getChildNodes();
	for (InventoryNode child : childNodes) {
	    collectNodesOfType(subNodes, child, nodeType);
	}
    }

    /**
     * Checks whether a VM subfolder that has the given folderName exists in
     * vCenter. If such one does not exist, the method creates it.
     *
     * @param ctx
     * @param vcUuid
     * @param parentPath
     * @param folderName
     * @return True if the folder is not pre-present and thus a folder is
     *         created.
     * @throws VCObjectNotFoundException
     *             if the parent folder is not found.
     * @throws VCServerException
     *             1114 if a non-folder MO is already mapped at the given path,
     *             from vCenter.
     */
    public boolean checkAndCreateSubVmFolder(VDIContext ctx, String vcUuid,
	    String parentPath, String folderName) {
		// Returns false without changes when a folder already sits at the path, and true after
		// creating one.
		Connection4 connection = null;
		try {
		    // if specified folder exists - do nothing
		    connection = acquireConnection(ctx, vcUuid);
		    // For example, parent '/dc1/vm' and name 'pool1' give '/dc1/vm/pool1'.
		    String fullPath = parentPath + "/" + folderName;
		    ManagedObjectReference folder = connection.getByPath(fullPath);
		    if (folder != null) {
				if (MoConstants.isFolderType(folder.getType())) {
				    if (log.isDebugEnabled()) {
						log.debug("Sub VM folder already exists: " + fullPath);
				    }
				    return false;
				} else {
				   /*
				    * There is a non-folder MO mapped to this path in VI/VC.
				    * Throw the generic VC error that tells the end user the real
				    * problem.
				    */
				    throw new VCServerException(1114);
				}
		    }
	
		    // if no parent folder - exception
		    ManagedObjectReference parentFolder = connection.getByPath(parentPath);
		    if (parentFolder == null) {
				if (log.isDebugEnabled()) {
				    log.debug("VM folder not found: " + parentPath);
				}
				throw new VCObjectNotFoundException(InventoryFolderNode.class,
				    parentPath);
		    }
	
		    // create sub folder; could not create folder for some reason - exception
		    if (!connection.createVmFolder(parentFolder, folderName)) {
				if (log.isDebugEnabled()) {
				    log.debug("Failed to create VM folder: " + fullPath);
				}
				// A false result from createVmFolder is reported as a not-found error on the full
				// path.
				throw new VCObjectNotFoundException(InventoryFolderNode.class,
				    fullPath);
		    }
		    if (log.isDebugEnabled()) {
				log.debug("Sub VM folder created: " + fullPath);
		    }
		} catch (VCServerException e) {
		    log.error(Util.getNonLocalizedString(
		    	"ErrorFailedToCreateFolder", folderName, e.getMessage()));
		    throw e;
		} finally {
		    releaseConnection(vcUuid, connection);
		}
	
		return true;
    }

    /**
     * Deletes an empty VM folder. True means the folder is gone: a missing folder returns true,
     * and so does a destroy call that returns no task, with only a warning. Any non-null
     * childEntity value keeps the folder and returns false. Otherwise the result is the outcome of
     * the destroy task.
     */
    public boolean deleteVmFolder(VDIContext ctx, String vcUuid, String vmFolderPath)
    {
    	Connection4 connection = null;
    	try
        {
    		connection = acquireConnection(ctx, vcUuid);
    		ManagedObjectReference vmFolderMoRef = connection.getByPath(vmFolderPath);
    		if (vmFolderMoRef == null)
            {
    		    if (log.isDebugEnabled())
                {
    				log.debug("VM folder not found: " + vmFolderPath);
    		    }
    		    // We return true to signify the VM folder is no longer present
    		    return true;
    		}

    		// check if the folder is empty
            InventoryManager inventoryManager = new InventoryManager(connection);
            Object entityArray = inventoryManager.getProperty(vmFolderMoRef, "childEntity");
            if (entityArray != null){
                log.warn(Util.getNonLocalizedString("WarnFailedToDeleteNonEmptyVMFolder", vmFolderPath));
                return false;
            }

            // Delete the folder
            ManagedObjectReference taskMoRef = connection.destroy(vmFolderMoRef);
            if (taskMoRef == null)
            {
            	log.warn(Util.getNonLocalizedString("WarnFailedToCreateTaskToDeleteVMFolder", vmFolderPath));
            	return true;
            }
            TaskMonitor monitor = new TaskMonitor(connection);
            boolean success = monitor.waitTillCompletion(taskMoRef);
            if (success)
            {
            	log.info(Util.getNonLocalizedString("InfoVMFolderDeleted", vmFolderPath));
            }
            else
            {
            	 log.warn(Util.getNonLocalizedString("WarnFailedToDeleteVMFolder", vmFolderPath));
            }

            return success;
        }
    	finally
        {
    	    releaseConnection(vcUuid, connection);
    	}
    }

    /*
     * Methods for VDM/manage backed VM
     */
    public void deleteVMFromDisk(VDIContext ctx, VC vcObj, VM vmObj) {
	// Marks the VM record for deletion by id.
	AdamVMManager.getInstance().markVMForDelete(ctx, vmObj.getId());
    }

    /**
     * Passes the two flags and the reason text on with the deletion mark. deleteVM supplies
     * forcePowerOff, deleteDatastoreFiles and its reason.
     */
    public void deleteVMFromDisk(VDIContext ctx, VC vcObj, VM vmObj,
	    boolean deleteMove, boolean deleteClone, String string) {
	AdamVMManager.getInstance().markVMForDelete(ctx, vmObj.getId(),
		deleteMove, deleteClone, string);
    }

    /**
     * VC errors are logged at debug and swallowed, and the result of clearVmMachineId is not
     * passed back.
     */
    public void clearMachineId(Connection4 connection, String vmPath) {
	try {
	    clearVmMachineId(connection, vmPath);
	} catch (VCServerException e) {
	    log.debug("Failed to clear machine id for VM: " + vmPath, e);
	}
    }

    /**
     * Returns the VMs whose machine.id option holds a non-blank vdi.broker.brokers entry, as
     * parsed by MachineId.
     */
    public List getVMsUsedByOtherVDM(List vms) {
	List machinesUsed = new ArrayList();
	Iterator iter = vms.iterator();
	while (iter.hasNext()) {
	    InventoryVMNode vm = (InventoryVMNode) iter.next();
	    OptionValue[] extraConfig = vm.getExtraConfig();
	    String machineId = getMachineIdFromConfig(extraConfig);
	    MachineId mId = new MachineId(machineId);
	    String brokers = mId.get("vdi.broker.brokers");
	    if (!StringUtils.isBlank(brokers)) {
		machinesUsed.add(vm);
	    }
	}
	return machinesUsed;
    }

    /**
     * True only when the machine.id option is absent or empty; any value means the VM already
     * carries a machine id.
     */
    public boolean validateVmMachineId(OptionValue[] extraConfig) {
	String machineId = findOptionValue("machine.id", extraConfig);
	if (machineId != null && machineId.length() != 0) {
	    return false;
	}
	return true;
    }

    /**
     * Pooled wrapper around the connection-based getVmMachineId.
     */
    public String getVmMachineId(VDIContext ctx, String vcUuid, String vmPath) {
		Connection4 connection = null;
		try {
		    connection = acquireConnection(ctx, vcUuid);
		    return getVmMachineId(connection, vmPath);
		} finally {
		    releaseConnection(vcUuid, connection);
		}
    }

    /**
     * Returns the VM pairing info for the given Virtual Machine
     * @param cachedVM Virtual Machine
     * @return pairing information for the virtual machine
     *
     * @precondition cachedVM != null
     */
    public ViewAgentPairingInfo getViewAgentPairingInfo(CachedVirtualMachine cachedVM) {
       // Built from the cached VM, without a VC connection.
       Utility.validateNotNull(cachedVM, "cachedVM == null");
       return new ViewAgentPairingInfo(cachedVM);
    }

    /**
     * Returns the VM pairing info for the given Virtual Machine path
     * @param ctx VDI Context
     * @param vcId VC
     * @param vmPath Virtual Machine Path
     * @return pairing information for the virtual machine
     *
     * @precondition ctx != null
     * @precondition !Utility.isEmptyOrBlank(vcId)
     * @precondition !Utility.isEmptyOrBlank(vmPath)
     */
    public ViewAgentPairingInfo getViewAgentPairingInfo(VDIContext ctx, String vcId, String vmPath) {
        // Reads config.extraConfig of the VM at vmPath and builds the pairing info from it. An
        // unknown path throws VCObjectNotFoundException.
        Utility.validateNotNull(ctx, "ctx == null");
        Utility.validateNotEmptyOrBlank(vcId,"vcId is empty or Null");
        Utility.validateNotEmptyOrBlank(vmPath,"vmPath is empty or Null");

        Connection4 connection = null;
        try {
            connection = acquireConnection(ctx, vcId);
            ManagedObjectReference vmMOB = getVmMOB(connection, vmPath);
            InventoryManager im = new InventoryManager(connection);
            OptionValue[] extraConfig =
                (OptionValue[]) im.getProperty(vmMOB,"config.extraConfig");
            return new ViewAgentPairingInfo(extraConfig);
        } finally {
            releaseConnection(vcId,connection);
        }
    }

    /**
     * Resolves a path to a MOR, throwing instead of returning null.
     */
    public ManagedObjectReference getVmMOB(Connection4 connection, String vmPath) {
        ManagedObjectReference result = connection.getByPath(vmPath);
        if (result == null) {
            throw new VCObjectNotFoundException(InventoryVMNode.class, vmPath);
        }
        return result;
    }

    /**
     * Returns the machine.id value of the VM at vmPath, or null when there is none. An unknown
     * path throws.
     */
    public String getVmMachineId(Connection4 connection, String vmPath) {
		ManagedObjectReference vmMor = connection.getByPath(vmPath);
		if (vmMor == null) {
		    throw new VCObjectNotFoundException(InventoryVMNode.class, vmPath);
		}
	
		InventoryManager im = new InventoryManager(connection);
		OptionValue[] extraConfig =
		    (OptionValue[]) im.getProperty(vmMor, "config.extraConfig");
	
		return getMachineIdFromConfig(extraConfig);
    }

    private String getMachineIdFromConfig(OptionValue[] extraConfig) {
	return findOptionValue("machine.id", extraConfig);
    }

    /**
     * Returns the first option whose key equals name exactly, as text. A null array, a missing key
     * or a null value all give null.
     */
    private static String findOptionValue(String name, OptionValue[] extraConfig) {
	if (extraConfig == null) {
	    return null;
	}

	for (OptionValue optValue : extraConfig) {
	    if (optValue.getKey().equals(name)) {
		Object value = optValue.getValue();
		return value == null ? null : value.toString();
	    }
	}

	return null;
    }

    /**
     * Clears the ids on a new thread and returns at once, so the caller never sees errors from
     * that work. deleteVM passes VM objects in vmPaths.
     */
    public void clearVmMachineIds(VDIContext ctx, VC vcObj, List vmPaths) {
	new MachineIdClearThread(this, ctx, vcObj, vmPaths).start();
    }

    /**
     * Rewrites machine.id so that only vdi.broker.itemDn is kept among the vdi.broker keys. It
     * also blanks sched.mem.pshare.salt when that is set, and both changes go in one reconfigure
     * task. With nothing to change it returns true without a task; it returns false only when the
     * task fails.
     */
    public boolean clearVmMachineId(Connection4 connection, String vmPath) {
	boolean updateSucceeds = true;

	ManagedObjectReference vmMor = connection.getByPath(vmPath);
	InventoryManager im = new InventoryManager(connection);
	OptionValue[] extraConfig =
	    (OptionValue[]) im.getProperty(vmMor, "config.extraConfig");

	String origMachineId = findOptionValue("machine.id", extraConfig);
	String origTpsSalt = findOptionValue("sched.mem.pshare.salt", extraConfig);

	List<OptionValue> changes = new ArrayList<OptionValue>();

	if (StringUtils.isNotEmpty(origMachineId)) {
	    // extraConfig has a machineId
	    MachineId machineId = new MachineId(origMachineId);
	    // remove the itemDn and preserve it.
	    final String itemDn = machineId.remove("vdi.broker.itemDn");
	    // Removes every key matching the regular expression, that is, every key starting with
	    // 'vdi.broker.'. itemDn was taken out first and is put back, so it survives.
	    machineId.removeAll("vdi\\.broker\\..*");
	    machineId.put("vdi.broker.itemDn", itemDn);
	    String newMachineId = machineId.toString();
	    // Compares the rebuilt text with the original, so an id that holds only itemDn needs no
	    // change.
	    if (!newMachineId.equals(origMachineId)) {
		changes.add(VCUtils.newOptionValue("machine.id", newMachineId));
	    }
	}
	if (changes.isEmpty() && log.isDebugEnabled()) {
	    log.debug("No change needed to machine id for VM: " + vmPath);
	}

	// A non-empty salt is replaced with '', not removed.
	if (StringUtils.isNotEmpty(origTpsSalt)) {
	    // empty the salt
	    changes.add(VCUtils.newOptionValue("sched.mem.pshare.salt", ""));
	} else if (log.isDebugEnabled()) {
	    log.debug("No change needed to TPS salt for VM: " + vmPath);
	}

	if (!changes.isEmpty()) {
	    OptionValue[] optValues =
		changes.toArray(new OptionValue[changes.size()]);

	    VirtualMachineConfigSpec configSpec = new VirtualMachineConfigSpec();
	    configSpec.setExtraConfig(optValues);

	    ManagedObjectReference taskMor = connection.reconfigureVm(vmMor, configSpec);

	    TaskMonitor monitor = new TaskMonitor(connection);
	    if (monitor.waitTillCompletion(taskMor)) {
		if (log.isDebugEnabled()) {
		    log.debug("Cleared the extraConfig for VM: " + vmPath);
		}
	    } else {
		updateSucceeds = false;
		if (log.isDebugEnabled()) {
		    log.debug("Failed to clear extraConfig for VM: " + vmPath);
		}
	    }
	}

	return updateSucceeds;
    }

    /**
     * Resolves datastore paths to nodes of the cluster taken from the first path. The result keeps
     * dsPaths order; paths not found there are logged and dropped. An empty list, or a first path
     * without '/', returns an empty list without a connection.
     */
    public List<InventoryDatastoreNode> getDatastoreNodes(VDIContext ctx,
		    String vcUuid, List<String> dsPaths, DesktopPool.Type poolType,
		    boolean getFullPath, boolean getURL) {
		Utility.validateNotNull(ctx, "ctx == null");
		Utility.validateNotNull(vcUuid, "vcId == null");
		Utility.validateNotNull(dsPaths, "datastorePaths == null");
	
		List<InventoryDatastoreNode> result = new ArrayList<InventoryDatastoreNode>();
		if (dsPaths.size() == 0) {
		    return result;
		}
	
		String clusterPath = this.getClusterPathFromDatastores(dsPaths);
		if (clusterPath == null) {
		    return result;
		}
	
		List<InventoryNode> nodes =
			getDatastoreFromVC(ctx, vcUuid, clusterPath, null, poolType, getFullPath,
			    	getURL);
		Map<String, InventoryDatastoreNode> availableDatastores =
		    	new HashMap<String, InventoryDatastoreNode>();
		for (InventoryNode node : nodes) {
		    if (MoConstants.isDatastoreType(node.getMor().getType())) {
				InventoryDatastoreNode ds = (InventoryDatastoreNode) node;
				availableDatastores.put(ds.getPath(), ds);
		    } else if (log.isDebugEnabled()) {
		    	log.debug("Non datastore node found: " + node.getPath());
		    }
		}
	
		for (String path : dsPaths) {
		    InventoryDatastoreNode ds = availableDatastores.get(path);
		    if (ds != null) {
				result.add(ds);
		    } else if (log.isDebugEnabled()) {
				log.debug("Failed to find datastore: " + path);
		    }
		}
	
		return result;
    }

    /**
     * Takes the part of the first path before its last '/', so '/dc1/host/c1/ds1' gives
     * '/dc1/host/c1'. The other paths are not looked at, and a path without '/' gives null.
     */
    public String getClusterPathFromDatastores(List<String> datastorePaths) {

		if (datastorePaths == null || datastorePaths.size() == 0) {
		    return null;
		}
	
		String dsPath = datastorePaths.get(0);
	
		/*
		 * The cluster path is the parent path of the first datastore.
		 */
		int index = dsPath.lastIndexOf("/");
		if (index < 0) {
		    if (log.isDebugEnabled()) {
		    	log.debug("Cluster path can't be found: " + dsPath);
		    }
		    return null;
		}
		dsPath = dsPath.substring(0, index);
	
		return dsPath;
    }


    /**
     * @param ctx The Context used for the LDAP connection
     * @param vcId The Id of the Virtual Center server
     * @param templatePath
     * @return boolean Whether there is resource mapped for the os type of the specified vm. 
     * @see InventoryVMNode 
     */
    public boolean isSysprepInstalled(final VDIContext ctx, final String vcId, final String templatePath) {
        // Reads the guest id from guest.guestId, falling back to config.guestId, and asks the VC
        // whether customization resources exist for it. Without a guest id the answer is false.
        Utility.validateNotNull(ctx, "ctx == null");
        Utility.validateNotNull(vcId, "vcId == null");
        Utility.validateNotNull(templatePath, "templatePath == null");

        Connection4 connection = null;

        try {
            // look for the vm by path
            connection = acquireConnection(ctx, vcId);
            final ManagedObjectReference vmMo = connection.getByPath(templatePath);

            if (vmMo == null) {
                throw new VCObjectNotFoundException(InventoryVMNode.class, templatePath);
            }

            // try and get the guestId from the guest component of the vm
            final InventoryManager manager = new InventoryManager(connection);

            Object guestIdObj = manager.getProperty(vmMo, "guest.guestId");
            if (guestIdObj == null) {
                guestIdObj = manager.getProperty(vmMo, "config.guestId");
            }

            if (guestIdObj == null) {
                // Without the guest id the OS of the template is unknown.
                return false;
            } else {
                final String guestId = guestIdObj.toString();
                // check whether the resources for customization are installed on the VC instance
                return connection.checkCustomizationResources(guestId);
            }
        }
        finally {
            releaseConnection(vcId, connection);
        }
    }


    /**
     * Opens a direct connection, reads the instance.id setting and disconnects. Callers pass
     * address, port, SSL flag, user and password, which reach getConnection in its user, password,
     * server order. A VCServerException while reading settings gives null; a failure to connect
     * propagates.
     */
    public String getUniqueId(String vcId, int port, boolean useSSL,
            String serverHost, String managerProxyTicket) {
       
        Connection4 connection = null;
            ConnectionManager connectionManager = ConnectionManager.getInstance();
            connection = connectionManager.getConnection(serverHost,
                    managerProxyTicket, vcId, port, useSSL);
        Map settings = null;
        try {
            settings = connection.getSettings();
        } catch (VCServerException e) {
            log.debug("Failed to retrieve vc id: " + vcId);
        }
        Object uuid = null;
        if (settings != null) {
            uuid = settings.get("instance.id");
        }
        
        connection.disconnect();
        if (uuid == null) {
            return null;
        } else {
            return uuid.toString();
        }
    }
        
 
    /**
     * Borrows a pooled connection and reads the root folder name. It returns normally only when
     * the VC answers.
     */
    public void testVcConnection(VDIContext ctx, String vcId) {
        Utility.validateNotNull(ctx, "ctx == null");
        Utility.validateNotNull(vcId, "vcId == null");

        Connection4 connection = null;
        try {
            connection = acquireConnection(ctx, vcId);
            // try to get the name of the root folder of the inventory created when a VIM connection is made
            final InventoryManager inventoryManager = new InventoryManager(connection);
            inventoryManager.getProperty(connection.getRootFolder(), "name");
        }
        finally {
            releaseConnection(vcId, connection);
        }
    }

    /**
     * Returns a list of ManagedObjectReferences for datastores in cluster
     * @param connection
     * @param datastorePaths
     */
    public List getDatastoreReferences(Connection4 connection,
            List datastorePaths) {
        // Returns datastore MORs for paths under one cluster, taken from the first path. Names of
        // the cluster's datastores are fetched once and keyed as cluster path, '/', then name, so
        // '/dc1/host/c1/ds1' matches a datastore named ds1. Unmatched paths are dropped, and input
        // order is kept.
        List datastoreRefs = new ArrayList();
        if (datastorePaths == null) {
            return datastoreRefs;
        }
        if (datastorePaths.size() == 0) {
            return datastoreRefs;
        }

        String sampleDatastorePath = (String) datastorePaths.get(0);

        int lastDelimiterIndex = sampleDatastorePath.lastIndexOf("/");

        if (lastDelimiterIndex < 0) {
            log.debug("Bad cluster path for datastore: " + sampleDatastorePath);
            return datastoreRefs;
        }

        String clusterPath = sampleDatastorePath.substring(0,
                lastDelimiterIndex);
        ManagedObjectReference clusterRef = connection.getByPath(clusterPath);
        if (clusterRef == null) {
            log.debug("Cluster not found for datastore: "
                    + sampleDatastorePath);
            return datastoreRefs;
        }
        String nameProperty = "info.name";
        List namePropertyList = new ArrayList();
        namePropertyList.add(nameProperty);

        List<ManagedObjectReference> clusterRefList = new ArrayList();
        clusterRefList.add(clusterRef);

        InventoryManager inventoryMgr = new InventoryManager(connection);
        Map<ManagedObjectReference, Map<String, Object>> objectProperties = inventoryMgr
                .getObjectProperties(clusterRefList,
                        "Datastore",
                        "datastore",
                        namePropertyList);
        // Datastore name vs mor
        Map<String, ManagedObjectReference> dsMap = new HashMap();
        Iterator iter = objectProperties.keySet().iterator();
        while (iter.hasNext()) {
            ManagedObjectReference moRef = (ManagedObjectReference) iter.next();
            Map<String, Object> objProps = objectProperties.get(moRef);
            String dsName = (String) objProps.get(nameProperty);
            if (dsName != null) {
                dsMap.put(clusterPath + "/" + dsName, moRef);
            }
        }
        // Look up the mo ref of each datastore by the datastore path supplied
        Iterator dsIter = datastorePaths.iterator();
        while (dsIter.hasNext()) {
            String dsPath = (String) dsIter.next();
            if (dsMap.containsKey(dsPath)) {
                datastoreRefs.add(dsMap.get(dsPath));
            }
        }
        return datastoreRefs;
    }
   

    /**
     * Returns the VM's snapshot info, or null when it has none. An unknown path throws.
     */
    public VirtualMachineSnapshotInfo getSnapshotInfo(final VDIContext ctx, final String vcId, final String vm) {
        Connection4 connection = null;
        try {
            // look for the vm by path
            connection = acquireConnection(ctx, vcId);
            final ManagedObjectReference vmMo = connection.getByPath(vm);

            if (vmMo == null) {
                throw new VCObjectNotFoundException(InventoryVMNode.class, vm);
            }

            final InventoryManager manager = new InventoryManager(connection);

            // retrieve the snapshot info
            final VirtualMachineSnapshotInfo snapshots = (VirtualMachineSnapshotInfo) manager.getProperty(vmMo, "snapshot");

            if (snapshots != null) {
                return snapshots;
            }

            return null;
        }
        finally {
            releaseConnection(vcId, connection);
        }

    }

    /**
     * Builds the snapshot tree of a VM, or returns null if it has no snapshots.
     * 
     * @param ctx 
     * @param vcId
     * @param vmPath The path of the VM's mo
     */
    private InventoryNode getSnapshotTree(final VDIContext ctx, final String vcId, final String vmPath) {
        // Builds the snapshot tree from the VM's snapshot info. A VM without snapshots gives null.
        Connection4 connection = null;
        try {
            // look for the vm by path
            connection = acquireConnection(ctx, vcId);
            final ManagedObjectReference vmMo = connection.getByPath(vmPath);

            if (vmMo == null) {
                throw new VCObjectNotFoundException(InventoryVMNode.class, vmPath);
            }

            final InventoryManager manager = new InventoryManager(connection);

            // retrieve the snapshots tree
            final VirtualMachineSnapshotInfo snapshots = (VirtualMachineSnapshotInfo) manager.getProperty(vmMo, "snapshot");

            if (null == snapshots) {
                return null;
            }

            // Only build the tree if there are any snapshots otherwise leave inventory null

            return manager.buildSnapshotTree(vmMo, snapshots);
        }
        finally {
            releaseConnection(vcId, connection);
        }
    }

    /**
     * Method to get all of the snapshots below a VM
     * @param ctx 
     * @param vcId
     * @param vmPath The path of the VM's mo
     * @param checkConfig Whether to flag snapshots by their configuration
     * @param gridRequired Whether GRID vGPU support is required, or null to skip the check
     */
    public List getSnapshotListForVM(final VDIContext ctx, final String vcId, final String vmPath, boolean checkConfig, Boolean gridRequired) {
        // A null tree yields an empty list, since collectNodesOfType ignores a null node.
        // Snapshots are then marked, not removed.
        final InventoryNode snapshotRoot = getSnapshotTree(ctx, vcId, vmPath);

        final List snapshots = new ArrayList();

        collectNodesOfType(snapshots, snapshotRoot, "VirtualMachineSnapshot");

        filterSnapshots(snapshots, checkConfig, gridRequired);

        return snapshots;
    }

    /*
     * Record on each snapshot the reasons why it can't be used.
     */
    private static void filterSnapshots(final List snapshots, boolean checkConfig, Boolean gridRequired) {

        // Marks each snapshot node: NOT_POWERED_OFF when its state is not poweredOff. With
        // checkConfig, a missing config gets CONFIG_NOT_AVAILABLE and hardware version 7 or later
        // gets HW_7. With gridRequired set, GRID_UNSUPPORTED is added when requirement and vGPU
        // support disagree either way, so a snapshot with a vGPU type is marked when gridRequired
        // is false.
        for (Iterator it = snapshots.iterator(); it.hasNext();) {
            InventoryNode node = (InventoryNode) it.next();


            if ((node == null) || !(node instanceof InventorySnapshotNode)) {
                continue;
            }

            final InventorySnapshotNode snapshot = (InventorySnapshotNode) node;

            
            
            if (!VirtualMachinePowerState.poweredOff.equals(snapshot.getState())) {
                if (log.isDebugEnabled()) {
                    log.debug("Snapshot " + (snapshot.getName()) + " is not powered off: " + snapshot.getState());
                }
                snapshot.getIncompatibleReasons().add(com.vmware.vdi.admin.be.vcwrapper.InventorySnapshotNode.IncompatibleReason.NOT_POWERED_OFF);
            }

            if (checkConfig) {
                final VirtualMachineConfigInfo snapshotConfig = snapshot.getConfig();
                if (snapshotConfig == null) {
                    if (log.isDebugEnabled()) {
                        log.debug("Config is null - filtering snapshot for " + (snapshot.getName()));
                    }
                    snapshot.getIncompatibleReasons().add(com.vmware.vdi.admin.be.vcwrapper.InventorySnapshotNode.IncompatibleReason.CONFIG_NOT_AVAILABLE);
                } else {
                    final int vmVersionInt = VCUtils.getVmVersionInt(snapshotConfig.getVersion());
                    if (vmVersionInt >= 7) {
                        log.debug("Snapshot " + (snapshot.getName()) + " is hardware version 7 or later and vSphere mode is not enabled for the pool.");
                        snapshot.getIncompatibleReasons().add(com.vmware.vdi.admin.be.vcwrapper.InventorySnapshotNode.IncompatibleReason.HW_7);
                    }
                }
            }
            if (gridRequired != null) {
                String vGPUType = GRIDUtil.getSupportedGRIDvGPUTypeForSnapshot(
                        snapshot.getName(), snapshot.getConfig());
                snapshot.setGRIDvGPUType(vGPUType);
                if (gridRequired.booleanValue() != (vGPUType != null)) {
                    snapshot.getIncompatibleReasons().add(
                            com.vmware.vdi.admin.be.vcwrapper.InventorySnapshotNode.IncompatibleReason.GRID_UNSUPPORTED);
                }
            }
        }
    }

    /**
     * @param ctx 
     * @param vcId
     * @param vm The path of the VM's mo
     * @param snapshot The path of the snapshot
     * @return The list of NICs of the snapshot
     */
    public List getNICsFromSnapshot(final VDIContext ctx, final String vcId, final String vm, final String snapshot) {
        // Finds the snapshot whose path equals snapshot and returns the NICs from the snapshot's
        // own config. Returns null when the snapshot, its config, hardware or device list is
        // missing, and an empty list when it simply has no NICs.
        Utility.validateNotNull(ctx, "ctx == null");
        Utility.validateNotNull(vcId, "vcId == null");
        Utility.validateNotNull(vm, "vm == null");
        Utility.validateNotNull(snapshot, "snapshot == null");

        List nicsList = new ArrayList();

        final List snapshots = getSnapshotListForVM(ctx, vcId, vm, false, null);

        // Locate the parent snapshot node.
        InventorySnapshotNode parentSnapshotNode = null;
        for (Iterator it = snapshots.iterator(); it.hasNext();) {
            InventoryNode currentNode = (InventoryNode) it.next();
            if (currentNode instanceof InventorySnapshotNode) {
                InventorySnapshotNode sNode = (InventorySnapshotNode) currentNode;
                String path = sNode.getPath();
                if ((path != null) && (path.equals(snapshot))) {
                    parentSnapshotNode = sNode;
                    break;
                }
            }
        }
        
        if (parentSnapshotNode == null) {
            log.error("Could not find a snapshot with path " + snapshot);
            return null;
        }

        Connection4 connection = null;

        try {
            connection = acquireConnection(ctx, vcId);

            // Get the config of the snapshot.
            final VirtualMachineConfigInfo config =  parentSnapshotNode.getConfig();   
            if (config == null) {
                log.error("Could not get config from snapshot " + snapshot);
                return null;
            }
            final VirtualHardware hardware = config.getHardware();
            if (hardware == null) {
                log.error("Could not get hardware from snapshot " + snapshot
                        + " config");
                return null;
            }

            final VirtualDevice[] devices = hardware.getDevice();
            if (devices == null) {
                log.error("Could not get devices from snapshot " + snapshot
                        + " config hardware");
                return null;
            }

            // Collect the NICs of the snapshot.
            for (final VirtualDevice device : devices) {
                if (device instanceof VirtualEthernetCard) {
                    nicsList.add((VirtualEthernetCard) device);
                }
            }
        }
        finally {
            if (connection != null) {
                releaseConnection(vcId, connection);
            }
        }

        return nicsList;
    }

    /**
     * @param ctx 
     * @param vcId
     * @param vm The path of the VM's mo
     * @return The list of NICs of the VM
     */
    public List getNICsFromVM(final VDIContext ctx, final String vcId, final String vm) {
        // Returns the NICs of the VM's current config. An unknown path or missing hardware gives
        // an empty list rather than null.
        Utility.validateNotNull(ctx, "ctx == null");
        Utility.validateNotNull(vcId, "vcId == null");
        Utility.validateNotNull(vm, "vm == null");

        List nicsList = new ArrayList();

        Connection4 connection = null;

        try {
            connection = acquireConnection(ctx, vcId);

            // Get current VM moRef.
            final ManagedObjectReference vmRef = connection.getByPath(vm);
            if (vmRef == null) {
                log.error("VM " + vm + " not found on virtual center: " + vcId);

                return nicsList;
            }

            final InventoryManager inventoryManager = new InventoryManager(connection);

            // get the hardware of the vm and iterate over the devices
            final Object hardwareObj = inventoryManager.getProperty(vmRef, "config.hardware");

            if (!(hardwareObj instanceof VirtualHardware)) {
                return nicsList;
            }

            final VirtualHardware hardware = (VirtualHardware) hardwareObj;

            final VirtualDevice[] hardwareDevices = hardware.getDevice();

            if (hardwareDevices == null) {
                return nicsList;
            }

            for (final VirtualDevice device : hardwareDevices) {
                if (device instanceof VirtualEthernetCard) {
                    nicsList.add((VirtualEthernetCard) device);
                }
            }
        }
        finally {
            if (connection != null) {
                releaseConnection(vcId, connection);
            }
        }

        return nicsList;
    }

    /**
     * @return Map<ManagedObjectReference, VirtualDisk[]>
     */
    public Map getVirtualDisksForVMs(final VDIContext ctx, final String vcId, final List vmMors) {
        
        // Fetches config.hardware for all VMs in one property call, then maps each MOR to its
        // virtual disks in device order. A VM without disks maps to an empty array.
        Map virtualDisks = new HashMap();
        Connection4 conn = null;
        
        long startTime = System.currentTimeMillis();
        
        try {
            conn = acquireConnection(ctx, vcId);

            final InventoryManager manager = new InventoryManager(conn);
            final List properties = new ArrayList();
            properties.add("config.hardware");
            
            final Map objectPropsMap = manager.getObjectProperties(vmMors, "VirtualMachine", null, properties);
            
            for (final Iterator iter = vmMors.iterator(); iter.hasNext();) {
        		final ManagedObjectReference vmMo = (ManagedObjectReference) iter.next();

                // get the hardware for the mo    	
            	VirtualHardware hw = (VirtualHardware) ((Map) objectPropsMap.get(vmMo)).get("config.hardware");
                final VirtualDevice[] devices = hw.getDevice();
            		
                List vDiskList = new ArrayList();
                if ( devices.length > 0 ) {
	                for (int i=0; i<devices.length; i++) {
	                    Object obj = devices[i];
	                    if ( !(obj instanceof VirtualDisk) ) {
	                        continue;
	                    }
	                    vDiskList.add((VirtualDisk)obj);
	                }
                }
                VirtualDisk[] virtDisks = (VirtualDisk[])vDiskList.toArray(new VirtualDisk[vDiskList.size()]);
	            virtualDisks.put(vmMo, virtDisks); 
	        } 
        } finally {
            if (conn != null) {
                releaseConnection(vcId, conn);
            }
        }
        
        long elapsedTime = System.currentTimeMillis() - startTime;
        log.debug("Time taken to get all info for SVI disks:" + elapsedTime + "( in ms)");
            
        
        return virtualDisks;
    }

    /**
     * Builds datastore nodes for the given MORs over a pooled connection.
     */
    public List getDatastoreNodes(VDIContext ctx, String vcId, List moRefs) {
        Connection4 connection = null;

        try {
            connection = acquireConnection(ctx, vcId);
            final InventoryManager manager = new InventoryManager(connection);

            return manager.getDatastoreNodes(moRefs);
        }
        finally {
            releaseConnection(vcId, connection);
        }
    }

    public String getMockupSessionSettings() {
        return properties.getProperty("sessions.mockup");
    }
   
    public SVIDatastoreRequirement getSVIDatastoreRequirement(VDIContext ctx, String poolId, String vcId,
            int newPoolSize, String masterVmPath, double userDataMb) {
        // Computes datastore sizes for an SVI pool from the master VM's current config, without
        // VSAN factors. poolSize is the number of VMs still to create: 10 requested with 4
        // existing gives 6, while 12 existing gives 0. Any existing VM also drops the replica
        // cost.
        Utility.validateNotNull(ctx, "ctx == null");
        Utility.validateNotNull(vcId, "vcId == null");
        Utility.validateNotNull(masterVmPath, "masterVmPath == null");
        Utility.validateArgument(newPoolSize > 0, "newPoolSize <= 0");


        boolean poolHasVms = false;
        int poolSize = newPoolSize;
        if (poolId != null) {
            // We have to check if there are existing vms in the pool.
           
        	DesktopManager dm = DesktopManager.getInstance();
        	List vmMos = dm.getVMsByPool(ctx, poolId); 
         
            if (vmMos != null) {
                if (vmMos.size() > 0) {
                    poolHasVms = true;
                }
                if (vmMos.size() > newPoolSize) {
                    poolSize = 0;
                } else {
                    poolSize -= vmMos.size();
                }
            }
        }

        Connection4 connection = null;

        try {
            // look for the vm by path
            connection = acquireConnection(ctx, vcId);

            final ManagedObjectReference vmMor = connection.getByPath(masterVmPath);

            if (vmMor == null) {
                throw new VCObjectNotFoundException(InventoryVMNode.class, masterVmPath);
            }
            
            Utility.validateArgument(MoConstants.isVmType(vmMor.getType()),
                                     "Expect VM type for object: " + masterVmPath);

            final InventoryManager manager = new InventoryManager(connection);

            return computeDatastoreRequirement(ctx, vcId, poolSize, userDataMb, poolHasVms, vmMor,
                                                          manager,  false, false);
        }
        finally {
            releaseConnection(vcId, connection);
        }
    }

    /**
     * @param ctx The Context used for the LDAP connection
     * @param poolId The Id of the pool, or null for a new pool
     * @param vcId The Id of the Virtual Center server
     * @param newPoolSize The size to consider for the pool for which we want to determine the datastore requirements
     * @param masterVmPath The path of the vm mo where we can find actually compute the requirements for the pool
     * @param snapshotId The Id of the snapshot to compute the requirements for
     * @param userDataMb
     * @return SVIDatastoreRequirement The computed disk requirements for the pool
     */
    public SVIDatastoreRequirement getSVIDatastoreRequirementForSnapshot(VDIContext ctx, String poolId, String vcId,
            int newPoolSize, String masterVmPath, String snapshotId, double userDataMb, boolean isVsanCandidateDatastore, boolean isVsanAdvancedSettings) {
        // Like getSVIDatastoreRequirement, but sizes come from the snapshot with id snapshotId,
        // and VSAN factors may apply. A snapshot that is not found, or found without a MOR, throws
        // VCObjectNotFoundException.
        Utility.validateNotNull(ctx, "ctx == null");
        Utility.validateNotNull(vcId, "vcId == null");
        Utility.validateNotNull(masterVmPath, "masterVmPath == null");
        Utility.validateNotNull(snapshotId, "snapshotId == null");
        Utility.validateArgument(newPoolSize > 0, "newPoolSize <= 0");

        boolean poolHasVms = false;
        int poolSize = newPoolSize;
        
        if (poolId != null) {
            // We have to check if there are existing vms in the pool.
           
        	DesktopManager dm = DesktopManager.getInstance();
        	List vmMos = dm.getVMsByPool(ctx, poolId); 
         
            if (vmMos != null) {
                if (vmMos.size() > 0) {
                    poolHasVms = true;
                }
                if (vmMos.size() > newPoolSize) {
                    poolSize = 0;
                } else {
                    poolSize -= vmMos.size();
                }
            }
        }

         // now look for the snapshot by id    
	    List snapshots = getSnapshotListForVM(ctx, vcId, masterVmPath, false, null);
		Iterator itr = snapshots.iterator();
		// Returns from inside the loop at the first snapshot whose id matches.
		while ( itr.hasNext() ) {	    
		    InventoryNode invNode = (InventoryNode)itr.next();
		    if ( !(invNode instanceof InventorySnapshotNode ) ) {
		        continue;
		    }
		    if ( !invNode.getId().equals(snapshotId) ) {
		        continue;
		    }
		    InventorySnapshotNode snapNode = (InventorySnapshotNode) invNode;
		
		    final ManagedObjectReference snapshotRef = snapNode.getMor();
		
		    if (snapshotRef == null) {
		        throw new VCObjectNotFoundException(InventorySnapshotNode.class, snapshotId);
		    }

		    Utility.validateArgument(MoConstants.isSnapshotType(snapshotRef.getType()),
		                                         "Expect snapshot type for object: " + snapshotId);

		
		    Connection4 connection = null;
		
		    try {
		        connection = acquireConnection(ctx, vcId);
		
		        final InventoryManager manager = new InventoryManager(connection);
		
		        return computeDatastoreRequirement(ctx, vcId, poolSize, userDataMb, poolHasVms, snapshotRef, manager, isVsanCandidateDatastore, isVsanAdvancedSettings);
		    }
		    finally {
		        releaseConnection(vcId, connection);
		    }
		}
		
		throw new VCObjectNotFoundException(InventorySnapshotNode.class, snapshotId);	
    }

    private static SVIDatastoreRequirement computeDatastoreRequirement(VDIContext ctx, String vcObjectId, int newPoolSize,
            double userDataMb, boolean doesPoolHaveVms, final ManagedObjectReference referenceObject,
            final InventoryManager manager, boolean isVsanCandidateDatastore, boolean isVsanAdvancedSettings) {
        // All sizes are in GB. memSize is memory MB / 1024, vmDiskCapacity is the disk KB sum /
        // 1024², and vmMemoryGb is newPoolSize times memSize unless the reservation equals the
        // memory. Example with all factors 1: 10 VMs, 2048 MB unreserved memory, one 20 GB disk
        // and an empty pool give OS min 40, medium 120, max 220 and replicas 40. A null hardware
        // property leaves every field at its default.
        final SVIDatastoreRequirement svidr = new SVIDatastoreRequirement();
        
        VsanDatastoreCost ldapVsanParameters;
        // VSAN factors apply only to a VSAN candidate datastore; otherwise VsanDatastoreCost(0, 0,
        // 0) is used.
        if (isVsanCandidateDatastore) {
            String vcDN = AdamVCManager.getInstance().getDN(ctx, vcObjectId);
            ldapVsanParameters = VsanDatastoreCost.getVsanCostForLinkedClone(vcDN, isVsanAdvancedSettings);
        } else {
            ldapVsanParameters = new VsanDatastoreCost(0, 0, 0);
        }

        // get information for the hardware from the moref
        final VirtualHardware hw = (VirtualHardware) manager.getProperty(referenceObject, "config.hardware");
        final ResourceAllocationInfo memAllocInfo = (ResourceAllocationInfo) manager.getProperty(referenceObject, "config.memoryAllocation");

        if (hw != null) {

            final long vmMemoryMb = hw.getMemoryMB(); // assigned memory

            // Grab reserved memory from the memory allocation info
            long reservedMem = 0;
            // The reservation is in MB, the same unit as vmMemoryMb, so the two compare directly.
            if (memAllocInfo != null) {
                // When there is one, it is in MBs.
                reservedMem = memAllocInfo.getReservation();
            }

            // compute the disk capacity - if it can not be determined it will be 0
            long diskcapacityKb = 0;
            final VirtualDevice[] devices = hw.getDevice();
            if (devices != null) {
                for (final VirtualDevice device : devices) {
                    if (device instanceof VirtualDisk) {
                        final VirtualDisk disk = (VirtualDisk) device;

                        if (disk != null) {
                            diskcapacityKb += disk.getCapacityInKB();
                        }
                    }
                }
            }

            // now do the basic calculations in GBs

            final double memSize = ((double) vmMemoryMb) / 1024.00D;
            final double vmDiskCapacity = ((double) diskcapacityKb) / (1024.00D * 1024.00D); 

            final double totalDiskSpace = ((double) newPoolSize) * vmDiskCapacity;
            final double totalUserDataDiskSpace = ((double) newPoolSize) * userDataMb;

            // calculate the OsData amount.
            final double vmMemoryGb;

            // If the VM memory is equal to the reserved memory, then that means
            // the .vswp file and .vmss file are empty and not necessary.
            if (reservedMem == vmMemoryMb) {
                // When the reservation equals the memory, no memory files are counted, so
                // vmMemoryGb is 0.
                log.debug("Master VM has reserved memory == vmAssignedMemory");                
                vmMemoryGb = 0.0D;  
            } else {
                vmMemoryGb = ((double) newPoolSize) * memSize;   
            }

            // Replicas cost twice the disk capacity, but only while the pool has no VMs yet.
            final double costOfReplicasGb = doesPoolHaveVms ? 0.0D : (2.0D * vmDiskCapacity);

            // update VsanDatastoreRequirement
            if (vmMemoryGb == 0.0) {
                // With vmMemoryGb 0 the minimum is newPoolSize * memSize * osFactor; otherwise it
                // is twice vmMemoryGb times osFactor.
                svidr.getOsData().setMinDiskSizeInGB((double) 1 * newPoolSize * memSize
                      * ldapVsanParameters.getOsFactor());
            } else {
                svidr.getOsData().setMinDiskSizeInGB((1.0 * vmMemoryGb + vmMemoryGb)
                       * ldapVsanParameters.getOsFactor());
            }
            // Medium and max assume half and all of the disk capacity per VM, each plus the memory
            // files without a factor.
            svidr.getOsData().setMediumDiskSizeInGB(
                    (totalDiskSpace * .5D * ldapVsanParameters.getOsFactor()) + vmMemoryGb);
            svidr.getOsData().setMaxDiskSizeInGB(
                    (totalDiskSpace * 1.0D * ldapVsanParameters.getOsFactor()) + vmMemoryGb);
            // Replica cost is twice one VM's disk capacity, and 0 once the pool has VMs.
            svidr.getOsData().setCostOfReplicasInGB(costOfReplicasGb
                    * ldapVsanParameters.getReplicaFactor());
            // For user data
            svidr.getUserData()
                    .setMinDiskSizeInGB((totalUserDataDiskSpace * 0.2D)
                            * ldapVsanParameters.getUserDataFactor());
            // User data uses 20, 50 and 100 percent of newPoolSize times userDataMb, each
            // multiplied by the user data factor.
            svidr.getUserData()
                    .setMediumDiskSizeInGB((totalUserDataDiskSpace * 0.5D)
                            * ldapVsanParameters.getUserDataFactor());
            svidr.getUserData()
                    .setMaxDiskSizeInGB((totalUserDataDiskSpace * 1.0D)
                            * ldapVsanParameters.getUserDataFactor());
        }
        
        return svidr;
    }

   
   private Set trackedItems = new HashSet<>();

   /**
    * Helper method that retrieves all datacenters for a vc connection
    */
   
   public List<InventoryNode> getDatacentersForVC(VDIContext ctx, String vcId) {
      // Lists every Datacenter under the VC root folder, sorted by name.
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(vcId, "vcId == null");
      
      Connection4 vcConn = null;
      try {
         vcConn = acquireConnection(ctx, vcId);
         InventoryManager manager = new InventoryManager(vcConn);
         
         InventoryNode root = manager.getTreeForDataCenter(
            vcConn.getRootFolder(), DesktopPool.Type.SviPersistent);
         
         List<InventoryNode> datacenterNodes = new ArrayList<InventoryNode>();
         collectNodesOfType(datacenterNodes, root, "Datacenter");
         Collections.sort(datacenterNodes, InventoryNode.NAME_COMPARATOR);
         
         return datacenterNodes;
      } finally {
         releaseConnection(vcId, vcConn);
      }
   }
   
   /**
    * Helper method that retrieves all datastores for a datacenter
    */
   
   public List<InventoryNode> getDatastoresForDatacenter(VDIContext ctx, String vcId, String datacenterPath) {
      // Lists the datastores of one datacenter, sorted by name. The path must resolve to a
      // Datacenter.
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(datacenterPath, "datacenterPath == null");
      
      Connection4 vcConn = null;
      try {
         vcConn = acquireConnection(ctx, vcId);
         InventoryManager manager = new InventoryManager(vcConn);
         
         ManagedObjectReference datacenter = vcConn.getByPath(datacenterPath);
         
         if (datacenter == null) {
            throw new VCObjectNotFoundException(InventoryClusterNode.class, datacenterPath);
         }
         
         Utility.validateArgument(
            MoConstants.isDatacenterType(datacenter.getType()),
            "Unexpected datacenter type: " + datacenter.getType());
         
         InventoryNode root = manager.getTreeForDatastore(datacenter,
            DesktopPool.Type.SviPersistent);
         
         List<InventoryNode> datastoreNodes = new ArrayList<InventoryNode>();
         collectNodesOfType(datastoreNodes, root, "Datastore");
         Collections.sort(datastoreNodes, InventoryNode.NAME_COMPARATOR);
         
         return datastoreNodes;
      } finally {
         releaseConnection(vcId, vcConn);
      }
   }

   /**
    * Browses the datastore for folders only. Any error is logged at debug and gives null.
    */
   public InventoryDatastoreNode getDatastoreFolders(VDIContext ctx, String vcId, ManagedObjectReference dsRef) {
      Connection4 vcConn = null;
      try {
         vcConn = acquireConnection(ctx, vcId);
         InventoryManager manager = new InventoryManager(vcConn);
         HostDatastoreBrowserSearchSpec searchSpec = new HostDatastoreBrowserSearchSpec();

         FileQuery fq[] = new FileQuery[1];
         fq[0] = new FolderFileQuery();

         searchSpec.setQuery(fq);
         return manager.getDatastoreFolders(dsRef, searchSpec);
      } catch (Exception e) {
         log.debug(e.getMessage(), e);
         return null;
      } finally {
         releaseConnection(vcId, vcConn);
      }
   }

   /**
    * Same browse as getDatastoreFolders but with a VM disk query, so disk files are listed. Errors
    * give null.
    */
   public InventoryDatastoreNode getDatastoreDisks(VDIContext ctx, String vcId, ManagedObjectReference dsRef) {
      Connection4 vcConn = null;
      try {
         vcConn = acquireConnection(ctx, vcId);
         InventoryManager manager = new InventoryManager(vcConn);
         HostDatastoreBrowserSearchSpec searchSpec = new HostDatastoreBrowserSearchSpec();

         FileQuery fq[] = new FileQuery[1];
         fq[0] = new VmDiskFileQuery();

         searchSpec.setQuery(fq);
         return manager.getDatastoreFolders(dsRef, searchSpec);
      } catch (Exception e) {
         log.debug(e.getMessage(), e);
         return null;
      } finally {
         releaseConnection(vcId, vcConn);
      }

   }

   /**
    * Maps a field label to text for the audit event. Most fields get their new value, 'Old URL'
    * and 'Old SviURL' get the old value, and passwords get '******' so they are never logged. SVI
    * fields are compared only when the new VC uses SVI, with unreadable SVI ports taken as 0. The
    * CBRC cache size is compared only while the new VC has CBRC on.
    */
   private static Map<String, String> diffSettings(VC vc1, VC vc2) {
      Map<String, String> updatedFields = new HashMap<String, String>();
      
      if (vc1.getCreateDampFactor() != vc2.getCreateDampFactor()) {
         updatedFields.put("createDampFactor",
            Integer.toString(vc2.getCreateDampFactor()));
      }
      if (vc1.getDeleteDampFactor() != vc2.getDeleteDampFactor()) {
         updatedFields.put("deleteDampFactor",
            Integer.toString(vc2.getDeleteDampFactor()));
      }
      if (vc1.getSviCreateDampFactor() != vc2.getSviCreateDampFactor()) {
         updatedFields.put("sviCreateDampFactor",
            Integer.toString(vc2.getSviCreateDampFactor()));
      }
      if (vc1.getAllRefitDampFactor() != vc2.getAllRefitDampFactor()) {
         updatedFields.put("allRefitDampFactor",
            Integer.toString(vc2.getAllRefitDampFactor()));
      }
      if (!StringUtils.equalsIgnoreCase(vc1.getUrl(), vc2.getUrl()))
         updatedFields.put("Old URL", vc1.getUrl());
  
      if (!StringUtils.equalsIgnoreCase(vc1.getUserName(), vc2.getUserName()))
         updatedFields.put("UserName", vc2.getUserName());
  
      if (!StringUtils.equals(vc1.getPassword(), vc2.getPassword()))
         updatedFields.put("Password", "******");
         
      if (!StringUtils.equals(vc1.getDescription(), vc2.getDescription()))
         updatedFields.put("Description", vc2.getDescription());
      
      if (vc1.getUseSSL() != vc2.getUseSSL())
         updatedFields.put("UseSSL", vc2.getUseSSL() ? "1" : "0");
      
      if (vc1.isUseSVI() != vc2.isUseSVI())
         updatedFields.put("UseSVI", vc2.isUseSVI() ? "1" : "0");
  
      if (vc2.isUseSVI()) {
         int port1 = 0;
         try {
            port1 = vc1.getSviPort();
         } catch (MalformedURLException e) {
         }
         int port2 = 0;
         try {
            port2 = vc2.getSviPort();
         } catch (MalformedURLException e) {
         }
         if (port1 != port2)
            updatedFields.put("SviPort", String.valueOf(port2));
  
         if (vc1.getSviType() != vc2.getSviType())
            updatedFields.put("SviType", vc2.getSviType().toString());
  
         if (!StringUtils.equalsIgnoreCase(vc1.getSviURL(), vc2.getSviURL()))
            updatedFields.put("Old SviURL", vc1.getSviURL());
  
         if (!StringUtils.equalsIgnoreCase(vc1.getSviUsername(), vc2.getSviUsername()))
               updatedFields.put("SviUsername", vc2.getSviUsername());
  
         if (!StringUtils.equals(vc1.getSviPassword(), vc2.getSviPassword()))
            updatedFields.put("SviPassword", "******");
  
         if (vc1.getUseSviSSL() != vc2.getUseSviSSL())
            updatedFields.put("UseSviSSL", vc2.getUseSviSSL() ? "1" : "0");
         
      }
      
      if (vc1.isCBRCEnable() != vc2.isCBRCEnable()) {
         updatedFields.put("CBRCEnable", vc2.isCBRCEnable() ? "1" : "0");
      }

      if (vc2.isCBRCEnable() && vc2.getCBRCRequiredCacheSize() != vc1.getCBRCRequiredCacheSize()) {
         updatedFields.put("CBRCRequiredCacheSize", Integer.toString(vc2.getCBRCRequiredCacheSize()));
      }

      //SE Sparse Configs
      if(vc1.isSeSparseReclamationEnable() != vc2.isSeSparseReclamationEnable()) {
          updatedFields.put("UseSpaceReclamation", vc2.isSeSparseReclamationEnable() ? "1" : "0");
      }
      return updatedFields;
   }

   /**
    * Helper method that gets hosts from a connection
    */
   
   public List<InventoryNode> getHostsFromVC(VDIContext ctx, String vcId, DesktopPool.Type vmType) {
      // Lists every host under the VC root folder for the given pool type, over a pooled
      // connection.
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(vcId, "vcId == null");
      
      Connection4 vcConn = null;
      try {
         vcConn = acquireConnection(ctx, vcId);
         InventoryManager manager = new InventoryManager(vcConn);
         
         InventoryNode root = manager.getTreeForHosts(vcConn.getRootFolder(), vmType);
         
         List<InventoryNode> hostNodes = new ArrayList<InventoryNode>();
         collectNodesOfType(hostNodes, root, "HostSystem");
         
         return hostNodes;
      } finally {
         releaseConnection(vcId, vcConn);
      }
   }
   
   /**
    * Helper method that gets hosts from a vc connection given by url, port and credentials
    */
   
   public List<InventoryNode> getHostsFromVC(String hostUrl,
                                             int sdkPort, boolean useSSL,
                                             String userName, String password) {
      // Same listing for a VC that may not be stored yet. It uses a direct connection from the
      // given settings and the Persistent pool type, and disconnects in the finally. Profiling
      // logs hostUrl under the VCId key.
      Connection4 vcConn = null;
      long startTime = TimeUtil.getElapsedTimeMillis();

      try {
         vcConn = ConnectionManager.getInstance().getConnection(
            userName, password, hostUrl, sdkPort, useSSL);

         InventoryManager manager = new InventoryManager(vcConn);
         ManagedObjectReference rootFolder = vcConn.getRootFolder();

         InventoryNode hostRoot
            = manager.getTreeForHosts(rootFolder, DesktopPool.Type.Persistent);
         
         List<InventoryNode> hostNodes = new ArrayList<InventoryNode>();
         collectNodesOfType(hostNodes, hostRoot, "HostSystem");

         return hostNodes;
      } finally {
         if(vcConn != null) {
            vcConn.disconnect();
         }
         if (profilingLog.isDebugEnabled()) {
            String operationName = ProfilingLog.operationName(className,
               "getHostsFromVC");
            profilingLog.debug(ProfilingLog.message(operationName, "VCId",
               hostUrl,
               (TimeUtil.getElapsedTimeMillis() - startTime)));
         }
      }
   }

   /**
    * Given a VM Path, check if the VM is running on a pre-40 host? 
    */
   
   public boolean isVMOnPre40Host(VDIContext ctx, String vcId, String path) throws RemoteException {
      // Finds the host the VM runs on, then that host's version, and returns true when it is below
      // 4.0.0. getVMMOIDByPath borrows a second pooled connection while this one is held. If the
      // version cannot be compared, the answer stays true.
      Connection4  vcConn   = null;
      try {
         vcConn = acquireConnection(ctx, vcId);
         InventoryManager manager = new InventoryManager(vcConn);
         String vcMoId = VCManager.getInstance().getVMMOIDByPath(ctx, vcId, path);
         ManagedObjectReference vmRef = null;
         List<String> propNameList = new ArrayList<String>();
         propNameList.add("summary.runtime.host");
         vmRef = new ManagedObjectReference();
         vmRef.set_value(vcMoId);
         vmRef.setType("VirtualMachine");
         List<ManagedObjectReference> vmRefList = new ArrayList<ManagedObjectReference>();
         vmRefList.add(vmRef);
         Map objectValues = manager.getObjectProperties(vmRefList, "VirtualMachine", null, propNameList);
         Map propMap = (Map) objectValues.get(vmRef);
         ManagedObjectReference hostRef = (ManagedObjectReference) propMap.get("summary.runtime.host");
         propNameList = new ArrayList<String>();
         propNameList.add("config.product.version");
         List<ManagedObjectReference> hostRefList = new ArrayList<ManagedObjectReference>();
         hostRefList.add(hostRef);
         Map hostPropValues = manager.getObjectProperties(hostRefList, "HostSystem", null, propNameList);
         Map hostPropMap = (Map) hostPropValues.get(hostRef);
         String hostVersion = (String) hostPropMap.get("config.product.version");
         boolean res = true;
         try {
            res = VCUtils.compareVersions(hostVersion, "4.0.0") < 0;
         } catch (Exception e) {
            log.debug("Unable to check version of host " + hostRef.get_value(), e);
         }
         return res;
      } finally {
         releaseConnection(vcId, vcConn);
      }
   }

   /**
    * Check if the path is already taken by a folder or VM in VC.
    */
   
   public boolean isVcPathTaken(VDIContext ctx, String vcId, String parentPath, String name) {
      // Joins parent and name with '/' and checks that path.
      String path = parentPath + "/" + name;
      return isVcPathTaken(ctx, vcId, path);
   }

   public boolean isVcPathTaken(VDIContext ctx, String vcId, String path) {
      Connection4 vcConn   = null;
      try {
         vcConn   = acquireConnection(ctx, vcId);
         // True when any object, whether folder, VM or something else, resolves at the path.
         return (vcConn.getByPath(path) != null);
      } finally {
         releaseConnection(vcId, vcConn);
      }
   }

   /**
    * Given a name (full path) of a host or cluster get the corresponding inventory node from VC.
    */

   public InventoryNode getHostOrClusterByPath(VDIContext ctx, String vcId, String path, DesktopPool.Type vmType) {
      // Acquired before the try, so a failed acquire skips the release. The path must be a compute
      // resource or a host, and the host tree below it is returned.
      Connection4 vcConn   = null;
      vcConn = acquireConnection(ctx, vcId);
      try {
         ManagedObjectReference mor = vcConn.getByPath(path);
         if (mor == null) {
            throw new VCObjectNotFoundException(InventoryNode.class, path);
         }
         
         Utility.validateArgument(
            MoConstants.isComputeResourceKind(mor.getType()) ||
            MoConstants.isHostType(mor.getType()),
            "Unexpected datacenter type: " + mor.getType());
         
         InventoryManager manager = new InventoryManager(vcConn);
         return manager.getTreeForHosts(mor, vmType);
      } finally {
         releaseConnection(vcId, vcConn);
      }
   }

   /**
    * Is the VC configured for CBRC? Is every host in clusters under the given Node version 5.0.0 or later?
    */
   
   public boolean isClusterOrHostFullCbrcCapable(VDIContext ctx, String vcId, String path, DesktopPool.Type vmType) {
      // An unknown VC returns false without error. CBRC off gives AdminValidationException 3005,
      // and a host below 5.0.0 gives 3006. A cluster without children gives 3008, and one with any
      // host below 5.0.0 gives 3007. Other node kinds return false.
      boolean res = false;
      VC vc;
      
      if ((vc = getVCById(ctx, vcId)) != null) {
         if (!vc.isCBRCEnable()) {
            throw new AdminValidationException(3005);
         }
         InventoryNode node = getHostOrClusterByPath(ctx, vcId, path, vmType);
         if (node instanceof InventoryHostNode) {
            res = isEveryHostVersionSameAsOrLaterThan(node, "5.0.0");
            if (!res) {
               throw new AdminValidationException(3006);
            }
         } else if (node instanceof InventoryClusterNode) {
            InventoryClusterNode clusterNode = (InventoryClusterNode) node;
            InventoryNode[] clusterNodeChildren = node.getChildNodes();
            if (clusterNodeChildren == null || clusterNodeChildren.length == 0) {
               throw new AdminValidationException(3008);
            }
            res = isEveryHostVersionSameAsOrLaterThan(clusterNode, "5.0.0");
            if (!res) {
               throw new AdminValidationException(3007);
            }
         }
      }
      return res;
   }

   public boolean isClusterOrHostSeSparseCapable(VDIContext ctx, String vcId,
         String path, DesktopPool.Type vmType) {
      boolean res = false;

      // Uses the SE sparse host minimums declared at the top of the class.
      InventoryNode node = getHostOrClusterByPath(ctx, vcId, path, vmType);
      res = checkHostsForSeSparse(node, DEF_SESPARSE_MIN_HOST_VERSION, DEF_SESPARSE_MIN_HOST_BUILD);
      return res;
   }

   /**
    * Checks whether every host under the given host or cluster supports Win8 space reclamation.
    */
   public boolean isClusterOrHostSeSparseCapableForWin8(VDIContext ctx,
         String vcId, String path, DesktopPool.Type vmType) {
      // Uses cached host versions. For a cluster, every host of its cached compute resource must
      // support Win8 space reclamation; for a host, only that host is checked. Other node kinds
      // return false.
      VcCachingManager vcManager = new VcCachingManager(vcId);
      InventoryNode node = getHostOrClusterByPath(ctx, vcId, path, vmType);
      if (node instanceof InventoryClusterNode) {
         CachedComputeResource computeResource =
            vcManager.getComputeResourceByPath(path);
         List<String> hostMorefs = computeResource.getHostMoids();
         for (String host : hostMorefs) {
            CachedHostSystem hostResource = vcManager.getHostSystem(host);
            if (!VCUtils.hostSupportsWin8SpaceReclamation(
                  hostResource.getConfigProductVersion())) {
                  return false;
            }
         }
         return true;
      } else if (node instanceof InventoryHostNode) {
         CachedHostSystem hostResource = vcManager.getHostSystem(node.getId());
         String prodVersion = hostResource.getConfigProductVersion();
         return VCUtils.hostSupportsWin8SpaceReclamation(prodVersion);
      }
      return false;
   }


   /**
    * For a host, a version equal to expectedVersion passes only with a build number of at least
    * minimumBuildNumber, and any other version passes when newer. With 5.1 and build 914609: 5.1
    * at a lower build fails, 5.5 passes at any build, and 5.0 fails. A cluster passes when all
    * children do, an empty cluster included. Other nodes log a warning and fail.
    */
   public boolean checkHostsForSeSparse(InventoryNode node, final String expectedVersion,
         final int minimumBuildNumber) {
      if (node instanceof InventoryHostNode) {
         InventoryHostNode hostNode = (InventoryHostNode) node;
         String hostVersion = hostNode.getHostVersion();
         int compareValue = VCUtils.compareVersions(hostVersion, expectedVersion);
         if (compareValue == 0) {
            int buildNum = hostNode.getBuildNumber();
            if (log.isTraceEnabled()) {
               log.trace("Host: " + hostNode.getName() + ", version: " + hostVersion + ", build: " + buildNum);
            }
            return buildNum >= minimumBuildNumber ? true : false;
         } else {
            if (log.isTraceEnabled()) {
               log.trace("Host: " + hostNode.getName() + ", version: " + hostVersion);
            }
            return compareValue >= 0;
         }
      } else if (node instanceof InventoryClusterNode) {
         InventoryClusterNode clusterNode = (InventoryClusterNode) node;
         boolean isSeSparseOk = true;
         for (InventoryNode hostNode : clusterNode.getChildNodes()) {
            isSeSparseOk = checkHostsForSeSparse(hostNode, expectedVersion, minimumBuildNumber);
            if (!isSeSparseOk) {
               break;
            }
         }
         return isSeSparseOk;
      }
      
      log.warn("Node " + node.getId() + " is not a host or cluster.");
      return false;
   }

   /**
    * A host passes when its version is at least refVersion. A cluster passes when all its children
    * do, an empty cluster included. Any other node fails with a warning, so a non-host child makes
    * its cluster fail.
    */
   public boolean isEveryHostVersionSameAsOrLaterThan(InventoryNode node, String refVersion) {
      if (node instanceof InventoryHostNode) {
         InventoryHostNode hostNode = (InventoryHostNode) node;
         String hostVersion = hostNode.getHostVersion();
         return VCUtils.compareVersions(hostVersion, refVersion) >= 0;
      } else if (node instanceof InventoryClusterNode) {
         InventoryClusterNode clusterNode = (InventoryClusterNode) node;
         boolean res = true;
         for (InventoryNode childNode : clusterNode.getChildNodes()) {
            res = isEveryHostVersionSameAsOrLaterThan(childNode, refVersion);
            if (!res) {
               break;
            }
         }
         return res;
      }
      
      log.warn("Node " + node.getId() + " is not a host or cluster.");
      return false;
   }

   /**
    * Tests whether the lowercased guest id occurs anywhere in the lowercased, comma-joined filter,
    * and adds UNSUPPORTED_GUEST_OS when it does not. This is a substring check, so with filter
    * 'a,bc' both 'BC' and 'b' pass.
    */
   private static boolean checkGuestOsSupported(InventoryVMNode node, String supportedOsFilter, boolean resetUpgradeOsMessage) {
      String guestOsId = node.getGuestId();
      if (!supportedOsFilter.contains(guestOsId.toLowerCase())) {
         if (log.isTraceEnabled()) {
            log.trace("VM " + node.getName() + " has unsupported OS " + guestOsId);
         }
         node.getIncompatibleReasons().add(com.vmware.vdi.admin.be.vcwrapper.InventoryVMNode.IncompatibleReason.UNSUPPORTED_GUEST_OS);
         return false;
      }
      
      return true;
   }


   /**
    * Checks how many of the hosts behind the resource pools of the given VMs
    * are CBRC capable (host version 5.0.0 or later).
    * @param vcId vc id
    * @param vmMoids vm moids
    * @return whether all, some or none of the hosts are cbrc capable, or unchecked
    */
   public VCManager.VMHostsCBRCStatus areAllVMHostsCBRCCapable(String vcId, List vmMoids) {
      // Maps VM moids to resource pools through the VC cache, skipping VMs missing from it. Pools
      // are mapped to their owning compute resources, and those to hosts; a pool, compute resource
      // or host missing from the cache gives UNCHECKED. It then counts hosts at 5.0.0 or later:
      // all gives ALL, some gives SOME, none gives NONE. With no hosts found, 0 equals 0 and the
      // result is ALL.
      Utility.validateNotNull(vcId, "vcId == null");
      Utility.validateNotNull(vmMoids, "vmMoids == null");
      Set rpMoids = new HashSet();
      Set hostMoids = new HashSet();
      Iterator iterator = vmMoids.iterator();

      String rpMoid;
      CachedVirtualMachine vm;
      while(iterator.hasNext()) {
         rpMoid = (String)iterator.next();

         try {
            vm = CachedVirtualMachine.get(vcId, rpMoid);
            rpMoid = vm.getResourcePoolMoid();
            if (!StringUtils.isBlank(rpMoid)) {
               rpMoids.add(rpMoid);
            }
         } catch (NotInCacheException e) {
            log.debug("Couldn't fetch VM or ResourcePoolMoid from VcCache: " + rpMoid, e);
         }
      }

      try {
         iterator = rpMoids.iterator();

         while(iterator.hasNext()) {
            rpMoid = (String)iterator.next();
            CachedResourcePool rp = CachedResourcePool.get(vcId, rpMoid);
            String ownerMoid = rp.getOwnerMoid();
            if (!StringUtils.isBlank(ownerMoid)) {
               CachedComputeResource cc = CachedComputeResource.get(vcId, ownerMoid);
               List hostl = cc.getHostMoids();
               if (hostl != null && !hostl.isEmpty()) {
                  hostMoids.addAll(hostl);
               }
            }
         }
      } catch (NotInCacheException e) {
         log.debug("Couldn't fetch ResourcePool or ComputeResource from VcCache, vcId " + vcId, e);
         return VCManager.VMHostsCBRCStatus.VM_HOSTS_CBRC_CAPABLE_UNCHECKED;
      }

      int numCbrcHosts = 0;
      int numHosts = hostMoids.size();
      Iterator hostIterator = hostMoids.iterator();

      while(hostIterator.hasNext()) {
         String hostRef = (String)hostIterator.next();

         try {
            CachedHostSystem host = CachedHostSystem.get(vcId, hostRef);
            String hostVersion = host.getConfigProductVersion();
            int cmp = VCUtils.compareVersions(hostVersion, "5.0.0");
            if (cmp >= 0) {
               ++numCbrcHosts;
            }
         } catch (NotInCacheException e) {
            log.debug("Couldn't fetch Host from VcCache, vcId " + vcId + " Host moid: " + hostRef, e);
            return VCManager.VMHostsCBRCStatus.VM_HOSTS_CBRC_CAPABLE_UNCHECKED;
         }
      }

      if (numCbrcHosts == numHosts) {
         return VCManager.VMHostsCBRCStatus.VM_HOSTS_CBRC_CAPABLE_CBRC_ALL;
      } else {
         return numCbrcHosts > 0 ? VCManager.VMHostsCBRCStatus.VM_HOSTS_CBRC_CAPABLE_CBRC_SOME : VCManager.VMHostsCBRCStatus.VM_HOSTS_CBRC_CAPABLE_CBRC_NONE;
      }
   }

   /**
    * Reads hardware version, tools status, tools version, devices and guest id of the VM in one
    * property call, adding the snapshot when snapshotMoid is given. The snapshot's devices,
    * version and guest id then replace the VM's, while tools data always comes from the VM. A
    * missing tools version counts as 0.
    */
   public VCManager.SESparseState getVMSESparseState(VDIContext ctx, String vcId, String vmPath, String snapshotMoid) {
      Connection4 conn = null;

      VCManager.SESparseState state;
      try {
         conn = this.acquireConnection(ctx, vcId);
         InventoryManager im = new InventoryManager(conn);
         // getVMMOIDByPath borrows a second pooled connection while conn is held.
         String vmMoid = this.getVMMOIDByPath(ctx, vcId, vmPath);
         Map selectSetByType = new HashMap();
         List objList = new ArrayList();
         List propSpec = new ArrayList();
         propSpec.add("config.version");
         propSpec.add("summary.guest.toolsVersionStatus2");
         propSpec.add("config.tools.toolsVersion");
         propSpec.add("config.hardware.device");
         propSpec.add("config.guestId");
         selectSetByType.put("VirtualMachine", propSpec);
         ManagedObjectReference vmMoRef = new ManagedObjectReference();
         vmMoRef.set_value(vmMoid);
         vmMoRef.setType("VirtualMachine");
         objList.add(vmMoRef);
         ManagedObjectReference snapMoRef = null;
         if (snapshotMoid != null) {
            List snapshotSelectSet = new ArrayList();
            snapshotSelectSet.add("config.version");
            snapshotSelectSet.add("config.hardware.device");
            snapshotSelectSet.add("config.guestId");
            selectSetByType.put("VirtualMachineSnapshot", snapshotSelectSet);
            snapMoRef = new ManagedObjectReference();
            snapMoRef.set_value(snapshotMoid);
            snapMoRef.setType("VirtualMachineSnapshot");
            objList.add(snapMoRef);
         }

         Map objPropertyMap = im.getObjectProperties(objList, (Map)null, selectSetByType);
         Map vmProps = (Map)objPropertyMap.get(vmMoRef);
         String versionStr = (String)vmProps.get("config.version");
         int hwVersion = VCUtils.getVmVersionInt(versionStr);
         String toolsStatus = (String)vmProps.get("summary.guest.toolsVersionStatus2");
         Integer toolsVersionInt = (Integer)vmProps.get("config.tools.toolsVersion");
         int toolsVersion = toolsVersionInt != null ? toolsVersionInt : 0;
         VirtualDevice[] devices = (VirtualDevice[])vmProps.get("config.hardware.device");
         String guestId = (String)vmProps.get("config.guestId");
         // A snapshot's hardware, version and guest OS take precedence over the VM's own
         if (snapshotMoid != null) {
            Map snapshotProps = (Map)objPropertyMap.get(snapMoRef);
            devices = (VirtualDevice[])snapshotProps.get("config.hardware.device");
            versionStr = (String)snapshotProps.get("config.version");
            hwVersion = VCUtils.getVmVersionInt(versionStr);
            guestId = (String)snapshotProps.get("config.guestId");
         }

         boolean ideDisks = hasIdeDisk(devices);
         boolean guestOSWin8 = VCUtils.isGuestOSWin8(guestId);
         state = new VCManager.SESparseState(hwVersion, toolsStatus, toolsVersion, ideDisks, guestOSWin8);
      } finally {
         releaseConnection(vcId, conn);
      }

      return state;
   }

   /**
    * True when some virtual disk's controller key maps to an IDE controller in the same device
    * list. A null list gives false, and a disk whose controller is absent does not count.
    */
   private static boolean hasIdeDisk(VirtualDevice[] devices) {
      if (devices == null) {
         return false;
      } else {
         Map controllers = new HashMap();
         List disks = new ArrayList();
         int count = devices.length;

         VirtualController vc;
         for(int index = 0; index < count; ++index) {
            VirtualDevice dev = devices[index];
            if (dev instanceof VirtualDisk) {
               disks.add((VirtualDisk)dev);
            } else if (dev instanceof VirtualController) {
               vc = (VirtualController)dev;
               controllers.put(vc.getKey(), vc);
            }
         }

         Iterator diskIterator = disks.iterator();

         do {
            if (!diskIterator.hasNext()) {
               return false;
            }

            VirtualDisk disk = (VirtualDisk)diskIterator.next();
            vc = (VirtualController)controllers.get(disk.getControllerKey());
         } while(!(vc instanceof VirtualIDEController));

         return true;
      }
   }

   /**
    * Runs the SE sparse checks in a fixed order and returns the first failure: global switch, VC
    * version 5.1.0, host or cluster, any vsan datastore, any vvol datastore, VM hardware version
    * below 9, IDE disks, a Win8 guest on hosts lacking support, reclamation off on the VC, then
    * tools not current. Example: a hardware version 8 VM on supported hosts and datastores gives
    * SE_SPARSE_VM_VERSION.
    */
   public VCManager.SeSparseValidationStatus isSeSparseSupported(VDIContext ctx, String vcId, String hostOrClusterPath, String vmPath, String snapshotMoid, DesktopPool.Type suspendOption, List datastorePaths) {
      if (!getGlobalSeSparseEnabled(ctx)) {
         return VCManager.SeSparseValidationStatus.SE_SPARSE_FEATURE_DISABLED;
      } else {
         String vcVersion = this.getVersion(ctx, vcId);
         if (VCUtils.compareVersions(vcVersion, "5.1.0") < 0) {
            return VCManager.SeSparseValidationStatus.SE_SPARSE_UNSUPPORTED_VC;
         } else if (!this.isClusterOrHostSeSparseCapable(ctx, vcId, hostOrClusterPath, suspendOption)) {
            return VCManager.SeSparseValidationStatus.SE_SPARSE_UNSUPPORTED_HOST_OR_CLUSTER;
         } else {
            List dsPathList = datastorePaths;
            VcCachingManager dsPathLists = new VcCachingManager(vcId);
            Iterator r = dsPathList.iterator();

            boolean status = false;
            String dpath;
            while(r.hasNext()) {
               dpath = (String)r.next();
               // Every path must be in the VC cache. The summary type is compared ignoring case.
               if ("vsan".equalsIgnoreCase(dsPathLists.getDatastoreByPath(dpath).getSummaryType())) {
                  status = true;
                  break;
               }
            }

            if (status) {
               return VCManager.SeSparseValidationStatus.SE_SPARSE_UNSUPPORTED_VSAN;
            } else {
               dsPathList = datastorePaths;
               dsPathLists = new VcCachingManager(vcId);
               r = dsPathList.iterator();

               status = false;
               while(r.hasNext()) {
                  dpath = (String)r.next();
                  if ("vvol".equalsIgnoreCase(dsPathLists.getDatastoreByPath(dpath).getSummaryType())) {
                     status = true;
                     break;
                  }
               }

               if (status) {
                  return VCManager.SeSparseValidationStatus.SE_SPARSE_UNSUPPORTED_VVOL;
               } else {
                  VCManager.SESparseState r1 = this.getVMSESparseState(ctx, vcId, vmPath, snapshotMoid);
                  if (r1.hwVersion < 9) {
                     return VCManager.SeSparseValidationStatus.SE_SPARSE_VM_VERSION;
                  } else if (r1.ideDisks) {
                     return VCManager.SeSparseValidationStatus.SE_SPARSE_IDE_DISKS;
                  } else if (r1.guestOSWin8 && !this.isClusterOrHostSeSparseCapableForWin8(ctx, vcId, hostOrClusterPath, suspendOption)) {
                     return VCManager.SeSparseValidationStatus.SE_SPARSE_GUEST_OS_WIN8;
                  } else if (!this.getVCById(ctx, vcId).isSeSparseReclamationEnable()) {
                     return VCManager.SeSparseValidationStatus.SE_SPARSE_RECLAMATION_DISABLED;
                  } else {
                     return !"guestToolsCurrent".equals(r1.toolsStatus) ? VCManager.SeSparseValidationStatus.SE_SPARSE_TOOLS_UPGRADE_NEEDED : VCManager.SeSparseValidationStatus.SE_SPARSE_VALIDATION_OK;
                  }
               }
            }
         }
      }
   }

   /**
    * A VC below 5.5 gives VSAN_UNSUPPORTED_VC. With a path, every host under it must be 5.5 or
    * later, and the datastores of the host's parent compute resource, or of the cluster, must
    * include a vsan one. Without a path, any vsan datastore in the VC cache is enough.
    */
   public VCManager.VsanValidationStatus checkVSANCapability(VDIContext ctx, String vcId, String hostOrClusterPath, DesktopPool.Type suspendOption) {
      String vcVersion = this.getVersion(ctx, vcId);
      if (VCUtils.compareVersions(vcVersion, "5.5") < 0) {
         return VCManager.VsanValidationStatus.VSAN_UNSUPPORTED_VC;
      } else {
         VcCachingManager vccachingManager = new VcCachingManager(vcId);
         if (!StringUtils.isBlank(hostOrClusterPath)) {
            InventoryNode r = this.getHostOrClusterByPath(ctx, vcId, hostOrClusterPath, suspendOption);
            if (!this.isEveryHostVersionSameAsOrLaterThan(r, "5.5")) {
               return VCManager.VsanValidationStatus.VSAN_UNSUPPORTED_HOST_OR_CLUSTER;
            }

            InventoryNode r1 = r;
            VcCachingManager cachingManager = vccachingManager;
            List datastoreMoids = new ArrayList();
            Utility.validateNotNull(cachingManager, "vccache == null");
            Utility.validateNotNull(r1, "node == null");
            String computeResourceMoid;
            CachedComputeResource computeResource;
            if (r1 instanceof InventoryHostNode) {
               CachedHostSystem hostSystem = cachingManager.getHostSystem(r1.getId());
               computeResourceMoid = hostSystem.getParentComputeResourceMoid();
               computeResource = cachingManager.getComputeResource(computeResourceMoid);
               datastoreMoids = computeResource.getDatastoreMoids();
            } else if (r1 instanceof InventoryClusterNode) {
               computeResourceMoid = r1.getId();
               computeResource = cachingManager.getComputeResource(computeResourceMoid);
               datastoreMoids = computeResource.getDatastoreMoids();
            }

            List r2 = datastoreMoids;
            if (!hasVsanDatastore(vccachingManager, r2)) {
               return VCManager.VsanValidationStatus.VSAN_NOT_CONFIGURED;
            }
         } else if (!hasVsanDatastore(vccachingManager, (List)null)) {
            return VCManager.VsanValidationStatus.VSAN_NOT_CONFIGURED;
         }

         return VCManager.VsanValidationStatus.VSAN_VALIDATION_OK;
      }
   }

   /**
    * VC-wide check without a host or cluster path.
    */
   public VCManager.VsanValidationStatus checkVSANCapability(VDIContext ctx, String vcId) {
      return this.checkVSANCapability(ctx, vcId, (String)null, (DesktopPool.Type)null);
   }

   // Without a datastore list, all datastores known to the vc cache are checked
   private static boolean hasVsanDatastore(VcCachingManager vccachingManager, List datastoreMoids) {
      List moids = datastoreMoids;
      if (datastoreMoids == null) {
         moids = vccachingManager.getDatastoreMoids();
      }

      Iterator iterator = moids.iterator();

      String r;
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         r = (String)iterator.next();
      } while(!StringUtils.equalsIgnoreCase(vccachingManager.getDatastore(r).getSummaryType(), "vsan"));

      return true;
   }

   /**
    * Swallows every exception and returns false, so an unreachable VC and a VC that is too old
    * look the same.
    */
   public boolean checkVcVersion(VDIContext ctx, String vcId, boolean useCertOverride, String certThumbprintAlgorithm, String certThumbprint, String vcVersionConstraint) {
      boolean res = false;

      try {
         res = this.checkVcVersionE(ctx, vcId, useCertOverride, certThumbprintAlgorithm, certThumbprint, vcVersionConstraint);
      } catch (Exception e) {
      }

      return res;
   }

   /**
    * Compares the VC's version, from the tracker or a direct connection, with vcVersionConstraint.
    * An empty or null vcId returns false without contacting the VC. When vcId is present, the
    * thread-local is cleared afterwards.
    */
   public boolean checkVcVersionE(VDIContext ctx, String vcId, boolean useCertOverride, String certThumbprintAlgorithm, String certThumbprint, String vcVersionConstraint) {
      boolean res = false;
      String version = null;
      if (vcId != null && vcId.length() > 0) {
         try {
            if (useCertOverride) {
               CertContext certContext = CertContext.getThreadLocal();
               applyThumbprintOverride(certContext, certThumbprintAlgorithm, certThumbprint);
            }

            version = this.getVersion(ctx, vcId);
            res = VCUtils.compareVersions(version, vcVersionConstraint) >= 0;
         } finally {
            CertContext.removeThreadLocal();
         }
      }

      return res;
   }

   /**
    * Exceptions are swallowed and give false.
    */
   public boolean checkVcVersion(VDIContext ctx, String vcIP, int port, boolean useSSL, String username, String password, boolean useCertOverride, String certThumbprintAlgorithm, String certThumbprint, String vcVersionConstraint) {
      boolean res = false;

      try {
         res = this.checkVcVersionE(ctx, vcIP, port, useSSL, username, password, useCertOverride, certThumbprintAlgorithm, certThumbprint, vcVersionConstraint);
      } catch (Exception e) {
      }

      return res;
   }

   /**
    * Connects directly with the given settings, so the VC need not be stored. The thread-local is
    * always cleared.
    */
   public boolean checkVcVersionE(VDIContext ctx, String vcIP, int port, boolean useSSL, String username, String password, boolean useCertOverride, String certThumbprintAlgorithm, String certThumbprint, String vcVersionConstraint) {
      String version = null;

      boolean result;
      try {
         CertContext certContext = CertContext.getThreadLocal();
         if (useCertOverride) {
            applyThumbprintOverride(certContext, certThumbprintAlgorithm, certThumbprint);
         }

         version = this.getVersion(ctx, vcIP, port, useSSL, username, password);
         result = VCUtils.compareVersions(version, vcVersionConstraint) >= 0;
      } finally {
         CertContext.removeThreadLocal();
      }

      return result;
   }

   /**
    * Reads cs-disableSeSparse from the name-value list of the Common configuration object. SE
    * sparse stays on unless the value parses as true, so 'TRUE' disables it and 'yes' does not. A
    * directory error is logged and leaves it enabled.
    */
   public static boolean getGlobalSeSparseEnabled(VDIContext ctx) {
      boolean seSparseDisabled = false;

      try {
         ADAMCommonConfigManager configManager = ADAMCommonConfigManager.Factory.getInstance();
         CommonConfiguration cc = configManager.getByDN(ctx, "CN=Common," + ctx.getGlobalConfigurationBaseDN());
         Map nvpMap = Utility.getMapFromNVPs(cc.getNvpList());
         String val = (String)nvpMap.get("cs-disableSeSparse");
         if (!Utility.isBlank(val)) {
            seSparseDisabled = Boolean.parseBoolean(val);
         }
      } catch (ADAMServerException e) {
         log.error("Failed to get SE sparse disabled flag: ", e);
      }

      return !seSparseDisabled;
   }

   /**
    * For each cluster, collects the union of GPU types its cached hosts list and stores it on the
    * node. NOT_GRID_VPU_TYPE_COMPATIBLE is added when the requested type is missing. All children
    * are visited, clusters included.
    */
   private void applyGridVgpuSupport(InventoryNode node, String vcId, String gridVgpuType) {
      if (node instanceof InventoryClusterNode) {
         InventoryClusterNode icn = (InventoryClusterNode)node;
         VcCachingManager vccachingManager = new VcCachingManager(vcId);
         CachedComputeResource computeResource = vccachingManager.getComputeResource(icn.getId());
         List hostMoids = computeResource.getHostMoids();
         Set supportedVgpuTypes = new HashSet();
         if (hostMoids != null) {
            Iterator hostIterator = hostMoids.iterator();

            while(hostIterator.hasNext()) {
               String hostMoid = (String)hostIterator.next();
               CachedHostSystem host = vccachingManager.getHostSystem(hostMoid);
               if (host != null) {
                  List typesFromHost = host.getConfigSharedPassthruGpuTypes();
                  if (typesFromHost != null) {
                     supportedVgpuTypes.addAll(typesFromHost);
                  }
               }
            }
         }

         if (!supportedVgpuTypes.contains(gridVgpuType)) {
            icn.getIncompatibleReasons().add(InventoryClusterNode.IncompatibleReason.NOT_GRID_VPU_TYPE_COMPATIBLE);
         }

         icn.setSupportedGRIDvGPUTypes(supportedVgpuTypes);
      }

      InventoryNode[] childNodes = node.getChildNodes();
      int count = childNodes.length;

      for(int index = 0; index < count; ++index) {
         InventoryNode childNode = childNodes[index];
         this.applyGridVgpuSupport(childNode, vcId, gridVgpuType);
      }

   }

   /**
    * Marks a VM GRID_UNSUPPORTED when having a vGPU type differs from gridSupport. With
    * isHostAssigned, a vGPU VM also needs its current host to list that type. The type is stored
    * on every VM node, and a fresh cache manager is created for each node visited.
    */
   private static void markGridVmCompatibility(InventoryNode node, String vcId, boolean gridSupport, boolean isHostAssigned) {
      VcCachingManager vccachingManager = new VcCachingManager(vcId);
      if (node instanceof InventoryVMNode) {
         InventoryVMNode vmNode = (InventoryVMNode)node;
         CachedVirtualMachine vm = vccachingManager.getVirtualMachine(vmNode.getId());
         String supportedVgpuType = GRIDUtil.getSupportedGRIDvGPUTypeForVm(vm);
         boolean isGridVm = supportedVgpuType != null;
         boolean isHostCompatbile = gridSupport == isGridVm;
         if (isGridVm && isHostCompatbile && isHostAssigned && vm != null) {
            CachedHostSystem host = vccachingManager.getHostSystem(vm.getSummaryRuntimeHost());
            List supportedTypesInHost = host.getConfigSharedPassthruGpuTypes();
            if (supportedTypesInHost == null || !supportedTypesInHost.contains(supportedVgpuType)) {
               isHostCompatbile = false;
            }
         }

         vmNode.setGRIDvGPUType(supportedVgpuType);
         if (!isHostCompatbile) {
            vmNode.getIncompatibleReasons().add(InventoryVMNode.IncompatibleReason.GRID_UNSUPPORTED);
         }
      }

      InventoryNode[] childNodes = node.getChildNodes();
      int count = childNodes.length;

      for(int index = 0; index < count; ++index) {
         InventoryNode childNode = childNodes[index];
         markGridVmCompatibility(childNode, vcId, gridSupport, isHostAssigned);
      }

   }

   /**
    * Immutable result of getVMSESparseState. isSeSparseSupported reads its fields to pick a
    * status.
    */
   public static class SESparseState {

      public final int hwVersion;
      public final String toolsStatus;
      public final int toolsVersion;
      public final boolean ideDisks;
      public final boolean guestOSWin8;

      public SESparseState(int hwVersion, String toolsStatus,
            int toolsVersion, boolean ideDisks, boolean guestOSWin8) {
         super();
         this.hwVersion = hwVersion;
         this.toolsStatus = toolsStatus;
         this.toolsVersion = toolsVersion;
         this.ideDisks = ideDisks;
         this.guestOSWin8 = guestOSWin8;
      }
   }

   /**
    * Results of isSeSparseSupported. The enum order is not the order in which the checks run.
    */
   public enum SeSparseValidationStatus {
      SE_SPARSE_VALIDATION_OK,
      SE_SPARSE_UNSUPPORTED_VC,
      SE_SPARSE_UNSUPPORTED_HOST_OR_CLUSTER,
      SE_SPARSE_VM_VERSION,
      SE_SPARSE_RECLAMATION_DISABLED,
      SE_SPARSE_TOOLS_UPGRADE_NEEDED,
      SE_SPARSE_IDE_DISKS,
      SE_SPARSE_GUEST_OS_WIN8,
      SE_SPARSE_FEATURE_DISABLED,
      SE_SPARSE_UNSUPPORTED_VSAN, 
      SE_SPARSE_UNSUPPORTED_VVOL, 
   }

   /**
    * Result of areAllVMHostsCBRCCapable, which decides by host version 5.0.0. UNCHECKED means a
    * cache lookup failed.
    */
   public enum VMHostsCBRCStatus {
      VM_HOSTS_CBRC_CAPABLE_UNCHECKED,
      VM_HOSTS_CBRC_CAPABLE_CBRC_NONE,  /* None of the hosts supports CBRC */
      VM_HOSTS_CBRC_CAPABLE_CBRC_SOME,  /* One or more hosts have CBRC enabled */
      VM_HOSTS_CBRC_CAPABLE_CBRC_ALL,   /* All hosts have CBRC enabled */
   }

   /**
    * Results returned by checkVSANCapability.
    */
   public enum VsanValidationStatus {
      VSAN_VALIDATION_OK,
      VSAN_UNSUPPORTED_VC,
      VSAN_UNSUPPORTED_HOST_OR_CLUSTER,
      VSAN_NOT_CONFIGURED,                      // no VSAN configured in the VC
      VSAN_NOT_CONFIGURED_HOST_OR_CLUSTER
   }
}
