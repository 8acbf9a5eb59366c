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
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.CustomizationSpecId;
import com.vmware.vdi.vlsi.binding.vdi.entity.InstantCloneEngineDomainAdministratorId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.binding.vdi.entity.ADContainerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ViewComposerDomainAdministratorId;
import com.vmware.vdi.vlsi.constants.vdi.resources.FarmConstants;
import java.util.regex.Pattern;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.PatternNamingSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.RDSServerNamingSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.RDSServerNamingSpec;
import com.vmware.vdi.vlsi.constants.vdi.resources.FarmConstants.RDSServerNaming;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatastoreId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.BlackoutTime;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.SpaceReclamationSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.ViewComposerStorageSettings;
import java.util.Map.Entry;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatacenterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.HostOrClusterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementTagId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ResourcePoolId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VmFolderId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.ViewStorageAcceleratorSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.VirtualCenterDatastoreSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.VirtualCenterStorageSettings;
import com.vmware.vdi.vlsi.constants.vdi.resources.FarmConstants.StorageOvercommit;
import com.vmware.vdi.vlsi.binding.vdi.entity.NetworkInterfaceCardId;
import com.vmware.vdi.vlsi.binding.vdi.entity.NetworkLabelId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.NetworkInterfaceCardSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.VirtualCenterNetworkingSettings;
import java.util.HashSet;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.VirtualCenterNamesData;
import java.util.Iterator;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.LoadBalancingMetricsSettings;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.AutomatedFarmSpec;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.DisplayProtocolSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.FarmData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.FarmSpec;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.LoadBalancingSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.ManualFarmSpec;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.MirageConfigurationOverrides;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.SessionSettings;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.FarmSummaryData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.FarmSummaryView;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.MissingApplicationInstallationData;
import com.vmware.vdi.vlsi.constants.vdi.resources.MachineConstants;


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

   /**
    * Provides server logic on the data object <i>Farm.SysprepCustomizationSettings</i>.
    */
   class SysprepCustomizationSettingsUtil implements ServerUtil<Farm.SysprepCustomizationSettings> {
      private final String prefix;
      private final String cNameCustomizationSpec;

      public SysprepCustomizationSettingsUtil() {
         this(null);
      }
      public SysprepCustomizationSettingsUtil(String prefixString) {
         // A null prefix means top-level names such as "customizationSpec". A prefix "a" gives
         // "a.customizationSpec", so nested settings resolve under their parent's path. The prefix
         // is fixed at construction and every member name is built from it.
         if (prefixString == null) {
            this.prefix = "";
         } else {
            this.prefix = prefixString + ".";
         }
         this.cNameCustomizationSpec = prefix + "customizationSpec";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * A null value is invalid.
       */
      public void setCustomizationSpec(Farm.SysprepCustomizationSettings obj, Object value) {
         // Unlike the cloneprep setters, null is rejected here, so an update map or a stored row
         // that carries a null customizationSpec fails instead of clearing the field.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameCustomizationSpec, "A null value is invalid.", new Object[0]);
         } else if (value instanceof CustomizationSpecId) {
            obj.customizationSpec = (CustomizationSpecId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameCustomizationSpec, CustomizationSpecId.class,
                    "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Sets the values only for the members provided in {@code toUpdate}.
       * @param obj the object to update
       * @param toUpdate what to update
       */
      public void update(Farm.SysprepCustomizationSettings obj, Map<String, Object> toUpdate) {
         // Members are set one by one, so if a later entry throws, the entries already applied
         // stay on obj. validate runs only after every entry has been set.
         for (Map.Entry<String, Object> entry : toUpdate.entrySet()) {
            setMember(obj, entry.getKey(), entry.getValue(), true);
         }
         validate(obj);
      }

      /**
       * @param verify If {@code true}, throws an exception for unknown members. If {@code false} the unknown member is skipped.
       */
      public void setMember(Farm.SysprepCustomizationSettings obj, String member, Object value, boolean verify) {
         // Member names are matched by exact, case-sensitive equality with the prefixed name, so a
         // name without the prefix counts as unknown. A null name always throws, even when verify
         // is false.
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (member.equals(cNameCustomizationSpec)) {
            setCustomizationSpec(obj, value);
         } else if (verify) {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.", new Object[0]);
         }
      }

      //______________________________________________________________________________________
      // Implementations of the interface ServerUtil<DataObject>
      //______________________________________________________________________________________

      @Override
      public Class<Farm.SysprepCustomizationSettings> getDataObjectClass() {
         return Farm.SysprepCustomizationSettings.class;
      }

      @Override
      public Farm.SysprepCustomizationSettings create() {
         return new Farm.SysprepCustomizationSettings();
      }

      @Override
      public void read(Farm.SysprepCustomizationSettings obj, DALEntityDefinition entity, DALObjectStore.DALPartialObject partialObject) {
         // Entries come from the stored entity with verify=false, so columns this class does not
         // know are skipped instead of failing the read. Known columns still pass through the
         // typed setters, so a stored value of the wrong type still throws.
         for (Map.Entry entry : (Set<Map.Entry>) (Set) entity.entrySet(partialObject)) {
            setMember(obj, (String) entry.getKey(), entry.getValue(), false); // Do not verify, so we can read extra, unknown columns.
         }
      }

      @Override
      public void write(Farm.SysprepCustomizationSettings obj, DALEntityDefinition entity, DALObjectStore.DALPartialObject partialObject) {
         // Only columns the entity defines are written, so the same util can serve an entity
         // without this attribute. With a prefix, the lookup uses the prefixed name, for example
         // "spec.customizationSpec".
         if (entity.getAttrDefn(cNameCustomizationSpec) != null) {
            entity.setInPartialObject(partialObject, cNameCustomizationSpec, obj.customizationSpec);
         }
      }

      @Override
      public Object checkForQuery(String member, Object value) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (member.equals(cNameCustomizationSpec)) {
            try {
               // A null value passes this cast and is returned as is, so a query on
               // customizationSpec may compare against null even though setCustomizationSpec
               // rejects null. Only a non-null value of another type reaches the catch.
               return (CustomizationSpecId) value;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(member, CustomizationSpecId.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.", new Object[0]);
         }
      }

      @Override
      public Class<?> getClass(String member) {
         if (member == null) {
            // Returns the Java type expected for a prefixed member name. Names without the prefix
            // are rejected as invalid.
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (member.equals(cNameCustomizationSpec)) {
            return CustomizationSpecId.class;
         } else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Checks if the object is in a consistent state. This method should be called only after members have all set to
       * their new values.
       */
      public void validate(Farm.SysprepCustomizationSettings obj) {
      }

      @Override
      public List<ChangeDescription> diff(Farm.SysprepCustomizationSettings oldObject, Farm.SysprepCustomizationSettings newObject) {
         List<ChangeDescription> ret = new ArrayList<>();
         CustomizationSpecId oldVal, newVal;

         // customizationSpec
         {
            // A null object on either side is treated as having a null field, so diffing from null
            // to a populated object reports a MODIFY for each non-null field. Diffing two nulls
            // yields an empty list.
            oldVal = (oldObject == null) ? null : oldObject.customizationSpec;
            newVal = (newObject == null) ? null : newObject.customizationSpec;

            if (!DiffUtil.equals(oldVal, newVal)) {
               ret.add(new ChangeDescription(cNameCustomizationSpec, ChangeDescription.ChangeType.MODIFY,
                       DiffUtil.objectToString(oldVal), DiffUtil.objectToString(newVal)));
            }
         }

         return ret;
      }
   }


   /**
    * Provides server logic on the data object <i>Farm.CloneprepCustomizationSettings</i>.
    */
   class CloneprepCustomizationSettingsUtil implements ServerUtil<Farm.CloneprepCustomizationSettings> {
      private final String prefix;
      private final String cNameInstantCloneEngineDomainAdministrator;
      private final String cNamePowerOffScriptName;
      private final String cNamePowerOffScriptParameters;
      private final String cNamePostSynchronizationScriptName;
      private final String cNamePostSynchronizationScriptParameters;
      private final String cNamePrimingComputerAccount;

      public CloneprepCustomizationSettingsUtil() {
         this(null);
      }
      public CloneprepCustomizationSettingsUtil(String prefixString) {
         // Null means no prefix. Otherwise the prefix and a dot are put before each member name,
         // for example prefix "x" gives "x.powerOffScriptName". Every lookup in setMember, write,
         // checkForQuery, getClass and diff matches these full prefixed names exactly.
         if (prefixString == null) {
            this.prefix = "";
         } else {
            this.prefix = prefixString + ".";
         }
         this.cNameInstantCloneEngineDomainAdministrator = prefix + "instantCloneEngineDomainAdministrator";
         this.cNamePowerOffScriptName = prefix + "powerOffScriptName";
         this.cNamePowerOffScriptParameters = prefix + "powerOffScriptParameters";
         this.cNamePostSynchronizationScriptName = prefix + "postSynchronizationScriptName";
         this.cNamePostSynchronizationScriptParameters = prefix + "postSynchronizationScriptParameters";
         this.cNamePrimingComputerAccount = prefix + "primingComputerAccount";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * A null value removes the domain administrator.
       */
      @Deprecated
      public void setInstantCloneEngineDomainAdministrator(Farm.CloneprepCustomizationSettings obj, Object value) {
         // Null clears the administrator rather than being rejected. This differs from the sysprep
         // customizationSpec setter, which throws on null.
         if (value == null) {
            obj.instantCloneEngineDomainAdministrator = null;
         } else if (value instanceof InstantCloneEngineDomainAdministratorId) {
            obj.instantCloneEngineDomainAdministrator = (InstantCloneEngineDomainAdministratorId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameInstantCloneEngineDomainAdministrator, InstantCloneEngineDomainAdministratorId.class,
                    "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * A null value removes powerOffScriptName.
       */
      @Deprecated
      public void setPowerOffScriptName(Farm.CloneprepCustomizationSettings obj, Object value) {
         if (value == null) {
            obj.powerOffScriptName = null;
         } else if (value instanceof String) {
            obj.powerOffScriptName = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNamePowerOffScriptName, String.class,
                    "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * A null value removes powerOffScriptParameters.
       */
      @Deprecated
      public void setPowerOffScriptParameters(Farm.CloneprepCustomizationSettings obj, Object value) {
         if (value == null) {
            obj.powerOffScriptParameters = null;
         } else if (value instanceof String) {
            obj.powerOffScriptParameters = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNamePowerOffScriptParameters, String.class,
                    "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * A null value removes the post synchronization script name.
       */
      @Deprecated
      public void setPostSynchronizationScriptName(Farm.CloneprepCustomizationSettings obj, Object value) {
         if (value == null) {
            obj.postSynchronizationScriptName = null;
         } else if (value instanceof String) {
            obj.postSynchronizationScriptName = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNamePostSynchronizationScriptName, String.class,
                    "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * A null value removes post synchronization script parameters.
       */
      @Deprecated
      public void setPostSynchronizationScriptParameters(Farm.CloneprepCustomizationSettings obj, Object value) {
         if (value == null) {
            obj.postSynchronizationScriptParameters = null;
         } else if (value instanceof String) {
            obj.postSynchronizationScriptParameters = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNamePostSynchronizationScriptParameters, String.class,
                    "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * A null value removes the primingComputerAccount.
       */
      public void setPrimingComputerAccount(Farm.CloneprepCustomizationSettings obj, Object value) {
         // Null clears the account. Any non-String value is rejected with an invalid-type fault
         // naming the prefixed member.
         if (value == null) {
            obj.primingComputerAccount = null;
         } else if (value instanceof String) {
            obj.primingComputerAccount = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNamePrimingComputerAccount, String.class,
                    "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Sets the values only for the members provided in {@code toUpdate}.
       * @param obj the object to update
       * @param toUpdate what to update
       */
      public void update(Farm.CloneprepCustomizationSettings obj, Map<String, Object> toUpdate) {
         // Entries are applied in map order with verify=true. An invalid entry throws after the
         // earlier ones were applied, so obj can be left partly updated.
         for (Map.Entry<String, Object> entry : toUpdate.entrySet()) {
            setMember(obj, entry.getKey(), entry.getValue(), true);
         }
         validate(obj);
      }

      /**
       * @param verify If {@code true}, throws an exception for unknown members. If {@code false} the unknown member is skipped.
       */
      public void setMember(Farm.CloneprepCustomizationSettings obj, String member, Object value, boolean verify) {
         // A null member name throws even when verify is false. Any other name that matches
         // nothing is silently ignored unless verify is true.
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (member.equals(cNameInstantCloneEngineDomainAdministrator)) {
            setInstantCloneEngineDomainAdministrator(obj, value);
         } else if (member.equals(cNamePowerOffScriptName)) {
            setPowerOffScriptName(obj, value);
         } else if (member.equals(cNamePowerOffScriptParameters)) {
            setPowerOffScriptParameters(obj, value);
         } else if (member.equals(cNamePostSynchronizationScriptName)) {
            setPostSynchronizationScriptName(obj, value);
         } else if (member.equals(cNamePostSynchronizationScriptParameters)) {
            setPostSynchronizationScriptParameters(obj, value);
         } else if (member.equals(cNamePrimingComputerAccount)) {
            setPrimingComputerAccount(obj, value);
         } else if (verify) {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.", new Object[0]);
         }
      }

      //______________________________________________________________________________________
      // Implementations of the interface ServerUtil<DataObject>
      //______________________________________________________________________________________

      @Override
      public Class<Farm.CloneprepCustomizationSettings> getDataObjectClass() {
         return Farm.CloneprepCustomizationSettings.class;
      }

      @Override
      public Farm.CloneprepCustomizationSettings create() {
         return new Farm.CloneprepCustomizationSettings();
      }

      @Override
      public void read(Farm.CloneprepCustomizationSettings obj, DALEntityDefinition entity, DALObjectStore.DALPartialObject partialObject) {
         // Same as the sysprep read: verify=false skips unknown columns, but a known column
         // holding the wrong type still throws from its setter. A null column value clears the
         // field, because every setter here accepts null.
         for (Map.Entry entry : (Set<Map.Entry>) (Set) entity.entrySet(partialObject)) {
            setMember(obj, (String) entry.getKey(), entry.getValue(), false); // Do not verify, so we can read extra, unknown columns.
         }
      }

      @Override
      public void write(Farm.CloneprepCustomizationSettings obj, DALEntityDefinition entity, DALObjectStore.DALPartialObject partialObject) {
         // Each member is written only if the entity defines its prefixed attribute. Members the
         // entity lacks are skipped without error, and null field values are written as null.
         if (entity.getAttrDefn(cNameInstantCloneEngineDomainAdministrator) != null) {
            entity.setInPartialObject(partialObject, cNameInstantCloneEngineDomainAdministrator, obj.instantCloneEngineDomainAdministrator);
         }
         if (entity.getAttrDefn(cNamePowerOffScriptName) != null) {
            entity.setInPartialObject(partialObject, cNamePowerOffScriptName, obj.powerOffScriptName);
         }
         if (entity.getAttrDefn(cNamePowerOffScriptParameters) != null) {
            entity.setInPartialObject(partialObject, cNamePowerOffScriptParameters, obj.powerOffScriptParameters);
         }
         if (entity.getAttrDefn(cNamePostSynchronizationScriptName) != null) {
            entity.setInPartialObject(partialObject, cNamePostSynchronizationScriptName, obj.postSynchronizationScriptName);
         }
         if (entity.getAttrDefn(cNamePostSynchronizationScriptParameters) != null) {
            entity.setInPartialObject(partialObject, cNamePostSynchronizationScriptParameters, obj.postSynchronizationScriptParameters);
         }
         if (entity.getAttrDefn(cNamePrimingComputerAccount) != null) {
            entity.setInPartialObject(partialObject, cNamePrimingComputerAccount, obj.primingComputerAccount);
         }
      }

      @Override
      public Object checkForQuery(String member, Object value) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (member.equals(cNameInstantCloneEngineDomainAdministrator)) {
            try {
               // The cast lets null through, so a query may match a missing administrator. Only a
               // non-null value of another type is turned into an invalid-type fault.
               return (InstantCloneEngineDomainAdministratorId) value;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(member, InstantCloneEngineDomainAdministratorId.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (member.equals(cNamePowerOffScriptName)) {
            try {
               return (String) value;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (member.equals(cNamePowerOffScriptParameters)) {
            try {
               return (String) value;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (member.equals(cNamePostSynchronizationScriptName)) {
            try {
               return (String) value;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (member.equals(cNamePostSynchronizationScriptParameters)) {
            try {
               return (String) value;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (member.equals(cNamePrimingComputerAccount)) {
            try {
               return (String) value;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.", new Object[0]);
         }
      }

      @Override
      public Class<?> getClass(String member) {
         // Every member except the domain administrator is typed as String. Unknown or unprefixed
         // names throw instead of returning null.
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (member.equals(cNameInstantCloneEngineDomainAdministrator)) {
            return InstantCloneEngineDomainAdministratorId.class;
         } else if (member.equals(cNamePowerOffScriptName)) {
            return String.class;
         } else if (member.equals(cNamePowerOffScriptParameters)) {
            return String.class;
         } else if (member.equals(cNamePostSynchronizationScriptName)) {
            return String.class;
         } else if (member.equals(cNamePostSynchronizationScriptParameters)) {
            return String.class;
         } else if (member.equals(cNamePrimingComputerAccount)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Checks if the object is in a consistent state. This method should be called only after members have all set to
       * their new values.
       */
      public void validate(Farm.CloneprepCustomizationSettings obj) {
      }

      @Override
      public List<ChangeDescription> diff(Farm.CloneprepCustomizationSettings oldObject, Farm.CloneprepCustomizationSettings newObject) {
         List<ChangeDescription> ret = new ArrayList<>();
         InstantCloneEngineDomainAdministratorId oldValICEDA, newValICEDA;
         String oldValPOSP, newValPOSP;
         String oldValPSP, newValPSP;
         String oldValPOSPP, newValPOSPP;
         String oldValPSPP, newValPSPP;
         String oldValPCA, newValPCA;

         // instantCloneEngineDomainAdministrator
         {
            // Either object may be null, which covers creation and deletion. Each field that
            // differs adds one MODIFY entry, in declaration order. Identical objects give an empty
            // list.
            oldValICEDA = (oldObject == null) ? null : oldObject.instantCloneEngineDomainAdministrator;
            newValICEDA = (newObject == null) ? null : newObject.instantCloneEngineDomainAdministrator;

            if (!DiffUtil.equals(oldValICEDA, newValICEDA)) {
               ret.add(new ChangeDescription(cNameInstantCloneEngineDomainAdministrator, ChangeDescription.ChangeType.MODIFY,
                       DiffUtil.objectToString(oldValICEDA), DiffUtil.objectToString(newValICEDA)));
            }
         }

         // powerOffScriptName
         {
            // The local names do not follow their fields: oldValPOSP holds powerOffScriptName, and
            // the POSPP pair below holds postSynchronizationScriptName. Keep each read paired with
            // the cName used in its ChangeDescription.
            oldValPOSP = (oldObject == null) ? null : oldObject.powerOffScriptName;
            newValPOSP = (newObject == null) ? null : newObject.powerOffScriptName;

            if (!DiffUtil.equals(oldValPOSP, newValPOSP)) {
               ret.add(new ChangeDescription(cNamePowerOffScriptName, ChangeDescription.ChangeType.MODIFY,
                       DiffUtil.objectToString(oldValPOSP), DiffUtil.objectToString(newValPOSP)));
            }
         }

         // powerOffScriptParameters
         {
            oldValPSP = (oldObject == null) ? null : oldObject.powerOffScriptParameters;
            newValPSP = (newObject == null) ? null : newObject.powerOffScriptParameters;

            if (!DiffUtil.equals(oldValPSP, newValPSP)) {
               ret.add(new ChangeDescription(cNamePowerOffScriptParameters, ChangeDescription.ChangeType.MODIFY,
                       DiffUtil.objectToString(oldValPSP), DiffUtil.objectToString(newValPSP)));
            }
         }

         // postSynchronizationScriptName
         {
            oldValPOSPP = (oldObject == null) ? null : oldObject.postSynchronizationScriptName;
            newValPOSPP = (newObject == null) ? null : newObject.postSynchronizationScriptName;

            if (!DiffUtil.equals(oldValPOSPP, newValPOSPP)) {
               ret.add(new ChangeDescription(cNamePostSynchronizationScriptName, ChangeDescription.ChangeType.MODIFY,
                       DiffUtil.objectToString(oldValPOSPP), DiffUtil.objectToString(newValPOSPP)));
            }
         }

         // postSynchronizationScriptParameters
         {
            oldValPSPP = (oldObject == null) ? null : oldObject.postSynchronizationScriptParameters;
            newValPSPP = (newObject == null) ? null : newObject.postSynchronizationScriptParameters;

            if (!DiffUtil.equals(oldValPSPP, newValPSPP)) {
               ret.add(new ChangeDescription(cNamePostSynchronizationScriptParameters, ChangeDescription.ChangeType.MODIFY,
                       DiffUtil.objectToString(oldValPSPP), DiffUtil.objectToString(newValPSPP)));
            }
         }

         // primingComputerAccount
         {
            oldValPCA = (oldObject == null) ? null : oldObject.primingComputerAccount;
            newValPCA = (newObject == null) ? null : newObject.primingComputerAccount;

            if (!DiffUtil.equals(oldValPCA, newValPCA)) {
               ret.add(new ChangeDescription(cNamePrimingComputerAccount, ChangeDescription.ChangeType.MODIFY,
                       DiffUtil.objectToString(oldValPCA), DiffUtil.objectToString(newValPCA)));
            }
         }

         return ret;
      }
   }


    /**
     * Maps flat, dot-qualified member names onto the fields of a Farm.CustomizationScriptSettings.
     * It is used alone or nested under a parent whose member name becomes this prefix.
     */
    public class CustomizationScriptSettingsUtil implements ServerUtil<Farm.CustomizationScriptSettings> {
        private final String prefix;
        private final String cNamePowerOffScriptName;
        private final String cNamePowerOffScriptParameters;
        private final String cNamePostSynchronizationScriptName;
        private final String cNamePostSynchronizationScriptParameters;

        public CustomizationScriptSettingsUtil() {
            this(null);
        }

        /**
         * A null prefix gives bare member names. Otherwise the prefix and a dot come first. For
         * example, "customizationScriptSettings" yields
         * "customizationScriptSettings.powerOffScriptName". Every lookup below matches these full
         * names exactly.
         */
        public CustomizationScriptSettingsUtil(String namePrefix) {
            if (namePrefix == null) {
                prefix = "";
            } else {
                // The trailing dot lets a parent route nested names with startsWith without also
                // matching its own exact member name.
                prefix = namePrefix + ".";
            }
            cNamePowerOffScriptName = prefix + "powerOffScriptName";
            cNamePowerOffScriptParameters = prefix + "powerOffScriptParameters";
            cNamePostSynchronizationScriptName = prefix + "postSynchronizationScriptName";
            cNamePostSynchronizationScriptParameters = prefix + "postSynchronizationScriptParameters";
        }

        /**
         * Returns the prefix with its trailing dot, or "" when there is none. A parent relies on
         * this to decide which names belong here.
         */
        public String getPrefix() {
            return prefix;
        }

        // setPowerOffScriptName
        public void setPowerOffScriptName(Farm.CustomizationScriptSettings cs, Object value) {
            // Null is accepted and clears the field. All four string members of this class allow
            // null.
            if (value == null) {
                cs.powerOffScriptName = null;
            } else {
                // A value of the wrong runtime type turns into an InvalidType fault naming the
                // fully qualified member, not a raw ClassCastException.
                try {
                    cs.powerOffScriptName = (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNamePowerOffScriptName,
                                            String.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            }
        }

        // setPowerOffScriptParameters
        public void setPowerOffScriptParameters(Farm.CustomizationScriptSettings cs, Object value) {
            if (value == null) {
                cs.powerOffScriptParameters = null;
            } else {
                try {
                    cs.powerOffScriptParameters = (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNamePowerOffScriptParameters,
                                            String.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            }
        }

        // setPostSynchronizationScriptName
        public void setPostSynchronizationScriptName(Farm.CustomizationScriptSettings cs, Object value) {
            if (value == null) {
                cs.postSynchronizationScriptName = null;
            } else {
                try {
                    cs.postSynchronizationScriptName = (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNamePostSynchronizationScriptName,
                                            String.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            }
        }

        // setPostSynchronizationScriptParameters
        public void setPostSynchronizationScriptParameters(Farm.CustomizationScriptSettings cs, Object value) {
            if (value == null) {
                cs.postSynchronizationScriptParameters = null;
            } else {
                try {
                    cs.postSynchronizationScriptParameters = (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNamePostSynchronizationScriptParameters,
                                            String.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            }
        }

        // setMember
        public void setMember(Farm.CustomizationScriptSettings cs, String memberName, Object value, boolean errorWhenNotFound)  {
            // A null name is always a fault, even when errorWhenNotFound is false. Only unknown
            // non-null names can be skipped silently.
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
            } else if (memberName.equals(cNamePowerOffScriptName)) {
                setPowerOffScriptName(cs, value);
            } else if (memberName.equals(cNamePowerOffScriptParameters)) {
                setPowerOffScriptParameters(cs, value);
            } else if (memberName.equals(cNamePostSynchronizationScriptName)) {
                setPostSynchronizationScriptName(cs, value);
            } else if (memberName.equals(cNamePostSynchronizationScriptParameters)) {
                setPostSynchronizationScriptParameters(cs, value);
            } else if (errorWhenNotFound) {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
            }
        }

        // update: Go through and update everything, then validate.
        public void update(Farm.CustomizationScriptSettings cs, Map<String, Object> memberValuePairs)  {
            // Members are applied in the map's iteration order. If a fault is thrown partway, the
            // members already applied stay set on cs. validate runs only once every pair has been
            // applied.
            for (Map.Entry<String, Object> memberValuePair : memberValuePairs.entrySet()) {
                setMember(cs, memberValuePair.getKey(), memberValuePair.getValue(), true);
            }
            validate(cs);
        }

        // getDataObjectClass
        public Class<Farm.CustomizationScriptSettings> getDataObjectClass() {
            return Farm.CustomizationScriptSettings.class;
        }

        // create
        public Farm.CustomizationScriptSettings create() {
            return new Farm.CustomizationScriptSettings();
        }

        // read
        public void read(Farm.CustomizationScriptSettings cs, DALEntityDefinition defn, DALObjectStore.DALPartialObject entity) {
            // The entry set from the store is untyped, so it goes through a raw Set cast. Unknown
            // attribute names are skipped because errorWhenNotFound is false.
            for (Map.Entry<String, Object> pair : (Set<Map.Entry<String, Object>>) (Set) defn.entrySet(entity)) {
                setMember(cs, pair.getKey(), pair.getValue(), false);
            }
        }

        // write
        public void write(Farm.CustomizationScriptSettings cs, DALEntityDefinition defn, DALObjectStore.DALPartialObject entity) {
            // Each member is written only when the entity definition declares that attribute.
            // Members the definition lacks are left out of the partial object rather than causing
            // an error.
            if (defn.getAttrDefn(cNamePowerOffScriptName) != null) {
                defn.setInPartialObject(entity, cNamePowerOffScriptName, cs.powerOffScriptName);
            }
            if (defn.getAttrDefn(cNamePowerOffScriptParameters) != null) {
                defn.setInPartialObject(entity, cNamePowerOffScriptParameters, cs.powerOffScriptParameters);
            }
            if (defn.getAttrDefn(cNamePostSynchronizationScriptName) != null) {
                defn.setInPartialObject(entity, cNamePostSynchronizationScriptName, cs.postSynchronizationScriptName);
            }
            if (defn.getAttrDefn(cNamePostSynchronizationScriptParameters) != null) {
                defn.setInPartialObject(entity, cNamePostSynchronizationScriptParameters, cs.postSynchronizationScriptParameters);
            }
        }

        // checkForQuery
        public Object checkForQuery(String memberName, Object value) {
            // This checks that a query value has the member's type and returns it unchanged. A
            // null value passes the cast, so null is returned for any known member.
            Object newValue = null;
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
            } else if (memberName.equals(cNamePowerOffScriptName)) {
                try {
                    newValue = (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName,
                                            String.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            } else if (memberName.equals(cNamePowerOffScriptParameters)) {
                try {
                    newValue = (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName,
                                            String.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            } else if (memberName.equals(cNamePostSynchronizationScriptName)) {
                try {
                    newValue = (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName,
                                            String.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            } else if (memberName.equals(cNamePostSynchronizationScriptParameters)) {
                try {
                    newValue = (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName,
                                            String.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
            }
            return newValue;
        }

        // getClass
        public Class<?> getClass(String memberName) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
            } else if (memberName.equals(cNamePowerOffScriptName)) {
                return String.class;
            } else if (memberName.equals(cNamePowerOffScriptParameters)) {
                return String.class;
            } else if (memberName.equals(cNamePostSynchronizationScriptName)) {
                return String.class;
            } else if (memberName.equals(cNamePostSynchronizationScriptParameters)) {
                return String.class;
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
            }
        }

        // validate -- check structural coherence
        public void validate(Farm.CustomizationScriptSettings cs) {
        }

        // diff
        // Compares two data objects, cs (old) and otherCs (new) and
        // returns a list of changeDescriptions.
        public List<ChangeDescription> diff(Farm.CustomizationScriptSettings cs, Farm.CustomizationScriptSettings otherCs) {
            // Return the list
            List<ChangeDescription> retList;

            // Build the list
            retList = new ArrayList<ChangeDescription>();

            // Handle each member
            // powerOffScriptName:
            {
                // A null cs or otherCs is treated as an object whose members are all null.
                // Comparing null against a populated object therefore reports every non-null
                // member.
                String oldVal = (cs == null) ? null : cs.powerOffScriptName;
                String newVal = (otherCs == null) ? null : otherCs.powerOffScriptName;
                // Each differing member produces exactly one MODIFY entry under its qualified
                // name. No ADD or REMOVE entries are produced, even when one side is null.
                if (!DiffUtil.equals(oldVal, newVal)) {
                    ChangeDescription tDesc = new ChangeDescription(cNamePowerOffScriptName,
                                                                    ChangeDescription.ChangeType.MODIFY,
                                                                    DiffUtil.objectToString(oldVal),
                                                                    DiffUtil.objectToString(newVal));
                    retList.add(tDesc);
                }
            }
            // powerOffScriptParameters:
            {
                String oldVal = (cs == null) ? null : cs.powerOffScriptParameters;
                String newVal = (otherCs == null) ? null : otherCs.powerOffScriptParameters;
                if (!DiffUtil.equals(oldVal, newVal)) {
                    ChangeDescription tDesc = new ChangeDescription(cNamePowerOffScriptParameters,
                                                                    ChangeDescription.ChangeType.MODIFY,
                                                                    DiffUtil.objectToString(oldVal),
                                                                    DiffUtil.objectToString(newVal));
                    retList.add(tDesc);
                }
            }
            // postSynchronizationScriptName:
            {
                String oldVal = (cs == null) ? null : cs.postSynchronizationScriptName;
                String newVal = (otherCs == null) ? null : otherCs.postSynchronizationScriptName;
                if (!DiffUtil.equals(oldVal, newVal)) {
                    ChangeDescription tDesc = new ChangeDescription(cNamePostSynchronizationScriptName,
                                                                    ChangeDescription.ChangeType.MODIFY,
                                                                    DiffUtil.objectToString(oldVal),
                                                                    DiffUtil.objectToString(newVal));
                    retList.add(tDesc);
                }
            }
            // postSynchronizationScriptParameters:
            {
                String oldVal = (cs == null) ? null : cs.postSynchronizationScriptParameters;
                String newVal = (otherCs == null) ? null : otherCs.postSynchronizationScriptParameters;
                if (!DiffUtil.equals(oldVal, newVal)) {
                    ChangeDescription tDesc = new ChangeDescription(cNamePostSynchronizationScriptParameters,
                                                                    ChangeDescription.ChangeType.MODIFY,
                                                                    DiffUtil.objectToString(oldVal),
                                                                    DiffUtil.objectToString(newVal));
                    retList.add(tDesc);
                }
            }

            // Return the list
            return retList;
        }
    }


    /**
     * Maps flat, dot-qualified member names onto Farm.CustomizationSettings. Names under the three
     * nested settings objects are delegated to their own utils.
     */
    public class CustomizationSettingsUtil implements ServerUtil<Farm.CustomizationSettings> {
        private final String prefix;
        private final String cNameCustomizationType;
        private final String cNameDomainAdministrator;
        private final String cNameInstantCloneEngineDomainAdministrator;
        private final String cNameAdSiteName;
        private final String cNameAdContainer;
        private final String cNameReusePreExistingAccounts;
        private final String cNameEnableSysprepDomainJoin;
        private final String cNameCustomizationScriptSettings;
        private final String cNameSysprepCustomizationSettings;
        private final String cNameCloneprepCustomizationSettings;
        private final CustomizationScriptSettingsUtil customizationScriptSettingsUtil;
        private final SysprepCustomizationSettingsUtil sysprepCustomizationSettingsUtil;
        private final CloneprepCustomizationSettingsUtil cloneprepCustomizationSettingsUtil;

        /**
         * These defaults are exposed for callers. The setters below do not apply them.
         */
        public static final boolean DEFAULT_REUSE_PRE_EXISTING_ACCOUNTS = false;
        public static final boolean DEFAULT_ENABLE_SYSPREP_DOMAIN_JOIN = false;

        public CustomizationSettingsUtil() {
            this(null);
        }

        /**
         * Each nested util is built with this object's qualified member name as its prefix. For
         * example, the prefix "customizationSettings" gives nested names such as
         * "customizationSettings.sysprepCustomizationSettings.<member>".
         */
        public CustomizationSettingsUtil(String namePrefix) {
            if (namePrefix == null) {
                prefix = "";
            } else {
                prefix = namePrefix + ".";
            }
            cNameCustomizationType = prefix + "customizationType";
            cNameDomainAdministrator = prefix + "domainAdministrator";
            cNameInstantCloneEngineDomainAdministrator = prefix + "instantCloneEngineDomainAdministrator";
            cNameAdSiteName = prefix + "adSiteName";
            cNameAdContainer = prefix + "adContainer";
            cNameReusePreExistingAccounts = prefix + "reusePreExistingAccounts";
            cNameEnableSysprepDomainJoin = prefix + "enableSysprepDomainJoin";
            cNameCustomizationScriptSettings = prefix + "customizationScriptSettings";
            customizationScriptSettingsUtil = new CustomizationScriptSettingsUtil(cNameCustomizationScriptSettings);
            cNameSysprepCustomizationSettings = prefix + "sysprepCustomizationSettings";
            sysprepCustomizationSettingsUtil = new SysprepCustomizationSettingsUtil(cNameSysprepCustomizationSettings);
            cNameCloneprepCustomizationSettings = prefix + "cloneprepCustomizationSettings";
            cloneprepCustomizationSettingsUtil = new CloneprepCustomizationSettingsUtil(cNameCloneprepCustomizationSettings);
        }

        public String getPrefix() {
            return prefix;
        }

        // setCustomizationType
        public void setCustomizationType(Farm.CustomizationSettings cs, Object value) {
            // customizationType may not be null. Setting it to null is a fault, not a way to clear
            // it.
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameCustomizationType, "A null value is invalid.", new Object[0]);
            } else {
                try {
                    cs.customizationType = (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNameCustomizationType,
                                            String.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            }
        }

        // setDomainAdministrator
        @Deprecated
        public void setDomainAdministrator(Farm.CustomizationSettings cs, Object value) {
            if (value == null) {
                cs.domainAdministrator = null;
            } else {
                try {
                    cs.domainAdministrator = (ViewComposerDomainAdministratorId) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNameDomainAdministrator,
                                            ViewComposerDomainAdministratorId.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            }
        }

        // setInstantCloneEngineDomainAdministrator
        public void setInstantCloneEngineDomainAdministrator(Farm.CustomizationSettings cs, Object value) {
            if (value == null) {
                cs.instantCloneEngineDomainAdministrator = null;
            } else {
                try {
                    cs.instantCloneEngineDomainAdministrator = (InstantCloneEngineDomainAdministratorId) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNameInstantCloneEngineDomainAdministrator,
                                            InstantCloneEngineDomainAdministratorId.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            }
        }

        // setAdSiteName
        public void setAdSiteName(Farm.CustomizationSettings cs, Object value) {
            if (value == null) {
                cs.adSiteName = null;
            } else {
                try {
                    cs.adSiteName = (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNameAdSiteName,
                                            String.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            }
        }

        // setAdContainer
        public void setAdContainer(Farm.CustomizationSettings cs, Object value) {
            if (value == null) {
                cs.adContainer = null;
            } else {
                try {
                    cs.adContainer = (ADContainerId) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNameAdContainer,
                                            ADContainerId.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            }
        }

        // setReusePreExistingAccounts
        public void setReusePreExistingAccounts(Farm.CustomizationSettings cs, Object value) {
            // reusePreExistingAccounts rejects null, unlike enableSysprepDomainJoin below. A null
            // here becomes a fault instead of an unboxing error.
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameReusePreExistingAccounts, "A null value is invalid.",
                                            new Object[0]);
            } else {
                try {
                    cs.reusePreExistingAccounts = (Boolean) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNameReusePreExistingAccounts,
                                            Boolean.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            }
        }

        // setEnableSysprepDomainJoin
        public void setEnableSysprepDomainJoin(Farm.CustomizationSettings cs, Object value) {
            if (value == null) {
                // A null here leaves enableSysprepDomainJoin unset, so this field can be null
                // while reusePreExistingAccounts cannot.
                cs.enableSysprepDomainJoin = null;
            } else {
                try {
                    cs.enableSysprepDomainJoin = (Boolean) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNameEnableSysprepDomainJoin,
                                            Boolean.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            }
        }

        // setCustomizationScriptSettings
        public void setCustomizationScriptSettings(Farm.CustomizationSettings cs, Object value) {
            if (value == null) {
                cs.customizationScriptSettings = null;
            } else {
                try {
                    cs.customizationScriptSettings = (Farm.CustomizationScriptSettings) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNameCustomizationScriptSettings,
                                            Farm.CustomizationScriptSettings.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            }
        }

        // setSysprepCustomizationSettings
        public void setSysprepCustomizationSettings(Farm.CustomizationSettings cs, Object value) {
            if (value == null) {
                cs.sysprepCustomizationSettings = null;
            } else {
                try {
                    cs.sysprepCustomizationSettings = (Farm.SysprepCustomizationSettings) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNameSysprepCustomizationSettings,
                                            Farm.SysprepCustomizationSettings.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            }
        }

        // setCloneprepCustomizationSettings
        public void setCloneprepCustomizationSettings(Farm.CustomizationSettings cs, Object value) {
            if (value == null) {
                cs.cloneprepCustomizationSettings = null;
            } else {
                try {
                    cs.cloneprepCustomizationSettings = (Farm.CloneprepCustomizationSettings) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNameCloneprepCustomizationSettings,
                                            Farm.CloneprepCustomizationSettings.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            }
        }

        // setMember
        public void setMember(Farm.CustomizationSettings cs, String memberName, Object value, boolean errorWhenNotFound)  {
            // As in the nested utils, a null name is a fault whatever errorWhenNotFound says.
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
            } else if (memberName.equals(cNameCustomizationType)) {
                setCustomizationType(cs, value);
            } else if (memberName.equals(cNameDomainAdministrator)) {
                setDomainAdministrator(cs, value);
            } else if (memberName.equals(cNameInstantCloneEngineDomainAdministrator)) {
                setInstantCloneEngineDomainAdministrator(cs, value);
            } else if (memberName.equals(cNameAdSiteName)) {
                setAdSiteName(cs, value);
            } else if (memberName.equals(cNameAdContainer)) {
                setAdContainer(cs, value);
            } else if (memberName.equals(cNameReusePreExistingAccounts)) {
                setReusePreExistingAccounts(cs, value);
            } else if (memberName.equals(cNameEnableSysprepDomainJoin)) {
                setEnableSysprepDomainJoin(cs, value);
            } else if (memberName.equals(cNameCustomizationScriptSettings)) {
                setCustomizationScriptSettings(cs, value);
            } else if (memberName.startsWith(customizationScriptSettingsUtil.getPrefix())) {
                if (cs.customizationScriptSettings == null) {
                    cs.customizationScriptSettings = new Farm.CustomizationScriptSettings();
                }
                customizationScriptSettingsUtil.setMember(cs.customizationScriptSettings, memberName, value, errorWhenNotFound);
            } else if (memberName.equals(cNameSysprepCustomizationSettings)) {
                setSysprepCustomizationSettings(cs, value);
            } else if (memberName.startsWith(sysprepCustomizationSettingsUtil.getPrefix())) {
                if (cs.sysprepCustomizationSettings == null) {
                    cs.sysprepCustomizationSettings = new Farm.SysprepCustomizationSettings();
                }
                sysprepCustomizationSettingsUtil.setMember(cs.sysprepCustomizationSettings, memberName, value, errorWhenNotFound);
            } else if (memberName.equals(cNameCloneprepCustomizationSettings)) {
                setCloneprepCustomizationSettings(cs, value);
            } else if (memberName.startsWith(cloneprepCustomizationSettingsUtil.getPrefix())) {
                if (cs.cloneprepCustomizationSettings == null) {
                    cs.cloneprepCustomizationSettings = new Farm.CloneprepCustomizationSettings();
                }
                cloneprepCustomizationSettingsUtil.setMember(cs.cloneprepCustomizationSettings, memberName, value, errorWhenNotFound);
            } else if (errorWhenNotFound) {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
            }
        }

        // update: Go through and update everything, then validate.
        public void update(Farm.CustomizationSettings cs, Map<String, Object> memberValuePairs)  {
            // Pairs are applied one at a time in map order. A fault leaves earlier members,
            // including any nested objects created along the way, already changed on cs.
            for (Map.Entry<String, Object> memberValuePair : memberValuePairs.entrySet()) {
                setMember(cs, memberValuePair.getKey(), memberValuePair.getValue(), true);
            }
            validate(cs);
        }

        // getDataObjectClass
        public Class<Farm.CustomizationSettings> getDataObjectClass() {
            return Farm.CustomizationSettings.class;
        }

        // create
        public Farm.CustomizationSettings create() {
            return new Farm.CustomizationSettings();
        }

        // read
        public void read(Farm.CustomizationSettings cs, DALEntityDefinition defn, DALObjectStore.DALPartialObject entity) {
            // Stored attributes are fed through setMember with errorWhenNotFound false, so unknown
            // names are skipped. A stored null for customizationType or reusePreExistingAccounts
            // still raises a fault.
            for (Map.Entry<String, Object> pair : (Set<Map.Entry<String, Object>>) (Set) defn.entrySet(entity)) {
                setMember(cs, pair.getKey(), pair.getValue(), false);
            }
        }

      @Override
      public void write(Farm.CustomizationSettings val, DALEntityDefinition entityDefn,
            DALObjectStore.DALPartialObject partialObject) {
         // Each scalar is written only when the entity definition declares that attribute name, so
         // a definition without it silently skips the member instead of failing.
         if (entityDefn.getAttrDefn(cNameCustomizationType) != null) {
             entityDefn.setInPartialObject(partialObject, cNameCustomizationType, val.customizationType);
         }
         if (entityDefn.getAttrDefn(cNameDomainAdministrator) != null) {
             entityDefn.setInPartialObject(partialObject, cNameDomainAdministrator, val.domainAdministrator);
         }
         if (entityDefn.getAttrDefn(cNameInstantCloneEngineDomainAdministrator) != null) {
             entityDefn.setInPartialObject(partialObject, cNameInstantCloneEngineDomainAdministrator, val.instantCloneEngineDomainAdministrator);
         }
         if (entityDefn.getAttrDefn(cNameAdSiteName) != null) {
             entityDefn.setInPartialObject(partialObject, cNameAdSiteName, val.adSiteName);
         }
         if (entityDefn.getAttrDefn(cNameAdContainer) != null) {
             entityDefn.setInPartialObject(partialObject, cNameAdContainer, val.adContainer);
         }
         if (entityDefn.getAttrDefn(cNameReusePreExistingAccounts) != null) {
             entityDefn.setInPartialObject(partialObject, cNameReusePreExistingAccounts, val.reusePreExistingAccounts);
         }
         if (entityDefn.getAttrDefn(cNameEnableSysprepDomainJoin) != null) {
             entityDefn.setInPartialObject(partialObject, cNameEnableSysprepDomainJoin, val.enableSysprepDomainJoin);
         }

         // A null nested settings object writes nothing, so any attributes already in the partial
         // object for that sub-settings stay as they were rather than being cleared.
         if (val.customizationScriptSettings != null) {
            customizationScriptSettingsUtil.write(val.customizationScriptSettings, entityDefn, partialObject);
         }
         if (val.sysprepCustomizationSettings != null) {
            sysprepCustomizationSettingsUtil.write(val.sysprepCustomizationSettings, entityDefn, partialObject);
         }
         if (val.cloneprepCustomizationSettings != null) {
            cloneprepCustomizationSettingsUtil.write(val.cloneprepCustomizationSettings, entityDefn, partialObject);
         }
      }

      @Override
      public Object checkForQuery(String attributeName, Object attributeValue) {
         if (attributeName == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }
         if (attributeName.equals(cNameCustomizationType)) {
            try {
               // A null value passes the cast and is returned as null for the String and id
               // members.
               return (String) attributeValue;
            }
            catch (ClassCastException ce) {
               throw FaultUtil.createInvalidType(attributeName, String.class,
                                                 "Invalid argument type for this member.");
            }
         }
         if (attributeName.equals(cNameDomainAdministrator)) {
            try {
               return (ViewComposerDomainAdministratorId) attributeValue;
            }
            catch (ClassCastException ce) {
               throw FaultUtil.createInvalidType(attributeName, ViewComposerDomainAdministratorId.class,
                                                 "Invalid argument type for this member.");
            }
         }
         if (attributeName.equals(cNameInstantCloneEngineDomainAdministrator)) {
            try {
               return (InstantCloneEngineDomainAdministratorId) attributeValue;
            }
            catch (ClassCastException ce) {
               throw FaultUtil.createInvalidType(attributeName, InstantCloneEngineDomainAdministratorId.class,
                                                 "Invalid argument type for this member.");
            }
         }
         if (attributeName.equals(cNameAdSiteName)) {
            try {
               return (String) attributeValue;
            }
            catch (ClassCastException ce) {
               throw FaultUtil.createInvalidType(attributeName, String.class,
                                                 "Invalid argument type for this member.");
            }
         }
         if (attributeName.equals(cNameAdContainer)) {
            try {
               return (ADContainerId) attributeValue;
            }
            catch (ClassCastException ce) {
               throw FaultUtil.createInvalidType(attributeName, ADContainerId.class,
                                                 "Invalid argument type for this member.");
            }
         }
         if (attributeName.equals(cNameReusePreExistingAccounts)) {
            try {
               // This member is unboxed to a primitive boolean before it is returned, unlike
               // enableSysprepDomainJoin below, which is returned boxed.
               return ((Boolean) attributeValue).booleanValue();
            }
            catch (ClassCastException ce) {
               throw FaultUtil.createInvalidType(attributeName, Boolean.class,
                                                 "Invalid argument type for this member.");
            }
         }
         if (attributeName.equals(cNameEnableSysprepDomainJoin)) {
            try {
               return (Boolean) attributeValue;
            }
            catch (ClassCastException ce) {
               throw FaultUtil.createInvalidType(attributeName, Boolean.class,
                                                 "Invalid argument type for this member.");
            }
         }
         // Querying a whole compound member is refused. Only its individual members, reached
         // through the nested utility's prefix, can be queried.
         if (attributeName.equals(cNameCustomizationScriptSettings)) {
            throw FaultUtil.createInvalidArgument(attributeName, "Cannot query on complex member.");
         }
         // Names carrying a nested prefix are handed to that utility, which applies its own name
         // and type rules.
         if (attributeName.startsWith(customizationScriptSettingsUtil.getPrefix())) {
            return customizationScriptSettingsUtil.checkForQuery(attributeName, attributeValue);
         }
         if (attributeName.equals(cNameSysprepCustomizationSettings)) {
            throw FaultUtil.createInvalidArgument(attributeName, "Cannot query on complex member.");
         }
         if (attributeName.startsWith(sysprepCustomizationSettingsUtil.getPrefix())) {
            return sysprepCustomizationSettingsUtil.checkForQuery(attributeName, attributeValue);
         }
         if (attributeName.equals(cNameCloneprepCustomizationSettings)) {
             throw FaultUtil.createInvalidArgument(attributeName, "Cannot query on complex member.");
         }
         if (attributeName.startsWith(cloneprepCustomizationSettingsUtil.getPrefix())) {
             return cloneprepCustomizationSettingsUtil.checkForQuery(attributeName, attributeValue);
         }
         // Reached when the name matches no scalar, no compound member and no nested prefix.
         throw FaultUtil.createInvalidArgument(attributeName, "Invalid member name.");
      }

      @Override
      public Class<?> getClass(String attributeName) {
         if (attributeName == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }
         if (attributeName.equals(cNameCustomizationType)) {
            return String.class;
         }
         if (attributeName.equals(cNameDomainAdministrator)) {
            return ViewComposerDomainAdministratorId.class;
         }
         if (attributeName.equals(cNameInstantCloneEngineDomainAdministrator)) {
            return InstantCloneEngineDomainAdministratorId.class;
         }
         if (attributeName.equals(cNameAdSiteName)) {
            return String.class;
         }
         if (attributeName.equals(cNameAdContainer)) {
            return ADContainerId.class;
         }
         if (attributeName.equals(cNameReusePreExistingAccounts)) {
            return Boolean.class;
         }
         if (attributeName.equals(cNameEnableSysprepDomainJoin)) {
            return Boolean.class;
         }
         if (attributeName.equals(cNameCustomizationScriptSettings)) {
            return Farm.CustomizationScriptSettings.class;
         }
         if (attributeName.startsWith(customizationScriptSettingsUtil.getPrefix())) {
            return customizationScriptSettingsUtil.getClass(attributeName);
         }
         if (attributeName.equals(cNameSysprepCustomizationSettings)) {
            return Farm.SysprepCustomizationSettings.class;
         }
         if (attributeName.startsWith(sysprepCustomizationSettingsUtil.getPrefix())) {
            return sysprepCustomizationSettingsUtil.getClass(attributeName);
         }
         if (attributeName.equals(cNameCloneprepCustomizationSettings)) {
             return Farm.CloneprepCustomizationSettings.class;
         }
         if (attributeName.startsWith(cloneprepCustomizationSettingsUtil.getPrefix())) {
            return cloneprepCustomizationSettingsUtil.getClass(attributeName);
         }
         throw FaultUtil.createInvalidArgument(attributeName, "Invalid member name.");
      }

      /**
       * Validates the settings as a whole. The customization type must be one of the FarmConstants
       * values, and each non-null nested settings object is validated by its own utility.
       */
      public void validate(Farm.CustomizationSettings value) {
         if (!FarmConstants.CustomizationType.contains(value.customizationType)) {
             throw FaultUtil.createInvalidArgument(cNameCustomizationType,
                                                   "Invalid value for member");
         }
         if (value.customizationScriptSettings != null) {
            customizationScriptSettingsUtil.validate(value.customizationScriptSettings);
         }
         if (value.sysprepCustomizationSettings != null) {
            sysprepCustomizationSettingsUtil.validate(value.sysprepCustomizationSettings);
         }
         // Sysprep settings are optional for other customization types but required when the type
         // is SYS_PREP. Nested validation runs first, so a bad sysprep object is reported before
         // this check.
         if (value.sysprepCustomizationSettings == null &&
             "SYS_PREP".equals(value.customizationType) ) {
             throw FaultUtil.createInvalidArgument(cNameSysprepCustomizationSettings,
                                                   "A null value is invalid.");
         }
         if (value.cloneprepCustomizationSettings != null) {
             cloneprepCustomizationSettingsUtil.validate(value.cloneprepCustomizationSettings);
         }
      }

      @Override
      public List<ChangeDescription> diff(Farm.CustomizationSettings sourceValue,
                                          Farm.CustomizationSettings destinationValue) {
         List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();
         // handling of value type member customizationType
         String sourcecustomizationType = (sourceValue == null ? null : sourceValue.customizationType);
         String destinationcustomizationType = (destinationValue == null ? null : destinationValue.customizationType);
         if (!DiffUtil.equals(sourcecustomizationType, destinationcustomizationType)) {
             changeList.add(new ChangeDescription(
                 cNameCustomizationType,
                 ChangeDescription.ChangeType.MODIFY,
                 DiffUtil.objectToString(sourcecustomizationType),
                 DiffUtil.objectToString(destinationcustomizationType)));
         }
         // handling of value type member domainAdministrator
         ViewComposerDomainAdministratorId sourcedomainadministrator = (sourceValue == null ? null : sourceValue.domainAdministrator);
         ViewComposerDomainAdministratorId destinationdomainadministrator = (destinationValue == null ? null : destinationValue.domainAdministrator);
         if (!DiffUtil.equals(sourcedomainadministrator, destinationdomainadministrator)) {
             changeList.add(new ChangeDescription(
                 cNameDomainAdministrator,
                 ChangeDescription.ChangeType.MODIFY,
                 DiffUtil.objectToString(sourcedomainadministrator),
                 DiffUtil.objectToString(destinationdomainadministrator)));
         }
         // handling of value type member instantCloneEngineDomainAdministrator
         InstantCloneEngineDomainAdministratorId sourceInstantCloneEngineDomainAdministrator = (sourceValue == null ? null : sourceValue.instantCloneEngineDomainAdministrator);
         InstantCloneEngineDomainAdministratorId destinationInstantCloneEngineDomainAdministrator = (destinationValue == null ? null : destinationValue.instantCloneEngineDomainAdministrator);
         if (!DiffUtil.equals(sourceInstantCloneEngineDomainAdministrator, destinationInstantCloneEngineDomainAdministrator)) {
             changeList.add(new ChangeDescription(
                 cNameInstantCloneEngineDomainAdministrator,
                 ChangeDescription.ChangeType.MODIFY,
                 DiffUtil.objectToString(sourceInstantCloneEngineDomainAdministrator),
                 DiffUtil.objectToString(destinationInstantCloneEngineDomainAdministrator)));
         }
         // handling of value type member adSiteName
         String sourceadSiteName = (sourceValue == null ? null : sourceValue.adSiteName);
         String destinationadSiteName = (destinationValue == null ? null : destinationValue.adSiteName);
         if (!DiffUtil.equals(sourceadSiteName, destinationadSiteName)) {
             changeList.add(new ChangeDescription(
                 cNameAdSiteName,
                 ChangeDescription.ChangeType.MODIFY,
                 DiffUtil.objectToString(sourceadSiteName),
                 DiffUtil.objectToString(destinationadSiteName)));
         }
         // handling of value type member adContainer
         ADContainerId sourceadContainer = (sourceValue == null ? null : sourceValue.adContainer);
         ADContainerId destinationadContainer = (destinationValue == null ? null : destinationValue.adContainer);
         if (!DiffUtil.equals(sourceadContainer, destinationadContainer)) {
             changeList.add(new ChangeDescription(
                 cNameAdContainer,
                 ChangeDescription.ChangeType.MODIFY,
                 DiffUtil.objectToString(sourceadContainer),
                 DiffUtil.objectToString(destinationadContainer)));
         }
         // handling of value type member reusePreExistingAccounts
         Boolean sourcereusePreExistingAccounts = (sourceValue == null ? null : sourceValue.reusePreExistingAccounts);
         Boolean destinationreusePreExistingAccounts = (destinationValue == null ? null : destinationValue.reusePreExistingAccounts);
         if (!DiffUtil.equals(sourcereusePreExistingAccounts, destinationreusePreExistingAccounts)) {
             changeList.add(new ChangeDescription(
                 cNameReusePreExistingAccounts,
                 ChangeDescription.ChangeType.MODIFY,
                 DiffUtil.objectToString(sourcereusePreExistingAccounts),
                 DiffUtil.objectToString(destinationreusePreExistingAccounts)));
         }
         // handling of value type member enableSysprepDomainJoin
         Boolean sourceEnableSysprepDomainJoin = (sourceValue == null ? null : sourceValue.enableSysprepDomainJoin);
         Boolean destinationEnableSysprepDomainJoin = (destinationValue == null ? null : destinationValue.enableSysprepDomainJoin);
         if (!DiffUtil.equals(sourceEnableSysprepDomainJoin, destinationEnableSysprepDomainJoin)) {
             changeList.add(new ChangeDescription(
                 cNameEnableSysprepDomainJoin,
                 ChangeDescription.ChangeType.MODIFY,
                 DiffUtil.objectToString(sourceEnableSysprepDomainJoin),
                 DiffUtil.objectToString(destinationEnableSysprepDomainJoin)));
         }
         // handling of compound type member customizationScriptSettings
         Farm.CustomizationScriptSettings sourcecustomizationScriptSettings = (sourceValue == null ? null : sourceValue.customizationScriptSettings);
         Farm.CustomizationScriptSettings destinationcustomizationScriptSettings = (destinationValue == null ? null : destinationValue.customizationScriptSettings);
         changeList.addAll(customizationScriptSettingsUtil.diff(sourcecustomizationScriptSettings, destinationcustomizationScriptSettings));
         // handling of compound type member sysprepCustomizationSettings
         Farm.SysprepCustomizationSettings sourcesysprepCustomizationSettings = (sourceValue == null ? null : sourceValue.sysprepCustomizationSettings);
         Farm.SysprepCustomizationSettings destinationsysprepCustomizationSettings = (destinationValue == null ? null : destinationValue.sysprepCustomizationSettings);
         changeList.addAll(sysprepCustomizationSettingsUtil.diff(sourcesysprepCustomizationSettings, destinationsysprepCustomizationSettings));
         // handling of compound type member cloneprepCustomizationSettings
         Farm.CloneprepCustomizationSettings sourcecloneprepCustomizationSettings = (sourceValue == null ? null : sourceValue.cloneprepCustomizationSettings);
         Farm.CloneprepCustomizationSettings destinationcloneprepCustomizationSettings = (destinationValue == null ? null : destinationValue.cloneprepCustomizationSettings);
         changeList.addAll(cloneprepCustomizationSettingsUtil.diff(sourcecloneprepCustomizationSettings, destinationcloneprepCustomizationSettings));
         return changeList;
      }

    }


   /**
    * Reads, writes, validates and diffs a farm's naming-pattern settings under an optional
    * attribute-name prefix.
    */
   public static class PatternNamingSettingsUtil implements
         ServerUtil<Farm.PatternNamingSettings> {

      private final String prefix;
      private final String cNameNamingPattern;
      private final String cNameMaxNumberOfRDSServers;

      /**
       * validate rejects any value below 1, so this default is the smallest accepted server count.
       */
      public static final int DEFAULT_MAX_NUMBER_OF_RDS_SERVERS = 1;

      public PatternNamingSettingsUtil() {
         this(null);
      }

      /**
       * With no prefix, the attribute names are bare. With a prefix, a dot is inserted: "naming"
       * gives "naming.namingPattern" and "naming.maxNumberOfRDSServers".
       */
      public PatternNamingSettingsUtil(String pf) {
         if (pf == null) {
            this.prefix = "";
         } else {
            this.prefix = pf + ".";
         }
         this.cNameNamingPattern = prefix + "namingPattern";
         this.cNameMaxNumberOfRDSServers = prefix + "maxNumberOfRDSServers";

      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Accepts only a non-null String. A null raises an invalid-argument fault and any other type
       * raises an invalid-type fault, leaving the field unchanged.
       */
      public void setNamingPattern(Farm.PatternNamingSettings lval,
                                   Object rval) {
         if (rval == null) {
            throw FaultUtil.createInvalidArgument(cNameNamingPattern,
                                                  "A null value is invalid.");
         }
         if (rval instanceof String) {
            lval.namingPattern = (String) rval;
         } else {
            throw FaultUtil.createInvalidType(cNameNamingPattern,
                                              String.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts only a non-null Integer, which is unboxed into the int field. Other numeric types
       * such as Long are rejected as the wrong type.
       */
      public void setMaxNumberOfRDSServers(Farm.PatternNamingSettings lval,
                                            Object rval) {
         if (rval == null) {
            throw FaultUtil.createInvalidArgument(cNameMaxNumberOfRDSServers,
                                                  "A null value is invalid.");
         }
         if (rval instanceof Integer) {
            lval.maxNumberOfRDSServers = (Integer) rval;
         } else {
            throw FaultUtil.createInvalidType(cNameMaxNumberOfRDSServers,
                                              Integer.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Routes a value to the setter for the named member. An unknown name faults only when
       * throwOnError is set and is otherwise ignored. A null name always faults.
       */
      public void setMember(Farm.PatternNamingSettings value, String attributeName, Object rval,
            boolean throwOnError) {
         if (attributeName == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }
         if (attributeName.equals(cNameNamingPattern)) {
            setNamingPattern(value, rval);
         } else if (attributeName.equals(cNameMaxNumberOfRDSServers)) {
            setMaxNumberOfRDSServers(value, rval);
         } else if (throwOnError) {
            throw FaultUtil.createInvalidArgument(attributeName,
                                                  "Invalid member name.");
         }
      }

      /**
       * Updates a record with a set of member values and validates the
       * whole object afterwards.
       */
      public void update(Farm.PatternNamingSettings existingValue,
            Map<String, Object> attributeValueMap) {
         // Members are applied one by one and validation runs only after all of them. If a setter
         // or validate faults, existingValue keeps whatever members were already assigned.
         for (Map.Entry<String, Object> entry : attributeValueMap.entrySet()) {
            setMember(existingValue, entry.getKey(), entry.getValue(), true);
         }
         validate(existingValue);
      }

      @Override
      public Class<Farm.PatternNamingSettings> getDataObjectClass() {
         return Farm.PatternNamingSettings.class;
      }

      @Override
      public Farm.PatternNamingSettings create() {
         return new Farm.PatternNamingSettings();
      }

      @Override
      public void read(Farm.PatternNamingSettings value, DALEntityDefinition entityDefn,
                       DALObjectStore.DALPartialObject partialObject) {
         // The entry set may contain attributes that belong to other members, so unknown names are
         // skipped here rather than rejected. A null stored value still reaches a setter and
         // faults there.
         Set<Map.Entry> attrSet = (Set<Map.Entry>) (Set) entityDefn.entrySet(partialObject);
         for (Map.Entry entry : attrSet) {
            setMember(value, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(Farm.PatternNamingSettings val, DALEntityDefinition entityDefn,
                        DALObjectStore.DALPartialObject partialObject) {
         if (entityDefn.getAttrDefn(this.cNameNamingPattern) != null) {
            entityDefn.setInPartialObject(partialObject, this.cNameNamingPattern, val.namingPattern);
         }
         if (entityDefn.getAttrDefn(this.cNameMaxNumberOfRDSServers) != null) {
            entityDefn.setInPartialObject(partialObject, this.cNameMaxNumberOfRDSServers, val.maxNumberOfRDSServers);
         }
      }

      @Override
      public Object checkForQuery(String attributeName, Object attributeValue) {
         if (attributeName == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }
         if (attributeName.equals(cNameNamingPattern)) {
            try {
               return (String) attributeValue;
            } catch (ClassCastException ce) {
               throw FaultUtil.createInvalidType(attributeName, String.class,
                                                 "Invalid argument type for this member.");
            }
         }
         if (attributeName.equals(cNameMaxNumberOfRDSServers)) {
            try {
               // The Integer is unboxed to a plain int before it is returned.
               return ((Integer) attributeValue).intValue();
            } catch (ClassCastException ce) {
               throw FaultUtil.createInvalidType(attributeName, Integer.class,
                                                 "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(attributeName,
                                               "Invalid member name.");
      }

      @Override
      public Class<?> getClass(String attributeName) {
         if (attributeName == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }
         if (attributeName.equals(cNameNamingPattern)) {
            return String.class;
         }
         if (attributeName.equals(cNameMaxNumberOfRDSServers)) {
            return Integer.class;
         }
         throw FaultUtil.createInvalidArgument(attributeName,
                                               "Invalid member name.");
      }

      public void validate(Farm.PatternNamingSettings value) {
         // Pattern.matches must match the whole string. There are three accepted forms, each built
         // from letters, digits and hyphens and each containing at least one letter. The first is
         // a plain name of 1 to 14 characters with no token, for example "Farm-01". The second has
         // a {n} or {N} token, optionally written as {n:fixed=3}, with a letter somewhere before
         // it, for example "Farm-{n:fixed=3}". The third has the token with a letter somewhere
         // after it, for example "{n}-rds". A bare "{n}" fails because it has no letter. The
         // 14-character limit applies only to the plain-name form.
         if (!(Pattern
               .matches("(?=.{1,14}$)^[a-zA-Z0-9-]*[a-zA-Z][a-zA-Z0-9-]*$|"
                        + "^[a-zA-Z0-9-]*[a-zA-Z][a-zA-Z0-9-]*\\{[nN](:fixed=[0-9])?\\}[a-zA-Z0-9-]*$|"
                        + "^[a-zA-Z0-9-]*\\{[nN](:fixed=[0-9])?\\}[a-zA-Z0-9-]*[a-zA-Z][a-zA-Z0-9-]*$",
                        value.namingPattern))) {
            throw FaultUtil.createInvalidArgument(this.cNameNamingPattern,
                                                  "Invalid value for member");
         }
         // The server count must be at least 1, so zero and negative values are rejected.
         if (value.maxNumberOfRDSServers < 1) {
            throw FaultUtil.createInvalidArgument(this.cNameMaxNumberOfRDSServers,
                                                  "Invalid value for member");
         }
      }

      @Override
      public List<ChangeDescription> diff(Farm.PatternNamingSettings sourceValue,
                                                 Farm.PatternNamingSettings destinationValue) {
         List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();
         // handling of value type member namingPattern
         String sourceNamingPattern = (sourceValue == null ? null : sourceValue.namingPattern);
         String destinationNamingPattern = (destinationValue == null ? null : destinationValue.namingPattern);
         if (!DiffUtil.equals(sourceNamingPattern, destinationNamingPattern)) {
            changeList.add(new ChangeDescription(
                  this.cNameNamingPattern,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(sourceNamingPattern),
                  DiffUtil.objectToString(destinationNamingPattern)));
         }
         // handling of value type member maxNumberOfRDSServers
         Integer sourceMaxNumberOfRDSServers = (sourceValue == null ? null : sourceValue.maxNumberOfRDSServers);
         Integer destinationMaxNumberOfRDSServers = (destinationValue == null ? null : destinationValue.maxNumberOfRDSServers);
         if (!DiffUtil.equals(sourceMaxNumberOfRDSServers, destinationMaxNumberOfRDSServers)) {
            changeList.add(new ChangeDescription(
                  this.cNameMaxNumberOfRDSServers,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(sourceMaxNumberOfRDSServers),
                  DiffUtil.objectToString(destinationMaxNumberOfRDSServers)));
         }
         return changeList;
      }
   }



   /**
    * Maps RDSServerNamingSettings members between string member names, the DAL and queries; member
    * names carry the optional prefix given at construction.
    */
   public static class RDSServerNamingSettingsUtil implements
         ServerUtil<RDSServerNamingSettings> {

      /* Member name prefix */
      private final String prefix;

      /* Member names */
      private final String cNameNamingMethod;
      private final String cNamePatternNamingSettings;

      private final PatternNamingSettingsUtil patternNamingSettingsUtil;

      /**
       * Constructor for the RDSServerNamingSettings class server util
       */
      public RDSServerNamingSettingsUtil() {
         this(null);
      }

      /**
       * A null prefix gives bare member names; otherwise names are dotted, e.g. prefix "a" gives
       * "a.namingMethod" and the nested util gets "a.patternNamingSettings".
       */
      public RDSServerNamingSettingsUtil(String prefixName) {
         if (prefixName == null) {
            prefix = "";
         } else {
            prefix = prefixName + ".";
         }
         cNameNamingMethod = prefix
               + "namingMethod";
         cNamePatternNamingSettings = prefix
               + "patternNamingSettings";

         // The nested util is built with the full dotted name of this member, so its own prefix
         // ends in "patternNamingSettings." and child names nest below it.
         patternNamingSettingsUtil = new PatternNamingSettingsUtil(
               cNamePatternNamingSettings);
      }

      public String getPrefix() {
         return prefix;
      }

      /* Methods for setting POJO members */

      public void setNamingMethod(RDSServerNamingSettings typedef,
            Object memberVal) {
         // namingMethod can never be cleared to null; patternNamingSettings, by contrast, may be
         // set to null.
         if (memberVal == null) {
            throw FaultUtil.createInvalidArgument(cNameNamingMethod,
                  "A null value is invalid.");
         } else if (memberVal instanceof String) {
            typedef.namingMethod = (String) memberVal;
         } else {
            throw FaultUtil.createInvalidType(cNameNamingMethod, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setPatternNamingSettings(RDSServerNamingSettings typedef,
            Object memberVal) {
         if (memberVal == null) {
            typedef.patternNamingSettings = null;
         } else if (memberVal instanceof PatternNamingSettings) {
            typedef.patternNamingSettings = (PatternNamingSettings) memberVal;
         } else {
            throw FaultUtil.createInvalidType(cNamePatternNamingSettings,
                  PatternNamingSettings.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setMember(RDSServerNamingSettings typedef, String memberName,
            Object memberVal, boolean isDefaultUsed) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         } else if (memberName.equals(cNameNamingMethod)) {
            // A namingMethod value sent through update() is refused: update() always passes
            // isDefaultUsed as true, so this member can only be filled from the DAL in read().
            if (isDefaultUsed) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update read-only member.");
            }
            setNamingMethod(typedef, memberVal);
         } else if (memberName.equals(cNamePatternNamingSettings)) {
            setPatternNamingSettings(typedef, memberVal);
         } else if (memberName.startsWith(patternNamingSettingsUtil.getPrefix())) {
            if (typedef.patternNamingSettings == null) {
               typedef.patternNamingSettings = new PatternNamingSettings();
            }
            patternNamingSettingsUtil.setMember(typedef.patternNamingSettings,
                  memberName, memberVal, isDefaultUsed);
         } else if (isDefaultUsed) {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Invalid member name.");
         }
      }

      public void update(RDSServerNamingSettings typedef,
            Map<String, Object> updateSet) {
         // Members are applied one by one and validation runs only after all of them, so a set of
         // entries that is consistent only as a whole still passes.
         for (Map.Entry<String, Object> entry : updateSet.entrySet()) {
            setMember(typedef, entry.getKey(), entry.getValue(), true);
         }
         validate(typedef);
      }

      @Override
      public Class<RDSServerNamingSettings> getDataObjectClass() {
         return RDSServerNamingSettings.class;
      }

      @Override
      public RDSServerNamingSettings create() {
         return new RDSServerNamingSettings();
      }

      /* Method to read from DAL into POJO */
      @Override
      public void read(RDSServerNamingSettings typedef,
            DALEntityDefinition entityDef, DALPartialObject value) {
         // The raw Set cast is needed because entrySet returns an untyped set; each entry is
         // applied with isDefaultUsed false, so read-only members can be loaded here.
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entityDef.entrySet(value)) {
            String memberName = entry.getKey();
            Object memberVal = entry.getValue();
            setMember(typedef, memberName, memberVal, false);
         }
      }

      /* Method to write POJO to DAL */
      @Override
      public void write(RDSServerNamingSettings typedef,
            DALEntityDefinition entityDef, DALPartialObject value) {
         // namingMethod is written only when the entity definition declares that attribute, so an
         // entity without it is left untouched.
         if (entityDef.getAttrDefn(cNameNamingMethod) != null) {
            entityDef.setInPartialObject(value, cNameNamingMethod,
                  typedef.namingMethod);
         }
         // A null nested object writes nothing for its members rather than clearing them in the
         // DAL.
         if (typedef.patternNamingSettings != null) {
            patternNamingSettingsUtil.write(typedef.patternNamingSettings,
                  entityDef, value);
         }
      }

      /* Method to validate a query on a member */
      @Override
      public Object checkForQuery(String memberName, Object memberVal) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         } else if (memberName.equals(cNameNamingMethod)) {
            // A null memberVal casts without a fault and is returned as null; only a non-String
            // value raises the type fault.
            try {
               return (String) memberVal;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                     "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNamePatternNamingSettings)) {
            // The whole nested object cannot be a query term; queries must name one of its dotted
            // members instead.
            throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot query on complex member.");
         } else if (memberName.startsWith(patternNamingSettingsUtil.getPrefix())) {
            return patternNamingSettingsUtil.checkForQuery(memberName,
                  memberVal);
         } else {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Invalid member name.");
         }
      }

      /* Method to get the Class type of a given member */
      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         } else if (memberName.equals(cNameNamingMethod)) {
            return String.class;
         } else if (memberName.equals(cNamePatternNamingSettings)) {
            return PatternNamingSettings.class;
         } else if (memberName.startsWith(patternNamingSettingsUtil.getPrefix())) {
            return patternNamingSettingsUtil.getClass(memberName);
         } else {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Invalid member name.");
         }
      }

      /* Method to validate the object state for required members */
      public void validate(RDSServerNamingSettings typeDef) {
         // namingMethod must be one of the RDSServerNaming values; a null value reaches this check
         // as well.
         if (!RDSServerNaming.contains(typeDef.namingMethod)) {
            throw FaultUtil.createInvalidArgument(cNameNamingMethod,
                  "Invalid value for member");
         }
         // Nested settings are checked only when present; the next check makes them required when
         // the method is "PATTERN".
         if (typeDef.patternNamingSettings != null) {
            patternNamingSettingsUtil.validate(typeDef.patternNamingSettings);
         }
         // This runs after the method check, so a bad method is reported before a missing pattern
         // object.
         if (typeDef.patternNamingSettings == null
               && "PATTERN".equals(typeDef.namingMethod)) {
            throw FaultUtil.createInvalidArgument(cNamePatternNamingSettings,
                  "A null value is invalid.");
         }
      }

      @Override
      public List<ChangeDescription> diff(RDSServerNamingSettings lhs,
            RDSServerNamingSettings rhs) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         /* Perform diff on namingMethod */
         String lhsNamingMethod = (lhs == null) ? null : lhs.namingMethod;
         String rhsNamingMethod = (rhs == null) ? null : rhs.namingMethod;
         // A null lhs or rhs counts as all members null, so diffing against a missing object
         // reports each set member as a change.
         if (!DiffUtil.equals(lhsNamingMethod, rhsNamingMethod)) {
            changes.add(new ChangeDescription(cNameNamingMethod,
                  ChangeType.MODIFY,
                  DiffUtil.objectToString(lhsNamingMethod),
                  DiffUtil.objectToString(rhsNamingMethod)));
         }

         /* Perform diff on patternNamingSettings */
         PatternNamingSettings lhsPatternNamingSettings = (lhs == null) ? null
               : lhs.patternNamingSettings;
         PatternNamingSettings rhsPatternNamingSettings = (rhs == null) ? null
               : rhs.patternNamingSettings;
         // Nested changes are appended after the namingMethod change and carry the nested util's
         // dotted names.
         changes.addAll(patternNamingSettingsUtil.diff(lhsPatternNamingSettings,
               rhsPatternNamingSettings));
         return changes;
      }

   }


   /**
    * Same member handling as RDSServerNamingSettingsUtil but for RDSServerNamingSpec, except that
    * namingMethod is writable through update().
    */
   public static class RDSServerNamingSpecUtil implements
         ServerUtil<RDSServerNamingSpec> {

      /* Member name prefix */
      private final String prefix;

      /* Member names */
      private final String cNameNamingMethod;
      private final String cNamePatternNamingSettings;

      private final PatternNamingSettingsUtil patternNamingSettingsUtil;

      /**
       * Constructor for the RDSServerNamingSpec class server util
       */
      public RDSServerNamingSpecUtil() {
         this(null);
      }

      public RDSServerNamingSpecUtil(String prefixName) {
         if (prefixName == null) {
            prefix = "";
         } else {
            prefix = prefixName + ".";
         }
         cNameNamingMethod = prefix
               + "namingMethod";
         cNamePatternNamingSettings = prefix
               + "patternNamingSettings";

         patternNamingSettingsUtil = new PatternNamingSettingsUtil(
               cNamePatternNamingSettings);
      }

      public String getPrefix() {
         return prefix;
      }

      /* Methods for setting POJO members */

      public void setNamingMethod(RDSServerNamingSpec typedef,
            Object memberVal) {
         if (memberVal == null) {
            throw FaultUtil.createInvalidArgument(cNameNamingMethod,
                  "A null value is invalid.");
         } else if (memberVal instanceof String) {
            typedef.namingMethod = (String) memberVal;
         } else {
            throw FaultUtil.createInvalidType(cNameNamingMethod, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setPatternNamingSettings(RDSServerNamingSpec typedef,
            Object memberVal) {
         if (memberVal == null) {
            typedef.patternNamingSettings = null;
         } else if (memberVal instanceof PatternNamingSettings) {
            typedef.patternNamingSettings = (PatternNamingSettings) memberVal;
         } else {
            throw FaultUtil.createInvalidType(cNamePatternNamingSettings,
                  PatternNamingSettings.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setMember(RDSServerNamingSpec typedef, String memberName,
            Object memberVal, boolean isDefaultUsed) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         } else if (memberName.equals(cNameNamingMethod)) {
            // Unlike the settings util, no read-only check here: update() may change namingMethod
            // on a spec.
            setNamingMethod(typedef, memberVal);
         } else if (memberName.equals(cNamePatternNamingSettings)) {
            setPatternNamingSettings(typedef, memberVal);
         } else if (memberName.startsWith(patternNamingSettingsUtil.getPrefix())) {
            if (typedef.patternNamingSettings == null) {
               typedef.patternNamingSettings = new PatternNamingSettings();
            }
            patternNamingSettingsUtil.setMember(typedef.patternNamingSettings,
                  memberName, memberVal, isDefaultUsed);
         } else if (isDefaultUsed) {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Invalid member name.");
         }
      }

      public void update(RDSServerNamingSpec typedef,
            Map<String, Object> updateSet) {
         for (Map.Entry<String, Object> entry : updateSet.entrySet()) {
            setMember(typedef, entry.getKey(), entry.getValue(), true);
         }
         validate(typedef);
      }

      @Override
      public Class<RDSServerNamingSpec> getDataObjectClass() {
         return RDSServerNamingSpec.class;
      }

      @Override
      public RDSServerNamingSpec create() {
         return new RDSServerNamingSpec();
      }

      /* Method to read from DAL into POJO */
      @Override
      public void read(RDSServerNamingSpec typedef,
            DALEntityDefinition entityDef, DALPartialObject value) {
         // The raw Set cast is needed because entrySet returns an untyped set; entries are applied
         // with isDefaultUsed false.
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entityDef.entrySet(value)) {
            String memberName = entry.getKey();
            Object memberVal = entry.getValue();
            setMember(typedef, memberName, memberVal, false);
         }
      }

      /* Method to write POJO to DAL */
      @Override
      public void write(RDSServerNamingSpec typedef,
            DALEntityDefinition entityDef, DALPartialObject value) {
         // namingMethod is written only when the entity definition declares that attribute.
         if (entityDef.getAttrDefn(cNameNamingMethod) != null) {
            entityDef.setInPartialObject(value, cNameNamingMethod,
                  typedef.namingMethod);
         }
         if (typedef.patternNamingSettings != null) {
            patternNamingSettingsUtil.write(typedef.patternNamingSettings,
                  entityDef, value);
         }
      }

      /* Method to validate a query on a member */
      @Override
      public Object checkForQuery(String memberName, Object memberVal) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         } else if (memberName.equals(cNameNamingMethod)) {
            // A null memberVal is returned as null; only a non-String value raises the type fault.
            try {
               return (String) memberVal;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                     "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNamePatternNamingSettings)) {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot query on complex member.");
         } else if (memberName.startsWith(patternNamingSettingsUtil.getPrefix())) {
            return patternNamingSettingsUtil.checkForQuery(memberName,
                  memberVal);
         } else {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Invalid member name.");
         }
      }

      /* Method to get the Class type of a given member */
      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         } else if (memberName.equals(cNameNamingMethod)) {
            return String.class;
         } else if (memberName.equals(cNamePatternNamingSettings)) {
            return PatternNamingSettings.class;
         } else if (memberName.startsWith(patternNamingSettingsUtil.getPrefix())) {
            return patternNamingSettingsUtil.getClass(memberName);
         } else {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Invalid member name.");
         }
      }

      /* Method to validate the object state for required members */
      public void validate(RDSServerNamingSpec typeDef) {
         // namingMethod must be one of the RDSServerNaming values, and "PATTERN" also needs nested
         // settings.
         if (!RDSServerNaming.contains(typeDef.namingMethod)) {
            throw FaultUtil.createInvalidArgument(cNameNamingMethod,
                  "Invalid value for member");
         }
         if (typeDef.patternNamingSettings != null) {
            patternNamingSettingsUtil.validate(typeDef.patternNamingSettings);
         }
         if (typeDef.patternNamingSettings == null
               && "PATTERN".equals(typeDef.namingMethod)) {
            throw FaultUtil.createInvalidArgument(cNamePatternNamingSettings,
                  "A null value is invalid.");
         }
      }

      @Override
      public List<ChangeDescription> diff(RDSServerNamingSpec lhs,
            RDSServerNamingSpec rhs) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         /* Perform diff on namingMethod */
         String lhsNamingMethod = (lhs == null) ? null : lhs.namingMethod;
         String rhsNamingMethod = (rhs == null) ? null : rhs.namingMethod;
         // A null lhs or rhs counts as all members null, so every set member is reported as
         // changed.
         if (!DiffUtil.equals(lhsNamingMethod, rhsNamingMethod)) {
            changes.add(new ChangeDescription(cNameNamingMethod,
                  ChangeType.MODIFY,
                  DiffUtil.objectToString(lhsNamingMethod),
                  DiffUtil.objectToString(rhsNamingMethod)));
         }

         /* Perform diff on patternNamingSettings */
         PatternNamingSettings lhsPatternNamingSettings = (lhs == null) ? null
               : lhs.patternNamingSettings;
         PatternNamingSettings rhsPatternNamingSettings = (rhs == null) ? null
               : rhs.patternNamingSettings;
         changes.addAll(patternNamingSettingsUtil.diff(lhsPatternNamingSettings,
               rhsPatternNamingSettings));
         return changes;
      }

   }
   
   /**
    * Utility class for SpaceReclamationSettings.
    * 
    * It is instanced because of the parameterized prefix,
    * thus, one must create an instance of this
    * class to use it.
    */
   public static class SpaceReclamationSettingsUtil implements ServerUtil<SpaceReclamationSettings> {
      /////////////////////////
      // Private Data Fields //
      /////////////////////////

      private final String prefix;
      private final String cNameReclaimVmDiskSpace;
      private final String cNameReclamationThresholdGB;
      private final String cNameBlackoutTimes;

      public static final boolean DEFAULT_RECLAIM_VM_DISK_SPACE = false;
      public static final long DEFAULT_RECLAMATION_THRESHOLD_GB = 1L;

      //////////////////
      // Constructors //
      //////////////////

      public SpaceReclamationSettingsUtil() {
         this(null);
      }

      /**
       * A null prefix gives bare member names such as "reclaimVmDiskSpace"; a prefix "a" gives
       * "a.reclaimVmDiskSpace". Every member name check in this class compares against these
       * prefixed names, so callers must pass fully qualified names.
       */
      public SpaceReclamationSettingsUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         // These names must stay in step with the attribute names used by the DAL entity
         // definition, because read, write, checkForQuery and getClass all match on them exactly.
         cNameReclaimVmDiskSpace = this.prefix + "reclaimVmDiskSpace";
         cNameReclamationThresholdGB = this.prefix
            + "reclamationThresholdGB";
         cNameBlackoutTimes     = this.prefix + "blackoutTimes";
      }

      //////////////////////////
      // Public Util Methods //
      //////////////////////////

      public String getPrefix() {
         return this.prefix;
      }
      
      public List<BlackoutTime> getBlackoutTimes(SpaceReclamationSettings p) {
         List<BlackoutTime> blackoutTimes = new ArrayList<>();
         // A null array reads as an empty list, which is also what write hands to the store for an
         // absent blackout list.
         if (p.blackoutTimes == null) {
            return blackoutTimes;
         }
         for (BlackoutTime b: p.blackoutTimes) {
            blackoutTimes.add(b);
         }
         return blackoutTimes;
      }      

      /**
       * Sets reclaimVmDiskSpace for this SpaceReclamationSettings data object.
       * 
       * @param p The current SpaceReclamationSettings data object
       * @param obj The Object to set.
       * @throw NPE if p is null.
       */
      public void setReclaimVmDiskSpace(SpaceReclamationSettings p, Object obj) {
         // Null is rejected here even though write may store a null flag; a store that yields a
         // null for this member makes read fault, because read calls setMember.
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameReclaimVmDiskSpace, "A null value is invalid.");
         }
         if (obj instanceof Boolean) {
            p.reclaimVmDiskSpace = (Boolean)obj;
         } else {
            throw FaultUtil.createInvalidType(cNameReclaimVmDiskSpace, Boolean.class,
                        "Invalid argument type for this member.");
         }
      }

      /**
       * Sets reclamationThresholdGB for this SpaceReclamationSettings data object.
       * 
       * @param p The current SpaceReclamationSettings data object
       * @param obj The Object to set.
       * @throw NPE if p is null.
       */
      public void setReclamationThresholdGB(SpaceReclamationSettings p, Object obj) {
         // Unlike the flag, the threshold may be cleared to null; validate then rejects that only
         // when reclamation is enabled.
         if (obj == null) {
            p.reclamationThresholdGB = null;
         } else if (obj instanceof Long) {
            p.reclamationThresholdGB = (Long)obj;
         } else {
            throw FaultUtil.createInvalidType(cNameReclamationThresholdGB, Long.class,
                        "Invalid argument type for this member.");
         }
      }

      /**
       * Sets blackoutTimes for this SpaceReclamationSettings data object.  This implementation of
       * set[X] accepts either a List or an array of BlackoutTime.
       * 
       * @param p The current SpaceReclamationSettings data object
       * @param obj The Object to set.
       * @throw NPE if p is null.
       */
      @SuppressWarnings("unchecked")
      public void setBlackoutTimes(SpaceReclamationSettings p, Object obj) {
         if (obj == null) {
            p.blackoutTimes = null;
         } else if (obj instanceof List<?>) {
            // Lists are routed to the typed overload so that an empty list is normalised to null,
            // while an array is stored as given, even when its length is zero.
            setBlackoutTimes(p, (List<BlackoutTime>)obj);
         } else if (obj instanceof BlackoutTime []) {
            p.blackoutTimes = (BlackoutTime []) obj;
         } else {
            throw FaultUtil.createInvalidType(cNameBlackoutTimes, BlackoutTime[].class,
            "Invalid argument type for this member.");
         }
         
      }
      
      public void setBlackoutTimes(SpaceReclamationSettings p, List<BlackoutTime> blackouts) {
         // An empty list is stored as null rather than as a zero-length array, so reading it back
         // through getBlackoutTimes gives an empty list either way.
         if (blackouts == null || blackouts.isEmpty()) {
            p.blackoutTimes = null;
            return;
         }
         // The array is sized from the list and filled in iteration order; the list elements
         // themselves are shared, not copied.
         p.blackoutTimes = new BlackoutTime[blackouts.size()];
         int i = 0;
         for(BlackoutTime b : blackouts) {
            p.blackoutTimes[i] = b;
            i++;
         }
      }
      
      /**
       * Will set values in the spaceReclamationSettings based on which one was passed in.
       * 
       * @param spaceReclamationSettings The current SpaceReclamationSettings data object.
       * @param member A String representing which member to set, must match
       *               one of the constants found in the class or must match
       *               the name of a member of the SpaceReclamationSettings class exactly
       * @param value The value to update it with.
       * @param throwIfUnknown If true throw an unknown member fault, other-wise just ignore it.
       * @throws NullPointerException If spaceReclamationSettings is null.
       * An invalid argument fault is thrown if member is null, or if it cannot be matched
       * to an existing field name of the SpaceReclamationSettings class and throwIfUnknown is true.
       */
      public void setMember(SpaceReclamationSettings spaceReclamationSettings, String member,
      Object value, boolean throwIfUnknown) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (member.equals(cNameReclaimVmDiskSpace)) {
            setReclaimVmDiskSpace(spaceReclamationSettings, value);
         } else if (member.equals(cNameReclamationThresholdGB)) {
            setReclamationThresholdGB(spaceReclamationSettings, value);
         } else if (member.equals(cNameBlackoutTimes)) {
            setBlackoutTimes(spaceReclamationSettings, value);
         } else if (throwIfUnknown) {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }

      /**
       * Will convert a map of members to set to their corresponding values
       * into a call to setMember.
       * 
       * This will perform a validation against the members of the SpaceReclamationSettings
       * data object before this method returns.
       * 
       * @param spaceReclamationSettings The current SpaceReclamationSettings data object.
       * @param members A Map of string member names, to Objects to be set using the members
       *        as a key.
       * @throw NPE if spaceReclamationSettings or members is null.
       * A fault is thrown if there is a bad value.
       */
      public void update(SpaceReclamationSettings spaceReclamationSettings, Map<String, Object> members) {
         for (Entry<String, Object> e: members.entrySet()) {
            setMember(spaceReclamationSettings, e.getKey(), e.getValue(), true);
         }
         // Validation runs once after all members are applied, so the order of map entries does
         // not affect cross-field rules such as the threshold requirement.
         validate(spaceReclamationSettings);
      }

      /////////////////
      // DAL Methods //
      /////////////////

      @Override
      public Class<SpaceReclamationSettings> getDataObjectClass() {
         return SpaceReclamationSettings.class;
      }      

      @Override
      public SpaceReclamationSettings create() { 
         return new SpaceReclamationSettings(); 
      }

      @SuppressWarnings("unchecked")
      @Override
      public void read(SpaceReclamationSettings value, DALEntityDefinition defn, DALObjectStore.DALPartialObject partialObj) {
         Set<Entry<String, Object>> members = (Set<Entry<String, Object>>) (Set<?>) defn.entrySet(partialObj);
         for (Entry<String, Object> e: members) {
            // Unknown attribute names are ignored during a read so that a definition holding other
            // entity members does not fault; update, by contrast, faults on them.
            setMember(value, e.getKey(), e.getValue(), false);
         }
      }

      @Override
      public void write(SpaceReclamationSettings value, DALEntityDefinition defn, DALObjectStore.DALPartialObject partialObj) {
         // Each member is written only when the definition declares its attribute, so a definition
         // without one of these names is left untouched for it.
         if (defn.getAttrDefn(cNameReclaimVmDiskSpace) != null) {
            defn.setInPartialObject(partialObj, cNameReclaimVmDiskSpace, value.reclaimVmDiskSpace);
         }
         if (defn.getAttrDefn(cNameReclamationThresholdGB) != null) {
            defn.setInPartialObject(partialObj, cNameReclamationThresholdGB, value.reclamationThresholdGB);
         }
         if (defn.getAttrDefn(cNameBlackoutTimes) != null) {
            defn.setInPartialObject(partialObj, cNameBlackoutTimes, getBlackoutTimes(value));
         }
      }

      @Override
      public Object checkForQuery(String queryFieldName, Object value) {
         if (queryFieldName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (queryFieldName.equals(cNameReclaimVmDiskSpace)) {
            // An unboxing of a null value throws NullPointerException here, not
            // ClassCastException, so a null query value is not turned into a type fault.
            try {
               return ((Boolean)value).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(queryFieldName, Boolean.class,
                           "Invalid argument type for this member.");
            }
         }
         if (queryFieldName.equals(cNameReclamationThresholdGB)) {
            try {
               return (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(queryFieldName, Long.class,
                           "Invalid argument type for this member.");
            }
         }
         if (queryFieldName.equals(cNameBlackoutTimes)) {
            List<BlackoutTime> blackOutTimes = new ArrayList<BlackoutTime>(); 
            // A null value is queried as an empty list.
            if (value == null) {
               return blackOutTimes; 
            }
            try {
               BlackoutTime [] ids = (BlackoutTime [])value;
               for (BlackoutTime b: ids) {
                  blackOutTimes.add(b);
               }
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(queryFieldName, BlackoutTime[].class,
                           "Invalid argument type for this member.");
            }
            return blackOutTimes;
         }
         throw FaultUtil.createInvalidArgument(queryFieldName, "Invalid member name.");
      }
      
      @Override
      public Class<?> getClass(String member) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (member.equals(cNameReclaimVmDiskSpace)) {
            return Boolean.class;
         }
         if (member.equals(cNameReclamationThresholdGB)) {
            return Long.class;
         }
         if (member.equals(cNameBlackoutTimes)) {
            return BlackoutTime[].class;
         }
         throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
      }
      
      /////////////////////
      // Validate Method //
      /////////////////////

      /**
       * This Validate method is called after an update
       * to verify all required fields are set.  It also
       * validates range and value restrictions
       * on inner members of the data object.
       * 
       * If reclaimVmDiskSpace is true and reclamationThresholdGB
       * is null an exception will be thrown.
       * 
       * 
       * @param p The current SpaceReclamationSettings data object
       * @throws NullPointerException If p is null.
       * A fault is thrown if there is some bad value or if p is missing a field 
       * that is required.
       */
      public void validate(SpaceReclamationSettings p) {
         // A non-null threshold is never equal to the empty string, so only the sign test can
         // reject it; zero passes and any negative value such as -1 faults.
         if (p.reclamationThresholdGB != null && !"".equals(p.reclamationThresholdGB) && p.reclamationThresholdGB < 0) {
            throw FaultUtil.createInvalidArgument(cNameReclamationThresholdGB, "Invalid value for member");
         }
         
         // Unboxing reclaimVmDiskSpace throws NullPointerException when that field is null and the
         // threshold is also null; the threshold is required only when reclamation is turned on.
         if (p.reclamationThresholdGB == null && p.reclaimVmDiskSpace) {
            throw FaultUtil.createInvalidArgument(cNameReclamationThresholdGB, "A null value is invalid.");
         }
         
         if (p.blackoutTimes!= null) {
            for (int i = 0 ; i < p.blackoutTimes.length; i++) {
               // Each blackout time is validated under an indexed name, so the third entry of a
               // "storage"-prefixed object reports as
               // "storage.spaceReclamationSettings.blackoutTimes[2]".
               BlackoutTimeUtil bu = new BlackoutTimeUtil(cNameBlackoutTimes + "[" + i +"]");
               bu.validate(p.blackoutTimes[i]);
            }
         }
      }
      
      /////////////////
      // Diff Method //
      /////////////////
      /**
       * This method will create as series of ChangeDescriptions for
       * reclaimVmDiskSpace and reclamationThresholdGB if they have changed
       * from one SpaceReclamationSettings to another.
       * 
       * @param p The current SpaceReclamationSettings data object
       * @param cmp The spaceReclamationSettings object to check against.
       */
      @Override
      public List<ChangeDescription> diff(SpaceReclamationSettings p, SpaceReclamationSettings cmp) {
         List<ChangeDescription> differences = new ArrayList<ChangeDescription>();

         // A null object on either side is treated as having all members null, so diffing against
         // null reports every non-null member as modified.
         Boolean newValueReclaimVmDiskSpace = (p == null) ? null :  p.reclaimVmDiskSpace;
         Boolean cmpValueReclaimVmDiskSpace = (cmp == null) ? null : cmp.reclaimVmDiskSpace;
         if (!DiffUtil.equals(newValueReclaimVmDiskSpace, cmpValueReclaimVmDiskSpace)) {
            differences.add(new ChangeDescription(cNameReclaimVmDiskSpace, ChangeDescription.ChangeType.MODIFY,
                            DiffUtil.objectToString(newValueReclaimVmDiskSpace), DiffUtil.objectToString(cmpValueReclaimVmDiskSpace)));
         }

         Long newValueReclamationThresholdGB = (p == null) ? null : p.reclamationThresholdGB;
         Long cmpValueReclamationThresholdGB = (cmp == null) ? null : cmp.reclamationThresholdGB;
         if (!DiffUtil.equals(newValueReclamationThresholdGB, cmpValueReclamationThresholdGB)) {
            differences.add(new ChangeDescription(cNameReclamationThresholdGB, ChangeDescription.ChangeType.MODIFY,
                            DiffUtil.objectToString(newValueReclamationThresholdGB), DiffUtil.objectToString(cmpValueReclamationThresholdGB)));
         }
         return differences;
      }
   }


   /**
    * Utility class for ViewComposerStorageSettings.
    * 
    * It is instanced because of the parameterized prefix,
    * thus, one must create an instance of this
    * class to use it.
    */
   public static class ViewComposerStorageSettingsUtil implements ServerUtil<ViewComposerStorageSettings> {
      /////////////////////////
      // Private Data Fields //
      /////////////////////////

      private final String prefix;
      private final String cNameUseSeparateDatastoresReplicaAndOSDisks;
      private final String cNameReplicaDiskDatastore;
      private final String cNameUseNativeSnapshots;
      private final String cNameSpaceReclamationSettings;

      private final SpaceReclamationSettingsUtil spaceReclamationSettingsUtil;

      public static final boolean DEFAULT_USE_SEPARATE_DATASTORES_REPLICA_AND_OS_DISKS = false;
      public static final boolean DEFAULT_USE_NATIVE_SNAPSHOTS = false;

      //////////////////
      // Constructors //
      //////////////////

      public ViewComposerStorageSettingsUtil() {
         this(null);
      }

      public ViewComposerStorageSettingsUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         cNameUseSeparateDatastoresReplicaAndOSDisks = this.prefix +
            "useSeparateDatastoresReplicaAndOSDisks";
         cNameReplicaDiskDatastore     = this.prefix + "replicaDiskDatastore";
         cNameUseNativeSnapshots       = this.prefix + "useNativeSnapshots";
         cNameSpaceReclamationSettings = this.prefix + "spaceReclamationSettings";

         // The nested util gets this object's full member name as its prefix, so nested names look
         // like "x.spaceReclamationSettings.reclamationThresholdGB" when the prefix is "x".
         spaceReclamationSettingsUtil  = new SpaceReclamationSettingsUtil(cNameSpaceReclamationSettings); 
      }

      //////////////////////////
      // Public Util Methods //
      //////////////////////////

      public String getPrefix() {
         return this.prefix;
      }
      
      /**
       * Sets useSeparateDatastoresReplicaAndOSDisks for this ViewComposerStorageSettings data object.
       * 
       * @param p The current ViewComposerStorageSettings data object
       * @param obj The Object to set.
       * @throw NPE if p is null.
       */
      public void setUseSeparateDatastoresReplicaAndOSDisks(ViewComposerStorageSettings p, Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameUseSeparateDatastoresReplicaAndOSDisks, "A null value is invalid.");
         }
         if (obj instanceof Boolean) {
            p.useSeparateDatastoresReplicaAndOSDisks = (Boolean)obj;
         } else {
            throw FaultUtil.createInvalidType(cNameUseSeparateDatastoresReplicaAndOSDisks, Boolean.class,
                        "Invalid argument type for this member.");
         }
      }

      /**
       * Sets replicaDiskDatastore for this ViewComposerStorageSettings data object.
       * 
       * @param p The current ViewComposerStorageSettings data object
       * @param obj The Object to set.
       * @throw NPE if p is null.
       */
      public void setReplicaDiskDatastore(ViewComposerStorageSettings p, Object obj) {
         if (obj == null) {
            p.replicaDiskDatastore = null;
         } else if (obj instanceof DatastoreId) {
            p.replicaDiskDatastore = (DatastoreId)obj;
         } else {
            throw FaultUtil.createInvalidType(cNameReplicaDiskDatastore, DatastoreId.class,
                        "Invalid argument type for this member.");
         }
      }

      /**
       * Sets useNativeSnapshots for this ViewComposerStorageSettings data object.
       * 
       * @param p The current ViewComposerStorageSettings data object
       * @param obj The Object to set.
       * @throw NPE if p is null.
       */
      public void setUseNativeSnapshots(ViewComposerStorageSettings p, Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameUseNativeSnapshots, "A null value is invalid.");
         }

         if (obj instanceof Boolean) {
            p.useNativeSnapshots = (Boolean)obj;
         } else {
            throw FaultUtil.createInvalidType(cNameUseNativeSnapshots, Boolean.class,
                        "Invalid argument type for this member.");
         }
      }

      /**
       * Sets spaceReclamationSettings for this ViewComposerStorageSettings data object.
       * 
       * @param p The current ViewComposerStorageSettings data object
       * @param obj The Object to set.
       * @throw NPE if p is null.
       */
      public void setSpaceReclamationSettings(ViewComposerStorageSettings p, Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameSpaceReclamationSettings, "A null value is invalid.");
         }
         if (obj instanceof SpaceReclamationSettings) {
            p.spaceReclamationSettings = (SpaceReclamationSettings)obj;
         } else {
            throw FaultUtil.createInvalidType(cNameSpaceReclamationSettings, SpaceReclamationSettings.class,
                        "Invalid argument type for this member.");
         }
      }

      /**
       * Will set values in the viewComposerStorageSettings based on which one was passed in.
       * 
       * @param viewComposerStorageSettings The current ViewComposerStorageSettings data object.
       * @param member A String representing which member to set, must match
       *               one of the constants found in the class or must match
       *               the name of a member of the ViewComposerStorageSettings class exactly
       *               or must match the name of a member of a class in its nested class exactly.
       * @param value The value to update it with.
       * @param throwIfUnknown If true throw an unknown member fault, other-wise just ignore it.
       * @throws NullPointerException If viewComposerStorageSettings is null.
       * An invalid argument fault is thrown if member is null, or if it cannot be matched
       * to an existing field name of the ViewComposerStorageSettings class or a nested class
       * and throwIfUnknown is true.
       */
      public void setMember(ViewComposerStorageSettings viewComposerStorageSettings, String member,
      Object value, boolean throwIfUnknown) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (member.equals(cNameUseSeparateDatastoresReplicaAndOSDisks)) {
            setUseSeparateDatastoresReplicaAndOSDisks(viewComposerStorageSettings, value);
         } else if (member.equals(cNameReplicaDiskDatastore)) {
            setReplicaDiskDatastore(viewComposerStorageSettings, value);
         } else if (member.equals(cNameUseNativeSnapshots)) {
            setUseNativeSnapshots(viewComposerStorageSettings, value);
         } else if (member.equals(cNameSpaceReclamationSettings)) {
            // The exact member name is tested before the prefix test; otherwise a whole
            // SpaceReclamationSettings value would be sent to the nested util and rejected as an
            // unknown name.
            setSpaceReclamationSettings(viewComposerStorageSettings, value);
         } else if (member.startsWith(spaceReclamationSettingsUtil.getPrefix())) {
            // When making a sub call, make sure to check for null and,
            // if it is null, initialize it with an empty version of
            // that sub-data-object
            if (viewComposerStorageSettings.spaceReclamationSettings == null) {
               // A nested member set on an object without reclamation settings creates an empty
               // settings object first, whose fields then stay at their constructor defaults.
               viewComposerStorageSettings.spaceReclamationSettings =
                  new SpaceReclamationSettings();
            }

            // throwIfUnknown is passed through so an unknown nested name behaves the same as an
            // unknown top-level name.
            spaceReclamationSettingsUtil.setMember(
               viewComposerStorageSettings.spaceReclamationSettings,
               member, value, throwIfUnknown);
         } else if (throwIfUnknown) {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }

      /**
       * Will convert a map of members to set to their corresponding values
       * into a call to setMember.
       * 
       * This will perform a validation against the members of the ViewComposerStorageSettings
       * data object before this method returns.
       * 
       * @param viewComposerStorageSettings The current ViewComposerStorageSettings data object.
       * @param members A Map of string member names, to Objects to be set using the members
       *        as a key.
       * @throw NPE if viewComposerStorageSettings or members is null.
       * A fault is thrown if there is a bad value.
       */
      public void update(ViewComposerStorageSettings viewComposerStorageSettings, Map<String, Object> members) {
         // Every key must be a known member name here, because setMember is called with
         // throwIfUnknown set to true.
         for (Entry<String, Object> e: members.entrySet()) {
            setMember(viewComposerStorageSettings, e.getKey(), e.getValue(), true);
         }
         validate(viewComposerStorageSettings);
      }

      /////////////////
      // DAL Methods //
      /////////////////

      @Override
      public Class<ViewComposerStorageSettings> getDataObjectClass() {
         return ViewComposerStorageSettings.class;
      }      

      @Override
      public ViewComposerStorageSettings create() { 
         return new ViewComposerStorageSettings(); 
      }

      @SuppressWarnings("unchecked")
      @Override
      public void read(ViewComposerStorageSettings value, DALEntityDefinition defn, DALObjectStore.DALPartialObject partialObj) {
         Set<Entry<String, Object>> members = (Set<Entry<String, Object>>) (Set<?>) defn.entrySet(partialObj);
         for (Entry<String, Object> e: members) {
            setMember(value, e.getKey(), e.getValue(), false);
         }
      }

      @Override
      public void write(ViewComposerStorageSettings value, DALEntityDefinition defn, DALObjectStore.DALPartialObject partialObj) {
         // For each simple member
         if (defn.getAttrDefn(cNameUseSeparateDatastoresReplicaAndOSDisks) != null) {
            defn.setInPartialObject(partialObj, cNameUseSeparateDatastoresReplicaAndOSDisks, value.useSeparateDatastoresReplicaAndOSDisks);
         }
         if (defn.getAttrDefn(cNameReplicaDiskDatastore) != null) {
            defn.setInPartialObject(partialObj, cNameReplicaDiskDatastore, value.replicaDiskDatastore);
         }
         if (defn.getAttrDefn(cNameUseNativeSnapshots) != null) {
            defn.setInPartialObject(partialObj, cNameUseNativeSnapshots, value.useNativeSnapshots);
         }

         // For each sub data object
         if (value.spaceReclamationSettings != null) {
            spaceReclamationSettingsUtil.write(value.spaceReclamationSettings, defn, partialObj);
         }
      }

      @Override
      public Object checkForQuery(String queryFieldName, Object value) {
         if (queryFieldName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (queryFieldName.equals(cNameUseSeparateDatastoresReplicaAndOSDisks)) {
            try {
               return ((Boolean)value).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(queryFieldName, Boolean.class,
                           "Invalid argument type for this member.");
            }
         }
         if (queryFieldName.equals(cNameReplicaDiskDatastore)) {
            try {
               return (DatastoreId)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(queryFieldName, DatastoreId.class,
                           "Invalid argument type for this member.");
            }
         }
         if (queryFieldName.equals(cNameUseNativeSnapshots)) {
            try {
               return ((Boolean)value).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(queryFieldName, Boolean.class,
                           "Invalid argument type for this member.");
            }
         }
         if (queryFieldName.equals(cNameSpaceReclamationSettings)) {
            // Only the leaf members of the nested object can be queried; the whole object is
            // rejected by name before the prefix test would forward it.
            throw FaultUtil.createInvalidArgument(queryFieldName, "Cannot query on complex member.");
         }
         // The nested util's prefix ends in ".", so a name merely beginning with
         // "spaceReclamationSettings" but lacking the dot is not forwarded.
         if (queryFieldName.startsWith(spaceReclamationSettingsUtil.getPrefix())) {
            return spaceReclamationSettingsUtil.checkForQuery(queryFieldName, value);
         }
         throw FaultUtil.createInvalidArgument(queryFieldName, "Invalid member name.");
      }

      @Override
      public Class<?> getClass(String member) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (member.equals(cNameUseSeparateDatastoresReplicaAndOSDisks)) {
            return Boolean.class;
         }
         if (member.equals(cNameReplicaDiskDatastore)) {
            return DatastoreId.class;
         }
         if (member.equals(cNameUseNativeSnapshots)) {
            return Boolean.class;
         }
         if (member.equals(cNameSpaceReclamationSettings)) {
            return SpaceReclamationSettings.class;
         }
         if (member.startsWith(spaceReclamationSettingsUtil.getPrefix())) {
            return spaceReclamationSettingsUtil.getClass(member);
         }
         throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
      }
      
      /////////////////////
      // Validate Method //
      /////////////////////

      /**
       * This Validate method is called after an update
       * to verify all required fields are set.  It also
       * validates the nested spaceReclamationSettings.
       * 
       * If useSeparateDatastoresReplicaAndOSDisks is true and replicaDiskDatastore
       * is null an exception will be thrown.
       * 
       * 
       * @param p The current ViewComposerStorageSettings data object
       * @throws NullPointerException If p is null.
       * A fault is thrown if there is some bad value or if p is missing a field 
       * that is required.
       */
      public void validate(ViewComposerStorageSettings p) {
         // Unboxing useSeparateDatastoresReplicaAndOSDisks throws NullPointerException when both
         // it and the datastore are null; the datastore is required only when separate datastores
         // are requested.
         if (p.replicaDiskDatastore == null && p.useSeparateDatastoresReplicaAndOSDisks) {
            throw FaultUtil.createInvalidArgument(cNameReplicaDiskDatastore, "A null value is invalid.");
         }
         // Nested settings are checked only when present; a null nested object is allowed here
         // even though setSpaceReclamationSettings rejects null.
         if (p.spaceReclamationSettings != null) {
            spaceReclamationSettingsUtil.validate(p.spaceReclamationSettings);
         }
      }
      
      /////////////////
      // Diff Method //
      /////////////////
      /**
       * This method will create as series of ChangeDescriptions for every member
       * that has changed from one ViewComposerStorageSettings to another.
       * 
       * For the complex member spaceReclamationSettings the diff method of
       * its util is called; its member names already carry the
       * "spaceReclamationSettings." prefix.
       * 
       * @param p The current ViewComposerStorageSettings data object
       * @param cmp The viewComposerStorageSettings object to check against.
       */
      @Override
      public List<ChangeDescription> diff(ViewComposerStorageSettings p, ViewComposerStorageSettings cmp) {
         List<ChangeDescription> differences = new ArrayList<ChangeDescription>();

         Boolean newValueUseSeparateDatastoresReplicaAndOSDisks = (p == null) ? null :  p.useSeparateDatastoresReplicaAndOSDisks;
         Boolean cmpValueUseSeparateDatastoresReplicaAndOSDisks = (cmp == null) ? null : cmp.useSeparateDatastoresReplicaAndOSDisks;
         if (!DiffUtil.equals(newValueUseSeparateDatastoresReplicaAndOSDisks, cmpValueUseSeparateDatastoresReplicaAndOSDisks)) {
            differences.add(new ChangeDescription(cNameUseSeparateDatastoresReplicaAndOSDisks, ChangeDescription.ChangeType.MODIFY,
                            DiffUtil.objectToString(newValueUseSeparateDatastoresReplicaAndOSDisks), DiffUtil.objectToString(cmpValueUseSeparateDatastoresReplicaAndOSDisks)));
         }

         DatastoreId newValueReplicaDiskDatastore = (p == null) ? null : p.replicaDiskDatastore;
         DatastoreId cmpValueReplicaDiskDatastore = (cmp == null) ? null : cmp.replicaDiskDatastore;
         if (!DiffUtil.equals(newValueReplicaDiskDatastore, cmpValueReplicaDiskDatastore)) {
            differences.add(new ChangeDescription(cNameReplicaDiskDatastore, ChangeDescription.ChangeType.MODIFY,
                            DiffUtil.objectToString(newValueReplicaDiskDatastore), DiffUtil.objectToString(cmpValueReplicaDiskDatastore)));
         }

         Boolean newValueUseNativeSnapshots = (p == null) ? null :  p.useNativeSnapshots;
         Boolean cmpValueUseNativeSnapshots = (cmp == null) ? null : cmp.useNativeSnapshots;
         if (!DiffUtil.equals(newValueUseNativeSnapshots, cmpValueUseNativeSnapshots)) {
            differences.add(new ChangeDescription(cNameUseNativeSnapshots, ChangeDescription.ChangeType.MODIFY,
                            DiffUtil.objectToString(newValueUseNativeSnapshots), DiffUtil.objectToString(cmpValueUseNativeSnapshots)));
         }

         // Either side may be null here; the diff of the sub util
         // is called in every case.
         SpaceReclamationSettings newSpaceReclamationSettings = (null == p) ? null : p.spaceReclamationSettings;
         SpaceReclamationSettings cmpSpaceReclamationSettings = (null == cmp) ? null : cmp.spaceReclamationSettings;
         // The nested diff reports member names already prefixed by the nested util, so they are
         // added unchanged.
         List<ChangeDescription> results = spaceReclamationSettingsUtil.diff(newSpaceReclamationSettings, cmpSpaceReclamationSettings);
         differences.addAll(results);

         return differences;
      }
   }


   /**
    * Helper for binding type BlackoutTime
    */
   public class BlackoutTimeUtil implements ServerUtil<Farm.BlackoutTime> {
      private final String prefix;
      private final String cNameDays;
      private final String cNameStartTime;
      private final String cNameEndTime;

      public BlackoutTimeUtil() {
         this(null);
      }

      public BlackoutTimeUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            // The separator is added here, so member names become "prefix.days" etc.; a null
            // prefix gives bare names like "days".
            this.prefix = prefix + ".";
         }

         // The full member names are built once, and every lookup, fault and change record uses
         // them, so renaming a member means changing only these strings.
         cNameDays = this.prefix + "days";
         cNameStartTime = this.prefix + "startTime";
         cNameEndTime = this.prefix + "endTime";
      }

      public String getPrefix() {
         return prefix;
      }

      public List<String> getDays(Farm.BlackoutTime input) {
         List<String> output = new ArrayList<>();
         // Absent days read as an empty list, never null, so callers can iterate without a check.
         if (input.days == null) {
            return output;
         }
         for (String i : input.days) {
            output.add(i);
         }

         return output;
      }

      public void setDays(Farm.BlackoutTime input, Object value) {
         // Unlike the boolean setting, these members reject null outright rather than clearing the
         // field.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameDays, "A null value is invalid.");
         } else if (value instanceof List) {
            setDays(input, (List<String>) value);
         } else if (value instanceof String[]) {
            // Array contents are not type-checked here; bad entries are caught only by validate.
            input.days = (String[]) value;
         } else {
            throw FaultUtil.createInvalidType(cNameDays, String[].class, "Invalid argument type for this member.");
         }
      }

      public void setStartTime(Farm.BlackoutTime input, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameStartTime, "A null value is invalid.");
         } else if (value instanceof String) {
            input.startTime = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameStartTime, String.class, "Invalid argument type for this member.");
         }
      }

      public void setEndTime(Farm.BlackoutTime input, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameEndTime, "A null value is invalid.");
         } else if (value instanceof String) {
            input.endTime = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameEndTime, String.class, "Invalid argument type for this member.");
         }
      }

      public void setDays(Farm.BlackoutTime input, List<String> value) {
         // An empty list is stored as null, so "no days" has one representation, and getDays turns
         // it back into an empty list.
         if (value == null || value.isEmpty()) {
            input.days = null;
         } else {
            input.days = new String[value.size()];
            int i = 0;
            for (Object entryRef : value) {
               input.days[i] = (String) entryRef;
               i++;
            }
         }
      }

      /**
       * With strict off, an unknown name is ignored silently; a null name always fails, whatever
       * strict is.
       */
      public void setMember(Farm.BlackoutTime object, String propertyName, Object newValue, boolean strict) {
         if (null == propertyName) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (propertyName.equals(cNameDays)) {
            setDays(object, newValue);
         } else if (propertyName.equals(cNameStartTime)) {
            setStartTime(object, newValue);
         } else if (propertyName.equals(cNameEndTime)) {
            setEndTime(object, newValue);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(propertyName, "Invalid member name.");
         }
      }

      public void update(Farm.BlackoutTime object, Map<String, Object> changes) {
         for (Map.Entry<String, Object> entry : changes.entrySet()) {
            // Every change is applied before validation runs, so a start time and an end time
            // changed together are checked as a pair, and an unknown member name aborts the update
            // at that entry.
            setMember(object, entry.getKey(), entry.getValue(), true);
         }

         // Validation covers the whole object, not just the changed members, so an update can fail
         // on a value it did not touch.
         validate(object);
      }

      @Override
      public Class<Farm.BlackoutTime> getDataObjectClass() {
         return Farm.BlackoutTime.class;
      }

      @Override
      public Farm.BlackoutTime create() {
         return new Farm.BlackoutTime();
      }

      @Override
      public void read(Farm.BlackoutTime object, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject data) {
         // Values read from the store go through the same setters as client updates, but with
         // strict off, so attributes this helper does not know are skipped instead of failing the
         // read.
         for (Map.Entry entry : (Set<Map.Entry>) (Set) entityDef.entrySet(data)) {
            setMember(object, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(Farm.BlackoutTime object, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject data) {
         // Only members that the entity definition declares are written, so a definition lacking
         // an attribute leaves that value out of the partial object.
         if (entityDef.getAttrDefn(cNameDays) != null) {
            // Days are written as a list, never null, so an absent array is stored as an empty
            // list.
            entityDef.setInPartialObject(data, cNameDays, getDays(object));
         }
         if (entityDef.getAttrDefn(cNameStartTime) != null) {
            entityDef.setInPartialObject(data, cNameStartTime, object.startTime);
         }
         if (entityDef.getAttrDefn(cNameEndTime) != null) {
            entityDef.setInPartialObject(data, cNameEndTime, object.endTime);
         }
      }

      @Override
      public Object checkForQuery(String memberName, Object queryValue) {
         if (null == memberName) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberName.equals(cNameDays)) {
            List<Object> outList = new ArrayList<>();
            String[] queryValueTyped;
            // A null query on days matches as an empty list, the same shape getDays produces for
            // absent days.
            if (queryValue == null) {
               return outList;
            } else {
               try {
                  // The cast happens inside try so a wrong type becomes an invalid-type fault
                  // naming this member instead of a raw ClassCastException.
                  queryValueTyped = (String[]) queryValue;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(memberName, String[].class, "Invalid argument type for this member.");
               }
            }
            for (Object value : queryValueTyped) {
               outList.add(value);
            }
            return outList;
         } else if (memberName.equals(cNameStartTime)) {
            try {
               // A null query value passes the cast and is returned as null.
               return (String) queryValue;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameEndTime)) {
            try {
               return (String) queryValue;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String memberName) {
         if (null == memberName) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // These types must agree with the ones the setters and checkForQuery accept.
         if (memberName.equals(cNameDays)) {
            return String[].class;
         } else if (memberName.equals(cNameStartTime)) {
            return String.class;
         } else if (memberName.equals(cNameEndTime)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Days may be absent, but each present day must be one of the allowed constants; both times
       * are always checked.
       */
      public void validate(Farm.BlackoutTime object) {
         /*
          * 1. each day, if any, must be one of FarmConstants.BlackoutTimeDays
          */
         if (object.days != null) {
            for (int i = 0; i < object.days.length; i++) {
               if (!FarmConstants.BlackoutTimeDays.contains(object.days[i])) {
                  // The reported member name carries the failing index, so a bad third entry is
                  // reported as "days[2]" (or "prefix.days[2]" when a prefix is set).
                  throw FaultUtil.createInvalidArgument(cNameDays + "[" + i + "]", "Invalid value for member");
               }
            }
         }

         /*
          * 2. "^([0-9]|0[0-9]|1[0-9]|2[0-3]):[0-5][0-9]$"
          */
         if (!Pattern.matches("^([0-9]|0[0-9]|1[0-9]|2[0-3]):[0-5][0-9]$", object.startTime)) {
            throw FaultUtil.createInvalidArgument(cNameStartTime, "Invalid value for member");
         }

         /*
          * 3. "^([0-9]|0[0-9]|1[0-9]|2[0-3]):[0-5][0-9]$"
          */
         if (!Pattern.matches("^([0-9]|0[0-9]|1[0-9]|2[0-3]):[0-5][0-9]$", object.endTime)) {
            throw FaultUtil.createInvalidArgument(cNameEndTime, "Invalid value for member");
         }
      }

      @Override
      public List<ChangeDescription> diff(Farm.BlackoutTime oldObject, Farm.BlackoutTime newObject) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         // A null old or new object is treated as having null members, so creating or removing a
         // blackout time reports each time member as modified from or to null.
         if (!DiffUtil.equals((oldObject == null) ? null : oldObject.startTime, (newObject == null) ? null
                  : newObject.startTime)) {
            // Values are recorded as strings from DiffUtil.objectToString, and the change type is
            // always MODIFY, even when one side is null.
            changes.add(new ChangeDescription(cNameStartTime, ChangeDescription.ChangeType.MODIFY, DiffUtil
                     .objectToString((oldObject == null) ? null : oldObject.startTime), DiffUtil
                     .objectToString((newObject == null) ? null : newObject.startTime)));
         }
         if (!DiffUtil.equals((oldObject == null) ? null : oldObject.endTime, (newObject == null) ? null
                  : newObject.endTime)) {
            changes.add(new ChangeDescription(cNameEndTime, ChangeDescription.ChangeType.MODIFY, DiffUtil
                     .objectToString((oldObject == null) ? null : oldObject.endTime), DiffUtil
                     .objectToString((newObject == null) ? null : newObject.endTime)));
         }

         return changes;
      }

   }


   /**
    * Helper for binding type ViewStorageAcceleratorSettings
    */
   public class ViewStorageAcceleratorSettingsUtil implements ServerUtil<Farm.ViewStorageAcceleratorSettings> {
      private final String prefix;
      private final String cNameUseViewStorageAccelerator;

      public static final boolean DEFAULT_USE_VIEW_STORAGE_ACCELERATOR = false;

      public ViewStorageAcceleratorSettingsUtil() {
         this(null);
      }

      public ViewStorageAcceleratorSettingsUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         cNameUseViewStorageAccelerator = this.prefix + "useViewStorageAccelerator";
      }

      public String getPrefix() {
         return prefix;
      }

      public void setUseViewStorageAccelerator(Farm.ViewStorageAcceleratorSettings input, Object value) {
         // Null clears the setting, leaving the field unset rather than forcing
         // DEFAULT_USE_VIEW_STORAGE_ACCELERATOR.
         if (value == null) {
            input.useViewStorageAccelerator = null;
         } else if (value instanceof Boolean) {
            // Only a Boolean is accepted; strings such as "true" are rejected with an invalid-type
            // fault.
            input.useViewStorageAccelerator = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(cNameUseViewStorageAccelerator, Boolean.class, "Invalid argument type for this member.");
         }
      }

      public void setMember(Farm.ViewStorageAcceleratorSettings object, String propertyName, Object newValue, boolean strict) {
         if (null == propertyName) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (propertyName.equals(cNameUseViewStorageAccelerator)) {
            setUseViewStorageAccelerator(object, newValue);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(propertyName, "Invalid member name.");
         }
      }

      public void update(Farm.ViewStorageAcceleratorSettings object, Map<String, Object> changes) {
         for (Map.Entry<String, Object> entry : changes.entrySet()) {
            setMember(object, entry.getKey(), entry.getValue(), true);
         }

         validate(object);
      }

      @Override
      public Class<Farm.ViewStorageAcceleratorSettings> getDataObjectClass() {
         return Farm.ViewStorageAcceleratorSettings.class;
      }

      @Override
      public Farm.ViewStorageAcceleratorSettings create() {
         return new Farm.ViewStorageAcceleratorSettings();
      }

      @Override
      public void read(Farm.ViewStorageAcceleratorSettings object, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject data) {
         // Unknown attributes from the store are skipped because strict is off.
         for (Map.Entry entry : (Set<Map.Entry>) (Set) entityDef.entrySet(data)) {
            setMember(object, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(Farm.ViewStorageAcceleratorSettings object, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject data) {
         // The value is written even when null, provided the definition declares the attribute.
         if (entityDef.getAttrDefn(cNameUseViewStorageAccelerator) != null) {
            entityDef.setInPartialObject(data, cNameUseViewStorageAccelerator, object.useViewStorageAccelerator);
         }

      }

      @Override
      public Object checkForQuery(String memberName, Object queryValue) {
         if (null == memberName) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberName.equals(cNameUseViewStorageAccelerator)) {
            try {
               // A null query value is returned as null; any other non-Boolean becomes an
               // invalid-type fault.
               return (Boolean) queryValue;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String memberName) {
         if (null == memberName) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameUseViewStorageAccelerator)) {
            return Boolean.class;
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * This type has no rules to check; update still calls this so both helpers follow the same
       * sequence.
       */
      public void validate(Farm.ViewStorageAcceleratorSettings object) {
      }

      @Override
      public List<ChangeDescription> diff(Farm.ViewStorageAcceleratorSettings oldObject, Farm.ViewStorageAcceleratorSettings newObject) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         // A null object on either side counts as a null setting, so adding or removing the
         // settings shows up as a MODIFY only when the other side has a non-null value.
         if (!DiffUtil.equals((oldObject == null) ? null : oldObject.useViewStorageAccelerator,
                  (newObject == null) ? null : newObject.useViewStorageAccelerator)) {
            changes.add(new ChangeDescription(cNameUseViewStorageAccelerator, ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString((oldObject == null) ? null : oldObject.useViewStorageAccelerator),
                     DiffUtil.objectToString((newObject == null) ? null : newObject.useViewStorageAccelerator)));
         }

         return changes;
      }

   }

   /**
    * Maps the members of Farm.VirtualCenterProvisioningData to dotted attribute names so the data
    * can be set, queried, persisted and diffed by name. Every name carries the same prefix, so one
    * instance can serve the data nested under a parent attribute.
    */
   public static class VirtualCenterProvisioningDataUtil implements ServerUtil<Farm.VirtualCenterProvisioningData> {

      private final String prefix;

      private final String cNameParentVm;
      private final String cNameSnapshot;
      private final String cNameDatacenter;
      private final String cNameVmFolder;
      private final String cNameHostOrCluster;
      private final String cNameResourcePool;
      private final String cNameImageManagementStream;
      private final String cNameImageManagementTag;
      private final String cNameComputeProfile;

      private final ComputeProfileSpecUtil computeProfileUtil;

      public VirtualCenterProvisioningDataUtil() {
         this(null);
      }

      /**
       * A null prefix gives bare member names, for example "parentVm". A prefix of "vc" gives
       * "vc.parentVm", and the compute profile util then gets "vc.computeProfile" as its own
       * prefix.
       */
      public VirtualCenterProvisioningDataUtil(String prefixName) {
         if (prefixName == null) {
            prefix = "";
         } else {
            prefix = prefixName + ".";
         }

         cNameParentVm = prefix + "parentVm";
         cNameSnapshot = prefix + "snapshot";
         cNameDatacenter = prefix + "datacenter";
         cNameVmFolder = prefix + "vmFolder";
         cNameHostOrCluster = prefix + "hostOrCluster";
         cNameResourcePool = prefix + "resourcePool";
         cNameImageManagementStream = prefix + "imageManagementStream";
         cNameImageManagementTag = prefix + "imageManagementTag";
         cNameComputeProfile = prefix + "computeProfile";

         computeProfileUtil = new ComputeProfileSpecUtil(cNameComputeProfile);
      }

      public String getPrefix() {
         return prefix;
      }

      public void setParentVm(Farm.VirtualCenterProvisioningData data, Object val) {
         if (val == null) {
            data.parentVm = null;
         } else if (val instanceof BaseImageVmId) {
            data.parentVm = (BaseImageVmId)val;
         } else {
            throw FaultUtil.createInvalidType(cNameParentVm, BaseImageVmId.class, "Invalid argument type for this member.");
         }
      }

      public void setSnapshot(Farm.VirtualCenterProvisioningData data, Object val) {
         if (val == null) {
            data.snapshot = null;
         } else if (val instanceof BaseImageSnapshotId) {
            data.snapshot = (BaseImageSnapshotId)val;
         } else {
            throw FaultUtil.createInvalidType(cNameSnapshot, BaseImageSnapshotId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Datacenter, VM folder, host or cluster and resource pool reject null. The parent VM,
       * snapshot, image management and compute profile members accept null and clear the field.
       */
      public void setDatacenter(Farm.VirtualCenterProvisioningData data, Object val) {
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNameDatacenter, "A null value is invalid.");
         } else if (val instanceof DatacenterId) {
            data.datacenter = (DatacenterId)val;
         } else {
            throw FaultUtil.createInvalidType(cNameDatacenter, DatacenterId.class, "Invalid argument type for this member.");
         }
      }

      public void setVmFolder(Farm.VirtualCenterProvisioningData data, Object val) {
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNameVmFolder, "A null value is invalid.");
         } else if (val instanceof VmFolderId) {
            data.vmFolder = (VmFolderId)val;
         } else {
            throw FaultUtil.createInvalidType(cNameVmFolder, VmFolderId.class, "Invalid argument type for this member.");
         }
      }

      public void setHostOrCluster(Farm.VirtualCenterProvisioningData data, Object val) {
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNameHostOrCluster, "A null value is invalid.");
         } else if (val instanceof HostOrClusterId) {
            data.hostOrCluster = (HostOrClusterId)val;
         } else {
            throw FaultUtil.createInvalidType(cNameHostOrCluster, HostOrClusterId.class, "Invalid argument type for this member.");
         }
      }

      public void setResourcePool(Farm.VirtualCenterProvisioningData data, Object val) {
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNameResourcePool, "A null value is invalid.");
         } else if (val instanceof ResourcePoolId) {
            data.resourcePool = (ResourcePoolId)val;
         } else {
            throw FaultUtil.createInvalidType(cNameResourcePool, ResourcePoolId.class, "Invalid argument type for this member.");
         }
      }

      public void setImageManagementStream(Farm.VirtualCenterProvisioningData data, Object val) {
         if (val == null) {
            data.imageManagementStream = null;
         } else if (val instanceof ImageManagementStreamId) {
            data.imageManagementStream = (ImageManagementStreamId)val;
         } else {
            throw FaultUtil.createInvalidType(cNameImageManagementStream, ImageManagementStreamId.class, "Invalid argument type for this member.");
         }
      }

      public void setImageManagementTag(Farm.VirtualCenterProvisioningData data, Object val) {
         if (val == null) {
            data.imageManagementTag = null;
         } else if (val instanceof ImageManagementTagId) {
            data.imageManagementTag = (ImageManagementTagId)val;
         } else {
            throw FaultUtil.createInvalidType(cNameImageManagementTag, ImageManagementTagId.class, "Invalid argument type for this member.");
         }
      }

      public void setComputeProfile(Farm.VirtualCenterProvisioningData data, Object val) {
         if (val == null) {
            data.computeProfile = null;
         } else if (val instanceof Farm.ComputeProfileSpec) {
            data.computeProfile = (Farm.ComputeProfileSpec)val;
         } else {
            throw FaultUtil.createInvalidType(cNameComputeProfile, Farm.ComputeProfileSpec.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Routes a value to its setter by full member name. The updateOnly flag enforces the
       * read-only and unknown-name rules. A null member name is always rejected.
       */
      public void setMember(Farm.VirtualCenterProvisioningData data, String member, Object val, boolean updateOnly) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (member.equals(cNameParentVm)) {
            setParentVm(data, val);
         } else if (member.equals(cNameSnapshot)) {
            setSnapshot(data, val);
         } else if (member.equals(cNameDatacenter)) {
            // Datacenter and VM folder can be set while reading or creating, but not through
            // update.
            if (updateOnly) {
               throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
            }
            setDatacenter(data, val);
         } else if (member.equals(cNameVmFolder)) {
            if (updateOnly) {
               throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
            }
            setVmFolder(data, val);
         } else if (member.equals(cNameHostOrCluster)) {
            setHostOrCluster(data, val);
         } else if (member.equals(cNameResourcePool)) {
            setResourcePool(data, val);
         } else if (member.equals(cNameImageManagementStream)) {
            setImageManagementStream(data, val);
         } else if (member.equals(cNameImageManagementTag)) {
            setImageManagementTag(data, val);
         } else if (member.equals(cNameComputeProfile)) {
            setComputeProfile(data, val);
         } else if (member.startsWith(computeProfileUtil.getPrefix())) {
            // A nested compute profile attribute can arrive before any spec exists, for example
            // while reading from the store. A blank spec is created on demand so the nested setter
            // has a target.
            if (data.computeProfile == null) {
               data.computeProfile = new Farm.ComputeProfileSpec();
            }
            computeProfileUtil.setMember(data.computeProfile, member, val, updateOnly);
         } else if (updateOnly) {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }

      /**
       * Members are applied one at a time before validation runs. A bad entry throws with any
       * earlier entries already applied to data, and the order of a multi-entry update follows the
       * map's iteration order.
       */
      public void update(Farm.VirtualCenterProvisioningData data, Map<String, Object> vals) {
         for (Map.Entry<String, Object> entry : vals.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         validate(data);
      }

      @Override
      public Class<Farm.VirtualCenterProvisioningData> getDataObjectClass() {
         return Farm.VirtualCenterProvisioningData.class;
      }

      @Override
      public Farm.VirtualCenterProvisioningData create() {
         return new Farm.VirtualCenterProvisioningData();
      }

      @Override
      public void read(Farm.VirtualCenterProvisioningData data, DALEntityDefinition metadata, DALObjectStore.DALPartialObject obj) {
         // The metadata yields raw entries, so the double cast is needed to iterate them as name
         // to value pairs.
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set<?>) metadata.entrySet(obj)) {
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(Farm.VirtualCenterProvisioningData data, DALEntityDefinition metadata, DALObjectStore.DALPartialObject obj) {
         if (metadata.getAttrDefn(cNameParentVm) != null) {
            metadata.setInPartialObject(obj, cNameParentVm, data.parentVm);
         }
         if (metadata.getAttrDefn(cNameSnapshot) != null) {
            metadata.setInPartialObject(obj, cNameSnapshot, data.snapshot);
         }
         if (metadata.getAttrDefn(cNameDatacenter) != null) {
            metadata.setInPartialObject(obj, cNameDatacenter, data.datacenter);
         }
         if (metadata.getAttrDefn(cNameVmFolder) != null) {
            metadata.setInPartialObject(obj, cNameVmFolder, data.vmFolder);
         }
         if (metadata.getAttrDefn(cNameHostOrCluster) != null) {
            metadata.setInPartialObject(obj, cNameHostOrCluster, data.hostOrCluster);
         }
         if (metadata.getAttrDefn(cNameResourcePool) != null) {
            metadata.setInPartialObject(obj, cNameResourcePool, data.resourcePool);
         }
         if (metadata.getAttrDefn(cNameImageManagementStream) != null) {
            metadata.setInPartialObject(obj, cNameImageManagementStream, data.imageManagementStream);
         }
         if (metadata.getAttrDefn(cNameImageManagementTag) != null) {
            metadata.setInPartialObject(obj, cNameImageManagementTag, data.imageManagementTag);
         }
         // The compute profile is skipped entirely when null. Its stored attributes are therefore
         // left untouched rather than cleared.
         if (data.computeProfile != null) {
            computeProfileUtil.write(data.computeProfile, metadata, obj);
         }
      }

      @Override
      public Object checkForQuery(String name, Object val) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameParentVm)) {
            try {
               return (BaseImageVmId)val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, BaseImageVmId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameSnapshot)) {
            try {
               return (BaseImageSnapshotId)val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, BaseImageSnapshotId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameDatacenter)) {
            try {
               return (DatacenterId)val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, DatacenterId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameVmFolder)) {
            try {
               return (VmFolderId)val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, VmFolderId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameHostOrCluster)) {
            try {
               return (HostOrClusterId)val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, HostOrClusterId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameResourcePool)) {
            try {
               return (ResourcePoolId)val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, ResourcePoolId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameImageManagementStream)) {
            try {
               return (ImageManagementStreamId)val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, ImageManagementStreamId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameImageManagementTag)) {
            try {
               return (ImageManagementTagId)val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, ImageManagementTagId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameComputeProfile)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(computeProfileUtil.getPrefix())) {
            return computeProfileUtil.checkForQuery(name, val);
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameParentVm)) {
            return BaseImageVmId.class;
         } else if (name.equals(cNameSnapshot)) {
            return BaseImageSnapshotId.class;
         } else if (name.equals(cNameDatacenter)) {
            return DatacenterId.class;
         } else if (name.equals(cNameVmFolder)) {
            return VmFolderId.class;
         } else if (name.equals(cNameHostOrCluster)) {
            return HostOrClusterId.class;
         } else if (name.equals(cNameResourcePool)) {
            return ResourcePoolId.class;
         } else if (name.equals(cNameImageManagementStream)) {
            return ImageManagementStreamId.class;
         } else if (name.equals(cNameImageManagementTag)) {
            return ImageManagementTagId.class;
         } else if (name.equals(cNameComputeProfile)) {
            return Farm.ComputeProfileSpec.class;
         } else if (name.startsWith(computeProfileUtil.getPrefix())) {
            return computeProfileUtil.getClass(name);
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Only the compute profile has rules to check here; the identifier members are limited to
       * type and null checks in their setters.
       */
      public void validate(Farm.VirtualCenterProvisioningData data) {
         if (data.computeProfile != null) {
            computeProfileUtil.validate(data.computeProfile);
         }
      }

      @Override
      public List<ChangeDescription> diff(Farm.VirtualCenterProvisioningData oldData, Farm.VirtualCenterProvisioningData newData) {
         List<ChangeDescription> changes = new ArrayList<>();
         BaseImageVmId oldParentVmId = oldData == null ? null : oldData.parentVm;
         BaseImageVmId newParentVmId = newData == null ? null : newData.parentVm;
         if (!DiffUtil.equals(oldParentVmId, newParentVmId)) {
            changes.add(new ChangeDescription(cNameParentVm, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldParentVmId), DiffUtil.objectToString(newParentVmId)));
         }
         BaseImageSnapshotId oldSnapshotId = oldData == null ? null : oldData.snapshot;
         BaseImageSnapshotId newSnapshotId = newData == null ? null : newData.snapshot;
         if (!DiffUtil.equals(oldSnapshotId, newSnapshotId)) {
            changes.add(new ChangeDescription(cNameSnapshot, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldSnapshotId), DiffUtil.objectToString(newSnapshotId)));
         }
         DatacenterId oldDatacenterId = oldData == null ? null : oldData.datacenter;
         DatacenterId newDatacenterId = newData == null ? null : newData.datacenter;
         if (!DiffUtil.equals(oldDatacenterId, newDatacenterId)) {
            changes.add(new ChangeDescription(cNameDatacenter, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldDatacenterId), DiffUtil.objectToString(newDatacenterId)));
         }
         VmFolderId oldVmFolderId = oldData == null ? null : oldData.vmFolder;
         VmFolderId newVmFolderId = newData == null ? null : newData.vmFolder;
         if (!DiffUtil.equals(oldVmFolderId, newVmFolderId)) {
            changes.add(new ChangeDescription(cNameVmFolder, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldVmFolderId), DiffUtil.objectToString(newVmFolderId)));
         }
         HostOrClusterId oldHostOrClusterId = oldData == null ? null : oldData.hostOrCluster;
         HostOrClusterId newHostOrClusterId = newData == null ? null : newData.hostOrCluster;
         if (!DiffUtil.equals(oldHostOrClusterId, newHostOrClusterId)) {
            changes.add(new ChangeDescription(cNameHostOrCluster, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldHostOrClusterId), DiffUtil.objectToString(newHostOrClusterId)));
         }
         ResourcePoolId oldResourcePoolId = oldData == null ? null : oldData.resourcePool;
         ResourcePoolId newResourcePoolId = newData == null ? null : newData.resourcePool;
         if (!DiffUtil.equals(oldResourcePoolId, newResourcePoolId)) {
            changes.add(new ChangeDescription(cNameResourcePool, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldResourcePoolId), DiffUtil.objectToString(newResourcePoolId)));
         }
         ImageManagementStreamId oldImageManagementStreamId = oldData == null ? null : oldData.imageManagementStream;
         ImageManagementStreamId newImageManagementStreamId = newData == null ? null : newData.imageManagementStream;
         if (!DiffUtil.equals(oldImageManagementStreamId, newImageManagementStreamId)) {
            changes.add(new ChangeDescription(cNameImageManagementStream, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldImageManagementStreamId), DiffUtil.objectToString(newImageManagementStreamId)));
         }
         ImageManagementTagId oldImageManagementTagId = oldData == null ? null : oldData.imageManagementTag;
         ImageManagementTagId newImageManagementTagId = newData == null ? null : newData.imageManagementTag;
         if (!DiffUtil.equals(oldImageManagementTagId, newImageManagementTagId)) {
            changes.add(new ChangeDescription(cNameImageManagementTag, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldImageManagementTagId), DiffUtil.objectToString(newImageManagementTagId)));
         }
         Farm.ComputeProfileSpec oldComputeProfile = oldData == null ? null : oldData.computeProfile;
         Farm.ComputeProfileSpec newComputeProfile = newData == null ? null : newData.computeProfile;
         changes.addAll(computeProfileUtil.diff(oldComputeProfile, newComputeProfile));
         return changes;
      }
   }


    /**
     * Maps dotted member names to the fields of VirtualCenterDatastoreSettings for setting,
     * reading, writing, querying, validating and diffing.
     */
    class VirtualCenterDatastoreSettingsUtil implements ServerUtil<VirtualCenterDatastoreSettings> {

        private final String prefix;

        private final String cNameDatastore;

        private final String cNameStorageOvercommit;

        public static final String DEFAULT_STORAGE_OVERCOMMIT = "CONSERVATIVE";

        public VirtualCenterDatastoreSettingsUtil() {
            this(null);
        }

        /**
         * A null entity name gives unqualified member names; otherwise every name is qualified,
         * e.g. "farm.datastore" for entity "farm".
         */
        public VirtualCenterDatastoreSettingsUtil(String entityName) {
            if (entityName == null) {
                prefix = "";
            } else {
                prefix = entityName + ".";
            }
            cNameDatastore = prefix + "datastore";
            cNameStorageOvercommit = prefix + "storageOvercommit";
        }

        public String getPrefix() {
            return prefix;
        }

        public void setDatastore(VirtualCenterDatastoreSettings object, Object lArg) {
            if (lArg == null) {
                throw FaultUtil.createInvalidArgument(cNameDatastore, "A null value is invalid.");
            } else if (lArg instanceof DatastoreId) {
                object.datastore = (DatastoreId) lArg;
            } else {
                throw FaultUtil.createInvalidType(cNameDatastore, DatastoreId.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setStorageOvercommit(VirtualCenterDatastoreSettings object, Object lArg) {
            if (lArg == null) {
                throw FaultUtil.createInvalidArgument(cNameStorageOvercommit, "A null value is invalid.");
            } else if (lArg instanceof String) {
                object.storageOvercommit = (String) lArg;
            } else {
                throw FaultUtil.createInvalidType(cNameStorageOvercommit, String.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setMember(VirtualCenterDatastoreSettings object, String lMember, Object lArg, boolean isGivenInSpec) {
            if (lMember == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (lMember.equals(cNameDatastore)) {
                setDatastore(object, lArg);
            } else if (lMember.equals(cNameStorageOvercommit)) {
                setStorageOvercommit(object, lArg);
            } else if (isGivenInSpec) {
                throw FaultUtil.createInvalidArgument(lMember, "Invalid member name.");
            }
        }

        public void update(VirtualCenterDatastoreSettings object, Map<String, Object> updates) {
            for (Map.Entry<String, Object> entry : updates.entrySet()) {
                setMember(object, entry.getKey(), entry.getValue(), true);
            }
            // Validation runs only after all updates are applied, so members may be set in any
            // order and the object is checked once in its final state; a failure leaves earlier
            // changes already applied to the object.
            validate(object);
        }

        @Override
        public Class<VirtualCenterDatastoreSettings> getDataObjectClass() {
            return VirtualCenterDatastoreSettings.class;
        }

        @Override
        public VirtualCenterDatastoreSettings create() {
            return new VirtualCenterDatastoreSettings();
        }

        @Override
        public void read(VirtualCenterDatastoreSettings object, DALEntityDefinition entityDefn, DALPartialObject pojo) {
            // The raw Set cast bridges the untyped entry set to the typed entry view; a non-String
            // key would fail with ClassCastException at getKey().
            for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(pojo)) {
                setMember(object, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(VirtualCenterDatastoreSettings object, DALEntityDefinition entityDefn, DALPartialObject pojo) {
            // Attributes are written only when the entity definition declares them, so this util
            // can be shared by entities whose schema lacks one of the members.
            if (entityDefn.getAttrDefn(cNameDatastore) != null) {
                entityDefn.setInPartialObject(pojo, cNameDatastore, object.datastore);
            }

            if (entityDefn.getAttrDefn(cNameStorageOvercommit) != null) {
                entityDefn.setInPartialObject(pojo, cNameStorageOvercommit, object.storageOvercommit);
            }
        }

        public Object checkForQuery(String lPath, Object lArg) {
            if (lPath == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (lPath.equals(cNameDatastore)) {
                // The cast throws for a wrong type but passes null through, so a null query
                // argument is returned as null instead of faulting.
                try {
                    return (DatastoreId) lArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(lPath, DatastoreId.class,
                            "Invalid argument type for this member.");
                }
            } else if (lPath.equals(cNameStorageOvercommit)) {
                try {
                    return (String) lArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(lPath, String.class, "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(lPath, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String lPath) {
            if (lPath == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (lPath.equals(cNameDatastore)) {
                return DatastoreId.class;
            } else if (lPath.equals(cNameStorageOvercommit)) {
                return String.class;
            } else {
                throw FaultUtil.createInvalidArgument(lPath, "Invalid member name.");
            }
        }

        public void validate(VirtualCenterDatastoreSettings object) {
            // storageOvercommit must be one of the StorageOvercommit values;
            // DEFAULT_STORAGE_OVERCOMMIT is not applied here, so an unset field fails validation.
            if (!StorageOvercommit.contains(object.storageOvercommit)) {
                throw FaultUtil.createInvalidArgument(cNameStorageOvercommit, "Invalid value for member");
            }
        }

        /**
         * Either side may be null; a missing object is treated as having null members, so every
         * non-null member on the other side is reported as a MODIFY change.
         */
        public List<ChangeDescription> diff(VirtualCenterDatastoreSettings lActual, VirtualCenterDatastoreSettings lDesired) {
            List<ChangeDescription> result = new ArrayList<ChangeDescription>();
            // Every reported change is MODIFY, including those where one side is null.
            ChangeType type = ChangeType.MODIFY;

            // DatastoreId
            DatastoreId actVal1 = lActual == null ? null : lActual.datastore;
            DatastoreId desVal1 = lDesired == null ? null : lDesired.datastore;
            if (!DiffUtil.equals(actVal1, desVal1)) {
                result.add(new ChangeDescription(cNameDatastore, type, DiffUtil
                        .objectToString(actVal1), DiffUtil.objectToString(desVal1)));
            }

            // String
            String actVal2 = lActual == null ? null : lActual.storageOvercommit;
            String desVal2 = lDesired == null ? null : lDesired.storageOvercommit;
            if (!DiffUtil.equals(actVal2, desVal2)) {
                result.add(new ChangeDescription(cNameStorageOvercommit, type, DiffUtil
                        .objectToString(actVal2), DiffUtil.objectToString(desVal2)));
            }

            return result;
        }

    }


    /**
     * Same role for VirtualCenterStorageSettings, delegating the two nested settings objects to
     * their own utils under a longer prefix.
     */
    class VirtualCenterStorageSettingsUtil implements ServerUtil<VirtualCenterStorageSettings> {

        private final String prefix;

        private final String cNameDatastores;

        private final String cNameUseVSan;

        private final String cNameViewComposerStorageSettings;

        private final String cNameViewStorageAcceleratorSettings;

        public static final boolean DEFAULT_USE_V_SAN = false;

        private final ViewComposerStorageSettingsUtil viewComposerStorageSettingsUtil;

        private final ViewStorageAcceleratorSettingsUtil viewStorageAcceleratorSettingsUtil;

        public VirtualCenterStorageSettingsUtil() {
            this(null);
        }

        public VirtualCenterStorageSettingsUtil(String entityName) {
            if (entityName == null) {
                prefix = "";
            } else {
                prefix = entityName + ".";
            }
            cNameDatastores = prefix + "datastores";
            cNameUseVSan = prefix + "useVSan";
            cNameViewComposerStorageSettings = prefix + "viewComposerStorageSettings";
            // The nested utils get this object's full member name as their entity name, so their
            // members are named e.g. "viewComposerStorageSettings.x" under the same prefix.
            viewComposerStorageSettingsUtil = new ViewComposerStorageSettingsUtil(cNameViewComposerStorageSettings);
            cNameViewStorageAcceleratorSettings = prefix + "viewStorageAcceleratorSettings";
            viewStorageAcceleratorSettingsUtil = new ViewStorageAcceleratorSettingsUtil(cNameViewStorageAcceleratorSettings);
        }

        public String getPrefix() {
            return prefix;
        }

        public List<VirtualCenterDatastoreSettings> getDatastores(VirtualCenterStorageSettings object) {
            List<VirtualCenterDatastoreSettings> result = new ArrayList<VirtualCenterDatastoreSettings>();
            if (object.datastores == null) {
                return result;
            }
            for (VirtualCenterDatastoreSettings e : object.datastores) {
                result.add(e);
            }
            return result;
        }

        public void setDatastores(VirtualCenterStorageSettings object, Object lArg) {
            if (lArg == null) {
                throw FaultUtil.createInvalidArgument(cNameDatastores, "A null value is invalid.");
            } else if (lArg instanceof List<?>) {
                // Unchecked cast: the elements are not inspected here, so a list of other types
                // fails later when they are copied into the typed array.
                setDatastores(object, (List<VirtualCenterDatastoreSettings>) lArg);
            } else if (lArg instanceof VirtualCenterDatastoreSettings[]) {
                // The array is stored as given, not copied, so later changes by the caller show
                // through.
                object.datastores = (VirtualCenterDatastoreSettings[]) lArg;
            } else {
                throw FaultUtil.createInvalidType(cNameDatastores,
                        VirtualCenterDatastoreSettings[].class, "Invalid argument type for this member.");
            }
        }

        public void setUseVSan(VirtualCenterStorageSettings object, Object lArg) {
            if (lArg == null) {
                throw FaultUtil.createInvalidArgument(cNameUseVSan, "A null value is invalid.");
            } else if (lArg instanceof Boolean) {
                object.useVSan = (Boolean) lArg;
            } else {
                throw FaultUtil.createInvalidType(cNameUseVSan, Boolean.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setViewComposerStorageSettings(VirtualCenterStorageSettings object, Object lArg) {
            // Null clears this nested object, unlike datastores and useVSan, where null is
            // rejected.
            if (lArg == null) {
                object.viewComposerStorageSettings = null;
            } else if (lArg instanceof ViewComposerStorageSettings) {
                object.viewComposerStorageSettings = (ViewComposerStorageSettings) lArg;
            } else {
                throw FaultUtil.createInvalidType(cNameViewComposerStorageSettings,
                        ViewComposerStorageSettings.class, "Invalid argument type for this member.");
            }
        }

        public void setViewStorageAcceleratorSettings(VirtualCenterStorageSettings object, Object lArg) {
            if (lArg == null) {
                object.viewStorageAcceleratorSettings = null;
            } else if (lArg instanceof ViewStorageAcceleratorSettings) {
                object.viewStorageAcceleratorSettings = (ViewStorageAcceleratorSettings) lArg;
            } else {
                throw FaultUtil.createInvalidType(cNameViewStorageAcceleratorSettings,
                        ViewStorageAcceleratorSettings.class, "Invalid argument type for this member.");
            }
        }

        public void setDatastores(VirtualCenterStorageSettings object, List<VirtualCenterDatastoreSettings> lArg) {
            // An empty list is stored as null, so the stored form never distinguishes "no
            // datastores" from "unset"; getDatastores() returns an empty list for both.
            if (lArg == null || lArg.isEmpty()) {
                object.datastores = null;
                return;
            }
            object.datastores = new VirtualCenterDatastoreSettings[lArg.size()];
            int i = 0;
            for (VirtualCenterDatastoreSettings e : lArg) {
                object.datastores[i] = e;
                i++;
            }
        }

        public void setMember(VirtualCenterStorageSettings object, String lMember, Object lArg, boolean isGivenInSpec) {
            if (lMember == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (lMember.equals(cNameDatastores)) {
                setDatastores(object, lArg);
            } else if (lMember.equals(cNameUseVSan)) {
                setUseVSan(object, lArg);
            } else if (lMember.equals(cNameViewComposerStorageSettings)) {
                setViewComposerStorageSettings(object, lArg);
            } else if (lMember.startsWith(viewComposerStorageSettingsUtil.getPrefix())) {
                if (object.viewComposerStorageSettings == null) {
                    object.viewComposerStorageSettings = new ViewComposerStorageSettings();
                }
                viewComposerStorageSettingsUtil.setMember(object.viewComposerStorageSettings, lMember, lArg, isGivenInSpec);
            } else if (lMember.equals(cNameViewStorageAcceleratorSettings)) {
                setViewStorageAcceleratorSettings(object, lArg);
            } else if (lMember.startsWith(viewStorageAcceleratorSettingsUtil.getPrefix())) {
                if (object.viewStorageAcceleratorSettings == null) {
                    object.viewStorageAcceleratorSettings = new ViewStorageAcceleratorSettings();
                }
                viewStorageAcceleratorSettingsUtil.setMember(object.viewStorageAcceleratorSettings, lMember, lArg, isGivenInSpec);
            } else if (isGivenInSpec) {
                throw FaultUtil.createInvalidArgument(lMember, "Invalid member name.");
            }
        }

        public void update(VirtualCenterStorageSettings object, Map<String, Object> updates) {
            for (Map.Entry<String, Object> entry : updates.entrySet()) {
                setMember(object, entry.getKey(), entry.getValue(), true);
            }
            validate(object);
        }

        @Override
        public Class<VirtualCenterStorageSettings> getDataObjectClass() {
            return VirtualCenterStorageSettings.class;
        }

        @Override
        public VirtualCenterStorageSettings create() {
            return new VirtualCenterStorageSettings();
        }

        @Override
        public void read(VirtualCenterStorageSettings object, DALEntityDefinition entityDefn, DALPartialObject pojo) {
            for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(pojo)) {
                setMember(object, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(VirtualCenterStorageSettings object, DALEntityDefinition entityDefn, DALPartialObject pojo) {
            if (entityDefn.getAttrDefn(cNameDatastores) != null) {
                entityDefn.setInPartialObject(pojo, cNameDatastores, getDatastores(object));
            }

            if (entityDefn.getAttrDefn(cNameUseVSan) != null) {
                entityDefn.setInPartialObject(pojo, cNameUseVSan, object.useVSan);
            }

            // A null nested object writes nothing, so its stored attributes are left untouched
            // rather than cleared.
            if (object.viewComposerStorageSettings != null) {
                viewComposerStorageSettingsUtil.write(object.viewComposerStorageSettings, entityDefn, pojo);
            }

            if (object.viewStorageAcceleratorSettings != null) {
                viewStorageAcceleratorSettingsUtil.write(object.viewStorageAcceleratorSettings, entityDefn, pojo);
            }
        }

        public Object checkForQuery(String lPath, Object lArg) {
            if (lPath == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (lPath.equals(cNameDatastores)) {
                List<VirtualCenterDatastoreSettings> result = new ArrayList<VirtualCenterDatastoreSettings>();

                // A null query argument becomes an empty list, matching how getDatastores()
                // reports an unset array.
                if (lArg == null) {
                    return result;
                }

                try {
                    VirtualCenterDatastoreSettings[] arr = (VirtualCenterDatastoreSettings[]) lArg;
                    for (VirtualCenterDatastoreSettings e : arr) {
                        result.add(e);
                    }
                    return result;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(lPath, VirtualCenterDatastoreSettings[].class,
                            "Invalid argument type for this member.");
                }
            } else if (lPath.equals(cNameUseVSan)) {
                try {
                    // Unboxing a null argument throws NullPointerException, which this catch does
                    // not convert into a type fault.
                    return (boolean) (Boolean) lArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(lPath, Boolean.class, "Invalid argument type for this member.");
                }
            } else if (lPath.equals(cNameViewComposerStorageSettings)) {
                // A complex member cannot be compared as a whole; queries must name one of its
                // leaf fields through the dotted prefix.
                throw FaultUtil.createInvalidArgument(lPath, "Cannot query on complex member.");
            } else if (lPath.startsWith(viewComposerStorageSettingsUtil.getPrefix())) {
                return viewComposerStorageSettingsUtil.checkForQuery(lPath, lArg);
            } else if (lPath.equals(cNameViewStorageAcceleratorSettings)) {
                throw FaultUtil.createInvalidArgument(lPath, "Cannot query on complex member.");
            } else if (lPath.startsWith(viewStorageAcceleratorSettingsUtil.getPrefix())) {
                return viewStorageAcceleratorSettingsUtil.checkForQuery(lPath, lArg);
            } else {
                throw FaultUtil.createInvalidArgument(lPath, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String lPath) {
            if (lPath == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (lPath.equals(cNameDatastores)) {
                return VirtualCenterDatastoreSettings[].class;
            } else if (lPath.equals(cNameUseVSan)) {
                return Boolean.class;
            } else if (lPath.equals(cNameViewComposerStorageSettings)) {
                return ViewComposerStorageSettings.class;
            } else if (lPath.startsWith(viewComposerStorageSettingsUtil.getPrefix())) {
                return viewComposerStorageSettingsUtil.getClass(lPath);
            } else if (lPath.equals(cNameViewStorageAcceleratorSettings)) {
                return ViewStorageAcceleratorSettings.class;
            } else if (lPath.startsWith(viewStorageAcceleratorSettingsUtil.getPrefix())) {
                return viewStorageAcceleratorSettingsUtil.getClass(lPath);
            } else {
                throw FaultUtil.createInvalidArgument(lPath, "Invalid member name.");
            }
        }

        public void validate(VirtualCenterStorageSettings object) {
            if (object.datastores != null) {
                for (int i = 0; i < object.datastores.length; i++) {
                    // Each element is validated under an indexed name, so a fault names the entry,
                    // e.g. "datastores[2].storageOvercommit" when the prefix is empty.
                    VirtualCenterDatastoreSettingsUtil vcdsu = new VirtualCenterDatastoreSettingsUtil(cNameDatastores + "[" + i + "]");
                    vcdsu.validate(object.datastores[i]);
                }
            }
            if (object.viewComposerStorageSettings != null) {
                viewComposerStorageSettingsUtil.validate(object.viewComposerStorageSettings);
            }
            if (object.viewStorageAcceleratorSettings != null) {
                viewStorageAcceleratorSettingsUtil.validate(object.viewStorageAcceleratorSettings);
            }
        }

        public List<ChangeDescription> diff(VirtualCenterStorageSettings lActual, VirtualCenterStorageSettings lDesired) {
            List<ChangeDescription> result = new ArrayList<ChangeDescription>();
            ChangeType type = ChangeType.MODIFY;

            // boolean
            Boolean actVal1 = lActual == null ? null : lActual.useVSan;
            Boolean desVal1 = lDesired == null ? null : lDesired.useVSan;
            if (!DiffUtil.equals(actVal1, desVal1)) {
                result.add(new ChangeDescription(cNameUseVSan, type, DiffUtil
                        .objectToString(actVal1), DiffUtil.objectToString(desVal1)));
            }

            // object
            ViewComposerStorageSettings actVal2 = lActual == null ? null : lActual.viewComposerStorageSettings;
            ViewComposerStorageSettings desVal2 = lDesired == null ? null : lDesired.viewComposerStorageSettings;
            // Nested diffs are delegated so their changes carry the nested, prefixed member names.
            result.addAll(viewComposerStorageSettingsUtil.diff(actVal2, desVal2));

            // object
            ViewStorageAcceleratorSettings actVal3 = lActual == null ? null : lActual.viewStorageAcceleratorSettings;
            ViewStorageAcceleratorSettings desVal3 = lDesired == null ? null : lDesired.viewStorageAcceleratorSettings;
            result.addAll(viewStorageAcceleratorSettingsUtil.diff(actVal3, desVal3));

            return result;
        }

    }


    /**
     * Maps between a NetworkLabelAssignmentSpec, loosely typed name-value updates and DAL partial
     * objects, checking each member's type as it is set.
     */
    public static class NetworkLabelAssignmentSpecUtil implements ServerUtil<Farm.NetworkLabelAssignmentSpec> {
        private final String prefix;
        private final String cNameEnabled;
        private final String cNameNetworkLabel;
        private final String cNameMaxLabelType;
        private final String cNameMaxLabel;

        public static final boolean DEFAULT_ENABLED = true;

        public NetworkLabelAssignmentSpecUtil() {
            this(null);
        }
        
        /**
         * A null parent prefix gives bare member names such as "enabled"; otherwise names become
         * "parent.enabled", and all fault messages and store attribute names use these prefixed
         * forms.
         */
        public NetworkLabelAssignmentSpecUtil(String parentPrefix) {
            if (parentPrefix == null) {
                prefix =  "";
            } else {
                prefix =  parentPrefix + ".";
            }
            cNameEnabled = prefix + "enabled";
            cNameNetworkLabel = prefix + "networkLabel";
            cNameMaxLabelType = prefix + "maxLabelType";
            cNameMaxLabel = prefix + "maxLabel";
        }

        public String getPrefix() {
           return prefix; 
        }
        
        public void setEnabled(Farm.NetworkLabelAssignmentSpec po, Object o) {
            if (o == null) {
                throw FaultUtil.createInvalidArgument(cNameEnabled, "A null value is invalid.");
            } else if (o instanceof Boolean) {
                Boolean co = (Boolean) o;
                po.enabled = co;
            } else {
                throw FaultUtil.createInvalidType(cNameEnabled, Boolean.class, "Invalid argument type for this member.");
            }
        }
        
        public void setNetworkLabel(Farm.NetworkLabelAssignmentSpec po, Object o) {
            if (o == null) {
                throw FaultUtil.createInvalidArgument(cNameNetworkLabel, "A null value is invalid.");
            } else if (o instanceof NetworkLabelId) {
                NetworkLabelId co = (NetworkLabelId) o;
                po.networkLabel = co;
            } else {
                throw FaultUtil.createInvalidType(cNameNetworkLabel, NetworkLabelId.class, "Invalid argument type for this member.");
            }
        }
        
        public void setMaxLabelType(Farm.NetworkLabelAssignmentSpec po, Object o) {
            if (o == null) {
                throw FaultUtil.createInvalidArgument(cNameMaxLabelType, "A null value is invalid.");
            } else if (o instanceof String) {
                String co = (String) o;
                po.maxLabelType = co;
            } else {
                throw FaultUtil.createInvalidType(cNameMaxLabelType, String.class, "Invalid argument type for this member.");
            }
        }
        
        public void setMaxLabel(Farm.NetworkLabelAssignmentSpec po, Object o) {
            // maxLabel is the only member here that accepts null, which clears it; validate later
            // decides whether null is acceptable for the chosen type.
            if (o == null) {
                po.maxLabel = null;
            } else if (o instanceof Integer) {
                Integer co = (Integer) o;
                po.maxLabel = co;
            } else {
                throw FaultUtil.createInvalidType(cNameMaxLabel, Integer.class, "Invalid argument type for this member.");
            }
        }
        
        public void setMember(Farm.NetworkLabelAssignmentSpec po, String member, Object o, boolean validName) {
            // A null member name always faults, whatever validName says, and the fault is reported
            // under the literal name "null".
            if (member == null) { 
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (member.equals(cNameEnabled)) {
                setEnabled(po, o);
                return;
            } else if (member.equals(cNameNetworkLabel)) {
                setNetworkLabel(po, o);
                return;
            } else if (member.equals(cNameMaxLabelType)) {
                setMaxLabelType(po, o);
                return;
            } else if (member.equals(cNameMaxLabel)) {
                setMaxLabel(po, o);
                return;
            } else if (validName) { 
                throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
            }
         }
            
         public void update(Farm.NetworkLabelAssignmentSpec po, Map<String, Object> values) {
             for (Map.Entry<String, Object> mapEntry : values.entrySet()) {
                 // Client updates pass validName as true, so an unknown member name faults;
                 // entries are applied one by one, so fields set before a failing entry stay set.
                 setMember(po, mapEntry.getKey(), mapEntry.getValue(), true);
             }
             // Validation runs only after every entry is applied, so cross-field rules such as
             // type versus maximum see the final combination, not a half-updated one.
             validate(po);
         }
         
         @Override
         public Class<Farm.NetworkLabelAssignmentSpec> getDataObjectClass() {
             return Farm.NetworkLabelAssignmentSpec.class;
         }
         
         @Override
         public Farm.NetworkLabelAssignmentSpec create() {
             return new Farm.NetworkLabelAssignmentSpec();
         }
         
         @Override
         public void read (Farm.NetworkLabelAssignmentSpec po, DALEntityDefinition def, DALObjectStore.DALPartialObject obj) {
             // The raw Set cast is needed because entrySet returns an untyped set; entries whose
             // key matches no member are skipped because validName is false.
             for (Map.Entry<String, Object> mapEntry : (Set<Map.Entry<String, Object>>) (Set) def.entrySet(obj)) {
                 // Reading from the store passes validName as false, so stored attributes this
                 // class does not know are ignored instead of faulting.
                 setMember(po, mapEntry.getKey(), mapEntry.getValue(), false);
             }
         }
         
         @Override
         public void write(Farm.NetworkLabelAssignmentSpec po, DALEntityDefinition def, DALObjectStore.DALPartialObject obj) {
             // Each field is written only if the entity definition declares that attribute, so a
             // definition with fewer attributes gets a partial write without error.
             if (def.getAttrDefn(cNameEnabled) != null) {
                 def.setInPartialObject(obj, cNameEnabled, po.enabled);
             }
             if (def.getAttrDefn(cNameNetworkLabel) != null) {
                 def.setInPartialObject(obj, cNameNetworkLabel, po.networkLabel);
             }
             if (def.getAttrDefn(cNameMaxLabelType) != null) {
                 def.setInPartialObject(obj, cNameMaxLabelType, po.maxLabelType);
             }
             if (def.getAttrDefn(cNameMaxLabel) != null) {
                 def.setInPartialObject(obj, cNameMaxLabel, po.maxLabel);
             }
         }
         
         @Override
         public Object checkForQuery (String member, Object o){
             if (member == null) { 
                 throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
             } else if (member.equals(cNameEnabled)) {
                 try {
                     // Unboxing a null Boolean here throws NullPointerException, not
                     // ClassCastException, so it is not turned into an invalid-type fault.
                     return ((Boolean) o).booleanValue();
                 } catch (ClassCastException cce) {
                     throw FaultUtil.createInvalidType(member, Boolean.class, "Invalid argument type for this member.");
                 }
             } else if (member.equals(cNameNetworkLabel)) {
                 try {
                     // A cast of null succeeds, so a null query value passes through for this and
                     // the other reference-typed members.
                     return (NetworkLabelId) o;
                 } catch (ClassCastException cce) {
                     throw FaultUtil.createInvalidType(member, NetworkLabelId.class, "Invalid argument type for this member.");
                 }
             } else if (member.equals(cNameMaxLabelType)) {
                 try {
                     return (String) o;
                 } catch (ClassCastException cce) {
                     throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.");
                 }
             } else if (member.equals(cNameMaxLabel)) {
                 try {
                     return (Integer) o;
                 } catch (ClassCastException cce) {
                     throw FaultUtil.createInvalidType(member, Integer.class, "Invalid argument type for this member.");
                 }
             } else { 
                 throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
             }
         }
         
         @Override
         public Class<?> getClass(String member) {
             if (member == null) { 
                 throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
             } else if (member.equals(cNameEnabled)) {
                 return Boolean.class;
             } else if (member.equals(cNameNetworkLabel)) {
                 return NetworkLabelId.class;
             } else if (member.equals(cNameMaxLabelType)) {
                 return String.class;
             } else if (member.equals(cNameMaxLabel)) {
                 return Integer.class;
             } else { 
                 throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
             }
         }
         public void validate(Farm.NetworkLabelAssignmentSpec po) {
             // The type string must belong to the allowed set in FarmConstants.MaxLabelsType; a
             // value that setMember accepted as a String can still fail here.
             if (!FarmConstants.MaxLabelsType.contains(po.maxLabelType)) {
                 throw FaultUtil.createInvalidArgument(cNameMaxLabelType, "Invalid value for member");
             }
             // A maxLabel of null is allowed here; when present it must be at least 1, so 0 and
             // negative counts are rejected.
             if (po.maxLabel != null && !"".equals(po.maxLabel) && po.maxLabel.intValue() < 1) {
                 throw FaultUtil.createInvalidArgument(cNameMaxLabel, "Invalid value for member");
             }
             // a limited label type needs an explicit maximum
             if (po.maxLabel == null && "LIMITED".equals(po.maxLabelType)) {
                 throw FaultUtil.createInvalidArgument(cNameMaxLabel, "A null value is invalid.");
             }
         }
         @Override
         public List<ChangeDescription> diff(final Farm.NetworkLabelAssignmentSpec left, final Farm.NetworkLabelAssignmentSpec right) {
             final List<ChangeDescription> result = new ArrayList<ChangeDescription>();
             
             // Enabled is boxed so that a missing object on either side compares as null; a null
             // left against a true right is reported as a modification.
             final Boolean leftEnabled  = left == null ? null : Boolean.valueOf(left.enabled);
             final Boolean rightEnabled= right == null ? null : Boolean.valueOf(right.enabled);
             // Fields are compared one by one and each difference becomes its own MODIFY entry
             // named by the prefixed member name.
             if (!DiffUtil.equals(leftEnabled,rightEnabled)) {
                 result.add(new ChangeDescription(cNameEnabled, ChangeDescription.ChangeType.MODIFY,
                                                  DiffUtil.objectToString(leftEnabled),
                                                  DiffUtil.objectToString(rightEnabled)));
             }
             // A null left or right spec yields null for every field, so diffing against null
             // lists each non-null field of the other side.
             final NetworkLabelId leftNetworkLabel = left == null ? null : left.networkLabel;
             final NetworkLabelId rightNetworkLabel = right == null ? null : right.networkLabel;
             if (!DiffUtil.equals(leftNetworkLabel,rightNetworkLabel)) {
                 result.add(new ChangeDescription(cNameNetworkLabel, ChangeDescription.ChangeType.MODIFY,
                                                  DiffUtil.objectToString(leftNetworkLabel),
                                                  DiffUtil.objectToString(rightNetworkLabel)));
             }
             final String leftMaxLabelType = left == null ? null : left.maxLabelType;
             final String rightMaxLabelType = right == null ? null : right.maxLabelType;
             if (!DiffUtil.equals(leftMaxLabelType,rightMaxLabelType)) {
                 result.add(new ChangeDescription(cNameMaxLabelType, ChangeDescription.ChangeType.MODIFY,
                                                  DiffUtil.objectToString(leftMaxLabelType),
                                                  DiffUtil.objectToString(rightMaxLabelType)));
             }
             final Integer leftMaxLabel = left == null ? null : left.maxLabel;
             final Integer rightMaxLabel= right == null ? null : right.maxLabel;
             if (!DiffUtil.equals(leftMaxLabel,rightMaxLabel)) {
                 result.add(new ChangeDescription(cNameMaxLabel, ChangeDescription.ChangeType.MODIFY,
                                                  DiffUtil.objectToString(leftMaxLabel),
                                                  DiffUtil.objectToString(rightMaxLabel)));
             }

             return result;
         }
    }

    /**
     * Same mapping as above for NetworkInterfaceCardSettings, whose spec array is held as an array
     * but exposed and stored as a list.
     */
    public static class NetworkInterfaceCardSettingsUtil implements ServerUtil<Farm.NetworkInterfaceCardSettings> {
        private final String prefix;
        private final String cNameNic;
        private final String cNameNetworkLabelAssignmentSpecs;

        public NetworkInterfaceCardSettingsUtil() {
            this(null);
        }
        
        public NetworkInterfaceCardSettingsUtil(String parentPrefix) {
            if (parentPrefix == null) {
                prefix =  "";
            } else {
                prefix =  parentPrefix + ".";
            }
            cNameNic = prefix + "nic";
            cNameNetworkLabelAssignmentSpecs = prefix + "networkLabelAssignmentSpecs";
        }

        public String getPrefix() {
           return prefix; 
        }
        
        /**
         * Always returns a new list, empty when the array is null, so callers may modify it
         * without touching po.
         */
        public List<Farm.NetworkLabelAssignmentSpec> getNetworkLabelAssignmentSpecs(Farm.NetworkInterfaceCardSettings po) {
            List<Farm.NetworkLabelAssignmentSpec> arrayList = new ArrayList<Farm.NetworkLabelAssignmentSpec>();

            if (po.networkLabelAssignmentSpecs == null) {
                return arrayList;
            }

            for (Farm.NetworkLabelAssignmentSpec s : po.networkLabelAssignmentSpecs) {
                arrayList.add(s);
            }

            return arrayList;
        }
        
        public void setNic(Farm.NetworkInterfaceCardSettings po, Object o) {
            if (o == null) {
                throw FaultUtil.createInvalidArgument(cNameNic, "A null value is invalid.");
            } else if (o instanceof NetworkInterfaceCardId) {
                NetworkInterfaceCardId co = (NetworkInterfaceCardId) o;
                po.nic = co;
            } else {
                throw FaultUtil.createInvalidType(cNameNic, NetworkInterfaceCardId.class, "Invalid argument type for this member.");
            }
        }
        
        public void setNetworkLabelAssignmentSpecs(Farm.NetworkInterfaceCardSettings po, Object o) {
            // Null clears the specs; a List goes through the list setter, which also turns an
            // empty list into null, while an array is stored as given, even if empty.
            if (o == null) {
                po.networkLabelAssignmentSpecs = null;
            } else if (o instanceof List<?>) {
                setNetworkLabelAssignmentSpecs(po, (List<Farm.NetworkLabelAssignmentSpec>) o);
            } else if (o instanceof Farm.NetworkLabelAssignmentSpec[]) {
                Farm.NetworkLabelAssignmentSpec[] co = (Farm.NetworkLabelAssignmentSpec[]) o;
            po.networkLabelAssignmentSpecs = co;
            } else {
                throw FaultUtil.createInvalidType(cNameNetworkLabelAssignmentSpecs, Farm.NetworkLabelAssignmentSpec[].class, "Invalid argument type for this member.");
            }
        }
        
        public void setNetworkLabelAssignmentSpecs(Farm.NetworkInterfaceCardSettings po, List<Farm.NetworkLabelAssignmentSpec> l) {
            // Empty and null lists are both stored as null, so readers see no difference between
            // them.
            if (l == null || l.isEmpty()) {
                po.networkLabelAssignmentSpecs = null;
                return;
            }
            // The array is sized from the list before copying, so the list must not change during
            // the copy.
            final Farm.NetworkLabelAssignmentSpec[] networkLabelAssignmentSpecsArray = new Farm.NetworkLabelAssignmentSpec[l.size()];
            int i = 0;
            for (Farm.NetworkLabelAssignmentSpec o : l) {
                Farm.NetworkLabelAssignmentSpec co = o;
                networkLabelAssignmentSpecsArray[i] = co;
                i++;
            }
            po.networkLabelAssignmentSpecs = networkLabelAssignmentSpecsArray;
        }
        
        public void setMember(Farm.NetworkInterfaceCardSettings po, String member, Object o, boolean validName) {
            if (member == null) { 
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (member.equals(cNameNic)) {
                setNic(po, o);
                return;
            } else if (member.equals(cNameNetworkLabelAssignmentSpecs)) {
                setNetworkLabelAssignmentSpecs(po, o);
                return;
            } else if (validName) { 
                throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
            }
         }
            
         public void update(Farm.NetworkInterfaceCardSettings po, Map<String, Object> values) {
             for (Map.Entry<String, Object> mapEntry : values.entrySet()) {
                 setMember(po, mapEntry.getKey(), mapEntry.getValue(), true);
             }
             validate(po);
         }
         
         @Override
         public Class<Farm.NetworkInterfaceCardSettings> getDataObjectClass() {
             return Farm.NetworkInterfaceCardSettings.class;
         }
         
         @Override
         public Farm.NetworkInterfaceCardSettings create() {
             return new Farm.NetworkInterfaceCardSettings();
         }
         
         @Override
         public void read (Farm.NetworkInterfaceCardSettings po, DALEntityDefinition def, DALObjectStore.DALPartialObject obj) {
             for (Map.Entry<String, Object> mapEntry : (Set<Map.Entry<String, Object>>) (Set) def.entrySet(obj)) {
                 setMember(po, mapEntry.getKey(), mapEntry.getValue(), false);
             }
         }
         
         @Override
         public void write(Farm.NetworkInterfaceCardSettings po, DALEntityDefinition def, DALObjectStore.DALPartialObject obj) {
             if (def.getAttrDefn(cNameNic) != null) {
                 def.setInPartialObject(obj, cNameNic, po.nic);
             }
             if (def.getAttrDefn(cNameNetworkLabelAssignmentSpecs) != null) {
                 // The list form from getNetworkLabelAssignmentSpecs is written, so a null array
                 // is stored as an empty list rather than null.
                 def.setInPartialObject(obj, cNameNetworkLabelAssignmentSpecs, getNetworkLabelAssignmentSpecs(po));
             }
         }
         
         @Override
         public Object checkForQuery (String member, Object o){
             if (member == null) { 
                 throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
             } else if (member.equals(cNameNic)) {
                 try {
                     return (NetworkInterfaceCardId) o;
                 } catch (ClassCastException cce) {
                     throw FaultUtil.createInvalidType(member, NetworkInterfaceCardId.class, "Invalid argument type for this member.");
                 }
             } else if (member.equals(cNameNetworkLabelAssignmentSpecs)) {
                 // A null stored value queries as an empty list, matching how write stores a null
                 // array.
                 List<Farm.NetworkLabelAssignmentSpec> arrayList = new ArrayList<Farm.NetworkLabelAssignmentSpec>();
                 if (o == null) {
                     return arrayList;
                 }
                 try {
                     // The query value must be an array; a List here fails the cast and is
                     // reported as an invalid type.
                     Farm.NetworkLabelAssignmentSpec[] specs = (Farm.NetworkLabelAssignmentSpec[]) o;
                     for (Farm.NetworkLabelAssignmentSpec s : specs) {
                         arrayList.add(s); 
                     }
                     return arrayList;
                 } catch (ClassCastException cce) {
                     throw FaultUtil.createInvalidType(member, Farm.NetworkLabelAssignmentSpec[].class, "Invalid argument type for this member.");
                 }
             } else { 
                 throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
             }
         }
         
         @Override
         public Class<?> getClass(String member) {
             if (member == null) { 
                 throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
             } else if (member.equals(cNameNic)) {
                 return NetworkInterfaceCardId.class;
             } else if (member.equals(cNameNetworkLabelAssignmentSpecs)) {
                 return Farm.NetworkLabelAssignmentSpec[].class;
             } else { 
                 throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
             }
         }
         public void validate(Farm.NetworkInterfaceCardSettings po) {
             // A null array has nothing to validate; the NIC itself is not checked here.
             if (po.networkLabelAssignmentSpecs != null) {
                 for (int i = 0 ; i < po.networkLabelAssignmentSpecs.length ; i++) {
                     // Each element is validated under its own indexed prefix, so a fault names
                     // the exact entry, for example "networkLabelAssignmentSpecs[2].maxLabelType"
                     // when the parent prefix is empty.
                     NetworkLabelAssignmentSpecUtil elementUtil = new NetworkLabelAssignmentSpecUtil(cNameNetworkLabelAssignmentSpecs + "[" + i + "]");
                     elementUtil.validate(po.networkLabelAssignmentSpecs[i]);
                 }

             }
         }
         @Override
         public List<ChangeDescription> diff(final Farm.NetworkInterfaceCardSettings left, final Farm.NetworkInterfaceCardSettings right) {
             final List<ChangeDescription> result = new ArrayList<ChangeDescription>();
             
             // Only the NIC is compared here; the label assignment specs take no part in this
             // diff.
             final NetworkInterfaceCardId leftNic = left == null ? null : left.nic;
             final NetworkInterfaceCardId rightNic = right == null ? null : right.nic;
             if (!DiffUtil.equals(leftNic,rightNic)) {
                 result.add(new ChangeDescription(cNameNic, ChangeDescription.ChangeType.MODIFY,
                                                  DiffUtil.objectToString(leftNic),
                                                  DiffUtil.objectToString(rightNic)));
             }

             return result;
         }
    }


   /**
    * Maps the single "nics" member of VirtualCenterNetworkingSettings between the data object,
    * member-name updates, queries and the DAL store; member names carry the optional prefix.
    */
   public static
   class VirtualCenterNetworkingSettingsUtil implements ServerUtil<Farm.VirtualCenterNetworkingSettings> {

      private final String prefix;
      private final String cNameNics;

      public
      VirtualCenterNetworkingSettingsUtil()
      {
         this(null);
      }

      /**
       * A null prefix gives bare names; "vc" gives "vc.nics", so nested settings are addressed by
       * a dotted path.
       */
      public
      VirtualCenterNetworkingSettingsUtil(String prefix)
      {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         this.cNameNics = this.prefix + "nics";
      }

      public
      String getPrefix()
      {
         return prefix;
      }

      // Get handlers for members of VirtualCenterNetworkingSettings

      public
      Set<NetworkInterfaceCardSettings> getNics(VirtualCenterNetworkingSettings vcns)
      {
         // Always returns a new set, empty when nics is null, so callers never receive null.
         // Duplicate entries collapse, and array order is lost.
         Set<NetworkInterfaceCardSettings> ret = new HashSet<NetworkInterfaceCardSettings>();
         if (vcns.nics == null) {
            return ret;
         }
         for (NetworkInterfaceCardSettings nic : vcns.nics) {
            ret.add(nic);
         }
         return ret;
      }

      // Set handlers for members of VirtualCenterNetworkingSettings

      @SuppressWarnings("unchecked")
      public
      void setNics(VirtualCenterNetworkingSettings vcns, Object nicsObj)
      {
         if (nicsObj == null) {
            vcns.nics = null;
            return;
         }
         // A Set is converted to an array by the typed overload; only an array of
         // NetworkInterfaceCardSettings is stored as is, and any other type raises an invalid-type
         // fault.
         if (nicsObj instanceof Set<?>) {
            setNics(vcns, (Set<NetworkInterfaceCardSettings>)nicsObj);
            return;
         }
         if (nicsObj instanceof NetworkInterfaceCardSettings[]) {
            vcns.nics = (NetworkInterfaceCardSettings[]) nicsObj;
            return;
         }
         throw FaultUtil.createInvalidType(cNameNics, NetworkInterfaceCardSettings[].class,
                                           "Invalid argument type for this member.");
      }

      public
      void setNics(VirtualCenterNetworkingSettings vcns, Set<NetworkInterfaceCardSettings> nics)
      {
         // An empty set is stored as null, not as a zero-length array, so empty and absent read
         // back the same.
         if (nics == null || nics.isEmpty()) {
            vcns.nics = null;
         } else {
            // The element order follows the set's iteration order, which a HashSet does not fix.
            vcns.nics = new NetworkInterfaceCardSettings[nics.size()];
            int counter = 0;
            for (NetworkInterfaceCardSettings nic : nics)
            {
               vcns.nics[counter++] = nic;
            }
         }
      }

      // Member access and ServerUtil

      public
      void setMember(VirtualCenterNetworkingSettings vcns, String name, Object value, boolean userSet)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // Unknown names fail only for user-supplied updates; when reading from the store they are
         // skipped, so extra stored attributes do not break loading.
         if (name.equals(cNameNics)) {
            setNics(vcns, value);
         }
         else if (userSet) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public
      void update(VirtualCenterNetworkingSettings vcns, Map<String, Object> data)
      {
         // All members are applied before validation, so a failed validation leaves the object
         // already changed.
         for (Map.Entry<String, Object> entry : data.entrySet())
         {
            this.setMember(vcns, entry.getKey(), entry.getValue(), true);
         }
         validate(vcns);
      }

      @Override
      public
      Class<VirtualCenterNetworkingSettings> getDataObjectClass()
      {
         return VirtualCenterNetworkingSettings.class;
      }

      @Override
      public
      VirtualCenterNetworkingSettings create()
      {
         return new VirtualCenterNetworkingSettings();
      }

      @SuppressWarnings("unchecked")
      @Override
      public
      void read(VirtualCenterNetworkingSettings vcns, DALEntityDefinition def, DALObjectStore.DALPartialObject po)
      {
         // The raw cast is needed because the store's entry set is not typed as String to Object
         // entries.
         Set<Map.Entry<String, Object>> data = (Set) def.entrySet(po);
         for (Map.Entry<String, Object> entry : data)
         {
            setMember(vcns, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public
      void write(VirtualCenterNetworkingSettings vcns, DALEntityDefinition def, DALObjectStore.DALPartialObject po)
      {
         // Writes only if the store definition declares this attribute; otherwise the nics are
         // silently not persisted.
         if (def.getAttrDefn(cNameNics) != null) {
            def.setInPartialObject(po, cNameNics, getNics(vcns));
         }
      }

      @SuppressWarnings("unchecked")
      @Override
      public
      Object checkForQuery(String name, Object value)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameNics)) {
            Set<NetworkInterfaceCardSettings> ret = new HashSet<NetworkInterfaceCardSettings>();
            // A null query value matches as an empty set, the same form getNics produces for null
            // nics.
            if (value == null) {
               return ret;
            }
            try {
               // A non-array value surfaces as ClassCastException and is turned into an
               // invalid-type fault naming the member.
               for (NetworkInterfaceCardSettings nic : (NetworkInterfaceCardSettings[])value)
               {
                  ret.add(nic);
               }
               return ret;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, NetworkInterfaceCardSettings[].class,
                                                 "Invalid argument type for this member.");
            }
         }
         else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      @Override
      public
      Class<?> getClass(String name)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameNics)) {
            return NetworkInterfaceCardSettings[].class;
         }
         else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public
      void validate(VirtualCenterNetworkingSettings vcns)
      {
         if (vcns.nics != null) {
            for (int i = 0; i < vcns.nics.length; i++) {
               // Each element is validated under an indexed name such as "nics[0]", so faults
               // point to the offending entry.
               new NetworkInterfaceCardSettingsUtil(cNameNics + "[" + i + "]")
                  .validate(vcns.nics[i]);
            }
         }
      }

      @Override
      public
      List<ChangeDescription> diff(VirtualCenterNetworkingSettings before, VirtualCenterNetworkingSettings after)
      {
         // Not implemented yet.
         return new ArrayList<ChangeDescription>();
      }
   }


      public static class VirtualCenterProvisioningSettingsUtil implements ServerUtil<Farm.VirtualCenterProvisioningSettings> {

             private final String prefix;
             private final String cNameEnableProvisioning;
             private final String cNameStopProvisioningOnError;
             private final String cNameMinReadyVMsOnVComposerMaintenance;
             private final String cNameVirtualCenterProvisioningData;
             private final String cNameVirtualCenterStorageSettings;
             private final String cNameVirtualCenterNetworkingSettings;

             public static final boolean DEFAULT_ENABLE_PROVISIONING = true;
             public static final boolean DEFAULT_STOP_PROVISIONING_ON_ERROR = true;
             public static final int DEFAULT_MIN_READY_V_MS_ON_V_COMPOSER_MAINTENANCE = 0;

             private final VirtualCenterProvisioningDataUtil virtualCenterProvisioningDataUtil;
             private final VirtualCenterStorageSettingsUtil virtualCenterStorageSettingsUtil;
             private final VirtualCenterNetworkingSettingsUtil virtualCenterNetworkingSettingsUtil;

             public VirtualCenterProvisioningSettingsUtil() {
                    this((String)null);
             }

             public VirtualCenterProvisioningSettingsUtil(final String prefix) {
                    // With a prefix "a" every member name becomes "a.member"; with null the names
                    // are bare. Nested utils get this util's member name as their prefix, so the
                    // keys form a dotted path such as "virtualCenterStorageSettings.x".
                    this.prefix = (prefix == null) ? "" : prefix + ".";
                    cNameEnableProvisioning = this.prefix + "enableProvisioning";
                    cNameStopProvisioningOnError = this.prefix + "stopProvisioningOnError";
                    cNameMinReadyVMsOnVComposerMaintenance = this.prefix + "minReadyVMsOnVComposerMaintenance";
                    cNameVirtualCenterProvisioningData = this.prefix + "virtualCenterProvisioningData";
                    virtualCenterProvisioningDataUtil = new VirtualCenterProvisioningDataUtil(cNameVirtualCenterProvisioningData);
                    cNameVirtualCenterStorageSettings = this.prefix + "virtualCenterStorageSettings";
                    virtualCenterStorageSettingsUtil = new VirtualCenterStorageSettingsUtil(cNameVirtualCenterStorageSettings);
                    cNameVirtualCenterNetworkingSettings = this.prefix + "virtualCenterNetworkingSettings";
                    virtualCenterNetworkingSettingsUtil = new VirtualCenterNetworkingSettingsUtil(cNameVirtualCenterNetworkingSettings);
             }

             public String getPrefix() {
                    return this.prefix;
             }

             public void setEnableProvisioning(Farm.VirtualCenterProvisioningSettings obj, Object value) {
                    if (value == null) {
                           throw FaultUtil.createInvalidArgument(cNameEnableProvisioning, "A null value is invalid.", new Object[] {});
                    }
                    if (value instanceof Boolean) {
                           obj.enableProvisioning = (Boolean)value;
                    } else {
                           throw FaultUtil.createInvalidType(cNameEnableProvisioning, Boolean.class, "Invalid argument type for this member.", new Object[] {});
                    }
             }
             public void setStopProvisioningOnError(Farm.VirtualCenterProvisioningSettings obj, Object value) {
                    if (value == null) {
                           throw FaultUtil.createInvalidArgument(cNameStopProvisioningOnError, "A null value is invalid.", new Object[] {});
                    }
                    if (value instanceof Boolean) {
                           obj.stopProvisioningOnError = (Boolean)value;
                    } else {
                           throw FaultUtil.createInvalidType(cNameStopProvisioningOnError, Boolean.class, "Invalid argument type for this member.", new Object[] {});
                    }
             }
             public void setMinReadyVMsOnVComposerMaintenance(Farm.VirtualCenterProvisioningSettings obj, Object value) {
                    if (value == null) {
                           throw FaultUtil.createInvalidArgument(cNameMinReadyVMsOnVComposerMaintenance, "A null value is invalid.", new Object[] {});
                    }
                    if (value instanceof Integer) {
                           obj.minReadyVMsOnVComposerMaintenance = (Integer)value;
                    } else {
                           throw FaultUtil.createInvalidType(cNameMinReadyVMsOnVComposerMaintenance, Integer.class, "Invalid argument type for this member.", new Object[] {});
                    }
             }
             public void setVirtualCenterProvisioningData(Farm.VirtualCenterProvisioningSettings obj, Object value) {
                    if (value == null) {
                           throw FaultUtil.createInvalidArgument(cNameVirtualCenterProvisioningData, "A null value is invalid.", new Object[] {});
                    }
                    if (value instanceof Farm.VirtualCenterProvisioningData) {
                           obj.virtualCenterProvisioningData = (Farm.VirtualCenterProvisioningData)value;
                    } else {
                           throw FaultUtil.createInvalidType(cNameVirtualCenterProvisioningData, Farm.VirtualCenterProvisioningData.class, "Invalid argument type for this member.", new Object[] {});
                    }
             }
             public void setVirtualCenterStorageSettings(Farm.VirtualCenterProvisioningSettings obj, Object value) {
                    if (value == null) {
                           throw FaultUtil.createInvalidArgument(cNameVirtualCenterStorageSettings, "A null value is invalid.", new Object[] {});
                    }
                    if (value instanceof Farm.VirtualCenterStorageSettings) {
                           obj.virtualCenterStorageSettings = (Farm.VirtualCenterStorageSettings)value;
                    } else {
                           throw FaultUtil.createInvalidType(cNameVirtualCenterStorageSettings, Farm.VirtualCenterStorageSettings.class, "Invalid argument type for this member.", new Object[] {});
                    }
             }
             public void setVirtualCenterNetworkingSettings(Farm.VirtualCenterProvisioningSettings obj, Object value) {
                    if (value == null) {
                           throw FaultUtil.createInvalidArgument(cNameVirtualCenterNetworkingSettings, "A null value is invalid.", new Object[] {});
                    }
                    if (value instanceof Farm.VirtualCenterNetworkingSettings) {
                           obj.virtualCenterNetworkingSettings = (Farm.VirtualCenterNetworkingSettings)value;
                    } else {
                           throw FaultUtil.createInvalidType(cNameVirtualCenterNetworkingSettings, Farm.VirtualCenterNetworkingSettings.class, "Invalid argument type for this member.", new Object[] {});
                    }
             }

             /**
              * Routes a full member name (this util's prefix included) to its setter or to a
              * nested util. The update flag separates client updates (strict) from store reads
              * (lenient).
              */
             public void setMember(Farm.VirtualCenterProvisioningSettings obj, String key, Object value, boolean update) {
                    if (key == null) {
                            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[] {});
                    } else if (key.equals(cNameEnableProvisioning)) {
                           setEnableProvisioning(obj, value);
                    } else if (key.equals(cNameStopProvisioningOnError)) {
                           setStopProvisioningOnError(obj, value);
                    } else if (key.equals(cNameMinReadyVMsOnVComposerMaintenance)) {
                           setMinReadyVMsOnVComposerMaintenance(obj, value);
                    } else if (key.equals(cNameVirtualCenterProvisioningData)) {
                           // The whole nested object may be set while reading from the store, but
                           // an update may only reach it through its dotted sub-keys, which the
                           // child util checks itself.
                           if (update) {
                                  throw FaultUtil.createInvalidArgument(key, "Cannot update member with read-only fields.", new Object[] {});
                           }
                           setVirtualCenterProvisioningData(obj, value);
                    } else if (key.startsWith(virtualCenterProvisioningDataUtil.getPrefix())) {
                           // A sub-key for a nested object that is still null creates an empty one
                           // first, so keys read in any order can fill the nested object field by
                           // field.
                           if (obj.virtualCenterProvisioningData == null) {
                                  obj.virtualCenterProvisioningData = new Farm.VirtualCenterProvisioningData();
                           }
                           virtualCenterProvisioningDataUtil.setMember(obj.virtualCenterProvisioningData, key, value, update);
                    } else if (key.equals(cNameVirtualCenterStorageSettings)) {
                           setVirtualCenterStorageSettings(obj, value);
                    } else if (key.startsWith(virtualCenterStorageSettingsUtil.getPrefix())) {
                           if (obj.virtualCenterStorageSettings == null) {
                                  obj.virtualCenterStorageSettings = new Farm.VirtualCenterStorageSettings();
                           }
                           virtualCenterStorageSettingsUtil.setMember(obj.virtualCenterStorageSettings, key, value, update);
                    } else if (key.equals(cNameVirtualCenterNetworkingSettings)) {
                           setVirtualCenterNetworkingSettings(obj, value);
                    } else if (key.startsWith(virtualCenterNetworkingSettingsUtil.getPrefix())) {
                           if (obj.virtualCenterNetworkingSettings == null) {
                                  obj.virtualCenterNetworkingSettings = new Farm.VirtualCenterNetworkingSettings();
                           }
                           virtualCenterNetworkingSettingsUtil.setMember(obj.virtualCenterNetworkingSettings, key, value, update);
                    } else {
                          // Unknown keys fault only on update; on read they are ignored, so stored
                          // attributes this class does not map cannot break loading.
                          if (update) {
                                  throw FaultUtil.createInvalidArgument(key, "Invalid member name.", new Object[] {});
                          }
                    }
            }

            /**
             * Applies every entry as an update, then validates the whole object, so a bad value is
             * caught only after all entries are set and obj may already be partly changed when
             * validation faults.
             */
            public void update(Farm.VirtualCenterProvisioningSettings obj, Map<String, Object> updateMap) {
                for (Map.Entry<String, Object> entry : updateMap.entrySet()) {
                      setMember(obj, entry.getKey(), entry.getValue(), true);
                }
                validate(obj);
            }

            /* (non-Javadoc)
             * @see com.vmware.vdi.vlsi.server.ServerUtil#getDataObjectClass()
             */
            @Override
            public Class<Farm.VirtualCenterProvisioningSettings> getDataObjectClass() {
                return Farm.VirtualCenterProvisioningSettings.class;
            }

            /* (non-Javadoc)
             * @see com.vmware.vdi.vlsi.server.ServerUtil#create()
             */
            @Override
            public Farm.VirtualCenterProvisioningSettings create() {
                return new Farm.VirtualCenterProvisioningSettings();
            }

            /* (non-Javadoc)
             * @see com.vmware.vdi.vlsi.server.ServerUtil#read(java.lang.Object, com.vmware.vdi.dal.DALEntityDefinition, com.vmware.vdi.dal.DALObjectStore.DALPartialObject)
             */
            @Override
            public void read(Farm.VirtualCenterProvisioningSettings obj, DALEntityDefinition entity,
                  DALObjectStore.DALPartialObject pobj) {
                // The entity returns a raw set, so the entries are cast; each key is taken to be a
                // full dotted member name as this util builds them.
                for (Map.Entry entry : (Set<Map.Entry>) (Set) entity.entrySet(pobj)) {
                      // Read uses update=false, so read-only nested members may be set and unknown
                      // attributes are skipped.
                      setMember(obj, (String) entry.getKey(), entry.getValue(), false);
                }
            }

            /* (non-Javadoc)
             * @see com.vmware.vdi.vlsi.server.ServerUtil#write(java.lang.Object, com.vmware.vdi.dal.DALEntityDefinition, com.vmware.vdi.dal.DALObjectStore.DALPartialObject)
             */
            @Override
            public void write(Farm.VirtualCenterProvisioningSettings obj, DALEntityDefinition entity,
                  DALObjectStore.DALPartialObject pobj) {
                //write enableProvisioning
                if (entity.getAttrDefn(cNameEnableProvisioning) != null) {
                       entity.setInPartialObject(pobj, cNameEnableProvisioning, obj.enableProvisioning);
                }
                //write stopProvisioningOnError
                if (entity.getAttrDefn(cNameStopProvisioningOnError) != null) {
                       entity.setInPartialObject(pobj, cNameStopProvisioningOnError, obj.stopProvisioningOnError);
                }
                //write minReadyVMsOnVComposerMaintenance
                if (entity.getAttrDefn(cNameMinReadyVMsOnVComposerMaintenance) != null) {
                       entity.setInPartialObject(pobj, cNameMinReadyVMsOnVComposerMaintenance, obj.minReadyVMsOnVComposerMaintenance);
                }
                //write virtualCenterProvisioningData
                if (obj.virtualCenterProvisioningData != null) {
                       virtualCenterProvisioningDataUtil.write(obj.virtualCenterProvisioningData, entity, pobj);
                }
                //write virtualCenterStorageSettings
                if (obj.virtualCenterStorageSettings != null) {
                       virtualCenterStorageSettingsUtil.write(obj.virtualCenterStorageSettings, entity, pobj);
                }
                //write virtualCenterNetworkingSettings
                if (obj.virtualCenterNetworkingSettings != null) {
                       virtualCenterNetworkingSettingsUtil.write(obj.virtualCenterNetworkingSettings, entity, pobj);
                }
            }

            /* (non-Javadoc)
             * @see com.vmware.vdi.vlsi.server.ServerUtil#checkForQuery(java.lang.String, java.lang.Object)
             */
            @Override
            public Object checkForQuery(String key, Object value) {
                // Returns the value in the member's own type for use in a query; a value of the
                // wrong type faults as an invalid type. A null value throws a NullPointerException
                // on unboxing, not a fault.
                if (key == null) {
                       throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[] {});

                } else if (key.equals(cNameEnableProvisioning)) {
                       try { return ((Boolean)value).booleanValue(); } catch (ClassCastException ex) {
                              throw FaultUtil.createInvalidType(key, Boolean.class, "Invalid argument type for this member.", new Object[] {});
                       }
               } else if (key.equals(cNameStopProvisioningOnError)) {
                       try { return ((Boolean)value).booleanValue(); } catch (ClassCastException ex) {
                              throw FaultUtil.createInvalidType(key, Boolean.class, "Invalid argument type for this member.", new Object[] {});
                       }
               } else if (key.equals(cNameMinReadyVMsOnVComposerMaintenance)) {
                       try { return ((Integer)value).intValue(); } catch (ClassCastException ex) {
                              throw FaultUtil.createInvalidType(key, Integer.class, "Invalid argument type for this member.", new Object[] {});
                       }
               } else if (key.equals(cNameVirtualCenterProvisioningData)) {
                       // Whole nested objects cannot be queried; only their scalar sub-keys,
                       // passed to the child util, can.
                       throw FaultUtil.createInvalidArgument(key, "Cannot query on complex member.", new Object[] {});
               } else if (key.startsWith(virtualCenterProvisioningDataUtil.getPrefix())) {
                       return virtualCenterProvisioningDataUtil.checkForQuery(key, value);
               } else if (key.equals(cNameVirtualCenterStorageSettings)) {
                       throw FaultUtil.createInvalidArgument(key, "Cannot query on complex member.", new Object[] {});
               } else if (key.startsWith(virtualCenterStorageSettingsUtil.getPrefix())) {
                       return virtualCenterStorageSettingsUtil.checkForQuery(key, value);
               } else if (key.equals(cNameVirtualCenterNetworkingSettings)) {
                       throw FaultUtil.createInvalidArgument(key, "Cannot query on complex member.", new Object[] {});
               } else if (key.startsWith(virtualCenterNetworkingSettingsUtil.getPrefix())) {
                       return virtualCenterNetworkingSettingsUtil.checkForQuery(key, value);
               } else {
                       // Unlike setMember, an unknown key always faults here, since a query on an
                       // unmapped name cannot be answered.
                       throw FaultUtil.createInvalidArgument(key, "Invalid member name.", new Object[] {});
               }
            }

            /* (non-Javadoc)
             * @see com.vmware.vdi.vlsi.server.ServerUtil#getClass(java.lang.String)
             */
            @Override
            public Class<?> getClass(String key) {
                if (key == null) {
                       throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[] {});
                } else if (key.equals(cNameEnableProvisioning)) {
                       return Boolean.class;
               } else if (key.equals(cNameStopProvisioningOnError)) {
                       return Boolean.class;
               } else if (key.equals(cNameMinReadyVMsOnVComposerMaintenance)) {
                       return Integer.class;
               } else if (key.equals(cNameVirtualCenterProvisioningData)) {
                       return Farm.VirtualCenterProvisioningData.class;
               } else if (key.startsWith(virtualCenterProvisioningDataUtil.getPrefix())) {
                       return virtualCenterProvisioningDataUtil.getClass(key);
               } else if (key.equals(cNameVirtualCenterStorageSettings)) {
                       return Farm.VirtualCenterStorageSettings.class;
               } else if (key.startsWith(virtualCenterStorageSettingsUtil.getPrefix())) {
                       return virtualCenterStorageSettingsUtil.getClass(key);
               } else if (key.equals(cNameVirtualCenterNetworkingSettings)) {
                       return Farm.VirtualCenterNetworkingSettings.class;
               } else if (key.startsWith(virtualCenterNetworkingSettingsUtil.getPrefix())) {
                       return virtualCenterNetworkingSettingsUtil.getClass(key);
               } else {
                       throw FaultUtil.createInvalidArgument(key, "Invalid member name.", new Object[] {});
               }
            }

            /**
             * minReadyVMsOnVComposerMaintenance must be zero or more; the default 0 passes. Nested
             * objects are validated only when present.
             */
            public void validate(Farm.VirtualCenterProvisioningSettings obj) {
                // Verify member minReadyVMsOnVComposerMaintenance
                if (obj.minReadyVMsOnVComposerMaintenance < 0) {
                   throw FaultUtil.createInvalidArgument(cNameMinReadyVMsOnVComposerMaintenance,
                         "Invalid value for member", new Object[] {});
                }
                // Validate member virtualCenterProvisioningData
                if (obj.virtualCenterProvisioningData != null) {
                   virtualCenterProvisioningDataUtil.validate(obj.virtualCenterProvisioningData);
                }
                // Validate member virtualCenterStorageSettings
                if (obj.virtualCenterStorageSettings != null) {
                   virtualCenterStorageSettingsUtil.validate(obj.virtualCenterStorageSettings);
                }
                // Validate member virtualCenterNetworkingSettings
                if (obj.virtualCenterNetworkingSettings != null) {
                   virtualCenterNetworkingSettingsUtil.validate(obj.virtualCenterNetworkingSettings);
                }
            }

            /** Diff, see ServerUtil.diff()
             */
            @Override
            public List<ChangeDescription> diff(Farm.VirtualCenterProvisioningSettings obj1, Farm.VirtualCenterProvisioningSettings obj2) {
                // A null object is treated as having null members, so diffing null against an
                // object reports every scalar as modified from null. Nested objects are passed to
                // their utils even when null, and those utils must accept a null side.
                final List<ChangeDescription> diff = new ArrayList<ChangeDescription>();

                // Primitives are boxed so "object absent" (null) differs from false or 0 in the
                // comparison.
                final Boolean v1 = (obj1 == null) ? null : Boolean.valueOf(obj1.enableProvisioning);
                final Boolean v2 = (obj2 == null) ? null : Boolean.valueOf(obj2.enableProvisioning);
                if (!DiffUtil.equals(v1, v2)) {
                       final ChangeDescription cd = new ChangeDescription(this.cNameEnableProvisioning,
                                                                          ChangeDescription.ChangeType.MODIFY,
                                                                          DiffUtil.objectToString(v1),
                                                                          DiffUtil.objectToString(v2));
                        diff.add(cd);
                }

                final Boolean v3 = (obj1 == null) ? null : Boolean.valueOf(obj1.stopProvisioningOnError);
                final Boolean v4 = (obj2 == null) ? null : Boolean.valueOf(obj2.stopProvisioningOnError);
                if (!DiffUtil.equals(v3, v4)) {
                       final ChangeDescription cd = new ChangeDescription(this.cNameStopProvisioningOnError,
                                                                          ChangeDescription.ChangeType.MODIFY,
                                                                          DiffUtil.objectToString(v3),
                                                                          DiffUtil.objectToString(v4));
                        diff.add(cd);
                }

                final Integer v5 = (obj1 == null) ? null : Integer.valueOf(obj1.minReadyVMsOnVComposerMaintenance);
                final Integer v6 = (obj2 == null) ? null : Integer.valueOf(obj2.minReadyVMsOnVComposerMaintenance);
                if (!DiffUtil.equals(v5, v6)) {
                       final ChangeDescription cd = new ChangeDescription(this.cNameMinReadyVMsOnVComposerMaintenance,
                                                                          ChangeDescription.ChangeType.MODIFY,
                                                                          DiffUtil.objectToString(v5),
                                                                          DiffUtil.objectToString(v6));
                        diff.add(cd);
                }

                final Farm.VirtualCenterProvisioningData v7 = (obj1 == null) ? null : obj1.virtualCenterProvisioningData;
                final Farm.VirtualCenterProvisioningData v8 = (obj2 == null) ? null : obj2.virtualCenterProvisioningData;
                diff.addAll(virtualCenterProvisioningDataUtil.diff(v7, v8));

                final Farm.VirtualCenterStorageSettings v9 = (obj1 == null) ? null : obj1.virtualCenterStorageSettings;
                final Farm.VirtualCenterStorageSettings v10 = (obj2 == null) ? null : obj2.virtualCenterStorageSettings;
                diff.addAll(virtualCenterStorageSettingsUtil.diff(v9, v10));

                final Farm.VirtualCenterNetworkingSettings v11 = (obj1 == null) ? null : obj1.virtualCenterNetworkingSettings;
                final Farm.VirtualCenterNetworkingSettings v12 = (obj2 == null) ? null : obj2.virtualCenterNetworkingSettings;
                diff.addAll(virtualCenterNetworkingSettingsUtil.diff(v11, v12));

                return diff;
            }
      }



      /**
       * Same key scheme as the util above: member names are the prefix plus the field name. Path
       * and name members accept null, which clears them.
       */
      public static class VirtualCenterNamesDataUtil implements ServerUtil<Farm.VirtualCenterNamesData> {

             private final String prefix;
             private final String cNameParentVmPath;
             private final String cNameSnapshotPath;
             private final String cNameImageManagementStreamName;
             private final String cNameImageManagementTagName;
             private final String cNameDatacenterPath;
             private final String cNameVmFolderPath;
             private final String cNameHostOrClusterPath;
             private final String cNameResourcePoolPath;
             private final String cNameDatastorePaths;
             private final String cNameReplicaDiskDatastorePath;
             private final String cNameNicNames;
             private final String cNameNetworkLabelNames;
             private final String cNameCustomizationSpecName;

             public VirtualCenterNamesDataUtil() {
                    this((String)null);
             }

             public VirtualCenterNamesDataUtil(final String prefix) {
                    this.prefix = (prefix == null) ? "" : prefix + ".";
                    cNameParentVmPath = this.prefix + "parentVmPath";
                    cNameSnapshotPath = this.prefix + "snapshotPath";
                    cNameImageManagementStreamName = this.prefix + "imageManagementStreamName";
                    cNameImageManagementTagName = this.prefix + "imageManagementTagName";
                    cNameDatacenterPath = this.prefix + "datacenterPath";
                    cNameVmFolderPath = this.prefix + "vmFolderPath";
                    cNameHostOrClusterPath = this.prefix + "hostOrClusterPath";
                    cNameResourcePoolPath = this.prefix + "resourcePoolPath";
                    cNameDatastorePaths = this.prefix + "datastorePaths";
                    cNameReplicaDiskDatastorePath = this.prefix + "replicaDiskDatastorePath";
                    cNameNicNames = this.prefix + "nicNames";
                    cNameNetworkLabelNames = this.prefix + "networkLabelNames";
                    cNameCustomizationSpecName = this.prefix + "customizationSpecName";

             }

             public String getPrefix() {
                    return this.prefix;
             }

             /**
              * Returns a new list, never null; an absent array gives an empty list, and changes to
              * the result do not reach obj.
              */
             public List<String> getDatastorePaths(Farm.VirtualCenterNamesData obj) {
                List<String>result = new ArrayList<String>();
                if (obj.datastorePaths == null) {
                  return result;
                }
                for (String value : obj.datastorePaths) {
                  result.add(value);
                }
                return result;
             }

             public List<String> getNicNames(Farm.VirtualCenterNamesData obj) {
                List<String>result = new ArrayList<String>();
                if (obj.nicNames == null) {
                  return result;
                }
                for (String value : obj.nicNames) {
                  result.add(value);
                }
                return result;
             }

             public List<String> getNetworkLabelNames(Farm.VirtualCenterNamesData obj) {
                List<String>result = new ArrayList<String>();
                if (obj.networkLabelNames == null) {
                  return result;
                }
                for (String value : obj.networkLabelNames) {
                  result.add(value);
                }
                return result;
             }

             /**
              * Unlike the provisioning settings setters, null is allowed here and clears the
              * member; only a non-String value faults.
              */
             public void setParentVmPath(Farm.VirtualCenterNamesData obj, Object value) {
                    if (value == null) {
                           obj.parentVmPath = null;
                    } else {
                           if (value instanceof String) {
                                  obj.parentVmPath = (String)value;
                           } else {
                                  throw FaultUtil.createInvalidType(cNameParentVmPath, String.class, "Invalid argument type for this member.", new Object[] {});
                           }
                    }
             }
             public void setSnapshotPath(Farm.VirtualCenterNamesData obj, Object value) {
                    if (value == null) {
                           obj.snapshotPath = null;
                    } else {
                           if (value instanceof String) {
                                  obj.snapshotPath = (String)value;
                           } else {
                                  throw FaultUtil.createInvalidType(cNameSnapshotPath, String.class, "Invalid argument type for this member.", new Object[] {});
                           }
                    }
             }
             public void setImageManagementStreamName(Farm.VirtualCenterNamesData obj, Object value) {
                    if (value == null) {
                           obj.imageManagementStreamName = null;
                    } else {
                           if (value instanceof String) {
                                  obj.imageManagementStreamName = (String)value;
                           } else {
                                  throw FaultUtil.createInvalidType(cNameImageManagementStreamName, String.class, "Invalid argument type for this member.", new Object[] {});
                           }
                    }
             }

      public void setImageManagementTagName(VirtualCenterNamesData data, Object value)
      {
         if (value == null) {
            data.imageManagementTagName = null;
         } else if (value instanceof String) {
            data.imageManagementTagName = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameImageManagementTagName, String.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setDatacenterPath(VirtualCenterNamesData data, Object value)
      {
         if (value == null) {
            data.datacenterPath = null;
         } else if (value instanceof String) {
            data.datacenterPath = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameDatacenterPath, String.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setVmFolderPath(VirtualCenterNamesData data, Object value)
      {
         if (value == null) {
            data.vmFolderPath = null;
         } else if (value instanceof String) {
            data.vmFolderPath = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameVmFolderPath, String.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setHostOrClusterPath(VirtualCenterNamesData data, Object value)
      {
         if (value == null) {
            data.hostOrClusterPath = null;
         } else if (value instanceof String) {
            data.hostOrClusterPath = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameHostOrClusterPath, String.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setResourcePoolPath(VirtualCenterNamesData data, Object value)
      {
         if (value == null) {
            data.resourcePoolPath = null;
         } else if (value instanceof String) {
            data.resourcePoolPath = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameResourcePoolPath, String.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setDatastorePaths(VirtualCenterNamesData data, Object value)
      {
         if (value == null) {
            data.datastorePaths = null;
         } else if (value instanceof List<?>) {
            // Unchecked cast: element types are not verified here, so a List holding non-String
            // elements is accepted and fails only later when an element is read as a String.
            setDatastorePaths(data, (List<String>)value);
         } else if (value instanceof String[]) {
            // The caller's array is stored as given, so later changes to that array show up in
            // this data object.
            data.datastorePaths = (String[])value;
         } else {
            throw FaultUtil.createInvalidType(cNameDatastorePaths, String[].class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setReplicaDiskDatastorePath(VirtualCenterNamesData data, Object value)
      {
         if (value == null) {
            data.replicaDiskDatastorePath = null;
         } else if (value instanceof String) {
            data.replicaDiskDatastorePath = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameReplicaDiskDatastorePath, String.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setNicNames(VirtualCenterNamesData data, Object value)
      {
         if (value == null) {
            data.nicNames = null;
         } else if (value instanceof List<?>) {
            // Same List rule as setDatastorePaths: the element type is not checked, and an empty
            // list is stored as null.
            setNicNames(data, (List<String>)value);
         } else if (value instanceof String[]) {
            data.nicNames = (String[])value;
         } else {
            throw FaultUtil.createInvalidType(cNameNicNames, String[].class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setNetworkLabelNames(VirtualCenterNamesData data, Object value)
      {
         if (value == null) {
            data.networkLabelNames = null;
         } else if (value instanceof List<?>) {
            // Same List rule as setDatastorePaths: the element type is not checked, and an empty
            // list is stored as null.
            setNetworkLabelNames(data, (List<String>)value);
         } else if (value instanceof String[]) {
            data.networkLabelNames = (String[])value;
         } else {
            throw FaultUtil.createInvalidType(cNameNetworkLabelNames, String[].class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setCustomizationSpecName(VirtualCenterNamesData data, Object value)
      {
         if (value == null) {
            data.customizationSpecName = null;
         } else if (value instanceof String) {
            data.customizationSpecName = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameCustomizationSpecName, String.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * A null or empty list both store null, so an empty list never survives a round trip. For
       * example, an empty list gives null, and ["a","b"] gives a new two-element array in list
       * order.
       */
      public void setDatastorePaths(VirtualCenterNamesData data, List<String> list)
      {
         if (list == null || list.isEmpty()) {
            data.datastorePaths = null;
         } else {
            // A fresh array is built so that later changes to the list do not reach the stored
            // value.
            data.datastorePaths = new String[list.size()];

            int idx = 0;

            for (String value : list) {
               data.datastorePaths[idx] = value;
               idx++;
            }
         }
      }

      /**
       * A null or empty list stores null, and any other list is copied into a new array in
       * iteration order.
       */
      public void setNicNames(VirtualCenterNamesData data, List<String> list)
      {
         if (list == null || list.isEmpty()) {
            data.nicNames = null;
         } else {
            data.nicNames = new String[list.size()];

            int idx = 0;

            for (String value : list) {
               data.nicNames[idx] = value;
               idx++;
            }
         }
      }

      /**
       * A null or empty list stores null, and any other list is copied into a new array in
       * iteration order.
       */
      public void setNetworkLabelNames(VirtualCenterNamesData data, List<String> list)
      {
         if (list == null || list.isEmpty()) {
            data.networkLabelNames = null;
         } else {
            data.networkLabelNames = new String[list.size()];

            int idx = 0;

            for (String value : list) {
               data.networkLabelNames[idx] = value;
               idx++;
            }
         }
      }

      /*
       * Sets one member by name. A user update rejects read-only and
       * unknown members; otherwise unknown members are ignored.
       */
      public void setMember(VirtualCenterNamesData data, String name, Object value, boolean userUpdate)
      {
         // A null name is always rejected, even for reads from the store, so every entry passed in
         // must carry a name.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameParentVmPath)) {
            setParentVmPath(data, value);
         } else if (name.equals(cNameSnapshotPath)) {
            setSnapshotPath(data, value);
         } else if (name.equals(cNameImageManagementStreamName)) {
            // Read-only for user updates; loads from the store (userUpdate false) may still set
            // it.
            if (userUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            {
               setImageManagementStreamName(data, value);
            }
         } else if (name.equals(cNameImageManagementTagName)) {
            // Read-only for user updates; loads from the store (userUpdate false) may still set
            // it.
            if (userUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            {
               setImageManagementTagName(data, value);
            }
         } else if (name.equals(cNameDatacenterPath)) {
            setDatacenterPath(data, value);
         } else if (name.equals(cNameVmFolderPath)) {
            setVmFolderPath(data, value);
         } else if (name.equals(cNameHostOrClusterPath)) {
            setHostOrClusterPath(data, value);
         } else if (name.equals(cNameResourcePoolPath)) {
            setResourcePoolPath(data, value);
         } else if (name.equals(cNameDatastorePaths)) {
            setDatastorePaths(data, value);
         } else if (name.equals(cNameReplicaDiskDatastorePath)) {
            setReplicaDiskDatastorePath(data, value);
         } else if (name.equals(cNameNicNames)) {
            setNicNames(data, value);
         } else if (name.equals(cNameNetworkLabelNames)) {
            setNetworkLabelNames(data, value);
         } else if (name.equals(cNameCustomizationSpecName)) {
            setCustomizationSpecName(data, value);
         } else if (userUpdate) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Applies every entry as a user update and then validates. A failing entry throws partway
       * through, so entries applied before it stay set on data.
       */
      public void update(VirtualCenterNamesData data, Map<String, Object> map)
      {
         for (Entry<String, Object> entry : map.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }

         validate(data);
      }

      /** {@inheritDoc} */
      public Class<VirtualCenterNamesData> getDataObjectClass()
      {
         return VirtualCenterNamesData.class;
      }

      /** {@inheritDoc} */
      public VirtualCenterNamesData create()
      {
         VirtualCenterNamesData data = new VirtualCenterNamesData();

         return data;
      }

      /** {@inheritDoc} */
      public void read(VirtualCenterNamesData data, DALEntityDefinition entityDefinition, DALPartialObject partialObject)
      {
         for (Map.Entry<String, Object> entry : entityDefinition.entrySet(partialObject)) {
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      /** {@inheritDoc} */
      public void write(VirtualCenterNamesData data, DALEntityDefinition entityDefinition, DALPartialObject partialObject)
      {
         if (entityDefinition.getAttrDefn(cNameParentVmPath) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameParentVmPath, data.parentVmPath);
         }
         if (entityDefinition.getAttrDefn(cNameSnapshotPath) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameSnapshotPath, data.snapshotPath);
         }
         if (entityDefinition.getAttrDefn(cNameImageManagementStreamName) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameImageManagementStreamName, data.imageManagementStreamName);
         }
         if (entityDefinition.getAttrDefn(cNameImageManagementTagName) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameImageManagementTagName, data.imageManagementTagName);
         }
         if (entityDefinition.getAttrDefn(cNameDatacenterPath) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameDatacenterPath, data.datacenterPath);
         }
         if (entityDefinition.getAttrDefn(cNameVmFolderPath) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameVmFolderPath, data.vmFolderPath);
         }
         if (entityDefinition.getAttrDefn(cNameHostOrClusterPath) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameHostOrClusterPath, data.hostOrClusterPath);
         }
         if (entityDefinition.getAttrDefn(cNameResourcePoolPath) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameResourcePoolPath, data.resourcePoolPath);
         }
         if (entityDefinition.getAttrDefn(cNameDatastorePaths) != null) {
            // Array members go through their getters, not the raw fields.
            entityDefinition.setInPartialObject(partialObject, cNameDatastorePaths, getDatastorePaths(data));
         }
         if (entityDefinition.getAttrDefn(cNameReplicaDiskDatastorePath) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameReplicaDiskDatastorePath, data.replicaDiskDatastorePath);
         }
         if (entityDefinition.getAttrDefn(cNameNicNames) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameNicNames, getNicNames(data));
         }
         if (entityDefinition.getAttrDefn(cNameNetworkLabelNames) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameNetworkLabelNames, getNetworkLabelNames(data));
         }
         if (entityDefinition.getAttrDefn(cNameCustomizationSpecName) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameCustomizationSpecName, data.customizationSpecName);
         }
      }

    /** {@inheritDoc} */
    public Object checkForQuery(String name, Object value)
    {
      // A null name is rejected before any lookup.
      if (name == null) {
        throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else if (name.equals(cNameParentVmPath)) {
        try {
          // A cast to String fails only on a non-null, non-String value, and that failure is
          // turned into an invalid-type fault.
          return (String)value;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(name, String.class,
                                            "Invalid argument type for this member.");
        }
      } else if (name.equals(cNameSnapshotPath)) {
        try {
          return (String)value;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(name, String.class,
                                            "Invalid argument type for this member.");
        }
      } else if (name.equals(cNameImageManagementStreamName)) {
        try {
          return (String)value;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(name, String.class,
                                            "Invalid argument type for this member.");
        }
      } else if (name.equals(cNameImageManagementTagName)) {
        try {
          return (String)value;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(name, String.class,
                                            "Invalid argument type for this member.");
        }
      } else if (name.equals(cNameDatacenterPath)) {
        try {
          return (String)value;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(name, String.class,
                                            "Invalid argument type for this member.");
        }
      } else if (name.equals(cNameVmFolderPath)) {
        try {
          return (String)value;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(name, String.class,
                                            "Invalid argument type for this member.");
        }
      } else if (name.equals(cNameHostOrClusterPath)) {
        try {
          return (String)value;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(name, String.class,
                                            "Invalid argument type for this member.");
        }
      } else if (name.equals(cNameResourcePoolPath)) {
        try {
          return (String)value;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(name, String.class,
                                            "Invalid argument type for this member.");
        }
      } else if (name.equals(cNameDatastorePaths)) {
          // A null value gives an empty list rather than null. For example, {"x","y"} gives
          // ["x","y"], and null gives [].
          List<String> array = new ArrayList<String>();

          if (value == null) {
            return array;
          }

        try {
          // The cast to String[] raises ClassCastException for any other array or object, and that
          // exception becomes the invalid-type fault below.
          for (String str : (String[])value) {
            array.add(str);
          }
          return array;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(name, String[].class,
                                            "Invalid argument type for this member.");
        }
      } else if (name.equals(cNameReplicaDiskDatastorePath)) {
        try {
          return (String)value;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(name, String.class,
                                            "Invalid argument type for this member.");
        }
      } else if (name.equals(cNameNicNames)) {
          // A null value gives an empty list, the same as for datastore paths.
          List<String> array = new ArrayList<String>();

          if (value == null) {
            return array;
          }

        try {
          for (String str : (String[])value) {
            array.add(str);
          }
          return array;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(name, String[].class,
                                            "Invalid argument type for this member.");
        }
      } else if (name.equals(cNameNetworkLabelNames)) {
          // A null value gives an empty list, the same as for datastore paths.
          List<String> array = new ArrayList<String>();

          if (value == null) {
            return array;
          }

        try {
          for (String str : (String[])value) {
            array.add(str);
          }
          return array;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(name, String[].class,
                                            "Invalid argument type for this member.");
        }
      } else if (name.equals(cNameCustomizationSpecName)) {
        try {
          return (String)value;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(name, String.class,
                                            "Invalid argument type for this member.");
        }
      }

      // Reached only when the name matches no member; each matching branch either returns or
      // throws.
      throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
    }

      /** {@inheritDoc} */
      public Class<?> getClass(String member)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (member.equals(cNameParentVmPath)) {
            return String.class;
         } else if (member.equals(cNameSnapshotPath)) {
            return String.class;
         } else if (member.equals(cNameImageManagementStreamName)) {
            return String.class;
         } else if (member.equals(cNameImageManagementTagName)) {
            return String.class;
         } else if (member.equals(cNameDatacenterPath)) {
            return String.class;
         } else if (member.equals(cNameVmFolderPath)) {
            return String.class;
         } else if (member.equals(cNameHostOrClusterPath)) {
            return String.class;
         } else if (member.equals(cNameResourcePoolPath)) {
            return String.class;
         } else if (member.equals(cNameDatastorePaths)) {
            return String[].class;
         } else if (member.equals(cNameReplicaDiskDatastorePath)) {
            return String.class;
         } else if (member.equals(cNameNicNames)) {
            return String[].class;
         } else if (member.equals(cNameNetworkLabelNames)) {
            return String[].class;
         } else if (member.equals(cNameCustomizationSpecName)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }

      /**
       * Has no checks, so update() accepts any combination of values that pass the per-member type
       * checks.
       */
      public void validate(VirtualCenterNamesData data)
      {
      }

      /** {@inheritDoc} */
      public List<ChangeDescription> diff(VirtualCenterNamesData oldObject, VirtualCenterNamesData newObject)
      {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         VirtualCenterNamesData old = (oldObject == null ? null : oldObject);

         VirtualCenterNamesData nieuw = (newObject == null ? null : newObject);

         // Only scalar members are compared. datastorePaths, nicNames and networkLabelNames never
         // produce a change entry.
         String oldParentVmPath = (old == null ? null : old.parentVmPath);
         String newParentVmPath = (nieuw == null ? null : nieuw.parentVmPath);

         // DiffUtil.equals is used so that two nulls count as equal.
         if (!DiffUtil.equals(oldParentVmPath, newParentVmPath)) {
            changes.add(new ChangeDescription(cNameParentVmPath,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldParentVmPath),
                                              DiffUtil.objectToString(newParentVmPath)));
         }

         String oldSnapshotPath = (old == null ? null : old.snapshotPath);
         String newSnapshotPath = (nieuw == null ? null : nieuw.snapshotPath);

         if (!DiffUtil.equals(oldSnapshotPath, newSnapshotPath)) {
            changes.add(new ChangeDescription(cNameSnapshotPath,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldSnapshotPath),
                                              DiffUtil.objectToString(newSnapshotPath)));
         }

         String oldImageManagementStreamName = (old == null ? null : old.imageManagementStreamName);
         String newImageManagementStreamName = (nieuw == null ? null : nieuw.imageManagementStreamName);

         if (!DiffUtil.equals(oldImageManagementStreamName, newImageManagementStreamName)) {
            changes.add(new ChangeDescription(cNameImageManagementStreamName,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldImageManagementStreamName),
                                              DiffUtil.objectToString(newImageManagementStreamName)));
         }

         String oldImageManagementTagName = (old == null ? null : old.imageManagementTagName);
         String newImageManagementTagName = (nieuw == null ? null : nieuw.imageManagementTagName);

         if (!DiffUtil.equals(oldImageManagementTagName, newImageManagementTagName)) {
            changes.add(new ChangeDescription(cNameImageManagementTagName,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldImageManagementTagName),
                                              DiffUtil.objectToString(newImageManagementTagName)));
         }

         String oldDatacenterPath = (old == null ? null : old.datacenterPath);
         String newDatacenterPath = (nieuw == null ? null : nieuw.datacenterPath);

         if (!DiffUtil.equals(oldDatacenterPath, newDatacenterPath)) {
            changes.add(new ChangeDescription(cNameDatacenterPath,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldDatacenterPath),
                                              DiffUtil.objectToString(newDatacenterPath)));
         }

         String oldVmFolderPath = (old == null ? null : old.vmFolderPath);
         String newVmFolderPath = (nieuw == null ? null : nieuw.vmFolderPath);

         if (!DiffUtil.equals(oldVmFolderPath, newVmFolderPath)) {
            changes.add(new ChangeDescription(cNameVmFolderPath,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldVmFolderPath),
                                              DiffUtil.objectToString(newVmFolderPath)));
         }

         String oldHostOrClusterPath = (old == null ? null : old.hostOrClusterPath);
         String newHostOrClusterPath = (nieuw == null ? null : nieuw.hostOrClusterPath);

         if (!DiffUtil.equals(oldHostOrClusterPath, newHostOrClusterPath)) {
            changes.add(new ChangeDescription(cNameHostOrClusterPath,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldHostOrClusterPath),
                                              DiffUtil.objectToString(newHostOrClusterPath)));
         }

         String oldResourcePoolPath = (old == null ? null : old.resourcePoolPath);
         String newResourcePoolPath = (nieuw == null ? null : nieuw.resourcePoolPath);

         if (!DiffUtil.equals(oldResourcePoolPath, newResourcePoolPath)) {
            changes.add(new ChangeDescription(cNameResourcePoolPath,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldResourcePoolPath),
                                              DiffUtil.objectToString(newResourcePoolPath)));
         }

         String oldReplicaDiskDatastorePath = (old == null ? null : old.replicaDiskDatastorePath);
         String newReplicaDiskDatastorePath = (nieuw == null ? null : nieuw.replicaDiskDatastorePath);

         if (!DiffUtil.equals(oldReplicaDiskDatastorePath, newReplicaDiskDatastorePath)) {
            changes.add(new ChangeDescription(cNameReplicaDiskDatastorePath,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldReplicaDiskDatastorePath),
                                              DiffUtil.objectToString(newReplicaDiskDatastorePath)));
         }

         String oldCustomizationSpecName = (old == null ? null : old.customizationSpecName);
         String newCustomizationSpecName = (nieuw == null ? null : nieuw.customizationSpecName);

         if (!DiffUtil.equals(oldCustomizationSpecName, newCustomizationSpecName)) {
            changes.add(new ChangeDescription(cNameCustomizationSpecName,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldCustomizationSpecName),
                                              DiffUtil.objectToString(newCustomizationSpecName)));
         }

         return changes;
      }

         }


   //                                                                                    
   // The ScheduledMaintenanceDataUtil class for Farm.ScheduledMaintenanceData objects   
   //                                                                                    
   public static class ScheduledMaintenanceDataUtil implements ServerUtil<Farm.ScheduledMaintenanceData> {
      
      /**
       * The prefix is either empty or ends with a dot, so the member names below can simply be
       * appended to it.
       */
      private final String prefix;
      
      private final String cNameNextScheduledTime;
      private final String cNameImmediateMaintenanceScheduled;
      private final String cNameLogoffSetting;
      private final String cNameStopOnFirstError;
      private final String cNameRecurringMaintenanceSettings;
      
      static public final boolean
      DEFAULT_IMMEDIATE_MAINTENANCE_SCHEDULED = false;
      static public final boolean
      DEFAULT_STOP_ON_FIRST_ERROR = true;

      private final RecurringMaintenanceSettingsUtil
      recurringMaintenanceSettingsUtil;
      
      public ScheduledMaintenanceDataUtil() {
         // A null parent prefix means this object sits at the root, so member names carry no
         // leading path.
         this(null);
      }
      
      public ScheduledMaintenanceDataUtil(String parentPrefix) {
         if(parentPrefix == null) {
            prefix = "";
         } else {
            prefix = parentPrefix + ".";
         }
         
         cNameNextScheduledTime = prefix + "nextScheduledTime";
         cNameImmediateMaintenanceScheduled = prefix + "immediateMaintenanceScheduled";
         cNameLogoffSetting = prefix + "logoffSetting";
         cNameStopOnFirstError = prefix + "stopOnFirstError";
         cNameRecurringMaintenanceSettings = prefix + "recurringMaintenanceSettings";
         
         // The nested helper gets this member's full name as its parent prefix. Its own prefix is
         // therefore "<prefix>recurringMaintenanceSettings.", and the prefix test in setMember
         // depends on that trailing dot.
         recurringMaintenanceSettingsUtil = new RecurringMaintenanceSettingsUtil(cNameRecurringMaintenanceSettings);
      }
      
      public String getPrefix() {
         return prefix;
      }

      //                                                                  
      // set<property>() for nextScheduledTime        
      //                                                                  

      public void setNextScheduledTime(
         Farm.ScheduledMaintenanceData object,
         Object value) {
         
         // A null value clears nextScheduledTime; any non-null value that is not a Calendar is
         // rejected with an invalid-type fault.
         if(value == null) {
            object.nextScheduledTime = null;
         } else if(value instanceof  java.util.Calendar ) {
            object.nextScheduledTime = (java.util.Calendar )value;
         } else {
            throw FaultUtil.createInvalidType(
               cNameNextScheduledTime,
                java.util.Calendar.class,
               "Invalid argument type for this member.");
         }
      }
      
      //                                                                  
      // set<property>() for immediateMaintenanceScheduled 
      //                                                                  

      public void setImmediateMaintenanceScheduled(
         Farm.ScheduledMaintenanceData object,
         Object value) {
         
         // Null is accepted here and stored as-is. DEFAULT_IMMEDIATE_MAINTENANCE_SCHEDULED is not
         // applied in this method.
         if(value == null) {
            object.immediateMaintenanceScheduled = null;
         } else if(value instanceof  java.lang.Boolean ) {
            object.immediateMaintenanceScheduled = (java.lang.Boolean )value;
         } else {
            throw FaultUtil.createInvalidType(
               cNameImmediateMaintenanceScheduled,
                java.lang.Boolean.class,
               "Invalid argument type for this member.");
         }
      }
      
      //                                                                  
      // set<property>() for logoffSetting 
      //                                                                  

      public void setLogoffSetting(
         Farm.ScheduledMaintenanceData object,
         Object value) {
         
         // logoffSetting may not be null. Rejecting null at this point means validate() never
         // receives a null from this setter, although a freshly created object can still hold
         // null.
         if(value == null) {
            throw FaultUtil.createInvalidArgument(
               cNameLogoffSetting,
               "A null value is invalid." );
         }
         
         if(value instanceof  java.lang.String ) {
            object.logoffSetting = (java.lang.String )value;
         } else {
            throw FaultUtil.createInvalidType(
               cNameLogoffSetting,
                java.lang.String.class,
               "Invalid argument type for this member.");
         }
      }
      
      //                                                                  
      // set<property>() for stopOnFirstError 
      //                                                                  

      public void setStopOnFirstError(
         Farm.ScheduledMaintenanceData object,
         Object value) {
         
         // stopOnFirstError rejects null, unlike immediateMaintenanceScheduled.
         // DEFAULT_STOP_ON_FIRST_ERROR is not applied here.
         if(value == null) {
            throw FaultUtil.createInvalidArgument(
               cNameStopOnFirstError,
               "A null value is invalid." );
         }
         
         if(value instanceof  java.lang.Boolean ) {
            object.stopOnFirstError = (java.lang.Boolean )value;
         } else {
            throw FaultUtil.createInvalidType(
               cNameStopOnFirstError,
                java.lang.Boolean.class,
               "Invalid argument type for this member.");
         }
      }
      
      //                                                                  
      // set<property>() for recurringMaintenanceSettings 
      //                                                                  

      public void setRecurringMaintenanceSettings(
         Farm.ScheduledMaintenanceData object,
         Object value) {
         
         // Assigning the whole nested object replaces the current reference. Null removes all of
         // the recurring settings at once.
         if(value == null) {
            object.recurringMaintenanceSettings = null;
         } else if(value instanceof  Farm.RecurringMaintenanceSettings ) {
            object.recurringMaintenanceSettings = (Farm.RecurringMaintenanceSettings )value;
         } else {
            throw FaultUtil.createInvalidType(
               cNameRecurringMaintenanceSettings,
                Farm.RecurringMaintenanceSettings.class,
               "Invalid argument type for this member.");
         }
      }
      
      /**
       * Routes a dotted member name to its setter. When strict is false, unknown names are skipped
       * silently. read() uses that mode so that extra stored attributes are ignored, while
       * update() uses strict mode.
       */
      public void setMember(
         Farm.ScheduledMaintenanceData object,
         String mName,
         Object value,
         boolean strict) {
         
         if(mName == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name." );
         }
         
         // The exact-match checks must come before the prefix test. The nested prefix ends with a
         // dot, so the bare name "recurringMaintenanceSettings" would not match it anyway.
         if(mName.equals(cNameNextScheduledTime)) {
            setNextScheduledTime(object, value);
         } else if(mName.equals(cNameImmediateMaintenanceScheduled)) {
            setImmediateMaintenanceScheduled(object, value);
         } else if(mName.equals(cNameLogoffSetting)) {
            setLogoffSetting(object, value);
         } else if(mName.equals(cNameStopOnFirstError)) {
            setStopOnFirstError(object, value);
         } else if(mName.equals(cNameRecurringMaintenanceSettings)) {
            setRecurringMaintenanceSettings(object, value);
         } else if(mName.startsWith(recurringMaintenanceSettingsUtil.getPrefix())) {
            // The nested object is created lazily, so setting a single sub-member on an object
            // that has none yields a fresh RecurringMaintenanceSettings with just that member set.
            if(object.recurringMaintenanceSettings == null) {
               object.recurringMaintenanceSettings = new Farm.RecurringMaintenanceSettings();
            }
            recurringMaintenanceSettingsUtil.setMember(object.recurringMaintenanceSettings, mName, value, strict);
         } else if(strict == true) {
            throw FaultUtil.createInvalidArgument(
               mName,
               "Invalid member name." );
         }
      }
      
      //                                                                  
      // update() implementation                                          
      //                                                                  

      public void update(Farm.ScheduledMaintenanceData object, Map<String, Object> updates) {

         // Updates are applied one by one in map order and are not rolled back. If a later entry
         // faults, the earlier entries stay applied to the object.
         for (Map.Entry<String, Object> entry : updates.entrySet()) {
            setMember(object, entry.getKey(), entry.getValue(), true);
         }

         // Validate.
         validate(object);
      }
      
      //                                                                  
      // Methods from ServerUtil that need to be implemented              
      //                                                                  
      
      /** {@inheritDoc} */
      @Override
      public Class<Farm.ScheduledMaintenanceData> getDataObjectClass() {
         return Farm.ScheduledMaintenanceData.class;
      }
      
      /** {@inheritDoc} */
      @Override
      public Farm.ScheduledMaintenanceData create() {
         return new Farm.ScheduledMaintenanceData();
      }
      
      /** {@inheritDoc} */
      @Override
      public void read(
         Farm.ScheduledMaintenanceData object,
         DALEntityDefinition entityDefn,
         DALObjectStore.DALPartialObject partialObject) {
            
         Object value;
         String mName;
         
         // The double cast through the raw Set only changes the static type. The entries are used
         // as name/value pairs.
         for(Map.Entry<String,Object> attr: (Set<Map.Entry<String,Object>>) (Set) entityDefn.entrySet(partialObject) ) {
            mName = attr.getKey();
            value = attr.getValue();
            // Non-strict mode: attributes this helper does not know are ignored rather than
            // raising a fault.
            setMember(object, mName, value, false);

         }
      }
      
      /** {@inheritDoc} */
      @Override
      public void write(
         Farm.ScheduledMaintenanceData object,
         DALEntityDefinition entityDefn,
         DALObjectStore.DALPartialObject partialObject) {

         // Each member is written only if the entity definition declares that attribute. Members
         // the definition lacks are skipped silently.
         if(entityDefn.getAttrDefn(cNameNextScheduledTime) != null) {
            entityDefn.setInPartialObject(
               partialObject,
               cNameNextScheduledTime,
               object.nextScheduledTime);
         }
         

         if(entityDefn.getAttrDefn(cNameImmediateMaintenanceScheduled) != null) {
            entityDefn.setInPartialObject(
               partialObject,
               cNameImmediateMaintenanceScheduled,
               object.immediateMaintenanceScheduled);
         }
         

         if(entityDefn.getAttrDefn(cNameLogoffSetting) != null) {
            entityDefn.setInPartialObject(
               partialObject,
               cNameLogoffSetting,
               object.logoffSetting);
         }
         

         if(entityDefn.getAttrDefn(cNameStopOnFirstError) != null) {
            entityDefn.setInPartialObject(
               partialObject,
               cNameStopOnFirstError,
               object.stopOnFirstError);
         }
         

         // The nested settings are written only when present. A null nested object writes nothing,
         // so attributes already in the partial object are left unchanged.
         if(object.recurringMaintenanceSettings != null) {
            recurringMaintenanceSettingsUtil.write(
               object.recurringMaintenanceSettings,
               entityDefn,
               partialObject);
         }
         
      }
      
      /** {@inheritDoc} */
      @Override
      public Object checkForQuery(String mName, Object value) {
         
         if(mName == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name." );
         }
         
         // Each branch casts the query value to the member's type. A ClassCastException becomes an
         // invalid-type fault. A null value passes the cast unchanged.
         if(mName.equals(cNameNextScheduledTime)) {
            
            try {
               return ((java.util.Calendar )value);
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(
                  mName,
                   java.util.Calendar.class,
                  "Invalid argument type for this member.");
            }
            
         } else if(mName.equals(cNameImmediateMaintenanceScheduled)) {
            
            try {
               return ((java.lang.Boolean )value);
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(
                  mName,
                   java.lang.Boolean.class,
                  "Invalid argument type for this member.");
            }
            
         } else if(mName.equals(cNameLogoffSetting)) {
            
            try {
               return ((java.lang.String )value);
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(
                  mName,
                   java.lang.String.class,
                  "Invalid argument type for this member.");
            }
            
         } else if(mName.equals(cNameStopOnFirstError)) {
            
            try {
               // This branch unboxes to a primitive boolean. A null value therefore throws
               // NullPointerException here, which the catch does not handle, whereas the other
               // branches return null.
               return ((java.lang.Boolean )value).booleanValue();
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(
                  mName,
                   java.lang.Boolean.class,
                  "Invalid argument type for this member.");
            }
            
         } else if(mName.equals(cNameRecurringMaintenanceSettings)) {
            // Querying the whole nested object is refused; only its leaf members can be queried.
            throw FaultUtil.createInvalidArgument(
                  mName,
                  "Cannot query on complex member.");
         } else if(mName.startsWith(recurringMaintenanceSettingsUtil.getPrefix())) {
            return recurringMaintenanceSettingsUtil.checkForQuery(mName, value);
         }
         
         // The fall-through is reached only by names that matched no branch. Every matching branch
         // either returns or throws.
         throw FaultUtil.createInvalidArgument(
            mName,
            "Invalid member name." );
      }
      
      /** {@inheritDoc} */
      @Override
      public Class<?> getClass(String mName) {
         if(mName == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name." );
         }
         
         // The types returned here match the instanceof checks in the setters, so a caller can
         // pre-check a value against the result.
         if(mName.equals(cNameNextScheduledTime)) {
            return java.util.Calendar.class;
         } else if(mName.equals(cNameImmediateMaintenanceScheduled)) {
            return java.lang.Boolean.class;
         } else if(mName.equals(cNameLogoffSetting)) {
            return java.lang.String.class;
         } else if(mName.equals(cNameStopOnFirstError)) {
            return java.lang.Boolean.class;
         } else if(mName.equals(cNameRecurringMaintenanceSettings)) {
            return Farm.RecurringMaintenanceSettings.class;
         } else if(mName.startsWith(recurringMaintenanceSettingsUtil.getPrefix())) {
            return recurringMaintenanceSettingsUtil.getClass(mName);
         }
         
         throw FaultUtil.createInvalidArgument(
            mName,
            "Invalid member name." );
      }
      
      public void validate(Farm.ScheduledMaintenanceData object) {
         // logoffSetting must be one of FarmConstants.OperationLogoffPolicy. On an object built by
         // create() and never set, it is null, and this check decides whether null passes.
         if(!FarmConstants.OperationLogoffPolicy.contains(object.logoffSetting)) {
            throw FaultUtil.createInvalidArgument(
               cNameLogoffSetting,
               "Invalid value for member");
         }

         // The nested object is validated only when present, because it is optional.
         if(object.recurringMaintenanceSettings != null) {
            recurringMaintenanceSettingsUtil.validate(object.recurringMaintenanceSettings);
         }
      }

      /** {@inheritDoc} */
      @Override
      public List<ChangeDescription> diff(Farm.ScheduledMaintenanceData thisObject, Farm.ScheduledMaintenanceData thatObject) {
         // Each differing member adds one MODIFY entry. A null object on either side is treated as
         // having all members null.
         List<ChangeDescription> list = new ArrayList<ChangeDescription>();
         
         java.util.Calendar thisNextScheduledTime = thisObject == null ? null : thisObject.nextScheduledTime;
         java.util.Calendar thatNextScheduledTime = thatObject == null ? null : thatObject.nextScheduledTime;
         if(!DiffUtil.equals(thisNextScheduledTime, thatNextScheduledTime)) {
            list.add(new ChangeDescription(cNameNextScheduledTime, ChangeDescription.ChangeType.MODIFY,
                                           DiffUtil.objectToString(thisNextScheduledTime), DiffUtil.objectToString(thatNextScheduledTime)));
         }
         
         java.lang.Boolean thisImmediateMaintenanceScheduled = thisObject == null ? null : thisObject.immediateMaintenanceScheduled;
         java.lang.Boolean thatImmediateMaintenanceScheduled = thatObject == null ? null : thatObject.immediateMaintenanceScheduled;
         if(!DiffUtil.equals(thisImmediateMaintenanceScheduled, thatImmediateMaintenanceScheduled)) {
            list.add(new ChangeDescription(cNameImmediateMaintenanceScheduled, ChangeDescription.ChangeType.MODIFY,
                                           DiffUtil.objectToString(thisImmediateMaintenanceScheduled), DiffUtil.objectToString(thatImmediateMaintenanceScheduled)));
         }
         
         java.lang.String thisLogoffSetting = thisObject == null ? null : thisObject.logoffSetting;
         java.lang.String thatLogoffSetting = thatObject == null ? null : thatObject.logoffSetting;
         if(!DiffUtil.equals(thisLogoffSetting, thatLogoffSetting)) {
            list.add(new ChangeDescription(cNameLogoffSetting, ChangeDescription.ChangeType.MODIFY,
                                           DiffUtil.objectToString(thisLogoffSetting), DiffUtil.objectToString(thatLogoffSetting)));
         }
         
         java.lang.Boolean thisStopOnFirstError = thisObject == null ? null : thisObject.stopOnFirstError;
         java.lang.Boolean thatStopOnFirstError = thatObject == null ? null : thatObject.stopOnFirstError;
         if(!DiffUtil.equals(thisStopOnFirstError, thatStopOnFirstError)) {
            list.add(new ChangeDescription(cNameStopOnFirstError, ChangeDescription.ChangeType.MODIFY,
                                           DiffUtil.objectToString(thisStopOnFirstError), DiffUtil.objectToString(thatStopOnFirstError)));
         }
         
         Farm.RecurringMaintenanceSettings thisRecurringMaintenanceSettings = thisObject == null ? null : thisObject.recurringMaintenanceSettings;
         Farm.RecurringMaintenanceSettings thatRecurringMaintenanceSettings = thatObject == null ? null : thatObject.recurringMaintenanceSettings;
         // Nested changes come from the nested helper, which receives possibly null objects and
         // reports them under its own prefixed names.
         list.addAll(recurringMaintenanceSettingsUtil.diff(thisRecurringMaintenanceSettings, thatRecurringMaintenanceSettings));
         
         return list;
      }
   }

   
   //                                                                                  
   // The ImageMaintenanceSettingsUtil class for Farm.ImageMaintenanceSettings objects   
   //                                                                                   
   public static class ImageMaintenanceSettingsUtil implements ServerUtil<Farm.ImageMaintenanceSettings> {
      
      private final String prefix;

      private final String cNameParentVm;
      private final String cNameSnapshot;

      public ImageMaintenanceSettingsUtil() {
         this(null);
      }

      public ImageMaintenanceSettingsUtil(String parentPrefix) {
         if(parentPrefix == null) {
            prefix = "";
         } else {
            prefix = parentPrefix + ".";
         }
         
         cNameParentVm = prefix + "parentVm";
         cNameSnapshot = prefix + "snapshot";
      }
      
      public String getPrefix() {
         return prefix;
      }

      //                                                                  
      // set<property>() for parentVm        
      //                                                                  

      public void setParentVm(
         Farm.ImageMaintenanceSettings object,
         Object value) {
         
         // parentVm cannot be cleared through this setter. Null faults instead of resetting the
         // field.
         if(value == null) {
            throw FaultUtil.createInvalidArgument(
               cNameParentVm,
               "A null value is invalid." );
         }
         
         if(value instanceof  BaseImageVmId ) {
            object.parentVm = (BaseImageVmId )value;
         } else {
            throw FaultUtil.createInvalidType(
               cNameParentVm,
                BaseImageVmId.class,
               "Invalid argument type for this member.");
         }
      }
      
      //                                                                  
      // set<property>() for snapshot        
      //                                                                  

      public void setSnapshot(
         Farm.ImageMaintenanceSettings object,
         Object value) {
         
         // The same rule applies to snapshot: null is rejected rather than stored.
         if(value == null) {
            throw FaultUtil.createInvalidArgument(
               cNameSnapshot,
               "A null value is invalid." );
         }
         
         if(value instanceof  BaseImageSnapshotId ) {
            object.snapshot = (BaseImageSnapshotId )value;
         } else {
            throw FaultUtil.createInvalidType(
               cNameSnapshot,
                BaseImageSnapshotId.class,
               "Invalid argument type for this member.");
         }
      }
      
      public void setMember(
         Farm.ImageMaintenanceSettings object,
         String mName,
         Object value,
         boolean strict) {
         
         if(mName == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name." );
         }
         
         // There are no nested members here. Any other name faults in strict mode and is ignored
         // otherwise.
         if(mName.equals(cNameParentVm)) {
            setParentVm(object, value);
         } else if(mName.equals(cNameSnapshot)) {
            setSnapshot(object, value);
         } else if(strict == true) {
            throw FaultUtil.createInvalidArgument(
               mName,
               "Invalid member name." );
         }
      }
      
      //                                                                  
      // update() implementation                                          
      //                                                                  

      public void update(Farm.ImageMaintenanceSettings object, Map<String, Object> updates) {

         // Entries are applied in map order with no rollback. An earlier entry stays set if a
         // later one faults.
         for (Map.Entry<String, Object> entry : updates.entrySet()) {
            setMember(object, entry.getKey(), entry.getValue(), true);
         }

         // Validate.
         validate(object);
      }
      
      //                                                                  
      // Methods from ServerUtil that need to be implemented              
      //                                                                  
      
      /** {@inheritDoc} */
      @Override
      public Class<Farm.ImageMaintenanceSettings> getDataObjectClass() {
         return Farm.ImageMaintenanceSettings.class;
      }
      
      /** {@inheritDoc} */
      @Override
      public Farm.ImageMaintenanceSettings create() {
         return new Farm.ImageMaintenanceSettings();
      }
      
      /** {@inheritDoc} */
      @Override
      public void read(
         Farm.ImageMaintenanceSettings object,
         DALEntityDefinition entityDefn,
         DALObjectStore.DALPartialObject partialObject) {
         
         Object value;
         String mName;
         
         for(Map.Entry<String,Object> attr: (Set<Map.Entry<String,Object>>) (Set) entityDefn.entrySet(partialObject) ) {
            mName = attr.getKey();
            value = attr.getValue();
            setMember(object, mName, value, false);

         }
      }
      
      /** {@inheritDoc} */
      @Override
      public void write(
         Farm.ImageMaintenanceSettings object,
         DALEntityDefinition entityDefn,
         DALObjectStore.DALPartialObject partialObject) {
         
         // Members the entity definition does not declare are skipped. A null field is still
         // passed through when the attribute exists.
         if(entityDefn.getAttrDefn(cNameParentVm) != null) {
            entityDefn.setInPartialObject(
               partialObject,
               cNameParentVm,
               object.parentVm);
         }
         
         if(entityDefn.getAttrDefn(cNameSnapshot) != null) {
            entityDefn.setInPartialObject(
               partialObject,
               cNameSnapshot,
               object.snapshot);
         }
      }
      
      /** {@inheritDoc} */
      @Override
      public Object checkForQuery(String mName, Object value) {
         
         if(mName == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name." );
         }
         
         // A failed cast becomes an invalid-type fault. A null value passes through unchanged.
         if(mName.equals(cNameParentVm)) {
            
            try {
               return ((BaseImageVmId )value);
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(
                  mName,
                   BaseImageVmId.class,
                  "Invalid argument type for this member.");
            }
            
         } else if(mName.equals(cNameSnapshot)) {
            
            try {
               return ((BaseImageSnapshotId )value);
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(
                  mName,
                   BaseImageSnapshotId.class,
                  "Invalid argument type for this member.");
            }
            
         } 
         
         throw FaultUtil.createInvalidArgument(
            mName,
            "Invalid member name." );
      }
      
      /** {@inheritDoc} */
      @Override
      public Class<?> getClass(String mName) {
         
         if(mName == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name." );
         }
         
         if(mName.equals(cNameParentVm)) {
            return BaseImageVmId.class;
         } else if(mName.equals(cNameSnapshot)) {
            return BaseImageSnapshotId.class;
         }
         
         throw FaultUtil.createInvalidArgument(
            mName,
            "Invalid member name." );
      }
      
      /**
       * There are no cross-member rules, so update() always succeeds once the setters accept the
       * values.
       */
      public void validate(Farm.ImageMaintenanceSettings object) {
      }

      /** {@inheritDoc} */
      @Override
      public List<ChangeDescription> diff(Farm.ImageMaintenanceSettings thisObject, Farm.ImageMaintenanceSettings thatObject) {
         // A null object on either side counts as both members being null, so comparing against
         // null reports every member that is set.
         List<ChangeDescription> list = new ArrayList<ChangeDescription>();
         
         BaseImageVmId thisParentVm = thisObject == null ? null : thisObject.parentVm;
         BaseImageVmId thatParentVm = thatObject == null ? null : thatObject.parentVm;
         if(!DiffUtil.equals(thisParentVm, thatParentVm)) {
            list.add(new ChangeDescription(cNameParentVm, ChangeDescription.ChangeType.MODIFY,
                                           DiffUtil.objectToString(thisParentVm), DiffUtil.objectToString(thatParentVm)));
         }
         
         BaseImageSnapshotId thisSnapshot = thisObject == null ? null : thisObject.snapshot;
         BaseImageSnapshotId thatSnapshot = thatObject == null ? null : thatObject.snapshot;
         if(!DiffUtil.equals(thisSnapshot, thatSnapshot)) {
            list.add(new ChangeDescription(cNameSnapshot, ChangeDescription.ChangeType.MODIFY,
                                           DiffUtil.objectToString(thisSnapshot), DiffUtil.objectToString(thatSnapshot)));
         }
         
         return list;
      }
   }


   /**
    * Data object has the following members:
    *    - imageManagementStream (type: ImageManagementStreamId)
    *    - imageManagementTag (type: ImageManagementTagId)
    */
   public class ImageManagementMaintenanceSettingsUtil implements ServerUtil<Farm.ImageManagementMaintenanceSettings> {
      private final String prefix;
      private final String cNameImageManagementStream;
      private final String cNameImageManagementTag;

      /**
       * Create object with default prefix
       */
      public ImageManagementMaintenanceSettingsUtil() {
         this(null);
      }

      /**
       * Create object with a specified prefix
       * @param parentName The name of a nested base.DataObject
       */
      public ImageManagementMaintenanceSettingsUtil(String parentName) {
         if (parentName == null) {
            this.prefix = "";
         } else {
            // The nested prefix is the parent name plus a dot, so member keys become names like
            // "parent.imageManagementStream". A null parent gives unprefixed keys.
            this.prefix = parentName + '.';
         }
         cNameImageManagementStream = prefix + "imageManagementStream";
         cNameImageManagementTag = prefix + "imageManagementTag";
      }

      /**
       * Get the prefix
       *
       * @return The prefix used when extracting the value from a DatabaseRow
       */
      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Set member imageManagementStream
       * @param obj The data object to update
       * @param value The new value for the member
       */
      public void setImageManagementStream(Farm.ImageManagementMaintenanceSettings obj,
                                  Object value) {
         // This member cannot be cleared; null is rejected before the type check.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameImageManagementStream,
                  "A null value is invalid.");
         }
         if (value instanceof ImageManagementStreamId) {
            obj.imageManagementStream = (ImageManagementStreamId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameImageManagementStream,
                  ImageManagementStreamId.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Set member imageManagementTag
       * @param obj The data object to update
       * @param value The new value for the member
       */
      public void setImageManagementTag(Farm.ImageManagementMaintenanceSettings obj,
            Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameImageManagementTag,
                  "A null value is invalid.");
         }
         if (value instanceof ImageManagementTagId) {
            obj.imageManagementTag = (ImageManagementTagId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameImageManagementTag,
                  ImageManagementTagId.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Set member name to value
       * @param obj The data object to update
       * @param name The member name
       * @param value The new value for the member
       * @param isStrict Set to true if an unrecognized attribute should throw an error.
       */
      public void setMember(Farm.ImageManagementMaintenanceSettings obj, String name, Object value,
            boolean isStrict) {
         if (name == null) {
            // A null name is reported under the literal name "null", because no member name is
            // available.
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         if (name.equals(cNameImageManagementStream)) {
            setImageManagementStream(obj, value);
         } else if (name.equals(cNameImageManagementTag)) {
            setImageManagementTag(obj, value);
         } else if (isStrict) {
            throw FaultUtil.createInvalidArgument(name,
                  "Invalid member name.");
         }
      }

      /**
       * Update the data object using values in the map. The keys are the short name
       * for the data object members and the values are the new value for the member.
       * This method doesn't use reflection.
       * @param obj The data object.
       * @param change A map containing the changes.
       */
      public void update(Farm.ImageManagementMaintenanceSettings obj, Map<String, Object> change) {
         for (Map.Entry<String, Object> entry : change.entrySet()) {
            // Strict mode makes an unknown key fail the whole update. Members set before the bad
            // key stay changed on obj, because nothing is rolled back.
            setMember(obj, entry.getKey(), entry.getValue(), true);
         }
         // Validation runs only after every entry has been applied, so related members can change
         // together in one update before they are checked.
         validate(obj);
      }

      /**
       * Get the data object class.
       */
      public Class<Farm.ImageManagementMaintenanceSettings> getDataObjectClass() {
         return Farm.ImageManagementMaintenanceSettings.class;
      }

      /**
       * Create a new object.
       * @return a new ImageManagementMaintenanceSettings object.
       */
      public Farm.ImageManagementMaintenanceSettings create() {
         return new Farm.ImageManagementMaintenanceSettings();
      }

      /**
       * Read data from the row to the object.
       * @param obj The data object to update
       * @param row The schema for the type of object requested
       * @param dbRow The object
       */
      public void read(Farm.ImageManagementMaintenanceSettings obj, DALEntityDefinition row,
                         DALObjectStore.DALPartialObject dbRow) {
         // The raw Set cast lets the entry set be treated as String-keyed without a generic
         // conversion. Every key is then expected to be a String member name.
         Set<Map.Entry<String, Object>> entrySet
            = (Set<Map.Entry<String, Object>>) (Set) row.entrySet(dbRow);
         for (Map.Entry<String, Object> entry : entrySet) {
            // Reading is not strict, so row attributes that belong to no member of this type are
            // skipped rather than rejected. Values still go through the setters, so a null or a
            // wrong type in a non-nullable column throws.
            setMember(obj, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Write data from the object into the row.
       * @param obj The data object to read
       * @param row The schema for the type of object requested
       * @param dbRow The object
       */
      public void write(Farm.ImageManagementMaintenanceSettings obj, DALEntityDefinition row,
                          DALObjectStore.DALPartialObject dbRow) {
         // Only attributes that the row schema defines are written, so a schema that lacks a
         // member silently drops its value.
         if (row.getAttrDefn(cNameImageManagementStream) != null) {
            row.setInPartialObject(dbRow, cNameImageManagementStream, obj.imageManagementStream);
         }
         if (row.getAttrDefn(cNameImageManagementTag) != null) {
            row.setInPartialObject(dbRow, cNameImageManagementTag, obj.imageManagementTag);
         }
      }

      /**
       * Validate that the value is of a type appropriate for use as the member name.
       * @param name Member name
       * @param value value to compare
       * @return the value converted to the appropriate type for this member.
       */
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         if (name.equals(cNameImageManagementStream)) {
            try {
               // A null value passes this cast and is returned as null. Only an object of another
               // type raises ClassCastException and turns into an invalid-type fault.
               return (ImageManagementStreamId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name,
                    ImageManagementStreamId.class,
                    "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameImageManagementTag)) {
            try {
               return (ImageManagementTagId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name,
                    ImageManagementTagId.class,
                    "Invalid argument type for this member.");
            }
         }
         // Any name that does not match a prefixed member name is an invalid argument, including
         // the short name when a prefix is set.
         throw FaultUtil.createInvalidArgument(name,
               "Invalid member name.");
      }

      /**
       * Returns the Class which represents the type of the member; throws if the name is invalid.
       */
      public Class<?> getClass(String name) {
         // Names are matched exactly with their prefix, and an unknown or null name always throws.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         if (name.equals(cNameImageManagementStream)) {
            return ImageManagementStreamId.class;
         }
         if (name.equals(cNameImageManagementTag)) {
            return ImageManagementTagId.class;
         }
         throw FaultUtil.createInvalidArgument(name,
               "Invalid member name.");
      }

      /**
       * Validate the object
       */
      public void validate(Farm.ImageManagementMaintenanceSettings obj) {
      }

      /**
       * Object diff.
       * @param thisItem The first object to compare
       * @param thatItem The second object to compare
       * @return a list of MODIFY ChangeDescription objects, one for each member
       *    whose value differs between thisItem and thatItem.
       */
      public List<ChangeDescription> diff(Farm.ImageManagementMaintenanceSettings thisItem,
                                          Farm.ImageManagementMaintenanceSettings thatItem) {
         // Only MODIFY entries are produced, at most one per member, and the list is empty when
         // nothing differs.
         List<ChangeDescription> changes = new java.util.ArrayList<ChangeDescription>();
         /**
          * Get the value of imageManagementStream or null
          */
         ImageManagementStreamId thisImageManagementStream = thisItem == null ? null : thisItem.imageManagementStream;
         ImageManagementStreamId thatImageManagementStream = thatItem == null ? null : thatItem.imageManagementStream;
         /**
          * Compute the difference if any
          */
         if (!DiffUtil.equals(thisImageManagementStream, thatImageManagementStream)) {
            changes.add(new ChangeDescription(cNameImageManagementStream,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(thisImageManagementStream),
                  DiffUtil.objectToString(thatImageManagementStream)));
         }
         /**
          * Get the value of imageManagementTag or null
          */
         ImageManagementTagId thisImageManagementTag = thisItem == null ? null : thisItem.imageManagementTag;
         ImageManagementTagId thatImageManagementTag = thatItem == null ? null : thatItem.imageManagementTag;
         /**
          * Compute the difference if any
          */
         if (!DiffUtil.equals(thisImageManagementTag, thatImageManagementTag)) {
            changes.add(new ChangeDescription(cNameImageManagementTag,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(thisImageManagementTag),
                  DiffUtil.objectToString(thatImageManagementTag)));
         }
         return changes;
      }
   }


   /**
    * Data object has the following members:
    *    - startTime (type: String)
    *    - everyInt (type: Integer)
    *    - startInt (type: Integer)
    *    - maintenancePeriod (type: String)
    */
   public class RecurringMaintenanceSettingsUtil implements ServerUtil<Farm.RecurringMaintenanceSettings> {
      private final String prefix;
      private final String cNameStartTime;
      private final String cNameMaintenancePeriod;
      private final String cNameStartInt;
      private final String cNameEveryInt;

      /**
       * DEFAULT_EVERY_INT is 1, the lowest value validate accepts for everyInt.
       */
      public static final int DEFAULT_EVERY_INT = 1;

      /**
       * Create object with default prefix
       */
      public RecurringMaintenanceSettingsUtil() {
         this(null);
      }

      /**
       * Create object with a specified prefix
       * @param parentName The name of a nested base.DataObject
       */
      public RecurringMaintenanceSettingsUtil(String parentName) {
         if (parentName == null) {
            this.prefix = "";
         } else {
            // With parentName "spec.recurringMaintenanceSettings", the startTime key becomes
            // "spec.recurringMaintenanceSettings.startTime".
            this.prefix = parentName + '.';
         }
         cNameStartTime = prefix + "startTime";
         cNameMaintenancePeriod = prefix + "maintenancePeriod";
         cNameStartInt = prefix + "startInt";
         cNameEveryInt = prefix + "everyInt";
      }

      /**
       * Get the prefix
       *
       * @return The prefix used when extracting the value from a DatabaseRow
       */
      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Set member startTime
       * @param obj The data object to update
       * @param value The new value for the member
       */
      public void setStartTime(Farm.RecurringMaintenanceSettings obj,
                                  Object value) {
         // startTime is required and cannot be cleared; validate also depends on it being
         // non-null.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameStartTime,
                  "A null value is invalid.");
         }
         if (value instanceof String) {
            obj.startTime = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameStartTime,
                  String.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Set member maintenancePeriod
       * @param obj The data object to update
       * @param value The new value for the member
       */
      public void setMaintenancePeriod(Farm.RecurringMaintenanceSettings obj,
                                  Object value) {
         // maintenancePeriod is required; validate looks it up in the allowed set.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameMaintenancePeriod,
                  "A null value is invalid.");
         }
         if (value instanceof String) {
            obj.maintenancePeriod = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameMaintenancePeriod,
                  String.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Set member everyInt
       * @param obj The data object to update
       * @param value The new value for the member
       */
      public void setEveryInt(Farm.RecurringMaintenanceSettings obj,
                                  Object value) {
         if (value == null) {
            // everyInt may be cleared to null. validate skips its range check in that case.
            obj.everyInt = null;
         } else if (value instanceof Integer) {
            obj.everyInt = (Integer) value;
         } else {
            throw FaultUtil.createInvalidType(cNameEveryInt,
                  Integer.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Set member startInt
       * @param obj The data object to update
       * @param value The new value for the member
       */
      public void setStartInt(Farm.RecurringMaintenanceSettings obj,
                                  Object value) {
         if (value == null) {
            // startInt may be cleared to null. validate then rejects this only for WEEKLY or
            // MONTHLY periods.
            obj.startInt = null;
         } else if (value instanceof Integer) {
            obj.startInt = (Integer) value;
         } else {
            throw FaultUtil.createInvalidType(cNameStartInt,
                  Integer.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Set member name to value
       * @param obj The data object to update
       * @param name The member name
       * @param value The new value for the member
       * @param isStrict Set to true if an unrecognized attribute should throw an error.
       */
      public void setMember(Farm.RecurringMaintenanceSettings obj, String name, Object value,
            boolean isStrict) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         if (name.equals(cNameStartTime)) {
            setStartTime(obj, value);
         } else if (name.equals(cNameMaintenancePeriod)) {
            setMaintenancePeriod(obj, value);
         } else if (name.equals(cNameStartInt)) {
            setStartInt(obj, value);
         } else if (name.equals(cNameEveryInt)) {
            setEveryInt(obj, value);
         } else if (isStrict) {
            throw FaultUtil.createInvalidArgument(name,
                  "Invalid member name.");
         }
      }

      /**
       * Update the data object using values in the map. The keys are the short name
       * for the data object members and the values are the new value for the member.
       * This method doesn't use reflection.
       * @param obj The data object.
       * @param change A map containing the changes.
       */
      public void update(Farm.RecurringMaintenanceSettings obj, Map<String, Object> change) {
         for (Map.Entry<String, Object> entry : change.entrySet()) {
            // Strict mode rejects unknown keys. Entries already applied stay on obj if a later
            // entry or validate throws.
            setMember(obj, entry.getKey(), entry.getValue(), true);
         }
         // Validation runs once after all entries are applied. This lets a change to
         // maintenancePeriod and startInt arrive together without tripping the WEEKLY or MONTHLY
         // null rule in between.
         validate(obj);
      }

      /**
       * Get the data object class.
       */
      public Class<Farm.RecurringMaintenanceSettings> getDataObjectClass() {
         return Farm.RecurringMaintenanceSettings.class;
      }

      /**
       * Create a new object.
       * @return a new RecurringMaintenanceSettings object.
       */
      public Farm.RecurringMaintenanceSettings create() {
         return new Farm.RecurringMaintenanceSettings();
      }

      /**
       * Read data from the row to the object.
       * @param obj The data object to update
       * @param row The schema for the type of object requested
       * @param dbRow The object
       */
      public void read(Farm.RecurringMaintenanceSettings obj, DALEntityDefinition row,
                         DALObjectStore.DALPartialObject dbRow) {
         Set<Map.Entry<String, Object>> entrySet
            = (Set<Map.Entry<String, Object>>) (Set) row.entrySet(dbRow);
         for (Map.Entry<String, Object> entry : entrySet) {
            // Reading is not strict, so unknown attributes are ignored. The startTime and
            // maintenancePeriod setters reject null, while startInt and everyInt accept it.
            setMember(obj, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Write data from the object into the row.
       * @param obj The data object to read
       * @param row The schema for the type of object requested
       * @param dbRow The object
       */
      public void write(Farm.RecurringMaintenanceSettings obj, DALEntityDefinition row,
                          DALObjectStore.DALPartialObject dbRow) {
         // Each member is written only if the schema has an attribute with the prefixed name; null
         // startInt and everyInt values are written as they are.
         if (row.getAttrDefn(cNameStartTime) != null) {
            row.setInPartialObject(dbRow, cNameStartTime, obj.startTime);
         }
         if (row.getAttrDefn(cNameMaintenancePeriod) != null) {
            row.setInPartialObject(dbRow, cNameMaintenancePeriod, obj.maintenancePeriod);
         }
         if (row.getAttrDefn(cNameStartInt) != null) {
            row.setInPartialObject(dbRow, cNameStartInt, obj.startInt);
         }
         if (row.getAttrDefn(cNameEveryInt) != null) {
            row.setInPartialObject(dbRow, cNameEveryInt, obj.everyInt);
         }
      }

      /**
       * Validate that the value is of a type appropriate for use as the member name.
       * @param name Member name
       * @param value value to compare
       * @return the value converted to the appropriate type for this member.
       */
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         if (name.equals(cNameStartTime)) {
            try {
               // A null value passes this cast unchanged; only non-String objects fail.
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name,
                    String.class,
                    "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameMaintenancePeriod)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name,
                    String.class,
                    "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameEveryInt)) {
            try {
               // A null value passes this cast unchanged; only non-Integer objects fail.
               return (Integer) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name,
                    Integer.class,
                    "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameStartInt)) {
            try {
               return (Integer) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name,
                    Integer.class,
                    "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(name,
               "Invalid member name.");
      }

      /**
       * Returns the Class which represents the type of the member; throws if the name is invalid.
       */
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         if (name.equals(cNameStartTime)) {
            return String.class;
         }
         if (name.equals(cNameMaintenancePeriod)) {
            return String.class;
         }
         if (name.equals(cNameStartInt)) {
            return Integer.class;
         }
         if (name.equals(cNameEveryInt)) {
            return Integer.class;
         }
         throw FaultUtil.createInvalidArgument(name,
               "Invalid member name.");
      }

      /**
       * Validate the object
       */
      public void validate(Farm.RecurringMaintenanceSettings obj) {
         // Validate startTime (H:MM or HH:MM, 24-hour clock)
         if (!Pattern.matches("^([0-9]|0[0-9]|1[0-9]|2[0-3]):[0-5][0-9]$", obj.startTime)) {
            // Pattern.matches needs a full match. It accepts "7:05", "07:05" and "23:59", and
            // rejects "24:00" and "7:5". A null startTime makes Pattern.matches throw, so validate
            // assumes startTime has been set.
            throw FaultUtil.createInvalidArgument(cNameStartTime, "Invalid value for member");
         }

         // maintenancePeriod must be one of the values in
         // FarmConstants.InstantCloneRecurringMaintenancePeriod. The check runs after the
         // startTime check, so a bad startTime is reported first.
         if (!FarmConstants.InstantCloneRecurringMaintenancePeriod.contains(obj.maintenancePeriod)) {
            throw FaultUtil.createInvalidArgument(cNameMaintenancePeriod, "Invalid value for member");
         }

         // Only startInt is range-checked here, so it must lie in 1..31 when present; null is
         // allowed at this point and handled by the period rule below. The empty-string comparison
         // can never match an Integer, so only the null test decides whether the range check runs.
         if (obj.startInt != null && !"".equals(obj.startInt)) {
            if (obj.startInt < 1) {
               throw FaultUtil.createInvalidArgument(cNameStartInt, "Invalid value for member");
            }
            if (obj.startInt > 31) {
               throw FaultUtil.createInvalidArgument(cNameStartInt, "Invalid value for member");
            }
         }

         // A missing startInt is rejected only for WEEKLY and MONTHLY periods; any other period
         // accepted by the constant set may leave it null.
         if (obj.startInt == null) {
            if ("WEEKLY".equals(obj.maintenancePeriod)
               || "MONTHLY".equals(obj.maintenancePeriod)) {
               throw FaultUtil.createInvalidArgument(cNameStartInt, "A null value is invalid.");
            }
         }

         // When present, everyInt must lie in 1..100 inclusive; null passes without a check. As
         // with startInt, the empty-string comparison never matches an Integer.
         if (obj.everyInt != null && !"".equals(obj.everyInt)) {
            if (obj.everyInt < 1) {
               throw FaultUtil.createInvalidArgument(cNameEveryInt, "Invalid value for member");
            }
            if (obj.everyInt > 100) {
               throw FaultUtil.createInvalidArgument(cNameEveryInt, "Invalid value for member");
            }
         }
      }

      /**
       * Object diff.
       * @param thisItem The first object to compare
       * @param thatItem The second object to compare
       * @return a list of MODIFY ChangeDescription objects, one for each member
       *    whose value differs between thisItem and thatItem.
       */
      public List<ChangeDescription> diff(Farm.RecurringMaintenanceSettings thisItem,
                                          Farm.RecurringMaintenanceSettings thatItem) {
         // At most four MODIFY entries are produced, in the order startTime, maintenancePeriod,
         // startInt, everyInt.
         List<ChangeDescription> changes = new java.util.ArrayList<ChangeDescription>();
         /**
          * Get the value of startTime or null
          */
         String thisStartTime = thisItem == null ? null : thisItem.startTime;
         String thatStartTime = thatItem == null ? null : thatItem.startTime;
         /**
          * Compute the difference if any
          */
         if (!DiffUtil.equals(thisStartTime, thatStartTime)) {
            changes.add(new ChangeDescription(cNameStartTime,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(thisStartTime),
                  DiffUtil.objectToString(thatStartTime)));
         }
         /**
          * Get the value of maintenancePeriod or null
          */
         String thisMaintenancePeriod = thisItem == null ? null : thisItem.maintenancePeriod;
         String thatMaintenancePeriod = thatItem == null ? null : thatItem.maintenancePeriod;
         /**
          * Compute the difference if any
          */
         if (!DiffUtil.equals(thisMaintenancePeriod, thatMaintenancePeriod)) {
            changes.add(new ChangeDescription(cNameMaintenancePeriod,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(thisMaintenancePeriod),
                  DiffUtil.objectToString(thatMaintenancePeriod)));
         }
         /**
          * Get the value of startInt or null
          */
         Integer thisStartInt = thisItem == null ? null : thisItem.startInt;
         Integer thatStartInt = thatItem == null ? null : thatItem.startInt;
         /**
          * Compute the difference if any
          */
         if (!DiffUtil.equals(thisStartInt, thatStartInt)) {
            changes.add(new ChangeDescription(cNameStartInt,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(thisStartInt),
                  DiffUtil.objectToString(thatStartInt)));
         }
         /**
          * Get the value of everyInt or null
          */
         Integer thisEveryInt = thisItem == null ? null : thisItem.everyInt;
         Integer thatEveryInt = thatItem == null ? null : thatItem.everyInt;
         /**
          * Compute the difference if any
          */
         if (!DiffUtil.equals(thisEveryInt, thatEveryInt)) {
            changes.add(new ChangeDescription(cNameEveryInt,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(thisEveryInt),
                  DiffUtil.objectToString(thatEveryInt)));
         }
         return changes;
      }
   }

   /**
    * Data object has the following members:
    *    - maintenanceMode (type: String)
    *    - scheduledTime (type: Calendar)
    *    - logoffSetting (type: String)
    *    - stopOnFirstError (type: Boolean)
    *    - recurringMaintenanceSettings (type: DataObject)
    *    - imageMaintenanceSettings (type: DataObject)
    *    - imageManagementMaintenanceSettings (type: DataObject)
    *    - selectiveScheduleMaintenance (type: Boolean)
    *    - rdsServers (type: RDSServerId[])
    *    - computeProfile (type: DataObject)
    */
   public class MaintenanceSpecUtil implements ServerUtil<Farm.MaintenanceSpec> {
      private final String prefix;
      private final String cNameMaintenanceMode;
      private final String cNameScheduledTime;
      private final String cNameLogoffSetting;
      private final String cNameStopOnFirstError;
      private final String cNameRecurringMaintenanceSettings;
      private final String cNameImageMaintenanceSettings;
      private final String cNameImageManagementMaintenanceSettings;
      private final String cNameSelectiveScheduleMaintenance;
      private final String cNameRdsServers;
      private final String cNameComputeProfile;


      /**
       * This default is not applied by the setter; a null stopOnFirstError stays null on the
       * object.
       */
      public static final boolean DEFAULT_STOP_ON_FIRST_ERROR = true;
      private final RecurringMaintenanceSettingsUtil recurringMaintenanceSettingsUtil;
      private final ImageMaintenanceSettingsUtil imageMaintenanceSettingsUtil;
      private final ImageManagementMaintenanceSettingsUtil imageManagementMaintenanceSettingsUtil;
      private final ComputeProfileSpecUtil computeProfileUtil;

      /**
       * This default is not applied here; callers must substitute it themselves.
       */
      public static final boolean DEFAULT_SELECTIVE_SCHEDULE_MAINTENANCE = false;

      /**
       * Create object with default prefix
       */
      public MaintenanceSpecUtil() {
         this(null);
      }

      /**
       * Create object with a specified prefix
       * @param parentName The name of a nested base.DataObject
       */
      public MaintenanceSpecUtil(String parentName) {
         if (parentName == null) {
            this.prefix = "";
         } else {
            this.prefix = parentName + '.';
         }
         cNameMaintenanceMode = prefix + "maintenanceMode";
         cNameScheduledTime = prefix + "scheduledTime";
         cNameLogoffSetting = prefix + "logoffSetting";
         cNameStopOnFirstError = prefix + "stopOnFirstError";
         cNameRecurringMaintenanceSettings = prefix + "recurringMaintenanceSettings";
         // Child utilities get this spec's prefixed member name as their parent, so their keys
         // nest one level deeper, as in "recurringMaintenanceSettings.startTime".
         this.recurringMaintenanceSettingsUtil = new RecurringMaintenanceSettingsUtil(cNameRecurringMaintenanceSettings);
         cNameImageMaintenanceSettings = prefix + "imageMaintenanceSettings";
         this.imageMaintenanceSettingsUtil = new ImageMaintenanceSettingsUtil(cNameImageMaintenanceSettings);
         cNameImageManagementMaintenanceSettings = prefix + "imageManagementMaintenanceSettings";
         this.imageManagementMaintenanceSettingsUtil = new ImageManagementMaintenanceSettingsUtil(cNameImageManagementMaintenanceSettings);
         cNameSelectiveScheduleMaintenance = prefix + "selectiveScheduleMaintenance";
         cNameRdsServers = prefix + "rdsServers";
         cNameComputeProfile = prefix + "computeProfile";
         // computeProfile nests through a utility for a spec type, unlike the other children,
         // which share the member's name.
         this.computeProfileUtil = new ComputeProfileSpecUtil(cNameComputeProfile);
      }

      /**
       * Get the prefix
       *
       * @return The prefix used when extracting the value from a DatabaseRow
       */
      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Returns the RDS servers of the spec as a list; empty if none are set.
       */
      public List<RDSServerId> getRdsServers(Farm.MaintenanceSpec obj) {
         // A new list is always returned, so callers may change it without touching obj; a null
         // array gives an empty list.
         List<RDSServerId> list = new ArrayList<RDSServerId>();
         if (obj.rdsServers == null) {
            return list;
         }

         // The order of the array is kept, and any null elements are copied as they are.
         for (RDSServerId rds : obj.rdsServers) {
            list.add(rds);
         }
         return list;
      }

      /**
       * Set member maintenanceMode
       * @param obj The data object to update
       * @param value The new value for the member
       */
      public void setMaintenanceMode(Farm.MaintenanceSpec obj,
                                      Object value) {
         // maintenanceMode is required and cannot be cleared.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameMaintenanceMode,
                  "A null value is invalid.");
         }
         if (value instanceof String) {
            obj.maintenanceMode = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameMaintenanceMode,
                  String.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Set member scheduledTime
       * @param obj The data object to update
       * @param value The new value for the member
       */
      public void setScheduledTime(Farm.MaintenanceSpec obj,
            Object value) {
         if (value == null) {
            // scheduledTime is optional, so null clears it instead of failing.
            obj.scheduledTime = null;
         } else if (value instanceof Calendar) {
            obj.scheduledTime = (Calendar) value;
         } else {
            throw FaultUtil.createInvalidType(cNameScheduledTime,
                  Calendar.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Set member logoffSetting
       * @param obj The data object to update
       * @param value The new value for the member
       */
      public void setLogoffSetting(Farm.MaintenanceSpec obj,
                                      Object value) {
         // logoffSetting is required and cannot be cleared.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameLogoffSetting,
                  "A null value is invalid.");
         }
         if (value instanceof String) {
            obj.logoffSetting = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameLogoffSetting,
                  String.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Set member stopOnFirstError
       * @param obj The data object to update
       * @param value The new value for the member
       */
      public void setStopOnFirstError(Farm.MaintenanceSpec obj,
            Object value) {
         if (value == null) {
            // Null clears stopOnFirstError, leaving callers to fall back to
            // DEFAULT_STOP_ON_FIRST_ERROR.
            obj.stopOnFirstError = null;
         } else if (value instanceof Boolean) {
            obj.stopOnFirstError = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(cNameStopOnFirstError,
                  Boolean.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * A null value clears the member. Any other type than the member's declared type raises an
       * invalid-type fault rather than a ClassCastException. The same rule holds for the other
       * typed setters here.
       */
      public void setRecurringMaintenanceSettings(Farm.MaintenanceSpec input,
            Object obj) {
         if (obj == null) {
            input.recurringMaintenanceSettings = null;
            return;
         }
         if (!(obj instanceof Farm.RecurringMaintenanceSettings)) {
            throw FaultUtil.createInvalidType(
                  cNameRecurringMaintenanceSettings,
                  Farm.RecurringMaintenanceSettings.class,
                  "Invalid argument type for this member.");
         }
         input.recurringMaintenanceSettings =
            (Farm.RecurringMaintenanceSettings) obj;
      }

      public void setImageMaintenanceSettings(Farm.MaintenanceSpec input,
            Object obj) {
         if (obj == null) {
            input.imageMaintenanceSettings = null;
            return;
         }
         if (!(obj instanceof Farm.ImageMaintenanceSettings)) {
            throw FaultUtil.createInvalidType(
                  cNameImageMaintenanceSettings,
                  Farm.ImageMaintenanceSettings.class,
                  "Invalid argument type for this member.");
         }
         input.imageMaintenanceSettings = (Farm.ImageMaintenanceSettings) obj;
      }

      public void setImageManagementMaintenanceSettings(Farm.MaintenanceSpec input,
            Object obj) {
         if (obj == null) {
            input.imageManagementMaintenanceSettings = null;
            return;
         }
         if (!(obj instanceof Farm.ImageManagementMaintenanceSettings)) {
            throw FaultUtil.createInvalidType(
                  cNameImageManagementMaintenanceSettings,
                  Farm.ImageManagementMaintenanceSettings.class,
                  "Invalid argument type for this member.");
         }
         input.imageManagementMaintenanceSettings =
               (Farm.ImageManagementMaintenanceSettings) obj;
      }

      public void setSelectiveScheduleMaintenance(Farm.MaintenanceSpec input,
            Object obj) {
         if (obj == null) {
            input.selectiveScheduleMaintenance = null;
            return;
         }
         if (!(obj instanceof Boolean)) {
            throw FaultUtil.createInvalidType(cNameSelectiveScheduleMaintenance,
                  Boolean.class, "Invalid argument type for this member.");
         }
         input.selectiveScheduleMaintenance = (Boolean) obj;
      }

      public void setRdsServers(Farm.MaintenanceSpec input, Object obj) {
         if (obj == null) {
            input.rdsServers = null;
            return;
         }
         // A List is accepted as well as an array, since checkForQuery hands the server ids back
         // as a List. It is forwarded to the List overload; the element type is not checked at
         // this point, so a wrong element type only fails later when the array is filled.
         if (obj instanceof List<?>) {
            setRdsServers(input, (List<RDSServerId>) obj);
            return;
         }
         if (!(obj instanceof RDSServerId[])) {
            throw FaultUtil.createInvalidType(cNameRdsServers,
                  RDSServerId[].class, "Invalid argument type for this member.");
         }
         input.rdsServers = (RDSServerId[]) obj;
      }

      /**
       * The compute profile is set whole here; its sub-members are set through the prefixed keys
       * in setMember.
       */
      public void setComputeProfile(Farm.MaintenanceSpec input, Object obj) {
         if (obj == null) {
            input.computeProfile = null;
            return;
         }
         if (!(obj instanceof Farm.ComputeProfileSpec)) {
            throw FaultUtil.createInvalidType(
                  cNameComputeProfile,
                  Farm.ComputeProfileSpec.class,
                  "Invalid argument type for this member.");
         }
         input.computeProfile = (Farm.ComputeProfileSpec) obj;
      }

      /**
       * An empty list is stored as null, not as a zero-length array, so a cleared list and an
       * unset member look the same. Example: a list of 3 ids becomes an array of length 3 in the
       * same order.
       */
      public void setRdsServers(Farm.MaintenanceSpec input, List<RDSServerId> list) {
         if (list == null || list.isEmpty()) {
            input.rdsServers = null;
            return;
         }
         input.rdsServers = new RDSServerId[list.size()];
         int i = 0;
         for (RDSServerId id : list) {
            input.rdsServers[i] = id;
            i++;
         }
      }

      public void setMember(Farm.MaintenanceSpec input, String key, Object obj,
            boolean isClient) {
         // A null key is reported with the literal member name "null", because there is no key to
         // put in the fault.
         if (key == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (key.equals(cNameMaintenanceMode)) {
            setMaintenanceMode(input, obj);
         } else if (key.equals(cNameScheduledTime)) {
            setScheduledTime(input, obj);
         } else if (key.equals(cNameLogoffSetting)) {
            setLogoffSetting(input, obj);
         } else if (key.equals(cNameStopOnFirstError)) {
            setStopOnFirstError(input, obj);
         } else if (key.equals(cNameRecurringMaintenanceSettings)) {
            setRecurringMaintenanceSettings(input, obj);
         } else if (key.startsWith(recurringMaintenanceSettingsUtil.getPrefix())) {
            if (input.recurringMaintenanceSettings == null) {
               input.recurringMaintenanceSettings =
                  new Farm.RecurringMaintenanceSettings();
            }
            recurringMaintenanceSettingsUtil.setMember(
                  input.recurringMaintenanceSettings, key, obj, isClient);
         } else if (key.equals(cNameImageMaintenanceSettings)) {
            setImageMaintenanceSettings(input, obj);
         } else if (key.startsWith(imageMaintenanceSettingsUtil.getPrefix())) {
            if (input.imageMaintenanceSettings == null) {
               input.imageMaintenanceSettings =
                  new Farm.ImageMaintenanceSettings();
            }
            imageMaintenanceSettingsUtil.setMember(
                  input.imageMaintenanceSettings, key, obj, isClient);
         } else if (key.equals(cNameImageManagementMaintenanceSettings)) {
            setImageManagementMaintenanceSettings(input, obj);
         } else if (key.startsWith(imageManagementMaintenanceSettingsUtil.getPrefix())) {
            if (input.imageManagementMaintenanceSettings == null) {
               input.imageManagementMaintenanceSettings =
                  new Farm.ImageManagementMaintenanceSettings();
            }
            imageManagementMaintenanceSettingsUtil.setMember(
                  input.imageManagementMaintenanceSettings, key, obj, isClient);
         } else if (key.equals(cNameSelectiveScheduleMaintenance)) {
            setSelectiveScheduleMaintenance(input, obj);
         } else if (key.equals(cNameRdsServers)) {
            setRdsServers(input, obj);
         } else if (key.equals(cNameComputeProfile)) {
            setComputeProfile(input, obj);
         } else if (key.startsWith(computeProfileUtil.getPrefix())) {
            if (input.computeProfile == null) {
               input.computeProfile = new Farm.ComputeProfileSpec();
            }
            computeProfileUtil.setMember(input.computeProfile, key, obj, isClient);
         } else if (isClient) {
            throw FaultUtil.createInvalidArgument(key, "Invalid member name.");
         }
      }

      /**
       * Every entry is applied as client input before validation runs once at the end. A bad value
       * can therefore leave input partly updated when the fault is thrown. Entries are applied in
       * the map's own iteration order.
       */
      public void update(Farm.MaintenanceSpec input, Map<String, Object> values) {
         for (Map.Entry<String, Object> entry : values.entrySet()) {
            setMember(input, entry.getKey(), entry.getValue(), true);
         }
         validate(input);
      }

      @Override
      public Class<Farm.MaintenanceSpec> getDataObjectClass() {
         return Farm.MaintenanceSpec.class;
      }

      @Override
      public Farm.MaintenanceSpec create() {
         return new Farm.MaintenanceSpec();
      }

      /**
       * Every stored attribute goes through setMember with isClient false, so unknown attribute
       * names are ignored rather than faulted. Prefixed names rebuild the nested objects.
       */
      @Override
      public void read(Farm.MaintenanceSpec output, DALEntityDefinition entityDefn,
            DALObjectStore.DALPartialObject db) {
         Set<Map.Entry<String, Object>> s = entityDefn.entrySet(db);
         for (Map.Entry<String, Object> entry : s) {
            setMember(output, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Scalar members are written only when the entity definition declares the attribute, so one
       * util can serve definitions that lack some columns. Nested objects are written only when
       * non-null; a null nested object leaves its stored attributes untouched and does not clear
       * them.
       */
      @Override
      public void write(Farm.MaintenanceSpec input, DALEntityDefinition entityDefn,
            DALObjectStore.DALPartialObject db) {

         if (entityDefn.getAttrDefn(cNameMaintenanceMode) != null) {
            entityDefn.setInPartialObject(db, cNameMaintenanceMode, input.maintenanceMode);
         }
         if (entityDefn.getAttrDefn(cNameScheduledTime) != null) {
            entityDefn.setInPartialObject(db, cNameScheduledTime, input.scheduledTime);
         }
         if (entityDefn.getAttrDefn(cNameLogoffSetting) != null) {
            entityDefn.setInPartialObject(db, cNameLogoffSetting, input.logoffSetting);
         }
         if (entityDefn.getAttrDefn(cNameStopOnFirstError) != null) {
            entityDefn.setInPartialObject(db, cNameStopOnFirstError, input.stopOnFirstError);
         }
         if (input.recurringMaintenanceSettings != null) {
            recurringMaintenanceSettingsUtil.write(
                  input.recurringMaintenanceSettings, entityDefn, db);
         }
         if (input.imageMaintenanceSettings != null) {
            imageMaintenanceSettingsUtil.write(
                  input.imageMaintenanceSettings, entityDefn, db);
         }
         if (input.imageManagementMaintenanceSettings != null) {
            imageManagementMaintenanceSettingsUtil.write(
                  input.imageManagementMaintenanceSettings, entityDefn, db);
         }
         if (entityDefn.getAttrDefn(cNameSelectiveScheduleMaintenance) != null) {
            entityDefn.setInPartialObject(db, cNameSelectiveScheduleMaintenance,
                  input.selectiveScheduleMaintenance);
         }
         if (entityDefn.getAttrDefn(cNameRdsServers) != null) {
            // The server ids are written through getRdsServers rather than straight from the
            // field, so the stored form is whatever that accessor returns.
            entityDefn.setInPartialObject(db, cNameRdsServers, getRdsServers(input));
         }
         if (input.computeProfile != null) {
            computeProfileUtil.write(input.computeProfile, entityDefn, db);
         }
      }

      /**
       * This returns the value converted to the type used for querying the member. The casts throw
       * ClassCastException only for a non-null value of the wrong type; a null value passes
       * through as null for the scalar members. Whole complex members cannot be queried; only
       * their prefixed sub-members can.
       */
      @Override
      public Object checkForQuery(String key, Object value) {
         if (key == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (key.equals(cNameMaintenanceMode)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, String.class,
                     "Invalid argument type for this member.");
            }
         } else if (key.equals(cNameScheduledTime)) {
            try {
               return (Calendar) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, Calendar.class,
                     "Invalid argument type for this member.");
            }
         } else if (key.equals(cNameLogoffSetting)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, String.class,
                     "Invalid argument type for this member.");
            }
         } else if (key.equals(cNameStopOnFirstError)) {
            try {
               return (Boolean) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, Boolean.class,
                     "Invalid argument type for this member.");
            }
         } else if (key.equals(cNameRecurringMaintenanceSettings)) {
            throw FaultUtil.createInvalidArgument(key, "Cannot query on complex member.");
         } else if (key.startsWith(recurringMaintenanceSettingsUtil.getPrefix())) {
            return recurringMaintenanceSettingsUtil.checkForQuery(key, value);
         } else if (key.equals(cNameImageMaintenanceSettings)) {
            throw FaultUtil.createInvalidArgument(key, "Cannot query on complex member.");
         } else if (key.startsWith(imageMaintenanceSettingsUtil.getPrefix())) {
            return imageMaintenanceSettingsUtil.checkForQuery(key, value);
         } else if (key.equals(cNameImageManagementMaintenanceSettings)) {
            throw FaultUtil.createInvalidArgument(key, "Cannot query on complex member.");
         } else if (key.startsWith(imageManagementMaintenanceSettingsUtil.getPrefix())) {
            return imageManagementMaintenanceSettingsUtil.checkForQuery(key, value);
         } else if (key.equals(cNameSelectiveScheduleMaintenance)) {
            try {
               return (Boolean) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, Boolean.class,
                     "Invalid argument type for this member.");
            }
         } else if (key.equals(cNameRdsServers)) {
            // The server id array is queried as a list
            List<RDSServerId> result = new ArrayList<RDSServerId>();
            if (value == null) {
               return result;
            }
            try {
               RDSServerId[] rdsServerIds = (RDSServerId[]) value;
               for (RDSServerId rdsServerId : rdsServerIds) {
                  result.add(rdsServerId);
               }
               return result;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, RDSServerId[].class,
                     "Invalid argument type for this member.");
            }
         } else if (key.equals(cNameComputeProfile)) {
            throw FaultUtil.createInvalidArgument(key, "Cannot query on complex member.");
         } else if (key.startsWith(computeProfileUtil.getPrefix())) {
            return computeProfileUtil.checkForQuery(key, value);
         } else {
            throw FaultUtil.createInvalidArgument(key, "Invalid member name.");
         }
      }

      /**
       * This gives the declared Java type of each member key; prefixed sub-keys are resolved by
       * the nested util. It must list the same keys as setMember and checkForQuery.
       */
      @Override
      public Class<?> getClass(String key) {
         if (key == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (key.equals(cNameMaintenanceMode)) {
            return String.class;
         } else if (key.equals(cNameScheduledTime)) {
            return Calendar.class;
         } else if (key.equals(cNameLogoffSetting)) {
            return String.class;
         } else if (key.equals(cNameStopOnFirstError)) {
            return Boolean.class;
         } else if (key.equals(cNameRecurringMaintenanceSettings)) {
            return Farm.RecurringMaintenanceSettings.class;
         } else if (key.startsWith(recurringMaintenanceSettingsUtil.getPrefix())) {
            return recurringMaintenanceSettingsUtil.getClass(key);
         } else if (key.equals(cNameImageMaintenanceSettings)) {
            return Farm.ImageMaintenanceSettings.class;
         } else if (key.startsWith(imageMaintenanceSettingsUtil.getPrefix())) {
            return imageMaintenanceSettingsUtil.getClass(key);
         } else if (key.equals(cNameImageManagementMaintenanceSettings)) {
            return Farm.ImageManagementMaintenanceSettings.class;
         } else if (key.startsWith(imageManagementMaintenanceSettingsUtil.getPrefix())) {
            return imageManagementMaintenanceSettingsUtil.getClass(key);
         } else if (key.equals(cNameSelectiveScheduleMaintenance)) {
            return Boolean.class;
         } else if (key.equals(cNameRdsServers)) {
            return RDSServerId[].class;
         } else if (key.equals(cNameComputeProfile)) {
            return Farm.ComputeProfileSpec.class;
         } else if (key.startsWith(computeProfileUtil.getPrefix())) {
            return computeProfileUtil.getClass(key);
         } else {
            throw FaultUtil.createInvalidArgument(key, "Invalid member name.");
         }
      }

      /**
       * Both maintenanceMode and logoffSetting must be members of their constant sets. Any check
       * on null is left to those sets' contains.
       */
      public void validate(Farm.MaintenanceSpec input) {
         if (!FarmConstants.InstantCloneMaintenanceMode.contains(input.maintenanceMode)) {
            throw FaultUtil.createInvalidArgument(cNameMaintenanceMode,
                  "Invalid value for member");
         }
         if (!FarmConstants.OperationLogoffPolicy.contains(input.logoffSetting)) {
            throw FaultUtil.createInvalidArgument(cNameLogoffSetting,
                  "Invalid value for member");
         }

         // The nested settings are validated before the recurring-mode rule is checked, so an
         // invalid nested spec is reported first.
         if (input.recurringMaintenanceSettings != null) {
            recurringMaintenanceSettingsUtil.validate(input.recurringMaintenanceSettings);
         }

         // In case of recurring mode, there needs to be a recurring maintenance
         // settings spec.
         if (input.recurringMaintenanceSettings == null
               && "RECURRING".equals(input.maintenanceMode)) {
            throw FaultUtil.createInvalidArgument(cNameRecurringMaintenanceSettings,
                  "A null value is invalid.");
         }

         if (input.imageMaintenanceSettings != null) {
            imageMaintenanceSettingsUtil.validate(input.imageMaintenanceSettings);
         }

         if (input.imageManagementMaintenanceSettings != null) {
            imageManagementMaintenanceSettingsUtil.validate(input.imageManagementMaintenanceSettings);
         }

         if (input.computeProfile != null) {
            computeProfileUtil.validate(input.computeProfile);
         }
      }

      /**
       * Either entity may be null; a null entity is treated as having every member null. Scalars
       * that differ give one MODIFY entry each, with old and new values as strings. Nested objects
       * are compared by their own utils, which also get null sides. The server id list is not
       * compared here, so changes to it produce no entry.
       */
      @Override
      public List<ChangeDescription> diff(Farm.MaintenanceSpec entity1,
            Farm.MaintenanceSpec entity2) {
         List<ChangeDescription> changeList =
               new ArrayList<ChangeDescription>();
         String maintenanceMode1 = entity1 == null ? null : entity1.maintenanceMode;
         String maintenanceMode2 = entity2 == null ? null : entity2.maintenanceMode;
         if (!DiffUtil.equals(maintenanceMode1, maintenanceMode2)) {
            changeList.add(new ChangeDescription(cNameMaintenanceMode,
                  ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(maintenanceMode1),
                  DiffUtil.objectToString(maintenanceMode2)));
         }

         Calendar scheduledTime1 = entity1 == null ? null : entity1.scheduledTime;
         Calendar scheduledTime2 = entity2 == null ? null : entity2.scheduledTime;
         if (!DiffUtil.equals(scheduledTime1, scheduledTime2)) {
            changeList.add(new ChangeDescription(cNameScheduledTime,
                  ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(scheduledTime1),
                  DiffUtil.objectToString(scheduledTime2)));
         }

         String logoffSetting1 = entity1 == null ? null : entity1.logoffSetting;
         String logoffSetting2 = entity2 == null ? null : entity2.logoffSetting;
         if (!DiffUtil.equals(logoffSetting1, logoffSetting2)) {
            changeList.add(new ChangeDescription(cNameLogoffSetting,
                  ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(logoffSetting1),
                  DiffUtil.objectToString(logoffSetting2)));
         }

         Boolean stopOnFirstError1 = entity1 == null ? null : entity1.stopOnFirstError;
         Boolean stopOnFirstError2 = entity2 == null ? null : entity2.stopOnFirstError;
         if (!DiffUtil.equals(stopOnFirstError1, stopOnFirstError2)) {
            changeList.add(new ChangeDescription(cNameStopOnFirstError,
                  ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(stopOnFirstError1),
                  DiffUtil.objectToString(stopOnFirstError2)));
         }

         Farm.RecurringMaintenanceSettings recurringMaintenanceSettings1 =
               entity1 == null ? null : entity1.recurringMaintenanceSettings;
         Farm.RecurringMaintenanceSettings recurringMaintenanceSettings2 =
               entity2 == null ? null : entity2.recurringMaintenanceSettings;
         changeList.addAll(recurringMaintenanceSettingsUtil.diff(
               recurringMaintenanceSettings1, recurringMaintenanceSettings2));

         Farm.ImageMaintenanceSettings imageMaintenanceSettings1 =
               entity1 == null ? null : entity1.imageMaintenanceSettings;
         Farm.ImageMaintenanceSettings imageMaintenanceSettings2 =
               entity2 == null ? null : entity2.imageMaintenanceSettings;
         changeList.addAll(imageMaintenanceSettingsUtil.diff(
               imageMaintenanceSettings1, imageMaintenanceSettings2));

         Farm.ImageManagementMaintenanceSettings imageManagementMaintenanceSettings1 =
               entity1 == null ? null :
                  entity1.imageManagementMaintenanceSettings;
         Farm.ImageManagementMaintenanceSettings imageManagementMaintenanceSettings2 =
               entity2 == null ? null :
                  entity2.imageManagementMaintenanceSettings;
         changeList.addAll(imageManagementMaintenanceSettingsUtil.diff(
               imageManagementMaintenanceSettings1, imageManagementMaintenanceSettings2));
         Boolean selectiveScheduleMaintenance1 = entity1 == null ? null : entity1.selectiveScheduleMaintenance;
         Boolean selectiveScheduleMaintenance2 = entity2 == null ? null : entity2.selectiveScheduleMaintenance;
         if (!DiffUtil.equals(selectiveScheduleMaintenance1, selectiveScheduleMaintenance2)) {
            changeList.add(new ChangeDescription(cNameSelectiveScheduleMaintenance,
                  ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(selectiveScheduleMaintenance1),
                  DiffUtil.objectToString(selectiveScheduleMaintenance2)));
         }

         Farm.ComputeProfileSpec computeProfile1 = (entity1 == null) ? null : entity1.computeProfile;
         Farm.ComputeProfileSpec computeProfile2 = (entity2 == null) ? null : entity2.computeProfile;
         changeList.addAll(computeProfileUtil.diff(computeProfile1, computeProfile2));

         return changeList;
      }

   }


   /**
    * This handles Farm.InstantCloneProvisioningStatusData in the same way as the maintenance spec
    * util. The prefix is what an owning util matches its keys against.
    */
   class InstantCloneProvisioningStatusDataUtil
            implements ServerUtil<Farm.InstantCloneProvisioningStatusData> {
      private final String prefix;
      private final String cNameOperation;
      private final String cNameOperationTime;
      private final String cNameInstantClonePendingImageState;
      private final String cNameInstantCloneCurrentImageState;
      private final String cNamePendingImageParentVm;
      private final String cNamePendingImageSnapshot;
      private final String cNamePendingImageParentVmPath;
      private final String cNamePendingImageSnapshotPath;
      private final String cNamePendingImageManagementStream;
      private final String cNamePendingImageManagementTag;
      private final String cNamePendingImageManagementStreamName;
      private final String cNamePendingImageManagementTagName;
      private final String cNameScheduledMaintenanceData;
      private final String cNamePendingImageError;
      private final String cNamePendingImageProgress;
      private final String cNamePendingComputeProfile;
      private final ScheduledMaintenanceDataUtil scheduledMaintenanceDataUtil;
      private final ComputeProfileSpecUtil pendingComputeProfileUtil;

      /**
       * This delegates with a null prefix.
       */
      public InstantCloneProvisioningStatusDataUtil() {
         this(null);
      }

      /**
       * A null prefix means this object sits at the top level and its member names have no leading
       * path; otherwise the names become "prefix.member". For example, with prefix "status" the
       * operation member is matched as "status.operation".
       */
      public InstantCloneProvisioningStatusDataUtil(String namePrefix) {
         if (namePrefix == null) {
            prefix = "";
         } else {
            // The trailing dot is part of the stored prefix, so nested helpers built from these
            // names match on "scheduledMaintenanceData." and not on any name that merely starts
            // with the same letters.
            prefix = namePrefix + '.';
         }

         cNameOperation = prefix + "operation";
         cNameOperationTime = prefix + "operationTime";
         cNameInstantClonePendingImageState = prefix + "instantClonePendingImageState";
         cNameInstantCloneCurrentImageState = prefix + "instantCloneCurrentImageState";
         cNamePendingImageParentVm = prefix + "pendingImageParentVm";
         cNamePendingImageSnapshot = prefix + "pendingImageSnapshot";
         cNamePendingImageParentVmPath = prefix + "pendingImageParentVmPath";
         cNamePendingImageSnapshotPath = prefix + "pendingImageSnapshotPath";
         cNamePendingImageManagementStream = prefix + "pendingImageManagementStream";
         cNamePendingImageManagementTag = prefix + "pendingImageManagementTag";
         cNamePendingImageManagementStreamName = prefix + "pendingImageManagementStreamName";
         cNamePendingImageManagementTagName = prefix + "pendingImageManagementTagName";
         cNameScheduledMaintenanceData = prefix + "scheduledMaintenanceData";
         // The nested helper is built from the full prefixed name, so its own members are matched
         // as, for example, "status.scheduledMaintenanceData.x".
         scheduledMaintenanceDataUtil = new ScheduledMaintenanceDataUtil(cNameScheduledMaintenanceData);
         cNamePendingImageError = prefix + "pendingImageError";
         cNamePendingImageProgress = prefix + "pendingImageProgress";
         cNamePendingComputeProfile = prefix + "pendingComputeProfile";
         // Built from the full prefixed name, in the same way as the scheduled maintenance helper.
         pendingComputeProfileUtil = new ComputeProfileSpecUtil(cNamePendingComputeProfile);
      }

      /**
       * Returns the prefix with its trailing dot, or "" at the top level; a parent helper uses it
       * with startsWith to send nested names here.
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Operation is the one member that rejects null, so neither an update nor a read can clear
       * it. Every other setter here accepts null and clears the field.
       */
      public void setOperation(Farm.InstantCloneProvisioningStatusData instance, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameOperation, "A null value is invalid.");
         } else if (value instanceof String) {
            instance.operation = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameOperation, String.class, "Invalid argument type for this member.");
         }
      }

      public void setOperationTime(Farm.InstantCloneProvisioningStatusData instance, Object value) {
         if (value == null) {
            instance.operationTime = null;
         } else if (value instanceof Calendar) {
            instance.operationTime = (Calendar)value;
         } else {
            throw FaultUtil.createInvalidType(cNameOperationTime, Calendar.class, "Invalid argument type for this member.");
         }
      }

      public void setInstantClonePendingImageState(Farm.InstantCloneProvisioningStatusData instance, Object value) {
         if (value == null) {
            instance.instantClonePendingImageState = null;
         } else if (value instanceof String) {
            instance.instantClonePendingImageState = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameInstantClonePendingImageState, String.class, "Invalid argument type for this member.");
         }
      }

      public void setInstantCloneCurrentImageState(Farm.InstantCloneProvisioningStatusData instance, Object value) {
         if (value == null) {
            instance.instantCloneCurrentImageState = null;
         } else if (value instanceof String) {
            instance.instantCloneCurrentImageState = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameInstantCloneCurrentImageState, String.class, "Invalid argument type for this member.");
         }
      }

      public void setPendingImageParentVm(Farm.InstantCloneProvisioningStatusData instance, Object value) {
         if (value == null) {
            instance.pendingImageParentVm = null;
         } else if (value instanceof BaseImageVmId) {
            instance.pendingImageParentVm = (BaseImageVmId)value;
         } else {
            throw FaultUtil.createInvalidType(cNamePendingImageParentVm, BaseImageVmId.class, "Invalid argument type for this member.");
         }
      }

      public void setPendingImageSnapshot(Farm.InstantCloneProvisioningStatusData instance, Object value) {
         if (value == null) {
            instance.pendingImageSnapshot = null;
         } else if (value instanceof BaseImageSnapshotId) {
            instance.pendingImageSnapshot = (BaseImageSnapshotId)value;
         } else {
            throw FaultUtil.createInvalidType(cNamePendingImageSnapshot, BaseImageSnapshotId.class, "Invalid argument type for this member.");
         }
      }

      public void setPendingImageParentVmPath(Farm.InstantCloneProvisioningStatusData instance, Object value) {
         if (value == null) {
            instance.pendingImageParentVmPath = null;
         } else if (value instanceof String) {
            instance.pendingImageParentVmPath = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNamePendingImageParentVmPath, String.class, "Invalid argument type for this member.");
         }
      }

      public void setPendingImageSnapshotPath(Farm.InstantCloneProvisioningStatusData instance, Object value) {
         if (value == null) {
            instance.pendingImageSnapshotPath = null;
         } else if (value instanceof String) {
            instance.pendingImageSnapshotPath = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNamePendingImageSnapshotPath, String.class, "Invalid argument type for this member.");
         }
      }

      public void setPendingImageManagementStream(Farm.InstantCloneProvisioningStatusData instance, Object value) {
         if (value == null) {
            instance.pendingImageManagementStream = null;
         } else if (value instanceof ImageManagementStreamId) {
            instance.pendingImageManagementStream = (ImageManagementStreamId)value;
         } else {
            throw FaultUtil.createInvalidType(cNamePendingImageManagementStream, ImageManagementStreamId.class, "Invalid argument type for this member.");
         }
      }

      public void setPendingImageManagementTag(Farm.InstantCloneProvisioningStatusData instance, Object value) {
         if (value == null) {
            instance.pendingImageManagementTag = null;
         } else if (value instanceof ImageManagementTagId) {
            instance.pendingImageManagementTag = (ImageManagementTagId)value;
         } else {
            throw FaultUtil.createInvalidType(cNamePendingImageManagementTag, ImageManagementTagId.class, "Invalid argument type for this member.");
         }
      }

      public void setPendingImageManagementStreamName(Farm.InstantCloneProvisioningStatusData instance, Object value) {
         if (value == null) {
            instance.pendingImageManagementStreamName = null;
         } else if (value instanceof String) {
            instance.pendingImageManagementStreamName = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNamePendingImageManagementStreamName, String.class, "Invalid argument type for this member.");
         }
      }

      public void setPendingImageManagementTagName(Farm.InstantCloneProvisioningStatusData instance, Object value) {
         if (value == null) {
            instance.pendingImageManagementTagName = null;
         } else if (value instanceof String) {
            instance.pendingImageManagementTagName = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNamePendingImageManagementTagName, String.class, "Invalid argument type for this member.");
         }
      }

      public void setScheduledMaintenanceData(Farm.InstantCloneProvisioningStatusData instance, Object value) {
         if (value == null) {
            instance.scheduledMaintenanceData = null;
         } else if (value instanceof Farm.ScheduledMaintenanceData) {
            instance.scheduledMaintenanceData = (Farm.ScheduledMaintenanceData)value;
         } else {
            throw FaultUtil.createInvalidType(cNameScheduledMaintenanceData, Farm.ScheduledMaintenanceData.class, "Invalid argument type for this member.");
         }
      }

      public void setPendingImageError(Farm.InstantCloneProvisioningStatusData instance, Object value) {
         if (value == null) {
            instance.pendingImageError = null;
         } else if (value instanceof String) {
            instance.pendingImageError = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNamePendingImageError, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Only a boxed Integer is accepted; a Long or other Number with the same value fails the
       * type check.
       */
      public void setPendingImageProgress(Farm.InstantCloneProvisioningStatusData instance, Object value) {
         if (value == null) {
            instance.pendingImageProgress = null;
         } else if (value instanceof Integer) {
            instance.pendingImageProgress = (Integer)value;
         } else {
            throw FaultUtil.createInvalidType(cNamePendingImageProgress, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setPendingComputeProfile(Farm.InstantCloneProvisioningStatusData instance, Object value) {
         if (value == null) {
            instance.pendingComputeProfile = null;
         } else if (value instanceof Farm.ComputeProfileSpec) {
            instance.pendingComputeProfile = (Farm.ComputeProfileSpec)value;
         } else {
            throw FaultUtil.createInvalidType(cNamePendingComputeProfile, Farm.ComputeProfileSpec.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Routes one dotted name to its setter. setReadOnly is true for client updates and false
       * when loading from storage, so the image management stream, tag and their names can be
       * restored from storage but never set by an update.
       */
      public void setMember(Farm.InstantCloneProvisioningStatusData instance, String memberName, Object value, boolean setReadOnly) {
         if (memberName == null) {
            // A null name is reported with the literal name "null", since there is no member name
            // to put in the fault.
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameOperation)) {
            setOperation(instance, value);
         } else if (memberName.equals(cNameOperationTime)) {
            setOperationTime(instance, value);
         } else if (memberName.equals(cNameInstantClonePendingImageState)) {
            setInstantClonePendingImageState(instance, value);
         } else if (memberName.equals(cNameInstantCloneCurrentImageState)) {
            setInstantCloneCurrentImageState(instance, value);
         } else if (memberName.equals(cNamePendingImageParentVm)) {
            setPendingImageParentVm(instance, value);
         } else if (memberName.equals(cNamePendingImageSnapshot)) {
            setPendingImageSnapshot(instance, value);
         } else if (memberName.equals(cNamePendingImageParentVmPath)) {
            setPendingImageParentVmPath(instance, value);
         } else if (memberName.equals(cNamePendingImageSnapshotPath)) {
            setPendingImageSnapshotPath(instance, value);
         } else if (memberName.equals(cNamePendingImageManagementStream)) {
            if (setReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setPendingImageManagementStream(instance, value);
         } else if (memberName.equals(cNamePendingImageManagementTag)) {
            if (setReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setPendingImageManagementTag(instance, value);
         } else if (memberName.equals(cNamePendingImageManagementStreamName)) {
            if (setReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setPendingImageManagementStreamName(instance, value);
         } else if (memberName.equals(cNamePendingImageManagementTagName)) {
            if (setReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setPendingImageManagementTagName(instance, value);
         } else if (memberName.equals(cNameScheduledMaintenanceData)) {
            setScheduledMaintenanceData(instance, value);
         } else {
            // Names deeper in the nested object create it on first use, so an update can set one
            // nested member without first supplying the whole object.
            if (memberName.startsWith(scheduledMaintenanceDataUtil.getPrefix())) {
               if (instance.scheduledMaintenanceData == null) {
                  instance.scheduledMaintenanceData = new Farm.ScheduledMaintenanceData();
               }
               scheduledMaintenanceDataUtil.setMember(instance.scheduledMaintenanceData, memberName, value, setReadOnly);
            } else if (memberName.equals(cNamePendingImageError)) {
               setPendingImageError(instance, value);
            } else if (memberName.equals(cNamePendingImageProgress)) {
               setPendingImageProgress(instance, value);
            } else if (memberName.equals(cNamePendingComputeProfile)) {
               setPendingComputeProfile(instance, value);
            } else if (memberName.startsWith(pendingComputeProfileUtil.getPrefix())) {
               if (instance.pendingComputeProfile == null) {
                  instance.pendingComputeProfile = new Farm.ComputeProfileSpec();
               }
               pendingComputeProfileUtil.setMember(instance.pendingComputeProfile, memberName, value, setReadOnly);
            } else if (setReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
         }
      }

      /**
       * Applies every entry as a client update, so read-only members and unknown names throw. An
       * exception part way through leaves the entries already applied on the instance. Validation
       * runs only once all entries are set, so checks that span several members see the final
       * state.
       */
      public void update(Farm.InstantCloneProvisioningStatusData instance, Map<String, Object> spec) {
         Iterator<Map.Entry<String, Object>> entries = spec.entrySet().iterator();

         while(entries.hasNext()) {
            Map.Entry<String, Object> entry = entries.next();
            // A key that is not a String fails here with a ClassCastException and does not reach
            // the member-name check.
            setMember(instance, entry.getKey(), entry.getValue(), true);
         }

         validate(instance);
      }

      public Class<Farm.InstantCloneProvisioningStatusData> getDataObjectClass() {
         return Farm.InstantCloneProvisioningStatusData.class;
      }

      public Farm.InstantCloneProvisioningStatusData create() {
         return new Farm.InstantCloneProvisioningStatusData();
      }

      /**
       * Fills the instance from the attributes the entity exposes for this partial object.
       * Read-only members are allowed and unknown names are ignored, which is why setReadOnly is
       * false.
       */
      public void read(Farm.InstantCloneProvisioningStatusData instance, DALEntityDefinition entity, DALObjectStore.DALPartialObject by) {
         Iterator<Map.Entry> entries = ((Set<Map.Entry>)(Set)entity.entrySet(by)).iterator();

         while(entries.hasNext()) {
            Map.Entry entry = entries.next();
            setMember(instance, (String)entry.getKey(), entry.getValue(), false);
         }

      }

      /**
       * Writes only the attributes the entity actually defines, so one helper serves entities that
       * store only a subset of these members. Null field values are still written when the
       * attribute exists, so clearing a field in the instance clears it in storage.
       */
      public void write(Farm.InstantCloneProvisioningStatusData instance, DALEntityDefinition entity, DALObjectStore.DALPartialObject into) {
         if (entity.getAttrDefn(cNameOperation) != null) {
            entity.setInPartialObject(into, cNameOperation, instance.operation);
         }

         if (entity.getAttrDefn(cNameOperationTime) != null) {
            entity.setInPartialObject(into, cNameOperationTime, instance.operationTime);
         }

         if (entity.getAttrDefn(cNameInstantClonePendingImageState) != null) {
            entity.setInPartialObject(into, cNameInstantClonePendingImageState, instance.instantClonePendingImageState);
         }

         if (entity.getAttrDefn(cNameInstantCloneCurrentImageState) != null) {
            entity.setInPartialObject(into, cNameInstantCloneCurrentImageState, instance.instantCloneCurrentImageState);
         }

         if (entity.getAttrDefn(cNamePendingImageParentVm) != null) {
            entity.setInPartialObject(into, cNamePendingImageParentVm, instance.pendingImageParentVm);
         }

         if (entity.getAttrDefn(cNamePendingImageSnapshot) != null) {
            entity.setInPartialObject(into, cNamePendingImageSnapshot, instance.pendingImageSnapshot);
         }

         if (entity.getAttrDefn(cNamePendingImageParentVmPath) != null) {
            entity.setInPartialObject(into, cNamePendingImageParentVmPath, instance.pendingImageParentVmPath);
         }

         if (entity.getAttrDefn(cNamePendingImageSnapshotPath) != null) {
            entity.setInPartialObject(into, cNamePendingImageSnapshotPath, instance.pendingImageSnapshotPath);
         }

         if (entity.getAttrDefn(cNamePendingImageManagementStream) != null) {
            entity.setInPartialObject(into, cNamePendingImageManagementStream, instance.pendingImageManagementStream);
         }

         if (entity.getAttrDefn(cNamePendingImageManagementTag) != null) {
            entity.setInPartialObject(into, cNamePendingImageManagementTag, instance.pendingImageManagementTag);
         }

         if (entity.getAttrDefn(cNamePendingImageManagementStreamName) != null) {
            entity.setInPartialObject(into, cNamePendingImageManagementStreamName, instance.pendingImageManagementStreamName);
         }

         if (entity.getAttrDefn(cNamePendingImageManagementTagName) != null) {
            entity.setInPartialObject(into, cNamePendingImageManagementTagName, instance.pendingImageManagementTagName);
         }

         // Nested objects are written only when present. A null nested object leaves its stored
         // attributes as they were in the partial object and does not clear them.
         if (instance.scheduledMaintenanceData != null) {
            scheduledMaintenanceDataUtil.write(instance.scheduledMaintenanceData, entity, into);
         }

         if (entity.getAttrDefn(cNamePendingImageError) != null) {
            entity.setInPartialObject(into, cNamePendingImageError, instance.pendingImageError);
         }

         if (entity.getAttrDefn(cNamePendingImageProgress) != null) {
            entity.setInPartialObject(into, cNamePendingImageProgress, instance.pendingImageProgress);
         }

         if (instance.pendingComputeProfile != null) {
            pendingComputeProfileUtil.write(instance.pendingComputeProfile, entity, into);
         }

      }
 
      /**
       * Checks a query value against the member's declared type and returns it unchanged. A null
       * value always passes, because casting null never throws. Any other value must be an
       * instance of the listed type, so a Long given for pendingImageProgress is rejected even
       * though it is numeric. A null name or a name matching no member raises InvalidArgument.
       */
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid" +
               " member name.");
         }
         else if (name.equals(cNameOperation)) {
            try {
               return (String) value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid" +
                  " argument type for this member.");
            }
         }
         else if (name.equals(cNameOperationTime)) {
            try {
               return (Calendar) value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Calendar.class,
                "Invalid argument type for this member.");
            }
         }
         else if (name.equals(cNameInstantClonePendingImageState)) {
            try {
               return (String) value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid" +
                  " argument type for this member.");
            }
         }
         else if (name.equals(cNameInstantCloneCurrentImageState)) {
            try {
               return (String) value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid" +
                  " argument type for this member.");
            }
         }
         else if (name.equals(cNamePendingImageParentVm)) {
            try {
               return (BaseImageVmId) value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, BaseImageVmId.class,
                "Invalid argument type for this member.");
            }
         }
         else if (name.equals(cNamePendingImageSnapshot)) {
            try {
               return (BaseImageSnapshotId) value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, BaseImageSnapshotId.class,
                "Invalid argument type for this member.");
            }
         }
         else if (name.equals(cNamePendingImageParentVmPath)) {
            try {
               return (String) value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid" +
                  " argument type for this member.");
            }
         }
         else if (name.equals(cNamePendingImageSnapshotPath)) {
            try {
               return (String) value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid" +
                  " argument type for this member.");
            }
         }
         else if (name.equals(cNamePendingImageManagementStream)) {
            try {
               return (ImageManagementStreamId) value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, ImageManagementStreamId.class,
                "Invalid argument type for this member.");
            }
         }
         else if (name.equals(cNamePendingImageManagementTag)) {
            try {
               return (ImageManagementTagId) value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, ImageManagementTagId.class,
                "Invalid argument type for this member.");
            }
         }
         else if (name.equals(cNamePendingImageManagementStreamName)) {
            try {
               return (String) value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid" +
                  " argument type for this member.");
            }
         }
         else if (name.equals(cNamePendingImageManagementTagName)) {
            try {
               return (String) value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid" +
                  " argument type for this member.");
            }
         }
         else if (name.equals(cNameScheduledMaintenanceData)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on" +
               " complex member.");
         }
         else if (name.startsWith(scheduledMaintenanceDataUtil.getPrefix())) {
            return scheduledMaintenanceDataUtil.checkForQuery(name, value);
         }
         else if (name.equals(cNamePendingImageError)) {
            try {
               return (String) value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid" +
                  " argument type for this member.");
            }
         }
         else if (name.equals(cNamePendingImageProgress)) {
            try {
               return (Integer) value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid" +
                  " argument type for this member.");
            }
         }
         else if (name.equals(cNamePendingComputeProfile)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on" +
               " complex member.");
         }
         else if (name.startsWith(pendingComputeProfileUtil.getPrefix())) {
            return pendingComputeProfileUtil.checkForQuery(name, value);
         }
         throw FaultUtil.createInvalidArgument(name,
            "Invalid member name.");
      }

      /**
       * Returns the declared Java type for a member name. Unlike checkForQuery, the complex
       * members resolve here to their nested classes rather than being rejected. This overloads
       * the inherited getClass() and does not replace it. A null or unknown name raises
       * InvalidArgument.
       */
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid" +
               " member name.");
         }
         else if (name.equals(cNameOperation)) {
            return String.class;
         }
         else if (name.equals(cNameOperationTime)) {
            return Calendar.class;
         }
         else if (name.equals(cNameInstantClonePendingImageState)) {
            return String.class;
         }
         else if (name.equals(cNameInstantCloneCurrentImageState)) {
            return String.class;
         }
         else if (name.equals(cNamePendingImageParentVm)) {
            return BaseImageVmId.class;
         }
         else if (name.equals(cNamePendingImageSnapshot)) {
            return BaseImageSnapshotId.class;
         }
         else if (name.equals(cNamePendingImageParentVmPath)) {
            return String.class;
         }
         else if (name.equals(cNamePendingImageSnapshotPath)) {
            return String.class;
         }
         else if (name.equals(cNamePendingImageManagementStream)) {
            return ImageManagementStreamId.class;
         }
         else if (name.equals(cNamePendingImageManagementTag)) {
            return ImageManagementTagId.class;
         }
         else if (name.equals(cNamePendingImageManagementStreamName)) {
            return String.class;
         }
         else if (name.equals(cNamePendingImageManagementTagName)) {
            return String.class;
         }
         else if (name.equals(cNameScheduledMaintenanceData)) {
            return Farm.ScheduledMaintenanceData.class;
         }
         else if (name.startsWith(scheduledMaintenanceDataUtil.getPrefix())) {
            return scheduledMaintenanceDataUtil.getClass(name);
         }
         else if (name.equals(cNamePendingImageError)) {
            return String.class;
         }
         else if (name.equals(cNamePendingImageProgress)) {
            return Integer.class;
         }
         else if (name.equals(cNamePendingComputeProfile)) {
            return Farm.ComputeProfileSpec.class;
         }
         else if (name.startsWith(pendingComputeProfileUtil.getPrefix())) {
            return pendingComputeProfileUtil.getClass(name);
         }
         throw FaultUtil.createInvalidArgument(name,
            "Invalid member name.");
      }

      /**
       * Validates one status record and stops at the first bad member. The data argument must not
       * be null, because operation is read without a check. Operation must be one of the known
       * InstantCloneOperation values, and a null operation passes only if that set accepts null.
       * Stream, tag, their names, error and progress are not checked here.
       */
      public void validate(Farm.InstantCloneProvisioningStatusData data) {
         if (!FarmConstants.InstantCloneOperation.contains(
            data.operation)) {
            throw FaultUtil.createInvalidArgument(cNameOperation,
               "Invalid value for member");
         }
         // For both image states, null and the empty string both mean unset and are accepted. Any
         // other text must be one of the known state values.
         if (data.instantClonePendingImageState != null &&
            !"".equals(data.instantClonePendingImageState) &&
            !FarmConstants.InstantClonePendingImageStates.contains(
            data.instantClonePendingImageState)) {
            throw FaultUtil.createInvalidArgument(cNameInstantClonePendingImageState,
               "Invalid value for member");
         }
         if (data.instantCloneCurrentImageState != null &&
            !"".equals(data.instantCloneCurrentImageState) &&
            !FarmConstants.InstantCloneCurrentImageStates.contains(
            data.instantCloneCurrentImageState)) {
            throw FaultUtil.createInvalidArgument(cNameInstantCloneCurrentImageState,
               "Invalid value for member");
         }
         // For INITIAL_PUBLISH, CANCEL_SCHEDULED_MAINTENANCE and INFRASTRUCTURE_CHANGE, all four
         // pending-image members (parent VM, snapshot, and both paths) must be present. The checks
         // run in that order, so the first missing one is the member named in the fault. For any
         // other operation these members may be null. Empty path strings are not rejected.
         if (data.pendingImageParentVm == null &&
            ("INITIAL_PUBLISH".equals(
             data.operation) ||
             "CANCEL_SCHEDULED_MAINTENANCE".equals(
                data.operation) ||
             "INFRASTRUCTURE_CHANGE".equals(
                data.operation))) {
            throw FaultUtil.createInvalidArgument(cNamePendingImageParentVm,
               "A null value is invalid.");
         }
         if (data.pendingImageSnapshot == null &&
            ("INITIAL_PUBLISH".equals(
            data.operation) ||
            "CANCEL_SCHEDULED_MAINTENANCE".equals(
               data.operation) ||
            "INFRASTRUCTURE_CHANGE".equals(
               data.operation))) {
            throw FaultUtil.createInvalidArgument(cNamePendingImageSnapshot,
               "A null value is invalid.");
         }
         if (data.pendingImageParentVmPath == null &&
            ("INITIAL_PUBLISH".equals(
            data.operation) ||
            "CANCEL_SCHEDULED_MAINTENANCE".equals(
               data.operation) ||
            "INFRASTRUCTURE_CHANGE".equals(
               data.operation))) {
            throw FaultUtil.createInvalidArgument(cNamePendingImageParentVmPath,
               "A null value is invalid.");
         }
         if (data.pendingImageSnapshotPath == null &&
            ("INITIAL_PUBLISH".equals(
            data.operation) ||
            "CANCEL_SCHEDULED_MAINTENANCE".equals(
               data.operation) ||
            "INFRASTRUCTURE_CHANGE".equals(
               data.operation))) {
            throw FaultUtil.createInvalidArgument(cNamePendingImageSnapshotPath,
               "A null value is invalid.");
         }
         // Nested data is optional. It is validated by its own util only when present, so a null
         // value is never reported as an error here.
         if (data.scheduledMaintenanceData != null) {
            scheduledMaintenanceDataUtil.validate(data.scheduledMaintenanceData);
         }
         if (data.pendingComputeProfile != null) {
            pendingComputeProfileUtil.validate(data.pendingComputeProfile);
         }
      }

      /**
       * Builds the list of member changes between two records. A null record on either side is
       * treated as having every member null. Comparing a record with null therefore reports each
       * non-null member, while two nulls yield no entries for the flat members. Entries follow
       * member declaration order, and every flat change is a MODIFY, even when one side is null.
       */
      public List<ChangeDescription> diff(Farm.InstantCloneProvisioningStatusData data,
         Farm.InstantCloneProvisioningStatusData other) {
         List<ChangeDescription> result = new ArrayList<ChangeDescription>();
         // For example, if only operation differs, one entry results, holding the old and new
         // values as rendered by DiffUtil.objectToString.
         String member1 = data == null ? null : data.operation;
         String member2 = other == null ? null : other.operation;
         if (!DiffUtil.equals(member1, member2)) {
            result.add(new ChangeDescription(cNameOperation,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(member1), DiffUtil.objectToString(member2)));
         }
         Calendar member1a = data == null ? null : data.operationTime;
         Calendar member2a = other == null ? null : other.operationTime;
         if (!DiffUtil.equals(member1a, member2a)) {
            result.add(new ChangeDescription(cNameOperationTime,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(member1a), DiffUtil.objectToString(member2a)));
         }
         String member3 = data == null ? null : data.instantClonePendingImageState;
         String member4 = other == null ? null : other.instantClonePendingImageState;
         if (!DiffUtil.equals(member3, member4)) {
            result.add(new ChangeDescription(cNameInstantClonePendingImageState,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(member3), DiffUtil.objectToString(member4)));
         }
         String member5 = data == null ? null : data.instantCloneCurrentImageState;
         String member6 = other == null ? null : other.instantCloneCurrentImageState;
         if (!DiffUtil.equals(member5, member6)) {
            result.add(new ChangeDescription(cNameInstantCloneCurrentImageState,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(member5), DiffUtil.objectToString(member6)));
         }
         BaseImageVmId member7 = data == null ? null : data.pendingImageParentVm;
         BaseImageVmId member8 = other == null ? null : other.pendingImageParentVm;
         if (!DiffUtil.equals(member7, member8)) {
            result.add(new ChangeDescription(cNamePendingImageParentVm,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(member7), DiffUtil.objectToString(member8)));
         }
         BaseImageSnapshotId member9 = data == null ? null : data.pendingImageSnapshot;
         BaseImageSnapshotId member10 = other == null ? null : other.pendingImageSnapshot;
         if (!DiffUtil.equals(member9, member10)) {
            result.add(new ChangeDescription(cNamePendingImageSnapshot,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(member9), DiffUtil.objectToString(member10)));
         }
         String member11 = data == null ? null : data.pendingImageParentVmPath;
         String member12 = other == null ? null : other.pendingImageParentVmPath;
         if (!DiffUtil.equals(member11, member12)) {
            result.add(new ChangeDescription(cNamePendingImageParentVmPath,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(member11), DiffUtil.objectToString(member12)));
         }
         String member13 = data == null ? null : data.pendingImageSnapshotPath;
         String member14 = other == null ? null : other.pendingImageSnapshotPath;
         if (!DiffUtil.equals(member13, member14)) {
            result.add(new ChangeDescription(cNamePendingImageSnapshotPath,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(member13), DiffUtil.objectToString(member14)));
         }
         ImageManagementStreamId member15 = data == null ? null :
            data.pendingImageManagementStream;
         ImageManagementStreamId member16 = other == null ? null :
            other.pendingImageManagementStream;
         if (!DiffUtil.equals(member15, member16)) {
            result.add(new ChangeDescription(cNamePendingImageManagementStream,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(member15), DiffUtil.objectToString(member16)));
         }
         ImageManagementTagId member17 = data == null ? null :
            data.pendingImageManagementTag;
         ImageManagementTagId member18 = other == null ? null :
            other.pendingImageManagementTag;
         if (!DiffUtil.equals(member17, member18)) {
            result.add(new ChangeDescription(cNamePendingImageManagementTag,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(member17), DiffUtil.objectToString(member18)));
         }
         String member19 = data == null ? null :
            data.pendingImageManagementStreamName;
         String member20 = other == null ? null :
            other.pendingImageManagementStreamName;
         if (!DiffUtil.equals(member19, member20)) {
            result.add(new ChangeDescription(cNamePendingImageManagementStreamName,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(member19), DiffUtil.objectToString(member20)));
         }
         String member21 = data == null ? null : data.pendingImageManagementTagName;
         String member22 = other == null ? null :
            other.pendingImageManagementTagName;
         if (!DiffUtil.equals(member21, member22)) {
            result.add(new ChangeDescription(cNamePendingImageManagementTagName,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(member21), DiffUtil.objectToString(member22)));
         }
         Farm.ScheduledMaintenanceData member23 = data == null ? null :
            data.scheduledMaintenanceData;
         Farm.ScheduledMaintenanceData member24 = other == null ? null :
            other.scheduledMaintenanceData;
         // Nested changes are added in place between the flat members, keeping declaration order.
         // The nested util is called even when both sides are null, so any handling of that case
         // is its own.
         result.addAll(scheduledMaintenanceDataUtil.diff(member23, member24));
         String member25 = data == null ? null : data.pendingImageError;
         String member26 = other == null ? null : other.pendingImageError;
         if (!DiffUtil.equals(member25, member26)) {
            result.add(new ChangeDescription(cNamePendingImageError,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(member25), DiffUtil.objectToString(member26)));
         }
         Integer member27 = data == null ? null : data.pendingImageProgress;
         Integer member28 = other == null ? null : other.pendingImageProgress;
         if (!DiffUtil.equals(member27, member28)) {
            result.add(new ChangeDescription(cNamePendingImageProgress,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(member27), DiffUtil.objectToString(member28)));
         }
         Farm.ComputeProfileSpec member29 = data == null ? null :
            data.pendingComputeProfile;
         Farm.ComputeProfileSpec member30 = other == null ? null :
            other.pendingComputeProfile;
         // Compute profile changes come last, after progress. Callers that read entries by
         // position depend on this order.
         result.addAll(pendingComputeProfileUtil.diff(member29, member30));
         return result;
      }
   }


   /**
    * Maps dotted member names to fields of Farm.ProvisioningStatusData for updates, store reads
    * and writes, queries and diffs; all members refuse client updates.
    */
   static class ProvisioningStatusDataUtil implements ServerUtil<Farm.ProvisioningStatusData> {

      private final String prefix;

      private final String cNameLastProvisioningError;
      private final String cNameLastProvisioningErrorTime;
      private final String cNameInstantCloneProvisioningStatusData;

      private final InstantCloneProvisioningStatusDataUtil instantCloneProvisioningStatusDataUtil;

      public ProvisioningStatusDataUtil() {
         this(null);
      }

      /**
       * A null prefix yields unprefixed names; otherwise the prefix and a dot are prepended, e.g.
       * prefix "status" gives "status.lastProvisioningError".
       */
      public ProvisioningStatusDataUtil(final String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         this.cNameLastProvisioningError            = this.prefix + "lastProvisioningError";
         this.cNameLastProvisioningErrorTime        = this.prefix + "lastProvisioningErrorTime";
         this.cNameInstantCloneProvisioningStatusData = this.prefix + "instantCloneProvisioningStatusData";

         // The nested util is built from the full dotted name of its member, so its own prefix
         // ends with that name plus a dot, keeping nested names unique under this one.
         instantCloneProvisioningStatusDataUtil = new InstantCloneProvisioningStatusDataUtil(this.cNameInstantCloneProvisioningStatusData);
      }

      public String getPrefix() {
         return this.prefix;
      }

      public void setLastProvisioningError(final Farm.ProvisioningStatusData data, final Object value) {
         if (value == null) {
            data.lastProvisioningError = null;
         } else if (value instanceof String) {
            data.lastProvisioningError = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameLastProvisioningError, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setLastProvisioningErrorTime(final Farm.ProvisioningStatusData data, final Object value) {
         if (value == null) {
            data.lastProvisioningErrorTime = null;
         } else if (value instanceof Calendar) {
            data.lastProvisioningErrorTime = (Calendar)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameLastProvisioningErrorTime, Calendar.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setInstantCloneProvisioningStatusData(final Farm.ProvisioningStatusData data, final Object value) {
         if (value == null) {
            data.instantCloneProvisioningStatusData = null;
         } else if (value instanceof Farm.InstantCloneProvisioningStatusData) {
            data.instantCloneProvisioningStatusData = (Farm.InstantCloneProvisioningStatusData)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameInstantCloneProvisioningStatusData, Farm.InstantCloneProvisioningStatusData.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      @SuppressWarnings("deprecation")
      public void setMember(final Farm.ProvisioningStatusData data, final String name, final Object value, final boolean errorIfMissing) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }

         if (name.equals(this.cNameLastProvisioningError)) {
            // Every member here is read-only: callers passing errorIfMissing=true, as update does,
            // are refused, while read passes false so values loaded from the store can still be
            // filled in.
            if (errorIfMissing) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
            }
            this.setLastProvisioningError(data, value);
         } else if (name.equals(this.cNameLastProvisioningErrorTime)) {
            if (errorIfMissing) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
            }
            this.setLastProvisioningErrorTime(data, value);
         } else if (name.equals(this.cNameInstantCloneProvisioningStatusData)) {
            if (errorIfMissing) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
            }
            this.setInstantCloneProvisioningStatusData(data, value);
         } else if (name.startsWith(this.instantCloneProvisioningStatusDataUtil.getPrefix())) {
            if (errorIfMissing) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
            }
            // A nested member can arrive before or without the parent object, so an empty holder
            // is created on demand; otherwise the nested setter would receive null.
            if (data.instantCloneProvisioningStatusData == null) {
               data.instantCloneProvisioningStatusData = new Farm.InstantCloneProvisioningStatusData();
            }
            this.instantCloneProvisioningStatusDataUtil.setMember(data.instantCloneProvisioningStatusData, name, value, errorIfMissing);
         } else if (errorIfMissing){
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Members are applied in map order before a single validation, so intermediate combinations
       * are not checked, only the final state.
       */
      public void update(final Farm.ProvisioningStatusData data, final Map<String, Object> map) {
         for (final Map.Entry<String, Object> entry : map.entrySet()) {
            this.setMember(data, entry.getKey(), entry.getValue(), true);
         }

         this.validate(data);
      }

      @Override
      public void write(final Farm.ProvisioningStatusData data, final DALEntityDefinition entity, final DALObjectStore.DALPartialObject partialObject) {

         // Attributes are only written when the entity defines them, so an entity without a given
         // column is left untouched rather than failing.
         if(entity.getAttrDefn(cNameLastProvisioningError) != null) {
            entity.setInPartialObject(partialObject, cNameLastProvisioningError, data.lastProvisioningError);
         }

         if(entity.getAttrDefn(cNameLastProvisioningErrorTime) != null) {
            entity.setInPartialObject(partialObject, cNameLastProvisioningErrorTime, data.lastProvisioningErrorTime);
         }

         // A null sub-object writes nothing, so its stored attributes keep their previous values
         // instead of being cleared.
         if (data.instantCloneProvisioningStatusData != null) {
            instantCloneProvisioningStatusDataUtil.write(data.instantCloneProvisioningStatusData, entity, partialObject);
         }
      }

      @Override
      public Object checkForQuery(final String name, final Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }

         if (name.equals(this.cNameLastProvisioningError)) {
            // A null value casts without error and is returned, so a query may compare against
            // null; only a value of the wrong class is turned into an invalid-type fault.
            try {
               return (String)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (name.equals(this.cNameLastProvisioningErrorTime)) {
            try {
               return (Calendar)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Calendar.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (name.equals(this.cNameInstantCloneProvisioningStatusData)) {
            // The whole sub-object cannot be a query term; only its individual leaf members,
            // handled by the prefix branch below, can.
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.", new Object[0]);
         } else if (name.startsWith(this.instantCloneProvisioningStatusDataUtil.getPrefix())) {
            return instantCloneProvisioningStatusDataUtil.checkForQuery(name, value);
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
         }
      }

      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }

         if (name.equals(this.cNameLastProvisioningError)) {
            return String.class;
         } else if (name.equals(this.cNameLastProvisioningErrorTime)) {
            return Calendar.class;
         } else if (name.equals(this.cNameInstantCloneProvisioningStatusData)) {
            return Farm.InstantCloneProvisioningStatusData.class;
         } else if (name.startsWith(this.instantCloneProvisioningStatusDataUtil.getPrefix())) {
            return instantCloneProvisioningStatusDataUtil.getClass(name);
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
         }
      }

      public void validate(final Farm.ProvisioningStatusData data) {
         if (data.instantCloneProvisioningStatusData != null) {
            instantCloneProvisioningStatusDataUtil.validate(data.instantCloneProvisioningStatusData);
         }
      }

      @Override
      public List<ChangeDescription> diff(final Farm.ProvisioningStatusData object1, final Farm.ProvisioningStatusData object2) {
         final List<ChangeDescription> diffs = new ArrayList<ChangeDescription>();

         // A null object is treated as having all members null, so diffing against null reports
         // every non-null member as modified.
         final String lastProvisioningError1 = object1 == null ? null : object1.lastProvisioningError;
         final String lastProvisioningError2 = object2 == null ? null : object2.lastProvisioningError;
         if (!DiffUtil.equals(lastProvisioningError1, lastProvisioningError2)) {
            diffs.add(new ChangeDescription(this.cNameLastProvisioningError, ChangeDescription.ChangeType.MODIFY,
                                  DiffUtil.objectToString(lastProvisioningError1),
                                  DiffUtil.objectToString(lastProvisioningError2)));
         }

         final Calendar lastProvisioningErrorTime1 = object1 == null ? null : object1.lastProvisioningErrorTime;
         final Calendar lastProvisioningErrorTime2 = object2 == null ? null : object2.lastProvisioningErrorTime;
         if (!DiffUtil.equals(lastProvisioningErrorTime1, lastProvisioningErrorTime2)) {
            diffs.add(new ChangeDescription(this.cNameLastProvisioningErrorTime, ChangeDescription.ChangeType.MODIFY,
                                  DiffUtil.objectToString(lastProvisioningErrorTime1),
                                  DiffUtil.objectToString(lastProvisioningErrorTime2)));
         }

         final Farm.InstantCloneProvisioningStatusData instantCloneProvisioningStatusData1 = object1 == null ? null : object1.instantCloneProvisioningStatusData;
         final Farm.InstantCloneProvisioningStatusData instantCloneProvisioningStatusData2 = object2 == null ? null : object2.instantCloneProvisioningStatusData;
         // Nested differences are appended after this object's own members, and the nested util
         // receives nulls when either side is missing.
         diffs.addAll(instantCloneProvisioningStatusDataUtil.diff(instantCloneProvisioningStatusData1, instantCloneProvisioningStatusData2));

         return diffs;
      }

      @Override
      public Farm.ProvisioningStatusData create() {
         return new Farm.ProvisioningStatusData();
      }

      @Override
      public void read(final Farm.ProvisioningStatusData data, final DALEntityDefinition entity, final DALObjectStore.DALPartialObject partialObject) {
         // The raw casts are needed because entrySet is untyped; every key is assumed to be a
         // String member name, and values go through the same type checks as updates.
         for (final Map.Entry entry : (Set<Map.Entry>) (Set) entity.entrySet(partialObject)) {
            setMember(data, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public Class<Farm.ProvisioningStatusData> getDataObjectClass() {
         return Farm.ProvisioningStatusData.class;
      }
   }


   /**
    * Maps dotted member names to Farm.RDSServerMaxSessionsData; both members can be updated, and
    * validate ties them together.
    */
   static class RDSServerMaxSessionsDataUtil implements ServerUtil<Farm.RDSServerMaxSessionsData> {

      private final String prefix;

      private final String cNameMaxSessionsType;
      private final String cNameMaxSessions;

      public RDSServerMaxSessionsDataUtil() {
         this(null);
      }

      public RDSServerMaxSessionsDataUtil(final String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         this.cNameMaxSessionsType = this.prefix + "maxSessionsType";
         this.cNameMaxSessions = this.prefix + "maxSessions";
      }

      public String getPrefix() {
         return this.prefix;
      }

      public void setMaxSessionsType(final Farm.RDSServerMaxSessionsData data, final Object value) {
         if (value == null) {
            // Unlike the other setters, null is refused outright because maxSessionsType is
            // required; the null check must stay ahead of the instanceof test, which is false for
            // null and would report a type error instead.
            throw FaultUtil.createInvalidArgument(this.cNameMaxSessionsType, "A null value is invalid.", new Object[0]);
         } else if (value instanceof String) {
            data.maxSessionsType = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameMaxSessionsType, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Null is allowed here on its own; validate then rejects it when the type is "LIMITED".
       */
      public void setMaxSessions(final Farm.RDSServerMaxSessionsData data, final Object value) {
         if (value == null) {
            data.maxSessions = null;
         } else if (value instanceof Integer) {
            data.maxSessions = (Integer)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameMaxSessions, Integer.class, "Invalid argument type for this member.", new Object[0]);
         }
      }


      @SuppressWarnings("deprecation")
      public void setMember(final Farm.RDSServerMaxSessionsData data, final String name, final Object value, final boolean errorIfMissing) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }

         // Only exact names match; this structure has no nested members, so no prefix routing is
         // needed.
         if (name.equals(this.cNameMaxSessionsType)) {
            this.setMaxSessionsType(data, value);
         } else if (name.equals(this.cNameMaxSessions)) {
            this.setMaxSessions(data, value);
         } else if (errorIfMissing){
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * All setters run before validate, so maxSessionsType and maxSessions can be changed
       * together in one map without an intermediate failure.
       */
      public void update(final Farm.RDSServerMaxSessionsData data, final Map<String, Object> map) {
         for (final Map.Entry<String, Object> entry : map.entrySet()) {
            this.setMember(data, entry.getKey(), entry.getValue(), true);
         }

         this.validate(data);
      }

      @Override
      @SuppressWarnings("deprecation")
      public void write(final Farm.RDSServerMaxSessionsData data, final DALEntityDefinition entity, final DALObjectStore.DALPartialObject partialObject) {
         if (entity.getAttrDefn(cNameMaxSessionsType) != null) {
            entity.setInPartialObject(partialObject, cNameMaxSessionsType, data.maxSessionsType);
         }
         if (entity.getAttrDefn(cNameMaxSessions) != null) {
            entity.setInPartialObject(partialObject, cNameMaxSessions, data.maxSessions);
         }
      }

      @Override
      public Object checkForQuery(final String name, final Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }

         if (name.equals(this.cNameMaxSessionsType)) {
            try {
               return (String)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (name.equals(this.cNameMaxSessions)) {
            try {
               return (Integer)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
         }
      }

      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }

         if (name.equals(this.cNameMaxSessionsType)) {
            return String.class;
         } else if (name.equals(this.cNameMaxSessions)) {
            return Integer.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
         }
      }

      public void validate(final Farm.RDSServerMaxSessionsData data) {
         // Runs on every update, so maxSessionsType must end up holding an accepted value even
         // when the update map never names it; an object left with a null type fails here.
         if (!FarmConstants.MaxSessionsType.contains(data.maxSessionsType)) {
            throw FaultUtil.createInvalidArgument(this.cNameMaxSessionsType, "Invalid value for member", new Object[0]);
         }

         // The "" test compares a String with an Integer, so it is never equal and never filters
         // anything; only a non-null value below 1 fails, e.g. 0 or -3 is rejected and 1 passes.
         if ((data.maxSessions != null) && !"".equals(data.maxSessions) && (data.maxSessions < 1)) {
            throw FaultUtil.createInvalidArgument(this.cNameMaxSessions, "Invalid value for member", new Object[0]);
         }

         // If this flag is set to "LIMITED" then the number of Max sessions is mandatory
         if ((data.maxSessions == null) && "LIMITED".equals(data.maxSessionsType)) {
            throw FaultUtil.createInvalidArgument(this.cNameMaxSessions, "A null value is invalid.", new Object[0]);
         }
      }

      @SuppressWarnings("deprecation")
      @Override
      public List<ChangeDescription> diff(final Farm.RDSServerMaxSessionsData object1, final Farm.RDSServerMaxSessionsData object2) {
         final List<ChangeDescription> diffs = new ArrayList<ChangeDescription>();

         final String maxSessionsType1 = object1 == null ? null : object1.maxSessionsType;
         final String maxSessionsType2 = object2 == null ? null : object2.maxSessionsType;
         if (!DiffUtil.equals(maxSessionsType1, maxSessionsType2)) {
            diffs.add(new ChangeDescription(this.cNameMaxSessionsType, ChangeDescription.ChangeType.MODIFY,
                                  DiffUtil.objectToString(maxSessionsType1),
                                  DiffUtil.objectToString(maxSessionsType2)));
         }

         final Integer maxSessions1 = object1 == null ? null : object1.maxSessions;
         final Integer maxSessions2 = object2 == null ? null : object2.maxSessions;
         if (!DiffUtil.equals(maxSessions1, maxSessions2)) {
            diffs.add(new ChangeDescription(this.cNameMaxSessions, ChangeDescription.ChangeType.MODIFY,
                                  DiffUtil.objectToString(maxSessions1),
                                  DiffUtil.objectToString(maxSessions2)));
         }

         return diffs;
      }

      @Override
      public Farm.RDSServerMaxSessionsData create() {
         return new Farm.RDSServerMaxSessionsData();
      }

      @Override
      public void read(final Farm.RDSServerMaxSessionsData data, final DALEntityDefinition entity, final DALObjectStore.DALPartialObject partialObject) {
         for (final Map.Entry entry : (Set<Map.Entry>) (Set) entity.entrySet(partialObject)) {
            setMember(data, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public Class<Farm.RDSServerMaxSessionsData> getDataObjectClass() {
         return Farm.RDSServerMaxSessionsData.class;
      }
   }


/**
 * Handles Farm.AutomatedFarmSpec. Its scalar members are set directly, and each nested settings
 * object is handed to its own util, which is built with this spec's full member name as its
 * prefix.
 */
class AutomatedFarmSpecUtil implements ServerUtil<Farm.AutomatedFarmSpec> {
   private final String prefix;
   private final String cNameProvisioningType;
   private final String cNameVirtualCenter;
   private final String cNameRdsServerNamingSpec;
   private final String cNameVirtualCenterProvisioningSettings;
   private final String cNameVirtualCenterManagedCommonSettings;
   private final String cNameCustomizationSettings;
   private final String cNameRdsServerMaxSessionsData;
   private final RDSServerNamingSpecUtil rdsServerNamingSpecUtil;
   private final VirtualCenterProvisioningSettingsUtil
   virtualCenterProvisioningSettingsUtil;
   private final VirtualCenterManagedCommonSettingsUtil
   virtualCenterManagedCommonSettingsUtil;
   private final CustomizationSettingsUtil
   customizationSettingsUtil;
   private final RDSServerMaxSessionsDataUtil
   rdsServerMaxSessionsDataUtil;

   public AutomatedFarmSpecUtil() {
      this(null);
   }

   /**
    * A null prefix means top level, so member names carry no prefix. Otherwise a dot is added, so
    * a prefix of "spec" gives member names such as "spec.provisioningType". Every cName field
    * below is built from this prefix, so the names stay consistent with the nested utils.
    */
   public AutomatedFarmSpecUtil(String prefix) {
      if (prefix == null) {
         this.prefix = "";
      } else {
         this.prefix = prefix + ".";
      }
      this.cNameProvisioningType = this.prefix + "provisioningType";
      this.cNameVirtualCenter = this.prefix + "virtualCenter";
      this.cNameRdsServerNamingSpec =
      this.prefix + "rdsServerNamingSpec";
      // The nested util gets the full name of this member, so its own member names sit one level
      // deeper under it.
      this.rdsServerNamingSpecUtil =
      new RDSServerNamingSpecUtil(cNameRdsServerNamingSpec);
      this.cNameVirtualCenterProvisioningSettings =
         this.prefix + "virtualCenterProvisioningSettings";
      this.virtualCenterProvisioningSettingsUtil =
         new VirtualCenterProvisioningSettingsUtil(cNameVirtualCenterProvisioningSettings);
      this.cNameVirtualCenterManagedCommonSettings =
         this.prefix + "virtualCenterManagedCommonSettings";
      this.virtualCenterManagedCommonSettingsUtil =
         new VirtualCenterManagedCommonSettingsUtil(cNameVirtualCenterManagedCommonSettings);
      this.cNameCustomizationSettings =
      this.prefix + "customizationSettings";
      this.customizationSettingsUtil =
      new CustomizationSettingsUtil(cNameCustomizationSettings);
      this.cNameRdsServerMaxSessionsData =
         this.prefix + "rdsServerMaxSessionsData";
      this.rdsServerMaxSessionsDataUtil =
         new RDSServerMaxSessionsDataUtil(cNameRdsServerMaxSessionsData);
   }

   public String getPrefix() {
      return prefix;
   }

   /**
    * Each typed setter rejects null with InvalidArgument and a value of the wrong type with
    * InvalidType. A setter never clears a member.
    */
   public void setProvisioningType(Farm.AutomatedFarmSpec v, Object value) {
      if (value == null) {
         throw FaultUtil.createInvalidArgument(cNameProvisioningType,
                                               "A null value is invalid.",
                                               new Object[0]);
      } else if (value instanceof String) {
         v.provisioningType = (String)value;
      } else {
         throw FaultUtil.createInvalidType(cNameProvisioningType,
                                           String.class,
                                           "Invalid argument type for this member.",
                                           new Object[0]);
      }
   }

   public void setVirtualCenter(Farm.AutomatedFarmSpec v, Object value) {
      if (value == null) {
         throw FaultUtil.createInvalidArgument(cNameVirtualCenter,
                                               "A null value is invalid.",
                                               new Object[0]);
      } else if (value instanceof VirtualCenterId) {
         v.virtualCenter = (VirtualCenterId)value;
      } else {
         throw FaultUtil.createInvalidType(cNameVirtualCenter,
                                           VirtualCenterId.class,
                                           "Invalid argument type for this member.",
                                           new Object[0]);
      }
   }

   public void setRdsServerNamingSpec(Farm.AutomatedFarmSpec v, Object value) {
      if (value == null) {
         throw FaultUtil.createInvalidArgument(cNameRdsServerNamingSpec,
                                               "A null value is invalid.",
                                               new Object[0]);
      } else if (value instanceof Farm.RDSServerNamingSpec) {
         v.rdsServerNamingSpec = (Farm.RDSServerNamingSpec)value;
      } else {
         throw FaultUtil.createInvalidType(cNameRdsServerNamingSpec,
                                           Farm.RDSServerNamingSpec.class,
                                           "Invalid argument type for this member.",
                                           new Object[0]);
      }
   }

   public void setVirtualCenterProvisioningSettings(Farm.AutomatedFarmSpec v,
                                                    Object value) {
      if (value == null) {
         throw FaultUtil
                    .createInvalidArgument(cNameVirtualCenterProvisioningSettings,
                                           "A null value is invalid.",
                                           new Object[0]);
      } else if (value instanceof Farm.VirtualCenterProvisioningSettings) {
         v.virtualCenterProvisioningSettings =
            (Farm.VirtualCenterProvisioningSettings)value;
      } else {
         throw FaultUtil
                   .createInvalidType(cNameVirtualCenterProvisioningSettings,
                                      Farm.VirtualCenterProvisioningSettings.class,
                                      "Invalid argument type for this member.",
                                      new Object[0]);
      }
   }

   public void setVirtualCenterManagedCommonSettings(
      Farm.AutomatedFarmSpec v,
      Object value) {
      if (value == null) {
         throw FaultUtil
                    .createInvalidArgument(cNameVirtualCenterManagedCommonSettings,
                                           "A null value is invalid.",
                                           new Object[0]);
      } else if (value instanceof Farm.VirtualCenterManagedCommonSettings) {
         v.virtualCenterManagedCommonSettings =
            (Farm.VirtualCenterManagedCommonSettings)value;
      } else {
         throw FaultUtil
                   .createInvalidType(cNameVirtualCenterManagedCommonSettings,
                                      Farm.VirtualCenterManagedCommonSettings.class,
                                      "Invalid argument type for this member.",
                                      new Object[0]);
      }
   }

   public void setCustomizationSettings(Farm.AutomatedFarmSpec v,
                                        Object value) {
      if (value == null) {
         throw FaultUtil
                    .createInvalidArgument(cNameCustomizationSettings,
                                           "A null value is invalid.",
                                           new Object[0]);
      } else if (value instanceof Farm.CustomizationSettings) {
         v.customizationSettings =
            (Farm.CustomizationSettings)value;
      } else {
         throw FaultUtil
                   .createInvalidType(cNameCustomizationSettings,
                                      Farm.CustomizationSettings.class,
                                      "Invalid argument type for this member.",
                                      new Object[0]);
      }
   }
   
   public void setRdsServerMaxSessionsData(
      Farm.AutomatedFarmSpec v,
      Object value) {
      if (value == null) {
         throw FaultUtil
                    .createInvalidArgument(cNameRdsServerMaxSessionsData,
                                           "A null value is invalid.",
                                           new Object[0]);
      } else if (value instanceof Farm.RDSServerMaxSessionsData) {
         v.rdsServerMaxSessionsData =
            (Farm.RDSServerMaxSessionsData)value;
      } else {
         throw FaultUtil
                   .createInvalidType(cNameRdsServerMaxSessionsData,
                                      Farm.RDSServerMaxSessionsData.class,
                                      "Invalid argument type for this member.",
                                      new Object[0]);
      }
   }

   /**
    * Routes a flat member name to a direct setter or to a nested util. validate is true for client
    * updates and false when loading from the store, which is why read-only checks and unknown-name
    * errors apply only when validating. The exact-name test for each member comes before its
    * prefix test, so a whole nested object is assigned directly and only deeper names are
    * delegated.
    */
   public void setMember(Farm.AutomatedFarmSpec v, String name, Object value,
                         boolean validate) {
      // The fault reports the literal text "null" as the member name because there is no name to
      // report.
      if (name == null) {
         throw FaultUtil.createInvalidArgument("null",
                                               "Invalid member name.",
                                               new Object[0]);
      } else if (name.equals(cNameProvisioningType)) {
         // provisioningType cannot be changed by an update. read() still sets it because it passes
         // validate as false.
         if (validate) {
            throw FaultUtil.createInvalidArgument(name,
                                                  "Cannot update read-only member.",
                                                  new Object[0]);
         }
         setProvisioningType(v, value);
      } else if (name.equals(cNameVirtualCenter)) {
         setVirtualCenter(v, value);
      } else if (name.equals(cNameRdsServerNamingSpec)) {
         setRdsServerNamingSpec(v, value);
      } else if (name.startsWith(rdsServerNamingSpecUtil.getPrefix())) {
         // The nested object is created on first use so that a single nested property can be set
         // on a spec that does not have that object yet.
         if (v.rdsServerNamingSpec == null) {
            v.rdsServerNamingSpec = new Farm.RDSServerNamingSpec();
         }
         rdsServerNamingSpecUtil.setMember(v.rdsServerNamingSpec, name,
                                           value, validate);
      } else if (name.equals(cNameVirtualCenterProvisioningSettings)) {
         // Replacing the whole provisioning settings object is refused on update because it
         // contains read-only fields. Individual fields are still routed through the nested util,
         // which applies its own checks.
         if (validate) {
            throw FaultUtil
                      .createInvalidArgument(name,
                                             "Cannot update member with read-only fields.",
                                             new Object[0]);
         }
         setVirtualCenterProvisioningSettings(v, value);
      } else if (name.startsWith(virtualCenterProvisioningSettingsUtil.getPrefix())) {
         if (v.virtualCenterProvisioningSettings == null) {
            v.virtualCenterProvisioningSettings =
               new Farm.VirtualCenterProvisioningSettings();
         }
         virtualCenterProvisioningSettingsUtil.setMember(v.virtualCenterProvisioningSettings,
                                                         name, value,
                                                         validate);
      } else if (name.equals(cNameVirtualCenterManagedCommonSettings)) {
         setVirtualCenterManagedCommonSettings(v, value);
      } else if (name.startsWith(virtualCenterManagedCommonSettingsUtil.getPrefix())) {
         if (v.virtualCenterManagedCommonSettings == null) {
            v.virtualCenterManagedCommonSettings =
               new Farm.VirtualCenterManagedCommonSettings();
         }
         virtualCenterManagedCommonSettingsUtil.setMember(v.virtualCenterManagedCommonSettings,
                                                          name, value,
                                                          validate);
      } else if (name.equals(cNameCustomizationSettings)) {
         setCustomizationSettings(v, value);
      } else if (name.startsWith(customizationSettingsUtil.getPrefix())) {
         if (v.customizationSettings == null) {
            v.customizationSettings =
               new Farm.CustomizationSettings();
         }
         customizationSettingsUtil.setMember(v.customizationSettings,
            name, value,
            validate);
      } else if (name.equals(cNameRdsServerMaxSessionsData)) {
         setRdsServerMaxSessionsData(v, value);
      } else if (name.startsWith(rdsServerMaxSessionsDataUtil.getPrefix())) {
         if (v.rdsServerMaxSessionsData == null) {
            v.rdsServerMaxSessionsData =
                  new Farm.RDSServerMaxSessionsData();
         }
         rdsServerMaxSessionsDataUtil.setMember(v.rdsServerMaxSessionsData,
                                                    name, value,
                                                    validate);
      } else {
         // Unknown names are ignored when loading from the store but rejected on update.
         if (validate) {
            throw FaultUtil.createInvalidArgument(name,
            "Invalid member name.",
            new Object[0]);
         }
      }
   }

   /**
    * Applies every property, then validates the whole spec once. If a setter or the final
    * validation throws, the properties already applied stay set on v, because v is changed in
    * place. Map iteration order decides which invalid entry is reported first.
    */
   public void update(Farm.AutomatedFarmSpec v, Map<String, Object> props) {
      // update properties
      for (Map.Entry<String, Object> entry : props.entrySet()) {
         // Passing true makes read-only members and unknown names fail the update.
         setMember(v, entry.getKey(), entry.getValue(), true);
      }

      // validate object after all updates are successful
      validate(v);
   }

   @Override
   public Class<Farm.AutomatedFarmSpec> getDataObjectClass() {
      return Farm.AutomatedFarmSpec.class;
   }

   @Override
   public Farm.AutomatedFarmSpec create() {
      return new Farm.AutomatedFarmSpec();
   }

   /**
    * Loads every stored attribute into v through setMember without update validation. The cast
    * assumes every entry key from the store is a String.
    */
   @Override
   public void read(Farm.AutomatedFarmSpec v, DALEntityDefinition entityTypeDef,
                    DALObjectStore.DALPartialObject store) {
      Set<?> propertyEntries = entityTypeDef.entrySet(store);

      for (Object entryObject : propertyEntries) {
         Map.Entry<?,?> entry = (Map.Entry<?,?>)entryObject;
         setMember(v, (String)entry.getKey(), entry.getValue(), false);
      }
   }

   /**
    * Scalar members are written only if the entity definition declares that attribute. Null values
    * of declared attributes are written as they are. Nested objects are written only when present,
    * so a null nested object leaves its stored fields untouched.
    */
   @Override
   public void write(Farm.AutomatedFarmSpec v, DALEntityDefinition entityTypeDef,
                     DALObjectStore.DALPartialObject store) {
      if (entityTypeDef.getAttrDefn(cNameProvisioningType) != null) {
         entityTypeDef.setInPartialObject(store,
                                          cNameProvisioningType,
                                          v.provisioningType);
      }

      if (entityTypeDef.getAttrDefn(cNameVirtualCenter) != null) {
         entityTypeDef.setInPartialObject(store,
                                          cNameVirtualCenter,
                                          v.virtualCenter);
      }

      if (v.rdsServerNamingSpec != null) {
         rdsServerNamingSpecUtil.write(v.rdsServerNamingSpec,
                                       entityTypeDef, store);
      }

      if (v.virtualCenterProvisioningSettings != null) {
         virtualCenterProvisioningSettingsUtil.write(v.virtualCenterProvisioningSettings,
                                                     entityTypeDef, store);
      }

      if (v.virtualCenterManagedCommonSettings != null) {
         virtualCenterManagedCommonSettingsUtil.write(v.virtualCenterManagedCommonSettings,
                                                      entityTypeDef, store);
      }

      if (v.customizationSettings != null) {
         customizationSettingsUtil.write(v.customizationSettings,
            entityTypeDef, store);
      }
      
      if (v.rdsServerMaxSessionsData != null) {
         rdsServerMaxSessionsDataUtil.write(v.rdsServerMaxSessionsData,
                                                      entityTypeDef, store);
      }
   }

   /**
    * Checks that a query value fits the type of a member and returns the value for use in a query.
    * Only scalar leaves can be queried; a whole nested object cannot.
    */
   @Override
   public Object checkForQuery(String name, Object value) {
      if (name == null) {
         throw FaultUtil.createInvalidArgument("null",
                                               "Invalid member name.",
                                               new Object[0]);
      } else if (name.equals(cNameProvisioningType)) {
         // A null value passes the cast and is returned as null. Only a value of the wrong type
         // leads to InvalidType.
         try {
            return (String)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(name,
                                              String.class,
                                              "Invalid argument type for this member.",
                                              new Object[0]);
         }

      } else if (name.equals(cNameVirtualCenter)) {
         try {
            return (VirtualCenterId)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(name,
                                              VirtualCenterId.class,
                                              "Invalid argument type for this member.",
                                              new Object[0]);
         }
      } else if (name.equals(cNameRdsServerNamingSpec)) {
         // A nested object has no single comparable value, so queries must name one of its fields
         // instead.
         throw FaultUtil.createInvalidArgument(name,
                                               "Cannot query on complex member.",
                                               new Object[0]);
      } else if (name.startsWith(rdsServerNamingSpecUtil.getPrefix())) {
         return rdsServerNamingSpecUtil.checkForQuery(name, value);
      } else if (name.equals(cNameVirtualCenterProvisioningSettings)) {
         throw FaultUtil
                   .createInvalidArgument(name,
                                          "Cannot query on complex member.",
                                          new Object[0]);
      } else if (name.startsWith(virtualCenterProvisioningSettingsUtil.getPrefix())) {
         return virtualCenterProvisioningSettingsUtil.checkForQuery(name,
                                                                    value);
      } else if (name.equals(cNameVirtualCenterManagedCommonSettings)) {
         throw FaultUtil
                   .createInvalidArgument(name,
                                          "Cannot query on complex member.",
                                          new Object[0]);
      } else if (name.startsWith(virtualCenterManagedCommonSettingsUtil.getPrefix())) {
         return virtualCenterManagedCommonSettingsUtil.checkForQuery(name,
                                                                     value);
      } else if (name.equals(cNameCustomizationSettings)) {
         throw FaultUtil
                   .createInvalidArgument(name,
                                          "Cannot query on complex member.",
                                          new Object[0]);
      } else if (name.startsWith(customizationSettingsUtil.getPrefix())) {
         return customizationSettingsUtil.checkForQuery(name,
                                                                     value);
      }  else if (name.equals(cNameRdsServerMaxSessionsData)) {
         throw FaultUtil
                   .createInvalidArgument(name,
                                          "Cannot query on complex member.",
                                          new Object[0]);
      } else if (name.startsWith(rdsServerMaxSessionsDataUtil.getPrefix())) {
         return rdsServerMaxSessionsDataUtil.checkForQuery(name,
                                                                     value);
      } else {
         throw FaultUtil.createInvalidArgument(name,
                                               "Invalid member name.",
                                               new Object[0]);
      }
   }

   /**
    * Gives the declared type of a member name, going into nested utils for dotted names. An
    * unknown name is an error here, even though setMember ignores it when loading.
    */
   @Override
   public Class<?> getClass(String name) {
      if (name == null) {
         throw FaultUtil.createInvalidArgument("null",
                                               "Invalid member name.",
                                               new Object[0]);
      }
      if (name.equals(cNameProvisioningType)) {
         return String.class;
      } else if (name.equals(cNameVirtualCenter)) {
         return VirtualCenterId.class;
      } else if (name.equals(cNameRdsServerNamingSpec)) {
         return Farm.RDSServerNamingSpec.class;
      } else if (name.startsWith(rdsServerNamingSpecUtil.getPrefix())) {
         return rdsServerNamingSpecUtil.getClass(name);
      } else if (name.equals(cNameVirtualCenterProvisioningSettings)) {
         return Farm.VirtualCenterProvisioningSettings.class;
      } else if (name.startsWith(virtualCenterProvisioningSettingsUtil.getPrefix())) {
         return virtualCenterProvisioningSettingsUtil.getClass(name);
      } else if (name.equals(cNameVirtualCenterManagedCommonSettings)) {
         return Farm.VirtualCenterManagedCommonSettings.class;
      } else if (name.startsWith(virtualCenterManagedCommonSettingsUtil.getPrefix())) {
         return virtualCenterManagedCommonSettingsUtil.getClass(name);
      } else if (name.equals(cNameCustomizationSettings)) {
         return Farm.CustomizationSettings.class;
      } else if (name.startsWith(customizationSettingsUtil.getPrefix())) {
         return customizationSettingsUtil.getClass(name);
      }  else if (name.equals(cNameRdsServerMaxSessionsData)) {
         return Farm.RDSServerMaxSessionsData.class;
      } else if (name.startsWith(rdsServerMaxSessionsDataUtil.getPrefix())) {
         return rdsServerMaxSessionsDataUtil.getClass(name);
      } else {
         throw FaultUtil.createInvalidArgument(name,
                                               "Invalid member name.",
                                               new Object[0]);
      }
   }

   /**
    * provisioningType must be exactly "VIEW_COMPOSER" or "INSTANT_CLONE_ENGINE", and a null value
    * fails too. Nested objects are checked only when present, so a missing one is not an error at
    * this level.
    */
   public void validate(Farm.AutomatedFarmSpec v) {
      if (!"VIEW_COMPOSER".equals(v.provisioningType)
            && !"INSTANT_CLONE_ENGINE".equals(v.provisioningType)) {
         throw FaultUtil.createInvalidArgument(cNameProvisioningType,
                                               "Invalid value for member",
                                               new Object[0]);
      }

      if (v.rdsServerNamingSpec != null) {
         rdsServerNamingSpecUtil.validate(v.rdsServerNamingSpec);
      }

      if (v.virtualCenterProvisioningSettings != null) {
         virtualCenterProvisioningSettingsUtil.validate(
            v.virtualCenterProvisioningSettings);
      }

      if (v.virtualCenterManagedCommonSettings != null) {
         virtualCenterManagedCommonSettingsUtil.validate(v.virtualCenterManagedCommonSettings);
      }

      if (v.customizationSettings != null) {
         customizationSettingsUtil.validate(v.customizationSettings);
      }
      
      if (v.rdsServerMaxSessionsData != null) {
         rdsServerMaxSessionsDataUtil.validate(v.rdsServerMaxSessionsData);
      }
   }

   /**
    * Either spec may be null and is then treated as having all members null, so a newly added or
    * removed spec is reported field by field. Scalars are reported as MODIFY with their string
    * forms. Nested objects are delegated with possibly null sides, and the changes are listed in a
    * fixed member order.
    */
   @Override
   public List<ChangeDescription> diff(Farm.AutomatedFarmSpec bObj1,
                                       Farm.AutomatedFarmSpec bObj2) {
      List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
      String provisioningType1 = (bObj1 == null) ? null : bObj1.provisioningType;
      String provisioningType2 = (bObj2 == null) ? null : bObj2.provisioningType;
      // DiffUtil.equals is used so that two nulls count as equal without a NullPointerException.
      if (!DiffUtil.equals(provisioningType1, provisioningType2)) {
         changes.add(new ChangeDescription(cNameProvisioningType,
                                           ChangeDescription.ChangeType.MODIFY,
                                           DiffUtil.objectToString(provisioningType1),
                                           DiffUtil.objectToString(provisioningType2)));
      }

      VirtualCenterId virtualCenter1 =
         (bObj1 == null) ? null : bObj1.virtualCenter;
      VirtualCenterId virtualCenter2 =
         (bObj2 == null) ? null : bObj2.virtualCenter;
      if (!DiffUtil.equals(virtualCenter1, virtualCenter2)) {
         changes.add(new ChangeDescription(cNameVirtualCenter,
                                           ChangeDescription.ChangeType.MODIFY,
                                           DiffUtil.objectToString(virtualCenter1),
                                           DiffUtil.objectToString(virtualCenter2)));
      }

      Farm.RDSServerNamingSpec rdsServerNamingSpec1 =
         (bObj1 == null) ? null : bObj1.rdsServerNamingSpec;
      Farm.RDSServerNamingSpec rdsServerNamingSpec2 =
         (bObj2 == null) ? null : bObj2.rdsServerNamingSpec;
      changes.addAll(rdsServerNamingSpecUtil.diff(rdsServerNamingSpec1,
                                                  rdsServerNamingSpec2));

      Farm.VirtualCenterProvisioningSettings virtualCenterProvisioningSettings1 =
         (bObj1 == null) ? null
                         : bObj1.virtualCenterProvisioningSettings;
      Farm.VirtualCenterProvisioningSettings virtualCenterProvisioningSettings2 =
         (bObj2 == null) ? null
                         : bObj2.virtualCenterProvisioningSettings;
      changes.addAll(virtualCenterProvisioningSettingsUtil.diff(virtualCenterProvisioningSettings1,
                                                                virtualCenterProvisioningSettings2));

      Farm.VirtualCenterManagedCommonSettings virtualCenterManagedCommonSettings1 =
         (bObj1 == null) ? null
                         : bObj1.virtualCenterManagedCommonSettings;
      Farm.VirtualCenterManagedCommonSettings virtualCenterManagedCommonSettings2 =
         (bObj2 == null) ? null
                         : bObj2.virtualCenterManagedCommonSettings;
      changes.addAll(virtualCenterManagedCommonSettingsUtil.diff(virtualCenterManagedCommonSettings1,
                                                                 virtualCenterManagedCommonSettings2));

      Farm.CustomizationSettings customizationSettings1 =
         (bObj1 == null) ? null
                         : bObj1.customizationSettings;
      Farm.CustomizationSettings customizationSettings2 =
         (bObj2 == null) ? null
                         : bObj2.customizationSettings;
      changes.addAll(customizationSettingsUtil.diff(customizationSettings1,
                                                                 customizationSettings2));
      
      Farm.RDSServerMaxSessionsData rdsServerMaxSessionsData1 =
         (bObj1 == null) ? null
                         : bObj1.rdsServerMaxSessionsData;
      Farm.RDSServerMaxSessionsData rdsServerMaxSessionsData2 =
         (bObj2 == null) ? null
                         : bObj2.rdsServerMaxSessionsData;
      changes.addAll(rdsServerMaxSessionsDataUtil.diff(rdsServerMaxSessionsData1,
            rdsServerMaxSessionsData2));

      return changes;
   }
}


/**
 * Handles Farm.AutomatedFarmData. It follows the same flat member naming as the spec util, and
 * adds utils for naming settings, virtual center names and provisioning status data.
 */
class AutomatedFarmDataUtil implements ServerUtil<Farm.AutomatedFarmData> {
   private final String prefix;
   private final String cNameProvisioningType;
   private final String cNameVirtualCenter;
   private final String cNameRdsServerNamingSettings;
   private final String cNameVirtualCenterProvisioningSettings;
   private final String cNameVirtualCenterManagedCommonSettings;
   private final String cNameVirtualCenterNamesData;
   private final String cNameProvisioningStatusData;
   private final String cNameCustomizationSettings;
   private final String cNameRdsServerMaxSessionsData;
   private final RDSServerNamingSettingsUtil rdsServerNamingSettingsUtil;
   private final VirtualCenterProvisioningSettingsUtil
   virtualCenterProvisioningSettingsUtil;
   private final VirtualCenterManagedCommonSettingsUtil
   virtualCenterManagedCommonSettingsUtil;
   private final VirtualCenterNamesDataUtil
   virtualCenterNamesDataUtil;
   private final ProvisioningStatusDataUtil
   provisioningStatusDataUtil;
   private final CustomizationSettingsUtil
   customizationSettingsUtil;
   private final RDSServerMaxSessionsDataUtil
   rdsServerMaxSessionsDataUtil;

   /**
    * The no-argument form uses no prefix, so member names are top level.
    */
   public AutomatedFarmDataUtil() {
      this(null);
   }

      /**
       * Builds the member names from the given prefix (none if null).
       */
      public AutomatedFarmDataUtil(String aPrefix) {
         // A null prefix gives bare member names, for example "provisioningType". A prefix such as
         // "farm" gives "farm.provisioningType". That lets this class serve as a top-level object
         // or as a nested member of another one.
         if (aPrefix == null) {
            prefix = "";
         } else {
            prefix = aPrefix + ".";
         }

         // Every name below is derived from the prefix. setMember, checkForQuery, getClass and
         // write all match incoming names against these exact strings.
         cNameProvisioningType = prefix + "provisioningType";
         cNameVirtualCenter = prefix + "virtualCenter";
         cNameRdsServerNamingSettings = prefix + "rdsServerNamingSettings";
         // Each nested util gets the full dotted name of its member as its own prefix. Its
         // setMember and checkForQuery calls then see the whole name, not just the tail after the
         // dot.
         rdsServerNamingSettingsUtil =
               new RDSServerNamingSettingsUtil(cNameRdsServerNamingSettings);
         cNameVirtualCenterProvisioningSettings = prefix
               + "virtualCenterProvisioningSettings";
         virtualCenterProvisioningSettingsUtil =
               new VirtualCenterProvisioningSettingsUtil(
                     cNameVirtualCenterProvisioningSettings);
         cNameVirtualCenterManagedCommonSettings = prefix
               + "virtualCenterManagedCommonSettings";
         virtualCenterManagedCommonSettingsUtil =
               new VirtualCenterManagedCommonSettingsUtil(
                     cNameVirtualCenterManagedCommonSettings);
         cNameVirtualCenterNamesData = prefix + "virtualCenterNamesData";
         virtualCenterNamesDataUtil =
               new VirtualCenterNamesDataUtil(cNameVirtualCenterNamesData);
         cNameProvisioningStatusData = prefix + "provisioningStatusData";
         provisioningStatusDataUtil =
               new ProvisioningStatusDataUtil(cNameProvisioningStatusData);
         cNameCustomizationSettings = prefix + "customizationSettings";
         customizationSettingsUtil =
               new CustomizationSettingsUtil(cNameCustomizationSettings);
         cNameRdsServerMaxSessionsData = prefix + "rdsServerMaxSessionsData";
         rdsServerMaxSessionsDataUtil =
               new RDSServerMaxSessionsDataUtil(cNameRdsServerMaxSessionsData);
      }

      /**
       * Returns the prefix for the DB names of this class
       */
      public String getPrefix() {
         // Callers one level up test startsWith against this value to decide whether a name
         // belongs here. It is "" when no prefix was given.
         return prefix;
      }

      /**
       * Sets a plain member of {@link Farm.AutomatedFarmData}.
       */
      public void setProvisioningType(Farm.AutomatedFarmData data, Object obj) {
         // Null is rejected for every member, so none of these setters can clear a field.
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameProvisioningType,
                  "A null value is invalid.", new Object[0]);
         }
         // Only an exact String, or a subclass of it, is accepted. Values are not converted.
         if (obj instanceof java.lang.String) {
            data.provisioningType = (String) obj;
            return;
         } else {
            throw FaultUtil.createInvalidType(cNameProvisioningType,
                  java.lang.String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Sets a reference member of {@link Farm.AutomatedFarmData}.
       */
      public void setVirtualCenter(Farm.AutomatedFarmData data, Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameVirtualCenter,
                  "A null value is invalid.", new Object[0]);
         }
         // A reference member stores the id itself, not the referenced object.
         if (obj instanceof VirtualCenterId) {
            data.virtualCenter = (VirtualCenterId) obj;
            return;
         } else {
            throw FaultUtil.createInvalidType(cNameVirtualCenter,
                  VirtualCenterId.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Replaces the whole of the complex member rdsServerNamingSettings
       */
      public void setRdsServerNamingSettings(Farm.AutomatedFarmData data,
            Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameRdsServerNamingSettings,
                  "A null value is invalid.", new Object[0]);
         }
         // The given object is stored as is, replacing any earlier value, including one built up
         // field by field through setMember.
         if (obj instanceof Farm.RDSServerNamingSettings) {
            data.rdsServerNamingSettings = (Farm.RDSServerNamingSettings) obj;
            return;
         } else {
            throw FaultUtil.createInvalidType(cNameRdsServerNamingSettings,
                  Farm.RDSServerNamingSettings.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Replaces the whole of the complex member
       * virtualCenterProvisioningSettings
       */
      public void setVirtualCenterProvisioningSettings(
            Farm.AutomatedFarmData data, Object obj) {
         if (obj == null) {
            throw FaultUtil
                  .createInvalidArgument(cNameVirtualCenterProvisioningSettings,
                        "A null value is invalid.", new Object[0]);
         }
         if (obj instanceof Farm.VirtualCenterProvisioningSettings) {
            data.virtualCenterProvisioningSettings =
                  (Farm.VirtualCenterProvisioningSettings) obj;
            return;
         } else {
            throw FaultUtil
                  .createInvalidType(cNameVirtualCenterProvisioningSettings,
                        Farm.VirtualCenterProvisioningSettings.class,
                        "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Replaces the whole of the complex member
       * virtualCenterManagedCommonSettings
       */
      public void setVirtualCenterManagedCommonSettings(
            Farm.AutomatedFarmData data, Object obj) {
         if (obj == null) {
            throw FaultUtil
                  .createInvalidArgument(cNameVirtualCenterManagedCommonSettings,
                        "A null value is invalid.", new Object[0]);
         }
         if (obj instanceof Farm.VirtualCenterManagedCommonSettings) {
            data.virtualCenterManagedCommonSettings =
                  (Farm.VirtualCenterManagedCommonSettings) obj;
            return;
         } else {
            throw FaultUtil
                  .createInvalidType(cNameVirtualCenterManagedCommonSettings,
                        Farm.VirtualCenterManagedCommonSettings.class,
                        "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Replaces the whole of the complex member virtualCenterNamesData
       */
      public void setVirtualCenterNamesData(Farm.AutomatedFarmData data,
            Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameVirtualCenterNamesData,
                  "A null value is invalid.", new Object[0]);
         }
         if (obj instanceof Farm.VirtualCenterNamesData) {
            data.virtualCenterNamesData = (Farm.VirtualCenterNamesData) obj;
            return;
         } else {
            throw FaultUtil.createInvalidType(cNameVirtualCenterNamesData,
                  Farm.VirtualCenterNamesData.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Replaces the whole of the complex member provisioningStatusData
       */
      public void setProvisioningStatusData(Farm.AutomatedFarmData data,
            Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameProvisioningStatusData,
                  "A null value is invalid.", new Object[0]);
         }
         if (obj instanceof Farm.ProvisioningStatusData) {
            data.provisioningStatusData = (Farm.ProvisioningStatusData) obj;
            return;
         } else {
            throw FaultUtil.createInvalidType(cNameProvisioningStatusData,
                  Farm.ProvisioningStatusData.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Replaces the whole of the complex member customizationSettings
       */
      public void setCustomizationSettings(Farm.AutomatedFarmData data,
            Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameCustomizationSettings,
                  "A null value is invalid.", new Object[0]);
         }
         if (obj instanceof Farm.CustomizationSettings) {
            data.customizationSettings = (Farm.CustomizationSettings) obj;
            return;
         } else {
            throw FaultUtil.createInvalidType(cNameCustomizationSettings,
                  Farm.CustomizationSettings.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Replaces the whole of the complex member rdsServerMaxSessionsData
       */
      public void setRdsServerMaxSessionsData(Farm.AutomatedFarmData data,
            Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameRdsServerMaxSessionsData,
                  "A null value is invalid.", new Object[0]);
         }
         if (obj instanceof Farm.RDSServerMaxSessionsData) {
            data.rdsServerMaxSessionsData = (Farm.RDSServerMaxSessionsData) obj;
            return;
         } else {
            throw FaultUtil.createInvalidType(cNameRdsServerMaxSessionsData,
                  Farm.RDSServerMaxSessionsData.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Sets the given property of the passed data object
       */
      public void setMember(Farm.AutomatedFarmData data, String memberName,
            Object value, boolean checkRO) {
         // A null name is reported under the literal name "null".
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.", new Object[0]);
         }
         // DataType
         if (memberName.equals(cNameProvisioningType)) {
            // With checkRO set, as from update, this member cannot be changed. Loading from the
            // DAL passes false, so it can still be filled on read.
            if (checkRO) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update read-only member.", new Object[0]);
            }
            setProvisioningType(data, value);
            // reference
         } else if (memberName.equals(cNameVirtualCenter)) {
            if (checkRO) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update read-only member.", new Object[0]);
            }
            setVirtualCenter(data, value);
            // non-collection complex
         } else if (memberName.equals(cNameRdsServerNamingSettings)) {
            // A whole replacement of this complex member is refused under checkRO, but single
            // nested fields may still be set through the prefix branch below.
            if (checkRO) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update member with read-only fields.",
                     new Object[0]);
            }
            setRdsServerNamingSettings(data, value);
         } else if (memberName.startsWith(rdsServerNamingSettingsUtil
               .getPrefix())) {
            // An empty nested object is created on first use, so that single fields can be set
            // before the whole member exists.
            if (data.rdsServerNamingSettings == null) {
               data.rdsServerNamingSettings =
                     new Farm.RDSServerNamingSettings();
            }
            // checkRO is passed on, so the nested util applies its own read-only rules to each
            // field.
            rdsServerNamingSettingsUtil.setMember(data.rdsServerNamingSettings,
                  memberName, value, checkRO);
            // non-collection complex
         } else if (memberName.equals(cNameVirtualCenterProvisioningSettings)) {
            if (checkRO) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update member with read-only fields.",
                     new Object[0]);
            }
            setVirtualCenterProvisioningSettings(data, value);
         } else if (memberName
               .startsWith(virtualCenterProvisioningSettingsUtil.getPrefix())) {
            if (data.virtualCenterProvisioningSettings == null) {
               data.virtualCenterProvisioningSettings =
                     new Farm.VirtualCenterProvisioningSettings();
            }
            virtualCenterProvisioningSettingsUtil.setMember(
                  data.virtualCenterProvisioningSettings, memberName, value,
                  checkRO);
            // non-collection complex
         } else if (memberName.equals(cNameVirtualCenterManagedCommonSettings)) {
            // RW member
            setVirtualCenterManagedCommonSettings(data, value);
         } else if (memberName
               .startsWith(virtualCenterManagedCommonSettingsUtil.getPrefix())) {
            if (data.virtualCenterManagedCommonSettings == null) {
               data.virtualCenterManagedCommonSettings =
                     new Farm.VirtualCenterManagedCommonSettings();
            }
            virtualCenterManagedCommonSettingsUtil.setMember(
                  data.virtualCenterManagedCommonSettings, memberName, value,
                  checkRO);
            // non-collection complex
         } else if (memberName.equals(cNameVirtualCenterNamesData)) {
            if (checkRO) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update read-only member.", new Object[0]);
            }
            setVirtualCenterNamesData(data, value);
         } else if (memberName.startsWith(virtualCenterNamesDataUtil
               .getPrefix())) {
            // This member is read-only as a whole and in every nested field. The check runs before
            // the empty object is created, so a rejected update leaves the field untouched.
            if (checkRO) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update read-only member.", new Object[0]);
            }
            if (data.virtualCenterNamesData == null) {
               data.virtualCenterNamesData = new Farm.VirtualCenterNamesData();
            }
            virtualCenterNamesDataUtil.setMember(data.virtualCenterNamesData,
                  memberName, value, checkRO);
            // non-collection complex
         } else if (memberName.equals(cNameProvisioningStatusData)) {
            if (checkRO) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update read-only member.", new Object[0]);
            }
            setProvisioningStatusData(data, value);
         } else if (memberName
               .startsWith(provisioningStatusDataUtil.getPrefix())) {
            // This member is read-only in the same way as virtualCenterNamesData, both for whole
            // and nested writes.
            if (checkRO) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update read-only member.", new Object[0]);
            }
            if (data.provisioningStatusData == null) {
               data.provisioningStatusData =
                     new Farm.ProvisioningStatusData();
            }
            provisioningStatusDataUtil.setMember(data.provisioningStatusData,
                  memberName, value, checkRO);
            // non-collection complex
         } else if (memberName.equals(cNameCustomizationSettings)) {
            // RW member
            setCustomizationSettings(data, value);
         } else if (memberName.startsWith(customizationSettingsUtil.getPrefix())) {
            if (data.customizationSettings == null) {
               data.customizationSettings = new Farm.CustomizationSettings();
            }
            customizationSettingsUtil.setMember(data.customizationSettings,
                  memberName, value, checkRO);
            // non-collection complex
         } else if (memberName.equals(cNameRdsServerMaxSessionsData)) {
            // RW member
            setRdsServerMaxSessionsData(data, value);
         } else if (memberName
               .startsWith(rdsServerMaxSessionsDataUtil.getPrefix())) {
            if (data.rdsServerMaxSessionsData == null) {
               data.rdsServerMaxSessionsData =
                     new Farm.RDSServerMaxSessionsData();
            }
            rdsServerMaxSessionsDataUtil.setMember(
                  data.rdsServerMaxSessionsData, memberName, value, checkRO);
         } else {
            // Unknown names fail only under checkRO. During read they are skipped silently, so DAL
            // attributes that do not belong to this object do not break loading.
            if (checkRO) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Invalid member name.", new Object[0]);
            }
         }
      }

      /**
       * Sets all the given properties of the passed data object
       */
      public void update(Farm.AutomatedFarmData data, Map<String, Object> props) {
         // Members are applied in the map's iteration order. If one of them throws, the members
         // already applied stay changed in data.
         Set<Map.Entry<String, Object>> entries = props.entrySet();
         for (Map.Entry<String, Object> entry : entries) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         // Validation runs once, after all members are set. A check that spans several members
         // therefore sees the final combination.
         validate(data);
      }

      /**
       * @return the data class with which this util operates
       */
      @Override
      public Class<Farm.AutomatedFarmData> getDataObjectClass() {
         return Farm.AutomatedFarmData.class;
      }

      /**
       * @return an empty data object of the appropriate type
       */
      @Override
      public Farm.AutomatedFarmData create() {
         return new Farm.AutomatedFarmData();
      }

      /**
       * Copies the data object from the DAL object.
       * @param into Object to load into
       * @param dalDef Entity definition
       * @param dalObj DAL object to load from
       */
      @Override
      public void read(Farm.AutomatedFarmData into,
            DALEntityDefinition dalDef, DALObjectStore.DALPartialObject dalObj) {
         // The raw casts convert the definition's entry set into name to value pairs. Every name
         // is routed through setMember with checkRO false, so read-only members are filled as
         // well.
         for (Map.Entry member : (Set<Map.Entry>) (Set) dalDef.entrySet(dalObj)) {
            String memberName = (String) member.getKey();
            Object value = member.getValue();
            // Nested members are built lazily by setMember. A nested object stays null if the DAL
            // object holds none of its fields.
            setMember(into, memberName, value, false);
         }
      }

      /**
       * Copies the data object into the DAL object.
       * @param from Object to load from
       * @param dalDef Entity definition
       * @param dalObj DAL object to load into
       */
      @Override
      public void write(Farm.AutomatedFarmData from,
            DALEntityDefinition dalDef, DALObjectStore.DALPartialObject dalObj) {
         // A plain member is written only when the entity definition declares that attribute. A
         // null field value is still written when it is declared.
         if (dalDef.getAttrDefn(cNameProvisioningType) != null) {
            dalDef.setInPartialObject(dalObj, cNameProvisioningType,
                  from.provisioningType);
         }
         if (dalDef.getAttrDefn(cNameVirtualCenter) != null) {
            dalDef.setInPartialObject(dalObj, cNameVirtualCenter,
                  from.virtualCenter);
         }
         // A null complex member writes nothing, so the DAL object keeps whatever it already held
         // for those fields.
         if (from.rdsServerNamingSettings != null) {
            rdsServerNamingSettingsUtil.write(from.rdsServerNamingSettings,
                  dalDef, dalObj);
         }
         if (from.virtualCenterProvisioningSettings != null) {
            virtualCenterProvisioningSettingsUtil
                  .write(from.virtualCenterProvisioningSettings, dalDef, dalObj);
         }
         if (from.virtualCenterManagedCommonSettings != null) {
            virtualCenterManagedCommonSettingsUtil.write(
                  from.virtualCenterManagedCommonSettings, dalDef, dalObj);
         }
         if (from.virtualCenterNamesData != null) {
            virtualCenterNamesDataUtil.write(from.virtualCenterNamesData,
                  dalDef, dalObj);
         }
         if (from.provisioningStatusData != null) {
            provisioningStatusDataUtil.write(from.provisioningStatusData,
                  dalDef, dalObj);
         }
         if (from.customizationSettings != null) {
            customizationSettingsUtil.write(from.customizationSettings, dalDef,
                  dalObj);
         }
         if (from.rdsServerMaxSessionsData != null) {
            rdsServerMaxSessionsDataUtil.write(from.rdsServerMaxSessionsData,
                  dalDef, dalObj);
         }
      }

      /**
       * Checks a value intended to be used in a query
       * @param memberName The member name
       * @param obj The value
       * @return The checked value, or the one returned by the util of a
       *       complex member.
       */
      @Override
      public Object checkForQuery(String memberName, Object obj) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.", new Object[0]);
         }
         // DataType
         if (memberName.equals(cNameProvisioningType)) {
            try {
               // A null value passes the cast and is returned as null. Only a value of the wrong
               // type reaches the catch.
               return (java.lang.String) obj;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName,
                     java.lang.String.class,
                     "Invalid argument type for this member.", new Object[0]);
            }
            // reference
         } else if (memberName.equals(cNameVirtualCenter)) {
            try {
               return (VirtualCenterId) obj;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName,
                     VirtualCenterId.class,
                     "Invalid argument type for this member.", new Object[0]);
            }
            // non-collection complex
         } else if (memberName.equals(cNameRdsServerNamingSettings)) {
            // Queries must name a field inside this complex member, for example its name plus "."
            // plus the field.
            throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot query on complex member.", new Object[0]);
         } else if (memberName.startsWith(rdsServerNamingSettingsUtil
               .getPrefix())) {
            // The nested util's result is returned unchanged as the checked value.
            return rdsServerNamingSettingsUtil.checkForQuery(memberName, obj);
            // non-collection complex
         } else if (memberName.equals(cNameVirtualCenterProvisioningSettings)) {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot query on complex member.", new Object[0]);
         } else if (memberName
               .startsWith(virtualCenterProvisioningSettingsUtil.getPrefix())) {
            return virtualCenterProvisioningSettingsUtil.checkForQuery(
                  memberName, obj);
            // non-collection complex
         } else if (memberName.equals(cNameVirtualCenterManagedCommonSettings)) {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot query on complex member.", new Object[0]);
         } else if (memberName
               .startsWith(virtualCenterManagedCommonSettingsUtil.getPrefix())) {
            return virtualCenterManagedCommonSettingsUtil.checkForQuery(
                  memberName, obj);
            // non-collection complex
         } else if (memberName.equals(cNameVirtualCenterNamesData)) {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot query on complex member.", new Object[0]);
         } else if (memberName.startsWith(virtualCenterNamesDataUtil.getPrefix())) {
            return virtualCenterNamesDataUtil.checkForQuery(memberName, obj);
            // non-collection complex
         } else if (memberName.equals(cNameProvisioningStatusData)) {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot query on complex member.", new Object[0]);
         } else if (memberName
               .startsWith(provisioningStatusDataUtil.getPrefix())) {
            return provisioningStatusDataUtil.checkForQuery(memberName, obj);
            // non-collection complex
         } else if (memberName.equals(cNameCustomizationSettings)) {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot query on complex member.", new Object[0]);
         } else if (memberName
               .startsWith(customizationSettingsUtil.getPrefix())) {
            return customizationSettingsUtil.checkForQuery(memberName, obj);
            // non-collection complex
         } else if (memberName.equals(cNameRdsServerMaxSessionsData)) {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot query on complex member.", new Object[0]);
         } else if (memberName
               .startsWith(rdsServerMaxSessionsDataUtil.getPrefix())) {
            return rdsServerMaxSessionsDataUtil.checkForQuery(memberName, obj);
         } else {
            // Unlike setMember, this method rejects an unknown name even when checkRO does not
            // apply.
            throw FaultUtil.createInvalidArgument(memberName,
                  "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Returns the Java type of a member of Farm.AutomatedFarmData
       */
      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.", new Object[0]);
         }
         // Check for plain attributes
         if (memberName.equals(cNameProvisioningType)) {
            // The first two members are plain, so only exact names match them.
            return String.class;
         }
         if (memberName.equals(cNameVirtualCenter)) {
            return VirtualCenterId.class;
         }
         // Check for complex members
         if (memberName.equals(cNameRdsServerNamingSettings)) {
            // The whole member's name resolves to its data class, and longer names resolve through
            // the nested util.
            return Farm.RDSServerNamingSettings.class;
         } else if (memberName.startsWith(rdsServerNamingSettingsUtil.getPrefix())) {
            return rdsServerNamingSettingsUtil.getClass(memberName);
         }
         if (memberName.equals(cNameVirtualCenterProvisioningSettings)) {
            return Farm.VirtualCenterProvisioningSettings.class;
         } else if (memberName
               .startsWith(virtualCenterProvisioningSettingsUtil.getPrefix())) {
            return virtualCenterProvisioningSettingsUtil.getClass(memberName);
         }
         if (memberName.equals(cNameVirtualCenterManagedCommonSettings)) {
            return Farm.VirtualCenterManagedCommonSettings.class;
         } else if (memberName
               .startsWith(virtualCenterManagedCommonSettingsUtil.getPrefix())) {
            return virtualCenterManagedCommonSettingsUtil.getClass(memberName);
         }
         if (memberName.equals(cNameVirtualCenterNamesData)) {
            return Farm.VirtualCenterNamesData.class;
         } else if (memberName.startsWith(virtualCenterNamesDataUtil.getPrefix())) {
            return virtualCenterNamesDataUtil.getClass(memberName);
         }
         if (memberName.equals(cNameProvisioningStatusData)) {
            return Farm.ProvisioningStatusData.class;
         } else if (memberName.startsWith(provisioningStatusDataUtil.getPrefix())) {
            return provisioningStatusDataUtil.getClass(memberName);
         }
         if (memberName.equals(cNameCustomizationSettings)) {
            return Farm.CustomizationSettings.class;
         } else if (memberName.startsWith(customizationSettingsUtil.getPrefix())) {
            return customizationSettingsUtil.getClass(memberName);
         }
         if (memberName.equals(cNameRdsServerMaxSessionsData)) {
            return Farm.RDSServerMaxSessionsData.class;
         } else if (memberName
               .startsWith(rdsServerMaxSessionsDataUtil.getPrefix())) {
            return rdsServerMaxSessionsDataUtil.getClass(memberName);
         } else {
            // Unknown names always throw here. There is no checkRO exception.
            throw FaultUtil.createInvalidArgument(memberName,
                  "Invalid member name.", new Object[0]);
         }
      }

        public void validate(Farm.AutomatedFarmData data) {
            // Only these two provisioning types are accepted; a null provisioningType also fails
            // this check.
            if (!"VIEW_COMPOSER".equals(data.provisioningType) &&
                !"INSTANT_CLONE_ENGINE".equals(data.provisioningType)) {
                throw FaultUtil.createInvalidArgument(cNameProvisioningType, "Invalid value for member");
            }

            // Each nested settings object is optional; when it is null its validation is skipped
            // rather than treated as an error.
            if (data.rdsServerNamingSettings != null) {
                rdsServerNamingSettingsUtil.validate(data.rdsServerNamingSettings);
            }

            if (data.virtualCenterProvisioningSettings != null) {
                virtualCenterProvisioningSettingsUtil.validate(data.virtualCenterProvisioningSettings);
            }

            if (data.virtualCenterManagedCommonSettings != null) {
                virtualCenterManagedCommonSettingsUtil.validate(data.virtualCenterManagedCommonSettings);
            }

            if (data.virtualCenterNamesData != null) {
                virtualCenterNamesDataUtil.validate(data.virtualCenterNamesData);
            }

            if (data.provisioningStatusData != null) {
                provisioningStatusDataUtil.validate(data.provisioningStatusData);
            }

            if (data.customizationSettings != null) {
                customizationSettingsUtil.validate(data.customizationSettings);
            }

            if (data.rdsServerMaxSessionsData != null) {
                rdsServerMaxSessionsDataUtil.validate(data.rdsServerMaxSessionsData);
            }
        }

        @Override
        public List<ChangeDescription> diff(Farm.AutomatedFarmData oldData, Farm.AutomatedFarmData newData) {
            List<ChangeDescription> changes = new ArrayList<>();

            String oldProvisioningType = oldData == null ? null : oldData.provisioningType;
            String newProvisioningType = newData == null ? null : newData.provisioningType;
            // Both scalar members are reported as MODIFY, even when one side is null.
            if (!DiffUtil.equals(oldProvisioningType, newProvisioningType)) {
                changes.add(new ChangeDescription(cNameProvisioningType, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldProvisioningType), DiffUtil.objectToString(newProvisioningType)));
            }
            VirtualCenterId oldVirtualCenter = oldData == null ? null : oldData.virtualCenter;
            VirtualCenterId newVirtualCenter = newData == null ? null : newData.virtualCenter;
            if (!DiffUtil.equals(oldVirtualCenter, newVirtualCenter)) {
                changes.add(new ChangeDescription(cNameVirtualCenter, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldVirtualCenter), DiffUtil.objectToString(newVirtualCenter)));
            }

            // Nested diffs are appended in this fixed order after the scalar members, so the order
            // of the change list follows the order of these blocks.
            Farm.RDSServerNamingSettings oldRdsServerNamingSettings = oldData == null ? null : oldData.rdsServerNamingSettings;
            Farm.RDSServerNamingSettings newRdsServerNamingSettings = newData == null ? null : newData.rdsServerNamingSettings;
            changes.addAll(this.rdsServerNamingSettingsUtil.diff(oldRdsServerNamingSettings, newRdsServerNamingSettings));

            Farm.VirtualCenterProvisioningSettings oldVirtualCenterProvisioningSettings = oldData == null ? null : oldData.virtualCenterProvisioningSettings;
            Farm.VirtualCenterProvisioningSettings newVirtualCenterProvisioningSettings = newData == null ? null : newData.virtualCenterProvisioningSettings;
            changes.addAll(this.virtualCenterProvisioningSettingsUtil.diff(oldVirtualCenterProvisioningSettings, newVirtualCenterProvisioningSettings));

            Farm.VirtualCenterManagedCommonSettings oldVirtualCenterManagedCommonSettings = oldData == null ? null : oldData.virtualCenterManagedCommonSettings;
            Farm.VirtualCenterManagedCommonSettings newVirtualCenterManagedCommonSettings = newData == null ? null : newData.virtualCenterManagedCommonSettings;
            changes.addAll(this.virtualCenterManagedCommonSettingsUtil.diff(oldVirtualCenterManagedCommonSettings, newVirtualCenterManagedCommonSettings));

            Farm.VirtualCenterNamesData oldVirtualCenterNamesData = oldData == null ? null : oldData.virtualCenterNamesData;
            Farm.VirtualCenterNamesData newVirtualCenterNamesData = newData == null ? null : newData.virtualCenterNamesData;
            changes.addAll(this.virtualCenterNamesDataUtil.diff(oldVirtualCenterNamesData, newVirtualCenterNamesData));

            Farm.ProvisioningStatusData oldProvisioningStatusData = oldData == null ? null : oldData.provisioningStatusData;
            Farm.ProvisioningStatusData newProvisioningStatusData = newData == null ? null : newData.provisioningStatusData;
            changes.addAll(this.provisioningStatusDataUtil.diff(oldProvisioningStatusData, newProvisioningStatusData));

            Farm.CustomizationSettings oldCustomizationSettings = oldData == null ? null : oldData.customizationSettings;
            Farm.CustomizationSettings newCustomizationSettings = newData == null ? null : newData.customizationSettings;
            changes.addAll(this.customizationSettingsUtil.diff(oldCustomizationSettings, newCustomizationSettings));

            Farm.RDSServerMaxSessionsData oldRDSServerMaxSessionsData = oldData == null ? null : oldData.rdsServerMaxSessionsData;
            Farm.RDSServerMaxSessionsData newRDSServerMaxSessionsData = newData == null ? null : newData.rdsServerMaxSessionsData;
            changes.addAll(this.rdsServerMaxSessionsDataUtil.diff(oldRDSServerMaxSessionsData, newRDSServerMaxSessionsData));

            return changes;
        }
}


    class SessionSettingsUtil implements ServerUtil<Farm.SessionSettings> {
        private final String prefix;
        private final String cNameDisconnectedSessionTimeoutPolicy;
        private final String cNameDisconnectedSessionTimeoutMinutes;
        private final String cNameEmptySessionTimeoutPolicy;
        private final String cNameEmptySessionTimeoutMinutes;
        private final String cNameLogoffAfterTimeout;
        private final String cNamePreLaunchSessionTimeoutPolicy;
        private final String cNamePreLaunchSessionTimeoutMinutes;
        private final String cNameSessionTimeoutPolicy;

        /**
         * These defaults are not applied anywhere in this class; create returns an object with no
         * defaults filled in.
         */
        public static final String DEFAULT_DISCONNECTED_SESSION_TIMEOUT_POLICY = "NEVER";

        public static final String DEFAULT_EMPTY_SESSION_TIMEOUT_POLICY = "AFTER";

        public static final int DEFAULT_EMPTY_SESSION_TIMEOUT_MINUTES = 1;

        public static final boolean DEFAULT_LOGOFF_AFTER_TIMEOUT = false;

        public static final String DEFAULT_SESSION_TIMEOUT_POLICY = "DEFAULT";

        public SessionSettingsUtil() {
            this(null);
        }

        /**
         * A null prefix gives bare member names; otherwise a dot is appended, so prefix "farm"
         * yields names such as "farm.sessionTimeoutPolicy".
         */
        public SessionSettingsUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }

            cNameDisconnectedSessionTimeoutPolicy = this.prefix + "disconnectedSessionTimeoutPolicy";
            cNameDisconnectedSessionTimeoutMinutes = this.prefix + "disconnectedSessionTimeoutMinutes";
            cNameEmptySessionTimeoutPolicy = this.prefix + "emptySessionTimeoutPolicy";
            cNameEmptySessionTimeoutMinutes = this.prefix + "emptySessionTimeoutMinutes";
            cNameLogoffAfterTimeout = this.prefix + "logoffAfterTimeout";
            cNamePreLaunchSessionTimeoutPolicy = this.prefix + "preLaunchSessionTimeoutPolicy";
            cNamePreLaunchSessionTimeoutMinutes = this.prefix + "preLaunchSessionTimeoutMinutes";
            cNameSessionTimeoutPolicy = this.prefix + "sessionTimeoutPolicy";

        }

        public String getPrefix() {
            return this.prefix;
        }

        /**
         * The disconnected-session policy may not be cleared: null is rejected, whereas the
         * minutes member beside it accepts null.
         */
        public void setDisconnectedSessionTimeoutPolicy(Farm.SessionSettings settings, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameDisconnectedSessionTimeoutPolicy, "A null value is invalid.");
            } else {
                // The cast is the type check; a value of any other class becomes an invalid-type
                // fault naming this member rather than a raw ClassCastException.
                try {
                    settings.disconnectedSessionTimeoutPolicy = (String) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(cNameDisconnectedSessionTimeoutPolicy, String.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        public void setDisconnectedSessionTimeoutMinutes(Farm.SessionSettings settings, Object value) {
            if (value == null) {
                settings.disconnectedSessionTimeoutMinutes = null;
            } else {
                try {
                    settings.disconnectedSessionTimeoutMinutes = (Integer) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(cNameDisconnectedSessionTimeoutMinutes, Integer.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Like the disconnected policy, the empty-session policy is required and null throws
         * instead of clearing it.
         */
        public void setEmptySessionTimeoutPolicy(Farm.SessionSettings settings, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameEmptySessionTimeoutPolicy, "A null value is invalid.");
            } else {
                try {
                    settings.emptySessionTimeoutPolicy = (String) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(cNameEmptySessionTimeoutPolicy, String.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        public void setEmptySessionTimeoutMinutes(Farm.SessionSettings settings, Object value) {
            if (value == null) {
                settings.emptySessionTimeoutMinutes = null;
            } else {
                try {
                    settings.emptySessionTimeoutMinutes = (Integer) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(cNameEmptySessionTimeoutMinutes, Integer.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        /**
         * logoffAfterTimeout is required, so null throws rather than being stored.
         */
        public void setLogoffAfterTimeout(Farm.SessionSettings settings, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameLogoffAfterTimeout, "A null value is invalid.");
            } else {
                try {
                    settings.logoffAfterTimeout = (Boolean) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(cNameLogoffAfterTimeout, Boolean.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        /**
         * The pre-launch policy and its minutes are optional; null clears them.
         */
        public void setPreLaunchSessionTimeoutPolicy(Farm.SessionSettings settings, Object value) {
            if (value == null) {
                settings.preLaunchSessionTimeoutPolicy = null;
            } else {
                try {
                    settings.preLaunchSessionTimeoutPolicy = (String) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(cNamePreLaunchSessionTimeoutPolicy, String.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        public void setPreLaunchSessionTimeoutMinutes(Farm.SessionSettings settings, Object value) {
            if (value == null) {
                settings.preLaunchSessionTimeoutMinutes = null;
            } else {
                try {
                    settings.preLaunchSessionTimeoutMinutes = (Integer) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(cNamePreLaunchSessionTimeoutMinutes, Integer.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        /**
         * sessionTimeoutPolicy is optional here too; null clears it, even though a default
         * constant exists for it.
         */
        public void setSessionTimeoutPolicy(Farm.SessionSettings settings, Object value) {
            if (value == null) {
                settings.sessionTimeoutPolicy = null;
            } else {
                try {
                    settings.sessionTimeoutPolicy = (String) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(cNameSessionTimeoutPolicy, String.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Matching is by the full prefixed name, for example with prefix "session" only
         * "session.logoffAfterTimeout" reaches setLogoffAfterTimeout; the bare
         * "logoffAfterTimeout" falls through as unknown.
         */
        public void setMember(Farm.SessionSettings settings, String memberName, Object value, boolean failOnUnknown) {
            if (memberName == null) {
                // A null member name is reported under the literal name "null", because there is
                // no real name to attach the fault to.
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(cNameDisconnectedSessionTimeoutPolicy)) {
                setDisconnectedSessionTimeoutPolicy(settings, value);
            } else if (memberName.equals(cNameDisconnectedSessionTimeoutMinutes)) {
                setDisconnectedSessionTimeoutMinutes(settings, value);
            } else if (memberName.equals(cNameEmptySessionTimeoutPolicy)) {
                setEmptySessionTimeoutPolicy(settings, value);
            } else if (memberName.equals(cNameEmptySessionTimeoutMinutes)) {
                setEmptySessionTimeoutMinutes(settings, value);
            } else if (memberName.equals(cNameLogoffAfterTimeout)) {
                setLogoffAfterTimeout(settings, value);
            } else if (memberName.equals(cNamePreLaunchSessionTimeoutPolicy)) {
                setPreLaunchSessionTimeoutPolicy(settings, value);
            } else if (memberName.equals(cNamePreLaunchSessionTimeoutMinutes)) {
                setPreLaunchSessionTimeoutMinutes(settings, value);
            } else if (memberName.equals(cNameSessionTimeoutPolicy)) {
                setSessionTimeoutPolicy(settings, value);
            } else if (failOnUnknown) {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Every member is applied before validate runs, so a fault thrown partway through leaves
         * settings holding the members already set; callers that need all-or-nothing should pass a
         * copy.
         */
        public void update(Farm.SessionSettings settings, Map<String, Object> members) {
            for (Map.Entry<String, Object> member : members.entrySet()) {
                // Unknown member names are rejected here because failOnUnknown is true, and a null
                // name throws as well.
                setMember(settings, member.getKey(), member.getValue(), true);
            }
            validate(settings);
        }

        @Override
        public Class<Farm.SessionSettings> getDataObjectClass() {
            return Farm.SessionSettings.class;
        }

        @Override
        public Farm.SessionSettings create() {
            return new Farm.SessionSettings();
        }

        @Override
        public void read(Farm.SessionSettings settings, DALEntityDefinition entityDefinition,
                DALObjectStore.DALPartialObject partialObject) {
            // The DAL entity definition yields raw entries, so the double cast only retypes the
            // set; each value's real type is still checked by the per-member casts in setMember.
            Set<Map.Entry<String, Object>> defaultMembers =
                    (Set<Map.Entry<String, Object>>) (Set) entityDefinition.entrySet(partialObject);
            for (Map.Entry<String, Object> e : defaultMembers) {
                // failOnUnknown is false here so stored attributes that this class has no member
                // for are skipped instead of failing the whole read, unlike update, which rejects
                // them.
                setMember(settings, e.getKey(), e.getValue(), false);
            }
        }

        @Override
        public void write(Farm.SessionSettings settings, DALEntityDefinition entityDefinition,
                DALObjectStore.DALPartialObject partialObject) {
            // Each member is written only when the entity definition declares an attribute of that
            // name, so an entity without a given column silently keeps it out of the partial
            // object.
            if (entityDefinition.getAttrDefn(cNameDisconnectedSessionTimeoutPolicy) != null) {
                entityDefinition.setInPartialObject(partialObject, cNameDisconnectedSessionTimeoutPolicy, settings.disconnectedSessionTimeoutPolicy);
            }
            if (entityDefinition.getAttrDefn(cNameDisconnectedSessionTimeoutMinutes) != null) {
                entityDefinition.setInPartialObject(partialObject, cNameDisconnectedSessionTimeoutMinutes, settings.disconnectedSessionTimeoutMinutes);
            }
            if (entityDefinition.getAttrDefn(cNameEmptySessionTimeoutPolicy) != null) {
                entityDefinition.setInPartialObject(partialObject, cNameEmptySessionTimeoutPolicy, settings.emptySessionTimeoutPolicy);
            }
            if (entityDefinition.getAttrDefn(cNameEmptySessionTimeoutMinutes) != null) {
                entityDefinition.setInPartialObject(partialObject, cNameEmptySessionTimeoutMinutes, settings.emptySessionTimeoutMinutes);
            }
            if (entityDefinition.getAttrDefn(cNameLogoffAfterTimeout) != null) {
                entityDefinition.setInPartialObject(partialObject, cNameLogoffAfterTimeout, settings.logoffAfterTimeout);
            }
            if (entityDefinition.getAttrDefn(cNamePreLaunchSessionTimeoutPolicy) != null) {
                entityDefinition.setInPartialObject(partialObject, cNamePreLaunchSessionTimeoutPolicy, settings.preLaunchSessionTimeoutPolicy);
            }
            if (entityDefinition.getAttrDefn(cNamePreLaunchSessionTimeoutMinutes) != null) {
                entityDefinition.setInPartialObject(partialObject, cNamePreLaunchSessionTimeoutMinutes, settings.preLaunchSessionTimeoutMinutes);
            }
            if (entityDefinition.getAttrDefn(cNameSessionTimeoutPolicy) != null) {
                entityDefinition.setInPartialObject(partialObject, cNameSessionTimeoutPolicy, settings.sessionTimeoutPolicy);
            }
        }

        @Override
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(cNameDisconnectedSessionTimeoutPolicy)) {
                try {
                    return (String) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameDisconnectedSessionTimeoutMinutes)) {
                try {
                    return (Integer) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameEmptySessionTimeoutPolicy)) {
                try {
                    return (String) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameEmptySessionTimeoutMinutes)) {
                try {
                    return (Integer) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameLogoffAfterTimeout)) {
                try {
                    // Unboxing makes a null value throw NullPointerException here, which the
                    // ClassCastException handler does not catch, unlike the other members where
                    // null is returned.
                    return ((Boolean) value).booleanValue();
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNamePreLaunchSessionTimeoutPolicy)) {
                try {
                    return (String) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNamePreLaunchSessionTimeoutMinutes)) {
                try {
                    return (Integer) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameSessionTimeoutPolicy)) {
                try {
                    return (String) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else {
                // Queries always reject unknown names, with no lenient mode like setMember's.
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String memberName) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(cNameDisconnectedSessionTimeoutPolicy)) {
                return String.class;
            } else if (memberName.equals(cNameDisconnectedSessionTimeoutMinutes)) {
                return Integer.class;
            } else if (memberName.equals(cNameEmptySessionTimeoutPolicy)) {
                return String.class;
            } else if (memberName.equals(cNameEmptySessionTimeoutMinutes)) {
                return Integer.class;
            } else if (memberName.equals(cNameLogoffAfterTimeout)) {
                return Boolean.class;
            } else if (memberName.equals(cNamePreLaunchSessionTimeoutPolicy)) {
                return String.class;
            } else if (memberName.equals(cNamePreLaunchSessionTimeoutMinutes)) {
                return Integer.class;
            } else if (memberName.equals(cNameSessionTimeoutPolicy)) {
                return String.class;
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }


      /**
       * Rules: each policy must be one of its FarmConstants values. The disconnected and empty
       * policies are required, while the pre-launch and session policies may be null or empty.
       * Minute values, when present, must be at least 1, or at least 10 for pre-launch. Minutes
       * may be null unless the matching policy is "AFTER".
       */
      public void validate(Farm.SessionSettings settings) {
         if (!FarmConstants.DisconnectedSessionTimeoutPolicy.contains(settings.disconnectedSessionTimeoutPolicy)) {
            throw FaultUtil.createInvalidArgument(cNameDisconnectedSessionTimeoutPolicy,
                  "Invalid value for member");
         }
         if(settings.disconnectedSessionTimeoutMinutes != null && 
               (!"".equals(settings.disconnectedSessionTimeoutMinutes)) && settings.disconnectedSessionTimeoutMinutes < 1) {
            throw FaultUtil.createInvalidArgument(cNameDisconnectedSessionTimeoutMinutes, "Invalid value for member");
         }
         // Checked after the range test so a null with policy "AFTER" reports the missing value
         // rather than a range error.
         if(settings.disconnectedSessionTimeoutMinutes == null && 
               "AFTER".equals(settings.disconnectedSessionTimeoutPolicy)) {
            throw FaultUtil.createInvalidArgument(cNameDisconnectedSessionTimeoutMinutes, "A null value is invalid.");
         }
         if (!FarmConstants.EmptySessionTimeoutPolicy.contains(settings.emptySessionTimeoutPolicy)) {
            throw FaultUtil.createInvalidArgument(cNameEmptySessionTimeoutPolicy,
                  "Invalid value for member");
         }
         if(settings.emptySessionTimeoutMinutes != null && 
               (!"".equals(settings.emptySessionTimeoutMinutes)) && settings.emptySessionTimeoutMinutes < 1){
            throw FaultUtil.createInvalidArgument(cNameEmptySessionTimeoutMinutes, "Invalid value for member");
         }
         if(settings.emptySessionTimeoutMinutes == null && 
               "AFTER".equals(settings.emptySessionTimeoutPolicy)) {
            throw FaultUtil.createInvalidArgument(cNameEmptySessionTimeoutMinutes, "A null value is invalid.");
         }
         // Null or empty means no pre-launch policy was given, so only a non-empty value is
         // checked against the allowed set.
         if(settings.preLaunchSessionTimeoutPolicy != null && 
               (!"".equals(settings.preLaunchSessionTimeoutPolicy)) &&
               !FarmConstants.PreLaunchSessionTimeoutPolicy.contains(settings.preLaunchSessionTimeoutPolicy)) {
            throw FaultUtil.createInvalidArgument(cNamePreLaunchSessionTimeoutPolicy, "Invalid value for member");
         }
         // Pre-launch minutes use a higher floor of 10 instead of the 1 used for the other
         // timeouts.
         if(settings.preLaunchSessionTimeoutMinutes != null && 
               (!"".equals(settings.preLaunchSessionTimeoutMinutes)) && settings.preLaunchSessionTimeoutMinutes < 10){
            throw FaultUtil.createInvalidArgument(cNamePreLaunchSessionTimeoutMinutes, "Invalid value for member");
         }
         if(settings.preLaunchSessionTimeoutMinutes == null && 
               "AFTER".equals(settings.preLaunchSessionTimeoutPolicy)) {
            throw FaultUtil.createInvalidArgument(cNamePreLaunchSessionTimeoutMinutes, "A null value is invalid.");
         }
         if(settings.sessionTimeoutPolicy != null && 
               (!"".equals(settings.sessionTimeoutPolicy)) &&
               !FarmConstants.SessionTimeoutPolicy.contains(settings.sessionTimeoutPolicy)){
            throw FaultUtil.createInvalidArgument(cNameSessionTimeoutPolicy, "Invalid value for member");
         }
      }

      @Override
      public List<ChangeDescription> diff(Farm.SessionSettings settings, Farm.SessionSettings otherSettings) {
         List<ChangeDescription> changes = new ArrayList<>();
         
         String oldStrDisconnectedSessionTimeoutPolicy = (settings == null) ? null : settings.disconnectedSessionTimeoutPolicy;
         String newStrDisconnectedSessionTimeoutPolicy = (otherSettings == null) ? null : otherSettings.disconnectedSessionTimeoutPolicy;
         if (!DiffUtil.equals(oldStrDisconnectedSessionTimeoutPolicy, newStrDisconnectedSessionTimeoutPolicy)) {
            changes.add(new ChangeDescription(cNameDisconnectedSessionTimeoutPolicy,
                  ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldStrDisconnectedSessionTimeoutPolicy),
                  DiffUtil.objectToString(newStrDisconnectedSessionTimeoutPolicy)));
         }
         
         Integer oldIDisconnectedSessionTimeoutMinutes = (settings == null) ? null : settings.disconnectedSessionTimeoutMinutes;
         Integer newIDisconnectedSessionTimeoutMinutes = (otherSettings == null) ? null : otherSettings.disconnectedSessionTimeoutMinutes;
         if (!DiffUtil.equals(oldIDisconnectedSessionTimeoutMinutes, newIDisconnectedSessionTimeoutMinutes)) {
            changes.add(new ChangeDescription(cNameDisconnectedSessionTimeoutMinutes,
                  ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldIDisconnectedSessionTimeoutMinutes),
                  DiffUtil.objectToString(newIDisconnectedSessionTimeoutMinutes)));
         }
         
         String oldEmptySessionTimeoutPolicy = (settings == null) ? null : settings.emptySessionTimeoutPolicy;
         String newEmptySessionTimeoutPolicy = (otherSettings == null) ? null : otherSettings.emptySessionTimeoutPolicy;
         if (!DiffUtil.equals(oldEmptySessionTimeoutPolicy, newEmptySessionTimeoutPolicy)) {
            changes.add(new ChangeDescription(cNameEmptySessionTimeoutPolicy, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(oldEmptySessionTimeoutPolicy), DiffUtil.objectToString(newEmptySessionTimeoutPolicy)));
         }
         
         Integer oldEmptySessionTimeoutMinutes = (settings == null) ? null : settings.emptySessionTimeoutMinutes;
         Integer newEmptySessionTimeoutMinutes = (otherSettings == null) ? null : otherSettings.emptySessionTimeoutMinutes;
         if (!DiffUtil.equals(oldEmptySessionTimeoutMinutes, newEmptySessionTimeoutMinutes)) {
            changes.add(new ChangeDescription(cNameEmptySessionTimeoutMinutes, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(oldEmptySessionTimeoutMinutes), DiffUtil.objectToString(newEmptySessionTimeoutMinutes)));
         }
         
         Boolean oldLogoffAfterTimeout = (settings == null) ? null : settings.logoffAfterTimeout;
         Boolean newLogoffAfterTimeout = (otherSettings == null) ? null : otherSettings.logoffAfterTimeout;
         if (!DiffUtil.equals(oldLogoffAfterTimeout, newLogoffAfterTimeout)) {
            changes.add(new ChangeDescription(cNameLogoffAfterTimeout, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(oldLogoffAfterTimeout), DiffUtil.objectToString(newLogoffAfterTimeout)));
         }
         
         String oldPreLaunchSessionTimeoutPolicy = (settings == null) ? null : settings.preLaunchSessionTimeoutPolicy;
         String newPreLaunchSessionTimeoutPolicy = (otherSettings == null) ? null : otherSettings.preLaunchSessionTimeoutPolicy;
         if (!DiffUtil.equals(oldPreLaunchSessionTimeoutPolicy, newPreLaunchSessionTimeoutPolicy)) {
            changes.add(new ChangeDescription(cNamePreLaunchSessionTimeoutPolicy, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(oldPreLaunchSessionTimeoutPolicy), DiffUtil.objectToString(newPreLaunchSessionTimeoutPolicy)));
         }
         
         Integer oldPreLaunchSessionTimeoutMinutes = (settings == null) ? null : settings.preLaunchSessionTimeoutMinutes;
         Integer newPreLaunchSessionTimeoutMinutes = (otherSettings == null) ? null : otherSettings.preLaunchSessionTimeoutMinutes;
         if (!DiffUtil.equals(oldPreLaunchSessionTimeoutMinutes, newPreLaunchSessionTimeoutMinutes)) {
            changes.add(new ChangeDescription(cNamePreLaunchSessionTimeoutMinutes, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(oldPreLaunchSessionTimeoutMinutes), DiffUtil.objectToString(newPreLaunchSessionTimeoutMinutes)));
         }
         
         String oldSessionTimeoutPolicy = (settings == null) ? null : settings.sessionTimeoutPolicy;
         String newSessionTimeoutPolicy = (otherSettings == null) ? null : otherSettings.sessionTimeoutPolicy;
         if (!DiffUtil.equals(oldSessionTimeoutPolicy, newSessionTimeoutPolicy)) {
            changes.add(new ChangeDescription(cNameSessionTimeoutPolicy, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(oldSessionTimeoutPolicy), DiffUtil.objectToString(newSessionTimeoutPolicy)));
         }
         
         return changes;
      }
    }


   public class LoadBalancingSettingsUtil implements ServerUtil<Farm.LoadBalancingSettings> {

      private final String                          prefix;

      private final String                          cNameUseCustomScript;
      private final String                          cNameConnectingSessionThreshold;
      private final String                          cNameLoadIndexThreshold;
      private final String                          cNameLbMetricsSettings;
      
      /**
       * Defaults exposed for callers; nothing in this class applies them.
       */
      public static final boolean                   DEFAULT_USE_CUSTOM_SCRIPT           = false;
      public static final int                       DEFAULT_CONNECTING_SESSION_THRESHOLD= 0;
      public static final int                       DEFAULT_LOAD_INDEX_THRESHOLD        = 0;
      /**
       * LoadBalancingMetricsSettings Hierarchical Type utility object.
       */
      private final LoadBalancingMetricsSettingsUtil  lbMetricsSettingsUtil;

      public LoadBalancingSettingsUtil() {
         this(null);
      }

      /**
       * The parent name becomes a dotted prefix on every member name, e.g. parent "lbs" gives
       * "lbs.useCustomScript". A null parent gives unprefixed names. The nested metrics utility is
       * built with "lbs.lbMetricsSettings" as its own parent, so its names nest one level deeper.
       */
      public LoadBalancingSettingsUtil(String parent) {
         if (parent == null) {
            this.prefix = "";
         }
         else {
            this.prefix = parent + ".";
         }

         cNameUseCustomScript = prefix + "useCustomScript";
         cNameConnectingSessionThreshold = prefix + "connectingSessionThreshold";
         cNameLoadIndexThreshold = prefix + "loadIndexThreshold";
         cNameLbMetricsSettings = prefix + "lbMetricsSettings";

         lbMetricsSettingsUtil = new LoadBalancingMetricsSettingsUtil(cNameLbMetricsSettings);
      }
      
      public String getPrefix() {
         return prefix;
      }
      
      /**
       * A null value clears the member. Any non-Boolean value throws an invalid-type fault naming
       * the prefixed member, and lbSettings is left unchanged.
       */
      public void setUseCustomScript(Farm.LoadBalancingSettings lbSettings, Object fieldValue){
         if (fieldValue == null) {
            lbSettings.useCustomScript = null;
         }
         else {
            if (!(fieldValue instanceof Boolean)) {
               // Field type is incorrect
               throw FaultUtil.createInvalidType(cNameUseCustomScript, Boolean.class,
                     "Invalid argument type for this member.");
            }
            lbSettings.useCustomScript = (Boolean)fieldValue;
         }
      }
      
      public void setConnectingSessionThreshold(Farm.LoadBalancingSettings lbSettings, Object fieldValue){
         if (fieldValue == null) {
            lbSettings.connectingSessionThreshold = null;
         }
         else {
            if (!(fieldValue instanceof Integer)) {
               // Field type is incorrect
               throw FaultUtil.createInvalidType(cNameConnectingSessionThreshold, Integer.class,
                     "Invalid argument type for this member.");
            }
            lbSettings.connectingSessionThreshold = (Integer)fieldValue;
         }
      }
      
      public void setLoadIndexThreshold(Farm.LoadBalancingSettings lbSettings, Object fieldValue){
         if (fieldValue == null) {
            lbSettings.loadIndexThreshold = null;
         }
         else {
            if (!(fieldValue instanceof Integer)) {
               // Field type is incorrect
               throw FaultUtil.createInvalidType(cNameLoadIndexThreshold, Integer.class,
                     "Invalid argument type for this member.");
            }
            lbSettings.loadIndexThreshold = (Integer)fieldValue;
         }
      }
      
      public void setLbMetricsSettings(Farm.LoadBalancingSettings lbSettings, Object fieldValue) {
         if (fieldValue == null) {
            lbSettings.lbMetricsSettings = null;
         }
         else {
            if (!(fieldValue instanceof Farm.LoadBalancingMetricsSettings)) {
               // Field type is incorrect
               throw FaultUtil.createInvalidType(cNameLbMetricsSettings, Farm.LoadBalancingMetricsSettings.class,
                     "Invalid argument type for this member.");
            }
            lbSettings.lbMetricsSettings = (Farm.LoadBalancingMetricsSettings)fieldValue;
         }
      }
      
      public void setMember(Farm.LoadBalancingSettings lbSettings, String fieldName, Object fieldValue, boolean
            checkValidity) {

         // A null name always fails, even when checkValidity is false.
         if (fieldName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         
         if (fieldName.equals(cNameUseCustomScript)) {
            setUseCustomScript(lbSettings, fieldValue);
         } 
         else if (fieldName.equals(cNameConnectingSessionThreshold)) {
            setConnectingSessionThreshold(lbSettings, fieldValue);
         } 
         else if (fieldName.equals(cNameLoadIndexThreshold)) {
            setLoadIndexThreshold(lbSettings, fieldValue);
         } 
         else if (fieldName.equals(cNameLbMetricsSettings)) {
            setLbMetricsSettings(lbSettings, fieldValue);
         } 
         else if (fieldName.startsWith(lbMetricsSettingsUtil.getPrefix())) {       
            // The nested object is created on demand so a single dotted member can be set without
            // the caller building the whole metrics object first.
            if (lbSettings.lbMetricsSettings == null) {
               lbSettings.lbMetricsSettings = new Farm.LoadBalancingMetricsSettings();
            }
            lbMetricsSettingsUtil.setMember(lbSettings.lbMetricsSettings, fieldName, fieldValue,
                  checkValidity);
         }
         else if (checkValidity) {
            throw FaultUtil.createInvalidArgument(fieldName, "Invalid member name.");
         }
      }

      /**
       * Set one or more member values through an update.
       *
       * @param lbSettingMap
       *           Map of member : value pairs.
       */
      public void update(Farm.LoadBalancingSettings lbSettings, Map<String, Object> lbSettingMap) {
         // Each entry goes through setMember, so a wrong value type throws an invalid-type fault
         // before validation. Entries applied before the failing one stay set on lbSettings.
         Iterator<Map.Entry<String, Object>> itr = lbSettingMap.entrySet().iterator();
         while (itr.hasNext()) {
            Map.Entry<String, Object> entry = itr.next();
            String fieldName = entry.getKey();
            Object fieldValue = entry.getValue();
            setMember(lbSettings, fieldName, fieldValue, true);
         }

         // Validation runs once, after every entry is applied, so members that depend on each
         // other (useCustomScript and lbMetricsSettings) are checked together whatever order the
         // map yields them in.
         validate(lbSettings);
      }

      @Override
      public Class<Farm.LoadBalancingSettings> getDataObjectClass() {
         return Farm.LoadBalancingSettings.class;
      }

      @Override
      public Farm.LoadBalancingSettings create() {
         return new Farm.LoadBalancingSettings();
      }

      @Override
      public void read(Farm.LoadBalancingSettings lbSettings, DALEntityDefinition defn,
            DALObjectStore.DALPartialObject pObject) {
         Set<Map.Entry<String, Object>> set = defn.entrySet(pObject);
         Iterator<Map.Entry<String, Object>> itr = set.iterator();
         while (itr.hasNext()) {
            Map.Entry<String, Object> entry = itr.next();
            String fieldName = entry.getKey();
            Object fieldValue = entry.getValue();

            // Passing false for checkValidity lets the stored object carry attributes with no
            // matching member here without failing the read.
            setMember(lbSettings, fieldName, fieldValue, false);
         }
      }

      @Override
      public void write(Farm.LoadBalancingSettings lbSettings, DALEntityDefinition defn,
            DALObjectStore.DALPartialObject pObject) {

         // Each attribute is written only if the entity definition declares it, so a definition
         // lacking a member leaves that member out of the partial object. A null member value is
         // still written when the attribute exists.
         if (defn.getAttrDefn(cNameUseCustomScript) != null) {
            defn.setInPartialObject(pObject, cNameUseCustomScript, lbSettings.useCustomScript);
         }
         if (defn.getAttrDefn(cNameConnectingSessionThreshold) != null) {
            defn.setInPartialObject(pObject, cNameConnectingSessionThreshold, lbSettings.connectingSessionThreshold);
         }
         if (defn.getAttrDefn(cNameLoadIndexThreshold) != null) {
            defn.setInPartialObject(pObject, cNameLoadIndexThreshold, lbSettings.loadIndexThreshold);
         }
         
         // With no metrics object nothing is written for its members, so their stored values are
         // left as they are in the partial object.
         if (lbSettings.lbMetricsSettings != null) {
            lbMetricsSettingsUtil.write(lbSettings.lbMetricsSettings, defn, pObject);
         }
      }

      @Override
      public Object checkForQuery(String fieldName, Object fieldValue) {
         if (fieldName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (fieldName.equals(cNameUseCustomScript)) {
            // The cast returns null unchanged, so a null query value is accepted. Only a value of
            // some other type reaches the catch.
            try {
               return (Boolean)fieldValue;
            }
            catch (ClassCastException exc) {
               throw FaultUtil.createInvalidType(fieldName, Boolean.class,
                     "Invalid argument type for this member.");
            }
         }
         if (fieldName.equals(cNameConnectingSessionThreshold)) {
            try {
               return (Integer)fieldValue;
            }
            catch (ClassCastException exc) {
               throw FaultUtil.createInvalidType(fieldName, Integer.class,
                     "Invalid argument type for this member.");
            }
         }
         if (fieldName.equals(cNameLoadIndexThreshold)) {
            try {
               return (Integer)fieldValue;
            }
            catch (ClassCastException exc) {
               throw FaultUtil.createInvalidType(fieldName, Integer.class,
                     "Invalid argument type for this member.");
            }
         }
         else if (fieldName.equals(cNameLbMetricsSettings)) {
            throw FaultUtil.createInvalidArgument(fieldName,
                  "Cannot query on complex member.");
         }
         else if (fieldName.startsWith(lbMetricsSettingsUtil.getPrefix())) {
            return lbMetricsSettingsUtil.checkForQuery(fieldName, fieldValue);
         }
         // Names outside this type and its nested prefix are rejected rather than ignored, unlike
         // setMember with checkValidity false.
         throw FaultUtil.createInvalidArgument(fieldName, "Invalid member name.");
      }

      /**
       * Return the class type of a member.
       *
       * @param fieldName Name of the member
       */
      @Override
      public Class<?> getClass(String fieldName) {
         // Returns the declared member type for query and update handling. Dotted nested names are
         // resolved by the metrics utility.
         if (fieldName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (fieldName.equals(cNameUseCustomScript)) {
            return Boolean.class;
         }
         if (fieldName.equals(cNameConnectingSessionThreshold)) {
            return Integer.class;
         }
         if (fieldName.equals(cNameLoadIndexThreshold)) {
            return Integer.class;
         }
         else if (fieldName.equals(cNameLbMetricsSettings)) {
            return Farm.LoadBalancingMetricsSettings.class;
         }
         else if (fieldName.startsWith(lbMetricsSettingsUtil.getPrefix())) {
            return lbMetricsSettingsUtil.getClass(fieldName);
         }
         else {
            throw FaultUtil.createInvalidArgument(fieldName, "Invalid member name.");
         }
         
      }

      public void validate(Farm.LoadBalancingSettings lbSettings) {

         if((lbSettings.connectingSessionThreshold != null) 
               && !("".equals(lbSettings.connectingSessionThreshold))) {
            if (lbSettings.connectingSessionThreshold < 0) {
               throw FaultUtil.createInvalidArgument(cNameConnectingSessionThreshold, 
                     "Invalid value for member");
            }
            // connectingSessionThreshold must lie in 0..150 inclusive; null skips the check.
            if (lbSettings.connectingSessionThreshold > 150) {
               throw FaultUtil.createInvalidArgument(cNameConnectingSessionThreshold, 
                     "Invalid value for member");
            }
         }
         
         if((lbSettings.loadIndexThreshold != null) 
               && !("".equals(lbSettings.loadIndexThreshold))) {
            if (lbSettings.loadIndexThreshold < 0) {
               throw FaultUtil.createInvalidArgument(cNameLoadIndexThreshold, 
                     "Invalid value for member");
            }
            // loadIndexThreshold must lie in 0..100 inclusive; null skips the check.
            if (lbSettings.loadIndexThreshold > 100) {
               throw FaultUtil.createInvalidArgument(cNameLoadIndexThreshold, 
                     "Invalid value for member");
            }
         }
         
         // Nested metrics settings are validated through their own utility, so their range rules
         // live there rather than in this method.
         if (lbSettings.lbMetricsSettings != null) {
            lbMetricsSettingsUtil.validate(lbSettings.lbMetricsSettings);
         }
         // If UseCustomScript setting is explicitly disabled and no LoadBalancingMetricsSettings are given,
         // throw error. But if UseCustomScript setting is null, client intention is unknown,
         // so no error will be thrown.
         else if (lbSettings.useCustomScript != null &&
                  !lbSettings.useCustomScript) {
            // A missing metrics block is rejected only when useCustomScript is explicitly false;
            // with useCustomScript true or null, a null lbMetricsSettings passes validation.
            throw FaultUtil
               .createInvalidArgument(cNameLbMetricsSettings, "A null value is invalid.");
         } 
      }

      /**
       * @see ServerUtil.diff(java.lang.Object, java.lang.Object)
       */
      @Override
      public List<ChangeDescription> diff(Farm.LoadBalancingSettings lbSettings, Farm.LoadBalancingSettings otherLbSettings) {
         // Only plain members that differ produce a MODIFY entry, in declaration order. A null
         // settings object on either side is treated as all members null, so diffing against null
         // lists every non-null member.
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         Boolean oldUseCustomScript = (lbSettings == null) ? null
               : lbSettings.useCustomScript;
         Boolean newUseCustomScript = (otherLbSettings == null) ? null
               : otherLbSettings.useCustomScript;
         if (!DiffUtil.equals(oldUseCustomScript, newUseCustomScript)) {
             changes.add(new ChangeDescription(cNameUseCustomScript,
                   ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldUseCustomScript),
                   DiffUtil.objectToString(newUseCustomScript)));
         }

         Integer oldConnectingSessionThreshold = (lbSettings == null) ? null
               : lbSettings.connectingSessionThreshold;
         Integer newConnectingSessionThreshold = (otherLbSettings == null) ? null
               : otherLbSettings.connectingSessionThreshold;
         if (!DiffUtil.equals(oldConnectingSessionThreshold, newConnectingSessionThreshold)) {
             changes.add(new ChangeDescription(cNameConnectingSessionThreshold,
                   ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldConnectingSessionThreshold),
                   DiffUtil.objectToString(newConnectingSessionThreshold)));
         }

         Integer oldLoadIndexThreshold = (lbSettings == null) ? null
               : lbSettings.loadIndexThreshold;
         Integer newLoadIndexThreshold = (otherLbSettings == null) ? null
               : otherLbSettings.loadIndexThreshold;
         if (!DiffUtil.equals(oldLoadIndexThreshold, newLoadIndexThreshold)) {
             changes.add(new ChangeDescription(cNameLoadIndexThreshold,
                   ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldLoadIndexThreshold),
                   DiffUtil.objectToString(newLoadIndexThreshold)));
         }

         Farm.LoadBalancingMetricsSettings oldLbMetricsSettings = (lbSettings == null) ? null
               : lbSettings.lbMetricsSettings;
         Farm.LoadBalancingMetricsSettings newLbMetricsSettings = (otherLbSettings == null) ? null
               : otherLbSettings.lbMetricsSettings;
         // Nested metrics changes are appended by the nested utility itself, so they carry its
         // fully prefixed member names. Either side may be null, and that utility must handle a
         // null argument.
         changes .addAll(lbMetricsSettingsUtil.diff(oldLbMetricsSettings, newLbMetricsSettings));
         
         return changes;
      }
   }

   /**
    * Helper for the load balancing metrics settings: property setters, member dispatch,
    * validation, reading and writing through the data store, and diffing two settings objects.
    */
   static public class LoadBalancingMetricsSettingsUtil
   implements ServerUtil<LoadBalancingMetricsSettings>
   {
      private final String prefix;

      private final String cNameIncludeSessionCount;
      private final String cNameCpuThreshold;
      private final String cNameMemThreshold;
      private final String cNameDiskQueueLengthThreshold;
      private final String cNameDiskReadLatencyThreshold;
      private final String cNameDiskWriteLatencyThreshold;

      /**
       * These defaults are not applied anywhere in this class; a member left unset stays null and
       * is not replaced by them.
       */
      static public final boolean DEFAULT_INCLUDE_SESSION_COUNT = true;
      static public final int DEFAULT_CPU_THRESHOLD = 0;
      static public final int DEFAULT_MEM_THRESHOLD = 0;
      static public final int DEFAULT_DISK_QUEUE_LENGTH_THRESHOLD = 0;
      static public final int DEFAULT_DISK_READ_LATENCY_THRESHOLD = 0;
      static public final int DEFAULT_DISK_WRITE_LATENCY_THRESHOLD = 0;

      public LoadBalancingMetricsSettingsUtil()
      {
         this(null);
      }

      /**
       * With a prefix such as "lb" every member name becomes "lb.cpuThreshold"; with no prefix the
       * names are bare, e.g. "cpuThreshold". All lookups, faults and diff entries use these
       * prefixed names.
       */
      public LoadBalancingMetricsSettingsUtil(String prefix)
      {
         if (prefix == null) {
            this.prefix = "";
         }
         else {
            this.prefix = prefix + ".";
         }

         cNameIncludeSessionCount = this.prefix + "includeSessionCount";
         cNameCpuThreshold = this.prefix + "cpuThreshold";
         cNameMemThreshold = this.prefix + "memThreshold";
         cNameDiskQueueLengthThreshold = this.prefix + "diskQueueLengthThreshold";
         cNameDiskReadLatencyThreshold = this.prefix + "diskReadLatencyThreshold";
         cNameDiskWriteLatencyThreshold = this.prefix + "diskWriteLatencyThreshold";
      }
      
      public String getPrefix()
      {
         return prefix;
      }

      /**
       * Setters accept null to clear the member, otherwise only the exact boxed type; any other
       * type, such as a String "true", raises an invalid-type fault naming the prefixed member.
       */
      public void setIncludeSessionCount(LoadBalancingMetricsSettings settings, Object obj)
      {
         if (obj == null) {
            settings.includeSessionCount = null;
         } else if ((obj instanceof Boolean)) {
            settings.includeSessionCount = ((Boolean) obj).booleanValue();
         } else {
            throw FaultUtil.createInvalidType(cNameIncludeSessionCount, Boolean.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Only Integer is accepted; a Long or Short of the same value is rejected as the wrong type.
       */
      public void setCpuThreshold(LoadBalancingMetricsSettings settings, Object obj)
      {
         if (obj == null) {
            settings.cpuThreshold = null;
         } else if ((obj instanceof Integer)) {
            settings.cpuThreshold = ((Integer) obj).intValue();
         } else {
            throw FaultUtil.createInvalidType(cNameCpuThreshold, Integer.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setMemThreshold(LoadBalancingMetricsSettings settings, Object obj)
      {
         if (obj == null) {
            settings.memThreshold = null;
         } else if ((obj instanceof Integer)) {
            settings.memThreshold = ((Integer) obj).intValue();
         } else {
            throw FaultUtil.createInvalidType(cNameMemThreshold, Integer.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setDiskQueueLengthThreshold(LoadBalancingMetricsSettings settings, Object obj)
      {
         if (obj == null) {
            settings.diskQueueLengthThreshold = null;
         } else if ((obj instanceof Integer)) {
            settings.diskQueueLengthThreshold = ((Integer) obj).intValue();
         } else {
            throw FaultUtil.createInvalidType(cNameDiskQueueLengthThreshold, Integer.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setDiskReadLatencyThreshold(LoadBalancingMetricsSettings settings, Object obj)
      {
         if (obj == null) {
            settings.diskReadLatencyThreshold = null;
         } else if ((obj instanceof Integer)) {
            settings.diskReadLatencyThreshold = ((Integer) obj).intValue();
         } else {
            throw FaultUtil.createInvalidType(cNameDiskReadLatencyThreshold, Integer.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setDiskWriteLatencyThreshold(LoadBalancingMetricsSettings settings, Object obj)
      {
         if (obj == null) {
            settings.diskWriteLatencyThreshold = null;
         } else if ((obj instanceof Integer)) {
            settings.diskWriteLatencyThreshold = ((Integer) obj).intValue();
         } else {
            throw FaultUtil.createInvalidType(cNameDiskWriteLatencyThreshold, Integer.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Dispatches by full prefixed member name to the typed setter. A null value clears the
       * member. When validate is false an unrecognised name is ignored silently, otherwise it
       * raises an invalid-argument fault.
       */
      public void setMember(LoadBalancingMetricsSettings settings, String name, Object value, boolean validate)
      {
         if (name == null) {
            // A null name is always rejected, whether or not validation is requested.
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }

         if (name.equals(cNameIncludeSessionCount)) {
            setIncludeSessionCount(settings, value);
         }
         else if (name.equals(cNameCpuThreshold)) {
            setCpuThreshold(settings, value);
         }
         else if (name.equals(cNameMemThreshold)) {
            setMemThreshold(settings, value);
         }
         else if (name.equals(cNameDiskQueueLengthThreshold)) {
            setDiskQueueLengthThreshold(settings, value);
         }
         else if (name.equals(cNameDiskReadLatencyThreshold)) {
            setDiskReadLatencyThreshold(settings, value);
         }
         else if (name.equals(cNameDiskWriteLatencyThreshold)) {
            setDiskWriteLatencyThreshold(settings, value);
         }
         else if (validate) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
         }
      }

      public void update(LoadBalancingMetricsSettings settings, Map<String, Object> map)
      {
         Iterator<Entry<String, Object>> it = map.entrySet().iterator();
         while (it.hasNext()) {
            Entry<String, Object> entry = it.next();

            // Validation is on, so any unknown key in the map aborts the update with an
            // invalid-argument fault; members set before that key stay changed on the settings
            // object.
            setMember(settings, entry.getKey(), entry.getValue(), true);
         }

         // Range checks run only after every member is set, so a bad value is reported after the
         // object has already been modified.
         validate(settings);
      }

      public Class<LoadBalancingMetricsSettings> getDataObjectClass()
      {
         return LoadBalancingMetricsSettings.class;
      }

      public LoadBalancingMetricsSettings create()
      {
         return new LoadBalancingMetricsSettings();
      }

      public void read(LoadBalancingMetricsSettings settings, DALEntityDefinition entityDef, DALPartialObject po)
      {
         // The raw Set cast is needed to reinterpret the entry set as String-keyed entries; it is
         // unchecked, so a non-String key would fail only when getKey() is used below.
         Set<Entry<String,Object>> set = (Set<Entry<String,Object>>) (Set) entityDef.entrySet(po);
         Iterator<Entry<String,Object>> it = set.iterator();
         
         while (it.hasNext()) {
            Entry<String,Object> entry = it.next();
            // Validation is off here, so attributes stored under names this helper does not know
            // are skipped instead of failing the read; values of the wrong type still throw from
            // the typed setter.
            setMember(settings, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Each member is written only when the entity definition declares an attribute of that name,
       * so a definition lacking some attributes simply leaves them untouched in the partial
       * object; null members are passed through as null.
       */
      public void write(LoadBalancingMetricsSettings settings, DALEntityDefinition entityDef, DALPartialObject po)
      {
         if (entityDef.getAttrDefn(cNameIncludeSessionCount) != null)
            entityDef.setInPartialObject(po,
                                         cNameIncludeSessionCount,
                                         settings.includeSessionCount);

         if (entityDef.getAttrDefn(cNameCpuThreshold) != null)
            entityDef.setInPartialObject(po,
                                         cNameCpuThreshold,
                                         settings.cpuThreshold);

         if (entityDef.getAttrDefn(cNameMemThreshold) != null)
            entityDef.setInPartialObject(po,
                                         cNameMemThreshold,
                                         settings.memThreshold);

         if (entityDef.getAttrDefn(cNameDiskQueueLengthThreshold) != null)
            entityDef.setInPartialObject(po,
                                         cNameDiskQueueLengthThreshold,
                                         settings.diskQueueLengthThreshold);

         if (entityDef.getAttrDefn(cNameDiskReadLatencyThreshold) != null)
            entityDef.setInPartialObject(po,
                                         cNameDiskReadLatencyThreshold,
                                         settings.diskReadLatencyThreshold);

         if (entityDef.getAttrDefn(cNameDiskWriteLatencyThreshold) != null)
            entityDef.setInPartialObject(po,
                                         cNameDiskWriteLatencyThreshold,
                                         settings.diskWriteLatencyThreshold);
      }

      /**
       * Checks that a member can be included in a query.
       * @param name the member name.
       * @param value the value.
       * @return the member with any modification suitable for DAL.
       */
      public Object checkForQuery(String name, Object value)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }

         if (name.equals(cNameIncludeSessionCount)) {
            // A null value passes the cast and is returned as null; only a non-null value of
            // another type triggers the invalid-type fault.
            try {
               return (Boolean)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.", new Object[0]);
            }
         }

         if (name.equals(cNameCpuThreshold)) {
            try {
               return (Integer)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
            }
         }

         if (name.equals(cNameMemThreshold)) {
            try {
               return (Integer)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
            }
         }

         if (name.equals(cNameDiskQueueLengthThreshold)) {
            try {
               return (Integer)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
            }
         }

         if (name.equals(cNameDiskReadLatencyThreshold)) {
            try {
               return (Integer)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
            }
         }

         if (name.equals(cNameDiskWriteLatencyThreshold)) {
            try {
               return (Integer)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
            }
         }

         throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
      }

      /**
       * Reports the boxed type expected for a prefixed member name; null or unknown names raise an
       * invalid-argument fault rather than returning null.
       */
      public Class<?> getClass(String name)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }

         if (name.equals(cNameIncludeSessionCount)) {
            return Boolean.class;
         }

         if (name.equals(cNameCpuThreshold)) {
            return Integer.class;
         }

         if (name.equals(cNameMemThreshold)) {
            return Integer.class;
         }

         if (name.equals(cNameDiskQueueLengthThreshold)) {
            return Integer.class;
         }

         if (name.equals(cNameDiskReadLatencyThreshold)) {
            return Integer.class;
         }

         if (name.equals(cNameDiskWriteLatencyThreshold)) {
            return Integer.class;
         }

         throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
      }

      public void validate(LoadBalancingMetricsSettings settings)
      {
         // The empty-string comparison can never match an Integer, so in effect only null skips
         // the check; a null threshold is left unvalidated.
         if (settings.cpuThreshold != null && !"".equals(settings.cpuThreshold)) {
            if (settings.cpuThreshold < 0)
               throw FaultUtil.createInvalidArgument(cNameCpuThreshold, "Invalid value for member", new Object[0]);
            // CPU and memory thresholds must lie in 0..100 inclusive, so 100 passes and 101 is
            // rejected; the disk thresholds below have only a lower bound of 0.
            if (settings.cpuThreshold.intValue() > 100)
                throw FaultUtil.createInvalidArgument(cNameCpuThreshold, "Invalid value for member", new Object[0]);
         }

         if (settings.memThreshold != null && !"".equals(settings.memThreshold)) {
            if (settings.memThreshold < 0)
               throw FaultUtil.createInvalidArgument(cNameMemThreshold, "Invalid value for member", new Object[0]);
            if (settings.memThreshold.intValue() > 100)
               throw FaultUtil.createInvalidArgument(cNameMemThreshold, "Invalid value for member", new Object[0]);
         }

         if (settings.diskQueueLengthThreshold != null && !"".equals(settings.diskQueueLengthThreshold)) {
            if (settings.diskQueueLengthThreshold < 0)
               throw FaultUtil.createInvalidArgument(cNameDiskQueueLengthThreshold, "Invalid value for member", new Object[0]);
         }

         if (settings.diskReadLatencyThreshold != null && !"".equals(settings.diskReadLatencyThreshold)) {
            if (settings.diskReadLatencyThreshold < 0)
               throw FaultUtil.createInvalidArgument(cNameDiskReadLatencyThreshold, "Invalid value for member", new Object[0]);
         }

         if (settings.diskWriteLatencyThreshold != null && !"".equals(settings.diskWriteLatencyThreshold)) {
            if (settings.diskWriteLatencyThreshold < 0)
               throw FaultUtil.createInvalidArgument(cNameDiskWriteLatencyThreshold, "Invalid value for member", new Object[0]);
         }
      }

      /**
       * Either argument may be null; a null side is treated as every member being null, so
       * comparing null with a populated object reports each non-null member as modified. Every
       * change is reported as MODIFY, with the first argument's value as the old value and the
       * second's as the new one.
       */
      public List<ChangeDescription> diff(LoadBalancingMetricsSettings settings, LoadBalancingMetricsSettings thatSettings)
      {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         Boolean thisIncludeSessionCount = settings == null ? null : settings.includeSessionCount;
         Boolean thatIncludeSessionCount = thatSettings == null ? null : thatSettings.includeSessionCount;
         // Members are compared one by one, so the list holds at most six entries, in declaration
         // order, and is empty when nothing differs.
         if (!DiffUtil.equals(thisIncludeSessionCount, thatIncludeSessionCount)) {
            changes.add(new ChangeDescription(cNameIncludeSessionCount,
                                              ChangeType.MODIFY,
                                              DiffUtil.objectToString(thisIncludeSessionCount),
                                              DiffUtil.objectToString(thatIncludeSessionCount)));
         }

         Integer thisCpuThreshold = settings == null ? null : settings.cpuThreshold;
         Integer thatCpuThreshold = thatSettings == null ? null : thatSettings.cpuThreshold;
         if (!DiffUtil.equals(thisCpuThreshold, thatCpuThreshold)) {
            changes.add(new ChangeDescription(cNameCpuThreshold,
                                              ChangeType.MODIFY,
                                              DiffUtil.objectToString(thisCpuThreshold),
                                              DiffUtil.objectToString(thatCpuThreshold)));
         }

         Integer thisMemThreshold = settings == null ? null : settings.memThreshold;
         Integer thatMemThreshold = thatSettings == null ? null : thatSettings.memThreshold;
         if (!DiffUtil.equals(thisMemThreshold, thatMemThreshold)) {
            changes.add(new ChangeDescription(cNameMemThreshold,
                                              ChangeType.MODIFY,
                                              DiffUtil.objectToString(thisMemThreshold),
                                              DiffUtil.objectToString(thatMemThreshold)));
         }

         Integer thisDiskQueueLengthThreshold = settings == null ? null : settings.diskQueueLengthThreshold;
         Integer thatDiskQueueLengthThreshold = thatSettings == null ? null : thatSettings.diskQueueLengthThreshold;
         if (!DiffUtil.equals(thisDiskQueueLengthThreshold, thatDiskQueueLengthThreshold)) {
            changes.add(new ChangeDescription(cNameDiskQueueLengthThreshold,
                                              ChangeType.MODIFY,
                                              DiffUtil.objectToString(thisDiskQueueLengthThreshold),
                                              DiffUtil.objectToString(thatDiskQueueLengthThreshold)));
         }

         Integer thisDiskReadLatencyThreshold = settings == null ? null : settings.diskReadLatencyThreshold;
         Integer thatDiskReadLatencyThreshold = thatSettings == null ? null : thatSettings.diskReadLatencyThreshold;
         if (!DiffUtil.equals(thisDiskReadLatencyThreshold, thatDiskReadLatencyThreshold)) {
            changes.add(new ChangeDescription(cNameDiskReadLatencyThreshold,
                                              ChangeType.MODIFY,
                                              DiffUtil.objectToString(thisDiskReadLatencyThreshold),
                                              DiffUtil.objectToString(thatDiskReadLatencyThreshold)));
         }

         Integer thisDiskWriteLatencyThreshold = settings == null ? null : settings.diskWriteLatencyThreshold;
         Integer thatDiskWriteLatencyThreshold = thatSettings == null ? null : thatSettings.diskWriteLatencyThreshold;
         if (!DiffUtil.equals(thisDiskWriteLatencyThreshold, thatDiskWriteLatencyThreshold)) {
            changes.add(new ChangeDescription(cNameDiskWriteLatencyThreshold,
                                              ChangeType.MODIFY,
                                              DiffUtil.objectToString(thisDiskWriteLatencyThreshold),
                                              DiffUtil.objectToString(thatDiskWriteLatencyThreshold)));
         }

         return changes;
      }
   }


    /**
     * Handles Farm.DisplayProtocolSettings. Member names are matched by exact string equality
     * against the prefixed names built in the constructor.
     */
    public static class DisplayProtocolSettingsUtil implements
            ServerUtil<Farm.DisplayProtocolSettings> {

        private final String prefix;
        private final String cNameDefaultDisplayProtocol;
        private final String cNameAllowDisplayProtocolOverride;
        private final String cNameEnableHTMLAccess;
        private final String cNameEnableCollaboration;
        private final String cNameEnableGRIDvGPUs;
        private final String cNameVGPUGridProfile;

        public static final String DEFAULT_DEFAULT_DISPLAY_PROTOCOL = "PCOIP";
        public static final boolean DEFAULT_ALLOW_DISPLAY_PROTOCOL_OVERRIDE = true;
        public static final boolean DEFAULT_ENABLE_HTML_ACCESS = true;
        public static final boolean DEFAULT_ENABLE_COLLABORATION = false;
        /**
         * Not applied by any method in this class. setters store null as null rather than
         * replacing it with these values.
         */
        public static final boolean DEFAULT_ENABLE_GRI_DV_GP_US = false;

        public DisplayProtocolSettingsUtil() {
            this(null);
        }

        /**
         * A null prefix gives bare member names, such as "enableGRIDvGPUs". Any other prefix gets
         * a dot appended, so "displayProtocolSettings" gives
         * "displayProtocolSettings.enableGRIDvGPUs". An empty prefix gives ".enableGRIDvGPUs",
         * which does not match the bare name.
         */
        public DisplayProtocolSettingsUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            cNameDefaultDisplayProtocol = this.prefix
                    + "defaultDisplayProtocol";
            cNameAllowDisplayProtocolOverride = this.prefix
                    + "allowDisplayProtocolOverride";
            cNameEnableHTMLAccess = this.prefix + "enableHTMLAccess";
            cNameEnableCollaboration = this.prefix + "enableCollaboration";
            cNameEnableGRIDvGPUs = this.prefix + "enableGRIDvGPUs";
            cNameVGPUGridProfile = this.prefix + "vGPUGridProfile";
        }

        public String getPrefix() {
            return prefix;
        }

        /**
         * Null clears the field. Any non-String value is rejected with an invalid-type fault
         * naming the prefixed member. The other setters follow the same rule for their own types.
         */
        public void setDefaultDisplayProtocol(Farm.DisplayProtocolSettings info,
                Object value) {

            if (value == null) {
                info.defaultDisplayProtocol = null;
            } else if (value instanceof String) {
                info.defaultDisplayProtocol = (String) value;
            } else {
                throw FaultUtil.createInvalidType(cNameDefaultDisplayProtocol,
                        String.class,
                        "Invalid argument type for this member.");

            }
        }

        public void setAllowDisplayProtocolOverride(Farm.DisplayProtocolSettings info,
                Object value) {

            if (value == null) {
                info.allowDisplayProtocolOverride = null;
            } else if (value instanceof Boolean) {
                info.allowDisplayProtocolOverride = (Boolean) value;
            } else {
                throw FaultUtil.createInvalidType(
                        cNameAllowDisplayProtocolOverride,
                        Boolean.class,
                        "Invalid argument type for this member.");
            }
        }

        @Deprecated
        public void setEnableHTMLAccess(Farm.DisplayProtocolSettings info, Object value) {
            if (value == null) {
                info.enableHTMLAccess = null;
            } else if (value instanceof Boolean) {
                info.enableHTMLAccess = (Boolean) value;
            } else {
                throw FaultUtil.createInvalidType(
                        cNameEnableHTMLAccess,
                        Boolean.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setEnableCollaboration(Farm.DisplayProtocolSettings info, Object value){
            if (value == null) {
                info.enableCollaboration = null;
            } else if (value instanceof Boolean) {
                info.enableCollaboration = (Boolean) value;
            } else {
                throw FaultUtil.createInvalidType(
                        cNameEnableCollaboration,
                        Boolean.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setEnableGRIDvGPUs(Farm.DisplayProtocolSettings info, Object value){
            if (value == null) {
                info.enableGRIDvGPUs = null;
            } else if (value instanceof Boolean) {
                info.enableGRIDvGPUs = (Boolean) value;
            } else {
                throw FaultUtil.createInvalidType(
                        cNameEnableGRIDvGPUs,
                        Boolean.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setVGPUGridProfile(Farm.DisplayProtocolSettings info, Object value){
            if (value == null) {
                info.vGPUGridProfile = null;
            } else if (value instanceof String) {
                info.vGPUGridProfile = (String) value;
            } else {
                throw FaultUtil.createInvalidType(
                        cNameVGPUGridProfile,
                        String.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * With allUpdatableAttributes true (the update path), unknown names fault and the two GRID
         * members are refused as read-only. With it false (the read path), both GRID members can
         * be set and unknown names are skipped. This lets stored attributes the class does not
         * model pass through a read.
         */
        public void setMember(Farm.DisplayProtocolSettings info, String key,
                Object value, boolean allUpdatableAttributes) {

            if (key == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (key.equals(cNameDefaultDisplayProtocol)) {
                setDefaultDisplayProtocol(info, value);
            } else if (key.equals(cNameAllowDisplayProtocolOverride)) {
                setAllowDisplayProtocolOverride(info, value);
            } else if (key.equals(cNameEnableHTMLAccess)) {
                setEnableHTMLAccess(info, value);
            } else if (key.equals(cNameEnableCollaboration)) {
                setEnableCollaboration(info, value);
            } else if (key.equals(cNameEnableGRIDvGPUs)) {
                // Read-only for callers: this member can be filled from the store but never
                // through update.
                if (allUpdatableAttributes)
                    throw FaultUtil.createInvalidArgument(key, "Cannot update read-only member.");
                setEnableGRIDvGPUs(info, value);
            } else if (key.equals(cNameVGPUGridProfile)) {
                if (allUpdatableAttributes)
                    throw FaultUtil.createInvalidArgument(key, "Cannot update read-only member.");
                setVGPUGridProfile(info, value);
            } else if (allUpdatableAttributes) {
                throw FaultUtil.createInvalidArgument(key, "Invalid member name.");
            } else {
                // ignore unknown members on a read
            }
        }

        /**
         * Every change is applied to info in place before validation runs. Cross-field rules
         * therefore see the final state whatever order the map iterates in. A validation fault
         * leaves the applied changes on info.
         */
        public void update(Farm.DisplayProtocolSettings info, Map<String, Object> changes) {

            for (Map.Entry<String, Object> entry : changes.entrySet()) {
                setMember(info, entry.getKey(), entry.getValue(), true);
            }
            validate(info);
        }

        @Override
        public Class<Farm.DisplayProtocolSettings> getDataObjectClass() {
            return Farm.DisplayProtocolSettings.class;
        }

        @Override
        public Farm.DisplayProtocolSettings create() {
            return new Farm.DisplayProtocolSettings();
        }

        @Override
        public void read(Farm.DisplayProtocolSettings info, DALEntityDefinition entity,
                DALObjectStore.DALPartialObject storeObject) {

            // The raw Set cast only retypes the entries for iteration. Each key is then matched
            // against the prefixed member names.
            for (Map.Entry<String, Object> entry :
                    (Set<Map.Entry<String, Object>>) (Set) entity.entrySet(storeObject)) {
                setMember(info, entry.getKey(), entry.getValue(), false);
            }
        }

        /**
         * Only members that the entity defines are written, so one util serves entities that lack
         * some attributes. Null fields are written as null and are not skipped.
         */
        @Override
        public void write(Farm.DisplayProtocolSettings info, DALEntityDefinition entity,
                DALObjectStore.DALPartialObject storeObject) {

            if (entity.getAttrDefn(cNameDefaultDisplayProtocol) != null) {
                entity.setInPartialObject(storeObject, cNameDefaultDisplayProtocol,
                        info.defaultDisplayProtocol);
            }
            if (entity.getAttrDefn(cNameAllowDisplayProtocolOverride) != null) {
                entity.setInPartialObject(storeObject, cNameAllowDisplayProtocolOverride,
                        info.allowDisplayProtocolOverride);
            }
            if (entity.getAttrDefn(cNameEnableHTMLAccess) != null) {
                entity.setInPartialObject(storeObject, cNameEnableHTMLAccess,
                        info.enableHTMLAccess);
            }
            if (entity.getAttrDefn(cNameEnableCollaboration) != null) {
                entity.setInPartialObject(storeObject, cNameEnableCollaboration,
                        info.enableCollaboration);
            }
            if (entity.getAttrDefn(cNameEnableGRIDvGPUs) != null) {
                entity.setInPartialObject(storeObject, cNameEnableGRIDvGPUs,
                        info.enableGRIDvGPUs);
            }
            if (entity.getAttrDefn(cNameVGPUGridProfile) != null) {
                entity.setInPartialObject(storeObject, cNameVGPUGridProfile,
                        info.vGPUGridProfile);
            }
        }

        /**
         * The cast only checks the type. A null value passes every branch and is returned as null.
         * Unknown or null keys fault, unlike setMember on a read.
         */
        @Override
        public Object checkForQuery(String key, Object value) {
            if (key == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (key.equals(cNameDefaultDisplayProtocol)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(key, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (key.equals(cNameAllowDisplayProtocolOverride)) {
                try {
                    return (Boolean) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(key, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (key.equals(cNameEnableHTMLAccess)) {
                try {
                    return (Boolean) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(key, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (key.equals(cNameEnableCollaboration)) {
                try {
                    return (Boolean) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(key, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (key.equals(cNameEnableGRIDvGPUs)) {
                try {
                    return (Boolean) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(key, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (key.equals(cNameVGPUGridProfile)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(key, String.class,
                            "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(key, "Invalid member name.");
            }
        }

        /**
         * Gives the declared value type per member. It must stay in step with the setters and
         * checkForQuery when a member is added.
         */
        @Override
        public Class<?> getClass(String key) {
            if (key == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (key.equals(cNameDefaultDisplayProtocol)) {
                return String.class;
            } else if (key.equals(cNameAllowDisplayProtocolOverride)) {
                return Boolean.class;
            } else if (key.equals(cNameEnableHTMLAccess)) {
                return Boolean.class;
            } else if (key.equals(cNameEnableCollaboration)) {
                return Boolean.class;
            } else if (key.equals(cNameEnableGRIDvGPUs)) {
                return Boolean.class;
            } else if (key.equals(cNameVGPUGridProfile)) {
                return String.class;
            } else {
                throw FaultUtil.createInvalidArgument(key, "Invalid member name.");
            }
        }

        /**
         * Runs only after update. read does not call it, so stored data is not re-checked here.
         */
        public void validate(Farm.DisplayProtocolSettings info) {

            // Null and the empty string are both accepted as "no protocol". Any other value must
            // be listed in DesktopConstants.DisplayProtocol.
            if (info.defaultDisplayProtocol != null && !"".equals(info.defaultDisplayProtocol) &&
                    !DesktopConstants.DisplayProtocol.contains(info.defaultDisplayProtocol)) {
                throw FaultUtil.createInvalidArgument(
                        cNameDefaultDisplayProtocol,
                        "Invalid value for member");
            }

            // Turning GRID vGPUs on requires a profile. When enableGRIDvGPUs is false or null, a
            // null profile is allowed.
            if (info.vGPUGridProfile == null &&
                    Boolean.TRUE.equals(info.enableGRIDvGPUs)) {
                throw FaultUtil.createInvalidArgument(
                        cNameVGPUGridProfile,
                        "A null value is invalid.");
            }
        }

        /**
         * A null side is treated as having every member null. So diff(null, x) reports each
         * non-null member of x. Every difference is reported as MODIFY, in member declaration
         * order.
         */
        @Override
        public List<ChangeDescription> diff(Farm.DisplayProtocolSettings left,
                Farm.DisplayProtocolSettings right) {

            List<ChangeDescription> result = new ArrayList<ChangeDescription>();

            String valueLeft = (left == null) ? null : left.defaultDisplayProtocol;
            String valueRight = (right == null) ? null : right.defaultDisplayProtocol;
            if (!DiffUtil.equals(valueLeft, valueRight))
                result.add(new ChangeDescription(cNameDefaultDisplayProtocol,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil
                                .objectToString(valueLeft), DiffUtil
                                .objectToString(valueRight)));
            Boolean valueLeftBool = (left == null) ? null : left.allowDisplayProtocolOverride;
            Boolean valueRightBool = (right == null) ? null : right.allowDisplayProtocolOverride;
            if (!DiffUtil.equals(valueLeftBool, valueRightBool))
                result.add(new ChangeDescription(cNameAllowDisplayProtocolOverride,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil
                                .objectToString(valueLeftBool), DiffUtil
                                .objectToString(valueRightBool)));
            valueLeftBool = (left == null) ? null : left.enableHTMLAccess;
            valueRightBool = (right == null) ? null : right.enableHTMLAccess;
            if (!DiffUtil.equals(valueLeftBool, valueRightBool))
                result.add(new ChangeDescription(cNameEnableHTMLAccess,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil
                                .objectToString(valueLeftBool), DiffUtil
                                .objectToString(valueRightBool)));
            valueLeftBool = (left == null) ? null : left.enableCollaboration;
            valueRightBool = (right == null) ? null : right.enableCollaboration;
            if (!DiffUtil.equals(valueLeftBool, valueRightBool))
                result.add(new ChangeDescription(cNameEnableCollaboration,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil
                                .objectToString(valueLeftBool), DiffUtil
                                .objectToString(valueRightBool)));
            valueLeftBool = (left == null) ? null : left.enableGRIDvGPUs;
            valueRightBool = (right == null) ? null : right.enableGRIDvGPUs;
            if (!DiffUtil.equals(valueLeftBool, valueRightBool))
                result.add(new ChangeDescription(cNameEnableGRIDvGPUs,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil
                                .objectToString(valueLeftBool), DiffUtil
                                .objectToString(valueRightBool)));
            valueLeft = (left == null) ? null : left.vGPUGridProfile;
            valueRight = (right == null) ? null : right.vGPUGridProfile;
            if (!DiffUtil.equals(valueLeft, valueRight))
                result.add(new ChangeDescription(cNameVGPUGridProfile,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil
                                .objectToString(valueLeft), DiffUtil
                                .objectToString(valueRight)));

            return result;
        }
    }


    /**
     * Handles Farm.MirageConfigurationOverrides, using the same name-prefix and read/update rules
     * as DisplayProtocolSettingsUtil.
     */
    public static class MirageConfigurationOverridesUtil implements
            ServerUtil<Farm.MirageConfigurationOverrides> {

        private final String prefix;
        private final String cNameOverrideGlobalSetting;
        private final String cNameEnabled;
        private final String cNameUrl;

        public static final boolean DEFAULT_OVERRIDE_GLOBAL_SETTING = false;

        public MirageConfigurationOverridesUtil() {
            this(null);
        }

        /**
         * Same prefix rule as above. For example, prefix "mirage" gives "mirage.url", and a null
         * prefix gives "url".
         */
        public MirageConfigurationOverridesUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            cNameOverrideGlobalSetting = this.prefix + "overrideGlobalSetting";
            cNameEnabled = this.prefix + "enabled";
            cNameUrl = this.prefix + "url";
        }

        public String getPrefix() {
            return prefix;
        }

        /**
         * Unlike the other setters, null is rejected here instead of clearing the field. This
         * applies on reads from the store as well as on updates.
         */
        public void setOverrideGlobalSetting(Farm.MirageConfigurationOverrides info,
                Object value) {

            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameOverrideGlobalSetting,
                        "A null value is invalid.");
            } else if (value instanceof Boolean) {
                info.overrideGlobalSetting = (Boolean) value;
            } else {
                throw FaultUtil.createInvalidType(cNameOverrideGlobalSetting,
                        Boolean.class,
                        "Invalid argument type for this member.");

            }
        }

        public void setEnabled(Farm.MirageConfigurationOverrides info,
                Object value) {

            if (value == null) {
                info.enabled = null;
            } else if (value instanceof Boolean) {
                info.enabled = (Boolean) value;
            } else {
                throw FaultUtil.createInvalidType(cNameEnabled,
                        Boolean.class,
                        "Invalid argument type for this member.");

            }
        }

        public void setUrl(Farm.MirageConfigurationOverrides info,
                Object value) {

            if (value == null) {
                info.url = null;
            } else if (value instanceof String) {
                info.url = (String) value;
            } else {
                throw FaultUtil.createInvalidType(cNameUrl,
                        String.class,
                        "Invalid argument type for this member.");

            }
        }

        /**
         * There are no read-only members here. Unknown names fault only on the update path and are
         * skipped on reads.
         */
        public void setMember(Farm.MirageConfigurationOverrides info, String key,
                Object value, boolean allUpdatableAttributes) {

            if (key == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (key.equals(cNameOverrideGlobalSetting)) {
                setOverrideGlobalSetting(info, value);
            } else if (key.equals(cNameEnabled)) {
                setEnabled(info, value);
            } else if (key.equals(cNameUrl)) {
                setUrl(info, value);
            } else if (allUpdatableAttributes) {
                throw FaultUtil.createInvalidArgument(key, "Invalid member name.");
            } else {
                // ignore unknown members on a read
            }
        }

        public void update(Farm.MirageConfigurationOverrides info,
                Map<String, Object> changes) {

            for (Map.Entry<String, Object> entry : changes.entrySet()) {
                setMember(info, entry.getKey(), entry.getValue(), true);
            }
            validate(info);
        }

        @Override
        public Class<Farm.MirageConfigurationOverrides> getDataObjectClass() {
            return Farm.MirageConfigurationOverrides.class;
        }

        @Override
        public Farm.MirageConfigurationOverrides create() {
            return new Farm.MirageConfigurationOverrides();
        }

        @Override
        public void read(Farm.MirageConfigurationOverrides info, DALEntityDefinition entity,
                DALObjectStore.DALPartialObject storeObject) {

            for (Map.Entry<String, Object> entry :
                    (Set<Map.Entry<String, Object>>) (Set) entity.entrySet(storeObject)) {
                setMember(info, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(Farm.MirageConfigurationOverrides info, DALEntityDefinition entity,
                DALObjectStore.DALPartialObject storeObject) {

            if (entity.getAttrDefn(cNameOverrideGlobalSetting) != null) {
                entity.setInPartialObject(storeObject, cNameOverrideGlobalSetting,
                        info.overrideGlobalSetting);
            }
            if (entity.getAttrDefn(cNameEnabled) != null) {
                entity.setInPartialObject(storeObject, cNameEnabled,
                        info.enabled);
            }
            if (entity.getAttrDefn(cNameUrl) != null) {
                entity.setInPartialObject(storeObject, cNameUrl,
                        info.url);
            }
        }

        /**
         * This member's value is unboxed to a primitive. The other members return the cast value,
         * so a null passes through as null for them.
         */
        @Override
        public Object checkForQuery(String key, Object value) {
            if (key == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (key.equals(cNameOverrideGlobalSetting)) {
                try {
                    return ((Boolean) value).booleanValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(key, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (key.equals(cNameEnabled)) {
                try {
                    return (Boolean) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(key, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (key.equals(cNameUrl)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(key, String.class,
                            "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(key, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String key) {
            if (key == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (key.equals(cNameOverrideGlobalSetting)) {
                return Boolean.class;
            } else if (key.equals(cNameEnabled)) {
                return Boolean.class;
            } else if (key.equals(cNameUrl)) {
                return String.class;        
            } else {
                throw FaultUtil.createInvalidArgument(key, "Invalid member name.");
            }
        }

        /**
         * Chained requirements: overriding the global setting requires enabled to be set, and
         * enabled true requires a url. enabled false with a null url is accepted.
         */
        public void validate(Farm.MirageConfigurationOverrides info) {

            if (info.enabled == null && info.overrideGlobalSetting)
                throw FaultUtil.createInvalidArgument(cNameEnabled,
                        "A null value is invalid.");

            if (info.url == null && Boolean.TRUE.equals(info.enabled))
                throw FaultUtil.createInvalidArgument(cNameUrl,
                        "A null value is invalid.");
        }

        /**
         * A null side counts as all members null. Changes are reported as MODIFY in the order
         * overrideGlobalSetting, enabled, url.
         */
        @Override
        public List<ChangeDescription> diff(Farm.MirageConfigurationOverrides left,
                Farm.MirageConfigurationOverrides right) {

            List<ChangeDescription> result = new ArrayList<ChangeDescription>();

            Boolean valueLeft = (left == null) ? null : left.overrideGlobalSetting;
            Boolean valueRight = (right == null) ? null : right.overrideGlobalSetting;
            if (!DiffUtil.equals(valueLeft, valueRight))
                result.add(new ChangeDescription(cNameOverrideGlobalSetting,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil
                                .objectToString(valueLeft), DiffUtil
                                .objectToString(valueRight)));

            valueLeft = (left == null) ? null : left.enabled;
            valueRight = (right == null) ? null : right.enabled;
            if (!DiffUtil.equals(valueLeft, valueRight))
                result.add(new ChangeDescription(cNameEnabled,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil
                                .objectToString(valueLeft), DiffUtil
                                .objectToString(valueRight)));

            String stringLeft = (left == null) ? null : left.url;
            String stringRight = (right == null) ? null : right.url;
            if (!DiffUtil.equals(stringLeft, stringRight))
                result.add(new ChangeDescription(cNameUrl,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil
                                .objectToString(stringLeft), DiffUtil
                                .objectToString(stringRight)));

            return result;
        }
    }


   /**
    * Server-side helper for reading, writing, querying and validating {@code Farm.FarmData}.
    */
   static class FarmDataUtil implements ServerUtil<Farm.FarmData> {
      // Each member is prefixed with this string. This string may be the empty string, but it will
      // never be null.
      private final String prefix;

      // Fully-qualified names of members (includes "prefix")
      private final String cNameName;
      private final String cNameDisplayName;
      private final String cNameAccessGroup;
      private final String cNameDescription;
      private final String cNameEnabled;
      private final String cNameDeleting;
      private final String cNameSettings;
      private final String cNameLbSettings;
      private final String cNameDesktop;
      private final String cNameDisplayProtocolSettings;
      private final String cNameServerErrorThreshold;
      private final String cNameMirageConfigurationOverrides;
      private final String cNameAppVolumesManagerGuid;

      /**
       * Default value for the "enabled" member.
       */
      public static final boolean DEFAULT_ENABLED = true;
      /**
       * Default value for the "deleting" member.
       */
      public static final boolean DEFAULT_DELETING = false;

      private final SessionSettingsUtil settingsUtil;
      private final LoadBalancingSettingsUtil lbSettingsUtil;
      private final DisplayProtocolSettingsUtil displayProtocolSettingsUtil;

      /**
       * Default value for the "serverErrorThreshold" member.
       */
      public static final int DEFAULT_SERVER_ERROR_THRESHOLD = 0;

      private final MirageConfigurationOverridesUtil mirageConfigurationOverridesUtil;

      /**
       * Constructs a {@code FarmDataUtil} with no member prefix.
       */
      public FarmDataUtil() {
         this(null);
      }

      /**
       * Constructs a {@code FarmDataUtil} with the given member prefix.
       *
       * @param parentPrefix
       *           the prefix for all members. This string may be null, in which case it is treated
       *           as the empty string.
       */
      public FarmDataUtil(String parentPrefix) {
         // A null parent prefix yields unprefixed names such as "name". A parent of "farm" yields
         // "farm.name", "farm.settings" and so on. Nested utilities receive the already-prefixed
         // complex member name as their parent.
         if (parentPrefix == null) {
            prefix = "";
         } else {
            prefix = parentPrefix + ".";
         }
         cNameName = prefix + "name";
         cNameDisplayName = prefix + "displayName";
         cNameAccessGroup = prefix + "accessGroup";
         cNameDescription = prefix + "description";
         cNameEnabled = prefix + "enabled";
         cNameDeleting = prefix + "deleting";
         cNameSettings = prefix + "settings";
         // Each nested utility is given the fully-qualified name of its parent member. Its own
         // members are therefore qualified under that name, and setMember, checkForQuery and
         // getClass route by that prefix.
         settingsUtil = new SessionSettingsUtil(cNameSettings);
         cNameLbSettings = prefix + "lbSettings";
         lbSettingsUtil = new LoadBalancingSettingsUtil(cNameLbSettings);
         cNameDesktop = prefix + "desktop";
         cNameDisplayProtocolSettings = prefix + "displayProtocolSettings";
         displayProtocolSettingsUtil = new DisplayProtocolSettingsUtil(cNameDisplayProtocolSettings);
         cNameServerErrorThreshold = prefix + "serverErrorThreshold";
         cNameMirageConfigurationOverrides = prefix + "mirageConfigurationOverrides";
         mirageConfigurationOverridesUtil =
                  new MirageConfigurationOverridesUtil(cNameMirageConfigurationOverrides);
         cNameAppVolumesManagerGuid = prefix + "appVolumesManagerGuid";
      }

      /**
       * Returns the member prefix including its trailing dot, or the empty string. Parent
       * utilities use it to route dotted sub-member names to this instance.
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Sets the value of the "name" member in the given {@code FarmData} object.
       *
       * @param data
       *           the value whose member is to be set
       * @param value
       *           a value for the "name" member
       */
      public void setName(Farm.FarmData data, Object value) {
         // Required members reject null with an invalid-argument fault. A value of the wrong type
         // gets an invalid-type fault instead, so callers can tell the two cases apart.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.");
         }
         if (value instanceof String) {
            data.name = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameName, String.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of the "displayName" member in the given {@code FarmData} object.
       *
       * @param data
       *           the value whose member is to be set
       * @param value
       *           a value for the "displayName" member
       */
      public void setDisplayName(Farm.FarmData data, Object value) {
         // Optional members accept null and store it, clearing any previous value.
         if (value == null) {
            data.displayName = null;
         } else if (value instanceof String) {
            data.displayName = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameDisplayName, String.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of the "accessGroup" member in the given {@code FarmData} object.
       *
       * @param data
       *           the value whose member is to be set
       * @param value
       *           a value for the "accessGroup" member
       */
      public void setAccessGroup(Farm.FarmData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameAccessGroup, "A null value is invalid.");
         }
         if (value instanceof AccessGroupId) {
            data.accessGroup = (AccessGroupId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameAccessGroup, AccessGroupId.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of the "description" member in the given {@code FarmData} object.
       *
       * @param data
       *           the value whose member is to be set
       * @param value
       *           a value for the "description" member
       */
      public void setDescription(Farm.FarmData data, Object value) {
         if (value == null) {
            data.description = null;
         } else if (value instanceof String) {
            data.description = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameDescription, String.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of the "enabled" member in the given {@code FarmData} object.
       *
       * @param data
       *           the value whose member is to be set
       * @param value
       *           a value for the "enabled" member
       */
      public void setEnabled(Farm.FarmData data, Object value) {
         if (value == null) {
            data.enabled = null;
         } else if (value instanceof Boolean) {
            data.enabled = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(cNameEnabled, Boolean.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of the "deleting" member in the given {@code FarmData} object.
       *
       * @param data
       *           the value whose member is to be set
       * @param value
       *           a value for the "deleting" member
       */
      public void setDeleting(Farm.FarmData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameDeleting, "A null value is invalid.");
         }
         if (value instanceof Boolean) {
            data.deleting = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(cNameDeleting, Boolean.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of the "settings" member in the given {@code FarmData} object.
       *
       * @param data
       *           the value whose member is to be set
       * @param value
       *           a value for the "settings" member
       */
      public void setSettings(Farm.FarmData data, Object value) {
         if (value == null) {
            data.settings = null;
         } else if (value instanceof Farm.SessionSettings) {
            data.settings = (Farm.SessionSettings) value;
         } else {
            throw FaultUtil.createInvalidType(cNameSettings, Farm.SessionSettings.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of the "lbSettings" member in the given {@code FarmData} object.
       *
       * @param data
       *           the value whose member is to be set
       * @param value
       *           a value for the "lbSettings" member
       */
      public void setLbSettings(Farm.FarmData data, Object value) {
         if (value == null) {
            data.lbSettings = null;
         } else if (value instanceof Farm.LoadBalancingSettings) {
            data.lbSettings = (Farm.LoadBalancingSettings) value;
         } else {
            throw FaultUtil.createInvalidType(cNameLbSettings, Farm.LoadBalancingSettings.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of the "desktop" member in the given {@code FarmData} object.
       *
       * @param data
       *           the value whose member is to be set
       * @param value
       *           a value for the "desktop" member
       */
      public void setDesktop(Farm.FarmData data, Object value) {
         if (value == null) {
            data.desktop = null;
         } else if (value instanceof DesktopId) {
            data.desktop = (DesktopId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameDesktop, DesktopId.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of the "displayProtocolSettings" member in the given {@code FarmData}
       * object.
       *
       * @param data
       *           the value whose member is to be set
       * @param value
       *           a value for the "displayProtocolSettings" member
       */
      public void setDisplayProtocolSettings(Farm.FarmData data, Object value) {
         if (value == null) {
            data.displayProtocolSettings = null;
         } else if (value instanceof Farm.DisplayProtocolSettings) {
            data.displayProtocolSettings = (Farm.DisplayProtocolSettings) value;
         } else {
            throw FaultUtil.createInvalidType(cNameDisplayProtocolSettings,
                     Farm.DisplayProtocolSettings.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of the "serverErrorThreshold" member in the given {@code FarmData} object.
       *
       * @param data
       *           the value whose member is to be set
       * @param value
       *           a value for the "serverErrorThreshold" member
       */
      public void setServerErrorThreshold(Farm.FarmData data, Object value) {
         if (value == null) {
            data.serverErrorThreshold = null;
         } else if (value instanceof Integer) {
            data.serverErrorThreshold = (Integer) value;
         } else {
            throw FaultUtil.createInvalidType(cNameServerErrorThreshold, Integer.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of the "mirageConfigurationOverrides" member in the given {@code FarmData}
       * object.
       *
       * @param data
       *           the value whose member is to be set
       * @param value
       *           a value for the "mirageConfigurationOverrides" member
       */
      public void setMirageConfigurationOverrides(Farm.FarmData data, Object value) {
         if (value == null) {
            data.mirageConfigurationOverrides = null;
         } else if (value instanceof Farm.MirageConfigurationOverrides) {
            data.mirageConfigurationOverrides = (Farm.MirageConfigurationOverrides) value;
         } else {
            throw FaultUtil.createInvalidType(cNameMirageConfigurationOverrides,
                     Farm.MirageConfigurationOverrides.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of the "appVolumesManagerGuid" member in the given {@code FarmData} object.
       *
       * @param data
       *           the value whose member is to be set
       * @param value
       *           a value for the "appVolumesManagerGuid" member
       */
      public void setAppVolumesManagerGuid(Farm.FarmData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameAppVolumesManagerGuid,
                     "A null value is invalid.");
         }
         if (value instanceof String) {
            data.appVolumesManagerGuid = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameAppVolumesManagerGuid, String.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of a member in {@code data} whose fully-qualified name is {@code memberName}
       * to {@code value}, delegating to the nested utilities for members of complex members.
       *
       * @param data
       *           the value whose member is to be set
       * @param memberName
       *           the fully-qualified name of the member to be set, including the prefix
       * @param value
       *           the value to set for {@code memberName}
       * @param readOnly
       *           if true, the call is an update: read-only members and unknown member names are
       *           rejected; if false, unknown member names are ignored
       */
      public void setMember(Farm.FarmData data, String memberName, Object value, boolean readOnly) {
         // A null name cannot be matched against any member. It is reported under the literal name
         // "null" so the fault still has a member label.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // Exact-name checks for a complex member come before the prefix checks for its
         // sub-members. That way, assigning the whole object is handled here, and only dotted
         // sub-member names reach the nested utility.
         if (memberName.equals(cNameName)) {
            // Name can be set when loading or creating, but an update may never change it.
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setName(data, value);
         } else if (memberName.equals(cNameDisplayName)) {
            setDisplayName(data, value);
         } else if (memberName.equals(cNameAccessGroup)) {
            setAccessGroup(data, value);
         } else if (memberName.equals(cNameDescription)) {
            setDescription(data, value);
         } else if (memberName.equals(cNameEnabled)) {
            setEnabled(data, value);
         } else if (memberName.equals(cNameDeleting)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setDeleting(data, value);
         } else if (memberName.equals(cNameSettings)) {
            setSettings(data, value);
         } else if (memberName.startsWith(settingsUtil.getPrefix())) {
            if (data.settings == null) {
               data.settings = new Farm.SessionSettings();
            }
            settingsUtil.setMember(data.settings, memberName, value, readOnly);
         } else if (memberName.equals(cNameLbSettings)) {
            setLbSettings(data, value);
         } else if (memberName.startsWith(lbSettingsUtil.getPrefix())) {
            if (data.lbSettings == null) {
               data.lbSettings = new Farm.LoadBalancingSettings();
            }
            lbSettingsUtil.setMember(data.lbSettings, memberName, value, readOnly);
         } else if (memberName.equals(cNameDesktop)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setDesktop(data, value);
         } else if (memberName.equals(cNameDisplayProtocolSettings)) {
            // The whole display protocol object cannot be replaced during an update because it
            // holds read-only fields. Individual sub-members are still routed to the nested
            // utility, which applies its own read-only rules.
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(memberName,
                        "Cannot update member with read-only fields.");
            }
            setDisplayProtocolSettings(data, value);
         } else if (memberName.startsWith(displayProtocolSettingsUtil.getPrefix())) {
            if (data.displayProtocolSettings == null) {
               data.displayProtocolSettings = new Farm.DisplayProtocolSettings();
            }
            displayProtocolSettingsUtil.setMember(data.displayProtocolSettings, memberName,
                     value, readOnly);
         } else if (memberName.equals(cNameServerErrorThreshold)) {
            setServerErrorThreshold(data, value);
         } else if (memberName.equals(cNameMirageConfigurationOverrides)) {
            setMirageConfigurationOverrides(data, value);
         } else if (memberName.startsWith(mirageConfigurationOverridesUtil.getPrefix())) {
            if (data.mirageConfigurationOverrides == null) {
               data.mirageConfigurationOverrides = new Farm.MirageConfigurationOverrides();
            }
            mirageConfigurationOverridesUtil.setMember(data.mirageConfigurationOverrides, memberName,
                     value, readOnly);
         } else if (memberName.equals(cNameAppVolumesManagerGuid)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setAppVolumesManagerGuid(data, value);
         } else if (readOnly) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Applies the given member values to {@code data} as an update and validates the result.
       */
      public void update(Farm.FarmData data, Map<String, Object> values) {
         // Members are applied one by one in map order, and validation runs only after all of them
         // are set. If a setter or validation throws, the earlier assignments remain on data.
         // Callers should apply updates to a copy if they need all-or-nothing behaviour.
         for (Map.Entry<String, Object> e : values.entrySet()) {
            setMember(data, e.getKey(), e.getValue(), true);
         }
         validate(data);
      }

      /**
       * {@inheritDoc}
       */
      @Override
      public Class<Farm.FarmData> getDataObjectClass() {
         return Farm.FarmData.class;
      }

      /**
       * {@inheritDoc}
       */
      @Override
      public Farm.FarmData create() {
         // Returns an empty data object whose members are all unset. Defaults such as
         // DEFAULT_ENABLED are not applied here.
         return new Farm.FarmData();
      }

      /**
       * {@inheritDoc}
       */
      @Override
      public void read(Farm.FarmData data, DALEntityDefinition defn,
               DALObjectStore.DALPartialObject partialObject)
      {
         // Stored attributes are applied with readOnly false. This lets read-only members such as
         // name, deleting, desktop and the volumes manager guid be populated from the store.
         for (Map.Entry<String, Object> e :
                  (Set<Map.Entry<String, Object>>) (Set) defn.entrySet(partialObject)) {
            setMember(data, e.getKey(), e.getValue(), false);
         }
      }

      /**
       * {@inheritDoc}
       */
      @Override
      public void write(Farm.FarmData data, DALEntityDefinition defn,
               DALObjectStore.DALPartialObject partialObject)
      {
         // Each simple member is written only when the entity definition declares an attribute
         // with its fully-qualified name. A null member value is still written when the attribute
         // exists.
         if (defn.getAttrDefn(cNameName) != null) {
            defn.setInPartialObject(partialObject, cNameName, data.name);
         }
         if (defn.getAttrDefn(cNameDisplayName) != null) {
            defn.setInPartialObject(partialObject, cNameDisplayName, data.displayName);
         }
         if (defn.getAttrDefn(cNameAccessGroup) != null) {
            defn.setInPartialObject(partialObject, cNameAccessGroup, data.accessGroup);
         }
         if (defn.getAttrDefn(cNameDescription) != null) {
            defn.setInPartialObject(partialObject, cNameDescription, data.description);
         }
         if (defn.getAttrDefn(cNameEnabled) != null) {
            defn.setInPartialObject(partialObject, cNameEnabled, data.enabled);
         }
         if (defn.getAttrDefn(cNameDeleting) != null) {
            defn.setInPartialObject(partialObject, cNameDeleting, data.deleting);
         }
         // A complex member is written only when it is non-null. When it is null, none of its
         // attributes are touched in the partial object, rather than being cleared.
         if (data.settings != null) {
            settingsUtil.write(data.settings, defn, partialObject);
         }
         if (data.lbSettings != null) {
            lbSettingsUtil.write(data.lbSettings, defn, partialObject);
         }
         if (defn.getAttrDefn(cNameDesktop) != null) {
            defn.setInPartialObject(partialObject, cNameDesktop, data.desktop);
         }
         if (data.displayProtocolSettings != null) {
            displayProtocolSettingsUtil.write(data.displayProtocolSettings, defn, partialObject);
         }
         if (defn.getAttrDefn(cNameServerErrorThreshold) != null) {
            defn.setInPartialObject(partialObject, cNameServerErrorThreshold,
                     data.serverErrorThreshold);
         }
         if (data.mirageConfigurationOverrides  != null) {
            mirageConfigurationOverridesUtil.write(data.mirageConfigurationOverrides, defn,
                     partialObject);
         }
         if (defn.getAttrDefn(cNameAppVolumesManagerGuid) != null) {
            defn.setInPartialObject(partialObject, cNameAppVolumesManagerGuid, data.appVolumesManagerGuid);
         }
      }

      /**
       * {@inheritDoc}
       */
      @Override
      public Object checkForQuery(String memberName, Object value) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameName)) {
            // A cast of null to a reference type succeeds, so a null query value for this member
            // is returned as null rather than rejected.
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                        "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameDisplayName)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                        "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameAccessGroup)) {
            try {
               return (AccessGroupId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, AccessGroupId.class,
                        "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameDescription)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                        "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameEnabled)) {
            try {
               return (Boolean) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class,
                        "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameDeleting)) {
            try {
               return (boolean) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class,
                        "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameSettings)) {
            // Complex members cannot be queried as a whole. Only their individual sub-members,
            // reached through the nested utility, are queryable.
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         } else if (memberName.startsWith(settingsUtil.getPrefix())) {
            return settingsUtil.checkForQuery(memberName, value);
         } else if (memberName.equals(cNameLbSettings)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         } else if (memberName.startsWith(lbSettingsUtil.getPrefix())) {
            return lbSettingsUtil.checkForQuery(memberName, value);
         } else if (memberName.equals(cNameDesktop)) {
            try {
               return (DesktopId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, DesktopId.class,
                        "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameDisplayProtocolSettings)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         } else if (memberName.startsWith(displayProtocolSettingsUtil.getPrefix())) {
                     return displayProtocolSettingsUtil.checkForQuery(memberName, value);
         } else if (memberName.equals(cNameServerErrorThreshold)) {
            try {
               return (Integer) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class,
                        "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameMirageConfigurationOverrides)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         } else if (memberName.startsWith(mirageConfigurationOverridesUtil.getPrefix())) {
            return mirageConfigurationOverridesUtil.checkForQuery(memberName, value);
         } else if (memberName.equals(cNameAppVolumesManagerGuid)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                        "Invalid argument type for this member.");
            }
         } else {
            // Unlike setMember, a query on an unknown member name is always rejected.
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * {@inheritDoc}
       */
      @Override
      public Class<?> getClass(String memberName) {
         // The type map here must stay in step with the setters and with checkForQuery. Each
         // member name resolves to the type its setter accepts.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameName)) {
            return String.class;
         } else if (memberName.equals(cNameDisplayName)) {
            return String.class;
         } else if (memberName.equals(cNameAccessGroup)) {
            return AccessGroupId.class;
         } else if (memberName.equals(cNameDescription)) {
            return String.class;
         } else if (memberName.equals(cNameEnabled)) {
            return Boolean.class;
         } else if (memberName.equals(cNameDeleting)) {
            return Boolean.class;
         } else if (memberName.equals(cNameSettings)) {
            return Farm.SessionSettings.class;
         } else if (memberName.startsWith(settingsUtil.getPrefix())) {
            return settingsUtil.getClass(memberName);
         } else if (memberName.equals(cNameLbSettings)) {
            return Farm.LoadBalancingSettings.class;
         } else if (memberName.startsWith(lbSettingsUtil.getPrefix())) {
            return lbSettingsUtil.getClass(memberName);
         } else if (memberName.equals(cNameDesktop)) {
            return DesktopId.class;
         } else if (memberName.equals(cNameDisplayProtocolSettings)) {
            return Farm.DisplayProtocolSettings.class;
         } else if (memberName.startsWith(displayProtocolSettingsUtil.getPrefix())) {
            return displayProtocolSettingsUtil.getClass(memberName);
         } else if (memberName.equals(cNameServerErrorThreshold)) {
            return Integer.class;
         } else if (memberName.equals(cNameMirageConfigurationOverrides)) {
            return Farm.MirageConfigurationOverrides.class;
         } else if (memberName.startsWith(mirageConfigurationOverridesUtil.getPrefix())) {
            return mirageConfigurationOverridesUtil.getClass(memberName);
         } else if (memberName.equals(cNameAppVolumesManagerGuid)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Validates the fields in {@code data}.
       *
       * @param data
       *           the value to be validated
       */
      public void validate(final Farm.FarmData data) {
         // Name must be 1 to 64 characters, each a letter, digit, underscore or hyphen, with
         // nothing else around them. For example "farm_01-a" passes, while "farm 01", "" and a
         // 65-character name fail.
         if (!Pattern.matches("[a-zA-Z0-9_-]{1,64}", data.name)) {
            throw FaultUtil.createInvalidArgument(cNameName, "Invalid value for member");
         }
         // Null and empty display names are allowed and skip the length check. Otherwise the value
         // must be 1 to 256 characters, and "." does not match line terminators, so a display name
         // containing a newline fails.
         if ((data.displayName != null) && (!"".equals(data.displayName))) {
            if (!Pattern.matches(".{1,256}", data.displayName)) {
               throw FaultUtil.createInvalidArgument(cNameDisplayName, "Invalid value for member");
            }
         }
         // Null and empty descriptions are allowed. The (?s) flag lets "." match newlines, so
         // multi-line text up to 1024 characters passes, while 1025 characters fail.
         if ((data.description != null) && (!"".equals(data.description))) {
            if (!Pattern.matches("(?s).{1,1024}", data.description)) {
               throw FaultUtil.createInvalidArgument(cNameDescription, "Invalid value for member");
            }
         }
         // Nested objects are validated by their own utility only when present, and absent nested
         // objects are not required.
         if (data.settings != null) {
            settingsUtil.validate(data.settings);
         }
         if (data.lbSettings != null) {
            lbSettingsUtil.validate(data.lbSettings);
         }
         if (data.displayProtocolSettings != null) {
            displayProtocolSettingsUtil.validate(data.displayProtocolSettings);
         }
         // Negative thresholds are rejected. Zero, which is also the default, is accepted, so a
         // value of 0 passes and -1 fails.
         if ((data.serverErrorThreshold != null) && (!"".equals(data.serverErrorThreshold))) {
            if (data.serverErrorThreshold < 0) {
               throw FaultUtil.createInvalidArgument(cNameServerErrorThreshold,
                                                     "Invalid value for member");
            }
         }
         if (data.mirageConfigurationOverrides != null) {
                  mirageConfigurationOverridesUtil.validate(data.mirageConfigurationOverrides);
         }
      }

      /**
       * Compares two FarmData field by field. A null object counts as one whose fields are all
       * null, so diffing against null reports every non-null field as a MODIFY. Nested settings
       * are passed to their own helpers, which add their own changes.
       */
      @Override
      public List<ChangeDescription> diff(FarmData o1, FarmData o2) {
         List<ChangeDescription> changed = new ArrayList<>();

         String name1 = (o1 == null ? null : o1.name);
         String name2 = (o2 == null ? null : o2.name);
         if (!DiffUtil.equals(name1, name2)) {
            changed.add(new ChangeDescription(
               cNameName,
               ChangeType.MODIFY,
               DiffUtil.objectToString(name1),
               DiffUtil.objectToString(name2)));
         }

         String displayName1 = (o1 == null ? null : o1.displayName);
         String displayName2 = (o2 == null ? null : o2.displayName);
         if (!DiffUtil.equals(displayName1, displayName2)) {
            changed.add(new ChangeDescription(
               cNameDisplayName,
               ChangeType.MODIFY,
               DiffUtil.objectToString(displayName1),
               DiffUtil.objectToString(displayName2)));
         }

         AccessGroupId accessGroup1 = (o1 == null ? null : o1.accessGroup);
         AccessGroupId accessGroup2 = (o2 == null ? null : o2.accessGroup);
         if (!DiffUtil.equals(accessGroup1, accessGroup2)) {
            changed.add(new ChangeDescription(
               cNameAccessGroup,
               ChangeType.MODIFY,
               DiffUtil.objectToString(accessGroup1),
               DiffUtil.objectToString(accessGroup2)));
         }

         String description1 = (o1 == null ? null : o1.description);
         String description2 = (o2 == null ? null : o2.description);
         if (!DiffUtil.equals(description1, description2)) {
            changed.add(new ChangeDescription(
               cNameDescription,
               ChangeType.MODIFY,
               DiffUtil.objectToString(description1),
               DiffUtil.objectToString(description2)));
         }

         Boolean enabled1 = (o1 == null ? null : o1.enabled);
         Boolean enabled2 = (o2 == null ? null : o2.enabled);
         if (!DiffUtil.equals(enabled1, enabled2)) {
            changed.add(new ChangeDescription(
               cNameEnabled,
               ChangeType.MODIFY,
               DiffUtil.objectToString(enabled1),
               DiffUtil.objectToString(enabled2)));
         }

         Boolean deleting1 = (o1 == null ? null : o1.deleting);
         Boolean deleting2 = (o2 == null ? null : o2.deleting);
         if (!DiffUtil.equals(deleting1, deleting2)) {
            changed.add(new ChangeDescription(
               cNameDeleting,
               ChangeType.MODIFY,
               DiffUtil.objectToString(deleting1),
               DiffUtil.objectToString(deleting2)));
         }

         // Nested objects are passed to their helper even when one or both sides are null, so that
         // helper must accept null arguments.
         SessionSettings settings1 = (o1 == null ? null : o1.settings);
         SessionSettings settings2 = (o2 == null ? null : o2.settings);
         changed.addAll(settingsUtil.diff(
            settings1,
            settings2));

         LoadBalancingSettings lbSettings1 = (o1 == null ? null : o1.lbSettings);
         LoadBalancingSettings lbSettings2 = (o2 == null ? null : o2.lbSettings);
         changed.addAll(lbSettingsUtil.diff(
            lbSettings1,
            lbSettings2));

         DesktopId desktop1 = (o1 == null ? null : o1.desktop);
         DesktopId desktop2 = (o2 == null ? null : o2.desktop);
         if (!DiffUtil.equals(desktop1, desktop2)) {
            changed.add(new ChangeDescription(
               cNameDesktop,
               ChangeType.MODIFY,
               DiffUtil.objectToString(desktop1),
               DiffUtil.objectToString(desktop2)));
         }

         DisplayProtocolSettings displayProtocolSettings1 = (o1 == null ? null
            : o1.displayProtocolSettings);
         DisplayProtocolSettings displayProtocolSettings2 = (o2 == null ? null
            : o2.displayProtocolSettings);
         changed.addAll(displayProtocolSettingsUtil.diff(
           displayProtocolSettings1,
           displayProtocolSettings2));

         Integer serverErrorThreshold1 = (o1 == null ? null : o1.serverErrorThreshold);
         Integer serverErrorThreshold2 = (o2 == null ? null : o2.serverErrorThreshold);
         if (!DiffUtil.equals(serverErrorThreshold1, serverErrorThreshold2)) {
            changed.add(new ChangeDescription(
               cNameServerErrorThreshold,
               ChangeType.MODIFY,
               DiffUtil.objectToString(serverErrorThreshold1),
               DiffUtil.objectToString(serverErrorThreshold2)));
         }

         MirageConfigurationOverrides mirageConfigurationOverrides1 = (o1 == null ? null
            : o1.mirageConfigurationOverrides);
         MirageConfigurationOverrides mirageConfigurationOverrides2 = (o2 == null ? null
            : o2.mirageConfigurationOverrides);
         changed.addAll(mirageConfigurationOverridesUtil.diff(
           mirageConfigurationOverrides1,
           mirageConfigurationOverrides2));

         String appVolumesManagerGuid1 = (o1 == null ? null : o1.appVolumesManagerGuid);
         String appVolumesManagerGuid2 = (o2 == null ? null : o2.appVolumesManagerGuid);
         if (!DiffUtil.equals(appVolumesManagerGuid1, appVolumesManagerGuid2)) {
            changed.add(new ChangeDescription(
               cNameAppVolumesManagerGuid,
               ChangeType.MODIFY,
               DiffUtil.objectToString(appVolumesManagerGuid1),
               DiffUtil.objectToString(appVolumesManagerGuid2)));
         }

         return changed;
      }
   }


   //
   // Inner class to handle the ManualFarmSpec object.
   //
   public static class ManualFarmSpecUtil implements ServerUtil<ManualFarmSpec> {

      // Prefix and full path names for primitive members.
      private final String prefix;
      private final String cNameRdsServers;

      public ManualFarmSpecUtil() {
         this(null);
      }

      // Builds the full path names below the given parent prefix.
      public ManualFarmSpecUtil(String prefix) {
         this.prefix = (prefix == null ? "" : prefix + ".");
         cNameRdsServers = this.prefix + "rdsServers";
      }

      // Prefix name for the object.
      public String getPrefix() {
         return prefix;
      }

      //
      // Member methods.
      //

      // Access method for member rdsServers.
      public List<RDSServerId> getRdsServers(ManualFarmSpec o) {
         List<RDSServerId> ret = new ArrayList<>();
         if (o.rdsServers == null) {
            return ret;
         }

         for (RDSServerId item : o.rdsServers) {
            ret.add(item);
         }

         return ret;
      }

      // Mutator method for member rdsServers.
      public void setRdsServers(ManualFarmSpec o, Object arg) {
         if (arg == null) {
            throw FaultUtil.createInvalidArgument(cNameRdsServers, "A null value is invalid.");
         }

         // Check first for type List<RDSServerId>.
         if (arg instanceof List<?>) {
            // Only the List type is checked here; its elements are not checked before they are
            // copied into the array.
            setRdsServers(o, (List<RDSServerId>) arg);
            return;
         }

         // Check then for type RDSServerId[].
         if (arg instanceof RDSServerId[]) {
            // The given array is stored as it is, not copied.
            o.rdsServers = (RDSServerId[])arg;
            return;
         }

         // Invalid argument type.
         throw FaultUtil.createInvalidType(cNameRdsServers,
                                           RDSServerId[].class,
                                           "Invalid argument type for this member.");
      }

      /**
       * An empty list is stored as null, the same as a null list. Together with getRdsServers this
       * means null and empty are not told apart.
       */
      public void setRdsServers(ManualFarmSpec o, List<RDSServerId> l) {
         if (l == null || l.isEmpty()) {
            o.rdsServers = null;
            return;
         }

         o.rdsServers = new RDSServerId[l.size()];
         // The counter is kept in a one-element array because the lambda can only capture
         // effectively final locals.
         final int[] i = {0};
         l.forEach(s -> o.rdsServers[i[0]++] = s);
      }

      // Mutate a single member.
      public void setMember(ManualFarmSpec o, String cName, Object arg, boolean isUpdate) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (cName.equals(cNameRdsServers)) { // A primitive member.
            setRdsServers(o, arg);
         } else if (isUpdate) {
            throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
         }
      }

      // Mutate the given object.
      public void update(ManualFarmSpec o, Map<String, Object> values) {
         // Set the value into the object.
         for (Map.Entry<String, Object> entry : values.entrySet()) {
            setMember(o, entry.getKey(), entry.getValue(), true);
         }

         validate(o);
      }

      //
      // Methods for ServerUtil interface.
      //

      @Override
      public Class<ManualFarmSpec> getDataObjectClass() {
         return ManualFarmSpec.class;
      }

      @Override
      public ManualFarmSpec create() {
         return new ManualFarmSpec();
      }

      @Override
      public List<ChangeDescription> diff(ManualFarmSpec o1, ManualFarmSpec o2) {
         return new ArrayList<>();
      }

      @Override
      public void read(ManualFarmSpec o, DALEntityDefinition d, DALPartialObject r) {
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) d.entrySet(r)) {
            setMember(o, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(ManualFarmSpec o, DALEntityDefinition d, DALPartialObject w) {
         // Write the rdsServers member.
         if (d.getAttrDefn(cNameRdsServers) != null) {
            d.setInPartialObject(w, cNameRdsServers, getRdsServers(o));
         }
      }

      @Override
      public Object checkForQuery(String cName, Object value) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // Check various member names and convert to internal format (if needed).
         if (cName.equals(cNameRdsServers)) {
            List<RDSServerId> ret = new ArrayList<>();
            if (value == null) {
               return ret;
            }
            try {
               for (RDSServerId item : (RDSServerId[])value) {
                  ret.add(item);
               }
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cName, RDSServerId[].class, "Invalid argument type for this member.");
            }

            return ret;
         }

         throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
      }

      @Override
      public Class<?> getClass(String cName) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // Check various member names and return their type.
         if (cName.equals(cNameRdsServers)) {
            return RDSServerId[].class;
         }

         throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
      }

      public void validate(ManualFarmSpec o) {
         // Put code to verify invariants here.
       }
   }


   //
   // Inner class to handle the FarmSpec object.
   //
   public static class FarmSpecUtil implements ServerUtil<FarmSpec> {

      // Instances of other utility classes that know how to handle nested
      // objects.
      private final FarmDataUtil dataUtil;
      private final AutomatedFarmSpecUtil automatedFarmSpecUtil;
      private final ManualFarmSpecUtil manualFarmSpecUtil;

      // Prefix and full path names for the type and data members.
      private final String prefix;
      private final String cNameType;
      private final String cNameData;

      // Full path names for complex members.
      private final String cNameAutomatedFarmSpec;
      private final String cNameManualFarmSpec;

      public FarmSpecUtil() {
         this(null);
      }

      // Builds the full path names and nested utilities below the given parent prefix.
      public FarmSpecUtil(String prefix) {
         this.prefix = (prefix == null ? "" : prefix + ".");
         cNameType = this.prefix + "type";
         cNameData = this.prefix + "data";
         dataUtil = new FarmDataUtil(cNameData);
         cNameAutomatedFarmSpec = this.prefix + "automatedFarmSpec";
         automatedFarmSpecUtil = new AutomatedFarmSpecUtil(cNameAutomatedFarmSpec);
         cNameManualFarmSpec = this.prefix + "manualFarmSpec";
         manualFarmSpecUtil = new ManualFarmSpecUtil(cNameManualFarmSpec);
      }

      // Prefix name for the object.
      public String getPrefix() {
         return prefix;
      }

      //
      // Member methods.
      //

      // Mutator method for member type.
      public void setType(FarmSpec o, Object arg) {
         if (arg == null) {
            throw FaultUtil.createInvalidArgument(cNameType, "A null value is invalid.");
         }

         // Check first for type String.
         if (arg instanceof String) {
            o.type = (String)arg;
            return;
         }

         // Invalid argument type.
         throw FaultUtil.createInvalidType(cNameType,
                                           String.class,
                                           "Invalid argument type for this member.");
      }

      // Mutator method for member data.
      public void setData(FarmSpec o, Object arg) {
         if (arg == null) {
            throw FaultUtil.createInvalidArgument(cNameData, "A null value is invalid.");
         }

         // Check first for type FarmData.
         if (arg instanceof FarmData) {
            o.data = (FarmData)arg;
            return;
         }

         // Invalid argument type.
         throw FaultUtil.createInvalidType(cNameData,
                                           FarmData.class,
                                           "Invalid argument type for this member.");
      }

      // Mutator method for member automatedFarmSpec.
      public void setAutomatedFarmSpec(FarmSpec o, Object arg) {
         if (arg == null) {
            o.automatedFarmSpec = null;
            return;
         }

         // Check first for type AutomatedFarmSpec.
         if (arg instanceof AutomatedFarmSpec) {
            o.automatedFarmSpec = (AutomatedFarmSpec)arg;
            return;
         }

         // Invalid argument type.
         throw FaultUtil.createInvalidType(cNameAutomatedFarmSpec,
                                           AutomatedFarmSpec.class,
                                           "Invalid argument type for this member.");
      }

      // Mutator method for member manualFarmSpec.
      public void setManualFarmSpec(FarmSpec o, Object arg) {
         if (arg == null) {
            o.manualFarmSpec = null;
            return;
         }

         // Check first for type ManualFarmSpec.
         if (arg instanceof ManualFarmSpec) {
            o.manualFarmSpec = (ManualFarmSpec)arg;
            return;
         }

         // Invalid argument type.
         throw FaultUtil.createInvalidType(cNameManualFarmSpec,
                                           ManualFarmSpec.class,
                                           "Invalid argument type for this member.");
      }

      // Mutate a single member.
      public void setMember(FarmSpec o, String cName, Object arg, boolean isUpdate) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (cName.equals(cNameType)) { // A primitive member.
            setType(o, arg);
         } else if (cName.equals(cNameData)) { // A complex member (update not allowed).
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update member with read-only fields.");
            }
            setData(o, arg);
         } else if (cName.startsWith(dataUtil.getPrefix())) {
            // Setting a nested member on a missing parent creates an empty parent first, so a
            // partial write such as "data.x" still has an object to land in.
            if (o.data == null) { // If a parent of the complex object is null, create it.
               o.data = new FarmData();
            }
            dataUtil.setMember(o.data, cName, arg, isUpdate);
         } else if (cName.equals(cNameAutomatedFarmSpec)) { // A complex member (update not allowed).
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update member with read-only fields.");
            }
            setAutomatedFarmSpec(o, arg);
         } else if (cName.startsWith(automatedFarmSpecUtil.getPrefix())) {
            if (o.automatedFarmSpec == null) { // If a parent of the complex object is null, create it.
               o.automatedFarmSpec = new AutomatedFarmSpec();
            }
            automatedFarmSpecUtil.setMember(o.automatedFarmSpec, cName, arg, isUpdate);
         } else if (cName.equals(cNameManualFarmSpec)) { // A complex member.
            setManualFarmSpec(o, arg);
         } else if (cName.startsWith(manualFarmSpecUtil.getPrefix())) {
            if (o.manualFarmSpec == null) { // If a parent of the complex object is null, create it.
               o.manualFarmSpec = new ManualFarmSpec();
            }
            manualFarmSpecUtil.setMember(o.manualFarmSpec, cName, arg, isUpdate);
         } else if (isUpdate) {
            throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
         }
      }

      // Mutate the given object.
      public void update(FarmSpec o, Map<String, Object> values) {
         // Set the value into the object.
         for (Map.Entry<String, Object> entry : values.entrySet()) {
            setMember(o, entry.getKey(), entry.getValue(), true);
         }

         validate(o);
      }

      //
      // Methods for ServerUtil interface.
      //

      @Override
      public Class<FarmSpec> getDataObjectClass() {
         return FarmSpec.class;
      }

      @Override
      public FarmSpec create() {
         return new FarmSpec();
      }

      @Override
      public List<ChangeDescription> diff(FarmSpec o1, FarmSpec o2) {
         List<ChangeDescription> changed = new ArrayList<>();

         String type1 = (o1 == null ? null : o1.type);
         String type2 = (o2 == null ? null : o2.type);
         if (!DiffUtil.equals(type1, type2)) {
            changed.add(new ChangeDescription(
               cNameType,
               ChangeType.MODIFY,
               DiffUtil.objectToString(type1),
               DiffUtil.objectToString(type2)));
         }

         FarmData data1 = (o1 == null ? null : o1.data);
         FarmData data2 = (o2 == null ? null : o2.data);
         changed.addAll(dataUtil.diff(
            data1,
            data2));

         AutomatedFarmSpec automatedFarmSpec1 = (o1 == null ? null : o1.automatedFarmSpec);
         AutomatedFarmSpec automatedFarmSpec2 = (o2 == null ? null : o2.automatedFarmSpec);
         changed.addAll(automatedFarmSpecUtil.diff(
            automatedFarmSpec1,
            automatedFarmSpec2));

         ManualFarmSpec manualFarmSpec1 = (o1 == null ? null : o1.manualFarmSpec);
         ManualFarmSpec manualFarmSpec2 = (o2 == null ? null : o2.manualFarmSpec);
         changed.addAll(manualFarmSpecUtil.diff(
            manualFarmSpec1,
            manualFarmSpec2));

         return changed;
      }

      @Override
      public void read(FarmSpec o, DALEntityDefinition d, DALPartialObject r) {
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) d.entrySet(r)) {
            setMember(o, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(FarmSpec o, DALEntityDefinition d, DALPartialObject w) {
         // Write the type member.
         if (d.getAttrDefn(cNameType) != null) {
            d.setInPartialObject(w, cNameType, o.type);
         }
         // Write the data member.
         if (o.data != null) {
            dataUtil.write(o.data, d, w);
         }
         // Write the automatedFarmSpec member.
         if (o.automatedFarmSpec != null) {
            automatedFarmSpecUtil.write(o.automatedFarmSpec, d, w);
         }
         // Write the manualFarmSpec member.
         if (o.manualFarmSpec != null) {
            manualFarmSpecUtil.write(o.manualFarmSpec, d, w);
         }
      }

      @Override
      public Object checkForQuery(String cName, Object value) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // Check various member names and convert to internal format (if needed).
         if (cName.equals(cNameType)) { // A primitive member.
            try {
               // A null value passes this cast and is returned as null.
               return (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cName, String.class, "Invalid argument type for this member.");
            }
         } else if (cName.equals(cNameData)) { // A complex member.
            throw FaultUtil.createInvalidArgument(cName, "Cannot query on complex member.");
         } else if (cName.startsWith(dataUtil.getPrefix())) {
            return dataUtil.checkForQuery(cName, value);
         } else if (cName.equals(cNameAutomatedFarmSpec)) { // A complex member.
            throw FaultUtil.createInvalidArgument(cName, "Cannot query on complex member.");
         } else if (cName.startsWith(automatedFarmSpecUtil.getPrefix())) {
            return automatedFarmSpecUtil.checkForQuery(cName, value);
         } else if (cName.equals(cNameManualFarmSpec)) { // A complex member.
            throw FaultUtil.createInvalidArgument(cName, "Cannot query on complex member.");
         } else if (cName.startsWith(manualFarmSpecUtil.getPrefix())) {
            return manualFarmSpecUtil.checkForQuery(cName, value);
         }

         throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
      }

      @Override
      public Class<?> getClass(String cName) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // Check various member names and return their type.
         if (cName.equals(cNameType)) { // A primitive member.
            return String.class;
         } else if (cName.equals(cNameData)) { // A complex member.
            return FarmData.class;
         } else if (cName.startsWith(dataUtil.getPrefix())) {
            return dataUtil.getClass(cName);
         } else if (cName.equals(cNameAutomatedFarmSpec)) { // A complex member.
            return AutomatedFarmSpec.class;
         } else if (cName.startsWith(automatedFarmSpecUtil.getPrefix())) {
            return automatedFarmSpecUtil.getClass(cName);
         } else if (cName.equals(cNameManualFarmSpec)) { // A complex member.
            return ManualFarmSpec.class;
         } else if (cName.startsWith(manualFarmSpecUtil.getPrefix())) {
            return manualFarmSpecUtil.getClass(cName);
         }

         throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
      }

      /**
       * Checked in this order: type must be one of the FarmConstants.Type values, then present
       * nested objects are validated, then the spec that matches the type must exist. A spec that
       * does not match the type is not rejected here.
       */
      public void validate(FarmSpec o) {
         // Check that type is among the enumerated strings.
         if (!FarmConstants.Type.contains(o.type)) {
            throw FaultUtil.createInvalidArgument(cNameType, "Invalid value for member");
         }
         // Check here the invariants of the data field.
         if (o.data != null) {
            dataUtil.validate(o.data);
         }
         // Check here the invariants of the automatedFarmSpec field.
         if (o.automatedFarmSpec != null) {
            automatedFarmSpecUtil.validate(o.automatedFarmSpec);
         }

         // Check the spec field is present if it is the specType.
         if (o.automatedFarmSpec == null && "AUTOMATED".equals(o.type)) {
            throw FaultUtil.createInvalidArgument(cNameAutomatedFarmSpec, "A null value is invalid.");
         }
         // Check here the invariants of the manualFarmSpec field.
         if (o.manualFarmSpec != null) {
            manualFarmSpecUtil.validate(o.manualFarmSpec);
         }

         // Check the spec field is present if it is the specType.
         if (o.manualFarmSpec == null && "MANUAL".equals(o.type)) {
            throw FaultUtil.createInvalidArgument(cNameManualFarmSpec, "A null value is invalid.");
         }
       }
   }

   public class FarmInfoUtil implements ServerUtil<Farm.FarmInfo> {

      // Checks member values and the rules that tie members together
      @SuppressWarnings("unused")
      public void validate(Farm.FarmInfo obj) {
         // Validate type
         if (!FarmConstants.Type.contains(obj.type))
            throw FaultUtil.createInvalidArgument(cNameType, "Invalid value for member");

         // An empty string passes the same as an absent source; any other non-null value must be
         // one of FarmConstants.Source.
         if (obj.source != null && !"".equals(obj.source) && !FarmConstants.Source.contains(obj.source))
            throw FaultUtil.createInvalidArgument(cNameSource, "Invalid value for member");

         // Only a null source is rejected for AUTOMATED farms, so an empty string still passes
         // this check.
         if (obj.source == null && "AUTOMATED".equals(obj.type))
            throw FaultUtil.createInvalidArgument(cNameSource, "A null value is invalid.");

         // An empty or null image source is accepted; only a non-empty value is checked against
         // FarmConstants.ImageSource.
         if (obj.imageSource != null && !"".equals(obj.imageSource) && !FarmConstants.ImageSource.contains(obj.imageSource))
            throw FaultUtil.createInvalidArgument(cNameImageSource, "Invalid value for member");

         // Nested data is validated only when present; a missing data member is not reported here.
         if (obj.data != null)
            dataUtil.validate(obj.data);

         if (obj.automatedFarmData != null)
            automatedFarmDataUtil.validate(obj.automatedFarmData);

         // This runs after the nested check, so an AUTOMATED farm with invalid automated data
         // fails on the nested rule, and one with none fails here.
         if (obj.automatedFarmData == null && "AUTOMATED".equals(obj.type))
            throw FaultUtil.createInvalidArgument(cNameAutomatedFarmData, "A null value is invalid.");
      }

      public FarmInfoUtil() {
         this(null);
      }

      /**
       * A null prefix yields bare member names; otherwise every name is the prefix plus a dot, so
       * "farm" gives "farm.type". Nested utils get this object's member name as their prefix, so
       * their names look like "farm.data.x".
       */
      public FarmInfoUtil(String prefix) {
         if (prefix == null)
            this.prefix = "";
         else
            this.prefix = prefix + '.';
            
         cNameId = this.prefix + "id";
         cNameType = this.prefix + "type";
         cNameSource = this.prefix + "source";
         cNameImageSource = this.prefix + "imageSource";
         cNameData = this.prefix + "data";
         // The nested util must be built after cNameData is set, because its prefix is that name.
         dataUtil = new FarmDataUtil(cNameData);
         cNameAutomatedFarmData = this.prefix + "automatedFarmData";
         // As with dataUtil, the nested prefix depends on cNameAutomatedFarmData being assigned
         // first.
         automatedFarmDataUtil = new AutomatedFarmDataUtil(cNameAutomatedFarmData);
         cNameRefId = this.prefix + "refId";
      }
      
      public String getPrefix() {
         return prefix;
      }
            
      // Sets values without running validation checks
      public void setId(Farm.FarmInfo obj, Object val) {
         // Id is required; null is rejected here rather than left for validate.
         if (val == null)
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         
         try {
            // Only the cast is checked; the value is stored without any further check.
            obj.id = (com.vmware.vdi.vlsi.binding.vdi.entity.FarmId) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameId, com.vmware.vdi.vlsi.binding.vdi.entity.FarmId.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setType(Farm.FarmInfo obj, Object val) {
         if (val == null)
            throw FaultUtil.createInvalidArgument(cNameType, "A null value is invalid.");
         
         try {
            obj.type = (java.lang.String) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameType, java.lang.String.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setSource(Farm.FarmInfo obj, Object val) {
         // A null source clears the member; only validate decides whether that is allowed for the
         // farm type.
         if (val == null)
            obj.source = null;
         else
         try {
            obj.source = (java.lang.String) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameSource, java.lang.String.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setImageSource(Farm.FarmInfo obj, Object val) {
         if (val == null)
            obj.imageSource = null;
         else
         try {
            obj.imageSource = (java.lang.String) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameImageSource, java.lang.String.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setData(Farm.FarmInfo obj, Object val) {
         if (val == null)
            throw FaultUtil.createInvalidArgument(cNameData, "A null value is invalid.");
         
         try {
            obj.data = (Farm.FarmData) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameData, Farm.FarmData.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setAutomatedFarmData(Farm.FarmInfo obj, Object val) {
         if (val == null)
            obj.automatedFarmData = null;
         else
         try {
            obj.automatedFarmData = (Farm.AutomatedFarmData) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameAutomatedFarmData, Farm.AutomatedFarmData.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setRefId(Farm.FarmInfo obj, Object val) {
         if (val == null)
            obj.refId = null;
         else
         try {
            obj.refId = (java.lang.String) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameRefId, java.lang.String.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets the value of one member by its attribute name; read-only members are rejected when withValidation is set
      public void setMember(Farm.FarmInfo obj, String mName, Object mVal, boolean withValidation) {
         // A null name can never match, so it is rejected up front with the literal "null" as the
         // member name.
         if (mName == null)
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");

                  // Exact names are tested before the nested prefixes. Because a nested prefix is
                  // a member name plus a dot, "data" itself never matches the "data." prefix
                  // branch.
                  if (mName.equals(cNameId)) {
            // With validation on, every top-level member here is read-only, so an update can only
            // change fields inside nested objects.
            if (withValidation)
               throw FaultUtil.createInvalidArgument(mName, "Cannot update read-only member.");
            setId(obj, mVal);
         } else if (mName.equals(cNameType)) {
            if (withValidation)
               throw FaultUtil.createInvalidArgument(mName, "Cannot update read-only member.");
            setType(obj, mVal);
         } else if (mName.equals(cNameSource)) {
            if (withValidation)
               throw FaultUtil.createInvalidArgument(mName, "Cannot update read-only member.");
            setSource(obj, mVal);
         } else if (mName.equals(cNameImageSource)) {
            if (withValidation)
               throw FaultUtil.createInvalidArgument(mName, "Cannot update read-only member.");
            setImageSource(obj, mVal);
         } else if (mName.equals(cNameData)) {
            // The whole nested object cannot be replaced during an update, but its individual
            // fields may be, through the prefix branch below.
            if (withValidation)
               throw FaultUtil.createInvalidArgument(mName, "Cannot update member with read-only fields.");
            setData(obj, mVal);
         } else if (mName.startsWith(dataUtil.getPrefix())) {
            // A nested object is created on first use so a flat attribute such as "data.x" can be
            // loaded without a prior "data" entry.
            if (obj.data == null)
               obj.data = new Farm.FarmData();
            dataUtil.setMember(obj.data, mName, mVal, withValidation);
         } else if (mName.equals(cNameAutomatedFarmData)) {
            if (withValidation)
               throw FaultUtil.createInvalidArgument(mName, "Cannot update member with read-only fields.");
            setAutomatedFarmData(obj, mVal);
         } else if (mName.startsWith(automatedFarmDataUtil.getPrefix())) {
            if (obj.automatedFarmData == null)
               obj.automatedFarmData = new Farm.AutomatedFarmData();
            automatedFarmDataUtil.setMember(obj.automatedFarmData, mName, mVal, withValidation);
         } else if (mName.equals(cNameRefId)) {
            if (withValidation)
               throw FaultUtil.createInvalidArgument(mName, "Cannot update read-only member.");
            setRefId(obj, mVal);
         } else if (withValidation)
            throw FaultUtil.createInvalidArgument(mName, "Invalid member name.");
      }

      // Updates this object from a map of fields and values
      public void update(Farm.FarmInfo obj, Map<String, Object> fields) {
         // Fields are applied in the map's iteration order; a failure partway leaves earlier
         // fields already set on obj.
         for (Map.Entry<String, Object> nvp : fields.entrySet()) {
            setMember(obj, nvp.getKey(), nvp.getValue(), true);
         }
         
         // Always validate after the update
         validate(obj);
      }
            
      public Class<Farm.FarmInfo> getDataObjectClass() {
         return Farm.FarmInfo.class;
      }
      
      public Farm.FarmInfo create() {
         return new Farm.FarmInfo();
      }

      /**
       * Stored attributes are applied without validation, so read-only members can be filled and
       * unknown attributes are skipped.
       */
      public void read(Farm.FarmInfo obj, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject poData) {
         // Iterate over the set attributes and set the values of this object from the partial object.         
         for (Map.Entry nvp : (Set<Map.Entry>) (Set) entityDef.entrySet(poData)) {
            setMember(obj, (String) nvp.getKey(), nvp.getValue(), false);
         }
      }

      /**
       * Each scalar is written only when the entity definition declares that attribute. Id is
       * never written.
       */
      public void write(Farm.FarmInfo obj, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject poData) {
         if (entityDef.getAttrDefn (cNameType) != null)
            entityDef.setInPartialObject (poData, cNameType, obj.type);
         if (entityDef.getAttrDefn (cNameSource) != null)
            entityDef.setInPartialObject (poData, cNameSource, obj.source);
         if (entityDef.getAttrDefn (cNameImageSource) != null)
            entityDef.setInPartialObject (poData, cNameImageSource, obj.imageSource);
         // A null nested object writes nothing, so its stored attributes are left as they are in
         // the partial object.
         if (obj.data != null) {
            dataUtil.write(obj.data, entityDef, poData);
         }
         if (obj.automatedFarmData != null) {
            automatedFarmDataUtil.write(obj.automatedFarmData, entityDef, poData);
         }
         if (entityDef.getAttrDefn (cNameRefId) != null)
            entityDef.setInPartialObject (poData, cNameRefId, obj.refId);
      }
      
      /**
       * Returns the value cast to the member's type so it can be used in a query, or throws for
       * unknown names and wrong types.
       */
      public Object checkForQuery(String name, Object value)
      {
         if (name == null)
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");

         if (name.equals(cNameId))
         {
            try 
            {
               // A null value passes the cast, so querying for null is allowed.
               return (com.vmware.vdi.vlsi.binding.vdi.entity.FarmId) value;
            } 
            catch (ClassCastException ex) 
            {
               throw FaultUtil.createInvalidType (name, com.vmware.vdi.vlsi.binding.vdi.entity.FarmId.class, "Invalid argument type for this member.");
            }
         }

         if (name.equals(cNameType))
         {
            try 
            {
               return (java.lang.String) value;
            } 
            catch (ClassCastException ex) 
            {
               throw FaultUtil.createInvalidType (name, java.lang.String.class, "Invalid argument type for this member.");
            }
         }

         if (name.equals(cNameSource))
         {
            try 
            {
               return (java.lang.String) value;
            } 
            catch (ClassCastException ex) 
            {
               throw FaultUtil.createInvalidType (name, java.lang.String.class, "Invalid argument type for this member.");
            }
         }

         if (name.equals(cNameImageSource))
         {
            try 
            {
               return (java.lang.String) value;
            } 
            catch (ClassCastException ex) 
            {
               throw FaultUtil.createInvalidType (name, java.lang.String.class, "Invalid argument type for this member.");
            }
         }

         // Whole nested objects cannot be queried, only their individual fields through the prefix
         // branch.
         if (name.equals(cNameData))
         {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         }
         
         if (name.startsWith(dataUtil.getPrefix()))
         {
            return dataUtil.checkForQuery(name, value);
         }

         if (name.equals(cNameAutomatedFarmData))
         {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         }
         
         if (name.startsWith(automatedFarmDataUtil.getPrefix()))
         {
            return automatedFarmDataUtil.checkForQuery(name, value);
         }

         if (name.equals(cNameRefId))
         {
            try 
            {
               return (java.lang.String) value;
            } 
            catch (ClassCastException ex) 
            {
               throw FaultUtil.createInvalidType (name, java.lang.String.class, "Invalid argument type for this member.");
            }
         }

         // Unlike setMember, unknown names always fail here, whatever the caller.
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /**
       * Gives the declared type of a member by its full name, asking nested utils for their own
       * fields.
       */
      public Class<?> getClass(String mName)
      {
         if (mName == null)
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      
         if (mName.equals(cNameId))
            return com.vmware.vdi.vlsi.binding.vdi.entity.FarmId.class;

         if (mName.equals(cNameType))
            return java.lang.String.class;

         if (mName.equals(cNameSource))
            return java.lang.String.class;

         if (mName.equals(cNameImageSource))
            return java.lang.String.class;

         if (mName.equals(cNameData))
            return Farm.FarmData.class;
         
         if (mName.startsWith(dataUtil.getPrefix()))
            return dataUtil.getClass(mName);

         if (mName.equals(cNameAutomatedFarmData))
            return Farm.AutomatedFarmData.class;
         
         if (mName.startsWith(automatedFarmDataUtil.getPrefix()))
            return automatedFarmDataUtil.getClass(mName);

         if (mName.equals(cNameRefId))
            return java.lang.String.class;

         throw FaultUtil.createInvalidArgument(mName, "Invalid member name.");
      }

      /**
       * Either argument may be null; a null side is treated as having all members null, so
       * diff(null, x) lists every non-null member of x.
       */
      public List<ChangeDescription> diff(Farm.FarmInfo one, Farm.FarmInfo two) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         com.vmware.vdi.vlsi.binding.vdi.entity.FarmId oneId = (one == null) ? null : one.id;
         com.vmware.vdi.vlsi.binding.vdi.entity.FarmId twoId = (two == null) ? null : two.id;
         // Each top-level scalar that differs adds one MODIFY entry carrying both values as text.
         if (!(DiffUtil.equals(oneId, twoId)))
         {
            changes.add(new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oneId), DiffUtil.objectToString(twoId)));
         }

         String oneType = (one == null) ? null : one.type;
         String twoType = (two == null) ? null : two.type;
         if (!(DiffUtil.equals(oneType, twoType)))
         {
            changes.add(new ChangeDescription(cNameType, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oneType), DiffUtil.objectToString(twoType)));
         }

         String oneSource = (one == null) ? null : one.source;
         String twoSource = (two == null) ? null : two.source;
         if (!(DiffUtil.equals(oneSource, twoSource)))
         {
            changes.add(new ChangeDescription(cNameSource, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oneSource), DiffUtil.objectToString(twoSource)));
         }

         String oneImageSource = (one == null) ? null : one.imageSource;
         String twoImageSource = (two == null) ? null : two.imageSource;
         if (!(DiffUtil.equals(oneImageSource, twoImageSource)))
         {
            changes.add(new ChangeDescription(cNameImageSource, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oneImageSource), DiffUtil.objectToString(twoImageSource)));
         }

         Farm.FarmData oneData = (one == null) ? null : one.data;
         Farm.FarmData twoData = (two == null) ? null : two.data;
         // Nested changes come from the nested util and are appended in member order, after the
         // scalar members listed above.
         changes.addAll(dataUtil.diff(oneData, twoData));

         Farm.AutomatedFarmData oneAutomatedFarmData = (one == null) ? null : one.automatedFarmData;
         Farm.AutomatedFarmData twoAutomatedFarmData = (two == null) ? null : two.automatedFarmData;
         changes.addAll(automatedFarmDataUtil.diff(oneAutomatedFarmData, twoAutomatedFarmData));

         String oneRefId = (one == null) ? null : one.refId;
         String twoRefId = (two == null) ? null : two.refId;
         if (!(DiffUtil.equals(oneRefId, twoRefId)))
         {
            changes.add(new ChangeDescription(cNameRefId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oneRefId), DiffUtil.objectToString(twoRefId)));
         }

         return changes;
      }
              
      // Attribute names
      
      private final FarmDataUtil dataUtil;
      private final AutomatedFarmDataUtil automatedFarmDataUtil;

      private final String prefix;
      
      private final String cNameId;
      private final String cNameType;
      private final String cNameSource;
      private final String cNameImageSource;
      private final String cNameData;
      private final String cNameAutomatedFarmData;
      private final String cNameRefId;
   }

   
   /**
    * Builds full attribute names for summary data. Only setters for some members are present, so
    * the remaining names are held but not used by any code in this class.
    */
   public class FarmSummaryDataUtil implements ServerUtil<Farm.FarmSummaryData> {

      public FarmSummaryDataUtil() {
         this(null);
      }

      /**
       * Same prefix rule as FarmInfoUtil: null gives bare names, otherwise the prefix plus a dot.
       */
      public FarmSummaryDataUtil(String prefix) {
         if (prefix == null)
            this.prefix = "";
         else
            this.prefix = prefix + '.';
            
         cNameType = this.prefix + "type";
         cNameSource = this.prefix + "source";
         cNameImageSource = this.prefix + "imageSource";
         cNameName = this.prefix + "name";
         cNameDisplayName = this.prefix + "displayName";
         cNameDescription = this.prefix + "description";
         cNameAccessGroup = this.prefix + "accessGroup";
         cNameAccessGroupName = this.prefix + "accessGroupName";
         cNameEnabled = this.prefix + "enabled";
         cNameProvisioningEnabled = this.prefix + "provisioningEnabled";
         cNameDeleting = this.prefix + "deleting";
         cNameDesktop = this.prefix + "desktop";
         cNameDesktopName = this.prefix + "desktopName";
         cNameRdsServerCount = this.prefix + "rdsServerCount";
         cNameApplicationCount = this.prefix + "applicationCount";
         cNameMaxSessionsType = this.prefix + "maxSessionsType";
         cNameMaximumNumberOfSessions = this.prefix + "maximumNumberOfSessions";
         cNameAppVolumesManagerGuid = this.prefix + "appVolumesManagerGuid";
      }
      
      public String getPrefix() {
         return prefix;
      }
            
      // Sets values without running validation checks
      public void setType(Farm.FarmSummaryData obj, Object val) {
         if (val == null)
            throw FaultUtil.createInvalidArgument(cNameType, "A null value is invalid.");
         
         try {
            obj.type = (java.lang.String) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameType, java.lang.String.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setSource(Farm.FarmSummaryData obj, Object val) {
         if (val == null)
            obj.source = null;
         else
         try {
            obj.source = (java.lang.String) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameSource, java.lang.String.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setImageSource(Farm.FarmSummaryData obj, Object val) {
         if (val == null)
            obj.imageSource = null;
         else
         try {
            obj.imageSource = (java.lang.String) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameImageSource, java.lang.String.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setName(Farm.FarmSummaryData obj, Object val) {
         if (val == null)
            throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.");
         
         try {
            obj.name = (java.lang.String) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameName, java.lang.String.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setDisplayName(Farm.FarmSummaryData obj, Object val) {
         if (val == null)
            throw FaultUtil.createInvalidArgument(cNameDisplayName, "A null value is invalid.");
         
         try {
            obj.displayName = (java.lang.String) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameDisplayName, java.lang.String.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setDescription(Farm.FarmSummaryData obj, Object val) {
         // Description is optional, so null clears it instead of failing.
         if (val == null)
            obj.description = null;
         else
         try {
            obj.description = (java.lang.String) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameDescription, java.lang.String.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setAccessGroup(Farm.FarmSummaryData obj, Object val) {
         if (val == null)
            throw FaultUtil.createInvalidArgument(cNameAccessGroup, "A null value is invalid.");
         
         try {
            obj.accessGroup = (com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameAccessGroup, com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setAccessGroupName(Farm.FarmSummaryData obj, Object val) {
         if (val == null)
            throw FaultUtil.createInvalidArgument(cNameAccessGroupName, "A null value is invalid.");
         
         try {
            obj.accessGroupName = (java.lang.String) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameAccessGroupName, java.lang.String.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setEnabled(Farm.FarmSummaryData obj, Object val) {
         // Boolean flags reject null, so they can never be left unset by this setter.
         if (val == null)
            throw FaultUtil.createInvalidArgument(cNameEnabled, "A null value is invalid.");
         
         try {
            // Only a Boolean passes the cast; a string such as "true" fails with an invalid-type
            // error.
            obj.enabled = (java.lang.Boolean) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameEnabled, java.lang.Boolean.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setProvisioningEnabled(Farm.FarmSummaryData obj, Object val) {
         if (val == null)
            throw FaultUtil.createInvalidArgument(cNameProvisioningEnabled, "A null value is invalid.");
         
         try {
            obj.provisioningEnabled = (java.lang.Boolean) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameProvisioningEnabled, java.lang.Boolean.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setDeleting(Farm.FarmSummaryData obj, Object val) {
         if (val == null)
            throw FaultUtil.createInvalidArgument(cNameDeleting, "A null value is invalid.");
         
         try {
            obj.deleting = (java.lang.Boolean) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameDeleting, java.lang.Boolean.class, "Invalid argument type for this member.");
         }
      }
      
      private final String prefix;
      
      private final String cNameType;
      private final String cNameSource;
      private final String cNameImageSource;
      private final String cNameName;
      private final String cNameDisplayName;
      private final String cNameDescription;
      private final String cNameAccessGroup;
      private final String cNameAccessGroupName;
      private final String cNameEnabled;
      private final String cNameProvisioningEnabled;
      private final String cNameDeleting;
      private final String cNameDesktop;
      private final String cNameDesktopName;
      private final String cNameRdsServerCount;
      private final String cNameApplicationCount;
      private final String cNameMaxSessionsType;
      private final String cNameMaximumNumberOfSessions;
      private final String cNameAppVolumesManagerGuid;
      
      /**
       * The session limit type used when none is given.
       */
      public static final String DEFAULT_MAX_SESSIONS_TYPE = "LIMITED";
      
      /**
       * Sets the specified member of the specified Farm.FarmSummaryData object to the specified value.
       * @param data Object
       * @param value Object
       */
      public void setDesktop(Farm.FarmSummaryData data, Object value) {
                 
         // Null clears the desktop reference. Any non-null value must be a DesktopId, and a
         // subclass instance is also accepted by instanceof.
         if (value == null) {
            data.desktop = null;
         } else if (value instanceof DesktopId) {
            data.desktop = (DesktopId) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameDesktop, DesktopId.class, "Invalid argument type for this member.");
         }
      }
      
      /**
       * Sets the specified member of the specified Farm.FarmSummaryData object to the specified value.
       * @param data Object
       * @param value Object
       */
      public void setDesktopName(Farm.FarmSummaryData data, Object value) {
                 
         if (value == null) {
            data.desktopName = null;
         } else if (value instanceof String) {
            data.desktopName = (String) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameDesktopName, String.class, "Invalid argument type for this member.");
         }
      }
      
      /**
       * Sets the specified member of the specified Farm.FarmSummaryData object to the specified value.
       * @param data Object
       * @param value Object
       */
      public void setRdsServerCount(Farm.FarmSummaryData data, Object value) {
         
         // This member rejects null with an invalid-argument fault before the type check. So a
         // null and a wrong-typed value give different fault kinds.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameRdsServerCount, "A null value is invalid.");
         }

         if (value instanceof Integer) {
            data.rdsServerCount = (Integer) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameRdsServerCount, Integer.class, "Invalid argument type for this member.");
         }
      }
      
      /**
       * Sets the specified member of the specified Farm.FarmSummaryData object to the specified value.
       * @param data Object
       * @param value Object
       */
      public void setApplicationCount(Farm.FarmSummaryData data, Object value) {
         
         // Null is rejected here, as it is for rdsServerCount.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameApplicationCount, "A null value is invalid.");
         }

         if (value instanceof Integer) {
            data.applicationCount = (Integer) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameApplicationCount, Integer.class, "Invalid argument type for this member.");
         }
      }
      
      /**
       * Sets the specified member of the specified Farm.FarmSummaryData object to the specified value.
       * @param data Object
       * @param value Object
       */
      public void setMaxSessionsType(Farm.FarmSummaryData data, Object value) {
         
         // Null is rejected in the setter. An unrecognised string is accepted here and only caught
         // later by validate().
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameMaxSessionsType, "A null value is invalid.");
         }

         if (value instanceof String) {
            data.maxSessionsType = (String) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameMaxSessionsType, String.class, "Invalid argument type for this member.");
         }
      }
      
      /**
       * Sets the specified member of the specified Farm.FarmSummaryData object to the specified value.
       * @param data Object
       * @param value Object
       */
      public void setMaximumNumberOfSessions(Farm.FarmSummaryData data, Object value) {
                 
         // Null is allowed here. Whether null is acceptable depends on maxSessionsType and is
         // decided in validate().
         if (value == null) {
            data.maximumNumberOfSessions = null;
         } else if (value instanceof Long) {
            data.maximumNumberOfSessions = (Long) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameMaximumNumberOfSessions, Long.class, "Invalid argument type for this member.");
         }
      }
      
      /**
       * Sets the specified member of the specified Farm.FarmSummaryData object to the specified value.
       * @param data Object
       * @param value Object
       */
      public void setAppVolumesManagerGuid(Farm.FarmSummaryData data, Object value) {
         
         // Null is rejected. No format check is made on the string.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameAppVolumesManagerGuid, "A null value is invalid.");
         }

         if (value instanceof String) {
            data.appVolumesManagerGuid = (String) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameAppVolumesManagerGuid, String.class, "Invalid argument type for this member.");
         }
      }
      
      /**
       * Sets the specified member of the specified Farm.FarmSummaryData object to the specified value.
       * @param data Object
       * @param name String
       * @param value Object
       * @param checkReadOnly boolean
       */
      public void setMember(Farm.FarmSummaryData data, String name, Object value, boolean checkReadOnly) {
         
         // When checkReadOnly is true, every known member is rejected as read-only, so no change
         // to this summary can come through this path. When it is false, any known member is set,
         // and an unknown name is silently ignored instead of raising a fault.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameType)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setType(data, value);
         } else if (name.equals(this.cNameSource)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setSource(data, value);
         } else if (name.equals(this.cNameImageSource)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setImageSource(data, value);
         } else if (name.equals(this.cNameName)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setName(data, value);
         } else if (name.equals(this.cNameDisplayName)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setDisplayName(data, value);
         } else if (name.equals(this.cNameDescription)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setDescription(data, value);
         } else if (name.equals(this.cNameAccessGroup)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setAccessGroup(data, value);
         } else if (name.equals(this.cNameAccessGroupName)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setAccessGroupName(data, value);
         } else if (name.equals(this.cNameEnabled)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setEnabled(data, value);
         } else if (name.equals(this.cNameProvisioningEnabled)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setProvisioningEnabled(data, value);
         } else if (name.equals(this.cNameDeleting)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setDeleting(data, value);
         } else if (name.equals(this.cNameDesktop)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setDesktop(data, value);
         } else if (name.equals(this.cNameDesktopName)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setDesktopName(data, value);
         } else if (name.equals(this.cNameRdsServerCount)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setRdsServerCount(data, value);
         } else if (name.equals(this.cNameApplicationCount)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setApplicationCount(data, value);
         } else if (name.equals(this.cNameMaxSessionsType)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setMaxSessionsType(data, value);
         } else if (name.equals(this.cNameMaximumNumberOfSessions)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setMaximumNumberOfSessions(data, value);
         } else if (name.equals(this.cNameAppVolumesManagerGuid)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setAppVolumesManagerGuid(data, value);
         } else if (checkReadOnly) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }
      
      /**
       * Updates the specified Farm.FarmSummaryData object with the specified map of member names and values.
       * @param data Object
       * @param changes map of member names and values indicating the changes to apply.
       */
      public void update(Farm.FarmSummaryData data, Map<String,Object> changes) {

         // Changes are applied in the map's iteration order, and each one goes straight into data.
         // If an entry faults, the entries before it stay applied and validate() is not reached.
         // An empty map changes nothing but still runs validate().
         for (Iterator<Map.Entry<String, Object>> iter = changes.entrySet().iterator(); iter.hasNext();) {

            Map.Entry<String, Object> entry = iter.next();
            String memberName = entry.getKey();
            Object memberValue = entry.getValue();

            // Set the current member
            setMember(data, memberName, memberValue, true);
         }

         // Validation runs once, after all changes are set, so the cross-member rules (source
         // against type, maximumNumberOfSessions against maxSessionsType) see the final combined
         // values.
         validate(data);
      }
      
      /**
       * Returns the data object class.
       * @return Class
       */
      @Override
      public Class<Farm.FarmSummaryData> getDataObjectClass() {
         return Farm.FarmSummaryData.class;
      }

      /**
       * Creates a new Farm.FarmSummaryData object.
       * @return Object
       */
      @Override
      public Farm.FarmSummaryData create() {
         return new Farm.FarmSummaryData();
      }
      
      /**
       * Reads the values from the specified partial object into the specified Farm.FarmSummaryData object.
       * @param data Object
       * @param dalEntityDefn DALEntityDefinition
       * @param partialObject PartialObject
       */
      @Override
      public void read(Farm.FarmSummaryData data, DALEntityDefinition dalEntityDefn, DALObjectStore.DALPartialObject partialObject) {
         
         // For all of the attributes, load them into the data.
         for (Iterator<Map.Entry<String, Object>> iterator = ((Set<Map.Entry<String, Object>>) (Set) dalEntityDefn.entrySet(partialObject)).iterator(); iterator.hasNext();) {
            Map.Entry<String, Object> entry = iterator.next();
            String name = entry.getKey();
            Object value = entry.getValue();
            // checkReadOnly is false, so stored read-only members can be loaded, and attributes
            // with no matching member are skipped rather than faulted. The value types still go
            // through the per-member setters, so a stored value of the wrong type raises an
            // invalid-type fault.
            setMember(data, name, value, false);
         }

      }
      
      /**
       * Writes the values from the specified Farm.FarmSummaryData object into the specified partial object based on
       * the attributes defined by the supplied dalEntityDefn.
       * @param data Object
       * @param dalEntityDefn DALEntityDefinition
       * @param partialObject PartialObject
       */
      @Override
      public void write(Farm.FarmSummaryData data, DALEntityDefinition dalEntityDefn, DALObjectStore.DALPartialObject partialObject) {
         
         // Write the data into the partial object if the name is defined in the DAL definition.
         if (dalEntityDefn.getAttrDefn(this.cNameType) != null) {
            // Each member is written only if the entity definition declares it, so a definition
            // with fewer attributes gets a partial write and no fault. A null member value is
            // passed through as-is.
            dalEntityDefn.setInPartialObject(partialObject, this.cNameType, data.type);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameSource) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameSource, data.source);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameImageSource) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameImageSource, data.imageSource);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameName) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameName, data.name);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameDisplayName) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameDisplayName, data.displayName);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameDescription) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameDescription, data.description);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameAccessGroup) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameAccessGroup, data.accessGroup);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameAccessGroupName) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameAccessGroupName, data.accessGroupName);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameEnabled) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameEnabled, data.enabled);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameProvisioningEnabled) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameProvisioningEnabled, data.provisioningEnabled);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameDeleting) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameDeleting, data.deleting);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameDesktop) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameDesktop, data.desktop);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameDesktopName) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameDesktopName, data.desktopName);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameRdsServerCount) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameRdsServerCount, data.rdsServerCount);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameApplicationCount) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameApplicationCount, data.applicationCount);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameMaxSessionsType) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameMaxSessionsType, data.maxSessionsType);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameMaximumNumberOfSessions) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameMaximumNumberOfSessions, data.maximumNumberOfSessions);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameAppVolumesManagerGuid) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameAppVolumesManagerGuid, data.appVolumesManagerGuid);
         }
      }

      /**
       * Validate the value in the query.
       * @param name String
       * @param value Object
       */      
      @Override
      public Object checkForQuery(String name, Object value) {         
         // A null value passes the casts for String, AccessGroupId, DesktopId and Long members and
         // is returned as null. For the Boolean and Integer members, the unboxing calls throw a
         // NullPointerException on null, which the ClassCastException handlers do not catch.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameType)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameSource)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameImageSource)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameName)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameDisplayName)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameDescription)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameAccessGroup)) {
            try {
               return (AccessGroupId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, AccessGroupId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameAccessGroupName)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameEnabled)) {
            try {
               // The unboxed boolean is autoboxed again by the Object return type, so the caller
               // receives a Boolean.
               return ((Boolean) value).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameProvisioningEnabled)) {
            try {
               return ((Boolean) value).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameDeleting)) {
            try {
               return ((Boolean) value).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameDesktop)) {
            try {
               return (DesktopId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, DesktopId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameDesktopName)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameRdsServerCount)) {
            try {
               // As with the Boolean members, the int is returned boxed as an Integer. A Long or
               // other Number is not converted and ends in an invalid-type fault.
               return ((Integer) value).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameApplicationCount)) {
            try {
               return ((Integer) value).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameMaxSessionsType)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameMaximumNumberOfSessions)) {
            try {
               // This must be a Long. An Integer such as 5 is not widened and raises an
               // invalid-type fault.
               return (Long) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Long.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameAppVolumesManagerGuid)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else {
            // Unlike setMember, an unknown name always faults here, whatever the caller passes.
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }
 
      /**
       * Returns the class for the specified member.
       * @param name String
       * @return Class
       */
      @Override
      public Class<?> getClass(String name) {
         
         // The classes returned here must match the casts in checkForQuery and the setters.
         // Boolean members report Boolean.class, not boolean.class.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameType)) {
            return String.class;
         } else if (name.equals(this.cNameSource)) {
            return String.class;
         } else if (name.equals(this.cNameImageSource)) {
            return String.class;
         } else if (name.equals(this.cNameName)) {
            return String.class;
         } else if (name.equals(this.cNameDisplayName)) {
            return String.class;
         } else if (name.equals(this.cNameDescription)) {
            return String.class;
         } else if (name.equals(this.cNameAccessGroup)) {
            return AccessGroupId.class;
         } else if (name.equals(this.cNameAccessGroupName)) {
            return String.class;
         } else if (name.equals(this.cNameEnabled)) {
            return Boolean.class;
         } else if (name.equals(this.cNameProvisioningEnabled)) {
            return Boolean.class;
         } else if (name.equals(this.cNameDeleting)) {
            return Boolean.class;
         } else if (name.equals(this.cNameDesktop)) {
            return DesktopId.class;
         } else if (name.equals(this.cNameDesktopName)) {
            return String.class;
         } else if (name.equals(this.cNameRdsServerCount)) {
            return Integer.class;
         } else if (name.equals(this.cNameApplicationCount)) {
            return Integer.class;
         } else if (name.equals(this.cNameMaxSessionsType)) {
            return String.class;
         } else if (name.equals(this.cNameMaximumNumberOfSessions)) {
            return Long.class;
         } else if (name.equals(this.cNameAppVolumesManagerGuid)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      
      }
      
      /**
       * Validates the contents of the specified Farm.FarmSummaryData object.
       * @param data Object
       */
      public void validate(Farm.FarmSummaryData data) {
         
         // type
         if (!FarmConstants.Type.contains(data.type))
            throw FaultUtil.createInvalidArgument(this.cNameType, "Invalid value for member");
         
         // source
         if (data.source != null && !"".equals(data.source)) {         
            // A non-empty source must be one of FarmConstants.Source.
            if (!FarmConstants.Source.contains(data.source))
               throw FaultUtil.createInvalidArgument(this.cNameSource, "Invalid value for member");
         } else {            
            // An empty string skips the membership check and is accepted for every type. Only a
            // null source is rejected, and only when type is "AUTOMATED". For example, type
            // "AUTOMATED" with source "" passes, while the same type with source null faults.
            if (data.source==null && "AUTOMATED".equals(data.type))
               throw FaultUtil.createInvalidArgument(this.cNameSource, "A null value is invalid.");
         }
         
         // imageSource
         if (data.imageSource != null && !"".equals(data.imageSource))
            if (!FarmConstants.ImageSource.contains(data.imageSource))
               throw FaultUtil.createInvalidArgument(this.cNameImageSource, "Invalid value for member");
         
         // maxSessionsType
         if (!FarmConstants.FarmMaxSessionsType.contains(data.maxSessionsType))
            throw FaultUtil.createInvalidArgument(this.cNameMaxSessionsType, "Invalid value for member");
         
         // maximumNumberOfSessions (only required if maxSessionsType is LIMITED)         
         if (data.maximumNumberOfSessions != null && !"".equals(data.maximumNumberOfSessions)) {
            // A present value must be at least 1. For example, 0 and -5 fault, 1 passes, and there
            // is no upper bound.
            if (data.maximumNumberOfSessions < 1) {
               throw FaultUtil.createInvalidArgument(this.cNameMaximumNumberOfSessions, "Invalid value for member");
            }
         } else {
            // A null maximum is rejected only when maxSessionsType is "LIMITED". With any other
            // type, null is accepted and a present value is still range-checked above.
            if (data.maximumNumberOfSessions==null && "LIMITED".equals(data.maxSessionsType)) {
               throw FaultUtil.createInvalidArgument(this.cNameMaximumNumberOfSessions, "A null value is invalid.");
            }
         }
      }
        @Override
        public List<ChangeDescription> diff(FarmSummaryData obj1, FarmSummaryData obj2) {
            List<ChangeDescription> result = new ArrayList<ChangeDescription>();
            String c1Type = obj1 == null ? null : obj1.type;
            String c2Type = obj2 == null ? null : obj2.type;
            if (!DiffUtil.equals(c1Type, c2Type)) {
                result.add(new ChangeDescription(cNameType, ChangeType.MODIFY, DiffUtil.objectToString(c1Type), DiffUtil.objectToString(c2Type)));
            }
            String c1Source = obj1 == null ? null : obj1.source;
            String c2Source = obj2 == null ? null : obj2.source;
            if (!DiffUtil.equals(c1Source, c2Source)) {
                result.add(new ChangeDescription(cNameSource, ChangeType.MODIFY, DiffUtil.objectToString(c1Source), DiffUtil.objectToString(c2Source)));
            }
            String c1ImageSource = obj1 == null ? null : obj1.imageSource;
            String c2ImageSource = obj2 == null ? null : obj2.imageSource;
            if (!DiffUtil.equals(c1ImageSource, c2ImageSource)) {
                result.add(new ChangeDescription(cNameImageSource, ChangeType.MODIFY, DiffUtil.objectToString(c1ImageSource), DiffUtil.objectToString(c2ImageSource)));
            }
            String c1Name = obj1 == null ? null : obj1.name;
            String c2Name = obj2 == null ? null : obj2.name;
            if (!DiffUtil.equals(c1Name, c2Name)) {
                result.add(new ChangeDescription(cNameName, ChangeType.MODIFY, DiffUtil.objectToString(c1Name), DiffUtil.objectToString(c2Name)));
            }
            String c1DisplayName = obj1 == null ? null : obj1.displayName;
            String c2DisplayName = obj2 == null ? null : obj2.displayName;
            if (!DiffUtil.equals(c1DisplayName, c2DisplayName)) {
                result.add(new ChangeDescription(cNameDisplayName, ChangeType.MODIFY, DiffUtil.objectToString(c1DisplayName), DiffUtil.objectToString(c2DisplayName)));
            }
            String c1Description = obj1 == null ? null : obj1.description;
            String c2Description = obj2 == null ? null : obj2.description;
            if (!DiffUtil.equals(c1Description, c2Description)) {
                result.add(new ChangeDescription(cNameDescription, ChangeType.MODIFY, DiffUtil.objectToString(c1Description), DiffUtil.objectToString(c2Description)));
            }
            AccessGroupId c1AccessGroup = obj1 == null ? null : obj1.accessGroup;
            AccessGroupId c2AccessGroup = obj2 == null ? null : obj2.accessGroup;
            if (!DiffUtil.equals(c1AccessGroup, c2AccessGroup)) {
                result.add(new ChangeDescription(cNameAccessGroup, ChangeType.MODIFY, DiffUtil.objectToString(c1AccessGroup), DiffUtil.objectToString(c2AccessGroup)));
            }
            String c1AccessGroupName = obj1 == null ? null : obj1.accessGroupName;
            String c2AccessGroupName = obj2 == null ? null : obj2.accessGroupName;
            if (!DiffUtil.equals(c1AccessGroupName, c2AccessGroupName)) {
                result.add(new ChangeDescription(cNameAccessGroupName, ChangeType.MODIFY, DiffUtil.objectToString(c1AccessGroupName), DiffUtil.objectToString(c2AccessGroupName)));
            }
            Boolean c1Enabled = obj1 == null ? null : obj1.enabled;
            Boolean c2Enabled = obj2 == null ? null : obj2.enabled;
            if (!DiffUtil.equals(c1Enabled, c2Enabled)) {
                result.add(new ChangeDescription(cNameEnabled, ChangeType.MODIFY, DiffUtil.objectToString(c1Enabled), DiffUtil.objectToString(c2Enabled)));
            }
            Boolean c1ProvisioningEnabled = obj1 == null ? null : obj1.provisioningEnabled;
            Boolean c2ProvisioningEnabled = obj2 == null ? null : obj2.provisioningEnabled;
            if (!DiffUtil.equals(c1ProvisioningEnabled, c2ProvisioningEnabled)) {
                result.add(new ChangeDescription(cNameProvisioningEnabled, ChangeType.MODIFY, DiffUtil.objectToString(c1ProvisioningEnabled), DiffUtil.objectToString(c2ProvisioningEnabled)));
            }
            Boolean c1Deleting = obj1 == null ? null : obj1.deleting;
            Boolean c2Deleting = obj2 == null ? null : obj2.deleting;
            if (!DiffUtil.equals(c1Deleting, c2Deleting)) {
                result.add(new ChangeDescription(cNameDeleting, ChangeType.MODIFY, DiffUtil.objectToString(c1Deleting), DiffUtil.objectToString(c2Deleting)));
            }
            DesktopId c1Desktop = obj1 == null ? null : obj1.desktop;
            DesktopId c2Desktop = obj2 == null ? null : obj2.desktop;
            if (!DiffUtil.equals(c1Desktop, c2Desktop)) {
                result.add(new ChangeDescription(cNameDesktop, ChangeType.MODIFY, DiffUtil.objectToString(c1Desktop), DiffUtil.objectToString(c2Desktop)));
            }
            String c1DesktopName = obj1 == null ? null : obj1.desktopName;
            String c2DesktopName = obj2 == null ? null : obj2.desktopName;
            if (!DiffUtil.equals(c1DesktopName, c2DesktopName)) {
                result.add(new ChangeDescription(cNameDesktopName, ChangeType.MODIFY, DiffUtil.objectToString(c1DesktopName), DiffUtil.objectToString(c2DesktopName)));
            }
            Integer c1RdsServerCount = obj1 == null ? null : obj1.rdsServerCount;
            Integer c2RdsServerCount = obj2 == null ? null : obj2.rdsServerCount;
            if (!DiffUtil.equals(c1RdsServerCount, c2RdsServerCount)) {
                result.add(new ChangeDescription(cNameRdsServerCount, ChangeType.MODIFY, DiffUtil.objectToString(c1RdsServerCount), DiffUtil.objectToString(c2RdsServerCount)));
            }
            Integer c1ApplicationCount = obj1 == null ? null : obj1.applicationCount;
            Integer c2ApplicationCount = obj2 == null ? null : obj2.applicationCount;
            if (!DiffUtil.equals(c1ApplicationCount, c2ApplicationCount)) {
                result.add(new ChangeDescription(cNameApplicationCount, ChangeType.MODIFY, DiffUtil.objectToString(c1ApplicationCount), DiffUtil.objectToString(c2ApplicationCount)));
            }
            String c1MaxSessionsType = obj1 == null ? null : obj1.maxSessionsType;
            String c2MaxSessionsType = obj2 == null ? null : obj2.maxSessionsType;
            if (!DiffUtil.equals(c1MaxSessionsType, c2MaxSessionsType)) {
                result.add(new ChangeDescription(cNameMaxSessionsType, ChangeType.MODIFY, DiffUtil.objectToString(c1MaxSessionsType), DiffUtil.objectToString(c2MaxSessionsType)));
            }
            Long c1MaximumNumberOfSessions = obj1 == null ? null : obj1.maximumNumberOfSessions;
            Long c2MaximumNumberOfSessions = obj2 == null ? null : obj2.maximumNumberOfSessions;
            if (!DiffUtil.equals(c1MaximumNumberOfSessions, c2MaximumNumberOfSessions)) {
                result.add(new ChangeDescription(cNameMaximumNumberOfSessions, ChangeType.MODIFY, DiffUtil.objectToString(c1MaximumNumberOfSessions), DiffUtil.objectToString(c2MaximumNumberOfSessions)));
            }
            String c1AppVolumesManagerGuid = obj1 == null ? null : obj1.appVolumesManagerGuid;
            String c2AppVolumesManagerGuid = obj2 == null ? null : obj2.appVolumesManagerGuid;
            if (!DiffUtil.equals(c1AppVolumesManagerGuid, c2AppVolumesManagerGuid)) {
                result.add(new ChangeDescription(cNameAppVolumesManagerGuid, ChangeType.MODIFY, DiffUtil.objectToString(c1AppVolumesManagerGuid), DiffUtil.objectToString(c2AppVolumesManagerGuid)));
            }
            return result;
        }
   }


    public class FarmSummaryViewUtil implements ServerUtil<Farm.FarmSummaryView> {
        public String getPrefix() {
            return prefix;
        }

        public void setId(FarmSummaryView obj, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
            }
            if (value instanceof FarmId) {
                obj.id = (FarmId) value;
            } else {
                throw FaultUtil.createInvalidType(cNameId, FarmId.class, "Invalid argument type for this member.");
            }
        }

        public void setData(FarmSummaryView obj, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameData, "A null value is invalid.");
            }
            if (value instanceof FarmSummaryData) {
                obj.data = (FarmSummaryData) value;
            } else {
                throw FaultUtil.createInvalidType(cNameData, FarmSummaryData.class, "Invalid argument type for this member.");
            }
        }

        public void setRefId(FarmSummaryView obj, Object value) {
            if (value == null) {
                obj.refId = null;
            } else if (value instanceof String) {
                obj.refId = (String) value;
            } else {
                throw FaultUtil.createInvalidType(cNameRefId, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Routes one attribute name to its setter. Exact names are checked before the data prefix:
         * the data util's prefix is cNameData plus ".", so "data" itself goes to setData and
         * "data.name" goes to the nested util. On read (isUpdate false), unknown names are ignored
         * so that extra stored attributes do not fail the load; on update they raise a fault.
         */
        public void setMember(FarmSummaryView obj, String memberName, Object value, boolean isUpdate) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(cNameId)) {
                // Every member of the view is read-only, so any update that names a known member
                // throws here before anything is assigned.
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setId(obj, value);
            } else
            if (memberName.equals(cNameData)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setData(obj, value);
            } else
            if (memberName.startsWith(dataUtil.getPrefix())) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                // Nested attributes can arrive before, or without, a "data" entry, so the holder
                // is created on first use; later nested entries fill the same instance.
                if (obj.data == null) {
                    obj.data = new FarmSummaryData();
                }
                dataUtil.setMember(obj.data, memberName, value, isUpdate);
            } else
            if (memberName.equals(cNameRefId)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setRefId(obj, value);
            } else
            if (isUpdate) {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        public FarmSummaryViewUtil() {
            this(null);
        }

        /**
         * Builds every attribute name from the parent path. For example, parent "farm" gives
         * "farm.id", "farm.refId" and "farm.data", and the data util receives "farm.data" as its
         * own parent, so its members become "farm.data.<field>". A null parent means top level,
         * giving plain "id".
         */
        public FarmSummaryViewUtil(String parent) {
            if (parent == null) {
                prefix = "";
            } else {
                prefix = parent + ".";
            }
            cNameId = prefix + "id";
            cNameData = prefix + "data";
            dataUtil = new FarmSummaryDataUtil(cNameData);
            cNameRefId = prefix + "refId";
        }

        /**
         * Applies each entry as an update and then validates the whole object. Since all members
         * are read-only, only an empty map gets through to validate. Entries are applied in the
         * map's iteration order, so earlier entries may already be set when a later one throws.
         */
        public void update(FarmSummaryView obj, Map<String, Object> updates) {
            for (Map.Entry<String,Object> entry : updates.entrySet()) {
                setMember(obj, entry.getKey(), entry.getValue(), true);
            }
            validate(obj);
        }

        @Override
        public Class<FarmSummaryView> getDataObjectClass() {
            return FarmSummaryView.class;
        }

        @Override
        public FarmSummaryView create() {
            return new FarmSummaryView();
        }

        @Override
        public void read(FarmSummaryView obj, DALEntityDefinition definition, DALObjectStore.DALPartialObject partialObj) {
            // The definition returns a raw entry set, which is cast to typed entries so each
            // stored attribute can be passed to setMember as a name and value.
            for (Map.Entry<String,Object> entry : (Set<Map.Entry<String,Object>>) (Set) definition.entrySet(partialObj)) {
                setMember(obj, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(FarmSummaryView obj, DALEntityDefinition definition, DALObjectStore.DALPartialObject partialObj) {
            // id and refId are written only when the definition declares that attribute, so one
            // util can serve definitions holding a subset of the members.
            if (definition.getAttrDefn(cNameId) != null) {
                definition.setInPartialObject(partialObj, cNameId, obj.id);
            }
            // A null data object writes none of its attributes, leaving any nested entries in
            // partialObj as they were.
            if (obj.data != null) {
                dataUtil.write(obj.data, definition, partialObj);
            }
            if (definition.getAttrDefn(cNameRefId) != null) {
                definition.setInPartialObject(partialObj, cNameRefId, obj.refId);
            }
        }

        @Override
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(cNameId)) {
                try {
                    return (FarmId)value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, FarmId.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameData)) {
                // The data member is a whole nested object, so queries must name one of its fields
                // such as "<prefix>data.name".
                throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
            } else if (memberName.startsWith(dataUtil.getPrefix())) {
                return dataUtil.checkForQuery(memberName, value);
            } else if (memberName.equals(cNameRefId)) {
                try {
                    return (String)value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }
            }
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }

        @Override
        public Class<?> getClass(String memberName) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(cNameId)) {
                return FarmId.class;
            } else if (memberName.equals(cNameData)) {
                return FarmSummaryData.class;
            } else if (memberName.startsWith(dataUtil.getPrefix())) {
                return dataUtil.getClass(memberName);
            } else if (memberName.equals(cNameRefId)) {
                return String.class;
            }
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }

        public void validate(FarmSummaryView obj) {
            // A null data object is left unvalidated because it is optional here.
            if (obj.data != null) {
                dataUtil.validate(obj.data);
            }
        }

        @Override
        public List<ChangeDescription> diff(FarmSummaryView obj1, FarmSummaryView obj2) {
            List<ChangeDescription> result = new ArrayList<ChangeDescription>();
            FarmId c1Id = obj1 == null ? null : obj1.id;
            FarmId c2Id = obj2 == null ? null : obj2.id;
            if (!DiffUtil.equals(c1Id, c2Id)) {
                result.add(new ChangeDescription(cNameId, ChangeType.MODIFY, DiffUtil.objectToString(c1Id), DiffUtil.objectToString(c2Id)));
            }
            FarmSummaryData c1Data = obj1 == null ? null : obj1.data;
            FarmSummaryData c2Data = obj2 == null ? null : obj2.data;
            result.addAll(dataUtil.diff(c1Data, c2Data));
            String c1RefId = obj1 == null ? null : obj1.refId;
            String c2RefId = obj2 == null ? null : obj2.refId;
            if (!DiffUtil.equals(c1RefId, c2RefId)) {
                result.add(new ChangeDescription(cNameRefId, ChangeType.MODIFY, DiffUtil.objectToString(c1RefId), DiffUtil.objectToString(c2RefId)));
            }
            return result;
        }

        private final String prefix;
        private final String cNameId;
        private final String cNameData;
        private final FarmSummaryDataUtil dataUtil;
        private final String cNameRefId;
    }


    public class MissingApplicationInstallationDataUtil implements ServerUtil<Farm.MissingApplicationInstallationData> {
        /**
         * Returns a fresh list copy of the stored array, so callers may change it freely. A null
         * array gives an empty list, never null.
         */
        public List<String> getRdsServerNames(MissingApplicationInstallationData obj) {
            List<String> list = new ArrayList<String>();
            if (obj.rdsServerNames == null) {
                return list;
            }
            for (String item : obj.rdsServerNames) {
                list.add(item);
            }
            return list;
        }

        public String getPrefix() {
            return prefix;
        }

        public void setApplicationExePath(MissingApplicationInstallationData obj, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameApplicationExePath, "A null value is invalid.");
            }
            if (value instanceof String) {
                obj.applicationExePath = (String) value;
            } else {
                throw FaultUtil.createInvalidType(cNameApplicationExePath, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Accepts a List or a String[] value. A list is copied into a new array; an array is
         * assigned as it is, so later changes to that array show through the object.
         */
        public void setRdsServerNames(MissingApplicationInstallationData obj, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameRdsServerNames, "A null value is invalid.");
            }
            if (value instanceof List<?>) {
                // This cast is unchecked, so a list holding non-String elements is not rejected
                // here.
                setRdsServerNames(obj, (List<String>) value);
            } else
            if (value instanceof String[]) {
                obj.rdsServerNames = (String[]) value;
            } else {
                throw FaultUtil.createInvalidType(cNameRdsServerNames, String[].class, "Invalid argument type for this member.");
            }
        }

        /**
         * An empty or null list is stored as a null array, not a zero-length one. Reading it back
         * through getRdsServerNames gives an empty list in both cases.
         */
        public void setRdsServerNames(MissingApplicationInstallationData obj, List<String> list) {
            if (list == null || list.isEmpty()) {
                obj.rdsServerNames = null;
                return;
            }
            // The array is sized from list.size(), and the index advances once per element, so
            // every slot is filled in iteration order.
            obj.rdsServerNames = new String[list.size()];
            int index = 0;
            for (String valueItem : list) {
                obj.rdsServerNames[index] = valueItem;
                index++;
            }
        }

        /**
         * Unlike the view util, these members can be updated. Unknown names are skipped on read
         * and rejected on update.
         */
        public void setMember(MissingApplicationInstallationData obj, String memberName, Object value, boolean isUpdate) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            // A null applicationExePath is rejected even on read, so a stored null value fails the
            // load.
            if (memberName.equals(cNameApplicationExePath)) {
                setApplicationExePath(obj, value);
            } else
            if (memberName.equals(cNameRdsServerNames)) {
                setRdsServerNames(obj, value);
            } else
            if (isUpdate) {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        public MissingApplicationInstallationDataUtil() {
            this(null);
        }

        /**
         * A parent of null means top level. Otherwise the member names are nested under parent
         * plus ".", for example "x.rdsServerNames".
         */
        public MissingApplicationInstallationDataUtil(String parent) {
            if (parent == null) {
                prefix = "";
            } else {
                prefix = parent + ".";
            }
            cNameApplicationExePath = prefix + "applicationExePath";
            cNameRdsServerNames = prefix + "rdsServerNames";
        }

        public void update(MissingApplicationInstallationData obj, Map<String, Object> updates) {
            for (Map.Entry<String,Object> entry : updates.entrySet()) {
                setMember(obj, entry.getKey(), entry.getValue(), true);
            }
            validate(obj);
        }

        @Override
        public Class<MissingApplicationInstallationData> getDataObjectClass() {
            return MissingApplicationInstallationData.class;
        }

        @Override
        public MissingApplicationInstallationData create() {
            return new MissingApplicationInstallationData();
        }

        @Override
        public void read(MissingApplicationInstallationData obj, DALEntityDefinition definition, DALObjectStore.DALPartialObject partialObj) {
            for (Map.Entry<String,Object> entry : (Set<Map.Entry<String,Object>>) (Set) definition.entrySet(partialObj)) {
                setMember(obj, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(MissingApplicationInstallationData obj, DALEntityDefinition definition, DALObjectStore.DALPartialObject partialObj) {
            if (definition.getAttrDefn(cNameApplicationExePath) != null) {
                definition.setInPartialObject(partialObj, cNameApplicationExePath, obj.applicationExePath);
            }
            if (definition.getAttrDefn(cNameRdsServerNames) != null) {
                // The array is written as a list, and a null array is written as an empty list.
                definition.setInPartialObject(partialObj, cNameRdsServerNames, getRdsServerNames(obj));
            }
        }

        @Override
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(cNameApplicationExePath)) {
                try {
                    return (String)value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameRdsServerNames)) {
                // A null query value gives an empty list, the same form that write stores for a
                // missing array.
                List<String> list = new ArrayList<String>();
                if (value == null) {
                    return list;
                }
                try {
                    // An array cast from a wrong type throws ClassCastException, which is turned
                    // into an invalid-type fault.
                    String[] array = (String[])value;
                    for (String item : array) {
                        list.add(item);
                    }
                    return list;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, String[].class, "Invalid argument type for this member.");
                }
            }
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }

        @Override
        public Class<?> getClass(String memberName) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(cNameApplicationExePath)) {
                return String.class;
            } else if (memberName.equals(cNameRdsServerNames)) {
                return String[].class;
            }
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }

        /**
         * No checks are defined for this type, so update accepts any values that the setters
         * allowed.
         */
        public void validate(MissingApplicationInstallationData obj) {
        }

        @Override
        public List<ChangeDescription> diff(MissingApplicationInstallationData obj1, MissingApplicationInstallationData obj2) {
            List<ChangeDescription> result = new ArrayList<ChangeDescription>();
            String c1ApplicationExePath = obj1 == null ? null : obj1.applicationExePath;
            String c2ApplicationExePath = obj2 == null ? null : obj2.applicationExePath;
            if (!DiffUtil.equals(c1ApplicationExePath, c2ApplicationExePath)) {
                result.add(new ChangeDescription(cNameApplicationExePath, ChangeType.MODIFY, DiffUtil.objectToString(c1ApplicationExePath), DiffUtil.objectToString(c2ApplicationExePath)));
            }
            return result;
        }

        private final String prefix;
        private final String cNameApplicationExePath;
        private final String cNameRdsServerNames;
    }


   /**
    * Helper for Farm.VirtualCenterData. Each setter checks one dynamically typed value and stores
    * it in the matching field. The member names it reports in faults carry the prefix chosen at
    * construction.
    */
   public class VirtualCenterDataUtil implements ServerUtil<Farm.VirtualCenterData> {

         /**
          * This is either empty or ends in a dot, so each member name can be formed by plain
          * concatenation.
          */
         private final String prefix;

         /**
          * Member names are built once, in the constructor, so faults name the member exactly as
          * the caller addressed it.
          */
         private final String cNameVirtualCenter;
         private final String cNameParentVmPath;
         private final String cNameSnapshotPath;
         private final String cNameParentVmMoid;
         private final String cNameSnapshotMoid;
         private final String cNamePendingImageParentVmPath;
         private final String cNamePendingImageSnapshotPath;
         private final String cNamePendingImageParentVmMoid;
         private final String cNamePendingImageSnapshotMoid;
         private final String cNameImageManagementStream;
         private final String cNameImageManagementTag;
         private final String cNamePendingImageManagementStream;
         private final String cNamePendingImageManagementTag;


         /**
          * With no prefix, member names are bare, for example "virtualCenter".
          */
         public VirtualCenterDataUtil() {
            this(null);
         }

         /**
          * A prefix of "spec" gives "spec." and member names such as "spec.parentVmPath". A null
          * prefix gives bare names. An empty string is not treated as null: it yields a leading
          * dot, as in ".parentVmPath".
          */
         public VirtualCenterDataUtil(String prefix) {
            if (prefix == null) {
               this.prefix = "";
            } else {
               this.prefix = prefix + ".";
            }
            cNameVirtualCenter = this.prefix + "virtualCenter";
            cNameParentVmPath = this.prefix + "parentVmPath";
            cNameSnapshotPath = this.prefix + "snapshotPath";
            cNameParentVmMoid = this.prefix + "parentVmMoid";
            cNameSnapshotMoid = this.prefix + "snapshotMoid";
            cNamePendingImageParentVmPath = this.prefix + "pendingImageParentVmPath";
            cNamePendingImageSnapshotPath = this.prefix + "pendingImageSnapshotPath";
            cNamePendingImageParentVmMoid = this.prefix + "pendingImageParentVmMoid";
            cNamePendingImageSnapshotMoid = this.prefix + "pendingImageSnapshotMoid";
            cNameImageManagementStream = this.prefix + "imageManagementStream";
            cNameImageManagementTag = this.prefix + "imageManagementTag";
            cNamePendingImageManagementStream = this.prefix + "pendingImageManagementStream";
            cNamePendingImageManagementTag = this.prefix + "pendingImageManagementTag";
         }


         /**
          * Returns the normalized prefix: an empty string, or the prefix followed by a dot.
          */
         public String getPrefix() {
            return prefix;
         }

         // Utilities to set members

         public void setVirtualCenter(Farm.VirtualCenterData o, Object arg) {
            if (arg == null) {
               throw FaultUtil.createInvalidArgument(cNameVirtualCenter, "A null value is invalid.");
            }
            // Only a VirtualCenterId is accepted. Any other type raises an invalid-type fault
            // naming this member and the expected class.
            if (arg instanceof VirtualCenterId) {
               VirtualCenterId t = (VirtualCenterId) arg;
               o.virtualCenter = t;
            } else {
               throw FaultUtil.createInvalidType(
                     cNameVirtualCenter, VirtualCenterId.class, "Invalid argument type for this member."
                  );
            }
         }

         /**
          * Unlike virtualCenter, this member is optional. Null clears the field, and any
          * non-String value is rejected.
          */
         public void setParentVmPath(Farm.VirtualCenterData o, Object arg) {
            if (arg == null) {
               o.parentVmPath = null;
            } else {
               if (arg instanceof String) {
                  String t = (String) arg;
                  o.parentVmPath = t;
               } else {
                  throw FaultUtil.createInvalidType(
                        cNameParentVmPath, String.class, "Invalid argument type for this member."
                     );
               }
            }
         }

         /**
          * Optional String member. Null clears it.
          */
         public void setSnapshotPath(Farm.VirtualCenterData o, Object arg) {
            if (arg == null) {
               o.snapshotPath = null;
            } else {
               if (arg instanceof String) {
                  String t = (String) arg;
                  o.snapshotPath = t;
               } else {
                  throw FaultUtil.createInvalidType(
                        cNameSnapshotPath, String.class, "Invalid argument type for this member."
                     );
               }
            }
         }

         /**
          * Optional String member. Null clears it.
          */
         public void setParentVmMoid(Farm.VirtualCenterData o, Object arg) {
            if (arg == null) {
               o.parentVmMoid = null;
            } else {
               if (arg instanceof String) {
                  String t = (String) arg;
                  o.parentVmMoid = t;
               } else {
                  throw FaultUtil.createInvalidType(
                        cNameParentVmMoid, String.class, "Invalid argument type for this member."
                     );
               }
            }
         }

         /**
          * Optional String member. Null clears it.
          */
         public void setSnapshotMoid(Farm.VirtualCenterData o, Object arg) {
            if (arg == null) {
               o.snapshotMoid = null;
            } else {
               if (arg instanceof String) {
                  String t = (String) arg;
                  o.snapshotMoid = t;
               } else {
                  throw FaultUtil.createInvalidType(
                        cNameSnapshotMoid, String.class, "Invalid argument type for this member."
                     );
               }
            }
         }

         /**
          * Optional String member for the pending image. Null clears it.
          */
         public void setPendingImageParentVmPath(Farm.VirtualCenterData o, Object arg) {
            if (arg == null) {
               o.pendingImageParentVmPath = null;
            } else {
               if (arg instanceof String) {
                  String t = (String) arg;
                  o.pendingImageParentVmPath = t;
               } else {
                  throw FaultUtil.createInvalidType(
                        cNamePendingImageParentVmPath, String.class, "Invalid argument type for this member."
                     );
               }
            }
         }

         /**
          * Optional String member for the pending image. Null clears it.
          */
         public void setPendingImageSnapshotPath(Farm.VirtualCenterData o, Object arg) {
            if (arg == null) {
               o.pendingImageSnapshotPath = null;
            } else {
               if (arg instanceof String) {
                  String t = (String) arg;
                  o.pendingImageSnapshotPath = t;
               } else {
                  throw FaultUtil.createInvalidType(
                        cNamePendingImageSnapshotPath, String.class, "Invalid argument type for this member."
                     );
               }
            }
         }

         /**
          * Optional String member for the pending image. Null clears it.
          */
         public void setPendingImageParentVmMoid(Farm.VirtualCenterData o, Object arg) {
            if (arg == null) {
               o.pendingImageParentVmMoid = null;
            } else {
               if (arg instanceof String) {
                  String t = (String) arg;
                  o.pendingImageParentVmMoid = t;
               } else {
                  throw FaultUtil.createInvalidType(
                        cNamePendingImageParentVmMoid, String.class, "Invalid argument type for this member."
                     );
               }
            }
         }

         /**
          * Optional String member for the pending image. Null clears it.
          */
         public void setPendingImageSnapshotMoid(Farm.VirtualCenterData o, Object arg) {
            if (arg == null) {
               o.pendingImageSnapshotMoid = null;
            } else {
               if (arg instanceof String) {
                  String t = (String) arg;
                  o.pendingImageSnapshotMoid = t;
               } else {
                  throw FaultUtil.createInvalidType(
                        cNamePendingImageSnapshotMoid, String.class, "Invalid argument type for this member."
                     );
               }
            }
         }

         /**
          * Optional member that must be an ImageManagementStreamId when present. Null clears it.
          */
         public void setImageManagementStream(Farm.VirtualCenterData o, Object arg) {
            if (arg == null) {
               o.imageManagementStream = null;
            } else {
               if (arg instanceof ImageManagementStreamId) {
                  ImageManagementStreamId t = (ImageManagementStreamId) arg;
                  o.imageManagementStream = t;
               } else {
                  throw FaultUtil.createInvalidType(
                        cNameImageManagementStream, ImageManagementStreamId.class, "Invalid argument type for this member."
                     );
               }
            }
         }

         /**
          * Optional member that must be an ImageManagementTagId when present. Null clears it.
          */
         public void setImageManagementTag(Farm.VirtualCenterData o, Object arg) {
            if (arg == null) {
               o.imageManagementTag = null;
            } else {
               if (arg instanceof ImageManagementTagId) {
                  ImageManagementTagId t = (ImageManagementTagId) arg;
                  o.imageManagementTag = t;
               } else {
                  throw FaultUtil.createInvalidType(
                        cNameImageManagementTag, ImageManagementTagId.class, "Invalid argument type for this member."
                     );
               }
            }
         }

         /**
          * Optional pending-stream member. It uses the same type rule as imageManagementStream.
          */
         public void setPendingImageManagementStream(Farm.VirtualCenterData o, Object arg) {
            if (arg == null) {
               o.pendingImageManagementStream = null;
            } else {
               if (arg instanceof ImageManagementStreamId) {
                  ImageManagementStreamId t = (ImageManagementStreamId) arg;
                  o.pendingImageManagementStream = t;
               } else {
                  throw FaultUtil.createInvalidType(
                        cNamePendingImageManagementStream, ImageManagementStreamId.class, "Invalid argument type for this member."
                     );
               }
            }
         }

         /**
          * Optional pending-tag member. It uses the same type rule as imageManagementTag.
          */
         public void setPendingImageManagementTag(Farm.VirtualCenterData o, Object arg) {
            if (arg == null) {
               o.pendingImageManagementTag = null;
            } else {
               if (arg instanceof ImageManagementTagId) {
                  ImageManagementTagId t = (ImageManagementTagId) arg;
                  o.pendingImageManagementTag = t;
               } else {
                  throw FaultUtil.createInvalidType(
                        cNamePendingImageManagementTag, ImageManagementTagId.class, "Invalid argument type for this member."
                     );
               }
            }
         }

      /**
       * Sets one member by attribute name. isUpdate is true for client updates and false when
       * loading from the store. Every known member is read-only, so any known name with isUpdate
       * set is rejected before its setter runs.
       */
      public void setMember(Farm.VirtualCenterData data, String memberName, Object memberValue, boolean isUpdate)
         {
         // A null name is reported with the literal text "null" as the argument name, because
         // there is no name to quote.
         if (memberName == null)
            {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

         // Setters
         if (memberName.equals(cNameVirtualCenter))
            {
            if (isUpdate)
               {
               // Each branch checks isUpdate before calling the setter, so a rejected update never
               // changes the data object.
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }
            setVirtualCenter(data, memberValue);
            }
         else if (memberName.equals(cNameParentVmPath))
            {
            if (isUpdate)
               {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }
            setParentVmPath(data, memberValue);
            }
         else if (memberName.equals(cNameSnapshotPath))
            {
            if (isUpdate)
               {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }
            setSnapshotPath(data, memberValue);
            }
         else if (memberName.equals(cNameParentVmMoid))
            {
            if (isUpdate)
               {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }
            setParentVmMoid(data, memberValue);
            }
         else if (memberName.equals(cNameSnapshotMoid))
            {
            if (isUpdate)
               {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }
            setSnapshotMoid(data, memberValue);
            }
         else if (memberName.equals(cNamePendingImageParentVmPath))
            {
            if (isUpdate)
               {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }
            setPendingImageParentVmPath(data, memberValue);
            }
         else if (memberName.equals(cNamePendingImageSnapshotPath))
            {
            if (isUpdate)
               {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }
            setPendingImageSnapshotPath(data, memberValue);
            }
         else if (memberName.equals(cNamePendingImageParentVmMoid))
            {
            if (isUpdate)
               {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }
            setPendingImageParentVmMoid(data, memberValue);
            }
         else if (memberName.equals(cNamePendingImageSnapshotMoid))
            {
            if (isUpdate)
               {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }
            setPendingImageSnapshotMoid(data, memberValue);
            }
         else if (memberName.equals(cNameImageManagementStream))
            {
            if (isUpdate)
               {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }
            setImageManagementStream(data, memberValue);
            }
         else if (memberName.equals(cNameImageManagementTag))
            {
            if (isUpdate)
               {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }
            setImageManagementTag(data, memberValue);
            }
         else if (memberName.equals(cNamePendingImageManagementStream))
            {
            if (isUpdate)
               {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }
            setPendingImageManagementStream(data, memberValue);
            }
         else if (memberName.equals(cNamePendingImageManagementTag))
            {
            if (isUpdate)
               {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }
            setPendingImageManagementTag(data, memberValue);
            }
         else
            {
            // Unknown names are silently skipped while reading, so the store may hold attributes
            // this class does not know; on update the same name is an error.
            if (isUpdate)
               {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
               }
            }
         }

      /**
       * Applies client-supplied values, then validates. Every known member throws on update, so
       * only an empty map gets through to validate; the first entry of any other map throws, and
       * nothing is set first.
       */
      public void update(Farm.VirtualCenterData data, Map<String, Object> valueMap)
      {
         // Map iteration order decides which entry's fault is reported when several are bad.
         for (Map.Entry<String, Object> entry : valueMap.entrySet())
         {
            // Passing true here is what makes the read-only checks in setMember apply.
            setMember(data, entry.getKey(), entry.getValue(), true);
         }

         validate(data);
      }

      @Override
      public Class<Farm.VirtualCenterData> getDataObjectClass()
         {
         return Farm.VirtualCenterData.class;
         }

      @Override
      public Farm.VirtualCenterData create()
         {
         return new Farm.VirtualCenterData();
         }

      /**
       * Loads every attribute the entity definition reports for the stored object. Reading uses
       * isUpdate false, so read-only members can be filled and unknown attributes are ignored.
       */
      @Override
      public void read(Farm.VirtualCenterData data, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject object)
         {
         // The raw double cast is needed because entrySet is not typed; a key that is not a String
         // fails with ClassCastException at the cast below.
         for (Map.Entry entry : (Set<Map.Entry>) (Set) entityDef.entrySet(object))
            {
            setMember(data, (String) entry.getKey(), entry.getValue(), false);
            }
         }

      /**
       * Copies members into the partial object. Each member is written only when the entity
       * definition declares that attribute, so a definition lacking some attributes still works
       * and those members are simply not stored.
       */
      @Override
      public void write(Farm.VirtualCenterData data, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject object)
         {
         // A null member value is still written when the attribute exists.
         if (entityDef.getAttrDefn(cNameVirtualCenter) != null)
            {
            entityDef.setInPartialObject(object, cNameVirtualCenter, data.virtualCenter);
            }
         if (entityDef.getAttrDefn(cNameParentVmPath) != null)
            {
            entityDef.setInPartialObject(object, cNameParentVmPath, data.parentVmPath);
            }
         if (entityDef.getAttrDefn(cNameSnapshotPath) != null)
            {
            entityDef.setInPartialObject(object, cNameSnapshotPath, data.snapshotPath);
            }
         if (entityDef.getAttrDefn(cNameParentVmMoid) != null)
            {
            entityDef.setInPartialObject(object, cNameParentVmMoid, data.parentVmMoid);
            }
         if (entityDef.getAttrDefn(cNameSnapshotMoid) != null)
            {
            entityDef.setInPartialObject(object, cNameSnapshotMoid, data.snapshotMoid);
            }
         if (entityDef.getAttrDefn(cNamePendingImageParentVmPath) != null)
            {
            entityDef.setInPartialObject(object, cNamePendingImageParentVmPath, data.pendingImageParentVmPath);
            }
         if (entityDef.getAttrDefn(cNamePendingImageSnapshotPath) != null)
            {
            entityDef.setInPartialObject(object, cNamePendingImageSnapshotPath, data.pendingImageSnapshotPath);
            }
         if (entityDef.getAttrDefn(cNamePendingImageParentVmMoid) != null)
            {
            entityDef.setInPartialObject(object, cNamePendingImageParentVmMoid, data.pendingImageParentVmMoid);
            }
         if (entityDef.getAttrDefn(cNamePendingImageSnapshotMoid) != null)
            {
            entityDef.setInPartialObject(object, cNamePendingImageSnapshotMoid, data.pendingImageSnapshotMoid);
            }
         if (entityDef.getAttrDefn(cNameImageManagementStream) != null)
            {
            entityDef.setInPartialObject(object, cNameImageManagementStream, data.imageManagementStream);
            }
         if (entityDef.getAttrDefn(cNameImageManagementTag) != null)
            {
            entityDef.setInPartialObject(object, cNameImageManagementTag, data.imageManagementTag);
            }
         if (entityDef.getAttrDefn(cNamePendingImageManagementStream) != null)
            {
            entityDef.setInPartialObject(object, cNamePendingImageManagementStream, data.pendingImageManagementStream);
            }
         if (entityDef.getAttrDefn(cNamePendingImageManagementTag) != null)
            {
            entityDef.setInPartialObject(object, cNamePendingImageManagementTag, data.pendingImageManagementTag);
            }
         }

      /**
       * Checks that a query value has the member's declared type and returns it unchanged. The
       * types here must match getClass. Unlike setMember, an unknown name always throws here.
       */
      @Override
      public Object checkForQuery(String memberName, Object memberValue)
         {
         if (memberName == null)
            {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

         if (memberName.equals(cNameVirtualCenter))
            {
            // A null value passes any cast, so null is returned as a valid query value for every
            // member.
            try
               {
               return (VirtualCenterId)memberValue;
               }
            catch (ClassCastException ex)
               {
               // The type fault names the expected class, so callers can report which type the
               // member needed.
               throw FaultUtil.createInvalidType(memberName, com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId.class,
                                                 "Invalid argument type for this member.");
               }
            }
         if (memberName.equals(cNameParentVmPath))
            {
            try
               {
               return (String)memberValue;
               }
            catch (ClassCastException ex)
               {
               throw FaultUtil.createInvalidType(memberName, String.class,
                                                 "Invalid argument type for this member.");
               }
            }
         if (memberName.equals(cNameSnapshotPath))
            {
            try
               {
               return (String)memberValue;
               }
            catch (ClassCastException ex)
               {
               throw FaultUtil.createInvalidType(memberName, String.class,
                                                 "Invalid argument type for this member.");
               }
            }
         if (memberName.equals(cNameParentVmMoid))
            {
            try
               {
               return (String)memberValue;
               }
            catch (ClassCastException ex)
               {
               throw FaultUtil.createInvalidType(memberName, String.class,
                                                 "Invalid argument type for this member.");
               }
            }
         if (memberName.equals(cNameSnapshotMoid))
            {
            try
               {
               return (String)memberValue;
               }
            catch (ClassCastException ex)
               {
               throw FaultUtil.createInvalidType(memberName, String.class,
                                                 "Invalid argument type for this member.");
               }
            }
         if (memberName.equals(cNamePendingImageParentVmPath))
            {
            try
               {
               return (String)memberValue;
               }
            catch (ClassCastException ex)
               {
               throw FaultUtil.createInvalidType(memberName, String.class,
                                                 "Invalid argument type for this member.");
               }
            }
         if (memberName.equals(cNamePendingImageSnapshotPath))
            {
            try
               {
               return (String)memberValue;
               }
            catch (ClassCastException ex)
               {
               throw FaultUtil.createInvalidType(memberName, String.class,
                                                 "Invalid argument type for this member.");
               }
            }
         if (memberName.equals(cNamePendingImageParentVmMoid))
            {
            try
               {
               return (String)memberValue;
               }
            catch (ClassCastException ex)
               {
               throw FaultUtil.createInvalidType(memberName, String.class,
                                                 "Invalid argument type for this member.");
               }
            }
         if (memberName.equals(cNamePendingImageSnapshotMoid))
            {
            try
               {
               return (String)memberValue;
               }
            catch (ClassCastException ex)
               {
               throw FaultUtil.createInvalidType(memberName, String.class,
                                                 "Invalid argument type for this member.");
               }
            }
         if (memberName.equals(cNameImageManagementStream))
            {
            try
               {
               return (ImageManagementStreamId)memberValue;
               }
            catch (ClassCastException ex)
               {
               throw FaultUtil.createInvalidType(memberName, com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId.class,
                                                 "Invalid argument type for this member.");
               }
            }
         if (memberName.equals(cNameImageManagementTag))
            {
            try
               {
               return (ImageManagementTagId)memberValue;
               }
            catch (ClassCastException ex)
               {
               throw FaultUtil.createInvalidType(memberName, com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementTagId.class,
                                                 "Invalid argument type for this member.");
               }
            }
         if (memberName.equals(cNamePendingImageManagementStream))
            {
            try
               {
               return (ImageManagementStreamId)memberValue;
               }
            catch (ClassCastException ex)
               {
               throw FaultUtil.createInvalidType(memberName, com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId.class,
                                                 "Invalid argument type for this member.");
               }
            }
         if (memberName.equals(cNamePendingImageManagementTag))
            {
            try
               {
               return (ImageManagementTagId)memberValue;
               }
            catch (ClassCastException ex)
               {
               throw FaultUtil.createInvalidType(memberName, com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementTagId.class,
                                                 "Invalid argument type for this member.");
               }
            }
         // Reached only when no member name matched.
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }

      /**
       * Returns the declared Java type of a member; it must agree with the casts in checkForQuery,
       * or values accepted here would fail there.
       */
      @Override
      public Class<?> getClass(String memberName)
         {
         if (memberName == null)
            {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

         if (memberName.equals(cNameVirtualCenter))
            {
            return VirtualCenterId.class;
            }
         if (memberName.equals(cNameParentVmPath))
            {
            return String.class;
            }
         if (memberName.equals(cNameSnapshotPath))
            {
            return String.class;
            }
         if (memberName.equals(cNameParentVmMoid))
            {
            return String.class;
            }
         if (memberName.equals(cNameSnapshotMoid))
            {
            return String.class;
            }
         if (memberName.equals(cNamePendingImageParentVmPath))
            {
            return String.class;
            }
         if (memberName.equals(cNamePendingImageSnapshotPath))
            {
            return String.class;
            }
         if (memberName.equals(cNamePendingImageParentVmMoid))
            {
            return String.class;
            }
         if (memberName.equals(cNamePendingImageSnapshotMoid))
            {
            return String.class;
            }
         if (memberName.equals(cNameImageManagementStream))
            {
            return ImageManagementStreamId.class;
            }
         if (memberName.equals(cNameImageManagementTag))
            {
            return ImageManagementTagId.class;
            }
         if (memberName.equals(cNamePendingImageManagementStream))
            {
            return ImageManagementStreamId.class;
            }
         if (memberName.equals(cNamePendingImageManagementTag))
            {
            return ImageManagementTagId.class;
            }

         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }

      /**
       * Runs after update. It has no checks, so no combination of member values is rejected.
       */
      public void validate(Farm.VirtualCenterData data)
         {
         }

      /**
       * Lists the members whose values differ between left and right, in the fixed member order
       * below. A null side counts as having every member null. For example, left null and right
       * with only parentVmPath set to "a" gives one MODIFY entry, from null to "a", while members
       * null on both sides give none. Equal objects give an empty list, never null.
       */
      @Override
      public List<ChangeDescription> diff(Farm.VirtualCenterData left, Farm.VirtualCenterData right)
         {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         // virtualCenter (VirtualCenterId)
         VirtualCenterId leftVirtualCenter = (left == null) ? null : left.virtualCenter;
         VirtualCenterId rightVirtualCenter = (right == null) ? null : right.virtualCenter;
         // DiffUtil.equals decides equality, including the null cases.
         if (!DiffUtil.equals(leftVirtualCenter, rightVirtualCenter))
            {
            // Every difference is recorded as MODIFY, even when one side is null, so set and clear
            // are not told apart.
            changes.add(new ChangeDescription(
               cNameVirtualCenter,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(leftVirtualCenter),
               DiffUtil.objectToString(rightVirtualCenter)));
            }

         // parentVmPath (String)
         String leftParentVmPath = (left == null) ? null : left.parentVmPath;
         String rightParentVmPath = (right == null) ? null : right.parentVmPath;
         if (!DiffUtil.equals(leftParentVmPath, rightParentVmPath))
            {
            changes.add(new ChangeDescription(
               cNameParentVmPath,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(leftParentVmPath),
               DiffUtil.objectToString(rightParentVmPath)));
            }

         // snapshotPath (String)
         String leftSnapshotPath = (left == null) ? null : left.snapshotPath;
         String rightSnapshotPath = (right == null) ? null : right.snapshotPath;
         if (!DiffUtil.equals(leftSnapshotPath, rightSnapshotPath))
            {
            changes.add(new ChangeDescription(
               cNameSnapshotPath,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(leftSnapshotPath),
               DiffUtil.objectToString(rightSnapshotPath)));
            }

         // parentVmMoid (String)
         String leftParentVmMoid = (left == null) ? null : left.parentVmMoid;
         String rightParentVmMoid = (right == null) ? null : right.parentVmMoid;
         if (!DiffUtil.equals(leftParentVmMoid, rightParentVmMoid))
            {
            changes.add(new ChangeDescription(
               cNameParentVmMoid,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(leftParentVmMoid),
               DiffUtil.objectToString(rightParentVmMoid)));
            }

         // snapshotMoid (String)
         String leftSnapshotMoid = (left == null) ? null : left.snapshotMoid;
         String rightSnapshotMoid = (right == null) ? null : right.snapshotMoid;
         if (!DiffUtil.equals(leftSnapshotMoid, rightSnapshotMoid))
            {
            changes.add(new ChangeDescription(
               cNameSnapshotMoid,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(leftSnapshotMoid),
               DiffUtil.objectToString(rightSnapshotMoid)));
            }

         // pendingImageParentVmPath (String)
         String leftPendingImageParentVmPath = (left == null) ? null : left.pendingImageParentVmPath;
         String rightPendingImageParentVmPath = (right == null) ? null : right.pendingImageParentVmPath;
         if (!DiffUtil.equals(leftPendingImageParentVmPath, rightPendingImageParentVmPath))
            {
            changes.add(new ChangeDescription(
               cNamePendingImageParentVmPath,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(leftPendingImageParentVmPath),
               DiffUtil.objectToString(rightPendingImageParentVmPath)));
            }

         // pendingImageSnapshotPath (String)
         String leftPendingImageSnapshotPath = (left == null) ? null : left.pendingImageSnapshotPath;
         String rightPendingImageSnapshotPath = (right == null) ? null : right.pendingImageSnapshotPath;
         if (!DiffUtil.equals(leftPendingImageSnapshotPath, rightPendingImageSnapshotPath))
            {
            changes.add(new ChangeDescription(
               cNamePendingImageSnapshotPath,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(leftPendingImageSnapshotPath),
               DiffUtil.objectToString(rightPendingImageSnapshotPath)));
            }

         // pendingImageParentVmMoid (String)
         String leftPendingImageParentVmMoid = (left == null) ? null : left.pendingImageParentVmMoid;
         String rightPendingImageParentVmMoid = (right == null) ? null : right.pendingImageParentVmMoid;
         if (!DiffUtil.equals(leftPendingImageParentVmMoid, rightPendingImageParentVmMoid))
            {
            changes.add(new ChangeDescription(
               cNamePendingImageParentVmMoid,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(leftPendingImageParentVmMoid),
               DiffUtil.objectToString(rightPendingImageParentVmMoid)));
            }

         // pendingImageSnapshotMoid (String)
         String leftPendingImageSnapshotMoid = (left == null) ? null : left.pendingImageSnapshotMoid;
         String rightPendingImageSnapshotMoid = (right == null) ? null : right.pendingImageSnapshotMoid;
         if (!DiffUtil.equals(leftPendingImageSnapshotMoid, rightPendingImageSnapshotMoid))
            {
            changes.add(new ChangeDescription(
               cNamePendingImageSnapshotMoid,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(leftPendingImageSnapshotMoid),
               DiffUtil.objectToString(rightPendingImageSnapshotMoid)));
            }

         // imageManagementStream (ImageManagementStreamId)
         ImageManagementStreamId leftImageManagementStream = (left == null) ? null : left.imageManagementStream;
         ImageManagementStreamId rightImageManagementStream = (right == null) ? null : right.imageManagementStream;
         if (!DiffUtil.equals(leftImageManagementStream, rightImageManagementStream))
            {
            changes.add(new ChangeDescription(
               cNameImageManagementStream,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(leftImageManagementStream),
               DiffUtil.objectToString(rightImageManagementStream)));
            }

         // imageManagementTag (ImageManagementTagId)
         ImageManagementTagId leftImageManagementTag = (left == null) ? null : left.imageManagementTag;
         ImageManagementTagId rightImageManagementTag = (right == null) ? null : right.imageManagementTag;
         if (!DiffUtil.equals(leftImageManagementTag, rightImageManagementTag))
            {
            changes.add(new ChangeDescription(
               cNameImageManagementTag,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(leftImageManagementTag),
               DiffUtil.objectToString(rightImageManagementTag)));
            }

         // pendingImageManagementStream (ImageManagementStreamId)
         ImageManagementStreamId leftPendingImageManagementStream = (left == null) ? null : left.pendingImageManagementStream;
         ImageManagementStreamId rightPendingImageManagementStream = (right == null) ? null : right.pendingImageManagementStream;
         if (!DiffUtil.equals(leftPendingImageManagementStream, rightPendingImageManagementStream))
            {
            changes.add(new ChangeDescription(
               cNamePendingImageManagementStream,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(leftPendingImageManagementStream),
               DiffUtil.objectToString(rightPendingImageManagementStream)));
            }

         // pendingImageManagementTag (ImageManagementTagId)
         ImageManagementTagId leftPendingImageManagementTag = (left == null) ? null : left.pendingImageManagementTag;
         ImageManagementTagId rightPendingImageManagementTag = (right == null) ? null : right.pendingImageManagementTag;
         if (!DiffUtil.equals(leftPendingImageManagementTag, rightPendingImageManagementTag))
            {
            changes.add(new ChangeDescription(
               cNamePendingImageManagementTag,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(leftPendingImageManagementTag),
               DiffUtil.objectToString(rightPendingImageManagementTag)));
            }


         // The list is new on each call, so callers may change it.
         return changes;
         }


      }
 // class VirtualCenterDataUtil

   /**
    * Helper for Farm.FarmBase. It covers name, which is required, and displayName, which is
    * optional.
    */
   public class FarmBaseUtil implements ServerUtil<Farm.FarmBase> {

         private final String prefix;

         private final String cNameName;
         private final String cNameDisplayName;


         public FarmBaseUtil() {
            this(null);
         }

         /**
          * The prefix is normalized the same way as in VirtualCenterDataUtil. A prefix of "base"
          * gives "base.name" and "base.displayName".
          */
         public FarmBaseUtil(String prefix) {
            if (prefix == null) {
               this.prefix = "";
            } else {
               this.prefix = prefix + ".";
            }
            cNameName = this.prefix + "name";
            cNameDisplayName = this.prefix + "displayName";
         }


         public String getPrefix() {
            return prefix;
         }

         // Utilities to set members

         public void setName(Farm.FarmBase o, Object arg) {
            if (arg == null) {
               throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.");
            }
            if (arg instanceof String) {
               String t = (String) arg;
               o.name = t;
            } else {
               throw FaultUtil.createInvalidType(
                     cNameName, String.class, "Invalid argument type for this member."
                  );
            }
         }

         /**
          * Null clears displayName. Any non-String value raises an invalid-type fault.
          */
         public void setDisplayName(Farm.FarmBase o, Object arg) {
            if (arg == null) {
               o.displayName = null;
            } else {
               if (arg instanceof String) {
                  String t = (String) arg;
                  o.displayName = t;
               } else {
                  throw FaultUtil.createInvalidType(
                        cNameDisplayName, String.class, "Invalid argument type for this member."
                     );
               }
            }
         }


         // Special utilities to allow batched updates

         public void setMember(Farm.FarmBase o, String key, Object arg, boolean allowPartial) {
            // A null key is reported under the literal member name "null", because there is no
            // real name to give.
            if (key == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            // Keys must match the full prefixed name. With prefix "base", a bare "name" falls
            // through to the unknown-key branch.
            if (key.equals(cNameName)) {
               // In a caller update both known members are refused as read-only. Only the store
               // path (allowPartial false) can set them.
               if (allowPartial) {
                  throw FaultUtil.createInvalidArgument(key, "Cannot update read-only member.");
               }
               setName(o, arg);
            } else if (key.equals(cNameDisplayName)) {
               if (allowPartial) {
                  throw FaultUtil.createInvalidArgument(key, "Cannot update read-only member.");
               }
               setDisplayName(o, arg);
            } else {
               if (allowPartial) {
                  throw FaultUtil.createInvalidArgument(key, "Invalid member name.");
               }
            }
         }

         /**
          * Applies every map entry as a partial update and then validates the whole object. A
          * fault from any entry stops the loop, and entries already applied stay on the object. An
          * empty map only runs validate.
          */
         public void update(Farm.FarmBase o, Map<String, Object> m) {
            for (Map.Entry<?,?> e : m.entrySet()) {
               // Keys are cast to String here. A non-String key would fail with a
               // ClassCastException, not a fault.
               String key = (String) e.getKey();
               Object arg = e.getValue();
               setMember(o, key, arg, true);
            }
            validate(o);
         }

         // For ServerUtil

         @Override
         public Class<Farm.FarmBase> getDataObjectClass() {
            return Farm.FarmBase.class;
         }

         @Override
         public Farm.FarmBase create() {
            return new Farm.FarmBase();
         }

         @Override
         public void read(Farm.FarmBase o, DALEntityDefinition entity, DALObjectStore.DALPartialObject pob) {
            // This is a raw cast to the typed entry set. Values are still type-checked by the
            // setters.
            Set<Map.Entry<String,Object>> entries = (Set) entity.entrySet(pob);
            for (Map.Entry<String,Object> e : entries) {
               String key = e.getKey();
               Object value = e.getValue();
               setMember(o, key, value, false);
            }
         }

         @Override
         public void write(Farm.FarmBase o, DALEntityDefinition entity, DALObjectStore.DALPartialObject pob) {
            if (entity.getAttrDefn(cNameName) != null) {
               entity.setInPartialObject(pob, cNameName, o.name);
            }
            if (entity.getAttrDefn(cNameDisplayName) != null) {
               entity.setInPartialObject(pob, cNameDisplayName, o.displayName);
            }
         }

         @Override
         public Object checkForQuery(String keyExpr, Object referenceValue) {
            if (keyExpr == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (keyExpr.equals(cNameName)) {
               try {
                  return (String) referenceValue;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(keyExpr, String.class, "Invalid argument type for this member.");
               }
            } else if (keyExpr.equals(cNameDisplayName)) {
               try {
                  return (String) referenceValue;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(keyExpr, String.class, "Invalid argument type for this member.");
               }
            } else {
               throw FaultUtil.createInvalidArgument(keyExpr, "Invalid member name.");
            }
         }

         @Override
         public Class<?> getClass(String keyExpr) {
            if (keyExpr == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (keyExpr.equals(cNameName)) {
               return String.class;
            } else if (keyExpr.equals(cNameDisplayName)) {
               return String.class;
            } else {
               throw FaultUtil.createInvalidArgument(keyExpr, "Invalid member name.");
            }
         }

         /**
          * FarmBase has no cross-member rules, but update still calls this so that every helper is
          * used the same way.
          */
         public void validate(Farm.FarmBase o) {
         }

         @Override
         public List<ChangeDescription> diff(Farm.FarmBase lhs, Farm.FarmBase rhs) {
            List<ChangeDescription> lst = new ArrayList<>();
            String lv, rv;
            lv = (lhs == null) ? null : lhs.name;
            rv = (rhs == null) ? null : rhs.name;
            if (!DiffUtil.equals(lv, rv)) {
               lst.add(
                  new ChangeDescription(cNameName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lv), DiffUtil.objectToString(rv))
               );
            }
            lv = (lhs == null) ? null : lhs.displayName;
            rv = (rhs == null) ? null : rhs.displayName;
            if (!DiffUtil.equals(lv, rv)) {
               lst.add(
                  new ChangeDescription(cNameDisplayName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lv), DiffUtil.objectToString(rv))
               );
            }
            return lst;
         }


      }
 // class FarmBaseUtil

   /**
    * Helper for Farm.ComputeProfileSpec: numCPU and ram are required integers, and coresPerSocket
    * is an optional integer.
    */
   public class ComputeProfileSpecUtil implements ServerUtil<Farm.ComputeProfileSpec> {

         private final String prefix;

         private final String cNameNumCPU;
         private final String cNameRam;
         private final String cNameCoresPerSocket;

         /**
          * These defaults all sit at the lower bound that validate accepts, which is 1.
          */
         public static final int DEFAULT_NUM_CPU = 1;
         public static final int DEFAULT_RAM = 1;
         public static final int DEFAULT_CORES_PER_SOCKET = 1;


         public ComputeProfileSpecUtil() {
            this(null);
         }

         /**
          * The prefix is normalized as in the other helpers. For example, "compute" gives
          * "compute.numCPU".
          */
         public ComputeProfileSpecUtil(String prefix) {
            if (prefix == null) {
               this.prefix = "";
            } else {
               this.prefix = prefix + ".";
            }
            cNameNumCPU = this.prefix + "numCPU";
            cNameRam = this.prefix + "ram";
            cNameCoresPerSocket = this.prefix + "coresPerSocket";
         }


         public String getPrefix() {
            return prefix;
         }

         // Utilities to set members

         public void setNumCPU(Farm.ComputeProfileSpec o, Object arg) {
            if (arg == null) {
               throw FaultUtil.createInvalidArgument(cNameNumCPU, "A null value is invalid.");
            }
            if (arg instanceof Integer) {
               Integer t = (Integer) arg;
               o.numCPU = t;
            } else {
               throw FaultUtil.createInvalidType(
                     cNameNumCPU, Integer.class, "Invalid argument type for this member."
                  );
            }
         }

         /**
          * Null is rejected because ram is required. Values below 1 are only caught by validate.
          */
         public void setRam(Farm.ComputeProfileSpec o, Object arg) {
            if (arg == null) {
               throw FaultUtil.createInvalidArgument(cNameRam, "A null value is invalid.");
            }
            if (arg instanceof Integer) {
               Integer t = (Integer) arg;
               o.ram = t;
            } else {
               throw FaultUtil.createInvalidType(
                     cNameRam, Integer.class, "Invalid argument type for this member."
                  );
            }
         }

         /**
          * Null clears coresPerSocket, which validate then skips.
          */
         public void setCoresPerSocket(Farm.ComputeProfileSpec o, Object arg) {
            if (arg == null) {
               o.coresPerSocket = null;
            } else {
               if (arg instanceof Integer) {
                  Integer t = (Integer) arg;
                  o.coresPerSocket = t;
               } else {
                  throw FaultUtil.createInvalidType(
                        cNameCoresPerSocket, Integer.class, "Invalid argument type for this member."
                     );
               }
            }
         }


         // Special utilities to allow batched updates

         public void setMember(Farm.ComputeProfileSpec o, String key, Object arg, boolean allowPartial) {
            if (key == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (key.equals(cNameNumCPU)) {
               setNumCPU(o, arg);
            } else if (key.equals(cNameRam)) {
               setRam(o, arg);
            } else if (key.equals(cNameCoresPerSocket)) {
               setCoresPerSocket(o, arg);
            } else {
               if (allowPartial) {
                  throw FaultUtil.createInvalidArgument(key, "Invalid member name.");
               }
            }
         }

         /**
          * Entries are applied in map iteration order, then validate runs. A value that is out of
          * range, for example numCPU 0, is already stored on the object when validate throws.
          */
         public void update(Farm.ComputeProfileSpec o, Map<String, Object> m) {
            for (Map.Entry<?,?> e : m.entrySet()) {
               String key = (String) e.getKey();
               Object arg = e.getValue();
               setMember(o, key, arg, true);
            }
            validate(o);
         }

         // For ServerUtil

         @Override
         public Class<Farm.ComputeProfileSpec> getDataObjectClass() {
            return Farm.ComputeProfileSpec.class;
         }

         @Override
         public Farm.ComputeProfileSpec create() {
            return new Farm.ComputeProfileSpec();
         }

         @Override
         public void read(Farm.ComputeProfileSpec o, DALEntityDefinition entity, DALObjectStore.DALPartialObject pob) {
            Set<Map.Entry<String,Object>> entries = (Set) entity.entrySet(pob);
            for (Map.Entry<String,Object> e : entries) {
               String key = e.getKey();
               Object value = e.getValue();
               setMember(o, key, value, false);
            }
         }

         @Override
         public void write(Farm.ComputeProfileSpec o, DALEntityDefinition entity, DALObjectStore.DALPartialObject pob) {
            if (entity.getAttrDefn(cNameNumCPU) != null) {
               entity.setInPartialObject(pob, cNameNumCPU, o.numCPU);
            }
            if (entity.getAttrDefn(cNameRam) != null) {
               entity.setInPartialObject(pob, cNameRam, o.ram);
            }
            if (entity.getAttrDefn(cNameCoresPerSocket) != null) {
               entity.setInPartialObject(pob, cNameCoresPerSocket, o.coresPerSocket);
            }
         }

         @Override
         public Object checkForQuery(String keyExpr, Object referenceValue) {
            if (keyExpr == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (keyExpr.equals(cNameNumCPU)) {
               try {
                  int rv = (Integer) referenceValue;
                  return rv;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(keyExpr, Integer.class, "Invalid argument type for this member.");
               }
            } else if (keyExpr.equals(cNameRam)) {
               try {
                  int rv = (Integer) referenceValue;
                  return rv;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(keyExpr, Integer.class, "Invalid argument type for this member.");
               }
            } else if (keyExpr.equals(cNameCoresPerSocket)) {
               try {
                  return (Integer) referenceValue;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(keyExpr, Integer.class, "Invalid argument type for this member.");
               }
            } else {
               throw FaultUtil.createInvalidArgument(keyExpr, "Invalid member name.");
            }
         }

         @Override
         public Class<?> getClass(String keyExpr) {
            if (keyExpr == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (keyExpr.equals(cNameNumCPU)) {
               return Integer.class;
            } else if (keyExpr.equals(cNameRam)) {
               return Integer.class;
            } else if (keyExpr.equals(cNameCoresPerSocket)) {
               return Integer.class;
            } else {
               throw FaultUtil.createInvalidArgument(keyExpr, "Invalid member name.");
            }
         }

         /**
          * Enforces the minimums: numCPU and ram must be at least 1, and coresPerSocket must be at
          * least 1 when present. For example, ram 0 faults, and coresPerSocket null passes.
          */
         public void validate(Farm.ComputeProfileSpec o) {
            if (o.numCPU < 1) {
               throw FaultUtil.createInvalidArgument(cNameNumCPU, "Invalid value for member");
            }
            if (o.ram < 1) {
               throw FaultUtil.createInvalidArgument(cNameRam, "Invalid value for member");
            }
            if (o.coresPerSocket != null && !"".equals(o.coresPerSocket) && o.coresPerSocket < 1) {
               throw FaultUtil.createInvalidArgument(cNameCoresPerSocket, "Invalid value for member");
            }
         }

         @Override
         public List<ChangeDescription> diff(Farm.ComputeProfileSpec lhs, Farm.ComputeProfileSpec rhs) {
            List<ChangeDescription> lst = new ArrayList<>();
            Integer lv, rv;
            lv = (lhs == null) ? null : lhs.numCPU;
            rv = (rhs == null) ? null : rhs.numCPU;
            if (!DiffUtil.equals(lv, rv)) {
               lst.add(
                  new ChangeDescription(cNameNumCPU, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lv), DiffUtil.objectToString(rv))
               );
            }
            lv = (lhs == null) ? null : lhs.ram;
            rv = (rhs == null) ? null : rhs.ram;
            if (!DiffUtil.equals(lv, rv)) {
               lst.add(
                  new ChangeDescription(cNameRam, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lv), DiffUtil.objectToString(rv))
               );
            }
            lv = (lhs == null) ? null : lhs.coresPerSocket;
            rv = (rhs == null) ? null : rhs.coresPerSocket;
            if (!DiffUtil.equals(lv, rv)) {
               lst.add(
                  new ChangeDescription(cNameCoresPerSocket, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lv), DiffUtil.objectToString(rv))
               );
            }
            return lst;
         }


      }

   
   /**
    * Converts a FarmProvisioningView to and from its member names, checks and validates its
    * values, and reports the differences between two views.
    */
   public static class FarmProvisioningViewUtil implements ServerUtil<Farm.FarmProvisioningView> {
      
      private final String prefix;
      private final String cNameId;
      private final String cNameProvisioningType;
      private final String cNameOperatingSystem;
      private final String cNameOperatingSystemArchitecture;
      private final String cNameBase;
      private final String cNameVirtualCenterData;
      private final String cNameRefId;
      private final FarmBaseUtil baseUtil;
      private final VirtualCenterDataUtil virtualCenterDataUtil;
      
      public FarmProvisioningViewUtil() {
         this(null);
      }
      
      /**
       * A null prefix gives bare names such as "id". A prefix "p" gives "p.id". Nested utils get
       * "p.base" and "p.virtualCenterData", so their members look like "p.base.x", and a name is
       * matched on the full dotted path.
       */
      public FarmProvisioningViewUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameId = this.prefix + "id";
         cNameProvisioningType = this.prefix + "provisioningType";
         cNameOperatingSystem = this.prefix + "operatingSystem";
         cNameOperatingSystemArchitecture = this.prefix + "operatingSystemArchitecture";
         cNameBase = this.prefix + "base";
         baseUtil = new FarmBaseUtil(cNameBase);
         cNameVirtualCenterData = this.prefix + "virtualCenterData";
         virtualCenterDataUtil = new VirtualCenterDataUtil(cNameVirtualCenterData);
         cNameRefId = this.prefix + "refId";
      }
      
      public String getPrefix() {
         return prefix;
      }
      
      /**
       * Required members (id, provisioningType, base, virtualCenterData) reject null. Optional
       * ones (operatingSystem, operatingSystemArchitecture, refId) store null. Any other type is
       * an InvalidType fault naming the member.
       */
      public void setId(Farm.FarmProvisioningView obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         } else if (value instanceof FarmId) {
            obj.id = (FarmId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameId, FarmId.class, "Invalid argument type for this member.");
         }
      }
      
      /**
       * Only the type is checked here. The allowed values are enforced later by validate().
       */
      public void setProvisioningType(Farm.FarmProvisioningView obj, Object value) {
         if (value == null) {
            throw FaultUtil
                  .createInvalidArgument(cNameProvisioningType, "A null value is invalid.");
         } else if (value instanceof String) {
            obj.provisioningType = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameProvisioningType, String.class, "Invalid argument type for this member.");
         }
      }
      
      /**
       * This is the only member that update() may change, because setMember has no read-only check
       * for it.
       */
      public void setOperatingSystem(Farm.FarmProvisioningView obj, Object value) {
         if (value == null) {
            obj.operatingSystem = null;
         } else if (value instanceof String) {
            obj.operatingSystem = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameOperatingSystem, String.class,
                  "Invalid argument type for this member.");
         }
      }
      
      public void setOperatingSystemArchitecture(Farm.FarmProvisioningView obj, Object value) {
         if (value == null) {
            obj.operatingSystemArchitecture = null;
         } else if (value instanceof String) {
            obj.operatingSystemArchitecture = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameOperatingSystemArchitecture, String.class,
                  "Invalid argument type for this member.");
         }
      }
      
      public void setBase(Farm.FarmProvisioningView obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.");
         } else if (value instanceof Farm.FarmBase) {
            obj.base = (Farm.FarmBase) value;
         } else {
            throw FaultUtil.createInvalidType(cNameBase, Farm.FarmBase.class, "Invalid argument type for this member.");
         }
      }
      
      public void setVirtualCenterData(Farm.FarmProvisioningView obj, Object value) {
         if (value == null) {
            throw FaultUtil
                  .createInvalidArgument(cNameVirtualCenterData, "A null value is invalid.");
         } else if (value instanceof Farm.VirtualCenterData) {
            obj.virtualCenterData = (Farm.VirtualCenterData) value;
         } else {
            throw FaultUtil.createInvalidType(cNameVirtualCenterData, Farm.VirtualCenterData.class, "Invalid argument type for this member.");
         }
      }
      
      public void setRefId(Farm.FarmProvisioningView obj, Object value) {
         if (value == null) {
            obj.refId = null;
         } else if (value instanceof String) {
            obj.refId = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameRefId, String.class,
                  "Invalid argument type for this member.");
         }
      }
      
      /**
       * Single dispatch point for a dotted member name. validateReadOnly is true only from
       * update(), where every member except operatingSystem is refused. read() passes false, so
       * stored values fill read-only members too.
       */
      public void setMember(Farm.FarmProvisioningView obj, String name, Object value,
            boolean validateReadOnly) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         
         if (name.equals(cNameId)) {
            if (validateReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setId(obj, value);
         } else if (name.equals(cNameProvisioningType)) {
            if (validateReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setProvisioningType(obj, value);
         } else if (name.equals(cNameOperatingSystem)) {
            setOperatingSystem(obj, value);
         } else if (name.equals(cNameOperatingSystemArchitecture)) {
            if (validateReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setOperatingSystemArchitecture(obj, value);
         } else if (name.equals(cNameBase)) {
            if (validateReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setBase(obj, value);
         } else if (name.startsWith(baseUtil.getPrefix())) {
            if (validateReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            // A missing FarmBase is created on the first nested member, so read() can fill
            // "base.x" from a record without a "base" attribute. A member that resolves to nothing
            // still leaves an empty FarmBase behind.
            if (obj.base == null) {
               obj.base = new Farm.FarmBase();
            }
            baseUtil.setMember(obj.base, name, value, validateReadOnly);
         } else if (name.equals(cNameVirtualCenterData)) {
            if (validateReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setVirtualCenterData(obj, value);
         } else if (name.startsWith(virtualCenterDataUtil.getPrefix())) {
            if (validateReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            // A missing VirtualCenterData is created on demand, like base above, so the nested
            // util always gets a non-null target.
            if (obj.virtualCenterData == null) {
               obj.virtualCenterData = new Farm.VirtualCenterData();
            }
            virtualCenterDataUtil.setMember(obj.virtualCenterData, name, value, validateReadOnly);
         } else if (name.equals(cNameRefId)) {
            if (validateReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setRefId(obj, value);
         } else if (validateReadOnly) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      @Override
      public Class<Farm.FarmProvisioningView> getDataObjectClass() {
         return Farm.FarmProvisioningView.class;
      }

      @Override
      public void read(Farm.FarmProvisioningView obj, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject record) {
         // The raw casts are needed because entrySet(record) is untyped. Every key is assumed to
         // be a String member name, and any other key fails with ClassCastException.
         for (Map.Entry entry : (Set<Map.Entry>) (Set) entityDef.entrySet(record)) {
            setMember(obj, (String) entry.getKey(), entry.getValue(), false);
         }
      }
      
      @Override
      public void write(Farm.FarmProvisioningView obj, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject record) {
         if (entityDef.getAttrDefn(cNameId) != null) {
            entityDef.setInPartialObject(record, cNameId, obj.id);
         }
         
         if (entityDef.getAttrDefn(cNameProvisioningType) != null) {
            entityDef.setInPartialObject(record, cNameProvisioningType, obj.provisioningType);
         }
         
         if (entityDef.getAttrDefn(cNameOperatingSystem) != null) {
            entityDef.setInPartialObject(record, cNameOperatingSystem, obj.operatingSystem);
         }
         
         if (entityDef.getAttrDefn(cNameOperatingSystemArchitecture) != null) {
            entityDef.setInPartialObject(record, cNameOperatingSystemArchitecture, obj.operatingSystemArchitecture);
         }
         
         // Nested objects are written only when present. A null base leaves the record's "base.*"
         // attributes untouched instead of clearing them. The scalar members are written only if
         // the entity definition declares them, which allows null values.
         if (obj.base != null) {
            baseUtil.write(obj.base, entityDef, record);
         }
         
         if (obj.virtualCenterData != null) {
            virtualCenterDataUtil.write(obj.virtualCenterData, entityDef, record);
         }
         
         if (entityDef.getAttrDefn(cNameRefId) != null) {
            entityDef.setInPartialObject(record, cNameRefId, obj.refId);
         }
      }

      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         
         if (name.equals(cNameId)) {
            try {
               return (FarmId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, FarmId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameProvisioningType)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameOperatingSystem)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameOperatingSystemArchitecture)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameBase)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(baseUtil.getPrefix())) {
            return baseUtil.checkForQuery(name, value);
         } else if (name.equals(cNameVirtualCenterData)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(virtualCenterDataUtil.getPrefix())) {
            return virtualCenterDataUtil.checkForQuery(name, value);
         } else if (name.equals(cNameRefId)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         }
         
         // Reached only when no branch matched. Every matching branch either returns or throws.
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }
      
      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(cNameId)) {
            return FarmId.class;
         } else if (name.equals(cNameProvisioningType)) {
            return String.class;
         } else if (name.equals(cNameOperatingSystem)) {
            return String.class;
         } else if (name.equals(cNameOperatingSystemArchitecture)) {
            return String.class;
         } else if (name.equals(cNameBase)) {
            return Farm.FarmBase.class;
         } else if (name.startsWith(baseUtil.getPrefix())) {
            return baseUtil.getClass(name);
         } else if (name.equals(cNameVirtualCenterData)) {
            return Farm.VirtualCenterData.class;
         } else if (name.startsWith(virtualCenterDataUtil.getPrefix())) {
            return virtualCenterDataUtil.getClass(name);
         } else if (name.equals(cNameRefId)) {
            return String.class;
         }
         
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }
      
      @Override
      public List<ChangeDescription> diff(Farm.FarmProvisioningView internalView,
                                          Farm.FarmProvisioningView infoView) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         
         FarmId idInternal = (internalView == null ? null : internalView.id);
         FarmId idInfo = (infoView == null ? null : infoView.id);
         if (!DiffUtil.equals(idInternal, idInfo)) {
            changes.add(new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(idInternal), DiffUtil.objectToString(idInfo)));  
         }
         
         String provisioningTypeInternal = (internalView == null ? null : internalView.provisioningType);
         String provisioningTypeInfo = (infoView == null ? null : infoView.provisioningType);
         if (!DiffUtil.equals(provisioningTypeInternal, provisioningTypeInfo)) {
            changes.add(new ChangeDescription(cNameProvisioningType, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(provisioningTypeInternal), DiffUtil.objectToString(provisioningTypeInfo)));  
         }
         
         String operatingSystemInternal = (internalView == null ? null : internalView.operatingSystem);
         String operatingSystemInfo = (infoView == null ? null : infoView.operatingSystem);
         if (!DiffUtil.equals(operatingSystemInternal, operatingSystemInfo)) {
            changes.add(new ChangeDescription(cNameOperatingSystem, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(operatingSystemInternal), DiffUtil.objectToString(operatingSystemInfo)));  
         }

         String operatingSystemArchitectureInternal = (internalView == null ? null : internalView.operatingSystemArchitecture);
         String operatingSystemArchitectureInfo = (infoView == null ? null : infoView.operatingSystemArchitecture);
         if (!DiffUtil.equals(operatingSystemArchitectureInternal, operatingSystemArchitectureInfo)) {
            changes.add(new ChangeDescription(cNameOperatingSystemArchitecture, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(operatingSystemArchitectureInternal), DiffUtil.objectToString(operatingSystemArchitectureInfo)));  
         }
            
         // Null nested objects are passed through, so the nested util must accept a null on either
         // side.
         Farm.FarmBase baseInternal = (internalView == null ? null : internalView.base);
         Farm.FarmBase baseInfo     = (infoView     == null ? null : infoView.base);
         changes.addAll(baseUtil.diff(baseInternal, baseInfo));
         
         Farm.VirtualCenterData virtualCenterDataInternal = (internalView == null ? null : internalView.virtualCenterData);
         Farm.VirtualCenterData virtualCenterDataInfo     = (infoView     == null ? null : infoView.virtualCenterData);
         changes.addAll(virtualCenterDataUtil.diff(virtualCenterDataInternal, virtualCenterDataInfo));

         String refIdInternal = (internalView == null ? null : internalView.refId);
         String refIdInfo = (infoView == null ? null : infoView.refId);
         if (!DiffUtil.equals(refIdInternal, refIdInfo)) {
            changes.add(new ChangeDescription(cNameRefId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(refIdInternal), DiffUtil.objectToString(refIdInfo)));
         }
         
         return changes;
      }
      
      @Override
      public Farm.FarmProvisioningView create() {
         return new Farm.FarmProvisioningView();
      }
      
      /**
       * All members are applied first and validated afterwards. A later fault can therefore leave
       * obj partly changed, so callers should pass a copy they can discard.
       */
      public void update(Farm.FarmProvisioningView obj, Map<String, Object> members) {

         for (Map.Entry<String, Object> entry : members.entrySet()) {
            setMember(obj, entry.getKey(), entry.getValue(), true);
         }
         
         validate(obj);
      }
      
      /**
       * Checks the whole view, not just updated members. provisioningType is required and null
       * fails. operatingSystem and operatingSystemArchitecture may be null or empty, and otherwise
       * must match one of the listed values exactly, case included.
       */
      public void validate(Farm.FarmProvisioningView view) {
         // ProvisioningType has to be one of the values: VIEW_COMPOSER/INSTANT_CLONE_ENGINE
         if (!("VIEW_COMPOSER".equals(view.provisioningType) ||
               "INSTANT_CLONE_ENGINE".equals(view.provisioningType))) {
            throw FaultUtil.createInvalidArgument(cNameProvisioningType, "Invalid value for member" );
         }
         
         // OS has to be one of the supported server operating systems
         if ((view.operatingSystem != null) &&
             !("".equals(view.operatingSystem)) &&
             !("Unknown".equals(view.operatingSystem)) &&
             !("Windows Server 2003".equals(view.operatingSystem)) &&
             !("Windows Server 2008".equals(view.operatingSystem)) &&
             !("Windows Server 2008R2".equals(view.operatingSystem)) &&
             !("Windows Server 2012".equals(view.operatingSystem)) &&
             !("Windows Server 2012R2".equals(view.operatingSystem)) &&
             !("Windows Server 2016".equals(view.operatingSystem)) &&
             !("Linux Server (other)".equals(view.operatingSystem))) {
                 throw FaultUtil.createInvalidArgument(cNameOperatingSystem, "Invalid value for member" );
         }

         // OSArch has to be one of the MachineConstants.MachineOperatingSystemArchitecture
         if ((view.operatingSystemArchitecture != null) &&
             !("".equals(view.operatingSystemArchitecture)) &&
             !(MachineConstants.MachineOperatingSystemArchitecture.contains(view.operatingSystemArchitecture))) {
                 throw FaultUtil.createInvalidArgument(cNameOperatingSystemArchitecture, "Invalid value for member" );
         }

         // Nested validation runs only when present, so a view without base or virtualCenterData
         // passes here.
         if (view.base != null) {
            baseUtil.validate(view.base);
         }
         
         if (view.virtualCenterData != null) {
            virtualCenterDataUtil.validate(view.virtualCenterData);
         }
         
      }
      
   }
}
