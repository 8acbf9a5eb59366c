/*
 * Declares a managed object interface together with the data types its operations exchange, all
 * tagged with VMODL binding annotations that give wire names, a version and property order.
 * SampleInfo bundles a SampleId with a SampleBase and a SampleExtendedData, and the get operation
 * delivers it for an id; update takes an id and an array of MapEntry values. Each operation is
 * declared in callback form, handing its outcome to a Future. Each also has a default synchronous
 * overload that creates a BlockingFuture, calls the callback form and then waits on that future.
 * The three data classes extend DynamicDataImpl and hold public fields mirrored by getters and
 * setters. Their toString builds a nested, indented text form that includes the inherited dynamic
 * type and dynamic properties.
 */
package com.vmware.vdi.vlsi.binding.vdi.sample;

import com.vmware.vdi.vlsi.binding.vdi.entity.SampleId;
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

import java.util.Calendar;

/**
 * Wire identity of the managed interface: the annotations give its qualified VMODL name and WSDL
 * name and tie it to version1, and the operations below carry the same version tag.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.sample.Sample")
@managed
@wsdlName("Sample")
public interface Sample extends ManagedObject {

    /**
     * Data object whose propertyOrder lists a, b and c; the fields, the constructor parameters and
     * the toString output follow that same order.
     */
    @versionClass(version1.class)
    @wsdlName("SampleBase")
    @data
    @propertyOrder({
        "a",
        "b",
        "c"
    })
    public static class SampleBase extends DynamicDataImpl {

        // Shadows the serialVersionUID inherited from DynamicDataImpl, hence the hiding
        // suppression; each nested data class declares its own.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Primitive, so it is never null and defaults to 0; unlike b and c, its accessors carry no
        // @optional tag.
        public int a;
        // Boxed so it can be absent; StringBuilder prints a null here as the text null in
        // toString.
        public Integer b;
        public String c;

        // Leaves a at 0 and b and c null, for code that fills the object through setters.
        public SampleBase() {
        }

        public SampleBase(int a, Integer b, String c) {
            super();
            this.a = a;
            this.b = b;
            this.c = c;
        }

        @versionClass(version1.class)
        public int getA() {
            return a;
        }

        @versionClass(version1.class)
        public void setA(int a) {
            this.a = a;
        }

        @versionClass(version1.class)
        @optional
        public Integer getB() {
            return b;
        }

        @versionClass(version1.class)
        @optional
        public void setB(Integer b) {
            this.b = b;
        }

        @versionClass(version1.class)
        @optional
        public String getC() {
            return c;
        }

        @versionClass(version1.class)
        @optional
        public void setC(String c) {
            this.c = c;
        }

        @Override
        public String toString() {
            // The capacity is only a starting size, and the builder grows if the dynamic
            // properties or c need more room.
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.sample.SampleBase) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null dynamic-property array prints as null, while an empty one prints an opening
            // and closing bracket with no entries between them.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // A comma follows every entry but the last: with three entries, indices 0 and 1
                // get a comma and index 2 does not.
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    // Concatenating with an empty string turns a null element into the text null
                    // before it reaches StringUtil.indent.
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("a = ").append(this.a);
            buf.append(",\n");

            buf.append("   ").append("b = ").append(this.b);
            buf.append(",\n");

            buf.append("   ").append("c = ").append(this.c);
            // The last field ends with a bare newline instead of a comma, so the closing brace
            // sits on its own line.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("SampleExtendedData")
    @data
    @propertyOrder({
        "d",
        "e",
        "f",
        "g"
    })
    public static class SampleExtendedData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // The constructor and setter store the caller's Calendar instance as given, so later
        // changes the caller makes to it show through this object.
        public Calendar d;
        public String e;
        // The arrays are also stored by reference; a null array and an empty one are distinct and
        // print differently in toString.
        public String[] f;
        public int[] g;

        public SampleExtendedData() {
        }

        public SampleExtendedData(Calendar d, String e, String[] f, int[] g) {
            super();
            this.d = d;
            this.e = e;
            this.f = f;
            this.g = g;
        }

        @versionClass(version1.class)
        @optional
        public Calendar getD() {
            return d;
        }

        @versionClass(version1.class)
        @optional
        public void setD(Calendar d) {
            this.d = d;
        }

        @versionClass(version1.class)
        @optional
        public String getE() {
            return e;
        }

        @versionClass(version1.class)
        @optional
        public void setE(String e) {
            this.e = e;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getF() {
            return f;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setF(String[] f) {
            this.f = f;
        }

        @versionClass(version1.class)
        @list
        @optional
        public int[] getG() {
            return g;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setG(int[] g) {
            this.g = g;
        }

        @Override
        public String toString() {
            // A larger starting capacity than the other classes, since this object has four fields
            // and two of them are lists.
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.sample.SampleExtendedData) {\n");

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

            buf.append("   ").append("d = ");
            if (this.d == null)
                buf.append("null");
            else {
                // Single nested values go through StringUtil.indent with false, rather than the
                // true used for list elements.
                buf.append(StringUtil.indent("" + this.d, false));
            }
            buf.append(",\n");

            buf.append("   ").append("e = ").append(this.e);
            buf.append(",\n");

            buf.append("   ").append("f = ");
            if (this.f == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                // For f = {"x", "y"} this emits the (string) [ header, then two indented lines
                // with a comma only after x, then the closing bracket.
                for (int i = 0; i < this.f.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.f[i], true));
                    if (i < this.f.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("g = ");
            if (this.g == null)
                buf.append("null");
            else {
                buf.append("(int) [\n");
                for (int i = 0; i < this.g.length; i++) {
                    // Concatenation turns each int into its decimal text before indenting, so 7
                    // prints as 7.
                    buf.append("      ").append(
                            StringUtil.indent("" + this.g[i], true));
                    if (i < this.g.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            // g is the last property, so it gets no trailing comma.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("SampleInfo")
    @data
    @propertyOrder({
        "id",
        "base",
        "extended"
    })
    public static class SampleInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Each part may be null independently; toString prints null for a missing part instead of
        // calling into it.
        public SampleId id;
        public SampleBase base;
        public SampleExtendedData extended;

        public SampleInfo() {
        }

        public SampleInfo(SampleId id, SampleBase base, SampleExtendedData extended) {
            super();
            this.id = id;
            this.base = base;
            this.extended = extended;
        }

        @versionClass(version1.class)
        @optional
        public SampleId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(SampleId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public SampleBase getBase() {
            return base;
        }

        @versionClass(version1.class)
        @optional
        public void setBase(SampleBase base) {
            this.base = base;
        }

        @versionClass(version1.class)
        @optional
        public SampleExtendedData getExtended() {
            return extended;
        }

        @versionClass(version1.class)
        @optional
        public void setExtended(SampleExtendedData extended) {
            this.extended = extended;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.sample.SampleInfo) {\n");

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
                // Nested objects print through their own toString, such as the SampleBase form
                // above, and are then passed through StringUtil.indent before being appended.
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("base = ");
            if (this.base == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.base, false));
            }
            buf.append(",\n");

            buf.append("   ").append("extended = ");
            if (this.extended == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.extended, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Callback form: the SampleInfo for the given id is delivered to _returnval rather than
     * returned.
     */
    @versionClass(version1.class)
    @wsdlName("Sample_Get")
    void get(
            @name("id") @versionClass(version1.class) SampleId id,
            Future<SampleInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default SampleInfo get(SampleId id) {
        // A fresh future is created for each call, so concurrent synchronous calls do not share
        // state.
        BlockingFuture<SampleInfo> f = new BlockingFuture<>();
        get(id, f);
        // Waits on the future for the value that the callback form delivered to it.
        return f.get();
    }

    @versionClass(version1.class)
    @wsdlName("Sample_Update")
    void update(
            @name("id") @versionClass(version1.class) SampleId id,
            @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(SampleId id, MapEntry[] updates) {
        BlockingFuture<Void> f = new BlockingFuture<>();
        update(id, updates, f);
        // The Void result is discarded; the call is made so that this method returns only after
        // the callback form completes.
        f.get();
    }
}
