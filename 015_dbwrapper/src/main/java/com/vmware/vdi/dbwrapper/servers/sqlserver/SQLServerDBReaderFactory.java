/*
 * Supplies SQL Server readers: getReader wraps the given connection and config in a new
 * SQLServerDBReader, and any DBConnectionException from its superclass constructor passes through.
 */
package com.vmware.vdi.dbwrapper.servers.sqlserver;

import com.vmware.vdi.dbwrapper.DatabaseConfig;
import com.vmware.vdi.dbwrapper.exceptions.DBConnectionException;
import com.vmware.vdi.dbwrapper.reader.AbstractDBReaderFactory;
import com.vmware.vdi.dbwrapper.reader.DBReader;

import java.sql.Connection;

public class SQLServerDBReaderFactory extends AbstractDBReaderFactory {

    @Override
    public DBReader getReader(Connection conn, DatabaseConfig config) throws DBConnectionException {
        return new SQLServerDBReader(conn, config);
    }

}
