package com.vmware.vdi.dbwrapper;

import com.vmware.vdi.dbwrapper.connector.JDBCConnector;
import com.vmware.vdi.dbwrapper.connector.JDBCDriverLoader;
import com.vmware.vdi.dbwrapper.exceptions.DBConnectionException;
import com.vmware.vdi.dbwrapper.reader.AbstractDBReaderFactory;
import com.vmware.vdi.dbwrapper.reader.DBReader;
import com.vmware.vdi.dbwrapper.writer.AbstractDBWriterFactory;
import com.vmware.vdi.dbwrapper.writer.DBWriter;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public abstract class DBConnection {
   private static final Logger log = Logger.getLogger(DBConnection.class);

   /**
    * Construct an object to manage a database connection.
    */
   public DBConnection(DatabaseConfig config) {
      this.config = config;
   }
   
   public void reconfigure(DatabaseConfig config) {
     this.config = config;
     // Setting isShuttingDown stops any running recoverConnection loop before its next attempt.
     setIsShuttingDown(true);

   }
   public static enum ConnectionState {
      CONNECTING,
      CONNECTED,
      DISCONNECTED,
      RECONNECTING,
      ERROR
   };
   
   // Stores the current state of the database connection.
   protected ConnectionState state = ConnectionState.DISCONNECTED;
   // Listener for all events on the connection.
   protected DBConnectionStateListener listener = null;
   protected boolean isShuttingDown = false;


   /**
    * Blocks the caller until the driver manager has been initialised on a separate thread.
    */
   public static void loadDrivers() throws InterruptedException
   {
      JDBCDriverLoader loader = new JDBCDriverLoader();
      loader.start();
      loader.join();
   }
   
   /**
    * Sets whether the connection is shutting down.
    * @param isShuttingDown
    */
   public void setIsShuttingDown(boolean isShuttingDown) {
      this.isShuttingDown = isShuttingDown;
   }

   
   /**
    * Change the state of the connection and notify the listener.
    * @param newState
    * @param message Optional debug message.
    */
   public void changeState(ConnectionState newState, String message) {
      // Listeners are notified on a real state change, or on any call with a message even if the
      // state is unchanged.
      if(this.state != newState || message != null) {
         this.state = newState;
         if(listener != null) listener.stateChanged(this.state, message);
      }
   }
   
   public ConnectionState getState()
   {
      return state;
   }
   
   /**
    * Change the state of the connection and notify the listener.
    * @param newState
    */
   public void changeState(ConnectionState newState) {
      changeState(newState, null);
   }
   
   /**
    * Register a callback handler for connection state change notifications.
    * @param listener
    */
   public void setStateListener(DBConnectionStateListener listener) {
      this.listener = listener;
      // A listener registered after configuration receives the current config and state
      // immediately.
      if(config != null && listener != null) {
         listener.configSet(config);
         listener.stateChanged(state);
      }
   }

   protected Connection conn = null;
   protected DatabaseConfig config = null;
   protected DBReader reader = null;
   protected DBWriter writer = null;

   /**
    * Set the read/write status on the underlying connection.
    * Readers and writers will be created/destroyed as needed.
    * @param readOnly
    * @throws DBConnectionException SQL exception when changing connection status (such as not connected).
    */
   public void setReadOnly(boolean readOnly) throws DBConnectionException {
      try {
         // The connection flag is changed first; if it throws, the writer is left untouched.
         conn.setReadOnly(readOnly);
         if(readOnly) {
            if(writer != null) {
               writer.close();
               writer = null;
            }
         } else {
            // A writer is created only when missing, so repeated calls do not replace it.
            if(writer == null) writer = AbstractDBWriterFactory.createWriter(conn, config);
         }
      } catch (SQLException e) {
         throw new DBConnectionException(e.getMessage());
      }
   }
   
   /**
    * @return True if the connection is read only, false otherwise.
    * @throws DBConnectionException SQL exception when checking connection status (such as not connected).
    */
   public boolean isReadOnly() throws DBConnectionException {
      try {
         return conn.isReadOnly();
      } catch (SQLException e) {
         throw new DBConnectionException(e.getMessage());
      }
   }
   
   /**
    * Create the JDBC connection to the database using the passed config.
    * @throws DBConnectionException Wraps and re-throws driver-specific exceptions.
    */
   public void connect() throws DBConnectionException {
      try {
         changeState(ConnectionState.CONNECTING);
         doConnect();
         changeState(ConnectionState.CONNECTED);
      } catch (DBConnectionException e) {
         changeState(ConnectionState.ERROR, e.getMessage());
         throw e;
      }
   }
   
   /**
    * Check if the current connection is live.
    * @return True if the connection is valid and live, false otherwise.
    */
   public boolean checkConnection() {
      try {
         return (conn != null && !conn.isClosed());
      } catch (SQLException e) {
         return false;
      }
   }
   
   /**
    * Perform a full reconnection to the database using 
    * existing information.
    * Retries will cease when the calling connection is shut down.
    * @return False if the connection is shutting down,
    * or another process was already recovering the connection.
    * True otherwise.
    * @throws Exception
    */
   public boolean recoverConnection() throws Exception {
      // Only one caller at a time may recover; a second concurrent caller returns false at once.
      if(!setRecovering(true)) return false;
      String lastError = null;
      String lastReportedError = null;

      changeState(ConnectionState.RECONNECTING);
      if(log.isDebugEnabled()) log.debug("Reconnecting to database: " + config.getHostname() + "/" + config.getDatabaseName());
      try {
         // The loop ends only on a successful connect, an interrupted sleep, or when
         // isShuttingDown is set, for example by reconfigure.
         while(!isShuttingDown) {
            if(log.isTraceEnabled()) log.trace("Attempting to reconnect.");
            try {
              // Each distinct error is reported once, so a repeating failure does not flood the
              // listener every ten seconds.
              if(lastError != null && !lastError.equals(lastReportedError)) {
                changeState(ConnectionState.RECONNECTING, lastError);
                lastReportedError = lastError;
                if(log.isDebugEnabled()) log.debug("Reconnection to database " + config.getHostname() +
                        "/" + config.getDatabaseName() + " failed with exception: " + lastError);
              }
               doConnect();
               // A non-null message forces a notification even if the state was already CONNECTED.
               changeState(ConnectionState.CONNECTED,"");
               if(log.isDebugEnabled()) log.debug("Successfully reconnected to database: " + config.getHostname() + "/" + config.getDatabaseName());
               break;
            } catch (DBConnectionException e) {
               lastError = e.getMessage();
               if(log.isTraceEnabled()) log.trace("Database reconnection failed, will retry. (" + lastError + ")");
               try {
                  Thread.sleep(10000); // Wait ten seconds to retry after a failed connection.
               } catch (InterruptedException ee) {
                  // If this sleep is interrupted, drop out of the loop.
                  break; 
               }
            }
         }
      } finally {
         // Released in finally so an unexpected exception does not leave the connection marked as
         // recovering forever.
         setRecovering(false);
      }
      // An interrupted sleep breaks out without shutting down, so this returns true even though no
      // connection was made.
      if(isShuttingDown) {
         log.info("Database reconnect cancelled, connection is shutting down.");
         return false;
      } else {
        return true;
      }
   }

   protected void doConnect() throws DBConnectionException {
        conn = JDBCConnector.getConnection(config);
        reader = AbstractDBReaderFactory.createReader(conn, config);
        // isReadOnly queries the new connection, so the writer exists only when it is writable.
        if(!isReadOnly()) writer = AbstractDBWriterFactory.createWriter(conn, config);
        // A successful connect clears any earlier shutdown request, including one set by
        // reconfigure.
        isShuttingDown = false;
   }
   
   /**
    * Get a reader for this database connection.
    * @return A DBReader class for the current connection type.
    * @throws DBConnectionException
    */
   public DBReader getReader() throws DBConnectionException {
      // The reader is handed out only in CONNECTED state, so it is refused during RECONNECTING or
      // ERROR.
      if(state == ConnectionState.CONNECTED && reader != null)
         return reader;
      else
         throw new DBConnectionException("Could not retrieve DB reader; Not connected to database");
   }

   /**
    * Get a writer for this database connection.
    * @return A DBWriter class for the current connection type,
    * or null if the connection is read-only.
    * @throws DBConnectionException
    */
   public DBWriter getWriter() throws DBConnectionException {
      // Returns null for read-only connections; callers must check before use.
      if(!isReadOnly()) 
         return writer;
      else 
         return null;
   }
   
   /**
    * Close the current connection.
    * @throws DBConnectionException SQL exception when closing connection (such as not connected).
    */
   public void close() throws DBConnectionException {
      // Reader and writer failures are only logged so the connection itself is still closed.
      try {
         if(reader != null)
            reader.close();
      } catch (DBConnectionException e) {
         log.trace("Failed on closing reader");
      } finally {
         reader = null;
         log.debug("Released DB reader and will initialize later");
      }

      try {
         if (writer != null)
            writer.close();
      } catch (DBConnectionException e) {
         log.trace("Failed on closing writer");
      } finally {
         writer = null;
         log.debug("Released DB writer and will initialized later");
      }
      
      try {
         if (conn != null)
            conn.close();
      } catch (SQLException e) {
         throw new DBConnectionException("Could not close database connection: " + e.getMessage(), e);
      } finally {
         conn = null;
         log.debug("Released connection and will initialized later");
      }
      // Reached only if closing the connection did not throw.
      changeState(ConnectionState.DISCONNECTED);
   }

   
   boolean recovering = false;
   Object recoveryLock = new Object();
   /**
    * Registers or deregisters a recovery operation on this
    * connection.  Used to determine if the recovery
    * function is already invoked elsewhere.
    * @param isRecovering
    * @return True if function successfully registered the
    * recovery request, false if another process is already
    * recovering this connection.
    */
   public boolean setRecovering(boolean isRecovering) {
      synchronized (recoveryLock) {
         // Clearing the flag always succeeds; only a second registration is refused.
         if(this.recovering && isRecovering) {
            log.debug("Connection is being recovered by another");
            return false;
         }
         this.recovering = isRecovering;
      }
      return true;
   }

  

}
