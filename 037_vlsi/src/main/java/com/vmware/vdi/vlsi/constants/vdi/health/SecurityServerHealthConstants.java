/*
 * Lists the three accepted security server status strings and checks a given string against them
 * through a set built on the first contains call.
 */
package com.vmware.vdi.vlsi.constants.vdi.health;

import java.util.HashSet;
import java.util.Set;

public class SecurityServerHealthConstants {
    public static class SecurityServerStatus {
        public static final String OK = "OK";
        public static final String NOT_RESPONDING = "NOT_RESPONDING";
        public static final String UNKNOWN = "UNKNOWN";

        private static Set<String> __values = null;
        /**
         * Returns true for OK, NOT_RESPONDING and UNKNOWN; "ERROR", which other status classes
         * accept, returns false here.
         */
        public static boolean contains(String key) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(OK);
                __values.add(NOT_RESPONDING);
                __values.add(UNKNOWN);
            }
            return __values.contains(key);
        }
    }

}
