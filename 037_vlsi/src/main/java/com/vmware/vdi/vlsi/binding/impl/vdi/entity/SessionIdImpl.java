/*
 * Backs the SessionId interface with the EntityIdImpl state and has no fields of its own beyond
 * serialVersionUID; the constructors forward the id, and toString prints the inherited values.
 */
package com.vmware.vdi.vlsi.binding.impl.vdi.entity;

import com.vmware.vdi.vlsi.binding.impl.vdi.EntityIdImpl;
import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * SessionId implementation class.
 */

public class SessionIdImpl extends EntityIdImpl implements SessionId {

   private static final long serialVersionUID = 1L;

   /**
    * Default constructor.
    */
   public SessionIdImpl() {
   }

   /**
    * Convenience constructor.
    */
   public SessionIdImpl(String id) {
      // The id is handed unchanged to the EntityIdImpl constructor, and no copy is kept here.
      super(id);
   }

   /**
    * Produces a braced listing of dynamicType, dynamicProperty and id in that order, each indented
    * three spaces.
    */
   @Override
   public String toString() {
      StringBuilder buf = new StringBuilder(120);
      buf.append("(vdi.entity.SessionId) {\n");
      buf.append("   ");
      buf.append("dynamicType = ");
      buf.append(getDynamicType());
      buf.append(",\n");
      buf.append("   ");
      buf.append("dynamicProperty = ");
      if (getDynamicProperty() == null) {
         buf.append("null");
      } else {
         buf.append("(vmodl.DynamicProperty) [\n");
         // A null array prints null, and an empty array prints only the bracket pair; otherwise
         // elements are indented one per line, and every element except the last is followed by a
         // comma.
         for (int i = 0; i < getDynamicProperty().length; i++) {
            buf.append("      "); buf.append(StringUtil.indent("" + getDynamicProperty()[i], true));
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
      buf.append(getId());
      buf.append("\n");
      buf.append("}");
      return buf.toString();
   }
}
