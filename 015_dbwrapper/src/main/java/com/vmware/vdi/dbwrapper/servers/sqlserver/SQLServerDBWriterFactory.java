/*
 * Creates SQL Server writers. AbstractDBWriterFactory.createWriter picks this factory when the
 * server type is SQLSERVER, and getWriter then builds a new SQLServerDBWriter with the same
 * connection and config.
 */
package com.vmware.vdi.dbwrapper.servers.sqlserver;

import com.vmware.vdi.dbwrapper.DatabaseConfig;
import com.vmware.vdi.dbwrapper.exceptions.DBConnectionException;
import com.vmware.vdi.dbwrapper.writer.AbstractDBWriterFactory;
import com.vmware.vdi.dbwrapper.writer.DBWriter;

import java.sql.Connection;

public class SQLServerDBWriterFactory extends AbstractDBWriterFactory {

    @Override
    public DBWriter getWriter(Connection conn, DatabaseConfig config) throws DBConnectionException {
        return new SQLServerDBWriter(conn, config);
    }

}
