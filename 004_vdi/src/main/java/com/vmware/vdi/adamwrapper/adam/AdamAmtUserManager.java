package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.AdamAmtUser;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.List;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

/**
 * AdamAmtUserManager implements ADAM operations for {@link AdamAmtUser}
 * objects.
 */
public class AdamAmtUserManager extends AdamEntityManager<AdamAmtUser>{

   private static final AdamAmtUserManager instance = new AdamAmtUserManager();
   /** AMT name identifier */
   public static final String AMT_CN = "AMT";

   /**
    * Singleton pattern function.
    * 
    * @return The AdamAmtUserManager object.
    */
   public static AdamAmtUserManager getInstance() {
      return instance;
   }
   
   
   /**
    * There is a single AMT user entry; its id is always AMT.
    */
   private AdamAmtUserManager() { }
   
   @Override
   protected AdamAmtUser deserialize(final Attributes attrs) throws ADAMServerException {
      // Each flag is read from its own attribute, so an entry written by only one of the two
      // setters still deserializes with both values.
      final boolean requireTls = getBoolAttr(attrs, "pae-AmtRequireTls");
      final boolean checkTlsCertificate = getBoolAttr(attrs, "pae-AmtCheckTlsCertificate");
      return new AdamAmtUser(requireTls, checkTlsCertificate);
   }

   @Override
   protected String getEntityId(final AdamAmtUser amtUser) {
      // Every AMT user maps to the same entry id, so there is exactly one AMT entry under the
      // global configuration base DN.
      return AMT_CN;
   }

   @Override
   protected List<String> getObjectClass() {
      return Utility.makeStringList("pae-AmtUser");
   }

   @Override
   protected String getRootDir(final VDIContext ctx) {
      return ctx.getGlobalConfigurationBaseDN();
   }

   @Override
   protected Attributes serialize(final AdamAmtUser amtUser) {
      final Attributes attrs = new BasicAttributes(true);
      addAttribute(attrs,
                   "pae-AmtRequireTls",
                   amtUser.isRequireTlsSet());
      addAttribute(attrs,
                   "pae-AmtCheckTlsCertificate",
                   amtUser.isCheckTlsCertificateSet());
      return attrs;
   }

   /**
    * Sets require Tls flag.
    *
    * @param ctx
    *           The VDI context.
    * @param requireTls
    *           Require Tls flag.
    *
    * @throws ADAMServerException
    *            In case of error
    */
   public void setRequireTls(final VDIContext ctx, final boolean requireTls)
         throws ADAMServerException {
      // Only the TLS requirement is written here; the certificate-check attribute on the shared
      // AMT entry is left as it is.
      final Attributes attrs = new BasicAttributes(true);
      addAttribute(attrs,
                   "pae-AmtRequireTls",
                   requireTls);
      // The entity id is always AMT_CN, matching getEntityId.
      replace(ctx, AMT_CN, attrs);
   }
   
   /**
    * Sets CheckTlsCertificate flag.
    *
    * @param ctx
    *           The VDI context.
    * @param checkTlsCertificate
    *           Check Tls Certificate flag.
    *
    * @throws ADAMServerException
    *            In case of error
    */
   public void setCheckTlsCertificate(final VDIContext ctx, final boolean checkTlsCertificate)
         throws ADAMServerException {
      // Only the certificate-check attribute is replaced, so an earlier setRequireTls value
      // survives this call.
      final Attributes attrs = new BasicAttributes(true);
      addAttribute(attrs,
                   "pae-AmtCheckTlsCertificate",
                   checkTlsCertificate);
      replace(ctx, AMT_CN, attrs);
   }
}
