package com.vmware.vdi.coreadmin.dc;

import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.VM;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.log4j.Logger;

/**
 * A request to the desktop controller to put a VM into maintenance mode or take it out: queued,
 * and applied to the VM's state in the directory in the order submitted.
 */
public class ScheduledMaintenanceTask {

   private static final Logger log = Logger.getLogger(ScheduledMaintenanceTask.class);

   /**
    * Has its own single daemon thread, so changes apply in submit order, independently of
    * provisioning tasks.
    */
   private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
      Thread t = new Thread(r, "ScheduledMaintenanceTask");
      t.setDaemon(true);
      return t;
   });

   /** A task that cannot be submitted. */
   public static class ScheduledMaintenanceTaskException extends Exception {
      public ScheduledMaintenanceTaskException(String message) {
         super(message);
      }
   }

   private final String vmDn;
   private final String vcDn;
   private final boolean enterMaintenance;
   private Future<?> future;

   private ScheduledMaintenanceTask(String vmDn, String vcDn, boolean enterMaintenance) {
      this.vmDn = vmDn;
      this.vcDn = vcDn;
      this.enterMaintenance = enterMaintenance;
   }

   /** Waits until the change is applied. */
   public void waitForCompletion() throws Exception {
      // A failing update comes back as ExecutionException. An unknown VM is only logged, and the
      // task completes normally.
      future.get();
   }

   private void run() {
      try (VDIContext ctx = VDIContext.getDefaultContext()) {
         run(ctx);
      }
   }

   private void run(VDIContext ctx) {
      AdamVMManager mgr = AdamVMManager.getInstance();
      VM vm = mgr.getByDN(ctx, vmDn);
      if (vm == null) {
         log.error("Maintenance: VM " + vmDn + " not found");
         return;
      }
      // Only the directory state changes here. Leaving maintenance sets READY, and vcDn appears
      // only in the log.
      mgr.updateState(ctx, vm.getId(), enterMaintenance ? VM.VmState.MAINTENANCE : VM.VmState.READY);
      log.debug("VM " + vmDn + " (VC " + vcDn + ") " + (enterMaintenance ? "entered" : "left")
         + " maintenance mode");
   }

   public static class ScheduledMaintenanceTaskBuilder {

      /** Queues the change for the VM of that DN, on the VC of that DN. */
      public static ScheduledMaintenanceTask submit(String vmDn, String vcDn, boolean enterMaintenance)
         throws ScheduledMaintenanceTaskException {
         // Refused before queueing when either DN is missing.
         if (vmDn == null || vcDn == null) {
            throw new ScheduledMaintenanceTaskException("No VM or VC given");
         }
         ScheduledMaintenanceTask task = new ScheduledMaintenanceTask(vmDn, vcDn, enterMaintenance);
         task.future = executor.submit(() -> task.run());
         return task;
      }
   }
}
