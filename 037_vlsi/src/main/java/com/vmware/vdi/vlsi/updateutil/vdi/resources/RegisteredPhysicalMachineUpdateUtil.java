/*
 * Records changes for physical machine registration data as map entries keyed by a prefix plus a
 * field name. Each helper writes into a map passed to it, or into its own HashMap when given null.
 * Calling the same setter again replaces the earlier value. Helpers that share one map need
 * different prefixes to keep their keys apart.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.resources;

import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;

import java.util.HashMap;
import java.util.Map;

public class RegisteredPhysicalMachineUpdateUtil
{
   public static class RegisteredPhysicalMachineBaseUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      public RegisteredPhysicalMachineBaseUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }
   }

   public static class MessageSecurityDataUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      public MessageSecurityDataUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }
   }

   public static class RegisteredPhysicalMachineInfoUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      public RegisteredPhysicalMachineInfoUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }
   }

   public static class RegisterSpecUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      /**
       * A null keyPrefix gives bare keys such as "dnsName". A null updateMap gets a new HashMap
       * that only this helper can reach.
       */
      public RegisterSpecUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }

      public void setDnsName(String dnsName)
      {
         // With prefix "spec." this stores "spec.dnsName". No separator is added, so the prefix
         // must include its trailing dot.
         updates.put(prefix + "dnsName", dnsName);
      }

      public void setOperatingSystem(String operatingSystem)
      {
         updates.put(prefix + "operatingSystem", operatingSystem);
      }

      public void setSource(String source)
      {
         updates.put(prefix + "source", source);
      }
   }

   public static class RegisterResultUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      public RegisterResultUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }

      public void setId(MachineId id)
      {
         // The MachineId is stored under prefix + "id". A helper with the same prefix on the same
         // map that also writes "id" would overwrite this entry.
         updates.put(prefix + "id", id);
      }

      public void setPairingToken(String pairingToken)
      {
         // Stored unchanged under prefix + "pairingToken", in its own entry next to "id".
         updates.put(prefix + "pairingToken", pairingToken);
      }
   }
}
