package com.vmware.vdi.commonutils;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadUtils {

	/**
	 * Names threads "prefix-0", "prefix-1" and so on, numbered per factory, and sets the given
	 * priority. The daemon status comes from the default factory.
	 */
	private static class NamedThreadFactory implements ThreadFactory {

		private final ThreadFactory dtf;
		private final String prefix;
		private final int priority;
		private final AtomicInteger threadNumber;

		private NamedThreadFactory(final String prefix, final int priority) {
			this.dtf = Executors.defaultThreadFactory();
			this.prefix = prefix;
			this.priority = priority;
			this.threadNumber = new AtomicInteger(0);
		}

		@Override
		public Thread newThread(final Runnable r) {
			final Thread t = dtf.newThread(r);
			t.setName(prefix + '-' + threadNumber.getAndIncrement());
			if (t.getPriority() != priority) {
				t.setPriority(priority);
			}
			return t;
		}

	}

	/**
	 * Create a named cached thread pool executor.
	 *
	 * @param prefix
	 *            thread name prefix
	 * @param idleTimeout
	 *            idle thread timeout, in seconds.
	 * @return named cached thread pool executor.
	 */
	public static ThreadPoolExecutor namedCachedPoolExecutor(final String prefix,
			final long idleTimeout) {
		return new ThreadPoolExecutor(0, Integer.MAX_VALUE, idleTimeout,
				TimeUnit.SECONDS, new SynchronousQueue(),
				namedThreadFactory(prefix));
	}

	/**
	 * Create a named thread.
	 *
	 * @param r
	 *            runnable thread body.
	 * @param name
	 *            name of new thread.
	 * @return named thread.
	 */
	public static Thread namedThread(final Runnable r, final String name) {
		final Thread t = Executors.defaultThreadFactory().newThread(r);
		t.setName(name);
		return t;
	}

	/**
	 * Create a named thread factory.
	 *
	 * @param prefix
	 *            name prefix.
	 * @return thread factory.
	 */
	public static ThreadFactory namedThreadFactory(final String prefix) {
		return new NamedThreadFactory(prefix, Thread.NORM_PRIORITY);
	}

	/**
	 * Create a named executor service.
	 *
	 * Worker threads are created on demand.
	 *
	 * @param prefix
	 *            thread name prefix
	 * @param idleTimeout
	 *            idle core thread timeout, in seconds.
	 * @param threadCount
	 *            max number of worker threads.
	 * @param queueSize
	 *            grow the queue size to this capacity, max.
	 *
	 * @return named thread pool executor.
	 */
	public static ThreadPoolExecutor namedThreadPoolExecutor(final String prefix,
			final long idleTimeout, final int threadCount,
			final int queueSize) {
		// Core and max are both threadCount, so tasks queue up once threadCount threads are busy.
		// Once queueSize tasks are waiting, new submissions are rejected.
		final ThreadPoolExecutor e = new ThreadPoolExecutor(threadCount,
				threadCount, idleTimeout, TimeUnit.SECONDS,
				new LinkedBlockingQueue(queueSize), namedThreadFactory(prefix));
		// Lets even core threads exit after idleTimeout seconds. The pool can then shrink to zero
		// when idle, and threads are recreated when needed.
		e.allowCoreThreadTimeOut(true);
		return e;
	}

	private ThreadUtils() {
	}
	
	
}
