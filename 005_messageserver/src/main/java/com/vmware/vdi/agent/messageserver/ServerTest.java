/*
 * Runs a request/reply loop for Main's test entry point, which starts it on its own thread: each
 * message taken from the topic message manager is answered through the responder with fixed text
 * and fixed ServerDN and ServerDNSName properties.
 */
package com.vmware.vdi.agent.messageserver;

public class ServerTest implements Runnable
{
   Main theMain;
   /**
    * C'tor
    */
   public ServerTest(Main theMain)
   {
      this.theMain = theMain;
   }
   
	@Override
	public void run() {
      // Both handlers are fetched once, so whether the DaaS or the standard variants are used
      // depends on Main's agent configuration when the thread starts.
      TopicMessageManager tmm = theMain.getTopicMessageManager();
	   TopicMessageResponder tmr = theMain.getTopicMessageResponder();		
      // Runs until the agent stops; a failure on one message is printed and the loop continues
      // with the next.
      while( !theMain.areWeStopping() )
      {
         try {
            ComponentMessage cm = tmm.retrieveMessage();		
            System.out.println( "Received message " + cm.getMessageText() );
            
            ComponentResponse cr = new ComponentResponse();
            cr.setMessageText( "Reply from HQ!" );
            // Copying the received JMS message id links the reply to its request.
            cr.setReplyToJMSMsgId( cm.getJMSMessageId() );
            cr.setStringProperty( "ServerDN" , "Wibble" );
            cr.setStringProperty( "ServerDNSName" , "Wobble" );
            tmr.putMessage( cr );
         }
         catch( Exception e )
         {
            System.out.println( "Exception in ServerTest:" );            
            e.printStackTrace();
         }
      }
	}

}
