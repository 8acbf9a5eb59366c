/*
 * Wraps a remote assistant ticket info object and exposes its ticket through a getter that reads
 * the wrapped object on every call. The constructors match the sibling wrappers. No argument
 * builds a new empty info object, and one argument wraps an existing one. Three arguments also
 * take a key prefix and an updates map; a null prefix becomes "" and a null map becomes a new
 * HashMap.
 */
package com.vmware.vdi.vlsi.client.vdi.helpdesk;

import com.vmware.vdi.vlsi.binding.vdi.helpdesk.RemoteAssistantTicket;

import java.util.HashMap;
import java.util.Map;

public class RemoteAssistantTicketClient {
   public static class RemoteAssistantTicketInfoClient {
      private RemoteAssistantTicket.RemoteAssistantTicketInfo vlsi;
      private String prefix;
      private Map<String, Object> updates;

      public RemoteAssistantTicketInfoClient() {
         this(create());
      }
      public RemoteAssistantTicketInfoClient(RemoteAssistantTicket.RemoteAssistantTicketInfo other) {
         this(other, null, null);
      }
      public RemoteAssistantTicketInfoClient(RemoteAssistantTicket.RemoteAssistantTicketInfo other, String prefix, Map<String, Object> updates) {
         this.vlsi = other;
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;

      }
      public static RemoteAssistantTicket.RemoteAssistantTicketInfo create() {
         return new RemoteAssistantTicket.RemoteAssistantTicketInfo();
      }

      public void setUpdates(Map<String, Object> updates) {
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      public RemoteAssistantTicket.RemoteAssistantTicketInfo getVlsi() {
         return vlsi;
      }

      /**
       * The wrapped object is not null-checked at construction, so a wrapper built around null
       * throws NullPointerException here.
       */
      public String getTicket() {
         return getVlsi().ticket;
      }

   }
}
