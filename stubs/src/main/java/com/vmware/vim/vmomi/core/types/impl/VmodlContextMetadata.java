/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.vmomi.core.types.impl.VmodlContextMetadata (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.vmomi.core.types.impl;

/** Tables a binding package publishes about itself; filled by the generated subclass. */
public abstract class VmodlContextMetadata {
    protected int version;
    protected String[] versions;
    protected String namespace;
    protected String[] wsdlNames;
    protected String[] types;
    protected String[] dataObjectNames;
    protected String[] dataObjectTypes;

    public String[] getWsdlNames() {
        return wsdlNames;
    }

    public String[] getTypes() {
        return types;
    }

    public String[] getDataObjectNames() {
        return dataObjectNames;
    }

    public String[] getDataObjectTypes() {
        return dataObjectTypes;
    }
}
