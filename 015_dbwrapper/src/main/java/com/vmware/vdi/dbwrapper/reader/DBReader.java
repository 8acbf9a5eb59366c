package com.vmware.vdi.dbwrapper.reader;

import com.vmware.vdi.dbwrapper.exceptions.DBConnectionException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;

/**
 * Interface to facilitate execution of queries on any of the supported database connections.
 */
public interface DBReader {
    /**
     * Checks if a table exists.
     *
     * @param tableName String
     * @return boolean
     * @throws DBConnectionException
     */
    boolean tableExists(String tableName) throws DBConnectionException;

    /**
     * Checks if a view exists.
     *
     * @param viewName String
     * @return boolean
     * @throws DBConnectionException
     */
    boolean viewExists(String viewName) throws DBConnectionException;

    /**
     * Return general Statement
     *
     * @return {@link Statement}
     */
    Statement getGeneralStatement();

    /**
     * Closes the reader
     *
     * @throws DBConnectionException
     */
    void close() throws DBConnectionException;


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
    PreparedStatement selectAllByDateRange(String tableName, String dateColumn, Date fromDate, Date toDate) throws DBConnectionException;

    /**
     * Creates a select query to retrieve all rows from a given table with dates that fall within the
     * specified range.
     *
     * @param tableName  The name of the table to be queried
     * @param dateColumn The name of the 'date' column to filter.
     * @param fromDate   Start of the period to filter, or null if no lower bound is necessary
     * @param toDate     End of the period to filter, or null to select up to the current moment
     * @param isAscendingOrder boolean for ascending: true or descending: false
     * @return PreparedStatement, ready to be queried
     * @throws DBConnectionException
     */
    PreparedStatement selectAllByDateRange(String tableName, String dateColumn, Date fromDate, Date toDate, boolean isAscendingOrder) throws DBConnectionException;


    /**
     * Creates a select query to retrieve all rows from a given table with dates that fall within the
     * specified range.
     *
     * @param tableName  The name of the table to be queried
     * @param columnNames The name of the column that needs to be retrieved
     * @param dateColumn The name of the 'date' column to filter.
     * @param fromDate   Start of the period to filter, or null if no lower bound is necessary
     * @param toDate     End of the period to filter, or null to select up to the current moment
     * @return PreparedStatement, ready to be queried
     * @throws DBConnectionException
     */

    PreparedStatement selectByDateRange(String tableName, String []columnNames, String dateColumn, Date fromDate, Date toDate) throws DBConnectionException;

    /**
     * Creates a select query to retrieve rows from a given table with dates that fall within the
     * specified range.
     *
     * @param tableName  The name of the table to be queried
     * @param columnNames the columns to select
     * @param dateColumn The name of the 'date' column to filter.
     * @param fromDate   Start of the period to filter, or null if no lower bound is necessary
     * @param toDate     End of the period to filter, or null to select up to the current moment
     * @param isAscendingOrder boolean for ascending: true or descending: false
     * @return PreparedStatement, ready to be queried
     * @throws DBConnectionException
     */
    PreparedStatement selectByDateRange(String tableName, String []columnNames, String dateColumn, Date fromDate, Date toDate, boolean isAscendingOrder) throws DBConnectionException;

    /**
     * Perform a complete select query on the given tabe, with the given columns
     *
     * @param tableName   the table to query; may not be null
     * @param columnNames an array of <code>String</code>s that identify the columns to be included in
     *                    the result set, or <code>null</code> if the entire row is to be returned
     * @return  the requested data set
     * @throws DBConnectionException
     */
    ResultSet select(String tableName, String []columnNames)throws DBConnectionException;
}
