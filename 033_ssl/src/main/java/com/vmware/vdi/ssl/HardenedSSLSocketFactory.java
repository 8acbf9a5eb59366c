/*
 * Client-side SSL socket factory that wraps the socket factory of a single SSLContext and
 * restricts every socket it creates to the client protocols and cipher suites from SslUtils. Each
 * createSocket variant gets a socket from the wrapped factory and passes it through
 * addSocketSecurity. That method sets the allowed suites and protocols, attaches handshake
 * listeners, tells the optional monitor about the socket and applies the read timeout. Because
 * every socket comes from the same context, sessions share one client session cache, which
 * invalidateExistingSessions clears for a given peer.
 */
package com.vmware.vdi.ssl;

import com.vmware.vdi.commonutils.JCA;
import com.vmware.vdi.commonutils.NetworkAddressUtil;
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
import java.util.Enumeration;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * A simpler way to create hardened SSL sockets than using the built-in SSLContext class.
 * We keep around a single instance of the SSLContext that governs the behaviour of the underlying
 * socket factory. Using a single SSLContext allows us to leverage the SSL session cache.
 */
public class HardenedSSLSocketFactory extends javax.net.ssl.SSLSocketFactory implements HandshakeCompletedListener {
   private static final Logger log = Logger.getLogger(HardenedSSLSocketFactory.class);

   private final String preferredProtocol;
   private final String[] secureProtocols;
   private final String[] cipherSuites;
   private final SSLSocketFactory wrappedFactory;
   private final SocketFactoryMonitor sfm;
   private final SSLContext ctx;
   /**
    * Read timeout in milliseconds; a negative value, such as the -1 used by the one-argument
    * constructor, leaves the socket's default.
    */
   private final int socketTimeout;

   public HardenedSSLSocketFactory(final TrustManager tm) {
      this(null, new TrustManager[] { tm }, null, -1);
   }

   public HardenedSSLSocketFactory(final TrustManager tm, final int socketTimeout) {
      this(null, new TrustManager[] { tm }, null, socketTimeout);
   }

   public HardenedSSLSocketFactory(final KeyManager[] kms, final TrustManager[] tms, final SocketFactoryMonitor monitor, final int socketTimeout) {
      if (log.isDebugEnabled()) {
         // ste[0] is this constructor, so ste[1] is its caller. When built through one of the
         // shorter constructors, that caller is the other constructor.
         StackTraceElement[] ste = new Exception().getStackTrace();
         String caller = ste.length > 1 ? ste[1].toString() : "";
         log.debug("Creating new HardenedSSLSocketFactory, caller=" + caller);
      }
      // These three fields must be set before buildSSLContext, which reads preferredProtocol and
      // logs the two arrays.
      cipherSuites = SslUtils.getCipherSuites(SslUtils.sslRole.CLIENT);
      secureProtocols = SslUtils.getSecureProtocols(SslUtils.sslRole.CLIENT);
      preferredProtocol = SslUtils.getPreferredProtocol(SslUtils.sslRole.CLIENT);

      try {
         // Without trust managers, SslUtils.ZERO_TRUST_MANAGER is used in their place.
         ctx = buildSSLContext(kms, tms == null ? SslUtils.ZERO_TRUST_MANAGER : tms);
      } catch (Exception e) {
         log.error("Can't build SSLContext: " + e.getMessage());
         // Construction failure is raised as an Error, so it is unchecked and not caught by
         // handlers for Exception.
         throw new Error("Can't build SSLContext", e);
      }
      wrappedFactory = ctx.getSocketFactory();
      sfm = monitor;
      this.socketTimeout = socketTimeout;
   }

   private SSLContext getSslContext() {
      return ctx;
   }

   /**
    * Walks every cached client session and invalidates those whose port matches and whose host
    * matches ignoring case, so the next connection to that peer does a full handshake.
    */
   public void invalidateExistingSessions(String host, int port) {
      SSLSessionContext ssc = getSslContext().getClientSessionContext();
      Enumeration<byte[]> e = ssc.getIds();
      while (e.hasMoreElements()) {
         SSLSession s = ssc.getSession(e.nextElement());
         if (s.getPeerPort() == port && host.equalsIgnoreCase(s.getPeerHost())) {
            if (log.isTraceEnabled()) {
               log.trace("invalidating SSL session for " + NetworkAddressUtil.buildSocketAddressString(s.getPeerHost(), port));
            }
            s.invalidate();
         }
      }
   }

   /**
    * The context is created for the preferred protocol only. Narrowing to secureProtocols and
    * cipherSuites happens on each socket in addSocketSecurity. Passing null as the random source
    * makes init use the default.
    */
   private SSLContext buildSSLContext(KeyManager[] kms, TrustManager[] tms) throws NoSuchAlgorithmException, KeyManagementException {
      SSLContext ctx = JCA.newSSLContext(preferredProtocol);
      if (log.isDebugEnabled()) {
         log.debug("SSL provider: " + ctx.getProvider());
         log.debug("SSL protocol: " + ctx.getProtocol());
         log.debug("SSL secure protocols (" + secureProtocols.length + "): " + Arrays.toString(secureProtocols));
         log.debug("SSL cipher suites (" + cipherSuites.length + "): " + Arrays.toString(cipherSuites));
      }
      ctx.init(kms, tms, null);
      return ctx;
   }

   /**
    * Rejects any socket that is not an SSLSocket, so every socket this factory returns carries the
    * restricted protocols and suites.
    */
   private SSLSocket addSocketSecurity(Socket s) throws SocketException {
      if (s instanceof SSLSocket) {
         SSLSocket ss = (SSLSocket) s;
         ss.setEnabledCipherSuites(cipherSuites);
         ss.setEnabledProtocols(secureProtocols);

         if (log.isTraceEnabled()) {
            // The thread-local CertContext is read only for this trace message.
            CertContext certContext = CertContext.getThreadLocal();
            String hostname = certContext.getHostname();
            int port = certContext.getPort();
            log.trace("addSocketSecurity for " + NetworkAddressUtil.buildSocketAddressString(hostname, port));
         }
         ss.addHandshakeCompletedListener(this);
         // The monitor is optional. When present it gets handshake events and is told about each
         // new socket before the socket is returned.
         if (sfm != null) {
            ss.addHandshakeCompletedListener(sfm);
            sfm.socketCreated(s);
         }
         if (socketTimeout >= 0) {
            ss.setSoTimeout(socketTimeout);
         }
         return ss;
      } else {
         log.error("addSocketSecurity called with non-SSL socket");
         throw new IllegalArgumentException("Not an SSLSocket");
      }
   }

   @Override
   public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
      Socket s = null;
      try {
         s = wrappedFactory.createSocket(host, port);
         return addSocketSecurity(s);
      } catch (Exception e) {
         if (s != null) {
            try {
               s.close();
            } catch (IOException ee) {
               log.error("Failed to close socket, error: " + e.getMessage());
            }
         }
         throw e;
      }
   }

   @Override
   public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
      Socket ss = null;
      try {
         ss = wrappedFactory.createSocket(s, host, port, autoClose);
         return addSocketSecurity(ss);
      } catch (Exception e) {
         if (ss != null) {
            try {
               ss.close();
            } catch (IOException ee) {
               log.error("Failed to close socket, error: " + e.getMessage());
            }
         }
         throw e;
      }
   }

   @Override
   public String[] getDefaultCipherSuites() {
      return cipherSuites;
   }

   @Override
   public String[] getSupportedCipherSuites() {
      return wrappedFactory.getSupportedCipherSuites();
   }

   @Override
   public Socket createSocket(InetAddress host, int port) throws IOException {
      // Sockets addressed by InetAddress are not supported; callers must use the host-name or
      // unconnected forms.
      throw new UnsupportedOperationException("createSocket(InetAddress, int)");
   }

   @Override
   public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
      Socket s = null;
      try {
         s = wrappedFactory.createSocket(host, port, localHost, localPort);
         return addSocketSecurity(s);
      } catch (Exception e) {
         if (s != null) {
            try {
               s.close();
            } catch (IOException ee) {
               log.error("Failed to close socket, error: " + e.getMessage());
            }
         }
         throw e;
      }
   }

   @Override
   public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
      throw new UnsupportedOperationException("createSocket(InetAddress, int, InetAddress, int)");
   }

   @Override
   public Socket createSocket() throws IOException {
      Socket s = null;
      try {
         s = wrappedFactory.createSocket();
         return addSocketSecurity(s);
      } catch (Exception e) {
         if (s != null) {
            try {
               s.close();
            } catch (IOException ee) {
               log.error("Failed to close socket, error: " + e.getMessage());
            }
         }
         throw e;
      }
   }

   @Override
   public void handshakeCompleted(final HandshakeCompletedEvent handshake) {
      if (log.isTraceEnabled()) {
         log.trace("Using secure protocol " + handshake.getSession().getProtocol() + " and cipher suite " + handshake.getCipherSuite());
      }
   }
}
