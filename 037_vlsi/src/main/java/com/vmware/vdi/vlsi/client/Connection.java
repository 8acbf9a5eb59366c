package com.vmware.vdi.vlsi.client;

import com.vmware.vdi.vlsi.binding.vdi.AuthenticationManager;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.binding.vdi.version.version19;
import com.vmware.vim.binding.impl.vmodl.BinaryImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.client.Client;
import com.vmware.vim.vmomi.client.ext.InvocationInterceptor;
import com.vmware.vim.vmomi.client.ext.RequestRetryCallback;
import com.vmware.vim.vmomi.client.ext.ResultInterceptor;
import com.vmware.vim.vmomi.client.http.HttpClientConfiguration;
import com.vmware.vim.vmomi.client.http.HttpConfiguration;
import com.vmware.vim.vmomi.core.types.VmodlContext;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;

/**
 * A {@link Connection} represents an open connection to the VLSI service.
 * To open a connection, first construct a {@link Connection} to the desired host/service, then
 * call {@link #login(String, String, String)} or one of its relatives to authenticate as a user with the
 * service. A {@link Connection} must be closed to allow its resources to be cleaned up.
 */
public class Connection implements AutoCloseable {

    static {
        // Registers the VDI binding package with the VMODL context.
        VmodlContext.initContext(new String [] { "com.vmware.vdi.vlsi.binding.vdi" });
    }

    /** All credential values are encoded as UTF-8 */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Built once in the constructor. close() shuts it down, after which the connection is not
     * reused.
     */
    private final Client client;
    private final AuthenticationManager authManager;
    private boolean authenticated = false;

    /**
     * This optional wrapper for {@link HttpConfiguration} contains configuration that is
     * unique to the VLSI connection.
     */
    public static class ConnectionConfiguration {
        /**
         * These stay null unless set. They are read only in the Connection constructor, so setting
         * them afterwards does not affect a connection already built.
         */
        private ResultInterceptor resultInterceptor;
        private InvocationInterceptor invocationInterceptor;
        private RequestRetryCallback requestRetryCallback;

        /**
         * Sets the callback that should be called whenever a request is retried.
         *
         * @param requestRetryCallback Retry callback to set
         */
        public void setRequestRetryCallback(RequestRetryCallback requestRetryCallback) {
            this.requestRetryCallback = requestRetryCallback;
        }

        /**
         * Sets the interceptor that is installed on the client for each request made to the server.
         *
         * @param invocationInterceptor Invocation interceptor to set
         */
        public void setInvocationInterceptor(InvocationInterceptor invocationInterceptor) {
            this.invocationInterceptor = invocationInterceptor;
        }

        /**
         * Sets the ResultInterceptor to set on the client.
         *
         * @param resultInterceptor Result interceptor to set
         */
        public void setResultInterceptor(ResultInterceptor resultInterceptor) {
            this.resultInterceptor = resultInterceptor;
        }
    }

    /**
     * Constructs a connection without specific configuration connecting to the VLSI service at
     * the given URL. A connection will not be opened.
     * This call is equivalent to constructing with a new default {@link HttpConfiguration}.
     *
     * @param serviceUrl URL for the VSLI service.
     */
    public Connection(String serviceUrl) {
        // Delegates with a fresh default HttpConfiguration and no ConnectionConfiguration.
        this(serviceUrl, HttpConfiguration.Factory.newInstance());
    }

    /**
     * Constructs a connection with specific ConnectionConfiguration parameters.
     *
     * @param serviceUrl URL for the VSLI service.
     * @param connConfig VLSI connection configuration
     */
    public Connection(String serviceUrl, ConnectionConfiguration connConfig) {
        this(serviceUrl, HttpConfiguration.Factory.newInstance(), connConfig);
    }

    /**
     * Constructs a connection with specific HttpClientConfiguration parameters.
     *
     * @param serviceUrl URL for the VSLI service.
     * @param httpConfig HttpConfiguration connection configuration
     */
    public Connection(String serviceUrl, HttpConfiguration httpConfig) {
        this(serviceUrl, httpConfig, null);
    }

    /**
     * Constructs a connection with HttpClientConfiguration and HTTP connection parameters.
     *
     * @param serviceUrl URL for the VSLI service.
     * @param httpConfig HttpConfiguration connection configuration
     * @param connConfig VLSI connection configuration, may be null
     * @see ConnectionConfiguration
     */
    public Connection(String serviceUrl, HttpConfiguration httpConfig, ConnectionConfiguration connConfig) {
        URI serviceUri = null;
        try {
            // A null serviceUrl makes the URI constructor throw NullPointerException, which is not
            // caught here.
            serviceUri = new URI(serviceUrl);
        } catch (URISyntaxException ex) {
            // Turns the checked syntax error into an unchecked one, since the constructors declare
            // no checked exceptions.
            throw new RuntimeException("Failed to create URI for connection server: " + ex);
        }

        HttpClientConfiguration httpClientConfig = HttpClientConfiguration.Factory.newInstance();
        httpClientConfig.setHttpConfiguration(httpConfig);

        // With a null connConfig, no result interceptor, invocation interceptor or retry callback
        // is set on the client.
        if (connConfig != null) {
            httpClientConfig.setResultInterceptor(connConfig.resultInterceptor);
            httpClientConfig.setInvocationInterceptor(connConfig.invocationInterceptor);
            httpClientConfig.setRequestRetryCallback(connConfig.requestRetryCallback);
        }

        // Every request on this connection uses the version19 binding version.
        this.client = Client.Factory.createClient(serviceUri, version19.class, httpClientConfig);
        // The authentication stub is created once here and reused by every login and logout.
        this.authManager = get(AuthenticationManager.class);
    }

    /**
     * Authenticates with username and domain via {@link String}.
     * {@link String} objects persist longer in memory than any other storage mechanisms. Care
     * should be taken to either overwrite {@link String} objects after use if possible, or to 
     * prefer {@link #login(String, SecureString, String)} for secure authentication.
     * 
     * @param username Username to log in as
     * @param password Password
     * @param domain Domain to log in to
     * @see #login(String, byte[], String)
     * @see #login(String, SecureString, String)
     */
    public void login(String username, String password, String domain) {
        // Encodes the password as UTF-8 bytes. The caller's String itself stays in memory until it
        // is collected.
        this.login(username, password.getBytes(UTF8), domain);
    }

    /**
     * Authenticates with username and domain via byte array.
     * 
     * @param username Username to log in as
     * @param password Password
     * @param domain Domain to log in to
     * @see #login(String, String, String)
     * @see #login(String, SecureString, String)
     */
    public void login(String username, byte[] password, String domain) {
        this.login(username, new SecureString(new BinaryImpl(password)), domain);
    }

    /**
     * Authenticates with username and domain via {@link SecureString}.
     * 
     * @param username Username to log in as
     * @param password Password
     * @param domain Domain to log in to
     * @see #login(String, String, String)
     * @see #login(String, byte[], String)
     */
    public void login(String username, SecureString password, String domain) {
        // If the server login throws, the flag keeps its previous value.
        this.authManager.login(username, password, domain);
        // Set only after the server accepted the login, so logout() and close() know a session
        // exists.
        this.authenticated = true;
    }

    /**
     * Destroys the authenticated session without fully tearing down the connection.
     * The connection can be reestablished by calling {@link #login(String, String, String)} or relatives
     * again.
     */
    public void logout() {
        // Without a successful login this is a no-op, so calling logout twice or closing after a
        // failed login sends nothing to the server.
        if (authenticated) {
            this.authManager.logout();
            this.authenticated = false;
        }
    }

    /**
     * Closes the connection. Must be called. Logs out first if previously logged in.
     */
    @Override
    public void close() {
        // Logs out before shutdown because logout needs the client. If logout throws, shutdown is
        // not reached.
        this.logout();
        this.client.shutdown();
    }

    /**
     * Creates a VLSI stub for the given type.
     *
     * Sample usage:
     *      <code>
     *          HealthMonitor monitor = conn.get(HealthMonitor.class);
     *          monitor.getHealth();
     *      </code>
     *
     * @param <C> Inferred type of returned stub
     * @param type Class of the stub
     * @return Stub of the given type
     */
    @SuppressWarnings("unchecked")
    public <C extends ManagedObject> C get(Class<C> type) {
        // Throws NullPointerException if the type has no @wsdlName annotation.
        String svrName = type.getAnnotation(wsdlName.class).value();
        ManagedObjectReference svc = new ManagedObjectReference();
        svc.setType(svrName);
        // Type and value are both the WSDL name, so every stub of one type refers to the same
        // server-side object name.
        svc.setValue(svrName);
        // The unchecked cast relies on createStub returning an instance of the requested type.
        return this.client.createStub(type, svc);
    }
}
