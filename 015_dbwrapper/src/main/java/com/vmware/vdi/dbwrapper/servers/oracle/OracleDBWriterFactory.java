/*
 * Oracle implementation of the writer factory. Each getWriter call builds an OracleDBWriter on the
 * given connection and configuration.
 */
package com.vmware.vdi.dbwrapper.servers.oracle;

import com.vmware.vdi.dbwrapper.DatabaseConfig;
import com.vmware.vdi.dbwrapper.exceptions.DBConnectionException;
import com.vmware.vdi.dbwrapper.writer.AbstractDBWriterFactory;
import com.vmware.vdi.dbwrapper.writer.DBWriter;

import java.sql.Connection;

/**
 * An object to create Oracle writers.
 */
public class OracleDBWriterFactory extends AbstractDBWriterFactory {
    @Override
    public DBWriter getWriter(Connection conn, DatabaseConfig config) throws DBConnectionException {
        // Nothing is cached, so repeated calls return separate writers on the same connection.
        return new OracleDBWriter(conn, config);
    }
}
