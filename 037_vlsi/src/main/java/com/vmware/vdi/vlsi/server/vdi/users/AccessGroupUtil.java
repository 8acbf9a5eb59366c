package com.vmware.vdi.vlsi.server.vdi.users;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId;
import com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Util classes for the types
 *  - com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup.AccessGroupBase
 *  - com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup.AccessGroupData
 *  - com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup.AccessGroupInfo
 *  - com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup.AccessGroupSummaryView
 **/
public interface AccessGroupUtil {

   /**
    * Util class for the type com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup.AccessGroupBase
    **/
   public static class AccessGroupBaseUtil implements ServerUtil<AccessGroup.AccessGroupBase> {

      /**
       * Member names are built once from the prefix so nested utilities can report and match full
       * dotted paths.
       */
      private final String cNameName;
      private final String cNameDescription;
      private final String cNameParent;
      private final String prefix;

      public AccessGroupBaseUtil() {
          this(null);
      }

      /**
       * A null prefix gives bare names such as "name"; a prefix "base" gives "base.name",
       * "base.description" and "base.parent".
       */
      public AccessGroupBaseUtil(String prefix) {
          if (prefix == null) {
              this.prefix = "";
          } else {
              // The trailing dot lets an enclosing utility route a member by checking startsWith
              // on this prefix.
              this.prefix = prefix + ".";
          }
          this.cNameName = this.prefix + "name";
          this.cNameDescription = this.prefix + "description";
          this.cNameParent = this.prefix + "parent";
      }

       /**
        * Gets the prefix used for property names.
        **/
      public String getPrefix() {
          return this.prefix;
      }
   
      /**
      * Adds or updates a name to the instance. This method is internally called from {@link setMember}.
      *
      * @param obj Object on which the member name should be updated.
      * @param value Value of the member name to be added.
      **/
      public void setName(AccessGroup.AccessGroupBase obj, Object value) {
         // Name is mandatory, so null is rejected rather than stored, unlike description and
         // parent.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameName, "A null value is invalid.");
         } else if (value instanceof String) {
            obj.name = (String) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameName, String.class, "Invalid argument type for this member.");
         }
      }
      
   
      /**
      * Adds or updates a description to the instance. This method is internally called from {@link setMember}.
      *
      * @param obj Object on which the member description should be updated.
      * @param value Value of the member description to be added.
      **/
      public void setDescription(AccessGroup.AccessGroupBase obj, Object value) {
         // Description is optional, so null clears it.
         if (value == null) {
            obj.description = null;
         } else if (value instanceof String) {
            obj.description = (String) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameDescription, String.class, "Invalid argument type for this member.");
         }
      }
      
   
      /**
      * Adds or updates a parent to the instance. This method is internally called from {@link setMember}.
      *
      * @param obj Object on which the member parent should be updated.
      * @param value Value of the member parent to be added.
      **/
      public void setParent(AccessGroup.AccessGroupBase obj, Object value) {
         // Parent is optional, so null clears it.
         if (value == null) {
            obj.parent = null;
         } else if (value instanceof AccessGroupId) {
            obj.parent = (AccessGroupId) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameParent, AccessGroupId.class, "Invalid argument type for this member.");
         }
      }
      
      /**
       * Sets a value to given member of the instance.
       * @param obj
       *            Instance that should be modified
       * @param name
       *            name of the member that should be updated on the object
       * @param value
       *            value to be updated
       * @param throwError
       *            boolean to indicate whether to throw exception or not
       *            for invalid/read-only members.
       **/
      public void setMember(AccessGroup.AccessGroupBase obj, String name, Object value, boolean throwError) {
         // Null names are rejected even when throwError is false, so reading a store entry with a
         // null key still fails.
         if(name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // Every member of this type is read-only through update. With throwError true these
         // branches always throw, so the setters run only on the read path, where throwError is
         // false.
         if(name.equals(this.cNameName)) {
            if(throwError) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setName(obj, value);
         } else if(name.equals(this.cNameDescription)) {
            if(throwError) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setDescription(obj, value);
         } else if(name.equals(this.cNameParent)) {
            if(throwError) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setParent(obj, value);
         } else if(throwError) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Updates values for multiple members at once.
       * @param obj
       *            instance that should be modified
       * @param updates
       *            name/value pair for the fields that should be updated
       **/
      public void update(AccessGroup.AccessGroupBase obj, Map<String, Object> updates) {
         // Each update goes through setMember with throwError true, so any read-only or unknown
         // name aborts the call. Members applied before the failing entry stay changed on obj.
         for(Map.Entry<String, Object> update : updates.entrySet()) {
            setMember(obj, update.getKey(), update.getValue(), true);
         }
         // Validation runs only after all updates, so checks see the combined result rather than
         // each intermediate state.
         validate(obj);
      }
      
      @Override
      public Class<AccessGroup.AccessGroupBase> getDataObjectClass() {
         return AccessGroup.AccessGroupBase.class;
      }

      @Override
      public AccessGroup.AccessGroupBase create() {
         return new AccessGroup.AccessGroupBase();
      }

      @Override
      public void read(AccessGroup.AccessGroupBase obj, DALEntityDefinition definition, DALObjectStore.DALPartialObject object) {
         // throwError is false here, so stored values may populate read-only members and unknown
         // attributes are ignored.
         for(java.util.Map.Entry<String, Object> member : definition.entrySet(object)) {
            setMember(obj, member.getKey(), member.getValue(), false);
         }
      }

      @Override
      public void write(AccessGroup.AccessGroupBase obj, DALEntityDefinition definition, DALObjectStore.DALPartialObject object) {
         // Only attributes declared in the entity definition are written. A definition lacking one
         // of these names leaves it out of the partial object.
         if (definition.getAttrDefn(this.cNameName) != null) {
            definition.setInPartialObject(object, this.cNameName, obj.name);
         }
         if (definition.getAttrDefn(this.cNameDescription) != null) {
            definition.setInPartialObject(object, this.cNameDescription, obj.description);
         }
         if (definition.getAttrDefn(this.cNameParent) != null) {
            definition.setInPartialObject(object, this.cNameParent, obj.parent);
         }
      }

      /**
       * Casts the query value to the member's declared type, so a mismatched type becomes an
       * InvalidType fault rather than a ClassCastException. A null value passes the cast
       * unchanged.
       */
      @Override      
      public Object checkForQuery(String memberName, Object value) { 
         if(memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(this.cNameName)) {
            try{
               return (String) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(this.cNameDescription)) {
            try{
               return (String) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(this.cNameParent)) {
            try{
               return (AccessGroupId) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, AccessGroupId.class, "Invalid argument type for this member.");
            }
         }
         // Names that match no member are always rejected here, unlike setMember, which can ignore
         // them.
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

      /**
       * Returns the declared Java type of a member name, using the same prefixed names as
       * setMember.
       */
      @Override
      public Class<?> getClass(String memberName) { 
         if(memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(this.cNameName)) {
            return String.class;
         }
         if (memberName.equals(this.cNameDescription)) {
            return String.class;
         }
         if (memberName.equals(this.cNameParent)) {
            return AccessGroupId.class;
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

      /**
       * Validates that all properties on the instance are valid.
       * @param obj
       *            instance that should be validated
       * @throws InvalidArgument
       *             if one of the values of the properties provided on the this
       *             instance is not valid.
       **/
      public void validate(AccessGroup.AccessGroupBase obj) {
         // A name must be 1 to 32 characters from letters, digits, space, underscore and hyphen;
         // the final hyphen in the class is literal. For example, "Group 1" passes, while a
         // 33-character name or "a.b" is rejected.
         if(!Pattern.matches("[a-zA-Z0-9 _-]{1,32}", obj.name)){
            throw FaultUtil.createInvalidArgument(this.cNameName, "Invalid value for member");
         }
         // Null and empty descriptions are accepted. Otherwise 1 to 400 characters of any kind are
         // allowed, and (?s) lets newlines count as characters. A 401-character description fails.
         if(obj.description != null && !"".equals(obj.description) && !Pattern.matches("(?s).{1,400}", obj.description)){
            throw FaultUtil.createInvalidArgument(this.cNameDescription, "Invalid value for member");
         }
      }

      /**
       * Compares member by member. A null side is treated as having all members null, so diffing
       * against null reports every non-null member as modified.
       */
      @Override
      public List<ChangeDescription> diff(AccessGroup.AccessGroupBase val1, AccessGroup.AccessGroupBase val2) {
         List<ChangeDescription> diffs = new ArrayList<>();
         // process member 'name'
         String lhs_name = (val1 == null) ? null : val1.name;
         String rhs_name = (val2 == null) ? null : val2.name;
         if (!DiffUtil.equals(lhs_name, rhs_name)) {
             diffs.add(new ChangeDescription(this.cNameName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs_name), DiffUtil.objectToString(rhs_name)));
         }
         // process member 'description'
         String lhs_description = (val1 == null) ? null : val1.description;
         String rhs_description = (val2 == null) ? null : val2.description;
         if (!DiffUtil.equals(lhs_description, rhs_description)) {
             diffs.add(new ChangeDescription(this.cNameDescription, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs_description), DiffUtil.objectToString(rhs_description)));
         }
         // process member 'parent'
         AccessGroupId lhs_parent = (val1 == null) ? null : val1.parent;
         AccessGroupId rhs_parent = (val2 == null) ? null : val2.parent;
         if (!DiffUtil.equals(lhs_parent, rhs_parent)) {
             diffs.add(new ChangeDescription(this.cNameParent, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs_parent), DiffUtil.objectToString(rhs_parent)));
         }

         return diffs;
      }
   }
   

   /**
    * Util class for the type com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup.AccessGroupData
    **/
   public static class AccessGroupDataUtil implements ServerUtil<AccessGroup.AccessGroupData> {

      private final String cNamePermissions;
      private final String cNameIsDeletable;
      private final String prefix;
      /**
       * This class does not reference this constant itself.
       */
      public static final boolean DEFAULT_IS_DELETABLE = false;

      public AccessGroupDataUtil() {
          this(null);
      }

      /**
       * With the prefix "data" the members become "data.permissions" and "data.isDeletable".
       */
      public AccessGroupDataUtil(String prefix) {
          if (prefix == null) {
              this.prefix = "";
          } else {
              this.prefix = prefix + ".";
          }
          this.cNamePermissions = this.prefix + "permissions";
          this.cNameIsDeletable = this.prefix + "isDeletable";
      }

       /**
        * Gets the prefix used for property names.
        **/
      public String getPrefix() {
          return this.prefix;
      }
   
      /**
      * Returns a modifiable {@link List} of permissions.
      * @returns {@link List<PermissionId>}
      *
      * @param obj Object from which the member permissions should be retrieved.
      **/
      public List<PermissionId> getPermissions(AccessGroup.AccessGroupData obj) {
         List<PermissionId> collection = new ArrayList<>();
         if (obj.permissions == null) {
            return collection;
         }
         for(PermissionId item : obj.permissions) {
             collection.add(item);
         }
         return collection;        
      }
      
   
      /**
      * Adds or updates a permissions to the instance. This method is internally called from {@link setMember}.
      *
      * @param obj Object on which the member permissions should be updated.
      * @param value Value of the member permissions to be added.
      **/
      public void setPermissions(AccessGroup.AccessGroupData obj, Object value) {
         if (value == null) {
            obj.permissions = null;
         } else if (value instanceof List<?>) {
            // The cast selects the List overload at compile time. Without it this call would
            // resolve to this same method and recurse. The element type is unchecked, so a list of
            // other types fails only when elements are stored into the array.
            setPermissions(obj, (List<PermissionId>) value);
         } else if (value instanceof PermissionId[]) {
            // The array is stored as given, not copied, so later changes by the caller show
            // through.
            obj.permissions = (PermissionId[]) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNamePermissions, PermissionId[].class, "Invalid argument type for this member.");
         }
      }
      
   
      /**
      * Adds or updates a isDeletable to the instance. This method is internally called from {@link setMember}.
      *
      * @param obj Object on which the member isDeletable should be updated.
      * @param value Value of the member isDeletable to be added.
      **/
      public void setIsDeletable(AccessGroup.AccessGroupData obj, Object value) {
         // isDeletable cannot be cleared; null is rejected.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameIsDeletable, "A null value is invalid.");
         } else if (value instanceof Boolean) {
            obj.isDeletable = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameIsDeletable, Boolean.class, "Invalid argument type for this member.");
         }
      }
      
   
      /**
      * Adds or updates permissions to the instance. This method is internally called from {@link setMember}.
      *
      * @param obj Object on which the member permissions should be updated.
      * @param value Value of the member permissions to be added.
      **/
      public void setPermissions(AccessGroup.AccessGroupData obj, List<PermissionId> value) {
         // An empty list is stored as null, so empty and absent are the same state. getPermissions
         // turns both back into an empty list.
         if (value == null || value.isEmpty()) {
             obj.permissions = null;
         } else {
             // Copies into a fresh array sized to the list, so later changes to the list do not
             // affect obj.
             obj.permissions = new PermissionId[value.size()];
             int i = 0;
             for (PermissionId e : value) {
                obj.permissions[i] = e;
                i++;
             }
         }
      }
   
      /**
       * Sets a value to given member of the instance.
       * @param obj
       *            Instance that should be modified
       * @param name
       *            name of the member that should be updated on the object
       * @param value
       *            value to be updated
       * @param throwError
       *            boolean to indicate whether to throw exception or not
       *            for invalid/read-only members.
       **/
      public void setMember(AccessGroup.AccessGroupData obj, String name, Object value, boolean throwError) {
         if(name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // Permissions is the only member of this type that update may change; it is never blocked
         // by throwError.
         if(name.equals(this.cNamePermissions)) {
            setPermissions(obj, value);
         } else if(name.equals(this.cNameIsDeletable)) {
            // isDeletable is read-only through update and is set only when reading from the store.
            if(throwError) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setIsDeletable(obj, value);
         } else if(throwError) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Updates values for multiple members at once.
       * @param obj
       *            instance that should be modified
       * @param updates
       *            name/value pair for the fields that should be updated
       **/
      public void update(AccessGroup.AccessGroupData obj, Map<String, Object> updates) {
         for(Map.Entry<String, Object> update : updates.entrySet()) {
            setMember(obj, update.getKey(), update.getValue(), true);
         }
         validate(obj);
      }
      
      @Override
      public Class<AccessGroup.AccessGroupData> getDataObjectClass() {
         return AccessGroup.AccessGroupData.class;
      }

      @Override
      public AccessGroup.AccessGroupData create() {
         return new AccessGroup.AccessGroupData();
      }

      @Override
      public void read(AccessGroup.AccessGroupData obj, DALEntityDefinition definition, DALObjectStore.DALPartialObject object) {
         for(java.util.Map.Entry<String, Object> member : definition.entrySet(object)) {
            setMember(obj, member.getKey(), member.getValue(), false);
         }
      }

      @Override
      public void write(AccessGroup.AccessGroupData obj, DALEntityDefinition definition, DALObjectStore.DALPartialObject object) {
         if (definition.getAttrDefn(this.cNamePermissions) != null) {
            // Permissions are written as a List built by getPermissions, not as the array, so a
            // null array is written as an empty list.
            definition.setInPartialObject(object, this.cNamePermissions, getPermissions(obj));
         }
         if (definition.getAttrDefn(this.cNameIsDeletable) != null) {
            definition.setInPartialObject(object, this.cNameIsDeletable, obj.isDeletable);
         }
      }

      @Override      
      public Object checkForQuery(String memberName, Object value) { 
         if(memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // For permissions a null query value yields an empty list. Any value that is not a
         // PermissionId array raises InvalidType.
         if (memberName.equals(this.cNamePermissions)) {
            List<PermissionId> collection = new ArrayList<>();
            if (value == null) {
               return collection;
            }
            try{
               for(PermissionId item : (PermissionId[])value) {
                  collection.add(item);
               }
               return collection;
            } catch(ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, PermissionId[].class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(this.cNameIsDeletable)) {
            try{
               // Unboxes to a primitive boolean, so the result is a Boolean holding the same
               // value.
               return (boolean) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

      @Override
      public Class<?> getClass(String memberName) { 
         if(memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(this.cNamePermissions)) {
            return PermissionId[].class;
         }
         if (memberName.equals(this.cNameIsDeletable)) {
            return Boolean.class;
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

      /**
       * Validates that all properties on the instance are valid.
       * @param obj
       *            instance that should be validated
       * @throws InvalidArgument
       *             if one of the values of the properties provided on the this
       *             instance is not valid.
       **/
      public void validate(AccessGroup.AccessGroupData obj) {
      }

      /**
       * permissions and isDeletable are compared.
       */
      @Override
      public List<ChangeDescription> diff(AccessGroup.AccessGroupData val1, AccessGroup.AccessGroupData val2) {
         List<ChangeDescription> diffs = new ArrayList<>();
         // process member 'permissions'
         List<PermissionId> lhs_permissions = (val1 == null) ? new ArrayList<PermissionId>() : getPermissions(val1);
         List<PermissionId> rhs_permissions = (val2 == null) ? new ArrayList<PermissionId>() : getPermissions(val2);
         if (!DiffUtil.equals(lhs_permissions, rhs_permissions)) {
             diffs.add(new ChangeDescription(this.cNamePermissions, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs_permissions), DiffUtil.objectToString(rhs_permissions)));
         }
         // process member 'isDeletable'
         Boolean lhs_isDeletable = (val1 == null) ? null : val1.isDeletable;
         Boolean rhs_isDeletable = (val2 == null) ? null : val2.isDeletable;
         if (!DiffUtil.equals(lhs_isDeletable, rhs_isDeletable)) {
             diffs.add(new ChangeDescription(this.cNameIsDeletable, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs_isDeletable), DiffUtil.objectToString(rhs_isDeletable)));
         }

         return diffs;
      }
   }
   

   /**
    * Util class for the type com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup.AccessGroupInfo
    **/
   public static class AccessGroupInfoUtil implements ServerUtil<AccessGroup.AccessGroupInfo> {

      private final String cNameId;
      private final String cNameBase;
      private final String cNameData;
      private final String cNameChildren;
      private final String cNameRefId;
      private final AccessGroupBaseUtil baseUtil;
      private final AccessGroupDataUtil dataUtil;

      private final String prefix;

      public AccessGroupInfoUtil() {
          this(null);
      }

      /**
       * With no prefix the nested utilities get "base" and "data", so their members appear as
       * "base.name", "data.permissions" and so on.
       */
      public AccessGroupInfoUtil(String prefix) {
          if (prefix == null) {
              this.prefix = "";
          } else {
              this.prefix = prefix + ".";
          }
          this.cNameId = this.prefix + "id";
          this.cNameBase = this.prefix + "base";
          // The nested utility is given this type's full "base" path, so names it builds and
          // faults it raises carry the outer prefix too.
          this.baseUtil = new AccessGroupBaseUtil(this.cNameBase);
          this.cNameData = this.prefix + "data";
          this.dataUtil = new AccessGroupDataUtil(this.cNameData);
          this.cNameChildren = this.prefix + "children";
          this.cNameRefId = this.prefix + "refId";
      }

       /**
        * Gets the prefix used for property names.
        **/
      public String getPrefix() {
          return this.prefix;
      }
   
      /**
      * Returns a modifiable {@link List} of children.
      * @returns {@link List<AccessGroup.AccessGroupInfo>}
      *
      * @param obj Object from which the member children should be retrieved.
      **/
      public List<AccessGroup.AccessGroupInfo> getChildren(AccessGroup.AccessGroupInfo obj) {
         List<AccessGroup.AccessGroupInfo> collection = new ArrayList<>();
         if (obj.children == null) {
            return collection;
         }
         for(AccessGroup.AccessGroupInfo item : obj.children) {
             collection.add(item);
         }
         return collection;        
      }
      
   
      /**
      * Adds or updates a id to the instance. This method is internally called from {@link setMember}.
      *
      * @param obj Object on which the member id should be updated.
      * @param value Value of the member id to be added.
      **/
      public void setId(AccessGroup.AccessGroupInfo obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameId, "A null value is invalid.");
         } else if (value instanceof AccessGroupId) {
            obj.id = (AccessGroupId) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameId, AccessGroupId.class, "Invalid argument type for this member.");
         }
      }
      
   
      /**
      * Adds or updates a base to the instance. This method is internally called from {@link setMember}.
      *
      * @param obj Object on which the member base should be updated.
      * @param value Value of the member base to be added.
      **/
      public void setBase(AccessGroup.AccessGroupInfo obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameBase, "A null value is invalid.");
         } else if (value instanceof AccessGroup.AccessGroupBase) {
            obj.base = (AccessGroup.AccessGroupBase) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameBase, AccessGroup.AccessGroupBase.class, "Invalid argument type for this member.");
         }
      }
      
   
      /**
      * Adds or updates a data to the instance. This method is internally called from {@link setMember}.
      *
      * @param obj Object on which the member data should be updated.
      * @param value Value of the member data to be added.
      **/
      public void setData(AccessGroup.AccessGroupInfo obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameData, "A null value is invalid.");
         } else if (value instanceof AccessGroup.AccessGroupData) {
            obj.data = (AccessGroup.AccessGroupData) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameData, AccessGroup.AccessGroupData.class, "Invalid argument type for this member.");
         }
      }
      
   
      /**
      * Adds or updates a children to the instance. This method is internally called from {@link setMember}.
      *
      * @param obj Object on which the member children should be updated.
      * @param value Value of the member children to be added.
      **/
      public void setChildren(AccessGroup.AccessGroupInfo obj, Object value) {
         if (value == null) {
            obj.children = null;
         } else if (value instanceof List<?>) {
            // The cast selects the List overload; without it this call would recurse into itself.
            setChildren(obj, (List<AccessGroup.AccessGroupInfo>) value);
         } else if (value instanceof AccessGroup.AccessGroupInfo[]) {
            // The array is stored as given, not copied.
            obj.children = (AccessGroup.AccessGroupInfo[]) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameChildren, AccessGroup.AccessGroupInfo[].class, "Invalid argument type for this member.");
         }
      }
      
   
      /**
      * Adds or updates a refId to the instance. This method is internally called from {@link setMember}.
      *
      * @param obj Object on which the member refId should be updated.
      * @param value Value of the member refId to be added.
      **/
      public void setRefId(AccessGroup.AccessGroupInfo obj, Object value) {
         if (value == null) {
            obj.refId = null;
         } else if (value instanceof String) {
            obj.refId = (String) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameRefId, String.class, "Invalid argument type for this member.");
         }
      }
      
   
      /**
      * Adds or updates children to the instance. This method is internally called from {@link setMember}.
      *
      * @param obj Object on which the member children should be updated.
      * @param value Value of the member children to be added.
      **/
      public void setChildren(AccessGroup.AccessGroupInfo obj, List<AccessGroup.AccessGroupInfo> value) {
         // An empty list is stored as null, the same state as no children.
         if (value == null || value.isEmpty()) {
             obj.children = null;
         } else {
             obj.children = new AccessGroup.AccessGroupInfo[value.size()];
             int i = 0;
             for (AccessGroup.AccessGroupInfo e : value) {
                obj.children[i] = e;
                i++;
             }
         }
      }
   
      /**
       * Sets a value to given member of the instance.
       * @param obj
       *            Instance that should be modified
       * @param name
       *            name of the member that should be updated on the object
       * @param value
       *            value to be updated
       * @param throwError
       *            boolean to indicate whether to throw exception or not
       *            for invalid/read-only members.
       **/
      public void setMember(AccessGroup.AccessGroupInfo obj, String name, Object value, boolean throwError) {
         if(name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // Exact names are tested before the prefix checks. "base" itself does not start with
         // "base.", so whole-object and per-member updates take separate branches.
         if(name.equals(this.cNameId)) {
            if(throwError) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setId(obj, value);
         } else if(name.equals(this.cNameBase)) {
            if(throwError) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setBase(obj, value);
         } else if(name.startsWith(this.baseUtil.getPrefix())) {
            if(throwError) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            // Creates an empty base on first use, so reading individual base members from the
            // store works even when no whole base value was set.
            if (obj.base == null) {
               obj.base = new AccessGroup.AccessGroupBase();
            }
            // throwError is passed through, so on the read path unknown base sub-members are
            // ignored.
            this.baseUtil.setMember(obj.base, name, value, throwError);
         } else if(name.equals(this.cNameData)) {
            if(throwError) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setData(obj, value);
         } else if(name.startsWith(this.dataUtil.getPrefix())) {
            if(throwError) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            // Creates an empty data object on first use so individual data members can be filled
            // in while reading.
            if (obj.data == null) {
               obj.data = new AccessGroup.AccessGroupData();
            }
            this.dataUtil.setMember(obj.data, name, value, throwError);
         } else if(name.equals(this.cNameChildren)) {
            if(throwError) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setChildren(obj, value);
         } else if(name.equals(this.cNameRefId)) {
            if(throwError) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setRefId(obj, value);
         } else if(throwError) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Updates values for multiple members at once.
       * @param obj
       *            instance that should be modified
       * @param updates
       *            name/value pair for the fields that should be updated
       **/
      public void update(AccessGroup.AccessGroupInfo obj, Map<String, Object> updates) {
         for(Map.Entry<String, Object> update : updates.entrySet()) {
            setMember(obj, update.getKey(), update.getValue(), true);
         }
         validate(obj);
      }
      
      @Override
      public Class<AccessGroup.AccessGroupInfo> getDataObjectClass() {
         return AccessGroup.AccessGroupInfo.class;
      }

      @Override
      public AccessGroup.AccessGroupInfo create() {
         return new AccessGroup.AccessGroupInfo();
      }

      @Override
      public void read(AccessGroup.AccessGroupInfo obj, DALEntityDefinition definition, DALObjectStore.DALPartialObject object) {
         for(java.util.Map.Entry<String, Object> member : definition.entrySet(object)) {
            setMember(obj, member.getKey(), member.getValue(), false);
         }
      }

      @Override
      public void write(AccessGroup.AccessGroupInfo obj, DALEntityDefinition definition, DALObjectStore.DALPartialObject object) {
         if (definition.getAttrDefn(this.cNameId) != null) {
            definition.setInPartialObject(object, this.cNameId, obj.id);
         }
         // Nested objects are written only when present. A null base or data writes none of their
         // attributes, rather than writing nulls.
         if (obj.base != null) {
            this.baseUtil.write(obj.base, definition, object);
         }
         if (obj.data != null) {
            this.dataUtil.write(obj.data, definition, object);
         }
         // Children are written as a List from getChildren, so null children become an empty list.
         if (definition.getAttrDefn(this.cNameChildren) != null) {
            definition.setInPartialObject(object, this.cNameChildren, getChildren(obj));
         }
         if (definition.getAttrDefn(this.cNameRefId) != null) {
            definition.setInPartialObject(object, this.cNameRefId, obj.refId);
         }
      }

      @Override      
      public Object checkForQuery(String memberName, Object value) { 
         if(memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(this.cNameId)) {
            try{
               return (AccessGroupId) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, AccessGroupId.class, "Invalid argument type for this member.");
            }
         }
         // Whole nested objects cannot be queried; only their individual prefixed members can.
         if (memberName.equals(this.cNameBase)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         }
         // Delegates by prefix, so "base.name" is checked by the base utility and unknown
         // sub-names are rejected there.
         if (memberName.startsWith(this.baseUtil.getPrefix())) {
            return this.baseUtil.checkForQuery(memberName, value);
         }
         if (memberName.equals(this.cNameData)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         }
         if (memberName.startsWith(this.dataUtil.getPrefix())) {
            return this.dataUtil.checkForQuery(memberName, value);
         }
         // A null value gives an empty list. Any value that is not an AccessGroupInfo array raises
         // InvalidType.
         if (memberName.equals(this.cNameChildren)) {
            List<AccessGroup.AccessGroupInfo> collection = new ArrayList<>();
            if (value == null) {
               return collection;
            }
            try{
               for(AccessGroup.AccessGroupInfo item : (AccessGroup.AccessGroupInfo[])value) {
                  collection.add(item);
               }
               return collection;
            } catch(ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, AccessGroup.AccessGroupInfo[].class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(this.cNameRefId)) {
            try{
               return (String) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

      @Override
      public Class<?> getClass(String memberName) { 
         if(memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(this.cNameId)) {
            return AccessGroupId.class;
         }
         if (memberName.equals(this.cNameBase)) {
            return AccessGroup.AccessGroupBase.class;
         }
         if (memberName.startsWith(this.baseUtil.getPrefix())) {
            return this.baseUtil.getClass(memberName);
         }
         if (memberName.equals(this.cNameData)) {
            return AccessGroup.AccessGroupData.class;
         }
         if (memberName.startsWith(this.dataUtil.getPrefix())) {
            return this.dataUtil.getClass(memberName);
         }
         if (memberName.equals(this.cNameChildren)) {
            return AccessGroup.AccessGroupInfo[].class;
         }
         if (memberName.equals(this.cNameRefId)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

      /**
       * Validates that all properties on the instance are valid.
       * @param obj
       *            instance that should be validated
       * @throws InvalidArgument
       *             if one of the values of the properties provided on the this
       *             instance is not valid.
       **/
      public void validate(AccessGroup.AccessGroupInfo obj) {
         if (obj.base != null) {
            this.baseUtil.validate(obj.base);
         }
         if (obj.data != null) {
            this.dataUtil.validate(obj.data);
         }
         // Each child is validated by a new utility whose prefix holds its index. A fault in the
         // first child's name therefore names "children[0].base.name". This recurses through the
         // whole child tree.
         if (obj.children != null) {
            for(int index=0; index<obj.children.length; index++) {
               new AccessGroupInfoUtil(this.cNameChildren + "[" + index + "]").validate(obj.children[index]);
            }
         }
      }

      /**
       * Children are not compared here; only id, base, data and refId contribute entries. Nested
       * diffs keep their prefixed member names.
       */
      @Override
      public List<ChangeDescription> diff(AccessGroup.AccessGroupInfo val1, AccessGroup.AccessGroupInfo val2) {
         List<ChangeDescription> diffs = new ArrayList<>();
         // process member 'id'
         AccessGroupId lhs_id = (val1 == null) ? null : val1.id;
         AccessGroupId rhs_id = (val2 == null) ? null : val2.id;
         if (!DiffUtil.equals(lhs_id, rhs_id)) {
             diffs.add(new ChangeDescription(this.cNameId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs_id), DiffUtil.objectToString(rhs_id)));
         }
         // process member 'base'
         AccessGroup.AccessGroupBase lhs_base = (val1 == null) ? null : val1.base;
         AccessGroup.AccessGroupBase rhs_base = (val2 == null) ? null : val2.base;
         // Delegating with possibly null sides lets the base utility report each base member
         // individually, even when a whole base is added or removed.
         diffs.addAll(this.baseUtil.diff(lhs_base, rhs_base));
         // process member 'data'
         AccessGroup.AccessGroupData lhs_data = (val1 == null) ? null : val1.data;
         AccessGroup.AccessGroupData rhs_data = (val2 == null) ? null : val2.data;
         diffs.addAll(this.dataUtil.diff(lhs_data, rhs_data));
         // process member 'refId'
         String lhs_refId = (val1 == null) ? null : val1.refId;
         String rhs_refId = (val2 == null) ? null : val2.refId;
         if (!DiffUtil.equals(lhs_refId, rhs_refId)) {
             diffs.add(new ChangeDescription(this.cNameRefId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs_refId), DiffUtil.objectToString(rhs_refId)));
         }

         return diffs;
      }
   }
   

   /**
    * Util class for the type com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup.AccessGroupSummaryView
    **/
   public static class AccessGroupSummaryViewUtil implements ServerUtil<AccessGroup.AccessGroupSummaryView> {

      private final String cNameName;
      private final String cNameId;
      private final String prefix;

      public AccessGroupSummaryViewUtil() {
          this(null);
      }

      /**
       * Member names are "name" and "id", prefixed with the given prefix and a dot when one is
       * supplied.
       */
      public AccessGroupSummaryViewUtil(String prefix) {
          if (prefix == null) {
              this.prefix = "";
          } else {
              this.prefix = prefix + ".";
          }
          this.cNameName = this.prefix + "name";
          this.cNameId = this.prefix + "id";
      }

       /**
        * Gets the prefix used for property names.
        **/
      public String getPrefix() {
          return this.prefix;
      }
   
      /**
      * Adds or updates a name to the instance. This method is internally called from {@link setMember}.
      *
      * @param obj Object on which the member name should be updated.
      * @param value Value of the member name to be added.
      **/
      public void setName(AccessGroup.AccessGroupSummaryView obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameName, "A null value is invalid.");
         } else if (value instanceof String) {
            obj.name = (String) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameName, String.class, "Invalid argument type for this member.");
         }
      }
      
   
      /**
      * Adds or updates a id to the instance. This method is internally called from {@link setMember}.
      *
      * @param obj Object on which the member id should be updated.
      * @param value Value of the member id to be added.
      **/
      public void setId(AccessGroup.AccessGroupSummaryView obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameId, "A null value is invalid.");
         } else if (value instanceof AccessGroupId) {
            obj.id = (AccessGroupId) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameId, AccessGroupId.class, "Invalid argument type for this member.");
         }
      }
      
      /**
       * Sets a value to given member of the instance.
       * @param obj
       *            Instance that should be modified
       * @param name
       *            name of the member that should be updated on the object
       * @param value
       *            value to be updated
       * @param throwError
       *            boolean to indicate whether to throw exception or not
       *            for invalid/read-only members.
       **/
      public void setMember(AccessGroup.AccessGroupSummaryView obj, String name, Object value, boolean throwError) {
         if(name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // Both members are read-only through update, so with throwError true any named member
         // throws and only unknown names are silently accepted when it is false.
         if(name.equals(this.cNameName)) {
            if(throwError) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setName(obj, value);
         } else if(name.equals(this.cNameId)) {
            if(throwError) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setId(obj, value);
         } else if(throwError) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Updates values for multiple members at once.
       * @param obj
       *            instance that should be modified
       * @param updates
       *            name/value pair for the fields that should be updated
       **/
      public void update(AccessGroup.AccessGroupSummaryView obj, Map<String, Object> updates) {
         for(Map.Entry<String, Object> update : updates.entrySet()) {
            setMember(obj, update.getKey(), update.getValue(), true);
         }
         validate(obj);
      }
      
      @Override
      public Class<AccessGroup.AccessGroupSummaryView> getDataObjectClass() {
         return AccessGroup.AccessGroupSummaryView.class;
      }

      @Override
      public AccessGroup.AccessGroupSummaryView create() {
         return new AccessGroup.AccessGroupSummaryView();
      }

      @Override
      public void read(AccessGroup.AccessGroupSummaryView obj, DALEntityDefinition definition, DALObjectStore.DALPartialObject object) {
         for(java.util.Map.Entry<String, Object> member : definition.entrySet(object)) {
            setMember(obj, member.getKey(), member.getValue(), false);
         }
      }

      @Override
      public void write(AccessGroup.AccessGroupSummaryView obj, DALEntityDefinition definition, DALObjectStore.DALPartialObject object) {
         if (definition.getAttrDefn(this.cNameName) != null) {
            definition.setInPartialObject(object, this.cNameName, obj.name);
         }
         if (definition.getAttrDefn(this.cNameId) != null) {
            definition.setInPartialObject(object, this.cNameId, obj.id);
         }
      }

      @Override      
      public Object checkForQuery(String memberName, Object value) { 
         if(memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(this.cNameName)) {
            try{
               return (String) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(this.cNameId)) {
            try{
               return (AccessGroupId) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, AccessGroupId.class, "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

      @Override
      public Class<?> getClass(String memberName) { 
         if(memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(this.cNameName)) {
            return String.class;
         }
         if (memberName.equals(this.cNameId)) {
            return AccessGroupId.class;
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

      /**
       * Validates that all properties on the instance are valid.
       * @param obj
       *            instance that should be validated
       * @throws InvalidArgument
       *             if one of the values of the properties provided on the this
       *             instance is not valid.
       **/
      public void validate(AccessGroup.AccessGroupSummaryView obj) {
         // Uses the same name rule as AccessGroupBase: 1 to 32 letters, digits, spaces,
         // underscores or hyphens.
         if(!Pattern.matches("[a-zA-Z0-9 _-]{1,32}", obj.name)){
            throw FaultUtil.createInvalidArgument(this.cNameName, "Invalid value for member");
         }
      }

      /**
       * A null side is treated as all members null, so every non-null member of the other side is
       * reported.
       */
      @Override
      public List<ChangeDescription> diff(AccessGroup.AccessGroupSummaryView val1, AccessGroup.AccessGroupSummaryView val2) {
         List<ChangeDescription> diffs = new ArrayList<>();
         // process member 'name'
         String lhs_name = (val1 == null) ? null : val1.name;
         String rhs_name = (val2 == null) ? null : val2.name;
         if (!DiffUtil.equals(lhs_name, rhs_name)) {
             diffs.add(new ChangeDescription(this.cNameName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs_name), DiffUtil.objectToString(rhs_name)));
         }
         // process member 'id'
         AccessGroupId lhs_id = (val1 == null) ? null : val1.id;
         AccessGroupId rhs_id = (val2 == null) ? null : val2.id;
         if (!DiffUtil.equals(lhs_id, rhs_id)) {
             diffs.add(new ChangeDescription(this.cNameId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs_id), DiffUtil.objectToString(rhs_id)));
         }

         return diffs;
      }
   }
   

}
