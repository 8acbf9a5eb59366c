/*
 * Turns agent settings kept in two registry-backed property stores ("Agent\\Configuration" and
 * "Node Manager") into the JMS configuration the agent runs with. The constructor reads only the
 * message security mode, the managed flag, the async session time and the MS options. init() must
 * run before the identity, key, broker key, zone and server DN getters return anything but null.
 * It first checks the machine identity, which can wipe the stored pairing state. It then loads or
 * creates the agent and encryption key pairs through the key vault, works out the paired flag,
 * applies client SSL overrides and registers a flush on shutdown.
 */
package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.commonutils.NetworkAddressUtil;
import com.vmware.vdi.commonutils.RenderList;
import com.vmware.vdi.commonutils.SslUtils;
import com.vmware.vdi.crypto.DestroyableString;
import com.vmware.vdi.crypto.SecurityManagerException;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.Identity;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.JMSUtil;
import com.vmware.vdi.messagesecurity.MessageSecurityBase;
import com.vmware.vdi.messagesecurity.MessageSecurityException;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler;
import com.vmware.vdi.ssl.CertificateManager;
import com.vmware.vdi.ssl.CertificateManagerException;

import java.net.NetworkInterface;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.naming.ldap.LdapName;

import net.calvero.workspace.windowsagent.properties.WSProperties;
import net.calvero.workspace.windowsagent.properties.WSPropertiesNative;

import org.apache.commons.lang3.StringUtils;

public class AgentRegistryConfig extends AgentJmsConfig {
   private static final Logger logger = Logger.getLogger(AgentRegistryConfig.class);

   /**
    * Agent-level settings: SSL overrides, the broker list, the certificate roll-over value and the
    * switch that turns the machine identity check on or off.
    */
   private final WSProperties agentProperties = new WSProperties("Agent\\Configuration", true);

   private Identity identity;
   private PrivateKey legacyPrivateKey;
   private KeyPair agentKeyPair;
   private KeyPair encryptionKeyPair;
   /**
    * Read once in the constructor, with a default of 150, so registry changes only take effect in
    * a new instance.
    */
   private final int asyncSessionSeconds;
   private PublicKey brokerPublicKey;
   /**
    * Rebuilt on every getBrokers call, so it only holds whatever the last call returned.
    */
   private List brokers;
   private String infrastructureZone;
   private final boolean managed;
   /**
    * Worked out in init from the registry references; after that, only pairOverJmsComplete changes
    * it, and it only sets it to true.
    */
   private boolean paired;

   private final com.vmware.vdi.crypto.SecurityManager securityManager = com.vmware.vdi.crypto.SecurityManager.manager();
   private MessageSecurityHandler.MSSecMode msMode;
   private final WSProperties nodeManagerProperties = new WSProperties("Node Manager", true);
   private String serverDn;
   private String serverDnsName;
   /**
    * Computed during field initialisation, so nodeManagerProperties must stay declared above this
    * field or it would still be null here. Unlike serverDn, it is not read again in init.
    */
   private final String serverPoolDn = normalizeDn(nodeManagerProperties.getProperty("Server Pool DN", null));

   /**
    * All TTL and timeout defaults are in milliseconds: 5 minutes is 300000, and 10, 15 and 20
    * seconds are 10000, 15000 and 20000, so the later casts to int lose nothing.
    */
   private static final long defaultCmsMessageTtl = TimeUnit.MINUTES.toMillis(5);
   private static final long defaultChangeKeyMessageTtl = TimeUnit.SECONDS.toMillis(10);
   private static final long defaultChangeKeyResponseTimeout = TimeUnit.SECONDS.toMillis(15);
   private static final long daasChangeKeyMessageTtl = TimeUnit.SECONDS.toMillis(15);
   private static final long daasChangeKeyResponseTimeout = TimeUnit.SECONDS.toMillis(20);

   /**
    * Falls back to ON when the stored name matches no MSSecMode constant. Enum valueOf is
    * case-sensitive, so a stored "on" is logged as invalid and replaced by ON.
    */
   public AgentRegistryConfig() {
      String msModeName = nodeManagerProperties.getProperty("MS Mode", "ON");
      MessageSecurityHandler.MSSecMode mode;
      try {
         mode = MessageSecurityHandler.MSSecMode.valueOf(msModeName);
      } catch (final IllegalArgumentException ex) {
         logger.error("Message security mode is invalid, setting to ON. Invalid value: " + msModeName);
         mode = MessageSecurityHandler.MSSecMode.ON;
      }
      this.msMode = mode;
      this.managed = nodeManagerProperties.getProperty("Managed", true);
      this.asyncSessionSeconds = nodeManagerProperties.getProperty("AsyncSessionSeconds", 150);
      final String msOptions;
      // The options are split on bare commas without trimming, so "a, b" passes " b" with its
      // leading space. The options are set on JMSMessageSecurity statically, so they apply
      // process-wide.
      if ((msOptions = nodeManagerProperties.getProperty("MS Options", null)) != null) {
         JMSMessageSecurity.setOptions(msOptions.split(","));
      }
   }

   @Override
   public void init() {
      // Runs first because on a MAC mismatch it clears the key references and public keys in the
      // registry. The loaders below then find nothing and create new keys.
      confirmMachineIdentity();
      String agentPrivateKey = nodeManagerProperties.getProperty("Agent Private Key", null);
      // These references are read before the loaders run. The paired flag therefore reflects the
      // registry as it was at entry, and a reference the loaders write only counts on a later
      // init.
      String agentKeyReference = nodeManagerProperties.getProperty("Agent Key Reference", null);
      String encryptionKeyReference = nodeManagerProperties.getProperty("Encryption Key Reference", null);
      String useSso = nodeManagerProperties.getProperty("Use SSO", null);
      String brokerPublicKeyString = nodeManagerProperties.getProperty("Broker Public Key", null);
      String agentIdentity = nodeManagerProperties.getProperty("Agent Identity", null);
      infrastructureZone = nodeManagerProperties.getProperty("Infrastructure Zone", "site1");
      serverDn = normalizeDn(nodeManagerProperties.getProperty("Server DN",null));
      legacyPrivateKey = stringToPrivateKey(agentPrivateKey);
      agentKeyPair = loadOrCreateAgentKeyPair();
      encryptionKeyPair = loadOrCreateEncryptionKeyPair();
      boolean useSsoFlag;
      // Outside DaaS, any non-null Use SSO value counts, even "false". Example: Encryption Key
      // Reference "r2" plus Use SSO "false" gives true; an empty reference gives false.
      if (!isDaaSAgent()) {
         useSsoFlag = encryptionKeyReference != null && encryptionKeyReference.length() > 0 && useSso != null;
      } else {
         useSsoFlag = true;
      }
      // Example: Agent Key Reference "r1" on a DaaS agent is enough to be paired. On a non-DaaS
      // agent it also needs the SSO condition above.
      paired = agentKeyReference != null && agentKeyReference.length() > 0 && useSsoFlag;
      brokerPublicKey = stringToPublicKey(brokerPublicKeyString);
      identity = createIdentity(agentIdentity);
      // Static assignment, so every user of JMSUtil in the process now treats this side as an
      // agent.
      JMSUtil.identityType = Identity.IdentityType.AGENT;

      // If the override value is null, we want to reset the enabledSuites to default, so this is valid.
      final String[] cipherSuites = RenderList.stringToArray(this.agentProperties.getProperty("ClientSSLCipherSuites", null));
      // Only the logging depends on debug level; the override itself is applied below either way.
      if (logger.isDebugEnabled()) {
         if (null == cipherSuites) {
            logger.debug("Resetting SSL client enabled cipherSuites");
         } else {
            logger.debug("Overriding SSL client enabled cipherSuites: " + Arrays.toString(cipherSuites));
         }
      }
      // A null array resets the client suites to their defaults instead of leaving the previous
      // override in place.
      SslUtils.setCipherSuites(SslUtils.sslRole.CLIENT, cipherSuites);

      // If the override value is null, we want to reset the enabledProtocols to default, so this is valid.
      final String[] secureProtocols = RenderList.stringToArray(this.agentProperties.getProperty("ClientSSLSecureProtocols", null));
      if (logger.isDebugEnabled()) {
         if (null == secureProtocols) {
            logger.debug("Resetting SSL client enabled protocols");
         } else {
            logger.debug("Overriding SSL client enabled protocols: " + Arrays.toString(secureProtocols));
         }
      }
      SslUtils.setSecureProtocols(SslUtils.sslRole.CLIENT, secureProtocols);

      // The first configured protocol, if any, becomes the preferred one.
      SslUtils.setPreferredProtocol(SslUtils.sslRole.CLIENT, secureProtocols != null ? secureProtocols[0] : null);

      // Certificate and thumbprint signing algorithms
      SslUtils.setCertificateSignatureAlgorithm(agentProperties.getProperty("SSLCertificateSignatureAlgorithm", null));
      // Thumbprint, signature-scheme and named-group lists come from comma-style registry strings
      // via RenderList. Absent values pass null through to SslUtils.
      SslUtils.setThumbprintAlgorithms(RenderList.stringToList(agentProperties.getProperty("SSLThumbprintAlgorithms", null)));
      SslUtils.setPreferredThumbprintAlgorithm(agentProperties.getProperty("SSLPreferredThumbprintAlgorithm", null));

      // SSL signature schemes and named groups
      SslUtils.setSignatureSchemes(SslUtils.sslRole.CLIENT, RenderList.stringToList(agentProperties.getProperty("SSLClientSignatureSchemes", null)));
      SslUtils.setNamedGroups(RenderList.stringToList(agentProperties.getProperty("SSLNamedGroups", null)));

      // Read from a fixed HKLM path outside Agent\\Configuration, with a default of false when the
      // value is missing.
      SslUtils.setNoManagedCertificate(agentProperties.getPropertyEx("HKLM\\SOFTWARE\\VMware, Inc.\\VMware VDM\\Security", "NoManagedCertificate", false));

      // Each call to init adds another hook, so calling init twice flushes twice at exit.
      Runtime.getRuntime().addShutdownHook(new Thread("ShutdownHook") {
         @Override
         public final void run() {
            shutdown();
         }
      });
   }

   /**
    * Persists any Node Manager properties that were set but not yet flushed when the JVM exits.
    */
   private void shutdown() {
       logger.debug("Shutting down AgentRegistryConfig");
       nodeManagerProperties.flushToDisk();
   }

   @Override
   public int getAsyncSessionSeconds() {
      return this.asyncSessionSeconds;
   }

   @Override
   public PublicKey getBrokerPublicKey() {
      return this.brokerPublicKey;
   }

   @Override
   public Collection getBrokers() {
      final String brokerList;
      if ((brokerList = agentProperties.getProperty("Broker", "").trim()).length() == 0) {
         this.brokers = Collections.emptyList();
      } else {
         this.brokers = Collections.unmodifiableList(Arrays.asList(brokerList.split("\\s+")));
      }
      return this.brokers;
   }

   @Override
   public Identity getIdentity() {
      return this.identity;
   }

   @Override
   public Identity getNonCachedIdentity() {
      final String agentIdentity;
      final Identity nonCachedIdentity;
      return nonCachedIdentity = createIdentity(agentIdentity = nodeManagerProperties.getProperty("Agent Identity", null));
   }

   /**
    * Returns null for a null or empty string and also for a string Identity rejects. Callers
    * cannot tell these cases apart.
    */
   private static Identity createIdentity(final String identityString) {
      if (identityString != null && identityString.length() > 0) {
         try {
            return new Identity(identityString);
         } catch (final MessageSecurityException ex) {
            logger.warn("Identity not valid: " + identityString);
         }
      }
      return null;
   }

   @Override
   public String getInfrastructureZone() {
      return this.infrastructureZone;
   }

   @Override
   protected PrivateKey getLegacyPrivateKey() {
      return this.legacyPrivateKey;
   }

   @Override
   public MessageSecurityHandler.MSSecMode getMsMode() {
      return this.msMode;
   }

   @Override
   public void setMsMode(final MessageSecurityHandler.MSSecMode mode) {
      if (nodeManagerProperties.setProperty("MS Mode", mode.name())) {
         nodeManagerProperties.flushToDisk();
         this.msMode = mode;
      } else {
         logger.debug("Cannot set MS Mode in registry");
      }
   }

   @Override
   public int getManagedCertificateAdvanceRollOver() {
      // Re-read on each call, with 0 when the value is not set.
      return this.agentProperties.getProperty("ManagedCertificateAdvanceRollOver", 0);
   }

   @Override
   public PrivateKey getPrivateKey() {
      // The key pair is null when the loader could not read a paired key or could not store a new
      // one. Both key getters then return null.
      if (this.agentKeyPair == null) {
         return null;
      }
      return this.agentKeyPair.getPrivate();
   }

   @Override
   public PublicKey getPublicKey() {
      if (this.agentKeyPair == null) {
         return null;
      }
      return this.agentKeyPair.getPublic();
   }

   @Override
   public KeyPair getEncryptionKey() {
       return this.encryptionKeyPair;
   }
   
   @Override
   public String getServerDn() {
      return this.serverDn;
   }

   @Override
   public String getServerDnsName() {
      // Looked up lazily once and cached for the life of this object.
      if (this.serverDnsName == null) {
         this.serverDnsName = WinAuthUtils.getLocalComputerName();
      }
      return this.serverDnsName;
   }

   @Override
   public String getServerPoolDn() {
      return this.serverPoolDn;
   }

   @Override
   public boolean isManaged() {
      return this.managed;
   }

   @Override
   public boolean isPaired() {
      return this.paired;
   }

   /*
    * Loads the agent keypair from the key vault, preferring the paired key reference over the generated
    * one. If no usable key is found (and no paired reference is set), a new keypair is generated, its
    * private key is stored in the key vault and the reference and public key are saved in the registry.
    */
   private KeyPair loadOrCreateAgentKeyPair() {
      String agentKeyReference = nodeManagerProperties.getProperty("Agent Key Reference", "");
      String generatedKeyReference = nodeManagerProperties.getProperty("Generated Key Reference", "");
      String agentPublicKey = nodeManagerProperties.getProperty("Agent Public Key", "");
      // A paired reference takes priority. Example: Agent Key Reference "p" and Generated Key
      // Reference "g" gives "p", while an empty paired reference falls back to "g".
      String keyReference = agentKeyReference.length() > 0 ? agentKeyReference : generatedKeyReference;
      PrivateKey key = null;

      if (keyReference.length() > 0) {
         // try-with-resources destroys the retrieved secret once decoding is done, even on
         // failure.
         try (DestroyableString data = securityManager.getData(keyReference)) {
            if (!data.isEmpty()) {
               try {
                  key = MessageSecurityBase.bytesToPrivateKey(data.getBytes(), JMSMessageSecurity.getKeyPairAlgorithm());
               } catch (final Exception ex) {
                  logger.error("Unable to decode data from " + keyReference);
                  // Rethrown only to reach the outer catch, which logs it, so a decode failure
                  // ends with key still null instead of escaping.
                  throw ex;
               }
            }
         } catch (final SecurityManagerException ex) {
            logger.debug("Cannot retrieve keypair from keyvault: " + ex);
         } catch (final Exception ex) {
            logger.debug("Failure during key retrieval", ex);
         }

         if (key == null) {
            logger.warn("Cannot retrieve key data for " + keyReference);
            // With a paired reference, a missing key returns null instead of generating a new
            // pair, so an established pairing key is never replaced here. A generated reference
            // falls through and is regenerated.
            if (agentKeyReference.length() > 0) {
               return null;
            }
         }
      }

      // Check if we found a generated key but are missing the public portion.
      // In this case, we will generate a new key.
      if (agentKeyReference.length() == 0 && key != null) {
         if (agentPublicKey.length() == 0) {
            logger.warn("Found generated key for pairing but missing the public portion, will generate a new key.");
            key = null;
         }
      }

      // If we found a keypair, return it.
      if (key != null) {
         // The private half comes from the vault and the public half from the "Agent Public Key"
         // string, so the two must belong to the same pair.
         return new KeyPair(stringToPublicKey(agentPublicKey), key);
      }
      // We did not find a key. So create a new keypair, stash the private key in the key vault, and store
      // the key vault reference and the public key in the registry.

      KeyPair generatedKeyPair = getGeneratedKeyPair();
      String storedReference;
      final com.vmware.vdi.crypto.SecurityManager.KeyType algo = com.vmware.vdi.crypto.SecurityManager.KeyType.LSEK;
      // The encoded private key is stored in the vault as LSEK, and the returned reference
      // replaces any earlier generated reference.
      try (DestroyableString string = DestroyableString.from(generatedKeyPair.getPrivate().getEncoded())) {
         storedReference = securityManager.putData(string, algo);
      } catch (final SecurityManagerException ex) {
         logger.warn("Cannot store new key for pairing: " + ex.getMessage());
         return null;
      }

      String publicKeyString = JMSMessageSecurity.keyToString(generatedKeyPair.getPublic());
      // Written as the generated reference, not the paired one. pairOverJmsComplete moves it once
      // pairing finishes.
      nodeManagerProperties.setProperty("Generated Key Reference", storedReference);
      nodeManagerProperties.setProperty("Agent Public Key", publicKeyString);
      nodeManagerProperties.flushToDisk();

      return generatedKeyPair;
   }

   /*
    * Loads the encryption keypair from the key vault, or generates and stores a new one.
    */
   private KeyPair loadOrCreateEncryptionKeyPair() {
      String encryptionKeyReference = nodeManagerProperties.getProperty("Encryption Key Reference", "");
      String encryptionPublicKey = nodeManagerProperties.getProperty("Encryption Public Key", "");
      PrivateKey key = null;

      if (encryptionKeyReference.length() > 0) {
         try (DestroyableString data = securityManager.getData(encryptionKeyReference)) {
            if (!data.isEmpty()) {
               try {
                  key = MessageSecurityBase.bytesToPrivateKey(data.getBytes(), JMSMessageSecurity.getEncryptionKeyPairAlgorithm());
               } catch (final Exception ex) {
                  logger.error("Unable to decode data from " + encryptionKeyReference);
                  throw ex;
               }
            }
         } catch (final SecurityManagerException ex) {
            logger.debug("Cannot retrieve encryption keypair from keyvault: " + ex);
         } catch (final Exception ex) {
            logger.debug("Failure during key retrieval", ex);
         }

         // Unlike the agent key, a missing encryption key never stops creation: control falls
         // through and a new pair is generated.
         if (key == null) {
            logger.warn("Cannot retrieve key data for " + encryptionKeyReference);
         }
      }

      // If key is not null, verify if the public key is not null.
      // If the public key is not found, go ahead with creating both keys.
      if (key != null) {
         if (encryptionPublicKey.length() == 0) {
            logger.warn("Found encrypted key but missing the public portion, will generate a new key.");
            key = null;
         }
      }

      // If we found both keys, return the keypair.
      if (key != null) {
         // The public half is parsed with the encryption-specific converter, matching the
         // algorithm used to decode the private half.
         return new KeyPair(stringToEncryptionPublicKey(encryptionPublicKey), key);
      }

      logger.debug("Creating new encryption key pair");
      final KeyPair keyPair = generateKeyPair();
      final String keyReference;
      final com.vmware.vdi.crypto.SecurityManager.KeyType algo = com.vmware.vdi.crypto.SecurityManager.KeyType.LSEK;

      // If the vault write fails, null is returned and nothing is written to the registry, so the
      // next init tries again.
      try (final DestroyableString string = DestroyableString.from(keyPair.getPrivate().getEncoded())) {
         keyReference = securityManager.putData(string, algo);
      } catch (final SecurityManagerException ex) {
         logger.warn("Cannot store new encryption key: " + ex.getMessage());
         return null;
      }
      final String publicKeyString = JMSMessageSecurity.keyToString(keyPair.getPublic());
      // Goes straight to the final reference name; the encryption key needs no later move step.
      nodeManagerProperties.setProperty("Encryption Key Reference", keyReference);
      nodeManagerProperties.setProperty("Encryption Public Key", publicKeyString);
      nodeManagerProperties.flushToDisk();

      return keyPair;
   }

   /*
    * Moves the generated key reference to the paired key reference location, unless a paired key
    * reference is already set.
    */
   @Override
   protected void pairOverJmsComplete() {
      // If the generated reference is empty, the paired reference becomes empty too, yet paired is
      // still set to true.
      String generatedKeyReference = nodeManagerProperties.getProperty("Generated Key Reference", "");
      String agentKeyReference;

      if ((agentKeyReference = nodeManagerProperties.getProperty("Agent Key Reference", "")).length() > 0) {
         logger.warn("Agent paired key reference already set, left as-is");
         return;
      }

      nodeManagerProperties.setProperty("Agent Key Reference", generatedKeyReference);
      nodeManagerProperties.setProperty("Generated Key Reference", "");
      // Only writes anything on a DaaS agent. It has no flush of its own and relies on the flush
      // below.
      setManagedByDaasAgent(false);
      nodeManagerProperties.flushToDisk();
      logger.debug("Agent paired key reference saved to final location");
      paired = true;
   }

   @Override
   public String getBrokerSSLCertificateThumbprint() {
      return nodeManagerProperties.getProperty("Broker SSL Certificate Thumbprint", null);
   }

   @Override
   public void setBrokerSSLCertificateThumbprint(String thumbprint) {
      logger.debug("setting broker thumbprint:" + thumbprint);
      nodeManagerProperties.setProperty("Broker SSL Certificate Thumbprint", thumbprint);
      nodeManagerProperties.flushToDisk();
   }

   @Override
   public void setUseSSOKeyForEncryption(String useSso) {
      logger.debug("setting use SSO:" + useSso);
      nodeManagerProperties.setProperty("Use SSO", useSso);
      nodeManagerProperties.flushToDisk();
   }

   @Override
   public boolean getUseSSOKeyForEncryption() {
      // Treated as true when absent. The paired check in init instead only tests whether the
      // string exists.
      return nodeManagerProperties.getProperty("Use SSO", true);
   }

   @Override
   public String getAgentSSLCertificateThumbprint() {
      return nodeManagerProperties.getProperty("Agent SSL Certificate Thumbprint", null);
   }

   @Override
   public void setAgentSSLCertificateThumbprint(String thumbprint) {
      logger.debug("setting agent thumbprint:" + thumbprint);
      nodeManagerProperties.setProperty("Agent SSL Certificate Thumbprint", thumbprint);
      nodeManagerProperties.flushToDisk();
   }

   /**
    * @return number of seconds between successive checks for modifications to the SSL certificate's key. By
    *         default, 5 minutes.
    */
   @Override
   public int getSSLCertificateKeyCheckInterval() {
      return nodeManagerProperties.getProperty("SSL Certificate Key Check Interval", 300);
   }

   /**
    * @return the size in bits of keys used to generate SSL certificates (default, 2048)
    */
   @Override
   public int getSSLCertificateKeysize() {
      return nodeManagerProperties.getProperty("SSL Certificate Key Size", 2048);

   }

   /**
    * @return the validity period of SSL certificates (default, 180)
    */
   @Override
   public int getSSLCertificateValidityPeriod() {
      return nodeManagerProperties.getProperty("SSL Certificate Validity Period", 180);
   }
   
   @Override
   public boolean isDaaSAgent() {
      return nodeManagerProperties.getProperty("DaaSAgent", false);
   }
   
   @Override
   public boolean isDaaSLegacyPairingMode() {
      // Reads the stored MS Mode, not the msMode field, and compares it case-insensitively.
      // Example: DaaS with "enhanced" gives false; "ON" or a missing value gives true; a non-DaaS
      // agent always gives false.
      if (isDaaSAgent()) {
         final String mode = nodeManagerProperties.getProperty("MS Mode", null);
         if (!MessageSecurityHandler.MSSecMode.ENHANCED.name().equalsIgnoreCase(mode)) {
            return true;            
         }
      }
      return false;
   }
   
   @Override
   public boolean isManagedByDaasAgent() {
      // A DaaS agent counts as DaaS-managed unless DaaSAgentManaged is explicitly set to false.
      if (isDaaSAgent() && nodeManagerProperties.getProperty("DaaSAgentManaged", true)) {
         return true;
      }
      return false;
   }
   
   @Override
   public void setManagedByDaasAgent(boolean managedByDaas) {
      // No-op outside DaaS, and it does not flush, so callers must persist the change.
      if (isDaaSAgent()) {
         nodeManagerProperties.setProperty("DaaSAgentManaged", Boolean.toString(managedByDaas));
      }
   }

   @Override
   public long getCmsMessageTtl() {
      // Registry values are taken as milliseconds; the default works out to 300000.
      return nodeManagerProperties.getProperty("Cms Message TTL", (int) defaultCmsMessageTtl);
   }

   @Override
   public long getChangeKeyMessageTtl() {
      // DaaS agents default to 15000 ms and others to 10000 ms, unless the registry overrides it.
      return nodeManagerProperties.getProperty("Changekey Message TTL", (int) (isDaaSAgent() ? daasChangeKeyMessageTtl :defaultChangeKeyMessageTtl));
   }

   @Override
   public long getChangeKeyResponseTimeout() {
      // Defaults are 20000 ms for DaaS and 15000 ms otherwise.
      return nodeManagerProperties.getProperty("Changekey Response Timeout", (int) (isDaaSAgent() ? daasChangeKeyResponseTimeout :defaultChangeKeyResponseTimeout));
   }

   /**
    * Returns at once when InvalidateMachineIdentity is false or InVM is not true. Otherwise it
    * compares the current MAC with the stored one, records values on the first run, and resets
    * pairing on a mismatch. On a mismatch it also clears the vault keys and certificates.
    */
   public void confirmMachineIdentity() {
      boolean invalidate;
      if (!(invalidate = agentProperties.getProperty("InvalidateMachineIdentity", true))) {
         logger.info("Skipping the machine identity check");
         return;
      }
      boolean inVm;
      if (!(inVm = nodeManagerProperties.getProperty("InVM", false))) {
         logger.info("Machine identity check not required");
         return;
      }
      logger.debug("Confirming the machine identity");
      Identity nonCachedIdentity = getNonCachedIdentity();
      String pairedMac = nodeManagerProperties.getProperty("Paired MAC Address", null);
      String pairedIdentity = nodeManagerProperties.getProperty("Paired Identity", null);
      String currentMac = null;
      // Identity may be null if no valid agent identity is stored.
      String currentIdentity = nonCachedIdentity != null ? nonCachedIdentity.toString() : null;

      // The post-decrement test allows 1 + 60 = 61 attempts, with a one-second sleep after each
      // failure, so about a minute at most before giving up.
      final int numRetries = 60; // Try this many times.
      int retries = numRetries;
      do {
         try {
            NetworkInterface networkInterface;
            currentMac = NetworkAddressUtil.getMacAddressStringFromNetworkInterface(networkInterface = NetworkAddressUtil.getNetworkInterface(getIpPrefix()));
         } catch (final NetworkAddressUtil.VDINetworkException ex) {
            logger.debug(ex.getMessage());
         }
         if (currentMac == null) {
            try {
               Thread.sleep(1000);
            } catch (InterruptedException ex) {
               logger.debug("Interrupted while waiting for MAC address");
               // An interrupt stops the wait early, and the null check below then turns it into a
               // RuntimeException.
               break;
            }
         }
      } while (currentMac == null && retries-- > 0);

      // Throwing aborts init, since this check runs before any keys are loaded.
      if (currentMac == null) {
         String msg = "Failed to get current MAC address. Restarting JMS.";
         logger.error(msg);
         throw new RuntimeException(msg);
      }

      logger.debug("Current MAC: {}", currentMac);

      // The comparison ignores case, so "AA-BB" matches "aa-bb". A null stored MAC never matches
      // the non-null current one, which leads into the first-run branch.
      if (!StringUtils.equalsIgnoreCase(pairedMac, currentMac)) {
         // This is the first time through
         if (pairedMac == null) {
            logger.trace("First time through, store current values. MAC:{}, identity:{}", currentMac,
                  currentIdentity);
            nodeManagerProperties.setProperty("Paired MAC Address", currentMac);
            nodeManagerProperties.setProperty("Paired Identity", currentIdentity);
            nodeManagerProperties.flushToDisk();
         } else {
            NetworkInterface ni = null;
            try {
               logger.trace("Getting network interface for stored MAC {}", pairedMac);
               // If a network interface under the IP prefix is found for the stored MAC, identity
               // is confirmed. The stored values stay and no certificates are deleted.
               ni = NetworkAddressUtil.getNetworkInterfaceFromMacAddress(pairedMac,
                     getIpPrefix());
            } catch (final NetworkAddressUtil.VDINetworkException ex) {
               logger.warn("Unable to obtain network interface for MAC {}", pairedMac);
            }
            if (ni != null) {
               logger.debug("Match found, machine identity confirmed");
               return;
            }

            logger.debug("Current MAC: {}, previously paired MAC: {}", currentMac, pairedMac);
            logger.debug("Current identity: {}, previously paired identity: {}", currentIdentity,
                  pairedIdentity);
            logger.debug(
                  "Mismatch found between current mac and previously paired mac, reinitiating the pairing process");
            /*
             * Reset the pairing state in the registry and remove the old keys from the key vault.
             */
            final String agentKeyReference = nodeManagerProperties.getProperty("Agent Key Reference");
            final String encryptionKeyRef = nodeManagerProperties.getProperty("Encryption Key Reference");

            nodeManagerProperties.setProperty("Paired MAC Address", currentMac);
            nodeManagerProperties.setProperty("Paired Identity", currentIdentity);
            nodeManagerProperties.setProperty("Agent Key Reference", null);
            nodeManagerProperties.setProperty("Agent Public Key", null);
            nodeManagerProperties.setProperty("Generated Key Reference", null);
            nodeManagerProperties.setProperty("Encryption Key Reference", null);
            nodeManagerProperties.setProperty("Encryption Public Key", null);
            nodeManagerProperties.setProperty("Agent SSL Certificate Thumbprint", null);
            nodeManagerProperties.setProperty("Broker SSL Certificate Thumbprint", null);
            nodeManagerProperties.setProperty("Use SSO", null);
            nodeManagerProperties.flushToDisk();

            // Vault removal failures are only traced. The registry is already reset, so orphaned
            // vault entries do not block re-pairing.
            if (!StringUtils.isBlank(agentKeyReference)) {
               try {
                  logger.debug("Removing data for key reference {}", agentKeyReference);
                  securityManager.removeData(agentKeyReference);
               } catch (final Exception ex) {
                  logger.trace("Cannot retrieve key data from keyvault: {}", agentKeyReference);
               }
            }
            if (!StringUtils.isBlank(encryptionKeyRef)) {
               try {
                  logger.debug("Removing data for encryption key ref {}", encryptionKeyRef);
                  securityManager.removeData(encryptionKeyRef);
               } catch (final Exception ex) {
                  logger.trace("Cannot retrieve encryption key data from keyvault: {}", encryptionKeyRef);
               }
            }
         }

         // Now remove the certificate files produced for the previously paired identity
         if (pairedIdentity != null) {
            try {
               logger.debug("Removing certs for identity {}", pairedIdentity);
               CertificateManager certificateManager;
               (certificateManager = getCertificateManager()).deleteCertificates(pairedIdentity);
            } catch (CertificateManagerException ex) {
               logger.error("Unable to delete certificates: " + ex.getMessage(), ex);
            }
         }
      } else {
         logger.debug("Machine identity confirmed");
      }
   }

   /**
    * Null and empty values pass through unchanged, and so does anything LdapName cannot parse. A
    * parsed DN is rebuilt from its RDNs and lowercased, so "CN=Foo,OU=Bar" becomes
    * "cn=foo,ou=bar".
    */
   private static String normalizeDn(String dn) {
      String normalized = dn;
      if (dn != null) { // No need to normalize null values
         try {
            List rdns;
            if ((rdns = new LdapName(dn).getRdns()) != null && rdns.size() > 0) {
               normalized = new LdapName(rdns).toString();
               normalized = (dn.equals(normalized) ? dn : normalized).toLowerCase();
            }
         } catch (Exception ex) {
            // Keep the value as-is if it cannot be parsed
         }
      }
      return normalized;
   }

   /**
    * Read on each call from the VDM key, with null as the default. Both MAC lookups in
    * confirmMachineIdentity use it to pick the interface.
    */
   private static String getIpPrefix() {
      return WSPropertiesNative.getPropertyEx(
            "HKLM\\SOFTWARE\\VMware, Inc.\\VMware VDM",
            "IpPrefix",
            null,
            true);
   }
}
