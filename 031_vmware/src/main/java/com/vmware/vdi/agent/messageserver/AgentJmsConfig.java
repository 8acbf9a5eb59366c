/*
 * Holds the agent's message-security settings and pairs the agent's key with the brokers over JMS.
 * Subclasses supply the keys, identity, DNs and broker list. configureMessageSecurity loads them
 * into a handler. pairOverJms sends a signed CHANGEKEY request to the "desktopcontrol" topic
 * carrying the agent's public key and a random nonce. waitForReplies then gathers validated
 * CHANGEKEYREPLY messages on a temporary topic until every listed broker has answered or ten
 * seconds pass. Rounds repeat every twenty seconds until one succeeds, and then onPaired runs.
 * Checked exceptions leave both JMS methods unwrapped through rethrow.
 */
package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.commonutils.TimeUtil;
import com.vmware.vdi.messagesecurity.Identity;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityException;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecMode;
import com.vmware.vdi.messagesecurity.MessageSecurityKeyStore;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Collection;
import java.util.HashSet;
import java.util.UUID;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.TemporaryTopic;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import org.apache.log4j.Logger;

public abstract class AgentJmsConfig {
   private static final Logger log = Logger.getLogger(AgentJmsConfig.class);

   /**
    * Configures the message security handler using the configured
    * pairing data and configuration. This is a convenience method
    * wrapping common code.
    *
    * @param msh  the message security handler to configure
    */
   public void configureMessageSecurity(AgentMessageSecurityHandler msh) {
      // Use legacy key if configured to do so
      PrivateKey privateKey = null;
      // In legacy pairing mode the legacy key signs; otherwise the current key does, which a
      // subclass may return as null. The broker key string is passed as null, so the handler
      // derives its text from the broker PublicKey.
      if (isLegacyPairing()) {
         privateKey = getLegacyPrivateKey();
      } else {
         privateKey = getPrivateKey();
      }
      msh.configure(getMsMode(), getIdentity(), privateKey, getBrokerPublicKey(), null);
   }

   public abstract PublicKey getBrokerPublicKey();
   /**
    * Only the size of this collection is used here: it is the number of distinct brokers whose OK
    * replies end the wait early.
    */
   public abstract Collection getBrokers();
   public abstract String getCompatibleDn();

   /**
    * A failure is logged as fatal and wrapped in a RuntimeException, so callers never receive a
    * null key pair.
    */
   protected static KeyPair generateKeyPair() {
      try {
         return JMSMessageSecurity.makeKeyPair();
      } catch (MessageSecurityException e) {
         log.fatal("Unable to generate required keypair: " + e.getMessage());
         throw new RuntimeException(e);
      }
   }

   public abstract Identity getIdentity();

   public abstract String getInfrastructureZone();

   protected abstract PrivateKey getLegacyPrivateKey();

   public abstract MSSecMode getMsMode();

   public abstract PrivateKey getPrivateKey();
   public abstract PublicKey getPublicKey();
   public abstract String getServerDn();
   public abstract String getServerPoolDn();
   public abstract boolean isLegacyPairing();
   public abstract boolean isManaged();
   public abstract boolean isPaired();

   /**
    * Blocks the calling thread until a round succeeds, the thread is interrupted, or a JMS or
    * security call throws. Each failed round costs up to ten seconds of waiting plus a
    * twenty-second pause.
    */
   public void pairOverJms(final TopicConnection connection) {
      try {
         // Both early returns skip onPaired, so no pairing data is written in these cases.
         if (isLegacyPairing()) {
            log.debug("Skipping pair operation: legacy mode");
            return;
         }

         if (isPaired()) {
            log.debug("Skipping pair operation: already paired");
            return;
         }

         log.info("Attempting to securely pair agent for JMS communication");

         TopicSession pairingSession = null;
         TopicPublisher publisher = null;
         TopicSubscriber subscriber = null;
         TemporaryTopic temporaryTopic = null;

         log.trace("Configuring temporary message security key store");
         // Sign with the legacy key if one exists
         PrivateKey privateKey = getLegacyPrivateKey();
         // Signing falls back to the current private key only when no legacy key exists. In both
         // cases the current public key is what the request body carries.
         if (privateKey == null) {
            log.debug("No legacy key exists for signing, use new one");
            privateKey = getPrivateKey();
         }
         // A separate handler is built just for this exchange. Its key store gets the broker
         // public key, which validateAndCheck in waitForReplies uses to verify replies.
         AgentMessageSecurityHandler msh = new AgentMessageSecurityHandler(false);
         msh.configure(getMsMode(), getIdentity(), privateKey, getBrokerPublicKey(), null);

         try {
            log.trace("Creating JMS session and publisher");
            // The session is non-transacted and auto-acknowledging, so each received reply is
            // acknowledged as receive returns, whether or not it is later accepted.
            pairingSession = connection.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
            Topic publishTopic = pairingSession.createTopic("desktopcontrol");
            publisher = pairingSession.createPublisher(publishTopic);
            // Requests are non-persistent; a lost request is not redelivered, and the outer loop's
            // retry covers that case.
            publisher.setDeliveryMode(DeliveryMode.NON_PERSISTENT);

            boolean quit = false;
            while (!quit) {
               // Thread.interrupted clears the flag. The InterruptedException thrown here is
               // caught at the outer catch and passed on unchanged by rethrow.
               if (Thread.interrupted()) {
                  throw new InterruptedException();
               }

               // Each round gets a new temporary topic and subscriber, and each is torn down at
               // the round's end. Replies to an earlier round's request therefore cannot reach
               // this round's subscriber.
               temporaryTopic = pairingSession.createTemporaryTopic();
               subscriber = pairingSession.createSubscriber(temporaryTopic, null, false);

               // A fresh nonce per round lets waitForReplies reject any reply that does not echo
               // this round's value.
               final String nonce = UUID.randomUUID().toString();
               final String publicKeyString = JMSMessageSecurity.keyToString(getPublicKey());
               final MapMessage message = pairingSession.createMapMessage();
               message.setJMSType("CHANGEKEY");
               message.setJMSReplyTo(temporaryTopic);
               message.setString("SERVERDN", getServerDn());
               message.setString("NONCE", nonce);
               message.setString("PUBLICKEY", publicKeyString);
               // The message is signed with msh's key once all its fields and headers are set,
               // just before publishing.
               JMSMessageSecurity.sign(message, msh);

               publisher.publish(message);
               log.debug("Published CHANGEKEY request");

               // wait for up to 10 seconds
               final boolean success = waitForReplies(msh, subscriber, nonce, 10000);

               // Setting the references to null after closing keeps the finally block from closing
               // or deleting them a second time.
               subscriber.close();
               subscriber = null;
               temporaryTopic.delete();
               temporaryTopic = null;

               // Success means at least one broker replied OK; it does not require all brokers to
               // reply.
               if (success) {
                  quit = true;
               } else {
                  // take a short break before trying again
                  Thread.sleep(20000);
               }
            }
         } finally {
            // Each resource is closed in its own try so that one failing close does not stop the
            // rest. Close errors are ignored.
            try {
               if (publisher != null) {
                  publisher.close();
               }
            } catch (final JMSException ignored) {
            }

            try {
               if (subscriber != null) {
                  subscriber.close();
               }
            } catch (final JMSException ignored) {
            }

            try {
               if (temporaryTopic != null) {
                  temporaryTopic.delete();
               }
            } catch (final JMSException ignored) {
            }

            try {
               if (pairingSession != null) {
                  pairingSession.close();
               }
            } catch (final JMSException ignored) {
            }

            log.trace("Closed JMS session");
         }

         // Control reaches this point only when a round succeeded, because the loop ends either by
         // setting quit or by an exception.
         log.info("Securely paired agent for JMS communication");
         onPaired();
      } catch (final Throwable t) {
         // rethrow always throws; the throw keyword only satisfies the compiler's flow analysis.
         throw rethrow(t);
      }
   }

   protected abstract void onPaired();

   /**
    * Polls in slices of at most 500 ms so that interrupts and the deadline are checked between
    * receives. It returns true once any valid OK reply has arrived.
    */
   private boolean waitForReplies(final AgentMessageSecurityHandler msh,
                                  final TopicSubscriber subscriber,
                                  final String nonce,
                                  final long timeoutMillis) {
      try {
         final long startTime = TimeUtil.getElapsedTimeMillis();
         final HashSet respondingSet = new HashSet();
         boolean done = false;
         boolean success = false;
         while (!done) {
            if (Thread.interrupted()) {
               throw new InterruptedException();
            }
            final long currentTime = TimeUtil.getElapsedTimeMillis();
            // wait for up to 500 milliseconds to receive a message
            long timeout = 500;
            // With a 10000 ms limit, at 9800 ms elapsed 200 ms remain, so receive waits only 200
            // ms. At 10000 ms or later, the current success flag is returned.
            long timeRemaining = startTime + timeoutMillis - currentTime;
            if (timeRemaining <= 0) {
               log.debug("Timeout waiting for success response");
               return success;
            }
            if (timeRemaining <= timeout) {
               timeout = timeRemaining;
            }
            // receive returns null on timeout; the loop then goes round again, recomputing the
            // remaining time.
            final Message message = subscriber.receive(timeout);
            if (message != null) {
               // Checks run cheapest first: JMS type, then message class, then the signature
               // against the broker identity, and only then the nonce and status in the body.
               if (!"CHANGEKEYREPLY".equals(message.getJMSType())) {
                  log.debug("Dropping response as not a CHANGEKEYREPLY");
                  continue;
               }
               if (!(message instanceof MapMessage)) {
                  log.debug("Dropping response as not map message");
                  continue;
               }

               // Validation uses msh's key store, where configure registered the broker public key
               // under BrokerIdentity.
               if (!JMSMessageSecurity.validateAndCheck(message,
                                                   new String[] {
                                                      MessageSecurityKeyStore.BrokerIdentity.toString()
                                                   },
                                                   msh))
               {
                  log.warn("Dropping response as not validated");
                  continue;
               }

               final MapMessage mapMessage = (MapMessage) message;
               final String replyNonce = mapMessage.getString("NONCE");
               final String brokerName = mapMessage.getString("BROKERNAME");
               final String status = mapMessage.getString("STATUS");
               final String errorCode = mapMessage.getString("ERRORCODE");
               final String errorMessage = mapMessage.getString("ERRORMESSAGE");

               if (!nonce.equals(replyNonce)) {
                  log.warn("Dropping response due to nonce mismatch");
                  continue;
               }

               // Error replies are logged and skipped. They neither set success nor count toward
               // the broker total.
               if (!"OK".equals(status)) {
                  log.warn("ERROR response from " + brokerName + ": ERRORCODE=" + errorCode + ", ERRORMESSAGE=" + errorMessage);
                  continue;
               }

               if (log.isDebugEnabled()) {
                  log.debug("OK response from " + brokerName);
               }
               success = true;
               // The set counts each broker name once, so repeated OK replies from one broker do
               // not end the wait early.
               respondingSet.add(brokerName);

               // The reply names are counted, not matched against the list. With brokers "b1 b2",
               // any two distinct names finish the wait; with an empty list, the first OK does.
               if (respondingSet.size() >= getBrokers().size()) {
                  log.debug("OK response from all brokers, continuing");
                  done = true;
               }
            }
         }
         // This line is reached only after done is set, which happens only together with success,
         // so it returns true.
         return success;
      } catch (final Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * A null or blank string gives null. An unparseable key is logged and also gives null, so
    * callers must handle null rather than catch an exception.
    */
   protected static PrivateKey parsePrivateKey(String privateKeyString)
   {
      if (privateKeyString == null || privateKeyString.trim().length() <= 0) {
         return null;
      }

      try {
         return JMSMessageSecurity.stringToPrivateKey(privateKeyString);
      } catch (MessageSecurityException e) {
         log.warn("Invalid private key - " + e.getMessage());
         if (log.isDebugEnabled()) {
            log.debug("Invalid private key - " + e.getMessage(), e);
         }
         return null;
      }
   }

   /**
    * Same contract as parsePrivateKey: blank or unparseable input yields null after a warning.
    */
   protected static PublicKey parsePublicKey(String publicKeyString)
   {
      if (publicKeyString == null || publicKeyString.trim().length() <= 0) {
         return null;
      }

      try {
         return JMSMessageSecurity.stringToPublicKey(publicKeyString);
      } catch (MessageSecurityException e) {
         log.warn("Invalid public key - " + e.getMessage());
         if (log.isDebugEnabled()) {
            log.debug("Invalid public key - " + e.getMessage(), e);
         }
         return null;
      }
   }

   // Rethrows any exception, including checked ones, without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
      // T is inferred as RuntimeException at each call site, and the cast is erased at runtime.
      // The original Throwable is thrown unchanged with no throws clause needed. The return type
      // lets callers write "throw rethrow(t)".
      throw (T) thrown;
   }
}
