package com.vmware.vdi.common.taskframework;

/**
 * A task that runs on this node only, created from an implementation the caller built.
 */
public interface LocalTaskImpl extends TaskImpl {
}
