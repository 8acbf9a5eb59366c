/*
 * Queued task that hands one EventData to onEvent on every subscriber in its set; the processor
 * builds one for each forwarded tracker event.
 */
package com.vmware.vdi.sse.desktoptracker.event.publisher;

import com.vmware.vdi.desktoptracker.EventData;
import com.vmware.vdi.sse.desktoptracker.event.subscriber.PoolEventSubscriber;

import java.util.Set;

public class JmsEventNotifier extends EventNotifier {

  private EventData eventData;

  public JmsEventNotifier(Set<PoolEventSubscriber> observers, EventData eventData) {
    super(observers);
    this.eventData = eventData;
  }

  @Override
  public void notifyObserver(PoolEventSubscriber observer) {
    observer.onEvent(eventData);
  }
}
