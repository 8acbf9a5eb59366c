/*
 * Builds typed, dot-separated property path names for the datastore records in the Datastore
 * binding. Each nested class extends CName for one record type. Its constructor turns an optional
 * parent path into a prefix and creates one CName per record field, so each field's name is the
 * parent path, a dot, and the field name. Where a record holds another record, the class passes
 * its prefix plus the field name into that record's name class, so paths chain downward. Instances
 * share no state: each constructor call builds a fresh set of name objects.
 */
package com.vmware.vdi.vlsi.cname.vdi.utils.virtualcenter;

import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatacenterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatastoreId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.HostOrClusterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VmTemplateId;
import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.Datastore;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * Holds no members of its own. It only groups the name classes for nested record types of
 * Datastore.
 */
public class DatastoreCName {
    /**
     * Names the flag fields of Datastore.DatastoreIncompatibleReasons. Every member is a
     * CName<Boolean>, so each path it builds refers to a boolean value.
     */
    public static class DatastoreIncompatibleReasonsCName extends CName<Datastore.DatastoreIncompatibleReasons> {
        public final CName<Boolean> inaccessibleToSomeHosts;
        public final CName<Boolean> vmfs5AndMoreThan32Hosts;
        public final CName<Boolean> vmfs6AndMoreThan64Hosts;
        public final CName<Boolean> notVmfs5AndMoreThan8Hosts;
        public final CName<Boolean> esx51AndMoreThan32Hosts;
        public final CName<Boolean> esx65AndMoreThan64Hosts;
        public final CName<Boolean> notEsx51AndMoreThan8Hosts;
        public final CName<Boolean> incompatibleNativeSnapshots;

        /**
         * Root form. Passing null gives this object an empty name and leaves the field names
         * unprefixed, so inaccessibleToSomeHosts is named just "inaccessibleToSomeHosts".
         */
        public DatastoreIncompatibleReasonsCName() {
            this(null);
        }

        /**
         * Marked deprecated, yet DatastoreDataCName still calls it to nest this class under
         * "incompatibleReasons". Only null yields unprefixed names. Any other value, including an
         * empty string, gets a dot appended, so "" would give ".inaccessibleToSomeHosts".
         */
        @Deprecated
        public DatastoreIncompatibleReasonsCName(final String parentName) {
            // The parent path becomes this object's own name in CName, with null mapped to the
            // empty string, so the object names the whole record at that path.
            super(parentName == null ? "" : parentName);
            // The prefix is computed once here and reused for every field below, which keeps all
            // child paths under the same parent.
            final String prefix = parentName == null ? "" : parentName + ".";
            inaccessibleToSomeHosts = new CName<>(prefix + "inaccessibleToSomeHosts");
            vmfs5AndMoreThan32Hosts = new CName<>(prefix + "vmfs5AndMoreThan32Hosts");
            vmfs6AndMoreThan64Hosts = new CName<>(prefix + "vmfs6AndMoreThan64Hosts");
            notVmfs5AndMoreThan8Hosts = new CName<>(prefix + "notVmfs5AndMoreThan8Hosts");
            esx51AndMoreThan32Hosts = new CName<>(prefix + "esx51AndMoreThan32Hosts");
            esx65AndMoreThan64Hosts = new CName<>(prefix + "esx65AndMoreThan64Hosts");
            notEsx51AndMoreThan8Hosts = new CName<>(prefix + "notEsx51AndMoreThan8Hosts");
            incompatibleNativeSnapshots = new CName<>(prefix + "incompatibleNativeSnapshots");
        }
    }
    /**
     * Names the fields of Datastore.DatastoreData. Besides plain CName fields, it embeds a full
     * DatastoreIncompatibleReasonsCName so callers can reach each nested flag as
     * incompatibleReasons.<flag>.
     */
    public static class DatastoreDataCName extends CName<Datastore.DatastoreData> {
        public final CName<String> name;
        public final CName<String> path;
        public final CName<VirtualCenterId> virtualCenter;
        public final CName<DatacenterId> datacenter;
        public final CName<HostOrClusterId> hostOrCluster;
        public final CName<String> diskType;
        public final CName<String> fileSystemType;
        public final CName<String> vmfsMajorVersion;
        /**
         * Typed as the nested name class rather than a plain CName. This lets the flags under it
         * be addressed one by one, and it still carries its own name for the whole flag record.
         */
        public final DatastoreIncompatibleReasonsCName incompatibleReasons;
        public final CName<Boolean> localDatastore;
        public final CName<Long> capacityMB;
        public final CName<Long> freeSpaceMB;
        public final CName<Integer> numberOfVMs;

        public DatastoreDataCName() {
            this(null);
        }

        @Deprecated
        public DatastoreDataCName(final String parentName) {
            super(parentName == null ? "" : parentName);
            final String prefix = parentName == null ? "" : parentName + ".";
            name = new CName<>(prefix + "name");
            path = new CName<>(prefix + "path");
            virtualCenter = new CName<>(prefix + "virtualCenter");
            datacenter = new CName<>(prefix + "datacenter");
            hostOrCluster = new CName<>(prefix + "hostOrCluster");
            diskType = new CName<>(prefix + "diskType");
            fileSystemType = new CName<>(prefix + "fileSystemType");
            vmfsMajorVersion = new CName<>(prefix + "vmfsMajorVersion");
            // Passes the prefix plus "incompatibleReasons" as the child's parent. With parent
            // "ds", the child flag esx51AndMoreThan32Hosts is named
            // "ds.incompatibleReasons.esx51AndMoreThan32Hosts". With a null parent, it is
            // "incompatibleReasons.esx51AndMoreThan32Hosts".
            incompatibleReasons = new DatastoreIncompatibleReasonsCName(prefix + "incompatibleReasons");
            localDatastore = new CName<>(prefix + "localDatastore");
            capacityMB = new CName<>(prefix + "capacityMB");
            freeSpaceMB = new CName<>(prefix + "freeSpaceMB");
            numberOfVMs = new CName<>(prefix + "numberOfVMs");
        }
    }
    /**
     * Names the fields of Datastore.DatastoreClusterData. It repeats the location and space fields
     * of DatastoreDataCName but has no incompatibility flags, and it adds the member datastores.
     */
    public static class DatastoreClusterDataCName extends CName<Datastore.DatastoreClusterData> {
        public final CName<String> name;
        public final CName<String> path;
        public final CName<VirtualCenterId> virtualCenter;
        public final CName<DatacenterId> datacenter;
        public final CName<HostOrClusterId> hostOrCluster;
        public final CName<Long> capacityMB;
        public final CName<Long> freeSpaceMB;
        /**
         * The array of DatastoreInfo is named as one plain CName rather than a DatastoreInfoCName,
         * so no per-element or per-field paths are built beneath "datastores".
         */
        public final CName<Datastore.DatastoreInfo[]> datastores;

        public DatastoreClusterDataCName() {
            this(null);
        }

        @Deprecated
        public DatastoreClusterDataCName(final String parentName) {
            super(parentName == null ? "" : parentName);
            final String prefix = parentName == null ? "" : parentName + ".";
            name = new CName<>(prefix + "name");
            path = new CName<>(prefix + "path");
            virtualCenter = new CName<>(prefix + "virtualCenter");
            datacenter = new CName<>(prefix + "datacenter");
            hostOrCluster = new CName<>(prefix + "hostOrCluster");
            capacityMB = new CName<>(prefix + "capacityMB");
            freeSpaceMB = new CName<>(prefix + "freeSpaceMB");
            datastores = new CName<>(prefix + "datastores");
        }
    }
    /**
     * Names a Datastore.DatastoreInfo, which pairs an id and a refId with a nested DatastoreData
     * whose own fields get full paths.
     */
    public static class DatastoreInfoCName extends CName<Datastore.DatastoreInfo> {
        public final CName<DatastoreId> id;
        public final DatastoreDataCName datastoreData;
        public final CName<String> refId;

        public DatastoreInfoCName() {
            this(null);
        }

        @Deprecated
        public DatastoreInfoCName(final String parentName) {
            super(parentName == null ? "" : parentName);
            final String prefix = parentName == null ? "" : parentName + ".";
            id = new CName<>(prefix + "id");
            // Nesting chains three levels deep here. With parent "info",
            // datastoreData.incompatibleReasons.vmfs6AndMoreThan64Hosts resolves to
            // "info.datastoreData.incompatibleReasons.vmfs6AndMoreThan64Hosts".
            datastoreData = new DatastoreDataCName(prefix + "datastoreData");
            refId = new CName<>(prefix + "refId");
        }
    }
    /**
     * Same shape as DatastoreInfoCName, applied to Datastore.DatastoreClusterInfo. Its id field is
     * still typed as DatastoreId.
     */
    public static class DatastoreClusterInfoCName extends CName<Datastore.DatastoreClusterInfo> {
        public final CName<DatastoreId> id;
        public final DatastoreClusterDataCName datastoreClusterData;
        public final CName<String> refId;

        public DatastoreClusterInfoCName() {
            this(null);
        }

        @Deprecated
        public DatastoreClusterInfoCName(final String parentName) {
            super(parentName == null ? "" : parentName);
            final String prefix = parentName == null ? "" : parentName + ".";
            id = new CName<>(prefix + "id");
            // Nests the cluster data name class under "datastoreClusterData". At the root, its
            // member array is therefore named "datastoreClusterData.datastores".
            datastoreClusterData = new DatastoreClusterDataCName(prefix + "datastoreClusterData");
            refId = new CName<>(prefix + "refId");
        }
    }
    /**
     * Names the fields of Datastore.DatastoreRequirementSpec. All members are flat CName fields,
     * so every path sits exactly one level below the parent.
     */
    public static class DatastoreRequirementSpecCName extends CName<Datastore.DatastoreRequirementSpec> {
        public final CName<DesktopId> desktopId;
        public final CName<FarmId> farmId;
        public final CName<Boolean> isFarm;
        public final CName<String> source;
        public final CName<BaseImageVmId> vmId;
        public final CName<BaseImageSnapshotId> snapshotId;
        public final CName<VmTemplateId> vmTemplateId;
        public final CName<Integer> poolSize;
        public final CName<Boolean> isPersistent;
        public final CName<Double> userDiskSize;
        public final CName<Boolean> useVsan;
        public final CName<Boolean> useSeparateReplicaAndOSDisk;
        public final CName<Boolean> useSeparatePersistentAndOSDisk;

        public DatastoreRequirementSpecCName() {
            this(null);
        }

        @Deprecated
        public DatastoreRequirementSpecCName(final String parentName) {
            super(parentName == null ? "" : parentName);
            final String prefix = parentName == null ? "" : parentName + ".";
            desktopId = new CName<>(prefix + "desktopId");
            farmId = new CName<>(prefix + "farmId");
            isFarm = new CName<>(prefix + "isFarm");
            source = new CName<>(prefix + "source");
            vmId = new CName<>(prefix + "vmId");
            snapshotId = new CName<>(prefix + "snapshotId");
            vmTemplateId = new CName<>(prefix + "vmTemplateId");
            poolSize = new CName<>(prefix + "poolSize");
            isPersistent = new CName<>(prefix + "isPersistent");
            userDiskSize = new CName<>(prefix + "userDiskSize");
            useVsan = new CName<>(prefix + "useVsan");
            useSeparateReplicaAndOSDisk = new CName<>(prefix + "useSeparateReplicaAndOSDisk");
            useSeparatePersistentAndOSDisk = new CName<>(prefix + "useSeparatePersistentAndOSDisk");
        }
    }
    /**
     * Names the fields of Datastore.DatastoreSpaceRequirement. Each path string matches its field
     * name exactly, so DiskType keeps its capital D; for parent "req" it is "req.DiskType".
     */
    public static class DatastoreSpaceRequirementCName extends CName<Datastore.DatastoreSpaceRequirement> {
        public final CName<String> DiskType;
        public final CName<Double> minDiskSize;
        public final CName<Double> midDiskSize;
        public final CName<Double> maxDiskSize;

        public DatastoreSpaceRequirementCName() {
            this(null);
        }

        @Deprecated
        public DatastoreSpaceRequirementCName(final String parentName) {
            super(parentName == null ? "" : parentName);
            final String prefix = parentName == null ? "" : parentName + ".";
            // The literal must stay in step with the field it names. Renaming one without the
            // other would make the path point at a different property.
            DiskType = new CName<>(prefix + "DiskType");
            minDiskSize = new CName<>(prefix + "minDiskSize");
            midDiskSize = new CName<>(prefix + "midDiskSize");
            maxDiskSize = new CName<>(prefix + "maxDiskSize");
        }
    }
    /**
     * Names the three identifiers of Datastore.DatastoreSpec as flat paths, with no nested name
     * classes.
     */
    public static class DatastoreSpecCName extends CName<Datastore.DatastoreSpec> {
        public final CName<HostOrClusterId> hostOrClusterId;
        public final CName<DesktopId> desktopId;
        public final CName<FarmId> farmId;

        public DatastoreSpecCName() {
            this(null);
        }

        @Deprecated
        public DatastoreSpecCName(final String parentName) {
            super(parentName == null ? "" : parentName);
            final String prefix = parentName == null ? "" : parentName + ".";
            hostOrClusterId = new CName<>(prefix + "hostOrClusterId");
            desktopId = new CName<>(prefix + "desktopId");
            farmId = new CName<>(prefix + "farmId");
        }
    }
    /**
     * Names the fields of Datastore.DesktopOrFarmDatastoreUsageInfo. otherDatastoreNames is named
     * as one whole String array, with no per-element paths.
     */
    public static class DesktopOrFarmDatastoreUsageInfoCName extends CName<Datastore.DesktopOrFarmDatastoreUsageInfo> {
        public final CName<String> name;
        public final CName<Boolean> isFarm;
        public final CName<String> source;
        public final CName<Boolean> isPersistent;
        public final CName<Long> usedSpaceMB;
        public final CName<String[]> otherDatastoreNames;

        public DesktopOrFarmDatastoreUsageInfoCName() {
            this(null);
        }

        @Deprecated
        public DesktopOrFarmDatastoreUsageInfoCName(final String parentName) {
            super(parentName == null ? "" : parentName);
            final String prefix = parentName == null ? "" : parentName + ".";
            name = new CName<>(prefix + "name");
            isFarm = new CName<>(prefix + "isFarm");
            source = new CName<>(prefix + "source");
            isPersistent = new CName<>(prefix + "isPersistent");
            usedSpaceMB = new CName<>(prefix + "usedSpaceMB");
            otherDatastoreNames = new CName<>(prefix + "otherDatastoreNames");
        }
    }
}
