package com.vmware.vdi.tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One tracked entity (a broker, a domain, a database, a cached VC object): typed attributes read
 * by the monitors and written by its reporter through an Updater. A reporter takes an updater,
 * sets the attributes it has, and pushes it; the push applies all of them at once, or none when
 * the object changed since the updater was taken.
 */
public class TrackerObject
{
    private final String id;
    private final Map<String, Object> attributes = new HashMap<String, Object>();
    /** Counts applied pushes; an updater records the count it was taken at. */
    private long version = 0;
    private long lastUpdateTime = 0;
    private TrackerInstance owner;

    public TrackerObject(String id)
    {
        this.id = id;
    }

    public String getId()
    {
        return id;
    }

    synchronized void attach(TrackerInstance instance) throws AddException
    {
        // Attaching again to the same instance is allowed. Only a different owner is refused.
        if (owner != null && owner != instance)
        {
            throw new AddException("Tracker object " + id + " already belongs to tracker " + owner.getName());
        }
        owner = instance;
    }

    /**
     * Time (ms since the epoch) of the last applied push, 0 before any.
     */
    public synchronized long getLastUpdateTime()
    {
        return lastUpdateTime;
    }

    /**
     * The updater records the current version. Once any other push is applied, this updater can no
     * longer be pushed. For example, two reporters both take updaters at version 3. The first push
     * makes the version 4, and the second push fails as non-permanent, so it must take a new
     * updater and set its values again.
     */
    public synchronized Updater getUpdater()
    {
        return new Updater(this, version);
    }

    /**
     * Applies every value the updater holds. Fails without change when the updater was taken
     * from another object (permanent) or before another push was applied to this one (take a
     * new updater and retry).
     */
    public synchronized void pushUpdates(Updater updater) throws TrackerException
    {
        // The target is checked before the version, so a foreign updater is reported as permanent
        // even when the two versions happen to be equal.
        if (updater.target != this)
        {
            throw new TrackerException("Updater of tracker object " + updater.target.id
                    + " pushed to tracker object " + id, true);
        }
        if (updater.baseVersion != version)
        {
            throw new TrackerException("Tracker object " + id + " changed since the updater was taken", false);
        }
        // Attributes the updater did not set are kept. A value set to null replaces the old one,
        // and readers then see it as absent.
        attributes.putAll(updater.changes);
        version++;
        // Set only after the changes are applied, so it stays 0 until the first successful push.
        lastUpdateTime = System.currentTimeMillis();
    }

    /**
     * Each read takes the lock on its own. Two getter calls in a row may see values from different
     * pushes.
     */
    private synchronized Object get(String name)
    {
        return attributes.get(name);
    }

    /** The value of a String attribute, null when absent or of another type. */
    public String getString(String name)
    {
        Object v = get(name);
        // A value of another type gives null rather than a ClassCastException. A Long stored under
        // a name read with getInteger gives null as well.
        return v instanceof String ? (String) v : null;
    }

    /** The value of an Integer attribute, null when absent or of another type. */
    public Integer getInteger(String name)
    {
        Object v = get(name);
        return v instanceof Integer ? (Integer) v : null;
    }

    /** The value of a Long attribute, null when absent or of another type. */
    public Long getLong(String name)
    {
        Object v = get(name);
        return v instanceof Long ? (Long) v : null;
    }

    /** A copy of a string-list attribute, null when absent or of another type. */
    @SuppressWarnings("unchecked")
    public List<String> getStringList(String name)
    {
        Object v = get(name);
        // Only the container type is checked, not its elements. This getter and getNVPList accept
        // any List.
        return v instanceof List ? new ArrayList<String>((List<String>) v) : null;
    }

    /** A copy of a string-map attribute, null when absent or of another type. */
    @SuppressWarnings("unchecked")
    public Map<String, String> getMap(String name)
    {
        Object v = get(name);
        return v instanceof Map ? new LinkedHashMap<String, String>((Map<String, String>) v) : null;
    }

    /** A name-value pair attribute, null when absent or of another type. */
    public NVP getNVP(String name)
    {
        Object v = get(name);
        return v instanceof NVP ? (NVP) v : null;
    }

    /** A copy of a list-of-pairs attribute, null when absent or of another type. */
    @SuppressWarnings("unchecked")
    public List<NVP> getNVPList(String name)
    {
        Object v = get(name);
        return v instanceof List ? new ArrayList<NVP>((List<NVP>) v) : null;
    }

    /**
     * A name-value pair held as one attribute (a state name and its text, a parent's type and
     * moid).
     */
    public static class NVP
    {
        public final String name;
        public final String value;

        public NVP(String name, String value)
        {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * The values a reporter sets for one push; nothing reaches the object until pushUpdates.
     */
    public static class Updater
    {
        private final TrackerObject target;
        private final long baseVersion;
        /**
         * Setting the same name twice keeps only the last value. Updaters are not synchronized, so
         * each one should be filled by a single thread.
         */
        private final Map<String, Object> changes = new HashMap<String, Object>();

        /**
         * Only getUpdater creates updaters, so every base version is one the object really had.
         */
        private Updater(TrackerObject target, long baseVersion)
        {
            this.target = target;
            this.baseVersion = baseVersion;
        }

        public void setString(String name, String value)
        {
            changes.put(name, value);
        }

        public void setInteger(String name, Integer value)
        {
            changes.put(name, value);
        }

        public void setLong(String name, Long value)
        {
            changes.put(name, value);
        }

        public void setMap(String name, Map<String, String> value)
        {
            // The map is copied when set, so the caller's later edits never reach the push.
            changes.put(name, value == null ? null : new HashMap<String, String>(value));
        }
    }
}
