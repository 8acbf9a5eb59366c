/*
 * Stand-in for the VLSI management service at /view-vlsi/sdk (the service and the maker's
 * vmomi server framework are not in this commit). It answers, from an in-memory store, the calls
 * the admin side makes through com.vmware.vdi.vlsi.client.Connection: login and logout, the
 * query service (filters, sorting, paging), and get / list / create (a second entity of the same
 * data.name, or global entitlement of the same display name, refused) / update / delete /
 * getSummaryView on the entity managed objects, pod federation (initialize, join with another
 * stand-in in this process, unjoin, uninitialize, get, update), the session operations, the
 * user entitlement batch operations and the entitled users and groups they make (with their
 * sessions). A site lists the pods in it; a global entitlement's data counts its desktops and
 * users; a farm (made in a folder that exists, with RDS servers that exist) has the health its
 * data gives. With a directory (ADAM_URL set), the desktop pools the back end writes there are
 * Desktop summary views too, and its folders access groups (get and list), read through the
 * directory code; such a pool is read (get), enabled or disabled, its provisioning too, put in
 * a global entitlement or out of it (update), and removed (delete) through the admin back end as
 * the logged-in user; the entitled users and groups are the directory's AD accounts, and (where
 * ConnectionServer is served) its server entries are the pod's connection servers.
 */
package com.vmware.vdi.vlsi.standin;

import com.vmware.vdi.adamwrapper.ad.DirectoryQueryManager;
import com.vmware.vdi.adamwrapper.adam.ADAMConnectionBrokerManager;
import com.vmware.vdi.adamwrapper.adam.AdamFolderManager;
import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.DirectoryQueryException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.ldap.VDIContextFactory;
import com.vmware.vdi.adamwrapper.objects.AdamFolder;
import com.vmware.vdi.adamwrapper.objects.ConnectionBroker;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.commonutils.Base64URL;
import com.vmware.vdi.vlsi.binding.vdi.AuthenticationManager;
import com.vmware.vdi.vlsi.binding.vdi.EntityId;
import com.vmware.vdi.vlsi.binding.vdi.entity.QueryId;
import com.vmware.vdi.vlsi.binding.vdi.fault.EntityAlreadyExists;
import com.vmware.vdi.vlsi.binding.vdi.fault.EntityNotFound;
import com.vmware.vdi.vlsi.binding.vdi.fault.InvalidCredentials;
import com.vmware.vdi.vlsi.binding.vdi.fault.InvalidRequest;
import com.vmware.vdi.vlsi.binding.vdi.fault.InvalidState;
import com.vmware.vdi.vlsi.binding.vdi.fault.PartialFailureFault;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SiteId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.federation.GlobalEntitlement;
import com.vmware.vdi.vlsi.binding.vdi.federation.Pod;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer;
import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.federation.PodFederation;
import com.vmware.vdi.vlsi.binding.vdi.federation.Site;
import com.vmware.vdi.vlsi.binding.vdi.health.FarmHealth;
import com.vmware.vdi.vlsi.binding.vdi.query.QueryDefinition;
import com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter;
import com.vmware.vdi.vlsi.binding.vdi.query.QueryResults;
import com.vmware.vdi.vlsi.binding.vdi.query.QueryService;
import com.vmware.vdi.vlsi.binding.vdi.resources.Application;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer;
import com.vmware.vdi.vlsi.binding.vdi.task.Task;
import com.vmware.vdi.vlsi.binding.vdi.users.ADUserOrGroup;
import com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup;
import com.vmware.vdi.vlsi.binding.vdi.users.EntitledUserOrGroup;
import com.vmware.vdi.vlsi.binding.vdi.users.Session;
import com.vmware.vdi.vlsi.binding.vdi.users.UserEntitlement;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants;
import com.vmware.vdi.vlsi.constants.vdi.users.SessionConstants;
import com.vmware.vdi.vlsi.server.util.FaultUtil;
import com.vmware.vim.binding.vmodl.DataObject;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fault.SecurityError;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.types.VmodlContext;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

public class VlsiStandInService implements VmomiEndpoint, AutoCloseable {

    private static final String BINDING_PACKAGE = "com.vmware.vdi.vlsi.binding.vdi";

    private final URI uri;
    private final String podName;
    /** "domain\\user" (lower case) to password. */
    private final Map<String, String> users = new ConcurrentHashMap<>();
    /** Where accounts not added here are checked; none until set. */
    private volatile Function<String, String> accountDirectory = account -> null;
    /** session key to logged-in user. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** session key to the user, password and domain it logged in with. */
    private final Map<String, String[]> logons = new ConcurrentHashMap<>();
    /** managed type (wsdl name) to entities by id. */
    private final Map<String, Map<String, Object>> store = new ConcurrentHashMap<>();
    /** open queries: id to the remaining results. */
    private final Map<String, OpenQuery> queries = new ConcurrentHashMap<>();
    /** data-type wsdl name to its class, for the managed types served. */
    private final Map<String, Class<?>> dataTypes = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong();
    /** The federation this pod belongs to (shared with the pods that joined it), or null. */
    private volatile PodFederation.PodFederationInfo federation;
    /** This pod, once it is in a federation. */
    private volatile PodId localPod;
    /** The directory's pools (by id) in a global entitlement, with its id. */
    private final Map<String, GlobalEntitlementId> poolEntitlements = new ConcurrentHashMap<>();

    private static final class OpenQuery {
        final List<Object> rows;
        int offset;
        final int pageSize;

        OpenQuery(List<Object> rows, int offset, int pageSize) {
            this.rows = rows;
            this.offset = offset;
            this.pageSize = pageSize;
        }
    }

    /**
     * Starts answering calls for serviceUri (e.g. https://127.0.0.1/view-vlsi/sdk); managedTypes
     * are the managed interfaces whose data types the query service serves.
     */
    public VlsiStandInService(URI serviceUri, String podName, Class<?>... managedTypes) {
        VmodlContext.initContext(new String[] { BINDING_PACKAGE });
        this.uri = serviceUri;
        this.podName = podName;
        for (Class<?> m : managedTypes) {
            for (Class<?> nested : m.getDeclaredClasses()) {
                wsdlName n = nested.getAnnotation(wsdlName.class);
                if (n != null) {
                    dataTypes.put(n.value(), nested);
                }
            }
        }
        VmomiEndpoints.register(serviceUri, this);
    }

    /**
     * Adds a record the service reports but the admin side does not create (e.g. a session, as
     * the connection servers see it), under the managed type that serves it.
     */
    public void addRecord(Class<?> managed, EntityId id, Object record) {
        Map<String, Object> all = entities(managed);
        synchronized (all) {
            all.put(id.getId(), record);
        }
    }

    /** Adds an account that may log in. */
    public void addUser(String domain, String user, String password) {
        users.put(account(domain, user), password);
    }

    /**
     * Lets the accounts of a directory log in too, with the password it holds for "domain\\user"
     * (null when it has none), as the service checks logins against Active Directory.
     */
    public void checkAccountsWith(Function<String, String> passwordOf) {
        accountDirectory = passwordOf;
    }

    private String passwordOf(String account) {
        String password = users.get(account);
        return password != null ? password : accountDirectory.apply(account);
    }

    private static String account(String domain, String user) {
        return (String.valueOf(domain) + "\\" + user).toLowerCase();
    }

    @Override
    public void close() {
        VmomiEndpoints.unregister(uri, this);
    }

    @Override
    public void closeSession(String sessionKey) {
        sessions.remove(sessionKey);
        logons.remove(sessionKey);
    }

    @Override
    public Object invoke(String sessionKey, ManagedObjectReference ref, Method method, Object[] args)
            throws Exception {
        Class<?> managed = method.getDeclaringClass();
        if (managed == AuthenticationManager.class) {
            return authenticate(sessionKey, method.getName(), args);
        }
        // the authentication manager is answered before a login, as the service answers it
        if (!sessions.containsKey(sessionKey) && !method.getName().equals("getAuthenticationManager")) {
            throw new SecurityError("The session is not authenticated.");
        }
        managedObjectType child = method.getAnnotation(managedObjectType.class);
        if (child != null && args.length == 0) {
            Class<?> type = Class.forName(child.value());
            ManagedObjectReference r = new ManagedObjectReference();
            r.setType(type.getAnnotation(wsdlName.class).value());
            r.setValue(r.getType());
            return r;
        }
        if (managed == QueryService.class) {
            return query(method.getName(), args);
        }
        if (managed == PodFederation.class) {
            return podFederation(method.getName(), args);
        }
        if (managed == Session.class && !method.getName().equals("update")) {
            return session(method.getName(), args);
        }
        if (managed == EntitledUserOrGroup.class && args.length == 1) {
            // get / getLocalSummaryView of one user or group
            return convert(find(entitledUsersOrGroups(), (EntityId) args[0]), resultType(method));
        }
        if (managed == UserEntitlement.class && !method.getName().equals("delete")) {
            return userEntitlements(method.getName(), args);
        }
        if (managed == Desktop.class && method.getName().equals("getSummaryView") && args.length == 1) {
            return find(desktops(), (EntityId) args[0]);
        }
        if (managed == AccessGroup.class && method.getName().equals("get") && args.length == 1) {
            return accessGroup((EntityId) args[0]);
        }
        if (managed == AccessGroup.class && method.getName().equals("list") && System.getProperty("ADAM_URL") != null) {
            return folders();
        }
        if (managed == FarmHealth.class && args.length == 1 && args[0] != null
                && !entities(FarmHealth.class).containsKey(((EntityId) args[0]).getId())) {
            return farmHealth((FarmId) args[0]);
        }
        if (managed == ConnectionServer.class && method.getName().equals("get") && args.length == 1) {
            return find(connectionServers(), (EntityId) args[0]);
        }
        if (managed == Desktop.class && Arrays.asList("get", "update", "delete").contains(method.getName())
                && args.length >= 1 && args[0] instanceof EntityId && System.getProperty("ADAM_URL") != null
                && !entities(Desktop.class).containsKey(((EntityId) args[0]).getId())) {
            return directoryPool(sessionKey, method.getName(), args);
        }
        return entityOperation(managed, method, args);
    }

    private Object authenticate(String sessionKey, String op, Object[] args) {
        switch (op) {
            case "login": {
                SecureString password = (SecureString) args[1];
                String given = password == null || password.utf8String == null ? null
                        : new String(password.utf8String.getData(), StandardCharsets.UTF_8);
                // The password is checked only against the accounts added through addUser or the
                // function given to checkAccountsWith, whereas the real service checks the logon
                // against the Windows domain.
                String expected = passwordOf(account((String) args[2], (String) args[0]));
                if (expected == null || !expected.equals(given)) {
                    throw new InvalidCredentials("Invalid user name or password.", null, null);
                }
                sessions.put(sessionKey, account((String) args[2], (String) args[0]));
                logons.put(sessionKey, new String[] { (String) args[0], given, (String) args[2] });
                return null;
            }
            case "logout":
                sessions.remove(sessionKey);
                logons.remove(sessionKey);
                return null;
            default:
                throw new InvalidRequest("AuthenticationManager." + op + " is not served.");
        }
    }

    // ---- entity operations ------------------------------------------------------------------

    private Map<String, Object> entities(Class<?> managed) {
        return store.computeIfAbsent(managed.getAnnotation(wsdlName.class).value(),
                k -> new LinkedHashMap<>());
    }

    private static Class<?> resultType(Method asyncMethod) {
        Type[] p = asyncMethod.getGenericParameterTypes();
        Type f = p[p.length - 1];
        if (f instanceof ParameterizedType) {
            Type t = ((ParameterizedType) f).getActualTypeArguments()[0];
            if (t instanceof Class) {
                return (Class<?>) t;
            }
            if (t instanceof java.lang.reflect.GenericArrayType) {
                Type c = ((java.lang.reflect.GenericArrayType) t).getGenericComponentType();
                return Array.newInstance((Class<?>) c, 0).getClass();
            }
        }
        return Object.class;
    }

    private Object entityOperation(Class<?> managed, Method method, Object[] args) throws Exception {
        Map<String, Object> all = entities(managed);
        Class<?> result = resultType(method);
        String op = method.getName();
        synchronized (all) {
            switch (op) {
                case "get":
                case "getSummaryView":
                    if (args.length == 0) {
                        break;
                    }
                    return local(convert(find(all, (EntityId) args[0]), result));
                case "list":
                    if (args.length == 0 && result.isArray()) {
                        Object[] out = (Object[]) Array.newInstance(result.getComponentType(), all.size());
                        int i = 0;
                        for (Object o : all.values()) {
                            out[i++] = local(convert(o, result.getComponentType()));
                        }
                        return out;
                    }
                    break;
                case "create":
                    if (args.length == 1 && EntityId.class.isAssignableFrom(result)) {
                        RDSServerId[] servers = managed == Farm.class && args[0] != null
                                ? farmServers((Farm.FarmSpec) args[0]) : new RDSServerId[0];
                        EntityId id = (EntityId) create(managed, all, result, args[0]);
                        for (RDSServerId s : servers) {
                            update(entities(RDSServer.class).get(s.getId()),
                                    new MapEntry[] { new MapEntry("base.farm", id) });
                        }
                        if (managed == Application.class) {
                            // an application is in the access group of the farm that runs it
                            Application.ApplicationInfo app = (Application.ApplicationInfo) all.get(id.getId());
                            Farm.FarmInfo farm = app.executionData == null || app.executionData.farm == null ? null
                                    : (Farm.FarmInfo) entities(Farm.class).get(app.executionData.farm.getId());
                            app.accessGroup = farm == null || farm.data == null ? null : farm.data.accessGroup;
                        }
                        return id;
                    }
                    break;
                case "update":
                    if (args.length == 2 && args[1] instanceof MapEntry[]) {
                        update(find(all, (EntityId) args[0]), (MapEntry[]) args[1]);
                        return null;
                    }
                    break;
                case "delete":
                    if (args.length >= 1 && args[0] instanceof EntityId) {
                        find(all, (EntityId) args[0]);
                        all.remove(((EntityId) args[0]).getId());
                        return null;
                    }
                    break;
                default:
                    break;
            }
        }
        throw new InvalidRequest(managed.getSimpleName() + "." + op + " is not served by this service.");
    }

    /**
     * A record as this pod sees it: a pod (localPod tells whether it is this pod), a site with the
     * pods in it, a global entitlement with its data.
     */
    private Object local(Object o) throws ReflectiveOperationException {
        if (o instanceof Site.SiteInfo) {
            Site.SiteInfo s = new Site.SiteInfo();
            copyInto(o, s);
            Map<String, Object> pods = entities(Pod.class);
            synchronized (pods) {
                s.pods = pods.values().stream().filter(p -> same(((Pod.PodInfo) p).site, s.id))
                        .map(p -> ((Pod.PodInfo) p).id).toArray(PodId[]::new);
            }
            return s;
        }
        if (o instanceof GlobalEntitlement.GlobalEntitlementInfo) {
            GlobalEntitlement.GlobalEntitlementInfo g = new GlobalEntitlement.GlobalEntitlementInfo();
            copyInto(o, g);
            g.data = globalEntitlementData(g.id);
            return g;
        }
        if (!(o instanceof Pod.PodInfo)) {
            return o;
        }
        Pod.PodInfo p = new Pod.PodInfo();
        copyInto(o, p);
        p.localPod = p.id != null && localPod != null && p.id.getId().equals(localPod.getId());
        return p;
    }

    private static Object find(Map<String, Object> all, EntityId id) {
        Object o = id == null ? null : all.get(id.getId());
        if (o == null) {
            throw new EntityNotFound("No entity has this id.", id);
        }
        return o;
    }

    /** The entity's full record: the class of the get operation's result (e.g. FarmInfo). */
    private static Class<?> recordType(Class<?> managed) {
        for (Method m : managed.getMethods()) {
            if (m.getName().equals("get") && m.getParameterCount() == 2
                    && EntityId.class.isAssignableFrom(m.getParameterTypes()[0])) {
                return resultType(m);
            }
        }
        throw new InvalidRequest(managed.getSimpleName() + " has no get operation.");
    }

    private EntityId newId(Class<?> idType, String key) throws ReflectiveOperationException {
        Class<?> impl = VmodlContext.implementationOf(idType);
        return (EntityId) impl.getConstructor(String.class).newInstance(key);
    }

    private Object create(Class<?> managed, Map<String, Object> all, Class<?> idType, Object spec)
            throws ReflectiveOperationException {
        if (spec == null) {
            throw FaultUtil.createInvalidArgument("spec", "A null value is invalid.");
        }
        Class<?> recordType = recordType(managed);
        Object record = recordType.getConstructor().newInstance();
        copyInto(spec, record);
        for (Field f : publicFields(recordType)) {
            if (f.get(record) == null && f.getType().isInstance(spec)) {
                f.set(record, spec);
            }
        }
        Object name = nameOf(record);
        for (Object other : all.values()) {
            if (name != null && name.equals(nameOf(other))) {
                throw new EntityAlreadyExists("An entity named " + name + " already exists.", null);
            }
        }
        String key = managed.getSimpleName().toLowerCase() + "-" + ids.incrementAndGet();
        EntityId id = newId(idType, key);
        Field idField = field(recordType, "id");
        if (idField != null) {
            idField.set(record, id);
        }
        all.put(key, record);
        return id;
    }

    /**
     * The name an entity is known by where it has one in its data (data.name: farms, desktops,
     * ...; a global entitlement's base.displayName).
     */
    private static Object nameOf(Object record) throws IllegalAccessException {
        if (record instanceof GlobalEntitlement.GlobalEntitlementInfo) {
            GlobalEntitlement.GlobalEntitlementBase base = ((GlobalEntitlement.GlobalEntitlementInfo) record).base;
            return base == null ? null : base.displayName;
        }
        Field data = field(record.getClass(), "data");
        Object d = data == null ? null : data.get(record);
        Field name = d == null ? null : field(d.getClass(), "name");
        return name == null ? null : name.get(d);
    }

    /** Applies dotted-name updates ("data.displayName" = value) to the stored record. */
    private static void update(Object record, MapEntry[] updates) throws ReflectiveOperationException {
        for (MapEntry u : updates) {
            if (u == null || u.key == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            String[] path = u.key.split("\\.");
            Object target = record;
            for (int i = 0; i < path.length - 1; i++) {
                Field f = field(target.getClass(), path[i]);
                if (f == null || !DataObject.class.isAssignableFrom(f.getType())) {
                    throw FaultUtil.createInvalidArgument(u.key, "Invalid member name.");
                }
                Object next = f.get(target);
                if (next == null) {
                    next = f.getType().getConstructor().newInstance();
                    f.set(target, next);
                }
                target = next;
            }
            Field f = field(target.getClass(), path[path.length - 1]);
            if (f == null || path[path.length - 1].equals("id") && target == record) {
                throw FaultUtil.createInvalidArgument(u.key,
                        f == null ? "Invalid member name." : "Cannot update read-only member.");
            }
            Object value = u.value;
            if (value instanceof Collection<?> && f.getType().isArray()) {
                Collection<?> c = (Collection<?>) value;
                value = c.toArray((Object[]) Array.newInstance(f.getType().getComponentType(), c.size()));
            }
            Class<?> t = box(f.getType());
            if (value == null ? f.getType().isPrimitive() : !t.isInstance(value)) {
                throw FaultUtil.createInvalidType(u.key, f.getType(),
                        "Invalid argument type for this member.");
            }
            f.set(target, value);
        }
    }

    // ---- query service ------------------------------------------------------------------------

    private Object query(String op, Object[] args) throws ReflectiveOperationException {
        switch (op) {
            case "create":
            case "query": {
                QueryDefinition d = (QueryDefinition) args[0];
                List<Object> rows = select(d);
                int offset = d.startingOffset == null ? 0 : Math.max(0, d.startingOffset);
                int end = d.limit == null ? rows.size() : Math.min(rows.size(), offset + d.limit);
                List<Object> window = offset >= end ? new ArrayList<>()
                        : new ArrayList<>(rows.subList(offset, end));
                int pageSize = d.maxPageSize == null ? 1000 : Math.max(1, d.maxPageSize);
                if (op.equals("query")) {
                    return page(null, window, 0, Math.min(window.size(), pageSize), offset);
                }
                OpenQuery q = new OpenQuery(window, 0, pageSize);
                return nextPage(q, offset);
            }
            case "getNext": {
                QueryId id = (QueryId) args[0];
                OpenQuery q = id == null ? null : queries.get(id.getId());
                if (q == null) {
                    throw new EntityNotFound("No open query has this id.", id);
                }
                return nextPage(q, -1);
            }
            case "getCount":
                return select((QueryDefinition) args[0]).size();
            case "delete": {
                QueryId id = (QueryId) args[0];
                if (id == null || queries.remove(id.getId()) == null) {
                    throw new EntityNotFound("No open query has this id.", id);
                }
                return null;
            }
            default:
                throw new InvalidRequest("QueryService." + op + " is not served.");
        }
    }

    private QueryResults nextPage(OpenQuery q, int startingOffset) throws ReflectiveOperationException {
        synchronized (q) {
            int from = q.offset;
            int to = Math.min(q.rows.size(), from + q.pageSize);
            q.offset = to;
            QueryId id = null;
            if (startingOffset >= 0) {
                // first page: the query stays open while rows remain
                if (to < q.rows.size()) {
                    id = (QueryId) newId(QueryId.class, "query-" + UUID.randomUUID());
                    queries.put(id.getId(), q);
                }
            }
            if (from >= q.rows.size() && startingOffset < 0) {
                QueryResults done = new QueryResults();
                done.remainingCount = 0;
                return done;
            }
            return page(id, q.rows, from, to, startingOffset < 0 ? from : startingOffset);
        }
    }

    private static QueryResults page(QueryId id, List<Object> rows, int from, int to, int offset) {
        QueryResults r = new QueryResults();
        r.id = id;
        r.startingOffset = offset;
        r.results = rows.subList(from, to).toArray();
        r.remainingCount = rows.size() - to;
        return r;
    }

    private List<Object> select(QueryDefinition d) throws ReflectiveOperationException {
        if (d == null || d.queryEntityType == null) {
            throw FaultUtil.createInvalidArgument("queryEntityType", "A null value is invalid.");
        }
        Class<?> type = dataTypes.get(d.queryEntityType.getName());
        if (type == null) {
            throw FaultUtil.createInvalidArgument("queryEntityType",
                    "Cannot query on {0}.", d.queryEntityType.getName());
        }
        Map<String, Object> all = type.getEnclosingClass() == EntitledUserOrGroup.class ? entitledUsersOrGroups()
                : type.getEnclosingClass() == ConnectionServer.class ? connectionServers()
                : type == Desktop.DesktopSummaryView.class ? desktops() : entities(type.getEnclosingClass());
        List<Object> rows = new ArrayList<>();
        synchronized (all) {
            for (Object record : all.values()) {
                Object row = convert(record, type);
                if (d.filter == null || matches(d.filter, row)) {
                    rows.add(row);
                }
            }
        }
        if (d.sortBy != null) {
            Comparator<Object> c = Comparator.comparing(r -> sortKey(r, d.sortBy),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            rows.sort(Boolean.TRUE.equals(d.sortDescending) ? c.reversed() : c);
        }
        return rows;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private static Comparable sortKey(Object row, String member) {
        Object v = member(row, member);
        if (v instanceof EntityId) {
            return ((EntityId) v).getId();
        }
        return v instanceof Comparable ? (Comparable) v : v == null ? null : v.toString();
    }

    private static Object member(Object row, String dotted) {
        Object o = row;
        for (String part : dotted.split("\\.")) {
            if (o == null) {
                return null;
            }
            Field f = field(o.getClass(), part);
            if (f == null) {
                throw FaultUtil.createInvalidArgument(dotted, "Invalid member name.");
            }
            try {
                o = f.get(o);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return o;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof EntityId && b instanceof EntityId) {
            return ((EntityId) a).getId() != null && ((EntityId) a).getId().equals(((EntityId) b).getId());
        }
        return a == null ? b == null : a.equals(b);
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private static boolean matches(QueryFilter.Filter f, Object row) {
        if (f instanceof QueryFilter.And) {
            for (QueryFilter.Filter c : ((QueryFilter.And) f).filters) {
                if (!matches(c, row)) {
                    return false;
                }
            }
            return true;
        }
        if (f instanceof QueryFilter.Or) {
            for (QueryFilter.Filter c : ((QueryFilter.Or) f).filters) {
                if (matches(c, row)) {
                    return true;
                }
            }
            return false;
        }
        if (f instanceof QueryFilter.Not) {
            return !matches(((QueryFilter.Not) f).filter, row);
        }
        if (f instanceof QueryFilter.Equals) {
            QueryFilter.Equals e = (QueryFilter.Equals) f;
            return same(member(row, e.memberName), e.value);
        }
        if (f instanceof QueryFilter.NotEquals) {
            QueryFilter.NotEquals e = (QueryFilter.NotEquals) f;
            return !same(member(row, e.memberName), e.value);
        }
        if (f instanceof QueryFilter.Contains) {
            QueryFilter.Contains c = (QueryFilter.Contains) f;
            Object v = member(row, c.memberName);
            if (v instanceof Object[]) {
                // a list of values matches when the member holds any of them
                Object[] wanted = c.value instanceof Object[] ? (Object[]) c.value : new Object[] { c.value };
                return Arrays.stream((Object[]) v).anyMatch(x -> Arrays.stream(wanted).anyMatch(w -> same(x, w)));
            }
            return v instanceof String && c.value != null
                    && ((String) v).toLowerCase().contains(c.value.toString().toLowerCase());
        }
        if (f instanceof QueryFilter.StartsWith) {
            QueryFilter.StartsWith s = (QueryFilter.StartsWith) f;
            Object v = member(row, s.memberName);
            return v instanceof String && s.value != null
                    && ((String) v).toLowerCase().startsWith(s.value.toString().toLowerCase());
        }
        if (f instanceof QueryFilter.Between) {
            QueryFilter.Between b = (QueryFilter.Between) f;
            Comparable v = (Comparable) member(row, b.memberName);
            return v != null && (b.fromValue == null || v.compareTo(b.fromValue) >= 0)
                    && (b.toValue == null || v.compareTo(b.toValue) <= 0);
        }
        throw FaultUtil.createInvalidArgument("filter", "Unknown filter type.");
    }

    // ---- desktop pools and folders of the directory -------------------------------------------

    /**
     * The Desktop summary views: the directory's pools (by pool id), then the desktops created
     * here.
     */
    private Map<String, Object> desktops() throws ReflectiveOperationException {
        Map<String, Object> out = new LinkedHashMap<>();
        if (System.getProperty("ADAM_URL") != null) {
            try (VDIContext ctx = VDIContextFactory.defaultVDIContextUnpooled()) {
                String root = AdamFolderManager.getInstance().getRootFolderDN(ctx);
                for (DesktopPool p : AdamPoolManager.getInstance().getAll(ctx)) {
                    Desktop.DesktopSummaryData d = new Desktop.DesktopSummaryData();
                    d.name = p.getId();
                    d.displayName = p.getDisplayName();
                    d.enabled = !p.isDisabled();
                    d.globalEntitlement = poolEntitlements.get(p.getId());
                    d.type = p.isTsPool() ? DesktopConstants.Type.RDS
                            : p.isProvisionedOrOnRequest() ? DesktopConstants.Type.AUTOMATED : DesktopConstants.Type.MANUAL;
                    // a pool in the root folder has no folder DN, or the root folder's
                    String folder = p.getAdminFolderDN();
                    d.accessGroup = (AccessGroupId) newId(AccessGroupId.class,
                            folder == null || folder.equalsIgnoreCase(root) ? AdamFolderManager.getInstance().getRootFolderId(ctx)
                                    : AdamFolderManager.getInstance().getCN(ctx, folder));
                    out.put(p.getId(), new Desktop.DesktopSummaryView(d,
                            (DesktopId) newId(DesktopId.class, p.getId()), null));
                }
            } catch (ADAMServerException e) {
                throw new InvalidState("The directory cannot be read: " + e.getMessage(), null);
            }
        }
        Map<String, Object> all = entities(Desktop.class);
        synchronized (all) {
            for (Map.Entry<String, Object> e : all.entrySet()) {
                out.put(e.getKey(), convert(e.getValue(), Desktop.DesktopSummaryView.class));
            }
        }
        return out;
    }

    /** An access group: one added here, else (with a directory) the directory's folder of that id. */
    private Object accessGroup(EntityId id) throws ReflectiveOperationException {
        Map<String, Object> all = entities(AccessGroup.class);
        synchronized (all) {
            if (id == null || all.containsKey(id.getId()) || System.getProperty("ADAM_URL") == null) {
                return find(all, id);
            }
        }
        return folder(id);
    }

    /** The access groups: the directory's folders, the root first, as get answers them; then those added here. */
    private AccessGroup.AccessGroupInfo[] folders() throws ReflectiveOperationException {
        List<Object> out = new ArrayList<>();
        try (VDIContext ctx = VDIContextFactory.defaultVDIContextUnpooled()) {
            out.add(folder(newId(AccessGroupId.class, AdamFolderManager.getInstance().getRootFolderId(ctx))));
            for (AdamFolder f : AdamFolderManager.getInstance().getAll(ctx)) {
                out.add(folder(newId(AccessGroupId.class, f.getOu())));
            }
        } catch (ADAMServerException e) {
            throw new InvalidState("The directory cannot be read: " + e.getMessage(), null);
        }
        Map<String, Object> all = entities(AccessGroup.class);
        synchronized (all) {
            out.addAll(all.values());
        }
        return out.toArray(new AccessGroup.AccessGroupInfo[0]);
    }

    /**
     * A folder of the directory as its access group: the root folder (named by its id) has no
     * parent; the others are in it.
     */
    private Object folder(EntityId id) throws ReflectiveOperationException {
        AdamFolderManager folders = AdamFolderManager.getInstance();
        try (VDIContext ctx = VDIContextFactory.defaultVDIContextUnpooled()) {
            String root = folders.getRootFolderId(ctx);
            AccessGroup.AccessGroupInfo info = new AccessGroup.AccessGroupInfo();
            info.id = (AccessGroupId) id;
            if (id.getId().equals(root)) {
                info.base = new AccessGroup.AccessGroupBase(root, null, null);
                return info;
            }
            AdamFolder f = folders.getById(ctx, id.getId());
            if (f == null) {
                throw new EntityNotFound("No entity has this id.", id);
            }
            info.base = new AccessGroup.AccessGroupBase(f.getOu(), f.getDescription(),
                    (AccessGroupId) newId(AccessGroupId.class, root));
            return info;
        } catch (ADAMServerException e) {
            throw new EntityNotFound("No entity has this id.", id);
        }
    }

    /**
     * Desktop.get / update / delete of a directory pool, run by the back end as the logged-in
     * user: get gives its id, type, base, enabled flag and (automated pools) provisioning flag;
     * update sets those two flags; delete removes the pool.
     */
    private Object directoryPool(String sessionKey, String op, Object[] args) throws ReflectiveOperationException {
        DesktopId id = (DesktopId) args[0];
        String[] logon = logons.get(sessionKey);
        DesktopManager desktops = DesktopManager.getInstance();
        try (VDIContext ctx = VDIContextFactory.VDIContext(logon[0], logon[1], logon[2])) {
            DesktopPool p = AdamPoolManager.getInstance().getById(ctx, id.getId());
            if (p == null) {
                throw new EntityNotFound("No entity has this id.", id);
            }
            switch (op) {
                case "get": {
                    Desktop.DesktopSummaryData s = ((Desktop.DesktopSummaryView) find(desktops(), id)).desktopSummaryData;
                    Desktop.DesktopInfo info = new Desktop.DesktopInfo();
                    info.id = id;
                    info.type = s.type;
                    info.base = new Desktop.DesktopBase(s.accessGroup, p.getDescription(), s.displayName, s.name);
                    info.desktopSettings = new Desktop.DesktopSettings();
                    info.desktopSettings.enabled = s.enabled;
                    info.globalEntitlementData = new Desktop.GlobalEntitlementData(s.globalEntitlement, null);
                    if (p.isProvisionedOrOnRequest()) {
                        info.automatedDesktopData = new Desktop.AutomatedDesktopData();
                        info.automatedDesktopData.virtualCenterProvisioningSettings = new Desktop.VirtualCenterProvisioningSettings();
                        info.automatedDesktopData.virtualCenterProvisioningSettings.enableProvisioning = p.isProvisionEnabled();
                    }
                    return info;
                }
                case "update":
                    for (MapEntry u : (MapEntry[]) args[1]) {
                        if (u != null && "desktopSettings.enabled".equals(u.key) && u.value instanceof Boolean) {
                            desktops.enableDesktop(ctx, id.getId(), (Boolean) u.value);
                        } else if (u != null && u.value instanceof Boolean && p.isProvisionedOrOnRequest()
                                && "automatedDesktopData.virtualCenterProvisioningSettings.enableProvisioning".equals(u.key)) {
                            desktops.enableProvision(ctx, id.getId(), (Boolean) u.value);
                        } else if (u != null && "globalEntitlementData.globalEntitlement".equals(u.key)
                                && (u.value == null || u.value instanceof GlobalEntitlementId)) {
                            // the pool joins a global entitlement that exists, or (null) leaves its own
                            if (u.value == null) {
                                poolEntitlements.remove(id.getId());
                            } else {
                                find(entities(GlobalEntitlement.class), (GlobalEntitlementId) u.value);
                                poolEntitlements.put(id.getId(), (GlobalEntitlementId) u.value);
                            }
                        } else {
                            throw FaultUtil.createInvalidArgument(u == null ? "null" : u.key, "Invalid member name.");
                        }
                    }
                    return null;
                default: {
                    Desktop.DesktopDeleteSpec spec = args.length > 1 ? (Desktop.DesktopDeleteSpec) args[1] : null;
                    desktops.deleteDesktop(ctx, id.getId(), spec != null && Boolean.TRUE.equals(spec.deleteFromDisk),
                            false, false, null);
                    return null;
                }
            }
        } catch (ADAMServerException e) {
            throw new InvalidState("The directory refused the operation: " + e.getMessage(), null);
        }
    }

    // ---- farms ---------------------------------------------------------------------------------

    /** The RDS servers a new farm is made with, once the folder it names and each of them are found. */
    private RDSServerId[] farmServers(Farm.FarmSpec spec) throws ReflectiveOperationException {
        if (spec.data != null && spec.data.accessGroup != null) {
            accessGroup(spec.data.accessGroup);
        }
        RDSServerId[] ids = spec.rdsServers == null ? new RDSServerId[0] : spec.rdsServers;
        Map<String, Object> servers = entities(RDSServer.class);
        synchronized (servers) {
            for (RDSServerId s : ids) {
                find(servers, s);
            }
        }
        return ids;
    }

    /**
     * A farm's health as its data gives it: DISABLED when the farm is disabled, else OK; with the
     * RDS servers in the farm.
     */
    private FarmHealth.FarmHealthInfo farmHealth(FarmId id) {
        Farm.FarmInfo farm = (Farm.FarmInfo) find(entities(Farm.class), id);
        FarmHealth.FarmHealthInfo h = new FarmHealth.FarmHealthInfo();
        h.id = farm.id;
        h.name = farm.data.name;
        h.accessGroup = farm.data.accessGroup;
        h.health = Boolean.FALSE.equals(farm.data.enabled) ? "DISABLED" : "OK";
        List<FarmHealth.RDSServerHealthInfo> servers = new ArrayList<>();
        Map<String, Object> all = entities(RDSServer.class);
        synchronized (all) {
            for (Object s : all.values()) {
                if (same(member(s, "base.farm"), id)) {
                    FarmHealth.RDSServerHealthInfo r = new FarmHealth.RDSServerHealthInfo();
                    r.id = (RDSServerId) member(s, "id");
                    r.name = (String) member(s, "base.name");
                    servers.add(r);
                }
            }
        }
        h.rdsServerHealth = servers.toArray(new FarmHealth.RDSServerHealthInfo[0]);
        return h;
    }

    // ---- pod federation -----------------------------------------------------------------------

    private Object podFederation(String op, Object[] args) throws ReflectiveOperationException {
        switch (op) {
            case "get": {
                // answers in and out of a federation: the local pod status tells which
                PodFederation.PodFederationInfo f = federation;
                PodFederation.LocalPodStatus status = new PodFederation.LocalPodStatus();
                status.status = f == null ? "DISABLED" : "ENABLED";
                status.localConnectionServerStatuses = localConnectionServers(status.status);
                PodFederation.PodFederationInfo info = new PodFederation.PodFederationInfo();
                info.data = f == null ? null : f.data;
                info.localPodStatus = status;
                return info;
            }
            case "update": {
                PodFederation.PodFederationInfo f = federation;
                if (f == null) {
                    throw new InvalidState("The pod federation is not initialized.", null);
                }
                synchronized (f) {
                    update(f, (MapEntry[]) args[0]);
                }
                return null;
            }
            case "initialize": {
                synchronized (this) {
                    if (federation != null) {
                        throw new InvalidState("The pod federation is already initialized.", null);
                    }
                    Site.SiteBase siteBase = new Site.SiteBase("Default-First-Site", null);
                    SiteId siteId = (SiteId) create(Site.class, entities(Site.class), SiteId.class, siteBase);
                    PodFederation.PodFederationData data = new PodFederation.PodFederationData();
                    data.displayName = "Federation";
                    data.guid = UUID.randomUUID().toString();
                    data.sites = new SiteId[] { siteId };
                    PodFederation.PodFederationInfo info = new PodFederation.PodFederationInfo();
                    info.data = data;
                    addLocalPod(siteId);
                    federation = info;
                }
                return completed(newTask("POD_FEDERATION_INITIALIZING"));
            }
            case "join": {
                // The other pod is looked up only among the services registered in this process
                // under the same path, and its accounts are checked directly, whereas the real
                // service reaches the other pod over the network.
                VlsiStandInService remote = remote((String) args[0]);
                synchronized (this) {
                    if (federation != null) {
                        throw new InvalidState("This pod is already in a pod federation.", null);
                    }
                    if (!remote.accepts((String) args[1], (SecureString) args[2])) {
                        throw new InvalidCredentials("Invalid user name or password.", null, null);
                    }
                    PodFederation.PodFederationInfo joined = remote.federation;
                    if (joined == null) {
                        throw new InvalidState("The remote pod is not in a pod federation.", null);
                    }
                    // the pods of a federation share one pod and site inventory
                    store.put(wsdl(Pod.class), remote.entities(Pod.class));
                    store.put(wsdl(Site.class), remote.entities(Site.class));
                    addLocalPod(joined.data.sites[0]);
                    federation = joined;
                }
                return completed(newTask("POD_FEDERATION_JOINING"));
            }
            case "unjoin":
            case "uninitialize": {
                synchronized (this) {
                    if (federation == null) {
                        throw new InvalidState("This pod is not in a pod federation.", null);
                    }
                    Map<String, Object> pods = entities(Pod.class);
                    synchronized (pods) {
                        if (op.equals("uninitialize") && pods.size() > 1) {
                            throw new InvalidState("Other pods are still in the pod federation.", null);
                        }
                        pods.remove(localPod.getId());
                    }
                    store.put(wsdl(Pod.class), new LinkedHashMap<>());
                    store.put(wsdl(Site.class), new LinkedHashMap<>());
                    federation = null;
                    localPod = null;
                }
                return completed(newTask(op.equals("unjoin") ? "POD_FEDERATION_UNJOINING"
                        : "POD_FEDERATION_UNINITIALIZING"));
            }
            default:
                throw new InvalidRequest("PodFederation." + op + " is not served by this service.");
        }
    }

    /** The pod's connection servers, each in the pod's state. */
    private PodFederation.LocalConnectionServerStatus[] localConnectionServers(String podStatus)
            throws ReflectiveOperationException {
        List<PodFederation.LocalConnectionServerStatus> out = new ArrayList<>();
        for (Object record : connectionServers().values()) {
            PodFederation.LocalConnectionServerStatus s = new PodFederation.LocalConnectionServerStatus();
            s.id = (ConnectionServerId) member(record, "id");
            s.name = (String) member(record, "general.name");
            s.status = podStatus;
            out.add(s);
        }
        return out.toArray(new PodFederation.LocalConnectionServerStatus[0]);
    }

    /**
     * The pod's connection servers: where ConnectionServer is served, the directory's (each
     * server's entry, by its name); then those added here.
     */
    private Map<String, Object> connectionServers() throws ReflectiveOperationException {
        Map<String, Object> out = new LinkedHashMap<>();
        if (System.getProperty("ADAM_URL") != null
                && dataTypes.containsValue(ConnectionServer.ConnectionServerInfo.class)) {
            try (VDIContext ctx = VDIContextFactory.defaultVDIContextUnpooled()) {
                for (ConnectionBroker b : ADAMConnectionBrokerManager.Factory.getInstance().getAll(ctx)) {
                    ConnectionServer.ConnectionServerInfo cs = new ConnectionServer.ConnectionServerInfo();
                    cs.id = (ConnectionServerId) newId(ConnectionServerId.class, b.getCN());
                    cs.general = new ConnectionServer.GeneralData();
                    cs.general.name = b.getCN();
                    cs.general.enabled = !b.isDisabled();
                    out.put(b.getCN(), cs);
                }
            } catch (ADAMServerException e) {
                throw new InvalidState("The directory cannot be read: " + e.getMessage(), null);
            }
        }
        Map<String, Object> all = entities(ConnectionServer.class);
        synchronized (all) {
            out.putAll(all);
        }
        return out;
    }

    private static String wsdl(Class<?> managed) {
        return managed.getAnnotation(wsdlName.class).value();
    }

    /** This pod, in the given site. */
    private void addLocalPod(SiteId siteId) throws ReflectiveOperationException {
        Pod.PodInfo pod = new Pod.PodInfo();
        pod.id = (PodId) newId(PodId.class, "pod-" + UUID.randomUUID());
        pod.site = siteId;
        pod.displayName = podName;
        Map<String, Object> pods = entities(Pod.class);
        synchronized (pods) {
            pods.put(pod.id.getId(), pod);
        }
        localPod = pod.id;
    }

    /** The stand-in serving the pod at this address in this process. */
    private VlsiStandInService remote(String address) {
        VmomiEndpoint e = VmomiEndpoints.findExact(URI.create("https://" + address + uri.getPath()));
        if (!(e instanceof VlsiStandInService) || e == this) {
            throw new InvalidState("The remote pod " + address + " cannot be reached.", null);
        }
        return (VlsiStandInService) e;
    }

    /** Whether the account ("domain\\user" or "user@domain") may log in here. */
    private boolean accepts(String user, SecureString password) {
        if (user == null || password == null || password.utf8String == null) {
            return false;
        }
        int slash = user.indexOf('\\');
        int at = user.lastIndexOf('@');
        String account = slash >= 0 ? account(user.substring(0, slash), user.substring(slash + 1))
                : at >= 0 ? account(user.substring(at + 1), user.substring(0, at)) : null;
        String expected = account == null ? null : passwordOf(account);
        return expected != null
                && expected.equals(new String(password.utf8String.getData(), StandardCharsets.UTF_8));
    }

    private static Task.TaskInfo completed(Task.TaskInfo task) {
        task.state = "COMPLETED";
        task.percentageComplete = 100;
        return task;
    }

    // ---- sessions -----------------------------------------------------------------------------

    private Object session(String op, Object[] args) throws ReflectiveOperationException {
        Map<String, Object> all = entities(Session.class);
        synchronized (all) {
            switch (op) {
                case "logoffSessions": {
                    SessionId[] ids = (SessionId[]) args[0];
                    for (SessionId id : ids) {
                        find(all, id);
                    }
                    for (SessionId id : ids) {
                        all.remove(id.getId());
                    }
                    return null;
                }
                // Only the session record is removed; unlike the real service, no user is logged
                // off and no machine is reset.
                case "logoff":
                case "reset":
                    // a reset restarts the machine, which ends its session
                    find(all, (SessionId) args[0]);
                    all.remove(((SessionId) args[0]).getId());
                    return null;
                case "disconnect": {
                    Object session = find(all, (SessionId) args[0]);
                    Object state = member(session, "sessionData.sessionState");
                    if (!SessionConstants.SessionState.CONNECTED.equals(state)) {
                        throw new InvalidState("The session is not connected.", (SessionId) args[0]);
                    }
                    update(session, new MapEntry[] { new MapEntry("sessionData.sessionState",
                            SessionConstants.SessionState.DISCONNECTED) });
                    return null;
                }
                case "sendMessage":
                    // The session, message type and message are checked, but no message is
                    // delivered, whereas the real service shows the message to the session's user.
                    find(all, (SessionId) args[0]);
                    if (!SessionConstants.SessionMessageType.contains((String) args[1])) {
                        throw FaultUtil.createInvalidArgument("messageType", "Invalid message type.");
                    }
                    if (args[2] == null) {
                        throw FaultUtil.createInvalidArgument("message", "A null value is invalid.");
                    }
                    return null;
                default:
                    throw new InvalidRequest("Session." + op + " is not served by this service.");
            }
        }
    }

    // ---- user entitlements --------------------------------------------------------------------

    private Object userEntitlements(String op, Object[] args) throws ReflectiveOperationException {
        Map<String, Object> all = entities(UserEntitlement.class);
        synchronized (all) {
            switch (op) {
                case "createUserEntitlements": {
                    UserEntitlement.UserEntitlementBase[] bases = (UserEntitlement.UserEntitlementBase[]) args[0];
                    UserEntitlementId[] ids = new UserEntitlementId[bases.length];
                    PartialFailureFault.PartialFailureFaultResult[] results =
                            new PartialFailureFault.PartialFailureFaultResult[bases.length];
                    int ok = 0;
                    for (int i = 0; i < bases.length; i++) {
                        Exception fault = null;
                        UserEntitlement.UserEntitlementBase b = bases[i];
                        if (b == null || b.userOrGroup == null || b.resource == null) {
                            fault = FaultUtil.createInvalidArgument("bases", "A null value is invalid.");
                        } else if (entitled(all, b) != null) {
                            fault = new com.vmware.vdi.vlsi.binding.vdi.fault.EntityAlreadyExists(
                                    "The user or group is already entitled.", entitled(all, b));
                        } else {
                            ids[i] = (UserEntitlementId) create(UserEntitlement.class, all,
                                    UserEntitlementId.class, b);
                            ok++;
                        }
                        results[i] = new PartialFailureFault.PartialFailureFaultResult(fault, ids[i]);
                    }
                    if (ok < bases.length) {
                        throw new PartialFailureFault("Some user entitlements were not created.",
                                bases.length, ok, results);
                    }
                    return ids;
                }
                case "getInfos": {
                    UserEntitlementId[] ids = (UserEntitlementId[]) args[0];
                    UserEntitlement.UserEntitlementInfo[] out = new UserEntitlement.UserEntitlementInfo[ids.length];
                    for (int i = 0; i < ids.length; i++) {
                        out[i] = (UserEntitlement.UserEntitlementInfo) all.get(ids[i].getId());
                    }
                    return out;
                }
                case "deleteUserEntitlements": {
                    UserEntitlementId[] ids = (UserEntitlementId[]) args[0];
                    for (UserEntitlementId id : ids) {
                        find(all, id);
                    }
                    for (UserEntitlementId id : ids) {
                        all.remove(id.getId());
                    }
                    return null;
                }
                default:
                    throw new InvalidRequest("UserEntitlement." + op + " is not served by this service.");
            }
        }
    }

    /**
     * The users and groups holding an entitlement here, as EntitledUserOrGroup reports them: each
     * one's directory record (from the AD accounts the directory holds) and what it is entitled
     * to here and globally, from the user entitlements.
     */
    private Map<String, Object> entitledUsersOrGroups() {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> all = entities(UserEntitlement.class);
        synchronized (all) {
            for (Object o : all.values()) {
                UserEntitlement.UserEntitlementInfo e = (UserEntitlement.UserEntitlementInfo) o;
                EntitledUserOrGroup.EntitledUserOrGroupInfo v = (EntitledUserOrGroup.EntitledUserOrGroupInfo)
                        out.computeIfAbsent(e.base.userOrGroup.getId(), k -> new EntitledUserOrGroup.EntitledUserOrGroupInfo(
                                e.base.userOrGroup, null, new EntitledUserOrGroup.GloballyEntitledData(),
                                new EntitledUserOrGroup.LocallyEntitledData(),
                                new EntitledUserOrGroup.UserSessionData(0, new SessionId[0], 0, new SessionId[0])));
                EntitledUserOrGroup.LocallyEntitledData d = v.localData;
                EntitledUserOrGroup.GloballyEntitledData g = v.globalData;
                if (e.base.resource instanceof ApplicationId) {
                    d.applications = append(d.applications, e.base.resource, ApplicationId.class);
                    d.applicationUserEntitlements = append(d.applicationUserEntitlements, e.id, UserEntitlementId.class);
                } else if (e.base.resource instanceof DesktopId) {
                    d.desktops = append(d.desktops, e.base.resource, DesktopId.class);
                    d.desktopUserEntitlements = append(d.desktopUserEntitlements, e.id, UserEntitlementId.class);
                } else if (e.base.resource instanceof GlobalEntitlementId) {
                    g.globalEntitlements = append(g.globalEntitlements, e.base.resource, GlobalEntitlementId.class);
                    g.globalUserEntitlements = append(g.globalUserEntitlements, e.id, UserEntitlementId.class);
                }
            }
        }
        for (Object o : out.values()) {
            EntitledUserOrGroup.EntitledUserOrGroupInfo v = (EntitledUserOrGroup.EntitledUserOrGroupInfo) o;
            v.base = adUserOrGroup(v.id);
        }
        Map<String, Object> sessions = entities(Session.class);
        synchronized (sessions) {
            for (Object s : sessions.values()) {
                Object user = member(s, "referenceData.user");
                EntitledUserOrGroup.EntitledUserOrGroupInfo v = user == null ? null
                        : (EntitledUserOrGroup.EntitledUserOrGroupInfo) out.get(((EntityId) user).getId());
                if (v == null) {
                    continue;
                }
                EntitledUserOrGroup.UserSessionData d = v.sessionData;
                if (SessionConstants.SessionType.APPLICATION.equals(member(s, "sessionData.sessionType"))) {
                    d.applicationLocalSessions = append(d.applicationLocalSessions, member(s, "id"), SessionId.class);
                    d.applicationLocalSessionCount = d.applicationLocalSessions.length;
                } else {
                    d.desktopLocalSessions = append(d.desktopLocalSessions, member(s, "id"), SessionId.class);
                    d.desktopLocalSessionCount = d.desktopLocalSessions.length;
                }
            }
        }
        return out;
    }

    /**
     * The directory's record of a user or group (its id: "UserOrGroup/" and its SID in base64url)
     * from the AD accounts the directory holds; null without a directory or where it holds none.
     */
    private static ADUserOrGroup.ADUserOrGroupBase adUserOrGroup(UserOrGroupId id) {
        if (System.getProperty("ADAM_URL") == null) {
            return null;
        }
        String sid = Base64URL.decode(id.getId().substring(id.getId().indexOf('/') + 1));
        try (VDIContext ctx = VDIContextFactory.defaultVDIContextUnpooled()) {
            SecurityPrincipal p = DirectoryQueryManager.Factory.getInstance().getPrincipalById(sid, ctx);
            return p == null ? null : new ADUserOrGroup.ADUserOrGroupBase(p.getObjectSid(), p.isGroup(), p.getDomain(),
                    null, p.getDistinguishedName(), p.getCn(), p.getGivenName(), p.getSn(), p.getLoginName(),
                    p.getDisplayName(), p.getLongDisplayName(), null, p.getEmail(), p.isClientAuthUser(), false,
                    p.getTelephoneNumber(), p.getDescription(), p.getInFolder(), null, null, null);
        } catch (DirectoryQueryException e) {
            throw new InvalidState("The directory cannot be read: " + e.getMessage(), null);
        }
    }

    /**
     * A global entitlement's data: the desktops here in it, the users and groups entitled to it,
     * and this pod when it has desktops in it.
     */
    private GlobalEntitlement.GlobalEntitlementData globalEntitlementData(GlobalEntitlementId id)
            throws ReflectiveOperationException {
        GlobalEntitlement.GlobalEntitlementData d = new GlobalEntitlement.GlobalEntitlementData(0, 0, 0, 0, 0, null);
        for (Object desktop : desktops().values()) {
            if (same(member(desktop, "desktopSummaryData.globalEntitlement"), id)) {
                d.localDesktopCount++;
            }
        }
        for (Object o : entitledUsersOrGroups().values()) {
            EntitledUserOrGroup.EntitledUserOrGroupInfo u = (EntitledUserOrGroup.EntitledUserOrGroupInfo) o;
            if (u.globalData.globalEntitlements != null
                    && Arrays.stream(u.globalData.globalEntitlements).anyMatch(g -> same(g, id))) {
                if (u.base != null && Boolean.TRUE.equals(u.base.group)) {
                    d.userGroupCount++;
                } else {
                    d.userCount++;
                }
            }
        }
        d.memberPods = d.localDesktopCount > 0 && localPod != null ? new PodId[] { localPod } : new PodId[0];
        return d;
    }

    @SuppressWarnings("unchecked")
    private static <T> T[] append(T[] a, Object x, Class<T> type) {
        T[] out = Arrays.copyOf(a == null ? (T[]) Array.newInstance(type, 0) : a, a == null ? 1 : a.length + 1);
        out[out.length - 1] = type.cast(x);
        return out;
    }

    /** The id of the entitlement of this user or group to this resource, or null. */
    private static UserEntitlementId entitled(Map<String, Object> all, UserEntitlement.UserEntitlementBase b) {
        for (Object o : all.values()) {
            UserEntitlement.UserEntitlementInfo e = (UserEntitlement.UserEntitlementInfo) o;
            if (e.base != null && same(e.base.userOrGroup, b.userOrGroup) && same(e.base.resource, b.resource)) {
                return e.id;
            }
        }
        return null;
    }

    private Task.TaskInfo newTask(String type) throws ReflectiveOperationException {
        Task.TaskInfo t = new Task.TaskInfo();
        t.id = (com.vmware.vdi.vlsi.binding.vdi.entity.TaskId) newId(
                com.vmware.vdi.vlsi.binding.vdi.entity.TaskId.class, "task-" + ids.incrementAndGet());
        t.taskCategory = "POD_FEDERATION_CATEGORY";
        t.taskType = type;
        t.state = "RUNNING";
        t.percentageComplete = 0;
        t.cancellable = false;
        entities(Task.class).put(t.id.getId(), t);
        return t;
    }

    // ---- reflection helpers -------------------------------------------------------------------

    private static List<Field> publicFields(Class<?> c) {
        List<Field> out = new ArrayList<>();
        for (Field f : c.getFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                out.add(f);
            }
        }
        return out;
    }

    private static Field field(Class<?> c, String name) {
        try {
            Field f = c.getField(name);
            return Modifier.isStatic(f.getModifiers()) ? null : f;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    private static Class<?> box(Class<?> t) {
        if (!t.isPrimitive()) {
            return t;
        }
        return t == int.class ? Integer.class : t == boolean.class ? Boolean.class
                : t == long.class ? Long.class : t == double.class ? Double.class : t;
    }

    /** Copies members of the same name from src into dst, converting nested data objects. */
    private static void copyInto(Object src, Object dst) throws ReflectiveOperationException {
        for (Field df : publicFields(dst.getClass())) {
            Field sf = field(src.getClass(), df.getName());
            if (sf == null) {
                continue;
            }
            Object v = sf.get(src);
            if (v == null) {
                continue;
            }
            if (box(df.getType()).isInstance(v)) {
                df.set(dst, v);
            } else if (DataObject.class.isAssignableFrom(df.getType()) && v instanceof DataObject) {
                df.set(dst, convert(v, df.getType()));
            }
        }
    }

    /** The record as an object of the asked type: itself, or a member-by-member copy. */
    private static Object convert(Object record, Class<?> type) throws ReflectiveOperationException {
        if (record == null || type.isInstance(record)) {
            return record;
        }
        if (type.isInterface() || type == Object.class) {
            return record;
        }
        Object out = type.getConstructor().newInstance();
        copyInto(record, out);
        return out;
    }
}
