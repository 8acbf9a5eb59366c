package com.vmware.vdi.vlsi.constants.vdi.infrastructure;

import java.util.HashSet;
import java.util.Set;

/**
 * Valid string values of virtualization manager members.
 * The value sets are filled in a static initializer, so contains is safe from any thread.
 */
public class VirtualCenterConstants {

    /** LOCAL_TO_VC and STANDALONE need a server spec. */
    public static class ViewComposerType {
        public static final String DISABLED = "DISABLED";
        public static final String LOCAL_TO_VC = "LOCAL_TO_VC";
        public static final String STANDALONE = "STANDALONE";

        /**
         * Three accepted values. Each new constant needs a matching add below, and this set must
         * stay declared before the static block.
         */
        private static final Set<String> __values = new HashSet<>();

        static {
            __values.add(DISABLED);
            __values.add(LOCAL_TO_VC);
            __values.add(STANDALONE);
        }

        public static boolean contains(String value) {
            return __values.contains(value);
        }
    }
}
