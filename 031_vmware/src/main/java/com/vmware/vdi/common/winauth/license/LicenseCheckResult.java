package com.vmware.vdi.common.winauth.license;

import java.util.Date;

/**
 * Immutable result information of the WinAuth-based license check of Windows
 * product keys.
 */
public class LicenseCheckResult {

   /**
    * The date is held by reference, so a caller changing the returned Date changes this result
    * too.
    */
   private final Date expirationDate;
   private final String productName;
   private final boolean sviEnabled;
   private final boolean mvdiEnabled;
   private final boolean rtoEnabled;
   private final LicenseCheckResultCode resultCode;

   /**
    * Creates a license check result.
    */
   public LicenseCheckResult(
         String productName,
         LicenseCheckResultCode resultCode,
         Date expirationDate,
         boolean sviEnabled,
         boolean mvdiEnabled,
         boolean rtoEnabled) {
      this.productName = productName;
      this.resultCode = resultCode;
      this.expirationDate = expirationDate;
      this.sviEnabled = sviEnabled;
      this.mvdiEnabled = mvdiEnabled;
      this.rtoEnabled = rtoEnabled;
   }

   /**
    * Returns the expiration date of the license. May be null if no
    * expiration date is known.
    * 
    * @return the expiration date
    */
   public Date getExpirationDate() {
      return expirationDate;
   }

   /**
    * Returns the product name enabled by the license.
    * 
    * @return the product name
    */
   public String getProductName() {
      return productName;
   }

   /**
    * Returns the license check result, e.g.
    * LICENSECHECK_RESULT_SUCCESS - the license is valid
    * LICENSECHECK_RESULT_EXPIRED_SERIAL - the license expired
    * 
    * @return the license check result code
    */
   public LicenseCheckResultCode getResultCode() {
      return resultCode;
   }

   /**
    * Determines if MVDI is enabled in the license.
    * 
    * @return true if MVDI is licensed
    */
   public boolean getMVDIEnabled() {
      return mvdiEnabled;
   }

   /**
    * Determines if SVI is enabled in the license.
    * 
    * @return true if SVI is licensed
    */
   public boolean getSVIEnabled() {
      return sviEnabled;
   }

   /**
    * Determines if RTO is enabled in the license.
    * 
    * @return true if RTO is licensed
    */
   public boolean getRTOEnabled() {
      return rtoEnabled;
   }

   @Override
   public String toString() {
      // Produces e.g. LicenseCheckResult{resultCode=...,expirationDate=null,productName=VMware
      // VDM,mvdiEnabled=false,sviEnabled=false,rtoEnabled=false}.
      StringBuilder sb = new StringBuilder("LicenseCheckResult{");
      sb.append("resultCode=").append(resultCode).append(',');
      sb.append("expirationDate=").append(expirationDate).append(',');
      sb.append("productName=").append(productName).append(',');
      sb.append("mvdiEnabled=").append(mvdiEnabled).append(',');
      sb.append("sviEnabled=").append(sviEnabled).append(',');
      sb.append("rtoEnabled=").append(rtoEnabled).append(
            '}');
      return sb.toString();
   }
}
