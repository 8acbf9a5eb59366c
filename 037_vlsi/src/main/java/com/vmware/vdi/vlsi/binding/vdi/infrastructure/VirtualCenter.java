/*
 * Defines the remote interface for a virtual-center endpoint and the data records it exchanges.
 * Callers fetch a VirtualCenterInfo by VirtualCenterId through get, or send changes as a MapEntry
 * array through update. Each operation has a callback form that takes a Future, plus a default
 * form that hands a fresh BlockingFuture to the callback form and then reads it. VirtualCenterInfo
 * and VirtualCenterSpec are built from smaller records: ConcurrentOperationLimits,
 * StorageAcceleratorData (which holds StorageAcceleratorHostOverride entries), ViewComposerData
 * and Certificate types. Each record extends DynamicDataImpl, exposes public fields with matching
 * accessors, and has a toString that embeds the text of its child records.
 */
package com.vmware.vdi.vlsi.binding.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.utils.Certificate;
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
 * These annotations bind the interface to the vmodl name vdi.infrastructure.VirtualCenter, the
 * wire name VirtualCenter and the version1 version class. Every nested type, accessor and
 * operation below carries the same version1 tag.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.infrastructure.VirtualCenter")
@managed
@wsdlName("VirtualCenter")
public interface VirtualCenter extends ManagedObject {

    @versionClass(version1.class)
    @wsdlName("ConcurrentOperationLimits")
    @data
    @propertyOrder({
        "vcProvisioningLimit",
        "vcPowerOperationsLimit",
        "viewComposerProvisioningLimit",
        "viewComposerMaintenanceLimit",
        "instantCloneEngineProvisioningLimit"
    })
    public static class ConcurrentOperationLimits extends DynamicDataImpl {

        // Fixed at 1L. Under Java serialization, changing it makes bytes written with the old
        // value unreadable by this class, and the reverse. The same constant and suppression
        // appear in every record in this interface.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // No range check is made here or in the setter. Zero, negative and very large values are
        // stored exactly as given.
        public int vcProvisioningLimit;
        public int vcPowerOperationsLimit;
        public int viewComposerProvisioningLimit;
        public int viewComposerMaintenanceLimit;
        public int instantCloneEngineProvisioningLimit;

        // Leaves all five limits at 0 until they are assigned through the setters or the public
        // fields.
        public ConcurrentOperationLimits() {
        }

        // Takes the limits positionally in propertyOrder order. Because all five parameters are
        // int, passing two of them in swapped order still compiles and silently stores each value
        // in the wrong field.
        public ConcurrentOperationLimits(int vcProvisioningLimit, int vcPowerOperationsLimit, int viewComposerProvisioningLimit, int viewComposerMaintenanceLimit, int instantCloneEngineProvisioningLimit) {
            super();
            this.vcProvisioningLimit = vcProvisioningLimit;
            this.vcPowerOperationsLimit = vcPowerOperationsLimit;
            this.viewComposerProvisioningLimit = viewComposerProvisioningLimit;
            this.viewComposerMaintenanceLimit = viewComposerMaintenanceLimit;
            this.instantCloneEngineProvisioningLimit = instantCloneEngineProvisioningLimit;
        }

        // Each getter and setter reads or writes the public field directly. Code that assigns
        // vcProvisioningLimit itself and code that calls the setter leave the object in the same
        // state.
        @versionClass(version1.class)
        public int getVcProvisioningLimit() {
            return vcProvisioningLimit;
        }

        @versionClass(version1.class)
        public void setVcProvisioningLimit(int vcProvisioningLimit) {
            this.vcProvisioningLimit = vcProvisioningLimit;
        }

        @versionClass(version1.class)
        public int getVcPowerOperationsLimit() {
            return vcPowerOperationsLimit;
        }

        @versionClass(version1.class)
        public void setVcPowerOperationsLimit(int vcPowerOperationsLimit) {
            this.vcPowerOperationsLimit = vcPowerOperationsLimit;
        }

        @versionClass(version1.class)
        public int getViewComposerProvisioningLimit() {
            return viewComposerProvisioningLimit;
        }

        @versionClass(version1.class)
        public void setViewComposerProvisioningLimit(int viewComposerProvisioningLimit) {
            this.viewComposerProvisioningLimit = viewComposerProvisioningLimit;
        }

        @versionClass(version1.class)
        public int getViewComposerMaintenanceLimit() {
            return viewComposerMaintenanceLimit;
        }

        @versionClass(version1.class)
        public void setViewComposerMaintenanceLimit(int viewComposerMaintenanceLimit) {
            this.viewComposerMaintenanceLimit = viewComposerMaintenanceLimit;
        }

        @versionClass(version1.class)
        public int getInstantCloneEngineProvisioningLimit() {
            return instantCloneEngineProvisioningLimit;
        }

        @versionClass(version1.class)
        public void setInstantCloneEngineProvisioningLimit(int instantCloneEngineProvisioningLimit) {
            this.instantCloneEngineProvisioningLimit = instantCloneEngineProvisioningLimit;
        }

        // Produces a brace-delimited block with one property per line, each indented three spaces.
        // Example: limits 20, 50, 8, 12, 20 with no dynamic properties render as a header line,
        // then "dynamicType = …", then "dynamicProperty = null,", then "vcProvisioningLimit = 20,"
        // through "instantCloneEngineProvisioningLimit = 20", and then the closing brace.
        @Override
        public String toString() {
            // 320 is only the starting capacity. StringBuilder grows past it when a long
            // dynamicType or many dynamic properties make the text longer.
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.infrastructure.ConcurrentOperationLimits) {\n");

            // The value is added through StringBuilder.append(Object), so a null dynamic type
            // prints as the word null instead of throwing.
            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null dynamicProperty array prints as null. An empty array prints the
            // "(vmodl.DynamicProperty) [" header followed directly by the indented closing
            // bracket, so the two cases stay distinguishable in logs.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // Each element is turned into text by concatenation with "" and passed through
                // StringUtil.indent with true. The comma check writes a comma after every element
                // except the last: with two elements, index 0 gets one and index 1 does not.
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

            // The int values go straight into the builder as decimal text. Every property line
            // except the last one ends with a comma and a newline.
            buf.append("   ").append("vcProvisioningLimit = ").append(this.vcProvisioningLimit);
            buf.append(",\n");

            buf.append("   ").append("vcPowerOperationsLimit = ").append(this.vcPowerOperationsLimit);
            buf.append(",\n");

            buf.append("   ").append("viewComposerProvisioningLimit = ").append(this.viewComposerProvisioningLimit);
            buf.append(",\n");

            buf.append("   ").append("viewComposerMaintenanceLimit = ").append(this.viewComposerMaintenanceLimit);
            buf.append(",\n");

            buf.append("   ").append("instantCloneEngineProvisioningLimit = ").append(this.instantCloneEngineProvisioningLimit);
            // The last property ends with a bare newline, not a comma. A property appended after
            // this one must switch this line to ",\n" so the comma layout stays consistent.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("StorageAcceleratorData")
    @data
    @propertyOrder({
        "enabled",
        "defaultCacheSizeMB",
        "hostOverrides"
    })
    public static class StorageAcceleratorData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public boolean enabled;
        // Null and 0 are different states: null means no default size is set. Code that unboxes
        // this value, for example by assigning it to an int, throws NullPointerException when it
        // is null.
        public Integer defaultCacheSizeMB;
        // The constructor and setHostOverrides store the caller's array reference as is. Later
        // writes into that array by the caller therefore show up in this object and in its
        // toString output.
        public StorageAcceleratorHostOverride[] hostOverrides;

        public StorageAcceleratorData() {
        }

        public StorageAcceleratorData(boolean enabled, Integer defaultCacheSizeMB, StorageAcceleratorHostOverride[] hostOverrides) {
            super();
            this.enabled = enabled;
            this.defaultCacheSizeMB = defaultCacheSizeMB;
            this.hostOverrides = hostOverrides;
        }

        @versionClass(version1.class)
        public boolean isEnabled() {
            return enabled;
        }

        @versionClass(version1.class)
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @versionClass(version1.class)
        @optional
        public Integer getDefaultCacheSizeMB() {
            return defaultCacheSizeMB;
        }

        @versionClass(version1.class)
        @optional
        public void setDefaultCacheSizeMB(Integer defaultCacheSizeMB) {
            this.defaultCacheSizeMB = defaultCacheSizeMB;
        }

        // @list marks the property as a sequence. The getter hands back the stored array itself,
        // so replacing an element through the returned array changes this object.
        @versionClass(version1.class)
        @list
        @optional
        public StorageAcceleratorHostOverride[] getHostOverrides() {
            return hostOverrides;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setHostOverrides(StorageAcceleratorHostOverride[] hostOverrides) {
            this.hostOverrides = hostOverrides;
        }

        @Override
        public String toString() {
            // 240 is only an initial capacity. Each host override adds its own nested block, so
            // the builder grows as the list gets longer.
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.infrastructure.StorageAcceleratorData) {\n");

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

            buf.append("   ").append("enabled = ").append(this.enabled);
            buf.append(",\n");

            // A null Integer prints as null. This is how an unset default cache size shows up in
            // the text.
            buf.append("   ").append("defaultCacheSizeMB = ").append(this.defaultCacheSizeMB);
            buf.append(",\n");

            buf.append("   ").append("hostOverrides = ");
            // Null and empty render differently. A null array prints null. An empty array prints
            // the "(StorageAcceleratorHostOverride) [" header followed directly by the indented
            // closing bracket, because the loop body runs zero times.
            if (this.hostOverrides == null)
                buf.append("null");
            else {
                buf.append("(StorageAcceleratorHostOverride) [\n");
                // Each element's text comes from "" + element, which calls
                // StorageAcceleratorHostOverride.toString below, so each override appears as its
                // own nested block. A null element in the array is concatenated as the word null
                // instead of throwing.
                for (int i = 0; i < this.hostOverrides.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.hostOverrides[i], true));
                    if (i < this.hostOverrides.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            // hostOverrides is the last property, so it ends with a bare newline before the
            // closing brace.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * One cache-size override: a path string, which is optional, and a cache size in MB, which is
     * a required int. Neither the constructor nor the setters validate the path format or reject
     * zero or negative sizes.
     */
    @versionClass(version1.class)
    @wsdlName("StorageAcceleratorHostOverride")
    @data
    @propertyOrder({
        "path",
        "cacheSizeMB"
    })
    public static class StorageAcceleratorHostOverride extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String path;
        public int cacheSizeMB;

        // Leaves path null and cacheSizeMB at 0.
        public StorageAcceleratorHostOverride() {
        }

        // Takes the path and then the size. An entry built this way is usually placed into the
        // hostOverrides array of StorageAcceleratorData.
        public StorageAcceleratorHostOverride(String path, int cacheSizeMB) {
            super();
            this.path = path;
            this.cacheSizeMB = cacheSizeMB;
        }

        // May return null, because the path is optional and the no-arg constructor never sets it.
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

        // Because the size is a primitive int, an entry whose size was never set reports 0, not an
        // absent value.
        @versionClass(version1.class)
        public int getCacheSizeMB() {
            return cacheSizeMB;
        }

        @versionClass(version1.class)
        public void setCacheSizeMB(int cacheSizeMB) {
            this.cacheSizeMB = cacheSizeMB;
        }

        // Renders the path and the size. When StorageAcceleratorData prints its list, it embeds
        // this text once for each array element.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.infrastructure.StorageAcceleratorHostOverride) {\n");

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

            // A null path prints as the word null, through StringBuilder's handling of a null
            // String.
            buf.append("   ").append("path = ").append(this.path);
            buf.append(",\n");

            buf.append("   ").append("cacheSizeMB = ").append(this.cacheSizeMB);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("UnsupportedDesktopOrFarmDetails")
    @data
    @propertyOrder({
        "name",
        "displayName",
        "description",
        "isFarm",
        "numMachines"
    })
    public static class UnsupportedDesktopOrFarmDetails extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String name;
        public String displayName;
        public String description;
        // A three-state flag: TRUE, FALSE or null, where null means the value was not given.
        public Boolean isFarm;
        // A boxed count that may be null. No check stops it from being negative.
        public Integer numMachines;

        public UnsupportedDesktopOrFarmDetails() {
        }

        // Takes the five values in propertyOrder order. The first three are all String, so
        // swapping name, displayName or description still compiles.
        public UnsupportedDesktopOrFarmDetails(String name, String displayName, String description, Boolean isFarm, Integer numMachines) {
            super();
            this.name = name;
            this.displayName = displayName;
            this.description = description;
            this.isFarm = isFarm;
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
        public String getDisplayName() {
            return displayName;
        }

        @versionClass(version1.class)
        @optional
        public void setDisplayName(String displayName) {
            this.displayName = displayName;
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

        // isIsFarm and getIsFarm return the same field, so either accessor name works. Both return
        // Boolean, and using either directly as an if condition unboxes the value and throws
        // NullPointerException when the flag is null.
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

        // This is the only writer of isFarm apart from the constructor and direct field access.
        // Passing null clears the flag back to unset.
        @versionClass(version1.class)
        @optional
        public void setIsFarm(Boolean isFarm) {
            this.isFarm = isFarm;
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

        // All five properties print directly, with no nested blocks, because none of them is a
        // record. Null values appear as the word null.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.infrastructure.UnsupportedDesktopOrFarmDetails) {\n");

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

            buf.append("   ").append("displayName = ").append(this.displayName);
            buf.append(",\n");

            buf.append("   ").append("description = ").append(this.description);
            buf.append(",\n");

            buf.append("   ").append("isFarm = ").append(this.isFarm);
            buf.append(",\n");

            buf.append("   ").append("numMachines = ").append(this.numMachines);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Holds the view composer type string and two Certificate objects. All three are optional.
     * viewComposerType is free text: nothing here restricts it to a fixed set of values.
     */
    @versionClass(version1.class)
    @wsdlName("ViewComposerData")
    @data
    @propertyOrder({
        "viewComposerType",
        "certificateOverride",
        "serverSpec"
    })
    public static class ViewComposerData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String viewComposerType;
        public Certificate.CertificateThumbprint certificateOverride;
        public Certificate.ServerSpec serverSpec;

        public ViewComposerData() {
        }

        // Stores the three references as given. Both Certificate objects are shared with the
        // caller, not copied.
        public ViewComposerData(String viewComposerType, Certificate.CertificateThumbprint certificateOverride, Certificate.ServerSpec serverSpec) {
            super();
            this.viewComposerType = viewComposerType;
            this.certificateOverride = certificateOverride;
            this.serverSpec = serverSpec;
        }

        @versionClass(version1.class)
        @optional
        public String getViewComposerType() {
            return viewComposerType;
        }

        @versionClass(version1.class)
        @optional
        public void setViewComposerType(String viewComposerType) {
            this.viewComposerType = viewComposerType;
        }

        @versionClass(version1.class)
        @optional
        public Certificate.CertificateThumbprint getCertificateOverride() {
            return certificateOverride;
        }

        @versionClass(version1.class)
        @optional
        public void setCertificateOverride(Certificate.CertificateThumbprint certificateOverride) {
            this.certificateOverride = certificateOverride;
        }

        @versionClass(version1.class)
        @optional
        public Certificate.ServerSpec getServerSpec() {
            return serverSpec;
        }

        @versionClass(version1.class)
        @optional
        public void setServerSpec(Certificate.ServerSpec serverSpec) {
            this.serverSpec = serverSpec;
        }

        @Override
        public String toString() {
            // 240 is only an initial capacity. The two nested certificate objects can make the
            // text longer than that.
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.infrastructure.ViewComposerData) {\n");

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

            buf.append("   ").append("viewComposerType = ").append(this.viewComposerType);
            buf.append(",\n");

            // Nested single objects get an explicit null check. Non-null ones have their own
            // toString text passed through StringUtil.indent with false, not the true used for
            // array elements. That text starts on the same line, right after "certificateOverride
            // = ".
            buf.append("   ").append("certificateOverride = ");
            if (this.certificateOverride == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.certificateOverride, false));
            }
            buf.append(",\n");

            buf.append("   ").append("serverSpec = ");
            if (this.serverSpec == null)
                buf.append("null");
            else {
                // serverSpec is rendered the same way as certificateOverride. Because it is the
                // last property, it ends with a bare newline instead of a comma.
                buf.append(StringUtil.indent("" + this.serverSpec, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Three optional free-text strings: two feature statuses and a version. No enumeration or
     * format check applies to them here, and no other type or operation in this interface refers
     * to this record.
     */
    @versionClass(version1.class)
    @wsdlName("VirtualCenterFeatureDetails")
    @data
    @propertyOrder({
        "storageAcceleratorStatus",
        "spaceReclamationStatus",
        "version"
    })
    public static class VirtualCenterFeatureDetails extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String storageAcceleratorStatus;
        public String spaceReclamationStatus;
        public String version;

        public VirtualCenterFeatureDetails() {
        }

        // Takes the three Strings positionally. Swapping two of them compiles without any warning.
        public VirtualCenterFeatureDetails(String storageAcceleratorStatus, String spaceReclamationStatus, String version) {
            super();
            this.storageAcceleratorStatus = storageAcceleratorStatus;
            this.spaceReclamationStatus = spaceReclamationStatus;
            this.version = version;
        }

        @versionClass(version1.class)
        @optional
        public String getStorageAcceleratorStatus() {
            return storageAcceleratorStatus;
        }

        @versionClass(version1.class)
        @optional
        public void setStorageAcceleratorStatus(String storageAcceleratorStatus) {
            this.storageAcceleratorStatus = storageAcceleratorStatus;
        }

        @versionClass(version1.class)
        @optional
        public String getSpaceReclamationStatus() {
            return spaceReclamationStatus;
        }

        @versionClass(version1.class)
        @optional
        public void setSpaceReclamationStatus(String spaceReclamationStatus) {
            this.spaceReclamationStatus = spaceReclamationStatus;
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

        // Every property is a String, so each one is appended directly and a null value prints as
        // null.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.infrastructure.VirtualCenterFeatureDetails) {\n");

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

            buf.append("   ").append("storageAcceleratorStatus = ").append(this.storageAcceleratorStatus);
            buf.append(",\n");

            buf.append("   ").append("spaceReclamationStatus = ").append(this.spaceReclamationStatus);
            buf.append(",\n");

            buf.append("   ").append("version = ").append(this.version);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Full description of one virtual center, and the type that get returns. It combines identity
     * (id, instanceUuid, refId), descriptive text, the shared nested records and a set of flags.
     * Three flags are primitive booleans and so are always present. Four are boxed Booleans that
     * may be null.
     */
    @versionClass(version1.class)
    @wsdlName("VirtualCenterInfo")
    @data
    @propertyOrder({
        "id",
        "description",
        "displayName",
        "version",
        "instanceUuid",
        "certificateOverride",
        "limits",
        "storageAcceleratorData",
        "viewComposerData",
        "seSparseReclamationEnabled",
        "enabled",
        "vmcDeployment",
        "isDeletable",
        "maintenanceMode",
        "instantCloneDebugEnabled",
        "hasVirtualTPMPools",
        "deploymentType",
        "refId",
        "serverSpec"
    })
    public static class VirtualCenterInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // id is marked optional, so even an info record returned by get can hold null here.
        // toString prints it as a nested block.
        public VirtualCenterId id;
        public String description;
        public String displayName;
        public String version;
        public String instanceUuid;
        public Certificate.CertificateThumbprint certificateOverride;
        // limits, storageAcceleratorData, viewComposerData, certificateOverride and serverSpec
        // have the same types as the matching fields of VirtualCenterSpec. Copying one of them
        // across assigns a shared reference; it does not make a copy.
        public ConcurrentOperationLimits limits;
        public StorageAcceleratorData storageAcceleratorData;
        public ViewComposerData viewComposerData;
        // seSparseReclamationEnabled, enabled and instantCloneDebugEnabled are primitive booleans.
        // They are never absent and default to false on a no-arg instance.
        public boolean seSparseReclamationEnabled;
        public boolean enabled;
        // vmcDeployment, isDeletable, maintenanceMode and hasVirtualTPMPools are boxed Booleans.
        // Each can be TRUE, FALSE or null, where null means not given.
        public Boolean vmcDeployment;
        public Boolean isDeletable;
        public Boolean maintenanceMode;
        public boolean instantCloneDebugEnabled;
        public Boolean hasVirtualTPMPools;
        public String deploymentType;
        public String refId;
        public Certificate.ServerSpec serverSpec;

        public VirtualCenterInfo() {
        }

        // Takes nineteen values in propertyOrder order. Seven of them in a row are boolean or
        // Boolean, running from seSparseReclamationEnabled through hasVirtualTPMPools, so a
        // transposition there compiles. Autoboxing also lets a primitive literal go into a Boolean
        // slot without complaint.
        public VirtualCenterInfo(VirtualCenterId id, String description, String displayName, String version, String instanceUuid, Certificate.CertificateThumbprint certificateOverride, ConcurrentOperationLimits limits, StorageAcceleratorData storageAcceleratorData, ViewComposerData viewComposerData, boolean seSparseReclamationEnabled, boolean enabled, Boolean vmcDeployment, Boolean isDeletable, Boolean maintenanceMode, boolean instantCloneDebugEnabled, Boolean hasVirtualTPMPools, String deploymentType, String refId, Certificate.ServerSpec serverSpec) {
            super();
            this.id = id;
            this.description = description;
            this.displayName = displayName;
            this.version = version;
            this.instanceUuid = instanceUuid;
            this.certificateOverride = certificateOverride;
            this.limits = limits;
            this.storageAcceleratorData = storageAcceleratorData;
            this.viewComposerData = viewComposerData;
            this.seSparseReclamationEnabled = seSparseReclamationEnabled;
            this.enabled = enabled;
            this.vmcDeployment = vmcDeployment;
            this.isDeletable = isDeletable;
            this.maintenanceMode = maintenanceMode;
            this.instantCloneDebugEnabled = instantCloneDebugEnabled;
            this.hasVirtualTPMPools = hasVirtualTPMPools;
            this.deploymentType = deploymentType;
            this.refId = refId;
            this.serverSpec = serverSpec;
        }

        // May return null, because id is optional and the no-arg constructor leaves it unset.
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
        public String getDisplayName() {
            return displayName;
        }

        @versionClass(version1.class)
        @optional
        public void setDisplayName(String displayName) {
            this.displayName = displayName;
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
        public Certificate.CertificateThumbprint getCertificateOverride() {
            return certificateOverride;
        }

        @versionClass(version1.class)
        @optional
        public void setCertificateOverride(Certificate.CertificateThumbprint certificateOverride) {
            this.certificateOverride = certificateOverride;
        }

        @versionClass(version1.class)
        @optional
        public ConcurrentOperationLimits getLimits() {
            return limits;
        }

        @versionClass(version1.class)
        @optional
        public void setLimits(ConcurrentOperationLimits limits) {
            this.limits = limits;
        }

        @versionClass(version1.class)
        @optional
        public StorageAcceleratorData getStorageAcceleratorData() {
            return storageAcceleratorData;
        }

        @versionClass(version1.class)
        @optional
        public void setStorageAcceleratorData(StorageAcceleratorData storageAcceleratorData) {
            this.storageAcceleratorData = storageAcceleratorData;
        }

        @versionClass(version1.class)
        @optional
        public ViewComposerData getViewComposerData() {
            return viewComposerData;
        }

        @versionClass(version1.class)
        @optional
        public void setViewComposerData(ViewComposerData viewComposerData) {
            this.viewComposerData = viewComposerData;
        }

        // Because this is a primitive property, it has only an is-accessor. The boxed flags
        // further down have both an is-form and a get-form.
        @versionClass(version1.class)
        public boolean isSeSparseReclamationEnabled() {
            return seSparseReclamationEnabled;
        }

        @versionClass(version1.class)
        public void setSeSparseReclamationEnabled(boolean seSparseReclamationEnabled) {
            this.seSparseReclamationEnabled = seSparseReclamationEnabled;
        }

        @versionClass(version1.class)
        public boolean isEnabled() {
            return enabled;
        }

        @versionClass(version1.class)
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        // isVmcDeployment and getVmcDeployment read the same field, and both return Boolean, which
        // may be null.
        @versionClass(version1.class)
        @optional
        public Boolean isVmcDeployment() {
            return vmcDeployment;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getVmcDeployment() {
            return vmcDeployment;
        }

        @versionClass(version1.class)
        @optional
        public void setVmcDeployment(Boolean vmcDeployment) {
            this.vmcDeployment = vmcDeployment;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isIsDeletable() {
            return isDeletable;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getIsDeletable() {
            return isDeletable;
        }

        @versionClass(version1.class)
        @optional
        public void setIsDeletable(Boolean isDeletable) {
            this.isDeletable = isDeletable;
        }

        // A null result means the maintenance state was not given. Testing the result directly in
        // an if unboxes it and throws NullPointerException in that case.
        @versionClass(version1.class)
        @optional
        public Boolean isMaintenanceMode() {
            return maintenanceMode;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getMaintenanceMode() {
            return maintenanceMode;
        }

        @versionClass(version1.class)
        @optional
        public void setMaintenanceMode(Boolean maintenanceMode) {
            this.maintenanceMode = maintenanceMode;
        }

        @versionClass(version1.class)
        public boolean isInstantCloneDebugEnabled() {
            return instantCloneDebugEnabled;
        }

        @versionClass(version1.class)
        public void setInstantCloneDebugEnabled(boolean instantCloneDebugEnabled) {
            this.instantCloneDebugEnabled = instantCloneDebugEnabled;
        }

        // Like the other boxed flags, both hasVirtualTPMPools accessors return the raw field, null
        // included.
        @versionClass(version1.class)
        @optional
        public Boolean isHasVirtualTPMPools() {
            return hasVirtualTPMPools;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getHasVirtualTPMPools() {
            return hasVirtualTPMPools;
        }

        @versionClass(version1.class)
        @optional
        public void setHasVirtualTPMPools(Boolean hasVirtualTPMPools) {
            this.hasVirtualTPMPools = hasVirtualTPMPools;
        }

        @versionClass(version1.class)
        @optional
        public String getDeploymentType() {
            return deploymentType;
        }

        @versionClass(version1.class)
        @optional
        public void setDeploymentType(String deploymentType) {
            this.deploymentType = deploymentType;
        }

        // refId is optional free text. Nothing in this record ties it to the value of id.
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
        public Certificate.ServerSpec getServerSpec() {
            return serverSpec;
        }

        @versionClass(version1.class)
        @optional
        public void setServerSpec(Certificate.ServerSpec serverSpec) {
            this.serverSpec = serverSpec;
        }

        @Override
        public String toString() {
            // 880 is only an initial capacity. The nested child blocks can push the text well past
            // it.
            StringBuilder buf = new StringBuilder(880);

            buf.append("(vdi.infrastructure.VirtualCenterInfo) {\n");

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

            // The id is embedded through its own toString and StringUtil.indent with false. A null
            // id prints null instead.
            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("description = ").append(this.description);
            buf.append(",\n");

            buf.append("   ").append("displayName = ").append(this.displayName);
            buf.append(",\n");

            buf.append("   ").append("version = ").append(this.version);
            buf.append(",\n");

            buf.append("   ").append("instanceUuid = ").append(this.instanceUuid);
            buf.append(",\n");

            buf.append("   ").append("certificateOverride = ");
            if (this.certificateOverride == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.certificateOverride, false));
            }
            buf.append(",\n");

            buf.append("   ").append("limits = ");
            if (this.limits == null)
                buf.append("null");
            else {
                // A non-null limits value is rendered by ConcurrentOperationLimits.toString, so
                // its five limits appear as a block nested inside this one.
                buf.append(StringUtil.indent("" + this.limits, false));
            }
            buf.append(",\n");

            buf.append("   ").append("storageAcceleratorData = ");
            if (this.storageAcceleratorData == null)
                buf.append("null");
            else {
                // StorageAcceleratorData.toString in turn renders every host override. The output
                // therefore nests three levels deep: this info record, the accelerator data, and
                // each override.
                buf.append(StringUtil.indent("" + this.storageAcceleratorData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("viewComposerData = ");
            if (this.viewComposerData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.viewComposerData, false));
            }
            buf.append(",\n");

            // Primitive booleans print as true or false. The boxed flags that follow print as
            // true, false or null.
            buf.append("   ").append("seSparseReclamationEnabled = ").append(this.seSparseReclamationEnabled);
            buf.append(",\n");

            buf.append("   ").append("enabled = ").append(this.enabled);
            buf.append(",\n");

            buf.append("   ").append("vmcDeployment = ").append(this.vmcDeployment);
            buf.append(",\n");

            buf.append("   ").append("isDeletable = ").append(this.isDeletable);
            buf.append(",\n");

            buf.append("   ").append("maintenanceMode = ").append(this.maintenanceMode);
            buf.append(",\n");

            buf.append("   ").append("instantCloneDebugEnabled = ").append(this.instantCloneDebugEnabled);
            buf.append(",\n");

            buf.append("   ").append("hasVirtualTPMPools = ").append(this.hasVirtualTPMPools);
            buf.append(",\n");

            buf.append("   ").append("deploymentType = ").append(this.deploymentType);
            buf.append(",\n");

            buf.append("   ").append("refId = ").append(this.refId);
            buf.append(",\n");

            buf.append("   ").append("serverSpec = ");
            if (this.serverSpec == null)
                buf.append("null");
            else {
                // serverSpec is the last property, so it ends with a bare newline and no comma.
                buf.append(StringUtil.indent("" + this.serverSpec, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Settings record for a virtual center. Compared with VirtualCenterInfo, it has no id,
     * version, instanceUuid, enabled, isDeletable, maintenanceMode, hasVirtualTPMPools or refId,
     * and it adds disableVCInventoryLicenseAlarm. No operation in this interface takes this type:
     * update receives MapEntry pairs instead.
     */
    @versionClass(version1.class)
    @wsdlName("VirtualCenterSpec")
    @data
    @propertyOrder({
        "description",
        "displayName",
        "certificateOverride",
        "disableVCInventoryLicenseAlarm",
        "limits",
        "storageAcceleratorData",
        "viewComposerData",
        "seSparseReclamationEnabled",
        "vmcDeployment",
        "deploymentType",
        "instantCloneDebugEnabled",
        "serverSpec"
    })
    public static class VirtualCenterSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String description;
        public String displayName;
        public Certificate.CertificateThumbprint certificateOverride;
        // A primitive boolean that is present in every instance and false by default.
        // VirtualCenterInfo has no matching field, so this value cannot be read back through get.
        public boolean disableVCInventoryLicenseAlarm;
        public ConcurrentOperationLimits limits;
        public StorageAcceleratorData storageAcceleratorData;
        public ViewComposerData viewComposerData;
        public boolean seSparseReclamationEnabled;
        public Boolean vmcDeployment;
        public String deploymentType;
        public boolean instantCloneDebugEnabled;
        public Certificate.ServerSpec serverSpec;

        public VirtualCenterSpec() {
        }

        // Takes twelve values in propertyOrder order. Like the info constructor, it mixes boolean
        // and Boolean parameters that a transposition would silently mix up.
        public VirtualCenterSpec(String description, String displayName, Certificate.CertificateThumbprint certificateOverride, boolean disableVCInventoryLicenseAlarm, ConcurrentOperationLimits limits, StorageAcceleratorData storageAcceleratorData, ViewComposerData viewComposerData, boolean seSparseReclamationEnabled, Boolean vmcDeployment, String deploymentType, boolean instantCloneDebugEnabled, Certificate.ServerSpec serverSpec) {
            super();
            this.description = description;
            this.displayName = displayName;
            this.certificateOverride = certificateOverride;
            this.disableVCInventoryLicenseAlarm = disableVCInventoryLicenseAlarm;
            this.limits = limits;
            this.storageAcceleratorData = storageAcceleratorData;
            this.viewComposerData = viewComposerData;
            this.seSparseReclamationEnabled = seSparseReclamationEnabled;
            this.vmcDeployment = vmcDeployment;
            this.deploymentType = deploymentType;
            this.instantCloneDebugEnabled = instantCloneDebugEnabled;
            this.serverSpec = serverSpec;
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
        public String getDisplayName() {
            return displayName;
        }

        @versionClass(version1.class)
        @optional
        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        @versionClass(version1.class)
        @optional
        public Certificate.CertificateThumbprint getCertificateOverride() {
            return certificateOverride;
        }

        @versionClass(version1.class)
        @optional
        public void setCertificateOverride(Certificate.CertificateThumbprint certificateOverride) {
            this.certificateOverride = certificateOverride;
        }

        @versionClass(version1.class)
        public boolean isDisableVCInventoryLicenseAlarm() {
            return disableVCInventoryLicenseAlarm;
        }

        @versionClass(version1.class)
        public void setDisableVCInventoryLicenseAlarm(boolean disableVCInventoryLicenseAlarm) {
            this.disableVCInventoryLicenseAlarm = disableVCInventoryLicenseAlarm;
        }

        @versionClass(version1.class)
        @optional
        public ConcurrentOperationLimits getLimits() {
            return limits;
        }

        @versionClass(version1.class)
        @optional
        public void setLimits(ConcurrentOperationLimits limits) {
            this.limits = limits;
        }

        @versionClass(version1.class)
        @optional
        public StorageAcceleratorData getStorageAcceleratorData() {
            return storageAcceleratorData;
        }

        @versionClass(version1.class)
        @optional
        public void setStorageAcceleratorData(StorageAcceleratorData storageAcceleratorData) {
            this.storageAcceleratorData = storageAcceleratorData;
        }

        @versionClass(version1.class)
        @optional
        public ViewComposerData getViewComposerData() {
            return viewComposerData;
        }

        @versionClass(version1.class)
        @optional
        public void setViewComposerData(ViewComposerData viewComposerData) {
            this.viewComposerData = viewComposerData;
        }

        @versionClass(version1.class)
        public boolean isSeSparseReclamationEnabled() {
            return seSparseReclamationEnabled;
        }

        @versionClass(version1.class)
        public void setSeSparseReclamationEnabled(boolean seSparseReclamationEnabled) {
            this.seSparseReclamationEnabled = seSparseReclamationEnabled;
        }

        // isVmcDeployment and getVmcDeployment return the same possibly-null Boolean.
        @versionClass(version1.class)
        @optional
        public Boolean isVmcDeployment() {
            return vmcDeployment;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getVmcDeployment() {
            return vmcDeployment;
        }

        @versionClass(version1.class)
        @optional
        public void setVmcDeployment(Boolean vmcDeployment) {
            this.vmcDeployment = vmcDeployment;
        }

        @versionClass(version1.class)
        @optional
        public String getDeploymentType() {
            return deploymentType;
        }

        @versionClass(version1.class)
        @optional
        public void setDeploymentType(String deploymentType) {
            this.deploymentType = deploymentType;
        }

        @versionClass(version1.class)
        public boolean isInstantCloneDebugEnabled() {
            return instantCloneDebugEnabled;
        }

        @versionClass(version1.class)
        public void setInstantCloneDebugEnabled(boolean instantCloneDebugEnabled) {
            this.instantCloneDebugEnabled = instantCloneDebugEnabled;
        }

        @versionClass(version1.class)
        @optional
        public Certificate.ServerSpec getServerSpec() {
            return serverSpec;
        }

        @versionClass(version1.class)
        @optional
        public void setServerSpec(Certificate.ServerSpec serverSpec) {
            this.serverSpec = serverSpec;
        }

        @Override
        public String toString() {
            // Prints the twelve properties in propertyOrder order. It embeds the nested limits,
            // storage accelerator and view composer blocks in the same way as
            // VirtualCenterInfo.toString.
            StringBuilder buf = new StringBuilder(600);

            buf.append("(vdi.infrastructure.VirtualCenterSpec) {\n");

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

            buf.append("   ").append("description = ").append(this.description);
            buf.append(",\n");

            buf.append("   ").append("displayName = ").append(this.displayName);
            buf.append(",\n");

            buf.append("   ").append("certificateOverride = ");
            if (this.certificateOverride == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.certificateOverride, false));
            }
            buf.append(",\n");

            // A primitive, so it always prints true or false and never null.
            buf.append("   ").append("disableVCInventoryLicenseAlarm = ").append(this.disableVCInventoryLicenseAlarm);
            buf.append(",\n");

            buf.append("   ").append("limits = ");
            if (this.limits == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.limits, false));
            }
            buf.append(",\n");

            buf.append("   ").append("storageAcceleratorData = ");
            if (this.storageAcceleratorData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.storageAcceleratorData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("viewComposerData = ");
            if (this.viewComposerData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.viewComposerData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("seSparseReclamationEnabled = ").append(this.seSparseReclamationEnabled);
            buf.append(",\n");

            buf.append("   ").append("vmcDeployment = ").append(this.vmcDeployment);
            buf.append(",\n");

            buf.append("   ").append("deploymentType = ").append(this.deploymentType);
            buf.append(",\n");

            buf.append("   ").append("instantCloneDebugEnabled = ").append(this.instantCloneDebugEnabled);
            buf.append(",\n");

            buf.append("   ").append("serverSpec = ");
            if (this.serverSpec == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.serverSpec, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("VirtualCenter_Get")
    void get(
            @name("id") @versionClass(version1.class) VirtualCenterId id,
            Future<VirtualCenterInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default VirtualCenterInfo get(VirtualCenterId id) {
        // A new future is created for each call and stays local to it, so concurrent synchronous
        // calls never share a result slot.
        BlockingFuture<VirtualCenterInfo> f = new BlockingFuture<>();
        get(id, f);
        // This read happens only after get(id, f) has handed f to the callback form. Reversing the
        // two steps would read a future that nothing has been asked to complete.
        return f.get();
    }

    @versionClass(version1.class)
    @wsdlName("VirtualCenter_Update")
    void update(
            @name("id") @versionClass(version1.class) VirtualCenterId id,
            @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(VirtualCenterId id, MapEntry[] updates) {
        // The future's type is Void because update produces no value. The future is used only to
        // learn when the call has finished.
        BlockingFuture<Void> f = new BlockingFuture<>();
        // The updates array is passed by reference, so changing it after this call starts could
        // affect what the callback form sees.
        update(id, updates, f);
        // The result is discarded. This call exists only so the method does not return before the
        // future is settled.
        f.get();
    }
}
