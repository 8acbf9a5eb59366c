package com.vmware.vdi.servercommon.messagesecurity;

import com.vmware.vdi.ldapcontextpool.Util;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.Identity;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityException;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler;
import com.vmware.vdi.messagesecurity.MessageSecurityKeyStore;

import java.security.KeyPair;
import java.security.PublicKey;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Message security handler of a connection server (the broker): signs with the broker's key under
 * the broker identity (agents hold the one broker public key under that identity), and checks
 * messages from agents and other brokers whose public keys were added to it. Installed with {@link JMSMessageSecurity#setHandler} when the
 * server starts.
 */
public class BrokerMessageSecurityHandler extends MessageSecurityKeyStore
      implements MessageSecurityHandler {

   private static final Logger log = Logger.getLogger(BrokerMessageSecurityHandler.class);

   /**
    * Volatile, so threads checking messages see a change from setMode or setLevel without locking.
    */
   protected volatile MSSecMode mode;
   protected volatile MSSecLevel level;
   protected final PublicKey brokerPublicKey;
   protected final String brokerPublicKeyString;
   /** The paired agent that speaks for each machine, keyed by the machine's normalised DN. */
   private final Map<String, String> machineAgents = new ConcurrentHashMap<String, String>();

   /**
    * @param mode message security mode of the pod
    * @param level enhanced security level of the pod
    * @param brokerKeys the broker's signing key pair; a new one is made when null
    */
   public BrokerMessageSecurityHandler(MSSecMode mode, MSSecLevel level, KeyPair brokerKeys)
         throws MessageSecurityException {
      super(true);
      if (mode == null) {
         throw new MessageSecurityException("Message security mode is null");
      }
      this.mode = mode;
      // A null level is stored as NOTSET.
      this.level = level == null ? MSSecLevel.NOTSET : level;
      if (brokerKeys == null) {
         brokerKeys = JMSMessageSecurity.makeKeyPair();
      }
      setMyIdentity(BrokerIdentity);
      setMyPrivateKey(brokerKeys.getPrivate());
      this.brokerPublicKey = brokerKeys.getPublic();
      this.brokerPublicKeyString = JMSMessageSecurity.keyToString(brokerPublicKey);
      // the brokers of the pod trust each other's signatures
      addPublicKey(BrokerIdentity, brokerPublicKey);
   }

   /** Makes a broker handler and installs it as the process's message security handler. */
   public static BrokerMessageSecurityHandler install(MSSecMode mode, MSSecLevel level, KeyPair brokerKeys)
         throws MessageSecurityException {
      BrokerMessageSecurityHandler handler = new BrokerMessageSecurityHandler(mode, level, brokerKeys);
      // Replaces any handler installed before, for the whole process.
      JMSMessageSecurity.setHandler(handler);
      log.debug("Broker message security installed: mode " + mode + ", level " + handler.level);
      return handler;
   }

   public void setMode(MSSecMode mode) {
      this.mode = mode;
   }

   public void setLevel(MSSecLevel level) {
      this.level = level;
   }

   public MSSecMode getMode() {
      return mode;
   }

   public MSSecLevel getLevel() {
      return level;
   }

   public PublicKey getBrokerPublicKey() {
      return brokerPublicKey;
   }

   public String getBrokerPublicKeyString() {
      return brokerPublicKeyString;
   }

   /** The handler is its own key store. */
   public MessageSecurityKeyStore getKeyStore() {
      return this;
   }

   /** Records the machine a paired agent speaks for (the server DN of its pairing request). */
   public void addMachineAgent(String serverDn, Identity agent) {
      // The DN is normalised so that different spellings of one DN share a key. A later pairing
      // for the same machine replaces the earlier one.
      machineAgents.put(Util.normaliseDN(serverDn), agent.toString());
   }

   /** The identity itself, or a machine's DN that the identity's agent was paired for. */
   public boolean checkIdentity(String validatedIdentity, String requiredName) {
      // The direct match ignores case, but the machine match compares the agent identity exactly.
      // A null requiredName throws; a null validatedIdentity never matches a machine.
      return requiredName.equalsIgnoreCase(validatedIdentity)
            || validatedIdentity != null && validatedIdentity.equals(machineAgents.get(Util.normaliseDN(requiredName)));
   }
}
