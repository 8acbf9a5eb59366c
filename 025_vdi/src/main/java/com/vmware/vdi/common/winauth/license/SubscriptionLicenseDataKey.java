/*
 * Turns a JSON key blob holding a key id plus three Base64 strings into an RSA public key, and
 * does all the work in the constructor. Recovery is a two-stage unwrap: an embedded RSA private
 * key unwraps the transport key, then that key together with the iv unwraps the encoded public
 * key, which is rebuilt through an X.509 spec. JSON syntax errors and blank fields raise
 * DataFormatException, and any unwrap failure raises KeyUnwrapException, so a constructed instance
 * always holds a verification key.
 */
package com.vmware.vdi.common.winauth.license;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.vmware.vdi.commonutils.JCA;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.EncodedKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.zip.DataFormatException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang3.StringUtils;

/**
 * Model for the subscription license data key
 */
public class SubscriptionLicenseDataKey {

	private static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";
	private static final String AES_TRANSFORMATION = "AES/CBC/PKCS5Padding";
	/**
	 * The provider name is resolved once at class load and passed to both Cipher lookups, so the
	 * RSA and AES steps run through the same provider.
	 */
	private static final String bouncyCastleProviderName = JCA.getBouncyCastleProviderName();

	@SerializedName("keyId")
	private final String keyId;

	@SerializedName("wrappedPublicKey")
	private final String wrappedPublicKey;

	@SerializedName("wrappedTransportKey")
	private final String wrappedTransportKey;

	@SerializedName("iv")
	private final String iv;

	private final PublicKey verificationKey;

	/**
	 * Construct a subscription model from a subscription key
	 */
	public SubscriptionLicenseDataKey(String txt) throws KeyUnwrapException, DataFormatException {
		// create a copy of the model to work around 'final' members
		SubscriptionLicenseDataKey licenseDataKey;
		try {
			// Gson fills this throwaway instance reflectively, and its fields are copied below
			// because the constructor must assign its own final fields itself.
			licenseDataKey = new Gson().fromJson(txt, SubscriptionLicenseDataKey.class);
		} catch (JsonSyntaxException e) {
			throw new DataFormatException("invalid key blob");
		}

		this.keyId = licenseDataKey.keyId;
		this.wrappedPublicKey = licenseDataKey.wrappedPublicKey;
		this.wrappedTransportKey = licenseDataKey.wrappedTransportKey;
		this.iv = licenseDataKey.iv;

		// All four strings are checked before any unwrapping; for example, an iv of only spaces is
		// rejected here as a DataFormatException instead of failing later in the cipher.
		if (StringUtils.isBlank(this.keyId) || StringUtils.isBlank(this.wrappedPublicKey)
				|| StringUtils.isBlank(this.wrappedTransportKey) || StringUtils.isBlank(this.iv)) {
			throw new DataFormatException("invalid key blob");
		}
		// The unwrap runs eagerly, so a blob that cannot yield a key never produces an instance.
		this.verificationKey = extractPublicKey();

	}

	private PublicKey extractPublicKey() throws KeyUnwrapException {
		try {
			PrivateKey privateKey = loadPrivateKey();
			Key pkey = unwrapTransportKey(privateKey);
			// The AES step needs the transport key returned by the RSA step, so these calls must
			// stay in this order.
			Key publicKeyBytes = unwrapPublicKey(pkey);
			KeyFactory keyFactory;
			keyFactory = KeyFactory.getInstance("RSA");
			// The unwrapped bytes are read as the X.509 encoding of an RSA public key.
			EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(((SecretKeySpec) publicKeyBytes).getEncoded());
			return keyFactory.generatePublic(publicKeySpec);
		} catch (Exception e) {
			// Every failure in the chain is folded into one exception with its cause attached,
			// including runtime ones such as bad Base64 or a failed cast.
			throw new KeyUnwrapException("key extraction failed", e);
		}
	}

	private static RSAPrivateKey loadPrivateKey() throws NoSuchAlgorithmException, InvalidKeySpecException {
		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(EmbeddedKeys.PRIVATE_KEY);
		KeyFactory factory = KeyFactory.getInstance("RSA");
		return (RSAPrivateKey) factory.generatePrivate(keySpec);
	}

	private Key unwrapTransportKey(Key privateKey) throws NoSuchAlgorithmException, NoSuchProviderException,
			NoSuchPaddingException, InvalidKeyException {
		byte[] decodedPublicKey = Base64.getDecoder().decode(this.wrappedTransportKey.getBytes());

		Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION, bouncyCastleProviderName);
		cipher.init(Cipher.UNWRAP_MODE, privateKey);
		// The result is used only as the AES key material for unwrapPublicKey.
		return cipher.unwrap(decodedPublicKey, RSA_TRANSFORMATION, Cipher.SECRET_KEY);
	}

	private Key unwrapPublicKey(Key pkey) throws InvalidKeyException, InvalidAlgorithmParameterException,
			NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
		// For AES/CBC the iv must decode to 16 bytes, otherwise init throws
		// InvalidAlgorithmParameterException.
		AlgorithmParameterSpec params = new IvParameterSpec(Base64.getDecoder().decode(iv.getBytes()));
		byte[] pubkey = Base64.getDecoder().decode(wrappedPublicKey.getBytes());
		Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION, bouncyCastleProviderName);
		cipher.init(Cipher.UNWRAP_MODE, pkey, params);
		// The public key bytes are unwrapped as a secret key, which extractPublicKey casts to
		// SecretKeySpec so it can read the raw encoding.
		return cipher.unwrap(pubkey, AES_TRANSFORMATION, Cipher.SECRET_KEY);
	}

	/**
	 * Get the verification key for this key
	 */
	public PublicKey getVerificationKey() {
		return this.verificationKey;
	}

	/**
	 * Get key id
	 */
	public String getKeyId() {
		return keyId;
	}

	public static String getAgreementKeyId() {
		return "80f55458-d3e5-476c-8422-a6528a480db1";
	}
}
