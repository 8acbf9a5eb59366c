package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.commonutils.SslUtils;
import com.vmware.vdi.commonutils.Thumbprint;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.swiftmq.BrokerUpdateUtility;
import com.vmware.vdi.messagesecurity.swiftmq.FileBasedCertificateManager;
import com.vmware.vdi.messagesecurity.swiftmq.SwiftMQCertificateManager;
import com.vmware.vdi.ssl.CertificateManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.jms.JMSException;

/**
 * The main class that deals with regenerating the jms certificates for the machine.
 * It is bound to a single JmsManager object.
 */
public class AgentCertificateGeneration extends AbstractJmsConnectionUser {
   private static final Logger logger = Logger.getLogger(AgentCertificateGeneration.class);
   // The current certificate thumbprints - initially empty.
   private List certificateThumbprints = new ArrayList();
   // Whether the last thumbprint push got an OK reply from the brokers.
   private boolean thumbprintsAccepted = false;
   /**
    * Makes sure the settings are logged on the first run even if nothing was changed.
    */
   private boolean loggedSettings = false;

   private final CertificateManager certificateManager ;

   /** The interval between checking whether the certificates need updating - 1 hour */
   private static long checkInterval = TimeUnit.SECONDS.toMillis(3600);

   /**
    * Used only by teardown's notify; nothing shown waits on it.
    */
   private final Object lock = new Object();

   /**
    * Instantiate a new JMS Certificate Generator.
    * @param jmsManager
    */
   AgentCertificateGeneration(JmsManager jmsManager) {
      super(jmsManager);
      if (Main.isSimulated()) {
         certificateManager = FileBasedCertificateManager.getInstance() ;
      } else {
         certificateManager = new SwiftMQCertificateManager(SslUtils.getPreferredThumbprintAlgorithm(),
              "Agent", "PendingAgent",
              SslUtils.getCertificateSignatureAlgorithm());
      }
   }

   /**
    * Check if the certificates need to be updated, and do so if required
    */
   private synchronized void checkCertificates() {
      @SuppressWarnings("deprecation")
      AgentJmsConfig config = getManager().getConfig();
      // With this flag set no check runs, and the thumbprint cache and the brokers are left
      // unchanged.
      if (SslUtils.isNoManagedCertificate()) {
        logger.debug("NoManagedCertificate flag set, skipping certificate check.");
        return;
      }
      try {
         logger.debug("MQ certificate check starting...");

         // always set the current rollover in secs
         int defaultManagedCertificateAdvanceRollOver = config.getManagedCertificateAdvanceRollOver();
         logger.trace("reg entry of managedCertificateAdvanceRollOver {}",
               new Object[]{defaultManagedCertificateAdvanceRollOver});
         SslUtils.setManagedCertificateAdvanceRollOver(defaultManagedCertificateAdvanceRollOver);

         String pi = config.getIdentity().toString();

         // Make sure that the certificate stuff is up-to-date
         List upToDateThumbprints = certificateManager.freshenCertificates(pi);

         // if we changed the certificates, then we may need to update the thumbprints with the
         // broker.
         if ((certificateThumbprints.size() != upToDateThumbprints.size()) || !certificateThumbprints.containsAll(upToDateThumbprints)) {
            if (logger.isDebugEnabled()) {
               logger.debug("Current certificate thumbprints: " + upToDateThumbprints
                     + " do not match thumbprints in cache: "
                     + certificateThumbprints);
            }
            // Push the thumbprint to the connected brokers
            updateBrokerThumbprints(upToDateThumbprints, false);
            // The cache is replaced only when the brokers accepted the update, so a failed push is
            // retried on the next check.
            if (thumbprintsAccepted) {
               certificateThumbprints = upToDateThumbprints;
            }
         } else {
            logger.debug("Thumbprints in cache match current certificate thumbprints");
         }
         logger.debug("MQ certificate check completed");
      } catch (Exception t) {
         logger.error("MQ Certificate check failed: " + t.getMessage());
         logger.debug("Stack", t);
      }
   }

   /**
    * Advance the certificate chain, activating a pending cert, and creating a new one that will be activated
    * later on.
    */
   public synchronized void cycleCertificate() {
      logger.debug("Cycling certificate");

      AgentJmsConfig config = getManager().getConfig();
      String pi = config.getIdentity().toString();
      try {
         // Order: create the pending certificate, publish its thumbprints, then activate it, so
         // brokers know the new certificate before it is used. The reconnect requested on success
         // runs concurrently with activation.
         certificateManager.createPendingCertificate(pi);

         List upToDateThumbprints = certificateManager.getCertificateThumbprints(pi, false);

         // Push the thumbprint to the connected brokers
         updateBrokerThumbprints(upToDateThumbprints, true);

         certificateManager.activatePendingCertificate(pi);
      } catch (Exception t) {
         logger.error("MQ Certificate check failed: " + t.getMessage());
         if (logger.isDebugEnabled()) {
            logger.debug("MQ Certificate check failed: " + t.getMessage(), t);
         }
      }
   }



   @Override
   protected long executeTask() throws Exception {
      if(isReady()) {
         try {

            // Get the configuration
            AgentJmsConfig config = getManager().getConfig();

            boolean configUpdated = false;

            if (config != null) {
               try {
                  int keysize = config.getSSLCertificateKeysize();
                  // Each override is validated on its own; a bad value is logged and the current
                  // setting is kept, while the other overrides still apply.
                  if (keysize < 1024) {
                     throw new Exception("Override keysize too small: " + keysize);
                  }
                  if (certificateManager.getKeySize() != keysize) {
                     configUpdated = true;
                     certificateManager.setKeySize(keysize);
                  }
               } catch (Exception t) {
                  logger.warn("Failed to override MQ SSL keysize: " + t.getMessage());
                  logger.debug("Stack", t);
               }

               try {
                  int period = config.getSSLCertificateValidityPeriod();
                  if (period <= 0) {
                     throw new Exception("Override validity too small: " + period);
                  }
                  TimeUnit timeunit = config.getSSLCertificateValidityPeriodUnits();
                  if (certificateManager.getCertValidityPeriod() != period
                        || certificateManager.getCertificateValidityPeriodUnits() != timeunit) {
                     configUpdated = true;
                     certificateManager.setCertValidityPeriod(period, timeunit);
                  }
               } catch (Exception t) {
                  logger.warn("Failed to override MQ SSL certificate validity period: " + t.getMessage());
                  logger.debug("Stack", t);
               }

               try {
                  int interval = config.getSSLCertificateKeyCheckInterval();
                  // Interval is in seconds with a minimum of 60; for example 300 becomes 300000
                  // ms. The L suffix keeps the multiplication in long.
                  if (interval < 60) {
                     throw new Exception("Override check interval too small: " + interval);
                  }
                  long newInterval = interval * 1000L;
                  if (checkInterval != newInterval) {
                     configUpdated = true;
                     checkInterval = newInterval;
                  }
               } catch (Exception t) {
                  logger.warn("Failed to override MQ SSL check interval: " + t.getMessage());
                  logger.debug("Stack", t);
               }
            }

            if (configUpdated || !loggedSettings) {
                logger.info("MQ SSL keysize: " + certificateManager.getKeySize());
                logger.info("MQ SSL validity period: " + certificateManager.getCertValidityPeriod() + " " + certificateManager.getCertificateValidityPeriodUnits());
                logger.info("MQ SSL check interval: " + checkInterval/1000 + "s");
                loggedSettings = true;
            }

            // Run the check
            checkCertificates();

         } catch (Exception t) {
            logger.warn("Unexpected failure in the MQ certificate management: " + t.getMessage());
            if (logger.isDebugEnabled()) {
               logger.debug("Unexpected failure in the MQ certificate management: ", t);
            }
         }
      }

      // Returned even when not ready, so checking continues at the current interval until
      // finished.
      return checkInterval;
   }

   /**
    * Override scheduling method always returning default check interval except if task was finished.
    */
   @Override
   public long rescheduleDelay() {
      if (isFinished()) {
         return -1;
      } else {
         return checkInterval;
      }
   }

   /**
    * Send the thumbprints to the broker, and wait for a reply.
    *
    * @param up_to_date_thumbprints
    */
   private void updateBrokerThumbprints(List up_to_date_thumbprints, boolean swapJmsConnection) {

      BrokerUpdateUtility bU = new BrokerUpdateUtility(
            getSession(),
            "JmsSecurity",
            "ThumbprintUpdate",
            "ThumbprintUpdateReply",
            getManager().getAgentMessageSecurityHandler(),
            getManager().getConfig().getBrokers().size(),
            60000L);

      // Go through the current thumbprints and convert them to a
      // semicolon separated list.
      StringBuilder bldr = new StringBuilder();
            for (Iterator it = up_to_date_thumbprints.iterator(); it.hasNext();) {
               Thumbprint element = (Thumbprint) it.next();
               // A length greater than 1 means any thumbprint already appended, so entries are
               // joined with ';'.
               if (bldr.length() > 1) {
                  bldr.append(';');
               }
               bldr.append(element);
            }

      bU.addParameterToSend("SSLTHUMBPRINTS", bldr.toString());
      bU.addParameterToSend("IDENTITY", getManager()
              .getConfig().getIdentity().toString());

      // The broker exchange is abandoned if readiness drops, and otherwise waits up to 60000 ms
      // for replies from as many brokers as are configured.
      bU.safeUpdateOverJms(new BrokerUpdateUtility.LoopChecker() {
         @Override
         public final boolean isRunning() {
            return AgentCertificateGeneration.this.isReady();
         }
      });

      thumbprintsAccepted = bU.okResponseReceived();
      if (thumbprintsAccepted) {
         // Only a cycle swaps the connection, so the broker sessions pick up the new certificate;
         // a routine check keeps the connection.
         if (swapJmsConnection) {
            logger.info("Thumbprints updated in connection brokers, resetting JMS connection");
            getManager().needReconnect();
         } else {
            logger.info("Thumbprints updated in connection brokers, keeping existing JMS connection");
         }
      } else {
         logger.warn("Failed to update thumbprints in connection brokers");
      }

   }

   @Override
   public void teardown() throws JMSException, IllegalStateException {
      synchronized (lock) {
         lock.notify();
      }
      super.teardown();
   }

}
