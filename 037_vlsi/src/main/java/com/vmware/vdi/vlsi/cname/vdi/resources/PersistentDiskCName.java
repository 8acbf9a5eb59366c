/*
 * Builds typed, dot-separated field names for the persistent disk binding objects; the outer class
 * and every nested class are marked deprecated. Each constructor passes its prefix to the CName
 * base, then names each field as the prefix plus a dot plus the field name, with null meaning no
 * prefix. Every class except PersistentDiskInfoCName holds only flat CName fields.
 * PersistentDiskInfoCName places the general and storage trees under "general" and "storage", so
 * its shared instance yields names such as "general.status" and "storage.capacityMB".
 */
package com.vmware.vdi.vlsi.cname.vdi.resources;

import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatastorePathId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PersistentDiskId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualDiskId;
import com.vmware.vdi.vlsi.binding.vdi.resources.PersistentDisk;
import com.vmware.vdi.vlsi.cname.CName;

import java.util.Calendar;

/**
 * Groups name classes for disk specs, data and operation results: delete, recreate machine,
 * attach, detach and replace.
 */
@Deprecated
public class PersistentDiskCName {

   /**
    * Names the virtual disk, access group, desktop and user, each typed by its id class.
    */
   @Deprecated
   public static class PersistentDiskSpecCName extends CName<PersistentDisk.PersistentDiskSpec> {

      public final CName<VirtualDiskId> virtualDisk;
      public final CName<AccessGroupId> accessGroup;
      public final CName<DesktopId> desktop;
      public final CName<UserOrGroupId> user;

      public PersistentDiskSpecCName() {
         this(null);
      }

      @Deprecated
      public PersistentDiskSpecCName(String prefix) {
         // Follows the same prefix rule as the other classes: for prefix "s" the base gets "s" and
         // the fields get "s.virtualDisk", "s.accessGroup" and so on, while null gives the bare
         // field names.
         super(prefix == null ? "" : prefix);
         prefix =  prefix == null ? "" : prefix + ".";         
         this.virtualDisk = new CName<VirtualDiskId>(prefix + "virtualDisk");
         this.accessGroup = new CName<AccessGroupId>(prefix + "accessGroup");
         this.desktop = new CName<DesktopId>(prefix + "desktop");
         this.user = new CName<UserOrGroupId>(prefix + "user");
      }
   }

   /**
    * Mixes ids with matching string names, such as desktop, typed DesktopId, beside desktopName,
    * typed String, and machine beside machineName.
    */
   @Deprecated
   public static class PersistentDiskGeneralDataCName extends CName<PersistentDisk.PersistentDiskGeneralData> {

      public final CName<String> name;
      public final CName<DesktopId> desktop;
      public final CName<String> desktopName;
      public final CName<UserOrGroupId> user;
      public final CName<MachineId> machine;
      public final CName<String> machineName;
      public final CName<AccessGroupId> accessGroup;
      public final CName<String> usage;
      public final CName<String> status;
      /**
       * The only time-valued name in this file, typed with java.util.Calendar.
       */
      public final CName<Calendar> lastAttachedTime;

      public PersistentDiskGeneralDataCName() {
         this(null);
      }

      @Deprecated
      public PersistentDiskGeneralDataCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix =  prefix == null ? "" : prefix + ".";         
         this.name = new CName<String>(prefix + "name");
         this.desktop = new CName<DesktopId>(prefix + "desktop");
         this.desktopName = new CName<String>(prefix + "desktopName");
         this.user = new CName<UserOrGroupId>(prefix + "user");
         this.machine = new CName<MachineId>(prefix + "machine");
         this.machineName = new CName<String>(prefix + "machineName");
         this.accessGroup = new CName<AccessGroupId>(prefix + "accessGroup");
         this.usage = new CName<String>(prefix + "usage");
         this.status = new CName<String>(prefix + "status");
         this.lastAttachedTime = new CName<Calendar>(prefix + "lastAttachedTime");
      }
   }

   /**
    * Names the vCenter id, the datastore name and capacityMB, which is Long-typed.
    */
   @Deprecated
   public static class PersistentDiskStorageDataCName extends CName<PersistentDisk.PersistentDiskStorageData> {

      public final CName<VirtualCenterId> virtualCenter;
      public final CName<String> datastoreName;
      public final CName<Long> capacityMB;

      public PersistentDiskStorageDataCName() {
         this(null);
      }

      @Deprecated
      public PersistentDiskStorageDataCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix =  prefix == null ? "" : prefix + ".";         
         this.virtualCenter = new CName<VirtualCenterId>(prefix + "virtualCenter");
         this.datastoreName = new CName<String>(prefix + "datastoreName");
         this.capacityMB = new CName<Long>(prefix + "capacityMB");
      }
   }

   /**
    * Holds one Boolean name, deleteFromDisk, which is just "deleteFromDisk" when there is no
    * prefix.
    */
   @Deprecated
   public static class DeleteSpecCName extends CName<PersistentDisk.DeleteSpec> {

      public final CName<Boolean> deleteFromDisk;

      public DeleteSpecCName() {
         this(null);
      }

      @Deprecated
      public DeleteSpecCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix =  prefix == null ? "" : prefix + ".";         
         this.deleteFromDisk = new CName<Boolean>(prefix + "deleteFromDisk");
      }
   }

   /**
    * Names a disk id plus a machine name string. PersistentDiskRecreateMachineInfoCName below
    * pairs the same id type with a MachineId instead of a string.
    */
   @Deprecated
   public static class RecreateMachineSpecCName extends CName<PersistentDisk.RecreateMachineSpec> {

      public final CName<PersistentDiskId> id;
      public final CName<String> machineName;

      public RecreateMachineSpecCName() {
         this(null);
      }

      @Deprecated
      public RecreateMachineSpecCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix =  prefix == null ? "" : prefix + ".";         
         this.id = new CName<PersistentDiskId>(prefix + "id");
         this.machineName = new CName<String>(prefix + "machineName");
      }
   }

   @Deprecated
   public static class PersistentDiskRecreateMachineInfoCName extends CName<PersistentDisk.PersistentDiskRecreateMachineInfo> {

      public final CName<PersistentDiskId> id;
      public final CName<MachineId> machine;

      public PersistentDiskRecreateMachineInfoCName() {
         this(null);
      }

      @Deprecated
      public PersistentDiskRecreateMachineInfoCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix =  prefix == null ? "" : prefix + ".";         
         this.id = new CName<PersistentDiskId>(prefix + "id");
         this.machine = new CName<MachineId>(prefix + "machine");
      }
   }

   /**
    * Names only a machine id. ReplaceSpecCName has the same machine name plus the
    * archiveDatastorePath name that DetachSpecCName uses.
    */
   @Deprecated
   public static class AttachSpecCName extends CName<PersistentDisk.AttachSpec> {

      public final CName<MachineId> machine;

      public AttachSpecCName() {
         this(null);
      }

      @Deprecated
      public AttachSpecCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix =  prefix == null ? "" : prefix + ".";         
         this.machine = new CName<MachineId>(prefix + "machine");
      }
   }

   @Deprecated
   public static class DetachSpecCName extends CName<PersistentDisk.DetachSpec> {

      public final CName<DatastorePathId> archiveDatastorePath;

      public DetachSpecCName() {
         this(null);
      }

      @Deprecated
      public DetachSpecCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix =  prefix == null ? "" : prefix + ".";         
         this.archiveDatastorePath = new CName<DatastorePathId>(prefix + "archiveDatastorePath");
      }
   }

   /**
    * Combines the attach and detach names: a MachineId-typed machine and a DatastorePathId-typed
    * archiveDatastorePath.
    */
   @Deprecated
   public static class ReplaceSpecCName extends CName<PersistentDisk.ReplaceSpec> {

      public final CName<MachineId> machine;
      public final CName<DatastorePathId> archiveDatastorePath;

      public ReplaceSpecCName() {
         this(null);
      }

      @Deprecated
      public ReplaceSpecCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix =  prefix == null ? "" : prefix + ".";         
         this.machine = new CName<MachineId>(prefix + "machine");
         this.archiveDatastorePath = new CName<DatastorePathId>(prefix + "archiveDatastorePath");
      }
   }

   @Deprecated
   public static class PersistentDiskInfoCName extends CName<PersistentDisk.PersistentDiskInfo> {

      /**
       * A shared root instance built during class initialisation with a null prefix, so
       * PERSISTENT_DISK_INFO_CNAME.general.machineName is "general.machineName".
       */
      public final static PersistentDiskInfoCName PERSISTENT_DISK_INFO_CNAME = new PersistentDiskInfoCName();

      public final CName<PersistentDiskId> id;
      public final PersistentDiskGeneralDataCName general;
      public final PersistentDiskStorageDataCName storage;

      public PersistentDiskInfoCName() {
         this(null);
      }

      @Deprecated
      public PersistentDiskInfoCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix =  prefix == null ? "" : prefix + ".";         
         this.id = new CName<PersistentDiskId>(prefix + "id");
         // Gives the nested trees this object's prefix plus "general" or "storage", so for prefix
         // "p" the status name is "p.general.status".
         this.general = new PersistentDiskGeneralDataCName(prefix + "general");
         this.storage = new PersistentDiskStorageDataCName(prefix + "storage");
      }
   }

   /**
    * Names the disk id, a Boolean compatible flag, and incompatibleReasons, which covers the whole
    * String array.
    */
   @Deprecated
   public static class PersistentDiskIncompatibleReasonsCName extends CName<PersistentDisk.PersistentDiskIncompatibleReasons> {

      public final CName<PersistentDiskId> id;
      public final CName<Boolean> compatible;
      public final CName<String[]> incompatibleReasons;

      public PersistentDiskIncompatibleReasonsCName() {
         this(null);
      }

      @Deprecated
      public PersistentDiskIncompatibleReasonsCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix =  prefix == null ? "" : prefix + ".";         
         this.id = new CName<PersistentDiskId>(prefix + "id");
         this.compatible = new CName<Boolean>(prefix + "compatible");
         this.incompatibleReasons = new CName<String[]>(prefix + "incompatibleReasons");
      }
   }

}
