/*
 * Opens client sockets for RMI connections to the message server, either plain or TLS. Whatever
 * host RMI asks for, each socket connects to the message server host given at construction, on the
 * requested port. For TLS, every new socket reloads the key material and trust anchors. It reads
 * files when their paths are set and the Windows certificate stores when they are not, and it
 * limits the cipher suites and protocols to the configured lists. All instances compare equal and
 * share one hash code, so any two of them are interchangeable wherever factories are compared or
 * hashed.
 */
package com.vmware.vcops.adapters.view.net;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.net.Socket;
import java.rmi.server.RMIClientSocketFactory;
import java.security.KeyStore;

import javax.net.SocketFactory;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * The MessageClientSocketFactory implements a socket factory for client RMI
 * objects.
 * 
 */
public class MessageClientSocketFactory implements RMIClientSocketFactory, Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Derived only from the class's simple name, so it is the same for every instance, whatever
     * its host or flags.
     */
    private int hashCode;

    /**
     * The message server host that sockets connect to.
     */
    private String messageServer;

    /**
     * If true, the factory creates secure sockets.
     */
    private boolean secureSockets;

    /**
     * If true, client authentication is enabled.
     */
    private boolean needClientAuth;

    /**
     * Creates an instance of the <code>MessageClientSocketFactory</code> class.
     *
     * @param messageServer the message server host.
     * @param secureSockets true if secure sockets should be used, false otherwise.
     * @param needClientAuth true if client authentication is enabled.
     */
    public MessageClientSocketFactory(String messageServer, boolean secureSockets, boolean needClientAuth) {
        hashCode = MessageClientSocketFactory.class.getSimpleName().hashCode();
        this.messageServer = messageServer;
        this.secureSockets = secureSockets;
        this.needClientAuth = needClientAuth;
    }

    /**
     * Creates a new socket to the message server; the given host is not used.
     * 
     */
    @Override
    public Socket createSocket(String host, int port) throws IOException {
        // The host argument is passed along, but both creation paths connect to messageServer
        // instead.
        if (secureSockets) {
            return createSecureSocket(host, port);
        }

        return createPlainSocket(host, port);
    }

    @Override
    public int hashCode() {
        return hashCode;
    }

    @Override
    public boolean equals(Object o) {
        // No fields are compared, which keeps equals consistent with the constant hashCode.
        if (o instanceof MessageClientSocketFactory) {
            return true;
        }

        return false;
    }

    private Socket createSecureSocket(String host, int port) throws IOException {
        MessageClientProperties props = MessageClientProperties.getInstance();
        FileInputStream keyFileStream = null;
        FileInputStream trustStoreStream = null;
        SSLSocket socket = null;

        try {
            KeyManagerFactory kmf = null;

            /**
             * Load local key store.
             */
            if (needClientAuth) {
                // A non-empty key store path selects a file-based store of the configured type. An
                // empty path falls back to the current user's Windows certificate store through
                // the SunMSCAPI provider, loaded with no stream or password.
                if (props.getKeyStoreFile().length() > 0) {
                    keyFileStream = new FileInputStream(props.getKeyStoreFile());
                    KeyStore ks = KeyStore.getInstance(props.getKeyStoreType());
                    ks.load(keyFileStream, props.getKeyStorePassword().toCharArray());
                    kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                    kmf.init(ks, props.getKeyStorePassword().toCharArray());
                } else {
                    KeyStore ks = KeyStore.getInstance("Windows-MY", "SunMSCAPI");
                    ks.load(null, null);
                    kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                    kmf.init(ks, null);
                }
            }

            /**
             * Load trusted root certificate.
             */
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Trust anchors follow the same choice: the configured file with the platform default
            // key store type, or the Windows trusted root store when no path is set.
            if (props.getTrustStoreFile().length() > 0) {
                trustStoreStream = new FileInputStream(props.getTrustStoreFile());
                KeyStore ts = KeyStore.getInstance(KeyStore.getDefaultType());
                ts.load(trustStoreStream, props.getTrustStorePassword().toCharArray());
                tmf.init(ts);
            } else {
                KeyStore ts = KeyStore.getInstance("Windows-ROOT", "SunMSCAPI");
                ts.load(null, null);
                tmf.init(ts);
            }

            /**
             * Create the socket.
             */
            SSLContext ctx = SSLContext.getInstance("TLS");
            // Without client authentication no key managers are passed, so the socket offers no
            // client certificate; the null random source lets the platform choose one.
            ctx.init((kmf != null) ? kmf.getKeyManagers() : null, tmf.getTrustManagers(), null);
            SSLSocketFactory factory = ctx.getSocketFactory();
            // The socket connects here, and the TLS handshake waits for the first I/O, so the
            // cipher and protocol limits set below still apply to it.
            socket = (SSLSocket) factory.createSocket(messageServer, port);

            /**
             * Configure SSL connection properties.
             */
            socket.setEnabledCipherSuites(props.getSslCiphers());
            socket.setEnabledProtocols(props.getSslProtocols());

            return socket;
        } catch (Exception e) {
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException inner) {
            }
            // A partly created socket is closed first. I/O errors pass through unchanged, and any
            // other failure, such as a missing provider or a bad key store, is wrapped so callers
            // only ever see an IOException.
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IOException("Failed to create a message client socket.", e);
        } finally {
            // Both streams are closed on every path, and errors from closing them are ignored.
            try {
                if (keyFileStream != null) {
                    keyFileStream.close();
                }
            } catch (IOException e) {
            }
            try {
                if (trustStoreStream != null) {
                    trustStoreStream.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Does no TLS setup; it uses the platform default factory and also ignores host.
     */
    private Socket createPlainSocket(String host, int port) throws IOException {
        SocketFactory factory = SocketFactory.getDefault();
        Socket socket = null;

        try {
            socket = factory.createSocket(messageServer, port);

            return socket;
        } catch (Exception e) {
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException inner) {
            }
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IOException("Failed to create a message client socket.", e);
        }
    }
}
