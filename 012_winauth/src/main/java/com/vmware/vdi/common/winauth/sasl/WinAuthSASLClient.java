package com.vmware.vdi.common.winauth.sasl;

import com.vmware.vdi.common.winauth.SASLAuthContext;
import com.vmware.vdi.common.winauth.UserContext;
import com.vmware.vdi.common.winauth.UserContextFactory;
import com.vmware.vdi.common.winauth.WinAuthException;
import com.vmware.vdi.logger.Logger;

import java.nio.ByteBuffer;
import java.util.Map;

import javax.security.sasl.Sasl;
import javax.security.sasl.SaslClient;
import javax.security.sasl.SaslException;

/**
 * SASL client whose tokens, wrap and unwrap come from a SASLAuthContext obtained from a
 * UserContext. The context is created lazily on the first evaluateChallenge.
 */
public class WinAuthSASLClient implements SaslClient {

  private static final Logger log = Logger.getLogger(WinAuthSASLClient.class);

  public static final String NAME = "GSS-SPNEGO";

  /**
   * Optional. May contain a {@link UserContext} instance. If not specified, the current context will be used.
   */
  public static final String USER = "com.vmware.vdi.common.winauth.sasl.user";

  /**
   * Optional. May contain a ServicePrincipalName. If not specified, the default for the mechanism will be used.
   */
  public static final String SPN = "com.vmware.vdi.common.winauth.sasl.spn";

  /**
   * Socket Factory option
   */
  public static final String SOCKET_FACTORY = "java.naming.ldap.factory.socket";

  public static final String SOCKET_FACTORY_NAME = WinAuthSASLSocketFactory.class.getName();

  /**
   * Sizes are in bytes: the buffer limit defaults to 16 MiB within 1 to 64 MiB, and the raw send
   * size defaults to 64 KiB within 256 bytes to 1 MiB.
   */
  private static final int DEFAULT_MAX_BUFFER_SIZE = 16 * 1024 * 1024;
  private static final int MIN_MAX_BUFFER_SIZE = 1024 * 1024;
  private static final int MAX_MAX_BUFFER_SIZE = 64 * 1024 * 1024;
  private static final int DEFAULT_MAX_RAW_SEND_SIZE = 64 * 1024;
  private static final int MIN_MAX_RAW_SEND_SIZE = 256;
  private static final int MAX_MAX_RAW_SEND_SIZE = 1024 * 1024;

  protected SASLAuthContext saslCtx = null;
  /**
   * Set only when the user came from UserContextFactory rather than props, so release() frees only
   * a user this client obtained itself.
   */
  protected UserContext ownedUser = null;
  protected Map<String, ?> props;

  public WinAuthSASLClient(Map<String, ?> props) {
    this.props = props;
  }

  @Override
  public void dispose() throws SaslException {
    // When a security layer is in use the streams still need saslCtx for wrap and unwrap, so
    // release is deferred to the wrapped socket's close. If saslCtx is still null, release still
    // runs so that any user this client obtained is freed.
    if (saslCtx == null || !isSecurityLayerNegotiated()) {
      release();
    }

  }

  /**
   * Explicitly release the saslClient
   *
   * @throws SaslException
   */
  public void release() throws SaslException {
    if (saslCtx != null) {
      saslCtx.release();
    }
    if (this.ownedUser != null) {
      this.ownedUser.release();
    }
  }

  /**
   * Has a security layer been negotiated?
   */
  private boolean isSecurityLayerNegotiated() {
    // Any set bit of the mask counts as a negotiated layer; a result of 0 means plain
    // authentication.
    return (saslCtx.getNegotiatedAttributes() & 0x10010) > 0;
  }

  /**
   * Determine the max buffer size setting, falling back to the default when it is unset or out of range.
   */
  public int getMaxBufferSize() {
    // -1 means unset; any value outside 1 to 64 MiB also falls back to the 16 MiB default rather
    // than being clamped. For example, 100 MiB becomes 16 MiB, not 64 MiB.
    int size = saslCtx.getMaxBufferSize();
    if (size == -1) {
      // Default if none specified
      log.debug("MaxBufferSize not specified. Using the default value {}.", new Object[]{DEFAULT_MAX_BUFFER_SIZE});
      size = DEFAULT_MAX_BUFFER_SIZE;
    }
    else if (size < MIN_MAX_BUFFER_SIZE) {
      log.warn("MaxBufferSize {} is too small. Using the default value {}.",
          new Object[]{size, DEFAULT_MAX_BUFFER_SIZE});
      size = DEFAULT_MAX_BUFFER_SIZE;
    }
    else if (size > MAX_MAX_BUFFER_SIZE) {
      log.warn("MaxBufferSize {} is too big. Using the default value {}.",
          new Object[]{size, DEFAULT_MAX_BUFFER_SIZE});
      size = DEFAULT_MAX_BUFFER_SIZE;
    }
    return size;
  }

  /**
   * Same rule as getMaxBufferSize: -1 or a value outside 256 bytes to 1 MiB gives 64 KiB, so 128
   * gives 64 KiB rather than 256.
   */
  public int getMaxRawSendSize() {
    int size = saslCtx.getMaxRawSendSize();
    if (size == -1) {
      // Default if none specified
      log.debug("MaxRawSendSize not specified. Using the default value {}.", new Object[]{DEFAULT_MAX_RAW_SEND_SIZE});
      size = DEFAULT_MAX_RAW_SEND_SIZE;
    }
    else if (size < MIN_MAX_RAW_SEND_SIZE) {
      log.warn("MaxRawSendSize {} is too small. Using the default value {}.",
          new Object[]{size, DEFAULT_MAX_RAW_SEND_SIZE});
      size = DEFAULT_MAX_RAW_SEND_SIZE;
    }
    else if (size > MAX_MAX_RAW_SEND_SIZE) {
      log.warn("MaxRawSendSize {} is too big. Using the default value {}.",
          new Object[]{size, DEFAULT_MAX_RAW_SEND_SIZE});
      size = DEFAULT_MAX_RAW_SEND_SIZE;
    }
    return size;
  }

  /**
   * Prepare our Security Context (if not already done)
   *
   * @throws SaslException
   */
  protected void prepareSASLCtx() throws SaslException {
    if (saslCtx != null) {
      return;
    }
    // We need a user
    UserContext uc = null;
    if (props != null) {
      // A non-UserContext value here causes a ClassCastException.
      uc = (UserContext) props.get(USER);
    }
    if (uc == null) {
      // Use the current context
      uc = UserContextFactory.currentContext();
      this.ownedUser = uc;
    }
    if (uc == null) {
      throw new SaslException("Could not determine user context");
    }
    // Initiate authentication
    try {
      // A null SPN is passed through when props or the key is absent.
      this.saslCtx = uc.initiateSASLAuthentication(this.props == null ? null : (String) this.props.get(SPN));
    }
    catch (WinAuthException e) {
      throw new SaslException("Failed to initiate authentication: " + e, e);
    }
  }

  @Override
  public byte[] evaluateChallenge(byte[] challenge) throws SaslException {
    prepareSASLCtx();
    // If we don't have a challenge, return the initial token
    if (challenge == null || challenge.length == 0) {
      // An empty or null challenge is taken as the first step and answered with the initial token.
      return this.saslCtx.getInitialToken();
    }
    // Consume
    try {
      return this.saslCtx.consumeToken(ByteBuffer.wrap(challenge));
    }
    catch (WinAuthException e) {
      throw new SaslException("Authentication failed: " + e, e);
    }
  }

  @Override
  public String getMechanismName() {
    return NAME;
  }

  @Override
  public Object getNegotiatedProperty(String propName) {
    if (saslCtx == null || !saslCtx.isComplete()) {
      throw new IllegalStateException("SASL negotiation is not yet complete");
    }

    // This call is what installs wrap and unwrap on the socket, so it must happen on the same
    // thread that created the socket. The caller is told "auth" so that it never frames the data
    // itself.
    if (Sasl.QOP.equals(propName)) {
      // Install the security layer on this thread's socket if one was
      // negotiated; the caller is always told plain "auth".
      WinAuthSASLSocketFactory.applySecurityLayer(this, isSecurityLayerNegotiated());
      return "auth";
    }
    else if (Sasl.MAX_BUFFER.equals(propName)) {
      // Returning null makes the caller use its own default buffer size, while framing limits come
      // from getMaxBufferSize.
      log.trace("MAX_BUFFER requested, not returning a value, forcing the client to use the default.");
    }

    return null;

  }

  @Override
  public boolean hasInitialResponse() {
    return true;
  }

  @Override
  public boolean isComplete() {
    // Throws if called before the first evaluateChallenge.
    return this.saslCtx.isComplete();
  }

  @Override
  public byte[] unwrap(byte[] incoming, int offset, int len) throws SaslException {
    try {
      return this.saslCtx.unwrap(incoming, offset, len);
    }
    catch (WinAuthException e) {
      throw new SaslException("Unwrap failed: " + e, e);
    }
  }

  @Override
  public byte[] wrap(byte[] outgoing, int offset, int len) throws SaslException {
    try {
      return this.saslCtx.wrap(outgoing, offset, len);
    }
    catch (WinAuthException e) {
      throw new SaslException("Wrap failed: " + e, e);
    }
  }

}
