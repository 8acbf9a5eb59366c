/*
 * Groups two update helpers for base image VM data. Each keeps a key prefix and an updates map,
 * but neither defines a setter, so neither ever writes to the map.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.utils.virtualcenter;

import java.util.HashMap;
import java.util.Map;

/**
 * A base image vm contains a base state for a farm or a desktop.
 */
public class BaseImageVmUpdateUtil {

    public static class BaseImageVmInfoUpdateUtil {

        private String prefix;

        private Map<String, Object> updates;

        public BaseImageVmInfoUpdateUtil(String prefix, Map<String, Object> updates) {
            // A null prefix becomes an empty one. A null map is replaced by a new HashMap that
            // only this helper holds.
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String,Object>() : updates;
        }

    }

    public static class BaseImageVmIncompatibleReasonsUpdateUtil {

        private String prefix;

        private Map<String, Object> updates;

        public BaseImageVmIncompatibleReasonsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String,Object>() : updates;
        }

    }
}
