package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.commonutils.NetworkAddressUtil;
import com.vmware.vdi.commonutils.ViewAPIPasswordUtil;
import com.vmware.vdi.vlsi.client.Connection;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.vmomi.client.http.HttpConfiguration;
import com.vmware.vim.vmomi.client.http.ThumbprintVerifier;

import java.nio.charset.Charset;
import java.util.NoSuchElementException;

import lombok.SneakyThrows;
import net.calvero.pae.security.crypto.EncryptionSystem;
import net.calvero.pae.security.crypto.EncryptionSystem_LSEK;
import net.calvero.pae.security.crypto.Key;
import net.calvero.pae.security.crypto.LSEKKeyStore;

/**
 * Static helpers that create, store and fetch one view API connection per HTTP session. The
 * connection is kept under the session attribute "view-api-connection", which login, teardown and
 * getConnection all rely on.
 */
public class ConnectionUtil {
  static final ViewAPIPasswordUtil passwordUtil = ViewAPIPasswordUtil.getInstance();

  private static final Charset utf8Charset = Charset.forName("UTF-8");

  private static final String[] enabledProtocols = new String[] {"TLSv1"};

  // Key used to hold the user password in memory
  @SuppressWarnings("deprecation")
  static final Key encryptionKey = new Key();
  static final EncryptionSystem_LSEK encryptionSystem;

  static {
    // This runs once when the class loads. If it throws, the class fails to initialize and every
    // later use of ConnectionUtil fails too.
    encryptionKey.setName("encipher");

    LSEKKeyStore keystore = new LSEKKeyStore();

    keystore.populateKey(encryptionKey);

    encryptionSystem = new EncryptionSystem_LSEK();
  }

  /**
   * Connect to VIM using the viewService url.
   *
   * @param pai
   *           User principal
   * @param user
   *           User name
   * @param plainTextPassword
   *           Plain text password (will be encrypted for storing in session state)
   * @param domain
   *           Domain name
   */
  @SneakyThrows
  @SuppressWarnings("null")
  private static void connect(final String pai, final String user, String plainTextPassword,
                              final String domain) {
    String viewServiceUrl = "";

    RetryLoginCallback callback = null;

    UIProperties uiProp = UIProperties.getInstance();
    viewServiceUrl = uiProp.getProperty("viewservice.url",
        String.format("https://localhost:%s/view-vlsi/sdk", new Object[] {"443"}));

    // Normalize the view service url
    try {
      viewServiceUrl = NetworkAddressUtil.normalizeURIString(viewServiceUrl);
    } catch (final Exception e) {
      // Any normalization failure is reported as NoSuchElementException, carrying the URL as it
      // was before normalizing.
      throw new NoSuchElementException("Invalid URL '" + viewServiceUrl + "': " + e.getMessage());
    }

    final HttpConfiguration conf = HttpConfiguration.Factory.newInstance();
    // This allows at most 5 pooled connections, all 5 usable on the single route. The timeout of
    // 300000 ms is 5 minutes.
    conf.setMaxConnections(5);
    conf.setDefaultMaxConnectionsPerRoute(5);
    conf.setTimeoutMs(300000);
    conf.setThumbprintVerifier(ThumbprintVerifier.Factory.createAllowAllThumbprintVerifier());
    conf.setEnabledProtocols(ConnectionUtil.enabledProtocols);

    Connection.ConnectionConfiguration connectionConfig = new Connection.ConnectionConfiguration();

    // The principal path gives the retry callback no credentials. The user path keeps only the
    // encrypted password bytes in the callback. Here plainTextPassword must be non-null, which the
    // three-argument login guarantees.
    if (pai != null) {
      callback = new RetryLoginCallback(pai, null, null, null);
    } else {
      final byte[] passwordEncoding = ConnectionUtil.encryptionSystem.encrypt(
          ConnectionUtil.encryptionKey, plainTextPassword.getBytes(utf8Charset));
      callback = new RetryLoginCallback(null, user, passwordEncoding, domain);
    }

    connectionConfig.setRequestRetryCallback(callback);

    final Connection connection = new Connection(viewServiceUrl, conf, connectionConfig);
    if (pai != null) {
      // The password holder is closed when this block exits, whether login succeeds or throws.
      try (ViewAPIPasswordUtil.ViewAPIPassword pwd = passwordUtil.create(pai)) {
        connection.login(pai, pwd.getPassword(), pwd.getDomain());
      }
    } else {
      connection.login(user, plainTextPassword, domain);
    }

    // This runs only after a successful login. If login throws, the session attribute is left as
    // it was, including any earlier connection.
    callback.setConnection(connection);

    // Assumes each HTTP session is a single-user session ...
    final ConnectionSessionListener viewConnection = new ConnectionSessionListener(connection,
        callback);
    // This replaces any connection already stored for this session.
    Util.getSession().setAttribute("view-api-connection", viewConnection);
  }

  /**
   * Creates a view API connection associated to the user's HTTP session.
   *
   * @param pai
   *           User principal
   */
  public static void login(final String pai) {
    // A null principal is rejected here so connect never takes the user/password path with a null
    // password.
    if (pai == null) {
      throw new IllegalArgumentException("Invalid argument");
    }

    connect(pai, null, null, null);
  }

  public static void login(final String userName, final String password, final String domain) {
    // All three are required. A null password would otherwise fail inside connect when it is
    // encoded.
    if (userName == null || password == null || domain == null) {
      throw new IllegalArgumentException("Invalid arguments");
    }

    connect(null, userName, password, domain);
  }

  /**
   * Tears down the VIM connection.
   */
  public static void teardown() {
    // After this, getConnection throws IllegalStateException until login is called again.
    Util.getSession().removeAttribute("view-api-connection");
  }

  /**
   * Gets the VIM connection associated with the HTTP session.
   *
   * @return The VIM connection.
   */
  public static Connection getConnection() {
    final ConnectionSessionListener viewConnection = (ConnectionSessionListener) Util.getSession()
        .getAttribute("view-api-connection");
    // This is reached when no login has succeeded in this session, or after teardown.
    if (viewConnection == null) {
      throw new IllegalStateException("View API connection not initialized");
    }
    return viewConnection.connection;
  }

  /**
   * Returns the service identified by this VIM type.
   *
   * @param type
   *           The VIM type of the desired managed object.
   * @return The service.
   */
  public static <T extends ManagedObject> T getService(final Class<T> type) {
    final Connection connection = getConnection();
    // This throws IllegalStateException when the session has no connection.
    return connection.get(type);
  }
}
