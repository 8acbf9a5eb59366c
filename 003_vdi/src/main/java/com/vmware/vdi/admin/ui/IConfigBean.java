package com.vmware.vdi.admin.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs the configuration pages, covering global settings, admins, servers, VC deletion, LDAP
 * backup and smart card options.
 */
public interface IConfigBean {

   /**
    * Relative page address of the server configuration tab.
    */
   final static String VC_VDM_SERVERPAGE_URL     = "/config/config.jsf?page=configTab&menuItem=miVDMAndVCServer";

   // Global settings
   List getAdminList();

   void setAdminList(List adminList);

   /**
    * The admin ids chosen for adding and for removal, held as strings.
    */
   String getSelectedAddAdminIds();

   void setSelectedAddAdminIds(String selectedAddAdminIds);

   String getSelectedDeleteAdminIds();

   void setSelectedDeleteAdminIds(String selectedDeleteAdminIds);

   void removeAdmin();

   void backupVDMServer();

   void addAdmin();

   void loadTerminalSessions();

   void loadPmSessions();

   Boolean getBypassTunnel();

   void setBypassTunnel(Boolean bypassTunnel);

   Boolean getBypassPCoIPGateway();

   void setBypassPCoIPGateway(Boolean bypassPCoIPGateway);

   Boolean getMvdiDisableSSO();

   void setMvdiDisableSSO(Boolean mvdiDisableSSO);

   /**
    * Getters ending in Display return the text shown for a setting, not the setting itself.
    */
   String getMvdiDisableSSODisplay();

   String getMaxSessionTime();

   String getMaxTimeOutDisplay();

   void setMaxSessionTime(String maxSessionTime);

   Boolean getReAuthenticate();

   String getReAuthenticateDisplay();

   void setReAuthenticate(Boolean reAuthenticate);

   Boolean getUseSSL();

   void setUseSSL(Boolean useSSL);

   String getUseSSLDisplay();

   String getMvdiUpdateFrequency();

   String getLoginMsg();

   void setLoginMsg(String message);

   Boolean getUseLoginMsg();

   String getUseLoginMsgDisplay();

   String getUseForcedLogoffMsgDisplay();

   void setUseLoginMsg(Boolean useLoginMsg);

   String getAutoUpdateStatus();

   String getSelectedADMServerId();

   void setSelectedADMServerId(String value);

   String getExternalURL();

   void setExternalURL(String s);

   String getExternalPCoIPURL();

   void setExternalPCoIPURL(String s);

   /**
    * @return the secureId
    */
   boolean isSecureIdEnabled();

   /**
    * @param value the secureId to set
    */
   void setSecureIdEnabled(boolean value);

   /**
    * @return the nameMapping
    */
   boolean isNameMapping();

   /**
    * @param value the nameMapping to set
    */
   void setNameMapping(boolean value);

   /**
    * @return the clearNodeSecret
    */
   boolean isClearNodeSecret();

   /**
    * @param value the clearNodeSecret to set
    */
   void setClearNodeSecret(boolean value);

   /**
    * @return security servers.
    */
   List getSecurityServers();

   /**
    * @return the connection servers to administer
    */
   List getServers();

   /**
    * Enable a server.
    */
   void enableServer();

   /**
    * Disable a server.
    */
   void disableServer();

   /**
    * @return The estimated screen height.
    */
   int getScreenHeight();

   /**
    * Gets the selected VC to delete.
    */
   String getVcToDelete();

   /**
    * Sets the selected VC to delete.
    */
   void setVcToDelete(String vcid);

   /**
    * Gets the name of the selected VC to delete.
    */
   String getVcToDeleteName();

   /**
    * Sets the name of the selected VC to delete.
    */
   void setVcToDeleteName(String vcName);

   /**
    * Drops the pending edit or the pending deletion.
    */
   void cancel();

   /**
    * Check if the VC to delete has associated desktops.
    */
   void refreshDeleteVC();

   /**
    * Is the vc-to-delete hosting desktops?
    */
   boolean isServerToDeleteHasDesktops();

   /**
    * Were there errors on the admin pane?
    */
   boolean isAdminErrors();

   /**
    * Were there errors on VDM server pane?
    */
   boolean isVdmServerErrors();

   /**
    * Sets the error state of the VDM server pane.
    */
   void setVdmServerErrors(boolean value);

   /**
    * Has the security file been uploaded?
    */
   boolean isSecurityFileUploaded();

   /**
    * Returns the security file upload message.
    */
   String getSecurityFileUploadedMessage();

   /**
    * Returns forced-logoff message
    */
   String getForceLogoffMsg();

   /**
    * Sets forced-logoff message
    */
   void setForceLogoffMsg(String value);

   /**
    * Returns forced-logoff timeout
    */
   int getForceLogoffTimeout();

   /**
    * Sets forced-logoff timeout
    */
   void setForceLogoffTimeout(int value);

   /**
    * Returns forced-logoff Enable message
    */
   Boolean getUseForcedLogoffMessage();

   /**
    * Sets forced-logoff Enable message
    */
   void setUseForcedLogoffMessage(Boolean value);

   Boolean getMvdiUseCompression();

   String getMsgSecMode();

   String getMsgSecModeDisplayValue();

   void setMsgSecMode(String value);

   /**
    * These are the limits on concurrent transfers for ESX hosts and for ESXi hosts.
    */
   int getMaxTransfersESX();

   int getMaxTransfersESXi();

   List getTerminalSessionList();

   void setTerminalSessionList(List terminalSessionList);

   List getPmSessionList();
   void setPmSessionList(List pmSessionList);

   List getUsageList();

   void resetUsageValue();

   String getSmartCardChoice();
   void setSmartCardChoice(String smartCardChoice);

   // ldap backup
   String getLdapBackupFrequency();

   void setLdapBackupFrequency(String value);

   String getLdapBackupMaxNumber();

   void setLdapBackupMaxNumber(String value);

   String getLdapBackupFolder();

   void setLdapBackupFolder(String value);

   List getAllLdapBackupFrequencyType();


   /**
    * The LDAP backup maximum as it was loaded, kept so that a changed value can be detected.
    */
   String getLdapBackupMaxNumberOriginal();

   void setLdapBackupMaxNumberOriginal(String value);

   Boolean getMvdiServerUseSsl();
   void setMvdiServerUseSsl(Boolean value);
   Boolean getMvdiServerBypassTunnel();
   void setMvdiServerBypassTunnel(Boolean value);
   /**
    * Setting for using SSL when transferring packages.
    */
   Boolean getMvdiServerUseSslForPacakges();
   void setMvdiServerUseSslForPacakges(Boolean value);
   Boolean getMvdiServerUseDedup();
   void setMvdiServerUseDedup(Boolean value);
   Boolean getMvdiServerUseCompression();
   void setMvdiServerUseCompression(Boolean value);

   boolean getLogoffWhenRemoveSmartCard();

   void setLogoffWhenRemoveSmartCard(boolean logoffWhenRemoveSmartCard);

   /**
    * @return the tag display text
    */
   String getTagDisplay();
   void setTagDisplay(String tagDisplay);
   /**
    * Set when a tag change conflicts with the pools returned by getPoolWithTag.
    */
   boolean isPoolWithTagError();
   void setPoolWithTagError(boolean tagChange);
   ArrayList getPoolWithTag();
   void setPoolWithTag(ArrayList pools);


   boolean isRestrictAccess();
   void setRestrictAccess(boolean restrictAccess);
}
