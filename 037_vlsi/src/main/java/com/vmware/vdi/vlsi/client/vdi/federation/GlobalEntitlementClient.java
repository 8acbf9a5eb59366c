/*
 * Collects edits to a global entitlement as a map from dotted field path to new value and sends
 * them in one update call. GlobalEntitlementInfoClient owns the map, and getBase hands that same
 * map to a GlobalEntitlementBaseClient with prefix "base.", so each base setter changes the
 * wrapped record and also records an entry such as "base.scope". The static update converts the
 * map with ClientUtils.getUpdates and passes it, with the record's id, to
 * GlobalEntitlement.update. Replace the map through the parent's setUpdates, not the child's, so
 * that both keep writing into one map.
 */
package com.vmware.vdi.vlsi.client.vdi.federation;

import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.federation.GlobalEntitlement;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.client.utils.ClientUtils;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Wrappers that edit global entitlements field by field; each setter records its dotted path, and
 * update sends only what was set.
 */
public class GlobalEntitlementClient
{
   /**
    * Sends the edits recorded by the wrapper, addressed by the id of the wrapped record; a
    * wrapper with no recorded edit sends nothing.
    */
   public static void update(final GlobalEntitlement vlsi, final GlobalEntitlementInfoClient client) {
      // The outer class reads the nested class's private fields directly, which Java allows. An
      // empty map means no setter ran, so no remote call is made. The map is not cleared
      // afterwards, so calling update a second time sends the same entries again.
      if (!client.updates.isEmpty()) {
         final MapEntry[] vlsiUpdates = ClientUtils.getUpdates(client.updates);
         // The id selects the target record and is never put in the map, so it is not sent as a
         // change.
         vlsi.update(client.vlsi.id, vlsiUpdates);
      }
   }

   /**
    * Wraps a global entitlement record; edits made through getBase() are keyed "base.<field>".
    */
   public static class GlobalEntitlementInfoClient
   {
      private GlobalEntitlement.GlobalEntitlementInfo vlsi;
      private String prefix;
      /**
       * Keys are the prefix plus the field name. A repeated setter replaces its entry, so each key
       * holds the last value set. The base wrapper shares this map by reference.
       */
      private Map<String,Object> updates;

      /**
       * Built on the first getBase call and never reset. If the record's base is later replaced
       * through getVlsi, this wrapper still edits the earlier base object.
       */
      private GlobalEntitlementBaseClient
            wrappedBase = null;

      public GlobalEntitlementInfoClient() {
         this(create(), null, null);
      }

      public GlobalEntitlementInfoClient(final GlobalEntitlement.GlobalEntitlementInfo vlsi) {
         this(vlsi, null, null);
      }

      public GlobalEntitlementInfoClient(final GlobalEntitlement.GlobalEntitlementInfo vlsi,
            final String prefix, final Map<String,Object> updates) {
         this.vlsi = vlsi;
         // A null prefix becomes "", so a top-level wrapper gives its child the prefix "base."
         // exactly.
         this.prefix = (prefix == null ? "" : prefix);
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public static GlobalEntitlement.GlobalEntitlementInfo create() {
         return new GlobalEntitlement.GlobalEntitlementInfo();
      }

      public void setUpdates(final Map<String,Object> updates) {
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
         if (this.wrappedBase != null) {
            // Without this step the cached base wrapper would keep writing into the old map, and
            // update would leave out its edits.
            this.wrappedBase.setUpdates(this.updates);
         }
      }

      public GlobalEntitlement.GlobalEntitlementInfo getVlsi() {
         return this.vlsi;
      }

      public void update(final GlobalEntitlement vlsi) {
         GlobalEntitlementClient.update(vlsi, this);
      }

      public GlobalEntitlementId getId() {
         return this.vlsi.id;
      }

      /**
       * Null while base is unset; otherwise one cached wrapper whose edits go into this
       * object's update map under "base.".
       */
      public GlobalEntitlementBaseClient getBase() {
         // Nothing is created here, so a record without a base stays without one, and callers must
         // check for null before using setters.
         if (this.vlsi.base == null) {
            return null;
         }
         if (this.wrappedBase == null) {
            this.wrappedBase =
                  new GlobalEntitlementBaseClient(this.vlsi.base, prefix+"base.", updates);
         }
         return this.wrappedBase;
      }
   }

   /**
    * Wraps the editable settings of a global entitlement.
    */
   public static class GlobalEntitlementBaseClient
   {
      /**
       * The display protocols a new global entitlement supports unless told otherwise: all three.
       */
      public static final String[] DEFAULT_SUPPORTED_DISPLAY_PROTOCOLS = {
            DesktopConstants.DisplayProtocol.RDP,
            DesktopConstants.DisplayProtocol.PCOIP,
            DesktopConstants.DisplayProtocol.BLAST
      };

      private GlobalEntitlement.GlobalEntitlementBase vlsi;
      private String prefix;
      private Map<String,Object> updates;

      public GlobalEntitlementBaseClient() {
         this(create(), null, null);
      }

      public GlobalEntitlementBaseClient(final GlobalEntitlement.GlobalEntitlementBase vlsi) {
         this(vlsi, null, null);
      }

      public GlobalEntitlementBaseClient(final GlobalEntitlement.GlobalEntitlementBase vlsi,
            final String prefix, final Map<String,Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null ? "" : prefix);
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public static GlobalEntitlement.GlobalEntitlementBase create() {
         return new GlobalEntitlement.GlobalEntitlementBase();
      }

      public void setUpdates(final Map<String,Object> updates) {
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public GlobalEntitlement.GlobalEntitlementBase getVlsi() {
         return this.vlsi;
      }

      public String getDisplayName() {
         return this.vlsi.displayName;
      }

      public void setDisplayName(final String displayName) {
         // The record is changed first and the stored value is then recorded. Reached through
         // getBase, setDisplayName("A") followed by setDisplayName("B") leaves the single entry
         // "base.displayName" → "B".
         this.vlsi.displayName = displayName;
         this.updates.put(prefix+"displayName", this.vlsi.displayName);
      }

      public String getDescription() {
         return this.vlsi.description;
      }

      public void setDescription(final String description) {
         this.vlsi.description = description;
         this.updates.put(prefix+"description", this.vlsi.description);
      }

      public String getScope() {
         return this.vlsi.scope;
      }

      public void setScope(final String scope) {
         this.vlsi.scope = scope;
         this.updates.put(prefix+"scope", this.vlsi.scope);
      }

      public boolean getFromHome() {
         return this.vlsi.fromHome;
      }

      public void setFromHome(final boolean fromHome) {
         this.vlsi.fromHome = fromHome;
         // The primitive is boxed into the map as a Boolean. Setting false still adds an entry, so
         // false is sent as an explicit change.
         this.updates.put(prefix+"fromHome", this.vlsi.fromHome);
      }

      public boolean getRequireHomeSite() {
         return this.vlsi.requireHomeSite;
      }

      public void setRequireHomeSite(final boolean requireHomeSite) {
         this.vlsi.requireHomeSite = requireHomeSite;
         this.updates.put(prefix+"requireHomeSite", this.vlsi.requireHomeSite);
      }

      public boolean getMultipleSessionAutoClean() {
         return this.vlsi.multipleSessionAutoClean;
      }

      public void setMultipleSessionAutoClean(final boolean multipleSessionAutoClean) {
         this.vlsi.multipleSessionAutoClean = multipleSessionAutoClean;
         this.updates.put(prefix+"multipleSessionAutoClean", this.vlsi.multipleSessionAutoClean);
      }

      public String getDefaultDisplayProtocol() {
         return this.vlsi.defaultDisplayProtocol;
      }

      public void setDefaultDisplayProtocol(final String defaultDisplayProtocol) {
         this.vlsi.defaultDisplayProtocol = defaultDisplayProtocol;
         this.updates.put(prefix+"defaultDisplayProtocol", this.vlsi.defaultDisplayProtocol);
      }
   }
}
