/*
 * Collects property updates for an event-database configuration object as a flat map from dotted
 * path strings to new values. The root, EventDatabaseInfoUpdateUtil, owns the map. Its lazily
 * built child utilities receive the same map plus a longer prefix, so every setter at any depth
 * writes into one shared map. Once the setters have run, getUpdateMap hands that map to
 * UpdateUtil.getUpdates to produce a MapEntry array. Each setter only puts one key, so calling a
 * setter twice keeps the last value.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PersistentDiskId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.EventDatabase;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/***************
  * Update Utility class
  */
public class EventDatabaseUpdateUtil
{
   /**
    * Writes the database connection fields under the prefix it was given; created by
    * EventDatabaseInfoUpdateUtil with the prefix "database.", so setServer("db1") from a root with
    * empty prefix stores key "database.server" with value "db1".
    */
   public static class EventDatabaseSettingsUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;
   
      /**
       * A null prefix becomes "" so keys are bare field names; a null map is replaced by a new
       * HashMap that only this instance holds, so updates land where a caller can read them only
       * when a map is passed in.
       */
      public EventDatabaseSettingsUpdateUtil(String prefix, Map<String, Object> updates)
      {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }

      public void setServer(String server)
      {
         this.updates.put(this.prefix + "server", server);
      }

      public void setType(String type)
      {
         this.updates.put(this.prefix + "type", type);
      }

      /**
       * The int is boxed before storing because the map holds Objects; the stored value is
       * therefore never null.
       */
      public void setPort(int port)
      {
         this.updates.put(this.prefix + "port", Integer.valueOf(port));
      }

      public void setName(String name)
      {
         this.updates.put(this.prefix + "name", name);
      }

      public void setUserName(String userName)
      {
         this.updates.put(this.prefix + "userName", userName);
      }

      public void setPassword(SecureString password)
      {
         this.updates.put(this.prefix + "password", password);
      }

      public void setTablePrefix(String tablePrefix)
      {
         this.updates.put(this.prefix + "tablePrefix", tablePrefix);
      }

      /**
       * Takes an Integer rather than an int, so a null can be stored under "queryTimeout" as the
       * recorded value.
       */
      public void setQueryTimeout(Integer queryTimeout)
      {
         this.updates.put(this.prefix + "queryTimeout", queryTimeout);
      }

   }
   
   /**
    * Writes event display and retention settings; the root creates it with prefix "settings.",
    * giving keys such as "settings.adminEventsCount".
    */
   public static class EventSettingsUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;
   
      public EventSettingsUpdateUtil(String prefix, Map<String, Object> updates)
      {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }

      public void setShowEventsForTime(String showEventsForTime)
      {
         this.updates.put(this.prefix + "showEventsForTime", showEventsForTime);
      }

      public void setClassifyEventsAsNewForDays(int classifyEventsAsNewForDays)
      {
         this.updates.put(this.prefix + "classifyEventsAsNewForDays", Integer.valueOf(classifyEventsAsNewForDays));
      }

      public void setAdminEventsCount(Integer adminEventsCount)
      {
         this.updates.put(this.prefix + "adminEventsCount", adminEventsCount);
      }

      public void setTimingProfilerDataLongevity(Integer timingProfilerDataLongevity)
      {
         this.updates.put(this.prefix + "timingProfilerDataLongevity", timingProfilerDataLongevity);
      }

   }
   
   /**
    * Root builder: with the no-argument constructor its prefix is "" and it owns a new map, which
    * both child utilities share through getDatabaseUpdateUtil and getSettingsUpdateUtil.
    */
   public static class EventDatabaseInfoUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;
   
      /**
       * Passes nulls so the two-argument constructor supplies the empty prefix and a fresh map.
       */
      public EventDatabaseInfoUpdateUtil()
      {
         this(null, null);
      }
   
      public EventDatabaseInfoUpdateUtil(String prefix, Map<String, Object> updates)
      {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }
   
      /**
       * Reads the shared map only when called, so it reflects every update made so far through
       * this object and its children; later setter calls still change the map.
       */
      public MapEntry[] getUpdateMap()
      {
         return UpdateUtil.getUpdates(this.updates);
      }
      
      public void setEventDatabaseSet(boolean eventDatabaseSet)
      {
         this.updates.put(this.prefix + "eventDatabaseSet", Boolean.valueOf(eventDatabaseSet));
      }

      /**
       * Cached child, built on first request; because the prefix never changes after construction,
       * every call returns the same instance writing "prefix + database." keys, e.g.
       * "database.port" for an empty prefix.
       */
      private EventDatabaseSettingsUpdateUtil databaseUpdateUtil = null; 
      public EventDatabaseSettingsUpdateUtil getDatabaseUpdateUtil()
      {
         if (this.databaseUpdateUtil == null)
         {
            this.databaseUpdateUtil = new EventDatabaseSettingsUpdateUtil(this.prefix + "database.", updates);
         }
         return this.databaseUpdateUtil;
      }
   
      /**
       * Stores a whole settings object under the bare key "database"; this key differs from the
       * "database.*" keys the child utility writes, so both kinds of entry can sit in the map
       * together.
       */
      public void setDatabase(EventDatabase.EventDatabaseSettings database)
      {
         this.updates.put(this.prefix + "database", database);
      }

      /**
       * Cached like databaseUpdateUtil, but writes under "prefix + settings.".
       */
      private EventSettingsUpdateUtil settingsUpdateUtil = null; 
      public EventSettingsUpdateUtil getSettingsUpdateUtil()
      {
         if (this.settingsUpdateUtil == null)
         {
            this.settingsUpdateUtil = new EventSettingsUpdateUtil(this.prefix + "settings.", updates);
         }
         return this.settingsUpdateUtil;
      }
   
      public void setSettings(EventDatabase.EventSettings settings)
      {
         this.updates.put(this.prefix + "settings", settings);
      }

   }
   
   /**
    * Writes the fields of a single event record, each under prefix plus the field name; the
    * summary view builder creates it with prefix "data.".
    */
   public static class EventDataUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;
   
      public EventDataUpdateUtil(String prefix, Map<String, Object> updates)
      {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }

      public void setEventType(String eventType)
      {
         this.updates.put(this.prefix + "eventType", eventType);
      }

      public void setSeverity(String severity)
      {
         this.updates.put(this.prefix + "severity", severity);
      }

      public void setTime(Calendar time)
      {
         this.updates.put(this.prefix + "time", time);
      }

      public void setModule(String module)
      {
         this.updates.put(this.prefix + "module", module);
      }

      public void setMessage(String message)
      {
         this.updates.put(this.prefix + "message", message);
      }

      public void setNode(String node)
      {
         this.updates.put(this.prefix + "node", node);
      }

      public void setUserId(UserOrGroupId userId)
      {
         this.updates.put(this.prefix + "userId", userId);
      }

      public void setDesktopId(DesktopId desktopId)
      {
         this.updates.put(this.prefix + "desktopId", desktopId);
      }

      public void setApplicationId(ApplicationId applicationId)
      {
         this.updates.put(this.prefix + "applicationId", applicationId);
      }

      public void setMachineId(MachineId machineId)
      {
         this.updates.put(this.prefix + "machineId", machineId);
      }

      public void setRdsServerId(RDSServerId rdsServerId)
      {
         this.updates.put(this.prefix + "rdsServerId", rdsServerId);
      }

      public void setFarmId(FarmId farmId)
      {
         this.updates.put(this.prefix + "farmId", farmId);
      }

      public void setSessionId(SessionId sessionId)
      {
         this.updates.put(this.prefix + "sessionId", sessionId);
      }

      public void setLogonTiming(String logonTiming)
      {
         this.updates.put(this.prefix + "logonTiming", logonTiming);
      }

      public void setPersistentDiskId(PersistentDiskId persistentDiskId)
      {
         this.updates.put(this.prefix + "persistentDiskId", persistentDiskId);
      }

   }
   
   /**
    * Writes the display-name fields of an event; the summary view builder creates it with prefix
    * "namesData.", giving keys such as "namesData.userSid".
    */
   public static class EventNamesDataUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;
   
      public EventNamesDataUpdateUtil(String prefix, Map<String, Object> updates)
      {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }

      public void setUserSid(String userSid)
      {
         this.updates.put(this.prefix + "userSid", userSid);
      }

      public void setUserDisplayName(String userDisplayName)
      {
         this.updates.put(this.prefix + "userDisplayName", userDisplayName);
      }

      public void setDesktopName(String desktopName)
      {
         this.updates.put(this.prefix + "desktopName", desktopName);
      }

      public void setDesktopDisplayName(String desktopDisplayName)
      {
         this.updates.put(this.prefix + "desktopDisplayName", desktopDisplayName);
      }

      public void setApplicationName(String applicationName)
      {
         this.updates.put(this.prefix + "applicationName", applicationName);
      }

      public void setApplicationDisplayName(String applicationDisplayName)
      {
         this.updates.put(this.prefix + "applicationDisplayName", applicationDisplayName);
      }

      public void setMachineName(String machineName)
      {
         this.updates.put(this.prefix + "machineName", machineName);
      }

      public void setMachineGuid(String machineGuid)
      {
         this.updates.put(this.prefix + "machineGuid", machineGuid);
      }

      public void setFarmName(String farmName)
      {
         this.updates.put(this.prefix + "farmName", farmName);
      }

      public void setFarmDisplayName(String farmDisplayName)
      {
         this.updates.put(this.prefix + "farmDisplayName", farmDisplayName);
      }

      public void setEndUserDisplayName(String endUserDisplayName)
      {
         this.updates.put(this.prefix + "endUserDisplayName", endUserDisplayName);
      }

      public void setThinappDisplayName(String thinappDisplayName)
      {
         this.updates.put(this.prefix + "thinappDisplayName", thinappDisplayName);
      }

      public void setProcessId(Integer processId)
      {
         this.updates.put(this.prefix + "processId", processId);
      }

      public void setProcessName(String processName)
      {
         this.updates.put(this.prefix + "processName", processName);
      }

      public void setRemoteApplicationDescription(String remoteApplicationDescription)
      {
         this.updates.put(this.prefix + "remoteApplicationDescription", remoteApplicationDescription);
      }

      public void setRemoteApplicationId(String remoteApplicationId)
      {
         this.updates.put(this.prefix + "remoteApplicationId", remoteApplicationId);
      }

      public void setPersistentDiskName(String persistentDiskName)
      {
         this.updates.put(this.prefix + "persistentDiskName", persistentDiskName);
      }

   }
   
   /**
    * Builds event summary updates but has no getUpdateMap, so callers read results from the map
    * they pass in; its two children share that map.
    */
   @Deprecated
   public static class EventSummaryViewUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;
   
      public EventSummaryViewUpdateUtil(String prefix, Map<String, Object> updates)
      {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }

      /**
       * Boxes the int id so it can be stored in the Object-valued map.
       */
      public void setEventId(int eventId)
      {
         this.updates.put(this.prefix + "eventId", Integer.valueOf(eventId));
      }

      /**
       * Cached child writing "prefix + data." keys; with prefix "view." setMessage("x") stores
       * "view.data.message".
       */
      private EventDataUpdateUtil dataUpdateUtil = null; 
      public EventDataUpdateUtil getDataUpdateUtil()
      {
         if (this.dataUpdateUtil == null)
         {
            this.dataUpdateUtil = new EventDataUpdateUtil(this.prefix + "data.", updates);
         }
         return this.dataUpdateUtil;
      }
   
      public void setData(EventDatabase.EventData data)
      {
         this.updates.put(this.prefix + "data", data);
      }

      /**
       * Cached child writing "prefix + namesData." keys into the same map.
       */
      private EventNamesDataUpdateUtil namesDataUpdateUtil = null; 
      public EventNamesDataUpdateUtil getNamesDataUpdateUtil()
      {
         if (this.namesDataUpdateUtil == null)
         {
            this.namesDataUpdateUtil = new EventNamesDataUpdateUtil(this.prefix + "namesData.", updates);
         }
         return this.namesDataUpdateUtil;
      }
   
      public void setNamesData(EventDatabase.EventNamesData namesData)
      {
         this.updates.put(this.prefix + "namesData", namesData);
      }

   }
   
}
