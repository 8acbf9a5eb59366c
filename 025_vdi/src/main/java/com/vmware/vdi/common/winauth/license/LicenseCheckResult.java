/*
 * Holds the outcome of a license check: product, result code, dates, capacity, a set of feature
 * flags and subscription details. Five constructors chain down to the last one, which stores every
 * field, so the shorter ones only supply defaults. These defaults are the VLICENSE type with flags
 * derived from booleans, subscription licensing off, or null subscription details. The last
 * constructor also decides whether the license key is kept, storing null, a masked key, or a
 * subscription key as given. The feature getters all read the same flag set.
 */
package com.vmware.vdi.common.winauth.license;

import com.vmware.vdi.common.winauth.license.LicenseModeUtils.LicenseMode;
import com.vmware.vdi.logger.Logger;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class LicenseCheckResult {
   /**
    * Origin of the license; both boolean-flag constructors always set VLICENSE.
    */
   public enum LicenseType {
      VLICENSE, CLOUD, CLOUD_SUBSCRIPTION
   }

   public enum CapacityType {
      NAMED_USER, CONCURRENT_USER
   }

   /**
    * Values kept in enabledFeatures; the boolean-flag constructor maps its desktop, application
    * and feature4 to feature6 arguments onto these five in declared order.
    */
   public enum FeatureFlag {
      DESKTOP, APPLICATION, INSTANT_CLONE, HELPDESK, COLLABORATION
   }
   
   public enum LicenseHealth {
      GREEN, YELLOW, RED
   }

   private static final Logger log = Logger.getLogger(WinAuthLicenseUtils.class);

   private String customerId;
   private final LicenseType licenseType;
   private final String licenseKey;
   private final Date issueDate;
   private final Date expirationDate;
   private final String productName;
   private final Set<FeatureFlag> enabledFeatures;
   private final LicenseCheckResultCode resultCode;
   private final int capacity;
   private final String licenseEdition;
   private final String fileVersion;
   private final String description;
   private final boolean subscriptionEnabled;
   private final LicenseMode licenseMode;
   private final Date subscriptionExpiry;
   /**
    * Integer rather than int so that null can stand for a value that was not supplied, which the
    * shorter constructors pass.
    */
   private final Integer gracePeriodDays;
   private final Date nextUpdateDate;
   private final LicenseHealth licenseHealth;
   private final CapacityType capacityType;

   /**
    * Same as the next constructor with subscription licensing disabled.
    */
   public LicenseCheckResult(String productName, LicenseCheckResultCode resultCode, String license, Date expirationDate,
            boolean hasBaseDesktop, boolean hasBaseApplication, boolean isUnlockedByFeature4,
            boolean isUnlockedByFeature5, boolean isUnlockedByFeature6, CapacityType capacityType, String licenseEdition, String fileVersion,
            String description, LicenseMode licenseMode) {
      this(productName, resultCode, license, expirationDate, hasBaseDesktop, hasBaseApplication, isUnlockedByFeature4,
            isUnlockedByFeature5, isUnlockedByFeature6, capacityType, licenseEdition, fileVersion, description, false, licenseMode);
   }

   /**
    * Issue date null and capacity 0 are fixed here. The flags are added after this(...) returns,
    * which works because the main constructor copies the given set, so they land in the object's
    * own set. Example: hasBaseDesktop and isUnlockedByFeature5 true give {DESKTOP, HELPDESK}.
    */
   public LicenseCheckResult(String productName, LicenseCheckResultCode resultCode, String license, Date expirationDate,
            boolean hasBaseDesktop, boolean hasBaseApplication, boolean isUnlockedByFeature4,
            boolean isUnlockedByFeature5, boolean isUnlockedByFeature6, CapacityType capacityType, String licenseEdition, String fileVersion,
            String description, boolean isSubscriptionLicensingEnabled, LicenseMode licenseMode) {
      this(LicenseType.VLICENSE, resultCode, license, productName, null, expirationDate,
            new HashSet<FeatureFlag>(), capacityType, 0, licenseEdition, fileVersion,
            description, isSubscriptionLicensingEnabled, licenseMode);
      if (hasBaseDesktop) {
         enabledFeatures.add(FeatureFlag.DESKTOP);
      }
      if (hasBaseApplication) {
         enabledFeatures.add(FeatureFlag.APPLICATION);
      }
      if (isUnlockedByFeature4) {
         enabledFeatures.add(FeatureFlag.INSTANT_CLONE);
      }
      if (isUnlockedByFeature5) {
         enabledFeatures.add(FeatureFlag.HELPDESK);
      }
      if (isUnlockedByFeature6) {
         enabledFeatures.add(FeatureFlag.COLLABORATION);
      }
   }

   /**
    * Defaults subscription licensing to false, and through the next constructor leaves all
    * subscription details null.
    */
   public LicenseCheckResult(LicenseType licenseType, LicenseCheckResultCode resultCode, String licenseKey, String productName,
            Date issueDate, Date expirationDate, Set<FeatureFlag> enabledFeatures, CapacityType capacityType, int capacity, String licenseEdition,
            String fileVersion, String description, LicenseMode licenseMode) {
      this(licenseType, resultCode, licenseKey, productName, issueDate, expirationDate, enabledFeatures, 
            capacityType, capacity, licenseEdition, fileVersion, description, false, licenseMode);
   }

   /**
    * Passes null for subscription expiry, grace period, next update date, health and customer id.
    */
   public LicenseCheckResult(LicenseType licenseType, LicenseCheckResultCode resultCode, String licenseKey, String productName,
            Date issueDate, Date expirationDate, Set<FeatureFlag> enabledFeatures, CapacityType capacityType, int capacity, String licenseEdition,
            String fileVersion, String description, boolean isSubscriptionLicensingEnabled, 
            LicenseMode licenseMode) {
      this(licenseType, resultCode, licenseKey, productName, issueDate, expirationDate, enabledFeatures, 
            capacityType, capacity, licenseEdition, fileVersion, description, isSubscriptionLicensingEnabled, 
            licenseMode, null, null, null, null, null);
   }

   public LicenseCheckResult(LicenseType licenseType, LicenseCheckResultCode resultCode, String licenseKey, String productName,
            Date issueDate, Date expirationDate, Set<FeatureFlag> enabledFeatures, CapacityType capacityType, int capacity, String licenseEdition,
            String fileVersion, String description, boolean isSubscriptionLicensingEnabled, 
            LicenseMode licenseMode, Date subscriptionExpiry, Integer gracePeriodDays, Date nextUpdateDate, 
            LicenseHealth licenseHealth, String customerId) {
      // A key is kept only when it is non-null and the result is SUCCESS or EXPIRED_SERIAL; any
      // other result code stores null even if a key was given.
      if (licenseKey == null
               || (resultCode != LicenseCheckResultCode.LICENSECHECK_RESULT_SUCCESS
                        && resultCode != LicenseCheckResultCode.LICENSECHECK_RESULT_EXPIRED_SERIAL)) {
         this.licenseKey = null;
      } else {
         this.licenseKey = maskLicenseKey(licenseKey);
      }

      this.licenseType = licenseType;
      this.productName = productName;
      this.resultCode = resultCode;
      this.issueDate = issueDate;
      this.expirationDate = expirationDate;
      // Copies the caller's set, so later changes to the argument do not affect this object; a
      // null set throws NullPointerException here.
      this.enabledFeatures = new HashSet<>(enabledFeatures);
      this.capacityType = capacityType;
      this.capacity = capacity;
      this.licenseEdition = licenseEdition;
      this.fileVersion = fileVersion;
      this.description = description;
      this.subscriptionEnabled = isSubscriptionLicensingEnabled;
      this.licenseMode = licenseMode;
      this.subscriptionExpiry = subscriptionExpiry;
      this.gracePeriodDays = gracePeriodDays;
      this.nextUpdateDate = nextUpdateDate;
      this.licenseHealth = licenseHealth;
      this.customerId = customerId;
   }

   /**
    * Returns masked version of the licenseKey; subscription licenses are returned unchanged.
    * 
    * @param licenseKey the license key
    * @return masked Key, or null if the key is not in the expected format
    */
   private String maskLicenseKey(String licenseKey) {
      if (SubscriptionLicenseUtils.isSubscriptionLicense(licenseKey)) {
         return licenseKey;
      }
      // split drops trailing empty strings, so "AAAAA-BBBBB-CCCCC-DDDDD-" yields four parts and
      // the key becomes null, as does a key with six groups.
      String[] parts = licenseKey.split("-");
      // masked licenseKey looks like "AAAAA-XXXXX-XXXXX-XXXXX-BBBBB"
      if (parts.length != 5) {
         log.warn("License key in unexpected format - will not be available for informational purposes");
         return null;
      }

      // Only the first and fifth groups survive, e.g. "ABCDE-FGHIJ-KLMNO-PQRST-UVWXY" becomes
      // "ABCDE-XXXXX-XXXXX-XXXXX-UVWXY".
      return parts[0] + '-' + "XXXXX" + '-' + "XXXXX" + '-' + "XXXXX" + '-' + parts[4];
   }

   public String getLicenseKey() {
      return licenseKey;
   }

   /**
    * Always null for results built from the boolean-flag constructors.
    */
   public Date getIssueDate() {
      return issueDate;
   }

   public Date getExpirationDate() {
      return expirationDate;
   }

   public String getProductName() {
      return productName;
   }

   public LicenseCheckResultCode getResultCode() {
      return resultCode;
   }

   /**
    * The get*Enabled getters below are shorthands for this lookup; for a boolean-constructed
    * result with every flag argument false, each of them returns false.
    */
   public boolean isFeatureEnabled(FeatureFlag featureFlag) {
      return enabledFeatures.contains(featureFlag);
   }

   public boolean getInstantEnabled() {
      return isFeatureEnabled(FeatureFlag.INSTANT_CLONE);
   }

   public boolean getHelpdeskEnabled() {
      return isFeatureEnabled(FeatureFlag.HELPDESK);
   }

   public boolean getCollaborationEnabled() {
      return isFeatureEnabled(FeatureFlag.COLLABORATION);
   }

   public CapacityType getCapacityType() {
      return capacityType;
   }

   /**
    * Always 0 when the boolean-flag constructors were used.
    */
   public int getCapacity() {
      return capacity;
   }

   public boolean getDesktopFeatureEnabled() {
      return isFeatureEnabled(FeatureFlag.DESKTOP);
   }

   public boolean getApplicationFeatureEnabled() {
      return isFeatureEnabled(FeatureFlag.APPLICATION);
   }

   public LicenseType getLicenseType() {
      return licenseType;
   }

   public String getLicenseEdition() {
      return licenseEdition;
   }

   public String getFileVersion() {
      return fileVersion;
   }

   public String getDescription() {
      return description;
   }

   public boolean isSubscriptionEnabled() {
      return subscriptionEnabled;
   }

   /**
    * Returns the object's own set rather than a copy, so changes made through it show up in
    * isFeatureEnabled and the feature getters.
    */
   public Set<FeatureFlag> getEnabledFeatures() {
      return enabledFeatures;
   }

   public Date getSubscriptionExpiry() {
      return subscriptionExpiry;
   }

   /**
    * Null when the result was built through a constructor that takes no grace period.
    */
   public Integer getGracePeriodDays() {
      return gracePeriodDays;
   }

   public Date getNextUpdateDate() {
      return nextUpdateDate;
   }

   public LicenseHealth getLicenseHealth() {
      return licenseHealth;
   }

   public LicenseMode getLicenseMode() {
      return licenseMode;
   }

   public String getCustomerId() {
      return customerId;
   }

   @Override
   public String toString() {
      // Lists the fields in a fixed order for logging; the license key, masked or not, is left
      // out.
      StringBuilder ret = new StringBuilder();
      ret.append("LicenseCheckResult{");
      ret.append("licenseType=").append(licenseType).append(',');
      ret.append("resultCode=").append(resultCode).append(',');
      ret.append("issueDate=").append(issueDate).append(',');
      ret.append("expirationDate=").append(expirationDate).append(',');
      ret.append("productName=").append(productName).append(',');
      ret.append("enabledFeatures=").append(enabledFeatures).append(',');
      ret.append("capacityType=").append(capacityType).append(',');
      ret.append("capacity=").append(capacity).append(',');
      ret.append("licenseEdition=").append(licenseEdition).append(',');
      ret.append("fileVersion=").append(fileVersion).append(',');
      ret.append("description=").append(description).append(',');
      ret.append("subscriptionEnabled=").append(subscriptionEnabled).append(',');
      ret.append("subscriptionExpiry=").append(subscriptionExpiry).append(',');
      ret.append("gracePeriodDays=").append(gracePeriodDays).append(',');
      ret.append("nextUpdateDate=").append(nextUpdateDate).append(',');
      ret.append("licenseHealth=").append(licenseHealth).append(',');
      ret.append("subscriptionExpiry=").append(subscriptionExpiry).append(',');
      ret.append("customerid=").append(customerId).append(',');
      ret.append("licenseMode=").append(licenseMode).append('}');
      return ret.toString();
   }
}
