package com.vmware.vdi.ssl;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Accept all certificates and certificate chains without performing any checks.
 */
public class PBMPromiscuousTrustManager implements X509TrustManager {
   /** {@inheritDoc} */
   @Override
   public void checkServerTrusted(final X509Certificate[] chain, final String authType)
         throws CertificateException {
      /* No checks are performed */
   }

   /** {@inheritDoc} */
   @Override
   public void checkClientTrusted(final X509Certificate[] chain, final String authType)
         throws CertificateException {
   }

   /** {@inheritDoc} */
   @Override
   public X509Certificate[] getAcceptedIssuers() {
      return null;
   }
}
