/*
 * Records changes to a query spec as entries in a map, keyed by a prefix plus a fixed field name.
 * Each setter writes one entry, and calling a setter again replaces that key's earlier value.
 * Giving several helpers the same map with different prefixes gathers all their changes in one
 * place.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.resources;

import com.vmware.vdi.vlsi.binding.vdi.entity.PersistentDiskId;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class PersistentDiskQueryServiceUpdateUtil
{
   @Deprecated
   public static class QuerySpecUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      /**
       * A null keyPrefix becomes "", so keys are bare field names such as "sortBy". A null
       * updateMap gets a fresh HashMap that only this object holds.
       */
      public QuerySpecUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }

      public void setId(PersistentDiskId id)
      {
         // The prefix is joined with no separator, so a nested prefix must already end in a dot:
         // "spec." gives the key "spec.id".
         updates.put(prefix + "id", id);
      }

      public void setSortBy(String sortBy)
      {
         updates.put(prefix + "sortBy", sortBy);
      }

      public void setSortDescending(Boolean sortDescending)
      {
         updates.put(prefix + "sortDescending", sortDescending);
      }

      public void setMaxPageSize(Integer maxPageSize)
      {
         updates.put(prefix + "maxPageSize", maxPageSize);
      }
   }

   @Deprecated
   public static class PersistentDiskMachineAttachmentDetailsUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      public PersistentDiskMachineAttachmentDetailsUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }
   }
}
