/*
 * Produces SSL sockets by forwarding every call to a HardenedSSLSocketFactory, built with a
 * CertMatchingTrustManager over the default ThumbprintManager and a fixed socket timeout. Each
 * createSocket variant first runs prepareConnection, which reads the calling thread's CertContext,
 * drops cached sessions for the target when a certificate container is set, and stores host and
 * port there. Cipher suite queries pass straight through. getInstance builds a new factory on
 * every call, so instances share no delegate.
 */
package com.vmware.vdi.ssl;

import com.vmware.vdi.logger.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocketFactory;

/**
 * SSLSocketFactory delegating to HardenedSSLSocketFactory that is SSL session aware
 */
public class VCSSLSecureSocketFactory extends SSLSocketFactory {
   private static final Logger log = Logger.getLogger(VCSSLSecureSocketFactory.class);
   private final HardenedSSLSocketFactory delegate;

   /**
    * 600000 milliseconds is ten minutes; it is handed to the delegate as its socket timeout.
    */
   private static final int SOCKET_TIMEOUT_MS = 600000;
    public static VCSSLSecureSocketFactory getInstance() {
        return new VCSSLSecureSocketFactory();
    }

    private VCSSLSecureSocketFactory() {
        this.delegate = new HardenedSSLSocketFactory(new CertMatchingTrustManager(ThumbprintManager.getDefault()), SOCKET_TIMEOUT_MS);
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Runs before delegating so that stale sessions for this host and port are gone before the
        // delegate can reuse one.
        prepareConnection(host, port);
        return this.delegate.createSocket(s, host, port, autoClose);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException,
            UnknownHostException {
        prepareConnection(host, port);
        return this.delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port)
            throws IOException {
        // The host name stored in the context comes from getHostName, which can trigger a reverse
        // lookup when the address was built from a raw IP.
        prepareConnection(address.getHostName(), port);
        return this.delegate.createSocket(address, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort)
            throws IOException, UnknownHostException {
        prepareConnection(host, port);
        return this.delegate.createSocket(host, port, localAddress, localPort);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress,
            int localPort) throws IOException {
        prepareConnection(address.getHostName(), port);
        return this.delegate.createSocket(address, port, localAddress, localPort);
    }

   /**
    * Retrieves the Cert Context and, if a certificate container is present, invalidates the existing
    * ssl sessions forcing a new certificate exchange.
    * Is called before every socket creation to ensure that the certificate is always reprocessed.
    * @param host of the server
    * @param port listening port of the server
    */
   private void prepareConnection(String host, int port) {
      final CertContext certContext = CertContext.getThreadLocal();
      try {
         // Sessions are invalidated only when a container is present, so that a certificate
         // exchange happens again for this target.
         if(certContext.getCertContainer() != null){
            this.delegate.invalidateExistingSessions(host, port);
         }
      } catch (Exception e) {
         log.warn("Problem checking/invalidating existing SSL sessions: " + e);
         log.debug("Problem checking/invalidating existing SSL sessions.", e);
      }

      // Host and port are stored whatever the outcome above, including when no container is set or
      // invalidation failed.
      certContext.setHostName(host);
      certContext.setPort(port);
   }


}
