package com.vmware.vdi.vlsi.binding.vdi.fault;

import com.vmware.vdi.vlsi.binding.vdi.EntityId;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalAccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version21;
import com.vmware.vim.binding.vmodl.fault.SecurityError;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Permission fault; unlike the other faults here it extends SecurityError, so its constructors
 * take no error message and toString prints no errorMessage line.
 */
@wsdlName("InsufficientPermission")
@propertyOrder({"resource", "privileges", "accessGroup", "globalAccessGroup"})
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.fault.InsufficientPermission")
public class InsufficientPermission extends SecurityError {
    //! Identifier of the entity on which operation failed
    @optional
    @versionClass(version1.class)
    private EntityId resource;

    //! List of required privileges
    @map
    @versionClass(version1.class)
    private String[] privileges;

    //! Access Group containing the required privileges
    @optional
    @versionClass(version1.class)
    private AccessGroupId accessGroup;

    /**
     * Access Group containing the required privileges (null if not present)
     */
    @optional
    @versionClass(version21.class)
    private GlobalAccessGroupId globalAccessGroup;

    public InsufficientPermission() {
        super();
    }


    public InsufficientPermission(EntityId resource, String[] privileges, AccessGroupId accessGroup,
            GlobalAccessGroupId globalAccessGroup)
    {
        // No message is passed to the superclass; the fields below carry all details of the
        // denial.
        super();
        this.resource = resource;
        // privileges is marked as a map yet stored as a plain string array, kept by reference with
        // no copy.
        this.privileges = privileges;
        this.accessGroup = accessGroup;
        this.globalAccessGroup = globalAccessGroup;
    }


    @optional
    @versionClass(version1.class)
    public EntityId getResource() {
        return resource;
    }


    @optional
    @versionClass(version1.class)
    public void setResource(EntityId resource) {
        this.resource = resource;
    }


    /**
     * Getter for list of privileges that were required to do the operation
     *
     * @return list of required privileges that were required to do the operation
     */
    @map
    @versionClass(version1.class)
    public String[] getPrivileges() {
        // May be null when no privileges were named; callers must check before reading the length.
        return privileges;
    }


    /**
     * Setter for list of privileges that were required to do the operation
     *
     * @param privileges list of required privileges that were required to do the
     *                   operation
     */
    @map
    @versionClass(version1.class)
    public void setPrivileges(String[] privileges) {
        this.privileges = privileges;
    }


    /**
     * Getter for Access Group containing the required privileges
     *
     * @return Access Group containing the required privileges
     */
    @optional
    @versionClass(version1.class)
    public AccessGroupId getAccessGroup() {
        return accessGroup;
    }


    /**
     * Setter for Access Group containing the required privileges
     *
     * @param accessGroup Access Group containing the required privileges
     */
    @optional
    @versionClass(version1.class)
    public void setAccessGroup(AccessGroupId accessGroup) {
        this.accessGroup = accessGroup;
    }


    /**
     * Getter for the Access Group containing the required privileges, if any.
     * Otherwise, null.
     *
     * @return the Access Group containing the required privileges, or null
     */
    @optional
    @versionClass(version21.class)
    public GlobalAccessGroupId getGlobalAccessGroup() {
        return globalAccessGroup;
    }


    /**
     * Setter for the globalAccessGroup field. Used to indicate a Global Access Group
     * containing the required privileges.
     *
     * @param globalAccessGroup Global Access Group containing required privileges, or
     *                          null
     */
    @optional
    @versionClass(version21.class)
    public void setGlobalAccessGroup(GlobalAccessGroupId globalAccessGroup) {
        this.globalAccessGroup = globalAccessGroup;
    }


    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder(160);
        buffer.append("(vdi.fault.InsufficientPermission) {\n");
        buffer.append("   ").append("resource = ");
        if (getResource() == null) {
            buffer.append("null");
        } else {
            buffer.append(StringUtil.indent("" + getResource(), false));
        }
        buffer.append(",\n");
        buffer.append("   ").append("privileges = ");
        if (getPrivileges() == null) {
            buffer.append("null");
        } else {
            // Each privilege is appended raw, without indent, because the elements are plain
            // strings and not nested objects.
            buffer.append("(STRING) [\n");
            for (int i = 0; i < getPrivileges().length; ++i) {
                buffer.append("      ");
                buffer.append(getPrivileges()[i]);
                if (i < getPrivileges().length - 1) {
                    buffer.append(",");
                }
                buffer.append("\n");
            }
            buffer.append("   ").append("]");
        }
        buffer.append(",\n");
        buffer.append("   ").append("accessGroup = ");
        if (getAccessGroup() == null) {
            buffer.append("null");
        } else {
            buffer.append(StringUtil.indent("" + getAccessGroup(), false));
        }
        buffer.append(",\n");
        buffer.append("   ").append("globalAccessGroup = ");
        if (getGlobalAccessGroup() == null) {
            buffer.append("null");
        } else {
            // Both accessGroup and globalAccessGroup can be set at once; each is printed on its
            // own line, or as null.
            buffer.append(StringUtil.indent("" + getGlobalAccessGroup(), false));
        }
        buffer.append("\n");
        buffer.append('}');
        return buffer.toString();
    }


    private static final long serialVersionUID = 1L;
}                                                                                //class
