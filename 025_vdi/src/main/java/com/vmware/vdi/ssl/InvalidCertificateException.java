package com.vmware.vdi.ssl;

import com.vmware.vdi.orchestratorj.keyvault.CertificateValidationResults;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

/**
 * Represents an exception for invalid certificates.
 * Wraps the certificate validation results describing why the certificate is invalid.
 */
public final class InvalidCertificateException extends CertificateException
{
   private final CertificateValidationResults certificateValidationResults;
   /**
    * Holds the toString result after its first call, so that text never changes afterwards.
    */
   private String description = null;
   
   /**
    * Create a new <code>InvalidCertificateException</code>
    * @param certificateValidationResults cannot be <code>null</code>
    * @param msg error message, can be <code>null</code>
    * @param cause cause of the exception, can be <code>null</code>
    */
   public InvalidCertificateException(final CertificateValidationResults certificateValidationResults,
         final String msg, final Throwable cause)
   {
      super(msg, cause);
      this.certificateValidationResults = certificateValidationResults;
   }

   /**
    * @return Whether the certificate is expired
    */
   public boolean isExpired()
   {
      // Every accessor delegates to the wrapped results. The constructor does not check for null,
      // so a null results object first shows up here as a NullPointerException.
      return certificateValidationResults.isExpired();
   }

   /**
    * @return Whether the certificate is not yet valid
    */
   public boolean isNotYetValid()
   {
      return certificateValidationResults.isNotYetValid();
   }

   /**
    * @return Whether the certificate is not trusted
    */
   public boolean isNotTrusted()
   {
      return certificateValidationResults.isNoTrust();
   }

   /**
    * @return Whether the certificate usage is invalid
    */
   public boolean isInvalidUsage()
   {
      return certificateValidationResults.isWrongUsage();
   }
   
   /**
    * @return Whether the certificate name mismatches a sought name
    */
   public boolean isNameMismatch()
   {
      return certificateValidationResults.isNameMismatch();
   }

   /**
    * @return Whether the certificate is revoked
    */
   public boolean isRevoked()
   {
      return certificateValidationResults.isRevoked();
   }

   /**
    * @return Whether the revocation status of the certificate could not be checked
    */
   public boolean cantCheckRevoked()
   {
      return certificateValidationResults.isCantCheckRevoked();
   }
   
   /**
    * @return the certificate
    */
   public X509Certificate getCertificate()
   {
      return certificateValidationResults.endEntityCertificate();
   }

   /**
    * @return chain invalid reasons
    */
   public String getChainInvalidReasons()
   {
      return certificateValidationResults.getChainInvalidReasons();
   }

   /**
    * @return the wrapped certificate validation results
    */
   public CertificateValidationResults getCertificateValidationResults()
   {
      return certificateValidationResults;
   }
   
   /**
    * @return Whether the validation process had issues with algorithm strength
    */
   public boolean isWeakCrypto()
   {
      return certificateValidationResults.isWeakCrypto();
   }
   
   /*
    * (non-Javadoc)
    * 
    * @see java.lang.Object#toString()
    */
   @Override
   public String toString()
   {
      if (description == null)
      {
         // Built once and cached. Example: expired and revoked, subject CN=a, message "x" gives
         // "InvalidCertificateException[reasons:expired;revoked; subject:'CN=a' message:'x']".
         final StringBuilder sb = new StringBuilder("InvalidCertificateException[reasons:");
         if (isExpired())
         {
            sb.append("expired;");
         }
         if (isInvalidUsage())
         {
            sb.append("invalidUsage;");
         }
         if (isNameMismatch()) 
         {
            sb.append("nameMismatch;");
         }
         if (isNotTrusted())
         {
            sb.append("notTrusted;");
         }
         if (isNotYetValid())
         {
            sb.append("notYetValid;");
         }
         if (isRevoked())
         {
            sb.append("revoked;");
         }
         if (cantCheckRevoked())
         {
            sb.append("cantCheckRevoked;");
         }
         // Appended whenever the value is not null, so an empty string still gives
         // "chainReasons:;".
         if (getChainInvalidReasons() != null)
         {
            sb.append("chainReasons:").append(getChainInvalidReasons()).append(";");
         }
         if (isWeakCrypto())
         {
            sb.append("weakCryptoReasons: ").append(certificateValidationResults.getStrongCryptoValidationError()).append(";");
         }
         // With no certificate the subject text is left out, but the closing quote below is still
         // written.
         if (getCertificate() != null)
         {
            sb.append(" subject:'").append(getCertificate().getSubjectX500Principal());
         }
         sb.append("' message:'");
         // A null message is written as the text "null".
         sb.append(getMessage());
         sb.append("']");
         description = sb.toString();
      }

      return description;
   }
}
