/*
 * Records pending datacenter changes as entries in a flat map keyed by dotted paths. The info
 * helper writes the id and base under its own prefix. It also hands out a base helper that shares
 * the same map and extends the prefix with "base.", so name and path land under nested keys.
 * Setting a value only records it, and a later put for the same key replaces the earlier value.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.utils.virtualcenter;

import com.vmware.vdi.vlsi.binding.vdi.entity.DatacenterId;
import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.Datacenter;

import java.util.HashMap;
import java.util.Map;

public class DatacenterUpdateUtil {

    public static class DatacenterInfoUpdateUtil {

        private String prefix;

        private Map<String, Object> updates;

        public DatacenterInfoUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String,Object>() : updates;
        }

        /**
         * Created lazily by getBaseUpdateUtil and then reused, so repeated calls return the same
         * helper writing into the same map.
         */
        private DatacenterBaseUpdateUtil baseUpdateUtil = null;

        /**
         * Datacenter identification data
         */
        public void setId(DatacenterId id) {
            this.updates.put(this.prefix + "id", id);
        }

        /**
         * Update util for the datacenter base data, created on first use
         */
        public DatacenterBaseUpdateUtil getBaseUpdateUtil() {
            if (this.baseUpdateUtil == null) {
                // With prefix "dc." the base helper gets "dc.base.", so its setName stores under
                // "dc.base.name" in this map.
                this.baseUpdateUtil = new DatacenterBaseUpdateUtil(this.prefix + "base.", this.updates);
            }
            return this.baseUpdateUtil;
        }
        /**
         * Datacenter base data
         */
        public void setBase(Datacenter.DatacenterBase base) {
            // Stores the whole base object under the bare "base" key. Values set through the base
            // helper go to separate "base."-prefixed keys, so both kinds can sit in the map at
            // once.
            this.updates.put(this.prefix + "base", base);
        }

    }

    public static class DatacenterBaseUpdateUtil {

        private String prefix;

        private Map<String, Object> updates;

        public DatacenterBaseUpdateUtil(String prefix, Map<String, Object> updates) {
            // A null prefix leaves keys unprefixed, so "name" and "path" are written as is.
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String,Object>() : updates;
        }

        /**
         * Datacenter name
         */
        public void setName(java.lang.String name) {
            this.updates.put(this.prefix + "name", name);
        }

        /**
         * Datacenter path
         */
        public void setPath(java.lang.String path) {
            this.updates.put(this.prefix + "path", path);
        }

    }
}
