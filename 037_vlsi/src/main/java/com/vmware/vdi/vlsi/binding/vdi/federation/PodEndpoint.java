/*
 * Declares the remote operations that look up pod endpoints, along with the data object those
 * lookups return. A caller passes a Future to get or list and receives through it either one
 * PodEndpointInfo or an array of them, instead of a return value. The annotations carry each
 * member's wire name, version tag and declared faults. PodEndpointInfo holds its five properties
 * in public fields that its accessors read and write directly, and its toString prints them in the
 * order the property-order annotation lists.
 */
package com.vmware.vdi.vlsi.binding.vdi.federation;

import com.vmware.vdi.vlsi.binding.vdi.entity.PodEndpointId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version16;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.faults;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * ManagedType to query pod endpoints.
 */
@fullyQualifiedVmodlName("vdi.federation.PodEndpoint")
@managed
@versionClass(version1.class)
@wsdlName("PodEndpoint")
public interface PodEndpoint
   extends ManagedObject
{
    /**
     * Data object describing a pod endpoint.
     */
    @versionClass(version1.class)
    @wsdlName("PodEndpointInfo")
    @data
    @propertyOrder({ "id", "name", "serverAddress", "enabled", "refId",
    })
    public static class PodEndpointInfo
       extends DynamicDataImpl
    {

        // Fixed serialization version for the data object; changing it stops previously serialized
        // instances from being read back into this class.
        private static final long serialVersionUID = 1L;

        public PodEndpointId id;
        public String name;
        public String serverAddress;
        // This field is primitive, so an instance built with the no-argument constructor reports
        // false until it is set, and the field can never be null.
        public boolean enabled;
        // Its accessors are the only ones marked optional and tagged with a later version class
        // than the other four properties, so callers must cope with it being unset.
        public String refId;

        /**
         * Default constructor
         * 
         */
        public PodEndpointInfo() {
        }

        /**
         * Constructor which initializes all the properties
         * @param id
         * @param name
         * @param serverAddress
         * @param enabled
         * @param refId
         */
        public PodEndpointInfo(PodEndpointId id, String name,
            String serverAddress, boolean enabled, String refId) {
            // The arguments are stored exactly as given, with no null checks, so any reference
            // property may be left null.
            this.id = id;
            this.name = name;
            this.serverAddress = serverAddress;
            this.enabled = enabled;
            this.refId = refId;
        }

        @versionClass(version1.class)
        public PodEndpointId getId() {
            return this.id;
        }

        @versionClass(version1.class)
        public void setId(PodEndpointId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        public String getName() {
            return this.name;
        }

        @versionClass(version1.class)
        public void setName(String name) {
            this.name = name;
        }

        @versionClass(version1.class)
        public String getServerAddress() {
            return this.serverAddress;
        }

        @versionClass(version1.class)
        public void setServerAddress(String serverAddress) {
            this.serverAddress = serverAddress;
        }

        @versionClass(version1.class)
        public boolean isEnabled() {
            return this.enabled;
        }

        @versionClass(version1.class)
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @optional
        @versionClass(version16.class)
        public String getRefId() {
            return this.refId;
        }

        @optional
        @versionClass(version16.class)
        public void setRefId(String refId) {
            this.refId = refId;
        }

        @Override
        public String toString() {
            // The 280 only sets the builder's starting capacity; longer output simply makes it
            // grow.
            StringBuilder stringBuffer = new StringBuilder(280);
            stringBuffer.append("(vdi.federation.PodEndpointInfo) {\n");
            stringBuffer.append("   ").append("dynamicType = ").append(this
                .getDynamicType()).append(",\n");
            stringBuffer.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null) {
                stringBuffer.append("null");
            }
            else {
                stringBuffer.append("(vmodl.DynamicProperty) [\n");
                // Each dynamic property gets its own indented line, and every element except the
                // last is followed by a comma. For example, with two elements, i=0 meets 0 < 1 and
                // gets a comma, while i=1 fails 1 < 1 and does not.
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    stringBuffer.append("      ").append(StringUtil.indent(""
                        + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1) {
                        stringBuffer.append(",");
                    }
                    stringBuffer.append("\n");
                }
                stringBuffer.append("   ").append("]");
            }
            stringBuffer.append(",\n");
            stringBuffer.append("   ").append("id = ");
            // A null id prints the literal null and skips the indent helper. name, serverAddress
            // and refId need no such check, because appending a null String to a StringBuilder
            // also writes null.
            if (this.getId() == null) {
                stringBuffer.append("null");
            }
            else {
                stringBuffer.append(StringUtil.indent(""
                    + this.getId(), false));
            }
            stringBuffer.append(",\n");
            stringBuffer.append("   ").append("name = ").append(this.getName())
                .append(",\n");
            stringBuffer.append("   ").append("serverAddress = ").append(this
                .getServerAddress()).append(",\n");
            stringBuffer.append("   ").append("enabled = ").append(this
                .isEnabled()).append(",\n");
            // refId is the last property, so it ends with a bare newline instead of a comma before
            // the closing brace.
            stringBuffer.append("   ").append("refId = ").append(this
                .getRefId()).append("\n");
            stringBuffer.append("}");
            return stringBuffer.toString();
        }

    }

    /**
     * The matching endpoint is delivered through output; EntityNotFound and InvalidState are
     * declared as its possible faults.
     */
    @versionClass(version1.class)
    @wsdlName("PodEndpoint_Get")
    @faults({ "EntityNotFound", "InvalidState", })
    public void get(
        @name("id") @versionClass(version1.class) PodEndpointId id,
        Future<PodEndpointInfo> output);

    /**
     * Keyed by a pod id rather than an endpoint id, this delivers the pod's endpoints as an array
     * through output, which is marked both optional and list.
     */
    @versionClass(version1.class)
    @wsdlName("PodEndpoint_List")
    @list
    @faults({ "EntityNotFound", "InvalidState", })
    public void list(
        @name("pod") @versionClass(version1.class) PodId pod,
        @optional @list Future<PodEndpointInfo[]> output);

}
