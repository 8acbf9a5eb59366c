/*
 * Declares a managed-object binding for SAML authenticator records. Its nested data classes are
 * plain property holders, and the binding layer serializes each one in the order its
 * @propertyOrder lists. Two operations are defined: get fetches one record by id, and update
 * applies keyed changes to it. Each operation has an asynchronous form that reports through a
 * Future and a synchronous default that waits on it. SAMLAuthenticatorInfo and
 * SAMLAuthenticatorSpec both reuse GeneralData (which nests CertificateSSOData) and ServerData.
 * Every toString prints its fields in property order and embeds nested objects through
 * StringUtil.indent.
 */
package com.vmware.vdi.vlsi.binding.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SAMLAuthenticatorId;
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
 * Only the two Future-taking methods are abstract, and the synchronous default methods near the
 * end delegate to them. An implementation therefore supplies just those two, and both call styles
 * work.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.infrastructure.SAMLAuthenticator")
@managed
@wsdlName("SAMLAuthenticator")
public interface SAMLAuthenticator extends ManagedObject {

    @versionClass(version1.class)
    @wsdlName("CertificateSSOData")
    @data
    @propertyOrder({
        "triggerMode",
        "passwordMode"
    })
    public static class CertificateSSOData extends DynamicDataImpl {

        // Fixed rather than computed from the class shape, so Java serialization does not reject a
        // stream merely because the class was recompiled. Every data class in this file repeats
        // the same pattern.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // The public fields and the accessors read and write the same storage, so callers may use
        // either. The binding annotations sit on the accessors, not on the fields.
        public String triggerMode;
        public String passwordMode;

        public CertificateSSOData() {
        }

        // Stores the arguments exactly as given. The no-argument constructor above leaves both
        // fields null for callers that fill them in through setters.
        public CertificateSSOData(String triggerMode, String passwordMode) {
            super();
            this.triggerMode = triggerMode;
            this.passwordMode = passwordMode;
        }

        @versionClass(version1.class)
        @optional
        public String getTriggerMode() {
            return triggerMode;
        }

        @versionClass(version1.class)
        @optional
        public void setTriggerMode(String triggerMode) {
            this.triggerMode = triggerMode;
        }

        @versionClass(version1.class)
        @optional
        public String getPasswordMode() {
            return passwordMode;
        }

        @versionClass(version1.class)
        @optional
        public void setPasswordMode(String passwordMode) {
            this.passwordMode = passwordMode;
        }

        // Builds a brace-wrapped, multi-line dump. It writes a type header, then the two inherited
        // dynamic members, then each declared field in @propertyOrder order, one per line with
        // three spaces of indent.
        @Override
        public String toString() {
            // 200 is only the starting capacity; StringBuilder grows past it whenever the text is
            // longer, so adding fields never requires changing this number.
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.infrastructure.CertificateSSOData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null array prints as the single word null. An empty array prints the bracket
            // header and the closing bracket with nothing between them, so the two cases stay
            // distinguishable.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // The "" + element concatenation turns a null array element into the text null
                // instead of throwing, and otherwise uses the element's own toString.
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    // A comma follows every element except the last. With two properties, for
                    // example, index 0 gets a comma (0 < 1) and index 1 does not (1 < 1 is false).
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // StringBuilder.append of a null String writes the text null, so unset string fields
            // print without a guard.
            buf.append("   ").append("triggerMode = ").append(this.triggerMode);
            buf.append(",\n");

            buf.append("   ").append("passwordMode = ").append(this.passwordMode);
            // The last field ends with a bare newline instead of a comma, so nothing dangles
            // before the closing brace. A property added after it must change this line to a comma
            // line.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Shares its wsdl name and its printed header with SecurityServer's nested GeneralData, yet it
     * is a separate class with different fields. Code that uses both must qualify the name with
     * the enclosing interface.
     */
    @versionClass(version1.class)
    @wsdlName("GeneralData")
    @data
    @propertyOrder({
        "label",
        "description",
        "certificateSSOData"
    })
    public static class GeneralData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String label;
        public String description;
        // Held by reference: the constructor and the setter store the given object itself, so
        // later changes to that object show through this one.
        public CertificateSSOData certificateSSOData;

        public GeneralData() {
        }

        public GeneralData(String label, String description, CertificateSSOData certificateSSOData) {
            super();
            this.label = label;
            this.description = description;
            this.certificateSSOData = certificateSSOData;
        }

        @versionClass(version1.class)
        @optional
        public String getLabel() {
            return label;
        }

        @versionClass(version1.class)
        @optional
        public void setLabel(String label) {
            this.label = label;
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
        public CertificateSSOData getCertificateSSOData() {
            return certificateSSOData;
        }

        @versionClass(version1.class)
        @optional
        public void setCertificateSSOData(CertificateSSOData certificateSSOData) {
            this.certificateSSOData = certificateSSOData;
        }

        // Follows the same layout as CertificateSSOData.toString, except that the nested
        // certificateSSOData text is produced by its own toString and passed through
        // StringUtil.indent before it is appended.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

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

            buf.append("   ").append("label = ").append(this.label);
            buf.append(",\n");

            buf.append("   ").append("description = ").append(this.description);
            buf.append(",\n");

            buf.append("   ").append("certificateSSOData = ");
            // An unset nested object prints as the word null. Otherwise its whole dump is embedded
            // here, so the output grows with the depth of the object tree.
            if (this.certificateSSOData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.certificateSSOData, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * The record shape that get delivers. It carries the same general and server parts as a spec,
     * plus the record id and a refId string, but has no connection-server list.
     */
    @versionClass(version1.class)
    @wsdlName("SAMLAuthenticatorInfo")
    @data
    @propertyOrder({
        "id",
        "general",
        "server",
        "certificateOverride",
        "refId"
    })
    public static class SAMLAuthenticatorInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public SAMLAuthenticatorId id;
        public GeneralData general;
        public ServerData server;
        // Typed as Certificate's nested CertificateThumbprint, the same type SAMLAuthenticatorSpec
        // uses for this property.
        public Certificate.CertificateThumbprint certificateOverride;
        public String refId;

        public SAMLAuthenticatorInfo() {
        }

        // Arguments follow @propertyOrder. All five are stored as given, with no null checks.
        public SAMLAuthenticatorInfo(SAMLAuthenticatorId id, GeneralData general, ServerData server, Certificate.CertificateThumbprint certificateOverride, String refId) {
            super();
            this.id = id;
            this.general = general;
            this.server = server;
            this.certificateOverride = certificateOverride;
            this.refId = refId;
        }

        @versionClass(version1.class)
        @optional
        public SAMLAuthenticatorId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(SAMLAuthenticatorId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public GeneralData getGeneral() {
            return general;
        }

        @versionClass(version1.class)
        @optional
        public void setGeneral(GeneralData general) {
            this.general = general;
        }

        @versionClass(version1.class)
        @optional
        public ServerData getServer() {
            return server;
        }

        @versionClass(version1.class)
        @optional
        public void setServer(ServerData server) {
            this.server = server;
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
        public String getRefId() {
            return refId;
        }

        @versionClass(version1.class)
        @optional
        public void setRefId(String refId) {
            this.refId = refId;
        }

        // The four nested objects each get the null check and indented embedding. refId is a plain
        // string, so it is appended directly and closes the list with no comma.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.infrastructure.SAMLAuthenticatorInfo) {\n");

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

            // The id object prints through its own toString; a null id prints as the word null.
            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("general = ");
            if (this.general == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.general, false));
            }
            buf.append(",\n");

            buf.append("   ").append("server = ");
            if (this.server == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.server, false));
            }
            buf.append(",\n");

            buf.append("   ").append("certificateOverride = ");
            if (this.certificateOverride == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.certificateOverride, false));
            }
            buf.append(",\n");

            buf.append("   ").append("refId = ").append(this.refId);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Carries the general, server and certificate parts together with a list of connection-server
     * ids, and has no id field of its own.
     */
    @versionClass(version1.class)
    @wsdlName("SAMLAuthenticatorSpec")
    @data
    @propertyOrder({
        "general",
        "server",
        "certificateOverride",
        "connectionServers"
    })
    public static class SAMLAuthenticatorSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public GeneralData general;
        public ServerData server;
        public Certificate.CertificateThumbprint certificateOverride;
        // Annotated @list on its accessors. A null array and an empty array are kept distinct, and
        // toString prints them differently: null versus an empty pair of bracket lines.
        public ConnectionServerId[] connectionServers;

        public SAMLAuthenticatorSpec() {
        }

        public SAMLAuthenticatorSpec(GeneralData general, ServerData server, Certificate.CertificateThumbprint certificateOverride, ConnectionServerId[] connectionServers) {
            super();
            this.general = general;
            this.server = server;
            this.certificateOverride = certificateOverride;
            this.connectionServers = connectionServers;
        }

        @versionClass(version1.class)
        @optional
        public GeneralData getGeneral() {
            return general;
        }

        @versionClass(version1.class)
        @optional
        public void setGeneral(GeneralData general) {
            this.general = general;
        }

        @versionClass(version1.class)
        @optional
        public ServerData getServer() {
            return server;
        }

        @versionClass(version1.class)
        @optional
        public void setServer(ServerData server) {
            this.server = server;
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
        @list
        @optional
        public ConnectionServerId[] getConnectionServers() {
            return connectionServers;
        }

        // Stores the caller's array itself, not a copy, so later writes to that array's slots
        // change this spec.
        @versionClass(version1.class)
        @list
        @optional
        public void setConnectionServers(ConnectionServerId[] connectionServers) {
            this.connectionServers = connectionServers;
        }

        // Same layout as the other dumps, ending with the connectionServers array. Its entries are
        // listed one per line between brackets.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.infrastructure.SAMLAuthenticatorSpec) {\n");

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

            buf.append("   ").append("general = ");
            if (this.general == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.general, false));
            }
            buf.append(",\n");

            buf.append("   ").append("server = ");
            if (this.server == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.server, false));
            }
            buf.append(",\n");

            buf.append("   ").append("certificateOverride = ");
            if (this.certificateOverride == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.certificateOverride, false));
            }
            buf.append(",\n");

            buf.append("   ").append("connectionServers = ");
            if (this.connectionServers == null)
                buf.append("null");
            else {
                // Each id prints through its own toString. A null slot inside the array prints as
                // null through the concatenation rather than throwing.
                buf.append("(ConnectionServerId) [\n");
                for (int i = 0; i < this.connectionServers.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.connectionServers[i], true));
                    // The comma rule matches the dynamic-property loop: with three ids, indices 0
                    // and 1 get commas and index 2 does not.
                    if (i < this.connectionServers.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            // The last property closes with a bare newline, as in the other classes.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Four independent string settings with no checks. Nothing here requires any of them to be
     * set, or requires metadataURL and staticMetadata to agree with each other.
     */
    @versionClass(version1.class)
    @wsdlName("ServerData")
    @data
    @propertyOrder({
        "authenticatorType",
        "metadataURL",
        "administratorURL",
        "staticMetadata"
    })
    public static class ServerData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String authenticatorType;
        public String metadataURL;
        public String administratorURL;
        public String staticMetadata;

        public ServerData() {
        }

        public ServerData(String authenticatorType, String metadataURL, String administratorURL, String staticMetadata) {
            super();
            this.authenticatorType = authenticatorType;
            this.metadataURL = metadataURL;
            this.administratorURL = administratorURL;
            this.staticMetadata = staticMetadata;
        }

        @versionClass(version1.class)
        @optional
        public String getAuthenticatorType() {
            return authenticatorType;
        }

        @versionClass(version1.class)
        @optional
        public void setAuthenticatorType(String authenticatorType) {
            this.authenticatorType = authenticatorType;
        }

        @versionClass(version1.class)
        @optional
        public String getMetadataURL() {
            return metadataURL;
        }

        @versionClass(version1.class)
        @optional
        public void setMetadataURL(String metadataURL) {
            this.metadataURL = metadataURL;
        }

        @versionClass(version1.class)
        @optional
        public String getAdministratorURL() {
            return administratorURL;
        }

        @versionClass(version1.class)
        @optional
        public void setAdministratorURL(String administratorURL) {
            this.administratorURL = administratorURL;
        }

        @versionClass(version1.class)
        @optional
        public String getStaticMetadata() {
            return staticMetadata;
        }

        @versionClass(version1.class)
        @optional
        public void setStaticMetadata(String staticMetadata) {
            this.staticMetadata = staticMetadata;
        }

        // Dumps the four string fields after the dynamic members, appending each directly, so
        // unset ones show as null.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.infrastructure.ServerData) {\n");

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

            buf.append("   ").append("authenticatorType = ").append(this.authenticatorType);
            buf.append(",\n");

            buf.append("   ").append("metadataURL = ").append(this.metadataURL);
            buf.append(",\n");

            buf.append("   ").append("administratorURL = ").append(this.administratorURL);
            buf.append(",\n");

            buf.append("   ").append("staticMetadata = ").append(this.staticMetadata);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * The result arrives only through _returnval; the method itself returns nothing.
     */
    @versionClass(version1.class)
    @wsdlName("SAMLAuthenticator_Get")
    void get(
            @name("id") @versionClass(version1.class) SAMLAuthenticatorId id,
            Future<SAMLAuthenticatorInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default SAMLAuthenticatorInfo get(SAMLAuthenticatorId id) {
        // A fresh future is created on each call, so concurrent synchronous callers never share a
        // result holder.
        BlockingFuture<SAMLAuthenticatorInfo> f = new BlockingFuture<>();
        get(id, f);
        // Blocks until the asynchronous get completes the future, then returns the value it holds.
        return f.get();
    }

    @versionClass(version1.class)
    @wsdlName("SAMLAuthenticator_Update")
    void update(
            @name("id") @versionClass(version1.class) SAMLAuthenticatorId id,
            @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(SAMLAuthenticatorId id, MapEntry[] updates) {
        // The future must exist before the asynchronous update is called, because that call is
        // what completes it.
        BlockingFuture<Void> f = new BlockingFuture<>();
        update(id, updates, f);
        // The value is discarded because a Void future carries none. The wait itself is kept so
        // the method does not return before update has finished.
        f.get();
    }
}
