package com.vmware.vdi.vlsi.updateutil.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.RCXServerId;
import com.vmware.vdi.vlsi.binding.vdi.utils.Certificate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility class for updating RCX objects
 */
public class RCXUpdateUtil {

    /**
     * Information update utility for RCXClientSpec
     */
    public static class RCXClientSpecUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        /**
         * Create an instance
         * @param prefix the prefix for field names
         * @param updates the updates map to put the field updates into
         */
        public RCXClientSpecUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null)  ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
        }

        /**
         * Set a new name for the RCXClient
         * @param value the name
         */
        public void setName(String value) {
            updates.put(prefix + "name", value);
        }

        /**
         * Set a new certificate thumbprints
         * @param value the certificate thumbprints
         */
        public void setThumbprints(List<Certificate.CertificateThumbprint> value) {
            // A null or empty list is stored as a null array, so clearing and never setting both
            // put null under "thumbprints".
            Certificate.CertificateThumbprint[] thumbprints = null;

            if (value != null && value.size() != 0) {
                // The array is sized from the list, and the loop fills it in the list's iteration
                // order.
                thumbprints = new Certificate.CertificateThumbprint[value.size()];

                int i = 0;
                for( Certificate.CertificateThumbprint thumbprint : value ) {
                    thumbprints[i++] = thumbprint;
                }
            }

            updates.put(prefix + "thumbprints", thumbprints);
        }

        /**
         * Set a new certificate thumbprints
         * @param value the certificate thumbprints
         */
        public void setThumbprints(Certificate.CertificateThumbprint[] value) {
            // The array is stored as given, with no copy; an empty array stays empty instead of
            // becoming null, unlike the List overload.
            updates.put(prefix + "thumbprints", value);
        }

        /**
         * Set a new address
         * @param value the address
         */
        public void setAddress(String value) {
            updates.put(prefix + "address", value);
        }

    }

    /**
     * Information update utility for RCXServerInfo
     */
    public static class RCXServerInfoUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        /**
         * Create an instance
         * @param prefix the prefix for field names
         * @param updates the updates map to put the field updates into
         */
        public RCXServerInfoUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null)  ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
        }

        /**
         * Set a new id
         * @param value the server id
         */
        public void setId(RCXServerId value) {
            updates.put(prefix + "id", value);
        }

        /**
         * Set a new host
         * @param value the host
         */
        public void setHost(String value) {
            updates.put(prefix + "host", value);
        }

        /**
         * Set a new thumbprint
         * @param value the thumbprint
         */
        public void setThumbprints(List<Certificate.CertificateThumbprint> value) {
            // A null or empty list is recorded as null; a list of n items becomes an array of
            // length n in the same order.
            Certificate.CertificateThumbprint[] thumbprints = null;

            if (value != null && value.size() != 0) {
                thumbprints = new Certificate.CertificateThumbprint[value.size()];

                int i = 0;
                for( Certificate.CertificateThumbprint thumbprint : value ) {
                    thumbprints[i++] = thumbprint;
                }
            }

            updates.put(prefix + "thumbprints", thumbprints);
        }

        /**
         * Set a new thumbprints
         * @param value the set of thumbprints
         */
        public void setThumbprints(Certificate.CertificateThumbprint[] value) {
            // The array reference is stored directly, so later changes to it by the caller show up
            // in the map.
            updates.put(prefix + "thumbprints", value);
        }

        /**
         * Set a new port
         * @param value the port
         */
        public void setPort(int value) {
            // Autoboxed Integer; no port range check is made.
            updates.put(prefix + "port", value);
        }

        /**
         * Set a new status
         * @param value the status
         */
        public void setStatus(String value) {
            updates.put(prefix + "status", value);
        }

        /**
         * Set a new version
         * @param value the version
         */
        public void setVersion(String value) {
            updates.put(prefix + "version", value);
        }

    }

}
