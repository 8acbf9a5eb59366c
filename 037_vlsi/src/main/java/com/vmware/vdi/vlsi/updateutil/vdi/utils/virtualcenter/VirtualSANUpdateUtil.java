/*
 * Holds one update helper for vSAN datastore cost. It keeps a key prefix and an updates map but
 * defines no setter, so it writes nothing.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.utils.virtualcenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Virtual SAN.
 * Contains virtual SAN related entities and updates.
 */
public class VirtualSANUpdateUtil {

    public static class VsanDatastoreCostUpdateUtil {

        private String prefix;

        private Map<String, Object> updates;

        public VsanDatastoreCostUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String,Object>() : updates;
        }

    }
}
