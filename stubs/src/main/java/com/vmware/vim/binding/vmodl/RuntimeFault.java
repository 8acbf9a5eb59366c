/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.binding.vmodl.RuntimeFault (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.binding.vmodl;

/** Fault that any method may raise without declaring it. */
public class RuntimeFault extends MethodFault {
    private static final long serialVersionUID = 1L;

    public RuntimeFault() {
    }

    public RuntimeFault(String message) {
        super(message);
    }
}
