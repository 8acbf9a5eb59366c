/*
 * Defines the node types of a query filter tree as serializable data objects nested inside the
 * QueryFilter managed-object interface. Filter is the common base. And and Or each hold an array
 * of child filters, and Not holds one child. Equals, NotEquals, Contains, StartsWith and Between
 * pair a member name with one or two values. A tree is built by nesting the combinators over these
 * leaves, and QueryDefinition.filter refers to its root. None of these classes evaluates a filter;
 * they only store values and print themselves, and each toString repeats the base fields and then
 * recurses into its children through their own toString.
 */
package com.vmware.vdi.vlsi.binding.vdi.query;

import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version8;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Declares no operations of its own here. It acts as the managed type that groups the filter data
 * classes below, exposed under the WSDL name QueryFilters, while the nested base data class takes
 * the name QueryFilter.
 */
@internal
@versionClass(version1.class)
@managed
@wsdlName("QueryFilters")
@fullyQualifiedVmodlName("vdi.query.QueryFilter")
public interface QueryFilter extends ManagedObject {
   /**
    * Base of every node. It adds no properties, so a bare instance prints only dynamicType and
    * dynamicProperty. Subclasses replace this toString entirely rather than calling it, and so
    * repeat the same opening lines themselves.
    */
   @versionClass(version1.class)
   @wsdlName("QueryFilter")
   @data
   public static class Filter extends DynamicDataImpl {
      /**
       * Each nested class declares its own serialVersionUID, because serialization compares the
       * value per class, not per enclosing interface.
       */
      private static final long serialVersionUID = 1L;

      public String toString() {
            // The starting capacities in this file are 80, 120, 160 and 200 for zero, one, two and
            // three properties. They affect only the initial allocation, never the printed text.
            java.lang.StringBuilder result = new java.lang.StringBuilder(80);
            result.append("(vdi.query.Filter) {");
            result.append("\n");
            result.append("   ");
            result.append("dynamicType = ");
            result.append(getDynamicType());
            result.append(",");
            result.append("\n");
            result.append("   ");
            result.append("dynamicProperty = ");
            // A null dynamic-property array prints as null. An empty one prints an opening and
            // closing bracket with nothing between them.
            if (getDynamicProperty() == null) {
                result.append("null");
            }
            else {
                result.append("(vmodl.DynamicProperty) [");
                result.append("\n");
                for (int i = 0; i < getDynamicProperty().length; ++i) {
                    result.append("      ");
                    // The "" + concatenation converts each entry through its string form, so a
                    // null entry prints as null instead of throwing.
                    result.append(StringUtil.indent("" + getDynamicProperty()[i], true));
                    // A separator comma follows every entry except the last. With 2 entries, only
                    // index 0 gets one.
                    if (i < getDynamicProperty().length - 1) {
                        result.append(",");
                    }
                    result.append("\n");
                }
                result.append("   ");
                result.append("]");
            }
            // With no properties of its own, the base class ends right after dynamicProperty, with
            // no trailing comma.
            result.append("\n");
            result.append("}");
            return result.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("QueryFilterAnd")
    @data
    @propertyOrder({
        "filters"})
    public static class And extends com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.Filter {
        private static final long serialVersionUID = 1L;

        public com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.Filter[] filters;

        /**
         * Default constructor
         */
        public And() {
        }

        /**
         * Constructor with argument(s).
         */
        public And(
                com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.Filter[] filters) {
            // The caller's array is stored as is, not copied, so writing into that array later
            // changes this node's children.
            this.filters = filters;
        }

        // Marked @list because the property is array-valued, unlike the single-valued properties
        // of the leaf classes.
        @list
        @versionClass(version1.class)
        public com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.Filter[] getFilters() {
            return this.filters;
        }

        @list
        @versionClass(version1.class)
        public void setFilters(com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.Filter[] filters) {
                this.filters = filters;
        }

        public String toString() {
            java.lang.StringBuilder result = new java.lang.StringBuilder(120);
            result.append("(vdi.query.And) {");
            result.append("\n");
            result.append("   ");
            result.append("dynamicType = ");
            result.append(getDynamicType());
            result.append(",");
            result.append("\n");
            result.append("   ");
            result.append("dynamicProperty = ");
            if (getDynamicProperty() == null) {
                result.append("null");
            }
            else {
                result.append("(vmodl.DynamicProperty) [");
                result.append("\n");
                for (int i = 0; i < getDynamicProperty().length; ++i) {
                    result.append("      ");
                    result.append(StringUtil.indent("" + getDynamicProperty()[i], true));
                    if (i < getDynamicProperty().length - 1) {
                        result.append(",");
                    }
                    result.append("\n");
                }
                result.append("   ");
                result.append("]");
            }
            result.append(",");
            result.append("\n");
            result.append("   ");
            result.append("filters = ");
            // A null array prints as null. Otherwise each child's full toString is indented and
            // listed, which recurses down through any nested And, Or and Not nodes.
            if (getFilters() == null) {
                result.append("null");
            }
            else {
                // The header names the declared element type vdi.query.Filter even when the
                // entries are subclasses. Each entry's own header then names its real class, for
                // example vdi.query.Equals.
                result.append("(vdi.query.Filter) [");
                result.append("\n");
                for (int i = 0; i < getFilters().length; ++i) {
                    result.append("      ");
                    // List entries are indented with the flag true, while single nested values
                    // elsewhere in this file use false.
                    result.append(StringUtil.indent("" + getFilters()[i], true));
                    if (i < getFilters().length - 1) {
                        result.append(",");
                    }
                    result.append("\n");
                }
                result.append("   ");
                result.append("]");
            }
            result.append("\n");
            result.append("}");
            return result.toString();
        }
    }

    /**
     * Same shape and printing as And. Only the WSDL name and the header text differ, so a reader
     * of the tree tells the two apart by class, not by any field.
     */
    @versionClass(version1.class)
    @wsdlName("QueryFilterOr")
    @data
    @propertyOrder({
        "filters"})
    public static class Or extends com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.Filter {
        private static final long serialVersionUID = 1L;

        public com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.Filter[] filters;

        /**
         * Default constructor
         */
        public Or() {
        }

        /**
         * Constructor with argument(s).
         */
        public Or(
                com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.Filter[] filters) {
            // As in And, the array reference is kept, not copied, so the caller and this node
            // share the same children.
            this.filters = filters;
        }

        @list
        @versionClass(version1.class)
        public com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.Filter[] getFilters() {
            return this.filters;
        }

        @list
        @versionClass(version1.class)
        public void setFilters(com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.Filter[] filters) {
                this.filters = filters;
        }

        public String toString() {
            java.lang.StringBuilder result = new java.lang.StringBuilder(120);
            result.append("(vdi.query.Or) {");
            result.append("\n");
            result.append("   ");
            result.append("dynamicType = ");
            result.append(getDynamicType());
            result.append(",");
            result.append("\n");
            result.append("   ");
            result.append("dynamicProperty = ");
            if (getDynamicProperty() == null) {
                result.append("null");
            }
            else {
                result.append("(vmodl.DynamicProperty) [");
                result.append("\n");
                for (int i = 0; i < getDynamicProperty().length; ++i) {
                    result.append("      ");
                    result.append(StringUtil.indent("" + getDynamicProperty()[i], true));
                    if (i < getDynamicProperty().length - 1) {
                        result.append(",");
                    }
                    result.append("\n");
                }
                result.append("   ");
                result.append("]");
            }
            result.append(",");
            result.append("\n");
            result.append("   ");
            result.append("filters = ");
            // The same null handling as And: null prints as null, and an empty array prints an
            // empty bracket pair.
            if (getFilters() == null) {
                result.append("null");
            }
            else {
                result.append("(vdi.query.Filter) [");
                result.append("\n");
                for (int i = 0; i < getFilters().length; ++i) {
                    result.append("      ");
                    result.append(StringUtil.indent("" + getFilters()[i], true));
                    if (i < getFilters().length - 1) {
                        result.append(",");
                    }
                    result.append("\n");
                }
                result.append("   ");
                result.append("]");
            }
            result.append("\n");
            result.append("}");
            return result.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("QueryFilterNot")
    @data
    @propertyOrder({
        "filter"})
    public static class Not extends com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.Filter {
        private static final long serialVersionUID = 1L;

        public com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.Filter filter;

        /**
         * Default constructor
         */
        public Not() {
        }

        /**
         * Constructor with argument(s).
         */
        public Not(
                com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.Filter filter) {
            // Keeps the given child by reference, so the same Filter object can also sit elsewhere
            // in a tree.
            this.filter = filter;
        }

        @versionClass(version1.class)
        public com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.Filter getFilter() {
            return this.filter;
        }

        @versionClass(version1.class)
        public void setFilter(com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.Filter filter) {
                this.filter = filter;
        }

        public String toString() {
            java.lang.StringBuilder result = new java.lang.StringBuilder(120);
            result.append("(vdi.query.Not) {");
            result.append("\n");
            result.append("   ");
            result.append("dynamicType = ");
            result.append(getDynamicType());
            result.append(",");
            result.append("\n");
            result.append("   ");
            result.append("dynamicProperty = ");
            if (getDynamicProperty() == null) {
                result.append("null");
            }
            else {
                result.append("(vmodl.DynamicProperty) [");
                result.append("\n");
                for (int i = 0; i < getDynamicProperty().length; ++i) {
                    result.append("      ");
                    result.append(StringUtil.indent("" + getDynamicProperty()[i], true));
                    if (i < getDynamicProperty().length - 1) {
                        result.append(",");
                    }
                    result.append("\n");
                }
                result.append("   ");
                result.append("]");
            }
            result.append(",");
            result.append("\n");
            result.append("   ");
            result.append("filter = ");
            // A single child is indented with the flag false, the flag used for non-list values. A
            // null child prints as null.
            if (getFilter() == null) {
                result.append("null");
            }
            else {
                result.append(StringUtil.indent("" + getFilter(), false));
            }
            result.append("\n");
            result.append("}");
            return result.toString();
        }
    }

    /**
     * Leaf node pairing a member name with a value. Equals, NotEquals, Contains and StartsWith
     * share exactly this layout and printing, differing only in class, WSDL name and header text.
     */
    @versionClass(version1.class)
    @wsdlName("QueryFilterEquals")
    @data
    @propertyOrder({
        "memberName",
        "value"})
    public static class Equals extends com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.Filter {
        private static final long serialVersionUID = 1L;

        public String memberName;
        // Typed Object, so any value can be stored. The setter applies no type check, and toString
        // prints the value through its own toString.
        public Object value;

        /**
         * Default constructor
         */
        public Equals() {
        }

        /**
         * Constructor with argument(s).
         */
        public Equals(
                String memberName,
                Object value) {
            // Both properties are stored without checks, so a node built with a null memberName
            // holds and prints null.
            this.memberName = memberName;
            this.value = value;
        }

        // memberName accessors carry no @optional annotation, while value's accessors do, so only
        // the value is marked as omissible.
        @versionClass(version1.class)
        public java.lang.String getMemberName() {
            return this.memberName;
        }

        @versionClass(version1.class)
        public void setMemberName(java.lang.String memberName) {
            this.memberName = memberName;
        }

        @optional
        @versionClass(version1.class)
        public Object getValue() {
            return this.value;
        }

        @optional
        @versionClass(version1.class)
        public void setValue(Object value) {
            this.value = value;
        }

        public String toString() {
            java.lang.StringBuilder result = new java.lang.StringBuilder(160);
            result.append("(vdi.query.Equals) {");
            result.append("\n");
            result.append("   ");
            result.append("dynamicType = ");
            result.append(getDynamicType());
            result.append(",");
            result.append("\n");
            result.append("   ");
            result.append("dynamicProperty = ");
            if (getDynamicProperty() == null) {
                result.append("null");
            }
            else {
                result.append("(vmodl.DynamicProperty) [");
                result.append("\n");
                for (int i = 0; i < getDynamicProperty().length; ++i) {
                    result.append("      ");
                    result.append(StringUtil.indent("" + getDynamicProperty()[i], true));
                    if (i < getDynamicProperty().length - 1) {
                        result.append(",");
                    }
                    result.append("\n");
                }
                result.append("   ");
                result.append("]");
            }
            result.append(",");
            result.append("\n");
            result.append("   ");
            result.append("memberName = ");
            // Appended directly, so a null member name prints as null without an explicit branch.
            result.append(getMemberName());
            result.append(",");
            result.append("\n");
            result.append("   ");
            result.append("value = ");
            // A non-null value goes through StringUtil.indent with false, so a value whose
            // toString spans several lines is indented under this node.
            if (getValue() == null) {
                result.append("null");
            }
            else {
                result.append(StringUtil.indent("" + getValue(), false));
            }
            result.append("\n");
            result.append("}");
            return result.toString();
        }
    }

    /**
     * Same two properties and the same printing as Equals. Code reading the tree tells the
     * condition apart only by this class.
     */
    @versionClass(version1.class)
    @wsdlName("QueryFilterNotEquals")
    @data
    @propertyOrder({
        "memberName",
        "value"})
    public static class NotEquals extends com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.Filter {
        private static final long serialVersionUID = 1L;

        public String memberName;
        public Object value;

        /**
         * Default constructor
         */
        public NotEquals() {
        }

        /**
         * Constructor with argument(s).
         */
        public NotEquals(
                String memberName,
                Object value) {
            // Stores both arguments as given, with no check on either one.
            this.memberName = memberName;
            this.value = value;
        }

        @versionClass(version1.class)
        public java.lang.String getMemberName() {
            return this.memberName;
        }

        @versionClass(version1.class)
        public void setMemberName(java.lang.String memberName) {
            this.memberName = memberName;
        }

        @optional
        @versionClass(version1.class)
        public Object getValue() {
            return this.value;
        }

        @optional
        @versionClass(version1.class)
        public void setValue(Object value) {
            this.value = value;
        }

        public String toString() {
            java.lang.StringBuilder result = new java.lang.StringBuilder(160);
            result.append("(vdi.query.NotEquals) {");
            result.append("\n");
            result.append("   ");
            result.append("dynamicType = ");
            result.append(getDynamicType());
            result.append(",");
            result.append("\n");
            result.append("   ");
            result.append("dynamicProperty = ");
            if (getDynamicProperty() == null) {
                result.append("null");
            }
            else {
                result.append("(vmodl.DynamicProperty) [");
                result.append("\n");
                for (int i = 0; i < getDynamicProperty().length; ++i) {
                    result.append("      ");
                    result.append(StringUtil.indent("" + getDynamicProperty()[i], true));
                    if (i < getDynamicProperty().length - 1) {
                        result.append(",");
                    }
                    result.append("\n");
                }
                result.append("   ");
                result.append("]");
            }
            result.append(",");
            result.append("\n");
            result.append("   ");
            result.append("memberName = ");
            result.append(getMemberName());
            result.append(",");
            result.append("\n");
            result.append("   ");
            result.append("value = ");
            // The same null-or-indent handling for value as in Equals.
            if (getValue() == null) {
                result.append("null");
            }
            else {
                result.append(StringUtil.indent("" + getValue(), false));
            }
            result.append("\n");
            result.append("}");
            return result.toString();
        }
    }

    /**
     * Another member-name and value leaf with the Equals layout. The value is an Object, so
     * nothing here limits it to text.
     */
    @versionClass(version1.class)
    @wsdlName("QueryFilterContains")
    @data
    @propertyOrder({
        "memberName",
        "value"})
    public static class Contains extends com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.Filter {
        private static final long serialVersionUID = 1L;

        public String memberName;
        public Object value;

        /**
         * Default constructor
         */
        public Contains() {
        }

        /**
         * Constructor with argument(s).
         */
        public Contains(
                String memberName,
                Object value) {
            // Stores both arguments as given, with no check on either one.
            this.memberName = memberName;
            this.value = value;
        }

        @versionClass(version1.class)
        public java.lang.String getMemberName() {
            return this.memberName;
        }

        @versionClass(version1.class)
        public void setMemberName(java.lang.String memberName) {
            this.memberName = memberName;
        }

        @optional
        @versionClass(version1.class)
        public Object getValue() {
            return this.value;
        }

        @optional
        @versionClass(version1.class)
        public void setValue(Object value) {
            this.value = value;
        }

        public String toString() {
            java.lang.StringBuilder result = new java.lang.StringBuilder(160);
            result.append("(vdi.query.Contains) {");
            result.append("\n");
            result.append("   ");
            result.append("dynamicType = ");
            result.append(getDynamicType());
            result.append(",");
            result.append("\n");
            result.append("   ");
            result.append("dynamicProperty = ");
            if (getDynamicProperty() == null) {
                result.append("null");
            }
            else {
                result.append("(vmodl.DynamicProperty) [");
                result.append("\n");
                for (int i = 0; i < getDynamicProperty().length; ++i) {
                    result.append("      ");
                    result.append(StringUtil.indent("" + getDynamicProperty()[i], true));
                    if (i < getDynamicProperty().length - 1) {
                        result.append(",");
                    }
                    result.append("\n");
                }
                result.append("   ");
                result.append("]");
            }
            result.append(",");
            result.append("\n");
            result.append("   ");
            result.append("memberName = ");
            result.append(getMemberName());
            result.append(",");
            result.append("\n");
            result.append("   ");
            result.append("value = ");
            // A null value prints as null. Otherwise it is indented with the flag false.
            if (getValue() == null) {
                result.append("null");
            }
            else {
                result.append(StringUtil.indent("" + getValue(), false));
            }
            result.append("\n");
            result.append("}");
            return result.toString();
        }
    }

    /**
     * A member-name and value leaf with the Equals layout. Only the class, WSDL name and header
     * text set it apart.
     */
    @versionClass(version1.class)
    @wsdlName("QueryFilterStartsWith")
    @data
    @propertyOrder({
        "memberName",
        "value"})
    public static class StartsWith extends com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.Filter {
        private static final long serialVersionUID = 1L;

        public String memberName;
        public Object value;

        /**
         * Default constructor
         */
        public StartsWith() {
        }

        /**
         * Constructor with argument(s).
         */
        public StartsWith(
                String memberName,
                Object value) {
            // Stores both arguments as given, with no check on either one.
            this.memberName = memberName;
            this.value = value;
        }

        @versionClass(version1.class)
        public java.lang.String getMemberName() {
            return this.memberName;
        }

        @versionClass(version1.class)
        public void setMemberName(java.lang.String memberName) {
            this.memberName = memberName;
        }

        @optional
        @versionClass(version1.class)
        public Object getValue() {
            return this.value;
        }

        @optional
        @versionClass(version1.class)
        public void setValue(Object value) {
            this.value = value;
        }

        public String toString() {
            java.lang.StringBuilder result = new java.lang.StringBuilder(160);
            result.append("(vdi.query.StartsWith) {");
            result.append("\n");
            result.append("   ");
            result.append("dynamicType = ");
            result.append(getDynamicType());
            result.append(",");
            result.append("\n");
            result.append("   ");
            result.append("dynamicProperty = ");
            if (getDynamicProperty() == null) {
                result.append("null");
            }
            else {
                result.append("(vmodl.DynamicProperty) [");
                result.append("\n");
                for (int i = 0; i < getDynamicProperty().length; ++i) {
                    result.append("      ");
                    result.append(StringUtil.indent("" + getDynamicProperty()[i], true));
                    if (i < getDynamicProperty().length - 1) {
                        result.append(",");
                    }
                    result.append("\n");
                }
                result.append("   ");
                result.append("]");
            }
            result.append(",");
            result.append("\n");
            result.append("   ");
            result.append("memberName = ");
            result.append(getMemberName());
            result.append(",");
            result.append("\n");
            result.append("   ");
            result.append("value = ");
            // The same null-or-indent handling for value as the other leaves.
            if (getValue() == null) {
                result.append("null");
            }
            else {
                result.append(StringUtil.indent("" + getValue(), false));
            }
            result.append("\n");
            result.append("}");
            return result.toString();
        }
    }

    /**
     * Leaf with a member name and two bound values. It is the only class here annotated version8
     * instead of version1, both on the class and on every accessor.
     */
    @versionClass(version8.class)
    @wsdlName("QueryFilterBetween")
    @data
    @propertyOrder({
        "memberName",
        "fromValue",
        "toValue"})
    public static class Between extends com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.Filter {
        private static final long serialVersionUID = 1L;

        public String memberName;
        // Both bounds are Object and @optional, so either may be null. No code here compares them
        // or checks that fromValue comes before toValue.
        public Object fromValue;
        public Object toValue;

        /**
         * Default constructor
         */
        public Between() {
        }

        /**
         * Constructor with argument(s).
         */
        public Between(
                String memberName,
                Object fromValue,
                Object toValue) {
            // Assigns the three properties in @propertyOrder order, with no check on any of them.
            this.memberName = memberName;
            this.fromValue = fromValue;
            this.toValue = toValue;
        }

        @versionClass(version8.class)
        public java.lang.String getMemberName() {
            return this.memberName;
        }

        @versionClass(version8.class)
        public void setMemberName(java.lang.String memberName) {
            this.memberName = memberName;
        }

        @optional
        @versionClass(version8.class)
        public Object getFromValue() {
            return this.fromValue;
        }

        @optional
        @versionClass(version8.class)
        public void setFromValue(Object fromValue) {
            this.fromValue = fromValue;
        }

        @optional
        @versionClass(version8.class)
        public Object getToValue() {
            return this.toValue;
        }

        @optional
        @versionClass(version8.class)
        public void setToValue(Object toValue) {
            this.toValue = toValue;
        }

        public String toString() {
            // 200 is only a starting capacity hint for the three-property node. The builder grows
            // past it when needed.
            java.lang.StringBuilder result = new java.lang.StringBuilder(200);
            result.append("(vdi.query.Between) {");
            result.append("\n");
            result.append("   ");
            result.append("dynamicType = ");
            result.append(getDynamicType());
            result.append(",");
            result.append("\n");
            result.append("   ");
            result.append("dynamicProperty = ");
            if (getDynamicProperty() == null) {
                result.append("null");
            }
            else {
                result.append("(vmodl.DynamicProperty) [");
                result.append("\n");
                for (int i = 0; i < getDynamicProperty().length; ++i) {
                    result.append("      ");
                    result.append(StringUtil.indent("" + getDynamicProperty()[i], true));
                    if (i < getDynamicProperty().length - 1) {
                        result.append(",");
                    }
                    result.append("\n");
                }
                result.append("   ");
                result.append("]");
            }
            result.append(",");
            result.append("\n");
            result.append("   ");
            result.append("memberName = ");
            result.append(getMemberName());
            result.append(",");
            result.append("\n");
            result.append("   ");
            result.append("fromValue = ");
            // Each bound is printed separately, with its own null check and the flag false for
            // indenting.
            if (getFromValue() == null) {
                result.append("null");
            }
            else {
                result.append(StringUtil.indent("" + getFromValue(), false));
            }
            // The comma here separates fromValue from toValue. None follows toValue, which is the
            // last property.
            result.append(",");
            result.append("\n");
            result.append("   ");
            result.append("toValue = ");
            if (getToValue() == null) {
                result.append("null");
            }
            else {
                result.append(StringUtil.indent("" + getToValue(), false));
            }
            // Closes the node. When this node is nested, the parent's StringUtil.indent call
            // indents these lines as a block.
            result.append("\n");
            result.append("}");
            return result.toString();
        }
    }

}
