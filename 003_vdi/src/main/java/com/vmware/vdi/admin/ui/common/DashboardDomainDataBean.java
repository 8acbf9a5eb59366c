/*
 * Mutable bean for one domain's dashboard entry: id, name, status, message and trust relationship.
 * Each is a String with a plain getter and setter and no checks.
 */
package com.vmware.vdi.admin.ui.common;

/**
 * Domain data bean to hold data used in connection server for domain data.
 */
public class DashboardDomainDataBean{

   private String id;
   private String name;
   private String status;
   private String message;
   /**
    * Kept as free text rather than an enum, so any string, including null, is stored and returned
    * unchanged.
    */
   private String trustRelationship;

   public String getId() {
      return id;
   }

   public void setId(final String id) {
      this.id = id;
   }

   public String getName() {
      return name;
   }

   public void setName(final String name) {
      this.name = name;
   }

   public String getStatus() {
      return status;
   }

   public void setStatus(final String status) {
      this.status = status;
   }

   public String getMessage() {
      return message;
   }

   public void setMessage(final String message) {
      this.message = message;
   }

   public String getTrustRelationship() {
      return trustRelationship;
   }

   public void setTrustRelationship(final String trustRelationship) {
      this.trustRelationship = trustRelationship;
   }
}
