/*
 * Holds the parameters of one search query as a plain serializable data object: the entity type to
 * query, an optional filter tree built from QueryFilter.Filter subclasses, a sort member and
 * direction, and paging values (starting offset, limit and maximum page size). Values go in and
 * out only through the public fields, the all-argument constructor and the getter/setter pairs. No
 * method here checks or combines them. Every property except queryEntityType has @optional
 * accessors, and the wrapper types Boolean and Integer let null mean a value was left unset.
 * toString prints the properties in the same order that @propertyOrder lists them.
 */
package com.vmware.vdi.vlsi.binding.vdi.query;

import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * This structure describes the ways in which the results of a search query are filtered 
 * and sorted.
 */
@versionClass(version1.class)
@wsdlName("QueryDefinition")
@data
@propertyOrder({
    "queryEntityType",
    "filter",
    "sortBy",
    "sortDescending",
    "startingOffset",
    "limit",
    "maxPageSize"})
public class QueryDefinition extends DynamicDataImpl {

    // A fixed serialization version: if it changes, instances serialized under the old value fail
    // to deserialize with an InvalidClassException.
    private static final long serialVersionUID = 1L;

    // The only property whose accessors carry no @optional annotation, although the default
    // constructor still leaves it null until it is set.
    public com.vmware.vim.binding.vmodl.TypeName queryEntityType;
    // Root of a filter tree. An And, Or or Not node nests further Filter objects, so this one
    // reference can carry a whole compound condition.
    public com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.Filter filter;
    public String sortBy;
    // Boxed rather than boolean so that null stays distinct from false. toString reads it through
    // the deprecated isSortDescending, which returns this same field.
    public Boolean sortDescending;
    // Like limit and maxPageSize, this is stored exactly as given, with no range check in this
    // class, and is null when unset.
    public Integer startingOffset;
    public Integer limit;
    public Integer maxPageSize;

    /**
     * Default constructor
     */
    public QueryDefinition() {
    }

    /**
     * Constructor with argument(s).
     */
    public QueryDefinition(
            com.vmware.vim.binding.vmodl.TypeName queryEntityType,
            com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.Filter filter,
            String sortBy,
            Boolean sortDescending,
            Integer startingOffset,
            Integer limit,
            Integer maxPageSize) {
        // Assigns all seven properties in @propertyOrder order. The filter object is kept by
        // reference, so later changes made to it through another reference show up here.
        this.queryEntityType = queryEntityType;
        this.filter = filter;
        this.sortBy = sortBy;
        this.sortDescending = sortDescending;
        this.startingOffset = startingOffset;
        this.limit = limit;
        this.maxPageSize = maxPageSize;
    }

    @versionClass(version1.class)
    public com.vmware.vim.binding.vmodl.TypeName getQueryEntityType() {
        return this.queryEntityType;
    }

    @versionClass(version1.class)
    public void setQueryEntityType(com.vmware.vim.binding.vmodl.TypeName queryEntityType) {
            this.queryEntityType = queryEntityType;
    }

    @optional
    @versionClass(version1.class)
    public com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.Filter getFilter() {
        return this.filter;
    }

    @optional
    @versionClass(version1.class)
    public void setFilter(com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.Filter filter) {
            this.filter = filter;
    }

    @optional
    @versionClass(version1.class)
    public String getSortBy() {
        return this.sortBy;
    }

    @optional
    @versionClass(version1.class)
    public void setSortBy(String sortBy) {
            this.sortBy = sortBy;
    }

    @optional
    @versionClass(version1.class)
    @Deprecated
    public java.lang.Boolean isSortDescending() {
        return this.sortDescending;
    }

    @optional
    @versionClass(version1.class)
    public java.lang.Boolean getSortDescending() {
        return this.sortDescending;
    }

    @optional
    @versionClass(version1.class)
    public void setSortDescending(java.lang.Boolean sortDescending) {
            this.sortDescending = sortDescending;
    }

    @optional
    @versionClass(version1.class)
    public Integer getStartingOffset() {
        return this.startingOffset;
    }

    @optional
    @versionClass(version1.class)
    public void setStartingOffset(Integer startingOffset) {
            this.startingOffset = startingOffset;
    }

    @optional
    @versionClass(version1.class)
    public Integer getLimit() {
        return this.limit;
    }

    @optional
    @versionClass(version1.class)
    public void setLimit(Integer limit) {
            this.limit = limit;
    }

    @optional
    @versionClass(version1.class)
    public Integer getMaxPageSize() {
        return this.maxPageSize;
    }

    @optional
    @versionClass(version1.class)
    public void setMaxPageSize(Integer maxPageSize) {
            this.maxPageSize = maxPageSize;
    }

    public String toString() {
        // 360 is only a starting capacity. The builder grows when the text is longer, for example
        // with many dynamic properties or a deeply nested filter.
        java.lang.StringBuilder result = new java.lang.StringBuilder(360);
        result.append("(vdi.query.QueryDefinition) {");
        result.append("\n");
        result.append("   ");
        result.append("dynamicType = ");
        result.append(getDynamicType());
        result.append(",");
        result.append("\n");
        result.append("   ");
        result.append("dynamicProperty = ");
        // A null array prints as the word null. An empty array prints the bracket header and a
        // closing bracket with no entries between them.
        if (getDynamicProperty() == null) {
            result.append("null");
        }
        else {
            result.append("(vmodl.DynamicProperty) [");
            result.append("\n");
            for (int i = 0; i < getDynamicProperty().length; ++i) {
                result.append("      ");
                // The "" + concatenation turns each entry into its string form, so a null entry
                // prints as null instead of throwing.
                result.append(StringUtil.indent("" + getDynamicProperty()[i], true));
                // A comma follows every entry except the last. With 3 entries, commas follow
                // indexes 0 and 1 only.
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
        result.append("queryEntityType = ");
        // StringBuilder.append(Object) writes a null reference as the text null, so plain
        // properties need no explicit null branch.
        result.append(getQueryEntityType());
        result.append(",");
        result.append("\n");
        result.append("   ");
        result.append("filter = ");
        if (getFilter() == null) {
            result.append("null");
        }
        else {
            // The nested filter's multi-line toString output is indented with the flag false, the
            // same flag used for single nested values in QueryFilter, whereas list entries use
            // true.
            result.append(StringUtil.indent("" + getFilter(), false));
        }
        result.append(",");
        result.append("\n");
        result.append("   ");
        result.append("sortBy = ");
        result.append(getSortBy());
        result.append(",");
        result.append("\n");
        result.append("   ");
        result.append("sortDescending = ");
        result.append(isSortDescending());
        result.append(",");
        result.append("\n");
        result.append("   ");
        result.append("startingOffset = ");
        result.append(getStartingOffset());
        result.append(",");
        result.append("\n");
        result.append("   ");
        result.append("limit = ");
        result.append(getLimit());
        result.append(",");
        result.append("\n");
        result.append("   ");
        result.append("maxPageSize = ");
        result.append(getMaxPageSize());
        // The last property gets no trailing comma before the closing brace.
        result.append("\n");
        result.append("}");
        return result.toString();
    }
}
