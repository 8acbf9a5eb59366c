package com.vmware.vdi.coreadmin.dc;

import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.desktopcontroller.PoolManager;
import com.vmware.vdi.desktopcontroller.VirtualCenterDriver;
import com.vmware.vim25.ManagedObjectReference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.log4j.Logger;

/**
 * A request to the desktop controller to provision named VMs in an on-request pool: each VM is
 * cloned from the pool's template into its VM folder and entered in the pool, for the user
 * (SID) it is made for. Tasks run one at a time, in the order submitted.
 */
public class ProvisioningTask {

   private static final Logger log = Logger.getLogger(ProvisioningTask.class);

   /**
    * One daemon thread serves every task. Tasks run one at a time in submit order, and the thread
    * never keeps the JVM alive.
    */
   private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
      Thread t = new Thread(r, "ProvisioningTask");
      t.setDaemon(true);
      return t;
   });

   /** A task that cannot be submitted. */
   public static class ProvisioningTaskException extends Exception {
      public ProvisioningTaskException(String message) {
         super(message);
      }
   }

   private final String poolDn;
   private final List<ProvisioningTaskBuilder.VM> vms;
   /**
    * Filled on the executor thread and copied by whoever waits.
    */
   private final List<String> failed = Collections.synchronizedList(new ArrayList<String>());
   /**
    * Set by submit once the task is queued. waitForCompletion needs it set.
    */
   private Future<?> future;

   private ProvisioningTask(String poolDn, List<ProvisioningTaskBuilder.VM> vms) {
      this.poolDn = poolDn;
      this.vms = vms;
   }

   public String getPoolDn() {
      return poolDn;
   }

   /** Waits until the task has run; the names of the VMs it could not provision. */
   public List<String> waitForCompletion() throws Exception {
      future.get();
      // Returns a copy, so it does not follow later changes to the task's list.
      return new ArrayList<String>(failed);
   }

   private void run() {
      // The context is closed when the run ends, whether it failed or not.
      try (VDIContext ctx = VDIContext.getDefaultContext()) {
         run(ctx);
      }
   }

   private void run(VDIContext ctx) {
      DesktopPool pool = AdamPoolManager.getInstance().getByDN(ctx, poolDn);
      // With an unknown pool, every VM counts as failed and nothing is cloned.
      if (pool == null) {
         log.error("Provisioning: pool " + poolDn + " not found");
         for (ProvisioningTaskBuilder.VM vm : vms) {
            failed.add(vm.name);
         }
         return;
      }
      // The driver, and its VC session, is the one shared for that VC's DN.
      VirtualCenterDriver driver = PoolManager.GetPoolManager().GetVirtualCenterDriver(pool.getVcDN());
      for (ProvisioningTaskBuilder.VM vm : vms) {
         try {
            // Template and folder are looked up again for each VM. A failure on one VM does not
            // stop the next.
            ManagedObjectReference template = driver.findByPath(pool.getTemplatePath());
            ManagedObjectReference folder = driver.findByPath(pool.getVmFolderPath());
            if (template == null || folder == null) {
               throw new Exception("template " + pool.getTemplatePath() + " or folder "
                  + pool.getVmFolderPath() + " not found");
            }
            // A maintenance VM is cloned powered off. Every other VM is powered on.
            ManagedObjectReference clone = driver.cloneVm(template, folder, vm.name, !vm.maintenance);
            String vmPath = pool.getVmFolderPath() + "/" + vm.name;
            // The directory entry gets a fresh random id. Its state follows the maintenance flag.
            VM entry = new VM(UUID.randomUUID().toString(), "", vm.name, false, null, vmPath,
               clone.get_value(), vm.sid, vm.maintenance ? VM.VmState.MAINTENANCE : VM.VmState.PRE_PROVISIONED);
            AdamVMManager vmMgr = AdamVMManager.getInstance();
            vmMgr.create(ctx, entry);
            List<String> dns = new ArrayList<String>();
            // The pool takes members by DN, so the new entry's DN is read back by its id.
            dns.add(vmMgr.getDN(ctx, entry.getId()));
            AdamPoolManager.getInstance().appendMemberMachinesByDN(ctx, pool.getId(), dns);
            log.debug("Provisioned " + vmPath + " in pool " + pool.getId()
               + (vm.udd == null ? "" : " with user data disk " + vm.udd));
         } catch (Exception e) {
            // The VM is recorded by name. A clone already made stays on the VC.
            log.error("Provisioning of VM " + vm.name + " in pool " + poolDn + " failed", e);
            failed.add(vm.name);
         }
      }
   }

   /** Builds a provisioning task for one pool, VM by VM. */
   public static class ProvisioningTaskBuilder {

      /** One VM to provision. */
      public static class VM {
         private String name;
         private String sid;
         private String udd;
         private boolean maintenance;

         public VM withName(String name) {
            this.name = name;
            return this;
         }

         /** The user the VM is made for. */
         public VM withSID(String sid) {
            this.sid = sid;
            return this;
         }

         /** The name of the user data disk the VM gets. */
         public VM withUDD(String udd) {
            this.udd = udd;
            return this;
         }

         /** The VM stays in maintenance (powered off) after cloning instead of being readied. */
         public VM withPostCloneStateMaintenance() {
            this.maintenance = true;
            return this;
         }
      }

      private final String poolDn;
      private final List<VM> vms = new ArrayList<VM>();

      private ProvisioningTaskBuilder(String poolDn) {
         this.poolDn = poolDn;
      }

      public static ProvisioningTaskBuilder build(String poolDn) {
         return new ProvisioningTaskBuilder(poolDn);
      }

      public static VM buildVM() {
         return new VM();
      }

      public ProvisioningTaskBuilder addVM(VM vm) {
         vms.add(vm);
         return this;
      }

      /** Queues the task; refused without a pool, VMs, or a VM name. */
      public ProvisioningTask submit() throws ProvisioningTaskException {
         if (poolDn == null) {
            throw new ProvisioningTaskException("No pool given");
         }
         if (vms.isEmpty()) {
            throw new ProvisioningTaskException("No VM to provision in " + poolDn);
         }
         for (VM vm : vms) {
            // A blank name such as "  " is refused like a missing one.
            if (vm.name == null || vm.name.trim().length() == 0) {
               throw new ProvisioningTaskException("A VM without a name in " + poolDn);
            }
         }
         ProvisioningTask task = new ProvisioningTask(poolDn, new ArrayList<VM>(vms));
         // future is assigned after queueing. run never reads it.
         task.future = executor.submit(() -> task.run());
         return task;
      }
   }
}
