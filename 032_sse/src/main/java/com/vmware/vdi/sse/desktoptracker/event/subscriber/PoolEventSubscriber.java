/*
 * Declares the callbacks a desktop-tracker listener receives: machine and pool updates and
 * deletions, the start and end of a sync, generic events, and a readiness check.
 */
package com.vmware.vdi.sse.desktoptracker.event.subscriber;

import com.vmware.vdi.desktoptracker.EventData;
import com.vmware.vdi.desktoptracker.MachineInformation;
import com.vmware.vdi.desktoptracker.PoolInformation;

public interface PoolEventSubscriber {
   void updateMachine(MachineInformation machineinfo);

   void deleteMachine(MachineInformation machineinfo);

   void updatePool(PoolInformation poolInfo);

   void deletePool(PoolInformation poolInfo);

   void syncStarted();

   void syncDone();

   void onEvent(EventData eventData);

   boolean isReady();
}
