package com.vmware.vdi.tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry point to the trackers of this server: one named TrackerInstance per tracker name
 * ("DBHealth", "DomainHealth", "VcCacheTrackedVCs", ...), made on first use and shared by every
 * reporter and reader in the process.
 */
public class TrackerManager
{
    /**
     * Created once when the class loads. Every caller shares this one manager and its instances.
     */
    private static final TrackerManager instance = new TrackerManager();

    private final Map<String, TrackerInstance> instances = new HashMap<String, TrackerInstance>();

    private TrackerManager()
    {
    }

    public static TrackerManager getInstance()
    {
        return instance;
    }

    /**
     * Returns the tracker of that name, creating it empty if nothing has used the name yet, so a
     * reader may ask before the reporter has written anything.
     */
    public synchronized TrackerInstance getTrackerInstance(String name)
    {
        // The caller holds the lock across the get and the put, so two threads asking for a new
        // name get the same instance. Names must match exactly.
        TrackerInstance ti = instances.get(name);
        if (ti == null)
        {
            ti = new TrackerInstance(name);
            instances.put(name, ti);
        }
        return ti;
    }
}
