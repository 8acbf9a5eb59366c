package com.vmware.vdi.vlsi.constants.vdi.health;

import java.util.HashSet;
import java.util.Set;

/*
 * SAML Authenticator health
 */


public class SAMLAuthenticatorHealthConstants {

    /**
    * Indicates the health of SAML Authenticator.
    * 
    * OK                    - SAML Authenticator is OK
    * ERROR                 - SAML Authenticator is in ERROR state
    * WARN                  - SAML Authenticator is in WARN state
    * UNKNOWN               - SAML Authenticator health could not be ascertained
    */
    public static class SAMLAuthenticatorStatus {
       public static final String OK = "OK";
       public static final String ERROR = "ERROR";
       public static final String WARN = "WARN";
       public static final String UNKNOWN = "UNKNOWN";

       /**
        * Filled on the first contains call and never reset, so it always holds exactly the four
        * values below.
        */
       private static Set<String> __values = null;

       /**
        * Case-sensitive membership test; "warn" or "WARNING" return false, and null returns false.
        */
       public static boolean contains(String name) {
          if (__values == null) {
             __values = new HashSet<String>();
             __values.add(OK);
             __values.add(ERROR);
             __values.add(WARN);
             __values.add(UNKNOWN);
          }
          return __values.contains(name);
       }
    }

}
