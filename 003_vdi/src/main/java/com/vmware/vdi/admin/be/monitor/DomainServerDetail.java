/*
 * Adds three text fields to AdminServiceDetail for a domain server: trust relationship, network
 * connectivity and broker name. Each is a String stored and returned unchanged, null until it is
 * set, with no check of its content.
 */
package com.vmware.vdi.admin.be.monitor;

public class DomainServerDetail extends AdminServiceDetail {

   /**
    * The trust relationship
    */
   private String trustRelationship;

   /**
    * The network connectivity
    */
   private String networkConnectivity;

   /**
    * The broker name
    */
   private String brokerName;

   public String getTrustRelationship() {
      return trustRelationship;
   }

   public void setTrustRelationship(String trustRelationship) {
      this.trustRelationship = trustRelationship;
   }

   public String getNetworkConnectivity() {
      return networkConnectivity;
   }

   public void setNetworkConnectivity(String networkConnectivity) {
      this.networkConnectivity = networkConnectivity;
   }

   public String getBrokerName() {
      return brokerName;
   }

   public void setBrokerName(String brokerName) {
      this.brokerName = brokerName;
   }

}
