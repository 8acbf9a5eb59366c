/*
 * Picks the reader factory that matches the configured server type and delegates reader creation
 * to it. Each subclass supplies getReader for one database type.
 */
package com.vmware.vdi.dbwrapper.reader;

import com.vmware.vdi.dbwrapper.DatabaseConfig;
import com.vmware.vdi.dbwrapper.exceptions.DBConnectionException;
import com.vmware.vdi.dbwrapper.servers.oracle.OracleDBReaderFactory;
import com.vmware.vdi.dbwrapper.servers.sqlserver.SQLServerDBReaderFactory;

import java.sql.Connection;

/**
 * An object to create a readers.
 */
public abstract class AbstractDBReaderFactory implements DBReaderFactory{

    /** {@inheritDoc} */
    @Override
    abstract public DBReader getReader(Connection conn, DatabaseConfig config) throws DBConnectionException;

    /**
     * A null config fails before any factory is built, so a bad call never creates a reader or a
     * statement.
     */
    public static DBReader createReader(Connection conn, DatabaseConfig config) throws DBConnectionException {
        if(config == null){
            throw new DBConnectionException("Database configuration cannot be null");
        }
        DBReaderFactory factory = null;
        // Enum constants are compared by identity, so a null server type falls to the else branch
        // and is reported as "Unknown server type: null".
        if(config.getServerType() == DatabaseConfig.DatabaseType.ORACLE) {
            factory = new OracleDBReaderFactory();
        } else if (config.getServerType() == DatabaseConfig.DatabaseType.SQLSERVER) {
            factory = new SQLServerDBReaderFactory();
        } else {
            throw new DBConnectionException("Unknown server type: " + config.getServerType());
        }
        // The connection is passed through unchecked. With a null conn, the reader constructor
        // skips creating its statement.
        return factory.getReader(conn, config);
    }
}
