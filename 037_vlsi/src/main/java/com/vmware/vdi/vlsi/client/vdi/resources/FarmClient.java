/*
 * Builds partial updates for farm records. FarmInfoClient wraps a Farm.FarmInfo, and getData hands
 * out a cached FarmDataClient that shares the root's update map under the prefix "data.". That
 * wrapper in turn hands out session and display protocol wrappers under longer prefixes. Each
 * setter changes the wrapped record and records the value under its dotted key, and
 * FarmClient.update sends the collected map with the record's id. FarmDataClient can also adopt a
 * child wrapper built on its own: it records the whole section and rebinds the child to the shared
 * map and prefix.
 */
package com.vmware.vdi.vlsi.client.vdi.resources;

import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.client.utils.ClientUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Wrappers that edit farms field by field; update sends only what was set.
 */
public class FarmClient
{
   /**
    * Sends the edits recorded by the wrapper, addressed by the id of the wrapped record; a
    * wrapper with no recorded edit sends nothing.
    */
   public static void update(final Farm vlsi, final FarmInfoClient client) {
      // An empty map means no setter has run anywhere under this wrapper, so no remote call is
      // made. Nothing in this method clears the map, so a second call resends the same edits.
      if (!client.updates.isEmpty()) {
         final MapEntry[] vlsiUpdates = ClientUtils.getUpdates(client.updates);
         // The record is addressed by the id field of the wrapped FarmInfo as it stands at call
         // time.
         vlsi.update(client.vlsi.id, vlsiUpdates);
      }
   }

   /**
    * Wraps a farm record; edits made through getData() are keyed "data.<field>".
    */
   public static class FarmInfoClient
   {
      /**
       * The farm record edited in place, so getters show edits before they are sent.
       */
      private Farm.FarmInfo vlsi;
      /**
       * Empty at the root, so a description set through getData() is recorded as
       * "data.description".
       */
      private String prefix;
      /**
       * Shared by reference with the data wrapper and its children; a repeated key keeps only the
       * last value.
       */
      private Map<String,Object> updates;

      private FarmDataClient
            wrappedData = null;

      public FarmInfoClient() {
         this(create(), null, null);
      }

      public FarmInfoClient(final Farm.FarmInfo vlsi) {
         this(vlsi, null, null);
      }

      /**
       * A null prefix becomes "" and a null map becomes a new HashMap, so neither field is ever
       * null.
       */
      public FarmInfoClient(final Farm.FarmInfo vlsi,
            final String prefix, final Map<String,Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null ? "" : prefix);
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public static Farm.FarmInfo create() {
         return new Farm.FarmInfo();
      }

      /**
       * Pushes the new map to the cached data wrapper, which passes it on to its own children;
       * entries in the old map stay there.
       */
      public void setUpdates(final Map<String,Object> updates) {
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
         if (this.wrappedData != null) {
            this.wrappedData.setUpdates(this.updates);
         }
      }

      public Farm.FarmInfo getVlsi() {
         return this.vlsi;
      }

      /**
       * Same as FarmClient.update with this wrapper as the source of both the edits and the id.
       */
      public void update(final Farm vlsi) {
         FarmClient.update(vlsi, this);
      }

      public FarmId getId() {
         return this.vlsi.id;
      }

      /**
       * Null while data is unset; otherwise one cached wrapper whose edits go into this
       * object's update map under "data.".
       */
      public FarmDataClient getData() {
         // Returns null instead of creating data, so getVlsi().data must be set before editing
         // through this getter.
         if (this.vlsi.data == null) {
            return null;
         }
         if (this.wrappedData == null) {
            // The map itself is passed, so the child's edits land where FarmClient.update reads
            // them.
            this.wrappedData =
                  new FarmDataClient(this.vlsi.data, prefix+"data.", updates);
         }
         return this.wrappedData;
      }
   }

   /**
    * Wraps the general data of a farm.
    */
   public static class FarmDataClient
   {
      private Farm.FarmData vlsi;
      private String prefix;
      private Map<String,Object> updates;

      /**
       * Child wrappers are built on first get, or adopted through the set...Client methods.
       */
      private SessionSettingsClient
            wrappedSettings = null;

      private DisplayProtocolSettingsClient
            wrappedDisplayProtocolSettings = null;

      public FarmDataClient() {
         this(create(), null, null);
      }

      public FarmDataClient(final Farm.FarmData vlsi) {
         this(vlsi, null, null);
      }

      public FarmDataClient(final Farm.FarmData vlsi,
            final String prefix, final Map<String,Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null ? "" : prefix);
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public static Farm.FarmData create() {
         return new Farm.FarmData();
      }

      /**
       * Both cached children are rebound, so none of them keeps writing into the replaced map.
       */
      public void setUpdates(final Map<String,Object> updates) {
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
         if (this.wrappedSettings != null) {
            this.wrappedSettings.setUpdates(this.updates);
         }
         if (this.wrappedDisplayProtocolSettings != null) {
            this.wrappedDisplayProtocolSettings.setUpdates(this.updates);
         }
      }

      public Farm.FarmData getVlsi() {
         return this.vlsi;
      }

      public String getDescription() {
         return this.vlsi.description;
      }

      public void setDescription(final String description) {
         this.vlsi.description = description;
         // Key "data.description" when reached from the root; a null description is recorded as
         // null.
         this.updates.put(prefix+"description", this.vlsi.description);
      }

      public AccessGroupId getAccessGroup() {
         return this.vlsi.accessGroup;
      }

      public void setAccessGroup(final AccessGroupId accessGroup) {
         this.vlsi.accessGroup = accessGroup;
         // The access group id is stored by reference in both the record and the map.
         this.updates.put(prefix+"accessGroup", this.vlsi.accessGroup);
      }

      public Boolean getEnabled() {
         return this.vlsi.enabled;
      }

      public void setEnabled(final Boolean enabled) {
         this.vlsi.enabled = enabled;
         // Boxed Boolean, so null is accepted and recorded as a null value.
         this.updates.put(prefix+"enabled", this.vlsi.enabled);
      }

      /**
       * Null while settings is unset; otherwise one cached wrapper whose edits go into this
       * object's update map under "settings.".
       */
      public SessionSettingsClient getSettings() {
         if (this.vlsi.settings == null) {
            return null;
         }
         if (this.wrappedSettings == null) {
            this.wrappedSettings =
                  new SessionSettingsClient(this.vlsi.settings, prefix+"settings.", updates);
         }
         return this.wrappedSettings;
      }

      /**
       * Records the whole object under "settings" and moves the wrapper onto this map, so its
       * later edits feed this object's update.
       */
      public void setSettingsClient(final SessionSettingsClient wrappedValue) {
         // wrappedValue must not be null, since getVlsi is called on it first. The record now
         // refers to the wrapper's own SessionSettings object.
         this.vlsi.settings = wrappedValue.getVlsi();
         // Recording the whole object under "settings" sends the full section even if no field in
         // it was set.
         this.updates.put(prefix+"settings", this.vlsi.settings);
         this.wrappedSettings = wrappedValue;
         // Rebinding to this map is needed for later child edits to be sent. Edits the wrapper
         // recorded before adoption stay in its old map and are not copied.
         this.wrappedSettings.setUpdates(updates);
         // The prefix is set after the map so that later keys read, for example,
         // "data.settings.logoffAfterTimeout" when reached from the root.
         this.wrappedSettings.prefix = prefix + "settings.";
      }

      /**
       * Null while displayProtocolSettings is unset; otherwise one cached wrapper whose edits go into this
       * object's update map under "displayProtocolSettings.".
       */
      public DisplayProtocolSettingsClient getDisplayProtocolSettings() {
         if (this.vlsi.displayProtocolSettings == null) {
            return null;
         }
         if (this.wrappedDisplayProtocolSettings == null) {
            this.wrappedDisplayProtocolSettings =
                  new DisplayProtocolSettingsClient(this.vlsi.displayProtocolSettings, prefix+"displayProtocolSettings.", updates);
         }
         return this.wrappedDisplayProtocolSettings;
      }

      /**
       * Records the whole object under "displayProtocolSettings" and moves the wrapper onto this map, so its
       * later edits feed this object's update.
       */
      public void setDisplayProtocolSettingsClient(final DisplayProtocolSettingsClient wrappedValue) {
         // wrappedValue must not be null; the record now refers to the wrapper's own
         // DisplayProtocolSettings object.
         this.vlsi.displayProtocolSettings = wrappedValue.getVlsi();
         // The whole section is recorded under "displayProtocolSettings", with no trailing dot.
         this.updates.put(prefix+"displayProtocolSettings", this.vlsi.displayProtocolSettings);
         this.wrappedDisplayProtocolSettings = wrappedValue;
         // The map is rebound first and the prefix set next, as in setSettingsClient; earlier
         // edits stay in the wrapper's old map.
         this.wrappedDisplayProtocolSettings.setUpdates(updates);
         this.wrappedDisplayProtocolSettings.prefix = prefix + "displayProtocolSettings.";
      }
   }

   /**
    * Wraps the session timeouts of a farm.
    */
   public static class SessionSettingsClient
   {
      private Farm.SessionSettings vlsi;
      private String prefix;
      private Map<String,Object> updates;

      public SessionSettingsClient() {
         this(create(), null, null);
      }

      public SessionSettingsClient(final Farm.SessionSettings vlsi) {
         this(vlsi, null, null);
      }

      public SessionSettingsClient(final Farm.SessionSettings vlsi,
            final String prefix, final Map<String,Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null ? "" : prefix);
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public static Farm.SessionSettings create() {
         return new Farm.SessionSettings();
      }

      public void setUpdates(final Map<String,Object> updates) {
         // Leaf wrapper with no children, so only its own map is replaced.
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public Farm.SessionSettings getVlsi() {
         return this.vlsi;
      }

      public String getDisconnectedSessionTimeoutPolicy() {
         return this.vlsi.disconnectedSessionTimeoutPolicy;
      }

      public void setDisconnectedSessionTimeoutPolicy(final String disconnectedSessionTimeoutPolicy) {
         this.vlsi.disconnectedSessionTimeoutPolicy = disconnectedSessionTimeoutPolicy;
         // A repeated call replaces the earlier policy in the map.
         this.updates.put(prefix+"disconnectedSessionTimeoutPolicy", this.vlsi.disconnectedSessionTimeoutPolicy);
      }

      public Integer getDisconnectedSessionTimeoutMinutes() {
         return this.vlsi.disconnectedSessionTimeoutMinutes;
      }

      public void setDisconnectedSessionTimeoutMinutes(final Integer disconnectedSessionTimeoutMinutes) {
         this.vlsi.disconnectedSessionTimeoutMinutes = disconnectedSessionTimeoutMinutes;
         // Integer, so null is accepted and recorded as a null value.
         this.updates.put(prefix+"disconnectedSessionTimeoutMinutes", this.vlsi.disconnectedSessionTimeoutMinutes);
      }

      public String getEmptySessionTimeoutPolicy() {
         return this.vlsi.emptySessionTimeoutPolicy;
      }

      public void setEmptySessionTimeoutPolicy(final String emptySessionTimeoutPolicy) {
         this.vlsi.emptySessionTimeoutPolicy = emptySessionTimeoutPolicy;
         this.updates.put(prefix+"emptySessionTimeoutPolicy", this.vlsi.emptySessionTimeoutPolicy);
      }

      public Integer getEmptySessionTimeoutMinutes() {
         return this.vlsi.emptySessionTimeoutMinutes;
      }

      public void setEmptySessionTimeoutMinutes(final Integer emptySessionTimeoutMinutes) {
         this.vlsi.emptySessionTimeoutMinutes = emptySessionTimeoutMinutes;
         this.updates.put(prefix+"emptySessionTimeoutMinutes", this.vlsi.emptySessionTimeoutMinutes);
      }

      public boolean getLogoffAfterTimeout() {
         // Primitive boolean, so it never reads null; the setter below boxes it for the map.
         return this.vlsi.logoffAfterTimeout;
      }

      public void setLogoffAfterTimeout(final boolean logoffAfterTimeout) {
         this.vlsi.logoffAfterTimeout = logoffAfterTimeout;
         // When the wrapper is adopted through setSettingsClient at the root, the key becomes
         // "data.settings.logoffAfterTimeout".
         this.updates.put(prefix+"logoffAfterTimeout", this.vlsi.logoffAfterTimeout);
      }
   }

   /**
    * Wraps the display protocol settings of a farm.
    */
   public static class DisplayProtocolSettingsClient
   {
      private Farm.DisplayProtocolSettings vlsi;
      private String prefix;
      private Map<String,Object> updates;

      public DisplayProtocolSettingsClient() {
         this(create(), null, null);
      }

      public DisplayProtocolSettingsClient(final Farm.DisplayProtocolSettings vlsi) {
         this(vlsi, null, null);
      }

      public DisplayProtocolSettingsClient(final Farm.DisplayProtocolSettings vlsi,
            final String prefix, final Map<String,Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null ? "" : prefix);
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public static Farm.DisplayProtocolSettings create() {
         return new Farm.DisplayProtocolSettings();
      }

      public void setUpdates(final Map<String,Object> updates) {
         // Leaf wrapper with no children, so only its own map is replaced.
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public Farm.DisplayProtocolSettings getVlsi() {
         return this.vlsi;
      }

      public String getDefaultDisplayProtocol() {
         return this.vlsi.defaultDisplayProtocol;
      }

      public void setDefaultDisplayProtocol(final String defaultDisplayProtocol) {
         this.vlsi.defaultDisplayProtocol = defaultDisplayProtocol;
         // A null protocol is recorded as null, and the last value set wins.
         this.updates.put(prefix+"defaultDisplayProtocol", this.vlsi.defaultDisplayProtocol);
      }

      public Boolean getAllowDisplayProtocolOverride() {
         return this.vlsi.allowDisplayProtocolOverride;
      }

      public void setAllowDisplayProtocolOverride(final Boolean allowDisplayProtocolOverride) {
         this.vlsi.allowDisplayProtocolOverride = allowDisplayProtocolOverride;
         // Boxed Boolean, so null is accepted and recorded as a null value.
         this.updates.put(prefix+"allowDisplayProtocolOverride", this.vlsi.allowDisplayProtocolOverride);
      }

      public Boolean getEnableHTMLAccess() {
         return this.vlsi.enableHTMLAccess;
      }

      public void setEnableHTMLAccess(final Boolean enableHTMLAccess) {
         this.vlsi.enableHTMLAccess = enableHTMLAccess;
         // Reached from the root, the key is "data.displayProtocolSettings.enableHTMLAccess".
         this.updates.put(prefix+"enableHTMLAccess", this.vlsi.enableHTMLAccess);
      }
   }
}
