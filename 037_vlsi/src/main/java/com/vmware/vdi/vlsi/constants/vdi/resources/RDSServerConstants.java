package com.vmware.vdi.vlsi.constants.vdi.resources;

import java.util.HashSet;
import java.util.Set;

/*
 * RDS Server Constants
 */


public class RDSServerConstants {

    /**
    * Status of the RDSServer.
    * 
    * OK                    - RDSServer is operating fine
    * WARNING               - There is something to pay attention to (e.g. license might expire soon)
    * ERROR                 - Server has ceased to function
    * DISABLED               - Server is not allowed to receive any new connections
    */
    public static class RDSServerStatusValues {
       public static final String OK = "OK";
       public static final String WARNING = "WARNING";
       public static final String ERROR = "ERROR";
       public static final String DISABLED = "DISABLED";

       /**
        * Built lazily on the first contains call; never changed afterwards.
        */
       private static Set<String> __values = null;

       /**
        * Only the four upper-case statuses pass; case must match and null returns false.
        */
       public static boolean contains(String name) {
          if (__values == null) {
             __values = new HashSet<String>();
             __values.add(OK);
             __values.add(WARNING);
             __values.add(ERROR);
             __values.add(DISABLED);
          }
          return __values.contains(name);
       }
    }

    /**
    * Load preference values of the RDSServer.
    * 
    * BLOCK                 - Do not send new connections to this server
    * HEAVY                 - Use as last resort
    * NORMAL                - Default load
    * LIGHT                 - Server is barely used
    * UNKNOWN               - No load preference has been set yet
    */
    public static class RDSServerLoadPreferenceValues {
       public static final String BLOCK = "BLOCK";
       public static final String HEAVY = "HEAVY";
       public static final String NORMAL = "NORMAL";
       public static final String LIGHT = "LIGHT";
       public static final String UNKNOWN = "UNKNOWN";

       /**
        * UNKNOWN marks an unset preference but still passes contains like the other four.
        */
       private static Set<String> __values = null;

       /**
        * Exact match on one of the five load preferences; "Normal" fails.
        */
       public static boolean contains(String name) {
          if (__values == null) {
             __values = new HashSet<String>();
             __values.add(BLOCK);
             __values.add(HEAVY);
             __values.add(NORMAL);
             __values.add(LIGHT);
             __values.add(UNKNOWN);
          }
          return __values.contains(name);
       }
    }

    /**
    * Maximum sessions type.
    * 
    * UNLIMITED             - No limit for sessions on this server
    * LIMITED               - Maximum limit for sessions on this server
    * UNCONFIGURED          - Max sessions limit has not been configured yet
    */
    public static class RDSServerMaxSessionsType {
       public static final String UNLIMITED = "UNLIMITED";
       public static final String LIMITED = "LIMITED";
       public static final String UNCONFIGURED = "UNCONFIGURED";

       private static Set<String> __values = null;

       /**
        * UNCONFIGURED is accepted here too, so contains cannot tell a set limit from an unset one.
        */
       public static boolean contains(String name) {
          if (__values == null) {
             __values = new HashSet<String>();
             __values.add(UNLIMITED);
             __values.add(LIMITED);
             __values.add(UNCONFIGURED);
          }
          return __values.contains(name);
       }
    }

    /**
    * Type of the farm.
    * 
    * AUTOMATED             - Automatically provisioned farm cloned from a desktop
    * MANUAL                - Manually created farm
    * NONE                  - Not part of any farm
    */
    public static class RDSServerFarmType {
       public static final String AUTOMATED = "AUTOMATED";
       public static final String MANUAL = "MANUAL";
       public static final String NONE = "NONE";

       private static Set<String> __values = null;

       /**
        * Accepts AUTOMATED, MANUAL or NONE, matched exactly.
        */
       public static boolean contains(String name) {
          if (__values == null) {
             __values = new HashSet<String>();
             __values.add(AUTOMATED);
             __values.add(MANUAL);
             __values.add(NONE);
          }
          return __values.contains(name);
       }
    }

}
