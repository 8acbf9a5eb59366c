/*
 * Represents a message-only fault mapped to the vdi.fault.InvalidRequest wire type. It adds no
 * state to ViewRuntimeFault, and toString shows just the inherited error message between the type
 * label and a closing brace.
 */
package com.vmware.vdi.vlsi.binding.vdi.fault;

import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

@wsdlName("InvalidRequest")
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.fault.InvalidRequest")
public class InvalidRequest extends ViewRuntimeFault {
    public InvalidRequest() {
        super();
    }


    public InvalidRequest(String errorMessage)
    {
        super(errorMessage);
    }


    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder(40);
        buffer.append("(vdi.fault.InvalidRequest) {\n");
        buffer.append("   ").append("errorMessage = ");
        buffer.append(getErrorMessage());
        buffer.append("\n");
        buffer.append('}');
        return buffer.toString();
    }


    /**
     * This is a fixed version tag for Java serialization; a stream written with a different value
     * fails to deserialize into this class.
     */
    private static final long serialVersionUID = 1L;
}                                                                                //class
