/*
 * Exposes the state of one database connection as held in the "DBHealth" tracker, keyed by the
 * string given to the constructor. Every accessor fetches the tracker object again through
 * getDbObject. When the object is missing they return null, -1 or false. toPropertyBag copies only
 * the attributes that are present, keyed by the enum's friendly names. getAllDBMonitorIdentities
 * lists the TrackerObjects constant names, which is one identity: EVENTS_DATABASE.
 */
package com.vmware.vdi.coreadmin.monitor;

import com.vmware.vdi.tracker.TrackerInstance;
import com.vmware.vdi.tracker.TrackerManager;
import com.vmware.vdi.tracker.TrackerObject;

import java.util.LinkedList;
import java.util.List;

import com.vmware.vdi.mfwj.PropertyBag;

import org.apache.log4j.Logger;

public class DBMonitor implements Monitor {
    protected static final Logger log = Logger.getLogger(DBMonitor.class);

    public static final String DB_HEALTH_TRACKER = "DBHealth";

    /**
     * The constant names are the identities returned by getAllDBMonitorIdentities.
     */
    public enum TrackerObjects {
        EVENTS_DATABASE
    }

    /**
     * Unlike the other monitors' attribute enums, toString() here returns a friendly name. That
     * name is both the tracker attribute key and the property bag key, for example "Connected"
     * rather than ATTR_CONNECTED.
     */
    public enum TrackerAttributes {
        ATTR_ERROR("Error"),
        ATTR_CONNECTED("Connected"),
        ATTR_SERVERTYPE("ServerType"),
        ATTR_SERVER("Server"),
        ATTR_PORT("Port"),
        ATTR_DBNAME("DbName"), // note: DB in DbName is in lower case
        ATTR_USERNAME("Username"),
        ATTR_TABLE_PREFIX("TablePrefix"),
        ATTR_STATE("State"),
        ATTR_CONNECTED_NODE("ConnectedNode");

        String friendlyName;

        TrackerAttributes(String name) {
            friendlyName = name;
        }

        /**
         * Overriding toString is what every lookup and bag key in this class depends on; name()
         * still returns the constant name.
         */
        public String toString() {
            return friendlyName;
        }
    }

    private static final TrackerManager trackerManager = TrackerManager
            .getInstance();
    private static final TrackerInstance dbHealthTracker = trackerManager
            .getTrackerInstance(DB_HEALTH_TRACKER);
    private String dbKey;

    /**
     * Returns null when the tracker has no object for dbKey and logs that only at debug level;
     * every caller checks for that null.
     */
    private TrackerObject getDbObject() {
        TrackerObject dbObject = dbHealthTracker.getTrackerObject(dbKey);
        if (dbObject == null) {
            if (log.isDebugEnabled()) {
                log.debug("Could not get database information for " + dbKey);
            }
        }
        return dbObject;
    }

    /**
     * Only the string "true", in any case, counts as connected: "TRUE" gives true, while "yes", a
     * missing value or a missing object give false.
     */
    public boolean isConnected() {
        TrackerObject dbObject = getDbObject();
        if (dbObject == null) {
            return false;
        } else {
            String connected = dbObject
                    .getString(TrackerAttributes.ATTR_CONNECTED.toString());
            if ("true".equalsIgnoreCase(connected)) {
                return true;
            } else {
                return false;
            }
        }
    }

    public String getConnectionState() {
        TrackerObject dbObject = getDbObject();
        if (dbObject == null) {
            return null;
        } else {
            return dbObject.getString(TrackerAttributes.ATTR_STATE.toString());
        }
    }

    public String getDatabaseServerType() {
        TrackerObject dbObject = getDbObject();
        if (dbObject == null) {
            return null;
        } else {
            return dbObject.getString(TrackerAttributes.ATTR_SERVERTYPE
                    .toString());
        }
    }

    public String getDatabaseServer() {
        TrackerObject dbObject = getDbObject();
        if (dbObject == null) {
            return null;
        } else {
            return dbObject.getString(TrackerAttributes.ATTR_SERVER.toString());
        }
    }

    /**
     * -1 means the tracker object itself is missing.
     */
    public int getDatabaseServerPort() {
        TrackerObject dbObject = getDbObject();
        if (dbObject == null) {
            return -1;
        } else {
            return dbObject.getInteger(TrackerAttributes.ATTR_PORT.toString());
        }
    }

    public String getDatabaseName() {
        TrackerObject dbObject = getDbObject();
        if (dbObject == null) {
            return null;
        } else {
            return dbObject.getString(TrackerAttributes.ATTR_DBNAME.toString());
        }
    }

    public String getDatabaseUserName() {
        TrackerObject dbObject = getDbObject();
        if (dbObject == null) {
            return null;
        } else {
            return dbObject
                    .getString(TrackerAttributes.ATTR_USERNAME.toString());
        }
    }

    public String getDatabaseTablePrefix() {
        TrackerObject dbObject = getDbObject();
        if (dbObject == null) {
            return null;
        } else {
            return dbObject.getString(TrackerAttributes.ATTR_TABLE_PREFIX
                    .toString());
        }
    }

    public String getError() {
        TrackerObject dbObject = getDbObject();
        if (dbObject == null) {
            return null;
        } else {
            return dbObject.getString(TrackerAttributes.ATTR_ERROR.toString());
        }

    }

    /**
     * Attributes that are absent are left out rather than added as null, and a missing tracker
     * object gives an empty bag. The port is added with addInt so it stays numeric.
     */
    public PropertyBag toPropertyBag() {
        TrackerObject dbObject = getDbObject();
        PropertyBag bag = new PropertyBag();
        if (dbObject != null) {
            String connected = dbObject
                    .getString(TrackerAttributes.ATTR_CONNECTED.toString());
            String serverType = dbObject
                    .getString(TrackerAttributes.ATTR_SERVERTYPE.toString());
            String server = dbObject.getString(TrackerAttributes.ATTR_SERVER
                    .toString());
            // Held as Integer so that a missing port can be detected by the null check below.
            Integer port = dbObject.getInteger(TrackerAttributes.ATTR_PORT
                    .toString());
            String db = dbObject.getString(TrackerAttributes.ATTR_DBNAME
                    .toString());
            String user = dbObject.getString(TrackerAttributes.ATTR_USERNAME
                    .toString());
            String prefix = dbObject
                    .getString(TrackerAttributes.ATTR_TABLE_PREFIX.toString());
            String state = dbObject
                    .getString(TrackerAttributes.ATTR_STATE.toString());
            String error = dbObject
                    .getString(TrackerAttributes.ATTR_ERROR.toString());
            String connectedNode = dbObject
                    .getString(TrackerAttributes.ATTR_CONNECTED_NODE.toString());
            if (connected != null)
                bag.add(TrackerAttributes.ATTR_CONNECTED.toString(), connected);
            if (serverType != null)
                bag.add(TrackerAttributes.ATTR_SERVERTYPE.toString(),
                        serverType);
            if (server != null)
                bag.add(TrackerAttributes.ATTR_SERVER.toString(), server);
            if (port != null)
                bag.addInt(TrackerAttributes.ATTR_PORT.toString(), port);
            if (db != null)
                bag.add(TrackerAttributes.ATTR_DBNAME.toString(), db);
            if (user != null)
                bag.add(TrackerAttributes.ATTR_USERNAME.toString(), user);
            if (prefix != null)
                bag.add(TrackerAttributes.ATTR_TABLE_PREFIX.toString(), prefix);
            if (state != null)
                bag.add(TrackerAttributes.ATTR_STATE.toString(), state);
            if (error != null)
                bag.add(TrackerAttributes.ATTR_ERROR.toString(), error);
            if (connectedNode != null)
                bag.add(TrackerAttributes.ATTR_CONNECTED_NODE.toString(), connectedNode);
        }
        return bag;
    }

    /**
     * Builds the list from the enum values on each call.
     */
    public static List<String> getAllDBMonitorIdentities() {
        List<String> identities = new LinkedList<String>();
        for (TrackerObjects t : TrackerObjects.values()){
            identities.add(t.toString());
        }
        return identities;
    }

    public DBMonitor(String dbKey) {
        this.dbKey = dbKey;
    }
}
