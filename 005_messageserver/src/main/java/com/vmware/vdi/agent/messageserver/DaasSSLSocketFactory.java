/*
 * Adapts the agent TLS socket factory for DaaS broker connections. It loads the DaasAgent
 * certificate and installs a trust manager that trusts a peer on certificate thumbprint alone.
 * Unlike the parent's checker, it does not parse the subject or require a router identity.
 * Thumbprints come from the same Node Manager property and are re-read at each handshake.
 */
package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.commonutils.SslUtils;
import com.vmware.vdi.commonutils.Thumbprint;
import com.vmware.vdi.logger.Logger;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.X509TrustManager;

import net.calvero.workspace.windowsagent.properties.WSProperties;

public class DaasSSLSocketFactory extends AgentSSLSocketFactory
{
   private static final Logger log = Logger.getLogger(DaasSSLSocketFactory.class);
   private static final long serialVersionUID = 1L;

   public DaasSSLSocketFactory()
      throws Exception
   {
      super();
   }
   
   /*
    * Checker that verifies only the certificate thumbprint, not the presented identity
    * @see com.vmware.vdi.agent.messageserver.AgentSSLSocketFactory#getThumbprintChecker()
    */
   @Override
   protected X509TrustManager getThumbprintChecker()
   {
      // The parent's createSSLContext calls this hook, so the DaaS checker replaces the
      // identity-checking one in the built context.
      return new DaasThumbprintChecker();
   }

   @Override
   protected String getCertificateName()
   {
      // The keystore loaded by the parent is built from this name instead of "Agent".
      return "DaasAgent";
   }

   /**
    * Custom trust manager used to verify the trusted certificate
    */
   class DaasThumbprintChecker implements X509TrustManager
   {
      /**
       * An empty issuer list is returned, so no CA issuers are offered to the peer.
       */
      private final X509Certificate[]   acceptedIssuers = new X509Certificate[0];

      @Override
      public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
      {
         if (chain == null || chain.length == 0)
         {
            log.error("checkClientTrusted called with empty certificate chain");
            throw new IllegalArgumentException("Missing certificate chain");
         }
         // Only the leaf certificate at index 0 is verified; the rest of the chain is not
         // examined.
         verify(chain[0]);
      }

      @Override
      public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
      {
         if (chain == null || chain.length == 0)
         {
            log.error("checkServerTrusted called with empty certificate chain");
            throw new IllegalArgumentException("Missing certificate chain");
         }
         verify(chain[0]);
      }

      @Override
      public X509Certificate[] getAcceptedIssuers()
      {
         return acceptedIssuers;
      }

      private List<Thumbprint> getBrokerSSLCertificateThumbprints()
      {
         List<Thumbprint> tps = new ArrayList<Thumbprint>();

         WSProperties nm = new WSProperties("Node Manager", true);
         String s = nm.getProperty("Broker SSL Certificate Thumbprint",   // Key
                                   null);                                 // Default
         // A missing property yields null, which verify treats the same as an empty list and
         // rejects.
         if (s == null)
         {
            return null;
         }
         String[] sa = s.split(";");
         for (String tp : sa)
         {
            tps.add(Thumbprint.fromString(tp));
         }
         return tps;
      }
      
      private void verify(X509Certificate endEntityCert) throws CertificateException
      {
         // The subject is used only for logging and exception messages here, never for the trust
         // decision.
         String subject = endEntityCert.getSubjectX500Principal().getName("CANONICAL");
         if (log.isDebugEnabled())
         {
            log.debug("Received cert with subject " + subject);
         }
         
         List<Thumbprint> tps = getBrokerSSLCertificateThumbprints();
         if ((tps == null) || tps.isEmpty())
         {
            log.warn("Certificate thumbprint verification failed, no configured thumbprints. Presented identity: " + subject);
            throw new CertificateException("No known thumbprints: " + subject);
         }
         for (Thumbprint expectedTP : tps)
         {
            // Each expected thumbprint supplies its own hash algorithm. The presented certificate
            // is hashed once per entry until one matches, and if none matches a
            // CertificateException is thrown.
            Thumbprint receivedTP = SslUtils.generateThumbprint(endEntityCert, expectedTP.getAlgorithm());
            if (expectedTP.equals(receivedTP))
            {
               if (log.isTraceEnabled())
               {
                  log.trace("Certificate thumbprint verification succeeded for: " + subject);
               }
               return;
            }
         }
         log.warn("Certificate thumbprint verification failed, no matching thumbprint. Presented identity: " + subject);
         throw new CertificateException("Unexpected certificate: " + subject);
      }
   }
}
