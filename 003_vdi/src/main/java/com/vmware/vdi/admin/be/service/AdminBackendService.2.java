package com.vmware.vdi.admin.be.service;
import com.vmware.vdi.adamwrapper.adam.ADAMConnectionBrokerManager;
import com.vmware.vdi.adamwrapper.adam.AdamDesktopManager;
import com.vmware.vdi.adamwrapper.adam.AdamFolderManager;
import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.adam.AdamVCManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.AdamFolder;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.Desktop.Protocols;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.DeliveryModel;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.DesktopSource;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.SVIDesktopInfo;
import com.vmware.vdi.commonutils.TimeUtil;
import com.vmware.vdi.desktoptracker.DesktopTracker;
import com.vmware.vdi.desktoptracker.PoolInformation;
import com.vmware.vdi.desktoptracker.PoolInformation.SpaceReclamationStats;
import java.util.List;
import java.util.Set;

import net.calvero.workspace.windowsagent.orchestrator.MfwMethod;
import net.calvero.workspace.windowsagent.orchestrator.MfwService;
import net.calvero.workspace.windowsagent.orchestrator.PropertyBag;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.AnnotatedService;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.LegacyOperations;
import org.apache.log4j.Logger;

@MfwService(Name = "AdminBackendService", Desc = "Admin Backend Helper Service", JavaPackage = "com.vmware.vdi.admin.be.service", CppNamespace = "admin_be", CsNamespace = "cs_admin_be")
public class AdminBackendService extends AnnotatedService implements LegacyOperations {

   private static Logger logger = Logger.getLogger(AdminBackendService.class);
   
   private final AdamFolderManager adamFolderManager = AdamFolderManager.getInstance();
   private final ADAMConnectionBrokerManager connectionBrokerManager = ADAMConnectionBrokerManager.Factory.getInstance();
   private final AdamDesktopManager adamDesktopManager = AdamDesktopManager.getInstance();
   private final AdamVCManager adamVCManager = AdamVCManager.getInstance();
   private final AdamPoolManager adamPoolManager = AdamPoolManager.getInstance();
   private final DesktopManager desktopManager = DesktopManager.getInstance();
   
   private PropertyBag describeDesktop(final VDIContext context, final Desktop desktop)
   {
      final PropertyBag ret = new PropertyBag();
      ret.add("pool_id", desktop.getId());
      ret.add("description", desktop.getDescription());
      ret.add("displayName", desktop.getDisplayName());
      ret.addBool("enabled", !desktop.isDisabled());
      // The root folder "/" is used whenever the desktop has no admin folder DN, the DN does not
      // resolve, or the lookup throws.
      String folderId = "/"; // default to "root" folder
      final String adminFolderDn = desktop.getAdminFolderDN();
      if (adminFolderDn != null) {
         try {
            final AdamFolder desktopAdminFolder = (AdamFolder) this.adamFolderManager.getByDN(context, adminFolderDn);
            if (null != desktopAdminFolder) {
               folderId = desktopAdminFolder.getOu();
            }
         } catch (final Exception e) {
            if (logger.isDebugEnabled()) {
               logger.debug("Could not retrieve folder id for DN \"" + adminFolderDn + "\", defaulting to root: " + e.getMessage());
            }
         }
      }
      ret.add("folderId", folderId);
      final String poolDN = desktop.getPoolDN();
      if (poolDN != null) {
         try {
            final DesktopPool pool = (DesktopPool) this.adamPoolManager.getByDN(context, poolDN);
            addStringIfPresent(ret, "deliveryModel", pool.getDeliveryModel().name(), false);
            final DeliveryModel deliveryModel = pool.getDeliveryModel();
            ret.addBool("multiSessionAllowed", pool.isMultiSessionAllowed());
            ret.addBool("userResetAllowed", pool.isUserResetAllowed());
            ret.addBool("assignOnFirstLogon", pool.isAssignOnFirstLogon());
            final DesktopSource ds = pool.getDesktopSource();
            addStringIfPresent(ret, "desktopSource", pool.getDesktopSource().name(), false);
            // Power policy, vCenter and tracker data apply only to pools sourced from vCenter or
            // SVI.
            if (ds == DesktopSource.VC || ds == DesktopSource.SVI) {
               addStringIfPresent(ret, "powerPolicy", pool.getPowerPolicy().name(), false);
               VC vc = null;
               String vcDN = pool.getVcDN();
               if (vcDN != null) {
                  try {
                     vc = (VC) this.adamVCManager.getByDN(context, vcDN);
                     ret.add("vc_id", vc.getId());
                     ret.add("vcServerName", vc.getServerName());
                  } catch (final ADAMServerException t) {
                     logger.warn("Could not find vCenter Server with DN: " + vcDN + " for pool " + pool.getId());
                  }
               }
               if (ds == DesktopSource.SVI) {
                  SVIDesktopInfo si = null;
                  try {
                     if (null == vc) {
                        ret.addNTError("Could not find vCenter Server for pool");
                        // A pool sourced from SVI cannot be described without its vCenter, so the
                        // whole description is abandoned and the caller receives null instead of a
                        // partial bag.
                        return null;
                     }
                     AdminBackendServiceSVIHelper svimgr = new AdminBackendServiceSVIHelper(context, vc.getId());
                     si = svimgr.getSviInfoForPool(pool);
                  } catch (AdminBackendServiceException e) {
                     logger.debug(e.getMessage(), e);
                     ret.addNTError(e.getMessage());
                     return null;
                  }
                  if (si != null) {
                     ret.add("parentVMPath", si.getSviParentVMPath());
                     addStringIfPresent(ret, "parentVMSnapshotPath", si.getSviParentSnapshotPath(), false);
                     addStringIfPresent(ret, "parentVMSnapshotMOID", si.getSviParentSnapshotId(), false);
                     String refreshPolicy = si.getSviRefreshPolicy().getADAMStringRepresentation();
                     // An empty refresh policy string is reported as "Never" so the client never
                     // receives a blank policy.
                     if (0 == refreshPolicy.length()) {
                        refreshPolicy = "Never";
                     }
                     addStringIfPresent(ret, "refreshPolicy", refreshPolicy, false);
                     addPersistentDiskSpecs(ret, "persistentDiskSpecs", si.getPersistentDiskSpecList());
                     addDataStoreSpecs(ret, "datastoreSpecs", si.getSviDatastoreSpecList());
                     ret.addBool("usevSphereMode", true);
                     ret.add("composer_ad_id", si.getSelectedADConfigEntryId());
                     ret.add("composerDomain", si.getSviDomain());
                     ret.add("composerDomainUser", si.getSviDomainUser());
                     ret.add("postSyncScript", si.getPostSyncScript());
                     ret.add("logoffScript", si.getLogoffScript());
                     ret.add("organizationalUnit", si.getOrganizationalUnit());
                  }
                  ret.addInt("minprovisioneddesktops", pool.getMinReadyVmsForRefit());
               }
               PoolInformation poolInformation = DesktopTracker.getInstance().getPoolInformation(poolDN);
               if (null != poolInformation) {
                  
                  // VM set is read under the pool's read lock and the lock is released before
                  // network label usages are computed, so the assigner works on the snapshot taken
                  // here rather than holding the lock.
                  if(!poolInformation.lockForRead())
                  {
                      logger.error("Fail to lock pool " + poolInformation.getName() + " for read in getNetworkLabelUsages");
                      // Failing to take the read lock drops the whole desktop description; the
                      // caller receives null rather than a bag without network data.
                      return null;
                  }
                  Set vms;
                  try {
                     vms = poolInformation.getVms();
                  }
                  finally
                  {
                      poolInformation.releaseReadLock();
                  }
                  addNetworkLabelSpecs(ret, "networkLabelSpecs", pool.getNetworkLabelSpecs(), poolInformation.getNetworkLabelAssigner()
                        .getNetworkLabelUsages(vms));
                  boolean seSparseEnabled = poolInformation.isSeSparseFormatEnabled();
                  ret.addBool("UseSeSparseFormat", seSparseEnabled);
                  if (seSparseEnabled) {
                     ret.addLong("seSparseThreshold", poolInformation.getSeSparseThreshold());
                     // stats of the last week
                     long startTime = TimeUtil.getElapsedTimeMillis() - 604800000L;
                     // The window is one week back from now: 7 days x 86,400,000 ms = 604,800,000
                     // ms. Stats are added only when the tracker has some for that window.
                     SpaceReclamationStats srStats = poolInformation.getReclamationStats(startTime);
                     if (null != srStats) {
                        ret.addInt("numSpaceReclaimed", srStats.getNumReclaimed());
                        ret.add("totalSpaceReclaimedGB", String.valueOf(srStats.getTotalSpaceReclaimedGB()));
                     }
                  }
                  ret.addBool("useVSAN", poolInformation.isUseVSAN());

               }
            }
            // Provisioning settings are only published for Provisioned or OnRequest delivery
            // models.
            if ((null != deliveryModel)
                  && (deliveryModel.equals(DeliveryModel.Provisioned) || deliveryModel.equals(DeliveryModel.OnRequest))) {
               ret.addBool("provisionEnabled", pool.isProvisionEnabled());
               ret.addBool("provisionSuspendOnError", pool.isProvisionSuspendOnError());
               addStringIfPresent(ret, "provisionError", pool.getProvisionError(), false);
               addStringIfPresent(ret, "postProvisionState", pool.getPostProvisionState().name(), false);
               ret.addBool("startClone", pool.isStartClone());
               ret.addBool("calculatedValues", pool.isCalculatedValues());
               addStringIfPresent(ret, "deletePolicy", pool.getDeletePolicy().name(), false);
               ret.addInt("headroomCount", pool.getHeadroomCount());
               ret.addInt("maximumCount", pool.getMaximumCount());
               ret.addInt("minimumCount", pool.getMinimumCount());
               addListProperty(ret, "datastorePaths", pool.getDatastorePaths());
               addListProperty(ret, "datastoreDisplayPaths", pool.getDatastoreDisplayPaths());
               ret.add("customizationSpec", pool.getCustomizationSpecName());
               addStringIfPresent(ret, "resourcePoolPath", pool.getResourcePoolPath(), false);
               addStringIfPresent(ret, "resourcePoolDisplayPath", pool.getResourcePoolDisplayPath(), false);
               addStringIfPresent(ret, "templatePath", pool.getTemplatePath(), false);
               addStringIfPresent(ret, "templateDisplayPath", pool.getTemplateDisplayPath(), false);
               addStringIfPresent(ret, "vmFolderPath", pool.getVmFolderPath(), false);
               addStringIfPresent(ret, "vmFolderDisplayPath", pool.getVmFolderDisplayPath(), false);
               addStringIfPresent(ret, "namePrefix", pool.getNamePrefix(), false);
            }
            // Missing persistence is sent as an empty string rather than omitted.
            addStringIfPresent(ret, "persistence", (null != pool.getPersistence()) ? pool.getPersistence().name() : "", false);
            addStringIfPresent(ret, "machineDNs", joinList(pool.getVmDNs()), false);
            addStringIfPresent(ret, "adminFolderDN", pool.getAdminFolderDN(), false);
            addStringIfPresent(ret, "dsnSuffix", pool.getDsnSuffix(), false);
            // Same suffix is published under both key spellings, so readers of either name get the
            // value.
            addStringIfPresent(ret, "dnsSuffix", pool.getDsnSuffix(), false);
            int timeout = pool.getAutoLogOffTime();
            final String autoLogOffTime;
            // Auto logoff is stored as minutes-style integer with two sentinels: -1 becomes
            // "Immediately", 0 becomes "Never", and any other value is sent as its decimal text,
            // e.g. 30 becomes "30".
            if (-1 == timeout) {
               autoLogOffTime = "Immediately";
            } else if (0 == timeout) {
               autoLogOffTime = "Never";
            } else {
               autoLogOffTime = timeout + "";
            }
            ret.add("autoLogoffTime", autoLogOffTime);
            addStringIfPresent(ret, "transferPackageChainDn", pool.getTransferPackageChainDN(), false);
            ret.add("poolType", pool.getType().name());
         } catch (final ADAMServerException t) {
            logger.warn("Could not find pool with DN: " + poolDN + " for desktop " + desktop.getId());
         }
      } else {
         // Desktops with no pool still carry a "poolType" key, set to empty, so consumers can rely
         // on it being present.
         ret.add("poolType", "");
      }
      ret.addInt("markedForDelete", desktop.getMarkedForDelete()); // int
      final Protocols desktopDefaultProtocol = desktop.getDefaultProtocol();
      if (desktopDefaultProtocol != null) {
         ret.add("protocol", desktopDefaultProtocol.name());
      } else {
         ret.add("protocol", "");
      }
      ret.addBool("allowProtocolOverride", desktop.isAllowOverrideProtocol());
      ret.add("flashQualityLevel", desktop.getFlashQualityLevel().name()); // enum
      ret.add("flashThrottlingLevel", desktop.getFlashThrottlingLevel().name()); // enum
      return ret;
   }

   /**
    * Joins names with ";" and no trailing separator, e.g. [a, b, c] gives "a;b;c". Null or empty
    * input gives null, so callers that go through addStringIfPresent omit the key.
    */
   private static String joinList(final List<String> vmList)
   {
      if ((null == vmList) || (vmList.size() <= 0)) {
         return null;
      }
      boolean first = true;
      final StringBuilder buffer = new StringBuilder();
      for (final String vmName : vmList) {
         if (first) {
            first = false;
         } else {
            buffer.append(";");
         }
         buffer.append(vmName);
      }
      return buffer.toString();
   }
   
   /**
    * Adds the value under the given name unless it is null; empty strings are added.
    * The flag is not consulted.
    */
   private static void addStringIfPresent(final PropertyBag bag, final String name, final String value, final boolean unusedFlag) {
      if (value != null) {
         bag.add(name, value);
      }
   }

   /**
    * Unlike addStringIfPresent, this adds the key even when the joined value is null.
    */
   private void addListProperty(final PropertyBag bag, final String string, final List<String> list) {
      bag.add(string, joinList(list));
   }

   @MfwMethod(Name = "GetPool", Desc = "Returns a list of pools", SendMsgPerPipeObject = false, NameOf_ListObjectName = "pool")
   private boolean getPools(final VDIContext context, final PropertyBag req) {
      try {
         int i = 0;
         PropertyBag desktops = new PropertyBag();
         final List<Desktop> listDesktops = this.adamDesktopManager.getAll(context);
         if (listDesktops != null) {
            for (Desktop desktop : listDesktops) {
               // The index advances for every desktop, so keys stay contiguous even when a
               // description comes back null.
               desktops.addBag((i++) + "", describeDesktop(context, desktop));
            }
         }
         req.addBag("pool", desktops);
         return true;
      } catch (ADAMServerException e) {
         return false;
      }
   }

}
