package com.vmware.vdi.transfer.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.adamwrapper.adam.AdamTransferServerManager;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.ldap.VDIContextFactory;
import com.vmware.vdi.adamwrapper.objects.DiskBasedTransferPackage;
import com.vmware.vdi.adamwrapper.objects.TransferPackage.PackageState;
import com.vmware.vdi.adamwrapper.objects.TransferServer;
import com.vmware.vdi.adamwrapper.objects.TransferServer.TransferServerState;
import com.vmware.vdi.directory.standin.DirectoryStandIn;
import com.vmware.vdi.transfer.controller.ImageRepositoryControl.RepoOperation;
import com.vmware.vdi.transfer.message.ImageRepositoryMessage;
import com.vmware.vdi.transfer.message.TransferMessageHandler;

import java.util.concurrent.CountDownLatch;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Publishing base-disk packages to the image repository through a transfer server, and its failures. */
class TransferControllerTest {

   private static VDIContext ctx;
   private static final TransferController controller = TransferController.getInstance();

   @BeforeAll
   static void start() throws Exception {
      DirectoryStandIn.start();
      ctx = VDIContextFactory.defaultVDIContextUnpooled();
      // ts1 is created in the READY state, so it can be picked for repository work.
      AdamTransferServerManager.getInstance().create(ctx,
            new TransferServer("ts1", "Transfer 1", "1.0", TransferServerState.READY, null, "manual"));
   }

   @AfterAll
   static void stop() {
      // The handler is removed before the directory stops.
      TransferMessageHandler.getInstance().unregister("ts1");
      ctx.disposeContext();
      DirectoryStandIn.stop();
   }

   private static DiskBasedTransferPackage newPackage(String id) {
      DiskBasedTransferPackage pkg = new DiskBasedTransferPackage(id, "pkg " + id, "", "vm-1", "snapshot-1", "CN=vc1");
      // Saved through the controller, so later look-ups by GUID find it.
      controller.saveTransferPackage(pkg);
      return pkg;
   }

   @Test
   void publishRunsOnTheTransferServerAndMarksThePackagePublished() throws Exception {
      CountDownLatch seen = new CountDownLatch(1);
      // The handler runs while the publish is underway; at that point the publish is tracked
      // against ts1.
      TransferMessageHandler.getInstance().register("ts1", m -> {
         // while the server works, the publish is tracked against it
         ImageRepositoryControl c = ((ImageRepositoryMessage) m).getControl();
         assertEquals("ts1", controller.getActivePublishTracker(c.getPackageGuid()).getTransferServerId());
         seen.countDown();
         // Answering SUCCESS is what lets the publish complete with a successful result.
         m.setStatus(TransferServerStatus.StatusCode.SUCCESS, null);
         return m;
      });
      newPackage("p1");
      // A newly saved package forms a chain of one.
      assertEquals(1, controller.getPackageChainsByPackageGuid("p1", true).size());

      ImageRepositoryControl publish = new ImageRepositoryControl("p1", RepoOperation.PUBLISH_DISKS, true);
      controller.getDefaultImageRepoHandler().publish(publish);

      // The handler has already run by the time publish returns.
      assertEquals(0, seen.getCount());
      assertTrue(publish.getResult().isSuccess());
      assertEquals(PackageState.PUBLISHED, controller.getTransferPackageByGuid("p1", true).getState());
      // Once finished, the publish is no longer tracked.
      assertTrue(controller.getAllActivePublishTracker().isEmpty());
   }

   @Test
   void aRefusedOrUnansweredPublishLeavesThePackageInError() throws Exception {
      TransferMessageHandler.getInstance().register("ts1", m -> {
         // Every message is refused with REPOSITORY_UNREACHABLE and a reason text.
         m.setStatus(TransferServerStatus.StatusCode.REPOSITORY_UNREACHABLE, "share offline");
         return m;
      });
      newPackage("p2");
      ImageRepositoryControl refused = new ImageRepositoryControl("p2", RepoOperation.PUBLISH_DISKS, true);
      // A refused publish throws, carries the server's status code in its result and moves the
      // package to ERROR.
      assertThrows(Exception.class, () -> controller.getDefaultImageRepoHandler().publish(refused));
      assertEquals(TransferServerStatus.StatusCode.REPOSITORY_UNREACHABLE, refused.getResult().getStatusCode());
      assertEquals(PackageState.ERROR, controller.getTransferPackageByGuid("p2", true).getState());

      // With no handler left, the delete gets no answer, times out and throws.
      TransferMessageHandler.getInstance().unregister("ts1");
      ImageRepositoryControl unanswered = new ImageRepositoryControl("p2", RepoOperation.DELETE, true);
      assertThrows(Exception.class, () -> controller.getDefaultImageRepoHandler().delete(unanswered));
      assertEquals(TransferServerStatus.StatusCode.TIMEOUT, unanswered.getResult().getStatusCode());
      // A delete that timed out leaves the package in place and no publish tracked.
      assertTrue(controller.getTransferPackageByGuid("p2", true) != null);
      assertTrue(controller.getAllActivePublishTracker().isEmpty());
   }
}
