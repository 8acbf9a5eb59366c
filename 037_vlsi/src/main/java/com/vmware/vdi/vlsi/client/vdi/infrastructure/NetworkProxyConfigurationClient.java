/*
 * Wraps one network proxy configuration detail object so that each setter changes the local object
 * and also records the new value in a name-to-value map; update then sends only those recorded
 * changes. read fetches the detail through get() and wraps it, and the Connection overloads look
 * up the NetworkProxyConfiguration from the connection and delegate to the direct form. Setters
 * must run before update, and because changes live in a map, setting the same field twice sends
 * only the last value. The single-property update skips the wrapper and sends one entry straight
 * away.
 */
package com.vmware.vdi.vlsi.client.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.infrastructure.NetworkProxyConfiguration;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.client.Connection;
import com.vmware.vdi.vlsi.client.utils.ClientUtils;
import com.vmware.vdi.vlsi.cname.CName;

import java.util.HashMap;
import java.util.Map;

public class NetworkProxyConfigurationClient
{
   /**
    * Returns null instead of an empty wrapper when get() yields nothing, so callers must check the
    * result before calling any setter on it.
    */
   public static NetworkProxyConfigurationDetailClient read(final NetworkProxyConfiguration vlsi) {
      final NetworkProxyConfiguration.NetworkProxyConfigurationDetail detail = vlsi.get();
      if ( detail == null ) return null;
      return new NetworkProxyConfigurationDetailClient(detail);
   }

   public static NetworkProxyConfigurationDetailClient read(final Connection connection) {
      return read(connection.get(NetworkProxyConfiguration.class));
   }

   /**
    * An untouched wrapper has an empty map, so no remote update call is made at all. Keys are the
    * prefix plus the field name, for example "networkProxyPort" when the prefix is "".
    */
   public static void update(
         final NetworkProxyConfiguration vlsi,
         final NetworkProxyConfigurationDetailClient client) {
      if (!client.updates.isEmpty()) {
         vlsi.update(ClientUtils.getUpdates(client.updates));
      }
   }

   public static void update(
         final Connection connection,
         final NetworkProxyConfigurationDetailClient client) {
      update(connection.get(NetworkProxyConfiguration.class), client);
   }

   /**
    * No wrapper is involved: a one-element array is built from the property's cname and the value,
    * so no local detail object changes.
    */
   public static <T> void update(final NetworkProxyConfiguration vlsi,
         final CName<T> property, final T value) {
      vlsi.update(new MapEntry[] { new MapEntry(property.cname(), value) });
   }
   
   public static <T> void update(final Connection connection,
         final CName<T> property, final T value) {
      update(connection.get(NetworkProxyConfiguration.class), property, value);
   }

   public static class NetworkProxyConfigurationDetailClient
   {
      /**
       * This is the live object that getters read and setters write; the recorded map keeps copies
       * of the values set through this wrapper.
       */
      private NetworkProxyConfiguration.NetworkProxyConfigurationDetail vlsi;
      /**
       * Prepended to every key this wrapper records; "" at top level.
       */
      private String prefix;
      /**
       * Holds recorded changes keyed by prefix plus field name; update reads it to decide whether
       * to send anything.
       */
      private Map<String,Object> updates;

      public NetworkProxyConfigurationDetailClient() {
         this(create(), null, null);
      }

      public NetworkProxyConfigurationDetailClient(final com.vmware.vdi.vlsi.binding.vdi.infrastructure.NetworkProxyConfiguration.NetworkProxyConfigurationDetail vlsi) {
         this(vlsi, null, null);
      }

      /**
       * A null prefix becomes "" and a null map becomes a new HashMap, so setters can always
       * concatenate and put. A given map is assigned as is, so several wrappers can record into
       * the same map.
       */
      public NetworkProxyConfigurationDetailClient(final NetworkProxyConfiguration.NetworkProxyConfigurationDetail vlsi,
            final String prefix, final Map<String,Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null ? "" : prefix);
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public static NetworkProxyConfiguration.NetworkProxyConfigurationDetail create() {
         return new NetworkProxyConfiguration.NetworkProxyConfigurationDetail();
      }

      /**
       * Swapping the map means changes recorded in the old map are no longer seen by update; null
       * gives a fresh empty map.
       */
      public void setUpdates(final Map<String,Object> updates) {
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public NetworkProxyConfiguration.NetworkProxyConfigurationDetail getVlsi() {
         return this.vlsi;
      }

      public void update(final NetworkProxyConfiguration vlsi) {
         NetworkProxyConfigurationClient.update(vlsi, this);
      }

      public void update(final Connection connection) {
         NetworkProxyConfigurationClient.update(connection, this);
      }

      /**
       * If true, the Connection Server proxy settings will be automatically detected and used.
       */
      public boolean getNetworkAutoProxy() {
         return this.vlsi.networkAutoProxy;
      }

      /**
       * The local object is written first, then the same value is recorded under
       * prefix+"networkAutoProxy", boxed because the map holds Objects.
       */
      public void setNetworkAutoProxy(final boolean networkAutoProxy) {
         this.vlsi.networkAutoProxy = networkAutoProxy;
         this.updates.put(prefix+"networkAutoProxy", this.vlsi.networkAutoProxy);
      }

      /**
       * Hostname for the proxy that the Connection Server will use for outbound connections.
       */
      public String getNetworkProxyHostname() {
         return this.vlsi.networkProxyHostname;
      }

      public void setNetworkProxyHostname(final String networkProxyHostname) {
         this.vlsi.networkProxyHostname = networkProxyHostname;
         this.updates.put(prefix+"networkProxyHostname", this.vlsi.networkProxyHostname);
      }

      /**
       * Port number for the proxy that the Connection Server will use for outbound connections.
       */
      public Integer getNetworkProxyPort() {
         return this.vlsi.networkProxyPort;
      }

      /**
       * A null port is stored and recorded like any other value, so update still sees a change for
       * this key.
       */
      public void setNetworkProxyPort(final Integer networkProxyPort) {
         this.vlsi.networkProxyPort = networkProxyPort;
         this.updates.put(prefix+"networkProxyPort", this.vlsi.networkProxyPort);
      }

      /**
       * Username for authenticating when using a proxy to reach/traverse the internet.
       */
      public String getNetworkProxyUsername() {
         return this.vlsi.networkProxyUsername;
      }

      public void setNetworkProxyUsername(final String networkProxyUsername) {
         this.vlsi.networkProxyUsername = networkProxyUsername;
         this.updates.put(prefix+"networkProxyUsername", this.vlsi.networkProxyUsername);
      }

      /**
       * Password for authenticating when using a proxy to reach/traverse the internet.
       */
      public SecureString getNetworkProxyPassword() {
         return this.vlsi.networkProxyPassword;
      }

      /**
       * The SecureString is recorded as the same object reference held by the detail object.
       */
      public void setNetworkProxyPassword(final SecureString networkProxyPassword) {
         this.vlsi.networkProxyPassword = networkProxyPassword;
         this.updates.put(prefix+"networkProxyPassword", this.vlsi.networkProxyPassword);
      }
   }
}
