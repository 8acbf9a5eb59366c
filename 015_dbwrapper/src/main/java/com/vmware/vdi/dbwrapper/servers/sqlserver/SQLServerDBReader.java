/*
 * Builds and prepares date-range SELECT queries against prefixed tables, using SQL Server
 * rendering rules. selectByDateRange assembles the query in order: the column list, the table name
 * from the inherited getFullTableName, a WHERE clause that bounds the date field by timestamps, an
 * ORDER BY on the same field, and a trailing semicolon when the renderer asks for one. It then
 * prepares the text on the inherited connection and hands the statement back unexecuted.
 */
package com.vmware.vdi.dbwrapper.servers.sqlserver;

import com.vmware.vdi.dbwrapper.DatabaseConfig;
import com.vmware.vdi.dbwrapper.exceptions.DBConnectionException;
import com.vmware.vdi.dbwrapper.reader.AbstractDBReader;
import com.vmware.vdi.dbwrapper.structure.AbstractRenderer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;

public class SQLServerDBReader extends AbstractDBReader {

    public SQLServerDBReader(Connection conn, DatabaseConfig config) throws DBConnectionException {
        super(conn, config);
    }

    @Override
    public PreparedStatement selectByDateRange(String tableName,
            String[] columnNames, String dateField, Date startDate, Date endDate, boolean asc)
            throws DBConnectionException {
        // The renderer is fetched once and consulted only for the semicolon rule at the end.
        AbstractRenderer renderer = getRenderer();

        // A null columnNames selects every column with *, while an empty array leaves the column
        // list empty. Example: {"id", "ts"} gives "id, ts".
        StringBuilder columnBuilder = new StringBuilder();
        if (columnNames != null) {
            boolean first = true;
            for (String columnName : columnNames) {
                if (first) {
                    first = false;
                } else {
                    columnBuilder.append(AbstractRenderer.COMMA);
                    columnBuilder.append(AbstractRenderer.SPACE);
                }
                columnBuilder.append(columnName);
            }
        } else {
            columnBuilder.append(AbstractRenderer.STAR);
        }

        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append(AbstractRenderer.SELECT);
        sqlBuilder.append(AbstractRenderer.SPACE);
        sqlBuilder.append(columnBuilder.toString());
        sqlBuilder.append(AbstractRenderer.SPACE);
        sqlBuilder.append(AbstractRenderer.FROM);
        sqlBuilder.append(AbstractRenderer.SPACE);
        sqlBuilder.append(getFullTableName(tableName));
        sqlBuilder.append(AbstractRenderer.SPACE);
        sqlBuilder.append(AbstractRenderer.WHERE);
        sqlBuilder.append(AbstractRenderer.SPACE);

        // A missing end bound means up to now: the time of the call becomes the upper limit, so
        // every row dated at or before the call matches.
        if (endDate == null) {
            endDate = new Date();
        }

        // Both bounds are inclusive and go into the text as Timestamp literals in the form
        // yyyy-mm-dd hh:mm:ss.f, not as bound parameters, so the returned statement has no
        // parameters to set. With a null start only the upper bound is written.
        if (startDate != null) {
            sqlBuilder.append(dateField);
            sqlBuilder.append(AbstractRenderer.SPACE);
            sqlBuilder.append(">= '" + new java.sql.Timestamp(startDate.getTime()).toString() + "' AND");
            sqlBuilder.append(AbstractRenderer.SPACE);
            sqlBuilder.append(dateField);
            sqlBuilder.append(AbstractRenderer.SPACE);
            sqlBuilder.append("<= '" + new java.sql.Timestamp(endDate.getTime()).toString() + "'");
        } else {
            sqlBuilder.append(dateField);
            sqlBuilder.append(AbstractRenderer.SPACE);
            sqlBuilder.append("<= '" + new java.sql.Timestamp(endDate.getTime()).toString() + "'");
        }

        sqlBuilder.append(AbstractRenderer.ORDER_BY);
        sqlBuilder.append(AbstractRenderer.SPACE);
        sqlBuilder.append(dateField);
        sqlBuilder.append(AbstractRenderer.SPACE);

        if (asc) {
            sqlBuilder.append(AbstractRenderer.ASC);
        } else {
            sqlBuilder.append(AbstractRenderer.DESC);
        }

        if (renderer.useSemicolon()) {
            sqlBuilder.append(AbstractRenderer.SEMICOLON);
        }

        String sql = sqlBuilder.toString();
        // The statement is only prepared here; the caller executes it and is responsible for
        // closing it. A SQLException is wrapped with its message and cause.
        try {
            return conn.prepareStatement(sql);
        } catch (SQLException e) {
            throw new DBConnectionException("Could not select by date range: " + e.getMessage(), e);
        }
    }

    /**
     * This is the same singleton renderer the SQL Server writer returns.
     */
    @Override
    public AbstractRenderer getRenderer() {
        return SQLServerRenderer.getInstance();
    }

}
