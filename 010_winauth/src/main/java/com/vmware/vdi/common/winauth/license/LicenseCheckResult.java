package com.vmware.vdi.common.winauth.license;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Data holder class that encapsulates the result of license check together with
 * any relevant metadata.
 *
 */
public class LicenseCheckResult
{

   /**
    * Enum describing the type of license.
    */
   public enum LicenseType
   {
      VLICENSE,
      CLOUD
   };

   /**
    * Enum describing capacity units - we can track utilization either per concurrent sessions or for every user
    */
   public enum CapacityType
   {
      /**
       * NAMED_USER counts every user, and CONCURRENT_USER counts sessions that are active at the
       * same time.
       */
      NAMED_USER,
      CONCURRENT_USER
   };

   /**
    * Enum for the flags that we can treat as features
    */
   public enum FeatureFlag
   {
      /**
       * SVI feature flag
       */
      SVI,
      /**
       * Desktop feature flag
       */
      DESKTOP,
      /**
       * Application feature flag
       */
      APPLICATION,
      /**
       * Instant clone support feature flag
       */
      INSTANT_CLONE,
      /**
       * Help desk feature flag (subscription licences)
       */
      HELPDESK,
      /**
       * Session collaboration feature flag (subscription licences)
       */
      COLLABORATION,
      /**
       * Agent auto upgrade feature flag (subscription licences)
       */
      AGENT_AUTO_UPGRADE
   };

   /**
    * Health of a subscription licence: RED when expired, YELLOW within the grace period.
    */
   public enum LicenseHealth
   {
      GREEN, YELLOW, RED
   };

   /**
    * This logger uses the WinAuthLicenseUtils category, so its messages appear under that name.
    */
   private final static Logger log = Logger.getLogger(WinAuthLicenseUtils.class);

   /**
    * Immutable apart from enabledFeatures, which the VLicense constructor fills after delegating
    * to the general constructor.
    */
   private final CapacityType capacityType;
   private final int capacity;

   private final LicenseType licenseType;

   /**
    * The license key with its three middle blocks masked, or null if not available.
    */
   private final String licenseKey;

   /**
    * License expiration date.
    */
   private final Date expirationDate;

   /**
    * License issue date.
    */
   private final Date issueDate;

   /**
    * Product name.
    */
   private final String productName;

   /**
    * The status of the license check.
    */
   private final LicenseCheckResultCode resultCode;

   /**
    * enabled features according to the license
    */
   private final Set<FeatureFlag> enabledFeatures;

   /**
    * Constructor for the license check result object if it relates to a VLicense setup.
    * @param licenseProductName
    * @param resultCode
    * @param licenseKey
    * @param licenseExpirationDate
    * @param sviEnabledValue -true if SVI is enabled
    * @param desktopFeatureEnabled true if desktop feature is enabled
    * @param applicationFeatureEnabled true if application feature is enabled
    * @param instantCloneEnabled true if instant clone is enabled
    * @param tc enum of the tracking criterion
    */
   public LicenseCheckResult(String licenseProductName,
                             LicenseCheckResultCode resultCode,
                             String licenseKey,
                             Date licenseExpirationDate,
                             boolean sviEnabledValue,
                             boolean desktopFeatureEnabled,
                             boolean applicationFeatureEnabled,
                             boolean instantCloneEnabled,
                             CapacityType tc)
   {
      // Delegates with no issue date, zero capacity and an empty mutable set. The flags below are
      // then added to the copy that the general constructor stores.
      this(LicenseType.VLICENSE,
         resultCode,
         licenseKey,
         licenseProductName,
         null,
         licenseExpirationDate,
         new HashSet<FeatureFlag>(),
         tc,
         0);

      if (sviEnabledValue)
      {
         this.enabledFeatures.add(FeatureFlag.SVI);
      }
      if (desktopFeatureEnabled)
      {
         this.enabledFeatures.add(FeatureFlag.DESKTOP);
      }
      if (applicationFeatureEnabled)
      {
         this.enabledFeatures.add(FeatureFlag.APPLICATION);
      }
      if (instantCloneEnabled)
      {
         this.enabledFeatures.add(FeatureFlag.INSTANT_CLONE);
      }

   }

   /**
    * Constructor for the license check result object
    * @param type type of the license
    * @param resultCode result of the license check
    * @param licenseKey raw license key (if relevant)
    * @param licenseProductName license product name
    * @param licenseIssueDate license issue date
    * @param licenseExpirationDate license expiration date
    * @param licenseEnabledFeatures license enabled features
    * @param tc license tracking criterion type
    * @param cap capacity
    */
   public LicenseCheckResult(
            final LicenseType type,
            LicenseCheckResultCode resultCode,
            String licenseKey,
            String licenseProductName,
            Date licenseIssueDate,
            Date licenseExpirationDate,
            Set<FeatureFlag> licenseEnabledFeatures,
            CapacityType tc,
            int cap)
   {
      // The key is kept only for SUCCESS or EXPIRED_SERIAL results. For every other code it is
      // stored as null, even when one was passed in.
      if (licenseKey != null && (
         resultCode == LicenseCheckResultCode.LICENSECHECK_RESULT_SUCCESS
         || resultCode == LicenseCheckResultCode.LICENSECHECK_RESULT_EXPIRED_SERIAL))
      {
         // Expects exactly five dash-separated blocks. Any other count drops the key entirely
         // rather than storing a partly masked one.
         String[] parts = licenseKey.split("-");
         if (parts.length != 5)
         {
            log.warn("License key in unexpected format - will not be available for informational purposes");
            this.licenseKey = null;
         }
         else
         {
            // Keeps the first and last blocks. For example, AAAAA-BBBBB-CCCCC-DDDDD-EEEEE becomes
            // AAAAA-XXXXX-XXXXX-XXXXX-EEEEE.
            this.licenseKey = parts[0] + "-XXXXX-XXXXX-XXXXX-" + parts[4];
         }
      }
      else
      {
         this.licenseKey = null;
      }

      this.licenseType = type;
      this.productName = licenseProductName;
      this.resultCode = resultCode;
      this.issueDate = licenseIssueDate;
      this.expirationDate = licenseExpirationDate;
      // Stores a copy, so later changes to the caller's set do not affect this object. A null set
      // throws NullPointerException.
      this.enabledFeatures = new HashSet<FeatureFlag>(licenseEnabledFeatures);
      this.capacityType = tc;
      this.capacity = cap;
   }

   /**
    * Get the masked license key.
    * @return the masked license key, or null if not available
    */
   public String getLicenseKey()
   {
      // Only the masked form, or null, is ever held, so this never returns the raw key.
      return licenseKey;
   }

   /**
    * Convenience method to get the license key issue date.
    *
    * @return The issue date of the given license key
    */
   public Date getIssueDate()
   {
      return this.issueDate;
   }

   /**
    * Convenience method to get the license key expiration date.
    *
    * @return The expiration date of the given license key
    */
   public Date getExpirationDate()
   {
      return this.expirationDate;
   }

   /**
    * Convenience method to get the product name.
    *
    * @return The product name of the given license key
    */
   public String getProductName()
   {
      return this.productName;
   }

   /**
    * Returns the result code of the license check.
    */
   public LicenseCheckResultCode getResultCode()
   {
      return this.resultCode;
   }

   /**
    * Method that returns if the feature is enabled in the license for the check
    * @param featureFlag the feature flag that is being checked
    * @return true if the feature is enabled
    */
   public boolean isFeatureEnabled(FeatureFlag featureFlag)
   {
      return this.enabledFeatures.contains(featureFlag);
   }


   /**
    * Method that returns if the SVI is enabled in the license for the check
    * @return true if svi is enabled
    */
   public boolean getSVIEnabled()
   {
      return this.isFeatureEnabled(FeatureFlag.SVI);
   }

   /**
    * Check to see if the Instant Clone feature is allowed based on the license.
    * @return true if Instant Clone is in the license
    */
   public boolean getInstantEnabled()
   {
      return this.isFeatureEnabled(FeatureFlag.INSTANT_CLONE);
   }

   public CapacityType getCapacityType()
   {
      return this.capacityType;
   }

   /**
    * Zero whenever the VLicense constructor was used.
    */
   public int getCapacity()
   {
      return this.capacity;
   }

   /**
    * Check to see if the desktop feature is enabled in the license.
    * @return true if desktop is feature is there.
    */
   public boolean getDesktopFeatureEnabled()
   {
      return this.isFeatureEnabled(FeatureFlag.DESKTOP);
   }

   /**
    * Check to see if the application feature is enabled in the license.
    * @return true if application feature is found.
    */
   public boolean getApplicationFeatureEnabled()
   {
      return this.isFeatureEnabled(FeatureFlag.APPLICATION);
   }

   public LicenseType getLicenseType()
   {
      return this.licenseType;
   }

   /**
    * Leaves out the license key, although the stored key is already masked or null.
    */
   @Override
   public String toString()
   {
      StringBuilder sb = new StringBuilder("LicenseCheckResult{");
      sb.append("licenseType=").append(this.licenseType).append(',');
      sb.append("resultCode=").append(this.resultCode).append(',');
      sb.append("issueDate=").append(this.issueDate).append(',');
      sb.append("expirationDate=").append(this.expirationDate).append(',');
      sb.append("productName=").append(this.productName).append(',');
      sb.append("enabledFeatures=").append(this.enabledFeatures).append(',');
      sb.append("capacityType=").append(this.capacityType).append(',');
      sb.append("capacity=").append(this.capacity).append('}');
      return sb.toString();
   }
}
