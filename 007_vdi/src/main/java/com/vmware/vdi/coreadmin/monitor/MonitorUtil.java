package com.vmware.vdi.coreadmin.monitor;

import com.vmware.vdi.tracker.TrackerInstance;
import com.vmware.vdi.tracker.TrackerObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Helpers for parsing "broker|entity" tracker ids and for reading typed tracker attributes with
 * fallbacks.
 */
public class MonitorUtil
{
    /**
     * Separator used to separate broker names from entities (domains, pods,
     * etc.)
     */
    public static final char SEPARATOR = '|';
    private static final Logger log = Logger.getLogger(MonitorUtil.class);

    public MonitorUtil()
    {
    }

    /**
     * Recovers the host name from a tracker ID. Assumes the tracker ID is
     * formed by a host name and an entity (domain, pod, etc.) separated by a
     * pipe character "|".
     * 
     * @param id
     *            String identifying a tracker object (that formed by a broker
     *            and a domain identifier separated by a |)
     * @return String with the broker identifier, or null if it cannot be
     *         extracted from the tracker ID.
     */
    public static String aggregatedTrackerId2Broker(final String id)
    {
        if (null == id)
        {
            return null;
        }
        // Only the first '|' splits the id. Example: "B1|dom|x" gives broker "B1" and entity
        // "dom|x".
        final int i = id.indexOf(SEPARATOR);
        if (i < 0)
        {
            return null;
        }
        // An id that starts with '|' gives an empty broker string, not null.
        return id.substring(0, i);
    }

    /**
     * Recovers the domain/pod/element name from a tracker ID. Assumes the
     * tracker ID is formed by a broker and an entity (domain, pod, etc.)
     * separated by a pipe character "|".
     * 
     * @param id
     *            String identifying a tracker object (that formed by a broker
     *            and a domain identifier separated by a |)
     * @return String with the entity (domain, pod...) identifier, or null if it
     *         cannot be extracted from the tracker ID.
     */
    public static String aggregatedTrackerId2Entity(final String id)
    {
        if (null == id)
        {
            return null;
        }
        final int i = id.indexOf(SEPARATOR);
        if (i < 0)
        {
            return null;
        }
        // An id that ends with '|' gives an empty entity string, not null.
        return id.substring(i + 1);
    }

    /**
     * Returns UNKNOWN_VALUE when the object is missing, but null when the object exists and lacks
     * the attribute.
     */
    public static String getStringFromTracker(final TrackerInstance tracker, final String id, final String attr)
    {
        final TrackerObject obj = tracker.getTrackerObject(id);
        if (obj == null)
        {
            if (log.isDebugEnabled())
            {
                log.debug("Could not get String attribute " + attr + " from tracker object " + id + " in the tracker " + tracker.getName());
            }

            return Monitor.UNKNOWN_VALUE;
        }

        return obj.getString(attr.toString());
    }

    /**
     * Returns null, not an empty list, when the object is missing.
     */
    public static List<String> getStringListFromTracker(final TrackerInstance tracker, final String id, final String attr)
    {
        final TrackerObject obj = tracker.getTrackerObject(id);

        if (obj == null)
        {
            if (log.isDebugEnabled())
            {
                log.debug("Could not get String attribute " + attr + " from tracker object " + id + " in the tracker " + tracker.getName());
            }

            return null;
        }

        return obj.getStringList(attr.toString());
    }

    public static Long getLongFromTracker(final TrackerInstance tracker, final String id, final String attr)
    {
        final TrackerObject obj = tracker.getTrackerObject(id);

        if (obj == null)
        {
            if (log.isDebugEnabled())
            {
                log.debug("Could not get Long attribute " + attr + " from tracker object " + id + " in the tracker " + tracker.getName());
            }

            return null;
        }

        final Long value = obj.getLong(attr.toString());

        return value;
    }

    public static String getAndConvertLongToDateFromTracker(final TrackerInstance tracker, final String trackerObjectID,
            final String timeProperty)
    {
        final Long time = MonitorUtil.getLongFromTracker(tracker, trackerObjectID, timeProperty);
        if (time != null)
        {
            // The stored long is taken as milliseconds since the epoch.
            final Date date = new Date(time);
            // ISO-8601 with milliseconds and the JVM's default-zone offset, e.g.
            // 2020-01-02T03:04:05.678+01:00. A new SimpleDateFormat is built per call, since
            // instances are not thread-safe.
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
            return sdf.format(date);
        }
        else
        {
            return Monitor.UNKNOWN_VALUE;
        }
    }

    /**
     * Returns the decimal text of the long, or UNKNOWN_VALUE when the object or the attribute is
     * missing.
     */
    public static String getAndConvertLongToStringFromTracker(final TrackerInstance tracker, final String trackerObjectID, final String timeProperty)
    {
        final Long number = MonitorUtil.getLongFromTracker(tracker, trackerObjectID, timeProperty);
        if (number != null)
        {
            return number.toString();
        }
        else
        {
            return Monitor.UNKNOWN_VALUE;
        }
    }
}
