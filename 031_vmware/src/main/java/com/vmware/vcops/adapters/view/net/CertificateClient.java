package com.vmware.vcops.adapters.view.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Hashtable;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.xml.bind.DatatypeConverter;

/**
 * Interface used by the Adapter Source to manage certificates.
 */
public class CertificateClient {

  /**
   * These are the JNDI settings for the RMI registry lookup in pair. PROVIDER_URL is added only by
   * initialize, so pair depends on initialize having run first.
   */
  protected Hashtable<String, String> env = new Hashtable<String, String>();

  public CertificateClient() {
    env.put(
        Context.INITIAL_CONTEXT_FACTORY,
        "com.sun.jndi.rmi.registry.RegistryContextFactory");
  }

  /**
   * Initialize the client.
   *
   * @param confPath the VA configuration path.
   * @param url the URL that points to the hostname and port where the
   *            certificate server is running.
   * @throws URISyntaxException
   * @throws IOException
   * @throws InvalidKeyException
   * @throws UnrecoverableKeyException
   * @throws NoSuchAlgorithmException
   * @throws CertificateException
   * @throws NoSuchProviderException
   * @throws SignatureException
   * @throws KeyStoreException
   */
  public void initialize(String confPath, String url)
      throws URISyntaxException, IOException, InvalidKeyException,
      UnrecoverableKeyException, NoSuchAlgorithmException,
      CertificateException, NoSuchProviderException, SignatureException,
      KeyStoreException {
    MessageClientProperties props = MessageClientProperties.getInstance();
    props.load(confPath);
    // A malformed url throws URISyntaxException here, before the server URI or PROVIDER_URL are
    // updated.
    URI uri = new URI(url);
    props.setServerUri(uri);
    env.put(Context.PROVIDER_URL, url);
  }

  /**
   * Pair the broker and adapter. Each certificate is exchanged in encrypted
   * form, using a temporary key derived from the supplied password. At the end
   * of this process, the broker and adapter will have exchanged certificates
   * which will allow the two modules to mutually trust each other.
   *
   * @param password the password to be used while encrypting the certificates.
   * @return the adapter certificate in hexadecimal format.
   * @throws Exception
   */
  public String pair(String password) throws Exception {
    // create a key from the displayed password
    MessageDigest sha = MessageDigest.getInstance("MD5");
    // MD5 yields 16 bytes, so the AES key built from it is 128 bits. The client and the server
    // must derive the key the same way. A null password throws NullPointerException.
    byte[] passwordHash = sha.digest(password.getBytes("UTF-8"));
    Key key = new SecretKeySpec(passwordHash, "AES");

    // export our broker certificate
    MessageClientProperties props = MessageClientProperties.getInstance();
    CertificateManager certMgr = new CertificateManager();
    // KeyStore.getCertificate returns null for an absent alias, so an unknown alias makes
    // getEncoded below throw NullPointerException.
    Certificate brokerCert = certMgr.exportCertificate("v4v-brokeragent", props.getKeyStoreFile(), props.getKeyStoreType(), props.getKeyStorePassword());

    // encrypt our broker certificate
    Cipher encrypter = Cipher.getInstance("AES/CBC/PKCS5Padding");
    // No IV is supplied, so the cipher chooses one. It is read back with getIV and sent along with
    // the ciphertext.
    encrypter.init(Cipher.ENCRYPT_MODE, key);
    byte[] rawCertData = encrypter.doFinal(brokerCert.getEncoded());

    // send our encrypted broker certificate to the adapter
    Context namingContext = new InitialContext(env);
    CertificateServer stub = (CertificateServer)namingContext.lookup("V4V-CertificateServer");
    // The local host name becomes the broker name. The server stores the broker certificate under
    // "v4v-brokeragent-" plus this name.
    byte[] adapterCertData = stub.pair(InetAddress.getLocalHost().getHostName(), rawCertData, encrypter.getIV());

    // decrypt the adapter certificate
    Cipher decrypter = Cipher.getInstance("AES/CBC/PKCS5Padding");
    // The server encrypts its reply with the IV it received, so decryption must reuse the IV from
    // our own encryption.
    decrypter.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(encrypter.getIV()));
    rawCertData = decrypter.doFinal(adapterCertData);

    // import the decrypted adapter certificate
    certMgr.importCertificate(rawCertData, "v4v-adapter", props.getTrustStoreFile(), "JKS", props.getTrustStorePassword());

    // export the adapter certificate in hexadecimal format
    return DatatypeConverter.printHexBinary(rawCertData);
  }

  /**
   * Retrieve the exported adapter certificate, in hexadecimal format.
   *
   * @return the adapter certificate in hexadecimal format.
   * @throws KeyStoreException
   * @throws NoSuchAlgorithmException
   * @throws CertificateException
   * @throws IOException
   */
  public String getAdapterCertificate() throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
    MessageClientProperties props = MessageClientProperties.getInstance();
    CertificateManager certMgr = new CertificateManager();
    // This reads the truststore entry written by pair. Before pairing the entry is absent, and
    // getEncoded throws NullPointerException.
    Certificate adapterCert = certMgr.exportCertificate("v4v-adapter", props.getTrustStoreFile(), "JKS", props.getTrustStorePassword());
    return DatatypeConverter.printHexBinary(adapterCert.getEncoded());
  }

}
