package com.vmware.vdi.orchestratorj.keyvault;

import com.vmware.vdi.commonutils.Signature;

import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;

import javax.crypto.SecretKey;
import javax.security.auth.x500.X500Principal;

/**
 *
 * This interface provides methods for managing the local key vault: keys, opaque data and certificates.
 *
 */
public interface KeyVault
{

   /**
    * Vault entry collection types
    *
    *
    */
   public enum NameSpace
   {
      /**
       * The constant names are the text written before the namespace separator in KeyName strings,
       * so renaming one breaks stored names.
       */
      SHARED,

      COLLECTIONS
   };
   /**
    * Modes for selecting a suitable certificate chain.
    */
   public enum ChainSelectionMode
   {
      /**
       * Any valid chain acceptable.
       */
      FirstValid,

      /**
       * Select the chain with the earliest start date.
       */
      EarliestStart,

      /**
       * Select the chain with the latest expiry date.
       */
      LatestExpiry
   };

   /**
    * Supported hashing algorithms.
    *
    *
    */
   public enum HashAlgorithm
   {
      /**
       * Algorithm choice for the derived-key and certificate-export methods.
       */
      SHA1,
      SHA224,
      SHA256,
      SHA384,
      SHA512
   }

   /**
    * Supported certificate formats.
    *
    *
    */
   public enum CertificateFileFormat
   {
      /**
       * Constant names are lower case as they stand; they select the encoding read by
       * importEncodedCertificates.
       */
      pem,
      pfx
   }

   /**
    * Adds the vault master key.
    *
    * @param password
    *           - the vault master password,
    * @return int
    */
   int addMaster( String password ) throws KeyVaultException;

   /**
    * Creates and adds a self-signed certificate to the vault. Returns the certificate.
    *
    * @param subjectName
    * @param algorithmName
    *           Defines the signature algorithm.
    * @param keySize
    *           Defines the signature key size.
    * @param days
    * @param usage
    * @param service
    * @param trusted
    * @throws KeyVaultException
    */
   public Certificate addSelfSignedCertificate( String subjectName, Signature.Algorithm algorithmName, int keySize,
      int days, String usage, String service, boolean trusted ) throws KeyVaultException;

   /**
    * Removes invalid certificates from the specified certificate store/host.
    *
    * @param host
    * @param store
    * @throws KeyVaultException
    */
   void purgeInvalidCertificates( final String host, final String store ) throws KeyVaultException;

   /**
    * Removes invalid certificates from the specified certificate store/host.
    *
    * @param host
    * @param store
    * @param flags
    * @throws KeyVaultException
    */
   void purgeInvalidCertificates( final String host, final String store, final int flags ) throws KeyVaultException;

   /**
    * Removes invalid certificates matching the given criteria from the specified certificate store/host.
    *
    * @param host
    * @param store
    * @param dnsName
    * @param ekuOids
    * @param flags
    * @throws KeyVaultException
    */
   void purgeInvalidCertificates( final String host, final String store, final String dnsName, final String[] ekuOids,
      final int flags ) throws KeyVaultException;

   /**
    * Removes invalid certificates matching the given criteria from the specified certificate store/host.
    *
    * @param host
    * @param store
    * @param dnsName
    * @param ekuOids
    * @param flags
    * @param preview
    * @throws KeyVaultException
    */
   void purgeInvalidCertificates( final String host, final String store, final String dnsName, final String[] ekuOids,
    final int flags, boolean preview) throws KeyVaultException;

   /**
    * Imports a PEM or PFX encoded certificate stream into the vault.
    *
    * @param stream
    * @param host
    * @param store
    * @param password
    * @param format
    *           - CertificateFileFormat.pem or CertificateFileFormat.pfx
    * @param pattern
    * @return int
    * @throws KeyVaultException
    */
   int importEncodedCertificates( byte[] stream, String host, String store, byte[] password,
      CertificateFileFormat format, String pattern ) throws KeyVaultException;

   /**
    * Adds a key into the Key Vault.
    *
    * @param context
    * @param name
    * @return int
    * @throws KeyVaultException
    */
   int addKey( int context, String name ) throws KeyVaultException;

   /**
    *
    * Adds the specified key into the Key Vault.
    *
    * @param context
    * @param name
    * @param wrappedKey
    * @return int
    * @throws KeyVaultException
    */
   int addKey( int context, String name, String wrappedKey ) throws KeyVaultException;

   /**
    * Adds a key pair into the Key Vault.
    *
    * @param context
    * @param name
    * @return int
    * @throws KeyVaultException
    */
   int addKeyPair( int context, String name ) throws KeyVaultException;

   /**
    * Adds the specified key pair into the Key Vault.
    *
    * @param context
    * @param name
    * @param key
    * @return int
    * @throws KeyVaultException
    */
   int addKeyPair( int context, String name, String key ) throws KeyVaultException;

   /**
    * Adds a context into the Key Vault.
    *
    * @param keyName
    * @param data
    * @return int
    * @throws KeyVaultException
    */
   int addContext( int keyName, String data ) throws KeyVaultException;

   /**
    * Returns the certificate chain matching the given subject key identifier.
    *
    * @param subjectKeyIdentifier
    * @return the matching certificate chain.
    * @throws KeyVaultException
    */
   public Certificate[] getCertificateChain( String subjectKeyIdentifier ) throws KeyVaultException;

   /**
    * Same lookup as the single-argument form, restricted to the given host.
    */
   public Certificate[] getCertificateChain( String subjectKeyIdentifier, String host ) throws KeyVaultException;

   /**
    * includeRoot controls whether the root certificate is part of the returned chain.
    */
   public Certificate[] getCertificateChain( String subjectKeyIdentifier, String host, boolean includeRoot )
      throws KeyVaultException;

   /**
    * chainMode decides which chain is returned when several match.
    */
   public Certificate[] getCertificateChain( String subjectKeyIdentifier, String host, ChainSelectionMode chainMode )
      throws KeyVaultException;

   /**
    * dnsName and ekuOids narrow the candidate chains before chainMode chooses one.
    */
   public Certificate[] getCertificateChain( String subjectKeyIdentifier, String host,
      String dnsName, String[] ekuOids, ChainSelectionMode chainMode ) throws KeyVaultException;

   /**
    * Most specific overload; the others pass subsets of these criteria.
    */
   public Certificate[] getCertificateChain( String subjectKeyIdentifier, String host,
      String dnsName, String[] ekuOids, ChainSelectionMode chainMode, boolean includeRoot ) throws KeyVaultException;

   /**
    * Returns the end-entity certificates matching the given criteria.
    *
    * @param host
    * @param store
    * @param dnsName
    * @param ekuOids
    * @param matchExpired
    * @return the matching certificates.
    * @throws KeyVaultException
    */
   public Certificate[] getEndEntityCertificates( String host, String store, String dnsName, String[] ekuOids,
      boolean matchExpired ) throws KeyVaultException;

   /**
    * Same as the five-argument form without the expiry choice.
    */
   public Certificate[] getEndEntityCertificates( String host, String store, String dnsName, String[] ekuOids )
      throws KeyVaultException;

   /**
    * Matches on host and store only.
    */
   public Certificate[] getEndEntityCertificates( String host, String store ) throws KeyVaultException;

   /**
    * Matches on host only.
    */
   public Certificate[] getEndEntityCertificates( String host ) throws KeyVaultException;

   /**
    * Counts certificates matching the same filter as getEndEntityCertificates.
    */
   public CertificateStoreCounts getCertificateCounts( String host, String store, String dnsName, String[] ekuOids )
      throws KeyVaultException;

   /**
    * Counts for one store on the host.
    */
   public CertificateStoreCounts getCertificateCounts( String host, String store ) throws KeyVaultException;

   /**
    * Counts for the whole host.
    */
   public CertificateStoreCounts getCertificateCounts( String host ) throws KeyVaultException;

   /**
    * Exports the certificates matching the given criteria.
    *
    * @param host
    * @param store
    * @param context
    * @param hashAlgorithm
    * @param iterations
    * @return the exported certificates as a byte array.
    * @throws KeyVaultException
    */
   public byte[] exportCertificates( String host, String store, KeyName context, HashAlgorithm hashAlgorithm,
      int iterations ) throws KeyVaultException;

   /**
    * Exports the certificates matching the given criteria.
    *
    * @param host
    * @param store
    * @param dnsName
    * @param ekuOids
    * @param context
    * @param hashAlgorithm
    * @param iterations
    * @return the exported certificates as a byte array.
    * @throws KeyVaultException
    */
   public byte[] exportCertificates( String host, String store, String dnsName, String[] ekuOids, KeyName context,
      HashAlgorithm hashAlgorithm, int iterations ) throws KeyVaultException;

   /**
    * Clears the key vault.
    *
    * @return int
    * @throws KeyVaultException
    */
   public int clear() throws KeyVaultException;

   /**
    * Finishes using the key vault.
    *
    * @throws KeyVaultException
    */
   public void finish() throws KeyVaultException;

   /**
    * Returns the id of the given field of the named object.
    *
    * @param path
    * @param field
    * @return the id.
    * @throws KeyVaultException
    */
   public String id( KeyName path, String field ) throws KeyVaultException;

   /**
    * Initializes the key vault.
    *
    * @param expiredState
    * @throws KeyVaultException
    */
   public boolean init( boolean expiredState ) throws KeyVaultException;

   /**
    * Returns the latest generation of the named object.
    *
    * @param path
    * @throws KeyVaultException
    */
   public int latest( KeyName path ) throws KeyVaultException;

   /**
    * Lists the contents of the key vault.
    * @param path the object to list
    *
    * @throws KeyVaultException
    */
   public String[] list( KeyName path ) throws KeyVaultException;

   /**
    * Decrypts the given byte array using the named key.
    *
    * @param keyName
    * @param data
    * @return the decrypted data.
    * @throws KeyVaultException
    */
   public byte[] decipher( KeyName keyName, byte[] data ) throws KeyVaultException;

   /**
    * Decrypts the given byte array using the named key.
    *
    * @param keyName
    * @param data
    * @param transform
    * @return the decrypted data.
    * @throws KeyVaultException
    */
   public byte[] decipher( KeyName keyName, byte[] data, KeyVaultTransform transform ) throws KeyVaultException;

   /**
    * Decrypts the given byte array using a derived key.
    *
    * @param context
    * @param hashAlgorithm
    * @param iterations
    * @param salt
    * @param data
    * @return The decrypted stream.
    * @throws KeyVaultException
    */
   public byte[] decipherWithDerivedKey( KeyName context, HashAlgorithm hashAlgorithm, int iterations, byte[] salt,
      byte[] data ) throws KeyVaultException;

   /**
    * Decrypts the given byte array using a derived key.
    *
    * @param context
    * @param hashAlgorithm
    * @param iterations
    * @param salt
    * @param data
    * @param transform
    * @return The decrypted stream.
    * @throws KeyVaultException
    */
   public byte[] decipherWithDerivedKey( KeyName context, HashAlgorithm hashAlgorithm, int iterations, byte[] salt,
      byte[] data, KeyVaultTransform transform ) throws KeyVaultException;

   /**
    * Derives the specified key and store it in the named context.
    *
    * @param context
    * @param keyContext
    * @param keyValue
    * @return
    */
   public int deriveKey( String context, KeyName keyContext, KeyName keyValue ) throws KeyVaultException;

   /**
    * Encrypts the given byte array in the given context.
    *
    * @param context
    * @param data
    * @return the encrypted stream.
    * @throws KeyVaultException
    */
   public byte[] encipher( String context, byte[] data ) throws KeyVaultException;

   /**
    * Encrypts the given byte array in the given context.
    *
    * @param context
    * @param data
    * @param transform
    * @return The encrypted data.
    * @throws KeyVaultException
    */
   public byte[] encipher( String context, byte[] data, KeyVaultTransform transform ) throws KeyVaultException;

   /**
    * Encrypts the given byte array using a derived key.
    *
    * @param context
    * @param hashAlgorithm
    * @param iterations
    * @param salt
    * @param data
    */
   public byte[] encipherWithDerivedKey( KeyName context, KeyVault.HashAlgorithm hashAlgorithm, int iterations,
      byte[] salt, byte[] data ) throws KeyVaultException;

   /**
    * Encrypts the given byte array using a derived key.
    *
    * @param context
    * @param hashAlgorithm
    * @param iterations
    * @param salt
    * @param data
    * @param transform
    * @return
    * @throws KeyVaultException
    */
   public byte[] encipherWithDerivedKey( KeyName context, KeyVault.HashAlgorithm hashAlgorithm, int iterations,
                                         byte[] salt, byte[] data, KeyVaultTransform transform ) throws KeyVaultException;

   /**
    * Returns true if the KeyName exists, or false if the KeyName does not exist.
    *
    * @param path
    *           key name
    * @return true or false
    */
   public boolean exists( KeyName path ) throws KeyVaultException;

   /**
    * Returns the public key stored under the given name.
    *
    * @param path
    *
    * @return The public key.
    *
    * @throws KeyVaultException
    */
   public PublicKey getPublicKey( KeyName path ) throws KeyVaultException, NoSuchAlgorithmException ;

   /**
    * Retrieves the key with the given path from the key vault.
    *
    * @param context
    * @param path
    * @param transform
    *
    * @return The key.
    *
    * @throws KeyVaultException
    */
   public byte[] getKey( String context, KeyName path, KeyVaultTransform transform ) throws KeyVaultException;

   /**
    * Returns the data stored under the given name.
    *
    * @param data
    * @return The data as a byte array.
    * @throws KeyVaultException
    */
   public byte[] getData( KeyName data ) throws KeyVaultException;

   /**
    * Retrieves detailed information about an object in the vault.
    *
    * @param path Objects path
    * @return fields dictionary.
    */
   public Map<String, String> info( KeyName path ) throws KeyVaultException;

   /**
    * Puts the given key into the key vault.
    *
    * @param key
    * @param overwrite
    * @throws KeyVaultException
    */
   public boolean putKey( byte[] key, boolean overwrite ) throws KeyVaultException;

   /**
    *  Stores the given opaque data into the vault.
    * @param data
    * @param context
    * @param path
    * @return int
    *
    * @throws KeyVaultException
    */
   public int putData( byte[] data, String context, String path ) throws KeyVaultException;

   /**
    * Stores the given byte array into the vault.
    *
    * @param data
    * @param context
    * @param path
    * @param transform
    * @return int
    * @throws KeyVaultException
    */
   public int putData( byte[] data, String context, String path, KeyVaultTransform transform ) throws KeyVaultException;

   /**
    * Signs the given hash in the given context.
    *
    * @param context
    * @param data
    * @param path
    * @return The signature.
    * @throws KeyVaultException
    */
   public byte[] signHash( String context, byte[] data, KeyVaultTransform path ) throws KeyVaultException;
   
   /**
    * Removes the data entry with the given path from the key vault.
    *
    * @param path
    *           of the item to remove.
    * @return int
    * @throws KeyVaultException
    */
   public int removeData( String path ) throws KeyVaultException;

   /**
    * Removes the key entry with the given path from the key vault.
    *
    * @param path
    *
    * @return int
    * @throws KeyVaultException
    */
   public int removeKey( String path ) throws KeyVaultException;

   /**
    * Returns a CRC-32 checksum of data; long is used because the unsigned 32-bit value does not
    * fit an int.
    */
   public long getCRC32( byte[] data ) throws KeyVaultException;

   /**
    * Generate a random stream and return it.
    *
    * @param length
    *           - the number of bytes required.
    * @param context
    *           - the context of the random request.
    * @return the random stream.
    * @throws KeyVaultException
    */
   public byte[] getRandom( int length, String context ) throws KeyVaultException;

   /**
    * Generate a random stream and return it.
    *
    * @param length
    * @return The generated random stream.
    * @throws KeyVaultException
    */
   public byte[] getRandom( int length ) throws KeyVaultException;

   /**
    * Fills the given buffer with random bytes.
    *
    * @param randomStream
    *           - a buffer to receive the random bytes.
    * @throws KeyVaultException
    */
   public void getRandom( byte[] randomStream ) throws KeyVaultException;

   /**
    * Fills the given buffer with random bytes.
    *
    * @param randomStream
    *           - a buffer to receive the random bytes.
    * @param context
    *           - the context of the random request.
    * @throws KeyVaultException
    */
   public void getRandom( byte[] randomStream, String context ) throws KeyVaultException;

   /**
    * Seeds the random pool.
    *
    * @param seed
    * @throws KeyVaultException
    */
   public void setRandomSeed( byte[] seed ) throws KeyVaultException;

   /**
    * Seeds the random pool.
    *
    * @param seed
    * @param context
    *           - the context of the random request.
    *
    * @throws KeyVaultException
    */
   public void setRandomSeed( byte[] seed, String context ) throws KeyVaultException;

   /**
    * Wraps the key.
    *
    * @param key
    * @param path
    * @return The wrapped key.
    * @throws KeyVaultException
    */
   public byte[] wrapKey( SecretKey key, KeyName path ) throws KeyVaultException;

   /**
    * Unwraps the given key.
    *
    * @param key
    * @param path
    */
   public SecretKey unwrapKey( byte[] key, KeyName path ) throws KeyVaultException;

   /**
    * Imports certificates and keys into the key vault.
    *
    * @param stream
    * @return int
    * @throws KeyVaultException
    */
   public int importCertificates( byte[] stream ) throws KeyVaultException;
   
   /**
    * Imports certificates and keys into the key vault.
    *
    * @param stream
    * @param replace
    * @return int
    * @throws KeyVaultException
    */
   public int importCertificates( byte[] stream, boolean replace ) throws KeyVaultException;
   
   /**
    * Returns the private key for the given subject, serialNumber and store.
    *
    * @param subjectName
    * @param sequenceNumber
    * @param store
    * @return
    */
   @Deprecated
   public PrivateKey getCertificateKey(X500Principal subjectName, BigInteger sequenceNumber, String store) throws KeyVaultException, NoSuchAlgorithmException, UnrecoverableKeyException;

   /**
    * Returns the private key for the given certificate.
    *
    * @param cert
    * @return
    */
   public PrivateKey getCertificateKey(X509Certificate cert) throws KeyVaultException, NoSuchAlgorithmException, UnrecoverableKeyException;

   /**
    * Returns the private key for the given certificate.
    *
    * @param cert
    * @param substore
    * @return
    */
   public PrivateKey getCertificateKey(X509Certificate cert, String substore) throws KeyVaultException, NoSuchAlgorithmException, UnrecoverableKeyException;
   
   /**
    * Returns the private key for the given certificate.
    *
    * @param cert
    * @param substore
    * @param results
    * @return
    */
   public PrivateKey getCertificateKey(X509Certificate cert, String substore, boolean results) throws KeyVaultException,
            NoSuchAlgorithmException, UnrecoverableKeyException;

   /**
    * Returns the host for the given certificate.
    *
    * @param cert
    * @return
    * @throws KeyVaultException 
    */
   public String getCertificateHost(X509Certificate cert) throws KeyVaultException;
   
   /**
    * Returns the host for the given certificate.
    *
    * @param cert
    * @param storename
    * @return
    * @throws KeyVaultException 
    */
   public String getCertificateHost(X509Certificate cert, String storename) throws KeyVaultException;

   /**
    * Returns the host for the given certificate.
    *
    * @param cert
    * @param storename
    * @param flags
    * @return
    * @throws KeyVaultException 
    */
   public String getCertificateHost(X509Certificate cert, String storename, int flags) throws KeyVaultException;

   /**
    * The certificate is picked by issuer-side subject and serial within the named store.
    */
   public void removeCertificate(final X500Principal subject, final BigInteger serial, final String store) throws KeyVaultException;
   
   /**
    * Sets the Friendly name metadata on an existing certificate or chain.
    *
    * @param subject
    * @param serial
    * @param store
    * @param friendlyName
    * @throws KeyVaultException
    */
   public void setFriendlyName(final X500Principal subject, final BigInteger serial, final String store, final String friendlyName) throws KeyVaultException;
   
   /**
    * Sets the Friendly name metadata on an existing certificate or chain.
    *
    * @param cert
    * @param store
    * @param friendlyName
    * @throws KeyVaultException
    */
   public void setFriendlyName(final X509Certificate cert, final String store, final String friendlyName) throws KeyVaultException;
   
   /**
    * Validates the given certificate chain against the expected subject name.
    *
    * @param certificateChain
    * @param subjectName
    * @return the validation results
    * @throws KeyVaultException
    */
   public CertificateValidationResults validateCertificateChain(final X509Certificate[] certificateChain, final String subjectName ) throws KeyVaultException;

   /**
    * Generate an encoded PKCS10 Certificate Signing Request (CSR).
    *
    * @param containerName
    * @param keysize
    * @param keyType
    * @param hashAlgorithm
    * @param subjectName
    * @return the CSR
    * @throws KeyVaultException
    */
   public byte[] generatePKCS10(final String containerName, int keysize, int keyType, Signature.Algorithm hashAlgorithm,
      List<String> subjectName) throws KeyVaultException;
   
   /**
    * Stores the given public key and data.
    *
    * @param data
    * @param publicKey
    * @param context
    * @param path
    * @param algorithm
    * @throws KeyVaultException
    */
   public int putPublic( byte[] data, byte[] publicKey, String context, String path, KeyVaultTransform.HashAlgorithmName algorithm)
      throws KeyVaultException;
}
