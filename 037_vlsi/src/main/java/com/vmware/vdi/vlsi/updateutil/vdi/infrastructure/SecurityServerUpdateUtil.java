package com.vmware.vdi.vlsi.updateutil.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.infrastructure.SecurityServer;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility class for updating SecurityServer objects
 * @deprecated
 */
@Deprecated
public class SecurityServerUpdateUtil {

    /**
     * General data update utility
     * @deprecated
     */
    @Deprecated
    public static class GeneralDataUpdateUtil {
        private String                   prefix;
        private Map<String, Object> updates;

        /**
         * Create an instance
         * @param prefix the prefix for field names
         * @param updates the updates map to put the field updates into
         */
        public GeneralDataUpdateUtil(String prefix, Map<String, Object> updates) {
            // Keys come out as, for example, "general.externalURL" when created through
            // SecurityServerInfoUpdateUtil.
            this.prefix = (prefix == null)  ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
        }

        /**
         * Set a new external security server access URL
         * @param value the access URL
         */
        public void setExternalURL(String value) {
            updates.put(prefix + "externalURL", value);
        }

        /**
         * Set a new external PCoIP gateway URL
         * @param value the PCoIP gateway URL
         */
        public void setExternalPCoIPURL(String value) {
            updates.put(prefix + "externalPCoIPURL", value);
        }

        /**
         * Set a new auxiliary external PCoIP IPv4 address
         * @param value the IPv4 address
         */
        public void setAuxillaryExternalPCoIPIPv4Address(String value) {
            // The key keeps the spelling "auxillary"; it has to match the field name exactly.
            updates.put(prefix + "auxillaryExternalPCoIPIPv4Address", value);
        }

        /**
         * Set a new external Blast gateway URL
         * @param value the Blast gateway URL
         */
        public void setExternalAppblastURL(String value) {
            updates.put(prefix + "externalAppblastURL", value);
        }

    }

    /**
     * Message security data update utility
     * @deprecated
     */
    @Deprecated
    public static class MessageSecurityDataUpdateUtil {
        /**
         * No field setters exist here, so the only way to change message security data is the
         * whole-object setMessageSecurity on the parent.
         */
        private String                   prefix;
        private Map<String, Object> updates;

        /**
         * Create an instance
         * @param prefix the prefix for field names
         * @param updates the updates map to put the field updates into
         */
        public MessageSecurityDataUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null)  ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
        }

    }

    /**
     * Information update utility for SecurityServerInfo
     * @deprecated
     */
    @Deprecated
    public static class SecurityServerInfoUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        private GeneralDataUpdateUtil generalUpdateUtil = null;
        private MessageSecurityDataUpdateUtil messageSecurityUpdateUtil = null;

        /**
         * Create an instance with no prefix
         */
        public SecurityServerInfoUpdateUtil() {
            this(null, null);
        }

        /**
         * Create an instance with the specified prefix and update map
         * @param prefix the prefix for field names
         * @param updates the updates map to put the field updates into
         */
        public SecurityServerInfoUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null)  ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
        }

        /**
         * @return an update map
         */
        public MapEntry[] getUpdateMap() {
            // Collects every key written by this util and its children, which all share one map.
            return UpdateUtil.getUpdates(updates);
        }

        /**
         * @return a general data update utility
         */
        public GeneralDataUpdateUtil getGeneralUpdateUtil() {
            if (generalUpdateUtil == null) {
                generalUpdateUtil = new GeneralDataUpdateUtil(prefix + "general" + ".", updates);
            }
            return generalUpdateUtil;
        }

        /**
         * Set a new general data for the SecurityServer
         * @param value the general data
         */
        public void setGeneral(SecurityServer.GeneralData value) {
            updates.put(prefix + "general", value);
        }

        /**
         * @return a message security data update utility
         */
        public MessageSecurityDataUpdateUtil getMessageSecurityUpdateUtil() {
            if (messageSecurityUpdateUtil == null) {
                // The child prefix is "messageSecurity.", but that child writes no keys.
                messageSecurityUpdateUtil = new MessageSecurityDataUpdateUtil(prefix + "messageSecurity" + ".", updates);
            }
            return messageSecurityUpdateUtil;
        }

        /**
         * Set a new message security configuration for the SecurityServer
         * @param value the message security data
         */
        public void setMessageSecurity(SecurityServer.MessageSecurityData value) {
            updates.put(prefix + "messageSecurity", value);
        }

    }

}
