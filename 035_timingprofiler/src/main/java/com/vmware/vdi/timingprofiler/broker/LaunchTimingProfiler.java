/*
 * Assembles the timing tree for one desktop or application launch from broker, agent and client
 * data, reshapes it into one client-rooted view, and carries two attribute maps. Broker timings go
 * under "broker" first; mergeAgentTimings needs broker/brokerLaunch to exist and hangs the agent
 * tree under "agent". updateClientData builds the "client" subtree and reports whether "agent"
 * exists yet, and mergeTimings, which reads both, reconciles their overlap and nests broker and
 * agent under client. getDuration reads whichever shape the tree is in, and toMap/fromMap carry
 * the attribute maps beside the superclass data.
 */
package com.vmware.vdi.timingprofiler.broker;

import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.timingprofiler.TimingProfiler;
import com.vmware.vdi.timingprofiler.broker.desktopcontroller.StartVMTimingProfiler;
import com.vmware.vdi.timingprofiler.broker.xml.AuthenticationTimingProfiler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/*
 * A timing profiler used for brokering of desktop and application launches.
 * It provides built-in functions for adding name value pair data structures
 * (json and event attributes).
 */
@SuppressWarnings("serial")
public class LaunchTimingProfiler extends TimingProfiler {
    private static final Logger log = Logger
            .getLogger(LaunchTimingProfiler.class);
    /**
     * Breakdown names used as keys in the timing tree; the hyphenated ones are looked up in the
     * subtree built from the client's map, so they must match the names the client sends.
     */
    public static final String TIMING_BROKER = "broker";
    public static final String TIMING_BROKER_LAUNCH = "brokerLaunch";
    public static final String TIMING_EXISTING_SESSION_SEARCH = "existingSessionSearch";
    public static final String TIMING_MACHINE_SELECTION = "machineSelection";
    public static final String TIMING_SESSION_SCRIPT = "sessionScript";
    public static final String TIMING_RAISE_TUNNEL = "raiseTunnel";
    public static final String TIMING_MACHINE_PREPARE = "machinePrepare";
    public static final String TIMING_POST_PREPARE = "postPrepare";
    public static final String TIMING_AGENT = "agent";
    public static final String TIMING_AGENT_PREPARE = "agentPrepare";
    public static final String TIMING_CLIENT_CONNECT_WAIT = "clientConnectWait";
    public static final String TIMING_CLIENT_LOGON = "clientLogon";
    /**
     * This key and the next one name the attribute maps inside the map produced by toMap and read
     * back by fromMap.
     */
    public static final String TIMING_EVENT_ATTRIBS = "eventAttribs";
    public static final String TIMING_ATTRIBS = "attribs";
    public static final String TIMING_CLIENT = "client";
    public static final String TIMING_CLIENT_PROTOCOL_INIT = "protocol-initialization";
    public static final String TIMING_CLIENT_PROTOCOL_CON = "protocol-connection";
    public static final String TIMING_BROKER_INTERACTION = "broker-interaction";
    public static final String TIMING_UNITY_EVENTS = "unity-events";
    public static final String TIMING_WAIT_FOR_UNITY_READY = "wait-for-unity-ready";
    /**
     * Only stored, read and copied here; nothing in this class sets it to true.
     */
    private boolean isTimingDataMerged = false;
    private String brokeringEndpointId = null;
    /**
     * Held apart from the breakdown tree; getDuration and the merge methods never read it.
     */
    private TimingProfiler brokerLaunchTiming = null;
    private boolean reconnect = false;
    private boolean isDesktop = true;
    /**
     * ConcurrentHashMap rejects null keys and values, so addAttrib with a null value throws
     * NullPointerException instead of storing it.
     */
    private ConcurrentHashMap<EventAttribute, Object> evAttribs = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Object> attribs = new ConcurrentHashMap<>();

    public LaunchTimingProfiler() {
        super();
    }

    /**
     * Copies the scalar timing fields, breakdowns and both attribute maps into this new instance;
     * the maps are new, but their values are the same objects as in the source.
     */
    public LaunchTimingProfiler(LaunchTimingProfiler launchTimingProfiler) {
        super();
        this.duration = launchTimingProfiler.duration;
        this.start = launchTimingProfiler.start;
        this.end = launchTimingProfiler.end;
        this.unaccounted = launchTimingProfiler.unaccounted;
        this.unadjustedDuration = launchTimingProfiler.unadjustedDuration;
        this.unadjustedEnd = launchTimingProfiler.unadjustedEnd;
        this.unadjustedStart = launchTimingProfiler.unadjustedStart;
        this.brokeringEndpointId = launchTimingProfiler.brokeringEndpointId;
        this.reconnect = launchTimingProfiler.reconnect;
        this.isTimingDataMerged = launchTimingProfiler.isTimingDataMerged;
        copyBreakdown(launchTimingProfiler);
        // The target maps start empty, so these fill-only-missing copies take every entry of the
        // source.
        copyAttribs(launchTimingProfiler);
        copyEventAttribs(launchTimingProfiler);
        setActionId(launchTimingProfiler.getActionId());
        setSessionGuid(launchTimingProfiler.getSessionGuid());
        setDesktop(launchTimingProfiler.isDesktop);
        setBrokeringEndpointId(launchTimingProfiler.getBrokeringEndpointId());
        setReconnect(launchTimingProfiler.getReconnect());
    }

    public boolean isTimingDataMerged() {
        return isTimingDataMerged;
    }

    public void setTimingDataMerged(boolean isTimingDataMerged) {
        this.isTimingDataMerged = isTimingDataMerged;
    }

    public boolean isDesktop() {
        return isDesktop;
    }

    public void setDesktop(boolean isDesktop) {
        this.isDesktop = isDesktop;
    }

    public EventType getEventType() {
        return EventType.TIMING_PROFILER_GENERIC;
    }

    /**
     * Picks the total from whichever tree shape is present: after merging it is client plus any
     * top-level clientLogon, before client data arrives it is broker plus agent, otherwise 0.
     */
    @Override
    public long getDuration() {
        long duration = 0;

        // Once mergeTimings has run, broker and agent sit inside client, so only client and the
        // desktop's relocated clientLogon are added here.
        TimingProfiler client = getBreakdown(TIMING_CLIENT);
        if (client == null) {
            TimingProfiler brokerV1 = this.getBreakdown(TIMING_BROKER);
            TimingProfiler agentV1 = this.getBreakdown(TIMING_AGENT);
            // if client timing data is not yet available, use V1 timing data if
            // available.
            if ((brokerV1 != null) && (agentV1 != null)) {
                // For example, broker 2000 and agent 3000 give 5000; if either is missing the
                // launch has no usable total yet and 0 is returned.
                duration = brokerV1.getDuration() + agentV1.getDuration();
            } else {
                return 0L;
            }
        } else {
            // Example: client 8000 plus a top-level clientLogon 3000 gives 11000; for applications
            // clientLogon was placed inside client, so it is not found here and not counted twice.
            duration = getBreakdown(TIMING_CLIENT).getDuration();

            TimingProfiler clientLogon = getBreakdown(TIMING_CLIENT_LOGON);
            if (null != clientLogon) {
                duration = duration + clientLogon.getDuration();
            }
        }

        return duration;
    }

    /**
     * Always reports nothing unaccounted for the launch as a whole, whatever the breakdowns hold.
     */
    @Override
    public long getUnaccounted() {
        return 0L;
    }

    /**
     * Moves agent work that overlaps the broker's launch phase into the broker branch, trims the
     * agent tree accordingly and attaches it as "agent"; returns false without changing anything
     * when broker/brokerLaunch is absent, otherwise the result of the final processTimings.
     */
    public boolean mergeAgentTimings(TimingProfiler agentTiming) {
        // First, examine the agent, and begin shifting that data to broker if
        // possible.
        super.processTimings();

        if (log.isTraceEnabled()) {
            log.trace("Raw broker data: "
                    + this.timingProfilerDataToJson(getBreakdown(TIMING_BROKER))
                            .toString());
            log.trace("Raw agent data: "
                    + this.timingProfilerDataToJson(agentTiming));
        }

        TimingProfiler broker = getBreakdown(TIMING_BROKER);
        TimingProfiler brokerLaunch = broker != null ? broker
                .getBreakdown(TIMING_BROKER_LAUNCH) : null;
        // Without brokerLaunch there is nowhere to place agentPrepare or find postPrepare, so the
        // agent data is not attached at all.
        if (brokerLaunch == null) {
            log.error("Failed to merge agent timings, broker missing from timings");
            return false;
        }

        // Removed from the agent tree so the same interval is not reported both under the agent
        // and under machinePrepare.
        TimingProfiler agentPrepare = agentTiming
                .removeBreakdown(TIMING_AGENT_PREPARE);
        if (agentPrepare != null) {
            TimingProfiler machinePrepare = brokerLaunch
                    .addBreakdown(TIMING_MACHINE_PREPARE);
            machinePrepare.addBreakdown(TIMING_AGENT_PREPARE, agentPrepare);

            // The agent is shortened and its start moved later by the prepare time; e.g. start
            // 1000, duration 5000, agentPrepare 800 become start 1800, duration 4200.
            agentTiming.setUnadjusted();
            agentTiming.setDuration(agentTiming.getDuration()
                    - agentPrepare.getDuration());
            agentTiming.setStart(agentTiming.getStart()
                    + agentPrepare.getDuration());
        }

        TimingProfiler postPrepare = brokerLaunch
                .getBreakdown(TIMING_POST_PREPARE);
        TimingProfiler clientConnectWaitTiming = agentTiming
                .getBreakdown(TIMING_CLIENT_CONNECT_WAIT);
        // postPrepare overlaps the start of the agent's client-connect wait, so its duration is
        // cut from both the agent and clientConnectWait in the same way; this needs both to be
        // present.
        if ((postPrepare != null) && (clientConnectWaitTiming != null)) {
            // setUnadjusted is skipped here when an unadjusted duration of at least 1 is already
            // recorded, since the agentPrepare step above may have called it.
            if (agentTiming.getUnadjustedDuration() < 1) {
                agentTiming.setUnadjusted();
            }
            agentTiming.setDuration(agentTiming.getDuration()
                    - postPrepare.getDuration());
            agentTiming.setStart(agentTiming.getStart()
                    + postPrepare.getDuration());

            clientConnectWaitTiming.setUnadjusted();
            clientConnectWaitTiming.setDuration(clientConnectWaitTiming
                    .getDuration() - postPrepare.getDuration());
            clientConnectWaitTiming.setStart(clientConnectWaitTiming.getStart()
                    + postPrepare.getDuration());
        }
        if (postPrepare != null) {
            String sessionGuid = this.getSessionGuid();
            log.trace("Removed post prepare timing, sessioGuid: "
                    + (sessionGuid != null ? sessionGuid : "unknown")
                    + ", duration: " + Long.toString(postPrepare.getDuration()));
        }
        // Removed whether or not it was subtracted, so postPrepare never appears in the merged
        // broker branch.
        brokerLaunch.removeBreakdown(TIMING_POST_PREPARE);

        // The trimmed agent tree becomes a sibling of broker, which is what mergeTimings later
        // expects to find.
        this.addBreakdown(TIMING_AGENT, agentTiming);
        return super.processTimings();
    }

    /**
     * Recursively turns the client's nested map into a TimingProfiler; returns null for a null
     * map.
     */
    private TimingProfiler buildClientTree(Map<String, Object> map) {

        if (null == map) {
            return null;
        }
        TimingProfiler clientTP = new TimingProfiler();

        for (String key : map.keySet()) {
            switch (key) {
            case "start":
                // Values are parsed through toString, so numbers and numeric strings both work;
                // anything else throws NumberFormatException out of updateClientData.
                clientTP.setStart(Long.parseLong(map.get("start").toString()));
                continue;
            case "end":
                clientTP.setEnd(Long.parseLong(map.get("end").toString()));
                continue;
            case "duration":
                clientTP.setDuration(Long.parseLong(map.get("duration")
                        .toString()));
                continue;
            case "unaccounted":
                clientTP.setUnaccounted(Long.parseLong(map.get("unaccounted")
                        .toString()));
                continue;
            case "unadjustedStart":
                clientTP.setUnadjustedStart(Long.parseLong(map.get(
                        "unadjustedStart").toString()));
                continue;
            case "unadjustedEnd":
                clientTP.setUnadjustedEnd(Long.parseLong(map.get("unadjustedEnd")
                        .toString()));
                continue;
            case "unadjustedDuration":
                clientTP.setUnadjustedDuration(Long.parseLong(map.get(
                        "unadjustedDuration").toString()));
                continue;
            default:
                // Any other key whose value is a map becomes a child breakdown under that key;
                // other non-map values are ignored.
                if (map.get(key) instanceof Map) {
                    TimingProfiler timingTree = buildClientTree((Map<String, Object>) map
                            .get(key));
                    if (null != timingTree) {
                        clientTP.addBreakdown(key, timingTree);
                    }
                }
            }

        }

        return clientTP;
    }

    /*
     * Rebuilds the client timing tree from the map of timing data sent by the
     * client. Returns true when agent timings are also available.
     */
    @SuppressWarnings("unchecked")
    public boolean updateClientData(Object timingData) {

        // Anything that is not a map is rejected with a warning and no breakdown change.
        if (!(timingData instanceof Map)) {
            log.warn("Received invalid timer profiler data from client: "
                    + timingData);

            return false;
        }

        Map<String, Object> map = (Map<String, Object>) timingData;

        if (log.isDebugEnabled()) {
            log.debug("client timing profiler data map" + map);
        }

        TimingProfiler clientTP = buildClientTree(map);
        // Stored under "client", the breakdown that getDuration and mergeTimings look for.
        addBreakdown(TIMING_CLIENT, clientTP);

        // True tells the caller that both halves exist, so mergeTimings can now run.
        if (null != getBreakdown(TIMING_AGENT)) {
            return true;
        }
        return false;
    }

    /**
     * Recursively renders a timing subtree as JSON for trace logging, timestamps as formatted
     * dates.
     */
    private JSONObject timingProfilerDataToJson(TimingProfiler timing) {
        JSONObject json = new JSONObject();
        // A new formatter per call, since SimpleDateFormat keeps mutable state and must not be
        // shared across threads.
        SimpleDateFormat dateFormatter = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        json.put("duration", timing.getDuration());
        json.put("unaccounted", timing.getUnaccounted());
        long start = timing.getStart();
        // Timestamps and unadjusted values of 0 or less are left out; duration and unaccounted are
        // always written.
        if (start > 0) {
            json.put("start", dateFormatter.format(new Date(start)));
        }
        long end = timing.getEnd();
        if (end > 0) {
            json.put("end", dateFormatter.format(new Date(end)));
        }
        long unadjustedDuration = timing.getUnadjustedDuration();
        if (unadjustedDuration > 0) {
            json.put("unadjusted-d", unadjustedDuration);
        }
        long unadjustedStart = timing.getUnadjustedStart();
        if (unadjustedStart > 0) {
            json.put("unadjusted-s",
                    dateFormatter.format(new Date(unadjustedStart)));
        }
        long unadjustedEnd = timing.getUnadjustedEnd();
        if (unadjustedEnd > 0) {
            json.put("unadjusted-e",
                    dateFormatter.format(new Date(unadjustedEnd)));
        }

        for (String key : timing.getBreakdown().keySet()) {
            TimingProfiler breakdown = timing.getBreakdown(key);
            if (breakdown.getRemoveWhenZero()
                    && breakdown.getDuration() <= 0L) {
                // Skip empty breakdowns flagged to be removed when zero
                continue;
            }
            json.put(key, timingProfilerDataToJson(breakdown));
        }

        return json;
    }

    /**
     * Reconciles client and agent timings and reshapes the tree so broker-interaction (holding
     * broker) and agent sit under client; expects both "agent" and "client" breakdowns to exist
     * before it is called, as updateClientData reports.
     */
    public void mergeTimings() {
        if (log.isTraceEnabled()) {
            log.trace("V1 broker data: "
                    + this.timingProfilerDataToJson(getBreakdown(TIMING_BROKER))
                            .toString());
            log.trace("Raw client data: "
                    + this.timingProfilerDataToJson(getBreakdown(TIMING_CLIENT)));
            log.trace("V1 agent data: "
                    + this.timingProfilerDataToJson(getBreakdown(TIMING_AGENT)));
        }
        super.processTimings();
        TimingProfiler agentTiming = getBreakdown(TIMING_AGENT);
        TimingProfiler clientTiming = getBreakdown(TIMING_CLIENT);
        TimingProfiler clientConnectWaitTiming = agentTiming
                .getBreakdown(TIMING_CLIENT_CONNECT_WAIT);
        TimingProfiler brokerInteraction = clientTiming
                .removeBreakdown(TIMING_BROKER_INTERACTION);
        TimingProfiler clientLogon = agentTiming.getBreakdown(TIMING_CLIENT_LOGON);

        // Each of these three is needed for the overlap arithmetic below, so a missing one stops
        // the merge with only an error logged.
        if ((null == brokerInteraction) || (null == clientLogon)
                || (null == clientConnectWaitTiming)) {
            log.error("Unable to merge, profiler data received is invalid");

            return;
        }

        // Client time left after broker interaction and the agent's non-logon work; e.g. client
        // 8000, brokerInteraction 4000, agent 7000, clientLogon 2000 gives 8000 - (4000 + 5000) =
        // -1000.
        long deltaDuration = clientTiming.getDuration()
                - (brokerInteraction.getDuration() + (agentTiming
                        .getDuration() - clientLogon.getDuration()));
        // Negative means the parts exceed the client's own total, so the excess is moved from
        // clientConnectWait into clientLogon; a zero or positive delta leaves durations unchanged.
        if (deltaDuration < 0) {
            if (agentTiming.getUnadjustedDuration() < 1) {
                agentTiming.setUnadjusted();
            }

            if (clientConnectWaitTiming.getUnadjustedDuration() < 1) {
                clientConnectWaitTiming.setUnadjusted();
            }

            if (clientLogon.getUnadjustedDuration() < 1) {
                clientLogon.setUnadjusted();
            }

            deltaDuration = Math.abs(deltaDuration);
            // Warn when the correction exceeds the 300L threshold.
            if (deltaDuration > 300L) {
                log.warn("deltaDuration is greater than 300L threshold "
                        + deltaDuration);
                log.debug("Timing profiler actionId: " + getActionId());
            }
            // With the -1000 example, clientConnectWait shrinks by 1000 and starts 1000 later,
            // while clientLogon grows from 2000 to 3000 and starts 1000 earlier, keeping the total
            // unchanged.
            clientConnectWaitTiming.setDuration(clientConnectWaitTiming
                    .getDuration() - deltaDuration);
            clientConnectWaitTiming.setStart(clientConnectWaitTiming.getStart()
                    + deltaDuration);

            clientLogon.setDuration(clientLogon.getDuration() + deltaDuration);
            clientLogon.setStart(clientLogon.getStart() - deltaDuration);
        }
        if (null != clientLogon) {
            agentTiming.removeBreakdown(TIMING_CLIENT_LOGON);
            // Application launches nest clientLogon under the client's
            // unity-events/wait-for-unity-ready when present, else directly under client; desktops
            // put it at the top level, where getDuration adds it to client.
            if (!this.isDesktop()) {
                TimingProfiler unityTimings = clientTiming
                        .getBreakdown(TIMING_UNITY_EVENTS);
                if ((null != unityTimings)
                        && (null != unityTimings
                                .getBreakdown(TIMING_WAIT_FOR_UNITY_READY))) {
                    unityTimings.getBreakdown(TIMING_WAIT_FOR_UNITY_READY)
                            .addBreakdown(TIMING_CLIENT_LOGON, clientLogon);
                } else {
                    clientTiming.addBreakdown(TIMING_CLIENT_LOGON, clientLogon);
                }
            } else {
                this.addBreakdown(TIMING_CLIENT_LOGON, clientLogon);
            }
            // The agent loses the logon time it no longer contains; with logon 3000, agent 7000
            // becomes 4000 and starts 3000 later.
            agentTiming.setDuration(agentTiming.getDuration()
                    - clientLogon.getDuration());
            agentTiming.setStart(agentTiming.getStart()
                    + clientLogon.getDuration());
        }
        if (null != clientConnectWaitTiming) {
            if (clientTiming.getUnadjustedDuration() < 1) {
                clientTiming.setUnadjusted();
            }
            // Protocol setup happens while the agent waits for the client to connect, so both
            // phases are moved from client into clientConnectWait.
            TimingProfiler protocolInit = clientTiming
                    .removeBreakdown(TIMING_CLIENT_PROTOCOL_INIT);

            TimingProfiler protocolCon = clientTiming
                    .removeBreakdown(TIMING_CLIENT_PROTOCOL_CON);

            if (null != protocolInit) {
                clientConnectWaitTiming.addBreakdown(
                        TIMING_CLIENT_PROTOCOL_INIT, protocolInit);
            }

            if (null != protocolCon) {
                clientConnectWaitTiming.addBreakdown(TIMING_CLIENT_PROTOCOL_CON,
                        protocolCon);
            }
        }

        if (null != brokerInteraction) {
            // Placed at the top level first so broker can be moved into it, then the whole branch
            // is moved under client below.
            this.addBreakdown(TIMING_BROKER_INTERACTION, brokerInteraction);
            this.getBreakdown(TIMING_BROKER_INTERACTION).addBreakdown(
                    TIMING_BROKER, this.removeBreakdown(TIMING_BROKER));
            if (clientTiming.getUnadjustedDuration() < 1) {
                clientTiming.setUnadjusted();
            }

            clientTiming.removeBreakdown(TIMING_BROKER_INTERACTION);
        }
        // After this, broker and agent are reachable only through client, and the top-level copies
        // are removed next.
        clientTiming.addBreakdown(TIMING_BROKER_INTERACTION,
                this.getBreakdown(TIMING_BROKER_INTERACTION));
        clientTiming.addBreakdown(TIMING_AGENT, this.getBreakdown(TIMING_AGENT));

        this.removeBreakdown(TIMING_AGENT);
        this.removeBreakdown(TIMING_BROKER_INTERACTION);
        // Runs again on the reshaped tree.
        super.processTimings();
        if (log.isTraceEnabled()) {
            log.trace("Merged timing profiler data: "
                    + this.timingProfilerDataToJson(this));
        }
    }

    public void setBrokeringEndpointId(String endpointId) {
        this.brokeringEndpointId = endpointId;
    }

    public String getBrokeringEndpointId() {
        return this.brokeringEndpointId;
    }

    /**
     * Only stores the reference; the breakdown tree is not changed.
     */
    public void setBrokerLaunchTiming(TimingProfiler timing) {
        this.brokerLaunchTiming = timing;
    }

    public TimingProfiler getBrokerLaunchTiming() {
        return this.brokerLaunchTiming;
    }

    public void setReconnect(boolean flag) {
        this.reconnect = flag;
    }

    public boolean getReconnect() {
        return this.reconnect;
    }

    /**
     * This overload fills the string-keyed map; the EventAttribute overload below fills the event
     * map.
     */
    public void addAttrib(String name, Object value) {
        this.attribs.put(name, value);
    }

    public Map<String, Object> getAttribs() {
        return this.attribs;
    }

    public void addAttrib(EventAttribute eventAttrib, Object value) {
        this.evAttribs.put(eventAttrib, value);
    }

    public Map<EventAttribute, Object> getEventAttribs() {
        return this.evAttribs;
    }

    public Object getEventAttrib(EventAttribute eventAtrrName) {
        return evAttribs.get(eventAtrrName);
    }

    /**
     * Copies only keys this instance lacks, so existing values here win over the source's.
     */
    public void copyEventAttribs(LaunchTimingProfiler src) {
        for (EventAttribute key : src.evAttribs.keySet()) {
            if (this.evAttribs.get(key) == null) {
                this.evAttribs.put(key, src.evAttribs.get(key));
            }
        }
    }

    public void copyAttribs(LaunchTimingProfiler src) {
        for (String key : src.attribs.keySet()) {
            if (this.attribs.get(key) == null) {
                this.attribs.put(key, src.attribs.get(key));
            }
        }
    }

    @Override
    public Map<String, Object> toMap() {
        // Add the additional data that we support
        Map<String, Object> map = super.toMap();
        // The live attribute maps are placed in the map, not copies, so later changes to them show
        // up in it.
        map.put(TIMING_EVENT_ATTRIBS, evAttribs);
        map.put(TIMING_ATTRIBS, attribs);
        return map;
    }

    /**
     * Restores superclass data, then both attribute maps; any failure while expanding them is
     * logged as a warning and not rethrown.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void fromMap(Map<String, Object> map) {

        super.fromMap(map);
        // Expand the additional data that we support
        try {
            // A missing event-attribute map throws NullPointerException here, which skips the
            // string attributes too since both are in the same try block.
            Map<String, Object> evAttribsMap = (Map<String, Object>) map
                    .get(TIMING_EVENT_ATTRIBS);
            for (String key : evAttribsMap.keySet()) {
                // Keys arrive as strings; names EventAttribute.fromString maps to null are
                // dropped.
                EventAttribute ea = EventAttribute.fromString(key);
                if (ea != null) {
                    this.addAttrib(ea, evAttribsMap.get(key));
                }
            }
            Map<String, Object> attribsMap = (Map<String, Object>) map
                    .get(TIMING_ATTRIBS);
            // A null value inside attribsMap makes putAll throw, caught below, possibly after some
            // entries were already stored.
            this.attribs.putAll(attribsMap);
        } catch (Exception e) {
            log.warn("Failed to expand event attributes or attributes, "
                    + e.getMessage());
        }
    }

    /**
     * Adds authentication timings to the broker breakdown and moves this profiler's start earlier
     * if broker began first; e.g. start 1500 and broker start 1200 give start 1200.
     */
    public void addAuthenticationTimings(AuthenticationTimingProfiler authTiming) {
        TimingProfiler brokerTimingProfiler = this.addBreakdown(TIMING_BROKER);
        if (authTiming != null) {
            authTiming.addTo(brokerTimingProfiler);
        }
        if (brokerTimingProfiler.getStart() < this.getStart()) {
            this.setStart(brokerTimingProfiler.getStart());
        }
    }

    public void addPowerOnTimings(StartVMTimingProfiler startVMTimings) {
        // Power-on timings land at broker/brokerLaunch/machineSelection, beside where
        // mergeAgentTimings later places machinePrepare.
        TimingProfiler machineSelectionTimingProfiler = this
                .addBreakdown(TIMING_BROKER).addBreakdown(TIMING_BROKER_LAUNCH)
                .addBreakdown(TIMING_MACHINE_SELECTION);
        if (startVMTimings != null) {
            startVMTimings.addTo(machineSelectionTimingProfiler);
        }
    }

    public StartVMTimingProfiler getPowerOnTimings() {
        // The cast succeeds only if the object at
        // broker/brokerLaunch/machineSelection/machinePowerOn is a StartVMTimingProfiler;
        // otherwise it throws ClassCastException.
        StartVMTimingProfiler startVMTimings = (StartVMTimingProfiler) this
                .addBreakdown(TIMING_BROKER).addBreakdown(TIMING_BROKER_LAUNCH)
                .addBreakdown(TIMING_MACHINE_SELECTION)
                .addBreakdown("machinePowerOn");
        return startVMTimings;
    }
}
