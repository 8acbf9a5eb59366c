// Stand-in for the connection server's handler of agent pairing requests, which is not part of
// this code: on the desktop-control topic it takes the CHANGEKEY requests agents send
// (BrokerUpdateUtility from the agent message server), checks the signature, takes the agent's
// new public key into the broker's message security key store and answers CHANGEKEYREPLY on the
// request's reply topic, signed by the broker.
//
// The signature is checked with the key the broker already holds for the agent; an agent the
// broker has no key for proves it holds the private half of the PUBLICKEY it sends (the keys are
// held in memory, for the life of the server process). The reply
// carries the broker's TLS certificate thumbprints given to the constructor (empty: the agent
// stays on the plain port).
//
// It also stands in for the connection server's handler of the agents' session reports (the
// ASYNCNOTIFICATION messages agents publish on the same topic: the agent's ListSessions reply,
// signed by a paired agent): each is handed to the desktop tracker as its machine's state.
package net.calvero.modules.jms.broker;

import com.vmware.vdi.desktoptracker.DesktopTracker;
import com.vmware.vdi.desktoptracker.MachineInformation;
import com.vmware.vdi.desktoptracker.MachineState;
import com.vmware.vdi.desktoptracker.VmInformation;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.Identity;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.JMSUtil;
import com.vmware.vdi.messagesecurity.MessageSecurityKeyStore;
import com.vmware.vdi.messagesecurity.swiftmq.BrokerUpdateUtility;
import com.vmware.vdi.servercommon.messagesecurity.BrokerMessageSecurityHandler;
import com.vmware.vdi.sessionclientapi.SDMessage;
import com.vmware.vdi.sessionclientapi.SDMessageManager;

import java.security.PublicKey;
import java.util.Collections;

import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import net.calvero.modules.jms.JMSCluster;
import net.calvero.modules.jms.TopicConfig;

public class AgentPairingResponder implements MessageListener {

   private static final Logger log = Logger.getLogger(AgentPairingResponder.class);

   public static final String TOPIC = "topic/desktopcontrol";
   public static final String REQUEST_TYPE = "CHANGEKEY";
   public static final String REPLY_TYPE = "CHANGEKEYREPLY";
   public static final String SESSION_REPORT_TYPE = "ASYNCNOTIFICATION";

   private final BrokerMessageSecurityHandler handler;
   private final String brokerThumbprints;
   private TopicConfig config;
   private TopicSession session;
   private TopicSubscriber subscriber;

   public AgentPairingResponder(BrokerMessageSecurityHandler handler, String brokerThumbprints) {
      this.handler = handler;
      this.brokerThumbprints = brokerThumbprints == null ? "" : brokerThumbprints;
   }

   public synchronized void start() throws Exception {
      config = JMSCluster.getInstance(handler.getMyIdentity()).createTopicConfig(TOPIC);
      session = config.getConnection().createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
      subscriber = session.createSubscriber(config.getTopic(), "JMSType IN ('" + REQUEST_TYPE + "', '" + SESSION_REPORT_TYPE + "')", true);
      subscriber.setMessageListener(this);
      config.getConnection().start();
      // the agents' registry value "Broker Public Key" (the pod hands it to its agents)
      log.info("Pairing agents on " + TOPIC + "; broker public key: " + handler.getBrokerPublicKeyString());
   }

   public synchronized void stop() {
      if (config != null) {
         config.close();
         config = null;
      }
   }

   public void onMessage(Message message) {
      if (message instanceof TextMessage) {
         sessionReport((TextMessage) message);
      }
      if (!(message instanceof MapMessage)) {
         return;
      }
      MapMessage request = (MapMessage) message;
      String status = "OK";
      String error = null;
      try {
         Identity agent = new Identity(JMSMessageSecurity.extractPurportedIdentity(request));
         String publicKey = request.getString("PUBLICKEY");
         if (agent.getType() != Identity.IdentityType.AGENT) {
            status = "ERROR";
            error = "Not an agent: " + agent;
         } else if (handler.getPublicKey(agent) != null ? !signedByKnownKey(request, agent)
               : !signedByKeySent(request, agent, publicKey)) {
            status = "ERROR";
            error = "Signature not valid for " + agent;
         } else if (publicKey != null) {
            handler.addPublicKey(agent, JMSMessageSecurity.stringToPublicKey(publicKey));
            if (request.getString("SERVERDN") != null) {
               handler.addMachineAgent(request.getString("SERVERDN"), agent);
            }
            log.info("Paired " + agent + " (" + request.getString("SERVERDN") + ")");
         }
         reply(request, status, error);
      } catch (Exception e) {
         log.warn("Pairing request not handled: " + e.getMessage());
         log.debug("Pairing request not handled", e);
      }
   }

   /** An agent's session report: its sessions and host name become its machine's state in the tracker. */
   private void sessionReport(TextMessage report) {
      try {
         if (!JMSMessageSecurity.validateAndCheckTypeWithHandler(report, Identity.IdentityType.AGENT, handler)) {
            log.warn("Session report not signed by a paired agent");
            return;
         }
         SDMessage sessions = new SDMessage(SDMessageManager.LIST_SESSIONS);
         sessions.processResponse(new SDMessageManager.TimestampedAnswer(report.getText(), null));
         MachineInformation machine = DesktopTracker.getInstance().getMachineInfoByNormalisedDn(sessions.getResponseDn());
         if (machine != null) {
            DesktopTracker.getInstance().updateMachineState(machine.getCn(), new MachineState(Collections.singletonMap(
                  VmInformation.AgentAttribute.HOST_NAME.name(), sessions.getResponseDnsName()), sessions.getSessionList()));
         }
      } catch (Exception e) {
         log.warn("Session report not taken: " + e.getMessage());
      }
   }

   private boolean signedByKnownKey(Message request, Identity agent) throws Exception {
      return handler.getPublicKey(agent) != null
            && JMSMessageSecurity.validateAndCheckWithHandler(request, agent.toString(), handler);
   }

   private boolean signedByKeySent(Message request, Identity agent, String publicKey) throws Exception {
      if (publicKey == null) {
         return false;
      }
      MessageSecurityKeyStore sent = new MessageSecurityKeyStore();
      PublicKey key = JMSMessageSecurity.stringToPublicKey(publicKey);
      sent.addPublicKey(agent, key);
      return agent.toString().equals(JMSMessageSecurity.validate(request, sent));
   }

   private synchronized void reply(MapMessage request, String status, String error) throws Exception {
      if (session == null || request.getJMSReplyTo() == null) {
         return;
      }
      MapMessage reply = session.createMapMessage();
      reply.setJMSType(REPLY_TYPE);
      reply.setJMSCorrelationID(request.getJMSMessageID());
      reply.setString(BrokerUpdateUtility.NONCE, request.getString(BrokerUpdateUtility.NONCE));
      reply.setString(BrokerUpdateUtility.BROKER_NAME, JMSUtil.COMPUTER_NAME);
      reply.setString(BrokerUpdateUtility.STATUS, status);
      if (error != null) {
         reply.setString(BrokerUpdateUtility.ERROR_MESSAGE, error);
      } else {
         reply.setString("BROKERTHUMBPRINTS", brokerThumbprints);
      }
      JMSMessageSecurity.signWithHandler(reply, handler);
      MessageProducer producer = session.createProducer(request.getJMSReplyTo());
      try {
         producer.send(reply);
      } finally {
         producer.close();
      }
   }
}
