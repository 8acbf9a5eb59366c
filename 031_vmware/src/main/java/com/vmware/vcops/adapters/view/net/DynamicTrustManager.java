/*
 * Supplies an X509 trust manager whose trusted certificates can be reloaded from the configured
 * trust store file while it is in use. Each reload builds a new default trust manager from the
 * file and swaps it in under the object's lock, and the three trust checks delegate to whichever
 * manager is current at that moment. getInstance lazily builds one shared instance from the server
 * properties, while the public constructor lets a caller supply other properties.
 */
package com.vmware.vcops.adapters.view.net;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class DynamicTrustManager implements X509TrustManager {
   private static DynamicTrustManager instance;
   private MessageProperties props;
   private X509TrustManager trustManager;

   public DynamicTrustManager(MessageProperties props) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
      this.props = props;
      // Loading here sets trustManager before any check can run, and a missing or unreadable store
      // makes construction fail.
      reload();
   }

   public static DynamicTrustManager getInstance() throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
      synchronized (DynamicTrustManager.class) {
         if (instance == null) {
            instance = new DynamicTrustManager(MessageServerProperties.getInstance());
         }
         return instance;
      }
   }

   @Override
   public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      synchronized (this) {
         trustManager.checkClientTrusted(chain, authType);
      }
   }

   @Override
   public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      synchronized (this) {
         trustManager.checkServerTrusted(chain, authType);
      }
   }

   @Override
   public X509Certificate[] getAcceptedIssuers() {
      synchronized (this) {
         return trustManager.getAcceptedIssuers();
      }
   }

   public void reload() throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
      FileInputStream trustStoreStream = null;
      try {
         trustStoreStream = new FileInputStream(props.getTrustStoreFile());
         KeyStore ts = KeyStore.getInstance(KeyStore.getDefaultType());
         ts.load(trustStoreStream, props.getTrustStorePassword().toCharArray());
         TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
         tmf.init(ts);
         // The file is read and the factory is built outside the lock, so trust checks keep using
         // the previous manager until this single assignment.
         synchronized (this) {
            trustManager = (X509TrustManager) tmf.getTrustManagers()[0];
         }
      } finally {
         try {
            if (trustStoreStream != null)
               trustStoreStream.close();
         } catch (IOException e) {
         }
      }
   }
}
