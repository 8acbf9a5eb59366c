/*
 * Holds one page of query output, as a vmodl data object that QueryService's query, create and
 * getNext deliver through their Future. It carries a QueryId cursor, the offset where the page
 * starts, an optional count of entities still to fetch, and the page's entities as untyped
 * objects. The @propertyOrder list fixes the order of the four properties for the binding layer.
 * toString prints them in that same order, after the inherited dynamicType and dynamicProperty.
 */
package com.vmware.vdi.vlsi.binding.vdi.query;

import com.vmware.vdi.vlsi.binding.vdi.entity.QueryId;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * This data object describes the results of the queries for a query service.
 */
@versionClass(version1.class)
@wsdlName("QueryResults")
@data
@propertyOrder({
   "id",
   "startingOffset",
   "remainingCount",
   "results",
})
public class QueryResults extends DynamicDataImpl {
   private static final long serialVersionUID = 1L;

   /**
    * Cursor (opaque context object) to get next page of search results.
    */
   public QueryId id;

   /**
    * The index in the result set where the resulted data is expected to start off.
    */
   public int startingOffset;

   /**
    * The number of remaining result entities to be fetched.
    */
   public Integer remainingCount;

   /**
    * The list of entities that matched the query definition.
    */
   public Object[] results;

   // The no-argument form leaves id, remainingCount and results null and startingOffset 0, for the
   // binding layer or callers to fill through the setters.
   public QueryResults() {
   }

   // Stores each argument as given; the results array is kept by reference, so later changes to
   // the caller's array show through this object.
   public QueryResults(
         QueryId id,
         int startingOffset,
         Integer remainingCount,
         Object[] results) {
      this.id = id;
      this.startingOffset = startingOffset;
      this.remainingCount = remainingCount;
      this.results = results;
   }

   @optional
   @versionClass(version1.class)
   public QueryId getId() {
      return this.id;
   }

   @optional
   @versionClass(version1.class)
   public void setId(QueryId id) {
      this.id = id;
   }

   // startingOffset has no @optional marker, unlike the other three properties, and as an int it
   // always has a value.
   @versionClass(version1.class)
   public int getStartingOffset() {
      return this.startingOffset;
   }

   @versionClass(version1.class)
   public void setStartingOffset(int startingOffset) {
      this.startingOffset = startingOffset;
   }

   // remainingCount is a boxed Integer, so an absent count can stay null, and toString then prints
   // "null".
   @optional
   @versionClass(version1.class)
   public Integer getRemainingCount() {
      return this.remainingCount;
   }

   @optional
   @versionClass(version1.class)
   public void setRemainingCount(Integer remainingCount) {
      this.remainingCount = remainingCount;
   }

   // The elements are typed Object, so callers must cast each one to the entity type their query
   // produced.
   @list
   @optional
   @versionClass(version1.class)
   public Object[] getResults() {
      return this.results;
   }

   @list
   @optional
   @versionClass(version1.class)
   public void setResults(Object[] results) {
      this.results = results;
   }


   /**
    * A String description.
    * @return string description.
    */
   @Override
   public String toString() {
      // 240 is only an initial capacity hint; the builder grows as needed.
      StringBuilder retVal = new StringBuilder(240);
      retVal.append("(vdi.query.QueryResults) {\n");
      retVal.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
      retVal.append("   ").append("dynamicProperty = ");

      // A null dynamicProperty prints "null", while an empty array prints the header and a closing
      // "   ]" with nothing between.
      if (getDynamicProperty() == null) {
         retVal.append("null");
      } else {
         retVal.append("(vmodl.DynamicProperty) [\n");
         for (int i = 0; i < getDynamicProperty().length; ++i) {
            // "" + element turns a null element into the text "null" before StringUtil.indent, so
            // null entries print rather than throw.
            retVal.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
            // A comma follows every element but the last: with two entries, the first line ends in
            // "," and the second does not.
            if (i < getDynamicProperty().length - 1) {
               retVal.append(",");
            }
            retVal.append("\n");
         }
         retVal.append("   ").append("]");
      }
      retVal.append(",\n");
      retVal.append("   ").append("id = ");
      if (getId() == null) {
         retVal.append("null");
      } else {
         // The nested cursor is passed to StringUtil.indent with false, where list elements pass
         // true.
         retVal.append(StringUtil.indent("" + getId(), false));
      }
      retVal.append(",\n");
      retVal.append("   ").append("startingOffset = ").append(getStartingOffset()).append(",\n");
      retVal.append("   ").append("remainingCount = ").append(getRemainingCount()).append(",\n");
      retVal.append("   ").append("results = ");

      if (getResults() == null) {
         retVal.append("null");
      } else {
         // Same layout as dynamicProperty, but labelled "(ANY)" because results has no fixed
         // element type.
         retVal.append("(ANY) [\n");
         for (int i = 0; i < getResults().length; ++i) {
            retVal.append("      ").append(StringUtil.indent("" + getResults()[i], true));
            if (i < getResults().length - 1) {
               retVal.append(",");
            }
            retVal.append("\n");
         }
         retVal.append("   ").append("]");
      }
      retVal.append("\n}");
      return retVal.toString();
   }
}
