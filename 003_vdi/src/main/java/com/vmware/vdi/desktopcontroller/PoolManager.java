/*
 * Keeps one shared instance that holds a driver per VC and carries out VM operations for the
 * tracker. Each VM operation first calls locate, which reads the VM and its pool from the
 * directory, picks the pool's VC driver and finds the VM by its inventory path. It then calls a
 * single driver method on that reference.
 */
package com.vmware.vdi.desktopcontroller;

import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.desktoptracker.DesktopTracker;
import com.vmware.vdi.desktoptracker.IVMControlProvider;
import com.vmware.vim25.ManagedObjectReference;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * The desktop controller: one driver per virtualization manager, and the VM operations of the
 * pools' machines carried out through them. It is the tracker's default VM control provider.
 */
public class PoolManager implements IVMControlProvider {

   private static final Logger log = Logger.getLogger(PoolManager.class);
   private static final PoolManager instance = new PoolManager();

   /**
    * Keyed by the lowercased DN, so "CN=VC1" and "cn=vc1" share one driver and one login session.
    */
   private final Map<String, VirtualCenterDriver> drivers = new ConcurrentHashMap<String, VirtualCenterDriver>();

   static {
      // Runs once when the class loads, so the tracker has this provider as soon as any code
      // touches PoolManager.
      DesktopTracker.setDefaultControlProvider(instance);
   }

   public static PoolManager GetPoolManager() {
      return instance;
   }

   /** The driver of the VC with that DN (DNs compare without case); null for no DN. */
   public VirtualCenterDriver GetVirtualCenterDriver(String vcDn) {
      if (vcDn == null) {
         return null;
      }
      // computeIfAbsent on a ConcurrentHashMap creates at most one driver per key, even with
      // concurrent callers; the driver keeps the DN as first given.
      return drivers.computeIfAbsent(vcDn.toLowerCase(), k -> new VirtualCenterDriver(vcDn));
   }

   /** The VM of that DN, its pool's driver and its reference on the VC. */
   private Object[] locate(String vmDn) throws Exception {
      VM vm;
      DesktopPool pool;
      // The directory context is closed before any VC call, so none is held while the VC answers.
      try (VDIContext ctx = VDIContext.getDefaultContext()) {
         vm = AdamVMManager.getInstance().getByDN(ctx, vmDn);
         pool = vm == null ? null : AdamPoolManager.getInstance().getByMachineDn(ctx, vmDn);
      }
      if (vm == null) {
         throw new Exception("Unknown VM " + vmDn);
      }
      if (pool == null) {
         throw new Exception("VM " + vmDn + " is in no pool");
      }
      VirtualCenterDriver driver = GetVirtualCenterDriver(pool.getVcDN());
      // Each step fails with its own message: unknown VM, VM in no pool, or VM missing on the VC.
      ManagedObjectReference ref = driver.findByPath(vm.getVmPath());
      if (ref == null) {
         throw new Exception("VM " + vm.getVmPath() + " not found on " + pool.getVcDN());
      }
      // Index 0 holds the driver and index 1 the VM's reference; callers cast in that order.
      return new Object[] { driver, ref };
   }

   public void resetVm(String vmDn, boolean hard) throws Exception {
      Object[] l = locate(vmDn);
      ((VirtualCenterDriver) l[0]).resetVm((ManagedObjectReference) l[1]);
   }

   public void configureTransferServerVM(String vmDn) throws Exception {
      Object[] l = locate(vmDn);
      ((VirtualCenterDriver) l[0]).setExtraConfig((ManagedObjectReference) l[1],
         VirtualCenterDriver.TRANSFER_SERVER_KEY, "true");
   }

   public void unconfigureTransferServerVM(String vmDn, String drsLevel) throws Exception {
      Object[] l = locate(vmDn);
      VirtualCenterDriver driver = (VirtualCenterDriver) l[0];
      // setExtraConfig writes null as an empty value, which removes the key.
      driver.setExtraConfig((ManagedObjectReference) l[1], VirtualCenterDriver.TRANSFER_SERVER_KEY, null);
      log.debug("Transfer server VM " + vmDn + " back to DRS level " + drsLevel);
   }
}
