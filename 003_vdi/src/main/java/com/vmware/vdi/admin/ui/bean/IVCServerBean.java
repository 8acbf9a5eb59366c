/*
 * Declares vCenter server administration: listing, fetching, adding, updating and removing
 * servers, compatibility probes, host cache and domain lookups, administrator role edits, and
 * certificate validation and acceptance.
 */
package com.vmware.vdi.admin.ui.bean;

import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.admin.ui.common.CertValidationInfoWrapper;
import com.vmware.vdi.admin.ui.common.ValidationResult;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public interface IVCServerBean {
    public List getServers();
    public VC getServerById(String vcId);
    public List removeServer(String vcId);
    public void testVC(String vcId, HashMap vcParams, boolean secure);
    /**
     * Takes an int permission where the deprecated addVC takes a boolean secure flag.
     * updateVCenter and updateVC differ in the same way.
     */
    public List addVCenter(HashMap vcParams, int permission);
    /**
     * Deprecated. Its boolean secure parameter has no counterpart in addVCenter.
     */
    @Deprecated
    public List addVC(HashMap vcParams, boolean secure);
    @Deprecated
    public void updateVC(String vcId, HashMap vcParams, boolean secure);
    public void updateVCenter(String vcId, HashMap vcParams, int permission);
    public boolean hasSVIPool(String vcId);
    /**
     * The short isCBRCCompatible and isSeSparseCompatible forms take one credential pair. The long
     * forms add a port and separate vCenter and composer credentials, and only the long
     * isCBRCCompatible returns a ValidationResult instead of a boolean.
     */
    public boolean isCBRCCompatible(String vc, boolean useSVIUseHttps, String sviUsername,
                                    String sviPassword);
    public boolean isSeSparseCompatible(String vc, boolean useSVIUseHttps, String sviUsername,
                                    String sviPassword);
    public ValidationResult isCBRCCompatible(String vc, int port, boolean useSVIUseHttps,
          String vcUserName, String vcPassword, boolean sviUseHttps, String sviUserName, String sviPassword);
    public boolean isSeSparseCompatible(String vc, int port, boolean useSVIUseHttps,
          String vcUserName, String vcPassword, boolean sviUseHttps, String sviUserName, String sviPassword);
    public boolean checkSVIavailable(String viewComposer, String sviUsername, int viewComposerPort, String sviPassword, boolean useVCPassword);
    /**
     * One getHostCaches overload names the server by vcId plus address, vCenter credentials and a
     * domain. The other takes only an address, port and composer credentials. Both end with a host
     * UUID.
     */
    public List getHostCaches(String vcId, String vc, int vcPort, boolean vcIsSecure, String vcUserName, String vcPassword, boolean useVCPassword, String vcDomain, String hostUuid);
    public List getHostCaches(String vc, int port, boolean isSecure, String sviUserName, String sviPassword, boolean useViewComposerCreds, String viewComposerUser, String hostUuid);
    @Deprecated
    public Collection getSviUsers(String vcAddress, String sviUser, int sviPort, String sviPassword);
    public Collection getComposerDomains(String vcId, String vcAddress, String desktop, int sviPort, String sviUser, boolean secure, boolean useViewComposer, String vcUser, String datacenterId);
    /**
     * addAdmin, editAdmin and removeAdmin each have a longer form with a groupOrUser string and a
     * shorter form without it. The longer addAdmin also takes an access string.
     */
    public void addAdmin(String domainName, String groupName, String groupOrUser,
          String permission, String access, int vcPort, String vcUserName, String vcPassword);
    public void addAdmin(String domainName, String groupName, String groupOrUser,
          String permission, int vcPort, String vcUserName, String vcPassword);
    public void editAdmin(String domainName, String oldGroupName, String groupName,
                          String groupOrUser, String permission, int vcPort,
                          String vcUserName, String vcPassword);
    public void editAdmin(String domainName, String oldGroupName, String groupName,
          String permission, int vcPort,
          String vcUserName, String vcPassword);
    public void removeAdmin(String domainName, String roleName, String group,
          String groupOrUser, int vciVcPort, String vcUserName);
    public void removeAdmin(String domainName, String roleName, String group,
          int vcPort, String vcUserName);
    /**
     * Certificate checks come in address-only forms and forms with a port and credentials. The
     * rbPass and rbAccess pair recurs on every credentialed variant.
     */
    public CertValidationInfoWrapper validateCertificate(String vc);
    public CertValidationInfoWrapper validateCertificate(String vc, String vcUserName, int port, String rbPass, String rbAccess);

    public CertValidationInfoWrapper validateViewComposerCertificate(String vc);
    CertValidationInfoWrapper validateViewComposerCertificate(String vc, int port, String rbUser, String rbPass, String rbAccess);
    CertValidationInfoWrapper validateViewComposerCertificate(String vc,  int port, boolean isSecure, String rbUser,
                                                              int type, String rbPass, String rbAccess);
    CertValidationInfoWrapper validateVcWithSvi(String serverID);
    /**
     * The accept methods take only login credentials, no server address.
     */
    public void acceptVCCertificate(String loginUser, String loginPass, String loginAccess);
    public void acceptSviCertificate(String loginUser, String loginPass, String loginAccess);
    public void updateVcProvisiong(String serverId, boolean isUseViewComposerProvisioning);

    CertValidationInfoWrapper validateViewComposerCertificateOnly(String sViewComposer);
}
