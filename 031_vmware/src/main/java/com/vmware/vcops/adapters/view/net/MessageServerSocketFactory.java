package com.vmware.vcops.adapters.view.net;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.net.ServerSocket;
import java.rmi.server.RMIServerSocketFactory;
import java.security.KeyStore;

import javax.net.ServerSocketFactory;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * The message server socket factory keeps and uses the SSL protocol information
 * and used to create server sockets using this information.
 */
public class MessageServerSocketFactory implements
        RMIServerSocketFactory, Serializable {

    // Serial version ID.
    private static final long serialVersionUID = 1L;

    // Hash code cache for efficiency.
    private int hashCode =
            "MessageServerSocketFactory".hashCode();

    // TCP/IP backlog.
    private int backlog;

    // Use secure sockets if true.
    private boolean secureSockets;

    // Need client authentication if true.
    private boolean needClientAuth;

    /**
     * Construct a message server socket factory.
     * @param backlog Maximum length of the queue of incoming connections.
     * @param secureSockets Create secure sockets if true.
     * @param needClientAuth Enable SSL client authentication if true.
     */
    public MessageServerSocketFactory(
            int backlog, boolean secureSockets, boolean needClientAuth) {
        // The backlog is passed to every server socket this factory creates.
        this.backlog = backlog;
        this.secureSockets = secureSockets;
        this.needClientAuth = needClientAuth;
    } // MessageServerSocketFactory()

    /** {@inheritDoc} */
    @Override
    public ServerSocket createServerSocket(int port)
            throws IOException {
        if (secureSockets) {
            return createSecureServerSocket(port);
        } else {
            return createPlainServerSocket(port);
        }
    } // createServerSocket()

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        // The hash is the same constant for every instance, consistent with equals below.
        return hashCode;
    } // hashCode()

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object o) {
        // Every instance equals every other, whatever its backlog or flags. Collections or caches
        // keyed on the factory treat all of them as one.
        if (o instanceof MessageServerSocketFactory) {
            return true;
        } else {
            return false;
        }
    } // equals()

    /**
     * Create a secure server socket.
     *
     * @param port Server port number.
     * @return Initialized server socket.
     * @throws IOException if an I/O error occurs.
     */
    private ServerSocket createSecureServerSocket(int port)
            throws IOException {

        // Get SSL properties.
        MessageServerProperties props = MessageServerProperties.getInstance();

        // Server socket
        FileInputStream keyFileStream = null;
        SSLServerSocket socket = null;

        try {

            // Key stream.
            keyFileStream = new FileInputStream(
                    props.getKeyStoreFile());

            // Key store
            KeyStore ks = KeyStore.getInstance(
                    props.getKeyStoreType());
            // The keystore file, type and password come from the MessageServerProperties
            // singleton, so its load must have run first. Before that, the null file name throws
            // NullPointerException, which is wrapped below.
            ks.load(keyFileStream,
                    props.getKeyStorePassword().toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(
                    KeyManagerFactory.getDefaultAlgorithm());
            // The same password both opens the store and recovers the private key. A key protected
            // by a different password makes init fail.
            kmf.init(ks,
                    props.getKeyStorePassword().toCharArray());

            // Dynamic trust manager.
            TrustManager[] trustManagers = null;
            // Without client authentication, null trust managers make SSLContext fall back to its
            // default trust managers.
            if (needClientAuth) {
                trustManagers = new TrustManager[1];
                trustManagers[0] = DynamicTrustManager.getInstance();
            }

            // SSL context
            SSLContext ctx = SSLContext.getInstance("TLS");
            // A null SecureRandom makes the context use the default source of randomness.
            ctx.init(kmf.getKeyManagers(), trustManagers, null);

            // SSL server socket
            SSLServerSocketFactory factory = ctx.getServerSocketFactory();
            socket = (SSLServerSocket)factory.createServerSocket(port, backlog);

            // Set protocols and ciphers.
            socket.setEnabledCipherSuites(props.getSslCiphers());
            // A protocol or cipher name the provider does not support throws
            // IllegalArgumentException. That exception reaches the caller wrapped in an
            // IOException.
            socket.setEnabledProtocols(props.getSslProtocols());

            // Set client authentication flag.
            socket.setNeedClientAuth(needClientAuth);

            // Set address reuse.
            socket.setReuseAddress(true);

            // The finally block closes only the keystore stream; the returned socket stays open.
            return socket;

        } catch (Exception e) {

            // Try to close socket.
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (Exception e2) {
                // Ignored!
            }

            // Return thrown exception.
            if (e instanceof IOException) {
                // IOExceptions are rethrown unchanged and all others are wrapped, so callers
                // handle only IOException.
                throw (IOException)e;
            } else {
                throw new IOException(
                        "Failed to create a message server socket.", e);
            }

        } finally {

            // Close local keystore.
            try {
                if (keyFileStream != null) {
                    keyFileStream.close();
                }
            } catch (IOException e) {
                // Ignored!
            }

        }

    } // createSecureServerSocket()

    /**
     * Create a plain server socket.
     *
     * @param port Server port number.
     * @return Initialized server socket.
     * @throws IOException if an I/O error occurs.
     */
    private ServerSocket createPlainServerSocket(int port)
            throws IOException {

        // Server socket creation.
        ServerSocketFactory factory = ServerSocketFactory.getDefault();
        ServerSocket socket = null;

        try {

            // Create socket.
            socket = factory.createServerSocket(port, backlog);
            socket.setReuseAddress(true);
            return socket;

        } catch (Exception e) {

            // Try to close socket.
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (Exception e2) {
                // Ignored!
            }

            // Return thrown exception.
            if (e instanceof IOException) {
                // Same rule as for secure sockets: IOExceptions pass through and others are
                // wrapped.
                throw (IOException)e;
            } else {
                throw new IOException(
                        "Failed to create a message server socket.", e);
            }

        }

    } // createPlainServerSocket()

} // MessageServerSocketFactory{}
