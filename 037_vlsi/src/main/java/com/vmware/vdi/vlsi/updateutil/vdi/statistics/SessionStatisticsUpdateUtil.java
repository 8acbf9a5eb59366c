/*
 * Five update helpers for session statistics types. Each one keeps a key prefix and a target map,
 * using the same constructor rules as the other update helpers. None of them declares a setter, so
 * constructing one puts no entries into the map.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.statistics;

import java.util.HashMap;
import java.util.Map;

public class SessionStatisticsUpdateUtil {

    /**
     * Keeps only its prefix and map. A null prefix becomes "", and a null map becomes a fresh
     * HashMap that nothing outside this private field can reach.
     */
    public static class SessionStateStatisticsUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        /**
         * A supplied map is kept by reference, not copied, so it is the same object that any write
         * through this helper would reach.
         */
        public SessionStateStatisticsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? (new HashMap<String, Object>()) : updates;
        }
    }

    public static class SessionProtocolStatisticsUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public SessionProtocolStatisticsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? (new HashMap<String, Object>()) : updates;
        }
    }

    public static class SessionClientStatisticsUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public SessionClientStatisticsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? (new HashMap<String, Object>()) : updates;
        }
    }

    public static class SessionGatewayStatisticsUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public SessionGatewayStatisticsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? (new HashMap<String, Object>()) : updates;
        }
    }

    /**
     * Same null defaults as the helpers above, with no setters, so nothing is written through it.
     */
    public static class LocalSessionStatisticsUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public LocalSessionStatisticsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? (new HashMap<String, Object>()) : updates;
        }
    }
}
