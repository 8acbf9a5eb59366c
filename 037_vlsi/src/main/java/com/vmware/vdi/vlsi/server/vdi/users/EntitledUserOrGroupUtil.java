/*
 * Maps the members of user-or-group entitlement data objects to dotted attribute names, and moves
 * values between those objects and DAL partial objects. Each util class builds its full member
 * names once in its constructor from an optional prefix. Composite utils pass each nested member
 * name to the util of that part by matching the part's prefix. read feeds each partial-object
 * entry through setMember, and update does the same with update set and then validates. write,
 * checkForQuery, getClass and diff walk the same name tree, so a member added to a data object
 * must be added to every one of these methods.
 */
package com.vmware.vdi.vlsi.server.vdi.users;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PersistentDiskId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodAssignmentId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.URLRedirectionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserHomeSiteId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.users.ADUserOrGroup;
import com.vmware.vdi.vlsi.binding.vdi.users.ADUserOrGroup.ADUserOrGroupBase;
import com.vmware.vdi.vlsi.binding.vdi.users.EntitledUserOrGroup;
import com.vmware.vdi.vlsi.binding.vdi.users.EntitledUserOrGroup.EntitledUserOrGroupGlobalSummaryView;
import com.vmware.vdi.vlsi.binding.vdi.users.EntitledUserOrGroup.EntitledUserOrGroupInfo;
import com.vmware.vdi.vlsi.binding.vdi.users.EntitledUserOrGroup.EntitledUserOrGroupLocalSummaryView;
import com.vmware.vdi.vlsi.binding.vdi.users.EntitledUserOrGroup.GloballyEntitledData;
import com.vmware.vdi.vlsi.binding.vdi.users.EntitledUserOrGroup.LocallyEntitledData;
import com.vmware.vdi.vlsi.binding.vdi.users.EntitledUserOrGroup.UserSessionData;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The interface serves only as a container: classes nested in an interface are implicitly public
 * and static, so each util can be built on its own with new
 * EntitledUserOrGroupUtil.LocallyEntitledDataUtil(...) and holds no link to an enclosing instance.
 */
public interface EntitledUserOrGroupUtil {

   /**
    * Handles the full info object, which has the id plus four parts: base, localData, sessionData
    * and globalData. Only id and base are required by their setters; the other three parts may be
    * null, and a null part is skipped by write and validate. The four nested utils are created in
    * the constructor and keep no per-object state, so one instance can serve many data objects.
    */
   public class EntitledUserOrGroupInfoUtil implements ServerUtil<EntitledUserOrGroup.EntitledUserOrGroupInfo>{

      /**
       * Either the empty string or the caller's prefix followed by a dot. It is prepended to every
       * member name below, so a nested instance produces names such as "outer.id" while a
       * top-level instance produces the bare "id".
       */
      private final String prefix;
      private final String cNameId;
      private final String cNameBase;
      /**
       * Built with cNameBase as its own prefix, so every name that baseUtil recognises starts with
       * this object's base member name. setMember, checkForQuery and getClass route a name here
       * when it is not exactly cNameBase but starts with the prefix baseUtil reports.
       */
      private final ADUserOrGroupUtil.ADUserOrGroupBaseUtil baseUtil;
      private final String cNameLocalData;
      /**
       * Receives the prefix cNameLocalData. Its constructor adds a dot, so with no outer prefix
       * its names look like "localData.machines", which is what the startsWith test in setMember
       * matches.
       */
      private final LocallyEntitledDataUtil localDataUtil;
      private final String cNameSessionData;
      /**
       * Nested util for the session part. Its prefix is cNameSessionData plus a dot, so
       * "sessionData.desktopLocalSessionCount" reaches it through the startsWith branch.
       */
      private final UserSessionDataUtil sessionDataUtil;
      private final String cNameGlobalData;
      /**
       * Nested util for the global part. Its member names start with "globalData." when this util
       * has no prefix of its own.
       */
      private final GloballyEntitledDataUtil globalDataUtil;

      /**
       * Passing null selects the empty prefix, so the member names are the bare field names "id",
       * "base", "localData", "sessionData" and "globalData".
       */
      public EntitledUserOrGroupInfoUtil() {
         this(null);
      }

      /**
       * Example: with prefix "entitled" the id name becomes "entitled.id", and localDataUtil gets
       * prefix "entitled.localData" and so builds "entitled.localData.machines". The field names
       * must be assigned before the nested utils are built, because each nested constructor
       * receives the matching cName value.
       */
      public EntitledUserOrGroupInfoUtil(String prefix) {
         // A null prefix yields "" and not "null.", so top-level names carry no leading dot.
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameId = this.prefix + "id";
         cNameBase = this.prefix + "base";
         baseUtil = new ADUserOrGroupUtil.ADUserOrGroupBaseUtil(cNameBase);
         cNameLocalData = this.prefix + "localData";
         localDataUtil = new LocallyEntitledDataUtil(cNameLocalData);
         cNameSessionData = this.prefix + "sessionData";
         sessionDataUtil = new UserSessionDataUtil(cNameSessionData);
         cNameGlobalData = this.prefix + "globalData";
         globalDataUtil = new GloballyEntitledDataUtil(cNameGlobalData);
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * The id is mandatory: null is refused with an invalid-argument fault that names cNameId.
       * Any other object must be a UserOrGroupId. The value is stored as given.
       */
      public void setId(EntitledUserOrGroupInfo dataObject,
            Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         }
         // The cast is the type check. A value of another class throws ClassCastException, which
         // is turned into an invalid-type fault naming the expected class, so callers always get a
         // fault with the member name and not a raw Java exception.
         try {
            dataObject.id = (UserOrGroupId) value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameId, UserOrGroupId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Like setId, null is refused. The whole ADUserOrGroupBase replaces any base object that
       * earlier nested "base.*" entries may have filled in.
       */
      public void setBase(EntitledUserOrGroupInfo dataObject,
            Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.");
         }
         try {
            dataObject.base = (ADUserOrGroup.ADUserOrGroupBase) value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameBase, ADUserOrGroup.ADUserOrGroupBase.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Unlike id and base, localData is optional: null clears the field, and write and validate
       * then skip the part. A non-null value replaces the whole object, so any nested localData.*
       * values set earlier are lost if this entry comes later.
       */
      public void setLocalData(EntitledUserOrGroupInfo dataObject,
            Object value) {
         if (value == null) {
            dataObject.localData = null;
         } else {
            try {
               dataObject.localData = (LocallyEntitledData) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameLocalData, LocallyEntitledData.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Optional in the same way as localData: null clears the field and a UserSessionData
       * replaces it outright.
       */
      public void setSessionData(EntitledUserOrGroupInfo dataObject,
            Object value) {
         if (value == null) {
            dataObject.sessionData = null;
         } else {
            try {
               dataObject.sessionData = (UserSessionData) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameSessionData, UserSessionData.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Optional globalData: null clears it. Any non-GloballyEntitledData value produces an
       * invalid-type fault naming cNameGlobalData.
       */
      public void setGlobalData(EntitledUserOrGroupInfo dataObject,
            Object value) {
         if (value == null) {
            dataObject.globalData = null;
         } else {
            try {
               dataObject.globalData = (GloballyEntitledData) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameGlobalData, GloballyEntitledData.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Routes one named value to the field it addresses. An exact match on a part's name replaces
       * the whole part, and a name under a part's prefix goes to that part's util. With update
       * true, every known name in this class is rejected as read-only, and an unknown name is
       * rejected as invalid, so update succeeds only with an empty map. With update false, which
       * is what read uses, unknown names are ignored without error.
       */
      public void setMember(EntitledUserOrGroupInfo dataObject,
            String name, Object value, boolean update) {
         // A null name is reported with the literal member name "null", because there is no real
         // name to put in the fault.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            // Checked before setId runs, so a rejected update leaves the data object unchanged.
            if (update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setId(dataObject, value);
         } else if (name.equals(cNameBase)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setBase(dataObject, value);
         } else if (name.startsWith(baseUtil.getPrefix())) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            // A nested entry can arrive before, or without, the entry for the whole base. An empty
            // ADUserOrGroupBase is created so that baseUtil has an object to fill, and later
            // base.* entries add to the same object.
            if (dataObject.base == null) {
               dataObject.base = new ADUserOrGroupBase();
            }
            // The full dotted name is passed on unchanged; the nested util compares it against its
            // own prefixed names, so no prefix stripping is needed here.
            baseUtil.setMember(dataObject.base, name, value, update);
         } else if (name.equals(cNameLocalData)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setLocalData(dataObject, value);
         } else if (name.startsWith(localDataUtil.getPrefix())) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            // Creates an empty LocallyEntitledData on the first nested entry so that
            // localDataUtil.setMember has a target. Without this, the nested setters would
            // dereference a null object.
            if (dataObject.localData == null) {
               dataObject.localData = new LocallyEntitledData();
            }
            localDataUtil.setMember(dataObject.localData, name, value, update);
         } else if (name.equals(cNameSessionData)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setSessionData(dataObject, value);
         } else if (name.startsWith(sessionDataUtil.getPrefix())) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            // Same lazy creation for the session part. An empty UserSessionData leaves its counts
            // at their defaults until the matching entries are set.
            if (dataObject.sessionData == null) {
               dataObject.sessionData = new UserSessionData();
            }
            sessionDataUtil.setMember(dataObject.sessionData, name, value, update);
         } else if (name.equals(cNameGlobalData)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setGlobalData(dataObject, value);
         } else if (name.startsWith(globalDataUtil.getPrefix())) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            // Lazily creates the global part for "globalData.*" entries.
            if (dataObject.globalData == null) {
               dataObject.globalData = new GloballyEntitledData();
            }
            globalDataUtil.setMember(dataObject.globalData, name, value, update);
         } else if (update) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Applies every changed entry through setMember with update true, then validates the whole
       * object once. Because setMember rejects every name here, the first entry throws a fault,
       * and entries already applied are not rolled back. An empty map only runs validate.
       */
      public void update(EntitledUserOrGroupInfo dataObject,
            Map<String, Object> changed) {
         for (Map.Entry<String, Object> entry : changed.entrySet()) {
            setMember(dataObject, entry.getKey(), entry.getValue(), true);
         }
         // Validation comes after all entries are applied, so it sees the combined state and not
         // each intermediate step.
         validate(dataObject);
      }

      @Override
      public Class<EntitledUserOrGroupInfo> getDataObjectClass() {
         return EntitledUserOrGroupInfo.class;
      }

      @Override
      public EntitledUserOrGroupInfo create() {
         return new EntitledUserOrGroupInfo();
      }

      /**
       * The raw cast is needed because entityDefn.entrySet returns a set whose element type does
       * not match the generic entry type. The annotation silences the unchecked warning for that
       * cast only.
       */
      @SuppressWarnings("unchecked")
      @Override
      public void read(EntitledUserOrGroupInfo dataObject,
            DALEntityDefinition entityDefn, DALPartialObject partialObject) {
         // Each entry is applied with update false, so read-only members can be filled and unknown
         // attribute names are skipped. The order of the entries decides whether a whole-part
         // entry overrides nested entries or the other way round.
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(partialObject)) {
            setMember(dataObject, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Pushes each non-null part into the partial object through its util. The id is not written
       * by this method, unlike the two summary views below. A null part writes nothing, so its
       * attributes in partialObject keep whatever they held before.
       */
      @Override
      public void write(EntitledUserOrGroupInfo dataObject,
            DALEntityDefinition entityDefn, DALPartialObject partialObject) {
         if (dataObject.base != null) {
            baseUtil.write(dataObject.base, entityDefn, partialObject);
         }
         if (dataObject.localData != null) {
            localDataUtil.write(dataObject.localData, entityDefn, partialObject);
         }
         if (dataObject.sessionData != null) {
            sessionDataUtil.write(dataObject.sessionData, entityDefn, partialObject);
         }
         if (dataObject.globalData != null) {
            globalDataUtil.write(dataObject.globalData, entityDefn, partialObject);
         }
      }

      /**
       * Turns a query value for a named member into the form used for querying. Simple members are
       * type-checked and returned; collection members under a part's prefix become a Set or List
       * through the nested util. Naming a whole part is refused, because the part is an object and
       * cannot be compared as one value.
       */
      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            // Casting null succeeds in Java, so a null id query value is returned as null instead
            // of producing a fault.
            try {
               return (UserOrGroupId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, UserOrGroupId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameBase)) {
            // The name must be a leaf such as one under base's prefix; the bare part name always
            // faults.
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(baseUtil.getPrefix())) {
            return baseUtil.checkForQuery(name, value);
         } else if (name.equals(cNameLocalData)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(localDataUtil.getPrefix())) {
            return localDataUtil.checkForQuery(name, value);
         } else if (name.equals(cNameSessionData)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(sessionDataUtil.getPrefix())) {
            return sessionDataUtil.checkForQuery(name, value);
         } else if (name.equals(cNameGlobalData)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(globalDataUtil.getPrefix())) {
            return globalDataUtil.checkForQuery(name, value);
         } else {
            // Unlike setMember during read, an unknown name always faults here.
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Gives the declared Java type of a member: the part's class for a bare part name, or the
       * nested util's answer for a dotted name. Example: "localData" gives
       * LocallyEntitledData.class, and "localData.machines" gives MachineId[].class from
       * localDataUtil.
       */
      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            return UserOrGroupId.class;
         } else if (name.equals(cNameBase)) {
            return ADUserOrGroupBase.class;
         } else if (name.startsWith(baseUtil.getPrefix())) {
            return baseUtil.getClass(name);
         } else if (name.equals(cNameLocalData)) {
            return LocallyEntitledData.class;
         } else if (name.startsWith(localDataUtil.getPrefix())) {
            return localDataUtil.getClass(name);
         } else if (name.equals(cNameSessionData)) {
            return UserSessionData.class;
         } else if (name.startsWith(sessionDataUtil.getPrefix())) {
            return sessionDataUtil.getClass(name);
         } else if (name.equals(cNameGlobalData)) {
            return GloballyEntitledData.class;
         } else if (name.startsWith(globalDataUtil.getPrefix())) {
            return globalDataUtil.getClass(name);
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Validates only the parts that are present; a null part is allowed. The localData,
       * sessionData and globalData utils in this interface have empty validate bodies, so any
       * checks come from baseUtil.
       */
      public void validate(EntitledUserOrGroupInfo dataObject) {
         if (dataObject.base != null) {
            baseUtil.validate(dataObject.base);
         }
         if (dataObject.localData != null) {
            localDataUtil.validate(dataObject.localData);
         }
         if (dataObject.sessionData != null) {
            sessionDataUtil.validate(dataObject.sessionData);
         }
         if (dataObject.globalData != null) {
            globalDataUtil.validate(dataObject.globalData);
         }
      }

      /**
       * Compares a stored object d with a candidate c and lists the changes. Either argument may
       * be null; its fields are then treated as null, so diffing against null lists each
       * difference the utils detect. The id is compared here, and the parts' changes are appended
       * in the order base, localData, sessionData, globalData.
       */
      @Override
      public List<ChangeDescription> diff(EntitledUserOrGroupInfo d,
            EntitledUserOrGroupInfo c) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         // Reading the fields through a null check lets this method and the nested diffs run when
         // an object is missing, without a NullPointerException.
         UserOrGroupId dId = d == null ? null : d.id;
         UserOrGroupId cId = c == null ? null : c.id;
         // Example: d null and c with id X gives dId null and cId X. If DiffUtil.equals reports
         // them different, a single MODIFY entry for cNameId is added, holding both values in
         // their DiffUtil.objectToString form.
         if (!DiffUtil.equals(dId, cId)) {
            changes.add(new ChangeDescription(cNameId, ChangeType.MODIFY, DiffUtil.objectToString(dId), DiffUtil.objectToString(cId)));
         }
         ADUserOrGroupBase dBase = d == null ? null : d.base;
         ADUserOrGroupBase cBase = c == null ? null : c.base;
         // The localData and globalData utils always return an empty list, and the session util
         // compares only its two counts, so changes to entitlement lists or session lists never
         // appear in this result.
         changes.addAll(baseUtil.diff(dBase, cBase));
         LocallyEntitledData dLocalData = d == null ? null : d.localData;
         LocallyEntitledData cLocalData = c == null ? null : c.localData;
         changes.addAll(localDataUtil.diff(dLocalData, cLocalData));
         UserSessionData dSessionData = d == null ? null : d.sessionData;
         UserSessionData cSessionData = c == null ? null : c.sessionData;
         changes.addAll(sessionDataUtil.diff(dSessionData, cSessionData));
         GloballyEntitledData dGlobalData = d == null ? null : d.globalData;
         GloballyEntitledData cGlobalData = c == null ? null : c.globalData;
         changes.addAll(globalDataUtil.diff(dGlobalData, cGlobalData));
         return changes;
      }
   }

   /**
    * Same name scheme as the info util, but for the local summary view, which has id, base,
    * localData and sessionData and no globalData. Here localData is required, and the id may be
    * changed through update, unlike in the info util.
    */
   public class EntitledUserOrGroupLocalSummaryViewUtil implements ServerUtil<EntitledUserOrGroupLocalSummaryView>{

      private final String prefix;
      private final String cNameId;
      private final String cNameBase;
      private final ADUserOrGroupUtil.ADUserOrGroupBaseUtil baseUtil;
      private final String cNameLocalData;
      private final LocallyEntitledDataUtil localDataUtil;
      private final String cNameSessionData;
      private final UserSessionDataUtil sessionDataUtil;

      /**
       * No prefix means the names are the bare "id", "base", "localData" and "sessionData".
       */
      public EntitledUserOrGroupLocalSummaryViewUtil() {
         this(null);
      }

      /**
       * Example: prefix "v" gives "v.id", and sessionDataUtil gets prefix "v.sessionData", so its
       * names start with "v.sessionData.".
       */
      public EntitledUserOrGroupLocalSummaryViewUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameId = this.prefix + "id";
         cNameBase = this.prefix + "base";
         baseUtil = new ADUserOrGroupUtil.ADUserOrGroupBaseUtil(cNameBase);
         cNameLocalData = this.prefix + "localData";
         localDataUtil = new LocallyEntitledDataUtil(cNameLocalData);
         cNameSessionData = this.prefix + "sessionData";
         sessionDataUtil = new UserSessionDataUtil(cNameSessionData);
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Required id: null faults and any non-UserOrGroupId faults with the expected type. In this
       * class it is also reached from update, so a changed id is stored without further checks
       * here.
       */
      public void setId(EntitledUserOrGroupLocalSummaryView dataObject,
            Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         }
         try {
            dataObject.id = (UserOrGroupId) value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameId, UserOrGroupId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * The base must be present and of type ADUserOrGroupBase; it replaces any base built from
       * earlier nested entries.
       */
      public void setBase(EntitledUserOrGroupLocalSummaryView dataObject,
            Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.");
         }
         try {
            dataObject.base = (ADUserOrGroup.ADUserOrGroupBase) value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameBase, ADUserOrGroup.ADUserOrGroupBase.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Unlike the info util, localData is mandatory in this view: a null value raises an
       * invalid-argument fault instead of clearing the field. A read whose partial object holds a
       * null "localData" entry therefore fails.
       */
      public void setLocalData(EntitledUserOrGroupLocalSummaryView dataObject,
            Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameLocalData, "A null value is invalid.");
         }
         try {
            dataObject.localData = (LocallyEntitledData) value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameLocalData, LocallyEntitledData.class, "Invalid argument type for this member.");
         }
      }

      /**
       * sessionData stays optional: null clears it, and a UserSessionData replaces it.
       */
      public void setSessionData(EntitledUserOrGroupLocalSummaryView dataObject,
            Object value) {
         if (value == null) {
            dataObject.sessionData = null;
         } else {
            try {
               dataObject.sessionData = (UserSessionData) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameSessionData, UserSessionData.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Same routing as the info util, with one difference: the id branch has no update check, so
       * update can change cNameId. All other known names are read-only on update, and unknown
       * names fault on update but are ignored during read.
       */
      public void setMember(EntitledUserOrGroupLocalSummaryView dataObject,
            String name, Object value, boolean update) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            setId(dataObject, value);
         } else if (name.equals(cNameBase)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setBase(dataObject, value);
         } else if (name.startsWith(baseUtil.getPrefix())) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            // Lazily creates the base object for nested entries, as in the info util.
            if (dataObject.base == null) {
               dataObject.base = new ADUserOrGroupBase();
            }
            baseUtil.setMember(dataObject.base, name, value, update);
         } else if (name.equals(cNameLocalData)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setLocalData(dataObject, value);
         } else if (name.startsWith(localDataUtil.getPrefix())) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            // A nested localData entry creates the part if it is missing, which also meets the
            // rule that localData must not be null.
            if (dataObject.localData == null) {
               dataObject.localData = new LocallyEntitledData();
            }
            localDataUtil.setMember(dataObject.localData, name, value, update);
         } else if (name.equals(cNameSessionData)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setSessionData(dataObject, value);
         } else if (name.startsWith(sessionDataUtil.getPrefix())) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            // Creates an empty UserSessionData for the first nested session entry.
            if (dataObject.sessionData == null) {
               dataObject.sessionData = new UserSessionData();
            }
            sessionDataUtil.setMember(dataObject.sessionData, name, value, update);
         } else if (update) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Applies each entry with update true and validates once at the end. A map that holds the id
       * and any other known name faults on the other entry; entries applied before it remain in
       * place.
       */
      public void update(EntitledUserOrGroupLocalSummaryView dataObject,
            Map<String, Object> changed) {
         for (Map.Entry<String, Object> entry : changed.entrySet()) {
            setMember(dataObject, entry.getKey(), entry.getValue(), true);
         }
         validate(dataObject);
      }

      @Override
      public Class<EntitledUserOrGroupLocalSummaryView> getDataObjectClass() {
         return EntitledUserOrGroupLocalSummaryView.class;
      }

      @Override
      public EntitledUserOrGroupLocalSummaryView create() {
         return new EntitledUserOrGroupLocalSummaryView();
      }

      /**
       * Fills the view from a partial object with update false; unknown attribute names are
       * skipped, and read-only members are accepted.
       */
      @SuppressWarnings("unchecked")
      @Override
      public void read(EntitledUserOrGroupLocalSummaryView dataObject,
            DALEntityDefinition entityDefn, DALPartialObject partialObject) {
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(partialObject)) {
            setMember(dataObject, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes the id first, but only when the entity definition declares an attribute with that
       * name, and then the non-null parts. A definition without an id attribute leaves the id out
       * without error.
       */
      @Override
      public void write(EntitledUserOrGroupLocalSummaryView dataObject,
            DALEntityDefinition entityDefn, DALPartialObject partialObject) {
         // getAttrDefn returning null means the definition has no such attribute, so the value is
         // not written into the partial object.
         if (entityDefn.getAttrDefn(cNameId) != null) {
            entityDefn.setInPartialObject(partialObject, cNameId, dataObject.id);
         }
         if (dataObject.base != null) {
            baseUtil.write(dataObject.base, entityDefn, partialObject);
         }
         if (dataObject.localData != null) {
            localDataUtil.write(dataObject.localData, entityDefn, partialObject);
         }
         if (dataObject.sessionData != null) {
            sessionDataUtil.write(dataObject.sessionData, entityDefn, partialObject);
         }
      }

      /**
       * Query conversion for this view. The id is type-checked and returned, with null passing
       * through the cast. The whole base, localData or sessionData is refused, and dotted names go
       * to the matching nested util.
       */
      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            try {
               return (UserOrGroupId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, UserOrGroupId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameBase)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(baseUtil.getPrefix())) {
            return baseUtil.checkForQuery(name, value);
         } else if (name.equals(cNameLocalData)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(localDataUtil.getPrefix())) {
            return localDataUtil.checkForQuery(name, value);
         } else if (name.equals(cNameSessionData)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(sessionDataUtil.getPrefix())) {
            return sessionDataUtil.checkForQuery(name, value);
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Declared types for this view's members. The whole localData gives
       * LocallyEntitledData.class, and dotted names are answered by the nested util.
       */
      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            return UserOrGroupId.class;
         } else if (name.equals(cNameBase)) {
            return ADUserOrGroupBase.class;
         } else if (name.startsWith(baseUtil.getPrefix())) {
            return baseUtil.getClass(name);
         } else if (name.equals(cNameLocalData)) {
            return LocallyEntitledData.class;
         } else if (name.startsWith(localDataUtil.getPrefix())) {
            return localDataUtil.getClass(name);
         } else if (name.equals(cNameSessionData)) {
            return UserSessionData.class;
         } else if (name.startsWith(sessionDataUtil.getPrefix())) {
            return sessionDataUtil.getClass(name);
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Validates the parts that are present. The localData and session utils have empty validate
       * bodies, so only baseUtil can reject anything here.
       */
      public void validate(EntitledUserOrGroupLocalSummaryView dataObject) {
         if (dataObject.base != null) {
            baseUtil.validate(dataObject.base);
         }
         if (dataObject.localData != null) {
            localDataUtil.validate(dataObject.localData);
         }
         if (dataObject.sessionData != null) {
            sessionDataUtil.validate(dataObject.sessionData);
         }
      }

      /**
       * Same structure as the info diff without globalData: an id change becomes one MODIFY entry,
       * followed by the base, localData and session diffs. Null views are handled by treating
       * their fields as null.
       */
      @Override
      public List<ChangeDescription> diff(
            EntitledUserOrGroupLocalSummaryView d,
            EntitledUserOrGroupLocalSummaryView c) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         UserOrGroupId dId = d == null ? null : d.id;
         UserOrGroupId cId = c == null ? null : c.id;
         if (!DiffUtil.equals(dId, cId)) {
            changes.add(new ChangeDescription(cNameId, ChangeType.MODIFY, DiffUtil.objectToString(dId), DiffUtil.objectToString(cId)));
         }
         ADUserOrGroupBase dBase = d == null ? null : d.base;
         ADUserOrGroupBase cBase = c == null ? null : c.base;
         changes.addAll(baseUtil.diff(dBase, cBase));
         LocallyEntitledData dLocalData = d == null ? null : d.localData;
         LocallyEntitledData cLocalData = c == null ? null : c.localData;
         changes.addAll(localDataUtil.diff(dLocalData, cLocalData));
         UserSessionData dSessionData = d == null ? null : d.sessionData;
         UserSessionData cSessionData = c == null ? null : c.sessionData;
         changes.addAll(sessionDataUtil.diff(dSessionData, cSessionData));
         return changes;
      }
   }

   /**
    * Util for the global summary view: id, base, globalData and sessionData. globalData is
    * required here, and as in the local view the id is the only member that update accepts.
    */
   public class EntitledUserOrGroupGlobalSummaryViewUtil implements ServerUtil<EntitledUserOrGroupGlobalSummaryView>{

      private final String prefix;
      private final String cNameId;
      private final String cNameBase;
      private final ADUserOrGroupUtil.ADUserOrGroupBaseUtil baseUtil;
      private final String cNameGlobalData;
      private final GloballyEntitledDataUtil globalDataUtil;
      private final String cNameSessionData;
      private final UserSessionDataUtil sessionDataUtil;

      public EntitledUserOrGroupGlobalSummaryViewUtil() {
         this(null);
      }

      /**
       * Example: prefix "g" gives "g.globalData", and globalDataUtil then uses "g.globalData." as
       * its prefix, for names such as "g.globalData.podAssignments".
       */
      public EntitledUserOrGroupGlobalSummaryViewUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameId = this.prefix + "id";
         cNameBase = this.prefix + "base";
         baseUtil = new ADUserOrGroupUtil.ADUserOrGroupBaseUtil(cNameBase);
         cNameGlobalData = this.prefix + "globalData";
         globalDataUtil = new GloballyEntitledDataUtil(cNameGlobalData);
         cNameSessionData = this.prefix + "sessionData";
         sessionDataUtil = new UserSessionDataUtil(cNameSessionData);
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Mandatory id: null and non-UserOrGroupId values fault. The branch that calls it does not
       * check the update flag.
       */
      public void setId(EntitledUserOrGroupGlobalSummaryView dataObject,
            Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         }
         try {
            dataObject.id = (UserOrGroupId) value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameId, UserOrGroupId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Required base: null faults with cNameBase, and a wrong type faults with ADUserOrGroupBase
       * as the expected class.
       */
      public void setBase(EntitledUserOrGroupGlobalSummaryView dataObject,
            Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.");
         }
         try {
            dataObject.base = (ADUserOrGroup.ADUserOrGroupBase) value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameBase, ADUserOrGroup.ADUserOrGroupBase.class, "Invalid argument type for this member.");
         }
      }

      /**
       * globalData must not be null in this view; a null value faults instead of clearing the
       * field, in contrast to the info util.
       */
      public void setGlobalData(EntitledUserOrGroupGlobalSummaryView dataObject,
            Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameGlobalData, "A null value is invalid.");
         }
         try {
            dataObject.globalData = (GloballyEntitledData) value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameGlobalData, GloballyEntitledData.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Optional sessionData: null clears it, and any other type faults.
       */
      public void setSessionData(EntitledUserOrGroupGlobalSummaryView dataObject,
            Object value) {
         if (value == null) {
            dataObject.sessionData = null;
         } else {
            try {
               dataObject.sessionData = (UserSessionData) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameSessionData, UserSessionData.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Routes names for the global view. The exact names id, base, globalData and sessionData are
       * tested before the matching prefixes. Only id may be updated, other known names fault on
       * update, and unknown names fault only on update.
       */
      public void setMember(EntitledUserOrGroupGlobalSummaryView dataObject,
            String name, Object value, boolean update) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            setId(dataObject, value);
         } else if (name.equals(cNameBase)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setBase(dataObject, value);
         } else if (name.startsWith(baseUtil.getPrefix())) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            // Creates the base lazily for the first nested base entry.
            if (dataObject.base == null) {
               dataObject.base = new ADUserOrGroupBase();
            }
            baseUtil.setMember(dataObject.base, name, value, update);
         } else if (name.equals(cNameGlobalData)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setGlobalData(dataObject, value);
         } else if (name.startsWith(globalDataUtil.getPrefix())) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            // Gives the global util a GloballyEntitledData to fill when a "globalData.*" entry
            // arrives before or without the whole object.
            if (dataObject.globalData == null) {
               dataObject.globalData = new GloballyEntitledData();
            }
            globalDataUtil.setMember(dataObject.globalData, name, value, update);
         } else if (name.equals(cNameSessionData)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setSessionData(dataObject, value);
         } else if (name.startsWith(sessionDataUtil.getPrefix())) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            // Same lazy creation for session entries.
            if (dataObject.sessionData == null) {
               dataObject.sessionData = new UserSessionData();
            }
            sessionDataUtil.setMember(dataObject.sessionData, name, value, update);
         } else if (update) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Applies the map with update true and then validates. Apart from an empty map, only a map
       * with the id alone and no other entry passes the setMember checks.
       */
      public void update(EntitledUserOrGroupGlobalSummaryView dataObject,
            Map<String, Object> changed) {
         for (Map.Entry<String, Object> entry : changed.entrySet()) {
            setMember(dataObject, entry.getKey(), entry.getValue(), true);
         }
         validate(dataObject);
      }

      @Override
      public Class<EntitledUserOrGroupGlobalSummaryView> getDataObjectClass() {
         return EntitledUserOrGroupGlobalSummaryView.class;
      }

      @Override
      public EntitledUserOrGroupGlobalSummaryView create() {
         return new EntitledUserOrGroupGlobalSummaryView();
      }

      /**
       * Reads every entry of the partial object with update false; names outside this view are
       * dropped.
       */
      @SuppressWarnings("unchecked")
      @Override
      public void read(EntitledUserOrGroupGlobalSummaryView dataObject,
            DALEntityDefinition entityDefn, DALPartialObject partialObject) {
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(partialObject)) {
            setMember(dataObject, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes the id when the definition declares it, then base, globalData and sessionData when
       * they are non-null.
       */
      @Override
      public void write(EntitledUserOrGroupGlobalSummaryView dataObject,
            DALEntityDefinition entityDefn, DALPartialObject partialObject) {
         if (entityDefn.getAttrDefn(cNameId) != null) {
            entityDefn.setInPartialObject(partialObject, cNameId, dataObject.id);
         }
         if (dataObject.base != null) {
            baseUtil.write(dataObject.base, entityDefn, partialObject);
         }
         if (dataObject.globalData != null) {
            globalDataUtil.write(dataObject.globalData, entityDefn, partialObject);
         }
         if (dataObject.sessionData != null) {
            sessionDataUtil.write(dataObject.sessionData, entityDefn, partialObject);
         }
      }

      /**
       * Query conversion for the global view. The three parts cannot be queried as a whole; their
       * dotted members are converted by the nested utils.
       */
      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            try {
               return (UserOrGroupId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, UserOrGroupId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameBase)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(baseUtil.getPrefix())) {
            return baseUtil.checkForQuery(name, value);
         } else if (name.equals(cNameGlobalData)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(globalDataUtil.getPrefix())) {
            return globalDataUtil.checkForQuery(name, value);
         } else if (name.equals(cNameSessionData)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(sessionDataUtil.getPrefix())) {
            return sessionDataUtil.checkForQuery(name, value);
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Declared types for the global view, with nested names answered by baseUtil, globalDataUtil
       * or sessionDataUtil.
       */
      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            return UserOrGroupId.class;
         } else if (name.equals(cNameBase)) {
            return ADUserOrGroupBase.class;
         } else if (name.startsWith(baseUtil.getPrefix())) {
            return baseUtil.getClass(name);
         } else if (name.equals(cNameGlobalData)) {
            return GloballyEntitledData.class;
         } else if (name.startsWith(globalDataUtil.getPrefix())) {
            return globalDataUtil.getClass(name);
         } else if (name.equals(cNameSessionData)) {
            return UserSessionData.class;
         } else if (name.startsWith(sessionDataUtil.getPrefix())) {
            return sessionDataUtil.getClass(name);
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * The globalData and session utils have empty validate bodies, so for present parts only
       * baseUtil's checks can fail.
       */
      public void validate(EntitledUserOrGroupGlobalSummaryView dataObject) {
         if (dataObject.base != null) {
            baseUtil.validate(dataObject.base);
         }
         if (dataObject.globalData != null) {
            globalDataUtil.validate(dataObject.globalData);
         }
         if (dataObject.sessionData != null) {
            sessionDataUtil.validate(dataObject.sessionData);
         }
      }

      /**
       * Lists an id change followed by the base, globalData and session diffs. globalDataUtil.diff
       * always returns an empty list, so global entitlement changes never appear.
       */
      @Override
      public List<ChangeDescription> diff(
            EntitledUserOrGroupGlobalSummaryView d,
            EntitledUserOrGroupGlobalSummaryView c) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         UserOrGroupId dId = d == null ? null : d.id;
         UserOrGroupId cId = c == null ? null : c.id;
         if (!DiffUtil.equals(dId, cId)) {
            changes.add(new ChangeDescription(cNameId, ChangeType.MODIFY, DiffUtil.objectToString(dId), DiffUtil.objectToString(cId)));
         }
         ADUserOrGroupBase dBase = d == null ? null : d.base;
         ADUserOrGroupBase cBase = c == null ? null : c.base;
         changes.addAll(baseUtil.diff(dBase, cBase));
         GloballyEntitledData dGlobalData = d == null ? null : d.globalData;
         GloballyEntitledData cGlobalData = c == null ? null : c.globalData;
         changes.addAll(globalDataUtil.diff(dGlobalData, cGlobalData));
         UserSessionData dSessionData = d == null ? null : d.sessionData;
         UserSessionData cSessionData = c == null ? null : c.sessionData;
         changes.addAll(sessionDataUtil.diff(dSessionData, cSessionData));
         return changes;
      }
   }

   /**
    * Handles the local entitlement lists, all stored as arrays. Each member comes in three forms:
    * the stored array, a Set or List returned by its getter, and an Object setter that accepts
    * either the array or that collection. Members with a Set getter lose duplicates when written
    * or queried, while List members keep order and duplicates.
    */
   public class LocallyEntitledDataUtil implements ServerUtil<LocallyEntitledData>{

      /**
       * Either "" or the caller's prefix plus a dot; composite utils use this value as the
       * startsWith test that sends names here.
       */
      private final String prefix;
      private final String cNameMachines;
      private final String cNamePersistentDisks;
      private final String cNamePersistentDiskRefIds;
      private final String cNameDesktops;
      private final String cNameDesktopUserEntitlements;
      private final String cNameApplications;
      private final String cNameApplicationUserEntitlements;
      private final String cNameUrlRedirectionSettings;
      private final String cNameUrlRedirectionUserEntitlements;

      public LocallyEntitledDataUtil() {
         this(null);
      }

      /**
       * Example: with prefix "localData" the machines name is "localData.machines". With no prefix
       * it is just "machines".
       */
      public LocallyEntitledDataUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameMachines = this.prefix + "machines";
         cNamePersistentDisks = this.prefix + "persistentDisks";
         cNamePersistentDiskRefIds = this.prefix + "persistentDiskRefIds";
         cNameDesktops = this.prefix + "desktops";
         cNameDesktopUserEntitlements = this.prefix + "desktopUserEntitlements";
         cNameApplications = this.prefix + "applications";
         cNameApplicationUserEntitlements = this.prefix + "applicationUserEntitlements";
         cNameUrlRedirectionSettings = this.prefix + "urlRedirectionSettings";
         cNameUrlRedirectionUserEntitlements = this.prefix + "urlRedirectionUserEntitlements";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Copies the array into a new HashSet, so the caller can change the result without touching
       * the data object. A null array gives an empty set, not null. Example: [m1, m1, m2] gives a
       * set of size 2, because duplicate ids merge.
       */
      public Set<MachineId> getMachines(LocallyEntitledData dataObject) {
         Set<MachineId> result = new HashSet<MachineId>();
         if (dataObject.machines == null) {
            return result;
         }
         for (MachineId value : dataObject.machines) {
            result.add(value);
         }
         return result;
      }

      /**
       * Kept only for the deprecated persistentDisks member; it follows the same null-to-empty-set
       * and duplicate-merging rules as getMachines.
       */
      @Deprecated
      public Set<PersistentDiskId> getPersistentDisks(LocallyEntitledData dataObject) {
         Set<PersistentDiskId> result = new HashSet<PersistentDiskId>();
         if (dataObject.persistentDisks == null) {
            return result;
         }
         for (PersistentDiskId value : dataObject.persistentDisks) {
            result.add(value);
         }
         return result;
      }

      /**
       * Returns a List and not a Set, so the order and duplicates of persistentDiskRefIds are
       * kept. Example: ["a", "a"] gives a list of size 2.
       */
      public List<String> getPersistentDiskRefIds(LocallyEntitledData dataObject) {
         List<String> result = new ArrayList<String>();
         if (dataObject.persistentDiskRefIds == null) {
            return result;
         }
         for (String value : dataObject.persistentDiskRefIds) {
            result.add(value);
         }
         return result;
      }

      /**
       * Desktop ids as a new HashSet; null gives an empty set, and duplicate array entries
       * collapse.
       */
      public Set<DesktopId> getDesktops(LocallyEntitledData dataObject) {
         Set<DesktopId> result = new HashSet<DesktopId>();
         if (dataObject.desktops == null) {
            return result;
         }
         for (DesktopId value : dataObject.desktops) {
            result.add(value);
         }
         return result;
      }

      /**
       * Desktop user entitlements are returned as a List, keeping array order and duplicates,
       * unlike the Set-typed members around it.
       */
      public List<UserEntitlementId> getDesktopUserEntitlements(LocallyEntitledData dataObject) {
         List<UserEntitlementId> result = new ArrayList<UserEntitlementId>();
         if (dataObject.desktopUserEntitlements == null) {
            return result;
         }
         for (UserEntitlementId value : dataObject.desktopUserEntitlements) {
            result.add(value);
         }
         return result;
      }

      /**
       * Application ids as a HashSet copy, empty when the array is null.
       */
      public Set<ApplicationId> getApplications(LocallyEntitledData dataObject) {
         Set<ApplicationId> result = new HashSet<ApplicationId>();
         if (dataObject.applications == null) {
            return result;
         }
         for (ApplicationId value : dataObject.applications) {
            result.add(value);
         }
         return result;
      }

      /**
       * Application user entitlements as an ordered List copy; null gives an empty list.
       */
      public List<UserEntitlementId> getApplicationUserEntitlements(LocallyEntitledData dataObject) {
         List<UserEntitlementId> result = new ArrayList<UserEntitlementId>();
         if (dataObject.applicationUserEntitlements == null) {
            return result;
         }
         for (UserEntitlementId value : dataObject.applicationUserEntitlements) {
            result.add(value);
         }
         return result;
      }

      /**
       * URL redirection setting ids as a HashSet; iteration order is not that of the array.
       */
      public Set<URLRedirectionId> getUrlRedirectionSettings(LocallyEntitledData dataObject) {
         Set<URLRedirectionId> result = new HashSet<URLRedirectionId>();
         if (dataObject.urlRedirectionSettings == null) {
            return result;
         }
         for (URLRedirectionId value : dataObject.urlRedirectionSettings) {
            result.add(value);
         }
         return result;
      }

      /**
       * Unlike the desktop and application user entitlements, this member uses a Set, so
       * duplicates in urlRedirectionUserEntitlements are merged on the way out.
       */
      public Set<UserEntitlementId> getUrlRedirectionUserEntitlements(LocallyEntitledData dataObject) {
         Set<UserEntitlementId> result = new HashSet<UserEntitlementId>();
         if (dataObject.urlRedirectionUserEntitlements == null) {
            return result;
         }
         for (UserEntitlementId value : dataObject.urlRedirectionUserEntitlements) {
            result.add(value);
         }
         return result;
      }

      /**
       * Accepts the stored form MachineId[] directly, or a Set of ids, which is converted through
       * the typed overload. null clears the field. Any other type, including a List or an array of
       * another element type, raises an invalid-type fault naming MachineId[].
       */
      public void setMachines(LocallyEntitledData dataObject,
            Object values) {
         if (values == null) {
            dataObject.machines = null;
         } else {
            try {
               // The array is stored as the same reference, without copying, so later changes to
               // it by the caller show in the data object.
               dataObject.machines = (MachineId[]) values;
            } catch (ClassCastException e) {
               // ClassCastException is used as the signal to try the collection form; only a Set
               // is accepted here, which matches the Set type of getMachines.
               if (values instanceof Set) {
                  @SuppressWarnings("unchecked") Set<MachineId> valuesSet = (Set<MachineId>) values;
                  // valuesSet has the declared type Set<MachineId>, so Java picks the Set overload
                  // and not this Object method; the call does not recurse back here.
                  setMachines(dataObject, valuesSet);
                  return;
               }
               throw FaultUtil.createInvalidType(cNameMachines, MachineId[].class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Deprecated like its getter; same array-or-Set rules as setMachines, with faults naming
       * PersistentDiskId[].
       */
      @Deprecated
      public void setPersistentDisks(LocallyEntitledData dataObject,
            Object values) {
         if (values == null) {
            dataObject.persistentDisks = null;
         } else {
            try {
               dataObject.persistentDisks = (PersistentDiskId[]) values;
            } catch (ClassCastException e) {
               if (values instanceof Set) {
                  @SuppressWarnings("unchecked") Set<PersistentDiskId> valuesSet = (Set<PersistentDiskId>) values;
                  setPersistentDisks(dataObject, valuesSet);
                  return;
               }
               throw FaultUtil.createInvalidType(cNamePersistentDisks, PersistentDiskId[].class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Accepts a String[] or a List, matching the List getter; a Set is refused with an
       * invalid-type fault naming String[].
       */
      public void setPersistentDiskRefIds(LocallyEntitledData dataObject,
            Object values) {
         if (values == null) {
            dataObject.persistentDiskRefIds = null;
         } else {
            try {
               dataObject.persistentDiskRefIds = (String[]) values;
            } catch (ClassCastException e) {
               if (values instanceof List) {
                  @SuppressWarnings("unchecked") List<String> valuesList = (List<String>) values;
                  setPersistentDiskRefIds(dataObject, valuesList);
                  return;
               }
               throw FaultUtil.createInvalidType(cNamePersistentDiskRefIds, String[].class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Desktop ids as DesktopId[] or a Set; null clears the field.
       */
      public void setDesktops(LocallyEntitledData dataObject,
            Object values) {
         if (values == null) {
            dataObject.desktops = null;
         } else {
            try {
               dataObject.desktops = (DesktopId[]) values;
            } catch (ClassCastException e) {
               if (values instanceof Set) {
                  @SuppressWarnings("unchecked") Set<DesktopId> valuesSet = (Set<DesktopId>) values;
                  setDesktops(dataObject, valuesSet);
                  return;
               }
               throw FaultUtil.createInvalidType(cNameDesktops, DesktopId[].class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * The collection fallback here takes a List, to match getDesktopUserEntitlements, so a Set
       * of UserEntitlementId faults.
       */
      public void setDesktopUserEntitlements(LocallyEntitledData dataObject,
            Object values) {
         if (values == null) {
            dataObject.desktopUserEntitlements = null;
         } else {
            try {
               dataObject.desktopUserEntitlements = (UserEntitlementId[]) values;
            } catch (ClassCastException e) {
               if (values instanceof List) {
                  @SuppressWarnings("unchecked") List<UserEntitlementId> valuesList = (List<UserEntitlementId>) values;
                  setDesktopUserEntitlements(dataObject, valuesList);
                  return;
               }
               throw FaultUtil.createInvalidType(cNameDesktopUserEntitlements, UserEntitlementId[].class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Application ids accepted as ApplicationId[] or a Set.
       */
      public void setApplications(LocallyEntitledData dataObject,
            Object values) {
         if (values == null) {
            dataObject.applications = null;
         } else {
            try {
               dataObject.applications = (ApplicationId[]) values;
            } catch (ClassCastException e) {
               if (values instanceof Set) {
                  @SuppressWarnings("unchecked") Set<ApplicationId> valuesSet = (Set<ApplicationId>) values;
                  setApplications(dataObject, valuesSet);
                  return;
               }
               throw FaultUtil.createInvalidType(cNameApplications, ApplicationId[].class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Application user entitlements accepted as UserEntitlementId[] or a List; other types
       * fault.
       */
      public void setApplicationUserEntitlements(LocallyEntitledData dataObject,
            Object values) {
         if (values == null) {
            dataObject.applicationUserEntitlements = null;
         } else {
            try {
               dataObject.applicationUserEntitlements = (UserEntitlementId[]) values;
            } catch (ClassCastException e) {
               if (values instanceof List) {
                  @SuppressWarnings("unchecked") List<UserEntitlementId> valuesList = (List<UserEntitlementId>) values;
                  setApplicationUserEntitlements(dataObject, valuesList);
                  return;
               }
               throw FaultUtil.createInvalidType(cNameApplicationUserEntitlements, UserEntitlementId[].class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * URL redirection settings accepted as URLRedirectionId[] or a Set.
       */
      public void setUrlRedirectionSettings(LocallyEntitledData dataObject,
            Object values) {
         if (values == null) {
            dataObject.urlRedirectionSettings = null;
         } else {
            try {
               dataObject.urlRedirectionSettings = (URLRedirectionId[]) values;
            } catch (ClassCastException e) {
               if (values instanceof Set) {
                  @SuppressWarnings("unchecked") Set<URLRedirectionId> valuesSet = (Set<URLRedirectionId>) values;
                  setUrlRedirectionSettings(dataObject, valuesSet);
                  return;
               }
               throw FaultUtil.createInvalidType(cNameUrlRedirectionSettings, URLRedirectionId[].class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * This member shares the element type UserEntitlementId with the two List members above, but
       * its fallback takes a Set, so passing a List here faults.
       */
      public void setUrlRedirectionUserEntitlements(LocallyEntitledData dataObject,
            Object values) {
         if (values == null) {
            dataObject.urlRedirectionUserEntitlements = null;
         } else {
            try {
               dataObject.urlRedirectionUserEntitlements = (UserEntitlementId[]) values;
            } catch (ClassCastException e) {
               if (values instanceof Set) {
                  @SuppressWarnings("unchecked") Set<UserEntitlementId> valuesSet = (Set<UserEntitlementId>) values;
                  setUrlRedirectionUserEntitlements(dataObject, valuesSet);
                  return;
               }
               throw FaultUtil.createInvalidType(cNameUrlRedirectionUserEntitlements, UserEntitlementId[].class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Converts a Set into the stored array. A null or empty set stores null, so an empty
       * collection and a missing one are the same after setting, and getMachines gives an empty
       * set for both. The array length equals values.size(); for example, a set of 3 ids gives an
       * array of 3.
       */
      public void setMachines(LocallyEntitledData dataObject,
            Set<MachineId> values) {
         // Storing null for empty keeps one representation for "no machines", which the getters
         // and checkForQuery both turn back into an empty collection.
         if (values == null || values.isEmpty()) {
            dataObject.machines = null;
         } else {
            MachineId[] result = new MachineId[values.size()];
            int n = 0;
            // The array follows the set's iteration order, which for a HashSet is not the
            // insertion order.
            for (MachineId value : values) {
               result[n] = value;
               n++;
            }
            dataObject.machines  = result;
         }
      }

      /**
       * Deprecated Set-to-array conversion for persistent disks; empty and null both store null.
       */
      @Deprecated
      public void setPersistentDisks(LocallyEntitledData dataObject,
            Set<PersistentDiskId> values) {
         if (values == null || values.isEmpty()) {
            dataObject.persistentDisks = null;
         } else {
            PersistentDiskId[] result = new PersistentDiskId[values.size()];
            int n = 0;
            for (PersistentDiskId value : values) {
               result[n] = value;
               n++;
            }
            dataObject.persistentDisks  = result;
         }
      }

      /**
       * Copies the list in order into a String[]; an empty list stores null. Example: ["r1", "r2"]
       * gives the array ["r1", "r2"].
       */
      public void setPersistentDiskRefIds(LocallyEntitledData dataObject,
            List<String> values) {
         if (values == null || values.isEmpty()) {
            dataObject.persistentDiskRefIds = null;
         } else {
            String[] result = new String[values.size()];
            int n = 0;
            for (String value : values) {
               result[n] = value;
               n++;
            }
            dataObject.persistentDiskRefIds  = result;
         }
      }

      /**
       * Desktop ids from a Set; the element count sets the array size, and an empty set stores
       * null.
       */
      public void setDesktops(LocallyEntitledData dataObject,
            Set<DesktopId> values) {
         if (values == null || values.isEmpty()) {
            dataObject.desktops = null;
         } else {
            DesktopId[] result = new DesktopId[values.size()];
            int n = 0;
            for (DesktopId value : values) {
               result[n] = value;
               n++;
            }
            dataObject.desktops  = result;
         }
      }

      /**
       * Keeps list order and duplicates when building the desktop user entitlement array.
       */
      public void setDesktopUserEntitlements(LocallyEntitledData dataObject,
            List<UserEntitlementId> values) {
         if (values == null || values.isEmpty()) {
            dataObject.desktopUserEntitlements = null;
         } else {
            UserEntitlementId[] result = new UserEntitlementId[values.size()];
            int n = 0;
            for (UserEntitlementId value : values) {
               result[n] = value;
               n++;
            }
            dataObject.desktopUserEntitlements  = result;
         }
      }

      /**
       * Application ids from a Set into a fresh array, or null when the set is empty.
       */
      public void setApplications(LocallyEntitledData dataObject,
            Set<ApplicationId> values) {
         if (values == null || values.isEmpty()) {
            dataObject.applications = null;
         } else {
            ApplicationId[] result = new ApplicationId[values.size()];
            int n = 0;
            for (ApplicationId value : values) {
               result[n] = value;
               n++;
            }
            dataObject.applications  = result;
         }
      }

      /**
       * Ordered copy of application user entitlements; null or empty stores null.
       */
      public void setApplicationUserEntitlements(LocallyEntitledData dataObject,
            List<UserEntitlementId> values) {
         if (values == null || values.isEmpty()) {
            dataObject.applicationUserEntitlements = null;
         } else {
            UserEntitlementId[] result = new UserEntitlementId[values.size()];
            int n = 0;
            for (UserEntitlementId value : values) {
               result[n] = value;
               n++;
            }
            dataObject.applicationUserEntitlements  = result;
         }
      }

      /**
       * URL redirection settings from a Set; the array order follows set iteration.
       */
      public void setUrlRedirectionSettings(LocallyEntitledData dataObject,
            Set<URLRedirectionId> values) {
         if (values == null || values.isEmpty()) {
            dataObject.urlRedirectionSettings = null;
         } else {
            URLRedirectionId[] result = new URLRedirectionId[values.size()];
            int n = 0;
            for (URLRedirectionId value : values) {
               result[n] = value;
               n++;
            }
            dataObject.urlRedirectionSettings  = result;
         }
      }

      /**
       * Set-based conversion for URL redirection user entitlements; null or empty stores null.
       */
      public void setUrlRedirectionUserEntitlements(LocallyEntitledData dataObject,
            Set<UserEntitlementId> values) {
         if (values == null || values.isEmpty()) {
            dataObject.urlRedirectionUserEntitlements = null;
         } else {
            UserEntitlementId[] result = new UserEntitlementId[values.size()];
            int n = 0;
            for (UserEntitlementId value : values) {
               result[n] = value;
               n++;
            }
            dataObject.urlRedirectionUserEntitlements  = result;
         }
      }

      /**
       * Matches exact names only: this class has no nested parts, so there are no prefix branches.
       * All members except persistentDiskRefIds can be updated. As elsewhere, unknown names fault
       * only when update is true.
       */
      public void setMember(LocallyEntitledData dataObject,
            String name, Object value, boolean update) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameMachines)) {
            setMachines(dataObject, value);
         } else if (name.equals(cNamePersistentDisks)) {
            setPersistentDisks(dataObject, value);
         } else if (name.equals(cNamePersistentDiskRefIds)) {
            // persistentDiskRefIds can be filled by read but not changed by update; the check runs
            // before the setter, so a rejected update leaves the field as it was.
            if (update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setPersistentDiskRefIds(dataObject, value);
         } else if (name.equals(cNameDesktops)) {
            setDesktops(dataObject, value);
         } else if (name.equals(cNameDesktopUserEntitlements)) {
            setDesktopUserEntitlements(dataObject, value);
         } else if (name.equals(cNameApplications)) {
            setApplications(dataObject, value);
         } else if (name.equals(cNameApplicationUserEntitlements)) {
            setApplicationUserEntitlements(dataObject, value);
         } else if (name.equals(cNameUrlRedirectionSettings)) {
            setUrlRedirectionSettings(dataObject, value);
         } else if (name.equals(cNameUrlRedirectionUserEntitlements)) {
            setUrlRedirectionUserEntitlements(dataObject, value);
         } else if (update) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Applies each entry with update true; the first read-only or unknown name faults, with
       * earlier entries already applied. validate is then a no-op for this class.
       */
      public void update(LocallyEntitledData dataObject,
            Map<String, Object> changed) {
         for (Map.Entry<String, Object> entry : changed.entrySet()) {
            setMember(dataObject, entry.getKey(), entry.getValue(), true);
         }
         validate(dataObject);
      }

      @Override
      public Class<LocallyEntitledData> getDataObjectClass() {
         return LocallyEntitledData.class;
      }

      @Override
      public LocallyEntitledData create() {
         return new LocallyEntitledData();
      }

      /**
       * Feeds each partial-object entry to setMember with update false; the Object setters accept
       * either arrays or the matching Set or List.
       */
      @SuppressWarnings("unchecked")
      @Override
      public void read(LocallyEntitledData dataObject,
            DALEntityDefinition entityDefn, DALPartialObject partialObject) {
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(partialObject)) {
            setMember(dataObject, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Each member is written only if the entity definition declares its attribute. The value
       * written is the getter's collection, not the raw array, so a null array is written as an
       * empty Set or List, and Set members lose duplicates.
       */
      @Override
      public void write(LocallyEntitledData dataObject,
            DALEntityDefinition entityDefn, DALPartialObject partialObject) {
         // Skipping undeclared attributes lets the same util serve entity definitions that carry
         // only some of these members.
         if (entityDefn.getAttrDefn(cNameMachines) != null) {
            entityDefn.setInPartialObject(partialObject, cNameMachines, getMachines(dataObject));
         }
         if (entityDefn.getAttrDefn(cNamePersistentDisks) != null) {
            entityDefn.setInPartialObject(partialObject, cNamePersistentDisks, getPersistentDisks(dataObject));
         }
         if (entityDefn.getAttrDefn(cNamePersistentDiskRefIds) != null) {
            // persistentDiskRefIds is written as a List, as is each member whose getter returns a
            // List.
            entityDefn.setInPartialObject(partialObject, cNamePersistentDiskRefIds, getPersistentDiskRefIds(dataObject));
         }
         if (entityDefn.getAttrDefn(cNameDesktops) != null) {
            entityDefn.setInPartialObject(partialObject, cNameDesktops, getDesktops(dataObject));
         }
         if (entityDefn.getAttrDefn(cNameDesktopUserEntitlements) != null) {
            entityDefn.setInPartialObject(partialObject, cNameDesktopUserEntitlements, getDesktopUserEntitlements(dataObject));
         }
         if (entityDefn.getAttrDefn(cNameApplications) != null) {
            entityDefn.setInPartialObject(partialObject, cNameApplications, getApplications(dataObject));
         }
         if (entityDefn.getAttrDefn(cNameApplicationUserEntitlements) != null) {
            entityDefn.setInPartialObject(partialObject, cNameApplicationUserEntitlements, getApplicationUserEntitlements(dataObject));
         }
         if (entityDefn.getAttrDefn(cNameUrlRedirectionSettings) != null) {
            entityDefn.setInPartialObject(partialObject, cNameUrlRedirectionSettings, getUrlRedirectionSettings(dataObject));
         }
         if (entityDefn.getAttrDefn(cNameUrlRedirectionUserEntitlements) != null) {
            entityDefn.setInPartialObject(partialObject, cNameUrlRedirectionUserEntitlements, getUrlRedirectionUserEntitlements(dataObject));
         }
      }

      /**
       * Converts a query value for one member into the getter's collection type. null gives an
       * empty collection instead of a fault. The value must be the member's array type; a Set or
       * List is not accepted here, unlike in the setters. Example: MachineId[]{m1, m1} gives a
       * HashSet of size 1.
       */
      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameMachines)) {
            // A fresh result per call; for null input it is returned empty, so a null query value
            // matches the empty-collection form that write produces.
            Set<MachineId> result = new HashSet<MachineId>();
            if (value == null) {
               return result;
            }
            try {
               MachineId[] valueArray = (MachineId[]) value;
               for (MachineId e : valueArray) {
                  result.add(e);
               }
               return result;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, MachineId[].class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNamePersistentDisks)) {
            Set<PersistentDiskId> result = new HashSet<PersistentDiskId>();
            if (value == null) {
               return result;
            }
            try {
               PersistentDiskId[] valueArray = (PersistentDiskId[]) value;
               for (PersistentDiskId e : valueArray) {
                  result.add(e);
               }
               return result;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, PersistentDiskId[].class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNamePersistentDiskRefIds)) {
            // String array values for persistentDiskRefIds become an ordered List, keeping
            // duplicates.
            List<String> result = new ArrayList<String>();
            if (value == null) {
               return result;
            }
            try {
               String[] valueArray = (String[]) value;
               for (String e : valueArray) {
                  result.add(e);
               }
               return result;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String[].class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameDesktops)) {
            Set<DesktopId> result = new HashSet<DesktopId>();
            if (value == null) {
               return result;
            }
            try {
               DesktopId[] valueArray = (DesktopId[]) value;
               for (DesktopId e : valueArray) {
                  result.add(e);
               }
               return result;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, DesktopId[].class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameDesktopUserEntitlements)) {
            // Desktop user entitlements become a List; the other UserEntitlementId members differ
            // in whether they keep duplicates.
            List<UserEntitlementId> result = new ArrayList<UserEntitlementId>();
            if (value == null) {
               return result;
            }
            try {
               UserEntitlementId[] valueArray = (UserEntitlementId[]) value;
               for (UserEntitlementId e : valueArray) {
                  result.add(e);
               }
               return result;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, UserEntitlementId[].class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameApplications)) {
            Set<ApplicationId> result = new HashSet<ApplicationId>();
            if (value == null) {
               return result;
            }
            try {
               ApplicationId[] valueArray = (ApplicationId[]) value;
               for (ApplicationId e : valueArray) {
                  result.add(e);
               }
               return result;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, ApplicationId[].class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameApplicationUserEntitlements)) {
            List<UserEntitlementId> result = new ArrayList<UserEntitlementId>();
            if (value == null) {
               return result;
            }
            try {
               UserEntitlementId[] valueArray = (UserEntitlementId[]) value;
               for (UserEntitlementId e : valueArray) {
                  result.add(e);
               }
               return result;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, UserEntitlementId[].class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameUrlRedirectionSettings)) {
            Set<URLRedirectionId> result = new HashSet<URLRedirectionId>();
            if (value == null) {
               return result;
            }
            try {
               URLRedirectionId[] valueArray = (URLRedirectionId[]) value;
               for (URLRedirectionId e : valueArray) {
                  result.add(e);
               }
               return result;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, URLRedirectionId[].class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameUrlRedirectionUserEntitlements)) {
            // This UserEntitlementId member becomes a Set, so duplicate ids are merged, unlike the
            // two List-typed entitlement members.
            Set<UserEntitlementId> result = new HashSet<UserEntitlementId>();
            if (value == null) {
               return result;
            }
            try {
               UserEntitlementId[] valueArray = (UserEntitlementId[]) value;
               for (UserEntitlementId e : valueArray) {
                  result.add(e);
               }
               return result;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, UserEntitlementId[].class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Gives the stored array type of each member, which is also the type the Object setters and
       * checkForQuery accept first.
       */
      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameMachines)) {
            return MachineId[].class;
         } else if (name.equals(cNamePersistentDisks)) {
            return PersistentDiskId[].class;
         } else if (name.equals(cNamePersistentDiskRefIds)) {
            return String[].class;
         } else if (name.equals(cNameDesktops)) {
            return DesktopId[].class;
         } else if (name.equals(cNameDesktopUserEntitlements)) {
            return UserEntitlementId[].class;
         } else if (name.equals(cNameApplications)) {
            return ApplicationId[].class;
         } else if (name.equals(cNameApplicationUserEntitlements)) {
            return UserEntitlementId[].class;
         } else if (name.equals(cNameUrlRedirectionSettings)) {
            return URLRedirectionId[].class;
         } else if (name.equals(cNameUrlRedirectionUserEntitlements)) {
            return UserEntitlementId[].class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Has no checks, so every LocallyEntitledData passes; composite validate calls on this part
       * never fault.
       */
      public void validate(LocallyEntitledData dataObject) {
      }

      /**
       * Always returns an empty list, so changes to local entitlement members never appear in any
       * diff.
       */
      @Override
      public List<ChangeDescription> diff(LocallyEntitledData d,
            LocallyEntitledData c) {
         return new ArrayList<ChangeDescription>();
      }
   }

   /**
    * Handles per-user session data: two Integer counts and two SessionId lists. On update every
    * member is read-only, so values enter only through read or direct setter calls. Only the
    * counts take part in diff.
    */
   public class UserSessionDataUtil implements ServerUtil<UserSessionData>{

      private final String prefix;
      private final String cNameDesktopLocalSessionCount;
      private final String cNameDesktopLocalSessions;
      private final String cNameApplicationLocalSessionCount;
      private final String cNameApplicationLocalSessions;

      public UserSessionDataUtil() {
         this(null);
      }

      /**
       * Example: prefix "sessionData" gives "sessionData.desktopLocalSessionCount" and
       * "sessionData.applicationLocalSessions".
       */
      public UserSessionDataUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameDesktopLocalSessionCount = this.prefix + "desktopLocalSessionCount";
         cNameDesktopLocalSessions = this.prefix + "desktopLocalSessions";
         cNameApplicationLocalSessionCount = this.prefix + "applicationLocalSessionCount";
         cNameApplicationLocalSessions = this.prefix + "applicationLocalSessions";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * An ordered copy of the desktop session ids; a null array gives an empty list.
       */
      public List<SessionId> getDesktopLocalSessions(UserSessionData dataObject) {
         List<SessionId> result = new ArrayList<SessionId>();
         if (dataObject.desktopLocalSessions == null) {
            return result;
         }
         for (SessionId value : dataObject.desktopLocalSessions) {
            result.add(value);
         }
         return result;
      }

      /**
       * Same ordered copy for application session ids; duplicates are kept.
       */
      public List<SessionId> getApplicationLocalSessions(UserSessionData dataObject) {
         List<SessionId> result = new ArrayList<SessionId>();
         if (dataObject.applicationLocalSessions == null) {
            return result;
         }
         for (SessionId value : dataObject.applicationLocalSessions) {
            result.add(value);
         }
         return result;
      }

      /**
       * The count must not be null; null raises an invalid-argument fault. The value must be an
       * Integer object: a Long or Short fails the cast and becomes an invalid-type fault, even if
       * its number fits.
       */
      public void setDesktopLocalSessionCount(UserSessionData dataObject,
            Object values) {
         if (values == null) {
            throw FaultUtil.createInvalidArgument(cNameDesktopLocalSessionCount, "A null value is invalid.");
         }
         try {
            dataObject.desktopLocalSessionCount = (Integer) values;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameDesktopLocalSessionCount, Integer.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts SessionId[] directly or a List, which is converted through the List overload; null
       * clears the field, and any other type faults naming SessionId[].
       */
      public void setDesktopLocalSessions(UserSessionData dataObject,
            Object values) {
         if (values == null) {
            dataObject.desktopLocalSessions = null;
         } else {
            try {
               dataObject.desktopLocalSessions = (SessionId[]) values;
            } catch (ClassCastException e) {
               // A List is the accepted collection form here, matching the List getter; a Set of
               // session ids is refused.
               if (values instanceof List) {
                  @SuppressWarnings("unchecked") List<SessionId> valuesList = (List<SessionId>) values;
                  setDesktopLocalSessions(dataObject, valuesList);
                  return;
               }
               throw FaultUtil.createInvalidType(cNameDesktopLocalSessions, SessionId[].class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Same required-Integer rule as the desktop count; null or a non-Integer value faults with
       * cNameApplicationLocalSessionCount.
       */
      public void setApplicationLocalSessionCount(UserSessionData dataObject,
            Object values) {
         if (values == null) {
            throw FaultUtil.createInvalidArgument(cNameApplicationLocalSessionCount, "A null value is invalid.");
         }
         try {
            dataObject.applicationLocalSessionCount = (Integer) values;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameApplicationLocalSessionCount, Integer.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Application sessions as SessionId[] or a List; null clears the field.
       */
      public void setApplicationLocalSessions(UserSessionData dataObject,
            Object values) {
         if (values == null) {
            dataObject.applicationLocalSessions = null;
         } else {
            try {
               dataObject.applicationLocalSessions = (SessionId[]) values;
            } catch (ClassCastException e) {
               if (values instanceof List) {
                  @SuppressWarnings("unchecked") List<SessionId> valuesList = (List<SessionId>) values;
                  setApplicationLocalSessions(dataObject, valuesList);
                  return;
               }
               throw FaultUtil.createInvalidType(cNameApplicationLocalSessions, SessionId[].class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Copies the list in order into a new array; null or an empty list stores null. Example: a
       * list of 2 session ids gives an array of length 2 in the same order.
       */
      public void setDesktopLocalSessions(UserSessionData dataObject,
            List<SessionId> values) {
         if (values == null || values.isEmpty()) {
            dataObject.desktopLocalSessions = null;
         } else {
            SessionId[] result = new SessionId[values.size()];
            int n = 0;
            for (SessionId value : values) {
               result[n] = value;
               n++;
            }
            dataObject.desktopLocalSessions  = result;
         }
      }

      /**
       * Ordered list-to-array copy for application sessions; empty becomes null.
       */
      public void setApplicationLocalSessions(UserSessionData dataObject,
            List<SessionId> values) {
         if (values == null || values.isEmpty()) {
            dataObject.applicationLocalSessions = null;
         } else {
            SessionId[] result = new SessionId[values.size()];
            int n = 0;
            for (SessionId value : values) {
               result[n] = value;
               n++;
            }
            dataObject.applicationLocalSessions  = result;
         }
      }

      /**
       * Each known member rejects update with a read-only fault before its setter runs, so only
       * read, with update false, fills these fields through this method.
       */
      public void setMember(UserSessionData dataObject,
            String name, Object value, boolean update) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameDesktopLocalSessionCount)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setDesktopLocalSessionCount(dataObject, value);
         } else if (name.equals(cNameDesktopLocalSessions)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setDesktopLocalSessions(dataObject, value);
         } else if (name.equals(cNameApplicationLocalSessionCount)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setApplicationLocalSessionCount(dataObject, value);
         } else if (name.equals(cNameApplicationLocalSessions)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setApplicationLocalSessions(dataObject, value);
         } else if (update) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Any known name in the map faults as read-only and any unknown name faults as invalid, so
       * only an empty map gets through to the empty validate.
       */
      public void update(UserSessionData dataObject,
            Map<String, Object> changed) {
         for (Map.Entry<String, Object> entry : changed.entrySet()) {
            setMember(dataObject, entry.getKey(), entry.getValue(), true);
         }
         validate(dataObject);
      }

      @Override
      public Class<UserSessionData> getDataObjectClass() {
         return UserSessionData.class;
      }

      @Override
      public UserSessionData create() {
         return new UserSessionData();
      }

      /**
       * Fills the session data from the partial object. A null count in the partial object faults
       * in its setter, which aborts the read.
       */
      @SuppressWarnings("unchecked")
      @Override
      public void read(UserSessionData dataObject,
            DALEntityDefinition entityDefn, DALPartialObject partialObject) {
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(partialObject)) {
            setMember(dataObject, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * The counts are written as the stored values and the session arrays as Lists from the
       * getters. Each member is written only when the definition declares it.
       */
      @Override
      public void write(UserSessionData dataObject,
            DALEntityDefinition entityDefn, DALPartialObject partialObject) {
         if (entityDefn.getAttrDefn(cNameDesktopLocalSessionCount) != null) {
            entityDefn.setInPartialObject(partialObject, cNameDesktopLocalSessionCount, dataObject.desktopLocalSessionCount);
         }
         if (entityDefn.getAttrDefn(cNameDesktopLocalSessions) != null) {
            entityDefn.setInPartialObject(partialObject, cNameDesktopLocalSessions, getDesktopLocalSessions(dataObject));
         }
         if (entityDefn.getAttrDefn(cNameApplicationLocalSessionCount) != null) {
            entityDefn.setInPartialObject(partialObject, cNameApplicationLocalSessionCount, dataObject.applicationLocalSessionCount);
         }
         if (entityDefn.getAttrDefn(cNameApplicationLocalSessions) != null) {
            entityDefn.setInPartialObject(partialObject, cNameApplicationLocalSessions, getApplicationLocalSessions(dataObject));
         }
      }

      /**
       * Count queries are returned as int values, boxed again by the Object return type;
       * session-list queries become ordered Lists, with null giving an empty list.
       */
      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameDesktopLocalSessionCount)) {
            try {
               return ((Integer) value).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameDesktopLocalSessions)) {
            // A SessionId[] query value is copied into a List in array order; other types fault.
            List<SessionId> result = new ArrayList<SessionId>();
            if (value == null) {
               return result;
            }
            try {
               SessionId[] valueArray = (SessionId[]) value;
               for (SessionId e : valueArray) {
                  result.add(e);
               }
               return result;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, SessionId[].class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameApplicationLocalSessionCount)) {
            try {
               return ((Integer) value).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameApplicationLocalSessions)) {
            List<SessionId> result = new ArrayList<SessionId>();
            if (value == null) {
               return result;
            }
            try {
               SessionId[] valueArray = (SessionId[]) value;
               for (SessionId e : valueArray) {
                  result.add(e);
               }
               return result;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, SessionId[].class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Declared types: Integer for the counts and SessionId[] for the session lists.
       */
      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameDesktopLocalSessionCount)) {
            return Integer.class;
         } else if (name.equals(cNameDesktopLocalSessions)) {
            return SessionId[].class;
         } else if (name.equals(cNameApplicationLocalSessionCount)) {
            return Integer.class;
         } else if (name.equals(cNameApplicationLocalSessions)) {
            return SessionId[].class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * No checks; every UserSessionData is accepted.
       */
      public void validate(UserSessionData dataObject) {
      }

      /**
       * Only the two counts are compared; the session id arrays are not, so a change in which
       * sessions exist shows only if a count changes. A null d or c gives null counts on that
       * side.
       */
      @Override
      public List<ChangeDescription> diff(UserSessionData d,
            UserSessionData c) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         Integer dDesktopLocalSessionCount = d == null ? null : d.desktopLocalSessionCount;
         Integer cDesktopLocalSessionCount = c == null ? null : c.desktopLocalSessionCount;
         // Example: stored count 2 and candidate count 3 give one MODIFY entry for
         // cNameDesktopLocalSessionCount, holding the DiffUtil string forms of 2 and 3, provided
         // DiffUtil.equals reports them unequal.
         if (!DiffUtil.equals(dDesktopLocalSessionCount, cDesktopLocalSessionCount)) {
            changes.add(new ChangeDescription(cNameDesktopLocalSessionCount, ChangeType.MODIFY, DiffUtil.objectToString(dDesktopLocalSessionCount), DiffUtil.objectToString(cDesktopLocalSessionCount)));
         }
         Integer dApplicationLocalSessionCount = d == null ? null : d.applicationLocalSessionCount;
         Integer cApplicationLocalSessionCount = c == null ? null : c.applicationLocalSessionCount;
         if (!DiffUtil.equals(dApplicationLocalSessionCount, cApplicationLocalSessionCount)) {
            changes.add(new ChangeDescription(cNameApplicationLocalSessionCount, ChangeType.MODIFY, DiffUtil.objectToString(dApplicationLocalSessionCount), DiffUtil.objectToString(cApplicationLocalSessionCount)));
         }
         return changes;
      }
   }

   /**
    * Handles the global entitlement lists, stored as arrays. Like the local data util, each member
    * has a Set or List getter, an Object setter taking the array or that collection, and a typed
    * collection setter. Every member can be updated, validate accepts anything, and diff reports
    * nothing.
    */
   public class GloballyEntitledDataUtil implements ServerUtil<GloballyEntitledData>{

      private final String prefix;
      private final String cNameGlobalEntitlements;
      private final String cNameGlobalUserEntitlements;
      private final String cNameGlobalApplicationEntitlements;
      private final String cNameGlobalUserApplicationEntitlements;
      private final String cNameUserHomeSites;
      private final String cNamePodAssignments;
      private final String cNameUrlRedirectionSettings;
      private final String cNameUrlRedirectionUserEntitlements;

      public GloballyEntitledDataUtil() {
         this(null);
      }

      /**
       * Example: prefix "globalData" gives names such as "globalData.userHomeSites" and
       * "globalData.podAssignments".
       */
      public GloballyEntitledDataUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameGlobalEntitlements = this.prefix + "globalEntitlements";
         cNameGlobalUserEntitlements = this.prefix + "globalUserEntitlements";
         cNameGlobalApplicationEntitlements = this.prefix + "globalApplicationEntitlements";
         cNameGlobalUserApplicationEntitlements = this.prefix + "globalUserApplicationEntitlements";
         cNameUserHomeSites = this.prefix + "userHomeSites";
         cNamePodAssignments = this.prefix + "podAssignments";
         cNameUrlRedirectionSettings = this.prefix + "urlRedirectionSettings";
         cNameUrlRedirectionUserEntitlements = this.prefix + "urlRedirectionUserEntitlements";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Copies global entitlement ids into a new HashSet; null gives an empty set and duplicates
       * merge.
       */
      public Set<GlobalEntitlementId> getGlobalEntitlements(GloballyEntitledData dataObject) {
         Set<GlobalEntitlementId> result = new HashSet<GlobalEntitlementId>();
         if (dataObject.globalEntitlements == null) {
            return result;
         }
         for (GlobalEntitlementId value : dataObject.globalEntitlements) {
            result.add(value);
         }
         return result;
      }

      /**
       * Global user entitlements come back as an ordered List that keeps duplicates.
       */
      public List<UserEntitlementId> getGlobalUserEntitlements(GloballyEntitledData dataObject) {
         List<UserEntitlementId> result = new ArrayList<UserEntitlementId>();
         if (dataObject.globalUserEntitlements == null) {
            return result;
         }
         for (UserEntitlementId value : dataObject.globalUserEntitlements) {
            result.add(value);
         }
         return result;
      }

      /**
       * Global application entitlement ids as a HashSet copy.
       */
      public Set<GlobalApplicationEntitlementId> getGlobalApplicationEntitlements(GloballyEntitledData dataObject) {
         Set<GlobalApplicationEntitlementId> result = new HashSet<GlobalApplicationEntitlementId>();
         if (dataObject.globalApplicationEntitlements == null) {
            return result;
         }
         for (GlobalApplicationEntitlementId value : dataObject.globalApplicationEntitlements) {
            result.add(value);
         }
         return result;
      }

      /**
       * Global user application entitlements as an ordered List copy; null gives an empty list.
       */
      public List<UserEntitlementId> getGlobalUserApplicationEntitlements(GloballyEntitledData dataObject) {
         List<UserEntitlementId> result = new ArrayList<UserEntitlementId>();
         if (dataObject.globalUserApplicationEntitlements == null) {
            return result;
         }
         for (UserEntitlementId value : dataObject.globalUserApplicationEntitlements) {
            result.add(value);
         }
         return result;
      }

      /**
       * User home sites as an ordered List copy, keeping duplicates.
       */
      public List<UserHomeSiteId> getUserHomeSites(GloballyEntitledData dataObject) {
         List<UserHomeSiteId> result = new ArrayList<UserHomeSiteId>();
         if (dataObject.userHomeSites == null) {
            return result;
         }
         for (UserHomeSiteId value : dataObject.userHomeSites) {
            result.add(value);
         }
         return result;
      }

      /**
       * Pod assignments as an ordered List copy.
       */
      public List<PodAssignmentId> getPodAssignments(GloballyEntitledData dataObject) {
         List<PodAssignmentId> result = new ArrayList<PodAssignmentId>();
         if (dataObject.podAssignments == null) {
            return result;
         }
         for (PodAssignmentId value : dataObject.podAssignments) {
            result.add(value);
         }
         return result;
      }

      /**
       * URL redirection settings as a HashSet; duplicates merge.
       */
      public Set<URLRedirectionId> getUrlRedirectionSettings(GloballyEntitledData dataObject) {
         Set<URLRedirectionId> result = new HashSet<URLRedirectionId>();
         if (dataObject.urlRedirectionSettings == null) {
            return result;
         }
         for (URLRedirectionId value : dataObject.urlRedirectionSettings) {
            result.add(value);
         }
         return result;
      }

      /**
       * URL redirection user entitlements as a Set, unlike the two List-typed user entitlement
       * members in this class.
       */
      public Set<UserEntitlementId> getUrlRedirectionUserEntitlements(GloballyEntitledData dataObject) {
         Set<UserEntitlementId> result = new HashSet<UserEntitlementId>();
         if (dataObject.urlRedirectionUserEntitlements == null) {
            return result;
         }
         for (UserEntitlementId value : dataObject.urlRedirectionUserEntitlements) {
            result.add(value);
         }
         return result;
      }

      /**
       * Accepts GlobalEntitlementId[] as stored, or a Set converted through the typed overload;
       * null clears the field. A List or an array of another type faults naming
       * GlobalEntitlementId[].
       */
      public void setGlobalEntitlements(GloballyEntitledData dataObject,
            Object values) {
         if (values == null) {
            dataObject.globalEntitlements = null;
         } else {
            try {
               dataObject.globalEntitlements = (GlobalEntitlementId[]) values;
            } catch (ClassCastException e) {
               if (values instanceof Set) {
                  @SuppressWarnings("unchecked") Set<GlobalEntitlementId> valuesSet = (Set<GlobalEntitlementId>) values;
                  setGlobalEntitlements(dataObject, valuesSet);
                  return;
               }
               throw FaultUtil.createInvalidType(cNameGlobalEntitlements, GlobalEntitlementId[].class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * The collection fallback takes a List, matching the List getter; a Set faults.
       */
      public void setGlobalUserEntitlements(GloballyEntitledData dataObject,
            Object values) {
         if (values == null) {
            dataObject.globalUserEntitlements = null;
         } else {
            try {
               dataObject.globalUserEntitlements = (UserEntitlementId[]) values;
            } catch (ClassCastException e) {
               if (values instanceof List) {
                  @SuppressWarnings("unchecked") List<UserEntitlementId> valuesList = (List<UserEntitlementId>) values;
                  setGlobalUserEntitlements(dataObject, valuesList);
                  return;
               }
               throw FaultUtil.createInvalidType(cNameGlobalUserEntitlements, UserEntitlementId[].class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Global application entitlements as an array or a Set.
       */
      public void setGlobalApplicationEntitlements(GloballyEntitledData dataObject,
            Object values) {
         if (values == null) {
            dataObject.globalApplicationEntitlements = null;
         } else {
            try {
               dataObject.globalApplicationEntitlements = (GlobalApplicationEntitlementId[]) values;
            } catch (ClassCastException e) {
               if (values instanceof Set) {
                  @SuppressWarnings("unchecked") Set<GlobalApplicationEntitlementId> valuesSet = (Set<GlobalApplicationEntitlementId>) values;
                  setGlobalApplicationEntitlements(dataObject, valuesSet);
                  return;
               }
               throw FaultUtil.createInvalidType(cNameGlobalApplicationEntitlements, GlobalApplicationEntitlementId[].class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Global user application entitlements as an array or a List.
       */
      public void setGlobalUserApplicationEntitlements(GloballyEntitledData dataObject,
            Object values) {
         if (values == null) {
            dataObject.globalUserApplicationEntitlements = null;
         } else {
            try {
               dataObject.globalUserApplicationEntitlements = (UserEntitlementId[]) values;
            } catch (ClassCastException e) {
               if (values instanceof List) {
                  @SuppressWarnings("unchecked") List<UserEntitlementId> valuesList = (List<UserEntitlementId>) values;
                  setGlobalUserApplicationEntitlements(dataObject, valuesList);
                  return;
               }
               throw FaultUtil.createInvalidType(cNameGlobalUserApplicationEntitlements, UserEntitlementId[].class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * User home sites as UserHomeSiteId[] or a List; other values fault.
       */
      public void setUserHomeSites(GloballyEntitledData dataObject,
            Object values) {
         if (values == null) {
            dataObject.userHomeSites = null;
         } else {
            try {
               dataObject.userHomeSites = (UserHomeSiteId[]) values;
            } catch (ClassCastException e) {
               if (values instanceof List) {
                  @SuppressWarnings("unchecked") List<UserHomeSiteId> valuesList = (List<UserHomeSiteId>) values;
                  setUserHomeSites(dataObject, valuesList);
                  return;
               }
               throw FaultUtil.createInvalidType(cNameUserHomeSites, UserHomeSiteId[].class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Pod assignments as PodAssignmentId[] or a List.
       */
      public void setPodAssignments(GloballyEntitledData dataObject,
            Object values) {
         if (values == null) {
            dataObject.podAssignments = null;
         } else {
            try {
               dataObject.podAssignments = (PodAssignmentId[]) values;
            } catch (ClassCastException e) {
               if (values instanceof List) {
                  @SuppressWarnings("unchecked") List<PodAssignmentId> valuesList = (List<PodAssignmentId>) values;
                  setPodAssignments(dataObject, valuesList);
                  return;
               }
               throw FaultUtil.createInvalidType(cNamePodAssignments, PodAssignmentId[].class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * URL redirection settings as an array or a Set; a List here faults.
       */
      public void setUrlRedirectionSettings(GloballyEntitledData dataObject,
            Object values) {
         if (values == null) {
            dataObject.urlRedirectionSettings = null;
         } else {
            try {
               dataObject.urlRedirectionSettings = (URLRedirectionId[]) values;
            } catch (ClassCastException e) {
               if (values instanceof Set) {
                  @SuppressWarnings("unchecked") Set<URLRedirectionId> valuesSet = (Set<URLRedirectionId>) values;
                  setUrlRedirectionSettings(dataObject, valuesSet);
                  return;
               }
               throw FaultUtil.createInvalidType(cNameUrlRedirectionSettings, URLRedirectionId[].class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Takes a Set, not a List, even though its element type matches the two List members above.
       */
      public void setUrlRedirectionUserEntitlements(GloballyEntitledData dataObject,
            Object values) {
         if (values == null) {
            dataObject.urlRedirectionUserEntitlements = null;
         } else {
            try {
               dataObject.urlRedirectionUserEntitlements = (UserEntitlementId[]) values;
            } catch (ClassCastException e) {
               if (values instanceof Set) {
                  @SuppressWarnings("unchecked") Set<UserEntitlementId> valuesSet = (Set<UserEntitlementId>) values;
                  setUrlRedirectionUserEntitlements(dataObject, valuesSet);
                  return;
               }
               throw FaultUtil.createInvalidType(cNameUrlRedirectionUserEntitlements, UserEntitlementId[].class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Builds an array from the Set in iteration order; null or empty stores null, so
       * getGlobalEntitlements later returns an empty set.
       */
      public void setGlobalEntitlements(GloballyEntitledData dataObject,
            Set<GlobalEntitlementId> values) {
         if (values == null || values.isEmpty()) {
            dataObject.globalEntitlements = null;
         } else {
            GlobalEntitlementId[] result = new GlobalEntitlementId[values.size()];
            int n = 0;
            for (GlobalEntitlementId value : values) {
               result[n] = value;
               n++;
            }
            dataObject.globalEntitlements  = result;
         }
      }

      /**
       * Ordered copy of global user entitlements; empty stores null.
       */
      public void setGlobalUserEntitlements(GloballyEntitledData dataObject,
            List<UserEntitlementId> values) {
         if (values == null || values.isEmpty()) {
            dataObject.globalUserEntitlements = null;
         } else {
            UserEntitlementId[] result = new UserEntitlementId[values.size()];
            int n = 0;
            for (UserEntitlementId value : values) {
               result[n] = value;
               n++;
            }
            dataObject.globalUserEntitlements  = result;
         }
      }

      /**
       * Set-to-array copy of global application entitlements; the size of the array equals
       * values.size().
       */
      public void setGlobalApplicationEntitlements(GloballyEntitledData dataObject,
            Set<GlobalApplicationEntitlementId> values) {
         if (values == null || values.isEmpty()) {
            dataObject.globalApplicationEntitlements = null;
         } else {
            GlobalApplicationEntitlementId[] result = new GlobalApplicationEntitlementId[values.size()];
            int n = 0;
            for (GlobalApplicationEntitlementId value : values) {
               result[n] = value;
               n++;
            }
            dataObject.globalApplicationEntitlements  = result;
         }
      }

      /**
       * Ordered copy for global user application entitlements.
       */
      public void setGlobalUserApplicationEntitlements(GloballyEntitledData dataObject,
            List<UserEntitlementId> values) {
         if (values == null || values.isEmpty()) {
            dataObject.globalUserApplicationEntitlements = null;
         } else {
            UserEntitlementId[] result = new UserEntitlementId[values.size()];
            int n = 0;
            for (UserEntitlementId value : values) {
               result[n] = value;
               n++;
            }
            dataObject.globalUserApplicationEntitlements  = result;
         }
      }

      /**
       * Copies home site ids in list order; for example, a list of 2 gives an array of 2, and an
       * empty list stores null.
       */
      public void setUserHomeSites(GloballyEntitledData dataObject,
            List<UserHomeSiteId> values) {
         if (values == null || values.isEmpty()) {
            dataObject.userHomeSites = null;
         } else {
            UserHomeSiteId[] result = new UserHomeSiteId[values.size()];
            int n = 0;
            for (UserHomeSiteId value : values) {
               result[n] = value;
               n++;
            }
            dataObject.userHomeSites  = result;
         }
      }

      /**
       * Ordered copy of pod assignments; null or empty stores null.
       */
      public void setPodAssignments(GloballyEntitledData dataObject,
            List<PodAssignmentId> values) {
         if (values == null || values.isEmpty()) {
            dataObject.podAssignments = null;
         } else {
            PodAssignmentId[] result = new PodAssignmentId[values.size()];
            int n = 0;
            for (PodAssignmentId value : values) {
               result[n] = value;
               n++;
            }
            dataObject.podAssignments  = result;
         }
      }

      /**
       * Set-to-array copy of URL redirection settings.
       */
      public void setUrlRedirectionSettings(GloballyEntitledData dataObject,
            Set<URLRedirectionId> values) {
         if (values == null || values.isEmpty()) {
            dataObject.urlRedirectionSettings = null;
         } else {
            URLRedirectionId[] result = new URLRedirectionId[values.size()];
            int n = 0;
            for (URLRedirectionId value : values) {
               result[n] = value;
               n++;
            }
            dataObject.urlRedirectionSettings  = result;
         }
      }

      /**
       * Set-to-array copy of URL redirection user entitlements; empty stores null.
       */
      public void setUrlRedirectionUserEntitlements(GloballyEntitledData dataObject,
            Set<UserEntitlementId> values) {
         if (values == null || values.isEmpty()) {
            dataObject.urlRedirectionUserEntitlements = null;
         } else {
            UserEntitlementId[] result = new UserEntitlementId[values.size()];
            int n = 0;
            for (UserEntitlementId value : values) {
               result[n] = value;
               n++;
            }
            dataObject.urlRedirectionUserEntitlements  = result;
         }
      }

      /**
       * Exact-name dispatch with no read-only members: every known name is applied whether or not
       * update is set. Unknown names fault only on update, so read skips attributes this class
       * does not model.
       */
      public void setMember(GloballyEntitledData dataObject,
            String name, Object value, boolean update) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameGlobalEntitlements)) {
            setGlobalEntitlements(dataObject, value);
         } else if (name.equals(cNameGlobalUserEntitlements)) {
            setGlobalUserEntitlements(dataObject, value);
         } else if (name.equals(cNameGlobalApplicationEntitlements)) {
            setGlobalApplicationEntitlements(dataObject, value);
         } else if (name.equals(cNameGlobalUserApplicationEntitlements)) {
            setGlobalUserApplicationEntitlements(dataObject, value);
         } else if (name.equals(cNameUserHomeSites)) {
            setUserHomeSites(dataObject, value);
         } else if (name.equals(cNamePodAssignments)) {
            setPodAssignments(dataObject, value);
         } else if (name.equals(cNameUrlRedirectionSettings)) {
            setUrlRedirectionSettings(dataObject, value);
         } else if (name.equals(cNameUrlRedirectionUserEntitlements)) {
            setUrlRedirectionUserEntitlements(dataObject, value);
         } else if (update) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Applies each entry through the Object setters and then calls the empty validate; an
       * unknown name faults and leaves earlier entries applied.
       */
      public void update(GloballyEntitledData dataObject,
            Map<String, Object> changed) {
         for (Map.Entry<String, Object> entry : changed.entrySet()) {
            setMember(dataObject, entry.getKey(), entry.getValue(), true);
         }
         validate(dataObject);
      }

      @Override
      public Class<GloballyEntitledData> getDataObjectClass() {
         return GloballyEntitledData.class;
      }

      @Override
      public GloballyEntitledData create() {
         return new GloballyEntitledData();
      }

      /**
       * Reads each partial-object entry with update false; extra attributes are ignored.
       */
      @SuppressWarnings("unchecked")
      @Override
      public void read(GloballyEntitledData dataObject,
            DALEntityDefinition entityDefn, DALPartialObject partialObject) {
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(partialObject)) {
            setMember(dataObject, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes each member whose attribute the definition declares, using the getter's Set or
       * List, so null arrays are written as empty collections.
       */
      @Override
      public void write(GloballyEntitledData dataObject,
            DALEntityDefinition entityDefn, DALPartialObject partialObject) {
         if (entityDefn.getAttrDefn(cNameGlobalEntitlements) != null) {
            entityDefn.setInPartialObject(partialObject, cNameGlobalEntitlements, getGlobalEntitlements(dataObject));
         }
         if (entityDefn.getAttrDefn(cNameGlobalUserEntitlements) != null) {
            entityDefn.setInPartialObject(partialObject, cNameGlobalUserEntitlements, getGlobalUserEntitlements(dataObject));
         }
         if (entityDefn.getAttrDefn(cNameGlobalApplicationEntitlements) != null) {
            entityDefn.setInPartialObject(partialObject, cNameGlobalApplicationEntitlements, getGlobalApplicationEntitlements(dataObject));
         }
         if (entityDefn.getAttrDefn(cNameGlobalUserApplicationEntitlements) != null) {
            entityDefn.setInPartialObject(partialObject, cNameGlobalUserApplicationEntitlements, getGlobalUserApplicationEntitlements(dataObject));
         }
         if (entityDefn.getAttrDefn(cNameUserHomeSites) != null) {
            entityDefn.setInPartialObject(partialObject, cNameUserHomeSites, getUserHomeSites(dataObject));
         }
         if (entityDefn.getAttrDefn(cNamePodAssignments) != null) {
            entityDefn.setInPartialObject(partialObject, cNamePodAssignments, getPodAssignments(dataObject));
         }
         if (entityDefn.getAttrDefn(cNameUrlRedirectionSettings) != null) {
            entityDefn.setInPartialObject(partialObject, cNameUrlRedirectionSettings, getUrlRedirectionSettings(dataObject));
         }
         if (entityDefn.getAttrDefn(cNameUrlRedirectionUserEntitlements) != null) {
            entityDefn.setInPartialObject(partialObject, cNameUrlRedirectionUserEntitlements, getUrlRedirectionUserEntitlements(dataObject));
         }
      }

      /**
       * Converts a query array into the getter's collection type for the named member; null gives
       * an empty collection, and a non-array value, including a Set or List, faults with the
       * expected array type.
       */
      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameGlobalEntitlements)) {
            Set<GlobalEntitlementId> result = new HashSet<GlobalEntitlementId>();
            if (value == null) {
               return result;
            }
            try {
               GlobalEntitlementId[] valueArray = (GlobalEntitlementId[]) value;
               for (GlobalEntitlementId e : valueArray) {
                  result.add(e);
               }
               return result;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, GlobalEntitlementId[].class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameGlobalUserEntitlements)) {
            List<UserEntitlementId> result = new ArrayList<UserEntitlementId>();
            if (value == null) {
               return result;
            }
            try {
               UserEntitlementId[] valueArray = (UserEntitlementId[]) value;
               for (UserEntitlementId e : valueArray) {
                  result.add(e);
               }
               return result;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, UserEntitlementId[].class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameGlobalApplicationEntitlements)) {
            Set<GlobalApplicationEntitlementId> result = new HashSet<GlobalApplicationEntitlementId>();
            if (value == null) {
               return result;
            }
            try {
               GlobalApplicationEntitlementId[] valueArray = (GlobalApplicationEntitlementId[]) value;
               for (GlobalApplicationEntitlementId e : valueArray) {
                  result.add(e);
               }
               return result;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, GlobalApplicationEntitlementId[].class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameGlobalUserApplicationEntitlements)) {
            List<UserEntitlementId> result = new ArrayList<UserEntitlementId>();
            if (value == null) {
               return result;
            }
            try {
               UserEntitlementId[] valueArray = (UserEntitlementId[]) value;
               for (UserEntitlementId e : valueArray) {
                  result.add(e);
               }
               return result;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, UserEntitlementId[].class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameUserHomeSites)) {
            // UserHomeSiteId[] query values become an ordered List.
            List<UserHomeSiteId> result = new ArrayList<UserHomeSiteId>();
            if (value == null) {
               return result;
            }
            try {
               UserHomeSiteId[] valueArray = (UserHomeSiteId[]) value;
               for (UserHomeSiteId e : valueArray) {
                  result.add(e);
               }
               return result;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, UserHomeSiteId[].class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNamePodAssignments)) {
            List<PodAssignmentId> result = new ArrayList<PodAssignmentId>();
            if (value == null) {
               return result;
            }
            try {
               PodAssignmentId[] valueArray = (PodAssignmentId[]) value;
               for (PodAssignmentId e : valueArray) {
                  result.add(e);
               }
               return result;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, PodAssignmentId[].class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameUrlRedirectionSettings)) {
            Set<URLRedirectionId> result = new HashSet<URLRedirectionId>();
            if (value == null) {
               return result;
            }
            try {
               URLRedirectionId[] valueArray = (URLRedirectionId[]) value;
               for (URLRedirectionId e : valueArray) {
                  result.add(e);
               }
               return result;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, URLRedirectionId[].class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameUrlRedirectionUserEntitlements)) {
            Set<UserEntitlementId> result = new HashSet<UserEntitlementId>();
            if (value == null) {
               return result;
            }
            try {
               UserEntitlementId[] valueArray = (UserEntitlementId[]) value;
               for (UserEntitlementId e : valueArray) {
                  result.add(e);
               }
               return result;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, UserEntitlementId[].class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Declared array type of each global member, the same type the setters accept first.
       */
      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameGlobalEntitlements)) {
            return GlobalEntitlementId[].class;
         } else if (name.equals(cNameGlobalUserEntitlements)) {
            return UserEntitlementId[].class;
         } else if (name.equals(cNameGlobalApplicationEntitlements)) {
            return GlobalApplicationEntitlementId[].class;
         } else if (name.equals(cNameGlobalUserApplicationEntitlements)) {
            return UserEntitlementId[].class;
         } else if (name.equals(cNameUserHomeSites)) {
            return UserHomeSiteId[].class;
         } else if (name.equals(cNamePodAssignments)) {
            return PodAssignmentId[].class;
         } else if (name.equals(cNameUrlRedirectionSettings)) {
            return URLRedirectionId[].class;
         } else if (name.equals(cNameUrlRedirectionUserEntitlements)) {
            return UserEntitlementId[].class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Has no checks, so a present globalData part never fails validation.
       */
      public void validate(GloballyEntitledData dataObject) {
      }

      /**
       * Always empty, so no change in global entitlement data is ever reported by the composite
       * diffs.
       */
      @Override
      public List<ChangeDescription> diff(GloballyEntitledData d,
            GloballyEntitledData c) {
         return new ArrayList<ChangeDescription>();
      }
   }
}
