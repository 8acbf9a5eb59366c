package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.AutomatedDesktopData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.CustomizationSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.ManualDesktopSpec;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.ProvisioningStatusData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.UserAssignment;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.ViewStorageAcceleratorSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.VirtualCenterManagedCommonSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.VirtualCenterNamesData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.VirtualCenterProvisioningSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.VirtualMachineNamingSettings;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface DesktopUtil {

   /**
    * The AutomatedDesktopDataUtil compares AutomatedDesktopData objects.
    */
   public class AutomatedDesktopDataUtil implements ServerUtil<AutomatedDesktopData> {
      private final UserAssignmentUtil userAssignmentUtil;
      private final VirtualMachineNamingSettingsUtil vmNamingSettingsUtil;
      private final VirtualCenterProvisioningSettingsUtil virtualCenterProvisioningSettingsUtil;
      private final VirtualCenterManagedCommonSettingsUtil virtualCenterManagedCommonSettingsUtil;
      private final VirtualCenterNamesDataUtil virtualCenterNamesDataUtil;
      private final ProvisioningStatusDataUtil provisioningStatusDataUtil;
      private final CustomizationSettingsUtil customizationSettingsUtil;
      private final String cNameProvisioningType;
      private final String cNameVirtualCenter;

      @Override
      public List<ChangeDescription> diff(AutomatedDesktopData lhs, AutomatedDesktopData rhs) {
         List<ChangeDescription> ret = new ArrayList<>();

         String cProvisioningType = lhs == null ? null : lhs.provisioningType;
         String rProvisioningType = rhs == null ? null : rhs.provisioningType;
         // A difference is always reported as MODIFY, even when one side is null.
         if (!DiffUtil.equals(cProvisioningType, rProvisioningType)) {
            ret.add(new ChangeDescription(cNameProvisioningType,
                  ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(cProvisioningType), DiffUtil.objectToString(rProvisioningType)));
         }

         VirtualCenterId cVirtualCenter = lhs == null ? null : lhs.virtualCenter;
         VirtualCenterId rVirtualCenter = rhs == null ? null : rhs.virtualCenter;
         if (!DiffUtil.equals(cVirtualCenter, rVirtualCenter)) {
            ret.add(new ChangeDescription(cNameVirtualCenter,
                  ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(cVirtualCenter), DiffUtil.objectToString(rVirtualCenter)));
         }

         UserAssignment cUserAssignment = lhs == null ? null : lhs.userAssignment;
         UserAssignment rUserAssignment = rhs == null ? null : rhs.userAssignment;
         ret.addAll(userAssignmentUtil.diff(cUserAssignment, rUserAssignment));

         VirtualMachineNamingSettings cVmNamingSettings = lhs == null ? null : lhs.vmNamingSettings;
         VirtualMachineNamingSettings rVmNamingSettings = rhs == null ? null : rhs.vmNamingSettings;
         ret.addAll(vmNamingSettingsUtil.diff(cVmNamingSettings, rVmNamingSettings));

         VirtualCenterProvisioningSettings cVirtualCenterProvisioningSettings = lhs == null ? null : lhs.virtualCenterProvisioningSettings;
         VirtualCenterProvisioningSettings rVirtualCenterProvisioningSettings = rhs == null ? null : rhs.virtualCenterProvisioningSettings;
         ret.addAll(virtualCenterProvisioningSettingsUtil.diff(cVirtualCenterProvisioningSettings, rVirtualCenterProvisioningSettings));

         VirtualCenterManagedCommonSettings cVcManagedCommonSettings = lhs == null ? null : lhs.virtualCenterManagedCommonSettings;
         VirtualCenterManagedCommonSettings rVcManagedCommonSettings = rhs == null ? null : rhs.virtualCenterManagedCommonSettings;
         ret.addAll(virtualCenterManagedCommonSettingsUtil.diff(cVcManagedCommonSettings, rVcManagedCommonSettings));

         VirtualCenterNamesData cVirtualCenterNamesData = lhs == null ? null : lhs.virtualCenterNamesData;
         VirtualCenterNamesData rVirtualCenterNamesData = rhs == null ? null : rhs.virtualCenterNamesData;
         ret.addAll(virtualCenterNamesDataUtil.diff(cVirtualCenterNamesData, rVirtualCenterNamesData));

         ProvisioningStatusData cProvisioningStatusData = lhs == null ? null : lhs.provisioningStatusData;
         ProvisioningStatusData rProvisioningStatusData = rhs == null ? null : rhs.provisioningStatusData;
         ret.addAll(provisioningStatusDataUtil.diff(cProvisioningStatusData, rProvisioningStatusData));

         CustomizationSettings cCustomizationSettings = lhs == null ? null : lhs.customizationSettings;
         CustomizationSettings rCustomizationSettings = rhs == null ? null : rhs.customizationSettings;
         ret.addAll(customizationSettingsUtil.diff(cCustomizationSettings, rCustomizationSettings));

         return ret;
      }
   }

   /**
    * The ManualDesktopSpecUtil provides methods to construct/modify ManualDesktopSpec objects
    * from and to maps.
    */
   public class ManualDesktopSpecUtil implements ServerUtil<ManualDesktopSpec> {
      private final String cNameUserAssignment;
      private final String cNameSource;
      private final String cNameMachines;
      private final String cNameVirtualCenter;
      private final String cNameViewStorageAcceleratorSettings;
      private final String cNameVirtualCenterManagedCommonSettings;

      private final UserAssignmentUtil userAssignmentUtil;
      private final ViewStorageAcceleratorSettingsUtil viewStorageAcceleratorSettingsUtil;
      private final VirtualCenterManagedCommonSettingsUtil virtualCenterManagedCommonSettingsUtil;

      private final String prefix;

      public ManualDesktopSpecUtil() {
         this(null);
      }

      /**
       * A null prefix gives bare member names such as "source"; a prefix "p" gives "p.source".
       * Nested utils get the full dotted name of their member, so their own prefixes build on this
       * one.
       */
      public ManualDesktopSpecUtil(String pfx) {
         if ( pfx == null ) {
            prefix = "";
         } else {
            prefix = pfx + ".";
         }

         cNameUserAssignment = prefix + "userAssignment";
         userAssignmentUtil = new UserAssignmentUtil(cNameUserAssignment);
         cNameSource = prefix + "source";
         cNameMachines = prefix + "machines";
         cNameVirtualCenter = prefix + "virtualCenter";
         cNameViewStorageAcceleratorSettings = prefix + "viewStorageAcceleratorSettings";
         viewStorageAcceleratorSettingsUtil = new ViewStorageAcceleratorSettingsUtil(cNameViewStorageAcceleratorSettings);
         cNameVirtualCenterManagedCommonSettings = prefix + "virtualCenterManagedCommonSettings";
         virtualCenterManagedCommonSettingsUtil = new VirtualCenterManagedCommonSettingsUtil(cNameVirtualCenterManagedCommonSettings);
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Always returns a new, mutable list, empty when machines is null; changing it does not
       * change object.
       */
      public List<MachineId> getMachines(ManualDesktopSpec object) {
         List<MachineId> ret = new ArrayList<MachineId>();
         if ( object.machines == null ) {
            return ret;
         }

         for (MachineId machine : object.machines) {
            ret.add(machine);
         }
         return ret;
      }

      public void setUserAssignment(ManualDesktopSpec object, Object value) {
         if ( value == null ) {
            throw FaultUtil.createInvalidArgument(cNameUserAssignment, "A null value is invalid.");
         } else if (value instanceof UserAssignment) {
            object.userAssignment = (UserAssignment) value;
         } else {
            throw FaultUtil.createInvalidType(cNameUserAssignment, UserAssignment.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setSource(ManualDesktopSpec object, Object value) {
         if ( value == null ) {
            throw FaultUtil.createInvalidArgument(cNameSource, "A null value is invalid.");
         } else if (value instanceof String) {
            object.source = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameSource, String.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts either a List, which is copied into a new array, or a MachineId[] array, which is
       * stored as given. Any other type throws.
       */
      public void setMachines(ManualDesktopSpec object, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameMachines, "A null value is invalid.");
         } else if (value instanceof List<?>) {
            // The cast is unchecked; list elements that are not MachineId will only fail later,
            // where they are read as MachineId.
            setMachines(object, (List<MachineId>) value);
         } else if (value instanceof MachineId[]) {
            object.machines = (MachineId[]) value;
         } else {
            throw FaultUtil.createInvalidType(cNameMachines, MachineId[].class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Unlike userAssignment and source, a null here clears the field instead of throwing.
       */
      public void setVirtualCenter(ManualDesktopSpec object, Object value) {
         if ( value == null ) {
            object.virtualCenter = null;
         } else if (value instanceof VirtualCenterId) {
            object.virtualCenter = (VirtualCenterId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameVirtualCenter, VirtualCenterId.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setViewStorageAcceleratorSettings(ManualDesktopSpec object, Object value) {
         if ( value == null ) {
            object.viewStorageAcceleratorSettings = null;
         } else if (value instanceof ViewStorageAcceleratorSettings) {
            object.viewStorageAcceleratorSettings = (ViewStorageAcceleratorSettings) value;
         } else {
            throw FaultUtil.createInvalidType(cNameViewStorageAcceleratorSettings, ViewStorageAcceleratorSettings.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setVirtualCenterManagedCommonSettings(ManualDesktopSpec object, Object value) {
         if ( value == null ) {
            object.virtualCenterManagedCommonSettings = null;
         } else if (value instanceof VirtualCenterManagedCommonSettings) {
            object.virtualCenterManagedCommonSettings = (VirtualCenterManagedCommonSettings) value;
         } else {
            throw FaultUtil.createInvalidType(cNameVirtualCenterManagedCommonSettings, VirtualCenterManagedCommonSettings.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * A null or empty list stores null rather than an empty array, so getMachines will return an
       * empty list either way.
       */
      public void setMachines(ManualDesktopSpec object, List<MachineId> machines) {
         if (machines == null || machines.isEmpty()) {
            object.machines = null;
         } else {
            object.machines = new MachineId[machines.size()];
            int i = 0;
            for (MachineId machine : machines) {
               object.machines[i++] = machine;
            }
         }
      }

      /**
       * Routes a dotted member name to this class or to the nested util that owns its prefix. The
       * exact-name checks come before the matching startsWith checks, so a whole complex value is
       * set directly rather than passed down as a sub-member. With checkForModification false, as
       * when reading records, unknown names are ignored; with it true they throw.
       */
      public void setMember(ManualDesktopSpec object, String name, Object value,
            boolean checkForModification) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameUserAssignment)) {
            // userAssignment can be set as a whole only during a read; an update may change its
            // sub-fields only through the branch below.
            if ( checkForModification ) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
            }
            setUserAssignment(object, value);
         } else if (name.startsWith(userAssignmentUtil.getPrefix())) {
            if ( object.userAssignment == null ) {
               object.userAssignment = new UserAssignment();
            }
            userAssignmentUtil.setMember(object.userAssignment, name, value, checkForModification);
         }  else if (name.equals(cNameSource)) {
            setSource(object, value);
         } else if (name.equals(cNameMachines)) {
            setMachines(object, value);
         } else if (name.equals(cNameVirtualCenter)) {
            setVirtualCenter(object, value);
         }  else if (name.equals(cNameViewStorageAcceleratorSettings)) {
            setViewStorageAcceleratorSettings(object, value);
         } else if (name.startsWith(viewStorageAcceleratorSettingsUtil.getPrefix())) {
            if ( object.viewStorageAcceleratorSettings == null ) {
               object.viewStorageAcceleratorSettings = new ViewStorageAcceleratorSettings();
            }
            viewStorageAcceleratorSettingsUtil.setMember(object.viewStorageAcceleratorSettings, name, value, checkForModification);
         } else if (name.equals(cNameVirtualCenterManagedCommonSettings)) {
            setVirtualCenterManagedCommonSettings(object, value);
         } else if (name.startsWith(virtualCenterManagedCommonSettingsUtil.getPrefix())) {
            if ( object.virtualCenterManagedCommonSettings == null ) {
               object.virtualCenterManagedCommonSettings = new VirtualCenterManagedCommonSettings();
            }
            virtualCenterManagedCommonSettingsUtil.setMember(object.virtualCenterManagedCommonSettings, name, value, checkForModification);
         } else if ( checkForModification ) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public void update(ManualDesktopSpec object, Map<String, Object> updates) {
         for (Map.Entry<String, Object> entry : updates.entrySet()) {
            setMember(object, entry.getKey(), entry.getValue(), true);
         }
         // Validation runs once after every entry is applied, so related members such as source
         // and virtualCenter may arrive in any order within one map. A fault partway through
         // leaves the earlier entries already written to object.
         validate(object);
      }

      @Override
      public Class<ManualDesktopSpec> getDataObjectClass() {
         return ManualDesktopSpec.class;
      }

      @Override
      public ManualDesktopSpec create() {
         return new ManualDesktopSpec();
      }

      @Override
      public void read(ManualDesktopSpec target, DALEntityDefinition recordDefn, DALPartialObject obj) {
         // recordDefn.entrySet is untyped here; the raw Set cast views it as name/value entries.
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) recordDefn.entrySet(obj)) {
            // Reads pass false so read-only members can be set and unknown attributes are ignored.
            setMember(target, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(ManualDesktopSpec source, DALEntityDefinition recordDefn, DALPartialObject target) {
         // Nested settings write only when present, so a null holder leaves its attributes out of
         // target.
         if ( source.userAssignment != null) {
            userAssignmentUtil.write(source.userAssignment, recordDefn, target);
         }

         // Scalar members are written only when the record definition declares that attribute.
         if ( recordDefn.getAttrDefn(cNameSource) != null) {
            recordDefn.setInPartialObject(target, cNameSource, source.source);
         }

         if ( recordDefn.getAttrDefn(cNameMachines) != null) {
            // Stored as a List; a null machines array becomes an empty list.
            recordDefn.setInPartialObject(target, cNameMachines, getMachines(source));
         }

         if ( recordDefn.getAttrDefn(cNameVirtualCenter) != null) {
            recordDefn.setInPartialObject(target, cNameVirtualCenter, source.virtualCenter);
         }

         if ( source.viewStorageAcceleratorSettings != null) {
            viewStorageAcceleratorSettingsUtil.write(source.viewStorageAcceleratorSettings, recordDefn, target);
         }

         if ( source.virtualCenterManagedCommonSettings != null) {
            virtualCenterManagedCommonSettingsUtil.write(source.virtualCenterManagedCommonSettings, recordDefn, target);
         }
      }

      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameUserAssignment)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(userAssignmentUtil.getPrefix())) {
            return userAssignmentUtil.checkForQuery(name, value);
         } else if (name.equals(cNameSource)) {
            try {
               // A null value passes this cast and is returned as null.
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameMachines)) {
            // Machines are queried as a List to match the form that write stores. A null value
            // becomes an empty list.
            List<MachineId> ret = new ArrayList<>();

            if (value == null) {
               return ret;
            }

            try {
               // Only an array is accepted here, not the List that setMachines also allows.
               for (MachineId machine : (MachineId[]) value) {
                  ret.add(machine);
               }
               return ret;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, MachineId[].class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameVirtualCenter)) {
            try {
               return (VirtualCenterId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, VirtualCenterId.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameViewStorageAcceleratorSettings)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(viewStorageAcceleratorSettingsUtil.getPrefix())) {
            return viewStorageAcceleratorSettingsUtil.checkForQuery(name, value);
         } else if (name.equals(cNameVirtualCenterManagedCommonSettings)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(virtualCenterManagedCommonSettingsUtil.getPrefix())) {
            return virtualCenterManagedCommonSettingsUtil.checkForQuery(name, value);
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameUserAssignment)) {
            return UserAssignment.class;
         } else if (name.startsWith(userAssignmentUtil.getPrefix())) {
            return userAssignmentUtil.getClass(name);
         } else if (name.equals(cNameSource)) {
            return String.class;
         } else if (name.equals(cNameMachines)) {
            return MachineId[].class;
         } else if (name.equals(cNameVirtualCenter)) {
            return VirtualCenterId.class;
         } else if (name.equals(cNameViewStorageAcceleratorSettings)) {
            return ViewStorageAcceleratorSettings.class;
         } else if (name.startsWith(viewStorageAcceleratorSettingsUtil.getPrefix())) {
            return viewStorageAcceleratorSettingsUtil.getClass(name);
         } else if (name.equals(cNameVirtualCenterManagedCommonSettings)) {
            return VirtualCenterManagedCommonSettings.class;
         } else if (name.startsWith(virtualCenterManagedCommonSettingsUtil.getPrefix())) {
            return virtualCenterManagedCommonSettingsUtil.getClass(name);
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public void validate(ManualDesktopSpec object) {
         if ( object.userAssignment != null) {
            userAssignmentUtil.validate(object.userAssignment);
         }

         // source must be exactly "VIRTUAL_CENTER" or "UNMANAGED"; a null source fails here.
         if ( !"VIRTUAL_CENTER".equals(object.source) &&
               !"UNMANAGED".equals(object.source) ) {
            throw FaultUtil.createInvalidArgument(cNameSource, "Invalid value for member");
         }
         // A VIRTUAL_CENTER source requires a virtual center. An UNMANAGED source may leave it
         // null.
         if (object.virtualCenter == null && "VIRTUAL_CENTER".equals(object.source) ) {
            throw FaultUtil.createInvalidArgument(cNameVirtualCenter, "A null value is invalid.");
         }

         if ( object.viewStorageAcceleratorSettings != null) {
            viewStorageAcceleratorSettingsUtil.validate(object.viewStorageAcceleratorSettings);
         }

         if ( object.virtualCenterManagedCommonSettings != null) {
            virtualCenterManagedCommonSettingsUtil.validate(object.virtualCenterManagedCommonSettings);
         }

         // This check runs after the nested validation, so a present but invalid settings object
         // reports its own fault first. Only a VIRTUAL_CENTER source makes these settings
         // required.
         if (object.virtualCenterManagedCommonSettings == null && "VIRTUAL_CENTER".equals(object.source) ) {
            throw FaultUtil.createInvalidArgument(cNameVirtualCenterManagedCommonSettings,
                  "A null value is invalid.");
         }
      }

      @Override
      public List<ChangeDescription> diff(ManualDesktopSpec lhs, ManualDesktopSpec rhs) {
         List<ChangeDescription> ret = new ArrayList<>();

         UserAssignment cUserAssignment = lhs == null ? null : lhs.userAssignment;
         UserAssignment rUserAssignment = rhs == null ? null : rhs.userAssignment;
         ret.addAll(userAssignmentUtil.diff(cUserAssignment, rUserAssignment));

         String cSource = lhs == null ? null : lhs.source;
         String rSource = rhs == null ? null : rhs.source;
         if (!DiffUtil.equals(cSource, rSource)) {
            ret.add(new ChangeDescription(cNameSource,
                  ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(cSource), DiffUtil.objectToString(rSource)));
         }

         VirtualCenterId cVirtualCenter = lhs == null ? null : lhs.virtualCenter;
         VirtualCenterId rVirtualCenter = rhs == null ? null : rhs.virtualCenter;
         if (!DiffUtil.equals(cVirtualCenter, rVirtualCenter)) {
            ret.add(new ChangeDescription(cNameVirtualCenter,
                  ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(cVirtualCenter), DiffUtil.objectToString(rVirtualCenter)));
         }

         ViewStorageAcceleratorSettings cViewStorageAcceleratorSettings = lhs == null ? null : lhs.viewStorageAcceleratorSettings;
         ViewStorageAcceleratorSettings rViewStorageAcceleratorSettings = rhs == null ? null : rhs.viewStorageAcceleratorSettings;
         ret.addAll(viewStorageAcceleratorSettingsUtil.diff(cViewStorageAcceleratorSettings, rViewStorageAcceleratorSettings));

         VirtualCenterManagedCommonSettings cVirtualCenterManagedCommonSettings = lhs == null ? null : lhs.virtualCenterManagedCommonSettings;
         VirtualCenterManagedCommonSettings rVirtualCenterManagedCommonSettings = rhs == null ? null : rhs.virtualCenterManagedCommonSettings;
         ret.addAll(virtualCenterManagedCommonSettingsUtil.diff(cVirtualCenterManagedCommonSettings, rVirtualCenterManagedCommonSettings));

         return ret;
      }
   }
}
