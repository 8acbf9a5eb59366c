package com.vmware.vdi.admin.be;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.ldap.VDIContextFactory;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.admin.be.service.AdminBackendService;
import com.vmware.vdi.directory.standin.DirectoryStandIn;
import com.vmware.vdi.powershell.PowershellServiceClient;
import com.vmware.vim25.InMemoryVim;
import com.vmware.vim25.ManagedObjectReference;

import net.calvero.workspace.windowsagent.orchestrator.PropertyBag;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The PowerShell snap-in's calls reach AdminBackendService through the message framework. */
class PowershellServiceTest {

   private static final int VC_PORT = 18446;
   private static VDIContext ctx;
   /** A machine as the snap-in names it: its type, a dash, its managed object id. */
   private static String vmId;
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
      vmId = "VirtualMachine-" + vim.addVm((ManagedObjectReference) vim.get(dc, "vmFolder"), "desk1", false, "winXPProGuest", "vmx-08",
            host, ds).get_value();
      vim.addVm((ManagedObjectReference) vim.get(dc, "vmFolder"), "tmpl", true, "windows7Guest", "vmx-08", host, ds);
      vim.addCustomizationSpec("spec1", "Windows");
      assertTrue(AdminBackendService.Start());
      assertTrue(new PowershellServiceClient().AddViewVC("127.0.0.1", null, true, VC_PORT, "admin", null, "secret", null,
            "lab", null, null, false, null, null, null));
      vcId = ((VC) VCManager.getInstance().getVCs(ctx).get(0)).getId();
   }

   @AfterAll
   static void stop() {
      ctx.disposeContext();
      InMemoryVim.unregister("127.0.0.1", VC_PORT);
      DirectoryStandIn.stop();
   }

   @Test
   void managerAddedThroughTheSnapInIsUpdated() {
      // the update compares the stored password with the one it keeps, and logs on with it
      assertTrue(new PowershellServiceClient().UpdateViewVC(vcId, null, null, null, null, null, null, null, "updated",
            null, null, null, null, null, null, null));
      assertEquals("updated", VCManager.getInstance().getVCById(ctx, vcId).getDescription());
   }

   @Test
   void manualPoolThroughTheSnapIn() {
      // the manager added in start(); then a manual pool of its VM is added, read, listed and removed
      PowershellServiceClient ps = new PowershellServiceClient();
      PropertyBag vcs = new PropertyBag();
      assertTrue(ps.GetViewVC(null, null, null, "127.0.0.1", null, null, null, null, vcs));
      assertEquals(1, vcs.getPropertyItem(0).subbag.elements.size());

      assertTrue(ps.AddManualPool("ps1", "from the snap-in", "PS One", false, "AlwaysOn", vcId, null, null, vmId,
            false, "Never", null, "Persistent", null, null, null, null, null));
      PropertyBag pools = new PropertyBag();
      assertTrue(ps.GetPool("ps1", null, null, null, null, null, null, pools));
      assertEquals(1, pools.getPropertyItem(0).subbag.elements.size());
      PropertyBag vms = new PropertyBag();
      assertTrue(ps.GetDesktopVM(vcId, null, "ps1", null, null, null, null, null, vms));
      assertEquals(1, vms.getPropertyItem(0).subbag.elements.size());

      assertTrue(ps.RemovePool("ps1", false, false));
      assertFalse(ps.RemovePool("nopool", false, false));
   }

   @Test
   void automaticPoolAddedThroughTheSnapIn() {
      // template, VM folder, resource pool, datastore and customization spec are checked on the manager
      PowershellServiceClient ps = new PowershellServiceClient();
      assertTrue(ps.AddAutomaticPool("auto1", "clones", "Auto One", false, vcId, "Persistent", "/dc/vm",
            "/dc/host/c1/Resources", "/dc/vm/tmpl", "/dc/host/c1/ds1", "spec1", 1, 2, 1, null, null, "auto-",
            "AlwaysOn", false, true, true, false, "Never", null, null, null, null, null, null, null));
      PropertyBag pools = new PropertyBag();
      assertTrue(ps.GetPool("auto1", null, null, null, null, null, null, pools));
      PropertyBag pool = pools.getPropertyItem(0).subbag.getPropertyItem(0).subbag;
      assertEquals("Auto One", pool.get("displayName", null));
      assertEquals("2", pool.get("maximumCount", null));
      assertEquals("auto-", pool.get("namePrefix", null));
      // reconfigured through the snap-in, then read back
      assertTrue(ps.UpdateAutomaticPool("auto1", "clones", "Auto Two", false, "/dc/host/c1/Resources", "/dc/vm/tmpl",
            "/dc/host/c1/ds1", "spec1", 1, 3, 1, null, null, "auto-", "AlwaysOn", false, true, true, false, "Never",
            null, null, null, null, null, null, null));
      pools = new PropertyBag();
      assertTrue(ps.GetPool("auto1", null, null, null, null, null, null, pools));
      pool = pools.getPropertyItem(0).subbag.getPropertyItem(0).subbag;
      assertEquals("Auto Two", pool.get("displayName", null));
      assertEquals("3", pool.get("maximumCount", null));
      assertTrue(ps.RemovePool("auto1", false, false));
   }

   @Test
   void poolEntitledThroughTheSnapIn() {
      // the snap-in sends Pool_id and Sid, then a closing message; the user is seeded in the directory
      PowershellServiceClient ps = new PowershellServiceClient();
      assertTrue(ps.AddManualPool("ps2", null, "PS Two", false, "AlwaysOn", vcId, null, null, vmId,
            false, "Never", null, "Persistent", null, null, null, null, null));
      String sid = "S-1-5-21-1000-1000-1000-500";
      assertTrue(ps.AddPoolEntitlement("ps2", sid, new PropertyBag()));
      PropertyBag entitled = new PropertyBag();
      assertTrue(ps.GetPoolEntitlement("ps2", entitled));
      assertEquals(sid, entitled.getPropertyItem(0).subbag.getPropertyItem(0).subbag.get("sid", null));
      assertFalse(ps.AddPoolEntitlement("ps2", "S-1-5-21-9-9-9-9", new PropertyBag()));
      // the last entitlement of the environment goes only when forced
      assertFalse(ps.RemovePoolEntitlement("ps2", sid, false, new PropertyBag()));
      assertTrue(ps.RemovePoolEntitlement("ps2", sid, true, new PropertyBag()));
      entitled = new PropertyBag();
      assertTrue(ps.GetPoolEntitlement("ps2", entitled));
      assertEquals(0, entitled.getPropertyItem(0).subbag.elements.size());
      assertTrue(ps.RemovePool("ps2", false, false));
   }

   @Test
   void licenceIsRefused() {
      PowershellServiceClient ps = new PowershellServiceClient();
      assertFalse(ps.SetLicense("AAAAA-BBBBB-CCCCC-DDDDD-EEEEE"));
      assertFalse(ps.GetLicense(new PropertyBag()));
   }

   @Test
   void managerWithWrongCredentialsIsRefused() {
      PowershellServiceClient ps = new PowershellServiceClient();
      assertFalse(ps.AddViewVC("127.0.0.1", null, true, VC_PORT, "admin", null, "wrong", null, "other", null, null,
            false, null, null, null));
   }
}
