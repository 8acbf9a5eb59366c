/*
 * Publishes database configuration and connection state as named attributes on one entry of the
 * shared DBHealth tracker. The two configSet overloads and the two stateChanged overloads each
 * build a map from attribute name to value and pass it to updateTracker. updateTracker finds or
 * creates the tracker object for entryName and pushes the values, trying up to ten times. When it
 * created the object, it then adds that object to the tracker instance. The tracker instance is
 * static, so every instance writes into the same tracker, kept apart only by entry name.
 */
package com.vmware.vdi.events.server.forwarders.database;

import com.vmware.vdi.adamwrapper.objects.EventsDatabase;
import com.vmware.vdi.coreadmin.monitor.DBMonitor;
import com.vmware.vdi.dbwrapper.DBConnection;
import com.vmware.vdi.dbwrapper.DBConnectionStateListener;
import com.vmware.vdi.dbwrapper.DatabaseConfig;
import com.vmware.vdi.ldapcontextpool.Util;
import com.vmware.vdi.tracker.AddException;
import com.vmware.vdi.tracker.TrackerException;
import com.vmware.vdi.tracker.TrackerInstance;
import com.vmware.vdi.tracker.TrackerManager;
import com.vmware.vdi.tracker.TrackerObject;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Reports database connection state and configuration into the DBHealth tracker.
 */
public class DatabaseHealth implements DBConnectionStateListener
{
	final protected static Logger log = Logger.getLogger(DatabaseHealth.class);
	private static final TrackerManager trackerManager = TrackerManager.getInstance();
	/**
	 * Looked up once at class load and shared by every instance; each instance touches only the
	 * object named by its entryName.
	 */
	private static final TrackerInstance trackerInstance = trackerManager.getTrackerInstance("DBHealth");
	/**
	 * Upper bound on push attempts for a single call to updateTracker.
	 */
	private static final int maxTries = 10;
	/**
	 * Key of the tracker object this instance updates; set once by the constructor and used both
	 * to look up and to create that object.
	 */
	String entryName = null;

	/**
	 * Reporter that pushes updates into the health tracker for the
	 * specified entry.
	 */
	public DatabaseHealth(String entryName)
	{
		this.entryName = entryName;
	}

	/**
	 * Publishes the events database configuration to the tracker.
	 */
	public void configSet(EventsDatabase db)
	{
		// A null server type throws here before anything is sent; other null values are dropped
		// later by updateTracker.
		Map <String, Object> info = new HashMap <String, Object>();

		info.put(DBMonitor.TrackerAttributes.ATTR_DBNAME.toString(), db.getDatabaseName());
		info.put(DBMonitor.TrackerAttributes.ATTR_PORT.toString(), db.getPort());
		info.put(DBMonitor.TrackerAttributes.ATTR_SERVER.toString(), db.getHostname());
		info.put(DBMonitor.TrackerAttributes.ATTR_SERVERTYPE.toString(), db.getServerType().toString());
		info.put(DBMonitor.TrackerAttributes.ATTR_TABLE_PREFIX.toString(), db.getTablePrefix());
		info.put(DBMonitor.TrackerAttributes.ATTR_USERNAME.toString(), db.getUsername());
		updateTracker(info);
	}
	
	private void updateTracker(Map <String, Object> info)
	{
		// Records whether the object was built here, so that it is added to the tracker instance
		// after the values are pushed.
		boolean newTO = false;
		TrackerObject to = trackerInstance.getTrackerObject(entryName);
		
		if (to == null)
		{
			to = new TrackerObject(entryName);
			newTO = true;
			
			if (log.isDebugEnabled())
			{
				log.debug("Creating updater for tracker object  " + entryName);
			}
		}
		
		int numTries = 0;
		TrackerException lastException = null;
		
		while (numTries < maxTries)
		{
			// Each attempt takes a fresh updater from the object and refills it from the whole map
			// before pushing.
			TrackerObject.Updater updater = to.getUpdater();
			for (String key : info.keySet())
			{
				Object value = info.get(key);
				// Null values are skipped, so an absent setting is simply not sent.
				if (value == null) continue;
				
				// Strings, Integers and Longs go to their typed setters; any other value is sent
				// as its toString text.
				if (String.class.isInstance(value))
					updater.setString(key, (String)value);
				else if (Integer.class.isInstance(value))
					updater.setInteger(key, (Integer)value);
				else if (Long.class.isInstance(value))
					updater.setLong(key, (Long)value);
				else
					updater.setString(key, value.toString());
			}
			
			try
			{
				// A successful push clears lastException and leaves the loop.
				to.pushUpdates(updater);
				lastException = null;
				break;
			}
			catch (TrackerException e)
			{			
				log.debug("Failed to update tracker for " + entryName + ", attempt number=" + numTries);
				lastException = e;
				// A permanent failure stops retrying at once; other failures fall through to the
				// back-off below.
				if (e.isPermanent()) break;
			}
			
			if (numTries < maxTries)
			{
				try
				{
					// The delay grows with the attempt count: 0 ms after the first failure, then
					// 10, 20 and so on up to 90 ms after the tenth. Ten transient failures
					// therefore wait 450 ms in total; an interrupted sleep is ignored.
					Thread.sleep(numTries*10);
				}
				catch(Exception e)
				{
					//Ignore
				}
			}
			
			numTries++;
		}
			
		// Non-null only when the last attempt failed, either permanently or after all ten tries;
		// the cause goes to debug and a shorter line goes to error.
		if (lastException != null)
		{
			log.debug("Failed to perform update on tracker DBHealth for " + entryName, lastException);
			log.error("Failed to perform update on health tracker for connection broker entry " + entryName);
		}

		// The add is attempted whether or not the pushes above succeeded; an AddException is
		// logged and not rethrown.
		if (newTO) {
			try {
				if (log.isDebugEnabled())
				{
					log.debug("Adding tracker object  " + entryName);
				}

				trackerInstance.addTrackerObject(to, true);
			} catch (AddException e) {
				log.error("Information for domain " + entryName + " could not be globally created",
						e);
			}
		}
	}


	@Override
	public void stateChanged(DBConnection.ConnectionState newState) {
		// Delegates with no description, so error text is written only when the state is
		// CONNECTED.
		stateChanged(newState, null);

	}
	
	@Override
	public void stateChanged(DBConnection.ConnectionState newState, String description) {
		Map <String, Object> info = new HashMap <String, Object>();
		
		// Connected is stored as the text true or false, from whether the new state equals
		// CONNECTED.
		info.put(DBMonitor.TrackerAttributes.ATTR_CONNECTED.toString(), ""+newState.equals(DBConnection.ConnectionState.CONNECTED));
		info.put(DBMonitor.TrackerAttributes.ATTR_STATE.toString(), newState.toString());
		info.put(DBMonitor.TrackerAttributes.ATTR_CONNECTED_NODE.toString(), Util.determineServerRdn());
		
		// A given description becomes the error attribute. A CONNECTED state without one writes an
		// empty error, and any other state sends no error key at all.
		if (description != null) {
			info.put(DBMonitor.TrackerAttributes.ATTR_ERROR.toString(), description);
		} else if (newState.equals(DBConnection.ConnectionState.CONNECTED)) {
			info.put(DBMonitor.TrackerAttributes.ATTR_ERROR.toString(), "");
		}
		
		updateTracker(info);
	}

	@Override
	public void configSet(DatabaseConfig config) {
		Map <String, Object> info = new HashMap <String, Object>();
		// Fills the same six keys as configSet(EventsDatabase), here from the listener's
		// DatabaseConfig.
		info.put(DBMonitor.TrackerAttributes.ATTR_DBNAME.toString(), config.getDatabaseName());
		info.put(DBMonitor.TrackerAttributes.ATTR_PORT.toString(), config.getPort());
		info.put(DBMonitor.TrackerAttributes.ATTR_SERVER.toString(), config.getHostname());
		info.put(DBMonitor.TrackerAttributes.ATTR_SERVERTYPE.toString(), config.getServerType().toString());
		info.put(DBMonitor.TrackerAttributes.ATTR_TABLE_PREFIX.toString(), config.getTablePrefix());
		info.put(DBMonitor.TrackerAttributes.ATTR_USERNAME.toString(), config.getUsername());
		updateTracker(info);

	}

}
