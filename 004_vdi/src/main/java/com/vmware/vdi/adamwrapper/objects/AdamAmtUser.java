/*
 * Holds two TLS flags that are fixed at construction and only read afterwards. One flag requires
 * TLS and the other requires the certificate to be checked.
 */
package com.vmware.vdi.adamwrapper.objects;

public class AdamAmtUser {
   private boolean requireTls;
   private boolean checkTlsCertificate;
   
   public AdamAmtUser(final boolean requireTls,
                      final boolean checkTlsCertificate) {
      this.requireTls = requireTls;
      this.checkTlsCertificate = checkTlsCertificate;
   }
   
   public boolean isRequireTlsSet() {
      return this.requireTls;
   }
   
   public boolean isCheckTlsCertificateSet() {
      return this.checkTlsCertificate;
   }
   
}
