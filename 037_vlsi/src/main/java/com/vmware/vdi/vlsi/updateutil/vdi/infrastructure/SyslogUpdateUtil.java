package com.vmware.vdi.vlsi.updateutil.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.infrastructure.Syslog;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility class for updating Syslog objects
 */
public class SyslogUpdateUtil {

    /**
     * File data update utility
     */
    public static class FileDataUpdateUtil {
        private String                   prefix;
        private Map<String, Object> updates;

        /**
         * Create an instance
         * @param prefix the prefix for field names
         * @param updates the updates map to put the field updates into
         */
        public FileDataUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null)  ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
        }

        /**
         * Enable file logging
         * @param value whether to enable file logging
         */
        public void setEnabled(boolean value) {
            // The primitive boolean is boxed, so this field can never be recorded as null.
            updates.put(prefix + "enabled", value);
        }

        /**
         * Enable file logging on error
         * @param value whether to enable file logging on error
         */
        public void setEnabledOnError(Boolean value) {
            // Takes a Boolean, so null is accepted and stored under the key as a null value.
            updates.put(prefix + "enabledOnError", value);
        }

        /**
         * Set a new path
         * @param value the path
         */
        public void setUncPath(String value) {
            updates.put(prefix + "uncPath", value);
        }

        /**
         * Set a new user name
         * @param value the user name
         */
        public void setUncUserName(String value) {
            updates.put(prefix + "uncUserName", value);
        }

        /**
         * Set a new password
         * @param value the password
         */
        public void setUncPassword(SecureString value) {
            // The SecureString is stored as the object passed in.
            updates.put(prefix + "uncPassword", value);
        }

        /**
         * Set a new domain
         * @param value the domain
         */
        public void setUncDomain(String value) {
            updates.put(prefix + "uncDomain", value);
        }

    }

    /**
     * UDP data update utility
     */
    public static class UDPDataUpdateUtil {
        private String                   prefix;
        private Map<String, Object> updates;

        /**
         * Create an instance
         * @param prefix the prefix for field names
         * @param updates the updates map to put the field updates into
         */
        public UDPDataUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null)  ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
        }

        /**
         * Enable UDP logging
         * @param value whether to enable UDP logging
         */
        public void setEnabled(boolean value) {
            updates.put(prefix + "enabled", value);
        }

        /**
         * Set a new network address
         * @param value the network address
         */
        public void setNetworkAddresses(List<String> value) {
            // A null or empty list becomes null. For example, ["a","b"] becomes a String[2] in
            // list order.
            String[] networkAddresses = null;

            if (value != null && value.size() != 0) {
                networkAddresses = new String[value.size()];

                int i = 0;
                for( String address : value ) {
                    networkAddresses[i++] = address;
                }
            }

            updates.put(prefix + "networkAddresses", networkAddresses);
        }

        /**
         * Set a new network address
         * @param value the network address
         */
        public void setNetworkAddresses(String[] value) {
            // This overload stores the array untouched, so an empty array stays an empty array.
            updates.put(prefix + "networkAddresses", value);
        }

    }

    /**
     * Information update utility for SyslogInfo
     */
    public static class SyslogInfoUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        private FileDataUpdateUtil fileDataUpdateUtil = null;
        private UDPDataUpdateUtil udpDataUpdateUtil = null;

        /**
         * Create an instance with no prefix
         */
        public SyslogInfoUpdateUtil() {
            this(null, null);
        }

        /**
         * Create an instance with the specified prefix and update map
         * @param prefix the prefix for field names
         * @param updates the updates map to put the field updates into
         */
        public SyslogInfoUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null)  ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
        }

        /**
         * @return an update map
         */
        public MapEntry[] getUpdateMap() {
            return UpdateUtil.getUpdates(updates);
        }

        /**
         * @return a file data update utility
         */
        public FileDataUpdateUtil getFileDataUpdateUtil() {
            if (fileDataUpdateUtil == null) {
                // Keys land under "fileData.", for example "fileData.uncPath".
                fileDataUpdateUtil = new FileDataUpdateUtil(prefix + "fileData" + ".", updates);
            }
            return fileDataUpdateUtil;
        }

        /**
         * Set a new file data for the Syslog
         * @param value the file data
         */
        public void setFileData(Syslog.FileData value) {
            updates.put(prefix + "fileData", value);
        }

        /**
         * @return a UDP data update utility
         */
        public UDPDataUpdateUtil getUdpDataUpdateUtil() {
            if (udpDataUpdateUtil == null) {
                // The prefix is "udpData." in camel case, matching the setUdpData key below.
                udpDataUpdateUtil = new UDPDataUpdateUtil(prefix + "udpData" + ".", updates);
            }
            return udpDataUpdateUtil;
        }

        /**
         * Set a new UDP data for the Syslog
         * @param value the UDP data
         */
        public void setUdpData(Syslog.UDPData value) {
            updates.put(prefix + "udpData", value);
        }

    }

}
