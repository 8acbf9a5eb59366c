/*
 * Gathers field changes for secondary credentials into a shared map of prefixed keys. The spec and
 * delete-spec helpers write owner, domain and username keys, and the spec helper also writes a
 * password. The data helper writes password and directory-name keys. The info helper owns the root
 * map, creates the data helper once with prefix "data." over that map, and turns the collected
 * entries into a MapEntry array through UpdateUtil.getUpdates. Each setter is a single Map.put, so
 * the last value written for a key wins.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.users.SecondaryCredentials;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"rawtypes","unchecked"})
public class SecondaryCredentialsUpdateUtil {
    public static class SecondaryCredentialsSpecUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public SecondaryCredentialsSpecUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
        }

        public void setOwnerId(com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId data) {
            this.updates.put(this.prefix + "ownerId", data);
        }

        public void setDomain(String data) {
            this.updates.put(this.prefix + "domain", data);
        }

        public void setUsername(String data) {
            this.updates.put(this.prefix + "username", data);
        }

        /**
         * The SecureString reference is placed in the map as given, and nothing here reads its
         * contents.
         */
        public void setPassword(com.vmware.vdi.vlsi.binding.vdi.util.SecureString data) {
            this.updates.put(this.prefix + "password", data);
        }

    }

    // Writes the same keys as the spec helper except password. Given the same prefix and map, its
    // writes replace the spec helper's entries for those keys.
    public static class DeleteSpecUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public DeleteSpecUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
        }

        public void setOwnerId(com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId data) {
            this.updates.put(this.prefix + "ownerId", data);
        }

        public void setDomain(String data) {
            this.updates.put(this.prefix + "domain", data);
        }

        public void setUsername(String data) {
            this.updates.put(this.prefix + "username", data);
        }

    }

    public static class SecondaryCredentialsDataUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public SecondaryCredentialsDataUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
        }

        public void setPassword(com.vmware.vdi.vlsi.binding.vdi.util.SecureString data) {
            this.updates.put(this.prefix + "password", data);
        }

        public void setAdDistinguishedName(String data) {
            this.updates.put(this.prefix + "adDistinguishedName", data);
        }

    }

    public static class SecondaryCredentialsInfoUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        private SecondaryCredentialsDataUpdateUtil dataUpdateUtil = null;

        /**
         * Root constructor, with an empty prefix and a new map owned by this helper.
         */
        public SecondaryCredentialsInfoUpdateUtil() {
            this(null, null);
        }

        public SecondaryCredentialsInfoUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
        }

        /**
         * Includes entries made through the data child, because the child writes to this same map.
         */
        public MapEntry[] getUpdateMap() {
            return UpdateUtil.getUpdates(this.updates);
        }

        /**
         * Example: with root prefix "", getDataUpdateUtil().setAdDistinguishedName(v) stores the
         * key "data.adDistinguishedName". The child is built once and then reused.
         */
        public SecondaryCredentialsDataUpdateUtil getDataUpdateUtil() {
            if (this.dataUpdateUtil == null) {
                this.dataUpdateUtil = new SecondaryCredentialsDataUpdateUtil(this.prefix + "data.", this.updates);
            }
            return this.dataUpdateUtil;
        }

        /**
         * Puts the whole data object under "data", a key distinct from the dotted "data." entries.
         */
        public void setData(SecondaryCredentials.SecondaryCredentialsData data) {
            this.updates.put(this.prefix + "data", data);
        }

    }

}
