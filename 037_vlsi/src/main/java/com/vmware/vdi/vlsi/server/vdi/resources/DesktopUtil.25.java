package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.InstantCloneEngineDomainAdministratorId;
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
    * Sets, reads, writes, type-checks and diffs the members of the cloneprep customization
    * settings by member name.
    */
   static class CloneprepCustomizationSettingsUtil
         implements
            ServerUtil<Desktop.CloneprepCustomizationSettings> {

      private final String prefix;
      private final String cNameInstantCloneEngineDomainAdministrator;
      private final String cNamePowerOffScriptName;
      private final String cNamePowerOffScriptParameters;
      private final String cNamePostSynchronizationScriptName;
      private final String cNamePostSynchronizationScriptParameters;
      private final String cNamePrimingComputerAccount;

      public CloneprepCustomizationSettingsUtil() {
         this(null);
      }

      public CloneprepCustomizationSettingsUtil(String prefix) {
         // A null prefix leaves member names bare; any other prefix is joined with a dot, so "vm"
         // gives names such as "vm.powerOffScriptName". An empty string still gains the dot,
         // producing ".powerOffScriptName".
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         // Every lookup in this class matches on these full prefixed names, so the keys passed to
         // setMember, checkForQuery and getClass must carry the same prefix.
         cNameInstantCloneEngineDomainAdministrator = this.prefix
               + "instantCloneEngineDomainAdministrator";
         cNamePowerOffScriptName = this.prefix + "powerOffScriptName";
         cNamePowerOffScriptParameters = this.prefix + "powerOffScriptParameters";
         cNamePostSynchronizationScriptName = this.prefix + "postSynchronizationScriptName";
         cNamePostSynchronizationScriptParameters = this.prefix
               + "postSynchronizationScriptParameters";
         cNamePrimingComputerAccount = this.prefix + "primingComputerAccount";
      }

      public String getPrefix() {
         return prefix;
      }

      @Deprecated
      public void setInstantCloneEngineDomainAdministrator(Desktop.CloneprepCustomizationSettings dataObj,
            Object member) {
         if (member == null) {
            dataObj.instantCloneEngineDomainAdministrator = null;
         } else if (member instanceof InstantCloneEngineDomainAdministratorId) {
            dataObj.instantCloneEngineDomainAdministrator = (InstantCloneEngineDomainAdministratorId) member;
         } else {
            throw FaultUtil.createInvalidType(cNameInstantCloneEngineDomainAdministrator,
                  InstantCloneEngineDomainAdministratorId.class,
                  "Invalid argument type for this member.");
         }
      }

      @Deprecated
      public void setPowerOffScriptName(Desktop.CloneprepCustomizationSettings dataObj,
            Object member) {
         if (member == null) {
            dataObj.powerOffScriptName = null;
         } else if (member instanceof String) {
            dataObj.powerOffScriptName = (String) member;
         } else {
            // Only a non-null value of the wrong type faults, and the fault names the prefixed
            // member, for example "settings.powerOffScriptName"; null is accepted and clears the
            // field.
            throw FaultUtil.createInvalidType(cNamePowerOffScriptName, String.class,
                  "Invalid argument type for this member.");
         }
      }

      @Deprecated
      public void setPowerOffScriptParameters(Desktop.CloneprepCustomizationSettings dataObj,
            Object member) {
         if (member == null) {
            dataObj.powerOffScriptParameters = null;
         } else if (member instanceof String) {
            dataObj.powerOffScriptParameters = (String) member;
         } else {
            throw FaultUtil.createInvalidType(cNamePowerOffScriptParameters, String.class,
                  "Invalid argument type for this member.");
         }
      }

      @Deprecated
      public void setPostSynchronizationScriptName(Desktop.CloneprepCustomizationSettings dataObj,
            Object member) {
         if (member == null) {
            dataObj.postSynchronizationScriptName = null;
         } else if (member instanceof String) {
            dataObj.postSynchronizationScriptName = (String) member;
         } else {
            throw FaultUtil.createInvalidType(cNamePostSynchronizationScriptName, String.class,
                  "Invalid argument type for this member.");
         }
      }

      @Deprecated
      public void setPostSynchronizationScriptParameters(Desktop.CloneprepCustomizationSettings dataObj,
            Object member) {
         if (member == null) {
            dataObj.postSynchronizationScriptParameters = null;
         } else if (member instanceof String) {
            dataObj.postSynchronizationScriptParameters = (String) member;
         } else {
            throw FaultUtil.createInvalidType(cNamePostSynchronizationScriptParameters, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setPrimingComputerAccount(Desktop.CloneprepCustomizationSettings dataObj,
            Object member) {
         if (member == null) {
            dataObj.primingComputerAccount = null;
         } else if (member instanceof String) {
            dataObj.primingComputerAccount = (String) member;
         } else {
            throw FaultUtil.createInvalidType(cNamePrimingComputerAccount, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setMember(Desktop.CloneprepCustomizationSettings dataObj, String memberName,
            Object memberData, boolean dynamicValidateFlag) {
         // A null name faults even when dynamic validation is off, because equals on it would
         // otherwise throw a NullPointerException.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberName.equals(cNameInstantCloneEngineDomainAdministrator)) {
            setInstantCloneEngineDomainAdministrator(dataObj, memberData);
         } else if (memberName.equals(cNamePowerOffScriptName)) {
            setPowerOffScriptName(dataObj, memberData);
         } else if (memberName.equals(cNamePowerOffScriptParameters)) {
            setPowerOffScriptParameters(dataObj, memberData);
         } else if (memberName.equals(cNamePostSynchronizationScriptName)) {
            setPostSynchronizationScriptName(dataObj, memberData);
         } else if (memberName.equals(cNamePostSynchronizationScriptParameters)) {
            setPostSynchronizationScriptParameters(dataObj, memberData);
         } else if (memberName.equals(cNamePrimingComputerAccount)) {
            setPrimingComputerAccount(dataObj, memberData);
         } else if (dynamicValidateFlag) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * All entries are applied before validation, so a fault part way through leaves dataObj
       * holding the members already set; validation runs only after every entry succeeds.
       */
      public void update(Desktop.CloneprepCustomizationSettings dataObj, Map<String, Object> values) {
         for (Map.Entry<String, Object> entry : values.entrySet()) {
            setMember(dataObj, entry.getKey(), entry.getValue(), true);
         }
         // Currently has no checks, so update only type-checks each member.
         validate(dataObj);
      }

      @Override
      public Class<Desktop.CloneprepCustomizationSettings> getDataObjectClass() {
         return Desktop.CloneprepCustomizationSettings.class;
      }

      @Override
      public Desktop.CloneprepCustomizationSettings create() {
         return new Desktop.CloneprepCustomizationSettings();
      }

      @Override
      public void read(Desktop.CloneprepCustomizationSettings dataObj, DALEntityDefinition defn,
            DALObjectStore.DALPartialObject pobj) {
         // Entries come back from the DAL untyped, so the raw casts are needed; validation is off
         // here so that stored attributes this class does not know are skipped instead of failing
         // the whole read.
         for (Map.Entry entry : (Set<Map.Entry>) (Set) defn.entrySet(pobj)) {
            setMember(dataObj, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(Desktop.CloneprepCustomizationSettings dataObj, DALEntityDefinition defn,
            DALObjectStore.DALPartialObject pobj) {
         // Each member is written only when the entity definition declares that attribute, so a
         // definition lacking some of these names is still written without error; a member set to
         // null is still written when its attribute exists.
         if (defn.getAttrDefn(cNameInstantCloneEngineDomainAdministrator) != null) {
            defn.setInPartialObject(
                  pobj,
                  cNameInstantCloneEngineDomainAdministrator,
                  dataObj.instantCloneEngineDomainAdministrator);
         }

         if (defn.getAttrDefn(cNamePowerOffScriptName) != null) {
            defn.setInPartialObject(pobj, cNamePowerOffScriptName, dataObj.powerOffScriptName);
         }

         if (defn.getAttrDefn(cNamePowerOffScriptParameters) != null) {
            defn.setInPartialObject(
                  pobj,
                  cNamePowerOffScriptParameters,
                  dataObj.powerOffScriptParameters);
         }

         if (defn.getAttrDefn(cNamePostSynchronizationScriptName) != null) {
            defn.setInPartialObject(
                  pobj,
                  cNamePostSynchronizationScriptName,
                  dataObj.postSynchronizationScriptName);
         }

         if (defn.getAttrDefn(cNamePostSynchronizationScriptParameters) != null) {
            defn.setInPartialObject(
                  pobj,
                  cNamePostSynchronizationScriptParameters,
                  dataObj.postSynchronizationScriptParameters);
         }

         if (defn.getAttrDefn(cNamePrimingComputerAccount) != null) {
            defn.setInPartialObject(
                  pobj,
                  cNamePrimingComputerAccount,
                  dataObj.primingComputerAccount);
         }
      }

      @Override
      public Object checkForQuery(String memberName, Object value) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberName.equals(cNameInstantCloneEngineDomainAdministrator)) {
            // A cast of null succeeds, so a null query value is returned unchanged and never
            // faults; only a non-null value of another type raises the invalid-type fault.
            try {
               return (InstantCloneEngineDomainAdministratorId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName,
                     InstantCloneEngineDomainAdministratorId.class,
                     "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNamePowerOffScriptName)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                     "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNamePowerOffScriptParameters)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                     "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNamePostSynchronizationScriptName)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                     "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNamePostSynchronizationScriptParameters)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                     "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNamePrimingComputerAccount)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                     "Invalid argument type for this member.");
            }
         }

         // Reached only when no known member matched, so every unrecognised name faults here,
         // unlike setMember, which may ignore it.
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberName.equals(cNameInstantCloneEngineDomainAdministrator)) {
            return InstantCloneEngineDomainAdministratorId.class;
         } else if (memberName.equals(cNamePowerOffScriptName)) {
            return String.class;
         } else if (memberName.equals(cNamePowerOffScriptParameters)) {
            return String.class;
         } else if (memberName.equals(cNamePostSynchronizationScriptName)) {
            return String.class;
         } else if (memberName.equals(cNamePostSynchronizationScriptParameters)) {
            return String.class;
         } else if (memberName.equals(cNamePrimingComputerAccount)) {
            return String.class;
         }

         // Kept in step with setMember and checkForQuery; a member added to one must be added to
         // all three and to write and diff.
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

      /**
       * Hook for cross-member checks after update; it accepts any object as it stands.
       */
      public void validate(Desktop.CloneprepCustomizationSettings dataObj) {

      }

      @Override
      public List<ChangeDescription> diff(
            Desktop.CloneprepCustomizationSettings oldDataObj,
            Desktop.CloneprepCustomizationSettings newDataObj) {

         // Members are compared in a fixed order, so the returned list is ordered the same way; it
         // is empty when nothing differs.
         List<ChangeDescription> diffs = new ArrayList<ChangeDescription>();

         // Either object may be null and is then treated as having every member null, so diffing
         // from or to nothing reports each non-null member as changed.
         InstantCloneEngineDomainAdministratorId oldAdmin = oldDataObj == null ? null
               : oldDataObj.instantCloneEngineDomainAdministrator;
         InstantCloneEngineDomainAdministratorId newAdmin = newDataObj == null ? null
               : newDataObj.instantCloneEngineDomainAdministrator;
         // Every change is reported as MODIFY, even when the value goes from null to set or from
         // set to null; nothing here emits an add or remove type.
         if (!DiffUtil.equals(oldAdmin, newAdmin)) {
            diffs.add(new ChangeDescription(
                  cNameInstantCloneEngineDomainAdministrator,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(oldAdmin),
                  DiffUtil.objectToString(newAdmin)));
         }

         // Shared by the five String members below; each pair is reassigned before it is compared,
         // so reordering these blocks keeps them independent.
         String oldVal;
         String newVal;

         oldVal = oldDataObj == null ? null : oldDataObj.powerOffScriptName;
         newVal = newDataObj == null ? null : newDataObj.powerOffScriptName;
         if (!DiffUtil.equals(oldVal, newVal)) {
            diffs.add(new ChangeDescription(
                  cNamePowerOffScriptName,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(oldVal),
                  DiffUtil.objectToString(newVal)));
         }

         oldVal = oldDataObj == null ? null : oldDataObj.powerOffScriptParameters;
         newVal = newDataObj == null ? null : newDataObj.powerOffScriptParameters;
         if (!DiffUtil.equals(oldVal, newVal)) {
            diffs.add(new ChangeDescription(
                  cNamePowerOffScriptParameters,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(oldVal),
                  DiffUtil.objectToString(newVal)));
         }

         oldVal = oldDataObj == null ? null : oldDataObj.postSynchronizationScriptName;
         newVal = newDataObj == null ? null : newDataObj.postSynchronizationScriptName;
         if (!DiffUtil.equals(oldVal, newVal)) {
            diffs.add(new ChangeDescription(
                  cNamePostSynchronizationScriptName,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(oldVal),
                  DiffUtil.objectToString(newVal)));
         }

         oldVal = oldDataObj == null ? null : oldDataObj.postSynchronizationScriptParameters;
         newVal = newDataObj == null ? null : newDataObj.postSynchronizationScriptParameters;
         if (!DiffUtil.equals(oldVal, newVal)) {
            diffs.add(new ChangeDescription(
                  cNamePostSynchronizationScriptParameters,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(oldVal),
                  DiffUtil.objectToString(newVal)));
         }

         oldVal = oldDataObj == null ? null : oldDataObj.primingComputerAccount;
         newVal = newDataObj == null ? null : newDataObj.primingComputerAccount;
         if (!DiffUtil.equals(oldVal, newVal)) {
            diffs.add(new ChangeDescription(
                  cNamePrimingComputerAccount,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(oldVal),
                  DiffUtil.objectToString(newVal)));
         }

         return diffs;
      }
   }

}
