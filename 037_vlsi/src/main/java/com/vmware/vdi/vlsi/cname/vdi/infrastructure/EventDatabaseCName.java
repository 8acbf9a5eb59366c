/*
 * Builds typed, dot-separated path names for the event database configuration and for event
 * records. A null prefix gives bare child names, and any other prefix is joined with a dot. Nested
 * shapes get the combined string as their own prefix, so EventDatabaseInfoCName yields
 * "database.port" and EventSummaryViewCName yields "data.desktopId" or "namesData.farmName". Each
 * final field must be assigned in its class's prefix constructor. Two root classes expose a shared
 * static instance built with no prefix.
 */
package com.vmware.vdi.vlsi.cname.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PersistentDiskId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.EventDatabase;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.cname.CName;

import java.util.Calendar;

public class EventDatabaseCName {

   /**
    * Leaf path names for the event database connection settings, placed under "database" by
    * EventDatabaseInfoCName.
    */
   public static class EventDatabaseSettingsCName extends CName<EventDatabase.EventDatabaseSettings> {

      public EventDatabaseSettingsCName() {
         this(null);
      }

      @Deprecated
      public EventDatabaseSettingsCName(String prefix) {
         super(prefix == null ? "" : prefix);
         // A null prefix gives bare names like "server". "database" gives "database.server". A
         // non-null empty string gives ".server", because only null skips the dot.
         String p = (prefix == null ? "" : prefix + ".");
         this.server = new CName<String>(p + "server");
         this.type = new CName<String>(p + "type");
         this.port = new CName<Integer>(p + "port");
         this.name = new CName<String>(p + "name");
         this.userName = new CName<String>(p + "userName");
         // Typed as SecureString, not String, so a value read through this path is the secure
         // wrapper type, unlike userName.
         this.password = new CName<SecureString>(p + "password");
         this.tablePrefix = new CName<String>(p + "tablePrefix");
         this.queryTimeout = new CName<Integer>(p + "queryTimeout");
      }

      public final CName<String> server;
      public final CName<String> type;
      public final CName<Integer> port;
      public final CName<String> name;
      public final CName<String> userName;
      public final CName<SecureString> password;
      public final CName<String> tablePrefix;
      public final CName<Integer> queryTimeout;
   }

   /**
    * Leaf path names for event display and retention settings, placed under "settings" by
    * EventDatabaseInfoCName; all are String or Integer.
    */
   public static class EventSettingsCName extends CName<EventDatabase.EventSettings> {

      public EventSettingsCName() {
         this(null);
      }

      @Deprecated
      public EventSettingsCName(String prefix) {
         super(prefix == null ? "" : prefix);
         String p = (prefix == null ? "" : prefix + ".");
         this.showEventsForTime = new CName<String>(p + "showEventsForTime");
         this.classifyEventsAsNewForDays = new CName<Integer>(p + "classifyEventsAsNewForDays");
         this.adminEventsCount = new CName<Integer>(p + "adminEventsCount");
         this.timingProfilerDataLongevity = new CName<Integer>(p + "timingProfilerDataLongevity");
      }

      public final CName<String> showEventsForTime;
      public final CName<Integer> classifyEventsAsNewForDays;
      public final CName<Integer> adminEventsCount;
      public final CName<Integer> timingProfilerDataLongevity;
   }

   /**
    * Root of the event database configuration tree. It combines the Boolean eventDatabaseSet leaf
    * with the two nested settings objects.
    */
   public static class EventDatabaseInfoCName extends CName<EventDatabase.EventDatabaseInfo> {

      /**
       * Shared root instance made through the no-argument constructor, so its paths start at
       * "eventDatabaseSet", "database" and "settings".
       */
      public static final EventDatabaseInfoCName EVENT_DATABASE_INFO_CNAME = new EventDatabaseInfoCName();

      public EventDatabaseInfoCName() {
         this(null);
      }

      @Deprecated
      public EventDatabaseInfoCName(String prefix) {
         super(prefix == null ? "" : prefix);
         String p = (prefix == null ? "" : prefix + ".");
         this.eventDatabaseSet = new CName<Boolean>(p + "eventDatabaseSet");
         // Passes the accumulated prefix, so under the static root the child paths read
         // "database.type" or "database.queryTimeout".
         this.database = new EventDatabaseSettingsCName(p + "database");
         this.settings = new EventSettingsCName(p + "settings");
      }

      public final CName<Boolean> eventDatabaseSet;
      public final EventDatabaseSettingsCName database;
      public final EventSettingsCName settings;
   }

   /**
    * Leaf path names for one event record. Entity references are typed by their id classes, such
    * as DesktopId and SessionId, while descriptive fields stay String or Calendar.
    */
   public static class EventDataCName extends CName<EventDatabase.EventData> {

      public EventDataCName() {
         this(null);
      }

      @Deprecated
      public EventDataCName(String prefix) {
         super(prefix == null ? "" : prefix);
         String p = (prefix == null ? "" : prefix + ".");
         this.eventType = new CName<String>(p + "eventType");
         this.severity = new CName<String>(p + "severity");
         this.time = new CName<Calendar>(p + "time");
         this.module = new CName<String>(p + "module");
         this.message = new CName<String>(p + "message");
         this.node = new CName<String>(p + "node");
         this.userId = new CName<UserOrGroupId>(p + "userId");
         this.desktopId = new CName<DesktopId>(p + "desktopId");
         this.applicationId = new CName<ApplicationId>(p + "applicationId");
         this.machineId = new CName<MachineId>(p + "machineId");
         this.rdsServerId = new CName<RDSServerId>(p + "rdsServerId");
         this.farmId = new CName<FarmId>(p + "farmId");
         this.sessionId = new CName<SessionId>(p + "sessionId");
         this.logonTiming = new CName<String>(p + "logonTiming");
         this.persistentDiskId = new CName<PersistentDiskId>(p + "persistentDiskId");
      }

      public final CName<String> eventType;
      public final CName<String> severity;
      public final CName<Calendar> time;
      public final CName<String> module;
      public final CName<String> message;
      public final CName<String> node;
      public final CName<UserOrGroupId> userId;
      public final CName<DesktopId> desktopId;
      public final CName<ApplicationId> applicationId;
      public final CName<MachineId> machineId;
      public final CName<RDSServerId> rdsServerId;
      public final CName<FarmId> farmId;
      public final CName<SessionId> sessionId;
      public final CName<String> logonTiming;
      public final CName<PersistentDiskId> persistentDiskId;
   }

   /**
    * Leaf path names for the readable names tied to an event. All are String except processId,
    * which is Integer.
    */
   public static class EventNamesDataCName extends CName<EventDatabase.EventNamesData> {

      public EventNamesDataCName() {
         this(null);
      }

      @Deprecated
      public EventNamesDataCName(String prefix) {
         super(prefix == null ? "" : prefix);
         String p = (prefix == null ? "" : prefix + ".");
         this.userSid = new CName<String>(p + "userSid");
         this.userDisplayName = new CName<String>(p + "userDisplayName");
         this.desktopName = new CName<String>(p + "desktopName");
         this.desktopDisplayName = new CName<String>(p + "desktopDisplayName");
         this.applicationName = new CName<String>(p + "applicationName");
         this.applicationDisplayName = new CName<String>(p + "applicationDisplayName");
         this.machineName = new CName<String>(p + "machineName");
         this.machineGuid = new CName<String>(p + "machineGuid");
         this.farmName = new CName<String>(p + "farmName");
         this.farmDisplayName = new CName<String>(p + "farmDisplayName");
         this.endUserDisplayName = new CName<String>(p + "endUserDisplayName");
         this.thinappDisplayName = new CName<String>(p + "thinappDisplayName");
         this.processId = new CName<Integer>(p + "processId");
         this.processName = new CName<String>(p + "processName");
         this.remoteApplicationDescription = new CName<String>(p + "remoteApplicationDescription");
         this.remoteApplicationId = new CName<String>(p + "remoteApplicationId");
         this.persistentDiskName = new CName<String>(p + "persistentDiskName");
      }

      public final CName<String> userSid;
      public final CName<String> userDisplayName;
      public final CName<String> desktopName;
      public final CName<String> desktopDisplayName;
      public final CName<String> applicationName;
      public final CName<String> applicationDisplayName;
      public final CName<String> machineName;
      public final CName<String> machineGuid;
      public final CName<String> farmName;
      public final CName<String> farmDisplayName;
      public final CName<String> endUserDisplayName;
      public final CName<String> thinappDisplayName;
      public final CName<Integer> processId;
      public final CName<String> processName;
      public final CName<String> remoteApplicationDescription;
      public final CName<String> remoteApplicationId;
      public final CName<String> persistentDiskName;
   }

   /**
    * Root of the event summary tree: an Integer eventId plus the nested data and namesData
    * objects. The class is deprecated but still defines its shared static instance.
    */
   @Deprecated
   public static class EventSummaryViewCName extends CName<EventDatabase.EventSummaryView> {

      /**
       * Built with no prefix, so this instance's paths begin at "eventId", "data" and "namesData".
       */
      public static final EventSummaryViewCName EVENT_SUMMARY_VIEW_CNAME = new EventSummaryViewCName();

      public EventSummaryViewCName() {
         this(null);
      }

      @Deprecated
      public EventSummaryViewCName(String prefix) {
         super(prefix == null ? "" : prefix);
         String p = (prefix == null ? "" : prefix + ".");
         this.eventId = new CName<Integer>(p + "eventId");
         // The nested record and names objects get "data" and "namesData" as prefixes, giving
         // "data.severity" and "namesData.machineName" from the static root.
         this.data = new EventDataCName(p + "data");
         this.namesData = new EventNamesDataCName(p + "namesData");
      }

      public final CName<Integer> eventId;
      public final EventDataCName data;
      public final EventNamesDataCName namesData;
   }

}
