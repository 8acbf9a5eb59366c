/*
 * Keeps one key store per identity, holding certificates under two aliases, "current" and
 * "pending", and saves or loads those stores as one file per identity in a directory. A single
 * shared instance maps each identity to a SecurityData, which wraps one KeyStore and hands key,
 * certificate and file work to an ICertificateUtils. initialise must supply the key store password
 * before the directory methods, getCertificateKeyStore, getCertificateThumbprints or
 * getKeyStorePassword will run. Rotation creates a fresh key pair and certificate under pending
 * and later moves it to current. freshenCertificates drops certificates with a foreign subject or
 * an out-of-window date, and renews current when none lasts long enough.
 */
package com.vmware.vdi.messagesecurity.swiftmq;

import com.vmware.vdi.commonutils.SslUtils;
import com.vmware.vdi.commonutils.Thumbprint;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.Identity;
import com.vmware.vdi.messagesecurity.MessageSecurityException;
import com.vmware.vdi.ssl.CertificateManager;
import com.vmware.vdi.ssl.CertificateManagerException;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.KeyStore.PasswordProtection;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;

/**
 * CertificateManager that keeps one keystore per identity and can read them from and write them to
 * files in a directory.
 */
public class FileBasedCertificateManager implements CertificateManager {
    
    /**
     * used to hide utility methods in CertificateUtils
     */
    public interface ICertificateUtils {
        /**
         * Returns the key store to use afterwards, and SecurityData stores the result back into
         * its keyStore field, so an implementation may return a different or newly created
         * instance.
         */
        KeyStore addCertificateToKeystore(KeyStore keyStore, KeyPair key, X509Certificate cert, String alias, PasswordProtection password)
                throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException;

        void deleteCertificateFromKeyStore(KeyStore keyStore, String alias, Certificate cert, PasswordProtection keyStorePassword)
                throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException;

        /**
         * Callers use this to clear a whole alias, such as pending before a new pending
         * certificate, while deleteCertificateFromKeyStore is used to remove one certificate
         * during purging.
         */
        void deleteCertificatesFromKeyStore(KeyStore keyStore, String alias) throws KeyStoreException;

        X509Certificate generateCertificate(String commonName, KeyPair keyPair, int certValidityPeriod, TimeUnit certValidityPeriodUnits)
                throws GeneralSecurityException, IOException;

        KeyPair generateKeypair(int keySize) throws NoSuchAlgorithmException;

        Certificate[] getCertificatesFromKeystore(KeyStore keyStore, String alias) throws KeyStoreException;

        KeyPair getKeyPairFromKeyStore(KeyStore keyStore, String alias, PasswordProtection keyStorePassword)
                throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException;
        
        boolean hasCertificate(KeyStore keyStore, String alias) throws KeyStoreException;
        

        void moveCertificateToAlias(KeyStore keyStore, String currentAlias, String newAlias, PasswordProtection keyStorePassword)
                throws KeyStoreException, UnrecoverableEntryException, NoSuchAlgorithmException;

        KeyStore readKeyStoreFromFile(Path file, PasswordProtection keyStorePassword)
                throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException;

        /**
         * Reports failure by its return value rather than an exception; writeToDirectory stops at
         * the first false.
         */
        boolean writeKeyStoreToFile(KeyStore keyStore, PasswordProtection keyStorePassword, Path file);

    }
    
    private static final Logger log = Logger.getLogger(FileBasedCertificateManager.class);
    
    /**
     * Alias for the certificates in use; freshenCertificates renews certificates under this alias.
     */
    public static final String CURRENT_CERTIFICATE_ALIAS= "current";
    /**
     * Alias for a newly generated certificate, which activatePendingCertificate later moves to the
     * current alias.
     */
    public static final String PENDING_CERTIFICATE_ALIAS= "pending";
    
    /**
     * Created eagerly through the private constructor; getInstance returns this one object, so all
     * callers share the same map and settings.
     */
    private static final FileBasedCertificateManager instance = new FileBasedCertificateManager();
    
    /**
     * One identity's key store together with the identity it belongs to. name stays null until a
     * certificate is added or the store is loaded from a file, and writeKeyStoreToFile relies on
     * that to skip empty entries.
     */
    static class SecurityData {
        
        final ICertificateUtils certificateUtils;
        Identity name;
        KeyStore keyStore;
        
        SecurityData(ICertificateUtils certificateUtils) {
            this.certificateUtils = certificateUtils;
        }
        
        /**
         * Accepts only file names with exactly two dot-separated parts. StringUtils.split drops
         * empty tokens, so "abc.def" gives ["abc","def"] and the Identity is built from
         * ("def","abc"), while "a.b.c" or a name with no dot is rejected. The key store is read
         * before the null check, so a read that returns null still fails the whole file.
         */
        static SecurityData createFromFile(Path file, PasswordProtection keyStorePassword, ICertificateUtils certificateUtils) throws Exception {
            if (null==certificateUtils) {
                throw new Exception("CertificateUtils is not set");
            }

            // getFileName gives null for a path with no name element, such as a root.
            Path p = file.getFileName();
            if (p==null) {
                throw new Exception("Failed to get name of file " + file);
            }
            String filename = p.toString();
            String[] sa = StringUtils.split(filename, '.');
            if (sa.length != 2) {
                throw new Exception("badly formatted filename: " + filename);
            }
            SecurityData sd = new SecurityData(certificateUtils);
            sd.keyStore = certificateUtils.readKeyStoreFromFile(file, keyStorePassword);
            sd.name =  new Identity(sa[1],sa[0]);
            
            if (sd.keyStore==null) {
                throw new Exception("Failed to read key store from file");
            }
            return sd;
        }
        
        /**
         * Issues a new certificate for the key pair already stored under the alias. Any failure,
         * including no key pair being there, is logged and yields null rather than an exception.
         */
        X509Certificate createNewCertificate(Identity id, PasswordProtection keyStorePassword, int certValidityPeriod, TimeUnit certValidityPeriodUnits, String alias) {
            KeyPair keyPair=null;
            try {
                keyPair = certificateUtils.getKeyPairFromKeyStore(keyStore, alias, keyStorePassword);
                return addKeyPairAndCertificate(id, keyStorePassword, keyPair, certValidityPeriod, certValidityPeriodUnits, alias);
            } catch (Exception e) {
                log.error("Failed to generate keypair: " + e.getMessage(),e);
                return null;
            }
        }
        
        /**
         * Like createNewCertificate, but with a freshly generated key pair of keySize bits, so it
         * does not depend on anything already stored under the alias.
         */
        X509Certificate createNewKeyPairAndCertificate(Identity id, PasswordProtection keyStorePassword, int keySize, int certValidityPeriod, TimeUnit certValidityPeriodUnits, String alias) {
            KeyPair keyPair=null;
            try {
                keyPair = certificateUtils.generateKeypair(keySize);
                return addKeyPairAndCertificate(id, keyStorePassword, keyPair, certValidityPeriod, certValidityPeriodUnits, alias);
            } catch (Exception e) {
                log.error("Failed to generate keypair: " + e.getMessage(),e);
                return null;
            }
        }

        /**
         * Shared tail of both create methods: generates a certificate whose subject is "cn=" plus
         * the identity string, then adds the key pair and certificate under the alias, returning
         * null if either step fails.
         */
        private X509Certificate addKeyPairAndCertificate(Identity id, PasswordProtection keyStorePassword, KeyPair keyPair, int certValidityPeriod,
                TimeUnit certValidityPeriodUnits, String alias) {
            X509Certificate cert = null;
            try {
                if (log.isDebugEnabled()) {
                    log.debug("Creating certificate with identity " + id.toString() + " validity: "+ certValidityPeriod + " " + certValidityPeriodUnits);
                }
                cert = certificateUtils.generateCertificate("cn=" + id.toString(), keyPair, certValidityPeriod, certValidityPeriodUnits);
            } catch (Exception e) {
                log.error("Failed to generate certificate: " + e.getMessage(), e);
                return null;
            }
            try {
                // The returned key store replaces the field. name is set only after the add
                // succeeds, so a failed first add leaves the entry unnamed and it is not written.
                keyStore = certificateUtils.addCertificateToKeystore(keyStore, keyPair, cert, alias, keyStorePassword);
                name = id;
            } catch (Exception e) {
                log.error("Failed to add certificate to keystore: " + e.getMessage(),e);
                return null;
            }
            return cert;
        }
        
        void deleteCertificate(String alias, Certificate cert, PasswordProtection keyStorePassword) throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException {
            certificateUtils.deleteCertificateFromKeyStore(keyStore, alias, cert, keyStorePassword);
        }
        
        void deleteCertificates(String alias) throws KeyStoreException {
            certificateUtils.deleteCertificatesFromKeyStore(keyStore, alias);
        }
        
        /**
         * Returns null when the entry has no key store yet and an empty array when the alias holds
         * nothing. Callers treat these two cases differently, and freshenCertificates fails on
         * null.
         */
        Certificate [] getCertificates(String alias) throws KeyStoreException {
            if (keyStore == null) {
                return null;
            }
            if (certificateUtils.hasCertificate(keyStore, alias)) {
                return certificateUtils.getCertificatesFromKeystore(keyStore, alias);
            } else {
                return new Certificate [0];
            }
        }

        /**
         * Every failure, including the missing-alias check below, is rethrown as a
         * CertificateManagerException, so the missing-alias exception arrives wrapped inside
         * another.
         */
        void moveCertificateToAlias(String fromAlias, String toAlias, PasswordProtection keyStorePassword) throws CertificateManagerException {
            try {
                if (!certificateUtils.hasCertificate(keyStore, fromAlias)) {
                    throw new CertificateManagerException("No certificate exists with alias" + fromAlias);
                }
                certificateUtils.moveCertificateToAlias(keyStore, fromAlias, toAlias, keyStorePassword);
            } catch (Exception e) {
                throw new CertificateManagerException("Failed to move certificate alias:" + e.getMessage(),e);
            }
        }
        
        /**
         * purge the expired and not yet valid certificates from a particular alias entry in the keystore
         */
        void purgeInvalidCertificates(String alias, PasswordProtection keyStorePassword) throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException {
            Certificate [] certs = getCertificates(alias);
            if (certs != null) {
                Date now = new Date();
                for(Certificate cert: certs) {
                    X509Certificate xcert = (X509Certificate) cert;
                    if (log.isTraceEnabled()) {
                        log.trace("Checking cert: " + xcert.getNotBefore() + "-"+xcert.getNotAfter() +", target: " + now);
                    }
                    
                    // Any certificate whose window does not contain now is deleted, whether the
                    // window has ended or not yet begun: one that ended yesterday or starts
                    // tomorrow is removed, one valid today is kept.
                    boolean expired=false;
                    
                    if (xcert.getNotAfter().before(now)) {
                        expired=true;
                    } else if (xcert.getNotBefore().after(now)) {
                        expired=true;
                    }
                    if (expired) {
                        if (log.isDebugEnabled()) {
                            log.debug("Deleting cert:" +xcert.getNotBefore() + "-" + xcert.getNotAfter());
                        }
                        deleteCertificate(alias, xcert, keyStorePassword);
                    }
                }
            }

        }
        
        /**
         * Returns the SHA-256 thumbprint of each certificate under the alias, or an empty list
         * when the alias holds none.
         */
        List<Thumbprint> getThumbprints(String alias) throws CertificateEncodingException, KeyStoreException {
            
            List<Thumbprint> thumbprints = new LinkedList<Thumbprint>();
            if (certificateUtils.hasCertificate(keyStore, alias)) {
                Certificate[] certs = certificateUtils.getCertificatesFromKeystore(keyStore, alias);
                if (certs != null) {
                    for (Certificate cert : certs) {
                        thumbprints.add(SslUtils.generateThumbprint((X509Certificate) cert, Thumbprint.Algorithm.SHA_256));
                    }
                }
            }

            return thumbprints;
        }

        /**
         * Writes to <directory>/<getName()>.<getType()>, the two-part form that createFromFile
         * parses.
         */
        boolean writeKeyStoreToFile(String keyStoreDirectory, PasswordProtection keyStorePassword) {
            if (name == null) {
                // An entry that has never held a certificate has nothing to write.
                return true;
            }
            String filename= name.getName() + "." + name.getType();
            Path p = Paths.get(keyStoreDirectory, filename);
            return certificateUtils.writeKeyStoreToFile(keyStore, keyStorePassword, p);
        }
    }
    
    
    public static FileBasedCertificateManager getInstance() {
        return instance;
    }
    

    /**
     * Replaceable through setCertificateUtils. Each SecurityData captures the instance current
     * when it is created, so a later change does not affect existing entries.
     */
    private ICertificateUtils certificateUtils = CertificateUtils.getInstance();
    /**
     * Defaults for new key pairs and certificates are 2048-bit keys and 180 days. With
     * freshenCertificates doubling the period on renewal, renewed certificates last 360 days.
     */
    protected int keySize = 2048;
    protected int certValidityPeriod=180;
    protected TimeUnit certValidityPeriodUnits=TimeUnit.DAYS;

    /**
     * Identity-to-entry map used by all operations; only getCertificateKeyStore,
     * readFromDirectory, reset and writeToDirectory are synchronized on this instance.
     */
    private Map<Identity, SecurityData> data = new HashMap<Identity, SecurityData>();

    /**
     * The certificate create, activate, freshen and delete methods do not check this flag, and
     * they use keyStorePassword as it stands.
     */
    private boolean initialised = false;
    
    /**
     * used to encrypt the keys in the keystore
     */
    private  PasswordProtection keyStorePassword;

    private FileBasedCertificateManager() {
        
    }

    /**
     * Requires an existing entry and a certificate under the pending alias; otherwise a
     * CertificateManagerException is thrown.
     */
    @Override
    public void activatePendingCertificate(String name) throws CertificateManagerException {
        if (log.isDebugEnabled()) {
            log.debug("Activating pending certificate for: " + name);
        }
        SecurityData sd = getSecurityData(name, false);

        sd.moveCertificateToAlias(PENDING_CERTIFICATE_ALIAS,CURRENT_CERTIFICATE_ALIAS, keyStorePassword);
    }

    /**
     * generate a new current certificate for the specified name, reusing the key pair already stored
     * under the current alias.
     * @throws CertificateManagerException
     */
    public X509Certificate addCertificate(String name) throws CertificateManagerException {
        // Requires an existing entry and reuses the current key pair, so the current alias must
        // already hold one. Returns null instead of throwing when issuing fails.
        SecurityData sd = getSecurityData(name, false);
        Identity id;
        try {
            id = new Identity(name);
        } catch (MessageSecurityException e) {
            throw new CertificateManagerException("Failed to create identity", e);
        }

        return sd.createNewCertificate(id, keyStorePassword, this.certValidityPeriod, this.certValidityPeriodUnits, CURRENT_CERTIFICATE_ALIAS);
    }

    @Override
    public void createPendingCertificate(String name) throws CertificateManagerException {
        Identity id;
        if (log.isDebugEnabled()) {
            log.debug("Creating pending certificate for: " + name);
        }
        try {
            id = new Identity(name);
        } catch (MessageSecurityException e) {
            throw new CertificateManagerException("Failed to create identity", e);
        }
        // Creates an empty entry when the identity is new, so a first pending certificate can be
        // made for an unknown name.
        SecurityData sd = getSecurityData(name, true);
        try {
            // Existing pending certificates are removed first, so the alias ends up holding only
            // the one created below.
            Certificate[] certs = sd.getCertificates(PENDING_CERTIFICATE_ALIAS);
            if (certs != null) {
                if (certs.length != 0) {
                    for (Certificate cert : certs) {
                        X509Certificate xcert = (X509Certificate) cert;
                        log.debug("Found existing pending cert ( will delete ): " + xcert.getNotAfter());
                    }
                    sd.deleteCertificates(PENDING_CERTIFICATE_ALIAS);
                }
            }
            // This null-result exception is caught by the handler below and reaches the caller
            // wrapped inside a second CertificateManagerException.
            if (sd.createNewKeyPairAndCertificate(id, keyStorePassword, keySize, certValidityPeriod, certValidityPeriodUnits, PENDING_CERTIFICATE_ALIAS) == null) {
                throw new CertificateManagerException("Failed to create pending certificate");
            }
        } catch (Exception e) {
            throw new CertificateManagerException("Failed to create pending certificate", e);
        }
    }

    @Override
    public List<Thumbprint> freshenCertificates(String name) throws CertificateManagerException {
        try {
            log.trace("Freshen certificates...");
            // Unlike createPendingCertificate, this requires an existing entry.
            SecurityData sd = getSecurityData(name, false);
            List<Thumbprint> thumbprints = new LinkedList<Thumbprint>();
            Certificate[] certs = sd.getCertificates(CURRENT_CERTIFICATE_ALIAS);
            if (certs == null) {
                throw new CertificateManagerException("Could not retrieve current certs");
            }
            Certificate[] pendingCerts = sd.getCertificates(PENDING_CERTIFICATE_ALIAS);
            if (pendingCerts == null) {
                throw new CertificateManagerException("Could not retrieve pending certs");
            }
            // The renewal threshold is now plus one validity period. With the default 180 days, a
            // current certificate must still be valid 180 days from now to count as long-dated.
            Date target = new Date(System.currentTimeMillis() + certValidityPeriodUnits.toMillis(certValidityPeriod));
            boolean foundLongCert = false;
            for (Certificate cert : certs) {
                X509Certificate xcert = (X509Certificate) cert;
                if (log.isTraceEnabled()) {
                    log.trace("Checking cert: " + xcert.getNotAfter()+", target: " + target);
                }
                // The subject-derived id is compared with the name ignoring case. Certificates for
                // another identity are deleted and add no thumbprint.
                String subject = xcert.getSubjectX500Principal().getName("CANONICAL");
                String id = CertificateUtils.subjectToId(subject);
                if (!name.equalsIgnoreCase(id)) {
                    log.warn("Found certificate with incorrect identity, deleting: " + id);
                    sd.deleteCertificate(CURRENT_CERTIFICATE_ALIAS, cert, keyStorePassword);
                } else {
                    if (xcert.getNotAfter().after(target)) {
                        foundLongCert = true;
                    }
                    thumbprints.add(SslUtils.generateThumbprint(xcert, Thumbprint.Algorithm.SHA_256));
                }
            }
            if (!foundLongCert) {
                log.debug("No long dated certificate found... generating new one.");
                //
                // Use the shorter validity in the case that we haven't created an initial
                // current certificate.
                //
                int validityPeriod = certValidityPeriod * 2;
                // certs.length counts every certificate read before the loop, including any
                // deleted for a wrong subject. So only an alias that was empty from the start gets
                // a single period: 180 with the defaults, otherwise 360.
                if (certs.length == 0) {
                    validityPeriod = certValidityPeriod;
                }
                Identity id;
                try {
                    id = new Identity(name);
                } catch (MessageSecurityException e) {
                    throw new CertificateManagerException("Failed to create identity", e);
                }

                // This reuses the key pair already under the current alias, so an alias that has
                // never held a key cannot be renewed here. On failure createNewCertificate returns
                // null, which is reported as an exception.
                X509Certificate newCert = sd.createNewCertificate(id, keyStorePassword, validityPeriod, this.certValidityPeriodUnits, CURRENT_CERTIFICATE_ALIAS);
                if (newCert == null) {
                    throw new CertificateManagerException("Failed to create new current certificate for: " + name);
                }
                thumbprints.add(SslUtils.generateThumbprint(newCert, Thumbprint.Algorithm.SHA_256));
            }

            // Pending certificates are never renewed here. Matching ones only add their
            // thumbprints after the current ones.
            for (Certificate cert : pendingCerts) {
                X509Certificate xcert = (X509Certificate) cert;
                String subject = xcert.getSubjectX500Principal().getName("CANONICAL");
                String id = CertificateUtils.subjectToId(subject);
                if (!name.equalsIgnoreCase(id)) {
                    log.warn("Found pending certificate with incorrect identity, deleting: " + id);
                    sd.deleteCertificate(PENDING_CERTIFICATE_ALIAS, cert, keyStorePassword);
                } else {
                    log.trace("Adding pending cert thumbprint");
                    thumbprints.add(SslUtils.generateThumbprint(xcert, Thumbprint.Algorithm.SHA_256));
                }
            }
            

            log.trace("Purging main certificates.");

            // Purging runs after the thumbprints are collected, so the returned list reflects both
            // aliases as they were before out-of-window certificates are removed.
            sd.purgeInvalidCertificates(CURRENT_CERTIFICATE_ALIAS, keyStorePassword);
            
            log.trace("Purging pending certificates");
            sd.purgeInvalidCertificates(PENDING_CERTIFICATE_ALIAS, keyStorePassword);

            log.trace("Finished freshen certificates.");

            return thumbprints;
        } catch (CertificateEncodingException | KeyStoreException | NoSuchAlgorithmException | UnrecoverableEntryException e) {
            throw new CertificateManagerException("Failed to freshen certificate: " + e.getMessage(), e);
        }
    }

    /**
     * Returns the entry's own KeyStore object, or null for an identity with no entry. An entry
     * that was created but never populated also yields null.
     */
    public synchronized KeyStore getCertificateKeyStore(Identity name) throws CertificateManagerException {
        if (! initialised) {
            throw new CertificateManagerException("Certificate Manager not initialised");
        }

        if (!data.containsKey(name)) {
            return null;
        }
        return data.get(name).keyStore;
    }

    @Override
    public List<Thumbprint> getCertificateThumbprints(String name, boolean createNewCertificate) throws CertificateManagerException {
        if (! initialised) {
            throw new CertificateManagerException("Certificate Manager not initialised");
        }
        // Looks the identity up directly rather than through getSecurityData. An unknown name with
        // createNewCertificate false therefore gives an empty list instead of an exception. With
        // true, the new entry gets a fresh key pair and current certificate, and it is put into
        // the map only after that succeeds.
        SecurityData sd = null;
        Identity id;
        try {
            id = new Identity(name);
            sd = data.get(id);
        } catch (MessageSecurityException e) {
            throw new CertificateManagerException("Failed to create identity", e);
        }

        if (sd == null && createNewCertificate) {
            if (null==certificateUtils) {
                throw new CertificateManagerException("CertificateUtils is not set");
            }
            sd = new SecurityData(certificateUtils);
            if (sd.createNewKeyPairAndCertificate(id,keyStorePassword, keySize, certValidityPeriod, certValidityPeriodUnits, CURRENT_CERTIFICATE_ALIAS) == null) {
                throw new CertificateManagerException("Failed to generate Security data for: " +id);
            }
            data.put(id, sd);
        }
        List<Thumbprint> thumbprints = new LinkedList<Thumbprint>();
        if (sd != null) {
            try {
                // Current thumbprints come before pending ones in the returned list.
                thumbprints.addAll(sd.getThumbprints(CURRENT_CERTIFICATE_ALIAS));
                thumbprints.addAll(sd.getThumbprints(PENDING_CERTIFICATE_ALIAS));
            } catch (Exception e) {
                throw new CertificateManagerException("Failed to get thumbprints",e);
            }
        }
        return thumbprints;
    }

    @Override
    public TimeUnit getCertificateValidityPeriodUnits() {
        return this.certValidityPeriodUnits;
    }

    @Override
    public int getCertValidityPeriod() {
        return certValidityPeriod;
    }

    @Override
    public int getKeySize() {
        return keySize;
    }

    /**
     * Returns the password held by the PasswordProtection set in initialise, and throws before
     * initialise has run.
     */
    public char[] getKeyStorePassword() throws Exception {
        if (!initialised) {
            throw new Exception("Certificate Manager not initialised");
        }
        return keyStorePassword.getPassword();
    }

    /**
     * With createNewInstance true, an unknown identity gets an empty entry inserted at once,
     * before it holds any certificate. That entry stays in the map even if the caller's later
     * steps fail.
     */
    private SecurityData getSecurityData(String name, boolean createNewInstance) throws CertificateManagerException {
        Identity id;
        try {
            id = new Identity(name);
        } catch (MessageSecurityException e) {
            throw new CertificateManagerException("Failed to create identity", e);
        }
        SecurityData sd = data.get(id);
        if (sd == null) {
            if (!createNewInstance) {
                throw new CertificateManagerException("Failed to retrieve security data for identity " +name);
            }
            if (null==certificateUtils) {
                throw new CertificateManagerException("CertificateUtils is not set");
            }
            sd = new SecurityData(certificateUtils);
            data.put(id,sd);
        }
        return sd;
    }

    /**
     * Only stores the password and marks the manager ready; it loads nothing. Calling it again
     * replaces the password used for later reads and writes.
     */
    public void initialise(PasswordProtection keyStorePassword) throws Exception {
        if (keyStorePassword == null) {
            throw new Exception("keyStorePassword is null");
        }
        this.keyStorePassword=keyStorePassword;
        initialised = true;
    }

    /**
     * Adds loaded entries to the existing map, replacing any entry with the same identity, and
     * never removes entries. Returns false only when the path is not a directory. Unreadable or
     * badly named files are counted as skipped, and a failure while listing the directory is
     * logged yet still yields true.
     */
    public synchronized boolean readFromDirectory(String keyStoreDirectory) throws Exception {
        if (! initialised) {
            throw new Exception("Certificate Manager not initialised");
        }
        log.info("Initialising certificate manager from directory " + keyStoreDirectory);
        int readcount=0;
        int skipcount=0;
        Path path = Paths.get(keyStoreDirectory);
        if (!Files.isDirectory(path)) {
            log.error("Specified path is not a directory: " +keyStoreDirectory);
            return false;
        }
        try (DirectoryStream<Path> stream = Files.newDirectoryStream(path)) {
            for (Path file : stream) {
                try {
                    if (null==certificateUtils) {
                        throw new CertificateManagerException("CertificateUtils is not set");
                    }
                    SecurityData sd = SecurityData.createFromFile(file, keyStorePassword, certificateUtils);
                    // Keyed by the identity parsed from the file name, so when two files map to
                    // the same identity, the one read last wins.
                    data.put(sd.name,sd);
                    readcount++;
                } catch (Exception e) {
                    log.warn("Failed to create Security data from file " + file);
                    if (log.isDebugEnabled()) {
                        log.debug("Failed to create Security data from file " + file, e);
                    }
                    skipcount++;
                }
            }
        } catch(IOException e) {
            log.error("Failed to read from directory " + keyStoreDirectory);
            if (log.isDebugEnabled()) {
                log.debug("Failed to read from directory " + keyStoreDirectory,e);
            }
        }
        log.info("Read " + readcount + " files and skipped " + skipcount + " files from directory " + keyStoreDirectory);
        return true;
    }
    
    @Override
    public void setKeySize(int keySize) {
        this.keySize=keySize;
    }
    
    /**
     * Only entries created after this call use the new utility; entries already in the map keep
     * the one they were built with.
     */
    public void setCertificateUtils(ICertificateUtils certificateUtils) {
        if (null==certificateUtils) {
            throw new IllegalArgumentException("certificateUtils is null");
        }
        this.certificateUtils= certificateUtils;
    }

    @Override
    public void setCertValidityPeriod(int certValidityPeriod, TimeUnit units) {
        this.certValidityPeriod=certValidityPeriod;
        this.certValidityPeriodUnits=units;
    }

    @Override
    public void deleteCertificates(String name) throws CertificateManagerException {
        // Uses createNewInstance true, so naming an unknown identity adds an empty entry to the
        // map. Current certificates are removed before pending ones, and a failure on the first
        // leaves the pending alias untouched.
        SecurityData sd = getSecurityData(name, true);
        try {
            sd.deleteCertificates(CURRENT_CERTIFICATE_ALIAS);
        } catch (KeyStoreException e) {
            throw new CertificateManagerException("Failed to delete current certificates: " +e.getMessage(), e);
        }
        try {
            sd.deleteCertificates(PENDING_CERTIFICATE_ALIAS);
        } catch (KeyStoreException e) {
            throw new CertificateManagerException("Failed to delete pending certificates: " +e.getMessage(), e);
        }
        
    }

    /**
     * Drops every entry but keeps the password and the initialised state, so readFromDirectory can
     * run again without initialise.
     */
    public synchronized void reset() {
        data.clear();
    }

    /**
     * Creates the directory tree if needed, then writes entries in map order and stops at the
     * first failed write, returning false with earlier files already written. Entries with no
     * identity are skipped, yet still counted in the logged total.
     */
    public synchronized boolean writeToDirectory(String keyStoreDirectory) throws Exception {
        if (! initialised) {
            throw new Exception("Certificate Manager not initialised");
        }
        
        Files.createDirectories(Paths.get(keyStoreDirectory));
        
        for(SecurityData sd:data.values()) {
            if (!sd.writeKeyStoreToFile(keyStoreDirectory, keyStorePassword)) {
                log.error("Failed to write data to file for: " +sd.name + " to directory: " + keyStoreDirectory);
                return false;
            }
        }
        log.info("Wrote " + data.size() + " entries to " + keyStoreDirectory);
        return true;
    }
    
    
}
