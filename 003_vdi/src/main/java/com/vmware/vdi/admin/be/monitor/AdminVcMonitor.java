/*
 * Builds health, detail and space-usage data for ESX hosts and datastores by reading the cached
 * vCenter inventory through VcCachingManager and joining it with pool and VM records from the ADAM
 * managers. The public list methods walk the vCenter identities reported by the shared ViewMonitor
 * and concatenate per-vCenter results from private helpers. The detail methods look up one host or
 * datastore by vCenter id and moid and return null as soon as any required piece is missing. Host
 * status combines connection state with a per-cluster check that all hosts offer the same GPU
 * types. Datastore usage adds up, over the pools placed on a datastore, this datastore's share of
 * the disk space the pools' not-yet-created VMs would need. The lifecycle hooks do nothing, so no
 * state is kept between calls.
 */
package com.vmware.vdi.admin.be.monitor;

import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.adam.AdamVCManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.SVIDataStoreSpec;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.VCManager;
import com.vmware.vdi.admin.be.common.Util;
import com.vmware.vdi.admin.be.common.VirtualCenterVmInfo;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager;
import com.vmware.vdi.admin.be.vccache.VcCachingManager;
import com.vmware.vdi.coreadmin.monitor.ViewMonitor;
import com.vmware.vdi.coreadmin.vccache.CachedComputeResource;
import com.vmware.vdi.coreadmin.vccache.CachedDatacenter;
import com.vmware.vdi.coreadmin.vccache.CachedDatastore;
import com.vmware.vdi.coreadmin.vccache.CachedHostSystem;
import com.vmware.vdi.coreadmin.vccache.CachedHostSystem.ConnectionState;
import com.vmware.vdi.coreadmin.vccache.CachedVirtualDisk;
import com.vmware.vdi.coreadmin.vccache.CachedVirtualMachine;
import com.vmware.vdi.desktopcontroller.PoolManager;
import com.vmware.vdi.desktopcontroller.SPBMUtils;
import com.vmware.vdi.desktopcontroller.VirtualCenterDriver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Monitor that provides ESX host and datastore related information
 * from the vCenter Servers.
 */
public class AdminVcMonitor extends AdminMonitor
{
   
   /**
    * Source of the vCenter identities that every all-vCenter query iterates over; a null list from
    * it yields an empty result rather than an error.
    */
   private final ViewMonitor viewMonitor = ViewMonitor.getViewMonitor();
   
   /**
    * All four lifecycle hooks are empty, because each query recomputes its result from the vCenter
    * caches on demand.
    */
   @Override
   public void initialize()
   {
      // do nothing
   }

   @Override
   public void onDataChange(MonitorData monitorData)
   {
      // do nothing
   }

   @Override
   public void register()
   {
      // do nothing
   }

   @Override
   public void unregister()
   {
      // do nothing
   }

   /** Gets ESX servers status for all vCenter Servers
    * @return a list of host service data objects
    */
   public List getHostStatus(VDIContext ctx)
   {
      // The list starts empty and is returned as is when no identities are known, so callers never
      // get null.
      List hostServiceList = new ArrayList();
      List vcIdentities = viewMonitor.getVCMonitorIdentities();
      if (vcIdentities == null)
      {
         return hostServiceList;
      }
      
      // Hosts from different vCenters are appended in vCenter order without de-duplication.
      for (String vcId : (List<String>) vcIdentities)
      {
         List partialList = getHostServiceData(ctx, vcId);
         hostServiceList.addAll(partialList);
      }
      
      return hostServiceList;
   }

   /** Gets the details for the specified ESX server.
    * @param ctx
    * @param vcId
    * @param moid
    * @return detail object for the ESX server with the given vcId and moid.
    *         null if no such object is found.
    */
   public EsxServerDetail getHostDetail(VDIContext ctx, String vcId, String moid)
   {
      // An unknown host moid returns null here before any cluster or GPU work is done.
      VcCachingManager vcCachingManager = VcCachingManager.getInstance(vcId);
      CachedHostSystem hostSystem = vcCachingManager.getHostSystem(moid);
      if (hostSystem == null)
      {
         return null;
      }
      
      // The map is built over every host of this vCenter, so the status shown here matches what
      // getHostServiceData reports for the same host in the list.
      Map clusterGpuInconsistency = getClusterGpuConsistency(vcCachingManager);
      boolean isVgpuSupported = true;
      // A host without a cached compute resource gets a null cluster name; the map never holds a
      // null key, so containsKey is false and isVgpuSupported stays true.
      String clusterName = getHostClusterName(vcCachingManager, moid);
      if (clusterGpuInconsistency.containsKey(clusterName))
      {
         isVgpuSupported = Boolean.TRUE.equals(clusterGpuInconsistency.get(clusterName));
      }
      
      // Yields RED when the host is not connected, otherwise GREEN or YELLOW depending on
      // isVgpuSupported.
      VcServiceData serviceData = createHostServiceData(vcCachingManager, moid, isVgpuSupported);
      if (serviceData == null)
      {
         return null;
      }
      
      // The status is copied into a plain ServiceMonitorData, which is the status type the detail
      // object carries.
      AdminServiceMonitor.ServiceMonitorData service = new AdminServiceMonitor.ServiceMonitorData();
      service.setId(serviceData.getId());
      service.setName(serviceData.getName());
      service.setStatus(serviceData.getStatus());

      // A missing VC record also yields null, the same result as a missing host, so callers cannot
      // tell the two apart.
      VC vc = VCManager.getInstance().getVCById(ctx, vcCachingManager.getVcId());
      if (vc == null)
      {
         return null;
      }
      
      String status;
      // The mismatch message replaces the localized status even when the status is RED, so a
      // disconnected host in an inconsistent cluster shows RED with the vGPU_MISMATCH text.
      if (isVgpuSupported)
      {
         status = Util.getLocalizedServiceStatus(service.getStatus());
      }
      else
      {
         status = Util.getString("vGPU_MISMATCH");
      }
      String version = hostSystem.getConfigProductVersion();
      String apiVersion = hostSystem.getConfigProductApiVersion();
      
      // The desktop count loads VM info for every pool (null second argument) and keeps only VMs
      // whose cached runtime host moid equals this moid, ignoring case.
      List vmInfos = DesktopManager.getInstance().getVirtualCenterVmInfo(ctx, null);
      List hostVmInfos = new ArrayList();
      for (VirtualCenterVmInfo vmInfo : (List<VirtualCenterVmInfo>) vmInfos)
      {
         // Each VM is resolved in the cache of the vCenter its pool points to, found by mapping
         // the pool's vCenter DN to its CN.
         String vcUuid = AdamVCManager.getInstance().getCN(ctx, vmInfo.getPool().getVcDN());
         VcCachingManager cachingManager = new VcCachingManager(vcUuid);
         CachedVirtualMachine virtualMachine = cachingManager.getVirtualMachine(vmInfo.getVm().getMoid());
         // VMs missing from that cache are left out of the count.
         if (virtualMachine != null)
         {
            String hostMoid = virtualMachine.getSummaryRuntimeHost();
            if (hostMoid.equalsIgnoreCase(moid))
            {
               hostVmInfos.add(vmInfo);
            }
         }
      }
      int desktopCount = hostVmInfos.size();
      
      // Passed through as cached and may be null; getClusterGpuConsistency treats null as an empty
      // set.
      List supportedGRIDvGPUTypes = hostSystem.getConfigSharedPassthruGpuTypes();
      EsxServerDetail detail = new EsxServerDetail();
      detail.setStatus(service);
      detail.setVersion(version);
      detail.setServerName(service.getName());
      detail.setMessage(status);
      detail.setVc(vc);
      detail.setApiVersion(apiVersion);
      detail.setClusterName(clusterName);
      detail.setDesktopCount(desktopCount);
      detail.setSupportedGRIDvGPUTypes(supportedGRIDvGPUTypes);
      
      return detail;
   }
   
   /** Gets Datastore servers status for all vCenter Servers
   * @return a list of datastore service data objects
   */
   public List getDatastoreServerStatus(VDIContext ctx)
   {
      // Same shape as getHostStatus: empty list when no identities are known, otherwise
      // per-vCenter lists concatenated in order.
      List datastoreServiceList = new ArrayList();
      List vcIdentities = viewMonitor.getVCMonitorIdentities();
      if (vcIdentities == null)
      {
         return datastoreServiceList;
      }
      
      for (String vcId : (List<String>) vcIdentities)
      {
         List partialList = getDatastoreServiceData(ctx, vcId);
         datastoreServiceList.addAll(partialList);
      }
      
      return datastoreServiceList;
   }

   /** Gets the datastore usages for all vCenter Servers.
    * @param ctx
    * @return a list of datastore usage objects
    */
   public List getDatastoreUsages(VDIContext ctx)
   {
      // Usage entries are built per vCenter by getDatastoreUsageList, and datastores that fail a
      // lookup are dropped.
      List datastoreUsageList = new ArrayList();
      List vcIdentities = viewMonitor.getVCMonitorIdentities();
      if (vcIdentities == null)
      {
         return datastoreUsageList;
      }
      
      for (String vcId : (List<String>) vcIdentities)
      {
         List partialList = getDatastoreUsageList(ctx, vcId);
         datastoreUsageList.addAll(partialList);
      }
      
      return datastoreUsageList;
   }

   /** Gets the details for the specified datastore server.
    * @param ctx
    * @param vcId
    * @param moid
    * @return detail object for the datastore server with the given vcId and moid.
    *         null if no such object is found.
    */
   public DashboardDatastoreDetail getDatastoreDetail(VDIContext ctx, String vcId, String moid)
   {
      VcCachingManager vcCachingManager = VcCachingManager.getInstance(vcId);
      VcServiceData serviceData;
      
      // datastore service status
      serviceData = createDatastoreServiceData(vcCachingManager, moid);
      // Each of the following lookups returns null on its own missing piece: service data, cached
      // datastore, usage and VC record.
      if (serviceData == null)
      {
         return null;
      }

      // datastore service
      CachedDatastore datastore = vcCachingManager.getDatastore(moid);
      if (datastore == null)
      {
         return null;
      }

      // datastore usage
      DashboardSummary.DatastoreUsage usage = getDatastoreUsage(ctx, vcCachingManager, moid);
      // getDatastoreUsage repeats the datastore lookup, so for a datastore found above this
      // normally succeeds.
      if (usage == null)
      {
         return null;
      }
      
      VC vc = VCManager.getInstance().getVCById(ctx, vcCachingManager.getVcId());
      if (vc == null)
      {
         return null;
      }

      // Datastore status is only ever RED or GREEN, so no mismatch message applies here.
      String status = Util.getLocalizedServiceStatus(serviceData.getStatus());
      
      // Stays null, and is handed to the detail as null, only when the datastore lookup just below
      // returns nothing.
      ArrayList poolUsageList = null;
      CachedDatastore datastoreService = vcCachingManager.getDatastore(moid);
      if (datastoreService != null)
      {
         // Ids are lower-cased so the membership test below ignores case; pools found by datastore
         // path but absent from getAllPools are skipped.
         List viewPools = AdminInventoryManager.getInstance().getAllPools(ctx);
         Set viewPoolIds = new HashSet();
         for (DesktopPool pool : (List<DesktopPool>) viewPools)
         {
            viewPoolIds.add(pool.getId().toLowerCase());
         }
         
         List poolUsages = new ArrayList();
         
         // The pools are gathered per compute resource without de-duplication, so a pool reached
         // through two compute resources gets two PoolUsage entries.
         List poolsOnDatastore = getPoolsOnDatastore(ctx, vcCachingManager, datastoreService);
         for (DesktopPool pool : (List<DesktopPool>) poolsOnDatastore)
         {
            if (!viewPoolIds.contains(pool.getId().toLowerCase()))
            {
               continue;
            }
            
            DashboardDatastoreDetail.PoolUsage poolUsage = getPoolUsage(ctx, vcCachingManager, datastoreService, pool);
            if (poolUsage != null)
            {
               poolUsages.add(poolUsage);
            }
         }
         // The cast holds because poolUsages was created as an ArrayList.
         poolUsageList = (ArrayList)poolUsages;
      }
      
      DashboardDatastoreDetail detail = new DashboardDatastoreDetail();
      detail.setStatus(serviceData);
      detail.setVersion("datastore does not have version");
      detail.setServerName(serviceData.getName());
      detail.setMessage(status);
      detail.setUsage(usage);
      detail.setPoolUsage(poolUsageList);
      detail.setVc(vc);
      
      return detail;
   }
   
   /**
    * Per-vCenter host list; hosts that vanish from the cache between the moid listing and the
    * lookup are dropped.
    */
   private List getHostServiceData(VDIContext ctx, String vcId)
   {
      List hostServiceList = new ArrayList();
      VcCachingManager vcCachingManager = VcCachingManager.getInstance(vcId);

      List hosts = vcCachingManager.getHostSystemMoids();
      if (hosts == null)
      {
         return hostServiceList;
      }
      
      // Computed once per vCenter and reused for every host in the loop.
      Map clusterGpuInconsistency = getClusterGpuConsistency(vcCachingManager);
      
      for (String moid : (List<String>) hosts)
      {
         boolean isVgpuSupported = true;
         String clusterName = getHostClusterName(vcCachingManager, moid);
         if (clusterGpuInconsistency.containsKey(clusterName))
         {
            isVgpuSupported = Boolean.TRUE.equals(clusterGpuInconsistency.get(clusterName));
         }
         
         VcServiceData serviceData = createHostServiceData(vcCachingManager, moid, isVgpuSupported);
         if (serviceData != null)
         {
            hostServiceList.add(serviceData);
         }
      }
      
      return hostServiceList;
   }
   
   /**
    * The cluster name is the name of the host's parent compute resource; it is null when either
    * the host or that compute resource is missing from the cache.
    */
   private static String getHostClusterName(VcCachingManager vcCachingManager, String hostMoid)
   {
      CachedHostSystem hostSystem = vcCachingManager.getHostSystem(hostMoid);
      if (hostSystem == null)
      {
         return null;
      }
      
      CachedComputeResource computeResource = vcCachingManager.getComputeResource(
         hostSystem.getParentComputeResourceMoid());
      if (computeResource == null)
      {
         return null;
      }
      
      return computeResource.getName();
   }
   
   /**
    * Maps each cluster name to whether all its hosts share the same
    * supported GPU types.
    */
   private Map getClusterGpuConsistency(VcCachingManager vcCachingManager)
   {
      // The first host seen in a cluster fixes the reference GPU type set and marks the cluster
      // true; each later host is compared as a set, so order and duplicates are ignored. Example:
      // hosts with {t1}, {t1}, {} in one cluster give true, true, then false.
      Map result = new HashMap();
      
      List hostIds = vcCachingManager.getHostSystemMoids();
      if (hostIds == null)
      {
         return result;
      }
      
      Map clusterToSupportedGpuTypes = new HashMap();
      Iterator i = hostIds.iterator();
      while (i.hasNext())
      {
         String hostId = (String) i.next();
         CachedHostSystem hostSystem = vcCachingManager.getHostSystem(hostId);
         String clusterName = getHostClusterName(vcCachingManager, hostId);
         
         // Hosts missing from the cache or without a cluster add nothing, which keeps null out of
         // the map keys.
         if (hostSystem == null || clusterName == null)
         {
            continue;
         }
         
         Set supportedGpuTypes = new HashSet();
         // A null GPU type list counts as an empty set, so a host reporting null matches one
         // reporting an empty list.
         if (hostSystem.getConfigSharedPassthruGpuTypes() != null)
         {
            supportedGpuTypes.addAll(hostSystem.getConfigSharedPassthruGpuTypes());
         }
         
         Set existingSupportedGpuTypes = (Set) clusterToSupportedGpuTypes.get(clusterName);
         if (existingSupportedGpuTypes == null)
         {
            clusterToSupportedGpuTypes.put(clusterName, supportedGpuTypes);
            result.put(clusterName, true);
            continue;
         }
         
         // Once a cluster is false it stays false, and later hosts are not compared.
         if (Boolean.FALSE.equals(result.get(clusterName)))
         {
            continue;
         }
         
         // Each host is compared only with the first host's set, not with every other host.
         if (!existingSupportedGpuTypes.equals(supportedGpuTypes))
         {
            result.put(clusterName, false);
         }
      }
      
      return result;
   }
   
   /**
    * Builds one host's status entry, or returns null when the host is not cached.
    */
   private static VcServiceData createHostServiceData(
      VcCachingManager vcCachingManager, String moid, boolean isVgpuSupported)
   {
      CachedHostSystem hostSystem = vcCachingManager.getHostSystem(moid);
      if (hostSystem == null)
      {
         return null;
      }
      
      VcServiceData data = new VcServiceData();
      data.setId(moid);
      data.setName(hostSystem.getName());
      
      ConnectionState connectionStatus =
         hostSystem.getRuntimeConnectionState();
      // A null connection state counts as connected; any non-null state other than CONNECTED gives
      // RED, whatever the GPU check says.
      if ((connectionStatus != null) &&
          (connectionStatus != ConnectionState.CONNECTED))
      {
         data.setStatus(AdminMonitorStatus.RED);
      }
      else if (isVgpuSupported)
      {
         data.setStatus(AdminMonitorStatus.GREEN);
      }
      else
      {
         data.setStatus(AdminMonitorStatus.YELLOW);
      }
      data.setVcId(vcCachingManager.getVcId());

      return data;
   }
   
   /**
    * Per-vCenter datastore status list; datastores missing from the cache are dropped.
    */
   private List getDatastoreServiceData(VDIContext ctx, String vcId)
   {
      List datastoreServiceList = new ArrayList();
      VcCachingManager vcCachingManager = VcCachingManager.getInstance(vcId);

      List datastores = vcCachingManager.getDatastoreMoids();
      if (datastores == null)
      {
         return datastoreServiceList;
      }
      
      for (String moid : (List<String>) datastores)
      {
         VcServiceData serviceData = createDatastoreServiceData(vcCachingManager, moid);
         if (serviceData != null)
         {
            datastoreServiceList.add(serviceData);
         }
      }
      
      return datastoreServiceList;
   }
   
   private static VcServiceData createDatastoreServiceData(VcCachingManager vcCachingManager, String moid)
   {
      CachedDatastore datastore = vcCachingManager.getDatastore(moid);
      if (datastore == null)
      {
         return null;
      }
      
      VcServiceData data = new VcServiceData();
      data.setId(moid);
      data.setName(datastore.getSummaryName());
      
      Boolean accessible = datastore.getSummaryAccessible();
      // Only an explicit false gives RED; a null accessibility flag counts as accessible and gives
      // GREEN.
      if ((accessible != null) && (!accessible.booleanValue()))
      {
         data.setStatus(AdminMonitorStatus.RED);
      }
      else
      {
         data.setStatus(AdminMonitorStatus.GREEN);
      }
      data.setVcId(vcCachingManager.getVcId());

      return data;
   }

   private DashboardDatastoreDetail.PoolUsage getPoolUsage(
      VDIContext ctx, VcCachingManager vcCachingManager, CachedDatastore datastoreService, DesktopPool pool)
   {
      // usedSpace is the sum, over the pool's VM records, of each VM's disk bytes on this
      // datastore; VMs missing from the cache add 0.
      long usedSpace = 0;
      List vmsFromAdam = AdamVMManager.getInstance().getByPoolId(ctx, pool.getId());
      for (VM vmFromAdam : (List<VM>) vmsFromAdam)
      {
         CachedVirtualMachine vm = vcCachingManager.getVirtualMachine(vmFromAdam.getMoid());
         usedSpace += getVmDiskCapacity(ctx, vcCachingManager, datastoreService, vm);
      }
      
      // The pool's share on this datastore of the space its not-yet-created VMs would need.
      long potentialSpaceNeeded = getPoolPotentialSpace(ctx, vcCachingManager, datastoreService, pool);
      
      SVIDataStoreSpec spec = null;
      // spec is the first SVI datastore spec whose path resolves to this datastore's moid, or null
      // if none does.
      if (pool.getSviDataStoreSpecs() != null)
      {
         for (Iterator i = pool.getSviDataStoreSpecs().iterator(); i.hasNext();)
         {
            SVIDataStoreSpec sviSpec = (SVIDataStoreSpec) i.next();
            CachedDatastore cachedDatastoreService = vcCachingManager.getDatastoreByPath(sviSpec.getPath());
            if ((cachedDatastoreService != null) &&
              (cachedDatastoreService.getMoid().equals(datastoreService.getMoid())))
            {
               spec = sviSpec;
               break;
            }
         }
      }
      
      DashboardDatastoreDetail.PoolUsage usage = new DashboardDatastoreDetail.PoolUsage();
      usage.setPool(pool);
      usage.setUsedSpace(usedSpace);
      usage.setPotentialSpaceNeeded(potentialSpaceNeeded);
      usage.setSpec(spec);
      
      // One entry per datastore path of the pool; a path that does not resolve is listed under the
      // raw path with 0 free space.
      for (Iterator i = usage.getPool().getDatastorePaths().iterator(); i.hasNext();)
      {
         String datastorePath = (String) i.next();
         CachedDatastore ds = vcCachingManager.getDatastoreByPath(datastorePath);
         String name = ((ds == null) ? datastorePath : ds.getSummaryName());
         long freeSpace = ((ds == null) ? 0 : ds.getSummaryFreeSpace());
         
         DashboardDatastoreDetail.PoolDatastoreDetail dsDetail = new DashboardDatastoreDetail.PoolDatastoreDetail();
         dsDetail.setDatastoreName(name);
         dsDetail.setFreeSpace(freeSpace);
         usage.getDatastores().add(dsDetail);
      }
      
      return usage;
   }

   private List getDatastoreUsageList(VDIContext ctx, String vcId)
   {
      List datastoreUsageList = new ArrayList();
      VcCachingManager vcCachingManager = new VcCachingManager(vcId);

      // A null moid list from the cache yields an empty usage list.
      List datastores = vcCachingManager.getDatastoreMoids();
      if (datastores == null)
      {
         return datastoreUsageList;
      }
      
      for (String moid : (List<String>) datastores)
      {
         DashboardSummary.DatastoreUsage usage = getDatastoreUsage(ctx, vcCachingManager, moid);
         if (usage != null)
         {
            datastoreUsageList.add(usage);
         }
      }

      return datastoreUsageList;
   }

   /**
    * Returns null when the datastore is missing from the cache; otherwise potentialSpaceNeeded is
    * the sum of getPoolPotentialSpace over every pool found on the datastore.
    */
   private DashboardSummary.DatastoreUsage getDatastoreUsage(
      VDIContext ctx, VcCachingManager vcCachingManager, String moid)
   {
      CachedDatastore datastoreService = vcCachingManager.getDatastore(moid);
      if (datastoreService == null)
      {
         return null;
      }
      
      VcServiceData serviceData = createDatastoreServiceData(vcCachingManager, moid);
      if (serviceData == null)
      {
         return null;
      }

      long potentialSpaceNeeded = 0;
      String path = null;
      
      // An ADAMServerException stops the summing; pools already added keep their amounts, and the
      // usage is still returned.
      try
      {
         CachedDatastore ds = datastoreService;
         VcCachingManager vcCachingMgr = vcCachingManager;
         VDIContext context = ctx;
         List pools = getPoolsOnDatastore(context, vcCachingMgr, ds);
         for (Iterator i = pools.iterator(); i.hasNext();)
         {
            DesktopPool pool = (DesktopPool) i.next();
            potentialSpaceNeeded += getPoolPotentialSpace(context, vcCachingMgr, ds, pool);
         }
      }
      catch (ADAMServerException e)
      {
      }
      
      CachedDatastore ds = datastoreService;
      // The path is the datacenter's full path, a slash and the datastore name, for example "/DC1"
      // and "ds1" give "/DC1/ds1"; it stays null when no datacenter is found.
      CachedDatacenter dc = vcCachingManager.getDatacenterByDatastore(ds);
      if (dc != null) 
      {
         path = dc.getFullVcPath() + "/" + ds.getSummaryName();
      }
      
      DashboardSummary.DatastoreUsage usage = new DashboardSummary.DatastoreUsage();
      usage.setName(datastoreService.getSummaryName());
      usage.setCapacity(datastoreService.getSummaryCapacity());
      usage.setFreeSpace(datastoreService.getSummaryFreeSpace());
      usage.setPotentialSpaceNeeded(potentialSpaceNeeded);
      usage.setStatus(serviceData);
      usage.setPath(path);
      usage.setVcServerName(vcCachingManager.getVcServerName());
      
      return usage;
   }

   /**
    * Example: maximum 10, 6 existing VMs and 20 GiB of template disk on this datastore give 80
    * GiB; if this datastore has 300 GiB free out of 400 GiB across the pool's datastores, the
    * share is 0.75 and the result is 60 GiB.
    */
   private long getPoolPotentialSpace(
       VDIContext ctx, VcCachingManager vcCachingManager, CachedDatastore datastoreService, DesktopPool pool)
   {
      long potentialSpace = 0;
      long poolMaxCount = pool.getMaximumCount();
      long poolVmCount = pool.getVmDNs().size();
      long potentialSpaceNeeded = 0;
      
      // A pool already at or above its maximum count needs nothing, and the result is 0.
      if (poolMaxCount > poolVmCount)
      {
         CachedVirtualMachine vm = 
            vcCachingManager.getVirtualMachineByPath(pool.getTemplatePath());
         // Only the template's disks on this datastore count, and a template missing from the
         // cache gives 0.
         long vmCapacity = getVmDiskCapacity(ctx, vcCachingManager, datastoreService, vm);
         potentialSpace = vmCapacity * (pool.getMaximumCount() - pool.getVmDNs().size());
      }

      if (potentialSpace > 0)
      {
         long snapshotSizeAllocated = 0;
         for (Iterator j = pool.getDatastorePaths().iterator(); j.hasNext();)
         {
            String datastorePath = (String) j.next();
            CachedDatastore ds = vcCachingManager.getDatastoreByPath(datastorePath);
            // Paths that do not resolve are left out of the free-space total used as the
            // denominator.
            if (ds == null)
            {
               continue;
            }
            snapshotSizeAllocated += ds.getSummaryFreeSpace();
         }

         // share of the pool's needed space falling on this datastore
         double snapshotPercent = (double) datastoreService.getSummaryFreeSpace() / snapshotSizeAllocated;
         // The long cast truncates, so the share is rounded down to whole bytes.
         potentialSpaceNeeded = (long)(snapshotPercent * potentialSpace);
      }
      
      return potentialSpaceNeeded;
   }
   
   /**
    * Sums the capacity in bytes of the VM's disks on the given datastore,
    * weighted by the vSAN data protection factor on vSAN datastores.
    */
   private static long getVmDiskCapacity(
      VDIContext ctx, VcCachingManager vcCachingManager, CachedDatastore datastoreService, CachedVirtualMachine vm)
   {
      long totalCapacity = 0;
      boolean isVsan = false;
      VirtualCenterDriver vcDriver = null;
      
      // The type is compared ignoring case; the vCenter driver needed for vSAN policy lookups is
      // found through the vCenter's DN.
      if ("vsan".equalsIgnoreCase(datastoreService.getSummaryType()))
      {
         isVsan = true;
         String vcDn = AdamVCManager.getInstance().getDN(ctx, vcCachingManager.getVcId());
         vcDriver = PoolManager.GetPoolManager().GetVirtualCenterDriver(vcDn);
      }
      
      if (vm == null)
      {
         return totalCapacity;
      }
      
      List vdiks = vm.getVirtualDiskIds();
      if (vdiks == null)
      {
         return totalCapacity;
      }
      
      for (Iterator k = vdiks.iterator(); k.hasNext();)
      {
         String vdiskId = (String) k.next();
         CachedVirtualDisk vdiskService = vcCachingManager.getVirtualDisk(vdiskId);
         if (vdiskService == null) 
         {
            continue;
         }

         // A disk counts only when its datastore moid equals this datastore's moid, ignoring case;
         // disks missing from the cache are skipped.
         if ((datastoreService == null) || 
           (datastoreService.getMoid().equalsIgnoreCase(vdiskService.getDatastoreMoid())))
         {
            int dataProtectionFactor = 1;
            if (isVsan)
            {
               // The factor is looked up per disk from the VM's storage policy; on other
               // datastores it stays 1.
               dataProtectionFactor = SPBMUtils.getVsanDataProtectionFactor(
                  vcDriver, vm.getMoid(), vdiskService.getKey());
            }
            totalCapacity += vdiskService.getCapacityInKB() * dataProtectionFactor;
         }
      }
      // Shifting left by 10 multiplies by 1024, turning the KB sum into bytes; for example
      // 10,485,760 KB becomes 10,737,418,240 bytes.
      totalCapacity <<= 10;
      
      return totalCapacity;
   }
   
   /**
    * Builds one datastore path per compute resource that sees this datastore, from the resource's
    * full path, a slash and the datastore name, and collects the pools ADAM lists for each path; a
    * null list for a path adds nothing.
    */
   private static List getPoolsOnDatastore(VDIContext context, VcCachingManager vcCachingMgr, CachedDatastore ds)
   {
      List pools = new ArrayList();
      List comps = vcCachingMgr.getComputeResourceByDatastore(ds);
      if (comps == null)
      {
         return pools;
      }
      
      for (Iterator j = comps.iterator(); j.hasNext();) 
      {
         CachedComputeResource comp = (CachedComputeResource) j.next();
         String path = comp.getFullVcPath() + "/" + ds.getSummaryName();

         List pList = AdamPoolManager.getInstance().getPoolsByDatastorePath(context, path);
         if (pList != null)
         { 
            pools.addAll(pList);
         }
      }
      
      return pools;
   }
   
   /**
    * VC health status.
    */
   public static class VcServiceData extends AdminServiceMonitor.ServiceMonitorData
   {
      /** Given vCenter Server identifier. */
      private String vcId;
      
      /**
       * @return the vcId
       */
      public String getVcId()
      {
         return vcId;
      }
      
      /**
       * @param vcId the vcId to set
       */
      public void setVcId(String vcId)
      {
         // Set from the cache's vCenter id by both create helpers; together with the moid stored
         // as the id it forms the two keys the detail methods take.
         this.vcId = vcId;
      }
   }
}
