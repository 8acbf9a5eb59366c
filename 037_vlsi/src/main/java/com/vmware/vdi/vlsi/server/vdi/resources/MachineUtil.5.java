package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine;
import com.vmware.vdi.vlsi.constants.vdi.resources.MachineConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface MachineUtil {

   /**
    * Sets, reads, writes, validates and diffs VirtualCenterData members by their string names. The
    * names must match those used by the DAL entity definition.
    */
   public static class VirtualCenterDataUtil
    implements ServerUtil<Machine.VirtualCenterData> {

      private final String cNameVirtualCenter;

      private final String cNameHostname;

      private final String cNamePath;

      private final String cNameVirtualMachinePowerState;

      private final String cNameViewStorageAcceleratorState;

      private final String cNameMemoryMB;

      private final String cNameVirtualDisks;

      private final String cNameMissingInVCenter;

      private final String cNameInHoldCustomization;

      private final String cNameNetworkLabels;

      /**
       * The path is required: null raises an invalid-argument fault, and a non-String raises an
       * invalid-type fault.
       */
      public void setPath(Machine.VirtualCenterData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
                     cNamePath,
                     "A null value is invalid.");
         } else if (value instanceof String) {
            data.path = (String) value;
         } else {
            throw FaultUtil.createInvalidType(
                     cNamePath,
                     String.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Null clears the power state. Its allowed values are checked later by validate(), not here.
       */
      public void setVirtualMachinePowerState(Machine.VirtualCenterData data,
                                              Object value) {
         if (value == null) {
            data.virtualMachinePowerState = null;
         } else if (value instanceof String) {
            data.virtualMachinePowerState = (String) value;
         } else {
            throw FaultUtil.createInvalidType(
                     cNameVirtualMachinePowerState,
                     String.class,
                     "Invalid argument type for this member.");
         }
      }

      public void setViewStorageAcceleratorState(Machine.VirtualCenterData data,
                                                 Object value) {
         if (value == null) {
            data.viewStorageAcceleratorState = null;
         } else if (value instanceof String) {
            data.viewStorageAcceleratorState = (String) value;
         } else {
            throw FaultUtil.createInvalidType(
                     cNameViewStorageAcceleratorState,
                     String.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Only an Integer is accepted. Other numeric types such as Long raise an invalid-type fault.
       */
      public void setMemoryMB(Machine.VirtualCenterData data, Object value) {
         if (value == null) {
            data.memoryMB = null;
         } else if (value instanceof Integer) {
            data.memoryMB = (Integer) value;
         } else {
            throw FaultUtil.createInvalidType(
                     cNameMemoryMB,
                     Integer.class,
                     "Invalid argument type for this member.");
         }
      }

      @SuppressWarnings("unchecked")
      public void setVirtualDisks(Machine.VirtualCenterData data, Object value) {
         if (value == null) {
            data.virtualDisks = null;
         } else if (value instanceof Set) {
            // A Set is copied into an array by the typed overload below, which turns an empty set
            // into null. An array given directly is stored as it is, even when it is empty.
            setVirtualDisks(data, (Set<Machine.VirtualDiskData>) value);
         } else if (value instanceof Machine.VirtualDiskData[]) {
            data.virtualDisks = (Machine.VirtualDiskData[]) value;
         } else {
            throw FaultUtil.createInvalidType(
                     cNameVirtualDisks,
                     Machine.VirtualDiskData[].class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * This flag is required: null is refused rather than being treated as false.
       */
      public void setMissingInVCenter(Machine.VirtualCenterData data,
                                      Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
                     cNameMissingInVCenter,
                     "A null value is invalid.");
         } else if (value instanceof Boolean) {
            data.missingInVCenter = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(
                     cNameMissingInVCenter,
                     Boolean.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * This flag is required in the same way as missingInVCenter: null is refused.
       */
      public void setInHoldCustomization(Machine.VirtualCenterData data,
                                         Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
                     cNameInHoldCustomization,
                     "A null value is invalid.");
         } else if (value instanceof Boolean) {
            data.inHoldCustomization = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(
                     cNameInHoldCustomization,
                     Boolean.class,
                     "Invalid argument type for this member.");
         }
      }

      @SuppressWarnings("unchecked")
      public void setNetworkLabels(Machine.VirtualCenterData data, Object value) {
         if (value == null) {
            data.networkLabels = null;
         } else if (value instanceof List) {
            // A List is converted by the typed overload, so an empty list becomes null. An array
            // is stored unchanged.
            setNetworkLabels(data, (List<Machine.NetworkLabelData>) value);
         } else if (value instanceof Machine.NetworkLabelData[]) {
            data.networkLabels = (Machine.NetworkLabelData[]) value;
         } else {
            throw FaultUtil.createInvalidType(
                     cNameNetworkLabels,
                     Machine.NetworkLabelData[].class,
                     "Invalid argument type for this member.");
         }
      }

      public void setVirtualDisks(Machine.VirtualCenterData data, Set<Machine.VirtualDiskData> value) {
         // Empty and null input both leave the member null, so an empty collection is never stored
         // as a zero-length array.
         if (value == null || value.isEmpty()) {
            data.virtualDisks = null;
         } else {
            data.virtualDisks = new Machine.VirtualDiskData[value.size()];
            int i = 0;
            // The array follows the iteration order of the set, which for a HashSet need not match
            // insertion order.
            for (Machine.VirtualDiskData aValue : value) {
               data.virtualDisks[i] = aValue;
               i++;
            }
         }
      }

      public void setNetworkLabels(Machine.VirtualCenterData data, List<Machine.NetworkLabelData> value) {
         if (value == null || value.isEmpty()) {
            data.networkLabels = null;
         } else {
            data.networkLabels = new Machine.NetworkLabelData[value.size()];
            int i = 0;
            // The list order is kept, so networkLabels[i] matches value.get(i).
            for (Machine.NetworkLabelData aValue : value) {
               data.networkLabels[i] = aValue;
               i++;
            }
         }
      }

      /**
       * Dispatches on the full member name, including any prefix that was built into the cName
       * fields. A null name always raises a fault, whatever the value of the flag.
       */
      public void setMember(
               Machine.VirtualCenterData data,
               String name,
               Object value,
               boolean ignoreReadOnly) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameVirtualCenter)) {
            // Every known member goes through this check. With ignoreReadOnly true, as in
            // update(), each named member is refused, so update() succeeds only for an empty map.
            // With the flag false, as in read(), every member is set.
            if (ignoreReadOnly) {
               throw FaultUtil.createInvalidArgument(
                        name,
                        "Cannot update read-only member.");
            }
            setVirtualCenter(data, value);
         } else if (name.equals(cNameHostname)) {
            if (ignoreReadOnly) {
               throw FaultUtil.createInvalidArgument(
                        name,
                        "Cannot update read-only member.");
            }
            setHostname(data, value);
         } else if (name.equals(cNamePath)) {
            if (ignoreReadOnly) {
               throw FaultUtil.createInvalidArgument(
                        name,
                        "Cannot update read-only member.");
            }
            setPath(data, value);
         } else if (name.equals(cNameVirtualMachinePowerState)) {
            if (ignoreReadOnly) {
               throw FaultUtil.createInvalidArgument(
                        name,
                        "Cannot update read-only member.");
            }
            setVirtualMachinePowerState(data, value);
         } else if (name.equals(cNameViewStorageAcceleratorState)) {
            if (ignoreReadOnly) {
               throw FaultUtil.createInvalidArgument(
                        name,
                        "Cannot update read-only member.");
            }
            setViewStorageAcceleratorState(data, value);
         } else if (name.equals(cNameMemoryMB)) {
            if (ignoreReadOnly) {
               throw FaultUtil.createInvalidArgument(
                        name,
                        "Cannot update read-only member.");
            }
            setMemoryMB(data, value);
         } else if (name.equals(cNameVirtualDisks)) {
            if (ignoreReadOnly) {
               throw FaultUtil.createInvalidArgument(
                        name,
                        "Cannot update read-only member.");
            }
            setVirtualDisks(data, value);
         } else if (name.equals(cNameMissingInVCenter)) {
            if (ignoreReadOnly) {
               throw FaultUtil.createInvalidArgument(
                        name,
                        "Cannot update read-only member.");
            }
            setMissingInVCenter(data, value);
         } else if (name.equals(cNameInHoldCustomization)) {
            if (ignoreReadOnly) {
               throw FaultUtil.createInvalidArgument(
                        name,
                        "Cannot update read-only member.");
            }
            setInHoldCustomization(data, value);
         } else if (name.equals(cNameNetworkLabels)) {
            if (ignoreReadOnly) {
               throw FaultUtil.createInvalidArgument(
                        name,
                        "Cannot update read-only member.");
            }
            setNetworkLabels(data, value);
         } else if (ignoreReadOnly) {
            throw FaultUtil.createInvalidArgument(
                     name,
                     "Invalid member name.");
         }
      }

      public void update(
               Machine.VirtualCenterData data,
               Map<String, Object> fields) {
         for (Map.Entry<String, Object> entry: fields.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         // Validation runs once, after all fields are applied. A map that sets several members is
         // therefore checked as a whole, and the fields applied before a failure stay set on data.
         validate(data);
      }

      @Override
      public Class<Machine.VirtualCenterData> getDataObjectClass() {
         return Machine.VirtualCenterData.class;
      }

      @Override
      public Machine.VirtualCenterData create() {
         return new Machine.VirtualCenterData();
      }

      @Override
      @SuppressWarnings("unchecked")
      public void read(
               Machine.VirtualCenterData data,
               DALEntityDefinition entityDef,
               DALObjectStore.DALPartialObject partialObject) {
         // The double cast views the entry set of the partial object as raw map entries. Keys are
         // cast to String, and values go to setMember() with ignoreReadOnly false, so stored
         // values fill the object without the read-only check.
         for (Map.Entry<?, ?> entry: (Set<Map.Entry<?, ?>>) (Set<?>) entityDef.entrySet(partialObject)) {
            setMember(data, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(
               Machine.VirtualCenterData data,
               DALEntityDefinition entityDef,
               DALObjectStore.DALPartialObject partialObject) {
         // An attribute is written only when the entity definition declares it. Members unknown to
         // the definition are left out of the partial object rather than raising a fault.
         if (entityDef.getAttrDefn(cNameVirtualCenter) != null) {
            entityDef.setInPartialObject(partialObject, cNameVirtualCenter, data.virtualCenter);
         }
         if (entityDef.getAttrDefn(cNameHostname) != null) {
            entityDef.setInPartialObject(partialObject, cNameHostname, data.hostname);
         }
         if (entityDef.getAttrDefn(cNamePath) != null) {
            entityDef.setInPartialObject(partialObject, cNamePath, data.path);
         }
         if (entityDef.getAttrDefn(cNameVirtualMachinePowerState) != null) {
            entityDef.setInPartialObject(partialObject, cNameVirtualMachinePowerState, data.virtualMachinePowerState);
         }
         if (entityDef.getAttrDefn(cNameViewStorageAcceleratorState) != null) {
            entityDef.setInPartialObject(partialObject, cNameViewStorageAcceleratorState, data.viewStorageAcceleratorState);
         }
         if (entityDef.getAttrDefn(cNameMemoryMB) != null) {
            entityDef.setInPartialObject(partialObject, cNameMemoryMB, data.memoryMB);
         }
         if (entityDef.getAttrDefn(cNameVirtualDisks) != null) {
            // Disks and labels are passed through the getters rather than as the raw arrays, so
            // the stored form is whatever those getters produce.
            entityDef.setInPartialObject(partialObject, cNameVirtualDisks, getVirtualDisks(data));
         }
         if (entityDef.getAttrDefn(cNameMissingInVCenter) != null) {
            entityDef.setInPartialObject(partialObject, cNameMissingInVCenter, data.missingInVCenter);
         }
         if (entityDef.getAttrDefn(cNameInHoldCustomization) != null) {
            entityDef.setInPartialObject(partialObject, cNameInHoldCustomization, data.inHoldCustomization);
         }
         if (entityDef.getAttrDefn(cNameNetworkLabels) != null) {
            entityDef.setInPartialObject(partialObject, cNameNetworkLabels, getNetworkLabels(data));
         }
      }

      /**
       * Converts a query value to the Java type used for the named member. Array-typed members
       * come back as collections: disks as a Set and labels as a List. An unknown or null name
       * raises a fault.
       */
      @Override
      public Object checkForQuery(String name, Object slotQueryValue) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameVirtualCenter)) {
            // The cast passes null through, so a null query value comes back as null for the
            // reference-typed members.
            try {
               return (VirtualCenterId) slotQueryValue;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(
                        name,
                        VirtualCenterId.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameHostname)) {
            try {
               return (String) slotQueryValue;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(
                        name,
                        String.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(cNamePath)) {
            try {
               return (String) slotQueryValue;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(
                        name,
                        String.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameVirtualMachinePowerState)) {
            try {
               return (String) slotQueryValue;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(
                        name,
                        String.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameViewStorageAcceleratorState)) {
            try {
               return (String) slotQueryValue;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(
                        name,
                        String.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameMemoryMB)) {
            try {
               return (Integer) slotQueryValue;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(
                        name,
                        Integer.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameVirtualDisks)) {
            // A null slot value yields an empty set rather than null, so callers can iterate over
            // the result without checking it. Duplicate disks collapse into one entry in the set.
            Set<Machine.VirtualDiskData> result = new HashSet<>();
            if (slotQueryValue == null) {
               return result;
            } else {
               try {
                  Machine.VirtualDiskData[] v = (Machine.VirtualDiskData[]) slotQueryValue;
                  for (Machine.VirtualDiskData aV : v) {
                     result.add(aV);
                  }
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(
                           name,
                           Machine.VirtualDiskData[].class,
                           "Invalid argument type for this member.");
               }
               return result;
            }
         } else if (name.equals(cNameMissingInVCenter)) {
            // The value is unboxed before it is returned, so it comes back as a Boolean built from
            // the primitive. Only a non-Boolean is turned into an invalid-type fault here.
            try {
               return ((Boolean) slotQueryValue).booleanValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(
                        name,
                        Boolean.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameInHoldCustomization)) {
            try {
               return ((Boolean) slotQueryValue).booleanValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(
                        name,
                        Boolean.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameNetworkLabels)) {
            // A null slot value yields an empty list. Element order and duplicates from the array
            // are kept.
            List<Machine.NetworkLabelData> result = new ArrayList<>();
            if (slotQueryValue == null) {
               return result;
            } else {
               try {
                  Machine.NetworkLabelData[] v = (Machine.NetworkLabelData[]) slotQueryValue;
                  for (Machine.NetworkLabelData aV : v) {
                     result.add(aV);
                  }
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(
                           name,
                           Machine.NetworkLabelData[].class,
                           "Invalid argument type for this member.");
               }
               return result;
            }
         } else {
            throw FaultUtil.createInvalidArgument(
                     name,
                     "Invalid member name.");
         }
      }

      /**
       * Gives the declared type for each member. For disks and labels this is the array class,
       * even though checkForQuery returns collections for them.
       */
      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameVirtualCenter)) {
            return VirtualCenterId.class;
         } else if (name.equals(cNameHostname)) {
            return String.class;
         } else if (name.equals(cNamePath)) {
            return String.class;
         } else if (name.equals(cNameVirtualMachinePowerState)) {
            return String.class;
         } else if (name.equals(cNameViewStorageAcceleratorState)) {
            return String.class;
         } else if (name.equals(cNameMemoryMB)) {
            return Integer.class;
         } else if (name.equals(cNameVirtualDisks)) {
            return Machine.VirtualDiskData[].class;
         } else if (name.equals(cNameMissingInVCenter)) {
            return Boolean.class;
         } else if (name.equals(cNameInHoldCustomization)) {
            return Boolean.class;
         } else if (name.equals(cNameNetworkLabels)) {
            return Machine.NetworkLabelData[].class;
         } else {
            throw FaultUtil.createInvalidArgument(
                     name,
                     "Invalid member name.");
         }
      }

      public void validate(Machine.VirtualCenterData data) {
         {
            // A null or empty power state passes. Any other value must be one listed in
            // MachineConstants.PowerState, otherwise the member name is reported as invalid.
            if (data.virtualMachinePowerState != null && !"".equals(
                     data.virtualMachinePowerState) && !MachineConstants.PowerState.contains(
                              data.virtualMachinePowerState)) {
               throw FaultUtil.createInvalidArgument(
                        cNameVirtualMachinePowerState,
                        "Invalid value for member");
            }
         }
         {
            // As with the power state, null and "" are accepted without a lookup in
            // MachineConstants.StorageAcceleratorState.
            if (data.viewStorageAcceleratorState != null && !"".equals(
                     data.viewStorageAcceleratorState) && !MachineConstants.StorageAcceleratorState
                              .contains(
                                       data.viewStorageAcceleratorState)) {
               throw FaultUtil.createInvalidArgument(
                        cNameViewStorageAcceleratorState,
                        "Invalid value for member");
            }
         }
         {
            if (data.virtualDisks != null) {
               for (int i = 0; i < data.virtualDisks.length; i++) {
                  // Each element is validated by its own util, whose prefix carries the index. For
                  // example, a name of "virtualDisks" and i = 2 gives "virtualDisks[2]", so a
                  // fault names the element that failed.
                  new VirtualDiskDataUtil(cNameVirtualDisks + "[" + i + "]").validate(
                           data.virtualDisks[i]);
               }
            }
         }
         {
            if (data.networkLabels != null) {
               for (int i = 0; i < data.networkLabels.length; i++) {
                  new NetworkLabelDataUtil(cNameNetworkLabels + "[" + i + "]").validate(
                           data.networkLabels[i]);
               }
            }
         }
      }

      /**
       * Each member that differs adds a MODIFY entry holding the old and new values as strings.
       * Members that are equal add nothing, so identical objects give an empty list. A null object
       * is treated as having null for every member.
       */
      @Override
      public List<ChangeDescription> diff(
               Machine.VirtualCenterData obj1,
               Machine.VirtualCenterData obj2) {
         List<ChangeDescription> result = new ArrayList<>();
         {
            VirtualCenterId prop1 = (obj1 == null) ? null : obj1.virtualCenter;
            VirtualCenterId prop2 = (obj2 == null) ? null : obj2.virtualCenter;
            if (!DiffUtil.equals(prop1, prop2)) {
               result.add(
                        new ChangeDescription(
                                 cNameVirtualCenter,
                                 ChangeDescription.ChangeType.MODIFY,
                                 DiffUtil.objectToString(prop1),
                                 DiffUtil.objectToString(prop2)));
            }
         }
         {
            String prop1 = (obj1 == null) ? null : obj1.hostname;
            String prop2 = (obj2 == null) ? null : obj2.hostname;
            if (!DiffUtil.equals(prop1, prop2)) {
               result.add(
                        new ChangeDescription(
                                 cNameHostname,
                                 ChangeDescription.ChangeType.MODIFY,
                                 DiffUtil.objectToString(prop1),
                                 DiffUtil.objectToString(prop2)));
            }
         }
         {
            String prop1 = (obj1 == null) ? null : obj1.path;
            String prop2 = (obj2 == null) ? null : obj2.path;
            if (!DiffUtil.equals(prop1, prop2)) {
               result.add(new ChangeDescription(
                        cNamePath,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(prop1),
                        DiffUtil.objectToString(prop2)));
            }
         }
         {
            String prop1 = (obj1 == null) ? null : obj1.virtualMachinePowerState;
            String prop2 = (obj2 == null) ? null : obj2.virtualMachinePowerState;
            if (!DiffUtil.equals(prop1, prop2)) {
               result.add(
                        new ChangeDescription(
                                 cNameVirtualMachinePowerState,
                                 ChangeDescription.ChangeType.MODIFY,
                                 DiffUtil.objectToString(prop1),
                                 DiffUtil.objectToString(prop2)));
            }
         }
         {
            String prop1 = (obj1 == null) ? null : obj1.viewStorageAcceleratorState;
            String prop2 = (obj2 == null) ? null : obj2.viewStorageAcceleratorState;
            if (!DiffUtil.equals(prop1, prop2)) {
               result.add(
                        new ChangeDescription(
                                 cNameViewStorageAcceleratorState,
                                 ChangeDescription.ChangeType.MODIFY,
                                 DiffUtil.objectToString(prop1),
                                 DiffUtil.objectToString(prop2)));
            }
         }
         {
            Integer prop1 = (obj1 == null) ? null : obj1.memoryMB;
            Integer prop2 = (obj2 == null) ? null : obj2.memoryMB;
            if (!DiffUtil.equals(prop1, prop2)) {
               result.add(
                        new ChangeDescription(
                                 cNameMemoryMB,
                                 ChangeDescription.ChangeType.MODIFY,
                                 DiffUtil.objectToString(prop1),
                                 DiffUtil.objectToString(prop2)));
            }
         }
         {
            // The primitive flags are boxed so that a null object compares as null. A null against
            // an object with false is therefore still a change.
            Boolean prop1 = (obj1 == null) ? null : Boolean.valueOf(obj1.missingInVCenter);
            Boolean prop2 = (obj2 == null) ? null : Boolean.valueOf(obj2.missingInVCenter);
            if (!DiffUtil.equals(prop1, prop2)) {
               result.add(
                        new ChangeDescription(
                                 cNameMissingInVCenter,
                                 ChangeDescription.ChangeType.MODIFY,
                                 DiffUtil.objectToString(prop1),
                                 DiffUtil.objectToString(prop2)));
            }
         }
         {
            Boolean prop1 = (obj1 == null) ? null : Boolean.valueOf(obj1.inHoldCustomization);
            Boolean prop2 = (obj2 == null) ? null : Boolean.valueOf(obj2.inHoldCustomization);
            if (!DiffUtil.equals(prop1, prop2)) {
               result.add(
                        new ChangeDescription(
                                 cNameInHoldCustomization,
                                 ChangeDescription.ChangeType.MODIFY,
                                 DiffUtil.objectToString(prop1),
                                 DiffUtil.objectToString(prop2)));
            }
         }
         return result;
      }

   }

   /**
    * Property names are built from an optional prefix, so the same fields can be addressed when
    * this data is nested inside another object.
    */
   public static class ViewComposerDataUtil
    implements ServerUtil<Machine.ViewComposerData> {

      private final String prefix;

      private final String cNameBaseImagePath;

      private final String cNameBaseImageSnapshotPath;

      private final String cNamePendingBaseImagePath;

      private final String cNamePendingBaseImageSnapshotPath;

      private final String cNameImageManagementStreamName;

      private final String cNameImageManagementTagName;

      private final String cNamePendingImageManagementStreamName;

      private final String cNamePendingImageManagementTagName;

      private final String cNameLastMaintenanceTime;

      private final String cNameOperation;

      private final String cNameAutoRefreshLogOffSetting;

      private final String cNameOperationState;

      private final String cNameDatastorePaths;

      private final String cNamePersistentDisks;

      private final String cNamePersistentDiskRefIds;

      public ViewComposerDataUtil() {
         this(null);
      }

      /**
       * A null prefix gives bare names. Otherwise a dot is added, so a prefix of "vc" gives names
       * such as "vc.baseImagePath".
       */
      public ViewComposerDataUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameBaseImagePath =
            this.prefix + "baseImagePath";
         cNameBaseImageSnapshotPath =
            this.prefix + "baseImageSnapshotPath";
         cNamePendingBaseImagePath =
            this.prefix + "pendingBaseImagePath";
         cNamePendingBaseImageSnapshotPath =
            this.prefix + "pendingBaseImageSnapshotPath";
         cNameImageManagementStreamName =
            this.prefix + "imageManagementStreamName";
         cNameImageManagementTagName =
            this.prefix + "imageManagementTagName";
         cNamePendingImageManagementStreamName =
            this.prefix + "pendingImageManagementStreamName";
         cNamePendingImageManagementTagName =
            this.prefix + "pendingImageManagementTagName";
         cNameLastMaintenanceTime =
            this.prefix + "lastMaintenanceTime";
         cNameOperation =
            this.prefix + "operation";
         cNameAutoRefreshLogOffSetting =
            this.prefix + "autoRefreshLogOffSetting";
         cNameOperationState =
            this.prefix + "operationState";
         cNameDatastorePaths =
            this.prefix + "datastorePaths";
         cNamePersistentDisks =
            this.prefix + "persistentDisks";
         cNamePersistentDiskRefIds =
            this.prefix + "persistentDiskRefIds";
      }

      /**
       * Get the prefix that this util's properties are appended to.
       * @return The prefix this util appends properties to; not null. May be the empty string.
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Returns a new set on every call, so changes to it do not reach data. Null paths give an
       * empty set, and duplicate paths appear once.
       */
      public Set<String> getDatastorePaths(Machine.ViewComposerData data) {
         Set<String> result = new HashSet<>();
         if (data.datastorePaths == null) {
            return result;
         } else {
            for (String aData : data.datastorePaths) {
               result.add(aData);
            }
         }
         return result;
      }

   }

}
