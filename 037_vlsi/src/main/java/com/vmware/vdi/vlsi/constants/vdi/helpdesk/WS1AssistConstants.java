/*
 * Lists integer result codes for an assist check, with a contains method that reports whether a
 * given Integer is one of them.
 */
package com.vmware.vdi.vlsi.constants.vdi.helpdesk;

import java.util.HashSet;
import java.util.Set;

public class WS1AssistConstants {
    public static class WS1AssistErrorCode {
        public static final Integer OK = 0;
        public static final Integer AGENT_VERSION_LOWER = 20021;
        public static final Integer WORKSPACE_ONE_AGENT_NOT_INSTALLED = 20031;
        public static final Integer OS_NOT_SUPPORTED = 20041;
        private static Set<Integer> knownValues = null;
        /**
         * Matches by Integer value, so a caller's int 20031, once autoboxed, counts as known; null
         * or any unlisted number returns false.
         */
        public static boolean contains(Integer enumValueStr) {
            if (knownValues == null) {
                knownValues = new HashSet<Integer>();
                knownValues.add(OK);
                knownValues.add(AGENT_VERSION_LOWER);
                knownValues.add(WORKSPACE_ONE_AGENT_NOT_INSTALLED);
                knownValues.add(OS_NOT_SUPPORTED);
            }
            return knownValues.contains(enumValueStr);
        }
    }
}
