package com.vmware.vdi.adamwrapper.exceptions;

/**
 * Exception for ADAM server errors, identified by an error code.
 *
 */
public class ADAMServerException extends VDIServerException {

   private static final long serialVersionUID = 1L;

   /* Authentication errors */
   /** Used to signal a permissions problem during authentication */
   public static final int ERROR_ADAM_AUTH_ACCESS_DENIED = 2000;

   /** Misspelled alias of ERROR_ADAM_AUTH_ACCESS_DENIED */
   @Deprecated
   public static final int ERROR_ADAM_AUTH_ACCESS_DENINED = ERROR_ADAM_AUTH_ACCESS_DENIED;

   /** Used to signal a disabled AD account */
   public static final int ERROR_ADAM_AUTH_ACCOUNT_DISABLED = 2001;

   /**
    * Used to signal that an AD account has expired (past the explicitly set
    * expiration time)
    */
   public static final int ERROR_ADAM_AUTH_ACCOUNT_EXPIRED = 2002;

   /**
    * Used to signal an account restriction problem encountered during
    * authentication. Use this only if a more specific error isn't available
    */
   public static final int ERROR_ADAM_AUTH_ACCOUNT_RESTRICTION = 2003;

   /**
    * Used to signal a bad username and/or password for either an AD or local
    * user
    */
   public static final int ERROR_ADAM_AUTH_BAD_USER_PASSWORD = 2004;

   /**
    * Used to signal a workstation restriction during authentication
    */
   public static final int ERROR_ADAM_AUTH_INVALID_WORKSTATION = 2005;

   /**
    * Used to signal an account that has an expired password
    */
   public static final int ERROR_ADAM_AUTH_PASSWORD_EXPIRED = 2006;

   /**
    * Used to signal an hour-based restriction on login time during
    * authentication
    */
   public static final int ERROR_ADAM_AUTH_TIME_RESTRICTION = 2007;

   /** Unknown authentication errors */
   public static final int ERROR_ADAM_AUTH_UNKNOWN = 2008;

   /** No logon servers could be contacted (i.e. AD or local machine) */
   public static final int ERROR_ADAM_AUTH_NO_LOGON_SERVERS = 2009;

   /** The password must be changed */
   public static final int ERROR_ADAM_AUTH_PASSWORD_MUST_CHANGE = 2010;

   /**
    * The domain controller could not be found
    */
   public static final int ERROR_ADAM_AUTH_DOMAIN_CONTROLLER_NOT_FOUND = 2011;

   /** Used to signal an account lockout policy problem */
   public static final int ERROR_ADAM_AUTH_ACCOUNT_LOCKED_OUT = 2012;

   /** Misspelled alias of ERROR_ADAM_AUTH_ACCOUNT_LOCKED_OUT */
   @Deprecated
   public static final int ERROR_ADAM_AUTH_ACCOUNT_LOGCKED_OUT = ERROR_ADAM_AUTH_ACCOUNT_LOCKED_OUT;

   /**
    * Used when a non-interactive connection can't prompt the user for
    * credentials
    */
   public static final int ERROR_ADAM_AUTH_NO_UI_INTERACTION = 2013;

   /**
    * Used to signal that smartcard credentials are required for the account.
    */
   public static final int ERROR_ADAM_AUTH_SMARTCARD_REQUIRED = 2014;

   /**
    * Object operation codes run from 2100 upward, apart from the 2000 range used for
    * authentication codes.
    */
   public static final int ERROR_ADAM_OBJECT_ALREADY_EXISTS = 2100;
   public static final int ERROR_ADAM_OBJECT_NOT_FOUND = 2101;
   public static final int ERROR_ADAM_QUERY_OBJECT = 2102;
   public static final int ERROR_ADAM_CREATE_OBJECT = 2103;
   public static final int ERROR_ADAM_DELETE_OBJECT = 2104;
   public static final int ERROR_ADAM_QUERY_ATTRIBUTE = 2105;
   public static final int ERROR_ADAM_ADD_ATTRIBUTE = 2106;
   public static final int ERROR_ADAM_REPLACE_ATTRIBUTE = 2107;
   public static final int ERROR_ADAM_REMOVE_ATTRIBUTE = 2108;
   /**
    * Attempt to remove last vdiadmin authorization is not allowed.
    */
   public static final int ERROR_ADAM_REMOVE_ALL_ADMINS = 2109;
   /**
    * Invalid name for the LDAP entry.
    */
   public static final int ERROR_ADAM_INVALID_NAME = 2110;
   /**
    * Prefix already exists.
    */
   public static final int ERROR_ADAM_PREFIX_ALREADY_EXISTS = 2111;
   /** Misspelled alias of ERROR_ADAM_PREFIX_ALREADY_EXISTS */
   @Deprecated
   public static final int ERROR_ADAM_PREFIX_ALREADY_EXISSTS =  ERROR_ADAM_PREFIX_ALREADY_EXISTS;
   /**
    * VC entity operation error, when attempting to delete a VC
    * that is used by some pools
    */
   public static final int ERROR_ADAM_VC_USED_BY_POOLS = 2112;
   /**
    * Permission denied.
    */
   public static final int ERROR_ADAM_NO_PERMISSION = 2113;
   /**
    * Attempt to delete system role is not allowed.
    */
   public static final int ERROR_ADAM_DELETE_SYSTEM_ROLE = 2114;
   /**
    * Attempt to modify system role is not allowed.
    */
   public static final int ERROR_ADAM_MODIFY_SYSTEM_ROLE = 2115;
   /**
    * Attempt to rename object to one that already exists is not allowed.
    */
   public static final int ERROR_ADAM_RENAME_OBJECT = 2116;
   /**
    * Failed to get folder permission
    */
   public static final int ERROR_ADAM_FOLDER_PERMISSION = 2117;
   /**
    * Permission not found.
    */
   public static final int ERROR_ADAM_PERMISSION_NOT_FOUND = 2118;
   /**
    * Attempt to add permission to an existing object
    */
   public static final int ERROR_ADAM_PERMISSION_ALREAY_EXISTS = 2119;
   /**
    * Attempt to update the default desktop for the entitlement is not allowed.
    */
   public static final int ERROR_ADAM_UPDATE_DEFAULT_DESKTOP = 2120;
   /**
    * Attempt to update ownership on an unentitled desktop is not allowed.
    */
   public static final int ERROR_ADAM_UPDATE_DESKTOP_OWNERSHIP = 2121;
   public static final int ERROR_ADAM_READ_UNENTITLED_DESKTOPS = 2122;
   public static final int ERROR_ADAM_READ_UNENTITLED_POLICIES = 2123;
   public static final int ERROR_ADAM_READ_PARENT_GROUPS   = 2124;
   public static final int ERROR_ADAM_RESYNC_FSPS = 2125;
   public static final int ERROR_ADAM_SEND_MESSAGE = 2126;

   public static final int ERROR_ADAM_READ_CHILD_USERS = 2127;

   /** Used to signal an error in database configuration */
   public static final int ERROR_EVENT_DATABASE_CONFIG = 2128;

   /** Used to signal an error connecting to the database */
   public static final int ERROR_EVENT_DATABASE_CONNECT = 2129;

   /** Used to signal an error in ownership configuration*/
   public static final int ERROR_ADAM_NO_DESKTOP_OWNERSHIP = 2130;

   /** Used to signal an unexpected pool type error */
   public static final int ERROR_ADAM_UNEXPECTED_POOL_TYPE = 2131;

   /**
    * Codes from 3000 upward are not ADAM directory errors, though they are raised through this
    * class.
    */
   public static final int ERROR_BACKUPROTECT_FRAMEWORK_CALL = 3000;
   public static final int ERROR_BACKUPROTECT_INVALID_RESPONSE = 3001;

   public static final int ERROR_IPSECRULES_DELETE_FAILED = 3002;

   public static final int ERROR_FIREWALL_OFF_IPSEC_ENABLED_INVALIDCOMBO = 3003;


   public ADAMServerException(int errorCode) {
      super(errorCode);
   }

   public ADAMServerException(int errorCode, String message) {
      super(errorCode, message);
   }

   public ADAMServerException(int errorCode, Throwable cause) {
      super(errorCode, cause);
   }

   public ADAMServerException(int errorCode, String message, Throwable cause) {
      super(errorCode, message, cause);
   }
}
