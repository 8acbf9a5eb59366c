package com.vmware.vdi.common.winauth.license;

/**
 * Constants visible only inside this package; the class cannot be subclassed.
 */
final class LicenseConstants {

   /** product ID */
   static final String productId = "80f55458-d3e5-476c-8422-a6528a480db1";

   /** PKCS#8 DER-encoded RSA private key (placeholder) */
   static final byte[] privateKeyDer = {
   };

}
