package com.vmware.vdi.coreadmin.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.adam.AdamVCManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.ldap.VDIContextFactory;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.coreadmin.dc.ProvisioningTask.ProvisioningTaskBuilder;
import com.vmware.vdi.coreadmin.dc.ProvisioningTask.ProvisioningTaskException;
import com.vmware.vdi.directory.standin.DirectoryStandIn;
import com.vmware.vim25.InMemoryVim;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VirtualMachinePowerState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** On-request provisioning: a submitted task clones the pool's template on the VC and enters the VMs in the pool. */
class ProvisioningTaskTest {

   /**
    * The port must match the one in the VC record's /sdk URL below, or the record would not reach
    * the in-memory manager.
    */
   private static final int VC_PORT = 18443;
   private static VDIContext ctx;
   private static InMemoryVim vim;
   private static String poolDn;

   @BeforeAll
   static void start() throws Exception {
      // The directory must be up before the context is opened on it, and it is stopped only after
      // that context is disposed.
      DirectoryStandIn.start();
      ctx = VDIContextFactory.defaultVDIContextUnpooled();
      vim = InMemoryVim.register("127.0.0.1", VC_PORT, "6.0", "admin", "secret");
      ManagedObjectReference dc = vim.addDatacenter("dc");
      ManagedObjectReference cluster = vim.addCluster(dc, "c1");
      ManagedObjectReference host = vim.addHost(cluster, "h1", "6.0.0");
      ManagedObjectReference ds = vim.addDatastore(cluster, "ds1", "VMFS", 1L << 40, 1L << 39);
      // The template lands at /dc/vm/tmpl: datacenter dc, then its vmFolder, then the name, which
      // is the path the onreq pool is given.
      vim.addVm((ManagedObjectReference) vim.get(dc, "vmFolder"), "tmpl", true, "windows7Guest", "vmx-08", host, ds);

      // Login and URL match the in-memory registration, so provisioning can reach this VC through
      // its directory entry.
      AdamVCManager.getInstance().create(ctx, new VC("vc1", "lab", "VC", false,
            "https://127.0.0.1:" + VC_PORT + "/sdk", "admin", "secret", 5, 5, 5, 5, "uid-1",
            VC.SviType.DISABLED, null, null, null, null, false, 0, false, null, null, false, null, null, false));
      String vcDn = AdamVCManager.getInstance().getDN(ctx, "vc1");
      AdamPoolManager pools = AdamPoolManager.getInstance();
      pools.create(ctx, pool("onreq", vcDn, "/dc/vm/tmpl"));
      // /dc/vm/gone names no VM in the inventory, so every clone for this pool must fail.
      pools.create(ctx, pool("notmpl", vcDn, "/dc/vm/gone"));
      poolDn = pools.getDN(ctx, "onreq");
   }

   private static DesktopPool pool(String id, String vcDn, String templatePath) {
      // Both pools share every setting except id and template path; the VM folder and the resource
      // pool are fixed paths in dc.
      return new DesktopPool(id, "on request", id, false, DesktopPool.Type.Persistent,
            new ArrayList<String>(), vcDn, "/dc/vm", "/dc/host/c1/Resources", templatePath,
            new ArrayList<String>(), null, 0, 10, 0, DesktopPool.DeletePolicy.values()[0], null, "desk",
            DesktopPool.PowerPolicy.AlwaysOn, true, null, 0, false, true, false, false, false, 0, null, null,
            null, null, new ArrayList(), null, new ArrayList(), new ArrayList<String>(),
            new HashMap<String, String>(), VM.VmState.READY, true, new HashMap<String, String>(), false, false,
            0, new ArrayList<String>(), new ArrayList<String>(), false, 0, 0, new ArrayList(), false, false, null);
   }

   @AfterAll
   static void stop() {
      ctx.disposeContext();
      InMemoryVim.unregister("127.0.0.1", VC_PORT);
      DirectoryStandIn.stop();
   }

   private static VM poolVm(String name) {
      // Walks the onreq pool's VM DNs, skips any that do not resolve, and returns the first VM
      // with that display name, or null.
      for (String dn : AdamPoolManager.getInstance().getById(ctx, "onreq").getVmDNs()) {
         VM vm = AdamVMManager.getInstance().getByDN(ctx, dn);
         if (vm != null && name.equals(vm.getDisplayName())) {
            return vm;
         }
      }
      return null;
   }

   @Test
   void submittedVmsAreClonedAndEnteredInThePool() throws Exception {
      ProvisioningTaskBuilder ptb = ProvisioningTaskBuilder.build(poolDn);
      ptb.addVM(ProvisioningTaskBuilder.buildVM().withName("desk-1").withSID("S-1-5-21-1-1001"));
      // desk-2 asks for maintenance after cloning, and desk-1 does not, so the two end in
      // different states.
      ptb.addVM(ProvisioningTaskBuilder.buildVM().withName("desk-2").withSID("S-1-5-21-1-1002")
            .withPostCloneStateMaintenance());
      // Blocks until both clones are done; the returned list names the VMs that failed.
      List<String> failed = ptb.submit().waitForCompletion();

      assertEquals(Collections.emptyList(), failed);
      VM vm1 = poolVm("desk-1");
      VM vm2 = poolVm("desk-2");
      assertNotNull(vm1);
      assertEquals("S-1-5-21-1-1001", vm1.getSid());
      // A clone without the maintenance flag is entered as PRE_PROVISIONED; its path is the pool's
      // VM folder plus its name.
      assertEquals(VM.VmState.PRE_PROVISIONED, vm1.getState());
      assertEquals(VM.VmState.MAINTENANCE, vm2.getState());
      assertEquals("/dc/vm/desk-1", vm1.getVmPath());
      Map<String, Object> power = new HashMap<String, Object>();
      // Maps every VM name in the inventory to its power state, the template included.
      for (ManagedObjectReference ref : vim.list("VirtualMachine")) {
         power.put((String) vim.get(ref, "name"), vim.get(ref, "runtime.powerState"));
      }
      assertEquals(VirtualMachinePowerState.poweredOn, power.get("desk-1"));
      // The maintenance clone is left powered off, while desk-1 is powered on.
      assertEquals(VirtualMachinePowerState.poweredOff, power.get("desk-2"));
   }

   @Test
   void aMissingTemplateFailsEveryVmAndABadRequestIsRefused() throws Exception {
      String noTemplateDn = AdamPoolManager.getInstance().getDN(ctx, "notmpl");
      ProvisioningTaskBuilder ptb = ProvisioningTaskBuilder.build(noTemplateDn);
      ptb.addVM(ProvisioningTaskBuilder.buildVM().withName("lost-1"));
      // The failed VM is reported by name, and no VM entry is added to the pool.
      assertEquals(Collections.singletonList("lost-1"), ptb.submit().waitForCompletion());
      assertTrue(AdamPoolManager.getInstance().getById(ctx, "notmpl").getVmDNs().isEmpty());

      ProvisioningTaskBuilder unnamed = ProvisioningTaskBuilder.build(poolDn);
      unnamed.addVM(ProvisioningTaskBuilder.buildVM());
      // A VM without a name is refused at submit time, before any cloning.
      assertThrows(ProvisioningTaskException.class, unnamed::submit);
      // A task with no VMs at all is refused as well.
      assertThrows(ProvisioningTaskException.class, () -> ProvisioningTaskBuilder.build(poolDn).submit());
   }
}
