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
import com.vmware.vdi.vlsi.binding.vdi.entity.VmTemplateId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Interface that groups the server-side helpers for Desktop data objects; this file holds only the
 * helper for VirtualCenterProvisioningData.
 */
public interface DesktopUtil {

    //
    // Helper class for VirtualCenterProvisioningData.
    //
    static class VirtualCenterProvisioningDataUtil
            implements ServerUtil<Desktop.VirtualCenterProvisioningData> {

        /**
         * Either empty or the parent path followed by a dot. Every member name below starts with
         * it, so all lookups compare full dotted paths.
         */
        private final String prefix;
        /**
         * Each cName field is the full member path that setMember, checkForQuery, getClass, write
         * and diff match against. For example, prefix "vc." gives "vc.template".
         */
        private final String cNameTemplate;
        private final String cNameParentVm;
        private final String cNameSnapshot;
        private final String cNameDatacenter;
        private final String cNameVmFolder;
        private final String cNameHostOrCluster;
        private final String cNameResourcePool;
        private final String cNameImageManagementStream;
        private final String cNameImageManagementTag;
        private final String cNameComputeProfile;

        /**
         * Helper for the nested compute profile. It is built from cNameComputeProfile, so its
         * members sit one level deeper in the same dotted naming scheme.
         */
        private final ComputeProfileSpecUtil computeProfileUtil;

        /**
         * Top-level use: with no prefix, member names are the bare field names such as "template".
         */
        public VirtualCenterProvisioningDataUtil() {
            this(null);
        }

        /**
         * Builds every member name from the parent path s. With s = "provisioning", the names
         * become "provisioning.template", "provisioning.datacenter" and so on; with null they
         * carry no prefix at all.
         */
        public VirtualCenterProvisioningDataUtil(final String s) {
            if (s == null) {
                prefix = "";
            } else {
                prefix = s + '.';
            }
            cNameTemplate = prefix + ("template");
            cNameParentVm = prefix + ("parentVm");
            cNameSnapshot = prefix + ("snapshot");
            cNameDatacenter = prefix + ("datacenter");
            cNameVmFolder = prefix + ("vmFolder");
            cNameHostOrCluster = prefix + ("hostOrCluster");
            cNameResourcePool = prefix + ("resourcePool");
            cNameImageManagementStream = prefix + ("imageManagementStream");
            cNameImageManagementTag = prefix + ("imageManagementTag");

            // This is the path handed to the nested helper, so it must be built after prefix is
            // set.
            cNameComputeProfile = prefix + ("computeProfile");

            computeProfileUtil = new ComputeProfileSpecUtil(cNameComputeProfile);
        }

        public String getPrefix() {
            return prefix;
        }

        /**
         * Null clears the template. Any other type raises an invalid-type fault that names this
         * member's full path.
         */
        public void setTemplate(final Desktop.VirtualCenterProvisioningData data, final Object value) {
            if (value == null) {
                data.template = null;
            } else {
                if (value instanceof VmTemplateId) {
                    data.template = (VmTemplateId) value;
                } else {
                    throw FaultUtil.createInvalidType(cNameTemplate,
                            VmTemplateId.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Null clears parentVm. A value of the wrong type faults without changing data.
         */
        public void setParentVm(final Desktop.VirtualCenterProvisioningData data, final Object value) {
            if (value == null) {
                data.parentVm = null;
            } else {
                if (value instanceof BaseImageVmId) {
                    data.parentVm = (BaseImageVmId) value;
                } else {
                    throw FaultUtil.createInvalidType(cNameParentVm,
                            BaseImageVmId.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Null clears snapshot. A value of the wrong type faults without changing data.
         */
        public void setSnapshot(final Desktop.VirtualCenterProvisioningData data, final Object value) {
            if (value == null) {
                data.snapshot = null;
            } else {
                if (value instanceof BaseImageSnapshotId) {
                    data.snapshot = (BaseImageSnapshotId) value;
                } else {
                    throw FaultUtil.createInvalidType(cNameSnapshot,
                            BaseImageSnapshotId.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Unlike template, parentVm and snapshot, datacenter cannot be cleared: a null value
         * faults with invalid argument before the type check.
         */
        public void setDatacenter(final Desktop.VirtualCenterProvisioningData data, final Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameDatacenter,
                        "A null value is invalid.");
            }
            if (value instanceof DatacenterId) {
                data.datacenter = (DatacenterId) value;
            } else {
                throw FaultUtil.createInvalidType(cNameDatacenter,
                        DatacenterId.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * vmFolder cannot be cleared either; null is rejected before the type check.
         */
        public void setVmFolder(final Desktop.VirtualCenterProvisioningData data, final Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameVmFolder,
                        "A null value is invalid.");
            }
            if (value instanceof VmFolderId) {
                data.vmFolder = (VmFolderId) value;
            } else {
                throw FaultUtil.createInvalidType(cNameVmFolder,
                        VmFolderId.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * hostOrCluster rejects null, although setMember lets callers change it on update.
         */
        public void setHostOrCluster(final Desktop.VirtualCenterProvisioningData data, final Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameHostOrCluster,
                        "A null value is invalid.");
            }
            if (value instanceof HostOrClusterId) {
                data.hostOrCluster = (HostOrClusterId) value;
            } else {
                throw FaultUtil.createInvalidType(cNameHostOrCluster,
                        HostOrClusterId.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * resourcePool rejects null, although setMember lets callers change it on update.
         */
        public void setResourcePool(final Desktop.VirtualCenterProvisioningData data, final Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameResourcePool,
                        "A null value is invalid.");
            }
            if (value instanceof ResourcePoolId) {
                data.resourcePool = (ResourcePoolId) value;
            } else {
                throw FaultUtil.createInvalidType(cNameResourcePool,
                        ResourcePoolId.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Null clears the stream. A value of the wrong type faults without changing data.
         */
        public void setImageManagementStream(final Desktop.VirtualCenterProvisioningData data,
                final Object value) {
            if (value == null) {
                data.imageManagementStream = null;
            } else {
                if (value instanceof ImageManagementStreamId) {
                    data.imageManagementStream = (ImageManagementStreamId) value;
                } else {
                    throw FaultUtil.createInvalidType(cNameImageManagementStream,
                            ImageManagementStreamId.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Null clears the tag. A value of the wrong type faults without changing data.
         */
        public void setImageManagementTag(final Desktop.VirtualCenterProvisioningData data, final Object value) {
            if (value == null) {
                data.imageManagementTag = null;
            } else {
                if (value instanceof ImageManagementTagId) {
                    data.imageManagementTag = (ImageManagementTagId) value;
                } else {
                    throw FaultUtil.createInvalidType(cNameImageManagementTag,
                            ImageManagementTagId.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Replaces the whole compute profile object, or clears it on null. Nested member paths are
         * handled in setMember instead.
         */
        public void setComputeProfile(final Desktop.VirtualCenterProvisioningData data, final Object value) {
            if (value == null) {
                data.computeProfile = null;
            } else {
                if (value instanceof Desktop.ComputeProfileSpec) {
                    data.computeProfile = (Desktop.ComputeProfileSpec) value;
                } else {
                    throw FaultUtil.createInvalidType(cNameComputeProfile,
                            Desktop.ComputeProfileSpec.class,
                            "Invalid argument type for this member.");
                }
            }
        }


        /**
         * Routes one member by its full path. readOnly is true for caller updates and false when
         * loading from the store. A null name faults, and the fault reports the member as "null".
         */
        public void setMember(final Desktop.VirtualCenterProvisioningData data,
                final String name,
                final Object value,
                final boolean readOnly) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (name.equals(cNameTemplate)) {
                setTemplate(data, value);
            } else if (name.equals(cNameParentVm)) {
                setParentVm(data, value);
            } else if (name.equals(cNameSnapshot)) {
                setSnapshot(data, value);
            } else if (name.equals(cNameDatacenter)) {
                // Datacenter may be set when loading from the store, but a caller update that
                // names it is rejected, even with the same value.
                if (readOnly) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                setDatacenter(data, value);
            } else if (name.equals(cNameVmFolder)) {
                // vmFolder gets the same treatment: it can only be loaded, never updated by
                // callers.
                if (readOnly) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                setVmFolder(data, value);
            } else if (name.equals(cNameHostOrCluster)) {
                setHostOrCluster(data, value);
            } else if (name.equals(cNameResourcePool)) {
                setResourcePool(data, value);
            } else if (name.equals(cNameImageManagementStream)) {
                setImageManagementStream(data, value);
            } else if (name.equals(cNameImageManagementTag)) {
                setImageManagementTag(data, value);
            } else if (name.equals(cNameComputeProfile)) {
                setComputeProfile(data, value);
            } else if (name.startsWith(computeProfileUtil.getPrefix())) {
                // A nested member path creates an empty compute profile on first use, so that its
                // fields can be set one at a time.
                if (data.computeProfile == null) {
                    data.computeProfile = new Desktop.ComputeProfileSpec();
                }
                computeProfileUtil.setMember(data.computeProfile, name, value, readOnly);
            } else if (readOnly) {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Applies each change in the map's iteration order, then validates. If one entry faults,
         * the entries applied before it stay on data and validate is not reached. An empty map
         * only runs validate.
         */
        public void update(final Desktop.VirtualCenterProvisioningData data,
                final Map<String, Object> changes) {
            for (Map.Entry<String, Object> entry : changes.entrySet()) {
                setMember(data, entry.getKey(), entry.getValue(), true);
            }

            // Only the compute profile is validated. The other members were already checked one by
            // one in setMember.
            validate(data);
        }

        @Override
        public Class<Desktop.VirtualCenterProvisioningData> getDataObjectClass() {
            return Desktop.VirtualCenterProvisioningData.class;
        }


        @Override
        public Desktop.VirtualCenterProvisioningData create() {
            return new Desktop.VirtualCenterProvisioningData();
        }

        @Override
        public void read(final Desktop.VirtualCenterProvisioningData data,
                final DALEntityDefinition defn,
                final DALObjectStore.DALPartialObject object) {
            // Keys from the entity definition are cast to String without a check. readOnly false
            // lets datacenter and vmFolder load and skips unknown attributes.
            for (final Map.Entry entry : (Set<Map.Entry>) (Set) defn.entrySet(object)) {
                setMember(data, (String) entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(final Desktop.VirtualCenterProvisioningData data,
                final DALEntityDefinition defn,
                final DALObjectStore.DALPartialObject object) {
            // Each member is written only when the definition declares that attribute, so
            // definitions that lack a member are left untouched. Null values are passed through as
            // they are.
            if (defn.getAttrDefn(cNameTemplate) != null) {
                defn.setInPartialObject(object, cNameTemplate, data.template);
            }
            if (defn.getAttrDefn(cNameParentVm) != null) {
                defn.setInPartialObject(object, cNameParentVm, data.parentVm);
            }
            if (defn.getAttrDefn(cNameSnapshot) != null) {
                defn.setInPartialObject(object, cNameSnapshot, data.snapshot);
            }
            if (defn.getAttrDefn(cNameDatacenter) != null) {
                defn.setInPartialObject(object, cNameDatacenter, data.datacenter);
            }
            if (defn.getAttrDefn(cNameVmFolder) != null) {
                defn.setInPartialObject(object, cNameVmFolder, data.vmFolder);
            }
            if (defn.getAttrDefn(cNameHostOrCluster) != null) {
                defn.setInPartialObject(object, cNameHostOrCluster, data.hostOrCluster);
            }
            if (defn.getAttrDefn(cNameResourcePool) != null) {
                defn.setInPartialObject(object, cNameResourcePool, data.resourcePool);
            }
            if (defn.getAttrDefn(cNameImageManagementStream) != null) {
                defn.setInPartialObject(object,
                        cNameImageManagementStream,
                        data.imageManagementStream);
            }
            if (defn.getAttrDefn(cNameImageManagementTag) != null) {
                defn.setInPartialObject(object, cNameImageManagementTag, data.imageManagementTag);
            }

            // When the compute profile is null, none of its nested attributes are written.
            if (data.computeProfile != null) {
                computeProfileUtil.write(data.computeProfile, defn, object);
            }
        }

        @Override
        public Object checkForQuery(final String name,
                final Object value) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (name.equals(cNameTemplate)) {
                // The cast throws ClassCastException for a wrong type, and that is turned into the
                // same invalid-type fault the setters raise.
                try {
                    return (com.vmware.vdi.vlsi.binding.vdi.entity.VmTemplateId) value;
                } catch (final ClassCastException cce) {
                    throw FaultUtil.createInvalidType(name,
                            VmTemplateId.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameParentVm)) {
                try {
                    return (com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId) value;
                } catch (final ClassCastException cce) {
                    throw FaultUtil.createInvalidType(name,
                            BaseImageVmId.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameSnapshot)) {
                try {
                    return (com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId) value;
                } catch (final ClassCastException cce) {
                    throw FaultUtil.createInvalidType(name,
                            BaseImageSnapshotId.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameDatacenter)) {
                try {
                    return (com.vmware.vdi.vlsi.binding.vdi.entity.DatacenterId) value;
                } catch (final ClassCastException cce) {
                    throw FaultUtil.createInvalidType(name,
                            DatacenterId.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameVmFolder)) {
                try {
                    return (com.vmware.vdi.vlsi.binding.vdi.entity.VmFolderId) value;
                } catch (final ClassCastException cce) {
                    throw FaultUtil.createInvalidType(name,
                            VmFolderId.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameHostOrCluster)) {
                try {
                    return (com.vmware.vdi.vlsi.binding.vdi.entity.HostOrClusterId) value;
                } catch (final ClassCastException cce) {
                    throw FaultUtil.createInvalidType(name,
                            HostOrClusterId.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameResourcePool)) {
                try {
                    return (com.vmware.vdi.vlsi.binding.vdi.entity.ResourcePoolId) value;
                } catch (final ClassCastException cce) {
                    throw FaultUtil.createInvalidType(name,
                            ResourcePoolId.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameImageManagementStream)) {
                try {
                    return (com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId) value;
                } catch (final ClassCastException cce) {
                    throw FaultUtil.createInvalidType(name,
                            ImageManagementStreamId.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameImageManagementTag)) {
                try {
                    return (com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementTagId) value;
                } catch (final ClassCastException cce) {
                    throw FaultUtil.createInvalidType(name,
                            ImageManagementTagId.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameComputeProfile)) {
                // The compute profile as a whole cannot be a query key; only its nested members,
                // handled in the next branch, can.
                throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
            } else if (name.startsWith(computeProfileUtil.getPrefix())) {
                return computeProfileUtil.checkForQuery(name, value);
            } else {
                // Unlike setMember, an unknown name always faults here, whatever the context.
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(final String name) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (name.equals(cNameTemplate)) {
                return VmTemplateId.class;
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
                return Desktop.ComputeProfileSpec.class;
            } else if (name.startsWith(computeProfileUtil.getPrefix())) {
                return computeProfileUtil.getClass(name);
            } else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Only the compute profile carries validation rules here. A null profile is accepted.
         */
        public void validate(final Desktop.VirtualCenterProvisioningData data) {
            if (data.computeProfile != null) {
                computeProfileUtil.validate(data.computeProfile);
            }
        }

        @Override
        public List<ChangeDescription> diff(final Desktop.VirtualCenterProvisioningData fromVal,
                final Desktop.VirtualCenterProvisioningData toVal) {
            final List<ChangeDescription> list = new ArrayList<ChangeDescription>();
            List<ChangeDescription> clist;

            {
                VmTemplateId fieldFrom;
                fieldFrom = fromVal == null ? null : fromVal.template;
                VmTemplateId fieldTo= toVal == null ? null : toVal.template;
                if (!DiffUtil.equals(fieldFrom, fieldTo)) {
                    // Every difference is reported as MODIFY, including a change from null to a
                    // value or from a value to null. The values are recorded as strings.
                    list.add(new ChangeDescription(cNameTemplate,
                            ChangeDescription.ChangeType.MODIFY,
                            DiffUtil.objectToString(fieldFrom),
                            DiffUtil.objectToString(fieldTo)));
                }
            }



            {
                BaseImageVmId fieldFrom;
                fieldFrom = fromVal == null ? null : fromVal.parentVm;
                BaseImageVmId fieldTo= toVal == null ? null : toVal.parentVm;
                if (!DiffUtil.equals(fieldFrom, fieldTo)) {
                    list.add(new ChangeDescription(cNameParentVm,
                            ChangeDescription.ChangeType.MODIFY,
                            DiffUtil.objectToString(fieldFrom),
                            DiffUtil.objectToString(fieldTo)));
                }
            }



            {
                BaseImageSnapshotId fieldFrom;
                fieldFrom = fromVal == null ? null : fromVal.snapshot;
                BaseImageSnapshotId fieldTo= toVal == null ? null : toVal.snapshot;
                if (!DiffUtil.equals(fieldFrom, fieldTo)) {
                    list.add(new ChangeDescription(cNameSnapshot,
                            ChangeDescription.ChangeType.MODIFY,
                            DiffUtil.objectToString(fieldFrom),
                            DiffUtil.objectToString(fieldTo)));
                }
            }



            {
                DatacenterId fieldFrom;
                fieldFrom = fromVal == null ? null : fromVal.datacenter;
                DatacenterId fieldTo= toVal == null ? null : toVal.datacenter;
                if (!DiffUtil.equals(fieldFrom, fieldTo)) {
                    list.add(new ChangeDescription(cNameDatacenter,
                            ChangeDescription.ChangeType.MODIFY,
                            DiffUtil.objectToString(fieldFrom),
                            DiffUtil.objectToString(fieldTo)));
                }
            }



            {
                VmFolderId fieldFrom;
                fieldFrom = fromVal == null ? null : fromVal.vmFolder;
                VmFolderId fieldTo= toVal == null ? null : toVal.vmFolder;
                if (!DiffUtil.equals(fieldFrom, fieldTo)) {
                    list.add(new ChangeDescription(cNameVmFolder,
                            ChangeDescription.ChangeType.MODIFY,
                            DiffUtil.objectToString(fieldFrom),
                            DiffUtil.objectToString(fieldTo)));
                }
            }



            {
                HostOrClusterId fieldFrom;
                fieldFrom = fromVal == null ? null : fromVal.hostOrCluster;
                HostOrClusterId fieldTo= toVal == null ? null : toVal.hostOrCluster;
                if (!DiffUtil.equals(fieldFrom, fieldTo)) {
                    list.add(new ChangeDescription(cNameHostOrCluster,
                            ChangeDescription.ChangeType.MODIFY,
                            DiffUtil.objectToString(fieldFrom),
                            DiffUtil.objectToString(fieldTo)));
                }
            }



            {
                ResourcePoolId fieldFrom;
                fieldFrom = fromVal == null ? null : fromVal.resourcePool;
                ResourcePoolId fieldTo= toVal == null ? null : toVal.resourcePool;
                if (!DiffUtil.equals(fieldFrom, fieldTo)) {
                    list.add(new ChangeDescription(cNameResourcePool,
                            ChangeDescription.ChangeType.MODIFY,
                            DiffUtil.objectToString(fieldFrom),
                            DiffUtil.objectToString(fieldTo)));
                }
            }



            {
                ImageManagementStreamId fieldFrom;
                fieldFrom = fromVal == null ? null : fromVal.imageManagementStream;
                ImageManagementStreamId fieldTo= toVal == null ? null : toVal.imageManagementStream;
                if (!DiffUtil.equals(fieldFrom, fieldTo)) {
                    list.add(new ChangeDescription(cNameImageManagementStream,
                            ChangeDescription.ChangeType.MODIFY,
                            DiffUtil.objectToString(fieldFrom),
                            DiffUtil.objectToString(fieldTo)));
                }
            }



            {
                ImageManagementTagId fieldFrom;
                fieldFrom = fromVal == null ? null : fromVal.imageManagementTag;
                ImageManagementTagId fieldTo= toVal == null ? null : toVal.imageManagementTag;
                if (!DiffUtil.equals(fieldFrom, fieldTo)) {
                    list.add(new ChangeDescription(cNameImageManagementTag,
                            ChangeDescription.ChangeType.MODIFY,
                            DiffUtil.objectToString(fieldFrom),
                            DiffUtil.objectToString(fieldTo)));
                }
            }


            {
                // Compute profile differences come from the nested helper and are added to the end
                // of the list. It receives null when a side or its profile is absent.
                Desktop.ComputeProfileSpec fieldFrom;
                fieldFrom = fromVal == null ? null : fromVal.computeProfile;
                Desktop.ComputeProfileSpec fieldTo= toVal == null ? null : toVal.computeProfile;
                clist = computeProfileUtil.diff(fieldFrom, fieldTo);
                list.addAll(clist);
            }


            // The list is empty when nothing differs. Its entries follow the field order of the
            // blocks above.
            return list;
        }

    }
}
