package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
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
    * Maps the AutomatedDesktopSpec data object to and from flat, dot-qualified attribute names,
    * and handles update, query type checks, validation and diff for it.
    */
   public static class AutomatedDesktopSpecUtil
         implements ServerUtil<Desktop.AutomatedDesktopSpec> {

      private final String prefix;
      private final String cNameProvisioningType;
      private final String cNameVirtualCenter;
      private final String cNameUserAssignment;
      private final String cNameVmNamingSpec;
      private final String cNameVirtualCenterProvisioningSettings;
      private final String cNameVirtualCenterManagedCommonSettings;
      private final String cNameCustomizationSettings;

      private final UserAssignmentUtil userAssignmentUtil;
      private final VirtualMachineNamingSpecUtil vmNamingSpecUtil;
      private final VirtualCenterProvisioningSettingsUtil virtualCenterProvisioningSettingsUtil;
      private final VirtualCenterManagedCommonSettingsUtil virtualCenterManagedCommonSettingsUtil;
      private final CustomizationSettingsUtil customizationSettingsUtil;

      public AutomatedDesktopSpecUtil() {
         this(null);
      }

      /**
       * Every member name is qualified by the parent path. For example, with parentName "desktop",
       * the prefix is "desktop." and cNameProvisioningType is "desktop.provisioningType". A null
       * parentName gives an empty prefix, so the names are top-level. Child utils receive the full
       * qualified name, so their own prefixes nest one level deeper, for example
       * "desktop.userAssignment.".
       */
      public AutomatedDesktopSpecUtil(String parentName) {
         if (parentName == null) {
            this.prefix = "";
         } else {
            this.prefix = parentName + ".";
         }

         this.cNameProvisioningType = prefix + "provisioningType";
         this.cNameVirtualCenter = prefix + "virtualCenter";

         this.cNameUserAssignment = prefix + "userAssignment";
         this.userAssignmentUtil = new UserAssignmentUtil(cNameUserAssignment);

         this.cNameVmNamingSpec = prefix + "vmNamingSpec";
         this.vmNamingSpecUtil = new VirtualMachineNamingSpecUtil(cNameVmNamingSpec);

         this.cNameVirtualCenterProvisioningSettings = prefix
               + "virtualCenterProvisioningSettings";
         this.virtualCenterProvisioningSettingsUtil = new VirtualCenterProvisioningSettingsUtil(
               cNameVirtualCenterProvisioningSettings);

         this.cNameVirtualCenterManagedCommonSettings = prefix
               + "virtualCenterManagedCommonSettings";
         this.virtualCenterManagedCommonSettingsUtil = new VirtualCenterManagedCommonSettingsUtil(
               cNameVirtualCenterManagedCommonSettings);

         this.cNameCustomizationSettings = prefix + "customizationSettings";
         this.customizationSettingsUtil = new CustomizationSettingsUtil(cNameCustomizationSettings);
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Rejects null, so this member can't be cleared through setMember; the same holds for every
       * setter below.
       */
      public void setProvisioningType(Desktop.AutomatedDesktopSpec object, Object argument) {
         if (argument == null) {
            throw FaultUtil.createInvalidArgument(cNameProvisioningType, "A null value is invalid.");
         }

         try {
            // A value of the wrong type is reported as an invalid-type fault for this member
            // instead of a raw ClassCastException.
            object.provisioningType = (String) argument;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameProvisioningType, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setVirtualCenter(Desktop.AutomatedDesktopSpec object, Object argument) {
         if (argument == null) {
            throw FaultUtil.createInvalidArgument(cNameVirtualCenter, "A null value is invalid.");
         }

         try {
            object.virtualCenter = (VirtualCenterId) argument;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameVirtualCenter, VirtualCenterId.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setUserAssignment(Desktop.AutomatedDesktopSpec object, Object argument) {
         if (argument == null) {
            throw FaultUtil.createInvalidArgument(cNameUserAssignment, "A null value is invalid.");
         }

         try {
            object.userAssignment = (Desktop.UserAssignment) argument;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameUserAssignment, Desktop.UserAssignment.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setVmNamingSpec(Desktop.AutomatedDesktopSpec object, Object argument) {
         if (argument == null) {
            throw FaultUtil.createInvalidArgument(cNameVmNamingSpec, "A null value is invalid.");
         }

         try {
            object.vmNamingSpec = (Desktop.VirtualMachineNamingSpec) argument;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameVmNamingSpec,
                  Desktop.VirtualMachineNamingSpec.class, "Invalid argument type for this member.");
         }
      }

      public void setVirtualCenterProvisioningSettings(Desktop.AutomatedDesktopSpec object,
            Object argument) {
         if (argument == null) {
            throw FaultUtil
                  .createInvalidArgument(cNameVirtualCenterProvisioningSettings,
                        "A null value is invalid.");
         }

         try {
            object.virtualCenterProvisioningSettings = (Desktop.VirtualCenterProvisioningSettings) argument;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameVirtualCenterProvisioningSettings,
                  Desktop.VirtualCenterProvisioningSettings.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setVirtualCenterManagedCommonSettings(Desktop.AutomatedDesktopSpec object,
            Object argument) {
         if (argument == null) {
            throw FaultUtil.createInvalidArgument(cNameVirtualCenterManagedCommonSettings,
                  "A null value is invalid.");
         }

         try {
            object.virtualCenterManagedCommonSettings = (Desktop.VirtualCenterManagedCommonSettings) argument;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameVirtualCenterManagedCommonSettings,
                  Desktop.VirtualCenterManagedCommonSettings.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setCustomizationSettings(Desktop.AutomatedDesktopSpec object, Object argument) {
         if (argument == null) {
            throw FaultUtil.createInvalidArgument(cNameCustomizationSettings,
                  "A null value is invalid.");
         }

         try {
            object.customizationSettings = (Desktop.CustomizationSettings) argument;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameCustomizationSettings,
                  Desktop.CustomizationSettings.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Routes a member name, either top-level or dotted into a nested object, to its setter. Each
       * exact name is checked before its child prefix; because a child prefix ends in ".", the
       * bare name "userAssignment" never matches "userAssignment.", so these two branches can't
       * shadow each other. The same trailing dot keeps "virtualCenter" from catching
       * "virtualCenterProvisioningSettings.x". The writeOnly flag is true when applying a client
       * update (see update) and false when loading from the store (see read).
       */
      public void setMember(Desktop.AutomatedDesktopSpec object, String name, Object value,
            boolean writeOnly) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameProvisioningType)) {
            // provisioningType is rejected during an update, so it can only be filled in from
            // stored data through read.
            if (writeOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setProvisioningType(object, value);
         } else if (name.equals(cNameVirtualCenter)) {
            // Unlike provisioningType, virtualCenter has no writeOnly check here, so it can be
            // changed in an update.
            setVirtualCenter(object, value);
         } else if (name.equals(cNameUserAssignment)) {
            // A whole UserAssignment can't be replaced in an update because it holds read-only
            // fields; individual dotted members are still allowed and go to the branch below,
            // where the child util applies its own writeOnly checks.
            if (writeOnly) {
               throw FaultUtil.createInvalidArgument(name,
                     "Cannot update member with read-only fields.");
            }
            setUserAssignment(object, value);
         } else if (name.startsWith(userAssignmentUtil.getPrefix())) {
            // The nested object is created on demand, so a dotted name like "userAssignment.x"
            // works even when the parent field is still null. A later exact "userAssignment" entry
            // would replace the whole object, so the result can depend on map iteration order.
            if (object.userAssignment == null) {
               object.userAssignment = new Desktop.UserAssignment();
            }
            userAssignmentUtil.setMember(object.userAssignment, name, value, writeOnly);
         } else if (name.equals(cNameVmNamingSpec)) {
            setVmNamingSpec(object, value);
         } else if (name.startsWith(vmNamingSpecUtil.getPrefix())) {
            if (object.vmNamingSpec == null) {
               object.vmNamingSpec = new Desktop.VirtualMachineNamingSpec();
            }
            vmNamingSpecUtil.setMember(object.vmNamingSpec, name, value, writeOnly);
         } else if (name.equals(cNameVirtualCenterProvisioningSettings)) {
            // Same rule as userAssignment: the whole object is refused in updates, but its dotted
            // members are not.
            if (writeOnly) {
               throw FaultUtil.createInvalidArgument(name,
                     "Cannot update member with read-only fields.");
            }
            setVirtualCenterProvisioningSettings(object, value);
         } else if (name.startsWith(virtualCenterProvisioningSettingsUtil.getPrefix())) {
            if (object.virtualCenterProvisioningSettings == null) {
               object.virtualCenterProvisioningSettings = new Desktop.VirtualCenterProvisioningSettings();
            }
            virtualCenterProvisioningSettingsUtil.setMember(object.virtualCenterProvisioningSettings,
                  name, value, writeOnly);
         } else if (name.equals(cNameVirtualCenterManagedCommonSettings)) {
            setVirtualCenterManagedCommonSettings(object, value);
         } else if (name.startsWith(virtualCenterManagedCommonSettingsUtil.getPrefix())) {
            if (object.virtualCenterManagedCommonSettings == null) {
               object.virtualCenterManagedCommonSettings = new Desktop.VirtualCenterManagedCommonSettings();
            }
            virtualCenterManagedCommonSettingsUtil.setMember(
                  object.virtualCenterManagedCommonSettings, name, value, writeOnly);
         } else if (name.equals(cNameCustomizationSettings)) {
            setCustomizationSettings(object, value);
         } else if (name.startsWith(customizationSettingsUtil.getPrefix())) {
            if (object.customizationSettings == null) {
               object.customizationSettings = new Desktop.CustomizationSettings();
            }
            customizationSettingsUtil.setMember(object.customizationSettings, name, value,
                  writeOnly);
         } else {
            // Unknown names are a fault in an update, but they are skipped silently on read. This
            // lets stored entities carry attributes this spec doesn't model.
            if (writeOnly) {
               throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
            // Else: Ignore members if read
         }
      }

      /**
       * Applies every entry as a client write and then validates the whole object once. A fault
       * from any entry or from validate stops the loop partway, and the entries already applied
       * stay set on object. Passing a null map throws NullPointerException.
       */
      public void update(Desktop.AutomatedDesktopSpec object, Map<String, Object> update) {
         for (Map.Entry<String, Object> item : update.entrySet()) {
            setMember(object, item.getKey(), item.getValue(), true);
         }
         validate(object);
      }

      @Override
      public Class<Desktop.AutomatedDesktopSpec> getDataObjectClass() {
         return Desktop.AutomatedDesktopSpec.class;
      }

      @Override
      public Desktop.AutomatedDesktopSpec create() {
         return new Desktop.AutomatedDesktopSpec();
      }

      @Override
      public void read(Desktop.AutomatedDesktopSpec object, DALEntityDefinition entity,
            DALObjectStore.DALPartialObject partialObject) {
         // The raw Set cast is there because entrySet returns a type that doesn't match
         // Map.Entry<String, Object> directly. Entries go through setMember with writeOnly false,
         // so read-only members are accepted and unknown names are ignored.
         for (Map.Entry<String, Object> item : (Set<Map.Entry<String, Object>>) (Set) entity
               .entrySet(partialObject)) {
            setMember(object, item.getKey(), item.getValue(), false);
         }
      }

      /**
       * Scalar members are written only if the entity defines an attribute with that name, so an
       * entity without them is left untouched. Nested objects are written only when non-null. A
       * null child therefore leaves whatever the partial object already holds for those
       * attributes.
       */
      @Override
      public void write(Desktop.AutomatedDesktopSpec object, DALEntityDefinition entity,
            DALObjectStore.DALPartialObject partialObject) {
         if (entity.getAttrDefn(cNameProvisioningType) != null) {
            entity.setInPartialObject(partialObject, cNameProvisioningType, object.provisioningType);
         }

         if (entity.getAttrDefn(cNameVirtualCenter) != null) {
            entity.setInPartialObject(partialObject, cNameVirtualCenter, object.virtualCenter);
         }

         if (object.userAssignment != null) {
            userAssignmentUtil.write(object.userAssignment, entity, partialObject);
         }

         if (object.vmNamingSpec != null) {
            vmNamingSpecUtil.write(object.vmNamingSpec, entity, partialObject);
         }

         if (object.virtualCenterProvisioningSettings != null) {
            virtualCenterProvisioningSettingsUtil.write(object.virtualCenterProvisioningSettings,
                  entity, partialObject);
         }

         if (object.virtualCenterManagedCommonSettings != null) {
            virtualCenterManagedCommonSettingsUtil.write(object.virtualCenterManagedCommonSettings,
                  entity, partialObject);
         }

         if (object.customizationSettings != null) {
            customizationSettingsUtil.write(object.customizationSettings, entity, partialObject);
         }
      }

      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(cNameProvisioningType)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameVirtualCenter)) {
            try {
               return (VirtualCenterId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, VirtualCenterId.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameUserAssignment)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(userAssignmentUtil.getPrefix())) {
            return userAssignmentUtil.checkForQuery(name, value);
         } else if (name.equals(cNameVmNamingSpec)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(vmNamingSpecUtil.getPrefix())) {
            return vmNamingSpecUtil.checkForQuery(name, value);
         } else if (name.equals(cNameVirtualCenterProvisioningSettings)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(virtualCenterProvisioningSettingsUtil.getPrefix())) {
            return virtualCenterProvisioningSettingsUtil.checkForQuery(name, value);
         } else if (name.equals(cNameVirtualCenterManagedCommonSettings)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(virtualCenterManagedCommonSettingsUtil.getPrefix())) {
            return virtualCenterManagedCommonSettingsUtil.checkForQuery(name, value);
         } else if (name.equals(cNameCustomizationSettings)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(customizationSettingsUtil.getPrefix())) {
            return customizationSettingsUtil.checkForQuery(name, value);
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(cNameProvisioningType)) {
            return String.class;
         } else if (name.equals(cNameVirtualCenter)) {
            return VirtualCenterId.class;
         } else if (name.equals(cNameUserAssignment)) {
            return Desktop.UserAssignment.class;
         } else if (name.startsWith(userAssignmentUtil.getPrefix())) {
            return userAssignmentUtil.getClass(name);
         } else if (name.equals(cNameVmNamingSpec)) {
            return Desktop.VirtualMachineNamingSpec.class;
         } else if (name.startsWith(vmNamingSpecUtil.getPrefix())) {
            return vmNamingSpecUtil.getClass(name);
         } else if (name.equals(cNameVirtualCenterProvisioningSettings)) {
            return Desktop.VirtualCenterProvisioningSettings.class;
         } else if (name.startsWith(virtualCenterProvisioningSettingsUtil.getPrefix())) {
            return virtualCenterProvisioningSettingsUtil.getClass(name);
         } else if (name.equals(cNameVirtualCenterManagedCommonSettings)) {
            return Desktop.VirtualCenterManagedCommonSettings.class;
         } else if (name.startsWith(virtualCenterManagedCommonSettingsUtil.getPrefix())) {
            return virtualCenterManagedCommonSettingsUtil.getClass(name);
         } else if (name.equals(cNameCustomizationSettings)) {
            return Desktop.CustomizationSettings.class;
         } else if (name.startsWith(customizationSettingsUtil.getPrefix())) {
            return customizationSettingsUtil.getClass(name);
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * provisioningType must be one of the three listed values. A null provisioningType fails
       * here, so update always faults unless the object already had a valid type from read. Null
       * nested objects are skipped and not validated.
       */
      public void validate(Desktop.AutomatedDesktopSpec object) {
         if (!("VIRTUAL_CENTER".equals(object.provisioningType))
               && !("VIEW_COMPOSER".equals(object.provisioningType))
               && !("INSTANT_CLONE_ENGINE".equals(object.provisioningType))) {
            throw FaultUtil.createInvalidArgument(cNameProvisioningType, "Invalid value for member");
         }

         if (object.userAssignment != null) {
            userAssignmentUtil.validate(object.userAssignment);
         }

         if (object.vmNamingSpec != null) {
            vmNamingSpecUtil.validate(object.vmNamingSpec);
         }

         if (object.virtualCenterProvisioningSettings != null) {
            virtualCenterProvisioningSettingsUtil
                  .validate(object.virtualCenterProvisioningSettings);
         }

         if (object.virtualCenterManagedCommonSettings != null) {
            virtualCenterManagedCommonSettingsUtil
                  .validate(object.virtualCenterManagedCommonSettings);
         }

         if (object.customizationSettings != null) {
            customizationSettingsUtil.validate(object.customizationSettings);
         }
      }

      @Override
      public List<ChangeDescription> diff(Desktop.AutomatedDesktopSpec oldValue,
            Desktop.AutomatedDesktopSpec newValue) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         String oldProvisioningType = oldValue == null ? null
               : oldValue.provisioningType;
         String newProvisioningType = newValue == null ? null
               : newValue.provisioningType;
         if (!DiffUtil.equals(oldProvisioningType, newProvisioningType)) {
            changes.add(new ChangeDescription(cNameProvisioningType, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(oldProvisioningType),
                  DiffUtil.objectToString(newProvisioningType)));
         }

         VirtualCenterId oldVirtualCenter = oldValue == null ? null
               : oldValue.virtualCenter;
         VirtualCenterId newVirtualCenter = newValue == null ? null
               : newValue.virtualCenter;
         if (!DiffUtil.equals(oldVirtualCenter, newVirtualCenter)) {
            changes.add(new ChangeDescription(cNameVirtualCenter, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(oldVirtualCenter),
                  DiffUtil.objectToString(newVirtualCenter)));
         }

         Desktop.UserAssignment oldUserAssignment = oldValue == null ? null
               : oldValue.userAssignment;
         Desktop.UserAssignment newUserAssignment = newValue == null ? null
               : newValue.userAssignment;
         changes.addAll(userAssignmentUtil.diff(oldUserAssignment, newUserAssignment));

         Desktop.VirtualMachineNamingSpec oldVmNamingSpec = oldValue == null ? null
               : oldValue.vmNamingSpec;
         Desktop.VirtualMachineNamingSpec newVmNamingSpec = newValue == null ? null
               : newValue.vmNamingSpec;
         changes.addAll(vmNamingSpecUtil.diff(oldVmNamingSpec, newVmNamingSpec));

         Desktop.VirtualCenterProvisioningSettings oldVirtualCenterProvisioningSettings = oldValue == null ? null
               : oldValue.virtualCenterProvisioningSettings;
         Desktop.VirtualCenterProvisioningSettings newVirtualCenterProvisioningSettings = newValue == null ? null
               : newValue.virtualCenterProvisioningSettings;
         changes.addAll(virtualCenterProvisioningSettingsUtil.diff(
               oldVirtualCenterProvisioningSettings, newVirtualCenterProvisioningSettings));

         Desktop.VirtualCenterManagedCommonSettings oldVirtualCenterManagedCommonSettings = oldValue == null ? null
               : oldValue.virtualCenterManagedCommonSettings;
         Desktop.VirtualCenterManagedCommonSettings newVirtualCenterManagedCommonSettings = newValue == null ? null
               : newValue.virtualCenterManagedCommonSettings;
         changes.addAll(virtualCenterManagedCommonSettingsUtil.diff(
               oldVirtualCenterManagedCommonSettings, newVirtualCenterManagedCommonSettings));

         Desktop.CustomizationSettings oldCustomizationSettings = oldValue == null ? null
               : oldValue.customizationSettings;
         Desktop.CustomizationSettings newCustomizationSettings = newValue == null ? null
               : newValue.customizationSettings;
         changes.addAll(customizationSettingsUtil.diff(oldCustomizationSettings,
               newCustomizationSettings));

         return changes;
      }
   }

   /**
    * Counterpart of AutomatedDesktopSpecUtil for AutomatedDesktopData. It adds naming settings,
    * virtual center names data and provisioning status data child utils.
    */
   public static class AutomatedDesktopDataUtil implements ServerUtil<Desktop.AutomatedDesktopData> {

      private final String prefix;
      private final String cNameProvisioningType;
      private final String cNameVirtualCenter;
      private final String cNameUserAssignment;
      private final String cNameVmNamingSettings;
      private final String cNameVirtualCenterProvisioningSettings;
      private final String cNameVirtualCenterManagedCommonSettings;
      private final String cNameVirtualCenterNamesData;
      private final String cNameProvisioningStatusData;
      private final String cNameCustomizationSettings;

      private final UserAssignmentUtil userAssignmentUtil;
      private final VirtualMachineNamingSettingsUtil vmNamingSettingsUtil;
      private final VirtualCenterProvisioningSettingsUtil virtualCenterProvisioningSettingsUtil;
      private final VirtualCenterManagedCommonSettingsUtil virtualCenterManagedCommonSettingsUtil;
      private final VirtualCenterNamesDataUtil virtualCenterNamesDataUtil;
      private final ProvisioningStatusDataUtil provisioningStatusDataUtil;
      private final CustomizationSettingsUtil customizationSettingsUtil;

      public AutomatedDesktopDataUtil() {
         this(null);
      }
   }
}
