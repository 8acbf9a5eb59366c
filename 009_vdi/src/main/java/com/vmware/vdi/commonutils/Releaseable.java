package com.vmware.vdi.commonutils;

/**
 * A common interface for the release() method.
 *
 */
public interface Releaseable {
    /**
     * Called exactly once by RefCount when the last reference is dropped.
     */
    public void release();
}
