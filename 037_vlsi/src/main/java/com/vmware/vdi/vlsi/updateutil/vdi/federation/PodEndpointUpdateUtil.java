package com.vmware.vdi.vlsi.updateutil.vdi.federation;

import java.util.HashMap;
import java.util.Map;

/**
 * TUpdateUtil for pod endpoint data structures
 */
public class PodEndpointUpdateUtil
{

   /**
    * Writes pod endpoint fields into a shared map under the prefix given.
    */
   public static class PodEndpointInfoUpdateUtil
   {

      private Map<String, Object> updates;
      private String prefix;


      public PodEndpointInfoUpdateUtil(String prefix, Map<String, Object> updates)
      {
         this.prefix = prefix == null ? "" : prefix;
         // A null map is replaced by a new private map, so updates are then not visible to the
         // caller.
         this.updates = updates == null ? new HashMap<>() : updates;
      }


      /**
       * Set the endpoint Ref Id object.
       *
       * @param refId
       */
      public void setRefId(String refId)
      {
         // With prefix "endpoint." the key becomes "endpoint.refId".
         updates.put(this.prefix + "refId", refId);
      }
   }
}
