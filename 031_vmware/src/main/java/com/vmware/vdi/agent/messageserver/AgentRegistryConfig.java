/*
 * Reads the agent's JMS settings from two registry-backed property groups when constructed. Every
 * value is then fixed except the key pair and the paired flag. Outside legacy mode, the private
 * key lives in the key Manager's storage and the registry holds only a reference to it. A fresh
 * key is referenced under "Generated Key Reference" until onPaired, after a successful pairing,
 * moves the reference to "Agent Key Reference". Missing values fall back to defaults: site1 zone,
 * ON mode, a DN built from the host name, and an empty broker list.
 */
package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.messagesecurity.Identity;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityBase;
import com.vmware.vdi.messagesecurity.MessageSecurityException;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecMode;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.calvero.pae.security.crypto.Manager;
import net.calvero.workspace.windowsagent.properties.WSProperties;

import org.apache.log4j.Logger;

public class AgentRegistryConfig extends AgentJmsConfig {
   private static final Logger log = Logger.getLogger(AgentRegistryConfig.class);

   private final WSProperties agentProperties = new WSProperties("Agent\\Configuration", true);

   private final Identity identity;
   private final PrivateKey legacyPrivateKey;

   private KeyPair keyPair;
   private final PublicKey brokerPublicKey;
   private final List brokers;
   private final String compatibleDn;

   private final String infrastructureZone;
   private final boolean legacyPairing;
   private final boolean managed;

   private boolean paired;

   /**
    * The Manager stores the encoded private-key bytes and returns reference strings, which are
    * kept in the node properties.
    */
   private final Manager keyManager = new Manager("LSEK");

   private final MSSecMode msMode;
   private final WSProperties nodeProperties = new WSProperties("Node Manager", true);

   private final String serverDn;

   private final String serverPoolDn;

   public AgentRegistryConfig() {
      // Load all properties from registry
      final String serverDnsName = nodeProperties.getProperty("Server DNS Name", null);
      final String brokerNames = agentProperties.getProperty("Broker", "").trim();
      final String legacyAgentPrivateKeyString =
         nodeProperties.getProperty("Agent Private Key", null);
      final String pairedKeyRefString =
         nodeProperties.getProperty("Agent Key Reference", null);
      final String brokerPublicKeyString =
         nodeProperties.getProperty("Broker Public Key", null);
      final String agentIdentityString =
         nodeProperties.getProperty("Agent Identity", null);

      // For compatible mode
      String effectiveHost = null;
      // The host part comes from "Server DNS Name" if set, else the local host name, else
      // "localhost". For host "DESKTOP01" the DN begins "cn=desktop01,ou=servers".
      if (serverDnsName == null) {
         String hostname;
         try {
            hostname = InetAddress.getLocalHost().getHostName();
         } catch (final UnknownHostException e) {
            // default to localhost
            hostname = "localhost";
         }
         effectiveHost = hostname;
      } else {
         effectiveHost = serverDnsName;
      }

      compatibleDn = "cn=" + effectiveHost.toLowerCase() + ",ou=servers,dc=vdi,dc=vmware,dc=int";

      infrastructureZone = nodeProperties.getProperty("Infrastructure Zone", "site1");
      // When the registry has no "Server DN", the compatible DN doubles as the server DN.
      serverDn = nodeProperties.getProperty("Server DN",
                                            compatibleDn);
      serverPoolDn = nodeProperties.getProperty("Server Pool DN", null);

      final String effectiveMSSecMode = nodeProperties.getProperty("MS Mode", "ON");
      MSSecMode newMSSecMode = MSSecMode.ON;
      try {
         // valueOf is exact and case-sensitive, so "on" is rejected; the error is logged and the
         // mode stays ON.
         newMSSecMode = MSSecMode.valueOf(effectiveMSSecMode);
      } catch (IllegalArgumentException e) {
         log.error("Message security mode is invalid, setting to ON. Invalid value: " +
                   effectiveMSSecMode);
      }
      msMode = newMSSecMode;

      legacyPairing = nodeProperties.getProperty("LegacyPairing", false);
      managed = nodeProperties.getProperty("Managed", true);

      // Parse registry data
      legacyPrivateKey = parsePrivateKey(legacyAgentPrivateKeyString);

      // Paired is derived only from a non-empty "Agent Key Reference"; the stored key is not
      // checked. In legacy mode no key pair exists, so getPrivateKey and getPublicKey return null.
      if (!legacyPairing) {
         keyPair = loadOrCreateKeyPair();
         paired = false;

         if (pairedKeyRefString != null && pairedKeyRefString.length() > 0) {
            paired = true;
         }
      } else {
         keyPair = null;
         paired = false;
      }

      brokerPublicKey = parsePublicKey(brokerPublicKeyString);
      identity = parseIdentity(agentIdentityString);

      // Parse brokers, if present
      if (brokerNames.length() == 0) {
         brokers = Collections.emptyList();
      } else {
         // The input was trimmed, so the split yields no leading empty element: "b1  b2" becomes
         // [b1, b2]. The list is fixed-size.
         brokers = Arrays.asList(brokerNames.split("\\s+"));
      }
   }

   public PublicKey getBrokerPublicKey() {
      return brokerPublicKey;
   }

   public Collection getBrokers() {
      return brokers;
   }

   public String getCompatibleDn() {
      return compatibleDn;
   }

   public Identity getIdentity() {
      return identity;
   }

   private static Identity parseIdentity(final String identityString)
   {
      // An empty or invalid identity yields null, and the invalid case is logged with a warning.
      if (identityString == null || identityString.length() <= 0) {
         return null;
      }

      try {
         return new Identity(identityString);
      } catch (MessageSecurityException e) {
         log.warn("Identity not valid: " + identityString);
         return null;
      }
   }

   public String getInfrastructureZone() {
      return infrastructureZone;
   }

   @Override
   protected final PrivateKey getLegacyPrivateKey() {
      return legacyPrivateKey;
   }

   public MSSecMode getMsMode() {
      return msMode;
   }

   public PrivateKey getPrivateKey() {
      if (keyPair == null) {
         return null;
      }
      return keyPair.getPrivate();
   }

   public PublicKey getPublicKey() {
      if (keyPair == null) {
         return null;
      }
      return keyPair.getPublic();
   }

   public String getServerDn() {
      return serverDn;
   }

   public String getServerPoolDn() {
      return serverPoolDn;
   }

   public boolean isLegacyPairing() {
      return legacyPairing;
   }

   public boolean isManaged() {
      return managed;
   }

   public boolean isPaired() {
      return paired;
   }

   /**
    * Runs only outside legacy mode, from the constructor. It may write to the registry when it
    * creates a new key.
    */
   private KeyPair loadOrCreateKeyPair() {
      // Determine which key to load (defaulting to generated key place)
      final String generatedKeyRefString =
         nodeProperties.getProperty("Generated Key Reference", "");
      final String pairedKeyRefString =
         nodeProperties.getProperty("Agent Key Reference", "");
      final String publicKeyString =
         nodeProperties.getProperty("Agent Public Key", "");

      final boolean pairedKeyPresent = pairedKeyRefString.length() > 0;
      // A paired key reference takes precedence over a generated one.
      final String keyRefString = pairedKeyPresent?pairedKeyRefString:generatedKeyRefString;

      // Try to load the referenced key
      PrivateKey privateKey = null;
      if (keyRefString.length() > 0) {
         // If the Manager has no data for the reference, the reference text itself is tried as key
         // text. That text gives null if it does not parse.
         final byte[] bytes = keyManager.getData(keyRefString);
         if (bytes != null) {
            try {
               privateKey = MessageSecurityBase.bytesToPrivateKey(bytes,
                  JMSMessageSecurity.getKeyPairAlgorithm());
            } catch (Exception ex) {
               log.error("Unable to decode data from " + keyRefString);
            } finally {
               // The decoded bytes are zeroed whether or not decoding succeeded.
               Arrays.fill(bytes, (byte) 0);
            }
         } else {
            privateKey = parsePrivateKey(keyRefString);
         }
      }

      // Check for scenario where we found a generated key, which needed to be paired but lacks the public key
      if (!pairedKeyPresent && privateKey != null && publicKeyString.length() == 0) {
         log.warn("Found generated key for pairing but missing the public portion, will generate a new key.");
         privateKey = null;
      }

      // If no usable key was found, generate a new one and store it
      final KeyPair keyPair;
      if (privateKey != null) {
         // The public half is parsed from "Agent Public Key". It can be null for a paired key
         // whose public string is missing or invalid.
         keyPair = new KeyPair(parsePublicKey(publicKeyString), privateKey);
      } else {
         keyPair = generateKeyPair();
         final byte[] bytes = keyPair.getPrivate().getEncoded();
         final String referenceString;
         try {
            // Only the private key bytes go to the Manager; the public key is stored as text in
            // the registry.
            referenceString = keyManager.putData(bytes, "data");
         } finally {
            Arrays.fill(bytes, (byte) 0);
         }

         final String newPublicKeyString = JMSMessageSecurity.keyToString(keyPair.getPublic());

         // A new key is always recorded as the generated reference. "Agent Key Reference" is not
         // touched, so pairing must still run before onPaired promotes the key.
         nodeProperties.setProperty("Generated Key Reference", referenceString);
         nodeProperties.setProperty("Agent Public Key", newPublicKeyString);
         nodeProperties.flushToDisk();
      }

      return keyPair;
   }

   /**
    * Called by pairOverJms after a successful pairing. It moves the generated reference into the
    * paired slot and clears the generated slot. If a paired reference already exists, nothing
    * changes, including the paired flag.
    */
   protected final void onPaired() {
      final String generatedKeyRefString =
         nodeProperties.getProperty("Generated Key Reference", "");
      final String pairedKeyRefString =
         nodeProperties.getProperty("Agent Key Reference", "");

      if (pairedKeyRefString.length() > 0) {
         log.warn("Agent paired key reference already set, left as-is");
         return;
      }

      // Save pairing data
      nodeProperties.setProperty("Agent Key Reference", generatedKeyRefString);
      nodeProperties.setProperty("Generated Key Reference", "");
      nodeProperties.flushToDisk();

      log.debug("Agent paired key reference saved to final location");
      paired = true;
   }
}
