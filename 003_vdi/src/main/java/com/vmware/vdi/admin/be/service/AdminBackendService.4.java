package com.vmware.vdi.admin.be.service;
import com.vmware.SviService.Admin.AdConfigEntry;
import com.vmware.SviService.InvalidParameterFault;
import com.vmware.SviService.UnknownInternalErrorFault;
import com.vmware.vdi.adamwrapper.adam.ADAMConnectionBrokerManager;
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
import com.vmware.vdi.adamwrapper.objects.SVIPersistentDiskSpec;
import com.vmware.vdi.adamwrapper.objects.SVIRefreshPolicy;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.MultiMonSetting;
import com.vmware.vdi.admin.be.RemoteUeSetting;
import com.vmware.vdi.admin.be.SVIDesktopInfo;
import com.vmware.vdi.admin.be.common.OnRequestVmUserInfo;
import com.vmware.vdi.admin.be.vcwrapper.InventoryClusterNode;
import com.vmware.vdi.admin.ui.common.SnapshotWrapper;
import com.vmware.vdi.svisupport.SVIException;
import com.vmware.vdi.vcsupport25.VCUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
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
 * Implements the AdminBackendService end point.
 */
@MfwService(Name="AdminBackendService", Desc="Admin Backend Helper Service", JavaPackage="com.vmware.vdi.admin.be.service", CppNamespace="admin_be", CsNamespace="cs_admin_be")
public class AdminBackendService
   extends AnnotatedService
   implements LegacyOperations
{
   /**
    * Both the default multi-monitor settings and the fallback for unparseable stored ones use this
    * value for 3D.
    */
   public static final Boolean DEFAULT_3D_ENABLEMENT = false;

   private static Logger logger = Logger.getLogger(AdminBackendService.class);

   private final AdamFolderManager adamFolderManager = AdamFolderManager.getInstance();
   private final ADAMConnectionBrokerManager connectionBrokerManager = ADAMConnectionBrokerManager.Factory.getInstance();
   private final AdamVCManager adamVCManager = AdamVCManager.getInstance();
   private final AdamPoolManager adamPoolManager = AdamPoolManager.getInstance();
   private final DesktopManager desktopManager = DesktopManager.getInstance();

   // Loads manually named desktop settings from the given config file. @throws AdminBackendServiceException if any problems occur.
   private static List<OnRequestVmUserInfo> loadManuallyNamedDesktops(VDIContext context, String fileName, String poolId, boolean isDedicated)
   {
      // Check validity of file.
      File configFile = new File(fileName);
      // Existence and readability are checked first, so these cases give specific messages instead
      // of a generic read failure.
      if (!configFile.exists()) throw new AdminBackendServiceException("Manually named desktop configuration file: " + fileName + " does not exist.");
      if (!configFile.canRead()) throw new AdminBackendServiceException("Cannot read manually named desktop configuration file: " + fileName);

      // Read file into string.
      String configContents = null;
      {
         FileInputStream fileInputStream = null;
         try
         {
            fileInputStream = new FileInputStream(configFile);
            FileChannel fileChannel = fileInputStream.getChannel();
            MappedByteBuffer byteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, fileChannel.size());
            // The whole file is mapped and decoded with the platform default charset, so non-ASCII
            // content depends on the host's locale.
            configContents = Charset.defaultCharset().decode(byteBuffer).toString();
         }
         catch (IOException e) { throw new AdminBackendServiceException("Failed to read manually named desktop configuration file: " + fileName, e); }
         finally
         {
            // Make sure input stream is closed.
            if (fileInputStream != null) { try { fileInputStream.close(); } catch (IOException e) { logger.error("Unable to close input stream from: " + fileName); } }
         }
      }

      // Load config items into objects.
      DesktopManager desktopManager = DesktopManager.getInstance();
      // The parser is told whether the pool is floating, the inverse of isDedicated.
      List<OnRequestVmUserInfo> userVmInfo = desktopManager.parseOnRequestDesktopVmFile(context, configContents, poolId, !isDedicated);

      // A null or empty parse result fails, so a pool is never created or extended with zero
      // manually named desktops.
      if (userVmInfo == null || userVmInfo.size() == 0) throw new AdminBackendServiceException("Manually named desktop configuration file " + fileName + " is empty.");

      // Make sure every line was parsed without errors.
      for (OnRequestVmUserInfo vmUserInfo : userVmInfo)
      {
         List<?> errors = vmUserInfo.getErrors();
         // The first line with any parse error aborts the whole load, and no entries are returned.
         if (errors != null && errors.size() > 0) throw new AdminBackendServiceException("Error parsing line " + vmUserInfo.getLine() + " of manually named desktop configuration file " + fileName + " because: " + errors);
      }

      return userVmInfo;
   }

   /**
    * Adds or updates a linked clone desktop pool.
    * @param context The VDIContext used to get an ADAM connection
    * @param bag PropertyBag holding the pool settings; "add" (default true) selects creation of a new pool over update of an existing one
    * @param response PropertyBag that receives the error message, if any
    * @return true if the pool was added or updated
    */
   private boolean addOrUpdateDesktopPool(
      VDIContext context,
      PropertyBag bag,
      PropertyBag response)
   {
      // A missing "add" means create. Any read of existing settings happens only when it is false.
      boolean add = bag.getBool("add", true);
      String id = getPoolId(bag, true);

      // --- initialize default values --- //
      // common
      String description = "";
      String displayName = "";
      boolean disabled = false;
      String powerPolicyName = DesktopPool.PowerPolicy.RemainOn.name();
      String vcId = null;
      boolean userResetAllowed = false;
      boolean multiSessionAllowed = false;
      int autoLogOffTime = 0;
      String folderId = "/";
      DesktopPool.Type poolType = DesktopPool.Type.SviPersistent;
      // vcenter deployment
      String vmFolderPath = null;
      String resourcePoolPath = null;
      String templatePath = null;
      String datastoreSpecs = "";
      String customizationSpecName = null;
      int minimumCount = 1;
      int maximumCount = 1;
      int headroomCount = 1;
      int minProvisionedDesktops = 0;
      int onDemandPoolSize = 0;
      String deletePolicyName = DesktopPool.DeletePolicy.Default.name();
      String dnsSuffix = "";
      String namePrefix = null;
      boolean isProvisioningEnabled = true;
      boolean suspendProvisioningOnError = true;
      boolean startClone = true;
      boolean calculatedValues = false;
      boolean assignOnFirstLogon = true;
      VM.VmState.READY.name();
      List<String> datastorePaths = new ArrayList<String>();
      SVIDesktopInfo sviInfo = new SVIDesktopInfo();
      RemoteUeSetting remoteUeSetting = null;
      String poolDn = null;
      String poolId = "";
      List<OnRequestVmUserInfo> onRequestVmUserInfo = null;
      List newTags = null;
      boolean cbrcEnable = false;
      int cbrcCacheRefreshInterval = 0;
      List<String> cbrcCacheRefreshBlackout = new ArrayList<String>();
      List<String> cbrcCachedDiskTypes = new ArrayList<String>();
      boolean nativeSnapshotEnabled = false;

      //Take default roaming profile settings
      boolean useUserDataDisk = true;
      boolean useTempDisk = true;
      int dataDiskSize = 2048;
      int tempDiskSize = 4096;
      String dataDiskLetter = "D";

      // Stays null unless the datastore specs of an existing pool have been read
      Boolean hasReplicaDisk = null;
      MultiMonSetting multiMonSetting = new MultiMonSetting(2, "1920x1200", DEFAULT_3D_ENABLEMENT.booleanValue(), 65536L,
         MultiMonSetting.Renderer3dType.defaultRenderer3d());
      boolean gridEnabled = false;
      VC vc = null;

      // SE Sparse disks
      boolean useSeSparseFormat = false;
      long seSparseThreshold = 0L;
      List networkLabelSpecs = new ArrayList();
      boolean poolUsesVsan = false;

      // Mirage parameters
      boolean isMirageOverrideServerURL = false;
      String mirageServerURL = null;
      // --- e.o. initialize default values --- //

      // Read desktop parameters
      if (!add)
      {
         try
         {
            Desktop desktop = desktopManager.getDesktopById(context, id);

            // make sure a desktop with the specified id exists in ldap
            if (desktop == null)
            {
               // A missing desktop is reported through the response instead of thrown.
               response.setError("Could not retrieve pool settings for " + id);
               return false;
            }
            // --- get the existing common values parameters --- //
            description = desktop.getDescription();
            displayName = desktop.getDisplayName();
            disabled = desktop.isDisabled();
            newTags = desktop.getTags();

            poolDn = desktop.getPoolDN();
            remoteUeSetting = buildRemoteUeSetting(bag, desktop, AllowedProtocolsManaged.values());

            // --- get the existing deployment-specific values --- //
            // First get the pool
            DesktopPool pool = (DesktopPool) adamPoolManager.getByDN(context, poolDn);

            powerPolicyName = pool.getPowerPolicy().toString();

            // vcenter based
            vc = (VC)adamVCManager.getByDN(context, pool.getVcDN());
            vcId = vc.getId();

            userResetAllowed = pool.isUserResetAllowed();
            multiSessionAllowed = pool.isMultiSessionAllowed();
            autoLogOffTime = pool.getAutoLogOffTime();
            folderId = getFolderId(context, pool.getAdminFolderDN());

            // SVI pool, get the type.
            poolType = pool.getType();
            // Only pools whose source is SVI can be updated here; other pool types are rejected
            // before any of their settings are used.
            if (poolType.getSource() != DesktopPool.DesktopSource.SVI)
            {
               throw new AdminBackendServiceException("The pool " + id + " is not a linked clone pool.");
            }

            cbrcEnable = pool.isCBRCEnable();
            // Cache refresh settings are read only when CBRC is enabled. Otherwise the empty
            // defaults remain.
            if (cbrcEnable)
            {
               cbrcCacheRefreshInterval = pool.getCBRCCacheRefreshInterval();
               cbrcCacheRefreshBlackout = pool.getCBRCCacheRefreshBlackout();
               cbrcCachedDiskTypes = pool.getCBRCCachedDiskTypes();
            }

            vmFolderPath = pool.getVmFolderPath();
            resourcePoolPath = pool.getResourcePoolPath();
            templatePath = pool.getTemplatePath();
            datastorePaths = pool.getDatastorePaths();
            customizationSpecName = pool.getCustomizationSpecName();
            minimumCount = pool.getMinimumCount();
            maximumCount = pool.getMaximumCount();
            headroomCount = pool.getHeadroomCount();
            minProvisionedDesktops = pool.getMinReadyVmsForRefit();

            // If OnRequest, set the On Request Pool size.
            if (poolType.getModel() == DesktopPool.DeliveryModel.OnRequest)
            {
               // For OnRequest pools the current size is the number of VMs already in the pool.
               // Lines from a new user file are added to it later.
               onDemandPoolSize = pool.getVmDNs().size();
            }

            deletePolicyName = pool.getDeletePolicy().toString();
            dnsSuffix = pool.getDsnSuffix();
            namePrefix = pool.getNamePrefix();
            isProvisioningEnabled = pool.isProvisionEnabled();
            suspendProvisioningOnError = pool.isProvisionSuspendOnError();
            startClone = pool.isStartClone();
            calculatedValues = pool.isCalculatedValues();
            assignOnFirstLogon = pool.isAssignOnFirstLogon();
            pool.getPostProvisionState().toString();

            nativeSnapshotEnabled = pool.isUseNativeSnapshot();
            useSeSparseFormat = pool.isUseSeSparseFormat();
            seSparseThreshold = pool.getSeSparseThreshold();

            poolId = pool.getId();

            AdminBackendServiceSVIHelper sviHelper = new AdminBackendServiceSVIHelper(context, vc);

            try
            {
               // Unparseable stored multi-monitor settings fall back to the same defaults a new
               // pool gets, rather than failing the update.
               multiMonSetting = new MultiMonSetting(pool.getMultiMonSetting());
            }
            catch (NumberFormatException e)
            {
               // if multi-mon settings from ldap are not parseable, set to default values
               logger.warn("Could not parse multi monitor settings for pool " + poolId + ". Will set to default.");
               multiMonSetting = new MultiMonSetting(2, "1920x1200",
                  DEFAULT_3D_ENABLEMENT.booleanValue(), 65536L, MultiMonSetting.Renderer3dType.defaultRenderer3d());
            }

            gridEnabled = pool.isGRIDEnabled();
            sviInfo = sviHelper.getSviInfoForPool(pool);
            hasReplicaDisk = validateDatastoreSpecs(pool.getSviDataStoreSpecs(), true);
            List<SVIPersistentDiskSpec> persistentDiskSpecList = pool.getPersistentDiskSpecs();

            // Both flags start false, so a pool whose stored specs lack a UserProfile or
            // SystemDisposable disk is treated as not having that disk.
            useTempDisk = false;
            useUserDataDisk = false;
            // Build data and temp disk stuff.
            for(SVIPersistentDiskSpec persistentDiskSpec : persistentDiskSpecList)
            {
               if ("UserProfile".equalsIgnoreCase(persistentDiskSpec.getDiskUsage()))
               {
                  useUserDataDisk = true;
                  dataDiskSize = persistentDiskSpec.getDiskSize();
                  dataDiskLetter = persistentDiskSpec.getMountPoint();
               }
               if ("SystemDisposable".equalsIgnoreCase(persistentDiskSpec.getDiskUsage()))
               {
                  useTempDisk = true;
                  tempDiskSize = persistentDiskSpec.getDiskSize();
               }
            }

            // Get Network label specs
            networkLabelSpecs = pool.getNetworkLabelSpecs();
            poolUsesVsan = pool.isUseVSAN();

            // Mirage settings.
            isMirageOverrideServerURL = pool.isMirageOverrideServerURL();
            mirageServerURL = pool.getMirageServerURL();
         }
         catch (ADAMServerException ex)
         {
            response.setError("Could not retrieve pool settings for update: " + ex.getMessage());
            if (logger.isDebugEnabled())
            {
               logger.debug("Could not retrieve pool settings for update: " + ex.getMessage(), ex);
            }
            return false;
         }
      } //endif update

      // --- now overwrite values - if exist in the bag --- //
      // common desktop values
      if(remoteUeSetting == null)
      {
         remoteUeSetting = buildRemoteUeSetting(bag, null, AllowedProtocolsManaged.values());
      }
      description = bag.get("description", description);
      displayName = bag.get("displayName", displayName);

      disabled = bag.getBool("disabled", disabled);
      powerPolicyName = bag.get("powerPolicy", powerPolicyName);
      DesktopPool.PowerPolicy powerPolicy;
      try
      {
          powerPolicy = DesktopPool.PowerPolicy.valueOf(
              findIgnoreCase(powerPolicyName, DesktopPool.PowerPolicy.values()));
      }
      catch (final IllegalArgumentException e)
      {
          throw new InvalidArgumentException("powerPolicy", powerPolicyName, Arrays.asList(DesktopPool.PowerPolicy.values()));
      }
      catch (final NullPointerException e)
      {
          throw new InvalidArgumentException("powerPolicy", Arrays.asList(DesktopPool.PowerPolicy.values()));
      }
      // The vCenter is looked up again only for a new pool, or when the caller names one. An
      // update otherwise keeps the pool's stored vCenter.
      if (vcId == null || bag.contains("vc_id"))
      {
          vcId = bag.get("vc_id", vcId);
          vc = getVc(context, vcId, false);
      }

      // linked clone pools need a vCenter server with Composer enabled
      if (vc != null && vc.isUseSVI()) {
          AdminBackendServiceVCHelper vchelper = new AdminBackendServiceVCHelper(context, vcId);
          // persistent type.
          boolean dedicated = poolType.getPersistence() == DesktopPool.Persistence.Persistent;
          if (bag.contains("persistence"))
          {
             final String oldPersistence = null;
             String persistence = bag.get("persistence", oldPersistence);
             try
             {
                 dedicated = (DesktopPool.Persistence.valueOf(findIgnoreCase(persistence, DesktopPool.Persistence.values())) == DesktopPool.Persistence.Persistent);
             }
             catch (final IllegalArgumentException e)
             {
                 throw new InvalidArgumentException("persistence", persistence, Arrays.asList(DesktopPool.Persistence.values()));
             }
             catch (final NullPointerException e)
             {
                 throw new InvalidArgumentException("persistence", Arrays.asList(DesktopPool.Persistence.values()));
             }
          }
          boolean isOnRequestModel = poolType.getModel() == DesktopPool.DeliveryModel.OnRequest;

          if (bag.contains("manuallyNamedDesktopConfigFile"))
          {
              // Make sure the type is OnRequest if we are going to give a user list file.
              if (!add && !isOnRequestModel)
              {
                  throw new AdminBackendServiceException("The pool " + id + " is not a type using manually named desktops.");
              }

              String onRequestliveUserFile;
              String oldLiveUserFile = null;
              onRequestliveUserFile = bag.get("manuallyNamedDesktopConfigFile", oldLiveUserFile);
              onRequestVmUserInfo = loadManuallyNamedDesktops(context, onRequestliveUserFile, poolId, dedicated);

              // Supplying a user file forces the OnRequest model. It must be set before
              // deploymentType is chosen, or the pool would get a non-OnRequest type.
              isOnRequestModel = true;
              // The pool size counts the VMs already in the pool plus one per parsed line. For
              // example, 10 existing VMs and a 5-line file give 15. The headroom and
              // minimum-provisioned checks below compare against this total.
              onDemandPoolSize += onRequestVmUserInfo.size();
          }
          DesktopPool.Type deploymentType;
          if(dedicated)
          {
             deploymentType = isOnRequestModel ? DesktopPool.Type.OnRequestSviPersistent : DesktopPool.Type.SviPersistent;
          }
          else
          {
             deploymentType = isOnRequestModel ? DesktopPool.Type.OnRequestSviNonPersistent : DesktopPool.Type.SviNonPersistent;
          }
          // Presence alone is rejected for dedicated pools, even when the value is false.
          if (dedicated && bag.contains("allowMultipleSessions"))
          {
              throw new AdminBackendServiceException("allowMultipleSessions cannot be set for a dedicated (persistent) pool.");
          }
          userResetAllowed = bag.getBool("isUserResetAllowed", userResetAllowed);
          multiSessionAllowed = bag.getBool("allowMultipleSessions", multiSessionAllowed);
          autoLogOffTime = parseAutoLogoff(bag, autoLogOffTime);
          folderId = bag.get("folderId", folderId);

          if (add || bag.contains("vmFolderPath")) {
              vmFolderPath = bag.get("vmFolderPath", vmFolderPath);
              vchelper.verifyVmFolderPath(vmFolderPath, poolDn, DesktopPool.Type.OnRequestVcNonPersistent);
          }
          if (add || bag.contains("resourcePoolPath")) {
              resourcePoolPath = bag.get("resourcePoolPath", resourcePoolPath);
              vchelper.verifyResourcePoolPath(resourcePoolPath, DesktopPool.Type.OnRequestVcNonPersistent);
          }

          String clusterPath = vchelper.getClusterPath(resourcePoolPath);

          // checking of parentVMPath and parentSnapshotPath
          if (add || bag.contains("parentVMPath")) {
              // On update the stored parent VM path is the fallback, and only a null result is
              // rejected.
              String parentVMPath = bag.get("parentVMPath", sviInfo.getSviParentVMPath());
              if (parentVMPath == null) {
                  throw new AdminBackendServiceException("parentVMPath is a required parameter");
              }
              vchelper.verifyVMPath(parentVMPath);
              sviInfo.setSviParentVMPath(parentVMPath);
          }
          // Hardware version 7 or higher marks the snapshot as ESX 7 capable. This flag also
          // drives the usevSphereMode check below.
          boolean isMinESX7 = true;
          // if a snapshot is given (always when adding), validate it and check its hardware version.
          if (add || bag.contains("parentSnapshotPath")) {
              // Validate snapshot.
              String parentSnapshotPath = bag.get("parentSnapshotPath", sviInfo.getSviParentSnapshotId());

              if(parentSnapshotPath == null) {
                  throw new AdminBackendServiceException("parentSnapshotPath is a required parameter");
              }

              SnapshotWrapper snapshotWrapper = vchelper.getSnapshotByPath(sviInfo.getSviParentVMPath(), parentSnapshotPath);

              sviInfo.setSviParentSnapshotPath(parentSnapshotPath);
              sviInfo.setSviParentSnapshotId(snapshotWrapper.getId());

              int vmVersion = VCUtils.getVmVersionInt(snapshotWrapper.getHardwareVersion());
              isMinESX7 = (vmVersion >= 7);
              sviInfo.setHardwareVersion7(isMinESX7);
          } else {
              // Check the vm version and compare it with the version's 7 supported version
              SnapshotWrapper snapshotWrapper = vchelper.getSnapshotByPath(sviInfo.getSviParentVMPath(),
                  sviInfo.getSviParentSnapshotPath());

              int vmVersion = VCUtils.getVmVersionInt(snapshotWrapper.getHardwareVersion());
              isMinESX7 = (vmVersion >= 7);
              // set whether the version is greater than esx7
              sviInfo.setHardwareVersion7(isMinESX7);
          }

          // check whether the host is single host or not.
          boolean isCluster = (vchelper.getHostOrClusterNode(resourcePoolPath, deploymentType) instanceof InventoryClusterNode);

          // if specified explicitly, validate it.
          if (bag.contains("usevSphereMode")) {
              // usevSphereMode is only rejected here and is never read. It is refused for
              // pre-version-7 snapshots or for single hosts.
              if ((!isMinESX7) || !isCluster) {
                  if (!isMinESX7) {
                      throw new AdminBackendServiceException(
                          "usevSphereMode may not be manually specified for this snapshot. Will default to true for this snapshot and host/cluster combination.");
                  }
                  if (!isCluster) {
                      throw new AdminBackendServiceException(
                          "usevSphereMode may not be manually specified for individual hosts. Will default to true for this snapshot and host combination.");
                  }
              }
          }

          // Floating pools never keep a user data disk, even if one came from the stored settings.
          // This runs before the add-time overrides so that the check below only fires when the
          // caller explicitly asks for one.
          if(useUserDataDisk && !dedicated)
          {
              useUserDataDisk = false;
          }

          // Whether data and temp disks are used is only taken from the bag when adding. An update
          // keeps what the existing persistent disk specs say.
          if (add)
          {
              useUserDataDisk = bag.getBool("useUserDataDisk", useUserDataDisk);
              useTempDisk = bag.getBool("useTempDisk", useTempDisk);
          }


          if (useUserDataDisk && !dedicated)
          {
              throw new AdminBackendServiceException( "useUserDataDisks cannot be set to true for floating pools. It will default to false if not provided.");
          }
          // validation
          if (!useUserDataDisk)
          {
              if(bag.contains("dataDiskLetter"))
              {
                  throw new AdminBackendServiceException("dataDiskLetter cannot be specified when user data disks are disabled.");
              }
              if (bag.contains("dataDiskSize"))
              {
                  throw new AdminBackendServiceException("dataDiskSize cannot be specified when user data disks are disabled.");
              }
          }
          if (!useTempDisk)
          {
              if(bag.contains("tempDiskSize"))
              {
                  throw new AdminBackendServiceException("tempDiskSize cannot be specified when temp disks are disabled.");
              }
          }
          dataDiskLetter = bag.get("dataDiskLetter", dataDiskLetter);

          // The letter is checked only when the caller supplies one. The stored or default letter
          // is taken as is.
          if (bag.contains("dataDiskLetter")) {
              if (dataDiskLetter != null)
              {
                   // The letter must be a single character from D to Z, compared
                   // case-insensitively. For example, "e" passes, while "C" and "DE" are rejected.
                   if (dataDiskLetter.length() != 1 ||
                        !('D' <= dataDiskLetter.toUpperCase().charAt(0)
                              && dataDiskLetter.toUpperCase().charAt(0) <= 'Z'))
                   {
                     throw new AdminBackendServiceException(dataDiskLetter + " is not a valid data disk letter.");
                   }
              }
              else
              {
                throw new AdminBackendServiceException(dataDiskLetter + " is not a valid data disk letter.");
              }
          }

          dataDiskSize = bag.getInt("dataDiskSize", dataDiskSize);
          tempDiskSize = bag.getInt("tempDiskSize", tempDiskSize);

          List<SVIPersistentDiskSpec> persistentDiskSpecs = new ArrayList<SVIPersistentDiskSpec>();
          if(useUserDataDisk)
          {
              SVIPersistentDiskSpec userDiskSpec = new SVIPersistentDiskSpec();
              userDiskSpec.setMountPoint(dataDiskLetter);
              userDiskSpec.setDiskUsage("UserProfile");
              userDiskSpec.setDiskSize(dataDiskSize);
              // set data disk
              persistentDiskSpecs.add(userDiskSpec);
          }

          if (useTempDisk)
          {
              SVIPersistentDiskSpec tempDiskSpec = new SVIPersistentDiskSpec();
              tempDiskSpec.setDiskSize(tempDiskSize);
              tempDiskSpec.setDiskUsage("SystemDisposable");
              persistentDiskSpecs.add(tempDiskSpec);
          }
          // set persistent disk specs
          sviInfo.setPersistentDiskSpecList(persistentDiskSpecs);

          // Refresh Policy
          SVIRefreshPolicy refreshPolicy = sviInfo.getSviRefreshPolicy();
          if (refreshPolicy == null) {
              refreshPolicy = new SVIRefreshPolicy();
          }
          if (bag.contains("refreshPolicyType")) {
              // Only Always and Never may be given as a type. A Conditional policy is set only
              // through refreshPolicyDays or refreshPolicyUsage, which set the type themselves.
              String[] validRefreshPolicyTypes = {"Always", "Never"};
              String refreshPolicyType = bag.get("refreshPolicyType", null);
              try
              {
                  refreshPolicyType = findIgnoreCase(refreshPolicyType, validRefreshPolicyTypes);
                  if (bag.contains("refreshPolicyDays") || bag.contains("refreshPolicyUsage"))
                  {
                      throw new AdminBackendServiceException("Cannot use refreshPolicyDays or refreshPolicyUsage with a refreshPolicyType of " + refreshPolicyType);
                  }
                  // An explicit Always or Never policy clears any days or usage threshold left
                  // from the stored policy.
                  refreshPolicy.setDays(null);
                  refreshPolicy.setUsage(null);
                  refreshPolicy.setType(refreshPolicyType);
              }
              catch (final IllegalArgumentException e)
              {
                  if ("Conditional".equalsIgnoreCase(refreshPolicyType))
                  {
                      throw new AdminBackendServiceException("Invalid refreshPolicyType: " + refreshPolicyType + ". To set a conditional refresh policy, set refreshPolicyDays or refreshPolicyUsage only.");
                  }
                  else
                  {
                      throw new InvalidArgumentException("refreshPolicyType", refreshPolicyType, Arrays.asList(validRefreshPolicyTypes));
                  }
              }
          }

          // Days and usage are mutually exclusive. Each branch below also clears the other field
          // in the stored policy.
          if (bag.contains("refreshPolicyDays") && bag.contains("refreshPolicyUsage"))
          {
              throw new AdminBackendServiceException("Cannot configure a Linked Clone Pool with both refreshPolicyDays and refreshPolicyUsage.");
          }

          if (bag.contains("refreshPolicyDays"))
          {
              refreshPolicy.setUsage(null);
              int refreshPolicyDays = bag.getInt("refreshPolicyDays", 0);
              // Days must be 1 or more; a missing or zero value fails.
              checkRequired(refreshPolicyDays > 0, "refreshPolicyDays must be greater than 0.");
              refreshPolicy.setDays(refreshPolicyDays);
              refreshPolicy.setType("Conditional");
          }

          if (bag.contains("refreshPolicyUsage"))
          {
              refreshPolicy.setDays(null);
              int refreshUsage = bag.getInt("refreshPolicyUsage", 0);
              // Accepted values are 1 to 100 inclusive; 0 is rejected.
              checkRequired(0 < refreshUsage && refreshUsage <= 100, "refreshPolicyUsage must be an integer between 0 and 100.");
              refreshPolicy.setUsage(refreshUsage);
              refreshPolicy.setType("Conditional");
          }

          sviInfo.setSviRefreshPolicy(refreshPolicy);

          // Adding requires a Composer domain. An update keeps the stored domain unless a new id
          // is given.
          if (add && !bag.contains("composer_ad_id")) {
              throw new AdminBackendServiceException("composer_ad_id is required for creation of a Linked Clone Pool.");
          }

          if (bag.contains("logoffScript"))
          {
              sviInfo.setLogoffScript(bag.get("logoffScript", null));
          }
          if (bag.contains("postSyncScript"))
          {
              sviInfo.setPostSyncScript(bag.get("postSyncScript", null));
          }
          if (bag.contains("customizationSpecName"))
          {
              // A Sysprep spec cannot be combined with scripts given in the same request.
              if (bag.contains("logoffScript") ||
                  bag.contains("postSyncScript"))
              {
                  throw new AdminBackendServiceException("A Sysprep customizationSpec may not be used alongside Quickprep Post-Sync or Logoff Scripts.");
              }

              customizationSpecName = bag.get("customizationSpecName", customizationSpecName);
              vchelper.verifyCustomizationSpec(customizationSpecName);
          }

          // Fetch domain
          if( bag.contains("composer_ad_id")) {
              String adconfigId = bag.get("composer_ad_id", null);
              // get the selected ad entry by id.
              AdminBackendServiceSVIHelper sviHelper = new AdminBackendServiceSVIHelper(context, vc);
              AdConfigEntry adConfigEntry = sviHelper.getAdConfigEntryById(adconfigId);
              if (adConfigEntry == null) {
                  throw new AdminBackendServiceException(
                      "Could not find Composer Domain with id " + adconfigId);
              }

              // set the info
              sviInfo.setSelectedADConfigEntry(adConfigEntry.getId());
              sviInfo.setSviDomain(adConfigEntry.getFqdn());
              sviInfo.setSviDomainUser(adConfigEntry.getLogonUser());
              sviInfo.setSviDomainPassword(adConfigEntry.getLogonUser());
          }

          if (bag.contains("organizationalUnit"))
          {
              sviInfo.setOrganizationalUnit(bag.get("organizationalUnit", null));
          }
          else if (add)
          {
              if (logger.isDebugEnabled()) logger.debug("No organizationalUnit provided for creation of linkedClonePool, defaulting to 'CN=Computers'");
              // A new pool with no organizational unit gets CN=Computers. Updates keep the stored
              // unit.
              sviInfo.setOrganizationalUnit("CN=Computers");
          }

          headroomCount = bag.getInt("headroomCount", headroomCount);
          checkRequired(headroomCount > 0, "Could not add/update pool, headroomCount must be greater than 0.");

          minProvisionedDesktops = bag.getInt("minprovisioneddesktops", minProvisionedDesktops);
          checkRequired(minProvisionedDesktops >= 0, "Could not add/update pool, minprovisioneddesktops cannot be a negative number.");

          // Automated Desktop Pool specific logic.
          if (isOnRequestModel) {
              if (bag.contains("minimumCount")) throw new AdminBackendServiceException("On-Request desktops cannot specify a minimum count.");
              if (bag.contains("maximumCount")) throw new AdminBackendServiceException("On-Request desktops cannot specify a maximum count.");

              // For example, with a pool size of 15, headroom may be at most 15 and the minimum
              // provisioned count at most 14.
              checkRequired(headroomCount <= onDemandPoolSize, "Could not add/update pool, HeadroomCount cannot be greater than current pool size of " + onDemandPoolSize);
              checkRequired(minProvisionedDesktops < onDemandPoolSize, "Could not add/update pool, MinProvisionedDesktops must be smaller than current pool size of " + onDemandPoolSize);

              // OnRequest pools have minimum/maximum values of 0
              minimumCount = 0;
              maximumCount = 0;
          }
          else {
              // Non OnRequest pools
              minimumCount = bag.getInt("minimumCount", minimumCount);
              maximumCount = bag.getInt("maximumCount", maximumCount);

              checkRequired(minimumCount >= 0, "Could not add/update pool, minimumCount cannot be a negative number.");
              checkRequired(maximumCount > 0, "Could not add/update pool, maximumCount must be greater than 0.");
              checkRequired(headroomCount <= maximumCount, "Could not add/update pool, headroomCount cannot be greater than maximumCount.");
              checkRequired(minimumCount <= maximumCount, "Could not add/update pool, minimumCount cannot be greater than maximumCount.");
              checkRequired(minProvisionedDesktops < maximumCount, "Could not add/update pool, minprovisioneddesktops must be smaller than maximumCount.");

              // A minimum provisioned count of 0 disables this check. Any other value must be
              // below minimumCount as well as maximumCount.
              if(minProvisionedDesktops != 0){
                  checkRequired(minProvisionedDesktops < minimumCount, "Could not add/update pool, minprovisioneddesktops must be smaller than minimumCount.");
              }
          }
          deletePolicyName = bag.get("deletePolicy", deletePolicyName);
          DesktopPool.DeletePolicy deletePolicy;
          try
          {
              deletePolicy = DesktopPool.DeletePolicy.valueOf(
                 findIgnoreCase(deletePolicyName, DesktopPool.DeletePolicy.values()));
          }
          catch (final IllegalArgumentException e)
          {
              throw new InvalidArgumentException("deletePolicy", deletePolicyName, Arrays.asList(DesktopPool.DeletePolicy.values()));
          }
          catch (final NullPointerException e)
          {
              throw new InvalidArgumentException("deletePolicy", Arrays.asList(DesktopPool.DeletePolicy.values()));
          }
          dnsSuffix = bag.get("dnsSuffix", dnsSuffix);

          if (bag.contains("namePrefix"))
          {
              if (isOnRequestModel)
              {
                  throw new AdminBackendServiceException("Name prefixes are not compatible with On-Request desktops");
              }
              namePrefix = bag.get("namePrefix", namePrefix);
          }

          // OnRequest pools take their names from the user file, so only other models need a valid
          // prefix.
          if(!isOnRequestModel){
              validateNamePrefix(namePrefix);
          }

          isProvisioningEnabled = bag.getBool("isProvisioningEnabled", isProvisioningEnabled);
          suspendProvisioningOnError = bag.getBool("suspendProvisioningOnError", suspendProvisioningOnError);
          startClone = bag.getBool("startClone", startClone);

          assignOnFirstLogon = bag.getBool("assignOnFirstLogon", assignOnFirstLogon);
          String postProvisionStateName = bag.get("postProvisionState", VM.VmState.READY.name());
          VM.VmState postProvisionState;
          try
          {
              postProvisionState = VM.VmState.valueOf(findIgnoreCase(postProvisionStateName, VM.VmState.values()));
          }
          catch (final IllegalArgumentException e)
          {
              throw new InvalidArgumentException("postProvisionState", postProvisionStateName, Arrays.asList(VM.VmState.values()));
          }
          catch (final NullPointerException e)
          {
              throw new InvalidArgumentException("postProvisionState", Arrays.asList(VM.VmState.values()));
          }

          // parseDatastoreSpecs fills the freshly cleared datastorePaths list while returning the
          // spec list. Without a new list, old paths would stay mixed in.
          if(add || bag.contains("datastoreSpecs")) {
              String sviDatastoreSpecs;
              sviDatastoreSpecs = bag.get("datastoreSpecs", datastoreSpecs);
              datastorePaths = new ArrayList<String>();
              List sviDatastoreSpecList = parseDatastoreSpecs(sviDatastoreSpecs, datastorePaths);

              boolean separateDataStorage = validateDatastoreSpecs( sviDatastoreSpecList, false);
              // Whether replica disks are kept on separate datastores is fixed once the pool
              // exists. hasReplicaDisk is only non-null on update, after the stored specs were
              // read, so new pools skip this check.
              if (!add && hasReplicaDisk != null && hasReplicaDisk.booleanValue() != separateDataStorage) {
                  // The presence of replica disks cannot be changed.
                  throw new AdminBackendServiceException("Cannot change datastore usage mix on update. " + (hasReplicaDisk.booleanValue() ? "Separate datastores must be used for OS and data disks." : "All datastores must have combined OS,data disk usage."));
              }
              if (separateDataStorage && !dedicated) {
                  throw new AdminBackendServiceException("Cannot specify separate datastores for OS and data disks in floating pools.");
              }
              if (separateDataStorage && !useUserDataDisk) {
                  throw new AdminBackendServiceException("Cannot specify separate datastores for OS and data disks when user data disks are not enabled.");
              }
              vchelper.verifyDatastorePaths(datastorePaths);
              sviInfo.setSviDatastoreSpecList(sviDatastoreSpecList);
          }

          // This runs on every add and update, so stored datastore paths are checked against the
          // current resource pool's cluster too.
          vchelper.checkPathsInCluster(datastorePaths, clusterPath);

          // This is reported through the response and returns false rather than throwing. Both a
          // stored and a newly given customization spec count.
          if(!startClone && customizationSpecName != null && customizationSpecName.length() > 0) {
              response.setError("startClone cannot be False when a customization spec has been specified.");
              return false;
          }

          cbrcEnable = bag.getBool("cbrcEnable", cbrcEnable);
          // Cache refresh settings from the bag are applied only when CBRC ends up enabled. Lists
          // not in the bag keep their stored values.
          if (cbrcEnable) {
              cbrcCacheRefreshInterval = bag.getInt("cbrcCacheRefreshInterval", cbrcCacheRefreshInterval);

              if (bag.contains("cbrcCacheRefreshBlackout"))
              {
                  cbrcCacheRefreshBlackout = bag.getValues("cbrcCacheRefreshBlackout");
              }

              if (bag.contains("cbrcCachedDiskTypes"))
              {
                  cbrcCachedDiskTypes = bag.getValues("cbrcCachedDiskTypes");
              }
          }

          // SE sparse format can only be chosen when a pool is created. On update the value read
          // from the existing pool is used.
          if (add) {
              useSeSparseFormat = bag.getBool("useSeSparseDiskFormat", false);
          }

          if (useSeSparseFormat) {
              if (bag.contains("seSparseThreshold")) {
                  long seSparseGB = bag.getLong("seSparseThreshold", 1L);
                  checkRequired(seSparseGB >= 1 || seSparseGB == 0, "seSparseThreshold must be at least 1 GB.");
                  // threshold is given in GB and kept in bytes
                  seSparseThreshold = seSparseGB * 1073741824L;
              } else if (add) {
                  // A new pool that gives no threshold gets 1 GB (1073741824 bytes). On update the
                  // stored value is kept.
                  seSparseThreshold = 1073741824L;
              }
          }

          // Checks for space reclamation requirements like esxi and vm base disk version
          if (add && useSeSparseFormat) {
              validateSeSparseRequirements(context, vchelper, vcId, resourcePoolPath, sviInfo, datastorePaths, deploymentType);
          }

          if (bag.contains("networkLabelConfigFile")) {
              String networkLabelConfigFileName = bag.get("networkLabelConfigFile", null);
              NetworkLabelUtils networkLabelUtils = new NetworkLabelUtils(context);

              NetworkLabelConfig networkLabelConfig;
              networkLabelConfig = networkLabelUtils.loadConfig(networkLabelConfigFileName);

              // Fail only when it is enabled with no specs.
              if (networkLabelConfig.enabled) {
                  if (networkLabelConfig.specs == null || networkLabelConfig.specs.isEmpty()) {
                      throw new AdminBackendServiceException("NetworkLableConfigFile: " + networkLabelConfigFileName +
                              " does not cotain any network label entries.  Please review and edit the configuration file and retry.");
                  }
              }

              networkLabelSpecs = networkLabelConfig.specs;
          }

          // Virtual SAN datastores exclude SE sparse disks. A new pool asking for them is
          // rejected, while an existing pool has the flag quietly cleared.
          boolean useVsan = hasVsanDatastore(vcId, datastorePaths);
          if (useVsan ) {
              if ( add && useSeSparseFormat ) {
                  throw new AdminBackendServiceException( "VM disk space reclamation is not available because space efficient disk format is not supported for Virtual SAN datastores." );
              }
              if (useSeSparseFormat ) {
                  useSeSparseFormat = false;
                  logger.debug("Overriding SE sparse format to false because of VSAN selection");
              }
              validateVsanRequirements( context, vchelper, vcId, resourcePoolPath, datastorePaths, deploymentType);
          } else {
              if(!add && poolUsesVsan)
              {
                  // This pool used Virtual SAN before but the chosen datastores no longer include
                  // one. Space-efficient disks are switched on, and stay on only if
                  // validateSeSparseRequirements accepts this vCenter, resource pool and datastore
                  // set. Any AdminBackendServiceException it throws is swallowed and the format
                  // falls back to false, so the update itself never fails here.
                  useSeSparseFormat =  true; // set the useSeSparseFormat to true and call validatereq
                  try {
                      validateSeSparseRequirements(context, vchelper, vcId, resourcePoolPath, sviInfo, datastorePaths,  deploymentType);
                  } catch (AdminBackendServiceException e) {
                      // catch the exception, if any and reset it as false.
                      useSeSparseFormat = false;
                  }
              }
          }

          boolean useVVol = hasVvolDatastore(vcId, datastorePaths);
          // Virtual Volumes datastores follow the same SE sparse rule as Virtual SAN. They also
          // reject native snapshots and replica disks stored apart from the OS disks.
          if(useVVol)
          {
              if ((add)  && (useSeSparseFormat) ) {
                  throw new AdminBackendServiceException("VM disk space reclamation is not available because space efficient disk format is not support for Virtual Volumes datastores.");
              }

              if (!add  && (useSeSparseFormat) ) {
                  useSeSparseFormat =  false;
              }

              if (nativeSnapshotEnabled)
              {
                  throw new AdminBackendServiceException("One or more of the selected datastores does not support native NFS snapshots (VAAI).");
              }

              if (hasReplicaDisk(sviInfo.getSviDatastoreSpecList()))
              {
                  throw new AdminBackendServiceException("Virtual Volumes datastores are unavailable because the ViewComposer replica disks are stored separately from the OS disks.");
              }
          }

          // set Mirage OverrideURL
          isMirageOverrideServerURL = bag.getBool("isMirageOverrideServerURL", isMirageOverrideServerURL);

          //set mirage server URL
          mirageServerURL = bag.get("MirageServerURL", mirageServerURL);

          // ----------------- edit or add a pool ------------------------------//
          try
          {
             if (add)
             {
                // The add and update calls take parameters in different orders; for example,
                // update has no vcId and vmFolderPath. Add passes the VM page-sharing scope, while
                // update passes null.
                desktopManager.addAutoDesktop(context, deploymentType, disabled, id, description, displayName, vcId, vmFolderPath, resourcePoolPath, templatePath, datastorePaths, customizationSpecName, minimumCount, maximumCount, headroomCount, deletePolicy, dnsSuffix, namePrefix, powerPolicy, isProvisioningEnabled, suspendProvisioningOnError, startClone, calculatedValues, multiSessionAllowed, userResetAllowed, autoLogOffTime, sviInfo, remoteUeSetting, folderId, postProvisionState, assignOnFirstLogon, onRequestVmUserInfo, newTags, multiMonSetting, gridEnabled, nativeSnapshotEnabled, cbrcEnable, cbrcCacheRefreshInterval, cbrcCacheRefreshBlackout, cbrcCachedDiskTypes, useSeSparseFormat, seSparseThreshold, minProvisionedDesktops, networkLabelSpecs, useVsan, isMirageOverrideServerURL, mirageServerURL,  DesktopPool.TransparentPageSharingScope.VM);
             }
             else
             {
                desktopManager.updateAutoDesktop(context, id, description, displayName, disabled, resourcePoolPath, templatePath, datastorePaths, customizationSpecName, minimumCount, maximumCount, headroomCount, deletePolicy, dnsSuffix, namePrefix, powerPolicy, isProvisioningEnabled, suspendProvisioningOnError, startClone, calculatedValues, multiSessionAllowed, userResetAllowed, autoLogOffTime, sviInfo, remoteUeSetting, folderId, postProvisionState, assignOnFirstLogon, onRequestVmUserInfo, newTags, multiMonSetting, gridEnabled, nativeSnapshotEnabled, cbrcEnable, cbrcCacheRefreshInterval, cbrcCacheRefreshBlackout, cbrcCachedDiskTypes,  useSeSparseFormat, seSparseThreshold, minProvisionedDesktops, networkLabelSpecs, useVsan, isMirageOverrideServerURL, mirageServerURL, null);
             }

             return true;
          }
          catch (ADAMObjectAlreadyExistsException ex)
          {
             String objectName = ex.getObjClass().getSimpleName();
             String objectId = ex.getObjId();
             response.setError("Could not create desktop. An object of type " + objectName + " with id " + objectId + " already exists.");

             if (logger.isDebugEnabled())
             {
                logger.debug("Could not create desktop. An object of type " + objectName + " with id " + objectId + " already exists.", ex);
             }

             return false;
          }
          catch (ADAMConnectionFailedException ex)
          {
             response.setError("Could not create/update pool due to ADAM connection failure.");

             if (logger.isDebugEnabled())
             {
                logger.debug("Could not create/update pool due to ADAM connection failure.", ex);
             }

             return false;
          }
          catch (ADAMObjectNotFoundException ex)
          {
             String objectName = ex.getObjClass().getSimpleName();
             String objectId = ex.getObjId();

             response.setError("Could not create desktop. Could not find " + objectName + " with id " + objectId + ".");

             if (logger.isDebugEnabled())
             {
                logger.debug("Could not create desktop. Could not find " + objectName + " with id " + objectId + ".", ex);
             }

             return false;
          }
          catch (VCObjectNotFoundException ex)
          {
             String path = ex.getPath();
             response.setError("Could not create/update pool. Path " + path + " not found: " + ex.getMessage());

             if (logger.isDebugEnabled())
             {
                logger.debug("Could not create/update pool. Path " + path + " not found: " + ex.getMessage(), ex);
             }

             return false;
          }
          catch (final InvalidParameterFault fault)
          {
             response.setError("Could not create/update pool (Invalid Parameter): " + fault.getParamName() + " (" + fault.getFaultReason() + ")");
             if (logger.isDebugEnabled()) logger.debug("Could not create/update pool: " + fault.getClass().getSimpleName() + ": " + fault.getMessage());
             return false;
          }
          catch (final UnknownInternalErrorFault fault)
          {
             response.setError("Could not create/update pool (Unknown Error): " + fault.getMessage());
             if (logger.isDebugEnabled()) logger.debug("Could not create/update pool: " + fault.getClass().getSimpleName() + ": " + fault.getMessage());
             return false;
          }
          catch (final VCServerException e)
          {
             response.setError("Could not create/update pool (vCenter Server Exception): " + e.getMessage());
             if (logger.isDebugEnabled()) logger.debug("Could not create/update pool: " + e.getClass().getSimpleName() + ": " + e.getMessage());
             return false;
          }
          catch (final RemoteException e)
          {
             response.setError("Could not create/update pool (Remote Exception): " + e.getMessage());
             if (logger.isDebugEnabled()) logger.debug("Could not create/update pool: " + e.getClass().getSimpleName() + ": " + e.getMessage());
             return false;
          }
          catch (final MalformedURLException e)
          {
             response.setError("Could not create/update pool (Malformed URL): " + e.getMessage());
             if (logger.isDebugEnabled()) logger.debug("Could not create/update pool: " + e.getClass().getSimpleName() + ": " + e.getMessage());
             return false;
          }
          catch (final ServiceException e)
          {
             response.setError("Could not create/update pool (Service Exception): " + e.getMessage());
             if (logger.isDebugEnabled()) logger.debug("Could not create/update pool: " + e.getClass().getSimpleName() + ": " + e.getMessage());
             return false;
          }
          catch (final SVIException ex)
          {
             SVIException.ErrorCode errorCode = ex.getErrorCode();

             // Two Composer AD error codes get their own messages. Any other code is reported by
             // its name.
             if (errorCode == SVIException.ErrorCode.AddDeploymentGroupADAuthError)
             {
                response.setError("Could not create/update pool. View Composer Active Directory Authentication Error. Possibly the domain username or password used in the QuickPrep settings is incorrect.");
             }
             else if (errorCode == SVIException.ErrorCode.AddDeploymentGroupADError)
             {
                response.setError("Could not create/update pool. View Composer Active Directory Error. Possibly an invalid organizationalUnit was specified.");
             }
             else
             {
                response.setError("Could not create/update pool. Unexpected View Composer Exception: " + errorCode.toString());
             }

             if (logger.isDebugEnabled())
             {
                logger.debug("Could not create/update pool: " + ex.getErrorCode() + " " + ex.getClass().getSimpleName() + ": " + ex.getMessage(), ex);
             }

             return false;
          }
          catch (ADAMServerException ex)
          {
             response.setError("Could not create/update pool (ADAM Exception): " + ex.getMessage());
             if (logger.isDebugEnabled()) logger.debug("Could not create/update pool: " + ex.getClass().getSimpleName() + ": " + ex.getMessage());
             return false;
          }
      }
      // cannot add automated pool, no vc
      throw new AdminBackendServiceException("The chosen vCenter server does not have Composer enabled.");
   } // addOrUpdateDesktopPool
}
