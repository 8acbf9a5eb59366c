package com.vmware.vdi.coreadmin.monitor;

import com.vmware.vdi.mfwj.PropertyBag;

/**
 * Common contract for health monitors. The constants are the string values shared with the tracker
 * attributes and with the property bag output.
 */
public interface Monitor
{
    public static final String HEALTH_LAST_UPDATE_TIME = "HEALTH_LAST_UPDATE_TIME";

    public static final String ERROR_VALUE = "ERROR";
    public static final String UNKNOWN_VALUE = "UNKNOWN";
    public static final String TRUE_VALUE = "true";
    /**
     * Tracker flags are compared with these strings ignoring case, for example by DomainMonitor's
     * NT4 check.
     */
    public static final String FALSE_VALUE = "false";

    /**
     * Returns the property bag representation of this monitor.
     *
     * @return The property bag representation of this monitor.
     */
    public PropertyBag toPropertyBag();

}
