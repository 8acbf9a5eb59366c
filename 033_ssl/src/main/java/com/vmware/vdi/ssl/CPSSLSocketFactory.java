/*
 * Builds TLS client sockets by layering over a socket the caller has already connected, using a
 * protocol, cipher-suite list and preferred protocol fetched from SslUtils for the CLIENT role.
 * The constructor creates one SSLContext from the given key and trust managers and wraps its
 * socket factory. Each createSocket(Socket, ...) call first stores the peer host and port in the
 * calling thread's CertContext, where CertMatchingTrustManager reads them during the handshake.
 * The socket then gets the restricted suites and protocols, this object as handshake listener, and
 * the optional read timeout.
 */
package com.vmware.vdi.ssl;

import com.vmware.vdi.commonutils.SslUtils;
import com.vmware.vdi.logger.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * Custom SSLSocketFactory implementation for client sockets.
 *
 */
public class CPSSLSocketFactory extends SSLSocketFactory implements HandshakeCompletedListener {

   private static final Logger log = Logger.getLogger(CPSSLSocketFactory.class);

   public static final String JAXWS_SSF = "com.sun.xml.internal.ws.transport.https.client.SSLSocketFactory";


   private final String preferredProtocol;
   private final String[] secureProtocols;
   private final String[] cipherSuites;

   private final SSLSocketFactory wrappedFactory;
   private final SSLContext ctx;

   private final int socketTimeout;

   /**
    * no-arg constructor uses a CertMatchingTrustManager set up with the default settings.
    * (Not really suitable for server sockets)
    */
   public CPSSLSocketFactory() {
      // Passes no key managers and a timeout of -1, so sockets keep their default SO_TIMEOUT.
      this(null, new TrustManager[] { new CertMatchingTrustManager(ThumbprintManager.getDefault()) }, -1);
   }

   /**
    * Create a new SSLSocketFactory with a custom TrustManager and optional socket timeout.
   *
   * @param tm new TrustManager for the factory
   * @param socketTimeoutMS    SO_TIMEOUT in milliseconds; negative leaves the socket default.
   */
   public CPSSLSocketFactory(TrustManager tm, int socketTimeoutMS) {
      this(null, new TrustManager[] { tm }, socketTimeoutMS);
   }

   /** Expose everything about the SSLContext
    *
    * @param kms the key-managers, if any, to set up the SSLContext
    * @param tms the trust-managers, if any, to set up the SSLContext
    * @param socketTimeoutMS SO_TIMEOUT in milliseconds; negative leaves the socket default.
    */
   public CPSSLSocketFactory(KeyManager[] kms, TrustManager[] tms, int socketTimeoutMS) {
      if (log.isDebugEnabled()) {
         // Index 0 is this constructor and index 1 its immediate caller; when reached through a
         // delegating constructor, index 1 is that constructor rather than the outside caller.
         StackTraceElement[] ste = new Exception().getStackTrace();
         String caller = ste.length > 1? ste[1].toString() : "";
         log.debug("Creating new CPSSLSocketFactory, caller=" + caller);
      }

      // These three fields must be set before buildSSLContext runs, because it reads
      // preferredProtocol and logs the other two arrays.
      cipherSuites = SslUtils.getCipherSuites(SslUtils.sslRole.CLIENT);
      secureProtocols = SslUtils.getSecureProtocols(SslUtils.sslRole.CLIENT);
      preferredProtocol = SslUtils.getPreferredProtocol(SslUtils.sslRole.CLIENT);
      try {
         ctx = buildSSLContext(kms, tms);
      } catch (Exception e) {
         log.error("Can't build SSLContext: " + e.getMessage());
         // Checked setup failures become an unchecked Error, so no factory exists without a
         // working context.
         throw new Error("Can't build SSLContext", e);
      }
      wrappedFactory = ctx.getSocketFactory();
      socketTimeout = socketTimeoutMS;
   }

   private SSLContext buildSSLContext(final KeyManager[] kms, final TrustManager[] tms)
              throws NoSuchAlgorithmException, KeyManagementException {
      // The context is created for the preferred protocol name only; the set actually allowed on
      // each socket is narrowed later by setEnabledProtocols.
      final SSLContext ctx = SSLContext.getInstance(preferredProtocol);
      if (log.isDebugEnabled()) {
         log.debug("SSL provider: " + ctx.getProvider());
         log.debug("SSL protocol: " + ctx.getProtocol());
         log.debug("SSL secure protocols (" + secureProtocols.length + "): " + Arrays.toString(secureProtocols));
         log.debug("SSL cipher suites (" + cipherSuites.length + "): " + Arrays.toString(cipherSuites));
      }
      // A null SecureRandom lets the provider pick its default source.
      ctx.init(kms, tms, null);
      return ctx;
   }

   /**
    * Expects sockets produced by wrappedFactory; any other Socket type is rejected with
    * IllegalArgumentException.
    */
   private SSLSocket addSocketSecurity(final Socket s) throws SocketException {
      if (!(s instanceof SSLSocket)) {
         log.error("addSocketSecurity called with non-SSL socket: " + s.toString());
         throw new IllegalArgumentException("Not an SSLSocket");
      }
      SSLSocket ss = (SSLSocket) s;
      ss.setEnabledCipherSuites(cipherSuites);
      ss.setEnabledProtocols(secureProtocols);
      if (log.isTraceEnabled()) {
         log.trace("addSocketSecurity for " + s.getInetAddress() + ':' + s.getPort());
      }
      // The same factory instance listens on every socket it creates; the callback only writes
      // trace logs.
      ss.addHandshakeCompletedListener(this);
      // A negative value skips the call; 0 is passed through and means reads never time out; for
      // example 5000 makes reads fail after five seconds without data.
      if (socketTimeout >= 0) {
         ss.setSoTimeout(socketTimeout);
      }
      return ss;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public synchronized Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
      // track peer hostname & port in dedicated thread-local
      CertContext certContext = CertContext.getThreadLocal();
      // Host and port are recorded before the handshake, and because they sit in a thread-local,
      // the trust manager only sees them if it runs on this same thread.
      certContext.setHostName(host);
      certContext.setPort(port);

      return addSocketSecurity(wrappedFactory.createSocket(s, host, port, autoClose));
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public synchronized Socket createSocket(String host, int port) throws IOException, UnknownHostException {
      // Overloads that would open their own connection are refused, so callers must connect a
      // plain socket first and use the layering overload.
      throw new UnsupportedOperationException("createSocket(String, int)");
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public synchronized Socket createSocket(String host, int port, InetAddress localHost, int localPort)
         throws IOException, UnknownHostException {
      throw new UnsupportedOperationException("createSocket(String, int, InetAddress, int)");
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public Socket createSocket(InetAddress host, int port) throws IOException {
      throw new UnsupportedOperationException("createSocket(InetAddress, int)");
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
      throws IOException {
      throw new UnsupportedOperationException("createSocket(InetAddress, int, InetAddress, int)");
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String[] getDefaultCipherSuites() {
      // Returns the internal array itself, so a caller that changes it also changes what new
      // sockets enable.
      return cipherSuites;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String[] getSupportedCipherSuites() {
      // Reports everything the underlying context supports, not the narrower list that
      // addSocketSecurity enables.
      return wrappedFactory.getSupportedCipherSuites();
   }


   // ---------------------------------- HandshakeCompletedListener Methods ----------------------------------
   @Override
   public void handshakeCompleted(HandshakeCompletedEvent handshake) {
      if (log.isTraceEnabled()) {
         log.trace("Using secure protocol " + handshake.getSession().getProtocol() +
               " and cipher suite " + handshake.getCipherSuite());
      }
   }
}
