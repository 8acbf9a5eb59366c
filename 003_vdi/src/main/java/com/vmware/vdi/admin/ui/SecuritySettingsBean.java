/*
 * Backs the license settings screen by reading the license key from the directory and checking it
 * through WinAuthLicenseUtils. It exposes the expiry, feature flags and capacity type as getters.
 * Two caches share state: getLicenseCheckResult fills licenseCheckResult lazily for the feature
 * getters, and getLicenseWarning fills licenseWarning from the licenseKey loaded at construction.
 * saveSettings validates the key held in dialogLicenseKey, writes it, clears both caches and
 * reloads licenseKey, so getters called after a save re-read the directory. Errors go to a
 * FaultHandler for the user and to the log, and a save attempt that gets past fetching the context
 * emits one admin event.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.admin.be.common.AdminEventLogger;
import com.vmware.vdi.admin.ui.common.FaultHandler;
import com.vmware.vdi.admin.ui.common.FlexFaultHandler;
import com.vmware.vdi.admin.ui.common.FlexRemoteException;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.common.winauth.WinAuthCodifiedException;
import com.vmware.vdi.common.winauth.WinAuthException;
import com.vmware.vdi.common.winauth.license.LicenseCheckResult;
import com.vmware.vdi.common.winauth.license.LicenseCheckResult.CapacityType;
import com.vmware.vdi.common.winauth.license.LicenseCheckResultCode;
import com.vmware.vdi.common.winauth.license.WinAuthLicenseUtils;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventType;

import java.text.DateFormat;

import org.apache.log4j.Logger;

public class SecuritySettingsBean {

   private static Logger log = Logger.getLogger(SecuritySettingsBean.class);
   
   private String userMessage = null;
   
   private FaultHandler faultHandler = FlexFaultHandler.instance();
   
   /**
    * Length a trimmed key must have; saveSettings rejects other lengths before any license check,
    * and getLicenseWarning treats them as a warning.
    */
   public static final int LICENSE_KEY_LENGTH = 29;
   
   /**
    * Key read from the directory at construction and after a successful save; it is an empty
    * string when none is found or the read fails.
    */
   private String licenseKey;

   /**
    * Key entered in the dialog, bound through its getter and setter and consumed by saveSettings,
    * which trims it in place.
    */
   private String dialogLicenseKey;

   /**
    * Filled lazily by getLicenseCheckResult and reset by saveSettings; it stays null while no key
    * can be read, so each later call tries again.
    */
   private LicenseCheckResult licenseCheckResult = null;
   
   /**
    * Cached result of the license warning check
    */
   private Boolean licenseWarning = null;

   // for logging events
   private static AdminEventLogger eventLogger = new AdminEventLogger();
   
   /**
    * Turns a missing key into an empty string, so getLicenseWarning's length test sees length 0
    * and reports a warning.
    */
   private void loadLicenseKey () {
      licenseKey = fetchLicenseKeyFromAdam();
      if (licenseKey == null) {
         licenseKey = "";
      }
   }
   
   /**
    * Obtains the instance from Util.getSessionBean, logging reflective creation failures and
    * rethrowing them as unchecked exceptions.
    */
   public static final SecuritySettingsBean getSessionInstance() {
      try {
         return (SecuritySettingsBean) Util.getSessionBean(SecuritySettingsBean.class);
      } catch (IllegalAccessException e) {
         log.error(e.getMessage(),e);
         throw new RuntimeException(e);
      } catch (InstantiationException e) {
         log.error(e.getMessage(),e);
         throw new RuntimeException(e);
      }
   }
   
   public SecuritySettingsBean () {
      DateFormat.getDateInstance(DateFormat.LONG);
      this.licenseKey = "";
      this.dialogLicenseKey = "";
      this.licenseCheckResult = null;
      this.licenseWarning = null;
      // Reads the directory immediately, so building the bean needs a usable VDI context; a
      // failure is reported through faultHandler and leaves licenseKey empty.
      loadLicenseKey();
   }

   public SecuritySettingsBean (FaultHandler faultHandler) {
      DateFormat.getDateInstance(DateFormat.LONG);
      this.licenseKey = "";
      this.dialogLicenseKey = "";
      this.licenseCheckResult = null;
      this.licenseWarning = null;
      loadLicenseKey();
      // Assigned after loadLicenseKey, so a read failure during construction is reported to the
      // default FlexFaultHandler, not to the handler passed in.
      this.faultHandler = faultHandler;
   }
   
   /**
    * Reads the key through the current VDIContext at its base DN. Any exception is logged and
    * passed to faultHandler.systemError, and null is returned, which callers treat as no license.
    */
   private String fetchLicenseKeyFromAdam() {
      String key = null;
      try {
         final VDIContext ctx = Util.getVDIContext();
         key = WinAuthLicenseUtils.getLicenseKey(ctx.getDirContext(), ctx.getBaseDN());
      } catch (final Exception ex) {
         log.error(Util.getNonLocalizedString("ErrorGettingLicenseKeyFromADAM"), ex);
         faultHandler.systemError(ex.getMessage(), ex);
      }
      return key;
   }

   /**
    * Re-reads and re-checks the key on every call instead of using the cache. It returns the
    * Unlicensed text when no key is read and Never when the check gives no expiration date. It
    * returns a localized date string otherwise, and an empty string if the check throws.
    */
   public String getLicenseKeyExpiration() {
      String expiration = ""; 

      final String aLicenseKey = fetchLicenseKeyFromAdam(); 
      if (aLicenseKey == null) {
         return Util.getString("License.Unlicensed");
      }
      
      try {
         final LicenseCheckResult fcheck =
           WinAuthLicenseUtils.checkLicense(aLicenseKey);

         if (fcheck.getExpirationDate() != null) {
            expiration = Util.getLocalizedDateString(fcheck.getExpirationDate(),
                                                     DateFormat.FULL,
                                                     DateFormat.LONG);
         } else {
            expiration = Util.getString("Never");
         }
      } catch (final Exception ep) {
        log.error(Util.getNonLocalizedString("ErrorGettingExpirationFromLicenseKey"), ep);
      }

      return expiration;
   }

   public String getDialogLicenseKey() {
      return dialogLicenseKey;
   }

   public void setDialogLicenseKey(String dialogLicenseKey) {
      this.dialogLicenseKey = dialogLicenseKey;
   }

   /**
    * eventType starts as the failure event and changes only after setLicenseKey returns, so the
    * finally block sends ADMIN_ADD_LICENSE_FAILED for every early return or caught error. For
    * example, a key of 28 characters after trimming raises the License.Invalid user error and
    * returns. It still logs the failure event and leaves both caches untouched. A
    * FlexRemoteException is rethrown after the event is sent.
    */
   public void saveSettings() {
      EventType eventType = EventType.ADMIN_ADD_LICENSE_FAILED;
      // Fetched outside the try, so if this call throws, no event is sent.
      VDIContext ctx = Util.getVDIContext();
      try {
         // Only a non-null key is trimmed and length-checked; null goes straight to checkLicense.
         if(dialogLicenseKey != null) {
            dialogLicenseKey = dialogLicenseKey.trim();
            if(dialogLicenseKey.length() != LICENSE_KEY_LENGTH) {
               faultHandler.userError(Util.getString("License.Invalid"));
               return;
            }
         }

         //clear the runtime cached license check result
         licenseCheckResult = null;
         // Both caches are cleared before the check, so even a rejected key makes the feature
         // getters re-read the stored key afterwards.
         licenseWarning = null;

         LicenseCheckResult result = WinAuthLicenseUtils.checkLicense(dialogLicenseKey);

         if (result.getResultCode() != LicenseCheckResultCode.LICENSECHECK_RESULT_SUCCESS) {
            log.error(Util.getNonLocalizedString("InvalidLicense", result));
            // convert license check result to user visible result
            String errors;
            // Maps the four known failure codes to localized messages; any other non-success code
            // gets License.Unknown and is traced only when trace logging is on.
            switch(result.getResultCode()){
            case LICENSECHECK_RESULT_NONE_FOUND: errors = Util.getString("License.Missing"); break;
            case LICENSECHECK_RESULT_INVALID_SERIAL: errors = Util.getString("License.Invalid"); break;
            case LICENSECHECK_VMLICENSE_LOAD_FAILURE: errors = Util.getString("License.LoadError"); break;
            case LICENSECHECK_RESULT_EXPIRED_SERIAL: errors = Util.getString("License.Expired"); break;
            default:
               if(log.isTraceEnabled()) {
                  log.trace("Unknown license result code: " + result.getResultCode());
               }
               errors = Util.getString("License.Unknown");
            }
            faultHandler.userError(errors);
            return;
         }

         // Reached only after checkLicense returned success, so only keys that pass the check are
         // stored.
         WinAuthLicenseUtils.setLicenseKey(ctx.getDirContext(),
                                           "DC=vdi,DC=vmware,DC=int", dialogLicenseKey);
         eventType = EventType.ADMIN_ADD_LICENSE;
         // Re-reads from the directory instead of copying dialogLicenseKey, so licenseKey holds
         // what fetchLicenseKeyFromAdam returns.
         licenseKey = fetchLicenseKeyFromAdam();
         return;
      } catch(WinAuthCodifiedException e) {
         // A WinAuthCodifiedException from the check or the write is shown to the user as an
         // invalid license rather than as a system error.
         log.error("ErrorGettingLicenseKeyFromADAM", e);
         faultHandler.userError(Util.getString("License.Invalid"));
      } catch (FlexRemoteException e) {
         throw e;
      } catch (Exception ex) {
         log.error(Util.getNonLocalizedString("ErrorSavingLicenseKeyToADAM"), ex);
         faultHandler.systemError(Util.getString("ErrorSavingLicenseKeyToADAM"), ex);
      } finally {
         // ctx is null only if Util.getVDIContext returned null; in that case the event is created
         // without a user context.
         Event ev = ctx != null ? eventLogger.create(eventType, ctx.getUserContext())
               : eventLogger.create(eventType);
         eventLogger.send(ev);
      }
      return;
   }

   /**
    * Computes once and caches the answer in licenseWarning. It is true when licenseKey is missing
    * or not 29 characters after trimming, or when checkLicense reports anything but success, and
    * false on success. If checkLicense throws, the cache stays null, false is returned, and the
    * next call retries. It uses the key loaded at construction or after the last successful save,
    * not the dialog key.
    */
   public boolean getLicenseWarning() {
      if (licenseWarning != null) {
         return licenseWarning;
      } else {
         if (licenseKey == null || licenseKey.trim() == null || licenseKey.trim().length() != LICENSE_KEY_LENGTH) {
            licenseWarning = true;
         } else {
            try {
               LicenseCheckResult result = WinAuthLicenseUtils.checkLicense(licenseKey.trim());
               if (result.getResultCode() == LicenseCheckResultCode.LICENSECHECK_RESULT_SUCCESS) {
                  licenseWarning = false;
               } else {
                  licenseWarning = true;
               }
            } catch (Exception ex) {
               log.error(Util.getNonLocalizedString("ErrorGettingLicenseKeyFromADAM"), ex);
            }
         }
            
         if (licenseWarning == null) {
            return false;
         }
         return licenseWarning;
      }
   }

   public boolean isLicenseExpired() {
      /*
       * Return if the license has expired.
       */
      final LicenseCheckResult result = getLicenseCheckResult();
      // Uses the cached check result; gives false when no key can be read.
      if ((result != null) && (result.getResultCode() == LicenseCheckResultCode.LICENSECHECK_RESULT_EXPIRED_SERIAL)) {
         return true;
      }

      return false;
   }

   /**
    * Fixed at false; getOfflineEnabledString depends on it.
    */
   @Deprecated
   public boolean isOfflineEnabled() {
      return false;
   }

   /**
    * True only when the cached check succeeded and reports SVI enabled; the flag is not consulted
    * for a non-success result such as an expired key.
    */
   public boolean isSVIEnabled() {
      final LicenseCheckResult result = getLicenseCheckResult();
      if ((result != null) && (result.getResultCode() == LicenseCheckResultCode.LICENSECHECK_RESULT_SUCCESS)) {
         if (result.getSVIEnabled()) {
            return true; 
         }
      }
      return false;
   }

   @Deprecated
   public boolean isRTOEnabled() {
      return false;
   }

   public boolean isDesktopLicenseEnabled() {
      /*
       * Check for desktop VM support capability.
       */
      final LicenseCheckResult result = getLicenseCheckResult();
      // An expired or otherwise failed check gives false without reading the feature flag; the
      // application remoting check below follows the same rule.
      if ((result != null) && (result.getResultCode() == LicenseCheckResultCode.LICENSECHECK_RESULT_SUCCESS)) {
         if (result.getDesktopFeatureEnabled()) {
            return true;
         }
      }

      return false;
   }

   public boolean isAppRemotingLicenseEnabled() {
      /*
       * Check for application remoting support capability.
       */
      final LicenseCheckResult result = getLicenseCheckResult();
      if ((result != null) && (result.getResultCode() == LicenseCheckResultCode.LICENSECHECK_RESULT_SUCCESS)) {
         if (result.getApplicationFeatureEnabled()) {
            return true;
         }
      }

      return false;
   }

   public LicenseCheckResult.CapacityType getLicenseCapacityType() {
      final LicenseCheckResult result = getLicenseCheckResult();
      // For example, an expired key fails this test and reports CONCURRENT_USER, just as a missing
      // key does.
      if ((result != null) && (result.getResultCode() == LicenseCheckResultCode.LICENSECHECK_RESULT_SUCCESS)) {
         return result.getCapacityType();
      }

      // if absent, concurrent user is considered
      return CapacityType.CONCURRENT_USER;
   }

   /*
    * Return result of License CheckResult for current license.
    * @return result of license check
    */
   private LicenseCheckResult getLicenseCheckResult() {
     // Only WinAuthException is caught here, so other runtime failures from checkLicense reach the
     // caller. Once a result is cached, including a non-success one, it is reused until
     // saveSettings clears it.
     try {
         if (licenseCheckResult == null) {
            final String licKey = fetchLicenseKeyFromAdam();

            if (licKey != null) {
               licenseCheckResult = WinAuthLicenseUtils.checkLicense(licKey);
            }
         }
      } catch (final WinAuthException ex) {
        log.error(Util.getNonLocalizedString("ErrorGettingLicenseKeyFromADAM"), ex);
      }

      return licenseCheckResult;
   }

   /**
    * Always yields the Disabled text because isOfflineEnabled is fixed at false; the same holds
    * for getRTOEnabledString.
    */
   @Deprecated
   public String getOfflineEnabledString() {
      if (isOfflineEnabled()) {
         return Util.getString("Enabled");
      } else {
         return Util.getString("Disabled");
      }
   }

   public String getSviEnabledString() {
      if (isSVIEnabled()) {
         return Util.getString("Enabled");
      } else {
         return Util.getString("Disabled");
      }
   }

   @Deprecated
   public String getRTOEnabledString() {
      if (isRTOEnabled()) {
         return Util.getString("Enabled");
      } else {
         return Util.getString("Disabled");
      }
   }

   public String getUserMessage() {
      return this.userMessage;
   }

   public void setUserMessage(String msg) {
      this.userMessage = msg;
   }

   /**
    * Maps the capacity type to a localized label; any value other than the two handled constants
    * throws IllegalStateException.
    */
   public String getLicenseUsageModelString() {
      CapacityType capacityType  = getLicenseCapacityType();
      switch (capacityType) {
         case CONCURRENT_USER:
            return Util.getString("concurrentUser");
         case NAMED_USER:
            return Util.getString("namedUser");
         default:
            throw new IllegalStateException("Unknown license capacity type: " + capacityType);
      }
   }
}
