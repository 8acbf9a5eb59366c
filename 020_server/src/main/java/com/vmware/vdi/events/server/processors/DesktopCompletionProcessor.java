/*
 * Fills in missing machine, pool, desktop id and desktop display attributes on an event, using the
 * desktop tracker and the LDAP directory wrapper. process runs three steps in a fixed order so
 * that each can feed the next. The machine lookup may add a pool id, the pool lookup may add a
 * desktop id, and a desktop id lets the last step add a display name. Each put is guarded, so
 * attributes already on the event are kept. Directory connection and server errors surface as
 * EventProcessorException.
 */
package com.vmware.vdi.events.server.processors;

import com.vmware.vdi.adamwrapper.adam.AdamDesktopManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMConnectionFailedException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.ldap.VDIContextFactory;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.desktoptracker.DesktopTracker;
import com.vmware.vdi.desktoptracker.MachineInformation;
import com.vmware.vdi.desktoptracker.PoolInformation;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.sessionclientapi.SessionType;

import org.apache.commons.lang.StringUtils;

public class DesktopCompletionProcessor implements EventProcessor {

    /**
     * Shared singleton used for machine lookups by common name; it is fetched once, when the class
     * loads.
     */
    private static final DesktopTracker tracker = DesktopTracker.getInstance();

    @Override
    public void process(Event event) throws EventProcessorException {

        if (event == null) {
            return;
        }

        // Runs first because a pool id found through the machine is used by the pool step below.
        if (event.containsKey(EventAttribute.PROP_MACHINE_ID)) {
            applyMachineInfo(event, (String) event.get(EventAttribute.PROP_MACHINE_ID));
        }

        // Checked again after the machine step, which may have just added the pool id.
        if (event.containsKey(EventAttribute.PROP_POOL_ID)) {
            resolveDesktopIdFromPool(event, (String) event.get(EventAttribute.PROP_POOL_ID));
        }

        // Also sees a desktop id added by the pool step, so the display name is resolved in the
        // same pass.
        if (event.containsKey(EventAttribute.PROP_DESKTOP_ID)) {
            resolveDesktopDisplayName(event, (String) event.get(EventAttribute.PROP_DESKTOP_ID));
        }
    }

    /**
     * An unknown machine leaves the event unchanged. Name and DNS name are set only when the
     * tracker has a value and the event has none.
     */
    private void applyMachineInfo(Event event, String machineId) {

        MachineInformation machineInfo = tracker.getMachineInfoByCn(machineId);

        if (machineInfo != null) {
            putAttributeIfAbsent(event, EventAttribute.PROP_MACHINE_NAME, machineInfo.getName());
            putAttributeIfAbsent(event, EventAttribute.PROP_MACHINE_DNS_NAME, machineInfo.getIpHostNumber());

            // Set pool if not provided in event data.
            if (!event.containsKey(EventAttribute.PROP_POOL_ID)) {
                PoolInformation pool = machineInfo.getPoolInformation();
                if (pool != null) {
                    // The pool id stored on the event is the pool's name.
                    event.put(EventAttribute.PROP_POOL_ID, pool.getName());
                }
            }
        }
    }

    /**
     * Resolve the desktopId from the given poolId.
     *
     * @param event
     *            Update this event.
     * @param poolId
     *            Use this poolId to resolve.
     * @throws EventProcessorException
     */
    private void resolveDesktopIdFromPool(Event event, String poolId) throws EventProcessorException {

        // Returns before any directory call when a desktop or application id is already present or
        // the pool id is null or empty.
        if (event.containsKey(EventAttribute.PROP_DESKTOP_ID) || event.containsKey(EventAttribute.PROP_APPLICATION_ID) ||
            StringUtils.isEmpty(poolId)) {
            return;
        }

        Object sessionType = event.get(EventAttribute.PROP_AGENT_SESSION_TYPE);
        // Compares the enum's string form with the raw attribute; a missing session type is null
        // and falls through to the lookup.
        if (SessionType.APPLICATION.toString().equals(sessionType)) {
            // Application sessions get no desktopId.
            return;
        }

        VDIContext vdiContext = null;
        try {
            vdiContext = VDIContextFactory.defaultVDIContext();

            // If no desktop is found for the pool, the event is left without a desktop id.
            Desktop desktop = AdamDesktopManager.getInstance().getByPool(vdiContext, poolId);
            if (desktop != null) {
                event.put(EventAttribute.PROP_DESKTOP_ID, desktop.getId());
            }
        } catch (ADAMConnectionFailedException e) {
            throw new EventProcessorException(e);
        } catch (ADAMServerException e) {
            throw new EventProcessorException(e);
        } finally {
            // Runs on every path, so the context obtained above is released even when the lookup
            // throws.
            VDIContext.release(vdiContext);
        }
    }

    /**
     * Resolve the desktop display name using desktop id.
     *
     * @param event
     *            Update this event.
     * @param desktopId
     *            used for to resolve display name.
     * @throws EventProcessorException
     */
    private void resolveDesktopDisplayName(Event event, String desktopId) throws EventProcessorException {

        // Null or empty ids are skipped before any directory access.
        if (StringUtils.isEmpty(desktopId)) {
            return;
        }

        if (!event.containsKey(EventAttribute.PROP_DESKTOP_DISPLAY)) {
            VDIContext vdiContext = null;

            try {
                vdiContext = VDIContextFactory.defaultVDIContext();
                Desktop desktop = AdamDesktopManager.getInstance().getById(vdiContext, desktopId);
                if (desktop != null) {
                    String desktopName = desktop.getDisplayName();
                    // Falls back to the raw id; for example, a desktop with id d1 and no display
                    // name gets the display value d1.
                    desktopName = desktopName == null ? desktopId : desktopName;
                    event.put(EventAttribute.PROP_DESKTOP_DISPLAY, desktopName);
                }
            } catch (ADAMConnectionFailedException e) {
                throw new EventProcessorException(e);
            } catch (ADAMServerException e) {
                throw new EventProcessorException(e);
            } finally {
                VDIContext.release(vdiContext);
            }
        }
    }

    /**
     * Puts in the given attribute into the event data if the value is not
     * null and the attribute is not already populated.
     *
     * @param event
     *            to update
     * @param attribute
     *            the attribute to add
     * @param value
     *            the value to add
     */
    private void putAttributeIfAbsent(Event event, EventAttribute attribute, Object value) {
        // A null value adds nothing, so missing tracker data leaves the attribute unset.
        if (value != null && !event.containsKey(attribute)) {
            event.put(attribute, value);
        }
    }
}
