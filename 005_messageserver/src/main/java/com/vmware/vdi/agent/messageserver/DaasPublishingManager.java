package com.vmware.vdi.agent.messageserver;

/*
 * Use this class for publishing messages to the DaaS broker.
 * This class does not do message security.
 */
public class DaasPublishingManager extends DesktopControlPublishingManager
{
   public DaasPublishingManager(JmsConnectionManager manager)
   {
      super(manager);
   }

   @Override
   protected boolean requiresMessageSecurity()
   {
      return false;
   }
}
