package com.vmware.vdi.vlsi.updateutil.vdi.helpdesk;

import java.util.HashMap;
import java.util.Map;

/**
 * Update helper classes for fields inside ViewClient.
 */
public class ViewClientUpdateUtil {
   /**
    * Update helper class for ViewClientInfo class.
    * The updates are kept track of by being put inside of a Map given upon construction.
    */
   public static class ViewClientInfoUpdateUtil {

      private String prefix;
      /**
       * There are no setters here, so this map is never written.
       */
      private Map<String, Object> updates;

      public ViewClientInfoUpdateUtil(String prefix, Map<String, Object> updates) {
         // A null prefix becomes "", and a null map becomes a private HashMap.
         this.prefix = (prefix == null) ? "" : prefix;

         // Create our own hash map if we have none given.
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }
   }
}
