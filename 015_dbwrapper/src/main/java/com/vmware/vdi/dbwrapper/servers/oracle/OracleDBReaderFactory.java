/*
 * Oracle implementation of the reader factory, used by AbstractDBReaderFactory.createReader when
 * the server type is ORACLE.
 */
package com.vmware.vdi.dbwrapper.servers.oracle;

import com.vmware.vdi.dbwrapper.DatabaseConfig;
import com.vmware.vdi.dbwrapper.exceptions.DBConnectionException;
import com.vmware.vdi.dbwrapper.reader.AbstractDBReaderFactory;
import com.vmware.vdi.dbwrapper.reader.DBReader;

import java.sql.Connection;

/**
 * An object to create Oracle readers.
 */
public class OracleDBReaderFactory extends AbstractDBReaderFactory {

    @Override
    public DBReader getReader(Connection conn, DatabaseConfig config) throws DBConnectionException {
        // Each call builds a new reader, which holds its own statement on conn until closed.
        return new OracleDBReader(conn, config);
    }
}
