package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.crypto.DestroyableString;
import com.vmware.vdi.commonutils.NetworkAddressUtil;
import com.vmware.vdi.commonutils.RenderList;
import com.vmware.vdi.commonutils.SslUtils;
import com.vmware.vdi.crypto.SecurityManagerException;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.Identity;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityBase;
import com.vmware.vdi.messagesecurity.MessageSecurityException;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecMode;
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

import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

import net.calvero.workspace.windowsagent.properties.WSProperties;
import net.calvero.workspace.windowsagent.properties.WSPropertiesNative;

import org.apache.commons.lang.StringUtils;

/**
 * Supply configuration details using the {@link WSProperties} registry settings
 * from the windows agent.
 *
 */
public class AgentRegistryConfig extends AgentJmsConfig {

   static final String AGENT_IDENTITY = "Agent Identity";

   // Key used in registry to store agent's legacy private key
   private static final String AGENT_LEGACY_PRIVATE_KEY =
      "Agent Private Key";
   // Key used in registry to store agent's public key
   private static final String AGENT_PUBLIC_KEY = "Agent Public Key";
   // Key used in registry to store broker's public key
   private static final String BROKER_PUBLIC_KEY = "Broker Public Key";
   static final String BROKER_SSL_CERTIFICATE_THUMBPRINT = "Broker SSL Certificate Thumbprint";
   static final String AGENT_SSL_CERTIFICATE_THUMBPRINT = "Agent SSL Certificate Thumbprint";
   static final String SSL_CERTIFICATE_KEY_CHECK_INTERVAL = "SSL Certificate Key Check Interval";
   static final String SSL_CERTIFICATE_KEY_SIZE = "SSL Certificate Key Size";
   static final String SSL_CERTIFICATE_VALIDITY_PERIOD = "SSL Certificate Validity Period";
   static final String CLIENT_CIPHER_SUITES = "ClientSSLCipherSuites";
   static final String CLIENT_SECURE_PROTOCOLS = "ClientSSLSecureProtocols";
   static final String DAAS_AGENT = "DaaSAgent";
   static final String DAAS_AGENT_MANAGED = "DaaSAgentManaged";

   // Key used in registry to store agent's record for future paired key.
   private static final String GENERATED_KEY_REF =
         "Generated Key Reference";
   private static final Logger log = Logger.getLogger(AgentRegistryConfig.class);

   // Key used in registry to store agent's record for the paired key.
   private static final String PRIVATE_KEY_REF =
      "Agent Key Reference";

   private static final String INVALIDATE_MACHINE_IDENTITY = "InvalidateMachineIdentity";

   private static final String REG_KEY_AGENT_CONFIG = "Agent\\Configuration";
   private static final String PAIRED_MAC_ADDRESS = "Paired MAC Address";
   private static final String PAIRED_IDENTITY = "Paired Identity";

   private static final String AGENT_SERVER_DN = "Server DN";
   private static final String AGENT_INFRASTRUCTURE_ZONE = "Infrastructure Zone";

   static final String REG_KEY_NODE_MANAGER = "Node Manager";
   private static final String REG_KEY_VMW_VDM = "HKLM\\SOFTWARE\\VMware, Inc.\\VMware VDM";
   private static final String IP_PREFIX = "IpPrefix";

   private static final int MAC_ADDRESS_ATTEMPTS = 60;

   // Registry properties under the agent configuration key
   private final WSProperties agent = new WSProperties(REG_KEY_AGENT_CONFIG, true);
   // Cached of the agent identity
   private Identity agentIdentity;
   // Cached of the agent private key
   private PrivateKey agentLegacyPrivateKey;
   private KeyPair agentPairedKey;
   private final int asyncSessionSeconds;
   private PublicKey brokerPublicKey;
   private List<String> brokers;
   private String infrastructureZone;
   private final boolean isManaged;
   private boolean isPaired;
   private final com.vmware.vdi.crypto.SecurityManager manager =
      com.vmware.vdi.crypto.SecurityManager.manager();
   private final MSSecMode msMode;
   // Registry properties under the node manager key
   private final WSProperties nm = new WSProperties(REG_KEY_NODE_MANAGER, true);
   private String serverDn;
   private String serverDnsName;
   // Normalised server pool DN read from the registry.
   private final String serverPoolDn;

   /**
    * Construct the instance, saving configuration information from the registry.
    */
   public AgentRegistryConfig() {
      // Grab pool DN and then normalise it so it's consistent with the JMS
      // library.
      String rawServerPoolDn = nm.getProperty("Server Pool DN", null);
      // A null DN stays null. A DN that fails to parse is kept as read.
      serverPoolDn = normaliseDn(rawServerPoolDn);

      // If the mode is not recognized we should default to enforcing MS.
      String modeStr = nm.getProperty("MS Mode", "ON");
      MSSecMode modeEnum;
      try {
         // valueOf is case-sensitive and needs an exact constant name. Any other value, such as a
         // lowercase name, falls back to ON.
         modeEnum = MSSecMode.valueOf(modeStr);
      } catch (IllegalArgumentException iae) {
         log.error("Message security mode is invalid, setting to ON. Invalid value: " + modeStr);
         modeEnum = MSSecMode.ON;
      }
      msMode = modeEnum;
      isManaged = nm.getProperty("Managed", true);
      asyncSessionSeconds = nm.getProperty("AsyncSessionSeconds", 150);
      // import the allowed JMS crypto options if provided
      String optStr = nm.getProperty("MS Options", null);
      // A comma-separated list is passed on as is. Entries are not trimmed, so spaces after commas
      // stay part of each option.
      if (optStr != null) {
         String[] opts = optStr.split(",");
         JMSMessageSecurity.setOptions(opts);
      }
   }

   @Override
   public void init() {
      // Runs before the keys are read, so any references it clears are not loaded below.
      confirmMachineIdentity();
      // Load this particular registry values here so we can keep handy for the getters
      String legacyKey = nm.getProperty(AGENT_LEGACY_PRIVATE_KEY, null);
      String pairedKeyRef = nm.getProperty(PRIVATE_KEY_REF, null);
      String brokerKey = nm.getProperty(BROKER_PUBLIC_KEY, null);
      String ident = nm.getProperty(AGENT_IDENTITY, null);
      // Defaults to "site1" when the registry value is absent.
      infrastructureZone = nm.getProperty(AGENT_INFRASTRUCTURE_ZONE, "site1");
      String rawServerDn = nm.getProperty(AGENT_SERVER_DN, null);
      serverDn = normaliseDn(rawServerDn);

      agentLegacyPrivateKey = stringToPrivateKey(legacyKey);

      // Load or generate the agent's key pair
      agentPairedKey = loadAgentKey();
      // Reads the paired reference directly, so a stored but unusable paired key still counts as
      // paired. In that case loadAgentKey returns null.
      isPaired = (pairedKeyRef != null) && (pairedKeyRef.length() > 0);
      brokerPublicKey = stringToPublicKey(brokerKey);
      agentIdentity = getIdentity(ident);

      configureSSL();
   }

   /**
    * A missing registry value gives null arrays, which reset the client cipher suites and
    * protocols to defaults.
    */
   private void configureSSL() {
      String[] suites =
         RenderList.stringToArray(agent.getProperty(CLIENT_CIPHER_SUITES, null));
      if (log.isDebugEnabled()) {
         if (suites == null) {
            log.debug("Resetting SSL client enabled cipherSuites");
         } else {
            log.debug("Overriding SSL client enabled cipherSuites: " +  Arrays.toString(suites));
         }
      }
      // NULL switches to default settings (no SSL cipher override)
      SslUtils.setCipherSuites(SslUtils.sslRole.CLIENT, suites);

      String[] protocols =
         RenderList.stringToArray(agent.getProperty(CLIENT_SECURE_PROTOCOLS, null));
      if (log.isDebugEnabled()) {
         if (protocols == null) {
            log.debug("Resetting SSL client enabled protocols");
         } else {
            log.debug("Overriding SSL client enabled protocols: " +  Arrays.toString(protocols));
         }
      }
      SslUtils.setSecureProtocols(SslUtils.sslRole.CLIENT, protocols);
      // The first protocol listed becomes the preferred one. This assumes stringToArray never
      // returns an empty array for a non-null value.
      SslUtils.setPreferredProtocol(SslUtils.sslRole.CLIENT,
                                    (protocols != null) ? protocols[0] : null);
   }

   @Override
   public int getAsyncSessionSeconds() {
      return asyncSessionSeconds;
   }

   @Override
   public PublicKey getBrokerPublicKey() {
      return brokerPublicKey;
   }

   /**
    * The registry is re-read on every call, so changes to the broker list apply without a restart.
    * The brokers field holds only the latest result.
    */
   @Override
   public Collection<String> getBrokers() {
      // get the whitespace separated address details of the brokers
      String broker = agent.getProperty("Broker", "").trim();
      if (broker.length() == 0) {
         brokers = Collections.<String>emptyList();
      } else {
         // essentially split around any amount of whitespace
         brokers = Collections.unmodifiableList(Arrays.asList(broker.split("\\s+")));
      }
      return brokers;
   }

   @Override
   public Identity getIdentity() {
      return agentIdentity;
   }

   /**
    * Method returns uncached agent identity from registry
    */
   @Override
   public Identity getNonCachedIdentity() {
      // Load this particular registry values here so you always get latest identity
      String ident = nm.getProperty(AGENT_IDENTITY, null);
      return getIdentity(ident);
   }

   /**
    * Returns null for a null, empty or unparsable identity. Callers get null instead of an
    * exception.
    */
   private Identity getIdentity(String ident) {
      if (ident != null && ident.length() > 0) {
         try {
            return new Identity(ident);
         } catch (MessageSecurityException e) {
            log.warn("Identity not valid: " + ident);
            return null;
         }
      }
      return null;
   }

   @Override
   public String getInfrastructureZone() {
      return infrastructureZone;
   }

   @Override
   protected PrivateKey getLegacyPrivateKey() {
      return agentLegacyPrivateKey;
   }


   @Override
   public MSSecMode getMsMode() {
      return msMode;
   }

   @Override
   public PrivateKey getPrivateKey() {
      return (agentPairedKey == null) ? null : agentPairedKey.getPrivate();
   }

   @Override
   public PublicKey getPublicKey() {
      return (agentPairedKey == null) ? null : agentPairedKey.getPublic();
   }

   @Override
   public String getServerDn() {
      return serverDn;
   }

   @Override
   public String getServerDnsName() {
      // The computer name is looked up once and cached. Later renames are not seen.
      if (serverDnsName == null) {
         serverDnsName = WinAuthUtils.getLocalComputerName();
      }
      return serverDnsName;
   }

   @Override
   public String getServerPoolDn() {
      return serverPoolDn;
   }

   @Override
   public boolean isManaged() {
      return isManaged;
   }

   @Override
   public boolean isPaired() {
      return isPaired;
   }

   /**
    * Preload this agent's public/private key pair, which are required to pair with server. First will
    * attempt to load the locked down paired key based on the existing
    * PRIVATE_KEY_REF. If that isn't found then it will generate a private
    * key and store it in the agent's secure store. It will also store the
    * public key as plain text in case we need to resend the agent_key_resp
    * message but we don't want to just send the legacy message.
    *
    * @return The loaded key, or null if the paired key is missing or a new
    *         key cannot be stored.
    */
   private KeyPair loadAgentKey() {
      // These might be empty.
      String pairedKey = nm.getProperty(PRIVATE_KEY_REF, "");
      String generatedKey = nm.getProperty(GENERATED_KEY_REF, "");
      String pubKey = nm.getProperty(AGENT_PUBLIC_KEY, "");
      boolean paired = pairedKey.length() > 0;
      String regValue = paired ? pairedKey : generatedKey;
      PrivateKey priv = null;

      // An empty reference means no key was ever stored, so the code falls through to generating a
      // new pair.
      if (regValue.length() > 0) {
         try {
            try (DestroyableString data = manager.getData(regValue)) {
               if (!data.isEmpty()) {
                  try {
                     priv =
                        MessageSecurityBase.bytesToPrivateKey(
                           data.getBytes(),
                           JMSMessageSecurity.getKeyPairAlgorithm());
                  } catch (Exception e) {
                     // Log and rethrow, to ensure the DestoryableString is
                     // closed.
                     log.error("Unable to decode data from " + regValue);
                     throw e;
                  }
               }
            }
         } catch (SecurityManagerException sme) {
            log.debug("Cannot retrieve keypair from keyvault: " + sme);
         } catch (Exception e) {
            log.debug("Failure during key retrieval", e);
         }

         // When paired, the key was already handed to the broker, so a replacement could not be
         // used. Null is returned and getPrivateKey and getPublicKey then return null.
         if (priv == null) {
            log.warn("Cannot retrieve key data for " + regValue);
            if (paired) {
               // We are missing the key so we cannot really generate a new one.
               return null;
            }
         }
      }

      // An unpaired generated key is reused only if its public half was saved. That public half is
      // needed to resend the key response.
      if (!paired && priv != null && pubKey.length() == 0) {
         // If we are trying to pair (e.g. not paired) and we found the
         // the generated key but no public key was found then it's wrong.
         // So let's not reuse if we can't send public key.
         log.warn("Found generated key for pairing but missing the public portion, will generate a new key.");
         priv = null;
      }

      if (priv != null) {
         // The public key comes from the plain-text registry value, not from the private key.
         return new KeyPair(stringToPublicKey(pubKey), priv);
      } else {
         KeyPair pair = getGeneratedKeyPair();
         // Public key portion gets stored in plain text so we can resend the
         // agent_key_resp if needed.
         String ref;
         // The new private key goes into the secure store. Only the returned reference is written
         // to the registry.
         try (DestroyableString data = DestroyableString.from(pair.getPrivate().getEncoded())) {
            ref =
               manager.putData(data, com.vmware.vdi.crypto.SecurityManager.KeyType.LSEK);
         } catch (SecurityManagerException sme) {
            log.warn("Cannot store new key for pairing: "
                          + sme.getMessage());
            return null; // as it's still not paired
         }
         String pubStr = JMSMessageSecurity.keyToString(pair.getPublic());
         // The reference is stored as the generated reference, not the paired one. It is promoted
         // only when pairOverJmsComplete runs.
         nm.setProperty(GENERATED_KEY_REF, ref);
         nm.setProperty(AGENT_PUBLIC_KEY, pubStr);
         // Flushed right away so that a restart before pairing reuses this key instead of
         // generating yet another.
         nm.flushToDisk();
         return pair;
      }
   }

   /**
    * Moves the generated key reference to the paired reference and empties the generated one. An
    * existing paired reference is never overwritten.
    */
   @Override
   protected void pairOverJmsComplete() {
      // Grab the new key reference and save it as the final location.
      String ref = nm.getProperty(GENERATED_KEY_REF, "");
      String cur = nm.getProperty(PRIVATE_KEY_REF, "");
      if (cur.length() > 0) {
         // I think we are paired already, although unlikely we'll likely
         // get odd errors on the key later.
         log.warn("Agent paired key reference already set, left as-is");
      } else {
         nm.setProperty(PRIVATE_KEY_REF, ref);
         nm.setProperty(GENERATED_KEY_REF, "");
         // This does nothing unless the agent is a DaaS agent; see setManagedByDaasAgent.
         setManagedByDaasAgent(false); // Clear daas management on successful pairing
         log.debug("Agent paired key reference saved to final location");
         isPaired = true;
      }
   }

   @Override
   public String getBrokerSSLCertificateThumbprint() {
      return nm.getProperty(BROKER_SSL_CERTIFICATE_THUMBPRINT, null);
   }

   @Override
   public void setBrokerSSLCertificateThumbprint(String thumbprint) {
      log.debug("setting broker thumbprint:" + thumbprint);
      nm.setProperty(BROKER_SSL_CERTIFICATE_THUMBPRINT, thumbprint);
      nm.flushToDisk();
   }

   @Override
   public String getAgentSSLCertificateThumbprint() {
      return nm.getProperty(AGENT_SSL_CERTIFICATE_THUMBPRINT, null);
   }

   @Override
   public void setAgentSSLCertificateThumbprint(String thumbprint) {
      log.debug("setting agent thumbprint:" + thumbprint);
      nm.setProperty(AGENT_SSL_CERTIFICATE_THUMBPRINT, thumbprint);
      nm.flushToDisk();
   }

   @Override
   public int getSSLCertificateKeyCheckInterval() {
      return nm.getProperty(SSL_CERTIFICATE_KEY_CHECK_INTERVAL, 300);
   }

   @Override
   public int getSSLCertificateKeysize() {
      return nm.getProperty(SSL_CERTIFICATE_KEY_SIZE, 2048);
   }

   @Override
   public int getSSLCertificateValidityPeriod() {
      return nm.getProperty(SSL_CERTIFICATE_VALIDITY_PERIOD, 180);
   }

   @Override
   public boolean isDaaSAgent() {
      return nm.getProperty(DAAS_AGENT, false);
   }

   @Override
   public boolean isDaaSLegacyPairingMode() {
      // Reads the raw registry value, not msMode. Any value other than ENHANCED, ignoring case, or
      // no value at all, means legacy pairing.
      return isDaaSAgent()
          && !MSSecMode.ENHANCED.name().equalsIgnoreCase(
             nm.getProperty("MS Mode", null));
   }

   @Override
   public boolean isManagedByDaasAgent() {
      // Defaults to managed when a DaaS agent has no stored value.
      return isDaaSAgent() && nm.getProperty(DAAS_AGENT_MANAGED, true);
   }

   @Override
   public void setManagedByDaasAgent(boolean managedByDaasAgent) {
      if (isDaaSAgent()) {
         nm.setProperty(DAAS_AGENT_MANAGED, Boolean.toString(managedByDaasAgent));
         nm.flushToDisk();
      }
   }

   /**
    * Confirm the unique MAC address and identity are consistent with
    * the last pairing. If not, clear all stored keys and certs and re-pair.
    */
   public void confirmMachineIdentity() {
      // Skip this check when InvalidateMachineIdentity is disabled.
      boolean invalidateMachineIdentity = agent.getProperty(INVALIDATE_MACHINE_IDENTITY, true);
      if (!invalidateMachineIdentity) {
         log.info("Skipping the Machine Identity Check");
         return;
      }

      log.debug("Confirming the Machine identity");

      Identity identity = getNonCachedIdentity();
      String storedMac = nm.getProperty(PAIRED_MAC_ADDRESS, null);
      String storedIdentity = nm.getProperty(PAIRED_IDENTITY, null);
      String currentMac = null;
      String currentIdentity = (identity != null) ? identity.toString() : null;
      // Wait about a minute for MAC address
      int retryCount = MAC_ADDRESS_ATTEMPTS;

      // Polls for the MAC address about once a second. The post-decrement allows up to 61
      // attempts, roughly a minute, before giving up. An interrupt ends the wait early.
      do {
         try {
            NetworkInterface ni =
               NetworkAddressUtil.getNetworkInterface(getIPPrefix());
            currentMac =
               NetworkAddressUtil.getMacAddressStringFromNetworkInterface(ni);
         } catch (NetworkAddressUtil.VDINetworkException e) {
            log.debug(e.getMessage());
         }

         if (currentMac == null) {
            try {
               Thread.sleep(1000);
            } catch (InterruptedException e) {
               log.debug("Interrupted while waiting for MAC address");
               // No point continuing this loop; bail out now.
               break;
            }
         }
      } while ((currentMac == null) && (retryCount-- > 0));

      // With no MAC there is nothing to compare against the stored pairing. Going on could keep
      // keys that belong to another machine, so the error is thrown to the caller instead.
      if (currentMac == null) {
         // Message logged before exception is thrown so that Agent will record
         // message that might be more descriptive than just "exception occurred"
         String msg = "Failed to get current MAC address. Restarting JMS.";
         log.error(msg);
         throw new RuntimeException(msg);
      }

      log.debug("Current MAC: {}", currentMac);

      // A null stored MAC, as on first run, also counts as a mismatch here. Every branch of this
      // block rewrites the stored MAC and identity, so the next start compares against this
      // machine.
      if (!StringUtils.equalsIgnoreCase(storedMac, currentMac)) {

         nm.setProperty(PAIRED_MAC_ADDRESS, currentMac);
         nm.setProperty(PAIRED_IDENTITY, currentIdentity);
         // Keys and thumbprints are cleared only when an earlier pairing was recorded. On first
         // run nothing is removed and the values are just recorded.
         if (storedMac != null) {
            log.debug("Current MAC: {}, previously paired MAC: {}",
                      currentMac,
                      storedMac);
            log.debug("Current identity: {}, previously paired identity: {}",
                      currentIdentity,
                      storedIdentity);
            log.debug("Mismatch found between current mac and previously paired mac, "
                          + "reinitiating the pairing process");

            // The vault entry is removed before the registry reference is cleared. Clearing the
            // reference first would lose the only handle to that entry.
            String privateKey = nm.getProperty(PRIVATE_KEY_REF);
            if (privateKey != null && !privateKey.isEmpty()) {
               try (DestroyableString data = manager.getData(privateKey)) {
                  if (!data.isEmpty()) {
                     log.debug("Removing data for key reference {}", privateKey);
                     manager.removeData(privateKey);
                  }
               } catch (Exception e) {
                  // ignore
                  log.trace("Cannot retrieve key data from keyvault: {}",
                            privateKey);
               }
            }
            // Clearing these references makes the next loadAgentKey generate a fresh key pair.
            // isPaired then reads false, which forces a new pairing.
            nm.setProperty(PRIVATE_KEY_REF, null);
            nm.setProperty(AGENT_PUBLIC_KEY, null);
            nm.setProperty(GENERATED_KEY_REF, null);
            nm.setProperty(AGENT_SSL_CERTIFICATE_THUMBPRINT,
                           null);

            nm.setProperty(BROKER_SSL_CERTIFICATE_THUMBPRINT,
                           null);
         }
         // Certificates are deleted for the previously stored identity, not the current one. This
         // also runs when only the identity was recorded and the MAC was not.
         if (storedIdentity != null) {
            log.debug("Removing certs for identity {}", storedIdentity);
            try {
               CertificateManager cm = getCertificateManager();
               cm.deleteCertificates(storedIdentity);
            } catch (CertificateManagerException e) {
               log.error("Unable to delete certificates: " + e.getMessage(),
                              e);
            }
         }
         // One flush persists every change made in this block, including the new MAC and identity.
         nm.flushToDisk();
      }
   }

   /**
    * Returns a lowercased canonical form that matches the JMS library. A null, empty or unparsable
    * DN comes back unchanged.
    */
   private static String normaliseDn(String dn) {
      String newDn = dn;

      if (dn != null) {
         try {
            // Parse and re-render forward DN to hopefully pick up any oddities
            List<Rdn> rdns = new LdapName(dn).getRdns();

            if (rdns != null && rdns.size() > 0) {
               // Now reconstitute forward DN
               newDn = new LdapName(rdns).toString();

               // But if there's no change, then just use what was passed in.
               newDn = (dn.equals(newDn)) ? dn : newDn;

               // This conform's with the JMS library's expectation.
               newDn = newDn.toLowerCase();
            }
         } catch (Exception e) {
            // ignore
         }
      }

      return newDn;
   }

   private String getIPPrefix() {
      return WSPropertiesNative.getPropertyEx(REG_KEY_VMW_VDM, IP_PREFIX, null, true);
   }
}
