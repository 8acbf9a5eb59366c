/*
 * Groups the string codes used around log collection (task states, component types, log levels,
 * bundle profiles, filter types and fault codes) into nested holder classes. Each class pairs
 * public String constants with a static contains check. Each contains call builds a HashSet of its
 * own class's constants on first use, then answers membership from that set. This lets a caller
 * validate an incoming string against one group without touching the others. Each class keeps its
 * own private set, so the groups share no state.
 */
package com.vmware.vdi.vlsi.constants.vdi.utils.logcollector;

import java.util.HashSet;
import java.util.Set;

public class LogCollectorConstants {
    /**
     * Task states, matched by String equality on the exact text: contains("COLLECT") is true,
     * while a lowercase "collect" is false.
     */
    public static class LogCollectorTaskState {
        public final static String IDLE = "IDLE";
        public final static String COLLECT = "COLLECT";
        public final static String COLLECT_COMPLETE = "COLLECT_COMPLETE";
        public final static String PURGE_COMPLETE = "PURGE_COMPLETE";
        public final static String PURGE = "PURGE";
        public final static String COLLECT_TIMED_OUT = "COLLECT_TIMED_OUT";
        public final static String ERROR = "ERROR";
        public final static String NON_RESPONSIVE = "NON_RESPONSIVE";
        /**
         * Stays null until the first contains call fills it, and every later call reuses the same
         * set. A constant added above also needs a matching add in contains, or it will not
         * validate.
         */
        private static Set<String> values = null;

        public static boolean contains(String value) {
            // The set is built only when it is still null. A null argument never matches, because
            // null is never added.
            if (values == null) {
                values = new HashSet<String>();
                values.add(IDLE);
                values.add(COLLECT);
                values.add(COLLECT_COMPLETE);
                values.add(PURGE_COMPLETE);
                values.add(PURGE);
                values.add(COLLECT_TIMED_OUT);
                values.add(ERROR);
                values.add(NON_RESPONSIVE);
            }
            return values.contains(value);
        }
    }

    /**
     * AGENT and AGENT_RDS are separate entries, so "AGENT_RDS" matches on its own text and is not
     * a prefix match on AGENT.
     */
    public static class LogCollectorComponentType {
        public final static String CONNECTION_SERVER = "CONNECTION_SERVER";
        public final static String AGENT = "AGENT";
        public final static String AGENT_RDS = "AGENT_RDS";
        private static Set<String> values = null;

        public static boolean contains(String value) {
            if (values == null) {
                values = new HashSet<String>();
                values.add(CONNECTION_SERVER);
                values.add(AGENT);
                values.add(AGENT_RDS);
            }
            return values.contains(value);
        }
    }

    /**
     * Level names are checked by exact text, so "Debug", or "DEBUG " with a trailing space,
     * returns false.
     */
    public static class LogLevel {
        public final static String INFO = "INFO";
        public final static String DEBUG = "DEBUG";
        public final static String TRACE = "TRACE";
        public final static String VERBOSE = "VERBOSE";
        private static Set<String> values = null;

        public static boolean contains(String value) {
            if (values == null) {
                values = new HashSet<String>();
                values.add(INFO);
                values.add(DEBUG);
                values.add(TRACE);
                values.add(VERBOSE);
            }
            return values.contains(value);
        }
    }

    /**
     * Holds a single profile code, so contains is true for exactly LOG_FILTER_NOT_HONORED and
     * false for everything else, including null.
     */
    public static class LogCollectorBundleProfile {
        public final static String LOG_FILTER_NOT_HONORED = "LOG_FILTER_NOT_HONORED";
        private static Set<String> values = null;

        public static boolean contains(String value) {
            if (values == null) {
                values = new HashSet<String>();
                values.add(LOG_FILTER_NOT_HONORED);
            }
            return values.contains(value);
        }
    }

    /**
     * Filter types, checked the same way. "DEFAULT" matches here, but that does not make it valid
     * in any other group.
     */
    public static class LogCollectorFilterType {
        public final static String DEFAULT = "DEFAULT";
        public final static String PRODUCT_DUMP = "PRODUCT_DUMP";
        public final static String WINDOWS_DUMP = "WINDOWS_DUMP";
        private static Set<String> values = null;

        public static boolean contains(String value) {
            if (values == null) {
                values = new HashSet<String>();
                values.add(DEFAULT);
                values.add(PRODUCT_DUMP);
                values.add(WINDOWS_DUMP);
            }
            return values.contains(value);
        }
    }

    /**
     * Fault codes, kept in a set separate from the task states. For example, ERROR from
     * LogCollectorTaskState is not among these codes, so contains("ERROR") here returns false.
     */
    public static class LogCollectorFaultCode {
        public final static String COLLECT_OPERATION_TIMED_OUT = "COLLECT_OPERATION_TIMED_OUT";
        public final static String LOG_COLLECT_PROCESS_NON_RESPONSIVE = "LOG_COLLECT_PROCESS_NON_RESPONSIVE";
        public final static String LOW_DISK_SPACE = "LOW_DISK_SPACE";
        public final static String INTERNAL_SERVER_ERROR = "INTERNAL_SERVER_ERROR";
        public final static String LOG_COLLECTOR_TASK_ID_NOT_FOUND = "LOG_COLLECTOR_TASK_ID_NOT_FOUND";
        public final static String USER_NOT_OWNS_LOG_COLLECTOR_TASK_ID = "USER_NOT_OWNS_LOG_COLLECTOR_TASK_ID";
        public final static String SERVER_BUSY_REJECTS_COLLECT_REQUEST = "SERVER_BUSY_REJECTS_COLLECT_REQUEST";
        public final static String PURGE_ELIGIBLE_LOG_COLLECTOR_TASK_NOT_FOUND = "PURGE_ELIGIBLE_LOG_COLLECTOR_TASK_NOT_FOUND";
        public final static String SERVER_CLEAN_REJECTS_PURGE_REQUEST = "SERVER_CLEAN_REJECTS_PURGE_REQUEST";
        public final static String LOG_COLLECTOR_COMPONENT_ID_NOT_FOUND = "LOG_COLLECTOR_COMPONENT_ID_NOT_FOUND";
        public final static String LOG_COLLECTOR_COMPONENT_TYPE_INVALID = "LOG_COLLECTOR_COMPONENT_TYPE_INVALID";
        public final static String LOG_BUNDLE_DOWNLOAD_URL_NOT_FOUND = "LOG_BUNDLE_DOWNLOAD_URL_NOT_FOUND";
        public final static String LOG_COLLECTOR_USER_ID_NOT_FOUND = "LOG_COLLECTOR_USER_ID_NOT_FOUND";
        public final static String LOG_COLLECTOR_FILTER_TYPE_INVALID = "LOG_COLLECTOR_FILTER_TYPE_INVALID";
        public final static String LOG_LEVEL_INVALID_PARAMETER = "LOG_LEVEL_INVALID_PARAMETER";
        public final static String LOG_LEVEL_INVALID_DATA = "LOG_LEVEL_INVALID_DATA";
        /**
         * The value is "NO_RESPONSE", not the field name, so contains("NO_RESPONSE") is true and
         * contains("LOG_LEVEL_NO_RESPONSE") is false.
         */
        public final static String LOG_LEVEL_NO_RESPONSE = "NO_RESPONSE";
        public static final String AGENT_LOG_COLLECTION_DISABLED = "AGENT_LOG_COLLECTION_DISABLED";
        private static Set<String> values = null;

        /**
         * The set gathers all eighteen codes declared above, in declaration order. Membership
         * depends only on the string values, not on the field names.
         */
        public static boolean contains(String value) {
            if (values == null) {
                values = new HashSet<String>();
                values.add(COLLECT_OPERATION_TIMED_OUT);
                values.add(LOG_COLLECT_PROCESS_NON_RESPONSIVE);
                values.add(LOW_DISK_SPACE);
                values.add(INTERNAL_SERVER_ERROR);
                values.add(LOG_COLLECTOR_TASK_ID_NOT_FOUND);
                values.add(USER_NOT_OWNS_LOG_COLLECTOR_TASK_ID);
                values.add(SERVER_BUSY_REJECTS_COLLECT_REQUEST);
                values.add(PURGE_ELIGIBLE_LOG_COLLECTOR_TASK_NOT_FOUND);
                values.add(SERVER_CLEAN_REJECTS_PURGE_REQUEST);
                values.add(LOG_COLLECTOR_COMPONENT_ID_NOT_FOUND);
                values.add(LOG_COLLECTOR_COMPONENT_TYPE_INVALID);
                values.add(LOG_BUNDLE_DOWNLOAD_URL_NOT_FOUND);
                values.add(LOG_COLLECTOR_USER_ID_NOT_FOUND);
                values.add(LOG_COLLECTOR_FILTER_TYPE_INVALID);
                values.add(LOG_LEVEL_INVALID_PARAMETER);
                values.add(LOG_LEVEL_INVALID_DATA);
                values.add(LOG_LEVEL_NO_RESPONSE);
                values.add(AGENT_LOG_COLLECTION_DISABLED);
            }
            return values.contains(value);
        }
    }

}
