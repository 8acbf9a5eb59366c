/*
 * Presents a socket's input as a plain byte stream. Bytes pass straight through until a SASL
 * client is installed; after that it reads length-prefixed frames, unwraps each one with the
 * client and hands out the plaintext from a buffer. setSaslClient switches the mode and fixes the
 * frame size limit, and the array read refills the buffer through readBuffer only when the buffer
 * is empty.
 */
package com.vmware.vdi.common.winauth.sasl;

import com.vmware.vdi.logger.Logger;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public class WinAuthSASLInputStream extends InputStream {
  private static final Logger log = Logger.getLogger(WinAuthSASLInputStream.class);

  private int maxBufferSize;
  private WinAuthSASLClient saslClient;
  private DataInputStream input;
  private ByteBuffer buffer = ByteBuffer.wrap(new byte[0]);

  private static boolean debug = WinAuthSASLSocketFactory.isDebugEnabled();

  public WinAuthSASLInputStream(InputStream in) {
    this.input = new DataInputStream(in);
  }

  public void setSaslClient(WinAuthSASLClient saslClient) {
    this.saslClient = saslClient;
    this.maxBufferSize = saslClient.getMaxBufferSize();
  }

  /**
   * Reads one frame: a big-endian 4-byte length, then exactly that many bytes, whose unwrapped
   * form replaces the buffer. A length above maxBufferSize, such as 20 MiB against the 16 MiB
   * default, fails before anything is allocated. At end of stream readInt throws EOFException
   * instead of returning -1.
   */
  private void readBuffer() throws IOException {
    // Read:
    // [ 4 Byte Length] [ CryptBuffer ]
    int length = input.readInt();
    if (length > maxBufferSize) {
      String mesg = String.format("SASL max buffer size exceeded (%d > %d)", length, maxBufferSize);
      log.error(mesg);
      throw new IOException(mesg);

    }
    if (debug) {
      log.trace("SASL buffer length is {} bytes", new Object[]{length});
    }
    byte[] raw = new byte[length];
    input.readFully(raw);
    buffer = ByteBuffer.wrap(this.saslClient.unwrap(raw, 0, length));
  }

  @Override
  public int read() throws IOException {
    byte[] buf = new byte[1];
    if (read(buf, 0, 1) > 0) {
      // Masking maps the signed byte to 0..255, so -1 stays reserved for end of stream.
      return buf[0] & 0xFF;
    }
    else {
      return -1;
    }
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    if (this.saslClient == null) {
      return input.read(b, off, len);
    }
    Objects.checkFromIndexSize(off, len, b.length);
    int remaining = buffer.remaining();
    // Loops because an unwrapped frame can carry no payload, and an empty result just starts
    // another frame read.
    while (remaining == 0) {
      // Read another buffer
      readBuffer();
      remaining = buffer.remaining();
    }
    // We have data available. Copy what we can to the caller buffer
    int size = Math.min(len, remaining);
    buffer.get(b, off, size);
    // Log only if SASL debugging is enabled.
    if (debug) {
      log.trace("Read {} bytes (Buffer size {})", new Object[]{size, len});
    }
    return size;
  }

  @Override
  public int available() throws IOException {
    if (this.saslClient == null) {
      return input.available();
    }
    return buffer.remaining();
  }

  @Override
  public void close() throws IOException {
    input.close();
  }

}
