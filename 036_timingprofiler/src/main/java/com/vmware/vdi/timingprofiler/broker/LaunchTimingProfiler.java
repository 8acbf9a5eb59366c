package com.vmware.vdi.timingprofiler.broker;

import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.timingprofiler.TimingProfiler;
import com.vmware.vdi.timingprofiler.broker.desktopcontroller.StartVMTimingProfiler;
import com.vmware.vdi.timingprofiler.broker.xml.AuthenticationTimingProfiler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class LaunchTimingProfiler extends TimingProfiler {

   private static final Logger log =
            Logger.getLogger(LaunchTimingProfiler.class);

   public static final String TIMING_BROKER = "broker";
   public static final String TIMING_BROKER_LAUNCH = "brokerLaunch";
   public static final String TIMING_EXISTING_SESSION_SEARCH =
            "existingSessionSearch";
   public static final String TIMING_MACHINE_SELECTION = "machineSelection";
   public static final String TIMING_SESSION_SCRIPT = "sessionScript";
   public static final String TIMING_RAISE_TUNNEL = "raiseTunnel";
   public static final String TIMING_MACHINE_PREPARE = "machinePrepare";
   public static final String TIMING_POST_PREPARE = "postPrepare";
   public static final String TIMING_AGENT = "agent";
   public static final String TIMING_AGENT_PREPARE = "agentPrepare";
   public static final String TIMING_CLIENT_CONNECT_WAIT = "clientConnectWait";
   public static final String TIMING_CLIENT_LOGON = "clientLogon";
   public static final String TIMING_EVENT_ATTRIBS = "eventAttribs";
   public static final String TIMING_ATTRIBS = "attribs";
   public static final String TIMING_CLIENT = "client";
   public static final String TIMING_CLIENT_PROTOCOL_INIT =
         "protocol-initialization";
   public static final String TIMING_CLIENT_PROTOCOL_CON =
         "protocol-connection";
   public static final String TIMING_BROKER_INTERACTION = "broker-interaction";

   public static final String TIMING_UNITY_EVENTS = "unity-events";
   public static final String TIMING_WAIT_FOR_UNITY_READY = "wait-for-unity-ready";

   private boolean timingDataMerged = false;
   private String brokeringEndpointId = null;
   private TimingProfiler brokerLaunchTiming = null;
   private boolean reconnect = false;
   private boolean desktop = true;

   private ConcurrentHashMap<EventAttribute, Object> eventAttribs = new ConcurrentHashMap<>();
   private ConcurrentHashMap<String, Object> attribs = new ConcurrentHashMap<>();

    public LaunchTimingProfiler() {

    }

    /**
     * Copy constructor
     */
    public LaunchTimingProfiler(LaunchTimingProfiler other) {
       this.duration = other.duration;
       this.start = other.start;
       this.end = other.end;
       this.unaccounted = other.unaccounted;

       this.unadjustedDuration = other.unadjustedDuration;
       this.unadjustedEnd = other.unadjustedEnd;
       this.unadjustedStart = other.unadjustedStart;

       this.brokeringEndpointId = other.brokeringEndpointId;
       this.reconnect = other.reconnect;
       this.timingDataMerged = other.timingDataMerged;

       this.copyBreakdown(other);
       this.copyAttribs(other);
       this.copyEventAttribs(other);


       super.setActionId(other.getActionId());
       super.setSessionGuid(other.getSessionGuid());

       this.setDesktop(other.desktop);
       this.setBrokeringEndpointId(other.getBrokeringEndpointId());
       this.setReconnect(other.getReconnect());
    }

    /**
     * This flag is used to indicate if the launch timing
     * data coming from the agent has been merged or not.
     */
    public boolean isTimingDataMerged() {
       return timingDataMerged;
    }

    /**
     * Mark the launch timing profiler as merged
     */
    public void setTimingDataMerged(boolean merged) {
       this.timingDataMerged = merged;
    }

    /**
     * setter of desktop
     */
    public void setDesktop(boolean desktop) {
        this.desktop = desktop;
    }

    /**
     * getter of desktop
     */
    public boolean isDesktop() {
        return desktop;
    }

    public EventType getEventType() {
        return EventType.TIMING_PROFILER_GENERIC;
    }

    public long getDuration() {
        long d = 0L;

        //If the client summary data is NOT available then this launch is incomplete
        if ( null == getBreakdown(TIMING_CLIENT) ) {
          TimingProfiler brokerTimer = getBreakdown(TIMING_BROKER);
          TimingProfiler agentTimer = getBreakdown(TIMING_AGENT);

          if(brokerTimer != null && agentTimer != null){
          //Simply add up the broker and agent top level timer durations
          d = brokerTimer.getDuration() + agentTimer.getDuration();
          }

        }else {

          //If this launch is complete, full client data is available. Since we flatten
          //the hierachy through out the merge time we ignore the client overhead
          //and our metric is total broker + agent trip duration as perceived by the client
          d = getBreakdown(TIMING_CLIENT).getDuration();
          TimingProfiler clientLogon = getBreakdown(TIMING_CLIENT_LOGON);
          if (null != clientLogon ) {
            // After mergeTimings, the logon for desktop launches is a root child, not part of the
            // client, so it is added here.
            d += clientLogon.getDuration();
          }

       }

       return d;
    }

    /**
     * Always 0 for the launch as a whole.
     */
    public long getUnaccounted() {

       //Specifically ignoring this property, computing what is unaccounted makes
       //little sense at this level too many components to measure relative to
       //an expected nominal case, but this should be looked at pair wise
       //between the agent and it micro components (prepare, connect) and
       //the client and it micro components (initialization,connection).
       return 0L;
    }

    /**
     * Merge timing data coming from agent into this profiler.
     *
     * @param agentProfiler
     * @return True if the data could be merged successfully
     */
    public synchronized boolean mergeAgentTimings(TimingProfiler agentProfiler) {

       //Ensure the all the sub timings are populated
       this.processTimings();

       if ( log.isTraceEnabled() ) {
             log.trace("Raw broker data: " + timingToJson(getBreakdown(TIMING_BROKER)).toString());
             log.trace("Raw agent data: " + timingToJson(agentProfiler));
       }

       //Lets normalize the timing data to REMOVE the machine prepare
       //phases (i.e. prepare, post prepare)
       TimingProfiler brokerTiming = getBreakdown(TIMING_BROKER)
                                       .getBreakdown(TIMING_BROKER_LAUNCH);


       if ( null == brokerTiming ) {
          log.error("Failed to merge agent timings, broker missing from timings");
          return false;
       }

       //Bulk up the machine prepare time on the broker side for the given
       //broker launch timing
       TimingProfiler machinePrepare =
                      agentProfiler.removeBreakdown(TIMING_AGENT_PREPARE);

       if ( null != machinePrepare ) {


          //Add the machine prepare time data  into the broker breakdown
          brokerTiming.addBreakdown(TIMING_MACHINE_PREPARE)
                      .addBreakdown(TIMING_AGENT_PREPARE,machinePrepare);

          //Adjust the agent's timer metrics to reflect the absence of the
          //machine prepare time
          agentProfiler.setUnadjusted(); //This will store the current agent timer
                                         //for debugging purposes
          agentProfiler.setDuration(
                      agentProfiler.getDuration()
                      - machinePrepare.getDuration());

          agentProfiler.setStart(
                      agentProfiler.getStart()
                      + machinePrepare.getDuration());
       }


       //Bulk up the overall time spent on the broker side
       //Remove the postPrepare
       TimingProfiler postPrepare = brokerTiming.getBreakdown(TIMING_POST_PREPARE);
       TimingProfiler clientConnect =
                      agentProfiler.getBreakdown(TIMING_CLIENT_CONNECT_WAIT);

       // Post-prepare is subtracted from both the agent and its client connect wait only when both
       // exist; it is removed from the broker launch either way.
       if ( null != postPrepare && null != clientConnect ) {

             // A saved unadjusted duration of zero means no snapshot exists yet; an earlier
             // snapshot, such as one taken after the prepare adjustment above, is not overwritten.
             if ( agentProfiler.getUnadjustedDuration() < 1L ) {
                 //This protects against chained profilers
                 agentProfiler.setUnadjusted();
             }

             //Make sure the agent timer accounts for the post prepare phase
             agentProfiler.setDuration(
                      agentProfiler.getDuration()
                      - postPrepare.getDuration());

             agentProfiler.setStart(
                      agentProfiler.getStart()
                      + postPrepare.getDuration());

             //Adjust client connection timer reflect post prepare phase
             clientConnect.setUnadjusted();
             clientConnect.setDuration(
                      clientConnect.getDuration()
                      - postPrepare.getDuration());

             clientConnect.setStart(
                      clientConnect.getStart()
                      + postPrepare.getDuration());
       }

       if ( null != postPrepare ) {

             String sessionGuid = getSessionGuid();
             log.trace("Removed post prepare timing, sessioGuid: " + (null != sessionGuid ? sessionGuid
                                           : "unknown, duration: " + Long.toString(postPrepare.getDuration())));
       }

       brokerTiming.removeBreakdown(TIMING_POST_PREPARE);


       //Do not normalize clientLogon timing as we proceed on the basis
       //that the logon came in promptly and was handled by the agent within
       //a reasonable time.

      //Add the agent breakdown to this launch
       this.addBreakdown(TIMING_AGENT, agentProfiler);


     //Ensure the all the sub timings are populated
      return this.processTimings();

    }

    /**
     * Construct a timing profiler for a given map
     *
     * @param map
     * @return Timing profiler or null if the map is null
     */
    private TimingProfiler mapToTiming(Map<String,Object> map) {

       if ( null == map )
          return null;

       TimingProfiler tp = new TimingProfiler();

       Iterator<String> iterator = map.keySet().iterator();
       while( iterator.hasNext() ) {
          String name = iterator.next();
          switch (name) {
          case "start":
             tp.setStart(Long.parseLong(map.get("start").toString()));
             break;
          case "end":
             tp.setEnd(Long.parseLong(map.get("end").toString()));
             break;
          case "duration":
             tp.setDuration(Long.parseLong(map.get("duration").toString()));
             break;
          case "unaccounted":
             tp.setUnaccounted(Long.parseLong(map.get("unaccounted").toString()));
             break;
          case "unadjustedStart":
             tp.setUnadjustedStart(Long.parseLong(map.get("unadjustedStart").toString()));
             break;
          case "unadjustedEnd":
             tp.setUnadjustedEnd(Long.parseLong(map.get("unadjustedEnd").toString()));
             break;
          case "unadjustedDuration":
             tp.setUnadjustedDuration(Long.parseLong(map.get("unadjustedDuration").toString()));
             break;
          default:
             if ( map.get(name) instanceof Map ) {
                 TimingProfiler child = mapToTiming(
                                               (Map<String,Object>)map.get(name));
                 if ( null != child ) {
                   tp.addBreakdown(name, child);
                 }
             }
             break;
          }

       }

       return tp;
    }

    /**
     * Update with the timing data for the client
     *
     * @param summaryTimer
     * @return true if agent timings are already present
     */
    @SuppressWarnings("unchecked")
    public synchronized boolean updateClientData(Object summaryTimer) {

       if ( !(summaryTimer instanceof Map) ) {
          log.warn("Received invalid timer profiler data from client: " + summaryTimer); //$NON-NLS-1$
          return false;
       }

       Map<String,Object> map =(Map<String,Object>) summaryTimer;
       if ( log.isDebugEnabled() )
         log.debug("client timing profiler data map" + map);


      TimingProfiler clientTiming = mapToTiming(map);

       addBreakdown(TIMING_CLIENT, clientTiming);

       //Return true if agent is chained too
       if ( null != getBreakdown(TIMING_AGENT) )
          return true;

       return false;
    }

    @SuppressWarnings("unchecked")
    private JSONObject timingToJson(TimingProfiler timer) {

       JSONObject jsonObj = new JSONObject();
       SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

       jsonObj.put("duration", timer.getDuration());
       jsonObj.put("unaccounted", timer.getUnaccounted());

       long start = timer.getStart();
       if ( start > 0L ) {
          Date startDate = new Date(start);
          jsonObj.put("start", sdf.format(startDate));
       }

       long end = timer.getEnd();
       if ( end > 0L ) {
          Date endDate = new Date(end);
          jsonObj.put("end", sdf.format(endDate));
       }

       long unadjusted = timer.getUnadjustedDuration();
       if ( unadjusted > 0L ) {
          jsonObj.put("unadjusted-d", unadjusted );
       }

       unadjusted = timer.getUnadjustedStart();
       if ( unadjusted > 0L ) {
          jsonObj.put("unadjusted-s", sdf.format(new Date(unadjusted)));
       }

       unadjusted = timer.getUnadjustedEnd();
       if ( unadjusted > 0L ) {
          jsonObj.put("unadjusted-e", sdf.format(new Date(unadjusted)));
       }

       Map<String,TimingProfiler> breakdown = timer.getBreakdown();
       for (String name : breakdown.keySet() ) {
          TimingProfiler tp = timer.getBreakdown(name);
          // Assumes getBreakdown() never returns a null child.
          if ( !tp.getRemoveWhenZero() || tp.getDuration() > 0L ) {
            jsonObj.put(name, timingToJson(tp));
          }
       }

       return jsonObj;
    }

    /**
     * Merge the timing data from the client into this
     * profiler
     *
     */
    public void mergeTimings() {
       if ( log.isTraceEnabled() ) {
             log.trace("V1 broker data: " + timingToJson(getBreakdown(TIMING_BROKER)).toString());
             log.trace("Raw client data: " + timingToJson(getBreakdown(TIMING_CLIENT)));
             log.trace("V1 agent data: " + timingToJson(getBreakdown(TIMING_AGENT)));
       }

       //Ensure the all the sub timings are populated
       this.processTimings();

       //Fixup all the timing relationships notably those that pertain
       //to the launch + client device initialization

       TimingProfiler agentTiming = getBreakdown(TIMING_AGENT);
       TimingProfiler clientTiming = getBreakdown(TIMING_CLIENT);

       //People are adding new timing infrastructure and we need to protect
       //against case with partial timing metrics
       TimingProfiler clientConnect =
                 agentTiming.getBreakdown(TIMING_CLIENT_CONNECT_WAIT);

       // Removed rather than read, so the client copy is detached even if the merge below does not
       // run.
       TimingProfiler brokerInteraction =
                 clientTiming.removeBreakdown(TIMING_BROKER_INTERACTION);

       TimingProfiler clientLogon =
                  agentTiming.getBreakdown(TIMING_CLIENT_LOGON);

       if ( null != brokerInteraction && null != clientLogon &&
               null != clientConnect) {

            // Positive when the client saw more time than broker interaction plus agent time
            // before logon; e.g. client 5000, broker 1200, agent 4000, logon 500 gives 5000 -
            // (1200 + 3500) = 300, and nothing is adjusted.
            long deltaDuration = clientTiming.getDuration()
                   - (brokerInteraction.getDuration()
                      + (agentTiming.getDuration() - clientLogon.getDuration()) );

            // A negative delta means the client total is shorter than the server-side parts, so
            // the connect wait is shortened and the logon lengthened by the same amount; e.g. -250
            // moves 250 ms from clientConnect to clientLogon.
            if ( deltaDuration < 0L ) {

                // Unadjusted values are saved only once, so an earlier snapshot taken during
                // mergeAgentTimings is kept.
                if ( agentTiming.getUnadjustedDuration() < 1L ) {
                     agentTiming.setUnadjusted();
                }

                if ( clientConnect.getUnadjustedDuration() < 1L ) {
                     clientConnect.setUnadjusted();
                }

                if ( clientLogon.getUnadjustedDuration() < 1L ) {
                     clientLogon.setUnadjusted();
                }

                //Detect rogue situation in which the timings were out of whack
                //by over an arbritrary threshold
                deltaDuration = Math.abs(deltaDuration);
                // The 300 ms limit only triggers a warning; the adjustment below is still applied
                // in full.
                if (deltaDuration > 300L) {
                    log.warn("deltaDuration is greater than 300L threshold " + deltaDuration);
                    log.debug("Timing profiler actionId: " + getActionId());
                }

                //This accounts for the case that the client connect took longer
                //that what the server thought due to network latency, etc
                clientConnect.setDuration(
                    clientConnect.getDuration() - deltaDuration );

                // Moving the start forward by the delta keeps the connect end fixed while the
                // duration shrinks.
                clientConnect.setStart(
                    clientConnect.getStart() + deltaDuration );

                //This  account for the case that though the client came late
                //agent was able to pretend that the connect more more quickly
                //but on the back of that made the user experience worse by
                //making it feel more protracted
                clientLogon.setDuration(
                    clientLogon.getDuration() + deltaDuration);

                // Moving the logon start back by the delta keeps its end fixed while the duration
                // grows.
                clientLogon.setStart(
                     clientLogon.getStart() - deltaDuration );

           }


            // Always true inside this branch; the logon leaves the agent tree and is re-parented
            // according to launch type.
            if ( null != clientLogon ) {
               //Reparent
               agentTiming.removeBreakdown(TIMING_CLIENT_LOGON);

               // For application launches the logon sits under the client's wait-for-unity-ready
               // step if the client reported one; otherwise it goes directly under the client.
               if ( !isDesktop() ) {
                  TimingProfiler clientUnity = clientTiming.getBreakdown(TIMING_UNITY_EVENTS);
                  if (null != clientUnity && null != clientUnity.getBreakdown(TIMING_WAIT_FOR_UNITY_READY)) {
                     clientUnity.getBreakdown(TIMING_WAIT_FOR_UNITY_READY).addBreakdown(TIMING_CLIENT_LOGON, clientLogon);
                  } else {
                     clientTiming.addBreakdown(TIMING_CLIENT_LOGON, clientLogon);
                  }
               } else {
                  addBreakdown(TIMING_CLIENT_LOGON, clientLogon);
               }

               //Reconcile the correlated timings also
               agentTiming.setDuration(
                        agentTiming.getDuration() - clientLogon.getDuration() );

               agentTiming.setStart(
                        agentTiming.getStart() + clientLogon.getDuration() );
            }

            if ( null != clientConnect ) {

                // Snapshots the client totals before protocol children are moved out, unless a
                // snapshot already exists.
                if ( clientTiming.getUnadjustedDuration() < 1L ) {
                           clientTiming.setUnadjusted();
                }

                //Reparent the protocol times into the client connect time
                TimingProfiler protoInit = clientTiming.removeBreakdown(TIMING_CLIENT_PROTOCOL_INIT);
                TimingProfiler protoConnect =
                       clientTiming.removeBreakdown(TIMING_CLIENT_PROTOCOL_CON);

                if ( null != protoInit )
                   clientConnect.addBreakdown(TIMING_CLIENT_PROTOCOL_INIT, protoInit);

                if ( null != protoConnect )
                   clientConnect.addBreakdown(TIMING_CLIENT_PROTOCOL_CON, protoConnect);

            }

            if ( null != brokerInteraction ) {

                //Add a new group for broker breakdowns
                this.addBreakdown(TIMING_BROKER_INTERACTION, brokerInteraction);

                //Add broker time as a breakdown
                getBreakdown(TIMING_BROKER_INTERACTION).addBreakdown(TIMING_BROKER, removeBreakdown(TIMING_BROKER));

                if ( clientTiming.getUnadjustedDuration() < 1L  ) {
                     clientTiming.setUnadjusted();
                }

                //Remove the broker group from the client timings as we have
                //just moved it into it's own timings group
                clientTiming.removeBreakdown(TIMING_BROKER_INTERACTION);
            }

            //Add the updated broker breakdown
            clientTiming.addBreakdown(TIMING_BROKER_INTERACTION,
                     getBreakdown(TIMING_BROKER_INTERACTION));

            //Add the agent breakdown to the client
            clientTiming.addBreakdown(TIMING_AGENT, getBreakdown(TIMING_AGENT));

            //Remove the agent breakdown form this timer
            removeBreakdown(TIMING_AGENT);

            //Remove the broker interaction breakdown from this timer
            removeBreakdown(TIMING_BROKER_INTERACTION);

            //Ensure the all the sub timings are populated
            this.processTimings();

            if ( log.isTraceEnabled() ) {
               //Dump out for debugging
               log.trace("Merged timing profiler data: " + timingToJson(this));
            }
       }else {
         log.error("Unable to merge, profiler data received is invalid");
       }
    }


    public void setBrokeringEndpointId(String id) {
       this.brokeringEndpointId = id;
    }

    public String getBrokeringEndpointId() {
       return this.brokeringEndpointId;
    }

    public void setBrokerLaunchTiming(TimingProfiler timer) {
       this.brokerLaunchTiming = timer;
    }

    public TimingProfiler getBrokerLaunchTiming() {
       return this.brokerLaunchTiming;
    }

    public void setReconnect(boolean reconnect) {
       this.reconnect = reconnect;
    }

    public boolean getReconnect() {
       return this.reconnect;
    }

   public void addAttrib(String name, Object value) {
      if (name != null && value != null) {
         this.attribs.put(name, value);
      } else {
         log.error("Either attribute or its value is NULL, Name = {} Value = {}", name,
                  value);
      }
   }

   public Map<String, Object> getAttribs() {
      return attribs;
   }

   public void addAttrib(EventAttribute name, Object value) {
      if (name != null && value != null) {
         this.eventAttribs.put(name, value);
      } else {
         log.error("Either attribute or its value is NULL, EventAttribute = {} Value = {}",
                  name, value);
      }
   }

   public Map<EventAttribute, Object> getEventAttribs() {
      return eventAttribs;
   }

   public Object getEventAttrib(EventAttribute name) {
      return eventAttribs.get(name);
   }

   /**
    * Copies only keys that are missing or null here, so values already set are kept.
    */
   public void copyEventAttribs(LaunchTimingProfiler other) {
      for (EventAttribute key : other.eventAttribs.keySet()) {
         if (eventAttribs.get(key) == null) {
            eventAttribs.put(key, other.eventAttribs.get(key));
         }
      }
   }

   public void copyAttribs(LaunchTimingProfiler other) {
      for (String key : other.attribs.keySet()) {
         if (attribs.get(key) == null) {
            attribs.put(key, other.attribs.get(key));
         }
      }
   }

   @Override
   public Map<String, Object> toMap() {
      Map<String, Object> map = super.toMap();
      map.put(TIMING_EVENT_ATTRIBS, eventAttribs);
      map.put(TIMING_ATTRIBS, attribs);
      return map;
   }

   @Override
   @SuppressWarnings("unchecked")
   public void fromMap(Map<String, Object> map) {
      super.fromMap(map);
      // A missing attribute map throws inside the try, and that exception is only logged; the
      // event attributes copied before it stay in place. Unknown event attribute names are
      // dropped.
      try {
         Map<String, Object> eventAttribMap = (Map<String, Object>)map
                  .get(TIMING_EVENT_ATTRIBS);
         for (String key : eventAttribMap.keySet()) {
            EventAttribute ea = EventAttribute.fromString(key);
            if (ea != null) {
               addAttrib(ea, eventAttribMap.get(key));
            }
         }
         Map<String, Object> localAttribsMap = (Map<String, Object>)map
               .get(TIMING_ATTRIBS);
         attribs.putAll(localAttribsMap);

      } catch (Exception e) {
         log.warn("Failed to expand event attributes or attributes, " + e.getMessage());
      }
   }

   public void addAuthenticationTimings(AuthenticationTimingProfiler authTiming) {
      TimingProfiler brokerTiming = addBreakdown(TIMING_BROKER);

      if (authTiming != null) {
         authTiming.addTo(brokerTiming);
      }

      // The launch start is moved earlier when broker authentication began before it, so the
      // broker timer fits inside the launch.
      if (brokerTiming.getStart() < this.getStart()) {
         // broker timer starts before the base timer, need to reset the base
         // start to be the broker start
         setStart(brokerTiming.getStart());
      }
   }

   public void addPowerOnTimings(StartVMTimingProfiler timing) {
      TimingProfiler machineSelection =
               addBreakdown(TIMING_BROKER).addBreakdown(TIMING_BROKER_LAUNCH)
                        .addBreakdown(TIMING_MACHINE_SELECTION);
      if (timing != null) {
         timing.addTo(machineSelection);
      }
   }

   /**
    * Creates the whole chain of breakdowns if it is missing. The cast throws ClassCastException
    * unless machinePowerOn was stored as a StartVMTimingProfiler.
    */
   public StartVMTimingProfiler getPowerOnTimings() {
      return (StartVMTimingProfiler)addBreakdown(TIMING_BROKER)
                                   .addBreakdown(TIMING_BROKER_LAUNCH)
                                   .addBreakdown(TIMING_MACHINE_SELECTION)
                                   .addBreakdown("machinePowerOn");
   }

}
