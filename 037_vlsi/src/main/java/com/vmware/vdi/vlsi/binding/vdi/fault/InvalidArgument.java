/*
 * Represents a fault for a rejected argument. It carries the error message kept by
 * ViewRuntimeFault plus an optional parameterName, and its annotations map it to the
 * vdi.fault.InvalidArgument wire type, with parameterName as the only property listed. The
 * no-argument constructor leaves parameterName null so that setParameterName can fill it in later;
 * toString renders both values as a brace-delimited block.
 */
package com.vmware.vdi.vlsi.binding.vdi.fault;

import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

@wsdlName("InvalidArgument")
@propertyOrder({"parameterName"})
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.fault.InvalidArgument")
public class InvalidArgument extends ViewRuntimeFault {
    //! Name of invalid parameter
    @optional
    @versionClass(version1.class)
    private String parameterName;

    public InvalidArgument() {
        super();
    }


    // Hands errorMessage up to ViewRuntimeFault, and toString reads it back later through
    // getErrorMessage.
    public InvalidArgument(String errorMessage, String parameterName)
    {
        super(errorMessage);
        this.parameterName = parameterName;
    }


    /**
     * Getter for name of invalid parameter
     *
     * @return name of invalid parameter
     */
    @optional
    @versionClass(version1.class)
    public String getParameterName() {
        return parameterName;
    }


    /**
     * Setter for name of invalid parameter
     *
     * @param parameterName name of invalid parameter
     */
    @optional
    @versionClass(version1.class)
    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }


    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder(80);
        buffer.append("(vdi.fault.InvalidArgument) {\n");
        buffer.append("   ").append("errorMessage = ");
        buffer.append(getErrorMessage());
        buffer.append(",\n");
        buffer.append("   ").append("parameterName = ");
        // There is no null check here because StringBuilder writes a null parameterName as the
        // text null, which matches the null branches used for object-typed fields in the sibling
        // faults.
        buffer.append(getParameterName());
        buffer.append("\n");
        buffer.append('}');
        return buffer.toString();
    }


    private static final long serialVersionUID = 1L;
}                                                                                //class
