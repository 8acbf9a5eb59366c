/*
 * Two update helpers for licensing counter types. Each keeps a prefix and a map, substituting ""
 * and a new HashMap when given null. Neither has setters, so constructing one writes nothing into
 * the map.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.statistics;

import java.util.HashMap;
import java.util.Map;

public class UsageStatisticsUpdateUtil {

    public static class LicensingCountersUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public LicensingCountersUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? (new HashMap<String, Object>()) : updates;
        }
    }

    public static class LicensingCountersInfoUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public LicensingCountersInfoUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? (new HashMap<String, Object>()) : updates;
        }
    }
}
