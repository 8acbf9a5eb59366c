/*
 * Three update helpers for host, datastore and summary statistics. Each keeps only its key prefix
 * and target map, and none declares a setter.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.statistics;

import java.util.HashMap;
import java.util.Map;

public class VirtualCenterStatisticsUpdateUtil {

    public static class HostSummaryStatisticsUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        /**
         * A null prefix becomes "" and a null map becomes a new HashMap. A supplied map is stored
         * by reference, so the caller and this helper share one object.
         */
        public HostSummaryStatisticsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? (new HashMap<String, Object>()) : updates;
        }
    }

    public static class DataStoreSummaryStatisticsUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public DataStoreSummaryStatisticsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? (new HashMap<String, Object>()) : updates;
        }
    }

    /**
     * Has the same constructor rules as the two helpers above and likewise records nothing.
     */
    public static class VirtualCenterSummaryStatisticsUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public VirtualCenterSummaryStatisticsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? (new HashMap<String, Object>()) : updates;
        }
    }
}
