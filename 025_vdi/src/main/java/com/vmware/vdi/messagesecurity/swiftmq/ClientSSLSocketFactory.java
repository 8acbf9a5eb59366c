/*
 * Creates client SSL sockets for the SwiftMQ network layer from an SSLContext that subclasses
 * supply through createSSLContext. Each createSocket variant makes sure a context exists, opens a
 * socket from the context's socket factory and hands it to configureSocket. configureSocket
 * applies the timeout, TCP no-delay, cipher suites and protocols, then starts the handshake and
 * blocks on a semaphore that a HandshakeListener signals. The socket is returned only when the
 * listener has recorded completion; on failure the socket is closed and the exception rethrown.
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

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

/**
 * Client side SSL socket factory built on the JSSESocketFactory. Sockets are
 * returned only after the SSL handshake has completed.
 */
public abstract class ClientSSLSocketFactory extends JSSESocketFactory {

    private static final Logger log = Logger
        .getLogger(ClientSSLSocketFactory.class);

    private static final long serialVersionUID = 1L;

    /**
     * Read by every configureSocket call; zero or a negative value leaves the socket's read
     * timeout unchanged, and being static it applies to all instances of this factory.
     */
    static int socketTimeout = 0;

    /**
     * Filled by the constructor and, if still null, created again lazily by ensureContext.
     */
    private SSLContext ctx;

    /**
     * May be called once from the constructor and again by ensureContext while the context is
     * null; ensureContext turns an exception or a null result into an IOException.
     */
    protected abstract SSLContext createSSLContext() throws Exception;

    public ClientSSLSocketFactory() throws Exception {
        ctx = createSSLContext();
    }

    /**
     * Creates a client socket.
     */
    public Socket createSocket(InetAddress address, int port,
                               boolean tcpNoDelay)
        throws UnknownHostException, IOException {
        // Declared outside the try so that the catch block can close a socket that was opened but
        // then failed during configuration.
        SSLSocket sslSock = null;

        try {
            ensureContext();

            // get an ssl socket
            sslSock = (SSLSocket) ctx.getSocketFactory()
                                     .createSocket(address, port);
            return configureSocket(sslSock, tcpNoDelay);
        } catch (Exception e) {
            // Null here means ensureContext or socket creation itself failed, so there is nothing
            // to close.
            if (sslSock != null) {
                try {
                    sslSock.close();
                } catch (IOException ioe) {
                    log.error("Failed to close socket,"
                        + " error: " + e.getMessage());
                }
            }
            // The try body only throws IOException subtypes or unchecked exceptions, so the caught
            // exception can be rethrown as is under this method's throws clause.
            throw e;
        }
    }

    /**
     * Creates a client socket.
     */
    @Override
    public Socket createSocket(InetAddress address, int port)
        throws UnknownHostException, IOException {
        // Two-argument overloads always enable TCP no-delay.
        return createSocket(address, port, true);
    }

    /**
     * Creates a client socket.
     */
    @Override
    public Socket createSocket(String host, int port, boolean tcpNoDelay)
        throws UnknownHostException, IOException {
        SSLSocket sslSock = null;

        try {
            ensureContext();

            // get an ssl socket
            sslSock = (SSLSocket) ctx.getSocketFactory()
                                     .createSocket(host, port);
            return configureSocket(sslSock, tcpNoDelay);
        } catch (Exception e) {
            if (sslSock != null) {
                try {
                    sslSock.close();
                } catch (IOException ioe) {
                    log.error("Failed to close socket,"
                        + " error: " + e.getMessage());
                }
            }
            throw e;
        }

    }

    /**
     * Creates a client socket.
     */
    @Override
    public Socket createSocket(String host, int port)
        throws UnknownHostException, IOException {
        return createSocket(host, port, true);
    }

    /**
     * Bridges the JSSE handshake callback to the thread waiting in configureSocket; one instance
     * is made per socket, bound to that socket's semaphore.
     */
    private class HandshakeListener implements HandshakeCompletedListener {

        /**
         * Volatile because it is written inside the handshake callback, which may run on another
         * thread, and read by the thread that waits in configureSocket.
         */
        volatile boolean completed = false;
        Semaphore semaphore = null;

        HandshakeListener(Semaphore semaphore) {
            this.semaphore = semaphore;
        }

        @Override
        public void handshakeCompleted(HandshakeCompletedEvent event) {
            String peerName = "unknown";
            // Set before the peer lookup, so the handshake counts as complete even when the peer
            // principal cannot be obtained and only "unknown" is logged.
            this.completed = true;
            try {
                peerName = event.getPeerPrincipal().getName();
            } catch (SSLPeerUnverifiedException e) {
                log.error("Failed to obtain peer principal: "
                    + e.getMessage());
                if (log.isDebugEnabled()) {
                    log.debug("Failed to obtain peer principal: "
                        + e.getMessage(), e);
                }
            }
            if (log.isTraceEnabled()) {
                log.trace("Handshake completed with " + peerName);
            }
            // Releases the thread blocked in configureSocket's waitHere call.
            this.semaphore.notifySingleWaiter();
        }

    }

    /**
     * Only builds a new context when none exists, so a working context is reused for every socket.
     */
    private void ensureContext() throws IOException {
        // Lazy initialization if no context is available yet
        if (ctx == null) {
            try {
                ctx = createSSLContext();
            } catch (Exception e) {
                throw new IOException("Failed to create SSL Context", e);
            }
            if (ctx == null) {
                throw new IOException("Failed to create SSL Context");
            }
        }
    }

    /**
     * Returns a configured socket based on the given socket.
     *
     * @param sslSock
     *            The socket to configure
     * @param tcpNoDelay
     *            Whether to enable TCP No Delay
     * @return A configured SSL Socket
     * @throws IOException if any error occurs
     */
    private Socket configureSocket(SSLSocket sslSock, boolean tcpNoDelay)
        throws IOException {

        // Example: with socketTimeout 5000 the socket gets SO_TIMEOUT 5000; with 0 this step is
        // skipped.
        if (socketTimeout > 0) {
            try {
                sslSock.setSoTimeout(socketTimeout);
            } catch (SocketException e) {
                log.error("Failed to set socket timeout:" + socketTimeout
                    + ", error: " + e.getMessage());
                if (log.isDebugEnabled()) {
                    log.debug("Failed to set socket timeout:" + socketTimeout
                        + ", error: " + e.getMessage(), e);
                }
                throw e;
            }
        }

        try {
            sslSock.setTcpNoDelay(tcpNoDelay);
        } catch (SocketException e) {
            log.error("Failed to set TCP No Delay:" + tcpNoDelay
                + ", error: " + e.getMessage());
            if (log.isDebugEnabled()) {
                log.debug("Failed to set TCP No Delay:" + tcpNoDelay
                    + ", error: " + e.getMessage(), e);
            }
            throw e;
        }

        try {
            // An IllegalArgumentException from an unsupported or invalid suite is wrapped in an
            // SSLException so that callers only have to handle IOException.
            sslSock.setEnabledCipherSuites(getCipherSuites());
        } catch (IllegalArgumentException e) {
            log.error("Failed to set enabled cipher suites:" + e.getMessage());
            if (log.isDebugEnabled()) {
                log.debug("Failed to set enabled cipher suites:"
                    + e.getMessage(), e);
            }
            throw new SSLException("Failed to set enabled cipher suites", e);
        }

        try {
            // Failures are wrapped in the same way as for the cipher suites.
            sslSock.setEnabledProtocols(getProtocols());
        } catch (IllegalArgumentException e) {
            log.error("Failed to set enabled protocols:" + e.getMessage());
            if (log.isDebugEnabled()) {
                log.debug("Failed to set enabled protocols:" + e.getMessage(),
                    e);
            }
            throw new SSLException("Failed to set enabled protocols", e);
        }

        // set up our listener, and wait for the handshake to finish
        // before we return the socket
        Semaphore s = new Semaphore();
        // The listener must be registered before startHandshake, or a completion event raised
        // during the handshake would not reach it.
        HandshakeListener listener = new HandshakeListener(s);
        sslSock.addHandshakeCompletedListener(listener);
        if (log.isTraceEnabled()) {
            log.trace("Starting handshake for user:" + this.userName);
        }
        sslSock.startHandshake();
        // The wait is bounded by 60000; if it ends without the listener having fired, completed is
        // still false and the check below fails.
        s.waitHere(60000);
        if (log.isTraceEnabled()) {
            log.trace("Finished waiting for handshake to complete for user:"
                + this.userName);
        }
        // Treats a timed-out wait as failure, so a socket is never returned before its handshake
        // has completed.
        if (!listener.completed) {
            String errMsg = "Handshake failed to complete for user:"
                + this.userName;
            log.error(errMsg);
            throw new IOException(errMsg);
        }

        return sslSock;
    }

    /**
     * Determines the client cipher suites from SslUtils.
     *
     * @return String[] of cipher suites
     */
    protected String[] getCipherSuites() {
        // Subclasses can override this to change the suites passed to setEnabledCipherSuites.
        return SslUtils.getCipherSuites(SslUtils.sslRole.CLIENT);
    }

    /**
     * Determines the allowed client protocols from SslUtils.
     *
     * @return String[] of protocols
     */
    protected String[] getProtocols() {
        // Subclasses can override this to change the protocols passed to setEnabledProtocols.
        return SslUtils.getSecureProtocols(SslUtils.sslRole.CLIENT);
    }

}
