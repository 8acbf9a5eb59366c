/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.binding.vmodl.MethodFault (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.binding.vmodl;

/**
 * Base of every fault a vmodl method raises. Unchecked, so callers may catch faults of methods
 * that declare none.
 */
public class MethodFault extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public MethodFault() {
    }

    public MethodFault(String message) {
        super(message);
    }

    public MethodFault(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public String getMessage() {
        String m = super.getMessage();
        return m != null ? m : toString();
    }
}
