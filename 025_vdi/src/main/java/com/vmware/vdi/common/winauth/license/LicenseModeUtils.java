package com.vmware.vdi.common.winauth.license;

import com.vmware.vdi.common.winauth.WinAuthException;
import com.vmware.vdi.logger.Logger;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

/**
 * Class implements methods to retrieve , save and switch license mode
 *
 */
public class LicenseModeUtils {

   private static final Logger log = Logger.getLogger(LicenseModeUtils.class);
   
   /* Global Properties forms the root of the global properties */
   private static final String globalPropertiesDn = "OU=Global,OU=Properties";
   private static final String licenseDn = "CN=License," + globalPropertiesDn;
   private static final String licenseModeAttribute = "pae-licenseMode";

   /**
    * Volatile so readers of getCached see the latest write. It stays null until get or
    * saveLicenseMode first runs.
    */
   private static volatile LicenseMode cachedLicenseMode;

   /**
    * Allowed switches go in one cycle only: DEFAULT to SUBSCRIPTION, SUBSCRIPTION to
    * PERPETUAL_ONLY, and PERPETUAL_ONLY to DEFAULT. Any other target, including the current mode,
    * is refused.
    */
   public enum LicenseMode {

      DEFAULT(0) {

         @Override
         public boolean canBeChangedTo(LicenseMode newLicenseMode) {
            return newLicenseMode == SUBSCRIPTION;
         }

         @Override
         public boolean isSubscriptionLicenseUpdateAllowed() {
            return true;
         }

         @Override
         public boolean isPerpetualLicenseUpdateAllowed() {
            return true;
         }
      },

      SUBSCRIPTION(1) {

         @Override
         public boolean canBeChangedTo(LicenseMode newLicenseMode) {
            return newLicenseMode == PERPETUAL_ONLY;
         }

         @Override
         public boolean isSubscriptionLicenseUpdateAllowed() {
            return true;
         }

         @Override
         public boolean isPerpetualLicenseUpdateAllowed() {
            return false;
         }
      },

      PERPETUAL_ONLY(2) {
         @Override
         public boolean canBeChangedTo(LicenseMode newLicenseMode) {
            return newLicenseMode == DEFAULT;
         }

         @Override
         public boolean isSubscriptionLicenseUpdateAllowed() {
            return false;
         }

         @Override
         public boolean isPerpetualLicenseUpdateAllowed() {
            return true;
         }
      };

      /**
       * This integer is the form stored in the AD attribute, for example PERPETUAL_ONLY is stored
       * as "2".
       */
      private int value;

      private LicenseMode(int value) {
         this.value = value;
      }

      public int getValue() {
         return value;
      }

      public abstract boolean canBeChangedTo(LicenseMode newLicenseMode);

      public abstract boolean isSubscriptionLicenseUpdateAllowed();

      public abstract boolean isPerpetualLicenseUpdateAllowed();
      
      private static LicenseMode fromValue(int value) {
         if (value == DEFAULT.getValue()) {
            return DEFAULT;
         } else if (value == SUBSCRIPTION.getValue()) {
            return SUBSCRIPTION;
         } else if (value == PERPETUAL_ONLY.getValue()) {
            return PERPETUAL_ONLY;
         } else {
            // unknown values fall back to DEFAULT
            return DEFAULT;
         }
      }
   }

   private LicenseModeUtils() {
   }

   /**
    * Fetches license mode from Active Directory.
    * 
    * @param dirContext Active Directory Context
    * @param adBase AD base
    * @return LicenseMode
    * @throws WinAuthException in case of any exception while fetching license mode from AD
    */
   public static LicenseMode get(DirContext dirContext, String adBase) throws WinAuthException {
      // A missing attribute, an attribute with more than one value, a null value or a non-numeric
      // value all give DEFAULT. Only NamingException is passed on to the caller.
      LicenseMode licenseMode = LicenseMode.DEFAULT;
      try {
         Attributes licenseAttributes = dirContext.getAttributes(buildDn(licenseDn, adBase),
                  new String[] { licenseModeAttribute });
         Attribute modeAttribute = licenseAttributes.get(licenseModeAttribute);
         if (modeAttribute != null) {
            if (modeAttribute.size() == 1) {
               String value = (String) modeAttribute.get();
               try {
                  if (value != null) {
                     licenseMode = LicenseMode.fromValue(Integer.valueOf(value));
                  }
               } catch (NumberFormatException e) {
                  log.error("Invalid value for integer attribute " + licenseModeAttribute);
                  log.debug("Invalid value for integer attribute", e);
               }
            }
         }
      } catch (NamingException e) {
         throw new WinAuthException("Error loading subscription license mode", e);
      }
      // Every successful read refreshes the cache, even when the result is the DEFAULT fallback.
      cachedLicenseMode = licenseMode;
      return licenseMode;
   }

   private static String buildDn(String dn, String adBase) {
      // With a null base the relative DN is used unchanged; otherwise the base is appended after a
      // comma, for example "CN=License,OU=Global,OU=Properties,<adBase>".
      return (adBase != null) ? dn + ',' + adBase : dn;
   }

   /**
    * Switches from Default to Subscription mode.
    */
   public static void switchToSubscriptionMode(DirContext dirContext, String adBase)
            throws WinAuthException, InvalidStateException {

      /*
       * switchMode method do subscription data clearing in case of switching from Subscription
       * mode.
       */
      switchMode(dirContext, adBase, LicenseMode.SUBSCRIPTION);
   }

   /**
    * Switch License mode
    * 
    * @param dirContext Active Directory Context
    * @param adBase AD base
    * @param newLicenseMode new license mode
    */
   public static void switchMode(DirContext dirContext, String adBase, LicenseMode newLicenseMode)
            throws WinAuthException, InvalidStateException {
      // Reads the mode from AD rather than the cache, so the rule check uses the stored value; the
      // read also refreshes the cache.
      LicenseMode currentLicenseMode = get(dirContext, adBase);
      // RULE: License mode is switchable Or not
      if (!currentLicenseMode.canBeChangedTo(newLicenseMode)) {
         String msg = "License mode cannot be switched from " + currentLicenseMode + " to "
                  + newLicenseMode;
         throw new InvalidStateException(msg);
      }

      // The new mode is saved before the subscription data is cleared. If clearing fails, the mode
      // has already changed.
      saveLicenseMode(dirContext, adBase, newLicenseMode);

      // RULE: clear the subscription data when switching away from SUBSCRIPTION
      if (currentLicenseMode == LicenseMode.SUBSCRIPTION) {
         SubscriptionLicenseUtils.clearLicenseData(dirContext, adBase);
      }
   }

   /**
    * Saves license mode to Active Directory.
    * 
    * @param dirContext Active Directory Context
    * @param adBase AD base
    * @param licenseMode licenseMode tO be saved
    */
   private static void saveLicenseMode(DirContext dirContext, String adBase, LicenseMode licenseMode)
            throws WinAuthException {
      try {
         Attribute licenseModeAttr = new BasicAttribute(licenseModeAttribute);
         licenseModeAttr.add(String.valueOf(licenseMode.getValue()));
         // true makes attribute names case-insensitive. REPLACE swaps out every existing value of
         // the attribute.
         Attributes attrs = new BasicAttributes(true);
         attrs.put(licenseModeAttr);
         dirContext.modifyAttributes(buildDn(licenseDn, adBase), DirContext.REPLACE_ATTRIBUTE,
                  attrs);
      } catch (NamingException e) {
         throw new WinAuthException("Error saving license mode", e);
      }
      
      // The cache is updated only after the AD write succeeds.
      cachedLicenseMode = licenseMode;
   }

   /**
    * Return the cached license mode. It is updated when {@link #get(DirContext, String)} is called
    * and when a new license mode is saved, so that there is no need to lookup in AD for every
    * license check. The cache is <em>volatile</em> so that readers see the latest value.
    * 
    * @return LicenseMode
    */
   public static LicenseMode getCached() {
      return cachedLicenseMode;
   }
}
