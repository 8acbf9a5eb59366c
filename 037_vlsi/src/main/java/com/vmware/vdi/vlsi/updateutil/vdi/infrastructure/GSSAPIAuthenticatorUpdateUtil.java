/*
 * Records updates to a GSSAPI authenticator as dotted-path keys in one shared map.
 * GSSAPIAuthenticatorInfoUpdateUtil and GSSAPIAuthenticatorSpecUpdateUtil each offer the same
 * setters for the general data and the connection server list. Each lazily creates a
 * GeneralDataUpdateUtil that writes into its own map under the "general." prefix. Only the info
 * builder turns the map into MapEntry entries through UpdateUtil.getUpdates.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.GSSAPIAuthenticator;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/***************
  * Update Utility class
  */
public class GSSAPIAuthenticatorUpdateUtil
{
   /**
    * Writes the general flags and trigger mode; booleans are boxed, so for example
    * setAllowNTLMFallback(true) stores Boolean.TRUE under "general.allowNTLMFallback" when the
    * parent prefix is empty.
    */
   public static class GeneralDataUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;
   
      /**
       * Null prefix becomes "" and a null map becomes a fresh map that only this instance holds.
       */
      public GeneralDataUpdateUtil(String prefix, Map<String, Object> updates)
      {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }

      public void setEnableLoginAsCurrentUser(boolean enableLoginAsCurrentUser)
      {
         this.updates.put(this.prefix + "enableLoginAsCurrentUser", Boolean.valueOf(enableLoginAsCurrentUser));
      }

      public void setAllowLegacyClients(boolean allowLegacyClients)
      {
         this.updates.put(this.prefix + "allowLegacyClients", Boolean.valueOf(allowLegacyClients));
      }

      public void setAllowNTLMFallback(boolean allowNTLMFallback)
      {
         this.updates.put(this.prefix + "allowNTLMFallback", Boolean.valueOf(allowNTLMFallback));
      }

      public void setEnforceChannelBindings(boolean enforceChannelBindings)
      {
         this.updates.put(this.prefix + "enforceChannelBindings", Boolean.valueOf(enforceChannelBindings));
      }

      public void setTriggerMode(String triggerMode)
      {
         this.updates.put(this.prefix + "triggerMode", triggerMode);
      }

   }
   
   /**
    * Writes the same keys as the info builder, but has no getUpdateMap, so its updates are read
    * from the map passed to the constructor.
    */
   public static class GSSAPIAuthenticatorSpecUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;
   
      public GSSAPIAuthenticatorSpecUpdateUtil(String prefix, Map<String, Object> updates)
      {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }

      /**
       * Built once on first call and reused; it shares this builder's map with the prefix "prefix
       * + general.".
       */
      private GeneralDataUpdateUtil generalUpdateUtil = null; 
      public GeneralDataUpdateUtil getGeneralUpdateUtil()
      {
         if (this.generalUpdateUtil == null)
         {
            this.generalUpdateUtil = new GeneralDataUpdateUtil(this.prefix + "general.", updates);
         }
         return this.generalUpdateUtil;
      }
   
      public void setGeneral(GSSAPIAuthenticator.GeneralData general)
      {
         this.updates.put(this.prefix + "general", general);
      }

      /**
       * Converts the set to an array in the set's iteration order; a null or empty set stores null
       * rather than an empty array, so {a, b} yields [a, b] while {} yields null.
       */
      public void setConnectionServers(Set<ConnectionServerId> connectionServers)
      {
         ConnectionServerId[] connectionServersArray = null;
         if (connectionServers != null && connectionServers.size() != 0)
         {
            connectionServersArray = new ConnectionServerId[connectionServers.size()];
            int i = 0;
            for (ConnectionServerId id : connectionServers)
            {
               connectionServersArray[i++] = id;
            }
         }
         this.updates.put(this.prefix + "connectionServers", connectionServersArray);
      }

      /**
       * Stores the given array reference as is, so later changes to the array show up in the map.
       */
      public void setConnectionServers(ConnectionServerId[] connectionServersArray)
      {
         this.updates.put(this.prefix + "connectionServers", connectionServersArray);
      }

   }
   
   /**
    * Root builder: the no-argument form uses prefix "" and owns a new map.
    */
   public static class GSSAPIAuthenticatorInfoUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;
   
      public GSSAPIAuthenticatorInfoUpdateUtil()
      {
         this(null, null);
      }
   
      public GSSAPIAuthenticatorInfoUpdateUtil(String prefix, Map<String, Object> updates)
      {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }
   
      /**
       * Passes the map, including entries written by the cached general child, to
       * UpdateUtil.getUpdates.
       */
      public MapEntry[] getUpdateMap()
      {
         return UpdateUtil.getUpdates(this.updates);
      }
      
      private GeneralDataUpdateUtil generalUpdateUtil = null; 
      public GeneralDataUpdateUtil getGeneralUpdateUtil()
      {
         if (this.generalUpdateUtil == null)
         {
            this.generalUpdateUtil = new GeneralDataUpdateUtil(this.prefix + "general.", updates);
         }
         return this.generalUpdateUtil;
      }
   
      public void setGeneral(GSSAPIAuthenticator.GeneralData general)
      {
         this.updates.put(this.prefix + "general", general);
      }

      public void setConnectionServers(Set<ConnectionServerId> connectionServers)
      {
         ConnectionServerId[] connectionServersArray = null;
         if (connectionServers != null && connectionServers.size() != 0)
         {
            connectionServersArray = new ConnectionServerId[connectionServers.size()];
            int i = 0;
            for (ConnectionServerId id : connectionServers)
            {
               connectionServersArray[i++] = id;
            }
         }
         this.updates.put(this.prefix + "connectionServers", connectionServersArray);
      }

      public void setConnectionServers(ConnectionServerId[] connectionServersArray)
      {
         this.updates.put(this.prefix + "connectionServers", connectionServersArray);
      }

   }
   
}
