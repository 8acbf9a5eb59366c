/*
 * Discards every event it is given, writing each event's text to the debug log only when debug
 * logging is on. init, close and attachHandler do nothing, so this forwarder needs no handler,
 * connection or setup before use.
 */
package com.vmware.vdi.events.server.forwarders;

import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.server.AbstractEventForwarderHandler;
import com.vmware.vdi.events.server.EventForwarder;
import com.vmware.vdi.events.server.exception.ForwardingException;

import java.util.List;

import org.apache.log4j.Logger;

public class NullForwarder implements EventForwarder
{
   protected static final Logger log = Logger.getLogger(NullForwarder.class);

   /**
    * Events are logged one per line in list order; an empty list logs nothing.
    */
   public void forwardEvent(List<Event> events) throws ForwardingException
   {
      if (log.isDebugEnabled())
      {
         for (Event event: events)
         {
            log.debug(event.toString());
         }
      }
   }

   public synchronized void forwardEvent(Event event) throws ForwardingException
   {
      if (log.isDebugEnabled())
      {
         log.debug(event.toString());
      }
   }
   
   @Override
   public void init()
   {
      // Nothing to do
   }

   @Override
   public String getId()
   {
      return "ViewNullEventForwarder";
   }

   @Override
   public void close()
   {
      //don't need to do anything
   }

   @Override
   public void attachHandler(AbstractEventForwarderHandler handler)
   {
      //not needed for null forwarder
   }
}
