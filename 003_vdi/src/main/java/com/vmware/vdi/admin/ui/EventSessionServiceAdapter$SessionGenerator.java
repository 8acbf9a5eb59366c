package com.vmware.vdi.admin.ui;

import flex.messaging.MessageBroker;
import flex.messaging.messages.AsyncMessage;
import flex.messaging.util.UUIDUtils;

import java.util.List;

/**
 * Background thread that pushes one generated batch to the "EventSessionServicePush" destination
 * every five seconds until running is false.
 */
public class EventSessionServiceAdapter$SessionGenerator extends Thread
{
    private EventSessionServiceAdapter adapter;

    public boolean running = true;

    public void run()
    {
        // One client id is reused for every message this thread sends, while each message gets its
        // own new id.
        String id = UUIDUtils.createUUID();

        MessageBroker mb = MessageBroker.getMessageBroker(null);
        while(running)
        {

            AsyncMessage message = new AsyncMessage();
            List sessions = null;
            message.setDestination("EventSessionServicePush");
            message.setClientId(id);

            sessions = adapter.generateSessions();

            message.setMessageId(UUIDUtils.createUUID());
            message.setBody(sessions);
            mb.routeMessageToService(message, null);

            try
            {
                Thread.sleep(5000); //sleep 5 seconds
            }
            catch (InterruptedException e)
            {
                System.out.println("Exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * @param eventSessionServiceAdapter the adapter that generates the sessions
     */
    public EventSessionServiceAdapter$SessionGenerator(EventSessionServiceAdapter eventSessionServiceAdapter) {
        super();
        adapter = eventSessionServiceAdapter;
    }
}
