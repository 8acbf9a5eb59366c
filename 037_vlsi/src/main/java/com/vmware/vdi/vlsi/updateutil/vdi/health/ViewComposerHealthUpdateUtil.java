/*
 * Builds prefixed update entries for View Composer health in a shared map. The outer class and two
 * of its helpers are marked @Deprecated. The info helper writes server name, port and
 * connection-server data, and lazily creates a data helper with the prefix "data.". That data
 * helper writes version fields and a set of virtual center ids. Collection setters copy their
 * input into an array and store it through an array overload, and they store null when the input
 * is null or empty. The connection-server helper mirrors the one for SAML authenticators and
 * lazily creates a certificate-health helper. All helpers write into one map.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.health.CertificateHealthData;
import com.vmware.vdi.vlsi.binding.vdi.health.ViewComposerHealth;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Deprecated
public class ViewComposerHealthUpdateUtil{
    @Deprecated
    public static class ViewComposerHealthInfoUpdateUtil{
        private String prefix;
        private Map<String, Object> updates;
        /**
         * Stays null until getDataUpdateUtil is first called.
         */
        private ViewComposerHealthDataUpdateUtil dataUpdateUtil;

        public ViewComposerHealthInfoUpdateUtil(String prefix, Map<String, Object> updates){
            this.dataUpdateUtil = null;
            this.prefix = prefix == null ? "" : prefix;
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }

        public void setServerName(String serverName){
            updates.put(prefix + "serverName", serverName);
        }

        /**
         * Taking an Integer lets a caller store null under "port", unlike the int setters
         * elsewhere.
         */
        public void setPort(Integer port){
            updates.put(prefix + "port", port);
        }

        /**
         * The helper is built once and shares this map. With prefix "vc." a later setVersion("x")
         * through it puts "vc.data.version" → "x".
         */
        public ViewComposerHealthDataUpdateUtil getDataUpdateUtil(){
            if(dataUpdateUtil == null)
                dataUpdateUtil = new ViewComposerHealthDataUpdateUtil(prefix + "data.", updates);
            return dataUpdateUtil;
        }

        /**
         * This puts the whole object under "data". Entries written through the child helper use
         * separate "data."-prefixed keys.
         */
        public void setData(ViewComposerHealth.ViewComposerHealthData data){
            updates.put(prefix + "data", data);
        }
        

        /**
         * Turns the list into an array and stores it through the array overload, so both forms end
         * up under the "connectionServerData" key.
         */
        public void setConnectionServerData(List<ViewComposerHealth.ConnectionServerConnectionData> connectionServers){
            ViewComposerHealth.ConnectionServerConnectionData connectionServerData[] = null;
            // A null or empty list leaves the array null, so the stored value is null and not an
            // empty array.
            if(connectionServers != null && connectionServers.size() != 0){
                connectionServerData = new ViewComposerHealth.ConnectionServerConnectionData[connectionServers.size()];
                int i = 0;
                // Copying follows the list's order; a three-element list gives an array of length
                // 3 with the same order.
                for(ViewComposerHealth.ConnectionServerConnectionData x:connectionServers)
                    connectionServerData[i++] = x;
            }
            this.setConnectionServerData(connectionServerData);
        }

        /**
         * The array reference is stored directly; the map does not receive a copy.
         */
        public void setConnectionServerData(ViewComposerHealth.ConnectionServerConnectionData connectionServerData[]){
            updates.put(prefix + "connectionServerData", connectionServerData);
        }

        
    }


    /**
     * Not marked deprecated, although its enclosing class is. It is reached through
     * getDataUpdateUtil with the prefix "data.".
     */
    public static class ViewComposerHealthDataUpdateUtil{
        private String prefix;
        private Map<String, Object> updates;

        public ViewComposerHealthDataUpdateUtil(String prefix, Map<String, Object> updates){
            this.prefix = prefix == null ? "" : prefix;
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }
        /**
         * Converts the set into an array and hands it to the array overload, which writes
         * "virtualCenters".
         */
        public void setVirtualCenters(Set<VirtualCenterId> virtualCenterSet){
            VirtualCenterId virtualCenters[] = null;
            // A null or empty set gives a null value, not an empty array.
            if(virtualCenterSet != null && virtualCenterSet.size() != 0){
                virtualCenters = new VirtualCenterId[virtualCenterSet.size()];
                int i = 0;
                // The array order follows the set's iteration order, which depends on the Set
                // implementation the caller passes.
                for(VirtualCenterId x:virtualCenterSet)
                    virtualCenters[i++] = x;
            }
            this.setVirtualCenters(virtualCenters);
        }

        /**
         * The array is stored by reference under prefix plus "virtualCenters".
         */
        public void setVirtualCenters(VirtualCenterId virtualCenters[]){
            updates.put(prefix + "virtualCenters", virtualCenters);
        }
        public void setVersion(String version){
            updates.put(prefix + "version", version);
        }

        public void setBuild(String build){
            updates.put(prefix + "build", build);
        }
        public void setApiVersion(String apiVersion){
            updates.put(prefix + "apiVersion", apiVersion);
        }
        public void setMinVCVersion(String minVCVersion){
            updates.put(prefix + "minVCVersion", minVCVersion);
        }
        public void setMinESXVersion(String minESXVersion){
            updates.put(prefix + "minESXVersion", minESXVersion);
        }
    }

    /**
     * Writes per-connection-server fields under its own prefix, and creates a certificate-health
     * helper when first asked for one.
     */
    @Deprecated
    public static class ConnectionServerConnectionDataUpdateUtil{
        private String prefix;
        private Map<String, Object> updates;
        /**
         * Stays null until getCertificateHealthUpdateUtil is first called.
         */
        private CertificateHealthDataUpdateUtil certificateHealthUpdateUtil;

        public ConnectionServerConnectionDataUpdateUtil(String prefix, Map<String, Object> updates){
            this.certificateHealthUpdateUtil = null;
            this.prefix = prefix == null ? "" : prefix;
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }

        public void setId(ConnectionServerId id){
            updates.put(prefix + "id", id);
        }
        public void setName(java.lang.String name){
            updates.put(prefix + "name", name);
        }
        public void setStatus(java.lang.String status){
            updates.put(prefix + "status", status);
        }
        public void setErrorMessage(java.lang.String errorMessage){
            updates.put(prefix + "errorMessage", errorMessage);
        }
        public void setThumbprintAccepted(java.lang.Boolean thumbprintAccepted){
            updates.put(prefix + "thumbprintAccepted", thumbprintAccepted);
        }
        /**
         * The helper is created once, shares the map, and uses this prefix plus
         * "certificateHealth.".
         */
        public CertificateHealthDataUpdateUtil getCertificateHealthUpdateUtil(){
            if(certificateHealthUpdateUtil == null)
                certificateHealthUpdateUtil = new CertificateHealthDataUpdateUtil(prefix + "certificateHealth.", updates);
            return certificateHealthUpdateUtil;
        }

        /**
         * This stores the whole object under "certificateHealth", apart from any dotted keys
         * written through the child helper.
         */
        public void setCertificateHealth(CertificateHealthData data){
            updates.put(prefix + "certificateHealth", data);
        }

        public void setRefId(String refId){
            updates.put(prefix + "refId", refId);
        }
    }
}
