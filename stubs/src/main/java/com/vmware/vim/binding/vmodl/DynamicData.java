/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.binding.vmodl.DynamicData (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.binding.vmodl;

public interface DynamicData extends DataObject {
    String getDynamicType();

    void setDynamicType(String dynamicType);

    DynamicProperty[] getDynamicProperty();

    void setDynamicProperty(DynamicProperty[] dynamicProperty);
}
