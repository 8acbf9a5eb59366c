/*
 * Builds path names for the request and response of a diagnostic operation. Each class gets its
 * own prefix and makes its children as the prefix, a dot and the field name, or bare names when
 * the prefix is null.
 */
package com.vmware.vdi.vlsi.cname.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.infrastructure.DiagOperation;
import com.vmware.vdi.vlsi.cname.CName;

public class DiagOperationCName {

   public static class DiagOpRequestCName extends CName<DiagOperation.DiagOpRequest> {

      public DiagOpRequestCName() {
         this(null);
      }

      @Deprecated
      public DiagOpRequestCName(String prefix) {
         super(prefix == null ? "" : prefix);
         String p = (prefix == null ? "" : prefix + ".");
         this.message = new CName<String>(p + "message");
      }

      public final CName<String> message;
   }

   /**
    * The response adds "status" beside "message", so with prefix "resp" the paths are
    * "resp.status" and "resp.message".
    */
   public static class DiagOpResponseCName extends CName<DiagOperation.DiagOpResponse> {

      public DiagOpResponseCName() {
         this(null);
      }

      @Deprecated
      public DiagOpResponseCName(String prefix) {
         super(prefix == null ? "" : prefix);
         String p = (prefix == null ? "" : prefix + ".");
         this.status = new CName<String>(p + "status");
         this.message = new CName<String>(p + "message");
      }

      public final CName<String> status;
      public final CName<String> message;
   }
}
