/*
 * Declares the managed-object binding for security server records. get returns a
 * SecurityServerInfo by id, and update applies keyed changes; each comes in an asynchronous Future
 * form plus a synchronous default that waits on a BlockingFuture. SecurityServerInfo bundles the
 * id with two nested parts: GeneralData, which holds addresses, version and the connection-server
 * link, and MessageSecurityData, which holds mode settings. The data classes are plain property
 * holders whose wire order is fixed by @propertyOrder. Their toString output follows that same
 * order and embeds child objects through StringUtil.indent.
 */
package com.vmware.vdi.vlsi.binding.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SecurityServerId;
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
 * Implementations supply the Future-taking forms; the synchronous defaults near the end delegate
 * to them.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.infrastructure.SecurityServer")
@managed
@wsdlName("SecurityServer")
public interface SecurityServer extends ManagedObject {

    /**
     * Holds ten optional properties. connectionServer is an id object while connectionServerName
     * is a separate string, and nothing here keeps the two consistent with each other.
     */
    @versionClass(version1.class)
    @wsdlName("GeneralData")
    @data
    @propertyOrder({
        "name",
        "serverAddress",
        "connectionServer",
        "version",
        "connectionServerName",
        "pcoipSecureGatewayInstalled",
        "externalURL",
        "externalPCoIPURL",
        "auxillaryExternalPCoIPIPv4Address",
        "externalAppblastURL"
    })
    public static class GeneralData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String name;
        public String serverAddress;
        public ConnectionServerId connectionServer;
        public String version;
        public String connectionServerName;
        // Uses the Boolean wrapper rather than boolean so the property can be null, meaning unset,
        // which a primitive cannot express.
        public Boolean pcoipSecureGatewayInstalled;
        public String externalURL;
        public String externalPCoIPURL;
        public String auxillaryExternalPCoIPIPv4Address;
        public String externalAppblastURL;

        public GeneralData() {
        }

        // Takes all ten properties in @propertyOrder order. Eight of them are Strings, so the
        // compiler cannot catch two of those arguments being swapped.
        public GeneralData(String name, String serverAddress, ConnectionServerId connectionServer, String version, String connectionServerName, Boolean pcoipSecureGatewayInstalled, String externalURL, String externalPCoIPURL, String auxillaryExternalPCoIPIPv4Address, String externalAppblastURL) {
            super();
            this.name = name;
            this.serverAddress = serverAddress;
            this.connectionServer = connectionServer;
            this.version = version;
            this.connectionServerName = connectionServerName;
            this.pcoipSecureGatewayInstalled = pcoipSecureGatewayInstalled;
            this.externalURL = externalURL;
            this.externalPCoIPURL = externalPCoIPURL;
            this.auxillaryExternalPCoIPIPv4Address = auxillaryExternalPCoIPIPv4Address;
            this.externalAppblastURL = externalAppblastURL;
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
        public String getServerAddress() {
            return serverAddress;
        }

        @versionClass(version1.class)
        @optional
        public void setServerAddress(String serverAddress) {
            this.serverAddress = serverAddress;
        }

        @versionClass(version1.class)
        @optional
        public ConnectionServerId getConnectionServer() {
            return connectionServer;
        }

        @versionClass(version1.class)
        @optional
        public void setConnectionServer(ConnectionServerId connectionServer) {
            this.connectionServer = connectionServer;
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
        public String getConnectionServerName() {
            return connectionServerName;
        }

        @versionClass(version1.class)
        @optional
        public void setConnectionServerName(String connectionServerName) {
            this.connectionServerName = connectionServerName;
        }

        // Both this accessor and getPcoipSecureGatewayInstalled return the same field. Either may
        // yield null, so unboxing the result into a boolean without a check throws
        // NullPointerException.
        @versionClass(version1.class)
        @optional
        public Boolean isPcoipSecureGatewayInstalled() {
            return pcoipSecureGatewayInstalled;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getPcoipSecureGatewayInstalled() {
            return pcoipSecureGatewayInstalled;
        }

        @versionClass(version1.class)
        @optional
        public void setPcoipSecureGatewayInstalled(Boolean pcoipSecureGatewayInstalled) {
            this.pcoipSecureGatewayInstalled = pcoipSecureGatewayInstalled;
        }

        @versionClass(version1.class)
        @optional
        public String getExternalURL() {
            return externalURL;
        }

        @versionClass(version1.class)
        @optional
        public void setExternalURL(String externalURL) {
            this.externalURL = externalURL;
        }

        @versionClass(version1.class)
        @optional
        public String getExternalPCoIPURL() {
            return externalPCoIPURL;
        }

        @versionClass(version1.class)
        @optional
        public void setExternalPCoIPURL(String externalPCoIPURL) {
            this.externalPCoIPURL = externalPCoIPURL;
        }

        @versionClass(version1.class)
        @optional
        public String getAuxillaryExternalPCoIPIPv4Address() {
            return auxillaryExternalPCoIPIPv4Address;
        }

        @versionClass(version1.class)
        @optional
        public void setAuxillaryExternalPCoIPIPv4Address(String auxillaryExternalPCoIPIPv4Address) {
            this.auxillaryExternalPCoIPIPv4Address = auxillaryExternalPCoIPIPv4Address;
        }

        @versionClass(version1.class)
        @optional
        public String getExternalAppblastURL() {
            return externalAppblastURL;
        }

        @versionClass(version1.class)
        @optional
        public void setExternalAppblastURL(String externalAppblastURL) {
            this.externalAppblastURL = externalAppblastURL;
        }

        // Prints the ten properties in @propertyOrder order after the dynamic members. Only
        // connectionServer, an object, gets the null check and indented embedding; the rest are
        // appended directly.
        @Override
        public String toString() {
            // 520 is just the starting capacity for this longer dump; the builder grows as needed.
            StringBuilder buf = new StringBuilder(520);

            buf.append("(vdi.infrastructure.GeneralData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // Entries are separated by commas with none after the last. An empty array prints
                // only the two bracket lines.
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

            buf.append("   ").append("serverAddress = ").append(this.serverAddress);
            buf.append(",\n");

            buf.append("   ").append("connectionServer = ");
            // The id object is embedded through its own toString after StringUtil.indent; a null
            // value prints as the word null.
            if (this.connectionServer == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.connectionServer, false));
            }
            buf.append(",\n");

            buf.append("   ").append("version = ").append(this.version);
            buf.append(",\n");

            buf.append("   ").append("connectionServerName = ").append(this.connectionServerName);
            buf.append(",\n");

            // A null Boolean appends as null and a set one as true or false, so all three states
            // stay distinguishable in the dump.
            buf.append("   ").append("pcoipSecureGatewayInstalled = ").append(this.pcoipSecureGatewayInstalled);
            buf.append(",\n");

            buf.append("   ").append("externalURL = ").append(this.externalURL);
            buf.append(",\n");

            buf.append("   ").append("externalPCoIPURL = ").append(this.externalPCoIPURL);
            buf.append(",\n");

            buf.append("   ").append("auxillaryExternalPCoIPIPv4Address = ").append(this.auxillaryExternalPCoIPIPv4Address);
            buf.append(",\n");

            buf.append("   ").append("externalAppblastURL = ").append(this.externalAppblastURL);
            // Only this final property ends without a comma. Adding a property after it means
            // turning this into a comma line.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Pairs a free-form mode string with a nullable Boolean flag. Neither is validated, and each
     * can be set independently of the other.
     */
    @versionClass(version1.class)
    @wsdlName("MessageSecurityData")
    @data
    @propertyOrder({
        "messageSecurityMode",
        "messageSecurityEnhancedModeSupported"
    })
    public static class MessageSecurityData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String messageSecurityMode;
        // Boolean wrapper, so null stands for an unset flag alongside true and false.
        public Boolean messageSecurityEnhancedModeSupported;

        public MessageSecurityData() {
        }

        public MessageSecurityData(String messageSecurityMode, Boolean messageSecurityEnhancedModeSupported) {
            super();
            this.messageSecurityMode = messageSecurityMode;
            this.messageSecurityEnhancedModeSupported = messageSecurityEnhancedModeSupported;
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

        // The is and get forms both return this one field; a null result means the flag is unset.
        @versionClass(version1.class)
        @optional
        public Boolean isMessageSecurityEnhancedModeSupported() {
            return messageSecurityEnhancedModeSupported;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getMessageSecurityEnhancedModeSupported() {
            return messageSecurityEnhancedModeSupported;
        }

        @versionClass(version1.class)
        @optional
        public void setMessageSecurityEnhancedModeSupported(Boolean messageSecurityEnhancedModeSupported) {
            this.messageSecurityEnhancedModeSupported = messageSecurityEnhancedModeSupported;
        }

        // Two-property dump: the mode string and the Boolean are both appended directly, so null
        // values print as null.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.infrastructure.MessageSecurityData) {\n");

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

            buf.append("   ").append("messageSecurityMode = ").append(this.messageSecurityMode);
            buf.append(",\n");

            buf.append("   ").append("messageSecurityEnhancedModeSupported = ").append(this.messageSecurityEnhancedModeSupported);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("SecurityServerInfo")
    @data
    @propertyOrder({
        "id",
        "general",
        "messageSecurity"
    })
    public static class SecurityServerInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public SecurityServerId id;
        public GeneralData general;
        public MessageSecurityData messageSecurity;

        public SecurityServerInfo() {
        }

        // Stores the references as given, so the nested objects are shared with the caller, not
        // copied.
        public SecurityServerInfo(SecurityServerId id, GeneralData general, MessageSecurityData messageSecurity) {
            super();
            this.id = id;
            this.general = general;
            this.messageSecurity = messageSecurity;
        }

        @versionClass(version1.class)
        @optional
        public SecurityServerId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(SecurityServerId id) {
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
        public MessageSecurityData getMessageSecurity() {
            return messageSecurity;
        }

        @versionClass(version1.class)
        @optional
        public void setMessageSecurity(MessageSecurityData messageSecurity) {
            this.messageSecurity = messageSecurity;
        }

        // All three declared properties are objects, so each goes through the null check and
        // StringUtil.indent before the closing brace.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.infrastructure.SecurityServerInfo) {\n");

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

            buf.append("   ").append("general = ");
            if (this.general == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.general, false));
            }
            buf.append(",\n");

            buf.append("   ").append("messageSecurity = ");
            if (this.messageSecurity == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.messageSecurity, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * The result is delivered only through _returnval; the method itself returns nothing.
     */
    @versionClass(version1.class)
    @wsdlName("SecurityServer_Get")
    void get(
            @name("id") @versionClass(version1.class) SecurityServerId id,
            Future<SecurityServerInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default SecurityServerInfo get(SecurityServerId id) {
        // A new future per call, so concurrent synchronous callers each wait on their own.
        BlockingFuture<SecurityServerInfo> f = new BlockingFuture<>();
        get(id, f);
        // Waits for the asynchronous get to complete the future, then returns its value.
        return f.get();
    }

    @versionClass(version1.class)
    @wsdlName("SecurityServer_Update")
    void update(
            @name("id") @versionClass(version1.class) SecurityServerId id,
            @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(SecurityServerId id, MapEntry[] updates) {
        BlockingFuture<Void> f = new BlockingFuture<>();
        update(id, updates, f);
        // Waited on only for completion: a Void future carries no value, and without this call the
        // method would return before the update finished.
        f.get();
    }
}
