package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.AutomatedDesktopData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.CustomizationSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.ProvisioningStatusData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.UserAssignment;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.VirtualCenterManagedCommonSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.VirtualCenterNamesData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.VirtualCenterProvisioningSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.VirtualMachineNamingSettings;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;
import java.util.Iterator;
import java.util.Map;

public interface DesktopUtil {
   /**
    * Maps dotted attribute names onto the fields of AutomatedDesktopData and its nested data
    * objects, for building, partial updates, storage and queries. All member names are fixed in
    * the constructor from the prefix.
    */
   public class AutomatedDesktopDataUtil implements ServerUtil<AutomatedDesktopData> {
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

      /**
       * Rejects null and any value that is not a String; the same null and type checks appear in
       * each setter below, with the fault naming the member's full path.
       */
      public void setProvisioningType(final AutomatedDesktopData instance, final Object attrVal) {
         if (null == attrVal) {
            throw FaultUtil.createInvalidArgument(cNameProvisioningType, "A null value is invalid.");
         }
         if (attrVal instanceof String) {
            instance.provisioningType = (String)attrVal;
         } else {
            throw FaultUtil.createInvalidType(cNameProvisioningType, String.class, "Invalid argument type for this member.");
         }
      }

      public void setVirtualCenter(final AutomatedDesktopData instance, final Object attrVal) {
         if (null == attrVal) {
            throw FaultUtil.createInvalidArgument(cNameVirtualCenter, "A null value is invalid.");
         }
         if (attrVal instanceof VirtualCenterId) {
            instance.virtualCenter = (VirtualCenterId)attrVal;
         } else {
            throw FaultUtil.createInvalidType(cNameVirtualCenter, VirtualCenterId.class, "Invalid argument type for this member.");
         }
      }

      public void setUserAssignment(final AutomatedDesktopData instance, final Object attrVal) {
         if (null == attrVal) {
            throw FaultUtil.createInvalidArgument(cNameUserAssignment, "A null value is invalid.");
         }
         if (attrVal instanceof UserAssignment) {
            instance.userAssignment = (UserAssignment)attrVal;
         } else {
            throw FaultUtil.createInvalidType(cNameUserAssignment, UserAssignment.class, "Invalid argument type for this member.");
         }
      }

      public void setVmNamingSettings(final AutomatedDesktopData instance, final Object attrVal) {
         if (null == attrVal) {
            throw FaultUtil.createInvalidArgument(cNameVmNamingSettings, "A null value is invalid.");
         }
         if (attrVal instanceof VirtualMachineNamingSettings) {
            instance.vmNamingSettings = (VirtualMachineNamingSettings)attrVal;
         } else {
            throw FaultUtil.createInvalidType(cNameVmNamingSettings, VirtualMachineNamingSettings.class, "Invalid argument type for this member.");
         }
      }

      public void setVirtualCenterProvisioningSettings(final AutomatedDesktopData instance, final Object attrVal) {
         if (null == attrVal) {
            throw FaultUtil.createInvalidArgument(cNameVirtualCenterProvisioningSettings, "A null value is invalid.");
         }
         if (attrVal instanceof VirtualCenterProvisioningSettings) {
            instance.virtualCenterProvisioningSettings = (VirtualCenterProvisioningSettings)attrVal;
         } else {
            throw FaultUtil.createInvalidType(cNameVirtualCenterProvisioningSettings, VirtualCenterProvisioningSettings.class, "Invalid argument type for this member.");
         }
      }

      public void setVirtualCenterManagedCommonSettings(final AutomatedDesktopData instance, final Object attrVal) {
         if (null == attrVal) {
            throw FaultUtil.createInvalidArgument(cNameVirtualCenterManagedCommonSettings, "A null value is invalid.");
         }
         if (attrVal instanceof VirtualCenterManagedCommonSettings) {
            instance.virtualCenterManagedCommonSettings = (VirtualCenterManagedCommonSettings)attrVal;
         } else {
            throw FaultUtil.createInvalidType(cNameVirtualCenterManagedCommonSettings, VirtualCenterManagedCommonSettings.class, "Invalid argument type for this member.");
         }
      }

      public void setVirtualCenterNamesData(final AutomatedDesktopData instance, final Object attrVal) {
         if (null == attrVal) {
            throw FaultUtil.createInvalidArgument(cNameVirtualCenterNamesData, "A null value is invalid.");
         }
         if (attrVal instanceof VirtualCenterNamesData) {
            instance.virtualCenterNamesData = (VirtualCenterNamesData)attrVal;
         } else {
            throw FaultUtil.createInvalidType(cNameVirtualCenterNamesData, VirtualCenterNamesData.class, "Invalid argument type for this member.");
         }
      }

      public void setProvisioningStatusData(final AutomatedDesktopData instance, final Object attrVal) {
         if (null == attrVal) {
            throw FaultUtil.createInvalidArgument(cNameProvisioningStatusData, "A null value is invalid.");
         }
         if (attrVal instanceof ProvisioningStatusData) {
            instance.provisioningStatusData = (ProvisioningStatusData)attrVal;
         } else {
            throw FaultUtil.createInvalidType(cNameProvisioningStatusData, ProvisioningStatusData.class, "Invalid argument type for this member.");
         }
      }

      public void setCustomizationSettings(final AutomatedDesktopData instance, final Object attrVal) {
         if (null == attrVal) {
            throw FaultUtil.createInvalidArgument(cNameCustomizationSettings, "A null value is invalid.");
         }
         if (attrVal instanceof CustomizationSettings) {
            instance.customizationSettings = (CustomizationSettings)attrVal;
         } else {
            throw FaultUtil.createInvalidType(cNameCustomizationSettings, CustomizationSettings.class, "Invalid argument type for this member.");
         }
      }

      /**
       * A null prefix gives bare member names; otherwise a dot is appended. With prefix "desktop",
       * cNameProvisioningType is "desktop.provisioningType" and userAssignmentUtil is built with
       * "desktop.userAssignment", so every nested name carries the full path.
       */
      public AutomatedDesktopDataUtil(final String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         this.cNameProvisioningType = this.prefix + "provisioningType";
         this.cNameVirtualCenter = this.prefix + "virtualCenter";
         this.cNameUserAssignment = this.prefix + "userAssignment";
         // Each nested util is built from the member's full name, so its getPrefix is what the
         // prefix branches in setMember, checkForQuery and getClass match against.
         this.userAssignmentUtil = new UserAssignmentUtil(this.cNameUserAssignment);
         this.cNameVmNamingSettings = this.prefix + "vmNamingSettings";
         this.vmNamingSettingsUtil = new VirtualMachineNamingSettingsUtil(this.cNameVmNamingSettings);
         this.cNameVirtualCenterProvisioningSettings = this.prefix + "virtualCenterProvisioningSettings";
         this.virtualCenterProvisioningSettingsUtil = new VirtualCenterProvisioningSettingsUtil(this.cNameVirtualCenterProvisioningSettings);
         this.cNameVirtualCenterManagedCommonSettings = this.prefix + "virtualCenterManagedCommonSettings";
         this.virtualCenterManagedCommonSettingsUtil = new VirtualCenterManagedCommonSettingsUtil(this.cNameVirtualCenterManagedCommonSettings);
         this.cNameVirtualCenterNamesData = this.prefix + "virtualCenterNamesData";
         this.virtualCenterNamesDataUtil = new VirtualCenterNamesDataUtil(this.cNameVirtualCenterNamesData);
         this.cNameProvisioningStatusData = this.prefix + "provisioningStatusData";
         this.provisioningStatusDataUtil = new ProvisioningStatusDataUtil(this.cNameProvisioningStatusData);
         this.cNameCustomizationSettings = this.prefix + "customizationSettings";
         this.customizationSettingsUtil = new CustomizationSettingsUtil(this.cNameCustomizationSettings);
      }

      /**
       * Returns the prefix with its trailing dot, or an empty string when none was given.
       */
      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Routes one attribute, named by its full dotted path, to the field or nested util it
       * belongs to. For each nested member the exact-name test comes before the prefix test, so a
       * value for the whole member is set here and is not handed to the nested util. With
       * partialUpdate true, unknown names are rejected; with it false, as in read, they are
       * silently ignored, so stored attributes this class does not know do not break loading.
       */
      public void setMember(final AutomatedDesktopData instance, final String name, final Object attrVal, final boolean partialUpdate) {
         if (null == name) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // provisioningType and virtualCenter may be set only when building an object, never by a
         // partial update.
         if (name.equals(this.cNameProvisioningType)) {
            if (partialUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            this.setProvisioningType(instance, attrVal);
         } else if (name.equals(this.cNameVirtualCenter)) {
            if (partialUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            this.setVirtualCenter(instance, attrVal);
         } else if (name.equals(this.cNameUserAssignment)) {
            if (partialUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
            }
            this.setUserAssignment(instance, attrVal);
         } else if (name.startsWith(this.userAssignmentUtil.getPrefix())) {
            if (instance.userAssignment == null) {
               instance.userAssignment = new UserAssignment();
            }
            this.userAssignmentUtil.setMember(instance.userAssignment, name, attrVal, partialUpdate);
         } else if (name.equals(this.cNameVmNamingSettings)) {
            if (partialUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
            }
            this.setVmNamingSettings(instance, attrVal);
         } else if (name.startsWith(this.vmNamingSettingsUtil.getPrefix())) {
            if (instance.vmNamingSettings == null) {
               instance.vmNamingSettings = new VirtualMachineNamingSettings();
            }
            this.vmNamingSettingsUtil.setMember(instance.vmNamingSettings, name, attrVal, partialUpdate);
         } else if (name.equals(this.cNameVirtualCenterProvisioningSettings)) {
            if (partialUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
            }
            this.setVirtualCenterProvisioningSettings(instance, attrVal);
         } else if (name.startsWith(this.virtualCenterProvisioningSettingsUtil.getPrefix())) {
            if (instance.virtualCenterProvisioningSettings == null) {
               instance.virtualCenterProvisioningSettings = new VirtualCenterProvisioningSettings();
            }
            this.virtualCenterProvisioningSettingsUtil.setMember(instance.virtualCenterProvisioningSettings, name, attrVal, partialUpdate);
         } else if (name.equals(this.cNameVirtualCenterManagedCommonSettings)) {
            this.setVirtualCenterManagedCommonSettings(instance, attrVal);
         } else if (name.startsWith(this.virtualCenterManagedCommonSettingsUtil.getPrefix())) {
            if (instance.virtualCenterManagedCommonSettings == null) {
               instance.virtualCenterManagedCommonSettings = new VirtualCenterManagedCommonSettings();
            }
            this.virtualCenterManagedCommonSettingsUtil.setMember(instance.virtualCenterManagedCommonSettings, name, attrVal, partialUpdate);
         } else if (name.equals(this.cNameVirtualCenterNamesData)) {
            if (partialUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            this.setVirtualCenterNamesData(instance, attrVal);
         } else if (name.startsWith(this.virtualCenterNamesDataUtil.getPrefix())) {
            if (partialUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            if (instance.virtualCenterNamesData == null) {
               instance.virtualCenterNamesData = new VirtualCenterNamesData();
            }
            this.virtualCenterNamesDataUtil.setMember(instance.virtualCenterNamesData, name, attrVal, partialUpdate);
         } else if (name.equals(this.cNameProvisioningStatusData)) {
            if (partialUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            this.setProvisioningStatusData(instance, attrVal);
         } else if (name.startsWith(this.provisioningStatusDataUtil.getPrefix())) {
            if (partialUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            if (instance.provisioningStatusData == null) {
               instance.provisioningStatusData = new ProvisioningStatusData();
            }
            this.provisioningStatusDataUtil.setMember(instance.provisioningStatusData, name, attrVal, partialUpdate);
         } else if (name.equals(this.cNameCustomizationSettings)) {
            this.setCustomizationSettings(instance, attrVal);
         } else if (name.startsWith(this.customizationSettingsUtil.getPrefix())) {
            if (instance.customizationSettings == null) {
               instance.customizationSettings = new CustomizationSettings();
            }
            this.customizationSettingsUtil.setMember(instance.customizationSettings, name, attrVal, partialUpdate);
         } else if (partialUpdate) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Applies each entry as a partial update, then validates the whole instance. Entries are
       * applied one by one, so if a later entry or the final validate throws, the earlier changes
       * stay on the instance. The order of application is the map's iteration order.
       */
      public void update(final AutomatedDesktopData instance, final Map<String, Object> attributes) {
         Iterator iter = attributes.entrySet().iterator();
         while (iter.hasNext()) {
            // The raw Iterator needs this cast; a key that is not a String fails with
            // ClassCastException before setMember is reached.
            Map.Entry<String, Object> attr = (Map.Entry)iter.next();
            this.setMember(instance, (String)attr.getKey(), attr.getValue(), true);
         }
         this.validate(instance);
      }

      public Class<AutomatedDesktopData> getDataObjectClass() {
         return AutomatedDesktopData.class;
      }

      public AutomatedDesktopData create() {
         return new AutomatedDesktopData();
      }

      /**
       * Fills the instance from a stored object. partialUpdate is false, so read-only members can
       * be set and unknown names are skipped. No validate call is made here, so a stored value
       * outside the allowed set still loads.
       */
      public void read(final AutomatedDesktopData instance, DALEntityDefinition entity, DALPartialObject dbObject) {
         Iterator iter = entity.entrySet(dbObject).iterator();
         while (iter.hasNext()) {
            Map.Entry<String, Object> attr = (Map.Entry)iter.next();
            this.setMember(instance, (String)attr.getKey(), attr.getValue(), false);
         }
      }

      /**
       * The two scalar members are written only if the entity defines an attribute of that name. A
       * null nested member is skipped entirely, leaving whatever the stored object already holds
       * for its fields.
       */
      public void write(final AutomatedDesktopData instance, DALEntityDefinition entity, DALPartialObject dbObject) {
         if (entity.getAttrDefn(this.cNameProvisioningType) != null) {
            entity.setInPartialObject(dbObject, this.cNameProvisioningType, instance.provisioningType);
         }
         if (entity.getAttrDefn(this.cNameVirtualCenter) != null) {
            entity.setInPartialObject(dbObject, this.cNameVirtualCenter, instance.virtualCenter);
         }
         if (instance.userAssignment != null) {
            this.userAssignmentUtil.write(instance.userAssignment, entity, dbObject);
         }
         if (instance.vmNamingSettings != null) {
            this.vmNamingSettingsUtil.write(instance.vmNamingSettings, entity, dbObject);
         }
         if (instance.virtualCenterProvisioningSettings != null) {
            this.virtualCenterProvisioningSettingsUtil.write(instance.virtualCenterProvisioningSettings, entity, dbObject);
         }
         if (instance.virtualCenterManagedCommonSettings != null) {
            this.virtualCenterManagedCommonSettingsUtil.write(instance.virtualCenterManagedCommonSettings, entity, dbObject);
         }
         if (instance.virtualCenterNamesData != null) {
            this.virtualCenterNamesDataUtil.write(instance.virtualCenterNamesData, entity, dbObject);
         }
         if (instance.provisioningStatusData != null) {
            this.provisioningStatusDataUtil.write(instance.provisioningStatusData, entity, dbObject);
         }
         if (instance.customizationSettings != null) {
            this.customizationSettingsUtil.write(instance.customizationSettings, entity, dbObject);
         }
      }

      /**
       * Checks that a query value fits the type of the named member and returns it cast. Whole
       * nested members cannot be queried; only their leaf fields, through the nested utils. A null
       * value passes the cast and is returned as null.
       */
      public Object checkForQuery(final String attrName, final Object attrVal) {
         if (null == attrName) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (attrName.equals(this.cNameProvisioningType)) {
            // A cast that fails throws ClassCastException, which is turned into an invalid-type
            // fault naming the attribute.
            try {
               return (String)attrVal;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(attrName, String.class, "Invalid argument type for this member.");
            }
         }
         if (attrName.equals(this.cNameVirtualCenter)) {
            try {
               return (VirtualCenterId)attrVal;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(attrName, VirtualCenterId.class, "Invalid argument type for this member.");
            }
         }
         if (attrName.equals(this.cNameUserAssignment)) {
            throw FaultUtil.createInvalidArgument(attrName, "Cannot query on complex member.");
         } else if (attrName.startsWith(this.userAssignmentUtil.getPrefix())) {
            return this.userAssignmentUtil.checkForQuery(attrName, attrVal);
         }
         if (attrName.equals(this.cNameVmNamingSettings)) {
            throw FaultUtil.createInvalidArgument(attrName, "Cannot query on complex member.");
         } else if (attrName.startsWith(this.vmNamingSettingsUtil.getPrefix())) {
            return this.vmNamingSettingsUtil.checkForQuery(attrName, attrVal);
         }
         if (attrName.equals(this.cNameVirtualCenterProvisioningSettings)) {
            throw FaultUtil.createInvalidArgument(attrName, "Cannot query on complex member.");
         } else if (attrName.startsWith(this.virtualCenterProvisioningSettingsUtil.getPrefix())) {
            return this.virtualCenterProvisioningSettingsUtil.checkForQuery(attrName, attrVal);
         }
         if (attrName.equals(this.cNameVirtualCenterManagedCommonSettings)) {
            throw FaultUtil.createInvalidArgument(attrName, "Cannot query on complex member.");
         } else if (attrName.startsWith(this.virtualCenterManagedCommonSettingsUtil.getPrefix())) {
            return this.virtualCenterManagedCommonSettingsUtil.checkForQuery(attrName, attrVal);
         }
         if (attrName.equals(this.cNameVirtualCenterNamesData)) {
            throw FaultUtil.createInvalidArgument(attrName, "Cannot query on complex member.");
         } else if (attrName.startsWith(this.virtualCenterNamesDataUtil.getPrefix())) {
            return this.virtualCenterNamesDataUtil.checkForQuery(attrName, attrVal);
         }
         if (attrName.equals(this.cNameProvisioningStatusData)) {
            throw FaultUtil.createInvalidArgument(attrName, "Cannot query on complex member.");
         } else if (attrName.startsWith(this.provisioningStatusDataUtil.getPrefix())) {
            return this.provisioningStatusDataUtil.checkForQuery(attrName, attrVal);
         }
         if (attrName.equals(this.cNameCustomizationSettings)) {
            throw FaultUtil.createInvalidArgument(attrName, "Cannot query on complex member.");
         } else if (attrName.startsWith(this.customizationSettingsUtil.getPrefix())) {
            return this.customizationSettingsUtil.checkForQuery(attrName, attrVal);
         }
         // Any name not matched above, including a null-free but unknown one, is rejected here,
         // unlike setMember which may ignore it.
         throw FaultUtil.createInvalidArgument(attrName, "Invalid member name.");
      }

      /**
       * Returns the declared type of a member by full name; whole nested members give their data
       * class, nested fields are resolved by the nested util. Unknown names throw.
       */
      public Class<?> getClass(final String attrName) {
         if (null == attrName) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (attrName.equals(this.cNameProvisioningType)) {
            return String.class;
         }
         if (attrName.equals(this.cNameVirtualCenter)) {
            return VirtualCenterId.class;
         }
         if (attrName.equals(this.cNameUserAssignment)) {
            return UserAssignment.class;
         }
         if (attrName.startsWith(this.userAssignmentUtil.getPrefix())) {
            return this.userAssignmentUtil.getClass(attrName);
         }
         if (attrName.equals(this.cNameVmNamingSettings)) {
            return VirtualMachineNamingSettings.class;
         }
         if (attrName.startsWith(this.vmNamingSettingsUtil.getPrefix())) {
            return this.vmNamingSettingsUtil.getClass(attrName);
         }
         if (attrName.equals(this.cNameVirtualCenterProvisioningSettings)) {
            return VirtualCenterProvisioningSettings.class;
         }
         if (attrName.startsWith(this.virtualCenterProvisioningSettingsUtil.getPrefix())) {
            return this.virtualCenterProvisioningSettingsUtil.getClass(attrName);
         }
         if (attrName.equals(this.cNameVirtualCenterManagedCommonSettings)) {
            return VirtualCenterManagedCommonSettings.class;
         }
         if (attrName.startsWith(this.virtualCenterManagedCommonSettingsUtil.getPrefix())) {
            return this.virtualCenterManagedCommonSettingsUtil.getClass(attrName);
         }
         if (attrName.equals(this.cNameVirtualCenterNamesData)) {
            return VirtualCenterNamesData.class;
         }
         if (attrName.startsWith(this.virtualCenterNamesDataUtil.getPrefix())) {
            return this.virtualCenterNamesDataUtil.getClass(attrName);
         }
         if (attrName.equals(this.cNameProvisioningStatusData)) {
            return ProvisioningStatusData.class;
         }
         if (attrName.startsWith(this.provisioningStatusDataUtil.getPrefix())) {
            return this.provisioningStatusDataUtil.getClass(attrName);
         }
         if (attrName.equals(this.cNameCustomizationSettings)) {
            return CustomizationSettings.class;
         }
         if (attrName.startsWith(this.customizationSettingsUtil.getPrefix())) {
            return this.customizationSettingsUtil.getClass(attrName);
         }
         throw FaultUtil.createInvalidArgument(attrName, "Invalid member name.");
      }

      /**
       * provisioningType must be one of the three listed strings; null fails as well, so an
       * instance with no provisioningType never validates. Nested members are validated only when
       * present, so a null nested member is accepted here.
       */
      public void validate(final AutomatedDesktopData instance) {
         if (!"VIRTUAL_CENTER".equals(instance.provisioningType) && !"VIEW_COMPOSER".equals(instance.provisioningType) && !"INSTANT_CLONE_ENGINE".equals(instance.provisioningType)) {
            throw FaultUtil.createInvalidArgument(this.cNameProvisioningType, "Invalid value for member");
         }
         if (instance.userAssignment != null) {
            this.userAssignmentUtil.validate(instance.userAssignment);
         }
         if (instance.vmNamingSettings != null) {
            this.vmNamingSettingsUtil.validate(instance.vmNamingSettings);
         }
         if (instance.virtualCenterProvisioningSettings != null) {
            this.virtualCenterProvisioningSettingsUtil.validate(instance.virtualCenterProvisioningSettings);
         }
         if (instance.virtualCenterManagedCommonSettings != null) {
            this.virtualCenterManagedCommonSettingsUtil.validate(instance.virtualCenterManagedCommonSettings);
         }
         if (instance.virtualCenterNamesData != null) {
            this.virtualCenterNamesDataUtil.validate(instance.virtualCenterNamesData);
         }
         if (instance.provisioningStatusData != null) {
            this.provisioningStatusDataUtil.validate(instance.provisioningStatusData);
         }
         if (instance.customizationSettings != null) {
            this.customizationSettingsUtil.validate(instance.customizationSettings);
         }
      }
   }
}
