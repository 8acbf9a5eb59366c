/*
 * Serves the admin backend's string-named operations. MessageHandler makes sure the thread has a
 * context class loader. executeOperation then opens a default VDIContext, matches the operation
 * name ignoring case and passes the request and response PropertyBags to one private handler,
 * releasing the context afterwards. Handlers read parameters from the request bag and work on VC
 * entries, desktops, pools, VMs, sessions, brokers, entitlements and licenses through the
 * singleton managers held in fields, writing results or an error message into the response bag.
 * Validation failures are thrown as AdminBackendServiceException and turned into a response error
 * by executeOperation. The pool handlers share one pattern: seed defaults, overlay the stored pool
 * when updating, overlay request values, validate, then call the desktop manager to add or update.
 */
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
import com.vmware.vdi.adamwrapper.objects.EventsDatabase;
import com.vmware.vdi.admin.be.ConfigurationManager;
import com.vmware.vdi.admin.be.DataDiskManager;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.OfflineSessionManager;
import com.vmware.vdi.admin.be.SessionManager;
import com.vmware.vdi.admin.be.UserManager;
import com.vmware.vdi.admin.be.VCManager;
import com.vmware.vdi.admin.be.common.AdminEventLogger;
import com.vmware.vdi.events.server.forwarders.database.EventReport;
import com.vmware.vdi.events.server.forwarders.database.connectors.EventDBConnection;
import com.vmware.vdi.svisupport.SVIConnection;
import java.net.MalformedURLException;
import java.util.List;
import java.util.Map;
import com.vmware.vdi.mfwj.MfwService;
import com.vmware.vdi.mfwj.PropertyBag;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.AnnotatedService;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.LegacyOperations;
import org.apache.log4j.Logger;
import com.vmware.vdi.adamwrapper.objects.AdamFolder;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.Desktop.Protocols;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.DeliveryModel;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.DesktopSource;
import com.vmware.vdi.admin.be.SVIDesktopInfo;
import com.vmware.vdi.commonutils.TimeUtil;
import com.vmware.vdi.desktoptracker.DesktopTracker;
import com.vmware.vdi.desktoptracker.PoolInformation;
import com.vmware.vdi.desktoptracker.PoolInformation.SpaceReclamationStats;
import java.util.Set;
import com.vmware.vdi.mfwj.MfwMethod;
import com.vmware.vdi.adamwrapper.exceptions.ADAMConnectionFailedException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectAlreadyExistsException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectNotFoundException;
import com.vmware.vdi.adamwrapper.exceptions.VCObjectNotFoundException;
import com.vmware.vdi.adamwrapper.exceptions.VCServerException;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.Persistence;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.PowerPolicy;
import com.vmware.vdi.adamwrapper.objects.PM;
import com.vmware.vdi.admin.be.MultiMonSetting;
import com.vmware.vdi.admin.be.MultiMonSetting.Renderer3dType;
import com.vmware.vdi.admin.be.RemoteUeSetting;
import com.vmware.vdi.admin.be.vcwrapper.InventoryNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryVMNode;
import com.vmware.vdi.admin.ui.common.PMWrapper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;
import com.vmware.vdi.mfwj.PropertyItem;
import com.vmware.SviService.InvalidParameterFault;
import com.vmware.SviService.UnknownInternalErrorFault;
import com.vmware.vdi.adamwrapper.objects.SVIRefreshPolicy;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.admin.be.common.OnRequestVmUserInfo;
import com.vmware.vdi.admin.be.vcwrapper.InventoryClusterNode;
import com.vmware.vdi.admin.ui.common.SnapshotWrapper;
import com.vmware.vdi.svisupport.SVIException;
import com.vmware.vdi.vcsupport25.VCUtils;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.rmi.RemoteException;
import javax.xml.rpc.ServiceException;
import java.util.Iterator;
import java.util.LinkedList;
import com.vmware.vdi.adamwrapper.exceptions.SessionReportingException;
import com.vmware.vdi.adamwrapper.objects.SVIConstants;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.admin.be.SVIManager;
import com.vmware.vdi.sessionclientapi.RemoteSession;
import java.util.Date;
import java.util.HashMap;
import com.vmware.vdi.adamwrapper.objects.ConnectionBroker;
import com.vmware.vdi.adamwrapper.objects.OfflineSession;
import com.vmware.vdi.adamwrapper.objects.Session;
import com.vmware.vdi.admin.ui.ConfigBean;
import com.vmware.vdi.admin.ui.common.VDMServerWrapper;
import com.vmware.vdi.admin.ui.config.VDMServerFormBean;
import com.vmware.SviService.DbConnectionLostFault;
import com.vmware.SviService.DbOperationFailedFault;
import com.vmware.SviService.VcAuthenticationFault;
import com.vmware.SviService.VcIncompatibleVersionFault;
import com.vmware.SviService.VcUnavailableFault;
import com.vmware.vdi.adamwrapper.ad.DirectoryQueryManager;
import com.vmware.vdi.adamwrapper.exceptions.AdminValidationException;
import com.vmware.vdi.adamwrapper.exceptions.DirectoryQueryException;
import com.vmware.vdi.adamwrapper.exceptions.VCConnectionFailedException;
import com.vmware.vdi.adamwrapper.objects.DataDisk;
import com.vmware.vdi.adamwrapper.objects.DirectoryQueryParams;
import com.vmware.vdi.adamwrapper.objects.VC.SviType;
import com.vmware.vdi.admin.be.common.CertValidationInfo;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.admin.ui.datadisk.DataDiskWrapper;
import com.vmware.vdi.sessionclientapi.SessionType;
import com.vmware.vim25.InvalidLogin;
import javax.net.ssl.SSLHandshakeException;
import org.apache.axis.AxisFault;
import org.apache.commons.lang.StringUtils;
import com.vmware.vdi.admin.be.vccache.VcCachingManager;
import com.vmware.vdi.admin.ui.common.ValidationResult;
import com.vmware.vdi.common.winauth.WinAuthCodifiedException;
import com.vmware.vdi.common.winauth.WinAuthException;
import com.vmware.vdi.common.winauth.license.LicenseCheckResultCode;
import com.vmware.vdi.common.winauth.license.WinAuthLicenseUtils;
import com.vmware.vdi.coreadmin.vccache.CachedDatastore;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.messagesecurity.Identity;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler;
import com.vmware.vdi.messagesecurity.StringMessageDelegate;
import com.vmware.vdi.messagesecurity.WrappedMessageSecurityHandler;
import com.vmware.vdi.commonutils.vmnameparser.VmNameTemplateException;
import com.vmware.vdi.commonutils.vmnameparser.VmNameTemplateParser;
import com.vmware.vdi.admin.be.service.linkedclones.SendLinkedCloneRecompose;
import com.vmware.vdi.admin.be.service.operations.globalsetting.GetGlobalSetting;
import com.vmware.vdi.admin.be.service.operations.globalsetting.UpdateGlobalSetting;
import com.vmware.vdi.admin.be.service.operations.license.GetLicense;
import com.vmware.vdi.admin.be.service.operations.local.GetCheckedOutDesktop;
import com.vmware.vdi.admin.be.service.operations.local.GetTransferServer;
import com.vmware.vdi.admin.be.service.operations.securityserver.SetSecurityServerPairingPassword;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.mfwj.utils.OrchStringConverter;

@MfwService(Name = "AdminBackendService", Desc = "Admin Backend Helper Service", JavaPackage = "com.vmware.vdi.admin.be.service", CppNamespace = "admin_be", CsNamespace = "cs_admin_be")
public class AdminBackendService extends AnnotatedService implements LegacyOperations {

    /**
     * Shared by every instance. Most failure paths log full detail, including the cause, only at
     * debug level and put a shorter message into the response bag, so debug logging is needed to
     * see underlying exceptions.
     */
    private static Logger logger = Logger.getLogger(AdminBackendService.class);

    /**
     * Default multi-monitor count. The pool handlers build their default MultiMonSetting from the
     * literal values 2, "1920x1200", DEFAULT_3D_ENABLEMENT and 65536L rather than from these
     * names, so a change to a default must be made in both places.
     */
    public final static int DEFAULT_MONITOR_NUM = 2;

    public final static String DEFAULT_MONITOR_RESOLUTION = "1920x1200";

    public final static Boolean DEFAULT_3D_ENABLEMENT = false;

    public final static long DEFAULT_VRAM_SETTINGS = 65536;

    /**
     * Default space-efficient sparse threshold in GB. The linked clone handler applies the same 1
     * GB default, stored as 1073741824 bytes, when a new pool enables the format without sending
     * seSparseThreshold.
     */
    public final static long DEFAULT_SESPARSE_THRESHOLD_GB = 1;

    /**
     * Each manager is fetched from its singleton accessor once, when the service object is
     * created, and is then shared by every operation on this instance; none of these fields is
     * reassigned afterwards.
     */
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

    /**
     * Event sender for this service. executeOperation attaches the caller's display name to it
     * before each operation, and addLicense and the raiseTestEvent operation send their events
     * through it.
     */
    private AdminEventLogger eventLogger = new AdminEventLogger();

    /**
     * Resolves a VC entry by server name. It asks the VC manager for all entries and returns the
     * first whose server name equals vcName ignoring case, so "VC01.LAB" matches "vc01.lab". A
     * null name, a null list, no match and an ADAMServerException all end in
     * AdminBackendServiceException; the underlying exception is kept only in the debug log.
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
            throw new AdminBackendServiceException("Could not find vCenter Server with name '" + vcName + "'");
        } catch (ADAMServerException ex) {
            logger.debug("Could not get vCenter Server with name '" + vcName + "'" + ex.getMessage(), ex);
            throw new AdminBackendServiceException("Could not get vCenter Server with name '" + vcName + "'.");
        }
    }

    /**
     * Resolves a VC entry by id through the ADAM VC manager. When allowDisabled is false a
     * disabled entry is refused, which is what pool and Composer-domain operations ask for;
     * removeVC and the update path of addOrUpdateVC pass true so a disabled entry can still be
     * removed or edited. Every failure, including a null id, surfaces as
     * AdminBackendServiceException.
     */
    private VC getVcById(VDIContext context, String vcId, boolean allowDisabled) {
        if (null == vcId) {
            throw new AdminBackendServiceException("A valid vCenter Server id is required.");
        }
        try {
            VC vc = adamVCManager.getById(context, vcId);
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
     * Reads "pool_id" from the request. When isRequired is true a missing id throws; in either
     * mode an id that is present but empty throws, so null comes back only from an optional call
     * whose request has no pool_id key.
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
     * Precondition helper used throughout the handlers: throws AdminBackendServiceException with
     * msg when the condition is false, and executeOperation turns that message into the response
     * error with a false return.
     */
    private static void checkRequired(boolean condition, String msg) {
        if (!(condition)) {
            throw new AdminBackendServiceException(msg);
        }
    }

    /**
     * Removes one Composer AD domain entry from a VC's Composer service. The VC must exist and be
     * enabled, composer_ad_id must be present and Composer must be in use; these checks run before
     * the try block, so their exceptions reach executeOperation with their own messages instead of
     * the generic removal error.
     */
    private boolean removeComposerDomain(VDIContext context, PropertyBag bag) {
        String vcId = bag.get("vc_id", null);
        VC vc = getVcById(context, vcId, false);
        String domainId = bag.get("composer_ad_id", null);
        checkRequired((null != domainId), "composer_ad_id is a required parameter.");
        checkRequired(vc.isUseSVI(), "Composer is not enabled for the vCenter server with id " + vcId);
        // A new SVIConnection is opened for each call. An AdInUseFault and an
        // InvalidOperationFault whose detail value is "AdConfigIsInUse" are both reported with the
        // same "in use" message; any other fault or exception becomes a generic removal error,
        // with the cause logged at debug level.
        try {
            SVIConnection sviConnection = new SVIConnection(vc);
            SviServiceAdmin svi = sviConnection.getSviServiceAdmin();
            svi.removeAdConfig(domainId);
        } catch (AdInUseFault fault) {
            throw new AdminBackendServiceException("Could not remove Composer Domain: in use.");
        } catch (InvalidOperationFault fault) {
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
                logger.debug("Error while removing Composer Domain: " + ex.getMessage(), ex);
            }
            throw new AdminBackendServiceException("Error while removing Composer Domain.");
        }
        // Reaching here means the Composer call returned without a fault; the true return is the
        // success result executeOperation passes back to the caller.
        return true;
    }

    /**
     * Registers a new AD domain with a VC's Composer service from the request's domain FQDN,
     * username and password. All three values, an enabled VC and Composer being in use are checked
     * before any connection is made, so missing input never opens a connection.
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
            // The entry is built with only the FQDN and the logon credentials set; no id is set
            // here.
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
     * Collects Composer domains from every VC into one bag under "domain", each entry keyed by its
     * composer_ad_id. A null or empty VC list sets an error and returns false; an
     * ADAMServerException returns false without setting an error message.
     */
    private boolean getComposerDomains(VDIContext context, PropertyBag resultBag) throws MalformedURLException {
        try {
            PropertyBag list = new PropertyBag();
            List<VC> vcs = adamVCManager.getAll(context);
            if ((vcs == null) || (vcs.size() <= 0)) {
                resultBag.setError("No vCenter entries found.");
                return false;
            }
            for (VC vc : vcs) {
                // VCs without Composer are skipped inside addComposerDomainEntries, so the domain
                // bag can be empty while the call still returns true.
                addComposerDomainEntries(context, vc, list);
            }
            resultBag.addBag("domain", list);
            return true;
        } catch (ADAMServerException ex) {
            return false;
        }
    }

    /**
     * Adds one child bag per AD config entry of a Composer-enabled VC, holding the entry id, the
     * owning VC id, the FQDN and the logon user; the logon password is not copied into the result.
     * A null entry array adds nothing.
     */
    private static void addComposerDomainEntries(VDIContext context, VC vc, PropertyBag resultBag) throws MalformedURLException {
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
     * Lists every VC entry as a describeVc bag under "vc", keyed by position "0", "1", and so on,
     * in the order the manager returns them. A null or empty list is reported as an error.
     */
    private boolean getVcs(VDIContext context, PropertyBag resultBag) throws MalformedURLException {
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
     * Flattens a VC entry into the keys GetViewVC returns. Key names follow the request keys
     * addOrUpdateVC reads where they overlap; for example createRampFactor and deleteRampFactor
     * carry the stored create and delete damp factors.
     */
    private static PropertyBag describeVc(VDIContext context, VC vc) throws MalformedURLException {
        PropertyBag bag = new PropertyBag();
        bag.add("vc_id", vc.getId());
        bag.add("description", vc.getDescription());
        bag.add("serverName", vc.getServerName());
        bag.add("serverUrl", vc.getUrl());
        bag.addInt("port", vc.getPort());
        bag.add("username", vc.getUserName());
        bag.add("composerVcConfigId", vc.getSviVcConfigId());
        bag.add("composerUrl", vc.getSviURL());
        // Composer domains are fetched only for Composer-enabled VCs. A helper failure is logged
        // and recorded on the bag as an NT error, and adConfig is then written as an empty string
        // instead of aborting the whole listing.
        if (vc.isUseSVI()) {
            AdConfigEntry[] entries = null;
            try {
                AdminBackendServiceSVIHelper helper = new AdminBackendServiceSVIHelper(context, vc);
                entries = helper.getAdConfigEntries();
            } catch (AdminBackendServiceException ex) {
                logger.debug(ex.getMessage(), ex);
                bag.addNTError(ex.getMessage());
            }
            // adConfig is one flat string of "[user]fqdn;" items, one per entry, each followed by
            // the separator; two entries for users u1 and u2 give "[u1]d1.local;[u2]d2.local;".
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
        // The Composer port is derived from the stored Composer URL; when that URL cannot be
        // parsed the key is still written, as an empty string, so callers always find a
        // composerPort key.
        try {
            bag.addInt("composerPort", vc.getSviPort());
        } catch (MalformedURLException ex) {
            if (logger.isDebugEnabled()) {
                logger.debug("Could not get composerPort: " + ex.getMessage());
            }
            bag.add("composerPort", "");
        }
        bag.add("composerUsername", vc.getSviUsername());
        bag.addInt("createRampFactor", vc.getCreateDampFactor());
        bag.addInt("deleteRampFactor", vc.getDeleteDampFactor());
        // seSparseReclamation is written only when enabled, so callers must treat an absent key as
        // disabled.
        if (vc.isSeSparseReclamationEnable()) {
            bag.addBool("seSparseReclamation", true);
        }
        return bag;
    }

    /**
     * Case-insensitive lookup that turns user text into an enum constant name: it returns the
     * toString() spelling of the first matching element, so "remainon" against
     * PowerPolicy.values() yields "RemainOn" for valueOf. A null str throws NullPointerException
     * and no match throws IllegalArgumentException; callers catch both and rethrow
     * InvalidArgumentException listing the valid values.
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
     * Writes datastore specs as one string of "[overcommit,diskTypes]path" items joined by ";",
     * the same bracketed shape parseDatastoreSpecs accepts. A null or empty list is written as an
     * empty string, so the key is always present.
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
     * Writes each persistent disk spec's ADAM string form wrapped in brackets, with items joined
     * by ";" and no trailing separator; a null or empty list is written as an empty string.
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
     * Writes the pool's network label specs together with the number of VMs using each label.
     * Usage is looked up by NIC name, then by label name, and stays 0 when either map entry is
     * missing; a spec whose toString() is "X" with 3 users becomes "[Xusage=3]". With no specs or
     * no usage map the whole value is the word "disabled".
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

   
   /**
    * Builds the GetPool description of one desktop and its pool. Lookups that fail are logged and
    * leave keys out, so the bag can be partial. For SVI pools without a resolvable VC or Composer
    * data, and when the pool's read lock cannot be taken, the method returns null instead of a
    * bag.
    */
   private PropertyBag describeDesktop(final VDIContext context, final Desktop desktop)
   {
      final PropertyBag ret = new PropertyBag();
      ret.add("pool_id", desktop.getId());
      ret.add("description", desktop.getDescription());
      ret.add("displayName", desktop.getDisplayName());
      ret.addBool("enabled", !desktop.isDisabled());
      // "/" stands for the root folder and is kept when the desktop has no admin folder DN, when
      // the folder is not found, or when the lookup throws.
      String folderId = "/"; // default to "root" folder
      final String adminFolderDn = desktop.getAdminFolderDN();
      if (adminFolderDn != null) {
         try {
            final AdamFolder desktopAdminFolder = this.adamFolderManager.getByDN(context, adminFolderDn);
            if (null != desktopAdminFolder) {
               folderId = desktopAdminFolder.getOu();
            }
         } catch (final Exception e) {
            if (logger.isDebugEnabled()) {
               logger.debug("Could not retrieve folder id for DN \"" + adminFolderDn + "\", defaulting to root: " + e.getMessage());
            }
         }
      }
      ret.add("folderId", folderId);
      // All pool details are read inside one try block: an ADAMServerException anywhere below
      // stops the pool keys where it happened, is logged as a warning, and the desktop-level keys
      // after the block are still written.
      final String poolDN = desktop.getPoolDN();
      if (poolDN != null) {
         try {
            final DesktopPool pool = this.adamPoolManager.getByDN(context, poolDN);
            addStringIfPresent(ret, "deliveryModel", pool.getDeliveryModel().name(), false);
            final DeliveryModel deliveryModel = pool.getDeliveryModel();
            ret.addBool("multiSessionAllowed", pool.isMultiSessionAllowed());
            ret.addBool("userResetAllowed", pool.isUserResetAllowed());
            ret.addBool("assignOnFirstLogon", pool.isAssignOnFirstLogon());
            final DesktopSource ds = pool.getDesktopSource();
            addStringIfPresent(ret, "desktopSource", pool.getDesktopSource().name(), false);
            // Power policy, VC identity, Composer data and tracker statistics apply only to pools
            // whose desktop source is VC or SVI; other sources skip straight to the provisioning
            // and common pool keys.
            if (ds == DesktopSource.VC || ds == DesktopSource.SVI) {
               addStringIfPresent(ret, "powerPolicy", pool.getPowerPolicy().name(), false);
               VC vc = null;
               String vcDN = pool.getVcDN();
               // A missing VC only logs a warning here; vc stays null, which the SVI branch below
               // checks before contacting Composer.
               if (vcDN != null) {
                  try {
                     vc = this.adamVCManager.getByDN(context, vcDN);
                     ret.add("vc_id", vc.getId());
                     ret.add("vcServerName", vc.getServerName());
                  } catch (final ADAMServerException t) {
                     logger.warn("Could not find vCenter Server with DN: " + vcDN + " for pool " + pool.getId());
                  }
               }
               if (ds == DesktopSource.SVI) {
                  SVIDesktopInfo si = null;
                  try {
                     // Linked clone details need the VC's Composer service, so without a VC the
                     // method returns null instead of a description; a Composer helper failure
                     // below does the same.
                     if (null == vc) {
                        ret.addNTError("Could not find vCenter Server for pool");
                        return null;
                     }
                     AdminBackendServiceSVIHelper svimgr = new AdminBackendServiceSVIHelper(context, vc.getId());
                     si = svimgr.getSviInfoForPool(pool);
                  } catch (AdminBackendServiceException e) {
                     logger.debug(e.getMessage(), e);
                     ret.addNTError(e.getMessage());
                     return null;
                  }
                  if (si != null) {
                     ret.add("parentVMPath", si.getSviParentVMPath());
                     addStringIfPresent(ret, "parentVMSnapshotPath", si.getSviParentSnapshotPath(), false);
                     addStringIfPresent(ret, "parentVMSnapshotMOID", si.getSviParentSnapshotId(), false);
                     String refreshPolicy = si.getSviRefreshPolicy().getADAMStringRepresentation();
                     // An empty refresh policy representation is shown to callers as "Never".
                     if (0 == refreshPolicy.length()) {
                        refreshPolicy = "Never";
                     }
                     addStringIfPresent(ret, "refreshPolicy", refreshPolicy, false);
                     addPersistentDiskSpecs(ret, "persistentDiskSpecs", si.getPersistentDiskSpecList());
                     addDataStoreSpecs(ret, "datastoreSpecs", si.getSviDatastoreSpecList());
                     ret.addBool("usevSphereMode", true);
                     ret.add("composer_ad_id", si.getSelectedADConfigEntryId());
                     ret.add("composerDomain", si.getSviDomain());
                     ret.add("composerDomainUser", si.getSviDomainUser());
                     ret.add("postSyncScript", si.getPostSyncScript());
                     ret.add("logoffScript", si.getLogoffScript());
                     ret.add("organizationalUnit", si.getOrganizationalUnit());
                  }
                  // minprovisioneddesktops reports the pool's minimum ready VMs for refit, the
                  // same value addOrUpdateDesktopPool reads under this key.
                  ret.addInt("minprovisioneddesktops", pool.getMinReadyVmsForRefit());
               }
               // Live statistics come from the desktop tracker and are skipped entirely when the
               // tracker has no information for this pool DN.
               PoolInformation poolInformation = DesktopTracker.getInstance().getPoolInformation(poolDN);
               if (null != poolInformation) {
                  
                  // Only the VM set is read under the pool's read lock, and the lock is released
                  // in finally even if getVms throws. Failing to take the lock abandons the whole
                  // description by returning null.
                  if(!poolInformation.lockForRead())
                  {
                      logger.error("Fail to lock pool " + poolInformation.getName() + " for read in getNetworkLabelUsages");
                      return null;
                  }
                  Set vms;
                  try {
                     vms = poolInformation.getVms();
                  }
                  finally
                  {
                      poolInformation.releaseReadLock();
                  }
                  // Label usages are computed from the VM set taken above, after the read lock has
                  // already been released.
                  addNetworkLabelSpecs(ret, "networkLabelSpecs", pool.getNetworkLabelSpecs(), poolInformation.getNetworkLabelAssigner()
                        .getNetworkLabelUsages(vms));
                  boolean seSparseEnabled = poolInformation.isSeSparseFormatEnabled();
                  ret.addBool("UseSeSparseFormat", seSparseEnabled);
                  // The threshold and the reclamation statistics are reported only when the pool
                  // uses the space-efficient sparse format.
                  if (seSparseEnabled) {
                     ret.addLong("seSparseThreshold", poolInformation.getSeSparseThreshold());
                     // stats of the last week
                     long startTime = TimeUtil.getElapsedTimeMillis() - 604800000L;
                     // 604800000 ms is 7 x 24 x 3600 x 1000. The statistics cover reclamations
                     // since that point on TimeUtil's elapsed-time clock, and no statistics keys
                     // are written when the tracker returns none.
                     SpaceReclamationStats srStats = poolInformation.getReclamationStats(startTime);
                     if (null != srStats) {
                        ret.addInt("numSpaceReclaimed", srStats.getNumReclaimed());
                        ret.add("totalSpaceReclaimedGB", String.valueOf(srStats.getTotalSpaceReclaimedGB()));
                     }
                  }
                  ret.addBool("useVSAN", poolInformation.isUseVSAN());

               }
            }
            // Provisioning settings are written only for the delivery models that create VMs,
            // Provisioned and OnRequest. List values such as datastore paths are joined with ";"
            // through addListProperty.
            if ((null != deliveryModel)
                  && (deliveryModel.equals(DeliveryModel.Provisioned) || deliveryModel.equals(DeliveryModel.OnRequest))) {
               ret.addBool("provisionEnabled", pool.isProvisionEnabled());
               ret.addBool("provisionSuspendOnError", pool.isProvisionSuspendOnError());
               addStringIfPresent(ret, "provisionError", pool.getProvisionError(), false);
               addStringIfPresent(ret, "postProvisionState", pool.getPostProvisionState().name(), false);
               ret.addBool("startClone", pool.isStartClone());
               ret.addBool("calculatedValues", pool.isCalculatedValues());
               addStringIfPresent(ret, "deletePolicy", pool.getDeletePolicy().name(), false);
               ret.addInt("headroomCount", pool.getHeadroomCount());
               ret.addInt("maximumCount", pool.getMaximumCount());
               ret.addInt("minimumCount", pool.getMinimumCount());
               addListProperty(ret, "datastorePaths", pool.getDatastorePaths());
               addListProperty(ret, "datastoreDisplayPaths", pool.getDatastoreDisplayPaths());
               ret.add("customizationSpec", pool.getCustomizationSpecName());
               addStringIfPresent(ret, "resourcePoolPath", pool.getResourcePoolPath(), false);
               addStringIfPresent(ret, "resourcePoolDisplayPath", pool.getResourcePoolDisplayPath(), false);
               addStringIfPresent(ret, "templatePath", pool.getTemplatePath(), false);
               addStringIfPresent(ret, "templateDisplayPath", pool.getTemplateDisplayPath(), false);
               addStringIfPresent(ret, "vmFolderPath", pool.getVmFolderPath(), false);
               addStringIfPresent(ret, "vmFolderDisplayPath", pool.getVmFolderDisplayPath(), false);
               addStringIfPresent(ret, "namePrefix", pool.getNamePrefix(), false);
            }
            // A null persistence is written as an empty string rather than omitted.
            addStringIfPresent(ret, "persistence", (null != pool.getPersistence()) ? pool.getPersistence().name() : "", false);
            // Member VM DNs are joined with ";"; a pool without VMs gets no machineDNs key because
            // joinList returns null and addStringIfPresent skips null.
            addStringIfPresent(ret, "machineDNs", joinList(pool.getVmDNs()), false);
            addStringIfPresent(ret, "adminFolderDN", pool.getAdminFolderDN(), false);
            // The pool's DNS suffix is written under both dsnSuffix and dnsSuffix, so callers may
            // read either key.
            addStringIfPresent(ret, "dsnSuffix", pool.getDsnSuffix(), false);
            addStringIfPresent(ret, "dnsSuffix", pool.getDsnSuffix(), false);
            // autoLogoffTime uses the encoding parseAutoLogoff reads back: -1 is "Immediately", 0
            // is "Never", and any other value is minutes as text, so 30 becomes "30".
            int timeout = pool.getAutoLogOffTime();
            final String autoLogOffTime;
            if (-1 == timeout) {
               autoLogOffTime = "Immediately";
            } else if (0 == timeout) {
               autoLogOffTime = "Never";
            } else {
               autoLogOffTime = timeout + "";
            }
            ret.add("autoLogoffTime", autoLogOffTime);
            addStringIfPresent(ret, "transferPackageChainDn", pool.getTransferPackageChainDN(), false);
            ret.add("poolType", pool.getType().name());
         } catch (final ADAMServerException t) {
            logger.warn("Could not find pool with DN: " + poolDN + " for desktop " + desktop.getId());
         }
      } else {
         // A desktop with no pool DN still gets an empty poolType so the key is always present.
         ret.add("poolType", "");
      }
      // Desktop-level settings are written whether or not the pool lookup succeeded. A missing
      // default protocol is written as an empty string.
      ret.addInt("markedForDelete", desktop.getMarkedForDelete()); // int
      final Protocols desktopDefaultProtocol = desktop.getDefaultProtocol();
      if (desktopDefaultProtocol != null) {
         ret.add("protocol", desktopDefaultProtocol.name());
      } else {
         ret.add("protocol", "");
      }
      ret.addBool("allowProtocolOverride", desktop.isAllowOverrideProtocol());
      // Flash quality and throttling are written by enum constant name, the same names
      // buildRemoteUeSetting accepts.
      ret.add("flashQualityLevel", desktop.getFlashQualityLevel().name()); // enum
      ret.add("flashThrottlingLevel", desktop.getFlashThrottlingLevel().name()); // enum
      return ret;
   }

   /**
    * Joins strings with ";" and no trailing separator, so ["vm1","vm2"] gives "vm1;vm2"; returns
    * null for a null or empty list so addStringIfPresent leaves the key out.
    */
   private static String joinList(final List<String> vmList)
   {
      if ((null == vmList) || (vmList.size() <= 0)) {
         return null;
      }
      boolean first = true;
      final StringBuilder buffer = new StringBuilder();
      for (final String vmName : vmList) {
         if (first) {
            first = false;
         } else {
            buffer.append(";");
         }
         buffer.append(vmName);
      }
      return buffer.toString();
   }
   
   /**
    * Adds the value under the given name unless it is null; empty strings are added.
    * The flag is not consulted.
    */
   private static void addStringIfPresent(final PropertyBag bag, final String name, final String value, final boolean unusedFlag) {
      if (value != null) {
         bag.add(name, value);
      }
   }

   /**
    * Writes the joined list under the given key; for a null or empty list the value passed to the
    * bag is null.
    */
   private void addListProperty(final PropertyBag bag, final String string, final List<String> list) {
      bag.add(string, joinList(list));
   }

   /**
    * Describes every desktop, keyed by position, under "pool". An ADAMServerException from the
    * listing returns false without setting an error message.
    */
   @MfwMethod(Name = "GetPool", Desc = "Returns a list of pools", SendMsgPerPipeObject = false, NameOf_ListObjectName = "pool")
   private boolean getPools(final VDIContext context, final PropertyBag req) {
      try {
         int i = 0;
         PropertyBag desktops = new PropertyBag();
         final List<Desktop> listDesktops = this.adamDesktopManager.getAll(context);
         if (listDesktops != null) {
            for (Desktop desktop : listDesktops) {
               desktops.addBag((i++) + "", describeDesktop(context, desktop));
            }
         }
         req.addBag("pool", desktops);
         return true;
      } catch (ADAMServerException e) {
         return false;
      }
   }



   /**
    * Creates or updates a manual pool of existing VC VMs. Unlike the automatic pool handlers,
    * "add" defaults to false here, so a request without it is an update. Values are resolved in
    * three layers: built-in defaults, then the stored desktop and pool on update, then any keys
    * present in the request.
    */
   private boolean saveManualDesktop(VDIContext vdiContext, PropertyBag parms, PropertyBag result) {

      boolean isCreate = parms.getBool("add", false);

      String poolId = getPoolId(parms, true);
      String poolDescription = "";
      String poolDisplayName = "";
      boolean poolDisabled = false;
      String poolPowerPolicy = PowerPolicy.RemainOn.name();
      String poolPersistenceStr = Persistence.Persistent.name();
      boolean allowUserReset = false;
      boolean allowMultipleSessions = false;
      int logOffAfterLogOff = 0;
      String poolFolderId = "/";
      boolean assignOnFirstLogon = true;
      RemoteUeSetting remoteSetting = null;
      DesktopPool.Type type = null;
      List<String> tags = null;
      boolean cbrcEnable = false;
      int cbrcCacheRefreshInterval = 0;
      List<String> cbrcCacheRefreshBlackout = new ArrayList<>();
      List<String> cbrcDiskTypesToCache = new ArrayList<>();
      // Default multi-monitor setting, used for new pools and whenever stored settings cannot be
      // parsed.
      MultiMonSetting multiMonSetting = new MultiMonSetting(2, "1920x1200",
            AdminBackendService.DEFAULT_3D_ENABLEMENT, 65536L, Renderer3dType.defaultRenderer3d());
      boolean poolGridEnabled = false;
      boolean poolMirageOverride = false;
      String poolMirageServerUrl = null;
      // Update path: the desktop must exist and its pool must have the Manual delivery model; that
      // type check runs after the other stored values have already been read.
      if (!isCreate) {
         Desktop d;
         try {
            d = desktopManager.getDesktopById(vdiContext, poolId);
            if (d == null) {
               result.setError("Could not retrieve pool settings for " + poolId);
               return false;
            }
            poolDescription = d.getDescription();
            poolDisplayName = d.getDisplayName();
            poolDisabled = d.isDisabled();
            String poolDN = d.getPoolDN();
            tags = d.getTags();
            // Remote display settings start from the desktop's stored protocol and flash settings,
            // then take any request overrides, with the default protocol limited to RDP and PCOIP.
            remoteSetting =
                  buildRemoteUeSetting(parms, d, AllowedProtocolsManaged.values());
            DesktopPool pool = adamPoolManager.getByDN(vdiContext, poolDN);
            poolPowerPolicy = pool.getPowerPolicy().toString();
            poolPersistenceStr = pool.getPersistence().toString();
            logOffAfterLogOff = pool.getAutoLogOffTime();
            allowUserReset = pool.isUserResetAllowed();
            allowMultipleSessions = pool.isMultiSessionAllowed();
            logOffAfterLogOff = pool.getAutoLogOffTime();
            poolFolderId = getFolderId(vdiContext, pool.getAdminFolderDN());
            assignOnFirstLogon = pool.isAssignOnFirstLogon();
            // Stored multi-monitor text that fails to parse is replaced by the defaults with a
            // warning instead of failing the update.
            try {
               multiMonSetting = new MultiMonSetting(pool.getMultiMonSetting());
            } catch (NumberFormatException e) {
               logger.warn("Could not parse multi monitor settings for pool " + pool.getId()
                     + ". Will set to default.");
               multiMonSetting = new MultiMonSetting(2, "1920x1200",
                     AdminBackendService.DEFAULT_3D_ENABLEMENT, 65536L,
                     Renderer3dType.defaultRenderer3d());
            }
            poolGridEnabled = pool.isGRIDEnabled();
            type = pool.getType();
            if (type.getModel() != DesktopPool.DeliveryModel.Manual) {
               throw new AdminBackendServiceException("The pool " + poolId
                     + " is not a manual pool.");
            }
            cbrcEnable = pool.isCBRCEnable();
            // CBRC details are read only when CBRC is enabled; otherwise the interval stays 0 and
            // both lists stay empty.
            if (cbrcEnable) {
               cbrcCacheRefreshInterval = pool.getCBRCCacheRefreshInterval();
               cbrcCacheRefreshBlackout = pool.getCBRCCacheRefreshBlackout();
               cbrcDiskTypesToCache = pool.getCBRCCachedDiskTypes();
            }
            poolMirageOverride = pool.isMirageOverrideServerURL();
            poolMirageServerUrl = pool.getMirageServerURL();
         } catch (ADAMServerException e) {
            result.setError("Could not retrieve pool settings for update: " + e.getMessage());
            if (logger.isDebugEnabled()) {
               logger.debug("Could not retrieve pool settings for update: " + e.getMessage(), e);
            }
            return false;
         }
      }

      // Each request key is read with the value gathered above as its default, so on update an
      // omitted key keeps the stored setting and on creation the built-in default.
      String description = parms.get("description", poolDescription);
      String displayName = parms.get("displayName", poolDisplayName);
      boolean disabled = parms.getBool("disabled", poolDisabled);
      String powerPolicyStr = parms.get("powerPolicy", poolPowerPolicy);
      // vc_id and vc_name matter only for creation; the update call below takes no VC.
      String vcId = parms.get("vc_id", null);
      String vcName = parms.get("vc_name", null);

      // Persistence is validated by name. A dedicated (Persistent) pool refuses the
      // allowMultipleSessions key whenever it is present, even when its value is false.
      String persistenceStr = parms.get("persistence", poolPersistenceStr);
      Persistence poolPersistence;
      try {
         poolPersistence =
               Persistence.valueOf(findIgnoreCase(persistenceStr, Persistence.values()));
      } catch (IllegalArgumentException e) {
         throw new InvalidArgumentException("persistence", persistenceStr, Arrays.asList(Persistence
               .values()));
      } catch (NullPointerException e) {
         throw new InvalidArgumentException("persistence", Arrays.asList(Persistence.values()));
      }
      if (poolPersistence == Persistence.Persistent && parms.contains("allowMultipleSessions")) {
         throw new AdminBackendServiceException(
               "allowMultipleSessions cannot be set for a dedicated (persistent) pool.");
      }

      boolean poolAllowUserReset = parms.getBool("isUserResetAllowed", allowUserReset);
      boolean poolAllowMultipleSessions = parms.getBool("allowMultipleSessions", allowMultipleSessions);

      // parseAutoLogoff returns the stored value when autoLogoffTime is absent.
      int doLogoffAfterLogoff = parseAutoLogoff(parms, logOffAfterLogOff);
      String caFolderId = parms.get("folderId", poolFolderId);
      boolean poolAssignOnFirstLogon = parms.getBool("assignOnFirstLogon", assignOnFirstLogon);

      // The request may turn CBRC on or off; the interval and lists are overridden only while it
      // ends up enabled, and each list is replaced only when its key is present.
      boolean overrideCbrc = parms.getBool("cbrcEnable", cbrcEnable);
      if (overrideCbrc) {
         cbrcCacheRefreshInterval = parms.getInt("cbrcCacheRefreshInterval", cbrcCacheRefreshInterval);
         if (parms.contains("cbrcCacheRefreshBlackout")) {
            cbrcCacheRefreshBlackout = parms.getAll("cbrcCacheRefreshBlackout");
         }
         if (parms.contains("cbrcCachedDiskTypes")) {
            cbrcDiskTypesToCache = parms.getAll("cbrcCachedDiskTypes");
         }
      }

      // Update remote session mode if necessary
      if (remoteSetting == null) {
         remoteSetting = buildRemoteUeSetting(parms, null, AllowedProtocolsManaged.values());
      }

      // Power policy text is matched ignoring case; a bad or null value becomes
      // InvalidArgumentException naming the valid policies.
      PowerPolicy powerPolicy;
      try {
         powerPolicy = PowerPolicy.valueOf(findIgnoreCase(powerPolicyStr, PowerPolicy.values()));
      } catch (IllegalArgumentException e) {
         throw new InvalidArgumentException("powerPolicy", powerPolicyStr, Arrays.asList(PowerPolicy
               .values()));
      } catch (NullPointerException e) {
         throw new InvalidArgumentException("powerPolicy", Arrays.asList(PowerPolicy.values()));
      }

      List<InventoryVMNode> vms = null;
      // Creation needs VM ids. "vmBag" takes precedence, and every item named vm_id in it is read;
      // otherwise "vm_id_list" is split on ";". Each entry must look like "VirtualMachine-vm-42",
      // and parseMoid keeps the part after the first dash, "vm-42", to compare with inventory ids.
      if (isCreate) {
         Vector<String> vmIds = new Vector<>();

         PropertyBag vmBag = parms.getBag("vmBag");
         String idStr = parms.get("vm_id_list", null);
         if (vmBag != null) {
            @SuppressWarnings("unchecked")
            List<PropertyItem> elements = vmBag.getElements();
            for (PropertyItem pi : elements) {
               if ("vm_id".equalsIgnoreCase(pi.getName())) {
                  String vmMoid = parseMoid(pi.getText(), "VirtualMachine");
                  vmIds.add(vmMoid);
               }
            }
         } else if (idStr != null) {
            String[] vmMoidStrs = idStr.split(";");
            for (String vmStr : vmMoidStrs) {
               String vmMoid = parseMoid(vmStr, "VirtualMachine");
               vmIds.add(vmMoid);
            }
         }

         // No ids were found in either source, so nothing would be added to the pool.
         if (vmIds.size() == 0) {
            result.setError("No VMs specified for pool.");
            return false;
         }

         List<InventoryNode> allManualAvailableVMs = new ArrayList<>();
         try {

            // validate the given vCenter id, or look it up by server name.
            if (vcId != null) {
               getVcById(vdiContext, vcId, false);
            } else if (vcName != null) {
               List<VC> vcs = vcManager.getVCs(vdiContext);
               for (VC vc : vcs) {
                  if (vcName.equalsIgnoreCase(vc.getServerName())) {
                     vcId = vc.getId();
                  }
               }
               if (vcId == null) {
                  result.setError("No vCenter Server entry for server: " + vcName);
                  return false;
               }
            } else {
               result.setError("No vCenter Server specified for VMs");
               return false;
            }

            logger.info("Getting VMs for VC: " + vcId);
            // Only VMs that the VC manager returns for the Manual pool type are candidates for the
            // new pool.
            allManualAvailableVMs.addAll(vcManager
                  .getVMsFromVC(vdiContext, vcId, DesktopPool.Type.Manual, null));

         } catch (ADAMConnectionFailedException e) {
            result.setError("Problem getting VMs from vCenter Server due to ADAM connection failure.");
            if (logger.isDebugEnabled()) {
               logger.debug(
                     "Problem getting VMs from vCenter Server due to ADAM connection failure.", e);
            }
            return false;
         } catch (ADAMObjectNotFoundException e) {
            String objClassName = e.getObjClass().getSimpleName();
            String objId = e.getObjId();
            result.setError("Problem getting VMs from vCenter Server. Could not find "
                  + objClassName + " with id " + objId + ".");
            if (logger.isDebugEnabled()) {
               logger.debug("Problem getting VMs from vCenter Server. Could not find "
                     + objClassName + " with id " + objId + ".", e);
            }
            return false;
         } catch (ADAMServerException e) {
            logger.error(e);
            result.setError("Problem getting VMs from vCenter Server (ADAM exception): "
                  + e.getMessage());
            return false;
         } catch (VCServerException e) {
            logger.error(e);
            result.setError("Problem getting VMs from vCenter Server (Server exception): "
                  + e.getMessage());
            return false;
         }

         vms = new ArrayList<>();
         // Each requested id found in the inventory moves from vmIds to vms; a VM with any
         // incompatibility reason aborts the whole request with those reasons. Ids left afterwards
         // were not found, and an id listed twice leaves one copy behind and is reported as
         // missing.
         for (InventoryNode node : allManualAvailableVMs) {
            if (vmIds.contains(node.getId())) {
               InventoryVMNode vm = (InventoryVMNode) node;
               if (vm.getIncompatibleReasons().size() > 0) {
                  throw new AdminBackendServiceException(vm.getName()
                        + " cannot be added to a Manual Pool. Reasons: "
                        + vm.getIncompatibleReasons().toString());
               }
               vms.add(vm);
               vmIds.remove(node.getId());
            }
         }

         if (vmIds.size() > 0) {
            StringBuilder missingMoids = new StringBuilder();
            for (String id : vmIds) {
               if (missingMoids.length() > 0) {
                  missingMoids.append(", ");
               }
               missingMoids.append(id);
            }
            result.setError("One or more of the specified VMs could not be found. Following missing "
                  + missingMoids.toString());
            return false;
         }
      }

      // Always populate the mirage override values.
      boolean isMirageOverride = parms.getBool("isMirageOverrideServerURL", poolMirageOverride);
      // The Mirage override flag and server URL default to the stored values on update and to
      // false and null on creation.
      String mirageServerUrl = parms.get("MirageServerURL", poolMirageServerUrl);

      // Creation passes the resolved VC, the VMs and a VM-scoped transparent page sharing setting;
      // update passes the pool type read earlier and null for that setting. Every persistence
      // exception is turned into an error message and a false return.
      try {
         if (isCreate) {
            desktopManager.addManualDesktop(vdiContext, poolId, description, displayName, disabled,
                  powerPolicy, vcId, vms, poolAllowUserReset, doLogoffAfterLogoff,
                  poolAllowMultipleSessions, poolPersistence, remoteSetting, caFolderId, tags,
                  poolAssignOnFirstLogon, multiMonSetting, poolGridEnabled,
                  overrideCbrc, cbrcCacheRefreshInterval, cbrcCacheRefreshBlackout,
                  cbrcDiskTypesToCache, isMirageOverride, mirageServerUrl,
                  DesktopPool.TransparentPageSharingScope.VM);
         } else {
            desktopManager.updateManualDesktop(vdiContext, poolId, description, displayName,
                  disabled, doLogoffAfterLogoff, powerPolicy, poolAllowUserReset,
                  poolAllowMultipleSessions, type, remoteSetting, caFolderId, tags,
                  poolAssignOnFirstLogon, multiMonSetting, poolGridEnabled,
                  overrideCbrc, cbrcCacheRefreshInterval, cbrcCacheRefreshBlackout,
                  cbrcDiskTypesToCache, isMirageOverride, mirageServerUrl, null);
         }
      } catch (ADAMObjectAlreadyExistsException e) {
         String objClassName = e.getObjClass().getSimpleName();
         String objId = e.getObjId();
         result.setError("Could not create desktop. An object of type " + objClassName
               + " with id " + objId + " already exists.");
         if (logger.isDebugEnabled()) {
            logger.debug("Could not create desktop. An object of type " + objClassName
                  + " with id " + objId + " already exists.", e);
         }
         return false;
      } catch (ADAMConnectionFailedException e) {
         result.setError("Could not create/update pool due to ADAM connection failure.");
         if (logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool due to ADAM connection failure.", e);
         }
         return false;
      } catch (ADAMObjectNotFoundException e) {
         String objClassName = e.getObjClass().getSimpleName();
         String objId = e.getObjId();
         result.setError("Could not create desktop. Could not find " + objClassName + " with id "
               + objId + ".");
         if (logger.isDebugEnabled()) {
            logger.debug("Could not create desktop. Could not find " + objClassName + " with id "
                  + objId + ".", e);
         }
         return false;
      } catch (VCObjectNotFoundException e) {
         String path = e.getPath();
         result.setError("Could not create/update pool. Path " + path + " not found: "
               + e.getMessage());
         if (logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool. Path " + path + " not found: "
                  + e.getMessage(), e);
         }
         return false;
      } catch (VCServerException e) {
         result.setError("Could not create/update pool (vCenter Server Exception): "
               + e.getMessage());
         if (logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool: " + e.getClass().getSimpleName() + ": "
                  + e.getMessage());
         }
         return false;
      } catch (ADAMServerException e) {
         result.setError("Could not create/update pool (ADAM Exception): " + e.getMessage());
         if (logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool: " + e.getClass().getSimpleName() + ": "
                  + e.getMessage());
         }
         return false;
      }
      return true;
   }


   /**
    * Create pool of manual unmanaged desktops.
    */
   @SuppressWarnings("unchecked")
   private boolean saveManualUnmanagedDesktop(VDIContext vdiContext, PropertyBag parms, PropertyBag result) {

      // Creates a pool of unmanaged physical machines; there is no update path. pool_id is
      // optional at first so the error can say whether the id, the machines, or both were missing.
      String poolId = getPoolId(parms, false);

      // Everything else comes only from the request with creation defaults: empty description and
      // display name, enabled, and no Mirage override.
      String description = parms.get("description", "");
      String displayName = parms.get("displayName", "");
      boolean disabled = parms.getBool("disabled", false);
      boolean isMirageOverride = parms.getBool("isMirageOverrideServerURL", false);
      String mirageServerUrl = parms.get("MirageServerURL", null);

      // Persistence defaults to Persistent, and as for managed manual pools a dedicated pool
      // refuses the allowMultipleSessions key when it is present.
      String persistenceStr = parms.get("persistence", Persistence.Persistent.name());

      Persistence poolPersistence;
      try {
         poolPersistence =
               Persistence.valueOf(findIgnoreCase(persistenceStr, Persistence.values()));
      } catch (IllegalArgumentException e) {
         throw new InvalidArgumentException("persistence", persistenceStr, Arrays.asList(Persistence
               .values()));
      } catch (NullPointerException e) {
         throw new InvalidArgumentException("persistence", Arrays.asList(Persistence.values()));
      }
      if (poolPersistence == Persistence.Persistent && parms.contains("allowMultipleSessions")) {
         throw new AdminBackendServiceException(
               "allowMultipleSessions cannot be set for a dedicated (persistent) pool.");
      }

      boolean poolAllowMultipleSessions = parms.getBool("allowMultipleSessions", false);

      int doLogoffAfterLogoff = parseAutoLogoff(parms, 0);
      String caFolderId = parms.get("folderId", "/");
      // Unmanaged machines may also use RGS as their default protocol, which managed pools do not
      // accept.
      RemoteUeSetting remoteSetting =
            buildRemoteUeSetting(parms, null, AllowedProtocolsUnmanaged.values());

      // Forced logoff is always requested for unmanaged pools; no request key changes it.
      boolean forceLogoff = true;

      Vector<String> pmIds = new Vector<>();

      // Machine ids come from items named pm_id in "pmBag", or else from "pm_id_list" split on
      // ";"; unlike VM ids they are used as given, with no type prefix removed.
      PropertyBag pmBag = parms.getBag("pmBag");
      String idStr = parms.get("pm_id_list", null);
      if (pmBag != null) {
         for (PropertyItem pi : pmBag.getElements()) {
            if ("pm_id".equalsIgnoreCase(pi.getName())) {
               pmIds.add(pi.getText());
            }
         }
      } else if (idStr != null) {
         String[] pmMoidStrs = idStr.split(";");
         for (String vmStr : pmMoidStrs) {
            pmIds.add(vmStr);
         }
      }

      // When no machine ids were found the message also says whether pool_id was missing, and
      // nothing is created.
      if (pmIds.size() == 0) {
         if (poolId == null) {
            result.setError("No pool_id or unmanaged machines were specified");
         } else {
            result.setError("No unmanaged machines were specified.");
         }
         return false;
      }

      if (poolId == null) {
         result.setError("No pool_id was specified");
         return false;
      }

      // Make sure these are still available to add to this new pool
      try {
         // The requested ids are matched against the desktop machines the manager returns; every
         // requested id must be among them or the call fails before anything is created.
         List<PMWrapper> pmsToAdd = new ArrayList<>();

         List<PM> pms = desktopManager.getAllDesktopPms(vdiContext, true);
         for (PM pm : pms) {
            if (pmIds.contains(pm.getId())) {
               pmIds.remove(pm.getId());
               pmsToAdd.add(new PMWrapper(pm));
            }
         }

         if (pmIds.size() > 0) {
            result.setError("One or more of the specified Unmanaged Machines could not be found: ");
            return false;
         }
         // The manager receives the wrapped machines, null for tags and the fixed forced-logoff
         // flag.
         desktopManager.addManualUnmanagedDesktop(vdiContext, poolId, description, displayName,
               disabled, doLogoffAfterLogoff, poolAllowMultipleSessions, poolPersistence, pmsToAdd,
               remoteSetting, caFolderId, null, forceLogoff, isMirageOverride, mirageServerUrl);
      } catch (ADAMObjectAlreadyExistsException e) {
         String objClassName = e.getObjClass().getSimpleName();
         String objId = e.getObjId();
         result.setError("Could not create desktop. An object of type " + objClassName
               + " with id " + objId + " already exists.");
         if (logger.isDebugEnabled()) {
            logger.debug("Could not create desktop. An object of type " + objClassName
                  + " with id " + objId + " already exists.", e);
         }
         return false;
      } catch (ADAMConnectionFailedException e) {
         result.setError("Could not create/update pool due to ADAM connection failure.");
         if (logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool due to ADAM connection failure.", e);
         }
         return false;
      } catch (ADAMObjectNotFoundException e) {
         String objClassName = e.getObjClass().getSimpleName();
         String objId = e.getObjId();
         result.setError("Could not create desktop. Could not find " + objClassName + " with id "
               + objId + ".");
         if (logger.isDebugEnabled()) {
            logger.debug("Could not create desktop. Could not find " + objClassName + " with id "
                  + objId + ".", e);
         }
         return false;
      } catch (ADAMServerException e) {
         result.setError("Could not create/update pool (ADAM Exception): " + e.getMessage());
         if (logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool: " + e.getClass().getSimpleName() + ": "
                  + e.getMessage());
         }
         return false;
      }
      return true;
   }


   // Loads manually named desktop settings from the given config file. @throws AdminBackendServiceException if any problems occur.
   private static List<OnRequestVmUserInfo> loadManuallyNamedDesktops(VDIContext context, String fileName, String poolId, boolean isDedicated)
   {
      // Check validity of file.
      File configFile = new File(fileName);
      // The file must exist and be readable before it is opened; each failure has its own message.
      if (!configFile.exists()) throw new AdminBackendServiceException("Manually named desktop configuration file: " + fileName + " does not exist.");
      if (!configFile.canRead()) throw new AdminBackendServiceException("Cannot read manually named desktop configuration file: " + fileName);

      // Read file into string.
      String configContents = null;
      {
         // The whole file is mapped read-only and decoded with the platform default charset, so
         // its encoding must match that charset. The stream is closed in finally, and a close
         // failure is only logged.
         FileInputStream fileInputStream = null;
         try
         {
            fileInputStream = new FileInputStream(configFile);
            FileChannel fileChannel = fileInputStream.getChannel();
            MappedByteBuffer byteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, fileChannel.size());
            configContents = Charset.defaultCharset().decode(byteBuffer).toString();
         }
         catch (IOException e) { throw new AdminBackendServiceException("Failed to read manually named desktop configuration file: " + fileName, e); }
         finally
         {
            // Make sure input stream is closed.
            if (fileInputStream != null) { try { fileInputStream.close(); } catch (IOException e) { logger.error("Unable to close input stream from: " + fileName); } }
         }
      }

      // Load config items into objects.
      DesktopManager desktopManager = DesktopManager.getInstance();
      // The parser receives the inverse of isDedicated as its flag, plus the pool id, which both
      // callers pass as an empty string for a new pool.
      List<OnRequestVmUserInfo> userVmInfo = desktopManager.parseOnRequestDesktopVmFile(context, configContents, poolId, !isDedicated);

      // A null or empty parse result is treated as an empty file and refused.
      if (userVmInfo == null || userVmInfo.size() == 0) throw new AdminBackendServiceException("Manually named desktop configuration file " + fileName + " is empty.");

      // Make sure every line was parsed without errors.
      for (OnRequestVmUserInfo vmUserInfo : userVmInfo)
      {
         // Each parsed line carries its own error list; the first line with errors aborts the
         // load, naming its line number and the errors.
         List<?> errors = vmUserInfo.getErrors();
         if (errors != null && errors.size() > 0) throw new AdminBackendServiceException("Error parsing line " + vmUserInfo.getLine() + " of manually named desktop configuration file " + fileName + " because: " + errors);
      }

      return userVmInfo;
   }

   /**
    * Adds or updates a linked clone desktop pool.
    * @param context The VDIContext used to get an ADAM connection
    * @param bag PropertyBag holding the pool settings; "add" (default true) selects creation of a new pool over update of an existing one
    * @param response PropertyBag that receives the error message, if any
    * @return true if the pool was added or updated
    */
   private boolean addOrUpdateDesktopPool(
      VDIContext context,
      PropertyBag bag,
      PropertyBag response) throws MalformedURLException {
      // "add" defaults to true for linked clone pools, so a request without it creates a pool and
      // must carry every creation parameter.
      boolean add = bag.getBool("add", true);
      String id = getPoolId(bag, true);

      // --- initialize default values --- //
      // common
      String description = "";
      String displayName = "";
      boolean disabled = false;
      String powerPolicyName = DesktopPool.PowerPolicy.RemainOn.name();
      String vcId = null;
      boolean userResetAllowed = false;
      boolean multiSessionAllowed = false;
      int autoLogOffTime = 0;
      String folderId = "/";
      // The type stays SviPersistent on creation; that default makes a new pool dedicated and not
      // On-Request unless the request says otherwise.
      DesktopPool.Type poolType = DesktopPool.Type.SviPersistent;
      // vcenter deployment
      String vmFolderPath = null;
      String resourcePoolPath = null;
      String templatePath = null;
      String datastoreSpecs = "";
      String customizationSpecName = null;
      // Counts default to 1 and minimum provisioned desktops to 0; the non-On-Request checks below
      // require headroom and maximum to be positive.
      int minimumCount = 1;
      int maximumCount = 1;
      int headroomCount = 1;
      int minProvisionedDesktops = 0;
      int onDemandPoolSize = 0;
      String deletePolicyName = DesktopPool.DeletePolicy.Default.name();
      String dnsSuffix = "";
      String namePrefix = null;
      boolean isProvisioningEnabled = true;
      boolean suspendProvisioningOnError = true;
      boolean startClone = true;
      boolean calculatedValues = false;
      boolean assignOnFirstLogon = true;
      VM.VmState.READY.name();
      List<String> datastorePaths = new ArrayList<String>();
      SVIDesktopInfo sviInfo = new SVIDesktopInfo();
      RemoteUeSetting remoteUeSetting = null;
      String poolDn = null;
      String poolId = "";
      List<OnRequestVmUserInfo> onRequestVmUserInfo = null;
      List newTags = null;
      boolean cbrcEnable = false;
      int cbrcCacheRefreshInterval = 0;
      List<String> cbrcCacheRefreshBlackout = new ArrayList<String>();
      List<String> cbrcCachedDiskTypes = new ArrayList<String>();
      boolean nativeSnapshotEnabled = false;

      //Take default roaming profile settings
      boolean useUserDataDisk = true;
      boolean useTempDisk = true;
      // Disk defaults used on creation; on update they are replaced from the stored persistent
      // disk specs.
      int dataDiskSize = 2048;
      int tempDiskSize = 4096;
      String dataDiskLetter = "D";

      // Stays null unless the datastore specs of an existing pool have been read
      Boolean hasReplicaDisk = null;
      MultiMonSetting multiMonSetting = new MultiMonSetting(2, "1920x1200", DEFAULT_3D_ENABLEMENT.booleanValue(), 65536L,
         MultiMonSetting.Renderer3dType.defaultRenderer3d());
      boolean gridEnabled = false;
      VC vc = null;

      // SE Sparse disks
      boolean useSeSparseFormat = false;
      long seSparseThreshold = 0L;
      List networkLabelSpecs = new ArrayList();
      boolean poolUsesVsan = false;

      // Mirage parameters
      boolean isMirageOverrideServerURL = false;
      String mirageServerURL = null;
      // --- e.o. initialize default values --- //

      // Read desktop parameters
      if (!add)
      {
         try
         {
            // Update path: the stored desktop, its pool and the pool's VC supply every default,
            // and the pool's source must be SVI or the update is refused.
            Desktop desktop = desktopManager.getDesktopById(context, id);

            // make sure a desktop with the specified id exists in ldap
            if (desktop == null)
            {
               response.setError("Could not retrieve pool settings for " + id);
               return false;
            }
            // --- get the existing common values parameters --- //
            description = desktop.getDescription();
            displayName = desktop.getDisplayName();
            disabled = desktop.isDisabled();
            newTags = desktop.getTags();

            poolDn = desktop.getPoolDN();
            // Stored remote settings are combined with request overrides here, limited to RDP and
            // PCOIP.
            remoteUeSetting = buildRemoteUeSetting(bag, desktop, AllowedProtocolsManaged.values());

            // --- get the existing deployment-specific values --- //
            // First get the pool
            DesktopPool pool = adamPoolManager.getByDN(context, poolDn);

            powerPolicyName = pool.getPowerPolicy().toString();

            // vcenter based
            vc = adamVCManager.getByDN(context, pool.getVcDN());
            // The VC comes from the stored pool, so vc_id is optional on update.
            vcId = vc.getId();

            userResetAllowed = pool.isUserResetAllowed();
            multiSessionAllowed = pool.isMultiSessionAllowed();
            autoLogOffTime = pool.getAutoLogOffTime();
            // getFolderId falls back to the root folder id when the stored folder cannot be read.
            folderId = getFolderId(context, pool.getAdminFolderDN());

            // SVI pool, get the type.
            poolType = pool.getType();
            if (poolType.getSource() != DesktopPool.DesktopSource.SVI)
            {
               throw new AdminBackendServiceException("The pool " + id + " is not a linked clone pool.");
            }

            cbrcEnable = pool.isCBRCEnable();
            if (cbrcEnable)
            {
               cbrcCacheRefreshInterval = pool.getCBRCCacheRefreshInterval();
               cbrcCacheRefreshBlackout = pool.getCBRCCacheRefreshBlackout();
               cbrcCachedDiskTypes = pool.getCBRCCachedDiskTypes();
            }

            vmFolderPath = pool.getVmFolderPath();
            resourcePoolPath = pool.getResourcePoolPath();
            templatePath = pool.getTemplatePath();
            datastorePaths = pool.getDatastorePaths();
            customizationSpecName = pool.getCustomizationSpecName();
            minimumCount = pool.getMinimumCount();
            maximumCount = pool.getMaximumCount();
            headroomCount = pool.getHeadroomCount();
            minProvisionedDesktops = pool.getMinReadyVmsForRefit();

            // If OnRequest, set the On Request Pool size.
            if (poolType.getModel() == DesktopPool.DeliveryModel.OnRequest)
            {
               // For On-Request pools the current size is the number of member VM DNs; headroom
               // and minimum provisioned desktops are later checked against it.
               onDemandPoolSize = pool.getVmDNs().size();
            }

            deletePolicyName = pool.getDeletePolicy().toString();
            dnsSuffix = pool.getDsnSuffix();
            namePrefix = pool.getNamePrefix();
            isProvisioningEnabled = pool.isProvisionEnabled();
            suspendProvisioningOnError = pool.isProvisionSuspendOnError();
            startClone = pool.isStartClone();
            calculatedValues = pool.isCalculatedValues();
            assignOnFirstLogon = pool.isAssignOnFirstLogon();
            pool.getPostProvisionState().toString();

            // Native snapshot use is taken only from the stored pool; no request key changes it,
            // and a pool with it enabled cannot use Virtual Volumes datastores.
            nativeSnapshotEnabled = pool.isUseNativeSnapshot();
            useSeSparseFormat = pool.isUseSeSparseFormat();
            seSparseThreshold = pool.getSeSparseThreshold();

            poolId = pool.getId();

            // The helper is bound to the pool's VC and supplies the stored Composer data below.
            AdminBackendServiceSVIHelper sviHelper = new AdminBackendServiceSVIHelper(context, vc);

            try
            {
               multiMonSetting = new MultiMonSetting(pool.getMultiMonSetting());
            }
            catch (NumberFormatException e)
            {
               // if multi-mon settings from ldap are not parseable, set to default values
               logger.warn("Could not parse multi monitor settings for pool " + poolId + ". Will set to default.");
               multiMonSetting = new MultiMonSetting(2, "1920x1200",
                  DEFAULT_3D_ENABLEMENT.booleanValue(), 65536L, MultiMonSetting.Renderer3dType.defaultRenderer3d());
            }

            gridEnabled = pool.isGRIDEnabled();
            // sviInfo now holds the stored Composer data, which request keys partly override
            // further down.
            sviInfo = sviHelper.getSviInfoForPool(pool);
            // Called with force true, validateDatastoreSpecs throws nothing and returns whether
            // the stored specs keep OS and data disks on separate datastores, or null when there
            // are no non-replica specs; the datastore update check compares against this.
            hasReplicaDisk = validateDatastoreSpecs(pool.getSviDataStoreSpecs(), true);
            List<SVIPersistentDiskSpec> persistentDiskSpecList = pool.getPersistentDiskSpecs();

            // Both disk flags are recomputed from the stored specs: a UserProfile spec turns on
            // the data disk with its size and mount letter, and a SystemDisposable spec turns on
            // the temp disk with its size.
            useTempDisk = false;
            useUserDataDisk = false;
            // Build data and temp disk stuff.
            for(SVIPersistentDiskSpec persistentDiskSpec : persistentDiskSpecList)
            {
               if ("UserProfile".equalsIgnoreCase(persistentDiskSpec.getDiskUsage()))
               {
                  useUserDataDisk = true;
                  dataDiskSize = persistentDiskSpec.getDiskSize();
                  dataDiskLetter = persistentDiskSpec.getMountPoint();
               }
               if ("SystemDisposable".equalsIgnoreCase(persistentDiskSpec.getDiskUsage()))
               {
                  useTempDisk = true;
                  tempDiskSize = persistentDiskSpec.getDiskSize();
               }
            }

            // Get Network label specs
            networkLabelSpecs = pool.getNetworkLabelSpecs();
            // VSAN use and the Mirage settings come from the stored pool; the label specs read
            // just above change only when a network label file is sent.
            poolUsesVsan = pool.isUseVSAN();

            // Mirage settings.
            isMirageOverrideServerURL = pool.isMirageOverrideServerURL();
            mirageServerURL = pool.getMirageServerURL();
         }
         catch (ADAMServerException ex)
         {
            response.setError("Could not retrieve pool settings for update: " + ex.getMessage());
            if (logger.isDebugEnabled())
            {
               logger.debug("Could not retrieve pool settings for update: " + ex.getMessage(), ex);
            }
            return false;
         }
      } //endif update

      // --- now overwrite values - if exist in the bag --- //
      // common desktop values
      if(remoteUeSetting == null)
      {
         // For creation the remote settings come only from the request and built-in defaults.
         remoteUeSetting = buildRemoteUeSetting(bag, null, AllowedProtocolsManaged.values());
      }
      description = bag.get("description", description);
      displayName = bag.get("displayName", displayName);

      disabled = bag.getBool("disabled", disabled);
      powerPolicyName = bag.get("powerPolicy", powerPolicyName);
      DesktopPool.PowerPolicy powerPolicy;
      try
      {
          // Power policy text is parsed the same way as in the manual pool handler.
          powerPolicy = DesktopPool.PowerPolicy.valueOf(
              findIgnoreCase(powerPolicyName, DesktopPool.PowerPolicy.values()));
      }
      catch (final IllegalArgumentException e)
      {
          throw new InvalidArgumentException("powerPolicy", powerPolicyName, Arrays.asList(DesktopPool.PowerPolicy.values()));
      }
      catch (final NullPointerException e)
      {
          throw new InvalidArgumentException("powerPolicy", Arrays.asList(DesktopPool.PowerPolicy.values()));
      }
      // On creation vc_id is required, since getVcById refuses null; on update it is read only
      // when present, and a given vc_id replaces the stored VC.
      if (vcId == null || bag.contains("vc_id"))
      {
          vcId = bag.get("vc_id", vcId);
          vc = getVcById(context, vcId, false);
      }

      // linked clone pools need a vCenter server with Composer enabled
      if (vc != null && vc.isUseSVI()) {
          // Everything that follows needs a Composer-enabled VC; otherwise control drops to the
          // exception at the end of the method.
          AdminBackendServiceVCHelper vchelper = new AdminBackendServiceVCHelper(context, vcId);
          // persistent type.
          boolean dedicated = poolType.getPersistence() == DesktopPool.Persistence.Persistent;
          // dedicated starts from the stored type, or from the default type on creation, and a
          // persistence key replaces it.
          if (bag.contains("persistence"))
          {
             final String oldPersistence = null;
             String persistence = bag.get("persistence", oldPersistence);
             try
             {
                 dedicated = (DesktopPool.Persistence.valueOf(findIgnoreCase(persistence, DesktopPool.Persistence.values())) == DesktopPool.Persistence.Persistent);
             }
             catch (final IllegalArgumentException e)
             {
                 throw new InvalidArgumentException("persistence", persistence, Arrays.asList(DesktopPool.Persistence.values()));
             }
             catch (final NullPointerException e)
             {
                 throw new InvalidArgumentException("persistence", Arrays.asList(DesktopPool.Persistence.values()));
             }
          }
          // isOnRequestModel comes from the stored type; on creation it starts false and becomes
          // true only when a manually named desktop file is given.
          boolean isOnRequestModel = poolType.getModel() == DesktopPool.DeliveryModel.OnRequest;

          // A manually named desktop file is accepted on creation or for an existing On-Request
          // pool. Its entries are added to the pool size, so an On-Request pool of 5 VMs updated
          // with a 3-line file is checked against a size of 8.
          if (bag.contains("manuallyNamedDesktopConfigFile"))
          {
              // Make sure the type is OnRequest if we are going to give a user list file.
              if (!add && !isOnRequestModel)
              {
                  throw new AdminBackendServiceException("The pool " + id + " is not a type using manually named desktops.");
              }

              String onRequestliveUserFile;
              String oldLiveUserFile = null;
              onRequestliveUserFile = bag.get("manuallyNamedDesktopConfigFile", oldLiveUserFile);
              onRequestVmUserInfo = loadManuallyNamedDesktops(context, onRequestliveUserFile, poolId, dedicated);

              isOnRequestModel = true;
              onDemandPoolSize += onRequestVmUserInfo.size();
          }
          // The pool type follows from two answers: dedicated gives SviPersistent or
          // OnRequestSviPersistent, floating gives SviNonPersistent or OnRequestSviNonPersistent,
          // with the On-Request variant chosen by isOnRequestModel.
          DesktopPool.Type deploymentType;
          if(dedicated)
          {
             deploymentType = isOnRequestModel ? DesktopPool.Type.OnRequestSviPersistent : DesktopPool.Type.SviPersistent;
          }
          else
          {
             deploymentType = isOnRequestModel ? DesktopPool.Type.OnRequestSviNonPersistent : DesktopPool.Type.SviNonPersistent;
          }
          if (dedicated && bag.contains("allowMultipleSessions"))
          {
              throw new AdminBackendServiceException("allowMultipleSessions cannot be set for a dedicated (persistent) pool.");
          }
          userResetAllowed = bag.getBool("isUserResetAllowed", userResetAllowed);
          multiSessionAllowed = bag.getBool("allowMultipleSessions", multiSessionAllowed);
          autoLogOffTime = parseAutoLogoff(bag, autoLogOffTime);
          folderId = bag.get("folderId", folderId);

          // Folder and resource pool paths are checked on creation and optional overrides on
          // update; both are verified through the VC helper, which is passed
          // OnRequestVcNonPersistent as the type.
          if (add || bag.contains("vmFolderPath")) {
              vmFolderPath = bag.get("vmFolderPath", vmFolderPath);
              vchelper.verifyVmFolderPath(vmFolderPath, poolDn, DesktopPool.Type.OnRequestVcNonPersistent);
          }
          if (add || bag.contains("resourcePoolPath")) {
              resourcePoolPath = bag.get("resourcePoolPath", resourcePoolPath);
              vchelper.verifyResourcePoolPath(resourcePoolPath, DesktopPool.Type.OnRequestVcNonPersistent);
          }

          // The cluster path derived from the resource pool is used later to confirm every
          // datastore lies in that cluster.
          String clusterPath = vchelper.getClusterPath(resourcePoolPath);

          // checking of parentVMPath and parentSnapshotPath
          if (add || bag.contains("parentVMPath")) {
              // The parent VM is required on creation and defaults to the stored one on update; it
              // is verified before it is stored.
              String parentVMPath = bag.get("parentVMPath", sviInfo.getSviParentVMPath());
              if (parentVMPath == null) {
                  throw new AdminBackendServiceException("parentVMPath is a required parameter");
              }
              vchelper.verifyVMPath(parentVMPath);
              sviInfo.setSviParentVMPath(parentVMPath);
          }
          // isMinESX7 records whether the parent snapshot's hardware version is 7 or more; both
          // branches below recompute it.
          boolean isMinESX7 = true;
          // if a snapshot is given (always when adding), validate it and check its hardware version.
          if (add || bag.contains("parentSnapshotPath")) {
              // Validate snapshot.
              String parentSnapshotPath = bag.get("parentSnapshotPath", sviInfo.getSviParentSnapshotId());

              // A snapshot is required on creation; on update the stored snapshot id is the
              // default. The snapshot is looked up under the current parent VM, and both its path
              // and id are stored.
              if(parentSnapshotPath == null) {
                  throw new AdminBackendServiceException("parentSnapshotPath is a required parameter");
              }

              SnapshotWrapper snapshotWrapper = vchelper.getSnapshotByPath(sviInfo.getSviParentVMPath(), parentSnapshotPath);

              sviInfo.setSviParentSnapshotPath(parentSnapshotPath);
              sviInfo.setSviParentSnapshotId(snapshotWrapper.getId());

              int vmVersion = VCUtils.getVmVersionInt(snapshotWrapper.getHardwareVersion());
              isMinESX7 = (vmVersion >= 7);
              sviInfo.setHardwareVersion7(isMinESX7);
          } else {
              // Check the vm version and compare it with the version's 7 supported version
              SnapshotWrapper snapshotWrapper = vchelper.getSnapshotByPath(sviInfo.getSviParentVMPath(),
                  sviInfo.getSviParentSnapshotPath());

              // Without a new snapshot the stored path is looked up again only to refresh the
              // hardware version flag.
              int vmVersion = VCUtils.getVmVersionInt(snapshotWrapper.getHardwareVersion());
              isMinESX7 = (vmVersion >= 7);
              // set whether the version is greater than esx7
              sviInfo.setHardwareVersion7(isMinESX7);
          }

          // check whether the host is single host or not.
          boolean isCluster = (vchelper.getHostOrClusterNode(resourcePoolPath, deploymentType) instanceof InventoryClusterNode);

          // if specified explicitly, validate it.
          if (bag.contains("usevSphereMode")) {
              // isCluster is true when the resource pool path resolves to a cluster node rather
              // than a single host. usevSphereMode is only checked for presence: it is refused
              // when the hardware version is below 7 or the target is a single host, and its value
              // is not read.
              if ((!isMinESX7) || !isCluster) {
                  if (!isMinESX7) {
                      throw new AdminBackendServiceException(
                          "usevSphereMode may not be manually specified for this snapshot. Will default to true for this snapshot and host/cluster combination.");
                  }
                  if (!isCluster) {
                      throw new AdminBackendServiceException(
                          "usevSphereMode may not be manually specified for individual hosts. Will default to true for this snapshot and host combination.");
                  }
              }
          }

          // Floating pools never keep a user data disk from stored settings.
          if(useUserDataDisk && !dedicated)
          {
              useUserDataDisk = false;
          }

          // The request can set the disk flags only on creation; on update they stay as derived
          // from the stored specs.
          if (add)
          {
              useUserDataDisk = bag.getBool("useUserDataDisk", useUserDataDisk);
              useTempDisk = bag.getBool("useTempDisk", useTempDisk);
          }


          // A creation request asking for a user data disk on a floating pool is refused here.
          if (useUserDataDisk && !dedicated)
          {
              throw new AdminBackendServiceException( "useUserDataDisks cannot be set to true for floating pools. It will default to false if not provided.");
          }
          // validation
          if (!useUserDataDisk)
          {
              // Disk letter, data size and temp size may not be sent for a disk that is disabled.
              if(bag.contains("dataDiskLetter"))
              {
                  throw new AdminBackendServiceException("dataDiskLetter cannot be specified when user data disks are disabled.");
              }
              if (bag.contains("dataDiskSize"))
              {
                  throw new AdminBackendServiceException("dataDiskSize cannot be specified when user data disks are disabled.");
              }
          }
          if (!useTempDisk)
          {
              if(bag.contains("tempDiskSize"))
              {
                  throw new AdminBackendServiceException("tempDiskSize cannot be specified when temp disks are disabled.");
              }
          }
          dataDiskLetter = bag.get("dataDiskLetter", dataDiskLetter);

          // An explicitly given letter must be one character from D to Z in either case: "e" is
          // accepted, while "C" and "DE" are refused.
          if (bag.contains("dataDiskLetter")) {
              if (dataDiskLetter != null)
              {
                   if (dataDiskLetter.length() != 1 ||
                        !('D' <= dataDiskLetter.toUpperCase().charAt(0)
                              && dataDiskLetter.toUpperCase().charAt(0) <= 'Z'))
                   {
                     throw new AdminBackendServiceException(dataDiskLetter + " is not a valid data disk letter.");
                   }
              }
              else
              {
                throw new AdminBackendServiceException(dataDiskLetter + " is not a valid data disk letter.");
              }
          }

          dataDiskSize = bag.getInt("dataDiskSize", dataDiskSize);
          tempDiskSize = bag.getInt("tempDiskSize", tempDiskSize);

          // The persistent disk list is rebuilt from the flags on every call: a UserProfile spec
          // with mount letter and size, and a SystemDisposable spec with size only.
          List<SVIPersistentDiskSpec> persistentDiskSpecs = new ArrayList<SVIPersistentDiskSpec>();
          if(useUserDataDisk)
          {
              SVIPersistentDiskSpec userDiskSpec = new SVIPersistentDiskSpec();
              userDiskSpec.setMountPoint(dataDiskLetter);
              userDiskSpec.setDiskUsage("UserProfile");
              userDiskSpec.setDiskSize(dataDiskSize);
              // set data disk
              persistentDiskSpecs.add(userDiskSpec);
          }

          if (useTempDisk)
          {
              SVIPersistentDiskSpec tempDiskSpec = new SVIPersistentDiskSpec();
              tempDiskSpec.setDiskSize(tempDiskSize);
              tempDiskSpec.setDiskUsage("SystemDisposable");
              persistentDiskSpecs.add(tempDiskSpec);
          }
          // set persistent disk specs
          sviInfo.setPersistentDiskSpecList(persistentDiskSpecs);

          // Refresh Policy
          SVIRefreshPolicy refreshPolicy = sviInfo.getSviRefreshPolicy();
          // The refresh policy starts from the stored one, or from a new policy on creation.
          if (refreshPolicy == null) {
              refreshPolicy = new SVIRefreshPolicy();
          }
          // refreshPolicyType accepts only Always or Never in any case and may not be combined
          // with days or usage, which it clears. "Conditional" is refused with a hint to send days
          // or usage instead.
          if (bag.contains("refreshPolicyType")) {
              String[] validRefreshPolicyTypes = {"Always", "Never"};
              String refreshPolicyType = bag.get("refreshPolicyType", null);
              try
              {
                  refreshPolicyType = findIgnoreCase(refreshPolicyType, validRefreshPolicyTypes);
                  if (bag.contains("refreshPolicyDays") || bag.contains("refreshPolicyUsage"))
                  {
                      throw new AdminBackendServiceException("Cannot use refreshPolicyDays or refreshPolicyUsage with a refreshPolicyType of " + refreshPolicyType);
                  }
                  refreshPolicy.setDays(null);
                  refreshPolicy.setUsage(null);
                  refreshPolicy.setType(refreshPolicyType);
              }
              catch (final IllegalArgumentException e)
              {
                  if ("Conditional".equalsIgnoreCase(refreshPolicyType))
                  {
                      throw new AdminBackendServiceException("Invalid refreshPolicyType: " + refreshPolicyType + ". To set a conditional refresh policy, set refreshPolicyDays or refreshPolicyUsage only.");
                  }
                  else
                  {
                      throw new InvalidArgumentException("refreshPolicyType", refreshPolicyType, Arrays.asList(validRefreshPolicyTypes));
                  }
              }
          }

          // Days and usage are mutually exclusive; either one sets the type to Conditional and
          // clears the other.
          if (bag.contains("refreshPolicyDays") && bag.contains("refreshPolicyUsage"))
          {
              throw new AdminBackendServiceException("Cannot configure a Linked Clone Pool with both refreshPolicyDays and refreshPolicyUsage.");
          }

          if (bag.contains("refreshPolicyDays"))
          {
              refreshPolicy.setUsage(null);
              int refreshPolicyDays = bag.getInt("refreshPolicyDays", 0);
              checkRequired(refreshPolicyDays > 0, "refreshPolicyDays must be greater than 0.");
              refreshPolicy.setDays(refreshPolicyDays);
              refreshPolicy.setType("Conditional");
          }

          // Usage must be from 1 to 100: 50 is accepted, while 0 and 101 are refused.
          if (bag.contains("refreshPolicyUsage"))
          {
              refreshPolicy.setDays(null);
              int refreshUsage = bag.getInt("refreshPolicyUsage", 0);
              checkRequired(0 < refreshUsage && refreshUsage <= 100, "refreshPolicyUsage must be an integer between 0 and 100.");
              refreshPolicy.setUsage(refreshUsage);
              refreshPolicy.setType("Conditional");
          }

          sviInfo.setSviRefreshPolicy(refreshPolicy);

          // A Composer domain is mandatory when creating a pool.
          if (add && !bag.contains("composer_ad_id")) {
              throw new AdminBackendServiceException("composer_ad_id is required for creation of a Linked Clone Pool.");
          }

          if (bag.contains("logoffScript"))
          {
              sviInfo.setLogoffScript(bag.get("logoffScript", null));
          }
          if (bag.contains("postSyncScript"))
          {
              sviInfo.setPostSyncScript(bag.get("postSyncScript", null));
          }
          // A customization spec cannot be sent together with either QuickPrep script in the same
          // request; the check looks only at request keys, not at stored scripts.
          if (bag.contains("customizationSpecName"))
          {
              if (bag.contains("logoffScript") ||
                  bag.contains("postSyncScript"))
              {
                  throw new AdminBackendServiceException("A Sysprep customizationSpec may not be used alongside Quickprep Post-Sync or Logoff Scripts.");
              }

              customizationSpecName = bag.get("customizationSpecName", customizationSpecName);
              vchelper.verifyCustomizationSpec(customizationSpecName);
          }

          // Fetch domain
          if( bag.contains("composer_ad_id")) {
              // The selected Composer domain entry is looked up through the pool's VC, and its id,
              // FQDN and logon credentials are copied into sviInfo.
              String adconfigId = bag.get("composer_ad_id", null);
              // get the selected ad entry by id.
              AdminBackendServiceSVIHelper sviHelper = new AdminBackendServiceSVIHelper(context, vc);
              AdConfigEntry adConfigEntry = sviHelper.getAdConfigEntryById(adconfigId);
              if (adConfigEntry == null) {
                  throw new AdminBackendServiceException(
                      "Could not find Composer Domain with id " + adconfigId);
              }

              // set the info
              sviInfo.setSelectedADConfigEntry(adConfigEntry.getId());
              sviInfo.setSviDomain(adConfigEntry.getFqdn());
              sviInfo.setSviDomainUser(adConfigEntry.getLogonUser());
              sviInfo.setSviDomainPassword(adConfigEntry.getLogonPassword());
          }

          // Without an organizationalUnit key, creation uses "CN=Computers" and update keeps the
          // stored unit.
          if (bag.contains("organizationalUnit"))
          {
              sviInfo.setOrganizationalUnit(bag.get("organizationalUnit", null));
          }
          else if (add)
          {
              if (logger.isDebugEnabled()) logger.debug("No organizationalUnit provided for creation of linkedClonePool, defaulting to 'CN=Computers'");
              sviInfo.setOrganizationalUnit("CN=Computers");
          }

          // Headroom must be positive and minimum provisioned desktops non-negative for every pool
          // kind.
          headroomCount = bag.getInt("headroomCount", headroomCount);
          checkRequired(headroomCount > 0, "Could not add/update pool, headroomCount must be greater than 0.");

          minProvisionedDesktops = bag.getInt("minprovisioneddesktops", minProvisionedDesktops);
          checkRequired(minProvisionedDesktops >= 0, "Could not add/update pool, minprovisioneddesktops cannot be a negative number.");

          // Automated Desktop Pool specific logic.
          if (isOnRequestModel) {
              // On-Request pools take their size from VMs rather than counts: minimumCount and
              // maximumCount are refused, headroom may equal the pool size but minimum provisioned
              // desktops must be smaller, and both counts are stored as 0. With size 5, headroom 5
              // passes and minprovisioneddesktops 5 fails.
              if (bag.contains("minimumCount")) throw new AdminBackendServiceException("On-Request desktops cannot specify a minimum count.");
              if (bag.contains("maximumCount")) throw new AdminBackendServiceException("On-Request desktops cannot specify a maximum count.");

              checkRequired(headroomCount <= onDemandPoolSize, "Could not add/update pool, HeadroomCount cannot be greater than current pool size of " + onDemandPoolSize);
              checkRequired(minProvisionedDesktops < onDemandPoolSize, "Could not add/update pool, MinProvisionedDesktops must be smaller than current pool size of " + onDemandPoolSize);

              // OnRequest pools have minimum/maximum values of 0
              minimumCount = 0;
              maximumCount = 0;
          }
          else {
              // Non OnRequest pools
              minimumCount = bag.getInt("minimumCount", minimumCount);
              // Other pools need 0 <= minimum <= maximum, maximum > 0, headroom <= maximum and
              // minimum provisioned desktops < maximum; a nonzero minimum provisioned value must
              // also be below minimum. With minimum 2 and maximum 10, minprovisioneddesktops 1
              // passes and 2 fails.
              maximumCount = bag.getInt("maximumCount", maximumCount);

              checkRequired(minimumCount >= 0, "Could not add/update pool, minimumCount cannot be a negative number.");
              checkRequired(maximumCount > 0, "Could not add/update pool, maximumCount must be greater than 0.");
              checkRequired(headroomCount <= maximumCount, "Could not add/update pool, headroomCount cannot be greater than maximumCount.");
              checkRequired(minimumCount <= maximumCount, "Could not add/update pool, minimumCount cannot be greater than maximumCount.");
              checkRequired(minProvisionedDesktops < maximumCount, "Could not add/update pool, minprovisioneddesktops must be smaller than maximumCount.");

              if(minProvisionedDesktops != 0){
                  checkRequired(minProvisionedDesktops < minimumCount, "Could not add/update pool, minprovisioneddesktops must be smaller than minimumCount.");
              }
          }
          // Delete policy text is parsed the same way as power policy.
          deletePolicyName = bag.get("deletePolicy", deletePolicyName);
          DesktopPool.DeletePolicy deletePolicy;
          try
          {
              deletePolicy = DesktopPool.DeletePolicy.valueOf(
                 findIgnoreCase(deletePolicyName, DesktopPool.DeletePolicy.values()));
          }
          catch (final IllegalArgumentException e)
          {
              throw new InvalidArgumentException("deletePolicy", deletePolicyName, Arrays.asList(DesktopPool.DeletePolicy.values()));
          }
          catch (final NullPointerException e)
          {
              throw new InvalidArgumentException("deletePolicy", Arrays.asList(DesktopPool.DeletePolicy.values()));
          }
          dnsSuffix = bag.get("dnsSuffix", dnsSuffix);

          // A name prefix is refused for On-Request pools. Other pools must end up with a valid
          // prefix, stored or given, so creation without namePrefix fails.
          if (bag.contains("namePrefix"))
          {
              if (isOnRequestModel)
              {
                  throw new AdminBackendServiceException("Name prefixes are not compatible with On-Request desktops");
              }
              namePrefix = bag.get("namePrefix", namePrefix);
          }

          if(!isOnRequestModel){
              validateNamePrefix(namePrefix);
          }

          // Provisioning flags take request values over stored ones.
          isProvisioningEnabled = bag.getBool("isProvisioningEnabled", isProvisioningEnabled);
          suspendProvisioningOnError = bag.getBool("suspendProvisioningOnError", suspendProvisioningOnError);
          startClone = bag.getBool("startClone", startClone);

          assignOnFirstLogon = bag.getBool("assignOnFirstLogon", assignOnFirstLogon);
          // postProvisionState defaults to READY rather than the stored state, so an update
          // without this key writes READY.
          String postProvisionStateName = bag.get("postProvisionState", VM.VmState.READY.name());
          VM.VmState postProvisionState;
          try
          {
              postProvisionState = VM.VmState.valueOf(findIgnoreCase(postProvisionStateName, VM.VmState.values()));
          }
          catch (final IllegalArgumentException e)
          {
              throw new InvalidArgumentException("postProvisionState", postProvisionStateName, Arrays.asList(VM.VmState.values()));
          }
          catch (final NullPointerException e)
          {
              throw new InvalidArgumentException("postProvisionState", Arrays.asList(VM.VmState.values()));
          }

          // Datastore specs are required on creation and optional on update. Parsing rebuilds
          // datastorePaths; separate OS and data datastores are allowed only for dedicated pools
          // with user data disks, and on update the separate or combined layout must match the
          // stored one.
          if(add || bag.contains("datastoreSpecs")) {
              String sviDatastoreSpecs;
              sviDatastoreSpecs = bag.get("datastoreSpecs", datastoreSpecs);
              datastorePaths = new ArrayList<String>();
              List sviDatastoreSpecList = parseDatastoreSpecs(sviDatastoreSpecs, datastorePaths);

              boolean separateDataStorage = validateDatastoreSpecs( sviDatastoreSpecList, false);
              if (!add && hasReplicaDisk != null && hasReplicaDisk.booleanValue() != separateDataStorage) {
                  // The presence of replica disks cannot be changed.
                  throw new AdminBackendServiceException("Cannot change datastore usage mix on update. " + (hasReplicaDisk.booleanValue() ? "Separate datastores must be used for OS and data disks." : "All datastores must have combined OS,data disk usage."));
              }
              if (separateDataStorage && !dedicated) {
                  throw new AdminBackendServiceException("Cannot specify separate datastores for OS and data disks in floating pools.");
              }
              if (separateDataStorage && !useUserDataDisk) {
                  throw new AdminBackendServiceException("Cannot specify separate datastores for OS and data disks when user data disks are not enabled.");
              }
              vchelper.verifyDatastorePaths(datastorePaths);
              sviInfo.setSviDatastoreSpecList(sviDatastoreSpecList);
          }

          // Runs on every call, so even unchanged stored datastores must lie inside the resource
          // pool's cluster.
          vchelper.checkPathsInCluster(datastorePaths, clusterPath);

          // A customization spec requires cloned VMs to be started; this case is reported as a
          // false return rather than an exception.
          if(!startClone && customizationSpecName != null && customizationSpecName.length() > 0) {
              response.setError("startClone cannot be False when a customization spec has been specified.");
              return false;
          }

          // The CBRC enable flag may change; interval and lists are read only while it is enabled,
          // and the lists only when their keys are sent.
          cbrcEnable = bag.getBool("cbrcEnable", cbrcEnable);
          if (cbrcEnable) {
              cbrcCacheRefreshInterval = bag.getInt("cbrcCacheRefreshInterval", cbrcCacheRefreshInterval);

              if (bag.contains("cbrcCacheRefreshBlackout"))
              {
                  cbrcCacheRefreshBlackout = bag.getAll("cbrcCacheRefreshBlackout");
              }

              if (bag.contains("cbrcCachedDiskTypes"))
              {
                  cbrcCachedDiskTypes = bag.getAll("cbrcCachedDiskTypes");
              }
          }

          // The space-efficient format can be chosen only at creation; updates keep the stored
          // choice.
          if (add) {
              useSeSparseFormat = bag.getBool("useSeSparseDiskFormat", false);
          }

          // The threshold is taken in GB and stored in bytes, so 2 becomes 2147483648. 0 and
          // values of 1 or more pass the check; a new pool without the key gets 1 GiB, and an
          // update without it keeps the stored threshold.
          if (useSeSparseFormat) {
              if (bag.contains("seSparseThreshold")) {
                  long seSparseGB = bag.getLong("seSparseThreshold", 1L);
                  checkRequired(seSparseGB >= 1 || seSparseGB == 0, "seSparseThreshold must be at least 1 GB.");
                  // threshold is given in GB and kept in bytes
                  seSparseThreshold = seSparseGB * 1073741824L;
              } else if (add) {
                  seSparseThreshold = 1073741824L;
              }
          }

          // Checks for space reclamation requirements like esxi and vm base disk version
          if (add && useSeSparseFormat) {
              // Host and parent VM requirements for the format are checked only when a new pool
              // asks for it.
              validateSeSparseRequirements(context, vchelper, vcId, resourcePoolPath, sviInfo, datastorePaths, deploymentType);
          }

          // A network label file replaces the label specs; an enabled file with no entries is
          // refused, while a disabled one replaces them with whatever specs it holds.
          if (bag.contains("networkLabelConfigFile")) {
              String networkLabelConfigFileName = bag.get("networkLabelConfigFile", null);
              NetworkLabelUtils networkLabelUtils = new NetworkLabelUtils(context);

              NetworkLabelConfig networkLabelConfig;
              networkLabelConfig = networkLabelUtils.loadConfig(networkLabelConfigFileName);

              // Fail only when it is enabled with no specs.
              if (networkLabelConfig.enabled) {
                  if (networkLabelConfig.specs == null || networkLabelConfig.specs.isEmpty()) {
                      throw new AdminBackendServiceException("NetworkLableConfigFile: " + networkLabelConfigFileName +
                              " does not cotain any network label entries.  Please review and edit the configuration file and retry.");
                  }
              }

              networkLabelSpecs = networkLabelConfig.specs;
          }

          // VSAN datastores exclude the space-efficient format: creation with it is refused, an
          // update turns it off with a debug log, and the VSAN requirements are validated.
          boolean useVsan = hasVsanDatastore(vcId, datastorePaths);
          if (useVsan ) {
              if ( add && useSeSparseFormat ) {
                  throw new AdminBackendServiceException( "VM disk space reclamation is not available because space efficient disk format is not supported for Virtual SAN datastores." );
              }
              if (useSeSparseFormat ) {
                  useSeSparseFormat = false;
                  logger.debug("Overriding SE sparse format to false because of VSAN selection");
              }
              validateVsanRequirements( context, vchelper, vcId, resourcePoolPath, datastorePaths, deploymentType);
          } else {
              // A pool stored as using VSAN whose datastores no longer include VSAN gets the
              // format turned on if its requirements validate, and off otherwise.
              if(!add && poolUsesVsan)
              {
                  useSeSparseFormat =  true; // set the useSeSparseFormat to true and call validatereq
                  try {
                      validateSeSparseRequirements(context, vchelper, vcId, resourcePoolPath, sviInfo, datastorePaths,  deploymentType);
                  } catch (AdminBackendServiceException e) {
                      // catch the exception, if any and reset it as false.
                      useSeSparseFormat = false;
                  }
              }
          }

          // Virtual Volumes datastores likewise exclude the format, and also native snapshots and
          // separately stored replica disks.
          boolean useVVol = hasVvolDatastore(vcId, datastorePaths);
          if(useVVol)
          {
              if ((add)  && (useSeSparseFormat) ) {
                  throw new AdminBackendServiceException("VM disk space reclamation is not available because space efficient disk format is not support for Virtual Volumes datastores.");
              }

              if (!add  && (useSeSparseFormat) ) {
                  useSeSparseFormat =  false;
              }

              if (nativeSnapshotEnabled)
              {
                  throw new AdminBackendServiceException("One or more of the selected datastores does not support native NFS snapshots (VAAI).");
              }

              if (hasReplicaDisk(sviInfo.getSviDatastoreSpecList()))
              {
                  throw new AdminBackendServiceException("Virtual Volumes datastores are unavailable because the ViewComposer replica disks are stored separately from the OS disks.");
              }
          }

          // set Mirage OverrideURL
          isMirageOverrideServerURL = bag.getBool("isMirageOverrideServerURL", isMirageOverrideServerURL);

          //set mirage server URL
          mirageServerURL = bag.get("MirageServerURL", mirageServerURL);

          // ----------------- edit or add a pool ------------------------------//
          try
          {
             // Creation passes the computed pool type and VC id; the update call takes neither, so
             // on update the type only steers the validation above. VM-scoped page sharing is set
             // on creation and null is passed on update.
             if (add)
             {
                desktopManager.addAutoDesktop(context, deploymentType, disabled, id, description, displayName, vcId, vmFolderPath, resourcePoolPath, templatePath, datastorePaths, customizationSpecName, minimumCount, maximumCount, headroomCount, deletePolicy, dnsSuffix, namePrefix, powerPolicy, isProvisioningEnabled, suspendProvisioningOnError, startClone, calculatedValues, multiSessionAllowed, userResetAllowed, autoLogOffTime, sviInfo, remoteUeSetting, folderId, postProvisionState, assignOnFirstLogon, onRequestVmUserInfo, newTags, multiMonSetting, gridEnabled, nativeSnapshotEnabled, cbrcEnable, cbrcCacheRefreshInterval, cbrcCacheRefreshBlackout, cbrcCachedDiskTypes, useSeSparseFormat, seSparseThreshold, minProvisionedDesktops, networkLabelSpecs, useVsan, isMirageOverrideServerURL, mirageServerURL,  DesktopPool.TransparentPageSharingScope.VM);
             }
             else
             {
                desktopManager.updateAutoDesktop(context, id, description, displayName, disabled, resourcePoolPath, templatePath, datastorePaths, customizationSpecName, minimumCount, maximumCount, headroomCount, deletePolicy, dnsSuffix, namePrefix, powerPolicy, isProvisioningEnabled, suspendProvisioningOnError, startClone, calculatedValues, multiSessionAllowed, userResetAllowed, autoLogOffTime, sviInfo, remoteUeSetting, folderId, postProvisionState, assignOnFirstLogon, onRequestVmUserInfo, newTags, multiMonSetting, gridEnabled, nativeSnapshotEnabled, cbrcEnable, cbrcCacheRefreshInterval, cbrcCacheRefreshBlackout, cbrcCachedDiskTypes,  useSeSparseFormat, seSparseThreshold, minProvisionedDesktops, networkLabelSpecs, useVsan, isMirageOverrideServerURL, mirageServerURL, null);
             }

             return true;
          }
          catch (ADAMObjectAlreadyExistsException ex)
          {
             String objectName = ex.getObjClass().getSimpleName();
             String objectId = ex.getObjId();
             response.setError("Could not create desktop. An object of type " + objectName + " with id " + objectId + " already exists.");

             if (logger.isDebugEnabled())
             {
                logger.debug("Could not create desktop. An object of type " + objectName + " with id " + objectId + " already exists.", ex);
             }

             return false;
          }
          catch (ADAMConnectionFailedException ex)
          {
             response.setError("Could not create/update pool due to ADAM connection failure.");

             if (logger.isDebugEnabled())
             {
                logger.debug("Could not create/update pool due to ADAM connection failure.", ex);
             }

             return false;
          }
          catch (ADAMObjectNotFoundException ex)
          {
             String objectName = ex.getObjClass().getSimpleName();
             String objectId = ex.getObjId();

             response.setError("Could not create desktop. Could not find " + objectName + " with id " + objectId + ".");

             if (logger.isDebugEnabled())
             {
                logger.debug("Could not create desktop. Could not find " + objectName + " with id " + objectId + ".", ex);
             }

             return false;
          }
          catch (VCObjectNotFoundException ex)
          {
             String path = ex.getPath();
             response.setError("Could not create/update pool. Path " + path + " not found: " + ex.getMessage());

             if (logger.isDebugEnabled())
             {
                logger.debug("Could not create/update pool. Path " + path + " not found: " + ex.getMessage(), ex);
             }

             return false;
          }
          catch (final InvalidParameterFault fault)
          {
             response.setError("Could not create/update pool (Invalid Parameter): " + fault.getParamName() + " (" + fault.getFaultReason() + ")");
             if (logger.isDebugEnabled()) logger.debug("Could not create/update pool: " + fault.getClass().getSimpleName() + ": " + fault.getMessage());
             return false;
          }
          catch (final UnknownInternalErrorFault fault)
          {
             response.setError("Could not create/update pool (Unknown Error): " + fault.getMessage());
             if (logger.isDebugEnabled()) logger.debug("Could not create/update pool: " + fault.getClass().getSimpleName() + ": " + fault.getMessage());
             return false;
          }
          catch (final VCServerException e)
          {
             response.setError("Could not create/update pool (vCenter Server Exception): " + e.getMessage());
             if (logger.isDebugEnabled()) logger.debug("Could not create/update pool: " + e.getClass().getSimpleName() + ": " + e.getMessage());
             return false;
          }
          catch (final RemoteException e)
          {
             response.setError("Could not create/update pool (Remote Exception): " + e.getMessage());
             if (logger.isDebugEnabled()) logger.debug("Could not create/update pool: " + e.getClass().getSimpleName() + ": " + e.getMessage());
             return false;
          }
          catch (final MalformedURLException e)
          {
             response.setError("Could not create/update pool (Malformed URL): " + e.getMessage());
             if (logger.isDebugEnabled()) logger.debug("Could not create/update pool: " + e.getClass().getSimpleName() + ": " + e.getMessage());
             return false;
          }
          catch (final ServiceException e)
          {
             response.setError("Could not create/update pool (Service Exception): " + e.getMessage());
             if (logger.isDebugEnabled()) logger.debug("Could not create/update pool: " + e.getClass().getSimpleName() + ": " + e.getMessage());
             return false;
          }
          catch (final SVIException ex)
          {
             // Composer errors are mapped by code: the two AD errors get explanatory messages, and
             // any other code is reported by name.
             SVIException.ErrorCode errorCode = ex.getErrorCode();

             if (errorCode == SVIException.ErrorCode.AddDeploymentGroupADAuthError)
             {
                response.setError("Could not create/update pool. View Composer Active Directory Authentication Error. Possibly the domain username or password used in the QuickPrep settings is incorrect.");
             }
             else if (errorCode == SVIException.ErrorCode.AddDeploymentGroupADError)
             {
                response.setError("Could not create/update pool. View Composer Active Directory Error. Possibly an invalid organizationalUnit was specified.");
             }
             else
             {
                response.setError("Could not create/update pool. Unexpected View Composer Exception: " + errorCode.toString());
             }

             if (logger.isDebugEnabled())
             {
                logger.debug("Could not create/update pool: " + ex.getErrorCode() + " " + ex.getClass().getSimpleName() + ": " + ex.getMessage(), ex);
             }

             return false;
          }
          catch (ADAMServerException ex)
          {
             response.setError("Could not create/update pool (ADAM Exception): " + ex.getMessage());
             if (logger.isDebugEnabled()) logger.debug("Could not create/update pool: " + ex.getClass().getSimpleName() + ": " + ex.getMessage());
             return false;
          }
      }
      // cannot add automated pool, no vc
      throw new AdminBackendServiceException("The chosen vCenter server does not have Composer enabled.");
   } // addOrUpdateDesktopPool

    
    /**
     * Checks how linked clone datastore specs split OS and data disks and returns true for
     * separate usage, false for combined usage, or null when no non-replica spec exists. With
     * isForceLinkedClonePool false it enforces at most one replica datastore, a single usage style
     * and coverage of both disk kinds; with true it only computes the answer. One OS spec plus one
     * data spec returns true, a single spec covering both returns false, and OS-only specs fail
     * unless forced.
     */
    private static Boolean validateDatastoreSpecs(List<SVIDataStoreSpec> datastoreSpecs, boolean isForceLinkedClonePool) {
        /* 
         *  We validate the datastore specs to make sure that either every non-replica
         *  datastore is configured for both OS and data disks, or every non-replica
         *  datastore is configured for only one of them. In both cases OS disks and
         *  data disks must each be covered by at least one datastore.
         */
        Boolean isAllDatastoresOsOrDataSpecified = null;
        boolean isOsSpecified = false;  // some spec covers OS disks
        boolean isDataSpecified = false;  // some spec covers data disks
        boolean isReplicaSpecified = false; // a replica datastore was seen
        
        Iterator dataStoreSpecIter = datastoreSpecs.iterator();
        while (dataStoreSpecIter.hasNext()) {
            SVIDataStoreSpec spec = (SVIDataStoreSpec) dataStoreSpecIter.next();
            // Replica datastores take no part in the OS and data checks; a second replica spec is
            // refused unless forced.
            if (spec.isReplicaDisk()){
                if (isReplicaSpecified && !isForceLinkedClonePool){
                    throw new AdminBackendServiceException("Cannot explicitly assign more than one datastore to replicas.");
                }
                isReplicaSpecified = true;
                continue;
            }
            
            //  Track whether any spec covers OS disks and any covers data disks.
            isOsSpecified = isOsSpecified || spec.isOSDisk();
            isDataSpecified = isDataSpecified || spec.isUserDataDisk();

            //  The first spec decides which case applies: isAllDatastoresOsOrDataSpecified
            //  becomes true when it includes either OS or data but not both, false when
            //  it includes both. Every later spec must agree with that choice.
            if (spec.isOSDisk() && spec.isUserDataDisk()) {
                // first time through, set things
                if (isAllDatastoresOsOrDataSpecified == null) {
                    isAllDatastoresOsOrDataSpecified = false;
                }
                // otherwise, verify what's already set
                else if (isAllDatastoresOsOrDataSpecified && !isForceLinkedClonePool) {
                    throw new AdminBackendServiceException("Cannot combine datastore specs with combined " +
                        "OS,data usage with separate OS or data usage.");
                }
            }
            else {
                // first time through, set things
                if (isAllDatastoresOsOrDataSpecified == null) {
                    isAllDatastoresOsOrDataSpecified = true;
                }
                // otherwise, verify what's already set
                else if (!isAllDatastoresOsOrDataSpecified && !isForceLinkedClonePool) {
                    throw new AdminBackendServiceException("Cannot combine datastore specs with combined " +
                        "OS,data usage with separate OS or data usage.");
                }
            }
        }

        // The message names the missing kind: data when OS was seen, OS otherwise. An empty list
        // also fails here when not forced.
        if ((!isOsSpecified || !isDataSpecified) && !isForceLinkedClonePool) {
            // both OS disks and data disks must be covered by some datastore
            String message = "The provided datastore specs do not include any " +
            "datastores configured for " +
            (isOsSpecified ? "data" : "OS") + " disks.";
            
            throw new AdminBackendServiceException(message);
        }

        // Null when the list was empty or held only replicas; addOrUpdateDesktopPool then skips
        // its unchanged-layout check.
        return isAllDatastoresOsOrDataSpecified;
    }
    
    /**
     * True as soon as any spec is marked as a replica disk; used to refuse Virtual Volumes
     * datastores when replicas are placed separately.
     */
    private static boolean hasReplicaDisk(List<SVIDataStoreSpec> datastoreSpecs) {

        Iterator dataStoreSpecIter = datastoreSpecs.iterator();
        while (dataStoreSpecIter.hasNext()) {
            SVIDataStoreSpec spec = (SVIDataStoreSpec) dataStoreSpecIter.next();
            if (spec.isReplicaDisk()){
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Parses a ";"-separated datastore spec string into specs and appends each path, in order, to
     * the caller's datastorePaths. "[CONSERVATIVE,OS,data]ds1;ds2" gives two specs with
     * CONSERVATIVE overcommit and OS,data usage. An empty item, such as the middle of "a;;b", is
     * refused, and a string with no items, such as ";", fails the final size check.
     */
    private static List<SVIDataStoreSpec> parseDatastoreSpecs(String line, List<String> datastorePaths) {
        List<SVIDataStoreSpec> dataStoreSpecs = new LinkedList<SVIDataStoreSpec>();
        
        String[] specs = line.split(";");
        for (String specString : specs) {
            if (specString == null || specString.length() <= 0) {
                throw new AdminBackendServiceException("The empty string is not a valid datastore spec.");                  
            }
            
            // parse spec in the format: [<overcommit>[,<diskTypes>]]<path>
            String overCommitPolicy = SVIDataStoreSpec.Overcommit.CONSERVATIVE.toString();
            String diskTypes = "OS,data";
            String path = specString;
            
            // Inside the brackets, text before the first comma is the overcommit policy and the
            // rest is the disk type list; without a comma the whole text is the policy and disk
            // types keep the default. The path is everything after the closing bracket.
            if (specString.startsWith("[")) {
                String tmpString = specString.substring(1, specString.indexOf("]"));
                if (tmpString.contains(",")) {
                    overCommitPolicy = tmpString.substring(0, tmpString.indexOf(","));
                    diskTypes = tmpString.substring(tmpString.indexOf(",")+1);
                }
                else {
                    overCommitPolicy = tmpString;
                }
                
                path = specString.substring(specString.indexOf("]")+1);
            }
            
            SVIDataStoreSpec spec = new SVIDataStoreSpec();
            spec.setPath(path);
            
            // Invalid overcommit or disk type text surfaces from the setters as
            // IllegalArgumentException and is rethrown with the same message.
            try {
                spec.setOverCommit(overCommitPolicy);
                
                if (diskTypes != null) {
                    spec.setDiskTypesAsString(diskTypes);
                }
            } catch (IllegalArgumentException ex) {
                throw new AdminBackendServiceException(ex.getMessage());
            }
            
            dataStoreSpecs.add(spec);
            // Paths are appended only after the spec's values were accepted, so both lists stay in
            // step.
            datastorePaths.add(path);
        }

        // Reached only when splitting produced no items at all.
        if (dataStoreSpecs.size() == 0) {
            throw new AdminBackendServiceException("A list of datastore specs is required for Linked Clone Pools.");
        }
        
        return dataStoreSpecs;
    }



   /**
    * Creates or updates an automatic full clone pool built from a VC template. It follows the same
    * layered defaults and request overrides as the linked clone handler, without Composer data,
    * disk specs, refresh policy or the space-efficient format, and "add" also defaults to true.
    */
   private boolean addOrUpdateDesktopPool2(final VDIContext context, final PropertyBag request, final PropertyBag response) {

      // Check whether the user wants to add or update the pool.
      boolean add = request.getBool("add", true);

      // Read and verify the pool id
      String poolId = getPoolId(request, true);

      String description      = "";
      String displayName      = "";
      boolean disabled  = false;
      String powerPolicyStr = DesktopPool.PowerPolicy.RemainOn.name();
      String vcId             = null; // VC default for add operation is always null
      boolean isUserResetAllowed    = false;
      boolean isMultiSessionAllowed    = false;
      int autoLogOffTime     = 0;
      String folderId         = "/";
      // The default type Persistent makes a new pool dedicated and not On-Request unless the
      // request says otherwise.
      DesktopPool.Type type = DesktopPool.Type.Persistent;
      String vmFolderPath   = null;
      String resourcePoolPath = null;
      String templatePath   = null;
      String dataStorePaths = "";
      String customizationSpecName = null;
      int minimumCount          = 1; 
      int maximumCount          = 1; 
      int headroomCount         = 1; 
      int currentDesktopPoolSize = 0;
      String deletePolicyStr  = DesktopPool.DeletePolicy.Default.name();
      String dnsSuffix        = "";
      String namePrefix       = null;
      boolean isProvisioningEnabled = true;
      boolean isProvisioningSuspendOnError  = true;
      boolean isStartClone       = true;
      boolean isCalculatedValues = false;
      boolean assignOnFirstLogon = true;
      String postProvisionState  = VM.VmState.READY.name();

      List<String> dataStoreList  = new ArrayList<String>();

      List<OnRequestVmUserInfo> manuallyNamed = null;
      List<String> tags = null;

      boolean isCBRCEnabled = false;
      int cbrcCacheRefreshInterval = 0;
      List cbrcCacheRefreshBlackout = new ArrayList();
      List cbrcCachedDiskTypes = new ArrayList();

      boolean isUseNativeSnapshot = false;

      SVIDesktopInfo desktopInfo = new SVIDesktopInfo();

      RemoteUeSetting remoteUeSetting = null;
      String linkedPoolDN     = null;
      String poolId1     = "";
      List labelSpecList = new ArrayList();

      // Initialize the multi monitor setting
      MultiMonSetting multiMonSetting =
         new MultiMonSetting(2,
                             "1920x1200",
                             DEFAULT_3D_ENABLEMENT.booleanValue(),
                             65536L,
                             MultiMonSetting.Renderer3dType.defaultRenderer3d());
      boolean grid = false;

      // Values for editing the desktop
      boolean mirageOverride = false;
      String mirageUrl = null;

      // Update path: the stored pool must be VC-sourced with the OnRequest or Provisioned delivery
      // model; its VC, paths, counts and flags become the defaults.
      if(!add) { // Retrieve information about current desktop
         try {
            Desktop desktop = desktopManager.getDesktopById(context, poolId);
            if(desktop == null) {
               response.setError("Could not retrieve pool settings for " + poolId);
               return false;
            }

            description = desktop.getDescription();
            displayName = desktop.getDisplayName();
            disabled = desktop.isDisabled();
            linkedPoolDN = desktop.getPoolDN();
            tags = desktop.getTags();

            remoteUeSetting = buildRemoteUeSetting(request, desktop, AllowedProtocolsManaged.values());

            DesktopPool pool = adamPoolManager.getByDN(context, linkedPoolDN);
            powerPolicyStr = pool.getPowerPolicy().toString();
            VC vcTmp = adamVCManager.getByDN(context, pool.getVcDN());
            vcId = vcTmp.getId();
            isUserResetAllowed = pool.isUserResetAllowed();
            isMultiSessionAllowed = pool.isMultiSessionAllowed();
            autoLogOffTime = pool.getAutoLogOffTime();
            folderId = getFolderId(context, pool.getAdminFolderDN());
            type = pool.getType();
            if(!(type.getSource() == DesktopPool.DesktopSource.VC && (type.getModel() == DesktopPool.DeliveryModel.OnRequest || type.getModel() == DesktopPool.DeliveryModel.Provisioned))) {
               throw new AdminBackendServiceException("The pool " + poolId + " is not an automatic full clone pool.");
            }

            isCBRCEnabled = pool.isCBRCEnable();
            if (isCBRCEnabled) {
               cbrcCacheRefreshInterval = pool.getCBRCCacheRefreshInterval();
               cbrcCacheRefreshBlackout = pool.getCBRCCacheRefreshBlackout();
               cbrcCachedDiskTypes = pool.getCBRCCachedDiskTypes();
            }
            isUseNativeSnapshot = pool.isUseNativeSnapshot();
            vmFolderPath = pool.getVmFolderPath();
            resourcePoolPath = pool.getResourcePoolPath();
            templatePath = pool.getTemplatePath();
            dataStoreList = pool.getDatastorePaths();
            customizationSpecName = pool.getCustomizationSpecName();
            minimumCount = pool.getMinimumCount();
            maximumCount = pool.getMaximumCount();
            headroomCount = pool.getHeadroomCount();
            // For On-Request pools the current size is the number of member VMs.
            if (type.getModel() == DesktopPool.DeliveryModel.OnRequest) {
               currentDesktopPoolSize = pool.getVmDNs().size();
            }

            deletePolicyStr = pool.getDeletePolicy().toString();
            dnsSuffix = pool.getDsnSuffix();
            namePrefix = pool.getNamePrefix();
            isProvisioningEnabled = pool.isProvisionEnabled();
            isProvisioningSuspendOnError = pool.isProvisionSuspendOnError();
            isStartClone = pool.isStartClone();
            isCalculatedValues = pool.isCalculatedValues();
            assignOnFirstLogon = pool.isAssignOnFirstLogon();
            postProvisionState  = pool.getPostProvisionState().toString();

            labelSpecList = pool.getNetworkLabelSpecs();

            poolId1 = pool.getId();
            final boolean useVsan = pool.isUseVSAN();

            // Unparseable stored multi-monitor text falls back to the defaults with a warning.
            try {
               multiMonSetting = new MultiMonSetting(pool.getMultiMonSetting());
            } catch (final NumberFormatException e) {
               logger.warn("Could not parse multi monitor settings for pool " + poolId1 + ". Will set to default.");
               multiMonSetting = new MultiMonSetting(2, "1920x1200", DEFAULT_3D_ENABLEMENT.booleanValue(), 65536L,
                                                     MultiMonSetting.Renderer3dType.defaultRenderer3d());
            }

            grid = pool.isGRIDEnabled();

            mirageOverride = pool.isMirageOverrideServerURL();
            mirageUrl = pool.getMirageServerURL();

         } catch (ADAMServerException e) {
            response.setError("Could not retrieve pool settings for update: " + e.getMessage());
            if(logger.isDebugEnabled()) {
               logger.debug("Could not retrieve pool settings for update: " + e.getMessage(), e);
            }
            return false;
         }
      }
      if (remoteUeSetting == null) {
         remoteUeSetting = buildRemoteUeSetting(request, null, AllowedProtocolsManaged.values());
      }

      // override/set values in this call.
      description      = request.get("description", description);
      displayName      = request.get("displayName", displayName);
      disabled   = request.getBool("disabled", disabled);
      powerPolicyStr  = request.get("powerPolicy", powerPolicyStr);
      DesktopPool.PowerPolicy powerPolicy;
      try {
         powerPolicy = DesktopPool.PowerPolicy.valueOf(findIgnoreCase(powerPolicyStr, DesktopPool.PowerPolicy.values()));
      } catch (IllegalArgumentException e) {
         throw new InvalidArgumentException("powerPolicy", powerPolicyStr, Arrays.asList(DesktopPool.PowerPolicy.values()));
      } catch (NullPointerException e) {
         throw new InvalidArgumentException("powerPolicy", Arrays.asList(DesktopPool.PowerPolicy.values()));
      }
      // The VC is checked for existence and enablement only on creation or when vc_id is sent; the
      // helper below is built from the id either way.
      if(vcId == null || (request.contains("vc_id"))) {
         vcId = request.get("vc_id", vcId);
         getVcById(context, vcId, false);
      }

      AdminBackendServiceVCHelper dispatcherHelper = new AdminBackendServiceVCHelper(context, vcId);

      // Persistence and On-Request status start from the stored or default type; a persistence key
      // or a manually named desktop file can change them.
      boolean isPersistent = type.getPersistence()  == DesktopPool.Persistence.Persistent;

      if(request.contains("persistence")) {
         String persistanceStr = request.get("persistence", null);
         try {
            DesktopPool.Persistence persistence = DesktopPool.Persistence.valueOf(findIgnoreCase(persistanceStr, DesktopPool.Persistence.values()));

            isPersistent = (persistence == DesktopPool.Persistence.Persistent);

         } catch (IllegalArgumentException e) {
            throw new InvalidArgumentException("persistence", persistanceStr, Arrays.asList(DesktopPool.Persistence.values()));
         } catch (NullPointerException e) {
            throw new InvalidArgumentException("persistence", Arrays.asList(DesktopPool.Persistence.values()));
         }
      }
      boolean isOnRequest = type.getModel() == DesktopPool.DeliveryModel.OnRequest;

      // As for linked clones, a manually named file is allowed on creation or for an existing
      // On-Request pool, and its entries grow the pool size used in the headroom check.
      if(request.contains("manuallyNamedDesktopConfigFile")) {
         // First verify whether the user is adding a manually named auto desktop to a non-oDV pool
         if(add == false && isOnRequest == false) {
            throw new AdminBackendServiceException("The pool " + poolId + " is not a type using manually named desktops.");
         }
         String filename = request.get("manuallyNamedDesktopConfigFile", null);
         manuallyNamed = loadManuallyNamedDesktops(context, filename, poolId1, isPersistent);
         isOnRequest = true;
         currentDesktopPoolSize += manuallyNamed.size();
      }

      // Now determine what type of deployment we are talking about
      DesktopPool.Type deployType;
      // Dedicated pools map to Persistent or OnRequestVcPersistent, floating ones to NonPersistent
      // or OnRequestVcNonPersistent.
      if(isPersistent) {
         deployType = isOnRequest ? DesktopPool.Type.OnRequestVcPersistent : DesktopPool.Type.Persistent;
      } else {
         deployType = isOnRequest ? DesktopPool.Type.OnRequestVcNonPersistent : DesktopPool.Type.NonPersistent;
      }

      // Verify whether the user is trying to set the multisession flag on a persistent (read dedicated) pool
      if(isPersistent && request.contains("allowMultipleSessions")) {
         throw new AdminBackendServiceException("allowMultipleSessions cannot be set for a dedicated (persistent) pool.");
      }

      // Now extract other values from the request and verify their extents
      isUserResetAllowed      = request.getBool("isUserResetAllowed", isUserResetAllowed);
      isMultiSessionAllowed   = request.getBool("allowMultipleSessions", isMultiSessionAllowed);
      autoLogOffTime          = parseAutoLogoff(request, autoLogOffTime);
      folderId                = request.get("folderId", folderId);

      // Folder, resource pool and template paths are mandatory on creation and optional on update,
      // each verified through the VC helper.
      if(add || request.contains("vmFolderPath")) {
         vmFolderPath       = request.get("vmFolderPath", vmFolderPath);
         dispatcherHelper.verifyVmFolderPath(vmFolderPath, linkedPoolDN, DesktopPool.Type.OnRequestVcNonPersistent);
      }

      if (add || request.contains("resourcePoolPath")) {
         resourcePoolPath = request.get("resourcePoolPath", resourcePoolPath);
         dispatcherHelper.verifyResourcePoolPath(resourcePoolPath, DesktopPool.Type.OnRequestVcNonPersistent);
      }



      String containerId = dispatcherHelper.getClusterPath(resourcePoolPath);

      // The template is the source for full clones, so it is verified whenever it is set.
      if(add || request.contains("templatePath")) {
         templatePath       = request.get("templatePath", templatePath);
         dispatcherHelper.verifyTemplatePath(templatePath, DesktopPool.Type.OnRequestVcNonPersistent);
      }

      // A customization spec is verified only when it is sent.
      if (request.contains("customizationSpecName")) {
         customizationSpecName = request.get("customizationSpecName", customizationSpecName);
         dispatcherHelper.verifyCustomizationSpec(customizationSpecName);
      }

      headroomCount     = request.getInt("headroomCount", headroomCount);
      checkRequired(headroomCount > 0, "Could not add/update pool, headroomCount must be greater than 0.");


      // On-Request pools refuse minimumCount and maximumCount, need headroom no larger than the
      // pool size, and store both counts as 0.
      if(isOnRequest) {
         // Verify that the default pool size hasn't been specified
         if (request.contains("minimumCount")) {
            throw new AdminBackendServiceException("On-Request desktops cannot specify a minimum count.");
         }
         if (request.contains("maximumCount")) {
            throw new AdminBackendServiceException("On-Request desktops cannot specify a maximum count.");
         }
         checkRequired(headroomCount <= currentDesktopPoolSize, "Could not add/update pool, HeadroomCount cannot be greater than current pool size of " + currentDesktopPoolSize);
         minimumCount = 0;
         maximumCount = 0;
      } else {
         // Other pools require minimum > 0, stricter than the linked clone check of minimum >= 0,
         // plus headroom and minimum no larger than maximum. Minimum 1, maximum 5, headroom 3
         // passes; minimum 6 with maximum 5 fails.
         minimumCount      = request.getInt("minimumCount", minimumCount);
         maximumCount      = request.getInt("maximumCount", maximumCount);

         checkRequired(minimumCount > 0, "Could not add/update pool, minimumCount must be greater than 0.");
         checkRequired(maximumCount > 0, "Could not add/update pool, maximumCount must be greater than 0.");
         checkRequired(headroomCount <= maximumCount, "Could not add/update pool, headroomCount cannot be greater than maximumCount.");
         checkRequired(minimumCount <= maximumCount, "Could not add/update pool, minimumCount cannot be greater than maximumCount.");
      }

      deletePolicyStr = request.get("deletePolicy", deletePolicyStr);
      DesktopPool.DeletePolicy deletePolicy;
      try {
         deletePolicy = DesktopPool.DeletePolicy.valueOf(findIgnoreCase(deletePolicyStr, DesktopPool.DeletePolicy.values()));
      } catch (IllegalArgumentException e) {
         throw new InvalidArgumentException("deletePolicy", deletePolicyStr, Arrays.asList(DesktopPool.DeletePolicy.values()));
      } catch (NullPointerException e) {
         throw new InvalidArgumentException("deletePolicy", Arrays.asList(DesktopPool.DeletePolicy.values()));
      }
      dnsSuffix           = request.get("dnsSuffix", dnsSuffix);
      // Name prefix rules match the linked clone handler: refused for On-Request pools, required
      // and validated for others.
      if (request.contains("namePrefix")) {
         if(isOnRequest) {
            throw new AdminBackendServiceException("Name prefixes are not compatible with On-Request desktops");
         }
         namePrefix           = request.get("namePrefix", namePrefix);
      }
      if (!isOnRequest) validateNamePrefix(namePrefix);

      isProvisioningEnabled = request.getBool("isProvisioningEnabled", isProvisioningEnabled);
      isProvisioningSuspendOnError = request.getBool("suspendProvisioningOnError", isProvisioningSuspendOnError);
      isStartClone = request.getBool("startClone",
                               isStartClone);
      assignOnFirstLogon = request.getBool("assignOnFirstLogon", assignOnFirstLogon);
      // postProvisionState is read with READY as its default, replacing the stored value gathered
      // above.
      postProvisionState  = request.get("postProvisionState", VM.VmState.READY.name());
      VM.VmState state;
      try {
         state = VM.VmState.valueOf(findIgnoreCase(postProvisionState, VM.VmState.values()));
      } catch (IllegalArgumentException e) {
         throw new InvalidArgumentException("postProvisionState", postProvisionState, Arrays.asList(VM.VmState.values()));
      } catch (NullPointerException e) {
         throw new InvalidArgumentException("postProvisionState", Arrays.asList(VM.VmState.values()));
      }

      // Datastores here are plain paths joined by ";" with no bracketed options; "ds1;;ds2" is
      // refused for its empty item. The list is required on creation and, on update, replaces the
      // stored one only when sent.
      if(add || request.contains("dataStorePaths"))
      {
         dataStorePaths = request.get("dataStorePaths", dataStorePaths);
         String[] dataStoreArray = dataStorePaths.split(";");

         // Clear the current datastore list
         dataStoreList = new ArrayList<String>();

         for (String dataStore : dataStoreArray)
         {
            if (dataStore != null && dataStore.length() > 0)
            {
               dataStoreList.add(dataStore);
            }
            else
            {
               throw new AdminBackendServiceException("The empty string is not a valid datastore path.");
            }
         }
         if (dataStoreList.size() == 0)
         {
            throw new AdminBackendServiceException("A list of datastore paths is required for Automatic Pools.");
         }
         dispatcherHelper.verifyDatastorePaths(dataStoreList);
      }

      // Stored or new datastores must all lie in the resource pool's cluster.
      dispatcherHelper.checkPathsInCluster(dataStoreList, containerId);


      // A customization spec needs cloned VMs to be started, so startClone false together with a
      // spec is refused with a false return.
      if (!isStartClone && 
         customizationSpecName != null && 
         customizationSpecName.length() > 0) {

         response.setError("startClone cannot be False when a customization spec has been specified.");
         return false;

      }

      // CBRC overrides apply only while CBRC is enabled, as in the other handlers.
      isCBRCEnabled = request.getBool("cbrcEnable", isCBRCEnabled);
      if (isCBRCEnabled)
      {
         cbrcCacheRefreshInterval = request.getInt("cbrcCacheRefreshInterval", cbrcCacheRefreshInterval);

         if (request.contains("cbrcCacheRefreshBlackout"))
            cbrcCacheRefreshBlackout = request.getAll("cbrcCacheRefreshBlackout");

         if (request.contains("cbrcCachedDiskTypes"))
            cbrcCachedDiskTypes = request.getAll("cbrcCachedDiskTypes");
      }

      // A network label file is handled as for linked clones: an enabled file without entries is
      // refused.
      if(request.contains("networkLabelConfigFile")) {
         // Attempt to parse a network label file for the pool label spec list
         String filename = request.get("networkLabelConfigFile", null);
         NetworkLabelUtils utils = new NetworkLabelUtils(context);
         NetworkLabelConfig config = utils.loadConfig(filename);
         if(config.enabled && (config.specs == null || config.specs.isEmpty())) {
            throw new AdminBackendServiceException("NetworkLableConfigFile: " + filename + " does not cotain any network label entries.  Please review and edit the configuration file and retry.");
         }
         labelSpecList = config.specs;
      }

      // Enable VSAN support when the datastores call for it, after verifying its requirements
      final boolean useVsan = hasVsanDatastore(vcId, dataStoreList);
      // VSAN datastores only trigger a requirement check here; the format, threshold and minimum
      // provisioned arguments are fixed at false, 0 and 0 in the calls below.
      if (useVsan) {
         validateVsanRequirements(context, dispatcherHelper, vcId, resourcePoolPath, dataStoreList, deployType);
      }

      final boolean isMirageOverride = request.getBool("isMirageOverrideServerURL", mirageOverride);
      final String mirageServerURL = request.get("MirageServerURL", mirageUrl);

      // Both calls pass a SVIDesktopInfo that this method creates and never fills.
      try {
         if(add) {
            desktopManager.addAutoDesktop(context, deployType, disabled, poolId, description, displayName, vcId,
                       vmFolderPath, resourcePoolPath,
                       templatePath, dataStoreList, customizationSpecName, minimumCount, maximumCount,
                       headroomCount, deletePolicy, dnsSuffix, namePrefix, powerPolicy,
                       isProvisioningEnabled, isProvisioningSuspendOnError, isStartClone, isCalculatedValues, isMultiSessionAllowed, isUserResetAllowed,
                       autoLogOffTime, desktopInfo, remoteUeSetting, folderId, state, assignOnFirstLogon, manuallyNamed, tags, multiMonSetting, grid,
                       isUseNativeSnapshot, isCBRCEnabled, cbrcCacheRefreshInterval, cbrcCacheRefreshBlackout, cbrcCachedDiskTypes, false, 0L, 0, labelSpecList, useVsan,
                       isMirageOverride, mirageServerURL, DesktopPool.TransparentPageSharingScope.VM);
         } else {
            desktopManager.updateAutoDesktop(context, poolId, description, displayName,
                          disabled, resourcePoolPath,
                          templatePath, dataStoreList, customizationSpecName, minimumCount, maximumCount, headroomCount,
                          deletePolicy, dnsSuffix, namePrefix, powerPolicy,
                          isProvisioningEnabled, isProvisioningSuspendOnError, isStartClone, isCalculatedValues, isMultiSessionAllowed, isUserResetAllowed,
                          autoLogOffTime, desktopInfo, remoteUeSetting, folderId, state, assignOnFirstLogon, manuallyNamed, tags, multiMonSetting, grid,
                          isUseNativeSnapshot, isCBRCEnabled, cbrcCacheRefreshInterval, cbrcCacheRefreshBlackout, cbrcCachedDiskTypes, false, 0L, 0, labelSpecList, useVsan,
                          isMirageOverride, mirageServerURL, null);
         }
      } catch (ADAMObjectAlreadyExistsException e) {
         String objectTypeName = e.getObjClass().getSimpleName();
         String objectId = e.getObjId();
         response.setError("Could not create desktop. An object of type " + objectTypeName + " with id " + objectId + " already exists.");
         if(logger.isDebugEnabled()) {
            logger.debug("Could not create desktop. An object of type " + objectTypeName + " with id " + objectId + " already exists.", e);
         }
         return false;
      } catch (ADAMConnectionFailedException e) {
         response.setError("Could not create/update pool due to ADAM connection failure.");
         if(logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool due to ADAM connection failure.", e);
         }
         return false;
      } catch (ADAMObjectNotFoundException ex) {
         String objectTypeName = ex.getObjClass().getSimpleName();
         String objectId = ex.getObjId();
         response.setError("Could not create desktop. Could not find " + objectTypeName + " with id " + objectId + ".");
         if(logger.isDebugEnabled()) {
            logger.debug("Could not create desktop. Could not find " + objectTypeName + " with id " + objectId + ".", ex);
         }
         return false; 
      } catch (VCObjectNotFoundException ex) {
         String path = ex.getPath();
         response.setError("Could not create/update pool. Path " + path + " not found: " + ex.getMessage());
         if(logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool. Path " + path + " not found: " + ex.getMessage(), ex);
         }
         return false; 
      } catch (final  InvalidParameterFault ex) {
         response.setError("Could not create/update pool (Invalid Parameter): " + ex.getMessage());
         if(logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool: " + ex.getClass().getSimpleName() + ": " + ex.getMessage());
         }
         return false; 
      } catch (final  UnknownInternalErrorFault ex) {
         response.setError("Could not create/update pool (Unknown Error): " + ex.getMessage());
         if(logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool: " + ex.getClass().getSimpleName() + ": " + ex.getMessage());
         }
         return false; 
      } catch (final VCServerException ex) {
         response.setError("Could not create/update pool (vCenter Server Exception): " + ex.getMessage());
         if(logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool: " + ex.getClass().getSimpleName() + ": " + ex.getMessage());
         }
         return false; 
      } catch (final RemoteException e) {
         response.setError("Could not create/update pool (Remote Exception): " + e.getMessage());
         if(logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool: " + e.getClass().getSimpleName() + ": " + e.getMessage());
         }
         return false; 
      } catch (final MalformedURLException e) {
         response.setError("Could not create/update pool (Malformed URL): " + e.getMessage());
         if(logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool: " + e.getClass().getSimpleName() + ": " + e.getMessage());
         }
         return false; 
      } catch (final ServiceException ex) {
         response.setError("Could not create/update pool (Service Exception): " + ex.getMessage());
         if(logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool: " + ex.getClass().getSimpleName() + ": " + ex.getMessage());
         }
         return false; 
      } catch (final SVIException ex) {
         response.setError("Could not create/update pool (Composer Exception): " + ex.getMessage());
         if(logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool: " + ex.getClass().getSimpleName() + ": " + ex.getMessage());
         }
         return false; 
      } catch (ADAMServerException e) {
         response.setError("Could not create/update pool (ADAM Exception): " + e.getMessage());
         if(logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool: " + e.getClass().getSimpleName() + ": " + e.getMessage());
         }
         return false; 
      }
      return true;
   }


   /**
    * Maps a folder DN to its ou. If the lookup throws or finds nothing, it returns the root folder
    * id from the folder manager rather than "/".
    */
   private String getFolderId(VDIContext context, String folderPath) {
      try {
         AdamFolder folder = this.adamFolderManager.getByDN(context, folderPath);
         if(null != folder) {
            return folder.getOu();
         }
      } catch (Exception e) {
         logger.debug("Could not get folder Id (" + folderPath + "), defaulting to root: " + e.getMessage());
      }

      return this.adamFolderManager.getRootFolderId(context);
   }

   /**
    * Builds remote settings with PCOIP, protocol override allowed, no flash quality control and
    * flash throttling disabled as defaults, and Appblast access copied from the desktop when there
    * is one.
    */
   private RemoteUeSetting buildRemoteUeSetting(PropertyBag params, Desktop desktop, Object[] protocolOptions) {
      return this.buildRemoteUeSetting(params, desktop, Desktop.Protocols.PCOIP.name(), protocolOptions, true, Desktop.FlashQuality.NO_CONTROL.name(), Desktop.FlashThrottling.DISABLED.name(), desktop != null && desktop.isAppblastAccess());
   }

   /**
    * Resolves remote display settings in three layers: given defaults, then the stored desktop's
    * values, then request keys. Each value is matched ignoring case; the default protocol is
    * checked against protocolOptions and must also be a Desktop.Protocols name. field, value and
    * validValues track the step in progress, so "rgs" with the managed options gives
    * InvalidArgumentException for defaultProtocol listing RDP and PCOIP.
    */
   private RemoteUeSetting buildRemoteUeSetting(PropertyBag params, Desktop desktop, String defaultProtocol, Object[] protocolOptions, boolean allowProtocolOverride, String flashQuality, String flashThrottling, boolean isAppblastEnabled) {
      if(desktop != null) {
         defaultProtocol = desktop.getDefaultProtocol().toString();
         allowProtocolOverride = desktop.isAllowOverrideProtocol();
         flashQuality = desktop.getFlashQualityLevel().toString();
         flashThrottling = desktop.getFlashThrottlingLevel().toString();
      }

      defaultProtocol = params.get("defaultProtocol", defaultProtocol);
      allowProtocolOverride = params.getBool("allowProtocolOverride", allowProtocolOverride);
      flashQuality = params.get("flashQuality", flashQuality);
      flashThrottling = params.get("flashThrottling", flashThrottling);
      RemoteUeSetting remoteUeSetting = new RemoteUeSetting();
      String field = null;
      String value = null;
      Object[] validValues = null;

      try {
         field = "defaultProtocol";
         value = defaultProtocol;
         validValues = protocolOptions;
         remoteUeSetting.setDefaultProtocol(Desktop.Protocols.valueOf(findIgnoreCase(defaultProtocol, protocolOptions)));
         remoteUeSetting.setAllowProtocolOverride(allowProtocolOverride);
         field = "flashQuality";
         value = flashQuality;
         validValues = Desktop.FlashQuality.values();
         remoteUeSetting.setFlashQualityLevel(Desktop.FlashQuality.valueOf(findIgnoreCase(flashQuality, validValues)));
         field = "flashThrottling";
         value = flashThrottling;
         validValues = Desktop.FlashThrottling.values();
         remoteUeSetting.setFlashThrottlingLevel(Desktop.FlashThrottling.valueOf(findIgnoreCase(flashThrottling, validValues)));
         remoteUeSetting.setAppblastAccess(isAppblastEnabled);
         return remoteUeSetting;
      } catch (IllegalArgumentException e) {
         throw new InvalidArgumentException(field, value, Arrays.asList(validValues));
      } catch (NullPointerException e) {
         throw new InvalidArgumentException(field, Arrays.asList(validValues));
      }
   }

   /**
    * Lists desktop physical machines under "pm", keyed by position and flattened by toPmBag; an
    * ADAM failure is reported as an error message.
    */
   private boolean addDesktopPms(VDIContext context, PropertyBag result) {
      PropertyBag pmBag = new PropertyBag();

      try {
         List pms = this.desktopManager.getAllDesktopPms(context, true);
         int cnt = 0;

         for(Iterator iterator = pms.iterator(); iterator.hasNext(); ++cnt) {
            PM pm = (PM)iterator.next();
            pmBag.addBag((new StringBuilder()).append(cnt).toString(), toPmBag(pm));
         }

         result.addBag("pm", pmBag);
         return true;
      } catch (ADAMServerException e) {
         result.setError("Unable to retrieve list of desktop physical machines: " + e.getMessage());
         return false;
      }
   }

   /**
    * Lists terminal server machines as addDesktopPms does and also writes their ids comma-joined
    * under "pm_ids", for example "pm1,pm2".
    */
   private boolean addServerPms(VDIContext context, PropertyBag result) {
      PropertyBag pmBag = new PropertyBag();

      try {
         List pms = this.desktopManager.getAllServerPms(context, true);
         StringBuilder pmIds = new StringBuilder();
         int cnt = 0;
         boolean first = true;

         for(Iterator iterator = pms.iterator(); iterator.hasNext(); ++cnt) {
            PM pm = (PM)iterator.next();
            pmBag.addBag((new StringBuilder()).append(cnt).toString(), toPmBag(pm));
            if(first) {
               first = false;
            } else {
               pmIds.append(",");
            }

            pmIds.append(pm.getId());
         }

         result.addBag("pm", pmBag);
         result.add("pm_ids", pmIds.toString());
         return true;
      } catch (ADAMServerException e) {
         result.setError("Unable to retrieve list of Terminal Servers: " + e.getMessage());
         return false;
      }
   }

   /**
    * Reads the machine's fields through PMWrapper rather than from PM directly, and publishes its
    * FQDN under "hostname".
    */
   private static PropertyBag toPmBag(PM pm) {
      PMWrapper pmw = new PMWrapper(pm);
      PropertyBag pmBag = new PropertyBag();
      pmBag.add("pm_id", pmw.getId());
      pmBag.add("displayName", pmw.getDisplayName());
      pmBag.add("description", pmw.getDescription());
      pmBag.add("hostname", pmw.getFqdn());
      pmBag.add("SID", pmw.getSid());
      pmBag.add("State", pmw.getState());
      pmBag.add("os", pmw.getOs());
      return pmBag;
   }

   /**
    * Removes a VC entry chosen by vc_id or by server name "Name"; disabled entries can be removed.
    * When both are given the name lookup runs last and decides which entry is removed.
    */
   private boolean removeVC(VDIContext context, PropertyBag requestParams, PropertyBag responseParams) {
      String Id = requestParams.get("vc_id", (String)null);
      String name = requestParams.get("Name", (String)null);
      if(Id == null && name == null) {
         throw new AdminBackendServiceException("A vc_id or server name must be provided.");
      } else {
         VC vc = null;
         if(Id != null) {
            vc = this.getVcById(context, Id, true);
         }

         if(name != null) {
            vc = this.getVcByName(context, name);
         }

         if(vc == null) {
            throw new AdminBackendServiceException("Could not find specified vCenter Server entry.");
         } else {
            try {
               this.vcManager.removeVC(context, vc.getId());
               return true;
            } catch (ADAMServerException e) {
               if(logger.isDebugEnabled()) {
                  logger.debug("Unable to remove Virtual Center entry", e);
               }

               responseParams.setError("Unable to remove Virtual Center entry (" + Id + "): " + e.getMessage());
               return false;
            }
         }
      }
   }

   /**
    * Deletes a pool. Terminal server pools are refused. Unless terminateSession is true, any
    * active session on the pool stops the deletion with a count of sessions; deleteFromDisk and
    * terminateSession are passed on to the desktop manager.
    */
   private boolean deletePool(VDIContext context, PropertyBag requestParams, PropertyBag responseParams) {
      String poolId;
      poolId = this.getPoolId(requestParams, true);
      Boolean deleteFromDisk = requestParams.getBool("deleteFromDisk", false);
      Boolean terminateSession = requestParams.getBool("terminateSession", false);

      try {
         // The pool type is checked before sessions are examined; an ADAM failure here is thrown
         // as a validation error.
         Desktop desktop = this.desktopManager.getDesktopById(context, requestParams.get("pool_id", (String)null));
         DesktopPool pool = this.adamPoolManager.getByDN(context, desktop.getPoolDN());
         if (pool.isTsPool()) {
             if (logger.isDebugEnabled()) {
                logger.debug("RDS Desktop deletion is not supported.");
             }
             throw new AdminBackendServiceException("RDS Desktop deletion is not supported.");
         }
      } catch (ADAMServerException e) {
         throw new AdminBackendServiceException("Pool validation error.", e);
      }
      if(!terminateSession) {
         try {
            List activeSessions = this.sessionManager.getActiveSessionsForDesktop(poolId, context);
            if(activeSessions != null && activeSessions.size() > 0) {
               responseParams.setError("There are " + activeSessions.size() + " active session(s) on Pool " + poolId + ". Pool cannot be removed until any sessions are terminated.");
               return false;
            }
         } catch (SessionReportingException e) {
            responseParams.setError("Error getting session information: " + e.getMessage());
            logger.debug("Error getting session information: " + e.getMessage(), e);
            return false;
         } catch (ADAMServerException e) {
            responseParams.setError("Error getting session information: " + e.getMessage());
            logger.debug("Error getting session information: " + e.getMessage(), e);
            return false;
         }
      }

      try {
         this.desktopManager.deleteDesktop(context, poolId, deleteFromDisk.booleanValue(), terminateSession.booleanValue());
         return true;
      } catch (ADAMServerException e) {
         if(logger.isDebugEnabled()) {
            logger.debug("Unable to remove Pool: ", e);
         }

         responseParams.setError("Unable to remove Pool: " + e.getMessage());
         return false;
      } catch (SessionReportingException e) {
         if(logger.isDebugEnabled()) {
            logger.debug("Unable to remove Pool: ", e);
         }

         responseParams.setError("Unable to remove Pool: " + e.getMessage());
         return false;
      } catch (VCServerException e) {
         if(logger.isDebugEnabled()) {
            logger.debug("Unable to remove Pool: ", e);
         }

         responseParams.setError("Unable to remove Pool: " + e.getMessage());
         return false;
      }
   }

   /**
    * Lists VC VMs under "vm". An optional poolType limits the list to VMs compatible with that
    * type, and getNetworkLabel adds each VM's NIC labels. ADAM and VC failures are rethrown as
    * service exceptions.
    */
   private boolean listVMs(VDIContext context, PropertyBag requestParams, PropertyBag responseParams) {
      PropertyBag vmBag = new PropertyBag();
      String poolType = requestParams.get("poolType", (String)null);
      boolean getNetworkLabel = requestParams.getBool("getNetworkLabel", false);

      try {
         this.collectVMs(context, vmBag, poolType, getNetworkLabel);
      } catch (ADAMServerException e) {
         throw new AdminBackendServiceException("Could not retrieve list of VMs: " + e.getMessage(), e);
      } catch (VCServerException e) {
         throw new AdminBackendServiceException("Could not retrieve list of VMs: " + e.getMessage(), e);
      }

      responseParams.addBag("vm", vmBag);
      return true;
   }

   /**
    * Walks every VC entry: gathers its pools' member VM DNs, maps each pool id to its desktop,
    * loads those VMs keyed by moid, then describes each inventory VM and joins it to ADAM data
    * when the moid matches. The counter continues across VCs, so keys stay unique over the whole
    * listing.
    */
   private void collectVMs(VDIContext context, PropertyBag vmBag, String sPoolType, boolean getNetworkLabels) {
      List vcs = this.adamVCManager.getAll(context);
      // Without a filter the inventory is fetched for IndividualVC and incompatible VMs are kept.
      DesktopPool.Type poolType = DesktopPool.Type.IndividualVC;
      boolean filterPoolType = false;
      if(sPoolType != null) {
         filterPoolType = true;

         try {
            poolType = DesktopPool.Type.valueOf(findIgnoreCase(sPoolType, DesktopPool.Type.values()));
         } catch (IllegalArgumentException e) {
            throw new InvalidArgumentException("poolType", sPoolType, Arrays.asList(DesktopPool.Type.values()));
         } catch (NullPointerException e) {
            throw new InvalidArgumentException("poolType", Arrays.asList(DesktopPool.Type.values()));
         }
      }

      int cnt = 0;

      for(VC vc : (List<VC>)vcs) {
         // Pools are gathered per VC, so a VM is joined only to pools of the VC it was found on.
         List pools = this.adamPoolManager.getByVC(context, vc.getId());
         List vmDns = new LinkedList();
         Map poolIdMap = new HashMap();
         Map deskIdMap = new HashMap();

         for(DesktopPool pool : (List<DesktopPool>)pools) {
            vmDns.addAll(pool.getVmDNs());
            poolIdMap.put(pool.getId(), pool);
            Desktop poolDesktop = this.adamDesktopManager.getByPool(context, pool.getId());
            deskIdMap.put(pool.getId(), poolDesktop);
         }

         // Only VMs belonging to this VC's pools are loaded from ADAM; inventory VMs outside any
         // pool keep the empty defaults from addMachineDetails.
         List vms = this.adamVmManager.getByDnList(context, vmDns);
         Map vmMap = new HashMap();

         for(VM vm : (List<VM>)vms) {
            vmMap.put(vm.getMoid(), vm);
         }

         List nodes = this.vcManager.getVMsFromVC(context, vc.getId(), poolType, null);
         // fetched once per vCenter, on the first VM that needs its network labels
         Map dvsPortgroupMappings = null;

         for(InventoryNode node : (List<InventoryNode>)nodes) {
            InventoryVMNode vmNode = (InventoryVMNode)node;
            List incompatibleReasons = vmNode.getIncompatibleReasons();
            // when a pool type is given, VMs that are incompatible with it are left out
            if(filterPoolType && incompatibleReasons.size() != 0) {
               continue;
            }

            // Ids are published as "VirtualMachine-" plus the inventory id, the form parseMoid
            // accepts back.
            PropertyBag machineBag = new PropertyBag();
            machineBag.add("ps_object_type", "vc_vm");
            machineBag.add("id", "VirtualMachine-" + vmNode.getId());
            machineBag.add("vc_id", vc.getId());
            machineBag.add("Name", vmNode.getName());
            machineBag.add("UnescapedName", vmNode.getUnescapedName());
            machineBag.add("Path", vmNode.getPath());
            machineBag.add("GuestFullName", vmNode.getGuestFullName());
            machineBag.add("GuestID", vmNode.getGuestId());
            machineBag.add("HostName", vmNode.getHostName());
            machineBag.add("IPAddress", vmNode.getIpAddress());
            // Port group mappings are fetched with the first labeled VM's path and reused for the
            // rest of this VC; a null label map is reported as "Error retrieving NICs".
            if(getNetworkLabels) {
               if(dvsPortgroupMappings == null) {
                  dvsPortgroupMappings = this.vcManager.getDVSPortgroupMappings(context, vc.getId(), node.getPath());
               }

               Map networkLabels = this.vcManager.getNetworkLabelsFromVM(context, vmNode.getPath(), vc.getId(), dvsPortgroupMappings);
               machineBag.add("networkLabels", networkLabels == null?"Error retrieving NICs":networkLabels.toString());
            }

            VM vcVm = null;
            Desktop desktop = null;
            if(vmMap.containsKey(vmNode.getId())) {
               vcVm = (VM)vmMap.get(vmNode.getId());

               // The owning desktop is found through the VM's group memberships: each member DN is
               // turned into a CN and matched against this VC's pool ids, and the last matching
               // membership wins.
               for(String memberDn : (List<String>)(List)vcVm.getMemberDNOf()) {
                  String poolId = this.adamPoolManager.getCN(context, memberDn);
                  if(deskIdMap.containsKey(poolId)) {
                     desktop = (Desktop)deskIdMap.get(poolId);
                  }
               }
            }

            this.addMachineDetails(context, machineBag, desktop, vcVm);
            vmBag.addBag((new StringBuilder()).append(cnt++).toString(), machineBag);
         }
      }
   }

   /**
    * Every key is first written with an empty or false value so each VM bag has the same keys;
    * ADAM-backed values overwrite them only when a matching VM record exists. Space reclamation
    * keys are added only when there is data.
    */
   private void addMachineDetails(VDIContext context, PropertyBag nicMap, Desktop desktop, VM vcVm) {
      nicMap.add("machine_id", "");
      nicMap.add("user_sid", "");
      nicMap.add("user_displayname", "");
      nicMap.addBool("isInPool", Boolean.valueOf(false));
      nicMap.add("pool_id", "");
      nicMap.add("isLinkedClone", "");
      nicMap.add("composerTask", "");
      nicMap.add("localState", "");
      if(vcVm != null) {
         if(desktop != null) {
            nicMap.set("pool_id", desktop.getId());
            nicMap.setBool("isInPool", Boolean.valueOf(true));
         }

         nicMap.set("machine_id", vcVm.getId());
         nicMap.setBool("isLinkedClone", Boolean.valueOf(vcVm.isSviClone()));
         nicMap.set("localState", vcVm.getOfflineState());
         // The pending Composer operation is derived from the VM record; composerTask stays empty
         // when there is none.
         SVIManager.SviTask task = new SVIManager.SviTask(vcVm, context);
         SVIConstants.SviOperation op = task.getType();
         if(op != null) {
            nicMap.set("composerTask", task.getType().toString());
         }

         String sid = vcVm.getSid();
         nicMap.set("user_sid", sid);
         // The owner's display name is refreshed from the directory by SID; failures leave it
         // empty and are logged at debug level.
         if(sid != null) {
            try {
               SecurityPrincipal user = this.adamUserManager.getUpdatedSecurityPrincipal(sid, context);
               if(user != null) {
                  nicMap.set("user_displayname", user.getDisplayName());
               } else {
                  logger.debug("No user principal was returned for sid " + sid);
               }
            } catch (ADAMServerException e) {
               logger.debug("Could not find user for sid " + sid);
            }
         }

         Date lastSpaceReclamationTime = vcVm.getLastSpaceReclamationTime();
         if(lastSpaceReclamationTime != null) {
            nicMap.set("lastSpaceReclamationTime", lastSpaceReclamationTime.toString());
         }

         long lastSpaceReclaimed = vcVm.getLastSpaceReclamationAmount();
         if(lastSpaceReclaimed != 0L) {
            nicMap.setLong("lastSpaceReclamationAmount", Long.valueOf(lastSpaceReclaimed));
         }

         // A null or empty auto-assigned label map is shown as "disabled".
         Map networkLabelAutoAssign = vcVm.getNetworkLabels();
         if(networkLabelAutoAssign == null || networkLabelAutoAssign.size() == 0) {
            nicMap.set("netLabelAutoAssigns", "disabled");
         } else {
            nicMap.set("netLabelAutoAssigns", networkLabelAutoAssign.toString());
         }

      }
   }

   /**
    * Disconnects a session by session_id with the admin manual reason; reporting failures become
    * an error message.
    */
   private boolean disconnectSession(VDIContext context, PropertyBag requestParams, PropertyBag responseParams) {
      String sessionId = requestParams.get("session_id", (String)null);

      try {
         this.sessionManager.disconnectSession(context, sessionId, RemoteSession.SessionDisconnectReason.DISCONNECT_ADMIN_MANUAL);
         return true;
      } catch (SessionReportingException e) {
         responseParams.setError("Unable to disconnect session (" + sessionId + "):" + e.getMessage());
         return false;
      }
   }

   /**
    * Logs off a session by killing it through the session manager; reporting failures become an
    * error message.
    */
   private boolean logOffSession(VDIContext context, PropertyBag requestParams, PropertyBag responseParams) {
      String sessionId = requestParams.get("session_id", (String)null);

      try {
         this.sessionManager.killSession(context, sessionId);
         return true;
      } catch (SessionReportingException e) {
         responseParams.setError("Unable to log off session (" + sessionId + "):" + e.getMessage());
         return false;
      }
   }

   /**
    * Assigns a machine to a user SID. Both ids are required, and the VM must exist and be checked
    * in; otherwise ownership is not changed.
    */
   private boolean setMachineOwner(VDIContext context, PropertyBag requestParams, PropertyBag responseParams) {
      String machineId = requestParams.get("machine_id", (String)null);
      String sid = requestParams.get("sid", (String)null);
      if(machineId == null) {
         responseParams.setError("No machine specified");
         return false;
      } else if(sid == null) {
         responseParams.setError("No user SID specified");
         return false;
      } else {
         try {
            VM vm = this.adamVmManager.getById(context, machineId);
            if(vm == null) {
               throw new AdminBackendServiceException("Could not find VM with the machine_id " + machineId);
            } else if(!this.desktopManager.isVMCheckedIn(vm)) {
               throw new AdminBackendServiceException("Could not update user ownership of machine as it is not checked in.");
            } else {
               this.userManager.setMachineOwnership(context, sid, machineId);
               return true;
            }
         } catch (ADAMConnectionFailedException e) {
            responseParams.setError("Could not set ownership of machine " + machineId + " for user " + sid + " due to ADAM connection failure.");
            if(logger.isDebugEnabled()) {
               logger.debug("Could not set ownership of machine " + machineId + " for user " + sid + " due to ADAM connection failure.", e);
            }

            return false;
         } catch (ADAMObjectNotFoundException e) {
            String objectClassName = e.getObjClass().getSimpleName();
            String entityId = e.getObjId();
            responseParams.setError("Could not set ownership of machine " + machineId + " for user " + sid + " Could not find " + objectClassName + " with id " + entityId + ".");
            if(logger.isDebugEnabled()) {
               logger.debug("Could not set ownership of machine " + machineId + " for user " + sid + " Could not find " + objectClassName + " with id " + entityId + ".", e);
            }

            return false;
         } catch (ADAMServerException e) {
            if(logger.isDebugEnabled()) {
               logger.debug("Could not set ownership of machine " + machineId + " for user " + sid, e);
            }

            responseParams.setError("Could not set ownership: " + e.getMessage());
            return false;
         }
      }
   }


    /**
     * Removes a machine's owner. Lookup problems, including ADAM failures, are thrown; failures of
     * the removal itself are returned as error messages.
     */
    private boolean clearMachineOwnership(VDIContext context, PropertyBag parameters, PropertyBag response) {
        String id = parameters.get("machine_id", null);
        if (id == null) {
            response.setError("No machine specified");
            return false;
        }
        try {
            VM vm = adamVmManager.getById(context, id);
            if (vm == null) {
                throw new AdminBackendServiceException("Could not find VM with the machine_id " + id);
            }
            if (!desktopManager.isVMCheckedIn(vm)) {
                throw new AdminBackendServiceException("Could not remove user ownership from machine as it is not checked in.");
            }
        } catch (ADAMServerException e) {
            throw new AdminBackendServiceException("Could not find VM with the machine_id " + id, e);
        }
        try {
            this.userManager.removeMachineOwnership(context, id);
            return true;
        } catch (ADAMConnectionFailedException e2) {
            response.setError("Could not remove ownership of machine " + id + " due to ADAM connection failure.");
            if (logger.isDebugEnabled()) {
                logger.debug("Could not set ownership of machine " + id + " due to ADAM connection failure.", e2);
            }
            return false;
        } catch (ADAMObjectNotFoundException onfEx) {
            String className = onfEx.getObjClass().getSimpleName();
            String objId = onfEx.getObjId();
            response.setError("Could not remove of machine " + id + ". Could not find " + className + " with id " + objId + ".");
            if (logger.isDebugEnabled()) {
                logger.debug("Could not set ownership of machine " + id + ". Could not find " + className + " with id " + objId + ".", onfEx);
            }
            return false;
        } catch (ADAMServerException e3) {
            if (logger.isDebugEnabled()) {
                logger.debug("Could not remove ownership from machine " + id, e3);
            }
            response.setError("Could not remove ownership: " + e3.getMessage());
            return false;
        }
    }

    // Splits a moid of the form <type>-<id>, checks the type and returns the id part.
    private static String parseMoid(String moidStr, String machineType) {
        int dash;
        // Requires a dash with at least one character after it, so "VirtualMachine-" and "vm42"
        // are refused. The prefix before the first dash is compared ignoring case, so
        // "virtualmachine-vm-7" gives "vm-7".
        if ((dash = moidStr.indexOf("-")) == -1 || dash + 1 >= moidStr.length()) {
            throw new AdminBackendServiceException("The moid " + moidStr + " was not in the expected format.");
        }
        String type = moidStr.substring(0, dash);
        if (!type.equalsIgnoreCase(machineType)) {
            throw new AdminBackendServiceException("The specified id does not refer to a Virtual Machine (type given was " + type + ").");
        }
        String id = moidStr.substring(dash + 1);
        return id;
    }

    /**
     * Collects machine_id items from "machineBag", checking that each names an existing linked
     * clone; the first bad id aborts the whole request. A missing bag yields an empty list, which
     * the refresh and rebalance operations report as no VMs.
     */
    private List validateLinkedCloneIds(VDIContext vdiContext, PropertyBag parameters) {
        PropertyBag machineBag = parameters.getBag("machineBag");
        List machIDs = new LinkedList();
        if (machineBag != null) {
            for (PropertyItem property : machineBag.getElements()) {
                if ("machine_id".equalsIgnoreCase(property.getName())) {
                    String currMachID = null;
                    currMachID = property.getText();
                    try {
                        if (currMachID == null || currMachID.length() == 0) {
                            throw new AdminBackendServiceException("Invalid or empty machine_id provided.");
                        }
                        VM machine = adamVmManager.getById(vdiContext, currMachID);
                        if (machine == null) {
                            throw new AdminBackendServiceException("Could not find machine with id " + currMachID + ".");
                        }
                        if (!machine.isSviClone()) {
                            throw new AdminBackendServiceException("The virtual machine \"" + machine.getDisplayName() + "\" is not a Linked Clone.");
                        }
                        machIDs.add(currMachID);
                    } catch (ADAMServerException e2) {
                        if (logger.isDebugEnabled()) {
                            logger.debug("Could not find machine with id \"" + currMachID + "\": " + e2.getMessage());
                        }
                        throw new AdminBackendServiceException("Could not find machine with id \"" + currMachID + "\".");
                    }
                }
            }
        }
        return machIDs;
    }

    /**
     * Resets a VM by machine_id. The "id" parameter is refused with an explanation when machine_id
     * is absent or blank, and any exception from the reset becomes an error message.
     */
    private boolean resetVM(VDIContext vdiContext, PropertyBag parameters, PropertyBag response) {
        String id;
        String machine_id = parameters.get("machine_id", null);
        if (machine_id == null || machine_id.trim().length() == 0) {
            if ((id = parameters.get("id", null)) != null) {
                throw new AdminBackendServiceException("Usage of the Id parameter is disabled, as it may not uniquely identify a VM in an environment with multiple vCenter servers.");
            }
            throw new AdminBackendServiceException("A machine_id is required.");
        }
        try {
            vcManager.resetVM(vdiContext, machine_id);
            return true;
        } catch (Exception ex) {
            response.setError("Unable to reset VM (" + machine_id + "): " + ex.getMessage());
            return false;
        }
    }

    /**
     * Lists all sessions under "session", keyed by position, each built by buildSessionBag.
     */
    private boolean getActiveSessions(VDIContext vdiContext, PropertyBag response) {
        int sessionIndex = 0;
        PropertyBag sessionBag = new PropertyBag();
        try {
            List<Session> sessions = this.sessionManager.getAllSessions(vdiContext);
            logger.debug("Get Active Sessions");
            for (Session sess : sessions) {
                logger.debug("Session " + sessionIndex + ": " + sess.getDesktopPoolDN());
                sessionBag.addBag(String.valueOf(sessionIndex++), buildSessionBag(vdiContext, sess));
            }
            response.addBag("session", sessionBag);
            return true;
        } catch (SessionReportingException e2) {
            response.setError("Unable to retrieve list of active sessions: " + e2.getMessage());
            return false;
        } catch (ADAMServerException e3) {
            response.setError("Unable to retrieve list of active sessions: " + e3.getMessage());
            return false;
        }
    }

    /**
     * Updates one connection broker through the form bean the admin UI uses: the bean is loaded
     * with the broker's stored data, request keys override individual fields, and
     * saveServerDataHelper writes the result.
     */
    private boolean updateConnectionBroker(VDIContext vdiContext, PropertyBag parameters, PropertyBag response) {
        String id = parameters.get("broker_id", null);
        checkRequired(id != null, "No broker_id provided for update");
        VDMServerFormBean bean = new VDMServerFormBean();
        boolean securityServer = false;
        try {
            ConnectionBroker broker = connectionBrokerManager.getById(vdiContext, id);
            if (broker == null) {
                throw new AdminBackendServiceException("Could not find Connection Broker with id: " + id);
            }
            // Type 1 is a security server, which accepts only broker_id, externalURL and
            // externalPCoIPURL; any other key is refused before anything is changed.
            int type = broker.getConnectionServerType();
            securityServer = type == 1;
            // Security servers only accept the broker id and the external URLs.
            if (securityServer) {
                for (PropertyItem item : parameters.getElements()) {
                    String name = item.getName();
                    if (!name.equalsIgnoreCase("broker_id") && !name.equalsIgnoreCase("externalURL") && !name.equalsIgnoreCase("externalPCoIPURL")) {
                        throw new AdminBackendServiceException(name + " is not a valid attribute for Security Servers.");
                    }
                }
            }
            // The bean is told which broker to edit before populateServerDataHelper loads its
            // data; the overrides below read the loaded values as their defaults, so this order is
            // needed.
            bean.setSelectedADMServerId(id);
            bean.populateServerDataHelper(vdiContext);
        } catch (ADAMServerException e) {
            throw new AdminBackendServiceException("Could not find Connection Broker with id " + id, e);
        }
        bean.setExternalURL(parameters.get("externalURL", bean.getExternalURL()));
        bean.setExternalPCoIPURL(parameters.get("externalPCoIPURL", bean.getExternalPCoIPURL()));
        if (!securityServer) {
            // ldapBackupFrequency is matched by name and stored in the bean as its enum ordinal in
            // text. ldapBackupMaxNumber must parse as an integer above 0.
            String backupNo = parameters.get("ldapBackupMaxNumber", bean.getLdapBackupMaxNumber());
            if (parameters.contains("ldapBackupFrequency")) {
                String freqName = parameters.get("ldapBackupFrequency", null);
                try {
                    ConfigBean.LdapBackupFrequency freq = ConfigBean.LdapBackupFrequency.valueOf(findIgnoreCase(freqName, ConfigBean.LdapBackupFrequency.values()));
                    bean.setLdapBackupFrequency(Integer.valueOf(freq.ordinal()).toString());
                } catch (IllegalArgumentException e3) {
                    throw new InvalidArgumentException("ldapBackupFrequency", freqName, Arrays.asList(ConfigBean.LdapBackupFrequency.values()));
                } catch (NullPointerException e4) {
                    throw new InvalidArgumentException("ldapBackupFrequency", Arrays.asList(ConfigBean.LdapBackupFrequency.values()));
                }
            }
            try {
                if (backupNo != null) {
                    Integer number = Integer.valueOf(Integer.parseInt(backupNo));
                    checkRequired(number.intValue() > 0, "ldapBackupMaxNumber must be greater than zero.");
                    bean.setLdapBackupMaxNumber(backupNo);
                }
            } catch (NumberFormatException e5) {
                throw new AdminBackendServiceException("Could not update Connection Broker, " + backupNo + " is not a valid value for ldapBackupMaxNumber.");
            }
            // Bypass flags interact in order: directConnect true also turns on the Appblast
            // gateway bypass, directAppBlast can then override that, and an Appblast bypass that
            // ends false turns the tunnel bypass off. directConnect true with directAppBlast false
            // therefore saves both as false.
            bean.setBypassTunnel(parameters.getBool("directConnect", bean.getBypassTunnel()));
            if (bean.getBypassTunnel()) {
                bean.setBypassAppBlastGateway(true);
            }
            bean.setBypassPCoIPGateway(parameters.getBool("directPCoIP", bean.getBypassPCoIPGateway()));
            bean.setBypassAppBlastGateway(parameters.getBool("directAppBlast", bean.getBypassAppBlastGateway()));
            if (!bean.getBypassAppBlastGateway()) {
                bean.setBypassTunnel(false);
            }
            bean.setClearNodeSecret(parameters.getBool("clearNodeSecret", bean.getClearNodeSecret()));
            bean.setLdapBackupFolder(parameters.get("ldapBackupFolder", bean.getLdapBackupFolder()));
            bean.setLogoffWhenRemoveSmartCard(parameters.getBool("logoffWhenRemoveSmartCard", bean.getLogoffWhenRemoveSmartCard()));
            bean.setNameMapping(parameters.getBool("nameMapping", bean.getNameMapping()));
            bean.setSecureIdEnabled(parameters.getBool("secureIdEnabled", bean.getSecureIdEnabled()));
            // Smart card settings: "Required" and "Optional" match ignoring case, any other text
            // turns the setting off, and an absent key leaves it unchanged; the admin setting
            // follows the same rule.
            String smartCardSettingName = parameters.get("smartCardSetting", null);
            if (smartCardSettingName != null) {
                if ("Required".equalsIgnoreCase(smartCardSettingName)) {
                    bean.setSmartCardChoice(ConfigBean.CARD_REQUIRED);
                } else if ("Optional".equalsIgnoreCase(smartCardSettingName)) {
                    bean.setSmartCardChoice(ConfigBean.CARD_OPTIONAL);
                } else {
                    bean.setSmartCardChoice(ConfigBean.CARD_OFF);
                }
            }
            String adminSmartCardSettingName = parameters.get("adminSmartCardSetting", null);
            if (adminSmartCardSettingName != null) {
                if ("Required".equalsIgnoreCase(adminSmartCardSettingName)) {
                    bean.setAdminSmartCardChoice(ConfigBean.CARD_REQUIRED);
                } else if ("Optional".equalsIgnoreCase(adminSmartCardSettingName)) {
                    bean.setAdminSmartCardChoice(ConfigBean.CARD_OPTIONAL);
                } else {
                    bean.setAdminSmartCardChoice(ConfigBean.CARD_OFF);
                }
            }
            bean.setTagDisplay(parameters.get("tags", bean.getTagDisplay()));
        }
        // Any save failure becomes an error message, with the broker id in the debug log.
        try {
            bean.saveServerDataHelper(vdiContext);
            return true;
        } catch (Exception e7) {
            response.setError("Could not update Connection Broker settings: " + e7.getMessage());
            if (logger.isDebugEnabled()) {
                logger.debug("Could not update Connection Broker (" + id + ") settings: " + e7.getMessage());
            }
            return false;
        }
    }

    /**
     * Lists every connection broker under "broker" with its type, URLs, authentication settings,
     * backup settings and, when present, local mode settings.
     */
    private boolean getConnectionBrokers(VDIContext vdiContext, PropertyBag response) {
        PropertyBag brokerBag = new PropertyBag();
        try {
            List<ConnectionBroker> connectionBrokers = this.connectionBrokerManager.getAll(vdiContext);
            int brokerIndex = 0;
            for (ConnectionBroker actBroker : connectionBrokers) {
                String n = Integer.valueOf(brokerIndex++).toString();
                ConnectionBroker broker = actBroker;
                VDMServerWrapper wrapper = new VDMServerWrapper(broker);
                PropertyBag brokerSpecificBag = new PropertyBag();
                brokerSpecificBag.add("broker_id", broker.getCN());
                brokerSpecificBag.add("activation", wrapper.getActivation());
                brokerSpecificBag.add("tags", wrapper.getTagDisplay());
                brokerSpecificBag.add("lastBackup", wrapper.getBackupDisplay());
                // Type 0 is reported as a connection server, 1 as a security server, and any other
                // value as unknown.
                int type = broker.getConnectionServerType();
                if (type == 0) {
                    brokerSpecificBag.add("type", "Connection Server");
                } else if (type == 1) {
                    brokerSpecificBag.add("type", "Security Server");
                } else {
                    brokerSpecificBag.add("type", "Unknown");
                }
                brokerSpecificBag.add("externalURL", ConfigBean.getUrlForServer(broker));
                brokerSpecificBag.add("externalPCoIPURL", ConfigBean.getPCoIPUrlForServer(broker));
                brokerSpecificBag.addBool("secureIdEnabled", broker.isSecureIdEnabled());
                brokerSpecificBag.addBool("nameMapping", broker.isNameMapping());
                brokerSpecificBag.addBool("clearNodeSecret", broker.isClearNodeSecret());
                brokerSpecificBag.addBool("directConnect", broker.isAllowBypassTunnel());
                brokerSpecificBag.addBool("directPCoIP", broker.isAllowBypassPCoIPGateway());
                ConnectionBroker.SmartCardSettingEnum smartCardSettingEnum = broker.getSmartCardSetting();
                if (smartCardSettingEnum != null) {
                    brokerSpecificBag.add("smartCardSetting", smartCardSettingEnum.toString());
                }
                brokerSpecificBag.addBool("logoffWhenRemoveSmartCard", broker.isLogoffWhenRemoveSmartCard());
                List<String> tags = broker.getTags();
                // restrictAccess is true exactly when the broker has at least one tag.
                boolean restrictAccess = true;
                if (tags == null || tags.size() == 0) {
                    restrictAccess = false;
                }
                brokerSpecificBag.addBool("restrictAccess", restrictAccess);
                brokerSpecificBag.addInt("ldapBackupMaxNumber", broker.getLdapBackupMaxNumber());
                brokerSpecificBag.add("ldapBackupFolder", broker.getLdapBackupFolder());
                // The backup frequency shown is derived from the stored frequency and units
                // together.
                ConfigBean.LdapBackupFrequency frequency = ConfigBean.LdapBackupFrequency.getInstance(broker.getLdapBackupFrequency(), broker.getLdapBackupUnits());
                brokerSpecificBag.add("ldapBackupFrequency", frequency.getName());
                ConnectionBroker.MvdiSettings mvdiSettings = broker.getMvdiSettings();
                if (mvdiSettings != null) {
                    brokerSpecificBag.addBool("useDedupForLocal", mvdiSettings.isUsingDedup());
                    brokerSpecificBag.addBool("useSSLForLocal", mvdiSettings.isUsingSsl());
                    brokerSpecificBag.addBool("useSSLForLocalProvisioning", mvdiSettings.isUsingSslForPackages());
                    brokerSpecificBag.addBool("directConnectForLocal", mvdiSettings.isBypassTunnel());
                    brokerSpecificBag.addBool("useCompressionForLocal", mvdiSettings.isUsingCompression());
                }
                brokerBag.addBag(n, brokerSpecificBag);
            }
            response.addBag("broker", brokerBag);
            return true;
        } catch (ADAMServerException e3) {
            response.setError("Could not retrieve list of Connection Brokers: " + e3.getMessage());
            if (logger.isDebugEnabled()) {
                logger.debug("Could not retrieve list of Connection Brokers: " + e3.getMessage(), e3);
            }
            return false;
        }
    }

    /**
     * Lists offline (local mode) sessions. A null list is reported as an error, while an empty
     * list succeeds with an empty bag.
     */
    private boolean getLocalSessions(VDIContext vdiContext, PropertyBag response) {
        int sessionIndex = 0;
        PropertyBag sessionBag = new PropertyBag();
        List<OfflineSession> sessions = null;
        try {
            sessions = this.offlineSessionManager.getAllOfflineSessions(vdiContext, null);
            if (sessions == null) {
                response.setError("No local sessions found");
                return false;
            }
            for (OfflineSession sess : sessions) {
                sessionBag.addBag(String.valueOf(sessionIndex++), describeOfflineSession(vdiContext, sess));
            }
            response.addBag("session", sessionBag);
            return true;
        } catch (ADAMServerException e2) {
            response.setError("Unable to retrieve list of local sessions: " + e2.getMessage());
            return false;
        }
    }

    /**
     * Flattens one offline session. A failed pool lookup leaves pool_id empty, but a missing or
     * unreadable VM record throws and aborts the whole listing.
     */
    private PropertyBag describeOfflineSession(VDIContext vdiContext, OfflineSession session) {
        PropertyBag bag = new PropertyBag();
        bag.add("localGUID", session.getOfflineGUID());
        String poolID = "";
        try {
            Desktop pool = this.desktopManager.getDesktopByPool(vdiContext, session.getPoolId());
            poolID = pool.getId();
        } catch (ADAMServerException e) {
            logger.warn("Could not get pool information of " + session.getPoolId() + " for local session " + session.getOfflineGUID() + " : " + e.getMessage());
            if (logger.isDebugEnabled()) {
                logger.debug("Could not get pool information of " + session.getPoolId() + " for local session " + session.getOfflineGUID() + " : " + e.getMessage(), e);
            }
        }
        bag.add("pool_id", poolID);
        bag.add("poolDisplayName", session.getDesktopDisplayName());
        bag.add("duration", session.getCheckoutDuration());
        bag.add("hostname", session.getIpHostNumber());
        bag.add("localHostname", session.getOfflineHostname());
        bag.add("localUser", session.getOfflineUser());
        bag.add("localUserDisplayName", session.getOfflineUserDisplayName());
        bag.add("localState", session.getOfflineState());
        bag.add("machine_id", session.getVmId());
        try {
            VM vm = this.adamVmManager.getById(vdiContext, session.getVmId());
            if (vm == null) {
                throw new AdminBackendServiceException("Could not find entry for VM with id " + session.getVmId());
            }
            // id uses the same "VirtualMachine-" plus moid form as GetVM.
            bag.add("id", "VirtualMachine-" + vm.getMoid());
        } catch (ADAMServerException e2) {
            throw new AdminBackendServiceException("Could not get entry for VM with id " + session.getVmId(), e2);
        }
        bag.add("VMDisplayName", session.getVmDisplayName());
        return bag;
    }


   // Connection status methods

   /**
    * Build a property bag containing connected session information
    * @param vdiContext
    * @param session
    * @return bag with the session's user, pool, timing, state and protocol
    */
   private PropertyBag buildSessionBag(VDIContext vdiContext, Session session) {
      // Only desktop sessions look up a pool id; other session types and failed lookups leave
      // pool_id empty. A missing start time is written as an empty string.
      PropertyBag sessionBag = new PropertyBag();
      sessionBag.add("Username", session.getUsername());

      String poolId = "";
      try {
         SessionType type = SessionType.stringToSessionType(session.getSessionType());
         if (type == SessionType.DESKTOP) {
            Desktop desktop = desktopManager.getDesktopById(vdiContext, session.getDesktopPoolDN());
            poolId = desktop.getId();
         }
      } catch (ADAMServerException e) {
         logger.warn("Could not get pool information of " + session.getDesktopPoolDN() + " for session " + session.getId() + " : " + e.getMessage());
         if (logger.isDebugEnabled()) {
            logger.debug("Could not get pool information of " + session.getDesktopPoolDN() + " for session " + session.getId() + " : " + e.getMessage(), e);
         }
      }

      sessionBag.add("pool_id", poolId);
      sessionBag.add("startTime", session.getStartTime() == null ? "" : session.getStartTime().toString());
      sessionBag.add("session_id", session.getId());
      sessionBag.add("DNSName", session.getVmDNS());
      sessionBag.add("duration", session.getDuration());
      sessionBag.add("lastSessionTicks", String.valueOf(session.getLastSessionTicks()));
      sessionBag.add("state", session.getConnectionState().name());
      sessionBag.add("protocol", session.getProtocol());

      return sessionBag;
   }

   // Entitlement methods

   /**
    * Search ActiveDirectory for users matching the name and type in inBag
    * Return a list of matching users in outBag
    * @param inBag:
    *     optional String "name"
    *     optional String "domain"
    *     boolean "includeUser"
    *     boolean "includeGroup"
    *  @param outBag:
    *     user:PropertyBag
    *        index:PropertyBag
    *           displayName:String
    *           distinguishedName:String
    *           Firstname:String
    *           Surname:String
    *           sid:String
    *           cn:String
    */
   private boolean searchPrincipals(VDIContext vdiContext, PropertyBag inBag, PropertyBag outBag) {
      // Users and groups are both included unless turned off. The trimmed name is matched at the
      // start of names, the domain is passed as given, and the principal limit is set to 0 before
      // querying.
      boolean includeUser = inBag.getBool("includeUser", true);
      boolean includeGroup = inBag.getBool("includeGroup", true);
      String name = inBag.get("name", null);
      String domain = inBag.get("domain", null);

      List<SecurityPrincipal> matchinglist = new ArrayList<SecurityPrincipal>();
      try {
             if (name != null) {
                name = name.trim();
             }
             DirectoryQueryParams dqparams = new DirectoryQueryParams(includeUser, includeGroup, name,
                   DirectoryQueryParams.MatchType.AtStart, null, DirectoryQueryParams.MatchType.AtStart, domain);
             dqparams.setMaxPrincipalsToReturn(0);
             DirectoryQueryManager.Factory.getInstance().QueryDirectory(dqparams, matchinglist, vdiContext);
             int count = 0;
             PropertyBag bag = new PropertyBag();
             for (SecurityPrincipal principal : matchinglist) {
                bag.addBag(Integer.toString(count++), principalToBag(principal));
             }
             // No matches is reported as an error with a false return rather than an empty list.
             if (matchinglist.size() > 0) {
                outBag.addBag("user", bag);
             } else {
                outBag.setError("No users/groups found");
                return false;
             }
      } catch (DirectoryQueryException e) {
             outBag.setError("Error querying Active Directory: " + e);
             return false;
      }
      return true;
   }

   /** Returns a properly formatted PropertyBag containing information about
    *  a SecurityPrincipal (user or userGroup) object
    * @param principal
    * @return bag with the principal's names, sid and cn
    */
   private static PropertyBag principalToBag(SecurityPrincipal principal) {
      PropertyBag userBag = new PropertyBag();
      userBag.add("displayName", principal.getDisplayName());
      userBag.add("distinguishedName", principal.getDistinguishedName());
      userBag.add("Firstname", principal.getGivenName());
      userBag.add("Surname", principal.getSn());
      userBag.add("sid", principal.getObjectSid());
      userBag.add("cn", principal.getCn());
      return userBag;
   }

   /*
    * Query ADAM for the entitled users of one desktop pool (or all pools) and add to outBag
    * @param outBag:
    *    entitlement:PropertyBag
    *       index:PropertyBag
    *          user information as in principalToBag
    *          pool_id:String
    */
   private boolean addEntitlements(VDIContext vdiContext, PropertyBag inBag, PropertyBag outBag) {
      // With pool_id the entitlements of that one pool are listed, without it every pool's; an
      // unknown pool id gives an empty bag. Entitled DNs that do not resolve to a principal are
      // skipped, and the index runs across all pools.
      try {
         PropertyBag bag = new PropertyBag();
         String nodeId = getPoolId(inBag, false);
         List<Desktop> allDesktops;
         if (nodeId == null) {
            // Get full list of found desktops
            allDesktops = this.desktopManager.getDesktops(vdiContext);
         } else {
            // Get a particular desktop
            allDesktops = new LinkedList<Desktop>();
            Desktop desktop = this.desktopManager.getDesktopById(vdiContext, nodeId);
            if (desktop != null) {
               allDesktops.add(desktop);
            }
         }

         int i=0;
         if (allDesktops != null) {
            for (Desktop desktop : allDesktops) {
               List<String> userDnList = desktop.getUserSidDNs();
               for (String userDistinguishedName : userDnList) {
                  SecurityPrincipal user = adamUserManager.getByDN(vdiContext, userDistinguishedName);
                  if (user != null) {
                     PropertyBag entitlementBag = principalToBag(user);
                     entitlementBag.add("pool_id", desktop.getId());
                     bag.addBag(Integer.toString(i++), entitlementBag);
                  }
               }
            }
         }
         outBag.addBag("entitlement", bag);
      } catch (ADAMServerException e) {
         return false;
      }
      return true;
   }

    /**
    * Get profile disk information stored in ADAM
    * @param vdiContext
    * @param outBag receives the "profiledisk" bag, or the error
    * @return true on success
    */
   private boolean addProfileDisks(VDIContext vdiContext, PropertyBag outBag) {
      // Each profile disk is read through its wrapper and flattened into a bag keyed by position;
      // any failure, ADAM or otherwise, becomes an error message.
      PropertyBag bagOfDataDisks = new PropertyBag();
      try {
         List<DataDisk> profileDisks = dataDiskManager.getDataDisks(vdiContext);
         int i=0;
         for (DataDisk profileDisk : profileDisks) {
           DataDiskWrapper dataDiskWrapper = dataDiskManager.getDataDiskWrapper(vdiContext, profileDisk);

           String nodeID = Integer.toString(i++);
           PropertyBag dataDiskBag = new PropertyBag();

           dataDiskBag.set("profiledisk_id", dataDiskWrapper.getId());
           dataDiskBag.set("Name", dataDiskWrapper.getName());
           dataDiskBag.set("Username", dataDiskWrapper.getUserName());
           dataDiskBag.set("UserSID", dataDiskWrapper.getUserSID());
           dataDiskBag.set("VMName", dataDiskWrapper.getVmName());
           dataDiskBag.set("LastPool", dataDiskWrapper.getLastPoolDN());
           dataDiskBag.set("Datastore", dataDiskWrapper.getDataStore());
           dataDiskBag.set("Free", dataDiskWrapper.getFreeInGb());
           dataDiskBag.set("MaxSize", dataDiskWrapper.getMaxSizeInGb());
           dataDiskBag.set("Status", dataDiskWrapper.getStatus());

           bagOfDataDisks.addBag(nodeID, dataDiskBag);
         }
         outBag.addBag("profiledisk", bagOfDataDisks);
         return true;
      } catch (ADAMServerException e) {
         outBag.setError("Unable to retrieve list of profile disks: " + e.getMessage());
         if (logger.isDebugEnabled()) {
            logger.debug("Unable to retrieve list of profile disks: " + e.getMessage(), e);
         }
         return false;
      } catch (Exception e) {
         outBag.setError("Unable to retrieve list of profile disks due to unexpected exception: " + e.getMessage());
         if (logger.isDebugEnabled()) {
            logger.debug("Unable to retrieve list of profile disks (unexpected exception): " + e.getMessage(), e);
         }
         return false;
      }
   }

   // vCenter methods

   /**
    * Add or update a vCenter to the ADAM database.
    * @param vdiContext
    * @param inBag
    * @param out_sResult receives the error message on failure
    * @return true on successful add or update, false otherwise
    */
   private boolean addOrUpdateVC(VDIContext vdiContext, PropertyBag inBag, PropertyBag out_sResult) {
      // Unlike the pool handlers, "add" defaults to false here. overrideCertCheck lets invalid
      // certificates through by recording their thumbprints instead of refusing them.
      boolean add = inBag.getBool("add", false);
      boolean overrideCertCheck = inBag.getBool("overrideCertCheck", false);

      String vcId = inBag.get("vc_id", null);
      // "Name" takes precedence over "serverName" if both exist.
      String nameKey = "serverName";
      if (inBag.contains("Name")) {
         nameKey = "Name";
      }
      String serverName = inBag.get(nameKey, null);

      // If this isn't an add, then source values from existing VC if there is one

      boolean useSSL = true;
      Integer portNum = null;
      String username = "";
      String password = "";
      String description = "";
      String displayName = "";
      // Creation defaults: damp factors 2, 5, 12 and 12, no Composer, no CBRC and empty
      // thumbprints.
      int createDampFactor = 2;
      int deleteDampFactor = 5;
      int sviCreateDampFactor = 12;
      int allRefitDampFactor = 12;
      int sviPort = 0;
      boolean useSVI = false;
      boolean useSviSSL = true;
      SviType sviType = SviType.DISABLED;
      String sviUsername = null;
      String sviPassword = null;
      String sviServerName = null;
      boolean cbrcEnable = false;
      int cbrcRequiredCacheSize = 0;
      String certThumbprint = "";
      String certThumbprintAlgorithm = "";
      String sviCertThumbprint = "";
      String sviCertThumbprintAlgorithm = "";

      // Add operation gets defaults, update operation gets existing VC properties for defaults
      if (!add) {
         // Update path: the entry is found by id, with disabled entries allowed, or by server
         // name, and its stored values become the defaults; a Composer port that cannot be parsed
         // leaves it at 0.
         VC curVc;
         if (vcId != null) {
            curVc = getVcById(vdiContext, vcId, true);
         } else if (serverName != null) {
            curVc = getVcByName(vdiContext, serverName);
            vcId = curVc.getId();
         } else {
            throw new AdminBackendServiceException("A valid vCenter id or server name is required to update.");
         }

         if (serverName == null) {
            serverName = curVc.getServerName();
         }
         useSSL = curVc.getUseSSL();
         portNum = curVc.getPort();
         username = curVc.getUserName();
         password = curVc.getPassword();
         description = curVc.getDescription();
         displayName = curVc.getDisplayName();
         createDampFactor = curVc.getCreateDampFactor();
         deleteDampFactor = curVc.getDeleteDampFactor();
         sviCreateDampFactor = curVc.getSviCreateDampFactor();
         allRefitDampFactor = curVc.getAllRefitDampFactor();
         try {
            sviPort = curVc.getSviPort();
         } catch (MalformedURLException e) { // just debug log it
            if (logger.isDebugEnabled()) {
               logger.debug("Could not get Composer port: " + e.getMessage(), e);
            }
         }
         // Composer SSL defaults to the VC's SSL setting and is replaced by the stored Composer
         // values only when a Composer URL is stored.
         useSviSSL = useSSL;
         useSVI = curVc.isUseSVI();
         if (curVc.getSviURL() != null) {
            sviType = curVc.getSviType();
            sviUsername = curVc.getSviUsername();
            sviPassword = curVc.getSviPassword();
            sviServerName = curVc.getSviServerName();
            useSviSSL = curVc.getUseSviSSL();
         }
         cbrcEnable = curVc.isCBRCEnable();
         cbrcRequiredCacheSize = curVc.getCBRCRequiredCacheSize();
      }

      // Override the defaults with any values specified by the user
      useSSL = inBag.getBool("useSSL", useSSL);
      // With no stored port the default follows SSL, 443 with SSL and 80 without, and "port" can
      // still override it.
      if (portNum == null) {
         portNum = useSSL ? 443 : 80;
      }

      portNum = inBag.getInt("port", portNum);

      // The username is read from "username", or from "User" when only that key is present.
      String usernameKey = "username";
      if (inBag.contains("User") && !inBag.contains("username")) {
         usernameKey = "User"; // "User" is the alternative key for usernames
      }
      username = inBag.get(usernameKey, username);
      password = inBag.get("password", password);

      description = inBag.get("description", description);
      displayName = inBag.get("displayName", displayName);
      createDampFactor = inBag.getInt("createRampFactor", createDampFactor);
      deleteDampFactor = inBag.getInt("deleteRampFactor", deleteDampFactor);
      sviCreateDampFactor = inBag.getInt("sviCreateDampFactor", sviCreateDampFactor);
      allRefitDampFactor = inBag.getInt("allRefitDampFactor", allRefitDampFactor);

      // Composer settings are recomputed only when some Composer key is sent; otherwise the stored
      // or default Composer values, including its type, pass through unchanged.
      if ( inBag.contains("useComposer")
           || inBag.contains("useComposerSSL")
           || inBag.contains("composerPort")
           || inBag.contains("composerServerName")
           || inBag.contains("composerUsername")
           || inBag.contains("composerUser")
           || inBag.contains("composerPassword")
         ) {
         useSVI = inBag.getBool("useComposer", useSVI);
         useSviSSL = inBag.getBool("useComposerSSL", useSviSSL);
         sviPort = inBag.getInt("composerPort", sviPort);
         // A Composer port of 0 or less picks 18443 with SSL or 8080 without.
         if (sviPort <= 0) sviPort = useSviSSL ? 18443 : 8080;

         // Turning Composer off sets the type to DISABLED; turning it on picks LOCAL_TO_VC when
         // the Composer server name equals the VC name ignoring case, and STANDALONE otherwise.
         sviType = SviType.DISABLED;
         if(useSVI){
            // Without existing Composer settings, default to the vCenter server's name and credentials.
            if (sviServerName == null) {
               sviUsername = username;
               sviPassword = password;
               sviServerName = serverName;
            }

            sviServerName = inBag.get("composerServerName", sviServerName);
            String composerUsernameKey = "composerUsername";
            if (inBag.contains("composerUser")
                  && !inBag.contains("composerUsername")) {
               composerUsernameKey = "composerUser";
            }
            sviUsername = inBag.get(composerUsernameKey, sviUsername);
            sviPassword = inBag.get("composerPassword", sviPassword);

            sviType = SviType.LOCAL_TO_VC;
            if (!sviServerName.equalsIgnoreCase(serverName)) {
               sviType = SviType.STANDALONE;
            }

            // Validate the service and the cert
            String sviUrl = null;
            // The Composer certificate is always checked. Invalid without override fails; invalid
            // with override stores the thumbprint and algorithm and skips the connection test;
            // valid opens a connection and enumerates AD entries to check that the service
            // answers.
            try {
               sviUrl = SVIConnection.getURL(sviServerName, sviPort, useSviSSL);
               CertValidationInfo certInfo = vcManager.validateSVICert(sviUrl.toString(), sviUsername, sviPassword);
               if (!overrideCertCheck && !certInfo.isCertValid()) {
                  throw new AdminBackendServiceException("Could not add/update vCenter Server entry. Composer service SSL certificate invalid.");
               } else if (!certInfo.isCertValid()) {
                  if (certInfo.getCertThumbprint() != null) {
                     sviCertThumbprint = certInfo.getCertThumbprint();
                  }
                  if (certInfo.getCertThumbprintAlgorithm() != null) {
                     sviCertThumbprintAlgorithm = certInfo.getCertThumbprintAlgorithm();
                  }
               } else {
                  SVIConnection connection = new SVIConnection(sviUrl, sviUsername, sviPassword);
                  SviServiceAdmin sviServiceAdmin = connection.getSviServiceAdmin();
                  if (sviServiceAdmin == null) {
                     throw new AdminBackendServiceException("Could not add/update vCenter Server entry. Could not connect to Composer service at "
                           + sviUrl);
                  }
                  sviServiceAdmin.enumerateAdConfigEntries();
               }
            } catch (AdminBackendServiceException e) {
               // Messages from the checks above are rethrown unchanged so the generic handler
               // below does not rewrap them.
               throw e;
            } catch (MalformedURLException e) {
               throw new AdminBackendServiceException("Could not add/update vCenter Server entry. " + sviUrl + " is not a valid Composer URL.", e);
            } catch (Exception e) {
               throw new AdminBackendServiceException("Could not add/update vCenter Server entry. Could not connect to Composer service at "
                     + sviUrl + ": " + e.getMessage(), e);
            }
         }
      }

      // CBRC settings
      cbrcEnable = inBag.getBool("cbrcEnable", cbrcEnable);
      // The required cache size is read only when CBRC ends up enabled.
      if (cbrcEnable) {
         cbrcRequiredCacheSize = inBag.getInt("cbrcRequiredCacheSize", cbrcRequiredCacheSize);
      }
      // Space reclamation setting requested by the caller
      boolean spaceReclamationEnable = inBag.getBool("useSpaceReclamation", false);
      // Validate the vCenter and the cert
      try {
         CertValidationInfo certInfo;
         // The VC certificate is inspected only with overrideCertCheck; an invalid one records its
         // thumbprint, and the VC is flagged as having an invalid certificate only when both
         // thumbprint and algorithm are non-empty.
         if (overrideCertCheck) {
            certInfo = vcManager.validateVCCert(serverName, portNum, username, password);
            if (!certInfo.isCertValid()) {
               if (certInfo.getCertThumbprint() != null) {
                  certThumbprint = certInfo.getCertThumbprint();
               }
               if (certInfo.getCertThumbprintAlgorithm() != null) {
                  certThumbprintAlgorithm = certInfo.getCertThumbprintAlgorithm();
               }
            }
         }
         boolean vcCertInvalid = overrideCertCheck && certThumbprint.length() > 0 && certThumbprintAlgorithm.length() > 0;
         boolean sviCertInvalid = overrideCertCheck && sviCertThumbprint.length() > 0 && sviCertThumbprintAlgorithm.length() > 0;

         // Space reclamation needs a vCenter of at least version 5.1.0
         boolean isValidVersion = true;
         // Space reclamation requires the VC to report at least the version passed here; a lower
         // version raises AdminValidationException, whose message is looked up through Util below.
         if (spaceReclamationEnable) {
            isValidVersion = vcManager.checkVcVersionE(vdiContext, serverName, portNum, useSSL, username, password, vcCertInvalid, certThumbprint,
                  certThumbprintAlgorithm, "5.1.0");
         }
         if (!isValidVersion) {
            throw new AdminValidationException(3009);
         }
         // Creation and update take the same settings; update also needs the id resolved above and
         // reports an error when there is none.
         if (add) {
            VC newVc = vcManager.addVC(vdiContext, serverName, portNum, useSSL, username, password, description, displayName, createDampFactor,
                  deleteDampFactor, sviCreateDampFactor, allRefitDampFactor, sviType, sviServerName, sviPort, useSviSSL, sviUsername,
                  sviPassword, cbrcEnable, cbrcRequiredCacheSize, null, true, vcCertInvalid, certThumbprint, certThumbprintAlgorithm,
                  sviCertInvalid, sviCertThumbprint, sviCertThumbprintAlgorithm, spaceReclamationEnable);

            newVc.getId();
         } else {
            if (vcId != null) {
               vcManager.updateVC(vdiContext, vcId, serverName, portNum, useSSL, username, password, description, displayName, createDampFactor,
                     deleteDampFactor, sviCreateDampFactor, allRefitDampFactor, sviType, sviServerName, sviPort, useSviSSL, sviUsername,
                     sviPassword, cbrcEnable, cbrcRequiredCacheSize, null, vcCertInvalid, certThumbprint, certThumbprintAlgorithm,
                     sviCertInvalid, sviCertThumbprint, sviCertThumbprintAlgorithm, spaceReclamationEnable);
            } else {
               out_sResult.setError("No id specified for vCenter Server update");
               return false;
            }
         }
      } catch (VCConnectionFailedException e) {
         // Connection failures are unwrapped: an Axis fault caused by an SSL handshake failure
         // reports an invalid certificate, an InvalidLogin reports bad credentials, and anything
         // else passes on the cause's message. These are thrown, not returned.
         Throwable cause = e.getCause();
         if (cause instanceof AxisFault && cause.getCause() instanceof SSLHandshakeException) {
            //it's a SSL exception
            throw new AdminBackendServiceException("Could not connect to vCenter Server, invalid SSL certificate.", (Exception) cause);
         } else if (cause instanceof InvalidLogin) {
            //invalid username or password of vCenter
            throw new AdminBackendServiceException("Could not connect to vCenter Server, invalid username or password.", (Exception) cause);
         }

         //otherwise pass on the cause's message
         throw new AdminBackendServiceException("Could not connect to vCenter Server :" + cause.getMessage(), (Exception) cause);
      } catch (InvalidParameterFault e) {
         // Each remaining fault type is logged at debug level and reported as its own error
         // message with a false return.
         if (logger.isDebugEnabled()) {
            logger.debug("Unable to add/update vCenter Server entry:", e);
         }
         out_sResult.setError("Unable to add/update vCenter Server entry: " + e.getMessage());
         return false;
      } catch (VcAuthenticationFault e) {
         if (logger.isDebugEnabled()) {
            logger.debug("Unable to add/update vCenter Server entry, authentication failed.", e);
         }
         out_sResult.setError("Unable to add/update vCenter Server entry, authentication failed.");
         return false;
      } catch (DbConnectionLostFault e) {
         if (logger.isDebugEnabled()) {
            logger.debug("Unable to add/update vCenter Server entry, database connection lost.", e);
         }
         out_sResult.setError("Unable to add/update vCenter Server entry, database connection lost.");
         return false;
      } catch (VcUnavailableFault e) {
         if (logger.isDebugEnabled()) {
            logger.debug("Unable to add/update vCenter Server entry, server unavailable.", e);
         }
         out_sResult.setError("Unable to add/update vCenter Server entry, server unavailable.");
         return false;
      } catch (DbOperationFailedFault e) {
         if (logger.isDebugEnabled()) {
            logger.debug("Unable to add/update vCenter Server entry, database operation failed.", e);
         }
         out_sResult.setError("Unable to add/update vCenter Server entry, database operation failed.");
         return false;
      } catch (UnknownInternalErrorFault e) {
         if (logger.isDebugEnabled()) {
            logger.debug("Unable to add/update vCenter Server entry, unknown internal VC error.", e);
         }
         out_sResult.setError("Unable to add/update vCenter Server entry, unknown internal vCenter error.");
         return false;
      } catch (VcIncompatibleVersionFault e) {
         if (logger.isDebugEnabled()) {
            logger.debug("Unable to add/update vCenter Server entry, vCenter version incompatible.", e);
         }
         out_sResult.setError("Unable to add/update vCenter Server entry, vCenter version incompatible.");
         return false;
      } catch (AdminValidationException e) {
         if (logger.isDebugEnabled()) {
            logger.debug("Unable to add/update vCenter Server entry:", e);
         }
         // The validation message is looked up from the exception, falling back to its own message
         // when that lookup is blank.
         String errMsg = Util.getAdminValidationExceptionMessage(e);
         if (StringUtils.isBlank(errMsg)) {
            errMsg = e.getMessage();
         }
         out_sResult.setError("Unable to add/update vCenter Server entry: " + errMsg);
         return false;
      } catch (ADAMObjectAlreadyExistsException e) {
         if (logger.isDebugEnabled()) {
            logger.debug("Unable to add/update vCenter Server entry, an entry already exists for this server.", e);
         }
         out_sResult.setError("Unable to add/update vCenter Server entry, an entry already exists for this server.");
         return false;
      } catch (Exception e) {
         if (logger.isDebugEnabled()) {
            logger.debug("Unable to add/update vCenter Server entry:", e);
         }
         out_sResult.setError("Unable to add/update vCenter Server entry: " + e.getMessage());
         return false;
      }

      return true;
   }


	/**
	 * Adds or removes pool entitlements given as "entitlementBag": one child bag per pool id, each
	 * holding "sid" items. Everything is validated first: every pool needs at least one SID, every
	 * SID must resolve to a principal, and on removal no listed user may have an active session in
	 * that pool. Only then are changes applied, pool by pool.
	 */
	private boolean updateEntitlements(VDIContext context, PropertyBag parameterBag, PropertyBag returnBag) {
		boolean isAdd = parameterBag.getBool("add", false);
		PropertyBag entitlementBag = parameterBag.getBag("entitlementBag");
		int nSids = 0;

		Map<String, List<String>> entitlementMap = new HashMap<String, List<String>>();

		try {
			if (entitlementBag != null) {
				// entitlementBag should be a bag of poolIds. Each pool Id->another bag with sid as
				// the property. So, enumerate those pools.
				for (PropertyItem pool : entitlementBag.getElements()) {
					String poolId = pool.getName();
					PropertyBag sidBag = entitlementBag.getBag(poolId);
					List<String> sidList = new ArrayList<String>();

					if (sidBag != null) {
						for (PropertyItem item : sidBag.getElements()) {
							if ("sid".equalsIgnoreCase(item.getName())) {
								sidList.add(item.getText());
								nSids++;
							}
						}
					}

					// A pool with no SIDs aborts the whole request before any change.
					if (sidList.size() == 0) {
						returnBag.setError("No SIDs provided for pool: " + poolId);
						return false;
					}

					//verify sids
					List principals;

					// Unresolved SIDs are found by removing the resolved ids from the request
					// list; for s1, s2 and s3 with only s1 and s3 resolved, the exception names
					// s2.
					try {
						principals = AdamUserManager.getInstance().getPrincipalsByIds(context, sidList);
					} catch (ADAMObjectNotFoundException ex) {
						throw new InvalidSidException("Could not get list of principals: " + ex.getMessage());
					}

					List sidres;

					if ((sidres = com.vmware.vdi.admin.be.common.Util.getPrincipalIds(principals)) != null) {
						if (sidres.size() < sidList.size()) {
							sidList.removeAll(sidres);
							throw new InvalidSidException(sidList);
						}
					}

					/* Removing a user who has an active vdm session is not allowed. Adding a user who has active vdm session should be allowed.
					 */
					if (!isAdd) {
						// The check runs per SID and pool, and the first active session found
						// aborts the request.
						for (String sid : sidList) {
							try {
								//check on whether the user has an active view session
								List sessionList;
								if ((sessionList = this.sessionManager.getActiveSessionsForSIDinDesktop(sid, poolId, context)) != null) {
									if (sessionList.size() > 0) {
										returnBag.setError("User with sid " + sid + " has an active View Session on Pool " + poolId + ". Entitlement cannot be removed until this session is terminated.");
										return false;
									}
								}
							}
							catch (SessionReportingException ex) {
								returnBag.setError("Error getting session information: " + ex.getMessage());
								logger.debug("Error getting session information: " + ex.getMessage(), ex);
								return false;
							}
							catch (ADAMServerException ex) {
								returnBag.setError("Error getting session information: " + ex.getMessage());
								logger.debug("Error getting session information: " + ex.getMessage(), ex);
								return false;
							}
						}
					}

					entitlementMap.put(poolId, sidList);
				}
			}
		} catch (InvalidSidException se) {
			returnBag.setError(se.getMessage());
			return false;
		}

		// We can add an empty entitlement bag.
		int nEntitlementsUpdated = 0;
		// An empty entitlement bag is accepted for adding and reports 0 added.
		if (isAdd) {

			// The change count compares each pool's entitlement total before and after, so SIDs
			// already entitled add nothing: a pool with 3 entitled users given 2 SIDs, one already
			// present, ends with 4 and counts 1.
			try {
				for (String poolId : entitlementMap.keySet()) {
					Desktop desktop = this.desktopManager.getDesktopById(context, poolId);
					int oldSids = desktop.getUserSidDNs().size();
					List<String> userSids = entitlementMap.get(poolId);
					this.desktopManager.addDesktopEntitlement(context, poolId, userSids);
					Desktop finalDesktop = this.desktopManager.getDesktopById(context, poolId);
					int newSids = finalDesktop.getUserSidDNs().size();

					nEntitlementsUpdated = nEntitlementsUpdated + (newSids - oldSids);

				}
			} catch (ADAMServerException e) {
				if (logger.isDebugEnabled()) {
					logger.debug("Unable to add entitlement (" + nEntitlementsUpdated + " of " + nSids + " entitlements added): ", e);
				}
				returnBag.setError("Unable to add entitlement (" + +nEntitlementsUpdated + " of " + nSids + " entitlements added): " + e.getMessage());
			} catch (DirectoryQueryException e) {
				if (logger.isDebugEnabled()) {
					logger.debug("Unable to add entitlement (" + nEntitlementsUpdated + " of " + nSids + " entitlements added): ", e);
				}
				returnBag.setError("Unable to add entitlement (" + +nEntitlementsUpdated + " of " + nSids + " entitlements added): " + e.getMessage());
			}

			returnBag.setInt("entitlementsAdded", nEntitlementsUpdated);
		} else {
			// Removal needs at least one SID, and unless forceRemove is set it is refused when the
			// total entitlements across all pools are not more than the number of SIDs to remove.
			if (nSids == 0) {
				returnBag.setError("This operation would not remove any entitlements.");
				return false;
			}

			if (!parameterBag.getBool("forceRemove", false)) {
				// We will not allow the last entitlement to be removed unless the forceRemove is set
				int nEntitlementsInEnvironment = countEntitlements(context);
				if (nEntitlementsInEnvironment <= nSids) {
					returnBag.setError("This operation would remove all entitlements in your environment. If you are sure you wish to do this, re-run this cmdlet with the forceRemove parameter set to true.");
					return false;
				}
			}

			// Removed counts are the drop in each pool's entitlement total, so 5 entitlements
			// falling to 3 add 2.
			try {
				for (String poolId : entitlementMap.keySet()) {
					Desktop desktop = this.desktopManager.getDesktopById(context, poolId);
					int oldSids = desktop.getUserSidDNs().size();

					List<String> userSids = entitlementMap.get(poolId);
					this.desktopManager.removedDesktopEntitlement(context, poolId, userSids);
					Desktop finalDesktop = this.desktopManager.getDesktopById(context, poolId);
					int newSids = finalDesktop.getUserSidDNs().size();

					nEntitlementsUpdated = nEntitlementsUpdated - (newSids - oldSids);
				}
			} catch (ADAMServerException e) {
				if (logger.isDebugEnabled()) {
					logger.debug("Unable to remove entitlement (" + nEntitlementsUpdated + " of " + nSids + " entitlements removed): ", e);
				}
				returnBag.setError("Unable to remove entitlement (" + nEntitlementsUpdated + " of " + nSids + " entitlements removed): " + e.getMessage());
			}
			returnBag.setInt("entitlementsRemoved", nEntitlementsUpdated);
		}

		return true;
	}

	private boolean addLicense(VDIContext context, PropertyBag parameterBag, PropertyBag returnBag) {
		// Add a new License key.
		String key = null;
		// Adds a license key. The key must be present and 29 characters long and must pass the
		// license check before it is stored in the directory.
		if ((key = parameterBag.get("key", null)) != null) {
			// The event type starts as the failure event and switches to success only after the
			// check passes; finally sends whichever type is set, so any exit before the switch
			// sends the failure event.
			EventType evType = EventType.ADMIN_ADD_LICENSE_FAILED;
			try {
				if (key.length() != 29) {
					throw new AdminBackendServiceException("License key, " + key + " is invalid.");
				}
				LicenseCheckResultCode code = null;
				// The check's result code picks the error message; codes without their own message
				// are named in a generic one.
				if ((code = WinAuthLicenseUtils.checkLicense(key).getResultCode()) != LicenseCheckResultCode.LICENSECHECK_RESULT_SUCCESS) {
					returnBag.setError(code == LicenseCheckResultCode.LICENSECHECK_RESULT_EXPIRED_SERIAL ? "Your View license has expired"
						: code == LicenseCheckResultCode.LICENSECHECK_RESULT_FAILURE ? "Failure in checking your View license"
						: code == LicenseCheckResultCode.LICENSECHECK_RESULT_NONE_FOUND ? "No View license found"
						: "License check failed, unknown error (" + code + "). Your license may be invalid.");
					return false;
				}
				evType = EventType.ADMIN_ADD_LICENSE;
				WinAuthLicenseUtils.setLicenseKey(context.getDirContext(), "DC=vdi,DC=vmware,DC=int", key);
			} catch (WinAuthCodifiedException e) {
				throw new AdminBackendServiceException("License key, " + key + " invalid: " + e.getMessage(), e);
			} catch (WinAuthException e) {
				throw new AdminBackendServiceException("Problem adding license key: " + e.getMessage(), e);
			} finally {
				eventLogger.createAndSend(evType);
			}
		} else {
			throw new AdminBackendServiceException("Param key must be provided");
		}

		return true;
	}

	/**
	 * Sums entitled users over all desktops. An ADAM failure logs and returns 0, which makes a
	 * non-forced removal in updateEntitlements refuse to run.
	 */
	private int countEntitlements(VDIContext context) {
		int count = 0;
		List<Desktop> desktops = null;

		try {
			desktops = this.desktopManager.getDesktops(context);
		} catch (ADAMServerException e) {
			logger.error("Could not get list of desktops: " + e.getMessage());
			return 0;
		}

		if (desktops != null) {
			for (Desktop desktop : desktops) {
				count = count + desktop.getUserSidDNs().size();
			}
		}

		return count;
	}

	/**
	 * Starts the service under its registered name through startServiceByRef.
	 */
	public static boolean Start() {
		if (!startServiceByRef("AdminBackendService", AdminBackendService.class)) {
			return false;
		}
		return true;
	}

	@Override
	public boolean Init(String command) {
		return super.Init(command);
	}


	/**
	 * Parses "autoLogoffTime": absent returns the given default, "Immediately" gives -1, "Never"
	 * gives 0, and a number is taken as minutes. -1 and 0 are also accepted as numbers; values
	 * below -1 or non-numeric text throw InvalidArgumentException. "30" gives 30, while "-5" and
	 * "ten" are refused.
	 */
	private static int parseAutoLogoff(PropertyBag attrs,
			   int idx) {
		String autoLogoffStr =
			attrs.get("autoLogoffTime", null);
		if (autoLogoffStr == null) {
			return idx;
		}
		if ("Immediately".equalsIgnoreCase(autoLogoffStr)) {
			return -1;
		} else if ("Never".equalsIgnoreCase(autoLogoffStr)) {
			return 0;
		} else {
			int autoLogoff;
			try {
				autoLogoff = Integer.parseInt(autoLogoffStr);
				if (autoLogoff < -1) {
					throw new InvalidArgumentException(autoLogoffStr +
						" is not a valid value of autoLogoff." +
						" Acceptable values are '" +
						"Immediately" +
						"', '" +  "Never" +
						"' or a positive integer number of minutes.");
				}
				return autoLogoff;
			} catch (NumberFormatException e) {
				throw new InvalidArgumentException(autoLogoffStr +
					" is not a valid value of autoLogoff." +
					" Acceptable values are '" +
					"Immediately" +
					"', '" +  "Never" +
					"' or a positive integer number of minutes.");
			}
		}
	}

	/**
	 * Non-On-Request pools need a name prefix that the VM name template parser accepts; null is
	 * refused, and a template parse error is reported with the parser's message.
	 */
	private static void validateNamePrefix(String autoSpecNamePrefix) {
		if (autoSpecNamePrefix == null) {
			throw new AdminBackendServiceException(
				"A valid namePrefix is required to provision a pool.");
		}
		VmNameTemplateParser parser = new VmNameTemplateParser();
		try {
			if (!parser.isValidVmName(autoSpecNamePrefix)) {
				throw new AdminBackendServiceException(autoSpecNamePrefix +
					" is not a valid namePrefix." +
					" namePrefix can only contain letters," +
					" numbers, dashes (-) and underscores (_)." +
					" It must have at least one non-numeric character." +
					" It can also contain special placeholders" +
					" surrounded by { and }.");
			}
		} catch (VmNameTemplateException e) {
			throw new AdminBackendServiceException(autoSpecNamePrefix +
				" is not a valid namePrefix. " + e.getMessage());
		}
	}


	/**
	 * Returns true if any given datastore path is cached with summary type "vsan" ignoring case;
	 * paths the cache does not know are ignored. A new caching manager is created for the VC id on
	 * each call.
	 */
	private static boolean hasVsanDatastore(String vc, List<String> datastorePaths) {
		boolean isVsanDatastore = false;
		VcCachingManager vcCachingManager = new VcCachingManager(vc);

		for (String path : datastorePaths) {
			CachedDatastore ds = vcCachingManager.getDatastoreByPath(path);

			if (ds != null && StringUtils.equalsIgnoreCase("vsan", ds.getSummaryType())) {
				isVsanDatastore = true;
				break;
			}
		}
		return isVsanDatastore;
	}

	/**
	 * Same scan as hasVsanDatastore, matching summary type "vvol".
	 */
	private static boolean hasVvolDatastore(String vc, List<String> datastorePaths) {
		boolean isVvolDatastore = false;
		VcCachingManager vcCachingManager = new VcCachingManager(vc);

		for (String path : datastorePaths) {
			CachedDatastore ds = vcCachingManager.getDatastoreByPath(path);

			if (ds != null && StringUtils.equalsIgnoreCase("vvol", ds.getSummaryType())) {
				isVvolDatastore = true;
				break;
			}
		}
		return isVvolDatastore;
	}

	/**
	 * VSAN pools must use exactly one datastore. The host or cluster node is resolved from
	 * objectId, which callers pass as the resource pool path; any exception from the capability
	 * check is wrapped, and an invalid status is reported with its reason.
	 */
	private void validateVsanRequirements(VDIContext ctx, AdminBackendServiceVCHelper conn,
			String vc, String objectId, List<String> datastorePaths, DesktopPool.Type desktopPoolType) {
		if (datastorePaths.size() != 1) {
			throw new AdminBackendServiceException("Must have only one datastore for Virtual SAN.");
		}

		InventoryNode node = conn.getHostOrClusterNode(objectId, desktopPoolType);
		if (node == null) {
			throw new AdminBackendServiceException("Cannot validate requirements for Virtual SAN.");
		}

		VCManager.VsanValidationStatus vsanValidationStatus = VCManager.VsanValidationStatus.VSAN_VALIDATION_OK;
		try {
			vsanValidationStatus = vcManager.checkVSANCapability(ctx, vc, node.getPath(), desktopPoolType);
		} catch (Exception ex) {
			throw new AdminBackendServiceException("Cannot validate requirements for Virtual SAN functionality:"+ ex);
		}

		ValidationResult validationResult = Util.getVSANValidationResult(vsanValidationStatus);
		if (!validationResult.isValid()) {
			throw new AdminBackendServiceException("Virtual SAN functionality is not supported:" + validationResult.getReason());
		}
	}

	/**
	 * Checks space-efficient format support on the host or cluster behind objectId for the parent
	 * VM path and snapshot id held in svi, across the given datastores; failures are reported like
	 * the VSAN check.
	 */
	private void validateSeSparseRequirements(VDIContext ctx, AdminBackendServiceVCHelper conn,
			String vc, String objectId, SVIDesktopInfo svi, List<String> datastorePaths,
			DesktopPool.Type desktopPoolType) {
		InventoryNode node = conn.getHostOrClusterNode(objectId, desktopPoolType);
		if (node == null) {
			throw new AdminBackendServiceException("Cannot validate requirements for space reclamation.");
		}

		VCManager.SeSparseValidationStatus seSparseValidationStatus =	VCManager.SeSparseValidationStatus.SE_SPARSE_VALIDATION_OK;
		try {
			seSparseValidationStatus = vcManager.isSeSparseSupported(ctx, vc, node.getPath(), svi.getSviParentVMPath(), svi.getSviParentSnapshotId(), desktopPoolType, datastorePaths);
		} catch (Exception ex) {
			throw new AdminBackendServiceException("Cannot validate requirements for space reclamation functionality:"+ ex);
		}

		ValidationResult validationResult = Util.getSeSparseValidationResult(seSparseValidationStatus);
		if (!validationResult.isValid()) {
			throw new AdminBackendServiceException("Space reclamation functionality is not supported:" + validationResult.getReason());
		}
	}

	/**
	 * Uses a forwarded username from the request when its signature validates as coming
	 * from a broker; otherwise falls back to the default behaviour.
	 */
	@Override
	public void setUserName(PropertyBag params, Worker worker) {
		String userName = null;
		String originalMessageSignature = null;

		// A forwarded username is used only when its signature validates as coming from a broker
		// identity.
		if ((userName = params.get("__FORWARD_UNAME", null)) != null) {
			originalMessageSignature = params.get("__FORWARD_UNAME_SIGNED", null);
			MessageSecurityHandler handler = JMSMessageSecurity.getHandler();
			// In ENHANCED mode validation runs with a wrapped handler set to ON with no level,
			// instead of the global handler.
			if (MessageSecurityHandler.MSSecMode.ENHANCED == handler.getMode()) {
				// in enhanced mode, validate with a handler running in ON mode
				handler = new WrappedMessageSecurityHandler(MessageSecurityHandler.MSSecMode.ON, MessageSecurityHandler.MSSecLevel.NOTSET);
			}
			boolean isValid = JMSMessageSecurity.validateAndCheckTypeWithHandler(
				new StringMessageDelegate(userName, originalMessageSignature),
				Identity.IdentityType.BROKER, handler);

			// An invalid signature is logged and no username is set by this call.
			if (!isValid) {
				logger.warn("Message validation failed, ignoring username param: " + userName);
			} else {
				this.userName.set(userName);
			}

		} else {
			super.setUserName(params,worker);
		}

		// Both forwarding keys are removed whether or not they were present or valid, so
		// operations never see them.
		params.remove("__FORWARD_UNAME", true);
		params.remove("__FORWARD_UNAME_SIGNED", true);
	}

	/**
	 * This is the message handler used for handling all messages. It makes sure
	 * a thread context classloader is set and dispatches the operation.
	 *
	 * @param operation The operation name
	 * @param parameterBag The bag of properties (arguments) to be passed to the operation.
	 * @param returnBag The bag receiving the results
	 * @return True if success and false if failure, in which case
	 *         the returnBag should indicate the error.
	 */
	public boolean MessageHandler(String operation, PropertyBag parameterBag, PropertyBag returnBag) {
		// contextSet records whether this call installed the loader, so only that case is undone
		// in finally.
		boolean contextSet = false;

		try {
			// Set the thread context classloader if not set
			if (Thread.currentThread().getContextClassLoader() == null) {
				ClassLoader classLoader = this.getClass().getClassLoader();
				Thread.currentThread().setContextClassLoader(classLoader);
				contextSet = true;
			}
			return executeOperation(operation, parameterBag, returnBag);
		} finally {
			if (contextSet) {
				Thread.currentThread().setContextClassLoader(null);
			}
		}
	}


	private boolean executeOperation(String operation, PropertyBag request,
			PropertyBag response) {

		VDIContext ctx;
		try {
			// A fresh default context is taken for each operation and released in the finally
			// block at the end.
			ctx = VDIContext.getDefaultContext();
		} catch (ADAMConnectionFailedException e) {
			response.setError("Could not create AdminBackendService VDIContext: " + e.getMessage());
			return false;
		}

		try {

			// error holds each handler's result and is returned: true means success, false means
			// the response carries an error.
			boolean error = false;
			// The current caller's display name from getUserName is attached to every event sent
			// during this operation.
			eventLogger.addContextAttribute(EventAttribute.PROP_USER_DISPLAY, getUserName());

			// Operation names are matched ignoring case. The definition reply lists only a few
			// operations, not everything dispatched below.
			if (operation.equalsIgnoreCase("definition")) {
				/*
				 * Return information about the service.
				 */
				response.set("Name", "AdminBackendService");
				response.set("Desc", "Administration Backend Framework Service");
				response.setInt("Version", 0);

				// Add supported operations.
				PropertyBag operations = new PropertyBag();
				operations.set("AddManualPool", "");
				operations.set("AddIndividualVCPool", "");
				operations.set("RemovePool", "");
				operations.set("definition",
						"Returns service information, description,version and supported operations");
				response.setBag("Operations", operations);
				error = true;
			}
			else if (operation.equalsIgnoreCase("RemoveVC")) {
				error = removeVC(ctx, request, response);

			}
			else if (operation.equalsIgnoreCase("RemovePool")) {
				error = deletePool(ctx, request, response);
			}
			else if (operation.equalsIgnoreCase("AddOrUpdateManualPool")) {
				error = saveManualDesktop(ctx, request, response);
			}
			else if (operation.equalsIgnoreCase("AddManualUnmanagedPool")) {
				error = saveManualUnmanagedDesktop(ctx, request, response);
			}
			else if (operation.equalsIgnoreCase("AddOrUpdateTerminalServerPool")) {
				// Terminal server pool creation and update always fail with a fixed message.
				response.setError("RDS Desktop create/update is not supported.");
				if (logger.isDebugEnabled()) {
					logger.debug("RDS Desktop create/update is not supported.");
				}
				error = false;
			}
			else if (operation.equalsIgnoreCase("AddOrUpdateAutomaticPool")) {
				error = addOrUpdateDesktopPool2(ctx, request, response);
			}
			else if (operation.equalsIgnoreCase("AddOrUpdateAutomaticLinkedClonePool")) {
				error = addOrUpdateDesktopPool(ctx, request, response);
			}
			else if (operation.equalsIgnoreCase("GetVM")) {
				error = listVMs(ctx, request, response);
			}
			else if (operation.equalsIgnoreCase("GetTerminalServerPM")) {
				error = addServerPms(ctx, response);
			}
			else if (operation.equalsIgnoreCase("GetDesktopPM")) {
				error = addDesktopPms(ctx, response);
			}
			else if (operation.equalsIgnoreCase("GetVDISession")) {
				error = getActiveSessions(ctx, response);
			}
			else if (operation.equalsIgnoreCase("GetOfflineSession")) {
				error = getLocalSessions(ctx, response);
			}
			else if (operation.equalsIgnoreCase("DisconnectSession")) {
				error = disconnectSession(ctx, request, response);
			}
			else if (operation.equalsIgnoreCase("LogoffSession")) {
				error = logOffSession(ctx, request, response);
			}
			else if (operation.equalsIgnoreCase("ResetVM")) {
				error = resetVM(ctx, request, response);
			}
			else if (operation.equalsIgnoreCase("GetUser")) {
				error = searchPrincipals(ctx, request, response);
			}
			else if (operation.equalsIgnoreCase("AddOrUpdateVC")) {
				error = addOrUpdateVC(ctx, request, response);
			}
			else if (operation.equalsIgnoreCase("AddOrRemovePoolEntitlement")) {
				error = updateEntitlements(ctx, request, response);
			}
			else if (operation.equalsIgnoreCase("GetProfileDisk")) {
				error = addProfileDisks(ctx, response);
			}
			else if (operation.equalsIgnoreCase("GetPoolEntitlement")) {
				error = addEntitlements(ctx, request, response);
			} else if (operation.equalsIgnoreCase("UpdateUserOwnership")) {
				error = setMachineOwner(ctx, request, response);
			} else if (operation.equalsIgnoreCase("RemoveUserOwnership")) {
				error = clearMachineOwnership(ctx, request, response);
			}
			else if (operation.equalsIgnoreCase("GetConnectionBroker")) {
				error = getConnectionBrokers(ctx, response);
			}
			else if (operation.equalsIgnoreCase("UpdateConnectionBroker")) {
				error = updateConnectionBroker(ctx, request, response);
			}
			else if (operation.equalsIgnoreCase("raiseTestEvent")) {
				// raiseTestEvent sends a reliable test event when type is "reliable" and a
				// standard one otherwise, tagged with the caller's identifier.
				Event event;
				String eventType = request.get("type", "standard");
				if ("reliable".equalsIgnoreCase(eventType)) {
					event = eventLogger.create(EventType.TEST_RELIABLE);
				} else {
					event = eventLogger.create(EventType.TEST_STANDARD);
				}
				String testIdentifier = request.get("identifier", "");
				event.put(EventAttribute.PROP_TEST_IDENTIFIER, testIdentifier);
				eventLogger.send(event);
				error = true;
			}
			else if (operation.equalsIgnoreCase("GetViewVC")){
				error = getVcs(ctx, response);
			}
			else if (operation.equalsIgnoreCase("GetComposerDomain")){
				error = getComposerDomains(ctx, response);
			}
			else if (operation.equalsIgnoreCase("AddComposerDomain")){
				// AddComposerDomain and RemoveComposerDomain report only through their return
				// value and write nothing else into the response.
				error = addComposerDomain(ctx, request);
			}
			else if (operation.equalsIgnoreCase("RemoveComposerDomain")){
				error = removeComposerDomain(ctx,request);
			}
			else if (operation.equalsIgnoreCase("UpdateComposerDomain")){
		         // UpdateComposerDomain changes only the logon user and password of an existing
		         // Composer domain entry; the VC must be enabled with Composer in use, and all
		         // three values must be sent.
		         String vcId = request.get("vc_id", null);
		         VC vc = getVcById(ctx, vcId, false);
		         String composerAdId = request.get("composer_ad_id", null);
		         checkRequired(composerAdId != null, "composer_ad_id is a required parameter.");
		         String composerUserName = request.get("username", null);
		         checkRequired(composerUserName != null, "username is a required parameter.");
		         String composerPassword = request.get("password", null);
		         checkRequired(composerPassword != null, "password is a required parameter.");
		         checkRequired(vc.isUseSVI(), "Composer is not enabled for the vCenter server with id " + vcId);

		         AdminBackendServiceSVIHelper sviHelper = new AdminBackendServiceSVIHelper(ctx, vc);
		         AdConfigEntry domain = sviHelper.getAdConfigEntryById(composerAdId);
		         domain.setLogonUser(composerUserName);
		         domain.setLogonPassword(composerPassword);
		         sviHelper.updateAdConfig(domain);
		         error = true;
			}
			else if (operation.equalsIgnoreCase("GetPool")) {
				error = getPools(ctx, response);
	        }
			else if (operation.equalsIgnoreCase("SendLinkedCloneRefresh")) {
				// Refresh and rebalance require a schedule timestamp parsed by
				// OrchStringConverter; parse failures are caught below and returned with the
				// converter's message. Machine ids are validated as linked clones before the
				// helper is called.
				String scheduleTimestamp = request.get("schedule", null);
				checkRequired(scheduleTimestamp != null, "schedule is a required parameter.");
				Date schedule = OrchStringConverter.parseDate(scheduleTimestamp);
				boolean logOffForcibly = request.getBool("forceLogoff", false);
				boolean stopOnError = request.getBool("stopOnError", true);
				List vms = validateLinkedCloneIds(ctx, request);
				// An empty id list is reported without calling the helper.
				if (vms.size() == 0) {
					response.setError("No VMs specified for refresh.");
					error = false;
				} else {
					AdminBackendServiceSVIHelper.refreshLinkedClones(ctx, vms, schedule, logOffForcibly, stopOnError);
					error = true;
				}
			}
			else if (operation.equalsIgnoreCase("SendLinkedCloneRebalance")) {
				String scheduleTimestamp = request.get("schedule", null);
				checkRequired(scheduleTimestamp != null, "schedule is a required parameter.");
				Date schedule = OrchStringConverter.parseDate(scheduleTimestamp);
				boolean logOffForcibly = request.getBool("forceLogoff", false);
				boolean stopOnError = request.getBool("stopOnError", true);
				List vms = validateLinkedCloneIds(ctx, request);
				if (vms.size() == 0) {
					response.setError("No VMs specified for rebalance.");
					error = false;
				} else {
					AdminBackendServiceSVIHelper.rebalanceLinkedClones(ctx, vms, schedule, logOffForcibly, stopOnError);
					error = true;
				}
			}
			else if (operation.equalsIgnoreCase("SetLicense")) {
				error = addLicense(ctx, request, response);
			}
			else if (operation.equalsIgnoreCase("ExportNetworkLabelSpec")) {
				// ExportNetworkLabelSpec reads NIC label specs either from a linked clone parent
				// snapshot (isLc, the default) or from a template within a cluster, capped per
				// label by maxVMsPerNetworkLabel, and writes them to the file named by
				// networkLabelConfigFile, the key the pool handlers read.
				String vcId = request.get("vc_id", null);
				checkRequired(vcId != null, "vc_id is a required parameter.");
				String clusterPath = request.get("clusterPath", null);
				checkRequired(clusterPath != null, "clusterPath is a required parameter.");
				boolean isLc = request.getBool("isLc", true);
				String parentVmPath = null;
				String parentVmSnapshotPath = null;
				String templatePath = null;
				if (isLc) {
					parentVmPath = request.get("parentVmPath", null);
					checkRequired(parentVmPath != null, "parentVmPath is a required parameter.");
					parentVmSnapshotPath = request.get("parentSnapshotPath", null);
					checkRequired(parentVmSnapshotPath != null, "parentSnapshotPath is a required parameter.");
				} else {
					templatePath = request.get("templatePath", null);
					checkRequired(templatePath != null, "templatePath is a required parameter.");
				}
				int maxVmsPerNetworkLabel = request.getInt("maxVMsPerNetworkLabel", 0);
				checkRequired(maxVmsPerNetworkLabel > 0, "maxVMsPerNetworkLabel is a required parameter and must be a positive number.");
				String outputFile = request.get("networkLabelConfigFile", null);
				checkRequired(outputFile != null, "networkLabelConfigFile is a required parameter.");
				boolean failIfNoNetworkFound = request.getBool("failIfNoNetworkFound", true);

				NetworkLabelUtils utils = new NetworkLabelUtils(ctx);
				List networkLabelSpecs;
				if (isLc) {
					networkLabelSpecs = utils.getSpecsFromSnapshot(vcId, clusterPath, parentVmPath, parentVmSnapshotPath, maxVmsPerNetworkLabel);
				} else {
					networkLabelSpecs = utils.getSpecsFromTemplate(vcId, clusterPath, templatePath, maxVmsPerNetworkLabel);
				}
				// An empty result fails unless failIfNoNetworkFound is false, in which case an
				// empty configuration is written.
				if ((networkLabelSpecs == null || networkLabelSpecs.isEmpty()) && failIfNoNetworkFound) {
					throw new AdminBackendServiceException("Fail to find suitable network labels on cluster: " + clusterPath
							+ " for VM: " + parentVmPath + " and snapshot: " + parentVmSnapshotPath);
				}
				utils.writeConfig(outputFile, networkLabelSpecs);

				error = true;
			}
			else if (operation.equalsIgnoreCase("GetEventReportList")) {
				// Lists every event report's view name with its description.
				PropertyBag reports = new PropertyBag();
				for (EventReport report : EventReport.values()) {
					reports.add(report.getViewName(), report.getDescription());
				}
				response.addBag("report", reports);
				error = true;
			}
			else if (operation.equalsIgnoreCase("GetEventReport")) {
				// The loop keeps the last report whose view name equals ViewName ignoring case.
				// The events database must be configured; the connection is closed in finally once
				// the report for the parsed StartDate and EndDate has been added.
				EventReport report = null;
				for (EventReport r : EventReport.values()) {
					report = r.getViewName().equalsIgnoreCase(request.get("ViewName", "")) ? r : report;
				}
				checkRequired(report != null, "ViewName names no event report.");
				EventsDatabase db = ConfigurationManager.Factory.getInstance().getDatabaseConfigurationUnchecked(ctx);
				checkRequired(db != null, "The events database is not configured.");
				EventDBConnection events = new EventDBConnection(db);
				events.connect();
				try {
					response.addBag("event", events.getReport(report, OrchStringConverter.parseDate(request.get("StartDate", null)),
							OrchStringConverter.parseDate(request.get("EndDate", null))));
				} finally {
					events.close();
				}
				error = true;
			}
			else {
				// Unknown operation
				response.setError("function not implemented");
			}

			return error;
		} catch (AdminBackendServiceException e) {
			if (logger.isDebugEnabled()) {
				logger.debug(e.getMessage(), e);
			}
			response.setError(e.getMessage());
			return false;
		} catch (OrchStringConverter.StringConverterException e) {
			response.setError(e.getMessage());
			return false;
		} catch (Throwable th) {
			logger.error("Unexpected error in Admin backend service:" + th.getMessage());
			logger.debug("Unexpected error in Admin backend service:" + th.getMessage(), th);
			response.setError("Unexpected error in Admin backend service:" + th.getMessage());
			return false;
		} finally {
			// The context is released on every path once it has been obtained.
			if (ctx != null)
				ctx.releaseVDIContext();
		}
	}

	/**
	 * The service answers its own legacy operations, so getLegacy returns this instance.
	 */
	public LegacyOperations getLegacy() {
		return this;
	}

	@Override
	public String getName() {
		return "AdminBackendService";
	}

	/**
	 * Operations registered here as factories are separate from the names dispatched in
	 * executeOperation.
	 */
	@Override
	public void registerOperations() {
		registerOpFactory(new SetSecurityServerPairingPassword());
		registerOpFactory(new GetLicense());
		registerOpFactory(new GetGlobalSetting());
		registerOpFactory(new UpdateGlobalSetting());
		registerOpFactory(new SendLinkedCloneRecompose());
		registerOpFactory(new GetCheckedOutDesktop());
		registerOpFactory(new GetTransferServer());
	}

   /**
    * The Enum AllowedProtocolsManaged.
    */
   public enum AllowedProtocolsManaged
   {

      /** The RDP. */
      RDP,

      /** The PCOIP. */
      PCOIP;

   }

   /**
    * The Enum AllowedProtocolsUnmanaged.
    */
   public enum AllowedProtocolsUnmanaged
   {

      /** The RDP. */
      RDP,

      /** The PCOIP. */
      PCOIP,

      /** The RGS. */
      RGS;

   }
}
