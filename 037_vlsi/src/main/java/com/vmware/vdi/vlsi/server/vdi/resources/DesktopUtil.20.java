package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementTagId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Groups the per-type helpers that copy desktop data objects between their bound form and DAL
 * partial objects, one member at a time, keyed by member name.
 */
public interface DesktopUtil {
   /**
    * Maps every member of InstantCloneProvisioningStatusData to its DAL attribute name, its
    * expected Java type and the setter that checks that type; the compute profile and push image
    * settings members are nested objects handled by their own helpers.
    */
   class InstantCloneProvisioningStatusDataUtil implements ServerUtil<Desktop.InstantCloneProvisioningStatusData> {
      private final String cNameOperation;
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
      private final String cNamePendingComputeProfile;
      private final String cNamePushImageSettings;
      private final String cNamePendingImageError;
      private final String cNamePendingImageProgress;
      private final ComputeProfileSpecUtil pendingComputeProfileUtil;
      private final PushImageSettingsUtil pushImageSettingsUtil;

      /**
       * A null value clears the member; any other value must be a String, or an invalid-type fault
       * naming the member is raised. The setters that follow keep the same rule, each with its own
       * type.
       */
      public void setPendingImageParentVmPath(Desktop.InstantCloneProvisioningStatusData instantCloneProvisioningStatusData, Object object) {
         if (object == null) {
            instantCloneProvisioningStatusData.pendingImageParentVmPath = null;
         } else {
            if (!(object instanceof String)) {
               throw FaultUtil.createInvalidType(this.cNamePendingImageParentVmPath, String.class, "Invalid argument type for this member.");
            }

            instantCloneProvisioningStatusData.pendingImageParentVmPath = (String)object;
         }

      }

      public void setPendingImageSnapshotPath(Desktop.InstantCloneProvisioningStatusData instantCloneProvisioningStatusData, Object object) {
         if (object == null) {
            instantCloneProvisioningStatusData.pendingImageSnapshotPath = null;
         } else {
            if (!(object instanceof String)) {
               throw FaultUtil.createInvalidType(this.cNamePendingImageSnapshotPath, String.class, "Invalid argument type for this member.");
            }

            instantCloneProvisioningStatusData.pendingImageSnapshotPath = (String)object;
         }

      }

      public void setPendingImageManagementStream(Desktop.InstantCloneProvisioningStatusData instantCloneProvisioningStatusData, Object object) {
         if (object == null) {
            instantCloneProvisioningStatusData.pendingImageManagementStream = null;
         } else {
            if (!(object instanceof ImageManagementStreamId)) {
               throw FaultUtil.createInvalidType(this.cNamePendingImageManagementStream, ImageManagementStreamId.class, "Invalid argument type for this member.");
            }

            instantCloneProvisioningStatusData.pendingImageManagementStream = (ImageManagementStreamId)object;
         }

      }

      public void setPendingImageManagementTag(Desktop.InstantCloneProvisioningStatusData instantCloneProvisioningStatusData, Object object) {
         if (object == null) {
            instantCloneProvisioningStatusData.pendingImageManagementTag = null;
         } else {
            if (!(object instanceof ImageManagementTagId)) {
               throw FaultUtil.createInvalidType(this.cNamePendingImageManagementTag, ImageManagementTagId.class, "Invalid argument type for this member.");
            }

            instantCloneProvisioningStatusData.pendingImageManagementTag = (ImageManagementTagId)object;
         }

      }

      public void setPendingImageManagementStreamName(Desktop.InstantCloneProvisioningStatusData instantCloneProvisioningStatusData, Object object) {
         if (object == null) {
            instantCloneProvisioningStatusData.pendingImageManagementStreamName = null;
         } else {
            if (!(object instanceof String)) {
               throw FaultUtil.createInvalidType(this.cNamePendingImageManagementStreamName, String.class, "Invalid argument type for this member.");
            }

            instantCloneProvisioningStatusData.pendingImageManagementStreamName = (String)object;
         }

      }

      public void setPendingImageManagementTagName(Desktop.InstantCloneProvisioningStatusData instantCloneProvisioningStatusData, Object object) {
         if (object == null) {
            instantCloneProvisioningStatusData.pendingImageManagementTagName = null;
         } else {
            if (!(object instanceof String)) {
               throw FaultUtil.createInvalidType(this.cNamePendingImageManagementTagName, String.class, "Invalid argument type for this member.");
            }

            instantCloneProvisioningStatusData.pendingImageManagementTagName = (String)object;
         }

      }

      /**
       * The whole spec is replaced; setting it to null also discards any sub-members that were set
       * earlier through the prefix branch.
       */
      public void setPendingComputeProfile(Desktop.InstantCloneProvisioningStatusData instantCloneProvisioningStatusData, Object object) {
         if (object == null) {
            instantCloneProvisioningStatusData.pendingComputeProfile = null;
         } else {
            if (!(object instanceof Desktop.ComputeProfileSpec)) {
               throw FaultUtil.createInvalidType(this.cNamePendingComputeProfile, Desktop.ComputeProfileSpec.class, "Invalid argument type for this member.");
            }

            instantCloneProvisioningStatusData.pendingComputeProfile = (Desktop.ComputeProfileSpec)object;
         }

      }

      /**
       * Replaces the whole settings object, with the same effect on sub-members as the compute
       * profile.
       */
      public void setPushImageSettings(Desktop.InstantCloneProvisioningStatusData instantCloneProvisioningStatusData, Object object) {
         if (object == null) {
            instantCloneProvisioningStatusData.pushImageSettings = null;
         } else {
            if (!(object instanceof Desktop.PushImageSettings)) {
               throw FaultUtil.createInvalidType(this.cNamePushImageSettings, Desktop.PushImageSettings.class, "Invalid argument type for this member.");
            }

            instantCloneProvisioningStatusData.pushImageSettings = (Desktop.PushImageSettings)object;
         }

      }

      public void setPendingImageError(Desktop.InstantCloneProvisioningStatusData instantCloneProvisioningStatusData, Object object) {
         if (object == null) {
            instantCloneProvisioningStatusData.pendingImageError = null;
         } else {
            if (!(object instanceof String)) {
               throw FaultUtil.createInvalidType(this.cNamePendingImageError, String.class, "Invalid argument type for this member.");
            }

            instantCloneProvisioningStatusData.pendingImageError = (String)object;
         }

      }

      /**
       * Only Integer is accepted; other numeric types such as Long or Short raise the fault rather
       * than being converted.
       */
      public void setPendingImageProgress(Desktop.InstantCloneProvisioningStatusData instantCloneProvisioningStatusData, Object object) {
         if (object == null) {
            instantCloneProvisioningStatusData.pendingImageProgress = null;
         } else {
            if (!(object instanceof Integer)) {
               throw FaultUtil.createInvalidType(this.cNamePendingImageProgress, Integer.class, "Invalid argument type for this member.");
            }

            instantCloneProvisioningStatusData.pendingImageProgress = (Integer)object;
         }

      }

      /**
       * Sets one member by its DAL attribute name. The flag marks a client-driven update: when it
       * is true, the four image management stream and tag members are refused as read-only and an
       * unknown name raises a fault. When it is false, as during read, those members are accepted
       * and unknown names are silently ignored, so stored attributes that this type does not know
       * about do not break loading. A null name always raises a fault.
       */
      public void setMember(Desktop.InstantCloneProvisioningStatusData instantCloneProvisioningStatusData, String string, Object object, boolean bl) {
         if (string == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (string.equals(this.cNameOperation)) {
            this.setOperation(instantCloneProvisioningStatusData, object);
         } else if (string.equals(this.cNameInstantClonePendingImageState)) {
            this.setInstantClonePendingImageState(instantCloneProvisioningStatusData, object);
         } else if (string.equals(this.cNameInstantCloneCurrentImageState)) {
            this.setInstantCloneCurrentImageState(instantCloneProvisioningStatusData, object);
         } else if (string.equals(this.cNamePendingImageParentVm)) {
            this.setPendingImageParentVm(instantCloneProvisioningStatusData, object);
         } else if (string.equals(this.cNamePendingImageSnapshot)) {
            this.setPendingImageSnapshot(instantCloneProvisioningStatusData, object);
         } else if (string.equals(this.cNamePendingImageParentVmPath)) {
            this.setPendingImageParentVmPath(instantCloneProvisioningStatusData, object);
         } else if (string.equals(this.cNamePendingImageSnapshotPath)) {
            this.setPendingImageSnapshotPath(instantCloneProvisioningStatusData, object);
         } else if (string.equals(this.cNamePendingImageManagementStream)) {
            // Read-only only for updates; read passes false so the stored value can still be
            // loaded.
            if (bl) {
               throw FaultUtil.createInvalidArgument(string, "Cannot update read-only member.");
            }

            this.setPendingImageManagementStream(instantCloneProvisioningStatusData, object);
         } else if (string.equals(this.cNamePendingImageManagementTag)) {
            if (bl) {
               throw FaultUtil.createInvalidArgument(string, "Cannot update read-only member.");
            }

            this.setPendingImageManagementTag(instantCloneProvisioningStatusData, object);
         } else if (string.equals(this.cNamePendingImageManagementStreamName)) {
            if (bl) {
               throw FaultUtil.createInvalidArgument(string, "Cannot update read-only member.");
            }

            this.setPendingImageManagementStreamName(instantCloneProvisioningStatusData, object);
         } else if (string.equals(this.cNamePendingImageManagementTagName)) {
            if (bl) {
               throw FaultUtil.createInvalidArgument(string, "Cannot update read-only member.");
            }

            this.setPendingImageManagementTagName(instantCloneProvisioningStatusData, object);
         } else if (string.equals(this.cNamePendingComputeProfile)) {
            this.setPendingComputeProfile(instantCloneProvisioningStatusData, object);
         } else if (string.startsWith(this.pendingComputeProfileUtil.getPrefix())) {
            // The nested object is created on first use so that a single sub-member can be set
            // without the caller building the whole spec first.
            if (instantCloneProvisioningStatusData.pendingComputeProfile == null) {
               instantCloneProvisioningStatusData.pendingComputeProfile = new Desktop.ComputeProfileSpec();
            }

            this.pendingComputeProfileUtil.setMember(instantCloneProvisioningStatusData.pendingComputeProfile, string, object, bl);
         } else if (string.equals(this.cNamePushImageSettings)) {
            this.setPushImageSettings(instantCloneProvisioningStatusData, object);
         } else if (string.startsWith(this.pushImageSettingsUtil.getPrefix())) {
            // Created on demand, as above, so that sub-members can be set one at a time.
            if (instantCloneProvisioningStatusData.pushImageSettings == null) {
               instantCloneProvisioningStatusData.pushImageSettings = new Desktop.PushImageSettings();
            }

            this.pushImageSettingsUtil.setMember(instantCloneProvisioningStatusData.pushImageSettings, string, object, bl);
         } else if (string.equals(this.cNamePendingImageError)) {
            this.setPendingImageError(instantCloneProvisioningStatusData, object);
         } else if (string.equals(this.cNamePendingImageProgress)) {
            this.setPendingImageProgress(instantCloneProvisioningStatusData, object);
         } else if (bl) {
            throw FaultUtil.createInvalidArgument(string, "Invalid member name.");
         }
      }

      /**
       * Applies a map of member name to value as a client update, so read-only members and unknown
       * names raise faults, then validates the whole object once after every entry has been
       * applied. Because a fault can be raised partway through, entries applied before it remain
       * set on the object. Map order decides which failing entry is reported first.
       */
      public void update(Desktop.InstantCloneProvisioningStatusData instantCloneProvisioningStatusData, Map<String, Object> entries) {
         Iterator iter = entries.entrySet().iterator();

         while(iter.hasNext()) {
            Map.Entry entry = (Map.Entry)iter.next();
            this.setMember(instantCloneProvisioningStatusData, (String)entry.getKey(), entry.getValue(), true);
         }

         this.validate(instantCloneProvisioningStatusData);
      }

      public Class<Desktop.InstantCloneProvisioningStatusData> getDataObjectClass() {
         return Desktop.InstantCloneProvisioningStatusData.class;
      }

      public Desktop.InstantCloneProvisioningStatusData create() {
         return new Desktop.InstantCloneProvisioningStatusData();
      }

      /**
       * Fills the object from a DAL partial object. It passes false so that read-only members load
       * and unknown attributes are skipped. Type checks in the setters still apply, so a stored
       * value of the wrong type raises a fault.
       */
      public void read(Desktop.InstantCloneProvisioningStatusData instantCloneProvisioningStatusData, DALEntityDefinition dALEntityDefinition, DALObjectStore.DALPartialObject dALPartialObject) {
         Set sets = dALEntityDefinition.entrySet(dALPartialObject);
         Iterator iter = sets.iterator();

         while(iter.hasNext()) {
            Map.Entry entry = (Map.Entry)iter.next();
            this.setMember(instantCloneProvisioningStatusData, (String)entry.getKey(), entry.getValue(), false);
         }

      }

      /**
       * Copies each simple member into the partial object only when the entity definition declares
       * that attribute, so definitions with fewer attributes are written without error. Null
       * values are written as well, which lets a member be cleared. The two nested objects are
       * written only when present; when one is null, none of its attributes are written, so any
       * stored values for them are left unchanged.
       */
      public void write(Desktop.InstantCloneProvisioningStatusData instantCloneProvisioningStatusData, DALEntityDefinition dALEntityDefinition, DALObjectStore.DALPartialObject dALPartialObject) {
         if (dALEntityDefinition.getAttrDefn(this.cNameOperation) != null) {
            dALEntityDefinition.setInPartialObject(dALPartialObject, this.cNameOperation, instantCloneProvisioningStatusData.operation);
         }

         if (dALEntityDefinition.getAttrDefn(this.cNameInstantClonePendingImageState) != null) {
            dALEntityDefinition.setInPartialObject(dALPartialObject, this.cNameInstantClonePendingImageState, instantCloneProvisioningStatusData.instantClonePendingImageState);
         }

         if (dALEntityDefinition.getAttrDefn(this.cNameInstantCloneCurrentImageState) != null) {
            dALEntityDefinition.setInPartialObject(dALPartialObject, this.cNameInstantCloneCurrentImageState, instantCloneProvisioningStatusData.instantCloneCurrentImageState);
         }

         if (dALEntityDefinition.getAttrDefn(this.cNamePendingImageParentVm) != null) {
            dALEntityDefinition.setInPartialObject(dALPartialObject, this.cNamePendingImageParentVm, instantCloneProvisioningStatusData.pendingImageParentVm);
         }

         if (dALEntityDefinition.getAttrDefn(this.cNamePendingImageSnapshot) != null) {
            dALEntityDefinition.setInPartialObject(dALPartialObject, this.cNamePendingImageSnapshot, instantCloneProvisioningStatusData.pendingImageSnapshot);
         }

         if (dALEntityDefinition.getAttrDefn(this.cNamePendingImageParentVmPath) != null) {
            dALEntityDefinition.setInPartialObject(dALPartialObject, this.cNamePendingImageParentVmPath, instantCloneProvisioningStatusData.pendingImageParentVmPath);
         }

         if (dALEntityDefinition.getAttrDefn(this.cNamePendingImageSnapshotPath) != null) {
            dALEntityDefinition.setInPartialObject(dALPartialObject, this.cNamePendingImageSnapshotPath, instantCloneProvisioningStatusData.pendingImageSnapshotPath);
         }

         if (dALEntityDefinition.getAttrDefn(this.cNamePendingImageManagementStream) != null) {
            dALEntityDefinition.setInPartialObject(dALPartialObject, this.cNamePendingImageManagementStream, instantCloneProvisioningStatusData.pendingImageManagementStream);
         }

         if (dALEntityDefinition.getAttrDefn(this.cNamePendingImageManagementTag) != null) {
            dALEntityDefinition.setInPartialObject(dALPartialObject, this.cNamePendingImageManagementTag, instantCloneProvisioningStatusData.pendingImageManagementTag);
         }

         if (dALEntityDefinition.getAttrDefn(this.cNamePendingImageManagementStreamName) != null) {
            dALEntityDefinition.setInPartialObject(dALPartialObject, this.cNamePendingImageManagementStreamName, instantCloneProvisioningStatusData.pendingImageManagementStreamName);
         }

         if (dALEntityDefinition.getAttrDefn(this.cNamePendingImageManagementTagName) != null) {
            dALEntityDefinition.setInPartialObject(dALPartialObject, this.cNamePendingImageManagementTagName, instantCloneProvisioningStatusData.pendingImageManagementTagName);
         }

         if (instantCloneProvisioningStatusData.pendingComputeProfile != null) {
            this.pendingComputeProfileUtil.write(instantCloneProvisioningStatusData.pendingComputeProfile, dALEntityDefinition, dALPartialObject);
         }

         if (instantCloneProvisioningStatusData.pushImageSettings != null) {
            this.pushImageSettingsUtil.write(instantCloneProvisioningStatusData.pushImageSettings, dALEntityDefinition, dALPartialObject);
         }

         if (dALEntityDefinition.getAttrDefn(this.cNamePendingImageError) != null) {
            dALEntityDefinition.setInPartialObject(dALPartialObject, this.cNamePendingImageError, instantCloneProvisioningStatusData.pendingImageError);
         }

         if (dALEntityDefinition.getAttrDefn(this.cNamePendingImageProgress) != null) {
            dALEntityDefinition.setInPartialObject(dALPartialObject, this.cNamePendingImageProgress, instantCloneProvisioningStatusData.pendingImageProgress);
         }

      }

      /**
       * Checks that a query value has the type declared for the named member and returns it
       * unchanged. The cast of a null value succeeds, so null passes for every simple member. The
       * nested members as a whole cannot be queried; only their sub-members can, through the
       * prefix branches.
       */
      public Object checkForQuery(String string, Object object) {
         if (string == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (string.equals(this.cNameOperation)) {
            try {
               // A wrong type shows up as a ClassCastException, which is turned into the same
               // invalid-type fault that the setters raise.
               return (String)object;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(string, String.class, "Invalid argument type for this member.");
            }
         } else if (string.equals(this.cNameInstantClonePendingImageState)) {
            try {
               return (String)object;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(string, String.class, "Invalid argument type for this member.");
            }
         } else if (string.equals(this.cNameInstantCloneCurrentImageState)) {
            try {
               return (String)object;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(string, String.class, "Invalid argument type for this member.");
            }
         } else if (string.equals(this.cNamePendingImageParentVm)) {
            try {
               return (BaseImageVmId)object;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(string, BaseImageVmId.class, "Invalid argument type for this member.");
            }
         } else if (string.equals(this.cNamePendingImageSnapshot)) {
            try {
               return (BaseImageSnapshotId)object;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(string, BaseImageSnapshotId.class, "Invalid argument type for this member.");
            }
         } else if (string.equals(this.cNamePendingImageParentVmPath)) {
            try {
               return (String)object;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(string, String.class, "Invalid argument type for this member.");
            }
         } else if (string.equals(this.cNamePendingImageSnapshotPath)) {
            try {
               return (String)object;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(string, String.class, "Invalid argument type for this member.");
            }
         } else if (string.equals(this.cNamePendingImageManagementStream)) {
            try {
               return (ImageManagementStreamId)object;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(string, ImageManagementStreamId.class, "Invalid argument type for this member.");
            }
         } else if (string.equals(this.cNamePendingImageManagementTag)) {
            try {
               return (ImageManagementTagId)object;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(string, ImageManagementTagId.class, "Invalid argument type for this member.");
            }
         } else if (string.equals(this.cNamePendingImageManagementStreamName)) {
            try {
               return (String)object;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(string, String.class, "Invalid argument type for this member.");
            }
         } else if (string.equals(this.cNamePendingImageManagementTagName)) {
            try {
               return (String)object;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(string, String.class, "Invalid argument type for this member.");
            }
         } else if (string.equals(this.cNamePendingComputeProfile)) {
            // A complex member has no single value to compare with, so a query must name one of
            // its sub-members instead.
            throw FaultUtil.createInvalidArgument(string, "Cannot query on complex member.");
         } else if (string.startsWith(this.pendingComputeProfileUtil.getPrefix())) {
            return this.pendingComputeProfileUtil.checkForQuery(string, object);
         } else if (string.equals(this.cNamePushImageSettings)) {
            throw FaultUtil.createInvalidArgument(string, "Cannot query on complex member.");
         } else if (string.startsWith(this.pushImageSettingsUtil.getPrefix())) {
            return this.pushImageSettingsUtil.checkForQuery(string, object);
         } else if (string.equals(this.cNamePendingImageError)) {
            try {
               return (String)object;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(string, String.class, "Invalid argument type for this member.");
            }
         } else if (string.equals(this.cNamePendingImageProgress)) {
            try {
               return (Integer)object;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(string, Integer.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(string, "Invalid member name.");
         }
      }

      /**
       * Returns the declared type of a member name, with the same name and prefix order as
       * setMember, so the two must be kept in step when members are added. Unknown and null names
       * raise a fault here, whatever the caller is doing.
       */
      public Class<?> getClass(String string) {
         if (string == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (string.equals(this.cNameOperation)) {
            return String.class;
         } else if (string.equals(this.cNameInstantClonePendingImageState)) {
            return String.class;
         } else if (string.equals(this.cNameInstantCloneCurrentImageState)) {
            return String.class;
         } else if (string.equals(this.cNamePendingImageParentVm)) {
            return BaseImageVmId.class;
         } else if (string.equals(this.cNamePendingImageSnapshot)) {
            return BaseImageSnapshotId.class;
         } else if (string.equals(this.cNamePendingImageParentVmPath)) {
            return String.class;
         } else if (string.equals(this.cNamePendingImageSnapshotPath)) {
            return String.class;
         } else if (string.equals(this.cNamePendingImageManagementStream)) {
            return ImageManagementStreamId.class;
         } else if (string.equals(this.cNamePendingImageManagementTag)) {
            return ImageManagementTagId.class;
         } else if (string.equals(this.cNamePendingImageManagementStreamName)) {
            return String.class;
         } else if (string.equals(this.cNamePendingImageManagementTagName)) {
            return String.class;
         } else if (string.equals(this.cNamePendingComputeProfile)) {
            return Desktop.ComputeProfileSpec.class;
         } else if (string.startsWith(this.pendingComputeProfileUtil.getPrefix())) {
            return this.pendingComputeProfileUtil.getClass(string);
         } else if (string.equals(this.cNamePushImageSettings)) {
            return Desktop.PushImageSettings.class;
         } else if (string.startsWith(this.pushImageSettingsUtil.getPrefix())) {
            return this.pushImageSettingsUtil.getClass(string);
         } else if (string.equals(this.cNamePendingImageError)) {
            return String.class;
         } else if (string.equals(this.cNamePendingImageProgress)) {
            return Integer.class;
         } else {
            throw FaultUtil.createInvalidArgument(string, "Invalid member name.");
         }
      }
   }
}
