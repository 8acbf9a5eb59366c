package com.vmware.vdi.vlsi.binding.vdi.utils;

import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version13;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * The Validator managed object provides operations to validate the properties
 * of an object such as a name.
 */
@fullyQualifiedVmodlName("vdi.utils.Validator")
@managed
@versionClass(version13.class)
@wsdlName("Validator")
public interface Validator extends ManagedObject {
   /**
    * Validates that the specified name is unique for the given type of
    * object.
    *
    * @param spec   Specification of name to validate.
    *               
    * @param _returnval The future of the call.
    *                   The result will be delivered asynchronously to
    *                   the callbacks registered with the future.  @return
    *                   true if the name is unique.
    *                
    */
   @versionClass(version13.class)
   @wsdlName("Validator_validateName")
   void validateName(@name("spec") @versionClass(version13.class) ValidationSpec spec, Future<ValidationResponse> _returnval);

   /**
    * Identifies a type of name to validate.
    */
   @versionClass(version1.class)
   @wsdlName("ValidationSpec")
   @propertyOrder({"type", "name"})
   @data
   public static class ValidationSpec extends DynamicDataImpl {
      // The class is serializable through its base type, so this stays fixed while the field
      // layout is unchanged.
      private static final long serialVersionUID = 1L;

      // Kept as a free-form string; nothing in this class checks it against a fixed set of types,
      // so the server side decides which values it accepts.
      public String type;

      // Not checked for null or empty here; the uniqueness check is done by the validateName call
      // on the server.
      public String name;

      /**
       * Default constructor
       */
      public ValidationSpec() {
      }

      /**
       * Constructor that takes members as input
       */
      public ValidationSpec(String type, String name) {
         this.type = type;
         this.name = name;
      }

      /**
       * Gets the type of object represented by the specified name.
       *
       * @return   Type of the object.
       *           
       */
      @versionClass(version1.class)
      public String getType() {
         return this.type;
      }

      /**
       * Sets the type of object represented by the specified name.
       *
       * @param type   Type of the object
       *               
       */
      @versionClass(version1.class)
      public void setType(String type) {
         this.type = type;
      }

      /**
       * Gets the name to be validated.
       *
       * @return   The name for which uniqueness is being checked.
       *           
       */
      @versionClass(version1.class)
      public String getName() {
         return this.name;
      }

      /**
       * Sets the name to be validated.
       *
       * @param name   New name for which uniqueness is being checked.
       *               
       */
      @versionClass(version1.class)
      public void setName(String name) {
         this.name = name;
      }

      @Override
      public String toString() {
         // Initial capacity of 160 characters only presizes the buffer.
         final StringBuilder str = new StringBuilder(0xa0);
         str.append("(vdi.utils.ValidationSpec) {\n");
         str.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         str.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            str.append("null");
         } else {
            str.append("(vmodl.DynamicProperty) [\n");
            for (int idx = 0; idx < getDynamicProperty().length; ++idx) {
               str.append("      ").append(StringUtil.indent("" + getDynamicProperty()[idx], true));
               if (idx < (getDynamicProperty().length - 1)) {
                  str.append(",");
               }
               str.append("\n");
            }
            str.append("   ").append("]");
         }
         str.append(",\n");
         // Null values print as "null" through StringBuilder append, so an unset type or name is
         // still visible in logs.
         str.append("   ").append("type = ").append(getType()).append(",\n");
         str.append("   ").append("name = ").append(getName()).append("\n");
         str.append("}");
         return str.toString();
      }
   }

   /**
    * Provides a boolean result indicating if a name is unique or not.
    */
   @versionClass(version1.class)
   @wsdlName("ValidationResponse")
   @propertyOrder("isUnique")
   @data
   public static class ValidationResponse extends DynamicDataImpl {
      private static final long serialVersionUID = 1L;

      /**
       * A primitive boolean, so a freshly constructed response reads as not unique until it is
       * set.
       */
      public boolean isUnique;

      /**
       * Default constructor
       */
      public ValidationResponse() {
      }

      /**
       * Constructor that takes members as input
       */
      public ValidationResponse(boolean isUnique) {
         this.isUnique = isUnique;
      }

      /**
       * Check if the name is unique
       *
       * @return   true if the name is unique
       *           
       */
      @versionClass(version1.class)
      public boolean isIsUnique() {
         // The doubled "Is" comes from deriving the accessor name from the field isUnique;
         // renaming it would break callers that bind by property name.
         return this.isUnique;
      }

      /**
       * Set whether the name is unique
       *
       * @param isUnique   true if the name is unique
       *                   
       */
      @versionClass(version1.class)
      public void setIsUnique(boolean isUnique) {
         this.isUnique = isUnique;
      }

      @Override
      public String toString() {
         final StringBuilder str = new StringBuilder(0x78);
         str.append("(vdi.utils.ValidationResponse) {\n");
         str.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         str.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            str.append("null");
         } else {
            str.append("(vmodl.DynamicProperty) [\n");
            for (int idx = 0; idx < getDynamicProperty().length; ++idx) {
               str.append("      ").append(StringUtil.indent("" + getDynamicProperty()[idx], true));
               if (idx < (getDynamicProperty().length - 1)) {
                  str.append(",");
               }
               str.append("\n");
            }
            str.append("   ").append("]");
         }
         str.append(",\n");
         // No trailing comma here because this is the last field, and the closing brace follows on
         // its own line.
         str.append("   ").append("isUnique = ").append(isIsUnique());
         str.append("\n}");
         return str.toString();
      }
   }

}
