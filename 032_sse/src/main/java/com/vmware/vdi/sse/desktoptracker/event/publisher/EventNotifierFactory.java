/*
 * Groups the notifier constructors by payload type into four enums, so the processor picks a
 * notifier by constant rather than by class. Each constant overrides an abstract getNotifier whose
 * parameters fit its payload: PoolInformation for Desktop, MachineInformation for Machine, nothing
 * for Sync and EventData for JmsEvent. The returned Runnable is an EventNotifier subclass whose
 * run calls the matching PoolEventSubscriber method on every subscriber in the given set.
 */
package com.vmware.vdi.sse.desktoptracker.event.publisher;

import com.vmware.vdi.desktoptracker.EventData;
import com.vmware.vdi.desktoptracker.MachineInformation;
import com.vmware.vdi.desktoptracker.PoolInformation;
import com.vmware.vdi.sse.desktoptracker.event.subscriber.PoolEventSubscriber;

import java.util.Set;

public class EventNotifierFactory {

  /**
   * Both constants take a pool payload; CREATE_OR_UPDATE leads to updatePool and DELETE to
   * deletePool on each subscriber.
   */
  public enum Desktop {
    CREATE_OR_UPDATE {
      @Override
      public Runnable getNotifier(Set<PoolEventSubscriber> observers, PoolInformation poolInformation) {
        return new UpdateDesktopEventNotifier(observers, poolInformation);
      }
    },
    DELETE {
      @Override
      public Runnable getNotifier(Set<PoolEventSubscriber> observers, PoolInformation poolInformation) {
        return new DeleteDesktopEventNotifier(observers, poolInformation);
      }
    };

    /**
     * Abstract, so every constant must supply its own body; the compiler rejects a new constant
     * that lacks one.
     */
    public  abstract Runnable getNotifier(Set<PoolEventSubscriber> observers, PoolInformation poolInformation);
  }

  /**
   * Mirrors Desktop for machines: CREATE_OR_UPDATE leads to updateMachine and DELETE to
   * deleteMachine.
   */
  public enum Machine {
    CREATE_OR_UPDATE {
      @Override
      public Runnable getNotifier(Set<PoolEventSubscriber> observers, MachineInformation machineInformation) {
        return new UpdateMachineEventNotifier(observers, machineInformation);
      }
    },
    DELETE {
      @Override
      public Runnable getNotifier(Set<PoolEventSubscriber> observers, MachineInformation machineInformation) {
        return new DeleteMachineEventNotifier(observers, machineInformation);
      }
    };

    public  abstract Runnable getNotifier(Set<PoolEventSubscriber> observers, MachineInformation machineInformation);
  }

  /**
   * Sync notices carry no payload, only the subscriber set.
   */
  public enum Sync {
    STARTED {
      @Override
      public Runnable getNotifier(Set<PoolEventSubscriber> observers) {
        return new SyncStartedNotifier(observers);
      }
    },
    DONE {
      @Override
      public Runnable getNotifier(Set<PoolEventSubscriber> observers) {
        return new SyncDoneNotifier(observers);
      }
    };

    public  abstract Runnable getNotifier(Set<PoolEventSubscriber> observers);
  }

  /**
   * A single constant; the processor's onEvent uses it for every tracker event it forwards.
   */
  public enum JmsEvent {
    JMS_EVENT {
      @Override
      public Runnable getNotifier(Set<PoolEventSubscriber> observers, EventData eventData) {
        return new JmsEventNotifier(observers, eventData);
      }
    };

    public  abstract Runnable getNotifier(Set<PoolEventSubscriber> observers, EventData eventData);
  }
}
