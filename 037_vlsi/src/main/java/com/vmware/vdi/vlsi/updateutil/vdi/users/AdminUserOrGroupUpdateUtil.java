/*
 * Collects pending changes to admin user-or-group records as entries in a map whose keys are
 * dotted field paths. Each nested builder keeps a key prefix and a target map, both set once in
 * its constructor. Every setter puts a single entry under the prefix followed by the field name,
 * so builders that share one map but use different prefixes fill one combined change set. A second
 * call for the same field replaces the earlier value. Setters that take a list copy it into an
 * array first, and store null when the list is null or empty.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalAccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup;
import com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup;
import com.vmware.vdi.vlsi.binding.vdi.users.GlobalAccessGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdminUserOrGroupUpdateUtil {
    /**
     * Offers no setters, so an instance only fixes a prefix and a map; the no-argument constructor
     * passes nulls, which gives an empty prefix and a new map of its own.
     */
    public static class AdminUserOrGroupInfoUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public AdminUserOrGroupInfoUpdateUtil() {
            this(null, null);
        }
        public AdminUserOrGroupInfoUpdateUtil(String prefix, Map<String, Object> outParams) {
            this.prefix = prefix == null ? "" : prefix;
            this.updates = outParams == null ? new HashMap<String, Object>() : outParams;
        }

    }

    public static class AdminUserOrGroupPrivilegesInfoUpdateUtil {
        /**
         * Prepended to each key with no separator added, so a nested path must carry its own
         * trailing dot: a prefix of "privs." turns the privileges key into "privs.privileges".
         */
        private String prefix;
        /**
         * The map that all setters write into; when the caller supplied it, the caller sees each
         * entry as soon as a setter returns.
         */
        private Map<String, Object> updates;

        public AdminUserOrGroupPrivilegesInfoUpdateUtil(String prefix, Map<String, Object> outParams) {
            this.prefix = prefix == null ? "" : prefix;
            // A null map is replaced by a new HashMap rather than rejected, so construction does
            // not fail on null arguments.
            this.updates = outParams == null ? new HashMap<String, Object>() : outParams;
        }

        public void setAccessGroupId(AccessGroupId accessGroupId) {
            this.updates.put(this.prefix + "accessGroupId", accessGroupId);
        }

        public void setAccessGroupName(String accessGroupName) {
            this.updates.put(this.prefix + "accessGroupName", accessGroupName);
        }

        /**
         * Copies the list into a new array of the same length, in iteration order, so a list of
         * two names yields a two-slot String[]. A null list and an empty list both store null
         * under the key, so the map cannot tell them apart.
         */
        public void setPrivileges(List<String> privileges) {
            String[] temp = null;
            if (privileges != null && privileges.size() != 0) {
                temp = new String[privileges.size()];
                int i = 0;
                for (String val : privileges) {
                    temp[i++] = val;
                }
            }
            this.updates.put(this.prefix + "privileges", temp);
        }
        /**
         * Stores the caller's array reference itself, so later edits to that array show in the
         * entry. An empty array also stays empty here, instead of becoming null as in the list
         * overload.
         */
        public void setPrivileges(String[] privileges) {
            this.updates.put(this.prefix + "privileges", privileges);
        }

        /**
         * Same copy rule as the list form of setPrivileges: a null or empty list gives a null
         * entry, otherwise an array in iteration order.
         */
        public void setChildren(List<AccessGroup.AccessGroupSummaryView> children) {
            AccessGroup.AccessGroupSummaryView[] temp = null;
            if (children != null && children.size() != 0) {
                temp = new AccessGroup.AccessGroupSummaryView[children.size()];
                int i = 0;
                for (AccessGroup.AccessGroupSummaryView val : children) {
                    temp[i++] = val;
                }
            }
            this.updates.put(this.prefix + "children", temp);
        }
        public void setChildren(AccessGroup.AccessGroupSummaryView[] children) {
            this.updates.put(this.prefix + "children", children);
        }

    }

    /**
     * Writes the same "privileges" and "children" keys as the non-global builder, so in a shared
     * map the two are kept apart only by giving them different prefixes.
     */
    public static class GlobalAdminUserOrGroupPrivilegesInfoUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public GlobalAdminUserOrGroupPrivilegesInfoUpdateUtil(String prefix, Map<String, Object> outParams) {
            this.prefix = prefix == null ? "" : prefix;
            this.updates = outParams == null ? new HashMap<String, Object>() : outParams;
        }

        public void setGlobalAccessGroupId(GlobalAccessGroupId globalAccessGroupId) {
            this.updates.put(this.prefix + "globalAccessGroupId", globalAccessGroupId);
        }

        public void setGlobalAccessGroupName(String globalAccessGroupName) {
            this.updates.put(this.prefix + "globalAccessGroupName", globalAccessGroupName);
        }

        public void setPrivileges(List<String> privileges) {
            String[] temp = null;
            if (privileges != null && privileges.size() != 0) {
                temp = new String[privileges.size()];
                int i = 0;
                for (String val : privileges) {
                    temp[i++] = val;
                }
            }
            this.updates.put(this.prefix + "privileges", temp);
        }
        public void setPrivileges(String[] privileges) {
            this.updates.put(this.prefix + "privileges", privileges);
        }

        public void setChildren(List<GlobalAccessGroup.GlobalAccessGroupSummaryView> children) {
            GlobalAccessGroup.GlobalAccessGroupSummaryView[] temp = null;
            if (children != null && children.size() != 0) {
                temp = new GlobalAccessGroup.GlobalAccessGroupSummaryView[children.size()];
                int i = 0;
                for (GlobalAccessGroup.GlobalAccessGroupSummaryView val : children) {
                    temp[i++] = val;
                }
            }
            this.updates.put(this.prefix + "children", temp);
        }
        public void setChildren(GlobalAccessGroup.GlobalAccessGroupSummaryView[] children) {
            this.updates.put(this.prefix + "children", children);
        }

    }

    public static class AdminUserOrGroupPermissionDataUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public AdminUserOrGroupPermissionDataUpdateUtil(String prefix, Map<String, Object> outParams) {
            this.prefix = prefix == null ? "" : prefix;
            this.updates = outParams == null ? new HashMap<String, Object>() : outParams;
        }

        /**
         * A list of three ids becomes a three-element PermissionId[]; a null or empty list leaves
         * a null value under "permissions".
         */
        public void setPermissions(List<PermissionId> permissions) {
            PermissionId[] temp = null;
            if (permissions != null && permissions.size() != 0) {
                temp = new PermissionId[permissions.size()];
                int i = 0;
                for (PermissionId val : permissions) {
                    temp[i++] = val;
                }
            }
            this.updates.put(this.prefix + "permissions", temp);
        }
        public void setPermissions(PermissionId[] permissions) {
            this.updates.put(this.prefix + "permissions", permissions);
        }

    }

    public static class AdminUserOrGroupLoginViewUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public AdminUserOrGroupLoginViewUpdateUtil(String prefix, Map<String, Object> outParams) {
            this.prefix = prefix == null ? "" : prefix;
            this.updates = outParams == null ? new HashMap<String, Object>() : outParams;
        }

        public void setId(UserOrGroupId id) {
            this.updates.put(this.prefix + "id", id);
        }

        /**
         * Accepts privilege entries that are already built and only repacks them into an array; it
         * does not look inside them or write their fields as separate keys.
         */
        public void setPrivilegesInfo(List<AdminUserOrGroup.AdminUserOrGroupPrivilegesInfo> privilegesInfo) {
            AdminUserOrGroup.AdminUserOrGroupPrivilegesInfo[] temp = null;
            if (privilegesInfo != null && privilegesInfo.size() != 0) {
                temp = new AdminUserOrGroup.AdminUserOrGroupPrivilegesInfo[privilegesInfo.size()];
                int i = 0;
                for (AdminUserOrGroup.AdminUserOrGroupPrivilegesInfo val : privilegesInfo) {
                    temp[i++] = val;
                }
            }
            this.updates.put(this.prefix + "privilegesInfo", temp);
        }
        public void setPrivilegesInfo(AdminUserOrGroup.AdminUserOrGroupPrivilegesInfo[] privilegesInfo) {
            this.updates.put(this.prefix + "privilegesInfo", privilegesInfo);
        }

        public void setGlobalPrivilegesInfo(List<AdminUserOrGroup.GlobalAdminUserOrGroupPrivilegesInfo> globalPrivilegesInfo) {
            AdminUserOrGroup.GlobalAdminUserOrGroupPrivilegesInfo[] temp = null;
            if (globalPrivilegesInfo != null && globalPrivilegesInfo.size() != 0) {
                temp = new AdminUserOrGroup.GlobalAdminUserOrGroupPrivilegesInfo[globalPrivilegesInfo.size()];
                int i = 0;
                for (AdminUserOrGroup.GlobalAdminUserOrGroupPrivilegesInfo val : globalPrivilegesInfo) {
                    temp[i++] = val;
                }
            }
            this.updates.put(this.prefix + "globalPrivilegesInfo", temp);
        }
        public void setGlobalPrivilegesInfo(AdminUserOrGroup.GlobalAdminUserOrGroupPrivilegesInfo[] globalPrivilegesInfo) {
            this.updates.put(this.prefix + "globalPrivilegesInfo", globalPrivilegesInfo);
        }

        /**
         * The boolean is autoboxed before storage, so unlike the object-typed setters this key
         * cannot be given a null value.
         */
        public void setHelpdeskAdmin(boolean helpdeskAdmin) {
            this.updates.put(this.prefix + "helpdeskAdmin", helpdeskAdmin);
        }

    }

}
