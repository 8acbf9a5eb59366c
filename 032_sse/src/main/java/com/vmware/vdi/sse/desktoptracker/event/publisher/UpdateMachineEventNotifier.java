/*
 * Queued task that passes one MachineInformation to updateMachine on each subscriber in the set
 * captured when the tracker callback arrived.
 */
package com.vmware.vdi.sse.desktoptracker.event.publisher;

import com.vmware.vdi.desktoptracker.MachineInformation;
import com.vmware.vdi.sse.desktoptracker.event.subscriber.PoolEventSubscriber;

import java.util.Set;

public class UpdateMachineEventNotifier extends EventNotifier {

  private MachineInformation machineInformation;

  public UpdateMachineEventNotifier(Set<PoolEventSubscriber> observers, MachineInformation machineInformation) {
    super(observers);
    this.machineInformation = machineInformation;
  }

  @Override
  public void notifyObserver(PoolEventSubscriber observer) {
    observer.updateMachine(machineInformation);
  }
}
