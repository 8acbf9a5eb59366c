package com.vmware.vdi.admin.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.unboundid.ldap.sdk.LDAPConnection;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.ldap.VDIContextFactory;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.MultiMonSetting;
import com.vmware.vdi.admin.be.RemoteUeSetting;
import com.vmware.vdi.admin.be.VCManager;
import com.vmware.vdi.admin.be.vcwrapper.InventoryVMNode;
import com.vmware.vdi.desktoptracker.DesktopTracker;
import com.vmware.vdi.directory.standin.DirectoryStandIn;
import com.vmware.vim25.InMemoryVim;
import com.vmware.vim25.ManagedObjectReference;

import flex.messaging.io.amf.ASObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Desktop pools, their machines and persistent disks, and the policies (global and per pool), as
 * the console's pool and policy pages call them.
 */
class DesktopsAndPoliciesTest extends AdminWebAppFixture {

   private static final int VC_PORT = 18446;
   private static String vcId;

   /** A virtualization manager with two machines, and a manual pool on the first. */
   @BeforeAll
   static void seed() throws Exception {
      // the seed's CN=Root,OU=Groups entry is no folder of this model (folders are OU=<id> entries)
      try (LDAPConnection ldap = new LDAPConnection("127.0.0.1", DirectoryStandIn.start().getPort())) {
         ldap.delete("CN=Root,OU=Groups," + DirectoryStandIn.ROOT_DN);
      }
      InMemoryVim vim = InMemoryVim.register("127.0.0.1", VC_PORT, "6.0", "admin", null);
      ManagedObjectReference dc = vim.addDatacenter("dc");
      ManagedObjectReference cluster = vim.addCluster(dc, "c1");
      ManagedObjectReference host = vim.addHost(cluster, "h1", "6.0.0");
      ManagedObjectReference ds = vim.addDatastore(cluster, "ds1", "VMFS", 1L << 40, 1L << 39);
      ManagedObjectReference vmFolder = (ManagedObjectReference) vim.get(dc, "vmFolder");
      vim.addVm(vmFolder, "desk1", false, "windows7Guest", "vmx-08", host, ds);
      vim.addVm(vmFolder, "desk2", false, "windows7Guest", "vmx-08", host, ds);
      VDIContext ctx = VDIContextFactory.defaultVDIContextUnpooled();
      VC vc = VCManager.getInstance().addVC(ctx, "127.0.0.1", VC_PORT, true, "admin", null, "lab", null, 1, 8, 8,
            0, VC.SviType.DISABLED, null, 0, false, null, null, false, 0, new ArrayList(), false, false, null, null,
            false, null, null, false);
      vcId = vc.getId();
      List<InventoryVMNode> vms = new ArrayList<InventoryVMNode>();
      vms.add((InventoryVMNode) VCManager.getInstance().getVMsFromVC(ctx, vcId, DesktopPool.Type.IndividualVC, null).get(0));
      DesktopManager.getInstance().addManualDesktop(ctx, "manual1", "lab desktops", "Manual One", true,
            DesktopPool.PowerPolicy.AlwaysOn, vcId, vms, false, 0, false, DesktopPool.Persistence.Persistent,
            new RemoteUeSetting(), "/", null, false, new MultiMonSetting(), false, false, 0, null, null, false, null,
            DesktopPool.TransparentPageSharingScope.VM);
      DesktopTracker.getInstance().refresh();
      ctx.disposeContext();
   }

   @AfterAll
   static void unregister() {
      InMemoryVim.unregister("127.0.0.1", VC_PORT);
   }

   @Test
   void manualPoolIsAddedListedAndShownWithItsMachines() throws Exception {
      Console c = administrator();
      List<?> vms = (List<?>) c.call("DesktopBeanFlexAdapter", "getVmsForType", "ManualVCPersistent", vcId, false);
      String desk2 = null;
      for (Object vm : vms) {
         String path = (String) ((ASObject) vm).get("realPath");
         if (path.endsWith("/desk2")) {
            desk2 = Base64.getEncoder().encodeToString(path.getBytes(StandardCharsets.UTF_8));
         }
      }
      ASObject type = new ASObject("com.vmware.vdi.admin.ui.DesktopPoolType");
      type.put("deliveryModel", "Manual");
      type.put("desktopSource", "VC");
      type.put("persistence", "Persistent");
      ASObject pool = new ASObject("com.vmware.vdi.admin.ui.AddPoolWizardDataHolderFormBean");
      pool.put("id", "manual2");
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
      pool.put("selectedVMs", List.of(desk2));
      c.call("DesktopBeanFlexAdapter", "saveDesktop", pool);
      DesktopTracker.getInstance().refresh();

      List<?> pools = (List<?>) c.call("AllDesktopBean", "getList");
      assertEquals(2, pools.size());
      ASObject summary = (ASObject) c.call("DesktopDetailBeanFlexAdapter", "getDesktopSummary", "manual2");
      assertEquals("Manual", summary.get("deliveryModel"));
      assertEquals(Boolean.TRUE, ((ASObject) summary.get("pool")).get("persistentPool"));
      List<?> machines = (List<?>) c.call("DesktopsFlexAdapter", "getVmsByPool", "manual2");
      assertEquals(1, machines.size());
      assertEquals(List.of(), c.call("DataDiskBean", "getAttachedDataDiskList"));
   }

   @Test
   void globalPolicyIsSetAndReadBack() throws Exception {
      Console c = administrator();
      ASObject form = (ASObject) c.call("PolicyBeanFlexAdapter", "getViewPolicyServerFormBean");
      assertEquals("PolicyAllowValue", form.get("usbAccess"));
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
      assertEquals("PolicyUnsetValue", form.get("mmr"));
      form.remove("helper");
      form.put("mmr", "PolicyDenyValue");
      c.call("PolicyBeanFlexAdapter", "savePoolViewPolicyServerData", form, "manual1");
      form = (ASObject) c.call("PolicyBeanFlexAdapter", "getPoolViewPolicyServerFormBean", "manual1");
      assertEquals("PolicyDenyValue", form.get("mmr"));
   }
}
