/*
 * Holds the outcome of one license check: result code, masked key, dates, capacity, edition,
 * subscription details and the set of enabled features. The constructors chain into the longest
 * one. Shorter forms pass false for the subscription flag and null for the subscription-only
 * fields, and the boolean-flag forms also fix the type to VLICENSE and the capacity to 0. The
 * longest constructor copies the feature set and keeps a key only for a success or expired-serial
 * result, after masking it. Getters return stored values; feature getters test membership in the
 * copied set.
 */
package com.vmware.vdi.common.winauth.license;

import com.vmware.vdi.logger.Logger;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Contains the license check result and license information.
 */
public class LicenseCheckResult
{
   private final LicenseType licenseType;
   /**
    * Masked key, or null when the key was null, the result code was another code, or the key had
    * an unexpected format.
    */
   private final String licenseKey;
   private final Date issueDate;
   private final Date expirationDate;
   private final String productName;
   /**
    * Copy made in the longest constructor; the boolean-flag constructors add to it after chaining.
    */
   private final Set<FeatureFlag> enabledFeatures;
   private final LicenseCheckResultCode resultCode;
   /**
    * Zero for results built through the boolean-flag constructors.
    */
   private final int capacity;
   private final String licenseEdition;
   private final String fileVersion;
   private final String description;
   private final boolean subscriptionEnabled;
   private final LicenseModeUtils.LicenseMode licenseMode;
   private final Date subscriptionExpiry;
   /**
    * Null unless supplied to the longest constructor, as with nextUpdateDate, licenseHealth and
    * customerId.
    */
   private final Integer gracePeriodDays;
   private final Date nextUpdateDate;
   private final LicenseHealth licenseHealth;
   private final CapacityType capacityType;
   
   public static enum LicenseType{ 
      VLICENSE, CLOUD, CLOUD_SUBSCRIPTION;
   };
   
   public static enum CapacityType{
      NAMED_USER, CONCURRENT_USER;
   }
   
   public static enum FeatureFlag {
      DESKTOP, APPLICATION, INSTANT_CLONE,HELPDESK,COLLABORATION,AGENT_AUTO_UPGRADE;
   }
   
   public static enum LicenseHealth {
      GREEN, YELLOW, RED;
   }

   private static final Logger log = Logger.getLogger(WinAuthLicenseUtils.class);
   /**
    * Assigned only by the longest constructor; null for every shorter form.
    */
   private String customerId;

   /**
    * Same as the next constructor with subscriptionEnabledFlag false.
    */
   public LicenseCheckResult(String productName, LicenseCheckResultCode resultCode,
         String licenseKey, Date issueDate, boolean desktopFeatureFlag,
         boolean applicationFeatureFlag, boolean instantEnabledFlag,
         boolean helpdeskFeatureFlag, boolean collaborationEnabledFlag, CapacityType capacityType, String licenseEdition,
         String iconName, String friendlyName, LicenseModeUtils.LicenseMode licenseMode) {
      this(productName, resultCode, licenseKey, issueDate,
            desktopFeatureFlag, applicationFeatureFlag, instantEnabledFlag, helpdeskFeatureFlag,collaborationEnabledFlag,
            capacityType, licenseEdition, iconName, friendlyName, false, licenseMode);
   }

   /**
    * Chains with an empty feature set and capacity 0, then adds one FeatureFlag per true boolean;
    * this form has no argument for AGENT_AUTO_UPGRADE.
    */
   public LicenseCheckResult(String productName, LicenseCheckResultCode resultCode,
         String licenseKey, Date issueDate, boolean desktopFeatureFlag,
         boolean applicationFeatureFlag, boolean instantEnabledFlag,
         boolean helpdeskFeatureFlag, boolean collaborationEnabledFlag, CapacityType capacityType, String licenseEdition,
         String iconName, String friendlyName, boolean subscriptionEnabledFlag, LicenseModeUtils.LicenseMode licenseMode) {

      this(LicenseType.VLICENSE, resultCode, licenseKey, productName, null, issueDate, new HashSet<FeatureFlag>(), capacityType, 
            0, licenseEdition, iconName, friendlyName, subscriptionEnabledFlag, licenseMode);
      
      // These additions reach the copy made by the longest constructor, because the field now
      // refers to that copy and not to the HashSet passed in.
      if (desktopFeatureFlag)
         enabledFeatures.add(FeatureFlag.DESKTOP);
      if (applicationFeatureFlag)
         enabledFeatures.add(FeatureFlag.APPLICATION);
      if (instantEnabledFlag)
         enabledFeatures.add(FeatureFlag.INSTANT_CLONE);
      if (helpdeskFeatureFlag)
         enabledFeatures.add(FeatureFlag.HELPDESK);
      if (collaborationEnabledFlag)
         enabledFeatures.add(FeatureFlag.COLLABORATION);
   }

   /**
    * Same as the next constructor with subscriptionEnabled false.
    */
   public LicenseCheckResult (LicenseType licenseType, LicenseCheckResultCode resultCode,
         String licenseKey, String productName, Date issueDate, Date expirationDate, Set<FeatureFlag> enabledFeatures,
         CapacityType capacityType, int capacity, String licenseEdition,
         String iconName, String friendlyName, LicenseModeUtils.LicenseMode licenseMode) {
      this(licenseType, resultCode, licenseKey, productName, issueDate, expirationDate, enabledFeatures,
            capacityType, capacity, licenseEdition, iconName, friendlyName, false, licenseMode);
   }
   
   /**
    * Leaves subscriptionExpiry, gracePeriodDays, nextUpdateDate, licenseHealth and customerId
    * null.
    */
   public LicenseCheckResult (LicenseType licenseType, LicenseCheckResultCode resultCode,
         String licenseKey, String productName, Date issueDate, Date expirationDate, Set<FeatureFlag> enabledFeatures,
         CapacityType capacityType, int capacity, String licenseEdition,
         String iconName, String friendlyName, boolean subscriptionEnabled, LicenseModeUtils.LicenseMode licenseMode) {
      this(licenseType, resultCode,
            licenseKey, productName, issueDate, expirationDate, enabledFeatures,
            capacityType, capacity, licenseEdition,
            iconName, friendlyName, subscriptionEnabled, licenseMode,
            null, null, null, null,null);
   }
   
   public LicenseCheckResult (LicenseType licenseType, LicenseCheckResultCode resultCode, 
         String licenseKey, String productName, Date issueDate, Date expirationDate, Set<FeatureFlag> enabledFeatures,
         CapacityType capacityType, int capacity, String licenseEdition,
         String iconName, String friendlyName, boolean subscriptionEnabled, LicenseModeUtils.LicenseMode licenseMode, Date subscriptionExpiry,
         Integer gracePeriodDays, Date nextUpdateDate, LicenseHealth licenseHealth, String customerId) {
      // Only success and expired-serial results keep a key; any other result code stores null even
      // when a key was supplied.
      if ((licenseKey != null) && (resultCode == LicenseCheckResultCode.LICENSECHECK_RESULT_SUCCESS || 
            resultCode == LicenseCheckResultCode.LICENSECHECK_RESULT_EXPIRED_SERIAL))
         this.licenseKey = maskLicenseKey(licenseKey);
      else
         this.licenseKey = null;
      this.licenseType = licenseType;
      this.productName = productName;
      this.resultCode = resultCode;
      this.issueDate = issueDate;
      this.expirationDate = expirationDate;
      // Copying keeps later changes to the caller's set out of this object; enabledFeatures must
      // not be null, because the HashSet copy constructor rejects null.
      this.enabledFeatures = new HashSet<FeatureFlag>(enabledFeatures);
      this.capacityType = capacityType;
      this.capacity = capacity;
      this.licenseEdition = licenseEdition;
      // fileVersion and description are filled from the iconName and friendlyName arguments.
      this.fileVersion = iconName;
      this.description = friendlyName;
      this.subscriptionEnabled = subscriptionEnabled;
      this.licenseMode = licenseMode;
      this.subscriptionExpiry = subscriptionExpiry;
      this.gracePeriodDays = gracePeriodDays;
      this.nextUpdateDate = nextUpdateDate;
      this.licenseHealth = licenseHealth;
      this.customerId = customerId;
   }
   
   private String maskLicenseKey(String licenseKey) {
      // Subscription-style keys are stored unmasked.
      if(SubscriptionLicenseUtils.isSubscriptionLicense(licenseKey)) {
         return licenseKey;
      }
      // A key of five dash-separated groups keeps only its first and last groups. For example,
      // AAAAA-BBBBB-CCCCC-DDDDD-EEEEE becomes AAAAA-XXXXX-XXXXX-XXXXX-EEEEE. Any other group count
      // yields null, never the raw key.
      String[] groups = licenseKey.split("-");
      if (groups.length != 5) {
         log.warn("License key in unexpected format - will not be available for informational purposes");
         return null;
      }
      return groups[0] + "-XXXXX-XXXXX-XXXXX-" + groups[4];
   }

   public String getLicenseKey() {
      return licenseKey;
   }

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
    * Membership test on the stored set; the named getters below each test a single flag.
    */
   public boolean isFeatureEnabled(FeatureFlag f) {
      return enabledFeatures.contains(f);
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
   
   public boolean getAgentAutoUpgradeEnabled() {
      return isFeatureEnabled(FeatureFlag.AGENT_AUTO_UPGRADE);
   }

   public CapacityType getCapacityType() {
      return capacityType;
   }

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
    * Returns the stored set rather than a copy, so changes made through it alter later
    * isFeatureEnabled results.
    */
   public Set<FeatureFlag> getEnabledFeatures() {
      return enabledFeatures;
   }

   public Date getSubscriptionExpiry() {
      return subscriptionExpiry;
   }

   public Integer getGracePeriodDays() {
      return gracePeriodDays;
   }

   public Date getNextUpdateDate() {
      return nextUpdateDate;
   }

   public LicenseHealth getLicenseHealth() {
      return licenseHealth;
   }
   
   public LicenseModeUtils.LicenseMode getLicenseMode() {
      return licenseMode;
   }
   
   public String getCustomerId() {
       return customerId;
   }
   
   @Override
   public String toString() {        
      // Lists each instance field except licenseKey; null values print as "null".
      StringBuilder sb = new StringBuilder("LicenseCheckResult{");
      sb.append("licenseType=").append(this.licenseType).append(',');
      sb.append("resultCode=").append(this.resultCode).append(',');
      sb.append("issueDate=").append(this.issueDate).append(',');
      sb.append("expirationDate=").append(this.expirationDate).append(',');
      sb.append("productName=").append(this.productName).append(',');
      sb.append("enabledFeatures=").append(this.enabledFeatures).append(',');
      sb.append("capacityType=").append(this.capacityType).append(',');
      sb.append("capacity=").append(this.capacity).append(',');
      sb.append("licenseEdition=").append(this.licenseEdition).append(',');
      sb.append("fileVersion=").append(this.fileVersion).append(',');
      sb.append("description=").append(this.description).append(',');
      sb.append("subscriptionEnabled=").append(this.subscriptionEnabled).append(',');
      sb.append("subscriptionExpiry=").append(this.subscriptionExpiry).append(',');
      sb.append("gracePeriodDays=").append(this.gracePeriodDays).append(',');
      sb.append("nextUpdateDate=").append(this.nextUpdateDate).append(',');
      sb.append("licenseHealth=").append(this.licenseHealth).append(',');
      sb.append("subscriptionExpiry=").append(this.subscriptionExpiry).append(',');
      sb.append("customerid=").append(this.customerId).append(',');
      sb.append("licenseMode=").append(this.licenseMode).append('}');

      return sb.toString();
  }
}
