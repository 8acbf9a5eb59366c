/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.vmomi.core.Future (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.vmomi.core;

/**
 * Completion handle passed as the last argument of every asynchronous vmodl method: the
 * implementation calls set or setException once; get waits for it.
 */
public interface Future<T> {
    void set(T result);

    void set();

    void setException(Exception e);

    T get();
}
