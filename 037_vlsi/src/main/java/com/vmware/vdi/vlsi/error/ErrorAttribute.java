package com.vmware.vdi.vlsi.error;

/**
 * Keys of the error attributes (MapEntry key = the attribute's name) that come with an
 * ErrorCode.
 */
public enum ErrorAttribute {
   /** With LDAP_ERROR: the text of the directory exception. */
   LDAP_EXCEPTION
}
