package com.vmware.vdi.admin.be.admindatacache;

import com.vmware.vdi.adamwrapper.objects.PM;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * All we really need is to be able to look up and add PMs by CN.
 */

final class PmCacheMap {
   private ConcurrentMap entries = null; // hashtable(cn -> pm)

   /*
    * There are no public vending of the pm member methods so it is up to
    * callers not to call this unless they guarantee a certain level of
    * thread-safety
    */
   public PmCacheMap(PmCacheMap map) {
      // Copies the map only; PM objects are shared with the source.
      entries = new ConcurrentHashMap(map.entries);
   }

   /*
    * There are no public vending of the pm member methods so it is up to
    * callers not to call this unless they guarantee a certain level of
    * thread-safety
    */
   public PmCacheMap() {
      entries = new ConcurrentHashMap();
   }

   public final PM getPm(String cn) {
      return (PM) entries.get(cn);
   }

   public final void putPm(String cn, PM pm) {
      entries.put(cn, pm);
   }

   public final void removePm(String cn) {
      entries.remove(cn);
   }

   public final List listPms() {
      // Returns a snapshot; later puts or removes do not change it.
      return new ArrayList(entries.values());
   }

   public final void clear() {
      entries.clear();
   }
}
