/*
 * Represents a message-only fault mapped to the vdi.fault.InvalidQuery wire type. Both
 * constructors defer to ViewRuntimeFault, and toString wraps the inherited error message in a
 * labelled brace block.
 */
package com.vmware.vdi.vlsi.binding.vdi.fault;

import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

@wsdlName("InvalidQuery")
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.fault.InvalidQuery")
public class InvalidQuery extends ViewRuntimeFault {
    public InvalidQuery() {
        super();
    }


    public InvalidQuery(String errorMessage)
    {
        super(errorMessage);
    }


    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder(40);
        buffer.append("(vdi.fault.InvalidQuery) {\n");
        buffer.append("   ").append("errorMessage = ");
        buffer.append(getErrorMessage());
        // No comma is written before the newline because errorMessage is the only entry in the
        // block.
        buffer.append("\n");
        buffer.append('}');
        return buffer.toString();
    }


    private static final long serialVersionUID = 1L;
}                                                                                //class
