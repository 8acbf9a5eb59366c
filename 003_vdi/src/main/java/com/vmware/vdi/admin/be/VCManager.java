package com.vmware.vdi.admin.be;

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

/**
 * Singleton backend for virtual center and VM records. It also holds VC.properties with defaults
 * filled in at construction.
 */
public class VCManager {

    // Logger
    final static Logger log             = Logger.getLogger(VCManager.class);
    private static final Logger profilingLog = com.vmware.vdi.commonutils.ProfilingLog.getLogger(VCManager.class);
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

    public static final String DEF_SESPARSE_MIN_HOST_VERSION = "5.1";
    public static final String DEF_VSAN_MIN_HOST_VERSION = "5.5";
    public static final int    DEF_SESPARSE_MIN_HOST_BUILD = 914609;
    public static final String DEF_SESPARSE_MIN_VC_VERSION = "5.1.0";
    public static final String DEF_VSAN_MIN_VC_VERSION     = "5.5";
    public static final String DEF_VSAN_DATASTORE_TYPE     = "vsan";
    public static final String DEF_VVOL_DATASTORE_TYPE     = "vvol";

    /**
     * Private constructor. <BR>
     * Reads VC.properties and fills in defaults for missing entries.
     */
    private VCManager() {

        // Every getOrSetProperty call below writes its default into this object, so it is the
        // single source for these settings after construction.
        properties = com.vmware.vdi.admin.be.common.Util.loadProperties("VC.properties");

        // Read properties
        String desktopWindowsXP     = VirtualMachineGuestOsIdentifier.winXPProGuest.toString();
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
        String desktopWindowsServer2008 = VirtualMachineGuestOsIdentifier.windows7Server64Guest.toString();

        getOrSetProperty("desktop.individual.GuestOS",
                        desktopWindowsXP +
                              "," + desktopWindowsVista);
        getOrSetProperty("desktop.auto.GuestOS",
                        desktopWindowsXP +
                              "," + desktopWindowsVista);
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
        getOrSetProperty("svi.MinVcApiVersion", "4.0");
        getOrSetProperty("svi.MaxClusterHosts", "8");
        getOrSetProperty("svi.MinHostVersion", "4.0.0");
        getOrSetProperty("svi.MinHostApiVersion", "4.0");
        getOrSetProperty("svi.desktop.GuestOS",
                desktopWindowsXP +
                      "," + desktopWindowsVista);

        // Sessions
        getOrSetProperty("sessions.mockup", "0");

        // SVI replica VMDK folder names
        replicaFolderNames = getPropertySet("svi.replica.FolderNames", "VMWareSviReplicaFolder");

        // VAAI
        getOrSetProperty("nas.vaai.MinVcVersion", "5.0.0");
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
        String propertyValue = properties.getProperty(propertyName);

        if (propertyValue == null || propertyValue.length() == 0) {
            // An empty value counts as missing. The default is written back into properties, so
            // later plain getProperty calls, such as the one in getDesktopModeGuestOs, always find
            // a value for every key set up in the constructor.
            properties.setProperty(propertyName, propertyValue = defaultValue);
        }

        log.debug(propertyName + " is set to '" + propertyValue + "'");

        return propertyValue;
    }

    private Set getPropertySet(String propertyName, String defaultCommaSeparatedValue) {

        String       propertyValue           = getOrSetProperty(propertyName, defaultCommaSeparatedValue);
        // Splitting drops trailing empty pieces, and the loop skips inner empty ones. Values are
        // lowercased but not trimmed, so "A,,b" gives {"a","b"} while "a, b" keeps " b" with its
        // leading space.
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
        StringBuilder buf = new StringBuilder();

        GlobalConfiguration globalConfig = configurationManager.getGlobalConfigurationUnchecked(vdiContext);
        if ( globalConfig.isEnableServerInDesktopMode() ) {
            // The leading comma lets the result be appended directly to another comma-separated
            // guest OS list. When server-in-desktop mode is off, the result is an empty string.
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

        List list = AdamVCManager.getInstance().getAll(context);

        // Sorts in place the list returned by getAll, so that list must be mutable. Callers
        // receive it already ordered by name.
        Collections.sort(list, VC.NAME_COMPARATOR);

        return list;
    }

    /**
     * Wraps every VC, in name order, as an AvailableVirtualCenter. desktopType must not be null
     * because its model is read.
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

        List list = AdamVMManager.getInstance().getAll(context);

        Collections.sort(list, VM.NAME_COMPARATOR);

        return list;
    }

    public VMCursorResultSet getVMPage(VDIContext context, int start, int count, VMCursorResultFilter vmFilter, Sorter sorter) {
        List list = DesktopManager.getInstance().getAllVMsWithSessionInfo(context);
        VMCursorResultSet vmCursorResultSet = new VMCursorResultSet();
        VMwithSessionInfo vmwithSessionInfo;
        VMCursorResultFilter filter = null;
        // With no filter supplied, a default VMSessionFilter with both arguments null is used, so
        // doFilter always has a filter to run.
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
                        
        // Sorting happens after filtering, so the total count and the page offsets both refer to
        // the filtered list.
        Collections.sort(list, sorter);
        
        stopTime = System.currentTimeMillis();
        timeTaken = stopTime - startTime;
        log.debug("Total sort time for"+list.size()+"elements :" + timeTaken + " millis");
        vmCursorResultSet.setTotalCount(list.size());
        // start is a zero-based index into the filtered and sorted list and must not be negative.
        // count caps how many items are added, and null entries are skipped without using up
        // count. For example, start=20 and count=10 over 25 entries gives 5 items, while the total
        // count stays 25.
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

        // Elapsed time covers only the lookup, and it is logged only when profiling debug is
        // enabled.
        startTime = TimeUtil.getElapsedTimeMillis();
        returnVc = (VC) AdamVCManager.getInstance().getById(context, vcId);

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
        return (VM) AdamVMManager.getInstance().getById(context, vm_id);
    }

    public VM getVmFromNode(final InventoryVMNode node) {
        String path = node.getPath();
        String dnsName = node.getHostName();
        String name = node.getName();
        String moid = node.getMor().get_value();
        String reason = "VM=(" + name + ") DNS Name=(" + dnsName + ")";

        // Builds an in-memory VM from the inventory node. Nothing is stored here, each call
        // allocates a new GUID, and the VM starts in the CUSTOMIZING state.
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
                    boolean diskLibCloneArrayOffload) {

        VC vc;
        boolean success = false;

        try {
            Util.info(log, context, "InfoVCCreating", address);

            // The privilege check runs before any thread-local certificate state is set or any
            // server is contacted. A denial goes through the catch, which sends
            // ADMIN_VC_ADD_FAILED.
            PermissionManager.getInstance().checkForGlobalPrivilege(context, AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);

            /*
             * Store a pre-generated certificate so that svi servers can pick it up...
             */
            CertContext cc = CertContext.getThreadLocal();
            // A fresh container is placed on this thread's CertContext before any connection is
            // opened for validation. The local reference is kept because the thread-local context
            // is removed before the SVI branch reads the thumbprint from it.
            CertContext.CertContainer certContainer = new CertContext.CertContainer();
            cc.setCertContainer(certContainer);

            if (excludeRP) {
                applyThumbprintOverride(cc, certSha1ForAddServer, certPassword);
            }

            // The same normalized address is used for validation and then stored as the VC's
            // unique id.
            String normalizedAddress = getUniqueId(address, port, use_ssl, serverUserName, serverPassword);

            validateVCSettings(context,
                               null,
                               address,
                               serverUserName,
                               normalizedAddress);

            // The result is ignored. disableVCInvLicenseAlarm reports every Exception as false
            // rather than throwing, so a failure to disable the alarm never stops the VC from
            // being added.
            if (disableInvLic) {
                disableVCInvLicenseAlarm(address,
                                         port,
                                         use_ssl,
                                         serverUserName,
                                         serverPassword);
            }

            // clear the certContext that was added for validation
            CertContext.removeThreadLocal();

            String catalogId = null;
            String sviSha1 = null;
            // With SVI disabled, no SVI call is made and catalogId stays null. The SVI URL is
            // still built from the given components and stored on the VC.
            if (type != SviType.DISABLED) {
                if (vaaiForClones) {
                    // Store a pre-generated certificate so that svi servers can reuse it...
                    CertContext sviAdminCc = CertContext.getThreadLocal();
                    applyThumbprintOverride(sviAdminCc, sviAdminUserName, sviAdminPassword);
                }

                String sviUrl = SVIConnection.getURL(sviServerUrl, sviPort, sviUseSSL);
                SVIConnection sviConnection = new SVIConnection(sviUrl, sviUserName, sviPassword);
                com.vmware.SviService.Admin.SviServiceAdmin sviAdmin = sviConnection.getSviServiceAdmin();

                // The thumbprint comes from the container created at the start of this method, not
                // from the context fetched in the vaaiForClones branch.
                sviSha1 = certContainer.generateValidatedThumbprint();
                catalogId = addSviVcConfig(address, port, use_ssl, serverUserName, serverPassword, sviSha1, sviAdmin);
            }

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
            // success turns true only once the VC record exists, so if syncHypervisorHosts fails
            // afterwards the catch still sends ADMIN_VC_ADDED and then rethrows; failures before
            // this point send ADMIN_VC_ADD_FAILED.
            success = true;

            log.debug("VC created: " + vc.getServerName());

            syncHypervisorHosts(context, vc, selectedHosts);

        } catch (Throwable t) {
            Event event;
            // The thread-local certificate context is cleared on the failure path as well, so it
            // does not stay attached to this thread after the exception.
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

        // This is the success-path counterpart of the cleanup in the catch block.
        CertContext.removeThreadLocal();
        Event event;
        event = adminEventLogger.create(EventType.ADMIN_VC_ADDED, context.getUserContext());
        event.put(EventAttribute.PROP_VC_ADDRESS, VC.getURLFromComponents(address, port, use_ssl));
        adminEventLogger.send(event);

        return vc;
    }

    public boolean disableVCInvLicenseAlarm(String vCAddress, int vcPort, boolean use_ssl, String userName, String password) {
        Connection4 connection = null;

        try {
            connection = ConnectionManager.getInstance().getConnection4(userName, password, vCAddress, vcPort, use_ssl);
            String vCVersion = connection.getVersion();

            // The alarm is only disabled on VC 4.1.0 and later.
            try {
                // Versions below 4.1.0 return false, and so does a version string that
                // compareVersions cannot parse.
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
            // The connection is released on every path, including the early false returns. A
            // failure to disconnect is ignored, so it cannot change the result.
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (VCConnectionFailedException e) {
                    // Ignored
                }
            }
        }
        // Reached only when all ESX hosts carry VDI licenses, the alarm was disabled, and the
        // event was sent.
        return true;
    }
    
    private static String addSviVcConfig(String address,
                                  int port,
                                  boolean use_ssl,
                                  String serverUserName,
                                  String serverPassword,
                                  String sviSha1,
                                  com.vmware.SviService.Admin.SviServiceAdmin sviAdmin
                                  ) {
        String catalogId;

        // Only null is rejected here, not an empty name. The user sees the localized message,
        // while the log gets the non-localized one.
        if (serverUserName == null) {
            String msg = Util.getString("ErrorVCUserNameNotSpecified");
            log.error(Util.getNonLocalizedString("ErrorVCUserNameNotSpecified"));
            throw new IllegalArgumentException(msg);
        }
            com.vmware.SviService.Admin.VcConfigEntry ensx = new com.vmware.SviService.Admin.VcConfigEntry();
                ensx.setLogonUser(serverUserName);
                ensx.setLogonPassword(serverPassword);
            // The thumbprint and certificate validation are set only when a thumbprint is present.
            // Otherwise the entry keeps whatever validation setting VcConfigEntry starts with.
            if (!StringUtils.isEmpty(sviSha1)) {
                ensx.setCertificateThumbprint(sviSha1);
                ensx.setValidateCertificate(true);
            }
            ensx.setVcServiceEndPoint(VC.getURLFromComponents(address, port, use_ssl));

        catalogId = sviAdmin.addVcConfig(ensx);

        return catalogId;
    }

}
