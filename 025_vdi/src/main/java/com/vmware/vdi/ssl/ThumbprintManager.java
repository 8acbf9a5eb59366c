package com.vmware.vdi.ssl;

import com.vmware.vdi.commonutils.Thumbprint;

/**
 * Storage for thumbprints
 */
public abstract class ThumbprintManager
{
   /**
    * Process-wide. getDefault returns null until setDefault is called.
    */
   private static ThumbprintManager defaultManager;

   /**
    * Sets the default thumbprint manager
    */
   public static void setDefault(ThumbprintManager thumbprintManager)
   {
      // Each VCSSLSecureSocketFactory reads the default once, when it is built, so a later change
      // does not reach existing factories.
      defaultManager = thumbprintManager;
   }
   
   /**
    * Retrieves a default thumbprint manager
    */
   public static ThumbprintManager getDefault()
   {
      return defaultManager;
   }
   
   /**
    * Retrieve stored thumbprints.
    *
    * @param hostName Host name.
    * @param port Port.
    * @return Thumbprints.
    */
   public abstract Thumbprint getTrustedThumbprint(String hostName, int port);

   /**
    * Check whether thumbprint matching is disabled
    */
   public abstract boolean isThumbprintMatchingDisabled();

   /**
    * Remove thumbprint
    *
    * @param hostName Host name.
    * @param port Port.
    */
   public abstract void deleteThumbprint(String hostName, int port);
}
