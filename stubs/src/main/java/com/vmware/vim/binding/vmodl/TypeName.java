/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.binding.vmodl.TypeName (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.binding.vmodl;

import java.io.Serializable;
import java.util.Objects;

/** The wire (wsdl) name of a vmodl type. */
public class TypeName implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;

    public TypeName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TypeName && Objects.equals(name, ((TypeName) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
