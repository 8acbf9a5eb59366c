/*
 * Builds an in-memory virtualization inventory with five machines and registers it through
 * VCManager. On the first listed machine it creates a manual pool "manual1" with a user data disk.
 * The tests then call the console's pool, machine, disk and policy destinations against that
 * state. Each test that adds a pool uses its own id and machine (manual2 with desk2, manual3 with
 * desk4, manual4 with desk5; desk3 goes into the refused duplicate), so they don't clash in any
 * run order. The static vcId set in seed links the inventory to the helpers machine and
 * manualPool. After changing pools, the tests call DesktopTracker.refresh before reading machines
 * back.
 */
package com.vmware.vdi.admin.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.vmware.vdi.adamwrapper.adam.AdamDataDiskManager;
import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.ldap.VDIContextFactory;
import com.vmware.vdi.adamwrapper.objects.DataDisk;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.MultiMonSetting;
import com.vmware.vdi.admin.be.RemoteUeSetting;
import com.vmware.vdi.admin.be.VCManager;
import com.vmware.vdi.admin.be.vcwrapper.InventoryNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryVMNode;
import com.vmware.vdi.admin.ui.common.VMWrapper;
import com.vmware.vdi.desktoptracker.DesktopTracker;
import com.vmware.vim25.InMemoryVim;
import com.vmware.vim25.ManagedObjectReference;

import flex.messaging.io.amf.ASObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Desktop pools, their machines and persistent disks, and the policies (global and per pool), as
 * the console's pool and policy pages call them.
 */
class DesktopsAndPoliciesTest extends AdminWebAppFixture {

   /**
    * The fixed port the in-memory inventory is registered on and unregistered from; addVC uses the
    * same host and port.
    */
   private static final int VC_PORT = 18446;
   /**
    * Set once in seed. machine() and manualPool() read it, so they return nothing useful before
    * seed has run.
    */
   private static String vcId;

   /** A virtualization manager with two machines, and a manual pool on the first. */
   @BeforeAll
   static void seed() throws Exception {
      // Registered with user "admin" and password "secret", the same credentials addVC passes
      // below.
      InMemoryVim vim = InMemoryVim.register("127.0.0.1", VC_PORT, "6.0", "admin", "secret");
      ManagedObjectReference dc = vim.addDatacenter("dc");
      ManagedObjectReference cluster = vim.addCluster(dc, "c1");
      ManagedObjectReference host = vim.addHost(cluster, "h1", "6.0.0");
      // 1L << 40 is 1099511627776 and 1L << 39 is half of that.
      ManagedObjectReference ds = vim.addDatastore(cluster, "ds1", "VMFS", 1L << 40, 1L << 39);
      ManagedObjectReference vmFolder = (ManagedObjectReference) vim.get(dc, "vmFolder");
      // All five machines go into the datacenter's vmFolder on the same host and datastore;
      // machine() later finds them by the trailing name of their path.
      vim.addVm(vmFolder, "desk1", false, "windows7Guest", "vmx-08", host, ds);
      vim.addVm(vmFolder, "desk2", false, "windows7Guest", "vmx-08", host, ds);
      vim.addVm(vmFolder, "desk3", false, "windows7Guest", "vmx-08", host, ds);
      vim.addVm(vmFolder, "desk4", false, "windows7Guest", "vmx-08", host, ds);
      vim.addVm(vmFolder, "desk5", false, "windows7Guest", "vmx-08", host, ds);
      VDIContext ctx = VDIContextFactory.defaultVDIContextUnpooled();
      // Adds the registered inventory as a server under the name "lab", with the same host, port
      // and credentials; its id goes into vcId.
      VC vc = VCManager.getInstance().addVC(ctx, "127.0.0.1", VC_PORT, true, "admin", "secret", "lab", null, 1, 8, 8,
            0, VC.SviType.DISABLED, null, 0, false, null, null, false, 0, new ArrayList(), false, false, null, null,
            false, null, null, false);
      vcId = vc.getId();
      List<InventoryVMNode> vms = new ArrayList<InventoryVMNode>();
      // The pool's machine is the first one the manager lists for an IndividualVC pool.
      vms.add((InventoryVMNode) VCManager.getInstance().getVMsFromVC(ctx, vcId, DesktopPool.Type.IndividualVC, null).get(0));
      // manual1 is persistent and always on, in folder "/"; later tests rely on it existing and
      // holding one machine.
      DesktopManager.getInstance().addManualDesktop(ctx, "manual1", "lab desktops", "Manual One", true,
            DesktopPool.PowerPolicy.AlwaysOn, vcId, vms, false, 0, false, DesktopPool.Persistence.Persistent,
            new RemoteUeSetting(), "/", null, false, new MultiMonSetting(), false, false, 0, null, null, false, null,
            DesktopPool.TransparentPageSharingScope.VM);
      // a user data disk on the pool's machine
      String vmDn = AdamVMManager.getInstance().getDN(ctx, AdamVMManager.getInstance().getByPoolId(ctx, "manual1").get(0).getId());
      AdamDataDiskManager.getInstance().create(ctx, new DataDisk("disk1", "user disk", DataDisk.DataDiskType.PRIMARY,
            "lsiLogic", "[ds1] desk1/udd.vmdk", null, vmDn, null, null, "dc", null, null, null));
      // The refresh lets the tracker see manual1 before any test reads pools; the context is
      // disposed after.
      DesktopTracker.getInstance().refresh();
      ctx.disposeContext();
   }

   @AfterAll
   static void unregister() {
      // Unregistering frees the host and port for any other registration.
      InMemoryVim.unregister("127.0.0.1", VC_PORT);
   }

   @Test
   void manualPoolIsAddedListedAndShownWithItsMachines() throws Exception {
      Console c = administrator();
      // The console's id for desk2 is the Base64 of its path.
      String desk2 = machine(c, "desk2");
      ASObject pool = manualPool("manual2", desk2);
      c.call("DesktopBeanFlexAdapter", "saveDesktop", pool);
      DesktopTracker.getInstance().refresh();

      List<?> pools = (List<?>) c.call("AllDesktopBean", "getList");
      // Pools marked deleting are left out of the count: manual1 and manual2 make 2, even if
      // manual3 is already being deleted.
      assertEquals(2, pools.stream().filter(p -> !Boolean.TRUE.equals(((ASObject) p).get("deleting"))).count());
      ASObject summary = (ASObject) c.call("DesktopDetailBeanFlexAdapter", "getDesktopSummary", "manual2");
      assertEquals("Manual", summary.get("deliveryModel"));
      assertEquals(Boolean.TRUE, ((ASObject) summary.get("pool")).get("persistentPool"));
      List<?> machines = (List<?>) c.call("DesktopsFlexAdapter", "getVmsByPool", "manual2");
      assertEquals(1, machines.size());
      // The seeded disk1 is expected as the only attached disk, on ds1 and in use, with no
      // archived disks.
      List<?> disks = (List<?>) c.call("DataDiskBean", "getAttachedDataDiskList");
      assertEquals(1, disks.size());
      assertEquals("ds1", ((ASObject) disks.get(0)).get("dataStore"));
      assertEquals("In use", ((ASObject) disks.get(0)).get("status"));
      assertEquals(List.of(), c.call("DataDiskBean", "getArchivedDataDiskList"));
      // the pool's summary view, as the VLSI service reads it from the directory: in the root folder
      assertEquals("/", ((ASObject) c.call("DesktopDetailBeanFlexAdapter", "getBasicPoolInfo", "manual2")).get("folderId"));
   }

   /**
    * The pool page's disable, enable and delete, through the VLSI service's Desktop operations: the
    * back end removes the pool's machines and marks it deleting (the records go once it has none).
    */
   @Test
   void poolIsDisabledEnabledAndDeleted() throws Exception {
      Console c = administrator();
      c.call("DesktopBeanFlexAdapter", "saveDesktop", manualPool("manual3", machine(c, "desk4")));
      // Disabling and enabling each return an empty list. The flag pattern true,false versus
      // false,true selects the direction, which disabled() then reads from the directory.
      assertEquals(List.of(), c.call("DesktopBeanFlexAdapter", "enableDisable", List.of("manual3"), true, false, false, false));
      assertEquals(true, disabled("manual3"));
      assertEquals(List.of(), c.call("DesktopBeanFlexAdapter", "enableDisable", List.of("manual3"), false, true, false, false));
      assertEquals(false, disabled("manual3"));
      // After deletion and a refresh, the pool has no machines left.
      c.call("DesktopBeanFlexAdapter", "deletePool", "manual3", false, false, false, null);
      DesktopTracker.getInstance().refresh();
      assertEquals(List.of(), c.call("DesktopsFlexAdapter", "getVmsByPool", "manual3"));
      for (Object pool : (List<?>) c.call("AllDesktopBean", "getList")) {
         ASObject p = (ASObject) pool;
         // Every listed pool's deleting flag must equal whether it is manual3: manual3 stays
         // listed but marked, and every other pool is unmarked.
         assertEquals(p.get("id").equals("manual3"), p.get("deleting"));
      }
   }

   /** A machine with no application entitlements removed from its manual pool, not from disk. */
   @Test
   void machineIsRemovedFromItsPool() throws Exception {
      Console c = administrator();
      c.call("DesktopBeanFlexAdapter", "saveDesktop", manualPool("manual4", machine(c, "desk5")));
      DesktopTracker.getInstance().refresh();
      // The id of manual4's only machine, used by deleteVm.
      Object vmId = ((ASObject) ((List<?>) c.call("DesktopsFlexAdapter", "getVmsByPool", "manual4")).get(0)).get("id");
      // All flags are false and the list argument is null; afterwards the pool lists no machines.
      c.call("DesktopDetailBeanFlexAdapter", "deleteVm", "manual4", vmId, false, false, false, false, null, false, false);
      DesktopTracker.getInstance().refresh();
      assertEquals(List.of(), c.call("DesktopsFlexAdapter", "getVmsByPool", "manual4"));
   }

   private static boolean disabled(String poolId) {
      // A fresh unpooled context, closed by try-with-resources, reads the flag directly from the
      // directory.
      try (VDIContext ctx = VDIContextFactory.defaultVDIContextUnpooled()) {
         return AdamPoolManager.getInstance().getById(ctx, poolId).isDisabled();
      }
   }

   @Test
   void globalPolicyIsSetAndReadBack() throws Exception {
      Console c = administrator();
      ASObject form = (ASObject) c.call("PolicyBeanFlexAdapter", "getViewPolicyServerFormBean");
      // The global USB access starts as allow; after saving deny, deny is read back.
      assertEquals("PolicyAllowValue", form.get("usbAccess"));
      // Both policy tests send the form back without its "helper" entry.
      form.remove("helper");
      form.put("usbAccess", "PolicyDenyValue");
      c.call("PolicyBeanFlexAdapter", "saveViewPolicyServerData", form);
      form = (ASObject) c.call("PolicyBeanFlexAdapter", "getViewPolicyServerFormBean");
      assertEquals("PolicyDenyValue", form.get("usbAccess"));
   }

   @Test
   void poolOverridesThePolicy() throws Exception {
      Console c = administrator();
      ASObject form = (ASObject) c.call("PolicyBeanFlexAdapter", "getPoolViewPolicyServerFormBean", "manual1");
      // The pool's own value starts unset; after saving deny for manual1, deny is read back for
      // that pool.
      assertEquals("PolicyUnsetValue", form.get("mmr"));
      form.remove("helper");
      form.put("mmr", "PolicyDenyValue");
      c.call("PolicyBeanFlexAdapter", "savePoolViewPolicyServerData", form, "manual1");
      form = (ASObject) c.call("PolicyBeanFlexAdapter", "getPoolViewPolicyServerFormBean", "manual1");
      assertEquals("PolicyDenyValue", form.get("mmr"));
   }

   /** The console's id of a free vCenter machine for a manual pool. */
   private static String machine(Console c, String name) throws Exception {
      // Lists the candidate machines for a manual persistent pool on vcId.
      for (Object vm : (List<?>) c.call("DesktopBeanFlexAdapter", "getVmsForType", "ManualVCPersistent", vcId, false)) {
         String path = (String) ((ASObject) vm).get("realPath");
         // Matching on "/" + name stops desk2 from matching a path that only ends in "desk2".
         if (path.endsWith("/" + name)) {
            // The console's id is the path's UTF-8 bytes in standard Base64.
            return Base64.getEncoder().encodeToString(path.getBytes(StandardCharsets.UTF_8));
         }
      }
      // null when no listed machine has that name. List.of in manualPool then throws
      // NullPointerException before any call is made.
      return null;
   }

   /** The add-pool wizard's form for a manual pool of vCenter machines, as the client fills it. */
   private static ASObject manualPool(String id, String... machines) {
      // The pool's kind is sent as a nested typed object: manual delivery, machines from the
      // server, persistent.
      ASObject type = new ASObject("com.vmware.vdi.admin.ui.DesktopPoolType");
      type.put("deliveryModel", "Manual");
      type.put("desktopSource", "VC");
      type.put("persistence", "Persistent");
      ASObject pool = new ASObject("com.vmware.vdi.admin.ui.AddPoolWizardDataHolderFormBean");
      pool.put("id", id);
      // Every pool built here gets the display name "Manual Two", whatever its id.
      pool.put("displayName", "Manual Two");
      pool.put("state", true);
      pool.put("powerPolicy", "alwaysOn");
      pool.put("autoLogoffAfterDisconnect", "Never");
      pool.put("vcId", vcId);
      pool.put("poolFolder", "/");
      pool.put("defaultProtocol", "PC-over-IP");
      pool.put("flashQuality", "noControl");
      pool.put("flashThrottling", "Disabled");
      pool.put("assignOnFirstLogin", true);
      pool.put("tpsScopeOption", "VM");
      pool.put("desktopPoolType", type);
      // selectedVMs holds the Base64 ids returned by machine().
      pool.put("selectedVMs", List.of(machines));
      return pool;
   }

   @Test
   void poolIdInUseIsRefused() throws Exception {
      Console c = administrator();
      // manual1 already exists, so saving another pool with that id is refused with the processing
      // fault code.
      assertEquals("Server.Processing",
            c.refusal("DesktopBeanFlexAdapter", "saveDesktop", manualPool("manual1", machine(c, "desk3"))));
      // the pool keeps its machine, and the refused one joins no pool
      DesktopTracker.getInstance().refresh();
      // manual1 still has exactly one machine, so the refused save changed nothing.
      assertEquals(1, ((List<?>) c.call("DesktopsFlexAdapter", "getVmsByPool", "manual1")).size());
   }

   /** The pool kind answers the console's pages by; local mode stays off without its licence. */
   @Test
   void manualPoolKind() throws Exception {
      Console c = administrator();
      // A manual pool counts as list-based and not as Svi; its machine table allows assigning a
      // user but not recomposing.
      assertEquals(Boolean.TRUE, c.call("DesktopsFlexAdapter", "isVCListBasedPool", "manual1"));
      assertEquals(Boolean.FALSE, c.call("DesktopsFlexAdapter", "isSvi", "manual1"));
      Map<?, ?> actions = (Map<?, ?>) c.call("DesktopsFlexAdapter", "getActionsForVmTable", "manual1");
      assertEquals(Boolean.TRUE, actions.get("assignUser"));
      assertEquals(Boolean.FALSE, actions.get("recompose"));
      // The local-mode check is false for manual1.
      assertEquals(Boolean.FALSE, c.call("PolicyBeanFlexAdapter", "isMvdiEnabled", "manual1"));
   }

   /** A node of the inventory that is no machine (the datacenter) is wrapped as incompatible. */
   @Test
   void nodeThatIsNoMachineWrapsAsIncompatible() throws Exception {
      VDIContext ctx = VDIContextFactory.defaultVDIContextUnpooled();
      // The node fetched at path "/dc/vm" is a folder, not a machine; the context is disposed
      // before the wrapper is built.
      InventoryNode dc = VCManager.getInstance().getVmFolderFromVC(ctx, vcId, "/dc/vm", null, DesktopPool.Type.IndividualVC);
      ctx.disposeContext();
      assertEquals(false, new VMWrapper(dc).isCompatibleFlag());
   }

   @Test
   void policyOfAnUnknownPoolIsRefused() throws Exception {
      Console c = administrator();
      // An unknown pool id is refused with the processing fault code instead of returning an empty
      // form.
      assertEquals("Server.Processing", c.refusal("PolicyBeanFlexAdapter", "getPoolViewPolicyServerFormBean", "nopool"));
   }
}
