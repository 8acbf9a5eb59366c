/*
 * Implements the KeyVault operations by sending each one as a named action, with a PropertyBag of
 * parameters, to a local key vault process through MessageHandler.SendMsg. Every call goes through
 * invokeCallWithResponse, which retries while the vault is locked or unreachable, raises
 * exceptions for transport-level failures, and returns false when the vault reports a failure
 * inside the response bag. Public methods build fresh request and response bags, put bulk input
 * such as ciphertext or certificates into a direct ByteBuffer, and read large results from a
 * binaryResp that must be freed on every path. The class keeps no instance state: only static
 * constants, the chain selection map and the status enum are shared. KeyVaultBinaryUtils converts
 * Java certificates, keys and byte arrays to and from the vault's binary form.
 */
package com.vmware.vdi.orchestratorj.keyvault;

import com.vmware.vdi.commonutils.Signature;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.mfwj.binaryResp;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.SecretKey;
import javax.security.auth.x500.X500Principal;

/**
 * Implementation of the {@link KeyVault} interface that communicates with a native Key Vault
 * process.
 */
public class NativeKeyVault implements KeyVault {

	private static final Logger log = Logger.getLogger(NativeKeyVault.class);

	// bag property names
	private static final String acceptSelfSignedCertsKey = "acceptSelfSignedCerts";
	private static final String actionPerformedKey       = "actionPerformed";
	private static final String advanceDaysKey           = "advanceDays";
	private static final String algorithmKey             = "algorithm";
	private static final String binaryIsCertKey          = "binaryIsCert";
	private static final String binDataSignedKey         = "binDataSigned";
	private static final String binDataToSignKey         = "binDataToSign";
	private static final String endErrorCodeKey          = "endErrorCode";
	private static final String endInfoCodeKey           = "endInfoCode";
	private static final String endEntityReasonsKey      = "endEntityReasons";
	private static final String selfSignedKey            = "selfSigned";
	private static final String certificateFileFormatKey = "certificateFileFormat";
	private static final String chainReasonsKey          = "chainReasons";
	private static final String chainErrorCodeKey        = "chainErrorCode";
	private static final String chainInfoCodeKey         = "chainInfoCode";
	private static final String policyErrorCodeKey       = "policyErrorCode";
	private static final String contextKey               = "context";
	private static final String countKey                 = "count";
	private static final String countOnlyKey             = "countOnly";
	private static final String deletedValue             = "Deleted";
	private static final String deriveFromKeyKey         = "deriveFromKey";
	private static final String encipherNameKey          = "encipherName";
	private static final String extendedValidationKey    = "extendedValidation";
	private static final String friendlyNameKey          = "friendlyName";
	private static final String genKey                   = "gen";
	private static final String hashAlgorithmKey         = "hashAlgorithm";
	private static final String hostNameKey              = "hostName";
	private static final String idKey                    = "id";
	private static final String intendedUseKey           = "intendedUse";
	private static final String issuerNameKey            = "issuerName";
	private static final String iterationsKey            = "iterations";
	private static final String keyLengthKey             = "keyLength";
	private static final String lengthKey                = "length";
	private static final String lifeTimeKey              = "lifeTime";
	/**
	 * Holds the main identifier for most actions. Depending on the method it carries a key name,
	 * an origin, a KeyName written through addToBag, the host name of a self-signed certificate,
	 * or the subject of a PKCS#10 request.
	 */
	private static final String NAME                     = "name";
	private static final String namesKey                 = "names";
	private static final String newFriendlyNameKey       = "newFriendlyName";
	private static final String overwriteExistingKey     = "overwriteExisting";
	private static final String allowOverwriteKey        = "allowOverwrite";
	private static final String overWrittenValue         = "OverWritten";
	private static final String passwordKey              = "password";
	private static final String persistKey               = "persist";
	private static final String localKeyVaultTarget      = "[local]KeyVault";
	private static final String rekeyKey                 = "rekey";
	private static final String removeCertKey            = "removeCert";
	private static final String resultKey                = "result";
	private static final String saltKey                  = "salt";
	private static final String saltLengthKey            = "saltLength";
	private static final String sanIndexKey              = "sanIndex";
	private static final String selectionModeKey         = "selectionMode";
	private static final String storeNameKey             = "storeName";
	private static final String subjectAltNamesKey       = "subjectAltNames";
	private static final String transformKey             = "transform";
	private static final String weakCryptoReasonKey      = "WeakCryptoReason";
	private static final String xfAlgIdKey               = "XF_ALGID";
	/**
	 * Caps the retry loop in invokeCallWithResponse. Each retry sleeps one second, so a vault that
	 * stays locked holds the caller for about 30 seconds before KeyVaultUnavailableException is
	 * thrown.
	 */
	private static final int    maxAttempts                  = 30;
	/**
	 * Compared with the integer under "ErrorCode" in a failed getCertificateKey response.
	 * fetchPrivateKey maps this value to UnrecoverableKeyException so callers can tell a
	 * non-exportable key apart from other failures.
	 */
	private static final int privateKeyNotExportableCode = 0x8009000B; // NTE_BAD_KEY_STATE

	/**
	 * Compared with the "ErrorCode" of a failed AddSelfSignedCertificate response. When it
	 * matches, the method throws KeyVaultUnavailableException instead of a plain
	 * KeyVaultException.
	 */
	private static final int unavailableErrorCode = 0x80090020; // NTE_FAIL
	/**
	 * Translates the Java enum into the integer sent under selectionMode by getCertificateChain.
	 * The static block below fills it once when the class loads, and the map is only read after
	 * that.
	 */
	private static final Map<ChainSelectionMode, Integer> chainSelectionModes = new HashMap<>();

	static {
		NativeKeyVault.chainSelectionModes.put(ChainSelectionMode.FirstValid, 0);
		NativeKeyVault.chainSelectionModes.put(ChainSelectionMode.LatestExpiry, 1);
		NativeKeyVault.chainSelectionModes.put(ChainSelectionMode.EarliestStart, 2);
	}

	// KeyVault Status codes
	private enum KeyVaultStatus {
		/**
		 * Only KVErrLocked is read in this class. invokeCallWithResponse compares it with
		 * response.getError() to decide whether a result of 1 should be retried.
		 */
		KVErrOk(0),
		KVErrFailed(30000),
		KVErrLocked(30001),
		KvErrRootKeyMissing(30002);

		/**
		 * The numeric error the vault puts in the response bag, as read back by
		 * PropertyBag.getError().
		 */
		int errcode;
		private KeyVaultStatus(int e) {
			errcode = e;
		}
	}

	/**
	 * Executes a call without response binary.
	 *
	 * @return true if call executed without error; false otherwise
	 */
	private static boolean invokeCall(final String action, final PropertyBag request, final PropertyBag response) throws KeyVaultException {
		// Passing null for both the buffer and the binary response makes invokeCallWithResponse
		// use the four-argument SendMsg overload.
		return invokeCallWithResponse(action, request, response, null, null);
	}

	/**
	 * Executes a call with an optional direct input buffer and an optional response binary.
	 *
	 * @return true if call executed without error; false otherwise
	 */
	private static boolean invokeCallWithResponse(final String action, final PropertyBag request, final PropertyBag response, final ByteBuffer directBuffer, final binaryResp optionalBinaryResponse) throws KeyVaultException {
		// Both counters live outside the loop because their final values tell which way it ended:
		// a break on success (result 0), a break on a failure reported in the bag (result 1), or
		// running out of attempts with i equal to maxAttempts.
		int result = 0;
		int i=0;
		for (; i<maxAttempts; i++) {
			// The extended SendMsg overload is used whenever either a direct input buffer or a
			// binary response is present.
			if (directBuffer == null && optionalBinaryResponse == null) {
				result = MessageHandler.SendMsg(localKeyVaultTarget, action, request, response);
			} else {
				result = MessageHandler.SendMsg(localKeyVaultTarget, action, request, response, directBuffer, optionalBinaryResponse);
			}
			// Zero from SendMsg means the vault handled the action, so the loop stops without
			// retrying.
			if (result == 0) { break; }
			// retry while the pipe is missing or the vault reports itself locked
			if (result == 10 || result == 1 &&
					response.getError() == KeyVaultStatus.KVErrLocked.errcode) {
				// The condition reads as result == 10 || (result == 1 && locked), because && binds
				// tighter than ||. A result of 1 carrying any other error code skips the retry and
				// reaches the break below.
				try {
					Thread.sleep(1000); // 1 second
				} catch (InterruptedException e) {}
				// Clearing stops a locked attempt's error code and text from carrying into the
				// next attempt, and into the final error handling if a later attempt fails in a
				// different way.
				response.clear(); // clear any response content
				continue;
			}
			if (result == 1) { // other failure reported in the response bag
				break;
			}
			// Any result other than 0, 1 or 10 leaves the loop at once through an exception, on
			// its first occurrence, with no retry.
			switch(result) {
				// treat all of these as indicating KeyVault unavailability
			case 2:
			case 3:
			case 7:
			case 8:
				throw new KeyVaultUnavailableException(response.formatError(result));

				// everything else
			default:
				throw new KeyVaultException(response.formatError(result));
			}
		}
		if (result != 0) { // if here and i==maxAttempts, then keyvault was locked all through retries
			// Worked case: the vault answers 1 with KVErrLocked on all 30 attempts. Each pass
			// sleeps and continues, the loop ends with i = 30 and result = 1, and this line throws
			// KeyVaultUnavailableException instead of returning false.
			if (i == maxAttempts) {
				throw new KeyVaultUnavailableException(response.formatError(result));
			}
			// i is the zero-based index of the attempt that ended the loop, so i + 1 is the
			// human-facing attempt number. Nothing is logged when the first attempt fails.
			if (i>0) { log.debug("KeyVault call '{}' failed on attempt {}", new Object[] {action, i+1}); }
			final String errText = "Error: ";
			// Makes sure callers that build messages from getErrorText get text. If the vault set
			// no code, the SendMsg result becomes the code. If it set a code but no text, a text
			// is made from that code. Example: result 1 with no code and no text gives error 1
			// with text "Error: 1".
			int errVal = response.getError();
			String errMsg = response.getErrorText();
			if (errVal == 0) { response.setError(result, errMsg != null? errMsg : errText+result); }
			else if (errMsg == null) { response.setError(errVal, errText+errVal); }
			// false comes back only for failures the vault reported in the bag (result 1, not
			// locked). Most callers turn it into a KeyVaultException using getErrorText, while
			// exists and init return it directly.
			return false;
		} else {
			// Example: the vault is locked on the first two attempts and accepts the third. The
			// loop breaks with i = 2, and the log says it succeeded on attempt 3.
			if (i>0) { log.debug("KeyVault call '{}' succeeded on attempt {}", new Object[] {action, i+1}); }
		}
		return true;
	}

	@Override
	public int addContext(final int length, final String origin) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();

		request.addInt(lengthKey, length);
		request.add(NAME, origin);

		if (!invokeCall("addContext", request, response))
			throw new KeyVaultException("add operational context: " + response.getErrorText());
		else
			return response.getInt(genKey, 0);
	}

	@Override
	public int addKey(final int bits, final String name) throws KeyVaultException {
		// Delegates with no master, so the key is added without an encipher name or persist flag.
		return addKey(bits, name, null);
	}

	@Override
	public int addKey(final int bits, final String name, final String master) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();

		request.addInt(lengthKey, bits);
		request.add(NAME, name);

		// encipherName and persist are sent together, and only when a master key name is supplied.
		// With null, the request holds only the length and name.
		if (master != null) {
			request.add(encipherNameKey, master);
			request.addBool(persistKey, true);
		}

		if (! invokeCall("addKey", request, response))
			throw new KeyVaultException("add key: " + response.getErrorText());
		else
			return response.getInt(genKey, 0);
	}

	@Override
	public int addKeyPair(final int bits, final String name) throws KeyVaultException {
		return addKeyPair(bits, name, null);
	}

	@Override
	public int addKeyPair(final int bits, final String name, final String master) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();

		request.addInt(lengthKey, bits);
		request.add(NAME, name);
		if (master != null) {
			request.add(encipherNameKey, master);
			request.addBool(persistKey, true);
		}

		if (! invokeCall("addKeyPair", request, response))
			throw new KeyVaultException("add keypair: " + response.getErrorText());
		else
			return response.getInt(genKey, 0);
	}

	@Override
	public int addMaster(final String name) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();

		request.add(NAME, name);

		if (! invokeCall("addMaster", request, response))
			throw new KeyVaultException("add master key: " + response.getErrorText());
		else
			return response.getInt(genKey, 0);
	}

	@Override
	public Certificate addSelfSignedCertificate(final String hostName, final Signature.Algorithm algorithm, final int keyLength, final int advanceDays, final String friendlyName, final String storeName, final boolean overwrite) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();
		final binaryResp certificateBlob = new binaryResp();
		final String method = "AddSelfSignedCertificate";

		if (NativeKeyVault.log.isTraceEnabled()) {
			NativeKeyVault.log.trace("Creating self-signed certificate: name=" + hostName + ", friendlyName=" + friendlyName
					+ ", algorithm=" + algorithm + ", storeName=" + storeName + ", overwriteExisting=" + overwrite);
		}

		// The host name goes under the general name key and the algorithm is sent as its OID.
		// advanceDays is sent under lifeTime, and the store name is added only when given.
		request.add(NAME, hostName);
		request.add(algorithmKey, algorithm.oid);
		request.addInt(keyLengthKey, keyLength);
		request.addInt(lifeTimeKey, advanceDays);
		request.add(friendlyNameKey, friendlyName);
		request.addBool(overwriteExistingKey, overwrite);
		if (null != storeName) {
			request.add(storeNameKey, storeName);
		}
		try {
			if (!invokeCallWithResponse(method, request, response, null, certificateBlob)) {
				// An absent "ErrorCode" reads as 0 and falls to the default branch, so only an
				// exact match with unavailableErrorCode yields the unavailable exception.
				switch (response.getInt("ErrorCode", 0)) {
				case unavailableErrorCode:
					throw new KeyVaultUnavailableException("Add self-signed certificate: " + response.getErrorText());
				default:
					throw new KeyVaultException("Add self-signed certificate: " + response.getErrorText());
				}
			}
			// A call reported as successful that still returns no certificate bytes is treated as
			// a failure, so bytesToCertificate never receives an empty buffer.
			if (certificateBlob.isEmpty()) {
				throw new KeyVaultException("Add self-signed certificate: Unexpectedly returned without a cert");
			}
			return KeyVaultBinaryUtils.bytesToCertificate(certificateBlob.getByteBuffer());
		} finally {
			certificateBlob.free();
		}
	}

	@Override
	public int clear() throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();

		if (! invokeCall("clear", request, response))
			throw new KeyVaultException("clear: " + response.getErrorText());
		else
			return response.getInt(countKey, 0);
	}

	@Override
	public byte[] decipher(final KeyName masterKey, final byte[] data) throws KeyVaultException {
		// Delegates with no transform, so the request holds only the key name.
		return decipher(masterKey, data, null);
	}

	@Override
	public byte[] decipher(final KeyName masterKey, final byte[] data, final KeyVaultTransform transform) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();
		final ByteBuffer da = KeyVaultBinaryUtils.getDirectByteBuffer(data);
		final binaryResp ra = new binaryResp();

		masterKey.addToBag(request, NAME);
		if (transform != null) {
			request.addBag(transformKey, transform.toPropertyBag());
		}

		if (! invokeCallWithResponse("decipher", request, response, da, ra)) {
			ra.free();
			throw new KeyVaultException("decipher: " + response.getErrorText());
		}

		return ra.consumeByteArray();
	}

	@Override
	public byte[] decipherWithDerivedKey(final KeyName name, final HashAlgorithm algorithm, final int iterations, final byte[] salt, final byte[] data) throws KeyVaultException {
		return decipherWithDerivedKey(name, algorithm, iterations, salt, data, null);
	}

	@Override
	public byte[] decipherWithDerivedKey(final KeyName name, final HashAlgorithm algorithm, final int iterations, final byte[] salt, final byte[] data, final KeyVaultTransform transform) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();
		final ByteBuffer da = KeyVaultBinaryUtils.getDirectByteBuffer(data);
		final binaryResp ra = new binaryResp();

		name.addToBag(request, NAME);
		request.add(hashAlgorithmKey, algorithm.name());
		request.addInt(iterationsKey, iterations);
		request.addBinary(saltKey, salt);
		if (transform != null) {
			request.addBag(transformKey, transform.toPropertyBag());
		}

		if (! invokeCallWithResponse("decipherWithDerivedKey", request, response, da, ra)) {
			ra.free();
			throw new KeyVaultException("decipherWithDerivedKey: " + response.getErrorText());
		}

		return ra.consumeByteArray();
	}

	@Override
	public int deriveKey(final String origin, final KeyName masterKey, final KeyName context) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();

		request.add(NAME, origin);
		masterKey.addToBag(request, deriveFromKeyKey);
		context.addToBag(request, contextKey);

		if (! invokeCall("deriveKey", request, response))
			throw new KeyVaultException("derive operational key: " + response.getErrorText());
		else
			return response.getInt(genKey, 0);
	}

	@Override
	public byte[] encipher(final String masterKeyName, final byte[] data) throws KeyVaultException {
		return encipher(masterKeyName, data, null);
	}

	@Override
	public byte[] encipher(final String masterKeyName, final byte[] data, final KeyVaultTransform transform) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();
		final ByteBuffer da = KeyVaultBinaryUtils.getDirectByteBuffer(data);
		final binaryResp ra = new binaryResp();

		request.add(NAME, masterKeyName);
		if (transform != null) {
			request.addBag(transformKey, transform.toPropertyBag());
		}

		if (! invokeCallWithResponse("encipher", request, response, da, ra)) {
			ra.free();
			throw new KeyVaultException("encipher: " + response.getErrorText());
		}

		// The caller's transform is updated only after a successful call and only if the response
		// actually holds a transform bag. Otherwise it is left as it was sent.
		if (transform != null && response.isBag(transformKey)) {
			transform.updateFromPropertyBag(response.getBag(transformKey));
		}

		return ra.consumeByteArray();
	}

	@Override
	public byte[] encipherWithDerivedKey(final KeyName masterKey, final HashAlgorithm algorithm, final int iterations, final byte[] salt, final byte[] data) throws KeyVaultException {
		return encipherWithDerivedKey(masterKey, algorithm, iterations, salt, data, null);
	}

	@Override
	public byte[] encipherWithDerivedKey(final KeyName masterKey, final HashAlgorithm algorithm, final int iterations, final byte[] salt,
			final byte[] data, final KeyVaultTransform transform) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();
		final ByteBuffer da = KeyVaultBinaryUtils.getDirectByteBuffer(data);
		final binaryResp ra = new binaryResp();

		masterKey.addToBag(request, NAME);
		request.addInt(saltLengthKey, salt.length);
		request.add(hashAlgorithmKey, algorithm.name());
		request.addInt(iterationsKey, iterations);
		if (transform != null) {
			request.addBag(transformKey, transform.toPropertyBag());
		}

		try {
			if (! invokeCallWithResponse("encipherWithDerivedKey", request, response, da, ra))
				throw new KeyVaultException("encipherWithDerivedKey: " + response.getErrorText());

			byte[] save = response.getBinaryByteArray(saltKey);
			// Copies the first salt.length bytes of the returned salt into the caller's array. For
			// example, a 16-byte array receives the 16 salt bytes the vault reports.
			System.arraycopy(save, 0, salt, 0, salt.length);
			// The bytes are copied out with getByteArray, and the finally block below frees ra on
			// both the success and failure paths.
			return ra.getByteArray();
		} finally {
			ra.free();
		}
	}

	@Override
	public boolean exists(final KeyName name) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();

		name.addToBag(request, NAME);

		return invokeCall("exist", request, response);
	}

	@Override
	public byte[] exportCertificates(final String friendlyName, final String storeName, final KeyName masterKey, final HashAlgorithm algorithm, final int iterations) throws KeyVaultException {
		return exportCertificates(friendlyName, storeName, null, null, masterKey, algorithm, iterations);
	}

	@Override
	public byte[] exportCertificates(final String friendlyName, final String storeName, final String hostName,
			final String[] intendedUses, final KeyName masterKey, final HashAlgorithm algorithm, final int iterations) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();
		final binaryResp r = new binaryResp();

		request.add(friendlyNameKey, friendlyName);
		if (null != storeName) {
			request.add(storeNameKey, storeName);
		}
		if (null != hostName) {
			request.add(hostNameKey, hostName);
		}
		if (null != intendedUses) {
			for (String s : intendedUses) {
				request.add(intendedUseKey, s);
			}
			request.addBool(extendedValidationKey, true);
		}
		masterKey.addToBag(request, NAME);
		request.add(hashAlgorithmKey, algorithm.name());
		request.addInt(iterationsKey, iterations);

		if (! invokeCallWithResponse("exportCertificates", request, response, null, r)) {
			r.free();
			throw new KeyVaultException("export certificates: " + response.getErrorText());
		}

		return r.consumeByteArray();
	}

	@Override
	public int importCertificates(final byte[] certificates) throws KeyVaultException {
		return importCertificates(certificates, false);
	}

	@Override
	public int importCertificates(final byte[] certificates, final boolean overwrite) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();
		final ByteBuffer da = KeyVaultBinaryUtils.getDirectByteBuffer(certificates);

		if (overwrite) {
			request.addBool(overwriteExistingKey, true);
		}

		if (! invokeCallWithResponse("importCertificates", request, response, da, null))
			throw new KeyVaultException("import certificates: " + response.getErrorText());
		else
			return response.getInt(countKey, 0);
	}

	@Override
	public int importEncodedCertificates(final byte[] certificate, final String friendlyName, final String storeName, final byte[] password, final CertificateFileFormat certType,
			final String hostName) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();
		final ByteBuffer da = KeyVaultBinaryUtils.getDirectByteBuffer(certificate);

		// These argument checks throw before anything is sent, so a null friendly name or format
		// never reaches the vault.
		if (null == friendlyName) {
			throw new KeyVaultException("Friendly Name is NULL");
		}

		if (null == certType) {
			throw new KeyVaultException("Incorrect certificateFileFormat");
		}

		log.trace("Importing CA-signed certificate: friendlyName= {}, storeName= {}, certificateFormat= {}",
				new Object[] {friendlyName, storeName, certType.name()});

		if (null != storeName) {
			request.add(storeNameKey, storeName);
		}

		// The password is sent only for the pfx format. For any other format it is ignored even
		// when supplied.
		if (certType == CertificateFileFormat.pfx && null != password) {
			request.addBinary(passwordKey, password);
		}

		if (null != hostName) {
			request.add(hostNameKey, hostName);
		}
		request.add(friendlyNameKey, friendlyName);
		request.add(certificateFileFormatKey, certType.name());

		if (! invokeCallWithResponse("importEncodedCertificates", request, response, da, null))
			throw new KeyVaultException("importEncodedCertificates: " + response.getErrorText());
		else {
			// The comparison ignores case. A missing result reads as null and so is not OK either,
			// which makes it throw KeyVaultCertificateException. The results carry no
			// certificates, only the host name.
			if (!"OK".equalsIgnoreCase(response.get(resultKey, null)))
				throw new KeyVaultCertificateException(buildValidationResults(response, null, hostName));
			return response.getInt(countKey, 0);
		}
	}

	@Override
	public void finish() throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();

		if (! invokeCall("finish", request, response))
			throw new KeyVaultException("finish: " + response.getErrorText());
	}

	@Override
	public byte[] generatePKCS10(final String name, final int keyLength, final int lifeTime, final Signature.Algorithm algorithm, final List<String> subjectAltNames)
		throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();
		final binaryResp r = new binaryResp();

		request.add(NAME, name);
		// A key length or lifetime of 0 means the field is left out of the request entirely rather
		// than sent as zero.
		if (keyLength != 0) {
		   request.addInt(keyLengthKey, keyLength);
		}
		if (lifeTime != 0) {
		   request.addInt(lifeTimeKey, lifeTime);
		}
		request.add(algorithmKey, algorithm.oid);
		if (subjectAltNames != null) {
			// Subject alternative names go into a nested bag, each under an empty key. The nested
			// bag is attached only when it holds at least one entry, so an empty list sends
			// nothing.
			PropertyBag tmp = new PropertyBag();
			for (String altName : subjectAltNames){
				tmp.add("", altName);
			}
			if (tmp.size() > 0) {
				request.addBag(subjectAltNamesKey, tmp);
			}
		}
		if (!invokeCallWithResponse("generatePKCS10", request, response, null, r)) {
			r.free();
			throw new KeyVaultException("generatePKCS10: " + response.getErrorText());
		}

		return r.consumeByteArray();
	}

	@Override
	public Certificate[] getCertificateChain(final String subject) throws KeyVaultException {
		return getCertificateChain(subject, null);
	}

	@Override
	public Certificate[] getCertificateChain(final String subject, final String storeName) throws KeyVaultException {
		// A bare null cannot match the boolean overload, whose parameter is a primitive, so this
		// call resolves to the ChainSelectionMode version with no selection mode.
		return getCertificateChain(subject, storeName, null);
	}

	@Override
	public Certificate[] getCertificateChain(final String subject, final String storeName, final boolean acceptSelfSignedCerts) throws KeyVaultException {
		// Fills in no host name, no intended uses and no selection mode, and passes the
		// self-signed flag through.
		return getCertificateChain(subject, storeName, null, null, null, acceptSelfSignedCerts);
	}

	@Override
	public Certificate[] getCertificateChain(final String subject, final String storeName, final ChainSelectionMode selectionMode)
			throws KeyVaultException {
		// Delegates with no host name and no intended uses. acceptSelfSignedCerts becomes false in
		// the next overload.
		return getCertificateChain(subject, storeName, null, null, selectionMode);
	}

	@Override
	public Certificate[] getCertificateChain(final String subjectName, final String storeName, final String hostName, final String[] intendedUses, final ChainSelectionMode selectionMode)
			throws KeyVaultException {
		return getCertificateChain(subjectName, storeName, hostName, intendedUses, selectionMode, false);
	}

	@Override
	public Certificate[] getCertificateChain(final String subjectName, final String storeName, final String hostName, final String[] intendedUses, final ChainSelectionMode selectionMode, final boolean acceptSelfSignedCerts)
			throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();
		final binaryResp r = new binaryResp();

		request.add(friendlyNameKey, subjectName);
		if (null != storeName) {
			request.add(storeNameKey, storeName);
		}
		if (null != hostName) {
			request.add(hostNameKey, hostName);
		}
		if (null != intendedUses) {
			for (String s : intendedUses) {
				request.add(intendedUseKey, s);
			}
			request.addBool(extendedValidationKey, true);
		}
		if (null != selectionMode) {
			// The enum is translated through chainSelectionModes. For example, LatestExpiry is
			// sent as 1.
			request.addInt(selectionModeKey, chainSelectionModes.get(selectionMode));
		}
		if (acceptSelfSignedCerts) {
			request.addBool(acceptSelfSignedCertsKey, true);
		}

		try {
			if (! invokeCallWithResponse("getCertificateChain", request, response, null, r))
				throw new KeyVaultException("get certificate chain: " + response.getErrorText());

			// The chain is parsed and then the root certificate is stripped. A null result is
			// reported as an "empty" chain error rather than returned, unlike
			// getEndEntityCertificates, which returns an empty array.
			X509Certificate[] certificates = KeyVaultBinaryUtils.removeRootFromChain(KeyVaultBinaryUtils.bytesToCertificateChain(r.getByteBuffer()));
			if (certificates == null) {
				throw new KeyVaultException("get certificate chain: empty");
			}
			return certificates;
		} finally {
			r.free();
		}
	}

	@Override
	public CertificateStoreCounts getCertificateCounts(final String subject) throws KeyVaultException {
		return getCertificateCounts(subject, null);
	}

	@Override
	public CertificateStoreCounts getCertificateCounts(final String subject, final String storeName) throws KeyVaultException {
		return getCertificateCounts(subject, storeName, null, null);
	}

	@Override
	public CertificateStoreCounts getCertificateCounts(final String subject, final String storeName, final String hostName, final String[] intendedUses) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();

		request.add(friendlyNameKey, subject);
		if (null != storeName) {
			request.add(storeNameKey, storeName);
		}
		if (null != hostName) {
			request.add(hostNameKey, hostName);
		}
		if (null != intendedUses) {
			for (String s : intendedUses) {
				request.add(intendedUseKey, s);
			}
			request.addBool(extendedValidationKey, true);
		}
		request.addBool(countOnlyKey, true);

		if (! invokeCall("getCertificateChain", request, response))
			throw new KeyVaultException("get certificate counts: " + response.getErrorText());
		else
			return new CertificateStoreCounts(response.getInt("certsChecked", 0),
					response.getInt("certsValid", 0), response.getInt("certsTimeInvalid", 0));
	}

	@Override
	public String getCertificateHost(final X509Certificate certificate) throws KeyVaultException {
		return getCertificateHost(certificate, null);
	}

	@Override
	public String getCertificateHost(final X509Certificate certificate, final String storeName) throws KeyVaultException {
		return getCertificateHost(certificate, storeName, 0);
	}

	@Override
	public String getCertificateHost(final X509Certificate certificate, final String storeName, final int altNameIndex) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();
		final ByteBuffer buffer = KeyVaultBinaryUtils.renderAsCertificateBlob(certificate);
		request.addBool(binaryIsCertKey, true);
		if (null!=storeName) { request.add(storeNameKey, storeName); }
		if (0!=altNameIndex) { request.addInt(sanIndexKey, altNameIndex); }
		if (!invokeCallWithResponse("getCertificateHost", request, response, buffer, null)) {
			throw new KeyVaultException("Unable to get certificate hostname: " + response.getErrorText());
		}
		return response.get("hostname", null);
	}

	/**
	 * Shared by both getCertificateKey forms. The caller's request, which names the certificate,
	 * is sent as getCertificateKey, and the returned key blob is converted to a PrivateKey. The
	 * blob is freed in the finally block even when conversion throws.
	 */
	private PrivateKey fetchPrivateKey(final PropertyBag request, final ByteBuffer buffer) throws UnrecoverableKeyException, KeyVaultException, NoSuchAlgorithmException {
		final PropertyBag response = new PropertyBag();
		final binaryResp keyblob = new binaryResp();
		try {
			if (!invokeCallWithResponse("getCertificateKey", request, response, buffer, keyblob)) {
				switch (response.getInt("ErrorCode", 0)) {
				case privateKeyNotExportableCode:
					throw new UnrecoverableKeyException("Private key is not exportable");
				default:
					throw new KeyVaultException("Unable to get certificate private key: " + response.getErrorText());
				}
			}
			return KeyVaultBinaryUtils.bytesToPrivateKey(keyblob.getByteBuffer());
		} finally {
			keyblob.free();
		}
	}

	@Override
	@Deprecated
	public PrivateKey getCertificateKey(final X500Principal principal, final BigInteger serial, final String storeName) throws KeyVaultException, NoSuchAlgorithmException, UnrecoverableKeyException {
		final PropertyBag request = new PropertyBag();
		if (null!=principal) { request.add(issuerNameKey, principal.getName(X500Principal.RFC1779)); }
		ByteBuffer buffer = null;
		if (null!=serial) { buffer = KeyVaultBinaryUtils.renderAsSerialNumber(serial); }
		if (null!=storeName) { request.add(storeNameKey, storeName); }
		if (NativeKeyVault.log.isTraceEnabled()) {
			StringBuilder sb = new StringBuilder("Requesting certificate key");
			if (null!=principal) { sb.append(", issuer: ").append(request.get(issuerNameKey,"")); }
			if (null!=buffer) {
				// Trace logging reads the serial back out of the buffer to show the value actually
				// sent, and appends MISMATCH if it differs from the argument. The rewind restores
				// the buffer position moved by that read, so fetchPrivateKey still sends the whole
				// serial.
				BigInteger v = KeyVaultBinaryUtils.createBigInteger(buffer, buffer.remaining());
				buffer.rewind();
				sb.append(", serial: ").append(v);
				if (!(v.equals(serial))) { sb.append(" (MISMATCH)"); }
			}
			if (null!=storeName) { sb.append(", store: ").append(request.get(storeNameKey,"")); }
			NativeKeyVault.log.trace(sb.toString());
		}
		return fetchPrivateKey(request, buffer);
	}

	@Override
	public PrivateKey getCertificateKey(final X509Certificate certificate) throws KeyVaultException, NoSuchAlgorithmException, UnrecoverableKeyException {
		// Delegates with no store name and without accepting self-signed certificates.
		return getCertificateKey(certificate, null);
	}

	@Override
	public PrivateKey getCertificateKey(final X509Certificate certificate, final String storeName) throws KeyVaultException, NoSuchAlgorithmException, UnrecoverableKeyException {
		return getCertificateKey(certificate, storeName, false);
	}

	@Override
	public PrivateKey getCertificateKey(final X509Certificate certificate, final String storeName, final boolean acceptSelfSignedCerts) throws KeyVaultException, NoSuchAlgorithmException, UnrecoverableKeyException {
		final PropertyBag request = new PropertyBag();
		final ByteBuffer buffer = KeyVaultBinaryUtils.renderAsCertificateBlob(certificate);
		request.addBool(binaryIsCertKey, true);
		if (null!=storeName) { request.add(storeNameKey, storeName); }
		if (acceptSelfSignedCerts) { request.addBool(acceptSelfSignedCertsKey, true); }
		return fetchPrivateKey(request, buffer);
	}

	@Override
	public byte[] getData(final KeyName name) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();

		name.addToBag(request, NAME);
		request.addBool("decipher", true);

		final binaryResp ra = new binaryResp();
		if (! invokeCallWithResponse("getData", request, response, null, ra)) {
			ra.free();
			throw new KeyVaultException("get application data: " + response.getErrorText());
		}

		return ra.consumeByteArray();
	}

	@Override
	public byte[] getKey(final String name, final KeyName encipherName, final KeyVaultTransform transform) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();
		final binaryResp ra = new binaryResp();

		request.add(NAME, name);
		encipherName.addToBag(request, encipherNameKey);

		if (transform != null) {
			if (transform.getIV() == null) { transform.setIV(); }
			request.addBag(transformKey, transform.toPropertyBag());
		}

		if (! invokeCallWithResponse("getKey", request, response, null, ra)) {
			ra.free();
			throw new KeyVaultException("getKey: " + response.getErrorText());
		}

		return ra.consumeByteArray();
	}

	@Override
	public PublicKey getPublicKey(final KeyName name) throws KeyVaultException, NoSuchAlgorithmException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();

		name.addToBag(request, NAME);

		final binaryResp r = new binaryResp();
		try {
			if (! invokeCallWithResponse("getPublic", request, response, null, r))
				throw new KeyVaultException("get public key: " + response.getErrorText());

			return KeyVaultBinaryUtils.bytesToPublicKey(r.getByteBuffer());
		} finally {
			r.free();
		}
	}

	@Override
	public long getCRC32(final byte[] buffer) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();

		if (! invokeCallWithResponse("getCRC32", request, response, KeyVaultBinaryUtils.getDirectByteBuffer(buffer), null))
			throw new KeyVaultException("getCRC32: " + response.getErrorText());

		return response.getLong("crc", 0L);
	}

	@Override
	public byte[] getRandom(final int length) throws KeyVaultException {
		return getRandom(length, null);
	}

	@Override
	public byte[] getRandom(final int length, final String algorithm) throws KeyVaultException {
		return fetchRandomBytes(length, null, algorithm);
	}

	@Override
	public void getRandom(final byte[] dest) throws KeyVaultException {
		getRandom(dest, null);
	}

	@Override
	public void getRandom(final byte[] dest, final String algorithm) throws KeyVaultException {
		fetchRandomBytes(0, dest, algorithm);
	}

	/**
	 * Handles both random-byte forms. With dest null it asks for length bytes. With dest given,
	 * dest is sent as the direct buffer instead of a length, and the first dest.length returned
	 * bytes are copied into it. Either way the full returned array is handed back.
	 */
	private byte[] fetchRandomBytes(final int length, final byte[] dest, final String algorithm) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();

		// The length is sent only when there is no destination and it is positive, so a call with
		// length 0 sends neither a length nor a buffer.
		if (dest == null && length > 0)
			request.addInt(lengthKey, length);

		if (algorithm != null)
			request.add(algorithmKey, algorithm);

		final ByteBuffer drand = dest == null? null : KeyVaultBinaryUtils.getDirectByteBuffer(dest);
		final binaryResp rrand = new binaryResp();
		if (! invokeCallWithResponse("getRandom", request, response, drand, rrand)) {
			rrand.free();
			throw new KeyVaultException("get random: " + response.getErrorText());
		}

		// A successful call that returns no bytes is still an error, and ra is freed before
		// throwing.
		if (rrand.isEmpty()) {
			rrand.free();
			throw new KeyVaultException("get random: no response");
		}

		byte[] random = rrand.consumeByteArray();

		if (dest != null) {
			// Example: dest has 32 bytes and the vault returns 48. The first 32 are copied into
			// dest, and all 48 are returned. Fewer than 32 bytes throws instead.
			if (random.length < dest.length) { throw new KeyVaultException("get random: short response"); }
			for (int i=0; i<dest.length; i++) {
				dest[i] = random[i];
			}
		}

		return random;
	}

	@Override
	public void setRandomSeed(final byte[] seed) throws KeyVaultException
	{
		setRandomSeed(seed, null);
	}

	@Override
	public void setRandomSeed(final byte[] seed, final String algorithm) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();

		if (algorithm != null)
			request.add(algorithmKey, algorithm);

		final ByteBuffer dseed = KeyVaultBinaryUtils.getDirectByteBuffer(seed);
		if (! invokeCallWithResponse("setRandomSeed", request, response, dseed, null))
			throw new KeyVaultException("set random seed: " + response.getErrorText());
	}

	@Override
	public boolean init(final boolean rekey) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();

		request.addBool(rekeyKey, rekey);

		return invokeCall("init", request, response);
	}

	@Override
	public int latest(final KeyName origin) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();

		origin.addToBag(request, NAME);

		if (! invokeCall("latest", request, response))
			throw new KeyVaultException("latest: " + response.getErrorText());
		else
			return response.getInt(genKey, 0);
	}

	@Override
	public String[] list(final KeyName filter) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();

		filter.addToBag(request, NAME);

		if (! invokeCall("list", request, response))
			throw new KeyVaultException("list: " + response.getErrorText());
		else {
			int count = response.getInt(countKey, 0);
			// Example: "a, b" splits into ["a", "b"], matching a count of 2. A missing names field
			// gives [""], one element against a count of 0, and a name that itself contains ", "
			// is split into several items.
			String[] items = response.get(namesKey, "").split(", ");
			if (items.length != count)
				log.debug("list mismatch due to splitter usage");
			return items;
		}
	}

	@Override
	public String id(final KeyName name, final String seed) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();

		name.addToBag(request, NAME);
		request.add(saltKey, seed);

		if (! invokeCall("id", request, response))
			throw new KeyVaultException("id: " + response.getErrorText());
		else
			return response.get(idKey, "");
	}

	@Override
	public Map<String, String> info(final KeyName name) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();

		name.addToBag(request, NAME);

		if (! invokeCall("info", request, response))
			throw new KeyVaultException("info: " + response.getErrorText());
		else {
			return response.toStringMap(true);
		}
	}

	@Override
	public int putData(final byte[] data, final String name, final String encipherName) throws KeyVaultException {
		return putData(data, name, encipherName, null);
	}

	@Override
	public int putData(final byte[] buffer, final String name, final String encipherName, final KeyVaultTransform transform) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();
		final ByteBuffer da = KeyVaultBinaryUtils.getDirectByteBuffer(buffer);

		request.add(NAME, name);
		request.add(encipherNameKey, encipherName);
		if (transform != null) {
			// The IV and salt are generated on the caller's transform before serialization, so the
			// same object keeps the values the vault used to store the data.
			if (transform.getIV() == null) { transform.setIV(); }
			if (transform.getSalt() == null) { transform.setSalt(); }
			request.addBag(transformKey, transform.toPropertyBag());
		}

		if (! invokeCallWithResponse("putData", request, response, da, null))
			throw new KeyVaultException("put application data: " + response.getErrorText());
		else
			return response.getInt(genKey, 0);
	}

	@Override
	public boolean putKey(final byte[] buffer, final boolean allowOverwrite) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();
		final ByteBuffer da = KeyVaultBinaryUtils.getDirectByteBuffer(buffer);

		if (allowOverwrite)
			request.addBool(allowOverwriteKey, true);

		final boolean ok = invokeCallWithResponse("putKey", request, response, da, null);
		if (!ok) {
			throw new KeyVaultException("putKey: " + response.getErrorText());
		}
		return ok;
	}

	@Override
	public int removeData(final String origin) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();

		request.add(NAME, origin);

		if (! invokeCall("remove", request, response))
			throw new KeyVaultException("removeData: " + response.getErrorText());
		else
			return response.getInt(countKey, 0);
	}

	@Override
	public int removeKey(final String origin) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();

		request.add(NAME, origin);
		request.addBool("checkDependents", true);

		if (! invokeCall("remove", request, response))
			throw new KeyVaultException("remove key: " + response.getErrorText());
		else
			return response.getInt(countKey, 0);
	}

	@Override
	public byte[] signHash(final String masterKeyName, final byte[] data, final KeyVaultTransform transform) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();

		request.add(NAME, masterKeyName);
		request.addBinary(binDataToSignKey, data);

		if (transform != null) {
			request.addBag(transformKey, transform.toPropertyBag());
		}

		if (! invokeCall("signHash", request, response)) {
			throw new KeyVaultException("signHash: " + response.getErrorText());
		}

		return response.getBinaryByteArray(binDataSignedKey);
	}

	@Override
	public Certificate[] getEndEntityCertificates(final String subject) throws KeyVaultException {
		return getEndEntityCertificates(subject, null);
	}

	@Override
	public Certificate[] getEndEntityCertificates(final String subject, final String storeName) throws KeyVaultException {
		return getEndEntityCertificates(subject, storeName, null, null);
	}

	@Override
	public Certificate[] getEndEntityCertificates(final String subject, final String storeName, final String hostName, final String[] intendedUses) throws KeyVaultException {
		return getEndEntityCertificates(subject, storeName, hostName, intendedUses, false);
	}

	@Override
	public Certificate[] getEndEntityCertificates(final String subject, final String storeName, final String hostName, final String[] intendedUses, final boolean acceptSelfSignedCerts) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();
		final binaryResp r = new binaryResp();

		request.add(friendlyNameKey, subject);
		if (null != storeName) {
			request.add(storeNameKey, storeName);
		}
		if (null != hostName) {
			request.add(hostNameKey, hostName);
		}
		if (null != intendedUses) {
			for (String s : intendedUses) {
				request.add(intendedUseKey, s);
			}
			request.addBool(extendedValidationKey, true);
		}
		if (acceptSelfSignedCerts) {
			request.addBool(acceptSelfSignedCertsKey, true);
		}

		try {
			if (! invokeCallWithResponse("getEndEntityCertificates", request, response, null, r))
				throw new KeyVaultException("getEndEntityCertificates: " + response.getErrorText());
			// No root is removed here. When parsing yields null, an empty array is returned, so
			// callers get zero certificates rather than an exception.
			X509Certificate[] certificates = KeyVaultBinaryUtils.bytesToCertificateChain(r.getByteBuffer());
			if (certificates == null) {
				certificates = new X509Certificate[0];
			}
			return certificates;
		} finally {
			r.free();
		}
	}

	@Override
	public void purgeInvalidCertificates(final String subject, final String storeName) throws KeyVaultException {
		purgeInvalidCertificates(subject, storeName, 0);
	}

	@Override
	public void purgeInvalidCertificates(final String subject, final String storeName, final int advanceShred) throws KeyVaultException {
		purgeInvalidCertificates(subject, storeName, null, null, advanceShred);
	}

	@Override
	public void purgeInvalidCertificates(final String friendlyName, final String storeName, final String hostName, final String[] intendedUses, final int advanceShred) throws KeyVaultException {
		purgeInvalidCertificates(friendlyName, storeName, hostName, intendedUses, advanceShred, false);
	}

	@Override
	public void purgeInvalidCertificates(final String friendlyName, final String storeName, final String hostName,
			final String[] intendedUses, final int advanceShred, final boolean acceptSelfSignedCerts) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();

		request.add(friendlyNameKey, friendlyName);
		if (null != storeName) {
			request.add(storeNameKey, storeName);
		}
		if (null != hostName) {
			request.add(hostNameKey, hostName);
		}
		if (null != intendedUses) {
			for (String s : intendedUses) {
				request.add(intendedUseKey, s);
			}
			request.addBool(extendedValidationKey, true);
		}
		if (advanceShred > 0) {
			request.addInt(advanceDaysKey, advanceShred);
		}
		if (acceptSelfSignedCerts) {
			request.addBool(acceptSelfSignedCertsKey, true);
		}

		if (! invokeCall("purgeInvalidCertificates", request, response))
			throw new KeyVaultException("purgeInvalidCertificates: " + response.getErrorText());
	}

	@Override
	public void removeCertificate(final X500Principal principal, final BigInteger serial, final String storeName) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();
		if (null!=principal) { request.add(issuerNameKey, principal.getName(X500Principal.RFC1779)); }
		ByteBuffer buffer = null;
		if (null!=serial) { buffer = KeyVaultBinaryUtils.renderAsSerialNumber(serial); }
		if (null!=storeName) { request.add(storeNameKey, storeName); }
		if (NativeKeyVault.log.isTraceEnabled()) {
			NativeKeyVault.log.trace("Requesting remove certificate: "+
					"issuer="+request.get(issuerNameKey,"")+", "+
					"store="+request.get(storeNameKey,""));
		}
		if (! invokeCallWithResponse("removeCertificate", request, response, buffer, null)) {
			throw new KeyVaultException("removeCertificate: " + response.getErrorText());
		}
	}

	@Override
	public void setFriendlyName(final X500Principal principal, final BigInteger serial, final String storeName, final String friendlyName) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();
		request.add(newFriendlyNameKey, friendlyName);
		if (null!=principal) {
			request.add(issuerNameKey, principal.getName(X500Principal.RFC1779));
		}
		ByteBuffer buffer = null;
		if (null!=serial) { buffer = KeyVaultBinaryUtils.renderAsSerialNumber(serial); }
		if (null!=storeName) { request.add(storeNameKey, storeName); }
		if (NativeKeyVault.log.isTraceEnabled()) {
			NativeKeyVault.log.trace("Requesting friendly name change: "+
					"issuer="+request.get(issuerNameKey,"")+", "+
					"store="+request.get(storeNameKey,""));
		}
		if (! invokeCallWithResponse("setFriendlyName", request, response, buffer, null)) {
			throw new KeyVaultException("setFriendlyName: " + response.getErrorText());
		}
	}

	@Override
	public void setFriendlyName(final X509Certificate certificate, final String storeName, final String friendlyName) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();
		request.add(newFriendlyNameKey, friendlyName);
		final ByteBuffer buffer = KeyVaultBinaryUtils.renderAsCertificateBlob(certificate);
		request.addBool(binaryIsCertKey, true);
		if (null!=storeName) { request.add(storeNameKey, storeName); }
		if (! invokeCallWithResponse("setFriendlyName", request, response, buffer, null)) {
			throw new KeyVaultException("setFriendlyName: " + response.getErrorText());
		}
	}

	@Override
	public CertificateValidationResults validateCertificateChain(final X509Certificate[] certificates, final String hostName) throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();
		final ByteBuffer buffer = KeyVaultBinaryUtils.renderAsCertificateBlob(certificates);
		request.add(hostNameKey, hostName);
		final boolean status = invokeCallWithResponse("validateCertificateChain", request, response, buffer, null);
		if (NativeKeyVault.log.isTraceEnabled()) {
			NativeKeyVault.log.trace("validateCertificateChain response: "+response);
		}
		if (status) {
			return buildValidationResults(response, certificates, hostName);
		} else {
			throw new KeyVaultException("validateCertificateChain: " + response.getErrorText());
		}
	}

	/**
	 * Reads each validation field with a default: null for texts, 0 for codes and false for
	 * selfSigned. The third constructor argument is true here, while
	 * generateCertificateValidationResults passes false.
	 */
	private CertificateValidationResults buildValidationResults(final PropertyBag response,
			final X509Certificate[] certificates, final String hostName) {
		return new CertificateValidationResults(certificates, hostName, true,
				response.get(resultKey, null),
				response.get(endEntityReasonsKey, null),
				response.get(chainReasonsKey, null),
				response.getInt(endErrorCodeKey, 0),
				response.getInt(endInfoCodeKey, 0),
				response.getInt(chainErrorCodeKey, 0),
				response.getInt(chainInfoCodeKey, 0),
				response.getInt(policyErrorCodeKey, 0),
				response.getBool(selfSignedKey, false),
				response.get(weakCryptoReasonKey, null));
	}

	/**
	 * Builds results locally without calling the vault, with a null host name, a null weak-crypto
	 * reason and false as the third constructor argument.
	 */
	public CertificateValidationResults generateCertificateValidationResults(final X509Certificate[] certificates,
			final String result,
			final String endEntityReasons,
			final String chainReasons,
			final int endErrorCode,
			final int endInfoCode,
			final int chainErrorCode,
			final int chainInfoCode,
			final int policyErrorCode,
			final boolean selfSigned) {
		return new CertificateValidationResults(certificates, null, false, result,
				endEntityReasons, chainReasons, endErrorCode, endInfoCode,
				chainErrorCode, chainInfoCode, policyErrorCode, selfSigned, null);
	}

	@Override
	public int putPublic(final byte[] derPublicKey, final byte[] sig, final String name, final String alias,
			final KeyVaultTransform.HashAlgorithmName algo)
			throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();
		final PropertyBag transform = new PropertyBag();

		final ByteBuffer da = KeyVaultBinaryUtils.getDirectByteBuffer(derPublicKey);

		transform.add(xfAlgIdKey, algo.toString());

		request.add(NAME, name);
		request.add(binDataToSignKey, alias);
		request.addBinary(binDataSignedKey, sig);
		request.addBag(transformKey, transform);

		if (! invokeCallWithResponse("putPublic", request, response, da, null))
			throw new KeyVaultException("put public key: " + response.getErrorText());
		else
			return response.getInt(genKey, 0);

	}

	@Override
	public byte[] wrapKey(final SecretKey wrappingKey, final KeyName unwrappingKey)
			throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();
		final ByteBuffer da = KeyVaultBinaryUtils.getDirectByteBuffer(wrappingKey.getEncoded());
		final binaryResp ra = new binaryResp();

		if (!unwrappingKey.addToBag(request, NAME)) {
			throw new KeyVaultException("Invalid wrappingKey specifier");
		}
		if (! invokeCallWithResponse("encipher", request, response, da, ra)) {
			ra.free();
			throw new KeyVaultException("encipher: " + response.getErrorText());
		}
		return ra.consumeByteArray();
	}

	@Override
	public SecretKey unwrapKey(final byte[] binaryWrappedKey, final KeyName unwrappingKey)
			throws KeyVaultException {
		final PropertyBag request = new PropertyBag();
		final PropertyBag response = new PropertyBag();
		final ByteBuffer da = KeyVaultBinaryUtils.getDirectByteBuffer(binaryWrappedKey);
		final binaryResp ra = new binaryResp();

		if (!unwrappingKey.addToBag(request, NAME)) {
			throw new KeyVaultException("Invalid wrappingKey specifier");
		}

		try {
			if (! invokeCallWithResponse("decipher", request, response, da, ra))
				throw new KeyVaultException("decipher: " + response.getErrorText());

			String algorithmName = KeyVaultTransform.EncryptionName.AES.name();
			return KeyVaultBinaryUtils.bytesToSecretKey(ra.getByteBuffer(), algorithmName);
		} finally {
			ra.free();
		}
	}
}
