/*
 * Declares a managed-object interface with two remote operations, get and update, each keyed by an
 * enrollment-server id. Each operation comes in a callback form that completes a Future, plus a
 * default form that builds a BlockingFuture, passes it to the callback form and waits on it. The
 * results are plain data holders nested as a tree. An Info carries the id, a refId string and a
 * Data. A Data lists connector ids and DomainData entries, and each DomainData lists
 * CertificateServerData and TemplateData entries. TemplateData adds its own template settings to
 * every field of the other four holders except Info's data.
 */
package com.vmware.vdi.vlsi.binding.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.ADDomainId;
import com.vmware.vdi.vlsi.binding.vdi.entity.CertificateSSOConnectorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.CertificateSSOEnrollmentServerId;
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
@fullyQualifiedVmodlName("vdi.infrastructure.CertificateSSOEnrollmentServer")
@managed
@wsdlName("CertificateSSOEnrollmentServer")
public interface CertificateSSOEnrollmentServer extends ManagedObject {

    /**
     * Describes one enrollment server: an array of connector ids, an array of per-domain details,
     * and four strings. Nothing ties the two arrays together; either may be null or empty on its
     * own.
     */
    @versionClass(version1.class)
    @wsdlName("CertificateSSOEnrollmentServerData")
    @data
    @propertyOrder({
        "connectors",
        "domains",
        "name",
        "networkAddress",
        "status",
        "version"
    })
    public static class CertificateSSOEnrollmentServerData extends DynamicDataImpl {

        // Java serialization checks this constant against the one recorded in a stream. The
        // suppression silences the field-hiding warning for it.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Arrays are kept by reference: the constructor and setters store the caller's array
        // itself, so later writes to that array show through this object and its toString.
        public CertificateSSOConnectorId[] connectors;
        public DomainData[] domains;
        public String name;
        public String networkAddress;
        public String status;
        public String version;

        // Leaves every field null, to be filled afterward through the setters or the public
        // fields.
        public CertificateSSOEnrollmentServerData() {
        }

        // Arguments are assigned by position in @propertyOrder order. The four trailing strings
        // are easy to swap without any compiler error.
        public CertificateSSOEnrollmentServerData(CertificateSSOConnectorId[] connectors, DomainData[] domains, String name, String networkAddress, String status, String version) {
            super();
            this.connectors = connectors;
            this.domains = domains;
            this.name = name;
            this.networkAddress = networkAddress;
            this.status = status;
            this.version = version;
        }

        // @list marks array-valued accessors. A null array renders as null in toString, while an
        // empty array renders as its type label and a bracket pair with nothing between.
        @versionClass(version1.class)
        @list
        @optional
        public CertificateSSOConnectorId[] getConnectors() {
            return connectors;
        }

        // Stores the given array reference as is; passing null clears the field.
        @versionClass(version1.class)
        @list
        @optional
        public void setConnectors(CertificateSSOConnectorId[] connectors) {
            this.connectors = connectors;
        }

        @versionClass(version1.class)
        @list
        @optional
        public DomainData[] getDomains() {
            return domains;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setDomains(DomainData[] domains) {
            this.domains = domains;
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
        public String getNetworkAddress() {
            return networkAddress;
        }

        @versionClass(version1.class)
        @optional
        public void setNetworkAddress(String networkAddress) {
            this.networkAddress = networkAddress;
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
        public String getVersion() {
            return version;
        }

        @versionClass(version1.class)
        @optional
        public void setVersion(String version) {
            this.version = version;
        }

        @Override
        public String toString() {
            // 360 is a starting capacity only. Long nested domain output makes the builder grow
            // past it.
            StringBuilder buf = new StringBuilder(360);

            buf.append("(vdi.infrastructure.CertificateSSOEnrollmentServerData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // Same dynamicProperty rendering as the other holders: null prints as null, otherwise
            // the elements are comma-separated except after the last one.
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

            // The label (CertificateSSOConnectorId) is fixed text, not the runtime class of the
            // elements. Each element is stringified with "" + element, so null entries print as
            // null.
            buf.append("   ").append("connectors = ");
            if (this.connectors == null)
                buf.append("null");
            else {
                buf.append("(CertificateSSOConnectorId) [\n");
                for (int i = 0; i < this.connectors.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.connectors[i], true));
                    if (i < this.connectors.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // Each DomainData prints its own full toString here, so this section also contains
            // every domain's certificate servers and templates.
            buf.append("   ").append("domains = ");
            if (this.domains == null)
                buf.append("null");
            else {
                buf.append("(DomainData) [\n");
                for (int i = 0; i < this.domains.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.domains[i], true));
                    if (i < this.domains.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // String fields are appended directly, and a null value prints as null.
            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("networkAddress = ").append(this.networkAddress);
            buf.append(",\n");

            buf.append("   ").append("status = ").append(this.status);
            buf.append(",\n");

            // version is last, so it ends with a newline instead of a comma.
            buf.append("   ").append("version = ").append(this.version);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Wraps one server's Data together with its id and a refId string. This is the type the get
     * operation delivers through its future.
     */
    @versionClass(version1.class)
    @wsdlName("CertificateSSOEnrollmentServerInfo")
    @data
    @propertyOrder({
        "data",
        "id",
        "refId"
    })
    public static class CertificateSSOEnrollmentServerInfo extends DynamicDataImpl {

        // Serialization version constant, checked by Java serialization when a stream is read
        // back.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // All three fields are optional and may be null independently. For example, an Info can
        // carry an id with no Data.
        public CertificateSSOEnrollmentServerData data;
        public CertificateSSOEnrollmentServerId id;
        public String refId;

        // Leaves data, id and refId all null.
        public CertificateSSOEnrollmentServerInfo() {
        }

        // Stores the given data object itself, not a copy, so later changes to it show through
        // this Info.
        public CertificateSSOEnrollmentServerInfo(CertificateSSOEnrollmentServerData data, CertificateSSOEnrollmentServerId id, String refId) {
            super();
            this.data = data;
            this.id = id;
            this.refId = refId;
        }

        @versionClass(version1.class)
        @optional
        public CertificateSSOEnrollmentServerData getData() {
            return data;
        }

        @versionClass(version1.class)
        @optional
        public void setData(CertificateSSOEnrollmentServerData data) {
            this.data = data;
        }

        @versionClass(version1.class)
        @optional
        public CertificateSSOEnrollmentServerId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(CertificateSSOEnrollmentServerId id) {
            this.id = id;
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
            // 240 is a starting capacity; the nested Data text usually makes the builder grow.
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.infrastructure.CertificateSSOEnrollmentServerInfo) {\n");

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

            // Single nested objects are written right after their label, with their text passed
            // through StringUtil.indent with false, whereas array elements use true. A null object
            // prints as null.
            buf.append("   ").append("data = ");
            if (this.data == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.data, false));
            }
            buf.append(",\n");

            // Same inline rendering as data, applied to the id object.
            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            // refId is the last field and ends with a bare newline before the brace.
            buf.append("   ").append("refId = ").append(this.refId);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Reports one certificate server: five strings and an array of template-name strings. The
     * status strings are free text; nothing here limits their values.
     */
    @versionClass(version1.class)
    @wsdlName("CertificateServerData")
    @data
    @propertyOrder({
        "name",
        "networkAddress",
        "connectionStatus",
        "connectionStatusReason",
        "certificateStatus",
        "templateNames"
    })
    public static class CertificateServerData extends DynamicDataImpl {

        // Serialization version constant for this holder.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String name;
        public String networkAddress;
        public String connectionStatus;
        public String connectionStatusReason;
        public String certificateStatus;
        // Held by reference like the other arrays. A null array and an empty array print
        // differently in toString.
        public String[] templateNames;

        // Leaves every field null.
        public CertificateServerData() {
        }

        // Six positional arguments in @propertyOrder order. connectionStatus and
        // connectionStatusReason sit side by side and are easy to swap.
        public CertificateServerData(String name, String networkAddress, String connectionStatus, String connectionStatusReason, String certificateStatus, String[] templateNames) {
            super();
            this.name = name;
            this.networkAddress = networkAddress;
            this.connectionStatus = connectionStatus;
            this.connectionStatusReason = connectionStatusReason;
            this.certificateStatus = certificateStatus;
            this.templateNames = templateNames;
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
        public String getNetworkAddress() {
            return networkAddress;
        }

        @versionClass(version1.class)
        @optional
        public void setNetworkAddress(String networkAddress) {
            this.networkAddress = networkAddress;
        }

        @versionClass(version1.class)
        @optional
        public String getConnectionStatus() {
            return connectionStatus;
        }

        @versionClass(version1.class)
        @optional
        public void setConnectionStatus(String connectionStatus) {
            this.connectionStatus = connectionStatus;
        }

        @versionClass(version1.class)
        @optional
        public String getConnectionStatusReason() {
            return connectionStatusReason;
        }

        @versionClass(version1.class)
        @optional
        public void setConnectionStatusReason(String connectionStatusReason) {
            this.connectionStatusReason = connectionStatusReason;
        }

        @versionClass(version1.class)
        @optional
        public String getCertificateStatus() {
            return certificateStatus;
        }

        @versionClass(version1.class)
        @optional
        public void setCertificateStatus(String certificateStatus) {
            this.certificateStatus = certificateStatus;
        }

        // The getter hands out the stored array itself, so a caller writing into it changes this
        // object.
        @versionClass(version1.class)
        @list
        @optional
        public String[] getTemplateNames() {
            return templateNames;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setTemplateNames(String[] templateNames) {
            this.templateNames = templateNames;
        }

        @Override
        public String toString() {
            // 360 is only a starting capacity.
            StringBuilder buf = new StringBuilder(360);

            buf.append("(vdi.infrastructure.CertificateServerData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // dynamicProperty is rendered the same way as in every other holder in this interface.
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

            buf.append("   ").append("networkAddress = ").append(this.networkAddress);
            buf.append(",\n");

            buf.append("   ").append("connectionStatus = ").append(this.connectionStatus);
            buf.append(",\n");

            buf.append("   ").append("connectionStatusReason = ").append(this.connectionStatusReason);
            buf.append(",\n");

            buf.append("   ").append("certificateStatus = ").append(this.certificateStatus);
            buf.append(",\n");

            // templateNames is the last entry here. Its block therefore ends with a bare newline
            // rather than a comma, and its element label reads (string).
            buf.append("   ").append("templateNames = ");
            if (this.templateNames == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.templateNames.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.templateNames[i], true));
                    if (i < this.templateNames.length - 1)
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
     * Reports the state of one domain: its ADDomainId, DNS names, paired status and reason
     * strings, and arrays of certificate servers and templates. Each pair is simply two separate
     * strings; nothing checks that they agree.
     */
    @versionClass(version1.class)
    @wsdlName("DomainData")
    @data
    @propertyOrder({
        "domain",
        "dnsName",
        "forestDnsName",
        "domainStatus",
        "domainStatusReason",
        "replicationStatus",
        "replicationStatusReason",
        "enrollmentCertificateStatus",
        "certificateServers",
        "templates"
    })
    public static class DomainData extends DynamicDataImpl {

        // Serialization version constant for this holder.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // The only single-object field here. It renders inline in toString rather than as a list.
        public ADDomainId domain;
        public String dnsName;
        public String forestDnsName;
        public String domainStatus;
        public String domainStatusReason;
        public String replicationStatus;
        public String replicationStatusReason;
        public String enrollmentCertificateStatus;
        // Arrays are kept by reference. Each element renders with its own full toString when this
        // holder is printed.
        public CertificateServerData[] certificateServers;
        public TemplateData[] templates;

        // Leaves all ten fields null.
        public DomainData() {
        }

        // Ten positional arguments in @propertyOrder order. Several are adjacent strings, so a
        // wrong order still compiles and stores values in the wrong fields.
        public DomainData(ADDomainId domain, String dnsName, String forestDnsName, String domainStatus, String domainStatusReason, String replicationStatus, String replicationStatusReason, String enrollmentCertificateStatus, CertificateServerData[] certificateServers, TemplateData[] templates) {
            super();
            this.domain = domain;
            this.dnsName = dnsName;
            this.forestDnsName = forestDnsName;
            this.domainStatus = domainStatus;
            this.domainStatusReason = domainStatusReason;
            this.replicationStatus = replicationStatus;
            this.replicationStatusReason = replicationStatusReason;
            this.enrollmentCertificateStatus = enrollmentCertificateStatus;
            this.certificateServers = certificateServers;
            this.templates = templates;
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
        public String getForestDnsName() {
            return forestDnsName;
        }

        @versionClass(version1.class)
        @optional
        public void setForestDnsName(String forestDnsName) {
            this.forestDnsName = forestDnsName;
        }

        @versionClass(version1.class)
        @optional
        public String getDomainStatus() {
            return domainStatus;
        }

        @versionClass(version1.class)
        @optional
        public void setDomainStatus(String domainStatus) {
            this.domainStatus = domainStatus;
        }

        @versionClass(version1.class)
        @optional
        public String getDomainStatusReason() {
            return domainStatusReason;
        }

        @versionClass(version1.class)
        @optional
        public void setDomainStatusReason(String domainStatusReason) {
            this.domainStatusReason = domainStatusReason;
        }

        @versionClass(version1.class)
        @optional
        public String getReplicationStatus() {
            return replicationStatus;
        }

        @versionClass(version1.class)
        @optional
        public void setReplicationStatus(String replicationStatus) {
            this.replicationStatus = replicationStatus;
        }

        @versionClass(version1.class)
        @optional
        public String getReplicationStatusReason() {
            return replicationStatusReason;
        }

        @versionClass(version1.class)
        @optional
        public void setReplicationStatusReason(String replicationStatusReason) {
            this.replicationStatusReason = replicationStatusReason;
        }

        @versionClass(version1.class)
        @optional
        public String getEnrollmentCertificateStatus() {
            return enrollmentCertificateStatus;
        }

        @versionClass(version1.class)
        @optional
        public void setEnrollmentCertificateStatus(String enrollmentCertificateStatus) {
            this.enrollmentCertificateStatus = enrollmentCertificateStatus;
        }

        // @list accessors return and store array references directly, with no copying.
        @versionClass(version1.class)
        @list
        @optional
        public CertificateServerData[] getCertificateServers() {
            return certificateServers;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setCertificateServers(CertificateServerData[] certificateServers) {
            this.certificateServers = certificateServers;
        }

        @versionClass(version1.class)
        @list
        @optional
        public TemplateData[] getTemplates() {
            return templates;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setTemplates(TemplateData[] templates) {
            this.templates = templates;
        }

        @Override
        public String toString() {
            // 520 is a starting capacity. The nested servers and templates usually push the output
            // past it.
            StringBuilder buf = new StringBuilder(520);

            buf.append("(vdi.infrastructure.DomainData) {\n");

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

            // Rendered inline after its label; a null domain prints as null.
            buf.append("   ").append("domain = ");
            if (this.domain == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.domain, false));
            }
            buf.append(",\n");

            // The seven string fields that follow are appended directly, each followed by a comma
            // and a newline.
            buf.append("   ").append("dnsName = ").append(this.dnsName);
            buf.append(",\n");

            buf.append("   ").append("forestDnsName = ").append(this.forestDnsName);
            buf.append(",\n");

            buf.append("   ").append("domainStatus = ").append(this.domainStatus);
            buf.append(",\n");

            buf.append("   ").append("domainStatusReason = ").append(this.domainStatusReason);
            buf.append(",\n");

            buf.append("   ").append("replicationStatus = ").append(this.replicationStatus);
            buf.append(",\n");

            buf.append("   ").append("replicationStatusReason = ").append(this.replicationStatusReason);
            buf.append(",\n");

            buf.append("   ").append("enrollmentCertificateStatus = ").append(this.enrollmentCertificateStatus);
            buf.append(",\n");

            // Each CertificateServerData element prints its own complete block here, including its
            // templateNames list.
            buf.append("   ").append("certificateServers = ");
            if (this.certificateServers == null)
                buf.append("null");
            else {
                buf.append("(CertificateServerData) [\n");
                for (int i = 0; i < this.certificateServers.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.certificateServers[i], true));
                    if (i < this.certificateServers.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // templates is the last entry, so its block ends with a newline and no comma.
            buf.append("   ").append("templates = ");
            if (this.templates == null)
                buf.append("null");
            else {
                buf.append("(TemplateData) [\n");
                for (int i = 0; i < this.templates.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.templates[i], true));
                    if (i < this.templates.length - 1)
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

    @versionClass(version1.class)
    @wsdlName("TemplateData")
    @data
    @propertyOrder({
        "name",
        "minimumKeyLength",
        "hashAlgorithm",
        "validitySeconds",
        "status",
        "statusReason",
        "certificateServers",
        "certificateStatus",
        "connectionStatus",
        "connectionStatusReason",
        "connectors",
        "dnsName",
        "domain",
        "domainStatus",
        "domainStatusReason",
        "domains",
        "enrollmentCertificateStatus",
        "forestDnsName",
        "id",
        "networkAddress",
        "refId",
        "replicationStatus",
        "replicationStatusReason",
        "templateNames",
        "templates",
        "version"
    })
    public static class TemplateData extends DynamicDataImpl {

        // Serialization version constant for this holder.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String name;
        // minimumKeyLength and validitySeconds are boxed, not int and long, so they can be null
        // for absent. toString then prints null, and unboxing a null into a primitive throws
        // NullPointerException.
        public Integer minimumKeyLength;
        public String hashAlgorithm;
        public Long validitySeconds;
        public String status;
        public String statusReason;
        public CertificateServerData[] certificateServers;
        public String certificateStatus;
        public String connectionStatus;
        public String connectionStatusReason;
        public CertificateSSOConnectorId[] connectors;
        public String dnsName;
        public ADDomainId domain;
        public String domainStatus;
        public String domainStatusReason;
        public DomainData[] domains;
        public String enrollmentCertificateStatus;
        public String forestDnsName;
        // Of the same type as Info's id field.
        public CertificateSSOEnrollmentServerId id;
        public String networkAddress;
        public String refId;
        public String replicationStatus;
        public String replicationStatusReason;
        public String[] templateNames;
        // An array of TemplateData inside TemplateData. Each element is printed with its own full
        // toString, including its own templates.
        public TemplateData[] templates;
        public String version;

        // Leaves all 26 fields null.
        public TemplateData() {
        }

        // Twenty-six positional arguments in @propertyOrder order. Many are adjacent strings, so
        // calling through the setters or fields is less error-prone than matching this order by
        // hand.
        public TemplateData(String name, Integer minimumKeyLength, String hashAlgorithm, Long validitySeconds, String status, String statusReason, CertificateServerData[] certificateServers, String certificateStatus, String connectionStatus, String connectionStatusReason, CertificateSSOConnectorId[] connectors, String dnsName, ADDomainId domain, String domainStatus, String domainStatusReason, DomainData[] domains, String enrollmentCertificateStatus, String forestDnsName, CertificateSSOEnrollmentServerId id, String networkAddress, String refId, String replicationStatus, String replicationStatusReason, String[] templateNames, TemplateData[] templates, String version) {
            super();
            this.name = name;
            this.minimumKeyLength = minimumKeyLength;
            this.hashAlgorithm = hashAlgorithm;
            this.validitySeconds = validitySeconds;
            this.status = status;
            this.statusReason = statusReason;
            this.certificateServers = certificateServers;
            this.certificateStatus = certificateStatus;
            this.connectionStatus = connectionStatus;
            this.connectionStatusReason = connectionStatusReason;
            this.connectors = connectors;
            this.dnsName = dnsName;
            this.domain = domain;
            this.domainStatus = domainStatus;
            this.domainStatusReason = domainStatusReason;
            this.domains = domains;
            this.enrollmentCertificateStatus = enrollmentCertificateStatus;
            this.forestDnsName = forestDnsName;
            this.id = id;
            this.networkAddress = networkAddress;
            this.refId = refId;
            this.replicationStatus = replicationStatus;
            this.replicationStatusReason = replicationStatusReason;
            this.templateNames = templateNames;
            this.templates = templates;
            this.version = version;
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

        // Returns the boxed value as stored, which may be null.
        @versionClass(version1.class)
        @optional
        public Integer getMinimumKeyLength() {
            return minimumKeyLength;
        }

        @versionClass(version1.class)
        @optional
        public void setMinimumKeyLength(Integer minimumKeyLength) {
            this.minimumKeyLength = minimumKeyLength;
        }

        @versionClass(version1.class)
        @optional
        public String getHashAlgorithm() {
            return hashAlgorithm;
        }

        @versionClass(version1.class)
        @optional
        public void setHashAlgorithm(String hashAlgorithm) {
            this.hashAlgorithm = hashAlgorithm;
        }

        // Returns the boxed Long as stored; no range or unit check is made anywhere here.
        @versionClass(version1.class)
        @optional
        public Long getValiditySeconds() {
            return validitySeconds;
        }

        @versionClass(version1.class)
        @optional
        public void setValiditySeconds(Long validitySeconds) {
            this.validitySeconds = validitySeconds;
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
        public String getStatusReason() {
            return statusReason;
        }

        @versionClass(version1.class)
        @optional
        public void setStatusReason(String statusReason) {
            this.statusReason = statusReason;
        }

        // Array accessors here, as elsewhere, return or store the array reference itself.
        @versionClass(version1.class)
        @list
        @optional
        public CertificateServerData[] getCertificateServers() {
            return certificateServers;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setCertificateServers(CertificateServerData[] certificateServers) {
            this.certificateServers = certificateServers;
        }

        @versionClass(version1.class)
        @optional
        public String getCertificateStatus() {
            return certificateStatus;
        }

        @versionClass(version1.class)
        @optional
        public void setCertificateStatus(String certificateStatus) {
            this.certificateStatus = certificateStatus;
        }

        @versionClass(version1.class)
        @optional
        public String getConnectionStatus() {
            return connectionStatus;
        }

        @versionClass(version1.class)
        @optional
        public void setConnectionStatus(String connectionStatus) {
            this.connectionStatus = connectionStatus;
        }

        @versionClass(version1.class)
        @optional
        public String getConnectionStatusReason() {
            return connectionStatusReason;
        }

        @versionClass(version1.class)
        @optional
        public void setConnectionStatusReason(String connectionStatusReason) {
            this.connectionStatusReason = connectionStatusReason;
        }

        @versionClass(version1.class)
        @list
        @optional
        public CertificateSSOConnectorId[] getConnectors() {
            return connectors;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setConnectors(CertificateSSOConnectorId[] connectors) {
            this.connectors = connectors;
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
        public String getDomainStatus() {
            return domainStatus;
        }

        @versionClass(version1.class)
        @optional
        public void setDomainStatus(String domainStatus) {
            this.domainStatus = domainStatus;
        }

        @versionClass(version1.class)
        @optional
        public String getDomainStatusReason() {
            return domainStatusReason;
        }

        @versionClass(version1.class)
        @optional
        public void setDomainStatusReason(String domainStatusReason) {
            this.domainStatusReason = domainStatusReason;
        }

        @versionClass(version1.class)
        @list
        @optional
        public DomainData[] getDomains() {
            return domains;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setDomains(DomainData[] domains) {
            this.domains = domains;
        }

        @versionClass(version1.class)
        @optional
        public String getEnrollmentCertificateStatus() {
            return enrollmentCertificateStatus;
        }

        @versionClass(version1.class)
        @optional
        public void setEnrollmentCertificateStatus(String enrollmentCertificateStatus) {
            this.enrollmentCertificateStatus = enrollmentCertificateStatus;
        }

        @versionClass(version1.class)
        @optional
        public String getForestDnsName() {
            return forestDnsName;
        }

        @versionClass(version1.class)
        @optional
        public void setForestDnsName(String forestDnsName) {
            this.forestDnsName = forestDnsName;
        }

        @versionClass(version1.class)
        @optional
        public CertificateSSOEnrollmentServerId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(CertificateSSOEnrollmentServerId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public String getNetworkAddress() {
            return networkAddress;
        }

        @versionClass(version1.class)
        @optional
        public void setNetworkAddress(String networkAddress) {
            this.networkAddress = networkAddress;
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
        public String getReplicationStatus() {
            return replicationStatus;
        }

        @versionClass(version1.class)
        @optional
        public void setReplicationStatus(String replicationStatus) {
            this.replicationStatus = replicationStatus;
        }

        @versionClass(version1.class)
        @optional
        public String getReplicationStatusReason() {
            return replicationStatusReason;
        }

        @versionClass(version1.class)
        @optional
        public void setReplicationStatusReason(String replicationStatusReason) {
            this.replicationStatusReason = replicationStatusReason;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getTemplateNames() {
            return templateNames;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setTemplateNames(String[] templateNames) {
            this.templateNames = templateNames;
        }

        @versionClass(version1.class)
        @list
        @optional
        public TemplateData[] getTemplates() {
            return templates;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setTemplates(TemplateData[] templates) {
            this.templates = templates;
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

        @Override
        public String toString() {
            // 1160 is a starting capacity sized for the many fields; it grows further with nested
            // entries.
            StringBuilder buf = new StringBuilder(1160);

            buf.append("(vdi.infrastructure.TemplateData) {\n");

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

            // Boxed numbers are appended through StringBuilder.append(Object), so null prints as
            // the text null.
            buf.append("   ").append("minimumKeyLength = ").append(this.minimumKeyLength);
            buf.append(",\n");

            buf.append("   ").append("hashAlgorithm = ").append(this.hashAlgorithm);
            buf.append(",\n");

            buf.append("   ").append("validitySeconds = ").append(this.validitySeconds);
            buf.append(",\n");

            buf.append("   ").append("status = ").append(this.status);
            buf.append(",\n");

            buf.append("   ").append("statusReason = ").append(this.statusReason);
            buf.append(",\n");

            // Nested CertificateServerData elements print their full blocks, comma-separated
            // except after the last one.
            buf.append("   ").append("certificateServers = ");
            if (this.certificateServers == null)
                buf.append("null");
            else {
                buf.append("(CertificateServerData) [\n");
                for (int i = 0; i < this.certificateServers.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.certificateServers[i], true));
                    if (i < this.certificateServers.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("certificateStatus = ").append(this.certificateStatus);
            buf.append(",\n");

            buf.append("   ").append("connectionStatus = ").append(this.connectionStatus);
            buf.append(",\n");

            buf.append("   ").append("connectionStatusReason = ").append(this.connectionStatusReason);
            buf.append(",\n");

            // The label is fixed text. Null elements print as null because each element is
            // stringified with "" + element.
            buf.append("   ").append("connectors = ");
            if (this.connectors == null)
                buf.append("null");
            else {
                buf.append("(CertificateSSOConnectorId) [\n");
                for (int i = 0; i < this.connectors.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.connectors[i], true));
                    if (i < this.connectors.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("dnsName = ").append(this.dnsName);
            buf.append(",\n");

            // domain, and id further down, are the single nested objects. Both render inline
            // through StringUtil.indent with false.
            buf.append("   ").append("domain = ");
            if (this.domain == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.domain, false));
            }
            buf.append(",\n");

            buf.append("   ").append("domainStatus = ").append(this.domainStatus);
            buf.append(",\n");

            buf.append("   ").append("domainStatusReason = ").append(this.domainStatusReason);
            buf.append(",\n");

            // Each DomainData element prints in full, which can include further TemplateData
            // blocks.
            buf.append("   ").append("domains = ");
            if (this.domains == null)
                buf.append("null");
            else {
                buf.append("(DomainData) [\n");
                for (int i = 0; i < this.domains.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.domains[i], true));
                    if (i < this.domains.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("enrollmentCertificateStatus = ").append(this.enrollmentCertificateStatus);
            buf.append(",\n");

            buf.append("   ").append("forestDnsName = ").append(this.forestDnsName);
            buf.append(",\n");

            // Same inline rendering as domain; a null id prints as null.
            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("networkAddress = ").append(this.networkAddress);
            buf.append(",\n");

            buf.append("   ").append("refId = ").append(this.refId);
            buf.append(",\n");

            buf.append("   ").append("replicationStatus = ").append(this.replicationStatus);
            buf.append(",\n");

            buf.append("   ").append("replicationStatusReason = ").append(this.replicationStatusReason);
            buf.append(",\n");

            // Strings in the list are written as they are; a null entry prints as null.
            buf.append("   ").append("templateNames = ");
            if (this.templateNames == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.templateNames.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.templateNames[i], true));
                    if (i < this.templateNames.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // Each nested TemplateData prints its full block, so the printed depth follows the
            // depth of nesting.
            buf.append("   ").append("templates = ");
            if (this.templates == null)
                buf.append("null");
            else {
                buf.append("(TemplateData) [\n");
                for (int i = 0; i < this.templates.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.templates[i], true));
                    if (i < this.templates.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // version closes the block with a bare newline instead of a comma.
            buf.append("   ").append("version = ").append(this.version);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Callback form: nothing is returned, and the Info is delivered by completing _returnval.
     */
    @versionClass(version1.class)
    @wsdlName("CertificateSSOEnrollmentServer_Get")
    void get(
            @name("id") @versionClass(version1.class) CertificateSSOEnrollmentServerId id,
            Future<CertificateSSOEnrollmentServerInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default CertificateSSOEnrollmentServerInfo get(CertificateSSOEnrollmentServerId id) {
        // A new future is made for each call, so concurrent callers never share one.
        BlockingFuture<CertificateSSOEnrollmentServerInfo> f = new BlockingFuture<>();
        get(id, f);
        // Returns whatever the callback form completed f with. It must come after the call above,
        // which is the only thing that completes f.
        return f.get();
    }

    /**
     * Callback form: applies the MapEntry pairs in updates to the server named by id. The Future
     * carries no value, only completion.
     */
    @versionClass(version1.class)
    @wsdlName("CertificateSSOEnrollmentServer_Update")
    void update(
            @name("id") @versionClass(version1.class) CertificateSSOEnrollmentServerId id,
            @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(CertificateSSOEnrollmentServerId id, MapEntry[] updates) {
        // One future per call, completed by the callback form below.
        BlockingFuture<Void> f = new BlockingFuture<>();
        // The callback form must receive f before the wait below, or nothing would ever complete
        // it.
        update(id, updates, f);
        // Called only to wait for completion; its Void value is discarded.
        f.get();
    }
}
