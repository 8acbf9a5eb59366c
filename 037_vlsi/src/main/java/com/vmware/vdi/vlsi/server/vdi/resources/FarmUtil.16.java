package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.constants.vdi.resources.FarmConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This groups the server-side utils for Farm data objects. Each one maps member name keys to
 * fields, reads and writes them through the data layer, checks query values, and reports changes
 * between two instances.
 */
public interface FarmUtil {
   /**
    * This handles Farm.MaintenanceSpec. Plain keys address its own members, and keys that start
    * with a nested util's prefix are passed to that util. The same key order is repeated in
    * setMember, checkForQuery and getClass and should stay aligned across them.
    */
   class MaintenanceSpecUtil implements ServerUtil<Farm.MaintenanceSpec> {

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
      private final RecurringMaintenanceSettingsUtil
         recurringMaintenanceSettingsUtil;
      private final ImageMaintenanceSettingsUtil
         imageMaintenanceSettingsUtil;
      private final ImageManagementMaintenanceSettingsUtil
         imageManagementMaintenanceSettingsUtil;
      private final ComputeProfileSpecUtil computeProfileUtil;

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
   }
}
