package com.vmware.vdi.ssl;

import com.vmware.vdi.commonutils.Thumbprint;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Interface for managing the creation/storage/fetching/deletion of certificates
 * for a set of services.
 *
 */
public interface CertificateManager {
   /**
    * Sets the validity period used when creating new certificates.
    */
   public void setCertValidityPeriod(int days, TimeUnit timeUnits);

   /**
    * @return the validityPeriod of each certificate created.
    */
   public int getCertValidityPeriod();

   /**
    * @return the units of the validity period of each certificate created.
    */
   public TimeUnit getCertificateValidityPeriodUnits();

   /**
    * @param keySize RSA keyLength in bits
    */
   public void setKeySize(int keySize);

   /**
    * @return the keySize in bits for each certificate created.
    */
   public int getKeySize();

   /**
    * Creates a new certificate for service(s) on {@code hostName}.
    *
    * Will only return successfully if the new certificate has been
    * created successfully and is available for use.
    *
    * @param hostName        the associated hostName on which to create the certificate
    * @throws CertificateManagerException
    */
   public void createPendingCertificate(String hostName) throws CertificateManagerException;

   /**
    * Swaps a pending certificate for one or both service(s) on
    * {@code hostName} to become the current certificate.
    *
    * Does nothing if no pending certificate exists.
    *
    * @param hostName        the associated hostName on which to activate the certificate
    * @throws CertificateManagerException
    */
   public void activatePendingCertificate(String hostName) throws CertificateManagerException;

   /**
    * Will only return successfully if certificates are in a known
    * good state for the associated service.
    *
    * @return the freshest thumbprints for the service(s)
    * @throws CertificateManagerException
    */
   public List<Thumbprint> freshenCertificates(String hostName) throws CertificateManagerException;

   /**
    *
    * @param hostName     the associated hostName for which to fetch certificates
    * @param includePending  if true, include the pending certificates.
    * @return the current certificate thumbprints for the services
    * @throws CertificateManagerException
    */
   public List<Thumbprint> getCertificateThumbprints(String hostName, boolean includePending)
         throws CertificateManagerException;

   /**
    * Delete certificates on {@code hostName} for service(s).
    *
    * @throws CertificateManagerException
    */
   public void deleteCertificates(String hostName) throws CertificateManagerException;
}
