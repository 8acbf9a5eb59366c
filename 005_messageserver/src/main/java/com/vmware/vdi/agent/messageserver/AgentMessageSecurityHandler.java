/*
 * Holds the agent's message security state. configure first resets the inherited key store, then
 * records the mode, the broker's public key (registered under BrokerIdentity and kept also as a
 * string) and the agent's own identity and signing key. The getters expose that state, and
 * getKeyStore returns the handler itself because it is its own key store.
 */
package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.Identity;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityException;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler;
import com.vmware.vdi.messagesecurity.MessageSecurityKeyStore;

import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * Agent message security handler
 */
public class AgentMessageSecurityHandler extends MessageSecurityKeyStore
      implements MessageSecurityHandler {
   private static final Logger log = Logger.getLogger(AgentMessageSecurityHandler.class);
   /**
    * Stays ENHANCED until configure replaces it.
    */
   protected MSSecMode mode = MSSecMode.ENHANCED;
   protected PublicKey brokerPublicKey;
   protected String brokerPublicKeyString;
   
   public AgentMessageSecurityHandler(boolean makeEncryptionKey) {
      super(makeEncryptionKey);
   }
   
   /**
    * Take configuration data: the security mode, our identity and signing key,
    * and the broker's public key.
    * @throws MessageSecurityException
    */
   public void configure(MSSecMode mode, Identity myIdentity, 
         PrivateKey myPrivateKey, PublicKey brokerPublicKey,
         String brokerPublicKeyString) throws MessageSecurityException {
      // A null mode is rejected before refresh, so a failed call leaves the earlier keys and mode
      // in place.
      if ( mode == null ) {
         log.error("Message security mode is null");
         throw new MessageSecurityException("Message security mode is null");
      }
      
      if (log.isDebugEnabled()) {
         log.debug("Configuring message security (" + mode + ").");
      }

      // This must come before addPublicKey, because re-initialising afterwards would drop the
      // broker key just registered.
      refresh(); // re-initialise the key store

      this.mode = mode;

      
      this.brokerPublicKey = brokerPublicKey;
      addPublicKey(BrokerIdentity, this.brokerPublicKey);
      // When no string form is supplied, it is derived from the key so the two always describe the
      // same broker key.
      if ( brokerPublicKeyString == null ) {
         brokerPublicKeyString = JMSMessageSecurity.keyToString(brokerPublicKey);
      }
      this.brokerPublicKeyString = brokerPublicKeyString;

      this.myIdentity = myIdentity;
      this.myPrivateKey =myPrivateKey;

      if (log.isTraceEnabled()) {
         String hash = "none";
         if (myPrivateKey != null) {
            String priv = JMSMessageSecurity.keyToString(myPrivateKey);
            // Only the first four characters of a hash of the private key are logged, never the
            // key itself.
            hash = JMSMessageSecurity.stringToConfigurationHash(priv).substring(0,4);
         }
         
         log.trace("Messages signed by key with ident " +hash+ "...");
      }
   }

   public MessageSecurityKeyStore getKeyStore() {
      return this;
   }

   public boolean checkIdentity(String validatedIdentity,
         String requiredName) {
      // This is an exact, case-sensitive match. A null requiredName throws, while a null
      // validatedIdentity simply fails the check.
      return requiredName.equals(validatedIdentity);
   }

   public MSSecLevel getLevel() {
      // The level is fixed at NOTSET, and only the mode varies with configuration.
      return MSSecLevel.NOTSET;
   }

   public MSSecMode getMode() {
      return mode;
   }

   public PublicKey getBrokerPublicKey() {
      return brokerPublicKey;
   }
   
   public String getBrokerPublicKeyString() {
      return brokerPublicKeyString;
   }
}
