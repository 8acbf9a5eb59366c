package com.vmware.vdi.admin.be;

import java.util.List;

import com.vmware.vdi.adamwrapper.adam.AdamSAMLAuthenticatorManager;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.SAMLAuthenticator;
import com.vmware.vdi.adamwrapper.utilities.Utility;

/**
 * The admin side of the SAML authenticators: list, look up and add them in the directory.
 */
public class SAMLAuthenticatorManager {

   private static final SAMLAuthenticatorManager instance = new SAMLAuthenticatorManager();

   private final AdamSAMLAuthenticatorManager adamManager = AdamSAMLAuthenticatorManager.getInstance();

   public static SAMLAuthenticatorManager getInstance() {
      return instance;
   }

   private SAMLAuthenticatorManager() {
   }

   public List<SAMLAuthenticator> getAllSAMLAuthenticators(VDIContext ctx) {
      return adamManager.getAll(ctx);
   }

   public SAMLAuthenticator getAuthenticatorById(VDIContext ctx, String id) {
      return adamManager.getById(ctx, id);
   }

   public SAMLAuthenticator getAuthenticatorByDN(VDIContext ctx, String dn) {
      return adamManager.getByDN(ctx, dn);
   }

   /** Creates an authenticator under a new id and returns it. */
   public SAMLAuthenticator addAuthenticator(VDIContext ctx, String label, String description, String metadataUrl,
         String adminUrl, boolean sslCertThumbprintAccepted, String sslCertThumbprint,
         String sslCertThumbprintAlgorithm, int timeout, boolean artifactResolutionRequired) {
      Utility.validateNotNull(ctx, "ctx == null");
      SAMLAuthenticator authenticator = new SAMLAuthenticator(Utility.allocGUID(), label, description, metadataUrl,
            adminUrl, sslCertThumbprintAccepted, sslCertThumbprint, sslCertThumbprintAlgorithm, null, timeout,
            artifactResolutionRequired);
      adamManager.create(ctx, authenticator);
      return authenticator;
   }
}
