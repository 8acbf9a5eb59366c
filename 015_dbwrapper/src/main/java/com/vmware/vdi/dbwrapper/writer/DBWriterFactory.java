/*
 * Defines the single method each server type uses to build a writer for a given connection and
 * configuration. AbstractDBWriterFactory.createWriter uses it once it has chosen the factory.
 */
package com.vmware.vdi.dbwrapper.writer;

import com.vmware.vdi.dbwrapper.DatabaseConfig;
import com.vmware.vdi.dbwrapper.exceptions.DBConnectionException;

import java.sql.Connection;

public interface DBWriterFactory {
    public DBWriter getWriter(Connection conn, DatabaseConfig config) throws DBConnectionException;
}
