package com.vmware.vcops.adapters.view.net;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.SocketException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;

import javax.crypto.spec.SecretKeySpec;

/**
 * This extends MessageProperties with a number of predefined server 
 * properties.
 */
public class MessageServerProperties extends MessageProperties {

    // Serial version ID.
    private static final long serialVersionUID = 1L;

    // Singleton instance.
    private static final MessageServerProperties instance =
            new MessageServerProperties();

    // Server properties file
    public static final String SERVER_PROP_FILE = "msgserver.properties";

    // Server propery names:
    public static final String PROP_SERVER_HOST = "server-hostname";
    /**
     * Ports, backlogs, keep-alive time and backup count are parsed with Integer.parseInt in load.
     * A non-numeric value throws NumberFormatException after the base properties have already been
     * loaded and possibly saved.
     */
    public static final String PROP_REGISTRY_PORT = "registry-port";
    public static final String PROP_DESKTOP_PORT = "desktop-port";
    public static final String PROP_BROKER_PORT = "broker-port";
    public static final String PROP_CERT_PORT = "certificate-port";
    public static final String PROP_DESKTOP_BACKLOG = "desktop-backlog";
    public static final String PROP_BROKER_BACKLOG = "broker-backlog";
    public static final String PROP_RMI_THREADKEEPALIVE = "rmiThreadKeepAliveTime";
    public static final String PROP_DISABLE_AUTHENTICATION = "disable-authentication";
    public static final String PROP_AUDITLOG_LEVEL = "audit-log-level";
    public static final String PROP_AUDITLOG_BACKUPS = "audit-log-maxbackups";

    // Server property default values:
    public static final String DEFAULT_REGISTRY_PORT = "3091";
    public static final String DEFAULT_DESKTOP_PORT = "3092";
    public static final String DEFAULT_BROKER_PORT = "3093";
    public static final String DEFAULT_CERT_PORT = "3094";
    public static final String DEFAULT_DESKTOP_BACKLOG = "5000";
    public static final String DEFAULT_BROKER_BACKLOG = "50";
    public static final String DEFAULT_RMI_THREADKEEPALIVE = "900000";
    public static final String DEFAULT_DISABLE_AUTHENTICATION = "false";
    public static final String DEFAULT_AUDITLOG_LEVEL = "ERROR";
    public static final String DEFAULT_AUDITLOG_BACKUPS = "20";

    // Server IP address.
    private String serverIpAddress;

    // Registry port.
    private int registryPort;

    // Desktop port.
    private int desktopPort;

    // Broker port.
    private int brokerPort;

    // Certificate port.
    private int certPort;

    // Desktop backlog.
    private int desktopBacklog;

    // Broker backlog.
    private int brokerBacklog;

    // Thread keep alive time.
    private int threadKeepAliveTime;

    // Disable client authentication.
    private boolean disableAuthentication;

    // Audit log level.
    private String auditLogLevel;

    // Number of rolling audit log backups.
    private int auditLogBackups;

    // Server key.
    private Key serverKey;

    /**
     * Returns the singleton instance.
     * @return The singleton instance.
     */
    public static MessageServerProperties getInstance() {
        // The instance exists from class loading but holds zeroes and nulls until load(confPath,
        // templatePath) has run.
        return instance;
    } // getInstance()

    /* (non-Javadoc)
     * @see com.vmware.vcops.adapters.view.net.MessageProperties#getKeyStoreFile()
     */
    @Override
    public String getKeyStoreFile() {
        // The socket factory reads the keystore through these getters. With authentication
        // disabled, secure sockets therefore use the template's keystore, which is null when no
        // template was loaded.
        if (disableAuthentication) {
            // Return default keystore file instead.
            return defaultKeyStoreFile;
        }
        return keyStoreFile;
    } // getKeyStoreFile()

    /* (non-Javadoc)
     * @see com.vmware.vcops.adapters.view.net.MessageProperties#getKeyStorePassword()
     */
    @Override
    public String getKeyStorePassword() {
        if (disableAuthentication) {
            // Return default keystore password instead.
            return defaultKeyStorePassword;
        }
        return keyStorePassword;
    } // getKeyStorePassword()

    /* (non-Javadoc)
     * @see com.vmware.vcops.adapters.view.net.MessageProperties#getKeyStoreType()
     */
    @Override
    public String getKeyStoreType() {
        // In this mode the type is fixed, whatever storetype says.
        if (disableAuthentication) {
            // Return default keystore type instead.
            return "JKS";
        }
        return keyStoreType;
    } // getKeyStoreType()
    /**
     * Returns the server IP address.
     * @return The server IP address.
     */
    public String getServerIpAddress() {
        return serverIpAddress;
    } // getServerIpAddress()

    /**
     * Returns the registry port.
     * @return The registry port.
     */
    public int getRegistryPort() {
        return registryPort;
    } // getRegistryPort()

    /**
     * Returns the desktop port.
     * @return The desktop port.
     */
    public int getDesktopPort() {
        return desktopPort;
    } // getDesktopPort()

    /**
     * Returns the broker port.
     * @return The broker port.
     */
    public int getBrokerPort() {
        return brokerPort;
    } // getBrokerport()

    /**
     * Returns the certificate port.
     * @return The certificate port.
     */
    public int getCertificatePort() {
        return certPort;
    } // getCertificatePort()

    /**
     * Returns the desktop backlog.
     * @return The desktop backlog.
     */
    public int getDesktopBacklog() {
        return desktopBacklog;
    } // getDesktopBacklog()

    /**
     * Returns the broker backlog.
     * @return The broker backlog.
     */
    public int getBrokerBacklog() {
        return brokerBacklog;
    } // getBrokerBacklog()

    /**
     * Returns the thread keep alive time.
     * @return The thread keep alive time.
     */
    public int getThreadKeepAliveTime() {
        return threadKeepAliveTime;
    } // getThreadKeepAliveTime()

    /**
     * Returns the client authentication disabled flag.
     * @return The client authentication disabled flag.
     */
    public boolean isAuthenticationDisabled() {
        return disableAuthentication;
    } // isAuthenticationDisabled()

    /**
     * Returns the audit log level.
     * @return The audit log level.
     */
    public String getAuditLogLevel() {
        return auditLogLevel;
    } // getAuditLogLevel()

    /**
     * Returns the number of audit log backups.
     * @return The number of audit log backups.
     */
    public int getAuditLogBackups() {
        return auditLogBackups;
    } // getAuditLogBackups()

    /**
     * Returns the server key.
     * @return The server key.
     */
    public Key getServerKey() {
        return serverKey;
    } // getServerKey()

    /**
     * Puts the server key.
     * @param serverKey The server key.
     */
    public void putServerKey(Key serverKey) {
        // The key is stored as given and replaces any key derived from a password.
        this.serverKey = serverKey;
    } // putServerKey();

    /**
     * Puts the server key.
     * @param password The backend encryption password.
     * @throws UnsupportedEncodingException if the UTF-8 encoding is not
     * supported by the Java runtime.
     * @throws NoSuchAlgorithmException if the MD5 hashing is not supported
     * by the Java runtime.
     */
    public void putServerKey(String password)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {

        // MD5 hashing is used in order to generate a 128-bit key.
        MessageDigest sha = MessageDigest.getInstance("MD5");
        // An MD5 digest is always 16 bytes, and SecretKeySpec uses it as the raw AES key. The same
        // password always gives the same key, while a different hash would give another key length
        // and another key. A null password throws NullPointerException.
        byte[] passwordHash = sha.digest(password.getBytes("UTF-8"));
        serverKey = new SecretKeySpec(passwordHash, "AES");

    } // putServerKey()

    /**
     * Loads the properties from a local configuration file.
     * @param confPath The configuration path.
     * @param templatePath The template path.
     * @throws IOException if an I/O error occurs.
     * @throws InvalidKeyException if an invalid certificate key is found.
     * @throws NoSuchAlgorithmException if an unknown algorithm is used.
     * @throws CertificateException if a certificate cannot be encoded.
     * @throws NoSuchProviderException if an unknown provider is used.
     * @throws SignatureException if a certificate cannot be self signed.
     * @throws KeyStoreException if the keystore cannot be loaded.
     * @throws UnrecoverableKeyException if cannot recover the private key
     * from the keystore.
     */
    public void load(String confPath, String templatePath)
            throws IOException, 
                   InvalidKeyException, NoSuchAlgorithmException,
                   CertificateException, NoSuchProviderException,
                   SignatureException, KeyStoreException,
                   UnrecoverableKeyException {

        // Load basic message properties.
        super.load(confPath, templatePath, SERVER_PROP_FILE);

        // Check registry port.
        registryPort = Integer.parseInt(super.getProperty(
                PROP_REGISTRY_PORT, DEFAULT_REGISTRY_PORT));

        // Check desktop port..
        desktopPort = Integer.parseInt(super.getProperty(
                PROP_DESKTOP_PORT, DEFAULT_DESKTOP_PORT));

        // Check broker  port.
        brokerPort = Integer.parseInt(super.getProperty(
                PROP_BROKER_PORT, DEFAULT_BROKER_PORT));

        // Check certificate port.
        certPort = Integer.parseInt(super.getProperty(
                PROP_CERT_PORT, DEFAULT_CERT_PORT));

        // Check desktop backlog.
        desktopBacklog = Integer.parseInt(super.getProperty(
                PROP_DESKTOP_BACKLOG, DEFAULT_DESKTOP_BACKLOG));

        // Check broker backlog.
        brokerBacklog = Integer.parseInt(super.getProperty(
                PROP_BROKER_BACKLOG, DEFAULT_BROKER_BACKLOG));
        
        // Check RMI thread keep alive time.
        threadKeepAliveTime = Integer.parseInt(super.getProperty(
                PROP_RMI_THREADKEEPALIVE, DEFAULT_RMI_THREADKEEPALIVE));

        // Check client authentication.
        String value = super.getProperty(
                PROP_DISABLE_AUTHENTICATION,
                DEFAULT_DISABLE_AUTHENTICATION);
        if (value != null) {
            // parseBoolean returns true only for "true" in any case. Values such as "yes" or "1"
            // leave authentication enabled.
            disableAuthentication = Boolean.parseBoolean(value);
        } else {
            disableAuthentication = false;
        }

        // Check audit log level.
        auditLogLevel = super.getProperty(
                PROP_AUDITLOG_LEVEL,
                DEFAULT_AUDITLOG_LEVEL);

        // Check audit log backups.
        auditLogBackups = Integer.parseInt(super.getProperty(
                PROP_AUDITLOG_BACKUPS, DEFAULT_AUDITLOG_BACKUPS));

        // Check host name or use internal address.
        value = super.getProperty(PROP_SERVER_HOST);
        // The name is resolved once, at load. A name that cannot be resolved throws
        // UnknownHostException, which is an IOException. A literal IP address is returned in
        // normalized form.
        if (value != null) {
            serverIpAddress = InetAddress.getByName(value).getHostAddress();
        } else {
            // Without server-hostname, the first IPv4 address found on a non-loopback,
            // non-point-to-point interface is used; the result is null when there is none.
            serverIpAddress = getLocalAddress();
        }

    } // load()

    /**
     * Returns the local (IPv4) address.
     * @return The local (IPv4) address.
     * @throws SocketException if a network API call failed. */
    private String getLocalAddress() throws SocketException {

        // Look for IPv4 address by enumerating network interfaces.
        Enumeration<java.net.NetworkInterface> nics =
                java.net.NetworkInterface.getNetworkInterfaces();
        // Interfaces are visited in the order the platform lists them, so on a host with several
        // addresses that order decides which one is picked.
        Collection<java.net.NetworkInterface> col = Collections.list(nics);
        for (java.net.NetworkInterface nic : col) {

            // Ignore loopback and point to point adapters.
            if (nic.isLoopback() || nic.isPointToPoint()) {
                continue;
            }

            // Look for IPv4 address.
            Enumeration<InetAddress> addrs = nic.getInetAddresses();
            Collection<InetAddress> col2 = Collections.list(addrs);
            for (InetAddress addr : col2) {
                byte[] b = addr.getAddress();

                // Check for IPv4
                if (b.length == 4) {

                    // Found it!
                    return addr.getHostAddress();

                }
            }
        }

        // Not found!
        return null;

    } // getLocalAddress()

} // MessageServerProperties{}
