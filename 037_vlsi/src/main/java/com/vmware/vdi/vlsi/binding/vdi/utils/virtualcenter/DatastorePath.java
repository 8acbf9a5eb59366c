/*
 * Declares a remotely managed datastore-path object whose operations list path records for a
 * virtual-center and datastore pair, fetch one record by id, and apply map-entry updates to one
 * record. Each operation has an asynchronous form that hands its result to a caller-supplied
 * Future. Each also has a default synchronous form that creates a BlockingFuture, passes it to the
 * asynchronous form and reads the result back from it. DatastorePathInfo is the record carried by
 * list and get: an id paired with a path string, with a multi-line toString for logs.
 */
package com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter;

import com.vmware.vdi.vlsi.binding.vdi.entity.DatastoreId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatastorePathId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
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
@fullyQualifiedVmodlName("vdi.utils.virtualcenter.DatastorePath")
@managed
@wsdlName("DatastorePath")
public interface DatastorePath extends ManagedObject {

    /**
     * Plain data holder with public mutable fields, so the no-argument constructor plus setters
     * gives the same object as the two-argument constructor. The propertyOrder list, the
     * constructor parameters and toString all use the id-then-path order, and a new field should
     * be added to all three in the same position.
     */
    @versionClass(version1.class)
    @wsdlName("DatastorePathInfo")
    @data
    @propertyOrder({
        "id",
        "path"
    })
    public static class DatastorePathInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public DatastorePathId id;
        public String path;

        public DatastorePathInfo() {
        }

        // Assigns both fields as given with no checks, so a null id or path is accepted and simply
        // stays null.
        public DatastorePathInfo(DatastorePathId id, String path) {
            super();
            this.id = id;
            this.path = path;
        }

        @versionClass(version1.class)
        @optional
        public DatastorePathId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(DatastorePathId id) {
            this.id = id;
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

        @Override
        public String toString() {
            // 200 is only a starting capacity; the builder grows when the path or the nested id
            // text runs longer.
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.utils.virtualcenter.DatastorePathInfo) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // Each dynamic property is indented and followed by a comma except the last: with
                // three properties, commas follow indices 0 and 1 only, because the test is i <
                // length - 1.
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
            // A null id prints as the word null; otherwise its own toString is passed through
            // StringUtil.indent so its inner lines sit under this block.
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            // No null check is needed here because StringBuilder.append writes a null String as
            // the text null.
            buf.append("   ").append("path = ").append(this.path);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("DatastorePath_List")
    @list
    void list(
            @name("vcId") @versionClass(version1.class) VirtualCenterId vcId,
            @name("datastoreId") @versionClass(version1.class) DatastoreId datastoreId,
            Future<DatastorePathInfo[]> _returnval);

    /** Synchronous form: waits for the result of {@link #list}. */
    default DatastorePathInfo[] list(VirtualCenterId vcId, DatastoreId datastoreId) {
        // The synchronous form produces its result only through f, so it depends on list
        // delivering a result into that future before f.get() can return it.
        BlockingFuture<DatastorePathInfo[]> f = new BlockingFuture<>();
        list(vcId, datastoreId, f);
        return f.get();
    }

    @versionClass(version1.class)
    @wsdlName("DatastorePath_Get")
    void get(
            @name("id") @versionClass(version1.class) DatastorePathId id,
            Future<DatastorePathInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default DatastorePathInfo get(DatastorePathId id) {
        BlockingFuture<DatastorePathInfo> f = new BlockingFuture<>();
        get(id, f);
        return f.get();
    }

    @versionClass(version1.class)
    @wsdlName("DatastorePath_Update")
    void update(
            @name("id") @versionClass(version1.class) DatastorePathId id,
            @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(DatastorePathId id, MapEntry[] updates) {
        BlockingFuture<Void> f = new BlockingFuture<>();
        update(id, updates, f);
        // The Void result is read only to wait for the update to finish; nothing is handed back to
        // the caller.
        f.get();
    }
}
