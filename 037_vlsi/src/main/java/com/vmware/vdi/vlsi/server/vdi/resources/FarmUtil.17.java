package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementTagId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Groups the server-side helpers that read, write and update Farm data objects by dotted member
 * name.
 */
public interface FarmUtil {
   /**
    * Maps dotted member names to the fields of one InstantCloneProvisioningStatusData, for both
    * incoming update specs and stored entity attributes. Every name this class accepts carries the
    * prefix given at construction, so the same helper works when the object is nested under a
    * parent member.
    */
   public static class InstantCloneProvisioningStatusDataUtil implements ServerUtil<Farm.InstantCloneProvisioningStatusData> {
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
            setMember(instance, (String)entry.getKey(), entry.getValue(), true);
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
   }
}
