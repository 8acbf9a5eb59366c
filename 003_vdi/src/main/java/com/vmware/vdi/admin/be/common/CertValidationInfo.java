package com.vmware.vdi.admin.be.common;

import com.vmware.vdi.commonutils.SslUtils;
import com.vmware.vdi.commonutils.Thumbprint;
import com.vmware.vdi.ssl.InvalidCertificateException;

import java.io.Serializable;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The outcome of checking a server's certificate: whether it is valid, and for an invalid one
 * why, the certificate itself and its thumbprints, which the admin may accept instead.
 */
public class CertValidationInfo implements Serializable {

   private static final long serialVersionUID = 1L;
   private static final Logger logger = Logger.getLogger(CertValidationInfo.class);

   /**
    * Why a certificate is not valid.
    */
   public enum InvalidReason {
      expired,
      notYetValid,
      notTrusted,
      invalidUsage,
      nameMismatch,
      revoked,
      cantCheckRevoked,
      isDefault,
      offloaded;

      /**
       * The reasons an invalid-certificate exception gives, in the order above.
       */
      public static List<InvalidReason> formInvalidReasons(InvalidCertificateException e) {
         List<InvalidReason> reasons = new ArrayList<InvalidReason>();
         // Never returns null: a null exception gives an empty list.
         if (e == null) {
            return reasons;
         }
         if (e.isExpired()) {
            reasons.add(expired);
         }
         if (e.isNotYetValid()) {
            reasons.add(notYetValid);
         }
         if (e.isNotTrusted()) {
            reasons.add(notTrusted);
         }
         if (e.isInvalidUsage()) {
            reasons.add(invalidUsage);
         }
         if (e.isNameMismatch()) {
            reasons.add(nameMismatch);
         }
         if (e.isRevoked()) {
            reasons.add(revoked);
         }
         if (e.cantCheckRevoked()) {
            reasons.add(cantCheckRevoked);
         }
         return reasons;
      }
   }

   private boolean certValid;
   private boolean canAcceptThumbprint;
   /**
    * Starts empty, not null, so getInvalidReasons can be iterated before update has run.
    */
   private List<InvalidReason> invalidReasons = new ArrayList<InvalidReason>();
   private X509Certificate certificate;
   private String certThumbprint;
   private String certThumbprintAlgorithm;
   private String shaCertThumbprint;
   private String shaCertThumbprintAlgorithm;

   public boolean isCertValid() {
      return certValid;
   }

   public void setCertValid(boolean certValid) {
      this.certValid = certValid;
   }

   /**
    * True when the connection failed only for want of a trusted thumbprint, so accepting this
    * certificate's thumbprint lets it through.
    */
   public boolean isCanAcceptThumbprint() {
      return canAcceptThumbprint;
   }

   public void setCanAcceptThumbprint(boolean canAcceptThumbprint) {
      this.canAcceptThumbprint = canAcceptThumbprint;
   }

   public List<InvalidReason> getInvalidReasons() {
      return invalidReasons;
   }

   /**
    * Takes the reasons, the certificate and its thumbprints (the default form and SHA-1) from an
    * invalid-certificate exception.
    */
   public void update(InvalidCertificateException e) {
      // Replaces any earlier reasons rather than adding to them.
      invalidReasons = InvalidReason.formInvalidReasons(e);
      certificate = e.getCertificate();
      // Without a certificate the thumbprint fields keep their earlier values, which are null on a
      // fresh object.
      if (certificate == null) {
         return;
      }
      try {
         // The default algorithm first, then SHA-1 asked for by name, so both forms are kept for
         // the admin to choose from.
         Thumbprint tp = SslUtils.generateThumbprint(certificate);
         certThumbprint = tp.getThumbprint();
         certThumbprintAlgorithm = tp.getAlgorithm().name();
         Thumbprint sha = SslUtils.generateThumbprint(certificate, Thumbprint.Algorithm.SHA_1);
         shaCertThumbprint = sha.getThumbprint();
         shaCertThumbprintAlgorithm = sha.getAlgorithm().name();
      } catch (CertificateEncodingException ex) {
         Util.reportException(logger, ex, "Could not thumbprint the server certificate");
      }
   }

   public X509Certificate getCertificate() {
      return certificate;
   }

   public String getCertThumbprint() {
      return certThumbprint;
   }

   public String getCertThumbprintAlgorithm() {
      return certThumbprintAlgorithm;
   }

   public String getSHACertThumbprint() {
      return shaCertThumbprint;
   }

   public String getSHACertThumbprintAlgorithm() {
      return shaCertThumbprintAlgorithm;
   }

   /**
    * The certificate's extended key usages (object identifiers), comma separated; empty when it
    * has none.
    */
   public String getKeyUsage() {
      if (certificate == null) {
         return "";
      }
      try {
         List<String> usages = certificate.getExtendedKeyUsage();
         // getExtendedKeyUsage returns null when the certificate has no such extension.
         return usages == null ? "" : String.join(", ", usages);
      } catch (CertificateParsingException e) {
         Util.ignoreExeption(logger, e, "Unreadable extended key usage");
         return "";
      }
   }

   /**
    * The certificate's subject alternative names, comma separated; empty when it has none.
    */
   public String getSubjAltNames() {
      if (certificate == null) {
         return "";
      }
      try {
         Collection<List<?>> names = certificate.getSubjectAlternativeNames();
         // Null when the certificate has no subject alternative name extension.
         if (names == null) {
            return "";
         }
         StringBuilder sb = new StringBuilder();
         for (List<?> name : names) {
            // The separator goes only between names, never before the first.
            if (sb.length() > 0) {
               sb.append(", ");
            }
            // Each entry is a list of the name's numeric type (index 0) and its value (index 1).
            // Only the value is shown.
            sb.append(name.get(1));
         }
         return sb.toString();
      } catch (CertificateParsingException e) {
         Util.ignoreExeption(logger, e, "Unreadable subject alternative names");
         return "";
      }
   }
}
