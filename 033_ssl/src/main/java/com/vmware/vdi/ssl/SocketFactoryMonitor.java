package com.vmware.vdi.ssl;

import java.net.Socket;

import javax.net.ssl.HandshakeCompletedListener;

/**
 * This is a way to examine and participate in the creation of an SSLSocket. It
 * extends the HandshakeCompletedListener so that the monitor can do stuff after
 * the handshake completes.
 *
 */
public interface SocketFactoryMonitor extends HandshakeCompletedListener {
	/**
	 * Called when a socket has been created.
	 *
	 * @param s
	 *            the newly created socket
	 */
	public void socketCreated(final Socket s);
}
