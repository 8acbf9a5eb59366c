package com.vmware.vdi.vlsi.binding.vdi.fault;

import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

/**
 * Thrown by various model API methods.
 * <p>
 * Reason:
 * <ul>
 * <li>Invalid type for a value of propertyname</li>
 * </ul>
 * </p>
 */
@versionClass(version1.class)
@wsdlName("InvalidType")
@propertyOrder({"parameterName","expectedType"})
@fullyQualifiedVmodlName("vdi.fault.InvalidType")
public class InvalidType extends ViewRuntimeFault {
   // The serial form is fixed at version 1, so any added or reordered field must keep Java
   // deserialization of older instances in mind.
   private static final long serialVersionUID = 1L;


   // Both fields are optional on the wire and may stay null; toString prints them as the text
   // "null".
   @optional
   @versionClass(version1.class)
   private String parameterName;
   @optional
   @versionClass(version1.class)
   private String expectedType;


   public InvalidType() {
   }


   // The message is stored by ViewRuntimeFault, not here, so getErrorMessage reads the superclass
   // field.
   public InvalidType(
         final String errorMessage,
         final String parameterName,
         final String expectedType) {
      super(errorMessage);
      this.parameterName = parameterName;
      this.expectedType = expectedType;
   }


   /**
    * <b>parameterName</b> is a property getter.
    * @return the <i>parameterName</i> property of this object.
    * <p><b>Required:</b> false<br>
    * <b>Version added:</b> 1</p>
    * <p>The parameter name whose type is erroneous.</p>
    */
   @optional
   @versionClass(version1.class)
   public String getParameterName() {
      return parameterName;
   }


   /**
    * <b>parameterName</b> is a property setter.
    * <p><b>Required:</b> false<br>
    * <b>Version added:</b> 1</p>
    * <p>The parameter name whose type is erroneous.</p>
    * @param parameterName the parameterName to set.
    */
   @optional
   @versionClass(version1.class)
   public void setParameterName(final String parameterName) {
      this.parameterName = parameterName;
   }


   /**
    * <b>expectedType</b> is a property getter.
    * @return the <i>expectedType</i> property of this object.
    * <p><b>Required:</b> false<br>
    * <b>Version added:</b> 1</p>
    * <p>The expected type of a property.</p>
    */
   @optional
   @versionClass(version1.class)
   public String getExpectedType() {
      return expectedType;
   }


   /**
    * <b>expectedType</b> is a property setter.
    * <p><b>Required:</b> false<br>
    * <b>Version added:</b> 1</p>
    * <p>The expected type of a property.</p>
    * @param expectedType the expectedType to set.
    */
   @optional
   @versionClass(version1.class)
   public void setExpectedType(final String expectedType) {
      this.expectedType = expectedType;
   }


   @Override
   public String toString() {
      // The capacity is only a starting size; the builder grows when field values are longer.
      final StringBuilder buf = new StringBuilder(120);
      buf.append("(vdi.fault.InvalidType) {\n");
      buf.append("   ").append("errorMessage = "); //$NON-NLS-1$ //$NON-NLS-2$
      buf.append(getErrorMessage());
      buf.append(",\n");
      // Entries follow the propertyOrder annotation, with errorMessage from the superclass printed
      // first.
      buf.append("   ").append("parameterName = "); //$NON-NLS-1$ //$NON-NLS-2$
      buf.append(getParameterName());
      buf.append(",\n");
      buf.append("   ").append("expectedType = "); //$NON-NLS-1$ //$NON-NLS-2$
      buf.append(getExpectedType());
      buf.append("\n");
      buf.append("}");
      return buf.toString();
   }

}
