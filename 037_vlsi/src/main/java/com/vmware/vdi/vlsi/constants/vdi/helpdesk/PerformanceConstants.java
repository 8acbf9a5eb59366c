/*
 * Holds string codes for remote application status and for a process session filter, each in its
 * own nested class. Each class's contains method reports whether a string equals one of that
 * class's constants, using a set it builds on its first call.
 */
package com.vmware.vdi.vlsi.constants.vdi.helpdesk;

import java.util.HashSet;
import java.util.Set;

public class PerformanceConstants {
    public static class RemoteApplicationStatus {
        public static final String RUNNING = "RUNNING";
        public static final String NOT_RESPONDING = "NOT_RESPONDING";
        public static final String UNKNOWN = "UNKNOWN";
        /**
         * Stays null until the first contains call fills it with the three constants; later calls
         * reuse that same set.
         */
        private static Set<String> knownValues = null;
        public static boolean contains(String enumValueStr) {
            if (knownValues == null) {
                knownValues = new HashSet<String>();
                knownValues.add(RUNNING);
                knownValues.add(NOT_RESPONDING);
                knownValues.add(UNKNOWN);
            }
            // Matching uses String.equals, so contains("running") returns false, and so does a
            // null argument.
            return knownValues.contains(enumValueStr);
        }
    }
    public static class ProcessSessionFilter {
        public static final String CURRENT_USER_SESSION = "CURRENT_USER_SESSION";
        public static final String SYSTEM_AND_CURRENT_USER_SESSION = "SYSTEM_AND_CURRENT_USER_SESSION";
        private static Set<String> knownValues = null;
        public static boolean contains(String enumValueStr) {
            if (knownValues == null) {
                knownValues = new HashSet<String>();
                knownValues.add(CURRENT_USER_SESSION);
                knownValues.add(SYSTEM_AND_CURRENT_USER_SESSION);
            }
            return knownValues.contains(enumValueStr);
        }
    }
}
