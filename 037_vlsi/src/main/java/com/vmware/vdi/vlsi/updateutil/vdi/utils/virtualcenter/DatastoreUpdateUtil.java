/*
 * Gathers update helpers for datastore-related data. Each pairs a key prefix with a map of pending
 * updates, and its setters put values under the prefix plus the field name. Only the requirement
 * spec and spec helpers define setters; the others just keep their prefix and map. Several helpers
 * can share one map, and a later put for the same key replaces the earlier value.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.utils.virtualcenter;

import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.HostOrClusterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VmTemplateId;

import java.util.HashMap;
import java.util.Map;

/**
 * Datastore represents a data store.
 */
public class DatastoreUpdateUtil {

    /**
     * Keeps a prefix and map but defines no setters, so it adds nothing to the map; the same holds
     * for the data and cluster data helpers below.
     */
    public static class DatastoreInfoUpdateUtil {

        private String prefix;

        private Map<String, Object> updates;

        public DatastoreInfoUpdateUtil(String prefix, Map<String, Object> updates) {
            // A null prefix becomes empty, so keys are bare field names. A null map is replaced by
            // a new HashMap that only this helper holds.
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String,Object>() : updates;
        }

    }

    public static class DatastoreDataUpdateUtil {

        private String prefix;

        private Map<String, Object> updates;

        public DatastoreDataUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String,Object>() : updates;
        }

    }

    public static class DatastoreClusterDataUpdateUtil {

        private String prefix;

        private Map<String, Object> updates;

        public DatastoreClusterDataUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String,Object>() : updates;
        }

    }

    /**
     * Collects the inputs of a datastore requirement under separate keys: the target desktop or
     * farm, the clone source and its VM, snapshot or template, the pool size, and the disk layout
     * flags.
     */
    public static class DatastoreRequirementSpecUpdateUtil {

        private String prefix;

        private Map<String, Object> updates;

        public DatastoreRequirementSpecUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String,Object>() : updates;
        }

        /**
         * The ID of the desktop
         */
        public void setDesktopId(DesktopId id) {
            // The desktop and farm ids are stored independently; nothing here checks them against
            // the isFarm flag.
            this.updates.put(this.prefix + "desktopId", id);
        }

        /**
         * The ID of the farm
         */
        public void setFarmId(FarmId id) {
            this.updates.put(this.prefix + "farmId", id);
        }

        /**
         * A bool value that indicates whether or not the requirement is for a farm.
         */
        public void setIsFarm(boolean isFarm) {
            // The primitive is autoboxed, so the map always gets a non-null Boolean, unlike the
            // object-typed setters.
            this.updates.put(this.prefix + "isFarm", isFarm);
        }

        /**
         * The source to clone a desktop from
         */
        public void setSource(java.lang.String source) {
            // A null source is stored as a null value, so the key is still present in the map
            // afterwards.
            this.updates.put(this.prefix + "source", source);
        }

        /**
         * The reference of the source vm used to clone a desktop.
         */
        public void setVmId(BaseImageVmId id) {
            this.updates.put(this.prefix + "vmId", id);
        }

        /**
         * The reference of the snapshot of the source used to clone a desktop
         */
        public void setSnapshotId(BaseImageSnapshotId id) {
            this.updates.put(this.prefix + "snapshotId", id);
        }

        /**
         * The reference of the desktop template vm.
         */
        public void setVmTemplateId(VmTemplateId id) {
            this.updates.put(this.prefix + "vmTemplateId", id);
        }

        /**
         * The pool size
         */
        public void setPoolSize(int poolSize) {
            // Boxed to Integer. Zero or negative sizes are stored as given, without any check.
            this.updates.put(this.prefix + "poolSize", poolSize);
        }

        /**
         * A bool value that indicates whether or not the desktop is persistent
         */
        public void setIsPersistent(boolean isPersistent) {
            this.updates.put(this.prefix + "isPersistent", isPersistent);
        }

        /**
         * The user disk size
         */
        public void setUserDiskSize(java.lang.Double userDiskSize) {
            // The value may be null; a null is put under the key rather than removing it.
            this.updates.put(this.prefix + "userDiskSize", userDiskSize);
        }

        /**
         * Whether vSAN should be used.
         */
        public void setUseVsan(boolean useVsan) {
            this.updates.put(this.prefix + "useVsan", useVsan);
        }

        /**
         * Whether the replica disk is kept separate from the OS disk.
         */
        public void setUseSeparateReplicaAndOSDisk(boolean useSeparateReplicaAndOSDisk) {
            this.updates.put(this.prefix + "useSeparateReplicaAndOSDisk", useSeparateReplicaAndOSDisk);
        }

        /**
         * Whether the persistent disk is kept separate from the OS disk.
         */
        public void setUseSeparatePersistentAndOSDisk(boolean useSeparatePersistentAndOSDisk) {
            this.updates.put(this.prefix + "useSeparatePersistentAndOSDisk", useSeparatePersistentAndOSDisk);
        }

    }

    /**
     * Given the same map and prefix as a requirement spec helper, its desktopId and farmId keys
     * collide with this helper's keys, and whichever put runs last wins. Separate prefixes keep
     * the two apart.
     */
    public static class DatastoreSpecUpdateUtil {

        private String prefix;

        private Map<String, Object> updates;

        public DatastoreSpecUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String,Object>() : updates;
        }

        /**
         * The id of the host or cluster.
         */
        public void setHostOrClusterId(HostOrClusterId id) {
            // With prefix "spec." this writes the id under "spec.hostOrClusterId".
            this.updates.put(this.prefix + "hostOrClusterId", id);
        }

        /**
         * The ID of the desktop
         */
        public void setDesktopId(DesktopId id) {
            this.updates.put(this.prefix + "desktopId", id);
        }

        /**
         * The ID of the farm
         */
        public void setFarmId(FarmId id) {
            this.updates.put(this.prefix + "farmId", id);
        }

    }

    /**
     * Keeps only its prefix and map and defines no setters, so it writes nothing; the same holds
     * for the incompatible reasons helper.
     */
    public static class DatastoreSpaceRequirementUpdateUtil {

        private String prefix;

        private Map<String, Object> updates;

        public DatastoreSpaceRequirementUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String,Object>() : updates;
        }

    }

    public static class DatastoreIncompatibleReasonsUpdateUtil {

        private String prefix;

        private Map<String, Object> updates;

        public DatastoreIncompatibleReasonsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String,Object>() : updates;
        }

    }

    /**
     * Defines no setters, so constructing it leaves the map unchanged.
     */
    public static class DesktopOrFarmDatastoreUsageInfoUpdateUtil {

        private String prefix;

        private Map<String, Object> updates;

        public DesktopOrFarmDatastoreUsageInfoUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String,Object>() : updates;
        }

    }

    /**
     * Defines no setters; its map receives nothing from this helper.
     */
    public static class DatastoreClusterInfoUpdateUtil {

        private String prefix;

        private Map<String, Object> updates;

        public DatastoreClusterInfoUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String,Object>() : updates;
        }

    }
}
