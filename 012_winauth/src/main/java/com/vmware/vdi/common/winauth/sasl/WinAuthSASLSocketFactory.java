package com.vmware.vdi.common.winauth.sasl;

import com.vmware.vdi.logger.Logger;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.SocketFactory;

/**
 * A SocketFactory that will set up a SASL Security Layer if instructed to do so.
 *
 * The parent thread of execution can use this to defer the creation of the stream. Use the following sequence of calls:
 *
 * <ol>
 *
 * <li>getInputStream()</li>
 * <li>getOutputStream()</li>
 * <li>Send the initial SASL authentication negotiation (if this fails, the streams can be closed or ignored)</li>
 * <li>Install the SASL Security Layer into the streams (where negotiated)</li>
 *
 *
 * </ol>
 *
 */
public class WinAuthSASLSocketFactory extends javax.net.SocketFactory {

  private static final Logger log = Logger.getLogger(WinAuthSASLSocketFactory.class);

  /**
   * Read once from the system property, using double-checked locking, then cached for the life of
   * the JVM.
   */
  private static volatile Boolean debugEnabled;
  private static Object lock = new Object();

  private static final String DEBUG_PROPERTY = "com.vmware.winauth.sasl.debug";
  private static final String DEBUG_DEFAULT = "false";

  private static final WinAuthSASLSocketFactory INSTANCE = new WinAuthSASLSocketFactory();

  /**
   * Maps a thread id to the last socket created on that thread. A weak reference keeps this map
   * from holding sockets alive. A second socket made on the same thread replaces the first.
   */
  private static Map<Long, WeakReference<WinAuthSASLWrappedSocket>> wrappedSockets = new ConcurrentHashMap<>();

  public static SocketFactory getDefault() {
    return INSTANCE;
  }

  /**
   * Create our wrapped socket
   */
  @Override
  public Socket createSocket() throws IOException {
    // Creates a plain socket from the JVM default factory, then wraps it.
    return wrapSocket(SocketFactory.getDefault().createSocket());
  }

  /**
   * Create our wrapped socket
   */
  @Override
  public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
    return wrapSocket(SocketFactory.getDefault().createSocket(host, port));
  }

  /**
   * Create our wrapped socket
   */
  @Override
  public Socket createSocket(InetAddress host, int port) throws IOException {
    return wrapSocket(SocketFactory.getDefault().createSocket(host, port));
  }

  @Override
  public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
      throws IOException, UnknownHostException {
    return wrapSocket(SocketFactory.getDefault().createSocket(host, port, localHost, localPort));
  }

  @Override
  public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
    return wrapSocket(SocketFactory.getDefault().createSocket(address, port, localAddress, localPort));
  }

  static boolean isDebugEnabled() {
    if (debugEnabled == null) {
      synchronized (lock) {
        if (debugEnabled == null) {
          debugEnabled = Boolean.valueOf(System.getProperty(DEBUG_PROPERTY, DEBUG_DEFAULT));
        }
      }
    }
    return debugEnabled;
  }

  private static void purgeUnreferencedSockets() {
    if (isDebugEnabled()) {
      int size = wrappedSockets.size();
      long unreferenced = wrappedSockets.entrySet().stream().filter(e -> e.getValue().get() == null).count();
      log.trace("socketMap has {} entries, {} unreferenced entries", new Object[]{size, unreferenced});
    }
    // Cleared entries only; live sockets of threads that never reached applySecurityLayer stay
    // until overwritten or removed.
    wrappedSockets.values().removeIf(sk -> sk.get() == null);
  }

  /**
   * Wrap and save the socket
   */
  private static Socket wrapSocket(final Socket socket) {
    // Ensure unused sockets are removed (a bit untidy, but otherwise we can
    // fill the memory)
    purgeUnreferencedSockets();

    // Wrap the socket in a SASL-aware socket
    long tid = Thread.currentThread().getId();

    final WinAuthSASLWrappedSocket wrapped = new WinAuthSASLWrappedSocket(socket);
    if (isDebugEnabled()) {
      log.trace("Adding wrapped socket for tid: {}", new Object[]{tid});
    }
    wrappedSockets.put(tid, new WeakReference<>(wrapped));

    return wrapped;
  }

  static void removeCurrentThreadSocket() {
    // Remove the socket (since it may not be needed anyway)
    removeSocket(Thread.currentThread().getId());
  }

  static void removeSocket(long tid) {
    if (isDebugEnabled()) {
      log.trace("Removing wrapped socket for tid: {}", new Object[]{tid});
    }
    wrappedSockets.remove(tid);
  }

  /**
   * Must run on the thread that created the socket, because lookup is by thread id. The entry is
   * removed whether or not installation succeeds.
   */
  static void applySecurityLayer(WinAuthSASLClient saslClient, boolean required) {
    long tid = Thread.currentThread().getId();
    // No layer is needed, so the streams stay in pass-through mode and the socket is just
    // forgotten.
    if (!required) {
      if (isDebugEnabled()) {
        log.trace("No security layer required. Removing wrapped socket for tid: {}", new Object[]{tid});
      }
      removeCurrentThreadSocket();
      return;
    }
    WeakReference<WinAuthSASLWrappedSocket> ref = wrappedSockets.get(tid);
    if (ref == null) {
      // This happens when the socket was not made by this factory on this thread, or was already
      // removed.
      throw new IllegalStateException("Unable to find WinAuthSASLWrappedSocket for tid: " + tid);
    }
    WinAuthSASLWrappedSocket socket = ref.get();
    if (socket == null) {
      throw new IllegalStateException("WinAuthSASLWrappedSocket has been released for tid: " + tid);
    }
    try {
      socket.installSaslSecurity(saslClient);
    }
    finally {
      // Removal in finally means a failed install cannot be retried with the same entry.
      removeSocket(tid);
    }
  }

}
