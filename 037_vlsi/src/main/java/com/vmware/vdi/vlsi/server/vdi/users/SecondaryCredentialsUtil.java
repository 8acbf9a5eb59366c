/*
 * Maps four credential data objects to and from flat, dotted member names, so that generic server
 * code can set, store, query and compare their fields by name. Each nested util class builds its
 * member names once from an optional prefix. Every name-based operation then goes through those
 * names: setMember dispatches to typed setters, update applies a map of changes and then
 * validates, read fills an object from a DAL partial object, write pushes fields into one,
 * checkForQuery type-checks filter values, and diff lists changed members. The info util owns a
 * data util whose prefix is its own "data" member name. It forwards any name under that nested
 * prefix to the data util, so the nested members' types and read-only rules come from the data
 * util.
 */
package com.vmware.vdi.vlsi.server.vdi.users;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.SecondaryCredentialsId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.users.SecondaryCredentials;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * The util classes are member types of an interface, so each is implicitly public and static and
 * can be created without an enclosing instance.
 */
public interface SecondaryCredentialsUtil {
   /**
    * Handles the spec form, which has four members: ownerId, domain, username and password. Every
    * member may be set by an update, and none of them accepts null.
    */
   class SecondaryCredentialsSpecUtil implements ServerUtil<SecondaryCredentials.SecondaryCredentialsSpec> {
      /**
       * Passing null selects bare member names, such as "ownerId".
       */
      public SecondaryCredentialsSpecUtil() {
         this(null);
      }

      /**
       * A non-null prefix gets a dot appended, so prefix "spec" yields "spec.ownerId",
       * "spec.domain" and so on. An empty prefix still gets the dot, giving ".ownerId". The names
       * are final and fixed for the life of the instance.
       */
      public SecondaryCredentialsSpecUtil(String prefix) {
         if(prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         this.cNameOwnerId = this.prefix + "ownerId";
         this.cNameDomain = this.prefix + "domain";
         this.cNameUsername = this.prefix + "username";
         this.cNamePassword = this.prefix + "password";
      }

      /**
       * Returns the prefix with its trailing dot, or the empty string. A containing util tests
       * names against this value with startsWith to decide whether to hand them to this util.
       */
      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Rejects null with an invalid-argument fault and any other wrong type with an invalid-type
       * fault, both naming the full dotted member. The other setters in this class follow the same
       * pattern.
       */
      public void setOwnerId(SecondaryCredentials.SecondaryCredentialsSpec obj, Object value) {
         if(value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameOwnerId, "A null value is invalid.", new Object[0]);
         } else if(value instanceof UserOrGroupId) {
            obj.ownerId = (UserOrGroupId)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameOwnerId, UserOrGroupId.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setDomain(SecondaryCredentials.SecondaryCredentialsSpec obj, Object value) {
         if(value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameDomain, "A null value is invalid.", new Object[0]);
         } else if(value instanceof String) {
            obj.domain = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameDomain, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setUsername(SecondaryCredentials.SecondaryCredentialsSpec obj, Object value) {
         if(value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameUsername, "A null value is invalid.", new Object[0]);
         } else if(value instanceof String) {
            obj.username = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameUsername, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * The value must already be a SecureString, so a plain String password is rejected as the
       * wrong type.
       */
      public void setPassword(SecondaryCredentials.SecondaryCredentialsSpec obj, Object value) {
         if(value == null) {
            throw FaultUtil.createInvalidArgument(this.cNamePassword, "A null value is invalid.", new Object[0]);
         } else if(value instanceof SecureString) {
            obj.password = (SecureString)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNamePassword, SecureString.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      // Unknown member names are only rejected when applying an update.
      public void setMember(SecondaryCredentials.SecondaryCredentialsSpec obj, String name, Object value, boolean update) {
         // A null name is reported with the literal text "null" as the member, since there is no
         // name to cite.
         if(name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if(name.equals(this.cNameOwnerId)) {
            this.setOwnerId(obj, value);
         } else if(name.equals(this.cNameDomain)) {
            this.setDomain(obj, value);
         } else if(name.equals(this.cNameUsername)) {
            this.setUsername(obj, value);
         } else if(name.equals(this.cNamePassword)) {
            this.setPassword(obj, value);
         } else if(update) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Applies entries in the map's iteration order, and nothing is rolled back. If one entry
       * throws, the members set before it stay changed on obj. validate runs only after every
       * entry has succeeded.
       */
      public void update(SecondaryCredentials.SecondaryCredentialsSpec obj, Map<String, Object> values) {
         Iterator iterator = values.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> entry = (Entry)iterator.next();
            this.setMember(obj, entry.getKey(), entry.getValue(), true);
         }

         this.validate(obj);
      }

      public Class<SecondaryCredentials.SecondaryCredentialsSpec> getDataObjectClass() {
         return SecondaryCredentials.SecondaryCredentialsSpec.class;
      }

      public SecondaryCredentials.SecondaryCredentialsSpec create() {
         return new SecondaryCredentials.SecondaryCredentialsSpec();
      }

      /**
       * Copies each entry the entity definition returns for parent into obj, with update false. A
       * stored null, or a stored value of the wrong type, still throws through the setters.
       */
      public void read(SecondaryCredentials.SecondaryCredentialsSpec obj, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject parent) {
         Iterator iterator = entityDefn.entrySet(parent).iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            this.setMember(obj, (String)entry.getKey(), entry.getValue(), false);
         }

      }

      /**
       * Writes a member only when the entity definition has an attribute with that dotted name, so
       * a definition without "password" simply leaves it out. A null field is handed to
       * setInPartialObject as it is.
       */
      public void write(SecondaryCredentials.SecondaryCredentialsSpec obj, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject parent) {
         if(entityDefn.getAttrDefn(this.cNameOwnerId) != null) {
            entityDefn.setInPartialObject(parent, this.cNameOwnerId, obj.ownerId);
         }

         if(entityDefn.getAttrDefn(this.cNameDomain) != null) {
            entityDefn.setInPartialObject(parent, this.cNameDomain, obj.domain);
         }

         if(entityDefn.getAttrDefn(this.cNameUsername) != null) {
            entityDefn.setInPartialObject(parent, this.cNameUsername, obj.username);
         }

         if(entityDefn.getAttrDefn(this.cNamePassword) != null) {
            entityDefn.setInPartialObject(parent, this.cNamePassword, obj.password);
         }

      }

      /**
       * Checks a query value's type by casting it. A non-null value of the wrong type becomes an
       * invalid-type fault, while null passes any cast and is returned as null. Unlike setMember,
       * an unknown name always throws here.
       */
      public Object checkForQuery(String name, Object value) {
         if(name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else {
            Object ret;
            if(name.equals(this.cNameOwnerId)) {
               try {
                  ret = (UserOrGroupId)value;
                  return ret;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(name, UserOrGroupId.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if(name.equals(this.cNameDomain)) {
               try {
                  ret = (String)value;
                  return ret;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if(name.equals(this.cNameUsername)) {
               try {
                  ret = (String)value;
                  return ret;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if(name.equals(this.cNamePassword)) {
               try {
                  ret = (SecureString)value;
                  return ret;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(name, SecureString.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else {
               throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
            }
         }
      }

      /**
       * Overloads Object.getClass() rather than overriding it, because it takes a name. Returns
       * the declared type of a member, e.g. "password" gives SecureString.class, and throws for
       * any unknown name.
       */
      public Class<?> getClass(String name) {
         if(name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if(name.equals(this.cNameOwnerId)) {
            return UserOrGroupId.class;
         } else if(name.equals(this.cNameDomain)) {
            return String.class;
         } else if(name.equals(this.cNameUsername)) {
            return String.class;
         } else if(name.equals(this.cNamePassword)) {
            return SecureString.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Performs no checks, so update accepts any combination of values that the setters let
       * through.
       */
      public void validate(SecondaryCredentials.SecondaryCredentialsSpec obj) {
      }

      /**
       * Adds one MODIFY entry for each member whose values differ, with both sides rendered by
       * DiffUtil.objectToString. A null object is treated as having null members. Only ownerId,
       * domain and username are compared, so two specs that differ only in password yield an empty
       * list.
       */
      public List<ChangeDescription> diff(SecondaryCredentials.SecondaryCredentialsSpec objA, SecondaryCredentials.SecondaryCredentialsSpec objB) {
         List<ChangeDescription> changes = new ArrayList();
         UserOrGroupId valueA = objA == null?null:objA.ownerId;
         UserOrGroupId valueB = objB == null?null:objB.ownerId;
         if(!DiffUtil.equals(valueA, valueB)) {
            changes.add(new ChangeDescription(this.cNameOwnerId, ChangeType.MODIFY, DiffUtil.objectToString(valueA), DiffUtil.objectToString(valueB)));
         }

         String valueA1 = objA == null?null:objA.domain;
         String valueB1 = objB == null?null:objB.domain;
         if(!DiffUtil.equals(valueA1, valueB1)) {
            changes.add(new ChangeDescription(this.cNameDomain, ChangeType.MODIFY, DiffUtil.objectToString(valueA1), DiffUtil.objectToString(valueB1)));
         }

         String valueA2 = objA == null?null:objA.username;
         String valueB2 = objB == null?null:objB.username;
         if(!DiffUtil.equals(valueA2, valueB2)) {
            changes.add(new ChangeDescription(this.cNameUsername, ChangeType.MODIFY, DiffUtil.objectToString(valueA2), DiffUtil.objectToString(valueB2)));
         }

         return changes;
      }

      /**
       * Either empty or ending in a dot, and prepended to every member name below.
       */
      private final String prefix;
      /**
       * Full dotted names, built once and used for dispatch, DAL attribute lookups, fault messages
       * and change entries.
       */
      private final String cNameOwnerId;
      private final String cNameDomain;
      private final String cNameUsername;
      private final String cNamePassword;
   }

   /**
    * Uses the same scheme as the spec util for the delete form, which has only ownerId, domain and
    * username. A "password" name is unknown here: it throws on update and is skipped on read.
    */
   class DeleteSpecUtil implements ServerUtil<SecondaryCredentials.DeleteSpec> {
      public DeleteSpecUtil() {
         this(null);
      }

      /**
       * For example, prefix "del" gives "del.ownerId", "del.domain" and "del.username", and null
       * gives the bare names.
       */
      public DeleteSpecUtil(String prefix) {
         if(prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         this.cNameOwnerId = this.prefix + "ownerId";
         this.cNameDomain = this.prefix + "domain";
         this.cNameUsername = this.prefix + "username";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * As in the spec util, a null value or a value of the wrong type becomes a fault naming the
       * dotted member.
       */
      public void setOwnerId(SecondaryCredentials.DeleteSpec obj, Object value) {
         if(value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameOwnerId, "A null value is invalid.", new Object[0]);
         } else if(value instanceof UserOrGroupId) {
            obj.ownerId = (UserOrGroupId)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameOwnerId, UserOrGroupId.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setDomain(SecondaryCredentials.DeleteSpec obj, Object value) {
         if(value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameDomain, "A null value is invalid.", new Object[0]);
         } else if(value instanceof String) {
            obj.domain = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameDomain, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setUsername(SecondaryCredentials.DeleteSpec obj, Object value) {
         if(value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameUsername, "A null value is invalid.", new Object[0]);
         } else if(value instanceof String) {
            obj.username = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameUsername, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Each of the three known members may be set on update. Unknown names throw only when update
       * is true, so read skips them.
       */
      public void setMember(SecondaryCredentials.DeleteSpec obj, String name, Object value, boolean update) {
         if(name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if(name.equals(this.cNameOwnerId)) {
            this.setOwnerId(obj, value);
         } else if(name.equals(this.cNameDomain)) {
            this.setDomain(obj, value);
         } else if(name.equals(this.cNameUsername)) {
            this.setUsername(obj, value);
         } else if(update) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * The map's iteration order decides which failing entry is reported. Entries applied before
       * the failure remain on obj.
       */
      public void update(SecondaryCredentials.DeleteSpec obj, Map<String, Object> values) {
         Iterator iterator = values.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> entry = (Entry)iterator.next();
            this.setMember(obj, entry.getKey(), entry.getValue(), true);
         }

         this.validate(obj);
      }

      public Class<SecondaryCredentials.DeleteSpec> getDataObjectClass() {
         return SecondaryCredentials.DeleteSpec.class;
      }

      public SecondaryCredentials.DeleteSpec create() {
         return new SecondaryCredentials.DeleteSpec();
      }

      /**
       * Reads with update false. A stored null for any of the three members throws, because every
       * setter here rejects null.
       */
      public void read(SecondaryCredentials.DeleteSpec obj, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject parent) {
         Iterator iterator = entityDefn.entrySet(parent).iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            this.setMember(obj, (String)entry.getKey(), entry.getValue(), false);
         }

      }

      /**
       * Writes the three members whose attribute definitions exist, with null fields passed
       * through unchanged.
       */
      public void write(SecondaryCredentials.DeleteSpec obj, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject parent) {
         if(entityDefn.getAttrDefn(this.cNameOwnerId) != null) {
            entityDefn.setInPartialObject(parent, this.cNameOwnerId, obj.ownerId);
         }

         if(entityDefn.getAttrDefn(this.cNameDomain) != null) {
            entityDefn.setInPartialObject(parent, this.cNameDomain, obj.domain);
         }

         if(entityDefn.getAttrDefn(this.cNameUsername) != null) {
            entityDefn.setInPartialObject(parent, this.cNameUsername, obj.username);
         }

      }

      /**
       * Returns null unchanged for any known member and rejects only a non-null value of the wrong
       * type. An unknown name, including "password", is an invalid member.
       */
      public Object checkForQuery(String name, Object value) {
         if(name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else {
            Object ret;
            if(name.equals(this.cNameOwnerId)) {
               try {
                  ret = (UserOrGroupId)value;
                  return ret;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(name, UserOrGroupId.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if(name.equals(this.cNameDomain)) {
               try {
                  ret = (String)value;
                  return ret;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if(name.equals(this.cNameUsername)) {
               try {
                  ret = (String)value;
                  return ret;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else {
               throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
            }
         }
      }

      /**
       * Gives UserOrGroupId for ownerId and String for domain and username. Any other name throws
       * an invalid-argument fault.
       */
      public Class<?> getClass(String name) {
         if(name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if(name.equals(this.cNameOwnerId)) {
            return UserOrGroupId.class;
         } else if(name.equals(this.cNameDomain)) {
            return String.class;
         } else if(name.equals(this.cNameUsername)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Performs no checks, so update's outcome depends only on the setters.
       */
      public void validate(SecondaryCredentials.DeleteSpec obj) {
      }

      /**
       * Compares all three members. When objA is null, each member of objB is compared against
       * null.
       */
      public List<ChangeDescription> diff(SecondaryCredentials.DeleteSpec objA, SecondaryCredentials.DeleteSpec objB) {
         List<ChangeDescription> changes = new ArrayList();
         UserOrGroupId valueA = objA == null?null:objA.ownerId;
         UserOrGroupId valueB = objB == null?null:objB.ownerId;
         if(!DiffUtil.equals(valueA, valueB)) {
            changes.add(new ChangeDescription(this.cNameOwnerId, ChangeType.MODIFY, DiffUtil.objectToString(valueA), DiffUtil.objectToString(valueB)));
         }

         String valueA1 = objA == null?null:objA.domain;
         String valueB1 = objB == null?null:objB.domain;
         if(!DiffUtil.equals(valueA1, valueB1)) {
            changes.add(new ChangeDescription(this.cNameDomain, ChangeType.MODIFY, DiffUtil.objectToString(valueA1), DiffUtil.objectToString(valueB1)));
         }

         String valueA2 = objA == null?null:objA.username;
         String valueB2 = objB == null?null:objB.username;
         if(!DiffUtil.equals(valueA2, valueB2)) {
            changes.add(new ChangeDescription(this.cNameUsername, ChangeType.MODIFY, DiffUtil.objectToString(valueA2), DiffUtil.objectToString(valueB2)));
         }

         return changes;
      }

      private final String prefix;
      private final String cNameOwnerId;
      private final String cNameDomain;
      private final String cNameUsername;
   }

   /**
    * Handles the stored credentials form, which adds adDistinguishedName. ownerId, domain and
    * username can only be filled by read, while password and adDistinguishedName can also be
    * changed by update.
    */
   class SecondaryCredentialsDataUtil implements ServerUtil<SecondaryCredentials.SecondaryCredentialsData> {
      public SecondaryCredentialsDataUtil() {
         this(null);
      }

      /**
       * SecondaryCredentialsInfoUtil passes its own "data" name here. Under an unprefixed info
       * util, the names therefore become "data.ownerId", "data.password",
       * "data.adDistinguishedName" and so on.
       */
      public SecondaryCredentialsDataUtil(String prefix) {
         if(prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         this.cNameOwnerId = this.prefix + "ownerId";
         this.cNameDomain = this.prefix + "domain";
         this.cNameUsername = this.prefix + "username";
         this.cNamePassword = this.prefix + "password";
         this.cNameAdDistinguishedName = this.prefix + "adDistinguishedName";
      }

      public String getPrefix() {
         return this.prefix;
      }

      public void setOwnerId(SecondaryCredentials.SecondaryCredentialsData obj, Object value) {
         if(value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameOwnerId, "A null value is invalid.", new Object[0]);
         } else if(value instanceof UserOrGroupId) {
            obj.ownerId = (UserOrGroupId)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameOwnerId, UserOrGroupId.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setDomain(SecondaryCredentials.SecondaryCredentialsData obj, Object value) {
         if(value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameDomain, "A null value is invalid.", new Object[0]);
         } else if(value instanceof String) {
            obj.domain = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameDomain, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setUsername(SecondaryCredentials.SecondaryCredentialsData obj, Object value) {
         if(value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameUsername, "A null value is invalid.", new Object[0]);
         } else if(value instanceof String) {
            obj.username = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameUsername, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setPassword(SecondaryCredentials.SecondaryCredentialsData obj, Object value) {
         if(value == null) {
            throw FaultUtil.createInvalidArgument(this.cNamePassword, "A null value is invalid.", new Object[0]);
         } else if(value instanceof SecureString) {
            obj.password = (SecureString)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNamePassword, SecureString.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Follows the same null and type rules as the other setters, and requires a String.
       */
      public void setAdDistinguishedName(SecondaryCredentials.SecondaryCredentialsData obj, Object value) {
         if(value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameAdDistinguishedName, "A null value is invalid.", new Object[0]);
         } else if(value instanceof String) {
            obj.adDistinguishedName = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameAdDistinguishedName, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * The update flag splits the members into two groups. For ownerId, domain and username, an
       * update throws a read-only fault before the value is even type-checked, whereas read sets
       * them normally. For example, update with {"password": s} succeeds, but update with
       * {"username": "a"} fails.
       */
      public void setMember(SecondaryCredentials.SecondaryCredentialsData obj, String name, Object value, boolean update) {
         if(name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if(name.equals(this.cNameOwnerId)) {
            if(update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
            } else {
               this.setOwnerId(obj, value);
            }
         } else if(name.equals(this.cNameDomain)) {
            if(update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
            } else {
               this.setDomain(obj, value);
            }
         } else if(name.equals(this.cNameUsername)) {
            if(update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
            } else {
               this.setUsername(obj, value);
            }
         } else if(name.equals(this.cNamePassword)) {
            // password and adDistinguishedName ignore the update flag, so read and update both
            // reach the setter.
            this.setPassword(obj, value);
         } else if(name.equals(this.cNameAdDistinguishedName)) {
            this.setAdDistinguishedName(obj, value);
         } else if(update) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * An update map that names any read-only member fails at that entry, after the entries
       * before it have already been applied.
       */
      public void update(SecondaryCredentials.SecondaryCredentialsData obj, Map<String, Object> values) {
         Iterator iterator = values.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> entry = (Entry)iterator.next();
            this.setMember(obj, entry.getKey(), entry.getValue(), true);
         }

         this.validate(obj);
      }

      public Class<SecondaryCredentials.SecondaryCredentialsData> getDataObjectClass() {
         return SecondaryCredentials.SecondaryCredentialsData.class;
      }

      public SecondaryCredentials.SecondaryCredentialsData create() {
         return new SecondaryCredentials.SecondaryCredentialsData();
      }

      /**
       * Read passes update false, so the read-only members are filled here as well. Unknown stored
       * names are skipped.
       */
      public void read(SecondaryCredentials.SecondaryCredentialsData obj, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject parent) {
         Iterator iterator = entityDefn.entrySet(parent).iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            this.setMember(obj, (String)entry.getKey(), entry.getValue(), false);
         }

      }

      /**
       * Writes all five members, including the read-only ones and the password, whenever their
       * attribute definitions exist.
       */
      public void write(SecondaryCredentials.SecondaryCredentialsData obj, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject parent) {
         if(entityDefn.getAttrDefn(this.cNameOwnerId) != null) {
            entityDefn.setInPartialObject(parent, this.cNameOwnerId, obj.ownerId);
         }

         if(entityDefn.getAttrDefn(this.cNameDomain) != null) {
            entityDefn.setInPartialObject(parent, this.cNameDomain, obj.domain);
         }

         if(entityDefn.getAttrDefn(this.cNameUsername) != null) {
            entityDefn.setInPartialObject(parent, this.cNameUsername, obj.username);
         }

         if(entityDefn.getAttrDefn(this.cNamePassword) != null) {
            entityDefn.setInPartialObject(parent, this.cNamePassword, obj.password);
         }

         if(entityDefn.getAttrDefn(this.cNameAdDistinguishedName) != null) {
            entityDefn.setInPartialObject(parent, this.cNameAdDistinguishedName, obj.adDistinguishedName);
         }

      }

      /**
       * Accepts all five members as query filters, password included. As in the other classes,
       * null passes through and only a wrong non-null type is refused.
       */
      public Object checkForQuery(String name, Object value) {
         if(name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else {
            Object ret;
            if(name.equals(this.cNameOwnerId)) {
               try {
                  ret = (UserOrGroupId)value;
                  return ret;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(name, UserOrGroupId.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if(name.equals(this.cNameDomain)) {
               try {
                  ret = (String)value;
                  return ret;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if(name.equals(this.cNameUsername)) {
               try {
                  ret = (String)value;
                  return ret;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if(name.equals(this.cNamePassword)) {
               try {
                  ret = (SecureString)value;
                  return ret;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(name, SecureString.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if(name.equals(this.cNameAdDistinguishedName)) {
               try {
                  ret = (String)value;
                  return ret;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else {
               throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
            }
         }
      }

      /**
       * ownerId maps to UserOrGroupId, password to SecureString, and domain, username and
       * adDistinguishedName to String.
       */
      public Class<?> getClass(String name) {
         if(name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if(name.equals(this.cNameOwnerId)) {
            return UserOrGroupId.class;
         } else if(name.equals(this.cNameDomain)) {
            return String.class;
         } else if(name.equals(this.cNameUsername)) {
            return String.class;
         } else if(name.equals(this.cNamePassword)) {
            return SecureString.class;
         } else if(name.equals(this.cNameAdDistinguishedName)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Performs no checks. SecondaryCredentialsInfoUtil.validate calls it for nested data, as
       * update does here.
       */
      public void validate(SecondaryCredentials.SecondaryCredentialsData obj) {
      }

      /**
       * Compares four members and leaves out password, so two data objects that differ only in
       * password give an empty list.
       */
      public List<ChangeDescription> diff(SecondaryCredentials.SecondaryCredentialsData objA, SecondaryCredentials.SecondaryCredentialsData objB) {
         List<ChangeDescription> changes = new ArrayList();
         UserOrGroupId valueA = objA == null?null:objA.ownerId;
         UserOrGroupId valueB = objB == null?null:objB.ownerId;
         if(!DiffUtil.equals(valueA, valueB)) {
            changes.add(new ChangeDescription(this.cNameOwnerId, ChangeType.MODIFY, DiffUtil.objectToString(valueA), DiffUtil.objectToString(valueB)));
         }

         String valueA1 = objA == null?null:objA.domain;
         String valueB1 = objB == null?null:objB.domain;
         if(!DiffUtil.equals(valueA1, valueB1)) {
            changes.add(new ChangeDescription(this.cNameDomain, ChangeType.MODIFY, DiffUtil.objectToString(valueA1), DiffUtil.objectToString(valueB1)));
         }

         String valueA2 = objA == null?null:objA.username;
         String valueB2 = objB == null?null:objB.username;
         if(!DiffUtil.equals(valueA2, valueB2)) {
            changes.add(new ChangeDescription(this.cNameUsername, ChangeType.MODIFY, DiffUtil.objectToString(valueA2), DiffUtil.objectToString(valueB2)));
         }

         // adDistinguishedName is compared in the same way as the other string members.
         String valueA3 = objA == null?null:objA.adDistinguishedName;
         String valueB3 = objB == null?null:objB.adDistinguishedName;
         if(!DiffUtil.equals(valueA3, valueB3)) {
            changes.add(new ChangeDescription(this.cNameAdDistinguishedName, ChangeType.MODIFY, DiffUtil.objectToString(valueA3), DiffUtil.objectToString(valueB3)));
         }

         return changes;
      }

      private final String prefix;
      private final String cNameOwnerId;
      private final String cNameDomain;
      private final String cNameUsername;
      private final String cNamePassword;
      /**
       * Full dotted name of the fifth member. It is the only member, besides password, that update
       * may change.
       */
      private final String cNameAdDistinguishedName;
   }

   /**
    * Wraps an id, a nested data object and a refId. Names under the nested data prefix are
    * forwarded to dataUtil, so one flat name space covers both levels.
    */
   class SecondaryCredentialsInfoUtil implements ServerUtil<SecondaryCredentials.SecondaryCredentialsInfo> {
      public SecondaryCredentialsInfoUtil() {
         this(null);
      }

      /**
       * With no prefix, the names are "id", "data" and "refId", and dataUtil gets the prefix
       * "data.", so nested names look like "data.username". With prefix "info" they become
       * "info.id" and "info.data.username".
       */
      public SecondaryCredentialsInfoUtil(String prefix) {
         if(prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         this.cNameId = this.prefix + "id";
         this.cNameData = this.prefix + "data";
         // dataUtil's prefix is this util's cNameData plus a dot, which keeps every nested name
         // distinct from "id", "data" and "refId".
         this.dataUtil = new SecondaryCredentialsUtil.SecondaryCredentialsDataUtil(this.cNameData);
         this.cNameRefId = this.prefix + "refId";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Requires a SecondaryCredentialsId and rejects null.
       */
      public void setId(SecondaryCredentials.SecondaryCredentialsInfo obj, Object value) {
         if(value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameId, "A null value is invalid.", new Object[0]);
         } else if(value instanceof SecondaryCredentialsId) {
            obj.id = (SecondaryCredentialsId)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameId, SecondaryCredentialsId.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Replaces obj.data with a whole data object. Null is rejected, so data cannot be cleared
       * through this setter.
       */
      public void setData(SecondaryCredentials.SecondaryCredentialsInfo obj, Object value) {
         if(value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameData, "A null value is invalid.", new Object[0]);
         } else if(value instanceof SecondaryCredentials.SecondaryCredentialsData) {
            obj.data = (SecondaryCredentials.SecondaryCredentialsData)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameData, SecondaryCredentials.SecondaryCredentialsData.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Unlike every other setter in this file, this one accepts null and uses it to clear refId.
       */
      public void setRefId(SecondaryCredentials.SecondaryCredentialsInfo obj, Object value) {
         if(value == null) {
            obj.refId = null;
         } else if(value instanceof String) {
            obj.refId = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameRefId, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Checks the exact name "data" before the nested prefix, so "data" is set as a whole and
       * "data.password" goes to dataUtil. On update, id, the whole data object and refId are
       * refused, and nested names follow dataUtil's rules. That leaves "data.password" and
       * "data.adDistinguishedName" as the only names an update can change.
       */
      public void setMember(SecondaryCredentials.SecondaryCredentialsInfo obj, String name, Object value, boolean update) {
         if(name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if(name.equals(this.cNameId)) {
            if(update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
            } else {
               this.setId(obj, value);
            }
         } else if(name.equals(this.cNameData)) {
            if(update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.", new Object[0]);
            } else {
               this.setData(obj, value);
            }
         } else if(name.startsWith(this.dataUtil.getPrefix())) {
            // Nested data member: delegate to the data util, creating the data object on demand.
            if(obj.data == null) {
               obj.data = new SecondaryCredentials.SecondaryCredentialsData();
            }

            // Passes update through, so the data util's read-only checks apply. Because obj.data
            // is created first, a refused update such as "data.username" still leaves a new data
            // object on obj. An unknown nested name such as "data.foo" throws on update and is
            // skipped on read.
            this.dataUtil.setMember(obj.data, name, value, update);
         } else if(name.equals(this.cNameRefId)) {
            if(update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
            } else {
               this.setRefId(obj, value);
            }
         } else if(update) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * A map with only updatable nested names, e.g. {"data.password": s}, succeeds. validate then
       * passes the data object to dataUtil.
       */
      public void update(SecondaryCredentials.SecondaryCredentialsInfo obj, Map<String, Object> values) {
         Iterator iterator = values.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> entry = (Entry)iterator.next();
            this.setMember(obj, entry.getKey(), entry.getValue(), true);
         }

         this.validate(obj);
      }

      public Class<SecondaryCredentials.SecondaryCredentialsInfo> getDataObjectClass() {
         return SecondaryCredentials.SecondaryCredentialsInfo.class;
      }

      public SecondaryCredentials.SecondaryCredentialsInfo create() {
         return new SecondaryCredentials.SecondaryCredentialsInfo();
      }

      /**
       * With update false, stored entries for id, data, refId and every nested member are
       * accepted. The first nested entry creates obj.data.
       */
      public void read(SecondaryCredentials.SecondaryCredentialsInfo obj, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject parent) {
         Iterator iterator = entityDefn.entrySet(parent).iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            this.setMember(obj, (String)entry.getKey(), entry.getValue(), false);
         }

      }

      /**
       * Writes the nested members through dataUtil under their "data." names, but only when data
       * is present, and then writes refId. This method does not write id.
       */
      public void write(SecondaryCredentials.SecondaryCredentialsInfo obj, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject parent) {
         if(obj.data != null) {
            this.dataUtil.write(obj.data, entityDefn, parent);
         }

         if(entityDefn.getAttrDefn(this.cNameRefId) != null) {
            entityDefn.setInPartialObject(parent, this.cNameRefId, obj.refId);
         }

      }

      /**
       * A query on "data" as a whole is refused as a complex member. Nested names are checked by
       * dataUtil, so a value for "data.password" must be a SecureString or null.
       */
      public Object checkForQuery(String name, Object value) {
         if(name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else {
            Object ret;
            if(name.equals(this.cNameId)) {
               try {
                  ret = (SecondaryCredentialsId)value;
                  return ret;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(name, SecondaryCredentialsId.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if(name.equals(this.cNameData)) {
               // Only leaf members can be filtered, because a whole data object has no single
               // attribute to compare against.
               throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.", new Object[0]);
            } else if(name.startsWith(this.dataUtil.getPrefix())) {
               return this.dataUtil.checkForQuery(name, value);
            } else if(name.equals(this.cNameRefId)) {
               try {
                  ret = (String)value;
                  return ret;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else {
               throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
            }
         }
      }

      /**
       * Returns SecondaryCredentialsData for "data" and delegates nested names, e.g.
       * "data.adDistinguishedName" gives String.class.
       */
      public Class<?> getClass(String name) {
         if(name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if(name.equals(this.cNameId)) {
            return SecondaryCredentialsId.class;
         } else if(name.equals(this.cNameData)) {
            return SecondaryCredentials.SecondaryCredentialsData.class;
         } else if(name.startsWith(this.dataUtil.getPrefix())) {
            return this.dataUtil.getClass(name);
         } else if(name.equals(this.cNameRefId)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Validates only the nested data, and only when it is present. id and refId are not checked.
       */
      public void validate(SecondaryCredentials.SecondaryCredentialsInfo obj) {
         if(obj.data != null) {
            this.dataUtil.validate(obj.data);
         }

      }

      /**
       * Compares id and refId directly. Nested differences come from dataUtil under their dotted
       * names, such as "data.domain", and no entry is made for "data" itself.
       */
      public List<ChangeDescription> diff(SecondaryCredentials.SecondaryCredentialsInfo objA, SecondaryCredentials.SecondaryCredentialsInfo objB) {
         List<ChangeDescription> changes = new ArrayList();
         SecondaryCredentialsId valueA = objA == null?null:objA.id;
         SecondaryCredentialsId valueB = objB == null?null:objB.id;
         if(!DiffUtil.equals(valueA, valueB)) {
            changes.add(new ChangeDescription(this.cNameId, ChangeType.MODIFY, DiffUtil.objectToString(valueA), DiffUtil.objectToString(valueB)));
         }

         SecondaryCredentials.SecondaryCredentialsData valueA1 = objA == null?null:objA.data;
         SecondaryCredentials.SecondaryCredentialsData valueB1 = objB == null?null:objB.data;
         // dataUtil.diff is called even when both data objects are null, and then compares null
         // against null member by member.
         changes.addAll(this.dataUtil.diff(valueA1, valueB1));
         String valueA2 = objA == null?null:objA.refId;
         String valueB2 = objB == null?null:objB.refId;
         if(!DiffUtil.equals(valueA2, valueB2)) {
            changes.add(new ChangeDescription(this.cNameRefId, ChangeType.MODIFY, DiffUtil.objectToString(valueA2), DiffUtil.objectToString(valueB2)));
         }

         return changes;
      }

      private final String prefix;
      private final String cNameId;
      private final String cNameData;
      private final String cNameRefId;
      /**
       * Owned by this instance and used by every method that handles names under the data prefix.
       */
      private final SecondaryCredentialsUtil.SecondaryCredentialsDataUtil dataUtil;
   }
}
