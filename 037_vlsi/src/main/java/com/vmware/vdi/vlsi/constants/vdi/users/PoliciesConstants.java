/*
 * Defines fixed string values for two policy settings, each group in a nested class with a
 * contains check that reports whether a string is one of that group's values. Each group builds
 * its lookup set on the first contains call and reuses it after that. Matching is exact and
 * case-sensitive, so "allow" is rejected while "Allow" is accepted.
 */
package com.vmware.vdi.vlsi.constants.vdi.users;

import java.util.HashSet;
import java.util.Set;

public class PoliciesConstants {

  public static class PCoIPHardwareAccelerationPriority {
        public static final String PRIORITY_LOWEST = "Lowest";
        public static final String PRIORITY_LOWER = "Lower";
        public static final String PRIORITY_MEDIUM = "Medium";
        public static final String PRIORITY_HIGHER = "Higher";
        public static final String PRIORITY_HIGHEST = "Highest";

        /**
         * Stays null until the first contains call fills it. A constant added above must also be
         * added in contains, or it will never match.
         */
        private static Set<String> __values = null;

        public static boolean contains(String policyValue) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(PCoIPHardwareAccelerationPriority.PRIORITY_LOWEST);
                __values.add(PCoIPHardwareAccelerationPriority.PRIORITY_LOWER);
                __values.add(PCoIPHardwareAccelerationPriority.PRIORITY_MEDIUM);
                __values.add(PCoIPHardwareAccelerationPriority.PRIORITY_HIGHER);
                __values.add(PCoIPHardwareAccelerationPriority.PRIORITY_HIGHEST);
            }
            return __values.contains(policyValue);
        }
    }

    public static class PoliciesOptions {
        public static final String ALLOW = "Allow";
        public static final String DENY = "Deny";
        public static final String INHERIT = "Inherit";

        private static Set<String> __values = null;

        public static boolean contains(String policyValue) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(PoliciesOptions.ALLOW);
                __values.add(PoliciesOptions.DENY);
                __values.add(PoliciesOptions.INHERIT);
            }
            // A null argument returns false, because none of the values added is null.
            return __values.contains(policyValue);
        }
    }

}
