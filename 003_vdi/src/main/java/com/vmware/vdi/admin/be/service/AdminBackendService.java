package com.vmware.vdi.admin.be.service;

import com.vmware.SviService.AdAuthenticationFault;
import com.vmware.SviService.AdHostUnavailableFault;
import com.vmware.SviService.AdInUseFault;
import com.vmware.SviService.AdOperationErrorFault;
import com.vmware.SviService.Admin.AdConfigEntry;
import com.vmware.SviService.Admin.SviServiceAdmin;
import com.vmware.SviService.InvalidOperationFault;
import com.vmware.vdi.adamwrapper.adam.ADAMConnectionBrokerManager;
import com.vmware.vdi.adamwrapper.adam.AdamDesktopManager;
import com.vmware.vdi.adamwrapper.adam.AdamFolderManager;
import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.adam.AdamUserManager;
import com.vmware.vdi.adamwrapper.adam.AdamVCManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.NetworkLabelSpec;
import com.vmware.vdi.adamwrapper.objects.SVIDataStoreSpec;
import com.vmware.vdi.adamwrapper.objects.SVIPersistentDiskSpec;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.admin.be.DataDiskManager;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.OfflineSessionManager;
import com.vmware.vdi.admin.be.SessionManager;
import com.vmware.vdi.admin.be.UserManager;
import com.vmware.vdi.admin.be.VCManager;
import com.vmware.vdi.admin.be.common.AdminEventLogger;
import com.vmware.vdi.svisupport.SVIConnection;
import java.net.MalformedURLException;
import java.util.List;
import java.util.Map;
import net.calvero.workspace.windowsagent.orchestrator.MfwService;
import net.calvero.workspace.windowsagent.orchestrator.PropertyBag;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.AnnotatedService;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.LegacyOperations;
import org.apache.log4j.Logger;

@MfwService(Name = "AdminBackendService", Desc = "Admin Backend Helper Service", JavaPackage = "com.vmware.vdi.admin.be.service", CppNamespace = "admin_be", CsNamespace = "cs_admin_be")
public class AdminBackendService extends AnnotatedService implements LegacyOperations {

    private static Logger logger = Logger.getLogger(AdminBackendService.class);

    public final static int DEFAULT_MONITOR_NUM = 2;

    public final static String DEFAULT_MONITOR_RESOLUTION = "1920x1200";

    public final static Boolean DEFAULT_3D_ENABLEMENT = false;

    public final static long DEFAULT_VRAM_SETTINGS = 65536;

    public final static long DEFAULT_SESPARSE_THRESHOLD_GB = 1;

    private final AdamFolderManager adamFolderManager = AdamFolderManager.getInstance();

    private final ADAMConnectionBrokerManager connectionBrokerManager = ADAMConnectionBrokerManager.Factory.getInstance();

    private final AdamDesktopManager adamDesktopManager = AdamDesktopManager.getInstance();

    private final AdamVCManager adamVCManager = AdamVCManager.getInstance();

    private final AdamPoolManager adamPoolManager = AdamPoolManager.getInstance();

    private final AdamUserManager adamUserManager = AdamUserManager.getInstance();

    private final VCManager vcManager = VCManager.getInstance();

    private final DesktopManager desktopManager = DesktopManager.getInstance();

    private final SessionManager sessionManager = SessionManager.getInstance();

    private final OfflineSessionManager offlineSessionManager = OfflineSessionManager.getInstance();

    private final DataDiskManager dataDiskManager = DataDiskManager.getInstance();

    private final UserManager userManager = UserManager.Factory.getInstance();

    private final AdamVMManager adamVmManager = AdamVMManager.getInstance();

    private AdminEventLogger eventLogger = new AdminEventLogger();

    /**
     * Matches the server name case-insensitively and returns the first hit. Disabled vCenters are
     * not filtered out here.
     */
    private VC getVcByName(VDIContext context, String vcName) {
        if (null == vcName) {
            throw new AdminBackendServiceException("A valid vCenter Server name is required.");
        }
        try {
            List<VC> vcs = vcManager.getVCs(context);
            if (null == vcs) {
                throw new AdminBackendServiceException("No vCenter Servers found");
            }
            for (VC vc : vcs) {
                if (vc.getServerName().equalsIgnoreCase(vcName)) {
                    return vc;
                }
            }
            // Reached when the list is non-empty but has no match. This is distinct from the
            // null-list error above.
            throw new AdminBackendServiceException("Could not find vCenter Server with name '" + vcName + "'");
        } catch (ADAMServerException ex) {
            logger.debug("Could not get vCenter Server with name '" + vcName + "'" + ex.getMessage(), ex);
            throw new AdminBackendServiceException("Could not get vCenter Server with name '" + vcName + "'.");
        }
    }

    /**
     * allowDisabled=false rejects disabled vCenters, which every Composer edit path here relies
     * on. A null id or unknown id throws rather than returning null.
     */
    private VC getVcById(VDIContext context, String vcId, boolean allowDisabled) {
        if (null == vcId) {
            throw new AdminBackendServiceException("A valid vCenter Server id is required.");
        }
        try {
            VC vc = (VC) adamVCManager.getById(context, vcId);
            if (null == vc) {
                throw new AdminBackendServiceException("No vCenter Server exists with id '" + vcId + "'");
            }
            if (!(allowDisabled) && vc.isDisabled()) {
                throw new AdminBackendServiceException("The vCenter Server " + vc.getServerName() + " is disabled.");
            }
            return vc;
        } catch (ADAMServerException ex) {
            logger.debug("Could not get vCenter Server with id '" + vcId + "'" + ex.getMessage(), ex);
            throw new AdminBackendServiceException("Could not get vCenter Server with id '" + vcId + "'.");
        }
    }

    /**
     * A missing pool_id is allowed when not required, but an empty string is always rejected.
     */
    private String getPoolId(PropertyBag parameters, boolean isRequired) {
        String poolId = parameters.get("pool_id", null);
        if (isRequired) {
            checkRequired((poolId != null), "pool_id is a required parameter for this operation.");
        }
        if (poolId != null) {
            checkRequired((poolId.length() > 0), "pool_id cannot be an empty String.");
        }
        return poolId;
    }

    /**
     * Every validation failure surfaces as AdminBackendServiceException with msg as its text.
     */
    private static void checkRequired(boolean condition, String msg) {
        if (!(condition)) {
            throw new AdminBackendServiceException(msg);
        }
    }

    /**
     * Removes one AD domain config from the Composer service of an enabled vCenter. Needs vc_id
     * and composer_ad_id, and Composer must be on for that vCenter. Returns true on success and
     * throws AdminBackendServiceException on any failure.
     */
    private boolean removeComposerDomain(VDIContext context, PropertyBag bag) {
        String vcId = bag.get("vc_id", null);
        // The vCenter is looked up before composer_ad_id is checked, so a missing or disabled
        // vCenter is reported ahead of a missing domain id.
        VC vc = getVcById(context, vcId, false);
        String domainId = bag.get("composer_ad_id", null);
        checkRequired((null != domainId), "composer_ad_id is a required parameter.");
        checkRequired(vc.isUseSVI(), "Composer is not enabled for the vCenter server with id " + vcId);
        try {
            SVIConnection sviConnection = new SVIConnection(vc);
            SviServiceAdmin svi = sviConnection.getSviServiceAdmin();
            svi.removeAdConfig(domainId);
        } catch (AdInUseFault fault) {
            throw new AdminBackendServiceException("Could not remove Composer Domain: in use.");
        } catch (InvalidOperationFault fault) {
            // The detail is compared by exact, case-sensitive string equality, so the constant
            // must match what Composer sends.
            if (fault.getDetail().getValue().equals("AdConfigIsInUse")) {
                throw new AdminBackendServiceException("Could not remove Composer Domain: in use.");
            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug("Error while removing Composer Domain: " + fault.getMessage(), fault);
                }
                throw new AdminBackendServiceException("Error while removing Composer Domain.");
            }
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                // Composer can report an in-use AD config two ways: as AdInUseFault or as
                // InvalidOperationFault with detail "AdConfigIsInUse". Both map to the same "in
                // use" message, and any other detail becomes a generic error.
                logger.debug("Error while removing Composer Domain: " + ex.getMessage(), ex);
            }
            throw new AdminBackendServiceException("Error while removing Composer Domain.");
        }
        return true;
    }

    /**
     * Registers an AD domain with Composer using the given logon credentials. domain, username and
     * password are all required, and the vCenter must be enabled with Composer on.
     */
    private boolean addComposerDomain(VDIContext context, PropertyBag bag) {
        String vcId = bag.get("vc_id", null);
        VC vc = getVcById(context, vcId, false);
        String domain = bag.get("domain", null);
        checkRequired((null != domain), "domain is a required parameter.");
        String username = bag.get("username", null);
        checkRequired((null != username), "username is a required parameter.");
        String password = bag.get("password", null);
        checkRequired((null != password), "password is a required parameter.");
        checkRequired(vc.isUseSVI(), "Composer is not enabled for the vCenter server with id " + vcId);
        try {
            SVIConnection sviConnection = new SVIConnection(vc);
            SviServiceAdmin svi = sviConnection.getSviServiceAdmin();
            AdConfigEntry adConfigEntry = new AdConfigEntry();
            adConfigEntry.setFqdn(domain);
            adConfigEntry.setLogonUser(username);
            adConfigEntry.setLogonPassword(password);
            svi.addAdConfig(adConfigEntry);
        } catch (AdHostUnavailableFault ex) {
            throw new AdminBackendServiceException("Could not add Composer Domain, " + domain + " is unavailable");
        } catch (AdAuthenticationFault ex) {
            throw new AdminBackendServiceException("Could not add Composer Domain, bad username or password.");
        } catch (AdOperationErrorFault ex) {
            if (logger.isDebugEnabled()) {
                logger.debug("Could not add Composer Domain: " + ex.getMessage(), ex);
            }
            throw new AdminBackendServiceException("Error while adding Composer Domain. Please re-check your information.");
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug("Could not add Composer Domain: " + ex.getMessage(), ex);
            }
            throw new AdminBackendServiceException("Could not add Composer Domain: " + ex.getMessage());
        }
        return true;
    }

    /**
     * Gathers Composer domains across every vCenter, disabled ones included. An empty or null
     * vCenter list sets an error and returns false. An ADAMServerException returns false without
     * setting an error.
     */
    private boolean getComposerDomains(VDIContext context, PropertyBag resultBag) {
        try {
            PropertyBag list = new PropertyBag();
            List<VC> vcs = adamVCManager.getAll(context);
            if ((vcs == null) || (vcs.size() <= 0)) {
                resultBag.setError("No vCenter entries found.");
                return false;
            }
            for (VC vc : vcs) {
                addComposerDomainEntries(context, vc, list);
            }
            resultBag.addBag("domain", list);
            return true;
        } catch (ADAMServerException ex) {
            return false;
        }
    }

    /**
     * Adds one child bag per Composer AD config, keyed by the config id and carrying its vc_id,
     * fqdn and logon user. The password is never copied. vCenters without Composer and a null
     * entry array add nothing. If two vCenters report the same config id, both are written under
     * that same key.
     */
    private static void addComposerDomainEntries(VDIContext context, VC vc, PropertyBag resultBag) {
        if (!(vc.isUseSVI())) {
            return;
        }
        AdminBackendServiceSVIHelper helper = new AdminBackendServiceSVIHelper(context, vc);
        AdConfigEntry[] entries = helper.getAdConfigEntries();
        if (entries == null) {
            return;
        }
        for (AdConfigEntry adConfigEntry : entries) {
            PropertyBag bag = new PropertyBag();
            bag.add("composer_ad_id", adConfigEntry.getId());
            bag.add("vc_id", vc.getId());
            bag.add("domain", adConfigEntry.getFqdn());
            bag.add("username", adConfigEntry.getLogonUser());
            resultBag.addBag(adConfigEntry.getId(), bag);
        }
    }

    /**
     * Lists all vCenters as child bags keyed "0", "1", ... in the order the ADAM lookup returns
     * them, under the key "vc".
     */
    private boolean getVcs(VDIContext context, PropertyBag resultBag) {
        try {
            PropertyBag list = new PropertyBag();
            List<VC> vcs = adamVCManager.getAll(context);
            if ((vcs == null) || (vcs.size() <= 0)) {
                resultBag.setError("No vCenter Server found");
                return false;
            }
            int i = 0;
            for (VC vc : vcs) {
                PropertyBag bag = describeVc(context, vc);
                list.addBag((i++) + "", bag);
            }
            resultBag.addBag("vc", list);
            return true;
        } catch (ADAMServerException ex) {
            return false;
        }
    }

    /**
     * Builds the flat property view of one vCenter. A failure to reach Composer is recorded on the
     * bag as an error rather than thrown, so the listing of the other vCenters continues.
     */
    private static PropertyBag describeVc(VDIContext context, VC vc) {
        PropertyBag bag = new PropertyBag();
        bag.add("vc_id", vc.getId());
        bag.add("description", vc.getDescription());
        bag.add("serverName", vc.getServerName());
        bag.add("serverUrl", vc.getUrl());
        bag.addInt("port", vc.getPort());
        bag.add("username", vc.getUserName());
        bag.add("composerVcConfigId", vc.getSviVcConfigId());
        bag.add("composerUrl", vc.getSviURL());
        if (vc.isUseSVI()) {
            AdConfigEntry[] entries = null;
            try {
                AdminBackendServiceSVIHelper helper = new AdminBackendServiceSVIHelper(context, vc);
                entries = helper.getAdConfigEntries();
            } catch (AdminBackendServiceException ex) {
                logger.debug(ex.getMessage(), ex);
                bag.addNTError(ex.getMessage());
            }
            // adConfig is written as "[user]fqdn;" for each entry, for example
            // "[admin]corp.local;[svc]lab.local;". It is left empty when the entries could not be
            // fetched.
            StringBuilder adConfig = new StringBuilder();
            if (entries != null) {
                for (AdConfigEntry entry : entries) {
                    adConfig.append("[");
                    adConfig.append(entry.getLogonUser());
                    adConfig.append("]");
                    adConfig.append(entry.getFqdn());
                    adConfig.append(";");
                }
            }
            bag.add("adConfig", adConfig.toString());
        }
        // A malformed Composer URL yields an empty composerPort string instead of failing the
        // whole description.
        try {
            bag.addInt("composerPort", vc.getSviPort());
        } catch (MalformedURLException ex) {
            if (logger.isDebugEnabled()) {
                logger.debug("Could not get composerPort: " + ex.getMessage());
            }
            bag.add("composerPort", "");
        }
        bag.add("composerUsername", vc.getSviUsername());
        // The damp factor getters are exposed under "RampFactor" key names, and callers read these
        // keys.
        bag.addInt("createRampFactor", vc.getCreateDampFactor());
        bag.addInt("deleteRampFactor", vc.getDeleteDampFactor());
        // seSparseReclamation is only present when enabled. Readers must treat a missing key as
        // false.
        if (vc.isSeSparseReclamationEnable()) {
            bag.addBool("seSparseReclamation", true);
        }
        return bag;
    }

    /**
     * Returns the matching element's own spelling, not the input's. Throws NullPointerException
     * for a null str and IllegalArgumentException when nothing matches. A null array or element
     * throws NullPointerException.
     */
    private static String findIgnoreCase(String str, Object[] searchArr) {
        if (str == null) {
            throw new NullPointerException();
        }
        for (Object obj : searchArr) {
            if (str.equalsIgnoreCase(obj.toString())) {
                return obj.toString();
            }
        }
        throw new IllegalArgumentException();
    }

    /**
     * Serialises datastores as "[overcommit,diskTypes]path" joined by ";". A null or empty list
     * yields "".
     */
    private static void addDataStoreSpecs(PropertyBag bag, String defaultDisplayName, List<SVIDataStoreSpec> values) {
        if ((values != null) && (values.size() > 0)) {
            boolean first = true;
            StringBuilder dataStoreStr = new StringBuilder();
            for (SVIDataStoreSpec dataStoreSpec : values) {
                if (!(first)) {
                    dataStoreStr.append(";");
                } else {
                    first = false;
                }
                dataStoreStr.append("[" + dataStoreSpec.getOverCommit() + "," + dataStoreSpec.getDiskTypesAsString() + "]" + dataStoreSpec.getPath());
            }
            bag.add(defaultDisplayName, dataStoreStr.toString());
        } else {
            bag.add(defaultDisplayName, "");
        }
    }

    /**
     * Serialises disks as "[adamString]" joined by ";". A null or empty list yields "".
     */
    private static void addPersistentDiskSpecs(PropertyBag bag, String defaultDisplayName, List<SVIPersistentDiskSpec> values) {
        if ((values == null) || (values.size() <= 0)) {
            bag.add(defaultDisplayName, "");
            return;
        }
        boolean first = true;
        StringBuilder dataDiskStr = new StringBuilder("");
        for (SVIPersistentDiskSpec dataStoreSpec : values) {
            if (!(first)) {
                dataDiskStr.append(";");
            } else {
                first = false;
            }
            dataDiskStr.append("[");
            dataDiskStr.append(dataStoreSpec.getADAMStringRepresentation());
            dataDiskStr.append("]");
        }
        bag.add(defaultDisplayName, dataDiskStr.toString());
    }

    /**
     * A null usage map or no labels yields "disabled". Otherwise each label is written as "[spec
     * usage=N]", where N comes from labelUsage keyed by NIC, then label, and defaults to 0 when
     * either level is missing.
     */
    private static void addNetworkLabelSpecs(PropertyBag bag, String defaultDisplayName, List<NetworkLabelSpec> values, Map<String, Map<String, Integer>> labelUsage) {
        if ((labelUsage == null) || (values == null) || (values.size() <= 0)) {
            bag.add(defaultDisplayName, "disabled");
        } else {
            boolean first = true;
            StringBuilder labelStr = new StringBuilder();
            for (NetworkLabelSpec dataStoreSpec : values) {
                if (!(first)) {
                    labelStr.append(";");
                } else {
                    first = false;
                }
                int usage = 0;
                Map<String, Integer> m = labelUsage.get(dataStoreSpec.getNicName());
                if (m != null) {
                    Integer pusage = m.get(dataStoreSpec.getLabelName());
                    if (pusage != null) {
                        usage = pusage;
                    }
                }
                labelStr.append("[");
                labelStr.append(dataStoreSpec.toString());
                labelStr.append("usage=" + usage);
                labelStr.append("]");
            }
            bag.add(defaultDisplayName, labelStr.toString());
        }
    }

}
