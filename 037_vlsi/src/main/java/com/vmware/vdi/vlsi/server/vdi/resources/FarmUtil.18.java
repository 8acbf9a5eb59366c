package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementTagId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.constants.vdi.resources.FarmConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public interface FarmUtil {
   /**
    * Per-member query, type and validation support for InstantCloneProvisioningStatusData. Each
    * cName field holds the member name matched against incoming names. The two nested utils handle
    * names under their own prefixes, so one flat name space covers nested members too.
    */
   public class InstantCloneProvisioningStatusDataUtil implements ServerUtil<Farm.InstantCloneProvisioningStatusData> {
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

}
