/*
 * Records pending field changes for global access group objects as entries in a caller-supplied
 * map, each keyed by a dotted prefix plus the field name. Every nested helper holds only a prefix
 * and a reference to that map. Only the data helper has setters, and both of them write the
 * "permissions" key. The entries are read later by whoever owns the map.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.users;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"rawtypes","unchecked"})
public class GlobalAccessGroupUpdateUtil {
    public static class GlobalAccessGroupBaseUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        /**
         * A null prefix becomes "", so keys are bare field names. A null map is replaced by a new
         * HashMap that only this instance references.
         */
        public GlobalAccessGroupBaseUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
        }
    }

    public static class GlobalAccessGroupDataUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public GlobalAccessGroupDataUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
        }

        /**
         * Copies the list into an array in iteration order. A null or empty list stores null under
         * the key rather than an empty array. Example: with prefix "data." and two permissions,
         * "data.permissions" maps to a two-element array.
         */
        public void setPermissions(List<com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId> data) {
            com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId[]items = null;
            if (data != null && data.size() != 0) {
                items = new com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId[data.size()];
                int index = 0;
                for (com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId item : data) {
                    items[index] = item;
                    index++;
                }
            }
            this.updates.put(this.prefix + "permissions", items);
        }

        /**
         * Stores the array reference as given, including null. A repeated call replaces the
         * earlier value for the same key.
         */
        public void setPermissions(com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId[] data) {
            this.updates.put(this.prefix + "permissions", data);
        }
    }

    public static class GlobalAccessGroupInfoUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public GlobalAccessGroupInfoUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
        }
    }

    public static class GlobalAccessGroupSummaryViewUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public GlobalAccessGroupSummaryViewUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
        }
    }
}
