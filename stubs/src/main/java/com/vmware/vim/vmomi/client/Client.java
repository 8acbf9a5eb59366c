/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.vmomi.client.Client (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.vmomi.client;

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
                    // Where the vmomi library sends the request over HTTP to the server, this stub
                    // hands the call to an in-process endpoint found by URI, with no network in
                    // between. Arguments and result are copied with Java serialization, so any
                    // value that is not Serializable fails with a ClientException.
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
