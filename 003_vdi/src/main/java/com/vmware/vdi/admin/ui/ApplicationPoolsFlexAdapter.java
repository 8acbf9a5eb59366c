/*
 * Exposes application pool operations to the admin UI over a remote management Connection, turning
 * Application, Farm, FarmHealth, AccessGroup, EntitledUserOrGroup and UserEntitlement data into UI
 * wrappers and back. Reads build ApplicationPoolWrapper objects and add the farm name, a health
 * status from buildPoolHealth, the folder name and sometimes an entitlement count. Writes either
 * build a new spec through buildApplicationSpec or edit a fetched ApplicationInfo before sending
 * it back. Entitlement reads and removals first load the local summary views whose applications
 * field contains the pool ids, and list-based variants loop over the single-pool methods. Failures
 * are logged with a non-localized message and rethrown as FlexRemoteException carrying the
 * localized text; the only shared state is the static constants below.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.admin.ui.applications.ApplicationPoolHealth;
import com.vmware.vdi.admin.ui.applications.ApplicationPoolWrapper;
import com.vmware.vdi.admin.ui.applications.InstalledApplicationWrapper;
import com.vmware.vdi.admin.ui.common.ConnectionUtil;
import com.vmware.vdi.admin.ui.common.FlexRemoteException;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.admin.ui.folders.ViewFolderWrapper;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.fault.EntityAlreadyExists;
import com.vmware.vdi.vlsi.binding.vdi.fault.EntityNotFound;
import com.vmware.vdi.vlsi.binding.vdi.fault.InsufficientPermission;
import com.vmware.vdi.vlsi.binding.vdi.fault.PartialFailureFault;
import com.vmware.vdi.vlsi.binding.vdi.health.FarmHealth;
import com.vmware.vdi.vlsi.binding.vdi.resources.Application;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.binding.vdi.users.ADUserOrGroup;
import com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup;
import com.vmware.vdi.vlsi.binding.vdi.users.EntitledUserOrGroup;
import com.vmware.vdi.vlsi.binding.vdi.users.UserEntitlement;
import com.vmware.vdi.vlsi.client.Connection;
import com.vmware.vdi.vlsi.client.Query;
import com.vmware.vdi.vlsi.client.vdi.resources.ApplicationClient.ApplicationInfoClient;
import com.vmware.vdi.vlsi.cname.CName;
import com.vmware.vdi.vlsi.cname.vdi.resources.ApplicationCName;
import com.vmware.vdi.vlsi.cname.vdi.users.EntitledUserOrGroupCName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import com.vmware.vdi.vlsi.binding.impl.vdi.entity.ApplicationIdImpl;
import com.vmware.vdi.vlsi.binding.impl.vdi.entity.FarmIdImpl;

public class ApplicationPoolsFlexAdapter
      implements IApplicationPoolsFlexAdapter {

   /**
    * Field path of an application's farm reference, used by getApplicationPoolsInFarm to filter
    * the application query by farm.
    */
   private static final CName farmCName = (new ApplicationCName.ApplicationInfoCName()).executionData.farm;
   /**
    * Field path of the applications array in a user or group's local summary view, used by the
    * contains filters that find who is entitled to given pools.
    */
   private static final CName applicationsCName = (new EntitledUserOrGroupCName.EntitledUserOrGroupLocalSummaryViewCName()).localData.applications;

   /**
    * Serves as the key ordering for the per-call farm caches and as the equality test between
    * application ids in buildPoolHealth, so ids are matched through this comparator and not
    * through equals.
    */
   private static final EntityIdComparator idComparator = new EntityIdComparator();

   private static final Logger logger = Logger.getLogger(ApplicationPoolsFlexAdapter.class);


   /**
    * Builds one pool wrapper from five remote lookups in order: application info, farm name, farm
    * health, entitlement count and folder name; both arguments must be non-empty or the call fails
    * before connecting.
    */
   @Override
   public ApplicationPoolWrapper getApplicationPool(String id, String clusterId) {

      if (StringUtils.isEmpty(id) || StringUtils.isEmpty(clusterId)) {
         logger.error("id and cluster id must not be empty");
         throw new FlexRemoteException(Util.getString("appGetFailure"));
      }

      ApplicationPoolWrapper app;
      try {
         Connection connection = ConnectionUtil.getConnection();
         Application appService = connection.get(Application.class);

         ApplicationId appId = new ApplicationIdImpl(id);
         Application.ApplicationInfo appInfo = appService.get(appId);
         app = new ApplicationPoolWrapper(appInfo);

         // The farm id taken from the application is reused for both the farm name lookup and the
         // health lookup.
         FarmId farmId = appInfo.getExecutionData().getFarm();
         Farm farmService = connection.get(Farm.class);
         Farm.FarmInfo farmInfo = farmService.get(farmId);
         if (farmInfo != null) {
            app.setFarm(farmInfo.getData().getName());
         }

         FarmHealth healthService = connection.get(FarmHealth.class);
         FarmHealth.FarmHealthInfo farmHealth = healthService.get(farmId);

         // Health is worked out per application from farm-wide data, because a farm can host some
         // servers that lack this application.
         ApplicationPoolHealth poolHealth = buildPoolHealth(farmHealth, appId);
         app.setApplicationPoolHealth(poolHealth);

         // getEntitledUsers throws FlexRemoteException on failure, which the catch below turns
         // into the generic appGetFailure message.
         List users = getEntitledUsers(id, clusterId);
         if (users != null) {
            app.setEntitlementCount(users.size());
         }

         AccessGroupId folderId = appInfo.getAccessGroup();
         AccessGroup folderService = connection.get(AccessGroup.class);
         AccessGroup.AccessGroupInfo folderInfo = folderService.get(folderId);
         if (folderInfo != null) {
            ViewFolderWrapper viewFolder = new ViewFolderWrapper(folderInfo);
            app.setFolderName(viewFolder.getName());
         }

         return app;

      } catch (Exception e) {
         logger.error(Util.getNonLocalizedString("appGetFailure"), e);
         throw new FlexRemoteException(Util.getString("appGetFailure"));
      }
   }

   // derives the pool health from the farm health and the RDS servers missing the application
   private static ApplicationPoolHealth buildPoolHealth(FarmHealth.FarmHealthInfo farmHealth, ApplicationId appId) {
      // A disabled farm wins over server details; equalsIgnoreCase also returns false on a null
      // health string, so a null falls through to the server checks.
      if ("DISABLED".equalsIgnoreCase(farmHealth.getHealth())) {
         return new ApplicationPoolHealth(ApplicationPoolHealth.Status.FARM_DISABLED);
      }

      FarmHealth.RDSServerHealthInfo[] serverHealths = farmHealth.getRdsServerHealth();
      // With no server health array the pool cannot be judged and is reported as UNAVAILABLE
      // without host names.
      if (serverHealths == null) {
         return new ApplicationPoolHealth(ApplicationPoolHealth.Status.UNAVAILABLE);
      }

      Set<String> insufficientHosts = new HashSet<String>();

      // Collects the names of servers whose missing-application list includes this application;
      // the inner break stops after the first match on each server.
      for (FarmHealth.RDSServerHealthInfo serverHealth : serverHealths) {
         FarmHealth.MissingApplicationInfo[] missingApps = serverHealth.getMissingApplications();
         if (missingApps == null) {
            continue;
         }
         for (FarmHealth.MissingApplicationInfo missingApp : missingApps) {
            if (idComparator.compare(appId, missingApp.getId()) == 0) {
               insufficientHosts.add(serverHealth.getName());
               break;
            }
         }
      }

      // Compares the number of affected host names with the number of servers. For example, with 3
      // servers and the application missing on 1 the result is MISSING with that host, and missing
      // on all 3 gives UNAVAILABLE; an empty server array also gives UNAVAILABLE, since 0 equals
      // 0.
      if (insufficientHosts.size() == serverHealths.length) {
         return new ApplicationPoolHealth(ApplicationPoolHealth.Status.UNAVAILABLE, insufficientHosts);
      } else if (!insufficientHosts.isEmpty()) {
         return new ApplicationPoolHealth(ApplicationPoolHealth.Status.MISSING, insufficientHosts);
      } else {
         return new ApplicationPoolHealth(ApplicationPoolHealth.Status.AVAILABLE);
      }
   }

   /**
    * Lists every application with farm name, health and folder name; farm info and farm health are
    * fetched once per distinct farm within this call, while the folder is looked up again for each
    * application.
    */
   @Override
   public List getApplicationPools() {
      List appsPoolWrapperList = new ArrayList();
      // Caches live only for this call, so every listing sees fresh farm data.
      Map<FarmId, Farm.FarmInfo> farmInfoCache =
            new TreeMap<FarmId, Farm.FarmInfo>(idComparator);
      Map<FarmId, FarmHealth.FarmHealthInfo> farmHealthCache =
            new TreeMap<FarmId, FarmHealth.FarmHealthInfo>(idComparator);
      try {
         Connection connection = ConnectionUtil.getConnection();

         // The query is closed by try-with-resources whether the loop finishes or throws.
         try (Query q = new Query(connection, Application.ApplicationInfo.class)) {
            for (Object aQ : q) {
               Application.ApplicationInfo appInfo = (Application.ApplicationInfo) aQ;

               ApplicationPoolWrapper appWrapper = new ApplicationPoolWrapper(appInfo);
               FarmId farmId = appInfo.getExecutionData().getFarm();

               // Cache miss: the result is stored so later applications in the same farm reuse it
               // instead of making another remote call.
               Farm.FarmInfo farmInfo = farmInfoCache.get(farmId);
               if (farmInfo == null) {
                  Farm farmService = connection.get(Farm.class);
                  farmInfo = farmService.get(farmId);
                  farmInfoCache.put(farmId, farmInfo);
               }
               appWrapper.setFarm(farmInfo.getData().getName());

               FarmHealth.FarmHealthInfo farmHealth = farmHealthCache.get(farmId);
               if (farmHealth == null) {
                  FarmHealth healthService = connection.get(FarmHealth.class);
                  farmHealth = healthService.get(farmId);
                  farmHealthCache.put(farmId, farmHealth);
               }

               ApplicationPoolHealth poolHealth = buildPoolHealth(farmHealth, appInfo.getId());
               appWrapper.setApplicationPoolHealth(poolHealth);

               AccessGroupId folderId = appInfo.getAccessGroup();
               AccessGroup folderService = connection.get(AccessGroup.class);
               AccessGroup.AccessGroupInfo folderInfo = folderService.get(folderId);
               if (folderInfo != null) {
                  ViewFolderWrapper viewFolderW = new ViewFolderWrapper(folderInfo);
                  appWrapper.setFolderName(viewFolderW.getName());
               }

               // Wrappers are added in the order the query returns them.
               appsPoolWrapperList.add(appWrapper);
            }
         }
         return appsPoolWrapperList;

      } catch (InsufficientPermission ipe) {
         logger.error(Util.getNonLocalizedString("InsufficientPrivilegeToViewInfo"), ipe);
         throw new FlexRemoteException(Util.getString("InsufficientPrivilegeToViewInfo"));
      } catch (Exception e) {
         logger.error(Util.getNonLocalizedString("FailToGetInfo"), e);
         throw new FlexRemoteException(Util.getString("FailToGetInfo"));
      }
   }

   /**
    * Returns the pools a user or group is entitled to, by reading the application ids from its
    * local summary view and loading each pool in full through getApplicationPool.
    */
   @Override
   public List getApplicationPools(String entitledUserOrGroupSid) {

      if (StringUtils.isEmpty(entitledUserOrGroupSid)) {
         logger.error("sid must not be empty");
         throw new FlexRemoteException(Util.getString("appGetFailure"));
      }

      try {
         Connection connection = ConnectionUtil.getConnection();
         EntitledUserOrGroup entitledUserOrGroupService = connection.get(EntitledUserOrGroup.class);

         EntitledUserOrGroup.EntitledUserOrGroupLocalSummaryView entitledUserOrGroup =
               entitledUserOrGroupService.getLocalSummaryView(Util.getUserOrGroupId(entitledUserOrGroupSid));
         List apps = new ArrayList();

         // A principal with no application entitlements yields an empty list instead of an error.
         if (entitledUserOrGroup.getLocalData().getApplications() != null) {

            ApplicationId[] appIds = entitledUserOrGroup.getLocalData().getApplications();
            for (ApplicationId appId : appIds) {
               // getApplicationPool only checks that this cluster id is non-empty; any
               // FlexRemoteException it throws is caught by the generic catch below, so one
               // failing pool aborts the whole list with appGetFailure.
               apps.add(getApplicationPool(appId.getId(), "CLUSTER_ID"));
            }
         }

         return apps;

      } catch (InsufficientPermission ip) {
         logger.error(Util.getNonLocalizedString("InsufficientPrivilegeToViewInfo"), ip);
         throw new FlexRemoteException(Util.getString("InsufficientPrivilegeToViewInfo"));
      } catch (Exception e) {
         logger.error(Util.getNonLocalizedString("appGetFailure"), e);
         throw new FlexRemoteException(Util.getString("appGetFailure"));
      }
   }

   /**
    * Deletes pools one at a time; the cluster id list is only checked for a matching size.
    */
   @Override
   public void deleteApplicationPools(List ids, List clusterIds) {

      if (ids.size() != clusterIds.size()) {
         logger.error("ids and cluster ids list must have the same number of elements");
         throw new FlexRemoteException(Util.getString("appDeleteFailure"));
      }

      try {
         Application appService = ConnectionUtil.getService(Application.class);

         // The first failed delete stops the loop, and pools deleted before it stay deleted.
         for (int i = 0; i < ids.size(); i++) {
            String id = (String) ids.get(i);
            ApplicationId appId = new ApplicationIdImpl();
            appId.setId(id);

            appService.delete(appId);
         }

      } catch (Exception e) {
         logger.error(Util.getNonLocalizedString("appDeleteFailure"), e);
         throw new FlexRemoteException(Util.getString("appDeleteFailure"));
      }
   }


   /**
    * Creates one pool from UI form attributes keyed by strings such as farmId and appPath; the
    * presence of any value under confirmed skips the installed-path check.
    */
   @Override
   public void addApplicationPool(Map attributes) {

      String strFarmId = (String) attributes.get("farmId");
      String strClusterId = (String) attributes.get("farmClusterId");
      String strAppId = (String) attributes.get("appId");
      String displayName = (String) attributes.get("appDisplayName");
      String path = (String) attributes.get("appPath");
      String publisher = (String) attributes.get("appPublisher");
      String version = (String) attributes.get("appVersion");
      String description = (String) attributes.get("appDescription");
      String startFolder = (String) attributes.get("appStartFolder");

      String params = (String) attributes.get("appParameters");
      Object confirmed = attributes.get("confirmed");

      // The farm and its cluster id are required; the other attributes may be absent and are then
      // passed on as null.
      if (StringUtils.isEmpty(strFarmId) || StringUtils.isEmpty(strClusterId)) {
         logger.error("Farm id and farm cluster id must not be empty");
         throw new FlexRemoteException(Util.getString("appAddFailure"));
      }

      FarmId farmId = new FarmIdImpl(strFarmId);

      // The spec is built before the try block so the EntityAlreadyExists handler can put the pool
      // name in its message. No file types are passed, so none are set on the spec.
      Application.ApplicationSpec appSpec = buildApplicationSpec(farmId, strAppId, displayName, path, publisher, version, null, null);
      appSpec.getData().setDescription(description);

      appSpec.getExecutionData().setStartFolder(startFolder);
      appSpec.getExecutionData().setArgs(params);

      try {
         Connection connection = ConnectionUtil.getConnection();

         // validate path unless the user has already confirmed
         if (confirmed == null) {
            Farm farmService = connection.get(Farm.class);
            // Asks the farm whether the executable path is installed on its servers; a non-empty
            // result means at least one server reports it as missing.
            Farm.MissingApplicationInstallationData[] missingApps =
                  farmService.validateInstalledApplications(farmId, new String[]{appSpec.getExecutionData().getExecutablePath()});
            if (missingApps != null && missingApps.length > 0) {
               // throw validation error to be confirmed by user
               String msg = Util.getString("appValidationFailure");
               // The warn flag marks this as a warning that the UI can confirm; resubmitting with
               // confirmed set skips this check and creates the pool.
               throw new FlexRemoteException(msg, "warn");
            }
         }

         Application appService = connection.get(Application.class);
         appService.create(appSpec);

      } catch (FlexRemoteException fre) {
         logger.error(Util.getNonLocalizedString("appAddFailure"), fre);
         throw fre;
      } catch (EntityAlreadyExists eae) {
         // The name in the message is the appId attribute, which buildApplicationSpec stores as
         // the application name.
         throw new FlexRemoteException(Util.getString("appAlreadyExists", appSpec.getData().getName()));
      } catch (Exception e) {
         logger.error(Util.getNonLocalizedString("appAddFailure"), e);
         throw new FlexRemoteException(Util.getString("appAddFailure"));
      }
   }

   /**
    * Creates one pool per installed application wrapper and returns the wrappers whose creation
    * failed because the pool already exists; an empty list means all were created.
    */
   @Override
   public List addInstalledApplicationPools(String farmId, String farmClusterId, List installedApplications) {

      List<InstalledApplicationWrapper> failedApplications = new ArrayList<InstalledApplicationWrapper>();

      try {
         Connection connection = ConnectionUtil.getConnection();
         FarmId fId = new FarmIdImpl(farmId);

         for (Object installedApplication : installedApplications) {
            InstalledApplicationWrapper installedAppW = (InstalledApplicationWrapper) installedApplication;

            Application.ApplicationSpec appSpec = buildApplicationSpec(fId, installedAppW.getGeneratedId(),
                  installedAppW.getName(), installedAppW.getExecutablePath(),
                  installedAppW.getPublisher(), installedAppW.getVersion(),
                  installedAppW.getFileTypes(), installedAppW.getFileTypeDescriptions());
            // Only EntityAlreadyExists is handled per application; any other failure leaves the
            // loop, keeps the pools created so far, and ends in appAddFailure.
            try {
               Application appService = connection.get(Application.class);

               appService.create(appSpec);
            } catch (EntityAlreadyExists appCreateEx) {
               failedApplications.add(installedAppW);
            }
         }

      } catch (FlexRemoteException fre) {
         logger.error(Util.getNonLocalizedString("appAddFailure"), fre);
         throw fre;
      } catch (Exception e) {
         logger.error(Util.getNonLocalizedString("appAddFailure"), e);
         throw new FlexRemoteException(Util.getString("appAddFailure"));
      }

      return failedApplications;
   }

   /**
    * Fills a new ApplicationSpec with the given name, display name, farm, path, publisher and
    * version, and sets the application as enabled; start folder, arguments and description are
    * left for the caller.
    */
   private static Application.ApplicationSpec buildApplicationSpec(FarmId farmId,
                                                                   String appId,
                                                                   String displayName,
                                                                   String path,
                                                                   String publisher,
                                                                   String version,
                                                                   List fileTypes,
                                                                   List fileTypeDescs) {

      Application.ApplicationSpec appSpec =
            new Application.ApplicationSpec(new Application.ApplicationData(), new Application.ApplicationExecutionData());

      appSpec.getData().setName(appId);
      appSpec.getData().setDisplayName(displayName);
      appSpec.getData().setEnabled(true); // new applications are enabled by default
      appSpec.getExecutionData().setFarm(farmId);
      appSpec.getExecutionData().setExecutablePath(path);
      appSpec.getExecutionData().setPublisher(publisher);
      appSpec.getExecutionData().setVersion(version);

      // File types are attached only when both lists are present and equal in length. For example,
      // 2 types and 2 descriptions give 2 FileTypeData entries paired by index, while 2 types and
      // 1 description set no file types and raise no error.
      if ((fileTypes != null) &&
            (fileTypeDescs != null) &&
            (fileTypes.size() == fileTypeDescs.size())) {
         Application.FileTypeData[] fileTypesData = new Application.FileTypeData[fileTypes.size()];
         for (int i = 0; i < fileTypes.size(); ++i) {
            fileTypesData[i] = new Application.FileTypeData();;
            fileTypesData[i].fileType = (String) fileTypes.get(i);
            fileTypesData[i].description = (String) fileTypeDescs.get(i);
         }
         appSpec.getExecutionData().setFileTypes(fileTypesData);
      }
      return appSpec;
   }

   /**
    * Loads the current application, overwrites its editable fields from the attributes map, checks
    * the new path unless confirmed, then sends the update; a missing key sets that field to null.
    */
   @Override
   public void updateApplicationPool(String id, String clusterId, Map attributes) {

      if (StringUtils.isEmpty(id) || StringUtils.isEmpty(clusterId)) {
         logger.error("Id and cluster id must not be empty");
         throw new FlexRemoteException(Util.getString("appUpdateFailure"));
      }

      try {
         Connection connection = ConnectionUtil.getConnection();
         Application appService = connection.get(Application.class);
         ApplicationId appId = new ApplicationIdImpl(id);

         Application.ApplicationInfo app = appService.get(appId);
         // All edits go through this client wrapper and reach the server only through
         // update(appService) at the end.
         ApplicationInfoClient appClient = new ApplicationInfoClient(app);

         appClient.getData().setDisplayName((String) attributes.get("appDisplayName"));

         // Only the description goes through convertEmptyStringToNull; the other fields are stored
         // exactly as submitted.
         appClient.getData().setDescription(Util.convertEmptyStringToNull((String) attributes.get("appDescription")));

         appClient.getExecutionData().setStartFolder((String) attributes.get("appStartFolder"));

         appClient.getExecutionData().setArgs((String) attributes.get("appParameters"));

         appClient.getExecutionData().setExecutablePath((String) attributes.get("appPath"));

         appClient.getExecutionData().setPublisher((String) attributes.get("appPublisher"));

         appClient.getExecutionData().setVersion((String) attributes.get("appVersion"));


         // Validation checks the newly submitted path rather than the stored one.
         Object confirmed = attributes.get("confirmed");
         // validate path unless the user has already confirmed
         if (confirmed == null) {
            // The farm comes from the stored application, since the form cannot move a pool to
            // another farm.
            FarmId farmId = app.getExecutionData().getFarm();
            Farm farmService = connection.get(Farm.class);
            Farm.MissingApplicationInstallationData[] missingApps =
                  farmService.validateInstalledApplications(farmId,
                        new String[]{(String) attributes.get("appPath")});
            if (missingApps != null && missingApps.length > 0) {
               // throw validation error to be confirmed by user
               String msg = Util.getString("appValidationFailure");
               // Thrown before update runs, so a warning leaves the stored application unchanged
               // until the user confirms.
               throw new FlexRemoteException(msg, "warn");
            }
         }

         appClient.update(appService);

      } catch (FlexRemoteException fre) {
         throw fre;
      } catch (Exception e) {
         logger.error(Util.getNonLocalizedString("appUpdateFailure"), e);
         throw new FlexRemoteException(Util.getString("appUpdateFailure"));
      }
   }

   /**
    * Single-pool form that wraps both values in one-element lists for the list version.
    */
   @Override
   public List getEntitledUsers(String id, String clusterId) {
      return getEntitledUsers(Arrays.asList(id), Arrays.asList(clusterId));
   }

   /**
    * Returns one SecurityPrincipal per user or group whose local summary view lists any of the
    * given pools; cluster ids are only checked for a matching size.
    */
   @Override
   public List getEntitledUsers(List ids, List clusterIds) {
      if (ids.size() != clusterIds.size()) {
         logger.error("ids and cluster ids list must have the same number of elements");
         throw new FlexRemoteException(Util.getString("appEntitlementsGetFailure"));
      }

      List entitledUsers = new ArrayList();

      try {
         Set<ApplicationId> ids1 = new HashSet<ApplicationId>();

         // Ids are gathered into a set before being turned into the filter array.
         for (int i = 0 ; i < ids.size() ; i++) {
            ids1.add(new ApplicationIdImpl((String) ids.get(i)));
         }

         Query.QueryFilter f = Query.QueryFilter.contains(applicationsCName, ids1.toArray(new ApplicationId[ids1.size()]));
         for (EntitledUserOrGroup.EntitledUserOrGroupLocalSummaryView view : queryLocalSummaryViews(f)) {
            ADUserOrGroup.ADUserOrGroupBase base = view.getBase();
            // Copies the directory fields of each view's base into a principal; the final argument
            // is always true here.
            entitledUsers.add(new SecurityPrincipal(
                  base.getName(),
                  base.getDomain(),
                  base.getSid(),
                  base.getLoginName(),
                  base.getEmail(),
                  base.getFirstName(),
                  base.getLastName(),
                  base.getDisplayName(),
                  base.getAdDistinguishedName(),
                  base.isGroup(),
                  true));
         }
         return entitledUsers;

      } catch (Exception e) {
         logger.error(Util.getNonLocalizedString("appEntitlementsGetFailure"), e);
         throw new FlexRemoteException(Util.getString("appEntitlementsGetFailure"));
      }
   }

   /**
    * Converts the entitled principals of one pool into VCUser objects in the same order; failures
    * come from getEntitledUsers as FlexRemoteException.
    */
   @Override
   public List getEntitledVcUsers(String id, String clusterId) {
      List vcUsers = new ArrayList();
      List entitledUsers = getEntitledUsers(id, clusterId);
      for (Object su : entitledUsers) {
         vcUsers.add(new VCUser((SecurityPrincipal) su));
      }
      return vcUsers;
   }

   // adds one or more users/groups to the pool
   @Override
   public void addUsersEntitlements(String id, String clusterId, List sids) {

      boolean combinedErrorThrown = false;

      try {
         List<UserEntitlement.UserEntitlementBase> ents = new ArrayList<UserEntitlement.UserEntitlementBase>();

         for (Object sid1 : sids) {
            SecurityPrincipal sid = (SecurityPrincipal) sid1;

            UserEntitlement.UserEntitlementBase userEnt = new UserEntitlement.UserEntitlementBase();
            userEnt.setResource(new ApplicationIdImpl(id));
            // Each list element must be a SecurityPrincipal, and its object SID is turned into the
            // user or group id.
            userEnt.setUserOrGroup(Util.getUserOrGroupId(sid.getObjectSid()));
            ents.add(userEnt);
         }

         if (ents.size() > 0) {
            UserEntitlement service = ConnectionUtil.getService(UserEntitlement.class);
            service.createUserEntitlements(ents.toArray(new UserEntitlement.UserEntitlementBase[ents.size()]));
         }

      } catch (EntityAlreadyExists entAlreadyExistsEx) {
         logger.info(entAlreadyExistsEx.getErrorMessage());

      } catch (PartialFailureFault multipleEx) {
         // Checks each per-principal result: an entry with no result and a fault other than
         // EntityAlreadyExists is logged and marks the call as failed. For example, with 3
         // principals where one is already entitled and one fails for another reason, one error is
         // logged and one exception is thrown after the loop.
         PartialFailureFault.PartialFailureFaultResult[] results = multipleEx.getResults();
         for (PartialFailureFault.PartialFailureFaultResult result : results) {
            if ((result.result == null) &&
                  (!(result.fault instanceof EntityAlreadyExists))) {
               logger.error(Util.getNonLocalizedString("appEntitlementsAddFailure"), result.fault);
               combinedErrorThrown = true;
            }
         }

      } catch (Exception e) {
         logger.error(Util.getNonLocalizedString("appEntitlementsAddFailure"), e);
         throw new FlexRemoteException(Util.getString("appEntitlementsAddFailure"));

      } finally {
         // report a failure once all partial results have been logged
         if (combinedErrorThrown) {
            // Thrown from finally so every partial result is logged before the single failure
            // reaches the caller.
            throw new FlexRemoteException(Util.getString("appEntitlementsAddFailure"));
         }
      }
   }

   // adds one or more users/groups to a list of pools
   @Override
   public void addUsersEntitlements(List ids, List clusterIds, List sids) {

      if (ids.size() != clusterIds.size()) {
         logger.error("ids and cluster ids list must have the same number of elements");
         throw new FlexRemoteException(Util.getString("appEntitlementsAddFailure"));
      }

      int errorCount = 0;

      for (int i = 0; i < ids.size(); i++) {
         try {
            String id = (String) ids.get(i);
            String clusterId = (String) clusterIds.get(i);
            addUsersEntitlements(id, clusterId, sids);
         } catch (FlexRemoteException fre) {
            logger.error(Util.getNonLocalizedString("appEntitlementsAddFailure"), fre);
            errorCount++;
         }
      }

      if (errorCount == ids.size())
         throw new FlexRemoteException(Util.getString("appEntitlementsAddFailure"));
   }

   // collects all local summary views matching the filter
   private static List<EntitledUserOrGroup.EntitledUserOrGroupLocalSummaryView> queryLocalSummaryViews(Query.QueryFilter filter)
         throws Exception {
      List<EntitledUserOrGroup.EntitledUserOrGroupLocalSummaryView> views =
            new ArrayList<EntitledUserOrGroup.EntitledUserOrGroupLocalSummaryView>();
      Connection connection = ConnectionUtil.getConnection();
      try (Query query = new Query(connection, EntitledUserOrGroup.EntitledUserOrGroupLocalSummaryView.class, filter)) {
         for (Object aQuery : query) {
            EntitledUserOrGroup.EntitledUserOrGroupLocalSummaryView view =
                  (EntitledUserOrGroup.EntitledUserOrGroupLocalSummaryView) aQuery;
            views.add(view);
         }
      }
      return views;
   }


   // removes one or more users/groups from the pool
   @Override
   public void removeEntitlements(String id, String clusterId, List sids) {

      boolean combinedErrorThrown = false;

      try {
         Query.QueryFilter f = Query.QueryFilter.contains(applicationsCName, new ApplicationId[]{new ApplicationIdImpl(id)});
         List entitledUsersList = queryLocalSummaryViews(f);

         List<UserEntitlementId> ents = new ArrayList<UserEntitlementId>();

         for (Object aEntitledUsersList : entitledUsersList) {
            EntitledUserOrGroup.EntitledUserOrGroupLocalSummaryView entitledUserOrGroup = (EntitledUserOrGroup.EntitledUserOrGroupLocalSummaryView) aEntitledUsersList;

            // The sids here are compared by List.contains against each view's SID, so their
            // elements must be equal to those SID values.
            if (!sids.contains(entitledUserOrGroup.getBase().getSid()))
               continue;

            // applications and their entitlements are parallel arrays
            ApplicationId[] resources = entitledUserOrGroup.getLocalData().getApplications();
            // Index i of the entitlement array belongs to index i of the applications array. For
            // example, with applications [A, B], entitlements [e1, e2] and id B, only e2 is
            // collected.
            UserEntitlementId[] userEntitlements = entitledUserOrGroup.getLocalData().getApplicationUserEntitlements();

            for (int i = 0; i < resources.length; i++) {
               if (id.equals(resources[i].getId())) {
                  ents.add(userEntitlements[i]);
               }
            }
         }

         // No matching entitlements means no delete request is made.
         if (!ents.isEmpty()) {
            UserEntitlement service = ConnectionUtil.getService(UserEntitlement.class);
            service.deleteUserEntitlements(ents.toArray(new UserEntitlementId[ents.size()]));
         }

      } catch (EntityNotFound entNotFoundEx) {
         logger.info(entNotFoundEx.getErrorMessage());

      } catch (PartialFailureFault multipleEx) {

         PartialFailureFault.PartialFailureFaultResult[] results = multipleEx.getResults();
         for (PartialFailureFault.PartialFailureFaultResult result : results) {
            // Unlike the add path, this tests whether a fault is present; any fault other than
            // EntityNotFound is logged and marks the call as failed.
            if ((result.fault != null) &&
                  (!(result.fault instanceof EntityNotFound))) {
               logger.error(Util.getNonLocalizedString("appEntitlementsRemoveFailure"), result.fault);
               combinedErrorThrown = true;
            }
         }
      } catch (Exception e) {
         logger.error(Util.getNonLocalizedString("appEntitlementsRemoveFailure"), e);
         throw new FlexRemoteException(Util.getString("appEntitlementsRemoveFailure"));
      } finally {
         // report a failure once all partial results have been logged
         if (combinedErrorThrown) {
            // Raised only after every partial fault has been logged.
            throw new FlexRemoteException(Util.getString("appEntitlementsRemoveFailure"));
         }
      }
   }

   // removes one or more users/groups from a list of pools
   @Override
   public void removeEntitlements(List ids, List clusterIds, List sids) {

      if (ids.size() != clusterIds.size()) {
         logger.error("ids and cluster ids list must have the same number of elements");
         throw new FlexRemoteException(Util.getString("appEntitlementsRemoveFailure"));
      }

      int errorCount = 0;

      for (int i = 0; i < ids.size(); i++) {
         try {
            String id = (String) ids.get(i);
            String clusterId = (String) clusterIds.get(i);
            removeEntitlements(id, clusterId, sids);
         } catch (FlexRemoteException fre) {
            logger.error(Util.getNonLocalizedString("appEntitlementsRemoveFailure"), fre);
            errorCount++;
         }
      }

      if (errorCount == ids.size())
         throw new FlexRemoteException(Util.getString("appEntitlementsRemoveFailure"));
   }

   @Override
   public void addUsersEntitlements(HashMap map, List list) {
      for (Entry<String, String> pool : (Set <Entry<String, String>>) map.entrySet()) {
         addUsersEntitlements(pool.getKey(), pool.getValue(), list);
      }
   }

   @Override
   public List getApplicationPoolsInFarm(String farmId, String farmClusterId) {
      List appsPoolW = new ArrayList();

      try {
         Connection connection = ConnectionUtil.getConnection();
         FarmId fId = new FarmIdImpl(farmId);

         FarmHealth healthService = connection.get(FarmHealth.class);
         FarmHealth.FarmHealthInfo farmHealth = healthService.get(fId);

         try (Query q = new Query(connection, Application.ApplicationInfo.class,
               Query.QueryFilter.equals(farmCName, fId))) {
            for (Object aQ : q) {
               Application.ApplicationInfo appInfo = (Application.ApplicationInfo) aQ;

               ApplicationPoolWrapper appWrapper = new ApplicationPoolWrapper(appInfo);

               ApplicationPoolHealth poolHealth = buildPoolHealth(farmHealth, appInfo.getId());
               appWrapper.setApplicationPoolHealth(poolHealth);

               appsPoolW.add(appWrapper);
            }
         }

      } catch (InsufficientPermission ipe) {
         logger.error(Util.getNonLocalizedString("InsufficientPrivilegeToViewInfo"), ipe);
         throw new FlexRemoteException(Util.getString("InsufficientPrivilegeToViewInfo"));
      } catch (Exception e) {
         logger.error(Util.getNonLocalizedString("FailToGetInfo"), e);
         throw new FlexRemoteException(Util.getString("FailToGetInfo"));
      }

      // Returned after the try block; an empty list means the query matched no applications.
      return appsPoolW;
   }
}
