package com.vmware.vdi.vlsi.error;

/**
 * Codes a fault may carry in its errorCode (e.g. InvalidCredentials): the caller looks the name
 * up with valueOf and picks its message by the code.
 */
public enum ErrorCode {
   /** The directory could not be read or written; see ErrorAttribute.LDAP_EXCEPTION. */
   LDAP_ERROR
}
