/*
 * Defines five independent vocabularies of domain health strings, each nested class with its own
 * constants and a private set built on the first contains call. Several classes reuse the same
 * text, such as "UNKNOWN" and "ERROR", but each check only sees its own set, so the same string
 * can be accepted by one class and rejected by another. Callers validating a received value must
 * therefore call contains on the class matching the field.
 */
package com.vmware.vdi.vlsi.constants.vdi.health;

import java.util.HashSet;
import java.util.Set;

public class ADDomainHealthConstants {
    public static class DomainState {
        public static final String OK = "OK";
        public static final String WARN = "WARN";
        public static final String ERROR = "ERROR";
        public static final String UNKNOWN = "UNKNOWN";

        private static Set<String> __values = null;
        /**
         * Stores four states; contains("UNKNOWN") is true here even though the same string is also
         * a member of three other classes in this file.
         */
        public static boolean contains(String key) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(OK);
                __values.add(WARN);
                __values.add(ERROR);
                __values.add(UNKNOWN);
            }
            return __values.contains(key);
        }
    }

    public static class DomainTrust {
        public static final String PRIMARYDOMAIN = "PRIMARYDOMAIN";
        public static final String FROMBROKER = "FROMBROKER";
        public static final String TOBROKER = "TOBROKER";
        public static final String TWOWAY = "TWOWAY";
        /**
         * The constant's name lacks the underscore its value has: contains("TWOWAY_FOREST") is
         * true, but contains("TWOWAYFOREST") is false.
         */
        public static final String TWOWAYFOREST = "TWOWAY_FOREST";
        public static final String MANUAL = "MANUAL";
        public static final String UNKNOWN = "UNKNOWN";
        public static final String NOTRUST = "NOTRUST";

        private static Set<String> __values = null;
        /**
         * Builds an eight-member set on first use; MANUAL, UNKNOWN and NOTRUST are ordinary
         * members, so each returns true like the trust directions do.
         */
        public static boolean contains(String key) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(PRIMARYDOMAIN);
                __values.add(FROMBROKER);
                __values.add(TOBROKER);
                __values.add(TWOWAY);
                __values.add(TWOWAYFOREST);
                __values.add(MANUAL);
                __values.add(UNKNOWN);
                __values.add(NOTRUST);
            }
            return __values.contains(key);
        }
    }

    public static class DomainType {
        public static final String CONNECTION_SERVER_DOMAIN = "CONNECTION_SERVER_DOMAIN";
        public static final String NO_TRUST_DOMAIN = "NO_TRUST_DOMAIN";

        private static Set<String> __values = null;
        /**
         * Only two strings are stored and there is no UNKNOWN member, so contains("UNKNOWN")
         * returns false here unlike the neighbouring classes.
         */
        public static boolean contains(String key) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(CONNECTION_SERVER_DOMAIN);
                __values.add(NO_TRUST_DOMAIN);
            }
            return __values.contains(key);
        }
    }

    public static class Contactable {
        public static final String UNCONTACTABLE = "UNCONTACTABLE";
        public static final String FULLYACCESSIBLE = "FULLYACCESSIBLE";
        public static final String CANNOTBIND = "CANNOTBIND";
        public static final String UNKNOWN = "UNKNOWN";

        private static Set<String> __values = null;
        /**
         * Accepts UNCONTACTABLE, FULLYACCESSIBLE, CANNOTBIND and UNKNOWN; any other text or null
         * returns false.
         */
        public static boolean contains(String key) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(UNCONTACTABLE);
                __values.add(FULLYACCESSIBLE);
                __values.add(CANNOTBIND);
                __values.add(UNKNOWN);
            }
            return __values.contains(key);
        }
    }

    public static class ServiceAccountStatus {
        public static final String ACTIVE = "ACTIVE";
        public static final String ERROR = "ERROR";
        public static final String UNKNOWN = "UNKNOWN";

        private static Set<String> __values = null;
        /**
         * Stores three statuses; contains("WARN") is false here even though WARN is valid for
         * DomainState above.
         */
        public static boolean contains(String key) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(ACTIVE);
                __values.add(ERROR);
                __values.add(UNKNOWN);
            }
            return __values.contains(key);
        }
    }

}
