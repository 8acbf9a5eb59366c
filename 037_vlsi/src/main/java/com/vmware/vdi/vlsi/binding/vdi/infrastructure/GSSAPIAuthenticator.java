/*
 * Declares a VMODL managed-object binding, marked by the vmodl annotations, for reading and
 * changing one authenticator record. Three nested data classes carry the state.
 * GSSAPIAuthenticatorInfo is the full record returned by get. GSSAPIAuthenticatorSpec holds only
 * the general settings and the linked connection servers. GeneralData is the settings block that
 * both embed. Each remote call has an asynchronous form that delivers its outcome through a
 * Future. A default synchronous form builds a BlockingFuture, passes it to the asynchronous call
 * and then reads it back, so callers can choose either style.
 */
package com.vmware.vdi.vlsi.binding.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GSSAPIAuthenticatorId;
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
 * Both asynchronous methods are abstract, so an implementation or proxy supplies them; the two
 * synchronous overloads are defaults layered on top and need no extra code.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.infrastructure.GSSAPIAuthenticator")
@managed
@wsdlName("GSSAPIAuthenticator")
public interface GSSAPIAuthenticator extends ManagedObject {

    @versionClass(version1.class)
    @wsdlName("GSSAPIAuthenticatorInfo")
    @data
    @propertyOrder({
        "id",
        "general",
        "connectionServers",
        "refId"
    })
    public static class GSSAPIAuthenticatorInfo extends DynamicDataImpl {

        // The "hiding" suppression quiets the warning that this serialVersionUID hides an
        // inherited field of the same name.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Fields are public as well as exposed through accessors, so writes through either path
        // land on the same value.
        public GSSAPIAuthenticatorId id;
        public GeneralData general;
        // Held by reference: setConnectionServers and the constructor store the caller's array
        // without copying, so later changes to that array show through this object.
        public ConnectionServerId[] connectionServers;
        public String refId;

        public GSSAPIAuthenticatorInfo() {
        }

        // Assigns all four properties at once; any of them may be null, because every accessor is
        // marked @optional.
        public GSSAPIAuthenticatorInfo(GSSAPIAuthenticatorId id, GeneralData general, ConnectionServerId[] connectionServers, String refId) {
            super();
            this.id = id;
            this.general = general;
            this.connectionServers = connectionServers;
            this.refId = refId;
        }

        @versionClass(version1.class)
        @optional
        public GSSAPIAuthenticatorId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(GSSAPIAuthenticatorId id) {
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

        // @list on both accessors marks this property as a sequence; null and an empty array stay
        // distinct here, and toString prints "null" for the first but an empty bracket pair for
        // the second.
        @versionClass(version1.class)
        @list
        @optional
        public ConnectionServerId[] getConnectionServers() {
            return connectionServers;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setConnectionServers(ConnectionServerId[] connectionServers) {
            this.connectionServers = connectionServers;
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
            // 280 is only the starting capacity; StringBuilder grows as needed, so longer nested
            // values still print in full.
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.infrastructure.GSSAPIAuthenticatorInfo) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A missing dynamic property array prints as the literal "null" rather than an empty
            // list.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    // A comma follows every element except the last; with three entries, indices 0
                    // and 1 get one and index 2 does not.
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            // Nested objects go through StringUtil.indent so their own multi-line toString output
            // lines up under this field.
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

            buf.append("   ").append("connectionServers = ");
            if (this.connectionServers == null)
                buf.append("null");
            else {
                buf.append("(ConnectionServerId) [\n");
                for (int i = 0; i < this.connectionServers.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.connectionServers[i], true));
                    if (i < this.connectionServers.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            // This comma is required because refId follows; the last field ends its line with a
            // bare newline instead.
            buf.append(",\n");

            // No null check is needed here, because StringBuilder.append writes "null" for a null
            // String.
            buf.append("   ").append("refId = ").append(this.refId);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Carries the two properties a caller sets, general and connectionServers, and leaves out id
     * and refId, which Info adds.
     */
    @versionClass(version1.class)
    @wsdlName("GSSAPIAuthenticatorSpec")
    @data
    @propertyOrder({
        "general",
        "connectionServers"
    })
    public static class GSSAPIAuthenticatorSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public GeneralData general;
        public ConnectionServerId[] connectionServers;

        public GSSAPIAuthenticatorSpec() {
        }

        // Both arguments may be null; nothing checks them here.
        public GSSAPIAuthenticatorSpec(GeneralData general, ConnectionServerId[] connectionServers) {
            super();
            this.general = general;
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
        @list
        @optional
        public ConnectionServerId[] getConnectionServers() {
            return connectionServers;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setConnectionServers(ConnectionServerId[] connectionServers) {
            this.connectionServers = connectionServers;
        }

        @Override
        public String toString() {
            // Starts smaller than Info's builder because there are two fewer properties to print.
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.infrastructure.GSSAPIAuthenticatorSpec) {\n");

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

            buf.append("   ").append("connectionServers = ");
            if (this.connectionServers == null)
                buf.append("null");
            else {
                buf.append("(ConnectionServerId) [\n");
                for (int i = 0; i < this.connectionServers.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.connectionServers[i], true));
                    if (i < this.connectionServers.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            // connectionServers is the last property in this class, so it ends with a bare newline
            // rather than the ",\n" used in Info.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("GeneralData")
    @data
    @propertyOrder({
        "enableLoginAsCurrentUser",
        "allowLegacyClients",
        "allowNTLMFallback",
        "enforceChannelBindings",
        "triggerMode"
    })
    public static class GeneralData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // The no-arg constructor leaves every flag false, the Java default, and triggerMode null.
        public boolean enableLoginAsCurrentUser;
        public boolean allowLegacyClients;
        public boolean allowNTLMFallback;
        public boolean enforceChannelBindings;
        // Free-form text; no code here checks or limits its value.
        public String triggerMode;

        public GeneralData() {
        }

        // Argument order follows @propertyOrder, so positional callers must keep the flags in that
        // sequence.
        public GeneralData(boolean enableLoginAsCurrentUser, boolean allowLegacyClients, boolean allowNTLMFallback, boolean enforceChannelBindings, String triggerMode) {
            super();
            this.enableLoginAsCurrentUser = enableLoginAsCurrentUser;
            this.allowLegacyClients = allowLegacyClients;
            this.allowNTLMFallback = allowNTLMFallback;
            this.enforceChannelBindings = enforceChannelBindings;
            this.triggerMode = triggerMode;
        }

        // Boolean accessors use the is prefix while triggerMode uses get, the usual bean naming
        // for primitive booleans.
        @versionClass(version1.class)
        public boolean isEnableLoginAsCurrentUser() {
            return enableLoginAsCurrentUser;
        }

        @versionClass(version1.class)
        public void setEnableLoginAsCurrentUser(boolean enableLoginAsCurrentUser) {
            this.enableLoginAsCurrentUser = enableLoginAsCurrentUser;
        }

        @versionClass(version1.class)
        public boolean isAllowLegacyClients() {
            return allowLegacyClients;
        }

        @versionClass(version1.class)
        public void setAllowLegacyClients(boolean allowLegacyClients) {
            this.allowLegacyClients = allowLegacyClients;
        }

        @versionClass(version1.class)
        public boolean isAllowNTLMFallback() {
            return allowNTLMFallback;
        }

        @versionClass(version1.class)
        public void setAllowNTLMFallback(boolean allowNTLMFallback) {
            this.allowNTLMFallback = allowNTLMFallback;
        }

        @versionClass(version1.class)
        public boolean isEnforceChannelBindings() {
            return enforceChannelBindings;
        }

        @versionClass(version1.class)
        public void setEnforceChannelBindings(boolean enforceChannelBindings) {
            this.enforceChannelBindings = enforceChannelBindings;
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

        @Override
        public String toString() {
            // The largest starting capacity of the three builders, since this class prints five
            // named properties.
            StringBuilder buf = new StringBuilder(320);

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

            // Primitive booleans append as "true" or "false" and can never print as "null".
            buf.append("   ").append("enableLoginAsCurrentUser = ").append(this.enableLoginAsCurrentUser);
            buf.append(",\n");

            buf.append("   ").append("allowLegacyClients = ").append(this.allowLegacyClients);
            buf.append(",\n");

            buf.append("   ").append("allowNTLMFallback = ").append(this.allowNTLMFallback);
            buf.append(",\n");

            buf.append("   ").append("enforceChannelBindings = ").append(this.enforceChannelBindings);
            buf.append(",\n");

            // Last property, so no trailing comma; a null triggerMode prints as "null".
            buf.append("   ").append("triggerMode = ").append(this.triggerMode);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Fetches the record for the given id and completes _returnval with a GSSAPIAuthenticatorInfo.
     */
    @versionClass(version1.class)
    @wsdlName("GSSAPIAuthenticator_Get")
    void get(
            @name("id") @versionClass(version1.class) GSSAPIAuthenticatorId id,
            Future<GSSAPIAuthenticatorInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default GSSAPIAuthenticatorInfo get(GSSAPIAuthenticatorId id) {
        // A fresh future per call keeps concurrent callers from sharing a result.
        BlockingFuture<GSSAPIAuthenticatorInfo> f = new BlockingFuture<>();
        get(id, f);
        // The value comes back only through the future that the asynchronous call was given, so
        // this read must come after that call.
        return f.get();
    }

    @versionClass(version1.class)
    @wsdlName("GSSAPIAuthenticator_Update")
    void update(
            @name("id") @versionClass(version1.class) GSSAPIAuthenticatorId id,
            @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(GSSAPIAuthenticatorId id, MapEntry[] updates) {
        // Void is the type argument because the call returns no value, only completion.
        BlockingFuture<Void> f = new BlockingFuture<>();
        update(id, updates, f);
        // The Void result is discarded; this call serves only to wait for the update to finish and
        // to surface any failure the future reports.
        f.get();
    }
}
