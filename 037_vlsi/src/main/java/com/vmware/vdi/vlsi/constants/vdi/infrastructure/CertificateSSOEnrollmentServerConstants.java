package com.vmware.vdi.vlsi.constants.vdi.infrastructure;

import java.util.HashSet;
import java.util.Set;

public class CertificateSSOEnrollmentServerConstants {

    // Enrollment server status
    public static class CertificateSSOEnrollmentServerStatus {

        // Enrollment server is responding
        public static final String ONLINE = "ONLINE";

        // Enrollment server is not responding
        public static final String OFFLINE = "OFFLINE";

        /**
         * Filled on the first contains call and then reused.
         */
        private static Set<String> knownValues = null;
        /**
         * True only for "ONLINE" or "OFFLINE" exactly; null returns false.
         */
        public static boolean contains(String enumValueStr) {
            if (knownValues == null) {
                knownValues = new HashSet<String>();
                knownValues.add(ONLINE);
                knownValues.add(OFFLINE);
            }
            return knownValues.contains(enumValueStr);
        }
    }

    // CA status within an enrollment domain
    public static class CertificateSSODomainDomainStatus {

        // The CA is available
        public static final String READY = "READY";

        // The server is unused
        public static final String CREATED = "CREATED";

        /**
         * Accepted by contains like the other states.
         */
        public static final String INITIALIZED = "INITIALIZED";

        // The server is attempting to connect to the CA
        public static final String CONNECTING = "CONNECTING";

        // The server is still associated with deleted CA
        public static final String ASSOCIATED = "ASSOCIATED";

        // Terminating the connection to a CA
        public static final String STOPPING = "STOPPING";

        // Failed
        public static final String FAILED = "FAILED";

        // Unknown
        public static final String UNKNOWN = "UNKNOWN";

        private static Set<String> knownValues = null;
        /**
         * Validates a CA status string against all eight states, including UNKNOWN. So a reported
         * unknown state still counts as a known value.
         */
        public static boolean contains(String enumValueStr) {
            if (knownValues == null) {
                knownValues = new HashSet<String>();
                knownValues.add(READY);
                knownValues.add(CREATED);
                knownValues.add(INITIALIZED);
                knownValues.add(CONNECTING);
                knownValues.add(ASSOCIATED);
                knownValues.add(STOPPING);
                knownValues.add(FAILED);
                knownValues.add(UNKNOWN);
            }
            return knownValues.contains(enumValueStr);
        }
    }

    // Enrollment server replication status
    public static class CertificateSSODomainReplicationStatus {

        // Replication is successful
        public static final String OK = "OK";

        // Replication is degraded
        public static final String DEGRADED = "DEGRADED";

        // Replication is yet to complete
        public static final String PENDING = "PENDING";

        // Replication failed
        public static final String FAILED = "FAILED";

        private static Set<String> knownValues = null;
        /**
         * Exact match against the four replication states; FAILED here is a separate constant from
         * the FAILED of CA status, though both hold the same text.
         */
        public static boolean contains(String enumValueStr) {
            if (knownValues == null) {
                knownValues = new HashSet<String>();
                knownValues.add(OK);
                knownValues.add(DEGRADED);
                knownValues.add(PENDING);
                knownValues.add(FAILED);
            }
            return knownValues.contains(enumValueStr);
        }
    }

    // Enrollment server certificate validity
    public static class CertificateSSODomainEnrollmentCertificateStatus {

        // Server enrollment certificate is verified to be valid by the
        // enrollment server
        public static final String VALID = "VALID";

        // Server enrollment certificate is verified to be not valid by the
        // enrollment server
        public static final String NOT_VALID = "NOT_VALID";

        private static Set<String> knownValues = null;
        /**
         * Only the two validity strings are accepted; null returns false.
         */
        public static boolean contains(String enumValueStr) {
            if (knownValues == null) {
                knownValues = new HashSet<String>();
                knownValues.add(VALID);
                knownValues.add(NOT_VALID);
            }
            return knownValues.contains(enumValueStr);
        }
    }

    // Connected CA connection status
    public static class CertificateSSOCertificateServerConnectionStatus {

        // The enrollment server and CA can connect to each other.
        public static final String CONNECTED = "CONNECTED";

        // The enrollment server and CA can connect to each other, in a
        // degraded state.
        public static final String CONNECTED_DEGRADED = "CONNECTED_DEGRADED";

        // The enrollment server can connect to CA but CA service is not running
        // or is inaccessible.
        public static final String SERVICE_UNAVAILABLE = "SERVICE_UNAVAILABLE";

        // The enrollment server cannot connect to the CA.
        public static final String DISCONNECTED = "DISCONNECTED";

        private static Set<String> knownValues = null;
        /**
         * Accepts the four connection states; CONNECTED_DEGRADED is its own string, not a variant
         * that matches CONNECTED.
         */
        public static boolean contains(String enumValueStr) {
            if (knownValues == null) {
                knownValues = new HashSet<String>();
                knownValues.add(CONNECTED);
                knownValues.add(CONNECTED_DEGRADED);
                knownValues.add(SERVICE_UNAVAILABLE);
                knownValues.add(DISCONNECTED);
            }
            return knownValues.contains(enumValueStr);
        }
    }

    // CA certificate validity
    public static class CertificateSSOCertificateServerCertificateStatus {

        // Valid
        public static final String VALID = "VALID";

        // Not yet valid
        public static final String NOT_YET_VALID = "NOT_YET_VALID";

        // The current status cannot be determined
        public static final String UNKNOWN = "UNKNOWN";

        // Invalid
        public static final String INVALID = "INVALID";

        // Expired
        public static final String EXPIRED = "EXPIRED";

        // Not trusted
        public static final String NOT_TRUSTED = "NOT_TRUSTED";

        private static Set<String> knownValues = null;
        /**
         * Accepts all six certificate states, including UNKNOWN, by exact string match.
         */
        public static boolean contains(String enumValueStr) {
            if (knownValues == null) {
                knownValues = new HashSet<String>();
                knownValues.add(VALID);
                knownValues.add(NOT_YET_VALID);
                knownValues.add(UNKNOWN);
                knownValues.add(INVALID);
                knownValues.add(EXPIRED);
                knownValues.add(NOT_TRUSTED);
            }
            return knownValues.contains(enumValueStr);
        }
    }

    // Template status
    public static class CertificateSSOTemplateStatus {

        // Template is configured and set up; has optimal expiration date
        public static final String SUPPORTED_OPTIMAL = "SUPPORTED_OPTIMAL";

        // Template is configured and set up; does not have optimal expiration
        // date but is still supported
        public static final String SUPPORTED_NOT_OPTIMAL = "SUPPORTED_NOT_OPTIMAL";

        // Unclear if template can issue certificates
        public static final String UNKNOWN = "UNKNOWN";

        // Certificates based on this template cannot be requested from this CA
        public static final String NO_CAPABILITY = "NO_CAPABILITY";

        // Template does not exist
        public static final String INVALID = "INVALID";

        // Cannot be automatically validated
        public static final String MANUAL = "MANUAL";

        // Not suitable
        public static final String UNSUITABLE = "UNSUITABLE";

        private static Set<String> knownValues = null;
        /**
         * Accepts all seven template states. Both SUPPORTED_* values describe usable templates,
         * but each one has to be checked on its own.
         */
        public static boolean contains(String enumValueStr) {
            if (knownValues == null) {
                knownValues = new HashSet<String>();
                knownValues.add(SUPPORTED_OPTIMAL);
                knownValues.add(SUPPORTED_NOT_OPTIMAL);
                knownValues.add(UNKNOWN);
                knownValues.add(NO_CAPABILITY);
                knownValues.add(INVALID);
                knownValues.add(MANUAL);
                knownValues.add(UNSUITABLE);
            }
            return knownValues.contains(enumValueStr);
        }
    }
}
