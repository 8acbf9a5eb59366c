/*
 * Builds flat update maps for farm health and RDS server health records. Each helper prefixes
 * field names with its own prefix and puts values into a shared map, which is a new HashMap when
 * none is supplied. Only the farm and RDS server helpers have setters; the missing-application
 * helper only holds its state.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.health;

import java.util.HashMap;
import java.util.Map;

public class FarmHealthUpdateUtil{
    public static class FarmHealthInfoUpdateUtil{
        private String prefix;
        private Map<String, Object> updates;

        /**
         * Delegates with nulls, so the prefix is "" and the map is a new private HashMap. setRefId
         * then stores under the bare key "refId".
         */
        public FarmHealthInfoUpdateUtil(){
            this(null, null);
        }

        public FarmHealthInfoUpdateUtil(String prefix, Map<String, Object> updates){
            this.prefix = prefix == null ? "" : prefix;
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }

        public void setRefId(String refId){
            updates.put(prefix + "refId", refId);
        }

    }

    public static class RDSServerHealthInfoUpdateUtil{
        private String prefix;
        private Map<String, Object> updates;

        public RDSServerHealthInfoUpdateUtil(String prefix, Map<String, Object> updates){
            this.prefix = prefix == null ? "" : prefix;
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }

        /**
         * The Integer parameter lets a caller store null under "numSessions".
         */
        public void setNumSessions(Integer numSessions){
            updates.put(prefix + "numSessions", numSessions);
        }
        public void setRefId(String refId){
            updates.put(prefix + "refId", refId);
        }
    }

    /**
     * Only keeps its prefix and map; it writes no entries.
     */
    public static class MissingApplicationInfoUpdateUtil{
        private String prefix;
        private Map<String, Object> updates;

        public MissingApplicationInfoUpdateUtil(String prefix, Map<String, Object> updates){
            this.prefix = prefix == null ? "" : prefix;
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }

    }
}
