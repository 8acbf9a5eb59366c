/*
 * Holds the dashboard row for one vCenter server: identity, status, desktop and pool counts,
 * version and API version, whether SVI is in use, a message, and certificate facts. The class is
 * pure storage with no derived values. Its certificate fields match those of DashboardSVIDataBean
 * field for field, with the same initial values, so code filling either bean can treat them alike.
 */
package com.vmware.vdi.admin.ui.common;

public class DashboardVCServerDataBean {
   private String id;
   private String name;
   private String status;
   /**
    * Primitive counts start at 0, so an unset bean reads as zero desktops and zero pools rather
    * than unknown.
    */
   private int desktopCount;
   private int poolCount;
   private String version;
   /**
    * Boolean wrapper that starts as null; unboxing it directly, as in if (getUseSVI()), throws
    * NullPointerException until it has been set.
    */
   private Boolean useSVI;
   private String apiVersion;
   private String message;
   /**
    * Unlike the flags from certStatus onward, these four certificate flags have no initial value
    * and are null until set.
    */
   private Boolean certValid;
   private String certStart;
   private String certExpiry;
   private Boolean certExpiryClose;
   private Boolean certSelfSigned;
   private Boolean certThumbprintMatched;
   /**
    * Defaults to "Valid" and is not recalculated when the flags change, so it stays "Valid" unless
    * a caller sets it explicitly.
    */
   private String certStatus = "Valid";
   /**
    * These flags start as false, so a fresh bean reports an unexpired, already-effective, absent
    * certificate.
    */
   private Boolean certExpired = false;
   private Boolean certEffectiveInFuture = false;
   private Boolean certPresent = false;

   public String getId() {
      return this.id;
   }

   public void setId(String id) {
      this.id = id;
   }

   public String getName() {
      return this.name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String getStatus() {
      return this.status;
   }

   public void setStatus(String status) {
      this.status = status;
   }

   public int getDesktopCount() {
      return this.desktopCount;
   }

   public void setDesktopCount(int desktopCount) {
      this.desktopCount = desktopCount;
   }

   public int getPoolCount() {
      return this.poolCount;
   }

   public void setPoolCount(int poolCount) {
      this.poolCount = poolCount;
   }

   public String getVersion() {
      return this.version;
   }

   public void setVersion(String version) {
      this.version = version;
   }

   public Boolean getUseSVI() {
      return this.useSVI;
   }

   public void setUseSVI(Boolean useSVI) {
      this.useSVI = useSVI;
   }

   public String getApiVersion() {
      return this.apiVersion;
   }

   public void setApiVersion(String apiVersion) {
      this.apiVersion = apiVersion;
   }

   public String getMessage() {
      return this.message;
   }

   public void setMessage(String message) {
      this.message = message;
   }

   public Boolean getCertValid() {
      return this.certValid;
   }

   public void setCertValid(Boolean certValid) {
      this.certValid = certValid;
   }

   public String getCertStart() {
      return this.certStart;
   }

   public void setCertStart(String certStart) {
      this.certStart = certStart;
   }

   public String getCertExpiry() {
      return this.certExpiry;
   }

   public void setCertExpiry(String certExpiry) {
      this.certExpiry = certExpiry;
   }

   public Boolean getCertExpiryClose() {
      return this.certExpiryClose;
   }

   public void setCertExpiryClose(Boolean certExpiryClose) {
      this.certExpiryClose = certExpiryClose;
   }

   public Boolean getCertSelfSigned() {
      return this.certSelfSigned;
   }

   public void setCertSelfSigned(Boolean certSelfSigned) {
      this.certSelfSigned = certSelfSigned;
   }

   public String getCertStatus() {
      return this.certStatus;
   }

   public void setCertStatus(String certStatus) {
      this.certStatus = certStatus;
   }

   public Boolean getCertExpired() {
      return this.certExpired;
   }

   public void setCertExpired(Boolean certExpired) {
      this.certExpired = certExpired;
   }

   public Boolean getCertEffectiveInFuture() {
      return this.certEffectiveInFuture;
   }

   public void setCertEffectiveInFuture(Boolean certEffectiveInFuture) {
      this.certEffectiveInFuture = certEffectiveInFuture;
   }

   public Boolean getCertThumbprintMatched() {
      return this.certThumbprintMatched;
   }

   public void setCertThumbprintMatched(Boolean certThumbprintMatched) {
      this.certThumbprintMatched = certThumbprintMatched;
   }

   public Boolean getCertPresent() {
      return this.certPresent;
   }

   public void setCertPresent(Boolean certPresent) {
      this.certPresent = certPresent;
   }
}
