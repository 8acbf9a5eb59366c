/*
 * Contract for an event destination. The handler calls attachHandler at construction, init before
 * receivers start and close once the receiver count drops to zero. forwardEvent accepts single
 * events or batches.
 */
package com.vmware.vdi.events.server;

import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.server.exception.ForwardingException;
import com.vmware.vdi.events.server.forwarders.database.connectors.exceptions.EventForwarderException;

import java.util.List;

public interface EventForwarder
{
   
   public void init() throws EventForwarderException;
   
   public void attachHandler(AbstractEventForwarderHandler handler);
   
   public void forwardEvent(List<Event> events) throws ForwardingException;
    
   public void forwardEvent(Event event) throws ForwardingException, EventForwarderException;
   
   public String getId(); 
   
   public void close();

}
