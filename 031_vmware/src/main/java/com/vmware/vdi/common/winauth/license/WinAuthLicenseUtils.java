package com.vmware.vdi.common.winauth.license;

import com.vmware.vdi.common.winauth.WinAuthCodifiedException;
import com.vmware.vdi.common.winauth.WinAuthException;
import com.vmware.vdi.common.winauth.WinAuthUtils;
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

/**
 * Checks license keys through the WinAuth "checkSerial" message and reads and
 * stores license keys in the directory.
 */
public class WinAuthLicenseUtils {

   // Names of the attributes from the request
   private static final String RESULT_KEY = "result";
   private static final String SERIAL_KEY = "serial";
   private static final String PRODUCT_NAME_KEY = "productName";
   private static final String DORMANT_PATH_KEY = "dormantPath";
   private static final String PRODUCT_VERSION_KEY = "productVersion";

   // Names of the attributes from the responses
   private static final String ENABLE_KEY = "enable";
   private static final String DATE_EXPIRE_KEY = "dateExpire";

   // Expected values of the response attributes
   private static final String HORIZON_VIEW_FLAG = "Horizon View";
   private static final String MVDI_FLAG = "mvdi";
   private static final String RTO_FLAG = "rto";
   private static final String SVI_FLAG = "svi";

   private static final String VDM_VERSION = "5.0";
   private static final String HORIZON_VERSION = "1.0";
   private static final String VDM_PRODUCT_NAME = "VMware VDM";
   private static final String HORIZON_SUITE_PRODUCT_NAME = "VMware Horizon Suite";
   private static final String HORIZON_VIEW_PRODUCT_NAME = "VMware Horizon View";

   private static final String LICENSE_REGISTRY_PATH = "SOFTWARE\\VMware, Inc.";

   private static final Logger log = Logger.getLogger(WinAuthLicenseUtils.class);

   private static final String LICENSE_KEY_ATTRIBUTE = "pae-LicenseKey2";
   private static final String DATE_FORMAT = "yyyyMMdd";

   private static String LICENSE_ROOT_DN = "OU=Global,OU=Properties";

   private static String LICENSE_DN = "CN=License," + LICENSE_ROOT_DN;

   /**
    * Checks the best license from the LDAP.
    * 
    * @param context Active directory context of application data.
    * @param domain optional DN suffix appended to the license DN, or null
    * @return License check result
    * @throws WinAuthException if unable to deal with the LDAP
    */
   public static LicenseCheckResult checkLicense(
         DirContext context,
         String domain)
         throws WinAuthException {
      return checkLicense(getLicenseKey(context, domain));
   }

   /**
    * Gets the best license from the LDAP.
    * 
    * @param context Active directory context of application data.
    * @param domain optional DN suffix appended to the license DN, or null
    * @return The first usable license, or null if there is none
    * @throws WinAuthException if unable to deal with the LDAP
    */
   public static String getLicenseKey(DirContext context, String domain) throws WinAuthException {
      String bestKey = null;
      List<String> licenseKeys = readLicenseKeys(context, domain);
      // Keys are tried in stored order and the first usable one wins; each check sends one or more
      // WinAuth requests.
      for (int i = 0; i < licenseKeys.size(); i++) {
         String key = licenseKeys.get(i);
         if (isUsableLicenseKey(key)) {
            bestKey = key;
            break;
         }
      }

      return bestKey;
   }

   /**
    * Adds the license key, replacing the first usable stored key if there is
    * one. Keys that are not usable are ignored.
    * 
    * @param context Active directory context of application data.
    * @param domain optional DN suffix appended to the license DN, or null
    * @param licenseKey The new license key
    * @throws WinAuthException if unable to deal with the LDAP
    */
   public static void setLicenseKey(DirContext context, String domain, String licenseKey)
         throws WinAuthException {

      // An unusable key is dropped silently, so the caller gets no signal that nothing was stored.
      if (!isUsableLicenseKey(licenseKey)) {
         return;
      }

      boolean added = false;
      List<String> licenseKeys = readLicenseKeys(context, domain);
      // Only the first usable stored key is replaced; any unusable keys keep their places so they
      // are written back unchanged.
      for (int i = 0; i < licenseKeys.size(); i++) {
         String key = licenseKeys.get(i);
         if (isUsableLicenseKey(key)) {
            licenseKeys.set(i, licenseKey);
            added = true;
            break;
         }
      }
      if (!added) {
         licenseKeys.add(licenseKey);
      }
      // The whole attribute is rewritten with every key, so concurrent writers can overwrite each
      // other's changes.
      saveLicenseKeys(context, domain, licenseKeys);
   }

   /**
    * Gets the licenses (array of strings) from the LDAP.
    * 
    * @param context Active directory context of application data.
    * @param domain optional DN suffix appended to the search base, or null
    * @return The decrypted licenses read from the LDAP
    * @throws WinAuthException if unable to deal with the LDAP
    */
   private static List<String> readLicenseKeys(DirContext context, String domain) throws WinAuthException {
      List<String> licenseKeys = new ArrayList<String>();
      try {
         Attributes searchAttrs = new BasicAttributes(true);
         searchAttrs.put(new BasicAttribute("CN", "License"));
         // Only the first search result is read; further entries named License are ignored.
         NamingEnumeration<SearchResult> result = context.search(getSearchBase(domain), searchAttrs);
         if (result.hasMore()) {
            Attributes attrs = result.next().getAttributes();
            Attribute licenseKeysObj = attrs.get(LICENSE_KEY_ATTRIBUTE);
            if (licenseKeysObj != null) {
               for (int j = 0; j < licenseKeysObj.size(); j++) {
                  Object key = licenseKeysObj.get(j);
                  // Null values are skipped so the list holds only decrypted strings.
                  if (key != null) {
                     licenseKeys.add(EncryptionUtility.decrypt(key.toString()));
                  }
               }
            }
         }
      } catch (NamingException e) {
         throw new WinAuthException("Error loading license key", e);
      }
      return licenseKeys;
   }

   private static void saveLicenseKeys(DirContext context, String domain, List<String> licenseKeys)
         throws WinAuthException {
      try {
         // build the attribute
         Attribute attribute = new BasicAttribute(LICENSE_KEY_ATTRIBUTE);
         for (String encKey : licenseKeys) {
            // Keys are re-encrypted on save because they were decrypted on read.
            String key = EncryptionUtility.encryptIfProtectible(encKey);
            attribute.add(key);
         }

         // replace the stored attribute
         Attributes attributes = new BasicAttributes(true);
         attributes.put(attribute);
         // REPLACE_ATTRIBUTE overwrites every stored value of the attribute with this list.
         context.modifyAttributes(getLicenseDn(domain), DirContext.REPLACE_ATTRIBUTE, attributes);

      } catch (NamingException e) {
         throw new WinAuthException("Error saving license key", e);
      }
   }

   /**
    * Check if the license is usable. This means valid, or just expired.
    * 
    * @param licenseKey the license key to check
    * @return True if the license key is valid or just expired, false if it is
    *         not
    */
   private static boolean isUsableLicenseKey(String licenseKey) {
      LicenseCheckResultCode code;
      // Any WinAuth failure makes the key count as unusable instead of failing the caller.
      try {
         LicenseCheckResult result = checkLicense(licenseKey);
         code = result.getResultCode();
      } catch (WinAuthException e) {
         // Basically, we could not validate the license, so it is not usable
         return false;
      }

      // An expired key still counts as usable, so it can be reported and replaced in place.
      return (code == LicenseCheckResultCode.LICENSECHECK_RESULT_SUCCESS) ||
             (code == LicenseCheckResultCode.LICENSECHECK_RESULT_EXPIRED_SERIAL);
   }

   private static String getSearchBase(String domain) {
      String searchBase;
      if (domain != null) {
         // With a domain the base becomes e.g. "OU=Global,OU=Properties,DC=example,DC=com".
         searchBase = LICENSE_ROOT_DN + "," + domain;
      } else {
         searchBase = LICENSE_ROOT_DN;
      }
      return searchBase;
   }

   private static String getLicenseDn(String domain) {
      String licenseDn;
      if (domain != null) {
         licenseDn = LICENSE_DN + "," + domain;
      } else {
         licenseDn = LICENSE_DN;
      }
      return licenseDn;
   }

   /**
    * Checks a license key. Tries VMware VDM first, then VMware Horizon View
    * and VMware Horizon Suite while no license is found.
    * 
    * @param serialKey the license key, or null
    * @return License check result containing all data that can be inspected
    * @throws WinAuthException - when communications failed or the systems was
    *            incapable of handling the request - do not rely on correctness
    *            of the result if the exception thrown
    */
   public static LicenseCheckResult checkLicense(String serialKey) throws WinAuthException {
      // A null key is answered locally as invalid without contacting WinAuth.
      if (serialKey == null) {
         return new LicenseCheckResult(VDM_PRODUCT_NAME,
               LicenseCheckResultCode.LICENSECHECK_RESULT_INVALID_SERIAL,
               null,
               false,
               false,
               false);
      }
      // First, attempt to verify VDM
      PropertyBag response = queryLicenseInfo(VDM_PRODUCT_NAME, VDM_VERSION, serialKey);
      // A missing result maps to UNKNOWN; a value that is not an enum constant makes valueOf throw
      // IllegalArgumentException.
      LicenseCheckResultCode result = LicenseCheckResultCode.valueOf(response.get(RESULT_KEY,
                  LicenseCheckResultCode.UNKNOWN.toString()));

      // If nothing was found, see if this is a horizon view license.
      if (result == LicenseCheckResultCode.LICENSECHECK_RESULT_NONE_FOUND) {
         response = queryLicenseInfo(HORIZON_VIEW_PRODUCT_NAME, HORIZON_VERSION, serialKey);
         result = LicenseCheckResultCode.valueOf(response.get(RESULT_KEY,
               LicenseCheckResultCode.UNKNOWN.toString()));
      }

      // If still nothing was found, see if this is a horizon suite license.
      if (result == LicenseCheckResultCode.LICENSECHECK_RESULT_NONE_FOUND) {
         response = queryLicenseInfo(HORIZON_SUITE_PRODUCT_NAME, HORIZON_VERSION, serialKey);
         result = LicenseCheckResultCode.valueOf(response.get(RESULT_KEY,
               LicenseCheckResultCode.UNKNOWN.toString()));
      }

      // Date and enable flags come from whichever response ended the search.
      String expirationDateString = response.get(DATE_EXPIRE_KEY, null);
      Date expirationDate = null;
      if (expirationDateString != null && expirationDateString.length() > 0) {
         try {
            // Dashes are stripped so "2030-12-31" and "20301231" both parse with the yyyyMMdd
            // pattern.
            expirationDateString = expirationDateString.replace("-", "");

            // A new parser is built per call because SimpleDateFormat is not thread-safe.
            SimpleDateFormat parser =
                  new SimpleDateFormat(DATE_FORMAT);
            expirationDate = parser.parse(expirationDateString);
         } catch (ParseException e) {
            throw new WinAuthException("Unable to parse expiration date string: " +
                                       expirationDateString);
         }
      }

      // Parse the ENABLE items from response properties

      boolean rtoEnabled = false;
      boolean sviEnabled = false;
      boolean mvdiEnabled = false;
      List<String> enableKeysItems = response.getAll(ENABLE_KEY);
      for (String ek : enableKeysItems) {
         // The Horizon View flag turns on all three features; unknown enable values are ignored.
         if (HORIZON_VIEW_FLAG.equals(ek)) {
            rtoEnabled = true;
            sviEnabled = true;
            mvdiEnabled = true;
         } else if (MVDI_FLAG.equals(ek)) {
            mvdiEnabled = true;
         } else if (RTO_FLAG.equals(ek)) {
            rtoEnabled = true;
         } else if (SVI_FLAG.equals(ek)) {
            sviEnabled = true;
         }
      }

      // The result always reports the VDM product name.
      return new LicenseCheckResult(VDM_PRODUCT_NAME, result, expirationDate, sviEnabled,
            mvdiEnabled, rtoEnabled);
   }

   private static PropertyBag queryLicenseInfo(String productName, String version, String serialKey)
         throws WinAuthCodifiedException {
      PropertyBag request = new PropertyBag();
      PropertyBag response = new PropertyBag();
      request.add(SERIAL_KEY, serialKey);
      request.add(PRODUCT_VERSION_KEY, version);
      request.add(PRODUCT_NAME_KEY, productName);

      // The dormant path depends on the product, e.g. "SOFTWARE\VMware, Inc.\VMware VDM".
      request.add(DORMANT_PATH_KEY, LICENSE_REGISTRY_PATH + "\\" + productName);

      if (log.isTraceEnabled()) {
         // The trace log works on a copy with the serial redacted, so the key sent in the request
         // is left as is.
         PropertyBag copy = new PropertyBag(request);
         copy.set(SERIAL_KEY, Redact.renderID(copy.get(SERIAL_KEY, "")));
         log.trace("checkSerial request: " + copy);
      }
      int status = WinAuthUtils.SendWinAuthMsg("checkSerial", request, response);
      if (status != 0) {
         throw WinAuthCodifiedException.fromResponse(response, "Failed to retrieve license information");
      }

      if (log.isTraceEnabled()) {
         log.trace("checkSerial response: " + response);
      }
      return response;
   }
}
