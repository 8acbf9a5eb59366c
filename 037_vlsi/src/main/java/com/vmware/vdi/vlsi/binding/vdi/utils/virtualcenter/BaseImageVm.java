/*
 * Declares a managed-object interface for base image VMs, plus the two data types it exchanges.
 * BaseImageVmInfo is the record that get returns, and it nests a BaseImageVmIncompatibleReasons
 * flag set. Each operation has two forms: an asynchronous one that delivers its result into a
 * Future the caller supplies, and a default blocking one that creates a BlockingFuture, passes it
 * to the asynchronous form and then waits on it. The data classes keep their state in public
 * fields that matching getters and setters read and write. Their toString methods print those
 * fields in the order of their @propertyOrder lists.
 */
package com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter;

import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatacenterId;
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

/**
 * The annotations carry the vmodl name vdi.utils.virtualcenter.BaseImageVm and the WSDL name
 * BaseImageVm as string literals at version1. Renaming the Java interface therefore leaves those
 * names unchanged, while editing the strings changes them.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.utils.virtualcenter.BaseImageVm")
@managed
@wsdlName("BaseImageVm")
public interface BaseImageVm extends ManagedObject {

    @versionClass(version1.class)
    @wsdlName("BaseImageVmIncompatibleReasons")
    @data
    @propertyOrder({
        "inUseByDesktop",
        "inUseByLinkedCloneDesktop",
        "viewComposerReplica",
        "unsupportedOSForLinkedCloneFarm",
        "unsupportedOS",
        "noSnapshots",
        "instantInternal",
        "inUseByInstantCloneDesktop"
    })
    public static class BaseImageVmIncompatibleReasons extends DynamicDataImpl {

        // Fixed at 1L, so Java serialization does not reject a stream on a UID mismatch even after
        // fields change. The suppression covers the compiler warning about this field hiding an
        // inherited member of the same name.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Boxed rather than primitive, so each flag has three states: true, false and null. The
        // accessors hand null back unchanged, and toString prints it as the word null.
        public Boolean inUseByDesktop;
        public Boolean inUseByLinkedCloneDesktop;
        public Boolean viewComposerReplica;
        public Boolean unsupportedOSForLinkedCloneFarm;
        public Boolean unsupportedOS;
        public Boolean noSnapshots;
        public Boolean instantInternal;
        public Boolean inUseByInstantCloneDesktop;

        // Leaves every flag null; callers then fill them through the setters or the public fields.
        public BaseImageVmIncompatibleReasons() {
        }

        // Assigns the eight arguments by position, in @propertyOrder sequence. All parameters
        // share the Boolean type, so swapping two at a call site compiles without complaint.
        public BaseImageVmIncompatibleReasons(Boolean inUseByDesktop, Boolean inUseByLinkedCloneDesktop, Boolean viewComposerReplica, Boolean unsupportedOSForLinkedCloneFarm, Boolean unsupportedOS, Boolean noSnapshots, Boolean instantInternal, Boolean inUseByInstantCloneDesktop) {
            super();
            this.inUseByDesktop = inUseByDesktop;
            this.inUseByLinkedCloneDesktop = inUseByLinkedCloneDesktop;
            this.viewComposerReplica = viewComposerReplica;
            this.unsupportedOSForLinkedCloneFarm = unsupportedOSForLinkedCloneFarm;
            this.unsupportedOS = unsupportedOS;
            this.noSnapshots = noSnapshots;
            this.instantInternal = instantInternal;
            this.inUseByInstantCloneDesktop = inUseByInstantCloneDesktop;
        }

        // The is- form here and the get- form below return the same field, so either name reads
        // the value. Neither unboxes it, so a caller writing if (flag) on the result gets a
        // NullPointerException when the flag is null; Boolean.TRUE.equals(flag) tolerates null.
        @versionClass(version1.class)
        @optional
        public Boolean isInUseByDesktop() {
            return inUseByDesktop;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getInUseByDesktop() {
            return inUseByDesktop;
        }

        // Stores the argument as given, null included, which puts the flag back into the state
        // toString shows as null.
        @versionClass(version1.class)
        @optional
        public void setInUseByDesktop(Boolean inUseByDesktop) {
            this.inUseByDesktop = inUseByDesktop;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isInUseByLinkedCloneDesktop() {
            return inUseByLinkedCloneDesktop;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getInUseByLinkedCloneDesktop() {
            return inUseByLinkedCloneDesktop;
        }

        @versionClass(version1.class)
        @optional
        public void setInUseByLinkedCloneDesktop(Boolean inUseByLinkedCloneDesktop) {
            this.inUseByLinkedCloneDesktop = inUseByLinkedCloneDesktop;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isViewComposerReplica() {
            return viewComposerReplica;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getViewComposerReplica() {
            return viewComposerReplica;
        }

        @versionClass(version1.class)
        @optional
        public void setViewComposerReplica(Boolean viewComposerReplica) {
            this.viewComposerReplica = viewComposerReplica;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isUnsupportedOSForLinkedCloneFarm() {
            return unsupportedOSForLinkedCloneFarm;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getUnsupportedOSForLinkedCloneFarm() {
            return unsupportedOSForLinkedCloneFarm;
        }

        @versionClass(version1.class)
        @optional
        public void setUnsupportedOSForLinkedCloneFarm(Boolean unsupportedOSForLinkedCloneFarm) {
            this.unsupportedOSForLinkedCloneFarm = unsupportedOSForLinkedCloneFarm;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isUnsupportedOS() {
            return unsupportedOS;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getUnsupportedOS() {
            return unsupportedOS;
        }

        @versionClass(version1.class)
        @optional
        public void setUnsupportedOS(Boolean unsupportedOS) {
            this.unsupportedOS = unsupportedOS;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isNoSnapshots() {
            return noSnapshots;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getNoSnapshots() {
            return noSnapshots;
        }

        @versionClass(version1.class)
        @optional
        public void setNoSnapshots(Boolean noSnapshots) {
            this.noSnapshots = noSnapshots;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isInstantInternal() {
            return instantInternal;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getInstantInternal() {
            return instantInternal;
        }

        @versionClass(version1.class)
        @optional
        public void setInstantInternal(Boolean instantInternal) {
            this.instantInternal = instantInternal;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isInUseByInstantCloneDesktop() {
            return inUseByInstantCloneDesktop;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getInUseByInstantCloneDesktop() {
            return inUseByInstantCloneDesktop;
        }

        @versionClass(version1.class)
        @optional
        public void setInUseByInstantCloneDesktop(Boolean inUseByInstantCloneDesktop) {
            this.inUseByInstantCloneDesktop = inUseByInstantCloneDesktop;
        }

        // Builds a multi-line dump: a header naming the vmodl type, one "name = value" line per
        // property indented three spaces, a comma after every line but the last, then a closing
        // brace. For example, with only inUseByDesktop set to true, the body shows inUseByDesktop
        // = true and the other seven flags as null.
        @Override
        public String toString() {
            // This value is only the builder's starting capacity; the builder grows past it for
            // longer text, so it affects allocation, not output.
            StringBuilder buf = new StringBuilder(440);

            buf.append("(vdi.utils.virtualcenter.BaseImageVmIncompatibleReasons) {\n");

            // The inherited dynamic type and dynamic property array are printed before this
            // class's own fields.
            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null array prints as null. A non-null array, even an empty one, prints as a
            // bracketed list with its header.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // Each element gets a six-space prefix and is reindented by StringUtil.indent.
                // With three elements, indices 0 and 1 get a trailing comma and index 2, which
                // equals length - 1, does not.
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

            // StringBuilder.append(Object) writes a null reference as the text null, so these
            // Boolean flags need no explicit null check, unlike the nested objects in
            // BaseImageVmInfo.
            buf.append("   ").append("inUseByDesktop = ").append(this.inUseByDesktop);
            buf.append(",\n");

            buf.append("   ").append("inUseByLinkedCloneDesktop = ").append(this.inUseByLinkedCloneDesktop);
            buf.append(",\n");

            buf.append("   ").append("viewComposerReplica = ").append(this.viewComposerReplica);
            buf.append(",\n");

            buf.append("   ").append("unsupportedOSForLinkedCloneFarm = ").append(this.unsupportedOSForLinkedCloneFarm);
            buf.append(",\n");

            buf.append("   ").append("unsupportedOS = ").append(this.unsupportedOS);
            buf.append(",\n");

            buf.append("   ").append("noSnapshots = ").append(this.noSnapshots);
            buf.append(",\n");

            buf.append("   ").append("instantInternal = ").append(this.instantInternal);
            buf.append(",\n");

            buf.append("   ").append("inUseByInstantCloneDesktop = ").append(this.inUseByInstantCloneDesktop);
            // The last property ends with a bare newline instead of a comma, so the list has no
            // trailing separator.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Describes one base image VM: typed ids for itself, its virtual center and its datacenter,
     * several descriptive strings, a nested incompatibility flag set and a NIC count. All eleven
     * fields are references, so any may be null, and the no-argument constructor leaves every one
     * of them null.
     */
    @versionClass(version1.class)
    @wsdlName("BaseImageVmInfo")
    @data
    @propertyOrder({
        "id",
        "name",
        "path",
        "operatingSystem",
        "operatingSystemDisplayName",
        "virtualCenter",
        "datacenter",
        "incompatibleReasons",
        "networkType",
        "refId",
        "numNics"
    })
    public static class BaseImageVmInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // The typed id objects here and below are not printed by name; toString embeds each one's
        // own toString output, reindented, under its label.
        public BaseImageVmId id;
        public String name;
        public String path;
        public String operatingSystem;
        public String operatingSystemDisplayName;
        public VirtualCenterId virtualCenter;
        public DatacenterId datacenter;
        // Held by reference: the constructor and the setter store the given object itself. Later
        // changes to that object therefore show through this record.
        public BaseImageVmIncompatibleReasons incompatibleReasons;
        public String networkType;
        public String refId;
        // Integer rather than int, so null can stand for a missing count; toString prints it as
        // null.
        public Integer numNics;

        public BaseImageVmInfo() {
        }

        // Arguments are taken by position in @propertyOrder sequence. Four adjacent String
        // parameters (name, path, operatingSystem, operatingSystemDisplayName) and the adjacent
        // networkType and refId can be swapped by mistake without a compile error.
        public BaseImageVmInfo(BaseImageVmId id, String name, String path, String operatingSystem, String operatingSystemDisplayName, VirtualCenterId virtualCenter, DatacenterId datacenter, BaseImageVmIncompatibleReasons incompatibleReasons, String networkType, String refId, Integer numNics) {
            super();
            this.id = id;
            this.name = name;
            this.path = path;
            this.operatingSystem = operatingSystem;
            this.operatingSystemDisplayName = operatingSystemDisplayName;
            this.virtualCenter = virtualCenter;
            this.datacenter = datacenter;
            this.incompatibleReasons = incompatibleReasons;
            this.networkType = networkType;
            this.refId = refId;
            this.numNics = numNics;
        }

        // Each accessor pair in this class reads or writes the public field directly, with no
        // validation or copying, and every setter accepts null.
        @versionClass(version1.class)
        @optional
        public BaseImageVmId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(BaseImageVmId id) {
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
        public String getOperatingSystem() {
            return operatingSystem;
        }

        @versionClass(version1.class)
        @optional
        public void setOperatingSystem(String operatingSystem) {
            this.operatingSystem = operatingSystem;
        }

        @versionClass(version1.class)
        @optional
        public String getOperatingSystemDisplayName() {
            return operatingSystemDisplayName;
        }

        @versionClass(version1.class)
        @optional
        public void setOperatingSystemDisplayName(String operatingSystemDisplayName) {
            this.operatingSystemDisplayName = operatingSystemDisplayName;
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

        // Returns the stored reasons object itself, so flag changes made through it alter this
        // record.
        @versionClass(version1.class)
        @optional
        public BaseImageVmIncompatibleReasons getIncompatibleReasons() {
            return incompatibleReasons;
        }

        @versionClass(version1.class)
        @optional
        public void setIncompatibleReasons(BaseImageVmIncompatibleReasons incompatibleReasons) {
            this.incompatibleReasons = incompatibleReasons;
        }

        @versionClass(version1.class)
        @optional
        public String getNetworkType() {
            return networkType;
        }

        @versionClass(version1.class)
        @optional
        public void setNetworkType(String networkType) {
            this.networkType = networkType;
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
        public Integer getNumNics() {
            return numNics;
        }

        @versionClass(version1.class)
        @optional
        public void setNumNics(Integer numNics) {
            this.numNics = numNics;
        }

        // Uses the same layout as the reasons dump, except that the four object-valued fields are
        // null-checked first. When present, each one's toString text is passed through
        // StringUtil.indent before being appended under its label.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(560);

            buf.append("(vdi.utils.virtualcenter.BaseImageVmInfo) {\n");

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

            // A null id is written directly as null. A non-null id is converted with "" + id,
            // which calls its toString, and that text is then reindented.
            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("path = ").append(this.path);
            buf.append(",\n");

            buf.append("   ").append("operatingSystem = ").append(this.operatingSystem);
            buf.append(",\n");

            buf.append("   ").append("operatingSystemDisplayName = ").append(this.operatingSystemDisplayName);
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

            // A present incompatibleReasons expands into its own full brace-delimited block,
            // nested one level deeper inside this dump.
            buf.append("   ").append("incompatibleReasons = ");
            if (this.incompatibleReasons == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.incompatibleReasons, false));
            }
            buf.append(",\n");

            buf.append("   ").append("networkType = ").append(this.networkType);
            buf.append(",\n");

            buf.append("   ").append("refId = ").append(this.refId);
            buf.append(",\n");

            // numNics is the last property, so its line ends with a newline and no comma.
            buf.append("   ").append("numNics = ").append(this.numNics);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Asynchronous fetch: the BaseImageVmInfo for the given id is delivered through _returnval,
     * not as a return value, so callers read it from the future.
     */
    @versionClass(version1.class)
    @wsdlName("BaseImageVm_Get")
    void get(
            @name("id") @versionClass(version1.class) BaseImageVmId id,
            Future<BaseImageVmInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default BaseImageVmInfo get(BaseImageVmId id) {
        // The future is created before the call so the asynchronous get has a target to complete.
        // f.get() then waits until that completion and returns the value it carries.
        BlockingFuture<BaseImageVmInfo> f = new BlockingFuture<>();
        get(id, f);
        return f.get();
    }

    @versionClass(version1.class)
    @wsdlName("BaseImageVm_Update")
    void update(
            @name("id") @versionClass(version1.class) BaseImageVmId id,
            @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(BaseImageVmId id, MapEntry[] updates) {
        // The future is created first and handed to the asynchronous update, which is its only
        // completer here.
        BlockingFuture<Void> f = new BlockingFuture<>();
        update(id, updates, f);
        // Void carries no value, but get is still called so this method returns only after the
        // update's future has completed.
        f.get();
    }
}
