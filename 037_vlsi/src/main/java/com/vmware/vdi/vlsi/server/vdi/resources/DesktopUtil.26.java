package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.ADContainerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.InstantCloneEngineDomainAdministratorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ViewComposerDomainAdministratorId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Customization settings utilities that map desktop customization script and customization type
// settings to and from their member names, validate values, read and write them through the data
// store, and compute differences.
public interface DesktopUtil {

   public static class CustomizationSettingsUtil implements
         ServerUtil<Desktop.CustomizationSettings> {
      private final String prefix;
      private final String cNameCustomizationType;
      private final String cNameDomainAdministrator;
      private final String cNameInstantCloneEngineDomainAdministrator;
      private final String cNameAdSiteName;
      private final String cNameAdContainer;
      private final String cNameReusePreExistingAccounts;
      private final String cNameEnableSysprepDomainJoin;
      private final String cNameCustomizationScriptSettings;
      private final String cNameNoCustomizationSettings;
      private final String cNameSysprepCustomizationSettings;
      private final String cNameQuickprepCustomizationSettings;
      private final String cNameCloneprepCustomizationSettings;

      /**
       * Default for reusePreExistingAccounts when no value is supplied.
       */
      public static final boolean DEFAULT_REUSE_PRE_EXISTING_ACCOUNTS = false;
      /**
       * Default for enableSysprepDomainJoin when no value is supplied.
       */
      public static final boolean DEFAULT_ENABLE_SYSPREP_DOMAIN_JOIN = false;

      private final CustomizationScriptSettingsUtil customizationScriptSettingsUtil;
      private final NoCustomizationSettingsUtil noCustomizationSettingsUtil;
      private final SysprepCustomizationSettingsUtil sysprepCustomizationSettingsUtil;
      private final QuickprepCustomizationSettingsUtil quickprepCustomizationSettingsUtil;
      private final CloneprepCustomizationSettingsUtil cloneprepCustomizationSettingsUtil;

      public CustomizationSettingsUtil() {
         this(null);
      }

      public CustomizationSettingsUtil(String parentName) {
         // Member names are built as the parent name plus a period, so nested utilities produce
         // dotted paths; for example parent "p" gives "p.customizationType" and
         // "p.customizationScriptSettings.powerOffScriptName" in the nested script utility.
         this.prefix = (parentName == null) ? "" : parentName + ".";

         cNameCustomizationType = prefix + "customizationType";
         cNameDomainAdministrator = prefix + "domainAdministrator";
         cNameInstantCloneEngineDomainAdministrator = prefix + "instantCloneEngineDomainAdministrator";
         cNameAdSiteName = prefix + "adSiteName";
         cNameAdContainer = prefix + "adContainer";
         cNameReusePreExistingAccounts = prefix + "reusePreExistingAccounts";
         cNameEnableSysprepDomainJoin = prefix + "enableSysprepDomainJoin";

         cNameCustomizationScriptSettings = prefix + "customizationScriptSettings";
         // Each nested utility gets this class's full member name as its parent, so its members
         // are prefixed with the whole path from the root.
         customizationScriptSettingsUtil = new CustomizationScriptSettingsUtil(
               cNameCustomizationScriptSettings);

         cNameNoCustomizationSettings = prefix + "noCustomizationSettings";
         noCustomizationSettingsUtil = new NoCustomizationSettingsUtil(
               cNameNoCustomizationSettings);

         cNameSysprepCustomizationSettings = prefix + "sysprepCustomizationSettings";
         sysprepCustomizationSettingsUtil = new SysprepCustomizationSettingsUtil(
               cNameSysprepCustomizationSettings);

         cNameQuickprepCustomizationSettings = prefix + "quickprepCustomizationSettings";
         quickprepCustomizationSettingsUtil = new QuickprepCustomizationSettingsUtil(
               cNameQuickprepCustomizationSettings);

         cNameCloneprepCustomizationSettings = prefix + "cloneprepCustomizationSettings";
         cloneprepCustomizationSettingsUtil = new CloneprepCustomizationSettingsUtil(
               cNameCloneprepCustomizationSettings);
      }

      /**
       * @return The prefix string for the members of this class, including a
       * trailing period, if not empty. This utility class is also used
       * by other utility classes to provide the ability to do nested
       * updates and queries.
       */
      public String getPrefix() {
         return prefix;
      }

      public void setCustomizationType(
            Desktop.CustomizationSettings dataObject, Object value) {

         // Customization type is mandatory: null is rejected here, while most other members of
         // this class accept null and clear the field.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameCustomizationType,
                  "A null value is invalid.", new Object[0]);
         } else if (value instanceof String) {
            dataObject.customizationType = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameCustomizationType,
                  String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Kept settable for compatibility; null clears the administrator.
       */
      @Deprecated
      public void setDomainAdministrator(
            Desktop.CustomizationSettings dataObject, Object value) {
         // Null clears the member; any value that is not a ViewComposerDomainAdministratorId is
         // rejected with a type fault naming the prefixed member.
         if (value == null) {
            dataObject.domainAdministrator = null;
         } else if (value instanceof ViewComposerDomainAdministratorId) {
            dataObject.domainAdministrator = (ViewComposerDomainAdministratorId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameDomainAdministrator,
                  ViewComposerDomainAdministratorId.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setInstantCloneEngineDomainAdministrator(
            Desktop.CustomizationSettings dataObject, Object value) {
         if (value == null) {
            dataObject.instantCloneEngineDomainAdministrator = null;
         } else if (value instanceof InstantCloneEngineDomainAdministratorId) {
            dataObject.instantCloneEngineDomainAdministrator = (InstantCloneEngineDomainAdministratorId) value;
         } else {
            throw FaultUtil
                  .createInvalidType(cNameInstantCloneEngineDomainAdministrator,
                        InstantCloneEngineDomainAdministratorId.class,
                        "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setAdSiteName(
            Desktop.CustomizationSettings dataObject, Object value) {
         if (value == null) {
            dataObject.adSiteName = null;
         } else if (value instanceof String) {
            dataObject.adSiteName = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameAdSiteName, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setAdContainer(
            Desktop.CustomizationSettings dataObject, Object value) {
         if (value == null) {
            dataObject.adContainer = null;
         } else if (value instanceof ADContainerId) {
            dataObject.adContainer = (ADContainerId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameAdContainer,
                  ADContainerId.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setReusePreExistingAccounts(
            Desktop.CustomizationSettings dataObject, Object value) {
         // Null is rejected even though the member is a Boolean object;
         // DEFAULT_REUSE_PRE_EXISTING_ACCOUNTS gives the value meant when none is set.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameReusePreExistingAccounts,
                  "A null value is invalid.", new Object[0]);
         } else if (value instanceof Boolean) {
            dataObject.reusePreExistingAccounts = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(cNameReusePreExistingAccounts,
                  Boolean.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setEnableSysprepDomainJoin(
            Desktop.CustomizationSettings dataObject, Object value) {
         // Unlike reusePreExistingAccounts, this flag may be cleared to null.
         if (value == null) {
            dataObject.enableSysprepDomainJoin = null;
         } else if (value instanceof Boolean) {
            dataObject.enableSysprepDomainJoin = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(cNameEnableSysprepDomainJoin,
                  Boolean.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Null clears the nested script settings; otherwise the given object is stored as the member
       * value.
       */
      public void setCustomizationScriptSettings(
            Desktop.CustomizationSettings dataObject, Object value) {
         if (value == null) {
            dataObject.customizationScriptSettings = null;
         } else if (value instanceof Desktop.CustomizationScriptSettings) {
            dataObject.customizationScriptSettings = (Desktop.CustomizationScriptSettings) value;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameCustomizationScriptSettings,
                  Desktop.CustomizationScriptSettings.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setNoCustomizationSettings(
            Desktop.CustomizationSettings dataObject, Object value) {
         if (value == null) {
            dataObject.noCustomizationSettings = null;
         } else if (value instanceof Desktop.NoCustomizationSettings) {
            dataObject.noCustomizationSettings = (Desktop.NoCustomizationSettings) value;
         } else {
            throw FaultUtil.createInvalidType(cNameNoCustomizationSettings,
                  Desktop.NoCustomizationSettings.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setSysprepCustomizationSettings(
            Desktop.CustomizationSettings dataObject, Object value) {
         if (value == null) {
            dataObject.sysprepCustomizationSettings = null;
         } else if (value instanceof Desktop.SysprepCustomizationSettings) {
            dataObject.sysprepCustomizationSettings = (Desktop.SysprepCustomizationSettings) value;
         } else {
            throw FaultUtil.createInvalidType(cNameSysprepCustomizationSettings,
                  Desktop.SysprepCustomizationSettings.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setQuickprepCustomizationSettings(
            Desktop.CustomizationSettings dataObject, Object value) {
         if (value == null) {
            dataObject.quickprepCustomizationSettings = null;
         } else if (value instanceof Desktop.QuickprepCustomizationSettings) {
            dataObject.quickprepCustomizationSettings = (Desktop.QuickprepCustomizationSettings) value;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameQuickprepCustomizationSettings,
                  Desktop.QuickprepCustomizationSettings.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setCloneprepCustomizationSettings(
            Desktop.CustomizationSettings dataObject, Object value) {
         if (value == null) {
            dataObject.cloneprepCustomizationSettings = null;
         } else if (value instanceof Desktop.CloneprepCustomizationSettings) {
            dataObject.cloneprepCustomizationSettings = (Desktop.CloneprepCustomizationSettings) value;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameCloneprepCustomizationSettings,
                  Desktop.CloneprepCustomizationSettings.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }
   }

   public static class CustomizationScriptSettingsUtil
         implements
         ServerUtil<Desktop.CustomizationScriptSettings> {
      private final String prefix;
      private final String cNamePowerOffScriptName;
      private final String cNamePowerOffScriptParameters;
      private final String cNamePostSynchronizationScriptName;
      private final String cNamePostSynchronizationScriptParameters;

      public CustomizationScriptSettingsUtil() {
         this(null);
      }

      public CustomizationScriptSettingsUtil(String parentName) {
         // Same prefix rule as the outer utility: null parent gives bare names, otherwise the
         // parent name and a period are prepended.
         this.prefix = (parentName == null) ? "" : parentName + ".";
         cNamePowerOffScriptName = prefix + "powerOffScriptName";
         cNamePowerOffScriptParameters = prefix + "powerOffScriptParameters";
         cNamePostSynchronizationScriptName = prefix
               + "postSynchronizationScriptName";
         cNamePostSynchronizationScriptParameters = prefix
               + "postSynchronizationScriptParameters";
      }

      /**
       * @return The prefix string for the members of this class, including a
       * trailing period, if not empty. This utility class is also used
       * by other utility classes to provide the ability to do nested
       * updates and queries.
       */
      public String getPrefix() {
         return prefix;
      }

      public void setPowerOffScriptName(
            Desktop.CustomizationScriptSettings dataObject, Object value) {
         // Null clears the script name; non-string values raise a type fault under the prefixed
         // member name.
         if (value == null) {
            dataObject.powerOffScriptName = null;
         } else if (value instanceof String) {
            dataObject.powerOffScriptName = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNamePowerOffScriptName,
                  String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setPowerOffScriptParameters(
            Desktop.CustomizationScriptSettings dataObject, Object value) {
         if (value == null) {
            dataObject.powerOffScriptParameters = null;
         } else if (value instanceof String) {
            dataObject.powerOffScriptParameters = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNamePowerOffScriptParameters,
                  String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setPostSynchronizationScriptName(
            Desktop.CustomizationScriptSettings dataObject, Object value) {
         if (value == null) {
            dataObject.postSynchronizationScriptName = null;
         } else if (value instanceof String) {
            dataObject.postSynchronizationScriptName = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNamePostSynchronizationScriptName,
                  String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setPostSynchronizationScriptParameters(
            Desktop.CustomizationScriptSettings dataObject, Object value) {
         if (value == null) {
            dataObject.postSynchronizationScriptParameters = null;
         } else if (value instanceof String) {
            dataObject.postSynchronizationScriptParameters = (String) value;
         } else {
            throw FaultUtil
                  .createInvalidType(
                        cNamePostSynchronizationScriptParameters,
                        String.class,
                        "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Sets the named member. Unknown names fail only when {@code strict} is set.
       */
      public void setMember(
            Desktop.CustomizationScriptSettings dataObject, String memberName,
            Object value, boolean strict) {
         // A null name is reported under the literal name "null", since there is no member name to
         // attach the fault to.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.", new Object[0]);
         }
         if (memberName.equals(cNamePowerOffScriptName)) {
            setPowerOffScriptName(dataObject, value);
         } else if (memberName.equals(cNamePowerOffScriptParameters)) {
            setPowerOffScriptParameters(dataObject, value);
         } else if (memberName.equals(cNamePostSynchronizationScriptName)) {
            setPostSynchronizationScriptName(dataObject, value);
         } else if (memberName.equals(cNamePostSynchronizationScriptParameters)) {
            setPostSynchronizationScriptParameters(dataObject, value);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Invalid member name.", new Object[0]);
         }
      }

      public void update(
            Desktop.CustomizationScriptSettings dataObject,
            Map<String, Object> updates) {
         // Members are applied in the map's iteration order and validation runs only after all of
         // them; a fault part way leaves the earlier members already set on the object.
         for (Map.Entry<String, Object> entry : updates.entrySet()) {
            // Strict mode makes an unknown or mis-prefixed name fail the whole update instead of
            // being silently ignored.
            setMember(dataObject, entry.getKey(), entry.getValue(), true);
         }
         validate(dataObject);
      }

      @Override
      public Class<Desktop.CustomizationScriptSettings> getDataObjectClass() {
         return Desktop.CustomizationScriptSettings.class;
      }

      @Override
      public Desktop.CustomizationScriptSettings create() {
         return new Desktop.CustomizationScriptSettings();
      }

      @Override
      public void read(
            Desktop.CustomizationScriptSettings dataObject,
            DALEntityDefinition definition,
            DALObjectStore.DALPartialObject partialObject) {
         // The store's entry set is read back as raw entries; each key is taken as a full prefixed
         // member name, and unknown names are skipped (strict is false) so attributes belonging to
         // sibling or parent members in the same entity do not fail the read.
         for (Map.Entry<?, ?> entry : (Set<Map.Entry<?, ?>>) (Set<?>) definition
               .entrySet(partialObject)) {
            setMember(dataObject, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(
            Desktop.CustomizationScriptSettings dataObject,
            DALEntityDefinition definition,
            DALObjectStore.DALPartialObject partialObject) {
         // Each member is written only when the entity definition declares that attribute, so the
         // same utility can write into definitions that carry just a subset of these members; a
         // null field is still written when its attribute exists.
         if (definition.getAttrDefn(cNamePowerOffScriptName) != null) {
            definition.setInPartialObject(partialObject,
                  cNamePowerOffScriptName, dataObject.powerOffScriptName);
         }
         if (definition.getAttrDefn(cNamePowerOffScriptParameters) != null) {
            definition.setInPartialObject(partialObject,
                  cNamePowerOffScriptParameters,
                  dataObject.powerOffScriptParameters);
         }
         if (definition.getAttrDefn(cNamePostSynchronizationScriptName) != null) {
            definition.setInPartialObject(partialObject,
                  cNamePostSynchronizationScriptName,
                  dataObject.postSynchronizationScriptName);
         }
         if (definition.getAttrDefn(cNamePostSynchronizationScriptParameters) != null) {
            definition.setInPartialObject(partialObject,
                  cNamePostSynchronizationScriptParameters,
                  dataObject.postSynchronizationScriptParameters);
         }
      }

      @Override
      public Object checkForQuery(String memberName, Object value) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.", new Object[0]);
         }
         // The cast accepts null and returns it, so a null query value passes for any of these
         // members; only a non-null value of another type is rejected.
         if (memberName.equals(cNamePowerOffScriptName)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                     "Invalid argument type for this member.", new Object[0]);
            }
         }
         if (memberName.equals(cNamePowerOffScriptParameters)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                     "Invalid argument type for this member.", new Object[0]);
            }
         }
         if (memberName.equals(cNamePostSynchronizationScriptName)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                     "Invalid argument type for this member.", new Object[0]);
            }
         }
         if (memberName.equals(cNamePostSynchronizationScriptParameters)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                     "Invalid argument type for this member.", new Object[0]);
            }
         }
         // Reached only when the name matches none of the four prefixed members, so a bare name
         // such as "powerOffScriptName" fails when this utility was built with a parent name.
         throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.", new Object[0]);
      }

      @Override
      public Class<?> getClass(String memberName) {
         // Every member of this class is a string, so the type lookup only has to confirm the name
         // is one of the four prefixed members.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.", new Object[0]);
         }
         if (memberName.equals(cNamePowerOffScriptName)) {
            return String.class;
         }
         if (memberName.equals(cNamePowerOffScriptParameters)) {
            return String.class;
         }
         if (memberName.equals(cNamePostSynchronizationScriptName)) {
            return String.class;
         }
         if (memberName.equals(cNamePostSynchronizationScriptParameters)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.", new Object[0]);
      }

      /**
       * No cross-member rules apply to script settings, so every combination of set or null
       * members is accepted.
       */
      public void validate(Desktop.CustomizationScriptSettings dataObject) {
      }

      @Override
      public List<ChangeDescription> diff(
            Desktop.CustomizationScriptSettings oldObject,
            Desktop.CustomizationScriptSettings newObject) {
         // The list is empty when no member differs, including when both objects are null.
         List<ChangeDescription> changes = new ArrayList<>();

         // A null old or new object is treated as having all members null, so diffing against null
         // reports every non-null member as a MODIFY change rather than as an add or remove.
         String oldPowerOffScriptName = oldObject == null ? null : oldObject.powerOffScriptName;
         String newPowerOffScriptName = newObject == null ? null : newObject.powerOffScriptName;
         // DiffUtil.equals is used instead of equals so that null on either side is compared
         // without a null dereference.
         if (!DiffUtil.equals(oldPowerOffScriptName, newPowerOffScriptName)) {
            changes.add(new ChangeDescription(cNamePowerOffScriptName,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(oldPowerOffScriptName),
                  DiffUtil.objectToString(newPowerOffScriptName)));
         }

         String oldPowerOffScriptParameters = oldObject == null ? null : oldObject.powerOffScriptParameters;
         String newPowerOffScriptParameters = newObject == null ? null : newObject.powerOffScriptParameters;
         if (!DiffUtil.equals(oldPowerOffScriptParameters, newPowerOffScriptParameters)) {
            changes.add(new ChangeDescription(cNamePowerOffScriptParameters,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(oldPowerOffScriptParameters),
                  DiffUtil.objectToString(newPowerOffScriptParameters)));
         }

         String oldPostSynchronizationScriptName = oldObject == null ? null : oldObject.postSynchronizationScriptName;
         String newPostSynchronizationScriptName = newObject == null ? null : newObject.postSynchronizationScriptName;
         if (!DiffUtil.equals(oldPostSynchronizationScriptName, newPostSynchronizationScriptName)) {
            changes.add(new ChangeDescription(cNamePostSynchronizationScriptName,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(oldPostSynchronizationScriptName),
                  DiffUtil.objectToString(newPostSynchronizationScriptName)));
         }

         String oldPostSynchronizationScriptParameters = oldObject == null ? null
               : oldObject.postSynchronizationScriptParameters;
         String newPostSynchronizationScriptParameters = newObject == null ? null
               : newObject.postSynchronizationScriptParameters;
         if (!DiffUtil.equals(oldPostSynchronizationScriptParameters, newPostSynchronizationScriptParameters)) {
            changes.add(new ChangeDescription(cNamePostSynchronizationScriptParameters,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(oldPostSynchronizationScriptParameters),
                  DiffUtil.objectToString(newPostSynchronizationScriptParameters)));
         }
         return changes;
      }

   }

}
