package com.vmware.vdi.vlsi.constants.vdi.infrastructure;

import java.util.HashSet;
import java.util.Set;

/**
 * Valid string values of SAML authenticator members.
 * The value sets are filled in a static initializer, so contains is safe from any thread.
 */
public class SAMLAuthenticatorConstants {

    /** STATIC needs static metadata; DYNAMIC reads it from the metadata URL. */
    public static class AuthenticatorType {
        public static final String STATIC = "STATIC";
        public static final String DYNAMIC = "DYNAMIC";

        private static final Set<String> __values = new HashSet<>();

        static {
            __values.add(STATIC);
            __values.add(DYNAMIC);
        }

        /**
         * Each nested class checks only its own set, so contains here is false for "DISABLED",
         * which belongs to CertificateSSOTriggerMode.
         */
        public static boolean contains(String value) {
            return __values.contains(value);
        }
    }

    /** When certificate single sign-on is used after a SAML login; the two enabling modes need a password mode. */
    public static class CertificateSSOTriggerMode {
        public static final String DISABLED = "DISABLED";
        public static final String ENABLE_ALWAYS = "ENABLE_ALWAYS";
        public static final String REQUIRE_ALWAYS = "REQUIRE_ALWAYS";

        private static final Set<String> __values = new HashSet<>();

        static {
            __values.add(DISABLED);
            __values.add(ENABLE_ALWAYS);
            __values.add(REQUIRE_ALWAYS);
        }

        /**
         * DISABLED is valid here but PASSWORD_REQUIRED is not, because password values are checked
         * only by CertificateSSOPasswordMode.contains.
         */
        public static boolean contains(String value) {
            return __values.contains(value);
        }
    }

    /** Whether a password is asked for with certificate single sign-on. */
    public static class CertificateSSOPasswordMode {
        public static final String PASSWORD_OPTIONAL = "PASSWORD_OPTIONAL";
        public static final String PASSWORD_REQUIRED = "PASSWORD_REQUIRED";

        /**
         * Holds exactly two values, and a new password mode needs its own add call below or
         * contains rejects it.
         */
        private static final Set<String> __values = new HashSet<>();

        static {
            __values.add(PASSWORD_OPTIONAL);
            __values.add(PASSWORD_REQUIRED);
        }

        public static boolean contains(String value) {
            return __values.contains(value);
        }
    }
}
