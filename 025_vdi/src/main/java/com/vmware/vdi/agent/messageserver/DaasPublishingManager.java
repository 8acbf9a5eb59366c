package com.vmware.vdi.agent.messageserver;

/**
 * Broadcasts certain notifications to the broker layer.
 * 
 */
public class DaasPublishingManager extends DesktopControlPublishingManager {
   public DaasPublishingManager(final JmsConnectionManager manager) {
      super(manager);
   }
   
   @Override
   final protected boolean shouldSign() {
      // Published messages are never signed, and subclasses cannot change this.
      return false;
   }
}
