package com.vmware.vdi.tracker;

/**
 * An update that could not be applied to a tracker object. A transient failure (the object
 * changed since the updater was taken) is worth retrying with a new updater; a permanent one
 * (the updater belongs to another object) is not.
 */
public class TrackerException extends Exception
{
    private static final long serialVersionUID = 1L;

    private final boolean permanent;

    /**
     * TrackerObject.pushUpdates passes true only for an updater taken from another object. A stale
     * version passes false.
     */
    public TrackerException(String message, boolean permanent)
    {
        super(message);
        this.permanent = permanent;
    }

    public boolean isPermanent()
    {
        return permanent;
    }
}
