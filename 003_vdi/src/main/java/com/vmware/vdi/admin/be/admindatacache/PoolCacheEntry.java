package com.vmware.vdi.admin.be.admindatacache;

import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.PM;
import com.vmware.vdi.adamwrapper.objects.VM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * We need to be able to query the cache for VMs *and* PMs of a pool.
 */

final class PoolCacheEntry {
   /**
    * Volatile so a pool set by one thread is seen by readers on others without locking.
    */
   private volatile DesktopPool pool;
   private ConcurrentMap vms; // hashtable(cn -> vm)
   private ConcurrentMap pms; // hashtable(cn -> pm)

   /*
    * There are no public vending of the pool member methods so it is up to
    * callers not to call this unless they guarantee a certain level of
    * thread-safety
    */
   public PoolCacheEntry(PoolCacheEntry entry) {
      // The pool is shared, but the VM and PM maps are copied, so changes to the copy do not touch
      // the source entry's maps.
      pool = entry.pool;

      vms = new ConcurrentHashMap(entry.vms);
      pms = new ConcurrentHashMap(entry.pms);
   }

   public PoolCacheEntry() {
      pool = null;

      vms = new ConcurrentHashMap();
      pms = new ConcurrentHashMap();
   }

   public final void putVm(String cn, VM vm) {
      vms.put(cn, vm);
   }

   public final void putPm(String cn, PM pm) {
      pms.put(cn, pm);
   }

   public final void removeVm(String cn) {
      vms.remove(cn);
   }

   public final void removePm(String cn) {
      pms.remove(cn);
   }

   public final DesktopPool getPool() {
      return pool;
   }

   public final void setPool(DesktopPool pool) {
      this.pool = pool;
   }

   public final List getVms() {
      // An entry with no pool yet reports no members even if VMs were added, and callers get a
      // snapshot list, not a live view.
      return (pool != null) ? new ArrayList(vms.values()) : Collections.emptyList();
   }

   public final List getPms() {
      // Same rule as getVms: PMs are hidden until a pool is set.
      return (pool != null) ? new ArrayList(pms.values()) : Collections.emptyList();
   }
}
