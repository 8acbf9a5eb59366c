package com.vmware.vdi.common.winauth.license;

import com.vmware.vdi.common.winauth.WinAuthCodifiedException;
import com.vmware.vdi.common.winauth.WinAuthException;
import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.commonutils.Base64;
import com.vmware.vdi.commonutils.JCA;
import com.vmware.vdi.commonutils.Redact;
import com.vmware.vdi.crypto.MessageSigning;
import com.vmware.vdi.crypto.SecurityManagerException;
import com.vmware.vdi.crypto.SecurityManagerUtil;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.mfwj.PropertyBag;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

import org.apache.commons.lang3.StringUtils;

public class WinAuthLicenseUtils {

   private static class LicenseCheckResultCodeImpl {
      final static String RESULT_ATTR                   = "result";
      final static String SERIAL_ATTR                   = "serial";
      final static String PRODUCT_NAME_ATTR             = "productName";
      final static String DORMANT_PATH_ATTR             = "dormantPath";
      final static String PRODUCT_VERSION_ATTR          = "productVersion";
      final static String ENABLE_ATTR                   = "enable";
      final static String DATE_EXPIRE_ATTR              = "dateExpire";
      final static String CAPACITY_TYPE_ATTR            = "capacityType";
      final static String LICENSE_EDITION_ATTR          = "licenseEdition";
      final static String FILE_VERSION_ATTR             = "fileVersion";
      final static String DESC_ATTR                     = "desc";

      final static String DESKTOP_FEATURE               = "desktop";
      final static String APPLICATION_FEATURE           = "application";
      final static String INSTANT_CLONE_FEATURE         = "instantclone";
      final static String HELPDESK_FEATURE              = "helpdesk";
      final static String SESSION_COLLABORATION_FEATURE = "sessioncollaboration";

      final static String SUBSCRIPTION_ATTR             = "subscription";

      final static String VDM_PRODUCT_VERSION           = "8.0";
      final static String VIEW_PRODUCT_VERSION          = "1.0";
      final static String VDM_PRODUCT_NAME              = "VMware VDM";
      final static String VIEW_PRODUCT_NAME             = "VMware Horizon View";
      final static String CLOUD_PRODUCT_NAME            = "VMware Cloud License";

      final static String VMWARE_REGISTRY_ROOT          = "SOFTWARE\\VMware, Inc.";
   }

   /**
    * Number of days after the term license expiration date during which the license is still
    * treated as valid.
    */
   public static final int TERM_LICENSE_GRACE_PERIOD_DAYS = 30;

   /**
    * Number of days ahead of license expiration at which notifications shall be enabled
    */
   public static final int TERM_LICENSE_EXPIRY_NOTIFICATION_DAYS = 90;

   // Logger
   private static final Logger log = Logger.getLogger(WinAuthLicenseUtils.class);

   private final static String LICENSE_KEY_ATTR = "pae-LicenseKey2";
   private final static String GUID_ATTR = "pae-GUID";

   private final static String DATE_FORMAT = "yyyyMMdd";

   private final static String GLOBAL_OU_DN = "OU=Global,OU=Properties";
   private final static String LICENSE_DN = "CN=License," + GLOBAL_OU_DN;
   private final static String COMMON_DN = "CN=Common," + GLOBAL_OU_DN;

   public final static String CLEAR_LICENSE = "CLEAR-CLEAR-CLEAR-CLEAR-CLEAR";

   private final static Charset UTF8_CHARSET = Charset.forName("UTF-8");

   private final static String CLOUD_PREFIX = "CLOUD:";

   private static final Set<LicenseCheckResult.FeatureFlag> ALL_FEATURE_FLAGS =
      toFeatureFlagSet(LicenseCheckResult.FeatureFlag.values());

   private final static Set<String> SUPPORTED_SIGNATURE_ALGORITHMS =
      Collections.singleton("SHA256withRSA");

   private volatile static String    cloudClusterGuid = null;
   private volatile static PublicKey cloudPublicKey   = null;

   /**
    * Loads (or reloads) cluster GUID and cloud public key and configures licensing functionality
    * to trust cloud licenses from this cluster.
    * <p>
    * May be called multiple times to reflect changes in directory state.
    * 
    * @param licensingDc ldap {@link DirContext} to be used to retrieve information.
    * @param licensingNh node handle prefix to be used to retrieve information.
    * @throws WinAuthException
    */
   public static void configureCloudTrust(DirContext licensingDc, String licensingNh) throws WinAuthException {
      // Both values are loaded before either is stored, so a failure leaves the previous trust in
      // place.
      String guid = getClusterGuid(licensingDc, licensingNh);
      PublicKey key = loadCloudPublicKey();
      setCloudTrust(guid, key);
   }

   /**
    * Initializes licensing functionality to trust cloud licenses from the cluster with the given
    * GUID signed with private key corresponding to the given public key.
    * 
    * @param clusterGuid cluster GUID.
    * @param publicKey RSA public key.
    */
   static void setCloudTrust(String clusterGuid, PublicKey publicKey) {
      cloudClusterGuid = clusterGuid;
      cloudPublicKey = publicKey;
   }

   /**
    * Retrieves combined license information, either from stored license keys or from stored
    * subscription license data, depending on the deployment license mode.
    *
    * @param ctx LDAP context
    * @param nodeHandle Node handle (with specified node name)
    *
    * @return Processed license information.
    *
    * @throws WinAuthException on failure
    */
   public static LicenseCheckResult checkLicense(DirContext ctx, String nodeHandle) throws WinAuthException {
      LicenseModeUtils.LicenseMode mode = LicenseModeUtils.get(ctx, nodeHandle);
      if (mode == LicenseModeUtils.LicenseMode.SUBSCRIPTION) {
         return SubscriptionLicenseUtils.loadLicenseDataFromLdap(ctx, nodeHandle);
      }
      return checkLicense(getLicenseKey(ctx, nodeHandle));
   }

   /**
    * Retrieves a valid license key (if any) stored in the features tree.
    *
    * @param ctx LDAP context
    * @param nodeHandle Node handle (with specified node name)
    *
    * @return License key
    *
    * @throws WinAuthException on LDAP failure
    */
   public static String getLicenseKey(DirContext ctx, String nodeHandle) throws WinAuthException {
      String result = null;
      if (LicenseModeUtils.get(ctx, nodeHandle) == LicenseModeUtils.LicenseMode.SUBSCRIPTION) {
         result = SubscriptionLicenseUtils.getLicenseKey(ctx, nodeHandle);
      } else {
         List<String> keyList = getLicenseKeys(ctx, nodeHandle);
         // Keys are tried in stored order and the first valid or expired one wins; null is
         // returned if none qualifies.
         for (int i = 0; i < keyList.size(); i++) {
            String licenseKey = keyList.get(i);
            if (isValidLicense(licenseKey)) {
               result = licenseKey;
               break;
            }
         }
      }
      return result;
   }

   /**
    * Stores a valid license key in the features tree.
    *
    * @param ctx LDAP context
    * @param nodeHandle Node handle (with specified node name)
    * @param key New license key
    *
    * @throws WinAuthException on LDAP failure
    */
   public static void setLicenseKey(DirContext ctx, String nodeHandle, String key)
                                                               throws WinAuthException, InvalidStateException {
      // Checked before anything is validated or written, so in modes that disallow updates the
      // stored keys are left untouched.
      if (!LicenseModeUtils.get(ctx, nodeHandle).isPerpetualLicenseUpdateAllowed()) {
         throw new InvalidStateException("License key cannot be updated because product is on cloud subscription mode");
      }
      // A rejected key returns silently without changing storage; callers that need the reason
      // should call checkLicenseForSet themselves.
      LicenseCheckResultCode result = checkLicenseForSet(key);
      if (result != LicenseCheckResultCode.LICENSECHECK_RESULT_SUCCESS) {
         return;
      }
      List<String> keys = getLicenseKeys(ctx, nodeHandle);
      // A new key replaces only the first stored key that is currently valid or expired. Other
      // stored values, including invalid ones, are kept in place.
      if (!CLEAR_LICENSE.equals(key)) {
         boolean foundExisting = false;
         for (int i = 0; i < keys.size(); i++) {
            if (isValidLicense(keys.get(i))) {
               keys.set(i, key);
               foundExisting = true;
               break;
            }
         }
         if (!foundExisting) {
            keys.add(key);
         }
      } else {
         // Clearing removes every valid or expired key but keeps keys that no longer check as
         // valid.
         for (Iterator<String> keysIter = keys.iterator(); keysIter.hasNext(); ) {
            if (isValidLicense(keysIter.next())) {
               keysIter.remove();
            }
         }
      }
      // The whole list is written back with REPLACE_ATTRIBUTE, so an empty list removes all stored
      // values of the attribute.
      saveLicenseKeys(ctx, nodeHandle, keys);
   }

   /**
    * Retrieves a list of license keys stored in the features tree.
    *
    * @param ctx LDAP context
    * @param nodeHandle Node handle (with specified node name)
    *
    * @return List of license keys
    *
    * @throws WinAuthException on LDAP failure
    */
   private static List<String> getLicenseKeys(DirContext ctx, String nodeHandle)
         throws WinAuthException {
      List<String> keys = new ArrayList<>();
      try {
         String dn = buildDn(LICENSE_DN, nodeHandle);
         Attributes attrs = null;
         String[] attrIds = new String[] {
            LICENSE_KEY_ATTR
         };
         attrs = ctx.getAttributes(dn, attrIds);
         Attribute attr = attrs.get(LICENSE_KEY_ATTR);
         if (attr != null) {
            for (int i = 0; i < attr.size(); ++i) {
               Object val = attr.get(i);
               if (val != null) {
                  // Values are stored encrypted and decrypted on read; saveLicenseKeys encrypts
                  // them on write.
                  String decrypted = SecurityManagerUtil.decryptAsText((String) val);
                  keys.add(decrypted);
               }
            }
         }
      } catch (NamingException e) {
         throw new WinAuthException("Error loading license key", e);
      }
      return keys;
   }

   private static String getClusterGuid(DirContext ctx, String nodeHandle) throws WinAuthException {
      try {
         String dn = buildDn(COMMON_DN, nodeHandle);
         Attributes attrs = null;
         String[] attrIds = new String[] {
            GUID_ATTR
         };
         attrs = ctx.getAttributes(dn, attrIds);
         Attribute attr = attrs.get(GUID_ATTR);
         Object guid = null;
         if (attr != null && attr.size() > 0) {
            guid = attr.get(0);
         }
         // Returns null when the attribute is absent or empty, which leaves cloud trust unset so
         // every cloud key is rejected.
         return guid == null ? null : guid.toString();
      } catch (NamingException e) {
         throw new WinAuthException("Error loading cluster GUID", e);
      }
   }

   /**
    * Saves a list of license keys in the features tree.
    * @param ctx LDAP context
    * @param nodeHandle Node handle (with specified node name)
    * @param keys List of license keys
    * @throws WinAuthException on LDAP failure
    */
   private static void saveLicenseKeys(DirContext ctx, String nodeHandle, List<String> keys)
                                                         throws WinAuthException {
      try {
         Attribute attr = new BasicAttribute(LICENSE_KEY_ATTR);
         for (String key: keys) {
            final String encrypted = SecurityManagerUtil.encryptIfProtectible(key);
            attr.add(encrypted);
         }
         Attributes attrs = new BasicAttributes(true);
         attrs.put(attr);
         String dn = buildDn(LICENSE_DN, nodeHandle);
         ctx.modifyAttributes(dn, DirContext.REPLACE_ATTRIBUTE, attrs);
      } catch (NamingException e) {
         throw new WinAuthException("Error saving license key", e);
      }
   }

   /**
    * Check license key for validity for keys being added to view.
    *
    * {@link #CLEAR_LICENSE} is always accepted; a key that cannot be checked yields failure.
    *
    * @param key - The key to be checked
    * @return - The result of the key check
    */
   public static LicenseCheckResultCode checkLicenseForSet(String key) {
      // The clear marker is accepted without contacting the license service.
      if (CLEAR_LICENSE.equals(key)) {
         return LicenseCheckResultCode.LICENSECHECK_RESULT_SUCCESS;
      }
      try {
         return checkLicense(key).getResultCode();
      } catch (WinAuthException e) {
         return LicenseCheckResultCode.LICENSECHECK_RESULT_FAILURE;
      }
   }

   /**
    * Verifies a license key for validity.
    *
    * @param key License key to check
    *
    * @return True if valid key; false otherwise.
    */
   private static boolean isValidLicense(String key) {
      try {
         LicenseCheckResultCode result = checkLicense(key).getResultCode();
         // Expired keys count as valid here so they are still found, replaced and cleared; a key
         // still in its grace period already reports SUCCESS.
         return result == LicenseCheckResultCode.LICENSECHECK_RESULT_SUCCESS ||
                result == LicenseCheckResultCode.LICENSECHECK_RESULT_EXPIRED_SERIAL;
      } catch (WinAuthException e) {
         return false;
      }
   }

   /**
    * Builds Distinguished Name (DN) with specified object name and node handle.
    *
    * @param objDn Object name.
    * @param nodeHandle Node handle.
    *
    * @return DN path string.
    */
   private static String buildDn(String objDn, String nodeHandle) {
      // With a null node handle the DN is relative to the context itself.
      return nodeHandle != null ? objDn + "," + nodeHandle : objDn;
   }

   /**
    * Checks license key against the license service.  The license key may be of perpetual, cloud or subscription license type.
    * @param serial license key.
    * @return a <code>LicenseCheckResult</code> which contains information about the status of a license key.
    * @throws WinAuthException on failure
    */
   public static LicenseCheckResult checkLicense(String serial) throws WinAuthException {
      LicenseModeUtils.LicenseMode mode = LicenseModeUtils.getCached();
      // A null key yields an invalid-serial result instead of an exception, which is what
      // getLicenseKey relies on when no key is stored.
      if (serial == null) {
         return new LicenseCheckResult(
             LicenseCheckResultCodeImpl.VDM_PRODUCT_NAME,
             LicenseCheckResultCode.LICENSECHECK_RESULT_INVALID_SERIAL,
             null,
             null,
             false,
             false,
             false,
             false,
             false,
             LicenseCheckResult.CapacityType.CONCURRENT_USER,
             null,
             null,
             null,
             mode
          );
      }

      // cloud license
      if (serial.startsWith(CLOUD_PREFIX)) {
         log.trace("Check cloud license");
         try {
            return checkCloudLicense(serial);
         } catch (WinAuthException ex) {
            log.error(ex.getMessage());
            if (ex.getCause() != null) {
               log.debug(ex.getMessage() + ". Cause:", ex.getCause());
            }
            // Any cloud key failure, including trust not yet configured, is reported as an invalid
            // serial rather than thrown, so callers such as isValidLicense see a normal result.
            return new LicenseCheckResult(
               LicenseCheckResult.LicenseType.CLOUD,
               LicenseCheckResultCode.LICENSECHECK_RESULT_INVALID_SERIAL,
               null,
               LicenseCheckResultCodeImpl.CLOUD_PRODUCT_NAME,
               null,
               null,
               ALL_FEATURE_FLAGS,
               LicenseCheckResult.CapacityType.CONCURRENT_USER,
               0,
               null,
               null,
               null,
               mode);
         }
      }

      // Subscription keys are recognised after the cloud prefix check, so a key starting with
      // "CLOUD:" is never treated as a subscription key.
      if (SubscriptionLicenseUtils.isSubscriptionLicense(serial)) {
         return SubscriptionLicenseUtils.loadLicenseData(serial);
      }

      // Check the serial with the VDM product name/version first; if it is not found there,
      // try again with the Horizon View product name/version.
      String vdmResultValue;
      String productName;
      String productVersion;
      PropertyBag resultMsg = null;

      productName = LicenseCheckResultCodeImpl.VDM_PRODUCT_NAME;
      productVersion = LicenseCheckResultCodeImpl.VDM_PRODUCT_VERSION;
      resultMsg = requestLicenseInfo(productName, productVersion, serial);

      vdmResultValue = LicenseCheckResultCode.UNKNOWN.toString();
      vdmResultValue = resultMsg.get(LicenseCheckResultCodeImpl.RESULT_ATTR, vdmResultValue);
      // valueOf throws IllegalArgumentException if the service returns a result name that is not a
      // LicenseCheckResultCode constant.
      LicenseCheckResultCode result = LicenseCheckResultCode.valueOf(vdmResultValue);
      // Only NONE_FOUND triggers the second lookup; any other result, including failures, keeps
      // the first product name and response.
      if (result == LicenseCheckResultCode.LICENSECHECK_RESULT_NONE_FOUND) {
         productName = LicenseCheckResultCodeImpl.VIEW_PRODUCT_NAME;
         productVersion = LicenseCheckResultCodeImpl.VIEW_PRODUCT_VERSION;
         resultMsg = requestLicenseInfo(productName, productVersion, serial);
         vdmResultValue = resultMsg.get(LicenseCheckResultCodeImpl.RESULT_ATTR, LicenseCheckResultCode.UNKNOWN.toString());
         result = LicenseCheckResultCode.valueOf(vdmResultValue);
      }

      // The grace end date is reported for any key with an expiry date, not only expired ones; it
      // stays null when the service returns no expiry date.
      Date gracePeriodEndDate = null;
      // since this is a term license, give a little bit of leeway on the end date for the grace period
      final Calendar graceCal = Calendar.getInstance();
      String licenseExpireDateStr = resultMsg.get(LicenseCheckResultCodeImpl.DATE_EXPIRE_ATTR, (String)null);
      if (licenseExpireDateStr != null && licenseExpireDateStr.length() > 0) {
         // Parse the license expiration date to a Date object, then add on the grace period days
         try {
            // DateFormat object is not thread safe
            final SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT);
            // remove dashes from the date, if there are any
            licenseExpireDateStr = licenseExpireDateStr.replace("-", "");
            final Date licenseExpireDate = formatter.parse(licenseExpireDateStr);
            // calculate our grace period
            graceCal.setTime(licenseExpireDate);
            graceCal.add(Calendar.DAY_OF_MONTH, TERM_LICENSE_GRACE_PERIOD_DAYS);
            gracePeriodEndDate = graceCal.getTime();
            if (result == LicenseCheckResultCode.LICENSECHECK_RESULT_EXPIRED_SERIAL) {
               // re-get current time
               final Calendar c = Calendar.getInstance();
               // Example: expiry 20240101 gives a grace end of 20240131 at local midnight. The
               // conversion truncates, so less than one full day left counts as 0 days and the key
               // stays expired.
               final long diffMillis = gracePeriodEndDate.getTime() - c.getTimeInMillis();
               final int diffDays = (int)TimeUnit.DAYS.convert(diffMillis, TimeUnit.MILLISECONDS);
               if (diffDays > 0) {
                  // we're in the grace period, so modify the result
                  result = LicenseCheckResultCode.LICENSECHECK_RESULT_SUCCESS;
               }
            }
         } catch (ParseException e) {
            // A malformed expiry date fails the whole check, so isValidLicense and
            // checkLicenseForSet treat the key as invalid.
            throw new WinAuthException("Unable to parse expiration date string: " + licenseExpireDateStr);
         }
      }

      boolean desktop = false;
      boolean application = false;
      boolean instantclone = false;
      boolean helpdesk = false;
      boolean sessionCollab = false;
      // Unknown feature names are ignored; repeated names just set the same flag again.
      for (String s : (List<String>) (List) resultMsg.getAll(LicenseCheckResultCodeImpl.ENABLE_ATTR)) {
         if (LicenseCheckResultCodeImpl.DESKTOP_FEATURE.equals(s)) {
            desktop = true;
         } else if (LicenseCheckResultCodeImpl.APPLICATION_FEATURE.equals(s)) {
            application = true;
         } else if (LicenseCheckResultCodeImpl.INSTANT_CLONE_FEATURE.equals(s)) {
            instantclone = true;
         } else if (LicenseCheckResultCodeImpl.HELPDESK_FEATURE.equals(s)) {
            helpdesk = true;
         } else if (LicenseCheckResultCodeImpl.SESSION_COLLABORATION_FEATURE.equals(s)) {
           sessionCollab = true;
         }
      }

      LicenseCheckResult.CapacityType capacityType = LicenseCheckResult.CapacityType.CONCURRENT_USER;
      if ("namedUser".equalsIgnoreCase(resultMsg.get(LicenseCheckResultCodeImpl.CAPACITY_TYPE_ATTR, null))) {
         capacityType = LicenseCheckResult.CapacityType.NAMED_USER;
      }

      String licenseEdition = resultMsg.get(LicenseCheckResultCodeImpl.LICENSE_EDITION_ATTR, null);
      String productVer     = resultMsg.get(LicenseCheckResultCodeImpl.FILE_VERSION_ATTR, null);
      String productDesc    = resultMsg.get(LicenseCheckResultCodeImpl.DESC_ATTR, null);

      boolean subscription = resultMsg.getBool(LicenseCheckResultCodeImpl.SUBSCRIPTION_ATTR, false);
      if (subscription) {
         // session collaboration is not reported for subscription licenses
         sessionCollab = false;
      }

      LicenseCheckResult info = new LicenseCheckResult(productName,
                                                       result,
                                                       serial,
                                                       gracePeriodEndDate,
                                                       desktop,
                                                       application,
                                                       instantclone,
                                                       helpdesk,
                                                       sessionCollab,
                                                       capacityType,
                                                       licenseEdition,
                                                       productVer,
                                                       productDesc,
                                                       subscription,
                                                       mode);
      return info;
   }

   private static LicenseCheckResult checkCloudLicense(String cloudKey)
         throws WinAuthException {
      // Both fields are read once into locals so a concurrent setCloudTrust cannot pair a GUID
      // from one configuration with a key from another during this check.
      String capturedClusterGuid = cloudClusterGuid;
      PublicKey capturedPublicKey = cloudPublicKey;
      if (capturedClusterGuid == null || capturedPublicKey == null) {
         throw new WinAuthException("Cloud license trust not initialized");
      }

      // parse cloud license data
      String cloudKeyPayload = cloudKey.substring(CLOUD_PREFIX.length());
      // splitPreserveAllTokens keeps empty segments, so "A..B" yields three fields and a trailing
      // dot still counts; the payload must be exactly algorithm, signature and data.
      String[] fields = StringUtils.splitPreserveAllTokens(cloudKeyPayload, '.');
      if (fields.length != 3) {
         throw new WinAuthException("Invalid cloud key signature format");
      }

      String signatureAlgorithm = fields[0];
      if (!SUPPORTED_SIGNATURE_ALGORITHMS.contains(signatureAlgorithm)) {
         throw new WinAuthException("Invalid cloud key signature algorithm");
      }

      byte[] signatureDigest =  Base64.decodeFromString(fields[1]);
      byte[] signedData = Base64.decodeFromString(fields[2]);

      try {
         // The signature covers the decoded third field, so every value read below from it is only
         // trusted after this check passes.
         MessageSigning.validate(signatureAlgorithm, capturedPublicKey, signedData, signatureDigest);
      } catch (SecurityManagerException ex) {
         throw new WinAuthException("Failed to validate cloud key signature");
      }

      // The signed data holds five dot-separated fields: key, cluster GUID, capacity, issue date
      // and expiry date. Empty capacity or dates are kept as empty tokens and handled below.
      fields = StringUtils.splitPreserveAllTokens(new String(signedData, UTF8_CHARSET), '.');
      if (fields.length != 5) {
         throw new WinAuthException("Invalid cloud key data format");
      }
      String key = fields[0];
      String clusterGuid = fields[1];
      String capacityStr = fields[2];
      String issueDateStr = fields[3];
      String expireDateStr = fields[4];

      // A cloud key is accepted only for the cluster whose GUID was loaded by configureCloudTrust.
      if (!clusterGuid.equals(capturedClusterGuid)) {
         throw new WinAuthException("Embedded cluster GUID mismatch");
      }

      // An empty capacity field means 0; any other non-integer text fails the whole key.
      int capacity;
      try {
         capacity = 0;
         if (capacityStr.length() > 0) {
            capacity = Integer.parseInt(capacityStr);
         }
      } catch (NumberFormatException e) {
         throw new WinAuthException("Unable to parse capacity string: " + capacityStr);
      }

      Date issueDate;
      try {
         issueDate = null;
         if (issueDateStr.length() > 0) {
            final SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT);
            issueDate = formatter.parse(issueDateStr);
         }
      } catch (ParseException e) {
         throw new WinAuthException("Unable to parse issue date string: " + issueDateStr);
      }

      Date expireDate;
      try {
         expireDate = null;
         if (expireDateStr.length() > 0) {
            final SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT);
            expireDate = formatter.parse(expireDateStr);
         }
      } catch (ParseException e) {
         throw new WinAuthException("Unable to parse expiration date string: " + expireDateStr);
      }

      // With no expiry date the key never expires. Cloud keys get no grace period, unlike the term
      // keys checked with the license service.
      boolean expired = expireDate != null && expireDate.before(new Date());
      LicenseCheckResultCode resultCode = expired
            ? LicenseCheckResultCode.LICENSECHECK_RESULT_EXPIRED_SERIAL
            : LicenseCheckResultCode.LICENSECHECK_RESULT_SUCCESS;

      LicenseCheckResult result = new LicenseCheckResult(
            LicenseCheckResult.LicenseType.CLOUD,
            resultCode,
            key,
            LicenseCheckResultCodeImpl.CLOUD_PRODUCT_NAME,
            issueDate,
            expireDate,
            ALL_FEATURE_FLAGS,
            LicenseCheckResult.CapacityType.CONCURRENT_USER,
            capacity,
            null, null, null, LicenseModeUtils.getCached()
      );
      return result;
   }

   private static PropertyBag requestLicenseInfo(String productName, String productVersion, String serial)
         throws WinAuthCodifiedException {
      PropertyBag vdmReq = new PropertyBag();
      PropertyBag vdmResp = new PropertyBag();
      // Initialize the winauth request parameters
      vdmReq.add(LicenseCheckResultCodeImpl.SERIAL_ATTR, serial);
      vdmReq.add(LicenseCheckResultCodeImpl.PRODUCT_VERSION_ATTR, productVersion);
      vdmReq.add(LicenseCheckResultCodeImpl.PRODUCT_NAME_ATTR, productName);
      vdmReq.add(LicenseCheckResultCodeImpl.DORMANT_PATH_ATTR,
            LicenseCheckResultCodeImpl.VMWARE_REGISTRY_ROOT + "\\" + productName);
      // The serial is redacted in a copy so the request sent to the service keeps the full value.
      if (log.isTraceEnabled()) {
         PropertyBag redactedReq = new PropertyBag(vdmReq);
         redactedReq.set(LicenseCheckResultCodeImpl.SERIAL_ATTR, Redact.renderID(redactedReq.get(LicenseCheckResultCodeImpl.SERIAL_ATTR, "")));
         log.trace("checkSerial request: " + redactedReq);
      }

      int resp = WinAuthUtils.SendWinAuthMsg("checkSerial", vdmReq, vdmResp);
      // Any nonzero reply code is a failure; the response bag is used to build the coded
      // exception.
      if (resp != 0) {
         throw WinAuthCodifiedException.fromResponse(vdmResp, "Failed to retrieve license information");
      }

      if (log.isTraceEnabled()) {
         log.trace("checkSerial response: " + vdmResp);
      }

      return vdmResp;
   }

   private static PublicKey loadCloudPublicKey() throws WinAuthException {
      // Any failure, including a missing resource that makes the stream null, is wrapped as a
      // WinAuthException.
      try (InputStream in = WinAuthLicenseUtils.class.getResourceAsStream("/cloud-licensing.pub")) {
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         byte[] buffer = new byte[8192];
         int count;
         while ((count = in.read(buffer, 0, buffer.length)) != -1) {
            out.write(buffer, 0, count);
         }
         byte[] data = out.toByteArray();
         X509EncodedKeySpec newPublicKeySpec = new X509EncodedKeySpec(data);
         KeyFactory rsaKeyFactory = JCA.newKeyFactory("RSA");
         return rsaKeyFactory.generatePublic(newPublicKeySpec);
      } catch (Exception e) {
         throw new WinAuthException("Unable to get public key for cloud license validation", e);
      }
   }

   private static Set<LicenseCheckResult.FeatureFlag> toFeatureFlagSet(LicenseCheckResult.FeatureFlag... featureFlags) {
      Set<LicenseCheckResult.FeatureFlag> result = new HashSet<>();
      Collections.addAll(result, featureFlags);
      return result;
   }
}
