package com.vmware.vdi.coreadmin.monitor;

import com.vmware.vdi.tracker.TrackerInstance;
import com.vmware.vdi.tracker.TrackerManager;
import com.vmware.vdi.tracker.TrackerObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.vmware.vdi.mfwj.PropertyBag;

import org.apache.log4j.Logger;

/**
 * Health of one pod, read from the "LmvHealth" tracker. Per-endpoint objects are keyed by endpoint
 * URL, and pod-level values are read from the object keyed by the pod name.
 */
public class PodMonitor implements Monitor
{
    protected static final Logger log = Logger.getLogger(PodMonitor.class);

    public static enum EndpointState
    {
        UNCHECKED, OFFLINE, ONLINE
    }

    public static enum ServerState
    {
        GREY, GREEN, YELLOW, RED;
    }

    public static enum TrackerAttributes
    {
        ATTR_ENDPOINT_STATE, ATTR_ID, ATTR_POD_ID, ATTR_POD_TIME_DIFF, ATTR_POD_OUT_OF_SYNC, ATTR_POD_ROUND_TRIP_TIME, ATTR_POD_RESPONDING_ENDPOINT;
    }

    // Reference to the tracker service.
    private static final TrackerManager trackerManager = TrackerManager.getInstance();
    // Identity of this monitor.
    private final String podName;

    // Reference to the pod health tracker name. For convenience.
    public final static String POD_HEALTH_TRACKER_NAME = "LmvHealth";
    // The reference to the tracker instance itself.
    private static final TrackerInstance podHealthTracker = trackerManager.getTrackerInstance(POD_HEALTH_TRACKER_NAME);

    /**
     * Constructor for the monitoring class for the pod.
     * 
     * @param podId
     *            The pod identifier.
     */
    public PodMonitor(final String podId)
    {
        // Compared case-insensitively with ATTR_POD_ID, and used verbatim as the tracker id for
        // pod-level values.
        podName = podId;

    }

    /**
     * Returns the current health of the LMV for this object's pod.
     *
     * @return A map of endpoints and their health. The keys of the returned map
     *         are URLs (strings pointing to the endpoints), and the values
     *         are the current health states for each endpoint.
     */
    public Map<String, EndpointState> getEndpointHealth()
    {
        // Keys are the tracker object ids (endpoint URLs). Only objects whose ATTR_POD_ID matches
        // this pod, ignoring case, are included.
        final Map<String, EndpointState> results = new HashMap<String, EndpointState>();

        for (final String trackerObjectId : podHealthTracker.getTrackerObjectIds())
        {
            // -----------------------
            // Getting info from the pod tracker object.
            final TrackerObject trackerObject = podHealthTracker.getTrackerObject(trackerObjectId);
            if (trackerObject == null)
            {
                // Since we are looping on the tracker, if tracker object
                // returned is null, that means the object has been removed
                // before we could finish getting all the data. Let's just skip
                // it for now.
                continue;
            }

            final String podname = trackerObject.getString(TrackerAttributes.ATTR_POD_ID.toString());
            if (podname != null && podname.equalsIgnoreCase(podName))
            {
                final String state = trackerObject.getString(TrackerAttributes.ATTR_ENDPOINT_STATE.toString());
                // The stored state must exactly match an EndpointState constant name.
                results.put(trackerObjectId, EndpointState.valueOf(state));
            }
        }

        return results;
    }

    public long getPodRoundTripTime()
    {
        final TrackerObject trackerObject = podHealthTracker.getTrackerObject(podName);
        if (trackerObject == null)
        {
            // 0 is returned both when the pod object is missing and when the value is absent, so
            // it cannot be told apart from a real zero.
            return 0;
        }

        final Long rtt = trackerObject.getLong(TrackerAttributes.ATTR_POD_ROUND_TRIP_TIME.toString());

        return rtt != null ? rtt.longValue() : 0;
    }

    /**
     * Returns the current health of the dashboard in this object's pod.
     *
     * @return A map of dashboard server status with the keys being the server FQDN.
     */
    public Map<String, ServerState> getDashboardHealth()
    {
        /* TODO: Implement the dashboard status algorithm */
        Map<String, ServerState> map = null;
        // Always returns null.
        return map;
    }

    public long getPodTimeDifference()
    {
        final TrackerObject trackerObject = podHealthTracker.getTrackerObject(podName);
        if (trackerObject == null)
        {
            // As with round trip time, 0 also stands for "not available".
            return 0;
        }

        final Long timediff = trackerObject.getLong(TrackerAttributes.ATTR_POD_TIME_DIFF.toString());

        return timediff != null ? timediff.longValue() : 0;
    }

    public boolean isPodTimeOutOfSync()
    {
        final TrackerObject trackerObject = podHealthTracker.getTrackerObject(podName);
        if (trackerObject == null)
        {
            // A missing pod object is reported as in sync.
            return false;
        }

        return Monitor.TRUE_VALUE.equalsIgnoreCase(trackerObject.getString(TrackerAttributes.ATTR_POD_OUT_OF_SYNC.toString()));
    }

    public String getName()
    {
        return this.podName;
    }

    @Override
    public PropertyBag toPropertyBag()
    {
        final PropertyBag bag = new PropertyBag();

        // Construct endpoint information
        final Map<String, EndpointState> healths = this.getEndpointHealth();

        // The bag keys name the units: seconds for the time difference and milliseconds for round
        // trip time.
        bag.addLong("timeDiffSeconds", this.getPodTimeDifference());
        bag.addBool("outOfSync", this.isPodTimeOutOfSync());
        bag.addLong("roundTripTimeMilliseconds", this.getPodRoundTripTime());

        for (final Map.Entry<String, EndpointState> health : healths.entrySet())
        {
            // Here the keys are urls, we should just keep the intersting part and throwaway the rest
            // Below code extract only the host id and puts it as the key in the map.

            final String host = health.getKey();

            if (null == host)
            {
                continue;
            }

            // protocol://hostname/pod.

            final String[] podSplit = host.split("/");

            // Skip keys that do not split into exactly 3 parts.
            if (podSplit.length != 3)
            {
                // Only keys that split into exactly three parts give an endpoint entry. The third
                // part becomes the endpoint id.
                continue;
            }

            final PropertyBag e = new PropertyBag();
            e.add("id", podSplit[2]);
            e.add("status", health.getValue().toString());

            bag.addBag("endpoint", e);
        }

        // Here we add an extra level of populating this structure.
        final PropertyBag statusValuesBag = new PropertyBag();
        // The whole result is wrapped under a "statusValues" child, so consumers read one level
        // deeper than in the other monitors.
        statusValuesBag.addBag("statusValues", bag);
        return statusValuesBag;


    }

    /**
     * Collects distinct pod names taken from the second '/'-separated part of ids that split into
     * exactly three parts. Duplicates are dropped by a linear contains check, keeping first-seen
     * order.
     */
    public static List<String> getAllPodMonitorIdentities()
    {
        final List<String> pods = new ArrayList<String>();
        final List<String> podIds = podHealthTracker.getTrackerObjectIds();

        if (null == podIds)
        {
            // Guards against the tracker returning null ids. An empty list is returned instead.
            return pods;
        }

        for (final String podId : podIds)
        {
            // The tracker format is: protocol://hostname/pod
            final String[] splitPodId = podId.split("/");

            if (splitPodId.length == 3)
            {
                // Simple case, only 2 slashes as assumed.
                final String podName = splitPodId[1];
                if (!pods.contains(podName))
                {
                    pods.add(podName);
                }
            }
        }

        return pods;
    }

}
