/*
 * Declares a remote managed object for a domain record, with two operations: get, which fetches a
 * domain's full description by id, and update, which changes it from a list of map entries. Each
 * operation exists in two forms. The callback form delivers its result through a Future, and a
 * default blocking form starts that call and then waits on a BlockingFuture. The nested classes
 * are the values these calls exchange. Each one is a mutable bean of public fields, with accessors
 * and a toString that prints the fields in order and renders nested objects and arrays as indented
 * blocks. The classes share no state; they only refer to one another as field and element types.
 */
package com.vmware.vdi.vlsi.binding.vdi.utils;

import com.vmware.vdi.vlsi.binding.vdi.entity.ADDomainId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ServiceAccountCredentialsId;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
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
 * The annotations tie the interface to version1 and give it the WSDL name ADDomain. The two
 * operations at the end are its only remote calls, and every nested class is a value passed to or
 * returned from them.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.utils.ADDomain")
@managed
@wsdlName("ADDomain")
public interface ADDomain extends ManagedObject {

    /**
     * Connection settings for one domain, nested in both ADDomainSpec and ADDomainInfo.
     * propertyOrder lists the five properties in the same order toString prints them. Adding a
     * property therefore means updating the list, the fields, the full constructor, an accessor
     * pair and toString together.
     */
    @versionClass(version1.class)
    @wsdlName("ADDomainAdvancedSettings")
    @data
    @propertyOrder({
        "port",
        "adDomainContext",
        "adDomainAutoDiscovery",
        "adDomainControllers",
        "adDomainPreferredSite"
    })
    public static class ADDomainAdvancedSettings extends DynamicDataImpl {

        // Fixed at 1 so Java serialization sees a stable version id for this class. The
        // suppression silences the warning about a same-named static field being hidden higher in
        // the hierarchy.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // A primitive field, so the no-argument constructor leaves it at 0 and it can never be
        // absent. Its accessors carry no @optional, unlike those of the string and array
        // properties.
        public int port;
        public String adDomainContext;
        // Also primitive: it defaults to false, and like port its accessors lack @optional, so a
        // value is present whether or not a caller set one.
        public boolean adDomainAutoDiscovery;
        // Held by reference: neither the constructor nor the setter copies the array. Later writes
        // into the caller's array therefore show through here and in toString.
        public String[] adDomainControllers;
        public String adDomainPreferredSite;

        // Leaves every reference field null, port 0 and adDomainAutoDiscovery false; the setters
        // fill values in afterwards.
        public ADDomainAdvancedSettings() {
        }

        // The arguments follow the propertyOrder sequence. Each value is stored as given, with no
        // check for null, empty strings or the range of port.
        public ADDomainAdvancedSettings(int port, String adDomainContext, boolean adDomainAutoDiscovery, String[] adDomainControllers, String adDomainPreferredSite) {
            super();
            this.port = port;
            this.adDomainContext = adDomainContext;
            this.adDomainAutoDiscovery = adDomainAutoDiscovery;
            this.adDomainControllers = adDomainControllers;
            this.adDomainPreferredSite = adDomainPreferredSite;
        }

        @versionClass(version1.class)
        public int getPort() {
            return port;
        }

        @versionClass(version1.class)
        public void setPort(int port) {
            this.port = port;
        }

        @versionClass(version1.class)
        @optional
        public String getAdDomainContext() {
            return adDomainContext;
        }

        @versionClass(version1.class)
        @optional
        public void setAdDomainContext(String adDomainContext) {
            this.adDomainContext = adDomainContext;
        }

        @versionClass(version1.class)
        public boolean isAdDomainAutoDiscovery() {
            return adDomainAutoDiscovery;
        }

        @versionClass(version1.class)
        public void setAdDomainAutoDiscovery(boolean adDomainAutoDiscovery) {
            this.adDomainAutoDiscovery = adDomainAutoDiscovery;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getAdDomainControllers() {
            // Returns the stored array itself, so a caller writing into the result changes this
            // object too.
            return adDomainControllers;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setAdDomainControllers(String[] adDomainControllers) {
            this.adDomainControllers = adDomainControllers;
        }

        @versionClass(version1.class)
        @optional
        public String getAdDomainPreferredSite() {
            return adDomainPreferredSite;
        }

        @versionClass(version1.class)
        @optional
        public void setAdDomainPreferredSite(String adDomainPreferredSite) {
            this.adDomainPreferredSite = adDomainPreferredSite;
        }

        @Override
        public String toString() {
            // 320 is only a starting capacity. The builder grows when the text is longer, so the
            // figure does not need to match the output size.
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.utils.ADDomainAdvancedSettings) {\n");

            // getDynamicType comes from DynamicDataImpl. A null value prints as the word null,
            // because StringBuilder.append of a null reference writes that text.
            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // getDynamicProperty is called again for each check and pass rather than cached. A
            // null array prints null, while an empty array prints an opening line and a closing
            // bracket with nothing between them.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    // Concatenating with "" turns each element into text, so a null element prints
                    // null instead of throwing. Array elements go through StringUtil.indent with
                    // the flag true, while single nested objects elsewhere in this interface use
                    // false.
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    // The comma goes after every element except the last: with three elements, the
                    // first two lines end in a comma and the third does not.
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // Scalar properties are appended directly, so a port of 389 shows as port = 389, and a
            // null string property shows as null.
            buf.append("   ").append("port = ").append(this.port);
            buf.append(",\n");

            buf.append("   ").append("adDomainContext = ").append(this.adDomainContext);
            buf.append(",\n");

            buf.append("   ").append("adDomainAutoDiscovery = ").append(this.adDomainAutoDiscovery);
            buf.append(",\n");

            buf.append("   ").append("adDomainControllers = ");
            // Worked case: with adDomainControllers set to {"dc1", "dc2"}, this prints (string) [,
            // then dc1 with a comma and dc2 without one, each on its own line six spaces in, then
            // a closing ] three spaces in.
            if (this.adDomainControllers == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.adDomainControllers.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.adDomainControllers[i], true));
                    if (i < this.adDomainControllers.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("adDomainPreferredSite = ").append(this.adDomainPreferredSite);
            // adDomainPreferredSite is the last property, so its line ends with a bare newline and
            // the closing brace follows directly.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Pairs a domain id with a list of credentials. Unlike the elements of
     * ADDomainInfo.auxiliaryAccounts, these elements carry no per-account id.
     */
    @versionClass(version1.class)
    @wsdlName("ADDomainAuxiliaryAccountSpec")
    @data
    @propertyOrder({
        "id",
        "auxiliaryAccounts"
    })
    public static class ADDomainAuxiliaryAccountSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Optional like every reference property in these classes; it stays null until set, and
        // toString then prints null.
        public ADDomainId id;
        // Each element is a ServiceAccountCredentials, declared later in this interface. The array
        // is stored and returned by reference.
        public ServiceAccountCredentials[] auxiliaryAccounts;

        public ADDomainAuxiliaryAccountSpec() {
        }

        public ADDomainAuxiliaryAccountSpec(ADDomainId id, ServiceAccountCredentials[] auxiliaryAccounts) {
            super();
            this.id = id;
            this.auxiliaryAccounts = auxiliaryAccounts;
        }

        @versionClass(version1.class)
        @optional
        public ADDomainId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(ADDomainId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @list
        @optional
        public ServiceAccountCredentials[] getAuxiliaryAccounts() {
            return auxiliaryAccounts;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setAuxiliaryAccounts(ServiceAccountCredentials[] auxiliaryAccounts) {
            this.auxiliaryAccounts = auxiliaryAccounts;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.utils.ADDomainAuxiliaryAccountSpec) {\n");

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
                // A single nested value is rendered through its own toString and passed to
                // StringUtil.indent with the flag false. It gets no type label or brackets, unlike
                // the list below it.
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("auxiliaryAccounts = ");
            if (this.auxiliaryAccounts == null)
                buf.append("null");
            else {
                buf.append("(ServiceAccountCredentials) [\n");
                for (int i = 0; i < this.auxiliaryAccounts.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.auxiliaryAccounts[i], true));
                    if (i < this.auxiliaryAccounts.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            // auxiliaryAccounts is the last property, so its line ends without a comma before the
            // closing brace.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Holds only the list of per-account changes. It has no domain id field, so the domain it
     * concerns is not part of this value.
     */
    @versionClass(version1.class)
    @wsdlName("ADDomainAuxiliaryAccountUpdateSpec")
    @data
    @propertyOrder({
        "auxiliaryAccounts"
    })
    public static class ADDomainAuxiliaryAccountUpdateSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Each element pairs a ServiceAccountCredentialsId with a SecureString password; a null or
        // empty array is stored as given.
        public AuxiliaryAccountUpdateData[] auxiliaryAccounts;

        public ADDomainAuxiliaryAccountUpdateSpec() {
        }

        public ADDomainAuxiliaryAccountUpdateSpec(AuxiliaryAccountUpdateData[] auxiliaryAccounts) {
            super();
            this.auxiliaryAccounts = auxiliaryAccounts;
        }

        @versionClass(version1.class)
        @list
        @optional
        public AuxiliaryAccountUpdateData[] getAuxiliaryAccounts() {
            return auxiliaryAccounts;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setAuxiliaryAccounts(AuxiliaryAccountUpdateData[] auxiliaryAccounts) {
            this.auxiliaryAccounts = auxiliaryAccounts;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(160);

            buf.append("(vdi.utils.ADDomainAuxiliaryAccountUpdateSpec) {\n");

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

            buf.append("   ").append("auxiliaryAccounts = ");
            if (this.auxiliaryAccounts == null)
                buf.append("null");
            else {
                // The bracket label is the element type name, so the text reads
                // (AuxiliaryAccountUpdateData) [ before the entries.
                buf.append("(AuxiliaryAccountUpdateData) [\n");
                for (int i = 0; i < this.auxiliaryAccounts.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.auxiliaryAccounts[i], true));
                    if (i < this.auxiliaryAccounts.length - 1)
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
     * The type that get delivers. It has every property ADDomainSpec has, plus id, domainType and
     * auxiliaryAccounts. toString prints the seven properties in propertyOrder sequence after
     * dynamicType and dynamicProperty.
     */
    @versionClass(version1.class)
    @wsdlName("ADDomainInfo")
    @data
    @propertyOrder({
        "id",
        "dnsName",
        "netBiosName",
        "domainType",
        "primaryAccount",
        "auxiliaryAccounts",
        "adDomainAdvancedSettings"
    })
    public static class ADDomainInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public ADDomainId id;
        public String dnsName;
        public String netBiosName;
        public String domainType;
        public ServiceAccountCredentials primaryAccount;
        // Unlike the plain credentials in ADDomainAuxiliaryAccountSpec, each element here is a
        // ServiceAccountCredentialsInfo that keeps an id next to the credentials.
        public ServiceAccountCredentialsInfo[] auxiliaryAccounts;
        // A nested settings object. toString renders it through ADDomainAdvancedSettings.toString,
        // so its whole block appears inside this object's text.
        public ADDomainAdvancedSettings adDomainAdvancedSettings;

        public ADDomainInfo() {
        }

        // The arguments follow the propertyOrder sequence. All seven are stored as passed, without
        // validation or copying of the array.
        public ADDomainInfo(ADDomainId id, String dnsName, String netBiosName, String domainType, ServiceAccountCredentials primaryAccount, ServiceAccountCredentialsInfo[] auxiliaryAccounts, ADDomainAdvancedSettings adDomainAdvancedSettings) {
            super();
            this.id = id;
            this.dnsName = dnsName;
            this.netBiosName = netBiosName;
            this.domainType = domainType;
            this.primaryAccount = primaryAccount;
            this.auxiliaryAccounts = auxiliaryAccounts;
            this.adDomainAdvancedSettings = adDomainAdvancedSettings;
        }

        @versionClass(version1.class)
        @optional
        public ADDomainId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(ADDomainId id) {
            this.id = id;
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
        public String getNetBiosName() {
            return netBiosName;
        }

        @versionClass(version1.class)
        @optional
        public void setNetBiosName(String netBiosName) {
            this.netBiosName = netBiosName;
        }

        @versionClass(version1.class)
        @optional
        public String getDomainType() {
            return domainType;
        }

        @versionClass(version1.class)
        @optional
        public void setDomainType(String domainType) {
            this.domainType = domainType;
        }

        @versionClass(version1.class)
        @optional
        public ServiceAccountCredentials getPrimaryAccount() {
            return primaryAccount;
        }

        @versionClass(version1.class)
        @optional
        public void setPrimaryAccount(ServiceAccountCredentials primaryAccount) {
            this.primaryAccount = primaryAccount;
        }

        @versionClass(version1.class)
        @list
        @optional
        public ServiceAccountCredentialsInfo[] getAuxiliaryAccounts() {
            return auxiliaryAccounts;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setAuxiliaryAccounts(ServiceAccountCredentialsInfo[] auxiliaryAccounts) {
            this.auxiliaryAccounts = auxiliaryAccounts;
        }

        @versionClass(version1.class)
        @optional
        public ADDomainAdvancedSettings getAdDomainAdvancedSettings() {
            return adDomainAdvancedSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setAdDomainAdvancedSettings(ADDomainAdvancedSettings adDomainAdvancedSettings) {
            this.adDomainAdvancedSettings = adDomainAdvancedSettings;
        }

        @Override
        public String toString() {
            // 400 is a starting capacity for the longest of these renderings; going past it only
            // makes the builder grow.
            StringBuilder buf = new StringBuilder(400);

            buf.append("(vdi.utils.ADDomainInfo) {\n");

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
                // The id is rendered through its own toString, unlike dnsName and the other
                // strings below, which are appended as they are.
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("dnsName = ").append(this.dnsName);
            buf.append(",\n");

            buf.append("   ").append("netBiosName = ").append(this.netBiosName);
            buf.append(",\n");

            buf.append("   ").append("domainType = ").append(this.domainType);
            buf.append(",\n");

            buf.append("   ").append("primaryAccount = ");
            if (this.primaryAccount == null)
                buf.append("null");
            else {
                // primaryAccount renders as a nested ServiceAccountCredentials block, which
                // contains its own dynamicType and dynamicProperty lines one level in.
                buf.append(StringUtil.indent("" + this.primaryAccount, false));
            }
            buf.append(",\n");

            buf.append("   ").append("auxiliaryAccounts = ");
            if (this.auxiliaryAccounts == null)
                buf.append("null");
            else {
                buf.append("(ServiceAccountCredentialsInfo) [\n");
                for (int i = 0; i < this.auxiliaryAccounts.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.auxiliaryAccounts[i], true));
                    if (i < this.auxiliaryAccounts.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("adDomainAdvancedSettings = ");
            if (this.adDomainAdvancedSettings == null)
                buf.append("null");
            else {
                // Worked case: a settings object with port 389 prints a nested
                // (vdi.utils.ADDomainAdvancedSettings) block here, with the port = 389 line inside
                // it, before this object's closing brace.
                buf.append(StringUtil.indent("" + this.adDomainAdvancedSettings, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("ADDomainSpec")
    @data
    @propertyOrder({
        "dnsName",
        "netBiosName",
        "primaryAccount",
        "adDomainAdvancedSettings"
    })
    public static class ADDomainSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String dnsName;
        public String netBiosName;
        // A single credentials object. Auxiliary accounts are not part of this class and are
        // carried by the auxiliary account spec classes instead.
        public ServiceAccountCredentials primaryAccount;
        public ADDomainAdvancedSettings adDomainAdvancedSettings;

        public ADDomainSpec() {
        }

        // The arguments follow the propertyOrder sequence, and each is stored as passed, without
        // null checks.
        public ADDomainSpec(String dnsName, String netBiosName, ServiceAccountCredentials primaryAccount, ADDomainAdvancedSettings adDomainAdvancedSettings) {
            super();
            this.dnsName = dnsName;
            this.netBiosName = netBiosName;
            this.primaryAccount = primaryAccount;
            this.adDomainAdvancedSettings = adDomainAdvancedSettings;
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
        public String getNetBiosName() {
            return netBiosName;
        }

        @versionClass(version1.class)
        @optional
        public void setNetBiosName(String netBiosName) {
            this.netBiosName = netBiosName;
        }

        @versionClass(version1.class)
        @optional
        public ServiceAccountCredentials getPrimaryAccount() {
            return primaryAccount;
        }

        @versionClass(version1.class)
        @optional
        public void setPrimaryAccount(ServiceAccountCredentials primaryAccount) {
            this.primaryAccount = primaryAccount;
        }

        @versionClass(version1.class)
        @optional
        public ADDomainAdvancedSettings getAdDomainAdvancedSettings() {
            return adDomainAdvancedSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setAdDomainAdvancedSettings(ADDomainAdvancedSettings adDomainAdvancedSettings) {
            this.adDomainAdvancedSettings = adDomainAdvancedSettings;
        }

        @Override
        public String toString() {
            // 280 is only the initial capacity; longer output makes the builder grow.
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.utils.ADDomainSpec) {\n");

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

            buf.append("   ").append("dnsName = ").append(this.dnsName);
            buf.append(",\n");

            buf.append("   ").append("netBiosName = ").append(this.netBiosName);
            buf.append(",\n");

            buf.append("   ").append("primaryAccount = ");
            if (this.primaryAccount == null)
                buf.append("null");
            else {
                // Rendered through ServiceAccountCredentials.toString, so the password part of
                // this text is whatever SecureString's toString produces.
                buf.append(StringUtil.indent("" + this.primaryAccount, false));
            }
            buf.append(",\n");

            buf.append("   ").append("adDomainAdvancedSettings = ");
            if (this.adDomainAdvancedSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.adDomainAdvancedSettings, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("AuxiliaryAccountUpdateData")
    @data
    @propertyOrder({
        "id",
        "password"
    })
    public static class AuxiliaryAccountUpdateData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Same id type as ServiceAccountCredentialsInfo.id, which is what links an update element
        // to an entry listed in ADDomainInfo.
        public ServiceAccountCredentialsId id;
        // A SecureString, not a String. toString below prints whatever SecureString's own toString
        // returns.
        public SecureString password;

        public AuxiliaryAccountUpdateData() {
        }

        public AuxiliaryAccountUpdateData(ServiceAccountCredentialsId id, SecureString password) {
            super();
            this.id = id;
            this.password = password;
        }

        @versionClass(version1.class)
        @optional
        public ServiceAccountCredentialsId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(ServiceAccountCredentialsId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public SecureString getPassword() {
            return password;
        }

        @versionClass(version1.class)
        @optional
        public void setPassword(SecureString password) {
            this.password = password;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.utils.AuxiliaryAccountUpdateData) {\n");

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
                // A null id prints null; otherwise the id's own text goes through
                // StringUtil.indent with the flag false.
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("password = ");
            if (this.password == null)
                buf.append("null");
            else {
                // The password is rendered through SecureString's toString, so what appears in
                // this text depends on that class.
                buf.append(StringUtil.indent("" + this.password, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * A username and password pair. It is used as primaryAccount in ADDomainSpec and ADDomainInfo,
     * as the elements of ADDomainAuxiliaryAccountSpec, and inside ServiceAccountCredentialsInfo.
     */
    @versionClass(version1.class)
    @wsdlName("ServiceAccountCredentials")
    @data
    @propertyOrder({
        "username",
        "password"
    })
    public static class ServiceAccountCredentials extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // A plain String, while password is a SecureString; both may be null, and no format is
        // checked.
        public String username;
        public SecureString password;

        public ServiceAccountCredentials() {
        }

        public ServiceAccountCredentials(String username, SecureString password) {
            super();
            this.username = username;
            this.password = password;
        }

        @versionClass(version1.class)
        @optional
        public String getUsername() {
            return username;
        }

        @versionClass(version1.class)
        @optional
        public void setUsername(String username) {
            this.username = username;
        }

        @versionClass(version1.class)
        @optional
        public SecureString getPassword() {
            return password;
        }

        @versionClass(version1.class)
        @optional
        public void setPassword(SecureString password) {
            this.password = password;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.utils.ServiceAccountCredentials) {\n");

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

            // The username is appended as it is, so a null value prints null and an empty one
            // leaves nothing after the equals sign.
            buf.append("   ").append("username = ").append(this.username);
            buf.append(",\n");

            buf.append("   ").append("password = ");
            if (this.password == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.password, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Wraps a ServiceAccountCredentials together with its ServiceAccountCredentialsId. It is the
     * element type of ADDomainInfo.auxiliaryAccounts.
     */
    @versionClass(version1.class)
    @wsdlName("ServiceAccountCredentialsInfo")
    @data
    @propertyOrder({
        "id",
        "serviceAccountCredentials"
    })
    public static class ServiceAccountCredentialsInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public ServiceAccountCredentialsId id;
        // Nested by reference; setting it to null leaves an id with no credentials, and toString
        // prints null for it.
        public ServiceAccountCredentials serviceAccountCredentials;

        public ServiceAccountCredentialsInfo() {
        }

        public ServiceAccountCredentialsInfo(ServiceAccountCredentialsId id, ServiceAccountCredentials serviceAccountCredentials) {
            super();
            this.id = id;
            this.serviceAccountCredentials = serviceAccountCredentials;
        }

        @versionClass(version1.class)
        @optional
        public ServiceAccountCredentialsId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(ServiceAccountCredentialsId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public ServiceAccountCredentials getServiceAccountCredentials() {
            return serviceAccountCredentials;
        }

        @versionClass(version1.class)
        @optional
        public void setServiceAccountCredentials(ServiceAccountCredentials serviceAccountCredentials) {
            this.serviceAccountCredentials = serviceAccountCredentials;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.utils.ServiceAccountCredentialsInfo) {\n");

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

            buf.append("   ").append("serviceAccountCredentials = ");
            if (this.serviceAccountCredentials == null)
                buf.append("null");
            else {
                // The credentials render through ServiceAccountCredentials.toString, so this
                // output contains a second dynamicType and dynamicProperty block one level in.
                buf.append(StringUtil.indent("" + this.serviceAccountCredentials, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Asynchronous lookup by domain id. Nothing is returned directly; the ADDomainInfo arrives
     * through the Future passed as _returnval. The name annotation labels the parameter id for the
     * remote call.
     */
    @versionClass(version1.class)
    @wsdlName("ADDomain_Get")
    void get(
            @name("id") @versionClass(version1.class) ADDomainId id,
            Future<ADDomainInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default ADDomainInfo get(ADDomainId id) {
        // A new BlockingFuture for each call, so concurrent synchronous calls each wait on their
        // own result.
        BlockingFuture<ADDomainInfo> f = new BlockingFuture<>();
        get(id, f);
        // Reached only after get(id, f) has been started. In the reverse order nothing would be
        // running to complete f, and the wait would not end.
        return f.get();
    }

    @versionClass(version1.class)
    @wsdlName("ADDomain_Update")
    void update(
            @name("id") @versionClass(version1.class) ADDomainId id,
            @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(ADDomainId id, MapEntry[] updates) {
        // Same pattern as the synchronous get: one BlockingFuture per call, passed into the
        // callback form.
        BlockingFuture<Void> f = new BlockingFuture<>();
        update(id, updates, f);
        // The Void result is discarded; this call only blocks until the update has completed.
        f.get();
    }
}
