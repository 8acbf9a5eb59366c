/*
 * Defines accepted strings for the status of a connection server, the names of its services and
 * the up or down value of each service. Each nested class keeps a private set filled on the first
 * contains call, and the three sets are checked independently.
 */
package com.vmware.vdi.vlsi.constants.vdi.health;

import java.util.HashSet;
import java.util.Set;

public class ConnectionServerHealthConstants {
    public static class ConnectionServerStatus {
        public static final String OK = "OK";
        public static final String NOT_RESPONDING = "NOT_RESPONDING";
        public static final String UNKNOWN = "UNKNOWN";
        public static final String ERROR = "ERROR";
        public static final String RESTART_REQUIRED = "RESTART_REQUIRED";

        private static Set<String> __values = null;
        /**
         * Five statuses are stored; RESTART_REQUIRED passes alongside OK, while a missing key or
         * null returns false.
         */
        public static boolean contains(String key) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(OK);
                __values.add(NOT_RESPONDING);
                __values.add(UNKNOWN);
                __values.add(ERROR);
                __values.add(RESTART_REQUIRED);
            }
            return __values.contains(key);
        }
    }

    public static class ConnectionServerServiceName {
        public static final String SECURITY_GATEWAY_COMPONENT = "SECURITY_GATEWAY_COMPONENT";
        public static final String PCOIP_SECURE_GATEWAY = "PCOIP_SECURE_GATEWAY";
        public static final String BLAST_SECURE_GATEWAY = "BLAST_SECURE_GATEWAY";
        public static final String CRL_PREFETCH = "CRL_PREFETCH";

        private static Set<String> __values = null;
        /**
         * Service names are matched as whole strings, so contains("CRL_PREFETCH") is true and
         * contains("CRL") is false.
         */
        public static boolean contains(String key) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(SECURITY_GATEWAY_COMPONENT);
                __values.add(PCOIP_SECURE_GATEWAY);
                __values.add(BLAST_SECURE_GATEWAY);
                __values.add(CRL_PREFETCH);
            }
            return __values.contains(key);
        }
    }

    public static class ConnectionServerServiceStatusValues {
        public static final String UP = "UP";
        public static final String DOWN = "DOWN";

        private static Set<String> __values = null;
        /**
         * Only UP and DOWN are stored; contains("up") is false because matching is case-sensitive.
         */
        public static boolean contains(String key) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(UP);
                __values.add(DOWN);
            }
            return __values.contains(key);
        }
    }

}
