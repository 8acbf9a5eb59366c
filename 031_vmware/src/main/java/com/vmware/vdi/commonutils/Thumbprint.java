/*
 * Holds a certificate thumbprint string together with the Algorithm that produced it. Equality and
 * hash code both use these two fields, so equal pairs behave alike as map keys or set members.
 * Each Algorithm carries a MessageDigest name, null for the PEM form, which is also the default.
 */
package com.vmware.vdi.commonutils;

/**
 * A thumbprint for a certificate.
 */
public class Thumbprint {
   public enum Algorithm {
      DER_BASE64_PEM(null),
      SHA_1("SHA-1");

      /**
       * Name passed to MessageDigest.getInstance; it is null for DER_BASE64_PEM, which uses no
       * digest.
       */
      public final String digest;

      Algorithm(String digest) {
         this.digest = digest;
      }

      public static Algorithm getDefault() {
         return DER_BASE64_PEM;
      }
   }

   private final Algorithm algorithm;
   private final String thumbprint;

   public Thumbprint(Algorithm algorithm, String thumbprint) {
      super();
      this.algorithm = algorithm;
      this.thumbprint = thumbprint;
   }

   public Algorithm getAlgorithm() {
      return algorithm;
   }
   public String getThumbprint() {
      return thumbprint;
   }
   @Override
   public int hashCode() {
      final int prime = 31;
      int result = 1;
      result = prime * result
            + ((algorithm == null) ? 0 : algorithm.hashCode());
      result = prime * result
            + ((thumbprint == null) ? 0 : thumbprint.hashCode());
      return result;
   }
   @Override
   public boolean equals(Object obj) {
      if (this == obj)
         return true;
      if (obj == null)
         return false;
      if (!(obj instanceof Thumbprint))
         return false;
      Thumbprint other = (Thumbprint) obj;
      // Enum constants are singletons, so comparing them by identity is enough.
      if (algorithm != other.algorithm)
         return false;
      if (thumbprint == null) {
         if (other.thumbprint != null)
            return false;
      } else if (!thumbprint.equals(other.thumbprint))
         return false;
      return true;
   }
}
