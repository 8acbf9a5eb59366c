package com.vmware.vdi.admin.be.admindatacache;

import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.desktoptracker.PoolInformation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * We need to be able to query the cache for VMs *and* PMs of a pool.
 */

final class PoolCacheMap {
   private ConcurrentMap entries; // hashtable(dn -> poolcacheentry)
   private AdminDataCache cache;

   /*
    * There are no public vending of the pool member methods so it is up to
    * callers not to call this unless they guarantee a certain level of
    * thread-safety
    */
   public PoolCacheMap(AdminDataCache cache, PoolCacheMap map) {
      this.cache = cache;

      // Copies only the map; entries are shared at first.
      entries = new ConcurrentHashMap(map.entries);

      Set theEntries = entries.entrySet();
      Iterator iter = theEntries.iterator();

      while (iter.hasNext()) {
         Map.Entry me = (Map.Entry) iter.next();
         PoolCacheEntry value = (PoolCacheEntry) me.getValue();

         // Entries with a pool are replaced by their own copies; those without one stay shared
         // with the source map.
         if (null != value.getPool()) {
            PoolCacheEntry poolEntry = new PoolCacheEntry(value);
            entries.put(me.getKey(), poolEntry);
         }
      }
   }

   /*
    * There are no public vending of the pool member methods so it is up to
    * callers not to call this unless they guarantee a certain level of
    * thread-safety
    */
   public PoolCacheMap(AdminDataCache cache) {
      this.cache = cache;
      entries = new ConcurrentHashMap();
   }

   public final List listPools() {
      List pools = new ArrayList();
      Iterator iter = entries.values().iterator();

      while (iter.hasNext()) {
         PoolCacheEntry entry = (PoolCacheEntry) iter.next();
         // A placeholder entry with no pool yet adds null to this list.
         pools.add(entry.getPool());
      }
      return pools;
   }

   /**
    * putIfAbsent makes creation atomic, so two racing callers end up with the same entry. A null
    * pool never overwrites an existing one.
    */
   public final PoolCacheEntry getOrCreateEntry(String dn, DesktopPool pool) {
      PoolCacheEntry entry = new PoolCacheEntry();

      if (pool != null) {
         entry.setPool(pool);
      }

      PoolCacheEntry oldEntry = (PoolCacheEntry) entries.putIfAbsent(dn, entry);
      if (oldEntry != null) {
         // an entry already exists for this dn, update and return it
         if (pool != null) {
            oldEntry.setPool(pool);
         }
         return oldEntry;
      }
      return entry;
   }

   public final PoolCacheEntry getEntry(String dn) {
      return (PoolCacheEntry) entries.get(dn);
   }

   public final void refreshPool(PoolInformation poolInfo) {
      DesktopPool pool = null;
      // Any failure to build the pool invalidates the whole cache and leaves this entry unchanged
      // instead of storing a partial pool.
      try {
         pool = AdminObjectCreator.createDesktopPool(poolInfo);
      } catch (Exception e) {
         // Invalidate the cache
         cache.invalidate();
         AdminDataCache.logger.error("The admin data cache failed to create desktop pool entry for "
            + poolInfo.getNormalizedItemDn());
         return;
      }

      getOrCreateEntry(poolInfo.getNormalizedItemDn(), pool);
   }

   public final void removeEntry(String poolDn) {
      entries.remove(poolDn);
   }

   public final void clear() {
      entries.clear();
   }
}
