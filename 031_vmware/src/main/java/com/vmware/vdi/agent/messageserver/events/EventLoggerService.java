/*
 * Exposes a message-driven service that turns requests into published events. Each request reaches
 * a Worker, which picks a handler by function name. sendEvent reads an integer "type" and an
 * "attributes" bag, builds an Event with a single static EventLogger, logs it, and queues it on
 * the publishing manager taken from the Main singleton. definition describes the service and its
 * operations. Every failure is reported by setting an error on the response and returning false.
 * The lifecycle methods change no state.
 */
package com.vmware.vdi.agent.messageserver.events;

import com.vmware.vdi.agent.messageserver.EventPublishingManager;
import com.vmware.vdi.agent.messageserver.Main;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.client.EventLogger;

import net.calvero.workspace.windowsagent.orchestrator.IService;
import net.calvero.workspace.windowsagent.orchestrator.MessageHandler;
import net.calvero.workspace.windowsagent.orchestrator.PropertyBag;
import net.calvero.workspace.windowsagent.orchestrator.WorkItem;

import org.apache.log4j.Logger;

public class EventLoggerService extends MessageHandler implements IService
{
   private static Logger logger = Logger.getLogger(EventLoggerService.class);
   /**
    * Static, so every Worker shares this one logger through the static sendEvent.
    */
   private static final EventLogger eventLogger = new EventLogger();

   /**
    * Creates an event of the requested type from the request attributes
    * and hands it to the event publishing manager.
    */
   private static boolean sendEvent(PropertyBag request, PropertyBag response)
   {
      logger.trace("EventLoggerService received a sendEvent message");

      // A missing type is rejected here. A type that is present but not numeric is caught as a
      // NumberFormatException below, so the error message can show the raw value.
      if(request.contains("type") == false)
      {
         response.setError("Expected a value for type.");
         return false;
      }
      
      int type = 0;
      
      try {
         type = request.getInt("type", type);
      } catch(NumberFormatException ex) {
         response.setError("Type '" + request.get("type", null) + "' is not an integer.");
         return false;
      }
      
      PropertyBag attributes = request.getBag("attributes");

      try {
         // Any exception from creating, logging or queuing the event lands in the catch below. The
         // event is logged before it is queued, so a failure in putMessage still leaves a log
         // entry.
         Event event = eventLogger.create(type, attributes);
         Main main = Main.GetSingletonInstance();
         EventPublishingManager eventPublishingManager = main.getEventPublishingManager();

         event.log(logger);
         eventPublishingManager.putMessage(event);
      }catch(Exception e) {
         logger.warn("Unable to create/send Event: " + e.getMessage());
         // The warning carries only the message; the full stack trace is written only when debug
         // logging is on.
         if (logger.isDebugEnabled()) {
            logger.debug("Unable to create/send Event: " + e.getMessage(), e);
         }

         response.setError("Unable to create/send Event: " + e.getMessage());
         return false;
      }

      return true;
   }

   /**
    * Fills the response with the service name, a description, version 0 and a bag keyed by
    * operation name.
    */
   private static boolean definition(PropertyBag request, PropertyBag response)
   {
      response.set("Name", "EventLoggerService");
      response.set("Desc", "Event Logging Service 1");
      response.setInt("Version", 0);

      PropertyBag operations = new PropertyBag();
      operations.set("sendEvent", "");
      operations.set("definition", "Allows Broker Events to be raised from native code");
      response.setBag("Operations", operations);

      return true;
   }

   /**
    * Starts the service.
    * @return false if the service could not be started
    */
   public static boolean Start()
   {
      logger.info("Starting EventLoggerService");
      // The boolean from startServiceByRef is returned unchanged.
      if(startServiceByRef("EventLoggerService", EventLoggerService.class) == false)
      {
         return false;
      }
      return true;
   }

   @Override
   public boolean Init(String parameters)
   {
      return true;
   }

   @Override
   public boolean Exit()
   {
      // nothing to do here
      return true;
   }

   @Override
   public WorkItem CreateWorkItem()
   {
      return new Worker(this);
   }

   @Override
   public void Pause()
   {
   }

   @Override
   public void Continue()
   {
   }

   public static void main(String[] args)
   {
      Start();
   }

   public static class Worker extends WorkItem
   {
      private EventLoggerService service;

      public Worker(EventLoggerService service)
      {
         this.service = service;
      }

      @Override
      public boolean MessageHandler(String fnName, PropertyBag request,
            PropertyBag response)
      {
         boolean ok = false;
         // Names match without regard to case, so "SENDEVENT" also reaches sendEvent. Any other
         // name sets an error and leaves ok false.
         if(fnName.equalsIgnoreCase("sendEvent"))
         {
            ok = EventLoggerService.sendEvent(request, response);
         }
         else if(fnName.equalsIgnoreCase("definition"))
         {
            ok = EventLoggerService.definition(request, response);
         }
         else
         {
            response.setError("function not implemented");
         }
         return ok;
      }

   }
}
