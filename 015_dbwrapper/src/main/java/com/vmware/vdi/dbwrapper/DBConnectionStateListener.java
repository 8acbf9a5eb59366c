/*
 * Receives a connection's state changes, some with a message, and the configuration it was given.
 */
package com.vmware.vdi.dbwrapper;

public interface DBConnectionStateListener {
    public void stateChanged(DBConnection.ConnectionState newState);
    public void stateChanged(DBConnection.ConnectionState newState, String message);
    public void configSet(DatabaseConfig config);
}
