package com.vmware.vdi.admin.be.events;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.EventsDatabase;
import com.vmware.vdi.admin.be.ConfigurationManager;
import com.vmware.vdi.dbwrapper.DatabaseConfig;
import com.vmware.vdi.dbwrapper.connector.JDBCConnector;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventModule;
import com.vmware.vdi.events.enums.EventSeverity;
import com.vmware.vdi.events.server.forwarders.database.connectors.EventDBConnection;

/**
 * Reads the events database configured for the pod (the tables the events server's database
 * forwarder writes): the number of events it holds, all of them or only the admin module's; the
 * events of the last days, newest first, and how many of them have each severity.
 */
public class AdminEventDbProvider implements AdminEventProvider {

   private static final Logger logger = Logger.getLogger(AdminEventDbProvider.class);

   /**
    * The number of events in the current event table; with adminOnly, those of the admin module.
    * -1 when no events database is configured or it cannot be read.
    */
   public int getTotalEventCount(VDIContext ctx, boolean adminOnly) {
      EventsDatabase db = ConfigurationManager.Factory.getInstance().getDatabaseConfiguration(ctx);
      if (db == null) {
         return -1;
      }
      // A null prefix means the tables' plain names.
      String prefix = db.getTablePrefix() == null ? "" : db.getTablePrefix();
      String sql = "SELECT COUNT(*) FROM " + prefix + EventDBConnection.EVENT_META_TABLE
            + (adminOnly ? " WHERE " + EventAttribute.PROP_MODULE.toString() + " = ?" : "");
      Connection conn = null;
      try {
         conn = connect(db);
         PreparedStatement st = conn.prepareStatement(sql);
         if (adminOnly) {
            st.setString(1, EventModule.Admin.toString());
         }
         ResultSet rs = st.executeQuery();
         // COUNT(*) without GROUP BY always returns one row; the 0 covers an empty result only.
         return rs.next() ? rs.getInt(1) : 0;
      } catch (Exception e) {
         logger.debug("Could not count events in the events database: " + e.getMessage(), e);
         return -1;
      } finally {
         close(conn);
      }
   }

   /**
    * The events of the filter's last days (all when it gives none), newest first; with the
    * filter's source or user, only the events that name it.
    * @throws ADAMServerException 2128 when no events database is configured, 2129 when it cannot
    *            be read
    */
   @Override
   public List getEventList(VDIContext ctx, AdminEventFilter filter) {
      EventsDatabase db = ConfigurationManager.Factory.getInstance().getDatabaseConfigurationUnchecked(ctx);
      if (db == null) {
         throw new ADAMServerException(2128, "event database not configured");
      }
      String prefix = db.getTablePrefix() == null ? "" : db.getTablePrefix();
      // values holds name/value pairs, one pair per EXISTS clause below; their order must match
      // the placeholders.
      List<String> values = new ArrayList<String>();
      StringBuilder sql = new StringBuilder("SELECT e.Module, e.ModuleAndEventText, e.Time, e.Severity FROM ")
            .append(prefix).append(EventDBConnection.EVENT_META_TABLE).append(" e WHERE e.Time >= ?");
      if (filter.getSource() != null) {
         // Thrown before the try, so an unmapped source type reaches the caller as
         // IllegalArgumentException, not 2129.
         EventAttribute attribute = SOURCE_ATTRIBUTES.get(filter.getSource().getType());
         if (attribute == null) {
            throw new IllegalArgumentException("Events name no source of type " + filter.getSource().getType());
         }
         values.add(attribute.toString());
         values.add(filter.getSource().getId());
      }
      if (filter.getSid() != null) {
         values.add(EventAttribute.PROP_USER_SID.toString());
         values.add(filter.getSid());
      }
      // One EXISTS subquery per pair, so with both a source and a user an event must carry both
      // attributes.
      for (int i = 0; i < values.size(); i += 2) {
         sql.append(" AND EXISTS (SELECT 1 FROM ").append(prefix).append(EventDBConnection.EVENT_DATA_TABLE)
               .append(" d WHERE d.EventID = e.EventID AND d.Name = ? AND d.StrValue = ?)");
      }
      sql.append(" ORDER BY e.Time DESC");
      Connection conn = null;
      try {
         conn = connect(db);
         PreparedStatement st = conn.prepareStatement(sql.toString());
         // Placeholder 1 is the time bound and the pairs fill 2 onwards: a source pair and a SID
         // pair fill 2 to 5.
         st.setTimestamp(1, since(filter));
         for (int i = 0; i < values.size(); i++) {
            st.setString(i + 2, values.get(i));
         }
         ResultSet rs = st.executeQuery();
         List<AdminEvent> events = new ArrayList<AdminEvent>();
         while (rs.next()) {
            AdminEvent event = new AdminEvent();
            // Columns are read by position, in the order the SELECT names them.
            event.setModuleString(rs.getString(1));
            event.setMessage(rs.getString(2));
            event.setTime(rs.getTimestamp(3));
            // A severity text that names no EventSeverity constant throws here, and the whole list
            // fails as 2129.
            event.setSeverity(EventSeverity.valueOf(rs.getString(4)));
            events.add(event);
         }
         return events;
      } catch (Exception e) {
         logger.debug("Could not read events from the events database: " + e.getMessage(), e);
         // Every read failure, connecting included, becomes 2129 with the cause attached.
         throw new ADAMServerException(2129, "event database not connected: " + e.getMessage(), e);
      } finally {
         close(conn);
      }
   }

   /**
    * How many events of the filter's last days have each severity; null when no events database
    * is configured or it cannot be read.
    */
   @Override
   public Map getSeverityCounts(VDIContext ctx, AdminEventFilter filter) {
      EventsDatabase db = ConfigurationManager.Factory.getInstance().getDatabaseConfigurationUnchecked(ctx);
      if (db == null) {
         return null;
      }
      String prefix = db.getTablePrefix() == null ? "" : db.getTablePrefix();
      Connection conn = null;
      try {
         conn = connect(db);
         // Only the filter's day limit applies here; its source and SID are not used.
         PreparedStatement st = conn.prepareStatement("SELECT Severity, COUNT(*) FROM " + prefix
               + EventDBConnection.EVENT_META_TABLE + " WHERE Time >= ? GROUP BY Severity");
         st.setTimestamp(1, since(filter));
         ResultSet rs = st.executeQuery();
         // The EnumMap iterates in EventSeverity's declared order; a severity with no events has
         // no key at all, not 0.
         Map<EventSeverity, Integer> counts = new EnumMap<EventSeverity, Integer>(EventSeverity.class);
         while (rs.next()) {
            counts.put(EventSeverity.valueOf(rs.getString(1)), rs.getInt(2));
         }
         return counts;
      } catch (Exception e) {
         logger.debug("Could not count events in the events database: " + e.getMessage(), e);
         return null;
      } finally {
         close(conn);
      }
   }

   /** The attribute of an event that names a source of each type. */
   private static final Map<AdminEventSource.Type, EventAttribute> SOURCE_ATTRIBUTES =
         new EnumMap<AdminEventSource.Type, EventAttribute>(AdminEventSource.Type.class);
   static {
      // A source type needs an entry here, or getEventList refuses a filter on it.
      SOURCE_ATTRIBUTES.put(AdminEventSource.Type.POOL, EventAttribute.PROP_DESKTOP_ID);
      SOURCE_ATTRIBUTES.put(AdminEventSource.Type.DESKTOP, EventAttribute.PROP_MACHINE_ID);
      SOURCE_ATTRIBUTES.put(AdminEventSource.Type.UDD, EventAttribute.PROP_USERDISKPATH_ID);
      SOURCE_ATTRIBUTES.put(AdminEventSource.Type.THINAPP, EventAttribute.PROP_THINAPP_ID);
      SOURCE_ATTRIBUTES.put(AdminEventSource.Type.APPLICATION, EventAttribute.PROP_APPLICATION_ID);
      SOURCE_ATTRIBUTES.put(AdminEventSource.Type.FARM, EventAttribute.PROP_FARM_ID);
      SOURCE_ATTRIBUTES.put(AdminEventSource.Type.RDSSERVER, EventAttribute.PROP_RDSSERVER_ID);
   }

   /** The start of the filter's days back from now; the epoch when it gives none. */
   private static Timestamp since(AdminEventFilter filter) {
      // 24L makes the product long, so large day counts do not overflow int. Example: 7 days
      // reaches back 7 × 86,400,000 = 604,800,000 ms. Zero or fewer days gives the epoch, which
      // every event passes.
      return new Timestamp(filter.getFilterDays() > 0
            ? System.currentTimeMillis() - filter.getFilterDays() * 24L * 3600 * 1000 : 0);
   }

   private static Connection connect(EventsDatabase db) throws Exception {
      // The server type's name must equal a DatabaseType constant, or valueOf throws and the
      // caller's catch handles it.
      return JDBCConnector.getConnection(new DatabaseConfig(db.getHostname(), db.getPort(),
            DatabaseConfig.DatabaseType.valueOf(db.getServerType().toString()), db.getDatabaseName(),
            db.getUsername(), db.getPassword(), db.getTablePrefix()));
   }

   /**
    * A failed close is only logged, so it never replaces the result or the exception of the try.
    */
   private static void close(Connection conn) {
      if (conn != null) {
         try {
            conn.close();
         } catch (SQLException e) {
            logger.debug("Closing the events database connection failed", e);
         }
      }
   }
}
