/*
 * Two helper classes map the fields of an unauthenticated-access user's data object, and of the
 * info object that wraps it, to and from dotted member names. Generic server code uses them to
 * fill objects from a request map, load and store them in a DAL partial object, check query
 * values, look up member types and list field differences. Each helper builds its full member
 * names once in its constructor from an optional prefix. The info helper owns a data helper built
 * with the prefix "userData", so nested names such as "userData.loginName" are routed to it.
 * update() applies setMember with isUpdate true and then validates, while read() applies it with
 * isUpdate false.
 */
package com.vmware.vdi.vlsi.server.vdi.users;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.users.UnauthenticatedAccessUser;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.constants.vdi.users.SessionConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Utility module for {@link UnauthenticatedAccessUser.UnauthenticatedAccessUserData} and
 * {@link UnauthenticatedAccessUser.UnauthenticatedAccessUserInfo} classes
 */
public interface UnauthenticatedAccessUserUtil {

   /**
    * Handles the five members of UnauthenticatedAccessUserData. Its state is only the prefixed
    * member names, fixed in the constructor, so one instance can serve any number of data objects.
    */
   class UnauthenticatedAccessUserDataUtil implements ServerUtil<UnauthenticatedAccessUser.UnauthenticatedAccessUserData> {
      /** prefix for the members of the UnauthenticatedAccessUserData class */
      private final String prefix;

      // member names, with prefixes
      private final String cNameLoginName;
      private final String cNameUserId;
      private final String cNameDescription;
      private final String cNameHybridLogonConfig;
      private final String cNameHybridLogonPassword;

      /**
       * With no prefix the member names are bare, for example "loginName" and
       * "hybridLogonPassword".
       */
      public UnauthenticatedAccessUserDataUtil() {
         this(null);
      }

      /**
       * A prefix such as "userData" gets a dot appended, giving names like "userData.loginName". A
       * null prefix gives bare names. An empty but non-null prefix still gets the dot, giving
       * ".loginName".
       */
      public UnauthenticatedAccessUserDataUtil(String _prefix) {
         if (_prefix == null) {
            prefix = "";
         } else {
            prefix = _prefix + ".";
         }
         cNameLoginName = prefix+"loginName";
         cNameUserId = prefix+"userId";
         cNameDescription = prefix+"description";
         cNameHybridLogonConfig = prefix+"hybridLogonConfig";
         cNameHybridLogonPassword = prefix+"hybridLogonPassword";
      }

      /**
       * The returned prefix includes the trailing dot. The info helper matches nested names
       * against it with startsWith, so "userData." matches "userData.description" but not
       * "userDataX".
       */
      public String getPrefix() { return prefix; }

      /**
       * A null value clears the member. Any non-String value raises an invalid-type fault that
       * carries the full prefixed member name.
       */
      public void setLoginName(
         UnauthenticatedAccessUser.UnauthenticatedAccessUserData self,
         Object value
      )
      {
         if (value == null) {
            self.loginName = null;
         } else if (!(value instanceof String)) {
            throw FaultUtil.createInvalidType(cNameLoginName, String.class,
               "Invalid argument type for this member.");
         } else {
            self.loginName = (String) value;
         }
      }

      /**
       * Unlike the other setters, this one rejects null, so a data object filled through setMember
       * cannot have its userId cleared this way.
       */
      public void setUserId(
         UnauthenticatedAccessUser.UnauthenticatedAccessUserData self,
         Object value
      )
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameUserId, "A null value is invalid.");
         } else if (value instanceof UserOrGroupId) {
            self.userId = (UserOrGroupId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameUserId, UserOrGroupId.class,
               "Invalid argument type for this member.");
         }
      }

      public void setDescription(
         UnauthenticatedAccessUser.UnauthenticatedAccessUserData self,
         Object value
      )
      {
         if (value == null) {
            self.description = null;
         } else if (!(value instanceof String)) {
            throw FaultUtil.createInvalidType(cNameDescription, String.class,
               "Invalid argument type for this member.");
         } else {
            self.description = (String) value;
         }
      }

      public void setHybridLogonConfig(
         UnauthenticatedAccessUser.UnauthenticatedAccessUserData self,
         Object value
      )
      {
         if (value == null) {
            self.hybridLogonConfig = null;
         } else if (!(value instanceof String)) {
            throw FaultUtil.createInvalidType(cNameHybridLogonConfig, String.class,
               "Invalid argument type for this member.");
         } else {
            self.hybridLogonConfig = (String) value;
         }
      }

      /**
       * Only a SecureString is accepted here. A plain String password is rejected with an
       * invalid-type fault.
       */
      public void setHybridLogonPassword(
         UnauthenticatedAccessUser.UnauthenticatedAccessUserData self,
         Object value
      )
      {
         if (value == null) {
            self.hybridLogonPassword = null;
         } else if (!(value instanceof SecureString)) {
            throw FaultUtil.createInvalidType(cNameHybridLogonPassword, SecureString.class,
               "Invalid argument type for this member.");
         } else {
            self.hybridLogonPassword = (SecureString) value;
         }
      }

      /**
       * Set a member of a {@link UnauthenticatedAccessUser.UnauthenticatedAccessUserData}
       *
       * @param self     UnauthenticatedAccessUser.UnauthenticatedAccessUserData
       * @param name     member name
       * @param value    member value
       * @param isUpdate if this is being called from an 'update()' method. True if called on
       *                 'input' objects. false if it's being called on 'output' object.
       */
      public void setMember(
         UnauthenticatedAccessUser.UnauthenticatedAccessUserData self,
         String name,
         Object value,
         boolean isUpdate
      )
      {
         // A null name raises an invalid-argument fault that uses the literal text "null" as the
         // member name.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameLoginName)) {
            setLoginName(self, value);
         } else if (name.equals(cNameUserId)) {
            // userId is read-only for callers. It can be set while reading from the store
            // (isUpdate false) but is refused during update().
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            } else {
               setUserId(self, value);
            }
         } else if (name.equals(cNameDescription)) {
            setDescription(self, value);
         } else if (name.equals(cNameHybridLogonConfig)) {
            setHybridLogonConfig(self, value);
         } else if (name.equals(cNameHybridLogonPassword)) {
            setHybridLogonPassword(self, value);
         } else if (isUpdate) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Fill in data from a Map
       */
      public void update(UnauthenticatedAccessUser.UnauthenticatedAccessUserData self,
         Map<String, Object> data) {
         // Entries are applied in the map's iteration order. If one entry throws, the entries
         // already applied stay in self, because nothing is rolled back.
         for (Map.Entry<String, Object> entry: data.entrySet()) {
            setMember(self, entry.getKey(), entry.getValue(), true);
         }
         // Validation runs once, after every entry is applied. Its rules link hybridLogonConfig to
         // hybridLogonPassword, so checking each member as it arrived would depend on the map's
         // order.
         validate(self);
      }

      @Override
      public Class<UnauthenticatedAccessUser.UnauthenticatedAccessUserData> getDataObjectClass() {
         return UnauthenticatedAccessUser.UnauthenticatedAccessUserData.class;
      }

      @Override
      public UnauthenticatedAccessUser.UnauthenticatedAccessUserData create() {
         return new UnauthenticatedAccessUser.UnauthenticatedAccessUserData();
      }

      /**
       * Read data from the DAL object
       */
      @Override
      @SuppressWarnings("unchecked")
      public void read(
         UnauthenticatedAccessUser.UnauthenticatedAccessUserData self,
         DALEntityDefinition entityDefn,
         DALObjectStore.DALPartialObject pobj
      )
      {
         // The raw cast turns the definition's entries into name/value pairs. Each pair goes
         // through setMember with isUpdate false, which accepts read-only members and ignores
         // names this class does not know.
         Set<Map.Entry<String, Object>> entries = (Set)entityDefn.entrySet(pobj);
         for (Map.Entry<String, Object> entry: entries) {
            setMember(self, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(
         UnauthenticatedAccessUser.UnauthenticatedAccessUserData self,
         DALEntityDefinition entityDefn,
         DALObjectStore.DALPartialObject pobj
      )
      {
         // A member is written only when the entity definition declares an attribute with its
         // prefixed name. Null field values are passed through as they are.
         if (entityDefn.getAttrDefn(cNameLoginName) != null) {
            entityDefn.setInPartialObject(pobj, cNameLoginName, self.loginName);
         }
         if (entityDefn.getAttrDefn(cNameUserId) != null) {
            entityDefn.setInPartialObject(pobj, cNameUserId, self.userId);
         }
         if (entityDefn.getAttrDefn(cNameDescription) != null) {
            entityDefn.setInPartialObject(pobj, cNameDescription, self.description);
         }
         if (entityDefn.getAttrDefn(cNameHybridLogonConfig) != null) {
            entityDefn.setInPartialObject(pobj, cNameHybridLogonConfig, self.hybridLogonConfig);
         }
         if (entityDefn.getAttrDefn(cNameHybridLogonPassword) != null) {
            entityDefn.setInPartialObject(pobj, cNameHybridLogonPassword, self.hybridLogonPassword);
         }
      }

      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameLoginName)) {
            // Casting null succeeds, so a null query value for any known member is returned as
            // null. A value of the wrong type throws ClassCastException, which is turned into an
            // invalid-type fault.
            try {
               return (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class,
                  "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameUserId)) {
            try {
               return (UserOrGroupId)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, UserOrGroupId.class,
                  "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameDescription)) {
            try {
               return (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class,
                  "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameHybridLogonConfig)) {
            try {
               return (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class,
                  "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameHybridLogonPassword)) {
            try {
               return (SecureString)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, SecureString.class,
                  "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String name) {
         // Reports the Java type each prefixed member name expects. Null and unknown names raise
         // faults, just as in checkForQuery.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameLoginName)) {
            return String.class;
         } else if (name.equals(cNameUserId)) {
            return UserOrGroupId.class;
         } else if (name.equals(cNameDescription)) {
            return String.class;
         } else if (name.equals(cNameHybridLogonConfig)) {
            return String.class;
         } else if (name.equals(cNameHybridLogonPassword)) {
            return SecureString.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Throw an Exception if the UnauthenticatedAccessUser.UnauthenticatedAccessUserData
       * is inconsistent
       */
      public void validate(UnauthenticatedAccessUser.UnauthenticatedAccessUserData self)
      {
         // Null and the empty string are both accepted as "no hybrid logon". Any other value must
         // be listed in SessionConstants.AuthenticationMethod.
         if ((self.hybridLogonConfig != null) && !"".equals(self.hybridLogonConfig)
             && !SessionConstants.AuthenticationMethod.contains(self.hybridLogonConfig)) {
            throw FaultUtil.createInvalidArgument(cNameHybridLogonConfig, "Invalid value for member");
         }

         // Example: hybridLogonConfig "password" with a null password fails. A null config with a
         // password set passes. The password itself is never checked for content.
         if (self.hybridLogonPassword == null
             && "password".equals(self.hybridLogonConfig)) {
            throw FaultUtil.createInvalidArgument(cNameHybridLogonPassword, "A null value is invalid.");
         }
      }

      /**
       * Compare 2 UnauthenticatedAccessUserData objects, returning a list of differences.
       */
      @Override
      public List<ChangeDescription> diff(
         UnauthenticatedAccessUser.UnauthenticatedAccessUserData self,
         UnauthenticatedAccessUser.UnauthenticatedAccessUserData other
      )
      {
         // Either argument may be null, and its fields are then read as null. loginName, userId,
         // description and hybridLogonConfig each add one MODIFY entry when the two values differ
         // according to DiffUtil.equals. Each entry records self's value first and other's second,
         // both rendered by DiffUtil.objectToString.
         List<ChangeDescription> diffs = new ArrayList<ChangeDescription>();

         String selfloginName = (self == null ? null : self.loginName);
         String otherloginName = (other == null ? null : other.loginName);
         if (!DiffUtil.equals(selfloginName, otherloginName)) {
            diffs.add(new ChangeDescription(cNameLoginName, ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(selfloginName),
               DiffUtil.objectToString(otherloginName)));
         }

         UserOrGroupId selfUserId = (self == null ? null : self.userId);
         UserOrGroupId otherUserId = (other == null ? null : other.userId);
         if (!DiffUtil.equals(selfUserId, otherUserId)) {
            diffs.add(new ChangeDescription(cNameUserId, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(selfUserId),
                  DiffUtil.objectToString(otherUserId)));
         }

         String selfdescription = (self == null ? null : self.description);
         String otherdescription = (other == null ? null : other.description);
         if (!DiffUtil.equals(selfdescription, otherdescription)) {
            diffs.add(new ChangeDescription(cNameDescription, ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(selfdescription),
               DiffUtil.objectToString(otherdescription)));
         }

         String selfHybridLogonConfig = (self == null ? null : self.hybridLogonConfig);
         String otherHybridLogonConfig = (other == null ? null : other.hybridLogonConfig);
         if (!DiffUtil.equals(selfHybridLogonConfig, otherHybridLogonConfig)) {
            diffs.add(new ChangeDescription(cNameHybridLogonConfig, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(selfHybridLogonConfig),
                  DiffUtil.objectToString(otherHybridLogonConfig)));
         }

         return diffs;
      }

   }

   /**
    * Handles UnauthenticatedAccessUserInfo: a nested data object plus sourcePods and refId. Nested
    * member names are delegated to a data helper whose prefix is this helper's prefix plus
    * "userData".
    */
   class UnauthenticatedAccessUserInfoUtil implements ServerUtil<UnauthenticatedAccessUser.UnauthenticatedAccessUserInfo> {
      /** prefix for the members of the UnauthenticatedAccessUserInfo class */
      private final String prefix;

      // member names, with prefixes
      private final String cNameUserData;
      private final String cNameSourcePods;
      private final String cNameRefId;

      // utilities for nested objects
      private final UnauthenticatedAccessUserDataUtil userDataUtil;

      public UnauthenticatedAccessUserInfoUtil() {
         this(null);
      }

      public UnauthenticatedAccessUserInfoUtil(String _prefix) {
         if (_prefix == null) {
            prefix = "";
         } else {
            prefix = _prefix + ".";
         }

         cNameUserData = prefix + "userData";
         // The nested helper is built from cNameUserData, so with no outer prefix its names become
         // "userData.loginName" and so on. With outer prefix "x" they become
         // "x.userData.loginName".
         userDataUtil = new UnauthenticatedAccessUserDataUtil(cNameUserData);
         cNameSourcePods = prefix+"sourcePods";
         cNameRefId = prefix + "refId";
      }

      /**
       * Get a {@link Set} of {@link PodId} objects
       */
      public Set<PodId> getSourcePods(UnauthenticatedAccessUser.UnauthenticatedAccessUserInfo self)
      {
         // Returns a new HashSet on every call, so changing it does not touch the stored array. A
         // null array gives an empty set, and duplicate PodIds in the array collapse to one entry.
         Set<PodId> ids = new HashSet<PodId>();
         if (self.sourcePods == null) return ids;
         for(PodId id: self.sourcePods) {
            ids.add(id);
         }
         return ids;
      }

      public String getPrefix() { return prefix; }

      /**
       * userData may not be set to null through this path. Any object that is not an
       * UnauthenticatedAccessUserData is refused with an invalid-type fault.
       */
      public void setUserData(
         UnauthenticatedAccessUser.UnauthenticatedAccessUserInfo self,
         Object value
      )
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameUserData, "A null value is invalid.");
         } else if (value instanceof UnauthenticatedAccessUser.UnauthenticatedAccessUserData) {
            self.userData = (UnauthenticatedAccessUser.UnauthenticatedAccessUserData) value;
         } else {
            throw FaultUtil.createInvalidType(cNameUserData,
                  UnauthenticatedAccessUser.UnauthenticatedAccessUserData.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setSourcePods(
         UnauthenticatedAccessUser.UnauthenticatedAccessUserInfo self,
         Object value
      )
      {
         // A null value clears the member. A Set is handed to the Set overload, which stores an
         // empty set as null. A PodId[] is stored as the same array reference. Any other type is
         // refused with a fault that names PodId[] as the expected type.
         if (value == null) {
            self.sourcePods = null;
         } else if (value instanceof Set<?>) {
            // This cast does not check the elements. Each element is cast to PodId only when the
            // overload iterates over the set.
            @SuppressWarnings("unchecked")
            Set<PodId> ids = (Set<PodId>) value;
            setSourcePods(self, ids);
         } else if (value instanceof PodId[]) {
            self.sourcePods = (PodId[]) value;
         } else {
            throw FaultUtil.createInvalidType(cNameSourcePods, PodId[].class,
               "Invalid argument type for this member.");
         }
      }

      public void setRefId(
         UnauthenticatedAccessUser.UnauthenticatedAccessUserInfo self,
         Object value
      )
      {
         if (value == null) {
            self.refId = null;
         } else if (!(value instanceof String)) {
            throw FaultUtil.createInvalidType(cNameRefId, String.class,
               "Invalid argument type for this member.");
         } else {
            self.refId = (String) value;
         }
      }

      /**
       * Set a {@link Set} of {@link PodId} objects
       */
      public void setSourcePods(
         UnauthenticatedAccessUser.UnauthenticatedAccessUserInfo self,
         Set<PodId> ids
      )
      {
         // An empty or null set is stored as null rather than as a zero-length array, and
         // getSourcePods turns that null back into an empty set. Example: a set of two PodIds
         // gives an array of length 2, in the set's iteration order.
         if (ids == null || ids.isEmpty()) {
            self.sourcePods = null;
         } else {
            self.sourcePods = new PodId[ids.size()];
            int index = 0;
            for(PodId id: ids) {
               self.sourcePods[index] = id;
               ++index;
            }
         }
      }

      /**
       * Set a member of a {@link UnauthenticatedAccessUser.UnauthenticatedAccessUserInfo}
       *
       * @param self     UnauthenticatedAccessUser.UnauthenticatedAccessUserInfo
       * @param name     member name
       * @param value    member value
       * @param isUpdate if this is being called from an 'update()' method. True if called on
       *                 'input' objects. false if it's being called on 'output' object.
       */
      public void setMember(
         UnauthenticatedAccessUser.UnauthenticatedAccessUserInfo self,
         String name,
         Object value,
         boolean isUpdate
      )
      {
         // The exact name "userData" is tested before the prefix test. A whole nested object can
         // therefore be assigned only when reading from the store, never during update().
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameUserData)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name,
                  "Cannot update member with read-only fields.");
            } else {
               setUserData(self, value);
            }
         } else if (name.startsWith(userDataUtil.getPrefix())) {
            // The nested object is created on demand, so nested members can be set even when no
            // whole userData value was supplied first.
            if (self.userData == null) {
               self.userData = new UnauthenticatedAccessUser.UnauthenticatedAccessUserData();
            }
            userDataUtil.setMember(self.userData, name, value, isUpdate);
         } else if (name.equals(cNameSourcePods)) {
            // sourcePods and refId are read-only for callers. They are filled only while reading
            // from the store.
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            } else {
               setSourcePods(self, value);
            }
         } else if (name.equals(cNameRefId)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            } else {
               setRefId(self, value);
            }
         } else if (isUpdate) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Fill in data from a Map
       */
      public void update(UnauthenticatedAccessUser.UnauthenticatedAccessUserInfo self,
         Map<String, Object> data) {
         // Entries apply in map order, with no rollback if one fails. This includes nested
         // "userData." names, which the data helper validates as a group at the end.
         for (Map.Entry<String, Object> entry: data.entrySet()) {
            setMember(self, entry.getKey(), entry.getValue(), true);
         }
         // Validation covers only the nested data object, and only when it is present. sourcePods
         // and refId carry no cross-field rules.
         validate(self);
      }

      @Override
      public Class<UnauthenticatedAccessUser.UnauthenticatedAccessUserInfo> getDataObjectClass() {
         return UnauthenticatedAccessUser.UnauthenticatedAccessUserInfo.class;
      }

      @Override
      public UnauthenticatedAccessUser.UnauthenticatedAccessUserInfo create() {
         return new UnauthenticatedAccessUser.UnauthenticatedAccessUserInfo();
      }

      /**
       * Read data from the DAL object
       */
      @Override
      @SuppressWarnings("unchecked")
      public void read(
         UnauthenticatedAccessUser.UnauthenticatedAccessUserInfo self,
         DALEntityDefinition entityDefn,
         DALObjectStore.DALPartialObject pobj
      )
      {
         // Stored attributes, nested ones included, are applied with isUpdate false. This is the
         // only path that can set userData, sourcePods or refId from outside.
         Set<Map.Entry<String, Object>> entries = (Set)entityDefn.entrySet(pobj);
         for (Map.Entry<String, Object> entry: entries) {
            setMember(self, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(
         UnauthenticatedAccessUser.UnauthenticatedAccessUserInfo self,
         DALEntityDefinition entityDefn,
         DALObjectStore.DALPartialObject pobj
      )
      {
         // A null userData writes none of the nested attributes, so their existing values in the
         // partial object stay as they are.
         if (self.userData != null) {
            // fill in the userData
            userDataUtil.write(self.userData, entityDefn, pobj);
         }
         // sourcePods is stored as a Set, not as an array. A null array is stored as an empty set.
         // When read back, that set goes through the Set branch of setSourcePods.
         if (entityDefn.getAttrDefn(cNameSourcePods) != null) {
            entityDefn.setInPartialObject(pobj, cNameSourcePods, getSourcePods(self));
         }
         if (entityDefn.getAttrDefn(cNameRefId) != null) {
            entityDefn.setInPartialObject(pobj, cNameRefId, self.refId);
         }
      }


      /**
       * Query values are checked against the same names setMember accepts. Nested names are passed
       * to the data helper's checkForQuery.
       */
      @Override
      @SuppressWarnings("unchecked")
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameUserData)) {
            // The whole nested object cannot be used as a query value. Only its individual members
            // can be queried.
            throw FaultUtil.createInvalidArgument(name,
               "Cannot query on complex member.");
         } else if(name.startsWith(userDataUtil.getPrefix())) {
            return userDataUtil.checkForQuery(name, value);
         } else if (name.equals(cNameSourcePods)) {
            // A null query value yields an empty set. An array is converted to a set, matching the
            // Set form that write() stores. Any other type is turned into an invalid-type fault.
            Set<PodId> ids = new HashSet<PodId>();
            if (value == null) return ids;
            try {
               PodId[] list = (PodId[])value;
               for(PodId id: list) {
                  ids.add(id);
               }
               return ids;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, PodId[].class,
                  "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameRefId)) {
            // As with the data helper's strings, a null refId passes through as null.
            try {
               return (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class,
                  "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameUserData)) {
             return UnauthenticatedAccessUser.UnauthenticatedAccessUserData.class;
         } else if(name.startsWith(userDataUtil.getPrefix())) {
            return userDataUtil.getClass(name);
         } else if (name.equals(cNameSourcePods)) {
            return PodId[].class;
         } else if (name.equals(cNameRefId)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Throw an Exception if the UnauthenticatedAccessUserInfo is inconsistent
       */
      public void validate(UnauthenticatedAccessUser.UnauthenticatedAccessUserInfo self)
      {
         // A null userData is skipped, so an info object that has only sourcePods or refId always
         // passes.
         if (self.userData != null) {
            userDataUtil.validate(self.userData);
         }
      }

      /**
       * Compare 2 UnauthenticatedAccessUserInfo objects, returning a list of differences.
       */
      @Override
      public List<ChangeDescription> diff(
            UnauthenticatedAccessUser.UnauthenticatedAccessUserInfo self,
            UnauthenticatedAccessUser.UnauthenticatedAccessUserInfo other
      )
      {
         // Nested data differences come first, each named with its "userData." prefix, followed by
         // any refId change. sourcePods has no entry in this comparison. Null self or other is
         // read as null fields, as in the data helper.
         List<ChangeDescription> diffs = new ArrayList<ChangeDescription>();

         // Diff the nested UnauthenticatedAccessUserData info
         UnauthenticatedAccessUser.UnauthenticatedAccessUserData selfUserData =
            (self == null ? null : self.userData);
         UnauthenticatedAccessUser.UnauthenticatedAccessUserData otherUserData =
            (other == null ? null : other.userData);
         diffs.addAll(userDataUtil.diff(selfUserData, otherUserData));

         String selfrefId = (self == null ? null : self.refId);
         String otherrefId = (other == null ? null : other.refId);
         if (!DiffUtil.equals(selfrefId, otherrefId)) {
            diffs.add(new ChangeDescription(cNameRefId, ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(selfrefId),
               DiffUtil.objectToString(otherrefId)));
         }

         return diffs;
      }

   }
}
