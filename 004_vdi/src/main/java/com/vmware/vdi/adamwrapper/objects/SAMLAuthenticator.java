package com.vmware.vdi.adamwrapper.objects;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * Contains information about a configured Saml2Authenticator
 *
 */
public class SAMLAuthenticator implements Serializable {

   private static final long serialVersionUID = 6240333126717589796L;
   private String cn = null;
   private String label = null;
   private String description = null;
   private String metadataURL = null;
   private String adminURL = null;
   private boolean sslCertThumbprintAccepted = false;
   private String sslCertThumbprint = null;
   private String sslCertThumbprintAlgorithm = null;
   private List<String> configDNOfAttrs = null;
   private int timeout = 0 ;
   private boolean artifactResolutionRequired;

   /**
    * SAML authenticator
    */
   public SAMLAuthenticator(String cn, String label, String description, String metadataURL, String adminURL,
         boolean sslCertThumbprintAccepted, String sslCertThumbprint, String sslCertThumbprintAlgorithm,
         List<String> configDNOfAttrs, int timeout, boolean artifactResolutionRequired) {
      this.cn = cn;
      this.label = label;
      this.description = description;
      this.metadataURL = metadataURL;
      this.adminURL = adminURL;
      this.sslCertThumbprintAccepted = sslCertThumbprintAccepted;
      // The thumbprint and its algorithm are kept only when the thumbprint is accepted; otherwise
      // both stay null whatever was passed in.
      if (sslCertThumbprintAccepted) {
         this.sslCertThumbprint = sslCertThumbprint;
         this.sslCertThumbprintAlgorithm = sslCertThumbprintAlgorithm;
      }
      // The list is stored as given, not copied, so later changes by the caller show through
      // getConfigDNOfAttrs.
      this.configDNOfAttrs = configDNOfAttrs;
      this.timeout = timeout;
      this.artifactResolutionRequired = artifactResolutionRequired;
   }

   /**
    * @return EntityID of SAML
    */
   public String getId() {
      // The id is held in the cn field; setId and getId read and write the same value.
      return cn;
   }

   /**
    * @return Description if override the default description
    */
   public String getDescription() {
      return description;
   }

   /**
    * @return Label
    */
   public String getLabel() {
      return label;
   }

   /**
    * Set SAML EntityID
    */
   public void setId(String string) {
      cn = string;
   }

   public void setDescription(String string) {
      description = string;
   }

   public void setLabel(String string) {
      label = string;
   }

   public List<String> getConfigDNOfAttrs() {
      return configDNOfAttrs;
   }

   /**
    * The argument is ignored, so the list can only come from the constructor.
    */
   public void setConfigDNOfAttrs(List<String> list) {
      //No explicit configDNOfAttrs configured for SAML Authenticator
   }

   /**
    * @param metadataURL
    *            The metadataURL to set.
    */
   public void setMetadataURL(String metadataURL) {
      this.metadataURL = metadataURL;
   }

   /**
    * @return Returns the metadataURL.
    */
   public String getMetadataURL() {
      return metadataURL;
   }

   /**
    * @return Returns the adminURL.
    */
   public String getAdminURL() {
      return adminURL;
   }

   /**
    * @param adminURL
    *           The adminURL to set.
    */
   public void setAdminURL(String adminURL) {
      this.adminURL = adminURL;
   }

   /**
    * @return Returns the sslCertThumbprint.
    */
   public String getSslCertThumbprint() {
      return sslCertThumbprint;
   }

   /**
    * @param sslCertThumbprint
    *           The sslCertThumbprint to set.
    */
   public void setSslCertThumbprint(String sslCertThumbprint) {
      this.sslCertThumbprint = sslCertThumbprint;
   }

   /**
    * @return Returns the sslCertThumbprintAlgorithm.
    */
   public String getSslCertThumbprintAlgorithm() {
      return sslCertThumbprintAlgorithm;
   }

   /**
    * @param sslCertThumbprintAlgorithm
    *           The sslCertThumbprintAlgorithm to set.
    */
   public void setSslCertThumbprintAlgorithm(String sslCertThumbprintAlgorithm) {
      this.sslCertThumbprintAlgorithm = sslCertThumbprintAlgorithm;
   }

   /**
    * @return Returns the sslCertThumbprintAccepted.
    */
   public boolean isSslCertThumbprintAccepted() {
      return sslCertThumbprintAccepted;
   }


   /**
    * @param sslCertThumbprintAccepted
    *           The sslCertThumbprintAccepted to set.
    */
   public void setSslCertThumbprintAccepted(boolean sslCertThumbprintAccepted) {
      this.sslCertThumbprintAccepted = sslCertThumbprintAccepted;
   }

   /**
    * @return int
    */
   public int getTimeout() {
      return timeout;
   }

   /**
    * @param timeout
    *           The SAML authenticator uiTimeout to set.
    */
   public void setTimeout(int timeout) {
      this.timeout = timeout;
   }

   public boolean isArtifactResolutionRequired() {
      return this.artifactResolutionRequired;
   }

   public void setArtifactResolutionRequired(boolean required) {
      this.artifactResolutionRequired = required;
   }

   /**
    * Equals is true when the metadata URL matches
    *
    */
   @Override
   public boolean equals(Object o) {
      if (!(o instanceof SAMLAuthenticator)) {
         return false;
      }
      SAMLAuthenticator authenticator = (SAMLAuthenticator) o;
      return getMetadataURL() == null ? authenticator.getMetadataURL() == null : getMetadataURL().equalsIgnoreCase(authenticator.getMetadataURL());
   }

   /**
    * Lowercasing with Locale.ROOT keeps the hash the same for URLs that equalsIgnoreCase treats as
    * equal, whatever the default locale.
    */
   @Override
   public int hashCode() {
      // case-insensitive to stay consistent with equals
      return getMetadataURL() == null ? 0 : getMetadataURL().toLowerCase(Locale.ROOT).hashCode();
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder();
      // Only the label and metadata URL are printed; thumbprint values are left out.
      sb.append("SAMLAuthenticator: label="+getLabel()+"\n");
      sb.append("metadataURL="+getMetadataURL()+"\n");
      return sb.toString();
   }
}
