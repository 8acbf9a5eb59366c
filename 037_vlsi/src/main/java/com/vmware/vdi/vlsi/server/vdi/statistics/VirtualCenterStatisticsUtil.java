/*
 * Maps three statistics data objects, a summary and its nested host and data store entries, to and
 * from dotted member names. Each helper class builds its member names once from an optional
 * prefix. It then uses them to set a member by name with strict type checks, copy members from a
 * DAL partial object (read) and back into one (write), check query values, report member types,
 * validate, and list field differences as change descriptions. Both read and update go through
 * setMember, and its copy-mode flag decides whether members are set or refused. The summary helper
 * validates each nested entry with a new host or data store helper whose prefix carries the array
 * index, so a fault names the exact element.
 */
package com.vmware.vdi.vlsi.server.vdi.statistics;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.statistics.VirtualCenterStatistics;
import com.vmware.vdi.vlsi.binding.vdi.statistics.VirtualCenterStatistics.DataStoreSummaryStatistics;
import com.vmware.vdi.vlsi.binding.vdi.statistics.VirtualCenterStatistics.HostSummaryStatistics;
import com.vmware.vdi.vlsi.binding.vdi.statistics.VirtualCenterStatistics.VirtualCenterSummaryStatistics;
import com.vmware.vdi.vlsi.constants.vdi.health.VirtualCenterHealthConstants;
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
 * Has no members of its own and only groups the three helper classes below. As members of an
 * interface they are implicitly public and static, so callers create them with new
 * VirtualCenterStatisticsUtil.HostSummaryStatisticsUtil() and need no enclosing instance.
 */
public interface VirtualCenterStatisticsUtil {

   /**
    * ServerUtil for VirtualCenterStatistics$VirtualCenterSummaryStatistics
    *  
    * Provides utility functions that operate on the VirtualCenterSummaryStatistics
    * data object, like create, read and write.
    *
    */
   class VirtualCenterSummaryStatisticsUtil
         implements
            ServerUtil<VirtualCenterSummaryStatistics> {

      /**
       * Either empty or the caller's prefix followed by a dot. Every cName field below is this
       * string plus a fixed member name, so with prefix "stats" the id member is matched as
       * "stats.id" and a bare "id" is no longer recognised.
       */
      private final String prefix;
      private final String cNameId;
      private final String cNameName;
      private final String cNameInstanceUuid;
      private final String cNameVersion;
      private final String cNameHostSummaryStatistics;

      /**
       * Like the other cName fields, this is fixed at construction, so one instance only matches
       * names under a single prefix; a different prefix needs a new instance, which is what
       * validate creates for nested entries.
       */
      private final String cNameDataStoreSummaryStatistics;

      /**
       * Unprefixed form: passing null makes the prefix empty, so member names are matched exactly
       * as "id", "name", "hostSummaryStatistics" and so on.
       */
      public VirtualCenterSummaryStatisticsUtil() {
         this(null);
      }

      /**
       * A null prefix yields an empty prefix rather than "null.", and any other value, including
       * an empty string, gets a trailing dot; for example "" gives a prefix of "." and an id name
       * of ".id", not "id".
       */
      public VirtualCenterSummaryStatisticsUtil(final String namePrefix) {
         if (namePrefix == null) {
            prefix = "";
         } else {
            prefix = namePrefix + ".";
         }
         // All six names are computed once here. setMember, write, checkForQuery, getClass and
         // diff compare incoming names against these strings with equals, so matching is exact and
         // case-sensitive.
         cNameId = prefix + "id";
         cNameName = prefix + "name";
         cNameInstanceUuid = prefix + "instanceUuid";
         cNameVersion = prefix + "version";
         cNameHostSummaryStatistics = prefix + "hostSummaryStatistics";
         cNameDataStoreSummaryStatistics = prefix + "dataStoreSummaryStatistics";
      }

      /**
       * Returns the prefix with its trailing dot already appended, or the empty string when the
       * helper was built without one.
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Copies the host array into a new ArrayList so write can hand the store a list rather than
       * the array. A null array becomes an empty list, so write never stores null for this member.
       * The list is separate from obj, so adding to it leaves the array unchanged.
       */
      public List<HostSummaryStatistics> getHostSummaryStatistics(
            final VirtualCenterSummaryStatistics obj) {
         final List<HostSummaryStatistics> list =
            new ArrayList<HostSummaryStatistics>();
         if (obj.hostSummaryStatistics == null) {
            return list;
         }
         for (final HostSummaryStatistics statsObj : obj.hostSummaryStatistics) {
            list.add(statsObj);
         }
         return list;
      }

      /**
       * Same conversion for the data store array: null gives an empty list, otherwise elements are
       * added in array order, so index i of the list matches index i of the array.
       */
      public List<DataStoreSummaryStatistics> getDataStoreSummaryStatistics(
            final VirtualCenterSummaryStatistics obj) {
         final List<DataStoreSummaryStatistics> list =
            new ArrayList<DataStoreSummaryStatistics>();
         if (obj.dataStoreSummaryStatistics == null) {
            return list;
         }
         for (final DataStoreSummaryStatistics statsObj : obj.dataStoreSummaryStatistics) {
            list.add(statsObj);
         }
         return list;
      }

      /**
       * The id is the only member of this class that refuses null: a null value raises an
       * invalid-argument fault naming the prefixed member, whereas name, instanceUuid and version
       * accept null and clear their field.
       */
      public void setId(final VirtualCenterSummaryStatistics obj, final Object temp) {
         if (temp == null) {
            throw FaultUtil.createInvalidArgument(cNameId,
                  "A null value is invalid.", new Object[0]);
         } else if (temp instanceof VirtualCenterId) {
            final VirtualCenterId intObj = (VirtualCenterId)temp;
            obj.id = intObj;
         } else {
            // Anything that is not a VirtualCenterId, such as a plain String, is refused with an
            // invalid-type fault that names the expected class; no conversion is attempted.
            throw FaultUtil.createInvalidType(
                  cNameId,
                  VirtualCenterId.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Null clears the name; a non-String such as an Integer is refused with a type fault rather
       * than converted with toString.
       */
      public void setName(final VirtualCenterSummaryStatistics obj, final Object temp) {
         if (temp == null) {
            obj.name = null;
         } else if (temp instanceof String) {
            final String intObj = (String)temp;
            obj.name = intObj;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameName,
                  String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Same null-clears, String-only rule as setName, with any fault reported under the prefixed
       * instanceUuid name.
       */
      public void setInstanceUuid(final VirtualCenterSummaryStatistics obj, final Object temp) {
         if (temp == null) {
            obj.instanceUuid = null;
         } else if (temp instanceof String) {
            final String intObj = (String)temp;
            obj.instanceUuid = intObj;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameInstanceUuid,
                  String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * The version field is a String, so a numeric version must already be text; an Integer or
       * Long is refused with a type fault.
       */
      public void setVersion(final VirtualCenterSummaryStatistics obj, final Object temp) {
         if (temp == null) {
            obj.version = null;
         } else if (temp instanceof String) {
            final String intObj = (String)temp;
            obj.version = intObj;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameVersion,
                  String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Accepts three shapes: null clears the array, any List goes to the List overload, and a
       * HostSummaryStatistics[] is stored as given, so obj then shares that array with the caller.
       * Any other value raises an invalid-type fault naming the array class.
       */
      public void setHostSummaryStatistics(final VirtualCenterSummaryStatistics obj,
            final Object temp) {
         if (temp == null) {
            obj.hostSummaryStatistics = null;
         } else if (temp instanceof List<?>) {
            // The cast to List<HostSummaryStatistics> is unchecked, so element types are not
            // verified here; a wrong element type would surface as a ClassCastException while the
            // List overload copies the elements.
            @SuppressWarnings("unchecked")
            final List<HostSummaryStatistics> list = (List<HostSummaryStatistics>)temp;
            // Because the variable's static type is List<HostSummaryStatistics>, overload
            // resolution picks the List version below; passing temp itself, typed Object, would
            // call this method again.
            setHostSummaryStatistics(obj, list);
         } else {
            // Reached only for non-null values that are not a List; the array test is the last
            // accepted shape before the type fault.
            if (!(temp instanceof HostSummaryStatistics[])) {
               throw FaultUtil.createInvalidType(
                     cNameHostSummaryStatistics,
                     HostSummaryStatistics[].class,
                     "Invalid argument type for this member.", new Object[0]);
            }
            // No copy is made, so later changes to the caller's array show through obj.
            final HostSummaryStatistics[] intObj = (HostSummaryStatistics[])temp;
            obj.hostSummaryStatistics = intObj;
         }
      }

      /**
       * Mirrors setHostSummaryStatistics for the data store member: null clears, a List goes to
       * the List overload, an array is stored by reference, and anything else is a type fault.
       */
      public void setDataStoreSummaryStatistics(final VirtualCenterSummaryStatistics obj,
            final Object temp) {
         if (temp == null) {
            obj.dataStoreSummaryStatistics = null;
         } else if (temp instanceof List<?>) {
            @SuppressWarnings("unchecked")
            final List<DataStoreSummaryStatistics> list =
               (List<DataStoreSummaryStatistics>)temp;
            // The static type List<DataStoreSummaryStatistics> selects the List overload rather
            // than re-entering this Object overload.
            setDataStoreSummaryStatistics(obj, list);
         } else {
            if (!(temp instanceof DataStoreSummaryStatistics[])) {
               throw FaultUtil.createInvalidType(
                     cNameDataStoreSummaryStatistics,
                     DataStoreSummaryStatistics[].class,
                     "Invalid argument type for this member.", new Object[0]);
            }
            final DataStoreSummaryStatistics[] intObj = (DataStoreSummaryStatistics[])temp;
            obj.dataStoreSummaryStatistics = intObj;
         }
      }

      /**
       * Turns a list into a fresh array of the same size. Null and an empty list both leave the
       * field null rather than an empty array; getHostSummaryStatistics turns that null back into
       * an empty list. For a list of three entries the array has length 3, with slots 0 to 2
       * filled in iteration order.
       */
      public void setHostSummaryStatistics(final VirtualCenterSummaryStatistics obj,
            final List<HostSummaryStatistics> list) {
         if ((list == null) || list.isEmpty()) {
            obj.hostSummaryStatistics = null;
            return;
         }
         obj.hostSummaryStatistics = new HostSummaryStatistics[list.size()];
         // A separate counter tracks the array slot because the list is walked with an iterator,
         // not by position.
         int index = 0;
         for (final HostSummaryStatistics statsObj : list) {
            obj.hostSummaryStatistics[index] = statsObj;
            index++;
         }
      }

      /**
       * Same rule as the host overload: null or empty stores null, otherwise a new array sized
       * list.size() holds the elements in iteration order.
       */
      public void setDataStoreSummaryStatistics(final VirtualCenterSummaryStatistics obj,
            final List<DataStoreSummaryStatistics> list) {
         if ((list == null) || list.isEmpty()) {
            obj.dataStoreSummaryStatistics = null;
            return;
         }
         obj.dataStoreSummaryStatistics = new DataStoreSummaryStatistics[list.size()];
         int index = 0;
         for (final DataStoreSummaryStatistics statsObj : list) {
            obj.dataStoreSummaryStatistics[index] = statsObj;
            index++;
         }
      }

      /**
       * Dispatches one named member to its setter, and copyMode separates the two callers. read
       * passes false, so a known member is set and an unrecognised name is skipped silently.
       * update passes true, so every member of this class is refused as read-only and any other
       * name as invalid. A null name always faults, with the literal text "null" as the member.
       */
      public void setMember(final VirtualCenterSummaryStatistics obj,
            final String memberName, final Object value, final boolean copyMode) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }
         // Names are tried in declaration order and the first equal cName field wins; no two
         // fields can be equal, because each adds a different suffix to the same prefix.
         if (memberName.equals(cNameId)) {
            if (copyMode) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setId(obj, value);
         } else if (memberName.equals(cNameName)) {
            if (copyMode) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setName(obj, value);
         } else if (memberName.equals(cNameInstanceUuid)) {
            if (copyMode) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setInstanceUuid(obj, value);
         } else if (memberName.equals(cNameVersion)) {
            if (copyMode) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setVersion(obj, value);
         } else if (memberName.equals(cNameHostSummaryStatistics)) {
            if (copyMode) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setHostSummaryStatistics(obj, value);
         } else if (memberName.equals(cNameDataStoreSummaryStatistics)) {
            if (copyMode) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setDataStoreSummaryStatistics(obj, value);
         } else {
            // Outside copy mode an unknown name is ignored, so a partial object carrying extra
            // attributes can be read without error.
            if (copyMode) {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
            }
         }
      }

      /**
       * Applies each template entry through setMember in copy mode, where this class refuses every
       * known member as read-only and any other name as invalid. The first entry visited, in the
       * map's iteration order, therefore raises its fault, and later entries are not reached.
       */
      public void update(final VirtualCenterSummaryStatistics obj,
            final Map<String, Object> template) {
         for (final Entry<String, Object> entry : template.entrySet()) {
            setMember(obj, entry.getKey(), entry.getValue(), true);
         }
         // Validation comes after the loop, so it checks the finished object, including every
         // nested host and data store entry.
         validate(obj);
      }

      /**
       * Tells the generic ServerUtil code which data class this helper handles.
       */
      @Override
      public Class<VirtualCenterSummaryStatistics> getDataObjectClass() {
         return VirtualCenterStatistics.VirtualCenterSummaryStatistics.class;
      }

      /**
       * Returns a fresh instance for read or a caller to fill through the setters.
       */
      @Override
      public VirtualCenterSummaryStatistics create() {
         return new VirtualCenterSummaryStatistics();
      }

      /**
       * Copies every attribute present in the partial object onto obj through setMember with
       * copyMode false, so names outside this class are skipped and each value still passes its
       * setter's type checks. The double cast through the raw Set only adapts whatever element
       * type entrySet declares to raw Map.Entry for the loop.
       */
      @Override
      public void read(final VirtualCenterSummaryStatistics obj,
            final DALEntityDefinition entityDefn, final DALPartialObject partialObj) {
         for (final Map.Entry entry : (Set<Map.Entry>) (Set) entityDefn.entrySet(partialObj)) {
            // Keys are cast to String and values pass through the ordinary setters, so a stored
            // null id raises a fault here as well.
            setMember(obj, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes a member into the partial object only when getAttrDefn returns an attribute
       * definition for its prefixed name; other members are left untouched. The two array members
       * are written as lists made by the get methods, so a null array is stored as an empty list.
       */
      @Override
      public void write(final VirtualCenterSummaryStatistics obj,
            final DALEntityDefinition entityDefn, final DALPartialObject partialObj) {
         if (entityDefn.getAttrDefn(cNameId) != null) {
            entityDefn.setInPartialObject(partialObj, cNameId, obj.id);
         }
         if (entityDefn.getAttrDefn(cNameName) != null) {
            entityDefn.setInPartialObject(partialObj, cNameName, obj.name);
         }
         if (entityDefn.getAttrDefn(cNameInstanceUuid) != null) {
            entityDefn.setInPartialObject(partialObj, cNameInstanceUuid, obj.instanceUuid);
         }
         if (entityDefn.getAttrDefn(cNameVersion) != null) {
            entityDefn.setInPartialObject(partialObj, cNameVersion, obj.version);
         }
         // Lists, not arrays, go into the partial object; read can take them back because
         // setHostSummaryStatistics(Object) sends any List through the List overload to rebuild an
         // array.
         if (entityDefn.getAttrDefn(cNameHostSummaryStatistics) != null) {
            entityDefn.setInPartialObject(partialObj, cNameHostSummaryStatistics,
                  getHostSummaryStatistics(obj));
         }
         if (entityDefn.getAttrDefn(cNameDataStoreSummaryStatistics) != null) {
            entityDefn.setInPartialObject(partialObj, cNameDataStoreSummaryStatistics,
                  getDataStoreSummaryStatistics(obj));
         }
      }

      /**
       * Checks that a query value fits the member's type and returns it in query form. Scalar
       * members return the cast value unchanged, so null passes through. Array members return a
       * new list, and null gives an empty list. A value of the wrong type becomes an invalid-type
       * fault, and an unknown or null member name becomes an invalid-argument fault.
       */
      @Override
      public Object checkForQuery(final String memberName, final Object value) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }
         if (memberName.equals(cNameId)) {
            // The cast itself performs the check: a ClassCastException from it is turned into the
            // member's invalid-type fault.
            try {
               return (VirtualCenterId)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, VirtualCenterId.class, "Invalid argument type for this member.", new Object[0]);
            }
         }
         if (memberName.equals(cNameName)) {
            try {
               return (String)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         }
         if (memberName.equals(cNameInstanceUuid)) {
            try {
               return (String)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         }
         if (memberName.equals(cNameVersion)) {
            try {
               return (String)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         }
         // Unlike getClass, which reports an array class here, the query form of this member is a
         // List built by copying the array elements in order.
         if (memberName.equals(cNameHostSummaryStatistics)) {
            final List<HostSummaryStatistics> list = new ArrayList<HostSummaryStatistics>();
            // A null value becomes an empty list, the same form write stores for a null array.
            if (value == null) {
               return list;
            }
            try {
               // A List value fails this cast and is reported as an invalid type, so a query must
               // supply the array form even though the result is a list.
               final HostSummaryStatistics[] temp = (HostSummaryStatistics[])value;
               for (final HostSummaryStatistics statsObj : temp) {
                  list.add(statsObj);
               }
               return list;
            }catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, HostSummaryStatistics[].class, "Invalid argument type for this member.", new Object[0]);
            }
         }

         // Same array-to-list conversion for data store entries; an array of two entries gives a
         // two-element list in the same order.
         if (memberName.equals(cNameDataStoreSummaryStatistics)) {
            final List<DataStoreSummaryStatistics> list =
               new ArrayList<DataStoreSummaryStatistics>();
            if (value == null) {
               return list;
            }
            try {
               final DataStoreSummaryStatistics[] temp = (DataStoreSummaryStatistics[])value;
               for (final DataStoreSummaryStatistics statsObj : temp) {
                  list.add(statsObj);
               }
               return list;
            }catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, DataStoreSummaryStatistics[].class, "Invalid argument type for this member.", new Object[0]);
            }
         }

         // Reached for any name that matched none of the six members, including names that carry a
         // different prefix.
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
      }

      /**
       * Maps a member name to its Java type. The two collection members report array classes,
       * matching the fields' declared types rather than the list form used by write and
       * checkForQuery.
       */
      @Override
      public Class<?> getClass(final String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }
         if (memberName.equals(cNameId)) {
            return VirtualCenterId.class;
         }
         if (memberName.equals(cNameName)) {
            return String.class;
         }
         if (memberName.equals(cNameInstanceUuid)) {
            return String.class;
         }
         if (memberName.equals(cNameVersion)) {
            return String.class;
         }
         if (memberName.equals(cNameHostSummaryStatistics)) {
            return HostSummaryStatistics[].class;
         }
         if (memberName.equals(cNameDataStoreSummaryStatistics)) {
            return DataStoreSummaryStatistics[].class;
         }
         // An unknown name raises a fault instead of returning null.
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
      }

      /**
       * Checks only the nested entries. Each host entry is validated by a new
       * HostSummaryStatisticsUtil whose prefix is this member's name plus the index, so a bad
       * status in the second host is reported as "hostSummaryStatistics[1].status", or as
       * "p.hostSummaryStatistics[1].status" under prefix "p". The scalar members get no check
       * here.
       */
      public void validate(final VirtualCenterSummaryStatistics obj) {
         if (obj.hostSummaryStatistics != null) {
            for (int i = 0; i < obj.hostSummaryStatistics.length; i++) {
               // A new helper is built per element because the prefix is final and must carry that
               // element's index.
               new HostSummaryStatisticsUtil(cNameHostSummaryStatistics + "[" + i + "]")
                     .validate(obj.hostSummaryStatistics[i]);
            }
         }
         // Data store entries go through the same per-index construction, but
         // DataStoreSummaryStatisticsUtil.validate has an empty body, so no data store entry
         // causes a fault here.
         if (obj.dataStoreSummaryStatistics != null) {
            for (int i = 0; i < obj.dataStoreSummaryStatistics.length; i++) {
               new DataStoreSummaryStatisticsUtil(cNameDataStoreSummaryStatistics + "[" + i + "]")
                     .validate(obj.dataStoreSummaryStatistics[i]);
            }
         }
      }

      /**
       * Compares src and dest member by member and returns one MODIFY change per differing member,
       * with the prefixed name and both values as text from DiffUtil.objectToString. Only id,
       * name, instanceUuid and version are compared; the host and data store arrays play no part
       * in the result. A null src or dest counts as having every member null.
       */
      @Override
      public List<ChangeDescription> diff(final VirtualCenterSummaryStatistics src,
            final VirtualCenterSummaryStatistics dest) {
         final List<ChangeDescription> changesList = new ArrayList<ChangeDescription>();
         {
            // Each member sits in its own block so x and y can be redeclared with that member's
            // type; a null object becomes a null value instead of an exception.
            final VirtualCenterId x = src == null ? null : src.id;
            final VirtualCenterId y = dest == null ? null : dest.id;
            if (!DiffUtil.equals(x, y)) {
               final ChangeDescription change =
                  new ChangeDescription(cNameId, ChangeType.MODIFY, DiffUtil.objectToString(x), DiffUtil.objectToString(y));
               changesList.add(change);
            }
         }
         {
            final String x = src == null ? null : src.name;
            final String y = dest == null ? null : dest.name;
            if (!DiffUtil.equals(x, y)) {
               final ChangeDescription change =
                  new ChangeDescription(cNameName, ChangeType.MODIFY, DiffUtil.objectToString(x), DiffUtil.objectToString(y));
               changesList.add(change);
            }
         }
         {
            final String x = src == null ? null : src.instanceUuid;
            final String y = dest == null ? null : dest.instanceUuid;
            if (!DiffUtil.equals(x, y)) {
               final ChangeDescription change =
                  new ChangeDescription(cNameInstanceUuid, ChangeType.MODIFY, DiffUtil.objectToString(x), DiffUtil.objectToString(y));
               changesList.add(change);
            }
         }
         {
            final String x = src == null ? null : src.version;
            final String y = dest == null ? null : dest.version;
            if (!DiffUtil.equals(x, y)) {
               final ChangeDescription change =
                  new ChangeDescription(cNameVersion, ChangeType.MODIFY, DiffUtil.objectToString(x), DiffUtil.objectToString(y));
               changesList.add(change);
            }
         }
         // Changes appear in the order id, name, instanceUuid, version; an empty list means
         // DiffUtil.equals found all four equal.
         return changesList;
      }
   }

   /**
    * ServerUtil for VirtualCenterStatistics$DataStoreSummaryStatistics
    *  
    * Provides utility functions that operate on the DataStoreSummaryStatistics
    * data object, like create, read and write.
    *
    */
   class DataStoreSummaryStatisticsUtil
         implements
            ServerUtil<DataStoreSummaryStatistics> {

      /**
       * Empty or the caller's prefix plus a dot. When nested under the summary helper it looks
       * like "dataStoreSummaryStatistics[0].", so each member name points at one array element.
       */
      private final String prefix;
      private final String cNameName;
      private final String cNameAccessible;
      private final String cNamePath;
      private final String cNameDataStoreType;
      private final String cNameCapacityMB;
      private final String cNameFreeSpaceMB;
      private final String cNameUrl;

      public DataStoreSummaryStatisticsUtil() {
         this(null);
      }

      /**
       * Builds all seven member names from the prefix; for prefix
       * "vc.dataStoreSummaryStatistics[3]" the capacity member becomes
       * "vc.dataStoreSummaryStatistics[3].capacityMB".
       */
      public DataStoreSummaryStatisticsUtil(final String namePrefix) {
         if (namePrefix == null) {
            prefix = "";
         } else {
            prefix = namePrefix + ".";
         }
         cNameName = prefix + "name";
         cNameAccessible = prefix + "accessible";
         cNamePath = prefix + "path";
         cNameDataStoreType = prefix + "dataStoreType";
         cNameCapacityMB = prefix + "capacityMB";
         cNameFreeSpaceMB = prefix + "freeSpaceMB";
         cNameUrl = prefix + "url";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * The name is the one member of a data store entry that refuses null, raising an
       * invalid-argument fault; the other six accept null and clear their field.
       */
      public void setName(final DataStoreSummaryStatistics obj, final Object temp) {
         if (temp == null) {
            throw FaultUtil.createInvalidArgument(cNameName,
                  "A null value is invalid.", new Object[0]);
         } else if (temp instanceof String) {
            final String intObj = (String)temp;
            obj.name = intObj;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameName,
                  String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Only a Boolean object is accepted; the string "true" is refused with a type fault, not
       * parsed.
       */
      public void setAccessible(final DataStoreSummaryStatistics obj, final Object temp) {
         if (temp == null) {
            obj.accessible = null;
         } else if (temp instanceof Boolean) {
            final Boolean intObj = (Boolean)temp;
            obj.accessible = intObj;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameAccessible,
                  Boolean.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * The path, dataStoreType and url setters share one rule: null clears the field, any String
       * is stored unchanged, and other types fault.
       */
      public void setPath(final DataStoreSummaryStatistics obj, final Object temp) {
         if (temp == null) {
            obj.path = null;
         } else if (temp instanceof String) {
            final String intObj = (String)temp;
            obj.path = intObj;
         } else {
            throw FaultUtil.createInvalidType(
                  cNamePath,
                  String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setDataStoreType(final DataStoreSummaryStatistics obj, final Object temp) {
         if (temp == null) {
            obj.dataStoreType = null;
         } else if (temp instanceof String) {
            final String intObj = (String)temp;
            obj.dataStoreType = intObj;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameDataStoreType,
                  String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Requires exactly a Long: an Integer such as 100 fails the instanceof test and faults even
       * though it would fit, because no widening is done.
       */
      public void setCapacityMB(final DataStoreSummaryStatistics obj, final Object temp) {
         if (temp == null) {
            obj.capacityMB = null;
         } else if (temp instanceof Long) {
            final Long intObj = (Long)temp;
            obj.capacityMB = intObj;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameCapacityMB,
                  Long.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Follows the capacityMB rule; no check relates the two values, so a free space larger than
       * the capacity is stored as given.
       */
      public void setFreeSpaceMB(final DataStoreSummaryStatistics obj, final Object temp) {
         if (temp == null) {
            obj.freeSpaceMB = null;
         } else if (temp instanceof Long) {
            final Long intObj = (Long)temp;
            obj.freeSpaceMB = intObj;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameFreeSpaceMB,
                  Long.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * The url is stored as a plain String, and its format is not checked.
       */
      public void setUrl(final DataStoreSummaryStatistics obj, final Object temp) {
         if (temp == null) {
            obj.url = null;
         } else if (temp instanceof String) {
            final String intObj = (String)temp;
            obj.url = intObj;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameUrl,
                  String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Same dispatch as the summary helper, across seven members. With copyMode true each of them
       * is refused as read-only; with false the matching setter runs and an unknown name is
       * ignored.
       */
      public void setMember(final DataStoreSummaryStatistics obj,
            final String memberName, final Object value, final boolean copyMode) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }
         if (memberName.equals(cNameName)) {
            if (copyMode) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setName(obj, value);
         } else if (memberName.equals(cNameAccessible)) {
            if (copyMode) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setAccessible(obj, value);
         } else if (memberName.equals(cNamePath)) {
            if (copyMode) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setPath(obj, value);
         } else if (memberName.equals(cNameDataStoreType)) {
            if (copyMode) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setDataStoreType(obj, value);
         } else if (memberName.equals(cNameCapacityMB)) {
            if (copyMode) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setCapacityMB(obj, value);
         } else if (memberName.equals(cNameFreeSpaceMB)) {
            if (copyMode) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setFreeSpaceMB(obj, value);
         } else if (memberName.equals(cNameUrl)) {
            if (copyMode) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setUrl(obj, value);
         } else {
            // Only the copy-mode path rejects unknown names; reading tolerates them.
            if (copyMode) {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
            }
         }
      }

      /**
       * Runs every entry through setMember in copy mode, which refuses all seven members and any
       * unknown name, and then calls validate, whose body is empty for this class.
       */
      public void update(final DataStoreSummaryStatistics obj,
            final Map<String, Object> template) {
         for (final Entry<String, Object> entry : template.entrySet()) {
            setMember(obj, entry.getKey(), entry.getValue(), true);
         }
         validate(obj);
      }

      @Override
      public Class<DataStoreSummaryStatistics> getDataObjectClass() {
         return VirtualCenterStatistics.DataStoreSummaryStatistics.class;
      }

      @Override
      public DataStoreSummaryStatistics create() {
         return new DataStoreSummaryStatistics();
      }

      /**
       * Same raw-entry loop as the summary helper's read. Each attribute key is matched against
       * the seven prefixed names, unmatched keys are skipped, and values pass through the typed
       * setters, so a stored null name raises a fault.
       */
      @Override
      public void read(final DataStoreSummaryStatistics obj,
            final DALEntityDefinition entityDefn, final DALPartialObject partialObj) {
         for (final Map.Entry entry : (Set<Map.Entry>) (Set) entityDefn.entrySet(partialObj)) {
            setMember(obj, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes each member only if the entity definition has an attribute with the prefixed name;
       * scalar values, nulls included, are passed through unchanged.
       */
      @Override
      public void write(final DataStoreSummaryStatistics obj,
            final DALEntityDefinition entityDefn, final DALPartialObject partialObj) {
         if (entityDefn.getAttrDefn(cNameName) != null) {
            entityDefn.setInPartialObject(partialObj, cNameName, obj.name);
         }
         if (entityDefn.getAttrDefn(cNameAccessible) != null) {
            entityDefn.setInPartialObject(partialObj, cNameAccessible, obj.accessible);
         }
         if (entityDefn.getAttrDefn(cNamePath) != null) {
            entityDefn.setInPartialObject(partialObj, cNamePath, obj.path);
         }
         if (entityDefn.getAttrDefn(cNameDataStoreType) != null) {
            entityDefn.setInPartialObject(partialObj, cNameDataStoreType, obj.dataStoreType);
         }
         if (entityDefn.getAttrDefn(cNameCapacityMB) != null) {
            entityDefn.setInPartialObject(partialObj, cNameCapacityMB, obj.capacityMB);
         }
         if (entityDefn.getAttrDefn(cNameFreeSpaceMB) != null) {
            entityDefn.setInPartialObject(partialObj, cNameFreeSpaceMB, obj.freeSpaceMB);
         }
         if (entityDefn.getAttrDefn(cNameUrl) != null) {
            entityDefn.setInPartialObject(partialObj, cNameUrl, obj.url);
         }
      }

      /**
       * Returns the value cast to the member's type, which lets null through for every member; a
       * wrong type becomes an invalid-type fault and an unknown name an invalid-argument fault.
       */
      @Override
      public Object checkForQuery(final String memberName, final Object value) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }
         if (memberName.equals(cNameName)) {
            try {
               return (String)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         }
         if (memberName.equals(cNameAccessible)) {
            try {
               return (Boolean)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.", new Object[0]);
            }
         }
         if (memberName.equals(cNamePath)) {
            try {
               return (String)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         }
         if (memberName.equals(cNameDataStoreType)) {
            try {
               return (String)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         }
         // A query on the capacity also needs a Long; an Integer value faults here rather than
         // being widened.
         if (memberName.equals(cNameCapacityMB)) {
            try {
               return (Long)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member.", new Object[0]);
            }
         }
         if (memberName.equals(cNameFreeSpaceMB)) {
            try {
               return (Long)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member.", new Object[0]);
            }
         }
         if (memberName.equals(cNameUrl)) {
            try {
               return (String)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         }
         // Also covers names with the wrong prefix, since those match none of the seven fields.
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
      }

      /**
       * Reports the Java type of each of the seven members: the two size members are Long,
       * accessible is Boolean and the rest are String.
       */
      @Override
      public Class<?> getClass(final String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }
         if (memberName.equals(cNameName)) {
            return String.class;
         }
         if (memberName.equals(cNameAccessible)) {
            return Boolean.class;
         }
         if (memberName.equals(cNamePath)) {
            return String.class;
         }
         if (memberName.equals(cNameDataStoreType)) {
            return String.class;
         }
         if (memberName.equals(cNameCapacityMB)) {
            return Long.class;
         }
         if (memberName.equals(cNameFreeSpaceMB)) {
            return Long.class;
         }
         if (memberName.equals(cNameUrl)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
      }

      /**
       * No checks apply to a data store entry, though the summary helper still calls this for each
       * array element.
       */
      public void validate(final DataStoreSummaryStatistics obj) {
      }

      /**
       * Returns one MODIFY change per differing member, in the order name, accessible, path,
       * dataStoreType, capacityMB, freeSpaceMB, url; all seven members take part. A null side
       * counts as having every member null, and DiffUtil.equals decides whether two values count
       * as the same.
       */
      @Override
      public List<ChangeDescription> diff(final DataStoreSummaryStatistics src,
            final DataStoreSummaryStatistics dest) {
         final List<ChangeDescription> changesList = new ArrayList<ChangeDescription>();
         {
            final String x = src == null ? null : src.name;
            final String y = dest == null ? null : dest.name;
            if (!DiffUtil.equals(x, y)) {
               final ChangeDescription change =
                  new ChangeDescription(cNameName, ChangeType.MODIFY, DiffUtil.objectToString(x), DiffUtil.objectToString(y));
               changesList.add(change);
            }
         }
         {
            final Boolean x = src == null ? null : src.accessible;
            final Boolean y = dest == null ? null : dest.accessible;
            if (!DiffUtil.equals(x, y)) {
               final ChangeDescription change =
                  new ChangeDescription(cNameAccessible, ChangeType.MODIFY, DiffUtil.objectToString(x), DiffUtil.objectToString(y));
               changesList.add(change);
            }
         }
         {
            final String x = src == null ? null : src.path;
            final String y = dest == null ? null : dest.path;
            if (!DiffUtil.equals(x, y)) {
               final ChangeDescription change =
                  new ChangeDescription(cNamePath, ChangeType.MODIFY, DiffUtil.objectToString(x), DiffUtil.objectToString(y));
               changesList.add(change);
            }
         }
         {
            final String x = src == null ? null : src.dataStoreType;
            final String y = dest == null ? null : dest.dataStoreType;
            if (!DiffUtil.equals(x, y)) {
               final ChangeDescription change =
                  new ChangeDescription(cNameDataStoreType, ChangeType.MODIFY, DiffUtil.objectToString(x), DiffUtil.objectToString(y));
               changesList.add(change);
            }
         }
         {
            // Long values are compared as objects through DiffUtil, and objectToString supplies
            // the text stored in the change.
            final Long x = src == null ? null : src.capacityMB;
            final Long y = dest == null ? null : dest.capacityMB;
            if (!DiffUtil.equals(x, y)) {
               final ChangeDescription change =
                  new ChangeDescription(cNameCapacityMB, ChangeType.MODIFY, DiffUtil.objectToString(x), DiffUtil.objectToString(y));
               changesList.add(change);
            }
         }
         {
            final Long x = src == null ? null : src.freeSpaceMB;
            final Long y = dest == null ? null : dest.freeSpaceMB;
            if (!DiffUtil.equals(x, y)) {
               final ChangeDescription change =
                  new ChangeDescription(cNameFreeSpaceMB, ChangeType.MODIFY, DiffUtil.objectToString(x), DiffUtil.objectToString(y));
               changesList.add(change);
            }
         }
         {
            final String x = src == null ? null : src.url;
            final String y = dest == null ? null : dest.url;
            if (!DiffUtil.equals(x, y)) {
               final ChangeDescription change =
                  new ChangeDescription(cNameUrl, ChangeType.MODIFY, DiffUtil.objectToString(x), DiffUtil.objectToString(y));
               changesList.add(change);
            }
         }
         return changesList;
      }
   }

   /**
    * ServerUtil for VirtualCenterStatistics$HostSummaryStatistics
    *  
    * Provides utility functions that operate on the HostSummaryStatistics
    * data object, like create, read and write.
    *
    */
   class HostSummaryStatisticsUtil
         implements
            ServerUtil<HostSummaryStatistics> {

      /**
       * Empty or the prefix plus a dot. Under the summary helper it carries the host array index,
       * as in "hostSummaryStatistics[0].", so a fault points at one host.
       */
      private final String prefix;
      private final String cNameName;
      private final String cNameVersion;
      private final String cNameStatus;
      private final String cNameNumCpuCores;
      private final String cNameCpuMhz;
      private final String cNameOverallCpuUsage;
      private final String cNameMemorySizeBytes;
      private final String cNameOverallMemoryUsageMB;

      public HostSummaryStatisticsUtil() {
         this(null);
      }

      /**
       * Builds all eight member names from the prefix; for prefix "hostSummaryStatistics[1]" the
       * status member is "hostSummaryStatistics[1].status".
       */
      public HostSummaryStatisticsUtil(final String namePrefix) {
         if (namePrefix == null) {
            prefix = "";
         } else {
            prefix = namePrefix + ".";
         }
         cNameName = prefix + "name";
         cNameVersion = prefix + "version";
         cNameStatus = prefix + "status";
         cNameNumCpuCores = prefix + "numCpuCores";
         cNameCpuMhz = prefix + "cpuMhz";
         cNameOverallCpuUsage = prefix + "overallCpuUsage";
         cNameMemorySizeBytes = prefix + "memorySizeBytes";
         cNameOverallMemoryUsageMB = prefix + "overallMemoryUsageMB";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * The host name refuses null with an invalid-argument fault, as status does below; the other
       * six members accept null.
       */
      public void setName(final HostSummaryStatistics obj, final Object temp) {
         if (temp == null) {
            throw FaultUtil.createInvalidArgument(cNameName,
                  "A null value is invalid.", new Object[0]);
         } else if (temp instanceof String) {
            final String intObj = (String)temp;
            obj.name = intObj;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameName,
                  String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setVersion(final HostSummaryStatistics obj, final Object temp) {
         if (temp == null) {
            obj.version = null;
         } else if (temp instanceof String) {
            final String intObj = (String)temp;
            obj.version = intObj;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameVersion,
                  String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * The status must be a non-null String here. Whether the text is one of the allowed host
       * states is checked separately in validate, not when the member is set.
       */
      public void setStatus(final HostSummaryStatistics obj, final Object temp) {
         if (temp == null) {
            throw FaultUtil.createInvalidArgument(cNameStatus,
                  "A null value is invalid.", new Object[0]);
         } else if (temp instanceof String) {
            final String intObj = (String)temp;
            obj.status = intObj;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameStatus,
                  String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Only an Integer is accepted, so a Long core count such as 8L is refused with a type fault.
       */
      public void setNumCpuCores(final HostSummaryStatistics obj, final Object temp) {
         if (temp == null) {
            obj.numCpuCores = null;
         } else if (temp instanceof Integer) {
            final Integer intObj = (Integer)temp;
            obj.numCpuCores = intObj;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameNumCpuCores,
                  Integer.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setCpuMhz(final HostSummaryStatistics obj, final Object temp) {
         if (temp == null) {
            obj.cpuMhz = null;
         } else if (temp instanceof Integer) {
            final Integer intObj = (Integer)temp;
            obj.cpuMhz = intObj;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameCpuMhz,
                  Integer.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Same Integer-only rule as numCpuCores and cpuMhz; no range or unit check is applied.
       */
      public void setOverallCpuUsage(final HostSummaryStatistics obj, final Object temp) {
         if (temp == null) {
            obj.overallCpuUsage = null;
         } else if (temp instanceof Integer) {
            final Integer intObj = (Integer)temp;
            obj.overallCpuUsage = intObj;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameOverallCpuUsage,
                  Integer.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * This is the only Long member of a host entry, so an Integer value faults here even when it
       * is small.
       */
      public void setMemorySizeBytes(final HostSummaryStatistics obj, final Object temp) {
         if (temp == null) {
            obj.memorySizeBytes = null;
         } else if (temp instanceof Long) {
            final Long intObj = (Long)temp;
            obj.memorySizeBytes = intObj;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameMemorySizeBytes,
                  Long.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Memory size is a Long in bytes while this usage figure is an Integer in MB, and the setter
       * enforces Integer strictly.
       */
      public void setOverallMemoryUsageMB(final HostSummaryStatistics obj, final Object temp) {
         if (temp == null) {
            obj.overallMemoryUsageMB = null;
         } else if (temp instanceof Integer) {
            final Integer intObj = (Integer)temp;
            obj.overallMemoryUsageMB = intObj;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameOverallMemoryUsageMB,
                  Integer.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Dispatches across the eight host members with the same copyMode rule as the other helpers:
       * false sets the member or skips an unknown name, true refuses every member as read-only and
       * any other name as invalid.
       */
      public void setMember(final HostSummaryStatistics obj,
            final String memberName, final Object value, final boolean copyMode) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }
         if (memberName.equals(cNameName)) {
            if (copyMode) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setName(obj, value);
         } else if (memberName.equals(cNameVersion)) {
            if (copyMode) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setVersion(obj, value);
         } else if (memberName.equals(cNameStatus)) {
            if (copyMode) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setStatus(obj, value);
         } else if (memberName.equals(cNameNumCpuCores)) {
            if (copyMode) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setNumCpuCores(obj, value);
         } else if (memberName.equals(cNameCpuMhz)) {
            if (copyMode) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setCpuMhz(obj, value);
         } else if (memberName.equals(cNameOverallCpuUsage)) {
            if (copyMode) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setOverallCpuUsage(obj, value);
         } else if (memberName.equals(cNameMemorySizeBytes)) {
            if (copyMode) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setMemorySizeBytes(obj, value);
         } else if (memberName.equals(cNameOverallMemoryUsageMB)) {
            if (copyMode) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setOverallMemoryUsageMB(obj, value);
         } else {
            if (copyMode) {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
            }
         }
      }

      /**
       * Copy-mode setMember refuses every host member, so only a template with no entries reaches
       * validate, which then checks the status obj already holds.
       */
      public void update(final HostSummaryStatistics obj,
            final Map<String, Object> template) {
         for (final Entry<String, Object> entry : template.entrySet()) {
            setMember(obj, entry.getKey(), entry.getValue(), true);
         }
         validate(obj);
      }

      @Override
      public Class<HostSummaryStatistics> getDataObjectClass() {
         return VirtualCenterStatistics.HostSummaryStatistics.class;
      }

      @Override
      public HostSummaryStatistics create() {
         return new HostSummaryStatistics();
      }

      /**
       * Fills the host entry from the partial object with copyMode false. Because setName and
       * setStatus refuse null, a stored null in either raises a fault part way through the loop,
       * and members set before it stay set.
       */
      @Override
      public void read(final HostSummaryStatistics obj,
            final DALEntityDefinition entityDefn, final DALPartialObject partialObj) {
         for (final Map.Entry entry : (Set<Map.Entry>) (Set) entityDefn.entrySet(partialObj)) {
            setMember(obj, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes each of the eight members only when getAttrDefn finds an attribute definition for
       * its prefixed name.
       */
      @Override
      public void write(final HostSummaryStatistics obj,
            final DALEntityDefinition entityDefn, final DALPartialObject partialObj) {
         if (entityDefn.getAttrDefn(cNameName) != null) {
            entityDefn.setInPartialObject(partialObj, cNameName, obj.name);
         }
         if (entityDefn.getAttrDefn(cNameVersion) != null) {
            entityDefn.setInPartialObject(partialObj, cNameVersion, obj.version);
         }
         if (entityDefn.getAttrDefn(cNameStatus) != null) {
            entityDefn.setInPartialObject(partialObj, cNameStatus, obj.status);
         }
         if (entityDefn.getAttrDefn(cNameNumCpuCores) != null) {
            entityDefn.setInPartialObject(partialObj, cNameNumCpuCores, obj.numCpuCores);
         }
         if (entityDefn.getAttrDefn(cNameCpuMhz) != null) {
            entityDefn.setInPartialObject(partialObj, cNameCpuMhz, obj.cpuMhz);
         }
         if (entityDefn.getAttrDefn(cNameOverallCpuUsage) != null) {
            entityDefn.setInPartialObject(partialObj, cNameOverallCpuUsage, obj.overallCpuUsage);
         }
         if (entityDefn.getAttrDefn(cNameMemorySizeBytes) != null) {
            entityDefn.setInPartialObject(partialObj, cNameMemorySizeBytes, obj.memorySizeBytes);
         }
         if (entityDefn.getAttrDefn(cNameOverallMemoryUsageMB) != null) {
            entityDefn.setInPartialObject(partialObj, cNameOverallMemoryUsageMB, obj.overallMemoryUsageMB);
         }
      }

      /**
       * Query values pass through a cast to the member's declared type: null returns null for
       * every member, a wrong type faults, and an unknown name raises an invalid-argument fault.
       */
      @Override
      public Object checkForQuery(final String memberName, final Object value) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }
         if (memberName.equals(cNameName)) {
            try {
               return (String)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         }
         if (memberName.equals(cNameVersion)) {
            try {
               return (String)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         }
         if (memberName.equals(cNameStatus)) {
            try {
               return (String)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         }
         if (memberName.equals(cNameNumCpuCores)) {
            try {
               return (Integer)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.", new Object[0]);
            }
         }
         if (memberName.equals(cNameCpuMhz)) {
            try {
               return (Integer)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.", new Object[0]);
            }
         }
         if (memberName.equals(cNameOverallCpuUsage)) {
            try {
               return (Integer)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.", new Object[0]);
            }
         }
         // This is the only Long query member; an Integer value for memorySizeBytes is refused.
         if (memberName.equals(cNameMemorySizeBytes)) {
            try {
               return (Long)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member.", new Object[0]);
            }
         }
         if (memberName.equals(cNameOverallMemoryUsageMB)) {
            try {
               return (Integer)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.", new Object[0]);
            }
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
      }

      /**
       * Returns the declared type of each of the eight members, the same types the setters and
       * checkForQuery enforce.
       */
      @Override
      public Class<?> getClass(final String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }
         if (memberName.equals(cNameName)) {
            return String.class;
         }
         if (memberName.equals(cNameVersion)) {
            return String.class;
         }
         if (memberName.equals(cNameStatus)) {
            return String.class;
         }
         if (memberName.equals(cNameNumCpuCores)) {
            return Integer.class;
         }
         if (memberName.equals(cNameCpuMhz)) {
            return Integer.class;
         }
         if (memberName.equals(cNameOverallCpuUsage)) {
            return Integer.class;
         }
         if (memberName.equals(cNameMemorySizeBytes)) {
            return Long.class;
         }
         if (memberName.equals(cNameOverallMemoryUsageMB)) {
            return Integer.class;
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
      }

      /**
       * The only rule checked for a host entry: the status must be one of the values
       * VirtualCenterHealthConstants.VirtualCenterHostState contains, and any other text raises an
       * invalid-argument fault naming the prefixed status member. The summary helper calls this
       * once per array element.
       */
      public void validate(final HostSummaryStatistics obj) {
         //validate if status belongs to the set of predefined values.
         if (!VirtualCenterHealthConstants.VirtualCenterHostState.contains(obj.status)) {
            throw FaultUtil.createInvalidArgument(cNameStatus, "Invalid value for member", new Object[0]);
         }
      }

      /**
       * Compares all eight host members and returns one MODIFY change per difference, with
       * prefixed names and values rendered by DiffUtil.objectToString; a null side counts as
       * having every member null.
       */
      @Override
      public List<ChangeDescription> diff(final HostSummaryStatistics src,
            final HostSummaryStatistics dest) {
         final List<ChangeDescription> changesList = new ArrayList<ChangeDescription>();
         {
            final String x = src == null ? null : src.name;
            final String y = dest == null ? null : dest.name;
            if (!DiffUtil.equals(x, y)) {
               final ChangeDescription change =
                  new ChangeDescription(cNameName, ChangeType.MODIFY, DiffUtil.objectToString(x), DiffUtil.objectToString(y));
               changesList.add(change);
            }
         }
         {
            final String x = src == null ? null : src.version;
            final String y = dest == null ? null : dest.version;
            if (!DiffUtil.equals(x, y)) {
               final ChangeDescription change =
                  new ChangeDescription(cNameVersion, ChangeType.MODIFY, DiffUtil.objectToString(x), DiffUtil.objectToString(y));
               changesList.add(change);
            }
         }
         {
            final String x = src == null ? null : src.status;
            final String y = dest == null ? null : dest.status;
            if (!DiffUtil.equals(x, y)) {
               final ChangeDescription change =
                  new ChangeDescription(cNameStatus, ChangeType.MODIFY, DiffUtil.objectToString(x), DiffUtil.objectToString(y));
               changesList.add(change);
            }
         }
         {
            final Integer x = src == null ? null : src.numCpuCores;
            final Integer y = dest == null ? null : dest.numCpuCores;
            if (!DiffUtil.equals(x, y)) {
               final ChangeDescription change =
                  new ChangeDescription(cNameNumCpuCores, ChangeType.MODIFY, DiffUtil.objectToString(x), DiffUtil.objectToString(y));
               changesList.add(change);
            }
         }
         {
            final Integer x = src == null ? null : src.cpuMhz;
            final Integer y = dest == null ? null : dest.cpuMhz;
            if (!DiffUtil.equals(x, y)) {
               final ChangeDescription change =
                  new ChangeDescription(cNameCpuMhz, ChangeType.MODIFY, DiffUtil.objectToString(x), DiffUtil.objectToString(y));
               changesList.add(change);
            }
         }
         {
            final Integer x = src == null ? null : src.overallCpuUsage;
            final Integer y = dest == null ? null : dest.overallCpuUsage;
            if (!DiffUtil.equals(x, y)) {
               final ChangeDescription change =
                  new ChangeDescription(cNameOverallCpuUsage, ChangeType.MODIFY, DiffUtil.objectToString(x), DiffUtil.objectToString(y));
               changesList.add(change);
            }
         }
         {
            final Long x = src == null ? null : src.memorySizeBytes;
            final Long y = dest == null ? null : dest.memorySizeBytes;
            if (!DiffUtil.equals(x, y)) {
               final ChangeDescription change =
                  new ChangeDescription(cNameMemorySizeBytes, ChangeType.MODIFY, DiffUtil.objectToString(x), DiffUtil.objectToString(y));
               changesList.add(change);
            }
         }
         {
            final Integer x = src == null ? null : src.overallMemoryUsageMB;
            final Integer y = dest == null ? null : dest.overallMemoryUsageMB;
            if (!DiffUtil.equals(x, y)) {
               final ChangeDescription change =
                  new ChangeDescription(cNameOverallMemoryUsageMB, ChangeType.MODIFY, DiffUtil.objectToString(x), DiffUtil.objectToString(y));
               changesList.add(change);
            }
         }
         // Changes follow member declaration order: name, version and status, then the CPU and
         // memory members.
         return changesList;
      }
   }
}
