package com.vmware.vcops.adapters.view.net;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Properties;

/**
 * This is an extension of Java properties which also keeps a number of
 * predefined message properties.
 */
public class MessageProperties extends Properties {

    // Serial version ID.
    private static final long serialVersionUID = 1L;

    // Property names:
    public static final String PROP_KEYSTORE_FILE = "keyfile";
    public static final String PROP_KEYSTORE_PASS = "keypass";
    public static final String PROP_KEYSTORE_TYPE = "storetype";
    public static final String PROP_TRUSTSTORE_FILE = "trustfile";
    public static final String PROP_TRUSTSTORE_PASS = "trustpass";
    public static final String PROP_SSL_PROTOCOLS = "sslProtocols";
    public static final String PROP_SSL_CIPHERS = "sslCiphers";
    public static final String PROP_RMI_CONNECTIONTIMEOUT = "rmiConnectionTimeout";

    // Property default values:
    public static final String DEFAULT_KEYSTORE_TYPE = "jks";
    public static final String DEFAULT_SSL_PROTOCOLS = "TLSv1,TLSv1.1,TLSv1.2";
    public static final String DEFAULT_SSL_CIPHERS =
            "TLS_DHE_RSA_WITH_AES_128_CBC_SHA," +
            "TLS_DHE_RSA_WITH_AES_128_CBC_SHA," +
            "TLS_RSA_WITH_AES_128_CBC_SHA," +
            "TLS_DHE_DSS_WITH_AES_128_CBC_SHA";
    /**
     * Parsed with Integer.parseInt, so a non-numeric value makes load throw NumberFormatException.
     */
    public static final String DEFAULT_RMI_CONNECTIONTIMEOUT = "15000";

    // Path to the configuration file.
    protected String confPath;

    // Path to the configuration template file.
    protected String templatePath;

    // Keystore file.
    protected String keyStoreFile;

    // Keystore password.
    protected String keyStorePassword;

    // Keystore type.
    protected String keyStoreType;

    // Default keystore file (point to a valid keystore).
    protected String defaultKeyStoreFile;

    // Default keystore password (for a valid keystore).
    protected String defaultKeyStorePassword;

    // Truststore file.
    protected String trustStoreFile;

    // Truststore password.
    protected String trustStorePassword;

    // Supported SSL/TLS protocols.
    protected String[] sslProtocols;

    // Preferred ciphers (order is significant).
    protected String[] sslCiphers;
    
    // RMI connection timeout
    protected int connectionTimeout;

    /**
     * Constructor.
     */
    public MessageProperties() {

    } // MessageProperties()

    /**
     * Returns the configuration path.
     * @return The configuration path.
     */
    public String getConfPath() {
        // Null until load runs; afterwards it always ends with the file separator.
        return confPath;
    } // getConfPath()

    /**
     * Returns the template path.
     * @return The template path.
     */
    public String getTemplatePath() {
        // Null when no template path was given.
        return templatePath;
    } // getTemplatePath()

    /**
     * Returns the keystore file.
     * @return The keystore file.
     */
    public String getKeyStoreFile() {
        // Null when keyfile is empty or absent; otherwise the configuration path plus the property
        // value.
        return keyStoreFile;
    } // getKeyStoreFile()

    /**
     * Returns the keystore password.
     * @return The keystore password.
     */
    public String getKeyStorePassword() {
        // An empty string, not null, when keypass is absent after load.
        return keyStorePassword;
    } // getKeyStorePassword()

    /**
     * Puts the keystore password.
     * @param keyStorePassword The keystore password.
     */
    public void putKeyStorePassword(String keyStorePassword) {
        // This changes only the field. The file is updated on the next save.
        this.keyStorePassword = keyStorePassword;
    } // putKeyStorePassword()

    /**
     * Returns the keystore type.
     * @return The keystore type.
     */
    public String getKeyStoreType() {
        return keyStoreType;
    } // getKeyStoreType()

    /**
     * Returns the default keystore file.
     * @return The default keystore file.
     */
    public String getDefaultKeyStoreFile() {
        // Null without a template, or when the template has no keyfile.
        return defaultKeyStoreFile;
    } // getDefaultKeyStoreFile()

    /**
     * Returns the default keystore password.
     * @return The default keystore password.
     */
    public String getDefaultKeyStorePassword() {
        return defaultKeyStorePassword;
    } // getDefaultKeyStorePassword()

    /**
     * Puts the default keystore password.
     * @param defaultKeyStorePassword The default keystore password.
     */
    public void putDefaultKeyStorePassword(String defaultKeyStorePassword) {
        this.defaultKeyStorePassword = defaultKeyStorePassword;
    } // putDefaultKeyStorePassword()

    /**
     * Returns the truststore file.
     * @return The truststore file.
     */
    public String getTrustStoreFile() {
        // Null when trustfile is empty or absent.
        return trustStoreFile;
    } // getTrustStoreFile()

    /**
     * Returns the truststore password.
     * @return The truststore password.
     */
    public String getTrustStorePassword() {
        return trustStorePassword;
    } // getTrustStorePassword()

    /**
     * Puts the truststore password.
     * @param trustStorePassword The truststore password.
     */
    public void putTrustStorePassword(String trustStorePassword) {
        this.trustStorePassword = trustStorePassword;
    } // putTrustStorePassword()

    /**
     * Returns the SSL protocols.
     * @return The SSL protocols.
     */
    public String[] getSslProtocols() {
        // The array itself is returned, so changes made by the caller change this object.
        return sslProtocols;
    } // getSslProtocols()

    /**
     * Returns the SSL ciphers.
     * @return The SSL ciphers.
     */
    public String[] getSslCiphers() {
        return sslCiphers;
    } // getSslCiphers()
    
    /**
     * Returns the RMI connection timeout value.
     * @return The socket timeout value.
     */
    public int getConnectionTimeout() {
        return connectionTimeout;
    } // getConnectionTimeout()

    /**
     * Loads the properties from a local configuration file.
     * @param confPath The configuration path.
     * @param templatePath The template path.
     * @param confFile The configuration file.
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
    public void load(String confPath, String templatePath, String confFile)
            throws IOException, 
                   InvalidKeyException, NoSuchAlgorithmException,
                   CertificateException, NoSuchProviderException,
                   SignatureException, KeyStoreException,
                   UnrecoverableKeyException {

        // Check configuration path
        this.confPath = confPath;
        // Appending the separator lets every later path be built by plain concatenation. For
        // example, "conf" and "msgserver.properties" become "conf/msgserver.properties" on Unix. A
        // null confPath throws NullPointerException here.
        if (!this.confPath.endsWith(File.separator)) {
            this.confPath += File.separator;
        }

        // Check template path
        this.templatePath = templatePath;
        // A null templatePath means there is no template. That turns off the copying in verifyFile
        // and skips the template load at the end of this method.
        if (templatePath != null) {
            if (!this.templatePath.endsWith(File.separator)) {
                this.templatePath += File.separator;
            }
        }

        // Copy the configuration file from the template if it is missing.
        verifyFile(confFile);

        // Open local properties file.
        FileInputStream propFile = new FileInputStream(this.confPath + confFile);

        try {

            // Load properties.
            super.load(propFile);

        } finally {

            // Close local properties file.
            propFile.close();

        }

        // Check keystore
        String keyStoreFile = super.getProperty(PROP_KEYSTORE_FILE, "");
        // The keystore is not passed through verifyFile, so it is never copied from the template;
        // a missing keystore is generated below instead. An empty or missing keyfile leaves
        // keyStoreFile null, which skips that generation.
        if (keyStoreFile.length() > 0) {
            this.keyStoreFile = this.confPath + keyStoreFile;
        }
        keyStorePassword = super.getProperty(PROP_KEYSTORE_PASS, "");
        // When storetype is absent, "jks" is used.
        keyStoreType = super.getProperty(PROP_KEYSTORE_TYPE, DEFAULT_KEYSTORE_TYPE);

        // Check truststore
        String trustStoreFile = super.getProperty(PROP_TRUSTSTORE_FILE, "");
        if (trustStoreFile.length() > 0) {
            // A missing truststore is copied from the template only when a template path was
            // given. Otherwise the path is still set, whether or not the file exists.
            verifyFile(trustStoreFile);
            this.trustStoreFile = this.confPath + trustStoreFile;
        }
        trustStorePassword = super.getProperty(PROP_TRUSTSTORE_PASS, "");

        // Check SSL protocols
        String value = super.getProperty(PROP_SSL_PROTOCOLS, DEFAULT_SSL_PROTOCOLS);
        if (value != null) {
            // For example, "TLSv1, TLSv1.1,TLSv1.2" gives three entries. Blanks before a comma or
            // at either end are kept.
            sslProtocols = value.split(", *"); // Split by commas and optional blanks
        }

        // Check SSL ciphers
        value = super.getProperty(PROP_SSL_CIPHERS, DEFAULT_SSL_CIPHERS);
        if (value != null) {
            // The split keeps the order of the property value, and that order is what the socket
            // receives.
            sslCiphers = value.split(", *"); // Split by commas and optional blanks
        }
        
        // Check RMI connection timeout value
        connectionTimeout = Integer.parseInt(super.getProperty(
        		PROP_RMI_CONNECTIONTIMEOUT, DEFAULT_RMI_CONNECTIONTIMEOUT));

        // Generate certificate if it does not exist.
        if (this.keyStoreFile != null) {
            // A keystore is generated only when its file is missing. An existing keystore is used
            // as it is.
            File keyStore = new File(this.keyStoreFile);
            if (!keyStore.exists()) {

                // Get alias
                String alias = keyStoreFile;
                // This is the raw property value, not the path. "server.jks" gives alias "server".
                // A name with no dot, or whose only dot is the first character, is used unchanged.
                int index = alias.lastIndexOf('.');
                if (index > 0) {
                    alias = alias.substring(0, index);
                }

                // Generate certificate
                CertificateManager certMgr = new CertificateManager();
                // The keystore is created with the password read from the file. The field is then
                // replaced by what changeStorePassword returns, and save writes that value back so
                // the next load can open the keystore.
                certMgr.generateCertificate(this.keyStoreFile,
                		keyStoreType, keyStorePassword,
                        alias, CertificateManager.DEFAULT_CN,
                        3650, false);
                
                // Change keystore password
                keyStorePassword = certMgr.changeStorePassword(
                		this.keyStoreFile, keyStoreType, keyStorePassword);

                // Save properties.
                this.save(confFile);

            }
        }

        // Check template
        if (this.templatePath != null) {
            // A null template path stops recursion and copying. If the template's own keystore is
            // missing, this load generates it and rewrites the template's properties file.
            MessageProperties templateProps = new MessageProperties();
            templateProps.load(this.templatePath, null, confFile);
            defaultKeyStoreFile = templateProps.getKeyStoreFile();
            defaultKeyStorePassword = templateProps.getKeyStorePassword();
        }

    } // load()

    /**
     * Saves the properties to a local configuration file.
     * @param confFile The configuration file.
     * @throws IOException if an I/O error occurs.
     */
    public void save(String confFile) throws IOException {

        // Check password
        if (!keyStorePassword.isEmpty()) {
            // Empty passwords are not written, so an entry already in the map keeps its value.
            // save must follow load, because before load the passwords are null and isEmpty
            // throws.
            super.setProperty(PROP_KEYSTORE_PASS, keyStorePassword);
        }
        if (!trustStorePassword.isEmpty()) {
            super.setProperty(PROP_TRUSTSTORE_PASS, trustStorePassword);
        }

        // Open local properties file.
        FileOutputStream propFile = new FileOutputStream(confPath + confFile);

        // store rewrites the whole file from the map, so comments and layout of the original file
        // are lost.
        try {

            // Save properties.
            super.store(propFile, null);

        } finally {

            // Close local properties file.
            propFile.close();

        }

    } // save()

    /**
     * Verifies the existence of a file.
     * @param fileName The file name.
     * @throws IOException if the file copy failed.
     */
    private void verifyFile(String fileName) throws IOException {

        // Without a template there is nothing to copy.
        if (templatePath == null) {
            // Without a template, a missing file is left missing, and the caller's FileInputStream
            // then throws FileNotFoundException.
            return;
        }

        // Check existence of the configuration file.
        File confFile = new File(confPath + fileName);
        if (confFile.exists()) {
            return;
        }

        // The configuration file does not exist, copy template.
        File templateFile = new File(templatePath + fileName);

        // Make sure the configuration file path exists.
        File confPath = new File(this.confPath);
        // If the directory cannot be created, opening the output stream below throws an
        // IOException.
        confPath.mkdirs();

        FileInputStream templateStream = null;
        FileOutputStream confStream = null;
        FileChannel templateChannel = null;
        FileChannel confChannel = null;

        // The template is opened before the output file. If the template is missing too, the
        // exception comes before an empty configuration file is created.
        try {

            // Copy stream
            templateStream = new FileInputStream(templateFile);
            confStream = new FileOutputStream(confFile);
            templateChannel = templateStream.getChannel();
            confChannel = confStream.getChannel();
            templateChannel.transferTo(0, templateChannel.size(), confChannel);

        } finally {

            // Close channels.
            if (templateChannel != null) {
                // Close failures are ignored so that all four closes run and an exception from the
                // copy is not replaced.
                try {
                    templateChannel.close();
                } catch (IOException e) {
                    // Ignored!
                }
            }
            if (templateStream != null) {
                try {
                    templateStream.close();
                } catch (IOException e) {
                    // Ignored!
                }
            }
            if (confChannel != null) {
                try {
                    confChannel.close();
                } catch (IOException e) {
                    // Ignored!
                }
            }
            if (confStream != null) {
                try {
                    confStream.close();
                } catch (IOException e) {
                    // Ignored!
                }
            }

        }

    } // verifyFile()

} // MessageProperties{}
