package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.UserDesktopSetting;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

/**
 * This class handles all operations to UserDesktopSetting entries stored in ADAM
 */
public class AdamUserDesktopSettingManager extends AdamEntityManager<UserDesktopSetting>
{
   private static AdamUserDesktopSettingManager instance = new AdamUserDesktopSettingManager();

   @Override
   protected String getEntityId(UserDesktopSetting us)
   {
      // The DN is the identity of these entries, so getDN below decides where new ones go.
      return us.getDn();
   }

   @Override
   protected List<String> getObjectClass()
   {
      List<String> objectClasses = new ArrayList<String>();
      objectClasses.add("pae-Prop");
      objectClasses.add("pae-DesktopApplication-a");
      objectClasses.add("pae-NameValuePairs");

      return objectClasses;
   }

   @Override
   protected String getRootDir(VDIContext context)
   {
      return context.getUserDesktopSettingBaseDN();
   }

   @Override
   protected UserDesktopSetting deserialize(Attributes attributes)
      throws ADAMServerException
   {
      String dn = getAttribute(attributes, "DistinguishedName");
      String userSid = getAttribute(attributes, "member");
      Map<String, String> namePairs = getNamePairAttr(attributes, "pae-NameValuePair");
      String desktopDn = getAttribute(attributes, "pae-Target");

      // A missing useForThinClient pair counts as false; the comparison ignores case.
      boolean isDefault = "true".equalsIgnoreCase(getNameValue(namePairs,
         "useForThinClient", "false"));
      UserDesktopSetting userDesktopSetting = new UserDesktopSetting(dn, userSid, desktopDn, isDefault);
      userDesktopSetting.setNameValuePairs(namePairs);

      return userDesktopSetting;
   }

   @Override
   protected Attributes serialize(UserDesktopSetting entity)
   {
      BasicAttributes attributes = new BasicAttributes(true);

      Map<String, String> namePairs = entity.getNameValuePairs();
      // A null map from the entity is replaced so the flag below can always be written.
      if (namePairs == null)
      {
         namePairs = new HashMap<String, String>();
      }
      // The flag is always written from the boolean, overriding any useForThinClient value already
      // in the map.
      if (entity.isUserForThinClient())
      {
         setNameValue(namePairs, "useForThinClient", "true");
      }
      else
      {
         setNameValue(namePairs, "useForThinClient", "false");
      }

      // member stores the formatted user reference, not the raw SID; findSettingsForUser searches
      // member by user DN.
      String memberSid = Utility.buildMemberAttribute(entity.getUserSid());
      addAttribute(attributes, "member", memberSid);
      addAttribute(attributes, "pae-NameValuePair", namePairs);
      addAttribute(attributes, "pae-Target", entity.getDesktopDN());
      addAttribute(attributes, "pae-Origin", entity.getUserDN());

      return attributes;
   }

   /**
    * Singleton constructor
    */
   private AdamUserDesktopSettingManager()
   {
   }

   /**
    * Method to get AdamUserDesktopSettingManager
    * @return
    */
   public static AdamUserDesktopSettingManager getInstance()
   {
      return instance;
   }

   @Override
   public String getDN(VDIContext context, String dn)
   {
      // Only a null DN gets a fresh GUID-based name under the root; a given DN is returned
      // unchanged.
      if (dn == null)
      {
         // allocate a new DN under the root directory
         dn = "guid=" + Utility.allocGUID() + "," + getRootDir(context);
      }

      return dn;
   }

   /**
    * Method to return default desktop given a user
    * @param ctx VDIContext
    * @param userId user id
    * @return
    * @throws ADAMServerException
    */
   public UserDesktopSetting getDefaultDesktop(VDIContext ctx, String userId)
      throws ADAMServerException
   {
      List<UserDesktopSetting> settings = findSettingsForUser(ctx, userId);
      for (UserDesktopSetting setting : settings)
      {
         if (setting.isUserForThinClient())
         {
            // The SID is set on the returned object in memory only; it is not written back.
            setting.setUserSid(userId);
            return setting;
         }
      }
      // Null when no setting for the user has the flag.
      return null;
   }

   /**
    * Method to update the default desktop for a user.    
    * @param ctx VDIContext
    * @param userId user id
    * @param defaultDesktopId Id of desktop that should be set as default
    * @param isDefault boolean to indicate whether to set desktopId as default or turn default off for the passed in desktopId.
    * @throws ADAMServerException
    */
   public void updateDefaultDesktop(VDIContext ctx, String userId, String defaultDesktopId, boolean isDefault)
      throws ADAMServerException
   {
      // first retrieve all the user desktop settings for the user
      List<UserDesktopSetting> settings = findSettingsForUser(ctx, userId);

      // figure out the dn of desktopId whose entry will need to be modified
      String dnDefaultDesktopId = null;
      if (defaultDesktopId != null)
      {
         // Resolved to a DN so it can be compared with each setting's stored pae-Target, ignoring
         // case.
         dnDefaultDesktopId = AdamDesktopManager.getInstance().getDN(ctx, defaultDesktopId);
      }

      // Update all the userDesktopSetting objects for the user to make default false 
      // except for the entry corresponding to dnDefaultDesktopId.
      boolean createNewObject = true;
      for (UserDesktopSetting userDesktogSetting : settings)
      {
         BasicAttributes attrs = new BasicAttributes(true);
         // The flag is set on the setting's own map, so the in-memory object changes too.
         Map<String, String> namePairs = userDesktogSetting.getNameValuePairs();

         // Every other setting has its flag cleared, so afterwards at most one setting per user is
         // marked default.
         if (dnDefaultDesktopId != null && dnDefaultDesktopId.equalsIgnoreCase(userDesktogSetting.getDesktopDN()))
         {
            createNewObject = false;
            // reset the string value corresponding to the default key by replacing it
            String defaultDesktopValue = "false";
            if (isDefault)
            {
               defaultDesktopValue = "true";
            }
            setNameValue(namePairs, "useForThinClient", defaultDesktopValue);
         }
         else
         {
            // clear the default flag
            setNameValue(namePairs, "useForThinClient", "false");
         }
         addAttribute(attrs, "pae-NameValuePair", namePairs);

         // perform the actual update for current user desktop setting
         replace(ctx, userDesktogSetting.getDn(), attrs);
      }

      // A new setting is created only when setting a default and no existing entry matched.
      // Clearing a default never creates one.
      if (createNewObject && isDefault)
      {
         // this needs to apply when first changing from no default to this particular default
         // no default desktop exists yet for the user we will need to add a desktop
         String userDN = AdamUserManager.getInstance().getDN(ctx, userId);
         // A null DN makes getDN allocate a new GUID name. A null defaultDesktopId with
         // isDefault=true creates a setting with a null target.
         UserDesktopSetting usd = new UserDesktopSetting(null, userDN, dnDefaultDesktopId, true);
         usd.setUserSid(userId);
         create(ctx, usd);
      }
   }

   private List<UserDesktopSetting> findSettingsForUser(VDIContext ctx, String userId)
      throws ADAMServerException
   {
      String userDN = AdamUserManager.getInstance().getDN(ctx, userId);
      // Settings are looked up by the user's DN in the member attribute.
      return search(ctx, "member", userDN);
   }
}
