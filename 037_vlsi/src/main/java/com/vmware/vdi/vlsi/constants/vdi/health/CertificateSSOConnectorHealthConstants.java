/*
 * Defines the accepted status strings for several components of a certificate connector health
 * report, each nested class holding its own constants and a private set built on the first
 * contains call. The classes come in state and reason groups: state classes hold levels such as
 * OK, WARN and ERROR, and reason classes hold detailed causes. Nothing in this code ties a reason
 * to a state, and the sets are independent, so a value must be checked against the class for the
 * field it came from. Some strings repeat across classes, for example OK, ERROR and NOT_FOUND.
 */
package com.vmware.vdi.vlsi.constants.vdi.health;

import java.util.HashSet;
import java.util.Set;

public class CertificateSSOConnectorHealthConstants {
    public static class OverallState {
        public static final String OK = "OK";
        public static final String WARN = "WARN";
        public static final String ERROR = "ERROR";

        private static Set<String> __values = null;
        /**
         * Stores three levels; contains("UNKNOWN") is false here even though
         * ADDomainHealthConstants.DomainState accepts it.
         */
        public static boolean contains(String key) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(OK);
                __values.add(WARN);
                __values.add(ERROR);
            }
            return __values.contains(key);
        }
    }

    public static class EnrollmentServerState {
        public static final String OK = "OK";
        public static final String ERROR = "ERROR";

        private static Set<String> __values = null;
        /**
         * Only OK and ERROR are stored, so contains("WARN") returns false for this class.
         */
        public static boolean contains(String key) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(OK);
                __values.add(ERROR);
            }
            return __values.contains(key);
        }
    }

    public static class EnrollmentServerStateReason {
        public static final String UNREACHABLE_ON_POD = "UNREACHABLE_ON_POD";
        public static final String UNREACHABLE_ON_LOCAL_BROKER = "UNREACHABLE_ON_LOCAL_BROKER";

        private static Set<String> __values = null;
        /**
         * Reason sets hold no OK value: contains("OK") is false here, while UNREACHABLE_ON_POD and
         * UNREACHABLE_ON_LOCAL_BROKER are true.
         */
        public static boolean contains(String key) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(UNREACHABLE_ON_POD);
                __values.add(UNREACHABLE_ON_LOCAL_BROKER);
            }
            return __values.contains(key);
        }
    }

    public static class DomainState {
        public static final String OK = "OK";
        public static final String WARN = "WARN";
        public static final String ERROR = "ERROR";

        private static Set<String> __values = null;
        /**
         * Same three strings as OverallState but a separate set, so each is filled and looked up
         * on its own first use.
         */
        public static boolean contains(String key) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(OK);
                __values.add(WARN);
                __values.add(ERROR);
            }
            return __values.contains(key);
        }
    }

    public static class DomainStateReason {
        public static final String CONNECTION_ESTABLISHING = "CONNECTION_ESTABLISHING";
        public static final String CONNECTION_FAILED = "CONNECTION_FAILED";
        public static final String REPLICATION_DEGRADED = "REPLICATION_DEGRADED";
        public static final String NOT_FOUND = "NOT_FOUND";
        public static final String REPLICATION_PENDING = "REPLICATION_PENDING";
        public static final String REPLICATION_FAILED = "REPLICATION_FAILED";
        public static final String CERTIFICATE_NOT_VALID = "CERTIFICATE_NOT_VALID";

        private static Set<String> __values = null;
        /**
         * Builds a seven-member set on the first call; NOT_FOUND passes here and also in the two
         * other reason classes, since each keeps its own copy of the string.
         */
        public static boolean contains(String key) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(CONNECTION_ESTABLISHING);
                __values.add(CONNECTION_FAILED);
                __values.add(REPLICATION_DEGRADED);
                __values.add(NOT_FOUND);
                __values.add(REPLICATION_PENDING);
                __values.add(REPLICATION_FAILED);
                __values.add(CERTIFICATE_NOT_VALID);
            }
            return __values.contains(key);
        }
    }

    public static class CertificateServerState {
        public static final String OK = "OK";
        public static final String WARN = "WARN";
        public static final String ERROR = "ERROR";

        private static Set<String> __values = null;
        /**
         * Accepts OK, WARN and ERROR; null or lower-case text returns false.
         */
        public static boolean contains(String key) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(OK);
                __values.add(WARN);
                __values.add(ERROR);
            }
            return __values.contains(key);
        }
    }

    public static class CertificateServerStateReason {
        public static final String CONNECTED_DEGRADED = "CONNECTED_DEGRADED";
        public static final String DISCONNECTED = "DISCONNECTED";
        public static final String SERVICE_UNAVAILABLE = "SERVICE_UNAVAILABLE";
        public static final String NOT_FOUND = "NOT_FOUND";
        public static final String CERTIFICATE_NOT_YET_VALID = "CERTIFICATE_NOT_YET_VALID";
        public static final String CERTIFICATE_UNKNOWN = "CERTIFICATE_UNKNOWN";
        public static final String CERTIFICATE_INVALID = "CERTIFICATE_INVALID";
        public static final String CERTIFICATE_EXPIRED = "CERTIFICATE_EXPIRED";
        public static final String CERTIFICATE_NOT_TRUSTED = "CERTIFICATE_NOT_TRUSTED";
        public static final String CERTIFICATE_TEMPLATE_NOT_PUBLISHED = "CERTIFICATE_TEMPLATE_NOT_PUBLISHED";

        private static Set<String> __values = null;
        /**
         * Holds ten causes, the largest set in this file; only exact names pass, so
         * contains("CERTIFICATE_EXPIRED") is true and contains("EXPIRED") is false.
         */
        public static boolean contains(String key) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(CONNECTED_DEGRADED);
                __values.add(DISCONNECTED);
                __values.add(SERVICE_UNAVAILABLE);
                __values.add(NOT_FOUND);
                __values.add(CERTIFICATE_NOT_YET_VALID);
                __values.add(CERTIFICATE_UNKNOWN);
                __values.add(CERTIFICATE_INVALID);
                __values.add(CERTIFICATE_EXPIRED);
                __values.add(CERTIFICATE_NOT_TRUSTED);
                __values.add(CERTIFICATE_TEMPLATE_NOT_PUBLISHED);
            }
            return __values.contains(key);
        }
    }

    public static class TemplateState {
        public static final String OK = "OK";
        public static final String WARN = "WARN";
        public static final String ERROR = "ERROR";

        private static Set<String> __values = null;
        /**
         * The first call creates the three-member set and later calls reuse it.
         */
        public static boolean contains(String key) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(OK);
                __values.add(WARN);
                __values.add(ERROR);
            }
            return __values.contains(key);
        }
    }

    public static class TemplateStateReason {
        public static final String SUPPORTED_NOT_OPTIMAL = "SUPPORTED_NOT_OPTIMAL";
        public static final String NO_CAPABILITY = "NO_CAPABILITY";
        public static final String ENABLED_BUT_UNUSABLE = "ENABLED_BUT_UNUSABLE";
        public static final String NOT_FOUND = "NOT_FOUND";

        private static Set<String> __values = null;
        /**
         * Four reasons are stored; contains("OK") and contains("WARN") are false because reason
         * sets hold no levels.
         */
        public static boolean contains(String key) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(SUPPORTED_NOT_OPTIMAL);
                __values.add(NO_CAPABILITY);
                __values.add(ENABLED_BUT_UNUSABLE);
                __values.add(NOT_FOUND);
            }
            return __values.contains(key);
        }
    }

}
