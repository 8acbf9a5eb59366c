import os
root='/work/wt-vlsi/stubs/src/main/java/'
HDR='/*\n * Stand-in for the VMOMI/vmodl framework class %s (the maker\'s binding runtime,\n * not served): only the members the VLSI bindings, client and admin side use.\n */\n'
def w(fq, src, hdr=HDR):
    pkg, cls = fq.rsplit('.',1)
    p=root+pkg.replace('.','/')+'/'+cls+'.java'
    os.makedirs(os.path.dirname(p),exist_ok=True)
    open(p,'w').write((hdr%fq if '%s' in hdr else hdr)+'package %s;\n\n'%pkg+src.lstrip('\n'))
C='com.vmware.vim.vmomi.client.'
w(C+'exception.ClientException','''
/** A call could not be carried to the server or its answer not read. */
public class ClientException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ClientException(String message) {
        super(message);
    }

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
''')
w(C+'exception.SslException','''
/** The TLS handshake with the server failed. */
public class SslException extends ClientException {
    private static final long serialVersionUID = 1L;

    public SslException(String message, Throwable cause) {
        super(message, cause);
    }
}
''')
w(C+'ext.InvocationContext','''
import com.vmware.vim.binding.vmodl.ManagedObjectReference;

/** What a retried call was: its target and its method. */
public interface InvocationContext {
    ManagedObjectReference getTarget();

    String getMethodName();
}
''')
w(C+'ext.RequestRetryCallback','''
/** Asked after a failed call whether to send it again; attempt counts from 0. */
public interface RequestRetryCallback {
    boolean retry(Exception e, InvocationContext context, int attempt);
}
''')
w(C+'ext.InvocationInterceptor','''
/** Sees every call before it is sent. */
public interface InvocationInterceptor {
    void beforeInvoke(InvocationContext context, Object[] args);
}
''')
w(C+'ext.ResultInterceptor','''
/** Sees every result (or fault) before it is returned to the caller. */
public interface ResultInterceptor {
    Object onResult(InvocationContext context, Object result, Exception fault);
}
''')
w(C+'http.ThumbprintVerifier','''
import java.security.cert.X509Certificate;

/** Decides whether a server certificate thumbprint is trusted. */
public interface ThumbprintVerifier {
    enum Result {
        MATCH, MISMATCH, UNKNOWN
    }

    Result verify(String thumbprint);

    void onSuccess(X509Certificate[] certs, String thumbprint, Result result, boolean ocspValidated,
            boolean ocspGood);

    final class Factory {
        private Factory() {
        }

        public static ThumbprintVerifier createAllowAllThumbprintVerifier() {
            return new ThumbprintVerifier() {
                @Override
                public Result verify(String thumbprint) {
                    return Result.MATCH;
                }

                @Override
                public void onSuccess(X509Certificate[] certs, String thumbprint, Result result,
                        boolean ocspValidated, boolean ocspGood) {
                }
            };
        }
    }
}
''')
w(C+'http.HttpConfiguration','''
/** Transport settings of a client. */
public interface HttpConfiguration {
    void setMaxConnections(int maxConnections);

    int getMaxConnections();

    void setDefaultMaxConnectionsPerRoute(int max);

    void setTimeoutMs(int timeoutMs);

    int getTimeoutMs();

    void setThumbprintVerifier(ThumbprintVerifier verifier);

    ThumbprintVerifier getThumbprintVerifier();

    void setEnabledProtocols(String[] protocols);

    final class Factory {
        private Factory() {
        }

        public static HttpConfiguration newInstance() {
            return new HttpConfiguration() {
                private int maxConnections = 20;
                private int timeoutMs = 300000;
                private ThumbprintVerifier verifier;

                @Override
                public void setMaxConnections(int maxConnections) {
                    this.maxConnections = maxConnections;
                }

                @Override
                public int getMaxConnections() {
                    return maxConnections;
                }

                @Override
                public void setDefaultMaxConnectionsPerRoute(int max) {
                }

                @Override
                public void setTimeoutMs(int timeoutMs) {
                    this.timeoutMs = timeoutMs;
                }

                @Override
                public int getTimeoutMs() {
                    return timeoutMs;
                }

                @Override
                public void setThumbprintVerifier(ThumbprintVerifier verifier) {
                    this.verifier = verifier;
                }

                @Override
                public ThumbprintVerifier getThumbprintVerifier() {
                    return verifier;
                }

                @Override
                public void setEnabledProtocols(String[] protocols) {
                }
            };
        }
    }
}
''')
w(C+'http.HttpClientConfiguration','''
import com.vmware.vim.vmomi.client.ext.InvocationInterceptor;
import com.vmware.vim.vmomi.client.ext.RequestRetryCallback;
import com.vmware.vim.vmomi.client.ext.ResultInterceptor;

import java.util.concurrent.Executor;

/** Client settings: transport, executor for asynchronous calls, interceptors, retry. */
public interface HttpClientConfiguration {
    void setHttpConfiguration(HttpConfiguration httpConfiguration);

    HttpConfiguration getHttpConfiguration();

    void setExecutor(Executor executor);

    Executor getExecutor();

    void setResultInterceptor(ResultInterceptor interceptor);

    ResultInterceptor getResultInterceptor();

    void setInvocationInterceptor(InvocationInterceptor interceptor);

    InvocationInterceptor getInvocationInterceptor();

    void setRequestRetryCallback(RequestRetryCallback callback);

    RequestRetryCallback getRequestRetryCallback();

    final class Factory {
        private Factory() {
        }

        public static HttpClientConfiguration newInstance() {
            return new HttpClientConfiguration() {
                private HttpConfiguration http;
                private Executor executor;
                private ResultInterceptor resultInterceptor;
                private InvocationInterceptor invocationInterceptor;
                private RequestRetryCallback retry;

                public void setHttpConfiguration(HttpConfiguration h) { this.http = h; }
                public HttpConfiguration getHttpConfiguration() { return http; }
                public void setExecutor(Executor e) { this.executor = e; }
                public Executor getExecutor() { return executor; }
                public void setResultInterceptor(ResultInterceptor i) { this.resultInterceptor = i; }
                public ResultInterceptor getResultInterceptor() { return resultInterceptor; }
                public void setInvocationInterceptor(InvocationInterceptor i) { this.invocationInterceptor = i; }
                public InvocationInterceptor getInvocationInterceptor() { return invocationInterceptor; }
                public void setRequestRetryCallback(RequestRetryCallback c) { this.retry = c; }
                public RequestRetryCallback getRequestRetryCallback() { return retry; }
            };
        }
    }
}
''')
w(C+'Client','''
import com.vmware.vdi.vlsi.standin.VmomiEndpoint;
import com.vmware.vdi.vlsi.standin.VmomiEndpoints;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.vmomi.client.exception.ClientException;
import com.vmware.vim.vmomi.client.ext.InvocationContext;
import com.vmware.vim.vmomi.client.ext.RequestRetryCallback;
import com.vmware.vim.vmomi.client.http.HttpClientConfiguration;
import com.vmware.vim.vmomi.core.Future;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * A vmomi client bound to one service URI. createStub gives a proxy of a managed interface: an
 * asynchronous call (last argument a Future) is carried to the endpoint registered for the URI
 * (see VmomiEndpoints) and its result or fault set on the Future; a synchronous call is carried
 * as its asynchronous twin, and a managed-object reference it returns becomes a stub. Arguments
 * and results are copied by serialization, as a wire would. Each client is one session.
 */
public class Client {
    private final URI uri;
    private final HttpClientConfiguration config;
    private final String sessionKey = UUID.randomUUID().toString();
    private volatile boolean shutdown;

    protected Client(URI uri, HttpClientConfiguration config) {
        this.uri = uri;
        this.config = config;
    }

    public static final class Factory {
        private Factory() {
        }

        public static Client createClient(URI uri, Class<?> version, HttpClientConfiguration config) {
            if (version == null || !version.isAnnotation()) {
                throw new IllegalArgumentException("Not a version class: " + version);
            }
            return new Client(uri, config);
        }
    }

    public URI getUri() {
        return uri;
    }

    @SuppressWarnings("unchecked")
    public <T extends ManagedObject> T createStub(Class<T> type, ManagedObjectReference ref) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
                new StubHandler(ref));
    }

    public void shutdown() {
        if (!shutdown) {
            shutdown = true;
            VmomiEndpoint endpoint = VmomiEndpoints.find(uri);
            if (endpoint != null) {
                endpoint.closeSession(sessionKey);
            }
        }
    }

    private static Method asyncTwin(Method sync) {
        Class<?>[] p = sync.getParameterTypes();
        Class<?>[] q = Arrays.copyOf(p, p.length + 1);
        q[p.length] = Future.class;
        try {
            return sync.getDeclaringClass().getMethod(sync.getName(), q);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static boolean isAsync(Method m) {
        Class<?>[] p = m.getParameterTypes();
        return p.length > 0 && Future.class.isAssignableFrom(p[p.length - 1]);
    }

    static Object copy(Object o) {
        if (o == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(o);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new ClientException("Cannot marshal " + o.getClass().getName(), e);
        }
    }

    private final class StubHandler implements InvocationHandler {
        private final ManagedObjectReference ref;

        StubHandler(ManagedObjectReference ref) {
            this.ref = ref;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return "Stub(" + ref + ")";
                }
            }
            Object[] a = args == null ? new Object[0] : args;
            if (isAsync(method)) {
                @SuppressWarnings("unchecked")
                Future<Object> f = (Future<Object>) a[a.length - 1];
                Object[] callArgs = Arrays.copyOf(a, a.length - 1);
                Executor executor = config == null ? null : config.getExecutor();
                Runnable call = () -> {
                    try {
                        f.set(send(method, callArgs));
                    } catch (Exception e) {
                        f.setException(e);
                    }
                };
                if (executor != null) {
                    executor.execute(call);
                } else {
                    call.run();
                }
                return null;
            }
            Method twin = asyncTwin(method);
            if (twin == null) {
                if (method.isDefault()) {
                    return InvocationHandler.invokeDefault(proxy, method, args);
                }
                throw new ClientException("No remote form of " + method);
            }
            Object result = send(twin, a);
            if (result instanceof ManagedObjectReference
                    && ManagedObject.class.isAssignableFrom(method.getReturnType())) {
                @SuppressWarnings("unchecked")
                Class<? extends ManagedObject> t = (Class<? extends ManagedObject>) method.getReturnType();
                return createStub(t, (ManagedObjectReference) result);
            }
            return result;
        }

        private Object send(Method asyncMethod, Object[] args) throws Exception {
            if (shutdown) {
                throw new ClientException("Client is shut down");
            }
            InvocationContext ctx = new InvocationContext() {
                @Override
                public ManagedObjectReference getTarget() {
                    return ref;
                }

                @Override
                public String getMethodName() {
                    return asyncMethod.getName();
                }
            };
            RequestRetryCallback retry = config == null ? null : config.getRequestRetryCallback();
            for (int attempt = 0;; attempt++) {
                try {
                    if (config != null && config.getInvocationInterceptor() != null) {
                        config.getInvocationInterceptor().beforeInvoke(ctx, args);
                    }
                    VmomiEndpoint endpoint = VmomiEndpoints.find(uri);
                    if (endpoint == null) {
                        throw new ClientException("Connection refused: " + uri);
                    }
                    Object result = copy(endpoint.invoke(sessionKey, ref, asyncMethod,
                            (Object[]) copy(args)));
                    if (config != null && config.getResultInterceptor() != null) {
                        result = config.getResultInterceptor().onResult(ctx, result, null);
                    }
                    return result;
                } catch (Exception e) {
                    if (retry != null && retry.retry(e, ctx, attempt)) {
                        continue;
                    }
                    if (config != null && config.getResultInterceptor() != null) {
                        config.getResultInterceptor().onResult(ctx, null, e);
                    }
                    throw e;
                }
            }
        }
    }
}
''')
H2='/*\n * Part of the stand-in for the VLSI service and its vmomi transport (the maker\'s framework and the\n * service are not in this commit): %s.\n */\n'
w('com.vmware.vdi.vlsi.standin.VmomiEndpoint','''
import com.vmware.vim.binding.vmodl.ManagedObjectReference;

import java.lang.reflect.Method;

/** A service that answers vmomi calls carried in process by the client stand-in. */
public interface VmomiEndpoint {
    /**
     * Runs asyncMethod (a managed interface's asynchronous form) on the object ref names, for
     * the given session, with args (without the Future); returns the result or throws the fault.
     */
    Object invoke(String sessionKey, ManagedObjectReference ref, Method asyncMethod, Object[] args)
            throws Exception;

    /** Forgets a session when its client shuts down. */
    void closeSession(String sessionKey);
}
''', H2%'the endpoint contract between the client stand-in and the service stand-in')
w('com.vmware.vdi.vlsi.standin.VmomiEndpoints','''
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of in-process vmomi endpoints by service URI (scheme, host, port, path; the default
 * port of the scheme is filled in). A URI with no exact match falls back to an endpoint with the
 * same path, so a client given "https://localhost:443/view-vlsi/sdk" reaches a service
 * registered under "https://127.0.0.1/view-vlsi/sdk".
 */
public final class VmomiEndpoints {
    private static final Map<String, VmomiEndpoint> ENDPOINTS = new ConcurrentHashMap<>();

    private VmomiEndpoints() {
    }

    private static String key(URI uri) {
        int port = uri.getPort();
        if (port < 0) {
            port = "http".equalsIgnoreCase(uri.getScheme()) ? 80 : 443;
        }
        return String.valueOf(uri.getScheme()).toLowerCase() + "://"
                + String.valueOf(uri.getHost()).toLowerCase() + ":" + port + uri.getPath();
    }

    public static void register(URI uri, VmomiEndpoint endpoint) {
        ENDPOINTS.put(key(uri), endpoint);
    }

    public static void unregister(URI uri, VmomiEndpoint endpoint) {
        ENDPOINTS.remove(key(uri), endpoint);
    }

    public static VmomiEndpoint find(URI uri) {
        VmomiEndpoint e = ENDPOINTS.get(key(uri));
        if (e != null) {
            return e;
        }
        String path = uri.getPath();
        for (Map.Entry<String, VmomiEndpoint> entry : ENDPOINTS.entrySet()) {
            if (entry.getKey().endsWith(path) && !path.isEmpty()) {
                return entry.getValue();
            }
        }
        return null;
    }
}
''', H2%'the registry that joins clients to services by URI')
