/*
 * Holds one row of the global desktop listing. DesktopsFlexAdapter.getVirtualCenterVmInfo fills it
 * field by field, and the UI reads it back through getters. Two getters derive their values:
 * getCurrentUser turns a null user into "", and getStateDetails replaces the stored details with a
 * localized maintenance message while the maintenance flag is set. Every boolean flag defaults to
 * false.
 */
package com.vmware.vdi.admin.ui.desktops;

import com.vmware.vdi.admin.ui.common.Util;

import java.util.List;

public class GlobalDesktopBean {

  private boolean selected = false;
  private String folderId;
  private String name;
  private String pool;
  private String ip;
  private String currentUser;
  private String host;
  private String agentVersion;
  private String state;
  private String vmId;
  private String userSid;
  /**
   * Starts null, and the adapter shown here never sets it.
   */
  private String offlineUser = null;
  
  /**
   * Raw list of OS-disk datastores; the datastores field below holds its toString text for
   * display.
   */
  private List allDatastores;
  private String stateDetails;
  private String datastores;
  private String stateInfo;
  /**
   * Read and written only through isPersistant and setPersistant.
   */
  private boolean persistent;
  private boolean hasSviOperation = false;
  private boolean remoteSession = false;
  private String sessionId;
  /**
   * Taken from the tracker's isBeingMaintained and exposed through isMaintanance and
   * setMaintanance. It controls what getStateDetails returns.
   */
  private boolean maintenance = false;
  private boolean deleting = false;

  public GlobalDesktopBean() {
  }

  public String getFolderId() {
    return folderId;
  }

  public void setFolderId(String folderId) {
    this.folderId = folderId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getPool() {
    return pool;
  }

  public void setPool(String pool) {
    this.pool = pool;
  }

  public String getIp() {
    return ip;
  }

  public void setIp(String ip) {
    this.ip = ip;
  }

  @SuppressWarnings("GroovyUnusedDeclaration")
  public String getCurrentUser() {
    // A missing user is shown as "" rather than null.
    if (currentUser == null) {
      return "";
    } else {
      return currentUser;
    }
  }

  public void setCurrentUser(String currentUser) {
    this.currentUser = currentUser;
  }

  public String getHost() {
    return host;
  }

  public void setHost(String host) {
    this.host = host;
  }

  public String getAgentVersion() {
    return agentVersion;
  }

  public void setAgentVersion(String agentVersion) {
    this.agentVersion = agentVersion;
  }

  public String getState() {
    return state;
  }

  public void setState(String state) {
    this.state = state;
  }

  public String getVmId() {
    return vmId;
  }

  public void setVmId(String vmId) {
    this.vmId = vmId;
  }

  public String getUserSid() {
    return userSid;
  }

  public void setUserSid(String userSid) {
    this.userSid = userSid;
  }

  public List getAllDatastores() {
    return allDatastores;
  }

  public void setAllDatastores(List allDatastores) {
    this.allDatastores = allDatastores;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public String getOfflineUser() {
    return offlineUser;
  }

  public void setOfflineUser(String offlineUser) {
    this.offlineUser = offlineUser;
  }

  public String getStateDetails() {
    // While maintenance is set, the stored details are hidden behind the localized
    // "MaintenanceModeMsg" text; otherwise the stored value is returned, and the adapter stores ""
    // when there are none.
    if (isMaintanance()) {
      return Util.getString("MaintenanceModeMsg");
    } else {
      return stateDetails;
    } 
  }

  public void setStateDetails(String stateDetails) {
    this.stateDetails = stateDetails;
  }

  public String getDatastores() {
    return datastores;
  }

  public void setDatastores(String datastores) {
    this.datastores = datastores;
  }

  /**
   * For a VM with state details, this holds the combined status-and-errors text; otherwise it
   * holds the plain localized state.
   */
  public String getStateInfo() {
    return stateInfo;
  }

  public void setStateInfo(String stateInfo) {
    this.stateInfo = stateInfo;
  }
  
  public boolean isPersistant() {
    return persistent;
  }
  
  public void setPersistant(boolean persistant) {
    this.persistent = persistant;
  }

  public boolean isMaintanance() {
    return maintenance;
  }

  public void setMaintanance(boolean maintenance) {
    this.maintenance = maintenance;
  }

  public boolean isHasSviOperation() {
    return hasSviOperation;
  }

  public void setHasSviOperation(boolean hasSviOperation) {
    this.hasSviOperation = hasSviOperation;
  }

  public boolean isRemoteSession() {
    return remoteSession;
  }

  public void setRemoteSession(boolean remoteSession) {
    this.remoteSession = remoteSession;
  }

  public String getSessionId() {
    return sessionId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public boolean isDeleting() {
    return deleting;
  }

  public void setDeleting(boolean deleting) {
    this.deleting = deleting;
  }

}
