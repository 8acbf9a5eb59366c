/*
 * Maps one set of session high-water-mark counters between a SessionCounters object and a
 * pae-VDMProperties directory entry under the global configuration base DN. deserialize reads nine
 * integer attributes and falls back to SessionCounters.COUNTERS_DEFAULT_VALUE for any that is
 * absent. serialize writes the same nine names back. The class is an eagerly created singleton
 * reached through getInstance, and the inherited AdamEntityManager calls these overrides when it
 * reads or writes entries.
 */
package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.SessionCounters;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.List;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

public class AdamSessionCountersManager extends
AdamEntityManager<SessionCounters> {
    /**
     * Created when the class loads, so getInstance never returns null and every caller shares this
     * one manager. The private constructor keeps other code from creating a second instance.
     */
    private static final AdamSessionCountersManager INSTANCE = new AdamSessionCountersManager();

    private AdamSessionCountersManager() {
    }

    public static AdamSessionCountersManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected SessionCounters deserialize(final Attributes attrs)
    throws ADAMServerException {
        // The attributes are read in a different order from the constructor's parameters below.
        // Values are matched by variable name, not by position, so when adding a counter keep each
        // attribute name paired with its variable.
        final int numSessionsHigh = getIntAttr(attrs,
                "pae-NumSessionsHigh",
                SessionCounters.COUNTERS_DEFAULT_VALUE);
        final int numDesktopSessionsHigh = getIntAttr(attrs,
                "pae-NumDesktopSessionsHigh",
                SessionCounters.COUNTERS_DEFAULT_VALUE);
        final int numApplicationSessionsHigh = getIntAttr(attrs,
                "pae-NumAppSessionsHigh",
                SessionCounters.COUNTERS_DEFAULT_VALUE);
        final int numSessionsHighDaily = getIntAttr(attrs,
                "pae-NumSessionsHighDaily",
                SessionCounters.COUNTERS_DEFAULT_VALUE);
        final int numDesktopSessionsHighDaily = getIntAttr(attrs,
                "pae-NumDesktopSessionsHighDaily",
                SessionCounters.COUNTERS_DEFAULT_VALUE);
        final int numApplicationSessionsHighDaily = getIntAttr(attrs,
                "pae-NumAppSessionsHighDaily",
                SessionCounters.COUNTERS_DEFAULT_VALUE);

        final int numSviSessionsHigh = getIntAttr(attrs,
                "pae-NumSviSessionsHigh",
                SessionCounters.COUNTERS_DEFAULT_VALUE);
        final int numFullVmSessionsHigh = getIntAttr(attrs,
                "pae-NumFullVmSessionsHigh",
                SessionCounters.COUNTERS_DEFAULT_VALUE);
        final int numUnmanagedSessionsHigh = getIntAttr(attrs,
                "pae-NumUnmanagedSessionsHigh",
                SessionCounters.COUNTERS_DEFAULT_VALUE);

        // The constructor takes the three overall highs, then the Svi, full-VM and unmanaged
        // highs, then the three daily highs. Swapping two int arguments would still compile, but
        // the counts would land under the wrong attribute on the next serialize.
        return new SessionCounters(numSessionsHigh, numDesktopSessionsHigh,
                numApplicationSessionsHigh, numSviSessionsHigh,
                numFullVmSessionsHigh, numUnmanagedSessionsHigh,
                numSessionsHighDaily, numDesktopSessionsHighDaily,
                numApplicationSessionsHighDaily);
    }

    @Override
    protected String getEntityId(final SessionCounters e) {
        // Entries are identified by the CN held in the SessionCounters object, not by any of the
        // counter values.
        return e.getCN();
    }

    @Override
    protected List<String> getObjectClass() {
        return Utility
                .makeStringList("pae-VDMProperties");
    }

    @Override
    protected String getRootDir(final VDIContext context) {
        return context.getGlobalConfigurationBaseDN();
    }

    @Override
    protected Attributes serialize(final SessionCounters sc) {
        // The true flag makes attribute names case-insensitive, as LDAP treats them. Every counter
        // is added, including ones still at the default, so the returned set always holds all nine
        // names.
        final Attributes u = new BasicAttributes(true);
        addAttribute(u, "pae-NumSessionsHigh",
                sc.getNumSessionsHigh());
        addAttribute(u,
                "pae-NumDesktopSessionsHigh",
                sc.getNumDesktopSessionsHigh());
        addAttribute(u, "pae-NumAppSessionsHigh",
                sc.getNumApplicationSessionsHigh());
        addAttribute(u, "pae-NumSviSessionsHigh",
                sc.getNumSviSessionsHigh());
        addAttribute(u, "pae-NumFullVmSessionsHigh",
                sc.getNumFullVmSessionsHigh());
        addAttribute(u, "pae-NumUnmanagedSessionsHigh",
                sc.getNumUnmanagedSessionsHigh());
        addAttribute(u, "pae-NumSessionsHighDaily",
                sc.getNumSessionsHighDaily());
        addAttribute(u,
                "pae-NumDesktopSessionsHighDaily",
                sc.getNumDesktopSessionsHighDaily());
        addAttribute(
                u,
                "pae-NumAppSessionsHighDaily",
                sc.getNumApplicationSessionsHighDaily());
        return u;
    }
}
