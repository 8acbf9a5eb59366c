/*
 * Reads a transfer server's health record from the shared "TSHealth" tracker instance and turns it
 * into a liveness flag, a status code or a property bag. Each instance holds only the server ID
 * given at construction. Every query re-reads the tracker object, so results reflect the tracker
 * at call time and nothing is cached between calls. Tracker attributes are looked up by the
 * TrackerAttributes enum names, while the KEY_ constants name the entries written to the output
 * bag.
 */
package com.vmware.vdi.coreadmin.monitor;

import com.vmware.vdi.tracker.TrackerInstance;
import com.vmware.vdi.tracker.TrackerManager;
import com.vmware.vdi.tracker.TrackerObject;

import java.util.List;

import com.vmware.vdi.mfwj.PropertyBag;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class TSMonitor implements Monitor {

    protected static final Logger log = Logger.getLogger(TSMonitor.class);

    /**
     * Name of the tracker instance that is resolved once into healthTracker below.
     */
    public static final String  TS_HEALTH_TRACKER   = "TSHealth";

    /**
     * Compared case-insensitively in isAlive, so a stored "ready" also counts as alive there.
     */
    public static final String  TS_READY_STATE      = "READY";

    /**
     * Output keys for toPropertyBag; they differ from the attribute names read from the tracker,
     * which come from TrackerAttributes.
     */
    public static final String  KEY_NAME            = "name";
    public static final String  KEY_VERSION         = "version";
    public static final String  KEY_STATUS          = "status";
    public static final String  KEY_NUM_TRANSFERS   = "numTransfers";
    public static final String  KEY_REPO_MOUNT_POINT = "repoMountPoint";
    public static final String  KEY_STORAGE_SPACE    = "storageSpace";
    public static final String  KEY_USED_SPACE       = "usedSpace";

    /**
     * Each constant's name, such as "ATTR_STATUS", is the key read from the tracker object via
     * toString.
     */
    public enum TrackerAttributes {
        ATTR_NAME,
        ATTR_VERSION,
        ATTR_STATUS,
        ATTR_NUM_TRANSFERS,
        ATTR_REPO_MOUNT_POINT,
        ATTR_STORAGE_SPACE,
        ATTR_USED_SPACE
    }

    /**
     * Parsed from the tracker status text by exact, case-sensitive Enum.valueOf, with UNDEFINED as
     * the fallback for absent, blank or unmatched values.
     */
    public enum TransferServerStatusCode {
        UNDEFINED, PENDING, READY, MAINTENANCE, MAINTENANCE_PENDING, BAD_IMAGE_REPO,
        BAD_HEALTH_CHECK, MISSING_IMAGE_REPO, IMAGE_REPO_CONFLICT,
        INITIALIZING_IMAGE_REPO, WEBSERVER_DOWN, NO_IMAGE_REPO_CONFIGURED
    }

    private static final TrackerManager trackerManager = TrackerManager.getInstance();
    /**
     * Resolved once when the class loads and shared by every instance and by the static identity
     * lookup.
     */
    private static final TrackerInstance healthTracker = trackerManager.getTrackerInstance(TSMonitor.TS_HEALTH_TRACKER);

    private String transferServerId;

    /**
     * Determine if the transfer server is alive based on tracker health information.
     */
    public boolean isAlive() {

        TrackerObject tobj;

        // Pull information from the tracker
        tobj = healthTracker.getTrackerObject(transferServerId);
        // With no record for this server ID, the server is treated as not alive.
        if (tobj == null) {
            return false;
        }

        // A null status fails this check. Because the match ignores case, "ready" passes here even
        // though getStatus would map it to UNDEFINED.
        if (!StringUtils.equalsIgnoreCase(tobj.getString(TSMonitor.TrackerAttributes.ATTR_STATUS.toString()), TS_READY_STATE)) {
            return false;
        }

        return true;
    }

    /**
     * Return the health status from tracker.
     */
    public TransferServerStatusCode getStatus() {

        TrackerObject tobj;
        TransferServerStatusCode statusCode = TransferServerStatusCode.UNDEFINED;

        // Pull information from the tracker
        tobj = healthTracker.getTrackerObject(transferServerId);
        if (tobj == null) {
            return statusCode;
        }

        String value = tobj.getString(TSMonitor.TrackerAttributes.ATTR_STATUS.toString());

        // A blank or missing status keeps UNDEFINED and logs nothing.
        if (StringUtils.isNotBlank(value)) {

            try {
                // For example, "MAINTENANCE" yields MAINTENANCE, while "Maintenance" or "OFFLINE"
                // throws, is logged at debug and leaves UNDEFINED.
                statusCode = Enum.valueOf(TransferServerStatusCode.class, value);
            } catch (Exception e) {
                log.debug("Unknown status for transfer server: " + value);
            }

        }

        return statusCode;
    }

    /**
     * Return a list of all transfer servers
     */
    public static List<String> getAllTSMonitorIdentities() {
        // Returns the IDs of all records in the health tracker; each can be passed to the
        // TSMonitor constructor.
        return healthTracker.getTrackerObjectIds();
    }


    // toPropertyBag
    @Override
    public PropertyBag toPropertyBag() {

        PropertyBag bag = new PropertyBag();

        // Pull information from the tracker
        TrackerObject tobj = healthTracker.getTrackerObject(transferServerId);
        // When the tracker has no record, an empty bag is returned rather than null.
        if (tobj == null) {
            log.debug("No health information in the tracker for transfer server with ID: " + transferServerId);
            return bag;
        }

        String value;
        Integer ivalue;
        Long lvalue;

        value = tobj.getString(TSMonitor.TrackerAttributes.ATTR_NAME.toString());
        // Each field is added only when present, so consumers of the bag must handle missing keys.
        if (StringUtils.isNotBlank(value)) {
            bag.add(KEY_NAME, value);
        }

        value = tobj.getString(TSMonitor.TrackerAttributes.ATTR_VERSION.toString());
        if (StringUtils.isNotBlank(value)) {
            bag.add(KEY_VERSION, value);
        }

        value = tobj.getString(TSMonitor.TrackerAttributes.ATTR_STATUS.toString());
        // A blank status omits the key, but text that matches no code is still written, as
        // "UNDEFINED".
        if (StringUtils.isNotBlank(value)) {

            TransferServerStatusCode statusCode = TransferServerStatusCode.UNDEFINED;

            try {
                statusCode = Enum.valueOf(TransferServerStatusCode.class, value);
            } catch (Exception e) {
                log.debug("Unknown status for transfer server: " + value);
            }

            bag.add(KEY_STATUS, statusCode.toString());
        }

        value = tobj.getString(TSMonitor.TrackerAttributes.ATTR_REPO_MOUNT_POINT.toString());
        if (StringUtils.isNotBlank(value)) {
            bag.add(KEY_REPO_MOUNT_POINT, value);
        }

        ivalue = tobj.getInteger(TSMonitor.TrackerAttributes.ATTR_NUM_TRANSFERS.toString());
        // Numeric fields are added only when the tracker returns a non-null value.
        if (ivalue != null) {
            bag.addInt(KEY_NUM_TRANSFERS, ivalue);
        }

        lvalue = tobj.getLong(TSMonitor.TrackerAttributes.ATTR_STORAGE_SPACE.toString());
        if (lvalue != null) {
            bag.addLong(KEY_STORAGE_SPACE, lvalue);
        }
        lvalue = tobj.getLong(TSMonitor.TrackerAttributes.ATTR_USED_SPACE.toString());
        if (lvalue != null) {
            bag.addLong(KEY_USED_SPACE, lvalue);
        }

        return bag;
    }


    /**
     * Only stores the ID; the tracker is first read by the later queries.
     */
    public TSMonitor(String transferServerId) {
        this.transferServerId = transferServerId;
    }
}
