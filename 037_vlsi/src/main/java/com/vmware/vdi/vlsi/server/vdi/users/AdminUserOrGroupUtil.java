/*
 * Converts the admin user-or-group data objects to and from data-access-layer partial objects,
 * addressing each field by a dotted member name, with one ServerUtil per data type. Each util
 * builds its member names from an optional prefix, so a util nested in another answers to names
 * such as "permissionData.permissions". setMember sends a name to a typed setter; read feeds each
 * attribute of a partial object through setMember, and write copies fields back only where the
 * entity definition declares the attribute. checkForQuery and getClass check or describe a single
 * member, validate walks nested arrays using indexed prefixes, and diff reports changed scalar
 * members as MODIFY entries. Apart from their final name strings and nested utils, the utils hold
 * no state.
 */
package com.vmware.vdi.vlsi.server.vdi.users;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId;
import com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup.AccessGroupSummaryView;
import com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup;
import com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.AdminUserOrGroupInfo;
import com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.AdminUserOrGroupLoginView;
import com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.AdminUserOrGroupPermissionData;
import com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.AdminUserOrGroupPrivilegesInfo;
import com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.GlobalAdminUserOrGroupPrivilegesInfo;
import com.vmware.vdi.vlsi.binding.vdi.users.GlobalAccessGroup.GlobalAccessGroupSummaryView;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Server-side utility class for working with {@code
 * com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup} class.
 */
public interface AdminUserOrGroupUtil {

   // -----------------------------------------------------------------------
   // AdminUserOrGroupInfo
   // -----------------------------------------------------------------------

   class AdminUserOrGroupInfoUtil
         implements ServerUtil<AdminUserOrGroup.AdminUserOrGroupInfo> {
      /**
       * Either empty or the caller's prefix followed by a dot; each member name below is this
       * string plus the bare member name.
       */
      private final String prefix;
      private final String cNameId;
      private final String cNameBase;
      private final String cNamePermissionData;

      /**
       * Nested utils that own the names under "base" and "permissionData". Their prefixes decide
       * which names setMember, checkForQuery and getClass pass down to them instead of handling
       * them here.
       */
      private final ADUserOrGroupUtil.ADUserOrGroupBaseUtil baseUtil;
      private final AdminUserOrGroupPermissionDataUtil permissionDataUtil;

      /**
       * With no prefix the member names are the bare "id", "base" and "permissionData", which is
       * the form for a top-level object.
       */
      public AdminUserOrGroupInfoUtil() {
         this(null);
      }

      /**
       * Builds every member name once. Example: prefix "info" gives "info.id", "info.base" and
       * "info.permissionData", and the permission-data util built from the last name then answers
       * to "info.permissionData.permissions".
       */
      public AdminUserOrGroupInfoUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameId = this.prefix + "id";
         cNameBase = this.prefix + "base";
         // Built after cNameBase is assigned, because the nested util takes that full name as its
         // own prefix; the same holds for the permission-data util below.
         this.baseUtil = new ADUserOrGroupUtil.ADUserOrGroupBaseUtil(cNameBase);
         cNamePermissionData = this.prefix + "permissionData";
         this.permissionDataUtil = new AdminUserOrGroupPermissionDataUtil(cNamePermissionData);
      }

      /**
       * An owning util tests member names against this string with startsWith to decide whether a
       * name belongs to this util.
       */
      public String getPrefix() {
         return prefix;
      }

      // -----------------------------------------------------------------------
      // Setters
      // -----------------------------------------------------------------------

      public void setId(AdminUserOrGroupInfo target, Object value)
      {
         // Null is rejected rather than clearing the field. A partial object that carries a null
         // id therefore makes read fault instead of leaving id unset.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameId,
                  "A null value is invalid.");
         }
         else if (value instanceof com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId) {
            target.id = (com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId) value;
         }
         else {
            // Any non-null value of another type faults, and the fault names the expected class so
            // the caller can see what this member takes.
            throw FaultUtil.createInvalidType(cNameId,
                  com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts only an ADUserOrGroupBase and stores that same instance, not a copy; null faults
       * the same way as for id.
       */
      public void setBase(AdminUserOrGroupInfo target, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameBase,
                  "A null value is invalid.");
         }
         else if (value instanceof com.vmware.vdi.vlsi.binding.vdi.users.ADUserOrGroup.ADUserOrGroupBase) {
            target.base = (com.vmware.vdi.vlsi.binding.vdi.users.ADUserOrGroup.ADUserOrGroupBase) value;
         }
         else {
            throw FaultUtil.createInvalidType(cNameBase,
                  com.vmware.vdi.vlsi.binding.vdi.users.ADUserOrGroup.ADUserOrGroupBase.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Stores the given permission-data object by reference. Null faults here, although the
       * permissions array inside that object may itself be null.
       */
      public void setPermissionData(AdminUserOrGroupInfo target, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNamePermissionData,
                  "A null value is invalid.");
         }
         else if (value instanceof com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.AdminUserOrGroupPermissionData) {
            target.permissionData = (com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.AdminUserOrGroupPermissionData) value;
         }
         else {
            throw FaultUtil.createInvalidType(cNamePermissionData,
                  com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.AdminUserOrGroupPermissionData.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Routes one member name to its owner: exact names go to the local setters, and names inside
       * a nested util's prefix go to that util. When isUpdate is false, as from read, names that
       * match nothing are skipped without error, so extra attributes do no harm. When isUpdate is
       * true, every branch here faults, because all members of this type are read-only.
       */
      public void setMember(AdminUserOrGroupInfo obj, String memberName, Object value, boolean isUpdate)
      {
         // A null name faults under the literal name "null", since there is no real name to
         // report.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         if (memberName.equals(cNameId)) {
            // The read-only check comes before the setter, so a rejected update leaves obj
            // untouched.
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update read-only member.");
            }
            setId(obj, value);
            return;
         }
         // The whole base object arrives under this exact name; names of its inner fields are
         // caught by the prefix test that follows.
         if (memberName.equals(cNameBase)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update read-only member.");
            }
            setBase(obj, value);
            return;
         }
         if (memberName.startsWith(baseUtil.getPrefix())) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update read-only member.");
            }
            // A nested name can arrive before any base object exists, so an empty one is created
            // on first use for the nested util to fill. Later nested names reuse that object.
            if (obj.base == null) {
               obj.base = new com.vmware.vdi.vlsi.binding.vdi.users.ADUserOrGroup.ADUserOrGroupBase();
            }
            // isUpdate is passed on unchanged; it can only be false here, because the update case
            // has already faulted above.
            baseUtil.setMember(obj.base, memberName, value, isUpdate);
            return;
         }
         if (memberName.equals(cNamePermissionData)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update read-only member.");
            }
            setPermissionData(obj, value);
            return;
         }
         // With prefix "info", this catches names such as "info.permissionData.permissions" and
         // forwards them whole, because the nested util's names already include the full prefix.
         if (memberName.startsWith(permissionDataUtil.getPrefix())) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update read-only member.");
            }
            // Same on-demand creation as for base, so read can fill the permission data one
            // attribute at a time.
            if (obj.permissionData == null) {
               obj.permissionData = new com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.AdminUserOrGroupPermissionData();
            }
            permissionDataUtil.setMember(obj.permissionData, memberName, value, isUpdate);
            return;
         }
         // Reached only for names that no branch claimed. On update such a name faults; during
         // read it is ignored.
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Invalid member name.");
         }
      }

      /**
       * Applies each map entry as an update and then validates the whole object. Because setMember
       * faults for every name when isUpdate is true, only an empty map reaches validate without a
       * fault.
       */
      public void update(AdminUserOrGroupInfo obj,
            Map<String, Object> attrMap)
      {
         for (Map.Entry<String, Object> e: attrMap.entrySet()) {
            setMember(obj, e.getKey(), e.getValue(), true);
         }
         validate(obj);
      }

      // -----------------------------------------------------------------------
      // ServerUtil implementation
      // -----------------------------------------------------------------------

      @Override
      public Class<AdminUserOrGroupInfo> getDataObjectClass() {
         return AdminUserOrGroupInfo.class;
      }

      @Override
      public AdminUserOrGroupInfo create() {
         // Returns a fresh object with every member unset; read is the step that fills it.
         return new AdminUserOrGroupInfo();
      }

      @Override
      public void read(
            AdminUserOrGroupInfo obj,
            DALEntityDefinition entityDefn,
            DALPartialObject partObj)
      {
         // Passes every attribute that the entity definition finds in the partial object through
         // setMember with isUpdate false. Unknown attributes are therefore skipped, and nested
         // names build base and permissionData as needed.
         for (Map.Entry<String, Object> entry: entityDefn.entrySet(partObj)) {
            setMember(obj, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(
            AdminUserOrGroupInfo obj,
            DALEntityDefinition entityDefn,
            DALPartialObject partObj)
      {
         // Only the nested objects are written, each by its own util, and a null nested object
         // writes nothing. This method does not write the id.
         if (obj.base != null) {
            baseUtil.write(obj.base, entityDefn, partObj);
         }
         if (obj.permissionData != null) {
            permissionDataUtil.write(obj.permissionData, entityDefn, partObj);
         }
      }

      /**
       * Checks that a query value fits the named member and returns it in the form used for the
       * query. Whole nested objects cannot be queried; only their inner members can, and those
       * checks are done by the nested utils.
       */
      @Override
      public Object checkForQuery(String memberName, Object value)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         if (memberName.equals(cNameId)) {
            try {
               // A null value passes the cast and is returned as null. Any other non-matching type
               // raises ClassCastException, which becomes an invalid-type fault.
               return (com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId) value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName,
                     com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId.class,
                     "Invalid argument type for this member.");
            }
         }
         // A query on the entire base object is refused; the caller must name one of its inner
         // fields instead.
         if (memberName.equals(cNameBase)) {
            throw FaultUtil.createInvalidArgument(memberName,
                 "Cannot query on complex member.");
         }
         if (memberName.startsWith(baseUtil.getPrefix())) {
            // The inner name is handed over unchanged so the nested util can check it against its
            // own full names.
            return baseUtil.checkForQuery(memberName, value);
         }
         if (memberName.equals(cNamePermissionData)) {
            throw FaultUtil.createInvalidArgument(memberName,
                 "Cannot query on complex member.");
         }
         if (memberName.startsWith(permissionDataUtil.getPrefix())) {
            return permissionDataUtil.checkForQuery(memberName, value);
         }
         // Unlike in setMember, an unknown name faults here whatever the caller, because a query
         // on a member that does not exist cannot be answered.
         throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.");
      }

      /**
       * Returns the Java type of a member name. Nested names resolve through the nested utils, and
       * unknown names fault, so the result is never null.
       */
      @Override
      public Class<?> getClass(String memberName)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         if (memberName.equals(cNameId)) {
            return com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId.class;
         }
         if (memberName.equals(cNameBase)) {
            return com.vmware.vdi.vlsi.binding.vdi.users.ADUserOrGroup.ADUserOrGroupBase.class;
         }
         if (memberName.startsWith(baseUtil.getPrefix())) {
            return baseUtil.getClass(memberName);
         }
         if (memberName.equals(cNamePermissionData)) {
            return com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.AdminUserOrGroupPermissionData.class;
         }
         if (memberName.startsWith(permissionDataUtil.getPrefix())) {
            return permissionDataUtil.getClass(memberName);
         }
         throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.");
      }

      /**
       * Validates only the nested objects that are present; a null base or a null permissionData
       * is accepted without checks.
       */
      public void validate(AdminUserOrGroupInfo obj)
      {
         if (obj.base != null) {
            baseUtil.validate(obj.base);
         }
         if (obj.permissionData != null) {
            permissionDataUtil.validate(obj.permissionData);
         }
      }

      /**
       * Lists the differences between two objects and treats a null object as one whose members
       * are all null. The id is compared directly and reported as a single MODIFY entry holding
       * both values as strings. The base differences and then the permission-data differences are
       * appended after it, in that order.
       */
      @Override
      public List<ChangeDescription> diff(
            AdminUserOrGroupInfo obj1,
            AdminUserOrGroupInfo obj2)
      {
         List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();
         // Example: diff(null, info) with info.id set produces a MODIFY entry for "id" whose old
         // value is DiffUtil's string for null and whose new value is the id's string.
         com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId obj1_id = obj1 == null ? null : obj1.id;
         com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId obj2_id = obj2 == null ? null : obj2.id;
         if (!DiffUtil.equals(obj1_id, obj2_id)) {
            changeList.add(new ChangeDescription(cNameId,
                  ChangeType.MODIFY,
                  DiffUtil.objectToString(obj1_id),
                  DiffUtil.objectToString(obj2_id)));
         }
         com.vmware.vdi.vlsi.binding.vdi.users.ADUserOrGroup.ADUserOrGroupBase obj1_base = obj1 == null ? null : obj1.base;
         com.vmware.vdi.vlsi.binding.vdi.users.ADUserOrGroup.ADUserOrGroupBase obj2_base = obj2 == null ? null : obj2.base;
         changeList.addAll(baseUtil.diff(obj1_base, obj2_base));
         com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.AdminUserOrGroupPermissionData obj1_permissionData = obj1 == null ? null : obj1.permissionData;
         com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.AdminUserOrGroupPermissionData obj2_permissionData = obj2 == null ? null : obj2.permissionData;
         // The permission-data util returns no entries, so in practice only id and base contribute
         // to this list.
         changeList.addAll(permissionDataUtil.diff(obj1_permissionData, obj2_permissionData));
         return changeList;
      }
   }

   // -----------------------------------------------------------------------
   // AdminUserOrGroupPermissionData
   // -----------------------------------------------------------------------

   class AdminUserOrGroupPermissionDataUtil
         implements ServerUtil<AdminUserOrGroupPermissionData> {
      /**
       * Empty or the owner's name plus a dot. AdminUserOrGroupInfoUtil passes its "permissionData"
       * name, so there the only member becomes "permissionData.permissions" or a longer name with
       * an outer prefix.
       */
      private final String prefix;
      private final String cNamePermissions;

      public AdminUserOrGroupPermissionDataUtil() {
         this(null);
      }

      /**
       * Example: a null prefix gives the member "permissions"; prefix "permissionData" gives the
       * prefix "permissionData." and the member "permissionData.permissions".
       */
      public AdminUserOrGroupPermissionDataUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNamePermissions = this.prefix + "permissions";
      }

      /**
       * The owning util compares incoming names against this prefix to decide whether to forward
       * them here.
       */
      public String getPrefix() {
         return prefix;
      }

      // -----------------------------------------------------------------------
      // Getters
      // -----------------------------------------------------------------------

      public List<PermissionId> getPermissions(AdminUserOrGroupPermissionData obj)
      {
         // Returns a new list, so a null field and an empty array both come out as an empty list.
         // Changing the returned list does not change obj.
         List<PermissionId> retList = new ArrayList<PermissionId>();
         if (obj.permissions == null) {
            return retList;
         }
         for (com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId value: obj.permissions) {
            retList.add(value);
         }
         return retList;
      }

      // -----------------------------------------------------------------------
      // Setters
      // -----------------------------------------------------------------------

      public void setPermissions(AdminUserOrGroupPermissionData target, Object value)
      {
         // Null clears the field instead of faulting, so permissions is an optional member.
         if (value == null) {
            target.permissions = null;
         }
         else if (value instanceof List<?>) {
            // A List goes to the list overload, which copies its elements into a new array of the
            // same length and order.
            setPermissions(target, (List<com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId>) value);
         }
         else if (value instanceof com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId[]) {
            // An array is stored as given, not copied, so later changes to that array are visible
            // through target. An empty array stays empty here instead of becoming null.
            target.permissions = (com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId[]) value;
         }
         else {
            throw FaultUtil.createInvalidType(cNamePermissions,
                  com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId[].class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Null and empty lists both clear the field, so getPermissions later returns an empty list
       * in either case. Example: a list of two ids becomes a two-element array in the list's
       * order.
       */
      public void setPermissions(AdminUserOrGroupPermissionData target, List<com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId> values)
      {
         if (values == null || values.isEmpty()) {
            target.permissions = null;
         }
         else {
            target.permissions = new com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId[values.size()];
            int i = 0;
            for (com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId item: values) {
               target.permissions[i++] = item;
            }
         }
      }

      /**
       * permissions is the only member and may be written on update. Unknown names fault only when
       * isUpdate is true, so read can skip attributes that belong to other members.
       */
      public void setMember(AdminUserOrGroupPermissionData obj, String memberName, Object value, boolean isUpdate)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         if (memberName.equals(cNamePermissions)) {
            setPermissions(obj, value);
            return;
         }
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Invalid member name.");
         }
      }

      /**
       * Applies entries in the map's iteration order and validates afterwards. setMember writes
       * straight into obj, so an entry that faults stops the loop with the earlier entries already
       * applied.
       */
      public void update(AdminUserOrGroupPermissionData obj,
            Map<String, Object> attrMap)
      {
         for (Map.Entry<String, Object> e: attrMap.entrySet()) {
            setMember(obj, e.getKey(), e.getValue(), true);
         }
         validate(obj);
      }

      // -----------------------------------------------------------------------
      // ServerUtil implementation
      // -----------------------------------------------------------------------

      @Override
      public Class<AdminUserOrGroupPermissionData> getDataObjectClass() {
         return AdminUserOrGroupPermissionData.class;
      }

      @Override
      public AdminUserOrGroupPermissionData create() {
         return new AdminUserOrGroupPermissionData();
      }

      @Override
      public void read(
            AdminUserOrGroupPermissionData obj,
            DALEntityDefinition entityDefn,
            DALPartialObject partObj)
      {
         // Routes each attribute in the partial object through setMember with isUpdate false, so
         // unrelated attributes are skipped.
         for (Map.Entry<String, Object> entry: entityDefn.entrySet(partObj)) {
            setMember(obj, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(
            AdminUserOrGroupPermissionData obj,
            DALEntityDefinition entityDefn,
            DALPartialObject partObj)
      {
         // Writes permissions only when the entity definition declares the attribute. A null field
         // is written as an empty list, not skipped.
         if (null != entityDefn.getAttrDefn(cNamePermissions)) {
            entityDefn.setInPartialObject(partObj, cNamePermissions, getPermissions(obj));
         }
      }

      /**
       * For permissions, a null query value becomes an empty list, and a PermissionId array is
       * copied into a list in order. Any other name faults as unknown.
       */
      @Override
      public Object checkForQuery(String memberName, Object value)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         if (memberName.equals(cNamePermissions)) {
            List<com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId> retList = new ArrayList<com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId>();
            if (value == null) {
               return retList;
            }
            try {
               com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId[] array =
                  (com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId[]) value;
               for (com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId arrayElement: array) {
                  retList.add(arrayElement);
               }
               return retList;
            }
            catch (ClassCastException e) {
               // Reached when value is not a PermissionId array. This includes a List, even though
               // setPermissions would accept one.
               throw FaultUtil.createInvalidType(memberName,
                     com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId[].class,
                     "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.");
      }

      @Override
      public Class<?> getClass(String memberName)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         if (memberName.equals(cNamePermissions)) {
            // The array class is reported; setMember also accepts a List for this member.
            return com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId[].class;
         }
         throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.");
      }

      /**
       * Contains no checks, so validating permission data never faults.
       */
      public void validate(AdminUserOrGroupPermissionData obj)
      {
      }

      /**
       * Returns an empty list whatever the inputs, so changes to permissions never show up in a
       * diff.
       */
      @Override
      public List<ChangeDescription> diff(
            AdminUserOrGroupPermissionData obj1,
            AdminUserOrGroupPermissionData obj2)
      {
         return new ArrayList<ChangeDescription>();
      }
   }

   // -----------------------------------------------------------------------
   // AdminUserOrGroupLoginView
   // -----------------------------------------------------------------------

   class AdminUserOrGroupLoginViewUtil
         implements ServerUtil<AdminUserOrGroup.AdminUserOrGroupLoginView> {
      /**
       * Empty or the caller's prefix plus a dot, prepended to each of the four member names below.
       */
      private final String prefix;
      private final String cNameId;
      private final String cNamePrivilegesInfo;
      private final String cNameGlobalPrivilegesInfo;
      private final String cNameHelpdeskAdmin;

      public AdminUserOrGroupLoginViewUtil() {
         this(null);
      }

      /**
       * Example: prefix "login" gives "login.id", "login.privilegesInfo",
       * "login.globalPrivilegesInfo" and "login.helpdeskAdmin". A null prefix gives the bare
       * names.
       */
      public AdminUserOrGroupLoginViewUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameId = this.prefix + "id";
         cNamePrivilegesInfo = this.prefix + "privilegesInfo";
         cNameGlobalPrivilegesInfo = this.prefix + "globalPrivilegesInfo";
         cNameHelpdeskAdmin = this.prefix + "helpdeskAdmin";
      }

      /**
       * Exposes the prefix so an owning util can route names by startsWith.
       */
      public String getPrefix() {
         return prefix;
      }

      // -----------------------------------------------------------------------
      // Getters
      // -----------------------------------------------------------------------

      public List<AdminUserOrGroupPrivilegesInfo> getPrivilegesInfo(AdminUserOrGroupLoginView obj)
      {
         // Copies the array into a new list for write, turning a null array into an empty list.
         List<AdminUserOrGroupPrivilegesInfo> retList = new ArrayList<AdminUserOrGroupPrivilegesInfo>();
         if (obj.privilegesInfo == null) {
            return retList;
         }
         for (com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.AdminUserOrGroupPrivilegesInfo value: obj.privilegesInfo) {
            retList.add(value);
         }
         return retList;
      }

      public List<GlobalAdminUserOrGroupPrivilegesInfo> getGlobalPrivilegesInfo(AdminUserOrGroupLoginView obj)
      {
         // Same copy for the global entries: a null field gives an empty list, and the result is
         // separate from obj.
         List<GlobalAdminUserOrGroupPrivilegesInfo> retList = new ArrayList<GlobalAdminUserOrGroupPrivilegesInfo>();
         if (obj.globalPrivilegesInfo == null) {
            return retList;
         }
         for (com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.GlobalAdminUserOrGroupPrivilegesInfo value: obj.globalPrivilegesInfo) {
            retList.add(value);
         }
         return retList;
      }

      // -----------------------------------------------------------------------
      // Setters
      // -----------------------------------------------------------------------

      public void setId(AdminUserOrGroupLoginView target, Object value)
      {
         // Null faults, so id must be non-null wherever it appears in a partial object or an
         // update map.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameId,
                  "A null value is invalid.");
         }
         else if (value instanceof com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId) {
            target.id = (com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId) value;
         }
         else {
            throw FaultUtil.createInvalidType(cNameId,
                  com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setPrivilegesInfo(AdminUserOrGroupLoginView target, Object value)
      {
         // Unlike globalPrivilegesInfo, this member faults on null. An empty list still passes
         // this check and is then stored as null by the list overload.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNamePrivilegesInfo,
                  "A null value is invalid.");
         }
         else if (value instanceof List<?>) {
            setPrivilegesInfo(target, (List<com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.AdminUserOrGroupPrivilegesInfo>) value);
         }
         else if (value instanceof com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.AdminUserOrGroupPrivilegesInfo[]) {
            // An array is stored by reference, and an empty array remains an empty array.
            target.privilegesInfo = (com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.AdminUserOrGroupPrivilegesInfo[]) value;
         }
         else {
            throw FaultUtil.createInvalidType(cNamePrivilegesInfo,
                  com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.AdminUserOrGroupPrivilegesInfo[].class,
                  "Invalid argument type for this member.");
         }
      }

      public void setGlobalPrivilegesInfo(AdminUserOrGroupLoginView target, Object value)
      {
         // Null clears the field, so the global entries are optional, while privilegesInfo is not.
         if (value == null) {
            target.globalPrivilegesInfo = null;
         }
         else if (value instanceof List<?>) {
            setGlobalPrivilegesInfo(target, (List<com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.GlobalAdminUserOrGroupPrivilegesInfo>) value);
         }
         else if (value instanceof com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.GlobalAdminUserOrGroupPrivilegesInfo[]) {
            target.globalPrivilegesInfo = (com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.GlobalAdminUserOrGroupPrivilegesInfo[]) value;
         }
         else {
            throw FaultUtil.createInvalidType(cNameGlobalPrivilegesInfo,
                  com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.GlobalAdminUserOrGroupPrivilegesInfo[].class,
                  "Invalid argument type for this member.");
         }
      }

      public void setHelpdeskAdmin(AdminUserOrGroupLoginView target, Object value)
      {
         // Only a Boolean is accepted. Null faults, and other types fault as invalid, including a
         // String such as "true".
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameHelpdeskAdmin,
                  "A null value is invalid.");
         }
         else if (value instanceof Boolean) {
            target.helpdeskAdmin = (Boolean) value;
         }
         else {
            throw FaultUtil.createInvalidType(cNameHelpdeskAdmin,
                  Boolean.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Copies the list into a new array in iteration order; a null or empty list clears the
       * field.
       */
      public void setPrivilegesInfo(AdminUserOrGroupLoginView target, List<com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.AdminUserOrGroupPrivilegesInfo> values)
      {
         if (values == null || values.isEmpty()) {
            target.privilegesInfo = null;
         }
         else {
            target.privilegesInfo = new com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.AdminUserOrGroupPrivilegesInfo[values.size()];
            int i = 0;
            for (com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.AdminUserOrGroupPrivilegesInfo item: values) {
               target.privilegesInfo[i++] = item;
            }
         }
      }

      /**
       * Same copy as the non-global overload, so an empty list and null leave the field null
       * alike.
       */
      public void setGlobalPrivilegesInfo(AdminUserOrGroupLoginView target, List<com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.GlobalAdminUserOrGroupPrivilegesInfo> values)
      {
         if (values == null || values.isEmpty()) {
            target.globalPrivilegesInfo = null;
         }
         else {
            target.globalPrivilegesInfo = new com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.GlobalAdminUserOrGroupPrivilegesInfo[values.size()];
            int i = 0;
            for (com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.GlobalAdminUserOrGroupPrivilegesInfo item: values) {
               target.globalPrivilegesInfo[i++] = item;
            }
         }
      }

      /**
       * All four members may be written on update. Each exact name goes to its own setter, so the
       * null and type rules are those of that setter. Unknown names fault only on update, which
       * lets read skip attributes this view does not hold.
       */
      public void setMember(AdminUserOrGroupLoginView obj, String memberName, Object value, boolean isUpdate)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         if (memberName.equals(cNameId)) {
            setId(obj, value);
            return;
         }
         if (memberName.equals(cNamePrivilegesInfo)) {
            setPrivilegesInfo(obj, value);
            return;
         }
         if (memberName.equals(cNameGlobalPrivilegesInfo)) {
            setGlobalPrivilegesInfo(obj, value);
            return;
         }
         if (memberName.equals(cNameHelpdeskAdmin)) {
            setHelpdeskAdmin(obj, value);
            return;
         }
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Invalid member name.");
         }
      }

      /**
       * Applies entries in map order and then validates every privilege entry. setMember writes
       * straight into obj, so a fault partway leaves the earlier entries applied.
       */
      public void update(AdminUserOrGroupLoginView obj,
            Map<String, Object> attrMap)
      {
         for (Map.Entry<String, Object> e: attrMap.entrySet()) {
            setMember(obj, e.getKey(), e.getValue(), true);
         }
         validate(obj);
      }

      // -----------------------------------------------------------------------
      // ServerUtil implementation
      // -----------------------------------------------------------------------

      @Override
      public Class<AdminUserOrGroupLoginView> getDataObjectClass() {
         return AdminUserOrGroupLoginView.class;
      }

      @Override
      public AdminUserOrGroupLoginView create() {
         return new AdminUserOrGroupLoginView();
      }

      @Override
      public void read(
            AdminUserOrGroupLoginView obj,
            DALEntityDefinition entityDefn,
            DALPartialObject partObj)
      {
         // Routes each attribute in the partial object through setMember with isUpdate false; null
         // values for id, privilegesInfo or helpdeskAdmin still fault in their setters.
         for (Map.Entry<String, Object> entry: entityDefn.entrySet(partObj)) {
            setMember(obj, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(
            AdminUserOrGroupLoginView obj,
            DALEntityDefinition entityDefn,
            DALPartialObject partObj)
      {
         // Each member is written only if the entity definition declares it. id and helpdeskAdmin
         // are written as their field values, and the two arrays as fresh lists from the getters,
         // which are empty when a field is null.
         if (null != entityDefn.getAttrDefn(cNameId)) {
            entityDefn.setInPartialObject(partObj, cNameId, obj.id);
         }
         if (null != entityDefn.getAttrDefn(cNamePrivilegesInfo)) {
            entityDefn.setInPartialObject(partObj, cNamePrivilegesInfo, getPrivilegesInfo(obj));
         }
         if (null != entityDefn.getAttrDefn(cNameGlobalPrivilegesInfo)) {
            entityDefn.setInPartialObject(partObj, cNameGlobalPrivilegesInfo, getGlobalPrivilegesInfo(obj));
         }
         if (null != entityDefn.getAttrDefn(cNameHelpdeskAdmin)) {
            entityDefn.setInPartialObject(partObj, cNameHelpdeskAdmin, obj.helpdeskAdmin);
         }
      }

      @Override
      public Object checkForQuery(String memberName, Object value)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         if (memberName.equals(cNameId)) {
            try {
               // A null id passes the cast and is returned as null; any other type becomes an
               // invalid-type fault.
               return (com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId) value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName,
                     com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId.class,
                     "Invalid argument type for this member.");
            }
         }
         // A null query value gives an empty list, and an array is copied into a list in order.
         // Any other type faults, a List included.
         if (memberName.equals(cNamePrivilegesInfo)) {
            List<com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.AdminUserOrGroupPrivilegesInfo> retList = new ArrayList<com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.AdminUserOrGroupPrivilegesInfo>();
            if (value == null) {
               return retList;
            }
            try {
               com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.AdminUserOrGroupPrivilegesInfo[] array =
                  (com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.AdminUserOrGroupPrivilegesInfo[]) value;
               for (com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.AdminUserOrGroupPrivilegesInfo arrayElement: array) {
                  retList.add(arrayElement);
               }
               return retList;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName,
                     com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.AdminUserOrGroupPrivilegesInfo[].class,
                     "Invalid argument type for this member.");
            }
         }
         // Same conversion for the global entries, checked against the global array type.
         if (memberName.equals(cNameGlobalPrivilegesInfo)) {
            List<com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.GlobalAdminUserOrGroupPrivilegesInfo> retList = new ArrayList<com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.GlobalAdminUserOrGroupPrivilegesInfo>();
            if (value == null) {
               return retList;
            }
            try {
               com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.GlobalAdminUserOrGroupPrivilegesInfo[] array =
                  (com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.GlobalAdminUserOrGroupPrivilegesInfo[]) value;
               for (com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.GlobalAdminUserOrGroupPrivilegesInfo arrayElement: array) {
                  retList.add(arrayElement);
               }
               return retList;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName,
                     com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.GlobalAdminUserOrGroupPrivilegesInfo[].class,
                     "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameHelpdeskAdmin)) {
            try {
               // The value is unboxed here and boxed again by the Object return type, so the
               // caller receives a Boolean; a non-Boolean value faults.
               return ((Boolean) value).booleanValue();
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName,
                     Boolean.class,
                     "Invalid argument type for this member.");
            }
         }
         // Any other name faults, because this view has no nested utils to forward names to.
         throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.");
      }

      /**
       * Arrays report their array class, which is the type setMember accepts besides a List.
       */
      @Override
      public Class<?> getClass(String memberName)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         if (memberName.equals(cNameId)) {
            return com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId.class;
         }
         if (memberName.equals(cNamePrivilegesInfo)) {
            return com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.AdminUserOrGroupPrivilegesInfo[].class;
         }
         if (memberName.equals(cNameGlobalPrivilegesInfo)) {
            return com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup.GlobalAdminUserOrGroupPrivilegesInfo[].class;
         }
         if (memberName.equals(cNameHelpdeskAdmin)) {
            return Boolean.class;
         }
         throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.");
      }

      /**
       * Validates each privilege entry with a new util whose prefix includes the array index, so a
       * fault names the exact element. Example: with no outer prefix, entry 0 gets the prefix
       * "privilegesInfo[0]", and its third child is checked by a util built with
       * "privilegesInfo[0].children[2]".
       */
      public void validate(AdminUserOrGroupLoginView obj)
      {
         if (obj.privilegesInfo != null) {
            for (int i=0; i < obj.privilegesInfo.length; ++i) {
               // The index is part of the prefix, so a separate util is needed for each element.
               AdminUserOrGroupPrivilegesInfoUtil util = new AdminUserOrGroupPrivilegesInfoUtil(cNamePrivilegesInfo + "[" + i + "]");
               util.validate(obj.privilegesInfo[i]);
            }
         }
         // A null array is skipped, but each element of a non-null array, null or not, is passed
         // to the element util.
         if (obj.globalPrivilegesInfo != null) {
            for (int i=0; i < obj.globalPrivilegesInfo.length; ++i) {
               GlobalAdminUserOrGroupPrivilegesInfoUtil util = new GlobalAdminUserOrGroupPrivilegesInfoUtil(cNameGlobalPrivilegesInfo + "[" + i + "]");
               util.validate(obj.globalPrivilegesInfo[i]);
            }
         }
      }

      /**
       * Compares only id and helpdeskAdmin, treating a null object as one whose members are all
       * null. Differences in the two privilege arrays produce no entries.
       */
      @Override
      public List<ChangeDescription> diff(
            AdminUserOrGroupLoginView obj1,
            AdminUserOrGroupLoginView obj2)
      {
         List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();
         com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId obj1_id = obj1 == null ? null : obj1.id;
         com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId obj2_id = obj2 == null ? null : obj2.id;
         if (!DiffUtil.equals(obj1_id, obj2_id)) {
            changeList.add(new ChangeDescription(cNameId,
                  ChangeType.MODIFY,
                  DiffUtil.objectToString(obj1_id),
                  DiffUtil.objectToString(obj2_id)));
         }
         // Example: helpdeskAdmin false in obj1 and true in obj2 gives one MODIFY entry for
         // "helpdeskAdmin" from the string of false to the string of true.
         Boolean obj1_helpdeskAdmin = obj1 == null ? null : obj1.helpdeskAdmin;
         Boolean obj2_helpdeskAdmin = obj2 == null ? null : obj2.helpdeskAdmin;
         if (!DiffUtil.equals(obj1_helpdeskAdmin, obj2_helpdeskAdmin)) {
            changeList.add(new ChangeDescription(cNameHelpdeskAdmin,
                  ChangeType.MODIFY,
                  DiffUtil.objectToString(obj1_helpdeskAdmin),
                  DiffUtil.objectToString(obj2_helpdeskAdmin)));
         }
         return changeList;
      }
      /**
       * Default value of the helpdeskAdmin member.
       */
      public static final boolean DEFAULT_HELPDESK_ADMIN = false;
   }

   // -----------------------------------------------------------------------
   // AdminUserOrGroupPrivilegesInfo
   // -----------------------------------------------------------------------

   class AdminUserOrGroupPrivilegesInfoUtil
         implements ServerUtil<AdminUserOrGroupPrivilegesInfo> {
      /**
       * Empty or the caller's prefix plus a dot. LoginView validation passes indexed names, so the
       * prefix is, for example, "privilegesInfo[0].".
       */
      private final String prefix;
      private final String cNameAccessGroupId;
      private final String cNameAccessGroupName;
      private final String cNamePrivileges;
      private final String cNameChildren;

      public AdminUserOrGroupPrivilegesInfoUtil() {
         this(null);
      }

      /**
       * Example: prefix "privilegesInfo[0]" gives "privilegesInfo[0].accessGroupId",
       * "privilegesInfo[0].accessGroupName", "privilegesInfo[0].privileges" and
       * "privilegesInfo[0].children".
       */
      public AdminUserOrGroupPrivilegesInfoUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameAccessGroupId = this.prefix + "accessGroupId";
         cNameAccessGroupName = this.prefix + "accessGroupName";
         cNamePrivileges = this.prefix + "privileges";
         cNameChildren = this.prefix + "children";
      }

      public String getPrefix() {
         return prefix;
      }

      // -----------------------------------------------------------------------
      // Getters
      // -----------------------------------------------------------------------

      public List<String> getPrivileges(AdminUserOrGroupPrivilegesInfo obj)
      {
         // Returns the privilege strings as a new list; a null array becomes an empty list.
         List<String> retList = new ArrayList<String>();
         if (obj.privileges == null) {
            return retList;
         }
         for (String value: obj.privileges) {
            retList.add(value);
         }
         return retList;
      }

      public List<AccessGroupSummaryView> getChildren(AdminUserOrGroupPrivilegesInfo obj)
      {
         // Returns the children as a new list, empty when the array is null, for use by write.
         List<AccessGroupSummaryView> retList = new ArrayList<AccessGroupSummaryView>();
         if (obj.children == null) {
            return retList;
         }
         for (com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup.AccessGroupSummaryView value: obj.children) {
            retList.add(value);
         }
         return retList;
      }

      // -----------------------------------------------------------------------
      // Setters
      // -----------------------------------------------------------------------

      public void setAccessGroupId(AdminUserOrGroupPrivilegesInfo target, Object value)
      {
         // Null faults, so accessGroupId is required whenever it is set through setMember.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameAccessGroupId,
                  "A null value is invalid.");
         }
         else if (value instanceof com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId) {
            target.accessGroupId = (com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId) value;
         }
         else {
            throw FaultUtil.createInvalidType(cNameAccessGroupId,
                  com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setAccessGroupName(AdminUserOrGroupPrivilegesInfo target, Object value)
      {
         // Any String is accepted, the empty string included; null faults.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameAccessGroupName,
                  "A null value is invalid.");
         }
         else if (value instanceof String) {
            target.accessGroupName = (String) value;
         }
         else {
            throw FaultUtil.createInvalidType(cNameAccessGroupName,
                  String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setPrivileges(AdminUserOrGroupPrivilegesInfo target, Object value)
      {
         // Null faults, but an empty list passes and is then stored as null by the list overload,
         // so getPrivileges returns an empty list either way.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNamePrivileges,
                  "A null value is invalid.");
         }
         else if (value instanceof List<?>) {
            setPrivileges(target, (List<String>) value);
         }
         else if (value instanceof String[]) {
            // A String array is stored by reference and not copied.
            target.privileges = (String[]) value;
         }
         else {
            throw FaultUtil.createInvalidType(cNamePrivileges,
                  String[].class,
                  "Invalid argument type for this member.");
         }
      }

      public void setChildren(AdminUserOrGroupPrivilegesInfo target, Object value)
      {
         // Null clears children, so an entry may have no child groups.
         if (value == null) {
            target.children = null;
         }
         else if (value instanceof List<?>) {
            setChildren(target, (List<com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup.AccessGroupSummaryView>) value);
         }
         else if (value instanceof com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup.AccessGroupSummaryView[]) {
            target.children = (com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup.AccessGroupSummaryView[]) value;
         }
         else {
            throw FaultUtil.createInvalidType(cNameChildren,
                  com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup.AccessGroupSummaryView[].class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Null or empty clears the field; otherwise the strings are copied into a new array in list
       * order.
       */
      public void setPrivileges(AdminUserOrGroupPrivilegesInfo target, List<String> values)
      {
         if (values == null || values.isEmpty()) {
            target.privileges = null;
         }
         else {
            target.privileges = new String[values.size()];
            int i = 0;
            for (String item: values) {
               target.privileges[i++] = item;
            }
         }
      }

      /**
       * Copies the child summaries into a new array of the list's size, keeping their order.
       */
      public void setChildren(AdminUserOrGroupPrivilegesInfo target, List<com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup.AccessGroupSummaryView> values)
      {
         if (values == null || values.isEmpty()) {
            target.children = null;
         }
         else {
            target.children = new com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup.AccessGroupSummaryView[values.size()];
            int i = 0;
            for (com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup.AccessGroupSummaryView item: values) {
               target.children[i++] = item;
            }
         }
      }

      /**
       * All four members may be written on update; unknown names fault only when isUpdate is true.
       */
      public void setMember(AdminUserOrGroupPrivilegesInfo obj, String memberName, Object value, boolean isUpdate)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         if (memberName.equals(cNameAccessGroupId)) {
            setAccessGroupId(obj, value);
            return;
         }
         if (memberName.equals(cNameAccessGroupName)) {
            setAccessGroupName(obj, value);
            return;
         }
         if (memberName.equals(cNamePrivileges)) {
            setPrivileges(obj, value);
            return;
         }
         if (memberName.equals(cNameChildren)) {
            setChildren(obj, value);
            return;
         }
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Invalid member name.");
         }
      }

      /**
       * Applies each entry in map order and then validates the children. An entry that faults
       * stops the loop after the earlier entries have been applied.
       */
      public void update(AdminUserOrGroupPrivilegesInfo obj,
            Map<String, Object> attrMap)
      {
         for (Map.Entry<String, Object> e: attrMap.entrySet()) {
            setMember(obj, e.getKey(), e.getValue(), true);
         }
         validate(obj);
      }

      // -----------------------------------------------------------------------
      // ServerUtil implementation
      // -----------------------------------------------------------------------

      @Override
      public Class<AdminUserOrGroupPrivilegesInfo> getDataObjectClass() {
         return AdminUserOrGroupPrivilegesInfo.class;
      }

      @Override
      public AdminUserOrGroupPrivilegesInfo create() {
         return new AdminUserOrGroupPrivilegesInfo();
      }

      @Override
      public void read(
            AdminUserOrGroupPrivilegesInfo obj,
            DALEntityDefinition entityDefn,
            DALPartialObject partObj)
      {
         // Routes every attribute through setMember with isUpdate false. A null accessGroupId,
         // accessGroupName or privileges value faults there.
         for (Map.Entry<String, Object> entry: entityDefn.entrySet(partObj)) {
            setMember(obj, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(
            AdminUserOrGroupPrivilegesInfo obj,
            DALEntityDefinition entityDefn,
            DALPartialObject partObj)
      {
         // accessGroupId and accessGroupName are written as their field values, null included.
         // privileges and children are written as fresh lists, empty when the field is null. Each
         // is written only if its attribute is declared.
         if (null != entityDefn.getAttrDefn(cNameAccessGroupId)) {
            entityDefn.setInPartialObject(partObj, cNameAccessGroupId, obj.accessGroupId);
         }
         if (null != entityDefn.getAttrDefn(cNameAccessGroupName)) {
            entityDefn.setInPartialObject(partObj, cNameAccessGroupName, obj.accessGroupName);
         }
         if (null != entityDefn.getAttrDefn(cNamePrivileges)) {
            entityDefn.setInPartialObject(partObj, cNamePrivileges, getPrivileges(obj));
         }
         if (null != entityDefn.getAttrDefn(cNameChildren)) {
            entityDefn.setInPartialObject(partObj, cNameChildren, getChildren(obj));
         }
      }

      @Override
      public Object checkForQuery(String memberName, Object value)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         if (memberName.equals(cNameAccessGroupId)) {
            try {
               // A null value is returned as null; a value of another type faults as invalid.
               return (com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId) value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName,
                     com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId.class,
                     "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameAccessGroupName)) {
            try {
               // A null name passes through as null; a non-String value faults.
               return (String) value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName,
                     String.class,
                     "Invalid argument type for this member.");
            }
         }
         // A null value gives an empty list, and a String array is copied into a list in order.
         // Any other type faults, a List included.
         if (memberName.equals(cNamePrivileges)) {
            List<String> retList = new ArrayList<String>();
            if (value == null) {
               return retList;
            }
            try {
               String[] array =
                  (String[]) value;
               for (String arrayElement: array) {
                  retList.add(arrayElement);
               }
               return retList;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName,
                     String[].class,
                     "Invalid argument type for this member.");
            }
         }
         // Same conversion for child summaries: null gives an empty list, an array becomes a list,
         // and other types fault.
         if (memberName.equals(cNameChildren)) {
            List<com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup.AccessGroupSummaryView> retList = new ArrayList<com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup.AccessGroupSummaryView>();
            if (value == null) {
               return retList;
            }
            try {
               com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup.AccessGroupSummaryView[] array =
                  (com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup.AccessGroupSummaryView[]) value;
               for (com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup.AccessGroupSummaryView arrayElement: array) {
                  retList.add(arrayElement);
               }
               return retList;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName,
                     com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup.AccessGroupSummaryView[].class,
                     "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.");
      }

      /**
       * Reports the array classes for privileges and children and faults on any unknown name.
       */
      @Override
      public Class<?> getClass(String memberName)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         if (memberName.equals(cNameAccessGroupId)) {
            return com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId.class;
         }
         if (memberName.equals(cNameAccessGroupName)) {
            return String.class;
         }
         if (memberName.equals(cNamePrivileges)) {
            return String[].class;
         }
         if (memberName.equals(cNameChildren)) {
            return com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup.AccessGroupSummaryView[].class;
         }
         throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.");
      }

      /**
       * Only children are validated, each by a util whose prefix includes its index, for example
       * "children[1]" with no outer prefix. The name, id and privileges are not checked.
       */
      public void validate(AdminUserOrGroupPrivilegesInfo obj)
      {
         if (obj.children != null) {
            for (int i=0; i < obj.children.length; ++i) {
               AccessGroupUtil.AccessGroupSummaryViewUtil util = new AccessGroupUtil.AccessGroupSummaryViewUtil(cNameChildren + "[" + i + "]");
               util.validate(obj.children[i]);
            }
         }
      }

      /**
       * Reports changes to accessGroupId and accessGroupName only; privileges and children are not
       * compared. A null object counts as all members null.
       */
      @Override
      public List<ChangeDescription> diff(
            AdminUserOrGroupPrivilegesInfo obj1,
            AdminUserOrGroupPrivilegesInfo obj2)
      {
         List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();
         com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId obj1_accessGroupId = obj1 == null ? null : obj1.accessGroupId;
         com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId obj2_accessGroupId = obj2 == null ? null : obj2.accessGroupId;
         if (!DiffUtil.equals(obj1_accessGroupId, obj2_accessGroupId)) {
            changeList.add(new ChangeDescription(cNameAccessGroupId,
                  ChangeType.MODIFY,
                  DiffUtil.objectToString(obj1_accessGroupId),
                  DiffUtil.objectToString(obj2_accessGroupId)));
         }
         String obj1_accessGroupName = obj1 == null ? null : obj1.accessGroupName;
         String obj2_accessGroupName = obj2 == null ? null : obj2.accessGroupName;
         if (!DiffUtil.equals(obj1_accessGroupName, obj2_accessGroupName)) {
            changeList.add(new ChangeDescription(cNameAccessGroupName,
                  ChangeType.MODIFY,
                  DiffUtil.objectToString(obj1_accessGroupName),
                  DiffUtil.objectToString(obj2_accessGroupName)));
         }
         return changeList;
      }
   }

   // -----------------------------------------------------------------------
   // GlobalAdminUserOrGroupPrivilegesInfo
   // -----------------------------------------------------------------------

   class GlobalAdminUserOrGroupPrivilegesInfoUtil
         implements ServerUtil<GlobalAdminUserOrGroupPrivilegesInfo> {
      /**
       * Empty or the caller's prefix plus a dot. LoginView validation passes names such as
       * "globalPrivilegesInfo[0]".
       */
      private final String prefix;
      private final String cNameGlobalAccessGroupId;
      private final String cNameGlobalAccessGroupName;
      private final String cNamePrivileges;
      private final String cNameChildren;

      public GlobalAdminUserOrGroupPrivilegesInfoUtil() {
         this(null);
      }

      /**
       * Example: prefix "globalPrivilegesInfo[1]" gives
       * "globalPrivilegesInfo[1].globalAccessGroupId" and the matching names for the name,
       * privileges and children members.
       */
      public GlobalAdminUserOrGroupPrivilegesInfoUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameGlobalAccessGroupId = this.prefix + "globalAccessGroupId";
         cNameGlobalAccessGroupName = this.prefix + "globalAccessGroupName";
         cNamePrivileges = this.prefix + "privileges";
         cNameChildren = this.prefix + "children";
      }

      public String getPrefix() {
         return prefix;
      }

      // -----------------------------------------------------------------------
      // Getters
      // -----------------------------------------------------------------------

      public List<String> getPrivileges(GlobalAdminUserOrGroupPrivilegesInfo obj)
      {
         // Returns the privilege strings as a new list; a null array gives an empty list.
         List<String> retList = new ArrayList<String>();
         if (obj.privileges == null) {
            return retList;
         }
         for (String value: obj.privileges) {
            retList.add(value);
         }
         return retList;
      }

      public List<GlobalAccessGroupSummaryView> getChildren(GlobalAdminUserOrGroupPrivilegesInfo obj)
      {
         // Returns the global child summaries as a new list, empty when the field is null.
         List<GlobalAccessGroupSummaryView> retList = new ArrayList<GlobalAccessGroupSummaryView>();
         if (obj.children == null) {
            return retList;
         }
         for (com.vmware.vdi.vlsi.binding.vdi.users.GlobalAccessGroup.GlobalAccessGroupSummaryView value: obj.children) {
            retList.add(value);
         }
         return retList;
      }

      // -----------------------------------------------------------------------
      // Setters
      // -----------------------------------------------------------------------

      public void setGlobalAccessGroupId(GlobalAdminUserOrGroupPrivilegesInfo target, Object value)
      {
         // Unlike the non-global entry, a null id is accepted and clears the field.
         if (value == null) {
            target.globalAccessGroupId = null;
         }
         else if (value instanceof com.vmware.vdi.vlsi.binding.vdi.entity.GlobalAccessGroupId) {
            target.globalAccessGroupId = (com.vmware.vdi.vlsi.binding.vdi.entity.GlobalAccessGroupId) value;
         }
         else {
            throw FaultUtil.createInvalidType(cNameGlobalAccessGroupId,
                  com.vmware.vdi.vlsi.binding.vdi.entity.GlobalAccessGroupId.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setGlobalAccessGroupName(GlobalAdminUserOrGroupPrivilegesInfo target, Object value)
      {
         // The name is still required: null faults, while any String, empty included, is stored.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameGlobalAccessGroupName,
                  "A null value is invalid.");
         }
         else if (value instanceof String) {
            target.globalAccessGroupName = (String) value;
         }
         else {
            throw FaultUtil.createInvalidType(cNameGlobalAccessGroupName,
                  String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setPrivileges(GlobalAdminUserOrGroupPrivilegesInfo target, Object value)
      {
         // Null clears privileges here, whereas the non-global entry faults on null privileges.
         if (value == null) {
            target.privileges = null;
         }
         else if (value instanceof List<?>) {
            setPrivileges(target, (List<String>) value);
         }
         else if (value instanceof String[]) {
            // The array is stored by reference; an empty array stays empty and does not become
            // null.
            target.privileges = (String[]) value;
         }
         else {
            throw FaultUtil.createInvalidType(cNamePrivileges,
                  String[].class,
                  "Invalid argument type for this member.");
         }
      }

      public void setChildren(GlobalAdminUserOrGroupPrivilegesInfo target, Object value)
      {
         // Null clears children, matching the non-global entry.
         if (value == null) {
            target.children = null;
         }
         else if (value instanceof List<?>) {
            setChildren(target, (List<com.vmware.vdi.vlsi.binding.vdi.users.GlobalAccessGroup.GlobalAccessGroupSummaryView>) value);
         }
         else if (value instanceof com.vmware.vdi.vlsi.binding.vdi.users.GlobalAccessGroup.GlobalAccessGroupSummaryView[]) {
            target.children = (com.vmware.vdi.vlsi.binding.vdi.users.GlobalAccessGroup.GlobalAccessGroupSummaryView[]) value;
         }
         else {
            throw FaultUtil.createInvalidType(cNameChildren,
                  com.vmware.vdi.vlsi.binding.vdi.users.GlobalAccessGroup.GlobalAccessGroupSummaryView[].class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Null or empty lists clear the field; otherwise the strings are copied into a new array in
       * list order.
       */
      public void setPrivileges(GlobalAdminUserOrGroupPrivilegesInfo target, List<String> values)
      {
         if (values == null || values.isEmpty()) {
            target.privileges = null;
         }
         else {
            target.privileges = new String[values.size()];
            int i = 0;
            for (String item: values) {
               target.privileges[i++] = item;
            }
         }
      }

      /**
       * Copies the global child summaries into a new array in the list's order.
       */
      public void setChildren(GlobalAdminUserOrGroupPrivilegesInfo target, List<com.vmware.vdi.vlsi.binding.vdi.users.GlobalAccessGroup.GlobalAccessGroupSummaryView> values)
      {
         if (values == null || values.isEmpty()) {
            target.children = null;
         }
         else {
            target.children = new com.vmware.vdi.vlsi.binding.vdi.users.GlobalAccessGroup.GlobalAccessGroupSummaryView[values.size()];
            int i = 0;
            for (com.vmware.vdi.vlsi.binding.vdi.users.GlobalAccessGroup.GlobalAccessGroupSummaryView item: values) {
               target.children[i++] = item;
            }
         }
      }

      /**
       * All four members may be written on update; each name goes to its setter, and unknown names
       * fault only on update.
       */
      public void setMember(GlobalAdminUserOrGroupPrivilegesInfo obj, String memberName, Object value, boolean isUpdate)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         if (memberName.equals(cNameGlobalAccessGroupId)) {
            setGlobalAccessGroupId(obj, value);
            return;
         }
         if (memberName.equals(cNameGlobalAccessGroupName)) {
            setGlobalAccessGroupName(obj, value);
            return;
         }
         if (memberName.equals(cNamePrivileges)) {
            setPrivileges(obj, value);
            return;
         }
         if (memberName.equals(cNameChildren)) {
            setChildren(obj, value);
            return;
         }
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Invalid member name.");
         }
      }

      /**
       * Applies each entry in map order and then validates the children. A fault partway leaves
       * the earlier entries applied to obj.
       */
      public void update(GlobalAdminUserOrGroupPrivilegesInfo obj,
            Map<String, Object> attrMap)
      {
         for (Map.Entry<String, Object> e: attrMap.entrySet()) {
            setMember(obj, e.getKey(), e.getValue(), true);
         }
         validate(obj);
      }

      // -----------------------------------------------------------------------
      // ServerUtil implementation
      // -----------------------------------------------------------------------

      @Override
      public Class<GlobalAdminUserOrGroupPrivilegesInfo> getDataObjectClass() {
         return GlobalAdminUserOrGroupPrivilegesInfo.class;
      }

      @Override
      public GlobalAdminUserOrGroupPrivilegesInfo create() {
         return new GlobalAdminUserOrGroupPrivilegesInfo();
      }

      @Override
      public void read(
            GlobalAdminUserOrGroupPrivilegesInfo obj,
            DALEntityDefinition entityDefn,
            DALPartialObject partObj)
      {
         // Routes every attribute through setMember with isUpdate false. Of this type's members,
         // only a null name faults here.
         for (Map.Entry<String, Object> entry: entityDefn.entrySet(partObj)) {
            setMember(obj, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(
            GlobalAdminUserOrGroupPrivilegesInfo obj,
            DALEntityDefinition entityDefn,
            DALPartialObject partObj)
      {
         // Writes each declared attribute: the id and name as field values, null included, and
         // privileges and children as fresh lists that are empty when a field is null.
         if (null != entityDefn.getAttrDefn(cNameGlobalAccessGroupId)) {
            entityDefn.setInPartialObject(partObj, cNameGlobalAccessGroupId, obj.globalAccessGroupId);
         }
         if (null != entityDefn.getAttrDefn(cNameGlobalAccessGroupName)) {
            entityDefn.setInPartialObject(partObj, cNameGlobalAccessGroupName, obj.globalAccessGroupName);
         }
         if (null != entityDefn.getAttrDefn(cNamePrivileges)) {
            entityDefn.setInPartialObject(partObj, cNamePrivileges, getPrivileges(obj));
         }
         if (null != entityDefn.getAttrDefn(cNameChildren)) {
            entityDefn.setInPartialObject(partObj, cNameChildren, getChildren(obj));
         }
      }

      @Override
      public Object checkForQuery(String memberName, Object value)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         if (memberName.equals(cNameGlobalAccessGroupId)) {
            try {
               // A null value is returned as null; any other type becomes an invalid-type fault.
               return (com.vmware.vdi.vlsi.binding.vdi.entity.GlobalAccessGroupId) value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName,
                     com.vmware.vdi.vlsi.binding.vdi.entity.GlobalAccessGroupId.class,
                     "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameGlobalAccessGroupName)) {
            try {
               // A null name passes through as null, and a non-String value faults.
               return (String) value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName,
                     String.class,
                     "Invalid argument type for this member.");
            }
         }
         // A null value gives an empty list, and a String array is copied into a list. Any other
         // type faults, a List included.
         if (memberName.equals(cNamePrivileges)) {
            List<String> retList = new ArrayList<String>();
            if (value == null) {
               return retList;
            }
            try {
               String[] array =
                  (String[]) value;
               for (String arrayElement: array) {
                  retList.add(arrayElement);
               }
               return retList;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName,
                     String[].class,
                     "Invalid argument type for this member.");
            }
         }
         // Same conversion for global child summaries, checked against their array type.
         if (memberName.equals(cNameChildren)) {
            List<com.vmware.vdi.vlsi.binding.vdi.users.GlobalAccessGroup.GlobalAccessGroupSummaryView> retList = new ArrayList<com.vmware.vdi.vlsi.binding.vdi.users.GlobalAccessGroup.GlobalAccessGroupSummaryView>();
            if (value == null) {
               return retList;
            }
            try {
               com.vmware.vdi.vlsi.binding.vdi.users.GlobalAccessGroup.GlobalAccessGroupSummaryView[] array =
                  (com.vmware.vdi.vlsi.binding.vdi.users.GlobalAccessGroup.GlobalAccessGroupSummaryView[]) value;
               for (com.vmware.vdi.vlsi.binding.vdi.users.GlobalAccessGroup.GlobalAccessGroupSummaryView arrayElement: array) {
                  retList.add(arrayElement);
               }
               return retList;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName,
                     com.vmware.vdi.vlsi.binding.vdi.users.GlobalAccessGroup.GlobalAccessGroupSummaryView[].class,
                     "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.");
      }

      /**
       * Reports each member's class, with the arrays as array classes; unknown names fault.
       */
      @Override
      public Class<?> getClass(String memberName)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         if (memberName.equals(cNameGlobalAccessGroupId)) {
            return com.vmware.vdi.vlsi.binding.vdi.entity.GlobalAccessGroupId.class;
         }
         if (memberName.equals(cNameGlobalAccessGroupName)) {
            return String.class;
         }
         if (memberName.equals(cNamePrivileges)) {
            return String[].class;
         }
         if (memberName.equals(cNameChildren)) {
            return com.vmware.vdi.vlsi.binding.vdi.users.GlobalAccessGroup.GlobalAccessGroupSummaryView[].class;
         }
         throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.");
      }

      /**
       * Validates each child with a util whose prefix includes its index, such as "children[0]"
       * with no outer prefix. A null children array is skipped, and no other member is checked.
       */
      public void validate(GlobalAdminUserOrGroupPrivilegesInfo obj)
      {
         if (obj.children != null) {
            for (int i=0; i < obj.children.length; ++i) {
               GlobalAccessGroupUtil.GlobalAccessGroupSummaryViewUtil util = new GlobalAccessGroupUtil.GlobalAccessGroupSummaryViewUtil(cNameChildren + "[" + i + "]");
               util.validate(obj.children[i]);
            }
         }
      }

      /**
       * Reports changes to globalAccessGroupId and globalAccessGroupName only, as MODIFY entries;
       * the privileges and children arrays are not compared.
       */
      @Override
      public List<ChangeDescription> diff(
            GlobalAdminUserOrGroupPrivilegesInfo obj1,
            GlobalAdminUserOrGroupPrivilegesInfo obj2)
      {
         List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();
         // A null object counts as having a null id. Example: diff(null, entry) with an id set
         // reports one MODIFY entry for the id, from DiffUtil's string for null to the id's
         // string.
         com.vmware.vdi.vlsi.binding.vdi.entity.GlobalAccessGroupId obj1_globalAccessGroupId = obj1 == null ? null : obj1.globalAccessGroupId;
         com.vmware.vdi.vlsi.binding.vdi.entity.GlobalAccessGroupId obj2_globalAccessGroupId = obj2 == null ? null : obj2.globalAccessGroupId;
         if (!DiffUtil.equals(obj1_globalAccessGroupId, obj2_globalAccessGroupId)) {
            changeList.add(new ChangeDescription(cNameGlobalAccessGroupId,
                  ChangeType.MODIFY,
                  DiffUtil.objectToString(obj1_globalAccessGroupId),
                  DiffUtil.objectToString(obj2_globalAccessGroupId)));
         }
         String obj1_globalAccessGroupName = obj1 == null ? null : obj1.globalAccessGroupName;
         String obj2_globalAccessGroupName = obj2 == null ? null : obj2.globalAccessGroupName;
         if (!DiffUtil.equals(obj1_globalAccessGroupName, obj2_globalAccessGroupName)) {
            changeList.add(new ChangeDescription(cNameGlobalAccessGroupName,
                  ChangeType.MODIFY,
                  DiffUtil.objectToString(obj1_globalAccessGroupName),
                  DiffUtil.objectToString(obj2_globalAccessGroupName)));
         }
         return changeList;
      }
   }
}
