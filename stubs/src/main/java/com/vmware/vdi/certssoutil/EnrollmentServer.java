package com.vmware.vdi.certssoutil;

import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;
import java.util.Properties;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;

/**
 * STAND-IN for a domain's certificate enrollment server (the certificate SSO connector's
 * certificate authority, outside this program). It issues a short-lived user certificate for a
 * desktop's PKCS#10 request, signed by the CA key kept in the PKCS#12 store the settings name:
 * connector.FQDN.caKeystore, connector.FQDN.caPassword, connector.FQDN.caAlias.
 */
class EnrollmentServer {
    private static final SecureRandom random = new SecureRandom();

    static String issue(Properties settings, String fqdn, TemplateInfo template, String user, String pkcs10Csr,
            String algorithm) throws CertificateGenerationError, ConnectorDataException {
        String prefix = "connector." + fqdn + ".";
        String store = settings.getProperty(prefix + "caKeystore");
        if (store == null) {
            throw new ConnectorDataException("No enrollment server for " + fqdn);
        }
        PrivateKey caKey;
        X509Certificate caCert;
        try (InputStream in = new FileInputStream(store)) {
            char[] password = settings.getProperty(prefix + "caPassword", "").toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, password);
            String alias = settings.getProperty(prefix + "caAlias", "ca");
            caKey = (PrivateKey) ks.getKey(alias, password);
            caCert = (X509Certificate) ks.getCertificate(alias);
        } catch (Exception e) {
            throw new ConnectorDataException("Enrollment server for " + fqdn + " not available: " + e.getMessage(), e);
        }
        try {
            PKCS10CertificationRequest csr = new PKCS10CertificationRequest(Base64.getMimeDecoder().decode(pkcs10Csr));
            if (!csr.isSignatureValid(new JcaContentVerifierProviderBuilder().build(csr.getSubjectPublicKeyInfo()))) {
                throw new CertificateGenerationError("Certificate request signature is not valid");
            }
            String upn = user.contains("@") ? user : user + "@" + fqdn;
            Date now = new Date();
            X509v3CertificateBuilder builder = new X509v3CertificateBuilder(
                    new JcaX509CertificateHolder(caCert).getSubject(), new BigInteger(64, random),
                    new Date(now.getTime() - 60000L), new Date(now.getTime() + 3600000L),
                    new X500Name("CN=" + user.replace(",", "\\,")), csr.getSubjectPublicKeyInfo());
            builder.addExtension(Extension.subjectAlternativeName, false,
                    new GeneralNames(new GeneralName(GeneralName.rfc822Name, upn)));
            String hash = algorithm == null ? template.hashAlg : algorithm;
            String keyAlg = caKey.getAlgorithm().equals("EC") ? "ECDSA" : caKey.getAlgorithm();
            X509CertificateHolder cert = builder.build(
                    new JcaContentSignerBuilder(hash.replace("-", "") + "with" + keyAlg).build(caKey));
            return Base64.getEncoder().encodeToString(cert.getEncoded());
        } catch (CertificateGenerationError e) {
            throw e;
        } catch (Exception e) {
            throw new CertificateGenerationError("Certificate not issued: " + e.getMessage(), e);
        }
    }
}
