package com.vmware.vdi.dbwrapper.reader;

import com.vmware.vdi.dbwrapper.DatabaseConfig;
import com.vmware.vdi.dbwrapper.exceptions.DBConnectionException;

import java.sql.Connection;

/**
 * An object to create a readers.
 */
public interface DBReaderFactory {
    /**
     * Creates a specific implementation of DBReader.
     *
     * @param conn   Connection
     * @param config DatabaseConfig
     * @return DBReader
     * @throws DBConnectionException
     */
    DBReader getReader(Connection conn, DatabaseConfig config) throws DBConnectionException;
}
