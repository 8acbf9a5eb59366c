/*
 * Mutable bean with one connection server's dashboard data: identity, status, message, version,
 * connection count, DNS name, component details and certificate fields. Every member is a plain
 * getter or setter with no checks or derived values. Whatever fills the bean decides whether its
 * fields agree with one another.
 */
package com.vmware.vdi.admin.ui.common;

import java.util.List;

public class DashboardConnectionServerBean {
   private String id;
   private String name;
   private String status;
   /**
    * Raw List held by reference, because the setter stores the caller's list itself, so later
    * changes to that list show through the getter.
    */
   private List   componentDetails;
   private String message;
   private String version;
   /**
    * A primitive int that reads 0 until set, with no unset state like the Boolean fields have.
    */
   private int    connectionCount;
   private String dnsName;
   /**
    * Set independently of the Boolean certificate flags. Calling setCertExpired or
    * setCertEffectiveInFuture leaves this string alone, and it stays "Valid" until setCertStatus
    * is called.
    */
   private String certStatus            = "Valid";            // Valid,Expired or
                                                              // Effective in
                                                              // future
   private Boolean certValid;
   /**
    * Only certExpired, certEffectiveInFuture and certDefault start as false. The other Boolean
    * certificate fields start null, so their getters can return null, and unboxing that into a
    * boolean throws NullPointerException.
    */
   private Boolean certExpired          = false;
   private Boolean certEffectiveInFuture = false;
   private Boolean certExpiryClose;
   private Boolean certSelfSigned;
   private Boolean certThumbprintMatched;
   /**
    * The certificate start and expiry are kept as strings rather than dates, so any parsing,
    * formatting or comparing happens where they are set or read.
    */
   private String certStart;
   private String certExpiry;
   private Boolean certDefault           = false;              // If default or
                                                               // not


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

   /**
    * Sets status for this connection server
    *
    * @param status
    */
   public void setStatus(final String status) {
      this.status = status;
   }

   public String getMessage() {
      return message;
   }

   public void setMessage(final String message) {
      this.message = message;
   }

   public String getVersion() {
      return version;
   }

   public void setVersion(final String version) {
      this.version = version;
   }

   public List getComponentDetails() {
      return componentDetails;
   }

   /**
    * Set the component details for this object
    *
    * @param componentDetails
    */
   public void setComponentDetails(final List componentDetails) {
      this.componentDetails = componentDetails;
   }

   public int getConnectionCount() {
      return connectionCount;
   }

   public void setConnectionCount(final int connectionCount) {
      this.connectionCount = connectionCount;
   }

   public String getDnsName() {
      return dnsName;
   }

   public void setDnsName(final String dnsName) {
      this.dnsName = dnsName;
   }

   public Boolean getCertValid() {
      return certValid;
   }

   public void setCertValid(final Boolean certValid) {
      this.certValid = certValid;
   }

   public String getCertStart() {
      return certStart;
   }

   public void setCertStart(final String certStart) {
      this.certStart = certStart;
   }

   public String getCertExpiry() {
      return certExpiry;
   }

   public void setCertExpiry(final String certExpiry) {
      this.certExpiry = certExpiry;
   }

   public Boolean getCertExpiryClose() {
      return certExpiryClose;
   }

   public void setCertExpiryClose(final Boolean certExpiryClose) {
      this.certExpiryClose = certExpiryClose;
   }

   public Boolean getCertSelfSigned() {
      return certSelfSigned;
   }

   public void setCertSelfSigned(final Boolean certSelfSigned) {
      this.certSelfSigned = certSelfSigned;
   }

   public String getCertStatus() {
      return certStatus;
   }

   public void setCertStatus(final String certStatus) {
      this.certStatus = certStatus;
   }

   public Boolean getCertExpired() {
      return certExpired;
   }

   public void setCertExpired(final Boolean certExpired) {
      this.certExpired = certExpired;
   }

   public Boolean getCertEffectiveInFuture() {
      return certEffectiveInFuture;
   }

   public void setCertEffectiveInFuture(final Boolean certEffectiveInFuture) {
      this.certEffectiveInFuture = certEffectiveInFuture;
   }

   public Boolean getCertThumbprintMatched() {
      return certThumbprintMatched;
   }

   public void setCertThumbprintMatched(final Boolean certThumbprintMatched) {
      this.certThumbprintMatched = certThumbprintMatched;
   }

   public Boolean getCertDefault() {
      return certDefault;
   }

   public void setCertDefault(final Boolean certDefault) {
      this.certDefault = certDefault;
   }
}
