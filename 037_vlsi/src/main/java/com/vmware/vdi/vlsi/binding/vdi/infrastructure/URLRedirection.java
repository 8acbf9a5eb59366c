/*
 * Declares value types for URL redirection settings and a managed-object interface with two remote
 * operations, get and update. URLSchemeAndHandler and GlobalURLSchemeAndHandler each pair a scheme
 * string and a type string with handler ids. URLRedirectionData gathers lists of both, two pattern
 * lists, and display, description, enabled and scope values. URLRedirectionInfo pairs an id with
 * that data and is the result type of get. URLRedirectionSpec wraps the data alone. Each operation
 * is declared in callback form taking a Future, and a default overload runs it synchronously by
 * passing a fresh BlockingFuture and then reading it.
 */
package com.vmware.vdi.vlsi.binding.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.URLRedirectionId;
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
 * The interface's only operations are get and update. Each comes in a Future-callback form plus a
 * default blocking overload built on top of it.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.infrastructure.URLRedirection")
@managed
@wsdlName("URLRedirection")
public interface URLRedirection extends ManagedObject {

    @versionClass(version1.class)
    @wsdlName("GlobalURLSchemeAndHandler")
    @data
    @propertyOrder({
        "urlScheme",
        "type",
        "gaeSchemeHandler",
        "geSchemeHandler"
    })
    public static class GlobalURLSchemeAndHandler extends DynamicDataImpl {

        // Pinning the serialization id at 1L keeps serialized instances compatible while the
        // fields stay the same.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // urlScheme and type are free-form strings. No setter or constructor checks their content.
        public String urlScheme;
        public String type;
        public GlobalApplicationEntitlementId gaeSchemeHandler;
        public GlobalEntitlementId geSchemeHandler;

        public GlobalURLSchemeAndHandler() {
        }

        // The parameters follow propertyOrder, and each is stored unchanged, nulls included.
        public GlobalURLSchemeAndHandler(String urlScheme, String type, GlobalApplicationEntitlementId gaeSchemeHandler, GlobalEntitlementId geSchemeHandler) {
            super();
            this.urlScheme = urlScheme;
            this.type = type;
            this.gaeSchemeHandler = gaeSchemeHandler;
            this.geSchemeHandler = geSchemeHandler;
        }

        @versionClass(version1.class)
        @optional
        public String getUrlScheme() {
            return urlScheme;
        }

        @versionClass(version1.class)
        @optional
        public void setUrlScheme(String urlScheme) {
            this.urlScheme = urlScheme;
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

        @versionClass(version1.class)
        @optional
        public GlobalApplicationEntitlementId getGaeSchemeHandler() {
            return gaeSchemeHandler;
        }

        @versionClass(version1.class)
        @optional
        public void setGaeSchemeHandler(GlobalApplicationEntitlementId gaeSchemeHandler) {
            this.gaeSchemeHandler = gaeSchemeHandler;
        }

        @versionClass(version1.class)
        @optional
        public GlobalEntitlementId getGeSchemeHandler() {
            return geSchemeHandler;
        }

        @versionClass(version1.class)
        @optional
        public void setGeSchemeHandler(GlobalEntitlementId geSchemeHandler) {
            this.geSchemeHandler = geSchemeHandler;
        }

        @Override
        public String toString() {
            // The 280 is only a starting capacity for the builder. The two id fields are
            // null-checked before being rendered, because they are nested objects rather than
            // plain strings.
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.infrastructure.GlobalURLSchemeAndHandler) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null dynamic-property array prints null. Otherwise it prints a bracketed list with
            // commas between elements and none after the last.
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

            buf.append("   ").append("urlScheme = ").append(this.urlScheme);
            buf.append(",\n");

            buf.append("   ").append("type = ").append(this.type);
            buf.append(",\n");

            // Testing for null first makes a missing handler print as null. A present one is
            // rendered by concatenation and passed to StringUtil.indent with false.
            buf.append("   ").append("gaeSchemeHandler = ");
            if (this.gaeSchemeHandler == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.gaeSchemeHandler, false));
            }
            buf.append(",\n");

            buf.append("   ").append("geSchemeHandler = ");
            if (this.geSchemeHandler == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.geSchemeHandler, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("URLRedirectionData")
    @data
    @propertyOrder({
        "displayName",
        "description",
        "enabled",
        "scope",
        "urlSchemeAndHandlers",
        "globalURLSchemeAndHandlers",
        "urlAgentPatterns",
        "urlClientPatterns"
    })
    public static class URLRedirectionData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String displayName;
        public String description;
        // As a primitive this is false after the no-argument constructor and can never be null,
        // unlike the optional fields around it.
        public boolean enabled;
        public String scope;
        // All four arrays are stored by reference. Neither the constructor nor any setter copies
        // them, so edits to the caller's array after a set show up here.
        public URLSchemeAndHandler[] urlSchemeAndHandlers;
        public GlobalURLSchemeAndHandler[] globalURLSchemeAndHandlers;
        public String[] urlAgentPatterns;
        public String[] urlClientPatterns;

        public URLRedirectionData() {
        }

        // The eight parameters follow propertyOrder exactly. Reordering either the annotation or
        // the parameters without the other would make them disagree.
        public URLRedirectionData(String displayName, String description, boolean enabled, String scope, URLSchemeAndHandler[] urlSchemeAndHandlers, GlobalURLSchemeAndHandler[] globalURLSchemeAndHandlers, String[] urlAgentPatterns, String[] urlClientPatterns) {
            super();
            this.displayName = displayName;
            this.description = description;
            this.enabled = enabled;
            this.scope = scope;
            this.urlSchemeAndHandlers = urlSchemeAndHandlers;
            this.globalURLSchemeAndHandlers = globalURLSchemeAndHandlers;
            this.urlAgentPatterns = urlAgentPatterns;
            this.urlClientPatterns = urlClientPatterns;
        }

        @versionClass(version1.class)
        @optional
        public String getDisplayName() {
            return displayName;
        }

        @versionClass(version1.class)
        @optional
        public void setDisplayName(String displayName) {
            this.displayName = displayName;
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

        // The only getter in this class without @optional, matching the primitive field.
        @versionClass(version1.class)
        public boolean isEnabled() {
            return enabled;
        }

        @versionClass(version1.class)
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @versionClass(version1.class)
        @optional
        public String getScope() {
            return scope;
        }

        @versionClass(version1.class)
        @optional
        public void setScope(String scope) {
            this.scope = scope;
        }

        @versionClass(version1.class)
        @list
        @optional
        public URLSchemeAndHandler[] getUrlSchemeAndHandlers() {
            return urlSchemeAndHandlers;
        }

        // The assignment replaces the whole list at once; there is no method here to add or remove
        // a single element.
        @versionClass(version1.class)
        @list
        @optional
        public void setUrlSchemeAndHandlers(URLSchemeAndHandler[] urlSchemeAndHandlers) {
            this.urlSchemeAndHandlers = urlSchemeAndHandlers;
        }

        @versionClass(version1.class)
        @list
        @optional
        public GlobalURLSchemeAndHandler[] getGlobalURLSchemeAndHandlers() {
            return globalURLSchemeAndHandlers;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setGlobalURLSchemeAndHandlers(GlobalURLSchemeAndHandler[] globalURLSchemeAndHandlers) {
            this.globalURLSchemeAndHandlers = globalURLSchemeAndHandlers;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getUrlAgentPatterns() {
            return urlAgentPatterns;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setUrlAgentPatterns(String[] urlAgentPatterns) {
            this.urlAgentPatterns = urlAgentPatterns;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getUrlClientPatterns() {
            return urlClientPatterns;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setUrlClientPatterns(String[] urlClientPatterns) {
            this.urlClientPatterns = urlClientPatterns;
        }

        @Override
        public String toString() {
            // The 440 is only an initial capacity. Each of the four array fields prints as a
            // bracketed list headed by its element type name, and each element is rendered by its
            // own toString and passed to StringUtil.indent with true.
            StringBuilder buf = new StringBuilder(440);

            buf.append("(vdi.infrastructure.URLRedirectionData) {\n");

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

            buf.append("   ").append("displayName = ").append(this.displayName);
            buf.append(",\n");

            buf.append("   ").append("description = ").append(this.description);
            buf.append(",\n");

            buf.append("   ").append("enabled = ").append(this.enabled);
            buf.append(",\n");

            buf.append("   ").append("scope = ").append(this.scope);
            buf.append(",\n");

            buf.append("   ").append("urlSchemeAndHandlers = ");
            // Worked example: with two entries, the first is followed by a comma because 0 < 1,
            // the second is not because 1 < 1 is false, and then the closing bracket line is
            // added. A null array prints just null.
            if (this.urlSchemeAndHandlers == null)
                buf.append("null");
            else {
                buf.append("(URLSchemeAndHandler) [\n");
                for (int i = 0; i < this.urlSchemeAndHandlers.length; i++) {
                    // Concatenating with an empty string means a null element prints as null
                    // instead of throwing during the loop.
                    buf.append("      ").append(
                            StringUtil.indent("" + this.urlSchemeAndHandlers[i], true));
                    if (i < this.urlSchemeAndHandlers.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("globalURLSchemeAndHandlers = ");
            if (this.globalURLSchemeAndHandlers == null)
                buf.append("null");
            else {
                buf.append("(GlobalURLSchemeAndHandler) [\n");
                for (int i = 0; i < this.globalURLSchemeAndHandlers.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.globalURLSchemeAndHandlers[i], true));
                    if (i < this.globalURLSchemeAndHandlers.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("urlAgentPatterns = ");
            if (this.urlAgentPatterns == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.urlAgentPatterns.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.urlAgentPatterns[i], true));
                    if (i < this.urlAgentPatterns.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("urlClientPatterns = ");
            if (this.urlClientPatterns == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.urlClientPatterns.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.urlClientPatterns[i], true));
                    if (i < this.urlClientPatterns.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            // Only the last field ends with a bare newline, which keeps a trailing comma out of
            // the block before the closing brace.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * This is the type the get operation delivers. It pairs the identifier with the settings, and
     * either part may be null.
     */
    @versionClass(version1.class)
    @wsdlName("URLRedirectionInfo")
    @data
    @propertyOrder({
        "id",
        "urlRedirectionData"
    })
    public static class URLRedirectionInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // The id is held as a URLRedirectionId object and printed by toString through its own
        // string form.
        public URLRedirectionId id;
        public URLRedirectionData urlRedirectionData;

        public URLRedirectionInfo() {
        }

        public URLRedirectionInfo(URLRedirectionId id, URLRedirectionData urlRedirectionData) {
            super();
            this.id = id;
            this.urlRedirectionData = urlRedirectionData;
        }

        @versionClass(version1.class)
        @optional
        public URLRedirectionId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(URLRedirectionId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public URLRedirectionData getUrlRedirectionData() {
            return urlRedirectionData;
        }

        @versionClass(version1.class)
        @optional
        public void setUrlRedirectionData(URLRedirectionData urlRedirectionData) {
            this.urlRedirectionData = urlRedirectionData;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.infrastructure.URLRedirectionInfo) {\n");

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

            // A null id prints as null. Otherwise its text is passed through StringUtil.indent
            // with false and embedded in place.
            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("urlRedirectionData = ");
            if (this.urlRedirectionData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.urlRedirectionData, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("URLRedirectionSpec")
    @data
    @propertyOrder({
        "urlRedirectionData"
    })
    public static class URLRedirectionSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public URLRedirectionData urlRedirectionData;

        public URLRedirectionSpec() {
        }

        public URLRedirectionSpec(URLRedirectionData urlRedirectionData) {
            super();
            this.urlRedirectionData = urlRedirectionData;
        }

        @versionClass(version1.class)
        @optional
        public URLRedirectionData getUrlRedirectionData() {
            return urlRedirectionData;
        }

        @versionClass(version1.class)
        @optional
        public void setUrlRedirectionData(URLRedirectionData urlRedirectionData) {
            this.urlRedirectionData = urlRedirectionData;
        }

        @Override
        public String toString() {
            // The 160 is an initial capacity only. Output follows the same header, dynamicType and
            // dynamicProperty layout as the other classes, then the single nested data block.
            StringBuilder buf = new StringBuilder(160);

            buf.append("(vdi.infrastructure.URLRedirectionSpec) {\n");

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

            buf.append("   ").append("urlRedirectionData = ");
            if (this.urlRedirectionData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.urlRedirectionData, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("URLSchemeAndHandler")
    @data
    @propertyOrder({
        "urlScheme",
        "type",
        "urlSchemeHandler",
        "desktopSchemeHandler"
    })
    public static class URLSchemeAndHandler extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String urlScheme;
        public String type;
        public ApplicationId urlSchemeHandler;
        public DesktopId desktopSchemeHandler;

        public URLSchemeAndHandler() {
        }

        public URLSchemeAndHandler(String urlScheme, String type, ApplicationId urlSchemeHandler, DesktopId desktopSchemeHandler) {
            super();
            this.urlScheme = urlScheme;
            this.type = type;
            this.urlSchemeHandler = urlSchemeHandler;
            this.desktopSchemeHandler = desktopSchemeHandler;
        }

        @versionClass(version1.class)
        @optional
        public String getUrlScheme() {
            return urlScheme;
        }

        @versionClass(version1.class)
        @optional
        public void setUrlScheme(String urlScheme) {
            this.urlScheme = urlScheme;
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

        @versionClass(version1.class)
        @optional
        public ApplicationId getUrlSchemeHandler() {
            return urlSchemeHandler;
        }

        @versionClass(version1.class)
        @optional
        public void setUrlSchemeHandler(ApplicationId urlSchemeHandler) {
            this.urlSchemeHandler = urlSchemeHandler;
        }

        @versionClass(version1.class)
        @optional
        public DesktopId getDesktopSchemeHandler() {
            return desktopSchemeHandler;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktopSchemeHandler(DesktopId desktopSchemeHandler) {
            this.desktopSchemeHandler = desktopSchemeHandler;
        }

        @Override
        public String toString() {
            // Same layout as GlobalURLSchemeAndHandler.toString. The two handler ids are
            // null-checked and embedded through StringUtil.indent with false, while the two
            // strings are appended directly.
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.infrastructure.URLSchemeAndHandler) {\n");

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

            buf.append("   ").append("urlScheme = ").append(this.urlScheme);
            buf.append(",\n");

            buf.append("   ").append("type = ").append(this.type);
            buf.append(",\n");

            buf.append("   ").append("urlSchemeHandler = ");
            if (this.urlSchemeHandler == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.urlSchemeHandler, false));
            }
            buf.append(",\n");

            buf.append("   ").append("desktopSchemeHandler = ");
            if (this.desktopSchemeHandler == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.desktopSchemeHandler, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Callback form: nothing is returned directly, and the URLRedirectionInfo for the given id is
     * delivered through the _returnval future. The wsdlName fixes the remote operation name.
     */
    @versionClass(version1.class)
    @wsdlName("URLRedirection_Get")
    void get(
            @name("id") @versionClass(version1.class) URLRedirectionId id,
            Future<URLRedirectionInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default URLRedirectionInfo get(URLRedirectionId id) {
        // A new future is made on each call, so concurrent synchronous calls never share a result.
        // The future is handed to the callback-form get, and its value becomes this method's
        // return value.
        BlockingFuture<URLRedirectionInfo> f = new BlockingFuture<>();
        get(id, f);
        return f.get();
    }

    @versionClass(version1.class)
    @wsdlName("URLRedirection_Update")
    void update(
            @name("id") @versionClass(version1.class) URLRedirectionId id,
            @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(URLRedirectionId id, MapEntry[] updates) {
        // A fresh future per call keeps each synchronous update's completion separate from any
        // other call.
        BlockingFuture<Void> f = new BlockingFuture<>();
        update(id, updates, f);
        // The Void result is discarded. This call is what keeps the method from returning before
        // the future completes.
        f.get();
    }
}
