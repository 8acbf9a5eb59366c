/*
 * Holds the dashboard row for one SVI server: identity, status, version and compatibility ranges,
 * a linked-clone count, and a set of certificate facts. The class only stores and returns values,
 * and no getter derives or checks anything. As a result, certValid, certExpired and certStatus can
 * disagree if the code that fills the bean sets them inconsistently. Its certificate fields match
 * those of DashboardVCServerDataBean, including the same initial values.
 */
package com.vmware.vdi.admin.ui.common;

public class DashboardSVIDataBean {
   private String id;
   private String name;
   private String status;
   private String version;
   /**
    * Primitive int, so an unset count reads as 0 rather than null.
    */
   private int linkedCloneCount;
   /**
    * The minimum and maximum vCenter and ESX versions are stored as text, and no comparison
    * between them or with version is made here.
    */
   private String minVcVersion;
   private String maxVcVersion;
   private String minEsxVersion;
   private String maxEsxVersion;
   private String buildNumber;
   private String apiVersion;
   private String message;
   /**
    * These four Boolean wrappers start as null, so an unset value differs from an explicit false.
    * A caller that unboxes one directly, as in if (getCertValid()), throws NullPointerException
    * before it has been set.
    */
   private Boolean certValid;
   private String certStart;
   private String certExpiry;
   private Boolean certExpiryClose;
   private Boolean certSelfSigned;
   private Boolean certThumbprintMatched;
   /**
    * Starts as "Valid" and is never recomputed from the flags, so a bean that never receives
    * certificate data still reports "Valid".
    */
   private String certStatus = "Valid";
   /**
    * These three flags start as false rather than null, unlike the certificate flags above, so
    * they can be unboxed on a fresh bean without a null check.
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

   public String getVersion() {
      return this.version;
   }

   public void setVersion(String version) {
      this.version = version;
   }

   public int getLinkedCloneCount() {
      return this.linkedCloneCount;
   }

   public void setLinkedCloneCount(int linkedCloneCount) {
      this.linkedCloneCount = linkedCloneCount;
   }

   public String getMinVcVersion() {
      return this.minVcVersion;
   }

   public void setMinVcVersion(String minVcVersion) {
      this.minVcVersion = minVcVersion;
   }

   public String getMaxVcVersion() {
      return this.maxVcVersion;
   }

   public void setMaxVcVersion(String maxVcVersion) {
      this.maxVcVersion = maxVcVersion;
   }

   public String getMinEsxVersion() {
      return this.minEsxVersion;
   }

   public void setMinEsxVersion(String minEsxVersion) {
      this.minEsxVersion = minEsxVersion;
   }

   public String getMaxEsxVersion() {
      return this.maxEsxVersion;
   }

   public void setMaxEsxVersion(String maxEsxVersion) {
      this.maxEsxVersion = maxEsxVersion;
   }

   public String getBuildNumber() {
      return this.buildNumber;
   }

   public void setBuildNumber(String buildNumber) {
      this.buildNumber = buildNumber;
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

   /**
    * Accepts any string; no check ties it to the certificate flags.
    */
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
