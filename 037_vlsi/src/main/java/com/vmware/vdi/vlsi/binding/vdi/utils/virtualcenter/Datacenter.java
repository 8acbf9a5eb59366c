/*
 * Declares the managed-object interface for datacenters and its two data types. DatacenterBase
 * holds a name and a path, and DatacenterInfo wraps a DatacenterId, a DatacenterBase and a refId
 * string. Both get and update come in two forms: an asynchronous one that completes a Future the
 * caller supplies, and a default blocking one that waits on a BlockingFuture. The toString methods
 * print fields in @propertyOrder sequence, expanding nested objects and printing null references
 * as null.
 */
package com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter;

import com.vmware.vdi.vlsi.binding.vdi.entity.DatacenterId;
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
@fullyQualifiedVmodlName("vdi.utils.virtualcenter.Datacenter")
@managed
@wsdlName("Datacenter")
public interface Datacenter extends ManagedObject {

    /**
     * Two optional strings. The constructor and the setters store whatever they are given, null
     * included, with no format check.
     */
    @versionClass(version1.class)
    @wsdlName("DatacenterBase")
    @data
    @propertyOrder({
        "name",
        "path"
    })
    public static class DatacenterBase extends DynamicDataImpl {

        // Constant 1L; changing it would make objects serialized earlier fail to deserialize under
        // Java serialization.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Appended to toString output unquoted, so a value containing a comma or newline blends
        // into the surrounding layout.
        public String name;
        public String path;

        public DatacenterBase() {
        }

        // name comes before path, matching the @propertyOrder list. Both are Strings, so passing
        // them reversed compiles.
        public DatacenterBase(String name, String path) {
            super();
            this.name = name;
            this.path = path;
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
        public String getPath() {
            return path;
        }

        @versionClass(version1.class)
        @optional
        public void setPath(String path) {
            this.path = path;
        }

        // Prints dynamicType and dynamicProperty first, then name and path; only the path line
        // ends without a comma.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.utils.virtualcenter.DatacenterBase) {\n");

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

            buf.append("   ").append("path = ").append(this.path);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Separates identity from content: id and refId sit at this level, while the descriptive
     * fields live in the nested base object. Reading the name therefore goes through
     * getBase().getName(), which throws a NullPointerException when base is null.
     */
    @versionClass(version1.class)
    @wsdlName("DatacenterInfo")
    @data
    @propertyOrder({
        "id",
        "base",
        "refId"
    })
    public static class DatacenterInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public DatacenterId id;
        // Held by reference: setBase and the constructor store the given object itself, not a
        // copy.
        public DatacenterBase base;
        public String refId;

        public DatacenterInfo() {
        }

        public DatacenterInfo(DatacenterId id, DatacenterBase base, String refId) {
            super();
            this.id = id;
            this.base = base;
            this.refId = refId;
        }

        @versionClass(version1.class)
        @optional
        public DatacenterId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(DatacenterId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public DatacenterBase getBase() {
            return base;
        }

        @versionClass(version1.class)
        @optional
        public void setBase(DatacenterBase base) {
            this.base = base;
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
            // A starting capacity only; the output is the same whatever its size.
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.utils.virtualcenter.DatacenterInfo) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // Prints the dynamic property listing in the same form as DatacenterBase: null prints
            // null, otherwise one indented entry per line with commas only between entries.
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

            // A present base is rendered through its own toString, so a nested DatacenterBase
            // brace block appears inside this dump.
            buf.append("   ").append("base = ");
            if (this.base == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.base, false));
            }
            buf.append(",\n");

            // refId is the last property and is appended directly, so a null refId prints as null
            // followed by a newline.
            buf.append("   ").append("refId = ").append(this.refId);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Asynchronous fetch whose DatacenterInfo result arrives through _returnval rather than as a
     * return value.
     */
    @versionClass(version1.class)
    @wsdlName("Datacenter_Get")
    void get(
            @name("id") @versionClass(version1.class) DatacenterId id,
            Future<DatacenterInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default DatacenterInfo get(DatacenterId id) {
        // Creating the future before the call and waiting on it afterwards turns the asynchronous
        // get into a plain return value.
        BlockingFuture<DatacenterInfo> f = new BlockingFuture<>();
        get(id, f);
        return f.get();
    }

    @versionClass(version1.class)
    @wsdlName("Datacenter_Update")
    void update(
            @name("id") @versionClass(version1.class) DatacenterId id,
            @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(DatacenterId id, MapEntry[] updates) {
        // The future is handed to the asynchronous update, which completes it when done.
        BlockingFuture<Void> f = new BlockingFuture<>();
        update(id, updates, f);
        // The Void result is discarded; the call serves only to wait until the update's future
        // completes.
        f.get();
    }
}
