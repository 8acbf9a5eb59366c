package com.vmware.vdi.sse.desktoptracker.event.publisher;

import com.vmware.vdi.sse.desktoptracker.event.subscriber.PoolEventSubscriber;

import java.util.Set;

/**
 * Base task that sends a single event to every subscriber in its set.
 */
public abstract class EventNotifier implements Runnable {
  private Set<PoolEventSubscriber> observers;
  public EventNotifier(Set<PoolEventSubscriber> observers) {
    this.observers = observers;
  }

  @Override
  public void run() {
    // An exception from one subscriber does not stop delivery to the rest of the set.
    observers.stream().forEach(p -> {
      try {
        notifyObserver(p);
      } catch (RuntimeException e) {
        // continue with the remaining subscribers
      }
    });
  }

  public abstract  void notifyObserver(PoolEventSubscriber observer);


  }
