/*
 * Maps pod assignment objects between the server's in-memory form and DAL partial objects, and
 * checks member names and values for store reads, updates, queries and diffs.
 * PodAssignmentInfoUtil handles the outer object and builds one PodAssignmentDataUtil, which gets
 * every member name under the outer "data." prefix, so both share one dotted naming scheme. Store
 * reads walk the entity definition's entries and send each one through setMember with readOnly
 * false. Updates send each map entry through setMember with readOnly true and then call validate.
 * Diffs compare member by member, and the nested object's changes sit between the outer id and
 * refId changes.
 */
package com.vmware.vdi.vlsi.server.vdi.federation;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodAssignmentId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.federation.PodAssignment.PodAssignmentData;
import com.vmware.vdi.vlsi.binding.vdi.federation.PodAssignment.PodAssignmentInfo;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * VMOMI data object mapping and support.
 */
public interface PodAssignmentUtil {

   /**
    * VMOMI server data object mapping and support.
    */
   public static class PodAssignmentInfoUtil implements ServerUtil<PodAssignmentInfo> {

      // *********************************************************************************************
      // Data Members
      // *********************************************************************************************

      private final String cNameId;
      /**
       * Full dotted name of the nested member. It is also the parent prefix handed to dataUtil, so
       * the child's names are this name plus a dot, such as "data.user".
       */
      private final String cNameData;
      /**
       * Child util for the nested object, built once per instance. setMember, checkForQuery,
       * getClass and diff hand any name under its prefix to it.
       */
      private final PodAssignmentDataUtil dataUtil;
      private final String cNameRefId;



      // *********************************************************************************************
      // Constructors
      // *********************************************************************************************

      /**
       * Creates a PodAssignmentInfoUtil instance
       */
      public PodAssignmentInfoUtil() {
         // A null parent prefix gives an empty prefix, so the names are bare: "id", "data" and
         // "refId", with "data.user" and its siblings in the child.
         this(null);
      }

      /**
       * Creates a PodAssignmentInfoUtil for a sub data object
       *
       * @param parentPrefix
       *    Parent member name prefix
       */
      public PodAssignmentInfoUtil(String parentPrefix) {
         // Worked example: parentPrefix "x" gives prefix "x.", names "x.id", "x.data" and
         // "x.refId", and a child built with "x.data" that uses "x.data.user", "x.data.pod" and so
         // on.
         if (parentPrefix == null) {
            this.prefix = "";
         } else {
            this.prefix = parentPrefix + ".";
         }
         this.cNameId = this.prefix + "id";
         this.cNameData = this.prefix + "data";
         // The child must be built after cNameData is set, because its prefix is derived from that
         // name.
         this.dataUtil = new PodAssignmentDataUtil(this.cNameData);
         this.cNameRefId = this.prefix + "refId";
      }

      /**
       * Gets the prefix
       *
       * @return
       *    Prefix (as a string) for child member names
       */
      public String getPrefix() {
         return this.prefix;
      }



      // *********************************************************************************************
      // Property Set Mappings
      // *********************************************************************************************

      /**
       * Sets member id.
       *
       * @param data
       *    Data object instance
       *
       * @param value
       *    Value to set
       */
      public void setId(PodAssignmentInfo data, Object value) {
         // Null is rejected for id, while refId accepts null. A value of the wrong type raises an
         // invalid-type fault naming the expected class.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameId, "A null value is invalid.");
         } else if (value instanceof PodAssignmentId) {
            data.id = (PodAssignmentId)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameId, PodAssignmentId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Sets member data.
       *
       * @param data
       *    Data object instance
       *
       * @param value
       *    Value to set
       */
      public void setData(PodAssignmentInfo data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameData, "A null value is invalid.");
         } else if (value instanceof PodAssignmentData) {
            // Stores the reference as given, so later changes made through this object reach the
            // caller's nested object as well.
            data.data = (PodAssignmentData)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameData, PodAssignmentData.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Sets member refId.
       *
       * @param data
       *    Data object instance
       *
       * @param value
       *    Value to set
       */
      public void setRefId(PodAssignmentInfo data, Object value) {
         // Null is accepted here and clears refId, so a store entry holding null unsets it.
         if (value == null) {
            data.refId = null;
         } else if (value instanceof String) {
            data.refId = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameRefId, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Sets a member.
       *
       * @param data
       *    Data object instance
       *
       * @param name
       *    Member name
       *
       * @param value
       *    Value to set
       *
       * @param readOnly
       *    true when updating, which rejects read-only members; false when reading from the store
       */
      @SuppressWarnings("unused")
      public void setMember(PodAssignmentInfo data, String name, Object value, boolean readOnly) {
         // A null name faults before any matching, with the literal text "null" given as the
         // member name.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // The exact match on cNameData comes before the prefix test. So "data" goes to setData
         // and "data.pod" goes to the child, and they cannot overlap, since "data" does not start
         // with "data.".
         if (name.equals(this.cNameId)) {
            // With readOnly true every known member of this type faults, so an update only gets
            // past its loop when the map is empty. With readOnly false the value is set.
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            
            setId(data, value);
            
         } else if (name.equals(this.cNameData)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            
            setData(data, value);
            
         } else if (name.startsWith(this.dataUtil.getPrefix())) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            
            // Store reads deliver nested members one at a time, such as "data.user" and then
            // "data.pod". The nested object is created on the first one and reused for the rest;
            // without this the child setter would receive null.
            if (data.data == null) {
                data.data = new PodAssignmentData();
            }
            this.dataUtil.setMember(data.data, name, value, readOnly);
            
         } else if (name.equals(this.cNameRefId)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            
            setRefId(data, value);
            
         } else if (readOnly) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }



      // *********************************************************************************************
      // Methods
      // *********************************************************************************************

      /**
       * Updates the DataObject with the given member values
       *
       * @param data
       *    DataObject to update
       *
       * @param updateSet
       *    Set of members to update
       */
      public void update(PodAssignmentInfo data, Map<String, Object> updateSet) {
         // Entries apply in the map's iteration order, and the first fault stops the loop with
         // earlier entries already applied. validate runs only if every entry succeeds.
         for (Entry<String, Object> update : updateSet.entrySet()) {
            setMember(data, update.getKey(), update.getValue(), true);
         }
         // Validation covers the whole object, not only the members just updated.
         validate(data);
      }



      // *********************************************************************************************
      // ServerUtil Methods
      // *********************************************************************************************

      @Override
      public Class<PodAssignmentInfo> getDataObjectClass() {
         return PodAssignmentInfo.class;
      }

      @Override
      public PodAssignmentInfo create() {
         return new PodAssignmentInfo();
      }

      @Override
      @SuppressWarnings({"unchecked", "rawtypes"})
      public void read(PodAssignmentInfo data, DALEntityDefinition entityDefinition, DALPartialObject partialObject) {
         // The raw double cast lets the entry set be walked as String-to-Object pairs. Each pair
         // goes through setMember with readOnly false, so unknown names are ignored and read-only
         // members are accepted.
         for (Entry<String, Object> entry : (Set<Entry<String, Object>>) (Set) entityDefinition.entrySet(partialObject)) {
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(PodAssignmentInfo data, DALEntityDefinition entityDefinition, DALPartialObject partialObject) {
         // Nested members are written only when the nested object is set. A null data object
         // leaves those attributes in the partial object as they were.
         if (data.data != null) {
            this.dataUtil.write(data.data, entityDefinition, partialObject);
         }
         // The attribute is written only if the entity definition declares it, so a definition
         // without refId skips it. A null refId is passed on as is.
         if (entityDefinition.getAttrDefn(this.cNameRefId) != null) {
            entityDefinition.setInPartialObject(partialObject, this.cNameRefId, data.refId);
         }
      }

      /**
       * Checks an object for use in a query (or already an object that is appropriate).
       *
       * @param name
       *    Member name
       *
       * @param object
       *    Object from query expression to get and check
       *
       * @return
       *    Assured object for member
       */
      @Override
      public Object checkForQuery(String name, Object object) {
         // result is assigned in every branch that does not throw, which satisfies the
         // definite-assignment check at the return.
         Object result;
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameId)) {
            try {
               
               // The cast only checks the type. A null object passes it and comes back as null. A
               // mismatch throws ClassCastException, which becomes an invalid-type fault naming
               // the expected class.
               result = (PodAssignmentId)object;
               
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, PodAssignmentId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameData)) {
            // The whole nested object cannot be a query operand. A query must name one of its
            // members, such as "data.pod", which the next branch hands to the child.
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(this.dataUtil.getPrefix())) {
            
            result = this.dataUtil.checkForQuery(name, object);
            
         } else if (name.equals(this.cNameRefId)) {
            try {
               
               result = (String)object;
               
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
         return result;
      }

      /**
       * {@inheritDoc}
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#getClass(String)
       */
      @Override
      public Class<?> getClass(String name) {
         // Names are matched in the same order as in setMember, but here any unknown name faults
         // for every caller.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameId)) {
            return PodAssignmentId.class;
         }
         if (name.equals(this.cNameData)) {
            return PodAssignmentData.class;
         }
         // The child resolves names under its prefix and faults on a name it does not know, such
         // as "data.other".
         if (name.startsWith(this.dataUtil.getPrefix())) {
            return this.dataUtil.getClass(name);
         }
         if (name.equals(this.cNameRefId)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /**
       * Validates the data object.
       *
       * @param data
       *    Data object to validate
       */
      public void validate(PodAssignmentInfo data) {
         // A missing nested object is skipped. The child's validate does no checks for this type.
         if (data.data != null) {
             this.dataUtil.validate(data.data);
         }
      }

      @Override
      public List<ChangeDescription> diff(PodAssignmentInfo a, PodAssignmentInfo b) {
         // Every difference is reported as MODIFY, even when one side is null; this method never
         // produces ADD or REMOVE.
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         
         // A null object counts as having every member null, so diff(null, b) reports each member
         // set in b with an old value of null.
         PodAssignmentId idA = (a == null) ? null : a.id;
         PodAssignmentId idB = (b == null) ? null : b.id;
         // DiffUtil.equals treats two nulls as equal and compares EntityId values by their id
         // strings rather than by equals. objectToString renders an EntityId as that id string.
         if (!DiffUtil.equals(idA, idB)) {
            changes.add(
               new ChangeDescription(
                     this.cNameId,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(idA),
                     DiffUtil.objectToString(idB)));
         }
         PodAssignmentData dataA = (a == null) ? null : a.data;
         PodAssignmentData dataB = (b == null) ? null : b.data;
         // The child's list is placed between the id and refId changes, and its names carry the
         // child prefix, such as "data.pod". A null nested object on either side is passed through
         // for the child to handle.
         changes.addAll(this.dataUtil.diff(dataA, dataB));
         String refIdA = (a == null) ? null : a.refId;
         String refIdB = (b == null) ? null : b.refId;
         // Worked example: refId "r1" in a and null in b gives one MODIFY change named "refId",
         // with old value "r1" and new value null.
         if (!DiffUtil.equals(refIdA, refIdB)) {
            changes.add(
               new ChangeDescription(
                     this.cNameRefId,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(refIdA),
                     DiffUtil.objectToString(refIdB)));
         }
         // An empty list means no member differed, which includes diff(null, null).
         return changes;
      }



      // *********************************************************************************************
      // Instance Members
      // *********************************************************************************************

      /**
       * Name prefix for sub data object  values
       */
      private final String prefix;
   }

   /**
    * VMOMI server data object mapping and support.
    */
   public static class PodAssignmentDataUtil implements ServerUtil<PodAssignmentData> {

      // *********************************************************************************************
      // Data Members
      // *********************************************************************************************

      private final String cNameUser;
      /**
       * Full dotted names, built once from the prefix. A name must match one of these exactly,
       * because this type has no nested child to hand prefixed names to.
       */
      private final String cNamePod;
      private final String cNameGlobalEntitlement;
      private final String cNameGlobalApplicationEntitlement;



      // *********************************************************************************************
      // Constructors
      // *********************************************************************************************

      /**
       * Creates a PodAssignmentDataUtil instance
       */
      public PodAssignmentDataUtil() {
         // A null parent prefix gives the bare names "user", "pod", "globalEntitlement" and
         // "globalApplicationEntitlement".
         this(null);
      }

      /**
       * Creates a PodAssignmentDataUtil for a sub data object
       *
       * @param parentPrefix
       *    Parent member name prefix
       */
      public PodAssignmentDataUtil(String parentPrefix) {
         // Worked example: PodAssignmentInfoUtil with no prefix passes "data", which gives prefix
         // "data." and names such as "data.user" and "data.globalEntitlement".
         if (parentPrefix == null) {
            this.prefix = "";
         } else {
            this.prefix = parentPrefix + ".";
         }
         this.cNameUser = this.prefix + "user";
         this.cNamePod = this.prefix + "pod";
         this.cNameGlobalEntitlement = this.prefix + "globalEntitlement";
         this.cNameGlobalApplicationEntitlement = this.prefix + "globalApplicationEntitlement";
      }

      /**
       * Gets the prefix
       *
       * @return
       *    Prefix (as a string) for child member names
       */
      public String getPrefix() {
         return this.prefix;
      }



      // *********************************************************************************************
      // Property Set Mappings
      // *********************************************************************************************

      /**
       * Sets member user.
       *
       * @param data
       *    Data object instance
       *
       * @param value
       *    Value to set
       */
      public void setUser(PodAssignmentData data, Object value) {
         // user and pod reject null, while the two entitlement members accept null and clear the
         // field.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameUser, "A null value is invalid.");
         } else if (value instanceof UserOrGroupId) {
            data.user = (UserOrGroupId)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameUser, UserOrGroupId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Sets member pod.
       *
       * @param data
       *    Data object instance
       *
       * @param value
       *    Value to set
       */
      public void setPod(PodAssignmentData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNamePod, "A null value is invalid.");
         } else if (value instanceof PodId) {
            data.pod = (PodId)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNamePod, PodId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Sets member globalEntitlement.
       *
       * @param data
       *    Data object instance
       *
       * @param value
       *    Value to set
       */
      public void setGlobalEntitlement(PodAssignmentData data, Object value) {
         // Null clears the entitlement, so a store entry holding null unsets it during a read.
         if (value == null) {
            data.globalEntitlement = null;
         } else if (value instanceof GlobalEntitlementId) {
            data.globalEntitlement = (GlobalEntitlementId)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameGlobalEntitlement, GlobalEntitlementId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Sets member globalApplicationEntitlement.
       *
       * @param data
       *    Data object instance
       *
       * @param value
       *    Value to set
       */
      public void setGlobalApplicationEntitlement(PodAssignmentData data, Object value) {
         if (value == null) {
            data.globalApplicationEntitlement = null;
         } else if (value instanceof GlobalApplicationEntitlementId) {
            data.globalApplicationEntitlement = (GlobalApplicationEntitlementId)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameGlobalApplicationEntitlement, GlobalApplicationEntitlementId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Sets a member.
       *
       * @param data
       *    Data object instance
       *
       * @param name
       *    Member name
       *
       * @param value
       *    Value to set
       *
       * @param readOnly
       *    true when updating, which rejects read-only members; false when reading from the store
       */
      @SuppressWarnings("unused")
      public void setMember(PodAssignmentData data, String name, Object value, boolean readOnly) {
         // A null name faults before matching, as in the outer util.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // Only exact matches are accepted. The parent routes by prefix alone, so a name such as
         // "data.user.x" reaches this point and falls through to the last branch.
         if (name.equals(this.cNameUser)) {
            // As in the outer util, every known member faults on update, and a store read sets the
            // value.
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            
            setUser(data, value);
            
         } else if (name.equals(this.cNamePod)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            
            setPod(data, value);
            
         } else if (name.equals(this.cNameGlobalEntitlement)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            
            setGlobalEntitlement(data, value);
            
         } else if (name.equals(this.cNameGlobalApplicationEntitlement)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            
            setGlobalApplicationEntitlement(data, value);
            
         } else if (readOnly) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }



      // *********************************************************************************************
      // Methods
      // *********************************************************************************************

      /**
       * Updates the DataObject with the given member values
       *
       * @param data
       *    DataObject to update
       *
       * @param updateSet
       *    Set of members to update
       */
      public void update(PodAssignmentData data, Map<String, Object> updateSet) {
         // Entries apply in map order, and a fault leaves earlier entries applied and skips
         // validate.
         for (Entry<String, Object> update : updateSet.entrySet()) {
            setMember(data, update.getKey(), update.getValue(), true);
         }
         validate(data);
      }



      // *********************************************************************************************
      // ServerUtil Methods
      // *********************************************************************************************

      @Override
      public Class<PodAssignmentData> getDataObjectClass() {
         return PodAssignmentData.class;
      }

      @Override
      public PodAssignmentData create() {
         return new PodAssignmentData();
      }

      @Override
      @SuppressWarnings({"unchecked", "rawtypes"})
      public void read(PodAssignmentData data, DALEntityDefinition entityDefinition, DALPartialObject partialObject) {
         // Store names must carry the full prefix to match. When this util is built without a
         // prefix, bare names such as "pod" match.
         for (Entry<String, Object> entry : (Set<Entry<String, Object>>) (Set) entityDefinition.entrySet(partialObject)) {
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(PodAssignmentData data, DALEntityDefinition entityDefinition, DALPartialObject partialObject) {
         // Each of the four members is written only if the definition declares it. Null values,
         // such as an unset entitlement, are passed on as is.
         if (entityDefinition.getAttrDefn(this.cNameUser) != null) {
            entityDefinition.setInPartialObject(partialObject, this.cNameUser, data.user);
         }
         if (entityDefinition.getAttrDefn(this.cNamePod) != null) {
            entityDefinition.setInPartialObject(partialObject, this.cNamePod, data.pod);
         }
         if (entityDefinition.getAttrDefn(this.cNameGlobalEntitlement) != null) {
            entityDefinition.setInPartialObject(partialObject, this.cNameGlobalEntitlement, data.globalEntitlement);
         }
         if (entityDefinition.getAttrDefn(this.cNameGlobalApplicationEntitlement) != null) {
            entityDefinition.setInPartialObject(partialObject, this.cNameGlobalApplicationEntitlement, data.globalApplicationEntitlement);
         }
      }

      /**
       * Checks an object for use in a query (or already an object that is appropriate).
       *
       * @param name
       *    Member name
       *
       * @param object
       *    Object from query expression to get and check
       *
       * @return
       *    Assured object for member
       */
      @Override
      public Object checkForQuery(String name, Object object) {
         Object result;
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameUser)) {
            try {
               
               // A null object passes the cast and is returned as null. A wrong type becomes an
               // invalid-type fault naming the expected class.
               result = (UserOrGroupId)object;
               
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, UserOrGroupId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNamePod)) {
            try {
               
               result = (PodId)object;
               
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, PodId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameGlobalEntitlement)) {
            try {
               
               result = (GlobalEntitlementId)object;
               
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, GlobalEntitlementId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameGlobalApplicationEntitlement)) {
            try {
               
               result = (GlobalApplicationEntitlementId)object;
               
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, GlobalApplicationEntitlementId.class, "Invalid argument type for this member.");
            }
         } else {
            // Any name other than the four exact names faults, including the bare prefix such as
            // "data.".
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
         return result;
      }

      /**
       * {@inheritDoc}
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#getClass(String)
       */
      @Override
      public Class<?> getClass(String name) {
         // The same four exact names as setMember are accepted. Everything else faults, whatever
         // the caller.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameUser)) {
            return UserOrGroupId.class;
         }
         if (name.equals(this.cNamePod)) {
            return PodId.class;
         }
         if (name.equals(this.cNameGlobalEntitlement)) {
            return GlobalEntitlementId.class;
         }
         if (name.equals(this.cNameGlobalApplicationEntitlement)) {
            return GlobalApplicationEntitlementId.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /**
       * Validates the data object. No checks are done for this type.
       *
       * @param data
       *    Data object to validate
       */
      public void validate(PodAssignmentData data) {
      }

      @Override
      public List<ChangeDescription> diff(PodAssignmentData a, PodAssignmentData b) {
         // Follows the same rules as the outer diff: only MODIFY changes, and a null object counts
         // as all members null.
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         
         UserOrGroupId userA = (a == null) ? null : a.user;
         UserOrGroupId userB = (b == null) ? null : b.user;
         // Worked example: user equal on both sides and pod changed gives a single change, named
         // with the prefix such as "data.pod", with both ids rendered as strings.
         if (!DiffUtil.equals(userA, userB)) {
            changes.add(
               new ChangeDescription(
                     this.cNameUser,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(userA),
                     DiffUtil.objectToString(userB)));
         }
         PodId podA = (a == null) ? null : a.pod;
         PodId podB = (b == null) ? null : b.pod;
         if (!DiffUtil.equals(podA, podB)) {
            changes.add(
               new ChangeDescription(
                     this.cNamePod,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(podA),
                     DiffUtil.objectToString(podB)));
         }
         GlobalEntitlementId globalEntitlementA = (a == null) ? null : a.globalEntitlement;
         GlobalEntitlementId globalEntitlementB = (b == null) ? null : b.globalEntitlement;
         if (!DiffUtil.equals(globalEntitlementA, globalEntitlementB)) {
            changes.add(
               new ChangeDescription(
                     this.cNameGlobalEntitlement,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(globalEntitlementA),
                     DiffUtil.objectToString(globalEntitlementB)));
         }
         GlobalApplicationEntitlementId globalApplicationEntitlementA = (a == null) ? null : a.globalApplicationEntitlement;
         GlobalApplicationEntitlementId globalApplicationEntitlementB = (b == null) ? null : b.globalApplicationEntitlement;
         if (!DiffUtil.equals(globalApplicationEntitlementA, globalApplicationEntitlementB)) {
            changes.add(
               new ChangeDescription(
                     this.cNameGlobalApplicationEntitlement,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(globalApplicationEntitlementA),
                     DiffUtil.objectToString(globalApplicationEntitlementB)));
         }
         // Changes come in member order: user, pod, globalEntitlement, then
         // globalApplicationEntitlement.
         return changes;
      }



      // *********************************************************************************************
      // Instance Members
      // *********************************************************************************************

      /**
       * Name prefix for sub data object  values
       */
      private final String prefix;
   }
}
