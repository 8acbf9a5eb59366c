package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.commonutils.Thumbprint;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.Identity;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityException;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler;
import com.vmware.vdi.messagesecurity.WrappedMessageSecurityHandler;
import com.vmware.vdi.messagesecurity.swiftmq.BrokerUpdateUtility;
import com.vmware.vdi.messagesecurity.swiftmq.DaasSwiftMQCertificateManager;
import com.vmware.vdi.messagesecurity.swiftmq.FileBasedCertificateManager;
import com.vmware.vdi.messagesecurity.swiftmq.SwiftMQCertificateManager;
import com.vmware.vdi.ssl.CertificateManager;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.jms.JMSException;
import javax.jms.Session;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;

/**
 * Holds the JMS configuration for the agent.
 *
 */
public abstract class AgentJmsConfig {
   private static final Logger log = Logger.getLogger(AgentJmsConfig.class);

   /**
    *  Default value for how often we should regenerate the SSL certificate for the agent.
    */
   public static final int DEFAULT_SSL_CERTIFICATE_KEY_CHECK_INTERVAL = 300;

   /**
    * Default value for size of the keys in generated ssl keys
    */
   public static final int DEFAULT_SSL_CERTIFICATE_KEY_SIZE = 2048;

   /**
    * Default value for the validity period of the SSL Certificate
    */
   public static final int DEFAULT_SSL_CERTIFICATE_VALIDITY_PERIOD = 6 * 30;

   /**
    *  Initialise the configuration
    *
    */
   abstract public void init();

   /**
    * Configure message security using the given handler.
    * @param config
    */
   public void configureMessageSecurity(AgentMessageSecurityHandler config)
         throws MessageSecurityException {
      // Configures the given handler with the paired private key, which may be null.
      PrivateKey key = getPrivateKey();
      config.configure(getMsMode(), getIdentity(), key,
            getBrokerPublicKey(), null);
   }

   /**
    * How long, in seconds, JMS should keep agent request messages in the queue.
    *
    * @return
    */
   public abstract int getAsyncSessionSeconds();

   /**
    * Return the broker's public key
    * @return the broker's public key
    */
   public abstract PublicKey getBrokerPublicKey();

   public abstract String getBrokerSSLCertificateThumbprint();

   /**
    * Get the brokers the agent communicates with.
    * @return
    */
   public abstract Collection<String> getBrokers();

   /**
    * Key generation failure is treated as fatal and surfaces as an unchecked exception.
    */
   protected KeyPair getGeneratedKeyPair() {
      try {
         return JMSMessageSecurity.makeKeyPair();
      } catch (MessageSecurityException e) {
         log.fatal("Unable to generate required keypair: " + e.getMessage());
         throw new RuntimeException(e);
      }
   } 

   /**
    * Get the identity of the host
    * @return
    */
   public abstract Identity getIdentity();
   public abstract String getInfrastructureZone();

   /**
    * Get the legacy private key owned by the host. It is used for signing
    * when the agent is not yet paired.
    */
   abstract protected PrivateKey getLegacyPrivateKey();

   public abstract MessageSecurityHandler.MSSecMode getMsMode();

   public abstract PrivateKey getPrivateKey();
   public abstract PublicKey getPublicKey();
   
   public abstract String getAgentSSLCertificateThumbprint();
   abstract public void setAgentSSLCertificateThumbprint(String thumbprint);

   public abstract String getServerDn();

   public abstract String getServerDnsName();

   public abstract String getServerPoolDn();

   /**
    * Provides the interval at which we will regenerate our SSL key.
    *
    * @return
    */
   public int getSSLCertificateKeyCheckInterval() {
      // Seconds by default (300), per the regenerate interval constant.
      return certificateKeyCheckInterval;
   }

   /**
    * Provides the size of the keys in the generated ssl keystore 
    */
   public int getSSLCertificateKeysize() {
      // Always the default size; there is no setter for it.
      return DEFAULT_SSL_CERTIFICATE_KEY_SIZE;
   }

   /**
    * Provide a non -cached identity if available or null if not.
    *
    * Some identities do not need to be cached and so will never need to be refreshed.
    *
    * @return
    */
   public Identity getNonCachedIdentity() {
      // Null means the caller should use the cached identity from getIdentity.
      return null;
   }

   /**
    * Provides the validity period of the generated ssl keys
    *
    * @return
    */
   public int getSSLCertificateValidityPeriod() {
      return certificateValidityPeriod;
   }

   /**
    * Units for getSSLCertificateValidityPeriod; the default 180 is read as days.
    */
   public TimeUnit getSSLCertificateValidityPeriodUnits() {
      return certificateValidityPeriodUnits;
   }

   /**
    * Returns whether we are being managed or not.
    *
    * @return
    */
   abstract public boolean isManaged();

   abstract public boolean isPaired();

   /**
    * Optionally pair the agent with the broker.
    * @param mainObject 
    *
    * @param connection The TopicConnection that we will be pairing over.
    * @param sslCertificateThumbprints 
    * @param jmsThumbprintExchangeRequired 
    * @param activeBroker 
    * @throws MessageSecurityException
    * @throws InterruptedException 
    */
   public void pairOverJms(Main mainObject, TopicConnection connection, List<Thumbprint> sslCertificateThumbprints, boolean jmsThumbprintExchangeRequired, String activeBroker ) throws MessageSecurityException, JMSException, InterruptedException {
      // Returns early when already paired and no thumbprint exchange is asked for; a paired agent
      // that is asked for an exchange still goes on and signs with its paired key.
      if (isPaired() && !jmsThumbprintExchangeRequired) {
         log.debug("Skipping pair operation: already paired");
         return;
      }
      // A DaaS agent in legacy pairing mode never pairs over JMS, even when a thumbprint exchange
      // is required.
      if (isDaaSAgent()) {
         if (isDaaSLegacyPairingMode()) {
            log.debug("Skipping pair operation: DaaS agent is using legacy pairing mechanism.");
            return;
         } else {
            log.debug("Daas mode detected, proceeding with pairing");
         }
      }
      log.info("Attempting to securely pair agent for JMS communication");
      PrivateKey signer = null;
      // The paired key is required once paired; unpaired, the legacy key is preferred, with the
      // current private key as the fallback.
      if (isPaired() ) {
         log.debug("Using paired signing key");
         signer = getPrivateKey();
         if ( signer == null ) {
            throw new MessageSecurityException("Paired key does not exist");
         }
      } else {
         log.trace("Configuring temporary message security key store");
         signer = getLegacyPrivateKey();
         if (signer == null) {
            log.debug("No legacy key exists for signing, use new one");
            signer = getPrivateKey();
         }
      }

      // A fresh handler is used so pairing signs with the chosen signer without changing the
      // agent's normal handler.
      AgentMessageSecurityHandler handler = new AgentMessageSecurityHandler(false);
      handler.configure(getMsMode(), getIdentity(), signer,
            getBrokerPublicKey(), null);
      TopicSession session = connection.createTopicSession(false,
            Session.AUTO_ACKNOWLEDGE);
      // The wrapper forces mode ON for the pairing exchange, whatever getMsMode returns.
      WrappedMessageSecurityHandler wrappedHandler = new WrappedMessageSecurityHandler(handler, MessageSecurityHandler.MSSecMode.ON);
      // Ten seconds, in milliseconds, to wait for broker replies.
      long brokerResponseTimeout = 10*1000;
      // A DaaS agent waits for one reply; otherwise one reply is expected per configured broker.
      BrokerUpdateUtility updater = new BrokerUpdateUtility(session, "desktopcontrol",
            "CHANGEKEY", "CHANGEKEYREPLY",
            wrappedHandler, isDaaSAgent()?1:getBrokers().size(), brokerResponseTimeout);
      updater.addParameterToSend("SERVERDN", getServerDn());
      PublicKey publicKey = getPublicKey();
      // PUBLICKEY is sent only when a public key exists; SERVERDN is always sent.
      if (publicKey != null) {
         String newKey = JMSMessageSecurity.keyToString(publicKey);
         updater.addParameterToSend("PUBLICKEY", newKey);
      }
      StringBuilder tps = new StringBuilder();
      for (Thumbprint tp : sslCertificateThumbprints ) {
         // A separator goes in only once the buffer holds more than one character, so thumbprints
         // "A", "B" would join as "AB" and not "A;B"; longer thumbprints get the ';' as expected.
         if ( tps.length() > 1) {
            tps.append(';');
         }
         tps.append(tp);
      }
      updater.addParameterToSend("SSLTHUMBPRINTS", tps.toString());
      updater.addParameterToSend("ACTIVEBROKER", activeBroker);
      updater.addParameterToReceive("BROKERTHUMBPRINTS");
      // The update loop keeps going only while the main object is not stopping, so shutdown ends
      // pairing early.
      updater.updateOverJms( new BrokerUpdateUtility.LoopChecker(){
         public boolean isRunning() {
            return !mainObject.areWeStopping();
         } 
      });

      // The broker thumbprint is stored and completion is signalled only on an OK reply; without
      // one the method returns with no error and no change.
      if ( updater.okResponseReceived() ) {
         String thumbprint = updater.getReceivedParameter("BROKERTHUMBPRINTS");
         setBrokerSSLCertificateThumbprint(thumbprint);
         log.info("Securely paired agent for JMS communication");
         pairOverJmsComplete();
      }
   }

   abstract protected void pairOverJmsComplete();
   
   abstract public void setBrokerSSLCertificateThumbprint(String thumbprint);

   protected PrivateKey stringToPrivateKey(String key) {
      // Null, empty or whitespace-only input yields null without calling the parser.
      if (key == null || key.trim().length() == 0) {
         return null;
      }
         // A key that cannot be parsed is logged and turned into null, so callers must handle null
         // for both missing and invalid keys.
         try {
            return JMSMessageSecurity.stringToPrivateKey(key);
         } catch (MessageSecurityException e) {
            log.warn("Invalid private key - " + e.getMessage());
            if (log.isDebugEnabled()) {
               log.debug("Invalid private key - " + e.getMessage(), e);
            }
            return null;
         }
   }

   /**
    * Same rules as stringToPrivateKey: blank or unparseable input gives null.
    */
   protected PublicKey stringToPublicKey(String key) {
      if (key == null || key.trim().length() == 0) {
         return null;
      }
         try {
            return JMSMessageSecurity.stringToPublicKey(key);
         } catch (MessageSecurityException e) {
            log.warn("Invalid public key - " + e.getMessage());
            if (log.isDebugEnabled()) {
               log.debug("Invalid public key - " + e.getMessage(), e);
            }
            return null;
         }
   }

   /**
    * Set how often we regenerate our SSL keys
    * @param interval
    */
   public void setSSLCertificateKeyCheckInterval(int interval) {
      this.certificateKeyCheckInterval = interval;
   }

   /**
    * Set the length of time, in the validity period units, before the generated SSL key will expire
    * @param validityPeriod
    */
   public void setSSLCertificateValidityPeriod(int validityPeriod) {
      this.certificateValidityPeriod = validityPeriod;
   }

   /**
    * Set the units that the ssl certificate validity period is expressed in. Normally {@link TimeUnit#DAYS}
    * @param units
    */
   public void setSSLCertificateValidityPeriodUnits(TimeUnit units) {
      certificateValidityPeriodUnits = units;
   }

   /**
    * Defaults: check every 300, certificates valid for 6 * 30 = 180 days.
    */
   protected int certificateKeyCheckInterval = DEFAULT_SSL_CERTIFICATE_KEY_CHECK_INTERVAL;
   protected int certificateValidityPeriod = DEFAULT_SSL_CERTIFICATE_VALIDITY_PERIOD;
   protected TimeUnit certificateValidityPeriodUnits = TimeUnit.DAYS;

   public boolean isDaaSAgent() {return false;}
   public boolean isDaaSLegacyPairingMode() {return false;}
   public boolean isManagedByDaasAgent() {return false;}
   public void setManagedByDaasAgent(boolean boolValue) {return;}

   /**
    * Will return the correct implementation of CertificateManager based on whether you are a simulated Agent,
    * a classic Agent or an Agent in DaaS mode.
    * @return
    */
   public CertificateManager getCertificateManager() {
      // A simulated agent always gets the shared file-based manager; otherwise a new
      // SwiftMQ-backed manager is built on each call, its kind chosen by DaaS mode.
      CertificateManager cm = null;
      if (Main.isSimulated()) {
         cm = FileBasedCertificateManager.getInstance();
      } else {
         if (isDaaSAgent()) {
            cm = new DaasSwiftMQCertificateManager();
         } else {
            cm = new SwiftMQCertificateManager("Agent","PendingAgent");
         }
      }
      return cm;
   }
}
