package com.vmware.vdi.common.winauth.license;

/**
 * Result codes of a license check.
 *
 */
public enum LicenseCheckResultCode {
   /**
    * License check successful
    */
   LICENSECHECK_RESULT_SUCCESS,
   /**
    * License key is not recognized
    */
   LICENSECHECK_RESULT_INVALID_SERIAL,
   /**
    * License key has expired
    */
   LICENSECHECK_RESULT_EXPIRED_SERIAL,
   /**
    * No matching license key
    */
   LICENSECHECK_RESULT_NONE_MATCHING,
   /**
    * No license key is compatible
    */
   LICENSECHECK_RESULT_NONE_COMPATIBLE,
   /**
    * No license key is found
    */
   LICENSECHECK_RESULT_NONE_FOUND,
   /**
    * A copy of the license key exists
    */
   LICENSECHECK_RESULT_COPY_EXISTS,
   /**
    * No license key has been unlocked
    */
   LICENSECHECK_RESULT_NONE_UNLOCKED,

   /**
    * License check failed
    */
   LICENSECHECK_RESULT_FAILURE,
   /**
    * Upgrade information is missing
    */
   LICENSECHECK_RESULT_UPGRADE_MISSING,
   /**
    * Upgrade information is expired
    */
   LICENSECHECK_RESULT_UPGRADE_EXPIRES,
   /**
    * Current SMP is lacking
    */
   LICENSECHECK_RESULT_SMP_LACKING,
   /**
    * Current SMP has expired
    */
   LICENSECHECK_RESULT_SMP_EXPIRED,
   /**
    * Permission issue
    */
   LICENSECHECK_RESULT_NO_PERMISSION,
   /**
    * Failed to load the vmlicense
    */
   LICENSECHECK_VMLICENSE_LOAD_FAILURE,
   /**
    * Unknown result
    */
   UNKNOWN,
}
