/*
 * Wraps RDS host records so they can be edited field by field. Each setter writes the new value
 * into the wrapped record and also records it in an update map under a dotted key. Nested wrappers
 * are built lazily by the parent's getter, share the parent's map and extend its prefix, so one
 * map collects the edits of every level, e.g. "settings.sessionSettings.maxSessionsType".
 * RDSServerClient.update turns that map into MapEntry values through ClientUtils and sends them
 * with the wrapped record's id. Replacing the map through setUpdates is passed down to any cached
 * child wrapper, so all levels keep writing into the same map.
 */
package com.vmware.vdi.vlsi.client.vdi.resources;

import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.client.utils.ClientUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Wrappers that edit RDS hosts field by field; update sends only what was set.
 */
public class RDSServerClient
{
   /**
    * Sends the edits recorded by the wrapper, addressed by the id of the wrapped record; a
    * wrapper with no recorded edit sends nothing.
    */
   public static void update(final RDSServer vlsi, final RDSServerInfoClient client) {
      if (!client.updates.isEmpty()) {
         final MapEntry[] vlsiUpdates = ClientUtils.getUpdates(client.updates);
         // The map is not cleared here, so calling update again with the same wrapper resends
         // every recorded edit.
         vlsi.update(client.vlsi.id, vlsiUpdates);
      }
   }

   /**
    * Wraps an RDS host record; edits made through getSettings() are keyed "settings.<field>".
    */
   public static class RDSServerInfoClient
   {
      /**
       * The record that getters read and setters write; setters change this object itself, so
       * edits are visible to anyone else holding it.
       */
      private RDSServer.RDSServerInfo vlsi;
      /**
       * Dotted path put before each field name in update keys; it is "" for a top-level wrapper.
       */
      private String prefix;
      /**
       * May be the very map a parent wrapper owns; every entry put here is part of what update
       * sends.
       */
      private Map<String,Object> updates;

      /**
       * Built by the first getSettings call that finds settings set, then reused.
       */
      private RDSServerSettingsClient
            wrappedSettings = null;

      public RDSServerInfoClient() {
         // Starts from a new record made by create(), with an empty prefix and its own new map.
         this(create(), null, null);
      }

      public RDSServerInfoClient(final RDSServer.RDSServerInfo vlsi) {
         this(vlsi, null, null);
      }

      /**
       * Parents use this form to hand down a prefix and their own map. A null prefix becomes ""
       * and a null map is replaced by a new HashMap, so neither field is null afterwards.
       */
      public RDSServerInfoClient(final RDSServer.RDSServerInfo vlsi,
            final String prefix, final Map<String,Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null ? "" : prefix);
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public static RDSServer.RDSServerInfo create() {
         return new RDSServer.RDSServerInfo();
      }

      public void setUpdates(final Map<String,Object> updates) {
         // Without passing the map on, a cached settings wrapper would keep writing into the old
         // map, and its edits would not reach update.
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
         if (this.wrappedSettings != null) {
            this.wrappedSettings.setUpdates(this.updates);
         }
      }

      public RDSServer.RDSServerInfo getVlsi() {
         return this.vlsi;
      }

      public void update(final RDSServer vlsi) {
         RDSServerClient.update(vlsi, this);
      }

      public RDSServerId getId() {
         return this.vlsi.id;
      }

      /**
       * Null while settings is unset; otherwise one cached wrapper whose edits go into this
       * object's update map under "settings.".
       */
      public RDSServerSettingsClient getSettings() {
         if (this.vlsi.settings == null) {
            return null;
         }
         if (this.wrappedSettings == null) {
            // The prefix grows by one segment, e.g. "" becomes "settings.", and the child shares
            // this object's map by reference. The cached wrapper keeps the settings object it was
            // built with, even if vlsi.settings is replaced later.
            this.wrappedSettings =
                  new RDSServerSettingsClient(this.vlsi.settings, prefix+"settings.", updates);
         }
         return this.wrappedSettings;
      }
   }

   /**
    * Wraps the settings of an RDS host.
    */
   public static class RDSServerSettingsClient
   {
      private RDSServer.RDSServerSettings vlsi;
      private String prefix;
      private Map<String,Object> updates;

      private RDSServerSessionSettingsClient
            wrappedSessionSettings = null;

      public RDSServerSettingsClient() {
         this(create(), null, null);
      }

      public RDSServerSettingsClient(final RDSServer.RDSServerSettings vlsi) {
         this(vlsi, null, null);
      }

      public RDSServerSettingsClient(final RDSServer.RDSServerSettings vlsi,
            final String prefix, final Map<String,Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null ? "" : prefix);
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public static RDSServer.RDSServerSettings create() {
         return new RDSServer.RDSServerSettings();
      }

      public void setUpdates(final Map<String,Object> updates) {
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
         if (this.wrappedSessionSettings != null) {
            this.wrappedSessionSettings.setUpdates(this.updates);
         }
      }

      public RDSServer.RDSServerSettings getVlsi() {
         return this.vlsi;
      }

      public boolean getEnabled() {
         return this.vlsi.enabled;
      }

      public void setEnabled(final boolean enabled) {
         // The record is written first and the map then takes the value read back from it, so both
         // hold the same boolean (boxed in the map).
         this.vlsi.enabled = enabled;
         // Reached through RDSServerInfoClient, the key is "settings.enabled". Setting the field
         // twice overwrites the entry, so only the last value is sent.
         this.updates.put(prefix+"enabled", this.vlsi.enabled);
      }

      /**
       * Null while sessionSettings is unset; otherwise one cached wrapper whose edits go into this
       * object's update map under "sessionSettings.".
       */
      public RDSServerSessionSettingsClient getSessionSettings() {
         if (this.vlsi.sessionSettings == null) {
            return null;
         }
         if (this.wrappedSessionSettings == null) {
            // With a parent prefix of "settings.", the child's prefix becomes
            // "settings.sessionSettings.".
            this.wrappedSessionSettings =
                  new RDSServerSessionSettingsClient(this.vlsi.sessionSettings, prefix+"sessionSettings.", updates);
         }
         return this.wrappedSessionSettings;
      }
   }

   /**
    * Wraps the session limit of an RDS host.
    */
   public static class RDSServerSessionSettingsClient
   {
      private RDSServer.RDSServerSessionSettings vlsi;
      private String prefix;
      private Map<String,Object> updates;

      public RDSServerSessionSettingsClient() {
         this(create(), null, null);
      }

      public RDSServerSessionSettingsClient(final RDSServer.RDSServerSessionSettings vlsi) {
         this(vlsi, null, null);
      }

      public RDSServerSessionSettingsClient(final RDSServer.RDSServerSessionSettings vlsi,
            final String prefix, final Map<String,Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null ? "" : prefix);
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public static RDSServer.RDSServerSessionSettings create() {
         return new RDSServer.RDSServerSessionSettings();
      }

      public void setUpdates(final Map<String,Object> updates) {
         // This is the deepest wrapper, so there is no child to pass the map to.
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public RDSServer.RDSServerSessionSettings getVlsi() {
         return this.vlsi;
      }

      public String getMaxSessionsType() {
         return this.vlsi.maxSessionsType;
      }

      public void setMaxSessionsType(final String maxSessionsType) {
         this.vlsi.maxSessionsType = maxSessionsType;
         // Full key as seen from the top-level wrapper:
         // "settings.sessionSettings.maxSessionsType".
         this.updates.put(prefix+"maxSessionsType", this.vlsi.maxSessionsType);
      }

      public Integer getMaxSessionsSetByAdmin() {
         return this.vlsi.maxSessionsSetByAdmin;
      }

      public void setMaxSessionsSetByAdmin(final Integer maxSessionsSetByAdmin) {
         this.vlsi.maxSessionsSetByAdmin = maxSessionsSetByAdmin;
         // A null Integer is stored as a null value, which HashMap accepts, so clearing the limit
         // still counts as an edit and makes update send a request.
         this.updates.put(prefix+"maxSessionsSetByAdmin", this.vlsi.maxSessionsSetByAdmin);
      }
   }
}
