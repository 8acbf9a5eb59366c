/*
 * Accepts timing-profiler requests from the messaging framework and forwards them for publishing.
 * SendTimingProfiler passes the request's parameter bag unchanged to the timing profiler
 * publishing manager held by the Main singleton, and definition describes the service. As with the
 * event service, Start registers the class with the framework, CreateWorkItem supplies a Worker
 * for each request, and the Worker matches the operation name ignoring case.
 */
package com.vmware.vdi.agent.messageserver.timingprofiler;

import com.vmware.vdi.agent.messageserver.Main;
import com.vmware.vdi.agent.messageserver.TimingProfilerPublishingManager;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.mfwj.IService;
import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.MfwMethod;
import com.vmware.vdi.mfwj.MfwService;
import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.mfwj.WorkItem;

@MfwService(Name="TimingProfilerService", Desc="Timing Profiler Service",
        JavaPackage="com.vmware.vdi.agent.messageserver.timingprofiler",
        CppNamespace="timingprofiler_test",
        CsNamespace="cs_timingprofiler_test")
public class TimingProfilerService extends MessageHandler implements IService
{
    protected static final Logger log = Logger.getLogger(TimingProfilerService.class);

    public TimingProfilerService ()
    {
    }

    public class Worker extends WorkItem
    {
        @Override
        public boolean MessageHandler(String _operation , PropertyBag _params , PropertyBag _response)
        {
            // Stays false for an unknown operation, which also gets an error text in the response.
            boolean fOk = false;

            if(_operation.equalsIgnoreCase("SendTimingProfiler"))
            {
                fOk = sendTiming(_params , _response);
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


    @MfwMethod(Name="SendTimingProfiler")
    private boolean sendTiming(PropertyBag Params , PropertyBag Response)
    {
        log.trace("TimingProfilerService received a SendTimingProfiler message");

        try{
            Main theMain = Main.GetSingletonInstance();
            TimingProfilerPublishingManager m = theMain.getTimingProfilerPublishingManager();

            // The bag's contents are not checked here; they are queued exactly as received.
            m.putMessage(Params);

            return true;
        } catch (Exception e){
            log.warn("Failed to queue send timing profiler message, "+e.getMessage());
            return false;
        }
    }

    @MfwMethod(Name="definition", Desc="Returns service information, description,version and supported operations")
    private boolean definition(PropertyBag Params, PropertyBag Response)
    {
        Response.set("Name", "TimingProfilerService");
        Response.set("Desc", "Timing Profiler Service");
        Response.setInt("Version", 0);

        // Maps each operation name to its description text.
        PropertyBag Operations = new PropertyBag();

        Operations.set("SendTimingProfiler",         "");
        Operations.set("definition",        "Send timing message over JMS to broker");
        Response.setBag("Operations", Operations);

        return true;
    }

    public static boolean  Start()
    {
        log.info( "Starting TimingProfilerService" );
        // Returns false when the framework reports that registration failed.
        if (! startServiceByRef("TimingProfilerService", TimingProfilerService.class) ) {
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
        // Allows the service to be registered by running the class directly.
        Start();
    }
}
