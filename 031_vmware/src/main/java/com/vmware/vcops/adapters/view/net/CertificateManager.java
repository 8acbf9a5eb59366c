package com.vmware.vcops.adapters.view.net;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.xml.bind.DatatypeConverter;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * Manages the certificates held in key stores and trust stores. Certificate
 * generation uses BouncyCastle.
 */
public class CertificateManager {

  /**
   * The quotes keep the comma inside the organization value from being read as an attribute
   * separator.
   */
  public static String DEFAULT_CN = "CN=\"vCenter Operations Manager for View\",O=\"VMware, Inc.\"";

  /**
   * Import new certificate into truststore.
   *
   * @param certData
   *          Hex-encoded certificate binary data.
   * @param alias
   *          Alias to use for new certificate.
   * @param storeFile
   *          Target truststore file path.
   * @param storeType
   *          Type of truststore.
   * @param password
   *          Password for truststore.
   * @throws CertificateException
   * @throws IOException
   * @throws NoSuchAlgorithmException
   * @throws KeyStoreException
   */
  public void importCertificate(String certData, String alias,
      String storeFile, String storeType, String password)
      throws KeyStoreException, NoSuchAlgorithmException, CertificateException,
          IOException {
    // parseHexBinary throws IllegalArgumentException for an odd-length string or for characters
    // that are not hex digits.
    byte[] rawCertData = DatatypeConverter.parseHexBinary(certData);
    importCertificate(rawCertData, alias, storeFile, storeType, password);
  }

  /**
   * Import new certificate into truststore.
   *
   * @param certData
   *          Raw certificate binary data.
   * @param alias
   *          Alias to use for new certificate.
   * @param storeFile
   *          Target truststore file path.
   * @param storeType
   *          Type of truststore.
   * @param password
   *          Password for truststore.
   * @throws CertificateException
   * @throws IOException
   * @throws NoSuchAlgorithmException
   * @throws KeyStoreException
   */
  public void importCertificate(byte[] certData, String alias,
      String storeFile, String storeType, String password)
      throws KeyStoreException, NoSuchAlgorithmException, CertificateException,
          IOException {
    CertificateFactory factory = CertificateFactory.getInstance("X.509");
    ByteArrayInputStream in = new ByteArrayInputStream(certData);
    Certificate cert = null;
    try {
      // Only the first certificate in the data is read. Malformed data throws
      // CertificateException.
      cert = factory.generateCertificate(in);
    } finally {
      try {
        in.close();
      } catch (IOException e) {
      }
    }
    // The byte-array and hex overloads both end here, so all certificate imports share the same
    // load-modify-store steps.
    importCertificate(cert, alias, storeFile, storeType, password);
  }

  /**
   * Import new certificate into truststore.
   *
   * @param cert
   *          Certificate to be imported.
   * @param alias
   *          Alias to use for new certificate.
   * @param storeFile
   *          Target truststore file path.
   * @param storeType
   *          Type of truststore.
   * @param password
   *          Password for truststore.
   * @throws CertificateException
   * @throws IOException
   * @throws NoSuchAlgorithmException
   * @throws KeyStoreException
   */
  public void importCertificate(Certificate cert, String alias,
      String storeFile, String storeType, String password)
      throws KeyStoreException, NoSuchAlgorithmException, CertificateException,
          IOException {

    FileInputStream in = null;
    KeyStore ks = KeyStore.getInstance(storeType);
    try {
      in = new FileInputStream(storeFile);
      // A wrong password or a corrupt file makes load throw, and the file is left untouched.
      ks.load(in, password.toCharArray());
    } catch (FileNotFoundException e) {
      // A missing store file is not an error. An empty store is created in memory and written to
      // storeFile below, which creates the file.
      ks.load(null, null);
    } finally {
      try {
        if (in != null) {
          in.close();
        }
      } catch (IOException e) {
      }
    }
    // An existing trusted-certificate entry with this alias is overwritten. If the alias names a
    // key entry, setCertificateEntry throws KeyStoreException before the file is touched.
    ks.setCertificateEntry(alias, cert);
    FileOutputStream out = null;
    try {
      // Opening the stream truncates the file, so the store is written out whole from the
      // in-memory copy.
      out = new FileOutputStream(storeFile);
      ks.store(out, password.toCharArray());
    } finally {
      try {
        if (out != null) {
          out.close();
        }
      } catch (IOException e) {
      }
    }
  }

  /**
   * Import a new private key entry into the keystore.
   *
   * @param certChain
   *          The certificate chain.
   * @param keys
   *          The private/public key pair.
   * @param alias
   *          The new keystore entry alias.
   * @param storeFile
   *          The keystore file.
   * @param storeType
   *          The keystore type.
   * @param password
   *          The keystore password.
   * @throws CertificateException
   * @throws IOException
   * @throws NoSuchAlgorithmException
   * @throws KeyStoreException
   */
  public void importCertificate(Certificate[] certChain, KeyPair keys, String alias,
      String storeFile, String storeType, String password)
      throws KeyStoreException, NoSuchAlgorithmException, CertificateException,
          IOException {
    FileInputStream in = null;
    KeyStore ks = KeyStore.getInstance(storeType);
    try {
      in = new FileInputStream(storeFile);
      ks.load(in, password.toCharArray());
    } catch (FileNotFoundException e) {
      ks.load(null, null);
    } finally {
      try {
        if (in != null) {
          in.close();
        }
      } catch (IOException e) {
      }
    }
    // The private key is protected with the store password. changeStorePassword depends on this
    // when it reads each key with the old store password.
    ks.setKeyEntry(alias, keys.getPrivate(), password.toCharArray(), certChain);
    FileOutputStream out = null;
    try {
      out = new FileOutputStream(storeFile);
      ks.store(out, password.toCharArray());
    } finally {
      try {
        if (out != null) {
          out.close();
        }
      } catch (IOException e) {
      }
    }
  }

  /**
   * Export a certificate from a keystore.
   *
   * @param alias
   *          The alias of the certificate to be exported.
   * @param storeFile
   *          The keystore file.
   * @param storeType
   *          The keystore type.
   * @param password
   *          The keystore password.
   * @return The certificate.
   * @throws CertificateException
   * @throws IOException
   * @throws NoSuchAlgorithmException
   * @throws KeyStoreException
   */
  public Certificate exportCertificate(String alias,
      String storeFile, String storeType, String password)
      throws KeyStoreException, NoSuchAlgorithmException, CertificateException,
          IOException {
    // Unlike the import methods, this does not handle FileNotFoundException, so a missing store
    // throws.
    FileInputStream in = null;
    KeyStore ks = KeyStore.getInstance(storeType);
    try {
      in = new FileInputStream(storeFile);
      ks.load(in, password.toCharArray());
    } finally {
      try {
        if (in != null) {
          in.close();
        }
      } catch (IOException e) {
      }
    }
    // This returns null when the alias is absent.
    return ks.getCertificate(alias);
  }

  /**
   * Generate a self-signed X509 certificate using the default distinguished
   * name.
   *
   * @param confPath
   *          The configuration path.
   * @param confName
   *          The configuration file.
   * @param alias
   *          The keystore alias to use for the private/public key pair.
   * @param days
   *          How long the certificate will be valid.
   * @param reissue
   *          Recreate the private key/certificate if it already exists in the
   *          keystore.
   * @throws IOException
   * @throws CertificateException
   * @throws NoSuchProviderException
   * @throws InvalidKeyException
   * @throws NoSuchAlgorithmException
   * @throws SignatureException
   * @throws UnrecoverableKeyException
   * @throws KeyStoreException
   */
  public void generateCertificate(String confPath, String confName,
      String alias, int days, boolean reissue) throws NoSuchAlgorithmException,
          IOException, InvalidKeyException, CertificateException,
          NoSuchProviderException, SignatureException, KeyStoreException,
          UnrecoverableKeyException {
    this.generateCertificate(confPath, confName, alias, DEFAULT_CN, days, reissue);
  }

  /**
   * Generate a self-signed X509 certificate.
   *
   * @param confPath
   *          The configuration path.
   * @param confName
   *          The configuration file.
   * @param alias
   *          The keystore alias to use for the private/public key pair.
   * @param dn
   *          The distinguished name subject field for the certificate.
   * @param days
   *          How long the certificate will be valid.
   * @param reissue
   *          Recreate the private key/certificate if it already exists in the
   *          keystore.
   * @throws IOException
   * @throws CertificateException
   * @throws NoSuchProviderException
   * @throws InvalidKeyException
   * @throws NoSuchAlgorithmException
   * @throws SignatureException
   * @throws UnrecoverableKeyException
   * @throws KeyStoreException
   */
  public void generateCertificate(String confPath, String confName,
      String alias, String dn, int days, boolean reissue)
      throws NoSuchAlgorithmException, IOException, InvalidKeyException,
          CertificateException, NoSuchProviderException, SignatureException,
          KeyStoreException, UnrecoverableKeyException {

    MessageProperties props = new MessageProperties();
    props.load(confPath, null, confName);
    // The null second argument is passed to MessageProperties.load exactly as written.
    generateCertificate(
        props.getKeyStoreFile(),
        props.getKeyStoreType(),
        props.getKeyStorePassword(),
        alias,
        dn,
        days,
        reissue);
  }

  /**
   * Generate a self-signed X509 certificate.
   *
   * @param storeFile
   *          The keystore file.
   * @param storeType
   *          The keystore type.
   * @param password
   *          The keystore password.
   * @param alias
   *          The keystore alias to use for the private/public key pair.
   * @param dn
   *          The distinguished name subject field for the certificate.
   * @param days
   *          How long the certificate will be valid.
   * @param reissue
   *          Recreate the private key/certificate if it already exists in the
   *          keystore.
   * @throws IOException
   * @throws CertificateException
   * @throws NoSuchProviderException
   * @throws InvalidKeyException
   * @throws NoSuchAlgorithmException
   * @throws SignatureException
   * @throws UnrecoverableKeyException
   * @throws KeyStoreException
   */
  public void generateCertificate(
      String storeFile, String storeType, String password,
      String alias, String dn, int days, boolean reissue)
      throws NoSuchAlgorithmException, IOException, InvalidKeyException,
          CertificateException, NoSuchProviderException, SignatureException,
          KeyStoreException, UnrecoverableKeyException {

    // An existing alias is kept unless reissue is true. A missing store file counts as absent, so
    // a store is created.
    if (!reissue && certificateExists(alias, storeFile, storeType, password)) {
      return;
    }

    // Generate new keypair
    KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
    // The generator is never initialized, so the key size is the provider's default.
    KeyPair keys = keyGen.generateKeyPair();

    // Generate self-signed certificate
    X509Certificate cert = generateCertificate(dn, keys, days);

    // Import certificate
    Certificate[] certChain = new Certificate[1];
    // The certificate is self-signed, so a chain of one is complete.
    certChain[0] = (Certificate)cert;
    importCertificate(certChain, keys, alias, storeFile, storeType, password);
  }

  /**
   * Generate a self-signed X509 certificate (built with BouncyCastle).
   *
   * @param dn
   *          The distinguished name.
   * @param keys
   *          The generated keypair.
   * @param days
   *          The number of days, starting from now, for which the certificate
   *          should be valid.
   * @return The generated certificate.
   * @throws NoSuchAlgorithmException
   * @throws IOException
   * @throws CertificateException
   * @throws InvalidKeyException
   * @throws NoSuchProviderException
   * @throws SignatureException
   */
  public X509Certificate generateCertificate(String dn, KeyPair keys, int days)
      throws NoSuchAlgorithmException, IOException, CertificateException,
          InvalidKeyException, NoSuchProviderException, SignatureException {
    Date from = new Date();
    // The long literal forces long arithmetic. For example, 365 days is 31,536,000,000 ms, which
    // would overflow an int. Zero or negative days give a notAfter at or before now.
    Date to = new Date(from.getTime() + days * 86400000l);
    // The serial is 64 random bits, read as a non-negative value from 0 to 2^64-1.
    BigInteger sn = new BigInteger(64, new SecureRandom());
    // A malformed dn makes X500Principal throw IllegalArgumentException.
    X500Principal owner = new X500Principal(dn);

    // Populate the X509 (v3) certificate information; the JDK's internal certificate classes
    // changed within Java 17, so the certificate is built with BouncyCastle
    X509v3CertificateBuilder info =
        new JcaX509v3CertificateBuilder(owner, sn, from, to, owner, keys.getPublic());

    // Sign and return certificate
    try {
      // The signing key is the private half of the key pair whose public key the certificate
      // carries.
      ContentSigner signer = new JcaContentSignerBuilder("SHA1withRSA").build(keys.getPrivate());
      return new JcaX509CertificateConverter().getCertificate(info.build(signer));
    } catch (OperatorCreationException e) {
      // OperatorCreationException is wrapped so that callers see only the declared exception
      // types.
      throw new SignatureException("Failed to sign certificate: " + e.getMessage(), e);
    }
  }


  /**
   * Change and persist new passwords to all VCOPS certificate stores.
   *
   * @param confPath
   *          VCOPS config path.
   * @param confName
   *          VCOPS config file name.
   * @throws IOException
   * @throws KeyStoreException
   * @throws NoSuchAlgorithmException
   * @throws CertificateException
   * @throws UnrecoverableKeyException
   * @throws InvalidKeyException
   * @throws NoSuchProviderException
   * @throws SignatureException
   */
  public void changeStorePasswords(String confPath, String confName)
      throws IOException, KeyStoreException, NoSuchAlgorithmException,
          CertificateException, UnrecoverableKeyException, InvalidKeyException,
          NoSuchProviderException, SignatureException {

    // load VCOPS properties
    MessageProperties props = new MessageProperties();
    props.load(confPath, null, confName);

    // An empty path skips that store, and its configured password is left unchanged.
    if (!props.getKeyStoreFile().isEmpty()) {
      String keyStorePwd = changeStorePassword(
          props.getKeyStoreFile(),
          props.getKeyStoreType(), props.getKeyStorePassword());
      props.putKeyStorePassword(keyStorePwd);
    }

    if (!props.getTrustStoreFile().isEmpty()) {
      // The truststore is always treated as JKS, matching how the import paths write it.
      String trustStorePwd = changeStorePassword(
          props.getTrustStoreFile(), "JKS", props.getTrustStorePassword());
      props.putTrustStorePassword(trustStorePwd);
    }

    // The new passwords reach the configuration only here, after both stores have been rewritten.
    // An exception in the truststore step leaves the keystore file on its new password while the
    // saved configuration still holds the old one.
    props.save(confName);
  }

  /**
   * Change keystore store password to a random one and set all entry
   * passwords to match.
   *
   * @param storeFile
   *            The keystore store file.
   * @param storeType
   *            The keystore type.
   * @param oldPassword
   *            The current keystore password.
   * @return The new keystore password.
   * @throws KeyStoreException
   * @throws NoSuchAlgorithmException
   * @throws CertificateException
   * @throws IOException
   * @throws UnrecoverableKeyException
   */
  public String changeStorePassword(
      String storeFile, String storeType, String oldPassword)
          throws KeyStoreException, NoSuchAlgorithmException,
              CertificateException, IOException, UnrecoverableKeyException {

    SecureRandom rng = new SecureRandom();
    byte[] rawPassword = new byte[32];
    rng.nextBytes(rawPassword);
    // 32 random bytes at two hex digits each give exactly 64 characters. Because the value is a
    // Byte, "%02x" prints 0x0a as "0a" and -1 as "ff".
    StringBuilder password = new StringBuilder(64);
    for (byte b : rawPassword) {
      password.append(String.format("%02x", b));
    }
    // The new password is returned only after the store has been rewritten with it.
    changeStorePassword(storeFile, storeType, oldPassword, password.toString());
    return password.toString();
  }

  /**
   * Change keystore store password and set all entry passwords match.
   *
   * @param storeFile
   *            The keystore store file.
   * @param storeType
   *            The keystore type.
   * @param oldPassword
   *            The current keystore password.
   * @param newPassword
   *            The new keystore password.
   * @throws KeyStoreException
   * @throws NoSuchAlgorithmException
   * @throws CertificateException
   * @throws IOException
   * @throws UnrecoverableKeyException
   */
  public void changeStorePassword(String storeFile, String storeType,
      String oldPassword, String newPassword) throws KeyStoreException,
          NoSuchAlgorithmException, CertificateException, IOException,
          UnrecoverableKeyException {
    FileInputStream in = null;
    KeyStore ks = KeyStore.getInstance(storeType);
    try {
      in = new FileInputStream(storeFile);
      // A missing store file throws FileNotFoundException, and a wrong old password makes load
      // throw.
      ks.load(in, oldPassword.toCharArray());
    } finally {
      try {
        if (in != null) {
          in.close();
        }
      } catch (IOException e) {
      }
    }

    // reset entry passwords
    List<String> aliases = Collections.list(ks.aliases());
    // The aliases are first copied into a list, so entries can be rewritten while iterating.
    for (String alias : aliases) {

      // first, ignore certificate entries
      if (ks.isCertificateEntry(alias)) {
        // Trusted-certificate entries have no entry password to reset.
        continue;
      }

      Certificate[] certChain = ks.getCertificateChain(alias);
      // Each key is assumed to be protected with the store password, as importCertificate stores
      // it. A key under any other password throws UnrecoverableKeyException.
      Key key = ks.getKey(alias, oldPassword.toCharArray());
      ks.setKeyEntry(alias, key, newPassword.toCharArray(), certChain);
    }

    FileOutputStream out = null;
    try {
      out = new FileOutputStream(storeFile);
      // Store and key entries end up under the same new password, which keeps that assumption true
      // for the next change.
      ks.store(out, newPassword.toCharArray());
    } finally {
      try {
        if (out != null) {
          out.close();
        }
      } catch (IOException e) {
      }
    }
  }

  /**
   * Check if the given certificate exists.
   *
   * @param alias
   *          The alias of the certificate to be checked.
   * @param storeFile
   *          The keystore file.
   * @param storeType
   *          The keystore type.
   * @param password
   *          The keystore password.
   * @return true if the certificate exists or false otherwise.
   * @throws CertificateException
   * @throws IOException
   * @throws NoSuchAlgorithmException
   * @throws KeyStoreException
   */
  public boolean certificateExists(String alias,
      String storeFile, String storeType, String password)
      throws KeyStoreException, NoSuchAlgorithmException, CertificateException,
          IOException {
    FileInputStream in = null;
    KeyStore ks = KeyStore.getInstance(storeType);
    try {
      in = new FileInputStream(storeFile);
      ks.load(in, password.toCharArray());
    } catch (FileNotFoundException e) {
      // A missing store reports false, so generateCertificate goes on to create the store.
      return false;
    } finally {
      try {
        if (in != null) {
          in.close();
        }
      } catch (IOException e) {
      }
    }
    // This is true for both key entries and trusted-certificate entries.
    return ks.containsAlias(alias);
  }
}
