/*
 * Stands in for the virtualization manager itself (the SOAP server behind
 * com.vmware.vim25.InternalVimPortType; not served): an in-memory inventory of managed objects
 * (folders, datacenters, compute resources, hosts, datastores, networks, VMs, templates,
 * snapshots, tasks, alarms, customization specs) with the property collector, a session check and
 * the VM operations as state changes. One instance is registered per host and port; the locator
 * hands out ports onto it.
 */
package com.vmware.vim25;

import java.lang.reflect.Method;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class InMemoryVim {

	private static final Map<String, InMemoryVim> servers = new ConcurrentHashMap<String, InMemoryVim>();

	/** Subtype to supertype, for the type tests of property and traversal specs. */
	private static final Map<String, String> SUPERTYPES = new HashMap<String, String>();
	static {
		SUPERTYPES.put("ClusterComputeResource", "ComputeResource");
		SUPERTYPES.put("VirtualApp", "ResourcePool");
		SUPERTYPES.put("DistributedVirtualPortgroup", "Network");
		for (String t : new String[] { "Folder", "Datacenter", "ComputeResource", "ResourcePool", "HostSystem",
				"VirtualMachine", "Datastore", "Network" })
			SUPERTYPES.put(t, "ManagedEntity");
	}

	private static final class Mo {
		final String type;
		final String id;
		final Map<String, Object> props = new LinkedHashMap<String, Object>();

		Mo(String type, String id) {
			this.type = type;
			this.id = id;
		}

		ManagedObjectReference ref() {
			return new ManagedObjectReference(type, id);
		}
	}

	private final String user;
	private final String password;
	private final Map<String, Mo> objects = new LinkedHashMap<String, Mo>();
	private final Map<String, Integer> counters = new HashMap<String, Integer>();
	private final ServiceContent content = new ServiceContent();
	private final Map<String, CustomizationSpecItem> customizationSpecs = new LinkedHashMap<String, CustomizationSpecItem>();
	private final Map<String, Object> options = new LinkedHashMap<String, Object>();
	private final Map<String, Boolean> nativeCloneCapable = new HashMap<String, Boolean>();
	private final Map<String, PropertyFilterSpec> filters = new LinkedHashMap<String, PropertyFilterSpec>();
	private final Map<String, Map<String, Map<String, Object>>> reported = new HashMap<String, Map<String, Map<String, Object>>>();
	private long changeCount = 0;

	private InMemoryVim(String apiVersion, String user, String password) {
		this.user = user;
		this.password = password;
		AboutInfo about = new AboutInfo();
		about.apiType = "VirtualCenter";
		about.apiVersion = apiVersion;
		about.version = apiVersion;
		content.about = about;
		content.rootFolder = newMo("Folder", "group-d", "Datacenters", null).ref();
		content.propertyCollector = single("PropertyCollector", "propertyCollector").ref();
		content.sessionManager = single("SessionManager", "SessionManager").ref();
		content.alarmManager = single("AlarmManager", "AlarmManager").ref();
		content.customizationSpecManager = single("CustomizationSpecManager", "CustomizationSpecManager").ref();
		content.licenseManager = single("LicenseAssignmentManager", "LicenseAssignmentManager").ref();
		content.searchIndex = single("SearchIndex", "SearchIndex").ref();
		content.setting = single("OptionManager", "VpxSettings").ref();
	}

	// ------------------------------------------------------------------ registry

	private static String key(String host, int port) {
		return host.toLowerCase(Locale.ROOT) + ":" + port;
	}

	/**
	 * Starts an in-memory virtualization manager answering at host:port, which accepts the given
	 * credentials.
	 */
	public static InMemoryVim register(String host, int port, String apiVersion, String user, String password) {
		InMemoryVim vim = new InMemoryVim(apiVersion, user, password);
		servers.put(key(host, port), vim);
		return vim;
	}

	public static void unregister(String host, int port) {
		servers.remove(key(host, port));
	}

	/*
	 * The server's setting vim.standin (a system property): comma-separated host:port:user:password,
	 * each a manager accepting that user and password, holding datacenter dc, cluster c1 with host h1
	 * and datastore ds1, and machines vm1, vm2 (guest OS winXPProGuest, which the default guest OS
	 * lists of the desktop pools take).
	 */
	static {
		String list = System.getProperty("vim.standin");
		for (String entry : list == null ? new String[0] : list.split(",")) {
			String[] a = entry.trim().split(":");
			InMemoryVim vim = register(a[0], Integer.parseInt(a[1]), "6.0", a[2], a[3]);
			ManagedObjectReference dc = vim.addDatacenter("dc");
			ManagedObjectReference cluster = vim.addCluster(dc, "c1");
			ManagedObjectReference host = vim.addHost(cluster, "h1", "6.0.0");
			ManagedObjectReference ds = vim.addDatastore(cluster, "ds1", "VMFS", 1L << 40, 1L << 39);
			for (String vm : new String[] { "vm1", "vm2" })
				vim.addVm((ManagedObjectReference) vim.get(dc, "vmFolder"), vm, false, "winXPProGuest", "vmx-08", host, ds);
		}
	}

	static InternalVimPortType connect(URL url, boolean maintainSession) {
		int port = url.getPort() == -1 ? url.getDefaultPort() : url.getPort();
		return new Port(key(url.getHost(), port));
	}

	// ------------------------------------------------------------------ inventory building

	private synchronized Mo newMo(String type, String prefix, String name, ManagedObjectReference parent) {
		Integer n = counters.get(prefix);
		n = n == null ? 1 : n + 1;
		counters.put(prefix, n);
		Mo mo = new Mo(type, prefix + "-" + n);
		if (name != null)
			mo.props.put("name", name);
		if (parent != null) {
			mo.props.put("parent", parent);
		}
		objects.put(mo.id, mo);
		changed();
		return mo;
	}

	/** A singleton service object, known by a fixed id. */
	private Mo single(String type, String id) {
		Mo mo = new Mo(type, id);
		objects.put(id, mo);
		return mo;
	}

	private Mo mo(ManagedObjectReference ref) {
		return ref == null ? null : objects.get(ref.get_value());
	}

	private void addTo(ManagedObjectReference owner, String path, ManagedObjectReference child) {
		Mo o = mo(owner);
		ManagedObjectReference[] old = (ManagedObjectReference[]) o.props.get(path);
		List<ManagedObjectReference> l = old == null ? new ArrayList<ManagedObjectReference>()
				: new ArrayList<ManagedObjectReference>(Arrays.asList(old));
		if (!l.contains(child))
			l.add(child);
		o.props.put(path, l.toArray(new ManagedObjectReference[0]));
	}

	private void removeFrom(ManagedObjectReference owner, String path, ManagedObjectReference child) {
		Mo o = mo(owner);
		if (o == null)
			return;
		ManagedObjectReference[] old = (ManagedObjectReference[]) o.props.get(path);
		if (old == null)
			return;
		List<ManagedObjectReference> l = new ArrayList<ManagedObjectReference>(Arrays.asList(old));
		l.remove(child);
		o.props.put(path, l.toArray(new ManagedObjectReference[0]));
	}

	public ServiceContent getServiceContent() {
		return content;
	}

	public synchronized ManagedObjectReference addFolder(ManagedObjectReference parent, String name) {
		Mo f = newMo("Folder", "group-v", name, parent);
		Mo p = mo(parent);
		Object childType = p == null ? null : p.props.get("childType");
		f.props.put("childType", childType != null ? childType : new String[] { "Folder", "VirtualMachine" });
		addTo(parent, "childEntity", f.ref());
		return f.ref();
	}

	/** A datacenter under the root folder, with its VM, host, datastore and network folders. */
	public synchronized ManagedObjectReference addDatacenter(String name) {
		Mo dc = newMo("Datacenter", "datacenter", name, content.rootFolder);
		addTo(content.rootFolder, "childEntity", dc.ref());
		String[][] folders = { { "vmFolder", "vm", "Folder,VirtualMachine,VirtualApp" },
				{ "hostFolder", "host", "Folder,ComputeResource" }, { "datastoreFolder", "datastore", "Folder,Datastore" },
				{ "networkFolder", "network", "Folder,Network" } };
		for (String[] f : folders) {
			Mo folder = newMo("Folder", "group-" + f[1].charAt(0), f[1], dc.ref());
			folder.props.put("childType", f[2].split(","));
			dc.props.put(f[0], folder.ref());
		}
		return dc.ref();
	}

	private ManagedObjectReference datacenterOf(ManagedObjectReference ref) {
		Mo m = mo(ref);
		while (m != null && !m.type.equals("Datacenter"))
			m = mo((ManagedObjectReference) m.props.get("parent"));
		return m == null ? null : m.ref();
	}

	/** A cluster in the datacenter's host folder, with its root resource pool. */
	public synchronized ManagedObjectReference addCluster(ManagedObjectReference datacenter, String name) {
		ManagedObjectReference hostFolder = (ManagedObjectReference) mo(datacenter).props.get("hostFolder");
		Mo c = newMo("ClusterComputeResource", "domain-c", name, hostFolder);
		addTo(hostFolder, "childEntity", c.ref());
		Mo rp = newMo("ResourcePool", "resgroup", "Resources", c.ref());
		c.props.put("resourcePool", rp.ref());
		c.props.put("host", new ManagedObjectReference[0]);
		c.props.put("datastore", new ManagedObjectReference[0]);
		c.props.put("network", new ManagedObjectReference[0]);
		return c.ref();
	}

	public synchronized ManagedObjectReference addResourcePool(ManagedObjectReference parentPool, String name) {
		Mo rp = newMo("ResourcePool", "resgroup", name, parentPool);
		addTo(parentPool, "resourcePool", rp.ref());
		return rp.ref();
	}

	public synchronized ManagedObjectReference addHost(ManagedObjectReference cluster, String name, String version) {
		Mo h = newMo("HostSystem", "host", name, cluster);
		h.props.put("config.product.version", version);
		h.props.put("config.product.build", "0");
		h.props.put("runtime.connectionState", HostSystemConnectionState.connected);
		addTo(cluster, "host", h.ref());
		for (ManagedObjectReference ds : (ManagedObjectReference[]) mo(cluster).props.get("datastore"))
			addTo(ds, "hostRefs", h.ref());
		return h.ref();
	}

	/** A datastore reached from the cluster (and its hosts) and listed in the datacenter. */
	public synchronized ManagedObjectReference addDatastore(ManagedObjectReference cluster, String name, String type,
			long capacity, long freeSpace) {
		ManagedObjectReference dc = datacenterOf(cluster);
		ManagedObjectReference dsFolder = (ManagedObjectReference) mo(dc).props.get("datastoreFolder");
		Mo ds = newMo("Datastore", "datastore", name, dsFolder);
		addTo(dsFolder, "childEntity", ds.ref());
		DatastoreSummary s = new DatastoreSummary();
		s.name = name;
		s.type = type;
		s.capacity = capacity;
		s.freeSpace = freeSpace;
		s.multipleHostAccess = Boolean.TRUE;
		ds.props.put("summary", s);
		ds.props.put("summary.name", name);
		DatastoreInfo info;
		if ("VMFS".equals(type)) {
			VmfsDatastoreInfo vi = new VmfsDatastoreInfo();
			vi.vmfs = new HostVmfsVolume();
			vi.vmfs.version = "5.0";
			vi.vmfs.majorVersion = 5;
			vi.vmfs.ssd = Boolean.FALSE;
			info = vi;
		} else {
			info = new DatastoreInfo();
		}
		info.name = name;
		info.url = "ds:///vmfs/volumes/" + ds.id + "/";
		ds.props.put("info", info);
		List<DatastoreHostMount> mounts = new ArrayList<DatastoreHostMount>();
		for (ManagedObjectReference h : (ManagedObjectReference[]) mo(cluster).props.get("host")) {
			DatastoreHostMount m = new DatastoreHostMount();
			m.key = h;
			mounts.add(m);
		}
		ds.props.put("host", mounts.toArray(new DatastoreHostMount[0]));
		addTo(cluster, "datastore", ds.ref());
		addTo(dc, "datastore", ds.ref());
		return ds.ref();
	}

	public synchronized ManagedObjectReference addNetwork(ManagedObjectReference cluster, String name) {
		ManagedObjectReference dc = datacenterOf(cluster);
		ManagedObjectReference netFolder = (ManagedObjectReference) mo(dc).props.get("networkFolder");
		Mo n = newMo("Network", "network", name, netFolder);
		NetworkSummary s = new NetworkSummary();
		s.name = name;
		n.props.put("summary", s);
		n.props.put("summary.name", name);
		addTo(netFolder, "childEntity", n.ref());
		addTo(cluster, "network", n.ref());
		return n.ref();
	}

	/**
	 * A VM (or template) in a folder, placed on a host and a datastore, powered off, with a
	 * hardware of the given memory and one disk.
	 */
	public synchronized ManagedObjectReference addVm(ManagedObjectReference folder, String name, boolean template,
			String guestId, String hwVersion, ManagedObjectReference host, ManagedObjectReference datastore) {
		Mo vm = newMo("VirtualMachine", "vm", name, folder);
		addTo(folder, "childEntity", vm.ref());
		vm.props.put("config.template", Boolean.valueOf(template));
		vm.props.put("config.guestId", guestId);
		vm.props.put("config.guestFullName", guestId);
		vm.props.put("guest.guestId", guestId);
		vm.props.put("config.version", hwVersion);
		vm.props.put("config.extraConfig", new OptionValue[0]);
		vm.props.put("summary.runtime.host", host);
		vm.props.put("runtime.host", host);
		vm.props.put("runtime.powerState", VirtualMachinePowerState.poweredOff);
		vm.props.put("resourcePool", null);
		VirtualMachineConfigInfo config = new VirtualMachineConfigInfo();
		config.version = hwVersion;
		config.guestId = guestId;
		config.hardware = new VirtualHardware();
		config.hardware.memoryMB = 1024;
		VirtualDisk disk = new VirtualDisk();
		disk.key = 2000;
		disk.controllerKey = 1000;
		disk.capacityInKB = 16L * 1024 * 1024;
		VirtualDeviceFileBackingInfo backing = new VirtualDeviceFileBackingInfo();
		backing.datastore = datastore;
		backing.fileName = "[" + (datastore == null ? "" : mo(datastore).props.get("name")) + "] " + name + "/" + name
				+ ".vmdk";
		disk.backing = backing;
		config.hardware.device = new VirtualDevice[] { disk };
		config.extraConfig = new OptionValue[0];
		vm.props.put("config", config);
		vm.props.put("datastore", datastore == null ? new ManagedObjectReference[0]
				: new ManagedObjectReference[] { datastore });
		return vm.ref();
	}

	/** A snapshot of a VM (child of the current snapshot, if any), which becomes current. */
	public synchronized ManagedObjectReference addSnapshot(ManagedObjectReference vm, String name, String description) {
		Mo v = mo(vm);
		Mo s = newMo("VirtualMachineSnapshot", "snapshot", null, null);
		s.props.put("config", v.props.get("config"));
		VirtualMachineSnapshotTree tree = new VirtualMachineSnapshotTree();
		tree.snapshot = s.ref();
		tree.vm = vm;
		tree.name = name;
		tree.description = description;
		tree.createTime = Calendar.getInstance();
		tree.state = (VirtualMachinePowerState) v.props.get("runtime.powerState");
		tree.childSnapshotList = new VirtualMachineSnapshotTree[0];
		VirtualMachineSnapshotInfo info = (VirtualMachineSnapshotInfo) v.props.get("snapshot");
		if (info == null) {
			info = new VirtualMachineSnapshotInfo();
			info.rootSnapshotList = new VirtualMachineSnapshotTree[] { tree };
		} else {
			VirtualMachineSnapshotTree current = findSnapshot(info.rootSnapshotList, info.currentSnapshot);
			current.childSnapshotList = Arrays.copyOf(current.childSnapshotList, current.childSnapshotList.length + 1);
			current.childSnapshotList[current.childSnapshotList.length - 1] = tree;
		}
		info.currentSnapshot = s.ref();
		v.props.put("snapshot", info);
		changed();
		return s.ref();
	}

	private static VirtualMachineSnapshotTree findSnapshot(VirtualMachineSnapshotTree[] trees, ManagedObjectReference ref) {
		for (VirtualMachineSnapshotTree t : trees) {
			if (t.snapshot.equals(ref))
				return t;
			VirtualMachineSnapshotTree c = findSnapshot(t.childSnapshotList, ref);
			if (c != null)
				return c;
		}
		return null;
	}

	public synchronized void addCustomizationSpec(String name, String type) {
		CustomizationSpecItem item = new CustomizationSpecItem();
		item.info = new CustomizationSpecInfo();
		item.info.name = name;
		item.info.type = type;
		item.spec = new CustomizationSpec();
		item.spec.options = "Windows".equals(type) ? new CustomizationWinOptions() : new CustomizationOptions();
		CustomizationAdapterMapping nic = new CustomizationAdapterMapping();
		nic.adapter = new CustomizationIPSettings();
		nic.adapter.ip = new CustomizationDhcpIpGenerator();
		item.spec.nicSettingMap = new CustomizationAdapterMapping[] { nic };
		customizationSpecs.put(name, item);
		// the manager's "info" property lists the specs' info
		CustomizationSpecInfo[] infos = new CustomizationSpecInfo[customizationSpecs.size()];
		int i = 0;
		for (CustomizationSpecItem spec : customizationSpecs.values())
			infos[i++] = spec.info;
		mo(content.customizationSpecManager).props.put("info", infos);
	}

	public synchronized ManagedObjectReference addAlarm(String name, boolean enabled) {
		Mo a = newMo("Alarm", "alarm", null, null);
		AlarmInfo info = new AlarmInfo();
		info.name = name;
		info.enabled = enabled;
		a.props.put("info", info);
		return a.ref();
	}

	/** The licence edition assigned to an entity (a host), as the licence manager reports it. */
	public synchronized void assignLicense(ManagedObjectReference entity, String editionKey) {
		mo(entity).props.put("license.editionKey", editionKey);
	}

	public synchronized void setOption(String key, Object value) {
		options.put(key, value);
	}

	public synchronized void setNativeCloneCapable(ManagedObjectReference datastore, boolean capable) {
		nativeCloneCapable.put(datastore.get_value(), capable);
	}

	/** Sets a property of an object (a dotted path as the property collector names it). */
	public synchronized void set(ManagedObjectReference ref, String path, Object value) {
		mo(ref).props.put(path, value);
		changed();
	}

	/** A property of an object, or null when it or the object is missing. */
	public synchronized Object get(ManagedObjectReference ref, String path) {
		Mo m = mo(ref);
		return m == null ? null : resolve(m, path);
	}

	public synchronized boolean exists(ManagedObjectReference ref) {
		return mo(ref) != null;
	}

	/** The objects of a type (or a subtype) in the inventory, in creation order. */
	public synchronized List<ManagedObjectReference> list(String type) {
		List<ManagedObjectReference> l = new ArrayList<ManagedObjectReference>();
		for (Mo m : objects.values())
			if (isA(m.type, type))
				l.add(m.ref());
		return l;
	}

	private void changed() {
		changeCount++;
		notifyAll();
	}

	// ------------------------------------------------------------------ property collector

	private static boolean isA(String type, String wanted) {
		for (String t = type; t != null; t = SUPERTYPES.get(t))
			if (t.equals(wanted))
				return true;
		return false;
	}

	private static Object resolve(Mo m, String path) {
		if (m.props.containsKey(path))
			return m.props.get(path);
		// The longest stored prefix, then getters for the rest of the path.
		String prefix = path;
		int dot;
		while ((dot = prefix.lastIndexOf('.')) > 0) {
			prefix = prefix.substring(0, dot);
			if (m.props.containsKey(prefix)) {
				Object v = m.props.get(prefix);
				for (String part : path.substring(prefix.length() + 1).split("\\.")) {
					v = getter(v, part);
					if (v == null)
						return null;
				}
				return v;
			}
		}
		return null;
	}

	private static Object getter(Object bean, String name) {
		String n = Character.toUpperCase(name.charAt(0)) + name.substring(1);
		for (String prefix : new String[] { "get", "is" }) {
			try {
				Method mt = bean.getClass().getMethod(prefix + n);
				return mt.invoke(bean);
			} catch (ReflectiveOperationException e) {
				// try the next form
			}
		}
		try {
			java.lang.reflect.Field f = bean.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(bean);
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}

	private static void collectNamed(SelectionSpec[] set, Map<String, TraversalSpec> named, Set<Object> seen) {
		if (set == null)
			return;
		for (SelectionSpec s : set) {
			if (s instanceof TraversalSpec && seen.add(s)) {
				TraversalSpec ts = (TraversalSpec) s;
				if (ts.name != null && !named.containsKey(ts.name))
					named.put(ts.name, ts);
				collectNamed(ts.selectSet, named, seen);
			}
		}
	}

	private void walk(Mo m, boolean skip, SelectionSpec[] set, Map<String, TraversalSpec> named,
			Set<Mo> found, Set<String> visited) {
		if (!skip)
			found.add(m);
		if (set == null)
			return;
		for (SelectionSpec s : set) {
			TraversalSpec ts = s instanceof TraversalSpec ? (TraversalSpec) s : named.get(s.name);
			if (ts == null || ts.type == null || !isA(m.type, ts.type))
				continue;
			if (!visited.add(m.id + "|" + System.identityHashCode(ts)))
				continue;
			Object v = resolve(m, ts.path);
			List<ManagedObjectReference> targets = new ArrayList<ManagedObjectReference>();
			if (v instanceof ManagedObjectReference)
				targets.add((ManagedObjectReference) v);
			else if (v instanceof ManagedObjectReference[])
				targets.addAll(Arrays.asList((ManagedObjectReference[]) v));
			for (ManagedObjectReference t : targets) {
				Mo tm = mo(t);
				if (tm != null)
					walk(tm, ts.skip, ts.selectSet, named, found, visited);
			}
		}
	}

	private Map<Mo, Map<String, Object>> collect(PropertyFilterSpec spec) throws InvalidProperty, ManagedObjectNotFound {
		Map<String, TraversalSpec> named = new HashMap<String, TraversalSpec>();
		Set<Mo> found = new LinkedHashSet<Mo>();
		Set<String> visited = new java.util.HashSet<String>();
		if (spec.objectSet != null) {
			for (ObjectSpec os : spec.objectSet)
				collectNamed(os.selectSet, named, java.util.Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));
			for (ObjectSpec os : spec.objectSet) {
				Mo m = mo(os.obj);
				if (m == null)
					throw new ManagedObjectNotFound();
				walk(m, Boolean.TRUE.equals(os.skip), os.selectSet, named, found, visited);
			}
		}
		Map<Mo, Map<String, Object>> result = new LinkedHashMap<Mo, Map<String, Object>>();
		for (Mo m : found) {
			Map<String, Object> values = null;
			if (spec.propSet != null) {
				for (PropertySpec ps : spec.propSet) {
					if (ps.type == null || !isA(m.type, ps.type))
						continue;
					if (values == null)
						values = new LinkedHashMap<String, Object>();
					if (Boolean.TRUE.equals(ps.all)) {
						values.putAll(m.props);
					} else if (ps.pathSet != null) {
						for (String p : ps.pathSet) {
							Object v = resolve(m, p);
							// A path that resolves to nothing is left out without any error. This
							// holds even when the path names no property of the type at all.
							// vCenter omits unset properties as well, but for a path that is not
							// valid for the type it fails the call with InvalidProperty, which is
							// never thrown here.
							if (v != null)
								values.put(p, v);
						}
					}
				}
			}
			if (values != null)
				result.put(m, values);
		}
		return result;
	}

	private static DynamicProperty[] props(Map<String, Object> values) {
		List<DynamicProperty> l = new ArrayList<DynamicProperty>();
		for (Map.Entry<String, Object> e : values.entrySet()) {
			DynamicProperty dp = new DynamicProperty();
			dp.name = e.getKey();
			dp.val = e.getValue();
			l.add(dp);
		}
		return l.toArray(new DynamicProperty[0]);
	}

	synchronized ObjectContent[] retrieveProperties(PropertyFilterSpec[] specs) throws InvalidProperty, ManagedObjectNotFound {
		List<ObjectContent> l = new ArrayList<ObjectContent>();
		for (PropertyFilterSpec spec : specs) {
			for (Map.Entry<Mo, Map<String, Object>> e : collect(spec).entrySet()) {
				ObjectContent oc = new ObjectContent();
				oc.obj = e.getKey().ref();
				oc.propSet = props(e.getValue());
				l.add(oc);
			}
		}
		return l.toArray(new ObjectContent[0]);
	}

	synchronized ManagedObjectReference createFilter(PropertyFilterSpec spec) {
		Mo f = newMo("PropertyFilter", "session-filter", null, null);
		filters.put(f.id, spec);
		return f.ref();
	}

	synchronized void destroyFilter(ManagedObjectReference filter) {
		filters.remove(filter.get_value());
		reported.remove(filter.get_value());
		objects.remove(filter.get_value());
	}

	/**
	 * The changes since the version given (all values for ""), waiting for a change when there is
	 * none yet.
	 */
	synchronized UpdateSet waitForUpdates(String version) throws InvalidProperty, RemoteException {
		// The version string is only tested for empty. When it is not empty, the result holds the
		// changes since this manager's last report for each filter, whatever version the caller
		// passes. vCenter reports the changes since the version given. Because the cleared reports
		// are shared, an empty version from one port also resets the reports seen by every other
		// port on this manager.
		if (version == null || version.isEmpty())
			reported.clear();
		while (true) {
			List<PropertyFilterUpdate> updates = new ArrayList<PropertyFilterUpdate>();
			for (Map.Entry<String, PropertyFilterSpec> f : filters.entrySet()) {
				Map<String, Map<String, Object>> before = reported.get(f.getKey());
				Map<String, Map<String, Object>> now = new LinkedHashMap<String, Map<String, Object>>();
				for (Map.Entry<Mo, Map<String, Object>> e : collect(f.getValue()).entrySet())
					now.put(e.getKey().id, e.getValue());
				List<ObjectUpdate> objs = new ArrayList<ObjectUpdate>();
				for (Map.Entry<String, Map<String, Object>> e : now.entrySet()) {
					Map<String, Object> old = before == null ? null : before.get(e.getKey());
					List<PropertyChange> changes = new ArrayList<PropertyChange>();
					for (Map.Entry<String, Object> p : e.getValue().entrySet()) {
						if (old == null || !Objects.equals(old.get(p.getKey()), p.getValue())) {
							PropertyChange c = new PropertyChange();
							c.name = p.getKey();
							c.op = PropertyChangeOp.assign;
							c.val = p.getValue();
							changes.add(c);
						}
					}
					// Only enter and modify updates are produced, each property as an assign.
					// vCenter also reports objects that leave a filter's result with the leave
					// kind, and properties that become unset with the remove op. Here a destroyed
					// object, or a property that drops out, simply stops appearing.
					if (old == null || !changes.isEmpty()) {
						ObjectUpdate u = new ObjectUpdate();
						u.kind = old == null ? ObjectUpdateKind.enter : ObjectUpdateKind.modify;
						u.obj = objects.get(e.getKey()).ref();
						u.changeSet = changes.toArray(new PropertyChange[0]);
						objs.add(u);
					}
				}
				reported.put(f.getKey(), now);
				if (!objs.isEmpty()) {
					PropertyFilterUpdate pfu = new PropertyFilterUpdate();
					pfu.filter = new ManagedObjectReference("PropertyFilter", f.getKey());
					pfu.objectSet = objs.toArray(new ObjectUpdate[0]);
					updates.add(pfu);
				}
			}
			if (!updates.isEmpty()) {
				UpdateSet us = new UpdateSet();
				us.version = Long.toString(changeCount);
				us.filterSet = updates.toArray(new PropertyFilterUpdate[0]);
				return us;
			}
			try {
				wait();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new RemoteException("waitForUpdates interrupted");
			}
		}
	}

	// ------------------------------------------------------------------ operations

	private ManagedObjectReference task(ManagedObjectReference entity, MethodFault fault) {
		// Tasks are created already finished, in success or, with the fault attached, in error,
		// and nothing ever changes them afterwards. A vCenter server returns a task that can still
		// be queued or running and moves it to success or error later.
		Mo t = newMo("Task", "task", null, null);
		t.props.put("info.entity", entity);
		if (fault == null) {
			t.props.put("info.state", TaskInfoState.success);
		} else {
			LocalizedMethodFault lmf = new LocalizedMethodFault();
			lmf.fault = fault;
			lmf.localizedMessage = fault.getClass().getSimpleName();
			t.props.put("info.state", TaskInfoState.error);
			t.props.put("info.error", lmf);
		}
		return t.ref();
	}

	private Mo vm(ManagedObjectReference ref) throws ManagedObjectNotFound {
		Mo m = mo(ref);
		if (m == null)
			throw new ManagedObjectNotFound();
		return m;
	}

	synchronized ManagedObjectReference destroy(ManagedObjectReference ref) throws ManagedObjectNotFound {
		Mo m = vm(ref);
		if (VirtualMachinePowerState.poweredOn.equals(m.props.get("runtime.powerState")))
			return task(ref, new InvalidState());
		ManagedObjectReference parent = (ManagedObjectReference) m.props.get("parent");
		removeFrom(parent, "childEntity", ref);
		objects.remove(ref.get_value());
		changed();
		return task(ref, null);
	}

	synchronized ManagedObjectReference powerOff(ManagedObjectReference ref) throws ManagedObjectNotFound {
		Mo m = vm(ref);
		if (!VirtualMachinePowerState.poweredOn.equals(m.props.get("runtime.powerState")))
			return task(ref, new InvalidState());
		m.props.put("runtime.powerState", VirtualMachinePowerState.poweredOff);
		changed();
		return task(ref, null);
	}

	synchronized ManagedObjectReference reset(ManagedObjectReference ref) throws ManagedObjectNotFound {
		Mo m = vm(ref);
		if (!VirtualMachinePowerState.poweredOn.equals(m.props.get("runtime.powerState")))
			return task(ref, new InvalidState());
		m.props.put("runtime.bootTime", Calendar.getInstance());
		changed();
		return task(ref, null);
	}

	/**
	 * A copy of the VM (or template) in the folder under the new name, on the source's host and
	 * first datastore; DuplicateName when the folder already holds that name.
	 */
	synchronized ManagedObjectReference cloneVm(ManagedObjectReference ref, ManagedObjectReference folder, String name,
			VirtualMachineCloneSpec spec) throws ManagedObjectNotFound {
		Mo src = vm(ref);
		Object ce = mo(folder).props.get("childEntity");
		if (ce != null)
			for (ManagedObjectReference c : (ManagedObjectReference[]) ce)
				if (objects.containsKey(c.get_value()) && name.equals(mo(c).props.get("name")))
					return task(ref, new DuplicateName());
		ManagedObjectReference[] ds = (ManagedObjectReference[]) src.props.get("datastore");
		// The spec is read only for its template and powerOn flags. Its relocation part is
		// ignored, so the clone always lands on the source's host and its first datastore, or on
		// no datastore if the source lists none. vCenter places the clone where the relocate spec
		// says.
		ManagedObjectReference clone = addVm(folder, name, spec != null && spec.template,
				(String) src.props.get("config.guestId"), (String) src.props.get("config.version"),
				(ManagedObjectReference) src.props.get("runtime.host"), ds == null || ds.length == 0 ? null : ds[0]);
		if (spec != null && spec.powerOn)
			mo(clone).props.put("runtime.powerState", VirtualMachinePowerState.poweredOn);
		changed();
		return task(clone, null);
	}

	/** Merges the spec's extra configuration into the VM's (an empty value removes the key). */
	synchronized ManagedObjectReference reconfigure(ManagedObjectReference ref, VirtualMachineConfigSpec spec)
			throws ManagedObjectNotFound {
		Mo m = vm(ref);
		// Only extraConfig is applied from the spec. Every other setting in it, such as memory,
		// devices or guest id, is ignored, unlike vCenter, which applies the whole config spec.
		// The task still reports success when the spec is null or holds no extraConfig.
		if (spec != null && spec.extraConfig != null) {
			Map<String, Object> merged = new LinkedHashMap<String, Object>();
			for (OptionValue o : (OptionValue[]) m.props.get("config.extraConfig"))
				merged.put(o.key, o.value);
			for (OptionValue o : spec.extraConfig) {
				if (o.value == null || "".equals(o.value))
					merged.remove(o.key);
				else
					merged.put(o.key, o.value);
			}
			List<OptionValue> l = new ArrayList<OptionValue>();
			for (Map.Entry<String, Object> e : merged.entrySet()) {
				OptionValue o = new OptionValue();
				o.key = e.getKey();
				o.value = e.getValue();
				l.add(o);
			}
			OptionValue[] extra = l.toArray(new OptionValue[0]);
			m.props.put("config.extraConfig", extra);
			VirtualMachineConfigInfo config = (VirtualMachineConfigInfo) m.props.get("config");
			if (config != null)
				config.extraConfig = extra;
		}
		changed();
		return task(ref, null);
	}

	synchronized ManagedObjectReference findByInventoryPath(String path) {
		Mo cur = mo(content.rootFolder);
		for (String part : path.split("/")) {
			if (part.isEmpty())
				continue;
			Mo next = null;
			List<ManagedObjectReference> children = new ArrayList<ManagedObjectReference>();
			Object ce = cur.props.get("childEntity");
			if (ce != null)
				children.addAll(Arrays.asList((ManagedObjectReference[]) ce));
			if (cur.type.equals("Datacenter"))
				for (String f : new String[] { "vmFolder", "hostFolder", "datastoreFolder", "networkFolder" })
					children.add((ManagedObjectReference) cur.props.get(f));
			for (ManagedObjectReference c : children) {
				Mo cm = mo(c);
				if (cm != null && part.equals(cm.props.get("name"))) {
					next = cm;
					break;
				}
			}
			if (next == null)
				return null;
			cur = next;
		}
		return cur.ref();
	}

	synchronized ManagedObjectReference createFolder(ManagedObjectReference parent, String name) throws DuplicateName {
		Mo p = mo(parent);
		Object ce = p == null ? null : p.props.get("childEntity");
		if (ce != null)
			for (ManagedObjectReference c : (ManagedObjectReference[]) ce)
				if (name.equals(mo(c).props.get("name")))
					throw new DuplicateName();
		return addFolder(parent, name);
	}

	synchronized ManagedObjectReference[] alarms() {
		return list("Alarm").toArray(new ManagedObjectReference[0]);
	}

	synchronized void reconfigureAlarm(ManagedObjectReference alarm, AlarmInfo spec) throws ManagedObjectNotFound {
		Mo a = vm(alarm);
		AlarmInfo info = new AlarmInfo();
		info.name = spec.name;
		info.enabled = spec.enabled;
		a.props.put("info", info);
		changed();
	}

	synchronized LicenseAssignmentManagerLicenseAssignment[] assignedLicenses(String entityId) {
		List<LicenseAssignmentManagerLicenseAssignment> l = new ArrayList<LicenseAssignmentManagerLicenseAssignment>();
		for (Mo m : objects.values()) {
			Object edition = m.props.get("license.editionKey");
			if (edition == null || entityId != null && !entityId.equals(m.id))
				continue;
			LicenseAssignmentManagerLicenseAssignment a = new LicenseAssignmentManagerLicenseAssignment();
			a.entityDisplayName = (String) m.props.get("name");
			a.assignedLicense = new LicenseManagerLicenseInfo();
			a.assignedLicense.editionKey = (String) edition;
			KeyAnyValue kv = new KeyAnyValue();
			kv.key = "ProductName";
			kv.value = m.type;
			a.assignedLicense.properties = new KeyAnyValue[] { kv };
			l.add(a);
		}
		return l.toArray(new LicenseAssignmentManagerLicenseAssignment[0]);
	}

	synchronized OptionValue[] queryOptions(String name) throws InvalidName {
		List<OptionValue> l = new ArrayList<OptionValue>();
		for (Map.Entry<String, Object> e : options.entrySet()) {
			if (name != null && !(name.endsWith(".") ? e.getKey().startsWith(name) : e.getKey().equals(name)))
				continue;
			OptionValue o = new OptionValue();
			o.key = e.getKey();
			o.value = e.getValue();
			l.add(o);
		}
		if (name != null && l.isEmpty())
			throw new InvalidName();
		return l.toArray(new OptionValue[0]);
	}

	synchronized CustomizationSpecItem customizationSpec(String name) throws NotFound {
		CustomizationSpecItem item = customizationSpecs.get(name);
		if (item == null)
			throw new NotFound();
		return item;
	}

	synchronized void checkCustomizationResources(String guestOs) throws CustomizationFault {
		// Sysprep files are on hand for every Windows family here; other families have none.
		if (guestOs == null || !guestOs.toLowerCase(Locale.ROOT).startsWith("win"))
			throw new CustomizationFault();
	}

	synchronized boolean isNativeCloneCapable(ManagedObjectReference ds) throws ManagedObjectNotFound {
		vm(ds);
		Boolean b = nativeCloneCapable.get(ds.get_value());
		return b != null && b;
	}

	// ------------------------------------------------------------------ the port

	/** A port onto the virtualization manager registered for one host and port. */
	private static final class Port implements InternalVimPortType {
		private final String key;
		private boolean loggedIn;

		Port(String key) {
			this.key = key;
		}

		private InMemoryVim server() throws RemoteException {
			InMemoryVim vim = servers.get(key);
			if (vim == null)
				throw new RemoteException("Connection refused: " + key);
			return vim;
		}

		private InMemoryVim session() throws RemoteException {
			InMemoryVim vim = server();
			if (!loggedIn)
				throw new NoPermission();
			return vim;
		}

		public ServiceContent retrieveServiceContent(ManagedObjectReference serviceInstance) throws RemoteException {
			return server().content;
		}

		public Object login(ManagedObjectReference sessionManager, String userName, String password, String locale)
				throws RemoteException {
			InMemoryVim vim = server();
			if (!Objects.equals(vim.user, userName) || !Objects.equals(vim.password, password))
				throw new InvalidLogin();
			loggedIn = true;
			// This returns the user name string, while vCenter's Login returns a UserSession
			// describing the session. The logged-in flag belongs to this Port object alone. Other
			// ports on the same manager stay logged out until they log in themselves.
			return userName;
		}

		public void logout(ManagedObjectReference sessionManager) throws RemoteException {
			session();
			loggedIn = false;
		}

		public ObjectContent[] retrieveProperties(ManagedObjectReference pc, PropertyFilterSpec[] specSet)
				throws RemoteException {
			return session().retrieveProperties(specSet);
		}

		public ManagedObjectReference createFilter(ManagedObjectReference pc, PropertyFilterSpec spec,
				boolean partialUpdates) throws RemoteException {
			// The partialUpdates flag is ignored. The filter's spec is stored as given, and each
			// waitForUpdates call evaluates it again against the current inventory.
			return session().createFilter(spec);
		}

		public UpdateSet waitForUpdates(ManagedObjectReference pc, String version) throws RemoteException {
			return session().waitForUpdates(version);
		}

		public void destroyPropertyFilter(ManagedObjectReference filter) throws RemoteException {
			session().destroyFilter(filter);
		}

		public ManagedObjectReference findByInventoryPath(ManagedObjectReference searchIndex, String inventoryPath)
				throws RemoteException {
			return session().findByInventoryPath(inventoryPath);
		}

		public ManagedObjectReference createFolder(ManagedObjectReference parent, String name) throws RemoteException {
			return session().createFolder(parent, name);
		}

		public ManagedObjectReference cloneVM_Task(ManagedObjectReference vm, ManagedObjectReference folder,
				String name, VirtualMachineCloneSpec spec) throws RemoteException {
			return session().cloneVm(vm, folder, name, spec);
		}

		public ManagedObjectReference destroy_Task(ManagedObjectReference entity) throws RemoteException {
			return session().destroy(entity);
		}

		public ManagedObjectReference powerOffVM_Task(ManagedObjectReference vm) throws RemoteException {
			return session().powerOff(vm);
		}

		public ManagedObjectReference resetVM_Task(ManagedObjectReference vm) throws RemoteException {
			return session().reset(vm);
		}

		public ManagedObjectReference reconfigVM_Task(ManagedObjectReference vm, VirtualMachineConfigSpec spec)
				throws RemoteException {
			return session().reconfigure(vm, spec);
		}

		public ManagedObjectReference[] getAlarm(ManagedObjectReference alarmManager, ManagedObjectReference entity)
				throws RemoteException {
			// The entity argument is ignored and every alarm in the inventory is returned.
			// vCenter's GetAlarm returns only the alarms defined on the entity given, or those on
			// the root folder when it is null.
			return session().alarms();
		}

		public void reconfigureAlarm(ManagedObjectReference alarm, AlarmInfo spec) throws RemoteException {
			session().reconfigureAlarm(alarm, spec);
		}

		public LicenseAssignmentManagerLicenseAssignment[] queryAssignedLicenses(ManagedObjectReference lam,
				String entityId) throws RemoteException {
			return session().assignedLicenses(entityId);
		}

		public OptionValue[] queryOptions(ManagedObjectReference optionManager, String name) throws RemoteException {
			return session().queryOptions(name);
		}

		public CustomizationSpecItem getCustomizationSpec(ManagedObjectReference csm, String name)
				throws RemoteException {
			return session().customizationSpec(name);
		}

		public void checkCustomizationResources(ManagedObjectReference csm, String guestOs) throws RemoteException {
			session().checkCustomizationResources(guestOs);
		}

		public boolean isDatastoreNativeCloneCapable(ManagedObjectReference datastore) throws RemoteException {
			return session().isNativeCloneCapable(datastore);
		}
	}
}
