package com.vmware.vdi.admin.be;
import com.vmware.vdi.adamwrapper.adam.AdamVCManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.AdminValidationException;
import com.vmware.vdi.adamwrapper.exceptions.VCObjectNotFoundException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.ConnectionBroker;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.common.Util;
import com.vmware.vdi.admin.be.common.VsanDatastoreCost;
import com.vmware.vdi.admin.be.vccache.VcCachingManager;
import com.vmware.vdi.admin.be.vcwrapper.Connection4;
import com.vmware.vdi.admin.be.vcwrapper.InventoryClusterNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryHostNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryManager;
import com.vmware.vdi.admin.be.vcwrapper.InventoryNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryVMNode;
import com.vmware.vdi.admin.be.vcwrapper.MoConstants;
import com.vmware.vdi.commonutils.ProfilingLog;
import com.vmware.vdi.commonutils.TimeUtil;
import com.vmware.vdi.coreadmin.vccache.CachedDatastore;
import com.vmware.vdi.svisupport.SVIConnection;
import com.vmware.vdi.vcsupport25.VCUtils;
import com.vmware.vim25.HostSystemConnectionState;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDeviceBackingInfo;
import com.vmware.vim25.VirtualDeviceFileBackingInfo;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualHardware;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import org.apache.log4j.Logger;

public class VCManager
{
   static final Logger log = Logger.getLogger(VCManager.class);
   private static final Logger profilingLog = ProfilingLog.getLogger(VCManager.class);
   private static final String className = VCManager.class.getSimpleName();

   private static final String PROPERTY_CONFIG_PRODUCT_VERSION = "config.product.version";
   private static final String PROPERTY_CONFIG_PRODUCT_APIVERSION = "config.product.apiVersion";
   private static final String PROPERTY_RUNTIME_INMAINTENANCEMODE = "runtime.inMaintenanceMode";
   private static final String PROPERTY_RUNTIME_CONNECTIONSTATE = "runtime.connectionState";
   private static final String PROPERTY_CONFIG_HARDWARE = "config.hardware";
   private static final String PROPERTY_CONFIG_HARDWARE_DEVICE = "config.hardware.device";

   private Properties properties = null;
   private Set trackedIds = new HashSet();

   /**
    * Validate cluster topology and hosts in cluster
    * @param clusterNode
    * @param conn
    */
   private void validateClusterHosts(InventoryClusterNode clusterNode, Connection4 conn)
   {

      // Get hosts MORs
      ManagedObjectReference[] hosts = null;
      // A null host list records NO_HOST and stops here. An empty array falls through, and it
      // leaves the cluster homogeneous, SVI compatible and flagged ALL_HOSTS_DISCONNECTED, because
      // no host clears those flags.
      if ((hosts = clusterNode.getHosts()) == null)
      {

         clusterNode.getIncompatibleReasons().add(
                                                  InventoryClusterNode.IncompatibleReason.NO_HOST);
         return;
      }
      List hostsMOR = Arrays.asList(hosts);
      // Check ESX version
      List propertyNames = new ArrayList();
      propertyNames.add(PROPERTY_CONFIG_PRODUCT_VERSION);
      propertyNames.add(PROPERTY_CONFIG_PRODUCT_APIVERSION);
      propertyNames.add(PROPERTY_RUNTIME_INMAINTENANCEMODE);
      propertyNames.add(PROPERTY_RUNTIME_CONNECTIONSTATE);
      InventoryManager imgr = new InventoryManager(conn);
      Map hostsProps = imgr.getObjectProperties(hostsMOR, "HostSystem", null, propertyNames);

      // Cleared when any host reports a version below 4.0.0 or one that cannot be compared; hosts
      // with no version are skipped and do not clear it.
      boolean is40Homogeneous = true;
      for (Iterator iterator = hostsProps.values().iterator(); iterator.hasNext();)
      {
         Map hostProps = (Map) iterator.next();
         String version = (String) hostProps.get(PROPERTY_CONFIG_PRODUCT_VERSION);
         if (version != null)
         {
            try
            {
               if (VCUtils.compareVersions(version, "4.0.0") < 0)
               {
                  is40Homogeneous = false;
               }
            }
            catch (Exception e)
            {
               log.debug("Exception checking version of ESX host for cluster:"
                                 + clusterNode.getName());
               is40Homogeneous = false;
            }
         }
      }

      // flag cluster as homogeneous 4.0
      clusterNode.setHomogeneous40(is40Homogeneous);

      // Check host versions for SVI compatibility
      // Cleared as soon as one host is not SVI compatible or has no version
      boolean allHostsIncompatible = true;
      // Flag that all hosts are disconnected
      boolean allHostsDisconnected = true;
      // Hashset of all host API major versions
      final Set allHostsApiVersion = new HashSet();
      // Hashset of all host product major versions
      final Set allHostsProductVersion = new HashSet();
      for (Iterator iterator = hostsProps.values().iterator(); iterator.hasNext();)
      {
         Map hostProps = (Map) iterator.next();

         Object version = hostProps.get(PROPERTY_CONFIG_PRODUCT_VERSION);
         Object apiversion = hostProps.get(PROPERTY_CONFIG_PRODUCT_APIVERSION);

         // A host with either version missing is also skipped for the connection check. A cluster
         // whose only hosts lack versions is therefore reported as all disconnected.
         if (version == null || apiversion == null)
         {
            log.warn(Util.getNonLocalizedString("WarnCannotFindHostClusterVersion", clusterNode.getName()));
            allHostsIncompatible = false;
         }
         else
         {
            if (!isSviVersionCompatible(
                                        properties.getProperty("svi.MinHostVersion"),
                                        properties.getProperty("svi.MinHostApiVersion"),
                                        version.toString(),
                                        apiversion.toString()))
            {
               log.debug("Not all hosts are SVI compatible: " + clusterNode.getName());
               allHostsIncompatible = false;
            }
            // Once one host is connected, the flag stays false, so later hosts skip the lookup.
            if (allHostsDisconnected && isHostConnected(hostProps))
            {
               allHostsDisconnected = false;
            }

            allHostsApiVersion.add(getMajorVersion(apiversion.toString()));
            allHostsProductVersion.add(getMajorVersion(version.toString()));
         }
      }

      if (allHostsDisconnected)
      {
         log.debug("All hosts are disconnected or in maintenance mode: " + clusterNode.getName());
         clusterNode.getIncompatibleReasons().add(
                                                  InventoryClusterNode.IncompatibleReason.ALL_HOSTS_DISCONNECTED);
      }

      if (allHostsIncompatible == false)
      {
         clusterNode.setSviVersionCompatible(false);
         clusterNode.getIncompatibleReasons().add(
                                                  InventoryClusterNode.IncompatibleReason.NOT_SVI_COMPATIBLE);
      }

      // Mixed major versions are only logged; they add no incompatible reason.
      if (allHostsApiVersion.size() > 1)
      {
         log.debug("The hosts are not with same major API versions: " + clusterNode.getName());
      }
      if (allHostsProductVersion.size() > 1)
      {
         log.debug("The hosts are not with same major product versions: " + clusterNode.getName());
      }
   }

   /**
    * Keeps the text before the first dot, so "5.5.0" gives "5". With no dot, or a dot at index 0,
    * the whole string is returned unchanged.
    */
   private static String getMajorVersion(String version)
   {
      int idx = version.indexOf(".");
      if (idx > 0)
      {
         return version.substring(0, idx);
      }
      else
      {
         return version;
      }
   }

   /**
    * Connected means both properties are present, the host is not in maintenance mode and its
    * state is connected. A missing property counts as not connected.
    */
   private static boolean isHostConnected(Map hostProps)
   {
      Object mmode = hostProps.get(PROPERTY_RUNTIME_INMAINTENANCEMODE);
      Object constate = hostProps.get(PROPERTY_RUNTIME_CONNECTIONSTATE);
      if (mmode != null && constate != null)
      {
         boolean isInMaintenanceMode = ((Boolean) mmode).booleanValue();
         HostSystemConnectionState connectionState = (HostSystemConnectionState) constate;
         if (!isInMaintenanceMode && connectionState == HostSystemConnectionState.connected)
         {
            return true;
         }
         else
         {
            return false;
         }
      }
      return false;
   }

   /**
    * Get the resource pool tree of the compute resource at crPath
    * @param ctx
    * @param poolId
    * @param crPath the path of the compute resource in the tree
    * @param poolType
    * @return InventoryNode
    */
   public InventoryNode getResourcePoolFromVC(VDIContext ctx, String poolId, String crPath,
                                              DesktopPool.Type poolType)
   {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(crPath, "clusterPath == null");

      Connection4 conn = null;
      try
      {
         // The connection is keyed by the pool id here. The same id must be passed to
         // releaseConnection.
         conn = acquireConnection(ctx, poolId);
         InventoryManager imgr = new InventoryManager(conn);
         ManagedObjectReference crMOR;

         if ((crMOR = conn.getByPath(crPath)) == null)
         {
            throw new VCObjectNotFoundException(InventoryVMNode.class, crPath);
         }

         // Only compute resource kinds are accepted. A path that resolves to any other object type
         // is rejected.
         Utility.validateArgument(MoConstants.isComputeResourceKind(crMOR.getType()),
                                  "Unexpected cluster type: " + crMOR.getType());

         InventoryNode toReturn = imgr.getTreeForResourcePool(crMOR, poolType);
         // Node paths are prefixed with crPath before the replica folders are marked.
         prefixNodePaths(toReturn, crPath);
         markSviReplicaFolders(toReturn);
         return toReturn;
      }
      finally
      {
         releaseConnection(poolId, conn);
      }
   }

   /*
    * Supply the datastore ids, and get a map of <datastore id, number of VMs of the pool on it>
    * @param ctx
    * @param poolId
    * @param datastores - datastore ids
    * @param vCenterId
    * @return Map of <datastore id, nVMs>
    */
   public HashMap getVMsOnDatastores(VDIContext ctx,
                                     String poolId,
                                     List datastores,
                                     String vCenterId)
   {
      long start_time = TimeUtil.getElapsedTimeMillis();
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(datastores, "datastores == null");

      HashMap toReturn = new HashMap();

      DesktopManager dm = DesktopManager.getInstance();

      List vms = null;
      try
      {
         // A directory failure is logged and rethrown. No counts are returned in that case.
         vms = dm.getVMsByPool(ctx, poolId);
      }
      catch (ADAMServerException e)
      {
         log.debug(" Failed to retrieve the list of VMs for pool with id:" + poolId);
         throw e;
      }

      // Initialize the count of VMs for all specified datastores
      // Note: If a VM is spread across multiple datastores it will be counted for each
      for (Iterator it = datastores.iterator(); it.hasNext();)
      {
         String dsPath = (String) it.next();
         toReturn.put(dsPath, 0);
      }

      if (vms != null && vms.size() != 0)
      {
         List vmMors = new ArrayList();
         Connection4 conn = null;
         try
         {
            conn = acquireConnection(ctx, vCenterId);
            InventoryManager imgr = new InventoryManager(conn);
            for (Iterator it = vms.iterator(); it.hasNext();)
            {
               VM vm = (VM) it.next();
               // VMs without a managed object id cannot be looked up on the vCenter and are left
               // out of the counts.
               if (vm.getMoid() == null)
               {
                  continue;
               }
               ManagedObjectReference vmMor = new ManagedObjectReference();
               vmMor.setType("VirtualMachine");
               vmMor.set_value(vm.getMoid());
               vmMors.add(vmMor);
            }

            List deviceProps = new ArrayList();
            deviceProps.add(PROPERTY_CONFIG_HARDWARE_DEVICE);
            Map vmsdevices = imgr.getObjectProperties(vmMors, "VirtualMachine", null,
                                                      deviceProps);

            for (Iterator it = vmsdevices.values().iterator(); it.hasNext();)
            {
               Map vmDevice = (Map) it.next();

               Object device = vmDevice.get(PROPERTY_CONFIG_HARDWARE_DEVICE);
               if (device == null)
               {
                  continue;
               }

               // Build a unique set of all datastore IDs
               final Set<String> dsIds = new HashSet<String>();
               for (VirtualDevice d : (VirtualDevice[]) device)
               {
                  if (d instanceof VirtualDisk)
                  {
                     VirtualDisk disk = (VirtualDisk) d;
                     VirtualDeviceBackingInfo backing = disk.getBacking();
                     if (backing instanceof VirtualDeviceFileBackingInfo)
                     {
                        VirtualDeviceFileBackingInfo fileBacking = (VirtualDeviceFileBackingInfo) backing;
                        // The key is the datastore's managed object value. The requested list must
                        // hold those ids, or nothing matches.
                        dsIds.add(fileBacking.getDatastore().get_value());
                     }
                  }
               }

               for (String dsId : dsIds)
               {
                  Integer val = (Integer) toReturn.get(dsId);
                  // Datastores that were not requested are ignored rather than added.
                  if (val != null)
                  {
                     toReturn.put(dsId, val.intValue() + 1);
                  }
               }
            }
         }
         finally
         {
            releaseConnection(vCenterId, conn);
            // Timing is logged only when the pool has VMs, since this sits inside that branch.
            if (profilingLog.isDebugEnabled())
            {
               profilingLog.debug(ProfilingLog.message(
                                                       ProfilingLog.operationName(className,
                                                                                  "getVMsOnDatastores"),
                                                       "VCId",
                                                       vCenterId,
                                                       (TimeUtil.getElapsedTimeMillis() - start_time)));
            }
         }
      }

      return toReturn;
   }

   /**
    * Compute the space (in gigabytes) needed to clone a VM from template: the capacity of its
    * virtual disks, scaled by the VSAN full clone factor, plus its memory size.
    * @param ctx
    * @param templatePath
    * @param vCenterId
    * @param fullClone - true if a full clone is made
    * @param vsanDsPolicy
    * @return the approximate diskspace needed (GB)
    */
   public double minRequiredSpace(VDIContext ctx,
                                  String templatePath,
                                  String vCenterId,
                                  Boolean fullClone,
                                  Boolean vsanDsPolicy)
   {
      double diskSpace = 0;
      double other = 0;
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(templatePath, "template == null");
      Utility.validateNotNull(vCenterId, "vcId == null");

      // If full clone op, a multiplication factor will be needed for VSAN
      VsanDatastoreCost vsanCost;
      // fullClone is unboxed here, so it must not be null.
      if (fullClone)
      {
         String vcdn = AdamVCManager.getInstance().getDN(ctx, vCenterId);
         vsanCost = VsanDatastoreCost.getVsanCostForFullClone(vcdn, vsanDsPolicy);
      }
      else
      {
         vsanCost = new VsanDatastoreCost(0);
      }

      Connection4 conn = null;
      try
      {
         conn = acquireConnection(ctx, vCenterId);
         ManagedObjectReference templateMor = conn.getByPath(templatePath);
         if (templateMor == null)
         {
            log.debug("Template not found on virtual center: " + templatePath);
            // A missing template yields 0 before the VSAN factor is applied.
            return 0;
         }

         InventoryManager imgr = new InventoryManager(conn);
         Object templateHardware = imgr.getProperty(templateMor, PROPERTY_CONFIG_HARDWARE);

         if (templateMor != null && templateHardware != null)
         {
            VirtualHardware h = (VirtualHardware) templateHardware;
            // Memory counts toward the total in GB, for example 4096 MB gives 4.0.
            other = ((double) h.getMemoryMB()) / 1024;

            VirtualDevice[] devices = h.getDevice();
            if (devices.length > 0)
            {
               // Disk Space
               long diskSpaceInKb = 0;
               for (int idx = 0; idx < devices.length; idx++)
               {
                  if (devices[idx] instanceof VirtualDisk)
                  {
                     VirtualDisk disk = (VirtualDisk) devices[idx];
                     if (disk != null)
                     {
                        diskSpaceInKb += disk.getCapacityInKB();
                     }
                  }
               }
               // KB to GB. For example, 20971520 KB plus 10485760 KB is 31457280 KB, which gives
               // 30.0 GB.
               diskSpace = (double) diskSpaceInKb / (1024.0 * 1024.0); // Required in GB
               // The logged figure is taken before the VSAN factor is applied.
               log
                  .debug("Approximate diskspace required to clone VM from template: " + templatePath
                         + "is: " + (diskSpace + other) + " (GB) ");
            }
         }

      }
      finally
      {
         releaseConnection(vCenterId, conn);
      }

      // Only disk space is scaled; memory is added unscaled. With 30 GB of disk, a factor of 2 and
      // 4 GB of memory, the result is 64 GB.
      diskSpace *= vsanCost.getFullCloneFactor();
      return diskSpace + other;
   }

   /**
    * Check if the vCenter meets the minimum version for native clone
    * @param ctx
    * @param connection
    * @return
    */
   public boolean isVcNativeCloneCompatible(VDIContext ctx, Connection4 connection)
   {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(connection, "connection == null");

      String minVersion = properties.getProperty("nas.vaai.MinVcVersion");
      try
      {
         // compareVersions(min, actual) <= 0 means the vCenter version is at least the configured
         // minimum. Any exception becomes validation error 3002.
         return (VCUtils.compareVersions(minVersion, connection.getServiceContent().getAbout()
                                                               .getVersion()) <= 0);
      }
      catch (Exception e)
      {
         throw new AdminValidationException(3002, e);
      }
   }

   /**
    * Check if all hosts meet the minimum version for native clone
    * @param ctx
    * @param mgr
    * @param crMor
    * @param poolType
    * @return
    */
   public boolean areHostsNativeCloneCompatible(VDIContext ctx,
                                                InventoryManager mgr,
                                                ManagedObjectReference crMor,
                                                DesktopPool.Type poolType)
   {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(mgr, "manager == null");
      Utility.validateNotNull(crMor, "crMor == null");
      Utility.validateNotNull(poolType, "poolType == null");

      String minVersion = properties.getProperty("nas.vaai.MinHostVersion");

      try
      {
         // Only direct children that are host nodes are checked. If there are none, the result is
         // true.
         InventoryNode root = mgr.getTreeForHosts(crMor, poolType);
         InventoryNode[] hostNodes = root.getChildNodes();
         for (InventoryNode node : hostNodes)
         {
            if (node instanceof InventoryHostNode)
            {
               InventoryHostNode host = (InventoryHostNode) node;
               // The first host below the minimum ends the check with false.
               if (VCUtils.compareVersions(minVersion, host.getHostVersion()) > 0)
               {
                  return false;
               }
            }
         }
      }
      catch (Exception e)
      {
         // Failures from building the tree or comparing versions are reported as error 3003.
         throw new AdminValidationException(3003,
                                            e);
      }
      return true;
   }

   /**
    * Check if the View Composer server meets the minimum version for native clone
    * @param ctx
    * @param vCenterId
    * @return
    */
   public boolean isViewComposerServerNativeCloneCapable(VDIContext ctx, String vCenterId)
   {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(vCenterId, "vcId == null");

      try
      {
         String viewComposerServerVersion = properties.getProperty("nas.vaai.MinSVIVersion");
         SVIConnection sviConn = SVIManager.getInstance().getSVIConnectionForVC(ctx, vCenterId);
         // Passes when the View Composer version is at least the configured minimum. Lookup and
         // comparison failures become error 3001.
         if (VCUtils.compareVersions(viewComposerServerVersion, sviConn.getSVIVersion()) <= 0)
         {
            return true;
         }
      }
      catch (Exception e)
      {
         throw new AdminValidationException(3001, e);
      }
      return false;
   }

   /**
    * Check if all connection servers meet the minimum version for native clone
    * @param ctx
    * @return
    */
   public boolean areConnectionServersNativeCloneCapable(VDIContext ctx)
   {
      Utility.validateNotNull(ctx, "ctx == null");

      try
      {
         String minVersion = properties.getProperty("nas.vaai.MinCSVersion");
         List cbms = ConfigurationManager.Factory.getInstance().getConnectionBrokers(ctx);
         for (Iterator it = cbms.iterator(); it.hasNext();)
         {
            ConnectionBroker cbm = (ConnectionBroker) it.next();
            String version = cbm.getConnectionServerVersionNumberString();
            // A broker that reports no version fails the whole check. An empty broker list passes.
            if (version == null)
            {
               return false;
            }
            // Drops everything from the first dash before comparing, so "7.0.0-12345" is compared
            // as "7.0.0".
            int idx = version.indexOf("-");
            if (idx > 0)
            {
               version = version.substring(0, idx);
            }
            if (VCUtils.compareVersions(minVersion, version) > 0)
            {
               return false;
            }
         }
         return true;
      }
      catch (Exception e)
      {
         throw new AdminValidationException(3000, e);
      }
   }

   /**
    * Determine if native clone is supported
    * @param ctx
    * @param mgr
    * @param conn
    * @param vCenterId
    * @param crMor
    * @param poolType
    * @return
    */
   public boolean isNativeCloneSupported(VDIContext ctx,
                                         InventoryManager mgr,
                                         Connection4 conn,
                                         String vCenterId,
                                         ManagedObjectReference crMor,
                                         DesktopPool.Type poolType)
   {
      // The checks run in this order and stop at the first false. The host tree is fetched only
      // after the connection servers, View Composer and vCenter all pass. An exception from any
      // check propagates to the caller.
      if (areConnectionServersNativeCloneCapable(ctx) &&
          isViewComposerServerNativeCloneCapable(ctx, vCenterId) &&
          isVcNativeCloneCompatible(ctx, conn))
      {
         return areHostsNativeCloneCompatible(ctx, mgr, crMor, poolType);
      }
      return false;
   }

   /**
    * Check if all data stores are native clone compatible or not
    * @param conn
    * @param dsIds
    * @return
    */
   private static boolean allDatastoresNativeCloneCapable(Connection4 conn,
                                                          final List dsIds)
   {
      Utility.validateNotNull(conn, "conn == null");
      Utility.validateNotNull(dsIds, "nodes == null");

      // An empty list returns false, not true. Native clone needs at least one datastore to
      // qualify.
      boolean toReturn = false;

      if (dsIds.size() > 0)
      {
         for (Iterator iterator = dsIds.iterator(); iterator.hasNext();)
         {
            String dsId = (String) iterator.next();

            ManagedObjectReference dsMor = new ManagedObjectReference();
            dsMor.setType("Datastore");
            dsMor.set_value(dsId);

            // Each datastore costs a separate vCenter call. The loop stops at the first one that
            // is not capable.
            toReturn = conn.getVimService().isDatastoreNativeCloneCapable(dsMor);

            if (toReturn == false)
            {
               return toReturn;
            }
         }
      }

      return toReturn;
   }

   public boolean checkNativeCloneCapable(VDIContext ctx,
                                          String vCenterId,
                                          String clusterPath,
                                          List selectedDatastores,
                                          DesktopPool.Type poolType)
   {
      Connection4 conn = null;
      boolean toReturn = false;
      try
      {
         conn = acquireConnection(ctx, vCenterId);
         InventoryManager imgr = new InventoryManager(conn);
         ManagedObjectReference crMOR;

         // The cluster path must resolve before any version checks run; otherwise
         // VCObjectNotFoundException is thrown.
         if ((crMOR = conn.getByPath(clusterPath)) == null)
         {
            throw new VCObjectNotFoundException(InventoryClusterNode.class, clusterPath);
         }
         // finally if native clone is supported, check whether datastores fulfill native clone
         // requirements
         if (isNativeCloneSupported(
                                    ctx,
                                    imgr,
                                    conn,
                                    vCenterId,
                                    crMOR,
                                    poolType)
             && !containsVvolDatastore(vCenterId, selectedDatastores))
         {
            toReturn = allDatastoresNativeCloneCapable(conn, selectedDatastores);
         }
      }
      finally
      {
         releaseConnection(vCenterId, conn);
      }
      return toReturn;
   }

   /**
    * Datastore ids are looked up in this vCenter's cache. Ids missing from the cache are ignored,
    * and the type is matched without regard to case.
    */
   private static boolean containsVvolDatastore(String vcId, List selectedDatastores)
   {
      VcCachingManager cache = new VcCachingManager(vcId);
      for (Iterator it = selectedDatastores.iterator(); it.hasNext(); )
      {
         String dsId = (String) it.next();
         CachedDatastore ds = cache.getDatastore(dsId);
         if (ds != null && "vvol".equalsIgnoreCase(ds.getSummaryType()))
         {
            return true;
         }
      }

      return false;
   }

   /**
    * Get the datastores of the compute resource at clusterPath, sorted by name
    * @param ctx
    * @param poolId
    * @param clusterPath
    * @param datastoreFilter
    * @param poolType
    * @param checkCapabilities
    * @param checkSvi
    * @return List of datastore nodes
    */
   public List getDatastoreFromVC(VDIContext ctx,
                                  String poolId,
                                  String clusterPath,
                                  String datastoreFilter,
                                  DesktopPool.Type poolType,
                                  boolean checkCapabilities,
                                  boolean checkSvi)
   {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(clusterPath, "clusterPath == null");

      Connection4 conn = null;
      long start_time = TimeUtil.getElapsedTimeMillis();
      try
      {
         // As with the resource pool lookup, the connection is acquired and released by pool id.
         conn = acquireConnection(ctx, poolId);
         InventoryManager imgr = new InventoryManager(conn);
         ManagedObjectReference crMOR;

         if ((crMOR = conn.getByPath(clusterPath)) == null)
         {
            throw new VCObjectNotFoundException(InventoryClusterNode.class, clusterPath);
         }

         Utility.validateArgument(MoConstants.isComputeResourceKind(crMOR.getType()),
                                  "Unexpected cluster type: " + crMOR.getType());

         InventoryNode root = imgr.getTreeForDatastore(crMOR, poolType);
         prefixNodePaths(root, clusterPath);
         ArrayList toReturn = new ArrayList();
         collectNodesOfKind(toReturn, root, "Datastore");

         // Non-SVI pools are filtered directly, SVI pools get the optional checks
         if (!poolType.equals(DesktopPool.Type.SviNonPersistent)
             && !poolType.equals(DesktopPool.Type.SviPersistent)
             && !poolType.equals(DesktopPool.Type.OnRequestSviPersistent)
             && !poolType.equals(DesktopPool.Type.OnRequestSviNonPersistent))
         {
            filterDatastores(toReturn, conn, datastoreFilter);
         }
         else
         {
            if (checkSvi)
            {
               checkSviDatastores(toReturn, conn, root);
            }
            if (checkCapabilities)
            {
               checkDatastoreCapabilities(toReturn, conn, root);
            }
         }

         // Sorting happens after filtering, so callers always get the remaining datastores ordered
         // by name.
         Collections.sort(toReturn, InventoryNode.NAME_COMPARATOR);
         return toReturn;
      }
      finally
      {
         releaseConnection(poolId, conn);
         // Timing is logged in finally, so failed lookups are timed too.
         if (profilingLog.isDebugEnabled())
         {
            profilingLog.debug(ProfilingLog.message(
                                                    ProfilingLog.operationName(className,
                                                                               "getDatastoreFromVC"),
                                                    "PoolId",
                                                    poolId,
                                                    (TimeUtil.getElapsedTimeMillis() - start_time)));
         }
      }
   }
}
