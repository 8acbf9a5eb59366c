/*
 * Holds one string identifier on top of the dynamic-data base type and renders it, with the
 * inherited dynamicType and dynamicProperty values, as an indented multi-line text block. The id
 * comes from the one-argument constructor or from setId after default construction, and nothing
 * here checks it.
 */
package com.vmware.vdi.vlsi.binding.impl.vdi;

import com.vmware.vdi.vlsi.binding.vdi.EntityId;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * EntityId implementation class.
 */

public class EntityIdImpl extends DynamicDataImpl implements EntityId {

   private static final long serialVersionUID = 1L;

   /**
    * Stays null after the default constructor until setId is called; subclasses reach it only
    * through getId and setId.
    */
   private String id;

   /**
    * Default constructor.
    */
   public EntityIdImpl() {
   }

   /**
    * Convenience constructor.
    */
   public EntityIdImpl(String id) {
      this.id = id;
   }

   /* (non-Javadoc)
    * @see com.vmware.vdi.vlsi.binding.vdi.EntityId#getId()
    */
   public String getId() {
      return this.id;
   }

   /* (non-Javadoc)
    * @see com.vmware.vdi.vlsi.binding.vdi.EntityId#setId(java.lang.String)
    */
   public void setId(String id) {
      this.id  = id;
   }

   @Override
   public String toString() {
      StringBuilder buf = new StringBuilder(120);
      buf.append("(vdi.EntityId) {\n");
      buf.append("   ");
      buf.append("dynamicType = ");
      buf.append(getDynamicType());
      buf.append(",\n");
      buf.append("   ");
      buf.append("dynamicProperty = ");
      // A null array prints as the word null, while an empty array prints an opening bracket line
      // followed by the closing bracket.
      if (getDynamicProperty() == null) {
         buf.append("null");
      } else {
         buf.append("(vmodl.DynamicProperty) [\n");
         for (int i = 0; i < getDynamicProperty().length; i++) {
            buf.append("      "); buf.append(StringUtil.indent("" + getDynamicProperty()[i], true));
            // Commas go only between elements: with two properties, index 0 gets one and index 1,
            // the last, does not.
            if (i < getDynamicProperty().length - 1) {
               buf.append(",");
            }
            buf.append("\n");
         }
         buf.append("   ");
         buf.append("]");
      }
      buf.append(",\n");
      buf.append("   ");
      buf.append("id = ");
      // A null id is appended as the text null by StringBuilder.
      buf.append(getId());
      buf.append("\n");
      buf.append("}");
      return buf.toString();
   }
}
