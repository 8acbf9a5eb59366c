/*
 * Lists user data disks from the directory, keeping only those whose admin folder grants the
 * caller the pool view privilege. Every public lookup fetches disks through AdamDataDiskManager
 * and passes them to visible, which resolves each disk's folder DN to a folder id and tests the
 * caller's effective privileges there. The single-disk lookup wraps its disk in a one-element list
 * to reuse that filter. The pool lookup joins the disks of the pool's VMs with detached disks
 * whose last pool is that pool.
 */
package com.vmware.vdi.admin.be;

import java.util.ArrayList;
import java.util.List;

import com.vmware.vdi.adamwrapper.adam.AdamDataDiskManager;
import com.vmware.vdi.adamwrapper.adam.AdamDesktopManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DataDisk;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.admin.be.inventory.AdminFolder;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager_internal;
import com.vmware.vdi.admin.be.roles.AdminPrivilege;
import com.vmware.vdi.admin.be.roles.PermissionManager;
import com.vmware.vdi.admin.ui.datadisk.DataDiskWrapper;

/**
 * The user data (persistent) disks the admin may see: those on folders where the admin holds
 * the pool view privilege.
 */
public class DataDiskManager {

   private static final DataDiskManager instance = new DataDiskManager();

   private final AdamDataDiskManager adamManager = AdamDataDiskManager.getInstance();

   public static DataDiskManager getInstance() {
      return instance;
   }

   private DataDiskManager() {
   }

   public List<DataDisk> getDataDisks(VDIContext ctx) {
      return visible(ctx, adamManager.getAll(ctx));
   }

   public List<DataDisk> getDataDisksForVM(VDIContext ctx, String vmId) {
      return visible(ctx, adamManager.getByVMId(ctx, vmId));
   }

   public List<DataDisk> getDataDisksForUserSid(VDIContext ctx, String userSid) {
      return visible(ctx, adamManager.getByUserSid(ctx, userSid));
   }

   public DataDisk getDataDiskById(VDIContext ctx, String diskId) {
      DataDisk disk = adamManager.getById(ctx, diskId);
      if (disk == null) {
         return null;
      }
      List<DataDisk> disks = new ArrayList<DataDisk>();
      disks.add(disk);
      // Null both when no disk has the id and when the caller may not view it, so a caller cannot
      // tell the two apart.
      return visible(ctx, disks).isEmpty() ? null : disk;
   }

   /** The disks of the pool's machines, and the archived disks whose last pool it was. */
   public List<DataDisk> getDataDisksForPool(VDIContext ctx, String poolId) {
      // This DN is compared, ignoring case, with each detached disk's last pool DN below.
      String poolDN = AdamDesktopManager.getInstance().getDN(ctx, poolId);
      List<DataDisk> disks = new ArrayList<DataDisk>();
      for (VM vm : AdamVMManager.getInstance().getByPoolId(ctx, poolId)) {
         disks.addAll(adamManager.getByVMId(ctx, vm.getId()));
      }
      // A second pass over all disks that takes only those with no VM DN; for example, a disk last
      // in this pool but now on no VM is listed here.
      for (DataDisk disk : adamManager.getAll(ctx)) {
         if (disk.getVmDN() == null && poolDN.equalsIgnoreCase(disk.getLastPoolDN())) {
            disks.add(disk);
         }
      }
      return visible(ctx, disks);
   }

   public List<DataDiskWrapper> getDataDiskWrappers(VDIContext ctx, List<DataDisk> disks) {
      List<DataDiskWrapper> wrappers = new ArrayList<DataDiskWrapper>();
      for (DataDisk disk : disks) {
         wrappers.add(getDataDiskWrapper(ctx, disk));
      }
      return wrappers;
   }

   public DataDiskWrapper getDataDiskWrapper(VDIContext ctx, DataDisk disk) {
      return new DataDiskWrapper(disk);
   }

   private static List<DataDisk> visible(VDIContext ctx, List<DataDisk> disks) {
      List<DataDisk> out = new ArrayList<DataDisk>();
      // A null list from the directory layer gives an empty list, not null.
      if (disks == null) {
         return out;
      }
      for (DataDisk disk : disks) {
         if (PermissionManager.testAllRequiredPermissinos(
               PermissionManager.getEffectivePrivilegesForFolder(ctx, folderId(ctx, disk)), AdminPrivilege.POOL_VIEW)) {
            out.add(disk);
         }
      }
      return out;
   }

   /**
    * Null when no folder matches the disk's folder DN; that null id is passed on to
    * getEffectivePrivilegesForFolder as it is.
    */
   private static String folderId(VDIContext ctx, DataDisk disk) {
      AdminFolder folder = AdminInventoryManager_internal.getInstance().getFolderByDN(ctx, disk.getAdminFolderDN());
      return folder == null ? null : folder.getId();
   }
}
