/*
 * Declares the managed-object interface for datastores, together with the data types that describe
 * them. DatastoreInfo pairs a DatastoreId and a refId with a DatastoreData record, which in turn
 * nests DatastoreIncompatibleReasons. DatastoreClusterInfo wraps DatastoreClusterData in the same
 * way, and that record holds an array of DatastoreInfo. DatastoreRequirementSpec,
 * DatastoreSpaceRequirement, DatastoreSpec and DesktopOrFarmDatastoreUsageInfo carry ids, sizes
 * and usage figures. Each of the three operations has an asynchronous form that completes a Future
 * the caller supplies and a default blocking form built on BlockingFuture. Every data class's
 * toString prints its fields in @propertyOrder sequence.
 */
package com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter;

import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatacenterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatastoreId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.HostOrClusterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VmTemplateId;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.impl.BlockingFuture;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.utils.virtualcenter.Datastore")
@managed
@wsdlName("Datastore")
public interface Datastore extends ManagedObject {

    /**
     * Aggregate record for a group of datastores. It holds location ids, total capacity and free
     * space in MB as nullable Longs, and the member datastores as a DatastoreInfo array. Nothing
     * in this class computes capacityMB or freeSpaceMB from the members; both are stored exactly
     * as set.
     */
    @versionClass(version1.class)
    @wsdlName("DatastoreClusterData")
    @data
    @propertyOrder({
        "name",
        "path",
        "virtualCenter",
        "datacenter",
        "hostOrCluster",
        "capacityMB",
        "freeSpaceMB",
        "datastores"
    })
    public static class DatastoreClusterData extends DynamicDataImpl {

        // Fixed at 1L; Java serialization compares this value when reading a stream, so editing it
        // breaks reading data written earlier.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Plain strings stored as given and written into toString unquoted, so embedded commas or
        // newlines blend into the dump layout.
        public String name;
        public String path;
        public VirtualCenterId virtualCenter;
        public DatacenterId datacenter;
        public HostOrClusterId hostOrCluster;
        // Boxed Long, so an absent value is null rather than 0. Arithmetic such as capacityMB
        // minus freeSpaceMB must check both values for null before unboxing, or it throws a
        // NullPointerException.
        public Long capacityMB;
        public Long freeSpaceMB;
        // The constructor and setter store the caller's array itself, not a copy, so later writes
        // to its elements show through this object. A null array and an empty one are distinct and
        // print differently.
        public DatastoreInfo[] datastores;

        public DatastoreClusterData() {
        }

        public DatastoreClusterData(String name, String path, VirtualCenterId virtualCenter, DatacenterId datacenter, HostOrClusterId hostOrCluster, Long capacityMB, Long freeSpaceMB, DatastoreInfo[] datastores) {
            super();
            this.name = name;
            this.path = path;
            this.virtualCenter = virtualCenter;
            this.datacenter = datacenter;
            this.hostOrCluster = hostOrCluster;
            this.capacityMB = capacityMB;
            this.freeSpaceMB = freeSpaceMB;
            this.datastores = datastores;
        }

        // Each accessor pair reads or writes the public field of the same name directly, so the
        // field view and the accessor view never disagree.
        @versionClass(version1.class)
        @optional
        public String getName() {
            return name;
        }

        @versionClass(version1.class)
        @optional
        public void setName(String name) {
            this.name = name;
        }

        @versionClass(version1.class)
        @optional
        public String getPath() {
            return path;
        }

        @versionClass(version1.class)
        @optional
        public void setPath(String path) {
            this.path = path;
        }

        @versionClass(version1.class)
        @optional
        public VirtualCenterId getVirtualCenter() {
            return virtualCenter;
        }

        @versionClass(version1.class)
        @optional
        public void setVirtualCenter(VirtualCenterId virtualCenter) {
            this.virtualCenter = virtualCenter;
        }

        @versionClass(version1.class)
        @optional
        public DatacenterId getDatacenter() {
            return datacenter;
        }

        @versionClass(version1.class)
        @optional
        public void setDatacenter(DatacenterId datacenter) {
            this.datacenter = datacenter;
        }

        @versionClass(version1.class)
        @optional
        public HostOrClusterId getHostOrCluster() {
            return hostOrCluster;
        }

        @versionClass(version1.class)
        @optional
        public void setHostOrCluster(HostOrClusterId hostOrCluster) {
            this.hostOrCluster = hostOrCluster;
        }

        @versionClass(version1.class)
        @optional
        public Long getCapacityMB() {
            return capacityMB;
        }

        @versionClass(version1.class)
        @optional
        public void setCapacityMB(Long capacityMB) {
            this.capacityMB = capacityMB;
        }

        @versionClass(version1.class)
        @optional
        public Long getFreeSpaceMB() {
            return freeSpaceMB;
        }

        @versionClass(version1.class)
        @optional
        public void setFreeSpaceMB(Long freeSpaceMB) {
            this.freeSpaceMB = freeSpaceMB;
        }

        // Marked @list, like every array-valued member in this file; the getter returns the stored
        // array itself.
        @versionClass(version1.class)
        @list
        @optional
        public DatastoreInfo[] getDatastores() {
            return datastores;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setDatastores(DatastoreInfo[] datastores) {
            this.datastores = datastores;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(440);

            buf.append("(vdi.utils.virtualcenter.DatastoreClusterData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // Inherited dynamic properties are printed before this class's own fields, in the same
            // bracketed list form used for datastores further down.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("path = ").append(this.path);
            buf.append(",\n");

            buf.append("   ").append("virtualCenter = ");
            if (this.virtualCenter == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenter, false));
            }
            buf.append(",\n");

            buf.append("   ").append("datacenter = ");
            if (this.datacenter == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.datacenter, false));
            }
            buf.append(",\n");

            buf.append("   ").append("hostOrCluster = ");
            if (this.hostOrCluster == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.hostOrCluster, false));
            }
            buf.append(",\n");

            buf.append("   ").append("capacityMB = ").append(this.capacityMB);
            buf.append(",\n");

            buf.append("   ").append("freeSpaceMB = ").append(this.freeSpaceMB);
            buf.append(",\n");

            // datastores is the last property, so its closing bracket is followed by a newline
            // only. A null array prints as null. An array of two DatastoreInfo prints a
            // "(DatastoreInfo) [" header, the first entry followed by a comma, the second without
            // one, and then "   ]".
            buf.append("   ").append("datastores = ");
            if (this.datastores == null)
                buf.append("null");
            else {
                buf.append("(DatastoreInfo) [\n");
                // Each element's full dump is reindented, so a cluster with many datastores yields
                // one long string containing every nested DatastoreData block. A null element goes
                // through "" + element, which yields the text null.
                for (int i = 0; i < this.datastores.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.datastores[i], true));
                    if (i < this.datastores.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Wraps one datastore cluster with a DatastoreId, a cluster data record and a refId string.
     * Reading the name or capacity requires going through getDatastoreClusterData(), which returns
     * null when the nested record is absent.
     */
    @versionClass(version1.class)
    @wsdlName("DatastoreClusterInfo")
    @data
    @propertyOrder({
        "id",
        "datastoreClusterData",
        "refId"
    })
    public static class DatastoreClusterInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Typed as DatastoreId, the same id type DatastoreInfo uses.
        public DatastoreId id;
        public DatastoreClusterData datastoreClusterData;
        public String refId;

        public DatastoreClusterInfo() {
        }

        public DatastoreClusterInfo(DatastoreId id, DatastoreClusterData datastoreClusterData, String refId) {
            super();
            this.id = id;
            this.datastoreClusterData = datastoreClusterData;
            this.refId = refId;
        }

        @versionClass(version1.class)
        @optional
        public DatastoreId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(DatastoreId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public DatastoreClusterData getDatastoreClusterData() {
            return datastoreClusterData;
        }

        @versionClass(version1.class)
        @optional
        public void setDatastoreClusterData(DatastoreClusterData datastoreClusterData) {
            this.datastoreClusterData = datastoreClusterData;
        }

        @versionClass(version1.class)
        @optional
        public String getRefId() {
            return refId;
        }

        @versionClass(version1.class)
        @optional
        public void setRefId(String refId) {
            this.refId = refId;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.utils.virtualcenter.DatastoreClusterInfo) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            // A present cluster record is expanded here. That record lists its member datastores,
            // so this dump can nest several levels: cluster info, cluster data, each
            // DatastoreInfo, its DatastoreData and its reasons flags.
            buf.append("   ").append("datastoreClusterData = ");
            if (this.datastoreClusterData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.datastoreClusterData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("refId = ").append(this.refId);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Describes one datastore: its location as virtual center, datacenter and host-or-cluster ids,
     * its disk and file system descriptions as strings, a nested incompatibility flag set, a local
     * flag, capacity and free space in MB, and a VM count. All thirteen fields are references and
     * may be null.
     */
    @versionClass(version1.class)
    @wsdlName("DatastoreData")
    @data
    @propertyOrder({
        "name",
        "path",
        "virtualCenter",
        "datacenter",
        "hostOrCluster",
        "diskType",
        "fileSystemType",
        "vmfsMajorVersion",
        "incompatibleReasons",
        "localDatastore",
        "capacityMB",
        "freeSpaceMB",
        "numberOfVMs"
    })
    public static class DatastoreData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String name;
        public String path;
        public VirtualCenterId virtualCenter;
        public DatacenterId datacenter;
        public HostOrClusterId hostOrCluster;
        public String diskType;
        public String fileSystemType;
        // Kept as a String, not a number, so comparing versions numerically requires parsing;
        // toString prints the text exactly as stored.
        public String vmfsMajorVersion;
        public DatastoreIncompatibleReasons incompatibleReasons;
        // Nullable Boolean; isLocalDatastore and getLocalDatastore both return this same object,
        // null included.
        public Boolean localDatastore;
        public Long capacityMB;
        // Free space and capacity are independent values; nothing here checks that freeSpaceMB
        // does not exceed capacityMB.
        public Long freeSpaceMB;
        public Integer numberOfVMs;

        public DatastoreData() {
        }

        // Thirteen positional arguments in @propertyOrder sequence. Adjacent arguments of the same
        // type, such as the String runs and the capacityMB and freeSpaceMB pair, compile even when
        // swapped.
        public DatastoreData(String name, String path, VirtualCenterId virtualCenter, DatacenterId datacenter, HostOrClusterId hostOrCluster, String diskType, String fileSystemType, String vmfsMajorVersion, DatastoreIncompatibleReasons incompatibleReasons, Boolean localDatastore, Long capacityMB, Long freeSpaceMB, Integer numberOfVMs) {
            super();
            this.name = name;
            this.path = path;
            this.virtualCenter = virtualCenter;
            this.datacenter = datacenter;
            this.hostOrCluster = hostOrCluster;
            this.diskType = diskType;
            this.fileSystemType = fileSystemType;
            this.vmfsMajorVersion = vmfsMajorVersion;
            this.incompatibleReasons = incompatibleReasons;
            this.localDatastore = localDatastore;
            this.capacityMB = capacityMB;
            this.freeSpaceMB = freeSpaceMB;
            this.numberOfVMs = numberOfVMs;
        }

        @versionClass(version1.class)
        @optional
        public String getName() {
            return name;
        }

        @versionClass(version1.class)
        @optional
        public void setName(String name) {
            this.name = name;
        }

        @versionClass(version1.class)
        @optional
        public String getPath() {
            return path;
        }

        @versionClass(version1.class)
        @optional
        public void setPath(String path) {
            this.path = path;
        }

        @versionClass(version1.class)
        @optional
        public VirtualCenterId getVirtualCenter() {
            return virtualCenter;
        }

        @versionClass(version1.class)
        @optional
        public void setVirtualCenter(VirtualCenterId virtualCenter) {
            this.virtualCenter = virtualCenter;
        }

        @versionClass(version1.class)
        @optional
        public DatacenterId getDatacenter() {
            return datacenter;
        }

        @versionClass(version1.class)
        @optional
        public void setDatacenter(DatacenterId datacenter) {
            this.datacenter = datacenter;
        }

        @versionClass(version1.class)
        @optional
        public HostOrClusterId getHostOrCluster() {
            return hostOrCluster;
        }

        @versionClass(version1.class)
        @optional
        public void setHostOrCluster(HostOrClusterId hostOrCluster) {
            this.hostOrCluster = hostOrCluster;
        }

        @versionClass(version1.class)
        @optional
        public String getDiskType() {
            return diskType;
        }

        @versionClass(version1.class)
        @optional
        public void setDiskType(String diskType) {
            this.diskType = diskType;
        }

        @versionClass(version1.class)
        @optional
        public String getFileSystemType() {
            return fileSystemType;
        }

        @versionClass(version1.class)
        @optional
        public void setFileSystemType(String fileSystemType) {
            this.fileSystemType = fileSystemType;
        }

        @versionClass(version1.class)
        @optional
        public String getVmfsMajorVersion() {
            return vmfsMajorVersion;
        }

        @versionClass(version1.class)
        @optional
        public void setVmfsMajorVersion(String vmfsMajorVersion) {
            this.vmfsMajorVersion = vmfsMajorVersion;
        }

        @versionClass(version1.class)
        @optional
        public DatastoreIncompatibleReasons getIncompatibleReasons() {
            return incompatibleReasons;
        }

        @versionClass(version1.class)
        @optional
        public void setIncompatibleReasons(DatastoreIncompatibleReasons incompatibleReasons) {
            this.incompatibleReasons = incompatibleReasons;
        }

        // Two getters for one field, as with every Boolean in this file: the is- form and the get-
        // form return the same object.
        @versionClass(version1.class)
        @optional
        public Boolean isLocalDatastore() {
            return localDatastore;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getLocalDatastore() {
            return localDatastore;
        }

        @versionClass(version1.class)
        @optional
        public void setLocalDatastore(Boolean localDatastore) {
            this.localDatastore = localDatastore;
        }

        @versionClass(version1.class)
        @optional
        public Long getCapacityMB() {
            return capacityMB;
        }

        @versionClass(version1.class)
        @optional
        public void setCapacityMB(Long capacityMB) {
            this.capacityMB = capacityMB;
        }

        @versionClass(version1.class)
        @optional
        public Long getFreeSpaceMB() {
            return freeSpaceMB;
        }

        @versionClass(version1.class)
        @optional
        public void setFreeSpaceMB(Long freeSpaceMB) {
            this.freeSpaceMB = freeSpaceMB;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumberOfVMs() {
            return numberOfVMs;
        }

        @versionClass(version1.class)
        @optional
        public void setNumberOfVMs(Integer numberOfVMs) {
            this.numberOfVMs = numberOfVMs;
        }

        // The three id references and the incompatibleReasons block are expanded through
        // StringUtil.indent when present. The strings, the Boolean, the Longs and the Integer are
        // appended directly, with StringBuilder writing any null as null.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(640);

            buf.append("(vdi.utils.virtualcenter.DatastoreData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("path = ").append(this.path);
            buf.append(",\n");

            buf.append("   ").append("virtualCenter = ");
            if (this.virtualCenter == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenter, false));
            }
            buf.append(",\n");

            buf.append("   ").append("datacenter = ");
            if (this.datacenter == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.datacenter, false));
            }
            buf.append(",\n");

            buf.append("   ").append("hostOrCluster = ");
            if (this.hostOrCluster == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.hostOrCluster, false));
            }
            buf.append(",\n");

            buf.append("   ").append("diskType = ").append(this.diskType);
            buf.append(",\n");

            buf.append("   ").append("fileSystemType = ").append(this.fileSystemType);
            buf.append(",\n");

            buf.append("   ").append("vmfsMajorVersion = ").append(this.vmfsMajorVersion);
            buf.append(",\n");

            // A null reasons object prints as null. A present one prints all eight of its flags in
            // its own brace block, including any that are null.
            buf.append("   ").append("incompatibleReasons = ");
            if (this.incompatibleReasons == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.incompatibleReasons, false));
            }
            buf.append(",\n");

            buf.append("   ").append("localDatastore = ").append(this.localDatastore);
            buf.append(",\n");

            buf.append("   ").append("capacityMB = ").append(this.capacityMB);
            buf.append(",\n");

            buf.append("   ").append("freeSpaceMB = ").append(this.freeSpaceMB);
            buf.append(",\n");

            // numberOfVMs closes the list with a newline and no comma.
            buf.append("   ").append("numberOfVMs = ").append(this.numberOfVMs);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Eight nullable Boolean flags, stored and printed as given. Nothing in this class derives one
     * flag from another or from the owning DatastoreData.
     */
    @versionClass(version1.class)
    @wsdlName("DatastoreIncompatibleReasons")
    @data
    @propertyOrder({
        "inaccessibleToSomeHosts",
        "vmfs5AndMoreThan32Hosts",
        "vmfs6AndMoreThan64Hosts",
        "notVmfs5AndMoreThan8Hosts",
        "esx51AndMoreThan32Hosts",
        "esx65AndMoreThan64Hosts",
        "notEsx51AndMoreThan8Hosts",
        "incompatibleNativeSnapshots"
    })
    public static class DatastoreIncompatibleReasons extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Each flag has an is- and a get- accessor that return this same Boolean.
        // Boolean.TRUE.equals(x) tests it safely when null, while if (x) throws a
        // NullPointerException.
        public Boolean inaccessibleToSomeHosts;
        public Boolean vmfs5AndMoreThan32Hosts;
        public Boolean vmfs6AndMoreThan64Hosts;
        public Boolean notVmfs5AndMoreThan8Hosts;
        public Boolean esx51AndMoreThan32Hosts;
        public Boolean esx65AndMoreThan64Hosts;
        public Boolean notEsx51AndMoreThan8Hosts;
        public Boolean incompatibleNativeSnapshots;

        public DatastoreIncompatibleReasons() {
        }

        // All eight parameters are Boolean, so the compiler cannot catch two swapped arguments.
        // Their order follows @propertyOrder.
        public DatastoreIncompatibleReasons(Boolean inaccessibleToSomeHosts, Boolean vmfs5AndMoreThan32Hosts, Boolean vmfs6AndMoreThan64Hosts, Boolean notVmfs5AndMoreThan8Hosts, Boolean esx51AndMoreThan32Hosts, Boolean esx65AndMoreThan64Hosts, Boolean notEsx51AndMoreThan8Hosts, Boolean incompatibleNativeSnapshots) {
            super();
            this.inaccessibleToSomeHosts = inaccessibleToSomeHosts;
            this.vmfs5AndMoreThan32Hosts = vmfs5AndMoreThan32Hosts;
            this.vmfs6AndMoreThan64Hosts = vmfs6AndMoreThan64Hosts;
            this.notVmfs5AndMoreThan8Hosts = notVmfs5AndMoreThan8Hosts;
            this.esx51AndMoreThan32Hosts = esx51AndMoreThan32Hosts;
            this.esx65AndMoreThan64Hosts = esx65AndMoreThan64Hosts;
            this.notEsx51AndMoreThan8Hosts = notEsx51AndMoreThan8Hosts;
            this.incompatibleNativeSnapshots = incompatibleNativeSnapshots;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isInaccessibleToSomeHosts() {
            return inaccessibleToSomeHosts;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getInaccessibleToSomeHosts() {
            return inaccessibleToSomeHosts;
        }

        @versionClass(version1.class)
        @optional
        public void setInaccessibleToSomeHosts(Boolean inaccessibleToSomeHosts) {
            this.inaccessibleToSomeHosts = inaccessibleToSomeHosts;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isVmfs5AndMoreThan32Hosts() {
            return vmfs5AndMoreThan32Hosts;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getVmfs5AndMoreThan32Hosts() {
            return vmfs5AndMoreThan32Hosts;
        }

        @versionClass(version1.class)
        @optional
        public void setVmfs5AndMoreThan32Hosts(Boolean vmfs5AndMoreThan32Hosts) {
            this.vmfs5AndMoreThan32Hosts = vmfs5AndMoreThan32Hosts;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isVmfs6AndMoreThan64Hosts() {
            return vmfs6AndMoreThan64Hosts;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getVmfs6AndMoreThan64Hosts() {
            return vmfs6AndMoreThan64Hosts;
        }

        @versionClass(version1.class)
        @optional
        public void setVmfs6AndMoreThan64Hosts(Boolean vmfs6AndMoreThan64Hosts) {
            this.vmfs6AndMoreThan64Hosts = vmfs6AndMoreThan64Hosts;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isNotVmfs5AndMoreThan8Hosts() {
            return notVmfs5AndMoreThan8Hosts;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getNotVmfs5AndMoreThan8Hosts() {
            return notVmfs5AndMoreThan8Hosts;
        }

        @versionClass(version1.class)
        @optional
        public void setNotVmfs5AndMoreThan8Hosts(Boolean notVmfs5AndMoreThan8Hosts) {
            this.notVmfs5AndMoreThan8Hosts = notVmfs5AndMoreThan8Hosts;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isEsx51AndMoreThan32Hosts() {
            return esx51AndMoreThan32Hosts;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEsx51AndMoreThan32Hosts() {
            return esx51AndMoreThan32Hosts;
        }

        @versionClass(version1.class)
        @optional
        public void setEsx51AndMoreThan32Hosts(Boolean esx51AndMoreThan32Hosts) {
            this.esx51AndMoreThan32Hosts = esx51AndMoreThan32Hosts;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isEsx65AndMoreThan64Hosts() {
            return esx65AndMoreThan64Hosts;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEsx65AndMoreThan64Hosts() {
            return esx65AndMoreThan64Hosts;
        }

        @versionClass(version1.class)
        @optional
        public void setEsx65AndMoreThan64Hosts(Boolean esx65AndMoreThan64Hosts) {
            this.esx65AndMoreThan64Hosts = esx65AndMoreThan64Hosts;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isNotEsx51AndMoreThan8Hosts() {
            return notEsx51AndMoreThan8Hosts;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getNotEsx51AndMoreThan8Hosts() {
            return notEsx51AndMoreThan8Hosts;
        }

        @versionClass(version1.class)
        @optional
        public void setNotEsx51AndMoreThan8Hosts(Boolean notEsx51AndMoreThan8Hosts) {
            this.notEsx51AndMoreThan8Hosts = notEsx51AndMoreThan8Hosts;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isIncompatibleNativeSnapshots() {
            return incompatibleNativeSnapshots;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getIncompatibleNativeSnapshots() {
            return incompatibleNativeSnapshots;
        }

        @versionClass(version1.class)
        @optional
        public void setIncompatibleNativeSnapshots(Boolean incompatibleNativeSnapshots) {
            this.incompatibleNativeSnapshots = incompatibleNativeSnapshots;
        }

        // Prints the flags one per line in @propertyOrder sequence; the last one,
        // incompatibleNativeSnapshots, is followed by a newline instead of a comma.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(440);

            buf.append("(vdi.utils.virtualcenter.DatastoreIncompatibleReasons) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("inaccessibleToSomeHosts = ").append(this.inaccessibleToSomeHosts);
            buf.append(",\n");

            buf.append("   ").append("vmfs5AndMoreThan32Hosts = ").append(this.vmfs5AndMoreThan32Hosts);
            buf.append(",\n");

            buf.append("   ").append("vmfs6AndMoreThan64Hosts = ").append(this.vmfs6AndMoreThan64Hosts);
            buf.append(",\n");

            buf.append("   ").append("notVmfs5AndMoreThan8Hosts = ").append(this.notVmfs5AndMoreThan8Hosts);
            buf.append(",\n");

            buf.append("   ").append("esx51AndMoreThan32Hosts = ").append(this.esx51AndMoreThan32Hosts);
            buf.append(",\n");

            buf.append("   ").append("esx65AndMoreThan64Hosts = ").append(this.esx65AndMoreThan64Hosts);
            buf.append(",\n");

            buf.append("   ").append("notEsx51AndMoreThan8Hosts = ").append(this.notEsx51AndMoreThan8Hosts);
            buf.append(",\n");

            buf.append("   ").append("incompatibleNativeSnapshots = ").append(this.incompatibleNativeSnapshots);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Pairs a DatastoreId and a refId with a DatastoreData record. It is the result type of get,
     * the element type of listDatastoresByHostOrCluster's array and the element type of
     * DatastoreClusterData.datastores.
     */
    @versionClass(version1.class)
    @wsdlName("DatastoreInfo")
    @data
    @propertyOrder({
        "id",
        "datastoreData",
        "refId"
    })
    public static class DatastoreInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public DatastoreId id;
        // May be null. getDatastoreData() hands back the stored reference, not a copy, so edits to
        // the returned record change this DatastoreInfo.
        public DatastoreData datastoreData;
        public String refId;

        public DatastoreInfo() {
        }

        public DatastoreInfo(DatastoreId id, DatastoreData datastoreData, String refId) {
            super();
            this.id = id;
            this.datastoreData = datastoreData;
            this.refId = refId;
        }

        @versionClass(version1.class)
        @optional
        public DatastoreId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(DatastoreId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public DatastoreData getDatastoreData() {
            return datastoreData;
        }

        @versionClass(version1.class)
        @optional
        public void setDatastoreData(DatastoreData datastoreData) {
            this.datastoreData = datastoreData;
        }

        @versionClass(version1.class)
        @optional
        public String getRefId() {
            return refId;
        }

        @versionClass(version1.class)
        @optional
        public void setRefId(String refId) {
            this.refId = refId;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            // The header uses the qualified name vdi.utils.virtualcenter.DatastoreInfo, without
            // the enclosing Datastore interface that the Java name includes.
            buf.append("(vdi.utils.virtualcenter.DatastoreInfo) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            // A present DatastoreData is expanded, reindented, under its label, and it in turn
            // expands its own incompatibleReasons.
            buf.append("   ").append("datastoreData = ");
            if (this.datastoreData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.datastoreData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("refId = ").append(this.refId);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Carries optional desktop, farm, base image VM, snapshot and template ids plus sizing
     * options. Six members are primitives that can never be null: poolSize as int, and isFarm,
     * isPersistent, useVsan and the two useSeparate flags as boolean. The no-argument constructor
     * leaves those at false and 0, while the id references and the Double userDiskSize start as
     * null.
     */
    @versionClass(version1.class)
    @wsdlName("DatastoreRequirementSpec")
    @data
    @propertyOrder({
        "desktopId",
        "farmId",
        "isFarm",
        "source",
        "vmId",
        "snapshotId",
        "vmTemplateId",
        "poolSize",
        "isPersistent",
        "userDiskSize",
        "useVsan",
        "useSeparateReplicaAndOSDisk",
        "useSeparatePersistentAndOSDisk"
    })
    public static class DatastoreRequirementSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // desktopId, farmId and isFarm are independent. Nothing here checks that only one id is
        // set, or that isFarm agrees with which id is present.
        public DesktopId desktopId;
        public FarmId farmId;
        // Primitive boolean, unlike the Boolean isFarm in DesktopOrFarmDatastoreUsageInfo, so an
        // unset value reads as false rather than null.
        public boolean isFarm;
        public String source;
        // Three independent optional ids; none is required, and more than one may be set at once.
        public BaseImageVmId vmId;
        public BaseImageSnapshotId snapshotId;
        public VmTemplateId vmTemplateId;
        // An int with no range check in the constructor or the setter, so zero or a negative value
        // is stored as given.
        public int poolSize;
        public boolean isPersistent;
        // The only nullable numeric field here. A null userDiskSize prints as null in toString,
        // and unboxing it throws a NullPointerException.
        public Double userDiskSize;
        public boolean useVsan;
        public boolean useSeparateReplicaAndOSDisk;
        public boolean useSeparatePersistentAndOSDisk;

        public DatastoreRequirementSpec() {
        }

        // Thirteen positional arguments in @propertyOrder sequence. The five booleans scattered
        // among them accept swapped values without a compile error.
        public DatastoreRequirementSpec(DesktopId desktopId, FarmId farmId, boolean isFarm, String source, BaseImageVmId vmId, BaseImageSnapshotId snapshotId, VmTemplateId vmTemplateId, int poolSize, boolean isPersistent, Double userDiskSize, boolean useVsan, boolean useSeparateReplicaAndOSDisk, boolean useSeparatePersistentAndOSDisk) {
            super();
            this.desktopId = desktopId;
            this.farmId = farmId;
            this.isFarm = isFarm;
            this.source = source;
            this.vmId = vmId;
            this.snapshotId = snapshotId;
            this.vmTemplateId = vmTemplateId;
            this.poolSize = poolSize;
            this.isPersistent = isPersistent;
            this.userDiskSize = userDiskSize;
            this.useVsan = useVsan;
            this.useSeparateReplicaAndOSDisk = useSeparateReplicaAndOSDisk;
            this.useSeparatePersistentAndOSDisk = useSeparatePersistentAndOSDisk;
        }

        @versionClass(version1.class)
        @optional
        public DesktopId getDesktopId() {
            return desktopId;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktopId(DesktopId desktopId) {
            this.desktopId = desktopId;
        }

        @versionClass(version1.class)
        @optional
        public FarmId getFarmId() {
            return farmId;
        }

        @versionClass(version1.class)
        @optional
        public void setFarmId(FarmId farmId) {
            this.farmId = farmId;
        }

        // Accessors for primitive members carry no @optional, while those for reference members
        // do. The getter for isFarm is isIsFarm, which adds the is prefix to the field name.
        @versionClass(version1.class)
        public boolean isIsFarm() {
            return isFarm;
        }

        @versionClass(version1.class)
        public void setIsFarm(boolean isFarm) {
            this.isFarm = isFarm;
        }

        @versionClass(version1.class)
        @optional
        public String getSource() {
            return source;
        }

        @versionClass(version1.class)
        @optional
        public void setSource(String source) {
            this.source = source;
        }

        @versionClass(version1.class)
        @optional
        public BaseImageVmId getVmId() {
            return vmId;
        }

        @versionClass(version1.class)
        @optional
        public void setVmId(BaseImageVmId vmId) {
            this.vmId = vmId;
        }

        @versionClass(version1.class)
        @optional
        public BaseImageSnapshotId getSnapshotId() {
            return snapshotId;
        }

        @versionClass(version1.class)
        @optional
        public void setSnapshotId(BaseImageSnapshotId snapshotId) {
            this.snapshotId = snapshotId;
        }

        @versionClass(version1.class)
        @optional
        public VmTemplateId getVmTemplateId() {
            return vmTemplateId;
        }

        @versionClass(version1.class)
        @optional
        public void setVmTemplateId(VmTemplateId vmTemplateId) {
            this.vmTemplateId = vmTemplateId;
        }

        // Returns the int as stored; this property has no null case.
        @versionClass(version1.class)
        public int getPoolSize() {
            return poolSize;
        }

        @versionClass(version1.class)
        public void setPoolSize(int poolSize) {
            this.poolSize = poolSize;
        }

        @versionClass(version1.class)
        public boolean isIsPersistent() {
            return isPersistent;
        }

        @versionClass(version1.class)
        public void setIsPersistent(boolean isPersistent) {
            this.isPersistent = isPersistent;
        }

        @versionClass(version1.class)
        @optional
        public Double getUserDiskSize() {
            return userDiskSize;
        }

        @versionClass(version1.class)
        @optional
        public void setUserDiskSize(Double userDiskSize) {
            this.userDiskSize = userDiskSize;
        }

        @versionClass(version1.class)
        public boolean isUseVsan() {
            return useVsan;
        }

        @versionClass(version1.class)
        public void setUseVsan(boolean useVsan) {
            this.useVsan = useVsan;
        }

        @versionClass(version1.class)
        public boolean isUseSeparateReplicaAndOSDisk() {
            return useSeparateReplicaAndOSDisk;
        }

        @versionClass(version1.class)
        public void setUseSeparateReplicaAndOSDisk(boolean useSeparateReplicaAndOSDisk) {
            this.useSeparateReplicaAndOSDisk = useSeparateReplicaAndOSDisk;
        }

        @versionClass(version1.class)
        public boolean isUseSeparatePersistentAndOSDisk() {
            return useSeparatePersistentAndOSDisk;
        }

        @versionClass(version1.class)
        public void setUseSeparatePersistentAndOSDisk(boolean useSeparatePersistentAndOSDisk) {
            this.useSeparatePersistentAndOSDisk = useSeparatePersistentAndOSDisk;
        }

        // Primitive members are appended as true, false or a decimal number, never null. The five
        // id references are null-checked and expanded through StringUtil.indent.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(640);

            buf.append("(vdi.utils.virtualcenter.DatastoreRequirementSpec) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("desktopId = ");
            if (this.desktopId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.desktopId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("farmId = ");
            if (this.farmId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.farmId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("isFarm = ").append(this.isFarm);
            buf.append(",\n");

            buf.append("   ").append("source = ").append(this.source);
            buf.append(",\n");

            buf.append("   ").append("vmId = ");
            if (this.vmId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.vmId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("snapshotId = ");
            if (this.snapshotId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.snapshotId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("vmTemplateId = ");
            if (this.vmTemplateId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.vmTemplateId, false));
            }
            buf.append(",\n");

            // A poolSize of 0 prints as 0, so the dump cannot tell a default-constructed spec from
            // one explicitly set to 0.
            buf.append("   ").append("poolSize = ").append(this.poolSize);
            buf.append(",\n");

            buf.append("   ").append("isPersistent = ").append(this.isPersistent);
            buf.append(",\n");

            buf.append("   ").append("userDiskSize = ").append(this.userDiskSize);
            buf.append(",\n");

            buf.append("   ").append("useVsan = ").append(this.useVsan);
            buf.append(",\n");

            buf.append("   ").append("useSeparateReplicaAndOSDisk = ").append(this.useSeparateReplicaAndOSDisk);
            buf.append(",\n");

            buf.append("   ").append("useSeparatePersistentAndOSDisk = ").append(this.useSeparatePersistentAndOSDisk);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Holds a disk type string and three nullable Double sizes named min, mid and max. The class
     * stores them as given and enforces no ordering, so a maxDiskSize smaller than minDiskSize is
     * kept unchanged.
     */
    @versionClass(version1.class)
    @wsdlName("DatastoreSpaceRequirement")
    @data
    @propertyOrder({
        "DiskType",
        "minDiskSize",
        "midDiskSize",
        "maxDiskSize"
    })
    public static class DatastoreSpaceRequirement extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // The field and its @propertyOrder entry are spelled DiskType with a capital D, while the
        // accessors are getDiskType and setDiskType. toString labels the value DiskType, matching
        // the field.
        public String DiskType;
        public Double minDiskSize;
        public Double midDiskSize;
        public Double maxDiskSize;

        public DatastoreSpaceRequirement() {
        }

        // The three Double parameters are adjacent, so passing max before min compiles.
        public DatastoreSpaceRequirement(String DiskType, Double minDiskSize, Double midDiskSize, Double maxDiskSize) {
            super();
            this.DiskType = DiskType;
            this.minDiskSize = minDiskSize;
            this.midDiskSize = midDiskSize;
            this.maxDiskSize = maxDiskSize;
        }

        @versionClass(version1.class)
        @optional
        public String getDiskType() {
            return DiskType;
        }

        @versionClass(version1.class)
        @optional
        public void setDiskType(String DiskType) {
            this.DiskType = DiskType;
        }

        @versionClass(version1.class)
        @optional
        public Double getMinDiskSize() {
            return minDiskSize;
        }

        @versionClass(version1.class)
        @optional
        public void setMinDiskSize(Double minDiskSize) {
            this.minDiskSize = minDiskSize;
        }

        @versionClass(version1.class)
        @optional
        public Double getMidDiskSize() {
            return midDiskSize;
        }

        @versionClass(version1.class)
        @optional
        public void setMidDiskSize(Double midDiskSize) {
            this.midDiskSize = midDiskSize;
        }

        @versionClass(version1.class)
        @optional
        public Double getMaxDiskSize() {
            return maxDiskSize;
        }

        @versionClass(version1.class)
        @optional
        public void setMaxDiskSize(Double maxDiskSize) {
            this.maxDiskSize = maxDiskSize;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.utils.virtualcenter.DatastoreSpaceRequirement) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("DiskType = ").append(this.DiskType);
            buf.append(",\n");

            buf.append("   ").append("minDiskSize = ").append(this.minDiskSize);
            buf.append(",\n");

            buf.append("   ").append("midDiskSize = ").append(this.midDiskSize);
            buf.append(",\n");

            // Doubles are appended in Java's default text form, so 1.5 prints as 1.5, 2 as 2.0 and
            // null as null.
            buf.append("   ").append("maxDiskSize = ").append(this.maxDiskSize);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Three optional ids: host or cluster, desktop and farm. Nothing here requires any of them, so
     * all three may be null at once or all set together.
     */
    @versionClass(version1.class)
    @wsdlName("DatastoreSpec")
    @data
    @propertyOrder({
        "hostOrClusterId",
        "desktopId",
        "farmId"
    })
    public static class DatastoreSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public HostOrClusterId hostOrClusterId;
        public DesktopId desktopId;
        public FarmId farmId;

        public DatastoreSpec() {
        }

        public DatastoreSpec(HostOrClusterId hostOrClusterId, DesktopId desktopId, FarmId farmId) {
            super();
            this.hostOrClusterId = hostOrClusterId;
            this.desktopId = desktopId;
            this.farmId = farmId;
        }

        @versionClass(version1.class)
        @optional
        public HostOrClusterId getHostOrClusterId() {
            return hostOrClusterId;
        }

        @versionClass(version1.class)
        @optional
        public void setHostOrClusterId(HostOrClusterId hostOrClusterId) {
            this.hostOrClusterId = hostOrClusterId;
        }

        @versionClass(version1.class)
        @optional
        public DesktopId getDesktopId() {
            return desktopId;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktopId(DesktopId desktopId) {
            this.desktopId = desktopId;
        }

        @versionClass(version1.class)
        @optional
        public FarmId getFarmId() {
            return farmId;
        }

        @versionClass(version1.class)
        @optional
        public void setFarmId(FarmId farmId) {
            this.farmId = farmId;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.utils.virtualcenter.DatastoreSpec) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // Each id present is printed through its own toString and StringUtil.indent. farmId,
            // the last property, ends with a newline and no comma.
            buf.append("   ").append("hostOrClusterId = ");
            if (this.hostOrClusterId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.hostOrClusterId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("desktopId = ");
            if (this.desktopId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.desktopId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("farmId = ");
            if (this.farmId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.farmId, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Usage summary holding a name, a farm flag, a source string, a persistence flag, space used
     * in MB and the names of other datastores. Unlike DatastoreRequirementSpec, isFarm and
     * isPersistent are boxed Booleans here, so they may be null, and each has both an is- and a
     * get- accessor.
     */
    @versionClass(version1.class)
    @wsdlName("DesktopOrFarmDatastoreUsageInfo")
    @data
    @propertyOrder({
        "name",
        "isFarm",
        "source",
        "isPersistent",
        "usedSpaceMB",
        "otherDatastoreNames"
    })
    public static class DesktopOrFarmDatastoreUsageInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String name;
        public Boolean isFarm;
        public String source;
        public Boolean isPersistent;
        // Long, so an absent figure is null; toString prints it as null rather than 0.
        public Long usedSpaceMB;
        // The constructor and setter keep the caller's array, so changing its elements afterwards
        // changes what this record reports.
        public String[] otherDatastoreNames;

        public DesktopOrFarmDatastoreUsageInfo() {
        }

        public DesktopOrFarmDatastoreUsageInfo(String name, Boolean isFarm, String source, Boolean isPersistent, Long usedSpaceMB, String[] otherDatastoreNames) {
            super();
            this.name = name;
            this.isFarm = isFarm;
            this.source = source;
            this.isPersistent = isPersistent;
            this.usedSpaceMB = usedSpaceMB;
            this.otherDatastoreNames = otherDatastoreNames;
        }

        @versionClass(version1.class)
        @optional
        public String getName() {
            return name;
        }

        @versionClass(version1.class)
        @optional
        public void setName(String name) {
            this.name = name;
        }

        // isIsFarm and getIsFarm both return the boxed field; the doubled Is comes from the field
        // name.
        @versionClass(version1.class)
        @optional
        public Boolean isIsFarm() {
            return isFarm;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getIsFarm() {
            return isFarm;
        }

        @versionClass(version1.class)
        @optional
        public void setIsFarm(Boolean isFarm) {
            this.isFarm = isFarm;
        }

        @versionClass(version1.class)
        @optional
        public String getSource() {
            return source;
        }

        @versionClass(version1.class)
        @optional
        public void setSource(String source) {
            this.source = source;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isIsPersistent() {
            return isPersistent;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getIsPersistent() {
            return isPersistent;
        }

        @versionClass(version1.class)
        @optional
        public void setIsPersistent(Boolean isPersistent) {
            this.isPersistent = isPersistent;
        }

        @versionClass(version1.class)
        @optional
        public Long getUsedSpaceMB() {
            return usedSpaceMB;
        }

        @versionClass(version1.class)
        @optional
        public void setUsedSpaceMB(Long usedSpaceMB) {
            this.usedSpaceMB = usedSpaceMB;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getOtherDatastoreNames() {
            return otherDatastoreNames;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setOtherDatastoreNames(String[] otherDatastoreNames) {
            this.otherDatastoreNames = otherDatastoreNames;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(360);

            buf.append("(vdi.utils.virtualcenter.DesktopOrFarmDatastoreUsageInfo) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("isFarm = ").append(this.isFarm);
            buf.append(",\n");

            buf.append("   ").append("source = ").append(this.source);
            buf.append(",\n");

            buf.append("   ").append("isPersistent = ").append(this.isPersistent);
            buf.append(",\n");

            buf.append("   ").append("usedSpaceMB = ").append(this.usedSpaceMB);
            buf.append(",\n");

            // A non-null array prints under a "(string) [" header. With the names a and b, it
            // writes a six-space-indented a followed by a comma, then b without one, then the
            // closing bracket. A null element prints as null.
            buf.append("   ").append("otherDatastoreNames = ");
            if (this.otherDatastoreNames == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.otherDatastoreNames.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.otherDatastoreNames[i], true));
                    if (i < this.otherDatastoreNames.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Asynchronous listing that delivers the DatastoreInfo array for the given host or cluster id
     * through _returnval.
     */
    @versionClass(version1.class)
    @wsdlName("Datastore_ListDatastoresByHostOrCluster")
    @list
    void listDatastoresByHostOrCluster(
            @name("id") @versionClass(version1.class) HostOrClusterId id,
            Future<DatastoreInfo[]> _returnval);

    /** Synchronous form: waits for the result of {@link #listDatastoresByHostOrCluster}. */
    default DatastoreInfo[] listDatastoresByHostOrCluster(HostOrClusterId id) {
        // The future is handed to the asynchronous listing, and f.get() returns the array it was
        // completed with, as the same object.
        BlockingFuture<DatastoreInfo[]> f = new BlockingFuture<>();
        listDatastoresByHostOrCluster(id, f);
        return f.get();
    }

    /**
     * Fetches a single DatastoreInfo by DatastoreId and completes _returnval with it.
     */
    @versionClass(version1.class)
    @wsdlName("Datastore_Get")
    void get(
            @name("id") @versionClass(version1.class) DatastoreId id,
            Future<DatastoreInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default DatastoreInfo get(DatastoreId id) {
        // Follows the same blocking pattern as the listing above, for one DatastoreInfo.
        BlockingFuture<DatastoreInfo> f = new BlockingFuture<>();
        get(id, f);
        return f.get();
    }

    @versionClass(version1.class)
    @wsdlName("Datastore_Update")
    void update(
            @name("id") @versionClass(version1.class) DatastoreId id,
            @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(DatastoreId id, MapEntry[] updates) {
        // The future is created first and passed in, so the asynchronous update always has a
        // target to complete.
        BlockingFuture<Void> f = new BlockingFuture<>();
        update(id, updates, f);
        // Called only to wait for completion; the Void value is dropped.
        f.get();
    }
}
