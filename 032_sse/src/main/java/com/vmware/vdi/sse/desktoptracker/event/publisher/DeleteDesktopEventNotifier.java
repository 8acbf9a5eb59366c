/*
 * Queued task that reports a removed pool: it passes the same PoolInformation to deletePool on
 * each subscriber in the set it was built with.
 */
package com.vmware.vdi.sse.desktoptracker.event.publisher;

import com.vmware.vdi.desktoptracker.PoolInformation;
import com.vmware.vdi.sse.desktoptracker.event.subscriber.PoolEventSubscriber;

import java.util.Set;

public class DeleteDesktopEventNotifier extends EventNotifier {

  private PoolInformation poolInformation;

  public DeleteDesktopEventNotifier(Set<PoolEventSubscriber> observers, PoolInformation poolInformation) {
    super(observers);
    this.poolInformation = poolInformation;
  }

  @Override
  public void notifyObserver(PoolEventSubscriber observer) {
    observer.deletePool(poolInformation);
  }
}
