/*
 * Represents a fault with no fields of its own. It carries only the error message held by
 * ViewRuntimeFault and is mapped by its annotations to the vdi.fault.InvalidLicense wire type;
 * toString prints that message inside a labelled brace block.
 */
package com.vmware.vdi.vlsi.binding.vdi.fault;

import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

@wsdlName("InvalidLicense")
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.fault.InvalidLicense")
public class InvalidLicense extends ViewRuntimeFault {
    public InvalidLicense() {
        super();
    }


    public InvalidLicense(String errorMessage)
    {
        super(errorMessage);
    }


    @Override
    public String toString() {
        // The initial capacity of 40 is only a sizing hint, and the builder grows when the message
        // is longer.
        StringBuilder buffer = new StringBuilder(40);
        buffer.append("(vdi.fault.InvalidLicense) {\n");
        buffer.append("   ").append("errorMessage = ");
        buffer.append(getErrorMessage());
        buffer.append("\n");
        buffer.append('}');
        return buffer.toString();
    }


    private static final long serialVersionUID = 1L;
}                                                                                //class
