/*
 * Singleton admin back end that lists, publishes and deletes disk-based transfer packages on the
 * image repository and reports the repository's state. It reads repository details from the
 * "ImageRepositoryTracker" tracker, reads package, chain, pool, VM and vc records through the Adam
 * managers, and hands publish and delete work to the default image repository handler of
 * TransferController. Base-disk images are matched across these sources by a MultiKey of (master
 * VM moid, snapshot moid, vc DN), which is how published images are told apart from unpublished
 * ones. Delete, publish and repository updates check the root-folder privilege first and report
 * their outcome through an admin event sent from a finally block. The only shared state is the
 * static logger, event logger and instance.
 */
package com.vmware.vdi.admin.be;

import com.vmware.vdi.adamwrapper.adam.ADAMCommonConfigManager;
import com.vmware.vdi.adamwrapper.adam.AdamDiskBasedTransferPackageManager;
import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.adam.AdamTransferPackageChainManager;
import com.vmware.vdi.adamwrapper.adam.AdamVCManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.CommonConfiguration;
import com.vmware.vdi.adamwrapper.objects.CommonConfiguration.ImageRepoType;
import com.vmware.vdi.adamwrapper.objects.CommonConfiguration.ImageRepositoryInfo;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.DiskBasedTransferPackage;
import com.vmware.vdi.adamwrapper.objects.TransferPackage;
import com.vmware.vdi.adamwrapper.objects.TransferPackage.PackageState;
import com.vmware.vdi.adamwrapper.objects.TransferPackageChain;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.common.AdminEventLogger;
import com.vmware.vdi.admin.be.roles.AdminPrivilege;
import com.vmware.vdi.admin.be.roles.PermissionManager;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.tracker.TrackerInstance;
import com.vmware.vdi.tracker.TrackerManager;
import com.vmware.vdi.tracker.TrackerObject;
import com.vmware.vdi.transfer.TransferServerUtils;
import com.vmware.vdi.transfer.controller.ActivePublishTracker;
import com.vmware.vdi.transfer.controller.IImageRepositoryHandler;
import com.vmware.vdi.transfer.controller.ImageRepositoryControl;
import com.vmware.vdi.transfer.controller.ImageRepositoryControl.PublishDiskFilesParams;
import com.vmware.vdi.transfer.controller.ImageRepositoryControl.RepoOperation;
import com.vmware.vdi.transfer.controller.TransferController;
import com.vmware.vdi.transfer.controller.TransferServerStatus;
import com.vmware.vdi.transfer.imagerepository.ImageRepositoryDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import lombok.SneakyThrows;

import org.apache.commons.collections.keyvalue.MultiKey;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Entry point for retrieving and managing disk based packages
 * on the image repository.
 */
public class ImageRepositoryManager {

   /**
    * Static because the class holds no per-instance state; every caller goes through the single
    * instance below.
    */
   private static Logger logger = Logger.getLogger(ImageRepositoryManager.class);
   private static AdminEventLogger eventLogger = new AdminEventLogger();
   /**
    * Built eagerly when the class loads, so getInstance only hands back this object. Since the
    * class declares no instance fields, all callers share a stateless object.
    */
   private static ImageRepositoryManager instance = new ImageRepositoryManager();

   public static synchronized ImageRepositoryManager getInstance() {
      return instance;
   }

   /**
    * This method validates the passed image repository information.
    */
   public TransferServerStatus validateRepositoryInfo(ImageRepositoryInfo imageRepoInfo) {
      // Pure delegation: the status from TransferController is returned unchanged, and no
      // privilege check is made here.
      return TransferController.getInstance().validateRepositoryInfo(imageRepoInfo);
   }

   /**
    * Retrieves the current image repository details from the
    * image repository tracker.
    */
   public ImageRepositoryDetails getImageRepositoryDetails(VDIContext vdiContext) {

      //check if the user has permission to access repo detail
      PermissionManager.getInstance().checkForRootFolderPrivilege(vdiContext, AdminPrivilege.LOCAL_ADMINISTRATOR_VIEW);

      // Never returns null. When the tracker has no "ImageRepo" object, the "ImageRepoMap" map is
      // missing or empty, or the built details have no location, an empty
      // ImageRepositoryDetails(0, 0, null) is returned instead.
      ImageRepositoryDetails details = null;
      TrackerManager trackerManager = TrackerManager.getInstance();
      // These tracker and object names must match the ones read by
      // isImageRepositoryConfiguredAndUsable, since both methods read the same tracker entry.
      TrackerInstance trackerInstance = trackerManager.getTrackerInstance("ImageRepositoryTracker");
      TrackerObject trackerObject= trackerInstance.getTrackerObject("ImageRepo");
      if (trackerObject != null) {
         Map imageRepositoryMap = trackerObject.getMap("ImageRepoMap");
         if (imageRepositoryMap != null && !imageRepositoryMap.isEmpty()) {
            details = new ImageRepositoryDetails(imageRepositoryMap);
         }
      }

      // Details built from a map that lacks a location are replaced too, so a null location always
      // comes back as the empty object.
      if (details == null || details.getImageRepositoryLocation() == null) {
         details = new ImageRepositoryDetails(0,0, null);
      }

      return details;
   }

   /**
    * This method retrieves information for all the disk based packages
    * on the image repository.
    */
   @SneakyThrows
   public List getDiskBasedPackages(VDIContext vdiContext) {
      // Builds one DiskBasedPackage per stored package, giving its VM count and publish progress.
      // The null-context check throws through @SneakyThrows even though the method declares no
      // checked exception.
      List list = new ArrayList();
      if (vdiContext == null) {
         logger.error("Passed vdi context is null.");
         throw new Exception("null input vdi context passed.");
      }
      List<DiskBasedTransferPackage> dbPackages = AdamDiskBasedTransferPackageManager.getInstance().getAll(vdiContext);
      // Built once and shared by every package in the loop, so the SVI pool queries run once per
      // call rather than once per package.
      Map poolVcMap = getPoolVcMap(vdiContext);
      for (DiskBasedTransferPackage dbPackage : dbPackages) {
         // Unusable packages skip the VM lookup and the progress lookup, so they report 0 VMs and
         // 0 percent.
         if(dbPackage.getIsPackageStateUnusable()) {
            DiskBasedPackage pack = new DiskBasedPackage(dbPackage, 0, 0);
            list.add(pack);
         } else {
            List vms = getVmsForPackage(vdiContext, dbPackage, poolVcMap);
            //get percent published if the package is being published
            int percentPublished = 0;
            // Progress is only asked for in the INIT and PUBLISHING states. Every other state
            // reports 0, as does a package with no active publish tracker registered under its id.
            if(dbPackage.getState() == PackageState.INIT ||
               dbPackage.getState() == PackageState.PUBLISHING) {
               //now get the percent published
               ActivePublishTracker tracker = TransferController.getInstance().getActivePublishTracker(dbPackage.getId());
               if (tracker != null) {
                  percentPublished = tracker.getPercentCompleted();
               }
            }
            // The VM count comes from getVmsForPackage, so it only counts VMs in enabled SVI
            // persistent or on-request pools on the package's vc.
            DiskBasedPackage pack = new DiskBasedPackage(dbPackage, vms.size(), percentPublished);
            list.add(pack);
         }
      }

      return list;
   }

   /**
    * Maps each SVI persistent and on-request SVI persistent pool DN to its vc DN. getVmsForPackage
    * uses this map both as the set of pools that count and as the vc lookup, so VMs in any other
    * pool are dropped. If a DN appears in both lists, the second put overwrites the first.
    */
   @SneakyThrows
   private static Map getPoolVcMap(VDIContext vdiContext) {
      if (vdiContext == null) {
         logger.error("Passed vdi context is null.");
         throw new Exception("null input vdi context passed.");
      }
      Map poolVcMap = new HashMap();
      List<DesktopPool> sviPersistent = AdamPoolManager.getInstance().getSviPersistentPools(vdiContext);
      for (DesktopPool desktopPool : sviPersistent) {
         poolVcMap.put(AdamPoolManager.getInstance().getDN(vdiContext, desktopPool.getId()),desktopPool.getVcDN());
      }
      List<DesktopPool> onRequestSviFull = AdamPoolManager.getInstance().getOnRequestSviPersistentPools(vdiContext);
      for (DesktopPool desktopPool : onRequestSviFull) {
         poolVcMap.put(AdamPoolManager.getInstance().getDN(vdiContext, desktopPool.getId()),desktopPool.getVcDN());
      }
      return poolVcMap;
   }

   /**
    * This method is used to retrieve information about a known
    * packageId. It uses the packageId as input and uses it to
    * find information about this package.
    */
   @SneakyThrows
   public DiskBasedPackageDetails getPackageDetails(VDIContext vdiContext, String packageId) {
      // Stays an empty list when no VM uses the package, so callers get an empty pool list rather
      // than null.
      List diskBasedDesktops = new ArrayList();
      if (vdiContext == null) {
         logger.error("Passed vdi context is null.");
         throw new Exception("null input vdi context passed.");
      }
      if(packageId == null) {
         logger.error("Passed package id is null.");
         throw new Exception("null input package id passed.");
      }
      AdamDiskBasedTransferPackageManager dbPackageManager = AdamDiskBasedTransferPackageManager.getInstance();
      // A missing DN is an exception, while a DN whose record can't be read gives a null result;
      // callers must handle both.
      String dbPackageDN = dbPackageManager.getDN(vdiContext, packageId);
      if (dbPackageDN == null) {
         throw new Exception("Unable to get package DN.");
      }
      DiskBasedTransferPackage dbPackage = AdamDiskBasedTransferPackageManager.getInstance().getByDN(vdiContext, dbPackageDN);
      if(dbPackage == null) {
         return null;
      }
      // Same VM selection as getDiskBasedPackages, so the VM count shown here matches the one in
      // the package list.
      Map poolVcMap = getPoolVcMap(vdiContext);
      DesktopManager mgr = DesktopManager.getInstance();
      List vms = getVmsForPackage(vdiContext, dbPackage, poolVcMap);
      if (vms.size() > 0) {
         Map poolDiskBasedDesktopMap = new HashMap();
         // Collects one Desktop per distinct pool DN across all matched VMs. For example, three
         // VMs in pool A and one in pool B give two desktops. Every pool a VM belongs to is
         // included here, not only its first one as in getVmsForPackage.
         for (Iterator it = vms.iterator(); it.hasNext();) {
            VM vm = (VM)it.next();
            List pools = vm.getMemberDNOf();
            for(Iterator poolsIt = pools.iterator(); poolsIt.hasNext();) {
               String poolDN = (String)poolsIt.next();
               if(!poolDiskBasedDesktopMap.containsKey(poolDN)) {
                  // The desktop is looked up by the pool's CN. A failed lookup is not stored, so
                  // it is retried (and logged again) for the next VM in the same pool.
                  Desktop desktop = mgr.getDesktopByPool(vdiContext, Utility.getCnFromDn(poolDN));
                  if(desktop == null) { //skip over this entry of this pool for this vm
                     logger.error("Failed to find desktop for pool: " +poolDN);
                     continue;
                  }
                  poolDiskBasedDesktopMap.put(poolDN, desktop);
               }
            }
         }
         diskBasedDesktops = new ArrayList(poolDiskBasedDesktopMap.values());
      }
      // Stays empty when the repository has no relative published directory. Otherwise the
      // directory and package id are joined with no separator inserted, so "pub/" plus id "abc"
      // gives "pub/abc".
      String packageLocation = "";
      ImageRepositoryDetails details = getImageRepositoryDetails(vdiContext);
      if (details != null) {
        if (details.getImageRepositoryRelativePublishedDir() != null) {
          packageLocation = details.getImageRepositoryRelativePublishedDir()
                  + dbPackage.getId();
        }
      }
      // The pools field receives the Desktop objects gathered above, and the association count is
      // the number of matching VMs.
      return new DiskBasedPackageDetails(dbPackage, diskBasedDesktops, vms.size(), packageLocation);
   }

   /**
    * This method requests the image repository to delete a baseDisks
    * package from its store
    */
   @SneakyThrows
   public boolean deleteBaseDiskPackage(VDIContext vdiContext, String dbPackageId) {

      //check if the user has permission to access repo detail
      PermissionManager.getInstance().checkForRootFolderPrivilege(vdiContext, AdminPrivilege.LOCAL_ADMINISTRATOR);

      // Read in the finally block to pick the event type and name: success is set only after the
      // handler returns, and pkg only once the package is found.
      boolean success = false;
      TransferPackage pkg = null;

      try {
         // The null checks sit inside the try so that their failures still send
         // ADMIN_DELETE_PACKAGE_FAILED. An exception from the privilege check above happens before
         // the try, so no delete event is sent for it.
         if (vdiContext == null) {
            logger.error("Passed vdi context is null.");
            throw new Exception("null input vdi context passed.");
         }
         if(dbPackageId == null) {
            logger.error("Passed package id is null.");
            throw new Exception("null input package id passed.");
         }
         AdamDiskBasedTransferPackageManager dbPackageManager = AdamDiskBasedTransferPackageManager.getInstance();
         String dbPackageDN = dbPackageManager.getDN(vdiContext, dbPackageId);
         if (dbPackageDN == null) {
            logger.error("Package DN is null for package id." + dbPackageId);
            throw new Exception("null package DN.");
         }

         //get the chain and its DN from the package DN
         List pkgChainsForPkg = AdamTransferPackageChainManager.getInstance().getByTransferPackageDn(vdiContext, dbPackageDN);
         // Exactly one chain must hold the package; no chain, or more than one, ends the delete
         // with a failure event.
         if (pkgChainsForPkg == null || pkgChainsForPkg.size() != 1) {
            logger.error("Invalid Package Chain.");
            throw new Exception("invalid package chain.");
         }
         AdamTransferPackageChainManager.getInstance().getDN(vdiContext, ((TransferPackageChain)pkgChainsForPkg.get(0)).getId());

         // Built before the handler call because its result is what gets logged if delete throws.
         ImageRepositoryControl imgRepoCtrl = new ImageRepositoryControl(dbPackageId, RepoOperation.DELETE, true);
         pkg = TransferController.getInstance().getTransferPackageByGuid(dbPackageId, true);
         // The package is marked pending delete and saved before the repository delete runs.
         // getUsedBaseDiskKeys and getAllPublishedBaseDiskImagesForVm skip pending-delete
         // packages, so the package stops counting as published while deletion proceeds.
         if (pkg != null) {
            //make the package pending deletion
            pkg.setPendingDelete(true);
            TransferController.getInstance().saveTransferPackage(pkg);
         } else {
            logger.error("Problem deleting package. Package not found." + dbPackageId);
            throw new Exception("package not found.");
         }

         IImageRepositoryHandler imageRepositoryHandler = TransferController.getInstance().getDefaultImageRepoHandler();
         try {
            // A handler exception becomes a false return instead of propagating. The finally block
            // still runs with success false and pkg set, so the failure event carries the package
            // name.
            imageRepositoryHandler.delete(imgRepoCtrl);
         } catch (Exception e) {
            logger.error("Problem deleting package. Operation Status: " +imgRepoCtrl.getResult().toString());
            return false;
         }
         success = true;
      } finally {
         Event deleteEvent;
         // The user context is null-guarded because this block also runs when the context itself
         // was null.
         if (success) {
            deleteEvent = eventLogger.create(EventType.ADMIN_DELETE_PACKAGE, (vdiContext == null) ? null : vdiContext.getUserContext());
         } else {
            deleteEvent = eventLogger.create(EventType.ADMIN_DELETE_PACKAGE_FAILED, (vdiContext == null) ? null : vdiContext.getUserContext());
         }

         // The name is only added once the package was found; earlier failures send the event
         // without it.
         if (pkg != null) {
            deleteEvent.put(EventAttribute.PROP_TRANSFER_PACKAGE_NAME, pkg.getDisplayName());
         }

         eventLogger.send(deleteEvent);
      }

      return success;
   }

   /**
    * This method finds the VMs that use the snapshot of this
    * diskBased package and belong to the same vc as the package.
    */
   @SneakyThrows
   private List getVmsForPackage(VDIContext vdiContext, DiskBasedTransferPackage dbPackage, Map poolVcMap) {
      // Returns the VMs built on this package's snapshot that sit in an enabled pool from
      // poolVcMap and on the package's vc. A null context, a null package or null moids throw,
      // while a null or empty map returns an empty list because no VM could be matched to a vc.
      List vms = new ArrayList();
      if (vdiContext == null) {
         logger.error("Passed vdi context is null.");
         throw new Exception("null input vdi context passed.");
      } else if (dbPackage == null) {
         logger.error("Unable to get vms for package." +
                   "diskBasedPackage is null.");
         throw new Exception("null input diskBasedPackage passed.");
      } else if (dbPackage.getMasterVmMoid() == null) {
         logger.error("Passed package has null vm moid.");
         throw new Exception("null input diskBasedPackage vm moid passed.");
      } else if (dbPackage.getSnapshotMoid() == null) {
         logger.error("Passed package has null snapshot moid.");
         throw new Exception("null input diskBasedPackage snapshot moid passed.");
      } else if (poolVcMap == null || poolVcMap.isEmpty()) {
         return vms;
      }
      Map pools = new HashMap();
      // VMs are matched here only by snapshot moid; the vc filter is applied per VM below.
      List vmsUsingBaseImage = AdamVMManager.getInstance().getVMsUsingSnapshot(vdiContext,
              null, dbPackage.getSnapshotMoid());
      for (Iterator it = vmsUsingBaseImage.iterator(); it.hasNext();) {
         VM vm = (VM)it.next();
         List memberDNOf = vm.getMemberDNOf();
         if (memberDNOf == null || memberDNOf.isEmpty()) {
            logger.error("VM does not have a pool associated with it:" + vm.getId());
            continue;
         }
         // Only the first pool a VM belongs to is used, both for the enabled check and for the vc
         // lookup.
         String poolDN = (String)memberDNOf.get(0);
         if (poolDN == null) {
            logger.error("VM does not have a pool associated with it");
            continue;
         }
         // VMs in the "checked out", "checking in" or "checking out" offline states skip the pool
         // fetch and the disabled check. They still need their pool to appear in poolVcMap below.
         boolean isOffline = "checked out".equals(vm.getOfflineState()) ||
                             "checking in".equals(vm.getOfflineState()) ||
                             "checking out".equals(vm.getOfflineState());

         DesktopPool pool = null;
         if (!isOffline) {
            // Pools are cached per call so that VMs in the same pool fetch it once. A pool that
            // isn't found is not cached and is fetched again for each such VM.
            if (pools.containsKey(poolDN)) {
               pool = (DesktopPool)pools.get(poolDN);
            } else {
               pool = AdamPoolManager.getInstance().getByDN(vdiContext, poolDN);
               if (pool != null) {
                  pools.put(poolDN, pool);
               }
            }
            //ignore this vm if the pool is missing or disabled.
            if(pool == null || pool.isDisabled()) {
               logger.debug("VM belongs to a pool that is disabled: " +vm.getId());
               continue;
            }
         }
         // A pool missing from the map (not SVI persistent or on-request) has no vc, so its VMs
         // are skipped here.
         String vcDN = (String)poolVcMap.get(poolDN);
         if (vcDN == null) {
            logger.error("Could not find a vc for vm:" + vm.getId());
            continue;
         }
         //only add those vms whose vc same as the package
         if (vcDN.equals(dbPackage.getVcDn())) {
            vms.add(vm);
         }
      }
      return vms;
   }

   /**
    * This method returns the set of all the combinations of <vm moid, snapshot moid, vcDN>
    * of usable packages that are part of a usable package chain.
    */
   @SneakyThrows
   private static Set getUsedBaseDiskKeys(VDIContext vdiContext) {
      // Returns the (master VM moid, snapshot moid, vc DN) keys of every usable package that
      // appears in a usable chain; callers use them to treat those base disks as already
      // published.
      Set usedBaseDisks = new HashSet();
      if (vdiContext == null) {
         logger.error("Passed vdi context is null.");
         throw new Exception("null vdi context passed");
      }
      Map packageEntriesMap = new HashMap();
      List dbPackages = AdamDiskBasedTransferPackageManager.getInstance().getAll(vdiContext);
      for (Iterator it = dbPackages.iterator(); it.hasNext();) {
         DiskBasedTransferPackage dbPackage = (DiskBasedTransferPackage)it.next();
         //reject an unusable, pending publish or pending delete package
         if(dbPackage.getIsPackageStateUnusable() ||
            dbPackage.isPendingPublish()          ||
            dbPackage.getPendingDelete()) {
            continue;
         } else if (dbPackage.getMasterVmMoid() == null) {
            logger.error("Entry with null vm moid.");
            continue;
         } else if (dbPackage.getSnapshotMoid() == null) {
            logger.error("Entry with null snapshot moid.");
            continue;
         } else if (dbPackage.getVcDn() == null) {
            logger.error("Entry with null vc dn.");
            continue;
         }
         // Keyed by package id, which is matched below against the CN of each DN in a chain.
         packageEntriesMap.put(dbPackage.getId(), dbPackage);
      }

      List pkgChainsForRepo = AdamTransferPackageChainManager.getInstance().getAll(vdiContext);
      Set uniqueChainSet= new HashSet();
      for (Iterator it = pkgChainsForRepo.iterator(); it.hasNext();) {
         TransferPackageChain pkgChain = (TransferPackageChain)it.next();
         // An unusable chain contributes none of its packages, even usable ones.
         if(pkgChain.getIsPackageChainStateUnusable()) {
            continue;
         }
         List packageChain = pkgChain.getPackageChain();
         for (Iterator packageChainIt = packageChain.iterator(); packageChainIt.hasNext();) {
            String packageDn = (String)packageChainIt.next();
            // A chain entry whose CN can't be read is skipped. Entries whose id was filtered out
            // above give null and are skipped too.
            String packageId = Utility.getCnFromDn(packageDn);
            if (packageId == null) {
               logger.error("Could not get cn from dn" +packageDn);
               continue;
            }
            DiskBasedTransferPackage dbPackage = (DiskBasedTransferPackage)packageEntriesMap.get(packageId);
            if(dbPackage != null) {
               // MultiKey compares its parts element by element, so the same triple reached
               // through several packages or chains is stored once. For example, two chains both
               // holding packages for (vm-1, snap-2, vcA) add a single key.
               uniqueChainSet.add(new MultiKey(dbPackage.getMasterVmMoid(), dbPackage.getSnapshotMoid(), dbPackage.getVcDn()));
            }
         }
      }
      //now add all these unique chains to the set being returned
      for (Iterator it = uniqueChainSet.iterator(); it.hasNext();) {
         // Copies the deduplicated keys into the returned set, which ends up with the same
         // contents as uniqueChainSet.
         usedBaseDisks.add((MultiKey)it.next());
      }
      return usedBaseDisks;
   }

   /**
    * This method returns the unpublished base disk images of all SVI persistent
    * pools, one entry per image, each with the list of other pools using it.
    */
   @SneakyThrows
   public List getAllUnpublishedBaseDiskImages(VDIContext vdiContext) {

      // Merges the per-pool unpublished images of every SVI persistent and on-request pool into
      // one entry per image. Later pools sharing an image are added to that entry instead of
      // creating a new one.
      List unpublishedBaseDiskImagesMap = new ArrayList();
      if (vdiContext == null) {
         logger.error("Passed vdi context is null.");
         throw new Exception("null vdi context passed");
      }

      Map usedSnapshots = new HashMap();
      // Find all SVI persistent pools, including the on-request ones
      List poolList = AdamPoolManager.getInstance().getSviPersistentPools(vdiContext);
      List onReqPoolList   = AdamPoolManager.getInstance().getOnRequestSviPersistentPools(vdiContext);

      if (poolList != null) {
         // The on-request pools are appended to the persistent list so that both kinds go through
         // the same loop.
         poolList.addAll(onReqPoolList);
      } else {
         poolList = onReqPoolList;
      }

      // With no pools of either kind the result is an empty list, and no per-pool lookups are
      // made.
      if (poolList == null || poolList.isEmpty()) {
         return unpublishedBaseDiskImagesMap;
      }

      for (Iterator it = poolList.iterator(); it.hasNext();) {
         DesktopPool pool = (DesktopPool)it.next();
         String poolId = pool.getId();
         // Exceptions thrown by the per-pool call propagate through @SneakyThrows, so one pool
         // with bad vc data ends the whole listing.
         List unpubBaseDiskImages = getAllUnpublishedBaseDiskImagesForPool(vdiContext, poolId);

         if(unpubBaseDiskImages == null || unpubBaseDiskImages.isEmpty()) {
            continue;
         }
         MultiKey imageKey;
         for(Iterator diskImgIt = unpubBaseDiskImages.iterator(); diskImgIt.hasNext();) {
            UnpublishedBaseDiskImageDetail imgDetail = (UnpublishedBaseDiskImageDetail)diskImgIt.next();
            // Same key shape as the per-pool method and getUsedBaseDiskKeys, which lets one image
            // be recognised across pools.
            imageKey = new MultiKey(imgDetail.vmMoid, imgDetail.snapVmMoid, imgDetail.vcDn);
            UnpublishedBaseDiskImageDetail imgExists = (UnpublishedBaseDiskImageDetail)usedSnapshots.get(imageKey);
            // The first pool reporting an image becomes the entry's owner, with a count of 1. Each
            // later pool raises the count and appends its DN, so pools A, B and C sharing an image
            // give poolDn A, a count of 3 and listOfPools [B, C].
            if(imgExists == null) {
               //add the image to the list of return
               usedSnapshots.put(imageKey, imgDetail);
            } else{
               String poolDN = AdamPoolManager.getInstance().getDN(vdiContext, poolId);
               // When a later pool's DN comes back blank, it is only logged; the count is not
               // raised and no DN is appended.
               if(!StringUtils.isBlank(poolDN)) {
                  imgExists.addToListOfPoolsUsingImage(poolDN);
               } else {
                  logger.debug("Unable to find pool DN from pool Id: " +poolId);
               }
            }
         }
      }
      // Values come from a HashMap, so the order of the returned images is not defined.
      unpublishedBaseDiskImagesMap.addAll(usedSnapshots.values());
      return unpublishedBaseDiskImagesMap;
   }

   /**
    * This method returns a list of objects of UnpublishedBaseDiskImageDetail type
    * that represent the list of all the unique images that could be possibly be used
    * as an image for publishing a package.
    */
   @SneakyThrows
   public List getAllUnpublishedBaseDiskImagesForPool(VDIContext vdiContext, String poolId) {
      // Lists the base images (parent VM and snapshot) used by the pool's VMs that no usable
      // package in a usable chain already covers, one entry per image. A missing pool DN, pool, vc
      // DN, vc, vc server name or vc id throws.
      List imageList = new ArrayList();
      if (vdiContext == null) {
         logger.error("Passed vdi context is null.");
         throw new Exception("null vdi context passed");
      } else if (poolId == null) {
         logger.error("Passed pool id is null.");
         throw new Exception("null pool id passed");
      }

      String poolDN = AdamPoolManager.getInstance().getDN(vdiContext, poolId);
      if (poolDN == null) {
         logger.error("Passed pool id has null pool dn.");
         throw new Exception("pool id has null pool dn");
      }

      DesktopPool pool = AdamPoolManager.getInstance().getById(vdiContext, poolId);
      if (pool == null) {
         logger.error("Passed pool id is invalid");
         throw new Exception("invalid pool id passed");
      }

      String vcDn = pool.getVcDN();

      if (vcDn == null) {
         logger.error("Passed pool has null vc dn.");
         throw new Exception("pool id has null vc dn");
      }

      VC vc = AdamVCManager.getInstance().getByDN(vdiContext, vcDn);
      if (vc == null) {
         logger.error("Unable to find vc with dn." + vcDn);
         throw new Exception("unable to find vc");
      }

      String vcServerName = vc.getServerName();
      if (vcServerName == null) {
         logger.error("Unable to find vcServerName.");
         throw new Exception("unable to find vcServerName");
      }

      String vcId = vc.getId();
      if (vcId == null) {
         logger.error("Unable to find vc id.");
         throw new Exception("unable to find vc id");
      }

      // Computed once per call and checked for each image below. The all-pools method calls this
      // once per pool, so the keys are rebuilt for each pool.
      Set baseDiskKeys = getUsedBaseDiskKeys(vdiContext);

      Map poolSnapKeyMap = new HashMap();
      Set imageSet = new HashSet();
      // Each entry is a VM DN; its CN is used as the VM id for the lookup.
      List vmIdList = pool.getVmDNs();
      for (Iterator vmIdIt = vmIdList.iterator(); vmIdIt.hasNext();) {
         String vmDn = (String)vmIdIt.next();
         VM vm = AdamVMManager.getInstance().getById(vdiContext, Utility.getCnFromDn(vmDn));
         if (vm == null) {
            logger.error("Could not find a VM inside a pool ");
            continue;
         }
         String parentVMPath = vm.getSviParentVMPath();
         if (parentVMPath == null) {
            logger.error("svi vm with null parent vm.");
            continue;
         }
         String vmSnapshotmoId = vm.getSviSnapshotMOID();
         if (vmSnapshotmoId == null) {
            logger.error("svi vm with null parent snapshot moid.");
            continue;
         }
         // First dedup, by (snapshot moid, parent path), so that VMs cloned from the same snapshot
         // cost only one vc lookup. The key is stored before the later checks, so if a lookup
         // fails for one VM, the other VMs sharing that image are not tried again.
         MultiKey poolKey = new MultiKey(vmSnapshotmoId, parentVMPath);
         if (imageSet.contains(poolKey)) {
            continue; //we already have processed this image
         }
         imageSet.add(poolKey);

         String parentVmMoid = null;
         try {
            // The parent path is resolved to a moid on the pool's vc using the vc's id. A lookup
            // exception is logged, and the image is then skipped rather than failing the pool.
            parentVmMoid = VCManager.getInstance().getVMMOIDByPath(vdiContext, vcId, parentVMPath);
         } catch (Exception e) {
            logger.error("Unable to find parent vm moid for vm" +parentVMPath);
            continue;
         }

         if (parentVmMoid == null) {
            logger.error("Entry with null parent vm moid for vm" +parentVMPath);
            continue;
         }

         String vmSnapshotPath = vm.getSviSnapshotPath();
         if (vmSnapshotPath == null) {
            logger.error("Entry with null snapshotName.");
            continue;
         }
         // Same element order as getUsedBaseDiskKeys (master VM moid, snapshot moid, vc DN); any
         // other order would never match a published key.
         MultiKey key = new MultiKey(parentVmMoid, vmSnapshotmoId, vcDn);
         // Images already covered by a usable, non-pending package in a usable chain are left out.
         if (baseDiskKeys.contains(key)) {
            continue;
         }

         // Second dedup, by the resolved key, so two parent paths that resolve to the same moid
         // and snapshot give a single entry.
         UnpublishedBaseDiskImageDetail img = (UnpublishedBaseDiskImageDetail)poolSnapKeyMap.get(key);
         if(img == null) {
            // Argument order sets vmId to the parent path, vmMoid to the resolved moid, snapshotId
            // to the snapshot path and snapVmMoid to the snapshot moid. The owner pool is this
            // pool.
            img = new UnpublishedBaseDiskImageDetail(parentVMPath, parentVmMoid, vmSnapshotPath,
                  vmSnapshotmoId, vcDn, vcServerName, poolDN);
            poolSnapKeyMap.put(key, img);
         }

      }

      imageList.addAll(poolSnapKeyMap.values());
      return imageList;
   }

   /**
    * This method checks whether a usable dbPackage in a usable package chain
    * exists for this master vm, snapshotMoid and vcDn combination.
    */
   @SneakyThrows
   public boolean validBaseDiskPackgeExistsForImage(VDIContext vdiContext, String vmMoid, String snapshotMoid, String vcDn) {
      // All four arguments are required; any null throws before the query is made.
      if (vdiContext == null) {
         logger.error("Passed vdi context is null.");
         throw new Exception("null vdi context passed");
      } else if (vmMoid == null) {
         logger.error("Passed vm moid is null.");
         throw new Exception("null vm moid passed");
      } else if (snapshotMoid == null) {
         logger.error("Passed snapshot moid is null.");
         throw new Exception("null snapshot moid passed");
      } else if (vcDn == null) {
         logger.error("Passed vcDn is null.");
         throw new Exception("null vc dn passed");
      }

      // The query uses the master VM moid, snapshot moid and vc DN together, so only packages of
      // that exact image are checked.
      List dbPackages = AdamDiskBasedTransferPackageManager.getInstance().getByMasterVmInfo(vdiContext, vmMoid, snapshotMoid, vcDn);

      for (Iterator it = dbPackages.iterator(); it.hasNext();) {
            DiskBasedTransferPackage dbPackage = (DiskBasedTransferPackage)it.next();
            // Only the unusable state is filtered here, so a usable package that is pending
            // publish or pending delete can still make the result true, unlike in
            // getUsedBaseDiskKeys.
            if (!dbPackage.getIsPackageStateUnusable()) {
               String dbPackageDN = AdamDiskBasedTransferPackageManager.getInstance().getDN(vdiContext, dbPackage.getId());
               if (dbPackageDN == null) {
                  logger.error("Package DN is null for package id." + dbPackage.getId());
                  continue;
               }

               //get the chain from the package DN
               List pkgChainsForPkg = AdamTransferPackageChainManager.getInstance().getByTransferPackageDn(vdiContext, dbPackageDN);
               // A package held by no chain, or by more than one, is skipped with an error rather
               // than failing the check.
               if (pkgChainsForPkg == null || pkgChainsForPkg.size() != 1) {
                  logger.error("Invalid Package Chain corresponding to package" +dbPackageDN);
                  continue;
               }
               // Returns on the first usable package in a usable chain. False means that no
               // package passed every check.
               if(!((TransferPackageChain)pkgChainsForPkg.get(0)).getIsPackageChainStateUnusable()) {
                  return true;
               }
            }
      }
      return false;
   }

   /**
    * publishes a baseDisk package to the image repository.
    */
   @SneakyThrows
   public String publishBaseDiskPackage(VDIContext vdiContext, String packageName, String description,
                                      String vmPath, String snapshotMoid, String vcDn, String poolDn) {

      // Read in the finally block; it becomes true only after the handler's publish call returns,
      // so any exception before that sends the failure event.
      boolean success = false;
      // This check runs before the try, so an exception from it sends no publish event.
      PermissionManager.getInstance().checkForRootFolderPrivilege(vdiContext, AdminPrivilege.LOCAL_ADMINISTRATOR);

      try {
         // Description is the only argument allowed to be null.
         if (vdiContext == null) {
            logger.error("Passed vdi context is null.");
            throw new Exception("null vdi context passed");
         } else if (packageName == null) {
            logger.error("Passed package name is null.");
            throw new Exception("null package name passed");
         } else if (vmPath == null) {
            logger.error("Passed vm path is null.");
            throw new Exception("null vm path passed");
         } else if (snapshotMoid == null) {
            logger.error("Passed snapshot moid is null.");
            throw new Exception("null snapshot moid passed");
         } else if (vcDn == null) {
            logger.error("Passed vdDn is null.");
            throw new Exception("null vc dn passed");
         } else if (poolDn == null) {
            logger.error("Passed poolDn is null.");
            throw new Exception("null pool dn passed");
         }

         String vmMoid = null;
         try {
            // The vc id is taken as the CN of the vc DN. A lookup exception is only logged here;
            // the null check that follows turns it into a failure.
            vmMoid = VCManager.getInstance().getVMMOIDByPath(vdiContext, Utility.getCnFromDn(vcDn), vmPath);
         } catch (Exception e) {
            logger.error("Unable to find vm moid for vm" +vmPath);
         }

         if (vmMoid == null) {
            logger.error("Entry with null parent vm moid for vm" +vmPath);
            throw new Exception("null vm moid retrieved.");
         }

         logger.debug("Starting Publish svi vm request for Package:" +packageName+" VM:" +vmMoid+
                       " Snapshot:" +snapshotMoid+" vc:" +vcDn+" poolDn" +poolDn);

         // The random UUID becomes both the new package's id and the id the control object
         // publishes.
         String ownerId = UUID.randomUUID().toString();

         DiskBasedTransferPackage dbPackage = new DiskBasedTransferPackage(ownerId, packageName, description,
                                                                           vmMoid, snapshotMoid, vcDn);
         CommonConfiguration config = ADAMCommonConfigManager.Factory.getInstance().getById(vdiContext, "COMMON");
         if (config == null) {
            throw new Exception("Common Configuration is not found.");
         }

         //make the package pending publish
         dbPackage.setPendingPublish(true);

         //set current image repo id in the DB
         dbPackage.setImageRepositoryId(config.getImageRepositoryID());
         // The package must be saved before its chain is fetched by the package GUID; get(0) takes
         // the first chain returned and throws if the list is empty.
         TransferController.getInstance().saveTransferPackage(dbPackage);

         TransferPackageChain pkgChain = (TransferPackageChain)TransferController.
                                     getInstance().getPackageChainsByPackageGuid(ownerId, true).get(0);
         AdamTransferPackageChainManager.getInstance().getDN(vdiContext, pkgChain.getId());
         boolean doCompression = config.publishPkgWithCompression();
         // A limit of zero or less means no splitting and becomes Long.MAX_VALUE, while for
         // example 2048 is passed through as 2048.
         long splitLimit = (config.getPublishPkgSplitLimit() > 0 ) ? config.getPublishPkgSplitLimit() : Long.MAX_VALUE;

         ImageRepositoryControl imgRepoCtrl = new
           ImageRepositoryControl(ownerId, RepoOperation.PUBLISH_DISKS, true);
         imgRepoCtrl.setPackageChainGUID(pkgChain.getId());
         // The parameters are set on the control's own PublishDiskFilesParams object, so they
         // travel to the handler with imgRepoCtrl.
         PublishDiskFilesParams publishParams = imgRepoCtrl.getPublishDiskFilesParams();
         publishParams.updateOnly = false;
         publishParams.poolDn = poolDn;
         publishParams.doCompression = doCompression;
         publishParams.splitLimit = splitLimit;

         IImageRepositoryHandler imageRepositoryHandler = TransferController.getInstance().getDefaultImageRepoHandler();
         try {
            // The exception is logged and rethrown, so the caller sees it and the finally block
            // sends ADMIN_PUBLISH_PACKAGE_FAILED.
            imageRepositoryHandler.publish(imgRepoCtrl);
         } catch (Exception e) {
            logger.error("Unable to publish due to exception:" +e);
            throw e;
         }
         success = true;
         // Returns the chain GUID read from the control object; the finally block sends the
         // success event before the value reaches the caller.
         return imgRepoCtrl.getPackageChainGUID();
      } finally {
         Event deleteEvent;
         if (success) {
            deleteEvent = eventLogger.create(EventType.ADMIN_PUBLISH_PACKAGE, (vdiContext == null) ? null : vdiContext.getUserContext());
         } else {
            deleteEvent = eventLogger.create(EventType.ADMIN_PUBLISH_PACKAGE_FAILED, (vdiContext == null) ? null : vdiContext.getUserContext());
         }

         // The package name is attached whether the publish succeeded or failed, including when it
         // was the null argument that caused the failure.
         deleteEvent.put(EventAttribute.PROP_TRANSFER_PACKAGE_NAME, packageName);

         eventLogger.send(deleteEvent);
      }
   }

   /**
    * This method extracts the information about repository being
    * configured and usable from the tracker.
    */
   @SneakyThrows
   public ImageRepositoryUsabilityStatus isImageRepositoryConfiguredAndUsable() {
      // Returns one of three states: NOT_CONFIGURED when the tracker has no "ImageRepo" object,
      // CONFIGURED_BUT_NO_GOOD_TRANSFER_SERVER when its "TsIrMountPointMap" map is missing or
      // empty, and CONFIGURED otherwise. A missing tracker manager or tracker instance throws
      // instead.
      TrackerManager trackerManager = TrackerManager.getInstance();
      if (trackerManager == null) {
         logger.error("Unable to get tracker manager.");
         throw new Exception("null tracker manager instance");
      }

      TrackerInstance trackerInstance = trackerManager.getTrackerInstance("ImageRepositoryTracker");
      if (trackerInstance == null) {
         logger.error("Unable to get image repository tracker.");
         throw new Exception("null image repository tracker");
      }

      TrackerObject trackerObject = trackerInstance.getTrackerObject("ImageRepo");
      if (trackerObject == null) {
         return ImageRepositoryUsabilityStatus.NOT_CONFIGURED;
      }

      // The repository counts as usable only when this map has at least one entry.
      Map tsIrMountPointMap = trackerObject.getMap("TsIrMountPointMap");
      if (tsIrMountPointMap == null || tsIrMountPointMap.isEmpty()) {
         return ImageRepositoryUsabilityStatus.CONFIGURED_BUT_NO_GOOD_TRANSFER_SERVER;
      }

      return ImageRepositoryUsabilityStatus.CONFIGURED;
   }

   /**
    * This method is to get the snapshotMoids associated with baseDisks
    * that are in use by packages for a masterVm
    */
   @SneakyThrows
   public List getAllPublishedBaseDiskImagesForVm(VDIContext vdiContext, String vmPath, String vcDn) {
      // Lists one entry per usable, non-pending package of the master VM on this vc whose single
      // chain is usable. Two such packages on the same snapshot give two entries, because no dedup
      // is done.
      List publishedImgList = new ArrayList();
      if (vdiContext == null) {
         logger.error("Passed vdi context is null.");
         throw new Exception("null vdi context passed");
      } else if (vmPath == null) {
         logger.error("Passed vm path is null.");
         throw new Exception("null vm path passed");
      } else if (vcDn == null) {
         logger.error("Passed vcDn is null.");
         throw new Exception("null vc dn passed");
      }

      String vmMoid = null;
      try {
         // Resolved as in publishBaseDiskPackage, with the CN of the vc DN as the vc id. A lookup
         // exception leaves the moid null, which then throws below.
         vmMoid = VCManager.getInstance().getVMMOIDByPath(vdiContext, Utility.getCnFromDn(vcDn), vmPath);
      } catch (Exception e) {
         logger.error("Unable to find vm moid for vm" +vmPath);
      }

      if (vmMoid == null) {
         logger.error("Entry with null parent vm moid for vm" +vmPath);
         throw new Exception("null vm moid retrieved.");
      }

      // The vc must exist and carry a server name and id, otherwise the method throws; the server
      // name is copied into each result.
      VC vc = AdamVCManager.getInstance().getByDN(vdiContext, vcDn);
      if (vc == null) {
         logger.error("Unable to find vc with dn." + vcDn);
         throw new Exception("unable to find vc");
      }

      String vcServerName = vc.getServerName();
      if (vcServerName == null) {
         logger.error("Unable to find vcServerName.");
         throw new Exception("unable to find vcServerName");
      }

      String vcId = vc.getId();
      if (vcId == null) {
         logger.error("Unable to find vc id.");
         throw new Exception("unable to find vc id");
      }

      // Called with a null snapshot argument, unlike validBaseDiskPackgeExistsForImage, which
      // passes a snapshot moid.
      List dbPackages = AdamDiskBasedTransferPackageManager.getInstance().getByMasterVmInfo(vdiContext, vmMoid, null, vcDn);
      for (Iterator it = dbPackages.iterator(); it.hasNext();) {
         DiskBasedTransferPackage dbPackage = (DiskBasedTransferPackage)it.next();
         //exclude unusable, pending delete or pending publish packages
         if (!dbPackage.getIsPackageStateUnusable() && !dbPackage.getPendingDelete() && !dbPackage.isPendingPublish()) {
            String dbPackageDN = AdamDiskBasedTransferPackageManager.getInstance().getDN(vdiContext, dbPackage.getId());
            if (dbPackageDN == null) {
               logger.error("Package DN is null for package id." + dbPackage.getId());
               continue;
            }

            //get the chain from the package DN
            List pkgChainsForPkg = AdamTransferPackageChainManager.getInstance().getByTransferPackageDn(vdiContext, dbPackageDN);
            if (pkgChainsForPkg == null || pkgChainsForPkg.size() != 1) {
               logger.error("Invalid Package Chain corresponding to package" +dbPackageDN);
               continue;
            }
            if(!((TransferPackageChain)pkgChainsForPkg.get(0)).getIsPackageChainStateUnusable()) {
               // The snapshot path is not known here, so snapshotId is null and the snapshot moid
               // goes into snapVmMoid.
               publishedImgList.add(new PublishedBaseDiskImageDetail(vmPath, vmMoid, null,
                  dbPackage.getSnapshotMoid(), vcDn, vcServerName));
            }
         }
      }
      return publishedImgList;
   }

   /**
    * Update image repository information in ADAM
    */
   public boolean updateImageRepoInfo(VDIContext vdiContext, ImageRepositoryInfo imgRepoInfo) {

      // Returns true only when the COMMON config was written and the tracker details were then
      // cleared. The clear call is skipped by && when the update failed, and it runs only on a
      // normal return, not after an exception.
      boolean success = false;
      try {

         //check if the user has permission to access repo detail
         PermissionManager.getInstance().checkForRootFolderPrivilege(vdiContext, AdminPrivilege.LOCAL_ADMINISTRATOR);

         ADAMCommonConfigManager configManager = ADAMCommonConfigManager.Factory.getInstance();
         if(configManager == null) {
            logger.debug("Failed to retrieve config manager while updating image repo configuration in ADAM.");
            // These early returns leave success false, so the finally block still sends a failed
            // event for LOCAL or NETWORK repositories.
            return success;
         }
         CommonConfiguration commonConfig = configManager.getById(vdiContext, "COMMON");
         if(commonConfig == null) {
            logger.debug("Unable to retrieve common config while updating image repo configuration in ADAM.");
            return success;
         }
         // The repository info is replaced inside the COMMON configuration object, and the whole
         // object is then written back.
         commonConfig.setImageRepoInfo(imgRepoInfo);

         configManager.update(vdiContext, commonConfig);
         success = true;
      } catch (ADAMServerException e) {
         logger.error("Failed to updated common config for updating the image repo configuration in ADAM.", e);
         success = false;
      } finally {
         // An event is only built for LOCAL and NETWORK types; for any other type no event is
         // sent. NETWORK events also carry the domain and user name, never a password.
         Event deleteEvent = null;
         if (success) {
            if (imgRepoInfo.type == ImageRepoType.LOCAL) {
               deleteEvent = eventLogger.create(EventType.ADMIN_CONFIGURE_TRANSFER_SERVER_LOCAL_REPO, vdiContext.getUserContext());
               deleteEvent.put(EventAttribute.PROP_TRANSFER_SERVER_REPO_PATH, imgRepoInfo.path);
            } else if (imgRepoInfo.type == ImageRepoType.NETWORK) {
               deleteEvent = eventLogger.create(EventType.ADMIN_CONFIGURE_TRANSFER_SERVER_NETWORK_REPO, vdiContext.getUserContext());
               deleteEvent.put(EventAttribute.PROP_TRANSFER_SERVER_REPO_PATH, imgRepoInfo.path);
               deleteEvent.put(EventAttribute.PROP_TRANSFER_SERVER_REPO_DOMAIN_NAME, imgRepoInfo.userDomain);
               deleteEvent.put(EventAttribute.PROP_TRANSFER_SERVER_REPO_DOMAIN_USER, imgRepoInfo.userName);
            }
         } else {
            if (imgRepoInfo.type == ImageRepoType.LOCAL) {
               deleteEvent = eventLogger.create(EventType.ADMIN_CONFIGURE_TRANSFER_SERVER_LOCAL_REPO_FAILED, vdiContext.getUserContext());
               deleteEvent.put(EventAttribute.PROP_TRANSFER_SERVER_REPO_PATH, imgRepoInfo.path);
            } else if (imgRepoInfo.type == ImageRepoType.NETWORK) {
               deleteEvent = eventLogger.create(EventType.ADMIN_CONFIGURE_TRANSFER_SERVER_NETWORK_REPO_FAILED, vdiContext.getUserContext());
               deleteEvent.put(EventAttribute.PROP_TRANSFER_SERVER_REPO_PATH, imgRepoInfo.path);
               deleteEvent.put(EventAttribute.PROP_TRANSFER_SERVER_REPO_DOMAIN_NAME, imgRepoInfo.userDomain);
               deleteEvent.put(EventAttribute.PROP_TRANSFER_SERVER_REPO_DOMAIN_USER, imgRepoInfo.userName);
            }
         }
         if (deleteEvent != null) {
            eventLogger.send(deleteEvent);
         }
      }
      //invalidate all details of image repo tracker
      return success && TransferServerUtils.clearImageRepoTrackerDetails();
   }

   /**
    * A disk based package with its vm association count and publish progress.
    */
   public static class DiskBasedPackage {
      /**
       * The package together with its VM count from getVmsForPackage and the percent from its
       * active publish tracker; both numbers are 0 for unusable packages.
       */
      public DiskBasedTransferPackage pkg;
      public int packageVmPoolAssociations;
      public int percentPublished;

      /**
       * Private, so instances only come from getDiskBasedPackages.
       */
      private DiskBasedPackage(DiskBasedTransferPackage pkg, int packageVmPoolAssociations, int percentPublished) {
         this.pkg = pkg;
         this.packageVmPoolAssociations = packageVmPoolAssociations;
         this.percentPublished = percentPublished;
      }
   }

   /**
    * Detailed information of a package.
    */
   public static class DiskBasedPackageDetails {
      public DiskBasedTransferPackage pkg;
      /**
       * Holds Desktop objects, one per distinct pool of the matched VMs, rather than pool records.
       */
      public List pools;
      public int packageVmAssociations;
      public String packageLocation;

      private DiskBasedPackageDetails(DiskBasedTransferPackage pkg, List pools, int packageVmAssociations, String packageLocation) {
         this.pkg = pkg;
         this.pools = pools;
         this.packageVmAssociations = packageVmAssociations;
         this.packageLocation = packageLocation;
      }
   }

   /**
    * An image that can be potentially published as a dbPackage,
    * with the pools using it.
    */
   public static class UnpublishedBaseDiskImageDetail {
      /**
       * vmId holds the parent VM path, vmMoid its moid, snapshotId the snapshot path and
       * snapVmMoid the snapshot moid; poolDn is the first pool found using the image.
       */
      public String vmId;
      public String vmMoid;
      public String snapshotId;
      public String snapVmMoid;
      public String vcDn;
      public String vcServerName;
      public String poolDn;
      /**
       * Counts every pool using the image, the owner included, so it is always one more than the
       * size of listOfPools.
       */
      public int numPoolsUsingThisImage;
      public List listOfPools;

      private UnpublishedBaseDiskImageDetail(String vmId, String vmMoid, String snapshotId, String snapVmMoid,
                                            String vcDn, String vcServerName, String poolDn) {
         this.vmId = vmId;
         this.vmMoid = vmMoid;
         this.snapshotId = snapshotId;
         this.snapVmMoid = snapVmMoid;
         this.vcDn = vcDn;
         this.vcServerName = vcServerName;
         this.poolDn = poolDn;
         this.numPoolsUsingThisImage = 1;
         this.listOfPools = new ArrayList();
      }

      /**
       * Called for each later pool that shares the image; the owner pool itself is never appended.
       */
      public void addToListOfPoolsUsingImage(String poolDN) {
         this.numPoolsUsingThisImage += 1;
         this.listOfPools.add(poolDN);
      }
   }

   /**
    * An image used by a published dbPackage.
    */
   public static class PublishedBaseDiskImageDetail {
      /**
       * Same field meanings as UnpublishedBaseDiskImageDetail, except that snapshotId is left null
       * by getAllPublishedBaseDiskImagesForVm.
       */
      public String vmId;
      public String vmMoid;
      public String snapshotId;
      public String snapVmMoid;
      public String vcDn;
      public String vcServerName;

      private PublishedBaseDiskImageDetail(String vmId, String vmMoid, String snapshotId, String snapVmMoid,
                                          String vcDn, String vcServerName) {
         this.vmId = vmId;
         this.vmMoid = vmMoid;
         this.snapshotId = snapshotId;
         this.snapVmMoid = snapVmMoid;
         this.vcDn = vcDn;
         this.vcServerName = vcServerName;
      }
   }

   /**
    * Enum of possible image repository usability status.
    */
   public enum ImageRepositoryUsabilityStatus {
      /**
       * No "ImageRepo" object exists in the image repository tracker.
       */
      NOT_CONFIGURED,
      /**
       * The repository object exists, but its transfer-server mount point map is missing or empty.
       */
      CONFIGURED_BUT_NO_GOOD_TRANSFER_SERVER,
      /**
       * The repository object exists and at least one mount point entry is present.
       */
      CONFIGURED;
   }
}
