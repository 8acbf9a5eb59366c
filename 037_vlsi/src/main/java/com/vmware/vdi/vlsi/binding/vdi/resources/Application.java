/*
 * Declares the remote application resource: get, delete, create, update and list each appear as a
 * method that delivers its result through a Future, paired with a default form that passes a fresh
 * BlockingFuture and returns what it yields. The ten nested classes, all extending
 * DynamicDataImpl, are the payloads those calls carry. create takes an ApplicationSpec holding an
 * ApplicationData and an ApplicationExecutionData, get returns one ApplicationInfo and list an
 * array of them. ApplicationInfo nests those same two classes beside icons, access group and
 * ApplicationRuntimeData. Every data class exposes public fields with plain accessors and a
 * toString that renders an indented block, nesting its children's toString output.
 */
package com.vmware.vdi.vlsi.binding.vdi.resources;

import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationIconId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId;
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
@fullyQualifiedVmodlName("vdi.resources.Application")
@managed
@wsdlName("Application")
public interface Application extends ManagedObject {

    /**
     * Holds the descriptive and policy settings of one application. It is nested in
     * ApplicationSpec as create input and in ApplicationInfo as get and list output, so a field
     * added here appears on both paths. The propertyOrder list, the field declarations and the
     * toString output currently agree entry for entry; keep all three in step when adding or
     * moving a property.
     */
    @versionClass(version1.class)
    @wsdlName("ApplicationData")
    @data
    @propertyOrder({
        "name",
        "displayName",
        "description",
        "enabled",
        "globalApplicationEntitlement",
        "enableAntiAffinityRules",
        "antiAffinityPatterns",
        "antiAffinityCount",
        "enablePreLaunch",
        "connectionServerRestrictions",
        "categoryFolderName",
        "clientRestrictions",
        "shortcutLocations",
        "multiSessionMode",
        "maxMultiSessions",
        "cloudBrokered",
        "avApplicationPackageGuid",
        "appLaunchLimitEnabled",
        "allowUsersToChooseMachine"
    })
    public static class ApplicationData extends DynamicDataImpl {

        // The value is 1 in each nested class here. The hiding suppression silences the warning
        // raised when a superclass declares a field with the same name. Changing the value makes
        // previously serialized instances fail to deserialize under standard Java serialization.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Public and mutable like every field in these classes, so callers can bypass the
        // accessors; both routes read and write the same storage.
        public String name;
        public String displayName;
        public String description;
        // Boxed, so null is a third state besides true and false. toString prints it as "null",
        // and auto-unboxing a null value into a boolean throws NullPointerException.
        public Boolean enabled;
        public GlobalApplicationEntitlementId globalApplicationEntitlement;
        // Primitive, unlike every other flag in this class: it starts as false, can never be null,
        // and its accessors carry no @optional tag.
        public boolean enableAntiAffinityRules;
        // Stored by reference. The constructor and setter keep the caller's array and the getter
        // hands the same array back, so writing into it afterwards changes this object.
        public String[] antiAffinityPatterns;
        // Boxed Integer, so an unset count (null) stays distinct from an explicit 0. Unboxing a
        // null value throws.
        public Integer antiAffinityCount;
        public Boolean enablePreLaunch;
        // A null array prints as "null" in toString. An empty array prints as an opening "(string)
        // [" line followed by a closing "   ]", so the two cases stay distinguishable in the
        // output.
        public String[] connectionServerRestrictions;
        public String categoryFolderName;
        public Boolean clientRestrictions;
        public String[] shortcutLocations;
        // A plain string with no check in this class; whatever value is set is stored and printed
        // verbatim.
        public String multiSessionMode;
        // Boxed like antiAffinityCount. No range is enforced here, so negative or zero values are
        // accepted and stored as given.
        public Integer maxMultiSessions;
        public Boolean cloudBrokered;
        public String avApplicationPackageGuid;
        public Boolean appLaunchLimitEnabled;
        public Boolean allowUsersToChooseMachine;

        // Leaves every reference field null and enableAntiAffinityRules false. Filling such an
        // object through the setters gives the same state as the full constructor called with the
        // same values.
        public ApplicationData() {
        }

        // Parameters follow propertyOrder exactly. Several neighbours share a type (String,
        // Boolean, String[]), so swapping two of them still compiles and silently stores the
        // values in the wrong fields.
        public ApplicationData(String name, String displayName, String description, Boolean enabled, GlobalApplicationEntitlementId globalApplicationEntitlement, boolean enableAntiAffinityRules, String[] antiAffinityPatterns, Integer antiAffinityCount, Boolean enablePreLaunch, String[] connectionServerRestrictions, String categoryFolderName, Boolean clientRestrictions, String[] shortcutLocations, String multiSessionMode, Integer maxMultiSessions, Boolean cloudBrokered, String avApplicationPackageGuid, Boolean appLaunchLimitEnabled, Boolean allowUsersToChooseMachine) {
            // Runs DynamicDataImpl's no-argument constructor before any field is assigned; it is
            // the same call the compiler would insert implicitly.
            super();
            this.name = name;
            this.displayName = displayName;
            this.description = description;
            this.enabled = enabled;
            this.globalApplicationEntitlement = globalApplicationEntitlement;
            // The parameter is a primitive boolean. Passing a Boolean variable that holds null
            // throws NullPointerException at the call site, before this constructor runs.
            this.enableAntiAffinityRules = enableAntiAffinityRules;
            this.antiAffinityPatterns = antiAffinityPatterns;
            this.antiAffinityCount = antiAffinityCount;
            this.enablePreLaunch = enablePreLaunch;
            this.connectionServerRestrictions = connectionServerRestrictions;
            this.categoryFolderName = categoryFolderName;
            this.clientRestrictions = clientRestrictions;
            this.shortcutLocations = shortcutLocations;
            this.multiSessionMode = multiSessionMode;
            this.maxMultiSessions = maxMultiSessions;
            this.cloudBrokered = cloudBrokered;
            this.avApplicationPackageGuid = avApplicationPackageGuid;
            this.appLaunchLimitEnabled = appLaunchLimitEnabled;
            this.allowUsersToChooseMachine = allowUsersToChooseMachine;
        }

        // Each accessor pair in these classes carries versionClass on both the getter and the
        // setter. Every pair except those for primitive boolean fields is also tagged @optional.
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

        // isEnabled and getEnabled both return the same boxed field, so either can return null.
        // Only one setter writes it.
        @versionClass(version1.class)
        @optional
        public Boolean isEnabled() {
            return enabled;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnabled() {
            return enabled;
        }

        @versionClass(version1.class)
        @optional
        public void setEnabled(Boolean enabled) {
            this.enabled = enabled;
        }

        @versionClass(version1.class)
        @optional
        public GlobalApplicationEntitlementId getGlobalApplicationEntitlement() {
            return globalApplicationEntitlement;
        }

        @versionClass(version1.class)
        @optional
        public void setGlobalApplicationEntitlement(GlobalApplicationEntitlementId globalApplicationEntitlement) {
            this.globalApplicationEntitlement = globalApplicationEntitlement;
        }

        // Only the is-form reader exists for this primitive flag, and neither accessor is tagged
        // @optional, unlike the boxed flags around it.
        @versionClass(version1.class)
        public boolean isEnableAntiAffinityRules() {
            return enableAntiAffinityRules;
        }

        @versionClass(version1.class)
        public void setEnableAntiAffinityRules(boolean enableAntiAffinityRules) {
            this.enableAntiAffinityRules = enableAntiAffinityRules;
        }

        // Array-valued accessors carry @list in addition to @optional. The same tagging appears on
        // every array property in this file.
        @versionClass(version1.class)
        @list
        @optional
        public String[] getAntiAffinityPatterns() {
            return antiAffinityPatterns;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setAntiAffinityPatterns(String[] antiAffinityPatterns) {
            this.antiAffinityPatterns = antiAffinityPatterns;
        }

        @versionClass(version1.class)
        @optional
        public Integer getAntiAffinityCount() {
            return antiAffinityCount;
        }

        @versionClass(version1.class)
        @optional
        public void setAntiAffinityCount(Integer antiAffinityCount) {
            this.antiAffinityCount = antiAffinityCount;
        }

        // Same dual-reader pattern as enabled: isEnablePreLaunch and getEnablePreLaunch expose one
        // boxed field and can return null.
        @versionClass(version1.class)
        @optional
        public Boolean isEnablePreLaunch() {
            return enablePreLaunch;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnablePreLaunch() {
            return enablePreLaunch;
        }

        @versionClass(version1.class)
        @optional
        public void setEnablePreLaunch(Boolean enablePreLaunch) {
            this.enablePreLaunch = enablePreLaunch;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getConnectionServerRestrictions() {
            return connectionServerRestrictions;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setConnectionServerRestrictions(String[] connectionServerRestrictions) {
            this.connectionServerRestrictions = connectionServerRestrictions;
        }

        @versionClass(version1.class)
        @optional
        public String getCategoryFolderName() {
            return categoryFolderName;
        }

        @versionClass(version1.class)
        @optional
        public void setCategoryFolderName(String categoryFolderName) {
            this.categoryFolderName = categoryFolderName;
        }

        // Another boxed flag with both is- and get- readers. Null here is not the same as false
        // for any caller that tests the value with equals or unboxes it.
        @versionClass(version1.class)
        @optional
        public Boolean isClientRestrictions() {
            return clientRestrictions;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getClientRestrictions() {
            return clientRestrictions;
        }

        @versionClass(version1.class)
        @optional
        public void setClientRestrictions(Boolean clientRestrictions) {
            this.clientRestrictions = clientRestrictions;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getShortcutLocations() {
            return shortcutLocations;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setShortcutLocations(String[] shortcutLocations) {
            this.shortcutLocations = shortcutLocations;
        }

        @versionClass(version1.class)
        @optional
        public String getMultiSessionMode() {
            return multiSessionMode;
        }

        @versionClass(version1.class)
        @optional
        public void setMultiSessionMode(String multiSessionMode) {
            this.multiSessionMode = multiSessionMode;
        }

        @versionClass(version1.class)
        @optional
        public Integer getMaxMultiSessions() {
            return maxMultiSessions;
        }

        @versionClass(version1.class)
        @optional
        public void setMaxMultiSessions(Integer maxMultiSessions) {
            this.maxMultiSessions = maxMultiSessions;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isCloudBrokered() {
            return cloudBrokered;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getCloudBrokered() {
            return cloudBrokered;
        }

        @versionClass(version1.class)
        @optional
        public void setCloudBrokered(Boolean cloudBrokered) {
            this.cloudBrokered = cloudBrokered;
        }

        @versionClass(version1.class)
        @optional
        public String getAvApplicationPackageGuid() {
            return avApplicationPackageGuid;
        }

        @versionClass(version1.class)
        @optional
        public void setAvApplicationPackageGuid(String avApplicationPackageGuid) {
            this.avApplicationPackageGuid = avApplicationPackageGuid;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isAppLaunchLimitEnabled() {
            return appLaunchLimitEnabled;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getAppLaunchLimitEnabled() {
            return appLaunchLimitEnabled;
        }

        @versionClass(version1.class)
        @optional
        public void setAppLaunchLimitEnabled(Boolean appLaunchLimitEnabled) {
            this.appLaunchLimitEnabled = appLaunchLimitEnabled;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isAllowUsersToChooseMachine() {
            return allowUsersToChooseMachine;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getAllowUsersToChooseMachine() {
            return allowUsersToChooseMachine;
        }

        @versionClass(version1.class)
        @optional
        public void setAllowUsersToChooseMachine(Boolean allowUsersToChooseMachine) {
            this.allowUsersToChooseMachine = allowUsersToChooseMachine;
        }

        // Builds a multi-line block. It has a header naming the type, one line per property
        // indented three spaces as "name = value", and a closing "}". Properties are separated by
        // ",\n" except the last, which ends with "\n" alone. For example, with only name set to
        // calc, one of the lines reads "   name = calc,".
        @Override
        public String toString() {
            // 880 is only the builder's starting capacity; longer output makes the StringBuilder
            // grow automatically, so the number affects allocation, not the result.
            StringBuilder buf = new StringBuilder(880);

            buf.append("(vdi.resources.ApplicationData) {\n");

            // The dynamic type comes from the inherited getDynamicType and is appended through
            // append, so a null value prints as "null" instead of throwing.
            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            // dynamicProperty is the inherited array. A null array prints as "null" and any other
            // array prints as a bracketed list, one element per line.
            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // getDynamicProperty is read again on every pass and in the comma test. For two
                // entries p0 and p1, the output is the header line, then "      " plus p0's text
                // and a comma, then "      " plus p1's text, then "   ]".
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    // A comma goes after every element except the last. A one-element array gets
                    // no comma, and an empty array produces no element lines at all.
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // Scalar values are appended as-is with no quoting. A name whose text is literally
            // null therefore prints exactly like an unset one.
            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("displayName = ").append(this.displayName);
            buf.append(",\n");

            buf.append("   ").append("description = ").append(this.description);
            buf.append(",\n");

            buf.append("   ").append("enabled = ").append(this.enabled);
            buf.append(",\n");

            // A nested single object is null-checked first so that "null" is printed. Otherwise
            // its own toString block is passed to StringUtil.indent with the false flag, unlike
            // list elements, which use true.
            buf.append("   ").append("globalApplicationEntitlement = ");
            if (this.globalApplicationEntitlement == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.globalApplicationEntitlement, false));
            }
            buf.append(",\n");

            // The primitive boolean prints as true or false, never null.
            buf.append("   ").append("enableAntiAffinityRules = ").append(this.enableAntiAffinityRules);
            buf.append(",\n");

            // Same list layout as dynamicProperty, with the label "(string)" instead of the
            // property type name.
            buf.append("   ").append("antiAffinityPatterns = ");
            if (this.antiAffinityPatterns == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.antiAffinityPatterns.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.antiAffinityPatterns[i], true));
                    if (i < this.antiAffinityPatterns.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("antiAffinityCount = ").append(this.antiAffinityCount);
            buf.append(",\n");

            buf.append("   ").append("enablePreLaunch = ").append(this.enablePreLaunch);
            buf.append(",\n");

            buf.append("   ").append("connectionServerRestrictions = ");
            if (this.connectionServerRestrictions == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.connectionServerRestrictions.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.connectionServerRestrictions[i], true));
                    if (i < this.connectionServerRestrictions.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("categoryFolderName = ").append(this.categoryFolderName);
            buf.append(",\n");

            buf.append("   ").append("clientRestrictions = ").append(this.clientRestrictions);
            buf.append(",\n");

            buf.append("   ").append("shortcutLocations = ");
            if (this.shortcutLocations == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.shortcutLocations.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.shortcutLocations[i], true));
                    if (i < this.shortcutLocations.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("multiSessionMode = ").append(this.multiSessionMode);
            buf.append(",\n");

            buf.append("   ").append("maxMultiSessions = ").append(this.maxMultiSessions);
            buf.append(",\n");

            buf.append("   ").append("cloudBrokered = ").append(this.cloudBrokered);
            buf.append(",\n");

            buf.append("   ").append("avApplicationPackageGuid = ").append(this.avApplicationPackageGuid);
            buf.append(",\n");

            buf.append("   ").append("appLaunchLimitEnabled = ").append(this.appLaunchLimitEnabled);
            buf.append(",\n");

            // The last property ends with a bare newline. A property added after it must switch
            // this line to ",\n" and end the new last line with "\n" alone.
            buf.append("   ").append("allowUsersToChooseMachine = ").append(this.allowUsersToChooseMachine);
            buf.append("\n");

            buf.append("}");

            // Nothing here depends on a particular object state: every nullable property is either
            // checked or appended in a way that tolerates null.
            return buf.toString();
        }
    }

    /**
     * Pairs an ApplicationExecutionData with a name. Its toString nests the execution data's full
     * block under the executionData entry.
     */
    @versionClass(version1.class)
    @wsdlName("ApplicationDiscoveryData")
    @data
    @propertyOrder({
        "executionData",
        "name"
    })
    public static class ApplicationDiscoveryData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public ApplicationExecutionData executionData;
        public String name;

        public ApplicationDiscoveryData() {
        }

        // Stores both references directly; the executionData object is shared with the caller, not
        // copied.
        public ApplicationDiscoveryData(ApplicationExecutionData executionData, String name) {
            super();
            this.executionData = executionData;
            this.name = name;
        }

        @versionClass(version1.class)
        @optional
        public ApplicationExecutionData getExecutionData() {
            return executionData;
        }

        @versionClass(version1.class)
        @optional
        public void setExecutionData(ApplicationExecutionData executionData) {
            this.executionData = executionData;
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

        @Override
        public String toString() {
            // The capacity hint only sizes the first buffer; a long nested executionData block
            // just makes the builder grow.
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.ApplicationDiscoveryData) {\n");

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

            // The nested execution data is rendered through its own toString and StringUtil.indent
            // with the false flag, so its whole multi-line block appears under this entry.
            buf.append("   ").append("executionData = ");
            if (this.executionData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.executionData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Describes how and where the application runs: executable path, version, publisher, start
     * folder, arguments, the hosting farm or desktop, and file-type associations. ApplicationSpec,
     * ApplicationInfo and ApplicationDiscoveryData all nest it, so changes here affect create
     * input and get/list output alike.
     */
    @versionClass(version1.class)
    @wsdlName("ApplicationExecutionData")
    @data
    @propertyOrder({
        "executablePath",
        "version",
        "publisher",
        "startFolder",
        "args",
        "farm",
        "desktop",
        "fileTypes",
        "autoUpdateFileTypes",
        "otherFileTypes",
        "autoUpdateOtherFileTypes"
    })
    public static class ApplicationExecutionData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String executablePath;
        public String version;
        public String publisher;
        public String startFolder;
        public String args;
        // Both farm and desktop are optional fields. Nothing in this class requires exactly one to
        // be set, so both or neither may be present.
        public FarmId farm;
        public DesktopId desktop;
        // Each element is a FileTypeData (type plus description), held by reference like the other
        // arrays.
        public FileTypeData[] fileTypes;
        // Primitive, so it is false unless set. Its accessors carry no @optional tag.
        public boolean autoUpdateFileTypes;
        // Holds OtherFileTypeData entries (type, name, description), kept separate from fileTypes
        // and paired with its own primitive auto-update flag below.
        public OtherFileTypeData[] otherFileTypes;
        public boolean autoUpdateOtherFileTypes;

        public ApplicationExecutionData() {
        }

        // The two arrays are stored as given. The two primitive flags cannot receive null, so a
        // null Boolean argument throws on unboxing before the call.
        public ApplicationExecutionData(String executablePath, String version, String publisher, String startFolder, String args, FarmId farm, DesktopId desktop, FileTypeData[] fileTypes, boolean autoUpdateFileTypes, OtherFileTypeData[] otherFileTypes, boolean autoUpdateOtherFileTypes) {
            super();
            this.executablePath = executablePath;
            this.version = version;
            this.publisher = publisher;
            this.startFolder = startFolder;
            this.args = args;
            this.farm = farm;
            this.desktop = desktop;
            this.fileTypes = fileTypes;
            this.autoUpdateFileTypes = autoUpdateFileTypes;
            this.otherFileTypes = otherFileTypes;
            this.autoUpdateOtherFileTypes = autoUpdateOtherFileTypes;
        }

        @versionClass(version1.class)
        @optional
        public String getExecutablePath() {
            return executablePath;
        }

        @versionClass(version1.class)
        @optional
        public void setExecutablePath(String executablePath) {
            this.executablePath = executablePath;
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
        public String getPublisher() {
            return publisher;
        }

        @versionClass(version1.class)
        @optional
        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        @versionClass(version1.class)
        @optional
        public String getStartFolder() {
            return startFolder;
        }

        @versionClass(version1.class)
        @optional
        public void setStartFolder(String startFolder) {
            this.startFolder = startFolder;
        }

        @versionClass(version1.class)
        @optional
        public String getArgs() {
            return args;
        }

        @versionClass(version1.class)
        @optional
        public void setArgs(String args) {
            this.args = args;
        }

        @versionClass(version1.class)
        @optional
        public FarmId getFarm() {
            return farm;
        }

        @versionClass(version1.class)
        @optional
        public void setFarm(FarmId farm) {
            this.farm = farm;
        }

        @versionClass(version1.class)
        @optional
        public DesktopId getDesktop() {
            return desktop;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktop(DesktopId desktop) {
            this.desktop = desktop;
        }

        @versionClass(version1.class)
        @list
        @optional
        public FileTypeData[] getFileTypes() {
            return fileTypes;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setFileTypes(FileTypeData[] fileTypes) {
            this.fileTypes = fileTypes;
        }

        // Primitive-flag accessors: the is-form only, and no @optional tag, matching
        // autoUpdateOtherFileTypes below.
        @versionClass(version1.class)
        public boolean isAutoUpdateFileTypes() {
            return autoUpdateFileTypes;
        }

        @versionClass(version1.class)
        public void setAutoUpdateFileTypes(boolean autoUpdateFileTypes) {
            this.autoUpdateFileTypes = autoUpdateFileTypes;
        }

        @versionClass(version1.class)
        @list
        @optional
        public OtherFileTypeData[] getOtherFileTypes() {
            return otherFileTypes;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setOtherFileTypes(OtherFileTypeData[] otherFileTypes) {
            this.otherFileTypes = otherFileTypes;
        }

        @versionClass(version1.class)
        public boolean isAutoUpdateOtherFileTypes() {
            return autoUpdateOtherFileTypes;
        }

        @versionClass(version1.class)
        public void setAutoUpdateOtherFileTypes(boolean autoUpdateOtherFileTypes) {
            this.autoUpdateOtherFileTypes = autoUpdateOtherFileTypes;
        }

        // Same block layout as the other data classes. The list labels here use the element
        // class's simple name, such as "(FileTypeData)", and each element contributes its own
        // complete toString block.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(560);

            buf.append("(vdi.resources.ApplicationExecutionData) {\n");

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

            buf.append("   ").append("executablePath = ").append(this.executablePath);
            buf.append(",\n");

            buf.append("   ").append("version = ").append(this.version);
            buf.append(",\n");

            buf.append("   ").append("publisher = ").append(this.publisher);
            buf.append(",\n");

            buf.append("   ").append("startFolder = ").append(this.startFolder);
            buf.append(",\n");

            buf.append("   ").append("args = ").append(this.args);
            buf.append(",\n");

            // farm and desktop are each printed as nested blocks when set and as "null" otherwise.
            // Both lines always appear, whichever is set.
            buf.append("   ").append("farm = ");
            if (this.farm == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.farm, false));
            }
            buf.append(",\n");

            buf.append("   ").append("desktop = ");
            if (this.desktop == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.desktop, false));
            }
            buf.append(",\n");

            buf.append("   ").append("fileTypes = ");
            if (this.fileTypes == null)
                buf.append("null");
            else {
                // Every FileTypeData element is itself a multi-line block, so one entry here spans
                // several lines between the brackets.
                buf.append("(FileTypeData) [\n");
                for (int i = 0; i < this.fileTypes.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.fileTypes[i], true));
                    if (i < this.fileTypes.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("autoUpdateFileTypes = ").append(this.autoUpdateFileTypes);
            buf.append(",\n");

            buf.append("   ").append("otherFileTypes = ");
            if (this.otherFileTypes == null)
                buf.append("null");
            else {
                buf.append("(OtherFileTypeData) [\n");
                for (int i = 0; i < this.otherFileTypes.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.otherFileTypes[i], true));
                    if (i < this.otherFileTypes.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // Last property, so it ends with a bare newline instead of ",\n".
            buf.append("   ").append("autoUpdateOtherFileTypes = ").append(this.autoUpdateOtherFileTypes);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * The read model returned by get and by list. It nests the same ApplicationData and
     * ApplicationExecutionData classes that ApplicationSpec carries, so copying those two objects
     * from an ApplicationInfo into an ApplicationSpec gives create input of the same shape.
     */
    @versionClass(version1.class)
    @wsdlName("ApplicationInfo")
    @data
    @propertyOrder({
        "id",
        "data",
        "executionData",
        "icons",
        "customizedIcons",
        "accessGroup",
        "runtimeData",
        "refId"
    })
    public static class ApplicationInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Identifier of this application, the same ApplicationId type that get, delete and update
        // take and that create returns.
        public ApplicationId id;
        public ApplicationData data;
        public ApplicationExecutionData executionData;
        // icons and customizedIcons are two independent arrays of the same id type. Nothing in
        // this class relates or merges them.
        public ApplicationIconId[] icons;
        public ApplicationIconId[] customizedIcons;
        public AccessGroupId accessGroup;
        // Nested runtime figures; currently only a user count.
        public ApplicationRuntimeData runtimeData;
        // Plain string with no checks here, printed unquoted as the last toString line.
        public String refId;

        public ApplicationInfo() {
        }

        // All eight references are stored directly. Nested objects and both icon arrays are shared
        // with the caller, not copied.
        public ApplicationInfo(ApplicationId id, ApplicationData data, ApplicationExecutionData executionData, ApplicationIconId[] icons, ApplicationIconId[] customizedIcons, AccessGroupId accessGroup, ApplicationRuntimeData runtimeData, String refId) {
            super();
            this.id = id;
            this.data = data;
            this.executionData = executionData;
            this.icons = icons;
            this.customizedIcons = customizedIcons;
            this.accessGroup = accessGroup;
            this.runtimeData = runtimeData;
            this.refId = refId;
        }

        @versionClass(version1.class)
        @optional
        public ApplicationId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(ApplicationId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public ApplicationData getData() {
            return data;
        }

        @versionClass(version1.class)
        @optional
        public void setData(ApplicationData data) {
            this.data = data;
        }

        @versionClass(version1.class)
        @optional
        public ApplicationExecutionData getExecutionData() {
            return executionData;
        }

        @versionClass(version1.class)
        @optional
        public void setExecutionData(ApplicationExecutionData executionData) {
            this.executionData = executionData;
        }

        @versionClass(version1.class)
        @list
        @optional
        public ApplicationIconId[] getIcons() {
            return icons;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setIcons(ApplicationIconId[] icons) {
            this.icons = icons;
        }

        @versionClass(version1.class)
        @list
        @optional
        public ApplicationIconId[] getCustomizedIcons() {
            return customizedIcons;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setCustomizedIcons(ApplicationIconId[] customizedIcons) {
            this.customizedIcons = customizedIcons;
        }

        @versionClass(version1.class)
        @optional
        public AccessGroupId getAccessGroup() {
            return accessGroup;
        }

        @versionClass(version1.class)
        @optional
        public void setAccessGroup(AccessGroupId accessGroup) {
            this.accessGroup = accessGroup;
        }

        @versionClass(version1.class)
        @optional
        public ApplicationRuntimeData getRuntimeData() {
            return runtimeData;
        }

        @versionClass(version1.class)
        @optional
        public void setRuntimeData(ApplicationRuntimeData runtimeData) {
            this.runtimeData = runtimeData;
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

        // Each nested object (id, data, executionData, accessGroup, runtimeData) expands into its
        // own indented block, so the output grows with the size of those objects rather than
        // staying near the 440-character hint.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(440);

            buf.append("(vdi.resources.ApplicationInfo) {\n");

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
                // A nested id is rendered through its own toString and indented with the false
                // flag, the same way as other single objects.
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

            buf.append("   ").append("executionData = ");
            if (this.executionData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.executionData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("icons = ");
            if (this.icons == null)
                buf.append("null");
            else {
                // Icon lists use the "(ApplicationIconId)" label. A null array prints "null",
                // while an empty one prints an empty bracket pair across two lines.
                buf.append("(ApplicationIconId) [\n");
                for (int i = 0; i < this.icons.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.icons[i], true));
                    if (i < this.icons.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("customizedIcons = ");
            if (this.customizedIcons == null)
                buf.append("null");
            else {
                buf.append("(ApplicationIconId) [\n");
                for (int i = 0; i < this.customizedIcons.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.customizedIcons[i], true));
                    if (i < this.customizedIcons.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("accessGroup = ");
            if (this.accessGroup == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.accessGroup, false));
            }
            buf.append(",\n");

            buf.append("   ").append("runtimeData = ");
            if (this.runtimeData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.runtimeData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("refId = ").append(this.refId);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Wraps a single figure, userCount. It reaches callers only inside
     * ApplicationInfo.runtimeData.
     */
    @versionClass(version1.class)
    @wsdlName("ApplicationRuntimeData")
    @data
    @propertyOrder({
        "userCount"
    })
    public static class ApplicationRuntimeData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Boxed Integer, so null (not set) stays distinct from 0 users.
        public Integer userCount;

        public ApplicationRuntimeData() {
        }

        public ApplicationRuntimeData(Integer userCount) {
            super();
            this.userCount = userCount;
        }

        @versionClass(version1.class)
        @optional
        public Integer getUserCount() {
            return userCount;
        }

        @versionClass(version1.class)
        @optional
        public void setUserCount(Integer userCount) {
            this.userCount = userCount;
        }

        @Override
        public String toString() {
            // For userCount 3, the line after dynamicProperty reads "   userCount = 3" with no
            // trailing comma, because it is the only and last property.
            StringBuilder buf = new StringBuilder(160);

            buf.append("(vdi.resources.ApplicationRuntimeData) {\n");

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

            buf.append("   ").append("userCount = ").append(this.userCount);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("ApplicationSpec")
    @data
    @propertyOrder({
        "data",
        "executionData"
    })
    public static class ApplicationSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public ApplicationData data;
        public ApplicationExecutionData executionData;

        public ApplicationSpec() {
        }

        public ApplicationSpec(ApplicationData data, ApplicationExecutionData executionData) {
            super();
            // Stored by reference. Editing the ApplicationData after building the spec but before
            // calling create changes what create receives.
            this.data = data;
            this.executionData = executionData;
        }

        @versionClass(version1.class)
        @optional
        public ApplicationData getData() {
            return data;
        }

        @versionClass(version1.class)
        @optional
        public void setData(ApplicationData data) {
            this.data = data;
        }

        @versionClass(version1.class)
        @optional
        public ApplicationExecutionData getExecutionData() {
            return executionData;
        }

        @versionClass(version1.class)
        @optional
        public void setExecutionData(ApplicationExecutionData executionData) {
            this.executionData = executionData;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.ApplicationSpec) {\n");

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

            buf.append("   ").append("data = ");
            if (this.data == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.data, false));
            }
            buf.append(",\n");

            buf.append("   ").append("executionData = ");
            if (this.executionData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.executionData, false));
            }
            // executionData is the last property, so its line ends with a bare newline.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * A flattened subset drawn from both halves of the full model. name, displayName, description,
     * enabled, globalApplicationEntitlement, cloudBrokered and appLaunchLimitEnabled match
     * ApplicationData fields. version, publisher, farm and desktop match ApplicationExecutionData
     * fields.
     */
    @versionClass(version1.class)
    @wsdlName("ApplicationSummaryData")
    @data
    @propertyOrder({
        "name",
        "displayName",
        "description",
        "enabled",
        "version",
        "publisher",
        "farm",
        "desktop",
        "globalApplicationEntitlement",
        "cloudBrokered",
        "appLaunchLimitEnabled"
    })
    public static class ApplicationSummaryData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String name;
        public String displayName;
        public String description;
        // Boxed, with both isEnabled and getEnabled returning it, as in ApplicationData.
        public Boolean enabled;
        // version and publisher are plain strings, mirroring the same-named properties of
        // ApplicationExecutionData.
        public String version;
        public String publisher;
        // farm and desktop are both optional here too. Nothing requires exactly one of them.
        public FarmId farm;
        public DesktopId desktop;
        public GlobalApplicationEntitlementId globalApplicationEntitlement;
        public Boolean cloudBrokered;
        public Boolean appLaunchLimitEnabled;

        public ApplicationSummaryData() {
        }

        // Parameter order follows propertyOrder. Adjacent String and Boolean parameters can be
        // swapped without a compile error.
        public ApplicationSummaryData(String name, String displayName, String description, Boolean enabled, String version, String publisher, FarmId farm, DesktopId desktop, GlobalApplicationEntitlementId globalApplicationEntitlement, Boolean cloudBrokered, Boolean appLaunchLimitEnabled) {
            super();
            this.name = name;
            this.displayName = displayName;
            this.description = description;
            this.enabled = enabled;
            this.version = version;
            this.publisher = publisher;
            this.farm = farm;
            this.desktop = desktop;
            this.globalApplicationEntitlement = globalApplicationEntitlement;
            this.cloudBrokered = cloudBrokered;
            this.appLaunchLimitEnabled = appLaunchLimitEnabled;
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

        @versionClass(version1.class)
        @optional
        public Boolean isEnabled() {
            return enabled;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnabled() {
            return enabled;
        }

        @versionClass(version1.class)
        @optional
        public void setEnabled(Boolean enabled) {
            this.enabled = enabled;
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
        public String getPublisher() {
            return publisher;
        }

        @versionClass(version1.class)
        @optional
        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        @versionClass(version1.class)
        @optional
        public FarmId getFarm() {
            return farm;
        }

        @versionClass(version1.class)
        @optional
        public void setFarm(FarmId farm) {
            this.farm = farm;
        }

        @versionClass(version1.class)
        @optional
        public DesktopId getDesktop() {
            return desktop;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktop(DesktopId desktop) {
            this.desktop = desktop;
        }

        @versionClass(version1.class)
        @optional
        public GlobalApplicationEntitlementId getGlobalApplicationEntitlement() {
            return globalApplicationEntitlement;
        }

        @versionClass(version1.class)
        @optional
        public void setGlobalApplicationEntitlement(GlobalApplicationEntitlementId globalApplicationEntitlement) {
            this.globalApplicationEntitlement = globalApplicationEntitlement;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isCloudBrokered() {
            return cloudBrokered;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getCloudBrokered() {
            return cloudBrokered;
        }

        @versionClass(version1.class)
        @optional
        public void setCloudBrokered(Boolean cloudBrokered) {
            this.cloudBrokered = cloudBrokered;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isAppLaunchLimitEnabled() {
            return appLaunchLimitEnabled;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getAppLaunchLimitEnabled() {
            return appLaunchLimitEnabled;
        }

        @versionClass(version1.class)
        @optional
        public void setAppLaunchLimitEnabled(Boolean appLaunchLimitEnabled) {
            this.appLaunchLimitEnabled = appLaunchLimitEnabled;
        }

        @Override
        public String toString() {
            // Same block layout as the other classes. farm, desktop and
            // globalApplicationEntitlement are null-checked and nested, while the scalars are
            // appended directly.
            StringBuilder buf = new StringBuilder(560);

            buf.append("(vdi.resources.ApplicationSummaryData) {\n");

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

            buf.append("   ").append("enabled = ").append(this.enabled);
            buf.append(",\n");

            buf.append("   ").append("version = ").append(this.version);
            buf.append(",\n");

            buf.append("   ").append("publisher = ").append(this.publisher);
            buf.append(",\n");

            buf.append("   ").append("farm = ");
            if (this.farm == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.farm, false));
            }
            buf.append(",\n");

            buf.append("   ").append("desktop = ");
            if (this.desktop == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.desktop, false));
            }
            buf.append(",\n");

            buf.append("   ").append("globalApplicationEntitlement = ");
            if (this.globalApplicationEntitlement == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.globalApplicationEntitlement, false));
            }
            buf.append(",\n");

            buf.append("   ").append("cloudBrokered = ").append(this.cloudBrokered);
            buf.append(",\n");

            buf.append("   ").append("appLaunchLimitEnabled = ").append(this.appLaunchLimitEnabled);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Pairs an ApplicationId and a refId with an ApplicationSummaryData, in the same layout
     * ApplicationInfo uses for the full model.
     */
    @versionClass(version1.class)
    @wsdlName("ApplicationSummaryView")
    @data
    @propertyOrder({
        "id",
        "applicationSummaryData",
        "refId"
    })
    public static class ApplicationSummaryView extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public ApplicationId id;
        public ApplicationSummaryData applicationSummaryData;
        public String refId;

        public ApplicationSummaryView() {
        }

        // Stores the three references directly; the summary object is shared with the caller.
        public ApplicationSummaryView(ApplicationId id, ApplicationSummaryData applicationSummaryData, String refId) {
            super();
            this.id = id;
            this.applicationSummaryData = applicationSummaryData;
            this.refId = refId;
        }

        @versionClass(version1.class)
        @optional
        public ApplicationId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(ApplicationId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public ApplicationSummaryData getApplicationSummaryData() {
            return applicationSummaryData;
        }

        @versionClass(version1.class)
        @optional
        public void setApplicationSummaryData(ApplicationSummaryData applicationSummaryData) {
            this.applicationSummaryData = applicationSummaryData;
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

            buf.append("(vdi.resources.ApplicationSummaryView) {\n");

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

            // The summary is nested as its own indented block when set and printed as "null"
            // otherwise.
            buf.append("   ").append("applicationSummaryData = ");
            if (this.applicationSummaryData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.applicationSummaryData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("refId = ").append(this.refId);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * One file-type entry: a type string and a description, both optional and stored without
     * validation.
     */
    @versionClass(version1.class)
    @wsdlName("FileTypeData")
    @data
    @propertyOrder({
        "fileType",
        "description"
    })
    public static class FileTypeData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Free-form string; this class neither normalises nor checks its format.
        public String fileType;
        public String description;

        public FileTypeData() {
        }

        public FileTypeData(String fileType, String description) {
            super();
            this.fileType = fileType;
            this.description = description;
        }

        @versionClass(version1.class)
        @optional
        public String getFileType() {
            return fileType;
        }

        @versionClass(version1.class)
        @optional
        public void setFileType(String fileType) {
            this.fileType = fileType;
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

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.FileTypeData) {\n");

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

            buf.append("   ").append("fileType = ").append(this.fileType);
            buf.append(",\n");

            buf.append("   ").append("description = ").append(this.description);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Differs from FileTypeData by an extra name field. It is carried in
     * ApplicationExecutionData.otherFileTypes.
     */
    @versionClass(version1.class)
    @wsdlName("OtherFileTypeData")
    @data
    @propertyOrder({
        "type",
        "name",
        "description"
    })
    public static class OtherFileTypeData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String type;
        public String name;
        public String description;

        public OtherFileTypeData() {
        }

        // Arguments map in order to type, name and description, all Strings, so a positional swap
        // compiles unnoticed.
        public OtherFileTypeData(String type, String name, String description) {
            super();
            this.type = type;
            this.name = name;
            this.description = description;
        }

        @versionClass(version1.class)
        @optional
        public String getType() {
            return type;
        }

        @versionClass(version1.class)
        @optional
        public void setType(String type) {
            this.type = type;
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
        public String getDescription() {
            return description;
        }

        @versionClass(version1.class)
        @optional
        public void setDescription(String description) {
            this.description = description;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.resources.OtherFileTypeData) {\n");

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

            buf.append("   ").append("type = ").append(this.type);
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("description = ").append(this.description);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("Application_Get")
    void get(
            @name("id") @versionClass(version1.class) ApplicationId id,
            Future<ApplicationInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default ApplicationInfo get(ApplicationId id) {
        // A new future is made for each call and never shared, so concurrent synchronous calls do
        // not see each other's results.
        BlockingFuture<ApplicationInfo> f = new BlockingFuture<>();
        get(id, f);
        // The future must already have been handed to the callback form above; get on it is the
        // step that waits and returns the delivered ApplicationInfo.
        return f.get();
    }

    /**
     * Callback form of delete; the Future carries Void, so it only signals completion.
     */
    @versionClass(version1.class)
    @wsdlName("Application_Delete")
    void delete(
            @name("id") @versionClass(version1.class) ApplicationId id,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #delete}. */
    default void delete(ApplicationId id) {
        // Fresh per-call future, as in get.
        BlockingFuture<Void> f = new BlockingFuture<>();
        delete(id, f);
        // The Void value is dropped. The call remains because it is what makes this form wait for
        // the operation before returning.
        f.get();
    }

    /**
     * Callback form of create: takes an ApplicationSpec and delivers the new application's
     * ApplicationId through the Future.
     */
    @versionClass(version1.class)
    @wsdlName("Application_Create")
    void create(
            @name("spec") @versionClass(version1.class) Application.ApplicationSpec spec,
            Future<ApplicationId> _returnval);

    /** Synchronous form: waits for the result of {@link #create}. */
    default ApplicationId create(Application.ApplicationSpec spec) {
        // One future per call, created before the request so that the callback has somewhere to
        // deliver the id.
        BlockingFuture<ApplicationId> f = new BlockingFuture<>();
        create(spec, f);
        // Returns the id delivered through the future; this is the value later passed to get,
        // update or delete.
        return f.get();
    }

    @versionClass(version1.class)
    @wsdlName("Application_Update")
    void update(
            @name("id") @versionClass(version1.class) ApplicationId id,
            @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(ApplicationId id, MapEntry[] updates) {
        // Fresh per-call future carrying Void, as in delete.
        BlockingFuture<Void> f = new BlockingFuture<>();
        update(id, updates, f);
        // The result is discarded; waiting on the future is what keeps the method from returning
        // before the update completes.
        f.get();
    }

    @versionClass(version1.class)
    @wsdlName("Application_List")
    @list
    void list(
            Future<ApplicationInfo[]> _returnval);

    /** Synchronous form: waits for the result of {@link #list}. */
    default ApplicationInfo[] list() {
        // A new future per call, typed to the array result.
        BlockingFuture<ApplicationInfo[]> f = new BlockingFuture<>();
        list(f);
        // Returns the delivered array itself; each element has the same shape get returns for a
        // single id.
        return f.get();
    }
}
