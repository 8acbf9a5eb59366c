package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.ADContainerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.InstantCloneEngineDomainAdministratorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ViewComposerDomainAdministratorId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds the per-type server utilities for desktop data objects; this one handles
 * Desktop.CustomizationSettings.
 */
public interface DesktopUtil {

   // Maps customization settings member names to their setters and nested utilities,
   // and reads, writes, validates, queries and diffs those settings.
   class CustomizationSettingsUtil implements ServerUtil<Desktop.CustomizationSettings> {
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
      private final CustomizationScriptSettingsUtil customizationScriptSettingsUtil;
      private final NoCustomizationSettingsUtil noCustomizationSettingsUtil;
      private final SysprepCustomizationSettingsUtil sysprepCustomizationSettingsUtil;
      private final QuickprepCustomizationSettingsUtil quickprepCustomizationSettingsUtil;
      private final CloneprepCustomizationSettingsUtil cloneprepCustomizationSettingsUtil;

      public Class<Desktop.CustomizationSettings> getDataObjectClass() {
         return Desktop.CustomizationSettings.class;
      }

      public Desktop.CustomizationSettings create() {
         return new Desktop.CustomizationSettings();
      }

      /**
       * Copies every attribute the definition finds in the partial object into the value. It runs
       * non-strict, so names this class does not recognise are skipped instead of failing the
       * read. Nothing is validated here.
       */
      public void read(Desktop.CustomizationSettings value, DALEntityDefinition definition, DALObjectStore.DALPartialObject object) {
         Iterator iterator = definition.entrySet(object).iterator();

         while(iterator.hasNext()) {
            Map.Entry<String, Object> e = (Map.Entry)iterator.next();
            this.setMember(value, (String)e.getKey(), e.getValue(), false);
         }

      }

      /**
       * Each simple member is written only when the definition declares an attribute of that name.
       * Members the definition lacks are left out rather than raising an error.
       */
      public void write(Desktop.CustomizationSettings value, DALEntityDefinition definition, DALObjectStore.DALPartialObject object) {
         if (definition.getAttrDefn(this.cNameCustomizationType) != null) {
            definition.setInPartialObject(object, this.cNameCustomizationType, value.customizationType);
         }

         if (definition.getAttrDefn(this.cNameDomainAdministrator) != null) {
            definition.setInPartialObject(object, this.cNameDomainAdministrator, value.domainAdministrator);
         }

         if (definition.getAttrDefn(this.cNameInstantCloneEngineDomainAdministrator) != null) {
            definition.setInPartialObject(object, this.cNameInstantCloneEngineDomainAdministrator, value.instantCloneEngineDomainAdministrator);
         }

         if (definition.getAttrDefn(this.cNameAdSiteName) != null) {
            definition.setInPartialObject(object, this.cNameAdSiteName, value.adSiteName);
         }

         if (definition.getAttrDefn(this.cNameAdContainer) != null) {
            definition.setInPartialObject(object, this.cNameAdContainer, value.adContainer);
         }

         if (definition.getAttrDefn(this.cNameReusePreExistingAccounts) != null) {
            definition.setInPartialObject(object, this.cNameReusePreExistingAccounts, value.reusePreExistingAccounts);
         }

         if (definition.getAttrDefn(this.cNameEnableSysprepDomainJoin) != null) {
            definition.setInPartialObject(object, this.cNameEnableSysprepDomainJoin, value.enableSysprepDomainJoin);
         }

         // A nested settings object is passed to its utility only when it is present. When it is
         // null, nothing for that group is put into the partial object.
         if (value.customizationScriptSettings != null) {
            this.customizationScriptSettingsUtil.write(value.customizationScriptSettings, definition, object);
         }

         if (value.noCustomizationSettings != null) {
            this.noCustomizationSettingsUtil.write(value.noCustomizationSettings, definition, object);
         }

         if (value.sysprepCustomizationSettings != null) {
            this.sysprepCustomizationSettingsUtil.write(value.sysprepCustomizationSettings, definition, object);
         }

         if (value.quickprepCustomizationSettings != null) {
            this.quickprepCustomizationSettingsUtil.write(value.quickprepCustomizationSettings, definition, object);
         }

         if (value.cloneprepCustomizationSettings != null) {
            this.cloneprepCustomizationSettingsUtil.write(value.cloneprepCustomizationSettings, definition, object);
         }

      }

      /**
       * Routes one member name to its setter. Exact names are tested before prefixes, so the name
       * of a nested object replaces the whole object, while a prefixed name sets a single field
       * inside it. If a nested prefix ever matched a simple member's name, the order of these
       * tests would decide which one wins. A null name always fails. An unknown name fails only
       * when strict is true and is otherwise ignored.
       */
      public void setMember(Desktop.CustomizationSettings value, String m, Object v, boolean strict) {
         if (m == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else {
            if (m.equals(this.cNameCustomizationType)) {
               this.setCustomizationType(value, v);
            } else if (m.equals(this.cNameDomainAdministrator)) {
               this.setDomainAdministrator(value, v);
            } else if (m.equals(this.cNameInstantCloneEngineDomainAdministrator)) {
               this.setInstantCloneEngineDomainAdministrator(value, v);
            } else if (m.equals(this.cNameAdSiteName)) {
               this.setAdSiteName(value, v);
            } else if (m.equals(this.cNameAdContainer)) {
               this.setAdContainer(value, v);
            } else if (m.equals(this.cNameReusePreExistingAccounts)) {
               this.setReusePreExistingAccounts(value, v);
            } else if (m.equals(this.cNameEnableSysprepDomainJoin)) {
               this.setEnableSysprepDomainJoin(value, v);
            } else if (m.equals(this.cNameCustomizationScriptSettings)) {
               this.setCustomizationScriptSettings(value, v);
            } else if (m.startsWith(this.customizationScriptSettingsUtil.getPrefix())) {
               if (value.customizationScriptSettings == null) {
                  value.customizationScriptSettings = new Desktop.CustomizationScriptSettings();
               }

               this.customizationScriptSettingsUtil.setMember(value.customizationScriptSettings, m, v, strict);
            } else if (m.equals(this.cNameNoCustomizationSettings)) {
               this.setNoCustomizationSettings(value, v);
            } else if (m.startsWith(this.noCustomizationSettingsUtil.getPrefix())) {
               if (value.noCustomizationSettings == null) {
                  value.noCustomizationSettings = new Desktop.NoCustomizationSettings();
               }

               this.noCustomizationSettingsUtil.setMember(value.noCustomizationSettings, m, v, strict);
            } else if (m.equals(this.cNameSysprepCustomizationSettings)) {
               this.setSysprepCustomizationSettings(value, v);
            } else if (m.startsWith(this.sysprepCustomizationSettingsUtil.getPrefix())) {
               if (value.sysprepCustomizationSettings == null) {
                  value.sysprepCustomizationSettings = new Desktop.SysprepCustomizationSettings();
               }

               this.sysprepCustomizationSettingsUtil.setMember(value.sysprepCustomizationSettings, m, v, strict);
            } else if (m.equals(this.cNameQuickprepCustomizationSettings)) {
               this.setQuickprepCustomizationSettings(value, v);
            } else if (m.startsWith(this.quickprepCustomizationSettingsUtil.getPrefix())) {
               if (value.quickprepCustomizationSettings == null) {
                  value.quickprepCustomizationSettings = new Desktop.QuickprepCustomizationSettings();
               }

               this.quickprepCustomizationSettingsUtil.setMember(value.quickprepCustomizationSettings, m, v, strict);
            } else if (m.equals(this.cNameCloneprepCustomizationSettings)) {
               this.setCloneprepCustomizationSettings(value, v);
            } else if (m.startsWith(this.cloneprepCustomizationSettingsUtil.getPrefix())) {
               if (value.cloneprepCustomizationSettings == null) {
                  value.cloneprepCustomizationSettings = new Desktop.CloneprepCustomizationSettings();
               }

               this.cloneprepCustomizationSettingsUtil.setMember(value.cloneprepCustomizationSettings, m, v, strict);
            } else if (strict) {
               throw FaultUtil.createInvalidArgument(m, "Invalid member name.", new Object[0]);
            }

         }
      }

      /**
       * Applies a map of member names to values strictly, so any unknown name throws. Validation
       * runs only after all entries are applied. If it fails, the value has already been changed
       * by the earlier entries, and entries processed before a bad name also stay applied.
       */
      public void update(Desktop.CustomizationSettings value, Map<String, Object> u) {
         Iterator iterator = u.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry<String, Object> e = (Map.Entry)iterator.next();
            this.setMember(value, (String)e.getKey(), e.getValue(), true);
         }

         this.validate(value);
      }

      /**
       * Checks that v has the Java type a query on member m needs and returns it. The casts only
       * check the type and do not convert the value. Complex members cannot be queried as a whole;
       * only their prefixed leaf members can be.
       */
      public Object checkForQuery(String m, Object v) {
         if (m == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else {
            if (m.equals(this.cNameCustomizationType)) {
               try {
                  return (String)v;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(m, String.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (m.equals(this.cNameDomainAdministrator)) {
               try {
                  return (ViewComposerDomainAdministratorId)v;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(m, ViewComposerDomainAdministratorId.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (m.equals(this.cNameInstantCloneEngineDomainAdministrator)) {
               try {
                  return (InstantCloneEngineDomainAdministratorId)v;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(m, InstantCloneEngineDomainAdministratorId.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (m.equals(this.cNameAdSiteName)) {
               try {
                  return (String)v;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(m, String.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (m.equals(this.cNameAdContainer)) {
               try {
                  return (ADContainerId)v;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(m, ADContainerId.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (m.equals(this.cNameReusePreExistingAccounts)) {
               // Unlike the other Boolean member, this value is unboxed. A null v therefore raises
               // NullPointerException here, which the catch below does not handle.
               try {
                  return ((Boolean)v).booleanValue();
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(m, Boolean.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (m.equals(this.cNameEnableSysprepDomainJoin)) {
               try {
                  return (Boolean)v;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(m, Boolean.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (m.equals(this.cNameCustomizationScriptSettings)) {
               // The exact name of a nested object is rejected before the prefix test, so only its
               // leaf members reach the nested utility.
               throw FaultUtil.createInvalidArgument(m, "Cannot query on complex member.", new Object[0]);
            } else if (m.startsWith(this.customizationScriptSettingsUtil.getPrefix())) {
               return this.customizationScriptSettingsUtil.checkForQuery(m, v);
            } else if (m.equals(this.cNameNoCustomizationSettings)) {
               throw FaultUtil.createInvalidArgument(m, "Cannot query on complex member.", new Object[0]);
            } else if (m.startsWith(this.noCustomizationSettingsUtil.getPrefix())) {
               return this.noCustomizationSettingsUtil.checkForQuery(m, v);
            } else if (m.equals(this.cNameSysprepCustomizationSettings)) {
               throw FaultUtil.createInvalidArgument(m, "Cannot query on complex member.", new Object[0]);
            } else if (m.startsWith(this.sysprepCustomizationSettingsUtil.getPrefix())) {
               return this.sysprepCustomizationSettingsUtil.checkForQuery(m, v);
            } else if (m.equals(this.cNameQuickprepCustomizationSettings)) {
               throw FaultUtil.createInvalidArgument(m, "Cannot query on complex member.", new Object[0]);
            } else if (m.startsWith(this.quickprepCustomizationSettingsUtil.getPrefix())) {
               return this.quickprepCustomizationSettingsUtil.checkForQuery(m, v);
            } else if (m.equals(this.cNameCloneprepCustomizationSettings)) {
               throw FaultUtil.createInvalidArgument(m, "Cannot query on complex member.", new Object[0]);
            } else if (m.startsWith(this.cloneprepCustomizationSettingsUtil.getPrefix())) {
               return this.cloneprepCustomizationSettingsUtil.checkForQuery(m, v);
            } else {
               throw FaultUtil.createInvalidArgument(m, "Invalid member name.", new Object[0]);
            }
         }
      }

      /**
       * Returns the declared Java type of member m, using the same exact-then-prefix order as
       * setMember. Unknown names always throw, whatever strict mode elsewhere.
       */
      public Class<?> getClass(String m) {
         if (m == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (m.equals(this.cNameCustomizationType)) {
            return String.class;
         } else if (m.equals(this.cNameDomainAdministrator)) {
            return ViewComposerDomainAdministratorId.class;
         } else if (m.equals(this.cNameInstantCloneEngineDomainAdministrator)) {
            return InstantCloneEngineDomainAdministratorId.class;
         } else if (m.equals(this.cNameAdSiteName)) {
            return String.class;
         } else if (m.equals(this.cNameAdContainer)) {
            return ADContainerId.class;
         } else if (m.equals(this.cNameReusePreExistingAccounts)) {
            return Boolean.class;
         } else if (m.equals(this.cNameEnableSysprepDomainJoin)) {
            return Boolean.class;
         } else if (m.equals(this.cNameCustomizationScriptSettings)) {
            return Desktop.CustomizationScriptSettings.class;
         } else if (m.startsWith(this.customizationScriptSettingsUtil.getPrefix())) {
            return this.customizationScriptSettingsUtil.getClass(m);
         } else if (m.equals(this.cNameNoCustomizationSettings)) {
            return Desktop.NoCustomizationSettings.class;
         } else if (m.startsWith(this.noCustomizationSettingsUtil.getPrefix())) {
            return this.noCustomizationSettingsUtil.getClass(m);
         } else if (m.equals(this.cNameSysprepCustomizationSettings)) {
            return Desktop.SysprepCustomizationSettings.class;
         } else if (m.startsWith(this.sysprepCustomizationSettingsUtil.getPrefix())) {
            return this.sysprepCustomizationSettingsUtil.getClass(m);
         } else if (m.equals(this.cNameQuickprepCustomizationSettings)) {
            return Desktop.QuickprepCustomizationSettings.class;
         } else if (m.startsWith(this.quickprepCustomizationSettingsUtil.getPrefix())) {
            return this.quickprepCustomizationSettingsUtil.getClass(m);
         } else if (m.equals(this.cNameCloneprepCustomizationSettings)) {
            return Desktop.CloneprepCustomizationSettings.class;
         } else if (m.startsWith(this.cloneprepCustomizationSettingsUtil.getPrefix())) {
            return this.cloneprepCustomizationSettingsUtil.getClass(m);
         } else {
            throw FaultUtil.createInvalidArgument(m, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Checks are ordered, and the first failure throws, so later nested objects are not
       * validated once an earlier rule fails. customizationType must be one of the
       * DesktopConstants.CustomizationType values.
       */
      public void validate(Desktop.CustomizationSettings value) {
         if (!DesktopConstants.CustomizationType.contains(value.customizationType)) {
            throw FaultUtil.createInvalidArgument(this.cNameCustomizationType, "Invalid value for member", new Object[0]);
         } else {
            if (value.customizationScriptSettings != null) {
               this.customizationScriptSettingsUtil.validate(value.customizationScriptSettings);
            }

            if (value.noCustomizationSettings != null) {
               this.noCustomizationSettingsUtil.validate(value.noCustomizationSettings);
            }

            // The chosen customization type requires its matching settings object. With "NONE",
            // noCustomizationSettings must be non-null, and the same holds for "SYS_PREP" with
            // sysprep and "QUICK_PREP" with quickprep settings. Objects for types that were not
            // chosen are still validated when present.
            if (value.noCustomizationSettings == null && "NONE".equals(value.customizationType)) {
               throw FaultUtil.createInvalidArgument(this.cNameNoCustomizationSettings, "A null value is invalid.", new Object[0]);
            } else {
               if (value.sysprepCustomizationSettings != null) {
                  this.sysprepCustomizationSettingsUtil.validate(value.sysprepCustomizationSettings);
               }

               if (value.sysprepCustomizationSettings == null && "SYS_PREP".equals(value.customizationType)) {
                  throw FaultUtil.createInvalidArgument(this.cNameSysprepCustomizationSettings, "A null value is invalid.", new Object[0]);
               } else {
                  if (value.quickprepCustomizationSettings != null) {
                     this.quickprepCustomizationSettingsUtil.validate(value.quickprepCustomizationSettings);
                  }

                  if (value.quickprepCustomizationSettings == null && "QUICK_PREP".equals(value.customizationType)) {
                     throw FaultUtil.createInvalidArgument(this.cNameQuickprepCustomizationSettings, "A null value is invalid.", new Object[0]);
                  } else {
                     // Unlike the other types, no rule here requires
                     // cloneprepCustomizationSettings to be present for any customization type,
                     // and the same is true of customizationScriptSettings.
                     if (value.cloneprepCustomizationSettings != null) {
                        this.cloneprepCustomizationSettingsUtil.validate(value.cloneprepCustomizationSettings);
                     }

                  }
               }
            }
         }
      }

      /**
       * Either argument may be null and is then treated as having every member null. Each
       * differing simple member produces one MODIFY entry carrying the new and old values as
       * strings. For example, with oldValue null and a new customizationType of "SYS_PREP", one
       * entry is added with new "SYS_PREP" and old DiffUtil.objectToString(null).
       */
      public List<ChangeDescription> diff(Desktop.CustomizationSettings newValue, Desktop.CustomizationSettings oldValue) {
         List<ChangeDescription> changes = new ArrayList<>();
         String newCustomizationType = newValue == null ? null : newValue.customizationType;
         String oldCustomizationType = oldValue == null ? null : oldValue.customizationType;
         if (!DiffUtil.equals(newCustomizationType, oldCustomizationType)) {
            changes.add(new ChangeDescription(this.cNameCustomizationType, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(newCustomizationType), DiffUtil.objectToString(oldCustomizationType)));
         }

         ViewComposerDomainAdministratorId newDomainAdministrator = newValue == null ? null : newValue.domainAdministrator;
         ViewComposerDomainAdministratorId oldDomainAdministrator = oldValue == null ? null : oldValue.domainAdministrator;
         if (!DiffUtil.equals(newDomainAdministrator, oldDomainAdministrator)) {
            changes.add(new ChangeDescription(this.cNameDomainAdministrator, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(newDomainAdministrator), DiffUtil.objectToString(oldDomainAdministrator)));
         }

         InstantCloneEngineDomainAdministratorId newInstantCloneEngineDomainAdministrator = newValue == null ? null : newValue.instantCloneEngineDomainAdministrator;
         InstantCloneEngineDomainAdministratorId oldInstantCloneEngineDomainAdministrator = oldValue == null ? null : oldValue.instantCloneEngineDomainAdministrator;
         if (!DiffUtil.equals(newInstantCloneEngineDomainAdministrator, oldInstantCloneEngineDomainAdministrator)) {
            changes.add(new ChangeDescription(this.cNameInstantCloneEngineDomainAdministrator, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(newInstantCloneEngineDomainAdministrator), DiffUtil.objectToString(oldInstantCloneEngineDomainAdministrator)));
         }

         String newAdSiteName = newValue == null ? null : newValue.adSiteName;
         String oldAdSiteName = oldValue == null ? null : oldValue.adSiteName;
         if (!DiffUtil.equals(newAdSiteName, oldAdSiteName)) {
            changes.add(new ChangeDescription(this.cNameAdSiteName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(newAdSiteName), DiffUtil.objectToString(oldAdSiteName)));
         }

         ADContainerId newAdContainer = newValue == null ? null : newValue.adContainer;
         ADContainerId oldAdContainer = oldValue == null ? null : oldValue.adContainer;
         if (!DiffUtil.equals(newAdContainer, oldAdContainer)) {
            changes.add(new ChangeDescription(this.cNameAdContainer, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(newAdContainer), DiffUtil.objectToString(oldAdContainer)));
         }

         // This member is a primitive boolean, so it is boxed to let a null side compare as
         // absent. A null side therefore differs from both true and false.
         Boolean newReusePreExistingAccounts = newValue == null ? null : Boolean.valueOf(newValue.reusePreExistingAccounts);
         Boolean oldReusePreExistingAccounts = oldValue == null ? null : Boolean.valueOf(oldValue.reusePreExistingAccounts);
         if (!DiffUtil.equals(newReusePreExistingAccounts, oldReusePreExistingAccounts)) {
            changes.add(new ChangeDescription(this.cNameReusePreExistingAccounts, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(newReusePreExistingAccounts), DiffUtil.objectToString(oldReusePreExistingAccounts)));
         }

         Boolean newEnableSysprepDomainJoin = newValue == null ? null : newValue.enableSysprepDomainJoin;
         Boolean oldEnableSysprepDomainJoin = oldValue == null ? null : oldValue.enableSysprepDomainJoin;
         if (!DiffUtil.equals(newEnableSysprepDomainJoin, oldEnableSysprepDomainJoin)) {
            changes.add(new ChangeDescription(this.cNameEnableSysprepDomainJoin, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(newEnableSysprepDomainJoin), DiffUtil.objectToString(oldEnableSysprepDomainJoin)));
         }

         // Nested objects are passed to their utilities even when null, so those utilities must
         // accept null on either side. Their changes are appended in this fixed order after the
         // simple members.
         Desktop.CustomizationScriptSettings newCustomizationScriptSettings = newValue == null ? null : newValue.customizationScriptSettings;
         Desktop.CustomizationScriptSettings oldCustomizationScriptSettings = oldValue == null ? null : oldValue.customizationScriptSettings;
         changes.addAll(this.customizationScriptSettingsUtil.diff(newCustomizationScriptSettings, oldCustomizationScriptSettings));
         Desktop.NoCustomizationSettings newNoCustomizationSettings = newValue == null ? null : newValue.noCustomizationSettings;
         Desktop.NoCustomizationSettings oldNoCustomizationSettings = oldValue == null ? null : oldValue.noCustomizationSettings;
         changes.addAll(this.noCustomizationSettingsUtil.diff(newNoCustomizationSettings, oldNoCustomizationSettings));
         Desktop.SysprepCustomizationSettings newSysprepCustomizationSettings = newValue == null ? null : newValue.sysprepCustomizationSettings;
         Desktop.SysprepCustomizationSettings oldSysprepCustomizationSettings = oldValue == null ? null : oldValue.sysprepCustomizationSettings;
         changes.addAll(this.sysprepCustomizationSettingsUtil.diff(newSysprepCustomizationSettings, oldSysprepCustomizationSettings));
         Desktop.QuickprepCustomizationSettings newQuickprepCustomizationSettings = newValue == null ? null : newValue.quickprepCustomizationSettings;
         Desktop.QuickprepCustomizationSettings oldQuickprepCustomizationSettings = oldValue == null ? null : oldValue.quickprepCustomizationSettings;
         changes.addAll(this.quickprepCustomizationSettingsUtil.diff(newQuickprepCustomizationSettings, oldQuickprepCustomizationSettings));
         Desktop.CloneprepCustomizationSettings newCloneprepCustomizationSettings = newValue == null ? null : newValue.cloneprepCustomizationSettings;
         Desktop.CloneprepCustomizationSettings oldCloneprepCustomizationSettings = oldValue == null ? null : oldValue.cloneprepCustomizationSettings;
         changes.addAll(this.cloneprepCustomizationSettingsUtil.diff(newCloneprepCustomizationSettings, oldCloneprepCustomizationSettings));
         return changes;
      }
   }
}
