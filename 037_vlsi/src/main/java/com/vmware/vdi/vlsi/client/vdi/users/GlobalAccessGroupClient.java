/*
 * Wraps the global access group binding objects (base, data, info and summary view) in client
 * classes that read their fields and record each setter call in an update map, keyed by a prefix
 * plus the field name. The info client lazily wraps its base and data objects in nested clients
 * that share its map and get the prefixes "base." and "data.", so a nested change lands under a
 * path such as "data.permissions". Replacing the map on the info client passes the new map down to
 * any nested client already cached, and nested clients made later pick it up when they are
 * created.
 */
package com.vmware.vdi.vlsi.client.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalAccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId;
import com.vmware.vdi.vlsi.binding.vdi.users.GlobalAccessGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wrapper class to help in handling GlobalAccessGroupInfo
 * */
public class GlobalAccessGroupClient {

    /**
     * Exposes name, description and parent for reading only; it keeps a prefix and update map so
     * an enclosing info client can assign them, though no method here writes to the map.
     */
    public static class GlobalAccessGroupBaseClient {

        private GlobalAccessGroup.GlobalAccessGroupBase vlsi;
        /**
         * Path put in front of field names when recording updates; empty for a top-level client.
         */
        private String prefix;
        /**
         * Map that receives recorded changes, possibly shared with an enclosing client.
         */
        private Map<String, Object> updates;

        public GlobalAccessGroupBaseClient() {
            this(create(), null, null);
        }

        public GlobalAccessGroupBaseClient(GlobalAccessGroup.GlobalAccessGroupBase vlsi) {
            this(vlsi, null, null);
        }

        public GlobalAccessGroupBaseClient(GlobalAccessGroup.GlobalAccessGroupBase vlsi, String prefix, Map<String, Object> updates) {
            this.vlsi = vlsi;
            // A null prefix becomes empty, so keys are bare field names such as "permissions".
            this.prefix = prefix == null ? "" : prefix;
            // A null map is replaced by a new HashMap so later puts never hit null; a supplied map
            // is stored as is, so the caller sees every entry recorded into it.
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }

        static public GlobalAccessGroup.GlobalAccessGroupBase create() {
            return new GlobalAccessGroup.GlobalAccessGroupBase();
        }

        public void setUpdates(Map<String, Object> updates) {
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }

        public GlobalAccessGroup.GlobalAccessGroupBase getVlsi() {
            return vlsi;
        }

        public String getName() {
            return vlsi.name;
        }

        public String getDescription() {
            return vlsi.description;
        }

        public GlobalAccessGroupId getParent() {
            return vlsi.parent;
        }

    }

    /**
     * Wraps the data part of a group: the permission list, which can be read and replaced, and the
     * isDeletable flag, which can only be read.
     */
    public static class GlobalAccessGroupDataClient {

        private GlobalAccessGroup.GlobalAccessGroupData vlsi;
        private String prefix;
        private Map<String, Object> updates;
        /**
         * Value given to isDeletable on every object built by create().
         */
        public static final boolean DEFAULT_IS_DELETABLE = false;

        public GlobalAccessGroupDataClient() {
            this(create(), null, null);
        }

        public GlobalAccessGroupDataClient(GlobalAccessGroup.GlobalAccessGroupData vlsi) {
            this(vlsi, null, null);
        }

        public GlobalAccessGroupDataClient(GlobalAccessGroup.GlobalAccessGroupData vlsi, String prefix, Map<String, Object> updates) {
            this.vlsi = vlsi;
            this.prefix = prefix == null ? "" : prefix;
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }

        static public GlobalAccessGroup.GlobalAccessGroupData create() {
            GlobalAccessGroup.GlobalAccessGroupData vlsi = new GlobalAccessGroup.GlobalAccessGroupData();
            vlsi.isDeletable = DEFAULT_IS_DELETABLE;
            return vlsi;
        }

        public void setUpdates(Map<String, Object> updates) {
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }

        public GlobalAccessGroup.GlobalAccessGroupData getVlsi() {
            return vlsi;
        }

        /**
         * Returns a fresh read-only list copied from the permissions array, so callers cannot
         * change the array through it; a null array reads back as an empty list.
         */
        public List<PermissionId> getPermissions() {
            if (vlsi.permissions == null) {
                return Collections.emptyList();
            }
            List<PermissionId> list = new ArrayList<PermissionId>();
            for (com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId elem: vlsi.permissions) {
                list.add(elem);
            }
            return Collections.unmodifiableList(list);
        }

        public void setPermissions(List<PermissionId> list) {
            // A null or empty list is stored as a null array rather than a zero-length one, and
            // getPermissions reads that back as an empty list.
            if (list == null || list.size() == 0) {
                vlsi.permissions = null;
            }
            else {
                vlsi.permissions = new com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId[list.size()];
                int index = 0;
                for (PermissionId elem: list) {
                    vlsi.permissions[index++] = elem;
                }
            }
            // Records the new array, or null, under the prefixed key; with prefix "data." and a
            // list of two ids, "data.permissions" maps to an array of length 2.
            updates.put(prefix + "permissions", vlsi.permissions);
        }

        public boolean getIsDeletable() {
            return vlsi.isDeletable;
        }

    }

    /**
     * Combines an id and refId with a nested base and data object, handing out cached wrapper
     * clients for the nested parts.
     */
    public static class GlobalAccessGroupInfoClient {

        private GlobalAccessGroup.GlobalAccessGroupInfo vlsi;
        private String prefix;
        private Map<String, Object> updates;

        /**
         * Cached nested clients; each stays null until the first getBase/getData call or until a
         * client is supplied through setBaseClient/setDataClient.
         */
        private GlobalAccessGroupBaseClient wrappedBase = null;
        private GlobalAccessGroupDataClient wrappedData = null;

        public GlobalAccessGroupInfoClient() {
            this(create(), null, null);
        }

        public GlobalAccessGroupInfoClient(GlobalAccessGroup.GlobalAccessGroupInfo vlsi) {
            this(vlsi, null, null);
        }

        public GlobalAccessGroupInfoClient(GlobalAccessGroup.GlobalAccessGroupInfo vlsi, String prefix, Map<String, Object> updates) {
            this.vlsi = vlsi;
            this.prefix = prefix == null ? "" : prefix;
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }

        static public GlobalAccessGroup.GlobalAccessGroupInfo create() {
            GlobalAccessGroup.GlobalAccessGroupInfo vlsi = new GlobalAccessGroup.GlobalAccessGroupInfo();
            // Fills both nested objects, so a new info object yields non-null wrappers from
            // getBase/getData and its data starts with isDeletable false.
            vlsi.base = GlobalAccessGroupBaseClient.create();
            vlsi.data = GlobalAccessGroupDataClient.create();
            return vlsi;
        }

        public void setUpdates(Map<String, Object> updates) {
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
            // Cached nested clients are pointed at the new map so their later changes still land
            // in the same map as this client's own.
            if (this.wrappedBase != null) {
                this.wrappedBase.setUpdates(this.updates);
            }
            if (this.wrappedData != null) {
                this.wrappedData.setUpdates(this.updates);
            }
        }

        public GlobalAccessGroup.GlobalAccessGroupInfo getVlsi() {
            return vlsi;
        }

        public GlobalAccessGroupId getId() {
            return vlsi.id;
        }

        public GlobalAccessGroupBaseClient getBase() {
            // A missing base yields null and nothing is cached, so a later setBase can still be
            // wrapped.
            if (vlsi.base == null) {
                return null;
            }
            // The wrapper is created once and cached. setBase() and setData() replace the
            // underlying object and clear the cache, so the next call wraps the new object.
            if (wrappedBase == null) {
                wrappedBase = new GlobalAccessGroupBaseClient(vlsi.base, prefix + "base.", updates);
            }
            return wrappedBase;
        }

        public void setBase(GlobalAccessGroup.GlobalAccessGroupBase base) {
            this.vlsi.base = base;
            this.wrappedBase = null;
            // The whole base object is recorded under one key, "base" when the prefix is empty.
            updates.put(prefix + "base", vlsi.base);
        }

        public void setBaseClient(GlobalAccessGroupBaseClient base) {
            // The supplied client's object becomes this group's base and is recorded under the
            // same key setBase uses.
            this.vlsi.base = base.getVlsi();
            updates.put(prefix + "base", vlsi.base);
            this.wrappedBase = base;
            // The supplied client's prefix is set to this client's base path and its update map
            // replaced, so its later setters record changes here.
            this.wrappedBase.prefix = prefix + "base.";
            this.wrappedBase.setUpdates(updates);
        }

        public GlobalAccessGroupDataClient getData() {
            if (vlsi.data == null) {
                return null;
            }
            // Built with prefix + "data." and the shared map, so its setPermissions records under
            // a key such as "data.permissions".
            if (wrappedData == null) {
                wrappedData = new GlobalAccessGroupDataClient(vlsi.data, prefix + "data.", updates);
            }
            return wrappedData;
        }

        public void setData(GlobalAccessGroup.GlobalAccessGroupData data) {
            this.vlsi.data = data;
            // Clears the cached wrapper so the next getData wraps the new object instead of the
            // old one.
            this.wrappedData = null;
            updates.put(prefix + "data", vlsi.data);
        }

        public void setDataClient(GlobalAccessGroupDataClient data) {
            // The supplied client's object replaces the data and is recorded under the same key
            // setData uses.
            this.vlsi.data = data.getVlsi();
            updates.put(prefix + "data", vlsi.data);
            this.wrappedData = data;
            // As in setBaseClient, the supplied client's prefix is set to this client's data path
            // as well as its update map being replaced.
            this.wrappedData.prefix = prefix + "data.";
            this.wrappedData.setUpdates(updates);
        }

        public String getRefId() {
            return vlsi.refId;
        }

    }

    /**
     * Read-only view of a group's name and id, with the same prefix and update-map plumbing as the
     * other clients.
     */
    public static class GlobalAccessGroupSummaryViewClient {

        private GlobalAccessGroup.GlobalAccessGroupSummaryView vlsi;
        private String prefix;
        private Map<String, Object> updates;

        public GlobalAccessGroupSummaryViewClient() {
            this(create(), null, null);
        }

        public GlobalAccessGroupSummaryViewClient(GlobalAccessGroup.GlobalAccessGroupSummaryView vlsi) {
            this(vlsi, null, null);
        }

        public GlobalAccessGroupSummaryViewClient(GlobalAccessGroup.GlobalAccessGroupSummaryView vlsi, String prefix, Map<String, Object> updates) {
            this.vlsi = vlsi;
            this.prefix = prefix == null ? "" : prefix;
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }

        static public GlobalAccessGroup.GlobalAccessGroupSummaryView create() {
            return new GlobalAccessGroup.GlobalAccessGroupSummaryView();
        }

        public void setUpdates(Map<String, Object> updates) {
            this.updates = updates == null ? new HashMap<String, Object>() : updates;
        }

        public GlobalAccessGroup.GlobalAccessGroupSummaryView getVlsi() {
            return vlsi;
        }

        public String getName() {
            return vlsi.name;
        }

        public GlobalAccessGroupId getId() {
            return vlsi.id;
        }

    }

}
