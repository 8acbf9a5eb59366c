package com.vmware.vdi.events.server.forwarders.legacy;

import com.vmware.vdi.common.taskframework.FederatedTaskImpl;
import com.vmware.vdi.common.taskframework.Quiesceable;
import com.vmware.vdi.common.taskframework.TaskNotRecoveredException;
import com.vmware.vdi.events.server.AbstractEventForwarderHandler;
import com.vmware.vdi.events.server.EventForwarder;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Handler for legacy Event Forwarders
 */
public class LegacyEventForwarderHandler extends AbstractEventForwarderHandler implements FederatedTaskImpl, Quiesceable {
   protected static final Logger log 
   = Logger.getLogger(LegacyEventForwarderHandler.class);
   
   public LegacyEventForwarderHandler(List<EventForwarder> forwarders) {
      super(forwarders);
   }

   /**
    * Stop all receivers from receiving messages.
    * Return when all currently active receivers have 
    * finished their current work.
    * No new work may be started by receivers.
    */
   @Override
   public boolean quiesce() {
      // Receivers are quiesced before the flags change, so the call returns only after their
      // current work has finished.
      log.info("Stopping Legacy Event Forwarder.");
      
      // stop the event receivers
      // and wait for them to finish
      standardReceiver.quiesce();
      // The standard receiver is drained first, then the reliable one; each call waits for its
      // receiver.
      reliableReceiver.quiesce();
      
      // Set only after both receivers are idle, so no new work begins while they are still
      // finishing.
      paused = true;
      
      // notify() requires holding this object's monitor, so running is cleared and the waiting
      // thread woken under the same lock.
      synchronized (this) {
         running = false;
         notify();
      }
      
      // Always reports success; nothing here can fail after the receivers are drained.
      return true;
   }


   @Override
   public void recover() throws TaskNotRecoveredException {
      log.debug("Recovering legacy Event forwarding task."); 
      // nothing to recover
   }
}
