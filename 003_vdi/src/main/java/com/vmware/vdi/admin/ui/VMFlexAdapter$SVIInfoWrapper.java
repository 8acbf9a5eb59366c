package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.admin.ui.common.VMWrapperUtil;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.List;

/**
 * Serializable SVI details for the client. The adapter argument is accepted but not stored.
 */
public class VMFlexAdapter$SVIInfoWrapper implements Serializable {
   public VMFlexAdapter$SVIInfoWrapper(VMFlexAdapter adapter, VM vm) {

      // The base image is the parent VM path joined directly to the snapshot path, with no
      // separator. If either part is null, the word "null" appears in the text.
      baseImage = vm.getSviParentVMPath() + vm.getSviSnapshotPath();
      pendingImage = vm.getSviPendingVM();
      // The last refresh time is turned into localized text with a short date and a medium time.
      // It stays null when the VM has never been refreshed.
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
