/*
 * Wraps a site's base record so that each setter changes the record and records the new value
 * under the prefix plus the field name. There is no update method and no getter for the map, so
 * the recorded edits reach a caller only through a map it passed to the constructor or to
 * setUpdates.
 */
package com.vmware.vdi.vlsi.client.vdi.federation;

import com.vmware.vdi.vlsi.binding.vdi.federation.Site;

import java.util.HashMap;
import java.util.Map;

/**
 * Wrappers for sites of the pod federation.
 */
public class SiteClient
{

   /**
    * Wraps the editable part of a site: its name and description.
    */
   public static class SiteBaseClient
   {
      private Site.SiteBase vlsi;
      private String prefix;
      private Map<String,Object> updates;

      public SiteBaseClient() {
         this(create(), null, null);
      }

      public SiteBaseClient(final Site.SiteBase vlsi) {
         this(vlsi, null, null);
      }

      public SiteBaseClient(final Site.SiteBase vlsi,
            final String prefix, final Map<String,Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null ? "" : prefix);
         // A null map is replaced by a new one held only here, and its entries cannot be read from
         // outside.
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public static Site.SiteBase create() {
         return new Site.SiteBase();
      }

      public void setUpdates(final Map<String,Object> updates) {
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public Site.SiteBase getVlsi() {
         return this.vlsi;
      }

      public String getDisplayName() {
         return this.vlsi.displayName;
      }

      public void setDisplayName(final String displayName) {
         this.vlsi.displayName = displayName;
         // Setting the same field again replaces its entry. With prefix "" the key is plain
         // "displayName".
         this.updates.put(prefix+"displayName", this.vlsi.displayName);
      }

      public String getDescription() {
         return this.vlsi.description;
      }

      public void setDescription(final String description) {
         this.vlsi.description = description;
         this.updates.put(prefix+"description", this.vlsi.description);
      }
   }
}
