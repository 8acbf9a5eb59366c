/*
 * Writes a privilege's name into a shared update map under the caller's prefix plus "name",
 * storing the given string as is, null included.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.users;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"rawtypes","unchecked"})
public class PrivilegeUpdateUtil {
    public static class PrivilegeInfoUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        /**
         * A null prefix gives bare keys, and a null map gives a new private HashMap.
         */
        public PrivilegeInfoUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
        }

        public void setName(String data) {
            this.updates.put(this.prefix + "name", data);
        }

    }

}
