/*
 * Declares the federation Site managed object: five asynchronous operations (list, get, create,
 * delete, update) each deliver their outcome through a trailing Future parameter, and matching
 * default methods turn each into a blocking call. SiteInfo and SiteBase are the data objects these
 * calls carry: create takes a SiteBase, while list and get return SiteInfo, which embeds a
 * SiteBase alongside its id, pod ids and refId. The annotations give the wire names, property
 * order, declared faults and the version in which each member appears.
 */
package com.vmware.vdi.vlsi.binding.vdi.federation;

import com.vmware.vim.vmomi.core.impl.BlockingFuture;

import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SiteId;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version16;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.faults;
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
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Exposed under the wire name "Site" and the qualified name vdi.federation.Site, with version1 as
 * its version class.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.federation.Site")
@managed
@wsdlName("Site")
public interface Site extends ManagedObject {

    /**
     * Returned by list and get; propertyOrder fixes the declared property order as id, base, pods,
     * refId, which matches the order toString prints them.
     */
    @versionClass(version1.class)
    @wsdlName("SiteInfo")
    @data
    @propertyOrder({
        "id",
        "base",
        "pods",
        "refId"
    })
    public class SiteInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // The fields are public and can be set directly, bypassing the annotated accessors below.
        public SiteId id;
        public SiteBase base;
        public PodId[] pods;
        public String refId;

        public SiteInfo() {
        }

        // Stores the given references as they are; the pods array is assigned, not copied, so
        // later changes the caller makes to that array show through this object.
        public SiteInfo(SiteId id, SiteBase base, PodId[] pods, String refId) {
            super();
            this.id = id;
            this.base = base;
            this.pods = pods;
            this.refId = refId;
        }

        @versionClass(version1.class)
        public SiteId getId() {
            return id;
        }

        @versionClass(version1.class)
        public void setId(SiteId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        public SiteBase getBase() {
            return base;
        }

        @versionClass(version1.class)
        public void setBase(SiteBase base) {
            this.base = base;
        }

        // Marked list and optional, so pods may be null; toString prints "null" in that case
        // rather than an empty list.
        @versionClass(version1.class)
        @list
        @optional
        public PodId[] getPods() {
            return pods;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setPods(PodId[] pods) {
            this.pods = pods;
        }

        // Annotated with version16 rather than version1 like the other SiteInfo properties, and
        // optional.
        @versionClass(version16.class)
        @optional
        public String getRefId() {
            return refId;
        }

        @versionClass(version16.class)
        @optional
        public void setRefId(String refId) {
            this.refId = refId;
        }

        @Override
        public String toString() {
            // 240 is only an initial capacity; the builder grows as needed for long pod lists.
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.federation.SiteInfo) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // Dynamic properties print as a bracketed list, one entry per line, with a comma after
            // every entry but the last; for two entries the output reads "[", "entry0,", "entry1",
            // "]".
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
            if (this.getId() == null)
                buf.append("null");
            else {
                // Single nested values are indented with the flag false, while list elements below
                // are indented with true.
                buf.append(StringUtil.indent("" + this.getId(), false));
            }
            buf.append(",\n");

            buf.append("   ").append("base = ");
            if (this.getBase() == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.getBase(), false));
            }
            buf.append(",\n");

            buf.append("   ").append("pods = ");
            if (this.getPods() == null)
                buf.append("null");
            else {
                buf.append("(vdi.entity.PodId) [\n");
                // Same layout as the dynamic properties; an empty but non-null pods array prints
                // an opening bracket line followed directly by the closing bracket.
                for (int i = 0; i < this.getPods().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getPods()[i], true));
                    if (i < this.getPods().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // Appended without a null check: StringBuilder.append(String) writes "null" for a null
            // refId. As the last property it ends with a newline and no comma.
            buf.append("   ").append("refId = ").append(this.getRefId());
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Input to create and the base part embedded in every SiteInfo; it holds the site's display
     * name and description.
     */
    @versionClass(version1.class)
    @wsdlName("SiteBase")
    @data
    @propertyOrder({
        "displayName",
        "description"
    })
    public class SiteBase extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String displayName;
        public String description;

        public SiteBase() {
        }

        public SiteBase(String displayName, String description) {
            super();
            this.displayName = displayName;
            this.description = description;
        }

        @versionClass(version1.class)
        public String getDisplayName() {
            return displayName;
        }

        @versionClass(version1.class)
        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        // description is optional, while displayName carries no optional marker.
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

        @Override
        public String toString() {
            // 160 is only an initial capacity for the builder.
            StringBuilder buf = new StringBuilder(160);

            buf.append("(vdi.federation.SiteBase) {\n");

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

            buf.append("   ").append("displayName = ").append(this.getDisplayName());
            buf.append(",\n");

            // Last property, so it ends with a plain newline instead of ",\n"; a null description
            // prints as "null".
            buf.append("   ").append("description = ").append(this.getDescription());
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Both the future and its SiteInfo array are marked optional and list; InvalidState is the
     * only declared fault.
     */
    @versionClass(version1.class)
    @wsdlName("Site_List")
    @list
    @faults("InvalidState")
    void list(@optional @list Future<SiteInfo[]> _returnval);

    /**
     * Declares InvalidState and EntityNotFound as possible faults for a lookup by SiteId.
     */
    @versionClass(version1.class)
    @wsdlName("Site_Get")
    @faults({
        "InvalidState",
        "EntityNotFound"
    })
    void get(
            @name("id") @versionClass(version1.class) SiteId id,
            Future<SiteInfo> _returnval
    );

    /**
     * Delivers the new site's SiteId through the future; only InvalidState is declared.
     */
    @versionClass(version1.class)
    @wsdlName("Site_Create")
    @faults("InvalidState")
    void create(
            @name("base") @versionClass(version1.class) SiteBase base,
            Future<SiteId> _returnval
    );

    /**
     * No result value: the Void future only signals completion or a fault.
     */
    @versionClass(version1.class)
    @wsdlName("Site_Delete")
    @faults({
        "InvalidState",
        "EntityNotFound"
    })
    void delete(@name("id") @versionClass(version1.class) SiteId id, Future<Void> _returnval);

    /**
     * The changes travel as a MapEntry array marked map under the wire name "updates", although
     * the Java parameter is named config; InvalidRequest is declared here in addition to
     * InvalidState and EntityNotFound.
     */
    @versionClass(version1.class)
    @wsdlName("Site_Update")
    @faults({
        "InvalidState",
        "EntityNotFound",
        "InvalidRequest"
    })
    void update(
            @name("id") @versionClass(version1.class) SiteId id,
            @name("updates") @versionClass(version1.class) @map MapEntry [] config,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #list}. */
    default SiteInfo[] list() {
        // The BlockingFuture is handed to the asynchronous form, and f.get() waits until that call
        // completes it, so the caller's thread is held for the whole call.
        BlockingFuture<SiteInfo[]> f = new BlockingFuture<>();
        list(f);
        return f.get();
    }

    /** Synchronous form: waits for the result of {@link #create}. */
    default SiteId create(Site.SiteBase base) {
        // Same pattern as list: waits for the new SiteId produced by the asynchronous create.
        BlockingFuture<SiteId> f = new BlockingFuture<>();
        create(base, f);
        return f.get();
    }

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(SiteId id, MapEntry[] config) {
        // The Void result is discarded; get is called only to wait for the update to finish.
        BlockingFuture<Void> f = new BlockingFuture<>();
        update(id, config, f);
        f.get();
    }

    /** Synchronous form: waits for the result of {@link #delete}. */
    default void delete(SiteId id) {
        // As with update, get only waits for completion of the delete.
        BlockingFuture<Void> f = new BlockingFuture<>();
        delete(id, f);
        f.get();
    }

    /** Synchronous form: waits for the result of {@link #get}. */
    default SiteInfo get(SiteId id) {
        // Waits for the asynchronous get(id, f) call on the next line to complete the future, then
        // returns its SiteInfo.
        BlockingFuture<SiteInfo> f = new BlockingFuture<>();
        get(id, f);
        return f.get();
    }
}
