package com.vmware.vdi.admin.be;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.adamwrapper.adam.AdamDesktopManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.ldap.VDIContextFactory;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.admin.be.vcwrapper.InventoryVMNode;
import com.vmware.vdi.desktoptracker.DesktopTracker;
import com.vmware.vdi.directory.standin.DirectoryStandIn;
import com.vmware.vim25.InMemoryVim;
import com.vmware.vim25.ManagedObjectReference;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Desktop pools: a manual pool of VMs of a virtualization manager, created, listed and deleted. */
class DesktopPoolTest {

   /**
    * The fake manager is registered on this port, addVC connects to the same host and port, and
    * teardown unregisters by the same pair.
    */
   private static final int VC_PORT = 18445;
   private static VDIContext ctx;
   private static String vcId;

   @BeforeAll
   static void start() throws Exception {
      DirectoryStandIn.start();
      ctx = VDIContextFactory.defaultVDIContextUnpooled();
      InMemoryVim vim = InMemoryVim.register("127.0.0.1", VC_PORT, "6.0", "admin", "secret");
      ManagedObjectReference dc = vim.addDatacenter("dc");
      ManagedObjectReference cluster = vim.addCluster(dc, "c1");
      ManagedObjectReference host = vim.addHost(cluster, "h1", "6.0.0");
      ManagedObjectReference ds = vim.addDatastore(cluster, "ds1", "VMFS", 1L << 40, 1L << 39);
      // VMs go into the datacenter's vmFolder, read back as a property of the datacenter object.
      ManagedObjectReference vmFolder = (ManagedObjectReference) vim.get(dc, "vmFolder");
      // Both VMs share the one host and datastore added above.
      vim.addVm(vmFolder, "desk1", false, "windows7Guest", "vmx-08", host, ds);
      vim.addVm(vmFolder, "desk2", false, "windows7Guest", "vmx-08", host, ds);
      VC vc = VCManager.getInstance().addVC(ctx, "127.0.0.1", VC_PORT, true, "admin", "secret", "lab", null, 1, 8, 8,
            0, VC.SviType.DISABLED, null, 0, false, null, null, false, 0, new ArrayList(), false, false, null, null,
            false, null, null, false);
      // Kept so the test can list VMs and build the pool against this VC.
      vcId = vc.getId();
   }

   @AfterAll
   static void stop() {
      // The context is disposed first, while the directory it uses is still running.
      ctx.disposeContext();
      InMemoryVim.unregister("127.0.0.1", VC_PORT);
      DirectoryStandIn.stop();
   }

   @Test
   void manualPoolIsCreatedListedAndDeleted() throws Exception {
      DesktopManager desktops = DesktopManager.getInstance();
      List<InventoryVMNode> vms = new ArrayList<InventoryVMNode>();
      // Asks for this VC's VMs as candidates for an individual-VC pool, and casts each one to an
      // inventory VM node.
      for (Object o : VCManager.getInstance().getVMsFromVC(ctx, vcId, DesktopPool.Type.IndividualVC, null)) {
         vms.add((InventoryVMNode) o);
      }
      // Matches the two VMs, desk1 and desk2, added in setup.
      assertEquals(2, vms.size());

      desktops.addManualDesktop(ctx, "manual1", "lab desktops", "Manual One", true, DesktopPool.PowerPolicy.AlwaysOn,
            vcId, vms, false, 0, false, DesktopPool.Persistence.Persistent, new RemoteUeSetting(), "/", null, false,
            new MultiMonSetting(), false, false, 0, null, null, false, null, DesktopPool.TransparentPageSharingScope.VM);

      // the desktop tracker feeds the admin data cache from the directory
      DesktopTracker.getInstance().refresh();
      List<Desktop> all = desktops.getDesktops(ctx);
      assertEquals(1, all.size());
      assertEquals("manual1", all.get(0).getId());
      // Both listed VMs became machines of the new pool.
      assertEquals(2, desktops.getVMsByPool(ctx, "manual1").size());

      // without deleting the VMs from disk: the machines leave the directory and the desktop is
      // marked for the desktop controller to remove
      desktops.deleteDesktop(ctx, "manual1", false, true);
      assertTrue(AdamVMManager.getInstance().getByPoolId(ctx, "manual1").isEmpty());
      // getById is cast to Desktop because the entry still exists after deletion and carries only
      // the delete mark.
      assertEquals(1, ((Desktop) AdamDesktopManager.getInstance().getById(ctx, "manual1")).getMarkedForDelete());
   }
}
