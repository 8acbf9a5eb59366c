package com.vmware.vdi.admin.ui.bean;

import com.vmware.SviService.SviFault;
import com.vmware.SviService.Admin.AdConfigEntry;
import com.vmware.vdi.adamwrapper.adam.AdamHypervisorHostManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.AdminValidationException;
import com.vmware.vdi.adamwrapper.exceptions.VCServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.HypervisorHost;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.SVIManager;
import com.vmware.vdi.admin.be.VCManager;
import com.vmware.vdi.admin.be.common.CertValidationInfo;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager_internal;
import com.vmware.vdi.admin.be.vcwrapper.InventoryNode;
import com.vmware.vdi.admin.ui.common.CertValidationInfoWrapper;
import com.vmware.vdi.admin.ui.common.FlexFaultHandler;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.admin.ui.common.ValidationResult;
import com.vmware.vdi.admin.ui.config.VCWrapper;
import com.vmware.vdi.svisupport.SVIConnection;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * The console's virtualization manager (and image composer) servers, handed on to VCManager and
 * SVIManager. The add and edit forms (vcParams) use the admin service's keys: serverName, port,
 * useSSL, username, password, description, displayName, createRampFactor, deleteRampFactor,
 * sviCreateDampFactor, allRefitDampFactor, composerServerName, composerPort, useComposerSSL,
 * composerUsername, composerPassword, cbrcEnable, cbrcRequiredCacheSize, useSpaceReclamation, and
 * the accepted thumbprints certThumbprint, certThumbprintAlgorithm, composerCertThumbprint,
 * composerCertThumbprintAlgorithm. The int of addVCenter and updateVCenter is the composer kind,
 * VC.SviType's ordinal (0 none, 1 on the manager's host, 2 standalone).
 */
public class VCServerBean implements IVCServerBean {

    private static final Logger logger = Logger.getLogger(VCServerBean.class);

    /** The composer's port when none is given. */
    private static final int SVI_PORT = 18443;

    public List getServers() {
        List servers = new ArrayList();
        try {
            for (Object vc : VCManager.getInstance().getVCs(Util.getVDIContext())) {
                servers.add(new VCWrapper((VC) vc));
            }
        } catch (Exception e) {
            fail(e, null);
        }
        return servers;
    }

    public VC getServerById(String vcId) {
        try {
            return VCManager.getInstance().getVCById(Util.getVDIContext(), vcId);
        } catch (Exception e) {
            fail(e, vcId);
            return null;
        }
    }

    /**
     * Returns the messages; an empty list means removed. A manager a pool uses is refused.
     */
    public List removeServer(String vcId) {
        List msgList = new ArrayList();
        try {
            VCManager.getInstance().removeVC(Util.getVDIContext(), vcId);
        } catch (Exception e) {
            logger.debug("Removing vc " + vcId + " failed", e);
            msgList.add(message(e, vcId));
        }
        return msgList;
    }

    public void testVC(String vcId, HashMap vcParams, boolean secure) {
        String server = text(vcParams, "serverName", null);
        try {
            VCManager.getInstance().test(Util.getVDIContext(), vcId, server,
                    number(vcParams, "port", secure ? 443 : 80), secure,
                    text(vcParams, "username", null), text(vcParams, "password", null));
        } catch (Exception e) {
            fail(e, server);
        }
    }

    /**
     * Returns the messages; an empty list means added.
     */
    public List addVCenter(HashMap vcParams, int permission) {
        return save(null, vcParams, flag(vcParams, "useSSL", true), VC.SviType.values()[permission]);
    }

    /** Without a composer. */
    @Deprecated
    public List addVC(HashMap vcParams, boolean secure) {
        return save(null, vcParams, secure, VC.SviType.DISABLED);
    }

    /** Keeps the composer kind. */
    @Deprecated
    public void updateVC(String vcId, HashMap vcParams, boolean secure) {
        refuse(save(vcId, vcParams, secure, null));
    }

    public void updateVCenter(String vcId, HashMap vcParams, int permission) {
        refuse(save(vcId, vcParams, flag(vcParams, "useSSL", true), VC.SviType.values()[permission]));
    }

    /**
     * Adds (vcId null) or updates a manager from the form; a password left out of an update's form
     * stays as stored, and so do accepted thumbprints. sviType null keeps the stored kind.
     */
    private List save(String vcId, Map p, boolean useSSL, VC.SviType sviType) {
        List msgList = new ArrayList();
        VDIContext ctx = Util.getVDIContext();
        VCManager vcm = VCManager.getInstance();
        String server = text(p, "serverName", null);
        try {
            VC vc = vcId == null ? null : vcm.getVCById(ctx, vcId);
            String user = text(p, "username", null);
            String password = text(p, "password", vc == null ? null : vc.getPassword());
            String description = text(p, "description", "");
            String displayName = text(p, "displayName", "");
            int create = number(p, "createRampFactor", 2);
            int delete = number(p, "deleteRampFactor", 5);
            int sviCreate = number(p, "sviCreateDampFactor", 12);
            int allRefit = number(p, "allRefitDampFactor", 12);
            VC.SviType type = sviType != null ? sviType : vc.getSviType();
            String sviServer = text(p, "composerServerName", server);
            boolean sviSSL = flag(p, "useComposerSSL", true);
            int sviPort = number(p, "composerPort", SVI_PORT);
            String sviUser = text(p, "composerUsername", user);
            String sviPassword = text(p, "composerPassword", vc == null ? password : vc.getSviPassword());
            boolean cbrc = flag(p, "cbrcEnable", false);
            int cbrcSize = number(p, "cbrcRequiredCacheSize", 0);
            boolean reclaim = flag(p, "useSpaceReclamation", false);
            String thumbprint = text(p, "certThumbprint", vc == null ? null : vc.getVcSslCertThumbprint());
            String algorithm = text(p, "certThumbprintAlgorithm",
                    vc == null ? null : vc.getVcSslCertThumbprintAlgorithm());
            String sviThumbprint = text(p, "composerCertThumbprint", vc == null ? null : vc.getSviSslCertThumbprint());
            String sviAlgorithm = text(p, "composerCertThumbprintAlgorithm",
                    vc == null ? null : vc.getSviSslCertThumbprintAlgorithm());
            if (vc == null) {
                vcm.addVC(ctx, server, number(p, "port", useSSL ? 443 : 80), useSSL, user, password, description,
                        displayName, create, delete, sviCreate, allRefit, type, sviServer, sviPort, sviSSL, sviUser,
                        sviPassword, cbrc, cbrcSize, null, true, thumbprint != null, thumbprint, algorithm,
                        sviThumbprint != null, sviThumbprint, sviAlgorithm, reclaim);
            } else {
                vcm.updateVC(ctx, vcId, server, number(p, "port", useSSL ? 443 : 80), useSSL, user, password,
                        description, displayName, create, delete, sviCreate, allRefit, type, sviServer, sviPort,
                        sviSSL, sviUser, sviPassword, cbrc, cbrcSize, null, thumbprint != null, thumbprint,
                        algorithm, reclaim, sviThumbprint, sviAlgorithm, sviThumbprint != null);
            }
        } catch (Exception e) {
            logger.debug("Saving vc " + server + " failed", e);
            msgList.add(message(e, server));
        }
        return msgList;
    }

    /** True when a linked-clone pool uses the manager. */
    public boolean hasSVIPool(String vcId) {
        try {
            for (Object pool : AdminInventoryManager_internal.getInstance().getPoolsByVc_internal(
                    Util.getVDIContext(), vcId)) {
                if (((DesktopPool) pool).isSviPool()) {
                    return true;
                }
            }
        } catch (Exception e) {
            fail(e, vcId);
        }
        return false;
    }

    /**
     * The stored manager vc takes host caches from version 5.0 on; the composer's account is not
     * needed for it.
     */
    public boolean isCBRCCompatible(String vc, boolean useSVIUseHttps, String sviUsername, String sviPassword) {
        return VCManager.getInstance().checkVcVersion(Util.getVDIContext(), vc, false, null, null, "5.0.0");
    }

    /** The stored manager vc reclaims disk space from version 5.1 on. */
    public boolean isSeSparseCompatible(String vc, boolean useSVIUseHttps, String sviUsername, String sviPassword) {
        return VCManager.getInstance().checkVcVersion(Util.getVDIContext(), vc, false, null, null,
                VCManager.DEF_SESPARSE_MIN_VC_VERSION);
    }

    /** The manager at vc:port, before it is added. */
    public ValidationResult isCBRCCompatible(String vc, int port, boolean useSVIUseHttps, String vcUserName,
            String vcPassword, boolean sviUseHttps, String sviUserName, String sviPassword) {
        boolean valid = VCManager.getInstance().checkVcVersion(Util.getVDIContext(), vc, port, useSVIUseHttps,
                vcUserName, vcPassword, false, null, null, "5.0.0");
        return new ValidationResult(valid, valid ? null : Util.getString("CBRCVCDisabledError"));
    }

    public boolean isSeSparseCompatible(String vc, int port, boolean useSVIUseHttps, String vcUserName,
            String vcPassword, boolean sviUseHttps, String sviUserName, String sviPassword) {
        return VCManager.getInstance().checkVcVersion(Util.getVDIContext(), vc, port, useSVIUseHttps, vcUserName,
                vcPassword, false, null, null, VCManager.DEF_SESPARSE_MIN_VC_VERSION);
    }

    /** The composer at viewComposer:port answers the account (over https). */
    public boolean checkSVIavailable(String viewComposer, String sviUsername, int viewComposerPort,
            String sviPassword, boolean useVCPassword) {
        try {
            return VCManager.getInstance().testSVI(SVIConnection.getURL(viewComposer, viewComposerPort, true),
                    sviUsername, sviPassword);
        } catch (Exception e) {
            logger.debug("Composer " + viewComposer + " not available", e);
            return false;
        }
    }

    /**
     * The hosts of the stored manager vcId, each with the host cache size stored for it (0 when
     * none).
     */
    public List getHostCaches(String vcId, String vc, int vcPort, boolean vcIsSecure, String vcUserName,
            String vcPassword, boolean useVCPassword, String vcDomain, String hostUuid) {
        List caches = new ArrayList();
        try {
            VDIContext ctx = Util.getVDIContext();
            List stored = AdamHypervisorHostManager.getInstance().getByVcId(ctx, vcId);
            for (InventoryNode node : VCManager.getInstance().getHostsFromVC(ctx, vcId, DesktopPool.Type.Persistent)) {
                HypervisorHost cache = new HypervisorHost(null, null, node.getPath(), 0);
                for (Object host : stored) {
                    if (((HypervisorHost) host).getHostPath().equals(node.getPath())) {
                        cache = (HypervisorHost) host;
                    }
                }
                caches.add(cache);
            }
        } catch (Exception e) {
            fail(e, vc);
        }
        return caches;
    }

    /** The hosts of the manager at vc:port, before it is added (no host cache yet). */
    public List getHostCaches(String vc, int port, boolean isSecure, String sviUserName, String sviPassword,
            boolean useViewComposerCreds, String viewComposerUser, String hostUuid) {
        List caches = new ArrayList();
        try {
            for (InventoryNode node : VCManager.getInstance().getHostsFromVC(vc, port, isSecure, sviUserName,
                    sviPassword)) {
                caches.add(new HypervisorHost(null, null, node.getPath(), 0));
            }
        } catch (Exception e) {
            fail(e, vc);
        }
        return caches;
    }

    @Deprecated
    public Collection getSviUsers(String vcAddress, String sviUser, int sviPort, String sviPassword) {
        try {
            return SVIManager.getInstance().getSviUsers(vcAddress, sviUser, sviPort, sviPassword);
        } catch (Exception e) {
            fail(e, vcAddress);
            return null;
        }
    }

    /**
     * The directory domains on the composer of the stored manager vcId (its stored composer and
     * account, which the other arguments repeat), each with the ids of its linked-clone pools.
     */
    public Collection getComposerDomains(String vcId, String vcAddress, String desktop, int sviPort, String sviUser,
            boolean secure, boolean useViewComposer, String vcUser, String datacenterId) {
        Map<String, AdConfigPoolsPair> domains = new LinkedHashMap<String, AdConfigPoolsPair>();
        try {
            VDIContext ctx = Util.getVDIContext();
            VC vc = VCManager.getInstance().getVCById(ctx, vcId);
            for (AdConfigEntry entry : new SVIConnection(vc).getSviServiceAdmin().enumerateAdConfigEntries()) {
                domains.put(entry.getId(), new AdConfigPoolsPair(entry));
            }
            for (Object p : AdminInventoryManager_internal.getInstance().getPoolsByVc_internal(ctx, vcId)) {
                DesktopPool pool = (DesktopPool) p;
                AdConfigEntry used = pool.isSviPool()
                        ? DesktopManager.getInstance().getCurrentADConfigEntry(ctx, pool) : null;
                if (used != null && domains.containsKey(used.getId())) {
                    domains.get(used.getId()).addPoolId(pool.getId());
                }
            }
        } catch (Exception e) {
            fail(e, vcAddress);
        }
        return new ArrayList(domains.values());
    }

    /**
     * SVIManager's order: adds to domain domainName the account groupName (password groupOrUser) on
     * the composer at permission:vcPort (https), reached with its account vcUserName / vcPassword.
     */
    public void addAdmin(String domainName, String groupName, String groupOrUser, String permission, int vcPort,
            String vcUserName, String vcPassword) {
        try {
            SVIManager.getInstance().addAdmin(Util.getVDIContext(), domainName, groupName, groupOrUser, permission,
                    vcPort, vcUserName, vcPassword);
        } catch (Exception e) {
            fail(e, permission);
        }
    }

    /** As above; access names the stored manager whose composer password serves when none is given. */
    public void addAdmin(String domainName, String groupName, String groupOrUser, String permission, String access,
            int vcPort, String vcUserName, String vcPassword) {
        addAdmin(domainName, groupName, groupOrUser, permission, vcPort, vcUserName,
                composerPassword(vcPassword, access));
    }

    /**
     * SVIManager's order: sets the account oldGroupName (password groupName) of the domain entry with
     * id domainName on the composer at permission:vcPort (https), reached with vcUserName / vcPassword.
     */
    public void editAdmin(String domainName, String oldGroupName, String groupName, String permission, int vcPort,
            String vcUserName, String vcPassword) {
        try {
            SVIManager.getInstance().editAdmin(Util.getVDIContext(), domainName, oldGroupName, groupName,
                    permission, vcPort, vcUserName, vcPassword);
        } catch (Exception e) {
            fail(e, permission);
        }
    }

    /** As above; groupOrUser names the stored manager whose composer password serves when none is given. */
    public void editAdmin(String domainName, String oldGroupName, String groupName, String groupOrUser,
            String permission, int vcPort, String vcUserName, String vcPassword) {
        editAdmin(domainName, oldGroupName, groupName, permission, vcPort, vcUserName,
                composerPassword(vcPassword, groupOrUser));
    }

    /**
     * SVIManager's order: removes the domain entry with id domainName from the composer at
     * roleName:vcPort (https), reached with the account group / password vcUserName.
     */
    public void removeAdmin(String domainName, String roleName, String group, int vcPort, String vcUserName) {
        try {
            SVIManager.getInstance().removeAdmin(Util.getVDIContext(), domainName, roleName, group, vcPort,
                    vcUserName);
        } catch (Exception e) {
            fail(e, roleName);
        }
    }

    /** As above; groupOrUser names the stored manager whose composer password serves when none is given. */
    public void removeAdmin(String domainName, String roleName, String group, String groupOrUser, int vciVcPort,
            String vcUserName) {
        removeAdmin(domainName, roleName, group, vciVcPort, composerPassword(vcUserName, groupOrUser));
    }

    /** The certificate of the stored manager vc. */
    public CertValidationInfoWrapper validateCertificate(String vc) {
        VC stored = getServerById(vc);
        return validateCertificate(stored.getServerName(), stored.getUserName(), stored.getPort(),
                stored.getPassword(), null);
    }

    /**
     * The manager at vc:port with account vcUserName / rbPass; rbAccess names the stored manager
     * whose password serves when none is given.
     */
    public CertValidationInfoWrapper validateCertificate(String vc, String vcUserName, int port, String rbPass,
            String rbAccess) {
        try {
            return wrap(VCManager.getInstance().validateVCCert(vc, port, vcUserName,
                    rbPass != null || rbAccess == null ? rbPass : getServerById(rbAccess).getPassword()));
        } catch (Exception e) {
            fail(e, vc);
            return null;
        }
    }

    /** The certificate of the stored manager vc's composer. */
    public CertValidationInfoWrapper validateViewComposerCertificate(String vc) {
        VC stored = getServerById(vc);
        return composerCertificate(stored.getSviURL(), stored.getSviUsername(), stored.getSviPassword());
    }

    /**
     * The composer at vc:port (https) with account rbUser / rbPass; rbAccess names the stored
     * manager whose composer password serves when none is given.
     */
    public CertValidationInfoWrapper validateViewComposerCertificate(String vc, int port, String rbUser,
            String rbPass, String rbAccess) {
        return validateViewComposerCertificate(vc, port, true, rbUser, 0, rbPass, rbAccess);
    }

    /** As above, over https or http; the composer kind (type) does not change the check. */
    public CertValidationInfoWrapper validateViewComposerCertificate(String vc, int port, boolean isSecure,
            String rbUser, int type, String rbPass, String rbAccess) {
        try {
            return composerCertificate(SVIConnection.getURL(vc, port, isSecure), rbUser,
                    composerPassword(rbPass, rbAccess));
        } catch (Exception e) {
            fail(e, vc);
            return null;
        }
    }

    /** The stored manager's certificate; when valid and it has a composer, the composer's instead. */
    public CertValidationInfoWrapper validateVcWithSvi(String serverID) {
        CertValidationInfoWrapper vcCert = validateCertificate(serverID);
        return !vcCert.isCertValid() || !getServerById(serverID).isUseSVI() ? vcCert
                : validateViewComposerCertificate(serverID);
    }

    /** The certificate of the composer at sViewComposer (https, its default port), with no account. */
    public CertValidationInfoWrapper validateViewComposerCertificateOnly(String sViewComposer) {
        return validateViewComposerCertificate(sViewComposer, SVI_PORT, null, null, null);
    }

    /** Accepts the thumbprint (loginPass, algorithm loginAccess) of the stored manager loginUser. */
    public void acceptVCCertificate(String loginUser, String loginPass, String loginAccess) {
        try {
            VCManager.getInstance().updateVCCertThumbprint(Util.getVDIContext(), loginUser, loginPass, loginAccess);
        } catch (Exception e) {
            fail(e, loginUser);
        }
    }

    /** Accepts the thumbprint (loginPass, algorithm loginAccess) of stored manager loginUser's composer. */
    public void acceptSviCertificate(String loginUser, String loginPass, String loginAccess) {
        try {
            VCManager.getInstance().updateSVICertThumbprint(Util.getVDIContext(), loginUser, loginPass, loginAccess);
        } catch (Exception e) {
            fail(e, loginUser);
        }
    }

    /** Enables or disables provisioning on the manager. */
    public void updateVcProvisiong(String serverId, boolean isUseViewComposerProvisioning) {
        try {
            VCManager.getInstance().updateVCDisabled(Util.getVDIContext(), serverId, !isUseViewComposerProvisioning);
        } catch (Exception e) {
            fail(e, serverId);
        }
    }

    private static CertValidationInfoWrapper composerCertificate(String url, String user, String password) {
        try {
            return wrap(VCManager.getInstance().validateSVICert(url, user, password));
        } catch (Exception e) {
            fail(e, url);
            return null;
        }
    }

    public static CertValidationInfoWrapper wrap(CertValidationInfo info) {
        CertValidationInfoWrapper wrapper = new CertValidationInfoWrapper(info);
        List<CertValidationInfo.InvalidReason> reasons = info.getInvalidReasons();
        wrapper.setReasons(Util.getCertValidationFailureReason(
                reasons == null ? null : reasons.toArray(new CertValidationInfo.InvalidReason[0])));
        return wrapper;
    }

    /** The composer password given, else (none given) the one stored with the manager vcId. */
    private String composerPassword(String password, String vcId) {
        return password != null || vcId == null ? password : getServerById(vcId).getSviPassword();
    }

    /** Refuses the call with the first message, if any. */
    private static void refuse(List msgList) {
        if (!msgList.isEmpty()) {
            FlexFaultHandler.instance().userError((String) msgList.get(0));
        }
    }

    /** Refuses the call with the failure's message. */
    private static void fail(Throwable t, String server) {
        FlexFaultHandler.instance().handleGenericError(t, "system", message(t, server));
    }

    private static String message(Throwable t, String server) {
        if (t instanceof VCServerException) {
            return Util.getVCExceptionMessage((VCServerException) t, new Object[] { server });
        } else if (t instanceof ADAMServerException) {
            return Util.getADAMServerExceptionMessage((ADAMServerException) t);
        } else if (t instanceof AdminValidationException) {
            return Util.getAdminValidationExceptionMessage((AdminValidationException) t);
        } else if (t instanceof SviFault) {
            return Util.getSVIFaultMessage((SviFault) t);
        } else if (t instanceof RemoteException) {
            return Util.getSVIRemoteExceptionMessage((RemoteException) t);
        }
        return t.getMessage() != null ? t.getMessage() : Util.getString("OperationFail", "");
    }

    private static String text(Map p, String key, String otherwise) {
        return p.get(key) != null ? (String) p.get(key) : otherwise;
    }

    private static int number(Map p, String key, int otherwise) {
        return p.get(key) != null ? ((Number) p.get(key)).intValue() : otherwise;
    }

    private static boolean flag(Map p, String key, boolean otherwise) {
        return p.get(key) != null ? (Boolean) p.get(key) : otherwise;
    }
    
    /*
     * Helper class that maps an AdConfigEntry to the fields needed for display.
     */
    public static class AdConfigPoolsPair {
        private String fqdn;
        
        private String logonUser;
        
        private String id;

        Set<String> poolIds;

        public String getFqdn() {
            return fqdn;
        }

        public void setFqdn(String fqdn) {
            // read-only
        }

        public String getLogonUser() {
            return logonUser;
        }

        public void setLogonUser(String logonUser) {
            // read-only
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            // read-only
        }

        public String getFullPoolIdsString() {
            return joinPoolIds(false);
        }

        public void setFullPoolIdsString(String fullPoolIdsString) {
            // read-only
        }

        public String getPartialPoolIdsString() {
            return joinPoolIds(true);
        }

        public void setPartialPoolIdsString(String partialPoolIdsString) {
            // read-only
        }

        /**
         * Joins the pool ids with commas and returns null when none were added. HashSet order is
         * not fixed. Despite the flag's name, the partial form keeps up to three ids, for example
         * "a,b,c".
         */
        private String joinPoolIds(boolean onlyFirst2) {
            if (poolIds == null) {
                return null;
            }

            StringBuilder sb = new StringBuilder();
            int i = 0;
            for (String poolIdVal : poolIds) {
                sb.append(poolIdVal);
                sb.append(",");
                if (onlyFirst2 && ++i >= 3) {
                    break;
                }
            }
            // Drops the trailing comma. The set is never empty here, because it is only created
            // when an id is added.
            return sb.substring(0, sb.length() - 1);
        }

        private AdConfigPoolsPair(AdConfigEntry config) {
            this.fqdn = config.getFqdn();
            this.logonUser = config.getLogonUser();
            this.id = config.getId();
        }

        /**
         * The set is created lazily so that joinPoolIds can return null for an entry with no
         * pools. Duplicate ids are stored only once.
         */
        private void addPoolId(String poolId) {
            if (poolIds == null) {
                poolIds = new HashSet<String>();
            }
            poolIds.add(poolId);
        }
    }
}
