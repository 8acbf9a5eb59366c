/*
 * Defines three trigger mode strings and a contains method that tests a string against them by
 * exact match.
 */
package com.vmware.vdi.vlsi.constants.vdi.infrastructure;

import java.util.HashSet;
import java.util.Set;

public class GSSAPIAuthenticatorConstants {
    public static class TrueSSOTriggerMode {
        public static final String DISABLED = "DISABLED";
        public static final String OPTIONAL = "OPTIONAL";
        public static final String ENABLED = "ENABLED";
        /**
         * Built on the first contains call and reused after that. Lowercase "enabled" is not a
         * member, so contains returns false for it.
         */
        private static Set<String> knownValues = null;
        public static boolean contains(String enumValueStr) {
            if (knownValues == null) {
                knownValues = new HashSet<String>();
                knownValues.add(DISABLED);
                knownValues.add(OPTIONAL);
                knownValues.add(ENABLED);
            }
            return knownValues.contains(enumValueStr);
        }
    }
}
