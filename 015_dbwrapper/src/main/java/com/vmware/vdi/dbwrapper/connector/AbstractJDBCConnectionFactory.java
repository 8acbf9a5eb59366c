/*
 * Opens a JDBC connection for the configured server. Subclasses supply the driver class name and
 * connection string. getConnection loads the driver on a separate thread, sets a 30-second login
 * timeout and connects with the configured username and password. configure must be called before
 * getConnection, because the connection credentials and the error messages both read the stored
 * config. Driver load failures and SQL errors are both rethrown as DBConnectionException.
 */
package com.vmware.vdi.dbwrapper.connector;

import com.vmware.vdi.dbwrapper.DatabaseConfig;
import com.vmware.vdi.dbwrapper.exceptions.DBConnectionException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public abstract class AbstractJDBCConnectionFactory implements JDBCConnectionFactory {
    protected DatabaseConfig config;
    // Login timeout in seconds
    private final int loginTimeout = 30;

    
    @Override
    public void configure(DatabaseConfig config) {
        this.config = config;
    }
    
    /**
     * Utility function to load the needed JDBC driver in a separate thread.
     * @throws DBConnectionException 
     */
    protected void loadDriver() throws DBConnectionException {
        // Each call starts a new loader thread and waits for it. The loader stores a
        // ClassNotFoundException instead of throwing it, so the exception is read back after join.
        JDBCDriverLoader loader = new JDBCDriverLoader(getDriverName());
        loader.start();
        try {
            loader.join();
        } catch (InterruptedException e) {
            throw new DBConnectionException("Interrupted waiting for JDBC driver init for "
                    + config.getServerType() + " connection. May not be loaded.", e);
        }
        ClassNotFoundException exception = loader.getException();
        if(exception != null) {
            throw new DBConnectionException("Unable to initialise driver for "
                    + config.getServerType() + " connection: " + exception.getMessage(), exception);
        }
    }

    @Override
    public Connection getConnection() throws DBConnectionException {
        loadDriver();
        // The DriverManager login timeout is global, so this affects every connection the JVM
        // opens through DriverManager.
        DriverManager.setLoginTimeout(loginTimeout);
        try {
            return DriverManager.getConnection(getConnectionString(), config.getUsername(),
                    config.getPassword());
        } catch (SQLException e) {
            throw new DBConnectionException("SQL exception when connecting to database: " + e.getMessage());
        }
    }
    /**
     * @return The name of the JDBC driver class for this server type.
     */
    protected abstract String getDriverName();
    
    /**
     * @return The server-specific connection string
     */
    protected abstract String getConnectionString();

}
