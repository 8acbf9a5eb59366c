/*
 * Fills in the two hooks of AbstractJDBCConnectionFactory for SQL Server: the JDBC driver class
 * name, and a connection URL built from the inherited config's host, port and database name.
 */
package com.vmware.vdi.dbwrapper.servers.sqlserver;

import com.vmware.vdi.commonutils.NetworkAddressUtil;
import com.vmware.vdi.dbwrapper.connector.AbstractJDBCConnectionFactory;

public class SQLServerJDBCConnectionFactory extends AbstractJDBCConnectionFactory {
    private static final int DEFAULT_PORT = 1433;

    /**
     * A port of zero or less counts as unset and falls back to 1433.
     */
    private Integer resolvePort() {
        if (config.getPort() > 0) {
            return config.getPort();
        } else {
            return DEFAULT_PORT;
        }
    }

    @Override
    protected String getConnectionString() {
        if (NetworkAddressUtil.isIPv6Address(config.getHostname())) {
            return "jdbc:sqlserver://" +
                    ";serverName=" + config.getHostname() + ";" +
                    "port=" + resolvePort() + ";" +
                    "databaseName=" + config.getDatabaseName() + ";";
        } else {
            return "jdbc:sqlserver://" + config.getHostname() + ":" + resolvePort() + ";" +
                    "databaseName=" + config.getDatabaseName() + ";";
        }
    }

    @Override
    protected String getDriverName() {
        return "com.microsoft.sqlserver.jdbc.SQLServerDriver";
    }
}
