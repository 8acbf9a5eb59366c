package com.vmware.vdi.agent.messageserver;

/*
 * Use this class for message handling when connecting to the DaaS broker.
 * This class sets up the message manager to receive messages on the shared topic
 * without a topic selector, and does not do message security or certificate management.
 */
public class DaasMessageManager extends TopicMessageManager
{
   public DaasMessageManager(JmsConnectionManager manager)
   {
      super(manager);
   }

   public DaasMessageManager(JmsConnectionManager manager, TopicMessageHandler messageHandler)
   {
      super(manager, messageHandler);
   }

   /**
    * Receives on the shared topic without a selector, so no per-agent filtering is applied.
    */
   @Override
   protected boolean requiresTopicSelector()
   {
      return false;
   }

   @Override
   protected boolean requiresMessageSecurity()
   {
      return false;
   }

   @Override
   protected boolean requiresCertificateManagement()
   {
      return false;
   }

}
