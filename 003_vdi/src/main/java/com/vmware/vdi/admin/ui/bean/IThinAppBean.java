/*
 * Declares ThinApp administration operations: repository, MSI and folder browsing, adding and
 * removing applications and application groups, entitling applications to desktops and pools and
 * undoing those entitlements, filtered searches and per-application status.
 */
package com.vmware.vdi.admin.ui.bean;

import com.vmware.vdi.adamwrapper.objects.ThinAppApplication.INSTALL_TYPE;
import com.vmware.vdi.admin.ui.common.ApplicationWrapper;
import com.vmware.vdi.admin.ui.common.StatusData;

import java.util.HashMap;
import java.util.List;

/**
 * IThinAppBean provides access to ThinApp related functionalities.
 */
public interface IThinAppBean {
   public List getThinApps();
   public List getAllRepositories();
   public List getMSIs(String name);
   public List getAllGroups();
   /**
    * Most repository, application and group mutators return a List. Batch inputs arrive as HashMap
    * arrays, one map per item, while addAppGroup and editAppGroup return nothing.
    */
   public List addRepository(String name, String url, String mode);
   public List editRepository(String name, String url, String newName);
   public HashMap updateAppSettings(String appId, HashMap appSettings);
   public HashMap getAppSettings(String appId);
   public ApplicationWrapper addApp(String appName, String msi);
   public List removeRepository(String appName);
   public List removeAllApplications(HashMap[] apps);
   public List removeApplication(String appName);
   public void addAppGroup(String name, HashMap[] vals);
   public List removeAllAppGroup(HashMap[] groups);
   public List removeAppGroup(String groupName);
   /**
    * The bKnown and bInvalid flag pair also appears on getApps, getAppsByFilter and findApps.
    */
   public List getKnownOrInvalid(String filter, String uPrincipalName, boolean bKnown, boolean bInvalid);
   public void editAppGroup(String oldName, String newName, HashMap[] apps);
   public List getApplicationsInGroup(String groupName);
   public List getChildFolders(String path);
   public List getApps(String path, String mode, boolean bKnown, boolean bInvalid);

   /**
    * Entitlement reads are split between desktop-keyed and pool-keyed lookups. The
    * application-side variants also take an application id.
    */
   public List getDesktopEntitlements(String desktopID);
   public List getDesktopEntitlementsForApplication(String appID,
         String desktopID);
   public List getAllDesktopsForApplication(String appID, String filter);

   public List getPoolEntitlements(String desktopID);
   public List getEntitlementsForDesktop(String desktopID);
   public List getEntitlementsForPool(String poolID);
   public void addApplications(HashMap[] val);
   public List getCurrentApps();
   public List getKnowApps();
   public List getInvalidApps();
   public List getAppsByFilter(boolean bKnown, boolean bInvalid);
   /**
    * These four setters cover desktop or pool, entitled directly or to a group. Each takes the
    * target id, a HashMap array and a globalID string, and returns nothing.
    */
   public void setDesktopEntitlements(String desktopID, HashMap[] val, String globalID);
   public void setPoolEntitlements(String poolID, HashMap[] val, String globalID);
   public void setDesktopEntitlementsToGroup(String desktopID, HashMap[] val, String globalID);
   public void setPoolEntitlementsToGroup(String poolID, HashMap[] val, String globalID);
   public ApplicationWrapper getAppByID(String appId);
   public HashMap getAppProperties(String appId);
   public List getAppEntryPoints(String appId);
   public List getPrincipalsByIds(List vals);

   public ApplicationWrapper resetHighestCount(String appId);

   /**
    * These batch operations share the shape desktopName, HashMap array of apps and appString. From
    * cleanUpAdam onward they also take a desktopOrPool string.
    */
   public List entitleAppsToDesktop(String desktopName, HashMap[] apps, String appString);
   public List entitleAppsToPool(String desktopName, HashMap[] apps, String appString);
   public List cleanUpAdam(String desktopName, HashMap[] apps, String appString, String desktopOrPool);
   public List reInstallApplication(String desktopName, HashMap[] apps, String appString, String desktopOrPool);
   public List retryUninstallApplication(String desktopName, HashMap[] apps, String appString, String desktopOrPool);
   public List removeDesktopEntitlementsApplication(String desktopName, HashMap[] apps, String appString, String desktopOrPool);
   public List removeApplicationEntitlementFromList(String desktopName, HashMap[] apps, String appString, String desktopOrPool);

   public List removeEntitledAppFromDesktop(String appName, HashMap entitlement);
   public List removeEntitledAppFromPools(String appName, HashMap entitlement);
   public List removeEntitlementFromApplication(String appName, HashMap[] entitlement, String appString, String desktopOrPool);
   public List getEntitlementsForApplication(String appName, String desktopOrPool);

   public List findDesktops(String filter);
   public List findPools(String filter);
   public List findApps(boolean bKnown, boolean bInvalid, String filter);
   public List findUnentitledApps(String filter, boolean bDisplayAll);

   /**
    * Maps a type name string onto the INSTALL_TYPE enum nested in ThinAppApplication.
    */
   public INSTALL_TYPE convertToInstallType(String type);

   public StatusData computeAppStatus(String sAppID, String sUserOrPool, String sID);
}
