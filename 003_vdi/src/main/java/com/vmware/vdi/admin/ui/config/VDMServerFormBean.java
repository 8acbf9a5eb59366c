/*
 * Backs the connection-server settings form. populateSeverData copies one ConnectionBroker's
 * settings, chosen by selectedADMServerId, into the form fields; enum settings become ordinal
 * strings and tags become comma-joined text. saveServerData first checks that no removed tag would
 * strand desktops. It then validates the URLs, the uploaded file and the backup folder, and writes
 * every field back in one updateConnectionBroker call. URL problems come back as a list of
 * messages, while other user and system errors go through faultHandler and leave that list empty.
 * selectedADMServerId must be set before populate, save or the index getters are called.
 */
package com.vmware.vdi.admin.ui.config;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.ConnectionBroker;
import com.vmware.vdi.adamwrapper.objects.ConnectionBroker.AdvancedAuthOptionsEnum;
import com.vmware.vdi.adamwrapper.objects.ConnectionBroker.LDAPBackupUnit;
import com.vmware.vdi.adamwrapper.objects.ConnectionBroker.SmartCardSettingEnum;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.RADIUSAuthenticator;
import com.vmware.vdi.adamwrapper.objects.SAMLAuthenticator;
import com.vmware.vdi.admin.be.ConfigurationManager;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.RADIUSAuthenticatorManager;
import com.vmware.vdi.admin.be.SAMLAuthenticatorManager;
import com.vmware.vdi.admin.ui.ConfigBean;
import com.vmware.vdi.admin.ui.ConfigBean.LdapBackupFrequency;
import com.vmware.vdi.admin.ui.common.FlexFaultHandler;
import com.vmware.vdi.admin.ui.common.FlexRemoteException;
import com.vmware.vdi.admin.ui.common.PoolWithTagInfo;
import com.vmware.vdi.admin.ui.common.SelectItem;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.commonutils.NetworkAddressUtil;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
  * Bean for config details of the DCS servers.
  */
public class VDMServerFormBean implements Serializable {

    private static Logger log = Logger.getLogger(ConfigBean.class);

    private String selectedADMServerId = null;          // admServerId
    private String externalURL;          //secure tunnel external URL
    private String externalPCoIPURL;          //PCoIP external URL
    private String externalPCoIPAuxIPv4Address;          //AUX IPv4 address for remote PCoIP desktop
    private String appblastExternalURL;      //Appblast external URL
    private String tagDisplay;                  // Comma separated list of tags
    private Boolean bypassTunnel;                 // Whether to allow bypass the secure gateway for desktops
    private Boolean bypassPCoIPGateway;                 // Whether to allow bypass the gateway for pcoip
    private Boolean bypassAppBlastGateway;                 // Whether to allow bypass the gateway for appblast
    private String smartCardChoice;         // smart card setting for PCoIP users
    private String adminSmartCardChoice;         // smart card setting for admin console users(ldap authentication)
    private Boolean useSSL;                 // use SSL
    private Boolean logoffWhenRemoveSmartCard;                 // Logoff Smart Card
    private Boolean secureIdEnabled;                 // secureid enabled
    private Boolean radiusEnabled;                 // radius enabled
    private String radiusConfigDN;            // config DN for PCoIP users radius authentication and provisioning
    private Boolean radiusNameMapping;                 // radius name mapping
    private Boolean radiusSSO;                  // autlogin radius
    /**
     * Integer SAML delegation state. It is read from the broker on populate and rebuilt from
     * samlDelegationChoice on save.
     */
    private int samlState;
    /**
     * Read from the broker on populate and passed back to updateConnectionBroker unchanged.
     */
    private List samlConfigDNs;
    private String samlDelegationChoice;
    private Boolean nameMapping;
    private Boolean clearNodeSecret;
    /**
     * Holds the ordinal of an LdapBackupFrequency as a string, so it matches the values in
     * ldapBackupFrequencyList. Save turns it back into a constant with values()[index].
     */
    private String ldapBackupFrequency;
    private List ldapBackupFrequencyList;
    /**
     * Kept as text for the form. Save parses it through BigDecimal.intValue, so "5.9" becomes 5,
     * and text that is not a number throws NumberFormatException.
     */
    private String ldapBackupMaxNumber;
    /**
     * Passed to updateConnectionBroker as the initial backup delay.
     */
    private int ldapBackupTime;
    private String ldapBackupFolder;
    /**
     * Set by populate to true exactly when the broker has at least one tag.
     */
    private boolean restrictAccess;
    private String uploadFileName;
    /**
     * Bytes of a newly uploaded RSA configuration file, or null when nothing was uploaded. Save
     * checks its length against the configured size bounds.
     */
    private byte[] securityFileData;
    private int versionNumber;
    /**
     * Reflects whether the broker already stores security file data, not whether this bean holds
     * an upload.
     */
    private boolean securityFileUploaded;
    /**
     * Used when the Blast URL has no explicit port, that is when URI.getPort() returns -1.
     */
    public static int APPBLAST_EXTERNAL_URL_DEFAULT_PORT = 8443;
    /**
     * Used as the main PCoIP port when the URL has no port. It also serves as the aux port when no
     * separate aux port is found.
     */
    public static int PCoIP_EXTERNAL_URL_DEFAULT_PORT = 4172;

    /**
     * Receives the user and system errors that are not returned in the error list.
     */
    private FlexFaultHandler faultHandler = new FlexFaultHandler();

    /**
     * Builds one choice per LdapBackupFrequency constant, in ordinal order. Each value is the
     * ordinal string and each label comes from the resource key name + ".display".
     * populateServerDataHelper relies on this order and on the full count when it drops entry 0.
     */
    public VDMServerFormBean() {
        ldapBackupFrequencyList = new ArrayList();
        LdapBackupFrequency[] values = LdapBackupFrequency.values();
        for (int i = 0; i < values.length; i++) {
            LdapBackupFrequency freq = values[i];
            ldapBackupFrequencyList.add(new SelectItem(String.valueOf(freq.ordinal()), Util
                    .getString(freq.getName() + ".display")));
        }
    }

    public String getSelectedADMServerId() {
        return selectedADMServerId;
    }

    public void setSelectedADMServerId(String admServerId) {
        selectedADMServerId = admServerId;
    }

    public String getExternalURL() {
        return externalURL;
    }

    public void setExternalURL(String url) {
        externalURL = url;
    }

    public String getExternalPCoIPURL() {
        return externalPCoIPURL;
    }

    public void setExternalPCoIPURL(String url) {
        externalPCoIPURL = url;
    }

    public String getExternalPCoIPAuxIPv4Address() {
        return externalPCoIPAuxIPv4Address;
    }

    public void setExternalPCoIPAuxIPv4Address(String address) {
        externalPCoIPAuxIPv4Address = address;
    }

    public String getAppblastExternalURL() {
        return appblastExternalURL;
    }

    public void setAppblastExternalURL(String appblastExternalURL) {
        this.appblastExternalURL = appblastExternalURL;
    }

    public String getTagDisplay() {
        return tagDisplay;
    }

    public void setTagDisplay(String tagDisplay) {
        this.tagDisplay = tagDisplay;
    }

    public Boolean getBypassTunnel() {
        return bypassTunnel;
    }

    public void setBypassTunnel(Boolean bypassTunnel) {
        this.bypassTunnel = bypassTunnel;
    }

    public Boolean getBypassPCoIPGateway() {
        return bypassPCoIPGateway;
    }

    public void setBypassPCoIPGateway(Boolean bypassPCoIPGateway) {
        this.bypassPCoIPGateway = bypassPCoIPGateway;
    }

    public Boolean getBypassAppBlastGateway() {
        return bypassAppBlastGateway;
    }

    public void setBypassAppBlastGateway(Boolean bypassAppBlastGateway) {
        this.bypassAppBlastGateway = bypassAppBlastGateway;
    }

    public String getSmartCardChoice() {
        return smartCardChoice;
    }

    public String getAdminSmartCardChoice() {
        return adminSmartCardChoice;
    }

    public void setSmartCardChoice(String smartCardChoice) {
        this.smartCardChoice = smartCardChoice;
    }

    public void setAdminSmartCardChoice(String smartCardChoice) {
        adminSmartCardChoice = smartCardChoice;
    }

    public String getSamlDelegationChoice() {
        return samlDelegationChoice;
    }

    public void setSamlDelegationChoice(String samlDelegationChoice) {
        this.samlDelegationChoice = samlDelegationChoice;
    }

    public int getVersionNumber() {
        return versionNumber;
    }

    /**
     * Ignores its argument; versionNumber is set only by populateServerDataHelper.
     */
    public void setVersionNumber(int versionNumber) {
    };

    /**
     * Loads the broker again on every call and takes the CN of its RADIUS config DN. It returns
     * the position of the first RADIUS authenticator whose id matches that CN, ignoring case. When
     * nothing matches, the loop runs to the end and the result is the list size. Example: with 3
     * authenticators and no match it returns 3, the value of the trailing "create new" item from
     * getAdvancedAuthenticatorsList.
     */
    public int getConfiguredAuthenticatorIndex() {
        ConfigurationManager mgr = ConfigurationManager.Factory.getInstance();
        ConnectionBroker broker = mgr.getConnectionBrokerByID(Util.getVDIContext(),selectedADMServerId);
        String selectedADMServerRadConfigDN = Util.getCnFromDn(broker.getRadiusConfigDN());
        RADIUSAuthenticatorManager radMgr = RADIUSAuthenticatorManager.getInstance();
        List<RADIUSAuthenticator> lstRadiusAuthenticators = radMgr.getRADIUSAuthenticators(Util.getVDIContext());
        int iIndex = 0;
        for (RADIUSAuthenticator radAuth : lstRadiusAuthenticators) {
            String configDNId = radAuth.getId();
            // The same manager lists authenticators in both methods, so an index found here lines
            // up with the SelectItem values built there.
            if (configDNId.equalsIgnoreCase(selectedADMServerRadConfigDN)) {
                break;
            }
            iIndex++;
        }
        return iIndex;
    }

    public void setConfiguredAuthenticatorIndex(int index) {
    }

    /**
     * Works like getConfiguredAuthenticatorIndex but against SAML authenticators. When the broker
     * has no SAML DN, the lookup value is null and the result is the list size.
     */
    public int getSamlConfiguredAuthenticatorIndex() {
        ConfigurationManager mgr = ConfigurationManager.Factory.getInstance();
        ConnectionBroker broker = mgr.getConnectionBrokerByID(Util.getVDIContext(),selectedADMServerId);
        // This reads only the first SAML config DN; an empty or null list matches nothing.
        List brokerSamlConfigDNs = broker.getSamlConfigDNs();
        String selectedADMServerSAMLAuthenticatorConfigDN = (brokerSamlConfigDNs == null || brokerSamlConfigDNs.isEmpty())
                ? null : Util.getCnFromDn((String) brokerSamlConfigDNs.get(0));
        SAMLAuthenticatorManager samlAuthMgr = SAMLAuthenticatorManager.getInstance();
        List<SAMLAuthenticator> lstSAMLAuthenticators = samlAuthMgr.getAllSAMLAuthenticators(Util.getVDIContext());
        int iIndex = 0;
        for (SAMLAuthenticator samlAuthenticator : lstSAMLAuthenticators) {
            String configDNId = samlAuthenticator.getId();
            // equalsIgnoreCase(null) is false, so a null lookup value never breaks the loop.
            if (configDNId.equalsIgnoreCase(selectedADMServerSAMLAuthenticatorConfigDN)) {
                break;
            }
            iIndex++;
        }
        return iIndex;
    }

    public void setSamlConfiguredAuthenticatorIndex(int index) {
    }

    /**
     * Returns metadata URLs in the manager's order, so entry i belongs to the authenticator whose
     * SelectItem value is i in getSamlAuthenticatorsList. A null list from the manager gives an
     * empty result.
     */
    public List getSamlAuthMetadataUrls() {
        List<String> metadataUrls = new ArrayList();
        SAMLAuthenticatorManager samlAuthMgr = SAMLAuthenticatorManager.getInstance();
        List<SAMLAuthenticator> lstSAMLAuthenticators = samlAuthMgr.getAllSAMLAuthenticators(Util.getVDIContext());
        if (lstSAMLAuthenticators != null) {
            int nSize = lstSAMLAuthenticators.size();
            for (int i = 0; i < nSize; i++) {
                SAMLAuthenticator samlAuth = lstSAMLAuthenticators.get(i);
                String saml20MetadataUrl = samlAuth.getMetadataURL();
                metadataUrls.add(saml20MetadataUrl);
            }
        }
        return metadataUrls;
    }

    public void setSamlAuthMetadataUrls(List value) {
    }

    /**
     * Returns admin URLs in the same order as getSamlAuthMetadataUrls and
     * getSamlAuthenticatorsList, and is empty when the manager returns null.
     */
    public List getSamlAdminUrls() {
        List<String> adminUrls = new ArrayList();
        SAMLAuthenticatorManager samlAuthMgr = SAMLAuthenticatorManager.getInstance();
        List<SAMLAuthenticator> lstSAMLAuthenticators = samlAuthMgr.getAllSAMLAuthenticators(Util.getVDIContext());
        if (lstSAMLAuthenticators != null) {
            int nSize = lstSAMLAuthenticators.size();
            for (int i = 0; i < nSize; i++) {
                SAMLAuthenticator samlAuth = lstSAMLAuthenticators.get(i);
                String adminUrl = samlAuth.getAdminURL();
                adminUrls.add(adminUrl);
            }
        }
        return adminUrls;
    }

    public void setSamlAdminUrls(List value) {
    }

    /**
     * Item values are list positions as strings, labels are authenticator labels and descriptions
     * are attached. The final item reuses i, which is n after the loop, or 0 when the list is
     * null. Example: two authenticators give values "0", "1" and "2", with "2" being
     * "CreateNewAuthenticator".
     */
    public List getSamlAuthenticatorsList() {
        List<SelectItem> auths = new ArrayList<SelectItem>();
        SAMLAuthenticatorManager samlMgr = SAMLAuthenticatorManager.getInstance();
        List<SAMLAuthenticator> lstSAMLAuthenticators = samlMgr.getAllSAMLAuthenticators(Util.getVDIContext());
        int i = 0;
        if (lstSAMLAuthenticators != null) {
            int nSize = lstSAMLAuthenticators.size();
            for (i = 0; i < nSize; i++) {
                SAMLAuthenticator samlAuth = lstSAMLAuthenticators.get(i);
                SelectItem item = new SelectItem(String.valueOf(i), samlAuth.getLabel());
                item.setDescription(samlAuth.getDescription());
                auths.add(item);
            }
        }
        auths.add(new SelectItem(String.valueOf(i), Util
                .getString("CreateNewAuthenticator")));
        return auths;
    }

    public void setSamlAuthenticatorsList(List value) {
    }

    /**
     * Builds RADIUS choices the same way as getSamlAuthenticatorsList. The last value equals the
     * no-match result of getConfiguredAuthenticatorIndex.
     */
    public List getAdvancedAuthenticatorsList() {
        List<SelectItem> auths = new ArrayList<SelectItem>();
        RADIUSAuthenticatorManager radiusMgr = RADIUSAuthenticatorManager.getInstance();
        List<RADIUSAuthenticator> lstRadiusAuthenticators = radiusMgr.getRADIUSAuthenticators(Util.getVDIContext());
        int i = 0;
        if (lstRadiusAuthenticators != null) {
            int nSize = lstRadiusAuthenticators.size();
            for (i = 0; i < nSize; i++) {
                RADIUSAuthenticator radAuth = lstRadiusAuthenticators.get(i);
                SelectItem item = new SelectItem(String.valueOf(i), radAuth.getLabel());
                item.setDescription(radAuth.getDescription());
                auths.add(item);
            }
        }

        auths.add(new SelectItem(String.valueOf(i), Util
                .getString("CreateNewAuthenticator")));

        return auths;
    }

    public void setAdvancedAuthenticatorsList(List value) {
    }

    /**
     * Values are the ordinals of AdvancedAuthOptionsEnum, listed Disabled, RSASecurID and RADIUS.
     */
    public List getAdvancedAuthOptionsList() {
        List<SelectItem> auths = new ArrayList<SelectItem>();
        auths.add(new SelectItem(String.valueOf(AdvancedAuthOptionsEnum.Disabled
                .ordinal()), Util.getString("Disabled")));
        auths.add(new SelectItem(String.valueOf(AdvancedAuthOptionsEnum.RSASecurID
                .ordinal()), Util.getString("RSASecurID")));
        auths.add(new SelectItem(String.valueOf(AdvancedAuthOptionsEnum.RADIUS
                .ordinal()), Util.getString("RADIUS")));
        return auths;
    }

    public void setAdvancedAuthOptionsList(List value) {
    }

    /**
     * Values are SmartCardSettingEnum ordinals, matching what populate writes into smartCardChoice
     * and adminSmartCardChoice. Save maps a choice back by comparing it with
     * ConfigBean.CARD_OPTIONAL and CARD_REQUIRED, and anything else becomes OFF.
     */
    public List getSmartCardChoiceList() {
        List<SelectItem> schoice = new ArrayList<SelectItem>();
        schoice.add(new SelectItem(String
                .valueOf(SmartCardSettingEnum.OFF.ordinal()), Util
                .getString("NotAllowed")));
        schoice.add(new SelectItem(String
                .valueOf(SmartCardSettingEnum.OPTIONAL.ordinal()), Util
                .getString("Optional")));
        schoice.add(new SelectItem(String
                .valueOf(SmartCardSettingEnum.REQUIRED.ordinal()), Util
                .getString("Required")));
        return schoice;
    }

    public void setSmartCardChoiceList(List value) {
    }

    /**
     * Values 0, 1 and 2 round-trip as the stored SAML state. Populate writes
     * String.valueOf(samlState) and save reads it back with Integer.parseInt.
     */
    public List getSamlDelegationChoiceList() {
        List<SelectItem> samldchoice = new ArrayList<SelectItem>();
        String valueDisabled = String.valueOf(0);
        samldchoice.add(new SelectItem(valueDisabled, Util
                .getString("Disabled")));
        String valueAllowed = String.valueOf(1);
        samldchoice.add(new SelectItem(valueAllowed, Util.getString("Allowed")));
        String valueRequired = String.valueOf(2);
        samldchoice.add(new SelectItem(valueRequired, Util
                .getString("Required")));
        return samldchoice;
    }

    public void setSamlDelegationChoiceList(List value) {
    }

    public Boolean getUseSSL() {
        return this.useSSL;
    }

    public void setUseSSL(Boolean bUseSSl) {
        this.useSSL = bUseSSl;
    }

    public Boolean getLogoffWhenRemoveSmartCard() {
        return logoffWhenRemoveSmartCard;
    }

    public void setLogoffWhenRemoveSmartCard(Boolean logoffWhenRemoveSmartCard) {
        this.logoffWhenRemoveSmartCard = logoffWhenRemoveSmartCard;
    }

    public List getSamlConfigDNs() {
        return samlConfigDNs;
    }

    public void setSamlConfigDNs(List samlConfigDs) {
        samlConfigDNs = samlConfigDs;
    }

    public String getRadiusConfigDN() {
        return radiusConfigDN;
    }

    public void setRadiusConfigDN(String radiusConfigDN) {
        this.radiusConfigDN = radiusConfigDN;
    }

    public Boolean getRadiusEnabled() {
        return radiusEnabled;
    }

    public void setRadiusEnabled(Boolean radiusEnabled) {
        this.radiusEnabled = radiusEnabled;
    }

    public Boolean getRadiusSSO() {
        return radiusSSO;
    }

    public void setRadiusSSO(Boolean radiusSSO) {
        this.radiusSSO = radiusSSO;
    }

    public Boolean getRadiusNameMapping() {
        return radiusNameMapping;
    }

    public void setRadiusNameMapping(Boolean radiusNameMapping) {
        this.radiusNameMapping = radiusNameMapping;
    }

    public Boolean getSecureIdEnabled() {
        return secureIdEnabled;
    }

    public void setSecureIdEnabled(Boolean secureIdEnabled) {
        this.secureIdEnabled = secureIdEnabled;
    }

    public Boolean getNameMapping() {
        return nameMapping;
    }

    public void setNameMapping(Boolean nameMapping) {
        this.nameMapping = nameMapping;
    }

    public Boolean getClearNodeSecret() {
        return clearNodeSecret;
    }

    public void setClearNodeSecret(Boolean clearNodeSecret) {
        this.clearNodeSecret = clearNodeSecret;
    }

    public String getLdapBackupFrequency() {
        return ldapBackupFrequency;
    }

    public void setLdapBackupFrequency(String ldapBackupFrequency) {
        this.ldapBackupFrequency = ldapBackupFrequency;
    }

    public List getLdapBackupFrequencyList() {
        return ldapBackupFrequencyList;
    }

    public void setLdapBackupFrequencyList(List ldapBackupFrequencyList) {
        this.ldapBackupFrequencyList = ldapBackupFrequencyList;
    }

    public String getLdapBackupMaxNumber() {
        return ldapBackupMaxNumber;
    }

    public void setLdapBackupMaxNumber(String ldapBackupMaxNumber) {
        this.ldapBackupMaxNumber = ldapBackupMaxNumber;
    }

    public String getLdapBackupFolder() {
        return ldapBackupFolder;
    }

    public void setLdapBackupFolder(String ldapBackupFolder) {
        this.ldapBackupFolder = ldapBackupFolder;
    }

    public boolean isRestrictAccess() {
        return restrictAccess;
    }

    public void setRestrictAccess(boolean restrictAccess) {
        this.restrictAccess = restrictAccess;
    }

    public byte[] getSecurityFileData() {
        return securityFileData;
    }

    public void setSecurityFileData(byte[] securityFileData) {
        this.securityFileData = securityFileData;
    }

    public String getUploadFileName() {
        return uploadFileName;
    }

    public void setUploadFileName(String uploadFileName) {
        this.uploadFileName = uploadFileName;
    }

    /**
     * helper function to populate VDM specific data.
     * 
     * @param vdiContext
     *            user context for ADAM server.
     */
    public void populateServerDataHelper(VDIContext vdiContext) {

        // A null or blank id returns before any read, so every field keeps its previous value.
        if ((selectedADMServerId == null) || (selectedADMServerId.trim().length() <= 0)) {
            // return immediately, no selected VDM server
            return;
        }

        ConfigurationManager admcfgMgr = ConfigurationManager.Factory
                .getInstance();
        // All settings below come from this single broker read.
        ConnectionBroker admServer = admcfgMgr.getConnectionBrokerByID(
                vdiContext, selectedADMServerId);
        externalURL = ConfigBean.getUrlForServer(admServer);
        externalPCoIPURL = ConfigBean.getPCoIPUrlForServer(admServer);
        externalPCoIPAuxIPv4Address = admServer.getPCoIPClientAuxIPv4Address();
        appblastExternalURL = ConfigBean.getAppblastExternalUrl(admServer);
        samlState = admServer.getSamlState();
        // Exposes the integer state as a string so it matches a value in
        // getSamlDelegationChoiceList.
        samlDelegationChoice = String.valueOf(samlState);
        samlConfigDNs = admServer.getSamlConfigDNs();
        secureIdEnabled = admServer.isSecureIdEnabled();
        radiusEnabled = admServer.isRadiusEnabled();
        radiusConfigDN = admServer.getRadiusConfigDN();
        radiusNameMapping = admServer.isRadiusNameMapping();
        radiusSSO = admServer.isRadiusSSO();
        nameMapping = admServer.isNameMapping();
        clearNodeSecret = admServer.isClearNodeSecret();
        // Boxes the primitive flags for the Boolean form properties.
        bypassTunnel = new Boolean(admServer.isAllowBypassTunnel());
        bypassPCoIPGateway = new Boolean(admServer.isAllowBypassPCoIPGateway());
        bypassAppBlastGateway = new Boolean(admServer.isAllowBypassAppBlastGateway());

        // Any setting other than OPTIONAL or REQUIRED, including null, shows as the OFF ordinal.
        SmartCardSettingEnum choice = admServer.getSmartCardSetting();
        if (choice == SmartCardSettingEnum.OPTIONAL) {
            smartCardChoice = String.valueOf(SmartCardSettingEnum.OPTIONAL.ordinal());
        } else if (choice == SmartCardSettingEnum.REQUIRED) {
            smartCardChoice = String.valueOf(SmartCardSettingEnum.REQUIRED.ordinal());
        } else {
            smartCardChoice = String.valueOf(SmartCardSettingEnum.OFF.ordinal());
        }

        SmartCardSettingEnum adminChoice = admServer.getAdminSmartCardSetting();

        // A non-null admin setting uses its own ordinal directly, and null falls back to OFF.
        if (adminChoice != null) {
            adminSmartCardChoice = String.valueOf(adminChoice.ordinal());
        } else {
            adminSmartCardChoice = String.valueOf(SmartCardSettingEnum.OFF.ordinal());
        }
        logoffWhenRemoveSmartCard = admServer.isLogoffWhenRemoveSmartCard();

        List<String> tags = admServer.getTags();
        // Example: stored tags ["a", "b"] display as "a, b" with restrictAccess true. A null or
        // empty tag list shows "" with restrictAccess false.
        if (tags != null && tags.size() != 0) {
            tagDisplay = joinTags(tags);
            restrictAccess = true;
        } else {
            restrictAccess = false;
            tagDisplay = "";
        }
        ldapBackupMaxNumber = Integer.toString(admServer.getLdapBackupMaxNumber());

        ldapBackupTime = admServer.getLdapBackupTime();
        ldapBackupFolder = admServer.getLdapBackupFolder();
        // Maps the stored frequency and unit pair to one LdapBackupFrequency constant, and
        // freq.ordinal() below then picks the matching form choice.
        LdapBackupFrequency freq = LdapBackupFrequency.getInstance(admServer
                .getLdapBackupFrequency(), admServer.getLdapBackupUnits());
        // When the stored schedule maps to Custom, the list is left whole, so that first entry
        // stays available for display.
        if (freq != LdapBackupFrequency.Custom
                && ldapBackupFrequencyList.size() == LdapBackupFrequency.values().length) {
            // The list is built in the constructor with one entry per LdapBackupFrequency in
            // ordinal order, so removing entry 0 drops the first constant's choice; this only
            // holds if Custom is that first constant. The removal runs only while the list is
            // still complete, so populating the same bean again removes nothing more.
            ldapBackupFrequencyList.remove(0);
        }
        // Stored as an ordinal string so it selects the matching entry in ldapBackupFrequencyList.
        ldapBackupFrequency = Integer.toString(freq.ordinal());
        versionNumber = admServer.getConnectionServerVersionNumber();

        // True only when the broker holds non-empty security file data; a zero-length array counts
        // as none.
        if (admServer.getSecurityFileData() != null
                && admServer.getSecurityFileData().length > 0) {
            securityFileUploaded = true;
        } else {
            securityFileUploaded = false;
        }
    }

    /**
      * function to populate VDM specific data.
      */
    public void populateSeverData() {
        // On ADAMServerException the failure is logged against the server id and reported as a
        // system error. Fields assigned before the failure keep their new values.
        try {
            populateServerDataHelper(Util.getVDIContext());
        } catch (ADAMServerException e) {
            log
                    .error(Util.getNonLocalizedString(
                            "ErrorGettingVDMInfoForVDM", selectedADMServerId), e);
            faultHandler.systemError(Util.getString("FailToGetInfo"));
        }
    }

    /**
      * helper function to validate and save VDM specific data.
      * 
      * @param vdiContext
      *            user context for ADAM server.
      * 
      * @return List of error messages. Returned error messages may be localized
      *         and could be used to display on UI.
      */
    public List saveServerDataHelper(VDIContext vdiContext) {
        // store validation related error messages
        List<String> errors = new ArrayList<String>();

        /*
         * Check if any tag that is not associated with the selected server is
         * removed from the display
         */
        List<PoolWithTagInfo> poolsWithTags = getPoolsWithTags(vdiContext);
        // Runs before any validation or write. If any removed tag is still used by desktops, a
        // NonRemovableTagException carrying each tag and pool list goes to the caller instead of
        // an error list.
        if (poolsWithTags.size() > 0) {
            NonRemovableTagException ex = new NonRemovableTagException();
            ex.setPoolWithTag(poolsWithTags);
            throw ex;
        }

        // External url
        String externalHostURL = null;
        String externalPortURL = null;
        String externalSchemeURL = null;
        URI externalUri;
        // An empty URL leaves scheme, host and port null. When a URL is given without a port,
        // getPort() is -1 and "-1" is sent as the port, since no default is substituted here.
        if (!Util.isEmpty(externalURL)) {
            try {
                externalUri = Util.validateExternalSecureTunnelURL(externalURL);
                externalSchemeURL = externalUri.getScheme();
                externalHostURL = NetworkAddressUtil.getHostStringFromURI(externalUri);
                externalPortURL = Integer.toString(externalUri.getPort());
            } catch (FlexRemoteException e) {
                // A validation failure adds the message and lets the remaining URL checks still
                // run.
                errors.add(e.getMessage());
            }
        }

        String externalHostPCoIPURL = null;
        String externalPortPCoIPURL = null;
        String externalPortPCoIPAuxURL = null;
        URI externalPCoIPUri;
        StringBuilder auxIpPort = new StringBuilder();
        // Starts as "-1", the value the check below treats as meaning no separate aux port. The
        // builder is handed to validatePCoIPURL along with the aux IPv4 address.
        auxIpPort.append("-1");
        if (!Util.isEmpty(externalPCoIPURL)) {
            try {
                externalPCoIPUri = Util.validatePCoIPURL(externalPCoIPURL, externalPCoIPAuxIPv4Address, auxIpPort);
                int imainPCoIPPort;
                // Example: "host" with no port gives main port 4172. With the builder still at
                // "-1", the aux port becomes 4172 as well.
                if (externalPCoIPUri.getPort() == -1) {
                    imainPCoIPPort = PCoIP_EXTERNAL_URL_DEFAULT_PORT;
                } else {
                    imainPCoIPPort = externalPCoIPUri.getPort();
                }
                int nAuxIpPort;
                String auxIpPortString = auxIpPort.toString();
                // Integer.parseInt throws NumberFormatException on non-numeric content. That
                // exception is not caught by the FlexRemoteException handler.
                nAuxIpPort = Integer.parseInt(auxIpPortString);
                if (nAuxIpPort == -1) {
                    nAuxIpPort = imainPCoIPPort;
                }
                externalHostPCoIPURL = NetworkAddressUtil.getHostStringFromURI(externalPCoIPUri);
                externalPortPCoIPURL = Integer.toString(imainPCoIPPort);
                externalPortPCoIPAuxURL = Integer.toString(nAuxIpPort);
            } catch (FlexRemoteException e) {
                errors.add(e.getMessage());
            }
        }

        String externalHostAppblastURL = null;
        String externalPortAppblastURL = null;
        String externalSchemeAppblastURL = null;
        URI externalAppblastUri;
        if (!Util.isEmpty(appblastExternalURL)) {
            try {
                externalAppblastUri = Util.validateAppBlastURL(appblastExternalURL);
                externalSchemeAppblastURL = externalAppblastUri.getScheme();
                externalHostAppblastURL = NetworkAddressUtil.getHostStringFromURI(externalAppblastUri);
                int externalAppblastPortURL;
                // Example: a Blast URL without a port is stored with port 8443; an explicit port
                // is kept as given.
                if (externalAppblastUri.getPort() == -1) {
                    externalAppblastPortURL = APPBLAST_EXTERNAL_URL_DEFAULT_PORT;
                } else {
                    externalAppblastPortURL = externalAppblastUri.getPort();
                }
                externalPortAppblastURL = Integer.toString(externalAppblastPortURL);
            } catch (FlexRemoteException ex) {
                errors.add(ex.getMessage());
            }
        }

        // All three URL checks have already run, so every URL message is returned together and
        // nothing has been written yet.
        if (!errors.isEmpty()) {
            return errors;
        }

        ConfigurationManager admcfgMgr = ConfigurationManager.Factory
                .getInstance();

        ConnectionBroker admServer;
        log.trace("validateAndSaveServerSettings:selectedADMServerId:" + selectedADMServerId);
        // Read here for the stored security file and the Custom or Never backup settings used
        // below.
        admServer = admcfgMgr.getConnectionBrokerByID(vdiContext, selectedADMServerId);

        // Only a new upload is size-checked. The bounds come from servlet init parameters and
        // otherwise from ConfigBean defaults.
        if (securityFileData != null) {
            HttpSession session = Util.getSession();
            ServletContext sc = session.getServletContext();
            String imax = sc
                    .getInitParameter(ConfigBean.MIN_RSA_FILE_SIZE);
            //default values
            int imin = ConfigBean.MIN_RSA_FILE_SIZE_DEFAULT;
            // A missing parameter uses the default directly, and an unparsable one leaves the
            // default in place.
            try {
                imin = imax != null ? Integer.parseInt(imax)
                        : ConfigBean.MIN_RSA_FILE_SIZE_DEFAULT;
            } catch (NumberFormatException e) {
                //if not set or an invalid value then leave defaults to remain
                log.debug("Invalid RSA min file size, using default "
                        + ConfigBean.MIN_RSA_FILE_SIZE_DEFAULT);
            }
            imax = sc.getInitParameter(ConfigBean.MAX_RSA_FILE_SIZE);
            //default values
            int max = ConfigBean.MAX_RSA_FILE_SIZE_DEFAULT;

            try {
                max = imax != null ? Integer.parseInt(imax)
                        : ConfigBean.MAX_RSA_FILE_SIZE_DEFAULT;
            } catch (NumberFormatException e) {
                //if not set or an invalid value then leave defaults to remain
                log.debug("Invalid RSA max file size, using default "
                        + ConfigBean.MAX_RSA_FILE_SIZE_DEFAULT);
            }

            // If either bound is negative or the minimum exceeds the maximum, both bounds revert
            // to their defaults together.
            if (imin > max || max < imin || imin < 0 || max < 0) {
                //if not set or an invalid value then leave defaults to remain
                imin = ConfigBean.MIN_RSA_FILE_SIZE_DEFAULT;
                max = ConfigBean.MAX_RSA_FILE_SIZE_DEFAULT;
            }

            // Example: with bounds 100 to 2000, a 50-byte upload fails. The message goes to
            // faultHandler and the still-empty errors list is returned, so nothing is saved.
            if (securityFileData.length < imin || securityFileData.length > max) {
                String message = Util.getString(
                        "ErrorRSAConfigurationFileSize", securityFileData.length, imin, max);
                log.error(Util.getNonLocalizedString(
                    "ErrorRSAConfigurationFileSize", securityFileData.length, imin, max));
                    
                faultHandler.userError(message);
                return errors;
            }
        }

        // Unboxes secureIdEnabled, so it must be non-null here. Enabling SecurID needs either a
        // stored file or a new upload.
        if (secureIdEnabled) {
                // If there is no configuration file on the file system and
                // no file is uploaded, complain to the user
            if ((admServer.getSecurityFileData() == null) && (securityFileData == null)) {
                String message = Util.getString(
                        "ErrorMissingRSAConfigurationFile");
                log.error(Util.getNonLocalizedString(
                        "ErrorMissingRSAConfigurationFile"));
                faultHandler.userError(message);
                return errors;
            }
        }

        SmartCardSettingEnum smartCardSetting;

        // Any choice other than the optional or required constant, including null, saves as OFF.
        if (ConfigBean.CARD_OPTIONAL.equals(smartCardChoice)) {
            smartCardSetting = SmartCardSettingEnum.OPTIONAL;
        } else if (ConfigBean.CARD_REQUIRED.equals(smartCardChoice)) {
            smartCardSetting = SmartCardSettingEnum.REQUIRED;
        } else {
            smartCardSetting = SmartCardSettingEnum.OFF;
        }

        SmartCardSettingEnum adminChoice;

        // The admin console setting maps the same way as the user smart card setting.
        if (ConfigBean.CARD_OPTIONAL.equals(adminSmartCardChoice)) {
            adminChoice = SmartCardSettingEnum.OPTIONAL;
        } else if (ConfigBean.CARD_REQUIRED.equals(adminSmartCardChoice)) {
            adminChoice = SmartCardSettingEnum.REQUIRED;
        } else {
            adminChoice = SmartCardSettingEnum.OFF;
        }

        int LdapBackupInitialDelay = ldapBackupTime;
        // The index must be a valid LdapBackupFrequency ordinal; otherwise values()[idx] throws
        // ArrayIndexOutOfBoundsException.
        int idx = Integer.parseInt(this.ldapBackupFrequency);
        LdapBackupFrequency freq = LdapBackupFrequency.values()[idx];
        // Example: "12" gives 12 and "12.7" gives 12, because intValue drops the fraction.
        int maxNum = new BigDecimal(ldapBackupMaxNumber).intValue();
        int ldapBackupFrequency;
        LDAPBackupUnit backupUnits;
        
        // Custom keeps both the stored frequency and unit. Never takes its own frequency but keeps
        // the stored unit. Every other constant supplies both frequency and unit.
        if (freq == LdapBackupFrequency.Custom) {
            ldapBackupFrequency = admServer.getLdapBackupFrequency();
            backupUnits = admServer.getLdapBackupUnits();
        } else if (freq == LdapBackupFrequency.Never) {
            ldapBackupFrequency = freq.getFreq();
            backupUnits = admServer.getLdapBackupUnits();
        } else {
            ldapBackupFrequency = freq.getFreq();
            backupUnits = freq.getUnit();
        }
        
        // Only a changed folder is checked. It is tested by creating and deleting a temp file with
        // prefix "vdm" in it, and an IOException reports BackupFolderInvalid and returns before
        // any write.
        if (!Util.isSame(ldapBackupFolder, admServer.getLdapBackupFolder())) {
            try {
                File file = File.createTempFile("vdm", null, new File(ldapBackupFolder));
                file.delete();
                ldapBackupFolder = ldapBackupFolder;
            } catch (IOException e) {
                faultHandler.userError(Util.getString("BackupFolderInvalid"));
                return errors;
            }
        }

        boolean pcoipGatewayOnly = false;
        // Turns null into "" so the StringTokenizer in parseTagDisplay receives a non-null string.
        tagDisplay = tagDisplay == null ? "" : tagDisplay;

        // parse the tags from tagDisplay that are seperated by ';'
        ArrayList tags = parseTagDisplay();

        // NumberFormatException is thrown if the delegation choice is not an integer string.
        samlState = Integer.parseInt(samlDelegationChoice);

        // The only write to the broker. Every value, including the null URL parts of empty fields,
        // is passed in one call.
        admcfgMgr.updateConnectionBroker(vdiContext, selectedADMServerId, externalHostURL,
                externalPortURL, externalSchemeURL, externalHostPCoIPURL,
                externalPortPCoIPURL, externalPortPCoIPAuxURL, externalPCoIPAuxIPv4Address,
                "http", externalSchemeAppblastURL,
                externalHostAppblastURL, externalPortAppblastURL,
                pcoipGatewayOnly, secureIdEnabled,
                nameMapping, radiusNameMapping, radiusSSO, radiusEnabled, radiusConfigDN, clearNodeSecret, securityFileData, bypassTunnel,
                bypassPCoIPGateway, bypassAppBlastGateway, smartCardSetting, logoffWhenRemoveSmartCard, backupUnits,
                ldapBackupFrequency, LdapBackupInitialDelay, maxNum, ldapBackupFolder, null,
                tags, samlState, samlConfigDNs, adminChoice);

        // Logged only after the update returned without throwing.
        if (securityFileData != null) {
            Object[] params = new Object[1];
            params[0] = selectedADMServerId;
            String ui = Util.getString("ConfigurationFileUploaded", params);
            log.info(ui);
        }
        // Always empty here, because URL errors returned earlier and other failures went through
        // faultHandler.
        return errors;
    }

    /**
      * function to validate and save VDM specific data.
      * 
      * @return List of error messages. Returned error messages may be localized
      *         and could be used to display on UI.
      */
    public List saveServerData() {
        // Stays empty when an ADAMServerException or UnsupportedEncodingException is caught. Those
        // are printed, logged and reported as system errors, and an empty list is returned.
        List errors = new ArrayList();
        try {
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            errors = saveServerDataHelper(Util.getVDIContext());
        } catch (ADAMServerException e) {
            e.printStackTrace();
            log.error(Util.getNonLocalizedString(
                    "ErrorSavingVDMInfoForVDM", selectedADMServerId), e);
            faultHandler.systemError(Util.getString(
                    "OperationFail"), e);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            log.error(e.getLocalizedMessage(), e);
            faultHandler.systemError(Util.getString(
                    "OperationFail"), e);
        }
        return errors;
    }

    /*
      * returns the list of tags from tagDisplay seperated by comma. The tags in
      * each token is separated by ';'
      */
    private ArrayList parseTagDisplay() {
        // Splits on commas first, then splits any token containing ';' into several tags, trimming
        // each and skipping ones already collected. Example: "a, b;c , a" gives [a, b, c]. Only
        // comma tokens go through trimToNull, which drops blank entries like the one produced by
        // ", ,".
        ArrayList tags = new ArrayList();
        StringTokenizer tokenizer = new StringTokenizer(tagDisplay, ",", false);
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();

            // if there is no ; in the token, then it's one tag
            if (token.indexOf(";") == -1) {
                // trimToNull maps whitespace-only tokens to null so they are skipped.
                String trmToken = StringUtils.trimToNull(token);
                if (trmToken != null
                        && !Util.isStringInList(tags, trmToken)) {
                    tags.add(trmToken.trim());
                }
            } else {

                StringTokenizer stw = new StringTokenizer(token, ";", false);
                while (stw.hasMoreTokens()) {
                    String strToken = stw.nextToken();
                    if (!Util.isStringInList(tags, strToken.trim())) {
                        tags.add(strToken.trim());
                    }
                }
            }
        }
        return tags;
    }

    /*
      * merge the user entered tags into a string. Each tag is separated by ','
      */
    private static String joinTags(List tags) {
        // Joins with ", ". parseTagDisplay splits on "," and trims, so ["x", "y"] becomes "x, y"
        // and parses back to [x, y].
        String tagDisplay = "";
        for (Iterator i = tags.iterator(); i.hasNext();) {
            String tag = (String) i.next();
            if (tagDisplay.length() > 0) {
                tagDisplay += ", ";
            }
            tagDisplay += tag;
        }

        return tagDisplay;
    }

    /**
      * Check if any tag that is not associated with the selected server is
      * removed from the display
      */
    private List getPoolsWithTags(VDIContext vdiContext) {

        // A removed tag is reported only when exactly one broker carries it and at least one
        // desktop uses it. Example: tag "lab" on one broker and pools p1 and p2 yields ("lab",
        // "p1,p2"). If two brokers carry the tag, removing it is allowed.
        List poolsWithTag = new ArrayList();
        ArrayList tagsNotInDisplay = getTagsNotInDisplay(vdiContext);

        ConfigurationManager admcfgMgr = ConfigurationManager.Factory
                .getInstance();
        DesktopManager desktopMgr = DesktopManager.getInstance();

        for (Iterator i = tagsNotInDisplay.iterator(); i.hasNext();) {
            String tag = (String) i.next();

            List brokers = admcfgMgr.getConnectionBrokersByTag(vdiContext, tag);
            if (brokers != null && brokers.size() == 1) {
                List desktops = desktopMgr.getDesktopsByTag(vdiContext, tag);

                if (desktops != null && desktops.size() > 0) {
                    String poolId = joinDesktopIds(desktops);
                    poolsWithTag.add(new PoolWithTagInfo(tag, poolId));
                }
            }
        }

        return poolsWithTag;
    }

    private static String joinDesktopIds(List desktops) {
        // Joins desktop ids with "," and no space. An empty list gives "".
        String value = "";
        for (Iterator i = desktops.iterator(); i.hasNext();) {
            Desktop desktop = (Desktop) i.next();

            if (value.length() > 0) {
                value += ",";
            }

            value += desktop.getId();

        }

        return value;
    }

    /*
      * returns the list of tags that are associated with the currently selected
      * server but has been removed from the tagDisplay
      */
    private ArrayList getTagsNotInDisplay(VDIContext vdiContext) {

        // Compares the broker's stored tags with the tags parsed from the current tagDisplay.
        // Example: stored [a, b] with display "a" returns [b]. The broker must be found by
        // selectedADMServerId, and its tag list is iterated directly.
        ArrayList tagsInDisplay = parseTagDisplay();
        ConfigurationManager admcfgMgr = ConfigurationManager.Factory
                .getInstance();

        ConnectionBroker adm = admcfgMgr.getConnectionBrokerByID(vdiContext,selectedADMServerId);

        List tags = adm.getTags();
        ArrayList removedTags = new ArrayList();
        for (Iterator i = tags.iterator(); i.hasNext();) {
            String tag = (String) i.next();
            // Lookup uses Util.isStringInList against the trimmed, de-duplicated display tags. A
            // stored tag is trimmed only when it is added to the result.
            if (!Util.isStringInList(tagsInDisplay, tag)) {
                removedTags.add(tag.trim());
            }
        }

        return removedTags;
    }

    public boolean isSecurityFileUploaded() {
        return securityFileUploaded;
    }

    public void setSecurityFileUploaded(boolean bUploaded) {
        securityFileUploaded = bUploaded;
    }

    public int getLdapBackupTime() {
        return ldapBackupTime;
    }

    /**
     * The value set here is passed to updateConnectionBroker as the initial delay on save.
     */
    public void setLdapBackupTime(int LdapBackupInitialDelay) {
        ldapBackupTime = LdapBackupInitialDelay;
    }

}
