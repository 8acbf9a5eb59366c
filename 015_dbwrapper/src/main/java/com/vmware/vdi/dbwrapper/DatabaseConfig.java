/*
 * Holds the parameters for one database connection and checks the table prefix against an allowed
 * character set of letters, digits, underscore, @, # and $. All values are set in the constructor
 * and only getters are public, so changing a setting means building a new instance.
 */
package com.vmware.vdi.dbwrapper;

import com.vmware.vdi.dbwrapper.exceptions.DBConnectionException;

import java.util.regex.Pattern;

/**
 * Contains all parameters specifying a connection to a database.
 */
public class DatabaseConfig {
    private String hostname;
    private int port;
    private DatabaseType serverType;
    private String databaseName;
    private String username;
    private String password;
    private String tablePrefix;
    
    // Characters allowed in a table prefix.
    private static final String PREFIX_PATTERN = "^[a-zA-Z0-9\\_\\@\\#\\$]*$";
    
    /**
     * UNDEFINED can be stored here, but JDBCConnector only builds a factory for ORACLE or
     * SQLSERVER and throws for any other type.
     */
    public static enum DatabaseType {
       UNDEFINED,
       SQLSERVER,
       ORACLE
    }
    
    public DatabaseConfig(String hostname, int port, DatabaseType serverType, 
            String databaseName, String username, String password, String prefix) 
            throws DBConnectionException {
        this.hostname = hostname;
        this.port = port;
        this.serverType = serverType;
        this.databaseName = databaseName;
        this.username = username;
        this.password = password;
        // Runs after the other fields are set, so a prefix that fails the check throws out of the
        // constructor and no config object is returned.
        setTablePrefix(prefix);
    }

    private void setTablePrefix(String prefix) throws DBConnectionException {
        // The pattern is compiled again on each call. For example, "vdi_#1" matches, while "vdi-1"
        // fails on the hyphen. A null prefix makes matcher throw NullPointerException rather than
        // DBConnectionException.
        if(!Pattern.compile(PREFIX_PATTERN).matcher(prefix).matches())
            throw new DBConnectionException(prefix + " is not a valid table prefix.");
        tablePrefix = prefix;
    }

    public String getHostname() {
        return hostname;
    }
    public int getPort() {
        return port;
    }
    public DatabaseType getServerType() {
        return serverType;
    }
    public String getDatabaseName() {
        return databaseName;
    }
    public String getUsername() {
        return username;
    }
    public String getPassword() {
        return password;
    }
    public String getTablePrefix() {
        return tablePrefix;
    }
}
