/*
 * Keeps a key vault store's self-signed certificates for one host name in two groups, "current"
 * and "pending", each told apart by its friendly name. Each operation reads the store's end-entity
 * certificates under one or both friendly names and removes any whose subject does not match the
 * requested name. It then creates, renames or deletes certificates through the same KeyVault
 * instance. The usual rotation is createPendingCertificate, which publishes the new thumbprint
 * alongside the current one, then activatePendingCertificate. The public operations that change
 * the store are synchronized on the manager, so they do not interleave with one another.
 */
package com.vmware.vdi.ssl;

import com.vmware.vdi.commonutils.Signature;
import com.vmware.vdi.commonutils.SslUtils;
import com.vmware.vdi.commonutils.Thumbprint;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.orchestratorj.keyvault.KeyVault;
import com.vmware.vdi.orchestratorj.keyvault.KeyVaultException;
import com.vmware.vdi.orchestratorj.keyvault.KeyVaultUnavailableException;
import com.vmware.vdi.orchestratorj.keyvault.NativeKeyVault;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.security.auth.x500.X500Principal;

public abstract class CommonCertificateManager implements CertificateManager {

   /**
    * Takes "{}" placeholders with an Object[] of arguments, as the delete helpers use it.
    */
   private static final Logger log = Logger.getLogger(CommonCertificateManager.class);

   /**
    * Compared against a lowercased canonical subject, so only the lowercase form is needed.
    */
   protected static final String CN_PREFIX = "cn=";

   protected static final Signature.Algorithm DEFAULT_CERTIFICATE_ALGORITHM = Signature.Algorithm.RSA_SHA256RSA;

   protected final Signature.Algorithm signatureAlgorithm;
   protected final Thumbprint.Algorithm thumbprintAlgorithm;
   protected final String keyStoreName;
   /**
    * Not final: setKeySize changes it for certificates created later, and existing certificates
    * are left as they are.
    */
   protected int keySize;
   /**
    * Used both as the lifetime passed to the vault and, in freshenCertificates, as the renewal
    * horizon.
    */
   protected int certValidityPeriod; // assume always DAYS
   /**
    * The vault friendly name that marks a certificate as current; activatePendingCertificate moves
    * a certificate into this group by renaming it.
    */
   protected final String certificateFriendlyName;
   /**
    * The vault friendly name that marks a certificate as pending; it must differ from
    * certificateFriendlyName or the two groups would read back the same certificates.
    */
   protected final String pendingCertificateFriendlyName;
   /**
    * The KeyVault instance to use.
    */
   protected final KeyVault vaultInstance = new NativeKeyVault();

   /**
    * The validity period is given in days.
    */
   protected CommonCertificateManager(Thumbprint.Algorithm thumbprintAlgorithm,
                                      String keyStoreName,
                                      int keySize,
                                      int certValidityPeriod,
                                      String certificateFriendlyName,
                                      String pendingCertificateFriendlyName) {
      // Delegates with DEFAULT_CERTIFICATE_ALGORITHM (RSA with SHA-256) as the signature
      // algorithm.
      this(thumbprintAlgorithm, keyStoreName, keySize, certValidityPeriod, certificateFriendlyName, pendingCertificateFriendlyName, DEFAULT_CERTIFICATE_ALGORITHM);
   }

   /**
    * The validity period is given in days.
    */
   protected CommonCertificateManager(Thumbprint.Algorithm thumbprintAlgorithm,
                                      String keyStoreName,
                                      int keySize,
                                      int certValidityPeriod,
                                      String certificateFriendlyName,
                                      String pendingCertificateFriendlyName,
                                      Signature.Algorithm signatureAlgorithm) {
      this.thumbprintAlgorithm = thumbprintAlgorithm;
      this.keyStoreName = keyStoreName;
      this.keySize = keySize;
      this.certValidityPeriod = certValidityPeriod;
      this.certificateFriendlyName = certificateFriendlyName;
      this.pendingCertificateFriendlyName = pendingCertificateFriendlyName;
      this.signatureAlgorithm = signatureAlgorithm;
   }

   /**
    * Get list of thumbprints of any existing certificates. Remove any certificates that are not for
    * name name specified. If asked to create new certificate always create a current certificate
    * (even if there are existing pending certificates).
    */
   @Override
   public synchronized List<Thumbprint> getCertificateThumbprints(String name, boolean createNewCertificate)
      throws CertificateManagerException {
      // Result order is matching current thumbprints first, then any newly created current one,
      // then matching pending ones.
      try {
         List<Thumbprint> thumbprints = new LinkedList<Thumbprint>();
         X509Certificate[] certs = (X509Certificate[]) vaultInstance.getEndEntityCertificates(certificateFriendlyName, keyStoreName);
         // A null array means the read failed, not that the store is empty, so the call fails
         // instead of treating it as "no certificates".
         if (certs == null) {
            throw new KeyVaultException("Could not retrieve current certs");
         }
         X509Certificate[] pendingCerts = (X509Certificate[]) vaultInstance.getEndEntityCertificates(pendingCertificateFriendlyName, keyStoreName);
         if (pendingCerts == null) {
            throw new KeyVaultException("Could not retrieve pending certs");
         }
         for (X509Certificate cert : certs) {
            String id = getCertId(cert);
            // The comparison is case-insensitive, so a certificate for "Host.Example" is kept for
            // name "host.example". A null id never matches and causes removal.
            if (!name.equalsIgnoreCase(id)) {
               log.warn("Found certificate with incorrect identity, deleting: " + id);
               vaultInstance.removeCertificate(cert.getIssuerX500Principal(), cert.getSerialNumber(), keyStoreName);
            } else {
               log.trace("Adding cert thumbprint");
               thumbprints.add(SslUtils.generateThumbprint(cert, thumbprintAlgorithm));
            }
         }
         // Only matching current certificates count here, so an existing pending certificate does
         // not prevent a new current one from being created.
         if (thumbprints.isEmpty() && createNewCertificate) {
            if (log.isDebugEnabled()) {
               log.debug("No existing certs found, creating new certificate, friendly name: " + certificateFriendlyName + " name: " + name);
            }
            X509Certificate newCert = makeSelfSignedCertificate(name, signatureAlgorithm, keySize, certValidityPeriod, certificateFriendlyName);
            thumbprints.add(SslUtils.generateThumbprint(newCert, thumbprintAlgorithm));
         }
         for (X509Certificate cert : pendingCerts) {
            String id = getCertId(cert);
            if (!name.equalsIgnoreCase(id)) {
               log.warn("Found pending certificate with incorrect identity, deleting: " + id);
               vaultInstance.removeCertificate(cert.getIssuerX500Principal(), cert.getSerialNumber(), keyStoreName);
            } else {
               log.trace("Adding pending cert thumbprint");
               thumbprints.add(SslUtils.generateThumbprint(cert, thumbprintAlgorithm));
            }
         }
         return thumbprints;
      } catch (KeyVaultUnavailableException e) {
            throw new CertificateManagerUnavailableException("Failed to create certificate:" + e.getMessage(), e);
      } catch (Exception e) {
         throw new CertificateManagerException("Failed to get thumbprints: " + e.getMessage(), e);
      }

   }

   /**
    * Ensure that there is a fresh certificate in the key store for the name specified.
    * Certificates found for any other name are removed.
    */
   @Override
   public synchronized List<Thumbprint> freshenCertificates(String name) throws CertificateManagerException {
      try {
        log.trace("Freshen certificates...");
        List<Thumbprint> thumbprints = new LinkedList<Thumbprint>();
        X509Certificate[] certs = (X509Certificate[]) vaultInstance.getEndEntityCertificates(certificateFriendlyName, keyStoreName);
        if (certs == null) {
           throw new KeyVaultException("Could not retrieve current certs");
        }
        X509Certificate[] pendingCerts = (X509Certificate[]) vaultInstance.getEndEntityCertificates(pendingCertificateFriendlyName, keyStoreName);
        if (pendingCerts == null) {
           throw new KeyVaultException("Could not retrieve pending certs");
        }
        // Renewal horizon: with a 30-day period, target is now plus 30 days, and a certificate
        // expiring in 20 days does not count as long-dated.
        Date target = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(certValidityPeriod));
        boolean foundLongCert = false;
        for (X509Certificate cert : certs) {
           if (log.isTraceEnabled()) {
              log.trace("Checking cert: " + cert.getNotAfter() + ", target: " + target);
           }
           String id = getCertId(cert);
           if (!name.equalsIgnoreCase(id)) {
              log.warn("Found certificate with incorrect identity, deleting: " + id);
              vaultInstance.removeCertificate(cert.getIssuerX500Principal(), cert.getSerialNumber(), keyStoreName);
           } else {
              // Every matching certificate's thumbprint is returned, long-dated or not, so
              // certificates close to expiry stay published while a replacement is added.
              if (cert.getNotAfter().after(target)) {
                 foundLongCert = true;
              }
              thumbprints.add(SslUtils.generateThumbprint(cert, thumbprintAlgorithm));
           }
        }
        // A new current certificate is made whenever no matching one outlives the target,
        // including when every stored certificate was removed for a wrong identity.
        if (!foundLongCert) {
           log.debug("No long dated certificate found... generating new one.");
           // Example: with a 30-day period and existing certificates, the replacement lasts 60
           // days, so after one renewal it stays long-dated for the next 30. certs.length counts
           // every certificate read, including ones just removed, so an empty store is the only
           // case that gets the plain 30 days.
           int validityPeriod = certValidityPeriod * 2;
           if (certs.length == 0) {
              validityPeriod = certValidityPeriod;
           }
           X509Certificate newCert = makeSelfSignedCertificate(name, signatureAlgorithm, keySize, validityPeriod, certificateFriendlyName);
           thumbprints.add(SslUtils.generateThumbprint(newCert, thumbprintAlgorithm));
        }
        for (X509Certificate cert : pendingCerts) {
           String id = getCertId(cert);
           if (!name.equalsIgnoreCase(id)) {
              log.warn("Found pending certificate with incorrect identity, deleting: " + id);
              vaultInstance.removeCertificate(cert.getIssuerX500Principal(), cert.getSerialNumber(), keyStoreName);
           } else {
              log.trace("Adding pending cert thumbprint");
              thumbprints.add(SslUtils.generateThumbprint(cert, thumbprintAlgorithm));
           }
        }
        // Purge failures are only logged. The thumbprints are already gathered and the new
        // certificate created, so a failed cleanup does not fail the call.
        try {
           log.trace("Purging main certificates.");
           vaultInstance.purgeInvalidCertificates(certificateFriendlyName, keyStoreName);
        } catch (KeyVaultException kve) {
           log.warn("Failed to purge old current certificates: " + kve);
           log.debug(kve);
        }
        try {
           log.trace("Purging pending certificates");
           vaultInstance.purgeInvalidCertificates(pendingCertificateFriendlyName, keyStoreName);
        } catch (KeyVaultException kve) {
           log.warn("Failed to purge old pending certificates: " + kve);
           log.debug(kve);
        }
        log.trace("Finished freshen certificates.");
        return thumbprints;
      } catch (KeyVaultException | CertificateEncodingException e) {
         throw new CertificateManagerException("Failed to freshen certificate: " + e.getMessage(), e);
      }
   }

   /**
    * Ensures there is a single pending certificate of the requested identity and any other pending
    * certificates are removed.
    */
   @Override
   public synchronized void createPendingCertificate(String name) throws CertificateManagerException {
      try {
         log.info("Creating new pending certificate: " + name);

         // Delete existing pending certificates
         deleteAllCertificates(pendingCertificateFriendlyName);

         // Uses the plain validity period, not the doubled one used in freshenCertificates.
         makeSelfSignedCertificate(name, signatureAlgorithm, keySize, certValidityPeriod, pendingCertificateFriendlyName);
      } catch (KeyVaultException | CertificateManagerException e) {
        throw new CertificateManagerException("Failed to create pending certificate", e);
      }
   }

   /**
    * Activates the newest pending certificate. Throws an exception if there is no pending cert.
    */
   @Override
   public synchronized void activatePendingCertificate(String name) throws CertificateManagerException {
      try {
         log.trace("Activating pending certificate...");
         X509Certificate[] possiblePendingCerts = (X509Certificate[]) vaultInstance.getEndEntityCertificates(pendingCertificateFriendlyName, keyStoreName);
         X509Certificate pending = null;
         if (possiblePendingCerts != null) {
            // Keeps the certificate with the latest notBefore; on a tie the one met first is kept.
            for (X509Certificate cert : possiblePendingCerts) {
               if (pending == null) {
                  pending = cert;
               } else if (cert.getNotBefore().after(pending.getNotBefore())) {
                  if (log.isTraceEnabled()) {
                     log.trace("Newer pending cert found, ignoring: " + pending);
                  }
                  pending = cert;
               }
            }
         }
         // Reached both when the vault read returned null and when it returned an empty array. The
         // IllegalStateException is wrapped into CertificateManagerException by the catch below.
         if (pending == null) {
            throw new IllegalStateException("No valid pending certificate");
         }
         if (log.isTraceEnabled()) {
            log.trace("Pending cert being activated: " + pending);
         }
         // The current certificates are read before the rename, so this list does not contain the
         // certificate being activated and the loop below cannot delete it.
         X509Certificate[] oldCerts = (X509Certificate[]) vaultInstance.getEndEntityCertificates(certificateFriendlyName, keyStoreName);
         if (oldCerts == null) {
            throw new KeyVaultException("Could not retrieve current certs");
         }

         // switch pending to current
         log.trace("... switch pending cert to current");
         // The certificate is promoted by changing its friendly name, so it keeps its key and
         // serial number.
         vaultInstance.setFriendlyName(pending.getIssuerX500Principal(), pending.getSerialNumber(), keyStoreName, certificateFriendlyName);

         // delete old certs
         log.trace("... delete old current certificates");
         // A null array was already rejected before the rename, so nothing has changed if the read
         // fails.
         for (X509Certificate cert : oldCerts) {
            // Unlike the delete helpers, one failed removal here stops activation, leaving the new
            // certificate current while older ones and the remaining pending ones stay in the
            // store.
            vaultInstance.removeCertificate(cert.getIssuerX500Principal(), cert.getSerialNumber(), keyStoreName);
         }
         // delete other pending certs
         log.trace("... delete stale pending certificates");
         // By now the activated certificate carries the current friendly name, so this removes
         // only the pending certificates that were not chosen.
         deleteAllCertificates(pendingCertificateFriendlyName);
         log.trace("Completed pending certificate activation.");
         log.info("Pending certificate now activated. Expiry: " + pending.getNotAfter());
      } catch (KeyVaultException | IllegalStateException | CertificateManagerException e) {
         throw new CertificateManagerException("Failed to activate pending certificate: " + e.getMessage(), e);
      }
   }

   /**
    * Delete all certificates of the requested identity
    */
   @Override
   public void deleteCertificates(String name) throws CertificateManagerException {
      // If reading current certificates fails, the exception leaves before pending certificates
      // are looked at.
      deleteCertificate(name, certificateFriendlyName);
      deleteCertificate(name, pendingCertificateFriendlyName);
   }

   /**
    * Removes the certificates under one friendly name whose subject matches name. A failed read
    * throws, while a failed single removal is only logged so the others are still tried.
    */
   private void deleteCertificate(String name, String friendlyName) throws CertificateManagerException {
      try {
         X509Certificate[] certs = (X509Certificate[]) vaultInstance.getEndEntityCertificates(friendlyName, keyStoreName);
         if (certs != null) {
            for (X509Certificate cert : certs) {
               String id = getCertId(cert);
               if (name.equalsIgnoreCase(id)) {
                  try {
                     log.debug("Deleting cert {} ", new Object[] { cert.getSubjectDN() });
                     deleteCertificate(cert);
                  } catch (KeyVaultException e) {
                     log.warn("Failed to delete cert {}", new Object[] { cert.getSubjectDN() });
                  }
               }
            }
         }
      } catch (KeyVaultException e) {
         throw new CertificateManagerException("Failed to delete certificates: " + e.getMessage(), e);
      }
   }

   /**
    * Removes every certificate under the friendly name whatever its subject, and returns how many
    * removals succeeded. A null read counts as nothing to delete here, not as an error.
    */
   private int deleteAllCertificates(String friendlyName) throws CertificateManagerException {
      try {
         X509Certificate[] certs = (X509Certificate[]) vaultInstance.getEndEntityCertificates(friendlyName, keyStoreName);
         if (certs == null) {
            log.debug("No certs found for name {} and keystore {}", new Object[] { friendlyName, keyStoreName });
            return 0;
         }
         int count = 0;
         for (X509Certificate cert : certs) {
            try {
               log.debug("Deleting cert {} ", new Object[] { cert.getSubjectDN() });
               deleteCertificate(cert);
               count++;
            } catch (KeyVaultException e) {
               log.warn("Failed to delete cert {}", new Object[] { cert.getSubjectDN() });
            }
         }
         return count;
      } catch (KeyVaultException e) {
         throw new CertificateManagerException("Failed to delete certificates: " + e.getMessage(), e);
      }
   }

   protected void deleteCertificate(X509Certificate cert) throws KeyVaultException {
      vaultInstance.removeCertificate(cert.getIssuerX500Principal(), cert.getSerialNumber(), keyStoreName);
   }

   /**
    * Turns the subject into the id compared against host names. The canonical form lowercases the
    * text, so "CN=Host" gives "host". Only a leading "cn=" is stripped, so "cn=host,o=org" gives
    * "host,o=org", which will not match the name "host".
    */
   protected String getCertId(X509Certificate cert) {
      String subject = cert.getSubjectX500Principal().getName(X500Principal.CANONICAL);
      if (subject == null) {
         return null;
      }
      if (subject.toLowerCase().startsWith(CN_PREFIX)) {
         return subject.substring(CN_PREFIX.length());
      } else {
         return subject;
      }
   }

   /**
    * Getter for property {@code certValidityPeriod}.
    */
   @Override
   public int getCertValidityPeriod() {
      return certValidityPeriod;
   }

   /**
    * Units of property {@code certValidityPeriod}.
    */
   @Override
   public TimeUnit getCertificateValidityPeriodUnits() {
      return TimeUnit.DAYS;
   }

   /**
    * Getter for property {@code keySize}.
    */
   @Override
   public int getKeySize() {
      return this.keySize;
   }

   public String getSslCertificateContainerName() {
      return keyStoreName;
   }

   public String getSslCertificateFriendlyName() {
      return certificateFriendlyName;
   }

   public String getPendingSslCertificateFriendlyName() {
      return pendingCertificateFriendlyName;
   }

  /**
   * Creates and stores the certificate in one vault call under the given friendly name and this
   * manager's store. A null result from the vault becomes a KeyVaultException so callers never
   * receive null.
   */
  protected X509Certificate makeSelfSignedCertificate(String name,
                                                      Signature.Algorithm signatureAlgorithm,
                                                      int keyLength,
                                                      int lifetime,
                                                      String friendlyName) throws KeyVaultException {
    X509Certificate cert = null;
    if (log.isTraceEnabled()) {
      log.trace("Making new self signed cert: name=" + name + ", algorithm=" + signatureAlgorithm + ", keyLength=" + keyLength + ", lifetime="
              + lifetime + ", friendlyName=" + friendlyName + ", storeName=" + keyStoreName);
    }
    cert = (X509Certificate) vaultInstance.addSelfSignedCertificate(name, signatureAlgorithm, keyLength, lifetime, friendlyName,
                                                                    keyStoreName, false);
    if (cert == null) {
      throw new KeyVaultException("Failed to generate certificate, unknown reason");
    }
    return cert;
  }

   /**
    * {@inheritDoc}
    */
   @Override
   public void setCertValidityPeriod(int certValidityPeriod, TimeUnit units) {
      // Other units are rejected rather than converted; for example 24 HOURS fails instead of
      // becoming 1 day.
      if (TimeUnit.DAYS != units) {
         throw new IllegalArgumentException(units + " not supported by KeyVault");
      }
      this.certValidityPeriod = certValidityPeriod;

   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void setKeySize(int keySize) {
      this.keySize = keySize;
   }
}
