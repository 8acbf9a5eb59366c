package com.vmware.vdi.admin.be;

import java.util.ArrayList;
import java.util.List;

import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.OfflineSession;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager_internal;

/**
 * The local-mode (offline) sessions: one for each VM that is checked out to a client, that is a
 * VM with an offline user whose offline state is not "checked in".
 */
public class OfflineSessionManager {

   private static final OfflineSessionManager instance = new OfflineSessionManager();

   public static OfflineSessionManager getInstance() {
      return instance;
   }

   private OfflineSessionManager() {
   }

   /** The offline sessions of all VMs, or of the pool's VMs when poolId is given. */
   public List<OfflineSession> getAllOfflineSessions(VDIContext ctx, String poolId) {
      List<OfflineSession> sessions = new ArrayList<OfflineSession>();
      for (VM vm : AdamVMManager.getInstance().getAllVmsWithOfflineUser(ctx)) {
         // A checked-in VM is skipped even though it still has an offline user.
         if (DesktopManager.getInstance().isVMCheckedIn(vm)) {
            continue;
         }
         // Without a pool, the session has a null pool id and no display name.
         DesktopPool pool = AdminInventoryManager_internal.getInstance().getPoolByVmId_internal(ctx, vm.getId());
         String vmPoolId = pool == null ? null : pool.getId();
         // With poolId given, VMs that have no pool are left out.
         if (poolId == null || poolId.equals(vmPoolId)) {
            OfflineSession session = new OfflineSession(vm, vmPoolId);
            if (pool != null) {
               session.setDesktopDisplayName(pool.getDisplayName());
            }
            sessions.add(session);
         }
      }
      return sessions;
   }

   /** The offline sessions among the given VMs of the desktop's pool. */
   public List<OfflineSession> getOfflineSessionsByVMData(VDIContext ctx, Desktop desktop, DesktopPool pool, List vms) {
      List<OfflineSession> sessions = new ArrayList<OfflineSession>();
      // Every element must be a VM, or the cast throws ClassCastException.
      for (Object o : vms) {
         VM vm = (VM) o;
         // The same rule as getAllOfflineSessions, applied to the given VMs.
         if (vm.getOfflineUser() != null && !DesktopManager.getInstance().isVMCheckedIn(vm)) {
            // pool must not be null.
            OfflineSession session = new OfflineSession(vm, pool.getId());
            // The desktop's display name is preferred over the pool's.
            session.setDesktopDisplayName(desktop != null ? desktop.getDisplayName() : pool.getDisplayName());
            sessions.add(session);
         }
      }
      return sessions;
   }
}
