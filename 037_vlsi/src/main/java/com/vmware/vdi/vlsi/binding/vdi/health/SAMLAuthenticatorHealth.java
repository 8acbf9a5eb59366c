/*
 * Models the health of SAML authenticators as a managed-object interface holding three mutable
 * data classes. SAMLAuthenticatorHealthInfo is the top record: it pairs a SAMLAuthenticatorId and
 * a refId with one SAMLAuthenticatorHealthData and an array of ConnectionServerConnectionData.
 * SAMLAuthenticatorHealthData carries the authenticator's URLs, label, description and trigger
 * mode. Each ConnectionServerConnectionData carries certificate health, status, error text and a
 * thumbprint flag. Each class has public fields, a no-argument constructor and an all-fields
 * constructor, and its setters store values unchecked. Each toString prints the inherited dynamic
 * type and properties, then the fields in @propertyOrder order, and nests child objects through
 * their own toString.
 */
package com.vmware.vdi.vlsi.binding.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SAMLAuthenticatorId;
import com.vmware.vdi.vlsi.binding.vdi.health.CertificateHealthData;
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
 * The annotations give the interface its vmodl and WSDL names and tie it to version1. The
 * interface declares no methods of its own, so it only groups the nested data classes.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.health.SAMLAuthenticatorHealth")
@managed
@wsdlName("SAMLAuthenticatorHealth")
public interface SAMLAuthenticatorHealth extends ManagedObject {

    /**
     * The Java class is nested, but the WSDL name is the bare ConnectionServerConnectionData. The
     * eight properties are listed alphabetically, the same order the full constructor takes them
     * and toString prints them, so keep all three in step when adding a field.
     */
    @versionClass(version1.class)
    @wsdlName("ConnectionServerConnectionData")
    @data
    @propertyOrder({
        "certificateHealth",
        "errorMessage",
        "id",
        "lastUpdatedTimestamp",
        "name",
        "refId",
        "status",
        "thumbprintAccepted"
    })
    public static class ConnectionServerConnectionData extends DynamicDataImpl {

        // Pinned at 1 so the serialized form stays stable while the fields do. It redeclares a
        // field the superclass already has, which the suppressed hiding warning marks.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Every property is a reference type and every accessor is @optional, so any field may be
        // null. The no-argument constructor leaves all eight null.
        public CertificateHealthData certificateHealth;
        public String errorMessage;
        public ConnectionServerId id;
        // Boxed Long, so a caller that unboxes it to long gets a NullPointerException when it is
        // unset.
        public Long lastUpdatedTimestamp;
        public String name;
        public String refId;
        public String status;
        // Boxed Boolean with three states, where null means the value was never set. Unboxing a
        // null into boolean throws.
        public Boolean thumbprintAccepted;

        // Builds an empty record to be filled field by field, through the setters or the public
        // fields directly.
        public ConnectionServerConnectionData() {
        }

        // Assigns each argument by reference, with no copying, validation or null checks. Argument
        // order follows @propertyOrder.
        public ConnectionServerConnectionData(CertificateHealthData certificateHealth, String errorMessage, ConnectionServerId id, Long lastUpdatedTimestamp, String name, String refId, String status, Boolean thumbprintAccepted) {
            super();
            this.certificateHealth = certificateHealth;
            this.errorMessage = errorMessage;
            this.id = id;
            this.lastUpdatedTimestamp = lastUpdatedTimestamp;
            this.name = name;
            this.refId = refId;
            this.status = status;
            this.thumbprintAccepted = thumbprintAccepted;
        }

        @versionClass(version1.class)
        @optional
        public CertificateHealthData getCertificateHealth() {
            return certificateHealth;
        }

        @versionClass(version1.class)
        @optional
        public void setCertificateHealth(CertificateHealthData certificateHealth) {
            this.certificateHealth = certificateHealth;
        }

        @versionClass(version1.class)
        @optional
        public String getErrorMessage() {
            return errorMessage;
        }

        @versionClass(version1.class)
        @optional
        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        @versionClass(version1.class)
        @optional
        public ConnectionServerId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(ConnectionServerId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public Long getLastUpdatedTimestamp() {
            return lastUpdatedTimestamp;
        }

        @versionClass(version1.class)
        @optional
        public void setLastUpdatedTimestamp(Long lastUpdatedTimestamp) {
            this.lastUpdatedTimestamp = lastUpdatedTimestamp;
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
        public String getStatus() {
            return status;
        }

        @versionClass(version1.class)
        @optional
        public void setStatus(String status) {
            this.status = status;
        }

        // Both isThumbprintAccepted and getThumbprintAccepted read the same field and return the
        // boxed value, null included, so either can be used with the same result.
        @versionClass(version1.class)
        @optional
        public Boolean isThumbprintAccepted() {
            return thumbprintAccepted;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getThumbprintAccepted() {
            return thumbprintAccepted;
        }

        @versionClass(version1.class)
        @optional
        public void setThumbprintAccepted(Boolean thumbprintAccepted) {
            this.thumbprintAccepted = thumbprintAccepted;
        }

        @Override
        public String toString() {
            // 440 is only the builder's starting capacity. Longer output makes it grow, so the
            // number affects allocation, never the text produced.
            StringBuilder buf = new StringBuilder(440);

            buf.append("(vdi.health.ConnectionServerConnectionData) {\n");

            // getDynamicType comes from DynamicDataImpl. StringBuilder.append writes a null value
            // as the text null.
            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // getDynamicProperty() is called again on every check and loop step rather than
            // cached. An empty array prints the opening header and the closing bracket with
            // nothing between.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    // Concatenating with "" turns each element into text through String.valueOf,
                    // so a null element prints as null instead of throwing.
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    // The comma goes after every element except the last. With two elements a and
                    // b, the output is a, then a comma and newline, then b and a bare newline.
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("certificateHealth = ");
            // Nested objects are null-checked first. Otherwise they are rendered by their own
            // toString, passed through StringUtil.indent, and embedded after the property name.
            if (this.certificateHealth == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.certificateHealth, false));
            }
            buf.append(",\n");

            // String fields need no null check, because append writes null as the literal text
            // null.
            buf.append("   ").append("errorMessage = ").append(this.errorMessage);
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("lastUpdatedTimestamp = ").append(this.lastUpdatedTimestamp);
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("refId = ").append(this.refId);
            buf.append(",\n");

            buf.append("   ").append("status = ").append(this.status);
            buf.append(",\n");

            buf.append("   ").append("thumbprintAccepted = ").append(this.thumbprintAccepted);
            // The last property ends with a bare newline, so no trailing comma comes before the
            // closing brace.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("SAMLAuthenticatorHealthData")
    @data
    @propertyOrder({
        "administratorURL",
        "certificateSsoTriggerMode",
        "description",
        "label",
        "metadataURL"
    })
    public static class SAMLAuthenticatorHealthData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // The no-argument constructor leaves all five fields null. The URL fields are plain
        // Strings, so nothing here checks that they parse as URLs.
        public String administratorURL;
        public String certificateSsoTriggerMode;
        public String description;
        public String label;
        public String metadataURL;

        public SAMLAuthenticatorHealthData() {
        }

        // Stores the five arguments as given. Since every one is a String, passing them in the
        // wrong order still compiles silently.
        public SAMLAuthenticatorHealthData(String administratorURL, String certificateSsoTriggerMode, String description, String label, String metadataURL) {
            super();
            this.administratorURL = administratorURL;
            this.certificateSsoTriggerMode = certificateSsoTriggerMode;
            this.description = description;
            this.label = label;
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
        public String getCertificateSsoTriggerMode() {
            return certificateSsoTriggerMode;
        }

        @versionClass(version1.class)
        @optional
        public void setCertificateSsoTriggerMode(String certificateSsoTriggerMode) {
            this.certificateSsoTriggerMode = certificateSsoTriggerMode;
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
        public String getMetadataURL() {
            return metadataURL;
        }

        @versionClass(version1.class)
        @optional
        public void setMetadataURL(String metadataURL) {
            this.metadataURL = metadataURL;
        }

        @Override
        public String toString() {
            // The starting capacity of 320 is a sizing hint only and does not change the text
            // produced.
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.health.SAMLAuthenticatorHealthData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            // This block renders the inherited dynamic properties the same way as the other
            // classes in this file, with a comma after every element but the last.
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

            // Each String property is appended directly, so an unset field prints as null, and the
            // properties appear in @propertyOrder order.
            buf.append("   ").append("administratorURL = ").append(this.administratorURL);
            buf.append(",\n");

            buf.append("   ").append("certificateSsoTriggerMode = ").append(this.certificateSsoTriggerMode);
            buf.append(",\n");

            buf.append("   ").append("description = ").append(this.description);
            buf.append(",\n");

            buf.append("   ").append("label = ").append(this.label);
            buf.append(",\n");

            buf.append("   ").append("metadataURL = ").append(this.metadataURL);
            // A bare newline follows the final property, with no comma.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("SAMLAuthenticatorHealthInfo")
    @data
    @propertyOrder({
        "connectionServerData",
        "data",
        "id",
        "refId"
    })
    public static class SAMLAuthenticatorHealthInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // The array is held by reference. The constructor and setter store the caller's array
        // itself, so later changes to its elements through the caller show up here too.
        public ConnectionServerConnectionData[] connectionServerData;
        public SAMLAuthenticatorHealthData data;
        public SAMLAuthenticatorId id;
        public String refId;

        public SAMLAuthenticatorHealthInfo() {
        }

        // Stores every argument directly. A null array and an empty array stay distinct, and
        // toString prints them differently.
        public SAMLAuthenticatorHealthInfo(ConnectionServerConnectionData[] connectionServerData, SAMLAuthenticatorHealthData data, SAMLAuthenticatorId id, String refId) {
            super();
            this.connectionServerData = connectionServerData;
            this.data = data;
            this.id = id;
            this.refId = refId;
        }

        // @list marks this property as a sequence. The getter hands back the stored array itself,
        // so changing an element through the result changes this record.
        @versionClass(version1.class)
        @list
        @optional
        public ConnectionServerConnectionData[] getConnectionServerData() {
            return connectionServerData;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setConnectionServerData(ConnectionServerConnectionData[] connectionServerData) {
            this.connectionServerData = connectionServerData;
        }

        @versionClass(version1.class)
        @optional
        public SAMLAuthenticatorHealthData getData() {
            return data;
        }

        @versionClass(version1.class)
        @optional
        public void setData(SAMLAuthenticatorHealthData data) {
            this.data = data;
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
            // 280 is an initial capacity hint. Output from the nested objects usually exceeds it,
            // and the builder simply grows.
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.health.SAMLAuthenticatorHealthInfo) {\n");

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

            buf.append("   ").append("connectionServerData = ");
            // A null array prints as null. An empty array prints the header and the closing
            // bracket with nothing inside.
            if (this.connectionServerData == null)
                buf.append("null");
            else {
                buf.append("(ConnectionServerConnectionData) [\n");
                for (int i = 0; i < this.connectionServerData.length; i++) {
                    // Each entry is rendered through ConnectionServerConnectionData.toString and
                    // StringUtil.indent. A null entry prints as null, through String.valueOf.
                    buf.append("      ").append(
                            StringUtil.indent("" + this.connectionServerData[i], true));
                    // A comma follows each entry except the last, so a two-element array gives
                    // first, comma, newline, then second and a newline.
                    if (i < this.connectionServerData.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("data = ");
            if (this.data == null)
                buf.append("null");
            else {
                // The nested SAMLAuthenticatorHealthData is rendered by its own toString, so its
                // block appears whole inside this one.
                buf.append(StringUtil.indent("" + this.data, false));
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("refId = ").append(this.refId);
            // refId is the final property, so only a newline follows before the closing brace.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }
}
