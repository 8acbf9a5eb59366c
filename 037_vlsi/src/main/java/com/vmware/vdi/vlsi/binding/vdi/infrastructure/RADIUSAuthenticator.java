/*
 * Describes a remotely managed RADIUS authenticator and its data. GeneralData holds display texts
 * and ServerData holds one server's connection settings. RADIUSAuthenticatorSpec groups a
 * GeneralData with a primary and a secondary ServerData, and RADIUSAuthenticatorInfo adds an id
 * and a refId to that same grouping. The two operations, get and update, report through a Future
 * that the caller supplies; default overloads wrap each one with a BlockingFuture so a caller can
 * wait for the result. Each data class's toString prints a brace-delimited dump in @propertyOrder
 * order and embeds nested objects by way of StringUtil.indent.
 */
package com.vmware.vdi.vlsi.binding.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.RADIUSAuthenticatorId;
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

@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.infrastructure.RADIUSAuthenticator")
@managed
@wsdlName("RADIUSAuthenticator")
public interface RADIUSAuthenticator extends ManagedObject {

    @versionClass(version1.class)
    @wsdlName("GeneralData")
    @data
    @propertyOrder({
        "label",
        "description",
        "userNameLabel",
        "passcodeLabel"
    })
    public static class GeneralData extends DynamicDataImpl {

        // The serialVersionUID is fixed at 1, and @SuppressWarnings("hiding") silences the warning
        // given when a field hides an inherited field of the same name; the same pair appears in
        // each data class below.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // These fields are public as well as exposed through getters and setters, and both routes
        // reach the same storage, so a direct field write is seen by the getter and by toString.
        public String label;
        public String description;
        public String userNameLabel;
        public String passcodeLabel;

        // The no-argument constructor leaves every field null, so an empty instance can be created
        // first and filled in through the setters.
        public GeneralData() {
        }

        // super() runs the no-argument DynamicDataImpl constructor; each argument is then stored
        // as given, with null allowed for any of them.
        public GeneralData(String label, String description, String userNameLabel, String passcodeLabel) {
            super();
            this.label = label;
            this.description = description;
            this.userNameLabel = userNameLabel;
            this.passcodeLabel = passcodeLabel;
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
        public String getUserNameLabel() {
            return userNameLabel;
        }

        @versionClass(version1.class)
        @optional
        public void setUserNameLabel(String userNameLabel) {
            this.userNameLabel = userNameLabel;
        }

        @versionClass(version1.class)
        @optional
        public String getPasscodeLabel() {
            return passcodeLabel;
        }

        @versionClass(version1.class)
        @optional
        public void setPasscodeLabel(String passcodeLabel) {
            this.passcodeLabel = passcodeLabel;
        }

        @Override
        public String toString() {
            // The 280 is only the starting capacity, and the builder grows when the dump is
            // longer, for example when dynamic properties are present.
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.infrastructure.GeneralData) {\n");

            // dynamicType and dynamicProperty come from DynamicDataImpl, so every dump starts with
            // these two lines before the class's own properties.
            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null dynamicProperty array prints as the word null; a non-null array, even an
            // empty one, prints as a bracketed list.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // Each element is turned into a string by "" + element and indented with the flag
                // true, while single nested fields elsewhere pass false.
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    // A comma follows every element except the last; with three elements, commas
                    // come after indices 0 and 1 and none after index 2.
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // String properties are appended without a null check because StringBuilder.append of
            // a null String writes null.
            buf.append("   ").append("label = ").append(this.label);
            buf.append(",\n");

            buf.append("   ").append("description = ").append(this.description);
            buf.append(",\n");

            buf.append("   ").append("userNameLabel = ").append(this.userNameLabel);
            buf.append(",\n");

            buf.append("   ").append("passcodeLabel = ").append(this.passcodeLabel);
            // The last property ends with a bare newline instead of ",\n", so no comma comes
            // before the closing brace.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("RADIUSAuthenticatorInfo")
    @data
    @propertyOrder({
        "id",
        "general",
        "primaryServer",
        "secondaryServer",
        "refId"
    })
    public static class RADIUSAuthenticatorInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // The id is a RADIUSAuthenticatorId object while refId is a plain String; toString
        // reflects this by indenting id as a nested object and appending refId directly.
        public RADIUSAuthenticatorId id;
        public GeneralData general;
        public ServerData primaryServer;
        public ServerData secondaryServer;
        public String refId;

        public RADIUSAuthenticatorInfo() {
        }

        public RADIUSAuthenticatorInfo(RADIUSAuthenticatorId id, GeneralData general, ServerData primaryServer, ServerData secondaryServer, String refId) {
            super();
            this.id = id;
            this.general = general;
            this.primaryServer = primaryServer;
            this.secondaryServer = secondaryServer;
            this.refId = refId;
        }

        @versionClass(version1.class)
        @optional
        public RADIUSAuthenticatorId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(RADIUSAuthenticatorId id) {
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
        public ServerData getPrimaryServer() {
            return primaryServer;
        }

        @versionClass(version1.class)
        @optional
        public void setPrimaryServer(ServerData primaryServer) {
            this.primaryServer = primaryServer;
        }

        @versionClass(version1.class)
        @optional
        public ServerData getSecondaryServer() {
            return secondaryServer;
        }

        @versionClass(version1.class)
        @optional
        public void setSecondaryServer(ServerData secondaryServer) {
            this.secondaryServer = secondaryServer;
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
            // The starting capacity is 320 because this dump embeds two ServerData dumps and a
            // GeneralData dump; the builder still grows past it as needed.
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.infrastructure.RADIUSAuthenticatorInfo) {\n");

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
            // Object-valued properties are checked for null first, so a missing one prints as null
            // and only a present one is passed to StringUtil.indent.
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
                // The nested GeneralData's own multi-line toString output is indented with the
                // flag false so it sits under the general = label.
                buf.append(StringUtil.indent("" + this.general, false));
            }
            buf.append(",\n");

            buf.append("   ").append("primaryServer = ");
            if (this.primaryServer == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.primaryServer, false));
            }
            buf.append(",\n");

            buf.append("   ").append("secondaryServer = ");
            if (this.secondaryServer == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.secondaryServer, false));
            }
            buf.append(",\n");

            // refId is the last property here, so it ends with a bare newline instead of a comma.
            buf.append("   ").append("refId = ").append(this.refId);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * This holds the settable part of an authenticator: GeneralData and the two ServerData groups,
     * without the id or refId that RADIUSAuthenticatorInfo adds.
     */
    @versionClass(version1.class)
    @wsdlName("RADIUSAuthenticatorSpec")
    @data
    @propertyOrder({
        "general",
        "primaryServer",
        "secondaryServer"
    })
    public static class RADIUSAuthenticatorSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Both server slots use the same ServerData type, so primary and secondary settings have
        // identical shape; either slot may be null.
        public GeneralData general;
        public ServerData primaryServer;
        public ServerData secondaryServer;

        public RADIUSAuthenticatorSpec() {
        }

        public RADIUSAuthenticatorSpec(GeneralData general, ServerData primaryServer, ServerData secondaryServer) {
            super();
            this.general = general;
            this.primaryServer = primaryServer;
            this.secondaryServer = secondaryServer;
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
        public ServerData getPrimaryServer() {
            return primaryServer;
        }

        @versionClass(version1.class)
        @optional
        public void setPrimaryServer(ServerData primaryServer) {
            this.primaryServer = primaryServer;
        }

        @versionClass(version1.class)
        @optional
        public ServerData getSecondaryServer() {
            return secondaryServer;
        }

        @versionClass(version1.class)
        @optional
        public void setSecondaryServer(ServerData secondaryServer) {
            this.secondaryServer = secondaryServer;
        }

        @Override
        public String toString() {
            // The starting capacity 240 is smaller than RADIUSAuthenticatorInfo's 320 because this
            // dump has two fewer properties.
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.infrastructure.RADIUSAuthenticatorSpec) {\n");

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

            buf.append("   ").append("primaryServer = ");
            if (this.primaryServer == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.primaryServer, false));
            }
            buf.append(",\n");

            buf.append("   ").append("secondaryServer = ");
            if (this.secondaryServer == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.secondaryServer, false));
            }
            // secondaryServer is the last property in this class's order, so it ends with a bare
            // newline instead of ",\n".
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("ServerData")
    @data
    @propertyOrder({
        "hostname",
        "authenticationPort",
        "accountingPort",
        "authenticationType",
        "sharedSecret",
        "serverTimeoutSeconds",
        "maxAttempts",
        "realmPrefix",
        "realmSuffix"
    })
    public static class ServerData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Nothing here checks hostname, ports, timeout or attempt counts; any value, including
        // null, zero or a negative int, is stored as given.
        public String hostname;
        // The int properties cannot be absent: an instance made with the no-argument constructor
        // holds 0 in authenticationPort, accountingPort, serverTimeoutSeconds and maxAttempts
        // until they are set.
        public int authenticationPort;
        public int accountingPort;
        public String authenticationType;
        // sharedSecret is held as a SecureString rather than a String, and toString prints it
        // through that type's own toString, so what appears depends on SecureString.
        public SecureString sharedSecret;
        public int serverTimeoutSeconds;
        public int maxAttempts;
        public String realmPrefix;
        public String realmSuffix;

        public ServerData() {
        }

        // The nine constructor arguments follow @propertyOrder, so swapping two ints, such as the
        // two ports, compiles silently and stores them in the wrong fields.
        public ServerData(String hostname, int authenticationPort, int accountingPort, String authenticationType, SecureString sharedSecret, int serverTimeoutSeconds, int maxAttempts, String realmPrefix, String realmSuffix) {
            super();
            this.hostname = hostname;
            this.authenticationPort = authenticationPort;
            this.accountingPort = accountingPort;
            this.authenticationType = authenticationType;
            this.sharedSecret = sharedSecret;
            this.serverTimeoutSeconds = serverTimeoutSeconds;
            this.maxAttempts = maxAttempts;
            this.realmPrefix = realmPrefix;
            this.realmSuffix = realmSuffix;
        }

        @versionClass(version1.class)
        @optional
        public String getHostname() {
            return hostname;
        }

        @versionClass(version1.class)
        @optional
        public void setHostname(String hostname) {
            this.hostname = hostname;
        }

        // The accessors for primitive properties carry no @optional, matching the fact that an int
        // always holds a value.
        @versionClass(version1.class)
        public int getAuthenticationPort() {
            return authenticationPort;
        }

        @versionClass(version1.class)
        public void setAuthenticationPort(int authenticationPort) {
            this.authenticationPort = authenticationPort;
        }

        @versionClass(version1.class)
        public int getAccountingPort() {
            return accountingPort;
        }

        @versionClass(version1.class)
        public void setAccountingPort(int accountingPort) {
            this.accountingPort = accountingPort;
        }

        @versionClass(version1.class)
        @optional
        public String getAuthenticationType() {
            return authenticationType;
        }

        @versionClass(version1.class)
        @optional
        public void setAuthenticationType(String authenticationType) {
            this.authenticationType = authenticationType;
        }

        @versionClass(version1.class)
        @optional
        public SecureString getSharedSecret() {
            return sharedSecret;
        }

        @versionClass(version1.class)
        @optional
        public void setSharedSecret(SecureString sharedSecret) {
            this.sharedSecret = sharedSecret;
        }

        @versionClass(version1.class)
        public int getServerTimeoutSeconds() {
            return serverTimeoutSeconds;
        }

        @versionClass(version1.class)
        public void setServerTimeoutSeconds(int serverTimeoutSeconds) {
            this.serverTimeoutSeconds = serverTimeoutSeconds;
        }

        @versionClass(version1.class)
        public int getMaxAttempts() {
            return maxAttempts;
        }

        @versionClass(version1.class)
        public void setMaxAttempts(int maxAttempts) {
            this.maxAttempts = maxAttempts;
        }

        @versionClass(version1.class)
        @optional
        public String getRealmPrefix() {
            return realmPrefix;
        }

        @versionClass(version1.class)
        @optional
        public void setRealmPrefix(String realmPrefix) {
            this.realmPrefix = realmPrefix;
        }

        @versionClass(version1.class)
        @optional
        public String getRealmSuffix() {
            return realmSuffix;
        }

        @versionClass(version1.class)
        @optional
        public void setRealmSuffix(String realmSuffix) {
            this.realmSuffix = realmSuffix;
        }

        @Override
        public String toString() {
            // The starting capacity 480 is the largest of the four data classes because ServerData
            // has nine properties.
            StringBuilder buf = new StringBuilder(480);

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

            buf.append("   ").append("hostname = ").append(this.hostname);
            buf.append(",\n");

            buf.append("   ").append("authenticationPort = ").append(this.authenticationPort);
            buf.append(",\n");

            buf.append("   ").append("accountingPort = ").append(this.accountingPort);
            buf.append(",\n");

            buf.append("   ").append("authenticationType = ").append(this.authenticationType);
            buf.append(",\n");

            // sharedSecret is the only ServerData property that is null-checked and passed to
            // StringUtil.indent, since it is an object; the Strings and ints are appended
            // directly.
            buf.append("   ").append("sharedSecret = ");
            if (this.sharedSecret == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.sharedSecret, false));
            }
            buf.append(",\n");

            buf.append("   ").append("serverTimeoutSeconds = ").append(this.serverTimeoutSeconds);
            buf.append(",\n");

            buf.append("   ").append("maxAttempts = ").append(this.maxAttempts);
            buf.append(",\n");

            buf.append("   ").append("realmPrefix = ").append(this.realmPrefix);
            buf.append(",\n");

            buf.append("   ").append("realmSuffix = ").append(this.realmSuffix);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * This is the asynchronous read: the caller passes the id and a Future, and the
     * RADIUSAuthenticatorInfo is delivered into _returnval rather than returned, under the
     * operation name RADIUSAuthenticator_Get.
     */
    @versionClass(version1.class)
    @wsdlName("RADIUSAuthenticator_Get")
    void get(
            @name("id") @versionClass(version1.class) RADIUSAuthenticatorId id,
            Future<RADIUSAuthenticatorInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default RADIUSAuthenticatorInfo get(RADIUSAuthenticatorId id) {
        // A new BlockingFuture is handed to the asynchronous get, and f.get() then waits on the
        // calling thread until that future is completed and returns its value.
        BlockingFuture<RADIUSAuthenticatorInfo> f = new BlockingFuture<>();
        get(id, f);
        return f.get();
    }

    @versionClass(version1.class)
    @wsdlName("RADIUSAuthenticator_Update")
    void update(
            @name("id") @versionClass(version1.class) RADIUSAuthenticatorId id,
            @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(RADIUSAuthenticatorId id, MapEntry[] updates) {
        // The same pattern as the synchronous get: a fresh BlockingFuture per call, so concurrent
        // callers never share a result.
        BlockingFuture<Void> f = new BlockingFuture<>();
        update(id, updates, f);
        // The future carries only Void, so f.get() serves to wait; the method returns only after
        // the asynchronous update has completed the future.
        f.get();
    }
}
