package com.vmware.vdi.transfer;

import com.vmware.vdi.adamwrapper.adam.ADAMCommonConfigManager;
import com.vmware.vdi.adamwrapper.adam.AdamTransferServerManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.CommonConfiguration;
import com.vmware.vdi.adamwrapper.objects.CommonConfiguration.ImageRepoType;
import com.vmware.vdi.adamwrapper.objects.TransferServer;
import com.vmware.vdi.coreadmin.monitor.TSMonitor;
import com.vmware.vdi.coreadmin.monitor.TSMonitor.TrackerAttributes;
import com.vmware.vdi.tracker.TrackerInstance;
import com.vmware.vdi.tracker.TrackerManager;
import com.vmware.vdi.tracker.TrackerObject;
import com.vmware.vdi.transfer.controller.ActivePublishTracker;
import com.vmware.vdi.transfer.controller.TransferController;
import com.vmware.vdi.transfer.imagerepository.ImageRepositoryDetails;
import com.vmware.vdi.transfertracker.ActiveTransferTracker;
import com.vmware.vdi.transfertracker.TransferInformation;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Helpers over the transfer servers: their live counts, the image repository kept in the common
 * configuration and in the trackers, and the VM operations of a transfer server's VM.
 */
public class TransferServerUtils {

   private static final Logger logger = Logger.getLogger(TransferServerUtils.class);

   public static final String IMAGE_REPO_TRACKER = "ImageRepositoryTracker";
   public static final String IMAGE_REPO_OBJECT = "ImageRepo";
   public static final String IMAGE_REPO_MAP = "ImageRepoMap";
   public static final String TS_IR_MOUNT_POINT_MAP = "TsIrMountPointMap";
   public static final String TS_HEALTH_TRACKER = "TSHealth";
   public static final String TS_HEALTH_STATUS = "ATTR_STATUS";

   /** DNs of the transfer server VMs whose VM operations (power, delete, ...) are disabled. */
   private static final Set<String> vmOperationsDisabled =
      Collections.synchronizedSet(new HashSet<String>());

   /** Sets on each transfer server the number of transfers it runs now. */
   public static void setNumActiveTransfers(List transferServers) {
      // Ids are compared ignoring case. A server with no matching transfers gets 0. The work grows
      // with servers times transfers.
      List transfers = ActiveTransferTracker.getInstance().getAllActiveTransfers();
      for (Iterator it = transferServers.iterator(); it.hasNext();) {
         TransferServer ts = (TransferServer) it.next();
         int n = 0;
         for (Object o : transfers) {
            if (StringUtils.equalsIgnoreCase(ts.getId(), ((TransferInformation) o).getTransferServerId())) {
               n++;
            }
         }
         ts.setNumActiveTransfers(n);
      }
   }

   /** Sets on each transfer server the number of publishes it runs now. */
   public static void setNumActivePublishes(List transferServers) {
      // Same counting as for transfers, over a copy of the running publishes.
      List publishes = TransferController.getInstance().getAllActivePublishTracker();
      for (Iterator it = transferServers.iterator(); it.hasNext();) {
         TransferServer ts = (TransferServer) it.next();
         int n = 0;
         for (Object o : publishes) {
            if (StringUtils.equalsIgnoreCase(ts.getId(), ((ActivePublishTracker) o).getTransferServerId())) {
               n++;
            }
         }
         ts.setNumActivePublishes(n);
      }
   }

   /** The DRS level the transfer server's VM had before it became a transfer server. */
   public static String getOriginalDrsLevel(String tsId) throws Exception {
      TransferServer ts;
      // The context is closed before the lookup result is checked.
      try (VDIContext ctx = VDIContext.getDefaultContext()) {
         ts = AdamTransferServerManager.getInstance().getById(ctx, tsId);
      }
      if (ts == null) {
         throw new Exception("Transfer server not found: " + tsId);
      }
      return ts.getDrsLevel();
   }

   /** Forgets the image repository id in the common configuration. */
   public static void clearAdamImageRepoId() {
      try (VDIContext ctx = VDIContext.getDefaultContext()) {
         ADAMCommonConfigManager mgr = ADAMCommonConfigManager.Factory.getInstance();
         // The common configuration is the entry with id "COMMON".
         CommonConfiguration config = mgr.getById(ctx, "COMMON");
         if (config == null) {
            logger.error("Common configuration not found; image repository id not cleared");
            return;
         }
         config.setImageRepositoryID(null);
         mgr.update(ctx, config);
      }
   }

   /**
    * Brings the image repository tracker up to the directory and the transfer servers' health
    * reports: once a repository is configured in the common configuration, the tracker holds it
    * (its location, and its space as a ready transfer server reports it) and the mount point of
    * each transfer server whose last health report is READY with the repository mounted.
    */
   public static void refreshImageRepoTracker() throws Exception {
      CommonConfiguration config;
      List<TransferServer> servers;
      try (VDIContext ctx = VDIContext.getDefaultContext()) {
         config = ADAMCommonConfigManager.Factory.getInstance().getById(ctx, "COMMON");
         servers = AdamTransferServerManager.getInstance().getAll(ctx);
      }
      // When no repository is configured, the tracker is left as it was and nothing is cleared.
      if (config == null || config.getImageRepositoryType() == ImageRepoType.NOT_SPECIFIED) {
         return;
      }
      Map<String, String> repo = new HashMap<String, String>();
      repo.put(ImageRepositoryDetails.KEY_LOCATION, config.getImageRepositoryPath());
      Map<String, String> mountPoints = new HashMap<String, String>();
      TrackerInstance health = TrackerManager.getInstance().getTrackerInstance(TS_HEALTH_TRACKER);
      // A server is recorded only if it is alive and its report has a mount point. A missing
      // report gives a null mount point, so report is never read when it is null.
      for (TransferServer ts : servers) {
         TrackerObject report = health.getTrackerObject(ts.getId());
         String mountPoint = report == null ? null
            : report.getString(TrackerAttributes.ATTR_REPO_MOUNT_POINT.toString());
         if (new TSMonitor(ts.getId()).isAlive() && StringUtils.isNotBlank(mountPoint)) {
            mountPoints.put(ts.getId(), mountPoint);
            // When several ready servers report space, the last one in list order sets the values.
            // Free space is total minus used, e.g. 500 − 120 = 380.
            Long total = report.getLong(TrackerAttributes.ATTR_STORAGE_SPACE.toString());
            Long used = report.getLong(TrackerAttributes.ATTR_USED_SPACE.toString());
            if (total != null && used != null) {
               repo.put(ImageRepositoryDetails.KEY_TOTAL_SPACE, total.toString());
               repo.put(ImageRepositoryDetails.KEY_FREE_SPACE, Long.toString(total - used));
            }
         }
      }
      TrackerInstance tracker = TrackerManager.getInstance().getTrackerInstance(IMAGE_REPO_TRACKER);
      // The object is made on first use, so the updates below always have a target.
      TrackerObject obj = tracker.getTrackerObject(IMAGE_REPO_OBJECT);
      if (obj == null) {
         obj = new TrackerObject(IMAGE_REPO_OBJECT);
         tracker.addTrackerObject(obj, true);
      }
      TrackerObject.Updater updater = obj.getUpdater();
      // Both maps are replaced whole, so servers no longer ready drop out of the mount points.
      updater.setMap(IMAGE_REPO_MAP, repo);
      updater.setMap(TS_IR_MOUNT_POINT_MAP, mountPoints);
      obj.pushUpdates(updater);
   }

   /** Drops what the image repository tracker holds on the repository and its mount points. */
   public static void clearImageRepoTrackerInfo() {
      // Returns whether it worked, but the result is ignored here.
      clear(IMAGE_REPO_TRACKER, IMAGE_REPO_OBJECT, IMAGE_REPO_MAP, TS_IR_MOUNT_POINT_MAP);
   }

   /**
    * Drops the repository details (not the mount points) from the image repository tracker;
    * false when they could not be cleared.
    */
   public static boolean clearImageRepoTrackerDetails() {
      return clear(IMAGE_REPO_TRACKER, IMAGE_REPO_OBJECT, IMAGE_REPO_MAP);
   }

   /** Drops the health every transfer server last reported. */
   public static void clearTSHealthTracker() {
      TrackerInstance tracker = TrackerManager.getInstance().getTrackerInstance(TS_HEALTH_TRACKER);
      // Failures are logged per server and do not stop the loop.
      for (String id : tracker.getTrackerObjectIds()) {
         clear(TS_HEALTH_TRACKER, id, TS_HEALTH_STATUS);
      }
   }

   private static boolean clear(String trackerName, String objectId, String... names) {
      TrackerInstance tracker = TrackerManager.getInstance().getTrackerInstance(trackerName);
      TrackerObject obj = tracker.getTrackerObject(objectId);
      if (obj == null) {
         // A missing object counts as cleared.
         return true;
      }
      try {
         TrackerObject.Updater updater = obj.getUpdater();
         for (String name : names) {
            // a null value reads back as absent under every type
            updater.setString(name, null);
         }
         obj.pushUpdates(updater);
         return true;
      } catch (Exception e) {
         logger.error("Failed to clear " + trackerName + "/" + objectId, e);
         return false;
      }
   }

   /**
    * Enables (true) or disables the VM operations of the transfer server's VM, so an
    * administrator cannot power off or delete it while it serves. False when its VM is unknown.
    */
   public static boolean toggleVMOperations(TransferServer ts, boolean enable) {
      String vmDn = ts.getServerVmDn();
      boolean known;
      try (VDIContext ctx = VDIContext.getDefaultContext()) {
         known = vmDn != null && AdamVMManager.getInstance().getByDN(ctx, vmDn) != null;
      }
      if (!known) {
         logger.error("Transfer server " + ts.getId() + " has no VM " + vmDn);
         return false;
      }
      if (enable) {
         // DNs are lower-cased on add, remove and lookup, so the match ignores case.
         vmOperationsDisabled.remove(vmDn.toLowerCase());
      } else {
         vmOperationsDisabled.add(vmDn.toLowerCase());
      }
      return true;
   }

   /**
    * Any VM not marked is enabled. vmDn must not be null.
    */
   public static boolean areVMOperationsEnabled(String vmDn) {
      return !vmOperationsDisabled.contains(vmDn.toLowerCase());
   }
}
