/*
 * Wraps RADIUS authenticator data, addressed by id, so that edits are applied locally and recorded
 * as dotted-path keys in one shared map that update sends. The Info and Spec wrappers each hold
 * general, primary-server and secondary-server parts. Nested wrappers are built lazily on the
 * first getter call, share the parent's map, and use a prefix such as "general.", so a nested
 * setLabel records "general.label". update takes the id from the wrapped info object and sends
 * changes only when the map is not empty. create fills in general and primaryServer but leaves
 * secondaryServer null, so its getter returns null until one is set.
 */
package com.vmware.vdi.vlsi.client.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.RADIUSAuthenticatorId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.RADIUSAuthenticator;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.client.Connection;
import com.vmware.vdi.vlsi.client.utils.ClientUtils;
import com.vmware.vdi.vlsi.cname.CName;

import java.util.HashMap;
import java.util.Map;

public class RADIUSAuthenticatorClient
{
   /**
    * Returns null when get(id) finds nothing; otherwise the wrapper starts with an empty change
    * map and prefix "".
    */
   public static RADIUSAuthenticatorInfoClient read(final RADIUSAuthenticator vlsi,
         final RADIUSAuthenticatorId id) {
      final RADIUSAuthenticator.RADIUSAuthenticatorInfo info = vlsi.get(id);
      if ( info == null ) return null;
      return new RADIUSAuthenticatorInfoClient(info);
   }

   public static RADIUSAuthenticatorInfoClient read(final Connection connection,
         final RADIUSAuthenticatorId id) {
      return read(connection.get( RADIUSAuthenticator.class ), id);
   }

   /**
    * The target id comes from client.vlsi.id, so the wrapper must carry an id, from read, the id
    * constructor or setId, before update. With an empty map no call is made.
    */
   public static void update(final RADIUSAuthenticator vlsi, final RADIUSAuthenticatorInfoClient client) {
      if (!client.updates.isEmpty()) {
         final MapEntry[] vlsiUpdates = ClientUtils.getUpdates(client.updates);
         vlsi.update(client.vlsi.id, vlsiUpdates);
      }
   }

   public static void update(final Connection connection, final RADIUSAuthenticatorInfoClient client) {
      update(connection.get( RADIUSAuthenticator.class ), client);
   }

   /**
    * Sends one property for the given id without touching any local wrapper or object.
    */
   public static <T> void update(final RADIUSAuthenticator vlsi,
         final RADIUSAuthenticatorId id,
         final CName<T> property,
         final T value) {
      vlsi.update(id, new MapEntry[] { new MapEntry(property.cname(), value) });
   }

   public static <T> void update(final Connection connection,
         final RADIUSAuthenticatorId id,
         final CName<T> property, final T value) {
      update(connection.get(RADIUSAuthenticator.class), id, property, value);
   }

   public static class RADIUSAuthenticatorInfoClient
   {
      /**
       * The wrapped info object that getters read and setters write.
       */
      private RADIUSAuthenticator.RADIUSAuthenticatorInfo vlsi;
      private String prefix;
      private Map<String,Object> updates;

      /**
       * These are cached nested wrappers. Each is null until its getter or set*Client runs, and it
       * is reset to null by the matching plain setter.
       */
      private GeneralDataClient
            wrappedGeneral = null;

      private ServerDataClient
            wrappedPrimaryServer = null;

      private ServerDataClient
            wrappedSecondaryServer = null;

      public RADIUSAuthenticatorInfoClient() {
         this(create(), null, null);
      }

      public RADIUSAuthenticatorInfoClient(final com.vmware.vdi.vlsi.binding.vdi.infrastructure.RADIUSAuthenticator.RADIUSAuthenticatorInfo vlsi) {
         this(vlsi, null, null);
      }

      /**
       * A null prefix becomes "" and a null map becomes a new HashMap. The map is kept by
       * reference, so nested wrappers created later share it.
       */
      public RADIUSAuthenticatorInfoClient(final RADIUSAuthenticator.RADIUSAuthenticatorInfo vlsi,
            final String prefix, final Map<String,Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null ? "" : prefix);
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      /**
       * Only general and primaryServer are filled in; id and secondaryServer stay null.
       */
      public static RADIUSAuthenticator.RADIUSAuthenticatorInfo create() {
         final RADIUSAuthenticator.RADIUSAuthenticatorInfo vlsi = new RADIUSAuthenticator.RADIUSAuthenticatorInfo();
         vlsi.general = GeneralDataClient.create();
         vlsi.primaryServer = ServerDataClient.create();
         return vlsi;
      }

      /**
       * A client constructor which takes the VLSI type of the default constructor fields
       */
      public RADIUSAuthenticatorInfoClient(
            final RADIUSAuthenticatorId id
      )  {
         // The no-argument constructor runs first, so general and primaryServer already exist when
         // the id is assigned.
         this();

         // Assigned directly rather than through setId, so the id is not recorded as a change, but
         // update still uses it as the target.
         this.vlsi.id = id;
      }

      /**
       * Cached nested wrappers are repointed at the new map so all levels keep recording into one
       * place. Wrappers not yet built pick up this.updates when their getters create them.
       */
      public void setUpdates(final Map<String,Object> updates) {
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
         if (this.wrappedGeneral != null) {
            this.wrappedGeneral.setUpdates(this.updates);
         }
         if (this.wrappedPrimaryServer != null) {
            this.wrappedPrimaryServer.setUpdates(this.updates);
         }
         if (this.wrappedSecondaryServer != null) {
            this.wrappedSecondaryServer.setUpdates(this.updates);
         }
      }

      public RADIUSAuthenticator.RADIUSAuthenticatorInfo getVlsi() {
         return this.vlsi;
      }

      public void update(final RADIUSAuthenticator vlsi) {
         RADIUSAuthenticatorClient.update(vlsi, this);
      }

      public void update(final Connection connection) {
         RADIUSAuthenticatorClient.update(connection, this);
      }

      public RADIUSAuthenticatorId getId() {
         return this.vlsi.id;
      }

      /**
       * This changes the id that update will target and also records "id" as a change to send.
       */
      public void setId(final RADIUSAuthenticatorId id) {
         this.vlsi.id = id;
         this.updates.put(prefix+"id", this.vlsi.id);
      }

      /**
       * Returns null when general is absent instead of creating it. The cached wrapper is reused,
       * so repeated calls return the same instance.
       */
      public GeneralDataClient getGeneral() {
         if (this.vlsi.general == null) {
            return null;
         }
         // setGeneral clears the cached wrapper, so it is rebuilt for the new object.
         if (this.wrappedGeneral == null) {
            // Example: with a top-level prefix of "", a later setLabel("x") on this wrapper
            // records "general.label" -> "x" in this object's map.
            this.wrappedGeneral =
                  new GeneralDataClient(this.vlsi.general, prefix+"general.", updates);
         }
         return this.wrappedGeneral;
      }

      public void setGeneral(final RADIUSAuthenticator.GeneralData general) {
         this.vlsi.general = general;
         this.wrappedGeneral = null;
         // The whole general object is recorded under "general"; any earlier "general." keys stay
         // in the map as well.
         this.updates.put(prefix+"general", this.vlsi.general);
      }

      /**
       * The given wrapper is pointed at this map and this object's "general." prefix, so its later
       * edits are recorded here.
       */
      public void setGeneralClient(final GeneralDataClient wrappedValue) {
         // The local field is made to share the wrapper's own object, so later edits through the
         // wrapper change this object too.
         this.vlsi.general = wrappedValue.getVlsi();
         this.updates.put(prefix+"general", this.vlsi.general);
         this.wrappedGeneral = wrappedValue;
         // Both the map and the prefix are reassigned, so the wrapper's earlier edits stay in its
         // old map and only new ones land here.
         this.wrappedGeneral.setUpdates(updates);
         this.wrappedGeneral.prefix = prefix + "general.";
      }

      /**
       * Same lazy pattern as getGeneral; the key prefix is "primaryServer.".
       */
      public ServerDataClient getPrimaryServer() {
         if (this.vlsi.primaryServer == null) {
            return null;
         }
         if (this.wrappedPrimaryServer == null) {
            this.wrappedPrimaryServer =
                  new ServerDataClient(this.vlsi.primaryServer, prefix+"primaryServer.", updates);
         }
         return this.wrappedPrimaryServer;
      }

      /**
       * Clearing the cache makes the next getPrimaryServer wrap the new object rather than the
       * replaced one.
       */
      public void setPrimaryServer(final RADIUSAuthenticator.ServerData primaryServer) {
         this.vlsi.primaryServer = primaryServer;
         this.wrappedPrimaryServer = null;
         this.updates.put(prefix+"primaryServer", this.vlsi.primaryServer);
      }

      public void setPrimaryServerClient(final ServerDataClient wrappedValue) {
         this.vlsi.primaryServer = wrappedValue.getVlsi();
         this.updates.put(prefix+"primaryServer", this.vlsi.primaryServer);
         this.wrappedPrimaryServer = wrappedValue;
         this.wrappedPrimaryServer.setUpdates(updates);
         this.wrappedPrimaryServer.prefix = prefix + "primaryServer.";
      }

      /**
       * This returns null for an object built by create until setSecondaryServer or
       * setSecondaryServerClient supplies a value.
       */
      public ServerDataClient getSecondaryServer() {
         if (this.vlsi.secondaryServer == null) {
            return null;
         }
         if (this.wrappedSecondaryServer == null) {
            this.wrappedSecondaryServer =
                  new ServerDataClient(this.vlsi.secondaryServer, prefix+"secondaryServer.", updates);
         }
         return this.wrappedSecondaryServer;
      }

      public void setSecondaryServer(final RADIUSAuthenticator.ServerData secondaryServer) {
         this.vlsi.secondaryServer = secondaryServer;
         this.wrappedSecondaryServer = null;
         this.updates.put(prefix+"secondaryServer", this.vlsi.secondaryServer);
      }

      /**
       * The wrapper is adopted the same way as in setGeneralClient: shared object, recorded whole
       * value, this map and the "secondaryServer." prefix.
       */
      public void setSecondaryServerClient(final ServerDataClient wrappedValue) {
         this.vlsi.secondaryServer = wrappedValue.getVlsi();
         this.updates.put(prefix+"secondaryServer", this.vlsi.secondaryServer);
         this.wrappedSecondaryServer = wrappedValue;
         this.wrappedSecondaryServer.setUpdates(updates);
         this.wrappedSecondaryServer.prefix = prefix + "secondaryServer.";
      }
   }

   /**
    * Mirrors the info wrapper for the spec type, with the same nested caching and prefixes, but
    * has no id accessors and no update methods of its own.
    */
   public static class RADIUSAuthenticatorSpecClient
   {
      private RADIUSAuthenticator.RADIUSAuthenticatorSpec vlsi;
      private String prefix;
      private Map<String,Object> updates;

      private GeneralDataClient
            wrappedGeneral = null;

      private ServerDataClient
            wrappedPrimaryServer = null;

      private ServerDataClient
            wrappedSecondaryServer = null;

      public RADIUSAuthenticatorSpecClient() {
         this(create(), null, null);
      }

      public RADIUSAuthenticatorSpecClient(final RADIUSAuthenticator.RADIUSAuthenticatorSpec vlsi) {
         this(vlsi, null, null);
      }

      public RADIUSAuthenticatorSpecClient(final RADIUSAuthenticator.RADIUSAuthenticatorSpec vlsi,
            final String prefix, final Map<String,Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null ? "" : prefix);
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      /**
       * Like the info create, this leaves secondaryServer null.
       */
      public static RADIUSAuthenticator.RADIUSAuthenticatorSpec create() {
         final RADIUSAuthenticator.RADIUSAuthenticatorSpec vlsi = new RADIUSAuthenticator.RADIUSAuthenticatorSpec();
         vlsi.general = GeneralDataClient.create();
         vlsi.primaryServer = ServerDataClient.create();
         return vlsi;
      }

      /**
       * This keeps any cached nested wrappers on the same map as this object.
       */
      public void setUpdates(final Map<String,Object> updates) {
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
         if (this.wrappedGeneral != null) {
            this.wrappedGeneral.setUpdates(this.updates);
         }
         if (this.wrappedPrimaryServer != null) {
            this.wrappedPrimaryServer.setUpdates(this.updates);
         }
         if (this.wrappedSecondaryServer != null) {
            this.wrappedSecondaryServer.setUpdates(this.updates);
         }
      }

      public RADIUSAuthenticator.RADIUSAuthenticatorSpec getVlsi() {
         return this.vlsi;
      }

      /**
       * The wrapper is built on first use with prefix+"general." and this object's map.
       */
      public GeneralDataClient getGeneral() {
         if (this.vlsi.general == null) {
            return null;
         }
         if (this.wrappedGeneral == null) {
            this.wrappedGeneral =
                  new GeneralDataClient(this.vlsi.general, prefix+"general.", updates);
         }
         return this.wrappedGeneral;
      }

      public void setGeneral(final RADIUSAuthenticator.GeneralData general) {
         this.vlsi.general = general;
         this.wrappedGeneral = null;
         this.updates.put(prefix+"general", this.vlsi.general);
      }

      /**
       * This adopts the given wrapper's object and redirects its later edits to this map under
       * "general.".
       */
      public void setGeneralClient(final GeneralDataClient wrappedValue) {
         this.vlsi.general = wrappedValue.getVlsi();
         this.updates.put(prefix+"general", this.vlsi.general);
         this.wrappedGeneral = wrappedValue;
         this.wrappedGeneral.setUpdates(updates);
         this.wrappedGeneral.prefix = prefix + "general.";
      }

      /**
       * The wrapper is built on first use with prefix+"primaryServer.".
       */
      public ServerDataClient getPrimaryServer() {
         if (this.vlsi.primaryServer == null) {
            return null;
         }
         if (this.wrappedPrimaryServer == null) {
            this.wrappedPrimaryServer =
                  new ServerDataClient(this.vlsi.primaryServer, prefix+"primaryServer.", updates);
         }
         return this.wrappedPrimaryServer;
      }

      public void setPrimaryServer(final RADIUSAuthenticator.ServerData primaryServer) {
         this.vlsi.primaryServer = primaryServer;
         this.wrappedPrimaryServer = null;
         this.updates.put(prefix+"primaryServer", this.vlsi.primaryServer);
      }

      /**
       * This adopts the given wrapper and records its object under "primaryServer".
       */
      public void setPrimaryServerClient(final ServerDataClient wrappedValue) {
         this.vlsi.primaryServer = wrappedValue.getVlsi();
         this.updates.put(prefix+"primaryServer", this.vlsi.primaryServer);
         this.wrappedPrimaryServer = wrappedValue;
         this.wrappedPrimaryServer.setUpdates(updates);
         this.wrappedPrimaryServer.prefix = prefix + "primaryServer.";
      }

      /**
       * This returns null while secondaryServer is unset, which is the state after create.
       */
      public ServerDataClient getSecondaryServer() {
         if (this.vlsi.secondaryServer == null) {
            return null;
         }
         if (this.wrappedSecondaryServer == null) {
            this.wrappedSecondaryServer =
                  new ServerDataClient(this.vlsi.secondaryServer, prefix+"secondaryServer.", updates);
         }
         return this.wrappedSecondaryServer;
      }

      public void setSecondaryServer(final RADIUSAuthenticator.ServerData secondaryServer) {
         this.vlsi.secondaryServer = secondaryServer;
         this.wrappedSecondaryServer = null;
         this.updates.put(prefix+"secondaryServer", this.vlsi.secondaryServer);
      }

      /**
       * This adopts the given wrapper for the secondary server with the "secondaryServer." prefix.
       */
      public void setSecondaryServerClient(final ServerDataClient wrappedValue) {
         this.vlsi.secondaryServer = wrappedValue.getVlsi();
         this.updates.put(prefix+"secondaryServer", this.vlsi.secondaryServer);
         this.wrappedSecondaryServer = wrappedValue;
         this.wrappedSecondaryServer.setUpdates(updates);
         this.wrappedSecondaryServer.prefix = prefix + "secondaryServer.";
      }
   }

   /**
    * This is the leaf wrapper for one server's settings. Under a parent its keys look like
    * "primaryServer.authenticationPort"; used alone they have no dots.
    */
   public static class ServerDataClient
   {
      private RADIUSAuthenticator.ServerData vlsi;
      private String prefix;
      private Map<String,Object> updates;

      public ServerDataClient() {
         this(create(), null, null);
      }

      public ServerDataClient(final com.vmware.vdi.vlsi.binding.vdi.infrastructure.RADIUSAuthenticator.ServerData vlsi) {
         this(vlsi, null, null);
      }

      /**
       * The parent passes its own map and dotted prefix here, so setters record straight into the
       * parent's change set.
       */
      public ServerDataClient(final RADIUSAuthenticator.ServerData vlsi,
            final String prefix, final Map<String,Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null ? "" : prefix);
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public static RADIUSAuthenticator.ServerData create() {
         return new RADIUSAuthenticator.ServerData();
      }

      public void setUpdates(final Map<String,Object> updates) {
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public RADIUSAuthenticator.ServerData getVlsi() {
         return this.vlsi;
      }

      /**
       * Server hostname or IP address.
       */
      public String getHostname() {
         return this.vlsi.hostname;
      }

      public void setHostname(final String hostname) {
         this.vlsi.hostname = hostname;
         this.updates.put(prefix+"hostname", this.vlsi.hostname);
      }

      public int getAuthenticationPort() {
         return this.vlsi.authenticationPort;
      }

      public void setAuthenticationPort(final int authenticationPort) {
         this.vlsi.authenticationPort = authenticationPort;
         // The int is boxed when recorded.
         this.updates.put(prefix+"authenticationPort", this.vlsi.authenticationPort);
      }

      public int getAccountingPort() {
         return this.vlsi.accountingPort;
      }

      public void setAccountingPort(final int accountingPort) {
         this.vlsi.accountingPort = accountingPort;
         this.updates.put(prefix+"accountingPort", this.vlsi.accountingPort);
      }

      public String getAuthenticationType() {
         return this.vlsi.authenticationType;
      }

      public void setAuthenticationType(final String authenticationType) {
         this.vlsi.authenticationType = authenticationType;
         this.updates.put(prefix+"authenticationType", this.vlsi.authenticationType);
      }

      public SecureString getSharedSecret() {
         return this.vlsi.sharedSecret;
      }

      public void setSharedSecret(final SecureString sharedSecret) {
         this.vlsi.sharedSecret = sharedSecret;
         // The same SecureString reference is stored locally and recorded.
         this.updates.put(prefix+"sharedSecret", this.vlsi.sharedSecret);
      }

      public int getServerTimeoutSeconds() {
         return this.vlsi.serverTimeoutSeconds;
      }

      public void setServerTimeoutSeconds(final int serverTimeoutSeconds) {
         this.vlsi.serverTimeoutSeconds = serverTimeoutSeconds;
         // The value is recorded without any range check, so zero or negative values are sent
         // unchanged.
         this.updates.put(prefix+"serverTimeoutSeconds", this.vlsi.serverTimeoutSeconds);
      }

      public int getMaxAttempts() {
         return this.vlsi.maxAttempts;
      }

      public void setMaxAttempts(final int maxAttempts) {
         this.vlsi.maxAttempts = maxAttempts;
         this.updates.put(prefix+"maxAttempts", this.vlsi.maxAttempts);
      }

      /**
       * Realm Naming Conventions
       * For RADIUS Authentication, a user name may need to be in a specific format.
       * These fields are added to the beginning and end of a user's user name as necessary.
       */
      public String getRealmPrefix() {
         return this.vlsi.realmPrefix;
      }

      public void setRealmPrefix(final String realmPrefix) {
         // The realmPrefix field is the text placed before the user name; it is not the key prefix
         // field, which is only prepended to map keys.
         this.vlsi.realmPrefix = realmPrefix;
         this.updates.put(prefix+"realmPrefix", this.vlsi.realmPrefix);
      }

      public String getRealmSuffix() {
         return this.vlsi.realmSuffix;
      }

      public void setRealmSuffix(final String realmSuffix) {
         this.vlsi.realmSuffix = realmSuffix;
         this.updates.put(prefix+"realmSuffix", this.vlsi.realmSuffix);
      }
   }

   /**
    * This is the leaf wrapper for the general section. Under a parent its keys look like
    * "general.label".
    */
   public static class GeneralDataClient
   {
      private RADIUSAuthenticator.GeneralData vlsi;
      private String prefix;
      private Map<String,Object> updates;

      public GeneralDataClient() {
         this(create(), null, null);
      }

      public GeneralDataClient(final com.vmware.vdi.vlsi.binding.vdi.infrastructure.RADIUSAuthenticator.GeneralData vlsi) {
         this(vlsi, null, null);
      }

      /**
       * A null map gives this wrapper a private map that no parent's update will see.
       */
      public GeneralDataClient(final RADIUSAuthenticator.GeneralData vlsi,
            final String prefix, final Map<String,Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null ? "" : prefix);
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public static RADIUSAuthenticator.GeneralData create() {
         return new RADIUSAuthenticator.GeneralData();
      }

      public void setUpdates(final Map<String,Object> updates) {
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public RADIUSAuthenticator.GeneralData getVlsi() {
         return this.vlsi;
      }

      /**
       * Display name for the authenticator in administrative UI.
       */
      public String getLabel() {
         return this.vlsi.label;
      }

      public void setLabel(final String label) {
         this.vlsi.label = label;
         // The label is recorded under prefix+"label", for example "general.label" when wrapped by
         // a parent at top level.
         this.updates.put(prefix+"label", this.vlsi.label);
      }

      public String getDescription() {
         return this.vlsi.description;
      }

      public void setDescription(final String description) {
         this.vlsi.description = description;
         this.updates.put(prefix+"description", this.vlsi.description);
      }

      /**
       * The label used for the user name value in the View login page.
       */
      public String getUserNameLabel() {
         return this.vlsi.userNameLabel;
      }

      public void setUserNameLabel(final String userNameLabel) {
         this.vlsi.userNameLabel = userNameLabel;
         this.updates.put(prefix+"userNameLabel", this.vlsi.userNameLabel);
      }

      /**
       * The label used for the passcode value in the View login page.
       */
      public String getPasscodeLabel() {
         return this.vlsi.passcodeLabel;
      }

      public void setPasscodeLabel(final String passcodeLabel) {
         this.vlsi.passcodeLabel = passcodeLabel;
         // Like the other setters, this overwrites any earlier recorded value for the same key.
         this.updates.put(prefix+"passcodeLabel", this.vlsi.passcodeLabel);
      }
   }

}
