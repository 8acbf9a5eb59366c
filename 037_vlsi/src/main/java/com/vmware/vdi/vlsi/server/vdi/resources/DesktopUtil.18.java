package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface DesktopUtil {

   /*
    * Helper for the virtual center names data: reads and writes its members,
    * converts values, and checks member names and types.
    */
   public class VirtualCenterNamesDataUtil implements ServerUtil<Desktop.VirtualCenterNamesData> {

      private final String prefix;
      private final String cNameTemplatePath;
      private final String cNameParentVmPath;
      private final String cNameSnapshotPath;
      private final String cNameImageManagementStreamName;
      private final String cNameImageManagementTagName;
      private final String cNameDatacenterPath;
      private final String cNameVmFolderPath;
      private final String cNameHostOrClusterPath;
      private final String cNameResourcePoolPath;
      private final String cNameDatastorePaths;
      private final String cNameSdrsClusterPath;
      private final String cNamePersistentDiskDatastorePaths;
      private final String cNameReplicaDiskDatastorePath;
      private final String cNameNicNames;
      private final String cNameNetworkLabelNames;
      private final String cNameCustomizationSpecName;

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Returns a new list each call, never null; a null field gives an empty list. Changing the
       * result does not change data.
       */
      public List<String> getDatastorePaths(Desktop.VirtualCenterNamesData data) {
         List<String> list = new ArrayList<>();
         if (data.datastorePaths == null) {
            return list;
         }
         for (String s : data.datastorePaths) {
            list.add(s);
         }
         return list;
      }

      public List<String> getPersistentDiskDatastorePaths(Desktop.VirtualCenterNamesData data) {
         List<String> list = new ArrayList<>();
         if (data.persistentDiskDatastorePaths == null) {
            return list;
         }
         for (String s : data.persistentDiskDatastorePaths) {
            list.add(s);
         }
         return list;
      }

      public List<String> getNicNames(Desktop.VirtualCenterNamesData data) {
         List<String> list = new ArrayList<>();
         if (data.nicNames == null) {
            return list;
         }
         for (String s : data.nicNames) {
            list.add(s);
         }
         return list;
      }

      public List<String> getNetworkLabelNames(Desktop.VirtualCenterNamesData data) {
         List<String> list = new ArrayList<>();
         if (data.networkLabelNames == null) {
            return list;
         }
         for (String s : data.networkLabelNames) {
            list.add(s);
         }
         return list;
      }

      /**
       * Null clears the member, a String sets it, and any other type is an invalid-type fault
       * naming this member. The other single-value setters follow the same rule.
       */
      public void setTemplatePath(Desktop.VirtualCenterNamesData data, Object arg) {
         if (arg == null) {
            data.templatePath = null;
         } else if (!(arg instanceof String)) {
            throw FaultUtil.createInvalidType(this.cNameTemplatePath, String.class,
            "Invalid argument type for this member.");
         } else {
            data.templatePath = (String) arg;
         }
      }

      public void setParentVmPath(Desktop.VirtualCenterNamesData data, Object arg) {
         if (arg == null) {
            data.parentVmPath = null;
         } else if (!(arg instanceof String)) {
            throw FaultUtil.createInvalidType(this.cNameParentVmPath, String.class,
            "Invalid argument type for this member.");
         } else {
            data.parentVmPath = (String) arg;
         }
      }

      public void setSnapshotPath(Desktop.VirtualCenterNamesData data, Object arg) {
         if (arg == null) {
            data.snapshotPath = null;
         } else if (!(arg instanceof String)) {
            throw FaultUtil.createInvalidType(this.cNameSnapshotPath, String.class,
            "Invalid argument type for this member.");
         } else {
            data.snapshotPath = (String) arg;
         }
      }

      public void setImageManagementStreamName(Desktop.VirtualCenterNamesData data, Object arg) {
         if (arg == null) {
            data.imageManagementStreamName = null;
         } else if (!(arg instanceof String)) {
            throw FaultUtil.createInvalidType(this.cNameImageManagementStreamName, String.class,
            "Invalid argument type for this member.");
         } else {
            data.imageManagementStreamName = (String) arg;
         }
      }

      public void setImageManagementTagName(Desktop.VirtualCenterNamesData data, Object arg) {
         if (arg == null) {
            data.imageManagementTagName = null;
         } else if (!(arg instanceof String)) {
            throw FaultUtil.createInvalidType(this.cNameImageManagementTagName, String.class,
            "Invalid argument type for this member.");
         } else {
            data.imageManagementTagName = (String) arg;
         }
      }

      public void setDatacenterPath(Desktop.VirtualCenterNamesData data, Object arg) {
         if (arg == null) {
            data.datacenterPath = null;
         } else if (!(arg instanceof String)) {
            throw FaultUtil.createInvalidType(this.cNameDatacenterPath, String.class,
            "Invalid argument type for this member.");
         } else {
            data.datacenterPath = (String) arg;
         }
      }

      public void setVmFolderPath(Desktop.VirtualCenterNamesData data, Object arg) {
         if (arg == null) {
            data.vmFolderPath = null;
         } else if (!(arg instanceof String)) {
            throw FaultUtil.createInvalidType(this.cNameVmFolderPath, String.class,
            "Invalid argument type for this member.");
         } else {
            data.vmFolderPath = (String) arg;
         }
      }

      public void setHostOrClusterPath(Desktop.VirtualCenterNamesData data, Object arg) {
         if (arg == null) {
            data.hostOrClusterPath = null;
         } else if (!(arg instanceof String)) {
            throw FaultUtil.createInvalidType(this.cNameHostOrClusterPath, String.class,
            "Invalid argument type for this member.");
         } else {
            data.hostOrClusterPath = (String) arg;
         }
      }

      public void setResourcePoolPath(Desktop.VirtualCenterNamesData data, Object arg) {
         if (arg == null) {
            data.resourcePoolPath = null;
         } else if (!(arg instanceof String)) {
            throw FaultUtil.createInvalidType(this.cNameResourcePoolPath, String.class,
            "Invalid argument type for this member.");
         } else {
            data.resourcePoolPath = (String) arg;
         }
      }

      @SuppressWarnings("unchecked")
      public void setDatastorePaths(Desktop.VirtualCenterNamesData data, Object arg) {
         if (arg == null) {
            data.datastorePaths = null;
         } else if (arg instanceof List) {
            // The element type is not checked at the cast. A list holding non-String values fails
            // only when an element is copied into the array, with ClassCastException rather than
            // an invalid-type fault.
            setDatastorePaths(data, (List<String>) arg);
         } else if (!(arg instanceof String[])) {
            throw FaultUtil.createInvalidType(this.cNameDatastorePaths, String[].class,
            "Invalid argument type for this member.");
         } else {
            // The caller's array is stored by reference, not copied, so later changes to that
            // array show through data.
            data.datastorePaths = (String[]) arg;
         }
      }

      public void setSdrsClusterPath(Desktop.VirtualCenterNamesData data, Object arg) {
         if (arg == null) {
            data.sdrsClusterPath = null;
         } else if (!(arg instanceof String)) {
            throw FaultUtil.createInvalidType(this.cNameSdrsClusterPath, String.class,
            "Invalid argument type for this member.");
         } else {
            data.sdrsClusterPath = (String) arg;
         }
      }

      @SuppressWarnings("unchecked")
      public void setPersistentDiskDatastorePaths(Desktop.VirtualCenterNamesData data, Object arg) {
         if (arg == null) {
            data.persistentDiskDatastorePaths = null;
         } else if (arg instanceof List) {
            setPersistentDiskDatastorePaths(data, (List<String>) arg);
         } else if (!(arg instanceof String[])) {
            throw FaultUtil.createInvalidType(this.cNamePersistentDiskDatastorePaths,
            String[].class, "Invalid argument type for this member.");
         } else {
            data.persistentDiskDatastorePaths = (String[]) arg;
         }
      }

      public void setReplicaDiskDatastorePath(Desktop.VirtualCenterNamesData data, Object arg) {
         if (arg == null) {
            data.replicaDiskDatastorePath = null;
         } else if (!(arg instanceof String)) {
            throw FaultUtil.createInvalidType(this.cNameReplicaDiskDatastorePath, String.class,
            "Invalid argument type for this member.");
         } else {
            data.replicaDiskDatastorePath = (String) arg;
         }
      }

      @SuppressWarnings("unchecked")
      public void setNicNames(Desktop.VirtualCenterNamesData data, Object arg) {
         if (arg == null) {
            data.nicNames = null;
         } else if (arg instanceof List) {
            setNicNames(data, (List<String>) arg);
         } else if (!(arg instanceof String[])) {
            throw FaultUtil.createInvalidType(this.cNameNicNames, String[].class,
            "Invalid argument type for this member.");
         } else {
            data.nicNames = (String[]) arg;
         }
      }

      @SuppressWarnings("unchecked")
      public void setNetworkLabelNames(Desktop.VirtualCenterNamesData data, Object arg) {
         if (arg == null) {
            data.networkLabelNames = null;
         } else if (arg instanceof List) {
            setNetworkLabelNames(data, (List<String>) arg);
         } else if (!(arg instanceof String[])) {
            throw FaultUtil.createInvalidType(this.cNameNetworkLabelNames, String[].class,
            "Invalid argument type for this member.");
         } else {
            data.networkLabelNames = (String[]) arg;
         }
      }

      public void setCustomizationSpecName(Desktop.VirtualCenterNamesData data, Object arg) {
         if (arg == null) {
            data.customizationSpecName = null;
         } else if (!(arg instanceof String)) {
            throw FaultUtil.createInvalidType(this.cNameCustomizationSpecName, String.class,
            "Invalid argument type for this member.");
         } else {
            data.customizationSpecName = (String) arg;
         }
      }

      /**
       * Null and empty both store null, so the field never holds a zero-length array from this
       * path; getDatastorePaths turns that null back into an empty list. Otherwise the elements
       * are copied in iteration order, for example ["a", "b"] becomes a new String[2] {"a", "b"}.
       */
      public void setDatastorePaths(Desktop.VirtualCenterNamesData data, List<String> arg) {
         if (arg == null || arg.isEmpty()) {
            data.datastorePaths = null;
         } else {
            data.datastorePaths = new String[arg.size()];
            int i = 0;
            for (String s : arg) {
               data.datastorePaths[i] = s;
               i++;
            }
         }
      }

      public void
         setPersistentDiskDatastorePaths(Desktop.VirtualCenterNamesData data, List<String> arg) {
         if (arg == null || arg.isEmpty()) {
            data.persistentDiskDatastorePaths = null;
         } else {
            data.persistentDiskDatastorePaths = new String[arg.size()];
            int i = 0;
            for (String s : arg) {
               data.persistentDiskDatastorePaths[i] = s;
               i++;
            }
         }
      }

      public void setNicNames(Desktop.VirtualCenterNamesData data, List<String> arg) {
         if (arg == null || arg.isEmpty()) {
            data.nicNames = null;
         } else {
            data.nicNames = new String[arg.size()];
            int i = 0;
            for (String s : arg) {
               data.nicNames[i] = s;
               i++;
            }
         }
      }

      public void setNetworkLabelNames(Desktop.VirtualCenterNamesData data, List<String> arg) {
         if (arg == null || arg.isEmpty()) {
            data.networkLabelNames = null;
         } else {
            data.networkLabelNames = new String[arg.size()];
            int i = 0;
            for (String s : arg) {
               data.networkLabelNames[i] = s;
               i++;
            }
         }
      }

      /**
       * Applies one member by name. With checkForReadOnly true (the update path), the image
       * management stream and tag members are rejected as read-only and an unknown name is a
       * fault. With it false (the read path), both are accepted and unknown names are skipped.
       */
      public void setMember(Desktop.VirtualCenterNamesData data, String name, Object arg,
         boolean checkForReadOnly) {
         // A null name is reported with the text "null" as the member name, since there is no name
         // to report.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameTemplatePath)) {
            setTemplatePath(data, arg);
         } else if (name.equals(this.cNameParentVmPath)) {
            setParentVmPath(data, arg);
         } else if (name.equals(this.cNameSnapshotPath)) {
            setSnapshotPath(data, arg);
         } else if (name.equals(this.cNameImageManagementStreamName)) {
            if (checkForReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setImageManagementStreamName(data, arg);
         } else if (name.equals(this.cNameImageManagementTagName)) {
            if (checkForReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setImageManagementTagName(data, arg);
         } else if (name.equals(this.cNameDatacenterPath)) {
            setDatacenterPath(data, arg);
         } else if (name.equals(this.cNameVmFolderPath)) {
            setVmFolderPath(data, arg);
         } else if (name.equals(this.cNameHostOrClusterPath)) {
            setHostOrClusterPath(data, arg);
         } else if (name.equals(this.cNameResourcePoolPath)) {
            setResourcePoolPath(data, arg);
         } else if (name.equals(this.cNameDatastorePaths)) {
            setDatastorePaths(data, arg);
         } else if (name.equals(this.cNameSdrsClusterPath)) {
            setSdrsClusterPath(data, arg);
         } else if (name.equals(this.cNamePersistentDiskDatastorePaths)) {
            setPersistentDiskDatastorePaths(data, arg);
         } else if (name.equals(this.cNameReplicaDiskDatastorePath)) {
            setReplicaDiskDatastorePath(data, arg);
         } else if (name.equals(this.cNameNicNames)) {
            setNicNames(data, arg);
         } else if (name.equals(this.cNameNetworkLabelNames)) {
            setNetworkLabelNames(data, arg);
         } else if (name.equals(this.cNameCustomizationSpecName)) {
            setCustomizationSpecName(data, arg);
         } else if (checkForReadOnly) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Sets every entry with read-only checks on and then validates the whole object. A fault
       * from any entry stops the loop, but entries already applied stay on data, so data can be
       * left partly updated.
       */
      public void update(Desktop.VirtualCenterNamesData data, Map<String, Object> values) {
         for (Map.Entry<String, Object> entry : values.entrySet()) {
            // Map order decides which member is set first; if several entries are bad, the first
            // one met raises the fault.
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         // Validation runs only after all members are set, so checks across members see the final
         // combined state.
         validate(data);
      }

      @Override
      public Class<Desktop.VirtualCenterNamesData> getDataObjectClass() {
         return Desktop.VirtualCenterNamesData.class;
      }

      @Override
      public Desktop.VirtualCenterNamesData create() {
         return new Desktop.VirtualCenterNamesData();
      }

      @Override
      @SuppressWarnings({"unchecked", "rawtypes"})
      public void read(Desktop.VirtualCenterNamesData data, DALEntityDefinition entityDefn,
         DALObjectStore.DALPartialObject partialObject) {
         for (Map.Entry<String, Object> entry :
            (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(partialObject)) {
            // Passes false so stored values can fill the read-only image management members, and
            // so attributes in the entity definition with no matching member are ignored rather
            // than failing the read.
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes only members whose attribute the entity definition declares, so one helper can
       * serve definitions that hold a subset of the members. Read-only members are written here
       * too; the read-only rule applies only to update.
       */
      @Override
      public void write(Desktop.VirtualCenterNamesData data, DALEntityDefinition entityDefn,
         DALObjectStore.DALPartialObject partialObject) {
         if (entityDefn.getAttrDefn(this.cNameTemplatePath) != null) {
            entityDefn.setInPartialObject(partialObject, this.cNameTemplatePath, data.templatePath);
         }
         if (entityDefn.getAttrDefn(this.cNameParentVmPath) != null) {
            entityDefn.setInPartialObject(partialObject, this.cNameParentVmPath, data.parentVmPath);
         }
         if (entityDefn.getAttrDefn(this.cNameSnapshotPath) != null) {
            entityDefn
               .setInPartialObject(partialObject, this.cNameSnapshotPath, data.snapshotPath);
         }
         if (entityDefn.getAttrDefn(this.cNameImageManagementStreamName) != null) {
            entityDefn.setInPartialObject(partialObject, this.cNameImageManagementStreamName,
               data.imageManagementStreamName);
         }
         if (entityDefn.getAttrDefn(this.cNameImageManagementTagName) != null) {
            entityDefn.setInPartialObject(partialObject, this.cNameImageManagementTagName,
               data.imageManagementTagName);
         }
         if (entityDefn.getAttrDefn(this.cNameDatacenterPath) != null) {
            entityDefn.setInPartialObject(partialObject, this.cNameDatacenterPath,
               data.datacenterPath);
         }
         if (entityDefn.getAttrDefn(this.cNameVmFolderPath) != null) {
            entityDefn.setInPartialObject(partialObject, this.cNameVmFolderPath, data.vmFolderPath);
         }
         if (entityDefn.getAttrDefn(this.cNameHostOrClusterPath) != null) {
            entityDefn.setInPartialObject(partialObject, this.cNameHostOrClusterPath,
               data.hostOrClusterPath);
         }
         if (entityDefn.getAttrDefn(this.cNameResourcePoolPath) != null) {
            entityDefn.setInPartialObject(partialObject, this.cNameResourcePoolPath,
               data.resourcePoolPath);
         }
         // Array members are stored as lists, and a null array is written as an empty list, not
         // null.
         if (entityDefn.getAttrDefn(this.cNameDatastorePaths) != null) {
            entityDefn.setInPartialObject(partialObject, this.cNameDatastorePaths,
               getDatastorePaths(data));
         }
         if (entityDefn.getAttrDefn(this.cNameSdrsClusterPath) != null) {
            entityDefn.setInPartialObject(partialObject, this.cNameSdrsClusterPath,
               data.sdrsClusterPath);
         }
         if (entityDefn.getAttrDefn(this.cNamePersistentDiskDatastorePaths) != null) {
            entityDefn.setInPartialObject(partialObject, this.cNamePersistentDiskDatastorePaths,
               getPersistentDiskDatastorePaths(data));
         }
         if (entityDefn.getAttrDefn(this.cNameReplicaDiskDatastorePath) != null) {
            entityDefn.setInPartialObject(partialObject, this.cNameReplicaDiskDatastorePath,
               data.replicaDiskDatastorePath);
         }
         if (entityDefn.getAttrDefn(this.cNameNicNames) != null) {
            entityDefn.setInPartialObject(partialObject, this.cNameNicNames, getNicNames(data));
         }
         if (entityDefn.getAttrDefn(this.cNameNetworkLabelNames) != null) {
            entityDefn.setInPartialObject(partialObject, this.cNameNetworkLabelNames,
               getNetworkLabelNames(data));
         }
         if (entityDefn.getAttrDefn(this.cNameCustomizationSpecName) != null) {
            entityDefn.setInPartialObject(partialObject, this.cNameCustomizationSpecName,
               data.customizationSpecName);
         }
      }

      /**
       * Checks a query value against the named member's type and returns it in the form used for
       * storage: String members pass through, array members come back as a List. An unknown or
       * null name is a fault.
       */
      @Override
      public Object checkForQuery(String name, Object arg) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameTemplatePath)) {
            try {
               // A null arg casts without error, so a null query value is returned as null for
               // String members.
               return (String) arg;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
               "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNameParentVmPath)) {
            try {
               return (String) arg;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
               "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNameSnapshotPath)) {
            try {
               return (String) arg;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
               "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNameImageManagementStreamName)) {
            try {
               return (String) arg;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
               "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNameImageManagementTagName)) {
            try {
               return (String) arg;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
               "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNameDatacenterPath)) {
            try {
               return (String) arg;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
               "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNameVmFolderPath)) {
            try {
               return (String) arg;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
               "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNameHostOrClusterPath)) {
            try {
               return (String) arg;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
               "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNameResourcePoolPath)) {
            try {
               return (String) arg;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
               "Invalid argument type for this member.");
            }
         }
         // A null value becomes an empty list, the same as what write stores for a null array, so
         // querying for "no paths" matches stored rows. Only a String[] is accepted here; a List
         // arg is a type fault, unlike in setDatastorePaths.
         if (name.equals(this.cNameDatastorePaths)) {
            List<String> list = new ArrayList<>();
            if (arg == null) {
               return list;
            }
            try {
               String[] values = (String[]) arg;
               for (String s : values) {
                  list.add(s);
               }
               return list;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String[].class,
               "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNameSdrsClusterPath)) {
            try {
               return (String) arg;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
               "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNamePersistentDiskDatastorePaths)) {
            List<String> list = new ArrayList<>();
            if (arg == null) {
               return list;
            }
            try {
               String[] values = (String[]) arg;
               for (String s : values) {
                  list.add(s);
               }
               return list;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String[].class,
               "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNameReplicaDiskDatastorePath)) {
            try {
               return (String) arg;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
               "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNameNicNames)) {
            List<String> list = new ArrayList<>();
            if (arg == null) {
               return list;
            }
            try {
               String[] values = (String[]) arg;
               for (String s : values) {
                  list.add(s);
               }
               return list;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String[].class,
               "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNameNetworkLabelNames)) {
            List<String> list = new ArrayList<>();
            if (arg == null) {
               return list;
            }
            try {
               String[] values = (String[]) arg;
               for (String s : values) {
                  list.add(s);
               }
               return list;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String[].class,
               "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNameCustomizationSpecName)) {
            try {
               return (String) arg;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
               "Invalid argument type for this member.");
            }
         }
         // Reached only when no member name matched; each matching branch either returns or
         // throws.
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }
   }
}
