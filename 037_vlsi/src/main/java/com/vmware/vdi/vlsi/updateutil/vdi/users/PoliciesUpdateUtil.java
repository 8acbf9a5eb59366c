/*
 * Collects policy field updates into one shared map of dotted keys to new values. The info helper
 * writes top-level keys such as "resource" and "userOrGroup". It also hands out four settings
 * helpers, each created on first request with a longer prefix such as "globalPolicies." but over
 * the same map, so their writes land beside the parent's. The settings helper stores string values
 * under five policy names. Whoever supplied the map reads the combined entries after the setters
 * have run.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.users.Policies;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"rawtypes","unchecked"})
public class PoliciesUpdateUtil {
    public static class PoliciesSettingsUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        /**
         * Null arguments fall back to an empty prefix and a fresh map. A supplied map is kept by
         * reference, so writes made here are visible to every holder of it.
         */
        public PoliciesSettingsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
        }

        /**
         * Values go in unchanged, null included, and calling again for the same key overwrites the
         * previous entry.
         */
        public void setAllowMultimediaRedirection(String data) {
            this.updates.put(this.prefix + "allowMultimediaRedirection", data);
        }

        public void setAllowUSBAccess(String data) {
            this.updates.put(this.prefix + "allowUSBAccess", data);
        }

        public void setAllowRemoteMode(String data) {
            this.updates.put(this.prefix + "allowRemoteMode", data);
        }

        public void setAllowPCoIPHardwareAcceleration(String data) {
            this.updates.put(this.prefix + "allowPCoIPHardwareAcceleration", data);
        }

        public void setPcoipHardwareAccelerationPriority(String data) {
            this.updates.put(this.prefix + "pcoipHardwareAccelerationPriority", data);
        }

    }

    public static class PoliciesInfoUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        private PoliciesSettingsUpdateUtil globalPoliciesUpdateUtil = null;
        private PoliciesSettingsUpdateUtil resourcePoliciesUpdateUtil = null;
        private PoliciesSettingsUpdateUtil userPoliciesUpdateUtil = null;
        private PoliciesSettingsUpdateUtil effectivePoliciesUpdateUtil = null;

        /**
         * Starts a root helper with an empty prefix and its own new map.
         */
        public PoliciesInfoUpdateUtil() {
            this(null, null);
        }

        public PoliciesInfoUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
        }

        /**
         * Builds the child lazily once and returns the same instance afterwards. Example: with
         * root prefix "", a later setAllowUSBAccess("x") on the child stores the key
         * "globalPolicies.allowUSBAccess".
         */
        public PoliciesSettingsUpdateUtil getGlobalPoliciesUpdateUtil() {
            if (this.globalPoliciesUpdateUtil == null) {
                this.globalPoliciesUpdateUtil = new PoliciesSettingsUpdateUtil(this.prefix + "globalPolicies.", this.updates);
            }
            return this.globalPoliciesUpdateUtil;
        }

        /**
         * Stores a whole settings object under "globalPolicies", a different key from the dotted
         * keys the child helper writes, so both kinds of entry can sit in the map together.
         */
        public void setGlobalPolicies(Policies.PoliciesSettings data) {
            this.updates.put(this.prefix + "globalPolicies", data);
        }

        public void setResource(com.vmware.vdi.vlsi.binding.vdi.EntityId data) {
            this.updates.put(this.prefix + "resource", data);
        }

        /**
         * Uses the same lazy caching as the global helper, producing keys under
         * "resourcePolicies.".
         */
        public PoliciesSettingsUpdateUtil getResourcePoliciesUpdateUtil() {
            if (this.resourcePoliciesUpdateUtil == null) {
                this.resourcePoliciesUpdateUtil = new PoliciesSettingsUpdateUtil(this.prefix + "resourcePolicies.", this.updates);
            }
            return this.resourcePoliciesUpdateUtil;
        }

        public void setResourcePolicies(Policies.PoliciesSettings data) {
            this.updates.put(this.prefix + "resourcePolicies", data);
        }

        public void setUserOrGroup(com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId data) {
            this.updates.put(this.prefix + "userOrGroup", data);
        }

        /**
         * Creates the child once, with keys under "userPolicies." in the shared map.
         */
        public PoliciesSettingsUpdateUtil getUserPoliciesUpdateUtil() {
            if (this.userPoliciesUpdateUtil == null) {
                this.userPoliciesUpdateUtil = new PoliciesSettingsUpdateUtil(this.prefix + "userPolicies.", this.updates);
            }
            return this.userPoliciesUpdateUtil;
        }

        public void setUserPolicies(Policies.PoliciesSettings data) {
            this.updates.put(this.prefix + "userPolicies", data);
        }

        /**
         * Creates the child once, with keys under "effectivePolicies." in the shared map.
         */
        public PoliciesSettingsUpdateUtil getEffectivePoliciesUpdateUtil() {
            if (this.effectivePoliciesUpdateUtil == null) {
                this.effectivePoliciesUpdateUtil = new PoliciesSettingsUpdateUtil(this.prefix + "effectivePolicies.", this.updates);
            }
            return this.effectivePoliciesUpdateUtil;
        }

        public void setEffectivePolicies(Policies.PoliciesSettings data) {
            this.updates.put(this.prefix + "effectivePolicies", data);
        }

    }

}
