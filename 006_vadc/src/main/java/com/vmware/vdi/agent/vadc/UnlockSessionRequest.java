/*
 * A request whose id and command are both UnlockSession.
 */
package com.vmware.vdi.agent.vadc;

class UnlockSessionRequest extends XmlApiJmsRequest {

   UnlockSessionRequest() {
      id = "UnlockSession";
      command = "UnlockSession";
   }
}
