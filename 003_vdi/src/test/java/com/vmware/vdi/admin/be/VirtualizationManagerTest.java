/*
 * Drives `VCManager` against an in-memory virtualization manager registered on `VC_PORT`.
 * `start()` builds one datacenter with cluster c1, hosts h1 and h2, datastores ds1 and ds2, a
 * template, and a parent VM with a snapshot. One test adds the manager, then walks datacenters,
 * hosts, datastores, templates and snapshots, checks datastore compatibility, disables the manager
 * and removes it. Another shows that a manager at a port with nothing registered is refused and
 * leaves the stored count unchanged. A third allocates, releases and reallocates a connection from
 * a `ConnectionPool`.
 */
package com.vmware.vdi.admin.be;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.ldap.VDIContextFactory;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.admin.be.vcwrapper.Connection4;
import com.vmware.vdi.admin.be.vcwrapper.ConnectionPool;
import com.vmware.vdi.admin.be.vcwrapper.InventoryDatastoreNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryNode;
import com.vmware.vdi.directory.standin.DirectoryStandIn;
import com.vmware.vim25.InMemoryVim;
import com.vmware.vim25.ManagedObjectReference;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Virtualization managers: add one (checked against the in-memory manager), browse its
 * inventory, validate a datastore choice, update and remove it, as the admin service and console
 * call VCManager.
 */
class VirtualizationManagerTest {

   private static final int VC_PORT = 18444;
   private static VDIContext ctx;
   /**
    * Kept as a field so that `start()` can set host properties after building the inventory.
    */
   private static InMemoryVim vim;

   @BeforeAll
   static void start() throws Exception {
      DirectoryStandIn.start();
      ctx = VDIContextFactory.defaultVDIContextUnpooled();
      vim = InMemoryVim.register("127.0.0.1", VC_PORT, "6.0", "admin", "secret");
      ManagedObjectReference dc = vim.addDatacenter("dc");
      ManagedObjectReference cluster = vim.addCluster(dc, "c1");
      ManagedObjectReference h1 = vim.addHost(cluster, "h1", "6.0.0");
      ManagedObjectReference ds1 = vim.addDatastore(cluster, "ds1", "VMFS", 1L << 40, 1L << 39);
      ManagedObjectReference vmFolder = (ManagedObjectReference) vim.get(dc, "vmFolder");
      vim.addVm(vmFolder, "tmpl", true, "windows7Guest", "vmx-08", h1, ds1);
      ManagedObjectReference parent = vim.addVm(vmFolder, "parent", false, "windows7Guest", "vmx-08", h1, ds1);
      // The snapshot "base" on parent is read back below as the path "/base".
      vim.addSnapshot(parent, "base", "golden image");
      // a second host, which mounts only the datastore added after it
      ManagedObjectReference h2 = vim.addHost(cluster, "h2", "6.0.0");
      vim.addDatastore(cluster, "ds2", "VMFS", 1L << 40, 1L << 39);
      // Both hosts are set out of maintenance mode before any test queries them.
      vim.set(h1, "runtime.inMaintenanceMode", Boolean.FALSE);
      vim.set(h2, "runtime.inMaintenanceMode", Boolean.FALSE);
   }

   @AfterAll
   static void stop() {
      ctx.disposeContext();
      InMemoryVim.unregister("127.0.0.1", VC_PORT);
      DirectoryStandIn.stop();
   }

   @Test
   void addBrowseValidateUpdateRemove() throws Exception {
      VCManager manager = VCManager.getInstance();
      // The credentials match those registered in `start()`, so the manager is stored and returned
      // with its id.
      VC vc = manager.addVC(ctx, "127.0.0.1", VC_PORT, true, "admin", "secret", "lab", "lab manager", 1, 8, 8, 0,
            VC.SviType.DISABLED, null, 0, false, null, null, false, 0, new ArrayList(), false, false, null, null,
            false, null, null, false);
      // The unreachable-manager test stores nothing, so this count is 1 whichever test runs first.
      assertEquals(1, manager.getVCs(ctx).size());

      List<InventoryNode> datacenters = manager.getDatacentersForVC(ctx, vc.getId());
      assertEquals("dc", datacenters.get(0).getName());
      assertEquals("/dc", datacenters.get(0).getPath());

      List<InventoryNode> hosts = manager.getHostsFromVC(ctx, vc.getId(), DesktopPool.Type.Persistent);
      // Both hosts of c1 are returned, h1 and h2.
      assertEquals(2, hosts.size());

      List<InventoryNode> datastores = manager.getDatastoresForDatacenter(ctx, vc.getId(), "/dc");
      // Both datastores of the datacenter "/dc" are returned, ds1 and ds2.
      assertEquals(2, datastores.size());

      InventoryNode templates = manager.getTemplateFromVC(ctx, vc.getId(), null, DesktopPool.Type.Persistent, null);
      List<String> names = new ArrayList<String>();
      // Only nodes of type `VirtualMachine` are kept; "tmpl" is the only VM returned, and "parent"
      // is not among them.
      collect(templates, "VirtualMachine", names);
      assertEquals(List.of("tmpl"), names);

      List snapshots = manager.getSnapshotListForVM(ctx, vc.getId(), "/dc/vm/parent", false, null);
      assertEquals(1, snapshots.size());
      // Snapshot paths start at the VM's snapshot root, not at the inventory root.
      assertEquals("/base", ((InventoryNode) snapshots.get(0)).getPath());

      // ds1 is not mounted on h2: a linked-clone pool on c1 may not use it
      List choice = manager.getDatastoreFromVC(ctx, vc.getId(), "/dc/host/c1", null, DesktopPool.Type.SviPersistent,
            true, false);
      // The list holds ds1 first and ds2 second.
      InventoryDatastoreNode ds1 = (InventoryDatastoreNode) choice.get(0);
      InventoryDatastoreNode ds2 = (InventoryDatastoreNode) choice.get(1);
      assertEquals("/dc/host/c1/ds1", ds1.getPath());
      assertFalse(ds1.isCompatible());
      assertTrue(ds2.isCompatible());

      manager.updateVCDisabled(ctx, vc.getId(), true);
      assertTrue(manager.getVCById(ctx, vc.getId()).isDisabled());

      // `removeVC` returns true, and the list of managers is empty afterwards.
      assertTrue(manager.removeVC(ctx, vc.getId()));
      assertTrue(manager.getVCs(ctx).isEmpty());
   }

   @Test
   void unreachableManagerIsRefusedAndNotStored() {
      VCManager manager = VCManager.getInstance();
      int before = manager.getVCs(ctx).size();
      // Nothing is registered at `VC_PORT + 1`, so `addVC` throws.
      assertThrows(RuntimeException.class, () -> manager.addVC(ctx, "127.0.0.1", VC_PORT + 1, true, "admin", null,
            "none", null, 1, 8, 8, 0, VC.SviType.DISABLED, null, 0, false, null, null, false, 0, new ArrayList(),
            false, false, null, null, false, null, null, false));
      // Comparing with the count taken before the call shows the refused manager was not stored.
      assertEquals(before, manager.getVCs(ctx).size());
   }

   @Test
   void releasedConnectionIsReused() {
      ConnectionPool pool = new ConnectionPool(2, 2, 60000L);
      // Builds the URL from host, port and the secure flag, the same way for every alloc.
      String url = VC.getURLFromComponents("127.0.0.1", VC_PORT, true);
      Connection4 first = pool.alloc(url, "admin", "secret");
      pool.release(first);
      // After a release, an alloc with the same URL and credentials returns the very same
      // connection object.
      assertSame(first, pool.alloc(url, "admin", "secret"));
   }

   /**
    * Walks the tree depth-first, parent before children, collecting the names of nodes whose
    * managed object type equals the given type.
    */
   private static void collect(InventoryNode node, String type, List<String> names) {
      if (node.getMor().getType().equals(type)) {
         names.add(node.getName());
      }
      for (InventoryNode child : node.getChildNodes()) {
         collect(child, type, names);
      }
   }
}
