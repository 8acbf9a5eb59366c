/*
 * Mutable bean for one server entry: ids, IP, OS, farm, agent version, state flags, session count
 * and desktop name. The accessors are plain except for the connection limit. That limit is stored
 * as an int plus an unlimited flag, and its String getter and setter convert between them and
 * text.
 */
package com.vmware.vdi.admin.ui.common;

public class RdsServerWrapper {

   private String id;

   private String clusterId;

   private String ip;

   private String os;

   private String farmName;

   /**
    * Meaningful only while maxConnectionsNumberUnlimited is false; defaults to 0.
    */
   private int maxConnectionsNumber;

   private boolean maxConnectionsNumberUnlimited;

   private String agentVersion;

   private boolean enabled;
   
   private String status;
   
   private boolean unregisterable;
   
   /**
    * Boxed, so it stays null until setSessionCount is called.
    */
   private Long sessionCount;
   
   private String desktopName;

   public String getId() {
      return id;
   }

   public String getClusterId() {
      return clusterId;
   }

   public String getIp() {
      return ip;
   }
   
   /**
    * @return the status
    */
   public String getStatus() {
      return status;
   }

   public String getOs() {
      return os;
   }
   
   /**
    * @return the unregisterable
    */
   public boolean isUnregisterable() {
      return unregisterable;
   }

   public String getFarmName() {
      return farmName;
   }

   /**
    * When the unlimited flag is set, the localized Unlimited label is returned whatever number is
    * stored. Otherwise the int is printed, so 150 gives "150" and a never-set limit gives "0".
    */
   public String getMaxConnectionsNumber() {
      if (maxConnectionsNumberUnlimited) {
         return Util.getString("Unlimited");
      } else {
         return Integer.toString(maxConnectionsNumber);
      }
   }

   public String getAgentVersion() {
      return agentVersion;
   }

   public boolean isEnabled() {
      return enabled;
   }
   
   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }
   
   public void setFarmName(String farmName) {
      this.farmName = farmName;
   }

   /**
    * Parses the text into the int field. Null or non-numeric text throws NumberFormatException.
    * The unlimited flag is left untouched, so it must be set separately.
    */
   public void setMaxConnectionsNumber(String maxConnectionsNumber) {
      this.maxConnectionsNumber = Integer.valueOf(maxConnectionsNumber);
   }

   public boolean isMaxConnectionsNumberUnlimited() {
      return maxConnectionsNumberUnlimited;
   }

   public void setMaxConnectionsNumberUnlimited(
         boolean maxConnectionsNumberUnlimited) {
      this.maxConnectionsNumberUnlimited = maxConnectionsNumberUnlimited;
   }

   public void setAgentVersion(String agentVersion) {
      this.agentVersion = agentVersion;
   }

   public void setId(String id) {
      this.id = id;
   }

   public void setClusterId(String clusterId) {
      this.clusterId = clusterId;
   }

   public void setIp(String ip) {
      this.ip = ip;
   }
   
   public void setStatus(String status) {
      this.status = status;
   }
   
   public void setOs(String os) {
      this.os = os;
   }
   
   public void setUnregisterable(boolean unregisterable) {
      this.unregisterable = unregisterable;
   }
   
   public void setSessionCount(Long sessionCount) {
      this.sessionCount = sessionCount;
   }
   
   public Long getSessionCount() {
      return sessionCount;
   }
   
   public void setDesktopName(String desktopName) {
      this.desktopName = desktopName;
   }
   
   public String getDesktopName() {
      return desktopName;
   }

}
