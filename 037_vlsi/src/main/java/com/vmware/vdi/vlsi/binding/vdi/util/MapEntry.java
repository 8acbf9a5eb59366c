package com.vmware.vdi.vlsi.binding.vdi.util;

import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * A translation from the MapEntry data object to the backing java class
 */
@versionClass(value = version1.class)
@wsdlName("MapEntry")
@data
@propertyOrder({"key","value"})
public class MapEntry extends DynamicDataImpl
{
   private static final long   serialVersionUID = 1L;

   // Public fields and getters or setters reach the same state, so a field set directly is what
   // serialization and toString see, with no check in between.
   public String               key;
   public Object               value;

   /**
    * Default constructor. Initializes all properties to their default values.
    */
   public MapEntry() {
   }

   /**
    * Constructor which initializes all properties.
    *
    * @param key — Type: {@link System.String}
    * @param value — Type: {@link java.lang.Object}
    */
   public MapEntry(
         final String               key,
         final Object               value
   ) {
      // Neither argument is checked or copied; a null key is stored as given even though "key" is
      // declared mandatory.
      this.key = key;
      this.value = value;
   }

   /**
    * Getter for the mandatory property named "key".
    *
    * @return <code>System.String</code> <p>Mandatory, single-valued</p>
    */
   @versionClass(value = version1.class)
   public String getKey() {
      return key;
   }

   /**
    * Setter for the mandatory property named "key". Property is mandatory
    * and single valued.
    *
    * @param key Property to set.
    */
   @versionClass(value = version1.class)
   public void setKey(
      final String               key
   ) {
      this.key = key;
   }

   /**
    * Getter for the optional property named "value".
    *
    * @return <code>java.lang.Object</code> <p>Optional, single-valued</p>
    */
   @optional
   @versionClass(value = version1.class)
   public Object getValue() {
      return value;
   }

   /**
    * Setter for the optional property named "value". Property is optional
    * and single valued.
    *
    * @param value Property to set.
    */
   @optional
   @versionClass(value = version1.class)
   public void setValue(
      final Object               value
   ) {
      this.value = value;
   }


   @Override
   public String toString() {
      // 160 is only an initial capacity hint; the builder grows as needed, so long dynamic
      // properties or values stay whole.
      StringBuilder buf = new StringBuilder(160);
      buf.append("(vdi.util.MapEntry) {\n");
      buf.append("   ").append("dynamicType = ");
      buf.append(getDynamicType()).append(",\n");
      buf.append("   ").append("dynamicProperty = ");
      if (getDynamicProperty() == null) {
         buf.append("null");
      } else {
         buf.append("(vmodl.DynamicProperty) [\n");
         // Elements are joined with a comma except after the last one, so an empty array prints as
         // an opening bracket line followed by "]".
         for (int i = 0; i < getDynamicProperty().length; ++i) {
            buf.append("      ");
            // Each dynamic property is indented as a nested block, and string concatenation
            // renders a null element as "null" without failing.
            buf.append(StringUtil.indent("" + getDynamicProperty()[i], true));
            if (i < getDynamicProperty().length - 1) {
               buf.append(",");
            }
            buf.append("\n");
         }
         buf.append("   ").append("]");
      }
      buf.append(",\n");
      buf.append("   ").append("key = ");
      buf.append(getKey()).append(",\n");
      buf.append("   ").append("value = ");
      // The null branch is kept so a missing optional value prints as "null" instead of being
      // passed on for indenting.
      if (getValue() == null) {
         buf.append("null");
      } else {
         buf.append(StringUtil.indent("" + getValue(), false));
      }
      buf.append("\n");
      buf.append("}");
      return buf.toString();
   }

}
