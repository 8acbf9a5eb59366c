/*
 * Holds the accepted status strings for two federation fields, each nested class keeping its own
 * private set that is filled on the first contains call and consulted by every later one.
 */
package com.vmware.vdi.vlsi.constants.vdi.federation;

import java.util.HashSet;
import java.util.Set;

public class PodFederationConstants {
    public static class MultiDataCenterViewStatus {
        public static final String ENABLED = "ENABLED";
        public static final String DISABLED = "DISABLED";
        public static final String PENDING = "PENDING";
        public static final String ENABLE_ERROR = "ENABLE_ERROR";
        public static final String DISABLE_ERROR = "DISABLE_ERROR";

        private static Set<String> __values = null;
        /**
         * Five strings are stored; ENABLE_ERROR passes while "ERROR" alone fails, because lookup
         * matches whole strings only.
         */
        public static boolean contains(String key) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(ENABLED);
                __values.add(DISABLED);
                __values.add(PENDING);
                __values.add(ENABLE_ERROR);
                __values.add(DISABLE_ERROR);
            }
            return __values.contains(key);
        }
    }

    public static class PodEndPointStatus {
        public static final String ONLINE = "ONLINE";
        public static final String UNCHECKED = "UNCHECKED";
        public static final String OFFLINE = "OFFLINE";

        private static Set<String> __values = null;
        /**
         * Returns true for ONLINE, UNCHECKED and OFFLINE and false for anything else, including
         * null.
         */
        public static boolean contains(String key) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(ONLINE);
                __values.add(UNCHECKED);
                __values.add(OFFLINE);
            }
            return __values.contains(key);
        }
    }
}
