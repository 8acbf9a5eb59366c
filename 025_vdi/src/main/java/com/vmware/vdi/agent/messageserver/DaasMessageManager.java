/*
 * Topic message manager for DaaS whose WTS-topic and security hooks both return false; the
 * overrides are final, so no subclass can turn them back on.
 */
package com.vmware.vdi.agent.messageserver;

public class DaasMessageManager extends TopicMessageManager {
   public DaasMessageManager(final JmsConnectionManager manager) {
      super(manager);
   }
   
   public DaasMessageManager(final JmsConnectionManager manager, final TopicMessageManager.TopicMessageHandler handler) {
      super(manager, handler);
   }

   @Override
   final protected boolean isWtsTopicEnabled() {
      return false;
   }

   @Override
   final protected boolean isSecurityEnabled() {
      return false;
   }
}
