/*
 * Defines an unchecked exception for failures in the VC server layer, each tagged with one of the
 * integer codes declared here. Every constructor passes the code, plus an optional message and
 * cause, straight to VDIServerException. That class stores the code for getErrorCode and hands the
 * message and cause to RuntimeException. Because the exception is unchecked, methods that throw it
 * need not declare it.
 */
package com.vmware.vdi.adamwrapper.exceptions;

public class VCServerException extends VDIServerException {
   private static final long serialVersionUID = 1L;

   /**
    * The codes fall into bands: 1000 to 1003 for authentication outcomes and 1100 upward for
    * operation faults. Every constant is distinct, so callers can compare getErrorCode against
    * them with ==.
    */
   public static final int ERROR_VC_AUTH_BAD_USER_PASSWORD     = 1000;
   public static final int ERROR_VC_AUTH_NETWORK_CONNECTION    = 1001;
   public static final int ERROR_VC_AUTH_UNKNOWN               = 1002;
   public static final int ERROR_VC_AUTH_WRONG_PRODUCT_TYPE    = 1003;

   public static final int ERROR_VC_USER_INTERRUPTED           = 1100;
   public static final int ERROR_VC_METHOD_FAULT               = 1101;
   public static final int ERROR_VC_INVALID_NAME               = 1102;
   public static final int ERROR_VC_NO_PERMISSION              = 1103;
   public static final int ERROR_VC_DUPLICATE_UNIQUE_ID        = 1104;
   public static final int ERROR_VC_TASK_IN_PROGRESS           = 1105;
   public static final int ERROR_VC_INVALID_STATE              = 1106;
   public static final int ERROR_VC_INVALID_PROPERTY           = 1107;
   public static final int ERROR_VC_INVALID_COLLECTOR_VERSION  = 1108;
   public static final int ERROR_VC_FILE_FAULT                 = 1109;
   public static final int ERROR_VC_CONCURRENTACCESS           = 1110;
   public static final int ERROR_VC_INVALID_DATASTORE          = 1111;
   public static final int ERROR_VC_INSUFFICIENT_RESOURCE_FAULT= 1112;
   public static final int ERROR_VC_OBJECT_NOT_FOUND           = 1113;
   public static final int ERROR_VC_FOLDER_NAME_CONFLICT       = 1114;

   /**
    * This continues the 1100 band without the ERROR_VC_ prefix; 1116 and 1117 follow it.
    */
   public static final int ERROR_NOT_FOUND_IN_CACHE            = 1115;

   public static final int ERROR_VM_LOCK                       = 1116;
   public static final int ERROR_VM_MAINTENANCE_MODE           = 1117;

   public VCServerException(int errorCode) {
      super(errorCode);
   }

   public VCServerException(int errorCode, String msg) {
      super(errorCode, msg);
   }

   public VCServerException(int errorCode, Throwable cause) {
      super(errorCode, cause);
   }

   public VCServerException(int errorCode, String msg, Throwable cause) {
      super(errorCode, msg, cause);
   }
}
