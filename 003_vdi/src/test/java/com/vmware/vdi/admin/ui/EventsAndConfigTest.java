package com.vmware.vdi.admin.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.client.EventLogger;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.events.server.EventServer;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecLevel;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecMode;
import com.vmware.vdi.servercommon.messagesecurity.BrokerMessageSecurityHandler;

import flex.messaging.io.amf.ASObject;
import flex.messaging.io.amf.client.exceptions.ServerStatusException;
import flex.messaging.messages.ErrorMessage;

import java.util.ArrayList;
import java.util.List;

import net.calvero.modules.jms.broker.EmbeddedRouter;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

/**
 * The events page, the dashboard's status, the event database configuration and the console's
 * preferences: the administrator configures the events database, the events server (started as
 * the server starts it) stores the events the program logs, and the console lists and counts them.
 */
@Timeout(240)
@TestMethodOrder(OrderAnnotation.class)
class EventsAndConfigTest extends AdminWebAppFixture {

   private static final String CONFIG = "ConfigurationManagerBean";
   /**
    * One console is shared by all tests; the ordered tests depend on one another: the second reads
    * the longevity the first set, and the fourth clears the database.
    */
   private static Console console;
   private static EmbeddedRouter router;

   @BeforeAll
   static void eventsServer() throws Exception {
      console = administrator();
      // The events database is configured before the events server starts.
      console.call(CONFIG, "updateDatabaseConfiguration", "127.0.0.1", 1433, "SQLSERVER", "adminevents", "sa",
            "secret", "ev_");
      // Port 0 lets the router take any free port.
      System.setProperty(EmbeddedRouter.PORT_SETTING, "0");
      System.setProperty(EmbeddedRouter.SSL_PORT_SETTING, "-1");
      router = EmbeddedRouter.start();
      BrokerMessageSecurityHandler.install(MSSecMode.ON, MSSecLevel.NOTSET, null);
      EventServer.start();
   }

   @AfterAll
   static void stopEventsServer() throws Exception {
      // Stopped in reverse order of starting: the events server first, then the router.
      EventServer.stop();
      router.stop();
   }

   /**
    * The events of the last day the console lists whose message contains the text; with a pool
    * (id, name), only those of that pool.
    */
   private static List<ASObject> listed(String text, String... pool) throws Exception {
      List<ASObject> found = new ArrayList<ASObject>();
      // The period alone, or the period with the pool's id, its name and the "POOL" kind.
      Object[] args = pool.length == 0 ? new Object[] { "ONE_DAY" }
            : new Object[] { "ONE_DAY", pool[0], pool[1], "POOL" };
      for (Object e : (List<?>) console.call(CONFIG, "getEventList", args)) {
         // String.valueOf turns a missing message into "null" instead of throwing.
         if (String.valueOf(((ASObject) e).get("message")).contains(text)) {
            found.add((ASObject) e);
         }
      }
      return found;
   }

   private static String refusalMessage(String destination, String operation, Object... args) {
      ServerStatusException e = assertThrows(ServerStatusException.class,
            () -> console.call(destination, operation, args));
      String fault = ((ErrorMessage) e.getData()).faultString;
      // Keeps the text after the first " : "; without that separator indexOf gives -1, and only
      // the first two characters are dropped.
      return fault.substring(fault.indexOf(" : ") + 3);
   }

   @Test
   @Order(1)
   void eventsTheServerStoresAreListedAndCountedOnTheDashboard() throws Exception {
      // The events server's receivers subscribe as it starts: a login the broker logs is sent
      // again until one is stored; then one launch failure.
      EventLogger logger = new EventLogger();
      // The empty text matches any event: up to 60 tries a second apart, well within the
      // 240-second timeout.
      for (int i = 0; i < 60 && listed("").isEmpty(); i++) {
         logger.send(logger.create(EventType.BROKER_USERLOGGEDIN));
         Thread.sleep(1000);
      }
      Event failure = logger.create(EventType.BROKER_DESKTOP_LAUNCH_FAILURE);
      failure.put(EventAttribute.PROP_DESKTOP_ID, "pool1");
      logger.send(failure);
      // Waits up to 30 seconds, 60 polls of half a second.
      for (int i = 0; i < 60 && listed("Unable to launch").isEmpty(); i++) {
         Thread.sleep(500);
      }
      List<ASObject> failures = listed("Unable to launch");
      assertEquals(1, failures.size());
      assertEquals("ERROR", String.valueOf(failures.get(0).get("severity")));
      assertEquals("Broker", failures.get(0).get("moduleString"));

      // The administrator's own change is logged by the admin back end and listed too.
      console.call(CONFIG, "updateEventLongevityConfiguration", "TWO_MONTHS");
      for (int i = 0; i < 60 && listed("has updated event configuration").isEmpty(); i++) {
         Thread.sleep(500);
      }
      assertEquals("AUDIT_SUCCESS", String.valueOf(listed("has updated event configuration").get(0).get("severity")));

      // One pool's events: only those naming it.
      assertEquals(1, listed("", "pool1", "Pool One").size());
      assertTrue(listed("", "pool2", "Pool Two").isEmpty());

      // The dashboard counts the errors of the notification period (two days by default).
      ASObject status = (ASObject) console.call("StatusWidgetBean", "getStatus");
      // The launch failure is the only error in the period.
      assertEquals(1, status.get("errorCount"));
   }

   @Test
   @Order(2)
   void eventDatabaseConfigurationIsReadBack() throws Exception {
      ASObject db = (ASObject) console.call(CONFIG, "getDBConfiguration");
      assertEquals("127.0.0.1", db.get("hostname"));
      assertEquals("adminevents", db.get("database"));
      assertEquals("SQLSERVER", db.get("serverType"));
      assertEquals("ev_", db.get("tablePrefix"));
      // The key is spelled "logevity" as the console sends it.
      assertEquals("TWO_MONTHS", db.get("logevity"));
      assertEquals("TWO_DAYS", db.get("notifications"));
      // The admin module's events the database holds: the configuration changes logged above.
      int admin = 0;
      for (ASObject e : listed("")) {
         admin += "Admin".equals(e.get("moduleString")) ? 1 : 0;
      }
      // The count covers only the admin module's events, the configuration changes.
      assertEquals(admin, db.get("eventCount"));
   }

   @Test
   @Order(3)
   void aDatabaseThatCannotBeOpenedIsRefusedAndTheOldOneKept() throws Exception {
      // A wrong password makes the database impossible to open.
      assertEquals("Update error", refusalMessage(CONFIG, "updateDatabaseConfiguration", "127.0.0.1", 1433,
            "SQLSERVER", "adminevents", "sa", "not it", "ev_"));
      assertEquals("adminevents", ((ASObject) console.call(CONFIG, "getDBConfiguration")).get("database"));
   }

   @Test
   @Order(4)
   void withoutADatabaseEventsAreRefused() throws Exception {
      // Run last among the ordered tests, since it removes the database the others use.
      console.call(CONFIG, "clearDatabaseConfiguration");
      assertNull(console.call(CONFIG, "getDBConfiguration"));
      assertEquals("The events database is not configured", refusalMessage(CONFIG, "getEventList", "ONE_DAY"));
      assertEquals(0, ((ASObject) console.call("StatusWidgetBean", "getStatus")).get("errorCount"));
   }

   @Test
   void preferencesAreSavedAndReadBack() throws Exception {
      assertNull(console.call("AdminUiPrefBean", "getPreferences"));
      console.call("AdminUiPrefBean", "updatePreferences", "desktops=name,pool");
      // The second update replaces the first rather than adding to it.
      console.call("AdminUiPrefBean", "updatePreferences", "desktops=name,pool,state");
      assertEquals("desktops=name,pool,state", console.call("AdminUiPrefBean", "getPreferences"));
   }
}
