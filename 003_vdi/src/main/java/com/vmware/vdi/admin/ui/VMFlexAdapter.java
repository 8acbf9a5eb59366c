/*
 * Builds the view objects that the admin UI's VM detail screen reads for one virtual machine,
 * keyed by its VM id. getDesktopVM fills a map with a VMWithSessionInfoWrapperVO plus optional
 * SVI, data disk and active-session entries. It draws on the desktop manager's per-pool
 * VirtualCenterVmInfo list, the data disk manager and the session manager. getVCenterSettings
 * combines the VM record, the pool's VC entry, the per-VC cache and the DesktopTracker into a
 * serializable VCenterSettings holding VirtualDiskWrapper entries. getBasicVMInfo returns only id,
 * folder and name. Lookup failures are logged and passed to a FlexFaultHandler or rethrown as
 * FlexRemoteException.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.adam.AdamVCManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.SessionReportingException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DataDisk;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.Session;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.admin.be.DataDiskManager;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.SessionManager;
import com.vmware.vdi.admin.be.VCManager;
import com.vmware.vdi.admin.be.common.VirtualCenterVmInfo;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager;
import com.vmware.vdi.admin.be.vccache.VcCachingManager;
import com.vmware.vdi.admin.ui.common.ActiveSessionWrapper;
import com.vmware.vdi.admin.ui.common.FaultHandler;
import com.vmware.vdi.admin.ui.common.FlexFaultHandler;
import com.vmware.vdi.admin.ui.common.FlexRemoteException;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.admin.ui.common.VMWithSessionInfoWrapperVO;
import com.vmware.vdi.admin.ui.datadisk.DataDiskWrapper;
import com.vmware.vdi.coreadmin.vccache.CachedHostSystem;
import com.vmware.vdi.coreadmin.vccache.CachedVirtualDisk;
import com.vmware.vdi.coreadmin.vccache.CachedVirtualMachine;
import com.vmware.vdi.desktoptracker.DesktopTracker;
import com.vmware.vdi.desktoptracker.VmInformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

import org.apache.log4j.Logger;
import com.vmware.vdi.admin.ui.common.VMWrapperUtil;
import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;
import java.util.MissingResourceException;
import java.math.BigDecimal;

public class VMFlexAdapter implements IVMFlexAdapter {

   /**
    * Static so the nested VCenterSettings class can log through VMFlexAdapter.logger without an
    * adapter instance.
    */
   static Logger logger = Logger.getLogger(VMFlexAdapter.class);
   /**
    * Receives every checked lookup failure from getDesktopVM and getVCenterSettings after it has
    * been logged.
    */
   private FaultHandler faultHandler;

   public VMFlexAdapter() {
      faultHandler = new FlexFaultHandler();
   }

   /**
    * Given a VM ID, retrieve the VirtualCenterVmInfo associated with the VM. This could be null if
    * the VM's pool or its VM info list cannot be found.
    *
    * @param vmId the id of the VM
    * @return the VirtualCenterVmInfo object (could be null)
    */
   private VirtualCenterVmInfo findVirtualCenterVmInfo(String vmId) {
      // Opens its own default context rather than using Util.getVDIContext, so this context is
      // released in the finally block even when a lookup throws.
      VDIContext ctxt = null;
      try {
         ctxt = VDIContext.getDefaultContext();
         DesktopManager dtMgr = DesktopManager.getInstance();
         DesktopPool pool = dtMgr.getDesktopPoolByVM(ctxt, vmId);
         if (pool != null) {
            // The VM's record comes from its pool's list, so the match is a linear scan over every
            // VM in that pool.
            List<VirtualCenterVmInfo> vmList = DesktopManager.getInstance()
                     .getVirtualCenterVmInfo(ctxt, pool.getId());
            if (vmList != null) {
               for (VirtualCenterVmInfo vcinfo : vmList) {
                  // Entries whose VM is null get a null id and can never match, so they are
                  // skipped instead of dereferenced.
                  String currentVmId = vcinfo.getVm() == null ? null : vcinfo.getVm().getId();
                  if (vmId.equals(currentVmId)) {
                     return vcinfo;
                  }
               }
            }
         }
      } finally {
         if (ctxt != null) {
            ctxt.releaseVDIContext();
         }
      }

      // Reached when the VM has no pool, the pool has no info list, or no entry carries this id.
      return null;
   }

   /**
    * Gets all data disks for the vm
    *
    * @param ctxt the VDI context
    * @param vmId the id of the VM
    * @return wrapped data disks, or null if the VM has none
    */
   private static List<DataDiskWrapper> getDataDiskWrappers(VDIContext ctxt, String vmId) {

      // Stays null when the VM has no data disks, so callers can tell none from some by a null
      // check alone.
      List<DataDiskWrapper> dataDiskList = null;
      List<DataDisk> dataDisks = DataDiskManager.getInstance().getDataDisksForVM(ctxt, vmId);

      if (dataDisks != null && !dataDisks.isEmpty()) {
         dataDiskList = new ArrayList<DataDiskWrapper>(dataDisks.size());
         for (DataDisk disk : dataDisks) {
            dataDiskList.add(new DataDiskWrapper(disk));
         }
      }
      return dataDiskList;
   }


   /**
    * Pack the desktop data into a map, which also includes required information for VM operations.
    * A map is used so that we can easily return multiple objects in one call. The caller is
    * responsible for unpacking the map.
    *
    * @param vmId - the id of the VM
    * @return map of desktop data, which can be retrieved by using map keys
    */
   @Override
   public Map getDesktopVM(String vmId) {
      // Possible keys are vmWrapper, sviWrapper, dataDiskList and remoteSession; only vmWrapper is
      // put on every successful path.
      Map map = new HashMap();

      try {
         long methodStartTime = System.currentTimeMillis();

         VMWithSessionInfoWrapperVO vmWrapper = new VMWithSessionInfoWrapperVO();

         // This context is shared by the VM, data disk and session lookups below and is not
         // released here, unlike the one in findVirtualCenterVmInfo.
         VDIContext ctxt = Util.getVDIContext();
         VCManager mgr = VCManager.getInstance();
         logger.debug("Time to get VM object (ms):"
                  + (System.currentTimeMillis() - methodStartTime));


         methodStartTime = System.currentTimeMillis();
         VM vm = mgr.getVMById(ctxt, vmId);

         // When pool info exists, its VM object replaces the one from getVMById, so every field
         // read below comes from the pool's copy.
         VirtualCenterVmInfo info = findVirtualCenterVmInfo(vmId);
         if ((null != info)) {
            vm = info.getVm();
            if ((null != info.getPool())) {
               vmWrapper.setPoolName(info.getPool().getId());
               vmWrapper.setPoolType(new DesktopPoolType(info.getPool().getType()));
               vmWrapper.setState(Util.getLocalizedVmState(vm, info.getPool(), info.getSession(),
                        info.isAgentAvailable()));
               vmWrapper.setPersistant(info.getPool().isPersistentPool());
               // Only true for an SVI pool that is also persistent; a non-persistent SVI pool
               // reports false here.
               vmWrapper.setSviPersistent(info.getPool().isSviPool()
                        && info.getPool().isPersistentPool());
               vmWrapper.setWithError(info.getPool().getProvisionError() != null);
               vmWrapper.setProvisionedType(info.getPool().isProvisionedPool());
               vmWrapper.setListType(info.getPool().isListBasedPool());
               // Both flags come from the same isPersistentPool call, so exactly one of
               // persistentType and nonPersistentType is true.
               vmWrapper.setPersistentType(info.getPool().isPersistentPool());
               vmWrapper.setNonPersistentType(!info.getPool().isPersistentPool());
               vmWrapper.setTerminalServicesType(info.getPool().isTsPool());
               vmWrapper.setManualType(info.getPool().isManualPool());
               vmWrapper.setVcManaged(info.getPool().isVcOrSviPool());
               vmWrapper.setUnmanaged(info.getPool().isPmPool());
            }
            if ((null != info.getEndpoint())) {
               vmWrapper.setEndpointId(info.getEndpoint().getCn());
               vmWrapper.setEndpointDisplayName(info.getEndpoint().getEndpointName());
            }
            vmWrapper.setAgentVersion(info.getAgentVersion());

            // The sviWrapper entry is added only for SVI clones whose pool info was found; other
            // VMs leave the key absent.
            if (vm.isSviClone()) {
               // Add the SVI Wrapper object
               VMFlexAdapter.SVIInfoWrapper sviWrapper = new VMFlexAdapter.SVIInfoWrapper(this, vm);
               sviWrapper.setAllDatastores(info.getOsDiskDatastores());
               map.put("sviWrapper", sviWrapper);
            }
         }

         // Add basic information for VM operations
         vmWrapper.setId(vm.getId());
         vmWrapper.setIp(vm.getIpHostNumber());
         // An active session in the pool info takes priority: its user name and SID are shown;
         // otherwise the values stored on the VM are used.
         vmWrapper.setCurrentUser((info != null && info.getSession() != null) ? info.getSession()
                  .getUsername() : vm.getUser());
         vmWrapper.setSid((info != null && info.getSession() != null) ? info.getSession()
                  .getUserSid() : vm.getSid());

         vmWrapper.setName(vm.getDisplayName());

         // The folder id is parsed from the admin folder DN; a malformed DN throws
         // NamingException, caught below as a folder parse failure.
         String folderId = Util.getFolderIdFromDN(vm.getAdminFolderDN());
         vmWrapper.setFolderId(folderId);
         // The folder id serves as the display name as well; no separate display name is looked
         // up.
         vmWrapper.setFolderDisplayName(folderId);

         // Offline mode
         vmWrapper.setOfflineUser(vm.getOfflineUser());
         vmWrapper.setOfflineState(vm.getOfflineState());

         // Storage Integration
         vmWrapper.setHasSviOperation(vm.getHasSviOperation());

         // SVI
         vmWrapper.setSviParentVMPath(vm.getSviParentVMPath());
         vmWrapper.setSviSnapshotPath(vm.getSviSnapshotPath());
         // The snapshot MoId field is filled from the VM's own MoId, not from a snapshot object.
         vmWrapper.setSviSnapshotMoId(vm.getMoid());

         // SE Sparse
         vmWrapper.setSeSparseEpoch(vm.getLastSpaceReclamationDuration());
         vmWrapper.setSeSparseSpaceReclaimed(vm.getLastSpaceReclamationAmount());

         map.put("vmWrapper", vmWrapper);

         logger.debug("Time to get VirtualCenterVmInfo object (ms):"
                  + (System.currentTimeMillis() - methodStartTime));

         methodStartTime = System.currentTimeMillis();

         logger.debug("Time to get SviClone object (ms):"
                  + (System.currentTimeMillis() - methodStartTime));

         methodStartTime = System.currentTimeMillis();
         // Add all data disks for this VM
         List<DataDiskWrapper> dataDiskList = getDataDiskWrappers(ctxt, vmId);
         // The key is omitted when the VM has no data disks, because getDataDiskWrappers returns
         // null then.
         if (dataDiskList != null) {
            map.put("dataDiskList", dataDiskList);
         }
         logger.debug("Time to get Data Disk object (ms):"
                  + (System.currentTimeMillis() - methodStartTime));

         methodStartTime = System.currentTimeMillis();
         // The active session lookup includes secure-server details; with no active session the
         // remoteSession key is left out.
         Session remoteSession = SessionManager.getInstance().getActiveSessionForVMWithSSDetails(
                  vmId, ctxt);
         if (remoteSession != null) {
            ActiveSessionWrapper activeSessionWrapper = new ActiveSessionWrapper(remoteSession,
                     null, null);
            map.put("remoteSession", activeSessionWrapper);
         }
         logger.debug("Time to get remote session (ms):"
                  + (System.currentTimeMillis() - methodStartTime));
      } catch (NamingException nme) {
         // If the fault handler returns, the map is returned holding whatever entries were added
         // before the failure, possibly none.
         String msg = "Failed to parse folder dn";
         logger.error(msg, nme);
         faultHandler.systemError(msg, nme);
      } catch (SessionReportingException e) {
         String msg = "Failed to get session";
         logger.error(msg, e);
         faultHandler.systemError(msg, e);
      } catch (ADAMServerException e) {
         // Any directory lookup failure is reported with the VM id appended, for example "Failed
         // to get vminfo:vm-1".
         String msg = "Failed to get vminfo:" + vmId;
         logger.error(msg, e);
         faultHandler.systemError(msg, e);
      }

      return map;
   }

   /**
    * Pack the vCenter settings into a VO object, which can be serialized into flex application. The
    * VO includes VirtualCenterServer, ESXHost, DataStore, etc.
    *
    * @param vmId - the id of the VM
    * @return vCenter settings
    */
   @Override
   public VMFlexAdapter.VCenterSettings getVCenterSettings(String vmId) {
      VMFlexAdapter.VCenterSettings vcenterSettings = null;
      try {
         // Created before any lookup so that populate(vm) can fill name and host name first;
         // cached data is layered on afterwards.
         vcenterSettings = new VMFlexAdapter.VCenterSettings(this);

         VDIContext ctxt = Util.getVDIContext();

         VCManager mgr = VCManager.getInstance();
         VM vm = mgr.getVMById(ctxt, vmId);
         vcenterSettings.populate(vm);

         DesktopManager dtBeMgr = DesktopManager.getInstance();
         DesktopPool pool = dtBeMgr.getDesktopPoolByVM(ctxt, vmId);

         AdamVCManager adamVCManager = AdamVCManager.getInstance();
         // The pool's VC DN is reduced to its CN, which keys the VC cache created further down.
         String vcId = adamVCManager.getCN(ctxt, pool.getVcDN());

         // The server name shown comes from the VC record linked to the pool, found separately
         // from the CN lookup above.
         String vcServer = dtBeMgr.getVCByPool(ctxt, pool.getId()).getServerName();
         vcenterSettings.setVCenterServer(vcServer);

         VcCachingManager vcCachingMgr = new VcCachingManager(vcId);
         // The cache is queried by the VM's MoId; on a cache miss, guest OS, state, memory, path,
         // disks and host stay unset.
         CachedVirtualMachine cachedVm = vcCachingMgr.getVirtualMachine(vm.getMoid());

         if (cachedVm != null) {
            vcenterSettings.populate(cachedVm);
            List<String> diskIds = cachedVm.getVirtualDiskIds();
            if (diskIds != null) {
               for (String diskId : diskIds) {
                  // Disk ids with no cache entry are skipped silently, so the disk list may be
                  // shorter than the id list.
                  CachedVirtualDisk disk = vcCachingMgr.getVirtualDisk(diskId);
                  if (disk != null) {
                     vcenterSettings.addVirtualDisk(disk);
                  }
               }

            }
            String hostSystemId = cachedVm.getSummaryRuntimeHost();
            if (hostSystemId != null) {
               // The ESX host name is filled only when the runtime host id is present and that
               // host is also cached.
               CachedHostSystem cachedHostSystem = vcCachingMgr.getHostSystem(hostSystemId);
               if (cachedHostSystem != null) {
                  vcenterSettings.setEsxHost(cachedHostSystem.getName());
               }
            }
         }

         AdminInventoryManager invMgr = AdminInventoryManager.getInstance();
         String vmDN = invMgr.getVmDN(ctxt, vm.getId());

         // CBRC and SE sparse data come only from an initialized tracker that knows this DN;
         // otherwise getCbrcStatus reports OFF and the reclamation fields keep their defaults of
         // null, null and 0.
         if (DesktopTracker.getInstance().isInitialized()) {
            VmInformation vmInfo = DesktopTracker.getInstance().getVmInfoByDn(vmDN);
            if (vmInfo != null) {
               vcenterSettings.setCbrcStatus(vmInfo.getCbrcStatus());
               vcenterSettings.populateSeSparse(vmInfo);
            }
         }
      } catch (ADAMServerException e) {
         String msg = "Failed to get vminfo:" + vmId;
         logger.error(msg, e);
         faultHandler.systemError(msg, e);
         // Returning null rather than the partly filled object signals a failure to the caller.
         return null;
      }

      return vcenterSettings;
   }

   /**
    * Get basic information of the VM. The information includes VM's Id, Name, FolderId, etc.
    *
    * @param vmId - the id of the VM
    * @return map basic VM information
    */
   @Override
   public Map getBasicVMInfo(String vmId) {
      Map map = new HashMap();

      // Unlike getDesktopVM, this method turns failures into a FlexRemoteException instead of
      // passing them to the fault handler.
      VDIContext vdiCtx = Util.getVDIContext();
      AdminInventoryManager invMgr = AdminInventoryManager.getInstance();
      try {
         VM vm = invMgr.getVm(vdiCtx, vmId);
         if (null == vm) {
            // A missing VM gets the same localized error500 text and "system" category as a lookup
            // failure, so callers cannot tell the two apart.
            throw new FlexRemoteException(Util.getString("error500"), "system");
         }
         map.put("id", vmId);
         // Throws NamingException for a malformed folder DN, which the catch below turns into the
         // same error500 exception.
         map.put("folderId", Util.getFolderIdFromDN(vm.getAdminFolderDN()));
         map.put("name", vm.getDisplayName());

      } catch (ADAMServerException | NamingException e) {
         throw new FlexRemoteException(Util.getString("error500"), "system");
      }

      return map;
   }

   /**
    * Carries the SVI clone details shown in the UI; it is built from the VM alone, and the
    * datastores are set afterwards by getDesktopVM.
    */
   public static class SVIInfoWrapper implements Serializable {
      public SVIInfoWrapper(VMFlexAdapter adapter, VM vm) {

         // The base image is the parent VM path followed directly by the snapshot path, with no
         // separator added.
         baseImage = vm.getSviParentVMPath() + vm.getSviSnapshotPath();
         pendingImage = vm.getSviPendingVM();
         // Formatted as a localized date in SHORT style with the time in MEDIUM style; null when
         // the VM has no last refresh time.
         lastRefresh = (vm.getSviLastRefresh() == null) ? null : Util.getLocalizedDateString(
                  vm.getSviLastRefresh(), DateFormat.SHORT, DateFormat.MEDIUM);
         tasks = VMWrapperUtil.getTask(vm);
      }

      private String baseImage = null;
      private String pendingImage = null;
      private String lastRefresh = null;
      private List allDatastores = null;
      private String tasks = null;

      public String getBaseImage() {
         return baseImage;
      }

      public void setBaseImage(String baseImage) {
         this.baseImage = baseImage;
      }

      public String getPendingImage() {
         return pendingImage;
      }

      public void setPendingImage(String pendingImage) {
         this.pendingImage = pendingImage;
      }

      public String getLastRefresh() {
         return lastRefresh;
      }

      public void setLastRefresh(String lastRefresh) {
         this.lastRefresh = lastRefresh;
      }

      public List getAllDatastores() {
         return allDatastores;
      }

      public void setAllDatastores(List allDatastores) {
         this.allDatastores = allDatastores;
      }

      public String getTasks() {
         return tasks;
      }

      public void setTasks(String tasks) {
         this.tasks = tasks;
      }
   }

   /**
    * Serializable view of a VM's VC-side settings, filled in stages by getVCenterSettings:
    * populate(VM), then populate(CachedVirtualMachine), addVirtualDisk, the setters and
    * populateSeSparse.
    */
   public static class VCenterSettings implements Serializable {

      private String vmName;
      private String adMachineName;
      private String guestOS;
      private String state;
      private String memoryAllocated;
      private String esxHost;
      private String vCenterServer;
      private String path;
      private List virtualDisks;
      /**
       * Held only so it can be passed to every VirtualDiskWrapper created in addVirtualDisk.
       */
      private VMFlexAdapter adapter;
      private VmInformation.CBRC_STATUS cbrcStatus;

      private VmInformation.SeSparseReclamationStatus spaceReclamationStatus;
      private Date lastSpaceReclamationTime;
      /**
       * Stays 0 until populateSeSparse runs, so 0 cannot be told apart from no tracker data.
       */
      private long lastSpaceReclamationAmount;

      public VCenterSettings(VMFlexAdapter adapter) {
         this.adapter = adapter;
         virtualDisks = new ArrayList();
         spaceReclamationStatus = null;
         lastSpaceReclamationTime = null;
         lastSpaceReclamationAmount = 0;
      }

      public void populate(CachedVirtualMachine cachedVm) {
         // Prefers the guest full name from the cache and falls back to the configured guest name
         // when it is null.
         this.guestOS = (cachedVm.getGuestFullName() != null) ? cachedVm.getGuestFullName() : cachedVm
                  .getConfigGuestFullName();
         this.path = cachedVm.getFullVcPath();
         CachedVirtualMachine.PowerState powerState = cachedVm.getRuntimePowerState();
         if (powerState != null) {
            try {
               // The power state's enum name is used as the resource key; a state with no bundle
               // entry is logged and shown as its raw enum name.
               state = Util.getString(powerState.name());
            } catch (MissingResourceException mre) {
               VMFlexAdapter.logger.error("missing property in resource bundle:" + powerState.name());
               state = powerState.name();
            }
         }


         // The megabyte value is passed as text, for example "4096", to the MemoryAllocated
         // resource string; null memory leaves the field null.
         memoryAllocated = (cachedVm.getConfigHardwareMemoryMB() == null) ? null : Util.getString(
                  "MemoryAllocated", cachedVm.getConfigHardwareMemoryMB().toString());

      }

      public void populate(VM vm) {
         // The AD machine name is taken from the VM's IP host number attribute.
         this.adMachineName = vm.getIpHostNumber();
         this.vmName = vm.getDisplayName();
      }

      /**
       * Each call appends one wrapper, so repeated calls for the same disk would list it twice.
       */
      public void addVirtualDisk(CachedVirtualDisk disk) {
         VMFlexAdapter.VirtualDiskWrapper vdw = new VMFlexAdapter.VirtualDiskWrapper(adapter);
         vdw.populate(disk);
         virtualDisks.add(vdw);
      }

      /**
       * @return the vmName
       */
      public String getVmName() {
         return vmName;
      }

      /**
       * @param vmName the vmName to set
       */
      public void setVmName(String vmName) {
         this.vmName = vmName;
      }

      /**
       * @return the adMachineName
       */
      public String getAdMachineName() {
         return adMachineName;
      }

      /**
       * @param adMachineName the adMachineName to set
       */
      public void setAdMachineName(String adMachineName) {
         this.adMachineName = adMachineName;
      }

      /**
       * @return the guestOS
       */
      public String getGuestOS() {
         return guestOS;
      }

      /**
       * @param guestOS the guestOS to set
       */
      public void setGuestOS(String guestOS) {
         this.guestOS = guestOS;
      }

      /**
       * @return the state
       */
      public String getState() {
         return state;
      }

      /**
       * @param state the state to set
       */
      public void setState(String state) {
         this.state = state;
      }

      /**
       * @return the memoryAllocated
       */
      public String getMemoryAllocated() {
         return memoryAllocated;
      }

      /**
       * @param memoryAllocated the memoryAllocated to set
       */
      public void setMemoryAllocated(String memoryAllocated) {
         this.memoryAllocated = memoryAllocated;
      }

      /**
       * @return the esxHost
       */
      public String getEsxHost() {
         return esxHost;
      }

      /**
       * @param esxHost the esxHost to set
       */
      public void setEsxHost(String esxHost) {
         this.esxHost = esxHost;
      }

      /**
       * @return the virtualDisks
       */
      public List getVirtualDisks() {
         return virtualDisks;
      }

      /**
       * @param virtualDisks the virtualDisks to set
       */
      public void setVirtualDisks(List virtualDisks) {
         this.virtualDisks = virtualDisks;
      }

      /**
       * @return the vCenterServer
       */
      public String getVCenterServer() {
         return vCenterServer;
      }

      /**
       * @param server the vCenterServer to set
       */
      public void setVCenterServer(String server) {
         vCenterServer = server;
      }

      /**
       * @return path to vm
       */
      public String getPath() {
         return path;
      }

      /**
       * @param path the path to set
       */
      public void setPath(String path) {
         this.path = path;
      }

      /**
       * @return the cbrcStatus
       */
      public VmInformation.CBRC_STATUS getCbrcStatus() {
         // A status never set, because the tracker was not ready or did not know the VM, is
         // reported as OFF, never as null.
         if (cbrcStatus == null) {
            return VmInformation.CBRC_STATUS.OFF;
         }
         return cbrcStatus;
      }

      /**
       * @param cbrcStatus the cbrcStatus to set
       */
      public void setCbrcStatus(VmInformation.CBRC_STATUS cbrcStatus) {
         this.cbrcStatus = cbrcStatus;
      }


      /**
       * Copies status, time and amount together from one tracker record; until called they stay
       * null, null and 0.
       */
      public void populateSeSparse(VmInformation vmInfo) {
         spaceReclamationStatus = vmInfo.getSpaceReclamationStatus();
         lastSpaceReclamationTime = vmInfo.getLastSpaceReclamationTime();
         lastSpaceReclamationAmount = vmInfo.getLastSpaceReclamationAmount();
      }

      /**
       * @return the spaceReclamationStatus
       */
      public VmInformation.SeSparseReclamationStatus getSpaceReclamationStatus() {
         return spaceReclamationStatus;
      }

      /**
       * @return the lastSpaceReclamationTime
       */
      public Date getLastSpaceReclamationTime() {
         return lastSpaceReclamationTime;
      }

      /**
       *
       * @return the lastSpaceReclamationAmount
       */
      public long getLastSpaceReclamationAmount() {
         return lastSpaceReclamationAmount;
      }
   }

   /**
    * Serializable row for one virtual disk: its files joined by comma and space, the first
    * datastore name found and the capacity in GB as text.
    */
   public static class VirtualDiskWrapper implements Serializable {
      public VirtualDiskWrapper(VMFlexAdapter adapter) {
      }


      /**
       * Starts empty instead of null, so a disk with no file list yields an empty string, and a
       * second populate call would append to earlier text.
       */
      private String files = "";
      private String datastores;
      private String capacity;
      private String size;

      public void populate(CachedVirtualDisk disk) {
         String delimiter = ", ";

         if (disk.getDiskFiles() != null) {
            // The raw list is cast unchecked to List<String>, so a non-string element would fail
            // with ClassCastException inside this loop.
            for (String fileName : (List<String>) (List) disk.getDiskFiles()) {

               // Only the first file holding a valid bracket pair sets the datastore; later files
               // never overwrite it.
               if (this.datastores == null) {
                  // [<datastore>] <folder>/<file>
                  int datastoreEnd;
                  int datastoreStart = fileName.indexOf("[");
                  datastoreEnd = fileName.indexOf("]");
                  // Requires "[" to appear before the first "]"; for "[ds1] vm/vm.vmdk" the
                  // datastore is "ds1", and names without brackets are skipped.
                  if (datastoreStart >= 0 && datastoreStart < datastoreEnd) {
                     this.datastores = fileName.substring(datastoreStart + 1, datastoreEnd);
                  }
               }

               files += fileName + delimiter;
            }

            // Strips the trailing delimiter; for files a and b the text goes from "a, b, " to "a,
            // b".
            if (files.endsWith(delimiter)) {
               files = files.substring(0, files.length() - delimiter.length());
            }
         }

         // round to the nearest 2 decimals and convert to string
         if (disk.getCapacityInKB() != null) {
            BigDecimal diskSize = new BigDecimal(disk.getCapacityInKB().longValue());
            // 1024 * 1024 = 1048576 KB per GB, so capacity is in GB: 10485760 KB gives "10.00",
            // and 1179648 KB gives 1.125, which half-even rounding makes "1.12".
            BigDecimal divisor = new BigDecimal(1024 * 1024);
            capacity = diskSize.divide(divisor, 2, BigDecimal.ROUND_HALF_EVEN).toPlainString();
         }


      }

      public String getFiles() {
         return files;
      }

      public void setFiles(String files) {
         this.files = files;
      }

      public String getDatastores() {
         return this.datastores;
      }

      public void setDatastores(String datastores) {
         this.datastores = datastores;
      }

      public String getCapacity() {
         return capacity;
      }

      public void setCapacity(String capacity) {
         this.capacity = capacity;
      }

      public String getSize() {
         return size;
      }

      public void setSize(String size) {
         this.size = size;
      }
   }
}
