package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.RecomposeSpec;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.VirtualCenterManagedCommonSettings;
import com.vmware.vdi.vlsi.constants.vdi.resources.FarmConstants.OperationLogoffPolicy;
import com.vmware.vdi.vlsi.constants.vdi.resources.FarmConstants.TransparentPageSharingScope;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface FarmUtil {
   /**
    * Converts RecomposeSpec members between the data object, name/value maps and the DAL partial
    * objects, addressing each member by an optionally prefixed name.
    */
   public static class RecomposeSpecUtil
      implements ServerUtil<RecomposeSpec>
   {
      private final String prefix;

      private final String cNameParentVm;

      private final String cNameSnapshot;

      private final String cNameStartTime;

      private final String cNameLogoffSetting;

      private final String cNameStopOnFirstError;

      private final String cNameRdsServers;

      // Default values for optional members
      public static final boolean DEFAULT_STOP_ON_FIRST_ERROR = true;

      /**
       * Uses bare, unprefixed member names.
       */
      public RecomposeSpecUtil() {
         this(null);
      }

      /**
       * A null prefix gives bare member names such as "parentVm"; a prefix "spec" gives
       * "spec.parentVm". Every name lookup below compares against these prefixed names.
       */
      public RecomposeSpecUtil(final String namePrefix) {
         if (namePrefix == null) {
            this.prefix = "";
         } else {
            // The dot is appended here, so callers pass the prefix without a trailing separator.
            this.prefix = namePrefix + ".";
         }

         this.cNameParentVm = this.prefix + "parentVm";
         this.cNameSnapshot = this.prefix + "snapshot";
         this.cNameStartTime = this.prefix + "startTime";
         this.cNameLogoffSetting = this.prefix + "logoffSetting";
         this.cNameStopOnFirstError = this.prefix + "stopOnFirstError";
         this.cNameRdsServers = this.prefix + "rdsServers";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Return rdsServers (if non-null) as a list of com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId
       *
       * @param recomposeSpec (Can't be <code>null</code>).
       *
       * @return Non-<code>null</code> List.
       */
      public List<RDSServerId> getRdsServers(
            final RecomposeSpec recomposeSpec) {
         // The result is always a fresh list, empty when rdsServers is unset, so callers may
         // modify it without touching the spec.
         final List<RDSServerId> result = new ArrayList<RDSServerId>();

         if (recomposeSpec.rdsServers == null) {
            return result;
         }

         for (final RDSServerId member : recomposeSpec.rdsServers) {
            result.add(member);
         }

         return result;
      }

      /**
       * Set parentVm on value.
       *
       * @param recomposeSpec (Can't be <code>null</code>).
       * @param value (Can't be <code>null</code>).
       */
      public void setParentVm(final RecomposeSpec recomposeSpec,
            final Object value) {
         // Null is refused because parentVm is a required member; use the typed check below for
         // wrong types.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameParentVm,
                  "A null value is invalid.");
         }

         if (value instanceof BaseImageVmId) {
            recomposeSpec.parentVm = (BaseImageVmId) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameParentVm,
                  BaseImageVmId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Set snapshot on value.
       *
       * @param recomposeSpec (Can't be <code>null</code>).
       * @param value (Can't be <code>null</code>).
       */
      public void setSnapshot(final RecomposeSpec recomposeSpec,
            final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameSnapshot,
                  "A null value is invalid.");
         }

         if (value instanceof BaseImageSnapshotId) {
            recomposeSpec.snapshot = (BaseImageSnapshotId) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameSnapshot,
                  BaseImageSnapshotId.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Set startTime on value.
       *
       * @param recomposeSpec (Can't be <code>null</code>).
       * @param value A null value will remove the field (Can be <code>null</code>).
       */
      public void setStartTime(final RecomposeSpec recomposeSpec,
            final Object value) {
         // startTime is the only member here that accepts null; null clears it instead of raising
         // a fault.
         if (value == null) {
            recomposeSpec.startTime = null;
            return;
         }

         if (value instanceof Calendar) {
            recomposeSpec.startTime = (Calendar) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameStartTime,
                  Calendar.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Set logoffSetting on value.
       *
       * @param recomposeSpec (Can't be <code>null</code>).
       * @param value see com.vmware.vdi.vlsi.constants.vdi.resources.FarmConstants.OperationLogoffPolicy (Can't be <code>null</code>).
       */
      public void setLogoffSetting(final RecomposeSpec recomposeSpec,
            final Object value) {
         // logoffSetting must be one of the OperationLogoffPolicy values, which validate enforces;
         // this setter checks only that it is a non-null String.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameLogoffSetting,
                  "A null value is invalid.");
         }

         if (value instanceof String) {
            recomposeSpec.logoffSetting = (String) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameLogoffSetting,
                  String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Set stopOnFirstError on value.
       *
       * @param recomposeSpec (Can't be <code>null</code>).
       * @param value stop processing after first error (Can't be <code>null</code>).
       */
      public void setStopOnFirstError(final RecomposeSpec recomposeSpec,
            final Object value) {
         // The primitive flag cannot be cleared, so null is refused; DEFAULT_STOP_ON_FIRST_ERROR
         // holds the value for the optional member.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameStopOnFirstError,
                  "A null value is invalid.");
         }

         if (value instanceof Boolean) {
            recomposeSpec.stopOnFirstError = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameStopOnFirstError,
                  Boolean.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Set rdsServers on value.
       *
       * @param recomposeSpec (Can't be <code>null</code>).
       * @param value a list or an array of RDSServerId (Can't be <code>null</code>).
       */
      public void setRdsServers(final RecomposeSpec recomposeSpec,
            final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameRdsServers,
                  "A null value is invalid.");
         }

         // A List is copied element by element through the list overload, so an empty list clears
         // the field; an array is stored as the same reference without a copy.
         if (value instanceof List<?>) {
            // The unchecked cast does not verify element types, so a list holding other objects
            // fails only with an ArrayStoreException while the elements are copied into the
            // RDSServerId array.
            setRdsServers(recomposeSpec, (List<RDSServerId>) value);
         } else if (value instanceof RDSServerId[]) {
            recomposeSpec.rdsServers = (RDSServerId[]) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameRdsServers,
                  RDSServerId[].class, "Invalid argument type for this member.");
         }
      }

      /**
       * Set rdsServers from the elements of <code>source</code>. A
       * <code>null</code> or empty list removes the field.
       *
       * @param recomposeSpec (Can't be <code>null</code>).
       * @param source (Can be <code>null</code>).
       */
      public void setRdsServers(final RecomposeSpec recomposeSpec,
            final List<RDSServerId> source) {
         // Both null and empty clear the field, so the stored array is either null or non-empty,
         // never zero length.
         if (source == null || source.isEmpty()) {
            recomposeSpec.rdsServers = null;
         } else {
            // The array is sized from source.size() up front, so the copy must see the same number
            // of elements that size reported.
            recomposeSpec.rdsServers = new RDSServerId[source.size()];
            int i = 0;
            for (final RDSServerId element : source) {
               recomposeSpec.rdsServers[i] = element;
               i++;
            }
         }
      }

      /**
       * Set member by name on value.
       *
       * @param recomposeSpec (Can't be <code>null</code>).
       * @param name field name (Can't be <code>null</code>).
       * @param value field value (Can be <code>null</code>).
       * @param strict whether to be strict regarding unknown property
       */
      public void setMember(final RecomposeSpec recomposeSpec,
            final String name, final Object value, final boolean strict) {
         // A null name is reported with the literal member name "null", since there is no real
         // name to put in the fault.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }

         // Names are compared in full, prefix included; with prefix "recompose" the parentVm
         // member only matches "recompose.parentVm".
         if (name.equals(this.cNameParentVm)) {
            setParentVm(recomposeSpec, value);
         } else if (name.equals(this.cNameSnapshot)) {
            setSnapshot(recomposeSpec, value);
         } else if (name.equals(this.cNameStartTime)) {
            setStartTime(recomposeSpec, value);
         } else if (name.equals(this.cNameLogoffSetting)) {
            setLogoffSetting(recomposeSpec, value);
         } else if (name.equals(this.cNameStopOnFirstError)) {
            setStopOnFirstError(recomposeSpec, value);
         } else if (name.equals(this.cNameRdsServers)) {
            setRdsServers(recomposeSpec, value);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Assign member values that are contained in <code>map</code> to
       * <code>destination</code>. The value of the member is the value in
       * <code>map</code>.
       *
       * @param destination (Can't be <code>null</code>).
       * @param map (Can't be <code>null</code>).
       */
      public void update(final RecomposeSpec destination,
            final Map<String, Object> map) {
         for (final Map.Entry<String, Object> entry : map.entrySet()) {
            final String memberName = entry.getKey();
            final Object value = entry.getValue();
            // Strict, so an unknown key in a caller-supplied map is rejected with an
            // invalid-member fault rather than ignored.
            final boolean strict = true;

            setMember(destination, memberName, value, strict);
         }

         // Validation runs once after every entry is applied, so entries may arrive in any map
         // order; a fault from a setter or from validate leaves the earlier entries already set on
         // destination.
         validate(destination);
      }

      @Override
      public Class<RecomposeSpec> getDataObjectClass() {
         return RecomposeSpec.class;
      }

      @Override
      public RecomposeSpec create() {
         return new RecomposeSpec();
      }

      @Override
      public void read(final RecomposeSpec recomposeSpec,
            final DALEntityDefinition ed, final DALPartialObject object) {
         // The raw Set cast drops the entry set's generic type so its entries can be read as
         // String-keyed members; it relies on the keys being member names that use this instance's
         // prefix.
         final Set<Map.Entry<String, Object>> partialObjectEntrySet =
               (Set<Map.Entry<String, Object>>) (Set) ed.entrySet(object);
         for (final Map.Entry<String, Object> entry : partialObjectEntrySet) {
            final String memberName = entry.getKey();
            final Object value = entry.getValue();
            // Non-strict, so attributes stored for other members of the same entity are skipped
            // silently instead of failing the whole read.
            final boolean strict = false;
            // Values still go through the typed setters, so a stored null for parentVm, snapshot,
            // logoffSetting, stopOnFirstError or rdsServers raises an invalid-argument fault
            // during the read.
            setMember(recomposeSpec, memberName, value, strict);
         }
      }

      @Override
      public void write(final RecomposeSpec recomposeSpec,
            final DALEntityDefinition ed, final DALPartialObject object) {
         // Each member is written only when the entity definition declares an attribute under the
         // prefixed name, so one entity can hold a subset of these members.
         if (ed.getAttrDefn(this.cNameParentVm) != null) {
            ed.setInPartialObject(object, this.cNameParentVm,
                  recomposeSpec.parentVm);
         }

         if (ed.getAttrDefn(this.cNameSnapshot) != null) {
            ed.setInPartialObject(object, this.cNameSnapshot,
                  recomposeSpec.snapshot);
         }

         if (ed.getAttrDefn(this.cNameStartTime) != null) {
            ed.setInPartialObject(object, this.cNameStartTime,
                  recomposeSpec.startTime);
         }

         if (ed.getAttrDefn(this.cNameLogoffSetting) != null) {
            ed.setInPartialObject(object, this.cNameLogoffSetting,
                  recomposeSpec.logoffSetting);
         }

         if (ed.getAttrDefn(this.cNameStopOnFirstError) != null) {
            ed.setInPartialObject(object, this.cNameStopOnFirstError,
                  recomposeSpec.stopOnFirstError);
         }

         // The array is written as a list, an empty one when unset, which matches what
         // checkForQuery returns for this member.
         if (ed.getAttrDefn(this.cNameRdsServers) != null) {
            ed.setInPartialObject(object, this.cNameRdsServers,
                  getRdsServers(recomposeSpec));
         }
      }

      /**
       * Wrap member value in object that is suitable for DAL layer query.
       *
       * @param fieldName name of the field for which the query will be generated (Can't be <code>null</code>).
       * @param value field value
       *
       * @return the checked value.
       */
      @Override
      public Object checkForQuery(final String fieldName, final Object value) {
         if (fieldName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }

         if (fieldName.equals(this.cNameParentVm)) {
            // A cast of null succeeds in Java, so a null value passes through unchanged; only a
            // non-null value of another type raises the invalid-type fault.
            try {
               return (BaseImageVmId) value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(fieldName,
                     BaseImageVmId.class,
                     "Invalid argument type for this member.");
            }
         }

         if (fieldName.equals(this.cNameSnapshot)) {
            try {
               return (BaseImageSnapshotId) value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(fieldName,
                     BaseImageSnapshotId.class,
                     "Invalid argument type for this member.");
            }
         }

         if (fieldName.equals(this.cNameStartTime)) {
            try {
               return (Calendar) value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(fieldName, Calendar.class,
                     "Invalid argument type for this member.");
            }
         }

         if (fieldName.equals(this.cNameLogoffSetting)) {
            try {
               return (String) value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(fieldName, String.class,
                     "Invalid argument type for this member.");
            }
         }

         // Unboxing turns the checked Boolean into a primitive boolean, which is then autoboxed
         // again as the Object return value; a null value here does not reach the
         // ClassCastException handler.
         if (fieldName.equals(this.cNameStopOnFirstError)) {
            try {
               return ((Boolean) value).booleanValue();
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(fieldName, Boolean.class,
                     "Invalid argument type for this member.");
            }
         }

         // A null value maps to an empty list rather than null, so queries on rdsServers see the
         // same empty-list shape that write stores for an unset array.
         if (fieldName.equals(this.cNameRdsServers)) {
            final List<RDSServerId> result = new ArrayList<RDSServerId>();
            if (value == null) {
               return result;
            } else {
               try {
                  for (final RDSServerId member : (RDSServerId[]) value) {
                     result.add(member);
                  }
               } catch (final ClassCastException e) {
                  throw FaultUtil.createInvalidType(fieldName,
                        RDSServerId[].class,
                        "Invalid argument type for this member.");
               }
            }

            return result;
         }

         // Any name not listed above, including a correctly spelled name with the wrong prefix, is
         // rejected.
         throw FaultUtil.createInvalidArgument(fieldName, "Invalid member name.");
      }

      /**
       * Get class of member.
       *
       * @param fieldName name of field (Can't be <code>null</code>).
       *
       * @return Non-<code>null</code>.
       */
      @Override
      public Class<?> getClass(final String fieldName) {
         // Returns the declared type of each member; rdsServers reports the array type even though
         // write and checkForQuery use a List.
         if (fieldName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }

         if (fieldName.equals(this.cNameParentVm)) {
            return BaseImageVmId.class;
         }

         if (fieldName.equals(this.cNameSnapshot)) {
            return BaseImageSnapshotId.class;
         }

         if (fieldName.equals(this.cNameStartTime)) {
            return Calendar.class;
         }

         if (fieldName.equals(this.cNameLogoffSetting)) {
            return String.class;
         }

         if (fieldName.equals(this.cNameStopOnFirstError)) {
            return Boolean.class;
         }

         if (fieldName.equals(this.cNameRdsServers)) {
            return RDSServerId[].class;
         }

         throw FaultUtil.createInvalidArgument(fieldName, "Invalid member name.");
      }

      /**
       * Validate recomposeSpec (Can't be <code>null</code>).
       *
       * @param recomposeSpec
       */
      public void validate(final RecomposeSpec recomposeSpec) {
         // logoffSetting is enumeration
         if (!OperationLogoffPolicy.contains(recomposeSpec.logoffSetting)) {
            throw FaultUtil.createInvalidArgument(this.cNameLogoffSetting, "Invalid value for member");
         }
      }

      /**
       * Produce the delta between two recomposeSpec objects.
       *
       * @param object that is compared (Can be <code>null</code>).
       * @param other that is compared (Can be <code>null</code>).
       *
       * @return Change descriptions (Non-<code>null</code> List).
       */
      @Override
      public List<ChangeDescription> diff(final RecomposeSpec object,
            final RecomposeSpec other) {
         // Each member that differs adds one MODIFY entry carrying the string form of both values;
         // a null spec counts as all members null.
         final List<ChangeDescription> result = new ArrayList<ChangeDescription>();

         // ******* parentVm *******

         final BaseImageVmId parentVm = object == null ? null : object.parentVm;
         final BaseImageVmId otherParentVm =
               other == null ? null : other.parentVm;
         // DiffUtil.equals decides equality, so two nulls compare as unchanged here.
         if (!DiffUtil.equals(parentVm, otherParentVm)) {
            result.add(new ChangeDescription(this.cNameParentVm,
                  com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(parentVm),
                  DiffUtil.objectToString(otherParentVm)));
         }

         // ******* snapshot *******

         final BaseImageSnapshotId snapshot =
               object == null ? null : object.snapshot;
         final BaseImageSnapshotId otherSnapshot =
               other == null ? null : other.snapshot;
         if (!DiffUtil.equals(snapshot, otherSnapshot)) {
            result.add(new ChangeDescription(this.cNameSnapshot,
                  com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(snapshot),
                  DiffUtil.objectToString(otherSnapshot)));
         }

         // ******* startTime *******

         final Calendar startTime = object == null ? null : object.startTime;
         final Calendar otherStartTime =
               other == null ? null : other.startTime;
         if (!DiffUtil.equals(startTime, otherStartTime)) {
            result.add(new ChangeDescription(this.cNameStartTime,
                  com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(startTime),
                  DiffUtil.objectToString(otherStartTime)));
         }

         // ******* logoffSetting *******

         final String logoffSetting =
               object == null ? null : object.logoffSetting;
         final String otherLogoffSetting =
               other == null ? null : other.logoffSetting;
         if (!DiffUtil.equals(logoffSetting, otherLogoffSetting)) {
            result.add(new ChangeDescription(this.cNameLogoffSetting,
                  com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(logoffSetting),
                  DiffUtil.objectToString(otherLogoffSetting)));
         }

         // ******* stopOnFirstError *******

         final Boolean stopOnFirstError =
               object == null ? null : object.stopOnFirstError;
         final Boolean otherStopOnFirstError =
               other == null ? null : other.stopOnFirstError;
         if (!DiffUtil.equals(stopOnFirstError, otherStopOnFirstError)) {
            result.add(new ChangeDescription(this.cNameStopOnFirstError,
                  com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(stopOnFirstError),
                  DiffUtil.objectToString(otherStopOnFirstError)));
         }

         return result;
      }
   }


   /**
    * Same conversions as RecomposeSpecUtil for VirtualCenterManagedCommonSettings, which has the
    * single member transparentPageSharingScope.
    */
   public static class VirtualCenterManagedCommonSettingsUtil
      implements ServerUtil<VirtualCenterManagedCommonSettings>
   {
      private final String prefix;

      private final String cNameTransparentPageSharingScope;

      // Default values for optional members
      public static final String
      DEFAULT_TRANSPARENT_PAGE_SHARING_SCOPE = "VM";

      public VirtualCenterManagedCommonSettingsUtil() {
         this(null);
      }

      /**
       * A null prefix gives the bare name "transparentPageSharingScope"; a prefix "vc" gives
       * "vc.transparentPageSharingScope".
       */
      public VirtualCenterManagedCommonSettingsUtil(final String namePrefix) {
         if (namePrefix == null) {
            this.prefix = "";
         } else {
            this.prefix = namePrefix + ".";
         }

         this.cNameTransparentPageSharingScope = this.prefix
               + "transparentPageSharingScope";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Set transparentPageSharingScope on value.
       *
       * @param vMCenterManagedCommonSettings (Can't be <code>null</code>).
       * @param value see com.vmware.vdi.vlsi.constants.vdi.resources.FarmConstants.TransparentPageSharingScope (Can't be <code>null</code>).
       */
      public void setTransparentPageSharingScope(
            final VirtualCenterManagedCommonSettings vMCenterManagedCommonSettings,
            final Object value) {
         // Null is refused; DEFAULT_TRANSPARENT_PAGE_SHARING_SCOPE holds the value for the
         // optional member, and allowed values come from TransparentPageSharingScope.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
                  this.cNameTransparentPageSharingScope,
                  "A null value is invalid.");
         }

         if (value instanceof String) {
            vMCenterManagedCommonSettings.transparentPageSharingScope =
            (String) value;
         } else {
            throw FaultUtil.createInvalidType(
                  this.cNameTransparentPageSharingScope, String.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Set member by name on value.
       *
       * @param vMCenterManagedCommonSettings (Can't be <code>null</code>).
       * @param name field name (Can't be <code>null</code>).
       * @param value field value (Can be <code>null</code>).
       * @param strict whether to be strict regarding unknown property
       */
      public void setMember(
            final VirtualCenterManagedCommonSettings vMCenterManagedCommonSettings,
            final String name, final Object value, final boolean strict) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }

         if (name.equals(this.cNameTransparentPageSharingScope)) {
            setTransparentPageSharingScope(vMCenterManagedCommonSettings, value);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Assign member values that are contained in <code>map</code> to
       * <code>destination</code>. The value of the member is the value in
       * <code>map</code>.
       *
       * @param destination (Can't be <code>null</code>).
       * @param map (Can't be <code>null</code>).
       */
      public void update(
            final VirtualCenterManagedCommonSettings destination,
            final Map<String, Object> map) {
         for (final Map.Entry<String, Object> entry : map.entrySet()) {
            final String memberName = entry.getKey();
            final Object value = entry.getValue();
            // Unknown keys fail here before validate runs on the whole object.
            final boolean strict = true;

            setMember(destination, memberName, value, strict);
         }

         // Validation runs after every entry is applied; a fault leaves earlier entries already
         // set.
         validate(destination);
      }

      @Override
      public Class<VirtualCenterManagedCommonSettings> getDataObjectClass() {
         return VirtualCenterManagedCommonSettings.class;
      }

      @Override
      public VirtualCenterManagedCommonSettings create() {
         return new VirtualCenterManagedCommonSettings();
      }

      @Override
      public void read(
            final VirtualCenterManagedCommonSettings vMCenterManagedCommonSettings,
            final DALEntityDefinition ed, final DALPartialObject object) {
         final Set<Map.Entry<String, Object>> partialObjectEntrySet =
               (Set<Map.Entry<String, Object>>) (Set) ed.entrySet(object);
         for (final Map.Entry<String, Object> entry : partialObjectEntrySet) {
            final String memberName = entry.getKey();
            final Object value = entry.getValue();
            // Non-strict so attributes of other members in the same entity are ignored.
            final boolean strict = false;
            setMember(vMCenterManagedCommonSettings, memberName, value, strict);
         }
      }

      @Override
      public void write(
            final VirtualCenterManagedCommonSettings vMCenterManagedCommonSettings,
            final DALEntityDefinition ed, final DALPartialObject object) {
         // Written only when the entity definition declares the prefixed attribute.
         if (ed.getAttrDefn(this.cNameTransparentPageSharingScope) != null) {
            ed.setInPartialObject(object,
                  this.cNameTransparentPageSharingScope,
                  vMCenterManagedCommonSettings.transparentPageSharingScope);
         }
      }

      /**
       * Wrap member value in object that is suitable for DAL layer query.
       *
       * @param fieldName name of the field for which the query will be generated (Can't be <code>null</code>).
       * @param value field value
       *
       * @return the checked value.
       */
      @Override
      public Object checkForQuery(final String fieldName, final Object value) {
         if (fieldName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }

         if (fieldName.equals(this.cNameTransparentPageSharingScope)) {
            // A null value passes the cast unchanged; only a non-null value of another type
            // faults.
            try {
               return (String) value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(fieldName, String.class,
                     "Invalid argument type for this member.");
            }
         }

         throw FaultUtil.createInvalidArgument(fieldName, "Invalid member name.");
      }

      /**
       * Get class of member.
       *
       * @param fieldName name of field (Can't be <code>null</code>).
       *
       * @return Non-<code>null</code>.
       */
      @Override
      public Class<?> getClass(final String fieldName) {
         if (fieldName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }

         if (fieldName.equals(this.cNameTransparentPageSharingScope)) {
            return String.class;
         }

         throw FaultUtil.createInvalidArgument(fieldName, "Invalid member name.");
      }

      /**
       * Validate vMCenterManagedCommonSettings (Can't be <code>null</code>).
       *
       * @param vMCenterManagedCommonSettings
       */
      public void validate(
            final VirtualCenterManagedCommonSettings vMCenterManagedCommonSettings) {
         // transparentPageSharingScope is enumeration
         if (!TransparentPageSharingScope.contains(vMCenterManagedCommonSettings.transparentPageSharingScope)) {
            throw FaultUtil.createInvalidArgument(this.cNameTransparentPageSharingScope, "Invalid value for member");
         }
      }

      /**
       * Produce the delta between two vMCenterManagedCommonSettings objects.
       *
       * @param object that is compared (Can be <code>null</code>).
       * @param other that is compared (Can be <code>null</code>).
       *
       * @return Change descriptions (Non-<code>null</code> List).
       */
      @Override
      public List<ChangeDescription> diff(
            final VirtualCenterManagedCommonSettings object,
            final VirtualCenterManagedCommonSettings other) {
         // One MODIFY entry is added when the scopes differ; a null settings object counts as a
         // null scope.
         final List<ChangeDescription> result = new ArrayList<ChangeDescription>();

         // ******* transparentPageSharingScope *******

         final String transparentPageSharingScope =
               object == null ? null : object.transparentPageSharingScope;
         final String otherTransparentPageSharingScope =
               other == null ? null : other.transparentPageSharingScope;
         if (!DiffUtil.equals(transparentPageSharingScope,
               otherTransparentPageSharingScope)) {
            result.add(new ChangeDescription(this.cNameTransparentPageSharingScope,
                  com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(transparentPageSharingScope),
                  DiffUtil.objectToString(otherTransparentPageSharingScope)));
         }

         return result;
      }
   }
}
