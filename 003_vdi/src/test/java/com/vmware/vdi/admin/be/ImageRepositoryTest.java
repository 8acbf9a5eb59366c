/*
 * Drives the admin UI's image repository checks through three stages on one directory. The stages
 * are: nothing configured, then a local repository path stored, then a transfer server entry with
 * a READY health report. After each change `TransferServerUtils.refreshImageRepoTracker` is
 * called, and only then are `ImageRepositoryServerManagerAdapter`'s static checks and the
 * manager's details asserted. The directory is started once for the class, and the unpooled
 * context made on it is shared by every step until `stop()` disposes it.
 */
package com.vmware.vdi.admin.be;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.adamwrapper.adam.AdamTransferServerManager;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.ldap.VDIContextFactory;
import com.vmware.vdi.adamwrapper.objects.CommonConfiguration.ImageRepoType;
import com.vmware.vdi.adamwrapper.objects.CommonConfiguration.ImageRepositoryInfo;
import com.vmware.vdi.adamwrapper.objects.TransferServer;
import com.vmware.vdi.adamwrapper.objects.TransferServer.TransferServerState;
import com.vmware.vdi.admin.ui.images.ImageRepositoryServerManagerAdapter;
import com.vmware.vdi.coreadmin.monitor.TSMonitor;
import com.vmware.vdi.directory.standin.DirectoryStandIn;
import com.vmware.vdi.tracker.TrackerManager;
import com.vmware.vdi.tracker.TrackerObject;
import com.vmware.vdi.transfer.TransferServerUtils;
import com.vmware.vdi.transfer.imagerepository.ImageRepositoryDetails;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Image repositories: the admin UI's checks whether a repository and a usable transfer
 * server are configured, over the directory and the transfer servers' health reports.
 */
class ImageRepositoryTest {

   /**
    * Made in `start()` only after the directory is running, and disposed in `stop()` before the
    * directory goes down.
    */
   private static VDIContext ctx;

   @BeforeAll
   static void start() throws Exception {
      DirectoryStandIn.start();
      // The context is opened against the directory started on the line above, so these two lines
      // must keep this order.
      ctx = VDIContextFactory.defaultVDIContextUnpooled();
   }

   @AfterAll
   static void stop() {
      // Disposed first, while the directory it is connected to is still up.
      ctx.disposeContext();
      DirectoryStandIn.stop();
   }

   @Test
   void repositoryAndTransferServerAreConfiguredInTurn() throws Exception {
      ImageRepositoryManager repos = ImageRepositoryManager.getInstance();
      // The tracker is refreshed before the first checks, so the empty state asserted below is
      // read from the directory as it was just started.
      TransferServerUtils.refreshImageRepoTracker();
      assertFalse(ImageRepositoryServerManagerAdapter.isImageRepositoryConfigured());
      assertFalse(ImageRepositoryServerManagerAdapter.isTransferServerConfigured());
      // No repository has been stored yet, so the details carry a null location rather than an
      // empty string.
      assertNull(repos.getImageRepositoryDetails(ctx).getImageRepositoryLocation());

      ImageRepositoryInfo info = new ImageRepositoryInfo();
      info.type = ImageRepoType.LOCAL;
      info.path = "/srv/images";
      // Storing the path returns true; the refresh that follows lets the adapter report a
      // repository while no transfer server exists yet.
      assertTrue(repos.updateImageRepoInfo(ctx, info));
      TransferServerUtils.refreshImageRepoTracker();
      assertTrue(ImageRepositoryServerManagerAdapter.isImageRepositoryConfigured());
      assertFalse(ImageRepositoryServerManagerAdapter.isTransferServerConfigured());
      assertEquals("/srv/images", repos.getImageRepositoryDetails(ctx).getImageRepositoryLocation());

      // a transfer server in the directory whose health report is READY with the repository mounted
      AdamTransferServerManager.getInstance().create(ctx,
            new TransferServer("ts1", "ts1", "1.0", TransferServerState.READY, null, null));
      // The health report is keyed "ts1", the same name as the transfer server entry created just
      // above.
      TrackerObject report = new TrackerObject("ts1");
      // The updater collects the values; none reach the report until `pushUpdates` is called with
      // it.
      TrackerObject.Updater u = report.getUpdater();
      u.setString(TSMonitor.TrackerAttributes.ATTR_STATUS.toString(), TSMonitor.TS_READY_STATE);
      u.setString(TSMonitor.TrackerAttributes.ATTR_REPO_MOUNT_POINT.toString(), "/mnt/images");
      u.setLong(TSMonitor.TrackerAttributes.ATTR_STORAGE_SPACE.toString(), 1000L);
      u.setLong(TSMonitor.TrackerAttributes.ATTR_USED_SPACE.toString(), 400L);
      report.pushUpdates(u);
      // Added to the transfer server health tracker, where the refresh on the next line finds it
      // beside the READY directory entry.
      TrackerManager.getInstance().getTrackerInstance(TSMonitor.TS_HEALTH_TRACKER).addTrackerObject(report, true);
      TransferServerUtils.refreshImageRepoTracker();
      assertTrue(ImageRepositoryServerManagerAdapter.isImageRepositoryConfigured());
      assertTrue(ImageRepositoryServerManagerAdapter.isTransferServerConfigured());
      ImageRepositoryDetails details = repos.getImageRepositoryDetails(ctx);
      assertEquals(1000L, details.getTotalSpace());
      // Free space is the reported storage minus the used space: 1000 - 400 = 600.
      assertEquals(600L, details.getFreeSpace());
   }
}
