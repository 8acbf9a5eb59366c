/*
 * Creates client TLS sockets for SwiftMQ connections from an SSLContext that a subclass supplies
 * through createSSLContext. The context is built in the constructor and rebuilt lazily by
 * ensureHaveContext if it is null. Each createSocket overload then opens a socket from that
 * context and hands it to initialiseSocket. initialiseSocket applies the read timeout,
 * TCP_NODELAY, cipher suites and protocols, starts the handshake, and waits on a semaphore that
 * CompletionListener signals when the handshake completes. Any failure closes the half-built
 * socket and propagates as an IOException.
 */
package com.vmware.vdi.messagesecurity.swiftmq;

import com.swiftmq.net.JSSESocketFactory;
import com.swiftmq.tools.concurrent.Semaphore;
import com.vmware.vdi.commonutils.SslUtils;
import com.vmware.vdi.logger.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.Principal;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

/**
 * 
 * Extends {@link JSSESocketFactory} to create client SSL sockets from an SSLContext supplied by the subclass.
 * <p>
 * <br>
 * <li>soTimeout to specify the timeout for reads. (a value of 0 will not set any socket.SoTimeout value)
 * <li>SSLContext to use, created by {@link #createSSLContext()}.
 * <p>
 */
public abstract class ClientSSLSocketFactory extends JSSESocketFactory {

   private static final Logger log = Logger.getLogger(ClientSSLSocketFactory.class);

   private static final long serialVersionUID = 1L;

   /*
    * The socket time out set on the socket
    */
   static int SO_TIMEOUT = 0;

   /**
    * Null only if createSSLContext returned null; ensureHaveContext retries creation before each
    * socket is made.
    */
   private SSLContext ctx;

   public ClientSSLSocketFactory() throws Exception {
      super();
      // The abstract factory method is called from the constructor, so a subclass implementation
      // runs before that subclass's own field initialisers.
      ctx = createSSLContext();
   }

   protected abstract SSLContext createSSLContext() throws Exception;

   public Socket createSocket(InetAddress addr, int port, boolean useTcpNoDelay) throws UnknownHostException, IOException {
      SSLSocket sslSocket = null;
      try {
         ensureHaveContext();

         sslSocket = (SSLSocket) ctx.getSocketFactory().createSocket(addr, port);

         return initialiseSocket(sslSocket, useTcpNoDelay);
      } catch (Exception e) {
         // Close the socket on error
         if (sslSocket != null) {
            try {
               sslSocket.close();
            } catch (IOException ee) {
               log.error("Failed to close socket, error: " + ee.getMessage());
            }
         }

         // The caught exception is rethrown as it is; the try body only throws IOException or
         // unchecked exceptions, so the declared throws clause still holds.
         throw e;
      }
   }

   public Socket createSocket(InetAddress addr, int port) throws UnknownHostException, IOException {
      // Defaults to TCP_NODELAY enabled.
      return createSocket(addr, port, true);
   }

   public Socket createSocket(String host, int port, boolean useTcpNoDelay) throws UnknownHostException, IOException {
      SSLSocket sslSocket = null;
      try {
         ensureHaveContext();

         sslSocket = (SSLSocket) ctx.getSocketFactory().createSocket(host, port);

         return initialiseSocket(sslSocket, useTcpNoDelay);
      } catch (Exception e) {
         // Close the socket on error
         if (sslSocket != null) {
            try {
               sslSocket.close();
            } catch (IOException ee) {
               log.error("Failed to close socket, error: " + ee.getMessage());
            }
         }

         throw e;
      }
   }

   public Socket createSocket(String host, int port) throws UnknownHostException, IOException {
      return createSocket(host, port, true);
   }

   private void ensureHaveContext() throws IOException {
      if (ctx == null) {
         try {
            ctx = createSSLContext();
         } catch (Exception e) {
            // Wraps checked failures so callers see only IOException, as the socket factory
            // signatures require.
            throw new IOException("Failed to create SSL Context", e);
         }
         if (ctx == null)
            throw new IOException("Failed to create SSL Context");
      }
   }

   /*
    * Handle all of the initialisation that is independent of the type of the socket creation
    */
   private Socket initialiseSocket(SSLSocket sslSocket, boolean useTcpNoDelay) throws IOException {

      // Timeout and TCP_NODELAY are set before the handshake, so they already apply to the
      // handshake's reads.
      if (SO_TIMEOUT > 0) {
         try {
            sslSocket.setSoTimeout(SO_TIMEOUT);
         } catch (SocketException e) {
            log.error("Failed to set socket timeout:" + SO_TIMEOUT + ", error: " + e.getMessage());
            if (log.isDebugEnabled())
               log.debug("Failed to set socket timeout:" + SO_TIMEOUT + ", error: " + e.getMessage(), e);
            throw e;
         }
      }

      try {
         sslSocket.setTcpNoDelay(useTcpNoDelay);
      } catch (SocketException e) {
         log.error("Failed to set TCP No Delay:" + useTcpNoDelay + ", error: " + e.getMessage());
         if (log.isDebugEnabled())
            log.debug("Failed to set TCP No Delay:" + useTcpNoDelay + ", error: " + e.getMessage(), e);
         throw e;
      }

      try {
         // Suites and protocols must be fixed before startHandshake because they are offered
         // during the handshake; an unsupported name raises IllegalArgumentException, which is
         // turned into SSLException, a subclass of IOException.
         sslSocket.setEnabledCipherSuites(getCipherSuites());
      } catch (IllegalArgumentException e) {
         log.error("Failed to set enabled cipher suites:" + e.getMessage());
         if (log.isDebugEnabled())
            log.debug("Failed to set enabled cipher suites:" + e.getMessage(), e);
         throw new SSLException("Failed to set enabled cipher suites", e);
      }

      try {
         sslSocket.setEnabledProtocols(getProtocols());
      } catch (IllegalArgumentException e) {
         log.error("Failed to set enabled protocols:" + e.getMessage());
         if (log.isDebugEnabled())
            log.debug("Failed to set enabled protocols:" + e.getMessage(), e);
         throw new SSLException("Failed to set enabled protocols", e);
      }

      // The listener is registered before startHandshake so it cannot miss the completion event,
      // which JSSE delivers to listeners on a separate thread.
      Semaphore sem = new Semaphore();
      CompletionListener cl = new CompletionListener(sem);

      sslSocket.addHandshakeCompletedListener(cl);

      if (log.isTraceEnabled())
         log.trace("Starting handshake for user:" + userName);

      sslSocket.startHandshake();

      // Waits up to 60000 ms (60 s) for the listener's signal; if the flag is still unset after
      // that, an IOException is thrown and the calling createSocket closes the socket.
      sem.waitHere(60000);
      if (log.isTraceEnabled())
         log.trace("Finished waiting for handshake to complete for user:" + userName);

      if (cl.handshakeCompleted == false) {
         String msg = "Handshake failed to complete for user:" + userName;
         log.error(msg);
         throw new IOException(msg);
      }

      return sslSocket;

   }

   protected String[] getCipherSuites() {
      // Subclasses can override this; the default takes the client-role list from SslUtils, as
      // getProtocols does for protocols.
      return SslUtils.getCipherSuites(SslUtils.sslRole.CLIENT);
   }

   protected String[] getProtocols() {
      return SslUtils.getSecureProtocols(SslUtils.sslRole.CLIENT);
   }

   private class CompletionListener implements HandshakeCompletedListener {

      /**
       * Volatile because the event-delivery thread writes it and the thread in initialiseSocket
       * reads it.
       */
      volatile boolean handshakeCompleted = false;
      Semaphore sem = null;

      CompletionListener(Semaphore sem) {

         this.sem = sem;
      }

      @Override
      public void handshakeCompleted(HandshakeCompletedEvent event) {
         String ppName = "unknown";
         // Set before the peer principal is looked up, so failing to get the peer name only
         // affects logging and still counts as a completed handshake.
         handshakeCompleted = true;
         try {
            Principal pp = event.getPeerPrincipal();
            ppName = pp.getName();
         } catch (SSLPeerUnverifiedException e) {
            log.error("Failed to obtain peer principal: " + e.getMessage());
            if (log.isDebugEnabled())
               log.debug("Failed to obtain peer principal: " + e.getMessage(), e);
         }
         if (log.isTraceEnabled())
            log.trace("Handshake completed with " + ppName);
         // Wakes the thread waiting in initialiseSocket.
         sem.notifySingleWaiter();

      }

   }

}
