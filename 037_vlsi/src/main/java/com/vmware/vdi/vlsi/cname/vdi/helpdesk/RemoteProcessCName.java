/*
 * Builds typed path names for the fields of RemoteProcessBase, processId and createTime as Long
 * and name as String, by joining the given xpath and a dot to each field name. The no-argument
 * constructor passes null, so the names stay bare.
 */
package com.vmware.vdi.vlsi.cname.vdi.helpdesk;

import com.vmware.vdi.vlsi.binding.vdi.helpdesk.RemoteProcess;
import com.vmware.vdi.vlsi.cname.CName;

public class RemoteProcessCName {

   /**
    * Its field names and types match the leaves of the same names in ProcessPerformanceDataCName,
    * so for equal prefixes those paths are the same.
    */
   public static class RemoteProcessBaseCName extends CName<RemoteProcess.RemoteProcessBase> {
      public final CName<java.lang.Long> processId;
      public final CName<java.lang.Long> createTime;
      public final CName<String> name;

      public RemoteProcessBaseCName() {
         this(null);
      }

      @Deprecated
      public RemoteProcessBaseCName(String xpath) {
         super(xpath == null ? "" : xpath);
         String suffix = xpath == null ? "" : (xpath + ".");
         this.processId = new CName<>(suffix + "processId");
         this.createTime = new CName<>(suffix + "createTime");
         this.name = new CName<>(suffix + "name");
      }
   }
}
