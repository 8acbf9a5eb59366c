/*
 * Builds typed, dot-joined field names for the event database health structures.
 * EventDatabaseHealthInfoCName is the top level. It names the configured flag itself and hands its
 * prefix plus "data" and "eventStatistics" to the other two classes, which name the connection
 * settings and the event counters. Each constructor turns a null prefix into bare member names and
 * otherwise joins prefix and member with a dot.
 */
package com.vmware.vdi.vlsi.cname.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.health.EventDatabaseHealth;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * CName for EventDatabase information data structures.
 */
public class EventDatabaseHealthCName {

   /**
    * CName for Event Database Health data structure.
    */
   public static class EventDatabaseHealthDataCName extends
                                                   CName<EventDatabaseHealth.EventDatabaseHealthData> {

      public final CName<String> serverName;

      public final CName<Integer> port;

      public final CName<String> databaseType;

      public final CName<String> userName;

      public final CName<String> databaseName;

      public final CName<String> tablePrefix;

      public final CName<String> state;

      public final CName<String> error;

      /**
       * Delegates null, so standalone use gives bare names like "serverName" and "port".
       */
      public EventDatabaseHealthDataCName() {
         this(null);
      }

      /** @deprecated */
      @Deprecated
      public EventDatabaseHealthDataCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix = prefix == null ? "" : prefix + ".";
         this.serverName = new CName<String>(prefix + "serverName");
         this.port = new CName<Integer>(prefix + "port");
         this.databaseType = new CName<String>(prefix + "databaseType");
         this.userName = new CName<String>(prefix + "userName");
         this.databaseName = new CName<String>(prefix + "databaseName");
         this.tablePrefix = new CName<String>(prefix + "tablePrefix");
         this.state = new CName<String>(prefix + "state");
         this.error = new CName<String>(prefix + "error");
      }

   }

   /**
    * CName for Event Statistics data structure.
    */
   public static class EventStatisticsCName extends
                                           CName<EventDatabaseHealth.EventStatistics> {

      public final CName<Integer> numTotalEvents;

      public final CName<Integer> numEventsForConsole;

      public EventStatisticsCName() {
         this(null);
      }

      /** @deprecated */
      @Deprecated
      public EventStatisticsCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix = prefix == null ? "" : prefix + ".";
         this.numTotalEvents = new CName<Integer>(prefix + "numTotalEvents");
         this.numEventsForConsole = new CName<Integer>(prefix + "numEventsForConsole");
      }

   }

   /**
    * CName for Event Database Health structure.
    */
   public static class EventDatabaseHealthInfoCName extends
                                                   CName<EventDatabaseHealth.EventDatabaseHealthInfo> {

      public final CName<Boolean> configured;

      /**
       * Nested name object. With no prefix on the enclosing class, its members are named
       * "data.serverName", "data.port" and so on.
       */
      public final EventDatabaseHealthDataCName data;

      /**
       * Also nested. Under a null prefix its member names become "eventStatistics.numTotalEvents"
       * and "eventStatistics.numEventsForConsole".
       */
      public final EventStatisticsCName eventStatistics;

      public EventDatabaseHealthInfoCName() {
         this(null);
      }

      /** @deprecated */
      @Deprecated
      public EventDatabaseHealthInfoCName(String prefix) {
         // With prefix "db", the enclosing structure is named "db" and the nested classes receive
         // "db.data" and "db.eventStatistics" as their names.
         super(prefix == null ? "" : prefix);
         prefix = prefix == null ? "" : prefix + ".";
         this.configured = new CName<Boolean>(prefix + "configured");
         this.data = new EventDatabaseHealthDataCName(prefix + "data");
         this.eventStatistics = new EventStatisticsCName(prefix + "eventStatistics");
      }
   }
}
