/*
 * Declares the operations callers use to define tables and write rows without writing
 * dialect-specific SQL. Tables, views and indexes can be created or dropped, insert and delete
 * statements prepared, filled and executed, and the work finished with commit or rollback before
 * close. Callers pass short table names, and getFullTableName turns them into the prefixed form
 * that implementations put into their SQL.
 */
package com.vmware.vdi.dbwrapper.writer;

import com.vmware.vdi.dbwrapper.exceptions.DBConnectionException;
import com.vmware.vdi.dbwrapper.structure.AbstractRenderer;
import com.vmware.vdi.dbwrapper.structure.Column;

import java.sql.PreparedStatement;
import java.sql.Statement;

public interface DBWriter {

    public Statement getGeneralStatement();

    public void createTable(String tableName, Column[] columns) throws DBConnectionException;

    public PreparedStatement prepareGeneralStatement(String sql) throws DBConnectionException;

    public PreparedStatement prepareDeleteFromTableStatement(String tableName, String condition)
            throws DBConnectionException;

    public void deleteFromTable(String tableName, String condition) throws DBConnectionException;

    public PreparedStatement prepareInsertStatement(String tableName, Column[] columns)
            throws DBConnectionException;

    public PreparedStatement prepareInsertStatement(String tableName, String[] fields)
            throws DBConnectionException;

    /**
     * Values bind in order to positions 1 through params.length. In AbstractDBWriter a null entry
     * becomes SQL NULL of the parameter's reported type.
     */
    public void populatePreparedStatement(PreparedStatement stmt, Object[] params) throws DBConnectionException;

    public void dropTable(String name) throws DBConnectionException;

    public void dropView(String name) throws DBConnectionException;

    /**
     * Execute a statement without requesting any return values.
     */
    public void execute(PreparedStatement statement) throws DBConnectionException;

    /**
     * Executes the statement and returns the first generated key, or -1 if none was generated.
     */
    public int executeAndGetIndex(PreparedStatement statement, String table, String keyIndex)
            throws DBConnectionException;

    /**
     * Needed because writers built on AbstractDBWriter turn off auto-commit; nothing written
     * persists until this is called.
     */
    public void commit() throws DBConnectionException;

    public void rollback() throws DBConnectionException;

    void close() throws DBConnectionException;

    /**
     * Returns the prefixed and quoted name that the writer uses in its own statements, so callers
     * building their own SQL can match it.
     */
    public String getFullTableName(String tableName);

    public void createIndex(String tableName, String column) throws DBConnectionException;
    
    public AbstractRenderer getRenderer();

}
