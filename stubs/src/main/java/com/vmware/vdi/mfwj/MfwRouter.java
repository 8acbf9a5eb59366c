/*
 * Stand-in for the native message framework library (mfw_java on Windows,
 * libMessageFrameWork-utf8-md-so on Linux) behind com.vmware.vdi.mfwj.MessageHandler's native
 * methods. MessageHandler comes here when that library does not load: the router delivers each
 * message, in this process, to the Java services started with MessageHandler.startService and to
 * the handlers registered for queue names (the stand-ins of the native services, see
 * com.vmware.vdi.mfwj.standin, and any other helper's handler).
 */
package com.vmware.vdi.mfwj;

import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.mfwj.utils.HostUtils;

import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class MfwRouter {

	private static final Logger log = Logger.getLogger(MfwRouter.class);

	/** The prefix that asks for the queue on this machine; in-process every queue is local. */
	private static final String LOCAL_PREFIX = "[local]";

	/**
	 * Handles the messages sent to one queue.
	 */
	public interface QueueHandler {
		/**
		 * @param hint the message (operation) name
		 * @param request a copy of the caller's request
		 * @param response the bag returned to the caller
		 * @param data the caller's binary input, or null
		 * @param binaryOut where a binary reply goes (see {@link MfwRouter#reply}), or null when
		 *        the caller expects none
		 * @return a MessageHandler.Msg* result: MsgOk, or MsgError with the error set on response
		 */
		int handle(String hint, PropertyBag request, PropertyBag response, ByteBuffer data,
				binaryResp binaryOut) throws Exception;
	}

	private static final Map<String, QueueHandler> queues = new ConcurrentHashMap<>();
	private static final Map<String, JavaService> services = new ConcurrentHashMap<>();
	private static final Map<Long, String> channels = new ConcurrentHashMap<>();
	private static final AtomicLong nextChannelId = new AtomicLong(1);
	private static volatile boolean shuttingDown = false;

	private static final ExecutorService workers = Executors.newCachedThreadPool(new java.util.concurrent.ThreadFactory() {
		private final AtomicInteger count = new AtomicInteger();

		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "mfw-router-" + count.incrementAndGet());
			t.setDaemon(true);
			return t;
		}
	});

	/** Broadcasts reach the services one at a time, in the order they were sent. */
	private static final ExecutorService broadcasts = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "mfw-broadcast");
		t.setDaemon(true);
		return t;
	});

	static {
		com.vmware.vdi.mfwj.standin.NativeServices.registerAll();
	}

	private MfwRouter() {
	}

	/** The queue key: case does not matter, and "[local]X" is the same queue as "X". */
	private static String key(String queueName) {
		String q = queueName == null ? "" : queueName.trim();
		if (q.regionMatches(true, 0, LOCAL_PREFIX, 0, LOCAL_PREFIX.length())) {
			q = q.substring(LOCAL_PREFIX.length());
		}
		return q.toLowerCase(Locale.ROOT);
	}

	/**
	 * Registers the handler of a queue, replacing any handler registered before.
	 */
	public static void registerHandler(String queueName, QueueHandler handler) {
		queues.put(key(queueName), handler);
	}

	public static void unregisterHandler(String queueName) {
		queues.remove(key(queueName));
	}

	/**
	 * Stops a Java service started with startService: calls its Exit and removes its queue.
	 */
	public static boolean stopService(String serviceName) {
		JavaService svc = services.remove(key(serviceName));
		if (svc == null) {
			return false;
		}
		queues.remove(key(serviceName), svc);
		return svc.service.Exit();
	}

	/**
	 * Puts a binary reply into the caller's binaryResp, in native byte order like the native
	 * library's buffers.
	 */
	public static void reply(binaryResp out, byte[] bytes) {
		if (out == null || bytes == null) {
			return;
		}
		ByteBuffer bb = ByteBuffer.allocateDirect(bytes.length);
		bb.put(bytes);
		bb.flip();
		out.setBinary(0, bb);
	}

	/** The bytes left in a caller's binary input, without moving its position. */
	public static byte[] bytes(ByteBuffer data) {
		if (data == null) {
			return null;
		}
		ByteBuffer d = data.duplicate();
		byte[] b = new byte[d.remaining()];
		d.get(b);
		return b;
	}

	/** The caller's binary input as a buffer in native byte order, for reading numbers. */
	public static ByteBuffer nativeOrder(ByteBuffer data) {
		return data == null ? null : data.duplicate().order(ByteOrder.nativeOrder());
	}

	// ------------------------------------------------------------------ MessageHandler's natives

	static void start(int threadCnt, String queuePortal, int queueInstance, int msgBoxSize, int timeOut) {
		log.debug("In-process message framework router started for " + queuePortal);
	}

	static int send(String serviceName, String moduleName, PropertyBag request, PropertyBag response,
			ByteBuffer data, binaryResp binaryOut, String ndc, long timeout) {
		if (shuttingDown) {
			return MessageHandler.MsgShuttingDown;
		}
		final QueueHandler handler = queues.get(key(serviceName));
		if (handler == null) {
			log.debug("No handler for queue " + serviceName + " (" + moduleName + ")");
			return MessageHandler.MsgNoQueueHandler;
		}
		// The framework hands the service its own copy of the request and a fresh response.
		final PropertyBag req = request == null ? new PropertyBag() : new PropertyBag(request);
		final PropertyBag resp = new PropertyBag();
		final String caller = callerName();
		Callable<Integer> call = () -> deliver(handler, moduleName, req, resp, data, binaryOut, ndc, caller);
		Future<Integer> f = workers.submit(call);
		int rc;
		try {
			rc = timeout > 0 ? f.get(timeout, TimeUnit.MILLISECONDS) : f.get();
		} catch (TimeoutException e) {
			f.cancel(true);
			if (handler instanceof JavaService) {
				((JavaService) handler).abort();
			}
			return MessageHandler.MsgTimeout;
		} catch (InterruptedException e) {
			f.cancel(true);
			Thread.currentThread().interrupt();
			return MessageHandler.MsgCancelled;
		} catch (ExecutionException e) {
			resp.setError(String.valueOf(e.getCause()));
			rc = MessageHandler.MsgError;
		}
		if (response != null) {
			response.clear();
			response.addElements(resp.getElements());
		}
		return rc;
	}

	private static int deliver(QueueHandler handler, String hint, PropertyBag req, PropertyBag resp,
			ByteBuffer data, binaryResp binaryOut, String ndc, String caller) {
		boolean pushed = ndc != null && !ndc.isEmpty();
		if (pushed) {
			com.vmware.vdi.logger.NDC.push(ndc);
		}
		CALLER.set(caller);
		try {
			return handler.handle(hint, req, resp, data, binaryOut);
		} catch (Throwable t) {
			log.debug("Queue handler failed on " + hint, t);
			resp.setError(t.getMessage() != null ? t.getMessage() : t.toString());
			return MessageHandler.MsgError;
		} finally {
			CALLER.remove();
			if (pushed) {
				com.vmware.vdi.logger.NDC.remove();
			}
		}
	}

	private static final ThreadLocal<String> CALLER = new ThreadLocal<>();

	/**
	 * The user on whose behalf the message is sent. Every caller is this process, so it is the
	 * process's own account, as DOMAIN\\user (the domain is USERDOMAIN, else the host name).
	 */
	private static String callerName() {
		String inherited = CALLER.get();
		if (inherited != null) {
			return inherited;
		}
		String domain = System.getenv("USERDOMAIN");
		if (domain == null || domain.isEmpty()) {
			domain = HostUtils.getHostName();
		}
		return domain + "\\" + System.getProperty("user.name");
	}

	static void post(String serviceName, String moduleName, PropertyBag request, String ndc) {
		final PropertyBag copy = request == null ? new PropertyBag() : new PropertyBag(request);
		workers.submit(() -> {
			PropertyBag resp = new PropertyBag();
			int rc = send(serviceName, moduleName, copy, resp, null, null, ndc, 0L);
			if (rc != MessageHandler.MsgOk) {
				log.debug("PostMsg " + serviceName + "/" + moduleName + ": " + resp.formatError(rc));
			}
		});
	}

	static void broadcast(String serviceName, String moduleName, PropertyBag request, String ndc) {
		for (JavaService svc : services.values()) {
			final PropertyBag copy = request == null ? new PropertyBag() : new PropertyBag(request);
			broadcasts.submit(() -> svc.broadcast(serviceName, moduleName, copy));
		}
	}

	static int sendFragmented(String serviceName, String moduleName, PropertyBag request, PropertyBag response,
			IResponseFragment callback, Object context, String ndc) {
		int rc = send(serviceName, moduleName, request, response, null, null, ndc, 0L);
		// The whole response is one fragment in-process.
		if (rc == MessageHandler.MsgOk && callback != null && response != null) {
			callback.ResponseFragment(new PropertyBag(response), context);
		}
		return rc;
	}

	static boolean startService(String serviceName, String className, Class<? extends IService> clazz) {
		String k = key(serviceName);
		if (services.containsKey(k)) {
			log.error("Service " + serviceName + " is already started");
			return false;
		}
		try {
			Class<?> c = clazz != null ? clazz
					: Class.forName(className.replace('/', '.'), true, Thread.currentThread().getContextClassLoader());
			Constructor<?> ctor = c.getDeclaredConstructor();
			ctor.setAccessible(true);
			IService svc = (IService) ctor.newInstance();
			if (!svc.Init(serviceName)) {
				log.error("Service " + serviceName + " refused to start");
				return false;
			}
			JavaService js = new JavaService(serviceName, svc);
			services.put(k, js);
			queues.put(k, js);
			log.info("Started service " + serviceName + " (" + c.getName() + ")");
			return true;
		} catch (ReflectiveOperationException | ClassCastException e) {
			log.error("Cannot start service " + serviceName + ": " + e);
			return false;
		}
	}

	/** Stops every Java service and aborts the open channels. */
	static void shutdown() {
		shuttingDown = true;
		for (String k : new ArrayList<>(services.keySet())) {
			try {
				stopService(k);
			} catch (RuntimeException e) {
				log.warn("Service " + k + " failed to exit: " + e);
			}
		}
		for (Long id : new ArrayList<>(channels.keySet())) {
			channels.remove(id);
			ChannelAborted.ChannelAbort(id);
		}
	}

	/**
	 * Opens a channel. Only this machine can be reached in-process: any other host refuses (0).
	 */
	static long connectChannel(String connectStr, String channelName, PropertyBag config) {
		if (!isThisMachine(connectStr)) {
			log.warn("Cannot connect channel " + channelName + " to " + connectStr + ": not this machine");
			return 0;
		}
		long id = nextChannelId.getAndIncrement();
		channels.put(id, channelName == null ? "" : channelName);
		return id;
	}

	static void closeChannel(long channelId) {
		channels.remove(channelId);
	}

	private static boolean isThisMachine(String host) {
		if (host == null || host.isEmpty()) {
			return true;
		}
		String h = host.trim();
		return h.equalsIgnoreCase("localhost") || h.equals("127.0.0.1") || h.equals("::1")
				|| h.equalsIgnoreCase(HostUtils.getHostName());
	}

	static void postChannel(long channelId, String serviceName, String moduleName, PropertyBag request, String ndc) {
		if (channels.containsKey(channelId)) {
			post(serviceName, moduleName, request, ndc);
		}
	}

	static int sendChannel(long channelId, String serviceName, String moduleName, PropertyBag request,
			PropertyBag response, ByteBuffer data, binaryResp binaryOut, String ndc) {
		if (!channels.containsKey(channelId)) {
			return MessageHandler.MsgRoutingFailed;
		}
		return send(serviceName, moduleName, request, response, data, binaryOut, ndc, 0L);
	}

	static int sendChannelFragmented(long channelId, String serviceName, String moduleName, PropertyBag request,
			PropertyBag response, IResponseFragment callback, Object context, String ndc) {
		if (!channels.containsKey(channelId)) {
			return MessageHandler.MsgRoutingFailed;
		}
		return sendFragmented(serviceName, moduleName, request, response, callback, context, ndc);
	}

	/** There is no agent in-process, so no agent data channel can be made. */
	static int createAgentDCT(PropertyBag request, PropertyBag response) {
		if (response != null) {
			response.setError("No agent endpoint is reachable in-process");
		}
		return MessageHandler.MsgRoutingFailed;
	}

	/**
	 * A Java IService hosted on a queue: each message gets a new WorkItem.
	 */
	private static final class JavaService implements QueueHandler {
		final String name;
		final IService service;
		private final List<WorkItem> running = new ArrayList<>();

		JavaService(String name, IService service) {
			this.name = name;
			this.service = service;
		}

		@Override
		public int handle(String hint, PropertyBag request, PropertyBag response, ByteBuffer data,
				binaryResp binaryOut) {
			WorkItem item = service.CreateWorkItem();
			item.setUserDomainName(CALLER.get());
			synchronized (running) {
				running.add(item);
			}
			try {
				return item.MessageHandler(hint, request, response) ? MessageHandler.MsgOk : MessageHandler.MsgError;
			} finally {
				synchronized (running) {
					running.remove(item);
				}
			}
		}

		void broadcast(String target, String message, PropertyBag request) {
			try {
				service.CreateWorkItem().BroadcastHandler(target, message, request);
			} catch (RuntimeException e) {
				log.warn("Broadcast " + message + " to " + name + " failed: " + e);
			}
		}

		/** The caller gave up waiting: the work items still running are told to abandon. */
		void abort() {
			List<WorkItem> items;
			synchronized (running) {
				items = new ArrayList<>(running);
			}
			for (WorkItem item : items) {
				item.AbortHandler();
			}
		}
	}
}
