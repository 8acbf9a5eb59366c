/*
 * Defines the data types passed to and from a log-collection managed object: which component to
 * target, how to filter a collection, the resulting task and download details, and per-feature log
 * levels. LogCollectorSpec wraps a LogCollectorComponentIdentifier and a LogCollectorFilter,
 * LogCollectorTaskInfo and LogLevelInfo both point at a component identifier, and LogLevelInfo
 * holds an array of FeatureLogLevelInfo. Every type extends DynamicDataImpl with public fields
 * mirrored by optional getters and setters, so no call order is required and an unset field is
 * simply null. Each toString renders nested values through their own toString and indents the
 * result, so printing one object prints its whole tree.
 */
package com.vmware.vdi.vlsi.binding.vdi.utils.logcollector;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.LogCollectorTaskId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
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

import java.util.Calendar;

/**
 * Registered for version1 under the names given; the interface body declares no methods of its
 * own, only the nested data classes below.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.utils.logcollector.LogCollector")
@managed
@wsdlName("LogCollector")
public interface LogCollector extends ManagedObject {

    /**
     * Describes logging for one feature: its key, current level, display name, related feature
     * names and the levels it accepts. Nothing here checks that logLevel appears in
     * supportedLogLevels or that array entries are non-null; values are stored exactly as passed.
     */
    @versionClass(version1.class)
    @wsdlName("FeatureLogLevelInfo")
    @data
    @propertyOrder({
        "featureKey",
        "logLevel",
        "featureDisplayName",
        "associatedFeatureList",
        "supportedLogLevels"
    })
    public static class FeatureLogLevelInfo extends DynamicDataImpl {

        // Pins the serialized form's version at 1; changing it makes streams written under the old
        // value fail to deserialize into this class.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String featureKey;
        public String logLevel;
        public String featureDisplayName;
        public String[] associatedFeatureList;
        public String[] supportedLogLevels;

        // Leaves every field null; toString then prints null for each of them, including both
        // arrays.
        public FeatureLogLevelInfo() {
        }

        // Stores each argument as given, including the two array references, so later writes into
        // the caller's arrays show through in this object.
        public FeatureLogLevelInfo(String featureKey, String logLevel, String featureDisplayName, String[] associatedFeatureList, String[] supportedLogLevels) {
            super();
            this.featureKey = featureKey;
            this.logLevel = logLevel;
            this.featureDisplayName = featureDisplayName;
            this.associatedFeatureList = associatedFeatureList;
            this.supportedLogLevels = supportedLogLevels;
        }

        @versionClass(version1.class)
        @optional
        public String getFeatureKey() {
            return featureKey;
        }

        @versionClass(version1.class)
        @optional
        public void setFeatureKey(String featureKey) {
            this.featureKey = featureKey;
        }

        @versionClass(version1.class)
        @optional
        public String getLogLevel() {
            return logLevel;
        }

        @versionClass(version1.class)
        @optional
        public void setLogLevel(String logLevel) {
            this.logLevel = logLevel;
        }

        @versionClass(version1.class)
        @optional
        public String getFeatureDisplayName() {
            return featureDisplayName;
        }

        @versionClass(version1.class)
        @optional
        public void setFeatureDisplayName(String featureDisplayName) {
            this.featureDisplayName = featureDisplayName;
        }

        // Returns the field's own array rather than a copy, so writing into the result changes
        // this object.
        @versionClass(version1.class)
        @list
        @optional
        public String[] getAssociatedFeatureList() {
            return associatedFeatureList;
        }

        // Keeps the caller's array reference; passing null clears the list, which toString prints
        // as null rather than as an empty bracket pair.
        @versionClass(version1.class)
        @list
        @optional
        public void setAssociatedFeatureList(String[] associatedFeatureList) {
            this.associatedFeatureList = associatedFeatureList;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getSupportedLogLevels() {
            return supportedLogLevels;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setSupportedLogLevels(String[] supportedLogLevels) {
            this.supportedLogLevels = supportedLogLevels;
        }

        @Override
        public String toString() {
            // Prints dynamicType and dynamicProperty first, then the five fields in propertyOrder
            // sequence; 320 is only an initial capacity and the builder grows past it when needed.
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.utils.logcollector.FeatureLogLevelInfo) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            // getDynamicProperty is inherited from DynamicDataImpl; a null array prints as null,
            // otherwise each property becomes one indented line between brackets.
            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    // The last index gets no comma: for three properties, indexes 0 and 1 end with
                    // "," and index 2 ends with only a newline.
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // String fields go straight into append, which writes the text null for an unset
            // value.
            buf.append("   ").append("featureKey = ").append(this.featureKey);
            buf.append(",\n");

            buf.append("   ").append("logLevel = ").append(this.logLevel);
            buf.append(",\n");

            buf.append("   ").append("featureDisplayName = ").append(this.featureDisplayName);
            buf.append(",\n");

            // A null array prints as null, while an empty array prints "(string) [" followed by a
            // line holding only "]". For the list {"A", "B"} the entries print as A with a
            // trailing comma, then B without one.
            buf.append("   ").append("associatedFeatureList = ");
            if (this.associatedFeatureList == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.associatedFeatureList.length; i++) {
                    // The "" + element concatenation turns a null entry into the text null instead
                    // of throwing, and indent is passed true for array entries.
                    buf.append("      ").append(
                            StringUtil.indent("" + this.associatedFeatureList[i], true));
                    if (i < this.associatedFeatureList.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("supportedLogLevels = ");
            if (this.supportedLogLevels == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.supportedLogLevels.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.supportedLogLevels[i], true));
                    if (i < this.supportedLogLevels.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            // The final field ends with a bare newline, not a comma, before the closing brace.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Names the component that a collection or log-level change targets: a type string plus three
     * optional ids. The constructor and setters accept any combination, including all ids null or
     * several set at once; nothing here ties logCollectorComponentType to which id is filled in.
     */
    @versionClass(version1.class)
    @wsdlName("LogCollectorComponentIdentifier")
    @data
    @propertyOrder({
        "logCollectorComponentType",
        "csId",
        "machineId",
        "rdsServerId"
    })
    public static class LogCollectorComponentIdentifier extends DynamicDataImpl {

        // Same fixed serialization version as the other data classes in this interface.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String logCollectorComponentType;
        public ConnectionServerId csId;
        public MachineId machineId;
        public RDSServerId rdsServerId;

        // All four fields start null and print as null.
        public LogCollectorComponentIdentifier() {
        }

        // Each argument is stored unchanged, and any id may be null.
        public LogCollectorComponentIdentifier(String logCollectorComponentType, ConnectionServerId csId, MachineId machineId, RDSServerId rdsServerId) {
            super();
            this.logCollectorComponentType = logCollectorComponentType;
            this.csId = csId;
            this.machineId = machineId;
            this.rdsServerId = rdsServerId;
        }

        @versionClass(version1.class)
        @optional
        public String getLogCollectorComponentType() {
            return logCollectorComponentType;
        }

        @versionClass(version1.class)
        @optional
        public void setLogCollectorComponentType(String logCollectorComponentType) {
            this.logCollectorComponentType = logCollectorComponentType;
        }

        @versionClass(version1.class)
        @optional
        public ConnectionServerId getCsId() {
            return csId;
        }

        @versionClass(version1.class)
        @optional
        public void setCsId(ConnectionServerId csId) {
            this.csId = csId;
        }

        @versionClass(version1.class)
        @optional
        public MachineId getMachineId() {
            return machineId;
        }

        @versionClass(version1.class)
        @optional
        public void setMachineId(MachineId machineId) {
            this.machineId = machineId;
        }

        @versionClass(version1.class)
        @optional
        public RDSServerId getRdsServerId() {
            return rdsServerId;
        }

        @versionClass(version1.class)
        @optional
        public void setRdsServerId(RDSServerId rdsServerId) {
            this.rdsServerId = rdsServerId;
        }

        @Override
        public String toString() {
            // Prints the type string and then the three ids, each id either as null or through its
            // own toString; 280 is an initial capacity only.
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.utils.logcollector.LogCollectorComponentIdentifier) {\n");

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

            // A plain String append, so an unset type prints as null.
            buf.append("   ").append("logCollectorComponentType = ").append(this.logCollectorComponentType);
            buf.append(",\n");

            // Nested ids are printed through their own toString and passed to indent with false,
            // whereas array entries elsewhere pass true; the null check keeps null ids printing as
            // the bare word null.
            buf.append("   ").append("csId = ");
            if (this.csId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.csId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("machineId = ");
            if (this.machineId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.machineId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("rdsServerId = ");
            if (this.rdsServerId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.rdsServerId, false));
            }
            // rdsServerId is the last field, so its line ends without a comma.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Links a log collector task id to a download url string and a list of bundle profile names.
     * The url is kept as a plain String; nothing here parses or validates it.
     */
    @versionClass(version1.class)
    @wsdlName("LogCollectorDownloadURLInfo")
    @data
    @propertyOrder({
        "logcollectorTaskId",
        "url",
        "logCollectorBundleProfile"
    })
    public static class LogCollectorDownloadURLInfo extends DynamicDataImpl {

        // Fixed serialization version shared by all the data classes here.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public LogCollectorTaskId logcollectorTaskId;
        public String url;
        public String[] logCollectorBundleProfile;

        public LogCollectorDownloadURLInfo() {
        }

        // Stores the task id, url and profile array as given; the array is kept by reference.
        public LogCollectorDownloadURLInfo(LogCollectorTaskId logcollectorTaskId, String url, String[] logCollectorBundleProfile) {
            super();
            this.logcollectorTaskId = logcollectorTaskId;
            this.url = url;
            this.logCollectorBundleProfile = logCollectorBundleProfile;
        }

        @versionClass(version1.class)
        @optional
        public LogCollectorTaskId getLogcollectorTaskId() {
            return logcollectorTaskId;
        }

        @versionClass(version1.class)
        @optional
        public void setLogcollectorTaskId(LogCollectorTaskId logcollectorTaskId) {
            this.logcollectorTaskId = logcollectorTaskId;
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

        // Returns the stored profile array itself, so edits to the result change this object.
        @versionClass(version1.class)
        @list
        @optional
        public String[] getLogCollectorBundleProfile() {
            return logCollectorBundleProfile;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setLogCollectorBundleProfile(String[] logCollectorBundleProfile) {
            this.logCollectorBundleProfile = logCollectorBundleProfile;
        }

        @Override
        public String toString() {
            // Output lists dynamicType, dynamicProperty, then the task id, url and profile list in
            // propertyOrder sequence; 240 is a starting capacity only.
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.utils.logcollector.LogCollectorDownloadURLInfo) {\n");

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

            // The task id prints through its own toString, indented with false, or as null when
            // unset.
            buf.append("   ").append("logcollectorTaskId = ");
            if (this.logcollectorTaskId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.logcollectorTaskId, false));
            }
            buf.append(",\n");

            // The url is appended directly, so a null url prints as null.
            buf.append("   ").append("url = ").append(this.url);
            buf.append(",\n");

            // Profiles print one per line between "(string) [" and "]", with commas after all but
            // the last.
            buf.append("   ").append("logCollectorBundleProfile = ");
            if (this.logCollectorBundleProfile == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.logCollectorBundleProfile.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.logCollectorBundleProfile[i], true));
                    if (i < this.logCollectorBundleProfile.length - 1)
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
     * Selects what to collect: filter type names, a feature list and a Boolean sticky flag. The
     * flag is a boxed Boolean, so it has three states: true, false and null when unset.
     */
    @versionClass(version1.class)
    @wsdlName("LogCollectorFilter")
    @data
    @propertyOrder({
        "logCollectorFilterType",
        "stickyLogCollection",
        "featureList"
    })
    public static class LogCollectorFilter extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String[] logCollectorFilterType;
        public Boolean stickyLogCollection;
        public String[] featureList;

        public LogCollectorFilter() {
        }

        // All three values are stored as passed; both arrays are kept by reference.
        public LogCollectorFilter(String[] logCollectorFilterType, Boolean stickyLogCollection, String[] featureList) {
            super();
            this.logCollectorFilterType = logCollectorFilterType;
            this.stickyLogCollection = stickyLogCollection;
            this.featureList = featureList;
        }

        // Returns the stored array itself rather than a copy.
        @versionClass(version1.class)
        @list
        @optional
        public String[] getLogCollectorFilterType() {
            return logCollectorFilterType;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setLogCollectorFilterType(String[] logCollectorFilterType) {
            this.logCollectorFilterType = logCollectorFilterType;
        }

        // isStickyLogCollection and getStickyLogCollection read the same field; both return a
        // boxed Boolean, so a caller unboxing the result into a boolean gets a
        // NullPointerException while the flag is unset.
        @versionClass(version1.class)
        @optional
        public Boolean isStickyLogCollection() {
            return stickyLogCollection;
        }

        // Same value as isStickyLogCollection; both names reach one field.
        @versionClass(version1.class)
        @optional
        public Boolean getStickyLogCollection() {
            return stickyLogCollection;
        }

        @versionClass(version1.class)
        @optional
        public void setStickyLogCollection(Boolean stickyLogCollection) {
            this.stickyLogCollection = stickyLogCollection;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getFeatureList() {
            return featureList;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setFeatureList(String[] featureList) {
            this.featureList = featureList;
        }

        @Override
        public String toString() {
            // Prints the filter types, sticky flag and feature list in propertyOrder sequence
            // after the two inherited dynamic entries.
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.utils.logcollector.LogCollectorFilter) {\n");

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

            // A null filter type array prints as null; otherwise each entry takes its own indented
            // line.
            buf.append("   ").append("logCollectorFilterType = ");
            if (this.logCollectorFilterType == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.logCollectorFilterType.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.logCollectorFilterType[i], true));
                    if (i < this.logCollectorFilterType.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // append(Object) writes true, false, or null for an unset flag.
            buf.append("   ").append("stickyLogCollection = ").append(this.stickyLogCollection);
            buf.append(",\n");

            // The feature list is the last field, so it is followed by a bare newline.
            buf.append("   ").append("featureList = ");
            if (this.featureList == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.featureList.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.featureList[i], true));
                    if (i < this.featureList.length - 1)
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
     * Carries only the id of a log collector task; an ack built with the no-argument constructor
     * has a null id, which toString prints as null.
     */
    @versionClass(version1.class)
    @wsdlName("LogCollectorFinishAck")
    @data
    @propertyOrder({
        "logCollectorTaskId"
    })
    public static class LogCollectorFinishAck extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public LogCollectorTaskId logCollectorTaskId;

        public LogCollectorFinishAck() {
        }

        // Stores the task id reference as given.
        public LogCollectorFinishAck(LogCollectorTaskId logCollectorTaskId) {
            super();
            this.logCollectorTaskId = logCollectorTaskId;
        }

        @versionClass(version1.class)
        @optional
        public LogCollectorTaskId getLogCollectorTaskId() {
            return logCollectorTaskId;
        }

        @versionClass(version1.class)
        @optional
        public void setLogCollectorTaskId(LogCollectorTaskId logCollectorTaskId) {
            this.logCollectorTaskId = logCollectorTaskId;
        }

        @Override
        public String toString() {
            // With a single field the output is short, so the starting capacity is 160; the
            // builder still grows if the id's text is longer.
            StringBuilder buf = new StringBuilder(160);

            buf.append("(vdi.utils.logcollector.LogCollectorFinishAck) {\n");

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

            // The id prints through its own toString, indented with false, and closes the block
            // with a newline, not a comma.
            buf.append("   ").append("logCollectorTaskId = ");
            if (this.logCollectorTaskId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.logCollectorTaskId, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Pairs the target component with the filter to apply. Both parts are held by reference, so an
     * identifier or filter shared between two specs is the same object in each, and changing it
     * through one spec changes what the other holds.
     */
    @versionClass(version1.class)
    @wsdlName("LogCollectorSpec")
    @data
    @propertyOrder({
        "logCollectorComponentId",
        "logCollectorFilter"
    })
    public static class LogCollectorSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public LogCollectorComponentIdentifier logCollectorComponentId;
        public LogCollectorFilter logCollectorFilter;

        public LogCollectorSpec() {
        }

        // Stores both references unchanged; either may be null.
        public LogCollectorSpec(LogCollectorComponentIdentifier logCollectorComponentId, LogCollectorFilter logCollectorFilter) {
            super();
            this.logCollectorComponentId = logCollectorComponentId;
            this.logCollectorFilter = logCollectorFilter;
        }

        @versionClass(version1.class)
        @optional
        public LogCollectorComponentIdentifier getLogCollectorComponentId() {
            return logCollectorComponentId;
        }

        @versionClass(version1.class)
        @optional
        public void setLogCollectorComponentId(LogCollectorComponentIdentifier logCollectorComponentId) {
            this.logCollectorComponentId = logCollectorComponentId;
        }

        @versionClass(version1.class)
        @optional
        public LogCollectorFilter getLogCollectorFilter() {
            return logCollectorFilter;
        }

        @versionClass(version1.class)
        @optional
        public void setLogCollectorFilter(LogCollectorFilter logCollectorFilter) {
            this.logCollectorFilter = logCollectorFilter;
        }

        @Override
        public String toString() {
            // Starts at 200 characters, though nested objects usually make the text longer and the
            // builder grows to fit.
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.utils.logcollector.LogCollectorSpec) {\n");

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

            // Printing a spec prints the whole nested identifier, whose own toString in turn
            // prints its ids, so the output grows with each nested object.
            buf.append("   ").append("logCollectorComponentId = ");
            if (this.logCollectorComponentId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.logCollectorComponentId, false));
            }
            buf.append(",\n");

            // The filter block is indented with false and ends the spec's output without a
            // trailing comma.
            buf.append("   ").append("logCollectorFilter = ");
            if (this.logCollectorFilter == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.logCollectorFilter, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Records one collection task: its target component, task id, start and end times, who started
     * it and a state string. startTime and endTime are independent; nothing here checks that
     * endTime follows startTime.
     */
    @versionClass(version1.class)
    @wsdlName("LogCollectorTaskInfo")
    @data
    @propertyOrder({
        "logCollectorComponentId",
        "id",
        "startTime",
        "endTime",
        "initiatedBy",
        "logCollectorTaskState"
    })
    public static class LogCollectorTaskInfo extends DynamicDataImpl {

        // Fixed serialization version, as in the other classes of this interface.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public LogCollectorComponentIdentifier logCollectorComponentId;
        public LogCollectorTaskId id;
        // Calendar objects are mutable and stored by reference, so changing a Calendar after
        // passing it in also changes this task's times.
        public Calendar startTime;
        public Calendar endTime;
        public UserOrGroupId initiatedBy;
        public String logCollectorTaskState;

        public LogCollectorTaskInfo() {
        }

        // All six arguments are stored as given; any of them may be null.
        public LogCollectorTaskInfo(LogCollectorComponentIdentifier logCollectorComponentId, LogCollectorTaskId id, Calendar startTime, Calendar endTime, UserOrGroupId initiatedBy, String logCollectorTaskState) {
            super();
            this.logCollectorComponentId = logCollectorComponentId;
            this.id = id;
            this.startTime = startTime;
            this.endTime = endTime;
            this.initiatedBy = initiatedBy;
            this.logCollectorTaskState = logCollectorTaskState;
        }

        @versionClass(version1.class)
        @optional
        public LogCollectorComponentIdentifier getLogCollectorComponentId() {
            return logCollectorComponentId;
        }

        @versionClass(version1.class)
        @optional
        public void setLogCollectorComponentId(LogCollectorComponentIdentifier logCollectorComponentId) {
            this.logCollectorComponentId = logCollectorComponentId;
        }

        @versionClass(version1.class)
        @optional
        public LogCollectorTaskId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(LogCollectorTaskId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public Calendar getStartTime() {
            return startTime;
        }

        @versionClass(version1.class)
        @optional
        public void setStartTime(Calendar startTime) {
            this.startTime = startTime;
        }

        @versionClass(version1.class)
        @optional
        public Calendar getEndTime() {
            return endTime;
        }

        @versionClass(version1.class)
        @optional
        public void setEndTime(Calendar endTime) {
            this.endTime = endTime;
        }

        @versionClass(version1.class)
        @optional
        public UserOrGroupId getInitiatedBy() {
            return initiatedBy;
        }

        @versionClass(version1.class)
        @optional
        public void setInitiatedBy(UserOrGroupId initiatedBy) {
            this.initiatedBy = initiatedBy;
        }

        @versionClass(version1.class)
        @optional
        public String getLogCollectorTaskState() {
            return logCollectorTaskState;
        }

        @versionClass(version1.class)
        @optional
        public void setLogCollectorTaskState(String logCollectorTaskState) {
            this.logCollectorTaskState = logCollectorTaskState;
        }

        @Override
        public String toString() {
            // Prints six fields after the two inherited dynamic entries; 360 is the largest
            // starting capacity here because this class has the most fields.
            StringBuilder buf = new StringBuilder(360);

            buf.append("(vdi.utils.logcollector.LogCollectorTaskInfo) {\n");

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

            buf.append("   ").append("logCollectorComponentId = ");
            if (this.logCollectorComponentId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.logCollectorComponentId, false));
            }
            buf.append(",\n");

            // The task id prints through its own toString, indented with false, or as null.
            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            // A set Calendar prints through Calendar.toString, which lists its internal fields
            // rather than a formatted date.
            buf.append("   ").append("startTime = ");
            if (this.startTime == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.startTime, false));
            }
            buf.append(",\n");

            buf.append("   ").append("endTime = ");
            if (this.endTime == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.endTime, false));
            }
            buf.append(",\n");

            buf.append("   ").append("initiatedBy = ");
            if (this.initiatedBy == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.initiatedBy, false));
            }
            buf.append(",\n");

            // The state string is the last field, appended directly, so an unset state prints as
            // null.
            buf.append("   ").append("logCollectorTaskState = ").append(this.logCollectorTaskState);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Reports the per-feature log levels of one component along with lastModifiedTime, a boxed
     * Long that is null while unset.
     */
    @versionClass(version1.class)
    @wsdlName("LogLevelInfo")
    @data
    @propertyOrder({
        "logCollectorComponentId",
        "featurewiseLogLevelsList",
        "lastModifiedTime"
    })
    public static class LogLevelInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public LogCollectorComponentIdentifier logCollectorComponentId;
        // Per-feature entries kept in the order given; nothing here sorts them or checks that
        // featureKey values are unique.
        public FeatureLogLevelInfo[] featurewiseLogLevelsList;
        // Boxed, so it can be null; append(Object) prints it as a number or as null.
        public Long lastModifiedTime;

        public LogLevelInfo() {
        }

        // Stores all three values as passed; the array is kept by reference.
        public LogLevelInfo(LogCollectorComponentIdentifier logCollectorComponentId, FeatureLogLevelInfo[] featurewiseLogLevelsList, Long lastModifiedTime) {
            super();
            this.logCollectorComponentId = logCollectorComponentId;
            this.featurewiseLogLevelsList = featurewiseLogLevelsList;
            this.lastModifiedTime = lastModifiedTime;
        }

        @versionClass(version1.class)
        @optional
        public LogCollectorComponentIdentifier getLogCollectorComponentId() {
            return logCollectorComponentId;
        }

        @versionClass(version1.class)
        @optional
        public void setLogCollectorComponentId(LogCollectorComponentIdentifier logCollectorComponentId) {
            this.logCollectorComponentId = logCollectorComponentId;
        }

        @versionClass(version1.class)
        @list
        @optional
        public FeatureLogLevelInfo[] getFeaturewiseLogLevelsList() {
            // Returns the stored array itself, so replacing an entry in it changes this object.
            return featurewiseLogLevelsList;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setFeaturewiseLogLevelsList(FeatureLogLevelInfo[] featurewiseLogLevelsList) {
            this.featurewiseLogLevelsList = featurewiseLogLevelsList;
        }

        @versionClass(version1.class)
        @optional
        public Long getLastModifiedTime() {
            return lastModifiedTime;
        }

        @versionClass(version1.class)
        @optional
        public void setLastModifiedTime(Long lastModifiedTime) {
            this.lastModifiedTime = lastModifiedTime;
        }

        @Override
        public String toString() {
            // Prints the component, the per-feature list and the timestamp in propertyOrder
            // sequence after the inherited dynamic entries.
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.utils.logcollector.LogLevelInfo) {\n");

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

            buf.append("   ").append("logCollectorComponentId = ");
            if (this.logCollectorComponentId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.logCollectorComponentId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("featurewiseLogLevelsList = ");
            if (this.featurewiseLogLevelsList == null)
                buf.append("null");
            else {
                // The list is labelled FeatureLogLevelInfo instead of string, and each entry's
                // multi-line block from its own toString is passed to indent with true under this
                // list.
                buf.append("(FeatureLogLevelInfo) [\n");
                for (int i = 0; i < this.featurewiseLogLevelsList.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.featurewiseLogLevelsList[i], true));
                    if (i < this.featurewiseLogLevelsList.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // The timestamp is appended as an object, so null prints as null; it is the last
            // field, so it ends with a bare newline.
            buf.append("   ").append("lastModifiedTime = ").append(this.lastModifiedTime);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Carries a target component, a Boolean reset flag and a featureKey and logLevel pair; nothing
     * here requires any particular combination, so all four may be set or null together.
     */
    @versionClass(version1.class)
    @wsdlName("LogLevelSpec")
    @data
    @propertyOrder({
        "component",
        "reset",
        "featureKey",
        "logLevel"
    })
    public static class LogLevelSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // The target component, held by reference, so it may be the same object used in other
        // specs.
        public LogCollectorComponentIdentifier component;
        public Boolean reset;
        public String featureKey;
        public String logLevel;

        public LogLevelSpec() {
        }

        // Stores the four arguments unchanged; reset stays null unless a Boolean is passed.
        public LogLevelSpec(LogCollectorComponentIdentifier component, Boolean reset, String featureKey, String logLevel) {
            super();
            this.component = component;
            this.reset = reset;
            this.featureKey = featureKey;
            this.logLevel = logLevel;
        }

        @versionClass(version1.class)
        @optional
        public LogCollectorComponentIdentifier getComponent() {
            return component;
        }

        @versionClass(version1.class)
        @optional
        public void setComponent(LogCollectorComponentIdentifier component) {
            this.component = component;
        }

        // isReset and getReset return the same boxed field; unboxing either while reset is null
        // throws a NullPointerException.
        @versionClass(version1.class)
        @optional
        public Boolean isReset() {
            return reset;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getReset() {
            return reset;
        }

        @versionClass(version1.class)
        @optional
        public void setReset(Boolean reset) {
            this.reset = reset;
        }

        @versionClass(version1.class)
        @optional
        public String getFeatureKey() {
            return featureKey;
        }

        @versionClass(version1.class)
        @optional
        public void setFeatureKey(String featureKey) {
            this.featureKey = featureKey;
        }

        @versionClass(version1.class)
        @optional
        public String getLogLevel() {
            return logLevel;
        }

        @versionClass(version1.class)
        @optional
        public void setLogLevel(String logLevel) {
            this.logLevel = logLevel;
        }

        @Override
        public String toString() {
            // Prints the component, reset flag, feature key and log level in propertyOrder
            // sequence; 280 is a starting capacity only.
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.utils.logcollector.LogLevelSpec) {\n");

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

            // The component prints through its own toString, indented with false, or as null.
            buf.append("   ").append("component = ");
            if (this.component == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.component, false));
            }
            buf.append(",\n");

            // append(Object) writes true, false, or null when the flag is unset.
            buf.append("   ").append("reset = ").append(this.reset);
            buf.append(",\n");

            buf.append("   ").append("featureKey = ").append(this.featureKey);
            buf.append(",\n");

            // logLevel is the last field, appended as plain text with no trailing comma.
            buf.append("   ").append("logLevel = ").append(this.logLevel);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }
}
