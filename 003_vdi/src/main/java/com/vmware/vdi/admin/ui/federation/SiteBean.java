/*
 * Wraps the remote Site service for the admin UI: it lists sites as SiteTO objects and creates,
 * edits and deletes sites. Each method fetches the service through ConnectionUtil on every call.
 * Create and edit first check their arguments, then scan the full site list for another site with
 * the same display name, and only then send the change. Edit sends just the display name and
 * description as key/value pairs, keyed by property names taken from SiteInfoCName.
 */
package com.vmware.vdi.admin.ui.federation;

import com.vmware.vdi.admin.ui.common.ConnectionUtil;
import com.vmware.vdi.admin.ui.common.FlexRemoteException;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.vlsi.binding.vdi.entity.SiteId;
import com.vmware.vdi.vlsi.binding.vdi.federation.Site;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.cname.vdi.federation.SiteCName.SiteInfoCName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SiteBean implements ISiteBean {

   public List<SiteTO> list() {
      Site service = ConnectionUtil.getService(Site.class);
      Site.SiteInfo[] infoList = service.list();
      List<SiteTO> toList = new ArrayList<SiteTO>();

      // A null array from the service gives an empty list rather than null.
      if (infoList != null) {
         for (Site.SiteInfo info : infoList) {
            SiteTO to = new SiteTO();
            to.populate(info);
            toList.add(to);
         }
      }

      return toList;   
   }

   public void create(SiteBaseTO obj) {
      if (obj == null || obj.getDisplayName() == null) {
         throw new IllegalArgumentException("Invalid sitebase argument");
      }
      Site service = ConnectionUtil.getService(Site.class);
      // A new site has no id yet, so no site is excluded and any existing site with this name
      // counts as a clash.
      checkDuplicateName(service, obj.getDisplayName(), null);
      
      service.create(obj.toSiteBase());
   }

   public void edit(SiteId id, SiteBaseTO obj) {
      if (id == null || obj == null || obj.getDisplayName() == null) {
         throw new IllegalArgumentException("Invalid argument");
      }
      Site service = ConnectionUtil.getService(Site.class);
      // Passing the edited site's id skips that site, so saving it under its current name does not
      // count as a clash.
      checkDuplicateName(service, obj.getDisplayName(), id);
      
      // Only these two properties go in the update; other site properties are left out of the
      // request.
      MapEntry[] mapEntries = new MapEntry[2];

      SiteInfoCName siteInfoCName = new SiteInfoCName();

      mapEntries[0] = new MapEntry();
      mapEntries[0].setKey(siteInfoCName.base.displayName.cname());
      mapEntries[0].setValue(obj.getDisplayName());

      mapEntries[1] = new MapEntry();
      mapEntries[1].setKey(siteInfoCName.base.description.cname());
      // An empty or null description is sent as null, so an empty string from the form, such as
      // "", becomes null.
      mapEntries[1].setValue(StringUtils.isEmpty(obj.getDescription()) ? null : obj.getDescription());

      service.update(id, mapEntries);
   }

   public void deleteSite(SiteId id) {
      if (id == null) {
         throw new IllegalArgumentException("siteId cannot be null");
      }
      Site service = ConnectionUtil.getService(Site.class);
      service.delete(id);
   }

   /**
    * Throws FlexRemoteException with the localized "DuplicateSiteNameError" text when a site other
    * than excludeId already has exactly this name; the match is case-sensitive String.equals.
    */
   private static void checkDuplicateName(Site service, String expectedName, SiteId excludeId) {

      Site.SiteInfo[] siteInfos = service.list();
      if (siteInfos == null) {
         return;
      }

      // list() may return null when there are no sites, so it is checked here as in list() itself.
      for (Site.SiteInfo siteInfo : siteInfos) {

         Site.SiteBase siteBase = siteInfo.getBase();
         
         // Sites without a base are skipped, and ids are compared by their inner getId() values
         // rather than as SiteId objects.
         if ((siteBase != null)
               && ((excludeId == null) || (!excludeId.getId().equals(siteInfo.getId().getId())))
               && (expectedName.equals(siteBase.getDisplayName()))) {
            throw new FlexRemoteException(Util.getString(
                  "DuplicateSiteNameError", expectedName), "user");
         }
      }
   }
}
