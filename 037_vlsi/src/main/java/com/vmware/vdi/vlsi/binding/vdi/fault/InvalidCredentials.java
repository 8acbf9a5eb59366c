package com.vmware.vdi.vlsi.binding.vdi.fault;

import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.version.version14;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Credentials fault first present in version14; every property carries the same version, so older
 * peers see none of this type.
 */
@wsdlName("InvalidCredentials")
@propertyOrder({"errorCode", "errorAttributes"})
@versionClass(version14.class)
@fullyQualifiedVmodlName("vdi.fault.InvalidCredentials")
public class InvalidCredentials extends ViewRuntimeFault {
    //! Error code mapped to this exception
    @optional
    @versionClass(version14.class)
    private String errorCode;

    //! Additional information as an attribute-value pair
    @map
    @optional
    @versionClass(version14.class)
    private MapEntry[] errorAttributes;

    public InvalidCredentials() {
        super();
    }


    public InvalidCredentials(String errorMessage, String errorCode, MapEntry[] errorAttributes)
    {
        super(errorMessage);
        this.errorCode = errorCode;
        // Both values are stored as given; the array is shared with the caller, not copied.
        this.errorAttributes = errorAttributes;
    }


    /**
     * Getter for error code mapped to this exception
     *
     * @return error code mapped to this exception
     */
    @optional
    @versionClass(version14.class)
    public String getErrorCode() {
        return errorCode;
    }


    /**
     * Setter for error code mapped to this exception
     *
     * @param errorCode Error code mapped to this exception
     */
    @optional
    @versionClass(version14.class)
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }


    /**
     * Getter for Additional information as an attribute-value pair
     *
     * @return Additional information as an attribute-value pair
     */
    @map
    @optional
    @versionClass(version14.class)
    public MapEntry[] getErrorAttributes() {
        return errorAttributes;
    }


    /**
     * Setter for Additional information as an attribute-value pair
     *
     * @param errorAttributes Additional information as an attribute-value pair
     */
    @map
    @optional
    @versionClass(version14.class)
    public void setErrorAttributes(MapEntry[] errorAttributes) {
        this.errorAttributes = errorAttributes;
    }


    @Override
    public String toString() {
        // Starting capacity only; many attributes make the builder grow past 120.
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("(vdi.fault.InvalidCredentials) {\n");
        buffer.append("   ").append("errorMessage = ");
        buffer.append(getErrorMessage());
        buffer.append(",\n");
        buffer.append("   ").append("errorCode = ");
        buffer.append(getErrorCode());
        buffer.append(",\n");
        buffer.append("   ").append("errorAttributes = ");
        if (getErrorAttributes() == null) {
            buffer.append("null");
        } else {
            buffer.append("(vdi.util.MapEntry) [\n");
            for (int i = 0; i < getErrorAttributes().length; ++i) {
                buffer.append("      ");
                // Entries are indented with true so that multi-line entries stay aligned under the
                // six-space list prefix.
                buffer.append(StringUtil.indent("" + getErrorAttributes()[i],
                        true));
                // The last entry gets no trailing comma; with one entry, no comma is written.
                if (i < getErrorAttributes().length - 1) {
                    buffer.append(",");
                }
                buffer.append("\n");
            }
            buffer.append("   ").append("]");
        }
        buffer.append("\n");
        buffer.append('}');
        return buffer.toString();
    }


    private static final long serialVersionUID = 1L;
}                                                                                //class
