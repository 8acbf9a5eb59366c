package com.vmware.vdi.events.client;

import com.vmware.vdi.events.Event;
import com.vmware.vdi.logger.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Implementation of a worker thread class that is responsible for dequeuing
 * event objects from a queue and sending them using an EventTransmitter instance
 * for the actual send operation.
 *
 */
public class EventWorker implements Runnable {

  // Thread initialization
  public static final int EWORKER_THREAD_PRIORITY = 7;

  protected static final Logger log = Logger.getLogger(EventWorker.class);

  /**
   * Process-wide singleton. Its transmitter is fixed by whichever getInstance call runs first.
   */
  private static EventWorker instance;
  private EventTransmitter transmitter;

  private BlockingQueue<Event> queue;
  private boolean running = false;

  private EventWorker(EventTransmitter transmitter) {
    this.transmitter = transmitter;
  }

  /**
   * Return the singleton instance of the EventWorker
   * @return EventWorker A singleton instance of the EventWorker
   */
  public static synchronized EventWorker getInstance() {
    return getInstance(EventTransmitterFactory.getDefaultTransmitter());
  }

  /**
   * Return the singleton instance of the EventWorker
   * @return EventWorker A singleton instance of the EventWorker
   */
  public static synchronized EventWorker getInstance(EventTransmitter transmitter) {
    if (instance == null) {
      instance = new EventWorker(transmitter);
    }
    return instance;
  }

  /**
   * Initialize the Event Worker thread and queue.
   */
  private void init() {
    if (log.isDebugEnabled()) {
      log.debug("Initialising EventWorker");
    }

    queue = new LinkedBlockingQueue<Event>();
    Thread thread = new Thread(this, "EventWorker(Client)");
    thread.setPriority(EWORKER_THREAD_PRIORITY);
    running = true;
    thread.start();
  }

  /**
   * Enqueue an event onto the queue to be sent by the worker thread.
   * @param event The event to queue
   */
  public synchronized void enqueue(Event event){
    if (log.isTraceEnabled()) {
      log.trace("Queueing event");
    }
    // running is never reset in the code shown, so init runs only once.
    if (!running) {
      init();
    }
    try {
      queue.put(event);
    } catch (InterruptedException ie) {
      log.warn(ie.getMessage());
      if (log.isDebugEnabled()) {
        log.debug(ie);
      }
    }
  }

  /**
   * Main thread process function.
   */
  public void run() {
    try {
      boolean processQueue = true;
      Event event = null;
      // The thread is not a daemon, so it keeps the JVM alive while running stays true.
      while (running) {
        try {
          // processQueue stays false if sendEvent throws InterruptedException. The same event is
          // then retried instead of a new one being polled.
          if (processQueue) {
            // The 10 second timeout only bounds how long the wait lasts. A null result just loops
            // again.
            event = queue.poll(10, TimeUnit.SECONDS);
            processQueue = false;
          }

          if (null != event) {
            event.outputSystemEvent();
            if (log.isTraceEnabled()) {
              log.trace("Sending event (" + event.toString() + ")");
            }
            // Blocks here until the transmitter succeeds, so events queue up behind a failing
            // connection.
            transmitter.sendEvent(event, event.isReliable());
          }
          // Reached only after a successful send, or when no event was polled.
          processQueue = true;
        } catch (InterruptedException ie) {
          log.warn(ie.getMessage());
          if (log.isDebugEnabled()) {
            log.debug(ie);
          }
        } catch (Throwable t) {
          log.warn("Unexpected exception sending event: " + t.getMessage() +
              ". Event may be lost.");
          if (log.isDebugEnabled()) {
            log.debug("Unexpected exception sending event: " + t.getMessage() +
                ". Event may be lost.", t);
          }

          processQueue = true;
          // prevent possible wicked fast exception thrash.
          try {
            // Any other failure drops the event, since processQueue is reset to true and the
            // next poll replaces it.
            Thread.sleep(1000);
          } catch (InterruptedException e2) {
            //pass
          }
        }
      }
    }
    finally {
        if (log.isDebugEnabled()) {
            log.debug("EventWorker thread exiting.");
        }
    }
  }
}
