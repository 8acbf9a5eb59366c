package com.vmware.vdi.coreadmin.monitor;

import com.vmware.vdi.mfwj.PropertyBag;

/**
 * Placeholder: always reports alive, with zero sessions and an empty bag.
 */
public class JMSMonitor implements Monitor
{
    /**
     * Always returns true.
     */
    public boolean isAlive()
    {
        // TODO: Implement JMS availability detection.
        return true;
    }

    /**
     * Always returns 0.
     */
    public int numTotalSessions()
    {
        // TODO: Implement active sessions detection.
        return 0;
    }

    @Override
    public PropertyBag toPropertyBag()
    {
        // TODO: Implement JMS-specific property bag output.
        return new PropertyBag();
    }

}
