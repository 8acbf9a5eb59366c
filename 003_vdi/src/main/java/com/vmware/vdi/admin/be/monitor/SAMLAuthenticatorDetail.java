/*
 * Adds one SAML authenticator reference to the admin secured service detail, with a getter and
 * setter and no logic of its own.
 */
package com.vmware.vdi.admin.be.monitor;

import com.vmware.vdi.adamwrapper.objects.SAMLAuthenticator;

public class SAMLAuthenticatorDetail extends AdminSecuredServiceDetail {
   private SAMLAuthenticator samlAuthenticator;

   public SAMLAuthenticator getSamlAuthenticator() {
      return samlAuthenticator;
   }

   public void setSamlAuthenticator(SAMLAuthenticator samlAuthenticator) {
      this.samlAuthenticator = samlAuthenticator;
   }
}
