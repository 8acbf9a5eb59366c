package com.vmware.vdi.ssl;

import com.vmware.vdi.logger.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocketFactory;

/**
 * VC specific implementation of the hardened SSL Socket Factory
 */
public class VCSSLSecureSocketFactory extends SSLSocketFactory {

   private static final Logger log = Logger.getLogger(VCSSLSecureSocketFactory.class);

   /**
    * Create a new VCSSLSecureSocketFactory object
    *
    * @return VCSSLSecureSocketFactory object
    */
   public static VCSSLSecureSocketFactory getInstance() {
      // Every call builds a new factory. Each has its own hardened factory and trust manager,
      // taken from the ThumbprintManager default at that moment.
      return new VCSSLSecureSocketFactory();
   }

   private final HardenedSSLSocketFactory hardenedFactory;
   private static final int timeout = 600000;

   private VCSSLSecureSocketFactory() {
      // ThumbprintManager.getDefault() is read once here. It is null if setDefault has not been
      // called yet.
      hardenedFactory =
            new HardenedSSLSocketFactory(new CertMatchingTrustManager(ThumbprintManager.getDefault()), timeout);
   }


   /**
    * Every createSocket overload calls this first. The calling thread's CertContext then names the
    * target before the underlying factory creates the socket.
    */
   private void prepareConnection(final String hostname, int port) {
      final CertContext threadLocal = CertContext.getThreadLocal();

      // A failure here is logged and the connection goes ahead anyway.
      try {
         // When a cert container is set, invalidate existing sessions for the target so that a new
         // handshake is performed instead of reusing a session from the session cache.
         if (threadLocal.getCertContainer() != null) {
            hardenedFactory.invalidateExistingSessions(hostname, port);
         }
      } catch (Exception e) {
         // The warning holds only the exception text; the debug entry adds the stack trace.
         log.warn("Problem checking/invalidating existing SSL sessions: " + e); //$NON-NLS-1$
         log.debug("Problem checking/invalidating existing SSL sessions.", e); //$NON-NLS-1$
      }

      // save target host name and port
      threadLocal.setHostName(hostname);
      threadLocal.setPort(port);
   }

   /*
    * (non-Javadoc)
    * 
    * @see javax.net.ssl.SSLSocketFactory#createSocket(java.net.Socket, java.lang.String, int, boolean)
    */
   @Override
   public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
      // The socket s is already connected; host and port are only what gets recorded and passed
      // on.
      prepareConnection(host, port);

      return hardenedFactory.createSocket(s, host, port, autoClose);
   }

   /*
    * (non-Javadoc)
    * 
    * @see javax.net.ssl.SSLSocketFactory#getDefaultCipherSuites()
    */
   @Override
   public String[] getDefaultCipherSuites() {
      // Taken from the hardened factory, so the lists match the sockets it creates.
      return hardenedFactory.getDefaultCipherSuites();
   }

   /*
    * (non-Javadoc)
    * 
    * @see javax.net.ssl.SSLSocketFactory#getSupportedCipherSuites()
    */
   @Override
   public String[] getSupportedCipherSuites() {
      return hardenedFactory.getSupportedCipherSuites();
   }

   /*
    * (non-Javadoc)
    * 
    * @see javax.net.SocketFactory#createSocket(java.lang.String, int)
    */
   @Override
   public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
      prepareConnection(host, port);
      return hardenedFactory.createSocket(host, port);
   }

   /*
    * (non-Javadoc)
    * 
    * @see javax.net.SocketFactory#createSocket(java.net.InetAddress, int)
    */
   @Override
   public Socket createSocket(InetAddress inetAdress, int port) throws IOException {
      // getHostName may do a reverse DNS lookup for an address built from a literal IP. The name
      // that lookup returns is what gets recorded.
      prepareConnection(inetAdress.getHostName(), port);
      return hardenedFactory.createSocket(inetAdress, port);
   }

   /*
    * (non-Javadoc)
    * 
    * @see javax.net.SocketFactory#createSocket(java.lang.String, int, java.net.InetAddress, int)
    */
   @Override
   public Socket createSocket(String host,
                              int port,
                              InetAddress localHost,
                              int localPort) throws IOException, UnknownHostException {
      prepareConnection(host, port);
      return hardenedFactory.createSocket(host, port, localHost, localPort);
   }

   /*
    * (non-Javadoc)
    * 
    * @see javax.net.SocketFactory#createSocket(java.net.InetAddress, int, java.net.InetAddress, int)
    */
   @Override
   public Socket createSocket(InetAddress address,
                              int port,
                              InetAddress localAddress,
                              int localPort) throws IOException {
      prepareConnection(address.getHostName(), port);
      return hardenedFactory.createSocket(address, port, localAddress, localPort);
   }
}
