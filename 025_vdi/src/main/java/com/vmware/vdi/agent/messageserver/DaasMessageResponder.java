/*
 * Topic responder whose encryption hook returns false; the override is final, so no subclass can
 * turn encryption back on.
 */
package com.vmware.vdi.agent.messageserver;

public class DaasMessageResponder extends TopicMessageResponder {
   public DaasMessageResponder(JmsConnectionManager manager) {
      super(manager);
   }
   
   @Override
   final protected boolean isEncryptionEnabled() {
      return false;
   }
}
