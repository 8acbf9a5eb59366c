package com.vmware.vdi.coreadmin.monitor;

import java.util.List;

import com.vmware.vdi.mfwj.PropertyBag;

/**
 * Placeholder: the name is ignored and the monitor always reports alive.
 */
public class LDAPMonitor implements Monitor
{
    public LDAPMonitor(String name)
    {
        /* TODO: Implement real LDAP monitor specific constructor */
    }

    public boolean isAlive()
    {
        /* TODO: Implement real LDAP availability check */
        return true;
    }

    /**
     * Returns null, not an empty list, so callers must handle null.
     */
    public static List<String> getAllLDAPMonitorIdentities()
    {
        /* TODO: Implement LDAP DS identity creation. */
        return null;
    }

    @Override
    public PropertyBag toPropertyBag()
    {
        // TODO: Implement LDAP-specific property bag output.
        return new PropertyBag();
    }
}
