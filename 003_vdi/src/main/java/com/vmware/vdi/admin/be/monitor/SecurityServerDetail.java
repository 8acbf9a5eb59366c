/*
 * Extends the connection server detail with an IPsec rules status, which is stored and returned as
 * given through a getter and setter.
 */
package com.vmware.vdi.admin.be.monitor;

import com.vmware.vdi.coreadmin.monitor.SGMonitor.IPsecStatus;

public class SecurityServerDetail extends ConnectionServerDetail {
   private IPsecStatus ipSecRulesActiveStatus;

   public IPsecStatus getIpSecRulesActiveStatus() {
    return ipSecRulesActiveStatus;
   }

   public void setIpSecRulesActiveStatus(IPsecStatus ipSecRulesActiveStatus) {
      this.ipSecRulesActiveStatus = ipSecRulesActiveStatus;
   }
}
