package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.VirtualCenterNamesData;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/*
 * Data Object Helper Interface
 */
public interface FarmUtil {
   /*
    * Data Object Helper Class
    */
   public static class VirtualCenterNamesDataUtil implements ServerUtil<VirtualCenterNamesData> {
      // Attribute Names
      private final String cNameParentVmPath;
      private final String cNameSnapshotPath;
      private final String cNameImageManagementStreamName;
      private final String cNameImageManagementTagName;
      private final String cNameDatacenterPath;
      private final String cNameVmFolderPath;
      private final String cNameHostOrClusterPath;
      private final String cNameResourcePoolPath;
      private final String cNameDatastorePaths;
      private final String cNameReplicaDiskDatastorePath;
      private final String cNameNicNames;
      private final String cNameNetworkLabelNames;
      private final String cNameCustomizationSpecName;

      public void setImageManagementTagName(VirtualCenterNamesData data, Object value)
      {
         if (value == null) {
            data.imageManagementTagName = null;
         } else if (value instanceof String) {
            data.imageManagementTagName = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameImageManagementTagName, String.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setDatacenterPath(VirtualCenterNamesData data, Object value)
      {
         if (value == null) {
            data.datacenterPath = null;
         } else if (value instanceof String) {
            data.datacenterPath = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameDatacenterPath, String.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setVmFolderPath(VirtualCenterNamesData data, Object value)
      {
         if (value == null) {
            data.vmFolderPath = null;
         } else if (value instanceof String) {
            data.vmFolderPath = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameVmFolderPath, String.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setHostOrClusterPath(VirtualCenterNamesData data, Object value)
      {
         if (value == null) {
            data.hostOrClusterPath = null;
         } else if (value instanceof String) {
            data.hostOrClusterPath = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameHostOrClusterPath, String.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setResourcePoolPath(VirtualCenterNamesData data, Object value)
      {
         if (value == null) {
            data.resourcePoolPath = null;
         } else if (value instanceof String) {
            data.resourcePoolPath = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameResourcePoolPath, String.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setDatastorePaths(VirtualCenterNamesData data, Object value)
      {
         if (value == null) {
            data.datastorePaths = null;
         } else if (value instanceof List<?>) {
            // Unchecked cast: element types are not verified here, so a List holding non-String
            // elements is accepted and fails only later when an element is read as a String.
            setDatastorePaths(data, (List<String>)value);
         } else if (value instanceof String[]) {
            // The caller's array is stored as given, so later changes to that array show up in
            // this data object.
            data.datastorePaths = (String[])value;
         } else {
            throw FaultUtil.createInvalidType(cNameDatastorePaths, String[].class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setReplicaDiskDatastorePath(VirtualCenterNamesData data, Object value)
      {
         if (value == null) {
            data.replicaDiskDatastorePath = null;
         } else if (value instanceof String) {
            data.replicaDiskDatastorePath = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameReplicaDiskDatastorePath, String.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setNicNames(VirtualCenterNamesData data, Object value)
      {
         if (value == null) {
            data.nicNames = null;
         } else if (value instanceof List<?>) {
            // Same List rule as setDatastorePaths: the element type is not checked, and an empty
            // list is stored as null.
            setNicNames(data, (List<String>)value);
         } else if (value instanceof String[]) {
            data.nicNames = (String[])value;
         } else {
            throw FaultUtil.createInvalidType(cNameNicNames, String[].class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setNetworkLabelNames(VirtualCenterNamesData data, Object value)
      {
         if (value == null) {
            data.networkLabelNames = null;
         } else if (value instanceof List<?>) {
            // Same List rule as setDatastorePaths: the element type is not checked, and an empty
            // list is stored as null.
            setNetworkLabelNames(data, (List<String>)value);
         } else if (value instanceof String[]) {
            data.networkLabelNames = (String[])value;
         } else {
            throw FaultUtil.createInvalidType(cNameNetworkLabelNames, String[].class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setCustomizationSpecName(VirtualCenterNamesData data, Object value)
      {
         if (value == null) {
            data.customizationSpecName = null;
         } else if (value instanceof String) {
            data.customizationSpecName = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameCustomizationSpecName, String.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * A null or empty list both store null, so an empty list never survives a round trip. For
       * example, an empty list gives null, and ["a","b"] gives a new two-element array in list
       * order.
       */
      public void setDatastorePaths(VirtualCenterNamesData data, List<String> list)
      {
         if (list == null || list.isEmpty()) {
            data.datastorePaths = null;
         } else {
            // A fresh array is built so that later changes to the list do not reach the stored
            // value.
            data.datastorePaths = new String[list.size()];

            int idx = 0;

            for (String value : list) {
               data.datastorePaths[idx] = value;
               idx++;
            }
         }
      }

      /**
       * A null or empty list stores null, and any other list is copied into a new array in
       * iteration order.
       */
      public void setNicNames(VirtualCenterNamesData data, List<String> list)
      {
         if (list == null || list.isEmpty()) {
            data.nicNames = null;
         } else {
            data.nicNames = new String[list.size()];

            int idx = 0;

            for (String value : list) {
               data.nicNames[idx] = value;
               idx++;
            }
         }
      }

      /**
       * A null or empty list stores null, and any other list is copied into a new array in
       * iteration order.
       */
      public void setNetworkLabelNames(VirtualCenterNamesData data, List<String> list)
      {
         if (list == null || list.isEmpty()) {
            data.networkLabelNames = null;
         } else {
            data.networkLabelNames = new String[list.size()];

            int idx = 0;

            for (String value : list) {
               data.networkLabelNames[idx] = value;
               idx++;
            }
         }
      }

      /*
       * Sets one member by name. A user update rejects read-only and
       * unknown members; otherwise unknown members are ignored.
       */
      public void setMember(VirtualCenterNamesData data, String name, Object value, boolean userUpdate)
      {
         // A null name is always rejected, even for reads from the store, so every entry passed in
         // must carry a name.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameParentVmPath)) {
            setParentVmPath(data, value);
         } else if (name.equals(cNameSnapshotPath)) {
            setSnapshotPath(data, value);
         } else if (name.equals(cNameImageManagementStreamName)) {
            // Read-only for user updates; loads from the store (userUpdate false) may still set
            // it.
            if (userUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            {
               setImageManagementStreamName(data, value);
            }
         } else if (name.equals(cNameImageManagementTagName)) {
            // Read-only for user updates; loads from the store (userUpdate false) may still set
            // it.
            if (userUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            {
               setImageManagementTagName(data, value);
            }
         } else if (name.equals(cNameDatacenterPath)) {
            setDatacenterPath(data, value);
         } else if (name.equals(cNameVmFolderPath)) {
            setVmFolderPath(data, value);
         } else if (name.equals(cNameHostOrClusterPath)) {
            setHostOrClusterPath(data, value);
         } else if (name.equals(cNameResourcePoolPath)) {
            setResourcePoolPath(data, value);
         } else if (name.equals(cNameDatastorePaths)) {
            setDatastorePaths(data, value);
         } else if (name.equals(cNameReplicaDiskDatastorePath)) {
            setReplicaDiskDatastorePath(data, value);
         } else if (name.equals(cNameNicNames)) {
            setNicNames(data, value);
         } else if (name.equals(cNameNetworkLabelNames)) {
            setNetworkLabelNames(data, value);
         } else if (name.equals(cNameCustomizationSpecName)) {
            setCustomizationSpecName(data, value);
         } else if (userUpdate) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Applies every entry as a user update and then validates. A failing entry throws partway
       * through, so entries applied before it stay set on data.
       */
      public void update(VirtualCenterNamesData data, Map<String, Object> map)
      {
         for (Entry<String, Object> entry : map.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }

         validate(data);
      }

      /** {@inheritDoc} */
      public Class<VirtualCenterNamesData> getDataObjectClass()
      {
         return VirtualCenterNamesData.class;
      }

      /** {@inheritDoc} */
      public VirtualCenterNamesData create()
      {
         VirtualCenterNamesData data = new VirtualCenterNamesData();

         return data;
      }

      /** {@inheritDoc} */
      public void read(VirtualCenterNamesData data, DALEntityDefinition entityDefinition, DALPartialObject partialObject)
      {
         for (Map.Entry<String, Object> entry : entityDefinition.entrySet(partialObject)) {
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      /** {@inheritDoc} */
      public void write(VirtualCenterNamesData data, DALEntityDefinition entityDefinition, DALPartialObject partialObject)
      {
         if (entityDefinition.getAttrDefn(cNameParentVmPath) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameParentVmPath, data.parentVmPath);
         }
         if (entityDefinition.getAttrDefn(cNameSnapshotPath) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameSnapshotPath, data.snapshotPath);
         }
         if (entityDefinition.getAttrDefn(cNameImageManagementStreamName) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameImageManagementStreamName, data.imageManagementStreamName);
         }
         if (entityDefinition.getAttrDefn(cNameImageManagementTagName) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameImageManagementTagName, data.imageManagementTagName);
         }
         if (entityDefinition.getAttrDefn(cNameDatacenterPath) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameDatacenterPath, data.datacenterPath);
         }
         if (entityDefinition.getAttrDefn(cNameVmFolderPath) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameVmFolderPath, data.vmFolderPath);
         }
         if (entityDefinition.getAttrDefn(cNameHostOrClusterPath) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameHostOrClusterPath, data.hostOrClusterPath);
         }
         if (entityDefinition.getAttrDefn(cNameResourcePoolPath) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameResourcePoolPath, data.resourcePoolPath);
         }
         if (entityDefinition.getAttrDefn(cNameDatastorePaths) != null) {
            // Array members go through their getters, not the raw fields.
            entityDefinition.setInPartialObject(partialObject, cNameDatastorePaths, getDatastorePaths(data));
         }
         if (entityDefinition.getAttrDefn(cNameReplicaDiskDatastorePath) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameReplicaDiskDatastorePath, data.replicaDiskDatastorePath);
         }
         if (entityDefinition.getAttrDefn(cNameNicNames) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameNicNames, getNicNames(data));
         }
         if (entityDefinition.getAttrDefn(cNameNetworkLabelNames) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameNetworkLabelNames, getNetworkLabelNames(data));
         }
         if (entityDefinition.getAttrDefn(cNameCustomizationSpecName) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameCustomizationSpecName, data.customizationSpecName);
         }
      }

    /** {@inheritDoc} */
    public Object checkForQuery(String name, Object value)
    {
      // A null name is rejected before any lookup.
      if (name == null) {
        throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else if (name.equals(cNameParentVmPath)) {
        try {
          // A cast to String fails only on a non-null, non-String value, and that failure is
          // turned into an invalid-type fault.
          return (String)value;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(name, String.class,
                                            "Invalid argument type for this member.");
        }
      } else if (name.equals(cNameSnapshotPath)) {
        try {
          return (String)value;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(name, String.class,
                                            "Invalid argument type for this member.");
        }
      } else if (name.equals(cNameImageManagementStreamName)) {
        try {
          return (String)value;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(name, String.class,
                                            "Invalid argument type for this member.");
        }
      } else if (name.equals(cNameImageManagementTagName)) {
        try {
          return (String)value;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(name, String.class,
                                            "Invalid argument type for this member.");
        }
      } else if (name.equals(cNameDatacenterPath)) {
        try {
          return (String)value;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(name, String.class,
                                            "Invalid argument type for this member.");
        }
      } else if (name.equals(cNameVmFolderPath)) {
        try {
          return (String)value;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(name, String.class,
                                            "Invalid argument type for this member.");
        }
      } else if (name.equals(cNameHostOrClusterPath)) {
        try {
          return (String)value;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(name, String.class,
                                            "Invalid argument type for this member.");
        }
      } else if (name.equals(cNameResourcePoolPath)) {
        try {
          return (String)value;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(name, String.class,
                                            "Invalid argument type for this member.");
        }
      } else if (name.equals(cNameDatastorePaths)) {
          // A null value gives an empty list rather than null. For example, {"x","y"} gives
          // ["x","y"], and null gives [].
          List<String> array = new ArrayList<String>();

          if (value == null) {
            return array;
          }

        try {
          // The cast to String[] raises ClassCastException for any other array or object, and that
          // exception becomes the invalid-type fault below.
          for (String str : (String[])value) {
            array.add(str);
          }
          return array;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(name, String[].class,
                                            "Invalid argument type for this member.");
        }
      } else if (name.equals(cNameReplicaDiskDatastorePath)) {
        try {
          return (String)value;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(name, String.class,
                                            "Invalid argument type for this member.");
        }
      } else if (name.equals(cNameNicNames)) {
          // A null value gives an empty list, the same as for datastore paths.
          List<String> array = new ArrayList<String>();

          if (value == null) {
            return array;
          }

        try {
          for (String str : (String[])value) {
            array.add(str);
          }
          return array;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(name, String[].class,
                                            "Invalid argument type for this member.");
        }
      } else if (name.equals(cNameNetworkLabelNames)) {
          // A null value gives an empty list, the same as for datastore paths.
          List<String> array = new ArrayList<String>();

          if (value == null) {
            return array;
          }

        try {
          for (String str : (String[])value) {
            array.add(str);
          }
          return array;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(name, String[].class,
                                            "Invalid argument type for this member.");
        }
      } else if (name.equals(cNameCustomizationSpecName)) {
        try {
          return (String)value;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(name, String.class,
                                            "Invalid argument type for this member.");
        }
      }

      // Reached only when the name matches no member; each matching branch either returns or
      // throws.
      throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
    }

      /** {@inheritDoc} */
      public Class<?> getClass(String member)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (member.equals(cNameParentVmPath)) {
            return String.class;
         } else if (member.equals(cNameSnapshotPath)) {
            return String.class;
         } else if (member.equals(cNameImageManagementStreamName)) {
            return String.class;
         } else if (member.equals(cNameImageManagementTagName)) {
            return String.class;
         } else if (member.equals(cNameDatacenterPath)) {
            return String.class;
         } else if (member.equals(cNameVmFolderPath)) {
            return String.class;
         } else if (member.equals(cNameHostOrClusterPath)) {
            return String.class;
         } else if (member.equals(cNameResourcePoolPath)) {
            return String.class;
         } else if (member.equals(cNameDatastorePaths)) {
            return String[].class;
         } else if (member.equals(cNameReplicaDiskDatastorePath)) {
            return String.class;
         } else if (member.equals(cNameNicNames)) {
            return String[].class;
         } else if (member.equals(cNameNetworkLabelNames)) {
            return String[].class;
         } else if (member.equals(cNameCustomizationSpecName)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }

      /**
       * Has no checks, so update() accepts any combination of values that pass the per-member type
       * checks.
       */
      public void validate(VirtualCenterNamesData data)
      {
      }

      /** {@inheritDoc} */
      public List<ChangeDescription> diff(VirtualCenterNamesData oldObject, VirtualCenterNamesData newObject)
      {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         VirtualCenterNamesData old = (oldObject == null ? null : oldObject);

         VirtualCenterNamesData nieuw = (newObject == null ? null : newObject);

         // Only scalar members are compared. datastorePaths, nicNames and networkLabelNames never
         // produce a change entry.
         String oldParentVmPath = (old == null ? null : old.parentVmPath);
         String newParentVmPath = (nieuw == null ? null : nieuw.parentVmPath);

         // DiffUtil.equals is used so that two nulls count as equal.
         if (!DiffUtil.equals(oldParentVmPath, newParentVmPath)) {
            changes.add(new ChangeDescription(cNameParentVmPath,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldParentVmPath),
                                              DiffUtil.objectToString(newParentVmPath)));
         }

         String oldSnapshotPath = (old == null ? null : old.snapshotPath);
         String newSnapshotPath = (nieuw == null ? null : nieuw.snapshotPath);

         if (!DiffUtil.equals(oldSnapshotPath, newSnapshotPath)) {
            changes.add(new ChangeDescription(cNameSnapshotPath,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldSnapshotPath),
                                              DiffUtil.objectToString(newSnapshotPath)));
         }

         String oldImageManagementStreamName = (old == null ? null : old.imageManagementStreamName);
         String newImageManagementStreamName = (nieuw == null ? null : nieuw.imageManagementStreamName);

         if (!DiffUtil.equals(oldImageManagementStreamName, newImageManagementStreamName)) {
            changes.add(new ChangeDescription(cNameImageManagementStreamName,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldImageManagementStreamName),
                                              DiffUtil.objectToString(newImageManagementStreamName)));
         }

         String oldImageManagementTagName = (old == null ? null : old.imageManagementTagName);
         String newImageManagementTagName = (nieuw == null ? null : nieuw.imageManagementTagName);

         if (!DiffUtil.equals(oldImageManagementTagName, newImageManagementTagName)) {
            changes.add(new ChangeDescription(cNameImageManagementTagName,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldImageManagementTagName),
                                              DiffUtil.objectToString(newImageManagementTagName)));
         }

         String oldDatacenterPath = (old == null ? null : old.datacenterPath);
         String newDatacenterPath = (nieuw == null ? null : nieuw.datacenterPath);

         if (!DiffUtil.equals(oldDatacenterPath, newDatacenterPath)) {
            changes.add(new ChangeDescription(cNameDatacenterPath,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldDatacenterPath),
                                              DiffUtil.objectToString(newDatacenterPath)));
         }

         String oldVmFolderPath = (old == null ? null : old.vmFolderPath);
         String newVmFolderPath = (nieuw == null ? null : nieuw.vmFolderPath);

         if (!DiffUtil.equals(oldVmFolderPath, newVmFolderPath)) {
            changes.add(new ChangeDescription(cNameVmFolderPath,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldVmFolderPath),
                                              DiffUtil.objectToString(newVmFolderPath)));
         }

         String oldHostOrClusterPath = (old == null ? null : old.hostOrClusterPath);
         String newHostOrClusterPath = (nieuw == null ? null : nieuw.hostOrClusterPath);

         if (!DiffUtil.equals(oldHostOrClusterPath, newHostOrClusterPath)) {
            changes.add(new ChangeDescription(cNameHostOrClusterPath,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldHostOrClusterPath),
                                              DiffUtil.objectToString(newHostOrClusterPath)));
         }

         String oldResourcePoolPath = (old == null ? null : old.resourcePoolPath);
         String newResourcePoolPath = (nieuw == null ? null : nieuw.resourcePoolPath);

         if (!DiffUtil.equals(oldResourcePoolPath, newResourcePoolPath)) {
            changes.add(new ChangeDescription(cNameResourcePoolPath,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldResourcePoolPath),
                                              DiffUtil.objectToString(newResourcePoolPath)));
         }

         String oldReplicaDiskDatastorePath = (old == null ? null : old.replicaDiskDatastorePath);
         String newReplicaDiskDatastorePath = (nieuw == null ? null : nieuw.replicaDiskDatastorePath);

         if (!DiffUtil.equals(oldReplicaDiskDatastorePath, newReplicaDiskDatastorePath)) {
            changes.add(new ChangeDescription(cNameReplicaDiskDatastorePath,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldReplicaDiskDatastorePath),
                                              DiffUtil.objectToString(newReplicaDiskDatastorePath)));
         }

         String oldCustomizationSpecName = (old == null ? null : old.customizationSpecName);
         String newCustomizationSpecName = (nieuw == null ? null : nieuw.customizationSpecName);

         if (!DiffUtil.equals(oldCustomizationSpecName, newCustomizationSpecName)) {
            changes.add(new ChangeDescription(cNameCustomizationSpecName,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldCustomizationSpecName),
                                              DiffUtil.objectToString(newCustomizationSpecName)));
         }

         return changes;
      }
   }

}
