/*
 * Data objects that carry summary statistics for a virtual center: per-datastore records, per-host
 * records, and an aggregate that holds arrays of both along with the center's id, name,
 * instanceUuid and version. The outer interface is a managed object type and declares no methods
 * of its own. Each nested class extends DynamicDataImpl and exposes public boxed fields with
 * matching getters and setters, so callers may assign fields directly or use accessors, and
 * neither path validates anything. Each toString builds an indented, brace-delimited dump: first
 * the inherited dynamicType and dynamicProperty, then every field in the order listed in
 * @propertyOrder, and the aggregate nests its children's own dumps.
 */
package com.vmware.vdi.vlsi.binding.vdi.statistics;

import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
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
 * The interface only names the managed type for vmodl and WSDL; all the content is in the nested
 * data classes below.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.statistics.VirtualCenterStatistics")
@managed
@wsdlName("VirtualCenterStatistics")
public interface VirtualCenterStatistics extends ManagedObject {

    /**
     * Summary of one datastore. Every property is optional and boxed, so any of them may be null,
     * and a null prints as "null" in toString.
     */
    @versionClass(version1.class)
    @wsdlName("DataStoreSummaryStatistics")
    @data
    @propertyOrder({
        "name",
        "accessible",
        "path",
        "dataStoreType",
        "capacityMB",
        "freeSpaceMB",
        "url"
    })
    public static class DataStoreSummaryStatistics extends DynamicDataImpl {

        // Serialization identifier kept at 1L; changing it makes instances serialized with the old
        // value fail to deserialize.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String name;
        public Boolean accessible;
        public String path;
        public String dataStoreType;
        // capacityMB and freeSpaceMB are Long rather than Integer, so values above 2147483647 fit.
        public Long capacityMB;
        public Long freeSpaceMB;
        public String url;

        // Leaves every field null, to be filled later through the setters or by direct field
        // assignment.
        public DataStoreSummaryStatistics() {
        }

        // Assigns each argument straight to the field of the same name, in @propertyOrder order;
        // no argument is checked, so nulls are accepted.
        public DataStoreSummaryStatistics(String name, Boolean accessible, String path, String dataStoreType, Long capacityMB, Long freeSpaceMB, String url) {
            super();
            this.name = name;
            this.accessible = accessible;
            this.path = path;
            this.dataStoreType = dataStoreType;
            this.capacityMB = capacityMB;
            this.freeSpaceMB = freeSpaceMB;
            this.url = url;
        }

        // The getters and setters are plain reads and writes of the public fields, so setting a
        // field directly has exactly the same effect as calling its setter.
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

        // isAccessible and getAccessible return the same boxed field. Null means the value is
        // unset, and unboxing it into a primitive boolean throws NullPointerException.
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
        public String getDataStoreType() {
            return dataStoreType;
        }

        @versionClass(version1.class)
        @optional
        public void setDataStoreType(String dataStoreType) {
            this.dataStoreType = dataStoreType;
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

        // Produces a multi-line dump: a header naming the vmodl type, then one "name = value" line
        // per property with three-space indentation, a comma after every line except the last, and
        // a closing brace.
        @Override
        public String toString() {
            // 400 is only the starting capacity; the StringBuilder grows if the dump turns out
            // longer.
            StringBuilder buf = new StringBuilder(400);

            buf.append("(vdi.statistics.DataStoreSummaryStatistics) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null dynamicProperty array prints as null. An empty array prints the "[" header
            // line and the closing "]" with nothing between them.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // Each element is prefixed with six spaces and re-indented, and a comma follows
                // every element but the last; with three elements, commas follow indexes 0 and 1
                // only. The "" + element concatenation turns a null element into the text null
                // instead of throwing.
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

            // Simple fields go through StringBuilder.append, which writes null as "null", so these
            // lines need no null check.
            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("accessible = ").append(this.accessible);
            buf.append(",\n");

            buf.append("   ").append("path = ").append(this.path);
            buf.append(",\n");

            buf.append("   ").append("dataStoreType = ").append(this.dataStoreType);
            buf.append(",\n");

            buf.append("   ").append("capacityMB = ").append(this.capacityMB);
            buf.append(",\n");

            buf.append("   ").append("freeSpaceMB = ").append(this.freeSpaceMB);
            buf.append(",\n");

            // The last field ends with a bare newline rather than ",\n", so no comma comes before
            // the closing brace.
            buf.append("   ").append("url = ").append(this.url);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Summary of one host, following the same optional, boxed-field pattern as
     * DataStoreSummaryStatistics.
     */
    @versionClass(version1.class)
    @wsdlName("HostSummaryStatistics")
    @data
    @propertyOrder({
        "name",
        "version",
        "status",
        "numCpuCores",
        "cpuMhz",
        "overallCpuUsage",
        "memorySizeBytes",
        "overallMemoryUsageMB"
    })
    public static class HostSummaryStatistics extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String name;
        public String version;
        public String status;
        public Integer numCpuCores;
        public Integer cpuMhz;
        public Integer overallCpuUsage;
        // memorySizeBytes is the only Long here; the other numeric fields are Integer, so they
        // cannot hold values above 2147483647.
        public Long memorySizeBytes;
        public Integer overallMemoryUsageMB;

        // Leaves all eight fields null.
        public HostSummaryStatistics() {
        }

        // Copies each argument into its field in declaration order without checks.
        public HostSummaryStatistics(String name, String version, String status, Integer numCpuCores, Integer cpuMhz, Integer overallCpuUsage, Long memorySizeBytes, Integer overallMemoryUsageMB) {
            super();
            this.name = name;
            this.version = version;
            this.status = status;
            this.numCpuCores = numCpuCores;
            this.cpuMhz = cpuMhz;
            this.overallCpuUsage = overallCpuUsage;
            this.memorySizeBytes = memorySizeBytes;
            this.overallMemoryUsageMB = overallMemoryUsageMB;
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

        // Same layout as DataStoreSummaryStatistics.toString but with eight fields; 440 is just
        // the starting capacity.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(440);

            buf.append("(vdi.statistics.HostSummaryStatistics) {\n");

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

            buf.append("   ").append("status = ").append(this.status);
            buf.append(",\n");

            buf.append("   ").append("numCpuCores = ").append(this.numCpuCores);
            buf.append(",\n");

            buf.append("   ").append("cpuMhz = ").append(this.cpuMhz);
            buf.append(",\n");

            buf.append("   ").append("overallCpuUsage = ").append(this.overallCpuUsage);
            buf.append(",\n");

            buf.append("   ").append("memorySizeBytes = ").append(this.memorySizeBytes);
            buf.append(",\n");

            // The final field uses a bare newline, so the dump closes without a trailing comma.
            buf.append("   ").append("overallMemoryUsageMB = ").append(this.overallMemoryUsageMB);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("VirtualCenterSummaryStatistics")
    @data
    @propertyOrder({
        "id",
        "name",
        "instanceUuid",
        "version",
        "hostSummaryStatistics",
        "dataStoreSummaryStatistics"
    })
    public static class VirtualCenterSummaryStatistics extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // A separate entity type; toString prints it through its own toString rather than as a
        // plain value.
        public VirtualCenterId id;
        public String name;
        public String instanceUuid;
        public String version;
        // Stored by reference. A caller that keeps the array and later writes to it changes what
        // this object holds and prints.
        public HostSummaryStatistics[] hostSummaryStatistics;
        public DataStoreSummaryStatistics[] dataStoreSummaryStatistics;

        public VirtualCenterSummaryStatistics() {
        }

        // Stores both arrays by plain assignment, so they are not copied, and their elements are
        // shared with the caller.
        public VirtualCenterSummaryStatistics(VirtualCenterId id, String name, String instanceUuid, String version, HostSummaryStatistics[] hostSummaryStatistics, DataStoreSummaryStatistics[] dataStoreSummaryStatistics) {
            super();
            this.id = id;
            this.name = name;
            this.instanceUuid = instanceUuid;
            this.version = version;
            this.hostSummaryStatistics = hostSummaryStatistics;
            this.dataStoreSummaryStatistics = dataStoreSummaryStatistics;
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
        public String getInstanceUuid() {
            return instanceUuid;
        }

        @versionClass(version1.class)
        @optional
        public void setInstanceUuid(String instanceUuid) {
            this.instanceUuid = instanceUuid;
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

        // Returns the stored array itself, so changing its elements changes this object.
        @versionClass(version1.class)
        @list
        @optional
        public HostSummaryStatistics[] getHostSummaryStatistics() {
            return hostSummaryStatistics;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setHostSummaryStatistics(HostSummaryStatistics[] hostSummaryStatistics) {
            this.hostSummaryStatistics = hostSummaryStatistics;
        }

        @versionClass(version1.class)
        @list
        @optional
        public DataStoreSummaryStatistics[] getDataStoreSummaryStatistics() {
            return dataStoreSummaryStatistics;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setDataStoreSummaryStatistics(DataStoreSummaryStatistics[] dataStoreSummaryStatistics) {
            this.dataStoreSummaryStatistics = dataStoreSummaryStatistics;
        }

        // Nests the full dump of id and of every array element, each re-indented, so the output
        // grows with the number of hosts and datastores well past the starting capacity of 360.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(360);

            buf.append("(vdi.statistics.VirtualCenterSummaryStatistics) {\n");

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
            // Prints null when id is absent; otherwise prints id's own toString, indented with the
            // flag false, whereas list elements use true.
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("instanceUuid = ").append(this.instanceUuid);
            buf.append(",\n");

            buf.append("   ").append("version = ").append(this.version);
            buf.append(",\n");

            buf.append("   ").append("hostSummaryStatistics = ");
            // Null and empty arrays print differently: null prints null, while an empty array
            // prints "(HostSummaryStatistics) [" and "]" on separate lines.
            if (this.hostSummaryStatistics == null)
                buf.append("null");
            else {
                buf.append("(HostSummaryStatistics) [\n");
                // Each host record is rendered through HostSummaryStatistics.toString. With two
                // hosts, the first block is followed by a comma and the second is not.
                for (int i = 0; i < this.hostSummaryStatistics.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.hostSummaryStatistics[i], true));
                    if (i < this.hostSummaryStatistics.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("dataStoreSummaryStatistics = ");
            if (this.dataStoreSummaryStatistics == null)
                buf.append("null");
            else {
                buf.append("(DataStoreSummaryStatistics) [\n");
                // Datastore records follow the same rule, rendered through
                // DataStoreSummaryStatistics.toString, with a comma between elements only.
                for (int i = 0; i < this.dataStoreSummaryStatistics.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.dataStoreSummaryStatistics[i], true));
                    if (i < this.dataStoreSummaryStatistics.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            // This is the last property, so it ends with a bare newline before the closing brace.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }
}
