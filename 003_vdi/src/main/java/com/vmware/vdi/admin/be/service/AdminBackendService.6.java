package com.vmware.vdi.admin.be.service;
import com.vmware.SviService.InvalidParameterFault;
import com.vmware.SviService.UnknownInternalErrorFault;
import com.vmware.vdi.adamwrapper.adam.ADAMConnectionBrokerManager;
import com.vmware.vdi.adamwrapper.adam.AdamDesktopManager;
import com.vmware.vdi.adamwrapper.adam.AdamFolderManager;
import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.adam.AdamVCManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMConnectionFailedException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectAlreadyExistsException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectNotFoundException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.VCObjectNotFoundException;
import com.vmware.vdi.adamwrapper.exceptions.VCServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.MultiMonSetting;
import com.vmware.vdi.admin.be.RemoteUeSetting;
import com.vmware.vdi.admin.be.SVIDesktopInfo;
import com.vmware.vdi.svisupport.SVIException;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.xml.rpc.ServiceException;
import net.calvero.workspace.windowsagent.orchestrator.MfwService;
import net.calvero.workspace.windowsagent.orchestrator.PropertyBag;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.AnnotatedService;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.LegacyOperations;
import org.apache.log4j.Logger;

/**
 * AdminBackendService is a helper class that has logic for the admin backend commands.
 */
@MfwService(Name="AdminBackendService", Desc="Admin Backend Helper Service", JavaPackage="com.vmware.vdi.admin.be.service",
   CppNamespace="admin_be", CsNamespace="cs_admin_be")
public class AdminBackendService extends AnnotatedService implements LegacyOperations {

   public static final Boolean DEFAULT_3D_ENABLEMENT = Boolean.FALSE;

   /** Logging utility */
   private static Logger logger = Logger.getLogger(AdminBackendService.class);


   private final AdamFolderManager adamFolderManager = AdamFolderManager.getInstance();
   private final ADAMConnectionBrokerManager connectionBrokerManager = ADAMConnectionBrokerManager.Factory.getInstance();
   private final AdamDesktopManager adamDesktopManager = AdamDesktopManager.getInstance();
   private final AdamVCManager adamVCManager = AdamVCManager.getInstance();
   private final AdamPoolManager adamPoolManager = AdamPoolManager.getInstance();
   private final DesktopManager desktopManager = DesktopManager.getInstance();


   /**
    * Adds or updates an automatic full-clone pool from the request. On update, the current
    * settings are loaded first and each request key only overrides what it names. On add, the
    * local defaults below are used. Returns false after writing an error to the response on
    * expected failures, and throws for invalid arguments or an unsupported pool type.
    */
   private boolean addOrUpdateDesktopPool2(final VDIContext context, final PropertyBag request, final PropertyBag response) {

      // Check whether the user wants to add or update the pool.
      boolean add = request.getBool("add", true);

      // Read and verify the pool id
      String poolId = getPoolId(request, true);

      String description      = "";
      String displayName      = "";
      boolean disabled  = false;
      String powerPolicyStr = DesktopPool.PowerPolicy.RemainOn.name();
      String vcId             = null; // VC default for add operation is always null
      boolean isUserResetAllowed    = false;
      boolean isMultiSessionAllowed    = false;
      int autoLogOffTime     = 0;
      String folderId         = "/";
      DesktopPool.Type type = DesktopPool.Type.Persistent;
      String vmFolderPath   = null;
      String resourcePoolPath = null;
      String templatePath   = null;
      String dataStorePaths = "";
      String customizationSpecName = null;
      int minimumCount          = 1; 
      int maximumCount          = 1; 
      int headroomCount         = 1; 
      int currentDesktopPoolSize = 0;
      String deletePolicyStr  = DesktopPool.DeletePolicy.Default.name();
      String dnsSuffix        = "";
      String namePrefix       = null;
      boolean isProvisioningEnabled = true;
      boolean isProvisioningSuspendOnError  = true;
      boolean isStartClone       = true;
      boolean isCalculatedValues = false;
      boolean assignOnFirstLogon = true;
      String postProvisionState  = VM.VmState.READY.name();

      List<String> dataStoreList  = new ArrayList<String>();

      List<String> manuallyNamed = null;
      List<String> tags = null;

      boolean isCBRCEnabled = false;
      int cbrcCacheRefreshInterval = 0;
      List cbrcCacheRefreshBlackout = new ArrayList();
      List cbrcCachedDiskTypes = new ArrayList();

      boolean isUseNativeSnapshot = false;

      SVIDesktopInfo desktopInfo = new SVIDesktopInfo();

      RemoteUeSetting remoteUeSetting = null;
      String linkedPoolDN     = null;
      String poolId1     = "";
      List labelSpecList = new ArrayList();

      // Initialize the multi monitor setting
      MultiMonSetting multiMonSetting =
         new MultiMonSetting(2,
                             "1920x1200",
                             DEFAULT_3D_ENABLEMENT.booleanValue(),
                             65536L,
                             MultiMonSetting.Renderer3dType.defaultRenderer3d());
      boolean grid = false;

      // Values for editing the desktop
      boolean mirageOverride = false;
      String mirageUrl = null;

      if(!add) { // Retrieve information about current desktop
         try {
            Desktop desktop = desktopManager.getDesktopById(context, poolId);
            if(desktop == null) {
               response.setError("Could not retrieve pool settings for " + poolId);
               return false;
            }

            description = desktop.getDescription();
            displayName = desktop.getDisplayName();
            disabled = desktop.isDisabled();
            linkedPoolDN = desktop.getPoolDN();
            tags = desktop.getTags();

            remoteUeSetting = buildRemoteUeSetting(request, desktop, AllowedProtocolsManaged.values());

            DesktopPool pool = (DesktopPool)adamPoolManager.getByDN(context, linkedPoolDN);
            powerPolicyStr = pool.getPowerPolicy().toString();
            VC vcTmp = (VC)adamVCManager.getByDN(context, pool.getVcDN());
            vcId = vcTmp.getId();
            isUserResetAllowed = pool.isUserResetAllowed();
            isMultiSessionAllowed = pool.isMultiSessionAllowed();
            autoLogOffTime = pool.getAutoLogOffTime();
            folderId = getFolderId(context, pool.getAdminFolderDN());
            type = pool.getType();
            // Update is only allowed for pools sourced from VC with an OnRequest or Provisioned
            // delivery model. Every other pool type is rejected here, before any request value is
            // applied.
            if(!(type.getSource() == DesktopPool.DesktopSource.VC && (type.getModel() == DesktopPool.DeliveryModel.OnRequest || type.getModel() == DesktopPool.DeliveryModel.Provisioned))) {
               throw new AdminBackendServiceException("The pool " + poolId + " is not an automatic full clone pool.");
            }

            isCBRCEnabled = pool.isCBRCEnable();
            if (isCBRCEnabled) {
               cbrcCacheRefreshInterval = pool.getCBRCCacheRefreshInterval();
               cbrcCacheRefreshBlackout = pool.getCBRCCacheRefreshBlackout();
               cbrcCachedDiskTypes = pool.getCBRCCachedDiskTypes();
            }
            isUseNativeSnapshot = pool.isUseNativeSnapshot();
            vmFolderPath = pool.getVmFolderPath();
            resourcePoolPath = pool.getResourcePoolPath();
            templatePath = pool.getTemplatePath();
            dataStoreList = pool.getDatastorePaths();
            customizationSpecName = pool.getCustomizationSpecName();
            minimumCount = pool.getMinimumCount();
            maximumCount = pool.getMaximumCount();
            headroomCount = pool.getHeadroomCount();
            // The current pool size is only tracked for OnRequest pools. It stays 0 for
            // provisioned pools, which use minimumCount and maximumCount instead.
            if (type.getModel() == DesktopPool.DeliveryModel.OnRequest) {
               currentDesktopPoolSize = pool.getVmDNs().size();
            }

            deletePolicyStr = pool.getDeletePolicy().toString();
            dnsSuffix = pool.getDsnSuffix();
            namePrefix = pool.getNamePrefix();
            isProvisioningEnabled = pool.isProvisionEnabled();
            isProvisioningSuspendOnError = pool.isProvisionSuspendOnError();
            isStartClone = pool.isStartClone();
            isCalculatedValues = pool.isCalculatedValues();
            assignOnFirstLogon = pool.isAssignOnFirstLogon();
            postProvisionState  = pool.getPostProvisionState().toString();

            labelSpecList = pool.getNetworkLabelSpecs();

            poolId1 = pool.getId();
            final boolean useVsan = pool.isUseVSAN();

            // A stored multi-monitor string that cannot be parsed is replaced with the default and
            // logged, rather than failing the update.
            try {
               multiMonSetting = new MultiMonSetting(pool.getMultiMonSetting());
            } catch (final NumberFormatException e) {
               logger.warn("Could not parse multi monitor settings for pool " + poolId1 + ". Will set to default.");
               multiMonSetting = new MultiMonSetting(2, "1920x1200", DEFAULT_3D_ENABLEMENT.booleanValue(), 65536L,
                                                     MultiMonSetting.Renderer3dType.defaultRenderer3d());
            }

            grid = pool.isGRIDEnabled();

            mirageOverride = pool.isMirageOverrideServerURL();
            mirageUrl = pool.getMirageServerURL();

         } catch (ADAMServerException e) {
            response.setError("Could not retrieve pool settings for update: " + e.getMessage());
            if(logger.isDebugEnabled()) {
               logger.debug("Could not retrieve pool settings for update: " + e.getMessage(), e);
            }
            return false;
         }
      }
      // On add, and also on an update where the desktop lookup did not set it, the remote UE
      // setting is built from the request alone, with no existing desktop.
      if (remoteUeSetting == null) {
         remoteUeSetting = buildRemoteUeSetting(request, null, AllowedProtocolsManaged.values());
      }

      // override/set values in this call.
      description      = request.get("description", description);
      displayName      = request.get("displayName", displayName);
      disabled   = request.getBool("disabled", disabled);
      powerPolicyStr  = request.get("powerPolicy", powerPolicyStr);
      DesktopPool.PowerPolicy powerPolicy;
      try {
         powerPolicy = DesktopPool.PowerPolicy.valueOf(findIgnoreCase(powerPolicyStr, DesktopPool.PowerPolicy.values()));
      } catch (IllegalArgumentException e) {
         throw new InvalidArgumentException("powerPolicy", powerPolicyStr, Arrays.asList(DesktopPool.PowerPolicy.values()));
      } catch (NullPointerException e) {
         throw new InvalidArgumentException("powerPolicy", Arrays.asList(DesktopPool.PowerPolicy.values()));
      }
      // For an update, the stored vcId is kept unless vc_id is given. On add, vcId starts as null,
      // so this branch always runs and the VC is looked up. A missing vc_id would pass null to
      // that lookup.
      if(vcId == null || (request.contains("vc_id"))) {
         vcId = request.get("vc_id", vcId);
         getVcById(context, vcId, false);
      }

      // The helper is bound to the vcId chosen above, so it has to be created after any vc_id
      // override. Otherwise every path check below would run against the wrong vCenter.
      AdminBackendServiceVCHelper dispatcherHelper = new AdminBackendServiceVCHelper(context, vcId);

      // On add, type defaults to Persistent, so a pool is dedicated unless the request asks for a
      // different persistence.
      boolean isPersistent = type.getPersistence()  == DesktopPool.Persistence.Persistent;

      if(request.contains("persistence")) {
         String persistanceStr = request.get("persistence", null);
         try {
            DesktopPool.Persistence persistence = DesktopPool.Persistence.valueOf(findIgnoreCase(persistanceStr, DesktopPool.Persistence.values()));

            isPersistent = (persistence == DesktopPool.Persistence.Persistent);

         } catch (IllegalArgumentException e) {
            throw new InvalidArgumentException("persistence", persistanceStr, Arrays.asList(DesktopPool.Persistence.values()));
         } catch (NullPointerException e) {
            throw new InvalidArgumentException("persistence", Arrays.asList(DesktopPool.Persistence.values()));
         }
      }
      boolean isOnRequest = type.getModel() == DesktopPool.DeliveryModel.OnRequest;

      if(request.contains("manuallyNamedDesktopConfigFile")) {
         // First verify whether the user is adding a manually named auto desktop to a non-oDV pool
         if(add == false && isOnRequest == false) {
            throw new AdminBackendServiceException("The pool " + poolId + " is not a type using manually named desktops.");
         }
         String filename = request.get("manuallyNamedDesktopConfigFile", null);
         // poolId1 is still "" on add. It only holds the stored pool id after an update lookup.
         manuallyNamed = loadManuallyNamedDesktops(context, filename, poolId1, isPersistent);
         isOnRequest = true;
         currentDesktopPoolSize += manuallyNamed.size();
      }

      // Now determine what type of deployment we are talking about
      DesktopPool.Type deployType;
      // The final deploy type combines persistence with on-request. For example, persistent plus
      // manually named gives OnRequestVcPersistent.
      if(isPersistent) {
         deployType = isOnRequest ? DesktopPool.Type.OnRequestVcPersistent : DesktopPool.Type.Persistent;
      } else {
         deployType = isOnRequest ? DesktopPool.Type.OnRequestVcNonPersistent : DesktopPool.Type.NonPersistent;
      }

      // Verify whether the user is trying to set the multisession flag on a persistent (read dedicated) pool
      if(isPersistent && request.contains("allowMultipleSessions")) {
         throw new AdminBackendServiceException("allowMultipleSessions cannot be set for a dedicated (persistent) pool.");
      }

      // Now extract other values from the request and verify their extents
      isUserResetAllowed      = request.getBool("isUserResetAllowed", isUserResetAllowed);
      isMultiSessionAllowed   = request.getBool("allowMultipleSessions", isMultiSessionAllowed);
      autoLogOffTime          = parseAutoLogoff(request, autoLogOffTime);
      folderId                = request.get("folderId", folderId);

      if(add || request.contains("vmFolderPath")) {
         vmFolderPath       = request.get("vmFolderPath", vmFolderPath);
         // Paths are always checked against the OnRequestVcNonPersistent type, whatever the deploy
         // type is. On update, a path is only re-checked when the request supplies it.
         dispatcherHelper.verifyVmFolderPath(vmFolderPath, linkedPoolDN, DesktopPool.Type.OnRequestVcNonPersistent);
      }

      if (add || request.contains("resourcePoolPath")) {
         resourcePoolPath = request.get("resourcePoolPath", resourcePoolPath);
         dispatcherHelper.verifyResourcePoolPath(resourcePoolPath, DesktopPool.Type.OnRequestVcNonPersistent);
      }



      // The cluster is taken from the resource pool path, so this must come after any
      // resourcePoolPath override. It is later used to confirm that the datastores belong to the
      // same cluster.
      String containerId = dispatcherHelper.getClusterPath(resourcePoolPath);

      if(add || request.contains("templatePath")) {
         templatePath       = request.get("templatePath", templatePath);
         dispatcherHelper.verifyTemplatePath(templatePath, DesktopPool.Type.OnRequestVcNonPersistent);
      }

      if (request.contains("customizationSpecName")) {
         customizationSpecName = request.get("customizationSpecName", customizationSpecName);
         dispatcherHelper.verifyCustomizationSpec(customizationSpecName);
      }

      headroomCount     = request.getInt("headroomCount", headroomCount);
      checkRequired(headroomCount > 0, "Could not add/update pool, headroomCount must be greater than 0.");


      // OnRequest pools size themselves from named desktops. Min and max are forced to 0, and
      // headroom must not exceed the current count. For example, 3 named desktops allow a headroom
      // of at most 3.
      if(isOnRequest) {
         // Verify that the default pool size hasn't been specified
         if (request.contains("minimumCount")) {
            throw new AdminBackendServiceException("On-Request desktops cannot specify a minimum count.");
         }
         if (request.contains("maximumCount")) {
            throw new AdminBackendServiceException("On-Request desktops cannot specify a maximum count.");
         }
         checkRequired(headroomCount <= currentDesktopPoolSize, "Could not add/update pool, HeadroomCount cannot be greater than current pool size of " + currentDesktopPoolSize);
         minimumCount = 0;
         maximumCount = 0;
      } else {
         // For provisioned pools these must satisfy 0 < min <= max and headroom <= max. For
         // example, min 1, max 10, headroom 2 is accepted, while min 5, max 3 is rejected.
         minimumCount      = request.getInt("minimumCount", minimumCount);
         maximumCount      = request.getInt("maximumCount", maximumCount);

         checkRequired(minimumCount > 0, "Could not add/update pool, minimumCount must be greater than 0.");
         checkRequired(maximumCount > 0, "Could not add/update pool, maximumCount must be greater than 0.");
         checkRequired(headroomCount <= maximumCount, "Could not add/update pool, headroomCount cannot be greater than maximumCount.");
         checkRequired(minimumCount <= maximumCount, "Could not add/update pool, minimumCount cannot be greater than maximumCount.");
      }

      deletePolicyStr = request.get("deletePolicy", deletePolicyStr);
      DesktopPool.DeletePolicy deletePolicy;
      try {
         deletePolicy = DesktopPool.DeletePolicy.valueOf(findIgnoreCase(deletePolicyStr, DesktopPool.DeletePolicy.values()));
      } catch (IllegalArgumentException e) {
         throw new InvalidArgumentException("deletePolicy", deletePolicyStr, Arrays.asList(DesktopPool.DeletePolicy.values()));
      } catch (NullPointerException e) {
         throw new InvalidArgumentException("deletePolicy", Arrays.asList(DesktopPool.DeletePolicy.values()));
      }
      dnsSuffix           = request.get("dnsSuffix", dnsSuffix);
      if (request.contains("namePrefix")) {
         if(isOnRequest) {
            throw new AdminBackendServiceException("Name prefixes are not compatible with On-Request desktops");
         }
         namePrefix           = request.get("namePrefix", namePrefix);
      }
      // Every non-OnRequest pool has its prefix validated, including a stored prefix on update and
      // a null prefix on add.
      if (!isOnRequest) validateNamePrefix(namePrefix);

      isProvisioningEnabled = request.getBool("isProvisioningEnabled", isProvisioningEnabled);
      isProvisioningSuspendOnError = request.getBool("suspendProvisioningOnError", isProvisioningSuspendOnError);
      isStartClone = request.getBool("startClone",
                               isStartClone);
      assignOnFirstLogon = request.getBool("assignOnFirstLogon", assignOnFirstLogon);
      // The request value falls back to READY, not to the stored postProvisionState. On update,
      // leaving the key out resets the state to READY.
      postProvisionState  = request.get("postProvisionState", VM.VmState.READY.name());
      VM.VmState state;
      try {
         state = VM.VmState.valueOf(findIgnoreCase(postProvisionState, VM.VmState.values()));
      } catch (IllegalArgumentException e) {
         throw new InvalidArgumentException("postProvisionState", postProvisionState, Arrays.asList(VM.VmState.values()));
      } catch (NullPointerException e) {
         throw new InvalidArgumentException("postProvisionState", Arrays.asList(VM.VmState.values()));
      }

      if(add || request.contains("dataStorePaths"))
      {
         dataStorePaths = request.get("dataStorePaths", dataStorePaths);
         // Datastore paths are separated by semicolons. An empty entry, such as "a;;b", fails the
         // whole request instead of being skipped. On add with no dataStorePaths, splitting the
         // default "" gives one empty entry, so the "empty string" error fires.
         String[] dataStoreArray = dataStorePaths.split(";");

         // Clear the current datastore list
         dataStoreList = new ArrayList<String>();

         for (String dataStore : dataStoreArray)
         {
            if (dataStore != null && dataStore.length() > 0)
            {
               dataStoreList.add(dataStore);
            }
            else
            {
               throw new AdminBackendServiceException("The empty string is not a valid datastore path.");
            }
         }
         // This only applies if every split entry was non-empty. Any empty entry already threw
         // above.
         if (dataStoreList.size() == 0)
         {
            throw new AdminBackendServiceException("A list of datastore paths is required for Automatic Pools.");
         }
         dispatcherHelper.verifyDatastorePaths(dataStoreList);
      }

      // This runs on every call, including updates that change nothing, so stored datastores are
      // re-checked against the cluster, which may have changed.
      dispatcherHelper.checkPathsInCluster(dataStoreList, containerId);


      // A customization spec needs the clone to start. This failure is reported in the response
      // and returns false rather than throwing.
      if (!isStartClone && 
         customizationSpecName != null && 
         customizationSpecName.length() > 0) {

         response.setError("startClone cannot be False when a customization spec has been specified.");
         return false;

      }

      isCBRCEnabled = request.getBool("cbrcEnable", isCBRCEnabled);
      // The CBRC sub-settings are only read when CBRC ends up enabled. When it is disabled, the
      // stored or default values are passed through unchanged.
      if (isCBRCEnabled)
      {
         cbrcCacheRefreshInterval = request.getInt("cbrcCacheRefreshInterval", cbrcCacheRefreshInterval);

         if (request.contains("cbrcCacheRefreshBlackout"))
            cbrcCacheRefreshBlackout = request.getValues("cbrcCacheRefreshBlackout");

         if (request.contains("cbrcCachedDiskTypes"))
            cbrcCachedDiskTypes = request.getValues("cbrcCachedDiskTypes");
      }

      if(request.contains("networkLabelConfigFile")) {
         // Attempt to parse a network label file for the pool label spec list
         String filename = request.get("networkLabelConfigFile", null);
         NetworkLabelUtils utils = new NetworkLabelUtils(context);
         NetworkLabelConfig config = utils.loadConfig(filename);
         // A config that is enabled must list at least one label spec. A disabled config may be
         // empty and still replaces the current list.
         if(config.enabled && (config.specs == null || config.specs.isEmpty())) {
            throw new AdminBackendServiceException("NetworkLableConfigFile: " + filename + " does not cotain any network label entries.  Please review and edit the configuration file and retry.");
         }
         labelSpecList = config.specs;
      }

      // Enable VSAN support when the datastores call for it, after verifying its requirements
      final boolean useVsan = hasVsanDatastore(vcId, dataStoreList);
      if (useVsan) {
         validateVsanRequirements(context, dispatcherHelper, vcId, resourcePoolPath, dataStoreList, deployType);
      }

      final boolean isMirageOverride = request.getBool("isMirageOverrideServerURL", mirageOverride);
      final String mirageServerURL = request.get("MirageServerURL", mirageUrl);

      try {
         if(add) {
            // The argument order must match addAutoDesktop exactly. The literal false, 0L and 0
            // are passed in fixed positions, and the page sharing scope is VM on add but null on
            // update.
            desktopManager.addAutoDesktop(context, deployType, disabled, poolId, description, displayName, vcId,
                       vmFolderPath, resourcePoolPath,
                       templatePath, dataStoreList, customizationSpecName, minimumCount, maximumCount,
                       headroomCount, deletePolicy, dnsSuffix, namePrefix, powerPolicy,
                       isProvisioningEnabled, isProvisioningSuspendOnError, isStartClone, isCalculatedValues, isMultiSessionAllowed, isUserResetAllowed,
                       autoLogOffTime, desktopInfo, remoteUeSetting, folderId, state, assignOnFirstLogon, manuallyNamed, tags, multiMonSetting, grid,
                       isUseNativeSnapshot, isCBRCEnabled, cbrcCacheRefreshInterval, cbrcCacheRefreshBlackout, cbrcCachedDiskTypes, false, 0L, 0, labelSpecList, useVsan,
                       isMirageOverride, mirageServerURL, DesktopPool.TransparentPageSharingScope.VM);
         } else {
            desktopManager.updateAutoDesktop(context, poolId, description, displayName,
                          disabled, resourcePoolPath,
                          templatePath, dataStoreList, customizationSpecName, minimumCount, maximumCount, headroomCount,
                          deletePolicy, dnsSuffix, namePrefix, powerPolicy,
                          isProvisioningEnabled, isProvisioningSuspendOnError, isStartClone, isCalculatedValues, isMultiSessionAllowed, isUserResetAllowed,
                          autoLogOffTime, desktopInfo, remoteUeSetting, folderId, state, assignOnFirstLogon, manuallyNamed, tags, multiMonSetting, grid,
                          isUseNativeSnapshot, isCBRCEnabled, cbrcCacheRefreshInterval, cbrcCacheRefreshBlackout, cbrcCachedDiskTypes, false, 0L, 0, labelSpecList, useVsan,
                          isMirageOverride, mirageServerURL, null);
         }
      } catch (ADAMObjectAlreadyExistsException e) {
         String objectTypeName = e.getObjClass().getSimpleName();
         String objectId = e.getObjId();
         response.setError("Could not create desktop. An object of type " + objectTypeName + " with id " + objectId + " already exists.");
         if(logger.isDebugEnabled()) {
            logger.debug("Could not create desktop. An object of type " + objectTypeName + " with id " + objectId + " already exists.", e);
         }
         return false;
      } catch (ADAMConnectionFailedException e) {
         response.setError("Could not create/update pool due to ADAM connection failure.");
         if(logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool due to ADAM connection failure.", e);
         }
         return false;
      } catch (ADAMObjectNotFoundException ex) {
         String objectTypeName = ex.getObjClass().getSimpleName();
         String objectId = ex.getObjId();
         response.setError("Could not create desktop. Could not find " + objectTypeName + " with id " + objectId + ".");
         if(logger.isDebugEnabled()) {
            logger.debug("Could not create desktop. Could not find " + objectTypeName + " with id " + objectId + ".", ex);
         }
         return false; 
      } catch (VCObjectNotFoundException ex) {
         String path = ex.getPath();
         response.setError("Could not create/update pool. Path " + path + " not found: " + ex.getMessage());
         if(logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool. Path " + path + " not found: " + ex.getMessage(), ex);
         }
         return false; 
      } catch (final  InvalidParameterFault ex) {
         response.setError("Could not create/update pool (Invalid Parameter): " + ex.getMessage());
         if(logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool: " + ex.getClass().getSimpleName() + ": " + ex.getMessage());
         }
         return false; 
      } catch (final  UnknownInternalErrorFault ex) {
         response.setError("Could not create/update pool (Unknown Error): " + ex.getMessage());
         if(logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool: " + ex.getClass().getSimpleName() + ": " + ex.getMessage());
         }
         return false; 
      } catch (final VCServerException ex) {
         response.setError("Could not create/update pool (vCenter Server Exception): " + ex.getMessage());
         if(logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool: " + ex.getClass().getSimpleName() + ": " + ex.getMessage());
         }
         return false; 
      } catch (final RemoteException e) {
         response.setError("Could not create/update pool (Remote Exception): " + e.getMessage());
         if(logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool: " + e.getClass().getSimpleName() + ": " + e.getMessage());
         }
         return false; 
      } catch (final MalformedURLException e) {
         response.setError("Could not create/update pool (Malformed URL): " + e.getMessage());
         if(logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool: " + e.getClass().getSimpleName() + ": " + e.getMessage());
         }
         return false; 
      } catch (final ServiceException ex) {
         response.setError("Could not create/update pool (Service Exception): " + ex.getMessage());
         if(logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool: " + ex.getClass().getSimpleName() + ": " + ex.getMessage());
         }
         return false; 
      } catch (final SVIException ex) {
         response.setError("Could not create/update pool (Composer Exception): " + ex.getMessage());
         if(logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool: " + ex.getClass().getSimpleName() + ": " + ex.getMessage());
         }
         return false; 
      } catch (ADAMServerException e) {
         response.setError("Could not create/update pool (ADAM Exception): " + e.getMessage());
         if(logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool: " + e.getClass().getSimpleName() + ": " + e.getMessage());
         }
         return false; 
      }
      return true;
   }
}
