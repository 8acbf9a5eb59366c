package com.vmware.vdi.events.server;

import com.vmware.vdi.common.taskmanager.TaskAccess;
import com.vmware.vdi.events.server.forwarders.legacy.LegacyEventTaskFactory;
import com.vmware.vdi.events.server.forwarders.multibroker.MultiBrokerEventTaskFactory;
import com.vmware.vdi.events.server.forwarders.syslog.SyslogFileMover;

import org.apache.log4j.Logger;

/**
 * Starts the events server on the task framework: the event forwarding task, per broker node
 * (topics suffixed with this node's name) or, when the setting events.forwarding is "legacy", one
 * federated task on the unsuffixed topics, and the mover of closed syslog files.
 */
public class EventServer {

   private static final Logger log = Logger.getLogger(EventServer.class);

   public static final String FORWARDING_PROPERTY = "events.forwarding";
   public static final String FORWARDING_LEGACY = "legacy";

   private EventServer() {
   }

   public static void start() {
      // Case is ignored and a missing setting counts as empty, so any value but "legacy" starts
      // multi-broker forwarding.
      if (FORWARDING_LEGACY.equalsIgnoreCase(System.getProperty(FORWARDING_PROPERTY, ""))) {
         log.info("Starting legacy event forwarding");
         LegacyEventTaskFactory.registerAndStart();
      } else {
         log.info("Starting multi-broker event forwarding");
         MultiBrokerEventTaskFactory.registerAndStart();
      }
      // The mover starts whichever forwarding runs; a false return is only logged, and forwarding
      // keeps running.
      if (!SyslogFileMover.getInstance().runTask()) {
         log.error("Could not start the syslog file mover");
      }
   }

   /**
    * Stops the tasks of this process: the forwarding task quiesces, the others are cancelled.
    */
   public static void stop() {
      // Shuts down the shared controller, so tasks started by other callers in this process stop
      // too.
      TaskAccess.getTaskController().shutdown();
   }
}
