/*
 * Stores security principals as foreignSecurityPrincipal entries under the principal base DN,
 * keyed by the SID in CN, with every descriptive field packed as prefix-keyed name/value pairs in
 * the single description attribute. serialize and deserialize translate between that packed form
 * and SecurityPrincipal, and an entry with no pairs counts as not yet initialized. updateFSPs
 * fills or refreshes entries from the directory query service, and getUpdatedSecurityPrincipal
 * calls it to refresh an uninitialized entry before returning it. The protected constructor and
 * constants let a subclass reuse the same stored format.
 */
package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.ad.DirectoryQueryManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectNotFoundException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.DirectoryQueryException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

import org.apache.log4j.Logger;

public class AdamUserManager extends AdamEntityManager<SecurityPrincipal>
{
   private static final Logger LOG = Logger.getLogger(AdamUserManager.class);

   protected final static String ATTR_DISPLAYNAME = "description";

   /**
    * Keys of the pairs held in ATTR_DISPLAYNAME; an entry carries USER or GROUP but not both,
    * since serialize writes exactly one of them.
    */
   protected final static String PREFIX_USER = "USER";
   protected final static String PREFIX_GROUP = "GROUP";
   protected final static String PREFIX_DOMAIN = "DOMAIN";
   protected final static String PREFIX_EMAIL = "EMAIL";
   protected final static String PREFIX_DISPLAYNAME = "DISPLAYNAME";
   protected final static String PREFIX_GIVENNAME = "GIVENNAME";
   protected final static String PREFIX_SN = "SN";
   protected final static String PREFIX_CN = "CN";
   protected final static String PREFIX_DN = "DISTINGUISHEDNAME";

   private static AdamUserManager instance = new AdamUserManager();

   protected AdamUserManager()
   {

   }

   public static AdamUserManager getInstance()
   {
      return instance;
   }

   @Override
   protected List<String> getObjectClass()
   {
      return Utility.makeStringList("foreignSecurityPrincipal");
   }

   @Override
   protected String getEntityId(SecurityPrincipal entity)
   {
      return entity.getId();
   }

   @Override
   protected String getRootDir(VDIContext context)
   {
      return context.getPrincipalBaseDN();
   }

   @Override
   protected SecurityPrincipal deserialize(Attributes attrs)
      throws ADAMServerException
   {
      SecurityPrincipal principal;

      String objectSid = getAttribute(attrs, "CN");
      
      Map<String, String> namePairs = getNamePairAttr(attrs, ATTR_DISPLAYNAME);

      // Each missing key falls back to the SID from CN, which the group test below relies on to
      // tell whether a GROUP value was stored.
      String loginName = getNameValue(namePairs, PREFIX_USER, objectSid);
      String principalName = getNameValue(namePairs, PREFIX_GROUP, objectSid);
      String domain = getNameValue(namePairs, PREFIX_DOMAIN, objectSid);
      String email = getNameValue(namePairs, PREFIX_EMAIL, objectSid);
      String displayName = getNameValue(namePairs, PREFIX_DISPLAYNAME, objectSid);
      String givenName = getNameValue(namePairs, PREFIX_GIVENNAME, objectSid);
      String cn = getNameValue(namePairs, PREFIX_CN, objectSid);
      String sn = getNameValue(namePairs, PREFIX_SN, objectSid);
      String dn = getNameValue(namePairs, PREFIX_DN, objectSid);
      // A principal counts as a group when a GROUP value was found that differs from the SID; for
      // example pairs {USER=login1, DOMAIN=corp} under CN S-1-5-21-1 leave principalName equal to
      // the SID, so isGroup is false and the login name comes from USER.
      boolean isGroup = !principalName.equals(objectSid);
      // groups store their login name under the GROUP prefix, users under the USER prefix
      String userLoginName =(principalName.equals(objectSid) ? loginName : principalName);
      // Any stored pair marks the entry as already filled in; entries with none are the ones
      // getUpdatedSecurityPrincipal refreshes.
      boolean initialized = !namePairs.isEmpty();
      
      principal = new SecurityPrincipal(cn, domain, objectSid, userLoginName, email, givenName, sn, displayName, dn,
         isGroup, initialized);

      return principal;
   }

   @Override
   protected String[] getEntityAttributes()
   {
      return new String[] {
         "CN", ATTR_DISPLAYNAME
         };
   }

   @Override
   protected Attributes serialize(SecurityPrincipal entity)
   {
      BasicAttributes basicAttributes = new BasicAttributes(true);

      Map<String, String> namePairs = new HashMap<String, String>();
      // The login name goes under GROUP or USER by the group flag, which is what lets deserialize
      // recover isGroup.
      if (entity.isGroup())
      {
         namePairs.put(PREFIX_GROUP, entity.getLoginName());
      }
      else
      {
         namePairs.put(PREFIX_USER, entity.getLoginName());
      }
      namePairs.put(PREFIX_DOMAIN, entity.getDomain());
      namePairs.put(PREFIX_EMAIL, entity.getEmail());
      namePairs.put(PREFIX_DISPLAYNAME, entity.getDisplayName());
      namePairs.put(PREFIX_GIVENNAME, entity.getGivenName());
      namePairs.put(PREFIX_SN, entity.getSn());
      namePairs.put(PREFIX_CN, entity.getCn());
      namePairs.put(PREFIX_DN, entity.getDistinguishedName());
      addAttribute(basicAttributes, ATTR_DISPLAYNAME, namePairs);

      return basicAttributes;
   }

   /**
    * Refreshes the stored entry for each SID from the directory query service and returns the SIDs
    * that could not be resolved, because the lookup returned null or threw
    * DirectoryQueryException; those are logged and the loop goes on, while an ADAMServerException
    * from update ends the whole call. An empty input list gives an empty result.
    */
   public List<String> updateFSPs(VDIContext ctx, List<String> sids)
      throws ADAMServerException
   {
      DirectoryQueryManager dqMgr = DirectoryQueryManager.Factory.getInstance();
      // Writes go through the shared AdamUserManager instance rather than this object, so a
      // subclass that refuses update still reaches the base update here.
      AdamUserManager manager = AdamUserManager.getInstance();
      List<String> failedSids = new ArrayList<String>();
      SecurityPrincipal sp;

      for (String sid : sids)
      {
         LOG.debug("UpdateFSP for sid = " + sid);
         try
         {
            sp = dqMgr.getPrincipalById(sid, ctx);
            if (sp != null)
            {
               manager.update(ctx, sp);
            }
            else
            {
               LOG.debug("No user for SID = " + sid);
               failedSids.add(sid);
            }
         }
         catch (DirectoryQueryException ex)
         {
            Utility.logError(LOG, "Error retrieving userinformation for SID " + sid, ex);
            failedSids.add(sid);
         }
      }

      return failedSids;
   }

   /**
    * Method to return a list of securityPrincipals given their ids.
    * @param ctx - VDIContext
    * @param userIds - List of user ids (sids) to lookup
    * @return List of SecurityPrincipal
    * @throws ADAMObjectNotFoundException
    */
   public List<SecurityPrincipal> getPrincipalsByIds(VDIContext ctx, List<String> userIds)
      throws ADAMObjectNotFoundException
   {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(userIds, "ids == null");

      DirectoryQueryManager dqMgr = DirectoryQueryManager.Factory.getInstance();
      List<SecurityPrincipal> spList = new ArrayList<SecurityPrincipal>();

      SecurityPrincipal sp = null;
      // Unlike updateFSPs, one lookup exception ends the whole call as ADAMObjectNotFoundException
      // for that id, while a null result is only logged and skipped, so the returned list can be
      // shorter than userIds and its positions need not match.
      for (String id : userIds)
      {
         try
         {
            sp = dqMgr.getPrincipalById(id, ctx);
         }
         catch (DirectoryQueryException de)
         {
            LOG.error("Failed to retrieve user detail: " + id);
            throw new ADAMObjectNotFoundException(SecurityPrincipal.class, id);
         }

         if (sp != null)
         {
            spList.add(sp);
         }
         else
         {
            LOG.error("Failed to retrieve user detail: " + id);
         }
      }
      return spList;
   }

   /**
    * Method to get a security principal, refreshing its entry first if it is not initialized
    * @param ownerId - owner id of the user to be updated
    * @param ctx - VDIContext
    * @return
    * @throws ADAMServerException
    */
   public SecurityPrincipal getUpdatedSecurityPrincipal(String ownerId, VDIContext ctx)
      throws ADAMServerException
   {
      Utility.validateArgument(ownerId != null, "sid is null");
      Utility.validateArgument(ctx != null, "ctx is null");

      SecurityPrincipal owner = getById(ctx, ownerId);
      if (owner == null)
      {
         LOG.error("Error retrieving user for SID " + ownerId);
         return null;
      }

      // if not initialized, run updateFSP
      if (!owner.isInitialized())
      {
         // The returned failure list is ignored; the entry is reread after updateFSPs has written
         // it, and if the directory lookup failed the reread principal is still the uninitialized
         // one.
         LOG.debug("Updating FSP entry for SID: " + ownerId);
         updateFSPs(ctx, Utility.makeStringList(ownerId));
         owner = getById(ctx, ownerId);
      }
      return owner;
   }

   /**
    * Retrieves a user by its displayName attribute
    * @param ctx - VDIContext
    * @param displayName - the name of a user to lookup
    * @return SecurityPrincipal
    * @throws ADAMServerException
    */
   public SecurityPrincipal getByDisplayName(VDIContext ctx, String displayName) throws ADAMServerException
   {
      // Builds a match template holding only the DISPLAYNAME pair; the Description id names the
      // same attribute as ATTR_DISPLAYNAME because the set is case-insensitive.
      Map<String, String> namePairs = new HashMap<String, String>();
      setNameValue(namePairs, PREFIX_DISPLAYNAME, displayName);
      BasicAttributes attrs = new BasicAttributes(true);
      addAttribute(attrs, "Description", namePairs);
      List<SecurityPrincipal> result = search(ctx, attrs, null);
      // Results are checked again by case-insensitive display name and the first equal one is
      // returned, or null when none match; displayName is dereferenced here, so callers pass a
      // non-null name.
      for (SecurityPrincipal s : result)
      {
         if (displayName.equalsIgnoreCase(s.getDisplayName()))
         {
            return s;
         }
      }
      return null;
   }
}
