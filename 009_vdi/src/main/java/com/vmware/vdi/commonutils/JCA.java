/*
 * Registers the BouncyCastle provider when the class loads and hands out JCA engine objects
 * through one static method per engine type. Every factory except the provider-named SecureRandom
 * calls getInstance without a provider, so it gets the implementation of the most preferred
 * provider that has the algorithm. BouncyCastle, added last, serves only algorithms no earlier
 * provider offers. Calling any member here loads the class and so performs the registration.
 */
package com.vmware.vdi.commonutils;

import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * The one place the product asks the Java Cryptography Architecture for its engines. The
 * BouncyCastle provider is registered once, after the JDK's own providers.
 */
public final class JCA {

    private static final Provider BOUNCY_CASTLE;

    static {
        // Reuses a provider already registered under the BouncyCastle name, so loading never adds
        // a second instance and BOUNCY_CASTLE is whichever one is installed.
        Provider p = Security.getProvider(BouncyCastleProvider.PROVIDER_NAME);
        if (p == null) {
            p = new BouncyCastleProvider();
            // addProvider places it at the end of the preference order.
            Security.addProvider(p);
        }
        BOUNCY_CASTLE = p;
    }

    private JCA() {
    }

    /** Whether the process runs in FIPS mode: set by the system property "vdi.fips". */
    public static boolean isFips() {
        // True only when the property is set to "true", ignoring case; unset or any other text
        // gives false, and it is read anew on every call.
        return Boolean.getBoolean("vdi.fips");
    }

    public static Provider getBouncyCastleProvider() {
        return BOUNCY_CASTLE;
    }

    public static String getBouncyCastleProviderName() {
        return BOUNCY_CASTLE.getName();
    }

    public static Cipher newCipher(String transformation) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return Cipher.getInstance(transformation);
    }

    public static Mac newMac(String algorithm) throws NoSuchAlgorithmException {
        return Mac.getInstance(algorithm);
    }

    public static MessageDigest newMessageDigest(String algorithm) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(algorithm);
    }

    public static java.security.Signature newSignature(String algorithm) throws NoSuchAlgorithmException {
        return java.security.Signature.getInstance(algorithm);
    }

    public static SSLContext newSSLContext(String protocol) throws NoSuchAlgorithmException {
        return SSLContext.getInstance(protocol);
    }

    public static CertificateFactory newCertificateFactory(String type) throws CertificateException {
        return CertificateFactory.getInstance(type);
    }

    public static KeyFactory newKeyFactory(String algorithm) throws NoSuchAlgorithmException {
        return KeyFactory.getInstance(algorithm);
    }

    public static KeyGenerator newKeyGenerator(String algorithm) throws NoSuchAlgorithmException {
        return KeyGenerator.getInstance(algorithm);
    }

    public static KeyPairGenerator newKeyPairGenerator(String algorithm) throws NoSuchAlgorithmException {
        return KeyPairGenerator.getInstance(algorithm);
    }

    public static SecretKeyFactory newSecretKeyFactory(String algorithm) throws NoSuchAlgorithmException {
        return SecretKeyFactory.getInstance(algorithm);
    }

    public static KeyStore newKeyStore(String type) throws KeyStoreException {
        return KeyStore.getInstance(type);
    }

    public static KeyManagerFactory newKeyManagerFactory() throws NoSuchAlgorithmException {
        // Uses the algorithm named by the ssl.KeyManagerFactory.algorithm security property, a
        // built-in default when that is unset.
        return KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    }

    public static KeyManagerFactory newKeyManagerFactory(String algorithm) throws NoSuchAlgorithmException {
        return KeyManagerFactory.getInstance(algorithm);
    }

    public static SecureRandom newSecureRandom() {
        // The default constructor picks the most preferred provider's default algorithm and throws
        // no checked exception.
        return new SecureRandom();
    }

    public static SecureRandom newSecureRandom(String algorithm) throws NoSuchAlgorithmException {
        return SecureRandom.getInstance(algorithm);
    }

    public static SecureRandom newSecureRandom(String algorithm, String provider)
            throws NoSuchAlgorithmException, NoSuchProviderException {
        // Passing getBouncyCastleProviderName() here forces the BouncyCastle implementation; an
        // unregistered name throws NoSuchProviderException rather than falling back.
        return SecureRandom.getInstance(algorithm, provider);
    }
}
