/*
 * Builds prefixed update entries for pod health records in a shared map. The info helper is the
 * only one with a setter, writing "refId". The data and endpoint-data helpers only hold their
 * prefix and map.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.health;

import java.util.HashMap;
import java.util.Map;

public class PodHealthUpdateUtil{
    public static class PodHealthInfoUpdateUtil{
        private String prefix;
        private Map<String, Object> updates;

        /**
         * Uses an empty prefix and a new private map, so setRefId writes the key "refId" into a
         * map the caller cannot reach.
         */
        public PodHealthInfoUpdateUtil() {
            this(null, null);
        }

        public PodHealthInfoUpdateUtil(String prefix, Map<String, Object> updates){
            this.prefix = prefix == null ? "" : prefix;
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }

        /**
         * Stores the value as given; a null refId still creates a "refId" entry with a null value.
         */
        public void setRefId(String refId){
            updates.put(prefix + "refId", refId);
        }


    }

    /**
     * Holds its state only; it has no setters.
     */
    public static class PodHealthDataUpdateUtil{
        private String prefix;
        private Map<String, Object> updates;

        public PodHealthDataUpdateUtil(String prefix, Map<String, Object> updates){
            this.prefix = prefix == null ? "" : prefix;
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }
    }

    public static class PodEndpointHealthDataUpdateUtil{
        private String prefix;
        private Map<String, Object> updates;

        public PodEndpointHealthDataUpdateUtil(String prefix, Map<String, Object> updates){
            this.prefix = prefix == null ? "" : prefix;
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }

    }

}
