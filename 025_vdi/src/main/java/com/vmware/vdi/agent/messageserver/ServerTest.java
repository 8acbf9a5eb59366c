/*
 * Acts as a test responder for a started Main: it takes each incoming message from the manager's
 * queue, prints it and sends back a fixed reply linked to the original message ID.
 */
package com.vmware.vdi.agent.messageserver;

public class ServerTest implements Runnable {
   private Main main;
   
   public ServerTest(Main main) {
      this.main = main;
   }

   @Override
   public void run() {
      TopicMessageManager server = this.main.getTopicMessageManager();
      TopicMessageResponder responder = this.main.getTopicMessageResponder();
      
      // The loop never ends. Any exception from retrieving or replying is printed and the loop
      // carries on with the next message, so this thread lives until the process exits.
      while(true) {
         try {
            ComponentMessage msgObj = server.retrieveMessage();
            
            System.out.println("Received message "+msgObj.getMessageText());
            
            ComponentResponse msgReply = new ComponentResponse();
            msgReply.setMessageText("Reply from HQ!");
            msgReply.setReplyToJMSMsgId(msgObj.getJMSMessageId());
            msgReply.setStringProperty("ServerDN", "Wibble");
            msgReply.setStringProperty("ServerDNSName", "Wobble");            
           responder.putMessage(msgReply);
         }
         catch(Exception ex) {
            System.out.println("Exception in ServerTest:");
            ex.printStackTrace();
         }
     }
   }
}
