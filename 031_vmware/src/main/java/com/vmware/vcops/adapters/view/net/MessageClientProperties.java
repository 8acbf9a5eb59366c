package com.vmware.vcops.adapters.view.net;

import java.io.IOException;
import java.net.URI;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

/**
 * The MessageClientProperties class is a singleton that represents configurable
 * properties for the message client. The class derives from
 * {@link MessageProperties} and introduces properties unique to the client.
 * 
 */
public class MessageClientProperties extends MessageProperties {
    private static final long serialVersionUID = 1L;

    /**
     * Created eagerly at class load, so getInstance never returns null, though values are unset
     * until load runs.
     */
    private static final MessageClientProperties instance = new MessageClientProperties();

    public static final String CLIENT_PROP_FILE = "msgclient.properties";

    /**
     * Indicates that the message client keeps one message server connection for
     * all message server interactions.
     */
    public static final String PROP_CACHE_CONNECTION = "cache-connection";
    public static final String DEFAULT_CACHE_CONNECTION = "true";

    /**
     * The URI for the message server.
     */
    private URI serverUri;
    private boolean cacheConnection;

    /**
     * @return the singleton.
     */
    public static MessageClientProperties getInstance() {
        return instance;
    }

    /**
     * @return the URI for the message server.
     */
    public URI getServerUri() {
        return serverUri;
    }

    /**
     * Sets the URI for the message server.
     *
     * @param serverUri the new server URI.
     */
    public void setServerUri(URI serverUri) {
        this.serverUri = serverUri;
    }

    /**
     * @return true if the message client should keep a message server connection
     *         open for the lifetime of the message client, false otherwise.
     */
    public boolean shouldCacheConnection() {
        return cacheConnection;
    }

    public void load(String confPath) throws IOException, InvalidKeyException, NoSuchAlgorithmException, CertificateException, NoSuchProviderException, SignatureException, KeyStoreException,
            UnrecoverableKeyException {
        super.load(confPath, null, CLIENT_PROP_FILE);
        // Defaults to "true" when the key is absent, so caching is on unless configured off.
        String value = super.getProperty(PROP_CACHE_CONNECTION, DEFAULT_CACHE_CONNECTION);

        if (value != null) {
            // Any text other than a case-insensitive "true" turns caching off.
            cacheConnection = Boolean.parseBoolean(value);
        } else {
            cacheConnection = false;
        }
    }
}
