package com.vmware.vdi.admin.be;

import com.vmware.vdi.adamwrapper.adam.ADAMCommonConfigManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.CommonConfiguration;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.vccache.VcCachingManager;
import com.vmware.vdi.admin.be.vcwrapper.Connection4;
import com.vmware.vdi.admin.be.vcwrapper.InventoryClusterNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryHostNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryManager;
import com.vmware.vdi.admin.be.vcwrapper.InventoryNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryVMNode;
import com.vmware.vdi.commonutils.ProfilingLog;
import com.vmware.vdi.coreadmin.vccache.CachedComputeResource;
import com.vmware.vdi.coreadmin.vccache.CachedHostSystem;
import com.vmware.vdi.coreadmin.vccache.CachedResourcePool;
import com.vmware.vdi.coreadmin.vccache.CachedVirtualMachine;
import com.vmware.vdi.coreadmin.vccache.NotInCacheException;
import com.vmware.vdi.desktoptracker.GRIDUtil;
import com.vmware.vdi.ssl.CertContext;
import com.vmware.vdi.vcsupport25.VCUtils;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VirtualController;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualIDEController;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Backend checks against a vCenter: CBRC host capability, SE sparse and VSAN eligibility, vCenter
 * version, and GRID vGPU compatibility of inventory nodes.
 */
public class VCManager {
   private static final Logger profilingLog = ProfilingLog.getLogger(VCManager.class);
   static final Logger log = Logger.getLogger(VCManager.class);
   private Set replicaFolderNames = new HashSet();

   /**
    * Checks how many of the hosts behind the resource pools of the given VMs
    * are CBRC capable (host version 5.0.0 or later).
    * @param vcId vc id
    * @param vmMoids vm moids
    * @return whether all, some or none of the hosts are cbrc capable, or unchecked
    */
   public VCManager.VMHostsCBRCStatus areAllVMHostsCBRCCapable(String vcId, List vmMoids) {
      Utility.validateNotNull(vcId, "vcId == null");
      Utility.validateNotNull(vmMoids, "vmMoids == null");
      Set rpMoids = new HashSet();
      Set hostMoids = new HashSet();
      Iterator iterator = vmMoids.iterator();

      String rpMoid;
      CachedVirtualMachine vm;
      while(iterator.hasNext()) {
         // Until it is overwritten below, rpMoid holds a VM moid, so the debug message on a cache
         // miss logs the VM moid.
         rpMoid = (String)iterator.next();

         try {
            vm = CachedVirtualMachine.get(vcId, rpMoid);
            rpMoid = vm.getResourcePoolMoid();
            if (!StringUtils.isBlank(rpMoid)) {
               rpMoids.add(rpMoid);
            }
         } catch (NotInCacheException e) {
            log.debug("Couldn't fetch VM or ResourcePoolMoid from VcCache: " + rpMoid, e);
         }
      }

      try {
         iterator = rpMoids.iterator();

         // Sets remove duplicates, so a pool shared by several VMs, or a host reachable from
         // several pools, is counted once.
         while(iterator.hasNext()) {
            rpMoid = (String)iterator.next();
            CachedResourcePool rp = CachedResourcePool.get(vcId, rpMoid);
            String ownerMoid = rp.getOwnerMoid();
            if (!StringUtils.isBlank(ownerMoid)) {
               CachedComputeResource cc = CachedComputeResource.get(vcId, ownerMoid);
               List hostl = cc.getHostMoids();
               if (hostl != null && !hostl.isEmpty()) {
                  hostMoids.addAll(hostl);
               }
            }
         }
      } catch (NotInCacheException e) {
         log.debug("Couldn't fetch ResourcePool or ComputeResource from VcCache, vcId " + vcId, e);
         return VCManager.VMHostsCBRCStatus.VM_HOSTS_CBRC_CAPABLE_UNCHECKED;
      }

      int numCbrcHosts = 0;
      int numHosts = hostMoids.size();
      Iterator hostIterator = hostMoids.iterator();

      while(hostIterator.hasNext()) {
         String hostRef = (String)hostIterator.next();

         try {
            CachedHostSystem host = CachedHostSystem.get(vcId, hostRef);
            String hostVersion = host.getConfigProductVersion();
            // Hosts at version 5.0.0 or later count as CBRC capable; for example, "5.1.0" counts
            // and "4.1.0" does not.
            int cmp = VCUtils.compareVersions(hostVersion, "5.0.0");
            if (cmp >= 0) {
               ++numCbrcHosts;
            }
         } catch (NotInCacheException e) {
            log.debug("Couldn't fetch Host from VcCache, vcId " + vcId + " Host moid: " + hostRef, e);
            return VCManager.VMHostsCBRCStatus.VM_HOSTS_CBRC_CAPABLE_UNCHECKED;
         }
      }

      // With no hosts found (no VMs, or none resolvable), both counts are 0 and the result is
      // CBRC_ALL, not NONE.
      if (numCbrcHosts == numHosts) {
         return VCManager.VMHostsCBRCStatus.VM_HOSTS_CBRC_CAPABLE_CBRC_ALL;
      } else {
         return numCbrcHosts > 0 ? VCManager.VMHostsCBRCStatus.VM_HOSTS_CBRC_CAPABLE_CBRC_SOME : VCManager.VMHostsCBRCStatus.VM_HOSTS_CBRC_CAPABLE_CBRC_NONE;
      }
   }

   /**
    * Reads hardware version, tools status, disks and guest OS in a single property fetch for the
    * VM and, if given, its snapshot.
    */
   public VCManager.SESparseState getVMSESparseState(VDIContext ctx, String vcId, String vmPath, String snapshotMoid) {
      Connection4 conn = null;

      VCManager.SESparseState state;
      try {
         conn = this.acquireConnection(ctx, vcId);
         InventoryManager im = new InventoryManager(conn);
         String vmMoid = this.getVMMOIDByPath(ctx, vcId, vmPath);
         Map selectSetByType = new HashMap();
         List objList = new ArrayList();
         List propSpec = new ArrayList();
         propSpec.add("config.version");
         propSpec.add("summary.guest.toolsVersionStatus2");
         propSpec.add("config.tools.toolsVersion");
         propSpec.add("config.hardware.device");
         propSpec.add("config.guestId");
         selectSetByType.put("VirtualMachine", propSpec);
         ManagedObjectReference vmMoRef = new ManagedObjectReference();
         vmMoRef.set_value(vmMoid);
         vmMoRef.setType("VirtualMachine");
         objList.add(vmMoRef);
         ManagedObjectReference snapMoRef = null;
         if (snapshotMoid != null) {
            List snapshotSelectSet = new ArrayList();
            snapshotSelectSet.add("config.version");
            snapshotSelectSet.add("config.hardware.device");
            snapshotSelectSet.add("config.guestId");
            selectSetByType.put("VirtualMachineSnapshot", snapshotSelectSet);
            snapMoRef = new ManagedObjectReference();
            snapMoRef.set_value(snapshotMoid);
            snapMoRef.setType("VirtualMachineSnapshot");
            objList.add(snapMoRef);
         }

         Map objPropertyMap = im.getObjectProperties(objList, (Map)null, selectSetByType);
         Map vmProps = (Map)objPropertyMap.get(vmMoRef);
         String versionStr = (String)vmProps.get("config.version");
         int hwVersion = VCUtils.getVmVersionInt(versionStr);
         String toolsStatus = (String)vmProps.get("summary.guest.toolsVersionStatus2");
         Integer toolsVersionInt = (Integer)vmProps.get("config.tools.toolsVersion");
         // A missing tools version becomes 0 instead of failing the unboxing.
         int toolsVersion = toolsVersionInt != null ? toolsVersionInt : 0;
         VirtualDevice[] devices = (VirtualDevice[])vmProps.get("config.hardware.device");
         String guestId = (String)vmProps.get("config.guestId");
         // A snapshot's hardware, version and guest OS take precedence over the VM's own
         if (snapshotMoid != null) {
            Map snapshotProps = (Map)objPropertyMap.get(snapMoRef);
            devices = (VirtualDevice[])snapshotProps.get("config.hardware.device");
            versionStr = (String)snapshotProps.get("config.version");
            hwVersion = VCUtils.getVmVersionInt(versionStr);
            guestId = (String)snapshotProps.get("config.guestId");
         }

         boolean ideDisks = hasIdeDisk(devices);
         boolean guestOSWin8 = VCUtils.isGuestOSWin8(guestId);
         state = new VCManager.SESparseState(hwVersion, toolsStatus, toolsVersion, ideDisks, guestOSWin8);
      } finally {
         releaseConnection(vcId, conn);
      }

      return state;
   }

   /**
    * True only if some disk sits on an IDE controller; a null device array gives false.
    */
   private static boolean hasIdeDisk(VirtualDevice[] devices) {
      if (devices == null) {
         return false;
      } else {
         // Controllers are indexed by key so each disk can be matched through its controller key,
         // whatever order the devices come in.
         Map controllers = new HashMap();
         List disks = new ArrayList();
         int count = devices.length;

         VirtualController vc;
         for(int index = 0; index < count; ++index) {
            VirtualDevice dev = devices[index];
            if (dev instanceof VirtualDisk) {
               disks.add((VirtualDisk)dev);
            } else if (dev instanceof VirtualController) {
               vc = (VirtualController)dev;
               controllers.put(vc.getKey(), vc);
            }
         }

         Iterator diskIterator = disks.iterator();

         do {
            if (!diskIterator.hasNext()) {
               return false;
            }

            VirtualDisk disk = (VirtualDisk)diskIterator.next();
            // A disk whose controller key matches no listed controller gets null here and counts
            // as non-IDE.
            vc = (VirtualController)controllers.get(disk.getControllerKey());
         } while(!(vc instanceof VirtualIDEController));

         return true;
      }
   }

   /**
    * The checks run in a fixed order and the first one that fails decides the status, so
    * reordering them changes which reason callers see.
    */
   public VCManager.SeSparseValidationStatus isSeSparseSupported(VDIContext ctx, String vcId, String hostOrClusterPath, String vmPath, String snapshotMoid, DesktopPool.Type suspendOption, List datastorePaths) {
      if (!getGlobalSeSparseEnabled(ctx)) {
         return VCManager.SeSparseValidationStatus.SE_SPARSE_FEATURE_DISABLED;
      } else {
         String vcVersion = this.getVersion(ctx, vcId);
         if (VCUtils.compareVersions(vcVersion, "5.1.0") < 0) {
            return VCManager.SeSparseValidationStatus.SE_SPARSE_UNSUPPORTED_VC;
         } else if (!this.isClusterOrHostSeSparseCapable(ctx, vcId, hostOrClusterPath, suspendOption)) {
            return VCManager.SeSparseValidationStatus.SE_SPARSE_UNSUPPORTED_HOST_OR_CLUSTER;
         } else {
            // datastorePaths must not be null. A single VSAN datastore anywhere in the list
            // rejects SE sparse, and so does a single VVOL datastore.
            List dsPathList = datastorePaths;
            VcCachingManager dsPathLists = new VcCachingManager(vcId);
            Iterator r = dsPathList.iterator();

            boolean status = false;
            String dpath;
            while(r.hasNext()) {
               dpath = (String)r.next();
               if ("vsan".equalsIgnoreCase(dsPathLists.getDatastoreByPath(dpath).getSummaryType())) {
                  status = true;
                  break;
               }
            }

            if (status) {
               return VCManager.SeSparseValidationStatus.SE_SPARSE_UNSUPPORTED_VSAN;
            } else {
               dsPathList = datastorePaths;
               dsPathLists = new VcCachingManager(vcId);
               r = dsPathList.iterator();

               status = false;
               while(r.hasNext()) {
                  dpath = (String)r.next();
                  if ("vvol".equalsIgnoreCase(dsPathLists.getDatastoreByPath(dpath).getSummaryType())) {
                     status = true;
                     break;
                  }
               }

               if (status) {
                  return VCManager.SeSparseValidationStatus.SE_SPARSE_UNSUPPORTED_VVOL;
               } else {
                  VCManager.SESparseState r1 = this.getVMSESparseState(ctx, vcId, vmPath, snapshotMoid);
                  // Hardware versions below 9 are rejected; the version comes from the snapshot
                  // when a snapshot is given.
                  if (r1.hwVersion < 9) {
                     return VCManager.SeSparseValidationStatus.SE_SPARSE_VM_VERSION;
                  } else if (r1.ideDisks) {
                     return VCManager.SeSparseValidationStatus.SE_SPARSE_IDE_DISKS;
                  } else if (r1.guestOSWin8 && !this.isClusterOrHostSeSparseCapableForWin8(ctx, vcId, hostOrClusterPath, suspendOption)) {
                     return VCManager.SeSparseValidationStatus.SE_SPARSE_GUEST_OS_WIN8;
                  } else if (!this.getVCById(ctx, vcId).isSeSparseReclamationEnable()) {
                     return VCManager.SeSparseValidationStatus.SE_SPARSE_RECLAMATION_DISABLED;
                  } else {
                     // Only the exact status "guestToolsCurrent" passes; any other status,
                     // including null, asks for a tools upgrade.
                     return !"guestToolsCurrent".equals(r1.toolsStatus) ? VCManager.SeSparseValidationStatus.SE_SPARSE_TOOLS_UPGRADE_NEEDED : VCManager.SeSparseValidationStatus.SE_SPARSE_VALIDATION_OK;
                  }
               }
            }
         }
      }
   }

   /**
    * Requires vCenter 5.5 or later. With a host or cluster path, every host under it must be 5.5
    * or later and its compute resource must see a VSAN datastore.
    */
   public VCManager.VsanValidationStatus checkVSANCapability(VDIContext ctx, String vcId, String hostOrClusterPath, DesktopPool.Type suspendOption) {
      String vcVersion = this.getVersion(ctx, vcId);
      if (VCUtils.compareVersions(vcVersion, "5.5") < 0) {
         return VCManager.VsanValidationStatus.VSAN_UNSUPPORTED_VC;
      } else {
         VcCachingManager vccachingManager = new VcCachingManager(vcId);
         // A blank path skips the host check and looks for a VSAN datastore among all datastores
         // in the vc cache.
         if (!StringUtils.isBlank(hostOrClusterPath)) {
            InventoryNode r = this.getHostOrClusterByPath(ctx, vcId, hostOrClusterPath, suspendOption);
            if (!this.isEveryHostVersionSameAsOrLaterThan(r, "5.5")) {
               return VCManager.VsanValidationStatus.VSAN_UNSUPPORTED_HOST_OR_CLUSTER;
            }

            InventoryNode r1 = r;
            VcCachingManager cachingManager = vccachingManager;
            List datastoreMoids = new ArrayList();
            Utility.validateNotNull(cachingManager, "vccache == null");
            Utility.validateNotNull(r1, "node == null");
            String computeResourceMoid;
            CachedComputeResource computeResource;
            // For a host, the datastores come from its parent compute resource; for a cluster, the
            // node id is itself the compute resource moid.
            if (r1 instanceof InventoryHostNode) {
               CachedHostSystem hostSystem = cachingManager.getHostSystem(r1.getId());
               computeResourceMoid = hostSystem.getParentComputeResourceMoid();
               computeResource = cachingManager.getComputeResource(computeResourceMoid);
               datastoreMoids = computeResource.getDatastoreMoids();
            } else if (r1 instanceof InventoryClusterNode) {
               computeResourceMoid = r1.getId();
               computeResource = cachingManager.getComputeResource(computeResourceMoid);
               datastoreMoids = computeResource.getDatastoreMoids();
            }

            // Any other node type leaves an empty, non-null list, so the result is
            // VSAN_NOT_CONFIGURED rather than a search of all datastores.
            List r2 = datastoreMoids;
            if (!hasVsanDatastore(vccachingManager, r2)) {
               return VCManager.VsanValidationStatus.VSAN_NOT_CONFIGURED;
            }
         } else if (!hasVsanDatastore(vccachingManager, (List)null)) {
            return VCManager.VsanValidationStatus.VSAN_NOT_CONFIGURED;
         }

         return VCManager.VsanValidationStatus.VSAN_VALIDATION_OK;
      }
   }

   public VCManager.VsanValidationStatus checkVSANCapability(VDIContext ctx, String vcId) {
      return this.checkVSANCapability(ctx, vcId, (String)null, (DesktopPool.Type)null);
   }

   // Without a datastore list, all datastores known to the vc cache are checked
   private static boolean hasVsanDatastore(VcCachingManager vccachingManager, List datastoreMoids) {
      List moids = datastoreMoids;
      if (datastoreMoids == null) {
         moids = vccachingManager.getDatastoreMoids();
      }

      Iterator iterator = moids.iterator();

      String r;
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         r = (String)iterator.next();
      } while(!StringUtils.equalsIgnoreCase(vccachingManager.getDatastore(r).getSummaryType(), "vsan"));

      return true;
   }

   /**
    * Any exception, including connection or certificate failures, is swallowed and reported as
    * false.
    */
   public boolean checkVcVersion(VDIContext ctx, String vcId, boolean useCertOverride, String certThumbprintAlgorithm, String certThumbprint, String vcVersionConstraint) {
      boolean res = false;

      try {
         res = this.checkVcVersionE(ctx, vcId, useCertOverride, certThumbprintAlgorithm, certThumbprint, vcVersionConstraint);
      } catch (Exception e) {
      }

      return res;
   }

   public boolean checkVcVersionE(VDIContext ctx, String vcId, boolean useCertOverride, String certThumbprintAlgorithm, String certThumbprint, String vcVersionConstraint) {
      boolean res = false;
      String version = null;
      // A null or empty vcId yields false without contacting any vCenter.
      if (vcId != null && vcId.length() > 0) {
         try {
            if (useCertOverride) {
               CertContext certContext = CertContext.getThreadLocal();
               applyThumbprintOverride(certContext, certThumbprintAlgorithm, certThumbprint);
            }

            version = this.getVersion(ctx, vcId);
            res = VCUtils.compareVersions(version, vcVersionConstraint) >= 0;
         } finally {
            CertContext.removeThreadLocal();
         }
      }

      return res;
   }

   public boolean checkVcVersion(VDIContext ctx, String vcIP, int port, boolean useSSL, String username, String password, boolean useCertOverride, String certThumbprintAlgorithm, String certThumbprint, String vcVersionConstraint) {
      boolean res = false;

      try {
         res = this.checkVcVersionE(ctx, vcIP, port, useSSL, username, password, useCertOverride, certThumbprintAlgorithm, certThumbprint, vcVersionConstraint);
      } catch (Exception e) {
      }

      return res;
   }

   /**
    * Unlike the vcId variant, exceptions propagate to the caller, and there is no guard on vcIP.
    */
   public boolean checkVcVersionE(VDIContext ctx, String vcIP, int port, boolean useSSL, String username, String password, boolean useCertOverride, String certThumbprintAlgorithm, String certThumbprint, String vcVersionConstraint) {
      String version = null;

      boolean result;
      try {
         CertContext certContext = CertContext.getThreadLocal();
         if (useCertOverride) {
            applyThumbprintOverride(certContext, certThumbprintAlgorithm, certThumbprint);
         }

         version = this.getVersion(ctx, vcIP, port, useSSL, username, password);
         result = VCUtils.compareVersions(version, vcVersionConstraint) >= 0;
      } finally {
         CertContext.removeThreadLocal();
      }

      return result;
   }

   /**
    * SE sparse is enabled unless cs-disableSeSparse in the common configuration parses as true
    * (case-insensitive). A blank value or a failed read leaves it enabled.
    */
   public static boolean getGlobalSeSparseEnabled(VDIContext ctx) {
      boolean seSparseDisabled = false;

      try {
         ADAMCommonConfigManager configManager = ADAMCommonConfigManager.Factory.getInstance();
         CommonConfiguration cc = (CommonConfiguration)configManager.getByDN(ctx, "CN=Common," + ctx.getGlobalConfigurationBaseDN());
         Map nvpMap = Utility.getMapFromNVPs(cc.getNvpList());
         String val = (String)nvpMap.get("cs-disableSeSparse");
         if (!Utility.isBlank(val)) {
            seSparseDisabled = Boolean.parseBoolean(val);
         }
      } catch (ADAMServerException e) {
         log.error("Failed to get SE sparse disabled flag: ", e);
      }

      return !seSparseDisabled;
   }

   /**
    * A cluster gets the union of the GRID vGPU types its hosts support, and is marked incompatible
    * when none of them supports gridVgpuType. Children are always visited, including those under
    * clusters.
    */
   private void applyGridVgpuSupport(InventoryNode node, String vcId, String gridVgpuType) {
      if (node instanceof InventoryClusterNode) {
         InventoryClusterNode icn = (InventoryClusterNode)node;
         VcCachingManager vccachingManager = new VcCachingManager(vcId);
         CachedComputeResource computeResource = vccachingManager.getComputeResource(icn.getId());
         List hostMoids = computeResource.getHostMoids();
         Set supportedVgpuTypes = new HashSet();
         if (hostMoids != null) {
            Iterator hostIterator = hostMoids.iterator();

            while(hostIterator.hasNext()) {
               String hostMoid = (String)hostIterator.next();
               CachedHostSystem host = vccachingManager.getHostSystem(hostMoid);
               // Hosts missing from the cache add no types, so they cannot make a cluster
               // compatible.
               if (host != null) {
                  List typesFromHost = host.getConfigSharedPassthruGpuTypes();
                  if (typesFromHost != null) {
                     supportedVgpuTypes.addAll(typesFromHost);
                  }
               }
            }
         }

         if (!supportedVgpuTypes.contains(gridVgpuType)) {
            icn.getIncompatibleReasons().add(InventoryClusterNode.IncompatibleReason.NOT_GRID_VPU_TYPE_COMPATIBLE);
         }

         icn.setSupportedGRIDvGPUTypes(supportedVgpuTypes);
      }

      InventoryNode[] childNodes = node.getChildNodes();
      int count = childNodes.length;

      for(int index = 0; index < count; ++index) {
         InventoryNode childNode = childNodes[index];
         this.applyGridVgpuSupport(childNode, vcId, gridVgpuType);
      }

   }

   /**
    * Marks each VM under node and records its GRID vGPU type, which is null for non-GRID VMs.
    */
   private static void markGridVmCompatibility(InventoryNode node, String vcId, boolean gridSupport, boolean isHostAssigned) {
      VcCachingManager vccachingManager = new VcCachingManager(vcId);
      if (node instanceof InventoryVMNode) {
         InventoryVMNode vmNode = (InventoryVMNode)node;
         CachedVirtualMachine vm = vccachingManager.getVirtualMachine(vmNode.getId());
         String supportedVgpuType = GRIDUtil.getSupportedGRIDvGPUTypeForVm(vm);
         boolean isGridVm = supportedVgpuType != null;
         // A GRID VM on a non-GRID target is incompatible, and so is a non-GRID VM on a GRID
         // target.
         boolean isHostCompatbile = gridSupport == isGridVm;
         // With an assigned host, a GRID VM also needs its current runtime host to list the VM's
         // vGPU type.
         if (isGridVm && isHostCompatbile && isHostAssigned && vm != null) {
            CachedHostSystem host = vccachingManager.getHostSystem(vm.getSummaryRuntimeHost());
            List supportedTypesInHost = host.getConfigSharedPassthruGpuTypes();
            if (supportedTypesInHost == null || !supportedTypesInHost.contains(supportedVgpuType)) {
               isHostCompatbile = false;
            }
         }

         vmNode.setGRIDvGPUType(supportedVgpuType);
         if (!isHostCompatbile) {
            vmNode.getIncompatibleReasons().add(InventoryVMNode.IncompatibleReason.GRID_UNSUPPORTED);
         }
      }

      InventoryNode[] childNodes = node.getChildNodes();
      int count = childNodes.length;

      for(int index = 0; index < count; ++index) {
         InventoryNode childNode = childNodes[index];
         markGridVmCompatibility(childNode, vcId, gridSupport, isHostAssigned);
      }

   }
}
