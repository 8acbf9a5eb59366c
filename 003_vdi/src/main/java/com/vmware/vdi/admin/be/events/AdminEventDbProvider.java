package com.vmware.vdi.admin.be.events;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.EventsDatabase;
import com.vmware.vdi.admin.be.ConfigurationManager;
import com.vmware.vdi.dbwrapper.DatabaseConfig;
import com.vmware.vdi.dbwrapper.connector.JDBCConnector;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventModule;
import com.vmware.vdi.events.server.forwarders.database.connectors.EventDBConnection;

/**
 * Reads the events database configured for the pod (the tables the events server's database
 * forwarder writes): the number of events it holds, all of them or only the admin module's.
 */
public class AdminEventDbProvider {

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
      String prefix = db.getTablePrefix() == null ? "" : db.getTablePrefix();
      String sql = "SELECT COUNT(*) FROM " + prefix + EventDBConnection.EVENT_META_TABLE
            + (adminOnly ? " WHERE " + EventAttribute.PROP_MODULE.toString() + " = ?" : "");
      Connection conn = null;
      try {
         conn = JDBCConnector.getConnection(new DatabaseConfig(db.getHostname(), db.getPort(),
               DatabaseConfig.DatabaseType.valueOf(db.getServerType().toString()), db.getDatabaseName(),
               db.getUsername(), db.getPassword(), db.getTablePrefix()));
         PreparedStatement st = conn.prepareStatement(sql);
         if (adminOnly) {
            st.setString(1, EventModule.Admin.toString());
         }
         ResultSet rs = st.executeQuery();
         return rs.next() ? rs.getInt(1) : 0;
      } catch (Exception e) {
         logger.debug("Could not count events in the events database: " + e.getMessage(), e);
         return -1;
      } finally {
         if (conn != null) {
            try {
               conn.close();
            } catch (SQLException e) {
               logger.debug("Closing the events database connection failed", e);
            }
         }
      }
   }
}
