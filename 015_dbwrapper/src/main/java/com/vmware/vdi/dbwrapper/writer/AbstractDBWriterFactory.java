/*
 * Chooses the writer implementation from the configured server type. createWriter rejects a null
 * config, picks the Oracle or SQL Server factory for the ORACLE and SQLSERVER types, and delegates
 * to that factory's getWriter with the same connection and config. Any other type, including a
 * null one, ends in a DBConnectionException.
 */
package com.vmware.vdi.dbwrapper.writer;

import com.vmware.vdi.dbwrapper.DatabaseConfig;
import com.vmware.vdi.dbwrapper.exceptions.DBConnectionException;
import com.vmware.vdi.dbwrapper.servers.oracle.OracleDBWriterFactory;
import com.vmware.vdi.dbwrapper.servers.sqlserver.SQLServerDBWriterFactory;

import java.sql.Connection;

public abstract class AbstractDBWriterFactory implements DBWriterFactory {
    
    @Override
    public abstract DBWriter getWriter(Connection conn, DatabaseConfig config) throws DBConnectionException;

    public static DBWriter createWriter(Connection conn, DatabaseConfig config) throws DBConnectionException {
        if (config == null) {
            throw new DBConnectionException("Database configuration cannot be null");
        }

        DBWriterFactory factory = null;
        if (config.getServerType() == DatabaseConfig.DatabaseType.ORACLE) {
            factory = new OracleDBWriterFactory();
        } else if (config.getServerType() == DatabaseConfig.DatabaseType.SQLSERVER) {
            factory = new SQLServerDBWriterFactory();
        } else {
            throw new DBConnectionException("Unknown server type: " + config.getServerType());
        }

        // A new factory is created on every call; only its getWriter result is returned.
        return factory.getWriter(conn, config);

    }
}
