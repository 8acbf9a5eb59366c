/*
 * Builds the path name for the single String ticket field of RemoteAssistantTicketInfo. A null
 * xpath, as passed by the no-argument constructor, yields "ticket", while "info" yields
 * "info.ticket".
 */
package com.vmware.vdi.vlsi.cname.vdi.helpdesk;

import com.vmware.vdi.vlsi.binding.vdi.helpdesk.RemoteAssistantTicket;
import com.vmware.vdi.vlsi.cname.CName;

public class RemoteAssistantTicketCName {

   public static class RemoteAssistantTicketInfoCName extends CName<RemoteAssistantTicket.RemoteAssistantTicketInfo> {
      public final CName<String> ticket;

      public RemoteAssistantTicketInfoCName() {
         this(null);
      }

      @Deprecated
      public RemoteAssistantTicketInfoCName(String xpath) {
         super(xpath == null ? "" : xpath);
         String suffix = xpath == null ? "" : (xpath + ".");
         this.ticket = new CName<>(suffix + "ticket");
      }
   }
}
