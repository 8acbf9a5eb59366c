package com.vmware.vdi.vlsi.constants.vdi.infrastructure;

import java.util.HashSet;
import java.util.Set;

/**
 * Valid string values of RADIUS authenticator members.
 * The value sets are filled in a static initializer, so contains is safe from any thread.
 */
public class RADIUSAuthenticatorConstants {

    /** How the RADIUS password is carried. */
    public static class AuthenticationType {
        public static final String PAP = "PAP";
        public static final String CHAP = "CHAP";
        public static final String MSCHAP1 = "MSCHAP1";
        public static final String MSCHAP2 = "MSCHAP2";

        /**
         * A constant added above must also be added in the block below, or contains rejects it.
         */
        private static final Set<String> __values = new HashSet<>();

        static {
            __values.add(PAP);
            __values.add(CHAP);
            __values.add(MSCHAP1);
            __values.add(MSCHAP2);
        }

        /**
         * Matching is exact: contains("pap") and contains(null) both return false.
         */
        public static boolean contains(String value) {
            return __values.contains(value);
        }
    }
}
