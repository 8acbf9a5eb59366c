/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.binding.impl.vmodl.BinaryImpl (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.binding.impl.vmodl;

import com.vmware.vim.binding.vmodl.Binary;

import java.util.Arrays;

/** Binary value over a byte array; toString never prints the bytes. */
public class BinaryImpl implements Binary {
    private static final long serialVersionUID = 1L;

    private final byte[] data;

    public BinaryImpl(byte[] data) {
        this.data = data;
    }

    @Override
    public byte[] getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Binary && Arrays.equals(data, ((Binary) o).getData());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return "(vmodl.Binary) [" + (data == null ? 0 : data.length) + " bytes]";
    }
}
