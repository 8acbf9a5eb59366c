/*
 * Builds a map of role field changes keyed by dotted paths. A root info helper, made with the
 * no-argument constructor, owns the map and exposes it through getUpdateMap, which passes the map
 * to UpdateUtil.getUpdates. Its base helper is created once with prefix "base." and writes into
 * the same map, so base fields end up as keys like "base.description". The data helper follows the
 * same put-per-setter pattern for the builtin flag and permissions, and is constructed on its own
 * with whatever prefix and map the caller gives.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.users.Role;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"rawtypes","unchecked"})
public class RoleUpdateUtil {
    public static class RoleBaseUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public RoleBaseUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
        }

        public void setDescription(String data) {
            this.updates.put(this.prefix + "description", data);
        }

        /**
         * Copies the list into a String array in list order. A null or empty list stores null, not
         * an empty array. Example: ["a","b"] under prefix "base." gives "base.privileges" mapped
         * to {"a","b"}.
         */
        public void setPrivileges(List<String> data) {
            String[]items = null;
            if (data != null && data.size() != 0) {
                items = new String[data.size()];
                int index = 0;
                for (String item : data) {
                    items[index] = item;
                    index++;
                }
            }
            this.updates.put(this.prefix + "privileges", items);
        }

        public void setPrivileges(String[] data) {
            this.updates.put(this.prefix + "privileges", data);
        }

    }

    public static class RoleDataUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public RoleDataUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
        }

        /**
         * The primitive is autoboxed to Boolean before it is stored.
         */
        public void setBuiltin(boolean data) {
            this.updates.put(this.prefix + "builtin", data);
        }

        /**
         * Null or empty input stores null. Otherwise the permissions are copied into an array of
         * the list's size, in iteration order.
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

        public void setPermissions(com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId[] data) {
            this.updates.put(this.prefix + "permissions", data);
        }

    }

    public static class RoleInfoUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        private RoleBaseUpdateUtil baseUpdateUtil = null;

        public RoleInfoUpdateUtil() {
            this(null, null);
        }

        public RoleInfoUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
        }

        /**
         * Hands the current map, including entries written through the base child, to
         * UpdateUtil.getUpdates to produce the returned array.
         */
        public MapEntry[] getUpdateMap() {
            return UpdateUtil.getUpdates(this.updates);
        }

        /**
         * Cached after the first call, so every returned child is the same object, writing to this
         * map with prefix + "base.".
         */
        public RoleBaseUpdateUtil getBaseUpdateUtil() {
            if (this.baseUpdateUtil == null) {
                this.baseUpdateUtil = new RoleBaseUpdateUtil(this.prefix + "base.", this.updates);
            }
            return this.baseUpdateUtil;
        }

        /**
         * Stores a whole RoleBase under "base", separate from any dotted "base." keys written by
         * the child.
         */
        public void setBase(Role.RoleBase data) {
            this.updates.put(this.prefix + "base", data);
        }

    }

}
