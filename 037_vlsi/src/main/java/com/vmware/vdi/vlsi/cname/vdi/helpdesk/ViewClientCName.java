/*
 * Builds String-typed path names for the ten fields of ViewClientInfo. The xpath constructor
 * prefixes each field name with the given path and a dot. The no-argument constructor passes null,
 * so the names stay bare: "remoteIpAddress" for a root, and "client.remoteIpAddress" for prefix
 * "client".
 */
package com.vmware.vdi.vlsi.cname.vdi.helpdesk;

import com.vmware.vdi.vlsi.binding.vdi.helpdesk.ViewClient;
import com.vmware.vdi.vlsi.cname.CName;

public class ViewClientCName {

   public static class ViewClientInfoCName extends CName<ViewClient.ViewClientInfo> {
      public final CName<String> remoteIpAddress;
      public final CName<String> ipAddress;
      public final CName<String> loggedOnDomainName;
      public final CName<String> loggedOnUserName;
      public final CName<String> macAddress;
      public final CName<String> domainName;
      public final CName<String> machineName;
      public final CName<String> type;
      public final CName<String> brokerDnsName;
      public final CName<String> version;

      public ViewClientInfoCName() {
         this(null);
      }

      /**
       * All ten leaves are flat Strings built from one suffix. A new field needs both a final
       * declaration and an assignment here, because every final field must be set before the
       * constructor returns.
       */
      @Deprecated
      public ViewClientInfoCName(String xpath) {
         super(xpath == null ? "" : xpath);
         String suffix = xpath == null ? "" : (xpath + ".");
         this.remoteIpAddress = new CName<>(suffix + "remoteIpAddress");
         this.ipAddress = new CName<>(suffix + "ipAddress");
         this.loggedOnDomainName = new CName<>(suffix + "loggedOnDomainName");
         this.loggedOnUserName = new CName<>(suffix + "loggedOnUserName");
         this.macAddress = new CName<>(suffix + "macAddress");
         this.domainName = new CName<>(suffix + "domainName");
         this.machineName = new CName<>(suffix + "machineName");
         this.type = new CName<>(suffix + "type");
         this.brokerDnsName = new CName<>(suffix + "brokerDnsName");
         this.version = new CName<>(suffix + "version");
      }
   }
}
