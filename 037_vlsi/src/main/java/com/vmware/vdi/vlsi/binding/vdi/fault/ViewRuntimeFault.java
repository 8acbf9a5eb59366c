package com.vmware.vdi.vlsi.binding.vdi.fault;

import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.vmodl.RuntimeFault;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

/**
 * Unchecked thrown by an interface's method when something unexpected (ex: internal error) happens.
 */
@versionClass(version1.class)
@wsdlName("ViewRuntimeFault")
@propertyOrder({"errorMessage"})
@fullyQualifiedVmodlName("vdi.fault.ViewRuntimeFault")
public class ViewRuntimeFault extends RuntimeFault {
   // The root of the unchecked faults in this package; subclasses pass their message up through
   // the constructor.
   private static final long serialVersionUID = 1L;


   // Marked required on the wire, yet the no-argument constructor leaves it null, so a value must
   // be set before sending.
   @versionClass(version1.class)
   private String errorMessage;


   public ViewRuntimeFault() {
   }


   public ViewRuntimeFault(final String errorMessage) {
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
      // Subclasses override toString and repeat this errorMessage line with their own header.
      final StringBuilder buf = new StringBuilder(40);
      buf.append("(vdi.fault.ViewRuntimeFault) {\n");
      buf.append("   ").append("errorMessage = "); //$NON-NLS-1$ //$NON-NLS-2$
      buf.append(getErrorMessage());
      buf.append("\n");
      buf.append("}");
      return buf.toString();
   }

}
