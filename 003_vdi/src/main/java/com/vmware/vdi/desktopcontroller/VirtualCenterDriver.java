package com.vmware.vdi.desktopcontroller;

import com.vmware.vdi.adamwrapper.adam.AdamVCManager;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.desktoptracker.MVDIOperationControl;
import com.vmware.vdi.desktoptracker.VmInformation;
import com.vmware.vim25.InternalVimPortType;
import com.vmware.vim25.InternalVimServiceLocator;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.ObjectSpec;
import com.vmware.vim25.OptionValue;
import com.vmware.vim25.PropertyFilterSpec;
import com.vmware.vim25.PropertySpec;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.TaskInfoState;
import com.vmware.vim25.VirtualMachineCloneSpec;
import com.vmware.vim25.VirtualMachineConfigSpec;

import java.net.URL;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The desktop controller's session with one virtualization manager (VC), named by its directory
 * DN: logs in with the VC's stored account on first use and carries out the VM operations.
 */
public class VirtualCenterDriver {

   private static final Logger log = Logger.getLogger(VirtualCenterDriver.class);

   /** Extra-config key recording the disks attached to a transfer server VM for transfers. */
   static final String TRANSFER_DISKS_KEY = "vdm.transfer.disks";
   /** Extra-config key marking a VM as a transfer server (its DRS level is kept manual). */
   static final String TRANSFER_SERVER_KEY = "vdm.transfer.server";
   /** Extra-config key holding the vSAN failures-to-tolerate of a VM's storage policy. */
   static final String VSAN_FTT_KEY = "vsan.hostFailuresToTolerate";

   private final String vcDn;
   /**
    * port and content are set together under the lock and cleared together by reset.
    */
   private InternalVimPortType port;
   private ServiceContent content;

   VirtualCenterDriver(String vcDn) {
      this.vcDn = vcDn;
   }

   public String getVcDn() {
      return vcDn;
   }

   /**
    * Logs in on first use only. Being synchronized, concurrent first callers share one login.
    */
   private synchronized InternalVimPortType port() throws Exception {
      if (port == null) {
         VC vc;
         try (VDIContext ctx = VDIContext.getDefaultContext()) {
            vc = AdamVCManager.getInstance().getByDN(ctx, vcDn);
         }
         if (vc == null) {
            throw new Exception("Unknown virtual center " + vcDn);
         }
         InternalVimServiceLocator locator = new InternalVimServiceLocator();
         // Keeps the session cookie, so calls after login stay in the logged-in session.
         locator.setMaintainSession(true);
         InternalVimPortType p = locator.getInternalVimPort(new URL(vc.getUrl()));
         ManagedObjectReference si = new ManagedObjectReference();
         si.setType("ServiceInstance");
         si.set_value("ServiceInstance");
         ServiceContent sc = p.retrieveServiceContent(si);
         p.login(sc.getSessionManager(), vc.getUserName(), vc.getPassword(), null);
         // Both fields are set only after login succeeds, so a failed login leaves none and the
         // next call tries again.
         port = p;
         content = sc;
      }
      return port;
   }

   /** Drops the session; the next operation logs in again. */
   synchronized void reset() {
      // Nothing is logged out here. The next port() opens a new session.
      port = null;
      content = null;
   }

   /** The VM (or folder) at the inventory path, or null. */
   public ManagedObjectReference findByPath(String inventoryPath) throws Exception {
      InternalVimPortType p = port();
      // Null when nothing is at that path.
      return p.findByInventoryPath(content.getSearchIndex(), inventoryPath);
   }

   /** One property of a managed object, or null. */
   public Object getProperty(ManagedObjectReference mo, String path) throws Exception {
      InternalVimPortType p = port();
      PropertySpec ps = new PropertySpec();
      ps.setType(mo.getType());
      ps.setAll(Boolean.FALSE);
      ps.setPathSet(new String[] { path });
      ObjectSpec os = new ObjectSpec();
      os.setObj(mo);
      os.setSkip(Boolean.FALSE);
      PropertyFilterSpec spec = new PropertyFilterSpec();
      spec.setPropSet(new PropertySpec[] { ps });
      spec.setObjectSet(new ObjectSpec[] { os });
      ObjectContent[] oc = p.retrieveProperties(content.getPropertyCollector(), new PropertyFilterSpec[] { spec });
      if (oc == null || oc.length == 0 || oc[0].getPropSet() == null || oc[0].getPropSet().length == 0) {
         return null;
      }
      return oc[0].getPropSet()[0].getVal();
   }

   /** The value of one extra-config key of the VM, or null. */
   public String getExtraConfig(ManagedObjectReference vm, String key) throws Exception {
      Object ec = getProperty(vm, "config.extraConfig");
      // Anything other than an OptionValue array reads as having no such key.
      if (ec instanceof OptionValue[]) {
         for (OptionValue ov : (OptionValue[]) ec) {
            if (key.equals(ov.getKey())) {
               // Values come back as strings. A key present without a value reads as null.
               return ov.getValue() == null ? null : ov.getValue().toString();
            }
         }
      }
      return null;
   }

   /** Sets (or, with an empty value, removes) one extra-config key of the VM. */
   public void setExtraConfig(ManagedObjectReference vm, String key, String value) throws Exception {
      OptionValue ov = new OptionValue();
      ov.setKey(key);
      // An empty value removes the key on the VC, and null is sent as empty.
      ov.setValue(value == null ? "" : value);
      VirtualMachineConfigSpec spec = new VirtualMachineConfigSpec();
      spec.setExtraConfig(new OptionValue[] { ov });
      checkTask(port().reconfigVM_Task(vm, spec), "reconfigure " + vm.get_value());
   }

   /** Clones the source VM or template into the folder; the clone's reference. */
   public ManagedObjectReference cloneVm(ManagedObjectReference source, ManagedObjectReference folder,
      String name, boolean powerOn) throws Exception {
      VirtualMachineCloneSpec spec = new VirtualMachineCloneSpec();
      spec.setPowerOn(powerOn);
      // The clone is a VM, not a template.
      spec.setTemplate(false);
      return checkTask(port().cloneVM_Task(source, folder, name, spec), "clone " + name);
   }

   public void resetVm(ManagedObjectReference vm) throws Exception {
      checkTask(port().resetVM_Task(vm), "reset " + vm.get_value());
   }

   /** Waits while the task is queued or running; fails when the task ended in error. */
   private ManagedObjectReference checkTask(ManagedObjectReference task, String what) throws Exception {
      Object state = getProperty(task, "info.state");
      while (TaskInfoState.queued.equals(state) || TaskInfoState.running.equals(state)) {
         Thread.sleep(1000);
         state = getProperty(task, "info.state");
      }
      // Any end other than success, error included, throws with the VC's error.
      if (!TaskInfoState.success.equals(state)) {
         throw new Exception("Task " + what + " on " + vcDn + " failed: " + getProperty(task, "info.error"));
      }
      return (ManagedObjectReference) getProperty(task, "info.entity");
   }

   /**
    * Detaches the disks attached to the transfer server VM for transfers (all of them when
    * diskNames is null) and reports the result on the control, from a thread of its own.
    */
   public void cleanupDisksForTransfer(final VmInformation tsVmInfo, final MVDIOperationControl control,
      final List<String> diskNames) {
      // A new daemon thread for each call: the caller returns at once and learns the result only
      // through control.
      Thread t = new Thread(() -> {
         try {
            ManagedObjectReference vm = findByPath(tsVmInfo.getVmPath());
            if (vm == null) {
               // A missing VM reports Failed, while an exception reports PendingOpFailed.
               control.complete(MVDIOperationControl.MVDIResult.Failed);
               return;
            }
            String remaining = null;
            // With names given, the recorded disks not named are kept. For example, "a,b,c" minus
            // [b] leaves "a,c", and empty parts are dropped.
            if (diskNames != null) {
               String attached = getExtraConfig(vm, TRANSFER_DISKS_KEY);
               StringBuilder sb = new StringBuilder();
               if (attached != null) {
                  for (String d : attached.split(",")) {
                     if (d.length() > 0 && !diskNames.contains(d)) {
                        sb.append(sb.length() == 0 ? "" : ",").append(d);
                     }
                  }
               }
               // When nothing is left this is "", which removes the key.
               remaining = sb.toString();
            }
            // With diskNames null, remaining stays null, so the key is removed and every disk
            // counts as cleaned up.
            setExtraConfig(vm, TRANSFER_DISKS_KEY, remaining);
            control.complete(MVDIOperationControl.MVDIResult.Success);
         } catch (Exception e) {
            log.error("Disk cleanup for transfer server VM " + tsVmInfo.getVmPath() + " failed", e);
            // Drops the session on any failure, so the next operation logs in again.
            reset();
            control.complete(MVDIOperationControl.MVDIResult.PendingOpFailed);
         }
      }, "cleanupDisksForTransfer");
      t.setDaemon(true);
      t.start();
   }
}
