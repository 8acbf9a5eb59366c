/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.binding.vmodl.ManagedObjectReference (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.binding.vmodl;

import java.io.Serializable;
import java.util.Objects;

/** Reference to a managed object on the server: its type (wsdl name) and its key. */
public class ManagedObjectReference implements Serializable {
    private static final long serialVersionUID = 1L;

    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ManagedObjectReference
                && Objects.equals(type, ((ManagedObjectReference) o).type)
                && Objects.equals(value, ((ManagedObjectReference) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, value);
    }

    @Override
    public String toString() {
        return "ManagedObjectReference: type = " + type + ", value = " + value;
    }
}
