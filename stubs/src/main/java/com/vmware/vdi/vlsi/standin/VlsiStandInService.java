/*
 * Stand-in for the VLSI management service at /view-vlsi/sdk (the service and the maker's
 * vmomi server framework are not in this commit). It answers, from an in-memory store, the calls
 * the admin side makes through com.vmware.vdi.vlsi.client.Connection: login and logout, the
 * query service (filters, sorting, paging), and get / list / create / update / delete /
 * getSummaryView on the entity managed objects, plus pod federation initialize and get.
 */
package com.vmware.vdi.vlsi.standin;

import com.vmware.vdi.vlsi.binding.vdi.AuthenticationManager;
import com.vmware.vdi.vlsi.binding.vdi.EntityId;
import com.vmware.vdi.vlsi.binding.vdi.entity.QueryId;
import com.vmware.vdi.vlsi.binding.vdi.fault.EntityNotFound;
import com.vmware.vdi.vlsi.binding.vdi.fault.InvalidCredentials;
import com.vmware.vdi.vlsi.binding.vdi.fault.InvalidRequest;
import com.vmware.vdi.vlsi.binding.vdi.federation.Pod;
import com.vmware.vdi.vlsi.binding.vdi.federation.PodFederation;
import com.vmware.vdi.vlsi.binding.vdi.federation.Site;
import com.vmware.vdi.vlsi.binding.vdi.query.QueryDefinition;
import com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter;
import com.vmware.vdi.vlsi.binding.vdi.query.QueryResults;
import com.vmware.vdi.vlsi.binding.vdi.query.QueryService;
import com.vmware.vdi.vlsi.binding.vdi.task.Task;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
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

public class VlsiStandInService implements VmomiEndpoint, AutoCloseable {

    private static final String BINDING_PACKAGE = "com.vmware.vdi.vlsi.binding.vdi";

    private final URI uri;
    private final String podName;
    /** "domain\\user" (lower case) to password. */
    private final Map<String, String> users = new ConcurrentHashMap<>();
    /** session key to logged-in user. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** managed type (wsdl name) to entities by id. */
    private final Map<String, Map<String, Object>> store = new ConcurrentHashMap<>();
    /** open queries: id to the remaining results. */
    private final Map<String, OpenQuery> queries = new ConcurrentHashMap<>();
    /** data-type wsdl name to its class, for the managed types served. */
    private final Map<String, Class<?>> dataTypes = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong();
    private volatile PodFederation.PodFederationInfo federation;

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

    /** Adds an account that may log in. */
    public void addUser(String domain, String user, String password) {
        users.put(account(domain, user), password);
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
    }

    @Override
    public Object invoke(String sessionKey, ManagedObjectReference ref, Method method, Object[] args)
            throws Exception {
        Class<?> managed = method.getDeclaringClass();
        if (managed == AuthenticationManager.class) {
            return authenticate(sessionKey, method.getName(), args);
        }
        if (!sessions.containsKey(sessionKey)) {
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
            return podFederation(method.getName());
        }
        return entityOperation(managed, method, args);
    }

    private Object authenticate(String sessionKey, String op, Object[] args) {
        switch (op) {
            case "login": {
                SecureString password = (SecureString) args[1];
                String given = password == null || password.utf8String == null ? null
                        : new String(password.utf8String.getData(), StandardCharsets.UTF_8);
                String expected = users.get(account((String) args[2], (String) args[0]));
                if (expected == null || !expected.equals(given)) {
                    throw new InvalidCredentials("Invalid user name or password.", null, null);
                }
                sessions.put(sessionKey, account((String) args[2], (String) args[0]));
                return null;
            }
            case "logout":
                sessions.remove(sessionKey);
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
                    return convert(find(all, (EntityId) args[0]), result);
                case "list":
                    if (args.length == 0 && result.isArray()) {
                        Object[] out = (Object[]) Array.newInstance(result.getComponentType(), all.size());
                        int i = 0;
                        for (Object o : all.values()) {
                            out[i++] = convert(o, result.getComponentType());
                        }
                        return out;
                    }
                    break;
                case "create":
                    if (args.length == 1 && EntityId.class.isAssignableFrom(result)) {
                        return create(managed, all, result, args[0]);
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
        String key = managed.getSimpleName().toLowerCase() + "-" + ids.incrementAndGet();
        EntityId id = newId(idType, key);
        Field idField = field(recordType, "id");
        if (idField != null) {
            idField.set(record, id);
        }
        all.put(key, record);
        return id;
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
        Map<String, Object> all = entities(type.getEnclosingClass());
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
                return Arrays.stream((Object[]) v).anyMatch(x -> same(x, c.value));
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

    // ---- pod federation -----------------------------------------------------------------------

    private Object podFederation(String op) throws ReflectiveOperationException {
        switch (op) {
            case "get":
                if (federation == null) {
                    throw new InvalidRequest("The pod federation is not initialized.");
                }
                return federation;
            case "initialize": {
                Task.TaskInfo task = newTask("POD_FEDERATION_INITIALIZING");
                synchronized (this) {
                    if (federation != null) {
                        throw new InvalidRequest("The pod federation is already initialized.");
                    }
                    Site.SiteBase siteBase = new Site.SiteBase("Default-First-Site", null);
                    EntityId siteId = (EntityId) create(Site.class, entities(Site.class),
                            com.vmware.vdi.vlsi.binding.vdi.entity.SiteId.class, siteBase);
                    Pod.PodInfo pod = new Pod.PodInfo();
                    pod.id = (com.vmware.vdi.vlsi.binding.vdi.entity.PodId) newId(
                            com.vmware.vdi.vlsi.binding.vdi.entity.PodId.class, "pod-" + ids.incrementAndGet());
                    pod.site = (com.vmware.vdi.vlsi.binding.vdi.entity.SiteId) siteId;
                    pod.displayName = podName;
                    pod.localPod = true;
                    entities(Pod.class).put(pod.id.getId(), pod);
                    ((Site.SiteInfo) entities(Site.class).get(siteId.getId())).pods =
                            new com.vmware.vdi.vlsi.binding.vdi.entity.PodId[] { pod.id };
                    PodFederation.PodFederationData data = new PodFederation.PodFederationData();
                    data.displayName = "Federation";
                    data.guid = UUID.randomUUID().toString();
                    data.sites = new com.vmware.vdi.vlsi.binding.vdi.entity.SiteId[] {
                            (com.vmware.vdi.vlsi.binding.vdi.entity.SiteId) siteId };
                    PodFederation.PodFederationInfo info = new PodFederation.PodFederationInfo();
                    info.data = data;
                    federation = info;
                }
                task.state = "COMPLETED";
                task.percentageComplete = 100;
                return task;
            }
            case "uninitialize": {
                Task.TaskInfo task = newTask("POD_FEDERATION_UNINITIALIZING");
                synchronized (this) {
                    if (federation == null) {
                        throw new InvalidRequest("The pod federation is not initialized.");
                    }
                    federation = null;
                    entities(Pod.class).clear();
                    entities(Site.class).clear();
                }
                task.state = "COMPLETED";
                task.percentageComplete = 100;
                return task;
            }
            default:
                throw new InvalidRequest("PodFederation." + op + " is not served by this service.");
        }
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
