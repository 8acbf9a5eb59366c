/*
 * Records health changes for an event database as flat key-value pairs in a caller's map. Each
 * helper holds a key prefix and a reference to that map, and each setter stores one value under
 * prefix plus a field name. The info helper creates its data helper on first request, with the
 * prefix extended by "data.", and both write into the same map. For example, with prefix "db." the
 * calls setConfigured(true) and then getDataUpdateUtil().setPort(1433) leave "db.configured" →
 * true and "db.data.port" → 1433.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.health.EventDatabaseHealth;

import java.util.HashMap;
import java.util.Map;

public class EventDatabaseHealthUpdateUtil{
    public static class EventDatabaseHealthInfoUpdateUtil{
        private String prefix;
        private Map<String, Object> updates;
        private EventDatabaseHealthDataUpdateUtil dataUpdateUtil;

        public EventDatabaseHealthInfoUpdateUtil(String prefix, Map<String, Object> updates){
            this.dataUpdateUtil = null;
            // A null prefix becomes "", so keys are then bare field names such as "configured" and
            // not "nullconfigured".
            this.prefix = prefix == null ? "" : prefix;
            // A given map is kept by reference, so every put is visible to the caller. A null map
            // is replaced by a new HashMap that only this object and its child helpers can reach.
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }

        public void setConfigured(boolean configured){
            updates.put(prefix + "configured", configured);
        }

        public EventDatabaseHealthDataUpdateUtil getDataUpdateUtil(){
            // The child helper is built once and reused, so repeated calls return the same object
            // and the same "data." prefix.
            if(dataUpdateUtil == null)
                dataUpdateUtil = new EventDatabaseHealthDataUpdateUtil(prefix + "data.", updates);
            return dataUpdateUtil;
        }

        /**
         * This stores the whole object under "data", while the child helper writes separate
         * "data."-prefixed keys. The two are distinct map entries and can both be present.
         */
        public void setData(EventDatabaseHealth.EventDatabaseHealthData data){
            updates.put(prefix + "data", data);
        }

    }

    /**
     * Only stores its prefix and map; it has no setters, so it never writes any entry.
     */
    public static class EventStatisticsUpdateUtil{
        private String prefix;
        private Map<String, Object> updates;

        public EventStatisticsUpdateUtil(String prefix, Map<String, Object> updates){
            this.prefix = prefix == null ? "" : prefix;
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }

    }

    public static class EventDatabaseHealthDataUpdateUtil{
        private String prefix;
        private Map<String, Object> updates;

        public EventDatabaseHealthDataUpdateUtil(String prefix, Map<String, Object> updates){
            this.prefix = prefix == null ? "" : prefix;
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }

        public void setServerName(String serverName){
            updates.put(prefix + "serverName", serverName);
        }

        /**
         * The int is autoboxed to an Integer before it goes into the map.
         */
        public void setPort(int port){
            updates.put(prefix + "port", port);
        }

        public void setDatabaseType(String databaseType){
            updates.put(prefix + "databaseType", databaseType);
        }
        public void setUserName(String userName){
            updates.put(prefix + "userName", userName);
        }

        public void setDatabaseName(String databaseName){
            updates.put(prefix + "databaseName", databaseName);
        }
        public void setTablePrefix(String tablePrefix){
            updates.put(prefix + "tablePrefix", tablePrefix);
        }
        public void setState(String state){
            updates.put(prefix + "state", state);
        }
        public void setError(String error){
            updates.put(prefix + "error", error);
        }
    }
}
