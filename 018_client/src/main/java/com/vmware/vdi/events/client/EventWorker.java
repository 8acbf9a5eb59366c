package com.vmware.vdi.events.client;

import com.vmware.vdi.events.Event;
import com.vmware.vdi.logger.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class EventWorker implements Runnable {
	protected static final Logger log = Logger.getLogger(EventWorker.class);

	/**
	 * A single worker per process. Only the transmitter passed on the first call is used;
	 * transmitters passed later are ignored.
	 */
	private static EventWorker instance = null;
	private EventTransmitter transmitter;
	private BlockingQueue<Event> eventQueue;
	private boolean running = false;
	/*
	 * Priority of the worker thread, above normal
	 */
	public static final int EWORKER_THREAD_PRIORITY = 7;

	private EventWorker(EventTransmitter transmitter) {
		this.transmitter = transmitter;
	}

	public static synchronized EventWorker getInstance() {
		return getInstance(JMSEventTransmitter.getInstance());
	}

	public static synchronized EventWorker getInstance(EventTransmitter transmitter) {
		if (instance == null) {
			instance = new EventWorker(transmitter);
		}
		return instance;
	}

	private void init() {
		if (log.isDebugEnabled()) {
			log.debug("Initialising EventWorker");
		}
		this.eventQueue = new LinkedBlockingQueue<Event>();
		Thread t = new Thread(this, "EventWorker(Client)");
		t.setPriority(EWORKER_THREAD_PRIORITY);
		running = true;
		t.start();
	}

	/**
	 * The worker thread starts lazily on the first event. Synchronization ensures only one thread
	 * is started. The queue is unbounded, so put does not block in practice.
	 */
	public synchronized void enqueue(Event newEvent) {
		if (log.isTraceEnabled()) {
			log.trace("Queueing event");
		}
		// Try and ensure the thread has been inited correctly
		if (!running) {
			init();
		}
		try {
			this.eventQueue.put(newEvent);
		} catch (InterruptedException e) {
			log.warn(e.getMessage());
			if (log.isDebugEnabled()) {
				log.debug(e);
			}
		}
	}

	@Override
	public void run() {
		try {
			Event toSend = null;
			boolean getNext = true;
			while (running) {
				try {
					// After a failure the event is dropped and the next one is polled.
					if (getNext) {
						// Wait up to 10 seconds for an Event
						toSend = eventQueue.poll(10, TimeUnit.SECONDS);
						getNext = false;
					}
					if (null != toSend) {
						// Output the event as a system event
						toSend.outputSystemEvent();
						if (log.isTraceEnabled()) {
							log.trace("Sending event (" + toSend.toString() + ")");
						}
						// Send the event
						this.transmitter.sendEvent(toSend, toSend.isReliable());
					}
					getNext = true;
				} catch (InterruptedException e) {
					log.warn(e.getMessage());
					if (log.isDebugEnabled()) {
						log.debug(e);
					}
				} catch (Throwable t) {
					getNext = true; // drop the failing event and poll for the next one
					log.warn("Unexpected exception sending event: " + t.getMessage() + ". Event may be lost.");
					if (log.isDebugEnabled()) {
						log.debug("Unexpected exception sending event: " + t.getMessage() + ". Event may be lost.", t);
					}
					// Sleep for 1 second - we don't want repeated failures
					// to max out the CPU
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
					}
				}
			}
		} finally {
			if (log.isDebugEnabled()) {
				log.debug("EventWorker thread exiting.");
			}
		}
	}
}
