package com.vmware.vdi.vlsi.constants.vdi.resources;

import java.util.HashSet;
import java.util.Set;

/**
 * Valid string values of application pool members.
 * The value sets are filled in a static initializer, so contains is safe from any thread.
 */
public class ApplicationConstants {

    /** Whether an application can be launched. */
    public static class ApplicationStatus {
        public static final String AVAILABLE = "AVAILABLE";
        public static final String UNAVAILABLE = "UNAVAILABLE";

        private static final Set<String> __values = new HashSet<>();

        static {
            __values.add(AVAILABLE);
            __values.add(UNAVAILABLE);
        }

        /**
         * Only the two exact statuses pass, so null or "available" returns false.
         */
        public static boolean contains(String value) {
            return __values.contains(value);
        }
    }

    /** The same values as GlobalEntitlementConstants.MultiSessionMode. */
    public static class MultiSessionMode {
        public static final String DISABLED = "DISABLED";
        public static final String ENABLED_DEFAULT_OFF = "ENABLED_DEFAULT_OFF";
        public static final String ENABLED_DEFAULT_ON = "ENABLED_DEFAULT_ON";
        public static final String ENABLED_ENFORCED = "ENABLED_ENFORCED";

        /**
         * Strings are compared by value, so "DISABLED" from any source passes, while a constant
         * declared above but not added below never does.
         */
        private static final Set<String> __values = new HashSet<>();

        static {
            __values.add(DISABLED);
            __values.add(ENABLED_DEFAULT_OFF);
            __values.add(ENABLED_DEFAULT_ON);
            __values.add(ENABLED_ENFORCED);
        }

        public static boolean contains(String value) {
            return __values.contains(value);
        }
    }
}
