package com.vmware.vdi.admin.be.admindatacache;

import com.vmware.vdi.adamwrapper.objects.VM;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * All we really need is to be able to look up and add VMs by CN.
 */

final class VmCacheMap {
   private ConcurrentMap entries = null; // hashtable(cn -> vm)

   /*
    * There are no public vending of the vm member methods so it is up to
    * callers not to call this unless they guarantee a certain level of
    * thread-safety
    */
   public VmCacheMap(VmCacheMap map) {
      // Copies the map only; VM objects are shared with the source.
      entries = new ConcurrentHashMap(map.entries);
   }

   /*
    * There are no public vending of the vm member methods so it is up to
    * callers not to call this unless they guarantee a certain level of
    * thread-safety
    */
   public VmCacheMap() {
      entries = new ConcurrentHashMap();
   }

   public final VM getVm(String cn) {
      return (VM) entries.get(cn);
   }

   public final void putVm(String cn, VM vm) {
      entries.put(cn, vm);
   }

   public final void removeVm(String cn) {
      entries.remove(cn);
   }

   public final List listVms() {
      // Returns a snapshot; later puts or removes do not change it.
      return new ArrayList(entries.values());
   }

   public final void clear() {
      entries.clear();
   }
}
