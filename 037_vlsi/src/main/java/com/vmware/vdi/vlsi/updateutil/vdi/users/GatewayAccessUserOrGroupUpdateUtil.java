/*
 * Records changes to gateway-access user-or-group data as map entries keyed by dotted paths. The
 * info builder writes its own top-level keys and lazily creates a data builder that shares its map
 * under the prefix plus "data.", so info and data fields land in one change set. Every setter
 * performs one put, replacing any earlier value for that key.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.users.GatewayAccessUserOrGroup;

import java.util.HashMap;
import java.util.Map;

public class GatewayAccessUserOrGroupUpdateUtil {
    public static class GatewayAccessUserOrGroupInfoUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public GatewayAccessUserOrGroupInfoUpdateUtil(String prefix, Map<String, Object> outParams) {
            this.prefix = prefix == null ? "" : prefix;
            this.updates = outParams == null ? new HashMap<String, Object>() : outParams;
        }

        public void setUserOrGroupId(UserOrGroupId userOrGroupId) {
            this.updates.put(this.prefix + "userOrGroupId", userOrGroupId);
        }

        /**
         * Created on the first request and reused afterwards; with a prefix of "u." the child
         * writes keys such as "u.data.sid" into the same map as this builder.
         */
        private GatewayAccessUserOrGroupDataUpdateUtil dataUpdateUtil = null;
        public GatewayAccessUserOrGroupDataUpdateUtil getDataUpdateUtil() {
            if (this.dataUpdateUtil == null) {
                this.dataUpdateUtil = new GatewayAccessUserOrGroupDataUpdateUtil(this.prefix + "data.", this.updates);
            }
            return this.dataUpdateUtil;
        }
        /**
         * Stores the whole data object under "data", a key distinct from the "data."-prefixed
         * field keys, so both kinds of entry can be present at once.
         */
        public void setData(GatewayAccessUserOrGroup.GatewayAccessUserOrGroupData data) {
            this.updates.put(this.prefix + "data", data);
        }

    }

    public static class GatewayAccessUserOrGroupDataUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public GatewayAccessUserOrGroupDataUpdateUtil(String prefix, Map<String, Object> outParams) {
            this.prefix = prefix == null ? "" : prefix;
            this.updates = outParams == null ? new HashMap<String, Object>() : outParams;
        }

        public void setSid(String sid) {
            this.updates.put(this.prefix + "sid", sid);
        }

        /**
         * The parameter is a boxed Boolean, so null can be stored here.
         */
        public void setGroup(Boolean group) {
            this.updates.put(this.prefix + "group", group);
        }

        public void setDomain(String domain) {
            this.updates.put(this.prefix + "domain", domain);
        }

        public void setName(String name) {
            this.updates.put(this.prefix + "name", name);
        }

        public void setPhone(String phone) {
            this.updates.put(this.prefix + "phone", phone);
        }

        public void setEmail(String email) {
            this.updates.put(this.prefix + "email", email);
        }

    }
}
