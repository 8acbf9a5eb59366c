package com.vmware.vdi.events.server.forwarders.database.connectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.vmware.vdi.adamwrapper.objects.EventsDatabase;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.events.server.forwarders.database.EventReport;
import com.vmware.vdi.events.server.forwarders.database.connectors.exceptions.DBVersionException;
import com.vmware.vdi.mfwj.PropertyBag;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The events database on the SQL Server stand-in (H2): tables and report views are created,
 * events go to the current and historical tables, reports read them back, and the cleanup purges
 * current events older than the configured longevity.
 */
class EventDBConnectionTest {

   /**
    * One day in milliseconds, 86,400,000; as a long, 60 * DAY = 5,184,000,000 does not overflow
    * int arithmetic.
    */
   private static final long DAY = 24L * 3600 * 1000;

   /**
    * The name is both the entry's suffix and the SQL database's name; the ONE_WEEK longevity is
    * what truncateCurrentEvents applies later.
    */
   private static EventsDatabase database(String name) {
      return new EventsDatabase("db-" + name, "Events", "", "127.0.0.1", 1433,
            EventsDatabase.DatabaseType.SQLSERVER, name, "sa", "secret", "ev_",
            EventsDatabase.EventLongevity.ONE_WEEK);
   }

   private static Event login(String user, Date time) {
      Map<String, Object> extras = new HashMap<String, Object>();
      extras.put(EventAttribute.PROP_USER_DISPLAY.toString(), user);
      extras.put(EventAttribute.PROP_SOURCE.toString(), "test");
      extras.put(EventAttribute.PROP_ACK.toString(), Boolean.TRUE);
      // The explicit time lets a test make an event as old as it needs.
      extras.put(EventAttribute.PROP_TIME.toString(), time);
      return new Event(EventType.BROKER_USERLOGGEDIN, extras, "node1");
   }

   private static int count(String database, String table) throws Exception {
      // A separate JDBC connection, so the counts come from the database, not from
      // EventDBConnection; "event" reads table [ev_event] through the "ev_" prefix.
      try (Connection c = DriverManager.getConnection(
            "jdbc:sqlserver://127.0.0.1:1433;databaseName=" + database + ";", "sa", "secret");
            Statement s = c.createStatement();
            ResultSet rs = s.executeQuery("SELECT COUNT(*) FROM [ev_" + table + "]")) {
         rs.next();
         return rs.getInt(1);
      }
   }

   private static List<String> users(PropertyBag report) {
      List<String> users = new ArrayList<String>();
      for (PropertyBag row : report.getBags()) {
         users.add(row.get(EventAttribute.PROP_USER_DISPLAY.toString(), null));
      }
      // Sorted, so the assertions do not depend on the order of the report's rows.
      Collections.sort(users);
      return users;
   }

   @Test
   void eventsAreStoredReportedAndOldOnesPurged() throws Exception {
      EventDBConnection connection = new EventDBConnection(database("reports"));
      connection.init();
      try {
         Date now = new Date();
         connection.insertEvent(login("DOM\\alice", now), true);
         connection.insertEvent(login("DOM\\bob", new Date(now.getTime() - 30 * DAY)), true);
         assertEquals(2, count("reports", "event"));
         // Each insert lands in both the current and the historical table.
         assertEquals(2, count("reports", "event_historical"));

         // A report reaching back past the longevity reads the historical view.
         assertEquals(List.of("DOM\\alice", "DOM\\bob"), users(connection.getReport(
               EventReport.USER_EVENTS, new Date(now.getTime() - 60 * DAY), null)));

         connection.truncateCurrentEvents();
         // Only bob's login is older than a week: it leaves the current table, and the historical
         // table keeps both.
         assertEquals(1, count("reports", "event"));
         assertEquals(2, count("reports", "event_historical"));
         // With no bounds, the report reads current events only, so bob is gone.
         assertEquals(List.of("DOM\\alice"),
               users(connection.getReport(EventReport.USER_EVENTS, null, null)));
      } finally {
         connection.close();
      }
   }

   @Test
   void schemaWrittenByANewerBrokerIsNotWritten() throws Exception {
      EventDBConnection first = new EventDBConnection(database("newer"));
      first.init();
      try (Connection c = DriverManager.getConnection(
            "jdbc:sqlserver://127.0.0.1:1433;databaseName=newer;", "sa", "secret");
            Statement s = c.createStatement()) {
         // Rewrites the stored value as a newer broker would have left it.
         s.executeUpdate("UPDATE [ev_props] SET Value = '9.0' WHERE Name = 'write_compatibility'");
      } finally {
         first.close();
      }
      // A fresh connection on the same database refuses the schema at init.
      assertThrows(DBVersionException.class, () -> new EventDBConnection(database("newer")).init());
   }
}
