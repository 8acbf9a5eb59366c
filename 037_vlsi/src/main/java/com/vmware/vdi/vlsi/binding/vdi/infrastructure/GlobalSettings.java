/*
 * Declares the remote GlobalSettings managed object, whose single operation returns a
 * GlobalSettingsInfo, along with the data classes that make up that result and several related
 * records. GlobalSettingsInfo groups GeneralData, SecurityData, MirageConfiguration,
 * DataRecoveryPasswordData, JmpConfiguration, ClientRestrictionConfiguration and FeatureSettings.
 * SecurityData nests CertificateAuthenticationData and CrlPrefetchConfiguration, and
 * ClientRestrictionConfiguration holds an array of ClientData. Each data class extends
 * DynamicDataImpl and renders itself in toString as indented text that embeds the toString of its
 * children. The get operation comes in an asynchronous Future form and a default blocking form
 * built on top of it.
 */
package com.vmware.vdi.vlsi.binding.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.impl.BlockingFuture;
import com.vmware.vim.vmomi.core.util.StringUtil;

import java.util.Calendar;

@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.infrastructure.GlobalSettings")
@managed
@wsdlName("GlobalSettings")
public interface GlobalSettings extends ManagedObject {

    @versionClass(version1.class)
    @wsdlName("CertificateAuthenticationData")
    @data
    @propertyOrder({
        "certAuthMapping",
        "certAuthMappingControl",
        "certAuthMappingNames"
    })
    public static class CertificateAuthenticationData extends DynamicDataImpl {

        // Serialization version of this class. A mismatch with a serialized stream makes
        // deserialization fail, so it changes only together with an incompatible field layout.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // The array is stored by reference. Later writes into the caller's array therefore change
        // what this object holds and prints.
        public String[] certAuthMapping;
        public String[] certAuthMappingControl;
        public String[] certAuthMappingNames;

        public CertificateAuthenticationData() {
        }

        // Keeps the three array references as passed. A null argument marks that list as absent,
        // and nothing is copied or validated.
        public CertificateAuthenticationData(String[] certAuthMapping, String[] certAuthMappingControl, String[] certAuthMappingNames) {
            super();
            this.certAuthMapping = certAuthMapping;
            this.certAuthMappingControl = certAuthMappingControl;
            this.certAuthMappingNames = certAuthMappingNames;
        }

        // Returns the stored array itself, not a copy. Writing into the result modifies this
        // object.
        @versionClass(version1.class)
        @list
        @optional
        public String[] getCertAuthMapping() {
            return certAuthMapping;
        }

        // Replaces the stored reference. Passing null removes the list, and passing an empty array
        // keeps it present but empty.
        @versionClass(version1.class)
        @list
        @optional
        public void setCertAuthMapping(String[] certAuthMapping) {
            this.certAuthMapping = certAuthMapping;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getCertAuthMappingControl() {
            return certAuthMappingControl;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setCertAuthMappingControl(String[] certAuthMappingControl) {
            this.certAuthMappingControl = certAuthMappingControl;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getCertAuthMappingNames() {
            return certAuthMappingNames;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setCertAuthMappingNames(String[] certAuthMappingNames) {
            this.certAuthMappingNames = certAuthMappingNames;
        }

        // Prints dynamicType and dynamicProperty, then the three arrays in @propertyOrder
        // sequence. Each array is labelled (string) and printed element by element. The capacity
        // of 240 is 40 × (3 + 3).
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.infrastructure.CertificateAuthenticationData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            // getDynamicProperty() is called again on every loop test and element access. The
            // comma placement assumes it returns the same array throughout the loop.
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

            // A null array prints as null. Otherwise the elements go between "(string) [" and "]",
            // each after six spaces and passed through StringUtil.indent with true. A null element
            // prints as the text null, because concatenation with "" turns it into that string.
            buf.append("   ").append("certAuthMapping = ");
            if (this.certAuthMapping == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.certAuthMapping.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.certAuthMapping[i], true));
                    if (i < this.certAuthMapping.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("certAuthMappingControl = ");
            if (this.certAuthMappingControl == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.certAuthMappingControl.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.certAuthMappingControl[i], true));
                    if (i < this.certAuthMappingControl.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("certAuthMappingNames = ");
            if (this.certAuthMappingNames == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.certAuthMappingNames.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.certAuthMappingNames[i], true));
                    if (i < this.certAuthMappingNames.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            // The last field ends with a bare newline instead of ",\n", so no comma comes before
            // the closing brace.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * One client entry inside ClientRestrictionConfiguration: a type, a version and two strings
     * naming versions to warn about or block. All four are optional plain strings that this class
     * neither parses nor checks.
     */
    @versionClass(version1.class)
    @wsdlName("ClientData")
    @data
    @propertyOrder({
        "type",
        "version",
        "warnSpecificVersions",
        "blockSpecificVersions"
    })
    public static class ClientData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String type;
        public String version;
        public String warnSpecificVersions;
        public String blockSpecificVersions;

        public ClientData() {
        }

        // Takes the four strings in @propertyOrder sequence. Since all four have the same type,
        // swapped arguments still compile.
        public ClientData(String type, String version, String warnSpecificVersions, String blockSpecificVersions) {
            super();
            this.type = type;
            this.version = version;
            this.warnSpecificVersions = warnSpecificVersions;
            this.blockSpecificVersions = blockSpecificVersions;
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
        public String getWarnSpecificVersions() {
            return warnSpecificVersions;
        }

        @versionClass(version1.class)
        @optional
        public void setWarnSpecificVersions(String warnSpecificVersions) {
            this.warnSpecificVersions = warnSpecificVersions;
        }

        @versionClass(version1.class)
        @optional
        public String getBlockSpecificVersions() {
            return blockSpecificVersions;
        }

        @versionClass(version1.class)
        @optional
        public void setBlockSpecificVersions(String blockSpecificVersions) {
            this.blockSpecificVersions = blockSpecificVersions;
        }

        // All four fields are strings appended directly, so unset ones print as null. The capacity
        // of 280 is 40 × (4 + 3).
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.infrastructure.ClientData) {\n");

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

            // Each field is written as three spaces, name, " = ", value, followed by ",\n" except
            // after the last one.
            buf.append("   ").append("type = ").append(this.type);
            buf.append(",\n");

            buf.append("   ").append("version = ").append(this.version);
            buf.append(",\n");

            buf.append("   ").append("warnSpecificVersions = ").append(this.warnSpecificVersions);
            buf.append(",\n");

            buf.append("   ").append("blockSpecificVersions = ").append(this.blockSpecificVersions);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Groups an array of ClientData with a message, a Boolean about additional clients and a
     * warning message. All four are optional and independent: for example, the messages can be set
     * while clientData is null.
     */
    @versionClass(version1.class)
    @wsdlName("ClientRestrictionConfiguration")
    @data
    @propertyOrder({
        "clientData",
        "message",
        "blockAdditionalClients",
        "warningMessage"
    })
    public static class ClientRestrictionConfiguration extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // @list array of nested records, kept by reference like the other arrays here. A null
        // entry inside the array is stored as is.
        public ClientData[] clientData;
        public String message;
        // Wrapper Boolean, so null (not given) is distinct from false. Both
        // isBlockAdditionalClients and getBlockAdditionalClients return this same field.
        public Boolean blockAdditionalClients;
        public String warningMessage;

        public ClientRestrictionConfiguration() {
        }

        // Stores the array reference and the other values unchanged, without copying clientData or
        // checking its elements.
        public ClientRestrictionConfiguration(ClientData[] clientData, String message, Boolean blockAdditionalClients, String warningMessage) {
            super();
            this.clientData = clientData;
            this.message = message;
            this.blockAdditionalClients = blockAdditionalClients;
            this.warningMessage = warningMessage;
        }

        @versionClass(version1.class)
        @list
        @optional
        public ClientData[] getClientData() {
            return clientData;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setClientData(ClientData[] clientData) {
            this.clientData = clientData;
        }

        @versionClass(version1.class)
        @optional
        public String getMessage() {
            return message;
        }

        @versionClass(version1.class)
        @optional
        public void setMessage(String message) {
            this.message = message;
        }

        // Same value as getBlockAdditionalClients. Unboxing a null result into a boolean throws
        // NullPointerException.
        @versionClass(version1.class)
        @optional
        public Boolean isBlockAdditionalClients() {
            return blockAdditionalClients;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getBlockAdditionalClients() {
            return blockAdditionalClients;
        }

        @versionClass(version1.class)
        @optional
        public void setBlockAdditionalClients(Boolean blockAdditionalClients) {
            this.blockAdditionalClients = blockAdditionalClients;
        }

        @versionClass(version1.class)
        @optional
        public String getWarningMessage() {
            return warningMessage;
        }

        @versionClass(version1.class)
        @optional
        public void setWarningMessage(String warningMessage) {
            this.warningMessage = warningMessage;
        }

        // Prints the array of nested records first and then the three scalar fields. The capacity
        // of 280 is 40 × (4 + 3).
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.infrastructure.ClientRestrictionConfiguration) {\n");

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

            // Each ClientData is printed through its own multi-line toString, placed after six
            // spaces and passed through StringUtil.indent with true, under the label (ClientData).
            // A null entry prints as null, and only the last entry lacks a trailing comma.
            buf.append("   ").append("clientData = ");
            if (this.clientData == null)
                buf.append("null");
            else {
                buf.append("(ClientData) [\n");
                for (int i = 0; i < this.clientData.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.clientData[i], true));
                    if (i < this.clientData.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("message = ").append(this.message);
            buf.append(",\n");

            // Appended as true, false or null. No default value is filled in.
            buf.append("   ").append("blockAdditionalClients = ").append(this.blockAdditionalClients);
            buf.append(",\n");

            buf.append("   ").append("warningMessage = ").append(this.warningMessage);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Distribution points plus two Integer settings whose names give their units, minutes and
     * kilobytes. The class stores these without range checks, so zero, negative and null values
     * pass through exactly as given.
     */
    @versionClass(version1.class)
    @wsdlName("CrlPrefetchConfiguration")
    @data
    @propertyOrder({
        "distributionPoints",
        "refreshPeriodMinutes",
        "fileMaxSizeKb"
    })
    public static class CrlPrefetchConfiguration extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String[] distributionPoints;
        // Integer instead of int, so an unset value stays null instead of turning into 0. Code
        // that unboxes it must handle null first.
        public Integer refreshPeriodMinutes;
        public Integer fileMaxSizeKb;

        public CrlPrefetchConfiguration() {
        }

        // Keeps the distribution-point array by reference and stores the two Integers as passed.
        // Null is allowed for each of the three.
        public CrlPrefetchConfiguration(String[] distributionPoints, Integer refreshPeriodMinutes, Integer fileMaxSizeKb) {
            super();
            this.distributionPoints = distributionPoints;
            this.refreshPeriodMinutes = refreshPeriodMinutes;
            this.fileMaxSizeKb = fileMaxSizeKb;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getDistributionPoints() {
            return distributionPoints;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setDistributionPoints(String[] distributionPoints) {
            this.distributionPoints = distributionPoints;
        }

        @versionClass(version1.class)
        @optional
        public Integer getRefreshPeriodMinutes() {
            return refreshPeriodMinutes;
        }

        @versionClass(version1.class)
        @optional
        public void setRefreshPeriodMinutes(Integer refreshPeriodMinutes) {
            this.refreshPeriodMinutes = refreshPeriodMinutes;
        }

        @versionClass(version1.class)
        @optional
        public Integer getFileMaxSizeKb() {
            return fileMaxSizeKb;
        }

        @versionClass(version1.class)
        @optional
        public void setFileMaxSizeKb(Integer fileMaxSizeKb) {
            this.fileMaxSizeKb = fileMaxSizeKb;
        }

        // The capacity of 240 is 40 × (3 + 3). The array prints element by element, and the two
        // Integers print as numbers or null.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.infrastructure.CrlPrefetchConfiguration) {\n");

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

            // Same element loop as the other string arrays, labelled (string). A null array prints
            // as the single word null.
            buf.append("   ").append("distributionPoints = ");
            if (this.distributionPoints == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.distributionPoints.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.distributionPoints[i], true));
                    if (i < this.distributionPoints.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("refreshPeriodMinutes = ").append(this.refreshPeriodMinutes);
            buf.append(",\n");

            buf.append("   ").append("fileMaxSizeKb = ").append(this.fileMaxSizeKb);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("DataRecoveryPasswordData")
    @data
    @propertyOrder({})
    public static class DataRecoveryPasswordData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;


        // The only constructor. With no fields, there is nothing to initialise.
        public DataRecoveryPasswordData() {
        }

        // With no own fields, the capacity is 40 × (0 + 3) = 120, and dynamicProperty is the last
        // entry printed.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(120);

            buf.append("(vdi.infrastructure.DataRecoveryPasswordData) {\n");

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
            // A bare newline, because dynamicProperty is the final entry in this class.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Environment description: IP mode, a FIPS flag, cluster name and GUID, local pod name, a
     * timezone offset and a deployment type. All seven are optional, and the strings are kept as
     * given without parsing.
     */
    @versionClass(version1.class)
    @wsdlName("EnvironmentSettings")
    @data
    @propertyOrder({
        "ipMode",
        "fipsModeEnabled",
        "clusterName",
        "clusterGuid",
        "localPodName",
        "timezoneOffset",
        "deploymentType"
    })
    public static class EnvironmentSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String ipMode;
        public Boolean fipsModeEnabled;
        public String clusterName;
        public String clusterGuid;
        public String localPodName;
        // Integer, so null means "not provided". The class never converts, normalises or
        // range-checks the number it holds.
        public Integer timezoneOffset;
        public String deploymentType;

        public EnvironmentSettings() {
        }

        // Seven positional arguments in @propertyOrder sequence. Among the five Strings, any two
        // swapped arguments still compile.
        public EnvironmentSettings(String ipMode, Boolean fipsModeEnabled, String clusterName, String clusterGuid, String localPodName, Integer timezoneOffset, String deploymentType) {
            super();
            this.ipMode = ipMode;
            this.fipsModeEnabled = fipsModeEnabled;
            this.clusterName = clusterName;
            this.clusterGuid = clusterGuid;
            this.localPodName = localPodName;
            this.timezoneOffset = timezoneOffset;
            this.deploymentType = deploymentType;
        }

        @versionClass(version1.class)
        @optional
        public String getIpMode() {
            return ipMode;
        }

        @versionClass(version1.class)
        @optional
        public void setIpMode(String ipMode) {
            this.ipMode = ipMode;
        }

        // Returns the same Boolean as getFipsModeEnabled. A null result unboxed into a boolean
        // throws NullPointerException.
        @versionClass(version1.class)
        @optional
        public Boolean isFipsModeEnabled() {
            return fipsModeEnabled;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getFipsModeEnabled() {
            return fipsModeEnabled;
        }

        @versionClass(version1.class)
        @optional
        public void setFipsModeEnabled(Boolean fipsModeEnabled) {
            this.fipsModeEnabled = fipsModeEnabled;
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

        @versionClass(version1.class)
        @optional
        public String getClusterGuid() {
            return clusterGuid;
        }

        @versionClass(version1.class)
        @optional
        public void setClusterGuid(String clusterGuid) {
            this.clusterGuid = clusterGuid;
        }

        @versionClass(version1.class)
        @optional
        public String getLocalPodName() {
            return localPodName;
        }

        @versionClass(version1.class)
        @optional
        public void setLocalPodName(String localPodName) {
            this.localPodName = localPodName;
        }

        @versionClass(version1.class)
        @optional
        public Integer getTimezoneOffset() {
            return timezoneOffset;
        }

        @versionClass(version1.class)
        @optional
        public void setTimezoneOffset(Integer timezoneOffset) {
            this.timezoneOffset = timezoneOffset;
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

        // Prints the seven fields in @propertyOrder sequence, with strings, the Boolean and the
        // Integer appended directly. The capacity of 400 is 40 × (7 + 3).
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(400);

            buf.append("(vdi.infrastructure.EnvironmentSettings) {\n");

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

            buf.append("   ").append("ipMode = ").append(this.ipMode);
            buf.append(",\n");

            buf.append("   ").append("fipsModeEnabled = ").append(this.fipsModeEnabled);
            buf.append(",\n");

            buf.append("   ").append("clusterName = ").append(this.clusterName);
            buf.append(",\n");

            buf.append("   ").append("clusterGuid = ").append(this.clusterGuid);
            buf.append(",\n");

            buf.append("   ").append("localPodName = ").append(this.localPodName);
            buf.append(",\n");

            buf.append("   ").append("timezoneOffset = ").append(this.timezoneOffset);
            buf.append(",\n");

            buf.append("   ").append("deploymentType = ").append(this.deploymentType);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Six optional Boolean feature switches. Each one can be true, false or null, and each has
     * both an is- and a get- accessor returning the same field.
     */
    @versionClass(version1.class)
    @wsdlName("FeatureSettings")
    @data
    @propertyOrder({
        "enableHelpdesk",
        "enableImageManagement",
        "cloudManaged",
        "agentLogCollectionAllowed",
        "enableSysprepDomainJoin",
        "SAMLKeySharingEnabled"
    })
    public static class FeatureSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Boolean enableHelpdesk;
        public Boolean enableImageManagement;
        public Boolean cloudManaged;
        public Boolean agentLogCollectionAllowed;
        public Boolean enableSysprepDomainJoin;
        // Spelled with a leading capital, as in its @propertyOrder entry and its accessors. Keep
        // all of these spelled alike if the name changes.
        public Boolean SAMLKeySharingEnabled;

        public FeatureSettings() {
        }

        // Takes six Boolean arguments in @propertyOrder sequence. Any two of them can be swapped
        // without a compile error, so order matters at every call site.
        public FeatureSettings(Boolean enableHelpdesk, Boolean enableImageManagement, Boolean cloudManaged, Boolean agentLogCollectionAllowed, Boolean enableSysprepDomainJoin, Boolean SAMLKeySharingEnabled) {
            super();
            this.enableHelpdesk = enableHelpdesk;
            this.enableImageManagement = enableImageManagement;
            this.cloudManaged = cloudManaged;
            this.agentLogCollectionAllowed = agentLogCollectionAllowed;
            this.enableSysprepDomainJoin = enableSysprepDomainJoin;
            this.SAMLKeySharingEnabled = SAMLKeySharingEnabled;
        }

        // Same field as getEnableHelpdesk. A null value unboxed into boolean throws
        // NullPointerException, so test it against null or compare with Boolean.TRUE.
        @versionClass(version1.class)
        @optional
        public Boolean isEnableHelpdesk() {
            return enableHelpdesk;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnableHelpdesk() {
            return enableHelpdesk;
        }

        @versionClass(version1.class)
        @optional
        public void setEnableHelpdesk(Boolean enableHelpdesk) {
            this.enableHelpdesk = enableHelpdesk;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isEnableImageManagement() {
            return enableImageManagement;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnableImageManagement() {
            return enableImageManagement;
        }

        @versionClass(version1.class)
        @optional
        public void setEnableImageManagement(Boolean enableImageManagement) {
            this.enableImageManagement = enableImageManagement;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isCloudManaged() {
            return cloudManaged;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getCloudManaged() {
            return cloudManaged;
        }

        @versionClass(version1.class)
        @optional
        public void setCloudManaged(Boolean cloudManaged) {
            this.cloudManaged = cloudManaged;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isAgentLogCollectionAllowed() {
            return agentLogCollectionAllowed;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getAgentLogCollectionAllowed() {
            return agentLogCollectionAllowed;
        }

        @versionClass(version1.class)
        @optional
        public void setAgentLogCollectionAllowed(Boolean agentLogCollectionAllowed) {
            this.agentLogCollectionAllowed = agentLogCollectionAllowed;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isEnableSysprepDomainJoin() {
            return enableSysprepDomainJoin;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnableSysprepDomainJoin() {
            return enableSysprepDomainJoin;
        }

        @versionClass(version1.class)
        @optional
        public void setEnableSysprepDomainJoin(Boolean enableSysprepDomainJoin) {
            this.enableSysprepDomainJoin = enableSysprepDomainJoin;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isSAMLKeySharingEnabled() {
            return SAMLKeySharingEnabled;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getSAMLKeySharingEnabled() {
            return SAMLKeySharingEnabled;
        }

        @versionClass(version1.class)
        @optional
        public void setSAMLKeySharingEnabled(Boolean SAMLKeySharingEnabled) {
            this.SAMLKeySharingEnabled = SAMLKeySharingEnabled;
        }

        // Each Boolean prints as true, false or null, in @propertyOrder sequence. The capacity of
        // 360 is 40 × (6 + 3).
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(360);

            buf.append("(vdi.infrastructure.FeatureSettings) {\n");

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

            buf.append("   ").append("enableHelpdesk = ").append(this.enableHelpdesk);
            buf.append(",\n");

            buf.append("   ").append("enableImageManagement = ").append(this.enableImageManagement);
            buf.append(",\n");

            buf.append("   ").append("cloudManaged = ").append(this.cloudManaged);
            buf.append(",\n");

            buf.append("   ").append("agentLogCollectionAllowed = ").append(this.agentLogCollectionAllowed);
            buf.append(",\n");

            buf.append("   ").append("enableSysprepDomainJoin = ").append(this.enableSysprepDomainJoin);
            buf.append(",\n");

            buf.append("   ").append("SAMLKeySharingEnabled = ").append(this.SAMLKeySharingEnabled);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Describes one certificate by name, common name, issuer, serial number and expiry time. All
     * five are optional, and none is validated or compared here.
     */
    @versionClass(version1.class)
    @wsdlName("GatewayCertificateInfo")
    @data
    @propertyOrder({
        "certificateName",
        "commonName",
        "issuer",
        "expiryDate",
        "serialNum"
    })
    public static class GatewayCertificateInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String certificateName;
        public String commonName;
        public String issuer;
        // A mutable Calendar kept by reference. The constructor and setter store the caller's
        // instance and the getter hands it back, so changing it anywhere changes this record.
        public Calendar expiryDate;
        public String serialNum;

        public GatewayCertificateInfo() {
        }

        // Stores the five values as passed, including the Calendar instance itself.
        public GatewayCertificateInfo(String certificateName, String commonName, String issuer, Calendar expiryDate, String serialNum) {
            super();
            this.certificateName = certificateName;
            this.commonName = commonName;
            this.issuer = issuer;
            this.expiryDate = expiryDate;
            this.serialNum = serialNum;
        }

        @versionClass(version1.class)
        @optional
        public String getCertificateName() {
            return certificateName;
        }

        @versionClass(version1.class)
        @optional
        public void setCertificateName(String certificateName) {
            this.certificateName = certificateName;
        }

        @versionClass(version1.class)
        @optional
        public String getCommonName() {
            return commonName;
        }

        @versionClass(version1.class)
        @optional
        public void setCommonName(String commonName) {
            this.commonName = commonName;
        }

        @versionClass(version1.class)
        @optional
        public String getIssuer() {
            return issuer;
        }

        @versionClass(version1.class)
        @optional
        public void setIssuer(String issuer) {
            this.issuer = issuer;
        }

        // Returns the stored Calendar, not a copy. Calling set methods on it alters this record's
        // expiry.
        @versionClass(version1.class)
        @optional
        public Calendar getExpiryDate() {
            return expiryDate;
        }

        @versionClass(version1.class)
        @optional
        public void setExpiryDate(Calendar expiryDate) {
            this.expiryDate = expiryDate;
        }

        @versionClass(version1.class)
        @optional
        public String getSerialNum() {
            return serialNum;
        }

        @versionClass(version1.class)
        @optional
        public void setSerialNum(String serialNum) {
            this.serialNum = serialNum;
        }

        // Prints the four strings directly and the Calendar through its own toString. The capacity
        // of 320 is 40 × (5 + 3).
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.infrastructure.GatewayCertificateInfo) {\n");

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

            buf.append("   ").append("certificateName = ").append(this.certificateName);
            buf.append(",\n");

            buf.append("   ").append("commonName = ").append(this.commonName);
            buf.append(",\n");

            buf.append("   ").append("issuer = ").append(this.issuer);
            buf.append(",\n");

            // A present Calendar is printed using java.util.Calendar's toString, which lists its
            // internal fields instead of a formatted date. That text is then passed through
            // StringUtil.indent with false.
            buf.append("   ").append("expiryDate = ");
            if (this.expiryDate == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.expiryDate, false));
            }
            buf.append(",\n");

            buf.append("   ").append("serialNum = ").append(this.serialNum);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Pairs a certificate name with the certificate text as a single string. This class does not
     * decode or check that text.
     */
    @versionClass(version1.class)
    @wsdlName("GatewayCertificateSpec")
    @data
    @propertyOrder({
        "certificateName",
        "certificate"
    })
    public static class GatewayCertificateSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String certificateName;
        public String certificate;

        public GatewayCertificateSpec() {
        }

        // Stores both strings unchanged. Nothing checks that the name matches the certificate.
        public GatewayCertificateSpec(String certificateName, String certificate) {
            super();
            this.certificateName = certificateName;
            this.certificate = certificate;
        }

        @versionClass(version1.class)
        @optional
        public String getCertificateName() {
            return certificateName;
        }

        @versionClass(version1.class)
        @optional
        public void setCertificateName(String certificateName) {
            this.certificateName = certificateName;
        }

        @versionClass(version1.class)
        @optional
        public String getCertificate() {
            return certificate;
        }

        @versionClass(version1.class)
        @optional
        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }

        // The certificate string is appended in full, so a long certificate makes this output
        // long. The capacity of 200 is 40 × (2 + 3) and only presizes the builder.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.infrastructure.GatewayCertificateSpec) {\n");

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

            buf.append("   ").append("certificateName = ").append(this.certificateName);
            buf.append(",\n");

            buf.append("   ").append("certificate = ").append(this.certificate);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("GeneralData")
    @data
    @propertyOrder({
        "clientMaxSessionTimePolicy",
        "clientMaxSessionTimeMinutes",
        "clientIdleSessionTimeoutPolicy",
        "clientIdleSessionTimeoutMinutes",
        "clientSessionTimeoutMinutes",
        "desktopSSOTimeoutPolicy",
        "desktopSSOTimeoutMinutes",
        "ssoDiscardConnectionType",
        "applicationSSOTimeoutPolicy",
        "applicationSSOTimeoutMinutes",
        "viewAPISessionTimeoutMinutes",
        "displayPreLoginMessage",
        "preLoginMessage",
        "displayWarningBeforeForcedLogoff",
        "forcedLogoffTimeoutMinutes",
        "forcedLogoffMessage",
        "enableServerInSingleUserMode",
        "storeCALOnBroker",
        "storeCALOnClient",
        "enableUIUsernameCaching",
        "consoleSessionTimeoutMinutes",
        "enableAutomaticStatusUpdates",
        "sendDomainList",
        "enableCredentialCleanupForHTMLAccess",
        "hideServerInformationInClient",
        "hideDomainListInClient",
        "enableMultiFactorReAuth",
        "disconnectWarningTime",
        "disconnectWarningMessage",
        "disconnectMessage",
        "displayPreLoginAdminBanner",
        "preLoginAdminBannerHeader",
        "preLoginAdminBannerMessage",
        "enforceCsrfProtection",
        "enforceE2EEncryption"
    })
    public static class GeneralData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // A policy string paired with the Integer minutes below it. The class does not link the
        // two, so the minutes value is stored whatever the policy says.
        public String clientMaxSessionTimePolicy;
        public Integer clientMaxSessionTimeMinutes;
        public String clientIdleSessionTimeoutPolicy;
        public Integer clientIdleSessionTimeoutMinutes;
        // Primitive int without @optional: a newly constructed instance holds 0, and there is no
        // null to express "unset", unlike the Integer timeouts around it.
        public int clientSessionTimeoutMinutes;
        public String desktopSSOTimeoutPolicy;
        public Integer desktopSSOTimeoutMinutes;
        public String ssoDiscardConnectionType;
        public String applicationSSOTimeoutPolicy;
        public Integer applicationSSOTimeoutMinutes;
        // Another primitive int: it defaults to 0, cannot be null, and its accessors have no
        // @optional.
        public int viewAPISessionTimeoutMinutes;
        public Boolean displayPreLoginMessage;
        public String preLoginMessage;
        // Primitive boolean, so it has only the is- accessor with no get- twin, and it reads false
        // until set.
        public boolean displayWarningBeforeForcedLogoff;
        public Integer forcedLogoffTimeoutMinutes;
        public String forcedLogoffMessage;
        // These three primitive booleans default to false and are independent. Setting
        // storeCALOnBroker, for instance, leaves storeCALOnClient unchanged.
        public boolean enableServerInSingleUserMode;
        public boolean storeCALOnBroker;
        public boolean storeCALOnClient;
        public Boolean enableUIUsernameCaching;
        public Integer consoleSessionTimeoutMinutes;
        public Boolean enableAutomaticStatusUpdates;
        public Boolean sendDomainList;
        public Boolean enableCredentialCleanupForHTMLAccess;
        public Boolean hideServerInformationInClient;
        public Boolean hideDomainListInClient;
        public Boolean enableMultiFactorReAuth;
        // An Integer with no unit in its name, unlike the *Minutes fields. The number is stored as
        // given, and null means "not provided".
        public Integer disconnectWarningTime;
        public String disconnectWarningMessage;
        public String disconnectMessage;
        public Boolean displayPreLoginAdminBanner;
        public String preLoginAdminBannerHeader;
        public String preLoginAdminBannerMessage;
        public Boolean enforceCsrfProtection;
        public Boolean enforceE2EEncryption;

        public GeneralData() {
        }

        // Takes all 35 values positionally, in @propertyOrder sequence. The six primitive
        // parameters reject null at compile time, while neighbouring arguments of the same type
        // can be swapped without any error.
        public GeneralData(String clientMaxSessionTimePolicy, Integer clientMaxSessionTimeMinutes, String clientIdleSessionTimeoutPolicy, Integer clientIdleSessionTimeoutMinutes, int clientSessionTimeoutMinutes, String desktopSSOTimeoutPolicy, Integer desktopSSOTimeoutMinutes, String ssoDiscardConnectionType, String applicationSSOTimeoutPolicy, Integer applicationSSOTimeoutMinutes, int viewAPISessionTimeoutMinutes, Boolean displayPreLoginMessage, String preLoginMessage, boolean displayWarningBeforeForcedLogoff, Integer forcedLogoffTimeoutMinutes, String forcedLogoffMessage, boolean enableServerInSingleUserMode, boolean storeCALOnBroker, boolean storeCALOnClient, Boolean enableUIUsernameCaching, Integer consoleSessionTimeoutMinutes, Boolean enableAutomaticStatusUpdates, Boolean sendDomainList, Boolean enableCredentialCleanupForHTMLAccess, Boolean hideServerInformationInClient, Boolean hideDomainListInClient, Boolean enableMultiFactorReAuth, Integer disconnectWarningTime, String disconnectWarningMessage, String disconnectMessage, Boolean displayPreLoginAdminBanner, String preLoginAdminBannerHeader, String preLoginAdminBannerMessage, Boolean enforceCsrfProtection, Boolean enforceE2EEncryption) {
            super();
            this.clientMaxSessionTimePolicy = clientMaxSessionTimePolicy;
            this.clientMaxSessionTimeMinutes = clientMaxSessionTimeMinutes;
            this.clientIdleSessionTimeoutPolicy = clientIdleSessionTimeoutPolicy;
            this.clientIdleSessionTimeoutMinutes = clientIdleSessionTimeoutMinutes;
            this.clientSessionTimeoutMinutes = clientSessionTimeoutMinutes;
            this.desktopSSOTimeoutPolicy = desktopSSOTimeoutPolicy;
            this.desktopSSOTimeoutMinutes = desktopSSOTimeoutMinutes;
            this.ssoDiscardConnectionType = ssoDiscardConnectionType;
            this.applicationSSOTimeoutPolicy = applicationSSOTimeoutPolicy;
            this.applicationSSOTimeoutMinutes = applicationSSOTimeoutMinutes;
            this.viewAPISessionTimeoutMinutes = viewAPISessionTimeoutMinutes;
            this.displayPreLoginMessage = displayPreLoginMessage;
            this.preLoginMessage = preLoginMessage;
            this.displayWarningBeforeForcedLogoff = displayWarningBeforeForcedLogoff;
            this.forcedLogoffTimeoutMinutes = forcedLogoffTimeoutMinutes;
            this.forcedLogoffMessage = forcedLogoffMessage;
            this.enableServerInSingleUserMode = enableServerInSingleUserMode;
            this.storeCALOnBroker = storeCALOnBroker;
            this.storeCALOnClient = storeCALOnClient;
            this.enableUIUsernameCaching = enableUIUsernameCaching;
            this.consoleSessionTimeoutMinutes = consoleSessionTimeoutMinutes;
            this.enableAutomaticStatusUpdates = enableAutomaticStatusUpdates;
            this.sendDomainList = sendDomainList;
            this.enableCredentialCleanupForHTMLAccess = enableCredentialCleanupForHTMLAccess;
            this.hideServerInformationInClient = hideServerInformationInClient;
            this.hideDomainListInClient = hideDomainListInClient;
            this.enableMultiFactorReAuth = enableMultiFactorReAuth;
            this.disconnectWarningTime = disconnectWarningTime;
            this.disconnectWarningMessage = disconnectWarningMessage;
            this.disconnectMessage = disconnectMessage;
            this.displayPreLoginAdminBanner = displayPreLoginAdminBanner;
            this.preLoginAdminBannerHeader = preLoginAdminBannerHeader;
            this.preLoginAdminBannerMessage = preLoginAdminBannerMessage;
            this.enforceCsrfProtection = enforceCsrfProtection;
            this.enforceE2EEncryption = enforceE2EEncryption;
        }

        @versionClass(version1.class)
        @optional
        public String getClientMaxSessionTimePolicy() {
            return clientMaxSessionTimePolicy;
        }

        @versionClass(version1.class)
        @optional
        public void setClientMaxSessionTimePolicy(String clientMaxSessionTimePolicy) {
            this.clientMaxSessionTimePolicy = clientMaxSessionTimePolicy;
        }

        @versionClass(version1.class)
        @optional
        public Integer getClientMaxSessionTimeMinutes() {
            return clientMaxSessionTimeMinutes;
        }

        @versionClass(version1.class)
        @optional
        public void setClientMaxSessionTimeMinutes(Integer clientMaxSessionTimeMinutes) {
            this.clientMaxSessionTimeMinutes = clientMaxSessionTimeMinutes;
        }

        @versionClass(version1.class)
        @optional
        public String getClientIdleSessionTimeoutPolicy() {
            return clientIdleSessionTimeoutPolicy;
        }

        @versionClass(version1.class)
        @optional
        public void setClientIdleSessionTimeoutPolicy(String clientIdleSessionTimeoutPolicy) {
            this.clientIdleSessionTimeoutPolicy = clientIdleSessionTimeoutPolicy;
        }

        @versionClass(version1.class)
        @optional
        public Integer getClientIdleSessionTimeoutMinutes() {
            return clientIdleSessionTimeoutMinutes;
        }

        @versionClass(version1.class)
        @optional
        public void setClientIdleSessionTimeoutMinutes(Integer clientIdleSessionTimeoutMinutes) {
            this.clientIdleSessionTimeoutMinutes = clientIdleSessionTimeoutMinutes;
        }

        // No @optional, matching the primitive field, which always carries a value.
        @versionClass(version1.class)
        public int getClientSessionTimeoutMinutes() {
            return clientSessionTimeoutMinutes;
        }

        @versionClass(version1.class)
        public void setClientSessionTimeoutMinutes(int clientSessionTimeoutMinutes) {
            this.clientSessionTimeoutMinutes = clientSessionTimeoutMinutes;
        }

        @versionClass(version1.class)
        @optional
        public String getDesktopSSOTimeoutPolicy() {
            return desktopSSOTimeoutPolicy;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktopSSOTimeoutPolicy(String desktopSSOTimeoutPolicy) {
            this.desktopSSOTimeoutPolicy = desktopSSOTimeoutPolicy;
        }

        @versionClass(version1.class)
        @optional
        public Integer getDesktopSSOTimeoutMinutes() {
            return desktopSSOTimeoutMinutes;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktopSSOTimeoutMinutes(Integer desktopSSOTimeoutMinutes) {
            this.desktopSSOTimeoutMinutes = desktopSSOTimeoutMinutes;
        }

        @versionClass(version1.class)
        @optional
        public String getSsoDiscardConnectionType() {
            return ssoDiscardConnectionType;
        }

        @versionClass(version1.class)
        @optional
        public void setSsoDiscardConnectionType(String ssoDiscardConnectionType) {
            this.ssoDiscardConnectionType = ssoDiscardConnectionType;
        }

        @versionClass(version1.class)
        @optional
        public String getApplicationSSOTimeoutPolicy() {
            return applicationSSOTimeoutPolicy;
        }

        @versionClass(version1.class)
        @optional
        public void setApplicationSSOTimeoutPolicy(String applicationSSOTimeoutPolicy) {
            this.applicationSSOTimeoutPolicy = applicationSSOTimeoutPolicy;
        }

        @versionClass(version1.class)
        @optional
        public Integer getApplicationSSOTimeoutMinutes() {
            return applicationSSOTimeoutMinutes;
        }

        @versionClass(version1.class)
        @optional
        public void setApplicationSSOTimeoutMinutes(Integer applicationSSOTimeoutMinutes) {
            this.applicationSSOTimeoutMinutes = applicationSSOTimeoutMinutes;
        }

        @versionClass(version1.class)
        public int getViewAPISessionTimeoutMinutes() {
            return viewAPISessionTimeoutMinutes;
        }

        @versionClass(version1.class)
        public void setViewAPISessionTimeoutMinutes(int viewAPISessionTimeoutMinutes) {
            this.viewAPISessionTimeoutMinutes = viewAPISessionTimeoutMinutes;
        }

        // Same value as getDisplayPreLoginMessage. Because the field is a wrapper, a null result
        // unboxed into a boolean throws NullPointerException.
        @versionClass(version1.class)
        @optional
        public Boolean isDisplayPreLoginMessage() {
            return displayPreLoginMessage;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getDisplayPreLoginMessage() {
            return displayPreLoginMessage;
        }

        @versionClass(version1.class)
        @optional
        public void setDisplayPreLoginMessage(Boolean displayPreLoginMessage) {
            this.displayPreLoginMessage = displayPreLoginMessage;
        }

        @versionClass(version1.class)
        @optional
        public String getPreLoginMessage() {
            return preLoginMessage;
        }

        @versionClass(version1.class)
        @optional
        public void setPreLoginMessage(String preLoginMessage) {
            this.preLoginMessage = preLoginMessage;
        }

        // Reads the primitive field directly and cannot return null.
        @versionClass(version1.class)
        public boolean isDisplayWarningBeforeForcedLogoff() {
            return displayWarningBeforeForcedLogoff;
        }

        @versionClass(version1.class)
        public void setDisplayWarningBeforeForcedLogoff(boolean displayWarningBeforeForcedLogoff) {
            this.displayWarningBeforeForcedLogoff = displayWarningBeforeForcedLogoff;
        }

        @versionClass(version1.class)
        @optional
        public Integer getForcedLogoffTimeoutMinutes() {
            return forcedLogoffTimeoutMinutes;
        }

        @versionClass(version1.class)
        @optional
        public void setForcedLogoffTimeoutMinutes(Integer forcedLogoffTimeoutMinutes) {
            this.forcedLogoffTimeoutMinutes = forcedLogoffTimeoutMinutes;
        }

        @versionClass(version1.class)
        @optional
        public String getForcedLogoffMessage() {
            return forcedLogoffMessage;
        }

        @versionClass(version1.class)
        @optional
        public void setForcedLogoffMessage(String forcedLogoffMessage) {
            this.forcedLogoffMessage = forcedLogoffMessage;
        }

        @versionClass(version1.class)
        public boolean isEnableServerInSingleUserMode() {
            return enableServerInSingleUserMode;
        }

        @versionClass(version1.class)
        public void setEnableServerInSingleUserMode(boolean enableServerInSingleUserMode) {
            this.enableServerInSingleUserMode = enableServerInSingleUserMode;
        }

        @versionClass(version1.class)
        public boolean isStoreCALOnBroker() {
            return storeCALOnBroker;
        }

        @versionClass(version1.class)
        public void setStoreCALOnBroker(boolean storeCALOnBroker) {
            this.storeCALOnBroker = storeCALOnBroker;
        }

        @versionClass(version1.class)
        public boolean isStoreCALOnClient() {
            return storeCALOnClient;
        }

        @versionClass(version1.class)
        public void setStoreCALOnClient(boolean storeCALOnClient) {
            this.storeCALOnClient = storeCALOnClient;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isEnableUIUsernameCaching() {
            return enableUIUsernameCaching;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnableUIUsernameCaching() {
            return enableUIUsernameCaching;
        }

        @versionClass(version1.class)
        @optional
        public void setEnableUIUsernameCaching(Boolean enableUIUsernameCaching) {
            this.enableUIUsernameCaching = enableUIUsernameCaching;
        }

        @versionClass(version1.class)
        @optional
        public Integer getConsoleSessionTimeoutMinutes() {
            return consoleSessionTimeoutMinutes;
        }

        @versionClass(version1.class)
        @optional
        public void setConsoleSessionTimeoutMinutes(Integer consoleSessionTimeoutMinutes) {
            this.consoleSessionTimeoutMinutes = consoleSessionTimeoutMinutes;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isEnableAutomaticStatusUpdates() {
            return enableAutomaticStatusUpdates;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnableAutomaticStatusUpdates() {
            return enableAutomaticStatusUpdates;
        }

        @versionClass(version1.class)
        @optional
        public void setEnableAutomaticStatusUpdates(Boolean enableAutomaticStatusUpdates) {
            this.enableAutomaticStatusUpdates = enableAutomaticStatusUpdates;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isSendDomainList() {
            return sendDomainList;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getSendDomainList() {
            return sendDomainList;
        }

        @versionClass(version1.class)
        @optional
        public void setSendDomainList(Boolean sendDomainList) {
            this.sendDomainList = sendDomainList;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isEnableCredentialCleanupForHTMLAccess() {
            return enableCredentialCleanupForHTMLAccess;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnableCredentialCleanupForHTMLAccess() {
            return enableCredentialCleanupForHTMLAccess;
        }

        @versionClass(version1.class)
        @optional
        public void setEnableCredentialCleanupForHTMLAccess(Boolean enableCredentialCleanupForHTMLAccess) {
            this.enableCredentialCleanupForHTMLAccess = enableCredentialCleanupForHTMLAccess;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isHideServerInformationInClient() {
            return hideServerInformationInClient;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getHideServerInformationInClient() {
            return hideServerInformationInClient;
        }

        @versionClass(version1.class)
        @optional
        public void setHideServerInformationInClient(Boolean hideServerInformationInClient) {
            this.hideServerInformationInClient = hideServerInformationInClient;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isHideDomainListInClient() {
            return hideDomainListInClient;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getHideDomainListInClient() {
            return hideDomainListInClient;
        }

        @versionClass(version1.class)
        @optional
        public void setHideDomainListInClient(Boolean hideDomainListInClient) {
            this.hideDomainListInClient = hideDomainListInClient;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isEnableMultiFactorReAuth() {
            return enableMultiFactorReAuth;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnableMultiFactorReAuth() {
            return enableMultiFactorReAuth;
        }

        @versionClass(version1.class)
        @optional
        public void setEnableMultiFactorReAuth(Boolean enableMultiFactorReAuth) {
            this.enableMultiFactorReAuth = enableMultiFactorReAuth;
        }

        // Returns the stored Integer, which is null when never set.
        @versionClass(version1.class)
        @optional
        public Integer getDisconnectWarningTime() {
            return disconnectWarningTime;
        }

        @versionClass(version1.class)
        @optional
        public void setDisconnectWarningTime(Integer disconnectWarningTime) {
            this.disconnectWarningTime = disconnectWarningTime;
        }

        @versionClass(version1.class)
        @optional
        public String getDisconnectWarningMessage() {
            return disconnectWarningMessage;
        }

        @versionClass(version1.class)
        @optional
        public void setDisconnectWarningMessage(String disconnectWarningMessage) {
            this.disconnectWarningMessage = disconnectWarningMessage;
        }

        @versionClass(version1.class)
        @optional
        public String getDisconnectMessage() {
            return disconnectMessage;
        }

        @versionClass(version1.class)
        @optional
        public void setDisconnectMessage(String disconnectMessage) {
            this.disconnectMessage = disconnectMessage;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isDisplayPreLoginAdminBanner() {
            return displayPreLoginAdminBanner;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getDisplayPreLoginAdminBanner() {
            return displayPreLoginAdminBanner;
        }

        @versionClass(version1.class)
        @optional
        public void setDisplayPreLoginAdminBanner(Boolean displayPreLoginAdminBanner) {
            this.displayPreLoginAdminBanner = displayPreLoginAdminBanner;
        }

        @versionClass(version1.class)
        @optional
        public String getPreLoginAdminBannerHeader() {
            return preLoginAdminBannerHeader;
        }

        @versionClass(version1.class)
        @optional
        public void setPreLoginAdminBannerHeader(String preLoginAdminBannerHeader) {
            this.preLoginAdminBannerHeader = preLoginAdminBannerHeader;
        }

        @versionClass(version1.class)
        @optional
        public String getPreLoginAdminBannerMessage() {
            return preLoginAdminBannerMessage;
        }

        @versionClass(version1.class)
        @optional
        public void setPreLoginAdminBannerMessage(String preLoginAdminBannerMessage) {
            this.preLoginAdminBannerMessage = preLoginAdminBannerMessage;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isEnforceCsrfProtection() {
            return enforceCsrfProtection;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnforceCsrfProtection() {
            return enforceCsrfProtection;
        }

        @versionClass(version1.class)
        @optional
        public void setEnforceCsrfProtection(Boolean enforceCsrfProtection) {
            this.enforceCsrfProtection = enforceCsrfProtection;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isEnforceE2EEncryption() {
            return enforceE2EEncryption;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnforceE2EEncryption() {
            return enforceE2EEncryption;
        }

        @versionClass(version1.class)
        @optional
        public void setEnforceE2EEncryption(Boolean enforceE2EEncryption) {
            this.enforceE2EEncryption = enforceE2EEncryption;
        }

        // Lists all 35 properties in @propertyOrder sequence. Primitives print 0 or false even
        // when never set, while unset wrappers and strings print null. The capacity of 1520 is 40
        // × (35 + 3).
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(1520);

            buf.append("(vdi.infrastructure.GeneralData) {\n");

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

            buf.append("   ").append("clientMaxSessionTimePolicy = ").append(this.clientMaxSessionTimePolicy);
            buf.append(",\n");

            buf.append("   ").append("clientMaxSessionTimeMinutes = ").append(this.clientMaxSessionTimeMinutes);
            buf.append(",\n");

            buf.append("   ").append("clientIdleSessionTimeoutPolicy = ").append(this.clientIdleSessionTimeoutPolicy);
            buf.append(",\n");

            buf.append("   ").append("clientIdleSessionTimeoutMinutes = ").append(this.clientIdleSessionTimeoutMinutes);
            buf.append(",\n");

            // Appends the int value, so an instance that was never set shows 0 here instead of
            // null.
            buf.append("   ").append("clientSessionTimeoutMinutes = ").append(this.clientSessionTimeoutMinutes);
            buf.append(",\n");

            buf.append("   ").append("desktopSSOTimeoutPolicy = ").append(this.desktopSSOTimeoutPolicy);
            buf.append(",\n");

            buf.append("   ").append("desktopSSOTimeoutMinutes = ").append(this.desktopSSOTimeoutMinutes);
            buf.append(",\n");

            buf.append("   ").append("ssoDiscardConnectionType = ").append(this.ssoDiscardConnectionType);
            buf.append(",\n");

            buf.append("   ").append("applicationSSOTimeoutPolicy = ").append(this.applicationSSOTimeoutPolicy);
            buf.append(",\n");

            buf.append("   ").append("applicationSSOTimeoutMinutes = ").append(this.applicationSSOTimeoutMinutes);
            buf.append(",\n");

            buf.append("   ").append("viewAPISessionTimeoutMinutes = ").append(this.viewAPISessionTimeoutMinutes);
            buf.append(",\n");

            buf.append("   ").append("displayPreLoginMessage = ").append(this.displayPreLoginMessage);
            buf.append(",\n");

            buf.append("   ").append("preLoginMessage = ").append(this.preLoginMessage);
            buf.append(",\n");

            // Appends true or false. Because the field is primitive, null cannot appear here.
            buf.append("   ").append("displayWarningBeforeForcedLogoff = ").append(this.displayWarningBeforeForcedLogoff);
            buf.append(",\n");

            buf.append("   ").append("forcedLogoffTimeoutMinutes = ").append(this.forcedLogoffTimeoutMinutes);
            buf.append(",\n");

            buf.append("   ").append("forcedLogoffMessage = ").append(this.forcedLogoffMessage);
            buf.append(",\n");

            buf.append("   ").append("enableServerInSingleUserMode = ").append(this.enableServerInSingleUserMode);
            buf.append(",\n");

            buf.append("   ").append("storeCALOnBroker = ").append(this.storeCALOnBroker);
            buf.append(",\n");

            buf.append("   ").append("storeCALOnClient = ").append(this.storeCALOnClient);
            buf.append(",\n");

            buf.append("   ").append("enableUIUsernameCaching = ").append(this.enableUIUsernameCaching);
            buf.append(",\n");

            buf.append("   ").append("consoleSessionTimeoutMinutes = ").append(this.consoleSessionTimeoutMinutes);
            buf.append(",\n");

            buf.append("   ").append("enableAutomaticStatusUpdates = ").append(this.enableAutomaticStatusUpdates);
            buf.append(",\n");

            buf.append("   ").append("sendDomainList = ").append(this.sendDomainList);
            buf.append(",\n");

            buf.append("   ").append("enableCredentialCleanupForHTMLAccess = ").append(this.enableCredentialCleanupForHTMLAccess);
            buf.append(",\n");

            buf.append("   ").append("hideServerInformationInClient = ").append(this.hideServerInformationInClient);
            buf.append(",\n");

            buf.append("   ").append("hideDomainListInClient = ").append(this.hideDomainListInClient);
            buf.append(",\n");

            buf.append("   ").append("enableMultiFactorReAuth = ").append(this.enableMultiFactorReAuth);
            buf.append(",\n");

            buf.append("   ").append("disconnectWarningTime = ").append(this.disconnectWarningTime);
            buf.append(",\n");

            buf.append("   ").append("disconnectWarningMessage = ").append(this.disconnectWarningMessage);
            buf.append(",\n");

            buf.append("   ").append("disconnectMessage = ").append(this.disconnectMessage);
            buf.append(",\n");

            buf.append("   ").append("displayPreLoginAdminBanner = ").append(this.displayPreLoginAdminBanner);
            buf.append(",\n");

            buf.append("   ").append("preLoginAdminBannerHeader = ").append(this.preLoginAdminBannerHeader);
            buf.append(",\n");

            buf.append("   ").append("preLoginAdminBannerMessage = ").append(this.preLoginAdminBannerMessage);
            buf.append(",\n");

            buf.append("   ").append("enforceCsrfProtection = ").append(this.enforceCsrfProtection);
            buf.append(",\n");

            buf.append("   ").append("enforceE2EEncryption = ").append(this.enforceE2EEncryption);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * The aggregate returned by get, with one reference to each of seven settings records. Any of
     * them may be null, and the class neither creates defaults nor copies the records it is given.
     */
    @versionClass(version1.class)
    @wsdlName("GlobalSettingsInfo")
    @data
    @propertyOrder({
        "generalData",
        "securityData",
        "mirageConfiguration",
        "dataRecoveryPasswordData",
        "jmpConfiguration",
        "clientRestrictionConfiguration",
        "featureSettings"
    })
    public static class GlobalSettingsInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // This is GlobalSettings.GeneralData, the nested class of this interface, which the simple
        // name resolves to here.
        public GeneralData generalData;
        public SecurityData securityData;
        public MirageConfiguration mirageConfiguration;
        public DataRecoveryPasswordData dataRecoveryPasswordData;
        public JmpConfiguration jmpConfiguration;
        public ClientRestrictionConfiguration clientRestrictionConfiguration;
        public FeatureSettings featureSettings;

        public GlobalSettingsInfo() {
        }

        // Stores the seven references as passed. Sharing a record between two GlobalSettingsInfo
        // objects means a change through one shows in both.
        public GlobalSettingsInfo(GeneralData generalData, SecurityData securityData, MirageConfiguration mirageConfiguration, DataRecoveryPasswordData dataRecoveryPasswordData, JmpConfiguration jmpConfiguration, ClientRestrictionConfiguration clientRestrictionConfiguration, FeatureSettings featureSettings) {
            super();
            this.generalData = generalData;
            this.securityData = securityData;
            this.mirageConfiguration = mirageConfiguration;
            this.dataRecoveryPasswordData = dataRecoveryPasswordData;
            this.jmpConfiguration = jmpConfiguration;
            this.clientRestrictionConfiguration = clientRestrictionConfiguration;
            this.featureSettings = featureSettings;
        }

        @versionClass(version1.class)
        @optional
        public GeneralData getGeneralData() {
            return generalData;
        }

        @versionClass(version1.class)
        @optional
        public void setGeneralData(GeneralData generalData) {
            this.generalData = generalData;
        }

        @versionClass(version1.class)
        @optional
        public SecurityData getSecurityData() {
            return securityData;
        }

        @versionClass(version1.class)
        @optional
        public void setSecurityData(SecurityData securityData) {
            this.securityData = securityData;
        }

        @versionClass(version1.class)
        @optional
        public MirageConfiguration getMirageConfiguration() {
            return mirageConfiguration;
        }

        @versionClass(version1.class)
        @optional
        public void setMirageConfiguration(MirageConfiguration mirageConfiguration) {
            this.mirageConfiguration = mirageConfiguration;
        }

        @versionClass(version1.class)
        @optional
        public DataRecoveryPasswordData getDataRecoveryPasswordData() {
            return dataRecoveryPasswordData;
        }

        @versionClass(version1.class)
        @optional
        public void setDataRecoveryPasswordData(DataRecoveryPasswordData dataRecoveryPasswordData) {
            this.dataRecoveryPasswordData = dataRecoveryPasswordData;
        }

        @versionClass(version1.class)
        @optional
        public JmpConfiguration getJmpConfiguration() {
            return jmpConfiguration;
        }

        @versionClass(version1.class)
        @optional
        public void setJmpConfiguration(JmpConfiguration jmpConfiguration) {
            this.jmpConfiguration = jmpConfiguration;
        }

        @versionClass(version1.class)
        @optional
        public ClientRestrictionConfiguration getClientRestrictionConfiguration() {
            return clientRestrictionConfiguration;
        }

        @versionClass(version1.class)
        @optional
        public void setClientRestrictionConfiguration(ClientRestrictionConfiguration clientRestrictionConfiguration) {
            this.clientRestrictionConfiguration = clientRestrictionConfiguration;
        }

        @versionClass(version1.class)
        @optional
        public FeatureSettings getFeatureSettings() {
            return featureSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setFeatureSettings(FeatureSettings featureSettings) {
            this.featureSettings = featureSettings;
        }

        // Each present child is printed by its own toString and passed through StringUtil.indent
        // with false, while absent children print as null. With all seven present the text far
        // exceeds the capacity of 400, which is only 40 × (7 + 3); the builder grows as needed.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(400);

            buf.append("(vdi.infrastructure.GlobalSettingsInfo) {\n");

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

            // The null check appends the word directly. Only present children are concatenated and
            // passed to StringUtil.indent.
            buf.append("   ").append("generalData = ");
            if (this.generalData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.generalData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("securityData = ");
            if (this.securityData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.securityData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("mirageConfiguration = ");
            if (this.mirageConfiguration == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.mirageConfiguration, false));
            }
            buf.append(",\n");

            buf.append("   ").append("dataRecoveryPasswordData = ");
            if (this.dataRecoveryPasswordData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.dataRecoveryPasswordData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("jmpConfiguration = ");
            if (this.jmpConfiguration == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.jmpConfiguration, false));
            }
            buf.append(",\n");

            buf.append("   ").append("clientRestrictionConfiguration = ");
            if (this.clientRestrictionConfiguration == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.clientRestrictionConfiguration, false));
            }
            buf.append(",\n");

            buf.append("   ").append("featureSettings = ");
            if (this.featureSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.featureSettings, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * A single optional URL string, stored as given without parsing or format checks.
     */
    @versionClass(version1.class)
    @wsdlName("JmpConfiguration")
    @data
    @propertyOrder({
        "url"
    })
    public static class JmpConfiguration extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String url;

        public JmpConfiguration() {
        }

        // Stores the URL unchanged. Both null and empty strings are accepted.
        public JmpConfiguration(String url) {
            super();
            this.url = url;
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
            StringBuilder buf = new StringBuilder(160);

            buf.append("(vdi.infrastructure.JmpConfiguration) {\n");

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

            buf.append("   ").append("url = ").append(this.url);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("MirageConfiguration")
    @data
    @propertyOrder({
        "enabled",
        "url"
    })
    public static class MirageConfiguration extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Defaults to false in an instance built with the no-arg constructor.
        public boolean enabled;
        public String url;

        public MirageConfiguration() {
        }

        public MirageConfiguration(boolean enabled, String url) {
            super();
            this.enabled = enabled;
            this.url = url;
        }

        // Only an is- accessor exists, because the field is a primitive boolean.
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
        public String getUrl() {
            return url;
        }

        @versionClass(version1.class)
        @optional
        public void setUrl(String url) {
            this.url = url;
        }

        // Prints enabled as true or false and url as text or null. The capacity of 200 is 40 × (2
        // + 3).
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.infrastructure.MirageConfiguration) {\n");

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

            buf.append("   ").append("url = ").append(this.url);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Holds only an enableUIUsernameCaching flag. It is a separate record from the property of the
     * same name in GeneralData, so setting one does not change the other.
     */
    @versionClass(version1.class)
    @wsdlName("PreLogonSettings")
    @data
    @propertyOrder({
        "enableUIUsernameCaching"
    })
    public static class PreLogonSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Wrapper Boolean: null, true or false, read through either the is- or the get- accessor.
        public Boolean enableUIUsernameCaching;

        public PreLogonSettings() {
        }

        public PreLogonSettings(Boolean enableUIUsernameCaching) {
            super();
            this.enableUIUsernameCaching = enableUIUsernameCaching;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isEnableUIUsernameCaching() {
            return enableUIUsernameCaching;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnableUIUsernameCaching() {
            return enableUIUsernameCaching;
        }

        @versionClass(version1.class)
        @optional
        public void setEnableUIUsernameCaching(Boolean enableUIUsernameCaching) {
            this.enableUIUsernameCaching = enableUIUsernameCaching;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(160);

            buf.append("(vdi.infrastructure.PreLogonSettings) {\n");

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

            buf.append("   ").append("enableUIUsernameCaching = ").append(this.enableUIUsernameCaching);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("SecurityData")
    @data
    @propertyOrder({
        "reauthSecureTunnelAfterInterruption",
        "disallowEnhancedSecurityMode",
        "noManagedCerts",
        "messageSecurityMode",
        "messageSecurityStatus",
        "enableIPSecForSecurityServerPairing",
        "certAuthData",
        "crlPrefetchConfiguration"
    })
    public static class SecurityData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Primitive boolean: false in a new instance, never null, and reachable only through
        // isReauthSecureTunnelAfterInterruption.
        public boolean reauthSecureTunnelAfterInterruption;
        public Boolean disallowEnhancedSecurityMode;
        public Boolean noManagedCerts;
        // Plain string. This class enforces no set of allowed modes, and messageSecurityStatus
        // below is just as unchecked.
        public String messageSecurityMode;
        public String messageSecurityStatus;
        public boolean enableIPSecForSecurityServerPairing;
        public CertificateAuthenticationData certAuthData;
        public CrlPrefetchConfiguration crlPrefetchConfiguration;

        public SecurityData() {
        }

        // Eight positional arguments in @propertyOrder sequence. The two nested records are kept
        // by reference, and the two primitive flags cannot receive null.
        public SecurityData(boolean reauthSecureTunnelAfterInterruption, Boolean disallowEnhancedSecurityMode, Boolean noManagedCerts, String messageSecurityMode, String messageSecurityStatus, boolean enableIPSecForSecurityServerPairing, CertificateAuthenticationData certAuthData, CrlPrefetchConfiguration crlPrefetchConfiguration) {
            super();
            this.reauthSecureTunnelAfterInterruption = reauthSecureTunnelAfterInterruption;
            this.disallowEnhancedSecurityMode = disallowEnhancedSecurityMode;
            this.noManagedCerts = noManagedCerts;
            this.messageSecurityMode = messageSecurityMode;
            this.messageSecurityStatus = messageSecurityStatus;
            this.enableIPSecForSecurityServerPairing = enableIPSecForSecurityServerPairing;
            this.certAuthData = certAuthData;
            this.crlPrefetchConfiguration = crlPrefetchConfiguration;
        }

        @versionClass(version1.class)
        public boolean isReauthSecureTunnelAfterInterruption() {
            return reauthSecureTunnelAfterInterruption;
        }

        @versionClass(version1.class)
        public void setReauthSecureTunnelAfterInterruption(boolean reauthSecureTunnelAfterInterruption) {
            this.reauthSecureTunnelAfterInterruption = reauthSecureTunnelAfterInterruption;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isDisallowEnhancedSecurityMode() {
            return disallowEnhancedSecurityMode;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getDisallowEnhancedSecurityMode() {
            return disallowEnhancedSecurityMode;
        }

        @versionClass(version1.class)
        @optional
        public void setDisallowEnhancedSecurityMode(Boolean disallowEnhancedSecurityMode) {
            this.disallowEnhancedSecurityMode = disallowEnhancedSecurityMode;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isNoManagedCerts() {
            return noManagedCerts;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getNoManagedCerts() {
            return noManagedCerts;
        }

        @versionClass(version1.class)
        @optional
        public void setNoManagedCerts(Boolean noManagedCerts) {
            this.noManagedCerts = noManagedCerts;
        }

        @versionClass(version1.class)
        @optional
        public String getMessageSecurityMode() {
            return messageSecurityMode;
        }

        @versionClass(version1.class)
        @optional
        public void setMessageSecurityMode(String messageSecurityMode) {
            this.messageSecurityMode = messageSecurityMode;
        }

        @versionClass(version1.class)
        @optional
        public String getMessageSecurityStatus() {
            return messageSecurityStatus;
        }

        @versionClass(version1.class)
        @optional
        public void setMessageSecurityStatus(String messageSecurityStatus) {
            this.messageSecurityStatus = messageSecurityStatus;
        }

        @versionClass(version1.class)
        public boolean isEnableIPSecForSecurityServerPairing() {
            return enableIPSecForSecurityServerPairing;
        }

        @versionClass(version1.class)
        public void setEnableIPSecForSecurityServerPairing(boolean enableIPSecForSecurityServerPairing) {
            this.enableIPSecForSecurityServerPairing = enableIPSecForSecurityServerPairing;
        }

        // Returns the nested record itself, so edits made through it show up in this SecurityData.
        @versionClass(version1.class)
        @optional
        public CertificateAuthenticationData getCertAuthData() {
            return certAuthData;
        }

        @versionClass(version1.class)
        @optional
        public void setCertAuthData(CertificateAuthenticationData certAuthData) {
            this.certAuthData = certAuthData;
        }

        @versionClass(version1.class)
        @optional
        public CrlPrefetchConfiguration getCrlPrefetchConfiguration() {
            return crlPrefetchConfiguration;
        }

        @versionClass(version1.class)
        @optional
        public void setCrlPrefetchConfiguration(CrlPrefetchConfiguration crlPrefetchConfiguration) {
            this.crlPrefetchConfiguration = crlPrefetchConfiguration;
        }

        // Prints the six scalar members directly and then the two nested records through their own
        // toString. The capacity of 440 is 40 × (8 + 3).
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(440);

            buf.append("(vdi.infrastructure.SecurityData) {\n");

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

            buf.append("   ").append("reauthSecureTunnelAfterInterruption = ").append(this.reauthSecureTunnelAfterInterruption);
            buf.append(",\n");

            buf.append("   ").append("disallowEnhancedSecurityMode = ").append(this.disallowEnhancedSecurityMode);
            buf.append(",\n");

            buf.append("   ").append("noManagedCerts = ").append(this.noManagedCerts);
            buf.append(",\n");

            buf.append("   ").append("messageSecurityMode = ").append(this.messageSecurityMode);
            buf.append(",\n");

            buf.append("   ").append("messageSecurityStatus = ").append(this.messageSecurityStatus);
            buf.append(",\n");

            buf.append("   ").append("enableIPSecForSecurityServerPairing = ").append(this.enableIPSecForSecurityServerPairing);
            buf.append(",\n");

            // A present certAuthData is concatenated, passed through StringUtil.indent with false
            // and appended, so its three arrays appear inside this block. An absent one prints as
            // null.
            buf.append("   ").append("certAuthData = ");
            if (this.certAuthData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.certAuthData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("crlPrefetchConfiguration = ");
            if (this.crlPrefetchConfiguration == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.crlPrefetchConfiguration, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Takes no identifier. The whole settings aggregate is delivered to _returnval instead of
     * being returned.
     */
    @versionClass(version1.class)
    @wsdlName("GlobalSettings_Get")
    void get(
            Future<GlobalSettingsInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default GlobalSettingsInfo get() {
        // A new future for each call, so separate synchronous calls each read their own result.
        BlockingFuture<GlobalSettingsInfo> f = new BlockingFuture<>();
        get(f);
        // Returns the value the future yields, unchanged. This method passes no timeout, so how
        // long the caller waits depends only on when the future completes.
        return f.get();
    }
}
