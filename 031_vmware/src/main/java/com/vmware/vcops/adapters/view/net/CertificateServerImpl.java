/*
 * Adapter side of certificate pairing. It decrypts the caller's certificate with the server key
 * and the caller's IV, then stores it in the trust store under a per-broker alias. After that it
 * reloads the trust manager. Finally it returns the adapter certificate from the key store,
 * encrypted with the same key and IV.
 */
package com.vmware.vcops.adapters.view.net;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.security.cert.Certificate;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

/**
 * Implementation of the interface used by the broker agent to manage
 * certificates.
 */
public class CertificateServerImpl extends UnicastRemoteObject implements
    CertificateServer {

  private static final long serialVersionUID = 1L;

  private CertificateManager certMgr = new CertificateManager();

  public CertificateServerImpl() throws RemoteException {
    super(
        MessageServerProperties.getInstance().getCertificatePort(),
        new MessageClientSocketFactory(MessageServerProperties.getInstance().getServerIpAddress(), false, false),
        new MessageServerSocketFactory(MessageServerProperties.getInstance().getBrokerBacklog(), false, false));
  }

  @Override
  public byte[] pair(String name, byte[] certData, byte[] iv) throws Exception {

    // import the encrypted broker certificate
    MessageServerProperties props = MessageServerProperties.getInstance();
    // The call fails before any store is touched if the server key was never set.
    if (props.getServerKey() == null) {
      throw new Exception("Server has not been initialized.");
    }

    Cipher decrypter = Cipher.getInstance("AES/CBC/PKCS5Padding");
    decrypter.init(Cipher.DECRYPT_MODE, props.getServerKey(), new IvParameterSpec(iv));
    // A wrong key or corrupted data usually fails here at the padding check, so nothing gets
    // imported.
    byte[] rawCertData = decrypter.doFinal(certData);
    // The broker name forms the alias; for example, name "host1" gives "v4v-brokeragent-host1".
    // Pairing again with the same name replaces that entry.
    certMgr.importCertificate(
        rawCertData,
        "v4v-brokeragent-" + name,
        props.getTrustStoreFile(),
        "JKS",
        props.getTrustStorePassword());
    // This runs after the trust store file has been written, so the reload can see the new entry.
    DynamicTrustManager.getInstance().reload();

    // export our adapter certificate
    Certificate adapterCert = certMgr.exportCertificate(
        "v4v-adapter",
        props.getKeyStoreFile(),
        props.getKeyStoreType(),
        props.getKeyStorePassword());

    // encrypt our adapter certificate
    Cipher encrypter = Cipher.getInstance("AES/CBC/PKCS5Padding");
    // The caller's IV is reused so the client can decrypt the reply with the IV it already holds,
    // as CertificateClient.pair does.
    encrypter.init(Cipher.ENCRYPT_MODE, props.getServerKey(), new IvParameterSpec(iv));
    return encrypter.doFinal(adapterCert.getEncoded());
  }

}
