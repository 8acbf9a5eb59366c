package com.vmware.vdi.vlsi.binding.vdi.fault;

import com.vmware.vdi.vlsi.binding.vdi.EntityId;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Fault raised when creating an entity whose record already exists; the wire name and property
 * order in these annotations must match the service schema, so renaming them breaks clients.
 */
@wsdlName("EntityAlreadyExists")
@propertyOrder("id")
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.fault.EntityAlreadyExists")
public class EntityAlreadyExists extends ViewRuntimeFault {
    //! Record ID of already existing entity
    @versionClass(version1.class)
    private EntityId id;

    /**
     * No-argument constructor left for the binding layer, which fills fields through the setters
     * after construction.
     */
    public EntityAlreadyExists() {
        super();
    }


    public EntityAlreadyExists(String errorMessage, EntityId id)
    {
        super(errorMessage);
        // Stores the caller's reference directly; id may be null and toString prints it as null.
        this.id = id;
    }


    /**
     * Getter for a record ID of already existing entity
     *
     * @return Record ID of an already existing entity
     */
    @versionClass(version1.class)
    public EntityId getId() {
        return id;
    }


    /**
     * Setter for a record ID of already existing entity
     *
     * @param id Record ID of an already existing entity
     */
    @versionClass(version1.class)
    public void setId(EntityId id) {
        this.id = id;
    }


    @Override
    public String toString() {
        // Capacity 80 is only a starting size; the builder grows if the id's text is longer.
        StringBuilder buffer = new StringBuilder(80);
        buffer.append("(vdi.fault.EntityAlreadyExists) {\n");
        buffer.append("   ").append("errorMessage = ");
        buffer.append(getErrorMessage());
        buffer.append(",\n");
        buffer.append("   ").append("id = ");
        if (getId() == null) {
            buffer.append("null");
        } else {
            // indent is called with false here, while array elements elsewhere pass true, so a
            // nested id is indented differently from list items.
            buffer.append(StringUtil.indent("" + getId(), false));
        }
        buffer.append("\n");
        buffer.append('}');
        return buffer.toString();
    }


    private static final long serialVersionUID = 1L;
}                                                                                //class
