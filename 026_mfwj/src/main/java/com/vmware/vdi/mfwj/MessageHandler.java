package com.vmware.vdi.mfwj;

import com.vmware.vdi.mfwj.utils.HostUtils;
import com.vmware.vdi.mfwj.utils.JavaNativeLoader;

import java.nio.ByteBuffer;

public class MessageHandler {
	// SendMsg result
	// -----------------------------------------------------

	public static final int MsgOk = 0;
	public static final int MsgError = 1;
	public static final int MsgRoutingFailed = 2;
	public static final int MsgNoQueueHandler = 3;
	public static final int MsgNotAuthorized = 4;
	public static final int MsgTimeout = 5;
	public static final int MsgCancelled = 6;
	public static final int MsgShuttingDown = 7;
	public static final int MsgQueuePaused = 8;
	public static final int MsgSizeTooBig = 9;
	public static final int MsgSystemBusy = 10;

	private static Object initLock = new Object();
	private static boolean initialized = false;

	/**
	 * Whether the native bridge library loaded. Without it every call goes to the in-process
	 * router (MfwRouter), which delivers to the Java services started here and to the stand-ins
	 * of the native services.
	 */
	static final boolean nativeLoaded = loadNative();

	private static boolean loadNative() {
		try {
			JavaNativeLoader.loadLibrary();
			return true;
		} catch (RuntimeException e) {
			return false;
		}
	}

	// -----------------------------------------------------------------------
	static {

		if (HostUtils.isWindows()) {
			Thread th = new Thread(new ShutdownHandler());
			Runtime.getRuntime().addShutdownHook(th);
		} else if (HostUtils.isLinux()) {
			MfwInitDefaults();
		}
	}

	/**
	 * This API is used to post the Msg to MFW without waiting for response
	 */
	public static void PostMsg(String serviceName, String moduleName,
			PropertyBag request) {
		if (!nativeLoaded) {
			MfwRouter.post(serviceName, moduleName, request, sysmsg.getNDC());
			return;
		}
		PostMsg(serviceName, moduleName, request, sysmsg.getNDC());
	}

	private static native void PostMsg(String serviceName, String moduleName,
			PropertyBag request, String ndc);

	/**
	 * This API is used to make a call to MFW with the request and waits for
	 * response.
	 */
	public static int SendMsg(String serviceName, String moduleName,
			PropertyBag request, PropertyBag response) {
		if (!nativeLoaded) {
			return MfwRouter.send(serviceName, moduleName, request, response, null, null,
					sysmsg.getNDC(), 0L);
		}
		return SendMsg(serviceName, moduleName, request, response,
				sysmsg.getNDC());
	}

	private static native int SendMsg(String serviceName, String moduleName,
			PropertyBag request, PropertyBag response, String ndc);

	/**
	 * Sends a request to a FrameworkQueueRef's queue, which may take up to timeout milliseconds.
	 */
	static int SendMsg(String serviceName, String moduleName,
			PropertyBag request, PropertyBag response, long timeout) {
		if (!nativeLoaded) {
			return MfwRouter.send(serviceName, moduleName, request, response, null, null,
					sysmsg.getNDC(), timeout);
		}
		return SendMsg(serviceName, moduleName, request, response,
				sysmsg.getNDC());
	}

	/**
	 * This API is used to make a call to MFW with a binary buffer and waits for
	 * a response that will be put in binary buffer.
	 */
	public static int SendMsg(String serviceName, String moduleName,
			PropertyBag request, PropertyBag dct, ByteBuffer buffer,
			binaryResp responseBuffer) {
		if (!nativeLoaded) {
			return MfwRouter.send(serviceName, moduleName, request, dct, buffer,
					responseBuffer, sysmsg.getNDC(), 0L);
		}
		return SendMsg(serviceName, moduleName, request, dct, buffer,
				responseBuffer, sysmsg.getNDC());
	}

	public static native int SendMsg(String serviceName, String moduleName,
			PropertyBag request, PropertyBag dct, ByteBuffer buffer,
			binaryResp responseBuffer, String ndc);

	/**
	 * Sends a request whose response is delivered to the client in fragments
	 * through the given IResponseFragment callback.
	 */
	public static int SendMsg(String serviceName, String moduleName,
			PropertyBag request, PropertyBag response,
			IResponseFragment fragmentCallBack, Object context) {
		if (!nativeLoaded) {
			return MfwRouter.sendFragmented(serviceName, moduleName, request, response,
					fragmentCallBack, context, sysmsg.getNDC());
		}
		return SendMsg(serviceName, moduleName, request, response,
				fragmentCallBack, context, sysmsg.getNDC());
	}

	private static native int SendMsg(String serviceName, String moduleName,
			PropertyBag request, PropertyBag response,
			IResponseFragment fragmentCallBack, Object context, String ndc);

	public static void BroadcastMsg(String serviceName, String moduleName,
			PropertyBag request) {
		if (!nativeLoaded) {
			MfwRouter.broadcast(serviceName, moduleName, request, sysmsg.getNDC());
			return;
		}
		BroadcastMsg(serviceName, moduleName, request, sysmsg.getNDC());
	}

	private static native void BroadcastMsg(String serviceName,
			String moduleName, PropertyBag request, String ndc);

	public static native boolean connectWSNM();

	public static native boolean connectWSWC();

	public static native boolean connectWSNM(String host, String username,
			String password, String tenantid);

	public static boolean startService(String serviceName, String className) {
		if (!nativeLoaded) {
			return MfwRouter.startService(serviceName, className, null);
		}
		return startServiceNative(serviceName, className, null);
	}

	public static boolean startServiceByRef(String serviceName,
			Class<? extends IService> clazz) {
		// Native code takes slash-separated class names, so "a.b.C" becomes "a/b/C".
		String className = clazz.getName().replace('.', '/');

		if (!nativeLoaded) {
			return MfwRouter.startService(serviceName, className, clazz);
		}
		return startServiceNative(serviceName, className, clazz);
	}

	private static native boolean startServiceNative(String serviceName,
			String className, Class<? extends IService> clazz);

	/**
	 * This API will notify shutdown to Bridge layer.
	 */
	public static native void bridgeShutdown();

	/**
	 * Connects to MFW using specified "connect string" and returns a channel ID
	 * 
	 * @return A non-zero channel ID or zero on error
	 */
	@Deprecated
	public static native long connectChannel(String connectStr,
			String channelName, PropertyBag propertyBagConfig);

	/**
	 * Closes a channel ID
	 * 
	 * @param channelId
	 *            The channel Id you wish to close
	 */
	@Deprecated
	public static native void closeChannel(long channelId);

	/**
	 * This API is used to post the Msg to MFW inside a channel without waiting
	 * for response
	 */
	public static void PostMsg(Channel channel, String serviceName,
			String moduleName, PropertyBag request) {
		// Throws NullPointerException when channel is null; no closed check is done here, unlike
		// Channel.SendMsg.
		PostChannelMsg(channel.getChannelId(), serviceName, moduleName, request);

	}

	@Deprecated
	public static void PostChannelMsg(long channelId, String serviceName,
			String moduleName, PropertyBag request) {
		if (!nativeLoaded) {
			MfwRouter.postChannel(channelId, serviceName, moduleName, request, sysmsg.getNDC());
			return;
		}
		PostChannelMsg(channelId, serviceName, moduleName, request, sysmsg.getNDC());
	}

	private static native void PostChannelMsg(long channelId,
			String serviceName, String moduleName, PropertyBag request, String ndc);

	/**
	 * This API is used to make a call to MFW with the request inside the
	 * channel and waits for response.
	 */
	public static int SendMsg(Channel channel, String serviceName,
			String moduleName, PropertyBag request, PropertyBag response) {
		return SendChannelMsg(channel.getChannelId(), serviceName, moduleName, request,
				response);
	}

	@Deprecated
	public static int SendChannelMsg(long channelId, String serviceName,
			String moduleName, PropertyBag request, PropertyBag response) {
		if (!nativeLoaded) {
			return MfwRouter.sendChannel(channelId, serviceName, moduleName, request, response,
					null, null, sysmsg.getNDC());
		}
		return SendChannelMsg(channelId, serviceName, moduleName, request,
				response, sysmsg.getNDC());
	}

	private static native int SendChannelMsg(long channelId,
			String serviceName, String moduleName, PropertyBag request,
			PropertyBag response, String ndc);

	/**
	 * This API is used to make a call to MFW inside the channel with a binary
	 * buffer and waits for a response that will be put in binary buffer.
	 */
	public static int SendMsg(Channel channel, String serviceName,
			String moduleName, PropertyBag request, PropertyBag dct,
			ByteBuffer buffer, binaryResp responseBuffer) {
		return SendChannelMsg(channel.getChannelId(), serviceName, moduleName, request, dct, buffer,
				responseBuffer);
	}

	@Deprecated
	public static int SendChannelMsg(long channelId, String serviceName,
			String moduleName, PropertyBag request, PropertyBag dct,
			ByteBuffer buffer, binaryResp responseBuffer) {
		if (!nativeLoaded) {
			return MfwRouter.sendChannel(channelId, serviceName, moduleName, request, dct, buffer,
					responseBuffer, sysmsg.getNDC());
		}
		return SendChannelMsg(channelId, serviceName, moduleName, request, dct, buffer,
				responseBuffer, sysmsg.getNDC());
	}

	private static native int SendChannelMsg(long channelId,
			String serviceName, String moduleName, PropertyBag request,
			PropertyBag dct, ByteBuffer buffer, binaryResp responseBuffer,
			String ndc);

	/**
	 * Sends a request inside the channel whose response is delivered to the
	 * client in fragments through the given IResponseFragment callback.
	 */
	public static int SendMsg(Channel channel, String serviceName,
			String moduleName, PropertyBag request, PropertyBag response,
			IResponseFragment fragmentCallBack, Object context) {
		return SendChannelMsg(channel.getChannelId(), serviceName, moduleName, request, response,
				fragmentCallBack, context);
	}

	@Deprecated
	public static int SendChannelMsg(long channelId, String serviceName,
			String moduleName, PropertyBag request, PropertyBag response,
			IResponseFragment fragmentCallBack, Object context) {
		if (!nativeLoaded) {
			return MfwRouter.sendChannelFragmented(channelId, serviceName, moduleName, request,
					response, fragmentCallBack, context, sysmsg.getNDC());
		}
		return SendChannelMsg(channelId, serviceName, moduleName, request, response,
				fragmentCallBack, context, sysmsg.getNDC());
	}

	private static native int SendChannelMsg(long channelId,
			String serviceName, String moduleName, PropertyBag request,
			PropertyBag response, IResponseFragment fragmentCallBack,
			Object context, String ndc);

	/**
	 * This API is used to create a data-channel with agent End-point.
	 */
	public static int CreateAndFetchAgentDCT(PropertyBag request,
			PropertyBag response) {
		if (!nativeLoaded) {
			return MfwRouter.createAgentDCT(request, response);
		}
		return CreateAgentDCT(request, response);
	}

	private static native int CreateAgentDCT(PropertyBag request,
			PropertyBag response);

	/**
	 * This API is used to initialize the bridge with default parameters.
	 */
	public static void MfwInitDefaults() {
		// Ten threads, the local host name as portal, instance 0, message box 10, timeout 10.
		MfwInit(10, HostUtils.getHostName(), 0, 10, 10);
	}

	/**
	 * This API is used to initialize the bridge once with params to create queue.
	 */
	public static void MfwInit(int threadCnt, String queuePortal,
			int queueInstance, int msgBoxSize, int timeOut) {
		synchronized (initLock) {
			if (!initialized) {
				if (nativeLoaded) {
					MfwStart(threadCnt, queuePortal, queueInstance, msgBoxSize,
							timeOut);
				} else {
					MfwRouter.start(threadCnt, queuePortal, queueInstance, msgBoxSize, timeOut);
				}
				// Set only after MfwStart returns, so if it throws, a later call will try again.
				initialized = true;
			}
		}

	}

	private static native void MfwStart(int threadCnt, String queuePortal,
			int queueInstance, int msgBoxSize, int timeOut);

}
