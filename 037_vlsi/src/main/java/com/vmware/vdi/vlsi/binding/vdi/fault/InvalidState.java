package com.vmware.vdi.vlsi.binding.vdi.fault;

import com.vmware.vdi.vlsi.binding.vdi.EntityId;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Fault for an operation refused in the entity's present state; id is optional because the
 * operation might not target one entity.
 */
@wsdlName("InvalidState")
@propertyOrder({"id"})
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.fault.InvalidState")
public class InvalidState extends ViewRuntimeFault {
    //! Identifier of the entity on which operation failed (if any)
    @optional
    @versionClass(version1.class)
    private EntityId id;

    public InvalidState() {
        super();
    }


    // id may be null when no single entity applies; it is stored without checks.
    public InvalidState(String errorMessage, EntityId id)
    {
        super(errorMessage);
        this.id = id;
    }


    /**
     * Getter for identifier of the entity on which operation failed (if any)
     *
     * @return identifier of the entity on which operation failed (if any)
     */
    @optional
    @versionClass(version1.class)
    public EntityId getId() {
        // Null means the state fault concerns no particular entity.
        return id;
    }


    /**
     * Setter for identifier of the entity on which operation failed (if any)
     *
     * @param id identifier of the entity on which operation failed (if any)
     */
    @optional
    @versionClass(version1.class)
    public void setId(EntityId id) {
        this.id = id;
    }


    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder(80);
        buffer.append("(vdi.fault.InvalidState) {\n");
        buffer.append("   ").append("errorMessage = ");
        buffer.append(getErrorMessage());
        buffer.append(",\n");
        buffer.append("   ").append("id = ");
        if (getId() == null) {
            buffer.append("null");
        } else {
            // The id's own text is indented without the list flag, matching the other single-id
            // faults.
            buffer.append(StringUtil.indent("" + getId(), false));
        }
        buffer.append("\n");
        buffer.append('}');
        return buffer.toString();
    }


    private static final long serialVersionUID = 1L;
}                                                                                //class
