/*
 * Stores events in the events database whose settings are read from the ADAM directory. init
 * registers for configuration-change notifications, connects, and starts a background thread that
 * truncates current events every twelve hours. The lock object guards the connection while events
 * are inserted and committed, while cleanup truncates, and when close or reconfiguration swaps or
 * rebuilds it. With no database configured, dbConnection stays null and events are dropped without
 * error. onReconfigure reacts to the events-database category by closing or rebuilding the
 * connection on a separate thread. If rebuilding fails with a version or forwarder error, it
 * cancels the owning handler's task.
 */
package com.vmware.vdi.events.server.forwarders.database;

import com.vmware.vdi.adamwrapper.adam.AdamEventsDatabaseManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMConnectionFailedException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.ldap.VDIContextFactory;
import com.vmware.vdi.adamwrapper.objects.EventsDatabase;
import com.vmware.vdi.coreadmin.monitor.DBMonitor;
import com.vmware.vdi.dbwrapper.DBConnection;
import com.vmware.vdi.dbwrapper.exceptions.DBConnectionException;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.server.AbstractEventForwarderHandler;
import com.vmware.vdi.events.server.EventForwarder;
import com.vmware.vdi.events.server.exception.ForwardingException;
import com.vmware.vdi.events.server.forwarders.database.connectors.EventDBConnection;
import com.vmware.vdi.events.server.forwarders.database.connectors.exceptions.DBVersionException;
import com.vmware.vdi.events.server.forwarders.database.connectors.exceptions.EventDBException;
import com.vmware.vdi.events.server.forwarders.database.connectors.exceptions.EventForwarderException;
import com.vmware.vdi.mfwj.PropertyBag;

import java.util.List;

import net.calvero.workspace.windowsinfrastructure.tomcatservice.IReconfigureNotification;
import net.calvero.workspace.windowsinfrastructure.tomcatservice.TomcatWorkItem;

import org.apache.log4j.Logger;

public class DatabaseForwarder
   implements EventForwarder, IReconfigureNotification
{
   protected static final Logger log =
      Logger.getLogger(DatabaseForwarder.class); 
   
   /**
    * Twelve hours in milliseconds: 12 × 3600 × 1000 = 43,200,000, well inside int range.
    */
   public static final int CLEANUP_TASK_PERIOD = 12*3600*1000;
   
   /**
    * Null before connecting, when no database is configured, and after close. Single events are
    * then dropped, while a batch tries to reconnect if settings are cached.
    */
   private EventDBConnection dbConnection               = null;
   /**
    * Cached settings from getDBSettings. connect reads ADAM only while this is null, and
    * onReconfigure replaces it.
    */
   private EventsDatabase    eventsDatabase             = null;
   private CleanupTask       cleanupTask;
   /**
    * Set by the first close, so a repeated close skips the shutting-down notice; its finally block
    * still runs.
    */
   private boolean           closed                     = false;
   /**
    * When true, each connect or reconfiguration attempt builds a new health tracker for the events
    * database.
    */
   private boolean           healthEnabled              = false;
   /**
    * Monitor held for inserts, commits and truncation, and for the swap to null in close and the
    * rebuild in reconfiguration.
    */
   private Object            lock                       = new Object();
   /**
    * Set through attachHandler and used to cancel the task when reconfiguration fails with a
    * version or forwarder error.
    */
   private AbstractEventForwarderHandler handler        = null;
   
   public DatabaseForwarder()
   {
      this(false);
   }
   
   public DatabaseForwarder(boolean healthEnabled)
   {
      this.healthEnabled = healthEnabled;
   }


   //EventForwarders
   
   public void init() throws EventForwarderException
   {
      log.debug("Registering Forwarder as work item for LDAP notifications");
      // Register as a work item for LDAP notifications
      TomcatWorkItem.AddClient(this);
      
      // Get the DB settings, then connect and start the ball rolling
      connect();
      // Reached only if connect did not throw. A false result from connect still starts the
      // thread, which then logs that there is no connection each period.
      startCleanupThread();
   }
   
   public void attachHandler(AbstractEventForwarderHandler handler) 
   {
      this.handler = handler;
   }
   
   /**
    * Reads all events-database entries from ADAM and uses the first; more than one entry logs a
    * warning naming the chosen one. Returns null when none is configured or when ADAM reports a
    * connection or server error. The context is released in every case.
    */
   public static EventsDatabase getDBSettings()
   {
      VDIContext ctx = null;
      try
      {
         ctx = VDIContextFactory.defaultVDIContext();
         List list = AdamEventsDatabaseManager.getInstance().getAll(ctx);
         if (list != null && list.size() > 0)
         {
            EventsDatabase dbInfo = (EventsDatabase) list.get(0);
            if (list.size() > 1)
            {
               log.warn("Multiple Events Databases configured. Using: " + dbInfo.toString());
            }
            return dbInfo;
         }
         else
         {
            log.warn("No Events Databases specified in ADAM, will not store Events");
            return null;
         }
      }
      catch (ADAMConnectionFailedException e)
      {
         log.error("Could not retrieve Events Database settings from ADAM: " + e.getMessage());
         if (log.isDebugEnabled())
         {
            log.debug("Could not retrieve Events Database settings from ADAM: " + e.getMessage(), e);
         }
         return null;
      }
      catch (ADAMServerException e)
      {
         log.error("Could not retrieve Events Database settings from ADAM: " + e.getMessage());
         if (log.isDebugEnabled())
         {
            log.debug("Could not retrieve Events Database settings from ADAM: " + e.getMessage(), e);
         }
         return null;
      }
      finally
      {
         VDIContext.release(ctx);
      }
   }
   
   /**
    * Returns false when no settings exist or when connection setup fails with
    * DBConnectionException. Other EventForwarderExceptions raised by the connection escape to the
    * caller. Settings are fetched only when nothing is cached.
    */
   private boolean connect() throws EventForwarderException
   {
      // If we haven't retrieved the DB settings yet, get them now.
      if (eventsDatabase == null)
      {
         eventsDatabase = getDBSettings();
         if (eventsDatabase == null)
         {
            // No database is configured
            return false;
         }
      }
      
      DatabaseHealth health = null;
      
      if (healthEnabled)
      {
         // A fresh tracker is made for each attempt and registered as the state listener before
         // init runs.
         health = new DatabaseHealth(DBMonitor.TrackerObjects.EVENTS_DATABASE.toString());
      }
      
      try
      {
         dbConnection = new EventDBConnection(eventsDatabase);
         if (dbConnection != null)
         {
            if (health != null)
               dbConnection.setStateListener(health);
            dbConnection.init();
         }
         return true;
      }
      catch (DBConnectionException e)
      {
         log.error("Problem initializing Events Database connection: " + e.getMessage());
         if (log.isDebugEnabled())
         {
            log.debug("Problem initializing Events Database connection: " + e.getMessage(), e);
         }
         // On failure the tracker receives the configuration and an ERROR state carrying the
         // exception message.
         if (health != null)
         {
            health.configSet(eventsDatabase);
            health.stateChanged(DBConnection.ConnectionState.ERROR, e.getMessage());
         }
         return false;
      }
   }
   
   private void startCleanupThread()
   {
      this.cleanupTask = new CleanupTask();
      new Thread(cleanupTask, "CleanupTask").start();
   }

   /**
    * Writes and commits one event under the lock. With no connection the event is dropped and
    * nothing is thrown. Database errors come back wrapped in ForwardingException.
    */
   public void forwardEvent(Event event) throws ForwardingException
   {
      synchronized (this.lock)
      {      
         try
         {
            if (null == this.dbConnection)
            {
               return;
            }
            //Commit the statement immediately
            this.dbConnection.insertEvent(event, true);
         }
         catch (EventDBException e)
         {
            throw new ForwardingException(e);
         }
      }
   }
   
   public String getId()
   {
      return "ViewDatabaseEventForwarder";
   }
   
   /**
    * Stops the cleanup loop and flags the connection as shutting down. The finally block then
    * detaches the connection under the lock and closes it. The early return inside the try still
    * runs that finally block.
    */
   public void close()
   {
      //This may race the main thread that could be writing events in from the bus
      //Set a flag so any in progress writes rollback cleanly on error
      try
      {
         if (this.cleanupTask != null)
         {
            // The cleanup thread checks this only after its current sleep and truncation attempt,
            // so it can stay alive for up to twelve more hours.
            this.cleanupTask.running = false;
         }
         if(this.closed)
         {
            return;
         }
         this.closed = true;
         final EventDBConnection connection = this.dbConnection;
         if (connection != null)
         	connection.setIsShuttingDown(true);
      }
      finally
      {
         if (this.dbConnection != null)
         {
            try
            {
               EventDBConnection connection;
               synchronized (this.lock)
               {
                  // After the swap under the lock, later forwards and cleanup see no connection.
                  // The close itself runs outside the lock, so they do not wait on it.
                  connection = this.dbConnection;
                  this.dbConnection = null;                           
               }
               if (connection != null)
                  connection.close();               
            }
            catch (DBConnectionException e)
            {
               // A failed close is only logged; the field has already been set to null.
               log.warn("Could not close database connection: " + e.getMessage());
               if (log.isDebugEnabled())
               {
                  log.debug("Could not close database connection: " + e.getMessage(), e);
               }
            }
         }
      }
   }
   
   //Periodically truncates the current events in the event DB
   class CleanupTask implements Runnable
   {
      /**
       * Cleared by close and checked once per cycle.
       */
      boolean running = true;
      /**
       * Sleeps first, so the first truncation happens twelve hours after start. Any error,
       * including an interrupt, is logged and the loop carries on while running is true.
       */
      public void run()
      {
         while(running)
         {
            try
            {
               log.trace("Started Events cleanup task");
               Thread.sleep(CLEANUP_TASK_PERIOD);
               // Truncation holds the lock, so inserts, commits and the swap in close wait until
               // it finishes.
               synchronized (lock)
               {
                  if (dbConnection != null)
                  {
                     dbConnection.truncateCurrentEvents();
                  }
                  else
                  {
                     if (log.isDebugEnabled())
                     {
                        log.debug("No connection for current Event database cleanup");
                     }
                  }
               }
            }
            catch (EventDBException e)
            {
               log.error("Event database error:" + e.getMessage());
               if (log.isDebugEnabled())
                  log.debug("Event database error:" + e.getMessage(), e);
            }
            catch (InterruptedException e)
            {
               log.error("Interrupted waiting to cleanup database:" + e.getMessage());
               if (log.isDebugEnabled())
                  log.debug("Interrupted waiting to cleanup database:" + e.getMessage(), e);
            }
            catch(Throwable t)
            {
               log.error("Unexpected error during database cleanup: " + t.getMessage());
               if (log.isDebugEnabled())
                  log.debug("Unexpected error during database cleanup: " + 
                     t.getMessage(), t);
            }
         }
      }
    
   }
   
   /**
    * Acts only when the settings' Category is the events-database category, and then re-reads the
    * settings from ADAM rather than using oSettings. A non-null result equal to the cached
    * settings is ignored. A null result closes the forwarder on a new thread, even when the cache
    * was already null.
    */
   public void onReconfigure (String sCategory, PropertyBag oSettings)
   {
      String obm = oSettings.get("Category","");
      if ("Events Database".equals(obm))
      {
         if (log.isDebugEnabled())
         {
            log.debug("Re-initialising database connection at database forwarder");
         }
         EventsDatabase newConfig = getDBSettings();
         if (newConfig != null && newConfig.equals(eventsDatabase))
         {
            if (log.isDebugEnabled())
            {
               log.debug("Events database configuration unchanged, ignoring");
            }
            return;
         }
         
         // The cache is updated before either worker thread starts, so the rebuild and later
         // batches use the new settings.
         eventsDatabase = newConfig;
         
         if (eventsDatabase == null)
         {
            // New config is empty, so events are discarded.
            log.info("New database configuration is empty, Events will not be stored");
            // Add a new thread for this, to avoid locking this one while close() works.
            Thread t = new Thread ("EventDBDeconfigure") 
            {
               @Override
               public void run()
               {
                  try
                  {
                     close();
                  }
                  finally
                  {
                     if (log.isDebugEnabled())
                        log.debug("Event database deconfigure thread exiting.");
                  }
               }
            };
            t.start();
            return;
         }
         
         // Add a new thread for this, to avoid locking this one while re-configuration works.
         log.info("Reconfiguring database connection");
         Thread t = new Thread ("EventDBReconfigure") 
         {
            @Override
            public void run()
            {
               // Track database health if enabled
               DatabaseHealth health = null;
               if (healthEnabled)
               {
                  health = new DatabaseHealth(DBMonitor.TrackerObjects.EVENTS_DATABASE.toString());
               }
               
               try
               {
                  // The current connection is flagged before the lock is taken, while a write may
                  // still be holding the lock. The flag is cleared once the rebuild finishes.
                  EventDBConnection connection = dbConnection;
                  if (connection != null)
                  	connection.setIsShuttingDown(true);

                  synchronized(lock)
                  {
                     // An existing connection is reconfigured and re-initialized in place;
                     // otherwise connect builds a new one from the new cached settings.
                     if (dbConnection != null)
                     {
                        dbConnection.reconfigure(eventsDatabase);
                        dbConnection.init();
                     }
                     else
                     {
                        connect();
                     }
                     dbConnection.setIsShuttingDown(false);                     
                  }
               }
               catch (DBConnectionException e)
               {
                  // A connection error only logs and marks health as ERROR, leaving the task
                  // running. The version and forwarder errors below also cancel the task.
                  log.error("Problem reconfiguring Events database connection: " + e.getMessage());
                  if (log.isDebugEnabled())
                  {
                     log.debug("Problem reconfiguring Events database connection: " + e.getMessage(), e);
                  }
                  if (health != null)
                  {
                     health.configSet(eventsDatabase);
                     health.stateChanged(DBConnection.ConnectionState.ERROR, e.getMessage());
                  }
                  return;
               }
               catch (DBVersionException e)
               {
                  if (log.isDebugEnabled())
                  {
                     log.debug("Version conflict when reconfiguring Events database connection: " + e.getMessage(), e);
                  }
                  if (health != null)
                  {
                     health.configSet(eventsDatabase);
                     health.stateChanged(DBConnection.ConnectionState.ERROR, e.getMessage());
                  }
                  // Cancelling through the handler stops both receivers and wakes its run loop,
                  // ending the forwarding task.
                  handler.cancel();
               }
               catch (EventForwarderException e) 
               {
                  log.error("Problem reconfiguring Events database connection: " + e.getMessage());
                  if (log.isDebugEnabled())
                  {
                     log.debug("Problem reconfiguring Events database connection: " + e.getMessage(), e);
                  }
                  if (health != null)
                  {
                     health.configSet(eventsDatabase);
                     health.stateChanged(DBConnection.ConnectionState.ERROR, e.getMessage());
                  }
                  handler.cancel();
               }
               finally
               {
                  if (log.isDebugEnabled())
                     log.debug("Event database reconfigure thread exiting.");
               }
            }
         };
         t.start();
      }
      else if (log.isTraceEnabled())
      {
         log.trace("Ignoring LDAP notification for category: " + obm);
      }
   }

   /**
    * Inserts the batch without per-event commits and then commits once, all under the lock, so
    * batches stay in order. An empty list returns before any connection work. With no connection,
    * a reconnect is tried only when settings are cached; otherwise the batch is dropped without
    * error.
    */
   public void forwardEvent(List<Event> events) throws ForwardingException
   {
      // Enforce ordering of events
      synchronized (this.lock)
      {
         if(events.isEmpty())
         {
            return;
         }
         if (null == this.dbConnection)
         {
            if (null == this.eventsDatabase)
            {
               return;
            }
            try 
            {
               connect();
            }
            catch (EventForwarderException e)
            {
               // A connect failure that throws is wrapped in ForwardingException, the same way
               // database errors are.
               throw new ForwardingException(e);
            }
         }
         try
         {
            for(Event event : events)
            {
               this.dbConnection.insertEvent(event, false);
            }
            if (null != this.dbConnection)
            {
               this.dbConnection.commitWrites();
            }
         }
         catch (EventDBException e)
         {  
            throw new ForwardingException(e);
         }
      }
   }
}
