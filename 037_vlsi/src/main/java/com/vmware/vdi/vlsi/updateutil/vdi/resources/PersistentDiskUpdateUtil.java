/*
 * Collects changes to persistent disk data as map entries keyed by dotted paths, one nested helper
 * per structure. Every helper keeps a prefix and a map, and each setter stores its argument under
 * prefix plus field name. PersistentDiskInfoUpdateUtil is the root. It creates its general and
 * storage helpers on first request, passes each its own map with "general." or "storage." added to
 * the prefix, and turns the whole map into a MapEntry array through UpdateUtil.getUpdates. Run the
 * setters first and call getUpdateMap last, so every entry is in the result.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.resources;

import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatastorePathId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PersistentDiskId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualDiskId;
import com.vmware.vdi.vlsi.binding.vdi.resources.PersistentDisk;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class PersistentDiskUpdateUtil
{
   @Deprecated
   public static class PersistentDiskSpecUpdateUtil
   {
      private String prefix;
      /**
       * This map may belong to a parent helper, so anything written here shows up in the parent's
       * map and in any sibling built on the same map.
       */
      private Map<String, Object> updates;

      /**
       * A null keyPrefix gives bare keys such as "virtualDisk". With a null updateMap, the entries
       * go into a new HashMap that no other object can reach.
       */
      public PersistentDiskSpecUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }

      public void setVirtualDisk(VirtualDiskId id)
      {
         // Keys are flat strings, so with prefix "spec." this writes "spec.virtualDisk". A second
         // call overwrites the first value instead of adding another entry.
         updates.put(prefix + "virtualDisk", id);
      }

      public void setAccessGroup(AccessGroupId id)
      {
         updates.put(prefix + "accessGroup", id);
      }

      public void setDesktop(DesktopId id)
      {
         updates.put(prefix + "desktop", id);
      }

      public void setUser(UserOrGroupId id)
      {
         updates.put(prefix + "user", id);
      }
   }

   @Deprecated
   public static class PersistentDiskGeneralDataUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      /**
       * The root helper passes prefix "general." and its own map here, so these setters write into
       * the root's map.
       */
      public PersistentDiskGeneralDataUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }

      public void setDesktop(DesktopId id)
      {
         // Under the root helper this becomes the key "general.desktop".
         updates.put(prefix + "desktop", id);
      }

      public void setDesktopName(String desktopName)
      {
         updates.put(prefix + "desktopName", desktopName);
      }

      public void setUser(UserOrGroupId id)
      {
         updates.put(prefix + "user", id);
      }

      public void setMachineName(String machineName)
      {
         // With prefix "general.", setMachineName("m1") stores "general.machineName" -> "m1".
         updates.put(prefix + "machineName", machineName);
      }

      public void setAccessGroup(AccessGroupId id)
      {
         updates.put(prefix + "accessGroup", id);
      }
   }

   @Deprecated
   public static class PersistentDiskStorageDataUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      public PersistentDiskStorageDataUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }
   }

   @Deprecated
   public static class DeleteSpecUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      public DeleteSpecUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }

      public void setDeleteFromDisk(Boolean deleteFromDisk)
      {
         // The Boolean is stored as given. In the default HashMap a null argument is kept as a
         // null value; the key is not removed.
         updates.put(prefix + "deleteFromDisk", deleteFromDisk);
      }
   }

   @Deprecated
   public static class RecreateMachineSpecUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      public RecreateMachineSpecUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }

      public void setId(PersistentDiskId id)
      {
         // Several helpers in this file use the field name "id". Their entries stay separate only
         // if their prefixes differ. Two helpers with the same prefix on one map overwrite each
         // other's "id".
         updates.put(prefix + "id", id);
      }

      public void setMachineName(String machineName)
      {
         updates.put(prefix + "machineName", machineName);
      }
   }

   @Deprecated
   public static class PersistentDiskRecreateMachineInfoUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      public PersistentDiskRecreateMachineInfoUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }

      public void setId(PersistentDiskId id)
      {
         updates.put(prefix + "id", id);
      }

      public void setMachine(MachineId id)
      {
         // Stores the MachineId under prefix + "machine", next to the "id" written by setId in the
         // same map.
         updates.put(prefix + "machine", id);
      }
   }

   @Deprecated
   public static class AttachSpecUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      public AttachSpecUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }

      public void setMachine(MachineId id)
      {
         updates.put(prefix + "machine", id);
      }
   }

   @Deprecated
   public static class DetachSpecUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      public DetachSpecUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }

      public void setArchiveDatastorePath(DatastorePathId id)
      {
         updates.put(prefix + "archiveDatastorePath", id);
      }
   }

   @Deprecated
   public static class ReplaceSpecUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      public ReplaceSpecUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }

      public void setMachine(MachineId id)
      {
         updates.put(prefix + "machine", id);
      }

      public void setArchiveDatastorePath(DatastorePathId id)
      {
         // If both setters are called, the machine and the archive path land under separate keys
         // in the same map.
         updates.put(prefix + "archiveDatastorePath", id);
      }
   }

   @Deprecated
   public static class PersistentDiskInfoUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;
      /**
       * Null until getGeneralUpdateUtil first runs, then reused. Every general-field change
       * therefore goes through one helper tied to this object's prefix and map.
       */
      private PersistentDiskGeneralDataUpdateUtil generalUpdateUtil = null;
      private PersistentDiskStorageDataUpdateUtil storageUpdateUtil = null;

      /**
       * Root form: an empty prefix and a new HashMap, so child keys begin directly with "general."
       * or "storage.".
       */
      public PersistentDiskInfoUpdateUtil()
      {
         this(null, null);
      }

      public PersistentDiskInfoUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }

      public MapEntry [] getUpdateMap()
      {
         // Passes the whole shared map, including entries written through the general and storage
         // helpers, because those helpers hold this same map.
         return UpdateUtil.getUpdates(updates);
      }

      public PersistentDiskGeneralDataUpdateUtil getGeneralUpdateUtil()
      {
         if (generalUpdateUtil == null) {
            // The child's prefix is fixed here, when it is created. For example, a root built with
            // prefix "disk." gives the child "disk.general.".
            generalUpdateUtil = new PersistentDiskGeneralDataUpdateUtil(prefix + "general.", updates);
         }

         return generalUpdateUtil;
      }

      public void setGeneral(PersistentDisk.PersistentDiskGeneralData data)
      {
         // Stores the whole object under the key "general". Keys already written through the
         // general helper, such as "general.desktop", are not cleared, so both kinds of entry can
         // be in the map together.
         updates.put(prefix + "general", data);
      }

      public PersistentDiskStorageDataUpdateUtil getStorageUpdateUtil()
      {
         if (storageUpdateUtil == null) {
            // Same lazy creation as the general helper. This child writes under "storage." into
            // this object's map.
            storageUpdateUtil = new PersistentDiskStorageDataUpdateUtil(prefix + "storage.", updates);
         }

         return storageUpdateUtil;
      }

      public void setStorage(PersistentDisk.PersistentDiskStorageData data)
      {
         // Stores the whole storage object under the single key "storage", alongside any
         // "storage." entries.
         updates.put(prefix + "storage", data);
      }
   }

   @Deprecated
   public static class PersistentDiskIncompatibleReasonsUpdateUtil
   {
      private String prefix;
      private Map<String, Object> updates;

      public PersistentDiskIncompatibleReasonsUpdateUtil(String keyPrefix, Map<String, Object> updateMap)
      {
         prefix = (keyPrefix == null) ? "":keyPrefix;
         updates = (updateMap == null) ? new HashMap<String, Object>():updateMap;
      }

      public void setId(PersistentDiskId id)
      {
         updates.put(prefix + "id", id);
      }
   }
}
