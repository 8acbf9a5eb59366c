/*
 * Keeps the agent's message-server SSL certificate fresh, but only when the configured message
 * security mode is ENHANCED. Each task run first applies overrides from config for key size,
 * validity period and check interval. It then asks the certificate manager to freshen certificates
 * and sends the thumbprints to the brokers only when they differ from the cached set. The run
 * returns the check interval, so the base task repeats it at that pace. cycleCertificate forces a
 * new pending certificate, publishes its thumbprints, requests a reconnect once they are accepted,
 * and then activates the certificate. A file-based certificate manager is used when running
 * simulated, and a SwiftMQ one otherwise.
 */
package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.commonutils.Thumbprint;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.Identity;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler;
import com.vmware.vdi.messagesecurity.swiftmq.BrokerUpdateUtility;
import com.vmware.vdi.messagesecurity.swiftmq.FileBasedCertificateManager;
import com.vmware.vdi.messagesecurity.swiftmq.SwiftMQCertificateManager;
import com.vmware.vdi.ssl.CertificateManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.jms.JMSException;

/**
 * Class that takes care of generating new SSL certificate at regular intervals
 */
public class AgentCertificateGeneration extends AbstractJmsConnectionUser {
    private static final Logger log = Logger.getLogger(AgentCertificateGeneration.class);

    /**
     * The thumbprints the brokers last accepted. It starts empty, so the first check that returns
     * any thumbprints sends them.
     */
    private List<Thumbprint> cachedTps = new ArrayList<Thumbprint>();
    private boolean configReported = false;
    /**
     * The result of the most recent broker update. It decides whether the cache is replaced.
     */
    private boolean lastUpdateOk = false;

    private final CertificateManager certificateManager;

    /**
     * Static, so every instance shares it. It defaults to 3,600,000 ms and is replaced from
     * config, which is given in seconds.
     */
    private static long waitTime = 1 * 60 * 60 * 1000;  // One hour

    // Object that is only notified on teardown.
    private final Object syncObject = new Object();

    AgentCertificateGeneration(final JmsManager manager) {
        super(manager);

        if (Main.isSimulated()) {
            certificateManager = FileBasedCertificateManager.getInstance();
        } else {
            certificateManager = new SwiftMQCertificateManager("Agent", "PendingAgent");
        }
    }

    /**
     * Synchronized on this, the same monitor JmsTask and cycleCertificate use, so a periodic check
     * and a forced cycle never overlap.
     */
    private synchronized void checkSslCertificates() {
        AgentJmsConfig config = getManager().getConfig();
        // Only do certificate cycling if we are in "ENHANCED" mode
        if (MessageSecurityHandler.MSSecMode.ENHANCED != config.getMsMode()) {
            log.debug("MS mode is not ENHANCED, skipping certificate check.");
            return;
        }

        try {
            log.debug("MQ certificate check starting...");

            Identity id = config.getIdentity();

            List<Thumbprint> tps = certificateManager.freshenCertificates(id.toString());

            updateThumbprintsIfChanged(tps);

            log.debug("MQ certificate check completed");
        } catch (Exception e) {
            // The failure is logged and swallowed. The cache stays unchanged, so the next run
            // retries.
            log.error("MQ Certificate check failed: " + e.getMessage());
            log.debug("Stack", e);
        }
    }

    private void configureCertificateGeneration() {
        AgentJmsConfig config = getManager().getConfig();
        boolean changed = false;

        // With no config the current settings stay as they are, but the first call still logs
        // them.
        if (config != null) {
            try {
                int ks = config.getSSLCertificateKeysize();
                // A key size below 1024 is rejected and the previous size is kept. Each of the
                // three settings fails independently.
                if (ks < 1024) {
                    throw new Exception("Override keysize too small: " + ks);
                }
                if (certificateManager.getKeySize() != ks) {
                    changed = true;
                    certificateManager.setKeySize(ks);
                }
            } catch (Exception e) {
                log.warn(
                        "Failed to override MQ SSL keysize: " + e.getMessage());
                log.debug("Stack", e);
            }

            try {
                int validity = config.getSSLCertificateValidityPeriod();
                // A validity below 1 is rejected. A change in either the number or its units
                // counts as a change.
                if (validity < 1) {
                    throw new Exception(
                            "Override validity too small: " + validity);
                }
                java.util.concurrent.TimeUnit units = config
                        .getSSLCertificateValidityPeriodUnits();
                if (certificateManager.getCertValidityPeriod() != validity
                        || certificateManager
                        .getCertificateValidityPeriodUnits() != units) {
                    changed = true;
                    certificateManager.setCertValidityPeriod(validity, units);
                }
            } catch (Exception e) {
                log.warn(
                        "Failed to override MQ SSL certificate validity period: "
                                + e.getMessage());
                log.debug("Stack", e);
            }

            try {
                int interval = config.getSSLCertificateKeyCheckInterval();
                // Intervals under 60 seconds are rejected. For example, 300 becomes 300000 ms.
                if (interval < 60) {
                    throw new Exception(
                            "Override check interval too small: " + interval);
                }
                // Multiplying by 1000L does the arithmetic in long, so a large interval such as
                // 3,000,000 s does not overflow int.
                long newWaitTime = interval * 1000L;
                if (newWaitTime != waitTime) {
                    changed = true;
                    waitTime = newWaitTime;
                }
            } catch (Exception e) {
                log.warn(
                        "Failed to override MQ SSL check interval: " + e.getMessage());
                log.debug("Stack", e);
            }
        }

        // The effective settings are logged on the first call and whenever any of them changed.
        if (changed || !configReported) {
            log.info(
                    "MQ SSL keysize: " + certificateManager.getKeySize());
            log.info("MQ SSL validity period: "
                    + certificateManager.getCertValidityPeriod() + " "
                    + certificateManager.getCertificateValidityPeriodUnits());
            log.info("MQ SSL check interval: " + waitTime / 1000L + "s");
            configReported = true;
        }
    }

    /**
     * Forced creation of a new certificate
     */
    public synchronized void cycleCertificate() {
        log.debug("Cycling certificate");

        AgentJmsConfig config = getManager().getConfig();
        // The identity string names the certificate that is created, listed and activated.
        String name = config.getIdentity().toString();
        try {
            certificateManager.createPendingCertificate(name);
            List<Thumbprint> tps = certificateManager.getCertificateThumbprints(name, false);
            // true makes a successful broker update request a reconnect, so connections pick up
            // the new certificate. Activation follows whether or not the update succeeded.
            updateThumbprints(tps, true);
            certificateManager.activatePendingCertificate(name);
        } catch (Exception e) {
            log.error("MQ Certificate check failed: " + e.getMessage());
            if (log.isDebugEnabled()) {
                log.debug("MQ Certificate check failed: " + e.getMessage(), e);
            }
        }
    }

    @Override
    protected long executeTask() throws Exception {

        if (isReady()) {
            try {
                // The config is applied before the check, so a changed interval already affects
                // the value this run returns.
                configureCertificateGeneration();
                checkSslCertificates();
            } catch (Exception e) {
                log.warn("Unexpected failure in the MQ certificate management: " + e.getMessage());
                if (log.isDebugEnabled()) {
                    log.debug("Unexpected failure in the MQ certificate management: ", e);
                }
            }
        }

        // Failures are caught above, so this never reaches hitError. The value is always at least
        // 60000 ms once overridden, so JmsTask keeps rescheduling while ready.
        return waitTime;
    }

    /**
     * Update Thumbprints in cache and broker only if they have changed
     * @param currentTps List of certificate thumbprints
     */
    private void updateThumbprintsIfChanged(List<Thumbprint> currentTps) {
        boolean identical = false;
        // Matching size plus containsAll ignores order. For example, cached [A,B] and current
        // [B,A] count as identical.
        if (cachedTps.size() == currentTps.size()) {
            if (cachedTps.containsAll(currentTps)) {
                identical = true;
            }
        }

        if (identical) {
            log.debug("Thumbprints in cache match current certificate thumbprints");
            return;
        }

        if (log.isDebugEnabled()) {
            log.debug("Current certificate thumbprints: " + currentTps + " do not match thumbprints in cache: " + cachedTps);
        }

        // First update the broker
        updateThumbprints(currentTps, false);
        // Last thing is to store them in cache, once the brokers have accepted them
        if (lastUpdateOk) {
            // The cache is replaced only after the brokers accept, so a failed update is retried
            // on the next run.
            cachedTps = currentTps;
        }
    }

    /**
     * Update new thumbprints in the brokers via BrokerUpdateUtility.
     * @param tps List of Thumbprint objects
     * @param restartConnections Whether to request a JMS reconnect once the
     * brokers have accepted the thumbprints
     */
    private void updateThumbprints(List<Thumbprint> tps, boolean restartConnections) {
        // Replies are awaited for 60 seconds, and the expected reply count is the number of
        // configured brokers.
        final long brokerResponseTimeout = 60 * 1000;
        BrokerUpdateUtility updater = new BrokerUpdateUtility(getSession(),
                                                              "JmsSecurity",
                                                              "ThumbprintUpdate",
                                                              "ThumbprintUpdateReply",
                                                              getManager().getAgentMessageSecurityHandler(),
                                                              getManager().getConfig().getBrokers().size(),
                                                              brokerResponseTimeout);
        // Create semicolon delimited string from thumbprints
        StringBuilder sb = new StringBuilder();
        for (Thumbprint tp : tps) {
            // With more than one thumbprint this joins them as "tp1;tp2".
            if (sb.length() > 1) {
                sb.append(';');
            }
            sb.append(tp);
        }
        updater.addParameterToSend("SSLTHUMBPRINTS", sb.toString());
        // Agent ID
        updater.addParameterToSend("IDENTITY", getManager().getConfig().getIdentity().toString());
        // The update keeps waiting only while this user is ready, so setReady(false) stops it.
        updater.safeUpdateOverJms(new BrokerUpdateUtility.LoopChecker() {
            @Override
            public boolean isRunning() {
                return AgentCertificateGeneration.this.isReady();
            }
        });

        // An OK reply from the brokers sets lastUpdateOk. The restartConnections argument then
        // chooses between asking the manager to reconnect and keeping the current connection.
        lastUpdateOk = updater.okResponseReceived();
        if (lastUpdateOk) {
            if (restartConnections) {
                log.info("Thumbprints updated in connection brokers, resetting JMS connection");
                getManager().needReconnect();
            } else {
                log.info("Thumbprints updated in connection brokers, keeping existing JMS connection");
            }
        } else {
                log.warn("Failed to update thumbprints in connection brokers");
        }
    }

    @Override
    public void teardown() throws JMSException, IllegalStateException {
        // Wakes a thread waiting on syncObject, then the base teardown closes the session from
        // setup.
        synchronized(syncObject) {
            syncObject.notify();
        }
        super.teardown();
    }
}
