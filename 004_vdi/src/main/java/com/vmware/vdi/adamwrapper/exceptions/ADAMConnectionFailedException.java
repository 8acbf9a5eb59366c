/*
 * Exception for failed connections to the directory server, carrying an ADAM error code.
 * Constructors given no code use ERROR_ADAM_AUTH_UNKNOWN. The WinAuthCodifiedException constructor
 * translates that exception's Windows error code into the matching ADAM authentication code.
 */
package com.vmware.vdi.adamwrapper.exceptions;

import com.vmware.vdi.common.winauth.WinAuthCodifiedException;

/**
 * Thrown when it is not possible to connect to an LDAP/ADAM server.
 *
 */
public class ADAMConnectionFailedException extends ADAMServerException {

   private static final long serialVersionUID = 1L;

   public ADAMConnectionFailedException(String msg) {
      super(ERROR_ADAM_AUTH_UNKNOWN, msg);
   }

   public ADAMConnectionFailedException(Throwable cause) {
      super(ERROR_ADAM_AUTH_UNKNOWN, cause);
   }

   public ADAMConnectionFailedException(String msg, Throwable cause) {
      super(ERROR_ADAM_AUTH_UNKNOWN, msg, cause);
   }

   public ADAMConnectionFailedException(int code, String msg) {
      super(code, msg);
   }

   public ADAMConnectionFailedException(int code, Throwable cause) {
      super(code, cause);
   }

   public ADAMConnectionFailedException(int code, String msg, Throwable cause) {
      super(code, msg, cause);
   }

   /**
    * The message is copied from wace, and wace itself becomes the cause, so its original Windows
    * code can still be reached through getCause.
    */
   public ADAMConnectionFailedException(WinAuthCodifiedException wace) {
      super(toAdamErrorCode(wace.getCode()), wace.getMessage(), wace);
   }

   /**
    * Maps a Windows error code to an ADAM code and falls back to ERROR_ADAM_AUTH_UNKNOWN for -1
    * and for any code not listed. Example: 1909 gives ERROR_ADAM_AUTH_ACCOUNT_LOGCKED_OUT, a
    * deprecated alias equal to ERROR_ADAM_AUTH_ACCOUNT_LOCKED_OUT, which is 2012.
    */
   private static int toAdamErrorCode(int waErrorCode) {
      int adamErrorCode = ERROR_ADAM_AUTH_UNKNOWN;

      // Code constants inherited from the Windows API
      switch (waErrorCode) {
         case 1326: // ERROR_LOGON_FAILURE
            adamErrorCode = ERROR_ADAM_AUTH_BAD_USER_PASSWORD;
            break;
         case 1327: // ERROR_ACCOUNT_RESTRICTION
            adamErrorCode = ERROR_ADAM_AUTH_ACCOUNT_RESTRICTION;
            break;
         case 1331: // ERROR_ACCOUNT_DISABLED
            adamErrorCode = ERROR_ADAM_AUTH_ACCOUNT_DISABLED;
            break;
         case 1328: // ERROR_INVALID_LOGON_HOURS
            adamErrorCode = ERROR_ADAM_AUTH_TIME_RESTRICTION;
            break;
         case 1329: // ERROR_INVALID_WORKSTATION
            adamErrorCode = ERROR_ADAM_AUTH_INVALID_WORKSTATION;
            break;

         case 1907: // ERROR_PASSWORD_MUST_CHANGE
            adamErrorCode = ERROR_ADAM_AUTH_PASSWORD_MUST_CHANGE;
            break;
         case 1909: // ERROR_ACCOUNT_LOCKED_OUT
            adamErrorCode = ERROR_ADAM_AUTH_ACCOUNT_LOGCKED_OUT;
            break;
         case 1330: // ERROR_PASSWORD_EXPIRED
            adamErrorCode = ERROR_ADAM_AUTH_PASSWORD_EXPIRED;
            break;
         case 1793: // ERROR_ACCOUNT_EXPIRED
            adamErrorCode = ERROR_ADAM_AUTH_ACCOUNT_EXPIRED;
            break;
         case 1311: // ERROR_NO_LOGON_SERVERS
            adamErrorCode = ERROR_ADAM_AUTH_NO_LOGON_SERVERS;
            break;
         case 1908: // ERROR_DOMAIN_CONTROLLER_NOT_FOUND
            adamErrorCode = ERROR_ADAM_AUTH_DOMAIN_CONTROLLER_NOT_FOUND;
            break;

         case -1:
            break;
         default:
            break;
      }

      return adamErrorCode;
   }
}
