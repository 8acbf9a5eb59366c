/*
 * Wraps a plain socket so that traffic can switch mid-connection from raw bytes to SASL-protected
 * frames. getInputStream and getOutputStream each create their wrapping stream once and keep it.
 * As a result, the instance the LDAP client already holds is the one installSaslSecurity later
 * hands the SASL client to, and installing before both streams exist is refused. Every other
 * socket call goes straight to the wrapped socket, and close does its work once, releasing the
 * SASL client before closing the underlying socket.
 */
package com.vmware.vdi.common.winauth.sasl;

import com.vmware.vdi.logger.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketOption;
import java.nio.channels.SocketChannel;
import java.util.Set;

import javax.security.sasl.SaslException;

/**
 * Create a socket that will apply a SASL Security Layer once negotiated.
 *
 * Other socket calls are delegated to the underlying socket.
 */
public class WinAuthSASLWrappedSocket extends Socket {

  private static final Logger log = Logger.getLogger(WinAuthSASLWrappedSocket.class);

  /**
   * Delegate that holds the real connection; each overridden method forwards to it, so options,
   * addresses and state come from it rather than from the superclass.
   */
  private Socket socket;

  /**
   * Both stay null until the matching getter runs, and installSaslSecurity requires both to be
   * set.
   */
  private WinAuthSASLInputStream saslInput;
  private WinAuthSASLOutputStream saslOutput;
  /**
   * Set only by installSaslSecurity. WinAuthSASLClient.dispose leaves the release to close here
   * whenever a security layer was negotiated, so this field is what frees it.
   */
  private WinAuthSASLClient saslClient;
  /**
   * closeLock guards the check-and-set of closed, so close does its work at most once across
   * threads.
   */
  private Object closeLock = new Object();
  private volatile boolean closed;

  private static boolean debug = WinAuthSASLSocketFactory.isDebugEnabled();

  public WinAuthSASLWrappedSocket(Socket wrapped) {
    this.socket = wrapped;
  }

  /**
   * Install the SASL security layer into the opened streams
   */
  public void installSaslSecurity(WinAuthSASLClient saslClient) {
    // Both streams must already exist because the layer goes into those exact instances.
    if (saslInput == null || saslOutput == null) {
      throw new IllegalStateException(
          "Stream(s) not opened. Unable to install SASL security layer for tid: " + Thread.currentThread().getId());
    }
    if (debug) {
      log.trace("Installed saslClient={}", new Object[]{saslClient});
    }
    this.saslClient = saslClient;
    // Both directions switch together: from here on, reads expect length-prefixed frames and
    // writes produce them, each bounded by the sizes the client reports.
    saslInput.setSaslClient(saslClient);
    saslOutput.setSaslClient(saslClient);
  }

  @Override
  public void connect(SocketAddress endpoint) throws IOException {
    socket.connect(endpoint);
  }

  @Override
  public void connect(SocketAddress endpoint, int timeout) throws IOException {
    socket.connect(endpoint, timeout);
  }

  @Override
  public void bind(SocketAddress bindpoint) throws IOException {
    socket.bind(bindpoint);
  }

  @Override
  public InetAddress getInetAddress() {
    return socket.getInetAddress();
  }

  @Override
  public InetAddress getLocalAddress() {
    return socket.getLocalAddress();
  }

  @Override
  public int getPort() {
    return socket.getPort();
  }

  @Override
  public int getLocalPort() {
    return socket.getLocalPort();
  }

  @Override
  public SocketAddress getRemoteSocketAddress() {
    return socket.getRemoteSocketAddress();
  }

  @Override
  public SocketAddress getLocalSocketAddress() {
    return socket.getLocalSocketAddress();
  }

  @Override
  public SocketChannel getChannel() {
    return socket.getChannel();
  }

  @Override
  public InputStream getInputStream() throws IOException {
    // The stream is created once; the security layer is installed into it later
    if (saslInput != null) {
      return saslInput;
    }
    saslInput = new WinAuthSASLInputStream(socket.getInputStream());
    return saslInput;
  }

  @Override
  public OutputStream getOutputStream() throws IOException {
    // The stream is created once; the security layer is installed into it later
    if (saslOutput != null) {
      return saslOutput;
    }
    saslOutput = new WinAuthSASLOutputStream(socket.getOutputStream());
    return saslOutput;
  }

  @Override
  public void setTcpNoDelay(boolean on) throws SocketException {
    socket.setTcpNoDelay(on);
  }

  @Override
  public boolean getTcpNoDelay() throws SocketException {
    return socket.getTcpNoDelay();
  }

  @Override
  public void setSoLinger(boolean on, int linger) throws SocketException {
    socket.setSoLinger(on, linger);
  }

  @Override
  public int getSoLinger() throws SocketException {
    return socket.getSoLinger();
  }

  @Override
  public void sendUrgentData(int data) throws IOException {
    socket.sendUrgentData(data);
  }

  @Override
  public void setOOBInline(boolean on) throws SocketException {
    socket.setOOBInline(on);
  }

  @Override
  public boolean getOOBInline() throws SocketException {
    return socket.getOOBInline();
  }

  @Override
  public synchronized void setSoTimeout(int timeout) throws SocketException {
    socket.setSoTimeout(timeout);
  }

  @Override
  public synchronized int getSoTimeout() throws SocketException {
    return socket.getSoTimeout();
  }

  @Override
  public synchronized void setSendBufferSize(int size) throws SocketException {
    socket.setSendBufferSize(size);
  }

  @Override
  public synchronized int getSendBufferSize() throws SocketException {
    return socket.getSendBufferSize();
  }

  @Override
  public synchronized void setReceiveBufferSize(int size) throws SocketException {
    socket.setReceiveBufferSize(size);
  }

  @Override
  public synchronized int getReceiveBufferSize() throws SocketException {
    return socket.getReceiveBufferSize();
  }

  @Override
  public void setKeepAlive(boolean on) throws SocketException {
    socket.setKeepAlive(on);
  }

  @Override
  public boolean getKeepAlive() throws SocketException {
    return socket.getKeepAlive();
  }

  @Override
  public void setTrafficClass(int tc) throws SocketException {
    socket.setTrafficClass(tc);
  }

  @Override
  public int getTrafficClass() throws SocketException {
    return socket.getTrafficClass();
  }

  @Override
  public void setReuseAddress(boolean on) throws SocketException {
    socket.setReuseAddress(on);
  }

  @Override
  public boolean getReuseAddress() throws SocketException {
    return socket.getReuseAddress();
  }

  @Override
  public void close() throws IOException {
    // The flag is claimed under closeLock, but the release and the socket close run outside it, so
    // a second or concurrent call returns at once without waiting on cleanup.
    boolean close = false;
    synchronized (closeLock) {
      if (!closed) {
        close = true;
        closed = true;
      }
    }
    if (!close) {
      return;
    }
    if (debug) {
      log.trace("Releasing saslClient={}", new Object[]{saslClient});
    }
    // Null when no layer was installed; in that case only the wrapped socket is closed.
    if (saslClient != null) {
      try {
        saslClient.release();
      }
      catch (SaslException e) {
        log.warn("Exception caught whilst releasing saslClient={}: {}", new Object[]{saslClient, e.getMessage()});
        log.trace("Exception details:", e);
      }
      saslClient = null;
    }
    socket.close();
  }

  @Override
  public void shutdownInput() throws IOException {
    socket.shutdownInput();
  }

  @Override
  public void shutdownOutput() throws IOException {
    socket.shutdownOutput();
  }

  @Override
  public String toString() {
    return socket.toString();
  }

  @Override
  public boolean isConnected() {
    return socket.isConnected();
  }

  @Override
  public boolean isBound() {
    return socket.isBound();
  }

  /**
   * Closing either SASL stream closes the wrapped socket's stream, and with it the socket, without
   * passing through close here. This can report true while the closed flag and the client release
   * are still pending.
   */
  @Override
  public boolean isClosed() {
    return socket.isClosed();
  }

  @Override
  public boolean isInputShutdown() {
    return socket.isInputShutdown();
  }

  @Override
  public boolean isOutputShutdown() {
    return socket.isOutputShutdown();
  }

  @Override
  public void setPerformancePreferences(int connectionTime, int latency, int bandwidth) {
    socket.setPerformancePreferences(connectionTime, latency, bandwidth);
  }

  @Override
  public <T> Socket setOption(SocketOption<T> name, T value) throws IOException {
    // Socket.setOption returns the socket it was called on, so this hands back the wrapped socket
    // rather than this wrapper.
    return socket.setOption(name, value);
  }

  @Override
  public <T> T getOption(SocketOption<T> name) throws IOException {
    return socket.getOption(name);
  }

  @Override
  public Set<SocketOption<?>> supportedOptions() {
    return socket.supportedOptions();
  }

}
