package com.vmware.vdi.tracker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One named tracker: the tracker objects it holds, by id, in the order they were added.
 */
public class TrackerInstance
{
    private final String name;
    /**
     * Insertion order is kept, so both listing methods return objects in the order they were
     * added.
     */
    private final Map<String, TrackerObject> objects = new LinkedHashMap<String, TrackerObject>();

    TrackerInstance(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    /**
     * The object of that id, or null when the tracker holds none.
     */
    public synchronized TrackerObject getTrackerObject(String id)
    {
        return objects.get(id);
    }

    public synchronized List<String> getTrackerObjectIds()
    {
        // Returns a copy, so callers can iterate while reporters keep adding under the lock.
        return new ArrayList<String>(objects.keySet());
    }

    public synchronized Set<TrackerObject> getTrackerObjects()
    {
        return new LinkedHashSet<TrackerObject>(objects.values());
    }

    /**
     * Adds an object built by a reporter (with the values it already pushed). The flag asks for
     * the object to be shared by every server: in this in-process tracker every reader of the
     * instance sees it either way. An object whose id is already held, or one already added to
     * another tracker, is refused with AddException.
     */
    public synchronized void addTrackerObject(TrackerObject obj, boolean global) throws AddException
    {
        // A null id is refused here because a null key would be accepted by the map.
        if (obj == null || obj.getId() == null)
        {
            throw new AddException("No tracker object id to add to tracker " + name);
        }
        // The duplicate check runs before attach, so an object added twice to this same instance
        // fails here, not in attach.
        if (objects.containsKey(obj.getId()))
        {
            throw new AddException("Tracker " + name + " already holds object " + obj.getId());
        }
        // Attach runs before the put. If attach refuses the object, the map stays unchanged.
        obj.attach(this);
        objects.put(obj.getId(), obj);
    }
}
