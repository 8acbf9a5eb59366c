/*
 * Task with no payload that calls syncDone on each subscriber in the set it was built with.
 */
package com.vmware.vdi.sse.desktoptracker.event.publisher;

import com.vmware.vdi.sse.desktoptracker.event.subscriber.PoolEventSubscriber;

import java.util.Set;

public class SyncDoneNotifier extends EventNotifier {

  public SyncDoneNotifier(Set<PoolEventSubscriber> observers) {
    super(observers);
  }

  @Override
  public void notifyObserver(PoolEventSubscriber observer) {
      observer.syncDone();
  }
}
