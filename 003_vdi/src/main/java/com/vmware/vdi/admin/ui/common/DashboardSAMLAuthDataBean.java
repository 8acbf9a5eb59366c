/*
 * Carries the dashboard view of one SAML authenticator: id, name, status and message, facts about
 * its certificate, and the authenticator object itself. Every field is a plain property with no
 * logic, so agreement between flags such as certValid and certExpired depends entirely on the code
 * that fills the bean.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.adamwrapper.objects.SAMLAuthenticator;

import java.util.List;

public class DashboardSAMLAuthDataBean {
   private String id;
   private String name;
   private String status;
   private String message;
   /**
    * These Boolean wrappers start as null rather than false, so each has three states: true, false
    * or never set.
    */
   private Boolean certValid;
   private Boolean certThumbprintMatched;
   /**
    * Start and expiry dates are kept as ready-made strings; no parsing or formatting happens in
    * this class.
    */
   private String certStart;
   private String certExpiry;
   private Boolean certExpiryClose;
   /**
    * Raw list of reasons; the type of its items is not enforced here.
    */
   private List certInvalidReason;
   /**
    * Kept alongside the copied display fields; the getter returns the same object that was set.
    */
   private SAMLAuthenticator samlAuth;
   private Boolean certExpired;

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

   public List getCertInvalidReason() {
      return this.certInvalidReason;
   }

   public void setCertInvalidReason(List certInvalidReason) {
      this.certInvalidReason = certInvalidReason;
   }

   public Boolean getCertThumbprintMatched() {
      return this.certThumbprintMatched;
   }

   public void setCertThumbprintMatched(Boolean certThumbprintMatched) {
      this.certThumbprintMatched = certThumbprintMatched;
   }

   public SAMLAuthenticator getSamlAuth() {
      return this.samlAuth;
   }

   public void setSamlAuth(SAMLAuthenticator samlAuth) {
      this.samlAuth = samlAuth;
   }

   public Boolean getCertExpired() {
      return this.certExpired;
   }

   public void setCertExpired(Boolean certExpired) {
      this.certExpired = certExpired;
   }
}
