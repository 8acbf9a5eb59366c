package com.vmware.vdi.vlsi.binding.vdi.fault;

import com.vmware.vdi.vlsi.binding.vdi.EntityId;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Fault raised when an entity cannot be removed or changed because other entities refer to it;
 * propertyOrder fixes id before usedBy on the wire.
 */
@wsdlName("EntityInUse")
@propertyOrder({"id", "usedBy"})
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.fault.EntityInUse")
public class EntityInUse extends ViewRuntimeFault {
    //! Record ID of the entity that is in use
    @versionClass(version1.class)
    private EntityId id;

    //! Array of entities that use the entity
    @list
    @versionClass(version1.class)
    private EntityId[] usedBy;

    public EntityInUse() {
        super();
    }


    public EntityInUse(String errorMessage, EntityId id, EntityId[] usedBy)
    {
        super(errorMessage);
        this.id = id;
        // The array is kept by reference, so later changes made by the caller show through
        // getUsedBy.
        this.usedBy = usedBy;
    }


    /**
     * Getter for record ID
     *
     * @return Record ID
     */
    @versionClass(version1.class)
    public EntityId getId() {
        return id;
    }


    /**
     * Setter for record ID
     *
     * @param id Record Id
     */
    @versionClass(version1.class)
    public void setId(EntityId id) {
        this.id = id;
    }


    /**
     * Getter for an array of entities that use the entity
     *
     * @return an array of entities that use the entity
     */
    @list
    @versionClass(version1.class)
    public EntityId[] getUsedBy() {
        // Returns the stored array itself, or null when none was set; an empty array is distinct
        // from null.
        return usedBy;
    }


    /**
     * Setter for an array of entities that use the entity
     *
     * @param usedBy An array of entities that use the entity
     */
    @list
    @versionClass(version1.class)
    public void setUsedBy(EntityId[] usedBy) {
        this.usedBy = usedBy;
    }


    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder(120);
        buffer.append("(vdi.fault.EntityInUse) {\n");
        buffer.append("   ").append("errorMessage = ");
        buffer.append(getErrorMessage());
        buffer.append(",\n");
        buffer.append("   ").append("id = ");
        if (getId() == null) {
            buffer.append("null");
        } else {
            buffer.append(StringUtil.indent("" + getId(), false));
        }
        buffer.append(",\n");
        buffer.append("   ").append("usedBy = ");
        // A null array prints as null, while an empty array prints as an empty bracket pair.
        if (getUsedBy() == null) {
            buffer.append("null");
        } else {
            buffer.append("(vdi.EntityId) [\n");
            for (int i = 0; i < getUsedBy().length; ++i) {
                buffer.append("      ");
                buffer.append(StringUtil.indent("" + getUsedBy()[i], true));
                // A comma goes after every element except the last; for three ids, commas follow
                // the first two.
                if (i < getUsedBy().length - 1) {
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
