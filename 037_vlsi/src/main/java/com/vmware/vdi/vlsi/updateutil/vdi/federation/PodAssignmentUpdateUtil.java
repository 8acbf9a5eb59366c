/*
 * Holds a key prefix and an update map for pod assignment data, but neither class offers setters,
 * so no entries are ever added.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.federation;

import java.util.HashMap;
import java.util.Map;

/**
 * TUpdateUtil for pod assignment data structures
 */
public class PodAssignmentUpdateUtil
{

   public static class PodAssignmentInfoUpdateUtil
   {

      private Map<String, Object> updates;
      private String prefix;


      public PodAssignmentInfoUpdateUtil()
      {
         this(null, null);
      }

      public PodAssignmentInfoUpdateUtil(String prefix, Map<String, Object> updates)
      {
         // A null prefix becomes "", so keys are never built with "null" in front.
         this.prefix = prefix == null ? "" : prefix;
         // The given map is kept by reference, so builders that share it write into the same map.
         this.updates = updates == null ? new HashMap<>() : updates;
      }

   }

   public static class PodAssignmentDataUpdateUtil
   {

      private Map<String, Object> updates;
      private String prefix;


      public PodAssignmentDataUpdateUtil(String prefix, Map<String, Object> updates)
      {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<>() : updates;
      }
   }
}
