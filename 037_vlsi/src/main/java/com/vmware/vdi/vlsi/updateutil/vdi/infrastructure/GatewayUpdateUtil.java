/*
 * Records gateway updates as dotted-path keys in a map. GatewayInfoUpdateUtil lazily creates a
 * GeneralDataUpdateUtil that writes under "prefix + generalData.", and GatewaySpecUpdateUtil
 * stands alone and writes only "gatewayName". None of these classes converts the map, so callers
 * read the map they supplied.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.infrastructure.Gateway;

import java.util.HashMap;
import java.util.Map;

/***************
  * Update Utility class
  */
public class GatewayUpdateUtil
{
   public static class GatewaySpecUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;
   
      public GatewaySpecUpdateUtil(String prefix, Map<String, Object> updates)
      {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }

      public void setGatewayName(String gatewayName)
      {
         this.updates.put(this.prefix + "gatewayName", gatewayName);
      }

   }
   
   /**
    * Holds a prefix and a shared map; it defines no setters.
    */
   public static class GeneralDataUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;
   
      public GeneralDataUpdateUtil(String prefix, Map<String, Object> updates)
      {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }

   }
   
   public static class GatewayInfoUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;
   
      public GatewayInfoUpdateUtil()
      {
         this(null, null);
      }
   
      public GatewayInfoUpdateUtil(String prefix, Map<String, Object> updates)
      {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }

      /**
       * Cached on first request, so every call returns the same child bound to this builder's map.
       */
      private GeneralDataUpdateUtil generalDataUpdateUtil = null; 
      public GeneralDataUpdateUtil getGeneralDataUpdateUtil()
      {
         if (this.generalDataUpdateUtil == null)
         {
            this.generalDataUpdateUtil = new GeneralDataUpdateUtil(this.prefix + "generalData.", updates);
         }
         return this.generalDataUpdateUtil;
      }
   
      public void setGeneralData(Gateway.GeneralData generalData)
      {
         this.updates.put(this.prefix + "generalData", generalData);
      }

   }
   
}
