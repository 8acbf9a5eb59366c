/*
 * Receives pool, machine, sync and event callbacks from the desktop tracker and forwards each to
 * the registered PoolEventSubscriber objects. For every callback it takes the subscribers whose
 * isReady() is true and wraps the payload in the matching notifier from EventNotifierFactory. It
 * then hands that notifier to a single-thread executor, so notifiers run one at a time, in arrival
 * order, off the tracker's calling thread. A callback that finds no ready subscriber is dropped,
 * not held for later.
 */
package com.vmware.vdi.sse.desktoptracker.event;

import com.vmware.vdi.desktoptracker.DesktopTrackerEventListener;
import com.vmware.vdi.desktoptracker.EventData;
import com.vmware.vdi.desktoptracker.INotify;
import com.vmware.vdi.desktoptracker.MachineInformation;
import com.vmware.vdi.desktoptracker.PoolInformation;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.sse.desktoptracker.event.publisher.EventNotifierFactory;
import com.vmware.vdi.sse.desktoptracker.event.subscriber.PoolEventSubscriber;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.springframework.stereotype.Component;

@Component
public class DesktopTrackerEventProcessor implements INotify, DesktopTrackerEventListener {

  private final static Logger log = Logger.getLogger(DesktopTrackerEventProcessor.class);

  /**
   * One worker thread keeps delivery ordered, so an update queued before a delete for the same
   * pool reaches subscribers first.
   */
  private ExecutorService executorService = Executors.newSingleThreadExecutor();

  /**
   * Filled by register; a subscriber gets a given event only if it reports ready at the moment
   * that callback arrives.
   */
  private Set<PoolEventSubscriber> observers = new HashSet<>();

  /**
   * Returned from getEventsHandled; built once in the static block and wrapped unmodifiable, so
   * callers cannot change it.
   */
  private static Set<String> EVENTS_HANDLED;

  static {
    Set<String> eventSet = new HashSet<>();
    eventSet.add("PENDING");
    eventSet.add("PENDING_EXPIRED");
    eventSet.add("CONNECTED");
    eventSet.add("ENDED");
    eventSet.add("RECONNECTED");
    eventSet.add("DISCONNECTED");
    eventSet.add("STARTUP");
    eventSet.add("SHUTDOWN");
    eventSet.add("SUSPEND");
    eventSet.add("RESUME");
    eventSet.add("RECONFIGUREDONE");
    eventSet.add("LOCKED");
    eventSet.add("COLLABORATIONSTATECHANGE");
    eventSet.add("AGENT_NOTIFICATION");
    EVENTS_HANDLED = Collections.unmodifiableSet(eventSet);
  }


  /**
   * Returns a new set, so each queued notifier iterates its own snapshot, and a subscriber that
   * becomes ready later does not receive events already queued.
   */
  private Set<PoolEventSubscriber> getReadyObservers() {
    Set<PoolEventSubscriber> readyObservers = new HashSet<>();
    for (PoolEventSubscriber observer : observers) {
      if (observer.isReady()) readyObservers.add(observer);
    }
    return readyObservers;
  }

  /**
   * Set semantics: registering the same subscriber twice keeps one entry, so it still gets each
   * event once.
   */
  public void register(PoolEventSubscriber observer) {
    observers.add(observer);
  }

  public void unregister(PoolEventSubscriber observer) {
    observers.remove(observer);
  }

  @Override
  public void updatePool(PoolInformation poolInformation) {
    Set<PoolEventSubscriber> readyObservers = getReadyObservers();
    // Skipping an empty snapshot avoids queuing a notifier with no one to notify; every callback
    // below makes the same check.
    if (readyObservers.size() > 0) {
      Runnable notifier = EventNotifierFactory.Desktop.CREATE_OR_UPDATE.getNotifier(readyObservers, poolInformation);
      queue(notifier);
    }
  }

  @Override
  public void deletePool(PoolInformation poolInformation) {
    Set<PoolEventSubscriber> readyObservers = getReadyObservers();
    if (readyObservers.size() > 0) {
      Runnable notifier = EventNotifierFactory.Desktop.DELETE.getNotifier(readyObservers, poolInformation);
      queue(notifier);
    }
  }

  @Override
  public void syncDone() {
    Set<PoolEventSubscriber> readyObservers = getReadyObservers();
    if (readyObservers.size() > 0) {
      Runnable notifier = EventNotifierFactory.Sync.DONE.getNotifier(readyObservers);
      queue(notifier);
    }
  }

  @Override
  public void syncStarted() {
    Set<PoolEventSubscriber> readyObservers = getReadyObservers();
    if (readyObservers.size() > 0) {
      Runnable notifier = EventNotifierFactory.Sync.STARTED.getNotifier(readyObservers);
      queue(notifier);
    }
  }

  @Override
  public void onEvent(EventData eventData) {
    Set<PoolEventSubscriber> readyObservers = getReadyObservers();
    if (readyObservers.size() > 0) {
      Runnable notifier = EventNotifierFactory.JmsEvent.JMS_EVENT.getNotifier(readyObservers, eventData);
      queue(notifier);
    }
  }

  @Override
  public void deleteMachine(MachineInformation machineInformation) {
    Set<PoolEventSubscriber> readyObservers = getReadyObservers();
    if (readyObservers.size() > 0) {
      Runnable notifier = EventNotifierFactory.Machine.DELETE.getNotifier(readyObservers, machineInformation);
      queue(notifier);
    }

  }

  @Override
  public void updateMachine(MachineInformation machineInformation) {
    Set<PoolEventSubscriber> readyObservers = getReadyObservers();
    if (readyObservers.size() > 0) {
      Runnable notifier = EventNotifierFactory.Machine.CREATE_OR_UPDATE.getNotifier(readyObservers, machineInformation);
      queue(notifier);
    }
  }

  @Override
  public void onShutdown() {

  }

  @Override
  public Set<String> getEventsHandled() {
    return EVENTS_HANDLED;
  }

  /**
   * The null check keeps a null notifier out of the executor, whose execute would throw
   * NullPointerException on it.
   */
  private void queue(Runnable runnable){
    if(runnable!=null)
      executorService.execute(runnable);
  }
}
