package com.vmware.vdi.vlsi.binding.vdi.fault;

import com.vmware.vdi.vlsi.binding.vdi.EntityId;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Fault raised when a record ID does not match any entity; id is the single wire property.
 */
@wsdlName("EntityNotFound")
@propertyOrder("id")
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.fault.EntityNotFound")
public class EntityNotFound extends ViewRuntimeFault {
    //! Record ID of the entity which could not be found
    @versionClass(version1.class)
    private EntityId id;

    public EntityNotFound() {
        super();
    }


    public EntityNotFound(String errorMessage, EntityId id)
    {
        super(errorMessage);
        // id is not checked, so a null id is kept and shown as null by toString.
        this.id = id;
    }


    /**
     * Getter for record ID of the entity which could not be found
     *
     * @return record ID of the entity which could not be found
     */
    @versionClass(version1.class)
    public EntityId getId() {
        return id;
    }


    /**
     * Setter for record ID of the entity which could not be found
     *
     * @param id record ID of the entity which could not be found
     */
    @versionClass(version1.class)
    public void setId(EntityId id) {
        this.id = id;
    }


    @Override
    public String toString() {
        // Initial capacity only; a longer message or id makes the builder grow.
        StringBuilder buffer = new StringBuilder(80);
        buffer.append("(vdi.fault.EntityNotFound) {\n");
        buffer.append("   ").append("errorMessage = ");
        buffer.append(getErrorMessage());
        buffer.append(",\n");
        buffer.append("   ").append("id = ");
        if (getId() == null) {
            buffer.append("null");
        } else {
            // The empty-string concatenation converts the id through its own toString before it is
            // indented.
            buffer.append(StringUtil.indent("" + getId(), false));
        }
        buffer.append("\n");
        buffer.append('}');
        return buffer.toString();
    }


    private static final long serialVersionUID = 1L;
}                                                                                //class
