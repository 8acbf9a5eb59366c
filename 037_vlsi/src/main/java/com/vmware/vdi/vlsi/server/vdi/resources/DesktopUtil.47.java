package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.ManualVirtualMachineDefinition;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.ManualVirtualMachinesSpec;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface DesktopUtil {

   /**
    * Server-side helper class that provides query-only and
    * data-source access to the data object ManualVirtualMachinesSpec
    * including custom marshalling between the binding class
    * and the data store class.
    */
   public static class ManualVirtualMachinesSpecUtil implements ServerUtil<ManualVirtualMachinesSpec> {

      /*
       * Member names and member name prefix.
       */
      private final String prefix;
      private final String cNameMachineName;
      private final String cNameUserName;

      /**
       * Creates an instance using no prefix.
       */
      public ManualVirtualMachinesSpecUtil() {
         this(null);
      }

      /**
       * Creates an instance using the given prefix.
       */
      public ManualVirtualMachinesSpecUtil(String prefix) {
         // A null prefix gives unprefixed member names. Any other prefix gets a "." appended, so
         // prefix "spec" yields member names "spec.machineName" and "spec.userName". All name
         // matching below compares against these full names, so callers must pass keys that
         // already carry the prefix.
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameMachineName = this.prefix + "machineName";
         cNameUserName = this.prefix + "userName";
      }

      /**
       * Returns the member name prefix.
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Updates the value of {@link ManualVirtualMachinesSpec#machineName} in target with the given value.
       */
      public void setMachineName(ManualVirtualMachinesSpec target, Object value) {
         // machineName is required: null is rejected, unlike userName below, which may be cleared
         // to null.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameMachineName,
                  "A null value is invalid.");
         } else if (value instanceof String) {
            target.machineName = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameMachineName,
                  String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Updates the value of {@link ManualVirtualMachinesSpec#userName} in target with the given value.
       */
      public void setUserName(ManualVirtualMachinesSpec target, Object value) {
         // Null is accepted and clears the field. Only String or null may be stored.
         if (value == null) {
            target.userName = null;
         } else if (value instanceof String) {
            target.userName = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameUserName,
                  String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Updates the value of the given member with the given value in the
       * given target.
       */
      public void setMember(ManualVirtualMachinesSpec target, String memberName,
            Object value, boolean throwExceptionOnInvalidMemberName) {
         if (memberName == null) {
            // A null member name is reported with the literal name "null", since there is no name
            // to put in the fault.
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameMachineName)) {
            setMachineName(target, value);
         } else if (memberName.equals(cNameUserName)) {
            setUserName(target, value);
         } else if (throwExceptionOnInvalidMemberName) {
            // Unknown member name
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Updates the members defined in the given map in the given target.
       * Throws an exception if any of the member names is unknown to this class.
       */
      public void update(ManualVirtualMachinesSpec target, Map<String, Object> memberValues) {
         // Entries are applied in the map's iteration order. If one throws, the members set before
         // it stay set in target, and validate is never reached. validate runs once, after every
         // member has been applied.
         for (Map.Entry<String, Object> entry : memberValues.entrySet()) {
            setMember(target, entry.getKey(), entry.getValue(), true);
         }
         validate(target);
      }

      /**
       * {@inheritDoc}
       */
      public Class<ManualVirtualMachinesSpec> getDataObjectClass() {
         return ManualVirtualMachinesSpec.class;
      }

      /**
       * {@inheritDoc}
       */
      public ManualVirtualMachinesSpec create() {
         return new ManualVirtualMachinesSpec();
      }

      /**
       * Maps the data from the data store object into the ManualVirtualMachinesSpec data object.
       */
      public void read(ManualVirtualMachinesSpec target, DALEntityDefinition entityDefiniton, DALPartialObject source) {
         // Read all attributes defined in the entity.
         for (Map.Entry<String, Object> entry : entityDefiniton.entrySet(source)) {
            // Passing false makes attributes the entity holds but this class does not know get
            // skipped silently, whereas update rejects them.
            setMember(target, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes ManualVirtualMachinesSpec data object into the data store object.
       */
      public void write(ManualVirtualMachinesSpec source, DALEntityDefinition entityDefiniton, DALPartialObject target) {
         // Write all attributes defined in the entity.
         if (entityDefiniton.getAttrDefn(cNameMachineName) != null) {
            // Each member is written only when the entity defines an attribute under the prefixed
            // name. Members the entity lacks are left untouched in target.
            entityDefiniton.setInPartialObject(target, cNameMachineName,
               source.machineName);
         }
         if (entityDefiniton.getAttrDefn(cNameUserName) != null) {
            entityDefiniton.setInPartialObject(target, cNameUserName,
               source.userName);
         }
      }

      /**
       * Simple query value check.
       */
      public Object checkForQuery(String memberName, Object value) {
         // Unlike setMember, unknown names always throw here; there is no lenient mode for
         // queries.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameMachineName)) {
            try {
               // Casting null succeeds, so a null query value is returned as null. A non-String
               // value fails the cast, which is turned into an invalid-type fault.
               return (String)value;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName,
                  String.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameUserName)) {
            try {
               return (String)value;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName,
                  String.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Get the type of the value bound to the member.
       */
      public Class<?> getClass(String memberName) {
          // Member names must include the prefix. For example, "machineName" on an instance built
          // with prefix "spec" is rejected as invalid.
          if (memberName == null) {
              throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
          } else if (memberName.equals(cNameMachineName)) {
              return String.class;
          } else if (memberName.equals(cNameUserName)) {
              return String.class;
          } else {
              throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
          }
      }

      /**
       * Validates the constraints of the given object.
       */
      public void validate(ManualVirtualMachinesSpec structuredView) {
         // No constraints on any field by default
      }

      /**
       * Creates a change description object for every property value that differs between the given objects.
       * @param oldManualVirtualMachinesSpec The old ManualVirtualMachinesSpec.
       * @param newManualVirtualMachinesSpec The new ManualVirtualMachinesSpec.
       * @return The object representing all changes.
       */
      public List<ChangeDescription> diff(ManualVirtualMachinesSpec oldManualVirtualMachinesSpec, ManualVirtualMachinesSpec newManualVirtualMachinesSpec) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         
         // A null object on either side is treated as having all-null members. Diffing null
         // against a spec whose machineName is "vm1" gives one MODIFY change with old value from
         // objectToString(null).
         String oldMachineName = (oldManualVirtualMachinesSpec == null) ? null : oldManualVirtualMachinesSpec.machineName;
         String newMachineName = (newManualVirtualMachinesSpec == null) ? null : newManualVirtualMachinesSpec.machineName;
         // Changes are listed in a fixed order, machineName then userName, and are always MODIFY,
         // even when one side is null.
         if (! DiffUtil.equals(oldMachineName, newMachineName)) {
            changes.add(new ChangeDescription(cNameMachineName, ChangeType.MODIFY, DiffUtil.objectToString(oldMachineName), DiffUtil.objectToString(newMachineName)));
         }
         
         String oldUserName = (oldManualVirtualMachinesSpec == null) ? null : oldManualVirtualMachinesSpec.userName;
         String newUserName = (newManualVirtualMachinesSpec == null) ? null : newManualVirtualMachinesSpec.userName;
         if (! DiffUtil.equals(oldUserName, newUserName)) {
            changes.add(new ChangeDescription(cNameUserName, ChangeType.MODIFY, DiffUtil.objectToString(oldUserName), DiffUtil.objectToString(newUserName)));
         }
         
         return changes;
      }
   }

   /**
    * Server-side helper class that provides query-only and
    * data-source access to the data object ManualVirtualMachineDefinition
    * including custom marshalling between the binding class
    * and the data store class.
    */
   public static class ManualVirtualMachineDefinitionUtil implements ServerUtil<ManualVirtualMachineDefinition> {

      /*
       * Member names and member name prefix.
       */
      private final String prefix;
      private final String cNameManualVirtualMachinesSpec;
      private final String cNameId;
      private final String cNameIsNonPersistentDesktop;

      /**
       * Default value of isNonPersistentDesktop.
       */
      public static final boolean DEFAULT_IS_NON_PERSISTENT_DESKTOP = false;

      /**
       * Creates an instance using no prefix.
       */
      public ManualVirtualMachineDefinitionUtil() {
         this(null);
      }

      /**
       * Creates an instance using the given prefix.
       */
      public ManualVirtualMachineDefinitionUtil(String prefix) {
         // Same prefix rule as ManualVirtualMachinesSpecUtil. Prefix "def" yields
         // "def.manualVirtualMachinesSpec", "def.id" and "def.isNonPersistentDesktop".
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameManualVirtualMachinesSpec = this.prefix + "manualVirtualMachinesSpec";
         cNameId = this.prefix + "id";
         cNameIsNonPersistentDesktop = this.prefix + "isNonPersistentDesktop";
      }

      /**
       * Returns the member name prefix.
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Returns the manualVirtualMachinesSpec array of the target as a list.
       */
      public List<ManualVirtualMachinesSpec> getManualVirtualMachinesSpec(ManualVirtualMachineDefinition target) {
         // A fresh list is returned each time, so adding to or removing from it does not change
         // target's array. The elements themselves are the same objects. A null array gives an
         // empty list.
         List<ManualVirtualMachinesSpec> manualVirtualMachinesSpec = new ArrayList<ManualVirtualMachinesSpec>();

         if (target.manualVirtualMachinesSpec == null) {
            // Nothing to do.
            return manualVirtualMachinesSpec;
         }

         for (ManualVirtualMachinesSpec uCurr: target.manualVirtualMachinesSpec) {
            manualVirtualMachinesSpec.add(uCurr);
         }

         return manualVirtualMachinesSpec;
      }

      /**
       * Updates the value of {@link ManualVirtualMachineDefinition#manualVirtualMachinesSpec} in target with the given value.
       */
      public void setManualVirtualMachinesSpec(ManualVirtualMachineDefinition target, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameManualVirtualMachinesSpec,
                  "A null value is invalid.");
         } else if (value instanceof List<?>) {
            // A List is converted to an array by the list overload, so an empty list ends up as a
            // null field rather than an empty array.
            setManualVirtualMachinesSpec(target, (List<ManualVirtualMachinesSpec>) value);
         } else if (value instanceof ManualVirtualMachinesSpec[]) {
            // The given array is stored by reference, so later changes the caller makes to that
            // array show up in target.
            target.manualVirtualMachinesSpec = (ManualVirtualMachinesSpec[]) value;
         } else {
            throw FaultUtil.createInvalidType(cNameManualVirtualMachinesSpec,
                  ManualVirtualMachinesSpec[].class, "Invalid argument type for this member.");
         }
      }

      /**
       * Updates the value of {@link ManualVirtualMachineDefinition#id} in target with the given value.
       */
      public void setId(ManualVirtualMachineDefinition target, Object value) {
         // Null clears the id. Any value that is not a DesktopId is rejected.
         if (value == null) {
            target.id = null;
         } else if (value instanceof DesktopId) {
            target.id = (DesktopId)value;
         } else {
            throw FaultUtil.createInvalidType(cNameId,
                  DesktopId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Updates the value of {@link ManualVirtualMachineDefinition#isNonPersistentDesktop} in target with the given value.
       */
      public void setIsNonPersistentDesktop(ManualVirtualMachineDefinition target, Object value) {
         // Null is kept as null here; DEFAULT_IS_NON_PERSISTENT_DESKTOP is not substituted by this
         // setter.
         if (value == null) {
            target.isNonPersistentDesktop = null;
         } else if (value instanceof Boolean) {
            target.isNonPersistentDesktop = (Boolean)value;
         } else {
            throw FaultUtil.createInvalidType(cNameIsNonPersistentDesktop,
                  Boolean.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Updates the ManualVirtualMachinesSpec array from a list.
       */
      public void setManualVirtualMachinesSpec(ManualVirtualMachineDefinition target, List<ManualVirtualMachinesSpec> manualVirtualMachinesSpecLst) {
         // Null and empty lists both leave the field null, so writing an empty list and reading it
         // back never produces a zero-length array.
         if (manualVirtualMachinesSpecLst == null || manualVirtualMachinesSpecLst.isEmpty()) {
            // Ensure empty arrays / list.
            target.manualVirtualMachinesSpec = null;
            return;
         }
         // The array is sized from the list, and elements are stored in list iteration order. The
         // element objects are shared with the list, not copied.
         target.manualVirtualMachinesSpec = new ManualVirtualMachinesSpec[manualVirtualMachinesSpecLst.size()];
         int index = 0;
         for (ManualVirtualMachinesSpec manualVirtualMachinesSpecCurr : manualVirtualMachinesSpecLst) {
            target.manualVirtualMachinesSpec[index] = manualVirtualMachinesSpecCurr;
            index++;
         }
      }

      /**
       * Updates the value of the given member with the given value in the
       * given target.
       */
      public void setMember(ManualVirtualMachineDefinition target, String memberName,
            Object value, boolean throwExceptionOnInvalidMemberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameManualVirtualMachinesSpec)) {
            setManualVirtualMachinesSpec(target, value);
         } else if (memberName.equals(cNameId)) {
            setId(target, value);
         } else if (memberName.equals(cNameIsNonPersistentDesktop)) {
            setIsNonPersistentDesktop(target, value);
         } else if (throwExceptionOnInvalidMemberName) {
            // Unknown member name
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Updates the members defined in the given map in the given target.
       * Throws an exception if any of the member names is unknown to this class.
       */
      public void update(ManualVirtualMachineDefinition target, Map<String, Object> memberValues) {
         // Entries are applied in map iteration order. A failure part way through leaves the
         // earlier members already changed in target, and validation runs only after all entries
         // succeed.
         for (Map.Entry<String, Object> entry : memberValues.entrySet()) {
            setMember(target, entry.getKey(), entry.getValue(), true);
         }
         validate(target);
      }

      /**
       * {@inheritDoc}
       */
      public Class<ManualVirtualMachineDefinition> getDataObjectClass() {
         return ManualVirtualMachineDefinition.class;
      }

      /**
       * {@inheritDoc}
       */
      public ManualVirtualMachineDefinition create() {
         return new ManualVirtualMachineDefinition();
      }

      /**
       * Maps the data from the data store object into the ManualVirtualMachineDefinition data object.
       */
      public void read(ManualVirtualMachineDefinition target, DALEntityDefinition entityDefiniton, DALPartialObject source) {
         // Read all attributes defined in the entity.
         for (Map.Entry<String, Object> entry : entityDefiniton.entrySet(source)) {
            // Unknown attributes from the store are ignored here, unlike update, which passes true
            // and throws on them.
            setMember(target, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes ManualVirtualMachineDefinition data object into the data store object.
       */
      public void write(ManualVirtualMachineDefinition source, DALEntityDefinition entityDefiniton, DALPartialObject target) {
         // Write all attributes defined in the entity.
         if (entityDefiniton.getAttrDefn(cNameManualVirtualMachinesSpec) != null) {
            // The array member is written in list form via getManualVirtualMachinesSpec, so a null
            // array is written as an empty list.
            entityDefiniton.setInPartialObject(target, cNameManualVirtualMachinesSpec,
               getManualVirtualMachinesSpec(source));
         }
         if (entityDefiniton.getAttrDefn(cNameId) != null) {
            entityDefiniton.setInPartialObject(target, cNameId,
               source.id);
         }
         if (entityDefiniton.getAttrDefn(cNameIsNonPersistentDesktop) != null) {
            entityDefiniton.setInPartialObject(target, cNameIsNonPersistentDesktop,
               source.isNonPersistentDesktop);
         }
      }

      /**
       * Simple query value check.
       */
      public Object checkForQuery(String memberName, Object value) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameManualVirtualMachinesSpec)) {
            List<ManualVirtualMachinesSpec> manualVirtualMachinesSpec = new ArrayList<ManualVirtualMachinesSpec>();
            // A null query value is answered with an empty list rather than null, while the other
            // members return null for a null value.
            if (value == null) {
               // Nothing to check.
               return manualVirtualMachinesSpec;
            }
            try {
               // Only an array is accepted here, not a List as in setManualVirtualMachinesSpec. A
               // List value fails the cast and is reported as an invalid type.
               ManualVirtualMachinesSpec[] manualVirtualMachinesSpecArray = (ManualVirtualMachinesSpec[])value;
               for (ManualVirtualMachinesSpec uCurr : manualVirtualMachinesSpecArray) {
                  manualVirtualMachinesSpec.add(uCurr);
               }
               return manualVirtualMachinesSpec;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName,
                  ManualVirtualMachinesSpec[].class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameId)) {
            try {
               // A null value passes the cast and is returned as null.
               return (DesktopId)value;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName,
                  DesktopId.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameIsNonPersistentDesktop)) {
            try {
               // A null value passes the cast and is returned as null, not as the default.
               return (Boolean)value;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName,
                  Boolean.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Get the type of the value bound to the member.
       */
      public Class<?> getClass(String memberName) {
          if (memberName == null) {
              throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
          } else if (memberName.equals(cNameManualVirtualMachinesSpec)) {
              // The array member is reported as an array class, although write stores it in list
              // form.
              return ManualVirtualMachinesSpec[].class;
          } else if (memberName.equals(cNameId)) {
              return DesktopId.class;
          } else if (memberName.equals(cNameIsNonPersistentDesktop)) {
              return Boolean.class;
          } else {
              throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
          }
      }

      /**
       * Validates the constraints of the given object.
       */
      public void validate(ManualVirtualMachineDefinition structuredView) {
         // Validate all contained objects:
         if (structuredView.manualVirtualMachinesSpec != null) {
            for (int i = 0; i < structuredView.manualVirtualMachinesSpec.length; i++) {
               // Each element is validated under an indexed prefix, so a fault on the third
               // element names members such as "manualVirtualMachinesSpec[2].machineName". With
               // parent prefix "def" it becomes "def.manualVirtualMachinesSpec[2].machineName".
               // Null elements are passed through as they are.
               new ManualVirtualMachinesSpecUtil(cNameManualVirtualMachinesSpec
               + "[" + i + "]").validate(structuredView.manualVirtualMachinesSpec[i]);
            }
         }
      }

      /**
       * Creates a change description object for every property value that differs between the given objects.
       * @param oldManualVirtualMachineDefinition The old ManualVirtualMachineDefinition.
       * @param newManualVirtualMachineDefinition The new ManualVirtualMachineDefinition.
       * @return The object representing all changes.
       */
      public List<ChangeDescription> diff(ManualVirtualMachineDefinition oldManualVirtualMachineDefinition, ManualVirtualMachineDefinition newManualVirtualMachineDefinition) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         
         // A missing old or new definition is compared as if its members were null. Every reported
         // change uses ChangeType.MODIFY under the prefixed member name.
         DesktopId oldId = (oldManualVirtualMachineDefinition == null) ? null : oldManualVirtualMachineDefinition.id;
         DesktopId newId = (newManualVirtualMachineDefinition == null) ? null : newManualVirtualMachineDefinition.id;
         if (! DiffUtil.equals(oldId, newId)) {
            changes.add(new ChangeDescription(cNameId, ChangeType.MODIFY, DiffUtil.objectToString(oldId), DiffUtil.objectToString(newId)));
         }
         
         // Null and false are different values here, so moving from null to false is reported as a
         // change, even though false matches DEFAULT_IS_NON_PERSISTENT_DESKTOP.
         Boolean oldIsNonPersistentDesktop = (oldManualVirtualMachineDefinition == null) ? null : oldManualVirtualMachineDefinition.isNonPersistentDesktop;
         Boolean newIsNonPersistentDesktop = (newManualVirtualMachineDefinition == null) ? null : newManualVirtualMachineDefinition.isNonPersistentDesktop;
         if (! DiffUtil.equals(oldIsNonPersistentDesktop, newIsNonPersistentDesktop)) {
            changes.add(new ChangeDescription(cNameIsNonPersistentDesktop, ChangeType.MODIFY, DiffUtil.objectToString(oldIsNonPersistentDesktop), DiffUtil.objectToString(newIsNonPersistentDesktop)));
         }
         
         return changes;
      }
   }
}
