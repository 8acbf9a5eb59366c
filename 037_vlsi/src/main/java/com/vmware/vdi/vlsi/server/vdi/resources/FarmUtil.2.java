package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.CustomizationSpecId;
import com.vmware.vdi.vlsi.binding.vdi.entity.InstantCloneEngineDomainAdministratorId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface FarmUtil {
   /**
    * Provides server logic on the data object <i>Farm.SysprepCustomizationSettings</i>.
    */
   class SysprepCustomizationSettingsUtil implements ServerUtil<Farm.SysprepCustomizationSettings> {
      private final String prefix;
      private final String cNameCustomizationSpec;

      public SysprepCustomizationSettingsUtil() {
         this(null);
      }
      public SysprepCustomizationSettingsUtil(String prefixString) {
         // A null prefix means top-level names such as "customizationSpec". A prefix "a" gives
         // "a.customizationSpec", so nested settings resolve under their parent's path. The prefix
         // is fixed at construction and every member name is built from it.
         if (prefixString == null) {
            this.prefix = "";
         } else {
            this.prefix = prefixString + ".";
         }
         this.cNameCustomizationSpec = prefix + "customizationSpec";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * A null value is invalid.
       */
      public void setCustomizationSpec(Farm.SysprepCustomizationSettings obj, Object value) {
         // Unlike the cloneprep setters, null is rejected here, so an update map or a stored row
         // that carries a null customizationSpec fails instead of clearing the field.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameCustomizationSpec, "A null value is invalid.", new Object[0]);
         } else if (value instanceof CustomizationSpecId) {
            obj.customizationSpec = (CustomizationSpecId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameCustomizationSpec, CustomizationSpecId.class,
                    "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Sets the values only for the members provided in {@code toUpdate}.
       * @param obj the object to update
       * @param toUpdate what to update
       */
      public void update(Farm.SysprepCustomizationSettings obj, Map<String, Object> toUpdate) {
         // Members are set one by one, so if a later entry throws, the entries already applied
         // stay on obj. validate runs only after every entry has been set.
         for (Map.Entry<String, Object> entry : toUpdate.entrySet()) {
            setMember(obj, entry.getKey(), entry.getValue(), true);
         }
         validate(obj);
      }

      /**
       * @param verify If {@code true}, throws an exception for unknown members. If {@code false} the unknown member is skipped.
       */
      public void setMember(Farm.SysprepCustomizationSettings obj, String member, Object value, boolean verify) {
         // Member names are matched by exact, case-sensitive equality with the prefixed name, so a
         // name without the prefix counts as unknown. A null name always throws, even when verify
         // is false.
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (member.equals(cNameCustomizationSpec)) {
            setCustomizationSpec(obj, value);
         } else if (verify) {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.", new Object[0]);
         }
      }

      //______________________________________________________________________________________
      // Implementations of the interface ServerUtil<DataObject>
      //______________________________________________________________________________________

      @Override
      public Class<Farm.SysprepCustomizationSettings> getDataObjectClass() {
         return Farm.SysprepCustomizationSettings.class;
      }

      @Override
      public Farm.SysprepCustomizationSettings create() {
         return new Farm.SysprepCustomizationSettings();
      }

      @Override
      public void read(Farm.SysprepCustomizationSettings obj, DALEntityDefinition entity, DALObjectStore.DALPartialObject partialObject) {
         // Entries come from the stored entity with verify=false, so columns this class does not
         // know are skipped instead of failing the read. Known columns still pass through the
         // typed setters, so a stored value of the wrong type still throws.
         for (Map.Entry entry : (Set<Map.Entry>) (Set) entity.entrySet(partialObject)) {
            setMember(obj, (String) entry.getKey(), entry.getValue(), false); // Do not verify, so we can read extra, unknown columns.
         }
      }

      @Override
      public void write(Farm.SysprepCustomizationSettings obj, DALEntityDefinition entity, DALObjectStore.DALPartialObject partialObject) {
         // Only columns the entity defines are written, so the same util can serve an entity
         // without this attribute. With a prefix, the lookup uses the prefixed name, for example
         // "spec.customizationSpec".
         if (entity.getAttrDefn(cNameCustomizationSpec) != null) {
            entity.setInPartialObject(partialObject, cNameCustomizationSpec, obj.customizationSpec);
         }
      }

      @Override
      public Object checkForQuery(String member, Object value) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (member.equals(cNameCustomizationSpec)) {
            try {
               // A null value passes this cast and is returned as is, so a query on
               // customizationSpec may compare against null even though setCustomizationSpec
               // rejects null. Only a non-null value of another type reaches the catch.
               return (CustomizationSpecId) value;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(member, CustomizationSpecId.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.", new Object[0]);
         }
      }

      @Override
      public Class<?> getClass(String member) {
         if (member == null) {
            // Returns the Java type expected for a prefixed member name. Names without the prefix
            // are rejected as invalid.
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (member.equals(cNameCustomizationSpec)) {
            return CustomizationSpecId.class;
         } else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Checks if the object is in a consistent state. This method should be called only after members have all set to
       * their new values.
       */
      public void validate(Farm.SysprepCustomizationSettings obj) {
      }

      @Override
      public List<ChangeDescription> diff(Farm.SysprepCustomizationSettings oldObject, Farm.SysprepCustomizationSettings newObject) {
         List<ChangeDescription> ret = new ArrayList<>();
         CustomizationSpecId oldVal, newVal;

         // customizationSpec
         {
            // A null object on either side is treated as having a null field, so diffing from null
            // to a populated object reports a MODIFY for each non-null field. Diffing two nulls
            // yields an empty list.
            oldVal = (oldObject == null) ? null : oldObject.customizationSpec;
            newVal = (newObject == null) ? null : newObject.customizationSpec;

            if (!DiffUtil.equals(oldVal, newVal)) {
               ret.add(new ChangeDescription(cNameCustomizationSpec, ChangeDescription.ChangeType.MODIFY,
                       DiffUtil.objectToString(oldVal), DiffUtil.objectToString(newVal)));
            }
         }

         return ret;
      }
   }

   /**
    * Provides server logic on the data object <i>Farm.CloneprepCustomizationSettings</i>.
    */
   class CloneprepCustomizationSettingsUtil implements ServerUtil<Farm.CloneprepCustomizationSettings> {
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
      public CloneprepCustomizationSettingsUtil(String prefixString) {
         // Null means no prefix. Otherwise the prefix and a dot are put before each member name,
         // for example prefix "x" gives "x.powerOffScriptName". Every lookup in setMember, write,
         // checkForQuery, getClass and diff matches these full prefixed names exactly.
         if (prefixString == null) {
            this.prefix = "";
         } else {
            this.prefix = prefixString + ".";
         }
         this.cNameInstantCloneEngineDomainAdministrator = prefix + "instantCloneEngineDomainAdministrator";
         this.cNamePowerOffScriptName = prefix + "powerOffScriptName";
         this.cNamePowerOffScriptParameters = prefix + "powerOffScriptParameters";
         this.cNamePostSynchronizationScriptName = prefix + "postSynchronizationScriptName";
         this.cNamePostSynchronizationScriptParameters = prefix + "postSynchronizationScriptParameters";
         this.cNamePrimingComputerAccount = prefix + "primingComputerAccount";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * A null value removes the domain administrator.
       */
      @Deprecated
      public void setInstantCloneEngineDomainAdministrator(Farm.CloneprepCustomizationSettings obj, Object value) {
         // Null clears the administrator rather than being rejected. This differs from the sysprep
         // customizationSpec setter, which throws on null.
         if (value == null) {
            obj.instantCloneEngineDomainAdministrator = null;
         } else if (value instanceof InstantCloneEngineDomainAdministratorId) {
            obj.instantCloneEngineDomainAdministrator = (InstantCloneEngineDomainAdministratorId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameInstantCloneEngineDomainAdministrator, InstantCloneEngineDomainAdministratorId.class,
                    "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * A null value removes powerOffScriptName.
       */
      @Deprecated
      public void setPowerOffScriptName(Farm.CloneprepCustomizationSettings obj, Object value) {
         if (value == null) {
            obj.powerOffScriptName = null;
         } else if (value instanceof String) {
            obj.powerOffScriptName = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNamePowerOffScriptName, String.class,
                    "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * A null value removes powerOffScriptParameters.
       */
      @Deprecated
      public void setPowerOffScriptParameters(Farm.CloneprepCustomizationSettings obj, Object value) {
         if (value == null) {
            obj.powerOffScriptParameters = null;
         } else if (value instanceof String) {
            obj.powerOffScriptParameters = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNamePowerOffScriptParameters, String.class,
                    "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * A null value removes the post synchronization script name.
       */
      @Deprecated
      public void setPostSynchronizationScriptName(Farm.CloneprepCustomizationSettings obj, Object value) {
         if (value == null) {
            obj.postSynchronizationScriptName = null;
         } else if (value instanceof String) {
            obj.postSynchronizationScriptName = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNamePostSynchronizationScriptName, String.class,
                    "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * A null value removes post synchronization script parameters.
       */
      @Deprecated
      public void setPostSynchronizationScriptParameters(Farm.CloneprepCustomizationSettings obj, Object value) {
         if (value == null) {
            obj.postSynchronizationScriptParameters = null;
         } else if (value instanceof String) {
            obj.postSynchronizationScriptParameters = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNamePostSynchronizationScriptParameters, String.class,
                    "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * A null value removes the primingComputerAccount.
       */
      public void setPrimingComputerAccount(Farm.CloneprepCustomizationSettings obj, Object value) {
         // Null clears the account. Any non-String value is rejected with an invalid-type fault
         // naming the prefixed member.
         if (value == null) {
            obj.primingComputerAccount = null;
         } else if (value instanceof String) {
            obj.primingComputerAccount = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNamePrimingComputerAccount, String.class,
                    "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Sets the values only for the members provided in {@code toUpdate}.
       * @param obj the object to update
       * @param toUpdate what to update
       */
      public void update(Farm.CloneprepCustomizationSettings obj, Map<String, Object> toUpdate) {
         // Entries are applied in map order with verify=true. An invalid entry throws after the
         // earlier ones were applied, so obj can be left partly updated.
         for (Map.Entry<String, Object> entry : toUpdate.entrySet()) {
            setMember(obj, entry.getKey(), entry.getValue(), true);
         }
         validate(obj);
      }

      /**
       * @param verify If {@code true}, throws an exception for unknown members. If {@code false} the unknown member is skipped.
       */
      public void setMember(Farm.CloneprepCustomizationSettings obj, String member, Object value, boolean verify) {
         // A null member name throws even when verify is false. Any other name that matches
         // nothing is silently ignored unless verify is true.
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (member.equals(cNameInstantCloneEngineDomainAdministrator)) {
            setInstantCloneEngineDomainAdministrator(obj, value);
         } else if (member.equals(cNamePowerOffScriptName)) {
            setPowerOffScriptName(obj, value);
         } else if (member.equals(cNamePowerOffScriptParameters)) {
            setPowerOffScriptParameters(obj, value);
         } else if (member.equals(cNamePostSynchronizationScriptName)) {
            setPostSynchronizationScriptName(obj, value);
         } else if (member.equals(cNamePostSynchronizationScriptParameters)) {
            setPostSynchronizationScriptParameters(obj, value);
         } else if (member.equals(cNamePrimingComputerAccount)) {
            setPrimingComputerAccount(obj, value);
         } else if (verify) {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.", new Object[0]);
         }
      }

      //______________________________________________________________________________________
      // Implementations of the interface ServerUtil<DataObject>
      //______________________________________________________________________________________

      @Override
      public Class<Farm.CloneprepCustomizationSettings> getDataObjectClass() {
         return Farm.CloneprepCustomizationSettings.class;
      }

      @Override
      public Farm.CloneprepCustomizationSettings create() {
         return new Farm.CloneprepCustomizationSettings();
      }

      @Override
      public void read(Farm.CloneprepCustomizationSettings obj, DALEntityDefinition entity, DALObjectStore.DALPartialObject partialObject) {
         // Same as the sysprep read: verify=false skips unknown columns, but a known column
         // holding the wrong type still throws from its setter. A null column value clears the
         // field, because every setter here accepts null.
         for (Map.Entry entry : (Set<Map.Entry>) (Set) entity.entrySet(partialObject)) {
            setMember(obj, (String) entry.getKey(), entry.getValue(), false); // Do not verify, so we can read extra, unknown columns.
         }
      }

      @Override
      public void write(Farm.CloneprepCustomizationSettings obj, DALEntityDefinition entity, DALObjectStore.DALPartialObject partialObject) {
         // Each member is written only if the entity defines its prefixed attribute. Members the
         // entity lacks are skipped without error, and null field values are written as null.
         if (entity.getAttrDefn(cNameInstantCloneEngineDomainAdministrator) != null) {
            entity.setInPartialObject(partialObject, cNameInstantCloneEngineDomainAdministrator, obj.instantCloneEngineDomainAdministrator);
         }
         if (entity.getAttrDefn(cNamePowerOffScriptName) != null) {
            entity.setInPartialObject(partialObject, cNamePowerOffScriptName, obj.powerOffScriptName);
         }
         if (entity.getAttrDefn(cNamePowerOffScriptParameters) != null) {
            entity.setInPartialObject(partialObject, cNamePowerOffScriptParameters, obj.powerOffScriptParameters);
         }
         if (entity.getAttrDefn(cNamePostSynchronizationScriptName) != null) {
            entity.setInPartialObject(partialObject, cNamePostSynchronizationScriptName, obj.postSynchronizationScriptName);
         }
         if (entity.getAttrDefn(cNamePostSynchronizationScriptParameters) != null) {
            entity.setInPartialObject(partialObject, cNamePostSynchronizationScriptParameters, obj.postSynchronizationScriptParameters);
         }
         if (entity.getAttrDefn(cNamePrimingComputerAccount) != null) {
            entity.setInPartialObject(partialObject, cNamePrimingComputerAccount, obj.primingComputerAccount);
         }
      }

      @Override
      public Object checkForQuery(String member, Object value) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (member.equals(cNameInstantCloneEngineDomainAdministrator)) {
            try {
               // The cast lets null through, so a query may match a missing administrator. Only a
               // non-null value of another type is turned into an invalid-type fault.
               return (InstantCloneEngineDomainAdministratorId) value;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(member, InstantCloneEngineDomainAdministratorId.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (member.equals(cNamePowerOffScriptName)) {
            try {
               return (String) value;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (member.equals(cNamePowerOffScriptParameters)) {
            try {
               return (String) value;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (member.equals(cNamePostSynchronizationScriptName)) {
            try {
               return (String) value;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (member.equals(cNamePostSynchronizationScriptParameters)) {
            try {
               return (String) value;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (member.equals(cNamePrimingComputerAccount)) {
            try {
               return (String) value;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.", new Object[0]);
         }
      }

      @Override
      public Class<?> getClass(String member) {
         // Every member except the domain administrator is typed as String. Unknown or unprefixed
         // names throw instead of returning null.
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (member.equals(cNameInstantCloneEngineDomainAdministrator)) {
            return InstantCloneEngineDomainAdministratorId.class;
         } else if (member.equals(cNamePowerOffScriptName)) {
            return String.class;
         } else if (member.equals(cNamePowerOffScriptParameters)) {
            return String.class;
         } else if (member.equals(cNamePostSynchronizationScriptName)) {
            return String.class;
         } else if (member.equals(cNamePostSynchronizationScriptParameters)) {
            return String.class;
         } else if (member.equals(cNamePrimingComputerAccount)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Checks if the object is in a consistent state. This method should be called only after members have all set to
       * their new values.
       */
      public void validate(Farm.CloneprepCustomizationSettings obj) {
      }

      @Override
      public List<ChangeDescription> diff(Farm.CloneprepCustomizationSettings oldObject, Farm.CloneprepCustomizationSettings newObject) {
         List<ChangeDescription> ret = new ArrayList<>();
         InstantCloneEngineDomainAdministratorId oldValICEDA, newValICEDA;
         String oldValPOSP, newValPOSP;
         String oldValPSP, newValPSP;
         String oldValPOSPP, newValPOSPP;
         String oldValPSPP, newValPSPP;
         String oldValPCA, newValPCA;

         // instantCloneEngineDomainAdministrator
         {
            // Either object may be null, which covers creation and deletion. Each field that
            // differs adds one MODIFY entry, in declaration order. Identical objects give an empty
            // list.
            oldValICEDA = (oldObject == null) ? null : oldObject.instantCloneEngineDomainAdministrator;
            newValICEDA = (newObject == null) ? null : newObject.instantCloneEngineDomainAdministrator;

            if (!DiffUtil.equals(oldValICEDA, newValICEDA)) {
               ret.add(new ChangeDescription(cNameInstantCloneEngineDomainAdministrator, ChangeDescription.ChangeType.MODIFY,
                       DiffUtil.objectToString(oldValICEDA), DiffUtil.objectToString(newValICEDA)));
            }
         }

         // powerOffScriptName
         {
            // The local names do not follow their fields: oldValPOSP holds powerOffScriptName, and
            // the POSPP pair below holds postSynchronizationScriptName. Keep each read paired with
            // the cName used in its ChangeDescription.
            oldValPOSP = (oldObject == null) ? null : oldObject.powerOffScriptName;
            newValPOSP = (newObject == null) ? null : newObject.powerOffScriptName;

            if (!DiffUtil.equals(oldValPOSP, newValPOSP)) {
               ret.add(new ChangeDescription(cNamePowerOffScriptName, ChangeDescription.ChangeType.MODIFY,
                       DiffUtil.objectToString(oldValPOSP), DiffUtil.objectToString(newValPOSP)));
            }
         }

         // powerOffScriptParameters
         {
            oldValPSP = (oldObject == null) ? null : oldObject.powerOffScriptParameters;
            newValPSP = (newObject == null) ? null : newObject.powerOffScriptParameters;

            if (!DiffUtil.equals(oldValPSP, newValPSP)) {
               ret.add(new ChangeDescription(cNamePowerOffScriptParameters, ChangeDescription.ChangeType.MODIFY,
                       DiffUtil.objectToString(oldValPSP), DiffUtil.objectToString(newValPSP)));
            }
         }

         // postSynchronizationScriptName
         {
            oldValPOSPP = (oldObject == null) ? null : oldObject.postSynchronizationScriptName;
            newValPOSPP = (newObject == null) ? null : newObject.postSynchronizationScriptName;

            if (!DiffUtil.equals(oldValPOSPP, newValPOSPP)) {
               ret.add(new ChangeDescription(cNamePostSynchronizationScriptName, ChangeDescription.ChangeType.MODIFY,
                       DiffUtil.objectToString(oldValPOSPP), DiffUtil.objectToString(newValPOSPP)));
            }
         }

         // postSynchronizationScriptParameters
         {
            oldValPSPP = (oldObject == null) ? null : oldObject.postSynchronizationScriptParameters;
            newValPSPP = (newObject == null) ? null : newObject.postSynchronizationScriptParameters;

            if (!DiffUtil.equals(oldValPSPP, newValPSPP)) {
               ret.add(new ChangeDescription(cNamePostSynchronizationScriptParameters, ChangeDescription.ChangeType.MODIFY,
                       DiffUtil.objectToString(oldValPSPP), DiffUtil.objectToString(newValPSPP)));
            }
         }

         // primingComputerAccount
         {
            oldValPCA = (oldObject == null) ? null : oldObject.primingComputerAccount;
            newValPCA = (newObject == null) ? null : newObject.primingComputerAccount;

            if (!DiffUtil.equals(oldValPCA, newValPCA)) {
               ret.add(new ChangeDescription(cNamePrimingComputerAccount, ChangeDescription.ChangeType.MODIFY,
                       DiffUtil.objectToString(oldValPCA), DiffUtil.objectToString(newValPCA)));
            }
         }

         return ret;
      }
   }

}
