/*
 * Update helpers for access group records that use the same prefix-and-map scheme as the other
 * helpers. Only AccessGroupDataUpdateUtil has setters, and both of them write the "permissions"
 * key, one from a list and one from an array. The base, info and summary-view helpers only hold
 * their prefix and map.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccessGroupUpdateUtil {

    public static class AccessGroupBaseUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public AccessGroupBaseUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? (new HashMap<String, Object>()) : updates;
        }
    }

    public static class AccessGroupDataUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public AccessGroupDataUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? (new HashMap<String, Object>()) : updates;
        }

        /**
         * A null or empty list stores null under "permissions". A list of three ids becomes a
         * three-slot array in list order, a copy that later list changes do not affect.
         */
        public void setPermissions(List<PermissionId> value) {
            PermissionId[] array = null;
            if (value != null && value.size() != 0) {
                array = new PermissionId[value.size()];
                int i = 0;
                for (PermissionId element : value) {
                    array[i++] = element;
                }
            }
            updates.put(prefix + "permissions", array);
        }

        /**
         * The array is stored by reference. An empty array stays empty here, unlike the list
         * overload, which turns an empty list into null.
         */
        public void setPermissions(PermissionId[] value) {
            updates.put(prefix + "permissions", value);
        }
    }

    /**
     * Keeps a prefix and map with the usual null defaults but has no setters.
     */
    public static class AccessGroupInfoUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public AccessGroupInfoUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? (new HashMap<String, Object>()) : updates;
        }
    }

    public static class AccessGroupSummaryViewUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public AccessGroupSummaryViewUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? (new HashMap<String, Object>()) : updates;
        }
    }
}
