/*
 * Reads, stores and validates license serials. Keys are held encrypted in a multi-valued LDAP
 * attribute on a License entry, decrypted on load and re-encrypted on save. Validation sends a
 * serial to the winauth plugin through WinAuthUtils.SendWinAuthMsg with the checkSerial verb,
 * tries up to three product name and version pairs while the plugin answers none-found, and turns
 * the reply bag into a LicenseCheckResult. getLicenseKey and setLicenseKey run that check on
 * stored keys until they find a usable one, so one lookup may cost several plugin round trips.
 */
package com.vmware.vdi.common.winauth.license;

import com.vmware.vdi.common.winauth.WinAuthCodifiedException;
import com.vmware.vdi.common.winauth.WinAuthException;
import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.common.winauth.license.LicenseCheckResult.CapacityType;
import com.vmware.vdi.commonutils.Redact;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;

import net.calvero.pae.security.crypto.EncryptionUtility;
import net.calvero.workspace.windowsagent.orchestrator.PropertyBag;

import org.apache.log4j.Logger;

public class WinAuthLicenseUtils {

   // Property bag keys
   private static final String RESULT_KEY = "result";
   /**
    * Keys of the checkSerial request and reply bags; they must match the names the plugin reads
    * and writes.
    */
   private static final String SERIAL_KEY = "serial";
   private static final String PRODUCT_NAME_KEY = "productName";
   private static final String DORMANT_PATH_KEY = "dormantPath";
   private static final String PRODUCT_VERSION_KEY = "productVersion";
   private static final String ENABLE_KEY = "enable";
   private static final String DATE_EXPIRE_KEY = "dateExpire";
   private static final String CAPACITY_TYPE_KEY = "capacityType";

   // Values for the ENABLE_KEY entry in the result
   private static final String HORIZON_VIEW_FEATURE = "Horizon View";
   private static final String DESKTOP_FEATURE = "desktop";
   private static final String APPLICATION_FEATURE = "application";
   private static final String SVI_FEATURE = "svi";

   // Product versions and names
   private static final String VDM_VERSION = "6.0";
   private static final String HORIZON_VERSION = "1.0";
   private static final String VDM_PRODUCT = "VMware VDM";
   private static final String HORIZON_SUITE_PRODUCT = "VMware Horizon Suite";
   private static final String HORIZON_VIEW_PRODUCT = "VMware Horizon View";

   // Registry path prefix sent as the dormant path
   private static final String DORMANT_PATH_PREFIX = "SOFTWARE\\VMware, Inc.";

   // Log
   private static final Logger log = Logger.getLogger(WinAuthLicenseUtils.class);

   // LDAP attributes
   private static final String LICENSE_KEY_ATTR = "pae-LicenseKey2";
   private static final String DATE_FORMAT = "yyyyMMdd";

   // LDAP DNs
   private static String LICENSE_BASE_DN = "OU=Global,OU=Properties";
   /**
    * Full DN of the entry that is rewritten on save. Reads use searchBase instead, so loading
    * searches under the parent OU while saving addresses this entry directly.
    */
   private static String LICENSE_DN = "CN=License," + LICENSE_BASE_DN;

   /**
    * Picks the first usable stored key and checks it again. When no key is usable, the null key
    * yields an invalid-serial result instead of an exception.
    */
   public static LicenseCheckResult checkLicense(DirContext dirCtx, String ouContext) throws WinAuthException {
      String serial = getLicenseKey(dirCtx, ouContext);
      return checkLicense(serial);
   }

   /**
    * Gets the license key value from LDAP and decrypts it.
    * <p>
    * This function will iterate through all key values and return the first usable license.
    * 
    */
   public static String getLicenseKey(DirContext dirCtx, String ouContext) throws WinAuthException {
      // Load the license key
      List<String> licenseKeys = loadLicenseKeys(dirCtx, ouContext);
      // Stays null when no stored key passes isUsableLicense, including when the attribute is
      // absent or has no values.
      String licenseKey = null;
      String key = null;
      for (int i = 0; i < licenseKeys.size(); i++) {
         key = licenseKeys.get(i);
         // Each candidate costs up to three plugin calls. Expired keys count as usable, so an
         // expired key earlier in the list wins over a valid one later.
         if (isUsableLicense(key)) {
            licenseKey = key;
            break;
         }
      }
      return licenseKey;
   }

   /**
    * Replaces the first usable license value with the given key, or appends the key if no stored value is usable.
    * Does nothing if the given key is not usable.
    */
   public static void setLicenseKey(DirContext dirCtx, String ouContext, String licenseKey) throws WinAuthException {
      boolean found = false;
      // Checked first, so an unusable key is never written and LDAP is not even read.
      if (!isUsableLicense(licenseKey)) {
         return;
      }
      List<String> licenseKeys = loadLicenseKeys(dirCtx, ouContext);
      for (int i = 0; i < licenseKeys.size(); i++) {
         String usableLicense = licenseKeys.get(i);
         // Only the first usable stored value is replaced; unusable ones stay in place. For stored
         // values [bad, expired, valid], the expired one at index 1 is swapped out and the list is
         // saved as [bad, new, valid].
         if (isUsableLicense(usableLicense)) {
            found = true;
            licenseKeys.set(i, licenseKey);
            break;
         }
      }
      if (!found) {
         licenseKeys.add(licenseKey);
      }
      // Writes the whole list back, so every value is encrypted again and the attribute ends up
      // holding exactly these entries.
      saveLicenseKeys(dirCtx, ouContext, licenseKeys);
   }

   private static List<String> loadLicenseKeys(DirContext dirCtx, String ouContext) throws WinAuthException {
      List<String> licenseKeys = new ArrayList<String>();
      try {
         Attributes matchAttributes = new BasicAttributes(true);
         matchAttributes.put(new BasicAttribute("CN", "License"));

         String searchBase = searchBase(ouContext);
         NamingEnumeration<SearchResult> result = dirCtx.search(searchBase, matchAttributes);
         // Only the first search hit is read; any further License entries under the base are
         // ignored.
         if (result.hasMore()) {
            SearchResult searchResult = result.next();
            Attributes attrs = searchResult.getAttributes();
            Attribute attrLicenseKey = attrs.get(LICENSE_KEY_ATTR);

            if (attrLicenseKey != null) {
               for (int i = 0; i < attrLicenseKey.size(); i++) {
                  Object value = attrLicenseKey.get(i);
                  // Null values are skipped, and the rest are decrypted in attribute order, which
                  // is the order getLicenseKey and setLicenseKey scan.
                  if (value != null) {
                     licenseKeys.add(EncryptionUtility.decrypt(value.toString()));
                  }
               }
            }
         }
         return licenseKeys;
      } catch (NamingException ex) {
         throw new WinAuthException("Error loading license key", ex);
      }
   }

   private static void saveLicenseKeys(DirContext dirCtx, String ouContext, List<String> licenseKeys)
         throws WinAuthException {
      try {
         // A fresh attribute sent with REPLACE_ATTRIBUTE replaces every old value. setLicenseKey
         // always adds or replaces one key, so the list passed here is never empty.
         Attribute attrLicenseKey = new BasicAttribute(LICENSE_KEY_ATTR);
         for (String licenseKey : licenseKeys) {
            attrLicenseKey.add(EncryptionUtility.encryptIfProtectible(licenseKey));
         }
         Attributes changed = new BasicAttributes(true);
         changed.put(attrLicenseKey);
         dirCtx.modifyAttributes(licenseDn(ouContext), DirContext.REPLACE_ATTRIBUTE, changed);
      } catch (NamingException ex) {
         throw new WinAuthException("Error saving license key", ex);
      }

   }

   /**
    * A serial is usable when the plugin reports success or an expired serial. Any other code, a
    * null serial (which gives an invalid result) or a WinAuthException from the plugin gives
    * false.
    */
   private static boolean isUsableLicense(String serial) {
      LicenseCheckResultCode resultCode;
      try {
         LicenseCheckResult result = checkLicense(serial);
         resultCode = result.getResultCode();
      } catch (WinAuthException ex) {
         return false;
      }
      return resultCode == LicenseCheckResultCode.LICENSECHECK_RESULT_SUCCESS
            || resultCode == LicenseCheckResultCode.LICENSECHECK_RESULT_EXPIRED_SERIAL;
   }

   /**
    * Example: ouContext "DC=a" gives "OU=Global,OU=Properties,DC=a"; a null ouContext gives the
    * base alone.
    */
   private static String searchBase(String ouContext) {
      String ldapSearchBase = LICENSE_BASE_DN;
      if (ouContext != null) {
         ldapSearchBase = LICENSE_BASE_DN + "," + ouContext;
      }

      return ldapSearchBase;
   }

   /**
    * Follows the same suffix rule as searchBase, but with the License CN in front, so it names the
    * entry itself.
    */
   private static String licenseDn(String ouContext) {
      String uldapdn = LICENSE_DN;
      if (ouContext != null) {
         uldapdn = LICENSE_DN + "," + ouContext;
      }

      return uldapdn;
   }

   /**
    * Checks a serial against the known product names and versions in turn.
    * 
    * @param serial the clear-text serial to be sent to the out-of-process auth plug-in to be checked
    * @return the LicenseCheckResult object representing the data returned by the auth service
    * @throws WinAuthException propagates exceptions thrown by the plug-in side
    */
   public static LicenseCheckResult checkLicense(String serial) throws WinAuthException {
      // A null serial returns at once without contacting the plugin, reporting the first product,
      // no expiry and no features.
      if (serial == null) {
         return new LicenseCheckResult(VDM_PRODUCT, LicenseCheckResultCode.LICENSECHECK_RESULT_INVALID_SERIAL,
               null, false, false, false, CapacityType.CONCURRENT_USER);
      }
      String productName = VDM_PRODUCT;

      // First try VDM
      PropertyBag outbag = sendCheckSerial(productName, VDM_VERSION, serial);
      // A reply without a result key defaults to UNKNOWN's name, so valueOf yields UNKNOWN and no
      // fallback attempt follows.
      String resultName = outbag.get(RESULT_KEY, LicenseCheckResultCode.UNKNOWN.toString());
      LicenseCheckResultCode resultCode = LicenseCheckResultCode.valueOf(resultName);

      // If not the VDM license, try Horizon View
      if (resultCode == LicenseCheckResultCode.LICENSECHECK_RESULT_NONE_FOUND) {
         productName = HORIZON_VIEW_PRODUCT;
         outbag = sendCheckSerial(productName, HORIZON_VERSION, serial);
         resultName = outbag.get(RESULT_KEY, LicenseCheckResultCode.UNKNOWN.toString());
         resultCode = LicenseCheckResultCode.valueOf(resultName);
      }

      // Still not found, try Horizon Suite
      if (resultCode == LicenseCheckResultCode.LICENSECHECK_RESULT_NONE_FOUND) {
         productName = HORIZON_SUITE_PRODUCT;
         outbag = sendCheckSerial(productName, HORIZON_VERSION, serial);
         resultName = outbag.get(RESULT_KEY, LicenseCheckResultCode.UNKNOWN.toString());
         resultCode = LicenseCheckResultCode.valueOf(resultName);
      }

      // Dates, features and capacity come from the last reply received, which is the one that
      // matches productName.
      String dateStr = outbag.get(DATE_EXPIRE_KEY, null);
      Date expirationDate = null;
      if (dateStr != null && dateStr.length() > 0) {
         try {
            // Removing dashes lets both dashed and compact forms fit yyyyMMdd. A non-empty string
            // that still fails to parse raises WinAuthException instead of being ignored.
            dateStr = dateStr.replace("-", "");
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
            expirationDate = sdf.parse(dateStr);
         } catch (ParseException ex) {
            throw new WinAuthException("Unable to parse expiration date string: " + dateStr);
         }
      }

      // Parse out the features
      boolean desktop = false;
      boolean application = false;
      boolean svi = false;
      // getAll returns every value stored under the enable key, so several features can be listed
      // at once; values it does not recognise are ignored.
      List<String> enables = (List<String>) (List) outbag.getAll(ENABLE_KEY);
      for (String e : enables) {
         // The combined feature value sets all three flags. Flags are only ever set, never
         // cleared, so the order of values does not matter.
         if (HORIZON_VIEW_FEATURE.equals(e)) {
            // Horizon view alone enables Desktop, Application and SVI
            desktop = true;
            application = true;
            svi = true;
         } else if (DESKTOP_FEATURE.equals(e)) {
            desktop = true;
         } else if (APPLICATION_FEATURE.equals(e)) {
            application = true;
         } else if (SVI_FEATURE.equals(e)) {
            svi = true;
         }
      }

      // Capacity type, either named user or concurrent user. Default to concurrent user.
      // If it says named user, set to named user, otherwise concurrent user.
      CapacityType capacityType = CapacityType.CONCURRENT_USER;
      String capacityTypeName = outbag.get(CAPACITY_TYPE_KEY, null);
      // equalsIgnoreCase returns false for a null argument, so a missing capacity key falls
      // through to concurrent user.
      if ("namedUser".equalsIgnoreCase(capacityTypeName)) {
         capacityType = CapacityType.NAMED_USER;
      }

      // Can now construct the result
      return new LicenseCheckResult(productName, resultCode, expirationDate, svi, desktop, application, capacityType);
   }

   private static PropertyBag sendCheckSerial(String productName, String productVersion, String serial)
         throws WinAuthCodifiedException {
      PropertyBag inbag = new PropertyBag();
      PropertyBag outbag = new PropertyBag();
      // The serial travels in clear text inside the request bag. The dormant path joins the
      // registry prefix and the product name with a backslash.
      inbag.add(SERIAL_KEY, serial);
      inbag.add(PRODUCT_VERSION_KEY, productVersion);
      inbag.add(PRODUCT_NAME_KEY, productName);
      inbag.add(DORMANT_PATH_KEY, DORMANT_PATH_PREFIX + "\\" + productName);

      if (log.isTraceEnabled()) {
         // The serial in the traced copy is passed through Redact.renderID before it is logged.
         PropertyBag redacted = new PropertyBag(inbag);
         redacted.set(SERIAL_KEY, Redact.renderID(redacted.get(SERIAL_KEY, "")));
         log.trace("checkSerial request: " + redacted);
      }

      int rc = WinAuthUtils.SendWinAuthMsg("checkSerial", inbag, outbag);
      // A non-zero return code becomes a WinAuthCodifiedException built from the reply bag.
      // checkLicense sees result codes such as none-found only in replies that returned 0.
      if (rc != 0) {
         throw WinAuthCodifiedException.fromResponse(outbag, "Failed to retrieve license information");
      }
      if (log.isTraceEnabled()) {
         log.trace("checkSerial response: " + outbag);
      }

      return outbag;
   }
}
