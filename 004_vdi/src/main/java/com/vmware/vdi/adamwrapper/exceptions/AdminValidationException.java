package com.vmware.vdi.adamwrapper.exceptions;

/**
 * Thrown when a property is set incorrectly for an object.
 *
 */
public class AdminValidationException extends VDIServerException {

   private static final long serialVersionUID = 1L;

   /**
    * The version of the composer service is not VAAI aware.
    */
   public static final int ERROR_ADMIN_VALIDATION_VAAI_CS_VERSION = 3000;

   /**
    * The version of SVI is not compatible with the VAAI support.
    */
   public static final int ERROR_ADMIN_VALIDATION_VAAI_SVI_VERSION = 3001;

   /**
    * The version of vCenter is not compatible with the VAAI support.
    */
   public static final int ERROR_ADMIN_VALIDATION_VAAI_VC_VERSION = 3002;

   /**
    * The version of the host is not compatible with the VAAI support.
    */
   public static final int ERROR_ADMIN_VALIDATION_VAAI_HOST_VERSION = 3003;

   /**
    * View Composer is configured without a matching vCenter configuration.
    */
   public static final int ERROR_ADMIN_VALIDATION_VIEWCOMPOSER_MISSING_VCCONFIG = 3004;

   /**
    * Content Based Read Cache is not available on the vCenter.
    */
   public static final int ERROR_ADMIN_VALIDATION_CBRC_VC_DISABLED = 3005;


   /**
    * The host version is not compatible with the
    * Content Based Read Cache support.
    */
   public static final int ERROR_ADMIN_VALIDATION_CBRC_HOST_VERSION = 3006;

   /**
    * At least one host in the vc cluster has a version that is not compatible with the
    * Content Based Read Cache support.
    */
   public static final int ERROR_ADMIN_VALIDATION_CBRC_CLUSTER_VERSION = 3007;

   /**
    * The cluster checked for Content Based Read Cache support is empty.
    */
   public static final int ERROR_ADMIN_VALIDATION_CBRC_EMPTY_CLUSTER = 3008;


   /**
    * The version of vCenter is not compatible with the
    * SE Sparse Reclamation support.
    */
   public static final int ERROR_ADMIN_VALIDATION_SESPARSE_VC_VERSION = 3009;


   /**
    * Instantiates a new admin validation exception with the given error code.
    *
    * @param errorCode the error code for the exception
    */
   public AdminValidationException(int errorCode) {
      // Callers should pass one of the ERROR_ADMIN_VALIDATION_* constants so that handlers can
      // tell which check failed.
      super(errorCode);
   }

   /**
    * Instantiates a new admin validation exception with the given error code
    * and message.
    *
    * @param errorCode the error code for the exception
    * @param message   the message for the exception
    */
   public AdminValidationException(int errorCode, String message) {
      super(errorCode, message);
   }

   /**
    * Instantiates a new admin validation exception with the given error code
    * and reason.
    *
    * @param errorCode the error code for the exception
    * @param cause     the reason for the exception
    */
   public AdminValidationException(int errorCode, Throwable cause) {
      super(errorCode, cause);
   }

   /**
    * Instantiates a new admin validation exception with the given error code,
    * message, and reason.
    *
    * @param errorCode the error code for the exception
    * @param message   the message for the exception
    * @param cause     the reason for the exception
    */
   public AdminValidationException(int errorCode, String message, Throwable cause) {
      super(errorCode, message, cause);
   }
}
