/*
 * Builds partial updates for desktop pool records. A DesktopInfoClient wraps a
 * Desktop.DesktopInfo, and its section getters hand out cached child wrappers. Each child shares
 * the root's update map and extends a dotted key prefix. Every setter writes the new value into
 * the wrapped record and puts the same value into the shared map under prefix plus field name.
 * DesktopClient.update turns the collected map into MapEntry values and sends them with the
 * record's id. Edits therefore have to go through wrappers reached from the same root, and they
 * have to happen before update is called.
 */
package com.vmware.vdi.vlsi.client.vdi.resources;

import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.client.utils.ClientUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wrappers that edit desktop pools field by field; update sends only what was set.
 */
public class DesktopClient
{
   /**
    * Sends the edits recorded by the wrapper, addressed by the id of the wrapped record; a
    * wrapper with no recorded edit sends nothing.
    */
   public static void update(final Desktop vlsi, final DesktopInfoClient client) {
      // An empty map means no setter has run on this wrapper or on any child sharing its map, so
      // the remote call is skipped. Nothing in this method clears the map, so calling it again
      // resends the same edits.
      if (!client.updates.isEmpty()) {
         final MapEntry[] vlsiUpdates = ClientUtils.getUpdates(client.updates);
         // The target is the id field of the wrapped record as it stands now; children add keys to
         // the map but never change which record is addressed.
         vlsi.update(client.vlsi.id, vlsiUpdates);
      }
   }

   /**
    * Wraps a desktop pool record; each section's edits go under its field name.
    */
   public static class DesktopInfoClient
   {
      /**
       * The record being edited; setters change it in place, so getters show an edit before update
       * is sent.
       */
      private Desktop.DesktopInfo vlsi;
      /**
       * Dotted path from the root record to this one; it is empty at the root, so top-level keys
       * carry no prefix.
       */
      private String prefix;
      /**
       * The same map object is shared with every child handed out below. Keys are full dotted
       * paths, and setting the same field twice replaces the earlier value, so only the last one
       * is sent.
       */
      private Map<String,Object> updates;

      /**
       * Child wrappers are built on first get and then kept, so every caller edits through one
       * object per section.
       */
      private DesktopBaseClient
            wrappedBase = null;

      private DesktopSettingsClient
            wrappedDesktopSettings = null;

      private AutomatedDesktopDataClient
            wrappedAutomatedDesktopData = null;

      private GlobalEntitlementDataClient
            wrappedGlobalEntitlementData = null;

      /**
       * Wraps a new empty DesktopInfo with an empty prefix and a map of its own.
       */
      public DesktopInfoClient() {
         this(create(), null, null);
      }

      public DesktopInfoClient(final Desktop.DesktopInfo vlsi) {
         this(vlsi, null, null);
      }

      /**
       * A null prefix becomes "" and a null map becomes a new HashMap, so neither field is ever
       * null. Passing an existing map makes this wrapper write into it.
       */
      public DesktopInfoClient(final Desktop.DesktopInfo vlsi,
            final String prefix, final Map<String,Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null ? "" : prefix);
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public static Desktop.DesktopInfo create() {
         return new Desktop.DesktopInfo();
      }

      /**
       * Swaps the map and pushes it down to each child already cached, so their later setters
       * write into the new map. Children created afterwards get it from their getter, and entries
       * already in the old map stay there.
       */
      public void setUpdates(final Map<String,Object> updates) {
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
         if (this.wrappedBase != null) {
            this.wrappedBase.setUpdates(this.updates);
         }
         if (this.wrappedDesktopSettings != null) {
            this.wrappedDesktopSettings.setUpdates(this.updates);
         }
         if (this.wrappedAutomatedDesktopData != null) {
            this.wrappedAutomatedDesktopData.setUpdates(this.updates);
         }
         if (this.wrappedGlobalEntitlementData != null) {
            this.wrappedGlobalEntitlementData.setUpdates(this.updates);
         }
      }

      public Desktop.DesktopInfo getVlsi() {
         return this.vlsi;
      }

      /**
       * Same as DesktopClient.update with this wrapper as the source of both the edits and the id.
       */
      public void update(final Desktop vlsi) {
         DesktopClient.update(vlsi, this);
      }

      public DesktopId getId() {
         return this.vlsi.id;
      }

      /**
       * Null while base is unset; otherwise one cached wrapper whose edits go into this
       * object's update map under "base.".
       */
      public DesktopBaseClient getBase() {
         // Returns null instead of creating the section, so editing an absent section needs
         // getVlsi().base filled in first.
         if (this.vlsi.base == null) {
            return null;
         }
         if (this.wrappedBase == null) {
            // Example: at the root the prefix is "", so setDisplayName on this child records the
            // key "base.displayName".
            this.wrappedBase =
                  new DesktopBaseClient(this.vlsi.base, prefix+"base.", updates);
         }
         return this.wrappedBase;
      }

      /**
       * Null while desktopSettings is unset; otherwise one cached wrapper whose edits go into this
       * object's update map under "desktopSettings.".
       */
      public DesktopSettingsClient getDesktopSettings() {
         if (this.vlsi.desktopSettings == null) {
            return null;
         }
         if (this.wrappedDesktopSettings == null) {
            // The map itself is passed, not a copy, which is what lets the child's edits reach
            // DesktopClient.update.
            this.wrappedDesktopSettings =
                  new DesktopSettingsClient(this.vlsi.desktopSettings, prefix+"desktopSettings.", updates);
         }
         return this.wrappedDesktopSettings;
      }

      /**
       * Null while automatedDesktopData is unset; otherwise one cached wrapper whose edits go into this
       * object's update map under "automatedDesktopData.".
       */
      public AutomatedDesktopDataClient getAutomatedDesktopData() {
         if (this.vlsi.automatedDesktopData == null) {
            return null;
         }
         if (this.wrappedAutomatedDesktopData == null) {
            // This child's own child later gets the prefix
            // "automatedDesktopData.virtualCenterProvisioningSettings.", so nested edits keep the
            // full path.
            this.wrappedAutomatedDesktopData =
                  new AutomatedDesktopDataClient(this.vlsi.automatedDesktopData, prefix+"automatedDesktopData.", updates);
         }
         return this.wrappedAutomatedDesktopData;
      }

      /**
       * Null while globalEntitlementData is unset; otherwise one cached wrapper whose edits go into this
       * object's update map under "globalEntitlementData.".
       */
      public GlobalEntitlementDataClient getGlobalEntitlementData() {
         if (this.vlsi.globalEntitlementData == null) {
            return null;
         }
         if (this.wrappedGlobalEntitlementData == null) {
            // Once built, the wrapper keeps the GlobalEntitlementData object it was given here.
            this.wrappedGlobalEntitlementData =
                  new GlobalEntitlementDataClient(this.vlsi.globalEntitlementData, prefix+"globalEntitlementData.", updates);
         }
         return this.wrappedGlobalEntitlementData;
      }
   }

   /**
    * Wraps the names and description of a desktop pool.
    */
   public static class DesktopBaseClient
   {
      private Desktop.DesktopBase vlsi;
      private String prefix;
      private Map<String,Object> updates;

      public DesktopBaseClient() {
         this(create(), null, null);
      }

      public DesktopBaseClient(final Desktop.DesktopBase vlsi) {
         this(vlsi, null, null);
      }

      public DesktopBaseClient(final Desktop.DesktopBase vlsi,
            final String prefix, final Map<String,Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null ? "" : prefix);
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public static Desktop.DesktopBase create() {
         return new Desktop.DesktopBase();
      }

      /**
       * Leaf wrapper with no child sections, so only its own map is replaced.
       */
      public void setUpdates(final Map<String,Object> updates) {
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public Desktop.DesktopBase getVlsi() {
         return this.vlsi;
      }

      public String getDisplayName() {
         return this.vlsi.displayName;
      }

      public void setDisplayName(final String displayName) {
         this.vlsi.displayName = displayName;
         // The value put is read back from the record after assignment, so map and record agree. A
         // null name is recorded as a null value rather than skipped.
         this.updates.put(prefix+"displayName", this.vlsi.displayName);
      }

      public String getDescription() {
         return this.vlsi.description;
      }

      public void setDescription(final String description) {
         this.vlsi.description = description;
         // Each call overwrites the earlier key, and a null description is recorded as null.
         this.updates.put(prefix+"description", this.vlsi.description);
      }
   }

   /**
    * Wraps the general settings of a desktop pool.
    */
   public static class DesktopSettingsClient
   {
      private Desktop.DesktopSettings vlsi;
      private String prefix;
      private Map<String,Object> updates;

      /**
       * Cached wrapper for flashSettings, built by getFlashSettings.
       */
      private AdobeFlashSettingsClient
            wrappedFlashSettings = null;

      public DesktopSettingsClient() {
         this(create(), null, null);
      }

      public DesktopSettingsClient(final Desktop.DesktopSettings vlsi) {
         this(vlsi, null, null);
      }

      public DesktopSettingsClient(final Desktop.DesktopSettings vlsi,
            final String prefix, final Map<String,Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null ? "" : prefix);
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public static Desktop.DesktopSettings create() {
         return new Desktop.DesktopSettings();
      }

      public void setUpdates(final Map<String,Object> updates) {
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
         // Passing the map down keeps flash edits in the same map as the settings edits.
         if (this.wrappedFlashSettings != null) {
            this.wrappedFlashSettings.setUpdates(this.updates);
         }
      }

      public Desktop.DesktopSettings getVlsi() {
         return this.vlsi;
      }

      public boolean getEnabled() {
         return this.vlsi.enabled;
      }

      public void setEnabled(final boolean enabled) {
         this.vlsi.enabled = enabled;
         // The primitive is boxed into a Boolean when it is stored in the map.
         this.updates.put(prefix+"enabled", this.vlsi.enabled);
      }

      /**
       * An unmodifiable copy; a null array reads as an empty list.
       */
      public List<String> getConnectionServerRestrictions() {
         if (this.vlsi.connectionServerRestrictions == null) {
            return Collections.emptyList();
         }
         // Because the entries are copied into a new list, later changes to the record's array do
         // not show in a list already returned, and callers cannot write back through it.
         final List<String> list = new ArrayList<String>();
         for (final String x : this.vlsi.connectionServerRestrictions) {
            list.add(x);
         }
         return Collections.unmodifiableList(list);
      }

      /**
       * An empty or null list is stored, and recorded, as null rather than as a zero-length
       * array; entries keep their iteration order.
       */
      public void setConnectionServerRestrictions(final List<String> list) {
         // Example: an empty list stores null and records null under connectionServerRestrictions,
         // while a list of two names stores a two-element array.
         if (list == null || list.size() == 0) {
            this.vlsi.connectionServerRestrictions = null;
         } else {
            // Because the target array is sized to the list, toArray fills it instead of
            // allocating another.
            this.vlsi.connectionServerRestrictions = list.toArray(new String[list.size()]);
         }
         // Runs after the branch so the map holds the same null or array the record now holds. The
         // map entry refers to that same array object.
         this.updates.put(prefix+"connectionServerRestrictions", this.vlsi.connectionServerRestrictions);
      }

      /**
       * Null while flashSettings is unset; otherwise one cached wrapper whose edits go into this
       * object's update map under "flashSettings.".
       */
      public AdobeFlashSettingsClient getFlashSettings() {
         if (this.vlsi.flashSettings == null) {
            return null;
         }
         if (this.wrappedFlashSettings == null) {
            // Example: with prefix "desktopSettings." from the root, setQuality on this child
            // records the key "desktopSettings.flashSettings.quality".
            this.wrappedFlashSettings =
                  new AdobeFlashSettingsClient(this.vlsi.flashSettings, prefix+"flashSettings.", updates);
         }
         return this.wrappedFlashSettings;
      }
   }

   /**
    * Wraps the Adobe Flash quality and throttling of a desktop pool.
    */
   public static class AdobeFlashSettingsClient
   {
      private Desktop.AdobeFlashSettings vlsi;
      private String prefix;
      private Map<String,Object> updates;

      public AdobeFlashSettingsClient() {
         this(create(), null, null);
      }

      public AdobeFlashSettingsClient(final Desktop.AdobeFlashSettings vlsi) {
         this(vlsi, null, null);
      }

      public AdobeFlashSettingsClient(final Desktop.AdobeFlashSettings vlsi,
            final String prefix, final Map<String,Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null ? "" : prefix);
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public static Desktop.AdobeFlashSettings create() {
         return new Desktop.AdobeFlashSettings();
      }

      /**
       * Leaf wrapper with no children, so only its own map is replaced.
       */
      public void setUpdates(final Map<String,Object> updates) {
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public Desktop.AdobeFlashSettings getVlsi() {
         return this.vlsi;
      }

      public String getQuality() {
         return this.vlsi.quality;
      }

      public void setQuality(final String quality) {
         this.vlsi.quality = quality;
         // A repeated call replaces the earlier quality in the map, and a null quality is recorded
         // as null.
         this.updates.put(prefix+"quality", this.vlsi.quality);
      }

      public String getThrottling() {
         return this.vlsi.throttling;
      }

      public void setThrottling(final String throttling) {
         this.vlsi.throttling = throttling;
         // Same rule as quality: the last value set is the one in the map.
         this.updates.put(prefix+"throttling", this.vlsi.throttling);
      }
   }

   /**
    * Wraps the data of an automated desktop pool.
    */
   public static class AutomatedDesktopDataClient
   {
      private Desktop.AutomatedDesktopData vlsi;
      private String prefix;
      private Map<String,Object> updates;

      /**
       * Cached wrapper for virtualCenterProvisioningSettings.
       */
      private VirtualCenterProvisioningSettingsClient
            wrappedVirtualCenterProvisioningSettings = null;

      public AutomatedDesktopDataClient() {
         this(create(), null, null);
      }

      public AutomatedDesktopDataClient(final Desktop.AutomatedDesktopData vlsi) {
         this(vlsi, null, null);
      }

      public AutomatedDesktopDataClient(final Desktop.AutomatedDesktopData vlsi,
            final String prefix, final Map<String,Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null ? "" : prefix);
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public static Desktop.AutomatedDesktopData create() {
         return new Desktop.AutomatedDesktopData();
      }

      public void setUpdates(final Map<String,Object> updates) {
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
         // Forwards the new map so provisioning edits still travel with this section's edits.
         if (this.wrappedVirtualCenterProvisioningSettings != null) {
            this.wrappedVirtualCenterProvisioningSettings.setUpdates(this.updates);
         }
      }

      public Desktop.AutomatedDesktopData getVlsi() {
         return this.vlsi;
      }

      /**
       * Null while virtualCenterProvisioningSettings is unset; otherwise one cached wrapper whose edits go into this
       * object's update map under "virtualCenterProvisioningSettings.".
       */
      public VirtualCenterProvisioningSettingsClient getVirtualCenterProvisioningSettings() {
         if (this.vlsi.virtualCenterProvisioningSettings == null) {
            return null;
         }
         if (this.wrappedVirtualCenterProvisioningSettings == null) {
            this.wrappedVirtualCenterProvisioningSettings =
                  new VirtualCenterProvisioningSettingsClient(this.vlsi.virtualCenterProvisioningSettings, prefix+"virtualCenterProvisioningSettings.", updates);
         }
         return this.wrappedVirtualCenterProvisioningSettings;
      }
   }

   /**
    * Wraps the provisioning settings of an automated desktop pool.
    */
   public static class VirtualCenterProvisioningSettingsClient
   {
      private Desktop.VirtualCenterProvisioningSettings vlsi;
      private String prefix;
      private Map<String,Object> updates;

      public VirtualCenterProvisioningSettingsClient() {
         this(create(), null, null);
      }

      public VirtualCenterProvisioningSettingsClient(final Desktop.VirtualCenterProvisioningSettings vlsi) {
         this(vlsi, null, null);
      }

      public VirtualCenterProvisioningSettingsClient(final Desktop.VirtualCenterProvisioningSettings vlsi,
            final String prefix, final Map<String,Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null ? "" : prefix);
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public static Desktop.VirtualCenterProvisioningSettings create() {
         return new Desktop.VirtualCenterProvisioningSettings();
      }

      public void setUpdates(final Map<String,Object> updates) {
         // Leaf wrapper with no children, so only its own map is replaced.
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public Desktop.VirtualCenterProvisioningSettings getVlsi() {
         return this.vlsi;
      }

      public boolean getEnableProvisioning() {
         return this.vlsi.enableProvisioning;
      }

      public void setEnableProvisioning(final boolean enableProvisioning) {
         this.vlsi.enableProvisioning = enableProvisioning;
         // Reached from the root wrapper, the key is
         // "automatedDesktopData.virtualCenterProvisioningSettings.enableProvisioning". The
         // boolean is boxed.
         this.updates.put(prefix+"enableProvisioning", this.vlsi.enableProvisioning);
      }
   }

   /**
    * Wraps the global entitlement a desktop pool belongs to.
    */
   public static class GlobalEntitlementDataClient
   {
      private Desktop.GlobalEntitlementData vlsi;
      private String prefix;
      private Map<String,Object> updates;

      public GlobalEntitlementDataClient() {
         this(create(), null, null);
      }

      public GlobalEntitlementDataClient(final Desktop.GlobalEntitlementData vlsi) {
         this(vlsi, null, null);
      }

      public GlobalEntitlementDataClient(final Desktop.GlobalEntitlementData vlsi,
            final String prefix, final Map<String,Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null ? "" : prefix);
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public static Desktop.GlobalEntitlementData create() {
         return new Desktop.GlobalEntitlementData();
      }

      public void setUpdates(final Map<String,Object> updates) {
         // Leaf wrapper with no children, so only its own map is replaced.
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public Desktop.GlobalEntitlementData getVlsi() {
         return this.vlsi;
      }

      public GlobalEntitlementId getGlobalEntitlement() {
         return this.vlsi.globalEntitlement;
      }

      public void setGlobalEntitlement(final GlobalEntitlementId globalEntitlement) {
         this.vlsi.globalEntitlement = globalEntitlement;
         // The id object is stored by reference in both the record and the map, and a null id is
         // recorded as null.
         this.updates.put(prefix+"globalEntitlement", this.vlsi.globalEntitlement);
      }
   }
}
