/*
 * Declares the remote Gateway managed object and the data classes its two operations carry. A
 * caller reads a GatewayInfo for a GatewayId through get, or sends a GatewayId with an array of
 * MapEntry changes through update. Each operation has an asynchronous form that delivers its
 * outcome through a Future, and a default blocking form that creates a BlockingFuture, calls the
 * asynchronous form and reads the future. GatewayInfo nests a GeneralData record, and GatewaySpec
 * holds one name. All three classes extend DynamicDataImpl, keep public mutable fields that their
 * accessors mirror, and print themselves as nested multi-line text in toString.
 */
package com.vmware.vdi.vlsi.binding.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.GatewayId;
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
@fullyQualifiedVmodlName("vdi.infrastructure.Gateway")
@managed
@wsdlName("Gateway")
public interface Gateway extends ManagedObject {

    @versionClass(version1.class)
    @wsdlName("GatewayInfo")
    @data
    @propertyOrder({
        "id",
        "generalData",
        "refId"
    })
    public static class GatewayInfo extends DynamicDataImpl {

        // Serialization version of this class. Java checks it when reading a serialized instance,
        // so changing it makes earlier serialized GatewayInfo objects unreadable.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // The fields are public, so writing one directly has the same effect as calling its
        // setter. No accessor adds checks or copies.
        public GatewayId id;
        public GeneralData generalData;
        public String refId;

        public GatewayInfo() {
        }

        // Stores the three references exactly as passed, nulls included. No argument is validated
        // or copied.
        public GatewayInfo(GatewayId id, GeneralData generalData, String refId) {
            super();
            this.id = id;
            this.generalData = generalData;
            this.refId = refId;
        }

        // Returns the stored reference itself, so the caller and this object share the same
        // GatewayId instance.
        @versionClass(version1.class)
        @optional
        public GatewayId getId() {
            return id;
        }

        // Plain assignment. Passing null clears the id, which @optional permits.
        @versionClass(version1.class)
        @optional
        public void setId(GatewayId id) {
            this.id = id;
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
        public String getRefId() {
            return refId;
        }

        @versionClass(version1.class)
        @optional
        public void setRefId(String refId) {
            this.refId = refId;
        }

        // Builds a brace-enclosed listing that starts with the type label, then dynamicType,
        // dynamicProperty, id, generalData and refId. Each entry sits on its own line after three
        // spaces. The initial capacity of 240 only presizes the builder, which grows as needed.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.infrastructure.GatewayInfo) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null array prints as null. Otherwise each element goes on its own line after six
            // spaces, and a comma follows every element but the last. With two elements, i <
            // length - 1 holds for i = 0 but not for i = 1, so only the first gets a comma.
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
            // The null case appends the text null directly. A present id is turned into text by
            // concatenation and passed through StringUtil.indent with false before it is appended.
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            // The nested GeneralData is printed through its own toString, so its whole multi-line
            // block appears inside this one.
            buf.append("   ").append("generalData = ");
            if (this.generalData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.generalData, false));
            }
            buf.append(",\n");

            // refId is the last field, so it ends with a bare newline instead of ",\n" and no
            // comma comes before the closing brace. A null refId prints as null.
            buf.append("   ").append("refId = ").append(this.refId);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * One-field record holding a gateway name. The name is optional and is null until set.
     */
    @versionClass(version1.class)
    @wsdlName("GatewaySpec")
    @data
    @propertyOrder({
        "gatewayName"
    })
    public static class GatewaySpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String gatewayName;

        // Leaves gatewayName null.
        public GatewaySpec() {
        }

        // Stores the name unchanged. Empty and null strings are both accepted.
        public GatewaySpec(String gatewayName) {
            super();
            this.gatewayName = gatewayName;
        }

        @versionClass(version1.class)
        @optional
        public String getGatewayName() {
            return gatewayName;
        }

        @versionClass(version1.class)
        @optional
        public void setGatewayName(String gatewayName) {
            this.gatewayName = gatewayName;
        }

        // The capacity of 160 follows the sizing used by every toString here: 40 times (own fields
        // + 3). For this class that is 40 × (1 + 3). GatewayInfo gets 40 × (3 + 3) = 240, and
        // GeneralData gets 40 × (5 + 3) = 320.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(160);

            buf.append("(vdi.infrastructure.GatewaySpec) {\n");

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

            buf.append("   ").append("gatewayName = ").append(this.gatewayName);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Descriptive record nested in GatewayInfo: name, address, version and type strings plus a
     * zone flag. All five are optional and start as null. Nothing in the class parses or checks
     * their contents.
     */
    @versionClass(version1.class)
    @wsdlName("GeneralData")
    @data
    @propertyOrder({
        "name",
        "address",
        "gatewayZoneInternal",
        "version",
        "type"
    })
    public static class GeneralData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String name;
        public String address;
        // Boolean wrapper, so "not given" (null) is kept apart from false.
        public Boolean gatewayZoneInternal;
        public String version;
        public String type;

        public GeneralData() {
        }

        // Takes the five values in @propertyOrder sequence. Four of them are Strings, so a swapped
        // pair of string arguments still compiles.
        public GeneralData(String name, String address, Boolean gatewayZoneInternal, String version, String type) {
            super();
            this.name = name;
            this.address = address;
            this.gatewayZoneInternal = gatewayZoneInternal;
            this.version = version;
            this.type = type;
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
        public String getAddress() {
            return address;
        }

        @versionClass(version1.class)
        @optional
        public void setAddress(String address) {
            this.address = address;
        }

        // Returns the same field as getGatewayZoneInternal. Because the result can be null,
        // unboxing it straight into a boolean throws NullPointerException.
        @versionClass(version1.class)
        @optional
        public Boolean isGatewayZoneInternal() {
            return gatewayZoneInternal;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getGatewayZoneInternal() {
            return gatewayZoneInternal;
        }

        @versionClass(version1.class)
        @optional
        public void setGatewayZoneInternal(Boolean gatewayZoneInternal) {
            this.gatewayZoneInternal = gatewayZoneInternal;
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
        public String getType() {
            return type;
        }

        @versionClass(version1.class)
        @optional
        public void setType(String type) {
            this.type = type;
        }

        // Every field here is a String or Boolean passed straight to append, so an unset value
        // prints as null without a separate null branch.
        @Override
        public String toString() {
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

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("address = ").append(this.address);
            buf.append(",\n");

            // A Boolean is appended as true, false or null.
            buf.append("   ").append("gatewayZoneInternal = ").append(this.gatewayZoneInternal);
            buf.append(",\n");

            buf.append("   ").append("version = ").append(this.version);
            buf.append(",\n");

            buf.append("   ").append("type = ").append(this.type);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("Gateway_Get")
    void get(
            @name("id") @versionClass(version1.class) GatewayId id,
            Future<GatewayInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default GatewayInfo get(GatewayId id) {
        // Each call creates its own future, so two synchronous calls never share result state.
        BlockingFuture<GatewayInfo> f = new BlockingFuture<>();
        get(id, f);
        // Returns whatever value the future yields. This method passes no timeout of its own.
        return f.get();
    }

    /**
     * Asynchronous write for the gateway identified by id. The Future<Void> carries only
     * completion, no value. The updates array is passed on as given, without copying or checks
     * here.
     */
    @versionClass(version1.class)
    @wsdlName("Gateway_Update")
    void update(
            @name("id") @versionClass(version1.class) GatewayId id,
            @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(GatewayId id, MapEntry[] updates) {
        // A new future per call, as in the synchronous get.
        BlockingFuture<Void> f = new BlockingFuture<>();
        update(id, updates, f);
        // The value of f.get() is discarded. The call only makes this method return after the
        // update has completed.
        f.get();
    }
}
