/*
 * Backs an administration configuration page. It reads global settings from the directory server
 * through ConfigurationManager and caches each one in its own field, holds the page's edits in
 * those same fields, and runs admin, server, vCenter-delete and session-usage actions against
 * backend managers. On a cache miss, each global-settings getter calls loadGlobalConfiguration,
 * which fills the shared globalConfiguration object once, and then copies one value out. Later
 * setter calls replace that copy until cancel clears it. Action methods such as removeAdmin,
 * addAdmin, backupVDMServer and enableServer read selections stored earlier by setters, so the
 * selection setter must run first. Static helpers build client URLs from a ConnectionBroker, and
 * the nested enum maps backup frequencies to a unit and count.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.SessionReportingException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.CommonConfiguration;
import com.vmware.vdi.adamwrapper.objects.ConnectionBroker;
import com.vmware.vdi.adamwrapper.objects.GlobalConfiguration;
import com.vmware.vdi.adamwrapper.objects.SessionCounters;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.paging.PMSessionCursorResultFilter;
import com.vmware.vdi.adamwrapper.paging.WTSSessionCursorResultFilter;
import com.vmware.vdi.admin.be.ConfigurationManager;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.UserManager;
import com.vmware.vdi.admin.be.VCManager;
import com.vmware.vdi.admin.be.common.AdminEventLogger;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager_internal;
import com.vmware.vdi.admin.ui.bean.SecurityServerBean;
import com.vmware.vdi.admin.ui.common.FlexFaultHandler;
import com.vmware.vdi.admin.ui.common.FlexRemoteException;
import com.vmware.vdi.admin.ui.common.Usage;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.admin.ui.common.VDMServerWrapper;
import com.vmware.vdi.commonutils.NetworkAddressUtil;
import com.vmware.vdi.desktoptracker.DesktopTracker;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import java.util.Arrays;

public class ConfigBean implements IConfigBean {

   // Data from ADAM server
   private List adminList = null;
   /**
    * Comma-separated ids read by addAdmin through Util.parseIds; a successful add or remove clears
    * both selection fields.
    */
   private String selectedAddAdminIds;
   private String selectedDeleteAdminIds;
   /**
    * Held as whole minutes in string form; getMaxSessionTime converts the stored seconds on first
    * load.
    */
   private String maxSessionTime;
   /**
    * Inverse of the stored auto-reconnection flag; as with the other Boolean settings here, null
    * means not loaded yet.
    */
   private Boolean reAuthenticate;
   private Boolean bypassTunnel;
   private Boolean bypassPCoIPGateway;
	// true: "Force logoff when removing a smart card."
	private boolean logoffWhenRemoveSmartCard;
   private Boolean useSSL;
   private Boolean mvdiDisableSSO;
   private Boolean mvdiUseCompression;
   private String mvdiUpdateFrequency;
   private Boolean useLoginMsg;
   private String loginMsg;
   private Boolean enableStatusUpdate;
   /**
    * Holds an MSSecMode name such as ON, OFF or ENHANCED; any other value, including null, is
    * displayed as mixed.
    */
   private String msgSecMode;
   /**
    * Target of backupVDMServer, enableServer and disableServer, set by the page before those
    * actions run.
    */
   private String selectedADMServerId = null;
   private String externalURL;
   private String externalPCoIPURL;
   private boolean secureIdEnabled;
   private boolean nameMapping;
   private boolean clearNodeSecret;

   //mvdi server setting
   private Boolean mvdiServerUseSsl = false;
   private Boolean mvdiServerBypassTunnel = false;
   private Boolean mvdiServerUseSslForPackages = false;
   private Boolean mvdiServerUseDedup = false;
   private Boolean mvdiServerUseCompression = false;

   // For vCenter delete warning
   private String vcToDelete;
   private String vcToDeleteName;

   // Set when an admin operation fails, e.g. deleting the last admin.
   private boolean adminErrors = false;
   private final String unusedString = null;

   // ADAM cache
   private GlobalConfiguration globalConfiguration = null;

   // BE
   private final VDIContext vdiContext = Util.getVDIContext();
   private final UserManager userManager = UserManager.Factory.getInstance();

   private static Logger logger = Logger.getLogger(ConfigBean.class);

   /**
    * One event logger shared by all instances; resetUsageValue uses it to record each reset.
    */
   private static AdminEventLogger adminEventLogger = new AdminEventLogger();

   public static String MIN_RSA_FILE_SIZE = "MIN_RSA_FILE_SIZE";
   public static String MAX_RSA_FILE_SIZE = "MAX_RSA_FILE_SIZE";

   public static int MIN_RSA_FILE_SIZE_DEFAULT = 512;
   public static int MAX_RSA_FILE_SIZE_DEFAULT = 32768;

   // forced logoff fields
   private Boolean useForcedLogoffMessage = null;
   private String forceLogoffMsg = null;
   private Integer forceLogoffTimeout = null;

   // broker to garden file transfer settings
   private Integer maxTransfersESX = null;
   private Integer maxTransfersESXi = null;

   // varaibles to store session and PM related information
   private List terminalSessionList;
   private List pmSessionList;

   /**
    * Cached usage rows built by getUsageList and cleared by resetUsageValue.
    */
   private List usageList;

   /**
    * The three values smartCardChoice is meant to hold: off, optional and required.
    */
   public static String CARD_OFF = "0";
   public static String CARD_OPTIONAL = "1";
   public static String CARD_REQUIRED = "2";

   /**
    * Constants
    */
   public static String APPBLAST_EXTERNAL_URL_DEFAULT_PORT = "8443";
   
   /**
    * Starts as CARD_OFF; the setter stores any string without checking it against the three
    * constants.
    */
   private String smartCardChoice = CARD_OFF;
   
   // scheduled ldap backup status parameters
   private String ldapBackupFrequency;
   private String ldapBackupMaxNumber;
   private String ldapBackupFolder;
   private String ldapBackupMaxNumberOriginal;
   
   /** Tag field on config page */
   private String tagDisplay = "";
   // flag to indicate if restrict pool access is selected
   private boolean restrictAccess = false;
   // flag to indicate whether error message should be displayed
   private boolean poolWithTagError = false;
   // list of pools affected by the delete tag command
   private ArrayList poolWithTag = new ArrayList();
   
   /**
    * Does nothing; every setting starts unloaded and is fetched on first read.
    */
   public ConfigBean() {
   }

   @Override
   public List getAdminList() {
      // The cached list is returned as is; only removeAdmin, cancel and setAdminList change it.
      if (adminList != null) {
         return adminList;
      }

      // On a directory error the error is only logged and adminList stays null, so this call
      // returns null and the next call tries again.
      try {
         adminList = userManager.getVDMAdmins(vdiContext);
      } catch (ADAMServerException e) {
         logger.error(Util.getNonLocalizedString("ErrorGettingAdminList"), e);
      }
      return adminList;
   }

   @Override
   public void setAdminList(List adminList) {
      // The list stored here is also what the last-admin check in removeAdmin counts.
      this.adminList = adminList;
   }

   @Override
   public String getSelectedAddAdminIds() {
      return selectedAddAdminIds;
   }

   /**
    * @param selectedAddAdminIds A comma separated list.
    */
   @Override
   public void setSelectedAddAdminIds(String selectedAddAdminIds) {
      this.selectedAddAdminIds = selectedAddAdminIds;
   }

   @Override
   public String getSelectedDeleteAdminIds() {
      return selectedDeleteAdminIds;
   }

   /**
    * @param selectedDeleteAdminIds A comma separated list.
    */
   @Override
   public void setSelectedDeleteAdminIds(String selectedDeleteAdminIds) {
      this.selectedDeleteAdminIds = selectedDeleteAdminIds;
   }

   @Override
   public void removeAdmin() {
      // Prevent removing the last admin - cannot remove admin when count is 1
      if (getAdminList().size() == 1) {
         // The flag is set before the throw so isAdminErrors reports the failure afterwards.
         adminErrors = true;
         final FlexRemoteException exception;

         exception = new FlexRemoteException(Util.getString("CannotDeleteLastAdmin"));
         throw exception;
      }
      // The ids come from setSelectedDeleteAdminIds, which must be called first. The check above
      // looks at the size of the whole list, not at how many ids are selected, so with three
      // admins, removing two still passes it.
      ArrayList dns = Util.parseIds(this.selectedDeleteAdminIds);
      try {
         userManager.removeVDMAdmins(dns, vdiContext);
         logger.info(Util.getNonLocalizedString("RemovedVDMAdministrators", this.selectedDeleteAdminIds));
         // Both selections are cleared only on success; on failure they stay set and the delete
         // ids appear in the log line.
         this.selectedDeleteAdminIds = null;
         this.selectedAddAdminIds = null;
      } catch (ADAMServerException e) {
         adminErrors = true;
         logger.error(Util.getNonLocalizedString("ErrorDeletingAdministrators", this.selectedDeleteAdminIds), e);
         final FlexRemoteException exception;

         exception = new FlexRemoteException(Util.getString("OperationFail"));
         throw exception;
      }
      // Dropping the cache makes the next getAdminList call fetch the list again from the server.
      adminList = null;
      return;
   }

   /**
    * Triggers an immediate backup for the selected server.
    */
   @Override
   public void backupVDMServer() {
      ConfigurationManager configManager;
      try {
      	configManager = ConfigurationManager.Factory.getInstance();
         // The final argument true requests the immediate backup for the server named by
         // selectedADMServerId.
         configManager.updateBackupImmediate(vdiContext, selectedADMServerId, true);
         // Cleared only after the backend call returns; on error it stays set and is named in both
         // the log entry and the thrown message.
         selectedADMServerId = null;
      } catch (ADAMServerException e) {
         logger.error(Util.getNonLocalizedString("ErrorBackupVDMServer", selectedADMServerId), e);
         final FlexRemoteException exception;
         exception = new FlexRemoteException(Util.getString("ErrorBackupVDMServer", selectedADMServerId));
         throw exception;
      }
      return;
   }

   @Override
   public void addAdmin() {
      // Reads the selection stored by setSelectedAddAdminIds, which Util.parseIds splits into
      // separate ids.
      ArrayList dns = Util.parseIds(this.selectedAddAdminIds);
      try {
         userManager.addVDMAdmins(dns, vdiContext);
         logger.info(Util.getNonLocalizedString("AddedVDMAdministrators", this.selectedAddAdminIds));
         // Clear both selections.
         this.selectedDeleteAdminIds = null;
         this.selectedAddAdminIds = null;
      } catch (ADAMServerException e) {
         logger.error(Util.getNonLocalizedString("ErrorAddedAdministrators", this.selectedAddAdminIds), e);
         // Unlike removeAdmin, errors here go to the fault handler rather than a directly thrown
         // FlexRemoteException, and adminErrors is left unchanged.
         FlexFaultHandler.instance().handleADAMError(e, "system");
      }
   }

   @Override
   public void loadTerminalSessions() {
      // The getter is called only to fill the cache; its returned list is discarded.
      if (null == terminalSessionList) {
         this.getTerminalSessionList();
      }
   }

   @Override
   public void loadPmSessions() {
      // Same pattern as loadTerminalSessions, for the PM session cache.
      if (null == pmSessionList) {
         this.getPmSessionList();
      }
   }

   @Override
   public Boolean getBypassTunnel() {
      return bypassTunnel;
   }

   @Override
   public void setBypassTunnel(Boolean bypassTunnel) {
      this.bypassTunnel = bypassTunnel;
   }

   @Override
   public Boolean getBypassPCoIPGateway() {
      return bypassPCoIPGateway;
   }

   @Override
   public void setBypassPCoIPGateway(Boolean bypassPCoIPGateway) {
      this.bypassPCoIPGateway = bypassPCoIPGateway;
   }

   @Override
   public Boolean getMvdiDisableSSO() {
      // Pattern shared by most settings getters below: return the cached field, otherwise load the
      // global configuration once and copy one value. If loading failed, the field stays null and
      // the next call tries again.
      if (mvdiDisableSSO != null) {
         return mvdiDisableSSO;
      }

      // Lazy loading
      loadGlobalConfiguration();
      if (globalConfiguration != null) {
         mvdiDisableSSO = globalConfiguration.getMvdiDisableSSO();
      }
      return mvdiDisableSSO;
   }

   @Override
   public void setMvdiDisableSSO(Boolean mvdiDisableSSO) {
      this.mvdiDisableSSO = mvdiDisableSSO;
   }

   public Boolean getEnableStatusUpdate() {
      if (enableStatusUpdate != null) {
         return enableStatusUpdate;
      }

      // Lazy loading
      loadGlobalConfiguration();
      if (globalConfiguration != null) {
         // Mirrors the configuration's auto-update flag, which getAutoUpdateStatus also reads.
         enableStatusUpdate = globalConfiguration.getAutoUpdate();
      }
      return enableStatusUpdate;
   }

   public void setEnableStatusUpdate(Boolean enableStatusUpdate) {
      this.enableStatusUpdate = enableStatusUpdate;
   }

   @Override
   public String getMvdiDisableSSODisplay() {
      // A null from getMvdiDisableSSO, which means the configuration could not be loaded, is shown
      // as an empty string.
      return toYesNoDisplay(getMvdiDisableSSO());
   }

   @Override
   public String getMaxSessionTime() {
      if (maxSessionTime != null) {
         return maxSessionTime;
      }

      // Lazy loading
      loadGlobalConfiguration();
      if (globalConfiguration != null) {
         maxSessionTime = globalConfiguration.getMaxSessionTime();
         // The configuration holds seconds, and integer division turns them into whole minutes:
         // 600 becomes "10" and 90 becomes "1".
         maxSessionTime = (new Integer(Integer.valueOf(maxSessionTime).intValue() / 60)).toString();
      }
      return maxSessionTime;
   }

   @Override
   public String getMaxTimeOutDisplay() {
      Integer maxMinutes = Integer.valueOf(this.getMaxSessionTime());
      // The plural resource is used only above one minute, so 1 and 0 use NumberMinute and 2 uses
      // NumberMinutes.
      if (maxMinutes.intValue() > 1) {
         return Util.getString("NumberMinutes", maxMinutes);
      } else {
         return Util.getString("NumberMinute", maxMinutes);
      }
   }

   @Override
   public void setMaxSessionTime(String maxSessionTime) {
      try {
         // Non-numeric input, null and values of zero or below are silently ignored and the
         // previous value is kept: "30" is stored, but "0", "abc" and null are not.
         final Integer maxSessionTimeInteger = Integer.valueOf(maxSessionTime);
         if (maxSessionTimeInteger.intValue() <= 0) {
            return;
         }
      } catch (final NumberFormatException nfe) {
         return;
      }
      this.maxSessionTime = maxSessionTime;
   }

   @Override
   public Boolean getReAuthenticate() {
      if (reAuthenticate != null) {
         return reAuthenticate;
      }

      // Lazy loading
      loadGlobalConfiguration();
      if (globalConfiguration != null) {
         // Re-authentication is the opposite of automatic reconnection, so allowAutoReconnection
         // returning true gives false here.
         reAuthenticate = new Boolean(!(globalConfiguration.allowAutoReconnection()));
      } else {
         reAuthenticate = null;
      }
      return reAuthenticate;
   }

   @Override
   public String getReAuthenticateDisplay() {
      return toYesNoDisplay(getReAuthenticate());
   }

   @Override
   public void setReAuthenticate(Boolean reAuthenticate) {
      // The field receives the argument itself. A null argument clears the cached value.
      this.reAuthenticate = reAuthenticate;
   }

   @Override
   public Boolean getUseSSL() {
      if (useSSL != null) {
         return useSSL;
      }

      // Lazy loading
      loadGlobalConfiguration();
      if (globalConfiguration != null) {
         // Only the protocol text decides: "https" in any letter case gives true, while null or
         // any other protocol such as "http" gives false.
         String protcolStr = globalConfiguration.getServerProtocol();
         if (protcolStr == null) {
            useSSL = false;
         } else {
            if ("https".equals(protcolStr.toLowerCase())) {
               useSSL = true;
            } else {
               useSSL = false;
            }
         }
      } else {
         // Null rather than false, so the Yes/No display shows blank when the configuration is
         // unavailable, and the next call retries.
         useSSL = null;
      }
      return useSSL;
   }

   @Override
   public void setUseSSL(Boolean useSSL) {
      this.useSSL = useSSL;
   }

   @Override
   public String getUseSSLDisplay() {
      return toYesNoDisplay(getUseSSL());
   }

   @Override
   public String getMvdiUpdateFrequency() {
      if (mvdiUpdateFrequency != null) {
         return mvdiUpdateFrequency;
      }

      // Lazy loading
      loadGlobalConfiguration();
      if (globalConfiguration != null) {
         mvdiUpdateFrequency = globalConfiguration.getMvdiUpdateFrequency();
      }
      return mvdiUpdateFrequency;
   }

   @Override
   public String getLoginMsg() {
      if (loginMsg != null) {
         return loginMsg;
      }

      // Lazy loading
      loadGlobalConfiguration();
      if (globalConfiguration != null) {
         loginMsg = globalConfiguration.getPreLoginMessage();
      }
      return loginMsg;
   }

   @Override
   public void setLoginMsg(String loginMsg) {
      this.loginMsg = loginMsg;
   }

   @Override
   public Boolean getUseLoginMsg() {
      if (useLoginMsg != null) {
         return useLoginMsg;
      }

      // Lazy loading
      loadGlobalConfiguration();
      if (globalConfiguration != null) {
         useLoginMsg = new Boolean(globalConfiguration.isShowPreLoginMessage());
      } else {
         // Unlike getUseSSL, a failed load yields false, which the display shows as No; because
         // false is then cached, later calls do not retry the load.
         useLoginMsg = new Boolean(false);
      }
      return useLoginMsg;
   }

   @Override
   public String getUseLoginMsgDisplay() {
      return toYesNoDisplay(getUseLoginMsg());
   }

   @Override
   public String getUseForcedLogoffMsgDisplay() {
      return toYesNoDisplay(getUseForcedLogoffMessage());
   }

   /**
    * Loads and caches the global configuration if it is not loaded yet.
    */
   @Deprecated
   private void loadGlobalConfiguration() {
      // Once loaded, the object is reused until cancel sets it to null; values already copied into
      // the bean's own fields are not refreshed by a reload.
      if (globalConfiguration != null) {
         return;
      }
      try {
         globalConfiguration = ConfigurationManager.Factory.getInstance().getGlobalConfiguration(vdiContext);
      } catch (ADAMServerException e) {
         logger.error(Util.getNonLocalizedString("ErrorGettingGlobalConfiguration"), e);
         FlexFaultHandler.instance().handleADAMError(e, "system");
      }
   }

   @Override
   public void setUseLoginMsg(Boolean useLoginMsg) {
      this.useLoginMsg = useLoginMsg;
   }

   /**
    * @param b
    *           Boolean
    * @return "Yes" if the parament is true, "No" if it's false and empty if it's null
    */
   private static String toYesNoDisplay(Boolean b) {
      if (b == null) {
         return "";
      }
      if (b) {
         return Util.getString("Yes");
      } else {
         return Util.getString("No");
      }
   }

   @Override
   public String getSelectedADMServerId() {
      return selectedADMServerId;
   }

   @Override
   public void setSelectedADMServerId(String selectedADMServerId) {
      this.selectedADMServerId = selectedADMServerId;
   }

   @Override
   public String getExternalURL() {
      return externalURL;
   }

   @Override
   public void setExternalURL(String externalURL) {
      this.externalURL = externalURL;
   }

   @Override
   public String getExternalPCoIPURL() {
      return externalPCoIPURL;
   }

   @Override
   public void setExternalPCoIPURL(String externalPCoIPURL) {
      this.externalPCoIPURL = externalPCoIPURL;
   }

   @Override
   public boolean isSecureIdEnabled() {
      return secureIdEnabled;
   }

   @Override
   public void setSecureIdEnabled(boolean secureId) {
      this.secureIdEnabled = secureId;
   }

   @Override
   public boolean isNameMapping() {
      return nameMapping;
   }

   @Override
   public void setNameMapping(boolean name_mapping) {
      this.nameMapping = name_mapping;
   }

   @Override
   public boolean isClearNodeSecret() {
      return clearNodeSecret;
   }

   @Override
   public void setClearNodeSecret(boolean clear) {
      this.clearNodeSecret = clear;
   }

   /**
    * @return the security servers, or an empty list on error
    */
   @Override
   public List getSecurityServers() {
      // Starts as an empty list, so the error path returns an empty list rather than null if
      // handleADAMError returns.
      List securityServers = new ArrayList();
      try {
         ConfigurationManager configManager = ConfigurationManager.Factory.getInstance();
         securityServers = configManager.getSecurityServers(vdiContext);
      } catch (ADAMServerException e) {
         logger.error(Util.getNonLocalizedString("CanNotGetVDMServerList"), e);
         FlexFaultHandler.instance().handleADAMError(e, "system");
      }
      return securityServers;
   }

   /**
    * @return a list of VDMServerWrappers around the ConnectionBrokers
    */
   @Override
   public List getServers() {
      List servers = new ArrayList();
      try {
         ConfigurationManager configManager = ConfigurationManager.Factory.getInstance();
         // Each element is cast to ConnectionBroker and wrapped in a VDMServerWrapper; the empty
         // default is replaced only once every broker is wrapped.
         List serverModels = configManager.getConnectionBrokers(vdiContext);
         List wrappers = new ArrayList();
         for (Iterator iter =
            serverModels.iterator(); iter.hasNext();) {
            wrappers.add(new VDMServerWrapper((ConnectionBroker) iter.next()));
         }
         servers = wrappers;
      } catch (ADAMServerException e) {
         logger.error(Util.getNonLocalizedString("CanNotGetVDMServerList"), e);
         FlexFaultHandler.instance().handleADAMError(e, "system");
      }
      return servers;
   }

   @Override
   public void enableServer() {
      ConfigurationManager configManager;
      try {
         configManager = ConfigurationManager.Factory.getInstance();
         // The flag argument means disabled, so passing false enables the broker selected by
         // selectedADMServerId.
         configManager.disableConnectionBroker(vdiContext, selectedADMServerId, false);
      } catch (ADAMServerException e) {
         logger.error(Util.getNonLocalizedString("ErrorEnablingVDMServer", selectedADMServerId), e);
         FlexFaultHandler.instance().handleADAMError(e, "system");
      }
   }

   @Override
   public void disableServer() {
      ConfigurationManager configManager;
      try {
         configManager = ConfigurationManager.Factory.getInstance();
         // Same backend call as enableServer, with true to disable the selected broker.
         configManager.disableConnectionBroker(vdiContext, selectedADMServerId, true);
      } catch (ADAMServerException e) {
         logger.error(Util.getNonLocalizedString("ErrorDisablingVDMServer", selectedADMServerId), e);
         FlexFaultHandler.instance().handleADAMError(e, "system");
      }
   }

   /**
    * Compose the URL for a given ConnectionBroker
    */
   public static String getUrlForServer(ConnectionBroker broker) {
      // A null broker, or a missing protocol or hostname, gives an empty string rather than a
      // partial URL.
      if (broker == null) {
         return "";
      }
      String hostname = broker.getClientHost();
      String port = broker.getClientPort();
      String protocol = broker.getClientProtocol();
      String generated = "";
      if (!Util.isEmpty(protocol) && !Util.isEmpty(hostname)) {
         // -1 is passed as the default port argument, for when the port string yields no port.
         generated = com.vmware.vdi.commonutils.NetworkAddressUtil.buildURIString(
                  protocol, hostname, com.vmware.vdi.commonutils.NetworkAddressUtil.getPortFromString(
                           port, -1));
      }
      return generated;
   }

   /**
    * Compose the PCoIP external URL for a given ConnectionBroker
    * Final external URL format is
    * address:tcpPort?
    * udpPort if udpPort is different with tcpPort
    */
   public static String getPCoIPUrlForServer(ConnectionBroker broker) {
      if (broker == null) {
         return "";
      }
      String hostname = broker.getPCoIPClientAddress();
      String tcpPort = broker.getPCoIPClientTCPPort();
      String udpPort = broker.getPCoIPClientUDPPort();
      String generated = "";
      // An address is required; without one the result is empty even when ports are set.
      if (!Util.isEmpty(hostname)) {
         generated =
               com.vmware.vdi.commonutils.NetworkAddressUtil.buildSocketAddressString(
                        hostname,
                        com.vmware.vdi.commonutils.NetworkAddressUtil.getPortFromString(tcpPort,
                                                                                        SecurityServerBean.PCoIP_EXTERNAL_URL_DEFAULT_PORT));

         // The UDP port is appended after a "?" only when its text differs from the TCP port text.
         // For example, TCP "4172" with UDP "4173" appends "?4173", while equal strings add
         // nothing. The comparison uses the raw strings, not the parsed ports.
         if (!StringUtils.equals(tcpPort, udpPort)) {
            generated += "?" + udpPort;
         }
      }
      return generated;
   }

   public static String getAppblastExternalUrl(ConnectionBroker broker) {
      String generated = "";
      if (broker == null) {
         return generated;
      }
      // The Blast host takes precedence: when it is set, the protocol and port come from the Blast
      // fields; otherwise the general client host is used.
      String protocol = broker.getAppblastClientProtocol();
      String hostname = broker.getAppblastClientHost();
      String port = broker.getAppblastClientPort();
      if (!Util.isEmpty(hostname)) {
         // if we have an blast url built we construct from there
         int intPort = com.vmware.vdi.commonutils.NetworkAddressUtil.getPortFromString(port,
                                                                                       Integer.parseInt(APPBLAST_EXTERNAL_URL_DEFAULT_PORT));
         if (!Util.isEmpty(protocol)) {
            // protocol is optional though, if we don't have it we leave it empty
            generated =
                  com.vmware.vdi.commonutils.NetworkAddressUtil.buildURIString(protocol, hostname,
                                                                               intPort);
         } else {
            generated =
                  com.vmware.vdi.commonutils.NetworkAddressUtil.buildSocketAddressString(hostname,
                                                                                         intPort);
         }
      } else {
         // we have no blast url we need to rebuild from the client values
         hostname = broker.getClientHost();
         // This branch ignores the client port and always builds an https URI on 8443; the client
         // protocol only has to be non-empty.
         protocol = broker.getClientProtocol();
         if (!Util.isEmpty(protocol) && !Util.isEmpty(hostname)) {
            generated =
                  com.vmware.vdi.commonutils.NetworkAddressUtil.buildURIString(
                                                                               "https",
                                                                               hostname,
                                                                               Integer.parseInt(APPBLAST_EXTERNAL_URL_DEFAULT_PORT),
                                                                               null);
         }
      }
      return generated;
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.vmware.vdi.admin.ui.IConfigBean#getScreenHeight()
    */
   @Override
   public int getScreenHeight() {
      return Util.getScreenHeight();
   }

   @Override
   public String getVcToDelete() {
      return vcToDelete;
   }

   @Override
   public void setVcToDelete(String vcId) {
      this.vcToDelete = vcId;
   }

   @Override
   public String getVcToDeleteName() {
      return vcToDeleteName;
   }

   @Override
   public void setVcToDeleteName(String vcToDeleteName) {
      this.vcToDeleteName = vcToDeleteName;
   }

   @Override
   public void cancel() {
      // Clearing these makes the lazy getters reload from the server on next access. Fields such
      // as loginMsg, useLoginMsg, msgSecMode, the forced-logoff values and the transfer limits are
      // not reset here, so they keep their cached values.
      adminList = null;
      selectedAddAdminIds = null;
      selectedDeleteAdminIds = null;
      useSSL = null;
      bypassTunnel = null;
      maxSessionTime = null;
      reAuthenticate = null;
      selectedADMServerId = null;
      externalURL = null;
      globalConfiguration = null;
      ldapBackupFrequency = null;
      ldapBackupMaxNumber = null;
      ldapBackupFolder = null;
      ldapBackupMaxNumberOriginal = null;
   }

   @Override
   public void refreshDeleteVC() {
      try {
         VC vc = VCManager.getInstance().getVCById(vdiContext, vcToDelete);
         // The label is the server name followed by the user name in parentheses.
         setVcToDeleteName(vc.getServerName() + "(" + vc.getUserName() + ")");
      } catch (ADAMServerException e) {
         // Directory errors are rethrown unchecked here rather than passed to the fault handler.
         throw new RuntimeException(e);
      }
   }

   @Override
   public boolean isServerToDeleteHasDesktops() {
      // With no vCenter selected, the answer is that there are no desktops.
      if (this.vcToDelete == null) {
         return false;
      }
      try {
         List desktopsForVC = AdminInventoryManager_internal.getInstance().getPoolsByVc_internal(vdiContext, this.vcToDelete);
         // True only for a non-null, non-empty pool list for that vCenter.
         return (desktopsForVC != null) && (desktopsForVC.size() > 0);
      } catch (ADAMServerException e) {
         throw new RuntimeException(e);
      }
   }

   @Override
   public boolean isAdminErrors() {
      return adminErrors;
   }

   @Override
   public boolean isVdmServerErrors() {
	      return false;
   }

   @Override
   public void setVdmServerErrors(boolean vdmServerErrors) {
	   // intentionally does nothing
   }

   @Override
   public boolean isSecurityFileUploaded() {
      // Fixed answers: no upload is reported, and getSecurityFileUploadedMessage returns null.
      return false;
   }

   @Override
   public String getSecurityFileUploadedMessage() {
      return null;
   }

   @Override
   public String getForceLogoffMsg() {
      if (forceLogoffMsg != null) {
         return forceLogoffMsg;
      }

      // Lazy loading
      loadGlobalConfiguration();
      if (globalConfiguration != null) {
         forceLogoffMsg = globalConfiguration.getCommon().getForcedLogoffMessage();
      }
      // This fallback also applies after a successful load when the stored message is null, so a
      // configuration with no message still shows the localized default text.
      if (forceLogoffMsg == null) {
         forceLogoffMsg = Util.getString("DefaultLogoffMessage");
      }
      return forceLogoffMsg;
   }

   @Override
   public void setForceLogoffMsg(String forceLogoffMsg) {
      this.forceLogoffMsg = forceLogoffMsg;
   }

   @Override
   public int getForceLogoffTimeout() {
      if (forceLogoffTimeout != null) {
         return forceLogoffTimeout.intValue();
      }

      // Lazy loading
      loadGlobalConfiguration();
      if (globalConfiguration != null) {
         forceLogoffTimeout =
               new Integer(globalConfiguration.getCommon().getForcedLogoffTimeout());
      } else {
         // A load failure falls back to 5 and caches it, so later calls return 5 without retrying.
         forceLogoffTimeout = new Integer(5);
      }
      return forceLogoffTimeout.intValue();
   }

   @Override
   public void setForceLogoffTimeout(int forceLogoffTimeout) {
      // Boxing the value marks it as loaded, so the getter no longer reads the configuration.
      this.forceLogoffTimeout = new Integer(forceLogoffTimeout);
   }

   @Override
   public Boolean getUseForcedLogoffMessage() {
      if (useForcedLogoffMessage != null) {
         return useForcedLogoffMessage;
      }

      // Lazy loading
      loadGlobalConfiguration();
      if (globalConfiguration != null) {
         useForcedLogoffMessage =
               new Boolean(globalConfiguration.getCommon().isShowForcedLogoffMessage());
      } else {
         useForcedLogoffMessage = new Boolean(false);
      }
      return useForcedLogoffMessage;
   }

   @Override
   public void setUseForcedLogoffMessage(Boolean useForcedLogoffMessage) {
      this.useForcedLogoffMessage = useForcedLogoffMessage;
   }

   @Override
   public Boolean getMvdiUseCompression() {
      if (mvdiUseCompression != null) {
         return mvdiUseCompression;
      }

      // Lazy loading
      loadGlobalConfiguration();
      if (globalConfiguration != null) {
         mvdiUseCompression = globalConfiguration.getCommon().useMvdiCompression();
      } else {
         // Falls back to false on a load failure and caches it, so later calls do not retry.
         mvdiUseCompression = false;
      }
      return mvdiUseCompression;
   }

   @Override
   public String getMsgSecMode() {
      if (msgSecMode != null) {
         return msgSecMode;
      }

      // Lazy loading
      loadGlobalConfiguration();
      if (globalConfiguration != null) {
         msgSecMode = globalConfiguration.getMsgSecMode();
      } else {
         // Null stays possible here; getMsgSecModeDisplayValue maps null to mixed.
         msgSecMode = null;
      }
      return msgSecMode;
   }

   /**
    * @return get display value for message security mode (ON, OFF, MIXED, or ENHANCED).
    * Default is mixed.
    */
   @Override
   public String getMsgSecModeDisplayValue() {

      String msgSecMode = getMsgSecMode();
      // Compares against enum constant names, so the stored text must match exactly, case
      // included: "ENHANCED" matches, while "enhanced" or an unknown value falls through to mixed.
      if (MSSecMode.ENHANCED.name().equals(msgSecMode)) {
         return Util.getString("MsgSecModeEnhancedDisplayValue");
      } else if (MSSecMode.ON.name().equals(msgSecMode)) {
         return Util.getString("MsgSecModeOnDisplayValue");
      } else if (MSSecMode.OFF.name().equals(msgSecMode)) {
         return Util.getString("MsgSecModeOffDisplayValue");
      }
      return Util.getString("MsgSecModeMixedDisplayValue");
   }

   @Override
   public void setMsgSecMode(String msgSecurityMode) {
      msgSecMode = msgSecurityMode;
   }

   @Override
   public String getAutoUpdateStatus() {
      // Reads only the cached configuration and never loads it, so this reports Off until some
      // lazy getter has loaded it.
      if (globalConfiguration != null) {
         if (globalConfiguration.getAutoUpdate()) {
            return Util.getString("AutoUpdateOnDisplayValue");
         } else {
            return Util.getString("AutoUpdateOffDisplayValue");
         }
      }
      return Util.getString("AutoUpdateOffDisplayValue");
   }

   @Override
   public int getMaxTransfersESX() {
      if (maxTransfersESX != null) {
         return maxTransfersESX.intValue();
      }
      // Lazy loading
      loadGlobalConfiguration();

      if (globalConfiguration != null) {
         maxTransfersESX =
               new Integer(globalConfiguration.getCommon().getMaxTransfersForESX());
      } else {
         // The CommonConfiguration default is cached just like a loaded value, so no retry follows
         // a failed load.
         maxTransfersESX =
               new Integer(CommonConfiguration.DEFAULT_MVDI_MAX_TRANSFERS_ESX);
      }

      return maxTransfersESX.intValue();
   }

   @Override
   public int getMaxTransfersESXi() {
      if (maxTransfersESXi != null) {
         return maxTransfersESXi.intValue();
      }
      // Lazy loading
      loadGlobalConfiguration();

      if (globalConfiguration != null) {
         maxTransfersESXi =
               new Integer(globalConfiguration.getCommon().getMaxTransfersForESXi());
      } else {
         maxTransfersESXi =
               new Integer(CommonConfiguration.DEFAULT_MVDI_MAX_TRANSFERS_ESXI);
      }

      return maxTransfersESXi.intValue();
   }

   @Override
   public List getTerminalSessionList() {
      if (terminalSessionList == null) {
         try {
            DesktopManager desktopManager = DesktopManager.getInstance();
            // Requests a single page from offset 0 with Integer.MAX_VALUE as its size, so one call
            // returns every session; Assignment.Both selects both assignment kinds.
            terminalSessionList =
               desktopManager.getWTSSessionPage(vdiContext, null, 0, Integer.MAX_VALUE, null, WTSSessionCursorResultFilter.Assignment.Both).getItems();
         } catch (ADAMServerException e) {
            // Both exception types are only logged; the list stays null and the next call retries.
            logger.error(Util.getNonLocalizedString("ErrorLoadingWTSList"), e);
         } catch (SessionReportingException e) {
            logger.error(Util.getNonLocalizedString("ErrorLoadingWTSList"), e);
         }
      }

      return terminalSessionList;
   }

   @Override
   public void setTerminalSessionList(List terminalSessionList) {
      this.terminalSessionList = terminalSessionList;
   }

   @Override
   public List getPmSessionList() {
      if (pmSessionList == null) {
         try {
            DesktopManager desktopManager = DesktopManager.getInstance();
            // Same single full-size page request as the terminal list, for PM sessions.
            pmSessionList =
               desktopManager.getPMSessionPage(vdiContext, null, 0, Integer.MAX_VALUE, null, PMSessionCursorResultFilter.Assignment.Both).getItems();
         } catch (ADAMServerException e) {
            logger.error(Util.getNonLocalizedString("ErrorLoadingPMList"), e);
         } catch (SessionReportingException e) {
            logger.error(Util.getNonLocalizedString("ErrorLoadingPMList"), e);
         }
      }
      return pmSessionList;
   }

   @Override
   public void setPmSessionList(List pmSessionList) {
      this.pmSessionList = pmSessionList;
   }

   @Override
   public List getUsageList() {
      if (usageList != null) {
         return usageList;
      }
      List<Usage> result = new ArrayList<Usage>();

      SessionCounters sessionCounters = null;
      DesktopTracker desktopTracker = DesktopTracker.getInstance();
      // Without a tracker instance, a new SessionCounters object supplies the counts.
      if (desktopTracker != null) {
         sessionCounters = desktopTracker.getSessionCounters();
      } else {
         sessionCounters = new SessionCounters();
      }
      // Each category reads a current count and its matching High value from the same counters
      // object.
      int sessionCount = sessionCounters.getNumSessions();
      int maxSessions = sessionCounters.getNumSessionsHigh();
      int sviSessionCount = sessionCounters.getNumSviSessions();
      int maxSviSessions = sessionCounters.getNumSviSessionsHigh();
      int fullVmSessionCount = sessionCounters.getNumFullVmSessions();
      int maxFullVmSessions = sessionCounters.getNumFullVmSessionsHigh();
      int unmanagedSessionCount = sessionCounters.getNumUnmanagedSessions();
      int maxUnmanagedSessions = sessionCounters.getNumUnmanagedSessionsHigh();
      int applicationSessionCount = sessionCounters.getNumApplicationSessions();
      int maxApplicationSessions = sessionCounters.getNumApplicationSessionsHigh();
	  
      // The total row passes false as the last Usage argument and the four category rows pass
      // true. Rows appear in this order: total, full VM, SVI, unmanaged, applications.
      result.add(new Usage(Util.getString("TotalActive"), sessionCount, maxSessions ,false));
      result.add(new Usage(Util.getString("ActiveFullVm"), fullVmSessionCount, maxFullVmSessions ,true));
      result.add(new Usage(Util.getString("ActiveSVI"), sviSessionCount, maxSviSessions ,true));
      result.add(new Usage(Util.getString("ActiveUnmanaged"), unmanagedSessionCount, maxUnmanagedSessions ,true));
      result.add(new Usage(Util.getString("ActiveApps"), applicationSessionCount, maxApplicationSessions ,true));
      // Cached until resetUsageValue clears it, so counts shown later are not refreshed by this
      // getter.
      usageList = result;

      return usageList;
   }

   @Override
   public void resetUsageValue() {
      DesktopTracker desktopTracker = DesktopTracker.getInstance();
      if (desktopTracker != null) {
         // Counters are reset only when a tracker exists, but the cache is cleared and the audit
         // event is sent in every case.
         desktopTracker.resetSessionCounters();
      }
      usageList = null;

      // Logs reset action for auditing.
      Event event = adminEventLogger.create(EventType.ADMIN_LIC_USAGE_RESET, vdiContext.getUserContext());
      adminEventLogger.send(event);
   }

   @Override
   public String getSmartCardChoice() {
      return smartCardChoice;
   }

   @Override
   public void setSmartCardChoice(String smartCardChoice) {
      this.smartCardChoice = smartCardChoice;
   }

   @Override
   public String getLdapBackupFrequency() {
      return ldapBackupFrequency;
   }

   @Override
   public void setLdapBackupFrequency(String ldapBackupFrequency) {
      this.ldapBackupFrequency = ldapBackupFrequency;
   }

   @Override
   public String getLdapBackupMaxNumber() {
      return ldapBackupMaxNumber;
   }

   @Override
   public void setLdapBackupMaxNumber(String ldapBackupMaxNumber) {
      this.ldapBackupMaxNumber = ldapBackupMaxNumber;
   }

   @Override
   public String getLdapBackupFolder() {
      return ldapBackupFolder;
   }

   @Override
   public void setLdapBackupFolder(String ldapBackupFolder) {
      this.ldapBackupFolder = ldapBackupFolder;
   }

   @Override
   public List getAllLdapBackupFrequencyType() {
      // Returns all nine constants in declaration order, Custom first.
      return LdapBackupFrequency.list();
   }

   @Override
   public String getLdapBackupMaxNumberOriginal() {
      return this.ldapBackupMaxNumberOriginal;
   }

   @Override
   public void setLdapBackupMaxNumberOriginal(String original) {
      this.ldapBackupMaxNumberOriginal = original;
   }

   @Override
   public Boolean getMvdiServerUseSsl() {
      return mvdiServerUseSsl;
   }

   @Override
   public void setMvdiServerUseSsl(Boolean val) {
      mvdiServerUseSsl = val;
   }

   @Override
   public Boolean getMvdiServerBypassTunnel() {
      return mvdiServerBypassTunnel;
   }

   @Override
   public void setMvdiServerBypassTunnel(Boolean val) {
      mvdiServerBypassTunnel = val;
   }

   @Override
   public Boolean getMvdiServerUseSslForPacakges() {
      return mvdiServerUseSslForPackages;
   }

   @Override
   public void setMvdiServerUseSslForPacakges(Boolean val) {
      mvdiServerUseSslForPackages = val;
   }

   @Override
   public Boolean getMvdiServerUseDedup() {
      return mvdiServerUseDedup;
   }

   @Override
   public void setMvdiServerUseDedup(Boolean val) {
      mvdiServerUseDedup = val;
   }


   @Override
   public Boolean getMvdiServerUseCompression() {
      return mvdiServerUseCompression;
   }

   @Override
   public void setMvdiServerUseCompression(Boolean val) {
      mvdiServerUseCompression = val;
   }

	/**
	 * @see com.vmware.vdi.admin.ui.IConfigBean#getLogoffWhenRemoveSmartCard()
	 */
	@Override
	public boolean getLogoffWhenRemoveSmartCard() {
		return this.logoffWhenRemoveSmartCard;
	}

	/**
	 * @see com.vmware.vdi.admin.ui.IConfigBean#setLogoffWhenRemoveSmartCard(boolean)
	 */
	@Override
	public void setLogoffWhenRemoveSmartCard(boolean logoffWhenRemoveSmartCard) {
		this.logoffWhenRemoveSmartCard = logoffWhenRemoveSmartCard;
	}
   
   /**
    * Return display value for the tag field
    */
   @Override
   public String getTagDisplay() {
      return tagDisplay;
   }

   /**
    * Set tag display with user's input name
    */
   @Override
   public void setTagDisplay(String tagValue) {
      tagDisplay = tagValue;
   }

   /**
    * Return boolean value for pool with tag error
    * Will be true if there are currently pools on the given tag
    */
   @Override
   public boolean isPoolWithTagError() {
      return poolWithTagError;
   }

   /**
    * Set value of flag for pool with tag error
    */
   @Override
   public void setPoolWithTagError(boolean poolWithTagError) {
      this.poolWithTagError = poolWithTagError;
   }

   /**
    * Return the list of pools with the given tag.
    * The list is used when displaying the list of pools that is currently
    * tagged with the user's input
    */
   @Override
   public ArrayList getPoolWithTag() {
      return poolWithTag;
   }

   /**
    * Set the list of pools
    */
   @Override
   public void setPoolWithTag(ArrayList poolList) {
      // Stores the argument itself, so a null argument makes getPoolWithTag return null.
      poolWithTag = poolList;
   }

   /**
    * Return boolean value for restrict access flag
    */
   @Override
   public boolean isRestrictAccess() {
      return restrictAccess;
   }

   /**
    * Set the value of restrict access flag
    */
   @Override
   public void setRestrictAccess(boolean restrict) {
      restrictAccess = restrict;
   }

   /**
    * Enumeration for LDAP backup frequencies.
    */
   public enum LdapBackupFrequency
   {
      Custom("Custom"),
      EveryHour("EveryHour"),
      Every6Hour("Every6Hour"),
      Every12Hour("Every12Hour"),
      EveryDay("EveryDay"),
      Every2Day("Every2Day"),
      EveryWeek("EveryWeek"),
      Every2Week("Every2Week"),
      Never("Never");

      /**
       * Maps each fixed frequency to its backup unit and count. Custom has no row, so lookups for
       * it fall through to the defaults in getFreq and getUnit. Never is stored as Hour with count
       * 0.
       */
      private static final Object[][] frequencyTable = {
         { EveryHour, ConnectionBroker.LDAPBackupUnit.Hour, 1 },
         { Every6Hour, ConnectionBroker.LDAPBackupUnit.Hour, 6 },
         { Every12Hour, ConnectionBroker.LDAPBackupUnit.Hour, 12 },
         { EveryDay, ConnectionBroker.LDAPBackupUnit.Day, 1 },
         { Every2Day, ConnectionBroker.LDAPBackupUnit.Day, 2 },
         { EveryWeek, ConnectionBroker.LDAPBackupUnit.Week, 1 },
         { Every2Week, ConnectionBroker.LDAPBackupUnit.Week, 2 },
         { Never, ConnectionBroker.LDAPBackupUnit.Hour, 0 } };

      /**
       * Indexed by ordinal in declaration order: Custom 10, EveryHour 72, Every6Hour 40,
       * Every12Hour 20, and 10 for the rest. As an instance field, each constant gets its own
       * copy, filled before the constructor body reads it.
       */
      private final int[] defaultMaxValues = { 10, 72, 40, 20, 10, 10, 10, 10, 10 };


      private String displayName;
      public final String getDetail()
      {
         return detail;
      }


      private String name;

      private String detail;

      /**
       * Returns default maximum value for the frequency
       *
       * @return int
       */
      public final int getDefaultMax()
      {
         return defaultMax;
      }


      private int defaultMax;

      private LdapBackupFrequency(String name)
      {
         this.name = name;
         // The display name and detail come from resource keys built from the name, such as
         // "EveryDay.display" and "EveryDay.detail", and are looked up once per constant when the
         // enum class loads.
         this.displayName = Util.getString(name + ".display");
         this.detail = Util.getString(name + ".detail");
         this.defaultMax = defaultMaxValues[this.ordinal()];
      }


      public static ConfigBean.LdapBackupFrequency getInstance(int freq, ConnectionBroker.LDAPBackupUnit unit)
      {
         // Starts as Custom, so an unmatched pair such as count 3 with Hour yields Custom, while
         // count 6 with Hour matches Every6Hour. Count 0 yields Never with any unit: it is set
         // before the loop, and the only row with count 0 is Never's.
         ConfigBean.LdapBackupFrequency result = Custom;

         if (freq == 0) {
            result = Never;
         }

         for (int i = 0; i < frequencyTable.length; i++) {
            // Units are compared by reference and the stored count is unboxed for comparison; the
            // first matching row wins.
            if ((frequencyTable[i][1] == unit)
               && ((freq == (Integer) frequencyTable[i][2]))) {
               result = (ConfigBean.LdapBackupFrequency) frequencyTable[i][0];
               break;
            }
         }

         return result;
      }


      public final String getDisplayName()
      {
         return displayName;
      }


      public final String getName()
      {
         return name;
      }


      public final int getFreq()
      {
         // Custom has no table row, so it returns 0, the same count as Never.
         int result = 0;

         for (int i = 0; i < frequencyTable.length; i++) {
            if (frequencyTable[i][0] == this) {
               result = (Integer) frequencyTable[i][2];
               break;
            }
         }

         return result;
      }


      public final int getOrdinal()
      {
         return this.ordinal();
      }


      public final ConnectionBroker.LDAPBackupUnit getUnit()
      {
         // Custom returns null here, since it has no table row.
         ConnectionBroker.LDAPBackupUnit result = null;

         for (int i = 0; i < frequencyTable.length; i++) {
            if (frequencyTable[i][0] == this) {
               result = (ConnectionBroker.LDAPBackupUnit) frequencyTable[i][1];
               break;
            }
         }

         return result;
      }

      /**
       * Built once from values() as a fixed-size list shared by every caller of list().
       */
      private static List frequencyList = Arrays.asList(values());

      public static List list()
      {
         return frequencyList;
      }
   }
}
