/*
 * Implements VirtualDiskId through EntityIdImpl, which owns the id. The class adds constructors
 * and a toString that renders dynamicType, each dynamic property and the id between braces, with
 * nested entries indented further.
 */
package com.vmware.vdi.vlsi.binding.impl.vdi.entity;

import com.vmware.vdi.vlsi.binding.impl.vdi.EntityIdImpl;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualDiskId;
import com.vmware.vim.vmomi.core.util.StringUtil;

public class VirtualDiskIdImpl extends EntityIdImpl implements VirtualDiskId {

   /*
    * SerialVersionUID
    */
   private static final long serialVersionUID = 1L;

   /**
    * Default constructor.
    */
   public VirtualDiskIdImpl() {
   }

   /**
    * Convenience constructor for setting all properties.
    *
    * @param id
    * the id
    */
   public VirtualDiskIdImpl(String id) {
      super(id);
   }

   /**
    * {@inheritDoc}
    */
   public String toString() {
      // The initial capacity of 120 covers short output only. Longer property lists make the
      // builder grow, and the result is unchanged.
      StringBuilder sb = new StringBuilder(120);
      sb.append("(vdi.entity.VirtualDiskId) {\n");

      sb.append("   ");
      sb.append("dynamicType = ");
      sb.append(getDynamicType());
      sb.append(",\n");

      sb.append("   ");
      sb.append("dynamicProperty = ");
      if (null == getDynamicProperty()) {
         sb.append("null");
      } else {
         sb.append("(vmodl.DynamicProperty) [\n");
         for (int i = 0; i < getDynamicProperty().length; i++) {
            sb.append("      ");
            // Each element is turned into text by concatenation and handed to StringUtil.indent
            // with true. The result follows six spaces, so nested entries sit deeper than the
            // three-space field lines.
            sb.append(StringUtil.indent("" + getDynamicProperty()[i], true));
            if (i < getDynamicProperty().length - 1) {
               sb.append(",");
            }
            sb.append("\n");
         }
         sb.append("   ");
         sb.append("]");
      }
      sb.append(",\n");

      sb.append("   ");
      sb.append("id = ");
      sb.append(getId());
      sb.append("\n");

      sb.append("}");

      return sb.toString();
   }

}
