package com.vmware.vdi.vlsi.client.vdi.federation;

import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SiteId;
import com.vmware.vdi.vlsi.binding.vdi.federation.Pod;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.client.utils.ClientUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Wrapper that edits a pod field by field; update sends only the fields that were set.
 */
public class PodClient
{
   /**
    * Sends the edits recorded by the wrapper, addressed by the id of the wrapped record; a
    * wrapper with no recorded edit sends nothing.
    */
   public static void update(final Pod vlsi, final PodInfoClient client) {
      // An empty map means nothing was set, so no call is made.
      if (!client.updates.isEmpty()) {
         final MapEntry[] vlsiUpdates = ClientUtils.getUpdates(client.updates);
         // The id addresses the pod; it must already be on the record, for example through the
         // PodId constructor.
         vlsi.update(client.vlsi.id, vlsiUpdates);
      }
   }

   /**
    * Wraps a pod record: its name, description and site.
    */
   public static class PodInfoClient
   {
      private Pod.PodInfo vlsi;
      private String prefix;
      private Map<String,Object> updates;

      public PodInfoClient() {
         this(create(), null, null);
      }

      public PodInfoClient(final Pod.PodInfo vlsi) {
         this(vlsi, null, null);
      }

      /**
       * A null prefix becomes "" and a null map a fresh one, so setters never meet null.
       */
      public PodInfoClient(final Pod.PodInfo vlsi,
            final String prefix, final Map<String,Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null ? "" : prefix);
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      /**
       * Addresses an existing record by its id alone: the id selects the target and is not
       * recorded as a change, so only the setters called afterwards are sent.
       */
      public PodInfoClient(final PodId id) {
         // Starts from a fresh record so every other field stays unset and unrecorded.
         this();
         // Assigned directly rather than through a setter, so the id never enters the update map.
         this.vlsi.id = id;
      }

      public static Pod.PodInfo create() {
         return new Pod.PodInfo();
      }

      public void setUpdates(final Map<String,Object> updates) {
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public Pod.PodInfo getVlsi() {
         return this.vlsi;
      }

      public void update(final Pod vlsi) {
         PodClient.update(vlsi, this);
      }

      public PodId getId() {
         return this.vlsi.id;
      }

      public String getDisplayName() {
         return this.vlsi.displayName;
      }

      public void setDisplayName(final String displayName) {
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

      public SiteId getSite() {
         return this.vlsi.site;
      }

      public void setSite(final SiteId site) {
         this.vlsi.site = site;
         // A null site is recorded too, so it is sent like any other value.
         this.updates.put(prefix+"site", this.vlsi.site);
      }
   }
}
