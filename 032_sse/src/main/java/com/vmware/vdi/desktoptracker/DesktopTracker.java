package com.vmware.vdi.desktoptracker;

import com.vmware.vdi.adamwrapper.adam.AdamSessionCountersManager;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.SessionCounters;
import com.vmware.vdi.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * The broker's in-memory view of desktop pools and their machines. Pools (pae-ServerPool under
 * OU=Server Groups) and machines (pae-VM, pae-PM under OU=Servers) are read from the directory
 * named by the settings ADAM_URL and ADAM_ROOT_DN; the agents' run-time state and the machine and
 * session events are passed in as they arrive. Registered callbacks hear every change, listeners
 * every event of a type they handle.
 */
public class DesktopTracker {

   private static final Logger log = Logger.getLogger(DesktopTracker.class);

   private static final String SETTING_ADAM_URL = "ADAM_URL";
   private static final String SETTING_ADAM_ROOT_DN = "ADAM_ROOT_DN";
   private static final String DEFAULT_ADAM_URL = "ldap://localhost:389";
   private static final String DEFAULT_ADAM_ROOT_DN = "DC=vdi,DC=vmware,DC=int";

   private static final String POOL_FILTER = "(objectClass=pae-ServerPool)";
   private static final String MACHINE_FILTER = "(|(objectClass=pae-VM)(objectClass=pae-PM))";
   private static final String[] RETURNED_ATTRIBUTES = { "*", "entryUUID" };

   /** How often startRefreshing reads the directory again. */
   private static final long REFRESH_SECONDS = 10;

   /**
    * Created eagerly with the class; getInstance always returns this one object.
    */
   private static final DesktopTracker instance = new DesktopTracker();

   /**
    * Keyed by normalised DN.
    */
   private final Map<String, PoolInformation> pools = new ConcurrentHashMap<String, PoolInformation>();
   /**
    * Also keyed by normalised DN. Concurrent maps let the unsynchronised getters read while
    * refresh replaces entries.
    */
   private final Map<String, MachineInformation> machines = new ConcurrentHashMap<String, MachineInformation>();

   /**
    * Copy-on-write lists let notifications iterate while callbacks or listeners are being added.
    */
   private final List<INotify> callbacks = new CopyOnWriteArrayList<INotify>();
   private final List<DesktopTrackerEventListener> listeners = new CopyOnWriteArrayList<DesktopTrackerEventListener>();

   /**
    * Volatile because ensureInitialized reads it without holding the lock.
    */
   private volatile boolean initialized = false;

   private DesktopTracker() {
   }

   public static DesktopTracker getInstance() {
      return instance;
   }

   private static volatile IVMControlProvider defaultControlProvider;

   /**
    * The provider that carries out VM operations (the desktop controller registers it); null
    * until one is registered.
    */
   public static IVMControlProvider getDefaultControlProvider() {
      return defaultControlProvider;
   }

   public static void setDefaultControlProvider(IVMControlProvider provider) {
      defaultControlProvider = provider;
   }

   /**
    * True once the directory has been read.
    */
   public boolean isInitialized() {
      return initialized;
   }

   /**
    * A callback registered after the directory was read first hears what the tracker holds as a
    * sync of its own, as later syncs tell only what changed.
    */
   public synchronized void registerCallback(INotify callback) {
      // Null and already-registered callbacks are ignored. Being synchronized like refresh, this
      // replay never interleaves with a refresh's notifications.
      if (callback != null && !callbacks.contains(callback)) {
         callbacks.add(callback);
         if (initialized) {
            callback.syncStarted();
            pools.values().forEach(callback::updatePool);
            machines.values().forEach(callback::updateMachine);
            callback.syncDone();
         }
      }
   }

   public void addEventListener(DesktopTrackerEventListener listener) {
      if (listener != null && !listeners.contains(listener)) {
         listeners.add(listener);
      }
   }

   /**
    * The session counts of the machines tracked now, by kind (image-composer, full VM,
    * unmanaged machine, application), with the high-water marks kept in the directory raised to
    * them.
    */
   public SessionCounters getSessionCounters() {
      ensureInitialized();
      SessionCounters counters = new SessionCounters();
      SessionCounters stored = readStoredCounters();
      if (stored != null) {
         // Stored marks are copied before counting, so the marks begin from the directory's
         // values; with no stored counters they begin from those of a new SessionCounters.
         counters.copyHighWaterMarks(stored);
      }
      for (MachineInformation machine : machines.values()) {
         MachineState state = machine.getCurrentState();
         // A machine with no reported state or sessions adds nothing to any count.
         if (state == null || state.getSessions() == null) {
            continue;
         }
         PoolInformation pool = machine.getPoolInformation();
         PoolType type = pool == null ? null : pool.getPoolType();
         for (Map session : state.getSessions()) {
            // Application sessions are counted first, whatever the pool type. A missing
            // SESSIONTYPE becomes "null", so such a session is counted by pool or machine kind.
            if ("APPLICATION".equalsIgnoreCase(String.valueOf(session.get("SESSIONTYPE")))) {
               counters.increaseApplicationSessionsBy(1);
            } else if (type == PoolType.SVI_PERSISTENT || type == PoolType.SVI_NON_PERSISTENT
                  || type == PoolType.ON_REQUEST_SVI_PERSISTENT || type == PoolType.ON_REQUEST_SVI_NON_PERSISTENT) {
               counters.increaseSviSessionsBy(1);
            } else if (machine instanceof VmInformation) {
               counters.increaseFullVmSessionsBy(1);
            } else {
               counters.increaseUnmanagedSessionsBy(1);
            }
         }
      }
      counters.updateHighWaterMarks();
      return counters;
   }

   /** Lowers the high-water marks kept in the directory to the current counts. */
   public void resetSessionCounters() {
      SessionCounters counters = getSessionCounters();
      counters.reset();
      try (VDIContext ctx = VDIContext.getDefaultContext()) {
         AdamSessionCountersManager mgr = AdamSessionCountersManager.getInstance();
         // Creates the counters entry the first time; afterwards it is updated in place.
         if (mgr.getById(ctx, SessionCounters.CN) == null) {
            mgr.create(ctx, counters);
         } else {
            mgr.update(ctx, counters);
         }
      }
   }

   private static SessionCounters readStoredCounters() {
      try (VDIContext ctx = VDIContext.getDefaultContext()) {
         return AdamSessionCountersManager.getInstance().getById(ctx, SessionCounters.CN);
      }
   }

   public Set<PoolInformation> getAllPools() {
      ensureInitialized();
      // A copy, so later refreshes do not change the caller's set.
      return new HashSet<PoolInformation>(pools.values());
   }

   public PoolInformation getPoolInformation(String poolDn) {
      ensureInitialized();
      return poolDn == null ? null : pools.get(TrackedItem.normalizeDn(poolDn));
   }

   public MachineInformation getMachineInfoByCn(String cn) {
      ensureInitialized();
      if (cn != null) {
         // Linear, case-insensitive scan; if two machines share a CN, whichever the map yields
         // first is returned.
         for (MachineInformation machine : machines.values()) {
            if (cn.equalsIgnoreCase(machine.getCn())) {
               return machine;
            }
         }
      }
      return null;
   }

   public MachineInformation getMachineInfoByNormalisedDn(String dn) {
      ensureInitialized();
      return dn == null ? null : machines.get(TrackedItem.normalizeDn(dn));
   }

   public VmInformation getVmInfoByNormalisedDn(String dn) {
      MachineInformation machine = getMachineInfoByNormalisedDn(dn);
      return machine instanceof VmInformation ? (VmInformation) machine : null;
   }

   public VmInformation getVmInfoByDn(String dn) {
      return getVmInfoByNormalisedDn(TrackedItem.normalizeDn(dn));
   }

   /**
    * Expects a normalised pool DN and compares it with each machine's normalised pool DN; null
    * gives an empty set.
    */
   Set<MachineInformation> getMachinesInPool(String normalizedPoolDn) {
      Set<MachineInformation> inPool = new HashSet<MachineInformation>();
      for (MachineInformation machine : machines.values()) {
         if (normalizedPoolDn != null && normalizedPoolDn.equals(TrackedItem.normalizeDn(machine.getServerPoolDn()))) {
            inPool.add(machine);
         }
      }
      return inPool;
   }

   private void ensureInitialized() {
      // A failed read leaves initialized false, so the next call tries again; meanwhile the
      // getters see empty maps.
      if (!initialized) {
         try {
            refresh();
         } catch (NamingException e) {
            log.warn("Desktop tracker cannot read the directory: " + e);
         }
      }
   }

   /**
    * Reads the directory now and then every REFRESH_SECONDS on a background thread while the
    * program runs, so that pools and machines added, changed or removed there reach the callbacks.
    */
   public void startRefreshing() {
      // Each call starts another thread and refresh loop. The thread is a daemon, so it does not
      // keep the JVM alive.
      Executors.newSingleThreadScheduledExecutor(r -> {
         Thread t = new Thread(r, "DesktopTracker");
         t.setDaemon(true);
         return t;
      }).scheduleWithFixedDelay(() -> {
         // Everything is caught because an exception escaping a scheduled task cancels all its
         // later runs. The fixed delay starts the next read 10 s after the previous one ends, so
         // slow reads never overlap.
         try {
            refresh();
         } catch (Exception e) {
            log.warn("Desktop tracker cannot read the directory: " + e);
         }
      }, 0, REFRESH_SECONDS, TimeUnit.SECONDS);
   }

   /**
    * Reads all pools and machines from the directory and tells the callbacks what was added,
    * changed or removed since the last read, between syncStarted and syncDone. A machine keeps the
    * run-time state its agent reported.
    */
   public synchronized void refresh() throws NamingException {
      String url = System.getProperty(SETTING_ADAM_URL, DEFAULT_ADAM_URL);
      String rootDn = System.getProperty(SETTING_ADAM_ROOT_DN, DEFAULT_ADAM_ROOT_DN);

      Map<String, PoolInformation> newPools = new HashMap<String, PoolInformation>();
      Map<String, MachineInformation> newMachines = new HashMap<String, MachineInformation>();
      // Both searches finish into new maps before anything is changed or told, so a failed read
      // leaves the tracker and the callbacks as they were.
      DirContext ctx = connect(url);
      try {
         for (Map.Entry<String, Map<String, List<String>>> entry : search(ctx, "OU=Server Groups," + rootDn, POOL_FILTER).entrySet()) {
            PoolInformation pool = new PoolInformation(entry.getKey(), entry.getValue());
            newPools.put(pool.getNormalizedItemDn(), pool);
         }
         for (Map.Entry<String, Map<String, List<String>>> entry : search(ctx, "OU=Servers," + rootDn, MACHINE_FILTER).entrySet()) {
            List<String> objectClasses = lowerCase(entry.getValue().get("objectClass"));
            // objectClass values are lower-cased before the check; a pae-VM entry becomes a
            // VmInformation, anything else is unmanaged.
            MachineInformation machine = objectClasses.contains("pae-vm")
                  ? new VmInformation(entry.getKey(), entry.getValue())
                  : new UnManagedMachineInformation(entry.getKey(), entry.getValue());
            // Reported state survives the re-read. updateMachineState is also synchronized, so no
            // state can arrive between this copy and the put below.
            MachineInformation old = machines.get(machine.getNormalizedItemDn());
            if (old != null) {
               machine.setCurrentState(old.getCurrentState());
            }
            newMachines.put(machine.getNormalizedItemDn(), machine);
         }
      } finally {
         ctx.close();
      }

      boolean first = !initialized;
      // Set before the callbacks run, so a callback that calls a getter does not start a nested
      // refresh on this thread, which already holds the lock.
      initialized = true;
      notifySync(true);
      for (PoolInformation pool : newPools.values()) {
         PoolInformation old = pools.put(pool.getNormalizedItemDn(), pool);
         // A change is a difference in directory attributes only; state changes are reported by
         // updateMachineState instead.
         if (first || old == null || !old.getAttributes().equals(pool.getAttributes())) {
            notifyPool(pool, false);
         }
      }
      for (MachineInformation machine : newMachines.values()) {
         MachineInformation old = machines.put(machine.getNormalizedItemDn(), machine);
         if (first || old == null || !old.getAttributes().equals(machine.getAttributes())) {
            notifyMachine(machine, false);
         }
      }
      // Removals come after updates, machines before pools, so callbacks see a pool's machines
      // deleted before the pool itself.
      for (String dn : new ArrayList<String>(machines.keySet())) {
         if (!newMachines.containsKey(dn)) {
            notifyMachine(machines.remove(dn), true);
         }
      }
      for (String dn : new ArrayList<String>(pools.keySet())) {
         if (!newPools.containsKey(dn)) {
            notifyPool(pools.remove(dn), true);
         }
      }
      notifySync(false);
      log.debug("Desktop tracker read " + pools.size() + " pools and " + machines.size() + " machines");
   }

   /**
    * Takes the run-time state a machine's agent reported and tells the callbacks the machine
    * changed. Returns false when the tracker holds no machine of that CN. Not during a refresh,
    * which carries the machines' states over to what it read.
    */
   public synchronized boolean updateMachineState(String machineCn, MachineState state) {
      // Needs the CN of a tracked machine; an unknown CN is logged and leaves everything
      // unchanged.
      MachineInformation machine = getMachineInfoByCn(machineCn);
      if (machine == null) {
         log.debug("No tracked machine " + machineCn + " for state update");
         return false;
      }
      machine.setCurrentState(state);
      notifyMachine(machine, false);
      return true;
   }

   /**
    * Passes a machine or session event to each listener that handles its type.
    */
   public void postEvent(EventData eventData) {
      if (eventData == null || eventData.eventType == null) {
         return;
      }
      for (DesktopTrackerEventListener listener : listeners) {
         Set<String> handled = listener.getEventsHandled();
         // The event type is upper-cased before lookup, so listeners must list their types in
         // upper case; a null set handles nothing.
         if (handled != null && handled.contains(eventData.eventType.toUpperCase())) {
            try {
               listener.onEvent(eventData);
            } catch (RuntimeException e) {
               log.error("Desktop tracker listener failed on event " + eventData.eventType, e);
            }
         }
      }
   }

   private void notifySync(boolean started) {
      for (INotify callback : callbacks) {
         try {
            if (started) {
               callback.syncStarted();
            } else {
               callback.syncDone();
            }
         } catch (RuntimeException e) {
            log.error("Desktop tracker callback failed", e);
         }
      }
   }

   private void notifyPool(PoolInformation pool, boolean deleted) {
      for (INotify callback : callbacks) {
         try {
            if (deleted) {
               callback.deletePool(pool);
            } else {
               callback.updatePool(pool);
            }
         } catch (RuntimeException e) {
            log.error("Desktop tracker callback failed for pool " + pool.getNormalizedItemDn(), e);
         }
      }
   }

   private void notifyMachine(MachineInformation machine, boolean deleted) {
      for (INotify callback : callbacks) {
         try {
            if (deleted) {
               callback.deleteMachine(machine);
            } else {
               callback.updateMachine(machine);
            }
         } catch (RuntimeException e) {
            log.error("Desktop tracker callback failed for machine " + machine.getNormalizedItemDn(), e);
         }
      }
   }

   private static DirContext connect(String url) throws NamingException {
      Hashtable<String, Object> env = new Hashtable<String, Object>();
      env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
      env.put(Context.PROVIDER_URL, url);
      // Makes JNDI return objectGUID as bytes, which search turns into text with guidToString.
      env.put("java.naming.ldap.attributes.binary", "objectGUID");
      env.put("com.sun.jndi.ldap.connect.timeout", "10000");
      env.put("com.sun.jndi.ldap.read.timeout", "30000");
      return new InitialDirContext(env);
   }

   /**
    * Entries below base matching filter, by DN; a missing base gives none.
    */
   private static Map<String, Map<String, List<String>>> search(DirContext ctx, String base, String filter)
         throws NamingException {
      Map<String, Map<String, List<String>>> entries = new HashMap<String, Map<String, List<String>>>();
      SearchControls controls = new SearchControls();
      // Subtree scope takes in entries in nested OUs below the base.
      controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
      controls.setReturningAttributes(RETURNED_ATTRIBUTES);
      NamingEnumeration<SearchResult> results;
      try {
         results = ctx.search(base, filter, controls);
      } catch (NameNotFoundException e) {
         return entries;
      }
      try {
         while (results.hasMore()) {
            SearchResult result = results.next();
            // attribute names are case-insensitive in the directory (objectClass may come back as objectclass)
            Map<String, List<String>> attributes = new TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER);
            NamingEnumeration<? extends Attribute> all = result.getAttributes().getAll();
            while (all.hasMore()) {
               Attribute attribute = all.next();
               List<String> values = new ArrayList<String>();
               for (int i = 0; i < attribute.size(); i++) {
                  Object value = attribute.get(i);
                  values.add(value instanceof byte[] ? guidToString((byte[]) value) : String.valueOf(value));
               }
               attributes.put(attribute.getID(), values);
            }
            // Keyed by full DN; PoolInformation and MachineInformation supply the normalised key.
            entries.put(result.getNameInNamespace(), attributes);
         }
      } finally {
         results.close();
      }
      return entries;
   }

   /**
    * A 16-byte objectGUID in its usual text form; other binary values as hex.
    */
   private static String guidToString(byte[] b) {
      // Binary values that are not 16 bytes become plain hex: {0x0a, 0xff} gives "0aff".
      if (b.length != 16) {
         StringBuilder hex = new StringBuilder();
         for (byte x : b) {
            hex.append(String.format("%02x", x));
         }
         return hex.toString();
      }
      // The first three groups are byte-reversed and the last two kept in order: bytes 00 01 … 0f
      // give "03020100-0504-0706-0809-0a0b0c0d0e0f".
      return String.format("%02x%02x%02x%02x-%02x%02x-%02x%02x-%02x%02x-%02x%02x%02x%02x%02x%02x",
            b[3], b[2], b[1], b[0], b[5], b[4], b[7], b[6], b[8], b[9], b[10], b[11], b[12], b[13], b[14], b[15]);
   }

   private static List<String> lowerCase(List<String> values) {
      List<String> lower = new ArrayList<String>();
      // A null list gives an empty one, so an entry without objectClass becomes an unmanaged
      // machine.
      if (values != null) {
         for (String value : values) {
            lower.add(value.toLowerCase());
         }
      }
      return lower;
   }
}
