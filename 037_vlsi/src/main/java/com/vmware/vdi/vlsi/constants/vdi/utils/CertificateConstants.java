/*
 * Groups string constants for server types, certificate invalid reasons and certificate encodings
 * into nested classes. Each nested class has a contains check that tells whether a string is one
 * of its listed values. The private set behind each check is filled on its first call, while the
 * field is still null, and later calls reuse it. The lookup is an exact, case-sensitive match, so
 * null or a string such as "expired" gives false.
 */
package com.vmware.vdi.vlsi.constants.vdi.utils;

import java.util.HashSet;
import java.util.Set;

public class CertificateConstants {

    public static class ServerType {
        public final static String VIRTUAL_CENTER = "VIRTUAL_CENTER";

        /**
         * Deprecated, yet contains still returns true for it, because the lookup set below lists
         * it next to VIRTUAL_CENTER.
         */
        @Deprecated
        public final static String VIEW_COMPOSER = "VIEW_COMPOSER";

        /**
         * Holds literal copies of the constant strings rather than the constants themselves, so a
         * new constant must also be added in contains, or the check returns false for it.
         */
        private static Set<String> __values;

        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add("VIRTUAL_CENTER");
                __values.add("VIEW_COMPOSER");
            }

            return __values.contains(value);
        }

    }


    public static class InvalidReason {

        public final static String EXPIRED = "EXPIRED";
        public final static String INVALID_USAGE = "INVALID_USAGE";
        public final static String NAME_MISMATCH = "NAME_MISMATCH";
        public final static String NOT_TRUSTED = "NOT_TRUSTED";
        public final static String NOT_YET_VALID = "NOT_YET_VALID";

        public final static String REVOKED = "REVOKED";

        public final static String CANT_CHECK_REVOKED = "CANT_CHECK_REVOKED";

        public final static String WEAK_CRYPTO = "WEAK_CRYPTO";

        public final static String OTHER = "OTHER";

        /**
         * Nine entries, one for each reason constant above, including OTHER, so OTHER is an
         * accepted reason rather than a fallback for unknown strings.
         */
        private static Set<String> __values;

        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add("EXPIRED");
                __values.add("INVALID_USAGE");
                __values.add("NAME_MISMATCH");
                __values.add("NOT_TRUSTED");
                __values.add("NOT_YET_VALID");
                __values.add("REVOKED");
                __values.add("CANT_CHECK_REVOKED");
                __values.add("WEAK_CRYPTO");
                __values.add("OTHER");
            }
            return __values.contains(value);
        }

    }

    public static class CertificateEncoding {
        public final static String DER_BASE64_PEM = "DER_BASE64_PEM";

        private static Set<String> __values;

        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                // The only accepted encoding, so contains is true for DER_BASE64_PEM and false for
                // every other string.
                __values.add("DER_BASE64_PEM");
            }

            return __values.contains(value);
        }

    }

}
