package com.vmware.vdi.admin.be.vccache;

import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.coreadmin.monitor.VCMonitor;
import com.vmware.vdi.coreadmin.monitor.ViewMonitor;
import com.vmware.vdi.coreadmin.vccache.CachedComputeResource;
import com.vmware.vdi.coreadmin.vccache.CachedDatacenter;
import com.vmware.vdi.coreadmin.vccache.CachedDatastore;
import com.vmware.vdi.coreadmin.vccache.CachedFolder;
import com.vmware.vdi.coreadmin.vccache.CachedHostDisk;
import com.vmware.vdi.coreadmin.vccache.CachedHostSystem;
import com.vmware.vdi.coreadmin.vccache.CachedVirtualDisk;
import com.vmware.vdi.coreadmin.vccache.CachedVirtualMachine;
import com.vmware.vdi.coreadmin.vccache.NotInCacheException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * A class that wraps access to cached vc data
 */
public class VcCachingManager {

   /**
    * Creating a new manager is cheap; it holds only the vc id, and all data comes from the shared
    * cache on each call.
    */
   @SuppressWarnings("unused")
   private static final Logger logger = Logger.getLogger(VcCachingManager.class);

   private String vcId;

   public static VcCachingManager getInstance(String vcId) {
      return new VcCachingManager(vcId);
   }

   public VcCachingManager(String vcId) {
      this.vcId = vcId;
   }

   public String getVcId() {
      return vcId;
   }

   public String getVcUrl() {
      // Returns null when the monitor does not know this vc, so the server name below is also
      // null.
      VCMonitor monitor = ViewMonitor.getViewMonitor().getVCMonitor(vcId);
      if (monitor == null)
         return null;
      return monitor.getURL();
   }

   public String getVcServerName() {
      String url = getVcUrl();
      if (url == null)
         return null;

      return VC.getServerNameFromURL(url);
   }

   // Host

   public List getHostSystemMoids() {
      // Every lookup here returns null instead of throwing when the cache holds nothing for the
      // vc, so callers must check for null.
      List moids = null;
      try {
         moids =  CachedHostSystem.getMoids(vcId);
      } catch (NotInCacheException e) {
         // no data is present for the vc for some reason; not an error
      }
      return moids;
   }

   public CachedHostSystem getHostSystem(String moid) {
      CachedHostSystem hs = null;
      try {
         hs = CachedHostSystem.get(vcId, moid);
      } catch (NotInCacheException e) {
         // no data is present for the vc for some reason; not an error
      }
      return hs;
   }

   // Virtual machine

   public List getVirtualMachineMoids() {
      List moids = null;
      try {
         moids = CachedVirtualMachine.getMoids(vcId);
      } catch (NotInCacheException e) {
         // no data is present for the vc for some reason; not an error
      }
      return  moids;
   }

   public CachedVirtualMachine getVirtualMachine(String moid) {
      CachedVirtualMachine vm = null;
      try {
         vm = CachedVirtualMachine.get(vcId, moid);
      } catch (NotInCacheException e) {
         // no data is present for the vc for some reason; not an error
      }
      return vm;
   }

   public CachedVirtualMachine getVirtualMachineByPath(String vmPath) {
      List vmMoids = getVirtualMachineMoids();
      if (vmMoids == null)
         return null;

      // Linear scan that fetches each cached VM; the first case-insensitive match on the full path
      // wins.
      for (Iterator iterator = vmMoids.iterator(); iterator.hasNext();) {
         String vmMoid = (String) iterator.next();
         CachedVirtualMachine vm = getVirtualMachine(vmMoid);
         if (vm != null) {
            String fullVcPath = vm.getFullVcPath();
            if (fullVcPath != null && fullVcPath.equalsIgnoreCase(vmPath))
               return vm;
         }
      }
      return null;
   }

   // Datastore

   public List getDatastoreMoids() {
      List moids = null;
      try {
         moids =  CachedDatastore.getMoids(vcId);
      } catch (NotInCacheException e) {
         // no data is present for the vc for some reason; not an error
      }
      return moids;
   }

   public CachedDatastore getDatastore(String moid) {
      CachedDatastore ds = null;
      try {
         ds = CachedDatastore.get(vcId, moid);
      } catch (NotInCacheException e) {
         // no data is present for the vc for some reason; not an error
      }
      return ds;
   }

   /**
    * A datastore has no full path of its own, so the path is built as the compute resource path
    * plus "/" plus the summary name. For example, "/dc/host/cl1/ds1" is split into "/dc/host/cl1"
    * and "ds1".
    */
   public CachedDatastore getDatastoreByPath(String datastorePath) {
      // determine a compute resource associated with this datastore from its path
      CachedComputeResource cr = getComputeResourceByDatastorePath(datastorePath);
      if (cr == null)
         return null;

      String crVcPath = cr.getFullVcPath();
      List dsMoids = getDatastoreMoids();
      if (dsMoids == null)
         return null;
      for (Iterator iterator = dsMoids.iterator(); iterator.hasNext();) {
         String dsMoid = (String) iterator.next();
         CachedDatastore ds = getDatastore(dsMoid);
         if (ds == null)
            continue;
         // If the compute resource has a null path, this becomes "null/name" and so never matches
         // a real path.
         String dsFullVcPath = crVcPath + "/" + ds.getSummaryName();
         if (dsFullVcPath.equalsIgnoreCase(datastorePath))
            return ds;
      }
      return null;
   }

   // VmDisk

   public List getVirtualDiskIds() {
      List ids = null;
      try {
         ids = CachedVirtualDisk.getIds(this.vcId);
      } catch (NotInCacheException e) {
         // no data is present for the vc for some reason; not an error
      }
      return ids;
   }

   public CachedVirtualDisk getVirtualDisk(String id) {
      CachedVirtualDisk vdisk = null;
      try {
         vdisk = CachedVirtualDisk.get(this.vcId, id);
      } catch (NotInCacheException e) {
         // no data is present for the vc for some reason; not an error
      }
      return vdisk;
   }

   // HostDisk

   public List getHostDiskIds() {
      List ids = null;
      try {
         ids = CachedHostDisk.getIds(this.vcId);
      } catch (NotInCacheException e) {
         // no data is present for the vc for some reason; not an error
      }
      return ids;
   }

   public CachedHostDisk getHostDisk(String id) {
      CachedHostDisk hdisk = null;
      try {
         hdisk = CachedHostDisk.get(this.vcId, id);
      } catch (NotInCacheException e) {
         // no data is present for the vc for some reason; not an error
      }
      return hdisk;
   }


   // Compute Resource

   public List getComputeResoruceMoids() {
      List moids = null;
      try {
         moids =  CachedComputeResource.getMoids(vcId);
      } catch (NotInCacheException e) {
         // no data is present for the vc for some reason; not an error
      }
      return moids;
   }

   public CachedComputeResource getComputeResource(String moid) {
      CachedComputeResource cr = null;
      try {
         cr = CachedComputeResource.get(vcId, moid);
      } catch (NotInCacheException e) {
         // no data is present for the vc for some reason; not an error
      }
      return cr;
   }

   public CachedComputeResource getComputeResourceByDatastorePath(String dsPath) {
      // An empty path, a path with no "/", or a path whose only "/" is at index 0 has no parent,
      // so null is returned.
      if (dsPath == null || dsPath.length() <= 0)
         return null;
      int idx = dsPath.lastIndexOf("/");
      if (idx <= 0)
         return null;
      return getComputeResourceByPath(dsPath.substring(0, idx));
   }

   public CachedComputeResource getComputeResourceByPath(String vcPath) {
      List crMoids = getComputeResoruceMoids();
      if (crMoids == null)
         return null;
      for (Iterator iterator = crMoids.iterator(); iterator.hasNext();) {
         String crMoid = (String) iterator.next();
         CachedComputeResource cr = getComputeResource(crMoid);
         if (cr != null) {
            String crVcPath = cr.getFullVcPath();
            // vcPath is dereferenced here, so a null path throws when there is at least one cached
            // compute resource.
            if (vcPath.equalsIgnoreCase(crVcPath))
               return cr;
         }
      }
      return null;
   }

   /**
    * Returns null when there is no datastore or no cached data, and an empty list when nothing
    * matches, so callers must handle both.
    */
   public List getComputeResourceByDatastore(CachedDatastore ds) {
      if (ds == null)
         return null;
      List crMoids = getComputeResoruceMoids();
      if (crMoids == null)
         return null;
      List crs = new ArrayList();
      for (Iterator iterator = crMoids.iterator(); iterator.hasNext();) {
         String crMoid = (String) iterator.next();
         CachedComputeResource cr = getComputeResource(crMoid);
         if (cr == null)
            continue;
         List crDsMoids = cr.getDatastoreMoids();
         if (crDsMoids == null)
            continue;
         // Matching is by datastore moid in each resource's own list; resources with no list are
         // skipped.
         if (crDsMoids.contains(ds.getMoid())) {
            crs.add(cr);
         }
      }
      return crs;
   }

   // Datacenter

   public List getDatacenterMoids() {
      List moids = null;
      try {
         moids = CachedDatacenter.getMoids(vcId);
      } catch (NotInCacheException e) {
         // no data is present for the vc for some reason; not an error
      }
      return moids;
   }

   public CachedDatacenter getDatacenter(String moid) {
      CachedDatacenter ds = null;
      try {
         ds = CachedDatacenter.get(vcId, moid);
      } catch (NotInCacheException e) {
         // no data is present for the vc for some reason; not an error
      }
      return ds;
   }

   public CachedDatacenter getDatacenterByDatastore(CachedDatastore ds) {
      if (ds == null)
         return null;
      List dcMoids = getDatacenterMoids();
      if (dcMoids == null)
         return null;
      for (Iterator iterator = dcMoids.iterator(); iterator.hasNext();) {
         String dcMoid = (String) iterator.next();
         CachedDatacenter dc = getDatacenter(dcMoid);
         if (dc == null)
            continue;
         List dcDsMoids = dc.getDatastoreMoids();
         if (dcDsMoids == null)
            continue;
         // Only the first datacenter that lists the datastore's moid is returned, even if others
         // also list it.
         if (dcDsMoids.contains(ds.getMoid()))
            return dc;
      }
      return null;
   }

   // Folder

   public List getFolderMoids() {
      List moids = null;
      try {
         moids = CachedFolder.getMoids(vcId);
      } catch (NotInCacheException e) {
         // no data is present for the vc for some reason; not an error
      }
      return moids;
   }

   public CachedFolder getFolder(String moid) {
      CachedFolder f = null;
      try {
         f = CachedFolder.get(vcId, moid);
      } catch (NotInCacheException e) {
         // no data is present for the vc for some reason; not an error
      }
      return f;
   }
}
