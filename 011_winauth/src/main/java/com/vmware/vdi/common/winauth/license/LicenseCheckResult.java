/*
 * Immutable value holding the outcome of one serial check: the product name the check settled on,
 * the result code, an optional expiry date, three feature flags and the capacity type. Every field
 * is final and set once by the constructor. The getters return the fields as stored, except the
 * two deprecated getters, which return a constant.
 */
package com.vmware.vdi.common.winauth.license;

import java.util.Date;

public class LicenseCheckResult {
   /**
    * The license checker picks NAMED_USER only when the reply asks for it explicitly; any other or
    * absent value falls back to CONCURRENT_USER.
    */
   public enum CapacityType {NAMED_USER, CONCURRENT_USER};
   
   private final Date expirationDate;
   private final String productName;
   private final boolean sviEnabled;
   private final boolean desktopFeatureEnabled;
   private final boolean applicationFeatureEnabled;
   private final LicenseCheckResultCode resultCode;
   private final CapacityType capacityType;
   
   /**
    * Three booleans sit side by side here, so argument order matters: svi comes before desktop and
    * application, and callers must pass them in that order. expirationDate may be null when no
    * expiry was reported.
    */
   public LicenseCheckResult(String productName, 
                             LicenseCheckResultCode resultCode, 
                             Date expirationDate, 
                             boolean sviEnabled,
                             boolean desktopFeatureEnabled, 
                             boolean applicationFeatureEnabled,
                             CapacityType capacityType) {
      this.productName = productName;
      this.resultCode = resultCode;
      this.expirationDate = expirationDate;
      this.sviEnabled = sviEnabled;
      this.desktopFeatureEnabled = desktopFeatureEnabled;
      this.applicationFeatureEnabled = applicationFeatureEnabled;
      this.capacityType = capacityType;
   }

   // The date expiration
   public Date getExpirationDate() {
      return expirationDate;
   }
   
   // The name of the product
   public String getProductName() {
      return productName;
   }
   
   // The result of the license check
   public LicenseCheckResultCode getResultCode() {
      return resultCode;
   }
   
   // Obsolete, always false
   @Deprecated
   public boolean getMVDIEnabled() {
	   return false;
   }
   
   // SVI manager
   public boolean getSVIEnabled() {
      return sviEnabled;
   }
   
   // Obsolete, always false
   @Deprecated
   public boolean getRTOEnabled() {
      return false;
   }
   
   // The capacity type, either named user or concurrent user.
   public CapacityType getCapacityType(){
      return capacityType;
   }

   // If the Desktop Feature is enabled
   public boolean getDesktopFeatureEnabled() {
	   return desktopFeatureEnabled;
   }

   // If the Application Feature is enabled
   public boolean getApplicationFeatureEnabled() {
	   return applicationFeatureEnabled;
   }
   
	/**
	 * Lists the seven stored fields. The two deprecated flags are left out because their getters
	 * only return a constant.
	 */
	@Override
   public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("LicenseCheckResult{");
		sb.append("resultCode=" + resultCode).append(',');
		sb.append("expirationDate=" + expirationDate).append(',');
      sb.append("productName=" + productName).append(',');
      sb.append("sviEnabled=" + sviEnabled).append(',');
      sb.append("desktopFeatureEnabled=" + desktopFeatureEnabled).append(',');
      sb.append("applicationFeatureEnabled=" + applicationFeatureEnabled).append(',');
      sb.append("capacityType=" + capacityType).append('}');
		return sb.toString();
   }
}
