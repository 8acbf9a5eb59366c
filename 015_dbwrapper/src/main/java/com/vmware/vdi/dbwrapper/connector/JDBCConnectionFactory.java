/*
 * Contract for opening a database connection: call configure with a DatabaseConfig first, then
 * getConnection, which reports failures as DBConnectionException.
 */
package com.vmware.vdi.dbwrapper.connector;

import com.vmware.vdi.dbwrapper.DatabaseConfig;
import com.vmware.vdi.dbwrapper.exceptions.DBConnectionException;

import java.sql.Connection;

public interface JDBCConnectionFactory {
    public void configure(DatabaseConfig config);
    public Connection getConnection() throws DBConnectionException;
}
