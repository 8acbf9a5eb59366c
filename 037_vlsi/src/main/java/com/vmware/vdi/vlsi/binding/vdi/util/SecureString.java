package com.vmware.vdi.vlsi.binding.vdi.util;

import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.Binary;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Securely store Strings
 */
@versionClass(value = version1.class)
@wsdlName("SecureString")
@data
@propertyOrder({"utf8String"})
public class SecureString extends DynamicDataImpl
{
   private static final long   serialVersionUID = 1L;

   // The Binary value is held by reference and never copied, so a caller changing the shared
   // content changes this object too.
   public Binary               utf8String;

   /**
    * Default constructor. Initializes all properties to their default values.
    */
   public SecureString() {
   }

   /**
    * Constructor which initializes all properties.
    *
    * @param utf8String — Type: {@link System.Binary}
    */
   public SecureString(
         final Binary               utf8String
   ) {
      // A null value is accepted here even though the property is declared mandatory; nothing in
      // this class enforces it.
      this.utf8String = utf8String;
   }

   /**
    * Getter for the mandatory property named "utf8String".
    *
    * @return <code>System.Binary</code> <p>Mandatory, single-valued</p>
    */
   @versionClass(value = version1.class)
   public Binary getUtf8String() {
      return utf8String;
   }

   /**
    * Setter for the mandatory property named "utf8String". Property is
    * mandatory and single valued.
    *
    * @param utf8String Property to set.
    */
   @versionClass(value = version1.class)
   public void setUtf8String(
      final Binary               utf8String
   ) {
      this.utf8String = utf8String;
   }


   @Override
   public String toString() {
      // 120 is only a starting capacity for the builder; longer output just grows the buffer.
      StringBuilder buf = new StringBuilder(120);
      buf.append("(vdi.util.SecureString) {\n");
      buf.append("   ").append("dynamicType = ");
      buf.append(getDynamicType()).append(",\n");
      buf.append("   ").append("dynamicProperty = ");
      if (getDynamicProperty() == null) {
         buf.append("null");
      } else {
         buf.append("(vmodl.DynamicProperty) [\n");
         for (int i = 0; i < getDynamicProperty().length; ++i) {
            buf.append("      ");
            buf.append(StringUtil.indent("" + getDynamicProperty()[i], true));
            if (i < getDynamicProperty().length - 1) {
               buf.append(",");
            }
            buf.append("\n");
         }
         buf.append("   ").append("]");
      }
      buf.append(",\n");
      buf.append("   ").append("utf8String = ");
      // The Binary is appended through its own string form with no masking in this method, so
      // whatever that form shows ends up in logs that print this object.
      buf.append(getUtf8String()).append("\n");
      buf.append("}");
      return buf.toString();
   }

}
