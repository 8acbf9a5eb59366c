/*
 * Read-only variant of AdamUserManager that rebuilds principals from only the CN and the
 * DISPLAYNAME pair, and refuses creation and update, in both single and list forms, by logging at
 * debug level and throwing ADAMServerException with code 2103 or 2107. Its single instance is
 * separate from the base manager's instance.
 */
package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;

import java.util.List;
import java.util.Map;

import javax.naming.directory.Attributes;

import org.apache.log4j.Logger;

public class AdamUserManagerLimited extends AdamUserManager
{
   private static final Logger LOG = Logger.getLogger(AdamUserManagerLimited.class);

   private static AdamUserManagerLimited instance = new AdamUserManagerLimited();

   private AdamUserManagerLimited()
   {

   }

   public static AdamUserManagerLimited getInstance()
   {
      return instance;
   }

   @Override
   protected SecurityPrincipal deserialize(Attributes attrs) throws ADAMServerException
   {
      SecurityPrincipal principal;

      String cn = getAttribute(attrs, "CN");

      Map<String, String> namePairs = getNamePairAttr(attrs, ATTR_DISPLAYNAME);
      // A missing display name falls back to CN; CN goes into the constructor slot the base
      // manager fills with the SID, every other text field is empty and isGroup is false, while
      // initialized still follows whether any pair is stored.
      String displayName = getNameValue(namePairs, PREFIX_DISPLAYNAME, cn);

      principal = new SecurityPrincipal("", "", cn, "", "", "", "", displayName, "",  false, !namePairs.isEmpty());

      return principal;
   }

   @Override
   public void create(VDIContext ctx, SecurityPrincipal entity) throws ADAMServerException
   {
      String message = "AdamUserManagerLimited.create not supported";
      LOG.debug(message);
      // The list overload below throws the same code 2103, so callers see one error for both
      // create forms.
      ADAMServerException se = new ADAMServerException(2103, message);
      throw se;
   }

   @Override
   public void create(VDIContext ctx, List<SecurityPrincipal> entities) throws ADAMServerException
   {
      String message = "AdamUserManagerLimited.create not supported";
      LOG.debug(message);
      ADAMServerException se = new ADAMServerException(2103, message);
      throw se;
   }

   @Override
   public void update(VDIContext ctx, SecurityPrincipal entity) throws ADAMServerException
   {
      String message = "AdamUserManagerLimited.update not supported";
      LOG.debug(message);
      // Both update forms throw 2107; the inherited updateFSPs still writes, since it calls update
      // on the base AdamUserManager instance.
      ADAMServerException se = new ADAMServerException(2107, message);
      throw se;
   }

   @Override
   public void update(VDIContext ctx, List<SecurityPrincipal> entities) throws ADAMServerException
   {
      String message = "AdamUserManagerLimited.update not supported";
      LOG.debug(message);
      ADAMServerException se = new ADAMServerException(2107, message);
      throw se;
   }
}
