package com.vmware.vdi.vlsi.constants.vdi.resources;

import java.util.HashSet;
import java.util.Set;

/**
 * Valid string values of application icon members.
 * The value sets are filled in a static initializer, so contains is safe from any thread.
 */
public class ApplicationIconConstants {

    /** Where an application icon came from. */
    public static class ApplicationIconSource {
        public static final String BROKER = "BROKER";
        public static final String AGENT = "AGENT";

        private static final Set<String> __values = new HashSet<>();

        static {
            __values.add(BROKER);
            __values.add(AGENT);
        }

        /**
         * Exact, case-sensitive match against BROKER and AGENT only; a null value gives false, as
         * HashSet.contains allows a null lookup.
         */
        public static boolean contains(String value) {
            return __values.contains(value);
        }
    }
}
