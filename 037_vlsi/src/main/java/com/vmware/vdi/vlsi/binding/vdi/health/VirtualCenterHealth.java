/*
 * Declares the vdi.health.VirtualCenterHealth managed-object type and five nested data records
 * that together describe one virtual center's health. VirtualCenterHealthInfo is the outer record.
 * It joins a VirtualCenterId, a VirtualCenterHealthData summary, arrays of
 * ConnectionServerConnectionData, HostData and DatastoreData entries, and a refId. Every record is
 * a mutable bean filled through a full constructor, setters or its public fields; no code
 * validates values, converts units or copies arrays. Annotations fix each record's wire name,
 * version class and property order, and each toString prints the fields in that order, nesting
 * child records and array elements through StringUtil.indent.
 */
package com.vmware.vdi.vlsi.binding.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatastoreId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.health.CertificateHealthData;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Declares no operations of its own and serves as the container for the nested data classes below.
 * Its annotations tie it to the vdi.health.VirtualCenterHealth name and the version1 version
 * class.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.health.VirtualCenterHealth")
@managed
@wsdlName("VirtualCenterHealth")
public interface VirtualCenterHealth extends ManagedObject {

    /**
     * The connection-server entry used by virtual-center reports. It has the same properties as
     * the ViewComposerHealth class of this simple name except errorMessage, and both use the wsdl
     * name ConnectionServerConnectionData. Neither Java type extends the other, so one cannot be
     * assigned or cast to the other.
     */
    @versionClass(version1.class)
    @wsdlName("ConnectionServerConnectionData")
    @data
    @propertyOrder({
        "certificateHealth",
        "id",
        "lastUpdatedTimestamp",
        "name",
        "refId",
        "status",
        "thumbprintAccepted"
    })
    public static class ConnectionServerConnectionData extends DynamicDataImpl {

        // If instances are written with Java serialization, this value must stay unchanged for
        // streams written earlier to read back.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // All fields are wrapper or reference types, and null means unset, matching the @optional
        // mark on every accessor here.
        public CertificateHealthData certificateHealth;
        public ConnectionServerId id;
        public Long lastUpdatedTimestamp;
        public String name;
        public String refId;
        public String status;
        public Boolean thumbprintAccepted;

        public ConnectionServerConnectionData() {
        }

        // Takes seven positional arguments in propertyOrder order. There is no errorMessage, so a
        // call written against the eight-argument constructor of the ViewComposerHealth variant
        // does not compile here.
        public ConnectionServerConnectionData(CertificateHealthData certificateHealth, ConnectionServerId id, Long lastUpdatedTimestamp, String name, String refId, String status, Boolean thumbprintAccepted) {
            super();
            this.certificateHealth = certificateHealth;
            this.id = id;
            this.lastUpdatedTimestamp = lastUpdatedTimestamp;
            this.name = name;
            this.refId = refId;
            this.status = status;
            this.thumbprintAccepted = thumbprintAccepted;
        }

        @versionClass(version1.class)
        @optional
        public CertificateHealthData getCertificateHealth() {
            return certificateHealth;
        }

        @versionClass(version1.class)
        @optional
        public void setCertificateHealth(CertificateHealthData certificateHealth) {
            this.certificateHealth = certificateHealth;
        }

        @versionClass(version1.class)
        @optional
        public ConnectionServerId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(ConnectionServerId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public Long getLastUpdatedTimestamp() {
            return lastUpdatedTimestamp;
        }

        @versionClass(version1.class)
        @optional
        public void setLastUpdatedTimestamp(Long lastUpdatedTimestamp) {
            this.lastUpdatedTimestamp = lastUpdatedTimestamp;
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
        public String getRefId() {
            return refId;
        }

        @versionClass(version1.class)
        @optional
        public void setRefId(String refId) {
            this.refId = refId;
        }

        @versionClass(version1.class)
        @optional
        public String getStatus() {
            return status;
        }

        @versionClass(version1.class)
        @optional
        public void setStatus(String status) {
            this.status = status;
        }

        // isThumbprintAccepted and getThumbprintAccepted read the same field. Both return Boolean,
        // so an unset flag comes back as null and throws NullPointerException if unboxed in a
        // condition.
        @versionClass(version1.class)
        @optional
        public Boolean isThumbprintAccepted() {
            return thumbprintAccepted;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getThumbprintAccepted() {
            return thumbprintAccepted;
        }

        @versionClass(version1.class)
        @optional
        public void setThumbprintAccepted(Boolean thumbprintAccepted) {
            this.thumbprintAccepted = thumbprintAccepted;
        }

        @Override
        public String toString() {
            // 400 is a starting size only; the builder grows for longer text.
            StringBuilder buf = new StringBuilder(400);

            buf.append("(vdi.health.ConnectionServerConnectionData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            // Dynamic properties print the same way in every record here: null as null, otherwise
            // one indented element per line with commas between elements.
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

            // A null certificate record prints as null without calling StringUtil.indent.
            // Otherwise its toString text is indented with the false flag used for single nested
            // records.
            buf.append("   ").append("certificateHealth = ");
            if (this.certificateHealth == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.certificateHealth, false));
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            // The timestamp is printed as the raw Long value, or null, with no date formatting.
            buf.append("   ").append("lastUpdatedTimestamp = ").append(this.lastUpdatedTimestamp);
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("refId = ").append(this.refId);
            buf.append(",\n");

            buf.append("   ").append("status = ").append(this.status);
            buf.append(",\n");

            buf.append("   ").append("thumbprintAccepted = ").append(this.thumbprintAccepted);
            // Last property, so it ends with a bare newline and no comma; a property added after
            // it must change this line.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * One datastore seen through the virtual center: id, name, accessibility, path, type,
     * capacity, free space and url. This propertyOrder is a custom sequence, unlike the
     * alphabetical lists in ViewComposerHealth. The constructor parameters and toString lines
     * follow it, so reordering the list alone leaves the three out of step.
     */
    @versionClass(version1.class)
    @wsdlName("DatastoreData")
    @data
    @propertyOrder({
        "id",
        "name",
        "accessible",
        "path",
        "datastoreType",
        "capacityMB",
        "freeSpaceMB",
        "url"
    })
    public static class DatastoreData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // DatastoreId is a nested record; toString prints it through StringUtil.indent, or prints
        // null literally.
        public DatastoreId id;
        public String name;
        // A Boolean, so it has three states: true, false, and null when the value was not set.
        // Code that tests it must handle null before unboxing.
        public Boolean accessible;
        public String path;
        public String datastoreType;
        // Both sizes are Longs stored exactly as supplied. Nothing checks that freeSpaceMB is at
        // most capacityMB or that either is non-negative. A used-space figure derived from them,
        // such as 500 minus 200 giving 300, is only as sound as the inputs.
        public Long capacityMB;
        public Long freeSpaceMB;
        public String url;

        public DatastoreData() {
        }

        public DatastoreData(DatastoreId id, String name, Boolean accessible, String path, String datastoreType, Long capacityMB, Long freeSpaceMB, String url) {
            super();
            this.id = id;
            this.name = name;
            this.accessible = accessible;
            this.path = path;
            this.datastoreType = datastoreType;
            this.capacityMB = capacityMB;
            this.freeSpaceMB = freeSpaceMB;
            this.url = url;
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
        public String getName() {
            return name;
        }

        @versionClass(version1.class)
        @optional
        public void setName(String name) {
            this.name = name;
        }

        // isAccessible and getAccessible both return the same Boolean field, so either can return
        // null.
        @versionClass(version1.class)
        @optional
        public Boolean isAccessible() {
            return accessible;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getAccessible() {
            return accessible;
        }

        @versionClass(version1.class)
        @optional
        public void setAccessible(Boolean accessible) {
            this.accessible = accessible;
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
        public String getDatastoreType() {
            return datastoreType;
        }

        @versionClass(version1.class)
        @optional
        public void setDatastoreType(String datastoreType) {
            this.datastoreType = datastoreType;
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
        public String getUrl() {
            return url;
        }

        @versionClass(version1.class)
        @optional
        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(440);

            buf.append("(vdi.health.DatastoreData) {\n");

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

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            // Printed as true, false or null, since append writes a null Boolean as the text null.
            buf.append("   ").append("accessible = ").append(this.accessible);
            buf.append(",\n");

            buf.append("   ").append("path = ").append(this.path);
            buf.append(",\n");

            buf.append("   ").append("datastoreType = ").append(this.datastoreType);
            buf.append(",\n");

            buf.append("   ").append("capacityMB = ").append(this.capacityMB);
            buf.append(",\n");

            buf.append("   ").append("freeSpaceMB = ").append(this.freeSpaceMB);
            buf.append(",\n");

            // Last property, ending with a bare newline and no comma.
            buf.append("   ").append("url = ").append(this.url);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * One host's record in a virtual-center report: name, versions, status, cluster, vGPU types,
     * CPU and memory figures, and machine count. As in DatastoreData, the propertyOrder is a
     * custom sequence that the constructor and toString also follow.
     */
    @versionClass(version1.class)
    @wsdlName("HostData")
    @data
    @propertyOrder({
        "name",
        "version",
        "apiVersion",
        "status",
        "clusterName",
        "vGPUTypes",
        "numCpuCores",
        "cpuMhz",
        "overallCpuUsage",
        "memorySizeBytes",
        "overallMemoryUsageMB",
        "numMachines"
    })
    public static class HostData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String name;
        public String version;
        public String apiVersion;
        public String status;
        public String clusterName;
        // The array reference is stored as given, so later changes to the caller's array show
        // through. Null and an empty array stay distinct and print differently.
        public String[] vGPUTypes;
        // The counts and usage figures are Integers, whose largest value is 2147483647, while
        // memorySizeBytes is a Long. A byte count of 274877906944 (256 GiB) fits only in the Long.
        // No field is converted or range-checked.
        public Integer numCpuCores;
        public Integer cpuMhz;
        public Integer overallCpuUsage;
        public Long memorySizeBytes;
        public Integer overallMemoryUsageMB;
        public Integer numMachines;

        public HostData() {
        }

        // Twelve positional arguments in propertyOrder order. Five Strings come first and then
        // mostly Integers, so a swap such as numCpuCores with cpuMhz compiles and silently stores
        // wrong values.
        public HostData(String name, String version, String apiVersion, String status, String clusterName, String[] vGPUTypes, Integer numCpuCores, Integer cpuMhz, Integer overallCpuUsage, Long memorySizeBytes, Integer overallMemoryUsageMB, Integer numMachines) {
            super();
            this.name = name;
            this.version = version;
            this.apiVersion = apiVersion;
            this.status = status;
            this.clusterName = clusterName;
            this.vGPUTypes = vGPUTypes;
            this.numCpuCores = numCpuCores;
            this.cpuMhz = cpuMhz;
            this.overallCpuUsage = overallCpuUsage;
            this.memorySizeBytes = memorySizeBytes;
            this.overallMemoryUsageMB = overallMemoryUsageMB;
            this.numMachines = numMachines;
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
        public String getVersion() {
            return version;
        }

        @versionClass(version1.class)
        @optional
        public void setVersion(String version) {
            this.version = version;
        }

        @versionClass(version1.class)
        @optional
        public String getApiVersion() {
            return apiVersion;
        }

        @versionClass(version1.class)
        @optional
        public void setApiVersion(String apiVersion) {
            this.apiVersion = apiVersion;
        }

        @versionClass(version1.class)
        @optional
        public String getStatus() {
            return status;
        }

        @versionClass(version1.class)
        @optional
        public void setStatus(String status) {
            this.status = status;
        }

        @versionClass(version1.class)
        @optional
        public String getClusterName() {
            return clusterName;
        }

        @versionClass(version1.class)
        @optional
        public void setClusterName(String clusterName) {
            this.clusterName = clusterName;
        }

        // @list together with @optional, as on every array property in these classes.
        @versionClass(version1.class)
        @list
        @optional
        public String[] getVGPUTypes() {
            return vGPUTypes;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setVGPUTypes(String[] vGPUTypes) {
            this.vGPUTypes = vGPUTypes;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumCpuCores() {
            return numCpuCores;
        }

        @versionClass(version1.class)
        @optional
        public void setNumCpuCores(Integer numCpuCores) {
            this.numCpuCores = numCpuCores;
        }

        @versionClass(version1.class)
        @optional
        public Integer getCpuMhz() {
            return cpuMhz;
        }

        @versionClass(version1.class)
        @optional
        public void setCpuMhz(Integer cpuMhz) {
            this.cpuMhz = cpuMhz;
        }

        @versionClass(version1.class)
        @optional
        public Integer getOverallCpuUsage() {
            return overallCpuUsage;
        }

        @versionClass(version1.class)
        @optional
        public void setOverallCpuUsage(Integer overallCpuUsage) {
            this.overallCpuUsage = overallCpuUsage;
        }

        @versionClass(version1.class)
        @optional
        public Long getMemorySizeBytes() {
            return memorySizeBytes;
        }

        @versionClass(version1.class)
        @optional
        public void setMemorySizeBytes(Long memorySizeBytes) {
            this.memorySizeBytes = memorySizeBytes;
        }

        @versionClass(version1.class)
        @optional
        public Integer getOverallMemoryUsageMB() {
            return overallMemoryUsageMB;
        }

        @versionClass(version1.class)
        @optional
        public void setOverallMemoryUsageMB(Integer overallMemoryUsageMB) {
            this.overallMemoryUsageMB = overallMemoryUsageMB;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumMachines() {
            return numMachines;
        }

        @versionClass(version1.class)
        @optional
        public void setNumMachines(Integer numMachines) {
            this.numMachines = numMachines;
        }

        @Override
        public String toString() {
            // 600 is the largest starting capacity among these records; it is a hint, not a limit.
            StringBuilder buf = new StringBuilder(600);

            buf.append("(vdi.health.HostData) {\n");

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

            buf.append("   ").append("version = ").append(this.version);
            buf.append(",\n");

            buf.append("   ").append("apiVersion = ").append(this.apiVersion);
            buf.append(",\n");

            buf.append("   ").append("status = ").append(this.status);
            buf.append(",\n");

            buf.append("   ").append("clusterName = ").append(this.clusterName);
            buf.append(",\n");

            // Strings are printed without quotes. An array holding a and null prints a with a
            // comma, then null, between the header and the closing bracket line, so a null element
            // cannot be told apart from the text null.
            buf.append("   ").append("vGPUTypes = ");
            if (this.vGPUTypes == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.vGPUTypes.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.vGPUTypes[i], true));
                    if (i < this.vGPUTypes.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("numCpuCores = ").append(this.numCpuCores);
            buf.append(",\n");

            buf.append("   ").append("cpuMhz = ").append(this.cpuMhz);
            buf.append(",\n");

            buf.append("   ").append("overallCpuUsage = ").append(this.overallCpuUsage);
            buf.append(",\n");

            buf.append("   ").append("memorySizeBytes = ").append(this.memorySizeBytes);
            buf.append(",\n");

            buf.append("   ").append("overallMemoryUsageMB = ").append(this.overallMemoryUsageMB);
            buf.append(",\n");

            // Last property, ending with a bare newline and no comma.
            buf.append("   ").append("numMachines = ").append(this.numMachines);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Summary of one virtual center: name, version, build, API version, instance UUID, the
     * composer-configured flag, and desktop and machine counts. The version values are plain
     * Strings that nothing here parses or compares.
     */
    @versionClass(version1.class)
    @wsdlName("VirtualCenterHealthData")
    @data
    @propertyOrder({
        "name",
        "version",
        "build",
        "apiVersion",
        "instanceUuid",
        "viewComposerConfigured",
        "numDesktops",
        "numMachines"
    })
    public static class VirtualCenterHealthData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String name;
        public String version;
        public String build;
        public String apiVersion;
        public String instanceUuid;
        // The only primitive field in these records. It defaults to false after the no-arg
        // constructor, can never be null, and so cannot express an unset value; false is
        // indistinguishable from not reported.
        public boolean viewComposerConfigured;
        public Integer numDesktops;
        public Integer numMachines;

        public VirtualCenterHealthData() {
        }

        // viewComposerConfigured is a primitive parameter, so passing a null Boolean here throws
        // NullPointerException when it is unboxed.
        public VirtualCenterHealthData(String name, String version, String build, String apiVersion, String instanceUuid, boolean viewComposerConfigured, Integer numDesktops, Integer numMachines) {
            super();
            this.name = name;
            this.version = version;
            this.build = build;
            this.apiVersion = apiVersion;
            this.instanceUuid = instanceUuid;
            this.viewComposerConfigured = viewComposerConfigured;
            this.numDesktops = numDesktops;
            this.numMachines = numMachines;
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
        public String getVersion() {
            return version;
        }

        @versionClass(version1.class)
        @optional
        public void setVersion(String version) {
            this.version = version;
        }

        @versionClass(version1.class)
        @optional
        public String getBuild() {
            return build;
        }

        @versionClass(version1.class)
        @optional
        public void setBuild(String build) {
            this.build = build;
        }

        @versionClass(version1.class)
        @optional
        public String getApiVersion() {
            return apiVersion;
        }

        @versionClass(version1.class)
        @optional
        public void setApiVersion(String apiVersion) {
            this.apiVersion = apiVersion;
        }

        @versionClass(version1.class)
        @optional
        public String getInstanceUuid() {
            return instanceUuid;
        }

        @versionClass(version1.class)
        @optional
        public void setInstanceUuid(String instanceUuid) {
            this.instanceUuid = instanceUuid;
        }

        // Unlike every other accessor in these classes, these two carry no @optional, in line with
        // the field being a primitive that always has a value.
        @versionClass(version1.class)
        public boolean isViewComposerConfigured() {
            return viewComposerConfigured;
        }

        @versionClass(version1.class)
        public void setViewComposerConfigured(boolean viewComposerConfigured) {
            this.viewComposerConfigured = viewComposerConfigured;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumDesktops() {
            return numDesktops;
        }

        @versionClass(version1.class)
        @optional
        public void setNumDesktops(Integer numDesktops) {
            this.numDesktops = numDesktops;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumMachines() {
            return numMachines;
        }

        @versionClass(version1.class)
        @optional
        public void setNumMachines(Integer numMachines) {
            this.numMachines = numMachines;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(440);

            buf.append("(vdi.health.VirtualCenterHealthData) {\n");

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

            buf.append("   ").append("version = ").append(this.version);
            buf.append(",\n");

            buf.append("   ").append("build = ").append(this.build);
            buf.append(",\n");

            buf.append("   ").append("apiVersion = ").append(this.apiVersion);
            buf.append(",\n");

            buf.append("   ").append("instanceUuid = ").append(this.instanceUuid);
            buf.append(",\n");

            // Always prints true or false, never null.
            buf.append("   ").append("viewComposerConfigured = ").append(this.viewComposerConfigured);
            buf.append(",\n");

            buf.append("   ").append("numDesktops = ").append(this.numDesktops);
            buf.append(",\n");

            buf.append("   ").append("numMachines = ").append(this.numMachines);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Outer record for one virtual center's report. It joins its id, the summary data, the
     * connection-server entries, per-host and per-datastore records, and a refId. Each part can be
     * null or empty independently, and the arrays are stored by reference.
     */
    @versionClass(version1.class)
    @wsdlName("VirtualCenterHealthInfo")
    @data
    @propertyOrder({
        "id",
        "data",
        "connectionServerData",
        "hostData",
        "datastoreData",
        "refId"
    })
    public static class VirtualCenterHealthInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public VirtualCenterId id;
        public VirtualCenterHealthData data;
        // Resolves to the ConnectionServerConnectionData nested in this interface, the variant
        // without errorMessage.
        public ConnectionServerConnectionData[] connectionServerData;
        // Host and datastore arrays are stored as given. Entries share no identity link with the
        // virtual center beyond being placed in this record.
        public HostData[] hostData;
        public DatastoreData[] datastoreData;
        public String refId;

        public VirtualCenterHealthInfo() {
        }

        public VirtualCenterHealthInfo(VirtualCenterId id, VirtualCenterHealthData data, ConnectionServerConnectionData[] connectionServerData, HostData[] hostData, DatastoreData[] datastoreData, String refId) {
            super();
            this.id = id;
            this.data = data;
            this.connectionServerData = connectionServerData;
            this.hostData = hostData;
            this.datastoreData = datastoreData;
            this.refId = refId;
        }

        @versionClass(version1.class)
        @optional
        public VirtualCenterId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(VirtualCenterId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public VirtualCenterHealthData getData() {
            return data;
        }

        @versionClass(version1.class)
        @optional
        public void setData(VirtualCenterHealthData data) {
            this.data = data;
        }

        @versionClass(version1.class)
        @list
        @optional
        public ConnectionServerConnectionData[] getConnectionServerData() {
            return connectionServerData;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setConnectionServerData(ConnectionServerConnectionData[] connectionServerData) {
            this.connectionServerData = connectionServerData;
        }

        @versionClass(version1.class)
        @list
        @optional
        public HostData[] getHostData() {
            return hostData;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setHostData(HostData[] hostData) {
            this.hostData = hostData;
        }

        @versionClass(version1.class)
        @list
        @optional
        public DatastoreData[] getDatastoreData() {
            return datastoreData;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setDatastoreData(DatastoreData[] datastoreData) {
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
            StringBuilder buf = new StringBuilder(360);

            buf.append("(vdi.health.VirtualCenterHealthInfo) {\n");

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

            // The id and the summary data print as single nested blocks through StringUtil.indent,
            // or as null.
            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("data = ");
            if (this.data == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.data, false));
            }
            buf.append(",\n");

            // Each of the three arrays prints the same way: null as null, an empty array as its
            // header line followed by the closing bracket line, and n entries as n full nested
            // blocks with commas after the first n-1. For example, two hosts and no datastore
            // array print two HostData blocks and datastoreData = null.
            buf.append("   ").append("connectionServerData = ");
            if (this.connectionServerData == null)
                buf.append("null");
            else {
                buf.append("(ConnectionServerConnectionData) [\n");
                for (int i = 0; i < this.connectionServerData.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.connectionServerData[i], true));
                    if (i < this.connectionServerData.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("hostData = ");
            if (this.hostData == null)
                buf.append("null");
            else {
                buf.append("(HostData) [\n");
                for (int i = 0; i < this.hostData.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.hostData[i], true));
                    if (i < this.hostData.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("datastoreData = ");
            if (this.datastoreData == null)
                buf.append("null");
            else {
                buf.append("(DatastoreData) [\n");
                for (int i = 0; i < this.datastoreData.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.datastoreData[i], true));
                    if (i < this.datastoreData.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // Last property, so it ends with a bare newline and no comma before the closing brace.
            buf.append("   ").append("refId = ").append(this.refId);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }
}
