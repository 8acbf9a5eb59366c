/*
 * An SSLSocketFactory that records the target host and port in the thread-local CertContext before
 * every socket creation. It then delegates to a HardenedSSLSocketFactory built with a
 * CertMatchingTrustManager over the default ThumbprintManager and a ten-minute timeout. The
 * recorded host and port let certificate-checking code running on the same thread during the
 * handshake know which server the session is for. Cipher-suite queries pass straight through to
 * the delegate.
 */
package com.vmware.vdi.ssl;

import com.vmware.vdi.logger.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocketFactory;

public class VCSSLSecureSocketFactory extends SSLSocketFactory {
	private static final Logger log = Logger.getLogger(VCSSLSecureSocketFactory.class);
    /**
     * TLS default request timeout is 10min
     */
    private static final int requestTimeoutInMillis = 10 * 60 * 1000;

    /**
     * ThumbprintManager.getDefault() is read once, when each factory is constructed, so setDefault
     * must run before getInstance; replacing the default later does not reach factories that
     * already exist.
     */
    private final HardenedSSLSocketFactory ssf = new HardenedSSLSocketFactory(
            new CertMatchingTrustManager(ThumbprintManager.getDefault()),
            requestTimeoutInMillis);

    /**
     * The private constructor means this method is the only way to get an instance, and it returns
     * a new factory with its own delegate on every call rather than a shared one.
     */
    public static VCSSLSecureSocketFactory getInstance() {
        return new VCSSLSecureSocketFactory();
    }

    private VCSSLSecureSocketFactory() {
    }

    private void setupContext(final String host, final int port) {
    	/**
         * Setup a thread local variable to let the certificate checking code
         * know which specific host/port the session was for.
         */
        final CertContext cc = CertContext.getThreadLocal();
        /**
         * If the context already holds a certificate container, invalidate the
         * existing sessions for this host/port before reusing the context.
         */
        try {
            // A container left over from an earlier connection on this thread marks the context as
            // being reused, so cached sessions for this host and port are invalidated before
            // connecting.
            final CertContext.CertContainer certContainer = cc.getCertContainer();
            if (certContainer != null) {
            	ssf.invalidateExistingSessions(host, port);
            }
        } catch (final Exception e) {
            log.warn("Problem checking/invalidating existing SSL sessions: " + e);
            log.debug("Problem checking/invalidating existing SSL sessions.", e);
        }
        // Recorded after the invalidation step and before delegating, so the context names the new
        // target by the time the handshake runs on this thread.
        cc.setHostName(host);
        cc.setPort(port);
    }

    @Override
    public Socket createSocket(final Socket socket, final String host,
            final int port, final boolean autoClose) throws IOException {
        setupContext(host, port);
        return ssf.createSocket(socket, host, port, autoClose);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return ssf.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return ssf.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(final String host, final int port)
            throws IOException, UnknownHostException {
        setupContext(host, port);
        return ssf.createSocket(host, port);
    }

    @Override
    public Socket createSocket(final InetAddress inetAddress, final int port)
            throws IOException {
        // getHostName may perform a reverse DNS lookup when the address was created from a raw IP.
        setupContext(inetAddress.getHostName(), port);
        return ssf.createSocket(inetAddress, port);
    }

    @Override
    public Socket createSocket(final String host, final int port,
            final InetAddress localhost, final int localPort)
            throws IOException, UnknownHostException {
        setupContext(host, port);
        return ssf.createSocket(host, port, localhost, localPort);
    }

    @Override
    public Socket createSocket(final InetAddress address, final int port,
            final InetAddress localAddress, final int localPort)
            throws IOException {
        setupContext(address.getHostName(), port);
        return ssf.createSocket(address, port, localAddress, localPort);
    }
}
