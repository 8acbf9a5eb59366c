/*
 * Sends an UnlockSession request through the inherited processTask; the request carries only its
 * id and command.
 */
package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.logger.Logger;

class UnlockSessionJmsTask extends XmlApiJmsTask {
   private static Logger log = Logger.getLogger(UnlockSessionJmsTask.class);
   private UnlockSessionRequest request = new UnlockSessionRequest();

   public UnlockSessionJmsTask(int sessionIndex, String sessionGUID) {
   }

   public boolean processTask(XmlApiJmsHandler jmsHandler) {
      return super.processTask(jmsHandler, request.getXmlString());
   }
}
