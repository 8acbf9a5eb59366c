package com.vmware.vdi.vlsi.updateutil.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.infrastructure.RADIUSAuthenticator;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility class for updating RADIUSAuthenticator objects
 */
public class RADIUSAuthenticatorUpdateUtil {

    /**
     * General data update utility
     */
    public static class GeneralDataUpdateUtil {
        /**
         * Every key this class writes is this prefix followed by a field name, so the prefix must
         * already end in "." when the fields sit under a parent, as in "general.label".
         */
        private String                   prefix;
        /**
         * The map is shared with the parent update util, not copied, so puts here land in the same
         * map the parent later turns into update entries.
         */
        private Map<String, Object> updates;

        /**
         * Create an instance
         * @param prefix the prefix for field names
         * @param updates the updates map to put the field updates into
         */
        public GeneralDataUpdateUtil(String prefix, Map<String, Object> updates) {
            // A null prefix becomes "", so top-level keys come out as bare field names such as
            // "label" rather than "nulllabel".
            this.prefix = (prefix == null)  ? "" : prefix;
            // With a null map the instance writes into a private HashMap that no other object can
            // read, so its updates are lost unless the caller passes the shared map.
            this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
        }

        /**
         * Set a new label for the RADIUSAuthenticator
         * @param value the value of the label
         */
        public void setLabel(String value) {
            // Putting the same key again replaces the earlier value, so the last call for a field
            // wins.
            updates.put(prefix + "label", value);
        }

        /**
         * Set a new description for the RADIUSAuthenticator
         * @param value the value of the description
         */
        public void setDescription(String value) {
            updates.put(prefix + "description", value);
        }

        /**
         * Set a new user name label for the RADIUSAuthenticator
         * @param value the value of the user name label
         */
        public void setUserNameLabel(String value) {
            updates.put(prefix + "userNameLabel", value);
        }

        /**
         * Set a new passcode label for the RADIUSAuthenticator
         * @param value the value of the passcode label
         */
        public void setPasscodeLabel(String value) {
            updates.put(prefix + "passcodeLabel", value);
        }

    }

    /**
     * Server data update utility
     */
    public static class ServerDataUpdateUtil {
        /**
         * With prefix "primaryServer." the keys come out as "primaryServer.hostname",
         * "primaryServer.authenticationPort" and so on.
         */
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
         * Set a new hostname for the RADIUSAuthenticator
         * @param value the hostname
         */
        public void setHostname(String value) {
            updates.put(prefix + "hostname", value);
        }

        /**
         * Set a new authentication port for the RADIUSAuthenticator
         * @param value the authentication port
         */
        public void setAuthenticationPort(int value) {
            // The int is autoboxed to Integer before it goes into the map. No range check is made,
            // so any int, including 0 or a negative value, is recorded as given.
            updates.put(prefix + "authenticationPort", value);
        }

        /**
         * Set a new accounting port for the RADIUSAuthenticator
         * @param value the accounting port
         */
        public void setAccountingPort(int value) {
            updates.put(prefix + "accountingPort", value);
        }

        /**
         * Set a new authentication type for the RADIUSAuthenticator
         * @param value the authentication type
         */
        public void setAuthenticationType(String value) {
            updates.put(prefix + "authenticationType", value);
        }

        /**
         * Set a new shared secret for the RADIUSAuthenticator
         * @param value the shared secret
         */
        public void setSharedSecret(SecureString value) {
            // The SecureString object itself is stored in the map; this class does no conversion
            // or masking.
            updates.put(prefix + "sharedSecret", value);
        }

        /**
         * Set a new timeout value for the RADIUSAuthenticator
         * @param value the timeout value, in seconds
         */
        public void setServerTimeoutSeconds(int value) {
            // Stored as given, with no check on 0 or negative values.
            updates.put(prefix + "serverTimeoutSeconds", value);
        }

        /**
         * Set a new maximum attempts for the RADIUSAuthenticator
         * @param value the number of maximum attempts
         */
        public void setMaxAttempts(int value) {
            updates.put(prefix + "maxAttempts", value);
        }

        /**
         * Set a new realm prefix for the RADIUSAuthenticator
         * @param value the prefix
         */
        public void setRealmPrefix(String value) {
            updates.put(prefix + "realmPrefix", value);
        }

        /**
         * Set a new realm suffix for the RADIUSAuthenticator
         * @param value the suffix
         */
        public void setRealmSuffix(String value) {
            updates.put(prefix + "realmSuffix", value);
        }

    }

    /**
     * Information update utility for RADIUSAuthenticatorSpec
     */
    public static class RADIUSAuthenticatorSpecUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        /**
         * Child utils are created lazily on first request and then cached, so repeated getter
         * calls return the same instance writing into the same map.
         */
        private GeneralDataUpdateUtil generalUpdateUtil = null;
        private ServerDataUpdateUtil primaryServerUpdateUtil = null;
        private ServerDataUpdateUtil secondaryServerUpdateUtil = null;

        /**
         * Create an instance
         * @param prefix the prefix for field names
         * @param updates the updates map to put the field updates into
         */
        public RADIUSAuthenticatorSpecUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null)  ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
        }

        /**
         * @return a general data update utility
         */
        public GeneralDataUpdateUtil getGeneralUpdateUtil() {
            if (generalUpdateUtil == null) {
                // The child prefix is the parent prefix plus "general.", so a parent prefix of
                // "spec." yields keys like "spec.general.label".
                generalUpdateUtil = new GeneralDataUpdateUtil(prefix + "general" + ".", updates);
            }
            return generalUpdateUtil;
        }

        /**
         * Set a new general data for the RADIUSAuthenticator
         * @param value the general data
         */
        public void setGeneral(RADIUSAuthenticator.GeneralData value) {
            // A whole-object update uses key "general", while the child util uses keys under
            // "general."; both can end up in the map together, and nothing here reconciles them.
            updates.put(prefix + "general", value);
        }

        /**
         * @return a primary server update utility
         */
        public ServerDataUpdateUtil getPrimaryServerUpdateUtil() {
            if (primaryServerUpdateUtil == null) {
                // Primary and secondary servers share the ServerDataUpdateUtil type and differ
                // only by the key prefix given here.
                primaryServerUpdateUtil = new ServerDataUpdateUtil(prefix + "primaryServer" + ".", updates);
            }
            return primaryServerUpdateUtil;
        }

        /**
         * Set a new primary server configuration for the RADIUSAuthenticator
         * @param value the primary server data
         */
        public void setPrimaryServer(RADIUSAuthenticator.ServerData value) {
            updates.put(prefix + "primaryServer", value);
        }

        /**
         * @return a secondary server update utility
         */
        public ServerDataUpdateUtil getSecondaryServerUpdateUtil() {
            if (secondaryServerUpdateUtil == null) {
                secondaryServerUpdateUtil = new ServerDataUpdateUtil(prefix + "secondaryServer" + ".", updates);
            }
            return secondaryServerUpdateUtil;
        }

        /**
         * Set a new secondary server configuration for the RADIUSAuthenticator
         * @param value the secondary server data
         */
        public void setSecondaryServer(RADIUSAuthenticator.ServerData value) {
            updates.put(prefix + "secondaryServer", value);
        }

    }

    /**
     * Information update utility for RADIUSAuthenticatorInfo
     */
    public static class RADIUSAuthenticatorInfoUpdateUtil {
        /**
         * This class offers getUpdateMap(), which the Spec variant above does not, so it can act
         * as the root that collects all nested updates.
         */
        private String prefix;
        private Map<String, Object> updates;

        private GeneralDataUpdateUtil generalUpdateUtil = null;
        private ServerDataUpdateUtil primaryServerUpdateUtil = null;
        private ServerDataUpdateUtil secondaryServerUpdateUtil = null;

        /**
         * Create an instance with no prefix
         */
        public RADIUSAuthenticatorInfoUpdateUtil() {
            // No prefix and a fresh map, so this instance owns the map its children write into.
            this(null, null);
        }

        /**
         * Create an instance with the specified prefix and update map
         * @param prefix the prefix for field names
         * @param updates the updates map to put the field updates into
         */
        public RADIUSAuthenticatorInfoUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null)  ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
        }

        /**
         * @return an update map
         */
        public MapEntry[] getUpdateMap() {
            // The conversion covers every key put so far, including keys written through child
            // utils, because they all share this map.
            return UpdateUtil.getUpdates(updates);
        }

        /**
         * @return a general data update utility
         */
        public GeneralDataUpdateUtil getGeneralUpdateUtil() {
            if (generalUpdateUtil == null) {
                // The cached child keeps the prefix from construction time, so all its keys stay
                // under "general.".
                generalUpdateUtil = new GeneralDataUpdateUtil(prefix + "general" + ".", updates);
            }
            return generalUpdateUtil;
        }

        /**
         * Set a new general data for the RADIUSAuthenticator
         * @param value the general data
         */
        public void setGeneral(RADIUSAuthenticator.GeneralData value) {
            updates.put(prefix + "general", value);
        }

        /**
         * @return a primary server update utility
         */
        public ServerDataUpdateUtil getPrimaryServerUpdateUtil() {
            if (primaryServerUpdateUtil == null) {
                primaryServerUpdateUtil = new ServerDataUpdateUtil(prefix + "primaryServer" + ".", updates);
            }
            return primaryServerUpdateUtil;
        }

        /**
         * Set a new primary server configuration for the RADIUSAuthenticator
         * @param value the primary server data
         */
        public void setPrimaryServer(RADIUSAuthenticator.ServerData value) {
            updates.put(prefix + "primaryServer", value);
        }

        /**
         * @return a secondary server update utility
         */
        public ServerDataUpdateUtil getSecondaryServerUpdateUtil() {
            if (secondaryServerUpdateUtil == null) {
                secondaryServerUpdateUtil = new ServerDataUpdateUtil(prefix + "secondaryServer" + ".", updates);
            }
            return secondaryServerUpdateUtil;
        }

        /**
         * Set a new secondary server configuration for the RADIUSAuthenticator
         * @param value the secondary server data
         */
        public void setSecondaryServer(RADIUSAuthenticator.ServerData value) {
            updates.put(prefix + "secondaryServer", value);
        }

    }

}
