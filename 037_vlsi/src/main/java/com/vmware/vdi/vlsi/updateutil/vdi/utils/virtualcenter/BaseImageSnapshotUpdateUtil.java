package com.vmware.vdi.vlsi.updateutil.vdi.utils.virtualcenter;

import java.util.HashMap;
import java.util.Map;

/**
 * A base image snapshot describes a previous state of the base image vm.
 */
public class BaseImageSnapshotUpdateUtil {

    /**
     * Writes snapshot info fields into a shared map under dotted keys; nothing is applied until
     * the owner of the map uses it.
     */
    public static class BaseImageSnapshotInfoUpdateUtil {

        private String prefix;

        private Map<String, Object> updates;

        public BaseImageSnapshotInfoUpdateUtil(String prefix, Map<String, Object> updates) {
            // A null prefix becomes empty so keys are bare field names, e.g. "numCPU" instead of
            // "nullnumCPU".
            this.prefix = (prefix == null) ? "" : prefix;
            // The caller's map is written to directly, so puts here are visible to every util
            // sharing it; a null map gives a private map no caller can read.
            this.updates = (updates == null) ? new HashMap<String,Object>() : updates;
        }

        /**
         * Number of CPUs in the image
         */
        public void setNumCPU(java.lang.Integer numCPU) {
            // Storing null is allowed and records the field as set to null, distinct from an
            // absent key.
            this.updates.put(this.prefix + "numCPU", numCPU);
        }

        /**
         * The number of cores per socket in the image vm
         */
        public void setNumCoresPerSocket(java.lang.Integer numCoresPerSocket) {
            this.updates.put(this.prefix + "numCoresPerSocket", numCoresPerSocket);
        }

    }

    /**
     * Has no setters, so it never adds entries to the map.
     */
    public static class BaseImageSnapshotIncompatibleReasonsUpdateUtil {

        private String prefix;

        private Map<String, Object> updates;

        public BaseImageSnapshotIncompatibleReasonsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String,Object>() : updates;
        }

    }
}
