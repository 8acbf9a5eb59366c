/*
 * Maps two data objects, a validation spec and a validation response, between client update maps,
 * data-store partial objects and query values, with one helper class for each. Each helper builds
 * its member keys from an optional prefix, and update, read, write, checkForQuery and getClass all
 * match incoming attribute names against those keys. Client updates go through setMember in strict
 * mode and are then validated. Reads from the store use the same setters but skip names the helper
 * does not know. diff compares two objects member by member and reports each differing member as a
 * modify change keyed by its prefixed name.
 */
package com.vmware.vdi.vlsi.server.vdi.utils;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.utils.Validator.ValidationResponse;
import com.vmware.vdi.vlsi.binding.vdi.utils.Validator.ValidationSpec;
import com.vmware.vdi.vlsi.constants.vdi.utils.ValidatorConstants.ResourceType;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Holds the two helper classes as static nested types; the interface itself declares no other
 * members.
 */
public interface ValidatorUtil {
   /**
    * Helper for the spec object; each instance serves one prefix, since the key names are fixed at
    * construction.
    */
   public static class ValidationSpecUtil implements ServerUtil<ValidationSpec> {
      private final String prefix;
      private final String cNameType;
      private final String cNameName;


      public ValidationSpecUtil() {
         this(null);
      }

      /**
       * A prefix of "vs" yields the keys "vs.type" and "vs.name", while null yields the bare keys
       * "type" and "name". The keys are computed once here, so the lookups below are plain string
       * compares.
       */
      public ValidationSpecUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameType = this.prefix + "type";
         cNameName = this.prefix + "name";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Rejects null and non-String values with a fault that names the prefixed key, so dobj keeps
       * its old value when the check fails.
       */
      public void setType(ValidationSpec dobj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameType, "A null value is invalid.");
         }
         if (value instanceof String) {
            dobj.type = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameType, String.class, "Invalid argument type for this member.");
         }
      }

      public void setName(ValidationSpec dobj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.");
         }
         if (value instanceof String) {
            dobj.name = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameName, String.class, "Invalid argument type for this member.");
         }
      }

      // isUpdate: the value comes from a client update, so unknown members are rejected
      public void setMember(ValidationSpec dobj, String memName, Object value, boolean isUpdate) {
         // A null name is reported under the literal name "null" instead of being dereferenced.
         if (memName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memName.equals(cNameType)) {
            setType(dobj, value);
         } else if (memName.equals(cNameName)) {
            setName(dobj, value);
         } else {
            // Reads from the store may carry attributes this helper does not map; those are
            // dropped instead of failing the whole read.
            if (!isUpdate) {
               return;
            }
            throw FaultUtil.createInvalidArgument(memName, "Invalid member name.");
         }
      }

      /**
       * Entries are applied in the map's iteration order, and a fault stops the loop, so members
       * set before the bad entry stay changed on dobj. Validation runs only after all entries are
       * applied, so it sees the merged object and not just the update.
       */
      public void update(ValidationSpec dobj, Map<String,Object> objMap) {
         for (Entry<String,Object> ent : objMap.entrySet()) {
            setMember(dobj, ent.getKey(), ent.getValue(), true);
         }
         validate(dobj);
      }

      public Class<ValidationSpec> getDataObjectClass() {
         return ValidationSpec.class;
      }

      public ValidationSpec create() {
         return new ValidationSpec();
      }

      public void read(ValidationSpec dobj, DALEntityDefinition entity, DALPartialObject pobj) {
         // The entity's entry set is cast through a raw Set to the expected entry type; the cast
         // is unchecked, so the setters check each value's type one by one instead.
         for (Entry<String,Object> ent : (Set<Entry<String,Object>>) (Set) entity.entrySet(pobj)) {
            setMember(dobj, ent.getKey(), ent.getValue(), false);
         }
      }

      public void write(ValidationSpec dobj, DALEntityDefinition entity, DALPartialObject pobj) {
         // Each member is written only when the entity defines an attribute under the prefixed
         // key, so an entity with fewer attributes just receives fewer values.
         if (entity.getAttrDefn(cNameType) != null) {
            entity.setInPartialObject(pobj, cNameType, dobj.type);
         }
         if (entity.getAttrDefn(cNameName) != null) {
            entity.setInPartialObject(pobj, cNameName, dobj.name);
         }
      }

      /**
       * Returns the value cast to the member's type for use in a query. A null value passes the
       * cast and comes back as null, while a value of another type becomes an invalid-type fault.
       */
      public Object checkForQuery(String attribName, Object value) {
         if (attribName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (attribName.equals(cNameType)) {
            String actual;
            try {
               actual = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(attribName, String.class, "Invalid argument type for this member.");
            }
            return actual;
         } else if (attribName.equals(cNameName)) {
            String actual;
            try {
               actual = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(attribName, String.class, "Invalid argument type for this member.");
            }
            return actual;
         }
         throw FaultUtil.createInvalidArgument(attribName, "Invalid member name.");
      }

      /**
       * This overload takes a String, so it does not replace Object.getClass(); it reports the
       * Java type expected for a prefixed member name.
       */
      public Class<?> getClass(String attribName) {
         if (attribName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (attribName.equals(cNameType)) {
            return String.class;
         }
         if (attribName.equals(cNameName)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(attribName, "Invalid member name.");
      }

      /**
       * Only the type member is checked, against the resource-type constants; name may hold any
       * string.
       */
      public void validate(ValidationSpec dobj) {
         if (!ResourceType.contains(dobj.type)) {
            throw FaultUtil.createInvalidArgument(cNameType, "Invalid value for member");
         }
      }

      /**
       * A null src or dst is handled as an object whose members are all null. For example, type
       * "a" in src and "b" in dst gives one MODIFY entry keyed by the prefixed type name, with old
       * "a" and new "b". Equal members add nothing, so identical objects give an empty list.
       */
      public List<ChangeDescription> diff(ValidationSpec src, ValidationSpec dst) {
         List<ChangeDescription> diffs = new ArrayList<ChangeDescription>();
         
         String type1 = (src == null) ? null : src.type;
         String type2 = (dst == null) ? null : dst.type;
         if (!DiffUtil.equals(type1, type2)) {
            diffs.add(new ChangeDescription(cNameType, ChangeType.MODIFY, DiffUtil.objectToString(type1), DiffUtil.objectToString(type2)));
         }
         String name1 = (src == null) ? null : src.name;
         String name2 = (dst == null) ? null : dst.name;
         if (!DiffUtil.equals(name1, name2)) {
            diffs.add(new ChangeDescription(cNameName, ChangeType.MODIFY, DiffUtil.objectToString(name1), DiffUtil.objectToString(name2)));
         }
         return diffs;
      }
   }


   /**
    * Helper for the response object, which has the single member isUnique.
    */
   public static class ValidationResponseUtil implements ServerUtil<ValidationResponse> {
      private final String prefix;
      private final String cNameIsUnique;


      public ValidationResponseUtil() {
         this(null);
      }

      public ValidationResponseUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameIsUnique = this.prefix + "isUnique";
      }

      public String getPrefix() {
         return prefix;
      }

      public void setIsUnique(ValidationResponse dobj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameIsUnique, "A null value is invalid.");
         }
         if (value instanceof Boolean) {
            dobj.isUnique = (Boolean)value;
         } else {
            throw FaultUtil.createInvalidType(cNameIsUnique, Boolean.class, "Invalid argument type for this member.");
         }
      }

      // isUpdate: the value comes from a client update, so read-only and unknown members are rejected
      public void setMember(ValidationResponse dobj, String memName, Object value, boolean isUpdate) {
         if (memName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // isUnique may be filled from the store but never from a client update, so any update map
         // that names it fails.
         if (memName.equals(cNameIsUnique)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memName, "Cannot update read-only member.");
            }
            setIsUnique(dobj, value);
         } else {
            if (!isUpdate) {
               return;
            }
            throw FaultUtil.createInvalidArgument(memName, "Invalid member name.");
         }
      }

      /**
       * The only known member is read-only and unknown names are rejected, so this completes
       * without a fault only for an empty map.
       */
      public void update(ValidationResponse dobj, Map<String,Object> objMap) {
         for (Entry<String,Object> ent : objMap.entrySet()) {
            setMember(dobj, ent.getKey(), ent.getValue(), true);
         }
         validate(dobj);
      }

      public Class<ValidationResponse> getDataObjectClass() {
         return ValidationResponse.class;
      }

      public ValidationResponse create() {
         return new ValidationResponse();
      }

      public void read(ValidationResponse dobj, DALEntityDefinition entity, DALPartialObject pobj) {
         for (Entry<String,Object> ent : (Set<Entry<String,Object>>) (Set) entity.entrySet(pobj)) {
            setMember(dobj, ent.getKey(), ent.getValue(), false);
         }
      }

      /**
       * As in the spec helper, the value is written only when the entity defines the prefixed
       * attribute.
       */
      public void write(ValidationResponse dobj, DALEntityDefinition entity, DALPartialObject pobj) {
         if (entity.getAttrDefn(cNameIsUnique) != null) {
            entity.setInPartialObject(pobj, cNameIsUnique, dobj.isUnique);
         }
      }

      public Object checkForQuery(String attribName, Object value) {
         if (attribName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // The cast result is held as a primitive boolean and boxed again on return.
         if (attribName.equals(cNameIsUnique)) {
            boolean actual;
            try {
               actual = (Boolean)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(attribName, Boolean.class, "Invalid argument type for this member.");
            }
            return actual;
         }
         throw FaultUtil.createInvalidArgument(attribName, "Invalid member name.");
      }

      public Class<?> getClass(String attribName) {
         if (attribName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (attribName.equals(cNameIsUnique)) {
            return Boolean.class;
         }
         throw FaultUtil.createInvalidArgument(attribName, "Invalid member name.");
      }

      /**
       * No rule applies to isUnique, so validation accepts every response.
       */
      public void validate(ValidationResponse dobj) {
      }

      public List<ChangeDescription> diff(ValidationResponse src, ValidationResponse dst) {
         List<ChangeDescription> diffs = new ArrayList<ChangeDescription>();
         
         // Each side is turned into a Boolean, with null standing for a null object. For example,
         // src true and dst false gives one MODIFY entry keyed by the prefixed isUnique name.
         Boolean unique1 = (src == null) ? null : Boolean.valueOf(src.isUnique);
         Boolean unique2 = (dst == null) ? null : Boolean.valueOf(dst.isUnique);
         if (!DiffUtil.equals(unique1, unique2)) {
            diffs.add(new ChangeDescription(cNameIsUnique, ChangeType.MODIFY, DiffUtil.objectToString(unique1), DiffUtil.objectToString(unique2)));
         }
         return diffs;
      }
   }

}
