/*
 * Wraps a remote process base object and gives read-only access to its process id, creation time
 * and name. Each getter reads the wrapped object on every call, so later changes to that same
 * object show through. The prefix and updates map follow the sibling wrappers, with nulls replaced
 * by "" and a new HashMap.
 */
package com.vmware.vdi.vlsi.client.vdi.helpdesk;

import com.vmware.vdi.vlsi.binding.vdi.helpdesk.RemoteProcess;

import java.util.HashMap;
import java.util.Map;

public class RemoteProcessClient {
   public static class RemoteProcessBaseClient {
      private RemoteProcess.RemoteProcessBase vlsi;
      private String prefix;
      private Map<String, Object> updates;

      public RemoteProcessBaseClient() {
         this(create());
      }
      public RemoteProcessBaseClient(RemoteProcess.RemoteProcessBase other) {
         this(other, null, null);
      }
      public RemoteProcessBaseClient(RemoteProcess.RemoteProcessBase other, String prefix, Map<String, Object> updates) {
         this.vlsi = other;
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;

      }
      /**
       * Returns an object with the binding type's default field values; the no-argument
       * constructor wraps it.
       */
      public static RemoteProcess.RemoteProcessBase create() {
         return new RemoteProcess.RemoteProcessBase();
      }

      public void setUpdates(Map<String, Object> updates) {
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      public RemoteProcess.RemoteProcessBase getVlsi() {
         return vlsi;
      }

      /**
       * Reads the primitive long directly, so no null value can come back from this getter.
       */
      public long getProcessId() {
         return getVlsi().processId;
      }

      public long getCreateTime() {
         return getVlsi().createTime;
      }

      public String getName() {
         return getVlsi().name;
      }

   }
}
