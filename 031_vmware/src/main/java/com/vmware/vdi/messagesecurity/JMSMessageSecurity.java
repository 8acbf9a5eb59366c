package com.vmware.vdi.messagesecurity;

import com.vmware.vdi.commonutils.Base64;
import com.vmware.vdi.commonutils.ProfilingLog;
import com.vmware.vdi.commonutils.Redact;
import com.vmware.vdi.commonutils.TimeUtil;
import com.vmware.vdi.commonutils.Truncate;
import com.vmware.vdi.messagesecurity.MessageSecurityBase.KeyPairAlgorithm;
import com.vmware.vdi.messagesecurity.MessageSecurityBase.MessageEncryptionScheme;
import com.vmware.vdi.messagesecurity.MessageSecurityBase.SignatureAlgorithm;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecMode;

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
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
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

import org.apache.log4j.Logger;

/**
 * JMSMessageSecurity
 * Provides signing and verification of javax.jms.Message objects.
 * Signatures are placed in the headers of the JMS message
 * Also provides (optional) encryption of javax.jms.Message objects.
 * Encrypted messages are flagged in the headers of the JMS message.
 * Signatures are set in string headers of JMS messages.
 */
public class JMSMessageSecurity {

	private static final Logger log = Logger.getLogger(JMSMessageSecurity.class);
	private static final Logger msgIdLog = Logger.getLogger("jms.msgid");		// Logs JMS message IDs
	private static final Logger profilingLog = ProfilingLog.getLogger(JMSMessageSecurity.class);

	public static final String SIGNATURE_PROPERTY = "_MS_SIGNATURE";
	public static final String ENCRYPTION_FLAG_PROPERTY = "_MS_ENCRYPTED";
	public static final String JMS_PUBLIC_ENC_KEY_PROPERTY = "_MS_PEK";
	public static final String ENC_PROPERTY = "_MS_ENC";

	public static final String MESSAGE_IDENTIFIER = "_MS_MSGIDENTIFIER";

	public static final String MAP_PREFIX = "MSEncMap";
	public static final String ENCODED_SEP = "|";
	public static final String ENCODED_SEP_PATTERN = "[|]";
	public static final String KVP_SEP = ",";  // key-value pair separator
	public static final String KVP_SEP_PATTERN = "[,]";
	public static final String KV_SEP = ":"; // key-value separator
	public static final String KV_SEP_PATTERN = "[:]";


	// BASIC GENERICS

	public static class NVP<T>
	{
		protected String name;
		protected T value;
		public NVP(String name, T value) {
			this.name = name;
			this.value = value;
		}
		public String getName() { return this.name; }
		public T getValue() { return this.value; }
	}



	// STATIC ACCESS

	protected static MessageSecurityHandler handler = null;

	public static MessageSecurityHandler getHandler() {
		return JMSMessageSecurity.handler;
	}

	// Expose internal MessageSecurityBase (should just push everything out as static methods)
	protected static MessageSecurityBase msBase = null;
	static {
		try {
			msBase = new MessageSecurityBase();
		} catch (MessageSecurityException e) {
			log.error("Failed to initialise default Message Security: " + e.getMessage());
		}
	}

	public static MessageSecurityBase getMessageSecurityBase() {
		return msBase;
	}

	private static int signingKeySize = 1024;

	private static final SignatureAlgorithm signatureAlgorithm = SignatureAlgorithm.SHA1withDSA;
	private static final KeyPairAlgorithm keyPairAlgorithm = KeyPairAlgorithm.DSA;

	public static KeyPairAlgorithm getKeyPairAlgorithm() {
		return keyPairAlgorithm;
	}

	private static final KeyPairAlgorithm encryptionKeyPairAlgorithm = KeyPairAlgorithm.RSA;
	public static KeyPairAlgorithm getEncryptionKeyPairAlgorithm() {
		return encryptionKeyPairAlgorithm;
	}

	private static int encryptionKeySize = 3072;

	//TODO: move to MessageSecurityBase
	private static final String randomAlgorithm = "SHA1PRNG";
	private static final String securityProvider = "SUN";
	private static final String hashAlgorithm = "MD5";


	public static String getStringOrEmptyIfExists(MapMessage message, String name) throws JMSException {
		String value = message.getString(name);
		if (value == null && message.itemExists(name)) {
			value = "";
		}
		return value;
	}

	public static String getStringPropertyOrEmptyIfExists(Message message, String name) throws JMSException {
		String value = message.getStringProperty(name);
		if (value == null && message.propertyExists(name)) {
			value = "";
		}
		return value;
	}



	private static boolean makeWritable(Message message) {
		try {
			// Save properties to temp map
			Hashtable<String,Object> properties = new Hashtable<String,Object>();
			Enumeration<String> propertyNames = message.getPropertyNames();
			while ( propertyNames.hasMoreElements() ) {
				String name = propertyNames.nextElement();
				properties.put(name, message.getObjectProperty(name));
			}

			// 'Cure' read-only properties
			message.clearProperties();

			// Re-add properties
			for ( String name : properties.keySet() ) {
				message.setObjectProperty(name, properties.get(name));
			}

			return true;
		} catch ( JMSException ex ) {
			log.warn("Could not make message writable: " + ex.getMessage());
			return false;
		}
	}


	public static NVP<String> parseOption(String option)
	{
		if ( option == null )
			return null;

		// Split the key and value at the first '=' character. There may not be a
		// value, and there may legitimately be additional '=' characters in the
		// value.
		String [] parts = option.split("=", 2);

		return new NVP<String>(parts[0].trim(), (parts.length > 1 ? parts[1].trim() : null ));
	}


	// HANDLER TOOLS

	public static void setOptions(String[] options)
	{
		//TODO: handle mode, store adjustment?  Options to be passed to keystore primarily? (eg. keysize, etc)
		if ( options == null )
			return;

		for ( String option : options )
		{
			NVP<String> nvp = parseOption(option);

			if ( "keySize".equalsIgnoreCase(nvp.getName()) ) {
				try {
					int parsedValue = Integer.parseInt(nvp.getValue());
					if ( parsedValue != signingKeySize ) {
						signingKeySize = parsedValue;
						log.info("keySize changed to " + signingKeySize);
					}
				} catch ( NumberFormatException ex ) {
					log.warn("Invalid format for keySize: " + nvp.getValue());
				}
			}
		}
	}

	public static void signWithDefaultHandler(Message message) {
		if (handler == null) {
			log.warn("No message handler available to sign message.");
			return;
		}

		try {
			// Simple sign
			sign(message, handler.getKeyStore());
		} catch (Exception e) {
			if ( handler.getMode() != MSSecMode.OFF )
				log.warn("Failed to sign message: " + e.getMessage());
		}
	}

	public static String signWithDefaultHandler(String message) {
		if (handler == null) {
			log.warn("No message handler available to sign message.");
			return message;
		}

		try {
			// Simple sign
			return sign(message, handler.getKeyStore());
		} catch (Exception e) {
			if ( handler.getMode() != MSSecMode.OFF )
				log.warn("Failed to sign message: " + e);
		}

		return message;
	}

	public static boolean validateAndCheck(Message message, String identityString)
	{
		return JMSMessageSecurity.validateAndCheck(message, new String[]{identityString});
	}

	public static boolean validateAndCheck(Message message, Identity identity)
	{
		return JMSMessageSecurity.validateAndCheck(message, new String[]{identity.toString()});
	}

	public static boolean validateAndAccept(Message message)
	{
		if (handler == null) {
			log.warn("No message handler available to validate message, rejecting.");
			return false;
		}

		if (msgIdLog.isDebugEnabled()) {
			try {
				msgIdLog.debug("Validating message with ID: '" + getStringPropertyOrEmptyIfExists(message, MESSAGE_IDENTIFIER) + "'.");
			} catch (Exception skipErr) {
				// Skipped if not available
			}
		}

		MSSecMode mode = handler.getMode();

		// No message security?  Accept anyway
		if (mode == MSSecMode.OFF) {
			boolean keyCaptured = attemptKeyCaptureWithPurportedIdentity(message);
			if (log.isTraceEnabled())
				log.trace("Message security off:  Accepting message; was " + (keyCaptured ? "able" : "unable") + " to capture key with purported identity.");
			return true;
		}

		// Fully validate and route
		String recipient = validate(message, handler.getKeyStore());

		if (recipient != null)
			return true;

		// Accepting anyway as it's mixed mode?
		boolean ment = (mode == MSSecMode.MIXED);
		log.warn("Identity validation failed" + (ment ? ", message accepted due to MIXED mode" : "") + " identity unknown");

		if (ment) {
			boolean keyCaptured = attemptKeyCaptureWithPurportedIdentity(message);
			if (log.isTraceEnabled())
				log.trace("Message security mixed: was " + (keyCaptured ? "able" : "unable") + " to capture key with purported identity.");
		}

		if (log.isDebugEnabled()) {
			try {
				throw new Exception("Identity validation failed, identity unknown");
			} catch (Exception e) {
				log.debug("Identity validation failure trace", e);
			}
		}

		return ment;
	}

	public static boolean validateAndCheck(Message message, String[] identityStringList)
	{
		return JMSMessageSecurity.validateAndCheck(message, identityStringList, handler);
	}

	public static boolean validateAndCheck(Message message, String[] identityStringList, MessageSecurityHandler handler)
	{
		if (handler == null) {
			log.warn("No message handler available to validate message, rejecting.");
			return false;
		}

		if (msgIdLog.isDebugEnabled()) {
			try {
				msgIdLog.debug("Validating message with ID: '" + getStringPropertyOrEmptyIfExists(message, MESSAGE_IDENTIFIER) + "'.");
			} catch (Exception skipErr) {
				// Skipped if not available
			}
		}

		//TODO: allow checking of identity itself, & add Certificate to keystore
		MSSecMode mode = handler.getMode();

		// No message security?  Accept anyway
		if (mode == MSSecMode.OFF) {
			boolean keyCaptured = attemptKeyCaptureWithPurportedIdentity(message);
			if (log.isTraceEnabled())
				log.trace("Message security off:  Accepting message; was " + (keyCaptured ? "able" : "unable") + " to capture key with purported identity.");
			return true;
		}

		// Fully validate and route
		boolean checks = false;
		String recipient = validate(message, handler.getKeyStore());

		// Validate and check against authorized identities
		for (String idString : identityStringList) {
			if (handler.checkIdentity(recipient, idString)) {
				checks = true;
				break;
			}
		}

		// No exact check against identity?
		if (!checks) {
			// Accepting anyway as it's mixed mode?
			boolean ment = (mode == MSSecMode.MIXED);
			String reason = (recipient == null) ? "UNKNOWN" : recipient;
			log.warn("Identity validation failed" + (ment ? ", message accepted due to MIXED mode" : "") + ": " + reason);
			checks = ment;

			if (ment) {
				boolean keyCaptured = attemptKeyCaptureWithPurportedIdentity(message);
				if (log.isTraceEnabled())
					log.trace("Message security off: was " + (keyCaptured ? "able" : "unable") + " to capture key with purported identity.");
			}

			if (log.isDebugEnabled()) {
				try {
					throw new Exception("Identity validation failed: " + reason + " is not known identity for any of: " + Arrays.toString(identityStringList));
				} catch (Exception e) {
					log.debug("Identity validation failure trace", e);
				}
			}
		}

		return checks;
	}

	public static boolean validateAndCheckType(Message message, Identity.IdentityType type) {
		if (handler == null) {
			log.warn("No message handler available to validate message, rejecting.");
			return false;
		}

		if (msgIdLog.isDebugEnabled()) {
			try {
				msgIdLog.debug("Validating message with ID: '" + getStringPropertyOrEmptyIfExists(message, MESSAGE_IDENTIFIER) + "'.");
			} catch (Exception skipErr) {
				// Skipped if not available
			}
		}

		MSSecMode mode = handler.getMode();

		// No message security?  Accept anyway
		if (mode == MSSecMode.OFF) {
			boolean keyCaptured = attemptKeyCaptureWithPurportedIdentity(message);
			if (log.isTraceEnabled())
				log.trace("Message security off:  Accepting message; was " + (keyCaptured ? "able" : "unable") + " to capture key with purported identity.");
			return true;
		}

		// Fully validate and route
		boolean checks = false;
		String recipient = validate(message, handler.getKeyStore());

		// Validate and check against authorized identities
		Identity idObj = null;
		try {
			idObj = new Identity(recipient);
		} catch (MessageSecurityException e) {
			// Skipped
		}

		if (idObj != null) {
			if (type == idObj.getType())
				checks = true;
		}

		// No exact check against identity?
		if (!checks) {
			// Accepting anyway as it's mixed mode?
			boolean ment = (mode == MSSecMode.MIXED);
			String reason = (recipient == null) ? "UNKNOWN" : recipient;
			log.warn("Identity validation failed" + (ment ? ", message accepted due to MIXED mode" : "") + ": " + reason);
			checks = ment;

			if (ment) {
				boolean keyCaptured = attemptKeyCaptureWithPurportedIdentity(message);
				if (log.isTraceEnabled())
					log.trace("Message security off: was " + (keyCaptured ? "able" : "unable") + " to capture key with purported identity.");
			}

			if (log.isDebugEnabled()) {
				try {
					throw new Exception("Identity validation failed: " + reason + " is not of type: " + type.name());
				} catch (Exception e) {
					log.debug("Identity validation failure trace", e);
				}
			}
		}

		return checks;
	}


	/**
	 * Extract claimed identity (identity asserted by message itself in claim form, not verified)
	 * @param message JMS message with signature
	 * @return claimed identity (as a MessageSecurityBase.class.Identity string)
	 * @throws JMSException if JMS message cannot be accessed
	 * @throws MessageSecurityException if identity cannot be extracted
	 */
	public static String extractPurportedIdentity(Message message) throws JMSException, MessageSecurityException {

		String signature = getStringPropertyOrEmptyIfExists(message, SIGNATURE_PROPERTY);

		if ( signature == null || "".equals(signature) ) {
			throw new InvalidMessageException("Message not signed");
		}

		return msBase.extractPurportedIdentity(signature, message);
	}


	public static void setHandler(MessageSecurityHandler messageSecurityHandler) {
		handler = messageSecurityHandler;
	}


	private static String formatSize(String msg) {
		long size = (msg == null)  ?  0  :  msg.length();

		if ( size < 1000 )
			return String.format("%d Bytes", size);

		if ( size < (1000 * 1000) ) {
			long scaled = size / 1000;
			long frac = size % 1000;
			return String.format("%d.%d KB", scaled, frac);
		}

		size = size / 1000;
		if ( size < (1000 * 1000) ) {
			long scaled = size / 1000;
			long frac = size % 1000;
			return String.format("%d.%d MB", scaled, frac);
		}

		size = size / 1000;
		long scaled = size / 1000;
		long frac = size % 1000;
		return String.format("%d.%d GB", scaled, frac);
	}



	// ADVANCED SIGN

	/**
	 * Sign message with specified keystore
	 * @param message Message to sign
	 * @param keystore Store for keys & certs, to sign message with
	 * @return message Message with signature
	 * @throws JMSException if JMS message cannot be accessed
	 * @throws MessageSecurityException if message cannot be signed
	 */
	public static Message sign(Message message, MessageSecurityKeyStore keystore) throws MessageSecurityException, JMSException {

		long profTStart = TimeUtil.getPrecisionDurationStart();

		String messageId = UUID.randomUUID().toString();

		// Log the new message ID.
		if (msgIdLog.isDebugEnabled()) {
			msgIdLog.debug("Signing message with ID: '" + messageId + "'.");
		}
		message.setStringProperty(MESSAGE_IDENTIFIER, messageId);

		String messageString = renderMessage(message);

		String sSize = null;
		String msgType = messageTypeName(message);
		if (log.isTraceEnabled()) {
			sSize = formatSize(messageString);
			log.trace("Signing " + msgType + ", canonical length = " + sSize);
		}

		String messageSignature = sign(messageString, keystore);

		message.setStringProperty(SIGNATURE_PROPERTY, messageSignature);

		if (profilingLog.isTraceEnabled()) {
			String operName = ProfilingLog.operationName("JmsSecurity", "sign");
			String profDuration = TimeUtil.getPrecisionDurationAsString(profTStart, TimeUtil.Units.MILLISECONDS);
			profilingLog.trace(ProfilingLog.message(operName, "JmsCrypto", msgType, profDuration));
		}

		return message;
	}

	/**
	 * Sign message with specified keystore
	 * @param message Message to sign
	 * @param keystore Store for keys & certs, to sign message with
	 * @return messageSignature Message signature
	 * @throws MessageSecurityException if message cannot be signed
	 */
	public static String sign(String message, MessageSecurityKeyStore keystore) throws MessageSecurityException {
		return msBase.sign(message, keystore.getMyIdentity(), keystore.getMyPrivateKey(), signatureAlgorithm);
	}

	/**
	 * Extract and validate message signature
	 * - Validation failure throws an exception
	 * @param message JMS message with signature
	 * @param keystore Store for keys & certs, to check & validate signature with
	 * @return message signer Signer identity, if successfully validated.  May be null.
	 * @throws JMSException if JMS message cannot be accessed
	 * @throws MessageSecurityException if message signature cannot be validated
	 */
	public static String validateE(Message message, MessageSecurityKeyStore keystore) throws MessageSecurityException, JMSException {

		long profTStart = TimeUtil.getPrecisionDurationStart();

		String canonicalMsg = renderMessage(message);

		String signature = getStringPropertyOrEmptyIfExists(message, SIGNATURE_PROPERTY);
		Identity signer = null;

		if ( signature == null || signature.equals("") ) {
			throw new InvalidMessageException("Message not signed");
		}

		try {
			// Validate (should throw exception if validation fails)
			signer = msBase.validate(signature, canonicalMsg, keystore);
		} catch (MessageSecurityException ex) {
			// No sign?  Signature invalid, do not return
			if ( signer == null )
				throw ex;
		}

		// Successful signature?  Accept provided encryption key (if any)
		if ( signer != null ) {
			capturePublicEncryptionKey(message, signer, keystore);
		}

		if (profilingLog.isTraceEnabled()) {
			String operName = ProfilingLog.operationName("JmsSecurity", "validateE");
			String profDuration = TimeUtil.getPrecisionDurationAsString(profTStart, TimeUtil.Units.MILLISECONDS);
			profilingLog.trace(ProfilingLog.message(operName, "JmsCrypto", messageTypeName(message), profDuration));
		}

		return (signer == null) ? null : signer.toString();
	}

	/**
	 * Extract and validate message signature
	 * @param message JMS message with signature
	 * @param keystore Store for keys & certs, to check & validate signature with
	 * @return message signer Signer identity, if successfully validated.  Null on failure.
	 */
	public static String validate(Message message, MessageSecurityKeyStore keystore) {

		try {
			return validateE(message, keystore);
		} catch (MessageSecurityException ex) {
			log.warn("Message could not be validated: " + ex.getMessage());
		} catch (Exception ex) {
			log.debug("Message could not be validated: " + ex, ex);
		}

		return null;
	}


	/**
	 * Render the message for signing.
	 * The rendering will potentially be different for each type of message.
	 * Rendering is used to ensure the signature is deterministic.
	 * @param message Message to render
	 * @return Message representation for signing
	 * @throws JMSException if JMS message cannot be accessed
	 * @throws InvalidMessageException if message cannot be rendered (null value or serialization error, etc)
	 */
	protected static String renderMessage(Message message) throws JMSException, InvalidMessageException {

		StringBuilder render = new StringBuilder();

		// Render headers
		List<String> propertyNames = new LinkedList<String>();
		Enumeration<?> propertyNameEnum = message.getPropertyNames();
		while (propertyNameEnum.hasMoreElements()) {
			propertyNames.add((String) propertyNameEnum.nextElement());
		}
		Collections.sort(propertyNames);
		for (String propertyName : propertyNames) {
			if (SIGNATURE_PROPERTY.equals(propertyName)) {
				// Skip over signature property
				continue;
			}

			String propertyValue = getStringPropertyOrEmptyIfExists(message, propertyName);
			render.append(propertyName).append("=").append(propertyValue);
		}

		// Render body
		if (message instanceof MapMessage) {
			MapMessage mapMessage = (MapMessage) message;

			List<String> mapNames = new LinkedList<String>();
			Enumeration<?> mapNameEnum = mapMessage.getMapNames();
			while (mapNameEnum.hasMoreElements()) {
				mapNames.add((String) mapNameEnum.nextElement());
			}
			Collections.sort(mapNames);

			for (String mapName : mapNames) {
				render.append(mapName).append("=");
				String mapValue = null;
				try {
					// Just get as string, set null values to empty strings
					mapValue = mapMessage.getString(mapName);
				} catch (JMSException ex) {
					// It's unknown, so it must be a byte array
					mapValue = Base64.encodeToString(mapMessage.getBytes(mapName));
				}
				if ( mapValue == null )
					mapValue = "";
				render.append(mapValue);
			}
		}
		else if (message instanceof ObjectMessage) {
			ObjectMessage objMessage = (ObjectMessage) message;

			// Serialize object
			Object payload = objMessage.getObject();
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			try {
				ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream);
				objectOutputStream.writeObject(payload);
			} catch (IOException ioException) {
				throw new InvalidMessageException("Failed to serialize object for message rendering: " + ioException.getMessage(), ioException);
			}

			// Render serialized object
			render.append(Base64.encodeToString(outputStream.toByteArray()));
		}
		else if (message instanceof TextMessage) {
			TextMessage textMessage = (TextMessage) message;
			render.append(textMessage.getText());
		}
		else {
			// Unknown type of message - unknown how the body should be rendered
			throw new IllegalArgumentException("Unknown message type: " + message.getClass().getCanonicalName());
		}

		return render.toString();
	}




	// ENCRYPTION FUNCTIONS

	public static void addPublicEncryptionKey(Message message) throws JMSException, MessageSecurityException {
		if ( handler == null ) {
			throw new MessageSecurityException("Missing handler.  Cannot attach handler's PublicKey to message.");
		}

		addPublicEncryptionKey(message, handler.getKeyStore());
	}

	public static void addPublicEncryptionKey(Message message, MessageSecurityKeyStore mskeystore) throws JMSException, MessageSecurityException {
		MessageSecurityKeyStore keystore = mskeystore;
		if ( keystore == null ) {
			throw new MessageSecurityException("Missing keystore.  Cannot attach PublicKey to message.");
		}

		// Attach stringified public encryption key
		message.setStringProperty(JMS_PUBLIC_ENC_KEY_PROPERTY, keystore.getPublicEncryptionKeyString());
	}


	// Manual check of purported identity, triggered by Message Security mode
	public static boolean attemptKeyCaptureWithPurportedIdentity(Message message) {

		if ( message == null || !hasPublicEncryptionKeyAttached(message) || handler == null )
			return false;
		MessageSecurityKeyStore keystore = handler.getKeyStore();

		// Trigger slow-path key capture with purported identity (if possible)
		try {
			String purportedIdentity = null;
			if ( keystore != null && (purportedIdentity = extractPurportedIdentity(message)) != null ) {
				Identity identity = new Identity(purportedIdentity);
				capturePublicEncryptionKey(message, identity, keystore);
				return hasPublicEncryptionKey(identity);
			}
		}
		catch (MessageSecurityException mse) {
			// Skipped
			log.warn("Attempt to capture key failed: " + mse.getMessage());
		}
		catch (JMSException jmse) {
			// Skipped
			log.warn("Attempt to capture key failed: " + jmse.getMessage());
		}

		return false;
	}


	public static MessageSecurityEncryptionKey extractPublicEncryptionKey(Message message) throws JMSException, InvalidMessageException {

		MessageSecurityEncryptionKey mseKey = null;

		String pekString = getStringPropertyOrEmptyIfExists(message, JMS_PUBLIC_ENC_KEY_PROPERTY);

		if ( pekString != null ) {
			// Key found, may be valid, may not be
			try {
				PublicKey publicKey = stringToEncryptionPublicKey(pekString);
				mseKey = new MessageSecurityEncryptionKey(publicKey);
			} catch (Exception e) {
				throw new InvalidMessageException("Invalid public key information: " + e.getMessage(), e);
			}
		}
		// Key not found
		else {
			log.trace("No public encyption key information on this message, skipping.");
		}

		return mseKey;
	}

	public static MessageSecurityEncryptionKey capturePublicEncryptionKey(Message message, Identity identity, MessageSecurityKeyStore keystore) {

		MessageSecurityEncryptionKey key = null;

		try {
			key = JMSMessageSecurity.extractPublicEncryptionKey(message);
			if ( keystore != null && key != null )
				keystore.addPublicEncryptionKey(identity, key.getPublicKey());
		}
		catch (Exception e) {
			log.warn("Failed to capture public key information in JMS message from: " + identity + ": " + e.getMessage());
			return null;
		}

		return key;
	}


	public static void dumpMessage(String logPrefix, Message m, Logger logger) {
		// Reject skippable requests
		if ( m == null || logger == null )
			return;

		// Extract headers
		Set<String> headerSet = getHeaders(m);

		// Recognize message types
		String msgType = "UnknownType";
		if ( m instanceof MapMessage ) {
			msgType = "MapMessage";
		}
		else if ( m instanceof TextMessage ) {
			msgType = "TextMessage";
		}
		else if ( m instanceof ObjectMessage ) {
			msgType = "ObjectMessage";
		}
		else if ( m instanceof BytesMessage ) {
			msgType = "ByteMessage";
		}
		try {
			msgType += '\\' + getStringPropertyOrEmptyIfExists(m, "Type");
		} catch (JMSException ex) {
			logger.debug("Failed to get message type for message dump", ex);
		}

		if ( logger.isDebugEnabled() ) {
			StringBuilder wire = new StringBuilder(logPrefix);
			wire.append(":  ").append("Type:(").append(msgType).append(')');
			wire.append(";  Headers:").append(headerSet);

			wire.append(";  Body:");
			Object body = null;
			try {
				// Extract body
				body = getBody(m);

				if ( m instanceof MapMessage ) {
					String delayed = getFields((Enumeration<?>) body).toString();
					delayed = delayed.substring(1, delayed.length()-1);
					body = delayed;
				}

				else if ( m instanceof TextMessage && body != null ) {
					body = Redact.renderFlatXml((String) body, new String[]{"capID", "sessionID", "CONNECTIONID" });
				}

				wire.append('{');
				if ( body != null ) {
					wire.append(body);
				}
				wire.append('}');
			}
			catch (JMSException ex) {
				wire.append("...(Exception during message dump:" + ex.getMessage() + ")");
			}

			logger.debug(wire);
		}

		if ( logger.isTraceEnabled() ) {
			StringBuilder wire = new StringBuilder(logPrefix);
			try {
				wire.append(":  ").append("Type:(").append(msgType).append(')');

				wire.append(";  Headers:[");
				final int maxDebugLength = 25;
				final int truncAt = 14;
				boolean first = true;
				for ( String name : headerSet )
				{
					if ( first )
						first = false;
					else
						wire.append(", ");

					String value = getStringPropertyOrEmptyIfExists(m, name);

					if ( "capID".equalsIgnoreCase(name) || "sessionID".equalsIgnoreCase(name) ) {
						value = Redact.renderID(value, false);
					}
					else if ( value != null && maxDebugLength < value.length() ) {
						//TODO: Truncate any arrays too
						value = Truncate.truncate(value, truncAt);
					}

					wire.append(name).append('=').append(value);
				}
				wire.append(']');

				wire.append(";  Body:{");

				boolean firstInBody = true;
				if ( m instanceof MapMessage ) {

					for ( Enumeration<?> mapNames = ((MapMessage) m).getMapNames(); mapNames.hasMoreElements(); ) {
						if ( firstInBody )
							firstInBody = false;
						else
							wire.append(", ");

						String mapName = (String) mapNames.nextElement();
						String mapValue;
						if ( "clientToken".equalsIgnoreCase(mapName) ) {
							mapValue = "XXXXXXXX";
						}
						else {
							mapValue = ((MapMessage) m).getString(mapName);

							if ( "capID".equalsIgnoreCase(mapName) || "sessionID".equalsIgnoreCase(mapName) ) {
								mapValue = Redact.renderID(mapValue, false);
							}
							else if ( mapValue != null && maxDebugLength < mapValue.length() ) {
								//TODO: recurse for nested Map handling
								//TODO: truncate escaped binary data
								mapValue = Truncate.truncate(mapValue, truncAt);
							}
						}
						wire.append(mapName).append('=').append(mapValue);
					}
				} else {
					Object body = getBody(m);
					if (m instanceof TextMessage) {
						if(body != null)
							wire.append(Redact.renderFlatXml((String) body, new String[]{"capID", "sessionID", "CONNECTIONID"}));
					}
					else if ( m instanceof ObjectMessage || m instanceof BytesMessage ) {
						wire.append(body);
					}
				}
				wire.append('}');

				logger.trace(wire.toString());
			}
			catch (JMSException ex) {
				wire.append("...(Exception during message dump:" + ex.getMessage() + ")");
			}
		}
	}

	public static boolean encryptWithDefaultHandler(Message message, String identityString)  throws MessageSecurityException, UnknownIdentity, JMSException
	{
		// There's not an identity string...  *Assume* user name
		if ( !Identity.stringHasIdentityFormat(identityString) ) {
			if ( handler == null ) {
				throw new MessageSecurityException("Missing handler");
			}

			MessageSecurityKeyStore keystore = handler.getKeyStore();
			if ( keystore == null ) {
				throw new MessageSecurityException("Missing keystore");
			}

			PublicKey pk = keystore.getPublicEncryptionKey(identityString);
			if ( pk == null )
				return false;

			encryptMessage(message, pk);
			return true;
		}

		// Otherwise, hand off
		return encryptWithDefaultHandler(message, new Identity(identityString));
	}

	public static boolean encryptWithDefaultHandler(Message message, Identity pubKeyIdentity) throws MessageSecurityException, UnknownIdentity, JMSException {

		if ( handler == null ) {
			throw new MessageSecurityException("Missing handler");
		}

		MessageSecurityKeyStore keystore = handler.getKeyStore();
		if ( keystore == null ) {
			throw new MessageSecurityException("Missing keystore");
		}

		PublicKey pk = keystore.getPublicEncryptionKey(pubKeyIdentity);
		if ( pk == null )
			return false;

		encryptMessage(message, pk);
		return true;
	}

	public static Object getBody(Message m) throws JMSException {
		Object body = "";
		if ( m instanceof TextMessage ) {
			body = ((TextMessage) m).getText();
		}
		else if ( m instanceof MapMessage ) {
			body = ((MapMessage) m).getMapNames();
		}
		else if ( m instanceof ObjectMessage ) {
			body = ((ObjectMessage) m).getObject();
		}
		else if ( m instanceof BytesMessage ) {
			body = "byte[" + ((BytesMessage) m).getBodyLength() + "]";
		}
		return body;
	}

	public static Set<String> getHeaders(Message m) {
		Set<String> fields = null;
		try {
			fields = getFields(m.getPropertyNames());
		}
		catch (JMSException ex) {
			log.debug("Failed to extract message property names.", ex);
			fields = Collections.emptySet();
		}
		return fields;
	}

	public static Set<String> getFields(Enumeration<?> enumeratedFields)
	{
		Set<String> fields = new TreeSet<String>();
		while (enumeratedFields.hasMoreElements())
			fields.add((String) enumeratedFields.nextElement());

		return fields;
	}

	public static boolean hasPublicEncryptionKeyAttached(Message message)
	{
		try
		{
			return message != null ?  message.propertyExists(JMS_PUBLIC_ENC_KEY_PROPERTY)  :  false;
		}
		catch (JMSException e)
		{
			log.error("Error occured whilst attempting to extract public encryption key from message.  " + e.getMessage());
			return false;
		}
	}

	public static boolean hasPublicEncryptionKey(String identity) throws MessageSecurityException
	{
		if ( identity == null )
			throw new UnknownIdentity("Attempt to check for public key with 'null' identity string.");

		if ( handler == null )
			throw new MessageSecurityException("Missing handler");

		MessageSecurityKeyStore keystore = handler.getKeyStore();
		if ( keystore == null )
			throw new MessageSecurityException("Missing keystore.");

		PublicKey key = keystore.getPublicEncryptionKey(identity);
		return ( key != null );
	}

	public static boolean hasPublicEncryptionKey(Identity identity) throws MessageSecurityException
	{
		if ( identity == null )
			throw new UnknownIdentity("Attempt to check for public key with 'null' identity.");

		if ( handler == null ) {
			throw new MessageSecurityException("Missing handler");
		}

		MessageSecurityKeyStore keystore = handler.getKeyStore();
		if ( keystore == null ) {
			throw new MessageSecurityException("Missing keystore.");
		}

		PublicKey key = keystore.getPublicEncryptionKey(identity);
		return ( key != null );
	}

	public static void encrypt(Message message, MessageSecurityEncryptionKey key) throws MessageSecurityException, JMSException {
		encryptMessage(message, key.getPublicKey());
	}

	protected static Message encryptMessage(Message message, PublicKey publicEncryptionKey) throws MessageSecurityException, JMSException
	{
		Message result = null;

		long profTStart = TimeUtil.getPrecisionDurationStart();

		// Branch through encryption handler functions
		if ( message instanceof MapMessage )
		{
			result = encryptMapMessage((MapMessage) message, publicEncryptionKey);
		}
		else if ( message instanceof ObjectMessage )
		{
			result = encryptObjectMessage((ObjectMessage) message, publicEncryptionKey);
		}
		else if ( message instanceof TextMessage )
		{
			result = encryptTextMessage((TextMessage) message, publicEncryptionKey);
		}
		else
		{
			throw new InvalidMessageException("Unsupported message type for encryption: " + message.getClass());
		}

		// Trace profiling information
		if (profilingLog.isTraceEnabled()) {
			String operName = ProfilingLog.operationName("JmsSecurity", "encryptMessage");
			String profDuration = TimeUtil.getPrecisionDurationAsString(profTStart, TimeUtil.Units.MILLISECONDS);
			profilingLog.trace(ProfilingLog.message(operName, "JmsCrypto", messageTypeName(result), profDuration));
		}

		// Flag as encrypted
		if ( result != null )
			result.setBooleanProperty(ENCRYPTION_FLAG_PROPERTY, true);

		return result;
	}



	protected static String encodeObject(Object obj) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(obj);
		out.close();
		return Base64.encodeToString(bytes.toByteArray());
	}

	protected static String renderKeyValuePairs(MapMessage message) throws JMSException, IOException {
		StringBuilder rendered = new StringBuilder();
		boolean first = true;

		rendered.append(MAP_PREFIX).append(ENCODED_SEP);

		for (Enumeration<?> mse = message.getMapNames(); mse.hasMoreElements();) {
			String name = (String) mse.nextElement();
			Object obj = message.getObject(name);

			if ( !first )
				rendered.append(KVP_SEP);

			// Stringify value, encoding and preserving type
			rendered.append(Base64.encode(name, "UTF-8")).append(KV_SEP).append(encodeObject(obj));

			first = false;
		}

		rendered.append(ENCODED_SEP);

		return rendered.toString();
	}

	protected static Message encryptMapMessage(MapMessage message, PublicKey key) throws MessageSecurityException
	{
		MapMessage result = message;

		try {
			// Extract internal values, render
			String renderedMap = renderKeyValuePairs(message);

			// Encrypt
			String encrypted = msBase.encryptMessage(MessageEncryptionScheme.RSAwithAESusingKEM, renderedMap, key);

			// Remove payload
			result.clearBody();

			// Add encrypted payload as a map entry
			result.setString(ENC_PROPERTY, encrypted);
		}
		catch (MessageSecurityException mse) {
			// Rethrow as is
			throw mse;
		} catch (Exception e) {
			throw new InvalidMessageException("Unexpected encoding error: " + e.getMessage(), e);
		}

		return result;
	}

	protected static Message encryptObjectMessage(ObjectMessage message, PublicKey key) throws MessageSecurityException
	{
		ObjectMessage result = message;

		try {
			// Extract serialized value, render
			String serialized = encodeObject(message.getObject());

			// Encrypt
			String encrypted = msBase.encryptMessage(MessageEncryptionScheme.RSAwithAESusingKEM, serialized, key);

			// Remove payload
			result.clearBody();

			// Add encrypted payload
			result.setObject(encrypted);
		}
		catch (MessageSecurityException mse) {
			// Rethrow as is
			throw mse;
		} catch (Exception e) {
			throw new InvalidMessageException("Unexpected encoding error: " + e.getMessage(), e);
		}

		return result;
	}

	protected static Message encryptTextMessage(TextMessage message, PublicKey key) throws MessageSecurityException
	{
		TextMessage result = message;

		try {
			// Extract internal text
			String text = message.getText();

			// Encrypt
			String encrypted = msBase.encryptMessage(MessageEncryptionScheme.RSAwithAESusingKEM, text, key);

			// Remove payload
			result.clearBody();

			// Add encrypted payload
			result.setText(encrypted);
		}
		catch (MessageSecurityException mse) {
			// Rethrow as is
			throw mse;
		} catch (Exception e) {
			throw new InvalidMessageException("Unexpected encoding error: " + e.getMessage(), e);
		}

		return result;
	}

	// Check for the marker on the JMS message indicating encryption was performed
	public static boolean isEncrypted(Message message) throws JMSException
	{
		return ( message.getStringProperty(ENCRYPTION_FLAG_PROPERTY) != null
				&& message.getBooleanProperty(ENCRYPTION_FLAG_PROPERTY) );
	}

	// Check for the marker on the JMS message indicating encryption was *EVER PERFORMED*
	public static boolean wasEncrypted(Message message) throws JMSException
	{
		return ( message.propertyExists(ENCRYPTION_FLAG_PROPERTY) );
	}


	/**
	 * Decrypt message
	 * @param message JMS message to decrypt
	 * @return true on success, false on no decryption needed (unencrypted)
	 * @throws JMSException if JMS message cannot be accessed
	 * @throws MessageSecurityException if message is encrypted and cannot be decrypted (for any reason)
	 */
	public static boolean decryptIfNeeded(Message message) throws MessageSecurityException, JMSException {

		// No encryption?  Return happily...
		if ( isEncrypted(message) == false )
			return false;

		// Failed?  Short, descriptive path to message errors
		if ( handler == null ) {
			throw new MessageSecurityException("No message handler available to decrypt message");
		}

		MessageSecurityKeyStore keystore = handler.getKeyStore();
		if ( keystore == null ) {
			throw new MessageSecurityException("Missing keystore");
		}

		PrivateKey privateEncryptionKey = keystore.getMyPrivateEncryptionKey();
		if ( privateEncryptionKey == null ) {
			throw new MessageSecurityException("Cannot decrypt message, missing private key");
		}

		decryptMessage(message, privateEncryptionKey);
		return true;
	}

	/**
	 * Decrypt message
	 * @param message JMS message to decrypt
	 * @param key Key to decrypt message with
	 * @return true on success, false on no decryption needed (unencrypted)
	 * @throws JMSException if JMS message cannot be accessed
	 * @throws MessageSecurityException if message is encrypted and cannot be decrypted (for any reason)
	 */
	public static boolean decryptIfNeeded(Message message, PrivateKey key) throws MessageSecurityException, JMSException {

		// No encryption?  Return happily...
		if ( isEncrypted(message) == false )
			return false;

		decryptMessage(message, key);
		return true;
	}

	protected static void decryptMessage(Message message, PrivateKey key) throws InvalidMessageException, JMSException
	{
		long profTStart = TimeUtil.getPrecisionDurationStart();

		// Branch through decryption handler functions
		if ( message instanceof MapMessage )
		{
			decryptMapMessage((MapMessage) message, key);
		}
		else if ( message instanceof ObjectMessage )
		{
			decryptObjectMessage((ObjectMessage) message, key);
		}
		else if ( message instanceof TextMessage )
		{
			decryptTextMessage((TextMessage) message, key);
		}
		else
		{
			throw new InvalidMessageException("Unsupported message type for decryption: " + message.getClass().toString());
		}

		// Reflect decryption in 'encrypted' flag, if written...
		try {
			if ( message.propertyExists(ENCRYPTION_FLAG_PROPERTY) ) {
				makeWritable(message);
				message.setBooleanProperty(ENCRYPTION_FLAG_PROPERTY, false);
			}
		} catch (MessageNotWriteableException ex) {
			// Cannot make writable
			if ( log.isDebugEnabled() )
				log.debug("Message headers could not be written to.", ex);
		}

		// Trace profiling information
		if (profilingLog.isTraceEnabled()) {
			String operName = ProfilingLog.operationName("JmsSecurity", "decryptMessage");
			String profDuration = TimeUtil.getPrecisionDurationAsString(profTStart, TimeUtil.Units.MILLISECONDS);
			profilingLog.trace(ProfilingLog.message(operName, "JmsCrypto", messageTypeName(message), profDuration));
		}
	}



	protected static Object decodeObject(String encoded) throws IOException, ClassNotFoundException {
		byte[] bytes = Base64.decodeFromString(encoded);
		ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);

		ObjectInputStream in = new ObjectInputStream(byteStream);
		// Only the JMS body types (java.lang, byte[]) and the java.util collections are read back
		in.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.lang.*;java.util.*;!*"));
		Object obj = in.readObject();
		in.close();
		return obj;
	}

	protected static void parseRenderedKeyValuePairs(String rendered, MapMessage message) throws InvalidMessageException {

		// Get middle section via splitting on "|" codes, like renderKeyValuePairs above
		String[] parts = rendered.split(ENCODED_SEP_PATTERN, 3);
		if ( parts.length != 3 ) {
			throw new InvalidMessageException("Map incorrectly encoded.  Number of parts is " + parts.length);
		}
		String begin = parts[0];
		String kvps = parts[1];
		String end = parts[2];

		// Check valid prefix
		if ( !MAP_PREFIX.equals(begin) ) {
			throw new InvalidMessageException("Unknown map encoding: " + begin);
		}

		// Split to key-value pairs (an empty map has none)
		String[] pairs = kvps.isEmpty() ? new String[0] : kvps.split(KVP_SEP_PATTERN);

		// Key-value for each pair, addressing the Map accordingly
		for ( String pair : pairs ) {
			// Get key-value
			String[] kv = pair.split(KV_SEP_PATTERN, 2);

			// Reject KVP with wrong number of elements
			if ( kv.length != 2 ) {
				throw new InvalidMessageException("KVP incorrectly formatted");
			}

			// Decode value for key
			try {
				// Address map message with decoded values
				message.setObject(Base64.decode(kv[0], "UTF-8"), decodeObject(kv[1]));
			} catch (Exception e) {
				throw new InvalidMessageException("Unexpected error decoding KVP: " + e.getMessage(), e);
			}
		}

	}

	protected static void decryptMapMessage(MapMessage message, PrivateKey key) throws InvalidMessageException
	{
		try {
			String encrypted = message.getString(ENC_PROPERTY);

			// Decrypt payload text
			String decrypted = msBase.decryptMessage(encrypted, key);

			// Clear out payload
			message.clearBody();

			// Parse decrypted payload
			parseRenderedKeyValuePairs(decrypted, message);
		}
		catch (InvalidMessageException ime)
		{
			// Rethrow as is
			throw ime;
		}
		catch (Exception e)
		{
			throw new InvalidMessageException("Unexpected error whilst decrypting: " + e.getMessage(), e);
		}
	}

	protected static void decryptObjectMessage(ObjectMessage message, PrivateKey key) throws InvalidMessageException
	{
		try {
			// Extract encrypted payload
			Serializable payload = message.getObject();
			if ( !(payload instanceof String) ) {
				throw new InvalidMessageException("Message contained the wrong type of data.  Decryption can only be performed on strings and serialzed objects.");
			}
			String encrypted = (String) payload;

			// Decrypt payload text
			String decrypted = msBase.decryptMessage(encrypted, key);

			// Clear out payload
			message.clearBody();

			// Add decrypted payload
			message.setObject((Serializable) decodeObject(decrypted));
		}
		catch (InvalidMessageException ime)
		{
			// Rethrow as is
			throw ime;
		}
		catch (Exception e)
		{
			throw new InvalidMessageException("Unexpected error whilst decrypting: " + e.getMessage(), e);
		}
	}

	protected static void decryptTextMessage(TextMessage message, PrivateKey key) throws InvalidMessageException
	{
		try {
			String payload = message.getText();

			// Decrypt payload text
			String decrypted = msBase.decryptMessage(payload, key);

			// Clear out payload
			message.clearBody();

			// Add decrypted payload
			message.setText(decrypted);
		}
		catch (InvalidMessageException ime)
		{
			// Rethrow as is
			throw ime;
		}
		catch (Exception e)
		{
			throw new InvalidMessageException("Unexpected error whilst decrypting: " + e.getMessage(), e);
		}
	}




	// OTHER CONVENIENCE METHODS

	public static KeyPair makeKeyPair() throws MessageSecurityException {
		return msBase.makeKeyPair(signingKeySize, keyPairAlgorithm);
	}

	public static KeyPair makeEncryptionKeyPair() throws MessageSecurityException {
		return msBase.makeKeyPair(encryptionKeySize, encryptionKeyPairAlgorithm);
	}

	public static String keyToString(Key key) {
		return MessageSecurityBase.keyToString( key );
	}

	public static PublicKey stringToPublicKey(String keyString) throws MessageSecurityException {
		return MessageSecurityBase.stringToPublicKey(keyString, keyPairAlgorithm );
	}

	public static PublicKey stringToEncryptionPublicKey(String keyString) throws MessageSecurityException {
		return MessageSecurityBase.stringToPublicKey(keyString, encryptionKeyPairAlgorithm );
	}

	public static PrivateKey stringToPrivateKey(String keyString) throws MessageSecurityException {
		return MessageSecurityBase.stringToPrivateKey(keyString, keyPairAlgorithm );
	}

	public static String stringToConfigurationHash(String configuration) {
		try {
			return stringToConfigurationHash(configuration, hashAlgorithm);
		} catch (NoSuchAlgorithmException e) {
			// Should never happen for a default algorithm, choosed by design
			throw new UnsupportedOperationException("Could not take hash with default algorithm, unknown: " + hashAlgorithm);
		}
	}

	public static String stringToConfigurationHash(String configuration, String algorithm) throws NoSuchAlgorithmException {
		try {
			if ( configuration == null )
				return null;

			byte[] configurationBytes = configuration.getBytes("UTF-8");

			// Use specified (or given default) algorithm
			MessageDigest messageDigest = MessageDigest.getInstance(algorithm);

			return Base64.encodeToString(messageDigest.digest(configurationBytes));

		} catch (UnsupportedEncodingException e) {
			//This should never happen - UTF8 is always available in Java
			throw new UnsupportedOperationException("Could not convert message, unknown encoding: UTF8");
		}
	}

	private static String messageTypeName(Message message) {
		if ( message instanceof BytesMessage ) {
			return "BytesMessage";
		}
		if ( message instanceof MapMessage ) {
			return "MapMessage";
		}
		if ( message instanceof ObjectMessage ) {
			return "ObjectMessage";
		}
		if ( message instanceof TextMessage ) {
			return "TextMessage";
		}
		return "Message";
	}

}
