package com.vmware.vdi.common.winauth.sasl;

import com.vmware.vdi.logger.Logger;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

/**
 * When a Security Layer has been negotiated, data sent over the socket will be in the format:
 *
 * [ 4 Byte Length ] [ Buffer ]
 *
 * Communication doesn't start in this mode; data is passed through unchanged until a SASL client is set.
 */
public class WinAuthSASLOutputStream extends OutputStream {

  private static final Logger log = Logger.getLogger(WinAuthSASLOutputStream.class);

  /**
   * Valid only after setSaslClient; the pass-through path never reads it.
   */
  private int maxRawSendSize;

  private WinAuthSASLClient saslClient;

  private DataOutputStream output;

  private static boolean debug = WinAuthSASLSocketFactory.isDebugEnabled();

  public WinAuthSASLOutputStream(OutputStream out) {
    this.output = new DataOutputStream(out);
  }

  public void setSaslClient(WinAuthSASLClient saslClient) {
    this.saslClient = saslClient;
    this.maxRawSendSize = saslClient.getMaxRawSendSize();
  }

  @Override
  public void write(int b) throws IOException {
    byte[] data = new byte[1];
    data[0] = (byte) b;
    write(data, 0, 1);
  }

  @Override
  public void write(byte[] b, int offset, int len) throws IOException {
    if (this.saslClient == null) {
      output.write(b, offset, len);
      return;
    }
    Objects.checkFromIndexSize(offset, len, b.length);
    if (debug) {
      log.trace("Writing {} raw bytes", new Object[]{len});
    }
    int fragment = 1;
    // Splits the data into wrapped frames of at most maxRawSendSize raw bytes. For example, 150
    // KiB with a 64 KiB limit makes frames of 64, 64 and 22 KiB. With len 0 nothing is written.
    for (int pos = 0; pos < len; pos += maxRawSendSize) {
      int size = Math.min(len - pos, maxRawSendSize);
      byte[] cryptBls = this.saslClient.wrap(b, offset + pos, size);
      if (debug) {
        log.trace("Fragment {}: Writing {} bytes (raw size {})", new Object[]{fragment++, cryptBls.length, size});
      }
      // Write:
      // [ 4 Byte Length] [ CryptBuffer ]
      output.writeInt(cryptBls.length);
      output.write(cryptBls, 0, cryptBls.length);

    }
  }

  @Override
  public void flush() throws IOException {
    // Frames are not flushed by write, so callers must flush to push them out.
    output.flush();
  }

  @Override
  public void close() throws IOException {
    output.close();
  }

}
