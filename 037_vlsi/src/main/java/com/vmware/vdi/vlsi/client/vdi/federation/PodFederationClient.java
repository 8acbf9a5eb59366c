/*
 * Collects edits to the single pod federation as dotted-path entries and sends them in one update
 * call that names no target. PodFederationInfoClient owns the update map and, through getData,
 * shares it with a PodFederationDataClient whose prefix is "data.", so setDisplayName there
 * records "data.displayName". The static update converts the map with ClientUtils.getUpdates and
 * calls PodFederation.update only when the map has entries.
 */
package com.vmware.vdi.vlsi.client.vdi.federation;

import com.vmware.vdi.vlsi.binding.vdi.federation.PodFederation;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.client.utils.ClientUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Wrappers that edit the pod federation, of which there is one: updates carry no id.
 */
public class PodFederationClient
{
   /**
    * Sends the edits recorded by the wrapper to the one pod federation; a wrapper with no recorded
    * edit sends nothing.
    */
   public static void update(final PodFederation vlsi, final PodFederationInfoClient client) {
      if (!client.updates.isEmpty()) {
         final MapEntry[] vlsiUpdates = ClientUtils.getUpdates(client.updates);
         // No id is passed here, unlike the per-record clients. The map stays filled after the
         // call, so calling update again sends the same entries again.
         vlsi.update(vlsiUpdates);
      }
   }

   /**
    * Wraps the federation record; edits made through getData() are keyed "data.<field>".
    */
   public static class PodFederationInfoClient
   {
      private PodFederation.PodFederationInfo vlsi;
      private String prefix;
      /**
       * The data wrapper shares this map by reference. There is one entry per key, and it holds
       * the last value set.
       */
      private Map<String,Object> updates;

      /**
       * Created once and never reset, so it keeps editing the data object that was present on the
       * first getData call.
       */
      private PodFederationDataClient
            wrappedData = null;

      public PodFederationInfoClient() {
         this(create(), null, null);
      }

      public PodFederationInfoClient(final PodFederation.PodFederationInfo vlsi) {
         this(vlsi, null, null);
      }

      public PodFederationInfoClient(final PodFederation.PodFederationInfo vlsi,
            final String prefix, final Map<String,Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null ? "" : prefix);
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public static PodFederation.PodFederationInfo create() {
         return new PodFederation.PodFederationInfo();
      }

      public void setUpdates(final Map<String,Object> updates) {
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
         // Handing the new map to the cached data wrapper keeps its later edits in the map that
         // update sends.
         if (this.wrappedData != null) {
            this.wrappedData.setUpdates(this.updates);
         }
      }

      public PodFederation.PodFederationInfo getVlsi() {
         return this.vlsi;
      }

      public void update(final PodFederation vlsi) {
         PodFederationClient.update(vlsi, this);
      }

      /**
       * Null while data is unset; otherwise one cached wrapper whose edits go into this
       * object's update map under "data.".
       */
      public PodFederationDataClient getData() {
         // No data object is created here, so callers must check for null before using setters.
         if (this.vlsi.data == null) {
            return null;
         }
         if (this.wrappedData == null) {
            this.wrappedData =
                  new PodFederationDataClient(this.vlsi.data, prefix+"data.", updates);
         }
         return this.wrappedData;
      }
   }

   /**
    * Wraps the federation's own settings.
    */
   public static class PodFederationDataClient
   {
      private PodFederation.PodFederationData vlsi;
      private String prefix;
      private Map<String,Object> updates;

      public PodFederationDataClient() {
         this(create(), null, null);
      }

      public PodFederationDataClient(final PodFederation.PodFederationData vlsi) {
         this(vlsi, null, null);
      }

      public PodFederationDataClient(final PodFederation.PodFederationData vlsi,
            final String prefix, final Map<String,Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null ? "" : prefix);
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public static PodFederation.PodFederationData create() {
         return new PodFederation.PodFederationData();
      }

      public void setUpdates(final Map<String,Object> updates) {
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public PodFederation.PodFederationData getVlsi() {
         return this.vlsi;
      }

      public String getDisplayName() {
         return this.vlsi.displayName;
      }

      public void setDisplayName(final String displayName) {
         this.vlsi.displayName = displayName;
         // The value is read back from the record after it is assigned, so the map holds exactly
         // what the record now holds, including null.
         this.updates.put(prefix+"displayName", this.vlsi.displayName);
      }
   }
}
