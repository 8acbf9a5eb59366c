package com.vmware.vdi.dbwrapper.connector;

import com.vmware.vdi.dbwrapper.DatabaseConfig;
import com.vmware.vdi.dbwrapper.exceptions.DBConnectionException;
import com.vmware.vdi.dbwrapper.servers.oracle.OracleJDBCConnectionFactory;
import com.vmware.vdi.dbwrapper.servers.sqlserver.SQLServerJDBCConnectionFactory;

import java.sql.Connection;

/**
 * Handles creation of JDBC connections through the factory for the configured server type.
 */
public abstract class JDBCConnector {
    
	/**
	 * Create a JDBC connection to a database using the passed config.
	 * @param config Valid configuration to database.
	 * @return Connection to the database.
	 * @throws DBConnectionException Thrown if JDBC connection fails.
	 */
	public static Connection getConnection(DatabaseConfig config) throws DBConnectionException {
		// A new factory is built for each connection; no factory state is reused.
		JDBCConnectionFactory factory = getConnectionFactory(config);
		return factory.getConnection();		
	}
	
	public static JDBCConnectionFactory getConnectionFactory(DatabaseConfig config)
	        throws DBConnectionException
	{
        // A null config fails here instead of with a NullPointerException inside a factory.
        if(config == null) 
            throw new DBConnectionException("Database configuration cannot be null");
        JDBCConnectionFactory factory = null;
        if(config.getServerType() == DatabaseConfig.DatabaseType.ORACLE) {
            factory = new OracleJDBCConnectionFactory();
        } else if (config.getServerType() == DatabaseConfig.DatabaseType.SQLSERVER) {
            factory = new SQLServerJDBCConnectionFactory();
        } else {
            // UNDEFINED, or a null server type, is rejected before any driver loading.
            throw new DBConnectionException("Unknown server type: " + config.getServerType());
        }
        // Configured before return so callers always receive a ready factory.
        factory.configure(config);
        return factory;
	}
}
