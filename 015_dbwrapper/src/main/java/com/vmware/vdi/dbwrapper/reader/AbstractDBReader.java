package com.vmware.vdi.dbwrapper.reader;

import com.vmware.vdi.dbwrapper.DatabaseConfig;
import com.vmware.vdi.dbwrapper.exceptions.DBConnectionException;
import com.vmware.vdi.dbwrapper.structure.AbstractRenderer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Class to facilitate execution of queries on any of the supported database connections.
 */
public abstract class AbstractDBReader implements DBReader {


    protected static final String TYPE_TABLE = "table";
    protected static final String TYPE_VIEW = "view";
    protected Connection conn = null;
    protected DatabaseConfig config = null;
    protected Statement generalStatement;

    /**
     * Constructor
     *
     * @param conn   the database connection
     * @param config config details for the database
     * @throws DBConnectionException
     */
    public AbstractDBReader(Connection conn, DatabaseConfig config)
            throws DBConnectionException {
        // A null connection is accepted and leaves generalStatement null, so any query or close()
        // on such a reader fails with a NullPointerException.
        this.conn = conn;
        this.config = config;
        if (conn != null) {
            try {
                // One statement is shared by every plain query of this reader; executing again
                // through it closes the ResultSet it last returned.
                this.generalStatement = conn.createStatement();
            } catch (SQLException e) {
                throw new DBConnectionException(
                        "Could not create database reader statement: " + e.getMessage(), e);
            }
        }
    }

    /**
     * Return general Statement
     *
     * @return {@link Statement}
     */
    @Override
    public Statement getGeneralStatement() {
        return generalStatement;
    }

    /**
     * Checks if a table exists.
     *
     * @param tableName String
     * @return boolean
     * @throws DBConnectionException
     */
    @Override
    public boolean tableExists(String tableName)
            throws DBConnectionException {
        return entityExists(tableName, TYPE_TABLE);
    }

    /**
     * Checks if a table exists, by table name.
     *
     * @param tableName String
     * @param type      -  "table" or "view"
     * @return boolean
     * @throws DBConnectionException
     */
    public boolean entityExists(String tableName, String type)
            throws DBConnectionException {
        try {
            // The prefix is prepended before the lookup, so callers pass bare names. The name is
            // used as a metadata pattern, so '_' and '%' in it act as wildcards and case follows
            // the database's stored form.
            return conn.getMetaData().getTables(null, null,
                    config.getTablePrefix() + tableName,
                    new String[]{type})
                    .next();
        } catch (SQLException e) {
            throw new DBConnectionException(
                    "Could not verify existence of table " + tableName + ": " + e.getMessage(), e);
        }
    }


    //TODO : add documentation
    @Override
    public boolean viewExists(String viewName)
            throws DBConnectionException {
        return entityExists(viewName, TYPE_VIEW);
    }

    /**
     * Closes the reader
     *
     * @throws DBConnectionException
     */
    @Override
    public void close() throws DBConnectionException {
        try {
            // Closing this statement also closes any ResultSet still open from select().
            generalStatement.close();
        } catch (SQLException e) {
            throw new DBConnectionException("Could not close Database Reader: " + e.getMessage(), e);
        }
    }

    /*
     * Method to get the full table name with prefix.
     */
    public String getFullTableName(String tableName) {
        // Example: prefix "vdm_" and table "event" give "vdm_event".
        return this.config.getTablePrefix() + tableName;
    }

    /**
     * Creates a select query to retrieve all rows from a given table with dates that fall within the
     * specified range.
     *
     * @param tableName  The name of the table to be queried
     * @param dateColumn The name of the 'date' column to filter.
     * @param fromDate   Start of the period to filter, or null if no lower bound is necessary
     * @param toDate     End of the period to filter, or null to select up to the current moment
     * @return PreparedStatement, ready to be queried
     * @throws DBConnectionException
     */
    @Override
    public PreparedStatement selectAllByDateRange(String tableName,
                                                  String dateColumn,
                                                  Date fromDate,
                                                  Date toDate) throws DBConnectionException {
        // A null column list selects every column with '*'.
        return selectByDateRange(tableName, null, dateColumn, fromDate, toDate);
    }


    //TODO : add documentation for the function, to state in addition that the order can be specified.
    @Override
    public PreparedStatement selectAllByDateRange(String tableName,
                                                  String dateColumn,
                                                  Date fromDate,
                                                  Date toDate, boolean isAscendingOrder) throws DBConnectionException {
        return selectByDateRange(tableName, null, dateColumn, fromDate, toDate, isAscendingOrder);
    }

    //TODO : add documentation

    @Override
    public PreparedStatement selectByDateRange(String tableName,
                                               String[] columnNames,
                                               String dateColumn,
                                               Date fromDate,
                                               Date toDate) throws DBConnectionException {

        // Defaults to ascending order on the date column.
        return selectByDateRange(tableName, columnNames, dateColumn, fromDate, toDate, true);
    }

    //TODO : add documentation

    @Override
    public PreparedStatement selectByDateRange(String tableName,
                                               String[] columnNames,
                                               String dateColumn,
                                               Date fromDate,
                                               Date toDate, boolean isAscendingOrder) throws DBConnectionException {
        // Only the renderer's semicolon rule affects the SQL built here.
        AbstractRenderer renderer = getRenderer();
        StringBuilder columns = new StringBuilder();
        // An empty array leaves the column list empty and yields invalid SQL, unlike null, which
        // becomes '*'.
        if (columnNames != null) {
            boolean isFirst = true;
            for (String column : columnNames) {
                if (!isFirst) {
                    columns.append(",").append(" ");
                } else {
                    isFirst = false;
                }
                columns.append(column);
            }
        } else {
            // Use '*' if no specific columns are requested
            columns.append("*");
        }
        StringBuilder stringBuilder = null;
        PreparedStatement ps = null;
        String sql = null;
        try {
            stringBuilder = new StringBuilder();
            stringBuilder.append("SELECT").append(" ")
                    .append(columns.toString()).append(" ")
                    .append("FROM").append(" ")
                    .append(getFullTableName(tableName)).append(" ")
                    .append("WHERE").append(" ");
            // Only the null case is defaulted; a toDate earlier than fromDate is passed through
            // and simply matches no rows.
            if (toDate == null) {
                // finish at 'now'
                toDate = new Date();
            }
            // Both bounds are inclusive. With fromDate the placeholders are (from, to), otherwise
            // only (to), and the setTimestamp calls below must keep this order.
            if (fromDate != null) {
                stringBuilder.append(dateColumn).append(" ")
                        .append(">= ? AND").append(" ")
                        .append(dateColumn).append(" ")
                        .append("<= ?");
            } else {
                stringBuilder.append(dateColumn).append(" ")
                        .append("<= ?");
            }
            // Table, column and date-column names are concatenated into the SQL text as given;
            // only the dates are bound as parameters.
            stringBuilder.append(" ").append("ORDER BY").append(" ").append(dateColumn).append(" ").append((isAscendingOrder) ? "ASC" : "DESC");
            if (renderer.useSemicolon()) {
                stringBuilder.append(";");
            }
            sql = stringBuilder.toString();
            // The caller owns the returned statement and must close it; it is not tied to
            // generalStatement.
            ps = conn.prepareStatement(sql);
            if (fromDate != null) {
                ps.setTimestamp(1, new Timestamp(fromDate.getTime()));
                ps.setTimestamp(2, new Timestamp(toDate.getTime()));
            } else {
                ps.setTimestamp(1, new Timestamp(toDate.getTime()));
            }
            return ps;
        } catch (SQLException e) {
            throw new DBConnectionException("Could not select by date range: " + e.getMessage(), e);
        }
    }


    /**
     * Perform a complete select query on the given tabe, with the given columns
     *
     * @param tableName   the table to query; may not be null
     * @param columnNames an array of <code>String</code>s that identify the columns to be included in
     *                    the result set, or <code>null</code> if the entire row is to be returned
     * @return	the requested data set
     * @throws DBConnectionException
     */
    @Override
    public ResultSet select
            (String tableName, String[] columnNames) throws DBConnectionException {

        AbstractRenderer renderer = getRenderer();

        StringBuilder columns = new StringBuilder();
        if (columnNames != null) {
            boolean first = true;
            for (String column : columnNames) {
                if (!first) {
                    columns.append(",").append(" ");
                } else {
                    first = false;
                }
                columns.append(column);
            }
        } else {
            // Use '*' if no specific columns are requested
            columns.append("*");
        }

        StringBuilder stringBuilder = null;
        String sql = null;
        try {
            stringBuilder = new StringBuilder();
            // Example: columns {"id","name"} on table "event" with prefix "p_" give "SELECT id,
            // name FROM p_event".
            stringBuilder.append("SELECT").append(" ").append(columns.toString()).append(" ").append("FROM").append(" ").append(getFullTableName(tableName));
            if (renderer.useSemicolon()) {
                stringBuilder.append(";");
            }
            sql = stringBuilder.toString();
            // Runs on the shared statement, so the next query through this reader invalidates this
            // result set.
            return generalStatement.executeQuery(sql);
        } catch (SQLException e) {
            throw new DBConnectionException("Could not select from table '" + getFullTableName(tableName) + "': " + e.getMessage(), e);
        }
    }

    /**
     * A factory method to return the appropriate renderer for this database wrapper. This is used in
     * various places to generate correct SQL for the type of database connection in use.
     *
     * @return an AbstractRenderer
     */
    public abstract AbstractRenderer getRenderer();
}
