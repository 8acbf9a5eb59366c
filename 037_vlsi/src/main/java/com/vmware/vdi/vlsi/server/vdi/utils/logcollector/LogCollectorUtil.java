/*
 * Maps nine log-collector data objects to and from dotted attribute names. Each helper builds its
 * attribute names once from an optional prefix. It then uses those names to set members by name,
 * copy members into a DAL partial object, convert query values, report member types, validate
 * content and list differences. Helpers whose object holds a component identifier or a filter own
 * a child helper built with the nested name as its prefix, and route every name starting with that
 * prefix to it, so names form paths such as logCollectorComponentId.csId. The main write path is
 * update, which sets each entry strictly and then validates, while read uses the same setters
 * non-strictly and skips unknown stored attributes.
 */
package com.vmware.vdi.vlsi.server.vdi.utils.logcollector;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.LogCollectorTaskId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.utils.logcollector.LogCollector;
import com.vmware.vdi.vlsi.binding.vdi.utils.logcollector.LogCollector.FeatureLogLevelInfo;
import com.vmware.vdi.vlsi.binding.vdi.utils.logcollector.LogCollector.LogCollectorComponentIdentifier;
import com.vmware.vdi.vlsi.binding.vdi.utils.logcollector.LogCollector.LogCollectorDownloadURLInfo;
import com.vmware.vdi.vlsi.binding.vdi.utils.logcollector.LogCollector.LogCollectorFilter;
import com.vmware.vdi.vlsi.binding.vdi.utils.logcollector.LogCollector.LogCollectorFinishAck;
import com.vmware.vdi.vlsi.binding.vdi.utils.logcollector.LogCollector.LogCollectorSpec;
import com.vmware.vdi.vlsi.binding.vdi.utils.logcollector.LogCollector.LogCollectorTaskInfo;
import com.vmware.vdi.vlsi.binding.vdi.utils.logcollector.LogCollector.LogLevelInfo;
import com.vmware.vdi.vlsi.binding.vdi.utils.logcollector.LogCollector.LogLevelSpec;
import com.vmware.vdi.vlsi.constants.vdi.utils.logcollector.LogCollectorConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Groups the helpers as static nested classes; the interface declares no methods of its own, so
 * callers reach each helper as LogCollectorUtil.SomethingUtil and create an instance with or
 * without a prefix.
 */
public interface LogCollectorUtil {

   /**
    * Sets, stores, checks and compares the download URL info of a log collector task. The task id
    * and url are required when set by name, and the bundle profile is an optional string array
    * that is kept as an array on the object but handed out as a Set.
    */
   public static class LogCollectorDownloadURLInfoUtil implements ServerUtil<LogCollector.LogCollectorDownloadURLInfo> {

      /**
       * Either empty, when no prefix was given, or the caller's prefix followed by a dot; every
       * attribute name in this helper starts with it, so the names stay unique when this object is
       * nested inside another.
       */
      private final String prefix;
      /**
       * Full attribute names fixed at construction; setMember, checkForQuery, getClass and write
       * compare incoming names against them with equals, so a name must match exactly, including
       * its prefix, to reach a member.
       */
      private final String cNameLogcollectorTaskId;
      private final String cNameUrl;
      private final String cNameLogCollectorBundleProfile;

      /**
       * Builds the helper for a top-level object, so the attribute names are the bare member names
       * such as url with no leading path.
       */
      public LogCollectorDownloadURLInfoUtil() {
         this(null);
      }

      /**
       * A null prefix gives empty names with no dot; any other prefix gets a dot appended, so for
       * prefix "info" the url attribute becomes "info.url" and the bundle profile becomes
       * "info.logCollectorBundleProfile".
       */
      public LogCollectorDownloadURLInfoUtil(final String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + '.';
         }
         cNameLogcollectorTaskId = this.prefix + "logcollectorTaskId";
         cNameUrl = this.prefix + "url";
         cNameLogCollectorBundleProfile = this.prefix + "logCollectorBundleProfile";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Copies the profile array into a new HashSet, so duplicate entries collapse and order is
       * not kept; for example the array {"A","A","B"} gives a two-element set. A null array yields
       * an empty set rather than null, which lets write pass a collection in every case.
       */
      public Set<String> getLogCollectorBundleProfile(final LogCollectorDownloadURLInfo ref) {
         final Set<String> ret = new HashSet<String>();
         if (ref.logCollectorBundleProfile == null) {
            return ret;
         }
         final String[] nativeRet = ref.logCollectorBundleProfile;
         for (final String item : nativeRet) {
            ret.add(item);
         }
         return ret;
      }

      /**
       * A null value is refused with an invalid-argument fault naming the member, and a value of
       * any other type has its ClassCastException turned into an invalid-type fault naming
       * LogCollectorTaskId. Because read goes through this setter too, a stored null task id also
       * faults.
       */
      public void setLogcollectorTaskId(final LogCollectorDownloadURLInfo ref, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameLogcollectorTaskId, "A null value is invalid.");
         }
         try {
            ref.logcollectorTaskId = (LogCollectorTaskId) value;
         } catch (final ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameLogcollectorTaskId, LogCollectorTaskId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Same contract as the task id setter: null is refused and only a String is accepted, any
       * other type becoming an invalid-type fault that names the url attribute.
       */
      public void setUrl(final LogCollectorDownloadURLInfo ref, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameUrl, "A null value is invalid.");
         }
         try {
            ref.url = (String) value;
         } catch (final ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameUrl, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts null, a Set or a String array. Null clears the member; a Set is converted by the
       * Set overload, which matches the Set form that write hands to the partial object. An array
       * is stored as given without copying, so an empty array stays an empty array here, whereas
       * an empty Set becomes null.
       */
      public void setLogCollectorBundleProfile(final LogCollectorDownloadURLInfo ref, final Object value) {
         if (value == null) {
            ref.logCollectorBundleProfile = null;
            return;
         }
         // The Set test has to come before the array cast, otherwise a Set value would reach the
         // cast and be reported as an invalid type instead of being converted.
         if (value instanceof Set) {
            @SuppressWarnings("unchecked")
            final Set<String> setValue = (Set<String>) value;
            setLogCollectorBundleProfile(ref, setValue);
            return;
         }
         try {
            ref.logCollectorBundleProfile = (String[]) value;
         } catch (final ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameLogCollectorBundleProfile, String[].class, "Invalid argument type for this member.");
         }
      }

      /**
       * Null or empty input clears the member to null rather than storing a zero-length array.
       * Otherwise a fresh array of the set's size is filled in the set's iteration order, so a
       * two-element set fills indexes 0 and 1 in whatever order that set iterates.
       */
      public void setLogCollectorBundleProfile(final LogCollectorDownloadURLInfo ref, final Set<String> value) {
         if (value == null || value.isEmpty()) {
            ref.logCollectorBundleProfile = null;
            return;
         }
         ref.logCollectorBundleProfile = new String[value.size()];
         int index = 0;
         for (final String item : value) {
            ref.logCollectorBundleProfile[index++] = item;
         }
      }

      /**
       * Dispatches one named value to its setter by exact full-name match. A null name always
       * faults. An unknown name faults only when strict is true; with strict false it is silently
       * ignored, which is how read skips stored attributes this object does not know.
       */
      public void setMember(final LogCollectorDownloadURLInfo ref, final String name, final Object value, final boolean strict) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameLogcollectorTaskId)) {
            setLogcollectorTaskId(ref, value);
            return;
         }
         if (name.equals(cNameUrl)) {
            setUrl(ref, value);
            return;
         }
         if (name.equals(cNameLogCollectorBundleProfile)) {
            setLogCollectorBundleProfile(ref, value);
            return;
         }
         if (strict) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Applies every map entry strictly and then validates the result. The object is changed in
       * place, so if one entry faults, the entries already applied stay set on ref. Validation
       * runs only after all entries, so rules see the final combination of values rather than a
       * partial one.
       */
      public void update(final LogCollectorDownloadURLInfo ref, final Map<String, Object> params) {
         for (final Map.Entry<String, Object> entry : params.entrySet()) {
            setMember(ref, entry.getKey(), entry.getValue(), true);
         }
         validate(ref);
      }

      @Override
      public Class<LogCollectorDownloadURLInfo> getDataObjectClass() {
         return LogCollectorDownloadURLInfo.class;
      }

      @Override
      public LogCollectorDownloadURLInfo create() {
         return new LogCollectorDownloadURLInfo();
      }

      /**
       * Rebuilds the object from whatever entries the entity definition reports for the partial
       * object, passing strict false so unknown keys are skipped. A null for a required member
       * still faults through its setter. Read does not call validate, so stored profile values are
       * not checked against the constants here.
       */
      @Override
      public void read(final LogCollectorDownloadURLInfo ref, final DALEntityDefinition entityDefn, final DALPartialObject partialObject) {
         for (final Map.Entry<?, ?> entry : (Set<Map.Entry<?, ?>>) (Set<?>) entityDefn.entrySet(partialObject)) {
            setMember(ref, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Each member is written only when the entity definition has an attribute with that exact
       * name, so a definition that lacks an attribute leaves it out without error. The profile
       * array is written through its getter, so the partial object receives a Set, never null.
       */
      @Override
      public void write(final LogCollectorDownloadURLInfo ref, final DALEntityDefinition entityDefn, final DALPartialObject partialObject) {
         if (entityDefn.getAttrDefn(cNameLogcollectorTaskId) != null) {
            entityDefn.setInPartialObject(partialObject, cNameLogcollectorTaskId, ref.logcollectorTaskId);
         }
         if (entityDefn.getAttrDefn(cNameUrl) != null) {
            entityDefn.setInPartialObject(partialObject, cNameUrl, ref.url);
         }
         if (entityDefn.getAttrDefn(cNameLogCollectorBundleProfile) != null) {
            entityDefn.setInPartialObject(partialObject, cNameLogCollectorBundleProfile, getLogCollectorBundleProfile(ref));
         }
      }

      /**
       * Converts a value given for a query on one attribute into the form that attribute is
       * compared in. Scalar members are cast and returned, so a null passes through as null. The
       * profile array becomes a HashSet, with null giving an empty set. Any other name, including
       * null, faults.
       */
      @Override
      public Object checkForQuery(final String attrName, final Object value) {
         if (attrName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (attrName.equals(cNameLogcollectorTaskId)) {
            try {
               return (LogCollectorTaskId) value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, LogCollectorTaskId.class, "Invalid argument type for this member.");
            }
         }
         if (attrName.equals(cNameUrl)) {
            try {
               return (String) value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, String.class, "Invalid argument type for this member.");
            }
         }
         if (attrName.equals(cNameLogCollectorBundleProfile)) {
            final Set<String> items = new HashSet<String>();
            if (value == null) {
               return items;
            }
            try {
               final String[] nativeItems = (String[]) value;
               for (final String item : nativeItems) {
                  items.add(item);
               }
               return items;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, String[].class, "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(attrName, "Invalid member name.");
      }

      /**
       * Reports the declared type of the named member; the profile reports String[].class even
       * though checkForQuery and write use a Set for it. Unknown or null names fault instead of
       * returning null.
       */
      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameLogcollectorTaskId)) {
            return LogCollectorTaskId.class;
         }
         if (name.equals(cNameUrl)) {
            return String.class;
         }
         if (name.equals(cNameLogCollectorBundleProfile)) {
            return String[].class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /**
       * Checks each profile entry against the allowed LogCollectorBundleProfile constants and
       * faults at the first entry not found, naming it by index; a bad second entry is reported as
       * logCollectorBundleProfile[1]. A null array has nothing to check and passes.
       */
      public void validate(final LogCollectorDownloadURLInfo ref) {
         if (ref.logCollectorBundleProfile != null) {
            for (int index0 = 0; index0 < ref.logCollectorBundleProfile.length; ++index0) {
               if (!LogCollectorConstants.LogCollectorBundleProfile.contains(ref.logCollectorBundleProfile[index0])) {
                  throw FaultUtil.createInvalidArgument(cNameLogCollectorBundleProfile + '[' + index0 + ']', "Invalid value for member");
               }
            }
         }
      }

      /**
       * A null ref or other is treated as an object whose members are all null. For each member
       * whose two values differ by DiffUtil.equals, one MODIFY entry is added with the attribute
       * name and both values in string form. The result covers the task id and url.
       */
      @Override
      public List<ChangeDescription> diff(final LogCollectorDownloadURLInfo ref, final LogCollectorDownloadURLInfo other) {
         final List<ChangeDescription> changeDescrs = new ArrayList<ChangeDescription>();
         final LogCollectorTaskId refLogcollectorTaskId = (ref == null) ? null : ref.logcollectorTaskId;
         final LogCollectorTaskId otherLogcollectorTaskId = (other == null) ? null : other.logcollectorTaskId;
         if (!DiffUtil.equals(refLogcollectorTaskId, otherLogcollectorTaskId)) {
            changeDescrs.add(new ChangeDescription(cNameLogcollectorTaskId, ChangeType.MODIFY, DiffUtil.objectToString(refLogcollectorTaskId), DiffUtil
                  .objectToString(otherLogcollectorTaskId)));
         }
         final String refUrl = (ref == null) ? null : ref.url;
         final String otherUrl = (other == null) ? null : other.url;
         if (!DiffUtil.equals(refUrl, otherUrl)) {
            changeDescrs.add(new ChangeDescription(cNameUrl, ChangeType.MODIFY, DiffUtil.objectToString(refUrl), DiffUtil.objectToString(otherUrl)));
         }
         return changeDescrs;
      }
   }

   /**
    * Handles the finish acknowledgement, whose single member is the task id; the helper follows
    * the same name-based set, store, query and compare pattern as the other helpers.
    */
   public static class LogCollectorFinishAckUtil implements ServerUtil<LogCollector.LogCollectorFinishAck> {

      private final String prefix;
      private final String cNameLogCollectorTaskId;

      public LogCollectorFinishAckUtil() {
         this(null);
      }

      /**
       * A null prefix leaves the attribute name as logCollectorTaskId; a prefix such as "ack"
       * gives "ack.logCollectorTaskId".
       */
      public LogCollectorFinishAckUtil(final String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + '.';
         }
         cNameLogCollectorTaskId = this.prefix + "logCollectorTaskId";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * The task id is required: null faults with an invalid-argument fault and a value that is
       * not a LogCollectorTaskId faults as an invalid type.
       */
      public void setLogCollectorTaskId(final LogCollectorFinishAck ref, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameLogCollectorTaskId, "A null value is invalid.");
         }
         try {
            ref.logCollectorTaskId = (LogCollectorTaskId) value;
         } catch (final ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameLogCollectorTaskId, LogCollectorTaskId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * With one member there is one exact-name match; every other name faults when strict and is
       * ignored otherwise.
       */
      public void setMember(final LogCollectorFinishAck ref, final String name, final Object value, final boolean strict) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameLogCollectorTaskId)) {
            setLogCollectorTaskId(ref, value);
            return;
         }
         if (strict) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Sets each entry strictly, then validates; since validate holds no checks for this object,
       * update fails only through setMember faults.
       */
      public void update(final LogCollectorFinishAck ref, final Map<String, Object> params) {
         for (final Map.Entry<String, Object> entry : params.entrySet()) {
            setMember(ref, entry.getKey(), entry.getValue(), true);
         }
         validate(ref);
      }

      @Override
      public Class<LogCollectorFinishAck> getDataObjectClass() {
         return LogCollectorFinishAck.class;
      }

      @Override
      public LogCollectorFinishAck create() {
         return new LogCollectorFinishAck();
      }

      /**
       * Takes the partial object's entries non-strictly, so unrelated keys in the store are
       * skipped; a null task id in the store still faults.
       */
      @Override
      public void read(final LogCollectorFinishAck ref, final DALEntityDefinition entityDefn, final DALPartialObject partialObject) {
         for (final Map.Entry<?, ?> entry : (Set<Map.Entry<?, ?>>) (Set<?>) entityDefn.entrySet(partialObject)) {
            setMember(ref, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes the task id only if the entity definition declares that attribute; otherwise
       * nothing is written.
       */
      @Override
      public void write(final LogCollectorFinishAck ref, final DALEntityDefinition entityDefn, final DALPartialObject partialObject) {
         if (entityDefn.getAttrDefn(cNameLogCollectorTaskId) != null) {
            entityDefn.setInPartialObject(partialObject, cNameLogCollectorTaskId, ref.logCollectorTaskId);
         }
      }

      /**
       * Only the task id attribute can be queried; its value is cast and returned as given, null
       * included, and any other name faults.
       */
      @Override
      public Object checkForQuery(final String attrName, final Object value) {
         if (attrName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (attrName.equals(cNameLogCollectorTaskId)) {
            try {
               return (LogCollectorTaskId) value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, LogCollectorTaskId.class, "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(attrName, "Invalid member name.");
      }

      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameLogCollectorTaskId)) {
            return LogCollectorTaskId.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /**
       * Holds no checks, so any task id accepted by the setter passes validation.
       */
      public void validate(final LogCollectorFinishAck ref) {
      }

      /**
       * Null on either side counts as a null task id; one MODIFY entry is added when the two ids
       * differ by DiffUtil.equals, otherwise the list is empty.
       */
      @Override
      public List<ChangeDescription> diff(final LogCollectorFinishAck ref, final LogCollectorFinishAck other) {
         final List<ChangeDescription> changeDescrs = new ArrayList<ChangeDescription>();
         final LogCollectorTaskId refLogCollectorTaskId = (ref == null) ? null : ref.logCollectorTaskId;
         final LogCollectorTaskId otherLogCollectorTaskId = (other == null) ? null : other.logCollectorTaskId;
         if (!DiffUtil.equals(refLogCollectorTaskId, otherLogCollectorTaskId)) {
            changeDescrs.add(new ChangeDescription(cNameLogCollectorTaskId, ChangeType.MODIFY, DiffUtil.objectToString(refLogCollectorTaskId), DiffUtil
                  .objectToString(otherLogCollectorTaskId)));
         }
         return changeDescrs;
      }
   }

   /**
    * Identifies one component by a type string plus optional ids for a connection server, a
    * machine or an RDS server. The setters accept the ids independently; validate decides which id
    * the type requires. Several enclosing helpers own an instance of this helper and route their
    * nested names to it.
    */
   public static class LogCollectorComponentIdentifierUtil implements ServerUtil<LogCollector.LogCollectorComponentIdentifier> {

      private final String prefix;
      private final String cNameLogCollectorComponentType;
      private final String cNameCsId;
      private final String cNameMachineId;
      private final String cNameRdsServerId;

      public LogCollectorComponentIdentifierUtil() {
         this(null);
      }

      /**
       * Enclosing helpers pass their own member name as the prefix, so with a task info helper
       * built without a prefix the machine id attribute here is logCollectorComponentId.machineId.
       */
      public LogCollectorComponentIdentifierUtil(final String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + '.';
         }
         cNameLogCollectorComponentType = this.prefix + "logCollectorComponentType";
         cNameCsId = this.prefix + "csId";
         cNameMachineId = this.prefix + "machineId";
         cNameRdsServerId = this.prefix + "rdsServerId";
      }

      /**
       * Returns the prefix including its trailing dot; enclosing helpers use it with startsWith to
       * route nested names here, so a name like logCollectorComponentIdX does not match and only
       * dotted sub-names do.
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * The type is required when set by name; whether the string is one of the known component
       * types is checked only in validate, so update can set it before the matching id.
       */
      public void setLogCollectorComponentType(final LogCollectorComponentIdentifier ref, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameLogCollectorComponentType, "A null value is invalid.");
         }
         try {
            ref.logCollectorComponentType = (String) value;
         } catch (final ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameLogCollectorComponentType, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Each id setter accepts null and clears the member, because which id must be present
       * depends on the type and is enforced by validate rather than at set time.
       */
      public void setCsId(final LogCollectorComponentIdentifier ref, final Object value) {
         if (value == null) {
            ref.csId = null;
            return;
         }
         try {
            ref.csId = (ConnectionServerId) value;
         } catch (final ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameCsId, ConnectionServerId.class, "Invalid argument type for this member.");
         }
      }

      public void setMachineId(final LogCollectorComponentIdentifier ref, final Object value) {
         if (value == null) {
            ref.machineId = null;
            return;
         }
         try {
            ref.machineId = (MachineId) value;
         } catch (final ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameMachineId, MachineId.class, "Invalid argument type for this member.");
         }
      }

      public void setRdsServerId(final LogCollectorComponentIdentifier ref, final Object value) {
         if (value == null) {
            ref.rdsServerId = null;
            return;
         }
         try {
            ref.rdsServerId = (RDSServerId) value;
         } catch (final ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameRdsServerId, RDSServerId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Dispatches by exact full name to one of the four setters. When this helper is a child, the
       * enclosing helper passes the full dotted name unchanged, which matches here because these
       * names were built with the same prefix.
       */
      public void setMember(final LogCollectorComponentIdentifier ref, final String name, final Object value, final boolean strict) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameLogCollectorComponentType)) {
            setLogCollectorComponentType(ref, value);
            return;
         }
         if (name.equals(cNameCsId)) {
            setCsId(ref, value);
            return;
         }
         if (name.equals(cNameMachineId)) {
            setMachineId(ref, value);
            return;
         }
         if (name.equals(cNameRdsServerId)) {
            setRdsServerId(ref, value);
            return;
         }
         if (strict) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Applies all entries before validating, so the type and its id may arrive in any map order;
       * a map holding the type AGENT and a machine id passes whichever entry is applied first.
       */
      public void update(final LogCollectorComponentIdentifier ref, final Map<String, Object> params) {
         for (final Map.Entry<String, Object> entry : params.entrySet()) {
            setMember(ref, entry.getKey(), entry.getValue(), true);
         }
         validate(ref);
      }

      @Override
      public Class<LogCollectorComponentIdentifier> getDataObjectClass() {
         return LogCollectorComponentIdentifier.class;
      }

      @Override
      public LogCollectorComponentIdentifier create() {
         return new LogCollectorComponentIdentifier();
      }

      /**
       * Rebuilds the identifier from the partial object's entries non-strictly, so keys of other
       * members are ignored; a stored null type faults through its setter.
       */
      @Override
      public void read(final LogCollectorComponentIdentifier ref, final DALEntityDefinition entityDefn, final DALPartialObject partialObject) {
         for (final Map.Entry<?, ?> entry : (Set<Map.Entry<?, ?>>) (Set<?>) entityDefn.entrySet(partialObject)) {
            setMember(ref, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes each of the four members whose attribute exists in the entity definition, including
       * null ids, so an unset id is stored as null rather than left out.
       */
      @Override
      public void write(final LogCollectorComponentIdentifier ref, final DALEntityDefinition entityDefn, final DALPartialObject partialObject) {
         if (entityDefn.getAttrDefn(cNameLogCollectorComponentType) != null) {
            entityDefn.setInPartialObject(partialObject, cNameLogCollectorComponentType, ref.logCollectorComponentType);
         }
         if (entityDefn.getAttrDefn(cNameCsId) != null) {
            entityDefn.setInPartialObject(partialObject, cNameCsId, ref.csId);
         }
         if (entityDefn.getAttrDefn(cNameMachineId) != null) {
            entityDefn.setInPartialObject(partialObject, cNameMachineId, ref.machineId);
         }
         if (entityDefn.getAttrDefn(cNameRdsServerId) != null) {
            entityDefn.setInPartialObject(partialObject, cNameRdsServerId, ref.rdsServerId);
         }
      }

      /**
       * Casts the value to the member's type and returns it; a null value casts without error and
       * comes back as null. A name that is not one of the four faults.
       */
      @Override
      public Object checkForQuery(final String attrName, final Object value) {
         if (attrName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (attrName.equals(cNameLogCollectorComponentType)) {
            try {
               return (String) value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, String.class, "Invalid argument type for this member.");
            }
         }
         if (attrName.equals(cNameCsId)) {
            try {
               return (ConnectionServerId) value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, ConnectionServerId.class, "Invalid argument type for this member.");
            }
         }
         if (attrName.equals(cNameMachineId)) {
            try {
               return (MachineId) value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, MachineId.class, "Invalid argument type for this member.");
            }
         }
         if (attrName.equals(cNameRdsServerId)) {
            try {
               return (RDSServerId) value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, RDSServerId.class, "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(attrName, "Invalid member name.");
      }

      /**
       * Reports the declared type for each of the four names and faults for anything else,
       * including null.
       */
      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameLogCollectorComponentType)) {
            return String.class;
         }
         if (name.equals(cNameCsId)) {
            return ConnectionServerId.class;
         }
         if (name.equals(cNameMachineId)) {
            return MachineId.class;
         }
         if (name.equals(cNameRdsServerId)) {
            return RDSServerId.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /**
       * The type must be one of the LogCollectorComponentType constants. The id required next
       * depends on the type: CONNECTION_SERVER needs csId, AGENT needs machineId and AGENT_RDS
       * needs rdsServerId. For type AGENT with a csId but no machineId, the fault names machineId.
       * Ids that the type does not require may also be present and are not rejected.
       */
      public void validate(final LogCollectorComponentIdentifier ref) {
         if (!LogCollectorConstants.LogCollectorComponentType.contains(ref.logCollectorComponentType)) {
            throw FaultUtil.createInvalidArgument(cNameLogCollectorComponentType, "Invalid value for member");
         }
         // The literal is the receiver of equals, so these checks do not dereference the type
         // string themselves.
         if (ref.csId == null && "CONNECTION_SERVER".equals(ref.logCollectorComponentType)) {
            throw FaultUtil.createInvalidArgument(cNameCsId, "A null value is invalid.");
         }
         if (ref.machineId == null && "AGENT".equals(ref.logCollectorComponentType)) {
            throw FaultUtil.createInvalidArgument(cNameMachineId, "A null value is invalid.");
         }
         if (ref.rdsServerId == null && "AGENT_RDS".equals(ref.logCollectorComponentType)) {
            throw FaultUtil.createInvalidArgument(cNameRdsServerId, "A null value is invalid.");
         }
      }

      /**
       * Compares all four members and adds one MODIFY entry per member that differs, in the order
       * type, csId, machineId, rdsServerId; a null side counts as all members null.
       */
      @Override
      public List<ChangeDescription> diff(final LogCollectorComponentIdentifier ref, final LogCollectorComponentIdentifier other) {
         final List<ChangeDescription> changeDescrs = new ArrayList<ChangeDescription>();
         final String refLogCollectorComponentType = (ref == null) ? null : ref.logCollectorComponentType;
         final String otherLogCollectorComponentType = (other == null) ? null : other.logCollectorComponentType;
         if (!DiffUtil.equals(refLogCollectorComponentType, otherLogCollectorComponentType)) {
            changeDescrs.add(new ChangeDescription(cNameLogCollectorComponentType, ChangeType.MODIFY, DiffUtil.objectToString(refLogCollectorComponentType),
                  DiffUtil.objectToString(otherLogCollectorComponentType)));
         }
         final ConnectionServerId refCsId = (ref == null) ? null : ref.csId;
         final ConnectionServerId otherCsId = (other == null) ? null : other.csId;
         if (!DiffUtil.equals(refCsId, otherCsId)) {
            changeDescrs.add(new ChangeDescription(cNameCsId, ChangeType.MODIFY, DiffUtil.objectToString(refCsId), DiffUtil.objectToString(otherCsId)));
         }
         final MachineId refMachineId = (ref == null) ? null : ref.machineId;
         final MachineId otherMachineId = (other == null) ? null : other.machineId;
         if (!DiffUtil.equals(refMachineId, otherMachineId)) {
            changeDescrs.add(new ChangeDescription(cNameMachineId, ChangeType.MODIFY, DiffUtil.objectToString(refMachineId), DiffUtil.objectToString(otherMachineId)));
         }
         final RDSServerId refRdsServerId = (ref == null) ? null : ref.rdsServerId;
         final RDSServerId otherRdsServerId = (other == null) ? null : other.rdsServerId;
         if (!DiffUtil.equals(refRdsServerId, otherRdsServerId)) {
            changeDescrs.add(new ChangeDescription(cNameRdsServerId, ChangeType.MODIFY, DiffUtil.objectToString(refRdsServerId), DiffUtil
                  .objectToString(otherRdsServerId)));
         }
         return changeDescrs;
      }
   }

   /**
    * Handles the info of one log collector task: an optional component identifier, the task id,
    * optional start and end times, the initiator and the task state. The identifier is handled by
    * a child helper, so its members appear under dotted names.
    */
   public static class LogCollectorTaskInfoUtil implements ServerUtil<LogCollector.LogCollectorTaskInfo> {

      private final String prefix;
      private final String cNameLogCollectorComponentId;
      private final String cNameId;
      private final String cNameStartTime;
      private final String cNameEndTime;
      private final String cNameInitiatedBy;
      private final String cNameLogCollectorTaskState;
      /**
       * Child helper for the nested identifier; its prefix is this helper's identifier attribute
       * name plus a dot, and it is used for name routing, writing, querying, type lookup,
       * validation and diff.
       */
      private final LogCollectorComponentIdentifierUtil logCollectorComponentIdUtil;

      public LogCollectorTaskInfoUtil() {
         this(null);
      }

      /**
       * With a null prefix, this helper's names are bare, such as id and startTime, and the
       * child's names become logCollectorComponentId.csId and so on; with prefix "t" they become
       * t.id and t.logCollectorComponentId.csId.
       */
      public LogCollectorTaskInfoUtil(final String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + '.';
         }
         cNameLogCollectorComponentId = this.prefix + "logCollectorComponentId";
         logCollectorComponentIdUtil = new LogCollectorComponentIdentifierUtil(cNameLogCollectorComponentId);
         cNameId = this.prefix + "id";
         cNameStartTime = this.prefix + "startTime";
         cNameEndTime = this.prefix + "endTime";
         cNameInitiatedBy = this.prefix + "initiatedBy";
         cNameLogCollectorTaskState = this.prefix + "logCollectorTaskState";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Replaces the whole identifier object; null is allowed and clears it, which later makes
       * write, validate and diff treat the identifier as absent.
       */
      public void setLogCollectorComponentId(final LogCollectorTaskInfo ref, final Object value) {
         if (value == null) {
            ref.logCollectorComponentId = null;
            return;
         }
         try {
            ref.logCollectorComponentId = (LogCollectorComponentIdentifier) value;
         } catch (final ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameLogCollectorComponentId, LogCollectorComponentIdentifier.class, "Invalid argument type for this member.");
         }
      }

      /**
       * The task id is optional on this object: null clears it, and only a LogCollectorTaskId is
       * accepted.
       */
      public void setId(final LogCollectorTaskInfo ref, final Object value) {
         if (value == null) {
            ref.id = null;
            return;
         }
         try {
            ref.id = (LogCollectorTaskId) value;
         } catch (final ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameId, LogCollectorTaskId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Start and end times both accept null and clear the member, so a task can be held without
       * either time; a value must be a Calendar or the setter faults as an invalid type.
       */
      public void setStartTime(final LogCollectorTaskInfo ref, final Object value) {
         if (value == null) {
            ref.startTime = null;
            return;
         }
         try {
            ref.startTime = (Calendar) value;
         } catch (final ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameStartTime, Calendar.class, "Invalid argument type for this member.");
         }
      }

      public void setEndTime(final LogCollectorTaskInfo ref, final Object value) {
         if (value == null) {
            ref.endTime = null;
            return;
         }
         try {
            ref.endTime = (Calendar) value;
         } catch (final ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameEndTime, Calendar.class, "Invalid argument type for this member.");
         }
      }

      /**
       * The initiator is required when set by name: null faults and only a UserOrGroupId is
       * accepted.
       */
      public void setInitiatedBy(final LogCollectorTaskInfo ref, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameInitiatedBy, "A null value is invalid.");
         }
         try {
            ref.initiatedBy = (UserOrGroupId) value;
         } catch (final ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameInitiatedBy, UserOrGroupId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * The state is required when set by name; whether it is a known state is checked only in
       * validate.
       */
      public void setLogCollectorTaskState(final LogCollectorTaskInfo ref, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameLogCollectorTaskState, "A null value is invalid.");
         }
         try {
            ref.logCollectorTaskState = (String) value;
         } catch (final ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameLogCollectorTaskState, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Names are matched in order: the whole identifier, then any name under the identifier's
       * prefix, then this object's own members. A nested name such as
       * logCollectorComponentId.machineId is passed, unchanged, to the child helper together with
       * the strict flag.
       */
      public void setMember(final LogCollectorTaskInfo ref, final String name, final Object value, final boolean strict) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameLogCollectorComponentId)) {
            setLogCollectorComponentId(ref, value);
            return;
         }
         // A missing identifier is created empty before the child sets one member, so members can
         // be set one by one. With strict false, an unknown nested name still leaves this new
         // empty identifier attached, because the child ignores the name after creation.
         if (name.startsWith(logCollectorComponentIdUtil.getPrefix())) {
            if (ref.logCollectorComponentId == null) {
               ref.logCollectorComponentId = new LogCollectorComponentIdentifier();
            }
            logCollectorComponentIdUtil.setMember(ref.logCollectorComponentId, name, value, strict);
            return;
         }
         if (name.equals(cNameId)) {
            setId(ref, value);
            return;
         }
         if (name.equals(cNameStartTime)) {
            setStartTime(ref, value);
            return;
         }
         if (name.equals(cNameEndTime)) {
            setEndTime(ref, value);
            return;
         }
         if (name.equals(cNameInitiatedBy)) {
            setInitiatedBy(ref, value);
            return;
         }
         if (name.equals(cNameLogCollectorTaskState)) {
            setLogCollectorTaskState(ref, value);
            return;
         }
         if (strict) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Sets every entry strictly, then validates; a nested entry that faults in the child helper
       * stops the loop and leaves earlier entries applied.
       */
      public void update(final LogCollectorTaskInfo ref, final Map<String, Object> params) {
         for (final Map.Entry<String, Object> entry : params.entrySet()) {
            setMember(ref, entry.getKey(), entry.getValue(), true);
         }
         validate(ref);
      }

      @Override
      public Class<LogCollectorTaskInfo> getDataObjectClass() {
         return LogCollectorTaskInfo.class;
      }

      @Override
      public LogCollectorTaskInfo create() {
         return new LogCollectorTaskInfo();
      }

      /**
       * The partial object holds flat dotted keys; passing each through setMember non-strictly
       * rebuilds the nested identifier through prefix routing, so logCollectorComponentId.csId
       * ends up in the identifier's csId.
       */
      @Override
      public void read(final LogCollectorTaskInfo ref, final DALEntityDefinition entityDefn, final DALPartialObject partialObject) {
         for (final Map.Entry<?, ?> entry : (Set<Map.Entry<?, ?>>) (Set<?>) entityDefn.entrySet(partialObject)) {
            setMember(ref, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * The identifier is written through the child helper, which uses its own dotted names, and
       * only when it is present; a null identifier writes none of its attributes. The own members
       * are written wherever the entity definition declares them.
       */
      @Override
      public void write(final LogCollectorTaskInfo ref, final DALEntityDefinition entityDefn, final DALPartialObject partialObject) {
         if (ref.logCollectorComponentId != null) {
            logCollectorComponentIdUtil.write(ref.logCollectorComponentId, entityDefn, partialObject);
         }
         if (entityDefn.getAttrDefn(cNameId) != null) {
            entityDefn.setInPartialObject(partialObject, cNameId, ref.id);
         }
         if (entityDefn.getAttrDefn(cNameStartTime) != null) {
            entityDefn.setInPartialObject(partialObject, cNameStartTime, ref.startTime);
         }
         if (entityDefn.getAttrDefn(cNameEndTime) != null) {
            entityDefn.setInPartialObject(partialObject, cNameEndTime, ref.endTime);
         }
         if (entityDefn.getAttrDefn(cNameInitiatedBy) != null) {
            entityDefn.setInPartialObject(partialObject, cNameInitiatedBy, ref.initiatedBy);
         }
         if (entityDefn.getAttrDefn(cNameLogCollectorTaskState) != null) {
            entityDefn.setInPartialObject(partialObject, cNameLogCollectorTaskState, ref.logCollectorTaskState);
         }
      }

      /**
       * The identifier as a whole cannot be queried and faults as a complex member; a nested name
       * is checked by the child helper, and own members are cast and returned as given.
       */
      @Override
      public Object checkForQuery(final String attrName, final Object value) {
         if (attrName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (attrName.equals(cNameLogCollectorComponentId)) {
            throw FaultUtil.createInvalidArgument(attrName, "Cannot query on complex member.");
         }
         if (attrName.startsWith(logCollectorComponentIdUtil.getPrefix())) {
            return logCollectorComponentIdUtil.checkForQuery(attrName, value);
         }
         if (attrName.equals(cNameId)) {
            try {
               return (LogCollectorTaskId) value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, LogCollectorTaskId.class, "Invalid argument type for this member.");
            }
         }
         if (attrName.equals(cNameStartTime)) {
            try {
               return (Calendar) value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, Calendar.class, "Invalid argument type for this member.");
            }
         }
         if (attrName.equals(cNameEndTime)) {
            try {
               return (Calendar) value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, Calendar.class, "Invalid argument type for this member.");
            }
         }
         if (attrName.equals(cNameInitiatedBy)) {
            try {
               return (UserOrGroupId) value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, UserOrGroupId.class, "Invalid argument type for this member.");
            }
         }
         if (attrName.equals(cNameLogCollectorTaskState)) {
            try {
               return (String) value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, String.class, "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(attrName, "Invalid member name.");
      }

      /**
       * Reports LogCollectorComponentIdentifier for the whole identifier and asks the child for
       * nested names, so logCollectorComponentId.machineId reports MachineId.
       */
      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameLogCollectorComponentId)) {
            return LogCollectorComponentIdentifier.class;
         }
         if (name.startsWith(logCollectorComponentIdUtil.getPrefix())) {
            return logCollectorComponentIdUtil.getClass(name);
         }
         if (name.equals(cNameId)) {
            return LogCollectorTaskId.class;
         }
         if (name.equals(cNameStartTime)) {
            return Calendar.class;
         }
         if (name.equals(cNameEndTime)) {
            return Calendar.class;
         }
         if (name.equals(cNameInitiatedBy)) {
            return UserOrGroupId.class;
         }
         if (name.equals(cNameLogCollectorTaskState)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /**
       * The identifier is validated only when present, so its absence passes. The state is always
       * checked against the LogCollectorTaskState constants, even when update did not set it in
       * this call.
       */
      public void validate(final LogCollectorTaskInfo ref) {
         if (ref.logCollectorComponentId != null) {
            logCollectorComponentIdUtil.validate(ref.logCollectorComponentId);
         }
         if (!LogCollectorConstants.LogCollectorTaskState.contains(ref.logCollectorTaskState)) {
            throw FaultUtil.createInvalidArgument(cNameLogCollectorTaskState, "Invalid value for member");
         }
      }

      /**
       * Identifier differences come first, taken from the child diff and named with the child's
       * dotted names; a null ref or other gives a null identifier to the child. Then one MODIFY
       * entry is added per differing own member.
       */
      @Override
      public List<ChangeDescription> diff(final LogCollectorTaskInfo ref, final LogCollectorTaskInfo other) {
         final List<ChangeDescription> changeDescrs = new ArrayList<ChangeDescription>();
         final LogCollectorComponentIdentifier refLogCollectorComponentId = (ref == null) ? null : ref.logCollectorComponentId;
         final LogCollectorComponentIdentifier otherLogCollectorComponentId = (other == null) ? null : other.logCollectorComponentId;
         changeDescrs.addAll(logCollectorComponentIdUtil.diff(refLogCollectorComponentId, otherLogCollectorComponentId));
         final LogCollectorTaskId refId = (ref == null) ? null : ref.id;
         final LogCollectorTaskId otherId = (other == null) ? null : other.id;
         if (!DiffUtil.equals(refId, otherId)) {
            changeDescrs.add(new ChangeDescription(cNameId, ChangeType.MODIFY, DiffUtil.objectToString(refId), DiffUtil.objectToString(otherId)));
         }
         final Calendar refStartTime = (ref == null) ? null : ref.startTime;
         final Calendar otherStartTime = (other == null) ? null : other.startTime;
         if (!DiffUtil.equals(refStartTime, otherStartTime)) {
            changeDescrs
                  .add(new ChangeDescription(cNameStartTime, ChangeType.MODIFY, DiffUtil.objectToString(refStartTime), DiffUtil.objectToString(otherStartTime)));
         }
         final Calendar refEndTime = (ref == null) ? null : ref.endTime;
         final Calendar otherEndTime = (other == null) ? null : other.endTime;
         if (!DiffUtil.equals(refEndTime, otherEndTime)) {
            changeDescrs.add(new ChangeDescription(cNameEndTime, ChangeType.MODIFY, DiffUtil.objectToString(refEndTime), DiffUtil.objectToString(otherEndTime)));
         }
         final UserOrGroupId refInitiatedBy = (ref == null) ? null : ref.initiatedBy;
         final UserOrGroupId otherInitiatedBy = (other == null) ? null : other.initiatedBy;
         if (!DiffUtil.equals(refInitiatedBy, otherInitiatedBy)) {
            changeDescrs.add(new ChangeDescription(cNameInitiatedBy, ChangeType.MODIFY, DiffUtil.objectToString(refInitiatedBy), DiffUtil
                  .objectToString(otherInitiatedBy)));
         }
         final String refLogCollectorTaskState = (ref == null) ? null : ref.logCollectorTaskState;
         final String otherLogCollectorTaskState = (other == null) ? null : other.logCollectorTaskState;
         if (!DiffUtil.equals(refLogCollectorTaskState, otherLogCollectorTaskState)) {
            changeDescrs.add(new ChangeDescription(cNameLogCollectorTaskState, ChangeType.MODIFY, DiffUtil.objectToString(refLogCollectorTaskState), DiffUtil
                  .objectToString(otherLogCollectorTaskState)));
         }
         return changeDescrs;
      }
   }

   /**
    * Handles a collection spec made of a required component identifier and an optional filter. It
    * has no scalar members of its own; names, writes, queries, types, validation and diff all go
    * through the two child helpers.
    */
   public static class LogCollectorSpecUtil implements ServerUtil<LogCollector.LogCollectorSpec> {

      private final String prefix;
      private final String cNameLogCollectorComponentId;
      private final String cNameLogCollectorFilter;
      /**
       * Child helpers for the identifier and the filter, each built with this helper's matching
       * attribute name as prefix, so filter members appear as logCollectorFilter.featureList.
       */
      private final LogCollectorComponentIdentifierUtil logCollectorComponentIdUtil;
      private final LogCollectorFilterUtil logCollectorFilterUtil;

      public LogCollectorSpecUtil() {
         this(null);
      }

      /**
       * Each child name is computed first and then passed to the child's constructor, which
       * appends the dot; with a null prefix the children's prefixes are logCollectorComponentId.
       * and logCollectorFilter.
       */
      public LogCollectorSpecUtil(final String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + '.';
         }
         cNameLogCollectorComponentId = this.prefix + "logCollectorComponentId";
         logCollectorComponentIdUtil = new LogCollectorComponentIdentifierUtil(cNameLogCollectorComponentId);
         cNameLogCollectorFilter = this.prefix + "logCollectorFilter";
         logCollectorFilterUtil = new LogCollectorFilterUtil(cNameLogCollectorFilter);
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Unlike on task info, the identifier here is required when set whole: null faults, and only
       * a LogCollectorComponentIdentifier is accepted.
       */
      public void setLogCollectorComponentId(final LogCollectorSpec ref, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameLogCollectorComponentId, "A null value is invalid.");
         }
         try {
            ref.logCollectorComponentId = (LogCollectorComponentIdentifier) value;
         } catch (final ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameLogCollectorComponentId, LogCollectorComponentIdentifier.class, "Invalid argument type for this member.");
         }
      }

      /**
       * The whole filter accepts null and clears it; only a LogCollectorFilter is accepted
       * otherwise.
       */
      public void setLogCollectorFilter(final LogCollectorSpec ref, final Object value) {
         if (value == null) {
            ref.logCollectorFilter = null;
            return;
         }
         try {
            ref.logCollectorFilter = (LogCollectorFilter) value;
         } catch (final ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameLogCollectorFilter, LogCollectorFilter.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Routing order is the whole identifier, identifier sub-names, the whole filter, then filter
       * sub-names. Missing nested objects are created empty before the child sets one member. The
       * strict flag is passed down, so the filter helper applies its own read-only rule to its
       * members.
       */
      public void setMember(final LogCollectorSpec ref, final String name, final Object value, final boolean strict) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameLogCollectorComponentId)) {
            setLogCollectorComponentId(ref, value);
            return;
         }
         if (name.startsWith(logCollectorComponentIdUtil.getPrefix())) {
            if (ref.logCollectorComponentId == null) {
               ref.logCollectorComponentId = new LogCollectorComponentIdentifier();
            }
            logCollectorComponentIdUtil.setMember(ref.logCollectorComponentId, name, value, strict);
            return;
         }
         // Under strict, replacing the whole filter is refused as containing read-only fields,
         // while single filter members may still be set through the prefixed names. Read passes
         // strict false, so a stored filter object loads.
         if (name.equals(cNameLogCollectorFilter)) {
            if (strict) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
            }
            setLogCollectorFilter(ref, value);
            return;
         }
         // Filter sub-names go through the filter helper with the same strict flag; an update with
         // logCollectorFilter.featureList is accepted, while
         // logCollectorFilter.stickyLogCollection faults there as read-only.
         if (name.startsWith(logCollectorFilterUtil.getPrefix())) {
            if (ref.logCollectorFilter == null) {
               ref.logCollectorFilter = new LogCollectorFilter();
            }
            logCollectorFilterUtil.setMember(ref.logCollectorFilter, name, value, strict);
            return;
         }
         if (strict) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Sets each entry strictly and then validates the children; a refused whole-filter entry
       * stops the loop with earlier entries already applied.
       */
      public void update(final LogCollectorSpec ref, final Map<String, Object> params) {
         for (final Map.Entry<String, Object> entry : params.entrySet()) {
            setMember(ref, entry.getKey(), entry.getValue(), true);
         }
         validate(ref);
      }

      @Override
      public Class<LogCollectorSpec> getDataObjectClass() {
         return LogCollectorSpec.class;
      }

      @Override
      public LogCollectorSpec create() {
         return new LogCollectorSpec();
      }

      /**
       * Non-strict setting lets stored values for the whole filter and its sticky flag load, both
       * of which update refuses.
       */
      @Override
      public void read(final LogCollectorSpec ref, final DALEntityDefinition entityDefn, final DALPartialObject partialObject) {
         for (final Map.Entry<?, ?> entry : (Set<Map.Entry<?, ?>>) (Set<?>) entityDefn.entrySet(partialObject)) {
            setMember(ref, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Both children are written through their helpers using dotted names, and each only when
       * present; this object has no attributes of its own to write.
       */
      @Override
      public void write(final LogCollectorSpec ref, final DALEntityDefinition entityDefn, final DALPartialObject partialObject) {
         if (ref.logCollectorComponentId != null) {
            logCollectorComponentIdUtil.write(ref.logCollectorComponentId, entityDefn, partialObject);
         }
         if (ref.logCollectorFilter != null) {
            logCollectorFilterUtil.write(ref.logCollectorFilter, entityDefn, partialObject);
         }
      }

      /**
       * Whole nested objects cannot be queried; nested names are checked by the owning child
       * helper, and any name that reaches neither child faults.
       */
      @Override
      public Object checkForQuery(final String attrName, final Object value) {
         if (attrName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (attrName.equals(cNameLogCollectorComponentId)) {
            throw FaultUtil.createInvalidArgument(attrName, "Cannot query on complex member.");
         }
         if (attrName.startsWith(logCollectorComponentIdUtil.getPrefix())) {
            return logCollectorComponentIdUtil.checkForQuery(attrName, value);
         }
         if (attrName.equals(cNameLogCollectorFilter)) {
            throw FaultUtil.createInvalidArgument(attrName, "Cannot query on complex member.");
         }
         if (attrName.startsWith(logCollectorFilterUtil.getPrefix())) {
            return logCollectorFilterUtil.checkForQuery(attrName, value);
         }
         throw FaultUtil.createInvalidArgument(attrName, "Invalid member name.");
      }

      /**
       * Reports the class of each whole nested object and asks the child helper for nested names,
       * so logCollectorFilter.featureList reports String[].class.
       */
      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameLogCollectorComponentId)) {
            return LogCollectorComponentIdentifier.class;
         }
         if (name.startsWith(logCollectorComponentIdUtil.getPrefix())) {
            return logCollectorComponentIdUtil.getClass(name);
         }
         if (name.equals(cNameLogCollectorFilter)) {
            return LogCollectorFilter.class;
         }
         if (name.startsWith(logCollectorFilterUtil.getPrefix())) {
            return logCollectorFilterUtil.getClass(name);
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /**
       * Only present children are validated; a spec without an identifier passes here, since the
       * required-identifier rule is enforced only when the identifier is set as a whole.
       */
      public void validate(final LogCollectorSpec ref) {
         if (ref.logCollectorComponentId != null) {
            logCollectorComponentIdUtil.validate(ref.logCollectorComponentId);
         }
         if (ref.logCollectorFilter != null) {
            logCollectorFilterUtil.validate(ref.logCollectorFilter);
         }
      }

      /**
       * Lists identifier differences followed by filter differences, both taken from the child
       * diffs; a null spec on either side passes null children to them.
       */
      @Override
      public List<ChangeDescription> diff(final LogCollectorSpec ref, final LogCollectorSpec other) {
         final List<ChangeDescription> changeDescrs = new ArrayList<ChangeDescription>();
         final LogCollectorComponentIdentifier refLogCollectorComponentId = (ref == null) ? null : ref.logCollectorComponentId;
         final LogCollectorComponentIdentifier otherLogCollectorComponentId = (other == null) ? null : other.logCollectorComponentId;
         changeDescrs.addAll(logCollectorComponentIdUtil.diff(refLogCollectorComponentId, otherLogCollectorComponentId));
         final LogCollectorFilter refLogCollectorFilter = (ref == null) ? null : ref.logCollectorFilter;
         final LogCollectorFilter otherLogCollectorFilter = (other == null) ? null : other.logCollectorFilter;
         changeDescrs.addAll(logCollectorFilterUtil.diff(refLogCollectorFilter, otherLogCollectorFilter));
         return changeDescrs;
      }
   }

   /**
    * Handles a filter made of a filter-type set, a sticky collection flag and an ordered feature
    * list. The set and list are stored as arrays on the object and handed out as a Set and a List.
    * The sticky flag can be loaded but not updated.
    */
   public static class LogCollectorFilterUtil implements ServerUtil<LogCollector.LogCollectorFilter> {

      private final String prefix;
      private final String cNameLogCollectorFilterType;
      private final String cNameStickyLogCollection;
      private final String cNameFeatureList;
      /**
       * One-element default for the filter-type member, holding DEFAULT; being a public array, its
       * content can be changed by any holder of the reference.
       */
      public static final String[] DEFAULT_LOG_COLLECTOR_FILTER_TYPE = { "DEFAULT" };

      public LogCollectorFilterUtil() {
         this(null);
      }

      public LogCollectorFilterUtil(final String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + '.';
         }
         cNameLogCollectorFilterType = this.prefix + "logCollectorFilterType";
         cNameStickyLogCollection = this.prefix + "stickyLogCollection";
         cNameFeatureList = this.prefix + "featureList";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Copies the filter-type array into a HashSet, so duplicates collapse and order is lost; a
       * null array gives an empty set.
       */
      public Set<String> getLogCollectorFilterType(final LogCollectorFilter ref) {
         final Set<String> ret = new HashSet<String>();
         if (ref.logCollectorFilterType == null) {
            return ret;
         }
         final String[] nativeRet = ref.logCollectorFilterType;
         for (final String item : nativeRet) {
            ret.add(item);
         }
         return ret;
      }

      /**
       * Copies the feature array into an ArrayList, keeping order and duplicates, so {"a","b","a"}
       * stays three entries; a null array gives an empty list.
       */
      public List<String> getFeatureList(final LogCollectorFilter ref) {
         final List<String> ret = new ArrayList<String>();
         if (ref.featureList == null) {
            return ret;
         }
         final String[] nativeRet = ref.featureList;
         for (final String item : nativeRet) {
            ret.add(item);
         }
         return ret;
      }

      /**
       * Null is refused here, unlike on the bundle profile, but a Set is converted by the Set
       * overload, where an empty set clears the member to null without a fault. Any value other
       * than a Set or a String array faults as an invalid type.
       */
      public void setLogCollectorFilterType(final LogCollectorFilter ref, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameLogCollectorFilterType, "A null value is invalid.");
         }
         if (value instanceof Set) {
            @SuppressWarnings("unchecked")
            final Set<String> setValue = (Set<String>) value;
            setLogCollectorFilterType(ref, setValue);
            return;
         }
         try {
            ref.logCollectorFilterType = (String[]) value;
         } catch (final ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameLogCollectorFilterType, String[].class, "Invalid argument type for this member.");
         }
      }

      /**
       * The sticky flag accepts null and clears it; only a Boolean is accepted, so a string such
       * as "true" faults as an invalid type.
       */
      public void setStickyLogCollection(final LogCollectorFilter ref, final Object value) {
         if (value == null) {
            ref.stickyLogCollection = null;
            return;
         }
         try {
            ref.stickyLogCollection = (Boolean) value;
         } catch (final ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameStickyLogCollection, Boolean.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts null, a List or a String array; a List goes to the List overload, which keeps its
       * order, and an array is stored as given.
       */
      public void setFeatureList(final LogCollectorFilter ref, final Object value) {
         if (value == null) {
            ref.featureList = null;
            return;
         }
         if (value instanceof List) {
            @SuppressWarnings("unchecked")
            final List<String> listValue = (List<String>) value;
            setFeatureList(ref, listValue);
            return;
         }
         try {
            ref.featureList = (String[]) value;
         } catch (final ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameFeatureList, String[].class, "Invalid argument type for this member.");
         }
      }

      /**
       * An empty or null set clears the member to null; otherwise the set's elements fill a new
       * array in the set's iteration order.
       */
      public void setLogCollectorFilterType(final LogCollectorFilter ref, final Set<String> value) {
         if (value == null || value.isEmpty()) {
            ref.logCollectorFilterType = null;
            return;
         }
         ref.logCollectorFilterType = new String[value.size()];
         int index = 0;
         for (final String item : value) {
            ref.logCollectorFilterType[index++] = item;
         }
      }

      /**
       * List order is kept: ["a","b"] stores "a" at index 0 and "b" at index 1. An empty or null
       * list clears the member to null rather than storing an empty array.
       */
      public void setFeatureList(final LogCollectorFilter ref, final List<String> value) {
         if (value == null || value.isEmpty()) {
            ref.featureList = null;
            return;
         }
         ref.featureList = new String[value.size()];
         int index = 0;
         for (final String item : value) {
            ref.featureList[index++] = item;
         }
      }

      /**
       * The filter type and feature list can be set by name in either mode. The sticky flag faults
       * as read-only when strict, so only read, which is non-strict, can set it.
       */
      public void setMember(final LogCollectorFilter ref, final String name, final Object value, final boolean strict) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameLogCollectorFilterType)) {
            setLogCollectorFilterType(ref, value);
            return;
         }
         if (name.equals(cNameStickyLogCollection)) {
            if (strict) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setStickyLogCollection(ref, value);
            return;
         }
         if (name.equals(cNameFeatureList)) {
            setFeatureList(ref, value);
            return;
         }
         if (strict) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Sets each entry strictly, so an entry for the sticky flag faults here, then validates the
       * filter types.
       */
      public void update(final LogCollectorFilter ref, final Map<String, Object> params) {
         for (final Map.Entry<String, Object> entry : params.entrySet()) {
            setMember(ref, entry.getKey(), entry.getValue(), true);
         }
         validate(ref);
      }

      @Override
      public Class<LogCollectorFilter> getDataObjectClass() {
         return LogCollectorFilter.class;
      }

      @Override
      public LogCollectorFilter create() {
         return new LogCollectorFilter();
      }

      /**
       * Non-strict loading, which is the only way the sticky flag is set by name.
       */
      @Override
      public void read(final LogCollectorFilter ref, final DALEntityDefinition entityDefn, final DALPartialObject partialObject) {
         for (final Map.Entry<?, ?> entry : (Set<Map.Entry<?, ?>>) (Set<?>) entityDefn.entrySet(partialObject)) {
            setMember(ref, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * The filter types are written as a Set and the features as a List, both through the
       * getters, so a null array is written as an empty collection.
       */
      @Override
      public void write(final LogCollectorFilter ref, final DALEntityDefinition entityDefn, final DALPartialObject partialObject) {
         if (entityDefn.getAttrDefn(cNameLogCollectorFilterType) != null) {
            entityDefn.setInPartialObject(partialObject, cNameLogCollectorFilterType, getLogCollectorFilterType(ref));
         }
         if (entityDefn.getAttrDefn(cNameStickyLogCollection) != null) {
            entityDefn.setInPartialObject(partialObject, cNameStickyLogCollection, ref.stickyLogCollection);
         }
         if (entityDefn.getAttrDefn(cNameFeatureList) != null) {
            entityDefn.setInPartialObject(partialObject, cNameFeatureList, getFeatureList(ref));
         }
      }

      /**
       * Converts the value for a query: filter types become a HashSet, features an ArrayList, and
       * null for either gives an empty collection; the sticky flag is cast and returned, null
       * included.
       */
      @Override
      public Object checkForQuery(final String attrName, final Object value) {
         if (attrName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (attrName.equals(cNameLogCollectorFilterType)) {
            final Set<String> items = new HashSet<String>();
            if (value == null) {
               return items;
            }
            try {
               final String[] nativeItems = (String[]) value;
               for (final String item : nativeItems) {
                  items.add(item);
               }
               return items;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, String[].class, "Invalid argument type for this member.");
            }
         }
         if (attrName.equals(cNameStickyLogCollection)) {
            try {
               return (Boolean) value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, Boolean.class, "Invalid argument type for this member.");
            }
         }
         if (attrName.equals(cNameFeatureList)) {
            final List<String> items = new ArrayList<String>();
            if (value == null) {
               return items;
            }
            try {
               final String[] nativeItems = (String[]) value;
               for (final String item : nativeItems) {
                  items.add(item);
               }
               return items;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, String[].class, "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(attrName, "Invalid member name.");
      }

      /**
       * Both array members report String[].class, while the sticky flag reports Boolean.class;
       * other names fault.
       */
      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameLogCollectorFilterType)) {
            return String[].class;
         }
         if (name.equals(cNameStickyLogCollection)) {
            return Boolean.class;
         }
         if (name.equals(cNameFeatureList)) {
            return String[].class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /**
       * Every filter-type entry must be one of the LogCollectorFilterType constants; the first bad
       * entry faults with its index, for example logCollectorFilterType[0]. A null array passes.
       */
      public void validate(final LogCollectorFilter ref) {
         if (ref.logCollectorFilterType != null) {
            for (int index0 = 0; index0 < ref.logCollectorFilterType.length; ++index0) {
               if (!LogCollectorConstants.LogCollectorFilterType.contains(ref.logCollectorFilterType[index0])) {
                  throw FaultUtil.createInvalidArgument(cNameLogCollectorFilterType + '[' + index0 + ']', "Invalid value for member");
               }
            }
         }
      }

      /**
       * The result covers the sticky flag only, with one MODIFY entry when it differs between the
       * two sides.
       */
      @Override
      public List<ChangeDescription> diff(final LogCollectorFilter ref, final LogCollectorFilter other) {
         final List<ChangeDescription> changeDescrs = new ArrayList<ChangeDescription>();
         final Boolean refStickyLogCollection = (ref == null) ? null : ref.stickyLogCollection;
         final Boolean otherStickyLogCollection = (other == null) ? null : other.stickyLogCollection;
         if (!DiffUtil.equals(refStickyLogCollection, otherStickyLogCollection)) {
            changeDescrs.add(new ChangeDescription(cNameStickyLogCollection, ChangeType.MODIFY, DiffUtil.objectToString(refStickyLogCollection), DiffUtil
                  .objectToString(otherStickyLogCollection)));
         }
         return changeDescrs;
      }
   }

   /**
    * Handles the log levels of one component: a required component identifier, a required set of
    * per-feature level entries and an optional last-modified time. The identifier uses a child
    * helper; each feature entry gets its own helper during validation.
    */
   public static class LogLevelInfoUtil implements ServerUtil<LogCollector.LogLevelInfo> {

      private final String prefix;
      private final String cNameLogCollectorComponentId;
      private final String cNameFeaturewiseLogLevelsList;
      private final String cNameLastModifiedTime;
      private final LogCollectorComponentIdentifierUtil logCollectorComponentIdUtil;
      /**
       * Default last-modified time, the long value 0, which also passes the non-negative check in
       * validate.
       */
      public static final long DEFAULT_LAST_MODIFIED_TIME = (long) 0;

      public LogLevelInfoUtil() {
         this(null);
      }

      /**
       * Builds this helper's names and the child identifier helper; with prefix "lv" the child's
       * names become lv.logCollectorComponentId.csId.
       */
      public LogLevelInfoUtil(final String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + '.';
         }
         cNameLogCollectorComponentId = this.prefix + "logCollectorComponentId";
         logCollectorComponentIdUtil = new LogCollectorComponentIdentifierUtil(cNameLogCollectorComponentId);
         cNameFeaturewiseLogLevelsList = this.prefix + "featurewiseLogLevelsList";
         cNameLastModifiedTime = this.prefix + "lastModifiedTime";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Copies the feature entries into a HashSet, so entries that are equal by
       * FeatureLogLevelInfo equality collapse into one; a null array gives an empty set.
       */
      public Set<FeatureLogLevelInfo> getFeaturewiseLogLevelsList(final LogLevelInfo ref) {
         final Set<FeatureLogLevelInfo> ret = new HashSet<FeatureLogLevelInfo>();
         if (ref.featurewiseLogLevelsList == null) {
            return ret;
         }
         final FeatureLogLevelInfo[] nativeRet = ref.featurewiseLogLevelsList;
         for (final FeatureLogLevelInfo item : nativeRet) {
            ret.add(item);
         }
         return ret;
      }

      /**
       * The identifier is required when set whole: null faults and only a
       * LogCollectorComponentIdentifier is accepted.
       */
      public void setLogCollectorComponentId(final LogLevelInfo ref, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameLogCollectorComponentId, "A null value is invalid.");
         }
         try {
            ref.logCollectorComponentId = (LogCollectorComponentIdentifier) value;
         } catch (final ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameLogCollectorComponentId, LogCollectorComponentIdentifier.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Null faults, but a Set goes to the Set overload, where an empty set clears the member to
       * null without a fault. A FeatureLogLevelInfo array is stored as given; other types fault.
       */
      public void setFeaturewiseLogLevelsList(final LogLevelInfo ref, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameFeaturewiseLogLevelsList, "A null value is invalid.");
         }
         if (value instanceof Set) {
            @SuppressWarnings("unchecked")
            final Set<FeatureLogLevelInfo> setValue = (Set<FeatureLogLevelInfo>) value;
            setFeaturewiseLogLevelsList(ref, setValue);
            return;
         }
         try {
            ref.featurewiseLogLevelsList = (FeatureLogLevelInfo[]) value;
         } catch (final ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameFeaturewiseLogLevelsList, FeatureLogLevelInfo[].class, "Invalid argument type for this member.");
         }
      }

      /**
       * Requires a Long exactly; an Integer such as 5 fails the cast and faults as an invalid
       * type. Null clears the time.
       */
      public void setLastModifiedTime(final LogLevelInfo ref, final Object value) {
         if (value == null) {
            ref.lastModifiedTime = null;
            return;
         }
         try {
            ref.lastModifiedTime = (Long) value;
         } catch (final ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameLastModifiedTime, Long.class, "Invalid argument type for this member.");
         }
      }

      /**
       * An empty or null set clears the member to null; otherwise the entries fill a new array in
       * the set's iteration order.
       */
      public void setFeaturewiseLogLevelsList(final LogLevelInfo ref, final Set<FeatureLogLevelInfo> value) {
         if (value == null || value.isEmpty()) {
            ref.featurewiseLogLevelsList = null;
            return;
         }
         ref.featurewiseLogLevelsList = new FeatureLogLevelInfo[value.size()];
         int index = 0;
         for (final FeatureLogLevelInfo item : value) {
            ref.featurewiseLogLevelsList[index++] = item;
         }
      }

      /**
       * The whole identifier name is checked before the identifier prefix; nested names create an
       * empty identifier when none exists and then go to the child helper with the same strict
       * flag.
       */
      public void setMember(final LogLevelInfo ref, final String name, final Object value, final boolean strict) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameLogCollectorComponentId)) {
            setLogCollectorComponentId(ref, value);
            return;
         }
         if (name.startsWith(logCollectorComponentIdUtil.getPrefix())) {
            if (ref.logCollectorComponentId == null) {
               ref.logCollectorComponentId = new LogCollectorComponentIdentifier();
            }
            logCollectorComponentIdUtil.setMember(ref.logCollectorComponentId, name, value, strict);
            return;
         }
         if (name.equals(cNameFeaturewiseLogLevelsList)) {
            setFeaturewiseLogLevelsList(ref, value);
            return;
         }
         if (name.equals(cNameLastModifiedTime)) {
            setLastModifiedTime(ref, value);
            return;
         }
         if (strict) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Sets each entry strictly and then validates the identifier, the feature entries and the
       * time.
       */
      public void update(final LogLevelInfo ref, final Map<String, Object> params) {
         for (final Map.Entry<String, Object> entry : params.entrySet()) {
            setMember(ref, entry.getKey(), entry.getValue(), true);
         }
         validate(ref);
      }

      @Override
      public Class<LogLevelInfo> getDataObjectClass() {
         return LogLevelInfo.class;
      }

      @Override
      public LogLevelInfo create() {
         return new LogLevelInfo();
      }

      /**
       * Non-strict loading through setMember, so nested identifier keys are rebuilt through the
       * child helper and unknown keys are skipped.
       */
      @Override
      public void read(final LogLevelInfo ref, final DALEntityDefinition entityDefn, final DALPartialObject partialObject) {
         for (final Map.Entry<?, ?> entry : (Set<Map.Entry<?, ?>>) (Set<?>) entityDefn.entrySet(partialObject)) {
            setMember(ref, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * The identifier is written by the child helper when present; the feature entries go out as
       * a Set through the getter, and the time as stored, null included.
       */
      @Override
      public void write(final LogLevelInfo ref, final DALEntityDefinition entityDefn, final DALPartialObject partialObject) {
         if (ref.logCollectorComponentId != null) {
            logCollectorComponentIdUtil.write(ref.logCollectorComponentId, entityDefn, partialObject);
         }
         if (entityDefn.getAttrDefn(cNameFeaturewiseLogLevelsList) != null) {
            entityDefn.setInPartialObject(partialObject, cNameFeaturewiseLogLevelsList, getFeaturewiseLogLevelsList(ref));
         }
         if (entityDefn.getAttrDefn(cNameLastModifiedTime) != null) {
            entityDefn.setInPartialObject(partialObject, cNameLastModifiedTime, ref.lastModifiedTime);
         }
      }

      /**
       * The whole identifier cannot be queried; feature entries become a HashSet, with null giving
       * an empty set, and the time is cast to Long and returned.
       */
      @Override
      public Object checkForQuery(final String attrName, final Object value) {
         if (attrName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (attrName.equals(cNameLogCollectorComponentId)) {
            throw FaultUtil.createInvalidArgument(attrName, "Cannot query on complex member.");
         }
         if (attrName.startsWith(logCollectorComponentIdUtil.getPrefix())) {
            return logCollectorComponentIdUtil.checkForQuery(attrName, value);
         }
         if (attrName.equals(cNameFeaturewiseLogLevelsList)) {
            final Set<FeatureLogLevelInfo> items = new HashSet<FeatureLogLevelInfo>();
            if (value == null) {
               return items;
            }
            try {
               final FeatureLogLevelInfo[] nativeItems = (FeatureLogLevelInfo[]) value;
               for (final FeatureLogLevelInfo item : nativeItems) {
                  items.add(item);
               }
               return items;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, FeatureLogLevelInfo[].class, "Invalid argument type for this member.");
            }
         }
         if (attrName.equals(cNameLastModifiedTime)) {
            try {
               return (Long) value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, Long.class, "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(attrName, "Invalid member name.");
      }

      /**
       * Nested identifier names are answered by the child helper; the feature entries report the
       * array class FeatureLogLevelInfo[].class.
       */
      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameLogCollectorComponentId)) {
            return LogCollectorComponentIdentifier.class;
         }
         if (name.startsWith(logCollectorComponentIdUtil.getPrefix())) {
            return logCollectorComponentIdUtil.getClass(name);
         }
         if (name.equals(cNameFeaturewiseLogLevelsList)) {
            return FeatureLogLevelInfo[].class;
         }
         if (name.equals(cNameLastModifiedTime)) {
            return Long.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /**
       * Validates the identifier when present, then each feature entry, then the time. A null
       * feature array skips the loop, and a null time passes.
       */
      public void validate(final LogLevelInfo ref) {
         if (ref.logCollectorComponentId != null) {
            logCollectorComponentIdUtil.validate(ref.logCollectorComponentId);
         }
         int index0;
         if (ref.featurewiseLogLevelsList != null) {
            for (index0 = 0; index0 < ref.featurewiseLogLevelsList.length; ++index0) {
               // A fresh helper is built for each element with an indexed prefix, so for the
               // element at index 2 its names read featurewiseLogLevelsList[2].featureKey and any
               // fault it raises names that element.
               final LogCollectorUtil.FeatureLogLevelInfoUtil helper0 = new LogCollectorUtil.FeatureLogLevelInfoUtil(
                     cNameFeaturewiseLogLevelsList + '[' + index0 + ']');
               helper0.validate(ref.featurewiseLogLevelsList[index0]);
            }
         }
         // The time is unboxed only after the null test; -1 faults as an invalid value, while 0
         // and positive values pass.
         if (ref.lastModifiedTime != null && !"".equals(ref.lastModifiedTime) && ref.lastModifiedTime < 0) {
            throw FaultUtil.createInvalidArgument(cNameLastModifiedTime, "Invalid value for member");
         }
      }

      /**
       * Lists identifier differences from the child diff, then one MODIFY entry when the
       * last-modified time differs; the feature entries are not part of the result.
       */
      @Override
      public List<ChangeDescription> diff(final LogLevelInfo ref, final LogLevelInfo other) {
         final List<ChangeDescription> changeDescrs = new ArrayList<ChangeDescription>();
         final LogCollectorComponentIdentifier refLogCollectorComponentId = (ref == null) ? null : ref.logCollectorComponentId;
         final LogCollectorComponentIdentifier otherLogCollectorComponentId = (other == null) ? null : other.logCollectorComponentId;
         changeDescrs.addAll(logCollectorComponentIdUtil.diff(refLogCollectorComponentId, otherLogCollectorComponentId));
         final Long refLastModifiedTime = (ref == null) ? null : ref.lastModifiedTime;
         final Long otherLastModifiedTime = (other == null) ? null : other.lastModifiedTime;
         if (!DiffUtil.equals(refLastModifiedTime, otherLastModifiedTime)) {
            changeDescrs.add(new ChangeDescription(cNameLastModifiedTime, ChangeType.MODIFY, DiffUtil.objectToString(refLastModifiedTime), DiffUtil
                  .objectToString(otherLastModifiedTime)));
         }
         return changeDescrs;
      }
   }

   /**
    * Handles one feature's log-level entry: a key, a current level, a display name, an optional
    * ordered list of associated features and a required ordered list of supported levels. Both
    * lists are stored as arrays and handed out as Lists.
    */
   public static class FeatureLogLevelInfoUtil implements ServerUtil<LogCollector.FeatureLogLevelInfo> {

      private final String prefix;
      private final String cNameFeatureKey;
      private final String cNameLogLevel;
      private final String cNameFeatureDisplayName;
      private final String cNameAssociatedFeatureList;
      private final String cNameSupportedLogLevels;

      public FeatureLogLevelInfoUtil() {
         this(null);
      }

      /**
       * With a null prefix, names are bare; the validation loop in the level-info helper passes an
       * indexed prefix such as featurewiseLogLevelsList[0], which gives names like
       * featurewiseLogLevelsList[0].logLevel.
       */
      public FeatureLogLevelInfoUtil(final String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + '.';
         }
         cNameFeatureKey = this.prefix + "featureKey";
         cNameLogLevel = this.prefix + "logLevel";
         cNameFeatureDisplayName = this.prefix + "featureDisplayName";
         cNameAssociatedFeatureList = this.prefix + "associatedFeatureList";
         cNameSupportedLogLevels = this.prefix + "supportedLogLevels";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Both list getters copy their array into a new ArrayList in array order, and return an
       * empty list for a null array, so write never passes null for them.
       */
      public List<String> getAssociatedFeatureList(final FeatureLogLevelInfo ref) {
         final List<String> ret = new ArrayList<String>();
         if (ref.associatedFeatureList == null) {
            return ret;
         }
         final String[] nativeRet = ref.associatedFeatureList;
         for (final String item : nativeRet) {
            ret.add(item);
         }
         return ret;
      }

      public List<String> getSupportedLogLevels(final FeatureLogLevelInfo ref) {
         final List<String> ret = new ArrayList<String>();
         if (ref.supportedLogLevels == null) {
            return ret;
         }
         final String[] nativeRet = ref.supportedLogLevels;
         for (final String item : nativeRet) {
            ret.add(item);
         }
         return ret;
      }

      /**
       * The key, level and display name are each required when set by name: null faults and only a
       * String is accepted. Whether the level is known is not checked by this helper.
       */
      public void setFeatureKey(final FeatureLogLevelInfo ref, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameFeatureKey, "A null value is invalid.");
         }
         try {
            ref.featureKey = (String) value;
         } catch (final ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameFeatureKey, String.class, "Invalid argument type for this member.");
         }
      }

      public void setLogLevel(final FeatureLogLevelInfo ref, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameLogLevel, "A null value is invalid.");
         }
         try {
            ref.logLevel = (String) value;
         } catch (final ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameLogLevel, String.class, "Invalid argument type for this member.");
         }
      }

      public void setFeatureDisplayName(final FeatureLogLevelInfo ref, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameFeatureDisplayName, "A null value is invalid.");
         }
         try {
            ref.featureDisplayName = (String) value;
         } catch (final ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameFeatureDisplayName, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * The associated features accept null and clear the member; a List goes to the List
       * overload, keeping order, and a String array is stored as given.
       */
      public void setAssociatedFeatureList(final FeatureLogLevelInfo ref, final Object value) {
         if (value == null) {
            ref.associatedFeatureList = null;
            return;
         }
         if (value instanceof List) {
            @SuppressWarnings("unchecked")
            final List<String> listValue = (List<String>) value;
            setAssociatedFeatureList(ref, listValue);
            return;
         }
         try {
            ref.associatedFeatureList = (String[]) value;
         } catch (final ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameAssociatedFeatureList, String[].class, "Invalid argument type for this member.");
         }
      }

      /**
       * Null faults, but a List goes to the List overload, where an empty list clears the member
       * to null without a fault.
       */
      public void setSupportedLogLevels(final FeatureLogLevelInfo ref, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameSupportedLogLevels, "A null value is invalid.");
         }
         if (value instanceof List) {
            @SuppressWarnings("unchecked")
            final List<String> listValue = (List<String>) value;
            setSupportedLogLevels(ref, listValue);
            return;
         }
         try {
            ref.supportedLogLevels = (String[]) value;
         } catch (final ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameSupportedLogLevels, String[].class, "Invalid argument type for this member.");
         }
      }

      /**
       * Both List overloads clear the member to null on null or empty input; otherwise they copy
       * in list order, so ["DEBUG","INFO"] gives index 0 DEBUG and index 1 INFO.
       */
      public void setAssociatedFeatureList(final FeatureLogLevelInfo ref, final List<String> value) {
         if (value == null || value.isEmpty()) {
            ref.associatedFeatureList = null;
            return;
         }
         ref.associatedFeatureList = new String[value.size()];
         int index = 0;
         for (final String item : value) {
            ref.associatedFeatureList[index++] = item;
         }
      }

      public void setSupportedLogLevels(final FeatureLogLevelInfo ref, final List<String> value) {
         if (value == null || value.isEmpty()) {
            ref.supportedLogLevels = null;
            return;
         }
         ref.supportedLogLevels = new String[value.size()];
         int index = 0;
         for (final String item : value) {
            ref.supportedLogLevels[index++] = item;
         }
      }

      /**
       * Dispatches each of the five exact names to its setter; unknown names fault only when
       * strict.
       */
      public void setMember(final FeatureLogLevelInfo ref, final String name, final Object value, final boolean strict) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameFeatureKey)) {
            setFeatureKey(ref, value);
            return;
         }
         if (name.equals(cNameLogLevel)) {
            setLogLevel(ref, value);
            return;
         }
         if (name.equals(cNameFeatureDisplayName)) {
            setFeatureDisplayName(ref, value);
            return;
         }
         if (name.equals(cNameAssociatedFeatureList)) {
            setAssociatedFeatureList(ref, value);
            return;
         }
         if (name.equals(cNameSupportedLogLevels)) {
            setSupportedLogLevels(ref, value);
            return;
         }
         if (strict) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Sets each entry strictly; validate has no checks here, so only setter faults can stop the
       * update.
       */
      public void update(final FeatureLogLevelInfo ref, final Map<String, Object> params) {
         for (final Map.Entry<String, Object> entry : params.entrySet()) {
            setMember(ref, entry.getKey(), entry.getValue(), true);
         }
         validate(ref);
      }

      @Override
      public Class<FeatureLogLevelInfo> getDataObjectClass() {
         return FeatureLogLevelInfo.class;
      }

      @Override
      public FeatureLogLevelInfo create() {
         return new FeatureLogLevelInfo();
      }

      /**
       * Non-strict loading; a stored null key, level, display name or supported-level list faults
       * through its setter.
       */
      @Override
      public void read(final FeatureLogLevelInfo ref, final DALEntityDefinition entityDefn, final DALPartialObject partialObject) {
         for (final Map.Entry<?, ?> entry : (Set<Map.Entry<?, ?>>) (Set<?>) entityDefn.entrySet(partialObject)) {
            setMember(ref, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes the three strings as stored and both lists through their getters, each only where
       * the entity definition has the attribute.
       */
      @Override
      public void write(final FeatureLogLevelInfo ref, final DALEntityDefinition entityDefn, final DALPartialObject partialObject) {
         if (entityDefn.getAttrDefn(cNameFeatureKey) != null) {
            entityDefn.setInPartialObject(partialObject, cNameFeatureKey, ref.featureKey);
         }
         if (entityDefn.getAttrDefn(cNameLogLevel) != null) {
            entityDefn.setInPartialObject(partialObject, cNameLogLevel, ref.logLevel);
         }
         if (entityDefn.getAttrDefn(cNameFeatureDisplayName) != null) {
            entityDefn.setInPartialObject(partialObject, cNameFeatureDisplayName, ref.featureDisplayName);
         }
         if (entityDefn.getAttrDefn(cNameAssociatedFeatureList) != null) {
            entityDefn.setInPartialObject(partialObject, cNameAssociatedFeatureList, getAssociatedFeatureList(ref));
         }
         if (entityDefn.getAttrDefn(cNameSupportedLogLevels) != null) {
            entityDefn.setInPartialObject(partialObject, cNameSupportedLogLevels, getSupportedLogLevels(ref));
         }
      }

      /**
       * The three strings are cast and returned as given; both lists become ArrayLists in array
       * order, with null giving an empty list.
       */
      @Override
      public Object checkForQuery(final String attrName, final Object value) {
         if (attrName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (attrName.equals(cNameFeatureKey)) {
            try {
               return (String) value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, String.class, "Invalid argument type for this member.");
            }
         }
         if (attrName.equals(cNameLogLevel)) {
            try {
               return (String) value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, String.class, "Invalid argument type for this member.");
            }
         }
         if (attrName.equals(cNameFeatureDisplayName)) {
            try {
               return (String) value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, String.class, "Invalid argument type for this member.");
            }
         }
         if (attrName.equals(cNameAssociatedFeatureList)) {
            final List<String> items = new ArrayList<String>();
            if (value == null) {
               return items;
            }
            try {
               final String[] nativeItems = (String[]) value;
               for (final String item : nativeItems) {
                  items.add(item);
               }
               return items;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, String[].class, "Invalid argument type for this member.");
            }
         }
         if (attrName.equals(cNameSupportedLogLevels)) {
            final List<String> items = new ArrayList<String>();
            if (value == null) {
               return items;
            }
            try {
               final String[] nativeItems = (String[]) value;
               for (final String item : nativeItems) {
                  items.add(item);
               }
               return items;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, String[].class, "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(attrName, "Invalid member name.");
      }

      /**
       * The three strings report String.class and both lists String[].class; other names fault.
       */
      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameFeatureKey)) {
            return String.class;
         }
         if (name.equals(cNameLogLevel)) {
            return String.class;
         }
         if (name.equals(cNameFeatureDisplayName)) {
            return String.class;
         }
         if (name.equals(cNameAssociatedFeatureList)) {
            return String[].class;
         }
         if (name.equals(cNameSupportedLogLevels)) {
            return String[].class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /**
       * Holds no checks, so any entry accepted by the setters passes, including the indexed
       * entries checked from the level-info helper.
       */
      public void validate(final FeatureLogLevelInfo ref) {
      }

      /**
       * The result covers the key, the level and the display name, one MODIFY entry each when they
       * differ; a null side counts as all members null.
       */
      @Override
      public List<ChangeDescription> diff(final FeatureLogLevelInfo ref, final FeatureLogLevelInfo other) {
         final List<ChangeDescription> changeDescrs = new ArrayList<ChangeDescription>();
         final String refFeatureKey = (ref == null) ? null : ref.featureKey;
         final String otherFeatureKey = (other == null) ? null : other.featureKey;
         if (!DiffUtil.equals(refFeatureKey, otherFeatureKey)) {
            changeDescrs.add(new ChangeDescription(cNameFeatureKey, ChangeType.MODIFY, DiffUtil.objectToString(refFeatureKey), DiffUtil
                  .objectToString(otherFeatureKey)));
         }
         final String refLogLevel = (ref == null) ? null : ref.logLevel;
         final String otherLogLevel = (other == null) ? null : other.logLevel;
         if (!DiffUtil.equals(refLogLevel, otherLogLevel)) {
            changeDescrs.add(new ChangeDescription(cNameLogLevel, ChangeType.MODIFY, DiffUtil.objectToString(refLogLevel), DiffUtil.objectToString(otherLogLevel)));
         }
         final String refFeatureDisplayName = (ref == null) ? null : ref.featureDisplayName;
         final String otherFeatureDisplayName = (other == null) ? null : other.featureDisplayName;
         if (!DiffUtil.equals(refFeatureDisplayName, otherFeatureDisplayName)) {
            changeDescrs.add(new ChangeDescription(cNameFeatureDisplayName, ChangeType.MODIFY, DiffUtil.objectToString(refFeatureDisplayName), DiffUtil
                  .objectToString(otherFeatureDisplayName)));
         }
         return changeDescrs;
      }
   }

   /**
    * Handles a request to set or reset a log level: a required component identifier, an optional
    * reset flag and an optional feature key and level. Which of the last two are required depends
    * on the reset flag, checked in validate.
    */
   public static class LogLevelSpecUtil implements ServerUtil<LogCollector.LogLevelSpec> {

      private final String prefix;
      private final String cNameComponent;
      private final String cNameReset;
      private final String cNameFeatureKey;
      private final String cNameLogLevel;
      /**
       * Child helper for the identifier; here the member is named component, so nested names look
       * like component.machineId rather than logCollectorComponentId.machineId.
       */
      private final LogCollectorComponentIdentifierUtil componentUtil;
      /**
       * Default for the reset flag; when reset is explicitly false, validate requires both the
       * feature key and the level.
       */
      public static final boolean DEFAULT_RESET = false;

      public LogLevelSpecUtil() {
         this(null);
      }

      /**
       * The child name is computed before the child helper is built; with prefix "spec" the
       * child's machine id name becomes spec.component.machineId.
       */
      public LogLevelSpecUtil(final String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + '.';
         }
         cNameComponent = this.prefix + "component";
         componentUtil = new LogCollectorComponentIdentifierUtil(cNameComponent);
         cNameReset = this.prefix + "reset";
         cNameFeatureKey = this.prefix + "featureKey";
         cNameLogLevel = this.prefix + "logLevel";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * The identifier is required when set whole: null faults and only a
       * LogCollectorComponentIdentifier is accepted.
       */
      public void setComponent(final LogLevelSpec ref, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameComponent, "A null value is invalid.");
         }
         try {
            ref.component = (LogCollectorComponentIdentifier) value;
         } catch (final ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameComponent, LogCollectorComponentIdentifier.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Null clears the flag and is kept distinct from false, which matters in validate: only an
       * explicit false makes the key and level required.
       */
      public void setReset(final LogLevelSpec ref, final Object value) {
         if (value == null) {
            ref.reset = null;
            return;
         }
         try {
            ref.reset = (Boolean) value;
         } catch (final ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameReset, Boolean.class, "Invalid argument type for this member.");
         }
      }

      /**
       * The key and the level both accept null at set time, since whether they are needed depends
       * on the reset flag and is decided in validate.
       */
      public void setFeatureKey(final LogLevelSpec ref, final Object value) {
         if (value == null) {
            ref.featureKey = null;
            return;
         }
         try {
            ref.featureKey = (String) value;
         } catch (final ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameFeatureKey, String.class, "Invalid argument type for this member.");
         }
      }

      public void setLogLevel(final LogLevelSpec ref, final Object value) {
         if (value == null) {
            ref.logLevel = null;
            return;
         }
         try {
            ref.logLevel = (String) value;
         } catch (final ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameLogLevel, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * The whole identifier is matched before its prefix; nested names create an empty identifier
       * when none exists and are set by the child helper with the same strict flag.
       */
      public void setMember(final LogLevelSpec ref, final String name, final Object value, final boolean strict) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameComponent)) {
            setComponent(ref, value);
            return;
         }
         if (name.startsWith(componentUtil.getPrefix())) {
            if (ref.component == null) {
               ref.component = new LogCollectorComponentIdentifier();
            }
            componentUtil.setMember(ref.component, name, value, strict);
            return;
         }
         if (name.equals(cNameReset)) {
            setReset(ref, value);
            return;
         }
         if (name.equals(cNameFeatureKey)) {
            setFeatureKey(ref, value);
            return;
         }
         if (name.equals(cNameLogLevel)) {
            setLogLevel(ref, value);
            return;
         }
         if (strict) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Applies all entries before validating, so the reset flag, key and level can arrive in any
       * order and are judged together.
       */
      public void update(final LogLevelSpec ref, final Map<String, Object> params) {
         for (final Map.Entry<String, Object> entry : params.entrySet()) {
            setMember(ref, entry.getKey(), entry.getValue(), true);
         }
         validate(ref);
      }

      @Override
      public Class<LogLevelSpec> getDataObjectClass() {
         return LogLevelSpec.class;
      }

      @Override
      public LogLevelSpec create() {
         return new LogLevelSpec();
      }

      /**
       * Non-strict loading; nested component keys are rebuilt through the child helper and unknown
       * keys are skipped.
       */
      @Override
      public void read(final LogLevelSpec ref, final DALEntityDefinition entityDefn, final DALPartialObject partialObject) {
         for (final Map.Entry<?, ?> entry : (Set<Map.Entry<?, ?>>) (Set<?>) entityDefn.entrySet(partialObject)) {
            setMember(ref, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * The identifier is written by the child helper when present; the flag, key and level are
       * written where the entity definition has them, nulls included.
       */
      @Override
      public void write(final LogLevelSpec ref, final DALEntityDefinition entityDefn, final DALPartialObject partialObject) {
         if (ref.component != null) {
            componentUtil.write(ref.component, entityDefn, partialObject);
         }
         if (entityDefn.getAttrDefn(cNameReset) != null) {
            entityDefn.setInPartialObject(partialObject, cNameReset, ref.reset);
         }
         if (entityDefn.getAttrDefn(cNameFeatureKey) != null) {
            entityDefn.setInPartialObject(partialObject, cNameFeatureKey, ref.featureKey);
         }
         if (entityDefn.getAttrDefn(cNameLogLevel) != null) {
            entityDefn.setInPartialObject(partialObject, cNameLogLevel, ref.logLevel);
         }
      }

      /**
       * The whole identifier cannot be queried; nested names go to the child helper, and the flag,
       * key and level are cast and returned, null included.
       */
      @Override
      public Object checkForQuery(final String attrName, final Object value) {
         if (attrName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (attrName.equals(cNameComponent)) {
            throw FaultUtil.createInvalidArgument(attrName, "Cannot query on complex member.");
         }
         if (attrName.startsWith(componentUtil.getPrefix())) {
            return componentUtil.checkForQuery(attrName, value);
         }
         if (attrName.equals(cNameReset)) {
            try {
               return (Boolean) value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, Boolean.class, "Invalid argument type for this member.");
            }
         }
         if (attrName.equals(cNameFeatureKey)) {
            try {
               return (String) value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, String.class, "Invalid argument type for this member.");
            }
         }
         if (attrName.equals(cNameLogLevel)) {
            try {
               return (String) value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, String.class, "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(attrName, "Invalid member name.");
      }

      /**
       * Nested identifier names are answered by the child helper; the flag reports Boolean.class
       * and the key and level String.class.
       */
      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameComponent)) {
            return LogCollectorComponentIdentifier.class;
         }
         if (name.startsWith(componentUtil.getPrefix())) {
            return componentUtil.getClass(name);
         }
         if (name.equals(cNameReset)) {
            return Boolean.class;
         }
         if (name.equals(cNameFeatureKey)) {
            return String.class;
         }
         if (name.equals(cNameLogLevel)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /**
       * The key and level are required only when reset is exactly false. With reset true, or with
       * reset null, both may be null and pass. A level that is non-null and not an empty string
       * must be one of the LogLevel constants, so "TRACE" passes only if that set contains it.
       */
      public void validate(final LogLevelSpec ref) {
         if (ref.component != null) {
            componentUtil.validate(ref.component);
         }
         if (ref.featureKey == null && Boolean.FALSE.equals(ref.reset)) {
            throw FaultUtil.createInvalidArgument(cNameFeatureKey, "A null value is invalid.");
         }
         if (ref.logLevel != null && !"".equals(ref.logLevel) && !LogCollectorConstants.LogLevel.contains(ref.logLevel)) {
            throw FaultUtil.createInvalidArgument(cNameLogLevel, "Invalid value for member");
         }
         if (ref.logLevel == null && Boolean.FALSE.equals(ref.reset)) {
            throw FaultUtil.createInvalidArgument(cNameLogLevel, "A null value is invalid.");
         }
      }

      /**
       * Lists component differences from the child diff, then one MODIFY entry each for a
       * differing reset flag, key and level; a null spec on either side counts as all members
       * null.
       */
      @Override
      public List<ChangeDescription> diff(final LogLevelSpec ref, final LogLevelSpec other) {
         final List<ChangeDescription> changeDescrs = new ArrayList<ChangeDescription>();
         final LogCollectorComponentIdentifier refComponent = (ref == null) ? null : ref.component;
         final LogCollectorComponentIdentifier otherComponent = (other == null) ? null : other.component;
         changeDescrs.addAll(componentUtil.diff(refComponent, otherComponent));
         final Boolean refReset = (ref == null) ? null : ref.reset;
         final Boolean otherReset = (other == null) ? null : other.reset;
         if (!DiffUtil.equals(refReset, otherReset)) {
            changeDescrs.add(new ChangeDescription(cNameReset, ChangeType.MODIFY, DiffUtil.objectToString(refReset), DiffUtil.objectToString(otherReset)));
         }
         final String refFeatureKey = (ref == null) ? null : ref.featureKey;
         final String otherFeatureKey = (other == null) ? null : other.featureKey;
         if (!DiffUtil.equals(refFeatureKey, otherFeatureKey)) {
            changeDescrs.add(new ChangeDescription(cNameFeatureKey, ChangeType.MODIFY, DiffUtil.objectToString(refFeatureKey), DiffUtil
                  .objectToString(otherFeatureKey)));
         }
         final String refLogLevel = (ref == null) ? null : ref.logLevel;
         final String otherLogLevel = (other == null) ? null : other.logLevel;
         if (!DiffUtil.equals(refLogLevel, otherLogLevel)) {
            changeDescrs.add(new ChangeDescription(cNameLogLevel, ChangeType.MODIFY, DiffUtil.objectToString(refLogLevel), DiffUtil.objectToString(otherLogLevel)));
         }
         return changeDescrs;
      }
   }
}
