package com.vmware.vdi.ssl;

import com.vmware.vdi.ssl.CertContext.CertContainer;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Returns a CertContext-driven answer: host names are compared only when the thread's certificate
 * container marks the certificate valid.
 */
public class VCCertificateHostNamesVerifier implements HostnameVerifier {

  private static VCCertificateHostNamesVerifier instance;

  public static VCCertificateHostNamesVerifier getInstance() {
    if (null == instance) {
      instance = new VCCertificateHostNamesVerifier();
    }
    return instance;
  }

  /*
   * Return false if the host name is different for a valid (CA signed) certificate
   */
  @Override
  public boolean verify(final String host, final SSLSession session) {
    final CertContext certContext = CertContext.getThreadLocal();
    // Starts as true, so when the thread's context has no certificate container, any host name is
    // accepted.
    boolean result = true;
    if (certContext.hasCertContainer()) {
      CertContainer certContainer = certContext.getCertContainer();
      // Host names are compared only for CA-signed certificates; for others the name is not
      // checked.
      if (!certContainer.certValid) { // for non CA signed certificates
        result = true;
      } else {
        // for CA signed certificates
        result = HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
      }
    }
    return result;
  }

}
