package com.vmware.vdi.vlsi.binding.vdi.fault;

import com.vmware.vdi.vlsi.binding.vdi.EntityId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ADDomainId;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Fault for rejected domain credentials; every field is optional, so a raise may identify the
 * domain by id, by either name, or by none of them.
 */
@wsdlName("InvalidDomainCredentials")
@propertyOrder({"id", "domain", "netbiosDomainName", "dnsDomainName"})
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.fault.InvalidDomainCredentials")
public class InvalidDomainCredentials extends ViewRuntimeFault {
    //! EntityId which generated this exception
    @optional
    @versionClass(version1.class)
    private EntityId id;

    //! Identifier of the domain for which credentials are invalid
    @optional
    @versionClass(version1.class)
    private ADDomainId domain;

    //! Netbios domain name of the domain for which credentials are invalid
    @optional
    @versionClass(version1.class)
    private String netbiosDomainName;

    //! DNS domain name of the domain for which credentials are invalid
    @optional
    @versionClass(version1.class)
    private String dnsDomainName;

    public InvalidDomainCredentials() {
        super();
    }


    public InvalidDomainCredentials(String errorMessage, EntityId id, ADDomainId domain, String netbiosDomainName,
            String dnsDomainName)
    {
        // The message goes to the superclass; the four identifying fields are stored as given,
        // with any of them null.
        super(errorMessage);
        this.id = id;
        this.domain = domain;
        this.netbiosDomainName = netbiosDomainName;
        this.dnsDomainName = dnsDomainName;
    }


    /**
     * Getter for EntityId which generated this exception
     *
     * @return EntityId
     */
    @optional
    @versionClass(version1.class)
    public EntityId getId() {
        return id;
    }


    /**
     * Setter for EntityId
     *
     * @param id EntityId
     */
    @optional
    @versionClass(version1.class)
    public void setId(EntityId id) {
        this.id = id;
    }


    /**
     * Getter for id of the domain for which credentials are invalid
     *
     * @return id of an AD domain
     */
    @optional
    @versionClass(version1.class)
    public ADDomainId getDomain() {
        // An AD domain id; it is independent of the two name strings and need not be set together
        // with them.
        return domain;
    }


    /**
     * Setter for id of the domain for which credentials are invalid
     *
     * @param domain id of an AD domain
     */
    @optional
    @versionClass(version1.class)
    public void setDomain(ADDomainId domain) {
        this.domain = domain;
    }


    /**
     * Getter for netbios domain name of the domain for which credentials are invalid
     *
     * @return netbios domain name
     */
    @optional
    @versionClass(version1.class)
    public String getNetbiosDomainName() {
        // May be null even when dnsDomainName is set, because the two names are separate optional
        // fields.
        return netbiosDomainName;
    }


    /**
     * Setter for netbios domain name of the domain for which credentials are invalid
     *
     * @param netbiosDomainName netbios domain name
     */
    @optional
    @versionClass(version1.class)
    public void setNetbiosDomainName(String netbiosDomainName) {
        this.netbiosDomainName = netbiosDomainName;
    }


    /**
     * Getter for DNS domain name of the domain for which credentials are invalid
     *
     * @return DNS domain name
     */
    @optional
    @versionClass(version1.class)
    public String getDnsDomainName() {
        return dnsDomainName;
    }


    /**
     * Setter for DNS domain name of the domain for which credentials are invalid
     *
     * @param dnsDomainName DNS domain name
     */
    @optional
    @versionClass(version1.class)
    public void setDnsDomainName(String dnsDomainName) {
        this.dnsDomainName = dnsDomainName;
    }


    @Override
    public String toString() {
        // Capacity 200 reflects the four extra fields; longer values still grow the builder.
        StringBuilder buffer = new StringBuilder(200);
        buffer.append("(vdi.fault.InvalidDomainCredentials) {\n");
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
        buffer.append("   ").append("domain = ");
        if (getDomain() == null) {
            buffer.append("null");
        } else {
            buffer.append(StringUtil.indent("" + getDomain(), false));
        }
        buffer.append(",\n");
        buffer.append("   ").append("netbiosDomainName = ");
        // The two domain names are plain strings, so a null prints as null without an explicit
        // check, while the two id objects are checked and indented.
        buffer.append(getNetbiosDomainName());
        buffer.append(",\n");
        buffer.append("   ").append("dnsDomainName = ");
        buffer.append(getDnsDomainName());
        buffer.append("\n");
        buffer.append('}');
        return buffer.toString();
    }


    private static final long serialVersionUID = 1L;
}                                                                                //class
