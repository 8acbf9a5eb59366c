/*
 * Lists the four accepted user home site configuration types and checks a string against them
 * through a set built on the first contains call.
 */
package com.vmware.vdi.vlsi.constants.vdi.federation;

import java.util.HashSet;
import java.util.Set;

public class UserHomeSiteConstants {
    public static class UserHomeSiteConfigurationType {
        public static final String DIRECT_USER = "DIRECT_USER";
        public static final String DIRECT_GROUP = "DIRECT_GROUP";
        public static final String DEFAULT_USER = "DEFAULT_USER";
        public static final String DEFAULT_GROUP = "DEFAULT_GROUP";

        private static Set<String> __values = null;
        /**
         * The first call stores the four constants; later calls only look them up, so
         * contains("DIRECT_USER") is true and contains("DIRECT") is false.
         */
        public static boolean contains(String key) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(DIRECT_USER);
                __values.add(DIRECT_GROUP);
                __values.add(DEFAULT_USER);
                __values.add(DEFAULT_GROUP);
            }
            return __values.contains(key);
        }
    }

}
