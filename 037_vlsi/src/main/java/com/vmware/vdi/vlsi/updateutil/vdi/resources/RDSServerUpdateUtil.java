/*
 * Builds a set of changes to RDS server data as a flat map whose keys are dotted paths. Every
 * nested helper keeps a prefix and a map, and its setters store values under prefix plus field
 * name. RDSServerInfoUpdateUtil is the root: it owns the map and creates its base and settings
 * helpers on first request. The settings helper in turn creates a session-settings helper, each
 * with a longer prefix and the same map. For example, new
 * RDSServerInfoUpdateUtil().getSettingsUpdateUtil().getSessionSettingsUpdateUtil().setMaxSessionsSetByAdmin(4)
 * stores "settings.sessionSettings.maxSessionsSetByAdmin" -> 4, and getUpdateMap then converts the
 * whole map through UpdateUtil.getUpdates.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.resources;

import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;

import java.util.HashMap;
import java.util.Map;

public class RDSServerUpdateUtil
{
   public static class AgentMaxSessionsDataUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      public AgentMaxSessionsDataUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }
   }

   public static class RDSServerSessionSettingsUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      /**
       * Under the root this receives the prefix "settings.sessionSettings." and the root's map.
       */
      public RDSServerSessionSettingsUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }

      public void setMaxSessionsType(String maxSessionsType)
      {
         // Stores the string as given. This helper does not check it against the type names the
         // receiving side accepts.
         updates.put(prefix + "maxSessionsType", maxSessionsType);
      }

      public void setMaxSessionsSetByAdmin(Integer maxSessionsSetByAdmin)
      {
         // The Integer is stored as is, and a null argument becomes a null value in the default
         // HashMap. Under the root the key is "settings.sessionSettings.maxSessionsSetByAdmin".
         updates.put(prefix + "maxSessionsSetByAdmin", maxSessionsSetByAdmin);
      }
   }

   public static class RDSServerSettingsUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;
      /**
       * Created by the first getSessionSettingsUpdateUtil call and then reused, so repeated calls
       * write through one helper.
       */
      private RDSServerSessionSettingsUpdateUtil sessionSettingsUpdateUtil = null;

      public RDSServerSettingsUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }

      public RDSServerSessionSettingsUpdateUtil getSessionSettingsUpdateUtil()
      {
         if (sessionSettingsUpdateUtil == null) {
            // The child's prefix extends this one, so "settings." becomes
            // "settings.sessionSettings.". The map is shared, so no copying or merging is needed.
            sessionSettingsUpdateUtil = new RDSServerSessionSettingsUpdateUtil(prefix + "sessionSettings.", updates);
         }

         return sessionSettingsUpdateUtil;
      }

      public void setSessionSettings(RDSServer.RDSServerSessionSettings data)
      {
         // Stores the whole object under "settings.sessionSettings". Entries already written
         // through the nested helper stay in the map.
         updates.put(prefix + "sessionSettings", data);
      }

      public void setEnabled(boolean enabled)
      {
         // The primitive boolean is autoboxed to a Boolean before it goes into the map. Unlike the
         // Boolean setters elsewhere, this one can never store null.
         updates.put(prefix + "enabled", enabled);
      }
   }

   public static class RDSServerAgentDataUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      public RDSServerAgentDataUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }
   }

   public static class AgentUpgradeInfoUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      public AgentUpgradeInfoUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }
   }

   public static class RDSServerBaseUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      public RDSServerBaseUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }
   }

   public static class RDSServerMessageSecurityDataUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      public RDSServerMessageSecurityDataUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }
   }

   public static class RDSServerMaintenanceDataUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      public RDSServerMaintenanceDataUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }
   }

   public static class RDSServerRuntimeDataUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      public RDSServerRuntimeDataUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }
   }

   public static class NetworkLabelDataUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      public NetworkLabelDataUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }

      public void setNetworkLabelName(String networkLabelName)
      {
         // Writes prefix + "networkLabelName". Calling it again for the same prefix replaces the
         // earlier name.
         updates.put(prefix + "networkLabelName", networkLabelName);
      }

      public void setNicName(String nicName)
      {
         // Stored under its own key, so it can be set without setting the label name.
         updates.put(prefix + "nicName", nicName);
      }
   }

   public static class RDSServerInfoUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;
      /**
       * Null until getBaseUpdateUtil first runs. It then holds a helper with prefix "base." bound
       * to this map.
       */
      private RDSServerBaseUpdateUtil baseUpdateUtil = null;
      private RDSServerSettingsUpdateUtil settingsUpdateUtil = null;

      /**
       * Root form: an empty prefix and a fresh HashMap, so the top-level keys are "base",
       * "settings" and their dotted children.
       */
      public RDSServerInfoUpdateUtil()
      {
         this(null, null);
      }

      public RDSServerInfoUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }

      public MapEntry [] getUpdateMap()
      {
         // Passes the shared map, so entries from the base, settings and session-settings helpers
         // are all included, because each of them writes into this same map.
         return UpdateUtil.getUpdates(updates);
      }

      public RDSServerBaseUpdateUtil getBaseUpdateUtil()
      {
         if (baseUpdateUtil == null) {
            // The prefix is fixed when the child is created. A root built with prefix "x." hands
            // the child "x.base.".
            baseUpdateUtil = new RDSServerBaseUpdateUtil(prefix + "base.", updates);
         }

         return baseUpdateUtil;
      }

      public void setBase(RDSServer.RDSServerBase data)
      {
         // Stores the whole object under the single key "base". Any "base." entries from the
         // nested helper remain.
         updates.put(prefix + "base", data);
      }

      public RDSServerSettingsUpdateUtil getSettingsUpdateUtil()
      {
         if (settingsUpdateUtil == null) {
            // Created once and cached. Later calls return the same helper, along with any
            // session-settings helper it has already created.
            settingsUpdateUtil = new RDSServerSettingsUpdateUtil(prefix + "settings.", updates);
         }

         return settingsUpdateUtil;
      }

      public void setSettings(RDSServer.RDSServerSettings data)
      {
         // Stores the whole settings object under "settings". Dotted entries written through the
         // settings helpers are not removed.
         updates.put(prefix + "settings", data);
      }
   }

   public static class RDSServerSummaryDataUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      public RDSServerSummaryDataUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }
   }

   public static class RDSServerSummaryViewUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      public RDSServerSummaryViewUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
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
       * A null prefix gives bare keys such as "dnsName". A null map gives a new HashMap that only
       * this object holds.
       */
      public RegisterSpecUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }

      public void setDnsName(String dnsName)
      {
         updates.put(prefix + "dnsName", dnsName);
      }

      public void setOperatingSystem(String operatingSystem)
      {
         updates.put(prefix + "operatingSystem", operatingSystem);
      }

      public void setFarm(FarmId id)
      {
         // The FarmId is stored under prefix + "farm" as a separate entry next to the other
         // register fields.
         updates.put(prefix + "farm", id);
      }

      public void setSource(String source)
      {
         // The string is stored without any check on its value.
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

      public void setId(RDSServerId id)
      {
         // The RDSServerId goes under prefix + "id". The register result for physical machines
         // uses the same key but a MachineId.
         updates.put(prefix + "id", id);
      }

      public void setPairingToken(String pairingToken)
      {
         // Stored unchanged under prefix + "pairingToken". Calling it again replaces the earlier
         // value.
         updates.put(prefix + "pairingToken", pairingToken);
      }
   }

   public static class RDSServerStateViewUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      public RDSServerStateViewUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }
   }

   public static class ProblemCountUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      public ProblemCountUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }
   }

   public static class UnderConstructionCountUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      public UnderConstructionCountUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }
   }

   public static class PreparedCountUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      public PreparedCountUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }
   }

   public static class RDSServerStateCountUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      public RDSServerStateCountUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }
   }
}
