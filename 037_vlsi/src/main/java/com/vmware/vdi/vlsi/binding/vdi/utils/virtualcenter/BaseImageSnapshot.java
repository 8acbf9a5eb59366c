/*
 * Describes base image snapshots held on a virtual center as a managed-object binding. It has two
 * data classes and two operations: one class carries a snapshot's details, and the other carries
 * its compatibility flags. Each operation takes a snapshot id. get delivers a
 * BaseImageSnapshotInfo through a Future, and update applies a list of map entries and delivers
 * nothing. Each asynchronous operation has a default synchronous overload that creates a
 * BlockingFuture, passes it to the asynchronous form and then reads it. Both data classes render
 * themselves as indented multi-line text, and the info class embeds the rendering of its nested
 * reasons object.
 */
package com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter;

import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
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

import java.util.Calendar;

/**
 * The annotations on the interface and on every member tie the binding to its wsdl name, its fully
 * qualified vmodl name and the version class version1. Keep these in step when adding members.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.utils.virtualcenter.BaseImageSnapshot")
@managed
@wsdlName("BaseImageSnapshot")
public interface BaseImageSnapshot extends ManagedObject {

    /**
     * Compatibility flags for a snapshot, nested inside BaseImageSnapshotInfo.incompatibleReasons.
     * The propertyOrder list names the two fields in the same order that the constructor and
     * toString use.
     */
    @versionClass(version1.class)
    @wsdlName("BaseImageSnapshotIncompatibleReasons")
    @data
    @propertyOrder({
        "poweredOn",
        "incompatibleInstantCloneVmHwVersion"
    })
    public static class BaseImageSnapshotIncompatibleReasons extends DynamicDataImpl {

        // Silences the compiler warning that this field hides a field of the same name in a
        // superclass; the value itself is a plain version number for Java serialization.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Boxed rather than primitive, so null means the flag was never set, which is distinct
        // from false; the default constructor leaves it null.
        public Boolean poweredOn;
        public Boolean incompatibleInstantCloneVmHwVersion;

        // Leaves both flags null, so a caller sets them afterwards through the setters or the
        // public fields.
        public BaseImageSnapshotIncompatibleReasons() {
        }

        // Arguments are positional and both are Boolean, so swapping them still compiles and
        // silently exchanges the two flags.
        public BaseImageSnapshotIncompatibleReasons(Boolean poweredOn, Boolean incompatibleInstantCloneVmHwVersion) {
            super();
            this.poweredOn = poweredOn;
            this.incompatibleInstantCloneVmHwVersion = incompatibleInstantCloneVmHwVersion;
        }

        // Returns the boxed field, so an unset flag comes back as null; unboxing it into a
        // primitive boolean would throw NullPointerException.
        @versionClass(version1.class)
        @optional
        public Boolean isPoweredOn() {
            return poweredOn;
        }

        // Reads the same field as isPoweredOn; both accessor styles exist and must keep returning
        // the same value if either changes.
        @versionClass(version1.class)
        @optional
        public Boolean getPoweredOn() {
            return poweredOn;
        }

        @versionClass(version1.class)
        @optional
        public void setPoweredOn(Boolean poweredOn) {
            this.poweredOn = poweredOn;
        }

        // Same null rule as isPoweredOn: null means unset, not false.
        @versionClass(version1.class)
        @optional
        public Boolean isIncompatibleInstantCloneVmHwVersion() {
            return incompatibleInstantCloneVmHwVersion;
        }

        // Paired with isIncompatibleInstantCloneVmHwVersion over one field, so changing one
        // accessor without the other makes the two disagree.
        @versionClass(version1.class)
        @optional
        public Boolean getIncompatibleInstantCloneVmHwVersion() {
            return incompatibleInstantCloneVmHwVersion;
        }

        @versionClass(version1.class)
        @optional
        public void setIncompatibleInstantCloneVmHwVersion(Boolean incompatibleInstantCloneVmHwVersion) {
            this.incompatibleInstantCloneVmHwVersion = incompatibleInstantCloneVmHwVersion;
        }

        @Override
        public String toString() {
            // 200 is only a starting capacity; the builder grows past it when the dynamic
            // properties are long.
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.utils.virtualcenter.BaseImageSnapshotIncompatibleReasons) {\n");

            // Appends whatever getDynamicType returns, so an unset type prints as the text null.
            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // Three cases differ in output: a null array prints null; an empty array prints the
            // header and a closing bracket with no elements; a filled array prints one indented
            // element per line.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    // The empty-string concatenation turns a null element into the text null
                    // instead of throwing, and StringUtil.indent nests each element's own
                    // multi-line text under this block.
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    // Puts a comma after every element but the last; with three elements, commas
                    // follow indexes 0 and 1 only.
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // Appending a boxed Boolean prints true, false or null, so an unset flag is visible in
            // the output.
            buf.append("   ").append("poweredOn = ").append(this.poweredOn);
            buf.append(",\n");

            buf.append("   ").append("incompatibleInstantCloneVmHwVersion = ").append(this.incompatibleInstantCloneVmHwVersion);
            // The last field ends with a bare newline and no comma, so a field added after it must
            // switch this line to a comma.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Snapshot details returned by get. The propertyOrder list fixes the field order, and the
     * constructor and toString follow the same order.
     */
    @versionClass(version1.class)
    @wsdlName("BaseImageSnapshotInfo")
    @data
    @propertyOrder({
        "id",
        "name",
        "path",
        "virtualCenter",
        "description",
        "createTime",
        "hardwareVersion",
        "vGPUType",
        "maxNumberOfMonitors",
        "totalVideoMemoryMB",
        "maxResolutionOfAnyOneMonitor",
        "enable3DSupport",
        "renderer3D",
        "incompatibleReasons",
        "memoryMB",
        "diskSizeInBytes",
        "memoryReservationMB",
        "refId",
        "carbonBlackReadyToClone",
        "carbonBlackScanPercentage",
        "numCPU",
        "numCoresPerSocket"
    })
    public static class BaseImageSnapshotInfo extends DynamicDataImpl {

        // As in the reasons class, only the hiding warning is suppressed here; the value is the
        // serialization version.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Typed id object rather than a string; it is the same type that get and update take to
        // pick a snapshot.
        public BaseImageSnapshotId id;
        public String name;
        public String path;
        public VirtualCenterId virtualCenter;
        public String description;
        // Held as a Calendar, so toString prints whatever Calendar.toString produces rather than a
        // formatted date.
        public Calendar createTime;
        public Integer hardwareVersion;
        public String vGPUType;
        public Integer maxNumberOfMonitors;
        public Double totalVideoMemoryMB;
        public String maxResolutionOfAnyOneMonitor;
        public Boolean enable3DSupport;
        public String renderer3D;
        // Holds the nested flag object; null means no reasons were supplied, and toString then
        // prints null for it.
        public BaseImageSnapshotIncompatibleReasons incompatibleReasons;
        // memoryMB is an Integer while memoryReservationMB and diskSizeInBytes are Long, so
        // copying values between them needs explicit conversion.
        public Integer memoryMB;
        public Long diskSizeInBytes;
        public Long memoryReservationMB;
        // A plain string reference kept alongside the typed id; nothing in this class links the
        // two.
        public String refId;
        public Boolean carbonBlackReadyToClone;
        public Integer carbonBlackScanPercentage;
        public Integer numCPU;
        public Integer numCoresPerSocket;

        // Every field starts null, and all accessors are marked optional, so callers must allow
        // for any field being absent.
        public BaseImageSnapshotInfo() {
        }

        // Twenty-two positional arguments in propertyOrder order; several neighbours share a type,
        // such as name, path and description as String, so a misordered call compiles and stores
        // values in the wrong fields.
        public BaseImageSnapshotInfo(BaseImageSnapshotId id, String name, String path, VirtualCenterId virtualCenter, String description, Calendar createTime, Integer hardwareVersion, String vGPUType, Integer maxNumberOfMonitors, Double totalVideoMemoryMB, String maxResolutionOfAnyOneMonitor, Boolean enable3DSupport, String renderer3D, BaseImageSnapshotIncompatibleReasons incompatibleReasons, Integer memoryMB, Long diskSizeInBytes, Long memoryReservationMB, String refId, Boolean carbonBlackReadyToClone, Integer carbonBlackScanPercentage, Integer numCPU, Integer numCoresPerSocket) {
            super();
            this.id = id;
            this.name = name;
            this.path = path;
            this.virtualCenter = virtualCenter;
            this.description = description;
            this.createTime = createTime;
            this.hardwareVersion = hardwareVersion;
            this.vGPUType = vGPUType;
            this.maxNumberOfMonitors = maxNumberOfMonitors;
            this.totalVideoMemoryMB = totalVideoMemoryMB;
            this.maxResolutionOfAnyOneMonitor = maxResolutionOfAnyOneMonitor;
            this.enable3DSupport = enable3DSupport;
            this.renderer3D = renderer3D;
            this.incompatibleReasons = incompatibleReasons;
            this.memoryMB = memoryMB;
            this.diskSizeInBytes = diskSizeInBytes;
            this.memoryReservationMB = memoryReservationMB;
            this.refId = refId;
            this.carbonBlackReadyToClone = carbonBlackReadyToClone;
            this.carbonBlackScanPercentage = carbonBlackScanPercentage;
            this.numCPU = numCPU;
            this.numCoresPerSocket = numCoresPerSocket;
        }

        // Accessors here only read or write the public fields and do no checking or copying, so a
        // caller that changes a returned Calendar or id object changes the one stored here.
        @versionClass(version1.class)
        @optional
        public BaseImageSnapshotId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(BaseImageSnapshotId id) {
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
        public String getDescription() {
            return description;
        }

        @versionClass(version1.class)
        @optional
        public void setDescription(String description) {
            this.description = description;
        }

        @versionClass(version1.class)
        @optional
        public Calendar getCreateTime() {
            return createTime;
        }

        @versionClass(version1.class)
        @optional
        public void setCreateTime(Calendar createTime) {
            this.createTime = createTime;
        }

        @versionClass(version1.class)
        @optional
        public Integer getHardwareVersion() {
            return hardwareVersion;
        }

        @versionClass(version1.class)
        @optional
        public void setHardwareVersion(Integer hardwareVersion) {
            this.hardwareVersion = hardwareVersion;
        }

        @versionClass(version1.class)
        @optional
        public String getVGPUType() {
            return vGPUType;
        }

        @versionClass(version1.class)
        @optional
        public void setVGPUType(String vGPUType) {
            this.vGPUType = vGPUType;
        }

        @versionClass(version1.class)
        @optional
        public Integer getMaxNumberOfMonitors() {
            return maxNumberOfMonitors;
        }

        @versionClass(version1.class)
        @optional
        public void setMaxNumberOfMonitors(Integer maxNumberOfMonitors) {
            this.maxNumberOfMonitors = maxNumberOfMonitors;
        }

        @versionClass(version1.class)
        @optional
        public Double getTotalVideoMemoryMB() {
            return totalVideoMemoryMB;
        }

        @versionClass(version1.class)
        @optional
        public void setTotalVideoMemoryMB(Double totalVideoMemoryMB) {
            this.totalVideoMemoryMB = totalVideoMemoryMB;
        }

        @versionClass(version1.class)
        @optional
        public String getMaxResolutionOfAnyOneMonitor() {
            return maxResolutionOfAnyOneMonitor;
        }

        @versionClass(version1.class)
        @optional
        public void setMaxResolutionOfAnyOneMonitor(String maxResolutionOfAnyOneMonitor) {
            this.maxResolutionOfAnyOneMonitor = maxResolutionOfAnyOneMonitor;
        }

        // One of three fields with both an is and a get accessor over the same Boolean; an unset
        // value returns null, not false.
        @versionClass(version1.class)
        @optional
        public Boolean isEnable3DSupport() {
            return enable3DSupport;
        }

        // Must stay in step with isEnable3DSupport, since both read one field.
        @versionClass(version1.class)
        @optional
        public Boolean getEnable3DSupport() {
            return enable3DSupport;
        }

        @versionClass(version1.class)
        @optional
        public void setEnable3DSupport(Boolean enable3DSupport) {
            this.enable3DSupport = enable3DSupport;
        }

        @versionClass(version1.class)
        @optional
        public String getRenderer3D() {
            return renderer3D;
        }

        @versionClass(version1.class)
        @optional
        public void setRenderer3D(String renderer3D) {
            this.renderer3D = renderer3D;
        }

        @versionClass(version1.class)
        @optional
        public BaseImageSnapshotIncompatibleReasons getIncompatibleReasons() {
            return incompatibleReasons;
        }

        @versionClass(version1.class)
        @optional
        public void setIncompatibleReasons(BaseImageSnapshotIncompatibleReasons incompatibleReasons) {
            this.incompatibleReasons = incompatibleReasons;
        }

        @versionClass(version1.class)
        @optional
        public Integer getMemoryMB() {
            return memoryMB;
        }

        @versionClass(version1.class)
        @optional
        public void setMemoryMB(Integer memoryMB) {
            this.memoryMB = memoryMB;
        }

        @versionClass(version1.class)
        @optional
        public Long getDiskSizeInBytes() {
            return diskSizeInBytes;
        }

        @versionClass(version1.class)
        @optional
        public void setDiskSizeInBytes(Long diskSizeInBytes) {
            this.diskSizeInBytes = diskSizeInBytes;
        }

        @versionClass(version1.class)
        @optional
        public Long getMemoryReservationMB() {
            return memoryReservationMB;
        }

        @versionClass(version1.class)
        @optional
        public void setMemoryReservationMB(Long memoryReservationMB) {
            this.memoryReservationMB = memoryReservationMB;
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

        // Same paired-accessor pattern as enable3DSupport, over carbonBlackReadyToClone.
        @versionClass(version1.class)
        @optional
        public Boolean isCarbonBlackReadyToClone() {
            return carbonBlackReadyToClone;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getCarbonBlackReadyToClone() {
            return carbonBlackReadyToClone;
        }

        @versionClass(version1.class)
        @optional
        public void setCarbonBlackReadyToClone(Boolean carbonBlackReadyToClone) {
            this.carbonBlackReadyToClone = carbonBlackReadyToClone;
        }

        // Holds whatever Integer was set; nothing in this class checks a range, so null or
        // out-of-range values pass through.
        @versionClass(version1.class)
        @optional
        public Integer getCarbonBlackScanPercentage() {
            return carbonBlackScanPercentage;
        }

        @versionClass(version1.class)
        @optional
        public void setCarbonBlackScanPercentage(Integer carbonBlackScanPercentage) {
            this.carbonBlackScanPercentage = carbonBlackScanPercentage;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumCPU() {
            return numCPU;
        }

        @versionClass(version1.class)
        @optional
        public void setNumCPU(Integer numCPU) {
            this.numCPU = numCPU;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumCoresPerSocket() {
            return numCoresPerSocket;
        }

        @versionClass(version1.class)
        @optional
        public void setNumCoresPerSocket(Integer numCoresPerSocket) {
            this.numCoresPerSocket = numCoresPerSocket;
        }

        @Override
        public String toString() {
            // 1000 is only the initial capacity for twenty-two fields plus nested blocks; the
            // builder grows as needed.
            StringBuilder buf = new StringBuilder(1000);

            buf.append("(vdi.utils.virtualcenter.BaseImageSnapshotInfo) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // Same three-way rendering as in the reasons class: a null array, an empty array or a
            // list of indented elements.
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

            // Object-typed fields are checked for null and otherwise passed through
            // StringUtil.indent with false, while strings and numbers are appended directly.
            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                // Indents the id's own text so a multi-line rendering stays nested under this
                // field.
                buf.append(StringUtil.indent("" + this.id, false));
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
                // Same nested rendering as id, applied to the virtual center id.
                buf.append(StringUtil.indent("" + this.virtualCenter, false));
            }
            buf.append(",\n");

            buf.append("   ").append("description = ").append(this.description);
            buf.append(",\n");

            buf.append("   ").append("createTime = ");
            if (this.createTime == null)
                buf.append("null");
            else {
                // Calendar's own toString is multi-line-free but long; it is still routed through
                // indent like the other objects.
                buf.append(StringUtil.indent("" + this.createTime, false));
            }
            buf.append(",\n");

            buf.append("   ").append("hardwareVersion = ").append(this.hardwareVersion);
            buf.append(",\n");

            buf.append("   ").append("vGPUType = ").append(this.vGPUType);
            buf.append(",\n");

            buf.append("   ").append("maxNumberOfMonitors = ").append(this.maxNumberOfMonitors);
            buf.append(",\n");

            buf.append("   ").append("totalVideoMemoryMB = ").append(this.totalVideoMemoryMB);
            buf.append(",\n");

            buf.append("   ").append("maxResolutionOfAnyOneMonitor = ").append(this.maxResolutionOfAnyOneMonitor);
            buf.append(",\n");

            buf.append("   ").append("enable3DSupport = ").append(this.enable3DSupport);
            buf.append(",\n");

            buf.append("   ").append("renderer3D = ").append(this.renderer3D);
            buf.append(",\n");

            buf.append("   ").append("incompatibleReasons = ");
            if (this.incompatibleReasons == null)
                buf.append("null");
            else {
                // The nested reasons object prints its own brace block, including its dynamic
                // fields, and indent shifts it under this field.
                buf.append(StringUtil.indent("" + this.incompatibleReasons, false));
            }
            buf.append(",\n");

            buf.append("   ").append("memoryMB = ").append(this.memoryMB);
            buf.append(",\n");

            buf.append("   ").append("diskSizeInBytes = ").append(this.diskSizeInBytes);
            // A Long appends as its decimal digits, so a large byte count prints in full with no
            // unit conversion.
            buf.append(",\n");

            buf.append("   ").append("memoryReservationMB = ").append(this.memoryReservationMB);
            buf.append(",\n");

            buf.append("   ").append("refId = ").append(this.refId);
            buf.append(",\n");

            buf.append("   ").append("carbonBlackReadyToClone = ").append(this.carbonBlackReadyToClone);
            buf.append(",\n");

            buf.append("   ").append("carbonBlackScanPercentage = ").append(this.carbonBlackScanPercentage);
            buf.append(",\n");

            buf.append("   ").append("numCPU = ").append(this.numCPU);
            buf.append(",\n");

            buf.append("   ").append("numCoresPerSocket = ").append(this.numCoresPerSocket);
            // The last field ends with a bare newline, matching the rule in the reasons class: a
            // field added after it needs a comma here.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Asynchronous fetch: the result arrives through _returnval rather than as a return value, so
     * the caller decides whether to wait.
     */
    @versionClass(version1.class)
    @wsdlName("BaseImageSnapshot_Get")
    void get(
            @name("id") @versionClass(version1.class) BaseImageSnapshotId id,
            Future<BaseImageSnapshotInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default BaseImageSnapshotInfo get(BaseImageSnapshotId id) {
        // A new future is created for each call, so concurrent synchronous calls do not share
        // state.
        BlockingFuture<BaseImageSnapshotInfo> f = new BlockingFuture<>();
        get(id, f);
        // The value returned here is the one the asynchronous get delivers into f.
        return f.get();
    }

    /**
     * Asynchronous update: the updates array is marked as a map, and completion is signalled
     * through a Void future that carries no value.
     */
    @versionClass(version1.class)
    @wsdlName("BaseImageSnapshot_Update")
    void update(
            @name("id") @versionClass(version1.class) BaseImageSnapshotId id,
            @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(BaseImageSnapshotId id, MapEntry[] updates) {
        // Same wrapping as the synchronous get, but with a Void future because update returns
        // nothing.
        BlockingFuture<Void> f = new BlockingFuture<>();
        update(id, updates, f);
        // The result is discarded; the call is made only to wait until update completes before
        // this method returns.
        f.get();
    }
}
