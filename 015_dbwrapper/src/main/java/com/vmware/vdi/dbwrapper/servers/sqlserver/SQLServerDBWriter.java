/*
 * Binds the shared writer logic in AbstractDBWriter to SQL Server's dialect. Its only specific
 * piece is getRenderer, which returns the singleton SQLServerRenderer that supplies type names,
 * primary keys and the semicolon rule.
 */
package com.vmware.vdi.dbwrapper.servers.sqlserver;

import com.vmware.vdi.dbwrapper.DatabaseConfig;
import com.vmware.vdi.dbwrapper.exceptions.DBConnectionException;
import com.vmware.vdi.dbwrapper.structure.AbstractRenderer;
import com.vmware.vdi.dbwrapper.writer.AbstractDBWriter;

import java.sql.Connection;

public class SQLServerDBWriter extends AbstractDBWriter {

    public SQLServerDBWriter(Connection conn, DatabaseConfig config) throws DBConnectionException {
        super(conn, config);
    }

    @Override
    public AbstractRenderer getRenderer() {
        return SQLServerRenderer.getInstance();
    }
}
