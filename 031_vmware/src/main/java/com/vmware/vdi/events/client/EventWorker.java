package com.vmware.vdi.events.client;

import com.vmware.vdi.events.Event;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * Worker thread class dealing with Events
 *
 */
public class EventWorker implements Runnable {
    protected final static Logger log = Logger.getLogger(EventWorker.class);
    /**
     * The singleton is created eagerly, but no thread runs until the first enqueue.
     */
    private static EventWorker instance = new EventWorker();
    private a sender;
    private BlockingQueue<Event> queue;
    private boolean running = false;
    /**
     * This is above Thread.NORM_PRIORITY (5), so queued events drain ahead of normal-priority
     * work.
     */
    public static final int EWORKER_THREAD_PRIORITY=7;

    private EventWorker() {
        sender = a.i();
    }

    /**
     * Return the service instance.
     * @return the singleton instance
     */
    public static EventWorker getInstance() {
        return instance;
    }
    
    private void init() {
        if (log.isDebugEnabled())
            log.debug("Initialising EventWorker");
        // The queue is created only here. Both init and the worker thread depend on enqueue
        // calling init before its first put.
        queue = new LinkedBlockingQueue<Event>();
        Thread worker = new Thread(this, "EventWorker(Client)");
        worker.setPriority(EWORKER_THREAD_PRIORITY);
        running = true;
        worker.start();
    }

    /**
     * Synchronized so that concurrent first callers start only one worker thread and one queue.
     */
    public synchronized void enqueue(Event event) {
        if (log.isTraceEnabled())
            log.trace("Queueing event");
        // start the worker thread on first use
        if (!running) {
            init();
        }
        try {
            // The queue is unbounded, so put does not wait for space. An interrupt means the event
            // is dropped with only a warning.
            queue.put(event);
        } catch (InterruptedException e) {
            log.warn(e.getMessage());
            if (log.isDebugEnabled())
                log.debug(e);
        }
    }

    /**
     * Loop sending the queued events.
     * {@inheritDoc}
     */
    @Override
    public void run() {
        try {
            Event event = null; 
            // This is true when the previous event is finished and the next one should be polled.
            boolean reallyMore = true;
            while (running) {
                try {
                    // If we are not still processing an event continue to poll
                    if (reallyMore) {
                        // A timeout returns null, which is skipped, and then polls again. Without
                        // this the loop would never block.
                        event = queue.poll(10, TimeUnit.SECONDS);
                        reallyMore = false;  
                    }
                    // If we have something to process then do so
                    // if the poll fails to return something then event is null
                    if (null != event) {
                        event.outputSystemEvent();
                        if (log.isTraceEnabled())
                            log.trace("Sending event (" + event.toString() + ")");
                        // If this throws, the event is dropped and the next one is polled.
                        sender.a(event, event.isReliable());
                    }
                    reallyMore = true; // current event handled, poll for the next one
                } catch (InterruptedException e) {
                    log.warn(e.getMessage());
                    if (log.isDebugEnabled())
                        log.debug(e);
                    
                } catch (Throwable t) {
                    // if this thread dies the events will all queue up without being sent.
                    reallyMore = true; // drop the failing event and poll for the next one
                    log.warn("Unexpected exception sending event: "+t.getMessage()+". Event may be lost.");
                    if (log.isDebugEnabled())
                        log.debug("Unexpected exception sending event: "+t.getMessage()+". Event may be lost.", t);
                }
            }
        } finally {
            if (log.isDebugEnabled())
                log.debug("EventWorker thread exiting.");
        }
    }
    
    
}
