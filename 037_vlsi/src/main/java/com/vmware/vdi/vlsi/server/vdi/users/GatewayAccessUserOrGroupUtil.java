/*
 * Maps gateway-access user-or-group records between typed objects, dotted member names and a
 * store's partial objects. The data helper owns six leaf members. The info helper owns an
 * identifier plus a nested data object, which it reaches through a second data helper built with
 * the prefix "data", so nested names read "data.sid" and so on. Names come in through setMember,
 * which dispatches by exact name or, for nested names, by prefix. update applies a map strictly
 * and then validates, read applies stored entries leniently, and write copies only members the
 * entity definition declares; diff flattens changes from both levels into one list.
 */
package com.vmware.vdi.vlsi.server.vdi.users;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.users.GatewayAccessUserOrGroup;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface GatewayAccessUserOrGroupUtil {
   /**
    * Holds the six fully qualified member names, each built once from the prefix, so every lookup
    * compares against the same strings. The prefix is empty at top level or ends with a dot when
    * nested.
    */
   public static class GatewayAccessUserOrGroupDataUtil implements ServerUtil<GatewayAccessUserOrGroup.GatewayAccessUserOrGroupData> {
      // The member name for sid.
      private final String cNameSid;
      // The member name for group.
      private final String cNameGroup;
      // The member name for domain.
      private final String cNameDomain;
      // The member name for name.
      private final String cNameName;
      // The member name for phone.
      private final String cNamePhone;
      // The member name for email.
      private final String cNameEmail;
      // The prefix for our member variables.
      private final String prefix;

      public GatewayAccessUserOrGroupDataUtil() {
         this(null);
      }

      /**
       * A null prefix gives bare names such as "sid"; a prefix of "data" gives "data.sid", which
       * is the form the info helper relies on when it routes nested names here.
       */
      public GatewayAccessUserOrGroupDataUtil(String memberPrefix) {
         // Compute the prefix for our member variables.
         if (memberPrefix == null) {
            prefix = "";
         } else {
            prefix = memberPrefix + ".";
         }
         // Compute the full member names.
         cNameSid = prefix + "sid";
         cNameGroup = prefix + "group";
         cNameDomain = prefix + "domain";
         cNameName = prefix + "name";
         cNamePhone = prefix + "phone";
         cNameEmail = prefix + "email";
      }

      /**
       * Returns the prefix with its trailing dot, so a parent testing startsWith(getPrefix())
       * matches "data.sid" but not a sibling name such as "dataX".
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Of the six members, sid is the only one that rejects null; the other setters accept null
       * and clear the field. A value of the wrong Java type raises an invalid-type fault that
       * names the full member path.
       */
      public void setSid(GatewayAccessUserOrGroup.GatewayAccessUserOrGroupData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameSid, "A null value is invalid.", new Object[0]);
         }
         if (value instanceof String) {
            data.sid = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameSid, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * A null clears the flag, so group can be true, false or unset.
       */
      public void setGroup(GatewayAccessUserOrGroup.GatewayAccessUserOrGroupData data, Object value) {
         if (value == null) {
            data.group = null;
         } else if (value instanceof Boolean) {
            data.group = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(cNameGroup, Boolean.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setDomain(GatewayAccessUserOrGroup.GatewayAccessUserOrGroupData data, Object value) {
         if (value == null) {
            data.domain = null;
         } else if (value instanceof String) {
            data.domain = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameDomain, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setName(GatewayAccessUserOrGroup.GatewayAccessUserOrGroupData data, Object value) {
         if (value == null) {
            data.name = null;
         } else if (value instanceof String) {
            data.name = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameName, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setPhone(GatewayAccessUserOrGroup.GatewayAccessUserOrGroupData data, Object value) {
         if (value == null) {
            data.phone = null;
         } else if (value instanceof String) {
            data.phone = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNamePhone, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setEmail(GatewayAccessUserOrGroup.GatewayAccessUserOrGroupData data, Object value) {
         if (value == null) {
            data.email = null;
         } else if (value instanceof String) {
            data.email = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameEmail, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Dispatches on an exact match of the full prefixed name. With throwIfUnknown false, an
       * unrecognised name is silently ignored, which lets read pass through every stored attribute
       * without failing on ones this type does not own. A null name always faults.
       */
      public void setMember(GatewayAccessUserOrGroup.GatewayAccessUserOrGroupData data, String memberName, Object value, boolean throwIfUnknown) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }
         if (memberName.equals(cNameSid)) {
            setSid(data, value);
         } else if (memberName.equals(cNameGroup)) {
            setGroup(data, value);
         } else if (memberName.equals(cNameDomain)) {
            setDomain(data, value);
         } else if (memberName.equals(cNameName)) {
            setName(data, value);
         } else if (memberName.equals(cNamePhone)) {
            setPhone(data, value);
         } else if (memberName.equals(cNameEmail)) {
            setEmail(data, value);
         } else if (throwIfUnknown) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Applies every entry in strict mode, so one unknown name or bad type aborts with a fault.
       * Entries applied before that fault stay set on data, because nothing is rolled back.
       * validate runs only after all entries, so it sees the final state.
       */
      public void update(GatewayAccessUserOrGroup.GatewayAccessUserOrGroupData data, Map<String, Object> updates) {
         for (Map.Entry<String, Object> entry : updates.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         // Now that we've read all the fields, perform any necessary validation.
         validate(data);
      }

      @Override
      public Class<GatewayAccessUserOrGroup.GatewayAccessUserOrGroupData> getDataObjectClass() {
         return GatewayAccessUserOrGroup.GatewayAccessUserOrGroupData.class;
      }

      @Override
      public GatewayAccessUserOrGroup.GatewayAccessUserOrGroupData create() {
         return new GatewayAccessUserOrGroup.GatewayAccessUserOrGroupData();
      }

      /**
       * Copies each attribute the entity definition reports for the partial object into data
       * through setMember in lenient mode. Unlike update, no validation follows.
       */
      @Override
      public void read(GatewayAccessUserOrGroup.GatewayAccessUserOrGroupData data, DALEntityDefinition edef, DALObjectStore.DALPartialObject po) {
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) edef.entrySet(po)) {
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes each member only when the entity definition declares an attribute under the same
       * full name, so a definition without "phone" leaves that attribute untouched. Null field
       * values are passed to setInPartialObject unchanged.
       */
      @Override
      public void write(GatewayAccessUserOrGroup.GatewayAccessUserOrGroupData data, DALEntityDefinition edef, DALObjectStore.DALPartialObject po) {
         if (edef.getAttrDefn(cNameSid) != null) {
            edef.setInPartialObject(po, cNameSid, data.sid);
         }
         if (edef.getAttrDefn(cNameGroup) != null) {
            edef.setInPartialObject(po, cNameGroup, data.group);
         }
         if (edef.getAttrDefn(cNameDomain) != null) {
            edef.setInPartialObject(po, cNameDomain, data.domain);
         }
         if (edef.getAttrDefn(cNameName) != null) {
            edef.setInPartialObject(po, cNameName, data.name);
         }
         if (edef.getAttrDefn(cNamePhone) != null) {
            edef.setInPartialObject(po, cNamePhone, data.phone);
         }
         if (edef.getAttrDefn(cNameEmail) != null) {
            edef.setInPartialObject(po, cNameEmail, data.email);
         }
      }

      /**
       * Checks that a query value fits the member's type and returns it unchanged. A wrong type
       * surfaces as a ClassCastException, which is turned into an invalid-type fault. A null value
       * casts without error and is returned as null. Unlike setMember, an unknown name always
       * faults here.
       */
      @Override
      public Object checkForQuery(String memberName, Object data) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }
         if (memberName.equals(cNameSid)) {
            try {
               return (String) data;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(cNameGroup)) {
            try {
               return (Boolean) data;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(cNameDomain)) {
            try {
               return (String) data;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(cNameName)) {
            try {
               return (String) data;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(cNamePhone)) {
            try {
               return (String) data;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(cNameEmail)) {
            try {
               return (String) data;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Reports the Java type of a leaf member by its full name; the types match the ones the
       * setters accept. Unknown names fault.
       */
      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }
         if (memberName.equals(cNameSid)) {
            return String.class;
         } else if (memberName.equals(cNameGroup)) {
            return Boolean.class;
         } else if (memberName.equals(cNameDomain)) {
            return String.class;
         } else if (memberName.equals(cNameName)) {
            return String.class;
         } else if (memberName.equals(cNamePhone)) {
            return String.class;
         } else if (memberName.equals(cNameEmail)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Performs no checks, so update on this type never fails after all its entries have been
       * applied.
       */
      public void validate(GatewayAccessUserOrGroup.GatewayAccessUserOrGroupData data) {
      }

      /**
       * Compares each of the six members with DiffUtil.equals and adds one MODIFY entry per
       * difference, carrying both values as strings. A null side is treated as having every field
       * null. Adding a value where there was none is therefore also reported as MODIFY.
       */
      @Override
      public List<ChangeDescription> diff(GatewayAccessUserOrGroup.GatewayAccessUserOrGroupData oldData, GatewayAccessUserOrGroup.GatewayAccessUserOrGroupData newData) {
         List<ChangeDescription> cd = new ArrayList<ChangeDescription>();
         {
            // Diff the member 'sid'.
            String oldSid = oldData == null ? null : oldData.sid;
            String newSid = newData == null ? null : newData.sid;
            if (!DiffUtil.equals(oldSid, newSid)) {
               cd.add(new ChangeDescription(cNameSid, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldSid), DiffUtil.objectToString(newSid)));
            }
         }
         {
            // Diff the member 'group'.
            Boolean oldGroup = oldData == null ? null : oldData.group;
            Boolean newGroup = newData == null ? null : newData.group;
            if (!DiffUtil.equals(oldGroup, newGroup)) {
               cd.add(new ChangeDescription(cNameGroup, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldGroup), DiffUtil.objectToString(newGroup)));
            }
         }
         {
            // Diff the member 'domain'.
            String oldDomain = oldData == null ? null : oldData.domain;
            String newDomain = newData == null ? null : newData.domain;
            if (!DiffUtil.equals(oldDomain, newDomain)) {
               cd.add(new ChangeDescription(cNameDomain, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldDomain), DiffUtil.objectToString(newDomain)));
            }
         }
         {
            // Diff the member 'name'.
            String oldName = oldData == null ? null : oldData.name;
            String newName = newData == null ? null : newData.name;
            if (!DiffUtil.equals(oldName, newName)) {
               cd.add(new ChangeDescription(cNameName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldName), DiffUtil.objectToString(newName)));
            }
         }
         {
            // Diff the member 'phone'.
            String oldPhone = oldData == null ? null : oldData.phone;
            String newPhone = newData == null ? null : newData.phone;
            if (!DiffUtil.equals(oldPhone, newPhone)) {
               cd.add(new ChangeDescription(cNamePhone, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldPhone), DiffUtil.objectToString(newPhone)));
            }
         }
         {
            // Diff the member 'email'.
            String oldEmail = oldData == null ? null : oldData.email;
            String newEmail = newData == null ? null : newData.email;
            if (!DiffUtil.equals(oldEmail, newEmail)) {
               cd.add(new ChangeDescription(cNameEmail, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldEmail), DiffUtil.objectToString(newEmail)));
            }
         }
         return cd;
      }
   }

   /**
    * Wraps an identifier and a nested data object. Nested names are delegated to dataUtil, whose
    * prefix is this helper's "data" name plus a dot: "data.email" at top level, or "x.data.email"
    * under the prefix "x".
    */
   public static class GatewayAccessUserOrGroupInfoUtil implements ServerUtil<GatewayAccessUserOrGroup.GatewayAccessUserOrGroupInfo> {
      // The member name for userOrGroupId.
      private final String cNameUserOrGroupId;
      // The member name for data.
      private final String cNameData;
      // The prefix for our member variables.
      private final String prefix;
      // Utility methods for the nested data members.
      private final GatewayAccessUserOrGroupDataUtil dataUtil;

      public GatewayAccessUserOrGroupInfoUtil() {
         this(null);
      }

      /**
       * dataUtil has to be built after cNameData, because its prefix is derived from that name.
       */
      public GatewayAccessUserOrGroupInfoUtil(String memberPrefix) {
         // Compute the prefix for our member variables.
         if (memberPrefix == null) {
            prefix = "";
         } else {
            prefix = memberPrefix + ".";
         }
         // Compute the full member names.
         cNameUserOrGroupId = prefix + "userOrGroupId";
         cNameData = prefix + "data";
         dataUtil = new GatewayAccessUserOrGroupDataUtil(cNameData);
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Both members of the info reject null, unlike most leaves of the data object.
       */
      public void setUserOrGroupId(GatewayAccessUserOrGroup.GatewayAccessUserOrGroupInfo info, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameUserOrGroupId, "A null value is invalid.", new Object[0]);
         }
         if (value instanceof UserOrGroupId) {
            info.userOrGroupId = (UserOrGroupId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameUserOrGroupId, UserOrGroupId.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Replaces the whole nested object with the given instance. Later nested sets through
       * setMember then change that same instance.
       */
      public void setData(GatewayAccessUserOrGroup.GatewayAccessUserOrGroupInfo info, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameData, "A null value is invalid.", new Object[0]);
         }
         if (value instanceof GatewayAccessUserOrGroup.GatewayAccessUserOrGroupData) {
            info.data = (GatewayAccessUserOrGroup.GatewayAccessUserOrGroupData) value;
         } else {
            throw FaultUtil.createInvalidType(cNameData, GatewayAccessUserOrGroup.GatewayAccessUserOrGroupData.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Exact names are tested before the prefix, so "data" itself replaces the whole object while
       * "data.name" goes to dataUtil. A nested name first creates an empty data object if none
       * exists; applying only "data.sid" yields data with sid set and every other field at its
       * default. Even in lenient mode, an unknown nested name such as "data.foo" still creates
       * that empty object.
       */
      public void setMember(GatewayAccessUserOrGroup.GatewayAccessUserOrGroupInfo info, String memberName, Object value, boolean throwIfUnknown) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }
         if (memberName.equals(cNameUserOrGroupId)) {
            setUserOrGroupId(info, value);
         } else if (memberName.equals(cNameData)) {
            setData(info, value);
         } else if (memberName.startsWith(dataUtil.getPrefix())) {
            if (info.data == null) {
               info.data = new GatewayAccessUserOrGroup.GatewayAccessUserOrGroupData();
            }
            dataUtil.setMember(info.data, memberName, value, throwIfUnknown);
         } else if (throwIfUnknown) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Strict like the data helper's update. The final validation descends into data only when
       * data is present.
       */
      public void update(GatewayAccessUserOrGroup.GatewayAccessUserOrGroupInfo info, Map<String, Object> updates) {
         for (Map.Entry<String, Object> entry : updates.entrySet()) {
            setMember(info, entry.getKey(), entry.getValue(), true);
         }
         // Now that we've read all the fields, perform any necessary validation.
         validate(info);
      }

      @Override
      public Class<GatewayAccessUserOrGroup.GatewayAccessUserOrGroupInfo> getDataObjectClass() {
         return GatewayAccessUserOrGroup.GatewayAccessUserOrGroupInfo.class;
      }

      @Override
      public GatewayAccessUserOrGroup.GatewayAccessUserOrGroupInfo create() {
         return new GatewayAccessUserOrGroup.GatewayAccessUserOrGroupInfo();
      }

      /**
       * Each stored attribute goes through setMember in lenient mode, so nested attributes fill
       * data lazily and unrelated attributes are dropped. No validation runs here.
       */
      @Override
      public void read(GatewayAccessUserOrGroup.GatewayAccessUserOrGroupInfo info, DALEntityDefinition edef, DALObjectStore.DALPartialObject po) {
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) edef.entrySet(po)) {
            setMember(info, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * The identifier is written only when the definition declares it. The nested object is
       * written by dataUtil, which applies its own per-attribute check. When data is null, nothing
       * is written for it and those attributes stay untouched.
       */
      @Override
      public void write(GatewayAccessUserOrGroup.GatewayAccessUserOrGroupInfo info, DALEntityDefinition edef, DALObjectStore.DALPartialObject po) {
         if (edef.getAttrDefn(cNameUserOrGroupId) != null) {
            edef.setInPartialObject(po, cNameUserOrGroupId, info.userOrGroupId);
         }
         if (info.data != null) {
            dataUtil.write(info.data, edef, po);
         }
      }

      /**
       * The whole nested object cannot be a query term; only its leaves can, and dataUtil
       * type-checks them.
       */
      @Override
      public Object checkForQuery(String memberName, Object data) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }
         if (memberName.equals(cNameUserOrGroupId)) {
            try {
               return (UserOrGroupId) data;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, UserOrGroupId.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(cNameData)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.", new Object[0]);
         } else if (memberName.startsWith(dataUtil.getPrefix())) {
            return dataUtil.checkForQuery(memberName, data);
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Unlike checkForQuery, this reports a type for the whole "data" member as well as for each
       * of its leaves.
       */
      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }
         if (memberName.equals(cNameUserOrGroupId)) {
            return UserOrGroupId.class;
         } else if (memberName.equals(cNameData)) {
            return GatewayAccessUserOrGroup.GatewayAccessUserOrGroupData.class;
         } else if (memberName.startsWith(dataUtil.getPrefix())) {
            return dataUtil.getClass(memberName);
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Skips a null data object and otherwise defers to dataUtil.validate.
       */
      public void validate(GatewayAccessUserOrGroup.GatewayAccessUserOrGroupInfo info) {
         if (info.data != null) {
            dataUtil.validate(info.data);
         }
      }

      /**
       * Nested changes come from dataUtil.diff with fully prefixed names, so a changed email
       * appears as "data.email" in the same flat list, after any identifier change. A null side on
       * either info is passed down as null data.
       */
      @Override
      public List<ChangeDescription> diff(GatewayAccessUserOrGroup.GatewayAccessUserOrGroupInfo oldInfo, GatewayAccessUserOrGroup.GatewayAccessUserOrGroupInfo newInfo) {
         List<ChangeDescription> cd = new ArrayList<ChangeDescription>();
         {
            // Diff the member 'userOrGroupId'.
            UserOrGroupId oldUserOrGroupId = oldInfo == null ? null : oldInfo.userOrGroupId;
            UserOrGroupId newUserOrGroupId = newInfo == null ? null : newInfo.userOrGroupId;
            if (!DiffUtil.equals(oldUserOrGroupId, newUserOrGroupId)) {
               cd.add(new ChangeDescription(cNameUserOrGroupId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldUserOrGroupId), DiffUtil.objectToString(newUserOrGroupId)));
            }
         }
         {
            // Diff the member 'data'.
            GatewayAccessUserOrGroup.GatewayAccessUserOrGroupData oldData = oldInfo == null ? null : oldInfo.data;
            GatewayAccessUserOrGroup.GatewayAccessUserOrGroupData newData = newInfo == null ? null : newInfo.data;
            cd.addAll(dataUtil.diff(oldData, newData));
         }
         return cd;
      }
   }
}
