package com.vmware.vdi.tracker;

/**
 * A tracker object that could not be added to a tracker instance.
 */
public class AddException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * Raised by TrackerInstance.addTrackerObject for a null object or id, a duplicate id, or an
     * object that another instance already owns.
     */
    public AddException(String message)
    {
        super(message);
    }
}
