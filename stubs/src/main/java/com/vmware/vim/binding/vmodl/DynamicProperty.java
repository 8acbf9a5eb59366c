/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.binding.vmodl.DynamicProperty (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.binding.vmodl;

import java.io.Serializable;
import java.util.Objects;

/** A name/value pair carried beside the declared properties of a data object. */
public class DynamicProperty implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private Object val;

    public DynamicProperty() {
    }

    public DynamicProperty(String name, Object val) {
        this.name = name;
        this.val = val;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getVal() {
        return val;
    }

    public void setVal(Object val) {
        this.val = val;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DynamicProperty && Objects.equals(name, ((DynamicProperty) o).name)
                && Objects.deepEquals(val, ((DynamicProperty) o).val);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }

    @Override
    public String toString() {
        return "(vmodl.DynamicProperty) {\n   name = " + name + ",\n   val = " + val + "\n}";
    }
}
