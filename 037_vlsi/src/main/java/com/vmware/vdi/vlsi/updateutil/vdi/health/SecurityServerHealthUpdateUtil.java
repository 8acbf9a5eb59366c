/*
 * Builds flat update maps for security server health records, and every type in the file is marked
 * @Deprecated. The info helper writes identity, version, status and certificate fields. It creates
 * two child helpers on first request, with prefixes extended by "connectionData." and
 * "certificateHealth.". All helpers share one map, so session counts set through the
 * connection-data helper end up next to the top-level fields.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.SecurityServerId;
import com.vmware.vdi.vlsi.binding.vdi.health.CertificateHealthData;
import com.vmware.vdi.vlsi.binding.vdi.health.SecurityServerHealth;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class SecurityServerHealthUpdateUtil{
    @Deprecated
    public static class SecurityServerHealthInfoUpdateUtil{
        private String prefix;
        private Map<String, Object> updates;        
        /**
         * This field and the one below start null and are filled in by their getters.
         */
        private ConnectionDataUpdateUtil connectionDataUpdateUtil;
        private CertificateHealthDataUpdateUtil certificateHealthUpdateUtil;

        /**
         * A null prefix becomes "" and a null map becomes a new HashMap. Child helpers receive
         * this same map.
         */
        public SecurityServerHealthInfoUpdateUtil(String prefix, Map<String, Object> updates){
            this.connectionDataUpdateUtil = null;
            this.certificateHealthUpdateUtil = null;
            this.prefix = prefix == null ? "" : prefix;
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }

        public void setId(SecurityServerId id){
            updates.put(prefix + "id", id);
        }
        public void setName(String name){
            updates.put(prefix + "name", name);
        }

        public void setStatus(String status){
            updates.put(prefix + "status", status);
        }

        public void setVersion(String version){
            updates.put(prefix + "version", version);
        }

        public void setBuild(String build){
            updates.put(prefix + "build", build);
        }

        /**
         * The helper is created once. With prefix "ss." a later setNumTunneledSessions(5) through
         * it puts "ss.connectionData.numTunneledSessions" → 5.
         */
        public ConnectionDataUpdateUtil getConnectionDataUpdateUtil(){
            if(connectionDataUpdateUtil == null)
                connectionDataUpdateUtil = new ConnectionDataUpdateUtil(prefix + "connectionData.", updates);
            return connectionDataUpdateUtil;
        }

        /**
         * This stores the whole object under "connectionData", which is a different key from the
         * dotted entries written by the child helper.
         */
        public void setConnectionData(SecurityServerHealth.ConnectionData data){
            updates.put(prefix + "connectionData", data);
        }
        /**
         * The primitive boolean is autoboxed, so this setter cannot store null.
         */
        public void setDefaultCertificate(boolean defaultCertificate){
            updates.put(prefix + "defaultCertificate", defaultCertificate);
        }
        /**
         * The child helper is created lazily and shares this map, using the prefix
         * "certificateHealth." appended to this object's prefix.
         */
        public CertificateHealthDataUpdateUtil getCertificateHealthUpdateUtil(){
            if(certificateHealthUpdateUtil == null)
                certificateHealthUpdateUtil = new CertificateHealthDataUpdateUtil(prefix + "certificateHealth.", updates);
            return certificateHealthUpdateUtil;
        }
        /**
         * This writes one "certificateHealth" entry, separate from any
         * "certificateHealth."-prefixed keys.
         */
        public void setCertificateHealth(CertificateHealthData data){
            updates.put(prefix + "certificateHealth", data);
        }
        public void setIpSecStatus(String ipSecStatus){
            updates.put(prefix + "ipSecStatus", ipSecStatus);
        }
        public void setPcoipControllerStatus(String pcoipControllerStatus){
            updates.put(prefix + "pcoipControllerStatus", pcoipControllerStatus);
        }

    }

    /**
     * Writes the session counts as boxed ints under its own prefix.
     */
    @Deprecated
    public static class ConnectionDataUpdateUtil{
        private String prefix;
        private Map<String, Object> updates;

        public ConnectionDataUpdateUtil(String prefix, Map<String, Object> updates){
            this.prefix = prefix == null ? "" : prefix;
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }

        /**
         * The int is autoboxed to Integer before it goes into the map.
         */
        public void setNumTunneledSessions(int numTunneledSessions){
            updates.put(prefix + "numTunneledSessions", numTunneledSessions);
        }
        public void setNumPSGSessions(int numPSGSessions){
            updates.put(prefix + "numPSGSessions", numPSGSessions);
        }

    }
}
