/*
 * Task with no payload that calls syncStarted on each subscriber in the set it was built with.
 */
package com.vmware.vdi.sse.desktoptracker.event.publisher;

import com.vmware.vdi.sse.desktoptracker.event.subscriber.PoolEventSubscriber;

import java.util.Set;

public class SyncStartedNotifier extends EventNotifier {

  public SyncStartedNotifier(Set<PoolEventSubscriber> observers) {
    super(observers);
  }

  @Override
  public void notifyObserver(PoolEventSubscriber observer) {
    observer.syncStarted();
  }
}
