/*
 * Signs, verifies, encrypts and decrypts JMS messages through one static MessageSecurityHandler,
 * which supplies the security mode, the level and the key store, and hands the cryptography to a
 * shared MessageSecurityBase. Signing renders the message into a canonical string of sorted
 * properties followed by the body, then stores the signature in a property. Validation re-renders
 * the message the same way and recovers the signer's identity, then compares it with an expected
 * identity or identity type. Encryption replaces a Map, Object or Text body with ciphertext under
 * a recipient's RSA public key, and sets a flag property that decryption checks and then clears.
 * setHandler must run before the default-handler entry points are used, and public encryption keys
 * carried on accepted messages are captured into the key store so that later messages can be
 * encrypted for their senders.
 */
package com.vmware.vdi.messagesecurity;

import static com.vmware.vdi.messagesecurity.MessageSecurityKeyStore.BrokerIdentity;

import com.vmware.vdi.commonobjects.DestroyableString;
import com.vmware.vdi.commonutils.Base64;
import com.vmware.vdi.commonutils.JCA;
import com.vmware.vdi.commonutils.ProfilingLog;
import com.vmware.vdi.commonutils.Redact;
import com.vmware.vdi.commonutils.TimeUtil;
import com.vmware.vdi.commonutils.TimeUtil.Units;
import com.vmware.vdi.commonutils.Truncate;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.Identity.IdentityType;
import com.vmware.vdi.messagesecurity.MessageSecurityBase.KeyPairAlgorithm;
import com.vmware.vdi.messagesecurity.MessageSecurityBase.MessageEncryptionScheme;
import com.vmware.vdi.messagesecurity.MessageSecurityBase.SignatureAlgorithm;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecLevel;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecMode;
import com.vmware.vdi.ssl.ThumbprintAlgorithmProvider;
import com.vmware.vdi.ssl.ThumbprintAlgorithmProvider.SupportedBrokerAlgorithms;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageNotWriteableException;
import javax.jms.ObjectMessage;
import javax.jms.TextMessage;

import org.apache.commons.lang.StringUtils;

public class JMSMessageSecurity {
	static private final Logger log = Logger.getLogger(JMSMessageSecurity.class);
	/**
	 * jmsLog is a separate logging category that traces the per-message identifiers assigned
	 * during signing and read back during validation, while profilingLog records how long the
	 * cryptographic operations take.
	 */
	static private final Logger jmsLog = Logger.getLogger("jms.msgid");
	static private final Logger profilingLog = ProfilingLog.getLogger(JMSMessageSecurity.class);

	/**
	 * Generic name/value holder returned by parseOption; the value may be null when the raw option
	 * had no '='.
	 */
	public static class NVP<T> {
		protected String name;
		protected T value;

		public NVP(String name, T value) {
			super();
			this.name = name;
			this.value = value;
		}

		public String getName() {
			return name;
		}

		public T getValue() {
			return value;
		}
	}

	public static final String MS_HEADER_PREFIX = "_MS_";
	/**
	 * Every property except SIGNATURE_PROPERTY is part of the signed rendering, so MODE, PEK,
	 * MSGIDENTIFIER and any other property must be set before signing; a property or body change
	 * made after signing alters the string that validation re-renders.
	 */
	public static final String SIGNATURE_PROPERTY = MS_HEADER_PREFIX+"SIGNATURE";
	public static final String ENCRYPTION_FLAG_PROPERTY = MS_HEADER_PREFIX+"ENCRYPTED";
	public static final String MS_MODE_PROPERTY = MS_HEADER_PREFIX+"MODE";
	public static final String JMS_PUBLIC_ENC_KEY_PROPERTY = MS_HEADER_PREFIX+"PEK";
	public static final String ENC_PROPERTY = MS_HEADER_PREFIX+"ENC";
 	public static final String MESSAGE_IDENTIFIER = MS_HEADER_PREFIX+"MSGIDENTIFIER";
 
 	// Markers used when encoding the entries of a map message into a single string
 	// before encryption: PREFIX|key:value,key:value|
 	public static final String MAP_PREFIX = "MSEncMap";
 	/**
 	 * For a map with one entry the encoded form is MAP_PREFIX, '|', the Base64 of the key, ':',
 	 * the Base64 of the serialized value, and a closing '|'. Parsing depends on the Base64 pieces
 	 * never containing '|', ',' or ':'.
 	 */
 	public static final String ENCODED_SEP = "|";
 	public static final String ENCODED_SEP_PATTERN = "[|]"; // split() needs a regex
 	public static final String KVP_SEP = ",";
 	public static final String KVP_SEP_PATTERN = "[,]";
 	public static final String KV_SEP = ":";
 	public static final String KV_SEP_PATTERN = "[:]";
 	
	public static final String MQ_ANONYMOUS_USER = "anonymous";
	/**
	 * Signatures use a DSA key pair with SHA1withDSA, while encryption uses a separate RSA key
	 * pair, so the signing and encryption keys are converted and generated with different
	 * algorithms below.
	 */
	private static final SignatureAlgorithm signAlgorithm = SignatureAlgorithm.SHA1withDSA;
	private static final KeyPairAlgorithm keyPairAlgorithm = KeyPairAlgorithm.DSA;
	private static final KeyPairAlgorithm encryptionKeyPairAlgorithm = KeyPairAlgorithm.RSA;

	private static final String randomAlgorithm = "SHA1PRNG";
	private static final String randomProvider = "SUN";
	
	private static final String DEFAULT_CONF_HASH_ALGORITHM = "MD5";

	/**
	 * Shared handler used by every method without a handler argument; it stays null until
	 * setHandler is called, and the callers then warn, return false or throw depending on the
	 * method.
	 */
	protected static MessageSecurityHandler handler = null;
	
	protected static MessageSecurityBase msBase;

	 static {
		// msBase is built once when the class loads; if construction fails, only an error is
		// logged and msBase stays null.
		try {
			msBase = new MessageSecurityBase();
		} catch (MessageSecurityException mse) {
			log.error("Failed to initialise default Message Security: "+mse.getMessage());
		}
	}

	private static int keySize;
	private static int encryptionKeysize;
	static {
		// keySize applies to the DSA signing pair and can be changed at runtime through
		// setOptions; encryptionKeysize applies to the RSA encryption pair and has no setter.
		keySize = 1024;
		encryptionKeysize = 3072;
	}

	public static MessageSecurityHandler getHandler() {
		return handler;
	}

	public static MessageSecurityBase getMessageSecurityBase() {
		return msBase;
	}

	public static KeyPairAlgorithm getKeyPairAlgorithm() {
		return keyPairAlgorithm;
	}
	
	public static KeyPairAlgorithm getEncryptionKeyPairAlgorithm() {
		return encryptionKeyPairAlgorithm;
	}

	/**
	 * Convenience method for fetching a MapMessage field without assuming non-null.
	 *
	 * @param mapMessage the map message
	 * @param field the field to check
	 *
	 * @return The empty string if the field exists and has null value, and the actual string otherwise
	 *
	 */

	public static String getStringOrEmptyIfExists(MapMessage mapMessage, String field) throws JMSException{
		// Callers use this to tell "absent" (null) apart from "present with a null value" ("").
		String value = mapMessage.getString(field);
		if (value == null && mapMessage.itemExists(field))
			return "";
		else
			return value;
	}

	public static String getStringPropertyOrEmptyIfExists(Message message, String field) throws JMSException{
		// renderMessage only asks for names that getPropertyNames returned, so there it yields ""
		// rather than null for a null-valued property.
		String value = message.getStringProperty(field);
		if (value == null && message.propertyExists(field))
			return "";
		else
			return value;
	}

	public static Map<String, String> getThumbprintMap(Message message) throws JMSException {
		// The LinkedHashMap keeps the provider's order of reply strings, so the first entry is the
		// first supported algorithm present on the message. Absent properties are skipped, and a
		// present but null thumbprint is stored as "".
		Map <String, String> tunnelSSLThumbrintMap = new LinkedHashMap<String, String>();
		for (SupportedBrokerAlgorithms field : ThumbprintAlgorithmProvider.getThumbprintReplyStrings()) {
			if (message.propertyExists(field.toString())) {
				String algo = ThumbprintAlgorithmProvider.getAlgorithmFromReplyString(field);
				String thumbprint = message.getStringProperty(field.toString());
				if (thumbprint == null)
					thumbprint = "";
				tunnelSSLThumbrintMap.put(algo, thumbprint);
			}
		}
		return tunnelSSLThumbrintMap;
	}
	
	private static boolean makeHeadersWritable(Message message) {
		// Properties of a received JMS message are read-only until clearProperties is called, so
		// every property is copied out, cleared and written back to get the same values in a
		// writable state. Any JMSException is logged and turned into a false return.
		try {
			Hashtable<String, Object> messageProperties = new Hashtable<String, Object>();
			for (Enumeration e = message.getPropertyNames(); e.hasMoreElements();) {
				String keyName = (String) e.nextElement();
				messageProperties.put(keyName, message.getObjectProperty(keyName));
			}
			message.clearProperties();
			for (String tempKey:messageProperties.keySet())
				message.setObjectProperty(tempKey, messageProperties.get(tempKey));
			return true;
		} catch (JMSException e) {
				log.warn("Could not make message writable: "+e.getMessage());
			return false;
		}
	}
	/**
	 * Parse an 'option string of the form NAME=VALUE into a pair. 
	 * 
	 * NAME is tokenized to end at the first '='.  If there is no = in the string, a null value is assigned.
	 * 
	 * A null input yields null.
	 * 
	 * NAME and VALUE are whitespace trimmed.
	 * 
	 * @param raw the raw option string
	 * @return A name value pair (viz. NVP<String>) or null
	 */
	public static NVP<String> parseOption(String raw) {
		if (raw == null)
			return null;
		// The split limit of 2 keeps any later '=' in the value: "a=b=c" gives name "a" and value
		// "b=c", " keySize = 2048 " gives "keySize" and "2048", and "flag" gives "flag" with a
		// null value.
		String[] parts = raw.split("=", 2);
		return new NVP<String>(parts[0].trim(), parts.length > 1 ? parts[1].trim() : null);
	}
	static public void setOptions(String[] options) {
		// Only a keySize option, matched without regard to case, is acted on; other names are
		// ignored, a non-numeric value is logged and leaves the size unchanged, and the new size
		// only affects later makeKeyPair calls.
		if (options == null)
			return;
		for (String rawOption:options) {
			NVP<String>option = parseOption(rawOption);
			if ("keySize".equalsIgnoreCase(option.getName())) {
				try {
					int size = Integer.parseInt(option.getValue());
					if (size != keySize) {
						keySize = size;
						log.info("keySize changed to " + keySize);
					}					
				} catch (NumberFormatException nfe) {
					log.warn("Invalid format for keySize: " + option.getValue());
				}
			}
		}
	}
	
	public static void signWithDefaultHandler(Message message) {
		signWithHandler(message, handler);
	}

	public static String signWithDefaultHandler(String message) {
		// Returns the signed string on success; without a handler, or on any exception, the input
		// comes back unchanged. Failures are only logged when the mode is not OFF, since a failure
		// is expected when security is off.
		if (handler != null)
			try {
	 			MessageSecurityKeyStore store = handler.getKeyStore();
				return sign(message, store.getMyIdentity(), store.getMyPrivateKey());
			} catch (Exception e) {
				if (handler.getMode() != MSSecMode.OFF)  {
					log.warn("Failed to sign message with default handler: " + e.getMessage());
					log.trace("Failed to sign message with default handler", e);
				}
				return message;
			} 
		else {
			log.warn("No default message handler to sign message.");
			return message;
		}
	}
	
	public static void signWithHandler(Message message, MessageSecurityHandler handler) {
		// Exceptions are swallowed, so the message may already carry the MODE and MSGIDENTIFIER
		// properties without a signature when signing fails part way.
		if (handler != null)
			try {
				sign(message, handler);
			} catch (Exception e) {
				if (handler.getMode() != MSSecMode.OFF) {
					log.warn("Failed to sign message: " + e.getMessage());
					log.trace("Failed to sign message", e);
				}
			} 
		else 
			log.warn("No message handler supplied to sign message.");
	}

	public static boolean validateAndCheck(Message message, String expected) {
		return validateAndCheckWithHandler(message, expected, handler);
	}

	/**
	 * Validate the message identity matches what is expected 
	 * 
	 * This verifies that the message signature is valid before calling messageSecurityHandler.checkIdentity().
	 * 
	 * @param message the message
	 * @param expected the expected identity
	 * @return true iff the message is valid & from an identity matching expected
	 */
	public static boolean validateAndCheck(Message message, Identity expected) {
		// The identity is compared through its string form, so this goes down the same path as the
		// String overload, including the broker-by-type rule.
		return validateAndCheckWithHandler(message, expected.toString(), handler);
		}

	public static boolean validateAndAccept(Message message) {
		// A null expected identity means any message whose identity could be established, by
		// signature or by the broker, is accepted.
		return validateAndCheckWithHandler(message, null, handler);
	}
	
	public static boolean validateAndCheckWithHandler(Message message, String expectedIdentity, MessageSecurityHandler handler) {
		// No expected type is passed, so the exact-identity check or plain acceptance applies.
		return validateAndCheckIdentity(message, expectedIdentity, null, handler);
	}
	
	private static boolean validateAndCheckIdentity(Message message, String expectedIdentity, IdentityType expectedIdentityType, MessageSecurityHandler handler) {
		// Without a handler there is no mode or key store to judge by, so the message is rejected
		// rather than accepted.
		if (handler == null) {
			log.warn("No message handler available to validate message, rejecting.");
		    return false;
		}
	    // Retrieve the internal message identifier for logging later on, if one has been set
	    String messageId = "";
	    // The message identifier is only used for logging; a failure to read it leaves it as ""
	    // and validation goes on.
	    try {
		    messageId = getStringPropertyOrEmptyIfExists(message, MESSAGE_IDENTIFIER);
	    } catch (JMSException e) {
	    	// Continue as normal, specifying an "" message ID if this property can't be retrieved
	    }
		if (jmsLog.isDebugEnabled()) {
			jmsLog.debug("Validating message with ID: '" + messageId + "'.");
		}
		MSSecMode mode = handler.getMode();
		MSSecLevel level = handler.getLevel();
		
		boolean identityValidationSucceeded = false;
		
		String identity = null;
		// In OFF mode the message is accepted without any identity being looked at, so identity
		// stays null.
		if(mode == MSSecMode.OFF)
			identityValidationSucceeded = true;
		else {
			switch (mode) {
			// In ENHANCED mode the broker-set JMSXUserID is trusted instead of a signature, since
			// sign() skips signing in that mode.
			case ENHANCED:
				identity = extractInternalIdentity(message, mode, level);
				break;
			case MIXED:
			case ON:
				// In ON or MIXED mode the identity comes from the broker while the level is
				// ENHANCED or LEAVING_ENHANCED; at any other level the signature is verified
				// against the key store, and validate returns null on failure.
				if (MSSecLevel.LEAVING_ENHANCED == level || 
					MSSecLevel.ENHANCED == level) 
					identity = extractInternalIdentity(message, mode, level);
				else
					identity = validate(message, handler.getKeyStore());
				break;
			default:
				log.error("Unknown MS Sec mode: " + mode);
				throw new IllegalStateException("Unknown MS Sec mode: " + mode);
			}
			
			// The broker's identity given as a string is checked by identity type instead
			if (BrokerIdentity.toString().equals(expectedIdentity)) {
				expectedIdentity = null;
				expectedIdentityType = IdentityType.BROKER;
				
			}
			// If there was an expected identity type specified, map the received identity to the identity type received 
			if (expectedIdentityType != null) {
				Identity id = null;
				// A null or unparsable identity leaves id null, so the type check below fails
				// instead of throwing.
				try {
					id = new Identity(identity);
				} catch (MessageSecurityException mse) {
					
				}
				if (id != null && expectedIdentityType == id.getType())
					identityValidationSucceeded = true;
			} else 
				// Check the exact identity, if it was provided
				if (expectedIdentity != null) {
					// The exact comparison is left to the handler's checkIdentity.
					if (handler.checkIdentity(identity, expectedIdentity))
						identityValidationSucceeded = true;
				} else {
					// We were not given any identity to check so we presume acceptance here.
					if (identity != null)
						identityValidationSucceeded = true;
				}
			
			if (!identityValidationSucceeded) {
				// In MIXED mode a failed check is logged but the message is still accepted; in ON
				// and ENHANCED mode it is rejected.
				boolean inMixedMode = (mode == MSSecMode.MIXED);
				String reportIdentity = (identity == null) ? "UNKNOWN" : identity;
				log.warn("Identity validation failed" + (inMixedMode ? ", message accepted due to MIXED mode" : "") + ": " + reportIdentity); 
				identityValidationSucceeded = (inMixedMode);
				if (log.isDebugEnabled()) {
					// The exception is thrown and caught at once only to get a stack trace into
					// the debug log.
					try {
						throw new Exception("Identity validation failed: " + reportIdentity + " is not known identity for: " + expectedIdentity);
					} catch (Exception e) {
						log.debug("Identity validation failure trace", e);
					}
				}
			}
		}
		// Key capture runs for every accepted message, including OFF mode and MIXED-mode
		// acceptances after a failed check. It uses the purported identity, not the validated one,
		// and its result is only logged.
		if (identityValidationSucceeded) {
			// Attempt to capture any public encryption key attached to an accepted message
			boolean capturedEncryptionKey = attemptKeyCaptureWithPurportedIdentity(message);
			if (log.isTraceEnabled())
				log.trace("Message security " + mode + ":  Accepting message; was " +
						(capturedEncryptionKey ? "able" : "unable") + " to capture key with identity.");
		}
		return identityValidationSucceeded;
	}

	public static boolean validateAndCheckType(Message message, IdentityType expectedType) {
		return validateAndCheckTypeWithHandler(message, expectedType, handler);
	}
	/**
	 * Validate the message identity is of a given type
	 * 
	 * @param message the message
	 * @param expectedType the expected type
	 * @param handler the message handler
	 * @return true iff the message is valid & from an identity matching it's type
	 */
	public static boolean validateAndCheckTypeWithHandler(Message message, IdentityType expectedType, MessageSecurityHandler handler) {
		return validateAndCheckIdentity(message, null, expectedType, handler);
		}

	/**
	 * Convenience method to extract the internal identity in certain message security modes.  This only retrieves
	 * the identity set by the broker, NOT the purported identity set by the client in the magic header. 
	 * 
	 * @param message
	 * @param msMode
	 * @param msLevel
	 * @return 
	 */
	private static String extractInternalIdentity(Message message, MSSecMode msMode, MSSecLevel msLevel) {
		// Returns the broker-set JMSXUserID only in ENHANCED mode or at the ENHANCED or
		// LEAVING_ENHANCED level, and null otherwise. A missing user or the MQ anonymous user,
		// compared without regard to case, is also reported as null.
		if (msMode == MSSecMode.ENHANCED ||
		    msLevel == MSSecLevel.LEAVING_ENHANCED || 
			msLevel == MSSecLevel.ENHANCED) {
			String internalIdentity = null;
			try {
				internalIdentity = message.getStringProperty("JMSXUserID");
			} catch (JMSException e) {
				log.warn("Failed to determine internal identity from message");
				if (log.isDebugEnabled())
					log.debug("Failed to determine internal identity from message", e);
			}

			if (internalIdentity == null || MQ_ANONYMOUS_USER.equalsIgnoreCase(internalIdentity)) {
				log.warn("Message received with no identity set, MS-Mode is ENHANCED");	  
				return null;
			}
			return internalIdentity;
			} else
				return null;
	}	
	
	/**
	 * Extract the purported identity from the message.  This may not correspond to the connecting identity
	 * (for example if the (proxy) connection was made by the broker).  
	 * 
	 * This only extracts the purported identity from the message and does not give any guarantee that this information is accurate
	 * or that it indicates who has communicated with this broker or indeed who has sent this message
	 * 
	 * @param message
	 * @return
	 * @throws MessageSecurityException 
	 * @throws JMSException 
	 */
	public static String extractPurportedIdentity(Message message) throws JMSException, MessageSecurityException {
		// In ENHANCED mode the broker-set user ID is returned as is and may be null. In other
		// modes a non-blank signature is required, and the identity it claims is read by msBase
		// without being verified.
		if (handler.getMode() == MSSecMode.ENHANCED) {
			try {
				return message.getStringProperty("JMSXUserID");
			} catch (JMSException e) {
				throw new InvalidMessageException("Failed to determine internal identity from message", e);
			}
		}
		String signature = getStringPropertyOrEmptyIfExists(message, SIGNATURE_PROPERTY);
		if (StringUtils.isBlank(signature))
			throw new InvalidMessageException("Message not signed");
		else
			return msBase.extractPurportedIdentity(signature, message);
	}

	public static void setHandler(MessageSecurityHandler handler) {
		JMSMessageSecurity.handler = handler;
	}
	
	private static String byteSize(String str) {
		// Used only for trace logging: the string's character count stands in for the byte count
		// and is scaled down by powers of 1000.
		long bytes = (str == null) ?  0 : str.length();

		if (bytes < 1000)
			return String.format("%d Bytes", bytes); 

		if ( bytes < 1000000) 
			return String.format("%d.%d KB",bytes/1000, bytes%1000);

		bytes = bytes/1000;
		if ( bytes < 1000000) 
			return String.format("%d.%d MB",bytes/1000, bytes%1000);

		bytes = bytes/1000;	     
		return String.format("%d.%d GB",bytes/1000, bytes%1000);
	}
		
	public static Message sign(Message message, MessageSecurityHandler handler) throws MessageSecurityException, JMSException {
		
		// With no handler the message is returned untouched, without even the MODE property.
		if (handler == null) {
			log.warn("No message handler available to sign message.");
			return message;
		}

		MessageSecurityKeyStore store = handler.getKeyStore();
		MSSecMode msMode = handler.getMode();
		// The mode property is written even in ENHANCED mode so the receiver can see how the
		// sender was configured.
		message.setStringProperty(MS_MODE_PROPERTY, msMode.toString());

		// ENHANCED mode relies on the broker-supplied identity, so no signature or message
		// identifier is added.
		if (msMode == MSSecMode.ENHANCED) { 
			if (log.isTraceEnabled())
				log.trace("MS Mode is ENHANCED, skipping signing operation");
			return message;
		}
		
		long start = TimeUtil.getPrecisionDurationStart();
		
		// A fresh UUID is stored before rendering so the identifier is covered by the signature
		// and can be matched up in the jms.msgid logs at both ends.
		String messageId = UUID.randomUUID().toString();
		if (jmsLog.isTraceEnabled()) {
			jmsLog.trace("Signing message with ID: '" + messageId + "'.");
		}
		message.setStringProperty(MESSAGE_IDENTIFIER, messageId);
		
		// This rendering only feeds the trace size; the three-argument sign renders the message
		// again, after the identifier has been set, and signs that.
		String canonicalForm = renderMessage(message);

		String messageType = getMessageType(message);
		if (log.isTraceEnabled())
			log.trace("Signing " + messageType + ", canonical length = " + byteSize(canonicalForm));
		
		sign(message, store.getMyIdentity(), store.getMyPrivateKey());
		if (profilingLog.isTraceEnabled()) {
			String operationName = ProfilingLog.operationName("JmsSecurity", "sign");
			String duration = TimeUtil.getPrecisionDurationAsString(start, Units.MILLISECONDS);
			profilingLog.trace(ProfilingLog.message(operationName, "JmsCrypto", messageType, duration));
		}
		return message;
	}

	public static String sign(String message, Identity identity, PrivateKey key) throws MessageSecurityException {
		// Every signature made here uses SHA1withDSA, matching the DSA key pair from makeKeyPair.
		return msBase.sign(message, identity, key, signAlgorithm);
		}

	public static Message sign(Message message, Identity identity, PrivateKey key) throws MessageSecurityException, JMSException {

		// renderMessage skips SIGNATURE_PROPERTY, so storing the signature does not change what
		// was signed, and signing again simply replaces the old signature.
		String canonicalForm = renderMessage(message);
		String signature = sign(canonicalForm, identity, key);
		message.setStringProperty(SIGNATURE_PROPERTY, signature);

		return message;
	}

	public static String validateE(Message message, MessageSecurityKeyStore store) throws MessageSecurityException, JMSException {
		// Throws when the signature is missing or empty; otherwise msBase checks the signature
		// against the canonical form using the keys in the store and returns the signer's
		// identity.
		long start = TimeUtil.getPrecisionDurationStart();

		String canonicalForm = renderMessage(message);
		String signature = getStringPropertyOrEmptyIfExists(message, SIGNATURE_PROPERTY);
		
		if ((signature == null || signature.equals(""))) 
			throw new InvalidMessageException("Message not signed");

		Identity id = null; 
		try {
			id = msBase.validate(signature, canonicalForm, store);
		} catch (MessageSecurityException MSE) {
			if (id == null)
				throw MSE;
		}
			// A public encryption key attached to the message is captured under the verified
			// identity, unlike the purported-identity capture in validateAndCheckIdentity.
			if (id != null)
				capturePublicEncryptionKey(message, id, store);
			if (profilingLog.isTraceEnabled()) {
				String operationName = ProfilingLog.operationName("JmsSecurity", "validateE");
				String duration = TimeUtil.getPrecisionDurationAsString(start, Units.MILLISECONDS);
				profilingLog.trace(ProfilingLog.message(operationName, "JmsCrypto", getMessageType(message), duration));
			}
			return (id == null) ? null : id.toString();
		}

	public static String validate(Message message, MessageSecurityKeyStore store) {
		// Any failure becomes a null return: security failures are logged at warn level, and other
		// errors at debug level with their stack trace.
		try {	
			return validateE(message, store);
		} catch  (MessageSecurityException me) {
			log.warn("Message could not be validated: " + me.getMessage());
		} catch (Exception e) {
			log.debug("Message could not be validated: " + e, e);			
		}
		return null;
	}
	// The rendering needs to be consistent across processes (so default/system collation is not good),
	// but it does not need to be human friendly (indeed it doesn't need to be
	// readable or especially meaningful).  
	protected static String renderMessage(Message message) throws JMSException, InvalidMessageException {
		// For example, properties b="2" and a="1" on a TextMessage with body "hi" render as
		// "a=1b=2hi". Names are sorted in String order, with no separator between pairs, and the
		// body is appended last.
		StringBuilder sb = new StringBuilder();

		// Add the sorted message properties first
		List <String> propertyNames = new LinkedList<String>();
		
		for (Enumeration e = message.getPropertyNames(); e.hasMoreElements();) 
			propertyNames.add((String) e.nextElement());

		Collections.sort(propertyNames);

		for (String name:propertyNames) {
			if (SIGNATURE_PROPERTY.equals(name))
				continue;
			// Property values go through getStringProperty, so numeric and boolean properties are
			// rendered in their string form.
			String p = getStringPropertyOrEmptyIfExists(message, name);
			sb.append(name).append("=").append(p);
		}

		if (message instanceof MapMessage) {
			MapMessage mm = (MapMessage) message;

			List <String> names = new LinkedList<String>();
			
			for (Enumeration e = mm.getMapNames(); e.hasMoreElements();) 
				names.add((String) e.nextElement());

			Collections.sort(names);

			for (String name:names) {
				sb.append(name).append("=");
				String value;
				try {
					// Map values that cannot be read as a String, such as byte arrays, fall back
					// to the Base64 of their bytes.
					value = mm.getString(name);
					} catch (JMSException e) {
					value = Base64.encodeToString(mm.getBytes(name));
					}
				if (value == null)
					value = "";
				sb.append(value);
				}

		} else if (message instanceof ObjectMessage) {
			ObjectMessage om = (ObjectMessage) message;
			// we use the object serialization for objects (obviously)
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			try {
				ObjectOutputStream oos = new ObjectOutputStream(bos);
				oos.writeObject(om.getObject());
			} 
			catch (IOException ioe) {
				throw new InvalidMessageException("Failed to serialize object for message rendering: "+ioe.getMessage(), ioe);
			}
			sb.append(Base64.encodeToString(bos.toByteArray()));

		} else if (message instanceof TextMessage) {
			TextMessage tm = (TextMessage) message;
			// A null text is appended by StringBuilder as the four characters "null".
			sb.append(tm.getText());
		} else
			throw new IllegalArgumentException("Unknown message type: " + message.getClass().getCanonicalName());

		return sb.toString();
	}
	
	public static void addPublicEncryptionKey(Message message) throws JMSException, MessageSecurityException {
		// Uses the default handler's key store; a missing handler is reported as a
		// MessageSecurityException.
		if (handler == null)
			throw new MessageSecurityException("Missing handler.  Cannot attach handler's PublicKey to message.");
		else 
			addPublicEncryptionKey(message, handler.getKeyStore());
	}

	public static void addPublicEncryptionKey(Message message, MessageSecurityEncryptionKey encryptionKey) throws JMSException {
		// A null message or key is silently ignored, unlike the key-store overload, which throws.
		if (message == null || encryptionKey == null)
			return; 
		message.setStringProperty(JMS_PUBLIC_ENC_KEY_PROPERTY, keyToString(encryptionKey.getPublicKey()));
	}

	public static void addPublicEncryptionKey(Message message, MessageSecurityKeyStore store) throws JMSException, MessageSecurityException {
		if (store == null)
			throw new MessageSecurityException("Missing keystore.  Cannot attach PublicKey to message.");
		// The key string from the store is attached as a property, so it has to be attached before
		// signing to be covered by the signature.
		message.setStringProperty(JMS_PUBLIC_ENC_KEY_PROPERTY, store.getPublicEncryptionKeyString());
	}
	
	public static boolean attemptKeyCaptureWithPurportedIdentity(Message message) {
		// Returns true only when the store holds an encryption key for the purported identity
		// afterwards, which may also be a key stored earlier. Missing inputs and any security or
		// JMS failure give false.
		if (message == null || hasPublicEncryptionKeyAttached(message) == false || handler == null)
			return false;
		else {
			MessageSecurityKeyStore store = handler.getKeyStore();
			String stringId = null;
			try {
				 if  (store != null && (stringId = extractPurportedIdentity(message)) != null) {
					Identity id = new Identity(stringId);
					capturePublicEncryptionKey(message, id, store);
					return hasPublicEncryptionKey(id);
				 }
			} 
			 catch (MessageSecurityException e) {
				 log.warn("Attempt to capture key failed: "+e.getMessage());
			 } catch (JMSException e) {
				 log.warn("Attempt to capture key failed: "+e.getMessage());
			 }
			 return false;
		}
	}

	/**
	 * Retrieve a public key if present in message
	 * @param message
	 * @return Key or null (if none present)
	 * @throws JMSException
	 * @throws InvalidMessageException
	 */
	public static MessageSecurityEncryptionKey extractPublicEncryptionKey(Message message) throws JMSException, InvalidMessageException{

		// Null means the property is absent; a present but empty value goes on to parsing and
		// fails there as an InvalidMessageException.
		String keyString = getStringPropertyOrEmptyIfExists(message, JMS_PUBLIC_ENC_KEY_PROPERTY);
		if (keyString == null) {
			log.trace("No public encyption key information on this message");
			return null;
		}
		try {
			PublicKey key = stringToEncryptionPublicKey(keyString);
			return new MessageSecurityEncryptionKey(key);
		} catch (Exception e) {
			throw new InvalidMessageException("Invalid public key information: "+e.getMessage(), e);
		}
	}

	/**
	 * Capture a public key from this message and store it (assuming that it comes from the identified source, but not checking that does)
	 * @param message
	 * @param identity
	 * @param store
	 * @return The key actually captured or null (if none present)
	 */
	public static MessageSecurityEncryptionKey capturePublicEncryptionKey(Message message, Identity identity, MessageSecurityKeyStore store) {
		// The key is returned even when the store is null and nothing is stored; any failure is
		// logged and returns null rather than throwing.
		try {
				MessageSecurityEncryptionKey key = extractPublicEncryptionKey(message);
				if (store != null && key != null)
					store.addPublicEncryptionKey(identity, key.getPublicKey());
				return key;
		} catch  (Exception e) {
			log.warn("Failed to capture public key information in JMS message from: " + identity + ": " + e.getMessage());
			return null;
		}
	}
	
	public static void dumpMessage(String preText, Message message, Logger log) {
		// Note separate patterns for debug and trace.
		// Simple fields, like strings and numbers are the same, but complex fields, like serialized data inside an ObjectMessage, 
		// should be rendered more compactly at debug than at trace.
		if ((message == null) || (log == null)) {
			return;
		}
		Set<String> headers = getHeaders(message);
		String messageType;
		if (message instanceof MapMessage) {
			messageType = "MapMessage";
		} else if (message instanceof TextMessage) {
			messageType = "TextMessage";
		} else if (message instanceof ObjectMessage) {
			messageType = "ObjectMessage";
		} else if (message instanceof BytesMessage) {
			messageType = "ByteMessage";
		} else {
			messageType = "UnknownType";
		}
		try {
			// The JMS type and a "Type" property are appended after a backslash when present: a
			// TextMessage with JMS type "req" and Type "x" shows as TextMessage\req\x.
			String type = message.getJMSType();
			if (type != null) {
				messageType = messageType + '\\' + type;
			}
			type = getStringPropertyOrEmptyIfExists(message, "Type");
			if (type != null) {
				messageType = messageType + '\\' + type;
			}
		} catch (JMSException e1) {
			log.debug("Failed to get message type for message dump", e1);
		}
		if (log.isDebugEnabled()) {
			StringBuilder debug = new StringBuilder(preText);
		    debug.append(":  ")
		         .append("Type:(").append(messageType).append(')');
		    debug.append(";  Headers:").append(headers);
		    debug.append(";  Body:");
		    try {
		    	Object messageContent = getBody(message);
		    	if (message instanceof javax.jms.MapMessage) {
		    		// At debug level a map body lists only its field names, with the brackets of
		    		// the set's string form removed, so no map values appear.
		    		String mapBodyFieldSet = getFields((Enumeration) messageContent).toString();
		    		messageContent = mapBodyFieldSet.substring(1, mapBodyFieldSet.length()-1);
		    	} else if (message instanceof TextMessage && messageContent != null) {
		    		// Text bodies are treated as flat XML, and the capID, sessionID and
		    		// CONNECTIONID elements are redacted.
		    		messageContent = Redact.renderFlatXml((String) messageContent, new String[]{"capID","sessionID", "CONNECTIONID" });
		    	}
			    debug.append('{')
			         .append(messageContent != null ? messageContent : "")
			         .append('}');
			} catch (JMSException e) {
			    debug.append("...(Exception during message dump:" + e.getMessage() + ")");
			}
			log.debug(debug);
		}
		if (log.isTraceEnabled()) {
			StringBuilder trace = new StringBuilder(preText);
			try {
				 trace.append(":  ")
				      .append("Type:(").append(messageType).append(')');
				 trace.append(";  Headers:[");
				 // At trace level, header values longer than 25 characters are shortened with
				 // Truncate.truncate to 14 characters, while capID and sessionID are redacted
				 // instead.
				 int maxValueLength = 25;
				 int untruncatedCharacters = 14;
				 boolean first = true;
				 for (String field:headers) {
					 if (first) {
						 first = false;
					 } else {
						 trace.append(", ");
					 }
					 String value = getStringPropertyOrEmptyIfExists(message, field);
					 if ("capID".equalsIgnoreCase(field) || "sessionID".equalsIgnoreCase(field)) {
						 value = Redact.renderID(value, false);
					 } else if (value != null && maxValueLength < value.length()) {
						 value = Truncate.truncate(value, untruncatedCharacters);
					 }
					 trace.append(field).append('=').append(value);
				 }
				 trace.append(']')
				      .append(";  Body:{");
				 first = true;
				 if (message instanceof javax.jms.MapMessage) {
					 for (Enumeration e = ((MapMessage)message).getMapNames(); e.hasMoreElements();) {
						 if (first) {
							 first = false;
						 } else {
							 trace.append(", ");
						 }
						 String field = (String) e.nextElement();
						 String value;
						 // The client token value is replaced by a fixed mask whatever its
						 // content.
						 if ("clientToken".equalsIgnoreCase(field)) { 
							 value = "XXXXXXXX";  // the client token is always masked
						 } else {
							 value = ((MapMessage)message).getString(field);
							 if ("capID".equalsIgnoreCase(field) || "sessionID".equalsIgnoreCase(field)) {
								 value = Redact.renderID(value, false);
							 } else if (value != null && maxValueLength < value.length()) {
								 value = Truncate.truncate(value, untruncatedCharacters);
							 }
						 }
						 trace.append(field).append('=').append(value);
					 }
				 } else {
					 Object messageContent = getBody(message);
					 if (message instanceof TextMessage) {
						 if (messageContent != null) {
							 String body = Redact.renderFlatXml((String) messageContent, new String[]{"capID","sessionID", "CONNECTIONID" });
							 trace.append(body);
						 }
					 } else if (message instanceof ObjectMessage || message instanceof BytesMessage) {
						 trace.append(messageContent);
					 }
				 }
				 trace.append('}');
			     log.trace(trace.toString());
			} catch (JMSException je) {
			    trace.append("...(Exception during message dump:" + je.getMessage() + ")");
			}
		}
	}
	
	public static boolean encryptWithDefaultHandler(Message message, String identity) throws MessageSecurityException, UnknownIdentity, JMSException {
		// A recipient string not in Identity format is looked up in the key store as it is; a
		// well-formed one is parsed and handled by the Identity overload.
		if (!Identity.stringHasIdentityFormat(identity)) {
		    if (handler == null)
		            throw new MessageSecurityException("Missing handler");
			    MessageSecurityKeyStore store = handler.getKeyStore();
		    	if (store == null)
			    		throw new MessageSecurityException("Missing keystore");
			    PublicKey key = store.getPublicEncryptionKey(identity);
		    	// Returns false, leaving the message unencrypted, when no public encryption key is
		    	// known for the recipient.
		    	if (key != null) {
			    		encryptMessage(message, key);
			    		return true;
			    	} else
			    		return false;
		} else
			return encryptWithDefaultHandler(message, new Identity(identity));
	}
	
	public static boolean encryptWithDefaultHandler(Message message, Identity identity) throws MessageSecurityException, UnknownIdentity, JMSException {
	    // Throws when the handler or key store is missing; a recipient without a known key gives
	    // false rather than an exception.
	    if (handler == null)
	            throw new MessageSecurityException("Missing handler");
	    MessageSecurityKeyStore store = handler.getKeyStore();
	    if (store == null)
	        	throw new MessageSecurityException("Missing keystore");
	    PublicKey key = store.getPublicEncryptionKey(identity);
	    if (key != null) {
	        	encryptMessage(message, key);
	        	return true;
	    }
	    return false;
	}
	
	public static Object getBody(Message message) throws JMSException {
		// Returns what dumpMessage prints: the text, the map's name enumeration, the object, a
		// length description for bytes, or "" for other types.
		if (message instanceof javax.jms.TextMessage) {
	    	return ((TextMessage) message).getText();
	    } else if (message instanceof javax.jms.MapMessage) {
	    	return ((MapMessage) message).getMapNames();
	    } else if (message instanceof javax.jms.ObjectMessage) {
	    	return ((ObjectMessage) message).getObject();
	    } else if (message instanceof javax.jms.BytesMessage) {
	    	return "byte[" + ((BytesMessage) message).getBodyLength() + "]";
	    } else {
	    	return "";
	    }
	}
	
	public static Set<String> getHeaders(Message message) {
		try {
			// Failures are logged at debug level and give an empty set, so a message dump still
			// goes ahead.
			return getFields(message.getPropertyNames());
		} catch (JMSException e) {
			log.debug("Failed to extract message property names.", e);
			return Collections.emptySet();
		}
	}

	public static Set<String> getFields(Enumeration e) {
	    // The TreeSet sorts the names and drops duplicates, giving a stable order in logs.
	    Set<String> headers = new TreeSet<String>();
	    while (e.hasMoreElements()) {
	        headers.add((String) e.nextElement());
	    }
	    return headers;
	}

	/**
	 * Whether this message has (had) a public key attached.
	 * @param message
	 * @return
	 */
	public static boolean hasPublicEncryptionKeyAttached(Message message) {
		try {
			// The property remains after decryption, hence "had"; a null message or a JMS error
			// gives false.
			return (message != null) ? message.propertyExists(JMS_PUBLIC_ENC_KEY_PROPERTY) : false;
		} catch (JMSException e) {
			log.error("Error occured whilst attempting to extract public encryption key from message.  "+e.getMessage());
			return false;
		}
	}

	public static boolean hasPublicEncryptionKey(String stringedIdentity) throws MessageSecurityException{
		// A null identity string throws UnknownIdentity, while a missing handler or key store
		// throws MessageSecurityException.
		if (stringedIdentity == null)
			throw new UnknownIdentity("Attempt to check for public key with 'null' identity string.");	
		if (handler == null)
			throw new MessageSecurityException("Missing handler");
		MessageSecurityKeyStore store = handler.getKeyStore();
		if (store == null)
			throw new MessageSecurityException("Missing keystore.");

		PublicKey key = store.getPublicEncryptionKey(stringedIdentity);
		return key != null;
	}
	
	public static boolean hasPublicEncryptionKey(Identity identity) throws MessageSecurityException{
		// Same checks as the string overload, but the lookup is by Identity.
		if (identity == null)
			throw new UnknownIdentity("Attempt to check for public key with 'null' identity.");	
		if (handler == null)
			throw new MessageSecurityException("Missing handler");
		MessageSecurityKeyStore store = handler.getKeyStore();
		if (store == null)
			throw new MessageSecurityException("Missing keystore.");

		return store.getPublicEncryptionKey(identity) != null;
	}

	/**
	 * Encrypt a message with the supplied public key
	 * 
	 * @param message
	 * @param key
	 * @throws MessageSecurityException
	 * @throws JMSException
	 */
	public static void encrypt(Message message, MessageSecurityEncryptionKey key) throws MessageSecurityException, JMSException {
		// The key holder is unwrapped; a null key holder fails before any encryption is attempted.
		encryptMessage(message, key.getPublicKey());
	}
	/** 
	 * Encrypt a message with the supplied public key
	 * 
	 * @param message
	 * @param key
	 * @return the encrypted message
	 * @throws MessageSecurityException
	 * @throws JMSException
	 */	 
	protected static Message encryptMessage(Message message, PublicKey key) throws MessageSecurityException, JMSException {
		// All three body types use the RSAwithAESusingKEM scheme and change the message in place.
		// Only the body is encrypted: properties, including the signature and any attached key,
		// stay readable.
		long start = TimeUtil.getPrecisionDurationStart();

		if (message instanceof MapMessage) {
			message = encryptMapMessage((MapMessage)message, key);
		} else if (message instanceof ObjectMessage) {
			message = encryptObjectMessage((ObjectMessage)message, key);
		} else if (message instanceof TextMessage) {
			message = encryptTextMessage((TextMessage)message, key);
		} else 
			throw new InvalidMessageException("Unsupported message type for encryption: " + message.getClass());

		if (profilingLog.isTraceEnabled()) {
			String operationName = ProfilingLog.operationName("JmsSecurity", "encryptMessage");
			String duration = TimeUtil.getPrecisionDurationAsString(start, Units.MILLISECONDS);
			profilingLog.trace(ProfilingLog.message(operationName, "JmsCrypto", getMessageType(message), duration));
		}
		// The flag is set only after the body has been replaced, so a failed encryption leaves no
		// encrypted marker.
		if (message != null)
			message.setBooleanProperty(ENCRYPTION_FLAG_PROPERTY, true);
		return message;
	}
	
	/**
	 * Utility method to encode an object into a base64 string of its serialized form.
	 * @param o
	 * @return
	 * @throws IOException
	 */
	protected static String encodeObject(Object o) throws IOException {
		// Java serialization followed by Base64 turns any Serializable into text that can be
		// encrypted and embedded in the map encoding; closing the stream flushes the last bytes.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bos);
		oos.writeObject(o);
		oos.close();

		return Base64.encodeToString(bos.toByteArray());
	}

	protected static String renderKeyValuePairs(MapMessage message) throws JMSException, IOException {
		StringBuilder sb = new StringBuilder();

		sb.append(MAP_PREFIX).append(ENCODED_SEP);

		boolean first = true;
		for (Enumeration<String> e = message.getMapNames(); e.hasMoreElements();) {
			String k = e.nextElement();
			// Values are read with getObject so their JMS types survive;
			// parseRenderedKeyValuePairs restores them with setObject.
			Object v = message.getObject(k);

			if (!first)
				sb.append(KVP_SEP);

			// Keys are Base64-encoded from UTF-8 so that separator characters in a map name cannot
			// break parsing.
			sb.append(Base64.encode(k, "UTF-8"));
			sb.append(KV_SEP);
			sb.append(encodeObject(v));
			first = false;
		}
		sb.append(ENCODED_SEP);
		
  		return sb.toString();
	}

	protected static Message encryptMapMessage(MapMessage message, PublicKey key) throws MessageSecurityException{
		try {
			// The rendered map is encrypted as a single string, and the whole body is then
			// replaced by one entry named by ENC_PROPERTY that holds the ciphertext.
			String ciphertext = msBase.encryptMessage(MessageEncryptionScheme.RSAwithAESusingKEM, renderKeyValuePairs(message), key);
			message.clearBody();
			message.setString(ENC_PROPERTY, ciphertext);

			return message;
		} catch (MessageSecurityException e) {
			throw e;
		} catch (Exception e) {
			throw new InvalidMessageException("Unexpected encoding error: "+e.getMessage(), e);
		} 
	}
	
	protected static Message encryptObjectMessage(ObjectMessage message, PublicKey key) throws MessageSecurityException{
		try {
				// The object is serialized and Base64-encoded before encryption; the ciphertext
				// String becomes the new body, which decryptObjectMessage requires.
				String ciphertext = msBase.encryptMessage(MessageEncryptionScheme.RSAwithAESusingKEM, encodeObject(message.getObject()), key);
				message.clearBody();
				// the ciphertext is stored as the String body object
				message.setObject(ciphertext);

				return message;
		} catch (MessageSecurityException e) {
			throw e;
		} catch (Exception e) {
			throw new InvalidMessageException("Unexpected encoding error: "+e.getMessage(), e);
		} 
	}

	protected static Message encryptTextMessage(TextMessage message, PublicKey key) throws MessageSecurityException {
		try {
			// The text body is encrypted directly and replaced by its ciphertext.
			String ciphertext = msBase.encryptMessage(MessageEncryptionScheme.RSAwithAESusingKEM, message.getText(), key);
			message.clearBody();
			message.setText(ciphertext);

			return message;
		} catch (MessageSecurityException e) {
			throw e;
		} catch (Exception e) {
			throw new InvalidMessageException("Unexpected encoding error: "+e.getMessage(), e);
		} 
	}
	
	public static boolean isEncrypted(Message message) throws JMSException {						
		// The existence check comes first, so a message without the flag reads as not encrypted;
		// after decryption the flag is false, so this gives false while wasEncrypted still gives
		// true.
		return message.getStringProperty(ENCRYPTION_FLAG_PROPERTY) != null && message.getBooleanProperty(ENCRYPTION_FLAG_PROPERTY);
	}
	
	public static boolean isSigned(Message message) throws JMSException {						
		return message.propertyExists(SIGNATURE_PROPERTY);
	}
	
	public static boolean wasEncrypted(Message message) throws JMSException {	
		// True whenever the flag property exists, whatever its value, so it stays true after
		// decryptMessage.
		return message.propertyExists(ENCRYPTION_FLAG_PROPERTY);
	}
	
	public static boolean decryptIfNeeded(Message message) throws MessageSecurityException, JMSException {
		// Messages without a true encryption flag are left alone and give false.
		if (!isEncrypted(message)) // decrypt if needed
			return false;

		if (handler == null)
			throw new MessageSecurityException("No message handler available to decrypt message");
		MessageSecurityKeyStore store = handler.getKeyStore();
		if (store == null)
			throw new MessageSecurityException("Missing keystore");
		// Decrypts with this process's own private encryption key from the handler's key store; a
		// missing handler, store or key throws.
		PrivateKey key = store.getMyPrivateEncryptionKey();
		if (key == null)
			throw new MessageSecurityException("Cannot decrypt message, missing private key");
		decryptMessage(message, key);
		return true;
	}

	public static boolean decryptIfNeeded(Message message, PrivateKey key) throws MessageSecurityException, JMSException {
		// Same as the default-handler variant but with a caller-supplied private key, so no
		// handler is needed.
		if (!isEncrypted(message))
			return false;

		decryptMessage(message, key);
		return true;
	}

	protected static void decryptMessage(Message message, PrivateKey key) throws InvalidMessageException, JMSException {
		// The body is restored by type-specific decryption first; BytesMessage and other types
		// throw before the flag is touched.
		long start = TimeUtil.getPrecisionDurationStart();

		if (message instanceof MapMessage) {
			decryptMapMessage((MapMessage)message, key);
		} else if (message instanceof ObjectMessage) {
			decryptObjectMessage((ObjectMessage)message, key);
		} else if (message instanceof TextMessage) {
			decryptTextMessage((TextMessage)message, key);
		} else 
			throw new InvalidMessageException("Unsupported message type for decryption: " + message.getClass().toString());
		try {
			// Received messages have read-only properties, so they are made writable before the
			// flag is set to false; a write failure is only logged at debug level.
			if (message.propertyExists(ENCRYPTION_FLAG_PROPERTY)) {
				makeHeadersWritable(message);
				message.setBooleanProperty(ENCRYPTION_FLAG_PROPERTY, false);
			}
		} catch (MessageNotWriteableException e) {
			if (log.isDebugEnabled())
				log.debug("Message headers could not be written to.", e);
		}
		if (profilingLog.isTraceEnabled()) {
			String operationName = ProfilingLog.operationName("JmsSecurity", "decryptMessage");
			String duration = TimeUtil.getPrecisionDurationAsString(start, Units.MILLISECONDS);
			profilingLog.trace(ProfilingLog.message(operationName, "JmsCrypto", getMessageType(message), duration));
		}
	}
	
	protected static Object decodeObject(String data) throws IOException, ClassNotFoundException {
		// Reverses encodeObject: the string is Base64-decoded and deserialized. Classes outside
		// the two allowed packages are turned down by the filter, and readObject then throws.
		ByteArrayInputStream bis = new ByteArrayInputStream(Base64.decodeFromString(data));
		ObjectInputStream ois = new ObjectInputStream(bis);
		// Only the JMS body types (java.lang, byte[]) and the java.util collections are read back
		ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.lang.*;java.util.*;!*"));
		Object o = ois.readObject();
		ois.close();
		return o;
	}

	protected static void parseRenderedKeyValuePairs(String data, MapMessage message) throws InvalidMessageException {
	   	// The limit of 3 puts everything after the second '|' into the third part, so the prefix
	   	// and map data are always the first two parts.
	   	String[] parts = data.split(ENCODED_SEP_PATTERN, 3);
	   	if (parts.length != 3)
	   		throw new InvalidMessageException("Map incorrectly encoded.  Number of parts is " + parts.length);	
	   	String mapPrefix = parts[0];
	   	String mapData = parts[1];
	   	@SuppressWarnings("unused")
		String mapFlags = parts[2];

	   	if (!MAP_PREFIX.equals(mapPrefix))
	   		throw new InvalidMessageException("Unknown map encoding: " + mapPrefix);
	   	
	   	// Each pair is split only at its first ':', and each decoded key is set with its
	   	// deserialized value. A malformed pair stops parsing with an exception, and entries set
	   	// before it stay on the message.
	   	for (String pair:mapData.split(KVP_SEP_PATTERN)) {
	   		String[] kvp = pair.split(KV_SEP_PATTERN, 2);
	   		if (kvp.length != 2)
	   			throw new InvalidMessageException("KVP incorrectly formatted");
	   		try {
	   			String key = Base64.decode(kvp[0], "UTF-8");
	   			Object o = decodeObject(kvp[1]);
	   			message.setObject(key, o);
	   		} catch (Exception e) {
	   			throw new InvalidMessageException("Unexpected error decoding KVP: " + e.getMessage(), e); 
	   		}
	   	}
	}
	
	protected static void decryptMapMessage(MapMessage message, PrivateKey key) throws InvalidMessageException {
		try {
			// The ciphertext is read from the single ENC_PROPERTY entry written by
			// encryptMapMessage; clearBody then removes that entry before the original entries are
			// restored.
			String ciphertext = message.getString(ENC_PROPERTY);			
			String data = msBase.decryptMessage(ciphertext, key);

			message.clearBody();
			parseRenderedKeyValuePairs(data, message);
		} catch (InvalidMessageException e) {
			throw e;
		} catch (Exception e){
			throw new InvalidMessageException("Unexpected error whilst decrypting: "+e.getMessage(), e);
		}
	}
	
	protected static void decryptObjectMessage(ObjectMessage message, PrivateKey key) throws InvalidMessageException{
		try {
			Object o = message.getObject();

			// encryptObjectMessage stores the ciphertext as a String body, so any other body type
			// cannot have come from it and is rejected.
			if (!(o instanceof String)) 
				throw new InvalidMessageException("Message contained the wrong type of data.  Decryption can only be performed on strings and serialzed objects.");
			String ciphertext = (String) o;

			String data = msBase.decryptMessage(ciphertext, key);

			message.clearBody();
			Object decodedObject = decodeObject(data);
			// The deserialized object is cast to Serializable before it goes back into the body.
			message.setObject((Serializable) decodedObject);
		} catch (InvalidMessageException e) {
			throw e;
		} catch (Exception e){
			throw new InvalidMessageException("Unexpected error whilst decrypting: "+e.getMessage(), e);
		}
	}

	protected static void decryptTextMessage(TextMessage message, PrivateKey key) throws InvalidMessageException {
		try {
			String ciphertext = message.getText();
			// The ciphertext text is decrypted and replaces the body as plain text.
			String data = msBase.decryptMessage(ciphertext, key);

			message.clearBody();
			message.setText(data);
		} catch (InvalidMessageException e) {
			throw e;
		} catch (Exception e) {
			throw new InvalidMessageException("Unexpected error whilst decrypting: " + e.getMessage(), e);
		}
	}
	
	public static KeyPair makeKeyPair() throws MessageSecurityException {
		// Uses the current keySize, which setOptions may have changed, with the DSA algorithm used
		// for signing.
		return msBase.makeKeyPair(keySize, keyPairAlgorithm);
	}
	
	public static KeyPair makeEncryptionKeyPair() throws MessageSecurityException {
		// The RSA pair made here supplies the public key that other parties look up to encrypt
		// messages for this process.
		return msBase.makeKeyPair(encryptionKeysize, encryptionKeyPairAlgorithm);
	}
	
	public static DestroyableString keyToDestroyableString(Key key) {
		// Base64 of the key's encoded form, wrapped so the text can be destroyed after use;
		// stringToPrivateKey(DestroyableString) reverses it for DSA keys.
		return DestroyableString.from(Base64.encode(key.getEncoded()));
	}

	public static String keyToString(Key key) {
		return MessageSecurityBase.keyToString(key);
	}

	public static PublicKey stringToPublicKey(String encodedKey) throws MessageSecurityException {
		// Decodes signing keys as DSA; keys attached to messages for encryption must go through
		// stringToEncryptionPublicKey, which decodes them as RSA.
		return MessageSecurityBase.stringToPublicKey(encodedKey, keyPairAlgorithm);
	}
	
	public static PublicKey stringToEncryptionPublicKey(String encodedKey) throws MessageSecurityException {
		return MessageSecurityBase.stringToPublicKey(encodedKey, encryptionKeyPairAlgorithm);
	}
	
	public static PrivateKey stringToPrivateKey(String encodedKey) throws MessageSecurityException {
		return MessageSecurityBase.stringToPrivateKey(encodedKey, keyPairAlgorithm);
	}
	
	public static PrivateKey stringToPrivateKey(DestroyableString encodedKey) throws MessageSecurityException {
		return MessageSecurityBase.bytesToPrivateKey(Base64.decode(encodedKey.getBytes()), keyPairAlgorithm);
	}
	
	public static String stringToConfigurationHash(final String input) {
		// Wraps the checked exception, since the default algorithm is expected to be present; a
		// missing one surfaces as UnsupportedOperationException.
		try {
			return stringToConfigurationHash(input, DEFAULT_CONF_HASH_ALGORITHM);
		} catch (NoSuchAlgorithmException e) {
			throw new UnsupportedOperationException("Could not take hash with default algorithm, unknown: "+DEFAULT_CONF_HASH_ALGORITHM);
		}
	}
	
	public static String stringToConfigurationHash(final String input, String algorithm) throws NoSuchAlgorithmException {
		try {
			// A null input gives null; otherwise the UTF-8 bytes are digested with the named
			// algorithm and the digest is returned as Base64.
			if (input == null)
				return null;

			byte[] message = input.getBytes("UTF-8");
			MessageDigest md = JCA.newMessageDigest(algorithm);
			return Base64.encodeToString(md.digest(message));
		} catch (UnsupportedEncodingException e) {
			throw new UnsupportedOperationException("Could not convert message, unknown encoding: UTF8");
		}
	}

	private static String getMessageType(Message m) {
		// Gives the labels used by profiling and trace logging; BytesMessage is tested first, and
		// any other type falls back to "Message".
		if (m instanceof BytesMessage) {
			return "BytesMessage";
		} else if (m instanceof MapMessage) {
			return "MapMessage";
		} else if (m instanceof ObjectMessage) {
			return "ObjectMessage";
		} else if (m instanceof TextMessage) {
			return "TextMessage";
		} else {
			return "Message";
		}
	}
}
