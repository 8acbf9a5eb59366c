package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine;
import com.vmware.vdi.vlsi.constants.vdi.resources.MachineConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Server-side utilities for the machine data objects: member setters, dispatch by member name,
 * query checks, validation, and diffing.
 */
public interface MachineUtil {

   /**
    * Converts machine data objects to and from the store's partial objects, applies member updates
    * by name, checks query values, validates and diffs. Member names come from the cName fields,
    * and any name starting with the upgrade-info helper's prefix is handed on to that helper.
    */
   class MachineDataUtil implements ServerUtil<Machine.MachineData> {
      private final MachineAgentUpgradeInfoUtil agentUpgradeInfoUtil;

      /**
       * Accepts a List, which is converted through the list overload so that an empty list becomes
       * null, or a String array, which is stored as is without copying. Any other type raises an
       * invalid-type fault. The elements of a List are not checked here, so a list holding
       * non-strings fails later with a ClassCastException.
       */
      public void setAssignedUserNames(final Machine.MachineData data, final Object value) {
         if (value == null) {
            data.assignedUserNames = null;
         } else {
            // The unchecked cast here relies on the list overload to copy the elements into a
            // typed array.
            if (value instanceof List<?>) {
               setAssignedUserNames(data, (List<String>) value);
            } else if (value instanceof String[]) {
               data.assignedUserNames = (String[]) value;
            } else {
               throw FaultUtil.createInvalidType(cNameAssignedUserNames, String[].class,
                                                 "Invalid argument type for this member.");
            }
         }
      }

      public void setAliases(final Machine.MachineData data, final Object value) {
         if (value == null) {
            data.aliases = null;
         } else {
            // As with assignedUserNames, a List goes through the converting overload and an array
            // is stored directly.
            if (value instanceof List<?>) {
               setAliases(data, (List<Machine.MachineAlias>) value);
            } else if (value instanceof Machine.MachineAlias[]) {
               data.aliases = (Machine.MachineAlias[]) value;
            } else {
               throw FaultUtil.createInvalidType(cNameAliases, Machine.MachineAlias[].class,
                                                 "Invalid argument type for this member.");
            }
         }
      }

      public void setAgentBuildNumber(final Machine.MachineData data, final Object value) {
         if (value == null) {
            data.agentBuildNumber = null;
         } else {
            if (value instanceof String) {
               data.agentBuildNumber = (String) value;
            } else {
               throw FaultUtil.createInvalidType(cNameAgentBuildNumber, String.class,
                                                 "Invalid argument type for this member.");
            }
         }
      }

      /**
       * held is the one member shown here where null is refused instead of clearing the field.
       * This matches its Boolean type and the booleanValue call made in checkForQuery.
       */
      public void setHeld(final Machine.MachineData data, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameHeld, "A null value is invalid.");
         } else {
            if (value instanceof Boolean) {
               data.held = (Boolean) value;
            } else {
               throw FaultUtil.createInvalidType(cNameHeld, Boolean.class,
                                                 "Invalid argument type for this member.");
            }
         }
      }

      /**
       * The upgrade info object is stored by reference. Later nested setMember calls change this
       * same instance.
       */
      public void setAgentUpgradeInfo(final Machine.MachineData data, final Object value) {
         if (value == null) {
            data.agentUpgradeInfo = null;
         } else {
            if (value instanceof Machine.MachineAgentUpgradeInfo) {
               data.agentUpgradeInfo = (Machine.MachineAgentUpgradeInfo) value;
            } else {
               throw FaultUtil.createInvalidType(cNameAgentUpgradeInfo, Machine.MachineAgentUpgradeInfo.class,
                                                 "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the assignedUsers member
       * @param data -- the data object to be updated.
       * @param list -- the updated value for assignedUsers
       */
      public void setAssignedUsers(final Machine.MachineData data, final List<UserOrGroupId> list) {
         // An empty list is stored as null rather than as a zero-length array, so callers cannot
         // tell empty from unset after this call. The array holds the same element references as
         // the list, with no deep copy.
         if (list == null || list.isEmpty()) {
            data.assignedUsers = null;
         } else {
            data.assignedUsers = new UserOrGroupId[list.size()];

            int i = 0;
            for (UserOrGroupId val : list) {
               data.assignedUsers[i] = val;
               i++;
            }
         }
      }

      /**
       * Sets the assignedUserNames member
       * @param data -- the data object to be updated.
       * @param list -- the updated value for assignedUserNames
       */
      public void setAssignedUserNames(final Machine.MachineData data, final List<String> list) {
         // As with assignedUsers, an empty or null list becomes null, and the string references
         // are copied in list order.
         if (list == null || list.isEmpty()) {
            data.assignedUserNames = null;
         } else {
            data.assignedUserNames = new String[list.size()];

            int i = 0;
            for (String val : list) {
               data.assignedUserNames[i] = val;
               i++;
            }
         }
      }

      /**
       * Sets the aliases member
       * @param data -- the data object to be updated.
       * @param list -- the updated value for aliases
       */
      public void setAliases(final Machine.MachineData data, final List<Machine.MachineAlias> list) {
         // As with the other list setters, an empty or null list becomes null, and the aliases
         // keep list order.
         if (list == null || list.isEmpty()) {
            data.aliases = null;
         } else {
            data.aliases = new Machine.MachineAlias[list.size()];

            int i = 0;
            for (Machine.MachineAlias val : list) {
               data.aliases[i] = val;
               i++;
            }
         }
      }

      /**
       * Used to update a single member in a data object by its name. This is particularly useful when using a
       * {@link java.util.Map}.
       * @param data -- the data object to be updated.
       * @param memberName -- the name of the member to update.
       * @param value -- the value for the member. Can potentially be null.
       * @param includeReadOnly -- if true, updates of read-only members and unknown member names are rejected.
       *        If false, read-only members may be set and unknown member names are ignored.
       */
      public void setMember(final Machine.MachineData data, final String memberName, final Object value, final boolean includeReadOnly) {
         // When includeReadOnly is true, every member except the four assigned-user ones is
         // refused. So update() through a map can only change assignedUser, assignedUserName,
         // assignedUsers and assignedUserNames.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameName)) {
            if (includeReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setName(data, value);
         } else if (memberName.equals(cNameDnsName)) {
            if (includeReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setDnsName(data, value);
         } else if (memberName.equals(cNameType)) {
            if (includeReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setType(data, value);
         } else if (memberName.equals(cNameAgentVersion)) {
            if (includeReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setAgentVersion(data, value);
         } else if (memberName.equals(cNameAccessGroup)) {
            if (includeReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setAccessGroup(data, value);
         } else if (memberName.equals(cNameBasicState)) {
            if (includeReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setBasicState(data, value);
         } else if (memberName.equals(cNameAssignedUser)) {
            setAssignedUser(data, value);
         } else if (memberName.equals(cNameAssignedUserName)) {
            setAssignedUserName(data, value);
         } else if (memberName.equals(cNameAssignedUsers)) {
            setAssignedUsers(data, value);
         } else if (memberName.equals(cNameAssignedUserNames)) {
            setAssignedUserNames(data, value);
         } else if (memberName.equals(cNameAliases)) {
            if (includeReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setAliases(data, value);
         } else if (memberName.equals(cNameAgentBuildNumber)) {
            if (includeReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setAgentBuildNumber(data, value);
         } else if (memberName.equals(cNameHeld)) {
            if (includeReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setHeld(data, value);
         } else if (memberName.equals(cNameAgentUpgradeInfo)) {
            if (includeReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setAgentUpgradeInfo(data, value);
         } else if (memberName.startsWith(agentUpgradeInfoUtil.getPrefix())) {
            if (includeReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            // A nested member may arrive before the parent object exists, so an empty upgrade-info
            // object is created on demand. A single nested update therefore turns a null upgrade
            // info into a non-null one.
            if (data.agentUpgradeInfo == null) {
               data.agentUpgradeInfo = new Machine.MachineAgentUpgradeInfo();
            }
            agentUpgradeInfoUtil.setMember(data.agentUpgradeInfo, memberName, value, includeReadOnly);
         } else if (includeReadOnly) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Updates a data object with the information specified in the {@link java.util.Map} supplied as the second
       * parameter.
       * @param data -- the data object to be updated.
       * @param map -- a map containing the updates to be applied to this object. The map must contain member name
       *        and value pairs.
       */
      public void update(final Machine.MachineData data, final Map<String, Object> map) {
         // Every entry is applied before validation runs. A failure partway through leaves the
         // earlier members already changed on data. An entry whose key is not a String fails with
         // a ClassCastException.
         for (Map.Entry e : map.entrySet()) {
            setMember(data, (String) e.getKey(), e.getValue(), true);
         }
         // Validation runs on the whole object after the updates, not on each member, so checks on
         // type and basicState also apply to values that came from earlier reads.
         validate(data);
      }

      /**
       * @see ServerUtil#getDataObjectClass()
       */
      @Override
      public Class<Machine.MachineData> getDataObjectClass() {
         return Machine.MachineData.class;
      }

      /**
       * @see ServerUtil#create()
       */
      @Override
      public Machine.MachineData create() {
         return new Machine.MachineData();
      }

      /**
       * @see ServerUtil#read(java.lang.Object, com.vmware.vdi.dal.DALEntityDefinition, com.vmware.vdi.dal.DALObjectStore.DALPartialObject)
       */
      @Override
      public void read(final Machine.MachineData data,
                       final DALEntityDefinition entityDef,
                       final DALObjectStore.DALPartialObject pObject) {

         // The raw casts are needed because entrySet on the definition is not typed for this use.
         // Reads pass false, so read-only members are filled in and names the object does not know
         // are skipped.
         for (Map.Entry map : (Set<Map.Entry>) (Set) entityDef.entrySet(pObject)) {
            setMember(data, (String) map.getKey(), map.getValue(), false);
         }
      }

      /**
       * @see ServerUtil#write(java.lang.Object, com.vmware.vdi.dal.DALEntityDefinition, com.vmware.vdi.dal.DALObjectStore.DALPartialObject)
       */
      @Override
      public void write(final Machine.MachineData data,
                        final DALEntityDefinition entityDefn,
                        final DALObjectStore.DALPartialObject pObject) {
         //-- Write each member into the partial object.
         if ( entityDefn.getAttrDefn(cNameName) != null ) {
            entityDefn.setInPartialObject(pObject, cNameName, data.name);
         }
         if ( entityDefn.getAttrDefn(cNameDnsName) != null ) {
            entityDefn.setInPartialObject(pObject, cNameDnsName, data.dnsName);
         }
         if ( entityDefn.getAttrDefn(cNameType) != null ) {
            entityDefn.setInPartialObject(pObject, cNameType, data.type);
         }
         if ( entityDefn.getAttrDefn(cNameAgentVersion) != null ) {
            entityDefn.setInPartialObject(pObject, cNameAgentVersion, data.agentVersion);
         }
         if ( entityDefn.getAttrDefn(cNameAccessGroup) != null ) {
            entityDefn.setInPartialObject(pObject, cNameAccessGroup, data.accessGroup);
         }
         if ( entityDefn.getAttrDefn(cNameBasicState) != null ) {
            entityDefn.setInPartialObject(pObject, cNameBasicState, data.basicState);
         }
         if ( entityDefn.getAttrDefn(cNameAssignedUser) != null ) {
            entityDefn.setInPartialObject(pObject, cNameAssignedUser, data.assignedUser);
         }
         if ( entityDefn.getAttrDefn(cNameAssignedUserName) != null ) {
            entityDefn.setInPartialObject(pObject, cNameAssignedUserName, data.assignedUserName);
         }
         if ( entityDefn.getAttrDefn(cNameAssignedUsers) != null ) {
            // The array members are written through their list getters, so the store receives
            // lists rather than arrays.
            entityDefn.setInPartialObject(pObject, cNameAssignedUsers, getAssignedUsers(data));
         }
         if ( entityDefn.getAttrDefn(cNameAssignedUserNames) != null ) {
            entityDefn.setInPartialObject(pObject, cNameAssignedUserNames, getAssignedUserNames(data));
         }
         if ( entityDefn.getAttrDefn(cNameAliases) != null ) {
            entityDefn.setInPartialObject(pObject, cNameAliases, getAliases(data));
         }
         if ( entityDefn.getAttrDefn(cNameAgentBuildNumber) != null ) {
            entityDefn.setInPartialObject(pObject, cNameAgentBuildNumber, data.agentBuildNumber);
         }
         if ( entityDefn.getAttrDefn(cNameHeld) != null ) {
            entityDefn.setInPartialObject(pObject, cNameHeld, data.held);
         }
         // Unlike the flat members, the nested info is written only when present, and the nested
         // helper decides which of its own attributes to write. A null upgrade info leaves those
         // attributes untouched in the partial object rather than clearing them.
         if (data.agentUpgradeInfo != null) {
            agentUpgradeInfoUtil.write(data.agentUpgradeInfo, entityDefn, pObject);
         }
      }

      /**
       * @see ServerUtil#checkForQuery(java.lang.String, java.lang.Object)
       */
      @Override
      public Object checkForQuery(final String memberName, final Object object) {
         // Each branch checks that the query value has the member's declared type and returns it,
         // converted where needed. A null scalar passes through as null because casting null never
         // fails.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameName)) {
            try {
               return (String) object;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameDnsName)) {
            try {
               return (String) object;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameType)) {
            try {
               return (String) object;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameAgentVersion)) {
            try {
               return (String) object;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameAccessGroup)) {
            try {
               return (AccessGroupId) object;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, AccessGroupId.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameBasicState)) {
            try {
               return (String) object;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameAssignedUser)) {
            try {
               return (UserOrGroupId) object;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, UserOrGroupId.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameAssignedUserName)) {
            try {
               return (String) object;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameAssignedUsers)) {
            // Array members are returned as lists, and a null value becomes an empty list rather
            // than null.
            final List<UserOrGroupId> list = new ArrayList<UserOrGroupId>();
            if (object == null) {
               return list;
            } else {
               try {
                  for (UserOrGroupId e : (UserOrGroupId[]) object) {
                     list.add(e);
                  }
                  return list;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(memberName, UserOrGroupId[].class,
                                                    "Invalid argument type for this member.");
               }
            }
         } else if (memberName.equals(cNameAssignedUserNames)) {
            final List<String> list = new ArrayList<String>();
            if (object == null) {
               return list;
            } else {
               try {
                  for (String e : (String[]) object) {
                     list.add(e);
                  }
                  return list;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(memberName, String[].class,
                                                    "Invalid argument type for this member.");
               }
            }
         } else if (memberName.equals(cNameAliases)) {
            final List<Machine.MachineAlias> list = new ArrayList<Machine.MachineAlias>();
            if (object == null) {
               return list;
            } else {
               try {
                  for (Machine.MachineAlias e : (Machine.MachineAlias[]) object) {
                     list.add(e);
                  }
                  return list;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(memberName, Machine.MachineAlias[].class,
                                                    "Invalid argument type for this member.");
               }
            }
         } else if (memberName.equals(cNameAgentBuildNumber)) {
            try {
               return (String) object;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameHeld)) {
            // Unlike the other scalars, a null value here ends in a NullPointerException from
            // unboxing, not in an invalid-type fault.
            try {
               return ((Boolean) object).booleanValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameAgentUpgradeInfo)) {
            // The upgrade info as a whole cannot be queried, but its nested members can, through
            // the prefix branch below.
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         } else if (memberName.startsWith(agentUpgradeInfoUtil.getPrefix())) {
            return agentUpgradeInfoUtil.checkForQuery(memberName, object);
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * @see ServerUtil#getClass(java.lang.String)
       */
      @Override
      public Class<?> getClass(final String memberName) {
         // The types returned here must stay in line with the casts in checkForQuery and the
         // setters. Array members report their array class, not List.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameName)) {
            return String.class;
         } else if (memberName.equals(cNameDnsName)) {
            return String.class;
         } else if (memberName.equals(cNameType)) {
            return String.class;
         } else if (memberName.equals(cNameAgentVersion)) {
            return String.class;
         } else if (memberName.equals(cNameAccessGroup)) {
            return AccessGroupId.class;
         } else if (memberName.equals(cNameBasicState)) {
            return String.class;
         } else if (memberName.equals(cNameAssignedUser)) {
            return UserOrGroupId.class;
         } else if (memberName.equals(cNameAssignedUserName)) {
            return String.class;
         } else if (memberName.equals(cNameAssignedUsers)) {
            return UserOrGroupId[].class;
         } else if (memberName.equals(cNameAssignedUserNames)) {
            return String[].class;
         } else if (memberName.equals(cNameAliases)) {
            return Machine.MachineAlias[].class;
         } else if (memberName.equals(cNameAgentBuildNumber)) {
            return String.class;
         } else if (memberName.equals(cNameHeld)) {
            return Boolean.class;
         } else if (memberName.equals(cNameAgentUpgradeInfo)) {
            return Machine.MachineAgentUpgradeInfo.class;
         } else if (memberName.startsWith(agentUpgradeInfoUtil.getPrefix())) {
            return agentUpgradeInfoUtil.getClass(memberName);
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Checks the enumerated members, each alias and the agent upgrade info of the data object.
       */
      public void validate(final Machine.MachineData data) {
         // The enumerated constants reject values outside their sets. Whether null counts as valid
         // depends on how contains treats null.
         if (!MachineConstants.MachineAssignedType.contains(data.type)) {
            throw FaultUtil.createInvalidArgument(cNameType, "Invalid value for member");
         }
         if (!MachineConstants.MachineBasicState.contains(data.basicState)) {
            throw FaultUtil.createInvalidArgument(cNameBasicState, "Invalid value for member");
         }
         if (data.aliases != null) {
            for (int i = 0; i < data.aliases.length; i++) {
               // A new alias helper is built for each element so that faults name the exact
               // position, for example "aliases[2]" for the third alias.
               final MachineAliasUtil machineAliasUtil = new MachineAliasUtil(cNameAliases+"[" + i + "]");
               machineAliasUtil.validate(data.aliases[i]);

            }
         }
         if (data.agentUpgradeInfo != null) {
            agentUpgradeInfoUtil.validate(data.agentUpgradeInfo);
         }
      }

      /**
       * @see ServerUtil#diff(java.lang.Object, java.lang.Object)
       */
      @Override
      public List<ChangeDescription> diff(final Machine.MachineData first, final Machine.MachineData second) {
         // A null argument on either side is treated as an object whose members are all null, so
         // diffing against null lists every non-null member as modified.
         final List<ChangeDescription> retVal = new ArrayList<ChangeDescription>();

         final String firstName = first == null ? null : first.name;
         final String secondName = second == null ? null : second.name;
         if (!DiffUtil.equals(firstName, secondName)) {
            retVal.add(new ChangeDescription(cNameName, ChangeDescription.ChangeType.MODIFY,
                                             DiffUtil.objectToString(firstName), DiffUtil.objectToString(secondName)));
         }
         final String firstDnsName = first == null ? null : first.dnsName;
         final String secondDnsName = second == null ? null : second.dnsName;
         if (!DiffUtil.equals(firstDnsName, secondDnsName)) {
            retVal.add(new ChangeDescription(cNameDnsName, ChangeDescription.ChangeType.MODIFY,
                                             DiffUtil.objectToString(firstDnsName), DiffUtil.objectToString(secondDnsName)));
         }
         final String firstType = first == null ? null : first.type;
         final String secondType = second == null ? null : second.type;
         if (!DiffUtil.equals(firstType, secondType)) {
            retVal.add(new ChangeDescription(cNameType, ChangeDescription.ChangeType.MODIFY,
                                             DiffUtil.objectToString(firstType), DiffUtil.objectToString(secondType)));
         }
         final String firstAgentVersion = first == null ? null : first.agentVersion;
         final String secondAgentVersion = second == null ? null : second.agentVersion;
         if (!DiffUtil.equals(firstAgentVersion, secondAgentVersion)) {
            retVal.add(new ChangeDescription(cNameAgentVersion, ChangeDescription.ChangeType.MODIFY,
                                             DiffUtil.objectToString(firstAgentVersion), DiffUtil.objectToString(secondAgentVersion)));
         }
         final AccessGroupId firstAccessGroup = first == null ? null : first.accessGroup;
         final AccessGroupId secondAccessGroup = second == null ? null : second.accessGroup;
         if (!DiffUtil.equals(firstAccessGroup, secondAccessGroup)) {
            retVal.add(new ChangeDescription(cNameAccessGroup, ChangeDescription.ChangeType.MODIFY,
                                             DiffUtil.objectToString(firstAccessGroup), DiffUtil.objectToString(secondAccessGroup)));
         }
         final String firstBasicState = first == null ? null : first.basicState;
         final String secondBasicState = second == null ? null : second.basicState;
         if (!DiffUtil.equals(firstBasicState, secondBasicState)) {
            retVal.add(new ChangeDescription(cNameBasicState, ChangeDescription.ChangeType.MODIFY,
                                             DiffUtil.objectToString(firstBasicState), DiffUtil.objectToString(secondBasicState)));
         }
         final UserOrGroupId firstAssignedUser = first == null ? null : first.assignedUser;
         final UserOrGroupId secondAssignedUser = second == null ? null : second.assignedUser;
         if (!DiffUtil.equals(firstAssignedUser, secondAssignedUser)) {
            retVal.add(new ChangeDescription(cNameAssignedUser, ChangeDescription.ChangeType.MODIFY,
                                             DiffUtil.objectToString(firstAssignedUser), DiffUtil.objectToString(secondAssignedUser)));
         }
         final String firstAssignedUserName = first == null ? null : first.assignedUserName;
         final String secondAssignedUserName = second == null ? null : second.assignedUserName;
         if (!DiffUtil.equals(firstAssignedUserName, secondAssignedUserName)) {
            retVal.add(new ChangeDescription(cNameAssignedUserName, ChangeDescription.ChangeType.MODIFY,
                                             DiffUtil.objectToString(firstAssignedUserName), DiffUtil.objectToString(secondAssignedUserName)));
         }
         // The array members assignedUsers, assignedUserNames and aliases are not compared, so
         // changes to them produce no change description.
         final String firstAgentBuildNumber = first == null ? null : first.agentBuildNumber;
         final String secondAgentBuildNumber = second == null ? null : second.agentBuildNumber;
         if (!DiffUtil.equals(firstAgentBuildNumber, secondAgentBuildNumber)) {
            retVal.add(new ChangeDescription(cNameAgentBuildNumber, ChangeDescription.ChangeType.MODIFY,
                                             DiffUtil.objectToString(firstAgentBuildNumber), DiffUtil.objectToString(secondAgentBuildNumber)));
         }
         final Boolean firstHeld = first == null ? null : first.held;
         final Boolean secondHeld = second == null ? null : second.held;
         if (!DiffUtil.equals(firstHeld, secondHeld)) {
            retVal.add(new ChangeDescription(cNameHeld, ChangeDescription.ChangeType.MODIFY,
                                             DiffUtil.objectToString(firstHeld), DiffUtil.objectToString(secondHeld)));
         }
         final Machine.MachineAgentUpgradeInfo firstAgentUpgradeInfo = first == null ? null : first.agentUpgradeInfo;
         final Machine.MachineAgentUpgradeInfo secondAgentUpgradeInfo = second == null ? null : second.agentUpgradeInfo;
         // Nested changes are added after the flat ones, and the nested helper gets nulls when
         // either side or its upgrade info is absent.
         retVal.addAll(agentUpgradeInfoUtil.diff(firstAgentUpgradeInfo, secondAgentUpgradeInfo));

         return retVal;
      }

      private final String cNameType;
      private final String cNameHeld;
      private final String cNameName;
      private final String cNameAliases;
      private final String cNameDnsName;
      private final String cNameBasicState;
      private final String cNameAccessGroup;
      private final String cNameAgentVersion;
      private final String cNameAssignedUser;
      private final String cNameAgentUpgradeInfo;
      private final String cNameAssignedUsers;
      private final String cNameAgentBuildNumber;
      private final String cNameAssignedUserName;
      private final String cNameAssignedUserNames;
   }

}
