/*
 * Checks product license keys and keeps them, encrypted, in a multi-valued LDAP attribute on the
 * cluster's license entry. Stored keys are decrypted on load, and each one is judged usable by
 * running it through checkLicense(String). That method sends a null key straight to an
 * invalid-serial result. A key starting with "CLOUD:" has its signature checked locally against
 * the trust values held in the static cloudGuid and cloudPublicKey fields, which
 * configureCloudTrust must set first. Any other key goes to a "checkSerial" WinAuth message,
 * asking first as the VDM product and then as Horizon.
 */
package com.vmware.vdi.common.winauth.license;

import com.vmware.vdi.common.winauth.WinAuthCodifiedException;
import com.vmware.vdi.common.winauth.WinAuthException;
import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.common.winauth.license.LicenseCheckResult.CapacityType;
import com.vmware.vdi.common.winauth.license.LicenseCheckResult.FeatureFlag;
import com.vmware.vdi.common.winauth.license.LicenseCheckResult.LicenseType;
import com.vmware.vdi.commonutils.Base64;
import com.vmware.vdi.commonutils.JCA;
import com.vmware.vdi.commonutils.Redact;
import com.vmware.vdi.crypto.MessageSigning;
import com.vmware.vdi.crypto.SecurityManagerException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

import net.calvero.pae.security.crypto.EncryptionUtility;
import com.vmware.vdi.mfwj.PropertyBag;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Utility class for checking License Information
 */
// Set licenseKey to "CLEAR-CLEAR-CLEAR-CLEAR-CLEAR" to clear the License Key
public class WinAuthLicenseUtils {

   /**
    * Keys of the PropertyBag request sent with the "checkSerial" message and of the response read
    * back from it.
    */
   private static final String RESULT_KEY = "result";
   private static final String SERIAL_KEY = "serial";
   private static final String PRODUCT_NAME_KEY = "productName";
   private static final String DORMANT_PATH_KEY = "dormantPath";
   private static final String PRODUCT_VERSION_KEY = "productVersion";
   private static final String ENABLE_KEY = "enable";
   private static final String DATE_EXPIRE_KEY = "dateExpire";
   private static final String CAPACITY_TYPE_KEY = "capacityType";
   private static final String DESKTOP_FEATURE = "desktop";
   private static final String APPLICATION_FEATURE = "application";
   private static final String SVI_FEATURE = "svi";
   private static final String INSTANT_CLONE_FEATURE = "instantclone";
   private static final String VDM_PRODUCT_VERSION = "7.0";
   private static final String HORIZON_PRODUCT_VERSION = "1.0";
   private static final String VDM_PRODUCT_NAME = "VMware VDM";
   private static final String HORIZON_PRODUCT_NAME = "VMware Horizon View";
   private static final String CLOUD_PRODUCT_NAME = "VMware Cloud License";
   /**
    * Joined with the product name in requestLicenseInfo, giving for example "SOFTWARE\VMware,
    * Inc.\VMware VDM" as the dormant path.
    */
   private static final String DORMANT_PATH_ROOT = "SOFTWARE\\VMware, Inc.";

   private static final Logger log = Logger.getLogger(WinAuthLicenseUtils.class);

   /**
    * Multi-valued attribute where each value is one encrypted license key, so several keys can be
    * stored side by side.
    */
   private static final String LICENSE_KEY_ATTR = "pae-LicenseKey2";
   private static final String GUID_ATTR = "pae-GUID";
   private static final String DATE_FORMAT = "yyyyMMdd";
   private static final String GLOBAL_PROPERTIES_OU = "OU=Global,OU=Properties";
   /**
    * joinDn appends the cluster prefix, so a prefix "DC=x" gives
    * "CN=License,OU=Global,OU=Properties,DC=x".
    */
   private static final String LICENSE_DN = "CN=License," + GLOBAL_PROPERTIES_OU;
   private static final String COMMON_DN = "CN=Common," + GLOBAL_PROPERTIES_OU;
   /**
    * Sentinel accepted by setLicenseKey: instead of storing it, every usable stored key is
    * removed.
    */
   public static final String CLEAR_LICENSE = "CLEAR-CLEAR-CLEAR-CLEAR-CLEAR";

   private static final Charset UTF8 = Charset.forName("UTF-8");
   private static final String CLOUD_PREFIX = "CLOUD:";
   /**
    * Cloud results, valid or not, are always built with every feature flag enabled.
    */
   private static final Set<FeatureFlag> ALL_FEATURE_FLAGS =
         toFeatureFlagSet(FeatureFlag.values());
   /**
    * The only algorithm name accepted in the first segment of a cloud key; it is also passed to
    * MessageSigning.validate.
    */
   private static final Set<String> CLOUD_SIGNATURE_ALGORITHMS =
         Collections.singleton("SHA256withRSA");

   /**
    * Both fields stay null until setCloudTrust runs; while either is null, every cloud key check
    * ends as an invalid serial. Volatile makes values set on one thread visible to checks on
    * others.
    */
   private static volatile String cloudGuid = null;
   private static volatile PublicKey cloudPublicKey = null;

   /**
    * Loads the cluster guid and public key for cloud license validation. Once this method is called,
    * future calls to {@link #checkLicense(DirContext, String)} or
    * {@link #checkLicense(String)} can validate cloud license keys by using the values supplied here.
    *
    * @param context - LDAP context
    * @param clusterPrefix - cluster prefix
    * @throws WinAuthException - in case of errors
    */
   public static void configureCloudTrust(DirContext context, String clusterPrefix)
         throws WinAuthException {
      // Both arguments are evaluated before anything is assigned, so if reading the GUID or
      // loading the key throws, the previously set trust values stay in place.
      setCloudTrust(getClusterGuid(context, clusterPrefix), loadCloudPublicKey());
   }

   /**
    * Internal method to set cloud trust values.
    *
    * @param guid - guid to use for cloud keys
    * @param publicKey - public key to use for cloud keys
    */
   static void setCloudTrust(String guid, PublicKey publicKey) {
      WinAuthLicenseUtils.cloudGuid = guid;
      WinAuthLicenseUtils.cloudPublicKey = publicKey;
   }

   /**
    * Utility method to load and check license information
    * 
    * @param context - LDAP context
    * @param clusterPrefix - cluster prefix
    * @return the check result of the first usable stored license key
    * @throws WinAuthException - in case of errors
    */
   public static LicenseCheckResult checkLicense(DirContext context, String clusterPrefix) 
      throws WinAuthException {
      // If no stored key is usable, getLicenseKey returns null and the null branch of checkLicense
      // reports an invalid serial.
      return checkLicense(getLicenseKey(context, clusterPrefix));
   }

   /**
    * Returns the first stored key whose check gives SUCCESS or EXPIRED_SERIAL, or null when the
    * attribute is missing or nothing qualifies. Each candidate is fully checked, so a non-cloud
    * candidate may cost one or two "checkSerial" messages.
    */
   public static String getLicenseKey(DirContext context, String clusterPrefix) 
      throws WinAuthException {
      String licenseKey = null;
      List<String> encryptedLicenses = loadLicenseKeys(context, clusterPrefix);
      for (int i = 0; i < encryptedLicenses.size(); i++) {
         // The list values are already plain text, because loadLicenseKeys decrypts each value as
         // it reads it.
         String decrypted = encryptedLicenses.get(i);
         if (isUsableLicense(decrypted)) {
            licenseKey = decrypted;
            break;
         }
      }
      return licenseKey;
   }

   public static void setLicenseKey(DirContext context, String clusterPrefix, String licenseKey) 
         throws WinAuthException {
      // A key that fails its check is dropped without an error and the directory is not touched;
      // CLEAR_LICENSE always passes this check.
      if (checkLicenseForSet(licenseKey) != LicenseCheckResultCode.LICENSECHECK_RESULT_SUCCESS) {
         return;
      }
      List<String> licenseKeys = loadLicenseKeys(context, clusterPrefix);
      // The new key overwrites the first usable stored key in place, and unusable entries are
      // kept. For example, stored [invalid, valid] becomes [invalid, new]; with no usable entry
      // the new key is appended.
      if (!CLEAR_LICENSE.equals(licenseKey)) {
         boolean replaced = false;
         for (int i = 0; i < licenseKeys.size(); i++) {
            if (isUsableLicense(licenseKeys.get(i))) {
               licenseKeys.set(i, licenseKey);
               replaced = true;
               break;
            }
         }
         if (!replaced) {
            licenseKeys.add(licenseKey);
         }
      } else {
         // Clearing removes every usable key but leaves entries whose check fails or throws.
         Iterator<String> it = licenseKeys.iterator();
         while (it.hasNext()) {
            if (isUsableLicense(it.next())) {
               it.remove();
            }
         }
      }
      // The whole list is written back and replaces all existing values, so keys kept above are
      // re-encrypted and stored again.
      saveLicenseKeys(context, clusterPrefix, licenseKeys);
   }

   private static List<String> loadLicenseKeys(DirContext context, String clusterPrefix)
         throws WinAuthException {
      List<String> licenseKeys = new ArrayList<>();
      try {
         // A missing attribute yields null and an empty list. A NamingException, such as a missing
         // entry, is wrapped in a WinAuthException.
         Attribute licenseKeyAttr = context.getAttributes(
               joinDn(LICENSE_DN, clusterPrefix),
               new String[] { LICENSE_KEY_ATTR }
         ).get(LICENSE_KEY_ATTR);
         if (licenseKeyAttr != null) {
            for (int i = 0; i < licenseKeyAttr.size(); i++) {
               Object encrypted = licenseKeyAttr.get(i);
               if (encrypted != null) {
                  // Null values are skipped; every other value is decrypted before it is added, so
                  // callers work only with plain keys.
                  licenseKeys.add(EncryptionUtility.decrypt(encrypted.toString()));
               }
            }
         }
      } catch (NamingException e) {
         throw new WinAuthException("Error loading license key", e);
      }
      return licenseKeys;
   }

   private static String getClusterGuid(DirContext context, String clusterPrefix)
         throws WinAuthException {
      String clusterGuid = null;
      try {
         Attribute clusterGuidAttr = context.getAttributes(
               joinDn(COMMON_DN, clusterPrefix),
               new String[] { GUID_ATTR }
         ).get(GUID_ATTR);
         // Only the first value is used. A missing or empty attribute gives a null GUID, which
         // leaves cloud trust incomplete, so cloud keys then fail as invalid serials.
         Object guidObj = clusterGuidAttr != null && clusterGuidAttr.size() > 0 ?
               clusterGuidAttr.get(0) :
               null;
         if (guidObj != null) {
            clusterGuid = guidObj.toString();
         }
      } catch (NamingException e) {
         throw new WinAuthException("Error loading cluster GUID", e);
      }
      return clusterGuid;
   }

   private static void saveLicenseKeys(DirContext context, String clusterPrefix, List<String> licenseKeys)
         throws WinAuthException {
      try {
         // An empty list produces an attribute with no values, and under JNDI REPLACE_ATTRIBUTE
         // semantics that removes the attribute entirely.
         Attribute licenseKeyAttr = new BasicAttribute(LICENSE_KEY_ATTR);
         for (String licenseKey : licenseKeys) {
            // Each value goes through EncryptionUtility.encryptIfProtectible, the write-side
            // counterpart of the decrypt call in loadLicenseKeys.
            licenseKeyAttr.add(EncryptionUtility.encryptIfProtectible(licenseKey));
         }
         // true makes attribute IDs case-insensitive in this set.
         Attributes newAttrs = new BasicAttributes(true);
         newAttrs.put(licenseKeyAttr);
         context.modifyAttributes(
               joinDn(LICENSE_DN, clusterPrefix),
               DirContext.REPLACE_ATTRIBUTE,
               newAttrs
         );
      } catch (NamingException e) {
         throw new WinAuthException("Error saving license key", e);
      }
   }

   /**
    * Utility method to quickly check a license and returns a single result. Use checkLicense(String
    * licenseKey) instead if other information is required
    * 
    * @param licenseKey - license key to check
    * @return the result code of the check
    */
   public static LicenseCheckResultCode checkLicenseForSet(String licenseKey) {
      // The sentinel reports success so that setLicenseKey goes on to its clearing branch.
      if (CLEAR_LICENSE.equals(licenseKey)) {
         return LicenseCheckResultCode.LICENSECHECK_RESULT_SUCCESS;
      }
      try {
         return checkLicense(licenseKey).getResultCode();
      } catch (WinAuthException e) {
         return LicenseCheckResultCode.LICENSECHECK_RESULT_FAILURE;
      }
   }

   private static boolean isUsableLicense(String licenseKey) {
      LicenseCheckResultCode code;
      try {
         code = checkLicense(licenseKey).getResultCode();
      } catch (WinAuthException e) {
         // A failed check leaves already stored licenses untouched
         return false;
      }
      // An expired key still counts as usable: it is returned by getLicenseKey, and setLicenseKey
      // overwrites it instead of appending next to it.
      return code == LicenseCheckResultCode.LICENSECHECK_RESULT_SUCCESS ||
            code == LicenseCheckResultCode.LICENSECHECK_RESULT_EXPIRED_SERIAL;
   }

   private static String joinDn(String root, String clusterPrefix) {
      // With a null prefix the root DN is used alone.
      return clusterPrefix != null ? root + "," + clusterPrefix : root;
   }

   /**
    * Determine all relevant license information for the given license key.
    * 
    * @param licenseKey - license key to check
    * @return Returns a license information object with all the available information on the license
    *         key instance
    */
   public static LicenseCheckResult checkLicense(String licenseKey) throws WinAuthException {
      // A null key gives an invalid-serial result under the VDM name, with all four flags false
      // and concurrent-user capacity.
      if (licenseKey == null) {
         return new LicenseCheckResult(
               VDM_PRODUCT_NAME,
               LicenseCheckResultCode.LICENSECHECK_RESULT_INVALID_SERIAL,
               null,
               null,
               false,
               false,
               false,
               false,
               CapacityType.CONCURRENT_USER
         );
      } else if (licenseKey.startsWith(CLOUD_PREFIX)) {
         log.trace("Check cloud license");
         try {
            // Any trust, format, signature, GUID or parse error in the cloud path is logged and
            // then turned into the invalid-serial result below, so callers never see it as an
            // exception.
            return checkCloudLicense(licenseKey);
         } catch (WinAuthException e) {
            log.error(e.getMessage());
            if (e.getCause() != null) {
               log.debug(e.getMessage() + ". Cause:", e.getCause());
            }
            // Cloud validation failures are treated as an invalid serial number
            return new LicenseCheckResult(
                  LicenseType.CLOUD,
                  LicenseCheckResultCode.LICENSECHECK_RESULT_INVALID_SERIAL,
                  null,
                  CLOUD_PRODUCT_NAME,
                  null,
                  null,
                  ALL_FEATURE_FLAGS,
                  CapacityType.CONCURRENT_USER,
                  0
            );
         }
      } else {
         // "UNKNOWN" is the fallback when the response has no result entry; valueOf maps the
         // response string onto the enum constant with that exact name.
         String productName = LicenseCheckResultCode.UNKNOWN.toString();

         // check VMware VDM
         String retProductName = VDM_PRODUCT_NAME;
         PropertyBag resultBag =
               requestLicenseInfo(VDM_PRODUCT_NAME, VDM_PRODUCT_VERSION, licenseKey);
         LicenseCheckResultCode result =
               LicenseCheckResultCode.valueOf(resultBag.get(RESULT_KEY, productName));

         // If none found, then check if licensed for Horizon
         if (result == LicenseCheckResultCode.LICENSECHECK_RESULT_NONE_FOUND)
         {
            retProductName = HORIZON_PRODUCT_NAME;
            resultBag =
                  requestLicenseInfo(HORIZON_PRODUCT_NAME, HORIZON_PRODUCT_VERSION, licenseKey);
            result = LicenseCheckResultCode.valueOf(resultBag.get(RESULT_KEY, productName));
         }

         // Get expiration date
         Date expirationDate = null;
         String dateString = resultBag.get(DATE_EXPIRE_KEY, null);
         if (dateString != null && dateString.length() > 0) {
            try {
               // Dashes are stripped so a dashed year-month-day string matches the yyyyMMdd
               // pattern. Any other form makes the whole check throw instead of returning a
               // result.
               dateString = dateString.replace("-", "");
               expirationDate = new SimpleDateFormat(DATE_FORMAT).parse(dateString);
            } catch (ParseException e) {
               throw new WinAuthException("Unable to parse expiration date string: " + dateString);
            }
         }

         // Get enabled features
         boolean horizonDesktopFlag = false;
         boolean horizonApplicationFlag = false;
         boolean sviFlag = false;
         boolean instantCloneEnabled = false;
         // Every "enable" value in the response is read; values other than the four known feature
         // names are ignored, and repeats have no extra effect.
         for (String feature : (List<String>) (List) resultBag.getAll(ENABLE_KEY)) {
            if (DESKTOP_FEATURE.equals(feature)) {
               horizonDesktopFlag = true;
            } else if (APPLICATION_FEATURE.equals(feature)) {
               horizonApplicationFlag = true;
            } else if (SVI_FEATURE.equals(feature)) {
               sviFlag = true;
            } else if (INSTANT_CLONE_FEATURE.equals(feature)) {
               instantCloneEnabled = true;
            }
         }

         // get capacity type
         CapacityType capacityType = CapacityType.CONCURRENT_USER;
         String capacityTypeStr = resultBag.get(CAPACITY_TYPE_KEY, null);
         // Only "namedUser", in any letter case, selects NAMED_USER; a missing or different value
         // keeps concurrent-user capacity.
         if ("namedUser".equalsIgnoreCase(capacityTypeStr)) {
            capacityType = CapacityType.NAMED_USER;
         }

         return new LicenseCheckResult(
               retProductName,
               result,
               licenseKey,
               expirationDate,
               sviFlag,
               horizonDesktopFlag,
               horizonApplicationFlag,
               instantCloneEnabled,
               capacityType
         );
      }
   }

   private static LicenseCheckResult checkCloudLicense(String licenseKey)
         throws WinAuthException {
      // Each volatile field is read once into a local, so the null check and the later validation
      // use the same values.
      String expectedClusterGuid = cloudGuid;
      PublicKey publicKey = cloudPublicKey;
      if (expectedClusterGuid == null || publicKey == null) {
         throw new WinAuthException("Cloud license trust not initialized");
      }

      String licenseData = licenseKey.substring(CLOUD_PREFIX.length());
      // The expected form is CLOUD:<algorithm>.<base64 signature>.<base64 data>.
      // splitPreserveAllTokens keeps empty tokens, so "a..b" counts as three parts and the count
      // check is exact.
      String[] parts = StringUtils.splitPreserveAllTokens(licenseData, '.');
      if (parts.length != 3) {
         throw new WinAuthException("Invalid cloud key signature format");
      }
      String sigAlg = parts[0];
      if (!CLOUD_SIGNATURE_ALGORITHMS.contains(sigAlg)) {
         throw new WinAuthException("Invalid cloud key signature algorithm");
      }
      byte[] sig = Base64.decodeFromString(parts[1]);
      byte[] signedData = Base64.decodeFromString(parts[2]);

      try {
         // The signature is checked over the decoded data bytes, not over the base64 text.
         MessageSigning.validate(sigAlg, publicKey, signedData, sig);
      } catch (SecurityManagerException e) {
         throw new WinAuthException("Failed to validate cloud key signature");
      }

      // The signed payload must be entitlement.guid.seats.issueDate.expirationDate, exactly five
      // dot-separated fields; the last three may be empty.
      parts = StringUtils.splitPreserveAllTokens(new String(signedData, UTF8), '.');
      if (parts.length != 5) {
         throw new WinAuthException("Invalid cloud key data format");
      }
      String entitlement = parts[0];
      String clusterGuid = parts[1];
      String numSeatsStr = parts[2];
      String issueDateStr = parts[3];
      String expirationDateStr = parts[4];

      // This binds the key to the cluster whose GUID was loaded by configureCloudTrust, so a key
      // issued for another cluster is rejected.
      if (!clusterGuid.equals(expectedClusterGuid)) {
         throw new WinAuthException("Embedded cluster GUID mismatch");
      }

      int capacity = 0;
      Date issueDate = null;
      Date expirationDate = null;

      try {
         if (numSeatsStr.length() > 0) {
            // An empty seat field leaves capacity at 0.
            capacity = Integer.parseInt(numSeatsStr);
         }
      } catch (NumberFormatException e) {
         throw new WinAuthException("Unable to parse capacity string: " + numSeatsStr);
      }

      try {
         if (issueDateStr.length() > 0) {
            issueDate = new SimpleDateFormat(DATE_FORMAT).parse(issueDateStr);
         }
      } catch (ParseException e) {
         throw new WinAuthException("Unable to parse issue date string: " + issueDateStr);
      }

      try {
         if (expirationDateStr.length() > 0) {
            expirationDate = new SimpleDateFormat(DATE_FORMAT).parse(expirationDateStr);
         }
      } catch (ParseException e) {
         throw new WinAuthException("Unable to parse expiration date string: " + expirationDateStr);
      }

      // Dates parse to midnight in the default time zone, so a key becomes EXPIRED_SERIAL from the
      // start of its expiration day. A key with no expiration date never expires.
      LicenseCheckResultCode resultCode = expirationDate != null && expirationDate.before(new Date()) ?
            LicenseCheckResultCode.LICENSECHECK_RESULT_EXPIRED_SERIAL :
            LicenseCheckResultCode.LICENSECHECK_RESULT_SUCCESS;

      return new LicenseCheckResult(
            LicenseType.CLOUD,
            resultCode,
            entitlement,
            CLOUD_PRODUCT_NAME,
            issueDate,
            expirationDate,
            ALL_FEATURE_FLAGS,
            CapacityType.CONCURRENT_USER,
            capacity
      );
   }

   private static PropertyBag requestLicenseInfo(
         String productName, String productVersion, String licenseKey)
         throws WinAuthCodifiedException {
      PropertyBag request = new PropertyBag();
      PropertyBag response = new PropertyBag();
      request.add(SERIAL_KEY, licenseKey);
      request.add(PRODUCT_VERSION_KEY, productVersion);
      request.add(PRODUCT_NAME_KEY, productName);
      // The dormant path is built from the same product name that the request sends.
      request.add(DORMANT_PATH_KEY, DORMANT_PATH_ROOT + "\\" + productName);

      if (log.isTraceEnabled()) {
         // The request is copied so that only the logged copy has its serial replaced by
         // Redact.renderID.
         PropertyBag redactedReq = new PropertyBag(request);
         redactedReq.set(SERIAL_KEY, Redact.renderID(redactedReq.get(SERIAL_KEY, "")));
         log.trace("checkSerial request: " + redactedReq);
      }
      // A non-zero status is treated as failure, and the exception is built from whatever the
      // response bag holds.
      if (WinAuthUtils.SendWinAuthMsg("checkSerial", request, response) != 0) {
         throw WinAuthCodifiedException.fromResponse(response,
               "Failed to retrieve license information");
      }
      if (log.isTraceEnabled()) {
         log.trace("checkSerial response: " + response);
      }
      return response;
   }

   private static PublicKey loadCloudPublicKey() throws WinAuthException {
      // The key is read from the classpath root. If it is missing, the null stream makes read
      // throw, and the catch below wraps that like any other load error.
      try (InputStream is =
            WinAuthLicenseUtils.class.getResourceAsStream("/cloud-licensing.pub")) {
         // public key data is X.509 subjectPublicKeyInfo data in DER format.
         ByteArrayOutputStream os = new ByteArrayOutputStream();
         byte[] buffer = new byte[8192];
         int size = 0;
         while ((size = is.read(buffer, 0, buffer.length)) != -1) {
            os.write(buffer, 0, size);
         }
         byte[] keyData = os.toByteArray();
         X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyData);
         // Only RSA keys are accepted, which matches the SHA256withRSA signature algorithm.
         KeyFactory factory = JCA.newKeyFactory("RSA");
         return factory.generatePublic(keySpec);
      } catch (Exception e) {
         throw new WinAuthException("Unable to get public key for cloud license validation", e);
      }
   }

   private static Set<FeatureFlag> toFeatureFlagSet(FeatureFlag... flags) {
      // A mutable HashSet; ALL_FEATURE_FLAGS is handed to every cloud result without being copied.
      Set<FeatureFlag> set = new HashSet<>();
      Collections.addAll(set, flags);
      return set;
   }
}
