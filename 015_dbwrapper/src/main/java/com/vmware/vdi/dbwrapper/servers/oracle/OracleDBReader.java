/*
 * Runs existence checks and selects against Oracle, reusing the base reader's query building.
 * tableExists and viewExists both go through checkExists, which counts matching names in the
 * all_tables or all_views dictionary view on the shared general statement. getRenderer supplies
 * the Oracle renderer, so the base-class selects omit a trailing semicolon.
 */
package com.vmware.vdi.dbwrapper.servers.oracle;

import com.vmware.vdi.dbwrapper.DatabaseConfig;
import com.vmware.vdi.dbwrapper.exceptions.DBConnectionException;
import com.vmware.vdi.dbwrapper.reader.AbstractDBReader;
import com.vmware.vdi.dbwrapper.structure.AbstractRenderer;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A class to allow execution of a variety of queries on an Oracle database Inherits from
 * AbstractDBReader.
 */

public class OracleDBReader extends AbstractDBReader {

    /**
     * Constructor.
     *
     * @param conn   Connection
     * @param config DatabaseConfig
     * @throws DBConnectionException
     */
    public OracleDBReader(Connection conn, DatabaseConfig config)
            throws DBConnectionException {
        super(conn, config);
    }


    /** {@inheritDoc} */
    @Override
    public boolean tableExists(String tableName)
            throws DBConnectionException {
        return checkExists(tableName, TYPE_TABLE);
    }

    /** {@inheritDoc} */
    @Override
    public boolean viewExists(String viewName)
            throws DBConnectionException {
        return checkExists(viewName, TYPE_VIEW);
    }


    protected boolean checkExists(String objectName, String objectType)
            throws DBConnectionException {
        ResultSet rs = null;
        String prefixedTableName = config.getTablePrefix() + objectName;
        try {
            // With type "table", prefix "app_" and name "users", the query is: select
            // count(table_name) from all_tables where table_name like 'APP_USERS'. The name is
            // upper-cased because Oracle stores unquoted identifiers in upper case. Single quotes
            // are doubled to keep the literal intact.
            String queryString = "select count("
                    + objectType
                    + "_name)"
                    + " from all_" + objectType + "s where "
                    + objectType + "_name like '"
                    + prefixedTableName.toUpperCase().replace("'", "''")
                    + "' ";
            rs = generalStatement.executeQuery(queryString);
            // A count query returns one row, but a missing row is still treated as "not found".
            if (!rs.next()) {
                return false;
            }
            // The column label must match the select expression exactly, so it is rebuilt from the
            // same objectType.
            int tableCount = rs.getInt("count(" + objectType + "_name)");
            return 0 != tableCount;
        } catch (SQLException e) {
            throw new DBConnectionException("Error testing for "
                    + objectType
                    + ": " + prefixedTableName);
        }
    }

    /** {@inheritDoc} */
    @Override
    public AbstractRenderer getRenderer() {
        return OracleRenderer.getInstance();
    }

}
