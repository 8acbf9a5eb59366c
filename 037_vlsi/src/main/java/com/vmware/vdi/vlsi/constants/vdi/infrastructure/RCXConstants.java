/*
 * Lists the three status strings a server can report and checks a string against them, using a set
 * built on first use.
 */
package com.vmware.vdi.vlsi.constants.vdi.infrastructure;

import java.util.HashSet;
import java.util.Set;

public class RCXConstants {

    public static class RCXServerStatus {
       public static final String UP = "UP";
       public static final String DOWN = "DOWN";
       public static final String UNKNOWN = "UNKNOWN";

       private static Set<String> __values = null;

       public static boolean contains(String name) {
          if (__values == null) {
             __values = new HashSet<String>();
             __values.add(UP);
             __values.add(DOWN);
             __values.add(UNKNOWN);
          }
          // Only an exact, case-sensitive match returns true; anything else, null included,
          // returns false.
          return __values.contains(name);
       }
    }

}
