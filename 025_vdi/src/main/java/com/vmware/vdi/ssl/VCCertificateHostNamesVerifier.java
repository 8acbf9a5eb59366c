package com.vmware.vdi.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * VC specific implementation of the hostname verifier
 */
public class VCCertificateHostNamesVerifier implements HostnameVerifier {

   private static VCCertificateHostNamesVerifier instance;

   /**
    * Returns the VCCertificateHostNamesVerifier singleton object, creating it if needed
    *
    * @return VCCertificateHostNamesVerifier object
    */
   public static VCCertificateHostNamesVerifier getInstance() {
      // Created on the first call.
      if (null == instance) {
         instance = new VCCertificateHostNamesVerifier();
      }
      return instance;
   }

   /** {@inheritDoc} */
   @Override
   public boolean verify(String arg0, SSLSession session) {
      // Reads the calling thread's context, so the result depends on what was set on this thread
      // before the connection.
      final CertContext threadLocal = CertContext.getThreadLocal();

      // The default hostname check only runs when the cert container reports a valid certificate.
      if (threadLocal.hasCertContainer() && threadLocal.getCertContainer().certValid) {
         // This instance must not be installed as the default verifier, or this call would call
         // back into itself.
         return HttpsURLConnection.getDefaultHostnameVerifier().verify(arg0, session);
      } else {
         // Otherwise the hostname check is skipped.
         return true;
      }
   }
}
