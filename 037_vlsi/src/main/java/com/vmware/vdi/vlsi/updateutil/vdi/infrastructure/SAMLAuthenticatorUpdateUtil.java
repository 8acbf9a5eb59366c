package com.vmware.vdi.vlsi.updateutil.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.SAMLAuthenticator;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.utils.Certificate;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility class for updating SAMLAuthenticator objects
 */
public class SAMLAuthenticatorUpdateUtil {

    /**
     * Certificate SSO data update utility
     */
    public static class CertificateSSODataUpdateUtil {
        private String                   prefix;
        private Map<String, Object> updates;

        /**
         * Create an instance
         * @param prefix the prefix for field names
         * @param updates the updates map to put the field updates into
         */
        public CertificateSSODataUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null)  ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
        }

        /**
         * Set a new trigger mode for the SAMLAuthenticator
         * @param value the value of the trigger mode
         */
        public void setTriggerMode(String value) {
            updates.put(prefix + "triggerMode", value);
        }

        /**
         * Set a new password mode for the SAMLAuthenticator
         * @param value the value of the password mode
         */
        public void setPasswordMode(String value) {
            updates.put(prefix + "passwordMode", value);
        }

    }

    /**
     * General data update utility
     */
    public static class GeneralDataUpdateUtil {
        private String                   prefix;
        private Map<String, Object> updates;

        /**
         * Cached on first request; the prefix nests one level deeper, for example
         * "general.certificateSSOData.triggerMode".
         */
        private CertificateSSODataUpdateUtil certificateSSODataUpdateUtil = null;

        /**
         * Create an instance
         * @param prefix the prefix for field names
         * @param updates the updates map to put the field updates into
         */
        public GeneralDataUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null)  ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
        }

        /**
         * Set a new label for the SAMLAuthenticator
         * @param value the value of the label
         */
        public void setLabel(String value) {
            updates.put(prefix + "label", value);
        }

        /**
         * Set a new description for the SAMLAuthenticator
         * @param value the value of the description
         */
        public void setDescription(String value) {
            updates.put(prefix + "description", value);
        }

        /**
         * @return a certificate SSO data update utility
         */
        public CertificateSSODataUpdateUtil getCertificateSSODataUpdateUtil() {
            if (certificateSSODataUpdateUtil == null) {
                // The key nests under this util's own prefix, so from the Info root it becomes
                // "general.certificateSSOData.".
                certificateSSODataUpdateUtil = new CertificateSSODataUpdateUtil(prefix + "certificateSSOData" + ".", updates);
            }
            return certificateSSODataUpdateUtil;
        }

        /**
         * Set a new certificate SSO configuration for the SAMLAuthenticator
         * @param value the certificate SSO data
         */
        public void setCertificateSSOData(SAMLAuthenticator.CertificateSSOData value) {
            // The whole-object key "certificateSSOData" can coexist in the map with field keys
            // under "certificateSSOData.".
            updates.put(prefix + "certificateSSOData", value);
        }

    }

    /**
     * Server data update utility
     */
    public static class ServerDataUpdateUtil {
        private String                   prefix;
        private Map<String, Object> updates;

        /**
         * Create an instance
         * @param prefix the prefix for field names
         * @param updates the updates map to put the field updates into
         */
        public ServerDataUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null)  ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
        }

        /**
         * Set a new metadata URL for the SAMLAuthenticator
         * @param value the metadata URL
         */
        public void setMetadataURL(String value) {
            updates.put(prefix + "metadataURL", value);
        }

        /**
         * Set a new administrator URL for the SAMLAuthenticator
         * @param value the administrator URL
         */
        public void setAdministratorURL(String value) {
            updates.put(prefix + "administratorURL", value);
        }

        /**
         * Set a new static metadata for the SAMLAuthenticator
         * @param value the static metadata
         */
        public void setStaticMetadata(String value) {
            updates.put(prefix + "staticMetadata", value);
        }

    }

    /**
     * Information update utility for SAMLAuthenticatorSpec
     */
    public static class SAMLAuthenticatorSpecUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        private GeneralDataUpdateUtil generalUpdateUtil = null;
        private ServerDataUpdateUtil serverUpdateUtil = null;

        /**
         * Create an instance
         * @param prefix the prefix for field names
         * @param updates the updates map to put the field updates into
         */
        public SAMLAuthenticatorSpecUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null)  ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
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
         * Set a new general data for the SAMLAuthenticator
         * @param value the general data
         */
        public void setGeneral(SAMLAuthenticator.GeneralData value) {
            updates.put(prefix + "general", value);
        }

        /**
         * @return a server data update utility
         */
        public ServerDataUpdateUtil getServerUpdateUtil() {
            if (serverUpdateUtil == null) {
                // The SAML authenticator has a single server, so its keys sit under "server."
                // instead of primary or secondary.
                serverUpdateUtil = new ServerDataUpdateUtil(prefix + "server" + ".", updates);
            }
            return serverUpdateUtil;
        }

        /**
         * Set a new server configuration for the SAMLAuthenticator
         * @param value the server data
         */
        public void setServer(SAMLAuthenticator.ServerData value) {
            updates.put(prefix + "server", value);
        }

        /**
         * Set a new certificate override for the SAMLAuthenticator
         * @param value the certificate thumbprint
         */
        public void setCertificateOverride(Certificate.CertificateThumbprint value) {
            updates.put(prefix + "certificateOverride", value);
        }

        /**
         * Set a new connection servers for the SAMLAuthenticator
         * @param value the new set of connection servers
         */
        public void setConnectionServers(List<ConnectionServerId> value) {
            // An empty or null list is stored as null. For example, a list of two ids becomes an
            // array of length 2 in list order.
            ConnectionServerId[] connectionServers = null;

            if (value != null && value.size() != 0) {
                connectionServers = new ConnectionServerId[value.size()];

                int i = 0;
                for( ConnectionServerId id : value ) {
                    connectionServers[i++] = id;
                }
            }

            updates.put(prefix + "connectionServers", connectionServers);
        }

        /**
         * Set a new connection servers for the SAMLAuthenticator
         * @param value the new set of connection servers
         */
        public void setConnectionServers(ConnectionServerId[] value) {
            // Stored as given; an empty array is kept as is, not turned into null.
            updates.put(prefix + "connectionServers", value);
        }

    }

    /**
     * Information update utility for SAMLAuthenticatorInfo
     */
    public static class SAMLAuthenticatorInfoUpdateUtil {
        /**
         * Unlike the Spec util, this Info util exposes no connectionServers setter.
         */
        private String prefix;
        private Map<String, Object> updates;

        private GeneralDataUpdateUtil generalUpdateUtil = null;
        private ServerDataUpdateUtil serverUpdateUtil = null;

        /**
         * Create an instance with no prefix
         */
        public SAMLAuthenticatorInfoUpdateUtil() {
            this(null, null);
        }

        /**
         * Create an instance with the specified prefix and update map
         * @param prefix the prefix for field names
         * @param updates the updates map to put the field updates into
         */
        public SAMLAuthenticatorInfoUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null)  ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
        }

        /**
         * @return an update map
         */
        public MapEntry[] getUpdateMap() {
            // The map is converted each time this is called, so entries added later show up on the
            // next call.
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
         * Set a new general data for the SAMLAuthenticator
         * @param value the general data
         */
        public void setGeneral(SAMLAuthenticator.GeneralData value) {
            updates.put(prefix + "general", value);
        }

        /**
         * @return a server data update utility
         */
        public ServerDataUpdateUtil getServerUpdateUtil() {
            if (serverUpdateUtil == null) {
                serverUpdateUtil = new ServerDataUpdateUtil(prefix + "server" + ".", updates);
            }
            return serverUpdateUtil;
        }

        /**
         * Set a new server configuration for the SAMLAuthenticator
         * @param value the server data
         */
        public void setServer(SAMLAuthenticator.ServerData value) {
            updates.put(prefix + "server", value);
        }

        /**
         * Set a new certificate override for the SAMLAuthenticator
         * @param value the certificate thumbprint
         */
        public void setCertificateOverride(Certificate.CertificateThumbprint value) {
            updates.put(prefix + "certificateOverride", value);
        }

    }

}
