/*
 * Feeds Flex clients with lists of EventSessionBean counters. start launches a SessionGenerator
 * thread only while the field is null; every five seconds that thread routes a list of five random
 * beans to the EventSessionServicePush destination. stop clears the thread's running flag and
 * drops the reference, so it needs a prior start. invoke answers a "New" body with a fresh list
 * and otherwise pushes the client's message to all subscribers. The thread and invoke calls share
 * one Random instance.
 */
package com.vmware.vdi.admin.ui;

import flex.messaging.messages.AsyncMessage;
import flex.messaging.messages.Message;
import flex.messaging.services.MessageService;
import flex.messaging.services.ServiceAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import flex.messaging.MessageBroker;
import flex.messaging.util.UUIDUtils;

public class EventSessionServiceAdapter extends ServiceAdapter
{

    private Random random = new Random();

    /**
     * Thread that generates test session messages and pushes them to the clients.
     */

    private EventSessionServiceAdapter.SessionGenerator sessionGenerator;

    public void start ()
    {
        if(this.sessionGenerator == null)
        {
            sessionGenerator = new EventSessionServiceAdapter.SessionGenerator(this);

            sessionGenerator.start();
        }

    }

    public void stop()
    {
        sessionGenerator.running = false;
        sessionGenerator = null;
    }

    /**
     * Each call builds five beans. nextInt(n) yields 0 to n-1, so errors run from 0 to 44, remote
     * sessions from 0 to 255 and warnings from 0 to 15.
     */
    final List generateSessions()
    {
        List sessionList = new ArrayList();
        EventSessionBean esb = null;

        for(int i=0; i<5;i++) {
            esb = new EventSessionBean();
            esb.setErrorCount(random.nextInt(45));
            esb.setLocalSessionsCount(random.nextInt(37));
            esb.setRemoteSessionsCount(random.nextInt(256));
            esb.setServicesDownCount(random.nextInt(80));
            esb.setServicesUpCount(random.nextInt(54));
            esb.setWarningCount(random.nextInt(16));
            sessionList.add(esb);
        }
        return sessionList;
    }

    //HOOK for the client sending a message
    @Override
    public Object invoke(Message message)
    {
        Object retval = null;
        AsyncMessage retMsg;

        if(message.getBody().equals ("New"))
        {
            retval = generateSessions();
        }
        else
        {
            // Any body other than "New" must arrive as an AsyncMessage, because the cast comes
            // before the push.
            retMsg = (AsyncMessage)message;
            // Push the client's message to all subscribed clients.
            MessageService ms = (MessageService)getDestination().getService();
            ms.pushMessageToClients(retMsg, true);
        }

        return retval;
    }

   public static class SessionGenerator extends Thread
   {
       private EventSessionServiceAdapter adapter;

       public boolean running = true;

       public void run()
       {
           // The thread makes one client id and reuses it on every message, while each message
           // gets its own message id.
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
                   // An interrupt is only printed; the loop goes on until running turns false.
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
       public SessionGenerator(EventSessionServiceAdapter eventSessionServiceAdapter) {
           super();
           adapter = eventSessionServiceAdapter;
       }
   }
}
