package com.vmware.vdi.certssoutil;

import com.vmware.vdi.logger.Logger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

/**
 * The certificate single sign-on environment of this connection server: which authentication
 * ways use it, the domains' enrollment connectors and templates, and the certificate generation
 * service. The settings come from the properties file named by the system property
 * {@value #CONFIG_PROPERTY}:
 * <pre>
 * userPassword=true|false              certificate SSO also for password sign-in
 * domain.NETBIOS=fqdn                  the FQDN of a NetBIOS domain name
 * connector.FQDN.enabled=true|false    the domain has an active enrollment connector
 * connector.FQDN.template=NAME         its template, with
 * connector.FQDN.minKeyLen=2048, connector.FQDN.hashAlg=SHA256
 * certgen.threads=4, certgen.queueSize=100, certgen.timeoutMs=30000
 * </pre>
 * Certificates are issued by the domain's enrollment server ({@link EnrollmentServer}).
 */
public class CertSsoEnv {
    private static final Logger log = Logger.getLogger(CertSsoEnv.class);
    public static final String CONFIG_PROPERTY = "certsso.config";

    /**
     * Cached, and reloaded whenever the system property names a different file.
     */
    private static Properties settings;
    private static String loadedFrom;

    private static synchronized Properties settings() {
        String file = System.getProperty(CONFIG_PROPERTY);
        // Only the file name is compared, so a changed property takes effect without a restart.
        // The same name is not read again even if the file itself changed.
        if (settings == null || !StringUtils.equals(file, loadedFrom)) {
            Properties p = new Properties();
            // With the property unset, the settings are empty and every getter returns its
            // default.
            if (file != null) {
                try (InputStream in = new FileInputStream(file)) {
                    p.load(in);
                } catch (IOException e) {
                    // A read failure is logged, and whatever was read, possibly nothing, is used.
                    log.error("CertSso: cannot read " + file + ": " + e.getMessage());
                }
            }
            // Cached even after a failure, so the file is not retried until the property changes.
            settings = p;
            loadedFrom = file;
        }
        return settings;
    }

    private static int getInt(String key, int def) {
        String value = settings().getProperty(key);
        try {
            // Surrounding whitespace is allowed; " 2048 " gives 2048.
            return value == null ? def : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            // An unparsable value falls back to the default.
            log.warn("CertSso: invalid " + key + ": " + value);
            return def;
        }
    }

    public static boolean isEnabledForUserPassword() {
        // Anything but "true" in any letter case counts as false.
        return Boolean.parseBoolean(settings().getProperty("userPassword", "false"));
    }

    /**
     * The FQDN of a domain given by NetBIOS name (or already as an FQDN); null when unknown.
     */
    public static String getDomainFqdn(String domain) {
        if (StringUtils.isEmpty(domain)) {
            return null;
        }
        // NetBIOS keys are looked up in upper case; "example" reads domain.EXAMPLE.
        String fqdn = settings().getProperty("domain." + domain.toUpperCase());
        // A name containing a dot is taken as an FQDN when it has no mapping.
        if (fqdn == null && domain.contains(".")) {
            fqdn = domain;
        }
        // Lower-cased, so connector.* keys must use the lower-case FQDN; "Example.Test" gives
        // "example.test".
        return fqdn == null ? null : fqdn.toLowerCase();
    }

    public static boolean hasActiveConnector(String domainFqdn) {
        // A null or empty FQDN never has a connector.
        return !StringUtils.isEmpty(domainFqdn)
                && Boolean.parseBoolean(settings().getProperty("connector." + domainFqdn + ".enabled", "false"));
    }

    /**
     * The template of the domain's connector; null when none is configured.
     */
    public static TemplateInfo getTemplateInfo(String domainFqdn) {
        // sendCertgenReq calls this only after hasActiveConnector accepted the FQDN.
        String name = settings().getProperty("connector." + domainFqdn + ".template");
        if (StringUtils.isEmpty(name)) {
            return null;
        }
        // Defaults apply per key: a template name alone gives 2048 and SHA256.
        return new TemplateInfo(name, getInt("connector." + domainFqdn + ".minKeyLen", 2048),
                settings().getProperty("connector." + domainFqdn + ".hashAlg", "SHA256"));
    }

    /**
     * Each certgen getter reads the settings afresh, so a change of the config property applies on
     * the next call.
     */
    public static int getCertgenServiceThreadCount() {
        return getInt("certgen.threads", 4);
    }

    public static int getCertgenServiceQueueSize() {
        return getInt("certgen.queueSize", 100);
    }

    public static int getCertgenTimeoutMs() {
        return getInt("certgen.timeoutMs", 30000);
    }

    /**
     * Has the user's certificate issued for the desktop's PKCS#10 request.
     *
     * @param startTimestampMs when the desktop asked; a request older than the certgen timeout is
     *           not sent
     * @return the certificate, Base64 DER
     */
    public static String sendCertgenReq(String user, String domain, String pkcs10Csr, long startTimestampMs,
            String algorithm, int keyLength) throws CertificateGenerationError, ConnectorDataException {
        // An unknown domain gives null, which hasActiveConnector rejects with the same exception.
        String fqdn = getDomainFqdn(domain);
        if (!hasActiveConnector(fqdn)) {
            throw new ConnectorDataException("Domain " + domain + " has no CertSso connector configured");
        }
        TemplateInfo template = getTemplateInfo(fqdn);
        if (template == null) {
            throw new ConnectorDataException("Domain " + fqdn + " has no TemplateInfo for CertSso");
        }
        // With the default 30000 ms, a request made 31000 ms ago is refused before anything is
        // sent.
        if (System.currentTimeMillis() - startTimestampMs > getCertgenTimeoutMs()) {
            throw new CertificateGenerationError("Certificate request for " + user + " timed out");
        }
        // For example, 1024 against a minKeyLen of 2048 is refused; an equal length is accepted.
        if (keyLength < template.minKeyLen) {
            throw new CertificateGenerationError("Key length " + keyLength + " below the template's "
                    + template.minKeyLen);
        }
        // The checks above run first, so the enrollment server is reached only for a configured,
        // timely request with a long enough key.
        return EnrollmentServer.issue(settings(), fqdn, template, user, pkcs10Csr, algorithm);
    }
}
