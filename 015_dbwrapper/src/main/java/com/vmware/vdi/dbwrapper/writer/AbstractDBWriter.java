/*
 * Implements the database-neutral part of a writer. It builds DDL and DML as text from the
 * AbstractRenderer constants and the dialect's renderer, and runs it on a single connection. The
 * constructor creates a general Statement for immediate DDL and deletes, and switches the
 * connection to manual commit, so writes stay pending until commit and can be undone with
 * rollback. Insert statements are prepared with generated keys, filled by
 * populatePreparedStatement, and run through execute or executeAndGetIndex. Subclasses supply only
 * getRenderer.
 */
package com.vmware.vdi.dbwrapper.writer;

import com.vmware.vdi.dbwrapper.DatabaseConfig;
import com.vmware.vdi.dbwrapper.exceptions.DBConnectionException;
import com.vmware.vdi.dbwrapper.structure.AbstractRenderer;
import com.vmware.vdi.dbwrapper.structure.Column;

import java.sql.Connection;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

public abstract class AbstractDBWriter implements DBWriter {

    /**
     * Used only for trace output of the generated DDL.
     */
    private static final Logger log = Logger.getLogger(AbstractDBWriter.class);
    /**
     * Commit, rollback and every prepared statement go through this connection. close releases
     * only generalStatement, never the connection.
     */
    protected Connection conn;
    /**
     * Created once per writer and reused by createTable, createIndex, drop and deleteFromTable. It
     * stays null when the writer is built with a null connection.
     */
    protected Statement generalStatement;
    protected DatabaseConfig config;

    /**
     * A null connection is accepted and skips all setup. Later calls that use conn or
     * generalStatement then throw NullPointerException.
     */
    public AbstractDBWriter(Connection conn, DatabaseConfig config) throws DBConnectionException {
        this.conn = conn;
        this.config = config;
        try {
            if (this.conn != null) {
                this.generalStatement = this.conn.createStatement();
                // Auto-commit is turned off before any write, so callers must end each unit of
                // work with commit or rollback.
                conn.setAutoCommit(false);
            }
        } catch (SQLException e) {
            throw new DBConnectionException("Could not create database writer statement: " + e.getMessage(), e);
        }
    }

    @Override
    public Statement getGeneralStatement() {
        return generalStatement;
    }

    @Override
    public String getFullTableName(String tableName) {
        // Example: prefix vdi_ and table event give [vdi_event]. Every statement this class builds
        // names its table this way.
        return AbstractRenderer.OP_SQ_BRACK + config.getTablePrefix() + tableName + AbstractRenderer.CL_SQ_BRACK;
    }
    
    @Override
    public abstract AbstractRenderer getRenderer();


    @Override
    public void createTable(String tableName, Column[] columns) throws DBConnectionException {
        // Indexed columns are collected while the column list is written and are indexed only
        // after the table has been created.
        List<Column> indexList = new LinkedList<Column>();
        AbstractRenderer renderer = getRenderer();

        StringBuilder createBuilder = new StringBuilder();
        createBuilder.append(AbstractRenderer.CREATE);
        createBuilder.append(AbstractRenderer.SPACE);
        createBuilder.append(AbstractRenderer.TABLE);
        createBuilder.append(AbstractRenderer.SPACE);
        createBuilder.append(getFullTableName(tableName));
        createBuilder.append(AbstractRenderer.SPACE);
        createBuilder.append(AbstractRenderer.OP_BRACK);
        // first stays false until the first column has been written, so a comma goes before every
        // later column. Example: count (INTEGER) and name (TEXT) give CREATE TABLE [p_t] (count
        // INTEGER, name NVARCHAR(512)); with the SQL Server renderer.
        boolean first = false;
        for (Column column : columns) {
            if (column.isIndexed()) {
                indexList.add(column);
            }
            
            if (first) {
                createBuilder.append(AbstractRenderer.COMMA);
                createBuilder.append(AbstractRenderer.SPACE);
            } else {
                first = true;
            }
            createBuilder.append(column.getName());
            createBuilder.append(AbstractRenderer.SPACE);
            createBuilder.append(renderer.renderType(column));
        }
        createBuilder.append(AbstractRenderer.CL_BRACK);

        if (renderer.useSemicolon()) {
            createBuilder.append(AbstractRenderer.SEMICOLON);
        }
        try {
            String sql = createBuilder.toString();
            if (log.isTraceEnabled()) {
                log.trace("createTable: Calling execute with query: " + sql);
            }
            generalStatement.execute(sql);
            // Each index is its own statement. If one fails, the loop stops, the later indexes are
            // not created, and the SQLException is wrapped.
            for (Column indexedColumn : indexList) {
                createIndex(tableName, indexedColumn.getName());
            }
        } catch (SQLException e) {
            throw new DBConnectionException(e);
        }
    }

    /**
     * Shared by dropView and dropTable, with type as the object keyword. The name gets the same
     * prefix and brackets as a table, so view names also carry the table prefix.
     */
    public void drop(String name, String type) throws DBConnectionException {
        AbstractRenderer renderer = getRenderer();

        StringBuilder builder = new StringBuilder();
        builder.append(AbstractRenderer.DROP);
        builder.append(AbstractRenderer.SPACE);
        builder.append(type);
        builder.append(AbstractRenderer.SPACE);
        builder.append(getFullTableName(name));

        if (renderer.useSemicolon()) {
            builder.append(AbstractRenderer.SEMICOLON);
        }
        try {
            generalStatement.execute(builder.toString());
        } catch (SQLException e) {
            throw new DBConnectionException(e.getMessage());
        }
    }

    @Override
    public void dropView(String name) throws DBConnectionException {
        drop(name, AbstractRenderer.VIEW);
    }

    @Override
    public void dropTable(String tableName) throws DBConnectionException {
        drop(tableName, AbstractRenderer.TABLE);
    }

    @Override
    public PreparedStatement prepareInsertStatement(String tableName, Column[] columns) throws DBConnectionException {
        // Copies the column names in order and delegates to the String[] overload, so parameter
        // positions follow the order of the column array.
        String[] fields = new String[columns.length];
        int i = 0;
        for (Column column : columns) {
            fields[i] = column.getName();
            i++;
        }
        return prepareInsertStatement(tableName, fields);
    }

    @Override
    public PreparedStatement prepareInsertStatement(String tableName, String[] fields)
            throws DBConnectionException {
        AbstractRenderer renderer = getRenderer();

        StringBuilder builder = new StringBuilder();
        builder.append(AbstractRenderer.INSERT_INTO);
        builder.append(AbstractRenderer.SPACE);
        builder.append(getFullTableName(tableName));
        builder.append(AbstractRenderer.SPACE);

        // builder1 collects the field names and builder2 collects one placeholder per field, each
        // separated by a comma without a space. Example: fields a and b give INSERT INTO [p_t]
        // (a,b) VALUES (?,?); on SQL Server.
        StringBuilder builder1 = new StringBuilder();
        StringBuilder builder2 = new StringBuilder();
        boolean first = true;
        for (String field : fields) {
            if (first) {
                first = false;
            } else {
                builder1.append(AbstractRenderer.COMMA);
                builder2.append(AbstractRenderer.COMMA);
            }
            builder1.append(field);
            builder2.append(renderer.renderPreparedParam(field));
        }
        builder.append(AbstractRenderer.OP_BRACK);
        builder.append(builder1);
        builder.append(AbstractRenderer.CL_BRACK);

        builder.append(AbstractRenderer.SPACE);
        builder.append(AbstractRenderer.VALUES);
        builder.append(AbstractRenderer.SPACE);

        builder.append(AbstractRenderer.OP_BRACK);
        builder.append(builder2);
        builder.append(AbstractRenderer.CL_BRACK);

        if (renderer.useSemicolon()) {
            builder.append(AbstractRenderer.SEMICOLON);
        }

        try {
            String sql = builder.toString();
            // Prepared with RETURN_GENERATED_KEYS so executeAndGetIndex can read an identity value
            // back from this statement.
            return conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
        } catch (SQLException e) {
            throw new DBConnectionException("Unable to generate event insertion statements: " + e);
        }

    }

    /**
     * Binds one non-null value at 1-based position i according to its runtime class. A Boolean
     * becomes 1 or 0, an Integer or Long binds as a number, and a Date binds as a Timestamp with
     * the same millisecond value. Any other class throws DBConnectionException. Null values are
     * handled by populatePreparedStatement before this is called.
     */
    public void populatePreparedStatementAttr(PreparedStatement stmt, int i,
            Object object) throws DBConnectionException {
        try {
            if (Boolean.class.isInstance(object)) {
                stmt.setInt(i, ((Boolean) object) ? 1 : 0);
            } else if (String.class.isInstance(object)) {
                String str = (String) object;
                // Text columns are rendered as NVARCHAR(512)
                if (str.length() > 512) {
                    str = str.substring(0, 512);
                }
                stmt.setString(i, str);
            } else if (Integer.class.isInstance(object)) {
                stmt.setInt(i, (Integer) object);
            } else if (Long.class.isInstance(object)) {
                stmt.setLong(i, (Long) object);
            } else if (Date.class.isInstance(object)) {
                java.sql.Timestamp time = new java.sql.Timestamp(((Date) object).getTime());
                stmt.setTimestamp(i, time);
            } else {
                throw new DBConnectionException("Cannot add provided Object type to prepared statement: "
                        + object.getClass().getCanonicalName());
            }
        } catch (SQLException e) {
            throw new DBConnectionException(e);
        }
    }

    @Override
    public void populatePreparedStatement(PreparedStatement stmt, Object[] params)
            throws DBConnectionException {
        try {
            // Clearing first keeps values from an earlier row from lingering at positions this
            // call does not set, because params may be shorter than the statement's parameter
            // count.
            stmt.clearParameters();

            // setNull needs the SQL type, which the parameter metadata supplies. params[i] binds
            // to position i + 1.
            ParameterMetaData meta = stmt.getParameterMetaData();
            for (int i = 0; i < params.length; i++) {
                if (params[i] == null) {
                    stmt.setNull(i + 1, meta.getParameterType(i + 1));
                } else {
                    populatePreparedStatementAttr(stmt, i + 1, params[i]);
                }
            }
        } catch (SQLException e) {
            throw new DBConnectionException("Could not populate prepared statement: " + e.getMessage(), e);
        }

    }

    @Override
    public int executeAndGetIndex(PreparedStatement stmt, String tableName, String primaryKey)
            throws DBConnectionException {
        // Only the first column of the first generated-key row is read, as an int. The key is read
        // inside the still-open transaction.
        int result = -1;
        try {
            stmt.execute();
            ResultSet rs = stmt.getGeneratedKeys();
            if (rs.next()) {
                result = rs.getInt(1);
            }
        } catch (SQLException e) {
            throw new DBConnectionException(e.getMessage(), e);
        }
        return result;
    }

    @Override
    public void execute(PreparedStatement statement) throws DBConnectionException {
        try {
            // executeUpdate is used, so the statement must not be a query. The change stays
            // pending until commit.
            statement.executeUpdate();
        } catch (SQLException e) {
            throw new DBConnectionException(e.getMessage());
        }
    }

    @Override
    public void commit() throws DBConnectionException {
        try {
            // Ends the transaction that the constructor's setAutoCommit(false) left open, covering
            // everything sent on conn, including work done through generalStatement.
            conn.commit();
        } catch (SQLException e) {
            throw new DBConnectionException(e);
        }
    }

    @Override
    public void rollback() throws DBConnectionException {
        try {
            conn.rollback();
        } catch(SQLException e) {
            throw new DBConnectionException(e);
        }
    }

    @Override
    public PreparedStatement prepareDeleteFromTableStatement(String tableName, String condition)
            throws DBConnectionException {
        // Produces the same text as deleteFromTable, but as a prepared statement the caller can
        // run later, for example with ? placeholders in the condition.
        String sql = deleteFromTableStatement(tableName, condition);
        return prepareGeneralStatement(sql);
    }

    @Override
    public PreparedStatement prepareGeneralStatement(String sql) throws DBConnectionException {
        try {
            return conn.prepareStatement(sql);
        } catch (SQLException e) {
            throw new DBConnectionException(e);
        }
    }

    @Override
    public void deleteFromTable(String tableName, String condition) throws DBConnectionException {
        String sql = deleteFromTableStatement(tableName, condition);
        try {
            generalStatement.execute(sql);
        } catch (SQLException e) {
            throw new DBConnectionException(e.getMessage());
        }
    }

    /**
     * The condition is appended verbatim after WHERE, so it must be a complete predicate. Example:
     * table event with condition id < 10 gives DELETE FROM [p_event] WHERE id < 10; on SQL Server.
     */
    public String deleteFromTableStatement(String tableName, String condition)
            throws DBConnectionException {
        AbstractRenderer renderer = getRenderer();

        StringBuilder builder = new StringBuilder();
        builder.append(AbstractRenderer.DELETE_FROM);
        builder.append(AbstractRenderer.SPACE);
        builder.append(getFullTableName(tableName));
        builder.append(AbstractRenderer.SPACE);
        builder.append(AbstractRenderer.WHERE);
        builder.append(AbstractRenderer.SPACE);
        builder.append(condition);

        if (renderer.useSemicolon()) {
            builder.append(AbstractRenderer.SEMICOLON);
        }
        return builder.toString();
    }
    
    @Override
    public void close() throws DBConnectionException {
        try {
            generalStatement.close();
        } catch (SQLException e) {
            throw new DBConnectionException(e.getMessage());
        }
    }

    @Override
    public void createIndex(String tableName, String column) throws DBConnectionException {
        AbstractRenderer renderer = getRenderer();

        StringBuilder createBuilder = new StringBuilder();
        createBuilder.append(AbstractRenderer.CREATE);
        createBuilder.append(AbstractRenderer.SPACE);
        createBuilder.append(AbstractRenderer.INDEX);
        createBuilder.append(AbstractRenderer.SPACE);
        createBuilder.append("IDX_");
        // The index name is built from the hash codes of the bracketed table name and of the
        // column name, with Math.abs removing the sign. The same table and column therefore always
        // produce the same name, in the form IDX_<hash>_<hash> ON [p_t](col).
        createBuilder.append(Math.abs(getFullTableName(tableName).hashCode())).append("_");
        createBuilder.append(Math.abs(column.hashCode()));
        createBuilder.append(AbstractRenderer.SPACE);
        createBuilder.append(AbstractRenderer.ON);
        createBuilder.append(AbstractRenderer.SPACE);
        createBuilder.append(getFullTableName(tableName));
        createBuilder.append(AbstractRenderer.OP_BRACK).append(column).append(AbstractRenderer.CL_BRACK);
        
        if (renderer.useSemicolon()) {
            createBuilder.append(AbstractRenderer.SEMICOLON);
        }

        try {
            String sql = createBuilder.toString();
            if (log.isTraceEnabled()) {
                log.trace("createIndex: Calling execute with query: " + sql);
            }
            generalStatement.execute(sql);
        } catch (SQLException e) {
            throw new DBConnectionException(e);
        }
    }
}
