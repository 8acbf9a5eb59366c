/*
 * Wraps a view client info object and exposes its network, user, machine, type, broker and version
 * fields. Every getter reads the wrapped object when it is called. Nothing is copied at
 * construction, so the getters reflect any later change made to the same object elsewhere.
 */
package com.vmware.vdi.vlsi.client.vdi.helpdesk;

import com.vmware.vdi.vlsi.binding.vdi.helpdesk.ViewClient;

import java.util.HashMap;
import java.util.Map;

public class ViewClientClient {
   public static class ViewClientInfoClient {
      private ViewClient.ViewClientInfo vlsi;
      private String prefix;
      private Map<String, Object> updates;

      public ViewClientInfoClient() {
         this(create());
      }
      public ViewClientInfoClient(ViewClient.ViewClientInfo other) {
         this(other, null, null);
      }
      /**
       * The object is stored as given, with no null check. A wrapper over null therefore fails
       * with NullPointerException on its first getter call rather than here.
       */
      public ViewClientInfoClient(ViewClient.ViewClientInfo other, String prefix, Map<String, Object> updates) {
         this.vlsi = other;
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;

      }
      public static ViewClient.ViewClientInfo create() {
         return new ViewClient.ViewClientInfo();
      }

      /**
       * Replaces the map for this wrapper only. A null argument gives a new empty map, so the
       * field is never left null.
       */
      public void setUpdates(Map<String, Object> updates) {
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      public ViewClient.ViewClientInfo getVlsi() {
         return vlsi;
      }

      /**
       * Reads the remoteIpAddress field, which is kept apart from the ipAddress field read by the
       * next getter.
       */
      public String getRemoteIpAddress() {
         return getVlsi().remoteIpAddress;
      }

      public String getIpAddress() {
         return getVlsi().ipAddress;
      }

      public String getLoggedOnDomainName() {
         return getVlsi().loggedOnDomainName;
      }

      public String getLoggedOnUserName() {
         return getVlsi().loggedOnUserName;
      }

      public String getMacAddress() {
         return getVlsi().macAddress;
      }

      public String getDomainName() {
         return getVlsi().domainName;
      }

      public String getMachineName() {
         return getVlsi().machineName;
      }

      public String getType() {
         return getVlsi().type;
      }

      public String getBrokerDnsName() {
         return getVlsi().brokerDnsName;
      }

      public String getVersion() {
         return getVlsi().version;
      }

   }
}
