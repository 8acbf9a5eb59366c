/*
 * Receives event-logging requests from the messaging framework and dispatches them by operation
 * name: sendEvent builds an Event from an integer type and an attribute bag, writes it to the
 * local log and queues it on the publishing manager held by the Main singleton, while definition
 * describes the service. Start registers the class with the framework, which then obtains a Worker
 * from CreateWorkItem to handle each request. The Worker matches the operation name ignoring case.
 * Each failure path writes an error text into the response bag and returns false.
 */
package com.vmware.vdi.agent.messageserver.events;

import com.vmware.vdi.agent.messageserver.EventPublishingManager;
import com.vmware.vdi.agent.messageserver.Main;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.client.EventLogger;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.mfwj.IService;
import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.MfwMethod;
import com.vmware.vdi.mfwj.MfwService;
import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.mfwj.WorkItem;

@MfwService(Name="EventLoggerService", Desc="Event Logging Service 1",
        JavaPackage="com.vmware.vdi.agent.messageserver.events",
        CppNamespace="eventlogger_test",
        CsNamespace="cs_eventlogger_test")
public class EventLoggerService extends MessageHandler implements IService
{
    protected static final Logger log = Logger.getLogger(EventLoggerService.class);

	// instantiate it just once
	private static final EventLogger ev_logger = new EventLogger();

    public EventLoggerService ()
    {
    }

    public class Worker extends WorkItem
    {
        @Override
        public boolean MessageHandler(String _operation , PropertyBag _params , PropertyBag _response)
        {
            // Stays false for an unknown operation, so the caller gets both the failure flag and
            // the error text.
            boolean fOk = false;

            if(_operation.equalsIgnoreCase("sendEvent"))
            {
                fOk = sendEvent(_params , _response);
            }
            else if(_operation.equalsIgnoreCase("definition"))
            {
                fOk = definition(_params , _response);
            }
            else
            {
                _response.setError("function not implemented");
            }
            return fOk;
        }
    }


    @MfwMethod(Name="sendEvent")
    private boolean sendEvent(PropertyBag Params , PropertyBag Response)
    {
        log.trace("EventLoggerService received a sendEvent message");

        // A missing key is rejected here, before getInt could fall back to its default of 0.
        if ( !Params.contains("type") ){
            Response.setError("Expected a value for type.");
            return false;
        }

        int type = 0;
        try{
            // A value such as "abc" throws here and produces the error "Type 'abc' is not an
            // integer."
            type = Params.getInt("type", 0);
        } catch (NumberFormatException e){
            Response.setError("Type '"+Params.get("type", (String)null)+"' is not an integer.");
            return false;
        }

        // Passed to create exactly as getBag returns it, with no check here.
        PropertyBag attributes = Params.getBag("attributes");
        try{
            // An exception from create, the singleton lookup, local logging or queueing is caught
            // below and reported the same way.
            Event e = ev_logger.create(type, attributes);

            Main theMain = Main.GetSingletonInstance();
            EventPublishingManager m = theMain.getEventPublishingManager();

            // write to the local log
            e.log(log);

            // hand over to the event publishing manager
            m.putMessage(e);

            return true;
        } catch (Exception ex){
            log.warn("Unable to create/send Event: "+ex.getMessage());
            // The stack trace is added only at debug level; the warning carries the message alone.
            if (log.isDebugEnabled()){
                log.debug("Unable to create/send Event: "+ex.getMessage(), ex);
            }
            Response.setError("Unable to create/send Event: "+ex.getMessage());
            return false;
        }
    }

    @MfwMethod(Name="definition", Desc="Returns service information, description,version and supported operations")
    private boolean definition(PropertyBag Params, PropertyBag Response)
    {
        Response.set("Name", "EventLoggerService");
        Response.set("Desc", "Event Logging Service 1");
        Response.setInt("Version", 0);
        
        // Maps each operation name to its description text.
        PropertyBag Operations = new PropertyBag();
        
        Operations.set("sendEvent",         "");
        Operations.set("definition",        "Allows Broker Events to be raised from native code");
        Response.setBag("Operations", Operations);
        
        return true;
    }

    public static boolean  Start()
    {
        log.info( "Starting EventLoggerService" );
        // Returns false when the framework reports that registration failed.
        if (! startServiceByRef("EventLoggerService", EventLoggerService.class) ) {
            return false;
        }
        return true;
    }

    @Override
    public boolean Init(String serviceName)
    {
        return true;
    }

    @Override
    public boolean Exit()
    {
        return true;
    }

    @Override
    public WorkItem CreateWorkItem()
    {
        // Worker is an inner class, so it calls this instance's private handlers.
        return new Worker();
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

}
