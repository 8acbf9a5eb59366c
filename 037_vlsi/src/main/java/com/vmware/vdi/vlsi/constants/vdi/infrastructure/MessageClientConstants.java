package com.vmware.vdi.vlsi.constants.vdi.infrastructure;

import java.util.HashSet;
import java.util.Set;

/**
 * Valid string values of message client members.
 * The value sets are filled in a static initializer, so contains is safe from any thread.
 */
public class MessageClientConstants {

    /** The kind of component a message client is. */
    public static class MessageClientType {
        public static final String AGENT = "AGENT";
        public static final String SECURITY_SERVER = "SECURITY_SERVER";
        public static final String GATEWAY = "GATEWAY";

        /**
         * Must stay declared before the static block below, because initializers run in textual
         * order and the block would otherwise add to a null set.
         */
        private static final Set<String> __values = new HashSet<>();

        static {
            __values.add(AGENT);
            __values.add(SECURITY_SERVER);
            __values.add(GATEWAY);
        }

        /**
         * Exact, case-sensitive match, so null yields false.
         */
        public static boolean contains(String value) {
            return __values.contains(value);
        }
    }
}
