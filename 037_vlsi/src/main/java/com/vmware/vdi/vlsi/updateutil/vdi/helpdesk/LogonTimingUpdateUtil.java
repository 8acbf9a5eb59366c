package com.vmware.vdi.vlsi.updateutil.vdi.helpdesk;

import java.util.HashMap;
import java.util.Map;

/**
 * Update helper classes for fields inside LogonTiming.
 */
public class LogonTimingUpdateUtil {
   /**
    * Update helper class for LogonSegmentRecord class.
    * The updates are kept track of by being put inside of a Map given upon construction.
    */
   public static class LogonSegmentRecordUpdateUtil {

      private String prefix;
      /**
       * This map is shared with the caller. Keys are this helper's prefix followed by a field
       * name.
       */
      private Map<String, Object> updates;

      public LogonSegmentRecordUpdateUtil(String prefix, Map<String, Object> updates) {
         // A null prefix becomes "", so keys are the bare field names.
         this.prefix = (prefix == null) ? "" : prefix;

         // Create our own hash map if we have none given.
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }

      /** Sets logonSegmentData.
       *
       * @param logonSegmentData the logonSegmentData to set.
       */
      public void setLogonSegmentData(String logonSegmentData) {
         updates.put(prefix + "logonSegmentData", logonSegmentData);
      }
   }
}
