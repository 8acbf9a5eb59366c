/*
 * Provides the admin UI with one connection to the View API service and its remote sub-services.
 * When the class loads, the static block sets up the VMODL type context and resolves the endpoint
 * URI from UI properties. initialize builds an HTTP client with its own thread pool, creates the
 * root Service stub and fetches the AuthenticationManager. The login overloads then authenticate
 * through that manager, and each getter fetches one sub-stub from the Service on first use and
 * caches it. teardown logs out and shuts down the client and executor, and it also runs when the
 * instance is unbound from an HTTP session. Login and the getters throw IllegalStateException if
 * called before initialize or after teardown, unless the getter's stub is already cached.
 */
package com.vmware.vdi.admin.ui.vlsi;

import com.vmware.vdi.admin.ui.common.UIProperties;
import com.vmware.vdi.commonutils.ViewAPIPasswordUtil;
import com.vmware.vdi.commonutils.ViewAPIPasswordUtil.ViewAPIPassword;
import com.vmware.vdi.vlsi.binding.vdi.AuthenticationManager;
import com.vmware.vdi.vlsi.binding.vdi.Service;
import com.vmware.vdi.vlsi.binding.vdi.federation.Pod;
import com.vmware.vdi.vlsi.binding.vdi.federation.PodFederation;
import com.vmware.vdi.vlsi.binding.vdi.federation.Site;
import com.vmware.vdi.vlsi.binding.vdi.health.FarmHealth;
import com.vmware.vdi.vlsi.binding.vdi.health.PodHealth;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.GlobalSettings;
import com.vmware.vdi.vlsi.binding.vdi.query.QueryService;
import com.vmware.vdi.vlsi.binding.vdi.resources.Application;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer;
import com.vmware.vdi.vlsi.binding.vdi.task.Task;
import com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup;
import com.vmware.vdi.vlsi.binding.vdi.users.EntitledUserOrGroup;
import com.vmware.vdi.vlsi.binding.vdi.users.GlobalSessionQueryService;
import com.vmware.vdi.vlsi.binding.vdi.users.Session;
import com.vmware.vdi.vlsi.binding.vdi.users.UserEntitlement;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.Datastore;
import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.DatastorePath;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.impl.vmodl.BinaryImpl;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.vmomi.client.Client;
import com.vmware.vim.vmomi.client.exception.ClientException;
import com.vmware.vim.vmomi.client.exception.SslException;
import com.vmware.vim.vmomi.client.http.HttpClientConfiguration;
import com.vmware.vim.vmomi.client.http.HttpConfiguration;
import com.vmware.vim.vmomi.core.exception.CertificateValidationException;
import com.vmware.vim.vmomi.core.exception.InternalException;
import com.vmware.vim.vmomi.core.types.VmodlContext;
import com.vmware.vim.vmomi.core.types.VmodlVersion;
import com.vmware.vim.vmomi.core.types.VmodlVersionMap;

import java.lang.reflect.UndeclaredThrowableException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import lombok.SneakyThrows;

import org.apache.log4j.Logger;

/**
 * Facade for View API
 */
public class ViewServiceImpl
        implements ViewService, HttpSessionBindingListener { 

    /**
     * Resolved once during class loading by createServiceUri; an invalid configured URL makes the
     * static initializer throw, so the class cannot be used at all.
     */
    private static final URI SERVICE_URI;
    /**
     * Charset used by toSecureString(String) to turn a password into bytes.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final Logger LOG = Logger.getLogger(ViewServiceImpl.class);
    /**
     * Protocol list handed to the HTTP configuration in initializeVmomi.
     */
    private static final String[] TLS_PROTOCOLS = { "TLSv1" };
    
    /**
     * Created by initializeVmomi; shut down and set to null by teardown.
     */
    private Client client;
    /**
     * Null before initialize and after teardown; both login overloads check it and throw
     * IllegalStateException while it is null.
     */
    private AuthenticationManager authManager;
    /**
     * Cached thread pool given to the client configuration; teardown calls shutdown on it.
     */
    private ExecutorService executor;
    /**
     * Root stub from which every sub-stub is fetched; getters check it for null before a first
     * fetch, and teardown sets it to null.
     */
    private Service service;
    /**
     * This field and those below cache sub-stubs fetched on the first getter call; once set, a
     * getter returns the cached stub without checking service again.
     */
    private QueryService queryService;
    private Farm farm;
    private RDSServer rdsServer;
    private Application application;
    private Session session;
    private Task task;
    private AccessGroup accessGroup;
    private Desktop desktop;
    private UserEntitlement userEntitlement;
    private EntitledUserOrGroup entitledUserOrGroup;
    private GlobalSessionQueryService globalSessionQueryService;
    private PodHealth podHealth;
    private Pod pod;
    private Site site;
    private PodFederation podFederation;
    private FarmHealth farmHealth;
    private ConnectionServer connectionServer;
    private GlobalSettings globalSettings;
    private Datastore datastore;
    private DatastorePath datastorePath;

    static {
        // The catch only logs a RuntimeException before rethrowing it, so a failure here still
        // aborts class initialization.
        try {
            // The VMODL context is initialized from the binding package of the Service interface
            String vmodlPackage = Service.class.getPackage().getName();
            LOG.info("View Vmodl Context=" + vmodlPackage);
            // Runs once per class load, before any instance can build a client in initializeVmomi.
            VmodlContext.initContext(new String[] { vmodlPackage });
            // Assigned inside the try because a static final field must be definitely assigned; if
            // createServiceUri throws, the rethrow leaves no path where the field is unset.
            SERVICE_URI = createServiceUri();
        } catch (RuntimeException e) {
            LOG.error(e);
            throw e;
        }
    }
    
    @Override
    public void initialize() {
        // Must be called before login or any getter; those throw IllegalStateException while
        // authManager or service is still null.
        initializeVmomi();
    }

    /**
     * Synchronized with teardown and the synchronized getters, so their field writes on the same
     * instance do not interleave.
     */
    private synchronized void initializeVmomi() {
        if (LOG.isTraceEnabled()) {
            LOG.trace("enter into initializeVmomi");
        }
        try {
            URI serviceUri = SERVICE_URI;

            VmodlVersionMap vmodlVersionMap = VmodlVersionMap.Factory.getVmodlVersionMap();
            // The client is bound to the version1 VMODL version looked up from the global version
            // map.
            VmodlVersion version = vmodlVersionMap.getVersion(version1.class);
            executor = Executors.newCachedThreadPool();

            HttpConfiguration httpConfig = HttpConfiguration.Factory.newInstance();
            // Allows at most 5 pooled connections in total and 5 per route; with the single
            // service endpoint, both limits allow the same number.
            httpConfig.setMaxConnections(5);
            httpConfig.setDefaultMaxConnectionsPerRoute(5);
            // Timeout is 5 minutes
            httpConfig.setTimeoutMs(300000);
            httpConfig.setThumbprintVerifier(new AlwaysTrueSslThumbprintVerifier());
            httpConfig.setEnabledProtocols(TLS_PROTOCOLS);

            HttpClientConfiguration config = HttpClientConfiguration.Factory.newInstance();
            config.setExecutor(executor);
            config.setHttpConfiguration(httpConfig);

            // The client targets the URI resolved at class load and uses the config built above,
            // including the executor that teardown later shuts down.
            client = Client.Factory.createClient(serviceUri, version.getVersionClass(), config);

            // The root managed object is addressed with both type and value set to "Service"; the
            // stub created below sends its calls against this reference.
            ManagedObjectReference serviceRef = new ManagedObjectReference();
            serviceRef.setType("Service");
            serviceRef.setValue("Service");

            service = client.createStub(Service.class, serviceRef);

            // Any failure reaching the endpoint in these steps ends up in the catch below, and
            // authManager stays null.
            authManager = service.getAuthenticationManager();

        } catch (Exception error) {

            // Certificate failures can arrive in three wrappings; each branch unwraps them so the
            // thrown RuntimeException has the CertificateValidationException as its direct cause.
            // For example, an SslException caused by a CertificateValidationException becomes a
            // RuntimeException caused by that CertificateValidationException.
            if (error instanceof UndeclaredThrowableException) {
                UndeclaredThrowableException e = (UndeclaredThrowableException) error;
                // An UndeclaredThrowableException wrapping anything else falls through to the
                // generic wrap at the end of the catch.
                if (e.getUndeclaredThrowable() instanceof CertificateValidationException) {
                    LOG.debug(e);
                    throw new RuntimeException(e.getUndeclaredThrowable());
                }
            } else if (error instanceof SslException || error instanceof InternalException) {
                // An SslException or InternalException without a certificate cause also falls
                // through to the generic wrap.
                if (error.getCause() instanceof CertificateValidationException) {
                    LOG.debug(error);
                    throw new RuntimeException(error.getCause());
                }
            } else if (error instanceof ExecutionException && error.getCause() instanceof ClientException) {
                //The actual cause is ClientException wrapped inside the ExecutionException
                LOG.debug(error);
                throw new RuntimeException(error.getCause());
            }
            // wrap all other exception with the general exception and re-throw.
            throw new RuntimeException(error.getMessage(), error);
        }
        if (LOG.isTraceEnabled()) {
            LOG.trace("exit from initializeVmomi");
        }

    }

    @Override
    public void login(String userName, String password, String domain) {
        // Guards against calling before initialize or after teardown.
        if (authManager == null) {
            throw new IllegalStateException("ViewService is not initialized or already torn down.");
        }
        // The password is encoded as UTF-8 bytes inside a SecureString; a null password is sent as
        // a null SecureString.
        authManager.login(userName, toSecureString(password), domain);
        if (LOG.isDebugEnabled()) {
            LOG.debug(String.format("User %s logins to View API service", userName));
        }
    }
    
    /**
     * Lombok's SneakyThrows lets checked exceptions from creating or closing the ViewAPIPassword
     * propagate without a throws clause.
     */
    @SneakyThrows
    @Override
    public void login(String userName) {
        if (authManager == null) {
            throw new IllegalStateException("ViewService is not initialized or already torn down.");
        }
        // Password and domain are produced by ViewAPIPasswordUtil for this user;
        // try-with-resources closes the ViewAPIPassword after login, even if login throws.
        try (ViewAPIPassword vdiAPIPassword = 
                ViewAPIPasswordUtil.getInstance().create(userName)) {
            authManager.login(userName, toSecureString(vdiAPIPassword.getPassword()),
                              vdiAPIPassword.getDomain());        
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug(String.format("User %s logins to View API service", userName));
        }
    }

    @Override
    public synchronized void teardown() {
        if (authManager != null) {
            try {
                // Logout goes through the client, so it must run before client.shutdown below.
                authManager.logout();
            } catch (Exception e) {
                LOG.error("AuthManager logout failed due to the error: " + e.getMessage(), e);
            }
            // Once this is null, later login calls throw IllegalStateException and a repeated
            // teardown skips logout.
            authManager = null;
        }
        if (client != null) {
            try {
                client.shutdown();
            } catch (Exception e) {
                LOG.error("Client shutdown failed due to the error: " + e.getMessage(), e);
            }
            client = null;
        }
        // With service null, any getter whose stub is not yet cached throws IllegalStateException,
        // and ping always does.
        service = null;
        if (executor != null) {
            try {
                // ExecutorService.shutdown stops accepting new tasks but lets tasks already
                // submitted finish.
                executor.shutdown();
            } catch (Exception e) {
                LOG.error("Client shutdown failed due to the error: " + e.getMessage(), e);
            }
        }
    }

    @Override
    public synchronized QueryService getQueryService() {
        // Lazy fetch: the first call asks the remote Service for the stub, and later calls return
        // the cached one; synchronized so two threads cannot both fetch it.
        if (queryService == null) {
            if (service == null) {
                throw new IllegalStateException("ViewService is not initialized or already torn down.");
            }
            queryService = service.getQueryService();
        }
        return queryService;
    }

    @Override
    public synchronized Session getSessionService() {
        if (session == null) {
            if (service == null) {
                throw new IllegalStateException("ViewService is not initialized or already torn down.");
            }
            // Reached through the users branch of the Service.
            session = service.getUsers().getSession();
        }
        return session;
    }
    
    @Override
    public synchronized Site getSite() {
        if (site == null) {
            if (service == null) {
                throw new IllegalStateException("ViewService is not initialized or already torn down.");
            }
            // The three federation getters each walk service.getFederation() to a different child
            // stub.
            site = service.getFederation().getSite();
        }
        return site;
    }
    
    @Override
    public synchronized Pod getPod() {
        if (pod == null) {
            if (service == null) {
                throw new IllegalStateException("ViewService is not initialized or already torn down.");
            }
            pod = service.getFederation().getPod();
        }
        return pod;
    }

    @Override
    public synchronized PodFederation getPodFederation() {
        if (podFederation == null) {
            if (service == null) {
                throw new IllegalStateException("ViewService is not initialized or already torn down.");
            }
            podFederation = service.getFederation().getPodFederation();
        }
        return podFederation;
    }

    @Override
    public synchronized void ping() {
        // ping keeps no cache; every call makes a getUtils call on the root stub, so a lost
        // connection or session shows up as an exception from the client.
        if (service == null) {
            throw new IllegalStateException("ViewService is not initialized or already torn down.");
        }
        service.getUtils();
    }
    
    @Override
    public synchronized Farm getFarm() {
        if (farm == null) {
            if (service == null) {
                throw new IllegalStateException("ViewService is not initialized or already torn down.");
            }
            // Farm, RDS server, application and desktop stubs all come from the resources branch.
            farm = service.getResources().getFarm();
        }
        return farm;
    }

    @Override
    public RDSServer getRDSServer() {
        if (rdsServer == null) {
            if (service == null) {
                throw new IllegalStateException("ViewService is not initialized or already torn down.");
            }
            // Same lazy fetch as getFarm, through the resources branch.
            rdsServer = service.getResources().getRdsServer();
        }
        return rdsServer;
    }

    @Override
    public Application getApplication() {
        if (application == null) {
            if (service == null) {
                throw new IllegalStateException("ViewService is not initialized or already torn down.");
            }
            application = service.getResources().getApplication();
        }
        return application;
    }


    @Override
    public AccessGroup getAccessGroup() {
        if (accessGroup == null) {
            if (service == null) {
                throw new IllegalStateException("ViewService is not initialized or already torn down.");
            }
            // Access groups, user entitlements, entitled users or groups and the global session
            // query service all come from the users branch.
            accessGroup = service.getUsers().getAccessGroup();
        }
        return accessGroup;
    }

    @Override
    public UserEntitlement getUserEntitlement() {
        if (userEntitlement == null) {
            if (service == null) {
                throw new IllegalStateException("ViewService is not initialized or already torn down.");
            }
            userEntitlement = service.getUsers().getUserEntitlement();
        }
        return userEntitlement;
    }

    @Override
    public EntitledUserOrGroup getEntitledUserOrGroup() {
        if (entitledUserOrGroup == null) {
            if (service == null) {
                throw new IllegalStateException("ViewService is not initialized or already torn down.");
            }
            entitledUserOrGroup = service.getUsers().getEntitledUserOrGroup();
        }
        return entitledUserOrGroup;
    }

    @Override
    public synchronized Task getTask() {
        if (task == null) {
            if (service == null) {
                throw new IllegalStateException("ViewService is not initialized or already torn down.");
            }
            // Fetched directly from the root Service rather than from a branch.
            task = service.getTask();
        }
        return task;
    }

    @Override
    public Desktop getDesktop() {
        if (desktop == null) {
            if (service == null) {
                throw new IllegalStateException("ViewService is not initialized or already torn down.");
            }
            desktop = service.getResources().getDesktop();
        }
        return desktop;
    }
    
    @Override
    public FarmHealth getFarmHealth() {
        if (farmHealth == null) {
            if (service == null) {
                throw new IllegalStateException("ViewService is not initialized or already torn down.");
            }
            // Farm and pod health stubs come from the health branch.
            farmHealth = service.getHealth().getFarmHealth();
        }
        return farmHealth;
    }
    
    @Override
    public synchronized GlobalSessionQueryService getGlobalSessionQueryService() {
        if (globalSessionQueryService == null) {
            if (service == null) {
                throw new IllegalStateException("ViewService is not initialized or already torn down.");
            }
            globalSessionQueryService = service.getUsers().getGlobalSessionQueryService();
        }
        return globalSessionQueryService;
    }
    
    @Override
    public PodHealth getPodHealth() {

        if (podHealth == null) {
            if (service == null) {
                throw new IllegalStateException("ViewService is not initialized or already torn down.");
            }
            // Cached after the first successful fetch, like the other sub-stubs.
            podHealth = service.getHealth().getPodHealth();
        }

        return podHealth;

    }
    
    @Override
    public ConnectionServer getConnectionServer() {

        if (connectionServer == null) {
            if (service == null) {
                throw new IllegalStateException("ViewService is not initialized or already torn down.");
            }
            // Connection server and global settings stubs come from the infrastructure branch.
            connectionServer = service.getInfrastructure().getConnectionServer();
        }

        return connectionServer;

    }
    
    @Override
    public GlobalSettings getGlobalSettings() {

        if (globalSettings == null) {
            if (service == null) {
                throw new IllegalStateException("ViewService is not initialized or already torn down.");
            }
            globalSettings = service.getInfrastructure().getGlobalSettings();
        }

        return globalSettings;

    }
    
    @Override
    public Datastore getDatastore() {
        if (datastore == null) {
            if (service == null) {
                throw new IllegalStateException("ViewService is not initialized or already torn down.");
            }
            // Two hops, utils and then virtual center, are walked once; the datastore stub is
            // cached after that.
            datastore = service.getUtils().getVirtualCenter().getDatastore();
        }
        return datastore;    
    }
    
    @Override
    public DatastorePath getDatastorePath() {
        if (datastorePath == null) {
            if (service == null) {
                throw new IllegalStateException("ViewService is not initialized or already torn down.");
            }
            // Reached through the same utils and virtual center path as getDatastore, but cached
            // in its own field.
            datastorePath = service.getUtils().getVirtualCenter().getDatastorePath();
        }
        return datastorePath;    
    }

    /**
     * HttpSessionBindingListener interface. A callback when an instance is placed into a session.
     */
    @Override
    public void valueBound(HttpSessionBindingEvent event) {
    }

    /**
     * HttpSessionBindingListener interface. A callback when an instance is removed from a session.
     */
    @Override
    public void valueUnbound(HttpSessionBindingEvent event) {
        // The servlet container calls this when the instance is removed from the session or the
        // session is invalidated, so session expiry logs out of the View API and frees the
        // client's connections and threads.
        LOG.trace("ViewService instance is unbound from session");
        teardown();
        LOG.trace("ViewService instance is teardonw");
    }

    private static URI createServiceUri() {
        // Declared outside the try so the error message can include the rejected string.
        String url = null;
        try {
            url = UIProperties.getInstance().getProperty("viewservice.url",
                                                         String.format("https://localhost:%s/view-vlsi/sdk",
                                                                       "443"));
            return new URI(url);
        } catch (URISyntaxException e) {
            // Wrapped as unchecked so it can escape the static initializer, which rethrows it
            // after logging.
            throw new RuntimeException("URL '" + url + "'is not valid: " + e.getMessage(), e);
        }
    }

    /**
     * Returns a secured string containing the specified password.
     * 
     * @param password password bytes to secure
     * @return secured string
     */
    public static SecureString toSecureString(byte[] password) {
        // A null input gives null, so the login overloads pass a null SecureString through to
        // authManager.login.
        if (password == null) {
            return null;
        }
        // The bytes are wrapped as a VMODL binary value, which is the form SecureString takes.
        BinaryImpl securePassword = new BinaryImpl(password);
        return new SecureString(securePassword);
    }
    
    public static SecureString toSecureString(String password) {
        if (password == null) {
            return null;
        }
        // For example, "abc" becomes the 3 bytes 0x61 0x62 0x63, while a non-ASCII character such
        // as "é" takes 2 bytes in UTF-8.
        return toSecureString(password.getBytes(UTF_8));
    }
}
