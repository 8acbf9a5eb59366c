/*
 * Records diagnostic-operation fields as dotted keys in a map, using the same
 * prefix-plus-shared-map scheme as the other update helpers. The request helper writes only
 * "message", and the response helper holds a prefix and map but has no setters.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.infrastructure;

import java.util.HashMap;
import java.util.Map;

public class DiagOperationUpdateUtil
{
   public static class DiagOpRequestUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public DiagOpRequestUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      public void setMessage(String message) {
         updates.put(prefix + "message", message);
      }
   }

   public static class DiagOpResponseUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public DiagOpResponseUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }
   }
}
