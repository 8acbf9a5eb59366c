/*
 * Collects health changes for SAML authenticators as flat, prefixed entries in one map. The info
 * helper writes id, refId, data and connection-server fields, and on first request creates a data
 * helper whose prefix ends in "data.". The connection-server helper writes per-server fields and
 * lazily creates a certificate-health helper that uses the prefix "certificateHealth.". Every
 * helper in a chain shares the map it was given, so all writes land in the same set of updates.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SAMLAuthenticatorId;
import com.vmware.vdi.vlsi.binding.vdi.health.CertificateHealthData;
import com.vmware.vdi.vlsi.binding.vdi.health.SAMLAuthenticatorHealth;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SAMLAuthenticatorHealthUpdateUtil{
    public static class SAMLAuthenticatorHealthInfoUpdateUtil{
        private String prefix;
        private Map<String, Object> updates;
        /**
         * Stays null until getDataUpdateUtil is first called.
         */
        private SAMLAuthenticatorHealthDataUpdateUtil dataUpdateUtil;

        public SAMLAuthenticatorHealthInfoUpdateUtil(String prefix, Map<String, Object> updates){
            this.dataUpdateUtil = null;
            this.prefix = prefix == null ? "" : prefix;
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }
        public void setId(SAMLAuthenticatorId id){
            updates.put(prefix + "id", id);
        }

        /**
         * Lazy creation means the same child helper, and therefore the same "data." prefix, is
         * returned on every call.
         */
        public SAMLAuthenticatorHealthDataUpdateUtil getDataUpdateUtil(){
            if(dataUpdateUtil == null)
                dataUpdateUtil = new SAMLAuthenticatorHealthDataUpdateUtil(prefix + "data.", updates);
            return dataUpdateUtil;
        }

        /**
         * This writes one "data" entry holding the whole object. It is separate from the
         * "data."-prefixed entries written by the child helper.
         */
        public void setData(SAMLAuthenticatorHealth.SAMLAuthenticatorHealthData data){
            updates.put(prefix + "data", data);
        }

        /**
         * Converts the list into an array and stores it through the array overload, so both
         * overloads write to the same key.
         */
        public void setConnectionServerData(List<SAMLAuthenticatorHealth.ConnectionServerConnectionData> connectionServers){
            SAMLAuthenticatorHealth.ConnectionServerConnectionData connectionServerData[] = null;
            // A null or empty list leaves the array null, so the stored value is null and not an
            // empty array.
            if(connectionServers != null && connectionServers.size() != 0){
                connectionServerData = new SAMLAuthenticatorHealth.ConnectionServerConnectionData[connectionServers.size()];
                int i = 0;
                // The elements are copied in the list's iteration order. For example, a list [a,
                // b] gives the array {a, b} of length 2.
                for(SAMLAuthenticatorHealth.ConnectionServerConnectionData x:connectionServers)
                    connectionServerData[i++] = x;
            }
            this.setConnectionServerData(connectionServerData);
        }

        /**
         * The array reference is stored as is, so later changes to that array are visible through
         * the map.
         */
        public void setConnectionServerData(SAMLAuthenticatorHealth.ConnectionServerConnectionData connectionServerData[]){
            updates.put(prefix + "connectionServerData", connectionServerData);
        }

        public void setRefId(String refId){
            updates.put(prefix + "refId", refId);
        }
    }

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
        /**
         * The Boolean parameter lets a caller store null as well as true or false.
         */
        public void setThumbprintAccepted(java.lang.Boolean thumbprintAccepted){
            updates.put(prefix + "thumbprintAccepted", thumbprintAccepted);
        }
        /**
         * The child helper shares this map. With prefix "cs." its keys would begin
         * "cs.certificateHealth.".
         */
        public CertificateHealthDataUpdateUtil getCertificateHealthUpdateUtil(){
            if(certificateHealthUpdateUtil == null)
                certificateHealthUpdateUtil = new CertificateHealthDataUpdateUtil(prefix + "certificateHealth.", updates);
            return certificateHealthUpdateUtil;
        }

        /**
         * This stores the whole object under "certificateHealth", apart from any dotted keys
         * written by the child helper.
         */
        public void setCertificateHealth(CertificateHealthData data){
            updates.put(prefix + "certificateHealth", data);
        }

        public void setRefId(String refId){
            updates.put(prefix + "refId", refId);
        }
    }

    /**
     * Writes label, metadataURL and description under the "data." prefix when it is reached
     * through the info helper.
     */
    public static class SAMLAuthenticatorHealthDataUpdateUtil{
        private String prefix;
        private Map<String, Object> updates;

        public SAMLAuthenticatorHealthDataUpdateUtil(String prefix, Map<String, Object> updates){
            this.prefix = prefix == null ? "" : prefix;
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }

        public void setLabel(java.lang.String label){
            updates.put(prefix + "label", label);
        }
        public void setMetadataURL(java.lang.String metadataURL){
            updates.put(prefix + "metadataURL", metadataURL);
        }
        public void setDescription(java.lang.String description){
            updates.put(prefix + "description", description);
        }
    }
}
