/*
 * Groups three separate vocabularies of accepted string values, one per nested class. Each class
 * pairs its public constants with a private set that is filled on the first contains call and read
 * by every later call. Callers use the constants when writing a value and contains when validating
 * a value received as text. The classes share no state, so passing one class's check says nothing
 * about another's.
 */
package com.vmware.vdi.vlsi.constants.vdi.federation;

import java.util.HashSet;
import java.util.Set;

public class GlobalEntitlementConstants {
    public static class Policy {
        public static final String LOCAL = "LOCAL";
        public static final String SITE = "SITE";
        public static final String ANY = "ANY";

        private static Set<String> __values = null;
        /**
         * Builds the set on the first call only; contains("local") is false because HashSet
         * matching is case-sensitive and only the upper-case forms are stored.
         */
        public static boolean contains(String key) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(LOCAL);
                __values.add(SITE);
                __values.add(ANY);
            }
            return __values.contains(key);
        }
    }

    public static class MultiSessionMode {
        public static final String DISABLED = "DISABLED";
        public static final String ENABLED_DEFAULT_OFF = "ENABLED_DEFAULT_OFF";
        public static final String ENABLED_DEFAULT_ON = "ENABLED_DEFAULT_ON";
        public static final String ENABLED_ENFORCED = "ENABLED_ENFORCED";

        private static Set<String> __values = null;
        /**
         * Only the four full strings are stored, so ENABLED_DEFAULT_OFF passes while a bare
         * "ENABLED" fails.
         */
        public static boolean contains(String key) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(DISABLED);
                __values.add(ENABLED_DEFAULT_OFF);
                __values.add(ENABLED_DEFAULT_ON);
                __values.add(ENABLED_ENFORCED);
            }
            return __values.contains(key);
        }
    }

    public static class GlobalSessionDistributionPolicy {
        public static final String NONE = "NONE";
        public static final String SESSION = "SESSION";
        public static final String LOAD = "LOAD";

        private static Set<String> __values = null;
        /**
         * NONE counts as a valid member here, so contains("NONE") is true; an empty string or null
         * returns false.
         */
        public static boolean contains(String key) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(NONE);
                __values.add(SESSION);
                __values.add(LOAD);
            }
            return __values.contains(key);
        }
    }
}
