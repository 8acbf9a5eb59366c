package com.vmware.vdi.agent.core;

import com.vmware.vdi.agent.messageserver.AgentJmsConfig;
import com.vmware.vdi.messagesecurity.Identity;
import com.vmware.vdi.messagesecurity.MessageSecurityException;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * STAND-IN for the agent's JMS configuration store (on the desktop, registry values written when
 * the agent is paired): the machine's DNs, identity and brokers as given, counted as paired with
 * no broker certificate thumbprint (so the agent stays on the plain port), message security mode
 * and the broker's public key as given, and a signing key pair made at start.
 */
public class MachineJmsConfig extends AgentJmsConfig {
    private final String serverDn;
    private final String serverPoolDn;
    private final String dnsName;
    private final String identity;
    private final List<String> brokers = new ArrayList<String>();
    private final MessageSecurityHandler.MSSecMode mode;
    private final PublicKey brokerPublicKey;
    private final KeyPair keys;
    private String agentThumbprint = "";
    private String brokerThumbprint = "";

    public MachineJmsConfig(String serverDn, String serverPoolDn, String dnsName, String identity,
            Collection<String> brokers, MessageSecurityHandler.MSSecMode mode, PublicKey brokerPublicKey)
            throws NoSuchAlgorithmException {
        this.serverDn = serverDn;
        this.serverPoolDn = serverPoolDn;
        this.dnsName = dnsName;
        this.identity = identity;
        this.brokers.addAll(brokers);
        this.mode = mode;
        this.brokerPublicKey = brokerPublicKey;
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(2048);
        this.keys = kpg.generateKeyPair();
    }

    @Override
    public void init() {
    }

    @Override
    public int getAsyncSessionSeconds() {
        return 0;
    }

    @Override
    public PublicKey getBrokerPublicKey() {
        return brokerPublicKey;
    }

    @Override
    public String getBrokerSSLCertificateThumbprint() {
        return brokerThumbprint;
    }

    @Override
    public Collection<String> getBrokers() {
        return brokers;
    }

    @Override
    public Identity getIdentity() {
        try {
            return new Identity(identity);
        } catch (MessageSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getInfrastructureZone() {
        return "";
    }

    @Override
    protected PrivateKey getLegacyPrivateKey() {
        return null;
    }

    @Override
    public MessageSecurityHandler.MSSecMode getMsMode() {
        return mode;
    }

    @Override
    public PrivateKey getPrivateKey() {
        return keys.getPrivate();
    }

    @Override
    public PublicKey getPublicKey() {
        return keys.getPublic();
    }

    @Override
    public String getAgentSSLCertificateThumbprint() {
        return agentThumbprint;
    }

    @Override
    public void setAgentSSLCertificateThumbprint(String thumbprint) {
        agentThumbprint = thumbprint;
    }

    @Override
    public String getServerDn() {
        return serverDn;
    }

    @Override
    public String getServerDnsName() {
        return dnsName;
    }

    @Override
    public String getServerPoolDn() {
        return serverPoolDn;
    }

    @Override
    public boolean isManaged() {
        return false;
    }

    @Override
    public boolean isPaired() {
        return true;
    }

    @Override
    protected void pairOverJmsComplete() {
    }

    @Override
    public void setBrokerSSLCertificateThumbprint(String thumbprint) {
        brokerThumbprint = thumbprint;
    }
}
