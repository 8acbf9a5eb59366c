/*
 * Runs an event-forwarding task under the task framework, driving a fixed list of forwarders
 * through two receivers, one standard and one reliable, that share that list. The constructor
 * attaches this handler to each forwarder, and setTaskManager must be called before run or cancel
 * because it creates the receivers. run initializes every forwarder, starts both receivers, sends
 * a started event and then blocks on this object's monitor until cancel clears running and
 * notifies it. receiverUp and receiverDown keep a count under the same monitor; when it falls back
 * to zero the forwarders are closed and the manager is told the task quiesced or was cancelled,
 * depending on paused.
 */
package com.vmware.vdi.events.server;

import com.vmware.vdi.common.taskframework.TaskCreationException;
import com.vmware.vdi.common.taskframework.TaskImpl;
import com.vmware.vdi.common.taskframework.TaskManager;
import com.vmware.vdi.common.taskframework.TaskNotFoundException;
import com.vmware.vdi.common.taskframework.TaskValueNotSetException;
import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.client.EventLogger;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.events.server.forwarders.database.connectors.exceptions.DBVersionException;
import com.vmware.vdi.events.server.forwarders.database.connectors.exceptions.EventForwarderException;
import com.vmware.vdi.events.server.receiver.EventReceiver;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public abstract class AbstractEventForwarderHandler implements TaskImpl
{

   protected static final Logger log = Logger.getLogger(AbstractEventForwarderHandler.class);  
   
   protected static final EventLogger events = new EventLogger();
   
   protected boolean paused = false;
   
   protected TaskManager manager;
   protected EventReceiver standardReceiver;
   protected EventReceiver reliableReceiver;
   protected List<EventForwarder> forwarders;
   
   /**
    * Rejects a null or empty list because run and receiverDown loop over the forwarders. Each
    * forwarder receives this handler before any receiver exists.
    */
   public AbstractEventForwarderHandler(List<EventForwarder> eventForwarders)
   {
      if(eventForwarders != null && !eventForwarders.isEmpty())
      {
         forwarders = eventForwarders;
      }
      else
      {
         throw new IllegalArgumentException("List of event forwarders cannot be empty.");
      }
      for (EventForwarder forwarder : eventForwarders) 
      {
         log.info("Starting forwarder for " + forwarder.getId());
         forwarder.attachHandler(this);
      }
   }

   /**
    * Stops both receivers and clears paused, so a later receiverDown reports cancellation rather
    * than quiescence. It then wakes run under the monitor. The receivers must already exist, which
    * means setTaskManager has to run first.
    */
   public void cancel()
   {
      standardReceiver.cancel();
      reliableReceiver.cancel();
      paused = false;
      //do this to cause run() to exit
      synchronized(this)
      {
         this.running = false;
         this.notify();
      }
   }
   
   public Map<String, String> initialize(Map<String, String> arg0) throws TaskCreationException
   {
      return null;
   }
   
   /**
    * Both receivers are built over the same forwarder list and differ only in the reliable flag. A
    * second call replaces both of them.
    */
   public void setTaskManager(TaskManager arg0)
   {
      this.manager = arg0;
      standardReceiver = new EventReceiver(forwarders, false);
      reliableReceiver = new EventReceiver(forwarders, true);
   }
   
   private int receiverCount = 0;
   
   public synchronized void receiverUp()
   {
      receiverCount++;
   }
   
   /**
    * When the count returns to zero, every forwarder is closed and the manager is notified. For
    * example, two receivers going up and then both going down gives 1, 2, 1, 0. The last step
    * reports hasQuiesced if paused is set, otherwise hasCancelled.
    */
   public synchronized void receiverDown()
   {
      receiverCount--;
      if (receiverCount == 0)
      {
         for (EventForwarder forwarder : forwarders) 
         {
            forwarder.close();
         }
         if (paused) 
         {
            manager.hasQuiesced();
         } else { 
            manager.hasCancelled(); 
         }
      }
   }
   
   /**
    * Cleared by cancel under the monitor; run keeps waiting while it is true.
    */
   protected boolean running = true;

   /**
    * Failures to record completion are logged as warnings, with the stack trace at debug level,
    * and are not rethrown.
    */
   private void markTaskComplete()
   {
      try 
      {
         manager.setRunCompletionType(TaskManager.CompletionType.COMPLETED);
      } 
      catch (TaskNotFoundException e) 
      {
         log.warn("Exception marking event forwarding task as complete: " + e.getMessage());
         if (log.isDebugEnabled()) 
         {
            log.debug("Exception marking event forwarding task as complete.", e);
         }
      } 
      catch (TaskValueNotSetException e) 
      {
         log.warn("Exception marking event forwarding task as complete: " + e.getMessage());
         if (log.isDebugEnabled()) 
         {
            log.debug("Exception marking event forwarding task as complete.", e);
         }
      }
   }

   public void run()
   {
      try 
      {
         // Initialization stops at the first forwarder that throws. In that case the receivers are
         // never started and the run is marked completed, so the task finishes on this node.
         for (EventForwarder forwarder : forwarders) 
         {
            forwarder.init();
         }
      } 
      catch (DBVersionException e1) 
      {
         if (log.isDebugEnabled()) 
         {
            log.debug("Version mismatch detected, task will finish on this node. " + e1.getMessage());
         }
         markTaskComplete();
         return;
      } 
      catch (EventForwarderException e1) 
      {
         log.error("Error initialising Event Forwarder, task will finish on this node. " + e1.getMessage());
         markTaskComplete();
         return;
      }

      // Receivers start only after every forwarder has initialized without error. The started
      // event is sent once both are running.
      standardReceiver.go(this);
      reliableReceiver.go(this);

      Event event = events.create(EventType.BROKER_EVENT_HANDLING_STARTED);
      event.put(EventAttribute.PROP_BROKER_NAME, WinAuthUtils.getNetBIOSComputerName());
      events.send(event);
      
      synchronized(this)
      {
         while (running)
         {
            try
            {
               // An interrupt is logged and the loop waits again, so only running turning false
               // lets run continue.
               this.wait();
            }
            catch (InterruptedException e)
            {
               log.warn("Interrupted while waiting for forwarder to be stopped: " + e.getMessage());
               if (log.isDebugEnabled())
               {
                  log.debug(e);
               }
            }
         }
      }
      
      Event event1 = events.create(EventType.BROKER_EVENT_HANDLING_STOPPED);
      event1.put(EventAttribute.PROP_BROKER_NAME, WinAuthUtils.getNetBIOSComputerName());
      events.send(event1);
      
      try
      {
         // QUIESCED is recorded only when paused is set; otherwise no completion type is set here.
         if (paused)
         {
            manager.setRunCompletionType(TaskManager.CompletionType.QUIESCED);
         }
      }
      catch (TaskNotFoundException e)
      {
         log.warn(e.getMessage());
         if (log.isDebugEnabled())
         {
            log.debug(e);
         }
      }
      catch (TaskValueNotSetException e)
      {
         log.warn(e.getMessage());
         if (log.isDebugEnabled())
         {
            log.debug(e);
         }
      }
   }

   public void requestFinish() {}
   
   /**
    * Each handler counts as one unit of task load.
    */
   public int getTaskLoad() 
   {
      return 1;
   }

}
