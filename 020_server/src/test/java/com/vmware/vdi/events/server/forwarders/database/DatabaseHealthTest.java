/*
 * Two tests on the "DBHealth" tracker object kept under the events-database key. The first pushes
 * a configuration and a series of connection states through DatabaseHealth and reads each of them
 * back through a DBMonitor on the same key. The second works on the tracker object itself,
 * checking that an update built from an outdated version, or pushed into another object, is
 * refused.
 */
package com.vmware.vdi.events.server.forwarders.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.coreadmin.monitor.DBMonitor;
import com.vmware.vdi.dbwrapper.DBConnection;
import com.vmware.vdi.dbwrapper.DatabaseConfig;
import com.vmware.vdi.tracker.TrackerException;
import com.vmware.vdi.tracker.TrackerManager;
import com.vmware.vdi.tracker.TrackerObject;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The events database's health reporter writes into the "DBHealth" tracker and the admin
 * database monitor reads it back.
 */
@Timeout(60)
class DatabaseHealthTest {

   @Test
   void databaseMonitorReadsWhatTheHealthReporterPushed() throws Exception {
      String key = DBMonitor.TrackerObjects.EVENTS_DATABASE.toString();
      DatabaseHealth health = new DatabaseHealth(key);
      DBMonitor monitor = new DBMonitor(key);
      // Before anything has been pushed, the monitor reports no connection.
      assertFalse(monitor.isConnected());

      health.configSet(new DatabaseConfig("127.0.0.1", 1433, DatabaseConfig.DatabaseType.SQLSERVER,
            "events", "sa", "secret", "ev_"));
      health.stateChanged(DBConnection.ConnectionState.CONNECTED);
      // The port, database name and table prefix come from the configSet call; the error is empty
      // because this state carried no description.
      assertTrue(monitor.isConnected());
      assertEquals(1433, monitor.getDatabaseServerPort());
      assertEquals("events", monitor.getDatabaseName());
      assertEquals("ev_", monitor.getDatabaseTablePrefix());
      assertEquals("", monitor.getError());
      assertEquals("CONNECTED", monitor.toPropertyBag().get("State", null));

      // A later state without a description keeps the earlier values.
      health.stateChanged(DBConnection.ConnectionState.DISCONNECTED, "login failed");
      health.stateChanged(DBConnection.ConnectionState.CONNECTING);
      // The CONNECTING state brings no description, so the error from DISCONNECTED and the user
      // name from configSet remain.
      assertFalse(monitor.isConnected());
      assertEquals("CONNECTING", monitor.getConnectionState());
      assertEquals("login failed", monitor.getError());
      assertEquals("sa", monitor.getDatabaseUserName());
   }

   @Test
   void staleOrForeignUpdatesAreRefused() throws Exception {
      String key = DBMonitor.TrackerObjects.EVENTS_DATABASE.toString();
      // Pushing a state first makes sure the tracker object exists under the key before it is
      // looked up.
      new DatabaseHealth(key).stateChanged(DBConnection.ConnectionState.CONNECTING);
      TrackerObject to = TrackerManager.getInstance().getTrackerInstance("DBHealth").getTrackerObject(key);
      TrackerObject.Updater stale = to.getUpdater();
      // Both updaters are taken from the same version; once the fresh one is pushed, the stale one
      // is behind.
      TrackerObject.Updater fresh = to.getUpdater();
      fresh.setString("State", "CONNECTED");
      to.pushUpdates(fresh);
      stale.setString("State", "DISCONNECTED");
      TrackerException e = assertThrows(TrackerException.class, () -> to.pushUpdates(stale));
      // The stale push fails with a non-permanent error and changes nothing: State keeps the value
      // that was pushed first.
      assertFalse(e.isPermanent());
      assertEquals("CONNECTED", to.getString("State"));

      TrackerObject other = new TrackerObject("other");
      // An updater taken from one tracker object is refused permanently by any other.
      assertTrue(assertThrows(TrackerException.class, () -> other.pushUpdates(to.getUpdater())).isPermanent());
   }
}
