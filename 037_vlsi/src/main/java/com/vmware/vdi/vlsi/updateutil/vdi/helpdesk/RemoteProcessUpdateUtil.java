package com.vmware.vdi.vlsi.updateutil.vdi.helpdesk;

import java.util.HashMap;
import java.util.Map;

/**
 * Update helper classes for fields inside RemoteProcess.
 */
public class RemoteProcessUpdateUtil {
   /**
    * Update helper class for RemoteProcessBase class.
    * The updates are kept track of by being put inside of a Map given upon construction.
    */
   public static class RemoteProcessBaseUpdateUtil {

      private String prefix;
      /**
       * There are no setters here, so this map is never written.
       */
      private Map<String, Object> updates;

      public RemoteProcessBaseUpdateUtil(String prefix, Map<String, Object> updates) {
         // A null prefix becomes "", and a null map becomes a private HashMap.
         this.prefix = (prefix == null) ? "" : prefix;

         // Create our own hash map if we have none given.
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }
   }
}
