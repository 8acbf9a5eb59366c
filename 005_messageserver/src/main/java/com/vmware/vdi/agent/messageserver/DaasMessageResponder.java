package com.vmware.vdi.agent.messageserver;

/*
 * Use this class for message responses to the DaaS broker.
 * This class does not do message security.
 */
public class DaasMessageResponder extends TopicMessageResponder
{
   public DaasMessageResponder(JmsConnectionManager manager)
   {
      super(manager);
   }

   @Override
   protected boolean requiresMessageSecurity()
   {
      return false;
   }
}
