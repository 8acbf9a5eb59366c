/*
 * Test responder run by Main.main: it blocks on TopicMessageManager for each incoming message,
 * prints the text and queues a fixed reply through TopicMessageResponder. It loops forever,
 * printing any exception and carrying on.
 */
package com.vmware.vdi.agent.messageserver;

public class ServerTest implements Runnable
{
   private Main main;
   
   public ServerTest(Main m)
   {
      main = m;
   }
   
   public void run()
   {
      TopicMessageManager tmm = main.getTopicMessageManager();
      TopicMessageResponder tmr = main.getTopicMessageResponder();
      ComponentMessage m;
      ComponentResponse r;
      
      while(true)
      {
         try
         {
            m = tmm.retrieveMessage();
            System.out.println("Received message " + m.getMessageText());
            r = new ComponentResponse();
            r.setMessageText("Reply from HQ!");
            // The reply is matched to its request through the original JMS message ID.
            r.setReplyToJMSMsgId(m.getJMSMessageId());
            r.setStringProperty("ServerDN", "Wibble");
            r.setStringProperty("ServerDNSName", "Wobble");
            tmr.putMessage(r);
         }
         catch(Exception e)
         {
            System.out.println("Exception in ServerTest:");
            e.printStackTrace();
         }
      }
   }

}
