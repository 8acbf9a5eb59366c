/*
 * Collects gateway health changes as prefixed entries in one shared map. The info helper writes
 * top-level fields and creates, on first request, a connection-data helper whose prefix ends in
 * "connectionData.". The connection-data helper has no setters, so only the info helper writes
 * entries.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.GatewayId;
import com.vmware.vdi.vlsi.binding.vdi.health.GatewayHealth;

import java.util.HashMap;
import java.util.Map;

public class GatewayHealthUpdateUtil{
    public static class GatewayHealthInfoUpdateUtil{
        private String prefix;
        private Map<String, Object> updates;
        private ConnectionDataUpdateUtil connectionDataUpdateUtil;

        public GatewayHealthInfoUpdateUtil(String prefix, Map<String, Object> updates){
            this.connectionDataUpdateUtil = null;
            this.prefix = prefix == null ? "" : prefix;
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }

        public void setId(GatewayId id){
            updates.put(prefix + "id", id);
        }
        /**
         * The helper is created lazily once and shares this object's map. With prefix "gw." its
         * keys would begin "gw.connectionData.".
         */
        public ConnectionDataUpdateUtil getConnectionDataUpdateUtil(){
            if(connectionDataUpdateUtil == null)
                connectionDataUpdateUtil = new ConnectionDataUpdateUtil(prefix + "connectionData.", updates);
            return connectionDataUpdateUtil;
        }

        /**
         * This puts the whole object under "connectionData". Any entries made through the child
         * helper use different, dotted keys.
         */
        public void setConnectionData(GatewayHealth.ConnectionData data){
            updates.put(prefix + "connectionData", data);
        }
        public void setRefId(String refId){
            updates.put(prefix + "refId", refId);
        }
    }
    /**
     * Only holds its prefix and map; there is nothing to set yet.
     */
    public static class ConnectionDataUpdateUtil{
        private String prefix;
        private Map<String, Object> updates;

        public ConnectionDataUpdateUtil(String prefix, Map<String, Object> updates){
            this.prefix = prefix == null ? "" : prefix;
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }

    }
}
