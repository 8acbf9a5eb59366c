package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.coreadmin.vccache.CachedVirtualDisk;
import com.vmware.vdi.coreadmin.vccache.CachedVirtualMachine;
import com.vmware.vdi.coreadmin.vccache.CachedVirtualMachine$PowerState;
import com.vmware.vdi.desktoptracker.VmInformation;
import com.vmware.vdi.desktoptracker.VmInformation$CBRC_STATUS;
import com.vmware.vdi.desktoptracker.VmInformation$SeSparseReclamationStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.MissingResourceException;

/**
 * Serializable vCenter view of one VM. Its two populate overloads fill separate field groups: the
 * inventory VM gives the names, and the cached VM gives the guest OS, path, state and memory.
 */
public class VMFlexAdapter$VCenterSettings implements Serializable {

   private String vmName;
   private String adMachineName;
   private String guestOS;
   private String state;
   private String memoryAllocated;
   private String esxHost;
   private String vCenterServer;
   private String path;
   private List virtualDisks;
   private VMFlexAdapter adapter;
   private VmInformation$CBRC_STATUS cbrcStatus;

   private VmInformation$SeSparseReclamationStatus spaceReclamationStatus;
   private Date lastSpaceReclamationTime;
   private long lastSpaceReclamationAmount;

   public VMFlexAdapter$VCenterSettings(VMFlexAdapter adapter) {
      this.adapter = adapter;
      virtualDisks = new ArrayList();
      spaceReclamationStatus = null;
      lastSpaceReclamationTime = null;
      lastSpaceReclamationAmount = 0;
   }

   public void populate(CachedVirtualMachine cachedVm) {
      // The guest name reported at runtime is preferred. The configured guest name is used when
      // the runtime value is null.
      this.guestOS = (cachedVm.getGuestFullName() != null) ? cachedVm.getGuestFullName() : cachedVm
               .getConfigGuestFullName();
      this.path = cachedVm.getFullVcPath();
      CachedVirtualMachine$PowerState powerState = cachedVm.getRuntimePowerState();
      if (powerState != null) {
         try {
            // The power state enum name is used as a resource key. If the bundle has no entry for
            // it, the raw enum name is shown instead of failing.
            state = Util.getString(powerState.name());
         } catch (MissingResourceException mre) {
            VMFlexAdapter.logger.error("missing property in resource bundle:" + powerState.name());
            state = powerState.name();
         }
      }


      // The memory value is put into the localized "MemoryAllocated" message. It stays null when
      // the cache has no memory size.
      memoryAllocated = (cachedVm.getConfigHardwareMemoryMB() == null) ? null : Util.getString(
               "MemoryAllocated", cachedVm.getConfigHardwareMemoryMB().toString());

   }

   public void populate(VM vm) {
      this.adMachineName = vm.getIpHostNumber();
      this.vmName = vm.getDisplayName();
   }

   public void addVirtualDisk(CachedVirtualDisk disk) {
      // The adapter is passed on to each disk wrapper.
      VMFlexAdapter$VirtualDiskWrapper vdw = new VMFlexAdapter$VirtualDiskWrapper(adapter);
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
   public VmInformation$CBRC_STATUS getCbrcStatus() {
      // An unset status is reported as OFF, so the client never receives null.
      if (cbrcStatus == null) {
         return VmInformation$CBRC_STATUS.OFF;
      }
      return cbrcStatus;
   }

   /**
    * @param cbrcStatus the cbrcStatus to set
    */
   public void setCbrcStatus(VmInformation$CBRC_STATUS cbrcStatus) {
      this.cbrcStatus = cbrcStatus;
   }


   public void populateSeSparse(VmInformation vmInfo) {
      spaceReclamationStatus = vmInfo.getSpaceReclamationStatus();
      lastSpaceReclamationTime = vmInfo.getLastSpaceReclamationTime();
      // Without a call to this method, the amount stays 0 and the status and time stay null.
      lastSpaceReclamationAmount = vmInfo.getLastSpaceReclamationAmount();
   }

   /**
    * @return the spaceReclamationStatus
    */
   public VmInformation$SeSparseReclamationStatus getSpaceReclamationStatus() {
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
