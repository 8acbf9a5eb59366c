/*
 * Signs JMS messages and validates them with a BrokerMessageSecurityHandler, with no router
 * involved. A broker-signed message passes, but changing its body or a property after signing
 * makes it fail. An agent-signed message fails in ON mode until the agent's public key is added,
 * passes in MIXED mode without it, and fails when a different identity is required.
 */
package com.vmware.vdi.servercommon.messagesecurity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.messagesecurity.Identity;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecLevel;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecMode;

import java.security.KeyPair;

import org.apache.activemq.command.ActiveMQMapMessage;
import org.apache.activemq.command.ActiveMQTextMessage;
import org.junit.jupiter.api.Test;

class BrokerMessageSecurityHandlerTest {

   @Test
   void signedMessageIsAcceptedAndTamperedOneRefused() throws Exception {
      // A null key pair makes the handler create one, and it holds its own public key under the
      // broker identity, so it can check what it signed itself.
      BrokerMessageSecurityHandler broker = new BrokerMessageSecurityHandler(MSSecMode.ON, MSSecLevel.NOTSET, null);
      ActiveMQTextMessage m = new ActiveMQTextMessage();
      m.setText("LISTSESSIONS");
      m.setStringProperty("ServerDn", "cn=a");
      JMSMessageSecurity.sign(m, broker);
      assertTrue(JMSMessageSecurity.isSigned(m));
      assertTrue(JMSMessageSecurity.validateAndCheckWithHandler(m, broker.getMyIdentity().toString(), broker));

      ActiveMQTextMessage body = (ActiveMQTextMessage) m.copy();
      // The copy is made writable so it can be changed after signing.
      body.setReadOnlyBody(false);
      body.setText("KILLSESSION");
      assertFalse(JMSMessageSecurity.validateAndCheckWithHandler(body, null, broker));

      ActiveMQTextMessage header = (ActiveMQTextMessage) m.copy();
      header.setReadOnlyProperties(false);
      // The signature covers properties as well as the body.
      header.setStringProperty("ServerDn", "cn=b");
      assertFalse(JMSMessageSecurity.validateAndCheckWithHandler(header, null, broker));
   }

   @Test
   void agentSignatureNeedsTheAgentsKeyAndMixedModeLetsUnknownSignersThrough() throws Exception {
      KeyPair agentKeys = JMSMessageSecurity.makeKeyPair();
      Identity agent = new Identity(Identity.IdentityType.AGENT, "desktop-1");
      ActiveMQMapMessage m = new ActiveMQMapMessage();
      m.setString("event", "logon");
      JMSMessageSecurity.sign(m, agent, agentKeys.getPrivate());

      // A null level becomes NOTSET, which the last assertion checks.
      BrokerMessageSecurityHandler broker = new BrokerMessageSecurityHandler(MSSecMode.ON, null, null);
      assertFalse(JMSMessageSecurity.validateAndCheckWithHandler(m, agent.toString(), broker));
      broker.setMode(MSSecMode.MIXED);
      assertTrue(JMSMessageSecurity.validateAndCheckWithHandler(m, agent.toString(), broker));

      broker.setMode(MSSecMode.ON);
      broker.addPublicKey(agent, agentKeys.getPublic());
      assertTrue(JMSMessageSecurity.validateAndCheckWithHandler(m, agent.toString(), broker));
      // A valid signature is still refused when the required identity name is another agent's.
      assertFalse(JMSMessageSecurity.validateAndCheckWithHandler(m, "agent/desktop-2", broker));
      assertEquals(MSSecLevel.NOTSET, broker.getLevel());
   }
}
