/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.vmomi.core.impl.BlockingFuture (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.vmomi.core.impl;

import com.vmware.vim.vmomi.core.Future;

import java.util.concurrent.CountDownLatch;

/**
 * Future whose get blocks until a result or an exception is set. A RuntimeException (every
 * vmodl fault) is rethrown as is; a checked one is wrapped.
 */
public class BlockingFuture<T> implements Future<T> {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile T result;
    private volatile Exception error;

    @Override
    public void set(T result) {
        this.result = result;
        done.countDown();
    }

    @Override
    public void set() {
        set(null);
    }

    @Override
    public void setException(Exception e) {
        this.error = e;
        done.countDown();
    }

    @Override
    public T get() {
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("Interrupted while waiting for a result", e);
        }
        if (error instanceof RuntimeException) {
            throw (RuntimeException) error;
        }
        if (error != null) {
            throw new IllegalStateException(error.getMessage(), error);
        }
        return result;
    }
}
