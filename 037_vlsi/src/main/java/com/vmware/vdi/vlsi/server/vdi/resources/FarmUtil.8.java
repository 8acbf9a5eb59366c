package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatacenterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.HostOrClusterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementTagId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ResourcePoolId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VmFolderId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 * Holds the nested utility that handles the virtual center provisioning data
 * of a farm: member setters, updates, metadata lookups, persistence and diffing.
 */
public interface FarmUtil {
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
}
