/*
 * Defines a vmodl-annotated health report as a tree of mutable data classes.
 * CertificateSSOConnectorHealthInfo wraps an id, display name, enabled flag, refId and one
 * ConnectorHealthData. That object holds an overall state string, primary and secondary
 * EnrollmentServerHealthData, one DomainHealthData, one TemplateHealthData and an array of
 * CertificateServerHealthData, whose leaves carry names, states and arrays of reason strings.
 * Accessors and constructors store and return references as given, with no checks and no shared
 * state. Each toString prints an indented block and embeds nested objects through their own
 * toString, so printing the top record prints the whole tree.
 */
package com.vmware.vdi.vlsi.binding.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.ADDomainId;
import com.vmware.vdi.vlsi.binding.vdi.entity.CertificateSSOConnectorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.CertificateSSOEnrollmentServerId;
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
 * The interface body declares no operations of its own. Its managed status and wire name come only
 * from these annotations and its ManagedObject parent, and it holds the nested data classes below.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.health.CertificateSSOConnectorHealth")
@managed
@wsdlName("CertificateSSOConnectorHealth")
public interface CertificateSSOConnectorHealth extends ManagedObject {

    /**
     * Top of the health tree: one record per connector, pairing identity fields with the nested
     * ConnectorHealthData. The propertyOrder list fixes the order of the five properties for the
     * vmodl binding. That order also matches the constructor parameters and the order toString
     * prints them, so a new property belongs in all three places.
     */
    @versionClass(version1.class)
    @wsdlName("CertificateSSOConnectorHealthInfo")
    @data
    @propertyOrder({
        "id",
        "displayName",
        "enabled",
        "data",
        "refId"
    })
    public static class CertificateSSOConnectorHealthInfo extends DynamicDataImpl {

        // Kept at 1. Java serialization treats streams carrying the same value as compatible with
        // this class.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Public fields and the accessors below reach the same storage, so values can be set
        // either way, and nothing here validates or copies them.
        public CertificateSSOConnectorId id;
        public String displayName;
        // The only primitive property in this class. It starts false with the no-arg constructor,
        // cannot be null, and its accessors are the only ones here without the optional marker.
        public boolean enabled;
        public ConnectorHealthData data;
        public String refId;

        // Leaves every reference field null and enabled false, so properties are filled afterwards
        // through setters or fields.
        public CertificateSSOConnectorHealthInfo() {
        }

        // Assigns all five properties in propertyOrder sequence. A null id or data is accepted as
        // is and later printed as null by toString.
        public CertificateSSOConnectorHealthInfo(CertificateSSOConnectorId id, String displayName, boolean enabled, ConnectorHealthData data, String refId) {
            super();
            this.id = id;
            this.displayName = displayName;
            this.enabled = enabled;
            this.data = data;
            this.refId = refId;
        }

        // Returns the stored id object itself; the optional marker allows the property to be
        // absent.
        @versionClass(version1.class)
        @optional
        public CertificateSSOConnectorId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(CertificateSSOConnectorId id) {
            this.id = id;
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
        public boolean isEnabled() {
            return enabled;
        }

        @versionClass(version1.class)
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @versionClass(version1.class)
        @optional
        public ConnectorHealthData getData() {
            return data;
        }

        @versionClass(version1.class)
        @optional
        public void setData(ConnectorHealthData data) {
            this.data = data;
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

        // Renders a multi-line block: a header naming the vmodl type, then one labelled line per
        // property. The inherited dynamicType and dynamicProperty come first, then the declared
        // properties in propertyOrder order. Every entry but the last ends with a comma.
        @Override
        public String toString() {
            // 320 is only the starting capacity. The builder grows as needed, so a large tree
            // costs extra copying but is never truncated.
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.health.CertificateSSOConnectorHealthInfo) {\n");

            // dynamicType and dynamicProperty come from DynamicDataImpl. StringBuilder appends a
            // null reference as the text null.
            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null array prints as null. A non-null array, even an empty one, prints a bracketed
            // list, so an empty array shows the header line followed directly by the closing
            // bracket.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // Each element is turned into text by string concatenation, so a null element
                // becomes the text null instead of throwing.
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    // A comma follows every element except the last. For a length of 3, indices 0
                    // and 1 get a comma and index 2 does not.
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            // The null check keeps null out of StringUtil.indent. A non-null single value is
            // passed with the false flag, while list elements are passed with true.
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            // Strings are appended raw, without quotes, so a null displayName and the literal text
            // null print the same way.
            buf.append("   ").append("displayName = ").append(this.displayName);
            buf.append(",\n");

            buf.append("   ").append("enabled = ").append(this.enabled);
            buf.append(",\n");

            buf.append("   ").append("data = ");
            if (this.data == null)
                buf.append("null");
            else {
                // data is printed by ConnectorHealthData.toString, which in turn prints every
                // nested health object, so this one entry can expand into most of the output.
                buf.append(StringUtil.indent("" + this.data, false));
            }
            buf.append(",\n");

            // refId is the last property, so its line ends with a bare newline instead of a comma
            // before the closing brace.
            buf.append("   ").append("refId = ").append(this.refId);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Health of one certificate server entry in ConnectorHealthData's array: a name, a state
     * string, and separate reason lists for the primary and secondary enrollment servers. Its
     * fields, accessors and toString layout are the same as TemplateHealthData's; only the type
     * name in the printed header differs.
     */
    @versionClass(version1.class)
    @wsdlName("CertificateServerHealthData")
    @data
    @propertyOrder({
        "name",
        "state",
        "primaryEnrollmentServerStateReasons",
        "secondaryEnrollmentServerStateReasons"
    })
    public static class CertificateServerHealthData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String name;
        public String state;
        // Either reason array may be null or empty. The class keeps no link between the two arrays
        // or with state, so their lengths are independent.
        public String[] primaryEnrollmentServerStateReasons;
        public String[] secondaryEnrollmentServerStateReasons;

        public CertificateServerHealthData() {
        }

        // Stores the two arrays by reference, so later changes to the caller's arrays show through
        // the getters and in toString.
        public CertificateServerHealthData(String name, String state, String[] primaryEnrollmentServerStateReasons, String[] secondaryEnrollmentServerStateReasons) {
            super();
            this.name = name;
            this.state = state;
            this.primaryEnrollmentServerStateReasons = primaryEnrollmentServerStateReasons;
            this.secondaryEnrollmentServerStateReasons = secondaryEnrollmentServerStateReasons;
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
        public String getState() {
            return state;
        }

        @versionClass(version1.class)
        @optional
        public void setState(String state) {
            this.state = state;
        }

        // The list marker tells the vmodl binding that this property is an array. The getter
        // returns the stored array itself, so writing into it alters this object.
        @versionClass(version1.class)
        @list
        @optional
        public String[] getPrimaryEnrollmentServerStateReasons() {
            return primaryEnrollmentServerStateReasons;
        }

        // Replaces the whole array reference. Passing null clears the property, which toString
        // then prints as null.
        @versionClass(version1.class)
        @list
        @optional
        public void setPrimaryEnrollmentServerStateReasons(String[] primaryEnrollmentServerStateReasons) {
            this.primaryEnrollmentServerStateReasons = primaryEnrollmentServerStateReasons;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getSecondaryEnrollmentServerStateReasons() {
            return secondaryEnrollmentServerStateReasons;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setSecondaryEnrollmentServerStateReasons(String[] secondaryEnrollmentServerStateReasons) {
            this.secondaryEnrollmentServerStateReasons = secondaryEnrollmentServerStateReasons;
        }

        // Same layout as the Info printer, with each string array shown as a '(string) [' block
        // listing every reason on its own indented line. Example: reasons {a, b} print a followed
        // by a comma, then b, between the brackets.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.health.CertificateServerHealthData) {\n");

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

            buf.append("   ").append("state = ").append(this.state);
            buf.append(",\n");

            // Both reason lists use the same null and empty handling as dynamicProperty: null
            // prints null, and an empty array prints brackets with nothing between them.
            buf.append("   ").append("primaryEnrollmentServerStateReasons = ");
            if (this.primaryEnrollmentServerStateReasons == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.primaryEnrollmentServerStateReasons.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.primaryEnrollmentServerStateReasons[i], true));
                    if (i < this.primaryEnrollmentServerStateReasons.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("secondaryEnrollmentServerStateReasons = ");
            if (this.secondaryEnrollmentServerStateReasons == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.secondaryEnrollmentServerStateReasons.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.secondaryEnrollmentServerStateReasons[i], true));
                    if (i < this.secondaryEnrollmentServerStateReasons.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            // secondaryEnrollmentServerStateReasons is the last property here, so no comma follows
            // it.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Aggregate health for one connector and the hub of the tree: the Info record points to it,
     * and it points to every other data type here. overallState is a free string. Nothing in this
     * class derives it from the nested states or checks it against them.
     */
    @versionClass(version1.class)
    @wsdlName("ConnectorHealthData")
    @data
    @propertyOrder({
        "overallState",
        "primaryEnrollmentServerHealth",
        "secondaryEnrollmentServerHealth",
        "domainHealth",
        "templateHealth",
        "certificateServerHealths"
    })
    public static class ConnectorHealthData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String overallState;
        // Primary and secondary share one type, and only the field they sit in tells them apart.
        // Either may be null.
        public EnrollmentServerHealthData primaryEnrollmentServerHealth;
        public EnrollmentServerHealthData secondaryEnrollmentServerHealth;
        public DomainHealthData domainHealth;
        public TemplateHealthData templateHealth;
        // Array of per-server entries. Null and empty are distinct values here and print
        // differently.
        public CertificateServerHealthData[] certificateServerHealths;

        public ConnectorHealthData() {
        }

        // Takes arguments in propertyOrder sequence. The two enrollment-server arguments have the
        // same type, so swapping them still compiles and only the labels in the data change.
        public ConnectorHealthData(String overallState, EnrollmentServerHealthData primaryEnrollmentServerHealth, EnrollmentServerHealthData secondaryEnrollmentServerHealth, DomainHealthData domainHealth, TemplateHealthData templateHealth, CertificateServerHealthData[] certificateServerHealths) {
            super();
            this.overallState = overallState;
            this.primaryEnrollmentServerHealth = primaryEnrollmentServerHealth;
            this.secondaryEnrollmentServerHealth = secondaryEnrollmentServerHealth;
            this.domainHealth = domainHealth;
            this.templateHealth = templateHealth;
            this.certificateServerHealths = certificateServerHealths;
        }

        @versionClass(version1.class)
        @optional
        public String getOverallState() {
            return overallState;
        }

        @versionClass(version1.class)
        @optional
        public void setOverallState(String overallState) {
            this.overallState = overallState;
        }

        @versionClass(version1.class)
        @optional
        public EnrollmentServerHealthData getPrimaryEnrollmentServerHealth() {
            return primaryEnrollmentServerHealth;
        }

        @versionClass(version1.class)
        @optional
        public void setPrimaryEnrollmentServerHealth(EnrollmentServerHealthData primaryEnrollmentServerHealth) {
            this.primaryEnrollmentServerHealth = primaryEnrollmentServerHealth;
        }

        @versionClass(version1.class)
        @optional
        public EnrollmentServerHealthData getSecondaryEnrollmentServerHealth() {
            return secondaryEnrollmentServerHealth;
        }

        @versionClass(version1.class)
        @optional
        public void setSecondaryEnrollmentServerHealth(EnrollmentServerHealthData secondaryEnrollmentServerHealth) {
            this.secondaryEnrollmentServerHealth = secondaryEnrollmentServerHealth;
        }

        @versionClass(version1.class)
        @optional
        public DomainHealthData getDomainHealth() {
            return domainHealth;
        }

        @versionClass(version1.class)
        @optional
        public void setDomainHealth(DomainHealthData domainHealth) {
            this.domainHealth = domainHealth;
        }

        @versionClass(version1.class)
        @optional
        public TemplateHealthData getTemplateHealth() {
            return templateHealth;
        }

        @versionClass(version1.class)
        @optional
        public void setTemplateHealth(TemplateHealthData templateHealth) {
            this.templateHealth = templateHealth;
        }

        // Returns the live array. Its elements are mutable data objects, so changing one changes
        // this report.
        @versionClass(version1.class)
        @list
        @optional
        public CertificateServerHealthData[] getCertificateServerHealths() {
            return certificateServerHealths;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setCertificateServerHealths(CertificateServerHealthData[] certificateServerHealths) {
            this.certificateServerHealths = certificateServerHealths;
        }

        // Single nested objects go through StringUtil.indent with the false flag after their
        // label. Elements of certificateServerHealths use the true flag inside a bracketed list
        // headed by the element type name.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(360);

            buf.append("(vdi.health.ConnectorHealthData) {\n");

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

            buf.append("   ").append("overallState = ").append(this.overallState);
            buf.append(",\n");

            // Each nested object is printed by its own toString, so the four single sub-objects
            // appear as complete blocks under their labels; a null slot prints just null.
            buf.append("   ").append("primaryEnrollmentServerHealth = ");
            if (this.primaryEnrollmentServerHealth == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.primaryEnrollmentServerHealth, false));
            }
            buf.append(",\n");

            buf.append("   ").append("secondaryEnrollmentServerHealth = ");
            if (this.secondaryEnrollmentServerHealth == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.secondaryEnrollmentServerHealth, false));
            }
            buf.append(",\n");

            buf.append("   ").append("domainHealth = ");
            if (this.domainHealth == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.domainHealth, false));
            }
            buf.append(",\n");

            buf.append("   ").append("templateHealth = ");
            if (this.templateHealth == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.templateHealth, false));
            }
            buf.append(",\n");

            buf.append("   ").append("certificateServerHealths = ");
            if (this.certificateServerHealths == null)
                buf.append("null");
            else {
                // The header names the element type, in the same way the string lists use
                // '(string)'. An entry that is itself null prints as null in its slot through
                // concatenation.
                buf.append("(CertificateServerHealthData) [\n");
                for (int i = 0; i < this.certificateServerHealths.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.certificateServerHealths[i], true));
                    if (i < this.certificateServerHealths.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            // Last property, so it closes with a newline and no comma.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Health of the domain part of a connector check: an ADDomainId, a DNS name, a state string,
     * primary and secondary reason lists, and a refId. Domain, dnsName and refId sit around the
     * same state-and-reasons fields used by the template and certificate-server classes.
     */
    @versionClass(version1.class)
    @wsdlName("DomainHealthData")
    @data
    @propertyOrder({
        "domain",
        "dnsName",
        "state",
        "primaryEnrollmentServerStateReasons",
        "secondaryEnrollmentServerStateReasons",
        "refId"
    })
    public static class DomainHealthData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Identifier object for the domain. It is printed through its own toString and
        // StringUtil.indent, not appended raw like dnsName.
        public ADDomainId domain;
        public String dnsName;
        public String state;
        public String[] primaryEnrollmentServerStateReasons;
        public String[] secondaryEnrollmentServerStateReasons;
        // A plain string property in both this class and the Info class. Nothing here checks or
        // links the two values.
        public String refId;

        public DomainHealthData() {
        }

        // Argument order matches propertyOrder, and all six values are stored without checks.
        public DomainHealthData(ADDomainId domain, String dnsName, String state, String[] primaryEnrollmentServerStateReasons, String[] secondaryEnrollmentServerStateReasons, String refId) {
            super();
            this.domain = domain;
            this.dnsName = dnsName;
            this.state = state;
            this.primaryEnrollmentServerStateReasons = primaryEnrollmentServerStateReasons;
            this.secondaryEnrollmentServerStateReasons = secondaryEnrollmentServerStateReasons;
            this.refId = refId;
        }

        @versionClass(version1.class)
        @optional
        public ADDomainId getDomain() {
            return domain;
        }

        @versionClass(version1.class)
        @optional
        public void setDomain(ADDomainId domain) {
            this.domain = domain;
        }

        @versionClass(version1.class)
        @optional
        public String getDnsName() {
            return dnsName;
        }

        @versionClass(version1.class)
        @optional
        public void setDnsName(String dnsName) {
            this.dnsName = dnsName;
        }

        @versionClass(version1.class)
        @optional
        public String getState() {
            return state;
        }

        @versionClass(version1.class)
        @optional
        public void setState(String state) {
            this.state = state;
        }

        // Same reason-list shape as the sibling classes: the array is returned and stored by
        // reference.
        @versionClass(version1.class)
        @list
        @optional
        public String[] getPrimaryEnrollmentServerStateReasons() {
            return primaryEnrollmentServerStateReasons;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setPrimaryEnrollmentServerStateReasons(String[] primaryEnrollmentServerStateReasons) {
            this.primaryEnrollmentServerStateReasons = primaryEnrollmentServerStateReasons;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getSecondaryEnrollmentServerStateReasons() {
            return secondaryEnrollmentServerStateReasons;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setSecondaryEnrollmentServerStateReasons(String[] secondaryEnrollmentServerStateReasons) {
            this.secondaryEnrollmentServerStateReasons = secondaryEnrollmentServerStateReasons;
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

        // Prints domain as an indented nested block, then the string properties raw and the two
        // reason arrays as bracketed lists, ending with refId.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(360);

            buf.append("(vdi.health.DomainHealthData) {\n");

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

            // dnsName and state are appended raw, but the domain id gets a null check and passes
            // through StringUtil.indent.
            buf.append("   ").append("domain = ");
            if (this.domain == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.domain, false));
            }
            buf.append(",\n");

            buf.append("   ").append("dnsName = ").append(this.dnsName);
            buf.append(",\n");

            buf.append("   ").append("state = ").append(this.state);
            buf.append(",\n");

            buf.append("   ").append("primaryEnrollmentServerStateReasons = ");
            if (this.primaryEnrollmentServerStateReasons == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.primaryEnrollmentServerStateReasons.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.primaryEnrollmentServerStateReasons[i], true));
                    if (i < this.primaryEnrollmentServerStateReasons.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("secondaryEnrollmentServerStateReasons = ");
            if (this.secondaryEnrollmentServerStateReasons == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.secondaryEnrollmentServerStateReasons.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.secondaryEnrollmentServerStateReasons[i], true));
                    if (i < this.secondaryEnrollmentServerStateReasons.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // refId ends the block, so it takes a bare newline.
            buf.append("   ").append("refId = ").append(this.refId);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Health of one enrollment server, used twice in ConnectorHealthData for the primary and
     * secondary slots. Unlike the domain, template and certificate-server entries, it carries a
     * single stateReasons array rather than a primary and secondary pair.
     */
    @versionClass(version1.class)
    @wsdlName("EnrollmentServerHealthData")
    @data
    @propertyOrder({
        "enrollmentServer",
        "dnsName",
        "state",
        "stateReasons"
    })
    public static class EnrollmentServerHealthData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Server identifier object. It is printed as a nested block, not as raw text.
        public CertificateSSOEnrollmentServerId enrollmentServer;
        public String dnsName;
        public String state;
        // Single reason list. It may be null or empty and has no tie to state in this class.
        public String[] stateReasons;

        public EnrollmentServerHealthData() {
        }

        // Stores all four arguments as given; stateReasons is kept by reference.
        public EnrollmentServerHealthData(CertificateSSOEnrollmentServerId enrollmentServer, String dnsName, String state, String[] stateReasons) {
            super();
            this.enrollmentServer = enrollmentServer;
            this.dnsName = dnsName;
            this.state = state;
            this.stateReasons = stateReasons;
        }

        @versionClass(version1.class)
        @optional
        public CertificateSSOEnrollmentServerId getEnrollmentServer() {
            return enrollmentServer;
        }

        @versionClass(version1.class)
        @optional
        public void setEnrollmentServer(CertificateSSOEnrollmentServerId enrollmentServer) {
            this.enrollmentServer = enrollmentServer;
        }

        @versionClass(version1.class)
        @optional
        public String getDnsName() {
            return dnsName;
        }

        @versionClass(version1.class)
        @optional
        public void setDnsName(String dnsName) {
            this.dnsName = dnsName;
        }

        @versionClass(version1.class)
        @optional
        public String getState() {
            return state;
        }

        @versionClass(version1.class)
        @optional
        public void setState(String state) {
            this.state = state;
        }

        // Getter and setter pass the array reference through unchanged, so a caller holding the
        // array sees later edits made by others.
        @versionClass(version1.class)
        @list
        @optional
        public String[] getStateReasons() {
            return stateReasons;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setStateReasons(String[] stateReasons) {
            this.stateReasons = stateReasons;
        }

        // Prints the header, the inherited dynamic fields, then enrollmentServer as an indented
        // block, dnsName and state raw, and stateReasons as a bracketed list.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.health.EnrollmentServerHealthData) {\n");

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

            buf.append("   ").append("enrollmentServer = ");
            if (this.enrollmentServer == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.enrollmentServer, false));
            }
            buf.append(",\n");

            buf.append("   ").append("dnsName = ").append(this.dnsName);
            buf.append(",\n");

            buf.append("   ").append("state = ").append(this.state);
            buf.append(",\n");

            // Null prints null and an empty array prints an empty bracket pair. Each element ends
            // with a comma except the last, so a single reason prints with no comma at all.
            buf.append("   ").append("stateReasons = ");
            if (this.stateReasons == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.stateReasons.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.stateReasons[i], true));
                    if (i < this.stateReasons.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            // stateReasons is the last property, so only a newline follows.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Health of the template entry in ConnectorHealthData: a name, a state string, and the primary
     * and secondary reason lists. Fields, accessors and printing match
     * CertificateServerHealthData, differing only in the type name written into the toString
     * header.
     */
    @versionClass(version1.class)
    @wsdlName("TemplateHealthData")
    @data
    @propertyOrder({
        "name",
        "state",
        "primaryEnrollmentServerStateReasons",
        "secondaryEnrollmentServerStateReasons"
    })
    public static class TemplateHealthData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // All four properties are optional and start null with the no-arg constructor.
        public String name;
        public String state;
        public String[] primaryEnrollmentServerStateReasons;
        public String[] secondaryEnrollmentServerStateReasons;

        public TemplateHealthData() {
        }

        // Stores the arguments in propertyOrder sequence without copying the arrays.
        public TemplateHealthData(String name, String state, String[] primaryEnrollmentServerStateReasons, String[] secondaryEnrollmentServerStateReasons) {
            super();
            this.name = name;
            this.state = state;
            this.primaryEnrollmentServerStateReasons = primaryEnrollmentServerStateReasons;
            this.secondaryEnrollmentServerStateReasons = secondaryEnrollmentServerStateReasons;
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
        public String getState() {
            return state;
        }

        @versionClass(version1.class)
        @optional
        public void setState(String state) {
            this.state = state;
        }

        // Array accessors share the reference with the caller in both directions.
        @versionClass(version1.class)
        @list
        @optional
        public String[] getPrimaryEnrollmentServerStateReasons() {
            return primaryEnrollmentServerStateReasons;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setPrimaryEnrollmentServerStateReasons(String[] primaryEnrollmentServerStateReasons) {
            this.primaryEnrollmentServerStateReasons = primaryEnrollmentServerStateReasons;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getSecondaryEnrollmentServerStateReasons() {
            return secondaryEnrollmentServerStateReasons;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setSecondaryEnrollmentServerStateReasons(String[] secondaryEnrollmentServerStateReasons) {
            this.secondaryEnrollmentServerStateReasons = secondaryEnrollmentServerStateReasons;
        }

        // Same printing rules as CertificateServerHealthData. Because the field names are
        // identical, output from the two classes can be told apart only by the first line.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.health.TemplateHealthData) {\n");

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

            buf.append("   ").append("state = ").append(this.state);
            buf.append(",\n");

            // Example: primary reasons {x} with secondary null print a one-entry list holding x
            // and no comma, then secondaryEnrollmentServerStateReasons = null.
            buf.append("   ").append("primaryEnrollmentServerStateReasons = ");
            if (this.primaryEnrollmentServerStateReasons == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.primaryEnrollmentServerStateReasons.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.primaryEnrollmentServerStateReasons[i], true));
                    if (i < this.primaryEnrollmentServerStateReasons.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("secondaryEnrollmentServerStateReasons = ");
            if (this.secondaryEnrollmentServerStateReasons == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.secondaryEnrollmentServerStateReasons.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.secondaryEnrollmentServerStateReasons[i], true));
                    if (i < this.secondaryEnrollmentServerStateReasons.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            // The closing property ends with a newline before the brace, matching every other
            // class here.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }
}
