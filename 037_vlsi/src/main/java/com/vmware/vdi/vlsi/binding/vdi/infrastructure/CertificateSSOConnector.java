package com.vmware.vdi.vlsi.binding.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.ADDomainId;
import com.vmware.vdi.vlsi.binding.vdi.entity.CertificateSSOConnectorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.CertificateSSOEnrollmentServerId;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.version.version29;
import com.vmware.vdi.vlsi.binding.vdi.version.version4;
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
import com.vmware.vim.binding.vmodl.set;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Manages CertificateSSOConnector resources.
 */
@fullyQualifiedVmodlName("vdi.infrastructure.CertificateSSOConnector")
@managed
@versionClass(version4.class)
@wsdlName("CertificateSSOConnector")
public interface CertificateSSOConnector extends ManagedObject {

    /**
     * <p>Creates a CertificateSSOConnector.</p>
     * 
     * @param spec the data describing the CertificateSSOConnector
     * @param _returnval receives the id of the created CertificateSSOConnector
     */
    @versionClass(version4.class)
    @wsdlName("CertificateSSOConnector_Create")
    void create(@name("spec") @versionClass(version4.class) CertificateSSOConnectorSpec spec, Future<CertificateSSOConnectorId> _returnval);

    /**
     * <p>Get a CertificateSSOConnector with the given id.</p>
     * 
     * @param id the id of the CertificateSSOConnector to get
     * @param _returnval receives the CertificateSSOConnector
     */
    @versionClass(version4.class)
    @wsdlName("CertificateSSOConnector_Get")
    void get(@name("id") @versionClass(version4.class) CertificateSSOConnectorId id, Future<CertificateSSOConnectorInfo> _returnval);

    /**
     * <p>Updates the CertificateSSOConnector with the given id.</p>
     * 
     * @param id id of the CertificateSSOConnector to be updated
     * @param updates the changes made to it, javabeans properties as keys and new values as values
     */
    @versionClass(version4.class)
    @wsdlName("CertificateSSOConnector_Update")
    void update(@name("id") @versionClass(version4.class) CertificateSSOConnectorId id, @name("updates") @map @versionClass(version4.class) MapEntry[] updates, Future<Void> _returnval);

    /**
     * <p>Deletes a CertificateSSOConnector by its id.</p>
     * 
     * @param id id of the CertificateSSOConnector to delete
     */
    @versionClass(version4.class)
    @wsdlName("CertificateSSOConnector_Delete")
    void delete(@name("id") @versionClass(version4.class) CertificateSSOConnectorId id, Future<Void> _returnval);

    /**
     * <p>Returns CertificateSSOConnectors.</p>
     */
    @versionClass(version4.class)
    @wsdlName("CertificateSSOConnector_List")
    @list
    void list(@optional @list Future<CertificateSSOConnectorInfo[]> _returnval);

    /**
     * <p>The data describing a CertificateSSOConnector.</p>
     */
    @versionClass(version4.class)
    @wsdlName("CertificateSSOConnectorData")
    @data
    @propertyOrder({"displayName", "description", "enabled", "primaryEnrollmentServer", "secondaryEnrollmentServer", "domain", "templateName", "certificateServerNames"})
    public static class CertificateSSOConnectorData extends DynamicDataImpl {
        // Java serialization checks this value, so it has to change whenever the field layout
        // changes in a way that breaks older serialized forms.
        private static final long serialVersionUID = 1L;
        /** <p>Human-readable name for the CertificateSSOConnector.</p> */
        public String displayName;
        /** <p>A human-readable description.</p> */
        public String description;
        /** <p>Whether this CertificateSSOConnector is enabled.</p> */
        public boolean enabled;
        /** <p>The primary enrollment server.</p> */
        public CertificateSSOEnrollmentServerId primaryEnrollmentServer;
        /** <p>The secondary enrollment server.</p> */
        public CertificateSSOEnrollmentServerId secondaryEnrollmentServer;
        /** <p>The Active Directory domain id of this CertificateSSOConnector.</p> */
        public ADDomainId domain;
        /** <p>The certificate template name.</p> */
        public String templateName;
        /** <p>A list of certificate server names to be used.</p> */
        public String[] certificateServerNames;

        /**
         * Default constructor for CertificateSSOConnectorData.
         */
        public CertificateSSOConnectorData() {
        }

        // Arguments are stored as given, with no null checks and no copy of the array, so the
        // caller and this object share the same certificateServerNames array afterwards.
        public CertificateSSOConnectorData(
            final String displayName, final String description, final boolean enabled, final CertificateSSOEnrollmentServerId primaryEnrollmentServer, final CertificateSSOEnrollmentServerId secondaryEnrollmentServer, final ADDomainId domain, final String templateName, final String[] certificateServerNames
        ) {
            this.displayName = displayName;
            this.description = description;
            this.enabled = enabled;
            this.primaryEnrollmentServer = primaryEnrollmentServer;
            this.secondaryEnrollmentServer = secondaryEnrollmentServer;
            this.domain = domain;
            this.templateName = templateName;
            // Arguments are assigned in the same order as the propertyOrder annotation on the
            // class, so adding a field means changing this signature and that list together.
            this.certificateServerNames = certificateServerNames;
        }

        /**
         * <p>Gets value for displayName.</p>
         * @return <p>Human-readable name for the CertificateSSOConnector.</p>
         */
        @versionClass(version4.class)
        public String getDisplayName() {
            return displayName;
        }

        /**
         * <p>Sets value for displayName.</p>
         * @param displayName <p>Human-readable name for the CertificateSSOConnector.</p>
         */
        @versionClass(version4.class)
        public void setDisplayName(final String displayName) {
            this.displayName = displayName;
        }

        /**
         * <p>Gets value for description.</p>
         * @return <p>A human-readable description.</p>
         */
        @optional
        @versionClass(version4.class)
        public String getDescription() {
            return description;
        }

        /**
         * <p>Sets value for description.</p>
         * @param description <p>A human-readable description.</p>
         */
        @optional
        @versionClass(version4.class)
        public void setDescription(final String description) {
            // Description is @optional, so null is allowed. toString then prints the word null.
            this.description = description;
        }

        /**
         * <p>Gets value for enabled.</p>
         * @return <p>Whether this CertificateSSOConnector is enabled.</p>
         */
        @versionClass(version4.class)
        public boolean isEnabled() {
            return enabled;
        }

        /**
         * <p>Sets value for enabled.</p>
         * @param enabled <p>Whether this CertificateSSOConnector is enabled.</p>
         */
        @versionClass(version4.class)
        public void setEnabled(final boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * <p>Gets value for primaryEnrollmentServer.</p>
         * @return <p>The primary enrollment server.</p>
         */
        @versionClass(version4.class)
        public CertificateSSOEnrollmentServerId getPrimaryEnrollmentServer() {
            return primaryEnrollmentServer;
        }

        /**
         * <p>Sets value for primaryEnrollmentServer.</p>
         * @param primaryEnrollmentServer <p>The primary enrollment server.</p>
         */
        @versionClass(version4.class)
        public void setPrimaryEnrollmentServer(final CertificateSSOEnrollmentServerId primaryEnrollmentServer) {
            this.primaryEnrollmentServer = primaryEnrollmentServer;
        }

        /**
         * <p>Gets value for secondaryEnrollmentServer.</p>
         * @return <p>The secondary enrollment server.</p>
         */
        @optional
        @versionClass(version4.class)
        public CertificateSSOEnrollmentServerId getSecondaryEnrollmentServer() {
            return secondaryEnrollmentServer;
        }

        /**
         * <p>Sets value for secondaryEnrollmentServer.</p>
         * @param secondaryEnrollmentServer <p>The secondary enrollment server.</p>
         */
        @optional
        @versionClass(version4.class)
        public void setSecondaryEnrollmentServer(final CertificateSSOEnrollmentServerId secondaryEnrollmentServer) {
            // The secondary enrollment server is marked @optional and may be left null. The
            // primary server has no such marking, so it is expected to be filled in.
            this.secondaryEnrollmentServer = secondaryEnrollmentServer;
        }

        /**
         * <p>Gets value for domain.</p>
         * @return <p>The Active Directory domain id of this CertificateSSOConnector.</p>
         */
        @versionClass(version4.class)
        public ADDomainId getDomain() {
            return domain;
        }

        /**
         * <p>Sets value for domain.</p>
         * @param domain <p>The Active Directory domain id of this CertificateSSOConnector.</p>
         */
        @versionClass(version4.class)
        public void setDomain(final ADDomainId domain) {
            this.domain = domain;
        }

        /**
         * <p>Gets value for templateName.</p>
         * @return <p>The certificate template name.</p>
         */
        @versionClass(version4.class)
        public String getTemplateName() {
            return templateName;
        }

        /**
         * <p>Sets value for templateName.</p>
         * @param templateName <p>The certificate template name.</p>
         */
        @versionClass(version4.class)
        public void setTemplateName(final String templateName) {
            this.templateName = templateName;
        }

        /**
         * <p>Gets value for certificateServerNames.</p>
         * @return <p>A list of certificate server names to be used.</p>
         */
        @set
        @versionClass(version4.class)
        public String[] getCertificateServerNames() {
            // The array itself is returned, not a copy, so changes a caller makes to its elements
            // also change this object. The @set annotation marks the values as a set, so duplicate
            // names are not meant to have any meaning.
            return certificateServerNames;
        }

        /**
         * <p>Sets value for certificateServerNames.</p>
         * @param certificateServerNames <p>A list of certificate server names to be used.</p>
         */
        @set
        @versionClass(version4.class)
        public void setCertificateServerNames(final String[] certificateServerNames) {
            // The array is stored by reference, and null is accepted. toString prints null in that
            // case and does not fail.
            this.certificateServerNames = certificateServerNames;
        }

        /**
         * Returns string representation of this object.
         *
         * @return string representation of this object.
         */
        public String toString() {
            // The initial capacity of 400 is only a sizing hint. The builder grows on its own if
            // the text is longer, so the output is never cut off.
            final StringBuilder sb = new StringBuilder(400);

            sb.append("(vdi.infrastructure.CertificateSSOConnectorData) {\n");
            sb.append("   ").append("dynamicType = ");
            sb.append(getDynamicType());
            sb.append(",\n");
            sb.append("   ").append("dynamicProperty = ");
            // Dynamic properties come from DynamicDataImpl and are null when none are set.
            // Checking for null first avoids reading length from a null array.
            if (getDynamicProperty() == null) {
                sb.append("null");
            } else {
                sb.append("(vmodl.DynamicProperty) [\n");
                for (int idx = 0; idx < getDynamicProperty().length; idx++) {
                    // Each nested entry is indented by StringUtil.indent so that multi-line values
                    // stay aligned inside the bracketed list. Adding the empty string first turns
                    // a null element into the text null.
                    sb.append("      ").append(StringUtil.indent("" + getDynamicProperty()[idx], true));
                    // A comma goes after every element except the last. For three elements, commas
                    // follow indexes 0 and 1 only.
                    if (idx < getDynamicProperty().length - 1) {
                        sb.append(",");
                    }
                    sb.append("\n");
                }
                sb.append("   ").append("]");
            }
            sb.append(",\n");
            sb.append("   ").append("displayName = ");
            sb.append(getDisplayName());
            sb.append(",\n");
            sb.append("   ").append("description = ");
            sb.append(getDescription());
            sb.append(",\n");
            sb.append("   ").append("enabled = ");
            sb.append(isEnabled());
            sb.append(",\n");
            sb.append("   ").append("primaryEnrollmentServer = ");
            // Id-typed fields are checked for null before indenting, so a missing id prints as
            // null. A non-null id is indented with the same layout as the nested data blocks.
            if (getPrimaryEnrollmentServer() == null) {
                sb.append("null");
            } else {
                sb.append(StringUtil.indent("" + getPrimaryEnrollmentServer(), false));
            }
            sb.append(",\n");
            sb.append("   ").append("secondaryEnrollmentServer = ");
            if (getSecondaryEnrollmentServer() == null) {
                sb.append("null");
            } else {
                sb.append(StringUtil.indent("" + getSecondaryEnrollmentServer(), false));
            }
            sb.append(",\n");
            sb.append("   ").append("domain = ");
            if (getDomain() == null) {
                sb.append("null");
            } else {
                sb.append(StringUtil.indent("" + getDomain(), false));
            }
            sb.append(",\n");
            sb.append("   ").append("templateName = ");
            sb.append(getTemplateName());
            sb.append(",\n");
            sb.append("   ").append("certificateServerNames = ");
            if (getCertificateServerNames() == null) {
                sb.append("null");
            } else {
                sb.append("(STRING) [\n");
                for (int idx = 0; idx < getCertificateServerNames().length; idx++) {
                    // Server names are appended as they are, without indenting, because plain
                    // strings are expected to fit on a single line.
                    sb.append("      ").append(getCertificateServerNames()[idx]);
                    if (idx < getCertificateServerNames().length - 1) {
                        sb.append(",");
                    }
                    sb.append("\n");
                }
                sb.append("   ").append("]");
            }
            // The final field has no trailing comma. Every earlier field ends with a comma and
            // newline instead.
            sb.append("\n}");
            return sb.toString();
        }


    }

    /**
     * <p>The spec for the CertificateSSOConnector.</p>
     */
    @versionClass(version4.class)
    @wsdlName("CertificateSSOConnectorSpec")
    @data
    @propertyOrder("data")
    public static class CertificateSSOConnectorSpec extends DynamicDataImpl {
        /**
         * Java serialization checks this value, so change it only together with any field change
         * that breaks compatibility.
         */
        private static final long serialVersionUID = 1L;
        /** <p>The data describing the CertificateSSOConnector.</p> */
        public CertificateSSOConnectorData data;

        /**
         * Default constructor for CertificateSSOConnectorSpec.
         */
        public CertificateSSOConnectorSpec() {
        }

        public CertificateSSOConnectorSpec(
            final CertificateSSOConnectorData data
        ) {
            this.data = data;
        }

        /**
         * <p>Gets value for data.</p>
         * @return <p>The data describing the CertificateSSOConnector.</p>
         */
        @versionClass(version4.class)
        public CertificateSSOConnectorData getData() {
            return data;
        }

        /**
         * <p>Sets value for data.</p>
         * @param data <p>The data describing the CertificateSSOConnector.</p>
         */
        @versionClass(version4.class)
        public void setData(final CertificateSSOConnectorData data) {
            this.data = data;
        }

        /**
         * Returns string representation of this object.
         *
         * @return string representation of this object.
         */
        public String toString() {
            // The spec holds one nested data block, so it starts with a smaller buffer than
            // CertificateSSOConnectorData. The StringBuilder still grows as needed.
            final StringBuilder sb = new StringBuilder(120);

            sb.append("(vdi.infrastructure.CertificateSSOConnectorSpec) {\n");
            sb.append("   ").append("dynamicType = ");
            sb.append(getDynamicType());
            sb.append(",\n");
            sb.append("   ").append("dynamicProperty = ");
            if (getDynamicProperty() == null) {
                sb.append("null");
            } else {
                sb.append("(vmodl.DynamicProperty) [\n");
                for (int idx = 0; idx < getDynamicProperty().length; idx++) {
                    sb.append("      ").append(StringUtil.indent("" + getDynamicProperty()[idx], true));
                    if (idx < getDynamicProperty().length - 1) {
                        sb.append(",");
                    }
                    sb.append("\n");
                }
                sb.append("   ").append("]");
            }
            sb.append(",\n");
            sb.append("   ").append("data = ");
            if (getData() == null) {
                sb.append("null");
            } else {
                // The nested data's own toString output is indented one level, so its lines line
                // up under the data field.
                sb.append(StringUtil.indent("" + getData(), false));
            }
            sb.append("\n}");
            return sb.toString();
        }


    }

    /**
     * <p>The fetched CertificateSSOConnector.</p>
     */
    @versionClass(version4.class)
    @wsdlName("CertificateSSOConnectorInfo")
    @data
    @propertyOrder({"id", "data", "refId"})
    public static class CertificateSSOConnectorInfo extends DynamicDataImpl {
        // Java serialization checks this value, so keep it in step with changes to the fields.
        private static final long serialVersionUID = 1L;
        /** <p>The id of the CertificateSSOConnector.</p> */
        public CertificateSSOConnectorId id;
        /** <p>The data describing the CertificateSSOConnector.</p> */
        public CertificateSSOConnectorData data;
        /** <p>The reference id.</p> */
        public String refId;

        /**
         * Default constructor for CertificateSSOConnectorInfo.
         */
        public CertificateSSOConnectorInfo() {
        }

        public CertificateSSOConnectorInfo(
            final CertificateSSOConnectorId id, final CertificateSSOConnectorData data, final String refId
        ) {
            this.id = id;
            this.data = data;
            this.refId = refId;
        }

        /**
         * <p>Gets value for id.</p>
         * @return <p>The id of the CertificateSSOConnector.</p>
         */
        @versionClass(version4.class)
        public CertificateSSOConnectorId getId() {
            return id;
        }

        /**
         * <p>Sets value for id.</p>
         * @param id <p>The id of the CertificateSSOConnector.</p>
         */
        @versionClass(version4.class)
        public void setId(final CertificateSSOConnectorId id) {
            this.id = id;
        }

        /**
         * <p>Gets value for data.</p>
         * @return <p>The data describing the CertificateSSOConnector.</p>
         */
        @versionClass(version4.class)
        public CertificateSSOConnectorData getData() {
            return data;
        }

        /**
         * <p>Sets value for data.</p>
         * @param data <p>The data describing the CertificateSSOConnector.</p>
         */
        @versionClass(version4.class)
        public void setData(final CertificateSSOConnectorData data) {
            this.data = data;
        }

        /**
         * <p>Gets value for refId.</p>
         * @return <p>The reference id.</p>
         */
        @optional
        @versionClass(version29.class)
        public String getRefId() {
            // refId belongs to version29 and is @optional, so it is null when the object comes
            // from an older version. toString prints null in that case.
            return refId;
        }

        /**
         * <p>Sets value for refId.</p>
         * @param refId <p>The reference id.</p>
         */
        @optional
        @versionClass(version29.class)
        public void setRefId(final String refId) {
            this.refId = refId;
        }

        /**
         * Returns string representation of this object.
         *
         * @return string representation of this object.
         */
        public String toString() {
            // A capacity of 200 is only a starting size. The nested data block usually makes the
            // output longer, and the builder grows to fit.
            final StringBuilder sb = new StringBuilder(200);

            sb.append("(vdi.infrastructure.CertificateSSOConnectorInfo) {\n");
            sb.append("   ").append("dynamicType = ");
            sb.append(getDynamicType());
            sb.append(",\n");
            sb.append("   ").append("dynamicProperty = ");
            if (getDynamicProperty() == null) {
                sb.append("null");
            } else {
                sb.append("(vmodl.DynamicProperty) [\n");
                for (int idx = 0; idx < getDynamicProperty().length; idx++) {
                    sb.append("      ").append(StringUtil.indent("" + getDynamicProperty()[idx], true));
                    if (idx < getDynamicProperty().length - 1) {
                        sb.append(",");
                    }
                    sb.append("\n");
                }
                sb.append("   ").append("]");
            }
            sb.append(",\n");
            sb.append("   ").append("id = ");
            if (getId() == null) {
                sb.append("null");
            } else {
                // A null id is printed as null, so toString works even before an id has been
                // assigned.
                sb.append(StringUtil.indent("" + getId(), false));
            }
            sb.append(",\n");
            sb.append("   ").append("data = ");
            if (getData() == null) {
                sb.append("null");
            } else {
                sb.append(StringUtil.indent("" + getData(), false));
            }
            sb.append(",\n");
            sb.append("   ").append("refId = ");
            // refId is a plain string, so it is appended without the null check that the id and
            // data fields get.
            sb.append(getRefId());
            sb.append("\n}");
            return sb.toString();
        }


    }

}
