/*
 * Marks an entity identifier as ApplicationIconId while the id and its accessors come from
 * EntityIdImpl, with no added fields. toString produces the parent's layout under the
 * ApplicationIconId label by building the text itself, so a format change in the parent is not
 * picked up here.
 */
package com.vmware.vdi.vlsi.binding.impl.vdi.entity;

import com.vmware.vdi.vlsi.binding.impl.vdi.EntityIdImpl;
import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationIconId;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * ApplicationIconId implementation class.
 */


public class ApplicationIconIdImpl extends EntityIdImpl implements ApplicationIconId {

   private static final long serialVersionUID = 1L;

   /**
    * Default constructor.
    */
   public ApplicationIconIdImpl() {
   }

   /**
    * Convenience constructor.
    */
   public ApplicationIconIdImpl(String id) {
      // Passes the id up unchanged; getId later returns the same reference.
      super(id);
   }

   @Override
   public String toString() {
      StringBuilder buf = new StringBuilder(120);
      buf.append("(vdi.entity.ApplicationIconId) {\n");
      buf.append("   ");
      buf.append("dynamicType = ");
      buf.append(getDynamicType());
      buf.append(",\n");
      buf.append("   ");
      buf.append("dynamicProperty = ");
      // A null dynamic property array is printed as null rather than looped over.
      if (getDynamicProperty() == null) {
         buf.append("null");
      } else {
         buf.append("(vmodl.DynamicProperty) [\n");
         for (int i = 0; i < getDynamicProperty().length; i++) {
            buf.append("      "); buf.append(StringUtil.indent("" + getDynamicProperty()[i], true));
            // With one property no comma is written, since index 0 is already the last.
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
      // A null id shows as the text null.
      buf.append(getId());
      buf.append("\n");
      buf.append("}");
      return buf.toString();
   }
}
