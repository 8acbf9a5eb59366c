package com.vmware.vdi.vlsi.binding.vdi.fault;

import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.vmodl.MethodFault;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

/**
 * Checked thrown by an interface's method when something unexpected (ex: internal error) happens.
 */
@versionClass(version1.class)
@wsdlName("ViewServerFault")
@propertyOrder({"errorMessage"})
@fullyQualifiedVmodlName("vdi.fault.ViewServerFault")
public class ViewServerFault extends MethodFault {
   // The root of the checked faults in this package, parallel to ViewRuntimeFault but extending
   // MethodFault.
   private static final long serialVersionUID = 1L;


   // This field is separate from ViewRuntimeFault's errorMessage; the two hierarchies share no
   // state.
   @versionClass(version1.class)
   private String errorMessage;


   public ViewServerFault() {
   }


   // The message is stored as given; null is accepted here even though the property is required.
   public ViewServerFault(final String errorMessage) {
      this.errorMessage = errorMessage;
   }


   /**
    * <b>errorMessage</b> is a property getter.
    * @return the <i>errorMessage</i> property of this object.
    * <p><b>Required:</b> true<br>
    * <b>Version added:</b> 1</p>
    * <p>Error message.</p>
    */
   @versionClass(version1.class)
   public String getErrorMessage() {
      return errorMessage;
   }


   /**
    * <b>errorMessage</b> is a property setter.
    * <p><b>Required:</b> true<br>
    * <b>Version added:</b> 1</p>
    * <p>Error message.</p>
    * @param errorMessage the errorMessage to set.
    */
   @versionClass(version1.class)
   public void setErrorMessage(final String errorMessage) {
      this.errorMessage = errorMessage;
   }


   @Override
   public String toString() {
      // Subclasses build their own text and print errorMessage first through getErrorMessage.
      final StringBuilder buf = new StringBuilder(40);
      buf.append("(vdi.fault.ViewServerFault) {\n");
      buf.append("   ").append("errorMessage = "); //$NON-NLS-1$ //$NON-NLS-2$
      buf.append(getErrorMessage());
      buf.append("\n");
      buf.append("}");
      return buf.toString();
   }

}
