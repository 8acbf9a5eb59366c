package com.vmware.vdi.vlsi.constants.vdi.infrastructure;

import java.util.HashSet;
import java.util.Set;

/**
 * Valid string values of URL redirection members.
 * The value sets are filled in a static initializer, so contains is safe from any thread.
 */
public class URLRedirectionConstants {

    /** APPLICATION needs a URL scheme handler, DESKTOP a desktop scheme handler. */
    public static class Type {
        public static final String APPLICATION = "APPLICATION";
        public static final String DESKTOP = "DESKTOP";
        public static final String CLIENT = "CLIENT";

        private static final Set<String> __values = new HashSet<>();

        static {
            __values.add(APPLICATION);
            __values.add(DESKTOP);
            __values.add(CLIENT);
        }

        /**
         * Type and Scope are checked separately: contains("LOCAL") is false here and true only in
         * Scope.contains.
         */
        public static boolean contains(String value) {
            return __values.contains(value);
        }
    }

    /** Whether a redirection setting applies to this pod or to the federation. */
    public static class Scope {
        public static final String LOCAL = "LOCAL";
        public static final String GLOBAL = "GLOBAL";

        /**
         * A scope must be exactly LOCAL or GLOBAL, so lowercase or padded input such as "global "
         * is rejected.
         */
        private static final Set<String> __values = new HashSet<>();

        static {
            __values.add(LOCAL);
            __values.add(GLOBAL);
        }

        public static boolean contains(String value) {
            return __values.contains(value);
        }
    }
}
