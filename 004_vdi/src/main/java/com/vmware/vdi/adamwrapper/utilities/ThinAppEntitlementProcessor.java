/*
 * Works out which ThinApp applications and MSI packages a session is entitled to, reading
 * entitlements through the Adam manager singletons. getAppsForSession puts the user DN and pool DN
 * into one server list and calls getAllEnabledApps. That method gathers apps entitled directly and
 * apps reached through application groups. getMsisForSession picks one package per app, and
 * getPathsForSessionApps keys each package by its source path joined to its package path. The full
 * flag decides whether apps with presentation type "full" are kept when they are not tied to one
 * of the given server DNs.
 */
package com.vmware.vdi.adamwrapper.utilities;

import com.vmware.vdi.adamwrapper.adam.AdamMsiPackageManager;
import com.vmware.vdi.adamwrapper.adam.AdamThinAppApplicationGroupManager;
import com.vmware.vdi.adamwrapper.adam.AdamThinAppApplicationManager;
import com.vmware.vdi.adamwrapper.adam.AdamThinAppApplicationSourceManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.MsiPackage;
import com.vmware.vdi.adamwrapper.objects.ThinAppApplication;
import com.vmware.vdi.adamwrapper.objects.ThinAppApplicationGroup;
import com.vmware.vdi.adamwrapper.objects.ThinAppApplicationSource;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ThinAppEntitlementProcessor {
   /**
    * Eagerly created shared instance; the class keeps no per-call state, only the shared Random.
    */
   private static ThinAppEntitlementProcessor instance = new ThinAppEntitlementProcessor();

   public static ThinAppEntitlementProcessor getInstance() {
      return instance;
   }

   /**
    * One Random shared by all calls, used to pick among an app's packages.
    */
   private static final Random random = new Random();

   private List<ThinAppApplication> collectApplications(VDIContext context,
                                                        List<ThinAppApplication> apps1,
                                                        List<ThinAppApplicationGroup> appGroups)
      throws ADAMServerException {
      // Passing full=true keeps every enabled group app regardless of presentation type.
      return collectEnabledApplications(context, apps1, appGroups, true);
   }

   private List<ThinAppApplication> collectEnabledApplications(VDIContext context,
                                                               List<ThinAppApplication> apps1,
                                                               List<ThinAppApplicationGroup> appGroups,
                                                               boolean full)
      throws ADAMServerException {
      AdamThinAppApplicationManager appMgr = AdamThinAppApplicationManager.getInstance();
      List<ThinAppApplication> appList = new LinkedList<ThinAppApplication>();
      // Directly entitled apps are copied unchanged, with no disabled or presentation check here.
      // Group apps are appended after them, with no removal of duplicates, so an app both entitled
      // directly and through a group appears twice.
      if (apps1 != null && apps1.size() > 0) {
         appList.addAll(apps1);
      }
      if (appGroups != null && appGroups.size() > 0) {
         for (ThinAppApplication app : appMgr.getForApplicationGroups(context, appGroups)) {
            // With full=false, group apps whose presentation type is "full" are dropped.
            if (!app.isDisabled() && (full || !"full".equals(app.getPresentationType()))) {
               appList.add(app);
            }
         }
      }
      return appList;
   }

   private boolean containsAny(List<String> list1, List<String> list2) {
      // Returns true as soon as one shared string is found; an empty list1 gives false.
      for (String str : list1) {
         if (list2.contains(str)) {
            return true;
         }
      }
      return false;
   }

   public List<ThinAppApplication> getAllEnabledApps(VDIContext context,
                                                     List<String> userDns,
                                                     List<String> poolDns,
                                                     boolean full) throws ADAMServerException {
      AdamThinAppApplicationManager appMgr = AdamThinAppApplicationManager.getInstance();
      AdamThinAppApplicationGroupManager appGroupMgr = AdamThinAppApplicationGroupManager.getInstance();
      List<ThinAppApplication> apps1 = appMgr.getByPrincipalsOrServers(context, userDns, poolDns,
         true);
      // With full=false, a "full" app entitled directly is kept only if one of its server DNs is
      // in poolDns. Other apps are kept whatever their presentation type.
      if (!full) {
         List<ThinAppApplication> appList = new LinkedList<ThinAppApplication>();
         for (ThinAppApplication app : apps1) {
            if (!containsAny(app.getServerDNs(), poolDns)) {
               if (!"full".equals(app.getPresentationType())) {
                  appList.add(app);
               }
            } else {
               appList.add(app);
            }
         }
         apps1 = appList;
      }
      List<ThinAppApplicationGroup> appGroups = appGroupMgr.getByPrincipalsOrServers(context,
         userDns, poolDns, true);
      // Groups tied to one of the given server DNs go to assignedGroups and keep all their enabled
      // apps. The remaining groups contribute only non-"full" apps, through the outer call with
      // full=false.
      if (!full) {
         List<ThinAppApplicationGroup> resultGroups = new LinkedList<ThinAppApplicationGroup>();
         List<ThinAppApplicationGroup> assignedGroups = new LinkedList<ThinAppApplicationGroup>();
         for (ThinAppApplicationGroup group : appGroups) {
            if (!containsAny(group.getServerDNs(), poolDns)) {
               resultGroups.add(group);
            } else {
               assignedGroups.add(group);
            }
         }
         appGroups = resultGroups;
         return collectEnabledApplications(context, collectApplications(context, apps1,
            assignedGroups), appGroups, false);
      } else {
         return collectApplications(context, apps1, appGroups);
      }
   }

   public Map<String, MsiPackage> getPathsForSessionApps(VDIContext context,
                                                         List<String> userSids,
                                                         String userDN,
                                                         String poolDN,
                                                         boolean full) throws ADAMServerException {
      Map<String, MsiPackage> packageMap = new HashMap<String, MsiPackage>();
      List<MsiPackage> msiPacks = getMsisForSession(context, userSids, userDN, poolDN, full);
      AdamThinAppApplicationSourceManager srcMgr = AdamThinAppApplicationSourceManager
         .getInstance();
      List<ThinAppApplicationSource> appSrcs = srcMgr.getForPackages(context, msiPacks);
      Map<String, String> pathPairs = new HashMap<String, String>();
      // Maps each application source's DN to its path, so packages can find their source by DN.
      for (ThinAppApplicationSource src : appSrcs) {
         pathPairs.put(srcMgr.getDN(context, src.getId()), src.getPath());
      }
      for (MsiPackage pack : msiPacks) {
         // The key is the source path followed directly by the package path, e.g. "A/" and "b.msi"
         // give "A/b.msi". Two packages that produce the same key keep only the later one.
         packageMap.put(pathPairs.get(pack.getSourceDN()) + pack.getPath(), pack);
      }
      return packageMap;
   }

   public List<MsiPackage> getMsisForSession(VDIContext context,
                                             List<String> userSids,
                                             String userDN,
                                             String poolDN,
                                             boolean full) throws ADAMServerException {

      // For each app, one of its MSI packages is picked at random, so repeated calls can return
      // different packages. An app with no packages is skipped.
      List<ThinAppApplication> apps = getAppsForSession(context, userSids, userDN, poolDN, full);
      AdamMsiPackageManager pkgMgr = AdamMsiPackageManager.getInstance();
      List<MsiPackage> msiPacks = new LinkedList<MsiPackage>();
      for (ThinAppApplication app : apps) {
         List<MsiPackage> packages = pkgMgr.getByDnList(context, app.getMsiDNs());
         if (packages.isEmpty()) {
            continue;
         }
         // nextInt(size) yields an index from 0 to size-1, e.g. three packages give index 0, 1 or
         // 2.
         msiPacks.add(packages.get(random.nextInt(packages.size())));
      }
      return msiPacks;
   }

   public List<ThinAppApplication> getAppsForSession(VDIContext context,
                                                     List<String> userSids,
                                                     String userDN,
                                                     String poolDN,
                                                     boolean full) throws ADAMServerException {
      // The user DN is placed in the server list next to the pool DN, so entitlements assigned to
      // either one count as server matches. userSids is passed as the principal list.
      List<String> poolDns = new LinkedList<String>();
      poolDns.add(userDN);
      poolDns.add(poolDN);
      return getAllEnabledApps(context, userSids, poolDns, full);
   }
}
