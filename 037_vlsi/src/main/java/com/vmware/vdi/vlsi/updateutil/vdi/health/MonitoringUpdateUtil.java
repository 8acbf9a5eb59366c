/*
 * Groups helpers for monitoring and counter records, each holding a key prefix and a target map
 * for field updates. None of the helpers defines a setter, so none ever adds an entry to the map.
 * Each constructor follows the same null rules: a null prefix becomes "" and a null map becomes a
 * new HashMap. Because every helper stores the map by reference, a caller that passes one map to
 * several helpers shares it between them.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.health;

import java.util.HashMap;
import java.util.Map;

public class MonitoringUpdateUtil{
    public static class MethodMetricsUpdateUtil{
        private String prefix;
        private Map<String, Object> updates;

        /**
         * The constructor takes the prefix that would precede each field name, for example
         * "metrics." giving keys like "metrics.<field>".
         */
        public MethodMetricsUpdateUtil(String prefix, Map<String, Object> updates){
            this.prefix = prefix == null ? "" : prefix;
            // Keeping the caller's map by reference is what would let future setters write
            // straight into a shared update set.
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }

    }

    public static class APIMetricsUpdateUtil{
        private String prefix;
        private Map<String, Object> updates;

        public APIMetricsUpdateUtil(String prefix, Map<String, Object> updates){
            this.prefix = prefix == null ? "" : prefix;
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }

    }

    /**
     * Same shape as the other helpers here: it stores state and has no setters.
     */
    public static class APIMetricsInfoUpdateUtil{
        private String prefix;
        private Map<String, Object> updates;

        public APIMetricsInfoUpdateUtil(String prefix, Map<String, Object> updates){
            this.prefix = prefix == null ? "" : prefix;
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }
    }


    /**
     * Only holds the prefix and map; it writes no counter values.
     */
    public static class DesktopCounterUpdateUtil{
        private String prefix;
        private Map<String, Object> updates;

        public DesktopCounterUpdateUtil(String prefix, Map<String, Object> updates){
            this.prefix = prefix == null ? "" : prefix;
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }
    }

    public static class GECounterUpdateUtil{
        private String prefix;
        private Map<String, Object> updates;

        public GECounterUpdateUtil(String prefix, Map<String, Object> updates){
            this.prefix = prefix == null ? "" : prefix;
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }
    }
    public static class PodSessionCounterUpdateUtil{
        private String prefix;
        private Map<String, Object> updates;

        public PodSessionCounterUpdateUtil(String prefix, Map<String, Object> updates){
            this.prefix = prefix == null ? "" : prefix;
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }
    }
    public static class EventSeverityCounterUpdateUtil{
        private String prefix;
        private Map<String, Object> updates;

        public EventSeverityCounterUpdateUtil(String prefix, Map<String, Object> updates){
            this.prefix = prefix == null ? "" : prefix;
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }
    }
    public static class SystemStatusCounterUpdateUtil{
        private String prefix;
        private Map<String, Object> updates;

        public SystemStatusCounterUpdateUtil(String prefix, Map<String, Object> updates){
            this.prefix = prefix == null ? "" : prefix;
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }
    }
    /**
     * Only holds the prefix and map; like every helper in this file, it never modifies the map.
     */
    public static class HealthCounterUpdateUtil{
        private String prefix;
        private Map<String, Object> updates;

        public HealthCounterUpdateUtil(String prefix, Map<String, Object> updates){
            this.prefix = prefix == null ? "" : prefix;
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }
    }
}
