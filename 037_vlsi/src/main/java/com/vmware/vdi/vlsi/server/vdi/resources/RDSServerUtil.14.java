package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Utility classes providing common methods for data objects nested in
 * RDSServer. These are methods that provide access to member objects
 * of the data objects, validation code for members of the data
 * objects, and diff functionality.
 */
public interface RDSServerUtil {

   /**
    * Utility class providing common methods for data objects of type
    * PreparedCount. These are methods that provide access to member objects
    * of the PreparedCount data object, validation code for members of the data
    * object, and diff functionality.
    */
   class PreparedCountUtil implements ServerUtil<RDSServer.PreparedCount> {

      /**
       * Prefix to apply to per member access names
       */
      private final String prefix;

      /**
       * Table Attribute Descriptor for this member
       */
      private final String cNameAvailable;
   
      /**
       * Table Attribute Descriptor for this member
       */
      private final String cNameProvisioned;

      /**
       * Construct Utility object with no prefix applied to access names
       */
      public PreparedCountUtil() {
         // No prefix, so member names are used as given.
         this(null);
      }

      /**
       * Construct Utility object with the given prefix to apply to access names
       * @param prefix access name prefix
       */
      public PreparedCountUtil(String prefix) {
         // A null prefix gives bare member names like "available". A prefix "p" gives
         // "p.available", and the trailing dot keeps sibling names like "pX" from matching
         // startsWith checks in the owning util.
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         cNameAvailable = this.prefix + "available";
         cNameProvisioned = this.prefix + "provisioned";
      }

      /**
       * Access the prefix currently applied to member access names
       * @return the member name prefix
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Set method for member 'available' of objects of type PreparedCount
       *
       * @param obj the object on which to call the set method
       * @param val the value to set
       */
      public void setAvailable(RDSServer.PreparedCount obj, Object val) {
         // Null is rejected even though the member type is a boxed Integer, so a stored object
         // never has a null count set through this path.
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNameAvailable, "A null value is invalid.");
         }
         else if (val instanceof Integer) obj.available = (Integer)val;
         else throw FaultUtil.createInvalidType(cNameAvailable, Integer.class, "Invalid argument type for this member.");
      }

      /**
       * Set method for member 'provisioned' of objects of type PreparedCount
       *
       * @param obj the object on which to call the set method
       * @param val the value to set
       */
      public void setProvisioned(RDSServer.PreparedCount obj, Object val) {
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNameProvisioned, "A null value is invalid.");
         }
         else if (val instanceof Integer) obj.provisioned = (Integer)val;
         else throw FaultUtil.createInvalidType(cNameProvisioned, Integer.class, "Invalid argument type for this member.");
      }

      /**
       * Single-member set method for objects of type PreparedCount
       *
       * @param obj the object on which to call the set method
       * @param name the name of the member to set
       * @param val the value to set
       * @param fault throw an InvalidArgument fault for unknown or read-only member names
       */
      public void setMember(RDSServer.PreparedCount obj, String name, Object val, boolean fault) {
         // A null name always faults, whatever the fault flag, so read also rejects a null key.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         else if (name.equals(cNameAvailable)) {
            // With fault set (the update path), both members are read-only: the fault is raised
            // before the setter runs, so update never changes a value. Only read, which passes
            // false, reaches the setter.
            if (fault) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            setAvailable(obj, val);
         }
         else if (name.equals(cNameProvisioned)) {
            if (fault) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            setProvisioned(obj, val);
         }
         else if (fault) throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

       /**
        * Utility function providing a mechanism to update an existing object
        *
        * @param obj the object to modify
        * @param modifiers a map of members to update and their proposed values
        */
       public void update(RDSServer.PreparedCount obj, Map<String, Object> modifiers) {
          for (java.util.Map.Entry<String, Object> entry : modifiers.entrySet()) {
             // Each entry is applied in map iteration order, and the first bad entry throws,
             // leaving any earlier entries already applied to obj.
             setMember(obj, entry.getKey(), entry.getValue(), true);
          }
          // Validation runs only after all modifiers are applied, so it sees the combined result
          // rather than each step.
          validate(obj);
       }

      @Override
      public Class<RDSServer.PreparedCount> getDataObjectClass() {
         return RDSServer.PreparedCount.class;
      }

      @Override
      public RDSServer.PreparedCount create() {
         return new RDSServer.PreparedCount();
      }

      @Override
      public void read(RDSServer.PreparedCount obj, DALEntityDefinition def, DALObjectStore.DALPartialObject po)
      {
         // The raw casts only adapt the untyped entry set; keys are assumed to be String member
         // names.
         for (Map.Entry entry: (Set<Map.Entry>) (Set) def.entrySet(po)) {
            setMember(obj, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(RDSServer.PreparedCount obj,DALEntityDefinition def, DALObjectStore.DALPartialObject po)
      {
         // Only attributes that the entity definition declares are written, so a definition
         // lacking one of these columns still accepts the object.
         if (null != def.getAttrDefn(cNameAvailable)) {
            def.setInPartialObject(po, cNameAvailable, obj.available);
         }
         if (null != def.getAttrDefn(cNameProvisioned)) {
            def.setInPartialObject(po, cNameProvisioned, obj.provisioned);
         }
      }

      /**
       * Utility method to confirm a single-member object identifier is a valid value
       * for that member
       *
       * @param name the name of the member about which the object identifier belongs
       * @param oid the object identifier whose value we should generate to apply in a query
       * @return the value to use in a query
       */
      @Override
      public Object checkForQuery(String name, Object oid) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         else if (name.equals(cNameAvailable)) {
            // A value of another type throws ClassCastException, which becomes an InvalidType
            // fault. A null oid passes the cast and then fails on intValue with a
            // NullPointerException, which is not turned into a fault.
            try { return ((Integer)oid).intValue(); }
            catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.");
            }
         }
         else if (name.equals(cNameProvisioned)) {
            try { return ((Integer)oid).intValue(); }
            catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.");
            }
         }
         else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         else if (name.equals(cNameAvailable)) {
            return Integer.class;
         }
         else if (name.equals(cNameProvisioned)) {
            return Integer.class;
         }
         else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Utility method to check constraints against members of the PreparedCount object.
       * PreparedCount has no constraints to check.
       *
       * @param obj the object to validate
       */
      public void validate(RDSServer.PreparedCount obj) {

      }

      /**
       * Generate a list of changes between one object of PreparedCount
       * type and another object. The list consists of simple data (Strings)
       * so one does not need to know about the different types to get the differences.
       *
       * @param original the original object, may be null
       * @param newObj the new object, may be null
       * @return List of ChangeDescription objects
       */
      @Override
      public List<ChangeDescription> diff(RDSServer.PreparedCount original, RDSServer.PreparedCount newObj) {

         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         // A null object counts as having null members, so diffing against null reports each
         // non-null member as a MODIFY change from or to null.
         Integer originalValue = original == null ? null : original.available;
         Integer newObjValue = newObj == null ? null : newObj.available;
         // DiffUtil.equals decides equality, and only members that differ produce an entry; two
         // equal objects give an empty list.
         if (!DiffUtil.equals(originalValue, newObjValue)) {
            ChangeDescription change = new ChangeDescription(
               this.cNameAvailable,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(originalValue),
               DiffUtil.objectToString(newObjValue));
            changes.add(change);
         }

         originalValue = original == null ? null : original.provisioned;
         newObjValue = newObj == null ? null : newObj.provisioned;
         if (!DiffUtil.equals(originalValue, newObjValue)) {
            ChangeDescription change = new ChangeDescription(
               this.cNameProvisioned,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(originalValue),
               DiffUtil.objectToString(newObjValue));
            changes.add(change);
         }

         return changes;
      }

   }


   /**
    * Utility class providing common methods for data objects of type
    * RDSServerStateCount. These are methods that provide access to member objects
    * of the RDSServerStateCount data object, validation code for members of the data
    * object, and diff functionality.
    */
   class RDSServerStateCountUtil implements ServerUtil<RDSServer.RDSServerStateCount> {

      /**
       * Prefix to apply to per member access names
       */
      private final String prefix;

      /**
       * Table Attribute Descriptor for this member
       */
      private final String cNameProblemCount;
      private final ProblemCountUtil problemCountUtil;
   
      /**
       * Table Attribute Descriptor for this member
       */
      private final String cNameUnderConstructionCount;
      private final UnderConstructionCountUtil underConstructionCountUtil;
   
      /**
       * Table Attribute Descriptor for this member
       */
      private final String cNamePreparedCount;
      private final PreparedCountUtil preparedCountUtil;

      /**
       * Construct Utility object with no prefix applied to access names
       */
      public RDSServerStateCountUtil() {
         this(null);
      }

      /**
       * Construct Utility object with the given prefix to apply to access names
       * @param prefix access name prefix
       */
      public RDSServerStateCountUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         // Each nested util gets this member's full name as its prefix, so nested names nest all
         // the way down. With no outer prefix, a prepared count's available value is named
         // "preparedCount.available".
         cNameProblemCount = this.prefix + "problemCount";
         problemCountUtil = new ProblemCountUtil(cNameProblemCount);

         cNameUnderConstructionCount = this.prefix + "underConstructionCount";
         underConstructionCountUtil = new UnderConstructionCountUtil(cNameUnderConstructionCount);

         cNamePreparedCount = this.prefix + "preparedCount";
         preparedCountUtil = new PreparedCountUtil(cNamePreparedCount);

      }

      /**
       * Access the prefix currently applied to member access names
       * @return the member name prefix
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Set method for member 'problemCount' of objects of type RDSServerStateCount
       *
       * @param obj the object on which to call the set method
       * @param val the value to set
       */
      public void setProblemCount(RDSServer.RDSServerStateCount obj, Object val) {
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNameProblemCount, "A null value is invalid.");
         }
         else if (val instanceof RDSServer.ProblemCount) obj.problemCount = (RDSServer.ProblemCount)val;
         else throw FaultUtil.createInvalidType(cNameProblemCount, RDSServer.ProblemCount.class, "Invalid argument type for this member.");
      }

      /**
       * Set method for member 'underConstructionCount' of objects of type RDSServerStateCount
       *
       * @param obj the object on which to call the set method
       * @param val the value to set
       */
      public void setUnderConstructionCount(RDSServer.RDSServerStateCount obj, Object val) {
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNameUnderConstructionCount, "A null value is invalid.");
         }
         else if (val instanceof RDSServer.UnderConstructionCount) obj.underConstructionCount = (RDSServer.UnderConstructionCount)val;
         else throw FaultUtil.createInvalidType(cNameUnderConstructionCount, RDSServer.UnderConstructionCount.class, "Invalid argument type for this member.");
      }

      /**
       * Set method for member 'preparedCount' of objects of type RDSServerStateCount
       *
       * @param obj the object on which to call the set method
       * @param val the value to set
       */
      public void setPreparedCount(RDSServer.RDSServerStateCount obj, Object val) {
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNamePreparedCount, "A null value is invalid.");
         }
         else if (val instanceof RDSServer.PreparedCount) obj.preparedCount = (RDSServer.PreparedCount)val;
         else throw FaultUtil.createInvalidType(cNamePreparedCount, RDSServer.PreparedCount.class, "Invalid argument type for this member.");
      }

      /**
       * Single-member set method for objects of type RDSServerStateCount
       *
       * @param obj the object on which to call the set method
       * @param name the name of the member to set
       * @param val the value to set
       * @param fault throw an InvalidArgument fault for unknown or read-only member names
       */
      public void setMember(RDSServer.RDSServerStateCount obj, String name, Object val, boolean fault) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         else if (name.equals(cNameProblemCount)) {
            if (fault) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            setProblemCount(obj, val);
         }
         else if (name.startsWith(problemCountUtil.getPrefix())) {
            // With fault set (the update path), nested members are read-only like the top-level
            // ones, so the fault is raised before any missing nested object gets created.
            if (fault) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            // On the read path a nested attribute may arrive before, or without, its parent
            // object, so the parent is created on demand and later attributes fill the same
            // instance.
            if (obj.problemCount == null) {
               obj.problemCount = new RDSServer.ProblemCount();
            }
            // The full prefixed name is passed on unchanged, because the nested util was built
            // with this member's name as its prefix and matches against names of that form.
            problemCountUtil.setMember(obj.problemCount, name, val, fault);
         }
         else if (name.equals(cNameUnderConstructionCount)) {
            if (fault) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            setUnderConstructionCount(obj, val);
         }
         else if (name.startsWith(underConstructionCountUtil.getPrefix())) {
            if (fault) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            if (obj.underConstructionCount == null) {
               obj.underConstructionCount = new RDSServer.UnderConstructionCount();
            }
            underConstructionCountUtil.setMember(obj.underConstructionCount, name, val, fault);
         }
         else if (name.equals(cNamePreparedCount)) {
            if (fault) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            setPreparedCount(obj, val);
         }
         else if (name.startsWith(preparedCountUtil.getPrefix())) {
            if (fault) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            if (obj.preparedCount == null) {
               obj.preparedCount = new RDSServer.PreparedCount();
            }
            preparedCountUtil.setMember(obj.preparedCount, name, val, fault);
         }
         else if (fault) throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

       /**
        * Utility function providing a mechanism to update an existing object
        *
        * @param obj the object to modify
        * @param modifiers a map of members to update and their proposed values
        */
       public void update(RDSServer.RDSServerStateCount obj, Map<String, Object> modifiers) {
          for (java.util.Map.Entry<String, Object> entry : modifiers.entrySet()) {
             setMember(obj, entry.getKey(), entry.getValue(), true);
          }
          validate(obj);
       }

      @Override
      public Class<RDSServer.RDSServerStateCount> getDataObjectClass() {
         return RDSServer.RDSServerStateCount.class;
      }

      @Override
      public RDSServer.RDSServerStateCount create() {
         return new RDSServer.RDSServerStateCount();
      }

      @Override
      public void read(RDSServer.RDSServerStateCount obj, DALEntityDefinition def, DALObjectStore.DALPartialObject po)
      {
         // Every attribute in the partial object is fed through setMember with fault off, so names
         // this type does not know are skipped silently rather than rejected.
         for (Map.Entry entry: (Set<Map.Entry>) (Set) def.entrySet(po)) {
            setMember(obj, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(RDSServer.RDSServerStateCount obj,DALEntityDefinition def, DALObjectStore.DALPartialObject po)
      {
         // Absent nested objects are not written at all, which leaves their attributes in the
         // partial object untouched instead of storing nulls.
         if (null != obj.problemCount) {
            problemCountUtil.write(obj.problemCount,def, po);
         }
         if (null != obj.underConstructionCount) {
            underConstructionCountUtil.write(obj.underConstructionCount,def, po);
         }
         if (null != obj.preparedCount) {
            preparedCountUtil.write(obj.preparedCount,def, po);
         }
      }

      /**
       * Utility method to confirm a single-member object identifier is a valid value
       * for that member
       *
       * @param name the name of the member about which the object identifier belongs
       * @param oid the object identifier whose value we should generate to apply in a query
       * @return the value to use in a query
       */
      @Override
      public Object checkForQuery(String name, Object oid) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         else if (name.equals(cNameProblemCount)) {
            // Only leaf members can be queried; naming a whole nested object is refused, while its
            // prefixed sub-members are checked by the nested util.
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         }
         else if (name.startsWith(problemCountUtil.getPrefix())) {
            return problemCountUtil.checkForQuery(name, oid);
         }
         else if (name.equals(cNameUnderConstructionCount)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         }
         else if (name.startsWith(underConstructionCountUtil.getPrefix())) {
            return underConstructionCountUtil.checkForQuery(name, oid);
         }
         else if (name.equals(cNamePreparedCount)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         }
         else if (name.startsWith(preparedCountUtil.getPrefix())) {
            return preparedCountUtil.checkForQuery(name, oid);
         }
         else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         else if (name.equals(cNameProblemCount)) {
            return RDSServer.ProblemCount.class;
         }
         else if (name.startsWith(problemCountUtil.getPrefix())) {
            return problemCountUtil.getClass(name);
         }
         else if (name.equals(cNameUnderConstructionCount)) {
            return RDSServer.UnderConstructionCount.class;
         }
         else if (name.startsWith(underConstructionCountUtil.getPrefix())) {
            return underConstructionCountUtil.getClass(name);
         }
         else if (name.equals(cNamePreparedCount)) {
            return RDSServer.PreparedCount.class;
         }
         else if (name.startsWith(preparedCountUtil.getPrefix())) {
            return preparedCountUtil.getClass(name);
         }
         else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Utility method to check constraints against members of the RDSServerStateCount object.
       *
       * @param obj the object to validate
       */
      public void validate(RDSServer.RDSServerStateCount obj) {
         // Missing nested objects are skipped, so validation never creates or requires them.
         if (obj.problemCount != null) {
            problemCountUtil.validate(obj.problemCount);
         }
         if (obj.underConstructionCount != null) {
            underConstructionCountUtil.validate(obj.underConstructionCount);
         }
         if (obj.preparedCount != null) {
            preparedCountUtil.validate(obj.preparedCount);
         }
      }

      /**
       * Generate a list of changes between one object of RDSServerStateCount
       * type and another object, by collecting the changes of each nested member.
       *
       * @param original the original object, may be null
       * @param newObj the new object, may be null
       * @return List of ChangeDescription objects
       */
      @Override
      public List<ChangeDescription> diff(RDSServer.RDSServerStateCount original, RDSServer.RDSServerStateCount newObj) {

         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         // Nested diffs receive null when either side lacks the object, and the nested util then
         // reports each of its members as changed. Changes are listed in member order: problem,
         // under construction, prepared.
         RDSServer.ProblemCount originalValue = original == null ? null : original.problemCount;
         RDSServer.ProblemCount newObjValue = newObj == null ? null : newObj.problemCount;
         changes.addAll(problemCountUtil.diff(originalValue, newObjValue));

         RDSServer.UnderConstructionCount originalValue2 = original == null ? null : original.underConstructionCount;
         RDSServer.UnderConstructionCount newObjValue2 = newObj == null ? null : newObj.underConstructionCount;
         changes.addAll(underConstructionCountUtil.diff(originalValue2, newObjValue2));

         RDSServer.PreparedCount originalValue3 = original == null ? null : original.preparedCount;
         RDSServer.PreparedCount newObjValue3 = newObj == null ? null : newObj.preparedCount;
         changes.addAll(preparedCountUtil.diff(originalValue3, newObjValue3));

         return changes;
      }

   }


}
