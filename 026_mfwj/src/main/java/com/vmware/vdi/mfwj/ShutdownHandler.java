package com.vmware.vdi.mfwj;

/**
 * Run as a shutdown hook: tells the bridge the process is going away so the hosted services are
 * stopped and the framework connection closed.
 */
public class ShutdownHandler implements Runnable {

	@Override
	public void run() {
		// Without the native library, the in-process MfwRouter is shut down instead.
		if (MessageHandler.nativeLoaded) {
			MessageHandler.bridgeShutdown();
		} else {
			MfwRouter.shutdown();
		}
	}
}
